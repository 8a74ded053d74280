package Classes;

import android.graphics.drawable.Drawable;

import com.alveza.social.unseenforall.DbHelper;

/**
 * An installed app the user may track; whether it is tracked lives in DbHelper.
 */
public class App {

    public String name;
    public String packageName;
    public Drawable icon;
    public DbHelper db;

    public App(String name, String packageName, Drawable icon, DbHelper db)
    {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.db = db;
    }

    public boolean getActive()
    {
        return db.isTracked(packageName);
    }

    public void setActive(boolean active)
    {
        db.setTracked(packageName, name, active);
    }
}
