/*
 * Dispatcher whose myCallback wraps an object and key into an Event1 and dispatches it to
 * listeners of that key.
 */
package Events;

import Cydedex.My_EventDispatcher;

import android.util.Log;

public class MyEventObj extends My_EventDispatcher
{
    public void myCallback(Object obj, String key) {
        Log.e("event myCallback", "key is : "+key);
        this.dispatchEvent(new Event1(key,obj));
    }
}
