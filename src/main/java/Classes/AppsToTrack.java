package Classes;

import com.alveza.social.unseenforall.DbHelper;

import java.util.List;

/**
 * A tracked app and, once loaded, its senders as stored now; the spinner shows it by its name.
 */
public class AppsToTrack {

    public String packageName;
    public String name;
    public List<Sender> senders;

    public AppsToTrack(String packageName, String name)
    {
        this.packageName = packageName;
        this.name = name;
    }

    public AppsToTrack load(DbHelper db)
    {
        senders = db.getSenders(packageName);
        return this;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
