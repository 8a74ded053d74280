/*
 * Opens a screen for one sender: the static helper passes the package and the sender name as
 * intent extras, and onCreate reads them back, queries that sender's messages and shows each as
 * text and date on two lines in a plain list built in code.
 */
package com.alveza.social.unseenforall;

import Classes.Msg;
import Classes.Sender;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one sender's messages, oldest first, under the sender's name.
 */
public class MessagesViewerAct extends AppCompatActivity {

    public static void ShowSenderMessages(Sender sender, Context ctx)
    {
        Intent intent = new Intent(ctx, MessagesViewerAct.class);
        intent.putExtra("package", sender.packageName);
        intent.putExtra("sender", sender.name);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sender = getIntent().getStringExtra("sender");
        setTitle(sender);

        List<String> rows = new ArrayList<String>();
        // Only the extras travel, not the Sender, so the messages are read from the database when
        // the screen is created.
        for (Msg m : DbHelper.getInstance(this).getMsgs(getIntent().getStringExtra("package"), sender))
            rows.add(m.msg + "\n" + m.date);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
