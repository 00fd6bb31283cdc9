package com.novell.nps.configManager;

import com.novell.nps.authentication.AuthenticationEventListener;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.gadgetManager.GadgetInstaller;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.logging.LoggingManager;
import com.novell.nps.serviceProviders.PortalLang;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.snmp.SnmpTrapManager;
import com.novell.nps.statistics.StatBroker;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class ConfigManager implements AuthenticationEventListener, Serializable
{
	static ResourceBundle m_res = ResourceBundle.getBundle("com.novell.nps.configManager.ConfigManagerRes");
	private static PCO m_pco = null;
	private static PortalConnection m_portalConnection = null;

	private static HashMap m_hmInheritCache = null;
	private static Object m_hmInheritCacheSync = new Object();
	private static HashMap m_hmPublicInheritCache = new HashMap();
	private static Object m_hmPublicSync = new Object();

	// Community Memberships:
	public static int CM_MEMBER_TYPE_INVITATION = 1;
	public static int CM_MEMBER_TYPE_ACCEPTED = 2;
	public static int CM_MEMBER_TYPE_ASSIGNED = 4;
	public static int CM_MEMBER_TYPE_OWNER = 8;
	public static int CM_MEMBER_TYPE_APPROVED = 16;
	public static int CM_MEMBER_TYPE_DENIED = 32;

	private static Locale m_locPortal = Locale.getDefault();
	private static HashMap m_hmUserResourceBundle = new HashMap();

	private static HashMap m_hmDirectorySSL = new HashMap();

	private static Vector m_vCustomInheritanceProviders = null;

	// These methods can be called from anywhere:
	public static void refreshPortalGadgets( String[] saSendToServers ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshPortalGadgets" );

		// First, call locally:
		boolean bCallLocal = true;
		// A null list means every server: the local refresh always runs and the event is posted as
		// a broadcast; with a list, the local refresh runs only if one entry is a local URL. An
		// empty array refreshes nothing locally.
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalPortalGadgets();
		}

		// Next, send an event to any other servers:
		RefreshPortalGadgetEvent re = new RefreshPortalGadgetEvent( null );
		// The local copy is refreshed before the event is posted, so this server is current before
		// any other server is told to refresh.
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	/**
	 * Unlike the overload taking a server list, this refreshes only the local server and posts no
	 * event.
	 */
	public static void refreshPortalGadgets() throws PortalDirectoryException
	{
		refreshLocalPortalGadgets();
	}

	// These methods must be called only for 'local' operations:
	public static void refreshLocalPortalGadgets() throws PortalDirectoryException
	{
		// Before the configuration object exists, refreshing is a no-op.
		if ( m_pco != null )
		{
			m_pco.refreshGadgetConfig( m_portalConnection );
		}
	}

	// These methods can be called from anywhere:
	public static void refreshPortalGadget( String sObjectDN ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshPortalGadget" );

		// First, call locally:
		refreshLocalPortalGadget( sObjectDN );

		// Regenerate resource file maps:
		ResourceFileManager.rebuildResourceFileMaps();

		// Next, send an event to any other servers:
		RefreshPortalGadgetEvent re = new RefreshPortalGadgetEvent( sObjectDN );
		PortalEventManager.postEvent( re, true );
	}

	// These methods must be called only for 'local' operations:
	public static void refreshLocalPortalGadget( String sObjectDN ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshLocalPortalGadget" );

		if ( m_pco != null )
		{
			m_pco.refreshGadgetConfig( m_portalConnection, sObjectDN );
		}
	}

	// These methods can be called from anywhere:
	public static void refreshPortalSettings( String[] saSendToServers ) throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshPortalSettings" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalPortalSettings();
		}

		// Next, send an event to any other servers:
		RefreshPortalSettingsEvent re = new RefreshPortalSettingsEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	/**
	 * With a null list the local settings are always refreshed and the event is broadcast to all
	 * servers.
	 */
	public static void refreshPortalSettings() throws PortalDirectoryException
	{
		refreshPortalSettings( null );
	}

	// These methods must be called only for 'local' operations:
	public static void refreshLocalPortalSettings() throws PortalDirectoryException
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshLocalPortalSettings" );

		// Parameters are refreshed before settings and public services are read from them; the
		// steps after this block run even when no configuration object exists.
		if ( m_pco != null )
		{
			m_pco.refreshParameters( m_portalConnection );
			m_pco.readSettings( m_portalConnection );
			m_pco.readPublicServices( m_portalConnection );
		}

		refreshProperties();
		readInheritCacheTimeout();

		PortalLang.setupPortalLang();

		GadgetManager.refreshPortalSettingDependencies();

		DefaultPortalRequest.init();

		updateLocalPortalLocation();

		// clear cached custom inheritance providers:
		m_vCustomInheritanceProviders = null;
	}

	public static void refreshLoggingManager( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshLoggingManager" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalLoggingManager();
		}

		// Next, send an event to any other servers:
		RefreshLoggingManagerEvent re = new RefreshLoggingManagerEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalLoggingManager()
	{
		LoggingManager.refresh();
	}

	public static void refreshSnmpManager( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshSnmpManager" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalSnmpManager();
		}

		// Next, send an event to any other servers:
		RefreshSnmpManagerEvent re = new RefreshSnmpManagerEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalSnmpManager()
	{
		SnmpTrapManager.refresh();
	}

	public static void refreshStatBroker( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshStatBroker" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalStatBroker();
		}

		// Next, send an event to any other servers:
		RefreshStatBrokerEvent re = new RefreshStatBrokerEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalStatBroker()
	{
		StatBroker.refresh();
	}

	public static void refreshSyncGadgets( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshSyncGadgets" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalSyncGadgets();
		}

		// Next, send an event to any other servers:
		RefreshSyncGadgetsEvent re = new RefreshSyncGadgetsEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalSyncGadgets()
	{
		GadgetInstaller.SyncGadgets( m_portalConnection, true );
	}

	public static void refreshSkinCache( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshSkinCache" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalSkinCache();
		}

		// Next, send an event to any other servers:
		RefreshSkinCacheEvent re = new RefreshSkinCacheEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalSkinCache()
	{
		ResourceFileManager.rebuildResourceFileMaps();
	}

	public static void refreshStylesheetCache( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshStylesheetCache" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			refreshLocalStylesheetCache();
		}

		// Next, send an event to any other servers:
		RefreshStylesheetCacheEvent re = new RefreshStylesheetCacheEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void refreshLocalStylesheetCache()
	{
		GadgetManager.getRenderer().clearStylesheetCache();
	}

	public static void refreshInheritCache( String[] saSendToServers )
	{
		if ( Debug.isLoggable( 3 ) )
			Debug.log( "ConfigManager", 3, "refreshInheritCache" );

		// First, call locally:
		boolean bCallLocal = true;
		if ( saSendToServers != null )
		{
			bCallLocal = false;
			for ( int i = 0; i < saSendToServers.length; i++ )
			{
				if ( isLocalURL( null, saSendToServers[i] ) )
				{
					bCallLocal = true;
					break;
				}
			}
		}
		if ( bCallLocal )
		{
			clearInheritCache();
		}

		// Next, send an event to any other servers:
		RefreshInheritCacheEvent re = new RefreshInheritCacheEvent();
		if ( saSendToServers != null )
		{
			PortalEventManager.postEvent( re, saSendToServers );
		}
		else
		{
			PortalEventManager.postEvent( re, true );
		}
	}

	public static void clearInheritCache()
	{
		if ( m_hmInheritCache != null )
		{
			// The null check runs outside the lock, so a cache created or replaced after the check
			// is not cleared by this call; the public cache is always cleared because it is
			// created at class load.
			synchronized (m_hmInheritCacheSync)
			{
				m_hmInheritCache.clear();
			}
		}

		synchronized (m_hmPublicSync)
		{
			m_hmPublicInheritCache.clear();
		}
	}

	public static void clearInheritCache( String sObjectDN )
	{
		// Cache keys are lower-cased DNs, so differently cased spellings of one DN hit the same
		// entry; a null DN throws NullPointerException here.
		String sKey = sObjectDN.toLowerCase();
		if ( m_hmInheritCache != null )
		{
			HashMap hmObjectCache = (HashMap)m_hmInheritCache.get( sKey );
			if ( hmObjectCache != null )
			{
				// Only the per-object map is cleared, under its own lock, and its entry stays in
				// the outer cache; the public inheritance cache is left as is.
				synchronized (hmObjectCache)
				{
					hmObjectCache.clear();
				}
			}
		}
	}

	// Returns the hash code of a newly created GUID:
	public static int getGUIDAsInt()
	{
		GUID guid = new GUID();
		String sGUID = guid.toString();
		int iGUID = sGUID.hashCode();
		return iGUID;
	}

	// Forces rereading of inheritance by removing the saved inheritance objects from the session:
	public static void removeSavedInheritance( PortalSession session )
	{
		if ( Debug.isLoggable( 1 ) )
			Debug.log( "ConfigManager", 1, "Removing saved config from the session to force rereading from LDAP." );

		// Names are collected first and removed afterwards, so the session is never changed while
		// its attribute names are being enumerated.
		Vector vRemoveAttributes = new Vector();
		// remove all "ConfigManager.Inheritance" object from this user from the session:
		String sTemp = null;
		boolean bLoop = true;
		// The enumeration can fail if another request changes the session attributes while it is
		// read; the whole scan is then retried until one pass completes without that exception.
		while ( bLoop )
		{
			bLoop = false;
			try
			{
				// Collect the names of all the ConfigManager.Inheritance objects:
				Enumeration e = session.getAttributeNames();
				while ( e.hasMoreElements() )
				{
					sTemp = (String) e.nextElement();
					if ( sTemp.startsWith( "ConfigManager.Inheritance" ) )
					{
						// A retried pass adds names already found by a failed pass, so the vector
						// can hold duplicates; removing an already removed attribute is harmless.
						vRemoveAttributes.add( sTemp );
					}
				}
			}
			catch( ConcurrentModificationException ex )
			{
				// ignore and retry
				bLoop = true;
			}
		}
		// Actually remove them:
		Enumeration eremove = vRemoveAttributes.elements();
		while ( eremove.hasMoreElements() )
		{
			sTemp = (String) eremove.nextElement();
			session.removeAttribute( sTemp );
		}

		// Clear off AdminAPI caches
		AdminAPI.clearCachedHasAdminAccess(session);
	}


	public static void createNewUser( GadgetInstance gi, String userDN, Vector attrs )
		throws PortalDirectoryException
	{
		m_portalConnection.createObject( userDN, PortalConnection.getUserClass(), attrs );
	}


	// Whether LDAP over SSL is enabled:
	public static boolean useDirectorySSL()
	{
		boolean bRet = false;
		// Only the text "true" in any letter case enables SSL; a missing property defaults to
		// "false".
		String sTemp = ConfigManager.getProperty( "System.DirectorySSL", "false" );
		if ( sTemp.equalsIgnoreCase( "true" ) )
		{
			bRet = true;
		}
		return bRet;
	}

	public static boolean useDirectorySSL(String sDirectory)
	{
		boolean bRet = false;
		// Looks up the per-directory flag by its exact key; a directory with no entry counts as
		// not using SSL.
		String sTemp = (String) m_hmDirectorySSL.get(sDirectory);
		if ( sTemp != null && sTemp.equalsIgnoreCase( "true" ) )
		{
			bRet = true;
		}
		return bRet;
	}

	public static Vector getServiceAssignments()
	{
		if ( m_pco != null )
		{
			return m_pco.getServiceAssignments();
		}
		// Callers get a fresh empty vector rather than null when configuration has not been
		// loaded.
		return new Vector();	// empty;
	}

	public static Vector getAuthenticatedServiceAssignments()
	{
		if ( m_pco != null )
		{
			return m_pco.getAuthenticatedServiceAssignments();
		}
		return new Vector();	// empty;
	}

	public static long getServiceAssignmentsTimestamp()
	{
		if ( m_pco != null )
		{
			return m_pco.getServiceAssignmentsTimestamp();
		}
		return 0;
	}

	public static String getPublicUserName()
	{
		if ( m_pco != null )
		{
			return m_pco.getPublicUserName();
		}
		return "";
	}

	public static String getPublicUserPassword()
	{
		if ( m_pco != null )
		{
			return m_pco.getPublicUserPassword();
		}
		return "";
	}

	public static Vector getPortalContainers()
	{
		if ( m_pco != null )
		{
			return m_pco.getPortalContainers();
		}
		// Unlike the other accessors this returns null when no configuration object exists, so
		// callers must check for it.
		return null;
	}

	public static String[] getLoginAttributes()
	{
		// No null check: this throws NullPointerException if called before configuration is
		// loaded.
		return m_pco.getLoginAttributes();
	}

	public static Locale getSystemLocale()
	{
		String sLang = getPortalSetting( "Portal Language", "en" );
		String sCountry = getPortalSetting( "Portal Country", "" );
		// A new Locale is built only when the configured language or country differs from the
		// cached one, otherwise the same instance is returned. Defaults are "en" with no country.
		if ( !sLang.equals( m_locPortal.getLanguage() ) || !sCountry.equals( m_locPortal.getCountry() ) )
		{
			m_locPortal = new Locale( sLang, sCountry );
		}

		return m_locPortal;
	}

	public static ResourceBundle getResourceBundle()
	{
		return m_res;
	}

	// Returns the resource bundle for the session's first locale, or the default bundle:
	public static ResourceBundle getUserResourceBundle( PortalSession session )
	{
		ResourceBundle res = null;
		Locale[] locUser = (Locale[])session.getAttribute( "PORTAL_LOCALES" );
		if ( locUser != null && locUser.length > 0 )
		{
			res = (ResourceBundle)m_hmUserResourceBundle.get( locUser[0] );
			// Double-checked lookup: the unsynchronized read avoids locking on a hit, and the
			// second read under the lock stops two threads loading and storing the same bundle.
			if ( res == null )
			{
				// try again from a synchronized block of code:
				synchronized (m_hmUserResourceBundle)
				{
					res = (ResourceBundle)m_hmUserResourceBundle.get( locUser[0] );
					if ( res == null )
					{
						res = ResourceBundle.getBundle( "com.novell.nps.configManager.ConfigManagerRes", locUser[0] );
						if ( res != null )
							m_hmUserResourceBundle.put( locUser[0], res );
					}
				}
			}
		}

		// Sessions without locales, or whose bundle could not be found, fall back to the default
		// bundle.
		if ( res == null )
			res = m_res;

		return res;
	}

	/** Retrieves communities for an object, so
	 *   the object can inherit schemes assigned to each community.
	 * @return Vector with all the scheme inheritance objects
	 */
	public static Vector getObjectPortalCommunities( PortalConnection pc, String sObjectDN  ) throws PortalDirectoryException
	{
		// Results from the accept list come first, then the assign list; a community in both lists
		// contributes its schemes twice.
		Vector vInherit = new Vector();
		Vector vCmInherit = null;

		// First, get accept list:
		vCmInherit = getCommunitiesInheritances( pc, sObjectDN, "bhCmAcceptList" );
		if ( vCmInherit != null )
			vInherit.addAll( vCmInherit );

		// Besides 'accept list', we need to get communities from 'assign list':
		vCmInherit = getCommunitiesInheritances( pc, sObjectDN, "bhCmAssignList" );
		if ( vCmInherit != null )
			vInherit.addAll( vCmInherit );

		return vInherit;
	}

	private static Vector getCommunitiesInheritances( PortalConnection pc, String sObjectDN, String sAttr ) throws PortalDirectoryException
	{
		// The loop below calls size() on this result with no null check, so the connection must
		// return a vector, not null.
		Vector vCmGUIDList = pc.readMultiStringAttribute( sObjectDN, sAttr );

		Vector vInherit = new Vector();
		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		CommunityConfig cmConfig = null;
		String sCmGUID = null;
		Vector vSchGUIDList = null;
		String sSchGUID = null;
		for (int i=0; i<vCmGUIDList.size(); i++) {
			sCmGUID = (String) vCmGUIDList.elementAt(i);
			cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
			// Unknown GUIDs and project communities contribute nothing.
			if (cmConfig==null || cmConfig instanceof ProjectConfig ) continue; // projects are skipped
			vSchGUIDList = cmConfig.getGUIDList();
			if (vSchGUIDList!=null) {
				for (int j=0; j<vSchGUIDList.size(); j++) {
					sSchGUID = (String) vSchGUIDList.elementAt(j);
					obj = m_pco.lookupPortalScheme(sSchGUID);
					// Only page and theme schemes add inheritance objects; lookups that fail or
					// return other types are ignored.
					if (obj instanceof PageConfig) {
						pageConfig = (PageConfig) obj;
						vInherit.add(pageConfig.getInheritance());
					} else if (obj instanceof ThemeConfig) {
						themeConfig = (ThemeConfig) obj;
						vInherit.add(themeConfig.getInheritance());
					} // other scheme types are not inherited
				} // end-for loop
			} // end if-sched-list-not-null
		} // end for loop

		return vInherit;
	}

	/** Retrieves the user's community membership info.
	 *  @return Returns a Hashtable with the community GUIDs as the unique keys,
	 *   and as each value an Integer bitmap with each bit representing a different
	 *   membership type (see CM_MEMBER_TYPE_* values above).
	 */
	public static Hashtable getCommunityMemberships( PortalSession session ) throws PortalDirectoryException
	{
		// Each value is the OR of the membership bits found for that GUID; for example a community
		// both accepted (2) and owned (8) maps to 10.
		Hashtable htMem = new Hashtable();

		PortalConnection pc = AuthenticationManager.getConnection( session );

		Vector vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmInviteList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_INVITATION );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmApprovedList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_APPROVED );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmDeniedList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_DENIED );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmAcceptList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_ACCEPTED );

		vList = pc.readMultiStringAttribute( pc.getUsername(), "bhCmAssignList" );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_ASSIGNED );

		vList = getCommunitiesOwned( session );
		if ( vList != null )
			addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_OWNER );

		// check each dynamic group, and accept auto-assignments from the ones we match:
		DynamicGroupConfig dgc = null;
		Vector vDGCs = m_pco.getDynamicGroupsList();
		// Dynamic group matches are tested with the portal connection, not the user's, and add the
		// assigned bit to each listed community.
		for ( int i = 0; i < vDGCs.size(); i++ )
		{
			dgc = (DynamicGroupConfig)vDGCs.elementAt( i );
			if ( dgc.testMembership( m_portalConnection, pc.getUsername() ) )
			{
				vList = dgc.getCmAssignList();
				if ( vList != null )
					addMemberships( vList, htMem, ConfigManager.CM_MEMBER_TYPE_ASSIGNED );
			}
		}

		return htMem;
	}

	private static void addMemberships( Vector vList, Hashtable htMem, int iBit )
	{
		String sGUID = null;
		Integer intTemp = null;

		for ( int i = 0; i < vList.size(); i++ )
		{
			sGUID = (String)vList.elementAt( i );
			intTemp = (Integer)htMem.get( sGUID );
			// Setting a bit that is already present leaves the value unchanged, so duplicate GUIDs
			// in a list are harmless.
			if ( intTemp == null )
				htMem.put( sGUID, new Integer( iBit ) );
			else
				htMem.put( sGUID, new Integer( iBit | intTemp.intValue() ) );
		}
	}

	public static Vector getCommunitiesOwned( PortalSession session )
	{
		Vector vCmOwned = new Vector();
		CommunityConfig cmConfig = null;

		PortalConnection pc = AuthenticationManager.getConnection( session );
		// Unauthenticated sessions own nothing and get an empty vector, never null.
		if ( pc.isAuthenticated() )
		{
			Vector vCmList = m_pco.getCommunityList();
			for ( int i = 0; i < vCmList.size(); i++ )
			{
				cmConfig = (CommunityConfig)vCmList.elementAt( i );
				// Project communities are never reported as owned, matching how inheritance skips
				// them.
				if ( !( cmConfig instanceof ProjectConfig ) )
				{
					if ( cmConfig.isOwner( pc.getUsername() ) )
					{
						vCmOwned.add( cmConfig.getGUID() );
					}
				}
			}
			return vCmOwned;
		}
		else
		{
			return vCmOwned;
		}
	}

}
