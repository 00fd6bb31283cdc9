/*
 * Receives events posted by other portal servers and feeds them into the local event queue. init
 * registers onPostEventAction for the postEvent action. That handler checks the caller's address
 * against the configured location list, Base64-decodes the event and deserializes it through a
 * class filter. It then checks the event's origin ID, clears its routing fields and posts it with
 * PortalEventManager. Rejected requests are logged and dropped, and getData answers with a fixed
 * ok element either way.
 */
package com.novell.nps.event;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

import java.util.Base64;

/**
 * The PortalEventGadgetService is solely responsible for handling/receiving requests for
 * a remote Portal event.  These requests are routed in through the Portal Servlet.  
 */
public class PortalEventGadgetService extends BaseGadgetInstance {

	/**
	 * Action and parameter names shared with PortalEventDispatcher, which builds the outgoing
	 * request from them.
	 */
	public static final String ACTION_POST_EVENT 		= "postEvent";
	public static final String PARAM_PORTAL_EVENT 		= "portalEvent";
	private static final String DEBUG_TAG = "PortalEventGadgetService";

	
	/**
	 * PortalEventGadgetService bootstrapping method.   Here we register a listener for the 
	 * post-event action. In this case the BaseGadgetInstance object's method
	 * addActionListener method is being called.
	 * @param initArgs
	 */
	public void init(String[] initArgs) {
		addActionListener(this, ACTION_POST_EVENT);
	}

	/**
	 * This method will dispatch the event recieved to the event manager if the 
	 * originating ID is valid else it will discard it.   Here is 
	 * the spot to authenticate a remote servers request.
	 * @param req
	 * @throws GadgetInstanceException
	 */
	public void onPostEventAction(HttpServletRequest req) throws GadgetInstanceException {
		String serializedPortalEvent = req.getParameter(PARAM_PORTAL_EVENT);
		// A request without the event parameter is ignored without logging.
		if(serializedPortalEvent != null) {
		    // The caller is checked before any decoding, so data from an unlisted address is never
		    // deserialized.
		    if(!isRequestFromPortalServer(req)) {
		        StringBuffer errMsg = new StringBuffer();
		        errMsg.append("Received a Portal Event from an address that is not a Portal Server: \"");
		        errMsg.append(req.getRemoteAddr());
		        errMsg.append("\"  Verify that this server is listed in the PCO's bhLocation attribute.");
		        Debug.log(DEBUG_TAG, 3, errMsg.toString());
		        return;
		    }
		    try {
		        PortalEvent portalEvent = null;
		        
		        ByteArrayInputStream bais = new ByteArrayInputStream(decoder.decode(serializedPortalEvent));
		        // resolveClass runs for every class descriptor in the stream, including nested
		        // field types, so a rejected name aborts the read with InvalidClassException
		        // before that class is resolved.
		        ObjectInputStream objInputStream = new ObjectInputStream(bais) {
		            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		                if(!isAllowedEventClass(desc.getName())) {
		                    throw new InvalidClassException(desc.getName(), "Class not allowed in a Portal Event");
		                }
		                return super.resolveClass(desc);
		            }
		        };
		        portalEvent = (PortalEvent) objInputStream.readObject();
		        bais.close();
		        // The origin check is a second gate: the event's declared origin must be a listed
		        // location that resolves to the same address the request came from.
		        if(portalEvent != null && isPortalEventValid(req, portalEvent)) {
	                StringBuffer sb = new StringBuffer();
	                sb.append("Received remote PortalEvent from server \"");
	                sb.append(portalEvent.getOriginServerID());
	                sb.append("\": ");
	                sb.append(portalEvent.getClass().getName());
	                
	                Debug.log(DEBUG_TAG, 3, sb.toString());
	                // Clears the routing fields again so the event is delivered only to this
	                // server's listeners and is not re-broadcast from here.
	                portalEvent.setSendToAllServers(false);
	                portalEvent.setSendToServers(null);
	                //pass this event to the Portal event manager
	                PortalEventManager.postEvent(portalEvent);
		        } else {
		            StringBuffer errMsg = new StringBuffer();
		            
                    errMsg.append("Received a null Portal Event or Portal Event was sent by an invalid Portal Server: \"");
                    if(portalEvent != null) {
                        errMsg.append(portalEvent.getOriginServerID());
                    }
                    errMsg.append("\"  Verify that this server is listed in the PCO's bhLocation attribute.");
                    
		            Debug.log(DEBUG_TAG, 3, errMsg.toString());
		        }
		        
		    } catch (Exception e) {
		        // Decoding, class-filter and cast failures all land here and are only logged.
		        Debug.log(DEBUG_TAG, 1, e);
		    }
		}
		
	}
	    
	/**
	 * This class requires an override of this method to get its response written
	 * back to client (Browser).
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException {
		try {
			// Reports ok whether or not the event was accepted; write failures are ignored.
			out.write("<"+PortalEventGadgetService.class.getSimpleName()+" status='ok' />");
		} catch (IOException e) {
		}
	}
	
	/**
	 * This method will validate an event and the Portal server origin 
	 */
	boolean isPortalEventValid(HttpServletRequest req, PortalEvent event) {
	    
	    boolean bIsValid = false;
	    Vector portalServers = ConfigManager.getLocationList();
	    String originServerURL = event.getOriginServerID();
	    
        // Vector.contains uses equals, so the origin must match a configured location string
        // exactly; a difference such as a trailing slash makes it fail.
        if(portalServers != null && originServerURL != null && portalServers.contains(originServerURL)) {
            
        	String browserAddr = null;
        	browserAddr = req.getRemoteAddr();
            if(browserAddr != null) {
                try {
                    
                    // The host part of the origin URL is resolved to all its addresses; the event
                    // passes only if one of them, in textual form, equals the request's remote
                    // address string.
                    URL url = new URL(originServerURL);
                    String originHost = url.getHost();
                    InetAddress[] addresses = InetAddress.getAllByName(originHost);
                    for(int i = 0; i < addresses.length; i++) {
                        String address = addresses[i].getHostAddress();
                        if(address != null) {
                            if(address.compareTo(browserAddr) == 0) {
                                return true;
                            }
                        }
                    }
                    
                } catch (MalformedURLException e) {
                    // A malformed origin URL is rejected without logging, unlike an unresolvable
                    // host.
                    return false;
                } catch (UnknownHostException e) {
                    
                    StringBuffer sb = new StringBuffer();
                    sb.append("Could not verify/validate the origin server ( ");
                    sb.append(originServerURL);
                    sb.append(" ).  The event will not be processed.");
                    Debug.log(DEBUG_TAG, 3, sb.toString());
                    return false;
                }
                
            } else {
                
                StringBuffer sb = new StringBuffer();
                sb.append("Could not verify/validate the origin server ( ");
                sb.append(originServerURL);
                sb.append(" ).  The event will not be processed.");
                Debug.log(DEBUG_TAG, 3, sb.toString());
            }
        }
	    // Reached when the origin is not listed, the remote address is missing or no resolved
	    // address matches; bIsValid stays false on every path shown.
	    return bIsValid;
	}
	
	/**
	 * Returns true if the request comes from an address of one of the Portal
	 * servers in the location list.
	 */
	private boolean isRequestFromPortalServer(HttpServletRequest req) {
	    Vector portalServers = ConfigManager.getLocationList();
	    String remoteAddr = req.getRemoteAddr();
	    if(portalServers == null || remoteAddr == null) {
	        return false;
	    }
	    // Each configured location is turned into a host and resolved; null, malformed or
	    // unresolvable entries are skipped and do not fail the whole check.
	    for(int i = 0; i < portalServers.size(); i++) {
	        Object location = portalServers.get(i);
	        if(location == null) {
	            continue;
	        }
	        try {
	            String host = new URL(location.toString()).getHost();
	            InetAddress[] addresses = InetAddress.getAllByName(host);
	            for(int j = 0; j < addresses.length; j++) {
	                if(remoteAddr.equals(addresses[j].getHostAddress())) {
	                    return true;
	                }
	            }
	        } catch (MalformedURLException e) {
	        } catch (UnknownHostException e) {
	        }
	    }
	    return false;
	}
	
	/**
	 * Returns true if the named class may appear in a serialized Portal Event.
	 */
	private static boolean isAllowedEventClass(String name) {
	    // Array names are reduced to their element type first. Example: "[[Ljava.util.Date;" loses
	    // both brackets, then the L and the semicolon, leaving java.util.Date, which is allowed.
	    // "[I" reduces to a one-letter primitive code, which is always allowed.
	    String base = name;
	    if(base.startsWith("[")) {
	        while(base.startsWith("[")) {
	            base = base.substring(1);
	        }
	        if(base.length() == 1) {
	            return true;
	        }
	        if(base.startsWith("L") && base.endsWith(";")) {
	            base = base.substring(1, base.length() - 1);
	        }
	    }
	    // Only the java.lang and java.util trees and the portal's own package tree pass; prefix
	    // matching also admits any subpackage of those.
	    return base.startsWith("java.lang.") || base.startsWith("java.util.") || base.startsWith("com.novell.nps.");
	}
	
	/**
	 * MIME decoder, so the line breaks inserted by the dispatcher's MIME encoder are skipped
	 * during decoding.
	 */
	private static Base64.Decoder decoder = Base64.getMimeDecoder();
}
