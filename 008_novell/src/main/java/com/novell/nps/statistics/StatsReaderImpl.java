/*
 * Exposes portal statistics over RMI by binding an exported remote object whose calls are answered
 * from StatBroker lookups. getLoggedInUsers reshapes the "loggedInUsers" statistic, a Hashtable of
 * sessions, into rows of user name, login time and last access time.
 */
package com.novell.nps.statistics;

import com.novell.nps.debug.Debug;
import com.novell.nps.rmi.RMIBroker;
import com.novell.nps.sessionManager.PortalSession;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class StatsReaderImpl extends UnicastRemoteObject implements StatsReader
{
  public StatsReaderImpl()
    throws java.rmi.RemoteException
  {
    super();
  }

  public static void init()
  {
    try
    {
      // Binds under the StatsReader interface's class name; any failure is logged and swallowed,
      // so the caller carries on without remote access.
      RMIBroker.rebindRemoteObject( StatsReader.class.getName(), new StatsReaderImpl() );
    }
    catch (Exception e)
    {
      Debug.log(DT, 2, "RMI Unavailable for Stats.");
    }
  }

  /**
   * @see StatsReader#getCurrentStatValue()
   */
  public Object getCurrentStatValue( final String statName )
    throws RemoteException
  {
    return StatBroker.getCurrentStatValue(statName);
  }

  /**
   * @see StatsReader.getLoggedInUsers()
   */
  public Collection getLoggedInUsers()
   throws RemoteException
  {
  	// The value under this name is cast to a Hashtable whose values are PortalSession objects; any
  	// other type makes the cast throw ClassCastException.
  	Object statValue = StatBroker.getCurrentStatValue("loggedInUsers");
    Collection users = ((Hashtable)statValue).values();
    Vector returnVector = null;
    for (Iterator iter = users.iterator(); iter.hasNext();)
    {
      // The Vector is created only once a session is found, so with no logged-in users the method
      // returns null.
      if (returnVector == null)
      {
        returnVector = new Vector();
      }
      PortalSession session = (PortalSession)iter.next();
      Date loginDate = session.getLoginTime();
      // Pattern gives month/day/two-digit year, a 12-hour clock with an AM/PM marker, and the time
      // zone.
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy hh:mm:ss a z");
      String sLoginTime = sdf.format(loginDate);
      Date lastAccessTime = new Date(session.getLastAccessedTime());
      String sLastAccessTime = sdf.format(lastAccessTime);
      String[] userInfo = {session.getUserName(), sLoginTime, sLastAccessTime};
      returnVector.addElement(userInfo);
    }
    return returnVector;
  }

  private static final String DT = StatsReaderImpl.class.getSimpleName();

}
