package com.novell.nps.configManager;

import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;
import java.io.Serializable;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class ConfigManager implements AuthenticationEventListener, Serializable
{

	// inheritance caching
	private static HashMap m_hmInheritCache = null;
	private static Object m_hmInheritCacheSync = new Object();

	// duplicate the cache for the public user
	private static HashMap m_hmPublicInheritCache = new HashMap();
	private static Object m_hmPublicSync = new Object();
	/**
	 * Default cache lifetime of 23 hours in milliseconds: 23 * 60 * 60 * 1000 = 82,800,000.
	 */
	private static long m_lInheritCacheTimeout = 23L * 60L * 60L * 1000L;

    static Object m_syncPublic = new Object();
    
    public static int getIntProperty(String property, int defaultValue) {
		int iValue = defaultValue;
		String value = getProperty(property);
		if (null != value) {
			try {
				iValue = Integer.parseInt(value);
			} catch (NumberFormatException nfe) {
				// A value that is present but not numeric yields -1, not defaultValue. The default
				// applies only when the property is absent.
				iValue = -1;
			}
		}
		return iValue;
	}

	public static String[] getProperties(String property) {
		Vector values = new Vector();
		String value = getProperty(property);
		if( value != null ) {
			// StringTokenizer skips empty tokens, so "a,,b" gives {"a", "b"}.
			StringTokenizer parser = new StringTokenizer(value, ",");
			while( parser.hasMoreTokens() )
				values.addElement(parser.nextToken());
		}
		
		String[] valuesArray = null;
		// Returns null rather than an empty array when the property is absent or holds only
		// commas.
		if( values.size() > 0 ) {
			valuesArray = new String[values.size()];
			values.toArray(valuesArray);
		}

		return valuesArray;
	}
	
    
  /**
   * Get the inheritance from the static cache if possible.
   * If it isn't there, then get it out of LDAP and put the resulting
   * object in the cache.
   *
   * @param pc the current LDAP connections
   * @param sObjectDN the LDAP object to read from
   * @param sUserFilterString the user filter string
   * @return a new instance of the inheritance object
   */
  private static Inheritance getCachedInheritance(PortalSession session,
                                                  PortalConnection pc,
                                                  String sPortalGUID,
                                                  String sObjectDN,
                                                  String sUserFilterString)
  {
    Inheritance inherit = null;

    // Keys are lower-cased so DNs that differ only in case share one cache entry.
    String sKey = sObjectDN.toLowerCase();
    HashMap hmObjectCache = null;

    // When the outer cache is null, caching is off and every call falls through to a full read.
    if (m_hmInheritCache != null)
    {
      hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
      if (hmObjectCache == null)
      {
        // Checks again under the lock so two threads racing on a new DN do not each install a
        // separate per-object map.
        synchronized (m_hmInheritCacheSync)
        {
          hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
          if (hmObjectCache == null)
          {
            hmObjectCache = new HashMap();
            m_hmInheritCache.put(sKey, hmObjectCache);
          }
        }
      }


      if (sUserFilterString != null && sUserFilterString.length() != 0)
    	  inherit = (Inheritance)hmObjectCache.get(sUserFilterString);
      else {
    	  // Fixed key standing for a null or empty filter string. The same key is used when
    	  // storing and in the fallback lookup.
    	  inherit = (Inheritance)hmObjectCache.get("ConfigManager.Inheritance.NullFilterString");
      }
      
      if (inherit != null)
      {
        /*
         * Check when we last did the read
         */
        long lCurTime = System.currentTimeMillis();
        // The entry is still fresh, so it is returned without touching LDAP.
        if ((lCurTime - inherit.getLastReadTime()) <= m_lInheritCacheTimeout)
        {
          return inherit.copy(); // double copy, but insures data integrity
        }

        /*
         * It has been too long since we last did a read, so we have to check
         * the time stamp to be sure. Synchronize on the object to insure only
         * one thread checks and resets the timestamp
         */
        synchronized(inherit)
        {
          // Another thread may have refreshed the entry while this one waited for the lock.
          if ((lCurTime - inherit.getLastReadTime()) <= m_lInheritCacheTimeout)
          {
            // Some other thread already updated it
            return inherit.copy(); // double copy, but insures data integrity
          }

          // Resetting the read time before leaving the lock makes other threads see a fresh entry
          // and return the cached copy while this thread re-checks LDAP.
          inherit.setLastReadTime(System.currentTimeMillis());
        }

        /*
         * read the object out of LDAP again and see if there are any
         * differences
         */
        int iSize = inherit.getDataSize();
        int iCount = inherit.getRecordCount();
        Inheritance tempInherit = new Inheritance();
        tempInherit.setBaseDirectoryObject(sObjectDN);
        // A lighter read of the object's own configuration. A change is detected only through data
        // size and record count, so an edit that keeps both the same goes unnoticed until a later
        // check.
        tempInherit.readObjectConfig(pc, sPortalGUID, true);

        if (iSize == tempInherit.getDataSize() &&
            iCount == tempInherit.getRecordCount())
        {
          // no change, just return the object we have
          inherit.setLastReadTime(System.currentTimeMillis());
          // The read time is set again after the LDAP check so the next timeout counts from now.
          return inherit.copy(); // double copy, but insures data integrity
        }

        // something has changed, force a complete read of Inheritance
        inherit = tempInherit;
      }
    }

    if (inherit == null)
    {
      inherit = new Inheritance();

      if (Debug.isLoggable (3))
      {
      	StringBuffer sb = new StringBuffer(25 + sObjectDN.length());
      	sb.append ("Reading inheritance for ");	
      	sb.append (sObjectDN);
        Debug.log("ConfigManager", 3, sb.toString() );
      }
 
      inherit.setBaseDirectoryObject(sObjectDN);
    }

    // A full read runs for a new entry and for one whose size or count changed.
    inherit.readAll(pc, sPortalGUID, true, true, true);

    try
    {
      // A failure to add schemes is ignored. The inheritance is still cached and returned if it is
      // valid.
      inherit.addPortalSchemes(session,pc, sUserFilterString);
    }
    catch (PortalDirectoryException ex)
    {
      // eat the error
    }

    if (inherit.isValid())
    {
      if (m_hmInheritCache != null)
      {
        hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
        // Locks the per-object map because other threads may read or write other filter keys of
        // the same DN.
        synchronized (hmObjectCache)
        {

          if(sUserFilterString != null && sUserFilterString.length() != 0)
        	  hmObjectCache.put(sUserFilterString, inherit);
          else {
        	  hmObjectCache.put("ConfigManager.Inheritance.NullFilterString", inherit);
          }
          
        }
        synchronized (m_hmInheritCacheSync)
        {
          m_hmInheritCache.put(sKey, hmObjectCache);
        }
      }
      // Callers always receive a copy, so changes they make never reach the cached object.
      return inherit.copy();
    }

    /*
     * The reading of the Inheritance failed,
     * so fall back to the cached copy, if any.
     */
    inherit = null;

    // If the fresh read was invalid, the last cached copy is served instead.
    if (m_hmInheritCache != null)
    {
      hmObjectCache = (HashMap)m_hmInheritCache.get(sKey);
      if (hmObjectCache != null)
      {
    	  if(sUserFilterString != null && sUserFilterString.length() != 0)
              inherit = (Inheritance)hmObjectCache.get(sUserFilterString);
          else
        	  inherit = (Inheritance)hmObjectCache.get("ConfigManager.Inheritance.NullFilterString");
    	  
          
          if (inherit != null)
            inherit = inherit.copy();
      }
    }

    // Null when the read failed and nothing was cached for this DN and filter.
    return inherit;
  } /* End getCachedInheritance() */


  /**
   * read the timeout for cached inheritance objects
   */
  private static void readInheritCacheTimeout()
  {
    // NULL = use default of 23 hours
    // 0 = re-check on every read
    // Other = refresh existing inheritance objects after this number of ms
    String sTemp = null;
    long lTimeout;

    // A value in milliseconds takes precedence over the minutes setting.
    sTemp = getPortalSetting("Scheme Cache Timeout");
    if (sTemp != null)
    {
      // read the timeout settings in ms
      try
      {
        // 0 makes almost every lookup re-check LDAP, since the age must be <= 0 ms.
        lTimeout = Long.parseLong(sTemp);
      }
      catch (NumberFormatException ex)
      {
        // if it isn't a number, use the default of 23 hours
        lTimeout = 23L * 60L * 60L * 1000L;
      }
    }
    else
    {
      // timeout not in ms, so look for value in minutes
      sTemp = getPortalSetting("Scheme Cache Timeout Minutes");
      if (sTemp != null)
      {
        // read the timeout settings in minutes
        try
        {
          lTimeout = Long.parseLong(sTemp);
          // Minutes to ms, for example 30 becomes 30 * 60 * 1000 = 1,800,000.
          lTimeout *= 60;
          lTimeout *= 1000;
        }
        catch (NumberFormatException ex)
        {
          // if it isn't a number, use the default of 23 hours
          lTimeout = 23L * 60L * 60L * 1000L;
        }
      }
      else
      {
        // no value specified, default to 23 hours
        lTimeout = 23L * 60L * 60L * 1000L;
      }
    }

    // allow negative to be the default of 23 hours
    if (lTimeout < 0)
      lTimeout = 23L * 60L * 60L * 1000L;

    // This change affects every later cache lookup, since the field is static.
    m_lInheritCacheTimeout = lTimeout;

    if (Debug.isLoggable(1))
    {
      Debug.log(
        "ConfigManager",
        1,
        "Scheme Cache Timeout is set to: ["
          + m_lInheritCacheTimeout
          + "]");
    }
  } /* End readInheritCacheTimeout() */


  /**
   * Build the users personal page based on the current configuration.
   *
   * @param session the users session
   * @return the combined inheritance for the user
   */
  public static Inheritance buildMyPage(PortalSession session)
  {
		return buildMyPage(session, null);
  } /* End buildMyPage(PortalSession) */
  
  /**
   * Build the users personal page based on the current configuration,
   * optionally restricted by a user filter string. The result is kept
   * in the session under a key that includes the filter string.
   *
   * @param session the users session
   * @param sUserFilterString the user filter string, may be null
   * @return the combined inheritance for the user
   */
  public static Inheritance buildMyPage(PortalSession session, String sUserFilterString)
  {
    Inheritance combinedInher = null;
    String username = null;
    StringBuffer sb = null;

    String sInheritanceAttribute = null;

    long lBegin = 0;
    long lEnd = 0;
    long lPublicServicesTimestamp = 0;

    if (Debug.isLoggable (3))
    {
      lBegin = System.currentTimeMillis();
    }
    
    
    // Each filter string gets its own session attribute, for example
    // "ConfigManager.Inheritance.abc". A null or empty filter uses the plain key.
    if (sUserFilterString != null && sUserFilterString.length() != 0) {
  	  StringBuffer sbInher = new StringBuffer ("ConfigManager.Inheritance".length() + 2 + sUserFilterString.length());
  	  sbInher.append ("ConfigManager.Inheritance");
  	  sbInher.append (".");
  	  sbInher.append (sUserFilterString);
  	  sInheritanceAttribute = sbInher.toString();
    } else 
  	  sInheritanceAttribute = "ConfigManager.Inheritance";
    
    /*
     * Synchronize on the session so that reading and refreshing the
     * cached inheritance is done by one thread at a time.
     */
    synchronized (session)
    {
      if (null == session)
      {
        username = getPublicUserName();
      }
      else
      {
        // Get the inheritance object or create a new one
        // Providing a key (hint) allows you to store multiple copies.
        username = session.getUserDN();
        // A session with no user DN is treated as the public user.
        if (username == null || username.length() == 0)
          username = getPublicUserName();
        
        combinedInher = (Inheritance)session.getAttribute(sInheritanceAttribute);
        
        
        // When we find an older timestamp in the session than the
        // services assignment timestamp, we re-read schemes.
        
        if(combinedInher != null){
        	// A session copy older than the service-assignment timestamp is dropped and rebuilt,
        	// whatever the refresh setting.
        	lPublicServicesTimestamp = getServiceAssignmentsTimestamp();
        	
        	// If the timestamp in the session is older than the services assignment timestamp, re-read! 
        	if(combinedInher.getServicesTimestamp() < lPublicServicesTimestamp){
        		session.removeAttribute(sInheritanceAttribute);
        		combinedInher = null;
        	}
        }
        
        
      // check for refresh of inheritance data
        if (combinedInher != null){
        	// 0 turns off time-based refresh, so the session copy is reused until service
        	// assignments change.
        	long updateTime = getIntPortalSetting("LDAP Automatic Refresh Update Time", 0);
  
    if (updateTime == 0) {
	  if (Debug.isLoggable (3))
	  {
	      lEnd = System.currentTimeMillis();
		  
	      if ((lEnd - lBegin) > 0)
	      {
		      sb = new StringBuffer(75);
			  sb.append ("Finished buildMyPage (session cached) with total time (in ms): ");
			  sb.append (lEnd - lBegin);
			  Debug.log ("ConfigManager", 3, sb.toString());
		  }
	  }
	  return combinedInher;
    }

    /* If greater then updateTime passed since last update reread data.
     */
	long elapsedTimeMillis  = System.currentTimeMillis()-combinedInher.getLastReadTime();
    // Elapsed time is converted to seconds before it is compared with the setting.
    if (elapsedTimeMillis/1000 < updateTime) {
	  if (Debug.isLoggable (3))
	  {
	     lEnd = System.currentTimeMillis();
		  
	     if ((lEnd - lBegin) > 0)
	      {
		      sb = new StringBuffer(75);
			  sb.append ("Finished buildMyPage (session cached) with total time (in ms): ");
			  sb.append (lEnd - lBegin);
			  Debug.log ("ConfigManager", 3, sb.toString());
		  }
	  }

	  return combinedInher;
	} 
    else {
	  if (Debug.isLoggable (1))
	  {
      	 sb = new StringBuffer(70);
      	 sb.append ("Passed ");
      	 sb.append ("LDAP Automatic Refresh Update Time");
      	 sb.append (" setting of ");
      	 sb.append (updateTime);
      	 sb.append (" minutes.");
         Debug.log ("ConfigManager", 1, sb.toString());
      	 sb = new StringBuffer(30 + username.length());
      	 sb.append ("Re-reading from LDAP for ");
      	 sb.append (username);
         Debug.log ("ConfigManager", 1, sb.toString());
	  }

	  // The session attribute is removed so the code below rebuilds and stores it again.
	  session.removeAttribute(sInheritanceAttribute);
	  combinedInher = null;
    }
  }
      }

      /*
		 * If getting data for the public user, then take it from
		 * the shared public cache.
		 */
		if (username.equalsIgnoreCase(getPublicUserName()))
		{
			// The public user is served from the shared static cache rather than by building a
			// page per session.
			PortalConnection pc = AuthenticationManager.getConnection(session);
			combinedInher = getPublicInheritance(sUserFilterString, session,
					sInheritanceAttribute, username, pc);

			if (Debug.isLoggable(3))
			{
				lEnd = System.currentTimeMillis();

				if ((lEnd - lBegin) > 0)
				{
					StringBuffer sbTime = new StringBuffer(75);
					sbTime.append("Finished buildMyPage (public cached) with total time (in ms): ");
					sbTime.append(lEnd - lBegin);

					Debug.log("ConfigManager", 3, sbTime
							.toString());
				}
			}
			return combinedInher;
		}  

		/*
		 * Read the user's page and keep it in the session.
		 */
		PortalConnection pc = AuthenticationManager.getConnection(session);
		// Any other user is read fresh and the result is stored in the session under the
		// filter-specific key.
		combinedInher = generateUserPage(username, pc, session, sUserFilterString);

		if (session != null)
		{
			session.setAttribute(sInheritanceAttribute, combinedInher);
		}
      
    } /* End synchronized */

    if (Debug.isLoggable (3))
    {
        lEnd = System.currentTimeMillis();

        sb = new StringBuffer(75);

        sb.append ("Finished buildMyPage with total time (in ms): ");
        sb.append ( (lEnd - lBegin) );

        Debug.log ("ConfigManager", 3, sb.toString());
    }

  	return combinedInher;
    
  } /* End buildMyPage(PortalSession, String) */
  
  /**
   * Get the public user's inheritance from the shared public cache,
   * generating it when it is missing, and store it in the session.
   *
   * @param sUserFilterString the user filter string, may be null
   * @param session the users session
   * @param sInheritanceAttribute the session attribute to store the result under
   * @param username the public user name
   * @param pc the current LDAP connection
   * @return the public user's inheritance
   */
  private static Inheritance getPublicInheritance(String sUserFilterString, PortalSession session, String sInheritanceAttribute, String username, PortalConnection pc) {
	  Inheritance combinedInher;
	  // Filter-specific public entries and the fixed null-filter key share one map.
	  if (sUserFilterString != null && sUserFilterString.length() != 0)
		  combinedInher = (Inheritance)m_hmPublicInheritCache.get(sUserFilterString);
	  else
		  combinedInher = (Inheritance)m_hmPublicInheritCache.get("ConfigManager.Inheritance.NullFilterString");
	  
	  // The timestamp is read once and used for every staleness check below.
	  long lPublicServicesTimestamp = getServiceAssignmentsTimestamp();
	  
	  // Use the cached copy unless it is older than the services assignment timestamp
	  if(combinedInher != null && combinedInher.getServicesTimestamp() >= lPublicServicesTimestamp)
	  {
	  	if (session != null)
	  	{
	        	// The same shared instance is placed in the session. It is not a copy.
	        	session.setAttribute(sInheritanceAttribute, combinedInher);
	  	}
	  }
	  else // Read the public user, load the cache
	  {
	    // Locks are always taken in this order, m_syncPublic and then m_hmPublicSync, and each
	    // level repeats the lookup so only one thread generates a missing page.
	    synchronized(m_syncPublic)
	    {
	        if (sUserFilterString != null && sUserFilterString.length() != 0)
	      	  combinedInher = (Inheritance)m_hmPublicInheritCache.get(sUserFilterString);
	        else
	      	  combinedInher = (Inheritance)m_hmPublicInheritCache.get("ConfigManager.Inheritance.NullFilterString");
	    	
	      if(combinedInher == null || combinedInher.getServicesTimestamp() < lPublicServicesTimestamp)
	      {
	        synchronized(m_hmPublicSync)
	        {
	            if (sUserFilterString != null && sUserFilterString.length() != 0)
	          	  combinedInher = (Inheritance)m_hmPublicInheritCache.get(sUserFilterString);
	            else
	          	  combinedInher = (Inheritance)m_hmPublicInheritCache.get("ConfigManager.Inheritance.NullFilterString");
	        	
	          if(combinedInher == null)
	          {
	            // The public page is generated only when no entry exists for this filter.
	            combinedInher = generateUserPage(username, pc, session, sUserFilterString);
	              if (sUserFilterString != null && sUserFilterString.length() != 0)
	            	  m_hmPublicInheritCache.put(sUserFilterString, combinedInher);
	              else
	            	  m_hmPublicInheritCache.put("ConfigManager.Inheritance.NullFilterString", combinedInher);
	          }
	        }
	      }
	    }
	  	if (session != null)
	  	{
	        	session.setAttribute(sInheritanceAttribute, combinedInher);
	  	}
	  }
	return combinedInher;
  }

   
}
