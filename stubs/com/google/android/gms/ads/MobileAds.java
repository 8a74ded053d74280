// Stand-in for the ad library's MobileAds, which is not served here: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String appId)
    {
        Log.i("ads", "stand-in initialized for " + appId);
    }
}
