/*
 * Collects portal usage statistics by listening to portal events and keeping them in static state
 * shared by every instance: logged-in sessions, sessions seen in requests, the startup timestamp,
 * and running averages of request time. onPortalEvent routes each event to a record method. A
 * request-begin event stores a start time and an access count on the session. The matching
 * request-end event turns these into the session's last and average request time, then folds the
 * session average into a portal-wide average and count. Static getters read this state, and the
 * uptime methods derive elapsed time from the startup event.
 */
package com.novell.nps.statistics;

import com.novell.nps.event.GetDataBeginEvent;
import com.novell.nps.event.GetDataEndEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalLoginEvent;
import com.novell.nps.event.PortalLogoutEvent;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.event.PortalStartupEvent;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.sessionManager.PortalSessionTimeoutEvent;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class StatsManager
implements PortalEventListener
{
  public StatsManager()
  {
    // Subscribes this instance to the event types named in myEvents, then publishes the remote
    // statistics reader over RMI.
    PortalEventManager.registerEventListener(this, myEvents);

    StatsReaderImpl.init();
  }

  /**
   * @see PortalEventListener#onPortalEvent()
   */
  public void onPortalEvent( final PortalEvent event )
  {
    final Date ts = new Date(event.getTimeStamp());
    ts.getTime();

    // Branches are tested in order with instanceof, so an event matching more than one type takes
    // the first branch; begin-of-data events are accepted but record nothing.
    if (event instanceof GetDataBeginEvent)
    {
    }
    else if (event instanceof GetDataEndEvent)
    {
      recordGetDataEndEvent((GetDataEndEvent)event);
    }
    else if (event instanceof PortalRequestBeginEvent)
    {
      recordPortalRequestBeginEvent((PortalRequestBeginEvent)event);
    }
    else if (event instanceof PortalRequestEndEvent)
    {
      recordPortalRequestEndEvent((PortalRequestEndEvent)event);
    }
    else if (event instanceof PortalLoginEvent)
    {
      recordUserLogin((PortalLoginEvent)event);
    }
    else if (event instanceof PortalLogoutEvent)
    {
      recordUserLogout((PortalLogoutEvent)event);
    }
    else if (event instanceof PortalStartupEvent)
    {
      // Kept as raw epoch milliseconds; getPortalUptime subtracts it from the current time.
      portalStartupTime = event.getTimeStamp();
    }
    else if (event instanceof PortalSessionTimeoutEvent)
    {
      recordSessionTimeout((PortalSessionTimeoutEvent)event);
    }
  }

  protected void recordGetDataEndEvent( GetDataEndEvent getDataEndEvent )
  {
  }

  protected void recordPortalRequestBeginEvent( final PortalRequestBeginEvent event )
  {
    if (event != null)
    {
      // Get the current session
      PortalSession session = event.getSession();
      if (session != null)
      {
        // Set the time at which this portal access began
        session.setAttribute(BEGIN_ACCESS_TIME, new Long(event.getTimeStamp()));
        
        // Increment the number of times this client has accessed the portal
        Integer numOfAccessesInt = (Integer) session.getAttribute(NUM_OF_ACCESSES); 
        // A session with no counter yet starts from 0, so its first request stores 1.
        int numOfAccesses = 0;
        if (numOfAccessesInt != null)
        {
          numOfAccesses = numOfAccessesInt.intValue();
        }
        numOfAccesses++;
        session.setAttribute(NUM_OF_ACCESSES, new Integer(numOfAccesses));

        // Store the session in the portal sessions hashtable
        synchronized (portalSessions)
        {
        	// Keyed by session id, so repeated requests on one session replace the entry instead
        	// of adding one; getAveragePortalAccessTimes reads this table and recordSessionTimeout
        	// removes from it.
        	portalSessions.put(event.getSession().getId(), session);
        }
      }
    }
  }

  /**
   * Turns the time since the stored begin time into the session's last request time and updates
   * its running average; nothing is recorded when the session lacks a begin time or an access
   * count.
   */
  protected void recordPortalRequestEndEvent( final PortalRequestEndEvent event )
  {
    if (event != null)
    {
      // Get the current session
      PortalSession session = event.getSession();
      if (session != null)
      {
        // Get the last access time
        Long beginRequestTime = (Long) session.getAttribute(BEGIN_ACCESS_TIME); 
        if (beginRequestTime != null)
        {
          // Compute and set the last access time
          long lastAccessTime = event.getTimeStamp() - beginRequestTime.longValue(); 
          session.setAttribute(LAST_ACCESS_TIME, new Long(lastAccessTime));
          
          // Compute and set the average access time
          Integer numOfAccessesInt = (Integer) session.getAttribute(NUM_OF_ACCESSES);
          if (numOfAccessesInt != null)
          {
            int numOfAccesses = numOfAccessesInt.intValue();
            Long aveAccessTimeLong = (Long) session.getAttribute(AVE_ACCESS_TIME);
            long aveAccessTime = 0l;
            if (aveAccessTimeLong != null)
            {
              aveAccessTime = aveAccessTimeLong.longValue();
            }
            // Running mean: the old average weighted by the earlier request count, plus the new
            // duration, divided by the count; e.g. old average 100, count 3, duration 130 gives
            // (100*2+130)/3 = 110. The count already includes this request because the begin event
            // incremented it, and integer division drops any remainder.
            aveAccessTime = ((aveAccessTime * (numOfAccesses - 1)) + lastAccessTime) / numOfAccesses;
            session.setAttribute(AVE_ACCESS_TIME, new Long(aveAccessTime));
            
            // Compute the average portal access time
            recordPortalAccess(aveAccessTime);
          }
        }
      }
    }
  }

  /**
   * Counts one more portal access and folds the given session average into the portal-wide running
   * mean with the same weighted formula used per session.
   */
  protected void recordPortalAccess( long sessionAveAccessTime )
  {
    int accessCount = 0;
  	
    synchronized (StatsManager.class)
    {
      if (portalAccessCount != null)
      {
        accessCount = portalAccessCount.intValue();
      }
    	accessCount++;
      portalAccessCount = new Integer(accessCount);
    }

    synchronized (StatsManager.class)
    {
      long aveAccessTime = 0;
      if (avePortalAccessTime != null)
      {
        aveAccessTime = avePortalAccessTime.longValue(); 
      }
      // accessCount comes from the first block; with a count of 1 the old average is multiplied by
      // zero, so the first call sets the average to the passed value.
      aveAccessTime = ((aveAccessTime * (accessCount - 1)) + sessionAveAccessTime) / accessCount;
      avePortalAccessTime = new Long(aveAccessTime);
    }
  }
  
  /**
   * Returns 0 until a request-end event has been recorded.
   */
  public static long getAveragePortalAccessTime()
  {
    long aveAccessTime = 0;
    synchronized (StatsManager.class)
    {
      if (avePortalAccessTime != null)
      {
      	aveAccessTime = avePortalAccessTime.longValue();
      }
    }
    return aveAccessTime;
  }
  
  public static int getPortalAccessCount()
  {
    int accessCount = 0;
    synchronized (StatsManager.class)
    {
      if (portalAccessCount != null)
      {
    	  accessCount = portalAccessCount.intValue();
      }
    }
    return accessCount;
  }
  
  /**
   * Builds a Vector of two-element String arrays, the user name and then that session's average
   * request time in milliseconds; a session with no average yet, or an average of exactly 0, is
   * reported as "Unknown". The table is walked under the portalSessions lock.
   */
  public static Collection getAveragePortalAccessTimes()
  {
  	Vector aveAccessTimes = new Vector();
  	synchronized (portalSessions)
  	{
    	Enumeration e = portalSessions.elements();
    	while (e.hasMoreElements())
    	{
    		PortalSession session = (PortalSession)e.nextElement();
    		if (session != null)
    		{
    			String[] info = {session.getUserName(), ""};
    			
  				Long aveAccessTimeLong = (Long) session.getAttribute(AVE_ACCESS_TIME);
          long aveAccessTime = 0;
          if (aveAccessTimeLong != null)
          {
          	aveAccessTime = aveAccessTimeLong.longValue();
          }
          if (aveAccessTime != 0L)
          {
          	info[1] = String.valueOf(aveAccessTime); 
          }
          else
          {
          	info[1] = "Unknown";
          }
          
          aveAccessTimes.addElement(info);
    		}
    	}
    	return aveAccessTimes;
  	}
  }
  
  /**
   * Keyed by session id, so a second login on the same session replaces the earlier entry; logout
   * removes by the same key.
   */
  protected void recordUserLogin( final PortalLoginEvent loginEvent )
  {
    synchronized (loggedInUsers)
    {
      loggedInUsers.put(loginEvent.getPortalSession().getId(), loginEvent.getPortalSession());
    }
  }

  protected void recordUserLogout( final PortalLogoutEvent logoutEvent )
  {
    synchronized (loggedInUsers)
    {
      loggedInUsers.remove(logoutEvent.getPortalSession().getId()) ;
    } 
  }
  
  public static int getLoggedInUsersCount()
  {
  	int size = 0;
  	synchronized (loggedInUsers)
  	{
  		size = loggedInUsers.size();
  	}
  	return size;
  }
  
  public static Collection getLoggedInUsers()
  {
    synchronized (loggedInUsers)
    {
      // Returns the Hashtable's values view, not a copy, so it reflects later logins and logouts.
      return loggedInUsers.values();
    } 
  }

  public static long getPortalUptime()
  {
    // Until a startup event is received portalStartupTime is 0, so this returns the current epoch
    // milliseconds.
    long uptime = System.currentTimeMillis() - portalStartupTime;
    return uptime;
  }
  
  /**
   * Formats uptime as days:hours:minutes:seconds, padding each part to at least two digits; e.g.
   * 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second, printed as
   * "01:01:01:01". Days of 100 or more print with all their digits.
   */
  public static String getPortalUptimeString()
  {
    long portalUptime = getPortalUptime();
    // Leftover milliseconds are dropped by the first division by 1000.
    long days = ((portalUptime/1000)/60/60/24);
    long hours = (portalUptime/1000)/60/60%24;
    long minutes = (portalUptime/1000)/60%60;
    long seconds = (portalUptime/1000)%60;
    
    String daysStr = String.valueOf(days);
    String hoursStr = String.valueOf(hours);
    String minutesStr = String.valueOf(minutes);
    String secondsStr = String.valueOf(seconds);
    
    if (daysStr.length() == 1)
    {
      daysStr = "0" + daysStr;
    }
    if (hoursStr.length() == 1)
    {
      hoursStr = "0" + hoursStr;
    }
    if (minutesStr.length() == 1)
    {
      minutesStr = "0" + minutesStr;
    }
    if (secondsStr.length() == 1)
    {
      secondsStr = "0" + secondsStr;
    }
    
    StringBuffer sb = new StringBuffer();
    sb.append(daysStr);
    sb.append(":");
    sb.append(hoursStr); 
    sb.append(":");
    sb.append(minutesStr); 
    sb.append(":");
    sb.append(secondsStr);
    
    return sb.toString();
  }

  /**
   * Drops the session from the table read by getAveragePortalAccessTimes; the logged-in users
   * table is left unchanged.
   */
  protected void recordSessionTimeout( final PortalSessionTimeoutEvent event )
  {
  	portalSessions.remove(event.getSession().getId());
  }

  /**
   * Class names passed to PortalEventManager.registerEventListener in the constructor.
   */
  public static final String[] myEvents =
  {
    PortalLoginEvent.class.getName(),
    PortalLogoutEvent.class.getName(),
    PortalStartupEvent.class.getName(),
    GetDataBeginEvent.class.getName(),
    GetDataEndEvent.class.getName(),
    PortalRequestBeginEvent.class.getName(),
    PortalRequestEndEvent.class.getName()
  };

  private static long portalStartupTime = 0L;

  private static final String DT = "StatsManager";
  
  private static Hashtable loggedInUsers = new Hashtable();
  private static Hashtable portalSessions = new Hashtable();
  private static Long avePortalAccessTime = new Long(0L);
  private static Integer portalAccessCount = new Integer(0);
  /**
   * Session attribute keys under which per-session request statistics are stored and read back.
   */
  private static final String BEGIN_ACCESS_TIME = "System.BeginAccessTime";
  private static final String LAST_ACCESS_TIME = "System.LastAccessTime";
  private static final String AVE_ACCESS_TIME = "System.AverageAccessTime";
  private static final String NUM_OF_ACCESSES = "System.NumOfAccesses";
}
