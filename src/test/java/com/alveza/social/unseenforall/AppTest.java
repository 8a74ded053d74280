/*
 * Base for the Robolectric tests: gives subclasses the application, resets the database singleton
 * and the AppManager dialog field after every test, and offers helpers to install fake packages
 * and to deliver notifications straight to NotificationService.
 */
package com.alveza.social.unseenforall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up: the app's statics start anew in each test; chat apps and their notifications. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetStatics() throws Exception {
        // Clears the private singleton by reflection so the next test builds a fresh DbHelper
        // instead of reusing the last one.
        Field f = DbHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        AppManager.d = null;
    }

    void install(String packageName, String label, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = packageName;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = packageName;
        p.applicationInfo.nonLocalizedLabel = label;
        // flags lets a caller mark a package as a system app, e.g. with FLAG_SYSTEM.
        p.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /** Posts a notification to the app's listener service as Android does. */
    void post(String packageName, String title, String text, long time, Bitmap icon) {
        Notification n = new Notification.Builder(app, "chat")
                .setContentTitle(title).setContentText(text).setLargeIcon(icon).build();
        // Calls onNotificationPosted directly with the given post time, which becomes the stored
        // message date.
        Robolectric.setupService(NotificationService.class).onNotificationPosted(new StatusBarNotification(
                packageName, packageName, 1, null, 0, 0, n, Process.myUserHandle(), null, time));
    }
}
