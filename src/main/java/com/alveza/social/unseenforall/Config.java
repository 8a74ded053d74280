/*
 * Holds the AdMob app ID and interstitial ad unit ID as string constants.
 */
package com.alveza.social.unseenforall;

public class Config {

    public static final String AdmobAppId = "YOUR_ADMOB_APP_ID";
    public static final String AdmobInter = "YOUR_ADMOB_INTERSTITIAL_ID";



}
