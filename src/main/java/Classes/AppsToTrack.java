package Classes;

import com.alveza.social.unseenforall.DbHelper;

import java.util.List;

/**
 * A tracked app and its senders as stored now; the spinner shows it by its name.
 */
public class AppsToTrack {

    public String packageName;
    public String name;
    public List<Sender> senders;

    public AppsToTrack(String packageName, String name, DbHelper db)
    {
        this.packageName = packageName;
        this.name = name;
        senders = db.getSenders(packageName);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
