/*
 * Holds the C2D_MESSAGE permission name as a constant in the nested permission class.
 */
package com.alveza.social.unseenforall;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE =
                "com.yunseen.forWhatsapp.permission.C2D_MESSAGE";
    }
}
