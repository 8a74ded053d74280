/*
 * Contract for a registry mapping event-type strings to handlers: add, query, dispatch an Event1,
 * and remove by type, listener, handler, list or all.
 */
package Cydedex;

import Events.Event1;

import Interfaces.EventHandler_yo;

import java.util.List;

public interface Event1Disopatcher
{
    boolean hasEventListener(String type);

    Listner addEventListner(String type, EventHandler_yo evh);

    void dispatchEvent(Event1 event);

    void removeEventListner(String type);

    void removeEventListner(Listner listner);

    void removeEventListner(EventHandler_yo ev);

    void removeEventListner(List<Listner> _listners);

    void removeAllListners();
}
