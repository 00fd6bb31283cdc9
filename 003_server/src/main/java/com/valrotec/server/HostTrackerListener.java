package com.valrotec.server;

/**
 * Interface to be implemented by clients of HostTracker agents.  This interface
 * is notified whenever hosts being tracked change between <b>good</b> and
 * <b>bad</b> availability states.  Whenever a host changes between available
 * and un-available then this interface is triggered so that the client may
 * close any connections, invoke redundant servers, or another other action.
 * See <a href="#setAvailable(com.valrotec.server.HostTrackerEvent)">setAvailable(HostTrackerEvent)</a>.
 * <a href="#stateChange(com.valrotec.server.HostTrackerEvent)">stateChange(HostTrackerEvent)</a>,
*/
public abstract class HostTrackerListener {

/**
 * Called whenever the host being tracked has made a transition between states.
 * The new and old states identify the availability of the host.  For example,
 * a type of state change could be when a router connects either the whole
 * 16- octet address range, which is good availability, to a range of two hosts,
 * which is bad availability.  In another case, a server may lock up such that
 * the trace on telnet (port 23) to the server returns <i>disconnect</i>, which
 * is bad availability, as opposed to connected which is good availability.
 * @param event Host transtion state that causes this notification.  See
 * the notes for details of what kind of events for which this is called and
 * purpose for the state.
 */
 public abstract void stateChange(HostTrackerEvent event);

/**
 * Notification of the latest check of a host being tracked.  This calls
 * {@link #stateChange(HostTrackerEvent) stateChange} only when the old and
 * new availability differ.
 */
 public void setAvailable(HostTrackerEvent event) {
  // Filters repeated reports of an unchanged state, so stateChange fires only on a transition.
  if(event.bAvailableOld!=event.bAvailableNew)
   stateChange(event);}
}
