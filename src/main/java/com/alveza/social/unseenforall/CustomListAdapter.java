/*
 * Fills one ListView row per sender of an AppsToTrack, showing the sender's name, last message or
 * "...", date, and either a thumbnail or the first letter of the name. Tapping a row opens that
 * sender's messages and, when MainActivity.main is set, asks it to show an interstitial ad. The
 * delete button calls Sender.Delete. The adapter is built over app.senders, so the row count and
 * getView's position index the same list.
 */
package com.alveza.social.unseenforall;

import Classes.AppsToTrack;
import Classes.Sender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomListAdapter extends ArrayAdapter<Sender> {


    private final Activity context;

    public AppsToTrack app;

    public static void NotifyChanges() {

    }

    public CustomListAdapter(Activity context,
                             AppsToTrack  app) {

        super(context, R.layout.lisy_view_item1, app.senders);

        this.app = app;
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, so listeners and visibility state never carry over
        // from another position.
        final View rowView = inflater.inflate(R.layout.lisy_view_item1, null, true);
        TextView name = rowView.findViewById(R.id.sendername);
        TextView FirstLetter = rowView.findViewById(R.id.FirstLetter);
        final ImageView imageView = rowView.findViewById(R.id.senderImg);
        TextView msg1=rowView.findViewById(R.id.sendermsg);
        TextView date=rowView.findViewById(R.id.senderdate);

        final Sender s = app.senders.get(position);

        name.setText(s.name);
        msg1.setText( (s.lastMsg != null ?s.lastMsg.msg:"...") );
        date.setText(s.Date);
        String fl = "";
        // An empty or null name throws here and is caught, which leaves the letter blank.
        try {
             fl = s.name.substring(0, 1);
        }
        catch (Exception ex)
        {

        }
        FirstLetter.setText(fl);

        final Bitmap b = s.getThumb(imageView.getContext());

        // Without a thumbnail the first letter stays visible in place of the image.
        if (b != null) {
            FirstLetter.setVisibility(View.INVISIBLE);
            imageView.setImageBitmap(b);
        }


        //delete listner
        rowView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
              s.Delete(DbHelper.getInstance(rowView.getContext()));

            }
        });

        //row clic listner
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View rowView) {
                String name = ((TextView) rowView.findViewById(R.id.sendername)).getText().toString();
                if (s == null) {
                    Toast.makeText(rowView.getContext(), AppManager.getFromString(R.string.senderNotFound,rowView.getContext())+name, Toast.LENGTH_LONG).show();
                } else {
                    // Messages open only when the sender has a msgs list, and the ad request is
                    // tied to that case.
                    if (s.msgs != null) {
                        MessagesViewerAct.ShowSenderMessages(s, rowView.getContext());

                        // ad show
                        if(MainActivity.main != null)
                            MainActivity.main.showInter();
                    }

                }
            }
        });


        return rowView;


    }
}
