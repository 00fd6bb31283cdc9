/*
 * Runs one daemon thread that takes events off the manager's shared queue and delivers them. Each
 * event goes to local listeners registered under its exact class name. Depending on its fields, it
 * is also serialized, Base64-encoded and posted over HTTP to other portal servers as a postEvent
 * request for PortalEventGadgetService. An explicit server list takes precedence over the
 * broadcast flag. Before any remote post the event's routing fields are cleared, so the receiving
 * server delivers it only locally.
 */
package com.novell.nps.event;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.sessionManager.DefaultPortalSession;
import com.novell.nps.sessionManager.PortalSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Properties;

import java.util.Base64;

/**
 * The PortalEventDispatcher class is the main entity solely responsible for 
 * dispatching events to the correct sets of event listeners.   It runs 
 * as a background daemon in the Portal services.
 */
public class PortalEventDispatcher extends Thread {

	/**
	 * A session built with a null argument, used only to construct the PortalURL for outgoing
	 * posts.
	 */
	private PortalSession m_session = null;
	static final String DT = "PortalEventDispatcher";
	private PortalEventManager portalEventMgr;
	/**
	 * Construct PortalEventDispatcher object.  Note: this method is not intended
	 * on being called by the public.  It is here to work with PortalEventManager.
	 * It is required that a reference to the PortalEventManager be passed to it.
	 * @param portalEventManager
	 */
	public PortalEventDispatcher(PortalEventManager portalEventManager) {
		super("PortalEventDispatcher");
		portalEventMgr = portalEventManager;
		setDaemon(true);
		if(m_session == null) {		
			m_session = new DefaultPortalSession(null);	
		}
	}
	/**
	 * PortalEventDispatcher thread main processing method.  In a loop we
	 * pull Portal events off of the event queue and dispatch them to the 
	 * correct set of event listeners.  
	 */
	public void run() {
		while(true) {
			LinkedList eventList = PortalEventManager.getEventList();
		    PortalEvent event = null;
		    
		    // Only the dequeue happens under the queue lock; delivery below runs outside it, so
		    // postEvent callers are not blocked by slow listeners.
		    synchronized(eventList){
		        // Waits in a loop to cope with spurious wakeups; postEvent's notify wakes this
		        // thread after each append. An interrupt is swallowed and the wait resumes.
		        while(eventList.isEmpty()) {
		            try {
		                eventList.wait();
		            } catch (InterruptedException ie) {
		            }
		        }
		        
		        try {
		            event = (PortalEvent) eventList.removeFirst();
		        } catch(NoSuchElementException nsee) {
		            Debug.log(DT, 1, nsee); 
		        }
		    }
		    
			if(event != null) {
			    // Any exception from delivery is logged and the loop continues, so one failing
			    // event cannot stop the thread.
			    try { 
			        dispatchEvent(event);
			    } catch(Exception e) {
			        Debug.log(DT, 1, e.getLocalizedMessage()); 
			        Debug.log(DT, 2, e); 
			    }
			}
		}
	}
	/**  
	 * Main dispatching logic routine.  
	 */
	void dispatchEvent(PortalEvent event) {
		
	    // Example: with a send-to list {A, B} where B is this server, A gets a remote post and B
	    // triggers local delivery, and the broadcast flag is ignored on this path. With no list,
	    // local listeners run first, then a broadcast follows if the flag is set.
	    if(event.getSendToServers() != null) {
	        event.setOriginServerID(ConfigManager.getMyLocation(null));
	        
	        // Kept in a local because sendEventToServer sets the event's list to null; the loop
	        // continues over this captured array.
	        String[] saServers = event.getSendToServers();
	        int x = 0;
	        for(x = 0; x < saServers.length; x++) {
	            //If the url is not local then the event is posted to the remote server
	            if(!ConfigManager.isLocalURL(null,saServers[x])) {
	                sendEventToServer(event, saServers[x]);
	            } else {
	                sendToLocalListeners(event);
	            }
	        }
	        return;
	    } 
	       
	    sendToLocalListeners(event);
	    //no specific servers were supplied so look at the broadcast flag.
	    if(event.getSendToAllServers()) {
	        // Marks the copy being sent as non-local, so receivers see isLocalEvent return false;
	        // local listeners have already seen the event before this change.
	        event.setLocal(false);
	    	sendEventToRemoteServers(event);
	    }
	}
	
	/**
	 * This method dispatches the event specified to the local listeners 
	 * in the Portal server instance.
	 * @param event
	 */
	void sendToLocalListeners(PortalEvent event) {
	    
	    
	    
	    Hashtable events = PortalEventManager.getEvents();
	    HashSet listeners = null;
	    
        if(events != null ) {
            // Lookup is by the event's runtime class name, so a PortalLoginEvent reaches only
            // listeners registered under that name, not those registered under
            // PortalAuthenticationEvent. No entry means nobody is notified.
            listeners = (HashSet)events.get(event.getClass().getName());
        }
        
        if(listeners != null) {

	        Iterator i = listeners.iterator();
	        
	        while(i.hasNext()) {
	            PortalEventListener listener = (PortalEventListener) i.next();
	            // Each listener is isolated: an exception is logged and the remaining listeners
	            // still run.
	            try {
	            	listener.onPortalEvent(event);
	            } catch(Exception e) {
	                Debug.log(DT, 1, e);
	            }
	        }
	        
        }
	}
	/**
	 * This method sends the event specified to all Portal server
	 * locations in the farm.
	 * @param event
	 */
	void sendEventToRemoteServers(PortalEvent event) {
	    //get list of server locations and send them this event.
	    String[] saLocations = ConfigManager.getPortalLocations(false, null);
	    if(saLocations != null) {
	        // Origin is stamped before serialization so the receiver can check it against its
	        // location list.
	        event.setOriginServerID(ConfigManager.getMyLocation(null));
	    	for(int x = 0; x < saLocations.length; x++) {
        		sendEventToServer(event, saLocations[x]);
	    	} 	        
	    } 	    
	}
	
	/**
	 * This method will set the event's transmission to "this server only" status,
	 * encode it into a String and post it to the target Portal server.  
	 * @param serverURL
	 */
	void sendEventToServer(PortalEvent event, String serverURL) {
		if(serverURL == null) {
			return;
		}
		// Clearing both routing fields before encoding means the serialized copy cannot be
		// re-forwarded by the receiver; this also changes the caller's event object.
		try {
			// Prevent the event from being broadcasted to other servers when receiving it.
			event.setSendToServers(null);
			event.setSendToAllServers(false);
			String encodedPortalEvent = encodePortalEvent(event);
			
			PortalURL url 			= new PortalURL(m_session, 
											        "EventDispatcher", 
											        serverURL);
			Properties params       = new Properties();
			
	        // The three parameters name the gadget service, its postEvent action and the encoded
	        // event, matching what PortalEventGadgetService reads.
	        params.put("NPService", "PortalEventGadgetService");
	        params.put("NPAction", PortalEventGadgetService.ACTION_POST_EVENT);
	        params.put(PortalEventGadgetService.PARAM_PORTAL_EVENT, encodedPortalEvent);
		    
	        // Opening the input stream forces the POST to be sent; the response code is read to
	        // complete the exchange, and its value is not checked.
	        HttpURLConnection huc = (HttpURLConnection)url.openPost(params);
		    //get handle on response stream to allow form to be posted
		    huc.getInputStream();
		    huc.getResponseCode();
					
		} catch(NotSerializableException nse) {
			Debug.log(DT, 1, nse);
		} catch(InvalidClassException ice) {
			Debug.log(DT, 1, ice);
		} catch (IOException e) {
			Debug.log(DT, 1, e);
		}
	}
	/**
	 * This method will encode the portal event object into a string.  
	 * It throws NotSerializableException and InvalidClassException
	 * if the object cannot be serialized.
	 * @param event
	 * @return String encoded portal event object
	 * @throws InvalidClassException
	 * @throws NotSerializableException
	 */
	String encodePortalEvent(PortalEvent event) 
		throws InvalidClassException, NotSerializableException {
		try {
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    ObjectOutputStream out = new ObjectOutputStream(baos);
		    out.writeObject(event);			
		    baos.close();
		    // The MIME encoder wraps its output into lines; the receiving side uses the MIME
		    // decoder, which ignores those line breaks.
		    String encodedPortalEvent = encoder.encodeToString(baos.toByteArray());
		    return encodedPortalEvent;
		} catch (IOException e) {
		    Debug.log(DT, 1, e);
		}	
		return null;
	}
	/**
	 * Returns true or false if the serverURL given is the same URL for this Portal
	 * server instance.    Returns true if the URL matches else false; if URL does
	 * not match or refers to a different instances URL.
	 * @param serverURL
	 */
	public static boolean isLocalURL(String serverURL) {
	    return ConfigManager.isLocalURL(null,serverURL);
	}
	/**
	 * Returns this servers ID.   This ID identifies this Portal servers instance
	 * in the farm/server list.
	 * @return URL that identifies this Portal server instance.
	 */
	public static String getMyLocationURL() {
	    return ConfigManager.getMyLocation(null);
	}
	
	private static Base64.Encoder encoder = Base64.getMimeEncoder();
	private static final String POST_EVENT_QUERY_STRING = "?NPService=PortalEventGadgetService&NPAction=postEvent";
}
