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

/*
 * Class: PortalLoggedInUserStatBean - hold all the stat bean methods
 * that pertain to logged in users, gadget hits and page hits.
 * Logins and hits are also written as XML entries to the stat log file.
 */

public class PortalLoggedInUserStatBean extends StatBean implements PortalEventListener {
    
	private static String m_sFile="portalstatlog.xml";
	private StatLogFile StatsFile = new StatLogFile();
	private static File m_fLog = null;
	private static PrintWriter m_p = null;
	
	/**
	 * Constructor - initialize Stat Object default values
	 * and open the stat log file.
	 */
    public PortalLoggedInUserStatBean() {
		super();
		init();
		// The log file name and writer are static and are replaced by every new instance, so the
		// last bean constructed decides where all instances write.
		m_sFile = StatsFile.getLogFile();
		m_p = StatLogFile.getPrintWriter(m_sFile);
    }
    
	/**
	 * Method: init() - make any necessary initialization as well
	 * as registering callbacks with the event manager.
	 */
    public void init() {
        
        // register for events of interest.
        PortalEventManager.registerEventListener(this, "com.novell.nps.event.PortalLogoutEvent");
        PortalEventManager.registerEventListener(this, "com.novell.nps.event.PortalLoginEvent");
        
        PortalEventManager.registerEventListener(this, "com.novell.nps.event.GadgetHitGadgetEvent");
        PortalEventManager.registerEventListener(this, "com.novell.nps.event.GadgetHitSchemeEvent");
        
        loggedInUsersCount = new Stat("loggedInUsersCount", new Integer(0));
        loggedInUsers = new Stat("loggedInUsers", new Hashtable());
        portalStat1hourWindow = new Stat("portalStat1hourWindow", new String());
        portalStat1dayWindow = new Stat("portalStat1dayWindow", new String());
        

    }
    
	/**
	 * Method: shutdown() - undo any of the initialization as well
	 * as unregistering callbacks with the event manager.
	 */
    public void shutdown() {
        
        //unregister for events of interest.
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.PortalLogoutEvent");
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.PortalLoginEvent");
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.GadgetHitGadgetEvent");
        PortalEventManager.unRegisterEventListener(this, "com.novell.nps.event.GadgetHitSchemeEvent");

    }
    
    /**
	 * loggedInUsersCount holds the number of users logged into the portal.
	 */
    protected Stat loggedInUsersCount = null;
    
    /**
	 * loggedInUsers holds the sessions of the users logged into the portal.
	 */
    protected Stat loggedInUsers = null;
    
    /**
     * Initial capacity of the hashtable for logged in users.
     */
    protected static int hashTableSize = 20;
    
    /**
     * the growth threshold for the hash table of logged in users.
     * 0.75 == 75%
     */
    
    protected static float hashTableGrowThreshold = 0.75f;
    
    /**
     * Keyed by session id, so a repeated login from the same session replaces its entry instead of
     * adding a second one.
     */
    protected Hashtable theLoggedInUsers = new Hashtable(hashTableSize,hashTableGrowThreshold);
    
    /**
	 * portalStat1hourWindow and portalStat1dayWindow keep track of the
     * logins and hits over the last hour and the last day.
	 */
  
    protected static Stat portalStat1hourWindow = null;
     
    protected static Stat portalStat1dayWindow = null;
    
    /**
     * Method returns the number of users that are logged into the portal.
     * 
     * Returns a Stat holding the number of users that have logged into
     * the portal.
     */

    public Stat getLoggedInUsersCount(){
        // Locks loggedInUsers, while the login and logout handlers lock theLoggedInUsers; size()
        // is synchronized on the Hashtable itself, which keeps the read consistent.
        synchronized(this.loggedInUsers){
            loggedInUsersCount.value = new Integer(theLoggedInUsers.size());
        }
        return loggedInUsersCount;
    }
    
    
    /**
     * Returned Hashtable is of PortalSessions.
     * The keyset is Strings which are the session Ids of the sessions in the 
     * hashtable value
     */
    public Stat getLoggedInUsers(){
        synchronized(this.theLoggedInUsers){
            // Hands out the live table rather than a copy, so later logins and logouts are visible
            // through the returned Stat.
            loggedInUsers.value = this.theLoggedInUsers;
        }
        return loggedInUsers;
    }
    
    
    /**
     * Method accepts and handles all portal events (one way)
     * 
     */
    public void onPortalEvent(PortalEvent event) {
        
        
        // record the event in the relavant data structures.
        // This method is called by an event dispatch thread,
        // so keep it as tight and as fast as necessary not to
        // slow down the system.
        
        if (event instanceof PortalLoginEvent){
            recordUserLogin((PortalLoginEvent)event);
        }else if (event instanceof PortalLogoutEvent){
            recordUserLogout((PortalLogoutEvent)event);
        }else if (event instanceof GadgetHitGadgetEvent){
            recordGadgetHit((GadgetHitGadgetEvent)event);
        }else  if (event instanceof GadgetHitSchemeEvent){
        	recordSchemeHit((GadgetHitSchemeEvent)event);
        }
    }
    
    /**
     * Specific Event handler for the GadgetHitGadgetEvent class events
     * 
     */
    protected void recordGadgetHit(GadgetHitGadgetEvent gadgetHitEvent){
        
    	Date dt = new Date();
    	Long currentDate = new Long(dt.getTime());
    	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT ,DateFormat.MEDIUM);
    	
        // update last hour set
        if ( (null == this.current1hrWindow) || (this.current1hrWindow.isExpired()) ) {
            this.current1hrWindow = new StatWindow();
            this.last1hourSet.update(current1hrWindow);
        }
        this.current1hrWindow.incGadgetHits();
        
        // update last day set
          if ( (null == this.current1dayWindow) || (this.current1dayWindow.isExpired()) ) {
            // Each day-set window spans one hour (1000*60*60 ms), while the hour-set windows use
            // the StatWindow default span.
            this.current1dayWindow = new StatWindow(1000*60*60);
            this.last1daySet.update(current1dayWindow);
        }
        this.current1dayWindow.incGadgetHits();
        
        // Hits are still counted in the windows when no log writer could be opened; only the file
        // entry is skipped.
        if (m_p != null)
        {
        StringBuffer sb = new StringBuffer();
		 sb.append("<LogEntry>");
		 sb.append("<DateString>");
		 sb.append(df.format(dt));
		 sb.append("</DateString>");
		 sb.append("<UserName>");
		 sb.append(gadgetHitEvent.getUserName());
		 sb.append("</UserName>");
		 sb.append("<GadgetAssingmentName>");
		 // Values are appended unescaped, so a name containing XML markup characters ends up
		 // verbatim inside the entry.
		 sb.append(gadgetHitEvent.getAssignment().getAssignmentName());
		 sb.append("</GadgetAssingmentName>");
		 sb.append("<GadgetAssingmentDN>");
		 sb.append(gadgetHitEvent.getAssignment().getGadgetDN());
		 sb.append("</GadgetAssingmentDN>");
		 sb.append("<Service>");
		 sb.append(gadgetHitEvent.getAssignment().getServiceName());
		 sb.append("</Service>");
		 sb.append("<Event>");
		 sb.append("GadgetHitEvent");
		 sb.append("</Event>");
		 sb.append("</LogEntry>");
		 // The writer returned by the log file helper replaces the static one, so it may be a
		 // reopened stream.
		 m_p = StatLogFile.writeToPrintWriter(m_p, sb.toString());
		 m_p.flush();
         }
        
    }

    /**
     * Specific Event handler for the GadgetHitSchemeEvent class events
     * 
     */
    protected void recordSchemeHit(GadgetHitSchemeEvent gadgetHitSchemeEvent)
    {
    
    	Date dt = new Date();
    	Long currentDate = new Long(dt.getTime());
    	DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT ,DateFormat.MEDIUM);
    	
        // update last hour set
        if ( (null == this.current1hrWindow) || (this.current1hrWindow.isExpired()) ) {
            this.current1hrWindow = new StatWindow();
            this.last1hourSet.update(current1hrWindow);
        }
        this.current1hrWindow.incPageHits();
        
        // update last day set
          if ( (null == this.current1dayWindow) || (this.current1dayWindow.isExpired()) ) {
            this.current1dayWindow = new StatWindow(1000*60*60);
            this.last1daySet.update(current1dayWindow);
        }
        this.current1dayWindow.incPageHits();
        
        //write hit to xml file
        if (m_p != null)
        {
        StringBuffer sb = new StringBuffer();
		 sb.append("<LogEntry>");
		 sb.append("<DateString>");
		 sb.append(df.format(dt));
		 sb.append("</DateString>");
		 sb.append("<UserName>");
		 sb.append(gadgetHitSchemeEvent.getUserName());
		 sb.append("</UserName>");
		 sb.append("<GadgetAssingmentName>");
		 sb.append(gadgetHitSchemeEvent.getAssignment().getAssignmentName());
		 sb.append("</GadgetAssingmentName>");
		 sb.append("<GadgetAssingmentDN>");
		 sb.append(gadgetHitSchemeEvent.getAssignment().getGadgetDN());
		 sb.append("</GadgetAssingmentDN>");
	  	 sb.append("<PageName>");
	  	 sb.append(gadgetHitSchemeEvent.getAssignment().getScheme().getName());
	  	 sb.append("</PageName>");
		 sb.append("<Service>");
		 sb.append(gadgetHitSchemeEvent.getAssignment().getServiceName());
		 sb.append("</Service>");
		 sb.append("<Event>");
		 sb.append("SchemeHitEvent");
		 sb.append("</Event>");
		 sb.append("</LogEntry>");
		 m_p=StatLogFile.writeToPrintWriter(m_p, sb.toString());
		 m_p.flush();
         }
    }
    
    
    
    /**
     * Specific Event handler for the PortalLoginEvent class events
     * 
     */
    protected void recordUserLogin(PortalLoginEvent loginEvent){
        // add the loginID to the collection
        synchronized(this.theLoggedInUsers){
            // The window counts are updated outside this lock, so they are guarded only by the
            // thread calling the handler.
            this.theLoggedInUsers.put(loginEvent.getPortalSession().getId(), loginEvent.getPortalSession());
        }
        
        // update last hour set
          if ( (null == this.current1hrWindow) || (this.current1hrWindow.isExpired()) ) {
            this.current1hrWindow = new StatWindow();
            this.last1hourSet.update(current1hrWindow);
        }
        this.current1hrWindow.incLogins();
        
        // update last day set
          if ( (null == this.current1dayWindow) || (this.current1dayWindow.isExpired()) ) {
            this.current1dayWindow = new StatWindow(1000*60*60);
            this.last1daySet.update(current1dayWindow);
        }
        this.current1dayWindow.incLogins();
        //write event to xml file
        
        Date dt = new Date();
        Long currentDate = new Long(dt.getTime());
        String currentDateString = currentDate.toString();
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT ,DateFormat.MEDIUM);
        
        if (m_p != null)
        {
        StringBuffer sb = new StringBuffer();
		 sb.append("<LogEntry>");
		 sb.append("<DateString>"); 
		 sb.append(df.format(dt));
		 sb.append("</DateString>");
		 sb.append("<UserName>"); 
		 sb.append(loginEvent.getPortalSession().getUserName());
		 sb.append("</UserName>");
		 sb.append("<OriginServerID>");
		 sb.append(loginEvent.getOriginServerID());
		 sb.append("</OriginServerID>");
		 sb.append("<OriginBrowser>");
		 sb.append(loginEvent.getBrowserAddr());
		 sb.append("</OriginBrowser>");
		 sb.append("<Event>");
		 sb.append("PortalLoginEvent");
		 sb.append("</Event>");
		 sb.append("</LogEntry>");
		 m_p = StatLogFile.writeToPrintWriter(m_p, sb.toString());
		 m_p.flush();
         }
        
    }
    
    /**
     * Specific Event handler for the PortalLogoutEvent class events.
     * 
     */
    protected void recordUserLogout(PortalLogoutEvent logoutEvent){
        // remove the loginID from the collection
        synchronized(this.theLoggedInUsers){
            // Logout changes only the table of logged-in users; it does not count in the windows
            // or write a log entry.
            this.theLoggedInUsers.remove(logoutEvent.getPortalSession().getId());
        }
        
        
    }
   
    public Stat getLoginPageHit1hourWindow(){
        portalStat1hourWindow.value = this.last1hourSet.getLoginPageHitStats().getLoginHitsXMLData("portalStat1hourWindow");
        return portalStat1hourWindow;
    }
    
    public Stat getLoginPageHit1dayWindow(){
        portalStat1dayWindow.value = this.last1daySet.getLoginPageHitStats().getLoginHitsXMLData("portalStat1dayWindow");
        return portalStat1dayWindow;
    }
    
    private StatWindow current1hrWindow;
    private StatWindow current1dayWindow;
    private StatWindowSet last1hourSet = new StatWindowSet(1000 * 60 * 60);
    /**
     * 1000L forces long arithmetic, so the daily span of 86,400,000 ms does not depend on int
     * range.
     */
    private StatWindowSet last1daySet = new StatWindowSet(1000L * 60 * 60 * 24);
 
}
