/*
 * Callback interface a listener implements to receive a dispatched Event1.
 */
package Interfaces;

import Events.Event1;

public interface EventHandler_yo
{
    void callback(Event1 event);
}
