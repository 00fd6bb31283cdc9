/*
 * Holds the process-wide event state: a table from event class name to a set of listeners, and a
 * FIFO queue of pending events. The queue is shared with one PortalEventDispatcher thread that is
 * started when the class is initialized. The postEvent overloads stamp the time, optionally set
 * the broadcast flag or a target server list, then append to the queue under its lock and wake the
 * dispatcher. Registration only edits the table; delivery, and any remote sending, happens later
 * on the dispatcher thread.
 */
package com.novell.nps.event;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;

/**
 * This PortalEventManager is the base entity of portal services eventing 
 * architecture.  Here requests are made to create an event and have listeners
 * register for one.  It is where possible broadcast to all servers is 
 * controlled.    
 *
 */
public class PortalEventManager {

    /**
     * Keys are full event class names; values are HashSets, so registering the same listener twice
     * for one name keeps a single entry.
     */
    private static Hashtable events = new Hashtable();
    /**
     * Guarded by its own monitor: postEvent appends and notifies, and the dispatcher waits and
     * removes, both inside synchronized(eventList).
     */
    private static LinkedList eventList = new LinkedList();
    private static PortalEventManager thePortalEventManager = new PortalEventManager();
    /**
     * Declared after the two collections so that both exist by the time the static block starts
     * the thread.
     */
    private static Thread dispatchThread = new PortalEventDispatcher(thePortalEventManager);
    
    /**
     * Creates an instance of the PortalEventManager and starts the background
     * dispatch thread.
     */
    static {
        dispatchThread.start();
        // Priority is raised only after start, so the thread briefly runs at the priority
        // inherited from the initializing thread.
        dispatchThread.setPriority(7);
    }
    
    /**
     * Returns the list of events that are pending dispatching.
     * @return LinkedList of events scheduled to be processed.
     */
    public static LinkedList getEventList() {
        return eventList;
    }
    
    /**
     * This method will post the event specified to the active event listeners.
     * The event is only posted locally to this portal server instance.  
     * @param portalEvent
     */
    public static void postEvent(PortalEvent portalEvent) {
        
        if(portalEvent != null ) {
            // The time stamp is the moment of queuing, not of delivery; any value the caller set
            // is overwritten.
            portalEvent.setTimeStamp(System.currentTimeMillis());
            
            synchronized(eventList){
                eventList.addLast(portalEvent);
                // notify wakes one waiter, which is enough because only the dispatcher thread
                // waits on this list.
                eventList.notify();
            }
        }
    }
    /**
     * This method allows event a specified event to be broadcast portal farm 
     * once the local event processing signals it to.  Setting this flag does not
     * guarantee the event was successfully sent to the remote server.  
     * @see PortalEventManager postEvent(PortalEvent).
     * @param portalEvent
     * @param bSendToAllServers
     */
    public static void postEvent(PortalEvent portalEvent, boolean bSendToAllServers) {
        if(portalEvent != null ) {
            // Passing false also clears a broadcast flag already set on the event.
            portalEvent.setSendToAllServers(bSendToAllServers);
            postEvent(portalEvent);
        }
    }

    /**
     * This method posts an event to a set of remote servers.
     * @param portalEvent
     * @param saSendToServers
     */
    public static void postEvent(PortalEvent portalEvent, String[] saSendToServers) {
        if(portalEvent != null ) {
            // A non-null list makes the dispatcher ignore the broadcast flag and route only to
            // these servers; a null list leaves the broadcast flag in charge.
            portalEvent.setSendToServers(saSendToServers);
            postEvent(portalEvent);
        }
    }

    /**
     * This method will register a PortalEventListener for a specific event 
     * implementation by the reference to the event specified.
     * @param eventListener
     * @param portalEventClassName
     */
    public static void registerEventListener(PortalEventListener eventListener, String portalEventClassName) {
        
        if(eventListener != null && portalEventClassName != null) {
        
        	HashSet listeners = (HashSet)events.get(portalEventClassName);
        	// The first registration for a name creates its set; put is repeated even for an
        	// existing set, which stores the same object again.
        	if(listeners == null) {
        	    listeners = new HashSet();
        	}
        	listeners.add(eventListener);
        	events.put(portalEventClassName, listeners);
        }
    }
    /**
     * This method will unregister a PortalEventListener from a specific event 
     * implementation by the reference to the event specified.
     * @param eventListener
     * @param portalEventClassName
     */
    public static void unRegisterEventListener(PortalEventListener eventListener, String portalEventClassName) {

        if(eventListener != null && portalEventClassName != null) {

            HashSet listeners = (HashSet)events.get(portalEventClassName);
            if(listeners != null) {
                // An emptied set stays in the table; the dispatcher then finds no listeners for
                // that name.
                listeners.remove(eventListener);
                events.put(portalEventClassName, listeners);
            }
        }
    }
    
    /**
     * This method will take a PortalEventListener and register it to a set of event types.
     * @param eventListener
     * @param portalEventClassNames
     */
    public static void registerEventListener(PortalEventListener eventListener, String[] portalEventClassNames) {
        
        if(eventListener != null && portalEventClassNames != null) {
            for(int x = 0; x < portalEventClassNames.length; x++) {
                registerEventListener(eventListener, portalEventClassNames[x]);
            }
        }
    }

    /**
     * This method will take a PortalEventListener and unregister it from 
     * a set of event types.
     * @param eventListener
     * @param portalEventClassNames
     */
    public static void unRegisterEventListener(PortalEventListener eventListener, String[] portalEventClassNames) {
        
        if(eventListener != null && portalEventClassNames != null) {
            for(int x = 0; x < portalEventClassNames.length; x++) {
                unRegisterEventListener(eventListener, portalEventClassNames[x]);
            }
        }
    }
    
    /**
     * Returns a HashTable of lists which contain a set of listeners for 
     * events.
     * @return Hashtable
     */
    public static Hashtable getEvents() {
        return events;
    }
    /**
     * This is where we might prevent the event from begin sent to remote
     * portal services.
     * @param event
     * @param ipHostOrAddr
     */
    private static void sendPortalEventToRemoteServer(PortalEvent event, String ipHostOrAddr) {
    }

}
