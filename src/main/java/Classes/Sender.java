/*
 * Builds a sender from its message list, taking the last element as the latest message and its
 * date for display, and offers thumbnail loading and deletion.
 */
package Classes;

import Utils.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alveza.social.unseenforall.AppManager;
import com.alveza.social.unseenforall.DbHelper;

import java.util.List;

/**
 * A sender of a tracked app with its messages, oldest first; its thumbnail is thumbs/<package>/<name>.
 */
public class Sender {

    public String packageName;
    public String name;
    public String Date = "";
    public Msg lastMsg;
    public List<Msg> msgs;

    public Sender(String packageName, String name, List<Msg> msgs)
    {
        this.packageName = packageName;
        this.name = name;
        this.msgs = msgs;
        // An empty list leaves lastMsg null and Date as the empty string.
        if(msgs.size() > 0)
        {
            lastMsg = msgs.get(msgs.size() - 1);
            Date = lastMsg.date;
        }
    }

    public Bitmap getThumb(Context ctx)
    {
        return ImageUtils.loadImageFromStorage2(packageName, name, ctx);
    }

    public void Delete(DbHelper db)
    {
        db.deleteSender(packageName, name);
        // Listeners of DbHelper.CHANGED are told only after the rows are deleted.
        AppManager.getEvent().myCallback(this, DbHelper.CHANGED);
    }
}
