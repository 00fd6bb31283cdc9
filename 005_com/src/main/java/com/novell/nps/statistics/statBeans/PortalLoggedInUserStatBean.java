/*
 * Keeps running portal usage statistics from portal events. Once constructed, the bean is
 * registered for login, logout, gadget-hit and page-hit events, and onPortalEvent routes each one
 * to a record method. Logins add the session to a table of logged-in sessions and logouts remove
 * it. Logins and both kinds of hit also bump counters in the current hour and day windows, which
 * roll over into two window sets, and append an XML log entry through a print writer shared by all
 * instances. Getter methods refresh and return Stat objects built from the table and the window
 * sets.
 */
package com.novell.nps.statistics.statBeans;

import com.novell.nps.event.GadgetHitGadgetEvent;
import com.novell.nps.event.GadgetHitSchemeEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalLoginEvent;
import com.novell.nps.event.PortalLogoutEvent;
import com.novell.nps.statistics.Stat;
import com.novell.nps.statistics.StatBean;
import com.novell.nps.statistics.StatLogFile;
import com.novell.nps.statistics.StatWindow;
import com.novell.nps.statistics.StatWindowSet;

import java.io.File;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 *
 *  Holds stats regarding users logged in to the portal, and the gadgets and pages they have viewed.
 *  
 **/

public class PortalLoggedInUserStatBean extends StatBean implements PortalEventListener {	
	
	/**
	 * Default log file name; the constructor overwrites it with the name StatLogFile supplies, and
	 * since it is static the last bean built decides it.
	 */
	private static String m_sFile = "portalstatlog.xml";
	private StatLogFile StatsFile = new StatLogFile();
	private static File m_fLog = null;
	/**
	 * Log writer shared by every instance; when it is null, the three record methods that log skip
	 * logging but still count.
	 */
	private static PrintWriter m_p = null;

	//The current StatWindows for the portal 1 hour and 1 day stats.
	private com.novell.nps.statistics.StatWindow current1hrWindow;	
	/**
	 * Windows currently collecting counts; each is null until the first event, and is replaced by
	 * a fresh window, handed to its set, whenever it has expired.
	 */
	private com.novell.nps.statistics.StatWindow current1dayWindow;	

	/**
	 * Sets spanning 3600000 ms (one hour) and 86400000 ms (one day) that receive each new window,
	 * and from which the 1-hour and 1-day getters build their XML.
	 */
	private StatWindowSet last1hourSet;
	private StatWindowSet last1daySet;

	
	public PortalLoggedInUserStatBean() {
		super();
		last1hourSet = new StatWindowSet(3600000L);
		last1daySet = new StatWindowSet(86400000L);

		/*register with event manager*/
		init();
		// Asks StatLogFile for the log file name and opens a writer on it; a null writer turns off
		// logging in every record method.
		m_sFile = StatsFile.getLogFile();
		m_p = StatLogFile.getPrintWriter(m_sFile);	

	}

	/**
	 * Registers for the four event class names that onPortalEvent handles, then creates the Stat
	 * holders the getters fill; the portal window Stats are static, so each new bean replaces the
	 * objects every instance returns.
	 */
	public void init() {
		/*
		 * register with Portal Event manager for events which have
		 * statistical importance.
		 */
		PortalEventManager.registerEventListener(this,
				"com.novell.nps.event.PortalLogoutEvent");
		PortalEventManager.registerEventListener(this,
				"com.novell.nps.event.PortalLoginEvent");
		PortalEventManager.registerEventListener(this,
				"com.novell.nps.event.GadgetHitGadgetEvent");
		PortalEventManager.registerEventListener(this,
				"com.novell.nps.event.GadgetHitSchemeEvent");

		loggedInUsersCount = new Stat("loggedInUsersCount", new Integer(0));
		loggedInUsers = new Stat("loggedInUsers", new Hashtable());
		portalStat1hourWindow = new Stat("portalStat1hourWindow", 
											new String());
		portalStat1dayWindow = new Stat("portalStat1dayWindow",
											new String());
	}

	/**
	 * Unregisters the same four class-name strings used in init; counts, the session table and the
	 * log writer are left as they are.
	 */
	public void shutdown() {
		PortalEventManager.unRegisterEventListener(this,
				"com.novell.nps.event.PortalLogoutEvent");
		PortalEventManager.unRegisterEventListener(this,
				"com.novell.nps.event.PortalLoginEvent");
		PortalEventManager.unRegisterEventListener(this,
				"com.novell.nps.event.GadgetHitGadgetEvent");
		PortalEventManager.unRegisterEventListener(this,
				"com.novell.nps.event.GadgetHitSchemeEvent");        
	}

	protected Stat loggedInUsersCount = null;

	protected Stat loggedInUsers = null;

	protected static int hashTableSize = 20;

	protected static float hashTableGrowThreshold = (float) .75;

	/**
	 * Logged-in sessions keyed by session id; with capacity 20 and load factor 0.75 the table
	 * rehashes once it reaches 15 entries.
	 */
	protected Hashtable theLoggedInUsers = new Hashtable(hashTableSize,
			hashTableGrowThreshold);
	
	protected static Stat portalStat1hourWindow = null;
	protected static Stat portalStat1dayWindow = null;

	/*
	 * Accesor method to get the number of portal users currently logged in.
	 */
	public Stat getLoggedInUsersCount() {
		// The count is recomputed from the table size on each call, so three logins followed by
		// one logout of a stored session id give 2.
		synchronized (loggedInUsers) {
			loggedInUsersCount.value = new Integer(
					theLoggedInUsers.size());
		}
		
		return (loggedInUsersCount);
	}

	/*
	 * Accesor method to get the users currently logged in to the portal.
	 */
	public Stat getLoggedInUsers() {
		synchronized (theLoggedInUsers) {
			// Hands back the live table itself, so the Stat reflects later logins and logouts
			// without another call.
			loggedInUsers.value = theLoggedInUsers;
		}
		
		return (loggedInUsers);
	}

	
	/**
	 * called when the event manager broadcasts an event.
	 */
	public void onPortalEvent(PortalEvent event) {
		// Dispatches on the event's class; any other event type is ignored.
		if (event instanceof PortalLoginEvent) {
			recordUserLogin((PortalLoginEvent) event);
		} 
		else if (event instanceof PortalLogoutEvent) {
			recordUserLogout((PortalLogoutEvent) event);
		}
		
		else if (event instanceof GadgetHitGadgetEvent) {
			recordGadgetHit((GadgetHitGadgetEvent) event);
		}
		
		else if (event instanceof GadgetHitSchemeEvent) {
			recordSchemeHit((GadgetHitSchemeEvent) event);
		}
	}
	
	protected void recordGadgetHit (GadgetHitGadgetEvent gadgetHitEvent) {

		Date dt = new Date();
        Long date = new Long (dt.getTime());

		// Starts a new hour window on the first hit or after expiry, handing it to the hour set
		// before counting into it, so the hit lands in the new window.
		if (null == current1hrWindow || current1hrWindow.isExpired()) {
			current1hrWindow = new StatWindow ();
			last1hourSet.update(current1hrWindow);
		}
		current1hrWindow.incGadgetHits();
		
		if (null == current1dayWindow || current1dayWindow.isExpired()) {
			// Day-set windows are built with a 3600000 ms (one hour) argument, unlike the
			// no-argument windows used for the hour set.
			current1dayWindow = new StatWindow (3600000L);
			last1daySet.update(current1dayWindow);
		}
		current1dayWindow.incGadgetHits();

		// Timestamp uses a short date and a medium time in the default locale.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
		        DateFormat.MEDIUM);
		
	    // Each entry is one LogEntry element built by string concatenation, with tag names exactly
	    // as written here, so anything reading the log must match them.
	    if (m_p != null) {
	        StringBuffer sb = new StringBuffer();
	        sb.append("<LogEntry>");
	        sb.append("<DateString>"); sb.append(df.format(dt));sb.append("</DateString>");
	        sb.append("<UserName>"); sb.append(gadgetHitEvent.getUserName());sb.append("</UserName>");
	        sb.append("<GadgetAssingmentName>"); sb.append(gadgetHitEvent.getAssignment().getAssignmentName());sb.append("</GadgetAssingmentName>");
	        sb.append("<GadgetAssingmentDN>"); sb.append(gadgetHitEvent.getAssignment().getGadgetDN());sb.append("</GadgetAssingmentDN>");
	        sb.append("<Service>"); sb.append(gadgetHitEvent.getAssignment().getServiceName());sb.append("</Service>");
	        sb.append("<Event>"); sb.append("GadgetHitEvent");sb.append("</Event>");
	        sb.append("</LogEntry>");
	        
	        // The writer returned by StatLogFile replaces the shared one, and the flush pushes
	        // each entry to the file at once.
	        m_p = StatLogFile.writeToPrintWriter(m_p, sb.toString());	        
	        m_p.flush();
	    }
	
}
	
	/**
	 * Same window roll-over as recordGadgetHit, but counts page hits and adds the page name from
	 * the assignment's scheme to the log entry.
	 */
	protected void recordSchemeHit (GadgetHitSchemeEvent gadgetHitSchemeEvent) {

		Date dt = new Date();
        Long date = new Long (dt.getTime());

		if (null == current1hrWindow || current1hrWindow.isExpired()) {
			current1hrWindow = new StatWindow ();
			last1hourSet.update(current1hrWindow);
		}
		current1hrWindow.incPageHits();
		
		if (null == current1dayWindow || current1dayWindow.isExpired()) {
			current1dayWindow = new StatWindow (3600000L);
			last1daySet.update(current1dayWindow);
		}
		current1dayWindow.incPageHits();

		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
        DateFormat.MEDIUM);
		
	    if (m_p != null) {
	        StringBuffer sb = new StringBuffer();
	        sb.append("<LogEntry>");
	        sb.append("<DateString>"); sb.append(df.format(dt));sb.append("</DateString>");
	        sb.append("<UserName>"); sb.append(gadgetHitSchemeEvent.getUserName());sb.append("</UserName>");
	        sb.append("<GadgetAssingmentName>"); sb.append(gadgetHitSchemeEvent.getAssignment().getAssignmentName());sb.append("</GadgetAssingmentName>");
	        sb.append("<GadgetAssingmentDN>"); sb.append(gadgetHitSchemeEvent.getAssignment().getGadgetDN());sb.append("</GadgetAssingmentDN>");
	        sb.append("<PageName>"); sb.append(gadgetHitSchemeEvent.getAssignment().getScheme().getName());sb.append("</PageName>");
	        sb.append("<Service>"); sb.append(gadgetHitSchemeEvent.getAssignment().getServiceName());sb.append("</Service>");
	        sb.append("<Event>"); sb.append("SchemeHitEvent");sb.append("</Event>");
	        sb.append("</LogEntry>");
	        
	        m_p = StatLogFile.writeToPrintWriter(m_p, sb.toString());	        
	        m_p.flush();
	    }
	}

	/*
	 * Records a user who has logged in to the portal.
	 */
	protected void recordUserLogin(
			PortalLoginEvent loginEvent) {
		// A login for a session id already in the table replaces the stored session, so the count
		// does not grow.
		synchronized (theLoggedInUsers) {
			theLoggedInUsers.put(loginEvent.getPortalSession().getId(),
					loginEvent.getPortalSession());
		}

		if (null == current1hrWindow || current1hrWindow.isExpired()) {
			current1hrWindow = new StatWindow ();
			last1hourSet.update(current1hrWindow);
		}
		current1hrWindow.incLogins();
		
		if (null == current1dayWindow || current1dayWindow.isExpired()) {
			current1dayWindow = new StatWindow (3600000L);
			last1daySet.update(current1dayWindow);
		}
		current1dayWindow.incLogins();

		Date dt = new Date();
        Long date = new Long (dt.getTime());
		String s = date.toString();
		
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
	        DateFormat.MEDIUM);
	
	    // Login entries record origin server and browser address instead of assignment details.
	    if (m_p != null) {
	        StringBuffer sb = new StringBuffer();
	        sb.append("<LogEntry>");
	        sb.append("<DateString>"); sb.append(df.format(dt));sb.append("</DateString>");
	        sb.append("<UserName>"); sb.append(loginEvent.getUserName());sb.append("</UserName>");
	        sb.append("<OriginServerID>"); sb.append(loginEvent.getOriginServerID());sb.append("</OriginServerID>");
	        sb.append("<OriginBrowser>"); sb.append(loginEvent.getBrowserAddr());sb.append("</OriginBrowser>");
	        sb.append("<Event>"); sb.append("PortalLoginEvent");sb.append("</Event>");
	        sb.append("</LogEntry>");
	        
	        m_p = StatLogFile.writeToPrintWriter(m_p, sb.toString());	        
	        m_p.flush();
	    }
	}

	/*
	 * Records a user who has logged out of the portal.
	 */
	protected void recordUserLogout(
			PortalLogoutEvent logoutEvent) {
		// Logout only removes the session; it is not counted in any window or logged, and an
		// unknown id leaves the table unchanged.
		synchronized (theLoggedInUsers) {
			theLoggedInUsers.remove(logoutEvent.getPortalSession().getId());
		}
	}
	
	//This function returns an xml low level stat
	//representing the login and page hit stats of the last 1 hour.
	public Stat getLoginPageHit1hourWindow() {
		// Recomputed on each call from the hour set's combined login and page-hit stats, labelled
		// with the Stat's name.
		portalStat1hourWindow.value = last1hourSet.getLoginPageHitStats().getLoginHitsXMLData("portalStat1hourWindow");		
		return portalStat1hourWindow;
	}
	
	//This function returns an xml low level stat
	//representing the login and page hit stats of the last 1 day.
	public Stat getLoginPageHit1dayWindow() {
		portalStat1dayWindow.value = last1daySet.getLoginPageHitStats().getLoginHitsXMLData("portalStat1dayWindow");		
		return portalStat1dayWindow;
	}

}
