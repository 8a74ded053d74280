/*
 * Binds a list of App objects to rows inflated from app_row, each an icon plus a check box
 * labelled with the app's name. Every bind reads the checked state from the database through
 * App.getActive, and every click writes it back through App.setActive.
 */
package Classes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alveza.social.unseenforall.R;

import java.util.List;

/**
 * A row per app: icon, and a check box with its name that tracks it or not.
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.Holder> {

    /**
     * Set true by any row click and never reset by this class, so a caller can read it afterwards
     * to learn whether the list was edited.
     */
    public boolean somethingChanged = false;
    List<App> apps;

    public AppRecyclerAdapter(List<App> apps)
    {
        this.apps = apps;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        CheckBox check;

        Holder(View v)
        {
            super(v);
            icon = v.findViewById(R.id.appIcon);
            check = v.findViewById(R.id.appCheck);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, int position)
    {
        final App app = apps.get(position);
        h.icon.setImageDrawable(app.icon);
        h.check.setText(app.name);
        h.check.setChecked(app.getActive());
        // A fresh listener is attached on every bind and replaces the old one, so a recycled row
        // always acts on the app now bound to it.
        h.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setActive(((CheckBox) v).isChecked());
                somethingChanged = true;
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return apps.size();
    }
}
