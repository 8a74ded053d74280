package Classes;

import java.text.DateFormat;
import java.util.Date;

/**
 * One message of a sender, with its date as shown on screen.
 */
public class Msg {

    public String msg;
    public String date;

    public Msg(String msg, long time)
    {
        this.msg = msg;
        this.date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(time));
    }
}
