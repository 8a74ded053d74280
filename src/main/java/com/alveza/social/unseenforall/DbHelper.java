/*
 * Wraps one SQLite file with two tables: apps, the tracked packages keyed by package name, and
 * msgs, one row per captured notification. A single process-wide instance is built lazily from the
 * application context. Tracking is toggled with setTracked and checked with isTracked; messages go
 * in through addMessage and come back grouped into Sender objects by getSenders, which calls
 * getMsgs once per sender.
 */
package com.alveza.social.unseenforall;

import Classes.AppsToTrack;
import Classes.Msg;
import Classes.Sender;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the tracked apps, and the messages their notifications carried.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Event key announced through AppManager.getEvent() when the stored messages change.
     */
    public static final String CHANGED = "dataChanged";

    /**
     * Built on the first getInstance call; holding the application context rather than an activity
     * keeps a finished activity from being retained.
     */
    private static DbHelper instance;

    /**
     * Synchronized so that concurrent first calls from different threads create only one helper.
     */
    public static synchronized DbHelper getInstance(Context ctx)
    {
        if(instance == null)
            instance = new DbHelper(ctx.getApplicationContext());
        return instance;
    }

    private DbHelper(Context ctx)
    {
        super(ctx, "unseen.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // package is the primary key, so a package appears at most once in apps.
        db.execSQL("CREATE TABLE apps (package TEXT PRIMARY KEY, name TEXT)");
        // _id grows with insertion order and breaks ties between messages with equal dates in
        // getMsgs.
        db.execSQL("CREATE TABLE msgs (_id INTEGER PRIMARY KEY AUTOINCREMENT, package TEXT, sender TEXT, msg TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public boolean isTracked(String packageName)
    {
        Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM apps WHERE package = ?", new String[]{packageName});
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    public void setTracked(String packageName, String name, boolean active)
    {
        if(active)
        {
            ContentValues v = new ContentValues();
            v.put("package", packageName);
            v.put("name", name);
            // CONFLICT_REPLACE makes tracking an already tracked package overwrite its name
            // instead of failing on the primary key.
            getWritableDatabase().insertWithOnConflict("apps", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
        else
            getWritableDatabase().delete("apps", "package = ?", new String[]{packageName});
    }

    public List<AppsToTrack> getTrackedApps()
    {
        List<AppsToTrack> apps = new ArrayList<AppsToTrack>();
        Cursor c = getReadableDatabase().rawQuery("SELECT package, name FROM apps ORDER BY name", null);
        while (c.moveToNext())
            apps.add(new AppsToTrack(c.getString(0), c.getString(1)));
        c.close();
        return apps;
    }

    public void addMessage(String packageName, String sender, String msg, long date)
    {
        ContentValues v = new ContentValues();
        v.put("package", packageName);
        v.put("sender", sender);
        v.put("msg", msg);
        v.put("date", date);
        getWritableDatabase().insert("msgs", null, v);
    }

    /**
     * Senders of the app, the one with the latest message first.
     */
    public List<Sender> getSenders(String packageName)
    {
        List<Sender> senders = new ArrayList<Sender>();
        // Grouping by sender and ordering by each group's latest date puts the most recently
        // active sender first; e.g. Ann at 1000 and 3000 and Bob at 2000 gives Ann, then Bob.
        Cursor c = getReadableDatabase().rawQuery("SELECT sender FROM msgs WHERE package = ? GROUP BY sender ORDER BY MAX(date) DESC", new String[]{packageName});
        while (c.moveToNext())
            senders.add(new Sender(packageName, c.getString(0), getMsgs(packageName, c.getString(0))));
        c.close();
        return senders;
    }

    /**
     * The sender's messages, oldest first.
     */
    public List<Msg> getMsgs(String packageName, String sender)
    {
        List<Msg> msgs = new ArrayList<Msg>();
        // Ordering by date, then _id, keeps messages with the same timestamp in insertion order,
        // so the last element is the latest stored.
        Cursor c = getReadableDatabase().rawQuery("SELECT msg, date FROM msgs WHERE package = ? AND sender = ? ORDER BY date, _id", new String[]{packageName, sender});
        while (c.moveToNext())
            msgs.add(new Msg(c.getString(0), c.getLong(1)));
        c.close();
        return msgs;
    }

    public void deleteSender(String packageName, String sender)
    {
        getWritableDatabase().delete("msgs", "package = ? AND sender = ?", new String[]{packageName, sender});
    }
}
