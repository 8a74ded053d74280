/*
 * Exercises the main screen: the notification-access warning shown on start and its confirm and
 * cancel buttons, the ready message once access is granted, and the sender list, which must
 * refresh when a notification arrives after start, open a sender's messages and delete a sender.
 */
package com.alveza.social.unseenforall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void startWarnsOnceThenSaysReadyWhenAccessGranted() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        assertSame(main, MainActivity.main);
        // setup already ran onResume's check, so this second check is expected to add no dialog
        // and the count stays one.
        AppManager.CheckNotificationAccess(main);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(app.getString(R.string.notifAccess), AppManager.d.getTitleText());

        AppManager.d.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Confirming opens the notification-listener settings and is expected to clear
        // AppManager.d.
        assertNull(AppManager.d);

        // Writing this secure setting marks NotificationService as an enabled listener, so the
        // next resume check should find access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        // Pausing and resuming reruns onResume, which should show the ready dialog as the second
        // one.
        c.pause().resume();
        SweetAlertDialog ready = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ready), ready.getTitleText());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void cancelClosesTheWarning() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SweetAlertDialog warning = AppManager.d;
        warning.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        // Idling two seconds of main-looper time lets any delayed dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(AppManager.d);
        assertFalse(warning.isShowing());
    }

    @Test
    public void listsSendersOpensMessagesAndDeletes() {
        DbHelper.getInstance(app).setTracked("com.chat.a", "Chat A", true);
        post("com.chat.a", "Ann", "hello", 1000, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted after setup, so Bob appears only if the CHANGED listener rebuilt the list.
        post("com.chat.a", "Bob", "hey", 2000, null);

        ListView list = (ListView) main.findViewById(R.id.sendersList);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        // Position 1 is Ann because Bob's message at 2000 is newer than hers at 1000.
        View row = adapter.getView(1, null, list);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.sendername)).getText().toString());
        assertEquals("A", ((TextView) row.findViewById(R.id.FirstLetter)).getText().toString());
        assertEquals("hello", ((TextView) row.findViewById(R.id.sendermsg)).getText().toString());

        row.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        MessagesViewerAct act = Robolectric.buildActivity(MessagesViewerAct.class, viewer).setup().get();
        assertEquals("Ann", act.getTitle().toString());
        ListView msgs = (ListView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(msgs.getAdapter().getItem(0).toString().startsWith("hello\n"));
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        // Opening the messages screen is expected to leave an AlertDialog whose message is
        // Config.AdmobInter.
        assertEquals(Config.AdmobInter, shadowOf(ad).getMessage().toString());

        row.findViewById(R.id.delete).performClick();
        // Deleting Ann is expected to leave only Bob, rebuilt through the same change event.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", ((Classes.Sender) list.getAdapter().getItem(0)).name);
    }
}
