package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////////////
// This class implements a rendezvous point for appliance event handlers. The class
// maintains a registry of handlers mapped by the event name. Each handler is simply
// a base class that is set up to launch responsive processing. Any number of handlers
// could be associated with a particular event type.
//
// Any listener can register itself with the coordinator at any time. Events are
// delivered to the listeners of the full event name first, then to the listeners of
// each shorter space separated prefix of it.

public class ApplianceEventCoordinator implements BaseConstants {
	/**
	 * Request codes passed to processRequest to pick which listener method is fired; any other
	 * value ends dispatch with false.
	 */
	private static final int AEC_REQUEST_PRENOTIFY = 1;
	private static final int AEC_REQUEST_POSTNOTIFY = 2;
	
	private static final int AEC_REQUEST_VETO = 3;

	private static final int AEC_REQUEST_CUSTOM = 4;

	// list of entries in hashtable, initialized on first add
	private Hashtable m_htEventListeners = null;
	
	public void eventPreNotify(String sEvent, String sTarget, TAPNamedValue[] nvParams, int nValue, Context aContext) {
		processRequest(AEC_REQUEST_PRENOTIFY, sEvent, sTarget, nvParams, nValue, aContext);
	}
	
	public void eventPostNotify(String sEvent, String sTarget, TAPNamedValue[] nvParams, int nValue, Context aContext) {
		processRequest(AEC_REQUEST_POSTNOTIFY, sEvent, sTarget, nvParams, nValue, aContext);
	}
	
	public boolean eventVeto(String sEvent, String sTarget, TAPNamedValue[] nvParams, int nValue, Context aContext) {
		return processRequest(AEC_REQUEST_VETO, sEvent, sTarget, nvParams, nValue, aContext);
	}

	public void eventCustom(String sEvent, String sTarget, TAPNamedValue[] nvParams, int nValue, Context aContext) {
		processRequest(AEC_REQUEST_CUSTOM, sEvent, sTarget, nvParams, nValue, aContext);
	}
	
	/**
	 * Walks the event name from the full string down through each shorter space separated prefix,
	 * e.g. "disk full sys" fires listeners of "disk full sys", then "disk full", then "disk".
	 * Listeners get the current level and the full original name.
	 */
	private boolean processRequest(int nEventType, String sEvent, String sTarget, TAPNamedValue[] nvParams, int nValue, Context aContext) {
		if(null == sEvent || 0 == sEvent.trim().length()) throw new IllegalArgumentException("Empty Event parameter");
		// No listener was ever added, so nothing can veto.
		if(null == m_htEventListeners) return false;
		// copy event identification parameter
		String sBaseEvent = sEvent;
		try {
			// continue looping until there are no hierarchy levels to process
			while (0 < sEvent.length()) {
				// Keys are matched exactly, so a listener registered with trailing spaces is never
				// reached by the prefix walk.
				Vector vtEvents = (Vector)m_htEventListeners.get(sEvent);
				// process if there are listeners for this event
				if (null != vtEvents) {
					Enumeration enumEvents = vtEvents.elements();
					while (enumEvents.hasMoreElements()) {
						TAPEventListenerBase tapelToFire = (TAPEventListenerBase)enumEvents.nextElement();
						switch (nEventType) {
							case AEC_REQUEST_PRENOTIFY:
								tapelToFire.eventPreNotify(sEvent, sBaseEvent, nvParams, nValue, aContext);
								break;
							case AEC_REQUEST_POSTNOTIFY:
								tapelToFire.eventPostNotify(sEvent, sBaseEvent, nvParams, nValue, aContext);
								break;
							case AEC_REQUEST_VETO:
								// The first listener that vetoes stops delivery to all remaining
								// listeners and shorter prefixes.
								if (tapelToFire.eventVeto(sEvent, sBaseEvent, nvParams, nValue, aContext)) return true;
								break;
							case AEC_REQUEST_CUSTOM:
								tapelToFire.eventCustom(sEvent, sBaseEvent, nvParams, nValue, aContext);
								break;
							default:
								return false;
						}
					}
				}
				// drop this level into the next
				int nIndex = sEvent.lastIndexOf(" ");
				// A leading space (index 0) or no space ends the walk instead of producing an
				// empty prefix.
				if(nIndex > 0)
					sEvent = sEvent.substring(0,nIndex);
				else
					sEvent = "";
			}
		} catch (Exception e){ DEBUG.snoop(e); }
		// Also reached when a listener throws; the exception is only logged, the remaining
		// listeners are skipped and a veto request reports no veto.
		return false;
	}

	/**
	 * Duplicates are not checked, so the same listener added twice is fired twice per level.
	 */
	public void addListener(String sEvent, TAPEventListenerBase aListener) {
		if(null == sEvent || 0 == sEvent.trim().length()) throw new IllegalArgumentException("Empty Event parameter");
		if(null == aListener) throw new IllegalArgumentException("Empty Listener parameter");
		if(null == m_htEventListeners) m_htEventListeners = new Hashtable();
		try {
			// get collection for this event
			Vector vtEvents = (Vector)m_htEventListeners.get(sEvent);
			// create a new collection and associate with event if none found
			if(null == vtEvents) {
				vtEvents = new Vector();
				m_htEventListeners.put(sEvent, vtEvents);
			}
			// add listener to end of queue for this event
			vtEvents.addElement(aListener);
		} catch (Exception e){ DEBUG.snoop(e); }
	}
	
	/**
	 * Removes only one occurrence; the empty vector stays in the table.
	 */
	public void removeListener(String sEvent, TAPEventListenerBase aListener) {
		if(null == sEvent || 0 == sEvent.trim().length()) throw new IllegalArgumentException("Empty Event parameter");
		if(null == aListener) throw new IllegalArgumentException("Empty Listener parameter");
		if(null == m_htEventListeners) return;
		try {
			// get collection for this event
			Vector vtEvents = (Vector)m_htEventListeners.get(sEvent);
			// remove the first occurrence of listener
			if(null != vtEvents) vtEvents.removeElement(aListener);
		} catch (Exception e){ DEBUG.snoop(e); }
	}

	public void removeEvent(String sEvent) {
		if(null == sEvent || 0 == sEvent.trim().length()) throw new IllegalArgumentException("Empty Event parameter");
		if(null == m_htEventListeners) return;
		try {
			// get collection for this event
			Vector vtEvents = (Vector)m_htEventListeners.get(sEvent);
			// if event exists, clear its listeners and drop it
			if(null != vtEvents) {
				// Clearing the vector first also empties it for any enumeration still holding it.
				vtEvents.removeAllElements();
				m_htEventListeners.remove(sEvent);
			}
		} catch (Exception e){ DEBUG.snoop(e); }
	}
}
