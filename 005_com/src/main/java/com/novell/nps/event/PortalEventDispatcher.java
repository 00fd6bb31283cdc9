/*
 * Runs as a background daemon thread that drains the event queue held by PortalEventManager and
 * delivers each event to the listeners registered for its class. run() waits on the shared list's
 * monitor until an event arrives, removes the oldest one, then dispatches it outside the lock.
 * Producers must call notify on that same list after adding an event. encodePortalEvent turns an
 * event into Base64 text through Java serialization.
 */
package com.novell.nps.event;

import com.novell.nps.debug.Debug;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import java.util.Base64;

/**
 * The PortalEventDispatcher waits for events queued in the
 * PortalEventManager's event list, dispatches them, and handles any
 * exception thrown during the dispatch phase.
 */
public class PortalEventDispatcher extends Thread {
    
    /**
     * The thread takes the name DT, and as a daemon it does not keep the JVM running once all
     * other threads have ended.
     */
    public PortalEventDispatcher(PortalEventManager portalEventManager) {
        super(DT);
        portalEventMgr = portalEventManager; 
        setDaemon(true);
    }

    public void run() {
        while(true) {
            LinkedList events = PortalEventManager.getEventList();
            PortalEvent nextEvent = null;
            synchronized(events) {
                // Waiting in a loop covers spurious wakeups. An interrupt is swallowed and the
                // thread goes back to waiting.
                while(events.isEmpty()) {
                    try {
                        events.wait(); 
                    } catch (InterruptedException e) {
                    }
                }
                try {
                    nextEvent = (PortalEvent)events.removeFirst();
                } catch (NoSuchElementException e) {
                    Debug.log(DT, 1, e);
                }
            }  //sync

            // Dispatching after the synchronized block lets producers keep queueing while
            // listeners run. Exceptions are logged so the loop keeps going.
            if (nextEvent != null) {
                try {
                    dispatchEvent(nextEvent);
                } catch (Exception ex) {
                    Debug.log(DT, 1, ex.getLocalizedMessage());
                    Debug.log(DT, 2, ex);
                }
            }
        }    
    }

    /**
     * Dispatch the event.
     */
    void dispatchEvent(PortalEvent event) {
        //send to local listeners
        sendToLocalListeners(event);
    }

    /**
     * Send the event to all of the local listeners.
     */
    void sendToLocalListeners(PortalEvent event) {
        //get the event tracking table
        Hashtable table = PortalEventManager.getEvents();
        HashSet hs = null;
       
        // The lookup uses the event's exact runtime class name, so listeners registered under a
        // superclass name do not receive subclass events.
        if (null != table) {
            //now, get the listener list for this event class
            hs = (HashSet)table.get(event.getClass().getName());
        }
        if (null != hs) {    
            Iterator i = hs.iterator();
            while(i.hasNext()) {
                PortalEventListener listener = (PortalEventListener)i.next();
                // Each listener is guarded on its own, so one failure does not stop delivery to
                // the rest.
                try {
                    listener.onPortalEvent(event);
                } catch (Exception ex) {
                    Debug.log(DT, 1, ex);
                }
            }
        }
    }

    /**
     * Encode the PortalEvent into a Base64 String based representation.
     *
     */
    String encodePortalEvent(PortalEvent event) 
    throws InvalidClassException, NotSerializableException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(event);
            baos.close();
            // The MIME encoder breaks output longer than 76 characters into lines.
            return encoder.encodeToString(baos.toByteArray());
        } catch (IOException ex) {
            Debug.log(DT, 1, ex);        
            return null;
        }
    }

    private PortalEventManager portalEventMgr;
    private static Base64.Encoder encoder = Base64.getMimeEncoder();
    
    static final String DT = "PortalEventDispatcher";
}
