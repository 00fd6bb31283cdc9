/*
 * Publishes remote objects in a local RMI registry and looks them up on other servers. Bind names
 * are a class name with the server's HTTP port appended, so several servers on one host share one
 * registry under distinct names. The registry port is read from configuration by
 * rebindRemoteObject and kept in rmiPort. getRemoteObject reuses that field, so lookups use the
 * port read by the last rebind call.
 */
package com.novell.nps.rmi;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Vector;

/**
 * Used as a broker to allow servlets to talk to others in the portal over RMI.
 */
public class RMIBroker {

    /**
     * A ConfigManager setting that specifies the port to be used
     * locally to expose objects for RMI.
     */
	static public String STATS_RMI_PORT = "Stats RMI Port";

	private static final String DT = "RMIBroker";

	/**
	 * Written only by rebindRemoteObject; stays null until that method has run.
	 */
	static String rmiPort;

	/**
	 * Bind a remote object in RMI.
	 */
	public static void rebindRemoteObject(String bindName, Remote remoteObject) throws MalformedURLException, RemoteException {
		// Falls back to "3333" when the setting is absent.
		rmiPort = ConfigManager.getPortalSetting(STATS_RMI_PORT, "3333");		
		
		//Create the Registry on the specified port
		try {
			// If this fails, for example because the port is in use or the setting is not numeric,
			// the error is only logged and binding still goes on against whatever registry answers
			// on that port.
			LocateRegistry.createRegistry(Integer.valueOf(rmiPort).intValue());
		} catch (Exception e) {
			Debug.log(DT, 1, "Unable to start RMI on port: " + rmiPort +
			".  This may be because the port is already in use or that you have multiple instances of the portal running on the same machine. Only one server is needed per machine.  This case is not a problem.");
		}
		URL myURL = getMyLocationURL();
		if (null != myURL) {		
			String bindURL = new StringBuffer("//localhost:").append(rmiPort).
				append("/").append(bindName).append(myURL.getPort()).toString();
			Debug.log(DT, 3, "Attempting to bind " + bindName + " in local RMI Registry on port: " + rmiPort + " with url: " + bindURL);
			// rebind replaces any object already bound under the same name.
			Naming.rebind(bindURL, remoteObject);		
			Debug.log(DT, 3, bindName + " bound in local RMI Registry on port: " + rmiPort);
		} else {
			Debug.log(DT, 1, "This server must be added to the locations list for it to participate in Stats.");
		}
	}
	
	/**
	 * Get the location url for this server (from the configuration data).
	 */
    static URL getMyLocationURL() {
		URL myLocationURL = null;
		try {
		    // A null location leaves the result null, which makes rebindRemoteObject skip binding.
		    String location = ConfigManager.getMyLocation(null);
		    if (null != location) {
		        myLocationURL = new URL(location);
		    }
        } catch (MalformedURLException ex2) {
            Debug.log(DT, 1, ex2);
        }
        return myLocationURL;
    }
    
    /**
     * Get a Vector of bound remote objects from the passed list of server locations (from the configuration data).
     */
    public static Vector getRemoteObjects(String[] serverAddrs, String className) {
		Vector remoteObjects = new Vector();
		// Null arguments give an empty Vector rather than null.
		if (serverAddrs == null || className == null) return remoteObjects;		
		for (int i = 0; i < serverAddrs.length; i++) {
			Remote remoteObj = getRemoteObject(serverAddrs[i], className);
			// Servers whose lookup fails are left out, so the Vector may be shorter than
			// serverAddrs.
			if (remoteObj != null)
				remoteObjects.addElement(remoteObj);
		}		
		return remoteObjects;	
    }
    
    /**
     * Get a bound remote object from the passed server location. 
     */
    public static Remote getRemoteObject(String serverAddr, String className) {
		Remote remoteObject = null;
		if (serverAddr == null || className == null) return remoteObject;		
        try {
            URL addr = new URL(serverAddr);
			// the locally defined RMI port is used for the remote server as well
			StringBuffer lookupURL = new StringBuffer("//");
			lookupURL.append(addr.getHost());				
			lookupURL.append(":");
			// The remote host is assumed to use the same registry port as this server.
			lookupURL.append(rmiPort);				
			lookupURL.append("/");				
			lookupURL.append(className);				
			lookupURL.append(addr.getPort());
			// Any failure, including a malformed address or a missing binding, is logged at level
			// 3, and null is returned.
			remoteObject = Naming.lookup(lookupURL.toString());
        } catch (Exception e) {
            Debug.log(DT, 3, e);
        }
		return remoteObject;	
    }
}
