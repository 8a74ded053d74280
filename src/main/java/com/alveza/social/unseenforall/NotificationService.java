/*
 * Handles every posted notification: those from tracked packages are stored as messages keyed by
 * their title, the large icon is saved as the sender's thumbnail when it is a bitmap, and
 * DbHelper.CHANGED is then announced.
 */
package com.alveza.social.unseenforall;

import Utils.ImageUtils;

import android.app.Notification;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Keeps the title (sender) and text (message) of each notification of a tracked app.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn)
    {
        String packageName = sbn.getPackageName();
        DbHelper db = DbHelper.getInstance(this);
        // Untracked packages return before the extras are read, so nothing of theirs is stored.
        if(!db.isTracked(packageName))
            return;

        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A notification lacking a title or a text is skipped, with no message row and no event.
        if(title == null || text == null)
            return;

        String sender = title.toString();
        db.addMessage(packageName, sender, text.toString(), sbn.getPostTime());

        Icon icon = sbn.getNotification().getLargeIcon();
        if(icon != null)
        {
            Drawable d = icon.loadDrawable(this);
            // Icons that do not load as a BitmapDrawable are not saved; the message is stored
            // anyway.
            if(d instanceof BitmapDrawable)
                ImageUtils.saveToInternalStorage(((BitmapDrawable) d).getBitmap(), packageName, sender, this);
        }
        AppManager.getEvent().myCallback(packageName, DbHelper.CHANGED);
    }
}
