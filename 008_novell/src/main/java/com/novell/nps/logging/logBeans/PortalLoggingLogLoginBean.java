/*
 * Logs portal login and logout events as XML LogEntry records and tracks open sessions so it can
 * report how long each one lasted. init registers for both event classes, creates the session
 * table, runs the base initializer and opens the shared static log writer. On login, onPortalEvent
 * first stores the user name and login time under the session id, then writes the entry. On logout
 * it writes the entry, computing the duration from the stored record, and only then removes the
 * record.
 */
package com.novell.nps.logging.logBeans;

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

/**
 * Listens for portal login and logout events and writes them as XML entries
 * to the portal log file, including the login duration on logout.
 */
public class PortalLoggingLogLoginBean extends PortalLogBean implements Serializable
{
    /**
     * Maps a portal session id to a UserInfo. Because it is transient, it is not written when the
     * bean is serialized; it is created in init.
     */
    private transient Hashtable loggedInUsers ;

    private static String logFileName = "PortalLog.xml" ;
    private static File logFile = null ;
    /**
     * Shared by every instance of this class. init and refreshSettings reassign it, and while it
     * is null, entries are not written.
     */
    private static PrintWriter logWriter = null ;

    public PortalLoggingLogLoginBean()
    {
        init() ;
    }
	
    public void init()
    {
        //Register for Portal Login and Logout Events
        PortalEventManager.registerEventListener(this, PortalLoginEvents) ;
	
        //Login info keyed by portal session id
        loggedInUsers = new Hashtable() ;

        //Run the base class initializer
        super.init() ;
	
        //Store the log file name
        logFileName = getLogFile() ;
	
        //Now obtain the handle to the portal log file
        logWriter = PortalLogBean.getPrintWriter(logFileName) ;
    }

    /**
     * Reopens the writer and rereads the file name, but keeps both the listener registration and
     * the session table.
     */
    public void refreshSettings()
    {
        //Run the base class initializer
        super.init() ;

        //Store the log file name
        logFileName = getLogFile() ;

        //Now obtain the handle to the portal log file
        logWriter = PortalLogBean.getPrintWriter(logFileName) ;
    }

    /**
     * Only stops event delivery; recorded logins stay in the table.
     */
    public void shutdown()
    {
        PortalEventManager.unRegisterEventListener(this, PortalLoginEvents) ;
    }

    /**
     * Writes a log entry for a login event
     * @param loginEvent
     */
    protected void writeLoginEvent(PortalLoginEvent loginEvent)
    {
        Date dt = new Date() ;
        Long currentDate = new Long(dt.getTime()) ;
        String currentDateString = currentDate.toString() ;
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

        if (logWriter != null)
        {
            //Write out the event information
            StringBuffer sb = new StringBuffer() ;
            sb.append("<LogEntry>");
            sb.append("<DateString>");
            sb.append(df.format(dt));
            sb.append("</DateString>") ;
            sb.append("<DateLong>") ;
            sb.append(currentDateString) ;
            sb.append("</DateLong>") ;
            sb.append("<UserName>") ;
            // The name here is read from the event's portal session, whereas recordUserLogin
            // stores the name taken from the event itself.
            sb.append(loginEvent.getPortalSession().getUserName()) ;
            sb.append("</UserName>") ;
            sb.append("<Event>") ;
            sb.append("PortalLoginEvent") ;
            sb.append("</Event>") ;
            sb.append("</LogEntry>");
			
            //Finally we get our str buf and print to the writer
            PortalLogBean.writeToPrintWriter(logWriter, sb.toString()) ;
            logWriter.flush() ;
        }
    }

    /**
     * Writes a log entry for a logout event
     * @param logoutEvent
     */
    protected void writeLogoutEvent(PortalLogoutEvent logoutEvent)
    {
        Date dt = new Date() ;
	
        //Store the "Current Time" as a long value
        Long currentDate = new Long(dt.getTime()) ;
        String currentDateString = currentDate.toString() ;

        //Short date and medium time style in the default locale
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

        //Get information about this user from our hashtable
        UserInfo usrinf = (UserInfo) loggedInUsers.get(logoutEvent.getPortalSession().getId()) ;

        //Was this user found
        long timeLoggedIn = 0 ;
        // Defaults written when no login was recorded for the session: the user is unknown and the
        // duration is 0.
        String userName = "unknown" ;
		
        if (usrinf != null)
        {
            //User found , calculate their login duration
            Date logindt = (Date) usrinf.loginTime ;
            long loginDate = logindt.getTime() ;

            //And caluculate the logged in duration
            timeLoggedIn = currentDate.longValue() - loginDate ;

            //Extract the user name from the object
            userName = usrinf.userName;
        }

        if (logWriter != null)
        {
            //Write out the event information
            StringBuffer sb = new StringBuffer() ;
            sb.append("<LogEntry>");
            sb.append("<DateString>");
            sb.append(df.format(dt));
            sb.append("</DateString>") ;
            sb.append("<DateLong>") ;
            sb.append(currentDateString) ;
            sb.append("</DateLong>") ;
            sb.append("<UserName>") ;
            sb.append(userName) ;
            sb.append("</UserName>") ;
            sb.append("<Event>") ;
            sb.append("PortalLogoutEvent") ;
            sb.append("</Event>") ;
            sb.append("<LoginDuration>") ;
            // Written as a plain long. It is 0 both for an unknown session and for a logout in the
            // same millisecond as the login.
            sb.append(timeLoggedIn) ;
            sb.append("</LoginDuration>") ;
            sb.append("</LogEntry>");
			
            //Finally we get our str buf and print to the writer
            PortalLogBean.writeToPrintWriter(logWriter, sb.toString()) ;
            logWriter.flush() ;
        }
    }

    /**
     * Here, inline class in order to associate a user name and a login date
     * together for easy of access when needed by a user logout event
     */
    class UserInfo
    {
        /**
         * The login time comes from the portal session, not from when the event is handled, and
         * the Date reference is kept as given.
         */
        UserInfo(String user, Date lgnTime)
        {
            userName = user ;
            loginTime = lgnTime ;
        }

        String userName ;
        Date loginTime ;
    }

    /**
     * Inserts a record into the hashtable ...
     * @param loginEvent
     */
    protected void recordUserLogin(PortalLoginEvent loginEvent)
    {
        // A second login for the same session id replaces the earlier record.
        synchronized (loggedInUsers)
        {
            loggedInUsers.put(loginEvent.getPortalSession().getId(),
			      new UserInfo(loginEvent.getUserName(), loginEvent.getPortalSession().getLoginTime())) ;
        }
    }

    /**
     * Removes the login record from the hashtable ...
     * @param logoutEvent
     */
    protected void recordUserLogout(PortalLogoutEvent logoutEvent)
    {
        synchronized (loggedInUsers)
        {
            // Removing an id that was never recorded has no effect.
            loggedInUsers.remove(logoutEvent.getPortalSession().getId()) ;
        }
    }

    /**
     * Method which is called whenever a Login/Logout event occurrs
     * @param evnt This is the portal event that was sent by another Portal Subsystem
     */
    public void onPortalEvent(PortalEvent evnt)
    {
        // Login records the session before writing. Logout, below, writes before removing, because
        // writeLogoutEvent needs the stored record to find the name and duration.
        if (evnt instanceof PortalLoginEvent)
        {
            //Save the current login of this user
            recordUserLogin((PortalLoginEvent) evnt) ;

            //Log (the user login to the file)
            writeLoginEvent((PortalLoginEvent) evnt) ;
        }
        else if (evnt instanceof PortalLogoutEvent)
        {
            //Log the user logout to the file
            writeLogoutEvent((PortalLogoutEvent) evnt) ;

            //Delete the current login of this user
            recordUserLogout((PortalLogoutEvent) evnt) ;
        }
    }
    /**
     * Class names the event manager matches. They are set statically before any constructor runs,
     * so init can use them.
     */
    private static String [] PortalLoginEvents = {"com.novell.nps.event.PortalLoginEvent",
						  "com.novell.nps.event.PortalLogoutEvent"} ;
}
