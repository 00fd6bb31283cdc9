package com.valrotec.server;

/**
 * State transition information from a host tracking agent.  This provides all
 * of the host tracking information required to know when a transition occurs,
 * from a {@link HostTrackerListener HostTrackerListener} interface.  This is
 * simply an information holder.
 * @see HostTracker
 * @see HostTrackerListener
 */
public class HostTrackerEvent {

 /**
  * Name assigned to the host tracker thread.  Using this name, the tracking
  * agent can be stopped.
  */
 public String sName=null;

 /**
  * Name of the host being tracked by the agent that shall be tested and
  * rechecked every certain number of milliseconds.
  */
 public String sHost=null;

 /**
  * Remote access port.  If monitoring the availability of a database, this
  * would be the listening port that users of the database utilize for access.
  * If there is no port for the tracing type,<code>-1</code> is used.
  */
 public int iRemotePort=-1;

 /**
  * Local access port.  If monitoring the availability of an appliance with
  * GUI access, this would be the listening port that clients of the GUI
  * utilize for access.
  */
 public int iLocalPort=-1;

 /**
  * Code representing the last state of this target. <code>true</code> means that
  * the target is alive, attached, configured, operational, and reachable.<code>false</code>
  * means the target is down, disconnected, broken, unresponsive, or in a failed state.
  */
 public boolean bAvailableOld;

 /**
  * Code representing the new state of this target. <code>true</code> means that
  * the target is alive, attached, configured, operational, and reachable.<code>false</code>
  * means the target is down, disconnected, broken, unresponsive, or in a failed state.
  */
 public boolean bAvailableNew;


 /**
  * Create a new event notification describing a host that the tracker has
  * discovered.
  */
 public HostTrackerEvent(String sHost,int iRemotePort,int iLocalPort,boolean bAvailableOld,boolean bAvailableNew) {
  this.sHost=sHost;
  this.iRemotePort=iRemotePort;
  this.iLocalPort=iLocalPort;
  this.bAvailableOld=bAvailableOld;
  this.bAvailableNew=bAvailableNew;}

 /**
  * Format: local port, host, remote port, then old and new states as good or bad.
  */
 public String toString() {
  return "HostTrackerEvent:"+this.iLocalPort+" "+this.sHost+":"+this.iRemotePort+" old="+(bAvailableOld?"good":"bad")+" new="+(bAvailableNew?"good":"bad");}
}
