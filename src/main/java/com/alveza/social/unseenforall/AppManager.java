/*
 * Static helpers shared across the app: a lazily created MyEventObj event bus, Play Store and
 * share intents, string lookup, and a notification-listener access check with prompt dialogs.
 * NotificationPermissionGranted and the dialog field d hold state between calls.
 * CheckNotificationAccess sets the flag from the secure setting, shows a success dialog only when
 * access is found after an earlier check found none, and while access is missing keeps at most one
 * warning dialog showing. start sets the flag to true before checking, so access that is already
 * present at start shows no success dialog.
 */
package com.alveza.social.unseenforall;

import Events.MyEventObj;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AppManager {

    /**
     * initEvents replaces this instance, so listeners registered on the previous instance stop
     * receiving events from getEvent callers.
     */
    private static MyEventObj event ;

    public static boolean NotificationPermissionGranted = true;

    public static SweetAlertDialog d;

    public static void initEvents()
    {
        event = new MyEventObj();
    }
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {

        boolean found = true;

        try {
            // Only NameNotFoundException marks the package as absent, and any successful lookup
            // leaves found true.
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;

    }
    public static void OpenAppForRating(String p,Context context)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+p));
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application context
            // start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+p));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
    public static void OpenDeveloperFromStore(String dev,Context context)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+dev));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id="+dev));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
    public static void shareText(String message,Context ctx)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        // No FLAG_ACTIVITY_NEW_TASK is set here, so ctx needs to be an Activity context.
        ctx.startActivity(sendIntent);
    }
    public static MyEventObj getEvent() {
        // Lazy creation means getEvent works even if initEvents was never called.
        if(event == null)
            event = new MyEventObj();
        return event;
    }

    public static String getAppName(Context ctx)
    {
        return ctx.getResources().getString(R.string.app_name);
    }

    public static String getFromString(int i, Context ctx)
    {
        // A null context or resources gives an empty string instead of an exception.
        if(ctx == null ||  ctx.getResources() == null )
        {
            return "";
        }
        return ctx.getResources().getString(i);
    }

    public static void ShowDoneMsg(String msg,String content,Context ctx)
    {
        // This local d shadows the static field, so a success dialog never affects the
        // warning-dialog guard in CheckNotificationAccess.
        SweetAlertDialog d = new SweetAlertDialog(ctx,SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(msg)
                .setContentText(content);

        d.show();
    }
    public static void start(Context c)
    {
        NotificationPermissionGranted = true;
        CheckNotificationAccess( c);

    }
    public static boolean CheckNotificationAccess(final Context ctx)
    {
        boolean notifAccept = false;
        try {
            // The setting is a colon-separated list of enabled listener components, and contains
            // matches this package name anywhere in it. A null setting throws
            // NullPointerException, which is caught and leaves notifAccept false.
            String notificationListeners = Settings.Secure.getString(ctx.getContentResolver(),
                    "enabled_notification_listeners");
            notifAccept = notificationListeners.contains(ctx.getApplicationContext().getPackageName());
        } catch (Exception e) {
            Log.e("Error :", "Cant check if notification accecc is enabled");
        }
        if (notifAccept) {
            // The success dialog appears only on the change from not granted to granted; for
            // example, start sets the flag to true, so a grant that already exists shows nothing.
            if (!NotificationPermissionGranted) {
                SweetAlertDialog d = new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(getFromString(R.string.ready, ctx))
                        .setContentText(getFromString(R.string.readyMessage, ctx));
                d.show();
            }
            NotificationPermissionGranted = true;
        } else {
            NotificationPermissionGranted = false;


            // Checking d first keeps repeated calls from stacking several warning dialogs.
            if (d == null || d.isShowing() == false) {

                d = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getFromString(R.string.notifAccess, ctx))
                        .setContentText(getFromString(R.string.AllowNotifAccess, ctx))
                        .setConfirmText(getFromString(R.string.ok, ctx))
                        .setCancelText(getFromString(R.string.cancel, ctx))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                ShowNotificationAccessIntent(ctx);
                                sweetAlertDialog.cancel();
                                // Clearing d in this listener and in the dismiss, cancel and
                                // cancel-click handlers lets a later check show the warning again.
                                d = null;
                            }
                        });

                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        d = null;
                    }
                });
                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        d = null;
                    }
                });

                d.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        d = null;
                    }
                });
                d.show();
            }
        }
        return notifAccept;
    }
    public static void ShowNotificationAccessIntent(Context ctx)
    {
        Intent intent = getIntentNotificationListenerSettings();
        ctx.startActivity(intent);
    }

    @SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Intent getIntentNotificationListenerSettings() {
        String str;
        // Below API 22 the constant is not available, so the same action string is given literally
        // and SuppressLint silences the lint warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            str = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
        } else {
            str ="android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
        }
        return new Intent(str);
    }

}
