/*
 * Pairs an event-type key with the EventHandler_yo to call; the type is fixed at construction
 * while the handler field stays public and writable.
 */
package Cydedex;

import Interfaces.EventHandler_yo;

/**
 * A handler registered under an event type.
 */
public class Listner
{
    private String type;
    public EventHandler_yo handler;

    public Listner(String type, EventHandler_yo handler)
    {
        this.type = type;
        this.handler = handler;
    }

    public String getType()
    {
        return type;
    }

    public EventHandler_yo getHandler()
    {
        return handler;
    }
}
