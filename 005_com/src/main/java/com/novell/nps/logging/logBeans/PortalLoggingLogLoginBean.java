/*
 * Writes an XML-like LogEntry for each portal login and logout to a shared PrintWriter. The
 * constructor registers the bean for both event types, and onPortalEvent sends each event to a
 * record step and a write step. A per-instance table keyed by portal session id holds the user
 * name and login time until logout, so the logout entry can carry both. The log file name and
 * writer are static, so all instances share them and each init or refreshSettings call replaces
 * them.
 */
package com.novell.nps.logging.logBeans;

import com.novell.emframe.fw.FwUtils;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalLoginEvent;
import com.novell.nps.event.PortalLogoutEvent;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

public class PortalLoggingLogLoginBean extends PortalLogBean implements Serializable {
	
	/**
	 * Maps session id to UserInfo. It is transient, so a deserialized bean holds null here until
	 * init runs again.
	 */
	private transient Hashtable loggedInUsers;
	private static String m_sFile = "PortalLog.xml";
	private static File m_fLog = null;
	private static PrintWriter m_p = null;

    public PortalLoggingLogLoginBean() {
        init();
    }
    
    /**
     * Called by the constructor; calling it again makes a new, empty session table and calls
     * registerEventListener once more.
     */
    public void init() {
       //register for portal events
        PortalEventManager.registerEventListener(this, PortalLoginEvents);
        loggedInUsers = new Hashtable();
        
        super.init();
        
        m_sFile = getLogFile();
        m_p = getPrintWriter(m_sFile);
    }   

    /**
     * Reopens the writer without touching the listener registration or the session table, so
     * logins already tracked still get durations.
     */
    public void refreshSettings() {
        super.init();
        
        m_sFile = getLogFile();
        m_p = getPrintWriter(m_sFile);          
    }    
    
    public void shutdown() {    
        //unregister for login events to clean up.
        PortalEventManager.unRegisterEventListener(this, PortalLoginEvents);
    } 
    
    protected void writeLoginEvent(PortalLoginEvent loginEvent) {
    	Date dt = new Date();
    	Long currentDate = (new Long(dt.getTime()));
    	String currentDateString = currentDate.toString();
    	// Style 3 is DateFormat.SHORT for the date and 2 is MEDIUM for the time; DateLong holds
    	// the same instant as epoch milliseconds.
    	DateFormat df = DateFormat.getDateTimeInstance(3, 2);
    		if (m_p != null) {
    			StringBuffer sb = new StringBuffer();
    			sb.append("<LogEntry>");
    			sb.append("<DateString>");
    			sb.append(df.format(dt));
    			sb.append("</DateString>");
    			sb.append("<DateLong>");
    			sb.append(currentDateString);
    			sb.append("</DateLong>");
    			sb.append("<UserName>");
    			sb.append(loginEvent.getUserName());
    			sb.append("</UserName>");
    			sb.append("<Event>");
    			sb.append("PortalLoginEvent");
    			sb.append("</Event>");
    			sb.append("</LogEntry>");
    			
    			writeToPrintWriter(m_p, sb.toString());
    			m_p.flush();
        	}
    }

    protected void writeLogoutEvent(PortalLogoutEvent logoutEvent) {
    	Date dt = new Date();
    	Long currentDate = (new Long(dt.getTime()));
    	String currentDateString = currentDate.toString();
    	DateFormat df = DateFormat.getDateTimeInstance(3, 2);
    	// Used when no login was recorded for this session id, for example when the bean started
    	// after the user logged in; the entry then shows unknown and 0.
    	long timeLoggedIn=0;
    	String userName = "unknown";
    	
    	UserInfo usrinf;
    	
		usrinf = (UserInfo)loggedInUsers.get(logoutEvent.getPortalSession().getId());
		if(usrinf!=null) {
			Date logindt = usrinf.loginTime;
			//determine how long a user is logged in for
			long loginDate = logindt.getTime();
			// Milliseconds: a login at 1,000,000 and a logout at 1,600,000 give 600000, which is
			// ten minutes.
			timeLoggedIn = currentDate.longValue() - loginDate;
			userName = usrinf.userName;
			
		}
		
    		if (m_p != null) {
    			StringBuffer sb = new StringBuffer();
    			sb.append("<LogEntry>");
    			sb.append("<DateString>");
    			sb.append(df.format(dt));
    			sb.append("</DateString>");
    			sb.append("<DateLong>");
    			sb.append(currentDateString);
    			sb.append("</DateLong>");
    			sb.append("<UserName>");
    			sb.append(userName);
    			sb.append("</UserName>");
    			sb.append("<Event>");
    			sb.append("PortalLogoutEvent");
    			sb.append("</Event>");
    			sb.append("<LoginDuration>");
    			sb.append(timeLoggedIn);
    			sb.append("</LoginDuration>");
    			sb.append("</LogEntry>");
    			
    			writeToPrintWriter(m_p, sb.toString());
    			m_p.flush();
        	}
    }
       
    class UserInfo
	{
    	String userName;
    	Date loginTime;
    	
    	UserInfo(String user, Date lgnTime) {
    		userName = user;
    		loginTime = lgnTime;
    	}
	}
    
    /**
     * Record who logged in
     * @param loginEvent
     */
    protected void recordUserLogin(PortalLoginEvent loginEvent) {
    	synchronized(loggedInUsers) {
    		// Keyed by session id, so a second login on the same session replaces the earlier name
    		// and time.
    		loggedInUsers.put(loginEvent.getPortalSession().getId(), new UserInfo(loginEvent.getUserName(), FwUtils.getLoginTime(loginEvent.getPortalSession())));
    	}
    }
    
    /**
     * Record who logged out
     * @param logoutEvent
     */
    protected void recordUserLogout(PortalLogoutEvent logoutEvent) {
    	synchronized(loggedInUsers) {
    		loggedInUsers.remove(logoutEvent.getPortalSession().getId());
    	}
    }
    
	public void onPortalEvent(PortalEvent event) {
		if (event instanceof PortalLoginEvent)
        {
			recordUserLogin((PortalLoginEvent)event);            
            writeLoginEvent((PortalLoginEvent)event);
        }
		else if (event instanceof PortalLogoutEvent) {
			// Written before the record is removed because the write looks up the stored entry;
			// the reverse order would log unknown and 0.
			writeLogoutEvent((PortalLogoutEvent)event);
			recordUserLogout((PortalLogoutEvent)event);
		}
	}
	
	private static String[] PortalLoginEvents = new String[] {
        "com.novell.nps.event.PortalLoginEvent",
        "com.novell.nps.event.PortalLogoutEvent"
    };   
}
