package com.novell.nps.event;

import java.io.Serializable;

/**
 * PortalEvent is the base interface which all event objects posted to the Portal services Event
 * Manager must implement.
 * PortalEvent objects are used to "publish" messages to Portal servers.   These messages
 * can be broadcast across the entire Portal farm or sent to specific Portal servers.  
 */
public interface PortalEvent extends Serializable {
	/**
	 * Gets the time the event was posted to the Portal event manager.   Users
	 * should not set this value.
	 */	
	long getTimeStamp();
	/**
	 * Sets the timestamp of the event object.
	 */
	void setTimeStamp(long timeStamp);
	/**
	 * Gets the flag indicating if the event object will be sent to all servers
	 * in the Portal farm.
	 */
	boolean getSendToAllServers();
	/**
	 * Sets the flag indicating if the event object will be sent to all servers
	 * in the Portal farm. Set to false to disable the broadcast ability  of the
	 * event object.
	 * @param sendToAllServers
	 */
	void setSendToAllServers(boolean sendToAllServers);
	/** 
	 * Gets location of the servers in the Portal farm the event will be sent to.
	 */
	String[] getSendToServers();
	/**
	 * Sets an array of servers (ipAddress, hostnames or URLs) that the event will be 
	 * sent to.
	 */
	void setSendToServers(String[] sa);
	/**
	 * Gets the location (url) of the server that fired the event.
	 * @return servers url
	 */
	String getOriginServerID();
	/**
	 * Sets the location (url) of the server that fired the event.  
	 * <b>Note: This method is not required to be called by the developer.</b>
	 * @param originServerID
	 */
	void setOriginServerID(String originServerID);
	/**
	 * Returns true if the event was processed locally (ie... exists on the same server that the event was posted on), 
	 * else false if the event has arrived from another Portal server
	 */
	boolean isLocalEvent();
	/**
	 * Sets the value of the local event flag.  
	 */
	void setLocal(boolean b);
}
