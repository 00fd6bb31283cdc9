package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.debug.Debug;
import com.novell.nps.rmi.RMIBroker;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * <p>The PCO class represents the portal configuration 
 * object (PCO). This class reads and writes Portal Settings, and holds
 * available gadgets and portal schemes.</p>
 * @see ConfigManager
 */
public class PCO
  implements Serializable
{
	private static final String DT = "PCO";

	private static final String PUBLIC_USER = "PublicUser";

	// Configuration Constants

	/** The Public User Password Setting Name. */
	public static final String PUBLIC_PASSWORD = "PublicPassword";

	/** The Service Providers configuration setting. */
	public static final String SERVICE_PROVIDERS = "ServiceProviders";

	/** The number of gadgets needed to ask for getData asynch. */
	public static final String GADGET_GET_DATA_ASYNCH_THRESHOLD = "System." + "GadgetGetDataAsynchThreshold";

	/** The Setting Name for Contextless Login. */
	public static final String CONTEXTLESS_LOGIN = "Contextless Login";

	/** The Setting Name for Contextless Login Attributes. */
	public static final String CONTEXTLESS_LOGIN_ATTRS = "Contextless Login Attributes";

	/** Setting for whether or not to show ldap errors. */
	public static final String SHOW_EXTENDED_AUTH_ERROR = "Show Extended Authentication Errors";

	/** The Setting Name for Scheme Cache Timeout. */
	public static final String SCHEME_CACHE_TIMEOUT = "Scheme Cache Timeout";

	/** The Setting Name for Scheme Cache Timeout. */
	public static final String SCHEME_CACHE_TIMEOUT_MINUTES = "Scheme Cache Timeout Minutes";

	/** The Setting Name for Community Store. */
	public static final String COMMUNITY_STORE = "Community Store";

	/** The Setting Name for the Email SMTP Server. */
	public static final String EMAIL_SMTP = "Email SMTP Server";

	/** The Setting Name for LDAP automatic Update Time. */
	public static final String LDAP_UPDATE_TIME = "LDAP Automatic Refresh Update Time";

	/** The Setting Name for Available stat beans. */
	public static final String AVAILABLE_STAT_BEANS = "Available statBeans";

	/** The Setting name for stat beans. */
	public static final String STAT_BEANS = "statBeans";

	/** The Setting Name for Available logger beans. */
	public static final String AVAILABLE_LOGGER_BEANS = "Available loggerBeans";

	/** The Setting name for logger beans. */
	public static final String LOGGER_BEANS = "loggerBeans";

	/** The Setting Name for Available snmp beans. */
	public static final String AVAILABLE_SNMP_BEANS = "Available snmpBeans";

	/** The Setting name for snmp beans. */
	public static final String SNMP_BEANS = "snmpBeans";

	/** The Setting Name for the reverse Proxy. */
	public static final String PROXY_SERVER = "ProxyServer";

	/** The Setting Name for Enable-User Pages. */
	public static final String ENABLE_USER_PAGES = "Enable User Pages";

	/** The Setting Name for Community Creation. */
	public static final String COMMUNITY_CREATION = "Community Creation";

  public static final String COMMUNITY_FILE_DELETE = "Community File Delete";

	/** The Setting Name for Community Page Name. */
	public static final String COMMUNITY_PAGE_NAME = "Community Page Name";

	/** The Config Manager Macro name for the Community Page. */
	public static final String COMMUNITY_PAGE_MACRO_NAME = "communitypagename";

	/** The Languages for Translation Setting Name. */
	public static final String LANGUAGES_FOR_TRANSLATION = "LanguagesForTranslation";

	/** The default languages for translation. */
	public static final String[] LANGUAGES_FOR_TRANSLATION_DEFAULT = {"de", "en", "es", "fr", "it", "ja", "pt", "ru"};

	/** A list of all languages. */
	public static final String[] ALL_LANGUAGES_FOR_TRANSLATION = Locale.getISOLanguages();

	/** The base path for modules. */
	public static final String MODULES_BASE_PATH = "modules";

	/** The base path for plugins. */
	public static final String PLUGINS_PATH = "plugins";

	/** The Portal Description Portal Settings Name. */
	public static final String PORTAL_DESCRIPTION = "PortalDescription";

	/** Enable User Pages Default. */
	public static final int DEFAULT_ENABLE_USER_PAGES = 1;

	/** Community Creation Default. */
	public static final int DEFAULT_COMMUNITY_CREATION = 0;

	/** Community File Delete Default. */
	public static final int DEFAULT_COMMUNITY_FILE_DELETE = 1;

	/** Session Cookie Age. */
	public static final String COOKIE_AGE = "Cookie Expire Time";

	/** Session Cookie Password Encryption AttributeName. */
	public static final String ENCRYPTED_PASSWORD_ATTRIBUTE = "Encrypted Password Attribute";

	/** Session Cookie Name. */
	public static final String COOKIE_NAME = "Cookie Name";

	/** Setting for "false". */
	public static final String FALSE_SETTING = "false";

	/** Setting for "true". */
	public static final String TRUE_SETTING = "true";

  /** iframe detection strings. */
  public static final String IFRAME_DETECTION_STRINGS = "IFrameDetectionStrings";

	/** The Config Settings Variable. */
	private ConfigSettings m_settings = null;

	/** The GUID for this Object. */
	private String m_sGUID = null;

	/** The FDN for this object. */
	private String m_sFDN = null;

	/** A list of all gadget configurations associated with this pco. */
	private Hashtable m_htGadgets = null;

	/** A list of all gadget DNs. */
	private Vector m_vGadgetDNList = null;

	/** A list of all module DNs. */
	private Vector m_vModuleDNList = null;

	/** A list of module configs. */
	private Vector m_vModuleList = null;

	/** A hash table of module configs. key is module FDN (lowercase). */
	private Hashtable m_htModuleList = null;

	/** A list of all group DNs. */
	private Vector m_vGroupDNList = null;

	/** A list of all portal groups. */
	private Vector m_vPortalGroupList = null;

	/** A hash table of groups. key is group FDN lowercase. */
	private Hashtable m_htPortalGroupList = null;

	/** The portal version. */
	private String m_sVersion = null;

	/** The locations for this portal. */
	private Vector m_vLocation = null;

	/** The cached records if necessary. */
	private Vector m_vCachedRecords = null;

	/** The DN of the public user. */
	private String m_sPublicUser = null;

	/** DNs of the containers available. */
	private Vector m_vPortalContainerList = null;

	/** A list of all page DNs. */
	private Vector m_vPageDNList = null;

	/** A list of all theme DNs. */
	private Vector m_vThemeDNList = null;

	/** A list of all pageSet DNs. */
	private Vector m_vPageSetDNList = null;

	/** A list of all portal schemes. key is guid. */
	private Hashtable m_htSchemeConfigList = null;

	/** A list of all community container DNs. */
	private Vector m_vCommunityDNList = null;

	/** A list of all community config objects. key is GUID. */
	private Hashtable m_htCommunityConfigList = null;

	/** The Community Container DN. */
	private String m_sCommunityContainer = null;

	/** An inheritance object. */
	private Inheritance m_inheritance = null;

	/** The Base Service Assignments Scheme. **/
	private Scheme m_servicesScheme = null;

	/** The Public Registered Services. **/
	private HashMap m_hmRegisteredServices = new HashMap();

	/** The Authenticated Registered Services. **/
	private HashMap m_hmAuthenticatedRegisteredServices = new HashMap();

	/** The Manually Registered Public Services. **/
	private HashMap m_hmManualRegisteredServices = new HashMap();

	/** The Manually Registered Authenticated Services. **/
	private HashMap m_hmManualAuthenticatedRegisteredServices = new HashMap();

	/** The Current Service Assignments for Public Access. **/
	private Vector m_vServiceAssignments = null;

	/** The Current Service Assignments for Authenticated Users. **/
	private Vector m_vAuthenticatedServiceAssignments = null;

	/** The time that m_vServiceAssignments was updated. **/
	private long m_lServiceAssignmentsTimestamp = 0;

	/**
   * Creates a new instance of the PCO class
   */
	public PCO()
	{
		super();
	}

	/**
   * Creates a new instance of PCO for the specified FDN
   * @param sPortalObject The FDN of the portal.
   */
	public PCO(String sPortalObject)
	{
		super();
		m_sFDN = sPortalObject;
	}

	/**
   * Reads the parameters, settings, gadget configurations and modules
   * of the portal object.
   *
   * @param pc Connection to directory server
   * @param sPortalObject FDN of the portal object to read settings from
   * @throws PortalDirectoryException
   */
	public PCO(PortalConnection pc, String sPortalObject)
		throws PortalDirectoryException
	{
		// The order matters: readParameters creates the gadget list and table and may cache
		// bhConfig. readSettings then consumes that cache, and readGadgetConfig iterates the
		// gadget list.
		super();
		m_sFDN = sPortalObject;

		readParameters(pc);
		readSettings(pc);
		readGadgetConfig(pc);
		readModules(pc);
	}

	/**
   * Reads the parameters, such as version, from the directory.
   * @param pc the directory connection.
   * @throws PortalDirectoryException
   */
	public void readParameters(PortalConnection pc)
		throws PortalDirectoryException
	{
		Vector vPortalDNList = null;

		m_vGadgetDNList = new Vector();
		m_vPortalContainerList = new Vector();
		m_htGadgets = new Hashtable();
		m_vModuleDNList = new Vector();
		m_vPageDNList = new Vector();
		m_vThemeDNList = new Vector();
		m_vPageSetDNList = new Vector();
		m_htSchemeConfigList = new Hashtable();
		m_vCommunityDNList = new Vector();
		m_htCommunityConfigList = new Hashtable();

		PortalObjectAttribute poa = null;
		Vector vPOA = new Vector();
		// Each attrXxx local holds the attribute created one step earlier, not the one on the next
		// line, and none of them is read afterwards. Only vPOA matters.
		PortalObjectAttribute attrBhObjectGUID = poa;
		// The second argument is the attribute type code passed to PortalObjectAttribute; the same
		// codes are used per attribute in createObject.
		poa = new PortalObjectAttribute("bhObjectGUID", 3);
		vPOA.add(poa);
		PortalObjectAttribute attrBhObjectList = poa;
		poa = new PortalObjectAttribute("bhObjectList", 2);
		vPOA.add(poa);
		PortalObjectAttribute attrBhVersion = poa;
		poa = new PortalObjectAttribute("bhVersion", 1);
		vPOA.add(poa);
		PortalObjectAttribute attrBhLocation = poa;
		poa = new PortalObjectAttribute("bhLocation", 2);
		vPOA.add(poa);
		PortalObjectAttribute attrBhCommunityContainer = poa;
		poa = new PortalObjectAttribute("bhCommunityContainer", 1);
		vPOA.add(poa);
		PortalObjectAttribute attrBhConfig = poa;
		poa = new PortalObjectAttribute("bhConfig", 4);
		vPOA.add(poa);

		// A single directory read fills all six attributes at once. Each entry's data stays null
		// when the attribute is absent, and the loop below skips those entries.
		pc.readAttributes(m_sFDN, vPOA);

		String sAttr = null;

		Vector vData = null;

		//parse the returned attributes
		for (int i = 0; i < vPOA.size(); i++)
		{
			poa = (PortalObjectAttribute) vPOA.elementAt(i);
			vData = poa.getData();

			if (vData == null)
			{
				continue;
			}
			sAttr = poa.getName();

			if (sAttr.equalsIgnoreCase("bhObjectGUID"))
			{
				if (vData.size() > 0)
				{
					// The GUID is stored as bytes and decoded with the platform default charset.
					// createObject encodes it with getBytes(), the same default.
					m_sGUID = new String( (byte[]) vData.elementAt(0));
				}
			}
			else if (sAttr.equalsIgnoreCase("bhObjectList"))
			{
				vPortalDNList = vData;
			}
			else if (sAttr.equalsIgnoreCase("bhVersion"))
			{
				if (vData.size() > 0)
				{
					m_sVersion = (String) vData.elementAt(0);
				}
			}
			else if (sAttr.equalsIgnoreCase("bhLocation"))
			{
				m_vLocation = vData;
			}
			else if (sAttr.equalsIgnoreCase("bhCommunityContainer"))
			{
				m_sCommunityContainer = poa.getStringValue();
			}
			else if (sAttr.equalsIgnoreCase("bhConfig"))
			{
				// The raw bhConfig values are kept so that readSettings can parse them without a
				// second directory read. They are cleared after one use.
				m_vCachedRecords = vData;
			}
		}

		// Without a GUID the method returns early. The object list, public user and containers
		// stay empty, and no error is raised.
		if (m_sGUID == null)
		{
			/*
			   no GUID? It's not a portal!
			   */
			return;
		}

		// A portal object with a GUID but no object list is treated as broken: the read fails with
		// a localized message naming the FDN.
		if (vPortalDNList == null || vPortalDNList.size() == 0)
		{
			/*
			   The object list is critical to a proper install.
			   */
			ResourceBundle res = ConfigManager.getResourceBundle();
			MessageFormat mf = new MessageFormat(res.getString("No_gadgets_found_on_0"));
			throw new PortalDirectoryException(mf.format(new Object[]
				{m_sFDN}));
		}

		/*
		 filter the bhObjectList attribute and find the public user
		   */
		m_sPublicUser = filterPortalDNList(pc, vPortalDNList, m_vGadgetDNList, m_vPortalContainerList);
	}

	/**
   * Reads only config settings, which are stored as records
   *
   * @param pc Connection to directory server
   * @throws PortalDirectoryException
   */
	public void readSettings(PortalConnection pc)
		throws PortalDirectoryException
	{
		//read ldap records for config settings
		ObjectConfig oc = new ObjectConfig(getGUID(pc), m_sFDN, "bhConfig");

		// Cached records from readParameters are used once and then dropped, so any later call
		// reads from the directory again.
		if (m_vCachedRecords != null)
		{
			oc.read(m_vCachedRecords);
			m_vCachedRecords = null;
		}
		else
		{
			oc.read(pc);
		}
		Vector recs = oc.getRecords(0);

		if (recs != null && !recs.isEmpty())
		{
			//get first record in list
			//this record should have ConfigSettings inside
			Enumeration e = recs.elements();

			// Only the first record is used; any further records are ignored. When no record
			// exists, settings are empty but never null after this method.
			if (e.hasMoreElements())
			{
				ObjectConfigRecord ocr = (ObjectConfigRecord) e.nextElement();
				ConfigSettings tempSettings = null;

				//create ConfigSettings object from record
				tempSettings = new ConfigSettings(ocr);

				tempSettings.readSettings();

				m_settings = tempSettings;
			}
			else
			{
				//create empty ConfigSettings object
				m_settings = new ConfigSettings();
			}

		}
		else
		{
			//create empty ConfigSettings object
			m_settings = new ConfigSettings();
		}
	}

	/**
   * Reads the portal group information off the PCO object.
   * @param pc the PortalConnection object.
   * @throws PortalDirectoryException
   */
	public void readPortalGroups(PortalConnection pc)
		throws PortalDirectoryException
	{
		String sGroupDN = null;
		PortalGroupConfig pgc = null;
		DynamicGroupConfig dgc = null;
		String sClass = null;

		//read list of groups DNs
		m_vGroupDNList = pc.readMultiStringAttribute(m_sFDN, "bhGroupList");
		m_vPortalGroupList = new Vector();
		// Setting the lookup table to null forces the refresh methods to rebuild it from the new
		// list the next time they run.
		m_htPortalGroupList = null;
		for (int i = 0; i < m_vGroupDNList.size(); i++)
		{
			sGroupDN = (String) m_vGroupDNList.elementAt(i);
			sClass = pc.getObjectType(sGroupDN);
			// Only the two known group classes are kept. DNs of any other class stay in
			// m_vGroupDNList but get no config object.
			if (sClass.equals("bhPortalGroup"))
			{
				pgc = new PortalGroupConfig(pc, sGroupDN, m_sGUID);
				// Unlike refreshPortalGroup, the initial read passes this portal's GUID to
				// readConfig.
				pgc.readConfig(pc, getGUID(pc));
				m_vPortalGroupList.add(pgc);
			}
			else if (sClass.equals("dynamicGroup"))
			{
				dgc = new DynamicGroupConfig(pc, sGroupDN, m_sGUID);
				dgc.readConfig(pc, getGUID(pc));
				m_vPortalGroupList.add(dgc);
			}
		}
	}

	/**
   * Reads the module information off the PCO object.
   * @param pc the PortalConnection object.
   * @throws PortalDirectoryException
   */
	public void readModules(PortalConnection pc)
		throws PortalDirectoryException
	{
		String sModuleDN = null;
		ModuleConfig tempModule = null;
		String sClass = null;
		StringBuffer sb = null;

		//read list of modules DNs
		m_vModuleDNList = pc.readMultiStringAttribute(m_sFDN, "bhModuleList");
		if (null == m_vModuleDNList)
		{
			m_vModuleDNList = new Vector();
		}

		m_vModuleList = new Vector();
		// The FDN-keyed table is rebuilt lazily by refreshModule, so it is cleared whenever the
		// list is replaced.
		m_htModuleList = null;
		for (int i = 0; i < m_vModuleDNList.size(); i++)
		{
			sModuleDN = (String) m_vModuleDNList.elementAt(i);
			sClass = pc.getObjectType(sModuleDN);
			if (sClass.equals("bhModule"))
			{
				if (Debug.isLoggable(3))
				{
					// The capacity is only a size hint for the buffer; a wrong value does not
					// change the message.
					sb = new StringBuffer(25 + sModuleDN.length());
					sb.append("Reading module: ");
					sb.append(sModuleDN);
					Debug.log(DT, 3, sb.toString());
				}
				tempModule = new ModuleConfig(pc, sModuleDN, m_sGUID);
				m_vModuleList.add(tempModule);
			}
		}
	}

	/**
   * Reads the portal group with the given DN off the 
   * directory and updates the cache.
   *
   * @param pc the PortalConnection object.
   * @param sObjectDN the DN of the group to refresh.
   * @throws PortalDirectoryException
   */
	public void refreshPortalGroup(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{

		PortalGroupConfig pgc = null;
		DynamicGroupConfig dgc = null;
		Object obj = null;

		Vector vGroupDNList = pc.readMultiStringAttribute(m_sFDN, "bhGroupList");

		// The lower-cased FDN index is built lazily from the current list on the first refresh
		// after a full read.
		if (m_htPortalGroupList == null)
		{
			m_htPortalGroupList = new Hashtable();
			if (m_vPortalGroupList != null)
			{
				for (int i = 0; i < m_vPortalGroupList.size(); i++)
				{
					obj = m_vPortalGroupList.elementAt(i);
					if (obj instanceof PortalGroupConfig)
					{
						pgc = (PortalGroupConfig) m_vPortalGroupList.elementAt(i);
						m_htPortalGroupList.put(pgc.getFDN().toLowerCase(), pgc);
					}
					else if (obj instanceof DynamicGroupConfig)
					{
						dgc = (DynamicGroupConfig) m_vPortalGroupList.elementAt(i);
						m_htPortalGroupList.put(dgc.getFDN().toLowerCase(), dgc);
					}
				}

			}
		}

		// Membership is checked against the fresh directory list, so a DN that is no longer linked
		// is removed from the cache in the else branch below.
		if (PortalConnection.containsString(vGroupDNList, sObjectDN) != null)
		{
			String sClass = pc.getObjectType(sObjectDN);
			Object objNew = null;
			if (sClass.equals("bhPortalGroup"))
			{
				PortalGroupConfig pgcNew = new PortalGroupConfig(pc, sObjectDN, m_sGUID);
				pgcNew.readConfig(pc);
				objNew = pgcNew;
			}
			else if (sClass.equals("dynamicGroup"))
			{
				DynamicGroupConfig dgcNew = new DynamicGroupConfig(pc, sObjectDN, m_sGUID);
				dgcNew.readConfig(pc);
				objNew = dgcNew;
			}

			if (objNew != null)
			{
				// Keys are lower-cased FDNs, so DNs that differ only in case map to the same
				// cached entry.
				obj = m_htPortalGroupList.get(sObjectDN.toLowerCase());
				if (obj != null)
				{
					// Vector.remove(Object) uses equals; this relies on the list holding the same
					// object that is in the table.
					m_vPortalGroupList.remove(obj);
					m_htPortalGroupList.remove(sObjectDN.toLowerCase());
				}

				m_vPortalGroupList.add(objNew);
				m_htPortalGroupList.put(sObjectDN.toLowerCase(), objNew);

				// PortalConnection.containsString returns the stored DN string that matches, or
				// null, and it is used here to avoid duplicates that differ only in case.
				String sTemp = PortalConnection.containsString(m_vGroupDNList, sObjectDN);
				if (sTemp == null)
				{
					m_vGroupDNList.add(sObjectDN);
				}
			}

		}
		else
		{
			String sTemp = PortalConnection.containsString(m_vGroupDNList, sObjectDN);
			if (sTemp != null)
			{
				m_vGroupDNList.remove(sTemp);
			}
			obj = m_htPortalGroupList.get(sObjectDN.toLowerCase());
			if (obj != null)
			{
				m_vPortalGroupList.remove(obj);
				m_htPortalGroupList.remove(sObjectDN.toLowerCase());
			}

		}

	}

	/**
   * refreshes the information for the given module DN off the 
   * directory and updates the cache.
   *
   * @param pc    the PortalConnection object.
   * @param sObjectDN   the DN to read the module for.
   * @throws PortalDirectoryException
   */
	public void refreshModule(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{

		ModuleConfig tempModule = null;
		Object obj = null;

		Vector vModuleDNList = pc.readMultiStringAttribute(m_sFDN, "bhModuleList");

		if (m_htModuleList == null)
		{
			m_htModuleList = new Hashtable();
			if (m_vModuleList != null)
			{
				for (int i = 0; i < m_vModuleList.size(); i++)
				{
					obj = m_vModuleList.elementAt(i);
					// Every list entry is assumed to be a ModuleConfig; anything else would throw
					// ClassCastException.
					tempModule = (ModuleConfig) m_vModuleList.elementAt(i);
					m_htModuleList.put(tempModule.getFDN().toLowerCase(), tempModule);
				}

			}
		}

		// The directory may answer a delete before it drops the deleted module from the portal's list
		// (slapd's refint overlay does so after the answer): a listed module that is gone counts as dropped.
		String sClass = null;
		if (PortalConnection.containsString(vModuleDNList, sObjectDN) != null)
		{
			try
			{
				sClass = pc.getObjectType(sObjectDN);
			}
			catch (PortalDirectoryException ex)
			{
				if (ex.getErrorCode() != 32)
				{
					throw ex;
				}
			}
		}
		if (sClass != null)
		{
			Object objNew = null;
			if (sClass.equals("bhModule"))
			{
				tempModule = new ModuleConfig(pc, sObjectDN, m_sGUID);
				objNew = tempModule;
			}

			if (objNew != null)
			{
				obj = m_htModuleList.get(sObjectDN.toLowerCase());
				if (obj != null)
				{
					m_vModuleList.remove(obj);
					m_htModuleList.remove(sObjectDN.toLowerCase());
				}

				// This null check comes after m_vModuleList has already been used above. It only
				// matters when the table is non-null while the list is null.
				if (null == m_vModuleList)
				{
					m_vModuleList = new Vector();
				}
				m_vModuleList.add(objNew);
				m_htModuleList.put(sObjectDN.toLowerCase(), objNew);

				String sTemp = PortalConnection.containsString(m_vModuleDNList, sObjectDN);
				if (sTemp == null)
				{
					m_vModuleDNList.add(sObjectDN);
				}

			}

			/*
			   update the gadget DNs for this module
			   */
			if (tempModule != null)
			{
				Vector vGadgetDNs = tempModule.getGadgetList();
				if (vGadgetDNs != null)
				{
					for (int i = 0; i < vGadgetDNs.size(); i++)
					{
						refreshGadgetConfig(pc, (String) vGadgetDNs.elementAt(i));
					}
				}
			}

		}
		else
		{
			String sTemp = PortalConnection.containsString(m_vModuleDNList, sObjectDN);
			if (sTemp != null)
			{
				m_vModuleDNList.remove(sTemp);
			}
			obj = m_htModuleList.get(sObjectDN.toLowerCase());
			if (obj != null)
			{
				m_vModuleList.remove(obj);
				m_htModuleList.remove(sObjectDN.toLowerCase());
			}

		}

	}

	/**
   * Reads all pages, themes, page sets and communities of the portal
   * from the directory and replaces the cache.
   * @param pc the portal connection.
   * @throws PortalDirectoryException
   */
	public void readPortalSchemes(PortalConnection pc)
		throws PortalDirectoryException
	{
		String sObjectDN = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		PageSetConfig pageSetConfig = null;
		// Configs are collected into a local table and assigned only at the end. If a read throws,
		// the previously cached table stays in place.
		Hashtable htSchemeConfigList = new Hashtable();

		//read list of schemes DNs
		m_vPageDNList = pc.readMultiStringAttribute(m_sFDN, "bhPageList");

		for (int i = 0; i < m_vPageDNList.size(); i++)
		{
			sObjectDN = (String) m_vPageDNList.elementAt(i);
			if (Debug.isLoggable(3))
			{
				StringBuffer sb = new StringBuffer(16 + sObjectDN.length());
				sb.append("Reading page: ");
				sb.append(sObjectDN);
				Debug.log(DT, 3, sb.toString());
			}
			pageConfig = new PageConfig(pc, sObjectDN);
			// Objects that yield no GUID are skipped and only logged, but their DNs stay in the DN
			// list.
			if (pageConfig.getGUID() != null)
			{
				pageConfig.readConfig(pc, getGUID(pc));
				htSchemeConfigList.put(pageConfig.getGUID(), pageConfig);
			}
			else
			{
				if (Debug.isLoggable(3))
				{
					StringBuffer sb = new StringBuffer(16 + sObjectDN.length());
					sb.append("Invalid page: ");
					sb.append(sObjectDN);
					Debug.log(DT, 3, sb.toString());
				}
			}
		}

		m_vThemeDNList = pc.readMultiStringAttribute(m_sFDN, "bhThemeList");

		for (int i = 0; i < m_vThemeDNList.size(); i++)
		{
			sObjectDN = (String) m_vThemeDNList.elementAt(i);
			if (Debug.isLoggable(3))
			{
				StringBuffer sb = new StringBuffer(16 + sObjectDN.length());
				sb.append("Reading theme: ");
				sb.append(sObjectDN);
				Debug.log(DT, 3, sb.toString());
			}
			themeConfig = new ThemeConfig(pc, sObjectDN);
			if (themeConfig.getGUID() != null)
			{
				themeConfig.readConfig(pc, getGUID(pc));
				htSchemeConfigList.put(themeConfig.getGUID(), themeConfig);
			}
			else
			{
				if (Debug.isLoggable(3))
				{
					StringBuffer sb = new StringBuffer(16 + sObjectDN.length());
					sb.append("Invalid theme: ");
					sb.append(sObjectDN);
					Debug.log(DT, 3, sb.toString());
				}
			}
		}

		m_vPageSetDNList = pc.readMultiStringAttribute(m_sFDN, "bhPageSetList");

		for (int i = 0; i < m_vPageSetDNList.size(); i++)
		{
			sObjectDN = (String) m_vPageSetDNList.elementAt(i);
			if (Debug.isLoggable(3))
			{
				StringBuffer sb = new StringBuffer(20 + sObjectDN.length());
				sb.append("Reading page set: ");
				sb.append(sObjectDN);
				Debug.log(DT, 3, sb.toString());
			}
			pageSetConfig = new PageSetConfig(pc, sObjectDN);
			if (pageSetConfig.getGUID() != null)
			{
				// Page sets get no readConfig call, in the initial read and in refreshPortalScheme
				// alike.
				htSchemeConfigList.put(pageSetConfig.getGUID(), pageSetConfig);
			}
		}

		//If we got this far, we won't hurt anything to assign it now
		m_htSchemeConfigList = htSchemeConfigList;

		CommunityConfig cmConfig = null;
		Hashtable htCommunityConfigList = new Hashtable();

		//read list of communities DNs
		m_vCommunityDNList = pc.readMultiStringAttribute(m_sFDN, "bhCommunityList");

		for (int i = 0; i < m_vCommunityDNList.size(); i++)
		{
			sObjectDN = (String) m_vCommunityDNList.elementAt(i);
			// readCommunity returns null for classes other than community or project, and those
			// are skipped.
			cmConfig = readCommunity(pc, sObjectDN);
			if (cmConfig != null && cmConfig.getGUID() != null)
			{
				htCommunityConfigList.put(cmConfig.getGUID(), cmConfig);
			}
		}

		//If we got this far, we won't hurt anything to assign it now
		m_htCommunityConfigList = htCommunityConfigList;
	}

	/**
   * refreshes the information for the given community DN off the 
   * directory and updates the cache.
   *
   * @param pc the portal connection.
   * @param sObjectDN the DN of the community to read.
   * @throws PortalDirectoryException
   */
	public void refreshPortalCommunity(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{
		Vector vCommunityDNList = pc.readMultiStringAttribute(m_sFDN, "bhCommunityList");

		if (PortalConnection.containsString(vCommunityDNList, sObjectDN) != null)
		{
			CommunityConfig cmConfig = readCommunity(pc, sObjectDN);
			if (cmConfig != null && cmConfig.getGUID() != null)
			{
				// An existing entry is only replaced when the new one has the same GUID. A
				// community removed from the directory is never dropped here.
				m_htCommunityConfigList.put(cmConfig.getGUID(), cmConfig);
			}
			if (PortalConnection.containsString(m_vCommunityDNList, sObjectDN) == null)
			{
				m_vCommunityDNList.add(sObjectDN);
			}
		}
	}

	/**
   * Reloads the registered services and the inherited public services
   * and rebuilds the service assignments.
   *
   * @param pc Connection to directory server
   */
	public void readPublicServices(PortalConnection pc)
	{

		// Restore the registered services from the manually registered ones.
		readRegisteredServices();

		//Create an inheritance object using all inheritable values.
		m_inheritance = new Inheritance();
		m_inheritance.setBaseDirectoryObject(m_sFDN);
		// The inheritance is rebuilt from this portal's FDN and GUID, and the cached services
		// scheme is reset, so getServiceAssignmentsScheme takes the first inherited scheme again.
		m_inheritance.readAll(pc, m_sGUID, true, false, true);
		m_servicesScheme = null;

		// Each cache is nulled just before its getter runs, so these calls rebuild the public and
		// authenticated assignments at once instead of lazily.
		m_vServiceAssignments = null;
		getServiceAssignments();
		m_vAuthenticatedServiceAssignments = null;
		getAuthenticatedServiceAssignments();
	}

	/**
   * returns a pointer to the configuration object for the given schemeGUID.
   * @param sGUID the scheme guid to find.
   * @return a pointer to the configuration object for the given schemeGUID.  Null if not found
   */
	public Object lookupPortalScheme(String sGUID)
	{
		if (m_htSchemeConfigList == null)
		{
			return null;
		}
		return m_htSchemeConfigList.get(sGUID);
	}

	/**
   * returns a pointer to the configuration object for the given community GUID.
   * @param sGUID the community guid to find.
   * @return a pointer to the configuration object for the given community GUID.  Null if not found
   */
	public CommunityConfig lookupPortalCommunity(String sGUID)
	{
		if (m_htCommunityConfigList == null)
		{
			return null;
		}
		return (CommunityConfig) m_htCommunityConfigList.get(sGUID);
	}

	/**
   * refreshes the information for the given portal scheme DN off the 
   * directory and updates the cache.
   *
   * @param pc        the portal connection
   * @param sObjectDN the DN of the scheme to read.
   * @throws PortalDirectoryException
   */
	public void refreshPortalScheme(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{
		String sFound = null;
		Vector vFound = null;
		boolean bExists = false;
		Object obj = null;
		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		PageSetConfig pageSetConfig = null;

		// The DN is looked up in the page list first, then themes, then page sets. vFound records
		// which list held it, for removal below.
		sFound = PortalConnection.containsString(m_vPageDNList, sObjectDN);

		if (sFound == null)
		{
			sFound = PortalConnection.containsString(m_vThemeDNList, sObjectDN);
			if (sFound == null)
			{
				sFound = PortalConnection.containsString(m_vPageSetDNList, sObjectDN);
				if (sFound != null)
				{
					vFound = m_vPageSetDNList;
				}
			}
			else
			{
				vFound = m_vThemeDNList;
			}
		}
		else
		{
			vFound = m_vPageDNList;
		}

		/*
		   Didn't find the scheme so add any new ones.
		   */
		if (sFound == null)
		{
			String sTempDN = null;
			Vector vPageDNList = pc.readMultiStringAttribute(m_sFDN, "bhPageList");

			for (int i = 0; i < vPageDNList.size(); i++)
			{
				sTempDN = (String) vPageDNList.elementAt(i);
				if (PortalConnection.containsString(m_vPageDNList, sTempDN) == null)
				{
					pageConfig = new PageConfig(pc, sTempDN);
					pageConfig.readConfig(pc, getGUID(pc));
					if (pageConfig.getGUID() != null)
					{
						m_htSchemeConfigList.put(pageConfig.getGUID(), pageConfig);
					}
					m_vPageDNList.add(sTempDN);
				}
			}

			Vector vThemeDNList = pc.readMultiStringAttribute(m_sFDN, "bhThemeList");

			for (int i = 0; i < vThemeDNList.size(); i++)
			{
				sTempDN = (String) vThemeDNList.elementAt(i);
				if (PortalConnection.containsString(m_vThemeDNList, sTempDN) == null)
				{
					themeConfig = new ThemeConfig(pc, sTempDN);
					themeConfig.readConfig(pc, getGUID(pc));
					if (themeConfig.getGUID() != null)
					{
						m_htSchemeConfigList.put(themeConfig.getGUID(), themeConfig);
					}
					m_vThemeDNList.add(sTempDN);
				}
			}

			Vector vPageSetDNList = pc.readMultiStringAttribute(m_sFDN, "bhPageSetList");

			for (int i = 0; i < vPageSetDNList.size(); i++)
			{
				sTempDN = (String) vPageSetDNList.elementAt(i);
				if (PortalConnection.containsString(m_vPageSetDNList, sTempDN) == null)
				{
					pageSetConfig = new PageSetConfig(pc, sTempDN);
					if (pageSetConfig.getGUID() != null)
					{
						m_htSchemeConfigList.put(pageSetConfig.getGUID(), pageSetConfig);
					}
					m_vPageSetDNList.add(sTempDN);
				}
			}

			return;
		}
		else
		{
			/*
			   See if the object still exists or not
			   */
			String sGUID = null;

			try
			{
				// getObjectGUID throwing is taken to mean the object no longer exists. Any other
				// directory failure is treated the same way.
				sGUID = pc.getObjectGUID(sObjectDN);
				bExists = true;
			}
			catch (PortalDirectoryException ex)
			{
				bExists = false;
			}

			if (!bExists)
			{
				vFound.remove(sFound);
				/*
				   Remove all records associated with this scheme from
				   all k/v pairs
				   */
				Enumeration en = m_htSchemeConfigList.elements();
				while (en.hasMoreElements())
				{
					obj = en.nextElement();
					if (obj instanceof PageConfig)
					{
						pageConfig = (PageConfig) obj;
						if (pageConfig.getFDN().equalsIgnoreCase(sFound))
						{
							m_htSchemeConfigList.remove(pageConfig.getGUID());
						}
						continue;
					}
					if (obj instanceof ThemeConfig)
					{
						themeConfig = (ThemeConfig) obj;
						if (themeConfig.getFDN().equalsIgnoreCase(sFound))
						{
							m_htSchemeConfigList.remove(themeConfig.getGUID());
						}
						continue;
					}
					if (obj instanceof PageSetConfig)
					{
						pageSetConfig = (PageSetConfig) obj;
						if (pageSetConfig.getFDN().equalsIgnoreCase(sFound))
						{
							m_htSchemeConfigList.remove(pageSetConfig.getGUID());
						}
						continue;
					}
				}
			}
			else
			{
				/*
				 re-read the scheme stored under the GUID just read.
				 */
				obj = m_htSchemeConfigList.get(sGUID);
				if (obj instanceof PageConfig)
				{
					pageConfig = new PageConfig(pc, sObjectDN);
					pageConfig.readConfig(pc, getGUID(pc));
					m_htSchemeConfigList.remove(sGUID);
					if (pageConfig.getGUID() != null)
					{
						m_htSchemeConfigList.put(pageConfig.getGUID(), pageConfig);
					}
				}
				else if (obj instanceof ThemeConfig)
				{
					themeConfig = new ThemeConfig(pc, sObjectDN);
					themeConfig.readConfig(pc, getGUID(pc));
					m_htSchemeConfigList.remove(sGUID);
					if (themeConfig.getGUID() != null)
					{
						m_htSchemeConfigList.put(themeConfig.getGUID(), themeConfig);
					}
				}
				else if (obj instanceof PageSetConfig)
				{
					pageSetConfig = new PageSetConfig(pc, sObjectDN);
					m_htSchemeConfigList.remove(sGUID);
					if (pageSetConfig.getGUID() != null)
					{
						m_htSchemeConfigList.put(pageSetConfig.getGUID(), pageSetConfig);
					}
				}
			}
		}
	}

	/**
   * Returns all schemes.
   * @return k/v pairs with the key being the scheme GUID.
   */
	public Hashtable getSchemeConfigList()
	{
		return m_htSchemeConfigList;
	}

	/**
   * Gets the list of all PageConfig class type objects that have no
   * user filter string.
   * @return the list of PageConfig class type objects.
   */
	public Vector getUserPageList()
	{
		return getUserPageList(null);
	}

	/**
   * Gets the list of all PageConfigObject class type objects using 
   * the user filter string.
   * @param sUserFilterString the UserFilterString to use.
   * @return the list of PageConfig class type objects.
   */
	public Vector getUserPageList(String sUserFilterString)
	{

		Object obj = null;

		Vector vList = new Vector();
		String sSchemeUserFilterString = null;

		if (m_htSchemeConfigList == null)
		{
			return vList;
		}

		Enumeration en = m_htSchemeConfigList.elements();

		while (en.hasMoreElements())
		{
			obj = en.nextElement();
			if (obj instanceof PageConfig)
			{
				PageConfig tempPageConfig = (PageConfig) obj;
				sSchemeUserFilterString = tempPageConfig.getUserFilterString();

				// An empty or null filter matches only pages with no filter. A non-empty filter
				// matches pages with the same filter ignoring case, so unfiltered pages are then
				// excluded.
				if ( (sUserFilterString == null || sUserFilterString.length() == 0) && (sSchemeUserFilterString == null || sSchemeUserFilterString.length() == 0))
				{
					vList.add(obj);
				}
				else
				{
					if (sUserFilterString != null && sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString))
					{
						vList.add(obj);
					}
				}

			}
		}

		return vList;
	}

	/**
   * Gets the list of all PageConfig class type objects that have no
   * admin filter string.
   * @return the list of PageConfig class type objects.
   */
	public Vector getPageList()
	{
		return getPageList(null);
	}

	/**
   * Gets the list of all PageConfigObject class type objects using 
   * the admin filter string.
   * @param sAdminFilterString the adminFilterString to use.
   * @return the list of PageConfig class type objects.
   */
	public Vector getPageList(String sAdminFilterString)
	{

		Object obj = null;

		Vector vList = new Vector();
		String sSchemeAdminFilterString = null;

		if (m_htSchemeConfigList == null)
		{
			return vList;
		}

		Enumeration en = m_htSchemeConfigList.elements();

		while (en.hasMoreElements())
		{
			obj = en.nextElement();
			if (obj instanceof PageConfig)
			{
				PageConfig tempPageConfig = (PageConfig) obj;
				sSchemeAdminFilterString = tempPageConfig.getAdminFilterString();

				if ( (sAdminFilterString == null || sAdminFilterString.length() == 0) && (sSchemeAdminFilterString == null || sSchemeAdminFilterString.length() == 0))
				{
					vList.add(obj);
				}
				else
				{
					if (sAdminFilterString != null && sAdminFilterString.equalsIgnoreCase(sSchemeAdminFilterString))
					{
						vList.add(obj);
					}
				}

			}
		}

		return vList;
	}

	/**
   * Gets the list of all ThemeConfig class type objects that have no
   * admin filter string.
   * @return the list of ThemeConfig class type objects.
   */
	public Vector getThemeList()
	{
		return getThemeList(null);
	}

	/**
   * Gets the list of all ThemeConfigObject class type objects using 
   * the admin filter string.
   * @param sAdminFilterString the adminFilterString to use.
   * @return the list of ThemeConfigObject class type objects.
   */
	public Vector getThemeList(String sAdminFilterString)
	{

		Object obj = null;

		Vector vList = new Vector();
		String sSchemeAdminFilterString = null;

		if (m_htSchemeConfigList == null)
		{
			return vList;
		}

		Enumeration en = m_htSchemeConfigList.elements();

		while (en.hasMoreElements())
		{
			obj = en.nextElement();
			if (obj instanceof ThemeConfig)
			{
				ThemeConfig tempThemeConfig = (ThemeConfig) obj;
				sSchemeAdminFilterString = tempThemeConfig.getAdminFilterString();

				if ( (sAdminFilterString == null || sAdminFilterString.length() == 0) && (sSchemeAdminFilterString == null || sSchemeAdminFilterString.length() == 0))
				{
					vList.add(obj);
				}
				else
				{
					if (sAdminFilterString != null && sAdminFilterString.equalsIgnoreCase(sSchemeAdminFilterString))
					{
						vList.add(obj);
					}
				}

			}
		}

		return vList;
	}

	/**
   * Gets the list of all PageSetConfig class type objects that have no
   * admin filter string.
   * @return the list of PageSetConfig class type objects.
   */
	public Vector getPageSetList()
	{
		return getPageSetList(null);
	}

	/**
   * Gets the list of all PageSetConfigObject class type objects using 
   * the admin filter string.
   * @param sAdminFilterString the adminFilterString to use.
   * @return the list of PageSetConfigObject class type objects.
   */
	public Vector getPageSetList(String sAdminFilterString)
	{

		Object obj = null;

		Vector vList = new Vector();
		String sSchemeAdminFilterString = null;

		if (m_htSchemeConfigList == null)
		{
			return vList;
		}

		Enumeration en = m_htSchemeConfigList.elements();

		while (en.hasMoreElements())
		{
			obj = en.nextElement();
			if (obj instanceof PageSetConfig)
			{
				PageSetConfig tempPageSetConfig = (PageSetConfig) obj;
				sSchemeAdminFilterString = tempPageSetConfig.getAdminFilterString();

				if ( (sAdminFilterString == null || sAdminFilterString.length() == 0) && (sSchemeAdminFilterString == null || sSchemeAdminFilterString.length() == 0))
				{
					vList.add(obj);
				}
				else
				{
					if (sAdminFilterString != null && sAdminFilterString.equalsIgnoreCase(sSchemeAdminFilterString))
					{
						vList.add(obj);
					}
				}

			}
		}

		return vList;
	}

	/**
   * gets the list of all communities.
   * @param pc the portal Connection
   * @return a vector of CommunityConfig objects.
   * @throws PortalDirectoryException
   */
	public Vector getCommunityList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_htCommunityConfigList == null)
		{
			// When the community table is missing, the whole scheme and community read is
			// repeated, which also replaces the cached schemes.
			readPortalSchemes(pc);
		}

		return getCommunityList();

	}

	/**
   * returns a list of all given community objects.
   * @return a list of all given community objects.
   */
	public Vector getCommunityList()
	{
		Object obj = null;

		Vector vList = new Vector();

		if (m_htCommunityConfigList == null)
		{
			return vList;
		}

		Enumeration en = m_htCommunityConfigList.elements();

		while (en.hasMoreElements())
		{
			obj = en.nextElement();
			vList.add(obj);
		}

		return vList;
	}

	/**
   * returns a list of all community guids.
   * @return a list of all community guids.
   */
	public Vector getCommunityGUIDList()
	{
		String sKey = null;

		Vector vList = new Vector();

		if (m_htCommunityConfigList == null)
		{
			return vList;
		}

		Enumeration en = m_htCommunityConfigList.keys();

		while (en.hasMoreElements())
		{
			sKey = (String) en.nextElement();
			vList.add(sKey);
		}

		return vList;
	}

	/**
   * Returns the config settings after reading them if necessary.
   * @param pc The directory context, in case the settings haven't been
   * read yet.
   * @return The ConfigSettings object.
   * @throws PortalDirectoryException
   */
	public ConfigSettings getConfigSettings(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_settings == null)
		{
			readSettings(pc);
		}

		return m_settings;
	}

	/**
   * Returns the config settings with no check with the server.
   * @return The ConfigSettings object.
   */
	public ConfigSettings getConfigSettings()
	{
		return m_settings;
	}

	/**
   * Returns the GUID for this object, reading it if necessary.
   * @param pc the PortalConnection to use.
   * @return the GUID for this object.
   * @throws PortalDirectoryException
   */
	public String getGUID(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_sGUID == null)
		{
			m_sGUID = pc.getObjectGUID(m_sFDN);
		}
		return m_sGUID;
	}

	/**
   * Returns the GUID for this object with no check with the server.
   * @return the GUID for this object.
   */
	public String getGUID()
	{
		return m_sGUID;
	}

	/**
   * sets the GUID for this object.
   * @param sGUID the GUID to set.
   */
	public void setGUID(String sGUID)
	{
		m_sGUID = sGUID;
	}

	/**
   * Returns the FDN for this object.
   * @return The FDN for this object.
   */
	public String getFDN()
	{
		return m_sFDN;
	}

	/**
   * Returns the gadget DN list, reading it if necessary.
   * @param pc The directory context, in case the gadget DN list hasn't been
   * read yet.
   * @return The vector of gadget DNs.
   * @throws PortalDirectoryException
   */
	public Vector getGadgetDNList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vGadgetDNList == null)
		{
			// This reads only the object list, not the gadget configs, so the config table may
			// still lack entries for new DNs.
			readObjectList(pc);
		}

		return m_vGadgetDNList;
	}

	/**
   * Returns the DN list with no check with the server.
   * @return The Vector containing the DN list.
   */
	public Vector getGadgetDNList()
	{
		return m_vGadgetDNList;
	}

	/**
   * Allows for manually setting the gadget configs.
   * @param htGadgets the gadget config hash table.
   */
	public void setGadgetConfigList(Hashtable htGadgets)
	{
		m_htGadgets = htGadgets;
	}

	/**
   * Returns the module DN list, reading it if necessary.
   * @param pc The directory context, in case the module DN list haven't been
   * read yet.
   * @return The vector of module DNs.
   * @throws PortalDirectoryException
   */
	public Vector getModuleDNList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vModuleDNList == null)
		{
			readModules(pc);
		}

		return m_vModuleDNList;
	}

	/**
   * Returns the DN list with no check with the server.
   * @return The Vector containing the DN list.
   */
	public Vector getModuleDNList()
	{
		return m_vModuleDNList;
	}

	/**
   * Gets the list of module config objects for this Portal, reading it if necessary.
   * @param pc the portal connection.
   * @return a list of module config objects.
   * @throws PortalDirectoryException
   */
	public Vector getModuleConfigList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vModuleList == null)
		{
			readModules(pc);
		}

		return m_vModuleList;
	}
	/**
	 * Gets the list of module config objects for this Portal, without reading it from ldap.
	 * @return a list of module config objects.
	 */
	public Vector getModulesList()
	{
		return m_vModuleList;
	}

	/**
   * Gets a copy of the ModuleConfig object with the specified ID.
   * @param sID the ID of the module.
   * @return the module config, null if not found.
   */
	public ModuleConfig getModule(String sID)
	{

		if (null == sID || sID.length() == 0)
		{
			return null;
		}

		if (null == m_vModuleList || m_vModuleList.size() == 0)
		{
			return null;
		}

		ModuleConfig tempModule = null;
		Enumeration e = m_vModuleList.elements();

		while (e.hasMoreElements())
		{
			tempModule = (ModuleConfig) e.nextElement();
			if (sID.equalsIgnoreCase(tempModule.getID()))
			{
				// A copy is returned so that callers cannot change the cached module. The ID match
				// ignores case, and the first match wins.
				return tempModule.copy();
			}
		}

		return null;
	}

	/**
   * Returns the group DN list, reading it if necessary.
   * @param pc The directory context, in case the group list hasn't been
   * read yet.
   * @return The vector of group DNs.
   * @throws PortalDirectoryException
   */
	public Vector getGroupDNList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vGroupDNList == null)
		{
			readPortalGroups(pc);
		}

		return m_vGroupDNList;
	}

	/**
   * Returns the group DN list with no check with the server.
   * @return The Vector containing the group DN list.
   */
	public Vector getGroupDNList()
	{
		return m_vGroupDNList;
	}

	/**
   * Sets the group DN list with no check with the server.
   * @param vGroupDNList the group DN vector to use.
   */
	public void setGroupDNList(Vector vGroupDNList)
	{
		m_vGroupDNList = vGroupDNList;
	}

	/**
   * Returns a list of all portalGroups
   * @return a list of all portalGroups
   */
	public Vector getPortalGroupsList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vPortalGroupList == null)
		{
			readPortalGroups(pc);
		}

		return getPortalGroupsList();

	}

	/**
   * Returns a list of all DynamicGroups
   * @return a list of all DynamicGroups
   */
	public Vector getDynamicGroupsList(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vPortalGroupList == null)
		{
			readPortalGroups(pc);
		}

		return getDynamicGroupsList();

	}

	/**
   * Returns a list of all portalGroups with no check to the directory
   * @return a vector of all portalGroups
   */
	public Vector getPortalGroupsList()
	{
		Object obj = null;
		Vector vRet = new Vector();
		if (m_vPortalGroupList != null)
		{
			for (int i = 0; i < m_vPortalGroupList.size(); i++)
			{
				obj = m_vPortalGroupList.elementAt(i);
				if (obj instanceof PortalGroupConfig)
				{
					vRet.add(obj);
				}
			}
			return vRet;
		}
		else
		{
			return vRet;
		}
	}

	/**
   * Returns a list of all dynamic groups with no check to the directory
   * @return a vector of all dynamic groups
   */
	public Vector getDynamicGroupsList()
	{
		Object obj = null;
		Vector vRet = new Vector();
		if (m_vPortalGroupList != null)
		{
			for (int i = 0; i < m_vPortalGroupList.size(); i++)
			{
				obj = m_vPortalGroupList.elementAt(i);
				if (obj instanceof DynamicGroupConfig)
				{
					vRet.add(obj);
				}
			}
			return vRet;
		}
		else
		{
			return vRet;
		}
	}

	/**
   * Returns the page list with no check to the directory
   * @return a vector of page DNs.
   */
	public Vector getPageDNList()
	{
		return m_vPageDNList;
	}

	/**
   * Returns the theme list with no check to the directory
   * @return a vector of theme DNs.
   */
	public Vector getThemeDNList()
	{
		return m_vThemeDNList;
	}

	/**
   * Returns the pageset list with no check to the directory
   * @return a vector of pageset DNs.
   */
	public Vector getPageSetDNList()
	{
		return m_vPageSetDNList;
	}

	/**
   * Returns the community list with no check to the directory
   * @return a vector of community DNs.
   */
	public Vector getCommunityDNList()
	{
		return m_vCommunityDNList;

	}

	/**
   * Reads the directory for the list of subObjects and places them in the
   * subObject member variables.
   *
   * @param pc the directory Connection
   * @throws PortalDirectoryException
   */
	private void readObjectList(PortalConnection pc)
		throws PortalDirectoryException
	{
		//read the directory list objects
		Vector vPortalDNList = pc.readMultiStringAttribute(m_sFDN, "bhObjectList");
		// Results are filled into local Vectors and assigned only after filterPortalDNList
		// returns, so a failure leaves the old lists intact.
		Vector vGadgetDNList = new Vector();
		Vector vPortalContainers = new Vector();

		m_sPublicUser = filterPortalDNList(pc, vPortalDNList, vGadgetDNList, vPortalContainers);
		m_vGadgetDNList = vGadgetDNList;
		m_vPortalContainerList = vPortalContainers;
	}

	/**
   * refreshes the parameters from the directory.
   *
   * @param pc the portal Connection object.
   * @throws PortalDirectoryException
   */
	public void refreshParameters(PortalConnection pc)
		throws PortalDirectoryException
	{

		readObjectList(pc);

		m_sVersion = pc.readStringAttribute(m_sFDN, "bhVersion");
		m_vLocation = pc.readMultiStringAttribute(m_sFDN, "bhLocation");
		m_sCommunityContainer = pc.readStringAttribute(m_sFDN, "bhCommunityContainer");
	}

	/**
   * Re-reads the gadget list and all gadget configurations, dropping
   * configurations of gadgets no longer in the list.
   *
   * @param pc the portal connection.
   * @throws PortalDirectoryException
   */
	public void refreshGadgetConfig(PortalConnection pc)
		throws PortalDirectoryException
	{

		// readObjectList replaces the DN list, and readGadgetConfig re-reads every listed gadget.
		// The loop after that drops table entries whose key is not in the new list.
		readObjectList(pc);
		readGadgetConfig(pc);
		Enumeration en = m_htGadgets.keys();
		String sTemp = null;
		Vector vRemove = new Vector();

		while (en.hasMoreElements())
		{
			sTemp = (String) en.nextElement();
			// Table keys are lower-cased DNs while the list keeps the original case, so this check
			// relies on containsString ignoring case.
			if (PortalConnection.containsString(m_vGadgetDNList, sTemp) == null)
			{
				vRemove.add(sTemp);
			}
		}

		en = vRemove.elements();
		while (en.hasMoreElements())
		{
			sTemp = (String) en.nextElement();
			m_htGadgets.remove(sTemp);
		}

	}

	/**
   * refreshes gadget configuration for the given object list reading it.
   *
   * @param sObjectDN the DN of the object to read
   * @throws PortalDirectoryException
   */
	public void refreshGadgetConfig(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{

		/*
		   See if the object is in the object list
		   */
		if (pc.compareStringAttribute(m_sFDN, "bhObjectList", sObjectDN))
		{
			String sClass = pc.getObjectType(sObjectDN);
			// Only objects of the gadget class join the gadget list. Other linked objects are
			// listed but not added here.
			if (sClass.equalsIgnoreCase("bhGadget"))
			{
				String sTemp = PortalConnection.containsString(m_vGadgetDNList, sObjectDN);
				if (sTemp == null)
				{
					m_vGadgetDNList.add(sObjectDN);
				}
			}
		}
		else
		{
			String sTemp = PortalConnection.containsString(m_vGadgetDNList, sObjectDN);
			if (sTemp != null)
			{
				m_vGadgetDNList.remove(sTemp);
			}
		}

		/*
		   re-read the config only if the gadget is still in the list
		   */
		if (PortalConnection.containsString(m_vGadgetDNList, sObjectDN) != null)
		{
			String sTemp = sObjectDN.toLowerCase();
			/*
			   object is in list
			   */
			GadgetConfig gc = (GadgetConfig) m_htGadgets.get(sTemp);
			if (gc != null)
			{
				m_htGadgets.remove(sTemp);
			}

			/*
			   get the config from the LDAP tree
			   */
			try
			{
				if (Debug.isLoggable(3))
				{
					StringBuffer sb = new StringBuffer(25 + sObjectDN.length());
					sb.append("Reading Gadget Config: ");
					sb.append(sObjectDN);
					Debug.log(DT, 3, sb.toString());
				}
				gc = new GadgetConfig(pc, sObjectDN, getGUID(pc));
				m_htGadgets.put(sTemp, gc);
			}
			catch (PortalDirectoryException e)
			{
				if (Debug.isLoggable(1))
				{
					Debug.log(DT, 1, e);
				}
			}
		}
		else
		{
			String sTemp = PortalConnection.containsString(m_vGadgetDNList, sObjectDN);
			if (sTemp != null)
			{
				m_vGadgetDNList.remove(sTemp);
			}
			m_htGadgets.remove(sObjectDN.toLowerCase());
		}
	}

	/**
   * reads gadget configurations for all the gadgets under the pco.
   *
   * @param pc the PortalConnection object to read from.
   */
	private void readGadgetConfig(PortalConnection pc)
	{
		String sGadgetDN = null;
		String sTemp = null;
		GadgetConfig gc = null;

		StringBuffer sb = null;

		// The gadget list must be non-null here, so readParameters or readObjectList has to run
		// first.
		for (int i = 0; i < m_vGadgetDNList.size(); i++)
		{
			sGadgetDN = (String) m_vGadgetDNList.elementAt(i);
			sTemp = sGadgetDN.toLowerCase();
			gc = (GadgetConfig) m_htGadgets.get(sTemp);
			if (gc != null)
			{
				m_htGadgets.remove(sTemp);
			}
			// Clearing gc means a failed read leaves no stale entry behind.
			gc = null;
			/*
			   get the config from the LDAP tree
			   */
			try
			{
				if (Debug.isLoggable(3))
				{
					sb = new StringBuffer(25 + sGadgetDN.length());
					sb.append("Reading Gadget Config: ");
					sb.append(sGadgetDN);
					Debug.log(DT, 3, sb.toString());
				}
				gc = new GadgetConfig(pc, sGadgetDN, getGUID(pc));
				m_htGadgets.put(sTemp, gc);
			}
			catch (PortalDirectoryException e)
			{
				if (Debug.isLoggable(1))
				{
					Debug.log(DT, 1, e);
				}
			}
		}
	}

	/**
   * Returns a the GadgetConfig Object, reading it from the directory if necessary.  This
   * method can take the gadgetDN from the list of gadgets reported
   *
   * @param pc A connection to the directory server
   * @param sGadgetDN the DN of the requested gadget
   * @return the requested gadget's configuration settings
   * @throws PortalDirectoryException if the gadget can't be found
   */
	public GadgetConfig getGadgetConfig(PortalConnection pc, String sGadgetDN)
		throws PortalDirectoryException
	{

		if (m_vGadgetDNList == null)
		{
			getGadgetDNList(pc);
		}

		if (m_htGadgets == null)
		{
			m_htGadgets = new Hashtable();
		}
		String sKey = sGadgetDN.toLowerCase();

		GadgetConfig gc = (GadgetConfig) m_htGadgets.get(sKey);
		// A gadget is read on demand only if its DN is in the gadget list, otherwise null is
		// returned. A failed read propagates as an exception.
		if (gc == null && PortalConnection.containsString(m_vGadgetDNList, sGadgetDN) != null)
		{
			gc = new GadgetConfig(pc, sGadgetDN, getGUID(pc));
			m_htGadgets.put(sKey, gc);
		}
		return gc;
	}

	/**
   * returns the gadget config for the given gadget.  This assumes that
   * readGadgetConfig has been called.
   * @param sGadgetDN the FDN of the gadget.
   * @return the gadget config.
   */
	public GadgetConfig getGadgetConfig(String sGadgetDN)
	{
		if (sGadgetDN == null || sGadgetDN.length() == 0)
		{
			return null;
		}
		if (m_htGadgets == null)
		{
			return null;
		}
		String sTemp = sGadgetDN.toLowerCase();
		GadgetConfig gc = (GadgetConfig) m_htGadgets.get(sTemp);
		return gc;
	}

	/**
   * Sets the Config Settings variable.  This does not actually 
   * write the settings.
   * @param settings The ConfigSettings to set.
   */
	public void setConfigSettings(ConfigSettings settings)
	{
		m_settings = settings;
	}

	/**
   * Writes the settings contained within the variable to the directory
   * @param pc The directory context
   * @throws PortalDirectoryException
   */
	public void writeConfigSettings(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_settings != null)
		{
			ObjectConfigRecord ocr = new ObjectConfigRecord(m_settings);

			// The settings record always uses 0 for the gadget ID, scheme ID and type, with this
			// portal's GUID as both object and PCO. readSettings takes the first record, obtained
			// with getRecords(0).
			ocr.setGadgetID(0);
			ocr.setObjectGUID(getGUID(pc));
			ocr.setPCO(getGUID(pc));
			ocr.setSchemeID(0);
			ocr.setType(0);

			// The DOM must be converted to XML before writeRecord, or the stored record would not
			// contain the current settings.
			ocr.convertDOMtoXML();

			ObjectConfig oc = new ObjectConfig(getGUID(pc), m_sFDN, "bhConfig");

			oc.writeRecord(pc, ocr);
		}
	}

	/**
   * Returns the directory Class Name used for the PCO
   * @return The Class Name for the PCO
   */
	public static String getDirectoryClass()
	{
		return "bhPortal";
	}

	/**
   * Creates a ConfigSettings object with all available settings defined
   * @param session the portal session used for localization
   * @return a ConfigSettings object with all available settings set or defaulted
   */
	public ConfigSettings getAllAvailableConfigSettings(PortalSession session)
	{
		ConfigSettings cs = new ConfigSettings();
		Setting tempSetting = null;
		SettingValue tempSV = null;
		Vector tempVector = null;

		// iOrder increments once per setting, so the display order follows the order of the blocks
		// below. Inserting a block shifts every later order value.
		int iOrder = 1;

		ResourceBundle res = ConfigManager.getUserResourceBundle(session);

		//Public Password
		tempSetting = new Setting();
		tempSetting.setName(PUBLIC_PASSWORD);
		tempSetting.setDisplayName(res.getString("Public_password_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("The_password_for_the"));
		tempSetting.setRangeDescription(res.getString("256_characters"));
		tempSetting.setMaximumRange(256);
		tempSetting.setMinimumRange(0);
		// The settingXxx locals only alias tempSetting and are never read. Each setting is
		// registered by the setSingleSettingObject call at the end of its block.
		Setting settingPublicPassword = tempSetting;

		tempSetting.setType(1);
		tempSetting.setRequired(true);
		tempSetting.setOrder(iOrder++);
		cs.setSingleSettingObject(tempSetting);

		//Contextless Login
		tempSetting = new Setting();
		tempSetting.setName(CONTEXTLESS_LOGIN);
		tempSetting.setDisplayName(res.getString("Contextless_login_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Allow_users_to_login"));
		tempSetting.setRangeDescription(res.getString("On_or_Off"));
		// A maximum and minimum of 0 appear on the on/off, boolean and free-text settings. Their
		// meaning comes from the Setting consumers.
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingContextlessLogin = tempSetting;
		tempSetting.setType(4);
		tempSetting.setOrder(iOrder++);
		cs.setSingleSettingObject(tempSetting);

		//Contextless Login Attributes
		tempSetting = new Setting();
		tempSetting.setName(CONTEXTLESS_LOGIN_ATTRS);
		tempSetting.setDisplayName(res.getString("Contextless_login_attrs_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Select_the_attributes"));
		tempSetting.setRangeDescription("");
		tempSetting.setMaximumRange(65);
		tempSetting.setMinimumRange(0);
		Setting settingContextlessLoginAttributes = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		cs.setSingleSettingObject(tempSetting);

		//Enable User Pages
		tempSetting = new Setting();
		// Only a few settings get a default value; the others start without values.
		tempSV = new SettingValue(Integer.toString(DEFAULT_ENABLE_USER_PAGES));
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setName(ENABLE_USER_PAGES);
		tempSetting.setDisplayName(res.getString("Enable_User_Pages_Display_Name"));
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Allow_user_pages"));
		tempSetting.setRangeDescription(res.getString("On_or_Off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingEnableUserPages = tempSetting;
		tempSetting.setType(4);
		tempSetting.setOrder(iOrder++);
		cs.setSingleSettingObject(tempSetting);

		//Community Creation
		tempSetting = new Setting();
		tempSV = new SettingValue(Integer.toString(DEFAULT_COMMUNITY_CREATION));
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setName(COMMUNITY_CREATION);
		tempSetting.setDisplayName(res.getString("Community_Creation_Display_Name"));
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Allow_users_to_create_communities"));
		tempSetting.setRangeDescription(res.getString("On_or_Off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCommunityCreation = tempSetting;
		tempSetting.setType(4);
		tempSetting.setOrder(iOrder++);
		cs.setSingleSettingObject(tempSetting);

		//Community Page Name
		tempSetting = new Setting();
		tempSetting.setName(COMMUNITY_PAGE_NAME);
		tempSetting.setDisplayName(res.getString("Community_Page_Name_Display_Name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Community_Page_Name_Desc"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCommunityPageName = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Portal Description
		tempSetting = new Setting();
		tempSetting.setName(PORTAL_DESCRIPTION);
		tempSetting.setDisplayName(res.getString("Portal_Description_Display_Name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Portal_Description_Desc"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingPortalDescription = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		cs.setSingleSettingObject(tempSetting);

		//Scheme Cache Timeout Minutes
		tempSetting = new Setting();
		// The default scheme cache timeout is 23 * 60 = 1380 minutes.
		tempSV = new SettingValue(Long.toString(23 * 60));
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setName(SCHEME_CACHE_TIMEOUT_MINUTES);
		tempSetting.setDisplayName(res.getString("Scheme_cache_timeout_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("The_number_of_minutes"));
		tempSetting.setRangeDescription(res.getString("0to_unlimited_minutes"));
		tempSetting.setMaximumRange(Integer.MAX_VALUE);
		tempSetting.setMinimumRange(0);
		Setting settingSchemeCacheTimeoutMinutes = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Connection Timeout
		tempSetting = new Setting();
		tempSV = new SettingValue(Long.toString(5L));
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setName("Connection Timeout");
		tempSetting.setDisplayName(res.getString("Connection_timeout_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Connection_Timeout_Description"));
		tempSetting.setRangeDescription(res.getString("1to_unlimited_seconds"));
		tempSetting.setMaximumRange(Integer.MAX_VALUE);
		tempSetting.setMinimumRange(1);
		Setting settingConnectionTimeout = tempSetting;

		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Community Store
		tempSetting = new Setting();
		tempSetting.setName(COMMUNITY_STORE);
		tempSetting.setDisplayName(res.getString("Community_Store_Display_Name"));
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Community_Store_Description"));
		tempSetting.setRangeDescription(res.getString("Community_Store_Range_Description"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCommunityStore = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Community File Delete
		tempSetting = new Setting();
		tempSV = new SettingValue(Integer.toString(1));
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setName(COMMUNITY_FILE_DELETE);
		tempSetting.setDisplayName(res.getString("Community_File_Delete_Display_Name"));
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Community_File_Delete_Description"));
		tempSetting.setRangeDescription(res.getString("On_or_Off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCommunityFileDelete = tempSetting;
		tempSetting.setType(4);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Email SMTP Server
		tempSetting = new Setting();
		tempSetting.setName(EMAIL_SMTP);
		tempSetting.setDisplayName(res.getString("SMTP_Address"));
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("SMTP_Address_Desc"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingEmailSmtpServer = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Available Stat Beans
		tempSetting = new Setting();
		tempSetting.setName(AVAILABLE_STAT_BEANS);
		tempSetting.setDisplayName(res.getString("Available_stat_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("The_list_of_all"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingAvailableStatBeans = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Stat Beans
		tempSetting = new Setting();
		tempSetting.setName(STAT_BEANS);
		tempSetting.setDisplayName(res.getString("Stat_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Use_the_Wizard_to"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingStatBeans = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Available Logger Beans
		tempSetting = new Setting();
		tempSetting.setName(AVAILABLE_LOGGER_BEANS);
		tempSetting.setDisplayName(res.getString("Available_logger_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("The_list_of_all1"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingAvailableLoggerBeans = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Logger Beans
		tempSetting = new Setting();
		tempSetting.setName(LOGGER_BEANS);
		tempSetting.setDisplayName(res.getString("Logger_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Use_the_Wizard_to1"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingLoggerBeans = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Logger Beans Logfile
		tempSetting = new Setting();
		tempSetting.setName("LoggerBeansLogFile");
		tempSetting.setDisplayName(res.getString("Logfile_for_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Log_events_file"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingLoggerBeansLogFile = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Available SNMP Beans
		tempSetting = new Setting();
		tempSetting.setName(AVAILABLE_SNMP_BEANS);
		tempSetting.setDisplayName(res.getString("Available_snmp_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("The_list_of_all2"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingAvailableSnmpBeans = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//SNMP Beans
		tempSetting = new Setting();
		tempSetting.setName(SNMP_BEANS);
		tempSetting.setDisplayName(res.getString("Snmp_beans_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Use_the_Wizard_to2"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingSnmpBeans = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Show Extended Authentication Errors
		tempSetting = new Setting();
		tempSV = new SettingValue("0");
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setName(SHOW_EXTENDED_AUTH_ERROR);
		tempSetting.setDisplayName(res.getString("Show_extended_authentication_errors_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("To_see_extended_LDAP"));
		tempSetting.setRangeDescription(res.getString("true_or_false"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingShowExtendedAuthErrors = tempSetting;
		tempSetting.setType(3);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//LDAP Update Time
		tempSetting = new Setting();
		tempSetting.setName(LDAP_UPDATE_TIME);
		tempSetting.setDisplayName(res.getString("Ldap_update_time_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("The_number_of_seconds"));
		tempSetting.setRangeDescription(res.getString("0to_unlimited_seconds"));
		tempSetting.setMaximumRange(Integer.MAX_VALUE);
		tempSetting.setMinimumRange(0);
		Setting settingLdapUpdateTime = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Gadget Get Data Asynch Threshold
		tempSetting = new Setting();
		tempSetting.setName(GADGET_GET_DATA_ASYNCH_THRESHOLD);
		tempSetting.setDisplayName(res.getString("Gadget_get_data_asynch_threashold_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("The_number_of"));
		tempSetting.setRangeDescription(res.getString("1to_1000000"));
		tempSetting.setMaximumRange(1000000);
		tempSetting.setMinimumRange(1);
		Setting settingGadgetGetDataAsynchThreshold = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Devices Setting
		tempSetting = new Setting();
		tempSetting.setName("Devices");
		tempSetting.setDisplayName(res.getString("Devices_setting_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Devices_setting_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingDevices = tempSetting;

		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		// Single Gadget Device
		tempSetting = new Setting();
		tempSetting.setName("SingleGadgetDevices");
		tempSetting.setDisplayName(res.getString("Single_gadget_device_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Single_gadget_device_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));

		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingSingleGadgetDevices = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		// Special Stylesheet Device
		tempSetting = new Setting();
		tempSetting.setName("SpecialStylesheetDevices");
		tempSetting.setDisplayName(res.getString("Special_stylesheet_device_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Special_stylesheet_device_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingSpecialStylesheetDevices = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Reverse Proxy Setting
		tempSetting = new Setting();
		tempSetting.setName(PROXY_SERVER);
		tempSetting.setDisplayName(res.getString("Reverse_proxy_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Reverse_proxy_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingProxyServer = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Cookie Age
		tempSetting = new Setting();
		tempSetting.setName(COOKIE_AGE);
		tempSetting.setDisplayName(res.getString("Cookie_Age_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Cookie_Age_description"));
		tempSetting.setRangeDescription(res.getString("Cookie_Age_range"));
		tempSetting.setMaximumRange(10000);
		tempSetting.setMinimumRange(0);
		Setting settingCookieExpireTime = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Encrypted Password Attribute
		tempSetting = new Setting();
		tempSetting.setName(ENCRYPTED_PASSWORD_ATTRIBUTE);
		tempSetting.setDisplayName(res.getString("Encyrpted_Password_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Encyrpted_Password_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingEncryptedPasswordAttribute = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Cookie Name
		tempSetting = new Setting();
		tempSetting.setName(COOKIE_NAME);
		tempSetting.setDisplayName(res.getString("Cookie_Name_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Cookie_Name_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCookieName = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Gadget Timeout
		tempSetting = new Setting();
		tempSetting.setName("Gadget Timeout");
		tempSetting.setDisplayName(res.getString("Gadget_timeout_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Gadget_timeout_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(Integer.MAX_VALUE);
		tempSetting.setMinimumRange(0);
		Setting settingGadgetTimeout = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Custom Session Data
		tempSetting = new Setting();
		tempSetting.setName("Custom Session Data");
		tempSetting.setDisplayName(res.getString("Custom_session_data_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Custom_session_data_description"));
		tempSetting.setRangeDescription(res.getString("Custom_session_data_range_description"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCustomSessionData = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//LocaleLookup
		tempSetting = new Setting();
		tempSetting.setName("Locale Lookup");
		tempSetting.setDisplayName(res.getString("Locale_lookup_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Locale_lookup_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingLocaleLookup = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Locale Config
		tempSetting = new Setting();
		tempSetting.setName("Locale Config");
		tempSetting.setDisplayName(res.getString("Locale_config_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Locale_config_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingLocaleConfig = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Custom Backend Renderer Portal Location
		tempSetting = new Setting();
		tempSetting.setName("Custom Backend Renderer Portal Location");
		tempSetting.setDisplayName(res.getString("Custom_backend_renderer_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Custom_backend_renderer_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingCustomBackendRendererPortalLocation = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Stats Port
		tempSetting = new Setting();
		tempSetting.setName(RMIBroker.STATS_RMI_PORT);
		tempSetting.setDisplayName(res.getString("RMI_port_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("RMI_port_description"));
		tempSetting.setRangeDescription(res.getString("0to_2_147_483_647"));
		tempSetting.setMaximumRange(Integer.MAX_VALUE);
		tempSetting.setMinimumRange(0);
		Setting settingStatsRmiPort = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Display Rendering Times
		tempSetting = new Setting();
		tempSetting.setName("Display Rendering Times");
		tempSV = new SettingValue(String.valueOf(true));
		tempVector = new Vector();
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setDisplayName(res.getString("Display_renderer_times_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Display_renderer_times_description"));
		tempSetting.setRangeDescription(res.getString("true_or_false"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingDisplayRenderingTimes = tempSetting;
		tempSetting.setType(3);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Host Port Setting for Chat
		tempSetting = new Setting();
		tempSetting.setName("ChatHostPort");

		tempSetting.setDisplayName(res.getString("Chat_Host_Port_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Chat_Host_Port_description"));
		tempSetting.setRangeDescription(res.getString("1to65535"));
		tempSetting.setMaximumRange(65535);
		tempSetting.setMinimumRange(1);
		Setting settingChatHostPort = tempSetting;
		tempSetting.setType(2);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Languages for Translation
		tempSetting = new Setting();
		tempSetting.setName(LANGUAGES_FOR_TRANSLATION);
		tempSetting.setDisplayName(res.getString("Languages_for_translation_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Languages_for_translation_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		Setting settingLanguagesForTranslation = tempSetting;
		tempSetting.setType(6);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		cs.setSingleSettingObject(tempSetting);

		//Community Categories
		tempSetting = new Setting();
		tempSetting.setName("CommunityCategories");
		tempSetting.setDisplayName(res.getString("Community_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Community_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingCommunityCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Gadget Categories
		tempSetting = new Setting();
		tempSetting.setName("GadgetCategories");
		tempSetting.setDisplayName(res.getString("Gadget_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Gadget_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingGadgetCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Page Categories
		tempSetting = new Setting();
		tempSetting.setName("PageCategories");
		tempSetting.setDisplayName(res.getString("Page_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Page_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingPageCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Theme Categories
		tempSetting = new Setting();
		tempSetting.setName("ThemeCategories");
		tempSetting.setDisplayName(res.getString("Theme_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Theme_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingThemeCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Page Set Categories
		tempSetting = new Setting();
		tempSetting.setName("PageSetCategories");
		tempSetting.setDisplayName(res.getString("Page_set_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Page_set_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingPageSetCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Dynamic Group Categories
		tempSetting = new Setting();
		tempSetting.setName("DynamicGroupCategories");
		tempSetting.setDisplayName(res.getString("Dynamic_group_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Dynamic_group_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingDynamicGroupCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Portal Group Categories
		tempSetting = new Setting();
		tempSetting.setName("PortalGroupCategories");
		tempSetting.setDisplayName(res.getString("Portal_group_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Portal_group_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingPortalGroupCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

		//Module Categories
		tempSetting = new Setting();
		tempSetting.setName("ModuleCategories");
		tempSetting.setDisplayName(res.getString("Module_categories_display_name"));
		tempSetting.setOverwriteable(true);
		tempSetting.setAllowMultipleValues(true);
		tempSetting.setDescription(res.getString("Module_categories_description"));
		tempSetting.setRangeDescription(res.getString("Unlimited1"));
		Setting settingModuleCategories = tempSetting;
		tempSetting.setType(0);
		tempSetting.setOrder(iOrder++);
		tempSetting.setAdvanced(true);
		tempSetting.setTranslatableValues(true);
		cs.setSingleSettingObject(tempSetting);

  //iframe detection strings
    tempSetting = new Setting();
    tempSetting.setName(PCO.IFRAME_DETECTION_STRINGS);
    tempSetting.setDisplayName(res.getString("IFrameDetectionStrings_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("IFrameDetectionStrings_description"));
    tempSetting.setRangeDescription(res.getString("Unlimited1"));
    Setting settingIFrameDetectionStrings = tempSetting;
    tempSetting.setType(0);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //Security.Warn.nonSecure
    tempSetting = new Setting();
    tempSetting.setName("Security.Warn.nonSecure");
    tempSetting.setDisplayName(res.getString("SecurityWarnNonSecure_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("SecurityWarnNonSecure_description"));
    tempSetting.setRangeDescription(res.getString("true_or_false"));
    // These boolean-type settings allow multiple values and set no range limits.
    tempSetting.setType(3);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service SSL/TLS Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.ssl");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameSSL_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameSSL_description"));
    tempSetting.setRangeDescription(res.getString("true_or_false"));
    tempSetting.setType(3);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service Roles discoveryDomain Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.Role.discoveryDomain");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameRoleDiscoveryDomain_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameRoleDiscoveryDomain_description"));
    tempSetting.setType(5);
    tempVector = new Vector();
    // The first argument of each SettingValue is the stored value; the second is its localized
    // display text.
    tempSV = new SettingValue("parent",res.getString("parent"));
    tempVector.add(tempSV);
    tempSV = new SettingValue("partition",res.getString("partition"));
    tempVector.add(tempSV);
    tempSV = new SettingValue("root",res.getString("root"));
    tempVector.add(tempSV);
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame eGuide Service Location(s) Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.eGuide.location");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameeGuideLocation_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameeGuideLocation_description"));
    tempSetting.setRangeDescription(res.getString("Unlimited1"));
    Setting settingEGuideLocation = tempSetting;
    tempSetting.setType(0);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service This Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.This.enable");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameThisEnable_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameThisEnable_description"));
    tempSetting.setRangeDescription(res.getString("true_or_false"));
    tempSetting.setType(3);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service Dynamic Groups Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.DynamicGroup.enable");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameDynamicGroupEnable_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameDynamicGroupEnable_description"));
    tempSetting.setRangeDescription(res.getString("true_or_false"));
    tempSetting.setType(3);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service Dynamic Groups discoveryDomain Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.DynamicGroup.discoveryDomain");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameDynamicGroupDiscoveryDomain_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameDynamicGroupDiscoveryDomain_description"));
    tempSetting.setType(5);
    tempVector = new Vector();
    tempSV = new SettingValue("parent",res.getString("parent"));
    tempVector.add(tempSV);
    tempSV = new SettingValue("partition",res.getString("partition"));
    tempVector.add(tempSV);
    tempSV = new SettingValue("root",res.getString("root"));
    tempVector.add(tempSV);
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service Dynamic Groups Searchtype Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.DynamicGroup.Searchtype");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameDynamicGroupSearchtype_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameDynamicGroupSearchtype_description"));
    tempSetting.setType(5);
    tempVector = new Vector();
    tempSV = new SettingValue("DynamicGroupObjectsOnly",res.getString("DynamicGroupObjectsOnly"));
    tempVector.add(tempSV);
    tempSV = new SettingValue("DynamicGroupObjects&AuxClasses",res.getString("DynamicGroupObjectsAndAuxClasses"));
    tempVector.add(tempSV);
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    //eMFrame Service showRolesInOwnedCollections Setting
    tempSetting = new Setting();
    tempSetting.setName("Provider.eMFrame.ShowRolesInOwnedCollections.enable");
    tempSetting.setDisplayName(res.getString("ProvidereMFrameShowRolesInOwnedCollectionsEnable_display"));
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("ProvidereMFrameShowRolesInOwnedCollectionsEnable_description"));
    tempSetting.setRangeDescription(res.getString("true_or_false"));
    tempSetting.setType(3);
    tempSetting.setOrder(iOrder++);
    tempSetting.setAdvanced(true);
    tempSetting.setTranslatableValues(false);
    cs.setSingleSettingObject(tempSetting);

    return cs;
  }

	/**
   * returns the portal version.
   * @return the portal version.
   */
	public String getVersion()
	{
		return m_sVersion;
	}

	/**
   * This sets the version for the portal.  This does not write the 
   * version to the directory.
   *
   * @param sVersion  the version to set.
   */
	public void setVersion(String sVersion)
	{
		m_sVersion = sVersion;
	}

	/**
   * returns the portal location.
   * @return the portal location.
   */
	public Vector getLocation()
	{

		// A missing location is replaced by a default servlet URL and stored, so this getter never
		// returns null.
		if (m_vLocation == null)
		{
			m_vLocation = new Vector();
			m_vLocation.add("http://localhost/nps/servlet/portal");
		}

		return m_vLocation;

	}

	/**
   * sets the location for the portal.  This does not write the
   * locations to the directory.
   *
   * @param vLocation  the vector of locations to set.
   */
	public void setLocation(Vector vLocation)
	{
		m_vLocation = vLocation;
	}

	/**
   * Writes all the none config parameters associated with the
   * PCO object.
   *
   * @param pc    the directory connection
   * @throws PortalDirectoryException
   */
	public void writeParameters(PortalConnection pc)
		throws PortalDirectoryException
	{

		/*
		   Make sure the portal object has rights to its own attributes.
		   */
		pc.addTrustee(m_sFDN, m_sFDN, "[All Attributes Rights]",
			4 | 2, false, false);

		if (m_sVersion != null)
		{
			pc.writeStringAttribute(m_sFDN, "bhVersion", m_sVersion);
		}

		if (m_vLocation != null)
		{
			String[] saTemp = new String[m_vLocation.size()];
			m_vLocation.toArray(saTemp);
			pc.writeMultiStringAttribute(m_sFDN, "bhLocation", saTemp, true);
		}

		if (m_sCommunityContainer != null)
		{
			pc.writeStringAttribute(m_sFDN, "bhCommunityContainer", m_sCommunityContainer);
			// An empty container string is still written, but no rights are granted on it.
			if (m_sCommunityContainer.length() > 0)
			{
				/*
				   grant entry rights to the portal object so that
				   a new "community" object can be created.
				   */
				pc.addTrustee(m_sCommunityContainer, m_sFDN, "[Entry Rights]", 3,
					false, false);
				pc.addTrustee(m_sCommunityContainer, m_sFDN, "[All Attributes Rights]", 6,
					true, false);
			}
		}

		/*
		   Compare the local values with those written in the directory.
		   */
		if (m_vGroupDNList != null)
		{
			Vector vCurrentGroupDNs = pc.readMultiStringAttribute(m_sFDN, "bhGroupList");

			/*
			   make a replica of the m_vGroupDNList
			   */
			Vector vGroupDNList = null;
			// Working on a clone keeps m_vGroupDNList intact while directory DNs are crossed off.
			vGroupDNList = (Vector) m_vGroupDNList.clone();

			Vector vDel = new Vector();

			Enumeration en = vCurrentGroupDNs.elements();

			String sGroupDN = null;
			String sFoundDN = null;

			/*
			   walk through the current DNs in the directory.  If they are not
			   found in the cloned vector then add them to the removal list vector.
			   If they are found remove them from the cloned vector.  When done
			   the removal vector will contain the names of any groups that were
			   removed locally.  We can then remove those
			   from the groups object.  Then we need to add the remaining DNs in
			   the cloned vector to the group object.
			   */
			while (en.hasMoreElements())
			{
				sGroupDN = (String) en.nextElement();
				sFoundDN = PortalConnection.containsString(vGroupDNList, sGroupDN);
				if (sFoundDN != null)
				{
					vGroupDNList.remove(sFoundDN);
				}
				else
				{
					vDel.add(sGroupDN);
				}
			}

			/*
			   walk through the delete list and unlink those Objects
			   */
			en = vDel.elements();
			while (en.hasMoreElements())
			{
				sGroupDN = (String) en.nextElement();
				// Removed groups are unlinked before new ones are linked.
				pc.unlinkObjects(m_sFDN, "bhGroupList", sGroupDN, "bhGroupList");
			}

			/*
			   walk through the clone list and link those Objects
			   */
			en = vGroupDNList.elements();
			while (en.hasMoreElements())
			{
				sGroupDN = (String) en.nextElement();
				pc.linkObjects(m_sFDN, "bhGroupList", sGroupDN, "bhGroupList", true);
			}
		}

		writePortalDNList(pc);

	}

	/**
   * Writes and filters the bhObjectList attribute.
   *
   * @param pc    the directory connection
   * @throws PortalDirectoryException
   */
	public void writePortalDNList(PortalConnection pc)
		throws PortalDirectoryException
	{
		/*
		 Filter the bhObjectList attribute
		   */
		String sDN = null;

		Vector vPortalDNList = pc.readMultiStringAttribute(m_sFDN, "bhObjectList");
		Vector vGadgetDNList = new Vector();
		Vector vPortalContainers = new Vector();

		if (m_vPortalContainerList == null)
		{
			m_vPortalContainerList = new Vector();
		}

		//find the public user
		String sPublicUser = PCO.filterPortalDNList(pc, vPortalDNList, vGadgetDNList, vPortalContainers);

		// The public user falls back to the "PublicUser" setting. The DN found in the directory
		// list is kept separately in sPublicUser so a change can be detected.
		if (m_sPublicUser == null && m_settings != null)
		{
			m_sPublicUser = m_settings.getSingleSetting(PCO.PUBLIC_USER, null);
		}

		/*
		   If there was a change then the old DN will no longer be valid.
		   */
		if (sPublicUser != null && m_sPublicUser != null && !sPublicUser.equalsIgnoreCase(m_sPublicUser))
		{
			//walk through our existing list
			for (int i = 0; i < vPortalContainers.size(); i++)
			{
				sDN = (String) vPortalContainers.elementAt(i);
				pc.removeTrustee(sDN, sPublicUser, true);
			}
		}

		/*
		   walk through vPortalContainers and compare it to our list
		   */
		for (int i = 0; i < vPortalContainers.size(); i++)
		{
			sDN = (String) vPortalContainers.elementAt(i);
			// Containers that are in the directory but not in the local list lose the rights held
			// by the portal and the public user. Local containers keep theirs and are granted
			// again below.
			if (PortalConnection.containsString(m_vPortalContainerList, sDN) == null)
			{
				/*
				   Only revoke rights on containers that were removed.
				   */
				if (sPublicUser != null)
				{
					pc.removeTrustee(sDN, sPublicUser, true);
				}
				pc.removeTrustee(sDN, m_sFDN, true);
			}
		}

		/*
		   walk through our list and grant rights on each container.
		   The public user gets read rights on the login attributes, and
		   on the encrypted password attribute when a cookie age and a
		   password attribute are configured.
		   */

		String[] saAttrs = getLoginAttributes();

		String sCookieAge = null;
		String sPasswordAttr = null;

		int iCmEnabled = 0;

		if (m_settings != null)
		{
			sCookieAge = m_settings.getSingleSetting("Cookie Expire Time");
			sPasswordAttr = m_settings.getSingleSetting("Encrypted Password Attribute");
			// Only the value 1 enables the extra per-container rights below; a missing setting
			// counts as 0.
			iCmEnabled = m_settings.getSingleIntSetting("Community Creation", 0);
		}

		for (int i = 0; i < m_vPortalContainerList.size(); i++)
		{
			sDN = (String) m_vPortalContainerList.elementAt(i);

			/*
			   Grant the portal object read/write rights on the attributes it manages.
			   */
			pc.addTrustee(sDN, m_sFDN, "ACL", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "objectClass", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "bhObjectGUID", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "bhCmAcceptList", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "bhCmApprovedList", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "bhCmAssignList", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "bhCmDeniedList", 2 | 4,
				true, false);

			pc.addTrustee(sDN, m_sFDN, "bhCmInviteList", 2 | 4,
				true, false);

			/*
			   Grant the public user read rights on the login attributes.
			   */
			if (m_sPublicUser != null && m_sPublicUser.length() > 0)
			{
				for (int j = 0; j < saAttrs.length; j++)
				{
					pc.addTrustee(sDN, m_sPublicUser, saAttrs[j], 2, true, false);
				}
				// The password attribute right is granted only when both the cookie age and the
				// password attribute settings are present.
				if (sCookieAge != null && sPasswordAttr != null)
				{
					pc.addTrustee(sDN, m_sPublicUser, sPasswordAttr, 2, true, false);
				}
			}

			//Check if this is a CM enabled portal
			if (iCmEnabled == 1)
			{
				// These grants make each container its own trustee for the listed name and mail
				// attributes.
				pc.addTrustee(sDN, sDN, "cn", 2, true, false);
				pc.addTrustee(sDN, sDN, "sn", 2, true, false);
				pc.addTrustee(sDN, sDN, "givenName", 2, true, false);
				pc.addTrustee(sDN, sDN, "fullName", 2, true, false);
				pc.addTrustee(sDN, sDN, "mail", 2, true, false);
			}

		}

		/*
		   add the public user back into the list
		   */
		if (m_sPublicUser != null && m_sPublicUser.length() > 0)
		{
			// The object list is rewritten as gadgets, then the public user, then the local
			// containers. Any other listed object class is dropped, since filterPortalDNList kept
			// only gadgets and containers.
			vGadgetDNList.add(m_sPublicUser);
		}

		/*
		   reassign the list using the containers
		   */

		vGadgetDNList.addAll(m_vPortalContainerList);

		String[] saDNList = new String[vGadgetDNList.size()];
		vGadgetDNList.toArray(saDNList);
		// The last argument is passed as true in every multi-value write in this class, here
		// replacing the attribute with the rebuilt list.
		pc.writeMultiStringAttribute(m_sFDN, "bhObjectList", saDNList, true);
	}

	/**
   * Returns the public services scheme of the PCO, taken from the
   * inheritance if not set yet.
   * @return The Full Public Services Scheme, or null if none is available.
   */
	public Scheme getServiceAssignmentsScheme()
	{
		if (m_servicesScheme != null)
		{
			return m_servicesScheme;
		}

		if (m_inheritance != null)
		{
			Vector vSchemes = m_inheritance.getObjectSchemes();
			if (vSchemes != null && vSchemes.size() > 0)
			{
				// Only the first inherited scheme is used, and it is cached until reset or
				// replaced.
				m_servicesScheme = (Scheme) vSchemes.elementAt(0);
			}
		}

		return m_servicesScheme;
	}

	/**
   * Sets the Service Assignments Scheme.
   * @param tempScheme the services scheme
   */
	public void setServiceAssignmentsScheme(Scheme tempScheme)
	{
		m_servicesScheme = tempScheme;
	}

	/**
   * Gets the timestamp of when the service assignments were updated.
   * @return the long value of when the service assignments were updated. 
   */
	public long getServiceAssignmentsTimestamp()
	{
		return m_lServiceAssignmentsTimestamp;
	}

	/**
   * Gets the ServiceAssignments, for public access.
   * The Services Scheme is changeable to maintain class stability
   * but users should not change the registeredServices collection,
   * as that collection determines precedence of different assignments.
   * The assignments on the services scheme are used for all public
   * users.
   * @return A Vector of GadgetAssignments
   */
	public Vector getServiceAssignments()
	{
		if (m_vServiceAssignments == null)
		{
			HashMap hmServices = new HashMap();
			GadgetAssignment tempGA = null;

			Scheme tempScheme = getServiceAssignmentsScheme();
			if (tempScheme == null)
			{
				tempScheme = new Scheme();
				tempScheme.setFDN(ConfigManager.getPCOFDN());
				tempScheme.setObjectID(ConfigManager.getPCOID());
				tempScheme.setPortalID(ConfigManager.getPCOID());
				tempScheme.setSchemeID(239492029L);
				// The fallback scheme carries a fixed scheme ID, so every rebuild without an
				// inherited scheme yields the same ID and the same "ServiceName" and "Name" of the
				// form objectID:schemeID.
				tempScheme.setSchemeType(1);
				ConfigData cd = new ConfigSettings();
				cd.setSetting("Scheme Type", "3 Column");
				// Integer.MAX_VALUE as the scheme priority places this scheme after any scheme
				// with a lower priority number, assuming lower numbers win as they do for services
				// in this class.
				cd.setIntSetting("Scheme Priority", Integer.MAX_VALUE);
				cd.setSetting("ServiceName", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID());
				cd.setSetting("Name", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID());
				tempScheme.setSettings(cd);
			}
			Vector vAssignments = tempScheme.getGadgetAssignments();

			if (vAssignments == null)
			{
				vAssignments = new Vector();
			}

			if (vAssignments.size() != 0)
			{
				Enumeration e = vAssignments.elements();
				while (e.hasMoreElements())
				{
					tempGA = (GadgetAssignment) e.nextElement();
					hmServices.put(tempGA.getServiceName(), tempGA);
				}
			}

			if (m_hmRegisteredServices.size() != 0)
			{
				// The size check above runs outside the lock. Iteration over the values happens
				// under the lock because the register and clear methods modify this map while
				// holding the same monitor.
				synchronized (m_hmRegisteredServices)
				{
					Collection co = m_hmRegisteredServices.values();
					if (co != null)
					{
						Iterator iter = co.iterator();
						GadgetAssignment foundGA = null;

						while (iter.hasNext() == true)
						{
							tempGA = (GadgetAssignment) iter.next();
							foundGA = (GadgetAssignment) hmServices.get(tempGA.getServiceName());
							if (foundGA != null)
							{
								// A lower priority number wins: a registered service replaces an
								// assignment of the same name from the scheme only when its number
								// is strictly smaller, so on a tie the scheme's assignment stays.
								if (tempGA.getIntPriority() < foundGA.getIntPriority())
								{
									// The winning assignment is re-pointed at the scheme being
									// built, so each returned assignment refers to the scheme that
									// holds it.
									tempGA.setScheme(tempScheme);
									hmServices.put(tempGA.getServiceName(), tempGA);
								}
							}
							else
							{
								tempGA.setScheme(tempScheme);
								hmServices.put(tempGA.getServiceName(), tempGA);
							}
						}
					}
				}
			}

			// Required services always end up in the map, whatever their priority, so a scheme or
			// registration can never drop them. A registered or scheme entry of the same name only
			// lends its gadget config and custom assignment config to the required entry.
			Vector vRequired = getRequiredServiceAssignments();
			if (vRequired != null)
			{
				GadgetAssignment requiredGA = null;
				Enumeration eRequired = vRequired.elements();
				while (eRequired.hasMoreElements())
				{
					requiredGA = (GadgetAssignment) eRequired.nextElement();
					tempGA = (GadgetAssignment) hmServices.get(requiredGA.getServiceName());
					if (tempGA == null)
					{
						requiredGA.setScheme(tempScheme);
						hmServices.put(requiredGA.getServiceName(), requiredGA);
					}
					else
					{
						requiredGA.setScheme(tempScheme);
						requiredGA.setGadgetConfig(tempGA.getGadgetConfig());
						requiredGA.setCustomAssignmentConfig(tempGA.getCustomAssignmentConfig());
						hmServices.put(requiredGA.getServiceName(), requiredGA);
					}
				}
			}

			// The list is rebuilt from the map, so at most one assignment per service name
			// survives. HashMap iteration order is unspecified, so callers cannot rely on the
			// order of the result.
			vAssignments = new Vector();
			Set set = hmServices.keySet();

			Iterator iter = null;
			iter = set.iterator();
			String sServiceName = null;
			while (iter.hasNext())
			{
				sServiceName = (String) iter.next();
				tempGA = (GadgetAssignment) hmServices.get(sServiceName);
				if (tempGA != null)
				{
					vAssignments.add(tempGA);
				}
			}

			tempScheme.setGadgetAssignments(vAssignments);
			setServiceAssignmentsScheme(tempScheme);

			// This Vector is a separate list over the same assignment objects stored on the
			// scheme, so the config changes below show in both.
			m_vServiceAssignments = new Vector(hmServices.values());

			Enumeration eServiceAssignments = m_vServiceAssignments.elements();
			ConfigData cd = null;
			while (eServiceAssignments.hasMoreElements())
			{
				tempGA = (GadgetAssignment) eServiceAssignments.nextElement();
				cd = tempGA.getGadgetConfig();
				if (cd == null)
				{
					cd = new ConfigSettings();
				}
				// Every service assignment is forced to disallow copying into preferences. A
				// missing gadget config is replaced by an empty one first, so the setting is
				// always present.
				cd.setSetting("Allow Copying In Preferences", PCO.FALSE_SETTING);
				tempGA.setGadgetConfig(cd);
			}
			// The timestamp marks each rebuild as well as each registration change, so callers
			// comparing it see a change after either one.
			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
		}
		return m_vServiceAssignments;
	}

	/**
   * Gets the Authenticated ServiceAssignments.
   * The Services Schemes are changeable to maintain class stability
   * but users should not reload the registeredServices collection, as
   * that collection determines precedence of different assignments.
   * @return A Vector of GadgetAssignments
   */
	public Vector getAuthenticatedServiceAssignments()
	{
		if (m_vAuthenticatedServiceAssignments == null)
		{
			HashMap hmServices = new HashMap();
			HashMap hmSchemes = new HashMap();
			GadgetAssignment tempGA = null;

			Scheme tempScheme = new Scheme();
			tempScheme.setFDN(ConfigManager.getPCOFDN());
			tempScheme.setObjectID(ConfigManager.getPCOID());
			tempScheme.setPortalID(ConfigManager.getPCOID());
			// The authenticated base scheme gets its own fixed ID, distinct from the public
			// fallback, and is rebuilt on every cache miss instead of being taken from the
			// inheritance.
			tempScheme.setSchemeID(192810392L);
			tempScheme.setSchemeType(1);
			ConfigData cd = new ConfigSettings();
			cd.setSetting("Scheme Type", "3 Column");
			cd.setIntSetting("Scheme Priority", Integer.MAX_VALUE);
			cd.setSetting("ServiceName", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID());
			cd.setSetting("Name", tempScheme.getObjectID() + ":" + tempScheme.getSchemeID());
			tempScheme.setSettings(cd);

			if (m_hmAuthenticatedRegisteredServices.size() != 0)
			{
				synchronized (m_hmAuthenticatedRegisteredServices)
				{
					Collection co = m_hmAuthenticatedRegisteredServices.values();
					if (co != null)
					{
						Iterator iter = co.iterator();
						GadgetAssignment foundGA = null;

						while (iter.hasNext() == true)
						{
							tempGA = (GadgetAssignment) iter.next();
							foundGA = (GadgetAssignment) hmServices.get(tempGA.getServiceName());
							if (foundGA != null)
							{
								if (tempGA.getIntPriority() < foundGA.getIntPriority())
								{
									// Services with a registration key are moved onto a scheme
									// shared per key; services without one are added to the base
									// scheme (see setSchemeForService).
									setSchemeForService(tempGA, tempScheme, hmSchemes);
									hmServices.put(tempGA.getServiceName(), tempGA);
								}
							}
							else
							{
								setSchemeForService(tempGA, tempScheme, hmSchemes);
								hmServices.put(tempGA.getServiceName(), tempGA);
							}
						}
					}
				}
			}

			// Unlike the public list, no required services are merged here, so only the registered
			// authenticated services appear.
			m_vAuthenticatedServiceAssignments = new Vector(hmServices.values());

			Enumeration eServiceAssignments = m_vAuthenticatedServiceAssignments.elements();
			while (eServiceAssignments.hasMoreElements())
			{
				tempGA = (GadgetAssignment) eServiceAssignments.nextElement();
				cd = tempGA.getGadgetConfig();
				if (cd == null)
				{
					cd = new ConfigSettings();
				}
				cd.setSetting("Allow Copying In Preferences", PCO.FALSE_SETTING);
				tempGA.setGadgetConfig(cd);
			}
			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
		}
		return m_vAuthenticatedServiceAssignments;
	}

	/** Determines if the service should just be part of the base scheme or it has a custom scheme.
	 * @param tempGA The Gadget Assignment to set a scheme for.
	 * @param tempScheme The Primary scheme just in case a Custom one isn't necessary
	 * @param hmSchemes The list of unique schemes to re-use
	 */
	public void setSchemeForService(GadgetAssignment tempGA, Scheme tempScheme, HashMap hmSchemes)
	{
		// Assignments without a registration key are appended to the primary scheme's own list.
		// Calling this twice for the same assignment would add it twice.
		if (tempGA.getRegistrationKey() == null)
		{
			tempGA.setScheme(tempScheme);

			Vector vAssignments = tempScheme.getGadgetAssignments();
			if (vAssignments == null)
			{
				vAssignments = new Vector();
			}
			vAssignments.add(tempGA);
			tempScheme.setGadgetAssignments(vAssignments);

		}
		else
		{
			// hmSchemes is keyed by registration key, so all services with the same key share one
			// scheme object within a single rebuild.
			Scheme newScheme = (Scheme) hmSchemes.get(tempGA.getRegistrationKey());

			if (newScheme == null)
			{
				newScheme = new Scheme();
				newScheme.setFDN(ConfigManager.getPCOFDN());
				newScheme.setObjectID(ConfigManager.getPCOID());
				newScheme.setPortalID(ConfigManager.getPCOID());
				// The scheme ID is the key's String.hashCode widened to long, so it is stable
				// across runs for the same key. Two different keys may still collide on this ID.
				newScheme.setSchemeID(tempGA.getRegistrationKey().hashCode());
				newScheme.setSchemeType(1);
				hmSchemes.put(tempGA.getRegistrationKey(), newScheme);
			}

			tempGA.setScheme(newScheme);

			Vector vAssignments = newScheme.getGadgetAssignments();
			if (vAssignments == null)
			{
				vAssignments = new Vector();
			}
			vAssignments.add(tempGA);
			newScheme.setGadgetAssignments(vAssignments);
		}

	}

	/**
   * Returns the gadget assignments that are required for the portal to function.
   * @return a Vector of GadgetAssignments for all required services.
   */
	public static Vector getRequiredServiceAssignments()
	{
		// A fresh Vector of fresh assignments is built on every call, so callers may mutate the
		// result. Apart from the fixed one, assignment IDs differ between calls.
		Vector vService = new Vector();

		// Authentication service
		GadgetAssignment authenticationGA = new GadgetAssignment();
		authenticationGA.setGadgetDN("");
		authenticationGA.setAssignmentName("AuthenticationService");
		authenticationGA.setServiceName("AuthenticationService");
		authenticationGA.setColumn("Column 1");
		authenticationGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		authenticationGA.setGadgetInstanceClass("com.novell.nps.authentication.Authenticator");
		authenticationGA.setHasFrame(false);
		authenticationGA.setLocation("Body");
		authenticationGA.setColumn("Column 1");
		// Priorities are strings parsed by getIntPriority. The required services use 1 through 11,
		// skipping 5.
		authenticationGA.setPriority("1");
		authenticationGA.setIsServiceAssignment(true);
		authenticationGA.setSupportsFullFrame(false);
		authenticationGA.setSupportsTableData(true);
		vService.add(authenticationGA);

		// iManager authenticator
		GadgetAssignment iManagerAuthenticator = new GadgetAssignment();
		iManagerAuthenticator.setGadgetDN("");
		iManagerAuthenticator.setAssignmentName("iManagerAuthenticator");
		iManagerAuthenticator.setServiceName("iManagerAuthenticator");
		iManagerAuthenticator.setColumn("Column 1");
		iManagerAuthenticator.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		iManagerAuthenticator.setGadgetInstanceClass("com.novell.nps.authentication.Authenticator");
		iManagerAuthenticator.setHasFrame(false);
		iManagerAuthenticator.setLocation("Footer");
		iManagerAuthenticator.setColumn("Column 1");
		iManagerAuthenticator.setPriority("2");
		iManagerAuthenticator.setIsServiceAssignment(true);
		iManagerAuthenticator.setSupportsFullFrame(false);
		iManagerAuthenticator.setSupportsTableData(true);
		vService.add(iManagerAuthenticator);

		// Transform service
		GadgetAssignment transformGA = new GadgetAssignment();
		transformGA.setGadgetDN("");
		transformGA.setAssignmentName("TransformService");
		transformGA.setServiceName("TransformService");
		transformGA.setColumn("Column 1");
		transformGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		transformGA.setGadgetInstanceClass("com.novell.nps.rendering.TransformService");
		transformGA.setHasFrame(false);
		transformGA.setLocation("Body");
		transformGA.setColumn("Column 1");
		transformGA.setPriority("3");
		transformGA.setIsServiceAssignment(true);
		transformGA.setSupportsFullFrame(false);
		transformGA.setSupportsTableData(true);
		vService.add(transformGA);

		// Portal admin service
		GadgetAssignment adminga = new GadgetAssignment();
		adminga.setGadgetDN("");
		adminga.setAssignmentName("PortalAdminService");
		adminga.setServiceName("PortalAdminService");
		adminga.setColumn("Column 1");
		adminga.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		adminga.setGadgetInstanceClass("com.novell.nps.gadgets.admin.AdminGadget");
		adminga.setHasFrame(false);
		adminga.setLocation("Body");
		adminga.setColumn("Column 1");
		adminga.setPriority("4");
		adminga.setIsServiceAssignment(true);
		adminga.setGadgetConfig(getDefaultSubAdminGadgets());
		adminga.setSupportsFullFrame(false);
		adminga.setSupportsTableData(true);
		vService.add(adminga);

		// Portal event service
		GadgetAssignment portalEventGA = new GadgetAssignment();
		portalEventGA.setGadgetDN("");
		portalEventGA.setAssignmentName("PortalEventGadgetService");
		portalEventGA.setServiceName("PortalEventGadgetService");
		portalEventGA.setColumn("Column 1");
		portalEventGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		portalEventGA.setGadgetInstanceClass("com.novell.nps.event.PortalEventGadgetService");
		portalEventGA.setHasFrame(false);
		portalEventGA.setLocation("Body");
		portalEventGA.setColumn("Column 1");
		portalEventGA.setPriority("6");
		portalEventGA.setIsServiceAssignment(true);
		portalEventGA.setSupportsFullFrame(false);
		portalEventGA.setSupportsTableData(true);
		vService.add(portalEventGA);

		// Error service
		GadgetAssignment errorGA = new GadgetAssignment();
		errorGA.setGadgetDN("");
		errorGA.setAssignmentName("ErrorService");
		errorGA.setServiceName("ErrorService");
		errorGA.setColumn("Column 1");
		errorGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		errorGA.setGadgetInstanceClass("com.novell.nps.gadgetManager.ErrorGadget");
		errorGA.setHasFrame(false);
		errorGA.setLocation("Body");
		errorGA.setColumn("Column 1");
		errorGA.setPriority("7");
		errorGA.setIsServiceAssignment(true);
		errorGA.setSupportsFullFrame(false);
		errorGA.setSupportsTableData(true);
		vService.add(errorGA);

		// Device service
		GadgetAssignment deviceGA = new GadgetAssignment();
		deviceGA.setGadgetDN("");
		deviceGA.setAssignmentName("DeviceService");
		deviceGA.setServiceName("DeviceService");
		deviceGA.setColumn("Column 1");
		deviceGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		deviceGA.setGadgetInstanceClass("com.novell.nps.gadgetManager.DeviceSwitcher");
		deviceGA.setHasFrame(false);
		deviceGA.setLocation("Body");
		deviceGA.setColumn("Column 1");
		deviceGA.setPriority("8");
		deviceGA.setIsServiceAssignment(true);
		deviceGA.setSupportsFullFrame(false);
		deviceGA.setSupportsTableData(true);
		vService.add(deviceGA);

		// Skin service
		GadgetAssignment skinGA = new GadgetAssignment();
		skinGA.setGadgetDN("");
		skinGA.setAssignmentName("SkinService");
		skinGA.setServiceName("SkinService");
		skinGA.setColumn("Column 1");
		skinGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
		skinGA.setGadgetInstanceClass("com.novell.nps.gadgetManager.SkinSwitcher");
		skinGA.setHasFrame(false);
		skinGA.setLocation("Body");
		skinGA.setColumn("Column 1");
		skinGA.setPriority("9");
		skinGA.setIsServiceAssignment(true);
		skinGA.setSupportsFullFrame(false);
		skinGA.setSupportsTableData(true);
		vService.add(skinGA);

		// iManager container
		GadgetAssignment iManagerGA = new GadgetAssignment();
		iManagerGA.setGadgetDN("");
		iManagerGA.setAssignmentName("iManagerContainer");
		iManagerGA.setServiceName("iManagerContainer");
		iManagerGA.setColumn("Column 1");
		// This assignment has a fixed ID where the others draw a new one from
		// ConfigManager.getGUIDAsInt() on every call. It is also the only one with a registration
		// key, which gives it its own scheme in the authenticated path.
		iManagerGA.setGadgetAssignmentID(1705345736L);
		iManagerGA.setGadgetInstanceClass("com.novell.iManager.gadgets.iManager.iManagerContainer");
		iManagerGA.setHasFrame(false);
		iManagerGA.setLocation("Body");
		iManagerGA.setColumn("Column 1");
		iManagerGA.setPriority("10");
		iManagerGA.setIsServiceAssignment(true);
		iManagerGA.setSupportsFullFrame(true);
		iManagerGA.setSupportsTableData(false);
		iManagerGA.setRegistrationKey("iManager");
		vService.add(iManagerGA);

    // Launch service
    GadgetAssignment iLaunchServiceGA = new GadgetAssignment();
    iLaunchServiceGA.setGadgetDN("");
    iLaunchServiceGA.setAssignmentName("fw.LaunchService");
    iLaunchServiceGA.setServiceName("fw.LaunchService");
    iLaunchServiceGA.setColumn("Column 1");
    iLaunchServiceGA.setGadgetAssignmentID(ConfigManager.getGUIDAsInt());
    iLaunchServiceGA.setGadgetInstanceClass("com.novell.nps.gadgetManager.LaunchService");
    iLaunchServiceGA.setHasFrame(false);
    iLaunchServiceGA.setLocation("Body");
    iLaunchServiceGA.setColumn("Column 1");
    iLaunchServiceGA.setPriority("11");
    iLaunchServiceGA.setIsServiceAssignment(true);
    iLaunchServiceGA.setSupportsFullFrame(true);
    iLaunchServiceGA.setSupportsTableData(true);
    vService.add(iLaunchServiceGA);

		return vService;
	}

	/**
   * Registers a GadgetAssignment that defines a Public Service.
   * If a service with the service name already exists, the 
   * service with the lowest priority number will be used.
   * @param tempGA The GadgetAssignment to register.
   */
	public void registerPublicService(GadgetAssignment tempGA)
	{
		if (tempGA == null)
		{
			return;
		}

		String sServiceName = tempGA.getServiceName();
		GadgetAssignment registeredGA = null;

		// The lookup runs outside the lock; only the put is synchronized. Two concurrent
		// registrations of the same name can therefore both see no entry, and the last put wins.
		registeredGA = (GadgetAssignment) m_hmRegisteredServices.get(sServiceName);

		if (registeredGA == null)
		{
			synchronized (m_hmRegisteredServices)
			{
				m_hmRegisteredServices.put(sServiceName, tempGA);
				// Any change to the public registrations drops the cached public assignments, so
				// the next getServiceAssignments call rebuilds them.
				m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
				m_vServiceAssignments = null;
			}
		}
		else
		{
			if (tempGA.getIntPriority() < registeredGA.getIntPriority())
			{
				synchronized (m_hmRegisteredServices)
				{
					m_hmRegisteredServices.put(sServiceName, tempGA);
					m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
					m_vServiceAssignments = null;
				}
			}
		}

		// The manual map mirrors every single registration by the same lowest-number rule, because
		// readRegisteredServices later restores the live map from it.
		registeredGA = (GadgetAssignment) m_hmManualRegisteredServices.get(sServiceName);
		if (registeredGA == null)
		{
			synchronized (m_hmManualRegisteredServices)
			{
				m_hmManualRegisteredServices.put(sServiceName, tempGA);
			}
		}
		else
		{
			if (tempGA.getIntPriority() < registeredGA.getIntPriority())
			{
				synchronized (m_hmManualRegisteredServices)
				{
					m_hmManualRegisteredServices.put(sServiceName, tempGA);
				}
			}
		}
	}

	/**
   * Registers all GadgetAssignments from the specified hashMap that define 
   * Public Services.  If a service with the service name already exists, the 
   * service with the lowest priority number will be used.
   * @param hmServices a HashMap of GadgetAssignments.
   */
	public void registerPublicServices(HashMap hmServices)
	{
		if (hmServices == null || hmServices.size() == 0)
		{
			return;
		}

		HashMap hmNewPublicServices = null;

		synchronized (m_hmRegisteredServices)
		{
			// The merge works on a clone, and the live map is then replaced in one step under the
			// lock, so readers holding the lock never see a half-merged map.
			hmNewPublicServices = (HashMap) m_hmRegisteredServices.clone();
			registerServices(hmNewPublicServices, hmServices);
			m_hmRegisteredServices.clear();
			m_hmRegisteredServices.putAll(hmNewPublicServices);

			// The lock order is always registered map first, then manual map. Keep this order in
			// every method to avoid deadlock.
			synchronized (m_hmManualRegisteredServices)
			{
				// After a bulk registration the manual map becomes an exact copy of the live map,
				// discarding any manual entry that the merge did not keep.
				m_hmManualRegisteredServices.clear();
				m_hmManualRegisteredServices.putAll(hmNewPublicServices);
			}

			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vServiceAssignments = null;
		}
	}

	/**
   * Determines whether the registeredPublicServices contains a Service with the 
   * given serviceName.
   * @param sServiceName The getServiceName() to lookup.
   * @return whether or not the sServiceName exists in the registeredPublicServices.
   */
	public boolean isPublicServiceRegistered(String sServiceName)
	{
		if (sServiceName == null)
		{
			return false;
		}

		GadgetAssignment registeredGA = null;

		registeredGA = (GadgetAssignment) m_hmRegisteredServices.get(sServiceName);

		if (registeredGA == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
   * This method removes all registered public services for the host.  
   * @param sKey The registrationKey to remove.  Set to null for removing those
   * services that do not have a registration key.
   */
	public void clearRegisteredPublicServices(String sKey)
	{
		synchronized (m_hmRegisteredServices)
		{
			// A null key removes only services without a registration key. A non-null key removes
			// services whose key matches ignoring case (see clearServices).
			clearServices(m_hmRegisteredServices, sKey);

			synchronized (m_hmManualRegisteredServices)
			{
				m_hmManualRegisteredServices.clear();
				m_hmManualRegisteredServices.putAll(m_hmRegisteredServices);
			}

			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vServiceAssignments = null;
		}
	}

	/**
   * This method clears a public service.  
   * @param sServiceName the getServiceName() of the service to remove.
   */
	public void clearRegisteredPublicService(String sServiceName)
	{
		if (sServiceName == null)
		{
			return;
		}

		// This takes the manual lock and then the registered lock one after the other, never
		// nested, so it does not conflict with the nested order used elsewhere.
		synchronized (m_hmManualRegisteredServices)
		{
			m_hmManualRegisteredServices.remove(sServiceName);
		}

		synchronized (m_hmRegisteredServices)
		{
			m_hmRegisteredServices.remove(sServiceName);
			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vServiceAssignments = null;
		}
	}

	/**
   * This method removes GadgetAssignments for a given host and replaces them with the services
   * list.
   * @param hmServices The list of GadgetAssignments to be assigned to the host.
   * @param sKey The registrationKey to remove. This can be null for PCO level settings.
   */
	public void reregisterPublicServices(HashMap hmServices, String sKey)
	{
		synchronized (m_hmRegisteredServices)
		{

			// Entries for the key are cleared and the new services registered on a copy. A failure
			// part way therefore leaves the live map untouched.
			HashMap hmExistingServices = (HashMap) m_hmRegisteredServices.clone();
			clearServices(hmExistingServices, sKey);
			registerServices(hmExistingServices, hmServices);

			m_hmRegisteredServices.clear();
			m_hmRegisteredServices.putAll(hmExistingServices);

			synchronized (m_hmManualRegisteredServices)
			{
				m_hmManualRegisteredServices.clear();
				m_hmManualRegisteredServices.putAll(hmExistingServices);
			}

			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vServiceAssignments = null;
		}
	}

	/**
   * Registers a GadgetAssignment that defines an Authenticated Service.
   * If a service with the service name already exists, the 
   * service with the lowest priority number will be used.
   * @param tempGA The GadgetAssignment to register.
   */
	public void registerAuthenticatedPublicService(GadgetAssignment tempGA)
	{
		if (tempGA == null)
		{
			return;
		}

		String sServiceName = tempGA.getServiceName();
		GadgetAssignment registeredGA = null;

		registeredGA = (GadgetAssignment) m_hmAuthenticatedRegisteredServices.get(sServiceName);

		if (registeredGA == null)
		{
			synchronized (m_hmAuthenticatedRegisteredServices)
			{
				m_hmAuthenticatedRegisteredServices.put(sServiceName, tempGA);
				m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
				m_vAuthenticatedServiceAssignments = null;
			}
		}
		else
		{
			if (tempGA.getIntPriority() < registeredGA.getIntPriority())
			{
				synchronized (m_hmAuthenticatedRegisteredServices)
				{
					m_hmAuthenticatedRegisteredServices.put(sServiceName, tempGA);
					m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
					m_vAuthenticatedServiceAssignments = null;
				}
			}
		}

		registeredGA = (GadgetAssignment) m_hmManualAuthenticatedRegisteredServices.get(sServiceName);
		if (registeredGA == null)
		{
			synchronized (m_hmManualAuthenticatedRegisteredServices)
			{
				m_hmManualAuthenticatedRegisteredServices.put(sServiceName, tempGA);
			}
		}
		else
		{
			if (tempGA.getIntPriority() < registeredGA.getIntPriority())
			{
				synchronized (m_hmManualAuthenticatedRegisteredServices)
				{
					m_hmManualAuthenticatedRegisteredServices.put(sServiceName, tempGA);
				}
			}
		}

	}

	/**
   * Registers all GadgetAssignments from the specified hashMap that define 
   * Authenticated Services.  If a service with the service name already exists, the 
   * service with the lowest priority number will be used.
   * @param hmServices a HashMap of GadgetAssignments.
   */
	public void registerAuthenticatedPublicServices(HashMap hmServices)
	{
		if (hmServices == null || hmServices.size() == 0)
		{
			return;
		}

		HashMap hmNewAuthenticatedPublicServices = null;

		synchronized (m_hmAuthenticatedRegisteredServices)
		{
			// The merge works on a clone, and the live and manual authenticated maps are then
			// replaced with the merged map, and the cached authenticated assignments are reset.
			hmNewAuthenticatedPublicServices = (HashMap) m_hmAuthenticatedRegisteredServices.clone();
			registerServices(hmNewAuthenticatedPublicServices, hmServices);
			m_hmAuthenticatedRegisteredServices.clear();
			m_hmAuthenticatedRegisteredServices.putAll(hmNewAuthenticatedPublicServices);

			synchronized (m_hmManualAuthenticatedRegisteredServices)
			{
				m_hmManualAuthenticatedRegisteredServices.clear();
				m_hmManualAuthenticatedRegisteredServices.putAll(hmNewAuthenticatedPublicServices);
			}

			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vAuthenticatedServiceAssignments = null;
		}
	}

	/**
   * Determines whether the registeredAuthenticatedServices contains a Service with the 
   * given serviceName.
   * @param sServiceName The getServiceName() to lookup.
   * @return whether or not the sServiceName exists in the registered authenticated services.
   */
	public boolean isAuthenticatedPublicServiceRegistered(String sServiceName)
	{
		if (sServiceName == null)
		{
			return false;
		}

		GadgetAssignment registeredGA = null;

		registeredGA = (GadgetAssignment) m_hmAuthenticatedRegisteredServices.get(sServiceName);

		if (registeredGA == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
   * This method removes all registered authenticated public services for the host.  
   * @param sKey The registrationKey to remove.  Set to null for removing those
   * services that do not have a registration key.
   */
	public void clearRegisteredAuthenticatedPublicServices(String sKey)
	{
		synchronized (m_hmAuthenticatedRegisteredServices)
		{
			clearServices(m_hmAuthenticatedRegisteredServices, sKey);

			synchronized (m_hmManualAuthenticatedRegisteredServices)
			{
				m_hmManualAuthenticatedRegisteredServices.clear();
				m_hmManualAuthenticatedRegisteredServices.putAll(m_hmAuthenticatedRegisteredServices);
			}

			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vAuthenticatedServiceAssignments = null;
		}
	}

	/**
   * This method clears an authenticated public service.  
   * @param sServiceName the getServiceName() of the service to remove.
   */
	public void clearRegisteredAuthenticatedPublicService(String sServiceName)
	{
		if (sServiceName == null)
		{
			return;
		}

		synchronized (m_hmManualAuthenticatedRegisteredServices)
		{
			m_hmManualAuthenticatedRegisteredServices.remove(sServiceName);
		}

		synchronized (m_hmAuthenticatedRegisteredServices)
		{
			m_hmAuthenticatedRegisteredServices.remove(sServiceName);
			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vAuthenticatedServiceAssignments = null;
		}
	}

	/**
   * This method removes GadgetAssignments for a given host and replaces them with the services
   * list.
   * @param hmServices The list of GadgetAssignments to be assigned to the host.
   * @param sKey The registrationKey to remove. This can be null for PCO level settings.
   */
	public void reregisterAuthenticatedPublicServices(HashMap hmServices, String sKey)
	{
		synchronized (m_hmAuthenticatedRegisteredServices)
		{
			HashMap hmExistingServices = (HashMap) m_hmAuthenticatedRegisteredServices.clone();
			clearServices(hmExistingServices, sKey);
			registerServices(hmExistingServices, hmServices);
			m_hmAuthenticatedRegisteredServices.clear();
			m_hmAuthenticatedRegisteredServices.putAll(hmExistingServices);

			synchronized (m_hmManualAuthenticatedRegisteredServices)
			{
				m_hmManualAuthenticatedRegisteredServices.clear();
				m_hmManualAuthenticatedRegisteredServices.putAll(hmExistingServices);
			}

			m_lServiceAssignmentsTimestamp = System.currentTimeMillis();
			m_vAuthenticatedServiceAssignments = null;
		}
	}

	/**
   * This method parses through the list of hmNewServices to determine if they 
   * should be added to the hmCurrentServices based on GadgetAssignment priority.
   * The services list will be modified directly.  If there is no service with
   * a given serviceName then the one of of hmNewServices will be set.  If there 
   * is a conflict, the GadgetAssignment with the lowest priority number will be set.
   * @param hmCurrentServices The list of current Services to parse through
   * @param hmNewServices The new services to iterate through.
   */
	public void registerServices(HashMap hmCurrentServices, HashMap hmNewServices)
	{
		String sServiceName = null;
		GadgetAssignment tempGA = null;
		GadgetAssignment registeredGA = null;
		// Entries with a null value are skipped. For an existing name the new entry wins only with
		// a strictly lower priority number, so the current entry is kept on a tie.
		Set set = hmNewServices.keySet();

		if (set == null)
		{
			return;
		}

		Iterator it = null;

		it = set.iterator();
		while (it.hasNext())
		{
			sServiceName = (String) it.next();
			tempGA = (GadgetAssignment) hmNewServices.get(sServiceName);
			if (tempGA != null)
			{
				registeredGA = (GadgetAssignment) hmCurrentServices.get(sServiceName);
				if (registeredGA == null)
				{
					hmCurrentServices.put(sServiceName, tempGA);
				}
				else
				{
					if (tempGA.getIntPriority() < registeredGA.getIntPriority())
					{
						hmCurrentServices.put(sServiceName, tempGA);
					}
				}
			}
		}
	}

	/**
   * This method removes GadgetAssignments for a given host.  The services list will be
   * modified directly. 
   * @param hmServices The list of services to use.
   * @param sKey The key of the invoking gadget.  If null then those assignments without the 
   * service key will be removed.
   */
	public void clearServices(HashMap hmServices, String sKey)
	{
		Vector vRemove = new Vector();
		String sServiceName = null;

		GadgetAssignment tempGA = null;
		String sRegistrationKey = null;

		// Names are collected first and removed afterwards, because removing from a HashMap while
		// iterating its key set would throw ConcurrentModificationException.
		Set set = hmServices.keySet();
		if (set == null)
		{
			return;
		}
		Iterator it = null;

		it = set.iterator();
		while (it.hasNext())
		{
			sServiceName = (String) it.next();
			tempGA = (GadgetAssignment) hmServices.get(sServiceName);
			if (tempGA != null)
			{
				sRegistrationKey = tempGA.getRegistrationKey();
				// A null key and a non-null key never match each other. Clearing with null leaves
				// keyed services in place, and clearing with a key leaves unkeyed ones.
				if (sKey == null && sRegistrationKey == null)
				{
					vRemove.add(sServiceName);
				}
				else if (sKey != null && sRegistrationKey != null)
				{
					if (sKey.equalsIgnoreCase(sRegistrationKey))
					{
						vRemove.add(sServiceName);
					}
				}
			}
		}

		Enumeration e = vRemove.elements();

		while (e.hasMoreElements())
		{
			sServiceName = (String) e.nextElement();
			hmServices.remove(sServiceName);
		}
	}

	/**
   * This method reverts the hmRegisteredServices to be the same as the
   * hmManualRegisteredServices.
   */
	private void readRegisteredServices()
	{
		// Each map is restored inside its own lock. Together with the resets in
		// readPublicServices, this discards any live registration that did not also go into the
		// manual map.
		synchronized (m_hmRegisteredServices)
		{
			m_hmRegisteredServices.clear();
			m_hmRegisteredServices.putAll(m_hmManualRegisteredServices);
		}

		synchronized (m_hmAuthenticatedRegisteredServices)
		{
			m_hmAuthenticatedRegisteredServices.clear();
			m_hmAuthenticatedRegisteredServices.putAll(m_hmManualAuthenticatedRegisteredServices);
		}
	}

	/**
   * This method compares the serviceName in the tempGA to the list of
   * required assignments.
   * @param tempGA The Gadget Assignment to Compare.
   * @return Whether or not the service is required by the portal.
   */
	public static boolean isRequiredService(GadgetAssignment tempGA)
	{
		Vector vRequired = getRequiredServiceAssignments();

		GadgetAssignment requiredGA = null;
		Enumeration eRequired = vRequired.elements();

		while (eRequired.hasMoreElements())
		{
			requiredGA = (GadgetAssignment) eRequired.nextElement();
			// The names are compared ignoring case, and the list is rebuilt on each call. tempGA
			// and its service name must not be null.
			if (requiredGA.getServiceName().equalsIgnoreCase(tempGA.getServiceName()))
			{
				return true;
			}
		}

		return false;
	}

	/**
   * Creates the ConfigData of the admin sub gadgets.  If the AdminGadget config
   * has admin gadgets, that config is returned, otherwise defaults are given.
   * @return The AdminGadget config.
   */
	public static ConfigData getDefaultSubAdminGadgets()
	{
		ConfigData cd = null;

		// An existing admin gadget config is returned as is, and only when it lists at least one
		// "AdminGadgets" entry. Otherwise a new default set is built.
		GadgetConfig adminGadget = ConfigManager.lookupGadget("com.novell.nps.gadgets.admin.AdminGadget");
		if (adminGadget != null)
		{
			cd = adminGadget.getConfigSettings();
			if (cd != null)
			{
				// The returned object is the gadget's own config, not a copy, so callers that
				// change it change the gadget config.
				String[] sArray = cd.getSetting("AdminGadgets");
				if (sArray != null && sArray.length != 0)
				{
					return cd;
				}
			}
		}

		cd = new ConfigSettings();
		// Each name in this array must also be set below as a key mapped to a class name. Both
		// "Pages" and "Themes" map to the same admin class.
		String[] sa =
		{ "Pages",
				"Page Sets",
				"Communities",
				"Portal Groups",
				"Dynamic Groups",
				"Themes",
				"Gadgets",
				"Portal" ,
        "AdvancedProperties" ,
        "Legacy Schemes"};

		cd.setSetting("AdminGadgets", sa);
		cd.setSetting("Pages", "com.novell.nps.gadgets.admin.PageAdmin");
		cd.setSetting("Page Sets", "com.novell.nps.gadgets.admin.PageSetAdmin");
		cd.setSetting("Communities", "com.novell.nps.gadgets.cmAdmin.CmAdminGadget");
		cd.setSetting("Portal Groups", "com.novell.nps.gadgets.admin.PortalGroupAdmin");
		cd.setSetting("Dynamic Groups", "com.novell.nps.gadgets.admin.DynamicGroupAdmin");
		cd.setSetting("Themes", "com.novell.nps.gadgets.admin.PageAdmin");
		cd.setSetting("Gadgets", "com.novell.nps.gadgets.admin.GadgetAdmin");
		cd.setSetting("Portal", "com.novell.nps.gadgets.admin.PCOAdmin");
    cd.setSetting("AdvancedProperties", "com.novell.nps.gadgets.advAdmin.AdvancedAdminGadget");
    cd.setSetting("Legacy Schemes","com.novell.nps.gadgets.admin.LegacyAdmin");

		return cd;
	}

	/**
   * returns the directory DN of the public user, reading the object
   * list if it is not known yet.
   * @param pc the PortalConnection to use.
   * @return directory DN of the public user.
   * @throws PortalDirectoryException
   */
	public String getPublicUserName(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_sPublicUser == null)
		{
			readObjectList(pc);
		}
		return getPublicUserName();
	}

	/**
   * returns the directory DN of the public user, falling back to the
   * PublicUser setting.
   * @return directory DN of the public user.
   */
	public String getPublicUserName()
	{
		if (m_sPublicUser != null)
		{
			return m_sPublicUser;
		}

		if (m_settings != null)
		{
			// This falls back to the "PublicUser" setting and then to an empty string, so the
			// result is never null.
			return m_settings.getSingleSetting(PUBLIC_USER, "");
		}

		return "";

	}

	/**
   * This sets the value of the public user.
   * This does not set the PublicUser setting.
   * That must be done separately.
   * @param sPublicUser the public user name.
   */
	public void setPublicUserName(String sPublicUser)
	{
		m_sPublicUser = sPublicUser;
	}

	/**
   * This gets the value of the public user password setting
   * @return the public user password.
   */
	public String getPublicUserPassword()
	{
		if (m_settings != null)
		{
			return m_settings.getSingleSetting(PUBLIC_PASSWORD, "");
		}

		return "";

	}

	/**
   * sets the Community Container.  This does not write to the
   * directory.
   * @param sCommunityContainer the community container to set.
   */
	public void setCommunityContainer(String sCommunityContainer)
	{
		m_sCommunityContainer = sCommunityContainer;
	}

	/**
   * Gets the community container DN.
   * @return the community container DN.
   */
	public String getCommunityContainer()
	{
		return m_sCommunityContainer;
	}

	/**
   * returns a list of DNs for the available containers
   * containing the user objects directly under them or a directory Base DN.
   *
   * @param pc    the PortalConnection to use.
   * @return a list of DNs for the available containers
   * @throws PortalDirectoryException
   */
	public Vector getPortalContainers(PortalConnection pc)
		throws PortalDirectoryException
	{
		if (m_vPortalContainerList == null)
		{
			readObjectList(pc);
		}
		return m_vPortalContainerList;
	}

	/**
   * returns a list of DNs for the available containers
   * containing the user objects directly under them or a directory Base DN,
   * with no check with the server.
   * @return a list of DNs for the available containers
   */
	public Vector getPortalContainers()
	{
		return m_vPortalContainerList;
	}

	/**
   * Sets the vPortalContainers list.  This does not write the list
   * to the directory.  writeParameters() should be called to do that.
   * @param vPortalContainerList the vector of portal containers to set.
   */
	public void setPortalContainers(Vector vPortalContainerList)
	{
		m_vPortalContainerList = vPortalContainerList;
	}

	/**
	* Returns an array list of the attributes that should be
	* available for contextless login
	* @return An Array List of the selected attributes
	*/
	public String[] getLoginAttributes()
	{
		String sa[] = null;
		if (m_settings != null)
		{
			sa = m_settings.getSetting(CONTEXTLESS_LOGIN_ATTRS);
		}
		if (null == sa || sa.length == 0)
		{
			sa = new String[1];
			sa[0] = "cn";
		}
		return sa;
	}

	/**
   * Sorts the given DNs into gadgets and containers by their object class
   * and returns the public user.
   *
   * @param pc    the PortalConnection object.
   * @param vDNList   the vector of dns to filter.
   * @param vGadgetList   A Vector to return the gadget dns.  Can by null.
   * @param vContainerList    A Vector to return the container dns.  If null
   * it will be ignored.
   * @return the publicUser that was read.
   * @throws PortalDirectoryException
   */
	public static String filterPortalDNList(PortalConnection pc, Vector vDNList, Vector vGadgetList, Vector vContainerList)
		throws PortalDirectoryException
	{

		String sTemp = null;
		String sDN = null;

		String sPublicUser = null;

		// vDNList must not be null. Each DN costs one object-type lookup in the directory.
		for (int i = 0; i < vDNList.size(); i++)
		{
			sDN = (String) vDNList.elementAt(i);

			sTemp = pc.getObjectType(sDN);
			if (sTemp.equalsIgnoreCase("bhGadget"))
			{
				if (vGadgetList != null)
				{
					vGadgetList.add(sDN);
				}
			}
			else if (sTemp.equalsIgnoreCase(PortalConnection.getUserClass()) || sTemp.equalsIgnoreCase("inetOrgPerson"))
			{
				sPublicUser = sDN;
			}
			else if (pc.isContainer(sTemp))
			{
				if (vContainerList != null)
				{
					vContainerList.add(sDN);
				}
			}
		}
		return sPublicUser;
	}

	/**
   * adds administration access to the specified user.
   * @param pc the portal connection object.
   * @param sUserDN the user DN to add access.
   * @throws PortalDirectoryException
   */
	public static void addAdminAccess(PortalConnection pc, String sPortalDN, String sUserDN)
		throws PortalDirectoryException
	{
		pc.addTrustee(sPortalDN, sUserDN, "[All Attributes Rights]",
			2, false, false);
	}

	/**
   * removes administration access to the specified user.
   * @param pc the portal connection object.
   * @param sUserDN the user DN to remove access.
   * @throws PortalDirectoryException
   */
	public static void removeAdminAccess(PortalConnection pc, String sPortalDN, String sUserDN)
		throws PortalDirectoryException
	{
		pc.removeTrustee(sPortalDN, sUserDN, "[All Attributes Rights]", false);
	}

	/**
   * gets a vector of DNs with administration access
   * @param pc the portal connection object.
   * @return a vector of DNs with administration access
   * @throws PortalDirectoryException
   */
	public static Vector getAdminList(PortalConnection pc, String sPortalDN)
		throws PortalDirectoryException
	{
		Vector vRet = new Vector();

		String sTemp = null;
		String sDN = null;
		String sClass = null;

		ACL aclTemp = null;

		/*
		   find the admins by reading the ACLs looking for
		   read rights on all attributes.
		   */
		Vector vACLs = pc.readMultiStringAttribute(sPortalDN, "ACL");
		for (int i = 0; i < vACLs.size(); i++)
		{
			sTemp = (String) vACLs.elementAt(i);
			aclTemp = new ACL(sTemp);
			// An entry is listed as admin only for the all-attributes rights entry, an exact user
			// class and bit 2 set.
			if (aclTemp.getAttribute().equals("[All Attributes Rights]"))
			{
				sDN = aclTemp.getObjectName();
				sClass = pc.getObjectType(sDN);
				if (sClass.equals(PortalConnection.getUserClass()))
				{
					if ( (aclTemp.getRights() & 2) == 2)
					{
						vRet.add(sDN);
					}
				}
			}
		}

		return vRet;
	}

	/**
   *Gets the read admin access for a given user DN
   */
	public static boolean getAdminAccess(PortalConnection pc, String sPortalDN, String sUserDN)
		throws PortalDirectoryException
	{
		boolean bRet = false;

		// This reads the trustee entry directly, while getAdminEditAccess uses effective rights on
		// "ACL", which may include inherited rights.
		int iRights = pc.readTrustee(sPortalDN, sUserDN, "[All Attributes Rights]", false);
		if ( (iRights & 2) == 2)
		{
			bRet = true;
		}

		return bRet;
	}

	/**
   * gets the admin write rights setting for a given portal DN.
   * @param pc the portal connection to use.
   * @param sPortalDN the DN of the portal object.
   * @return whether or not write access is associated with this DN.
   */
	public static boolean getAdminEditAccess(PortalConnection pc, String sPortalDN, String sUserDN)
		throws PortalDirectoryException
	{
		boolean bRet = false;

		int iRights = pc.getEffectiveRights(sPortalDN, sUserDN, "ACL");
		// Edit access requires both bit 4 and bit 2 in the effective rights.
		if ( ( (iRights & 4) == 4)
			&& ( (iRights & 2) == 2))
		{
			bRet = true;
		}

		return bRet;
	}

	/**
   * removes a given portal scheme from the directory and then deletes it
   * from the local hash table.
   * @param pc The portal connection.
   * @param sGUID the guid of the Scheme to delete.
   * @throws PortalDirectoryException
   */
	public void removePortalScheme(PortalConnection pc, String sGUID)
		throws PortalDirectoryException
	{

		PageConfig pageConfig = null;
		ThemeConfig themeConfig = null;
		PageSetConfig pageSetConfig = null;

		String sTemp = null;
		String sDN = null;

		Object obj = lookupPortalScheme(sGUID);
		if (obj instanceof PageConfig)
		{
			pageConfig = (PageConfig) obj;
			sDN = pageConfig.getFDN();
			// The directory object is deleted first. If the delete throws, the cache still holds
			// the scheme.
			pc.deleteObject(sDN);
			m_htSchemeConfigList.remove(sGUID);

			sTemp = PortalConnection.containsString(m_vPageDNList, sDN);
			if (sTemp != null)
			{
				m_vPageDNList.remove(sTemp);
			}
		}
		else if (obj instanceof ThemeConfig)
		{
			themeConfig = (ThemeConfig) obj;
			sDN = themeConfig.getFDN();
			pc.deleteObject(sDN);
			m_htSchemeConfigList.remove(sGUID);

			sTemp = PortalConnection.containsString(m_vThemeDNList, sDN);
			if (sTemp != null)
			{
				m_vThemeDNList.remove(sTemp);
			}
		}
		else if (obj instanceof PageSetConfig)
		{
			pageSetConfig = (PageSetConfig) obj;
			sDN = pageSetConfig.getFDN();
			pc.deleteObject(sDN);
			m_htSchemeConfigList.remove(sGUID);

			sTemp = PortalConnection.containsString(m_vPageSetDNList, sDN);
			if (sTemp != null)
			{
				m_vPageSetDNList.remove(sTemp);
			}
		}
	}

	/**
   * removes a given community from the directory and then deletes it
   * from the local hash table.
   *
   * @param sGUID the guid of the community to delete.
   * @throws PortalDirectoryException
   */
	public void removePortalCommunity(PortalConnection pc, String sGUID)
		throws PortalDirectoryException
	{
		CommunityConfig cmConfig = null;

		cmConfig = lookupPortalCommunity(sGUID);
		// The GUID must be cached, or lookupPortalCommunity returns null and this call throws
		// NullPointerException.
		pc.deleteObject(cmConfig.getFDN());
		m_htCommunityConfigList.remove(sGUID);
	}

	/**
   * creates the local PCO object in the directory, then writes the
   * config settings and the object list.
   *
   * @param pc    a PortalConnection to use.
   * @param sObjectDN the DN of the location to create the object.
   * @param sPassword the password to set on the object, if any.
   * @throws PortalDirectoryException
   */
	public void createObject(PortalConnection pc, String sObjectDN, String sPassword)
		throws PortalDirectoryException
	{
		PortalObjectAttribute poa = null;
		Vector vTemp = null;
		byte[] baTemp = null;
		PortalObjectAttribute attrObjectGUID = null;

		Vector vAttrs = new Vector();

		/*
		   make a GUID if one doesn't exist, otherwise keep the existing one.
		   */
		if (m_sGUID == null)
		{
			// A new GUID is created only when none is set, so calling this again keeps the same
			// identity.
			m_sGUID = new GUID().toString();
		}

		baTemp = m_sGUID.getBytes();
		vTemp = new Vector();
		vTemp.add(baTemp);
		poa = new PortalObjectAttribute("bhObjectGUID", 3,
			vTemp);
		vAttrs.add(poa);

		/*
		   The CN value is taken from the RDN of the object DN
		   */

		String sTemp = null;
		String sChild = null;
		// The CN is taken from the first RDN. For example, "cn=MyPortal,o=org" gives "MyPortal",
		// and a DN without "," or "=" is used unchanged.
		int iIndex = sObjectDN.indexOf(',');

		if (iIndex != -1)
		{
			sChild = sObjectDN.substring(0, iIndex);
		}
		else
		{
			sChild = sObjectDN;
		}

		iIndex = sChild.indexOf('=');
		if (iIndex != -1)
		{
			sTemp = sChild.substring(iIndex + 1);
		}
		else
		{
			sTemp = sChild;
		}

		vTemp = new Vector();
		vTemp.add(sTemp);
		PortalObjectAttribute attrCn = poa;
		poa = new PortalObjectAttribute("cn", 1, vTemp);
		vAttrs.add(poa);

		if (m_sVersion != null && m_sVersion.length() > 0)
		{
			vTemp = new Vector();
			vTemp.add(m_sVersion);
			PortalObjectAttribute attrVersion = poa;
			poa = new PortalObjectAttribute("bhVersion", 1,
				vTemp);
			vAttrs.add(poa);
		}

		if (m_vLocation != null && m_vLocation.size() > 0)
		{
			PortalObjectAttribute attrLocation = poa;
			poa = new PortalObjectAttribute("bhLocation", 2,
				m_vLocation);
			vAttrs.add(poa);
		}

		if (m_sCommunityContainer != null && m_sCommunityContainer.length() > 0)
		{
			vTemp = new Vector();
			vTemp.add(m_sCommunityContainer);
			PortalObjectAttribute attrCommunityContainer = poa;
			poa = new PortalObjectAttribute("bhCommunityContainer", 1,
				vTemp);
			vAttrs.add(poa);
		}

		vTemp = new Vector();

		if (m_sPublicUser != null && m_sPublicUser.length() > 0)
		{
			vTemp.add(m_sPublicUser);
		}
		if (m_vPortalContainerList != null && m_vPortalContainerList.size() > 0)
		{
			vTemp.addAll(m_vPortalContainerList);
		}
		if (vTemp.size() > 0)
		{
			// The object list is written at creation only when a public user or containers exist.
			// writePortalDNList below then filters it and grants rights.
			PortalObjectAttribute attrObjectList = poa;
			poa = new PortalObjectAttribute("bhObjectList", 2,
				vTemp);
			vAttrs.add(poa);
		}

		/*
		   create the new object
		   */
		pc.createObject(sObjectDN, "bhPortal", vAttrs);
		// m_sFDN is set only after the directory object exists, so a failed create leaves the old
		// FDN in place.
		m_sFDN = sObjectDN;

		/*
		   set the password.
		   */
		if (sPassword != null && sPassword.length() > 0)
		{
			// The password is set after creation, with this portal's GUID passed along.
			pc.setPassword(sObjectDN, null, sPassword, m_sGUID);
		}

		/*
		   make sure the PCO object has full rights to itself.
		   */
		pc.addTrustee(sObjectDN, sObjectDN, "[All Attributes Rights]",
			4 | 2, false, false);

		/*
		   make sure the PCO object can create objects in these containers.
		   */
		if (m_sCommunityContainer != null && m_sCommunityContainer.length() > 0)
		{
			pc.addTrustee(m_sCommunityContainer, m_sFDN, "[Entry Rights]", 3, false,
				false);
			pc.addTrustee(m_sCommunityContainer, m_sFDN, "[All Attributes Rights]", 6, true,
				false);
		}

		/*
		   write the config settings so that the user has them.
		   */
		writeConfigSettings(pc);

		writePortalDNList(pc);
	}

	/**
   * Reads the community or project object with the given DN.
   * @param pc the PortalConnection to use.
   * @param sObjectDN the DN of the CM object.
   * @return the community configuration, or null if the object is neither
   * a community nor a project.
   * @throws PortalDirectoryException
   */
	private CommunityConfig readCommunity(PortalConnection pc, String sObjectDN)
		throws PortalDirectoryException
	{

		String sClass = pc.getObjectType(sObjectDN);
		// Class names are compared case-sensitively here, unlike the gadget-class checks.
		if (sClass.equals("bhCommunity"))
		{
			CommunityConfig cmConfig = new CommunityConfig(pc, sObjectDN);
			cmConfig.readSettings(pc);
			return cmConfig;
		}
		else if (sClass.equals("nwsProject"))
		{
			ProjectConfig pjConfig = new ProjectConfig(pc, sObjectDN);
			pjConfig.readSettings(pc);
			return pjConfig;
		}

		return null;
	}

	/**
   * Grants the portal object read and write rights on all attributes
   * of all gadgets.
   *
   * @param pc the PortalConnection object.
   * @throws PortalDirectoryException
   */
	public void grantGadgetRights(PortalConnection pc)
		throws PortalDirectoryException
	{

		if (m_vGadgetDNList != null)
		{
			for (int i = 0; i < m_vGadgetDNList.size(); i++)
			{
				// The same rights value as the portal's self-grant is given on every cached
				// gadget. A null gadget list does nothing.
				pc.addTrustee( (String) m_vGadgetDNList.elementAt(i), m_sFDN, "[All Attributes Rights]",
					4 | 2, false,
					false);
			}
		}
	}
}
