package Events;

/**
 * An event: the key listeners are registered under, and the object handed to them.
 */
public class Event1
{
    private String strType;
    public Object obj;

    public Event1(String strType, Object obj)
    {
        this.strType = strType;
        this.obj = obj;
    }

    public String getStrType()
    {
        return strType;
    }
}
