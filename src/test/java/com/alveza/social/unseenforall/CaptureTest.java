/*
 * Checks the capture path end to end: tracked-app notifications become messages grouped by sender,
 * untracked or textless ones are dropped, and deleting a sender removes its rows and fires a
 * change event.
 */
package com.alveza.social.unseenforall;

import static org.junit.Assert.*;

import Classes.AppsToTrack;
import Classes.Sender;
import Events.Event1;
import Interfaces.EventHandler_yo;

import android.graphics.Bitmap;

import java.util.List;

import org.junit.Test;

public class CaptureTest extends AppTest {

    int changes;

    @Test
    public void keepsTrackedMessagesBySenderAndDeletes() {
        DbHelper db = DbHelper.getInstance(app);
        db.setTracked("com.chat.a", "Chat A", true);
        AppManager.getEvent().addEventListner(DbHelper.CHANGED, new EventHandler_yo() {
            @Override
            public void callback(Event1 event) {
                changes++;
            }
        });

        post("com.chat.a", "Ann", "hello", 1000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        post("com.chat.a", "Bob", "hey", 2000, null);
        post("com.chat.a", "Ann", "again", 3000, null);
        post("com.other", "Eve", "unseen", 4000, null);
        post("com.chat.a", "Dan", null, 5000, null);
        // Three of the five posts are stored: the com.other post is untracked and the Dan post has
        // null text, so neither fires CHANGED.
        assertEquals(3, changes);

        List<Sender> senders = new AppsToTrack("com.chat.a", "Chat A").load(db).senders;
        assertEquals(2, senders.size());
        // Ann comes first because her latest message, at 3000, is newer than Bob's at 2000.
        Sender ann = senders.get(0);
        assertEquals("Ann", ann.name);
        assertEquals("again", ann.lastMsg.msg);
        assertEquals("hello", ann.msgs.get(0).msg);
        assertEquals(ann.lastMsg.date, ann.Date);
        assertNotNull(ann.getThumb(app));
        // Only Ann's first post carried a bitmap icon, so Bob has no thumbnail.
        assertNull(senders.get(1).getThumb(app));

        ann.Delete(db);
        assertEquals(4, changes);
        senders = db.getSenders("com.chat.a");
        assertEquals(1, senders.size());
        assertEquals("Bob", senders.get(0).name);
        assertTrue(db.getSenders("com.other").isEmpty());
    }
}
