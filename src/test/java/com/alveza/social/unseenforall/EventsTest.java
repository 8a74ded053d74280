/*
 * Pins the event registry's behaviour: dispatch reaches the listener registered under the event
 * key, registering twice for one type keeps only the later handler, and each remove overload, like
 * removeAllListners, takes effect.
 */
package com.alveza.social.unseenforall;

import static org.junit.Assert.*;

import Cydedex.Listner;
import Events.Event1;
import Events.MyEventObj;
import Interfaces.EventHandler_yo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    final List<String> got = new ArrayList<String>();

    EventHandler_yo handler(final String name) {
        return new EventHandler_yo() {
            @Override
            public void callback(Event1 event) {
                got.add(name + ":" + event.obj);
            }
        };
    }

    @Test
    public void dispatchesByKeyAndOneListenerPerType() {
        AppManager.initEvents();
        MyEventObj events = AppManager.getEvent();
        events.addEventListner("a", handler("first"));
        events.addEventListner("a", handler("second"));
        events.addEventListner("b", handler("b"));
        // myCallback takes the object first and the key second, so this sends "x" to listeners of
        // "a".
        events.myCallback("x", "a");
        // Only "second" is called, so a later addEventListner for the same type replaces the
        // earlier one.
        assertEquals(Arrays.asList("second:x"), got);
        assertTrue(events.hasEventListener("b"));
        assertFalse(events.hasEventListener("c"));
    }

    @Test
    public void eachRemoveFormTakesEffect() {
        MyEventObj events = new MyEventObj();
        Listner a = events.addEventListner("a", handler("a"));
        EventHandler_yo hb = handler("b");
        events.addEventListner("b", hb);
        Listner c = events.addEventListner("c", handler("c"));
        events.addEventListner("d", handler("d"));
        events.addEventListner("e", handler("e"));

        events.removeEventListner(a);
        events.removeEventListner(hb);
        events.removeEventListner(Arrays.asList(c));
        events.removeEventListner("d");
        // Each key is also the payload, so a surviving listener for k records "k:k"; only e's
        // remains.
        for (String k : new String[]{"a", "b", "c", "d", "e"}) events.myCallback(k, k);
        assertEquals(Arrays.asList("e:e"), got);

        events.removeAllListners();
        assertFalse(events.hasEventListener("e"));
    }
}
