/*
 * Covers helpers outside the capture path: the boot receiver logging under the "boot" tag, store
 * links opened through market URIs or web URLs, AppManager's package, share, name, string and
 * dialog helpers, FileAdapter's text and JSON files, and ImageUtils' per-sender thumbnails and
 * text files.
 */
package com.alveza.social.unseenforall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Utils.ImageUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class HelpersTest extends AppTest {

    @Test
    public void bootBroadcastReachesReceiver() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast, after which exactly one log entry under
        // "boot" is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("boot").size());
    }

    @Test
    public void storeLinksFallBackToWebWithoutStoreApp() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, starting an intent that nothing resolves throws, which stands
        // for a device without a store app; only the two web URLs are given a resolver.
        shadowOf(app).checkActivities(true);
        for (String url : new String[]{"https://play.google.com/store/apps/details?id=com.chat.a",
                "https://play.google.com/store/apps/dev?id=Dev"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        AppManager.OpenAppForRating("com.chat.a", a);
        // The expected https scheme shows the helper fell back to the web URL once the market one
        // did not resolve.
        assertEquals("https", shadowOf(a).getNextStartedActivity().getData().getScheme());
        AppManager.OpenDeveloperFromStore("Dev", a);
        assertEquals("https", shadowOf(a).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void appManagerHelpers() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppManager.isPackageInstalled(app.getPackageName(), app.getPackageManager()));
        assertFalse(AppManager.isPackageInstalled("no.such.app", app.getPackageManager()));

        AppManager.OpenAppForRating("com.chat.a", a);
        // Without activity checking every start succeeds, so the market URI is the one recorded.
        assertEquals("market://details?id=com.chat.a", shadowOf(a).getNextStartedActivity().getDataString());
        AppManager.shareText("hi", a);
        assertEquals("hi", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(app.getString(R.string.app_name), AppManager.getAppName(a));
        // A null context is expected to give the empty string.
        assertEquals("", AppManager.getFromString(R.string.ok, null));
        AppManager.ShowDoneMsg("Done", "saved", a);
        assertEquals("Done", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    @Test
    public void fileAdapterTextAndJson() throws Exception {
        assertTrue(FileAdapter.writeToFile("a\nb", "t.txt", app));
        // The expected "ab" shows readFromFile drops line breaks.
        assertEquals("ab", FileAdapter.readFromFile("t.txt", app));
        assertEquals("", FileAdapter.readFromFile("missing.txt", app));
        // Reading text that is not a JSON array is expected to give an empty array rather than an
        // exception.
        assertEquals(0, FileAdapter.ReadJsonFromFile("t.txt", app).length());
        assertTrue(FileAdapter.writeJsonToFile(new JSONArray("[1,\"x\"]"), "j.json", app));
        assertEquals("x", FileAdapter.ReadJsonFromFile("j.json", app).getString(1));
    }

    @Test
    public void imageUtilsThumbsAndText() {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        String dir = ImageUtils.saveToInternalStorage(b, "com.chat.a", "Ann", app);
        assertNotNull(ImageUtils.loadImageFromStorage2("com.chat.a", "Ann", app));
        assertNull(ImageUtils.loadImageFromStorage2("com.chat.a", "Bob", app));
        // Thumbnails are expected under the returned directory at package, then sender name.
        assertNotNull(ImageUtils.loadImageFromStorage(new File(new File(dir, "com.chat.a"), "Ann").getPath()));
        // Loading a missing path is expected to return null.
        assertNull(ImageUtils.loadImageFromStorage(new File(dir, "none").getPath()));

        ImageUtils.saveFile("note", "n.txt", app);
        assertEquals("note", ImageUtils.readFile(app, "n.txt"));
        // A missing file reads back as the empty string.
        assertEquals("", ImageUtils.readFile(app, "none.txt"));
    }
}
