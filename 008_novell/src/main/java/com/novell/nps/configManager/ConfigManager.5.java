package com.novell.nps.configManager;

import com.novell.emframe.fw.Registry;
import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class ConfigManager implements AuthenticationEventListener, Serializable
{
	private static PCO m_pco = null;
	private static PortalConnection m_portalConnection = null;
	private static HashMap m_hmInheritCache = null;
	private static Object m_hmInheritCacheSync = new Object();
	private static Hashtable m_htTreeRoots = null;
	private static Hashtable m_htUserTreeRoots = null;
	private static Hashtable m_htUserTreeRootsXML = null;

	public static void fixUpUser(String sUserObject)
		throws PortalDirectoryException
	{
		// Before a connection is set this is a silent no-op, and the user object is left without
		// the auxiliary classes.
		if (m_portalConnection == null)
			return;

		m_portalConnection.addAuxClasses(sUserObject,
			new String[] {"bhConfigRW", "bhConfigSecretStore", "bhConfig" });

		// The five arrays are parallel: each index pairs a trustee with an attribute, rights
		// value, and two flags. All trustees are the user itself, with 6 on the two writable
		// attributes and 2 on the rest.
		m_portalConnection.addTrustees(sUserObject,
			new String[]{sUserObject, sUserObject, sUserObject, sUserObject, sUserObject},
			new String[]{"bhConfigRW", "bhConfigSecretStore", "bhConfig", "bhObjectGUID", "bhGUIDList"},
			new int[] {6, 6, 2, 2, 2},
			new boolean[] {false, false, false, false, false},
			new boolean[] {false, false, false, false, false});

		//make sure there is a value for the object guid
		m_portalConnection.setObjectGUID(sUserObject);

		// The password attribute is granted only when the cookie expire time is positive; a
		// missing setting counts as 0 and grants nothing.
		if (getSingleIntSetting("Cookie Expire Time", 0) > 0)
		{
			String sPasswordAttr = getSingleSetting("Encrypted Password Attribute");
			if (sPasswordAttr != null)
				m_portalConnection.addTrustee(sUserObject, sUserObject, sPasswordAttr, 6, false, false);
		}
	}

	public static Vector getUserPortalGroups(String sUserDN, String sUserFilterString)
		throws PortalDirectoryException
	{
	Vector vUserInherit = new Vector();

		// Without a connection the result is an empty vector, not null.
		if (m_portalConnection == null)
			return vUserInherit;

	boolean bMember;
	PortalGroupConfig pgc = null;
	// Portal group inheritances come before dynamic group ones, and each follows its list order,
	// so callers see that order.
	Vector vPGCs = m_pco.getPortalGroupsList();
	Enumeration en = vPGCs.elements();
	while (en.hasMoreElements()){
		pgc = (PortalGroupConfig)en.nextElement();
		bMember = pgc.testMembership(m_portalConnection, sUserDN);
		if (bMember){
			vUserInherit.add(pgc.getInheritance(m_portalConnection, sUserFilterString));
		}
	}

	DynamicGroupConfig dgc = null;
	Vector vDGCs = m_pco.getDynamicGroupsList();
	en = vDGCs.elements();
		while (en.hasMoreElements()){
		dgc = (DynamicGroupConfig)en.nextElement();
		bMember = dgc.testMembership(m_portalConnection, sUserDN);
		if (bMember){
			vUserInherit.add(dgc.getInheritance(m_portalConnection, sUserFilterString));
		}
	}

	return vUserInherit;

	}

	//System Only Methods============================================================
	public static void refreshPortalGroups(String [] saSendToServers)
	throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshPortalGroups");
		}

		// A null server list means broadcast to all, including this server; a non-null list
		// refreshes locally only when one entry is a local URL, and an empty list refreshes
		// nothing locally.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]) )
				{
					bCallLocal = true;
					break;
				}
			}
		}

		// The local refresh happens before the event is posted, so a PortalDirectoryException here
		// stops the broadcast as well.
		if (bCallLocal)
			refreshLocalPortalGroups();

		//call send to other servers
		RefreshPortalGroupEvent re =
			new RefreshPortalGroupEvent(null);
		// A given list goes only to those servers; a null list is posted with true, as the
		// broadcast case.
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

	public static void refreshPortalGroups() throws PortalDirectoryException {
		refreshLocalPortalGroups();
	}

		public static void refreshLocalPortalGroups()
              throws PortalDirectoryException
	{
		if(	m_pco != null ){
			m_pco.readPortalGroups(m_portalConnection);
		}
	}

		public static void refreshPortalGroup(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
		{
			Debug.log("ConfigManager", 3, "refreshPortalGroup");
		}
		refreshLocalPortalGroup(sObjectDN);

		//call send to other servers
		RefreshPortalGroupEvent re =
			new RefreshPortalGroupEvent(sObjectDN);
		PortalEventManager.postEvent(re, true);
	}

		public static void refreshLocalPortalGroup(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshLocalPortalGroup");
		}
		if( m_pco != null ){
			m_pco.refreshPortalGroup(m_portalConnection, sObjectDN);
		}
	}

	public static void refreshDynamicGroup(String sObjectDN)
		throws PortalDirectoryException
	{
		refreshPortalGroup(sObjectDN);
	}

	public static void refreshModules(String [] saSendToServers)
		throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshModules");
		}

		// Same server-selection rule as refreshPortalGroups: a null list means all servers, and an
		// empty list skips the local refresh.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]) )
				{
					bCallLocal = true;
					break;
				}
			}
		}

		if (bCallLocal)
			refreshLocalModules();

		//call send to other servers
		RefreshModuleEvent re =
			new RefreshModuleEvent(null);
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

	public static void refreshModules() throws PortalDirectoryException {
		refreshLocalModules();
	}

		public static void refreshLocalModules()
			throws PortalDirectoryException
	{
		if( m_pco != null ){
			m_pco.readModules(m_portalConnection);
		}
	}

		public static void refreshModule(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshModule");
		}
		refreshLocalModule(sObjectDN);

		//call send to other servers
		RefreshModuleEvent re =
			new RefreshModuleEvent(sObjectDN);
		PortalEventManager.postEvent(re, true);
	}

		public static void refreshLocalModule(String sObjectDN)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshLocalModule");
		}
		if( m_pco != null ){
			m_pco.refreshModule(m_portalConnection, sObjectDN);
		}
	}

	public static void refreshPortalCommunity(String sObjectDN)
		throws PortalDirectoryException
	{
	long lStart =0;
	if (Debug.isLoggable(3))
	{
		lStart = System.currentTimeMillis();
		Debug.log("ConfigManager", 3, "refreshPortalCommunity::Start");
	}
		// Refresh the community locally.
		refreshLocalPortalCommunity(sObjectDN);

		// Now, notify other servers of the change.
		RefreshCommunityEvent rce = new RefreshCommunityEvent(sObjectDN);
		PortalEventManager.postEvent(rce, true);
	if (Debug.isLoggable(3))
	{
		// The elapsed time is measured only when logging at level 3 was already on at the start;
		// otherwise lStart stays 0.
		StringBuffer sb = new StringBuffer(50);
		sb.append("refreshPortalCommunity::End ");
		sb.append(System.currentTimeMillis() - lStart);
		sb.append("ms");
		Debug.log("ConfigManager", 3, sb.toString());
		sb.append(System.currentTimeMillis() - lStart);
	}		
	}

	public static void refreshLocalPortalCommunity(String sObjectDN)
		throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
			Debug.log("ConfigManager", 3, "refreshLocalPortalCommunity");
		if (m_pco != null)
			m_pco.refreshPortalCommunity(m_portalConnection, sObjectDN);
	}

	public static Vector getObjectPortalSchemes(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{
		return getObjectPortalSchemes(pc, sObjectDN, null, new Hashtable());
	}

	public static Vector getObjectPortalSchemes(PortalConnection pc,
		String sObjectDN, String sUserFilterString, Hashtable htObjectGUIDs)
			throws PortalDirectoryException
	{

		Vector vInherit = new Vector();

		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		PageSetConfig psConfig = null;
		String sGUID = null;

		// GUIDs with no loaded scheme are skipped. Only matching pages and themes are collected,
		// and their GUIDs are recorded in htObjectGUIDs, which the caller owns and this method
		// fills.
		Vector vGUIDList = pc.readMultiStringAttribute(sObjectDN, "bhGUIDList");
		for (int i = 0; i < vGUIDList.size(); i++)
		{
			sGUID = (String)vGUIDList.elementAt(i);

			obj = lookupPortalScheme(sGUID);
			if (obj != null)
			{
				if (obj instanceof PageConfig)
				{
					pageConfig = (PageConfig)obj;
					if (doesSchemeMatchFilter(pageConfig, sUserFilterString))
					{
						vInherit.add(pageConfig.getInheritance());

						//add id
						htObjectGUIDs.put(sGUID, sGUID); //bhGUID
					}
				}
				else if (obj instanceof ThemeConfig)
				{
					themeConfig = (ThemeConfig)obj;
					if (doesSchemeMatchFilter(themeConfig, sUserFilterString))
					{
						vInherit.add(themeConfig.getInheritance());

						//add id
						htObjectGUIDs.put(sGUID, sGUID); //bhGUID
					}
				}
				else if (obj instanceof PageSetConfig)
				{
					//add id of page set
					htObjectGUIDs.put(sGUID, sGUID); //bhGUID

					psConfig = (PageSetConfig)obj;

					Vector vSchemes = psConfig.getPagesAndThemes();
					// An empty or null page set adds nothing to vInherit.
					if (vSchemes == null || vSchemes.size() == 0)
						continue;

					Enumeration eSchemes = vSchemes.elements();
					while (eSchemes.hasMoreElements())
					{
						obj = eSchemes.nextElement();

						if (obj instanceof PageConfig)
						{
							pageConfig = (PageConfig)obj;
							if (doesSchemeMatchFilter(pageConfig, sUserFilterString))
							{
								vInherit.add(pageConfig.getInheritance());

								//add pageset pages and themes
								htObjectGUIDs.put(pageConfig.getGUID(), pageConfig.getGUID());
							}
						}
						else if (obj instanceof ThemeConfig)
						{
							themeConfig = (ThemeConfig)obj;
							if (doesSchemeMatchFilter(themeConfig, sUserFilterString))
							{
								vInherit.add(themeConfig.getInheritance());

								//add pageset pages and themes
								htObjectGUIDs.put(themeConfig.getGUID(), themeConfig.getGUID());
							}
						}
					}
				}
			}
		}//end for

		return vInherit;
	}

	public static GadgetAssignment getPageEditAssignment(Scheme tempScheme)
  {
  	GadgetAssignment tempGA = new GadgetAssignment();
  	GadgetConfig tempGC =
		lookupGadget( "com.novell.nps.gadgets.pageedit.PageEdit" );
    if( tempGC != null ){
			tempGA.setGadgetDN(tempGC.getFDN());
    }else{
      // An empty DN stands in when the page edit gadget is not loaded, so the assignment is still
      // built.
      tempGA.setGadgetDN("");
		}
    tempGA.setScheme(tempScheme);
    // The assignment ID is set twice. The service name takes the unique ID in force between the
    // two calls.
    tempGA.setGadgetAssignmentID(getGUIDAsInt());
    tempGA.setAssignmentName("Edit Page");
    tempGA.setServiceName(tempGA.getUniqueID());
    tempGA.setColumn("Column 1");
    tempGA.setGadgetAssignmentID(getGUIDAsInt());
    tempGA.setGadgetInstanceClass("com.novell.nps.gadgets.pageedit.PageEdit");
    tempGA.setHasFrame(false);
    tempGA.setLocation("Header");
    tempGA.setPriority("0");
    tempGA.setIsServiceAssignment(true);
    ConfigSettings cs = new ConfigSettings();
    cs.setSetting("Allow Copying In Preferences", "false");
    tempGA.setGadgetConfig(cs);
    return tempGA;
  }

	/**
	 * A scheme matches when neither it nor the user defines a filter,
	 * or when both filters are equal, ignoring case.
	 */
	public static boolean doesSchemeMatchFilter(SchemeConfig schemeConfig,
											 String sUserFilterString)
	{
        	String sSchemeUserFilterString = schemeConfig.getUserFilterString();

		// A null and an empty filter count as equal. A user filter never matches a scheme with no
		// filter, and a user with no filter never matches a scheme that has one.
		if (((sUserFilterString == null) || (sUserFilterString.length() == 0)) &&
		((sSchemeUserFilterString == null) || (sSchemeUserFilterString.length() == 0)))
		{
			return true;
		}
		else if ((sUserFilterString != null) &&
			(sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	//end System Only method list======================================================

	public static CommunityConfig lookupCommunity(String sGUID)
	{
		if (m_pco != null)
			return m_pco.lookupPortalCommunity(sGUID);
		return null;
	}

	/**
	  * Looks up the object.  Could be a Theme or Page
	  *
	  * @param sGUID		The guid for the theme or page
	  */
	public static Object lookupPortalScheme(String sGUID)
	{
		if (m_pco != null)
			return m_pco.lookupPortalScheme(sGUID);
		return null;
	}

   /**
	* Looks up the page whose scheme has the given service name.
	*
	* @param serviceName	The service name of the page's scheme
	*/
	public static Object lookupPortalSchemeByServiceName(String serviceName)
	{
            // Unlike the other lookups, this one does not check m_pco for null. serviceName must
            // not be null when any page has a named scheme.
            Vector pages = m_pco.getPageList();
            if (pages!=null) {
                for (int i=0; i<pages.size(); i++) {
                    PageConfig pageConfig = (PageConfig)pages.get(i);
                    Scheme scheme = pageConfig.getScheme();
                    if (scheme!=null) {
                         String sName = scheme.getServiceName();
                         // The comparison is exact and case-sensitive, and the first matching page
                         // in list order wins.
                         if ((sName!=null) && (serviceName.compareTo(sName)==0)) return pageConfig;
                    }
                }

            }
            return null;
	}

   /**
	* Looks up the theme.
	*
	* @param themeName	The name of the theme
	*/
	public static ThemeConfig lookupPortalThemeByName(String themeName)
	{
           if (themeName!=null) {
              // Unlike lookupPortalScheme, this does not check m_pco for null. The first theme
              // whose name matches exactly wins.
              Vector themesV = m_pco.getThemeList();
              if (themesV!=null) {
                 for (int i=0; i<themesV.size(); i++) {
                    ThemeConfig tc = (ThemeConfig)themesV.get(i);
                    String name = tc.getName();
                    if (themeName.compareTo(name)==0) return tc;
                 }
              }
           }
           return null;
	}

		public static void refreshPortalSchemes(String [] saSendToServers)
				throws PortalDirectoryException
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshPortalSchemes");
		}

		// Same server-selection rule as refreshPortalGroups.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]) )
				{
					bCallLocal = true;
					break;
				}
			}
		}

		if (bCallLocal)
			refreshLocalPortalSchemes();

		//call send to other servers
		RefreshPortalSchemeEvent re =
			new RefreshPortalSchemeEvent(null, null);
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

	public static void refreshPortalSchemes() throws PortalDirectoryException {
		refreshLocalPortalSchemes();
	}

		public static void refreshLocalPortalSchemes()
				throws PortalDirectoryException
	{
		if( m_pco != null ){
			m_pco.readPortalSchemes(m_portalConnection);
		}
		// Cached tree roots come from the schemes, so they are dropped whenever schemes are
		// reread.
		m_htTreeRoots = null;
		m_htUserTreeRoots = null;
		m_htUserTreeRootsXML = null;
	}

		public static void refreshPortalScheme(String sObjectDN, String sObjectGUID)
			throws PortalDirectoryException
	{
	long lStart =0;
	if (Debug.isLoggable(3))
	{
		lStart = System.currentTimeMillis();
		Debug.log("ConfigManager", 3, "refreshPortalScheme::Start");
	}
		refreshLocalPortalScheme(sObjectDN, sObjectGUID);

		//call send to other servers
		RefreshPortalSchemeEvent rpse = 
			new RefreshPortalSchemeEvent(sObjectDN, sObjectGUID);
		PortalEventManager.postEvent(rpse, true);
	if (Debug.isLoggable(3))
	{
		StringBuffer sb = new StringBuffer(50);
		sb.append("refreshPortalScheme::End ");
		sb.append(System.currentTimeMillis() - lStart);
		sb.append("ms");
		Debug.log("ConfigManager", 3, sb.toString());
		sb.append(System.currentTimeMillis() - lStart);
	}
	}

	//if sObjectGUID == null, will not update group inheritance cache
		public static void refreshLocalPortalScheme(String sObjectDN, String sObjectGUID)
			throws PortalDirectoryException
	{
		if (Debug.isLoggable(3))
			Debug.log("ConfigManager", 3, "refreshLocalPortalScheme");

		Inheritance tempInher = null;
		Hashtable ht = null;
		if ( m_pco != null )
		{
			m_pco.refreshPortalScheme(m_portalConnection, sObjectDN);
			// The sweep runs only when a GUID is given and the cache exists, so a null sObjectGUID
			// leaves cached inheritance and group inheritance untouched.
			if (sObjectGUID != null && m_hmInheritCache != null)
			{
				//update inherit cache
				String sKeyGUID = null;
				Vector vDelete = new Vector();
				HashMap hmObjectCache = null;

				// Keys are gathered first and removed in a second pass, because removing from
				// m_hmInheritCache while iterating its key set would break the iterator.
				synchronized(m_hmInheritCacheSync)
				{
					Set ks = m_hmInheritCache.keySet();
					if (ks != null)
					{
						Iterator iter = ks.iterator();
						while (iter.hasNext())
						{
							sKeyGUID = (String)iter.next();
							hmObjectCache = (HashMap)m_hmInheritCache.get(sKeyGUID);
							if (hmObjectCache != null)
							{
								synchronized(hmObjectCache)
								{
									Set kssub = hmObjectCache.keySet();
									String sFilterString = null;

									if (kssub != null)
									{
										Iterator itersub = kssub.iterator();
										while (itersub.hasNext())
										{
											sFilterString = (String)itersub.next();
	
											tempInher = (Inheritance)hmObjectCache.get(sFilterString);
											if (tempInher != null)
											{
												ht = tempInher.getObjectGUIDs();
												if (ht != null)
												{
													if (ht.get(sObjectGUID) != null)
													{
														vDelete.add(sKeyGUID);
														// One matching filter entry is enough to drop the
														// whole per-object cache, so the rest of this
														// object's filters are skipped.
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}

				Enumeration eDelete = vDelete.elements();
				while (eDelete.hasMoreElements())
				{
					sKeyGUID = (String)eDelete.nextElement();
					// The lock is taken again per removal because it was released after the scan;
					// an entry added in between is not examined.
					synchronized(m_hmInheritCacheSync)
					{
						m_hmInheritCache.remove(sKeyGUID);
					}
				}

				//update groups that use this object
				Vector vRefresh = new Vector();

				//update portal groups that needs to refresh inheritance
		 		Vector vPGCs = m_pco.getPortalGroupsList();
				Enumeration en = vPGCs.elements();
				PortalGroupConfig pgc = null;
				while (en.hasMoreElements())
				{
					pgc = (PortalGroupConfig)en.nextElement();

					// Groups are checked against their current inheritance, and each one that
					// holds the changed GUID is refreshed, which also broadcasts to other servers.
					tempInher = pgc.getInheritance(m_portalConnection);
					if (tempInher != null)
					{
						ht = tempInher.getObjectGUIDs();
						if (ht != null)
						{
							if (ht.get(sObjectGUID) != null)
							{
								vRefresh.add(pgc.getFDN());
							}
						}

					}
				}

				Enumeration eRefresh = vRefresh.elements();
				while (eRefresh.hasMoreElements())
				{
					sKeyGUID = (String)eRefresh.nextElement();
					// This calls the broadcasting refreshPortalGroup, so one local scheme refresh
					// can post one event per affected group.
					refreshPortalGroup(sKeyGUID);
				}

				vRefresh = new Vector();

				//update dynamic groups that needs to refresh inheritance
				Vector vDGCs = m_pco.getDynamicGroupsList();
				en = vDGCs.elements();
				DynamicGroupConfig dgc = null;
				while (en.hasMoreElements())
				{
					dgc = (DynamicGroupConfig)en.nextElement();

					tempInher = dgc.getInheritance(m_portalConnection);
					if (tempInher != null)
					{
						ht = tempInher.getObjectGUIDs();
						if (ht != null)
						{
							if (ht.get(sObjectGUID) != null)
							{
								vRefresh.add(dgc.getFDN());
							}
						}

					}
				}

				eRefresh = vRefresh.elements();
				while (eRefresh.hasMoreElements())
				{
					sKeyGUID = (String)eRefresh.nextElement();
					// refreshDynamicGroup forwards to refreshPortalGroup, so dynamic groups are
					// refreshed and broadcast the same way as portal groups.
					refreshDynamicGroup(sKeyGUID);
				}
			}
		}
		// The tree-root caches are cleared even when m_pco is null, so the next reader rebuilds
		// them from whatever is loaded.
		m_htTreeRoots = null;
		m_htUserTreeRoots = null;
		m_htUserTreeRootsXML = null;
	}

		public static void refreshPortalGadgetData(String [] saSendToServers)
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshPortalGadgetData");
		}

		RefreshPortalGadgetDataEvent re =
			new RefreshPortalGadgetDataEvent();
		// There is no local refresh here, only the event is posted, even when this server is on
		// the list.
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

		public static void refreshiManagerTaskList(String [] saSendToServers)
	{
		if (Debug.isLoggable(3)){
			Debug.log("ConfigManager", 3, "refreshiManagerTaskList");
		}

		// Same server-selection rule as refreshPortalGroups.
		boolean bCallLocal = true;
		//if saSendToServers == null then broadcast to all servers
		if (saSendToServers != null)
		{
			bCallLocal = false;
			for (int i = 0; i < saSendToServers.length; i++)
			{
				if ( isLocalURL(null, saSendToServers[i]))
				{
					bCallLocal = true;
					break;
				}
			}
		}

		if (bCallLocal)
			refreshLocaliManagerTaskList();

		//call send to other servers
		RefreshiManagerTaskListEvent re =
			new RefreshiManagerTaskListEvent();
		if (saSendToServers != null)
			PortalEventManager.postEvent(re, saSendToServers);
		else
			PortalEventManager.postEvent(re, true);
	}

		public static void refreshLocaliManagerTaskList()
	{
		// Only the local registry is refreshed; spreading the refresh to other servers is left to
		// refreshiManagerTaskList.
		Registry.refreshPublicRegistry();
	}
}
