/*
 * Broadcast receiver whose onReceive only logs the receiving package name and starts nothing.
 */
package com.alveza.social.unseenforall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoStartReciever extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("boot","recieved for "+context.getPackageName());

    }
    
}
