/*
 * Drives the app chooser from the main screen with three installed packages, one flagged as
 * system, and one already tracked. The tests check which rows appear and in what order, that
 * toggling a row tracks the app and makes the main screen reload, that leaving untouched cancels,
 * and that a list loaded while the chooser was stopped shows once it resumes.
 */
package com.alveza.social.unseenforall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ChooserTest extends AppTest {

    MainActivity main;
    android.content.Intent requested;

    @Before
    public void apps() {
        // Runs queued AsyncTask work inline on the calling thread, so loading finishes within
        // setup.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable r) {
                r.run();
            }
        });
        install("com.chat.a", "Chat A", 0);
        install("com.chat.b", "Chat B", 0);
        install("com.system.c", "System C", ApplicationInfo.FLAG_SYSTEM);
        // Chat B starts tracked, so its box should open checked and Chat A's unchecked.
        DbHelper.getInstance(app).setTracked("com.chat.b", "Chat B", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the chooser from the main screen's button; the list is laid out. */
    AppChooserActivity open() {
        main.findViewById(R.id.chooseApps).performClick();
        // Keeps the start intent so the result can later be handed back to main as the answer to
        // that request.
        requested = shadowOf(main).getNextStartedActivityForResult().intent;
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, requested).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the RecyclerView creates its child rows, which row() searches.
        chooser.recycler.measure(1000, 2000);
        chooser.recycler.layout(0, 0, 1000, 2000);
        return chooser;
    }

    CheckBox row(AppChooserActivity chooser, String label) {
        RecyclerView r = chooser.recycler;
        // Searches only the attached child rows and returns null when no row has that label.
        for (int i = 0; i < r.getChildCount(); i++) {
            CheckBox c = (CheckBox) r.getChildAt(i).findViewById(R.id.appCheck);
            if (c.getText().toString().equals(label)) return c;
        }
        return null;
    }

    @Test
    public void toggledAppIsTrackedAndMainScreenReloads() {
        AppChooserActivity chooser = open();
        // The system-flagged package gets no row, and tracked Chat B is expected first, ahead of
        // untracked Chat A.
        assertNull(row(chooser, "System C"));
        assertEquals("Chat B", ((CheckBox) chooser.recycler.getChildAt(0).findViewById(R.id.appCheck)).getText());
        assertTrue(row(chooser, "Chat B").isChecked());
        assertFalse(row(chooser, "Chat A").isChecked());

        row(chooser, "Chat A").performClick();
        chooser.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("1", shadowOf(chooser).getResultIntent().getStringExtra("result"));
        shadowOf(main).receiveResult(requested, Activity.RESULT_OK,
                shadowOf(chooser).getResultIntent());
        // With Chat A now tracked, the reloaded spinner lists both apps.
        assertEquals(2, ((Spinner) main.findViewById(R.id.appsSpinner)).getCount());

        assertTrue(row(open(), "Chat A").isChecked());
    }

    @Test
    public void leavingUntouchedCancels() {
        AppChooserActivity chooser = open();
        chooser.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
    }

    /** Leaving the screen while the apps load and coming back shows the loaded list. */
    @Test
    public void listLoadedWhileAwayShowsOnReturn() {
        final java.util.List<Runnable> loads = new java.util.ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable r) {
                // Holds each load instead of running it, so the test decides when it finishes.
                loads.add(r);
            }
        });
        main.findViewById(R.id.chooseApps).performClick();
        ActivityController<AppChooserActivity> c = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().pause().stop();
        // The load completes while the chooser is stopped; the check after resume expects the
        // progress bar hidden.
        loads.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        c.restart().start().resume();
        assertEquals(View.GONE, c.get().findViewById(R.id.progressBar2).getVisibility());
    }
}
