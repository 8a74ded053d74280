/*
 * Keeps a list of listeners, each pairing an event type string with a handler, and calls every
 * handler whose type matches when an event is dispatched. addEventListner removes all listeners of
 * the same type before appending, so a listener added through it replaces any earlier one of that
 * type. The remove overloads drop listeners by type, by instance, by handler or by a whole list.
 * Every method works on the one listners ArrayList, which is not synchronized.
 */
package Cydedex;

import Events.Event1;

import Interfaces.EventHandler_yo;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class My_EventDispatcher  implements  Event1Disopatcher
{


    public  ArrayList<Listner> listners ;
    public My_EventDispatcher()
    {
        listners = new ArrayList<Listner>();
    }

    @Override
    public boolean hasEventListener(String type )
    {
        for (int i=0; i < listners.size(); i++){
            if(listners.get(i).getType().equals(type))
                return true;
        }
        return false;
    }

    @Override
    public Listner addEventListner(String type ,EventHandler_yo evh)
    {
        Listner s = new Listner(type,evh);
        // With this removal, adding a second listener for "x" drops the first one, so dispatching
        // "x" reaches only the newest handler.
        this.removeEventListner(type);
        listners.add(s);

        return  s;
    }

    @Override
    public void dispatchEvent(Event1 event)
    {
        int c = 0;
        // An iterator is used here, so a handler that adds or removes listeners during its
        // callback makes the next item.next() throw ConcurrentModificationException.
        for(Iterator<Listner> item = listners.iterator(); item.hasNext();)
        {
            Listner s = item.next();
            // The == test matches the same string instance, and equals covers a different instance
            // with the same text.
            if(s.getType()  == event.getStrType() || s.getType().equals(event.getStrType())  )
            {
                c++;
                Log.e("dispatchEvent","found event with same key "+s.getType() );
                s.getHandler().callback(event);
            }
            else
            {
                Log.e("dispatchEvent","not match "+s.getType() + " with "+ event.getStrType() );

            }
        }
        Log.e("dispatchEvent","for key :"+ event.getStrType()+" is "+c + " // listners size is :" +listners.size());
    }

    @Override
    public void removeEventListner(String type )
    {
        // The loop walks backwards so removing index i does not shift the lower entries that are
        // still to be checked.
        for (int i = listners.size() - 1; i >= 0; i--){
            if(listners.get(i).getType().equals(type))
                listners.remove(i);
        }
    }

    @Override
    public void removeEventListner(Listner listner)
    {

        try {
            listners.remove(listner);
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void removeEventListner(EventHandler_yo ev) {

        try {

            if(listners!= null && listners.size() > 0) {
                for (int i=0; i < listners.size(); i++){

                    // Only the first listener whose handler matches is removed, because the loop
                    // breaks right after the removal.
                    if(listners.get(i).handler != null &&  ( listners.get(i).handler.equals(ev) || listners.get(i).handler == ev  ) )
                    {
                        listners.remove(i);
                        break;
                    }
                }
            }
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public void removeEventListner(List<Listner> _listners )
    {

        for(int i = 0;i<_listners.size();i++){
            try {
                // ArrayList.remove(Object) removes only the first element equal to the given
                // listener.
                listners.remove(_listners.get(i));
            }
            catch (Exception ex)
            {

            }
        }
    }

    @Override
    public void removeAllListners()
    {
        listners.clear();
    }
}
