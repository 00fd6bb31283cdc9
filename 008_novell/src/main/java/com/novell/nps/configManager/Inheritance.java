package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BrandingAreaGadget;
import com.novell.nps.gadgetManager.InheritableAreaGadget;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.util.XMLUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Inheritance class is the data that describes the user's layout settings. It contains the 
 * portal schemes describing the users current layout, the branding area scheme that contains the
 * color and logo information and the default page. These objects can be added together to truly
 * describe the user's layout based on all of the layout configuration objects including 
 * containers, organizations and organizational units.
 */
public class Inheritance implements Cloneable, Serializable 
{
	private static final String DT = "Inheritance";


	/** Object Config Record Type */
	public static final int REC_TYPE_OC = 0;
	public static final int REC_TYPE_OS = 1;
	public static final int REC_TYPE_BA = 2;
	public static final int REC_TYPE_GC = 3;
	public static final int REC_TYPE_OSOV = 5;
	public static final int REC_TYPE_AGC = 6;
	public static final int REC_TYPE_DCF = 7;
	public static final int REC_TYPE_COMMANDER = 8;
	public static final int REC_TYPE_TREE_HISTORY = 9;
	

	/** Directory Setting Names */
	public static final String READ_PARENT_SCHEMES = "Read Parent Schemes";
	public static final String READ_GROUPS = "Read Groups";
	public static final String READ_PORTAL_GROUPS = "Read Portal Groups";
	public static final String READ_COMMUNITIES = "Read Communities";
	public static final String ALLOW_USERS_TO_SELECT_THEMES = "Allow Users to Select Themes";
	public static final String ALLOW_USER_PAGES = "Allow User Pages";
	public static final String ALLOW_USERS_TO_CREATE_COMMUNITIES = "Allow Users to Create Communities" ;
	/** Default values for the Directory Settings */
	public static final int DEFAULT_READ_PARENT_SCHEMES = 1;
	public static final int DEFAULT_READ_GROUPS = 1;
	public static final int DEFAULT_READ_PORTAL_GROUPS = 1;
	public static final int DEFAULT_READ_COMMUNITIES = 1;
	public static final int DEFAULT_ALLOW_USERS_TO_SELECT_THEMES = 1;
	public static final int DEFAULT_ALLOW_USER_PAGES = 1;
	public static final int DEFAULT_ALLOW_USERS_TO_CREATE_COMMUNITIES = 1;

	/** User Hierarchy XML Tags and Attributes */
	public static final String PAGE_ELEMENT = "Page";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String ACTUAL_NAME_ATTRIBUTE = "actualname";
	public static final String ID_ATTRIBUTE = "id";
	public static final String UNIQUE_ID_ATTRIBUTE = "uid";
	public static final String PRIORITY_ATTRIBUTE = "priority";
	public static final String COMMUNITY_ATTRIBUTE = "community";
	public static final String USER_ADDED_ATTRIBUTE = "useradded";
	
	/** XML Tags and Attributes for Commander Configuration */
	public static final String COMMANDER_CONFIG = "CommanderConfig";
	public static final String COMMANDER = "Commander";
	public static final String COMMANDER_UNIQUE_ID = "CommanderUniqueID";
	
	private Vector m_objectSchemes = null;
	private Scheme m_brandingScheme = null;
	private Vector m_vBrandingSchemes = null;
	private String m_szObject = null;
	private ConfigData m_directoryConfig = null;
	private boolean m_bUpdated = false;
	private Vector m_schemeOverrides = null;
	private Vector m_gadgetConfigOverrides = new Vector();
	private long m_lastChanged = 0;
	private long m_lastRead = 0;
	private long m_lServicesTimestamp = 0;
	private int m_iRecordCount = 0;
	private int m_iDataSize = 0;
	private ObjectConfig m_ocCache = null;  // Holds the object config read in readObjectConfig for use in readAll

	private boolean m_bIsValid = true;
	private Hashtable m_htObjectGUIDs = null;
	
	private transient Document m_domHierarchy = null;
	private String m_sHierarchyXML = null;
	
	private Scheme m_defaultScheme = null;
	
	private Vector m_vServices = null;
	
	private volatile HashMap m_hmAllAssignments = null;
	
	private Object m_hmAllAssignmentsSync = new Object();

	private HashMap m_hmCommanderConfig = null;


	/**
	 * getObjectSchemes - Get a vector containing all of the page or portal schemes for an object.
	 * @return Vector conatining the scheme objects
	 */
	public Vector getObjectSchemes()
	{
		return m_objectSchemes;
	}
                
	/**
	 * setObjectSchemes - Set the page schemes for an inheritance object.
	 * @param OS
	 */
	public void setObjectSchemes(Vector OS)
	{
		m_objectSchemes = OS;
	}
	
	/**
	 * getGadgetConfigOverrides - get all of the gadget config overrides for this inheritance object
	 * @return Vector containing all of the gadget config overrides
	 */
	public Vector getGadgetConfigOverrides()
	{
		return m_gadgetConfigOverrides;
	}
	
	/**
	 * setGadgetConfigOverrides - set all of the gadget config overrides for an inheritance object
	 * @param CDOV
	 */
	public void setGadgetConfigOverrides(Vector CDOV)
	{
		m_gadgetConfigOverrides = CDOV;
	}
	
	/**
	 * addObjectSchemes - add object schemes to an inheritance object without having a uid to filter against
	 * @param session the portal session
	 * @param vOS
	 */
	public void addObjectSchemes(PortalSession session, Vector vOS)
	{
		addObjectSchemes(session, vOS, null);
	}
	
	/**
	 * addObjectSchemes
	 * @param session the portal session
	 * @param vOS
	 * @param sUserFilterString
	 */
	public void addObjectSchemes(PortalSession session, Vector vOS, String sUserFilterString)
	{
		String sSchemeUserFilterString = null;
		if (vOS != null)
		{
			Scheme tempScheme = null;
			for (Enumeration e = vOS.elements(); e.hasMoreElements();)
			{
				tempScheme = (Scheme)e.nextElement();
				sSchemeUserFilterString = tempScheme.getUserFilterString();
				// A scheme is filtered when either side has a non-empty filter string. It is then
				// kept only if the two strings match ignoring case. So a filtered scheme is
				// dropped when no filter is passed, and an unfiltered scheme is dropped when a
				// filter is passed.
				if ( (sUserFilterString != null && sUserFilterString.length() != 0) ||
				     (sSchemeUserFilterString != null && sSchemeUserFilterString.length() != 0) )
				{
					if (sUserFilterString != null &&
						sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString))
					{
						// Duplicates are detected by unique id (see bIsSchemePresent), so the same
						// scheme inherited through several objects is stored only once.
						if (!bIsSchemePresent(m_objectSchemes, tempScheme))
						{
							if (m_objectSchemes == null)
								m_objectSchemes = new Vector();
							m_objectSchemes.add(tempScheme);
							// Keep the page hierarchy DOM in step with m_objectSchemes, but only
							// once the DOM has been set up.
							if (m_domHierarchy != null)
								addObjectSchemeToHierarchy(session, tempScheme);
						}
					}
				}
				else
				{
					if ( !bIsSchemePresent(m_objectSchemes, tempScheme) )
					{				
						if (m_objectSchemes == null)
							m_objectSchemes = new Vector();
						m_objectSchemes.add(tempScheme);
						if (m_domHierarchy != null)
							addObjectSchemeToHierarchy(session, tempScheme);
					}
				}
			}
		}		
	}
	
	/**
	 * Add scheme overrides for this inheritance object.
	 * @param vOS
	 */
	public void addObjectSchemeOverrides(Vector vOS)
	{
		if (vOS != null)
		{
			if (m_schemeOverrides == null)
				m_schemeOverrides = new Vector();
			Scheme tempScheme = null;
			for (Enumeration e = vOS.elements(); e.hasMoreElements();)
			{
				tempScheme = (Scheme)e.nextElement();
				m_schemeOverrides.add(tempScheme);
			}
		}
	}
	
	/**
	 * getBrandingAreaScheme() - Get the current scheme that is the default scheme for this inheritance object.
	 * This scheme holds the branding area settings such as background color and background logo, as well as all of
	 * the gadget assignments and gadget specific configuration.
	 * @return Scheme object that is the default scheme for this inheritance object
	 */
	public Scheme getBrandingAreaScheme()
	{
		// only pick a scheme when there is a list of branding schemes to pick from
		if ((m_brandingScheme == null) && (m_vBrandingSchemes != null)) 
		{
			Scheme lowScheme = null;
			Scheme tempScheme = null;
			ConfigData cd = null;
			int iTemp;
			int iPriorityBA = Integer.MAX_VALUE;
			// cycle through ALL of the branding schemes to see which one has the lowest priority
			for (int i=0; i<m_vBrandingSchemes.size(); i++)
			{
				tempScheme = (Scheme)m_vBrandingSchemes.elementAt(i);
				cd = tempScheme.getSettings();
				iTemp = cd.getSingleIntSetting("Scheme Priority", 0);
				// A strict less-than, so among equal priorities the first branding scheme in the
				// vector wins. A missing "Scheme Priority" setting counts as 0, so a scheme
				// without one is preferred over any scheme with a positive priority.
				if (iTemp < iPriorityBA)
				{
					lowScheme = tempScheme;
					iPriorityBA = iTemp;
				}
			}
				
			m_brandingScheme = lowScheme;
		}
		return m_brandingScheme;
	}
	
	/**
	 * getExactDefaultScheme
	 * @return
	 */
	public Scheme getExactDefaultScheme()
	{
		Scheme baScheme = getBrandingAreaScheme();
		// check to see if this inheritance has a branding area scheme
		if (baScheme != null)
		{
			String defaultObjectScheme = null;
			String[] defaultObjectSchemePath = null;
			// now look for the name of the default page in the branding area scheme
			ConfigData baSettings = baScheme.getSettings();
			String[] saIADefaultObjectScheme = baSettings.getSetting("Default Scheme");
			if (saIADefaultObjectScheme != null &&
				saIADefaultObjectScheme.length != 0)
			{
				// The last value of "Default Scheme" is the page name and any earlier values are
				// its folder path. For example, {"A","B","Home"} means the page "Home" in path
				// A/B.
				if (saIADefaultObjectScheme.length != 1)
				{
					// there is a path (folder) specified for this page then get
					// the name off the end of the array and then copy the rest
					// of the values (if there are any) to a new string array
					defaultObjectScheme = saIADefaultObjectScheme[saIADefaultObjectScheme.length - 1];
					defaultObjectSchemePath = new String[saIADefaultObjectScheme.length - 1];
					for (int i=0; i<saIADefaultObjectScheme.length-1; i++)
					{
						defaultObjectSchemePath[i] = saIADefaultObjectScheme[i];
					}
				}
				else
				{
					// there is no path set for this page
					defaultObjectScheme = saIADefaultObjectScheme[0];
				}
				// if there are page schemes available for this inheritance object then find
				// the one that is specified as the default page
				if (m_objectSchemes != null &&
					m_objectSchemes.size() != 0)
				{
					Scheme tempScheme = null;
					ConfigData schemeSettings = null;
					String[] saSchemePath = null;
					for (Enumeration e = m_objectSchemes.elements(); e.hasMoreElements();)
					{
						tempScheme = (Scheme)e.nextElement();
						// now compare the default page name to the current scheme's name
						schemeSettings = tempScheme.getSettings();
						
						if (defaultObjectScheme != null)
						{
							String schemeName = schemeSettings.getSingleSetting("Name");
							if (schemeName != null)
							{
								// we have a default page spec so compare the name
								if (defaultObjectScheme.compareToIgnoreCase(schemeName) == 0)
								{
									// we have a matching name on a page scheme so now determine
									// if the paths match if there is one on the default page spec
									// from the branding scheme
									saSchemePath = schemeSettings.getSetting("Path");
									// A default page given without a path matches only a scheme
									// whose "Path" setting is null. A scheme whose path is an
									// empty array does not match here.
									if (defaultObjectSchemePath == null &&
										saSchemePath == null)
									{
										// careful here, since both paths are null then this is
										// the right default page
										return tempScheme;
									}
									if (defaultObjectSchemePath != null &&
										saSchemePath != null &&
										defaultObjectSchemePath.length == saSchemePath.length)
									{
										// run thru the two path arrays compare the contents of the arrays
										boolean bPathDifferent = false;
										for (int j=0; j<defaultObjectSchemePath.length; j++)
										{
											if (!defaultObjectSchemePath[j].equals(saSchemePath[j]))
											{
												bPathDifferent = true;
												break;
											}
										}
										if(!bPathDifferent)
											return tempScheme;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * getDefaultScheme
	 * @return
	 */
	public Scheme getDefaultScheme()
	{
		// Cached after the first lookup. Adding schemes later does not reset this cache; only
		// setDefaultScheme and emptyAll change it.
		if (m_defaultScheme != null)
			return m_defaultScheme;
		
		Scheme tempScheme = getExactDefaultScheme();
		if (tempScheme != null)
		{
			m_defaultScheme = tempScheme;
			return m_defaultScheme;
		}
			
		// can't find the actual default page so get the lowest priority page
		// with no path specified
		if (m_objectSchemes != null &&
			m_objectSchemes.size() != 0)
		{
			int iLowestPriority = Integer.MAX_VALUE;
			int iAbsoluteLowestPriority = Integer.MAX_VALUE;
			int iPriority = 0;
			Scheme absoluteLowestPriorityScheme = null;
			String[] saPath = null;
			for (Enumeration e = m_objectSchemes.elements(); e.hasMoreElements();)
			{
				tempScheme = (Scheme)e.nextElement();
				// Schemes hidden from the hierarchy can never become the fallback default page.
				if (!tempScheme.showPageInHierarchy())
					continue;
				ConfigData schemeSettings = tempScheme.getSettings();
				iPriority = schemeSettings.getSingleIntSetting("Scheme Priority", 0);
				if ((absoluteLowestPriorityScheme == null) ||
					(iPriority < iAbsoluteLowestPriority))
				{
					absoluteLowestPriorityScheme = tempScheme;
					iAbsoluteLowestPriority = iPriority;
				}
				saPath = schemeSettings.getSetting("Path");
				// A scheme with no path replaces the current candidate only if its priority is
				// strictly lower. Among equal priorities the first one in m_objectSchemes is kept.
				// The first scheme with no path is always taken, because m_defaultScheme is still
				// null at that point.
				if ((saPath == null || saPath.length == 0) &&
					!((m_defaultScheme != null) && (iPriority >= iLowestPriority)) )
				{
					m_defaultScheme = tempScheme;
					iLowestPriority = iPriority;
				}
			}
			// No visible scheme without a path was found, so fall back to the lowest-priority
			// visible scheme of any path. The result stays null if every scheme is hidden from the
			// hierarchy.
			if (m_defaultScheme == null)
				m_defaultScheme = absoluteLowestPriorityScheme;
		}
		return m_defaultScheme;
	}

	/**
	 * setDefaultScheme
	 * @param defaultScheme
	 */
	public void setDefaultScheme(Scheme defaultScheme)
	{
		m_defaultScheme = defaultScheme ;
	}
	
	/**
	 * Get a vector containing all of the branding area schemes (normally only one)
	 * @return Vector containing all branding area schemes for an inheritance object
	 */
	public Vector getBrandingAreaSchemes()
	{
		return m_vBrandingSchemes;
	}
                
	/**
	 * setDefaultBrandingAreaScheme - this function sets the default branding scheme to the
	 * branding scheme in this object that has the same object id and scheme id as the
	 * scheme passed in. Passing null clears the default branding scheme.
	 * @param BAS
	 */
	public void setDefaultBrandingAreaScheme(Scheme BAS)
	{
		if (BAS == null)
		{
			m_brandingScheme = null;
			return;
		}
		if (m_vBrandingSchemes == null ||
			m_vBrandingSchemes.size() == 0)
		{
			return;
		}
		Scheme tempScheme = null;
		for (Enumeration e = m_vBrandingSchemes.elements(); e.hasMoreElements();)
		{
			tempScheme = (Scheme)e.nextElement();
			// A match needs both the object id, compared ignoring case, and the scheme id. If
			// nothing matches, the current branding scheme is left unchanged rather than cleared.
			if (tempScheme.getObjectID().equalsIgnoreCase(BAS.getObjectID()))
			{
				if (tempScheme.getSchemeID() == BAS.getSchemeID())
				{
					m_brandingScheme = tempScheme;
					return;
				}
			}
		}
	}
	
	/**
	 * setBrandingAreaSchemes 
	 * @param vBAS
	 */
	public void setBrandingAreaSchemes(Vector vBAS)
	{
		m_vBrandingSchemes = new Vector();
		addBrandingAreaSchemes(vBAS);
	}
	
	/**
	 * addBrandingAreaSchemes to an inheritance object without having a uid to filter against
	 * @param vBAS
	 */
	public void addBrandingAreaSchemes(Vector vBAS)
	{
		addBrandingAreaSchemes(vBAS, null);
	}
	
	/**
	 * addBrandingAreaSchemes
	 * @param vBAS
	 * @param sUserFilterString
	 */
	public void addBrandingAreaSchemes(Vector vBAS, String sUserFilterString)
	{
		String sSchemeUserFilterString = null;
		if (vBAS != null)
		{
			Scheme tempScheme = null;
			for (Enumeration e = vBAS.elements(); e.hasMoreElements();)
			{
				tempScheme = (Scheme)e.nextElement();
				sSchemeUserFilterString = tempScheme.getUserFilterString();
				// Same filter rule as addObjectSchemes. Any scheme actually added clears the
				// cached branding scheme so the lowest-priority pick is redone.
				if ( (sUserFilterString != null && sUserFilterString.length() != 0) ||
				     (sSchemeUserFilterString != null && sSchemeUserFilterString.length() != 0) )
				{
					if (sUserFilterString != null &&
						sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString))
					{
						if (!bIsSchemePresent(m_vBrandingSchemes, tempScheme))
						{
							m_brandingScheme = null;
							if (m_vBrandingSchemes == null)
								m_vBrandingSchemes = new Vector();
							m_vBrandingSchemes.add(tempScheme);
						}
					}
				}
				else
				{	
					if ( !bIsSchemePresent(m_vBrandingSchemes, tempScheme) )
					{								
						m_brandingScheme = null;
						if (m_vBrandingSchemes == null)
							m_vBrandingSchemes = new Vector();
						m_vBrandingSchemes.add(tempScheme);
					}
				}
			}
		}
	}
	
	/**
	 * addBrandingAreaScheme
	 * @param BAS
	 */
	public void addBrandingAreaScheme(Scheme BAS)
	{
		addBrandingAreaScheme(BAS, null);
	}
	
	/**
	 * addBrandingAreaScheme
	 * @param BAS
	 * @param sUserFilterString
	 */
	public void addBrandingAreaScheme(Scheme BAS, String sUserFilterString)
	{
		if (BAS != null)
		{
			String sSchemeUserFilterString = BAS.getUserFilterString();
			// Same filter rule as addBrandingAreaSchemes, but with no duplicate check, so the same
			// scheme can be added twice.
			if ( (sUserFilterString != null && sUserFilterString.length() != 0) ||
			     (sSchemeUserFilterString != null && sSchemeUserFilterString.length() != 0) )
			{
				if (sUserFilterString != null &&
					sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString))
				{
					m_brandingScheme = null;
					if (m_vBrandingSchemes == null)
						m_vBrandingSchemes = new Vector();
					m_vBrandingSchemes.add(BAS);
				}
			}
			else
			{
				m_brandingScheme = null;
				if (m_vBrandingSchemes == null)
					m_vBrandingSchemes = new Vector();
				m_vBrandingSchemes.add(BAS);
			}
		}
	}
	
	/**
	 * getSchemeOverrides - get the vector of this inheritance object's scheme override objects
	 * @return vector containing this inheritance object's scheme override objects
	 */
	public Vector getSchemeOverrides()
	{
		return m_schemeOverrides;
	}
	
	/**
	 * setSchemeOverrides - set the scheme overrides vector for this inheritance object
	 * @param OSOV
	 */
	public void setSchemeOverrides(Vector OSOV)
	{
		m_schemeOverrides = OSOV;
	}
              
	/**
	 * getDirectoryConfig - get this inheritance object's directory config object
	 * @return ConfigData object for this inheritance object's directory config
	 */
	public ConfigData getDirectoryConfig()
	{
		return m_directoryConfig;
	}
              
	/**
	 * setDirectoryConfig - set the config data object for this inheritance object's directory config
	 * @param directoryConfig
	 */
	public void setDirectoryConfig(ConfigData directoryConfig)
	{
		m_directoryConfig = directoryConfig;
	}

	public void addDirectoryConfig(ConfigData newDirectoryConfig)
	{
		if (m_directoryConfig == null)
		{
			m_directoryConfig = newDirectoryConfig;
		}
		else
		{
			// Later directory configs are merged into the first one without changing overwrite
			// flags, and the first ConfigData is changed in place.
			m_directoryConfig.mergeConfig(newDirectoryConfig, false, false);
		}
	}
	
	/**
	 * getBaseDirectoryObject - get the name of the base directory object for this inheritance object
	 * @return String containing the fdn of the base directory object
	 */
	public String getBaseDirectoryObject()
	{
		return m_szObject;
	}
        
	/**
	 * setBaseDirectoryObject - set the name of the base directory object for an inheritance object
	 * @param szObject
	 */
	public void setBaseDirectoryObject(String szObject)
	{
		m_szObject = szObject;
	}
              
	/**
	 * getUpdated - this method returns whether this inheritance object has been updated
	 * @return
	 */
	public boolean getUpdated()
	{
		return m_bUpdated;
	}
              
	public void setUpdated(boolean bUpdated)
	{
		m_bUpdated = bUpdated;
	}
	
	public Hashtable getObjectGUIDs()
	{
		return m_htObjectGUIDs;
	}
	
	public void setObjectGUIDs(Hashtable htObjectGUIDs)
	{
		m_htObjectGUIDs = htObjectGUIDs;
	}
	
	public void addObjectGUIDs(Hashtable htObjectGUIDs)
	{
		String sGUID = null;
		if (htObjectGUIDs != null)
		{
			for (Enumeration e = htObjectGUIDs.elements(); e.hasMoreElements();)
			{
				sGUID = (String)e.nextElement();
				if (m_htObjectGUIDs == null)
					m_htObjectGUIDs = new Hashtable();
				// The GUID is used as both key and value, so repeated GUIDs are stored once.
				m_htObjectGUIDs.put(sGUID, sGUID);
			}
		}
	}
                
	/**
	 * Reads the object configuration of the base directory object and caches it for readAll.
	 * @param pc
	 * @param sPCOid
	 * @param bReadROAttribute
	 */
	public void readObjectConfig(PortalConnection pc, String sPCOid, boolean bReadROAttribute)
	{
		String sUseAttr = null;
		if (bReadROAttribute)
			sUseAttr = "bhConfig";
		else
			sUseAttr = "bhConfigRW";
		// bhConfig is the read-only attribute and bhConfigRW the user read-write attribute.
		ObjectConfig oc = new ObjectConfig(sPCOid, m_szObject, sUseAttr);
		try
		{
			oc.read(pc);
		}
		catch(PortalDirectoryException e)
		{
			// On a read failure the object is marked invalid, but the partly read config is still
			// cached and counted.
			m_bIsValid = false;
			if (Debug.isLoggable(1))
				Debug.log("Inheritance::oc.read", 1, e);
		}
		m_ocCache = oc;
		m_iRecordCount = oc.getRecordCount();
		m_iDataSize = oc.getTotalSize();
	}
                
	/**
	 * readAll - this method will read all of the data for this inheritance object from the directory
	 * @param pc
	 * @param sPCOid
	 * @param bReadSchemes
	 * @param bReadLayoutConfig
	 * @param bReadROAttribute
	 */
	public void readAll(PortalConnection pc, String sPCOid, boolean bReadSchemes, boolean bReadLayoutConfig, boolean bReadROAttribute)
	{
		ObjectConfig oc = null;
		// Reuse the config that readObjectConfig already cached, and consume it, so the next
		// readAll reads the directory again.
		if (m_ocCache == null)
			readObjectConfig(pc, sPCOid, bReadROAttribute);
		oc = m_ocCache;
		m_ocCache = null;
		String sObjectGUID = null;
		try
		{
			sObjectGUID = pc.getObjectGUID(m_szObject);
		}
		catch (PortalDirectoryException e)
		{
			m_bIsValid = false;
			// Without the object's GUID, schemes cannot be told apart from overrides, so only the
			// directory config is read.
			bReadSchemes = false;
			if (Debug.isLoggable(1))
				Debug.log("Inheritance::getObjectGUID", 1, e);
		}
		readAll(sPCOid, sObjectGUID, oc, bReadSchemes, bReadLayoutConfig, bReadROAttribute);
	}
	public void readAll(String sPCOid, String sObjectGUID, ObjectConfig oc, boolean bReadSchemes, boolean bReadLayoutConfig, boolean bReadROAttribute)
	{
		Vector objectSchemeRecords = null;
		Vector brandingAreaSchemeRecord = null;
		Vector objectSchemeOverrideRecords = null;
		Vector gadgetConfigRecord = null;
		Vector directoryConfigRecord = null;
		Scheme tempOS = null;
		ObjectConfigRecord ocr = null;
		Enumeration e = null;
		Enumeration ose = null;
		GadgetAssignment tempGA = null;
		// readAll replaces the whole state, including services, GUIDs, the assignment map
		// cache and the default scheme cache. The page hierarchy DOM is not reset.
		emptyAll();
		setUpdated(true);
		if (sObjectGUID == null)
		{
			m_bIsValid = false;
			bReadSchemes = false;
		}
		if (bReadSchemes) 
		{
			// read the object scheme record
			objectSchemeRecords = oc.getRecords(REC_TYPE_OS);
			if (objectSchemeRecords != null &&
			    !objectSchemeRecords.isEmpty())
			{
				for (e = objectSchemeRecords.elements(); e.hasMoreElements();)
				{
					tempOS = new Scheme();
					ocr = (ObjectConfigRecord)e.nextElement();
					tempOS.setData(ocr);
					tempOS.setFDN(m_szObject);
					tempOS.setPortalID(ocr.getPCO());
					tempOS.setObjectID(ocr.getObjectGUID());
					tempOS.setSchemeID(ocr.getSchemeID());
					tempOS.setSchemeType(ocr.getType());
					// With a portal config oid, a scheme record whose GUID differs from this
					// object's GUID belongs to another object. It is stored as a scheme override
					// instead of a page.
					if (sPCOid == null)
					{
						// without a portal config oid every scheme record is kept as an object scheme
						if (m_objectSchemes == null)
							m_objectSchemes = new Vector();
						m_objectSchemes.addElement(tempOS);
					}
					else
					{
						if (sObjectGUID != null &&
							sObjectGUID.equalsIgnoreCase(ocr.getObjectGUID()))
						{
							// this is the object scheme record for this object
							if (m_objectSchemes == null)
								m_objectSchemes = new Vector();
							m_objectSchemes.addElement(tempOS);
						}
						else
						{
							// this record belongs to another object so it is kept as a scheme override
							if (m_schemeOverrides == null)
								m_schemeOverrides = new Vector();
							m_schemeOverrides.addElement(tempOS);
						}
					}
				}
			}
			// read the branding area scheme record
			brandingAreaSchemeRecord = oc.getRecords(REC_TYPE_BA);
			if (brandingAreaSchemeRecord != null &&
			    !brandingAreaSchemeRecord.isEmpty())
			{
				// Without a portal config oid, branding area records are added to the page list
				// and m_vBrandingSchemes stays null.
				if (sPCOid == null)
				{
					// without a portal config oid the branding schemes are kept as object schemes
					if (m_objectSchemes == null)
						m_objectSchemes = new Vector();
					for (e = brandingAreaSchemeRecord.elements(); e.hasMoreElements();)
					{
						tempOS = new Scheme();
						ocr = (ObjectConfigRecord)e.nextElement();
						tempOS.setData(ocr);
						tempOS.setFDN(m_szObject);
						tempOS.setPortalID(ocr.getPCO());
						tempOS.setObjectID(ocr.getObjectGUID());
						tempOS.setSchemeID(ocr.getSchemeID());
						tempOS.setSchemeType(ocr.getType());
						m_objectSchemes.addElement(tempOS);
					}
				}
				else
				{
					if (m_vBrandingSchemes == null)
						m_vBrandingSchemes = new Vector();
					for (e = brandingAreaSchemeRecord.elements(); e.hasMoreElements();)
					{
						tempOS = new Scheme();
						ocr = (ObjectConfigRecord)e.nextElement();
						tempOS.setData(ocr);
						tempOS.setFDN(m_szObject);
						tempOS.setPortalID(ocr.getPCO());
						tempOS.setObjectID(ocr.getObjectGUID());
						tempOS.setSchemeID(ocr.getSchemeID());
						tempOS.setSchemeType(ocr.getType());
						m_vBrandingSchemes.addElement(tempOS);
					}
				}
			}
			// read any object scheme overrides from this object
			objectSchemeOverrideRecords = oc.getRecords(REC_TYPE_OSOV);
			if (objectSchemeOverrideRecords != null &&
			    !objectSchemeOverrideRecords.isEmpty())
			{
				if (m_schemeOverrides == null)
					m_schemeOverrides = new Vector();
				for (e = objectSchemeOverrideRecords.elements(); e.hasMoreElements();)
				{
					tempOS = new Scheme();
					ocr = (ObjectConfigRecord)e.nextElement();
					tempOS.setData(ocr);
					tempOS.setFDN(m_szObject);
					tempOS.setPortalID(ocr.getPCO());
					tempOS.setObjectID(ocr.getObjectGUID());
					tempOS.setSchemeID(ocr.getSchemeID());
					tempOS.setSchemeType(ocr.getType());
					m_schemeOverrides.addElement(tempOS);
				}
			}
			// read any gadget configuration overrides from this object
			gadgetConfigRecord = oc.getRecords(REC_TYPE_GC);
			if (gadgetConfigRecord != null &&
			    !gadgetConfigRecord.isEmpty())
			{
				ConfigData tempGadgetConfig = null;
				boolean bFound;
				ocr = null;
				for (e = gadgetConfigRecord.elements(); e.hasMoreElements();)
				{
					ocr = (ObjectConfigRecord)e.nextElement();
					// we have to read the ocr object to get the gadget configuration info
					// out of the DOM attribute in the object config record
					tempGadgetConfig = new ConfigSettings(ocr);
					tempGadgetConfig.readSettings();
					// when reading the read-only attribute, set the gadget configuration
					// into the matching gadget assignment of this object
					bFound = false;
					// Gadget config is attached directly to an assignment only when reading the
					// read-only attribute. The search order is branding schemes, then page
					// schemes, then scheme overrides, and it stops at the first match on scheme id
					// and gadget id. Records from the read-write attribute always become gadget
					// config overrides.
					if (bReadROAttribute &&
					    m_vBrandingSchemes != null)
					{
						// first lets look at the branding scheme for the gadget assignment
						for (ose = m_vBrandingSchemes.elements(); ose.hasMoreElements(); )
						{
							tempOS = (Scheme)ose.nextElement();
							if (ocr.getSchemeID() == tempOS.getSchemeID())
							{
								// we have the right scheme to search for the gadget assignment
								Vector assignments = tempOS.getGadgetAssignments();
								for (Enumeration gae = assignments.elements(); gae.hasMoreElements(); )
								{
									tempGA = (GadgetAssignment) gae.nextElement();
									if (ocr.getGadgetID() == tempGA.getGadgetAssignmentID())
									{
										// we have found the gadget assignment, set the gadget
										// configuration into its configuration data object
										tempGA.setGadgetConfig(tempGadgetConfig);
										bFound = true;
										break;
									}
								}
								if (bFound)
									break;
							}
						}
					}
					// if the gadget assignment was not found then lets look in the object
					// schemes to find the gadget assignment
					if (!bFound &&
					    bReadROAttribute &&
					    m_objectSchemes != null)
					{
						for (ose = m_objectSchemes.elements(); ose.hasMoreElements(); )
						{
							tempOS = (Scheme)ose.nextElement();
							if (ocr.getSchemeID() == tempOS.getSchemeID())
							{
								// we have the right scheme to search for the gadget assignment
								Vector assignments = tempOS.getGadgetAssignments();
								for (Enumeration gae = assignments.elements(); gae.hasMoreElements(); )
								{
									tempGA = (GadgetAssignment) gae.nextElement();
									if (ocr.getGadgetID() == tempGA.getGadgetAssignmentID())
									{
										// we have found the gadget assignment, set the gadget
										// configuration into its configuration data object
										tempGA.setGadgetConfig(tempGadgetConfig);
										bFound = true;
										break;
									}
								}
								if (bFound)
									break;
							}
						}
					}
					// if the gadget assignment was not found then lets look in the object
					// scheme overrides to find the gadget assignment
					if (!bFound && 
					    bReadROAttribute &&
					    m_schemeOverrides != null)
					{
						for (Enumeration osove = m_schemeOverrides.elements(); osove.hasMoreElements(); )
						{
							tempOS = (Scheme)osove.nextElement();
							if (ocr.getSchemeID() == tempOS.getSchemeID())
							{
								// we have the right scheme to search for the gadget assignment
								Vector assignments = tempOS.getGadgetAssignments();
								for (Enumeration gae = assignments.elements(); gae.hasMoreElements(); )
								{
									tempGA = (GadgetAssignment) gae.nextElement();
									if (ocr.getGadgetID() == tempGA.getGadgetAssignmentID())
									{
										// we have found the gadget assignment, set the gadget
										// configuration into its configuration data object
										tempGA.setGadgetConfig(tempGadgetConfig);
										bFound = true;
										break;
									}
								}
								if (bFound)
									break;
							}
						}
					}
					// if we could not find this gadget assignment in this inheritance object
					// then store the record as a gadget config override
					if (!bFound)
						m_gadgetConfigOverrides.add(ocr);
				}
			} 
			// read any commander configuration from the object
			readCommanderConfig(oc);
		}
		// read the directory configuration data
		directoryConfigRecord = oc.getRecords(REC_TYPE_DCF);
		if (directoryConfigRecord != null &&
		    !directoryConfigRecord.isEmpty())
		{
			// only the first record is used as the directory config data for an object
			ocr = (ObjectConfigRecord)directoryConfigRecord.firstElement();
			m_directoryConfig = new ConfigSettings(ocr, null);
			m_directoryConfig.readSettings();
		} 
		setLastReadTime(System.currentTimeMillis());
	}
                
	/**
	 * addPortalSchemes
	 * @param session the portal session
	 * @param pc
	 * @throws PortalDirectoryException
	 */
	public void addPortalSchemes(PortalSession session, PortalConnection pc) throws PortalDirectoryException
	{
		addPortalSchemes(session, pc, null);
	}
	public void addPortalSchemes(PortalSession session,PortalConnection pc, String sUserFilterString) throws PortalDirectoryException
	{
		Vector vInherit = null;
		Inheritance inherit = null;
		if (m_htObjectGUIDs == null)
			m_htObjectGUIDs = new Hashtable();
		// Fills m_htObjectGUIDs with the GUIDs of the objects whose schemes are returned.
		vInherit = ConfigManager.getObjectPortalSchemes(pc, m_szObject, sUserFilterString, m_htObjectGUIDs);
		int i = 0;
		for (i=0; i<vInherit.size(); i++)
		{
			inherit = (Inheritance)vInherit.elementAt(i);
			addObjectSchemes(session, inherit.getObjectSchemes(), sUserFilterString);
			addBrandingAreaSchemes(inherit.getBrandingAreaSchemes(), sUserFilterString);
			addObjectSchemeOverrides(inherit.getSchemeOverrides());
			addServices(inherit.getServices());
			addCommanderConfig(inherit);
			// Any object returned by the lookup marks this inheritance valid again, even after an
			// earlier read failure.
			m_bIsValid = true;
		}
	}
                
	/**
	 * addCommunitySchemes
	 * @param session the portal session
	 * @param vCmGUIDList
	 * @throws PortalDirectoryException
	 */
	public void addCommunitySchemes(PortalSession session, Vector vCmGUIDList) throws PortalDirectoryException
	{
		Vector vInherit = null;
		Inheritance inherit = null;
		String sGUID = null;
		CommunityConfig cmConfig = null;
		int iCmGUID = 0;
		int i = 0;
		if (vCmGUIDList == null)
			return;
		if (m_htObjectGUIDs == null)
			m_htObjectGUIDs = new Hashtable();
		for (iCmGUID = 0; iCmGUID<vCmGUIDList.size(); iCmGUID++)
		{
			sGUID = (String)vCmGUIDList.elementAt(iCmGUID);
			// Unknown community GUIDs are skipped without error.
			cmConfig = ConfigManager.lookupCommunity(sGUID);
			if (cmConfig != null)
			{
				vInherit = cmConfig.getInheritances();
				for (i=0; i<vInherit.size(); i++)
				{
					inherit = (Inheritance)vInherit.elementAt(i);
					addObjectGUIDs(inherit.getObjectGUIDs());
					addObjectSchemes(session, inherit.getObjectSchemes(), null);
					addBrandingAreaSchemes(inherit.getBrandingAreaSchemes(), null);
					addObjectSchemeOverrides(inherit.getSchemeOverrides());
					addServices(inherit.getServices());
					addCommanderConfig(inherit);
					m_bIsValid = true;
				}
			}
		}
	}
       
	public void overrideObjectSchemes(Vector schemeOverrides, boolean bUserRW)
	{
		// loop through the vector of schemeOverrides (objectSchemes are just like schemes in this regard)
		// take each object scheme and loop through the existing schemes, if the scheme id matches the scheme
		// then grab the setting data object out of the scheme and merge it with the setting from the new object
		// scheme.
		if (m_objectSchemes == null ||
			schemeOverrides == null ||
			schemeOverrides.size() == 0)
		{
			return;
		}
		// The lookup set holds page assignments and services but not branding assignments, so
		// branding gadgets cannot be the parent of a user copy.
		Vector vAllAssigned = getGadgetAssignmentsAndServices();
		HashMap hmAllAssigned = AdminAPI.getAssignmentsHashMap(vAllAssigned);
		for (Enumeration e=schemeOverrides.elements(); e.hasMoreElements(); )
		{
			Scheme tempScheme = (Scheme)e.nextElement();
			for (Enumeration ose=m_objectSchemes.elements(); ose.hasMoreElements(); )
			{
				Scheme existingScheme = (Scheme)ose.nextElement();
				// An override applies only to the scheme with the same scheme id and the same
				// object id. The object id comparison here is case-sensitive.
				if ((tempScheme.getSchemeID() == existingScheme.getSchemeID()) &&
					(tempScheme.getObjectID().equals(existingScheme.getObjectID())))
				{
					// merge settings
					ConfigData esSettings = existingScheme.getSettings();
					ConfigData newSettings = tempScheme.getSettings();
					// if this scheme override is coming from the user read-write object then we
					// want to mark all of the settings thereon as overwriteable
					if (bUserRW)
						newSettings.markAllSettingsOverwriteable();
					esSettings.mergeConfig(newSettings, false, false);
					existingScheme.setSettings(esSettings);
					
					// merge assignments
					if (tempScheme.getGadgetAssignments() != null)
					{
						Enumeration tempse = tempScheme.getGadgetAssignments().elements();
						Enumeration existingse = null;
						GadgetAssignment tempga = null;
						GadgetAssignment existingga = null;
						while (tempse.hasMoreElements())
						{
							boolean bFound = false;
							tempga = (GadgetAssignment)tempse.nextElement();
							Vector vExistingGA = existingScheme.getGadgetAssignments();
							if (vExistingGA != null)
							{
								existingse = vExistingGA.elements();
								while (existingse.hasMoreElements())
								{
									existingga = (GadgetAssignment)existingse.nextElement();
									if (existingga.getGadgetAssignmentID() == tempga.getGadgetAssignmentID())
									{
										// set new values
										bFound = true;
										// Location, column and priority are copied only when the
										// override gives them (not null). Minimized is always
										// copied. A non-overwriteable existing assignment is left
										// untouched.
										if (existingga.isAssignmentOverwriteable())
										{
											if (tempga.getLocation() != null)
												existingga.setLocation(tempga.getLocation());
											if (tempga.getColumn() != null)
												existingga.setColumn(tempga.getColumn());
											if (tempga.getPriority() != null)
												existingga.setPriority(tempga.getPriority());
											existingga.setMinimized(tempga.getMinimized());
										}
										break;
									}
								}
							}
							// A new assignment from the user read-write object is accepted only
							// when the merged scheme allows "Users Can Add Gadgets". Assignments
							// from other overrides are always accepted.
							if (!bFound &&
								  (bUserRW && 
								   esSettings.getSingleSetting("Users Can Add Gadgets", "false").equalsIgnoreCase("true") ||
								   !bUserRW)
							   )
							{
							  // The gadget being added by the user may be a copy of a system gadget.
							  // In this case, all we have to do is see if a copy of the gadget being added
							  // by the user matches one of the ones that might be in the system.
								if (bUserRW)
								{
									GadgetAssignment assignedGA = null;
									// A user copy of a system gadget is accepted only if its
									// parent assignment still exists. It then takes copies of the
									// parent's gadget config and custom config, so edits do not
									// reach the parent.
									if (tempga.getParentAssignmentID() != null)
									{
										// this is a copy
										assignedGA = (GadgetAssignment)hmAllAssigned.get(tempga.getParentAssignmentID());
										if (assignedGA != null)
										{
											tempga.setGadgetAddedByUser(true);
											ConfigData cd = assignedGA.getGadgetConfig();
											if (cd != null)
												tempga.setGadgetConfig(cd.copy());
											cd = assignedGA.getCustomAssignmentConfig();
											if (cd != null)
												tempga.setCustomAssignmentConfig(cd.copy());
											if (vExistingGA == null)
												vExistingGA = new Vector();
											vExistingGA.addElement(tempga);
											existingScheme.setGadgetAssignments(vExistingGA);
										}
									}
									else
									{
										// This a user or directory added gadget
										for (Enumeration eAll=vAllAssigned.elements(); eAll.hasMoreElements(); )
										{
											assignedGA = (GadgetAssignment)eAll.nextElement();
											if (assignedGA.getGadgetDN() != null &&
												assignedGA.getGadgetDN().equalsIgnoreCase(tempga.getGadgetDN()))
											{
												tempga.setGadgetAddedByUser(true);
												if (vExistingGA == null)
													vExistingGA = new Vector();
												vExistingGA.addElement(tempga);
												existingScheme.setGadgetAssignments(vExistingGA);
												break;
											}
										}
									}
								}
								else
								{
									if (vExistingGA == null)
										vExistingGA = new Vector();
									vExistingGA.addElement(tempga);
									existingScheme.setGadgetAssignments(vExistingGA);
								}
							}
						}
					}
				}
			}
		}
	}    
	/**
	 * Merge the gadget config overrides into the first matching gadget assignment
	 * of this inheritance object.
	 */
	public void overrideGadgetConfig(Vector gadgetConfigOverrides, boolean bMakeOverwriteable, PortalSession session)
	{
		if (m_objectSchemes == null)
			return;
		ConfigData existingConfig = null;
		Scheme existingScheme = null;
		GadgetAssignment existingga = null;
		ConfigData newConfig = null;
		for (Enumeration e = gadgetConfigOverrides.elements(); e.hasMoreElements(); )
		{
			ObjectConfigRecord ocr = (ObjectConfigRecord)e.nextElement();
			newConfig = new ConfigSettings(ocr);
			newConfig.readSettings();
			if (bMakeOverwriteable)
				newConfig.markAllSettingsOverwriteable();
			// Rebuilt for every override record, so matching also sees assignments changed by
			// earlier records in this call.
			Vector vAllAssignments = getAllGadgetAssignments();
			if (vAllAssignments == null ||
				vAllAssignments.size() == 0)
			{
				continue;
			}
			for (Enumeration eAllAssignments = vAllAssignments.elements(); eAllAssignments.hasMoreElements(); )
			{
				existingga = (GadgetAssignment)eAllAssignments.nextElement();
				existingScheme = existingga.getScheme();
				// A config override applies only to the assignment whose scheme id, object GUID
				// and gadget id all match. Only the first match is merged.
				if (ocr.getSchemeID() == existingScheme.getSchemeID())
				{
					if (ocr.getObjectGUID().equals(existingScheme.getObjectID()))
					{
						// ok so we know that the new object config record is from the correct
						// object and belonged to the correct scheme so now, is it for the correct
						// gadget assignment
						if (ocr.getGadgetID() == existingga.getGadgetAssignmentID())
						{
							// ok, so we have found a match in replacement gadget config for
							// a gadget that we have in this default scheme
							if (bMakeOverwriteable)
							{
								// Need to parse any NPS macros that may exist in this new config
								Collection co = newConfig.getSettingsCollection();
								if (co != null)
								{
									Setting tempSetting = null;
									for (Iterator iter = co.iterator(); iter.hasNext(); )
									{
										tempSetting = (Setting)iter.next();
										tempSetting.parsePortalMacros(session);
									}
								}
							}
							existingConfig = existingga.getGadgetConfig();
							existingConfig.mergeConfig(newConfig, false, false);
							existingga.setGadgetConfig(existingConfig);
							break;
						}
					}
				}
			}
		}
	}
         
	/**
	 * getGadgetAssignments
	 * @return
	 */
	public Vector getGadgetAssignments()
	{
	    // Returns null, not an empty vector, when there are no page schemes.
	    Vector gadgetAssignments = new Vector();
	    if (m_objectSchemes == null)
		return null;
	    Scheme tempOS = null;
	    for (Enumeration e = m_objectSchemes.elements(); e.hasMoreElements();)
	    {
	    	tempOS = (Scheme)e.nextElement();
	    	gadgetAssignments.addAll(tempOS.getGadgetAssignments());
	    }
	    return gadgetAssignments;
	}
	
	/**
	 * getBrandingGadgetAssignments
	 * @return
	 */
	public Vector getBrandingGadgetAssignments()
	{
		Scheme brandingScheme = getBrandingAreaScheme();
		if (brandingScheme == null)
			return null;
		return brandingScheme.getGadgetAssignments();
	}
	
	/**
	 * getAllGadgetAssignments
	 * @return
	 */
	public Vector getAllGadgetAssignments()
	{
	    Vector vAllGadgetAssignments = new Vector();
	    Vector OSGadgetAssignments = getGadgetAssignments();
	    // Order: page assignments, then branding assignments, then services.
	    if (OSGadgetAssignments != null && OSGadgetAssignments.size() != 0)
	    	vAllGadgetAssignments.addAll(OSGadgetAssignments);
	    Vector BAGadgetAssignments = getBrandingGadgetAssignments();
	    if (BAGadgetAssignments != null && BAGadgetAssignments.size() != 0)
	    	vAllGadgetAssignments.addAll(BAGadgetAssignments);
	    // Add in the service assignments
	    if (m_vServices != null && m_vServices.size() != 0)
	    	vAllGadgetAssignments.addAll(m_vServices);
	    return vAllGadgetAssignments;
	}
	
	/**
	 * Return a hash map containing all assignments keyed on the service name
	 * @return
	 */
	public HashMap getAllGadgetAssignmentsHashMap(PortalSession session)
	{
		if (m_hmAllAssignments != null)
			return m_hmAllAssignments;
		// Double-checked build: the unsynchronized read above skips the lock once the map exists,
		// and this second check stops two threads that both missed it from building the map twice.
		synchronized(m_hmAllAssignmentsSync)
		{
			if (m_hmAllAssignments != null)
				return m_hmAllAssignments;
			
			Vector vAllAssignments = getAllGadgetAssignments();
			
			// creates the GA for the Page Scheme (Old ObjectSchemes)
			Vector pageServiceAssignments = getObjectSchemes();
			
			if(pageServiceAssignments != null){
				// Work out the default scheme once, before the loop, so every page assignment is
				// compared against the same scheme. Each page is flagged as the default only when
				// it equals that scheme.
				Scheme defaultScheme = getDefaultScheme();
			  	Enumeration enumeration = pageServiceAssignments.elements();
	          	while (enumeration.hasMoreElements())
	          	{
	          		Scheme pageServiceAssignment = (Scheme)enumeration.nextElement();
	          		GadgetAssignment serviceAssignment = InheritableAreaGadget.createObjectSchemeGadgetAssignment(
	          			pageServiceAssignment, 
	          			((pageServiceAssignment).equals(defaultScheme)),
	          			session
					);
	          		vAllAssignments.add(serviceAssignment);
	          	}
			}          	
			
			// creates the GA for the Branding Scheme
			GadgetAssignment inheritableAreaGA = BrandingAreaGadget.createInheritableAreaGadgetAssignment(this, session);
			vAllAssignments.add(inheritableAreaGA);
			
			// Loads all assignments into a hashmap, filled before it is published
			HashMap hmAssignments = new HashMap();
			GadgetAssignment tempSchemeGA = null;
			if (vAllAssignments != null && vAllAssignments.size() != 0)
			{
				for (Enumeration e=vAllAssignments.elements(); e.hasMoreElements(); )
				{
					tempSchemeGA = (GadgetAssignment)e.nextElement();
					// Keyed by service name, so a later assignment with the same service name
					// replaces an earlier one. The page scheme and branding area assignments are
					// added last, so on a clash they win over ordinary gadget assignments and
					// services.
					hmAssignments.put(tempSchemeGA.getServiceName(), tempSchemeGA);
				}
			}
			m_hmAllAssignments = hmAssignments;
		}
		return m_hmAllAssignments;
	}
	
	/**
	 * getGadgetAssignmentsAndServices
	 * @return
	 */
	public Vector getGadgetAssignmentsAndServices()
	{
	    Vector vAllGadgetAssignments = new Vector();
	    Vector OSGadgetAssignments = getGadgetAssignments();
	    if (OSGadgetAssignments != null && OSGadgetAssignments.size() != 0)
	    	vAllGadgetAssignments.addAll(OSGadgetAssignments);
	    // Add in the service assignments
	    if (m_vServices != null && m_vServices.size() != 0)
	    	vAllGadgetAssignments.addAll(m_vServices);
	    return vAllGadgetAssignments;
	}
	
	/**
	 * emptyAll
	 */
	public void emptyAll()
	{
		m_objectSchemes = null;
		m_schemeOverrides = null;
		m_brandingScheme = null;
		m_vBrandingSchemes = null;
		m_vServices = null;
		m_directoryConfig = null;
		m_gadgetConfigOverrides = new Vector();
		m_htObjectGUIDs = null;
		m_hmAllAssignments = null;
		m_defaultScheme = null;
	}

	/**
	 * getPortalDNList
	 * @param pc
	 * @return
	 */
	public Vector getPortalDNList(PortalConnection pc)
	{
		Vector vPortalDNList = new Vector();
		vPortalDNList.addElement(ConfigManager.getPCOFDN());
		return vPortalDNList;
	}

	/**
	 * getLastChangedTime
	 * @return
	 */
	public long getLastChangedTime()
	{
		return m_lastChanged;
	}
	/**
	 * setLastChangedTime
	 * @param timestamp
	 */
	public void setLastChangedTime(long timestamp)
	{
		m_lastChanged = timestamp;
	}

	/**
	 * getLastReadTime
	 * @return
	 */
	public long getLastReadTime()
	{
		return m_lastRead;
	}
	
	/**
	 * setLastReadTime
	 * @param timestamp
	 */
	public void setLastReadTime(long timestamp)
	{
		m_lastRead = timestamp;
		m_lastChanged = timestamp;
	}
  
	public long getServicesTimestamp() {
		return m_lServicesTimestamp;
	}
	
	public void setServicesTimestamp(long lServicesTimestamp) {
		m_lServicesTimestamp = lServicesTimestamp;
	}
	/**
	 * getAllAvailableDirectoryConfigSettings 
	 * @param session the portal session
	 * @return
	 */
	public static ConfigData getAllAvailableDirectoryConfigSettings(PortalSession session)
	{
		ConfigSettings cs = new ConfigSettings();
		Setting tempSetting = null;
		Vector tempVector = null;
		SettingValue tempSV = null;

                ResourceBundle res = ConfigManager.getUserResourceBundle(session);
 		
		// Read Parent Schemes
		tempSetting = new Setting();
		tempSetting.setName(READ_PARENT_SCHEMES);
                tempSetting.setDisplayName(res.getString("Read_parent_schemes_display_name"));
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_READ_PARENT_SCHEMES));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
                tempSetting.setDescription(res.getString("Whether_to_read"));
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		tempSetting.setType(4);
		tempSetting.setOrder(1);
		cs.setSingleSettingObject(tempSetting);

		// Read Groups
		tempSetting = new Setting();
		tempSetting.setName(READ_GROUPS);
                tempSetting.setDisplayName(res.getString("Read_groups_display_name"));
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_READ_GROUPS));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
                tempSetting.setDescription(res.getString("Whether_to_read1"));
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		tempSetting.setType(4);
		tempSetting.setOrder(3);
		cs.setSingleSettingObject(tempSetting);

		// Read Portal Groups
		tempSetting = new Setting();
		tempSetting.setName(READ_PORTAL_GROUPS);
                tempSetting.setDisplayName(res.getString("Read_portal_groups_display_name"));
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_READ_PORTAL_GROUPS));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
                tempSetting.setDescription(res.getString("Whether_to_read2"));
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
                tempSetting.setType(4);
		tempSetting.setOrder(4);
		cs.setSingleSettingObject(tempSetting);

		// Read Communities
		tempSetting = new Setting();
		tempSetting.setName(READ_COMMUNITIES);
		tempSetting.setDisplayName(res.getString("Read_communities_display_name"));
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_READ_COMMUNITIES));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
		tempSetting.setDescription(res.getString("Whether_to_read_Comm"));
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
		tempSetting.setType(4);
		tempSetting.setOrder(5);
		cs.setSingleSettingObject(tempSetting);
			
		// Allow Users to Select Themes
		tempSetting = new Setting();
		tempSetting.setName(ALLOW_USERS_TO_SELECT_THEMES);
                tempSetting.setDisplayName(res.getString("Allow_users_to_select_themes_display_name"));
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_ALLOW_USERS_TO_SELECT_THEMES));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
                tempSetting.setDescription(res.getString("Whether_to_allow_users_to_select_themes"));
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
                tempSetting.setType(4);
		tempSetting.setOrder(6);
		cs.setSingleSettingObject(tempSetting);

		// Allow User Pages
		tempSetting = new Setting();
		tempSetting.setName(ALLOW_USER_PAGES);
                tempSetting.setDisplayName(res.getString("Enable_User_Pages_Display_Name")); 
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_ALLOW_USER_PAGES));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
                tempSetting.setDescription(res.getString("Allow_user_pages")); 
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
                tempSetting.setType(4);
		tempSetting.setOrder(7);
		cs.setSingleSettingObject(tempSetting);

		// Allow Users to Create Communities
		tempSetting = new Setting();
		tempSetting.setName(ALLOW_USERS_TO_CREATE_COMMUNITIES);
                tempSetting.setDisplayName(res.getString("Allow_users_to_create_communities_display_name"));
		tempVector = new Vector();
		tempSV = new SettingValue(String.valueOf(DEFAULT_ALLOW_USERS_TO_CREATE_COMMUNITIES));
		tempVector.add(tempSV);
		tempSetting.setValues(tempVector);
		tempSetting.setOverwriteable(false);
		tempSetting.setAllowMultipleValues(false);
                tempSetting.setDescription(res.getString("Whether_to_allow_users_to_create_communities"));
		tempSetting.setRangeDescription(res.getString("on_BR_off"));
		tempSetting.setMaximumRange(0);
		tempSetting.setMinimumRange(0);
                tempSetting.setType(4);
		tempSetting.setOrder(8);
		cs.setSingleSettingObject(tempSetting);
		
		return cs;
	}
        
	/**
	 * writeDirectoryConfig
	 * @param pc
	 * @param sObject
	 * @param sPCOID
	 * @throws PortalDirectoryException
	 */
	public void writeDirectoryConfig(PortalConnection pc, String sObject, String sPCOID) throws PortalDirectoryException
	{
	    // The record is built before the empty check so that the delete below can find the record
	    // by its GUID, portal config oid, scheme id 0 and gadget id 0.
	    ObjectConfigRecord ocr = new ObjectConfigRecord((ConfigSettings)m_directoryConfig);
	
	    ocr.setGadgetID(0);
	    String sGUID = null;
		try
		{
			// If the GUID lookup fails the error is logged and passed on to the caller.
			sGUID = pc.setObjectGUID(sObject);
		}
		catch (PortalDirectoryException e) 
		{
	      if (Debug.isLoggable(1))
	        Debug.log("Inheritance1603", 1, e);
	      throw e;
		}
	    ocr.setObjectGUID(sGUID);
	    ocr.setPCO(sPCOID);
	    ocr.setSchemeID(0);
	    ocr.setType(REC_TYPE_DCF);
	    ocr.convertDOMtoXML();
	    
	    // Always written to the read-only attribute.
	    ObjectConfig oc = new ObjectConfig(sPCOID, sObject, "bhConfig");
	    // An empty or missing directory config deletes the stored record instead of writing an
	    // empty one.
	    if (m_directoryConfig == null ||
	    	m_directoryConfig.isEmpty())
	    {
	    	oc.deleteRecord(pc, ocr);
	    }
	    else
	    {
	    	oc.writeRecord(pc, ocr);
	    }
	}
	
	public Inheritance copy()
	{
		Inheritance newInheritance = new Inheritance();
		Scheme oldScheme = null;
		Scheme newScheme = null;
		GadgetAssignment oldServices = null;
		GadgetAssignment newServices = null;
		if (m_objectSchemes != null)
		{
			Vector newSchemeList = new Vector();
			for (Enumeration e = m_objectSchemes.elements(); e.hasMoreElements();)
			{
				oldScheme = (Scheme)e.nextElement();
				newScheme = oldScheme.copy();
				newSchemeList.addElement(newScheme);
			}
			newInheritance.setObjectSchemes(newSchemeList);
		}
		
		if (m_vBrandingSchemes != null)
		{
			Vector newSchemeList = new Vector();
			for (Enumeration e = m_vBrandingSchemes.elements(); e.hasMoreElements();)
			{
				oldScheme = (Scheme)e.nextElement();
				newScheme = oldScheme.copy();
				newSchemeList.addElement(newScheme);
			}
			// setBrandingAreaSchemes goes through the add path, so duplicate unique ids in the
			// source are dropped in the copy.
			newInheritance.setBrandingAreaSchemes(newSchemeList);
		}
		
		if (m_vServices != null)
		{
			Vector newServiceList = new Vector();
			for (Enumeration e = m_vServices.elements(); e.hasMoreElements();)
			{
				oldServices = (GadgetAssignment)e.nextElement();
				newServices = oldServices.copy();
				newServiceList.addElement(newServices);
			}
			newInheritance.setServices(newServiceList);
		}

		if (m_brandingScheme != null)
			newInheritance.setDefaultBrandingAreaScheme(m_brandingScheme.copy());
		if (m_szObject != null)
			newInheritance.setBaseDirectoryObject(m_szObject);                    
		if (m_directoryConfig != null)
			newInheritance.setDirectoryConfig(m_directoryConfig.copy());
		newInheritance.setUpdated(m_bUpdated);
		Scheme oldSchemeOV = null;
		Scheme newSchemeOV = null;
		if (m_schemeOverrides != null)
		{
			Vector newSchemeOVList = new Vector();
			for (Enumeration e = m_schemeOverrides.elements(); e.hasMoreElements();)
			{
				oldSchemeOV = (Scheme)e.nextElement();
				newSchemeOV = oldSchemeOV.copy();
				newSchemeOVList.addElement(newSchemeOV);
			}
			newInheritance.setSchemeOverrides(newSchemeOVList);
		}
		if (m_gadgetConfigOverrides != null)
			newInheritance.setGadgetConfigOverrides(m_gadgetConfigOverrides);    
		newInheritance.setLastChangedTime(m_lastChanged);
		newInheritance.setLastReadTime(m_lastRead);
		newInheritance.setServicesTimestamp(m_lServicesTimestamp);
		Enumeration e = null;
		if (m_htObjectGUIDs != null)
		{
			e = m_htObjectGUIDs.elements();
			Hashtable newStringList = new Hashtable();
			String sGUID = null;
			while (e.hasMoreElements())
			{
				sGUID = (String)e.nextElement();
				newStringList.put(sGUID, sGUID);
			}
			newInheritance.setObjectGUIDs(newStringList);
		}
		// The DOM is transient and is not handed to the copy, so the hierarchy is carried over as
		// XML text instead. The default scheme is shared by reference.
		if (m_sHierarchyXML == null &&
		    m_domHierarchy != null)
		{
			getHierarchyXML();
		}
		newInheritance.setHierarchyXML(m_sHierarchyXML);
		
		newInheritance.setDefaultScheme(m_defaultScheme);
		
		if (m_hmCommanderConfig != null)
			newInheritance.setCommanderHashMap((HashMap)m_hmCommanderConfig.clone());
		return newInheritance;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	protected Object clone() throws CloneNotSupportedException {
		// clone returns copy(), which builds a new object and never calls super.clone.
		return copy();
	}
	/**
	 * getRecordCount
	 * @return
	 */
	public int getRecordCount()
	{
		return m_iRecordCount;
	}
	/**
	 * getDataSize
	 * @return
	 */
	public int getDataSize()
	{
		return m_iDataSize;
	}
	               
	/**
	 * isValid
	 * @return
	 */
	public boolean isValid()
	{
		return m_bIsValid;
	}
	/**
	 * getPageHierarchyDOM
	 * @return
	 */
	public Document getPageHierarchyDOM()
	{
		return m_domHierarchy;
	}
	/**
	 * setPageHierarchyDOM
	 * @param domHierarchy
	 */
	public void setPageHierarchyDOM(Document domHierarchy)
	{
		m_domHierarchy = domHierarchy;
	}
	/**
	 * Creates an empty page hierarchy document with its root element.
	 */
	public void setupPageHierarchyDOM()
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try
		{
			db = dbf.newDocumentBuilder();
			m_domHierarchy = db.newDocument();
			Element root = m_domHierarchy.createElement("PageHierarchy");
			m_domHierarchy.appendChild(root);
		}
		catch(ParserConfigurationException e)
		{
			if (Debug.isLoggable(3))
				Debug.log(DT, e);
		}
	}
	
	/**
	 * putAllPagesIntoPageHierarchyDOM
	 * @param session the portal session
	 */
	public void putAllPagesIntoPageHierarchyDOM(PortalSession session)
	{
		if (m_domHierarchy == null)
			return;
		if (m_objectSchemes == null ||
			m_objectSchemes.size() == 0)
		{
			return;
		}
		Enumeration ePages = m_objectSchemes.elements();
		Scheme tempScheme = null;
		while (ePages.hasMoreElements())
		{
			tempScheme = (Scheme)ePages.nextElement();
			addObjectSchemeToHierarchy(session, tempScheme);
		}	
	}
	
	/**
	 * addObjectSchemeToHierarchy
	 * @param session the portal session
	 * @param objScheme
	 */
	public void addObjectSchemeToHierarchy(PortalSession session, Scheme objScheme)
	{
		if (m_domHierarchy == null)
			return;
		
		ConfigData cd = objScheme.getSettings();
		if (cd == null)
			return;
		
		String sName = cd.getSingleSetting("Name");
		if (sName == null || sName.length() == 0)
			return;
		// Don't display this scheme if it should not be shown in the hierarchy
		if (!objScheme.showPageInHierarchy())
			return;
		String sDisplayName = cd.getSingleSettingDisplayValue("Name", session);
		String sEscapedName = getTrueSchemeName(session, sDisplayName);
		if (sEscapedName == null || sEscapedName.length() == 0)
			return;
		Element root = m_domHierarchy.getDocumentElement();
		Node searchNode = root;
		Node resultNode = null;
		boolean bFound = false;
		String sAttributeValue = null;
		String sEscapedPath = null;
		String sActualPath = null;
		
		// first thing is to check the path
		String[] saPath = cd.getSetting("Path");
		if (saPath != null && saPath.length != 0)
		{
			for (int i = 0; i < saPath.length; i++)
			{
				// Empty path entries are skipped, so {"A","","B"} places the page under A/B.
				if (saPath[i] == null || saPath[i].length() == 0)
					continue;
				bFound = false;
				sActualPath = saPath[i];
				sEscapedPath = getTrueSchemeName(session, saPath[i]);
				if (sEscapedPath == null || sEscapedPath.length() == 0)
					continue;
				// Path folders are matched by their raw actual name, case-sensitively. The
				// displayed name is resolved through macros, so two folders may show the same name
				// and still stay separate.
				resultNode = XmlUtil.findFirstElement(searchNode, PAGE_ELEMENT);
				while (resultNode != null)
				{
					sAttributeValue = XmlUtil.getNodeAttributeValue(resultNode, ACTUAL_NAME_ATTRIBUTE);
					if (sAttributeValue != null && sAttributeValue.equals(sActualPath))
					{
						// found this element
						searchNode = resultNode;
						bFound = true;
						break;
					}
					if (!bFound)
						resultNode = XmlUtil.findNextElement(resultNode);
				}
			  if (!bFound)
			  {
				  // no matching element so we need to create one and append it
				  Element newElement = m_domHierarchy.createElement(PAGE_ELEMENT);
				  newElement.setAttribute(ACTUAL_NAME_ATTRIBUTE, sActualPath);
				  String sSearchName = saPath[i];
				  String[] saSearchPath = null;
				  // Look up the folder's own page using the path above it. For example, with path
				  // {"A","B"} at i=1, this searches for "B" under {"A"}, and at i=0 the search
				  // path is null.
				  if (i != 0)
				  {
					  saSearchPath = new String[i];
					  for (int j=0; j < i; j++)
					  {
						  saSearchPath[j] = saPath[j];
					  }
				  }
				  PageConfig tempPageConfig = AdminAPI.getPageFromPath(objScheme.getUserFilterString(), saSearchPath, sSearchName);
				  if (tempPageConfig != null)
				  {
					  Scheme tempSearchScheme = tempPageConfig.getScheme();
					  // the scheme can be null for a PageConfig object
					  if (tempSearchScheme != null)
					  {
						  newElement.setAttribute(PRIORITY_ATTRIBUTE, tempSearchScheme.getPriority());
						  newElement.setAttribute(NAME_ATTRIBUTE, getTrueSchemeName(session, tempSearchScheme.getName(session)));
					  }
				  }
				  else
				  {
					  // A folder with no page of its own gets priority Integer.MAX_VALUE, which
					  // sorts it after every real page.
					  newElement.setAttribute(PRIORITY_ATTRIBUTE, String.valueOf(Integer.MAX_VALUE));
					  newElement.setAttribute(NAME_ATTRIBUTE, getTrueSchemeName(session, sSearchName));
				  }
				  resultNode = searchNode.appendChild(newElement);
			  }
			  searchNode = resultNode;
			}
		}
		bFound = false;
		// now look for the page name under the current path node
		resultNode = XmlUtil.findFirstElement(searchNode, PAGE_ELEMENT);
		while (resultNode != null)
		{
			sAttributeValue = XmlUtil.getNodeAttributeValue(resultNode, ACTUAL_NAME_ATTRIBUTE);
			if (sAttributeValue != null && sAttributeValue.equals(sName))
			{
				// check the ID so we don't confuse two pages with the same name
				sAttributeValue = XmlUtil.getNodeAttributeValue(resultNode, ID_ATTRIBUTE);
				// A node with this name but no id is a folder placeholder created for another
				// page's path. The page takes it over instead of adding a sibling.
				if (sAttributeValue == null)
				{
					bFound = true;
					break;
				}
				// This page is already in the hierarchy, so nothing is added.
				if (sAttributeValue.equals(objScheme.getServiceName()))
					return;
			}
			if (!bFound)
				resultNode = XmlUtil.findNextElement(resultNode);
		}
		if (bFound)
		{ 
		  Element foundPage = (Element) resultNode;
		  foundPage.setAttribute(ID_ATTRIBUTE, objScheme.getServiceName());
		  foundPage.setAttribute(UNIQUE_ID_ATTRIBUTE, objScheme.getUniqueID());
		  foundPage.setAttribute(PRIORITY_ATTRIBUTE, objScheme.getPriority());	      
		  if (objScheme.isCommunity())
		  	foundPage.setAttribute(COMMUNITY_ATTRIBUTE, "y");
			if (objScheme.getUserAddedScheme())
				foundPage.setAttribute(USER_ADDED_ATTRIBUTE, "true");
		}
		else
		{
		  Element newPage = m_domHierarchy.createElement(PAGE_ELEMENT);
		  newPage.setAttribute(NAME_ATTRIBUTE, sEscapedName);
		  newPage.setAttribute(ACTUAL_NAME_ATTRIBUTE, sName);
		  newPage.setAttribute(ID_ATTRIBUTE, objScheme.getServiceName());
		  newPage.setAttribute(UNIQUE_ID_ATTRIBUTE, objScheme.getUniqueID());
		  newPage.setAttribute(PRIORITY_ATTRIBUTE, objScheme.getPriority());
		  if (objScheme.isCommunity())
		  	newPage.setAttribute(COMMUNITY_ATTRIBUTE, "y");
			if (objScheme.getUserAddedScheme())
				newPage.setAttribute(USER_ADDED_ATTRIBUTE, "true");
		  searchNode.appendChild(newPage);
		}
	}
	
	/**
	 * getHierarchyXML
	 * @return
	 */
	public String getHierarchyXML()
	{
		// The cached XML wins. DOM changes made after the first call are not serialized again
		// unless setHierarchyXML clears the cache.
		if(m_sHierarchyXML != null && m_sHierarchyXML.length() != 0)
			return m_sHierarchyXML;
		
		if (m_domHierarchy == null)
			return null;
		m_sHierarchyXML = XmlUtil.domToXML(m_domHierarchy, false, false);
		return m_sHierarchyXML;
	}
	
	/**
	 * setHierarchyXML
	 * @param sHierarchyXML
	 */
	public void setHierarchyXML(String sHierarchyXML)
	{
		m_sHierarchyXML = sHierarchyXML;
	}
	
	/**
	 * outputUserPageHierarchy
	 * @param node
	 * @param sElementName
	 * @param out
	 * @param currentScheme
	 * @param level
	 * @throws IOException
	 */
	public static void outputUserPageHierarchy(Node node, 
											   String sElementName, 
											   BufferedWriter out, 
											   Scheme currentScheme, 
											   int level) throws IOException
	{
		if (node == null)
			return;
		Properties pTemp = new Properties();
		String sPageID = XmlUtil.getNodeAttributeValue(node, ID_ATTRIBUTE);
		if (sPageID != null &&
			sPageID.length() != 0 &&
			currentScheme != null &&
			currentScheme.getServiceName() != null &&
			currentScheme.getServiceName().equalsIgnoreCase(sPageID))
		{
			pTemp.setProperty("Selected", "true");
		}
		if (XmlUtil.getNodeAttributeValue(node, USER_ADDED_ATTRIBUTE) != null)
			pTemp.setProperty("UserAdded", "true");

		// Attributes are written only when the page is selected or user added.
		if (pTemp.isEmpty())
		{
			XmlUtil.writeStartTag(sElementName, out);
		}
		else
		{
			XmlUtil.writeStartTag(sElementName, pTemp, out);

		}
		String sName = XmlUtil.getNodeAttributeValue(node, NAME_ATTRIBUTE);
		// A node without a name attribute produces only a start tag, with no end tag and no
		// children.
		if (sName != null) 
   		{
			sName = XMLUtil.escape(sName);
			StringBuffer sb = new StringBuffer(sName.length() + 2);
			
			// user added pages are marked with a leading asterisk
			if (XmlUtil.getNodeAttributeValue(node, USER_ADDED_ATTRIBUTE) != null)
			{
				sb.append("*");
				sb.append(sName);
				sName = sb.toString();
			}
			// Indented by four non-breaking space entities per level, 24 characters each. For
			// example, level 2 adds 48 characters before the name.
			sb = new StringBuffer((25 * level) + sName.length());
			for (int i = 0; i < level; i++)
			{
			 sb.append("&#160;&#160;&#160;&#160;");
			}
			sb.append(sName);
			sName = sb.toString();
			XmlUtil.writeCDataTag("ID", XmlUtil.getNodeAttributeValue(node, ID_ATTRIBUTE), out);
			String sUniqueID = XmlUtil.getNodeAttributeValue(node, UNIQUE_ID_ATTRIBUTE);
			if (sUniqueID != null && sUniqueID.length() != 0)
				XmlUtil.writeCDataTag(UNIQUE_ID_ATTRIBUTE, sUniqueID, out);
		   XmlUtil.writeTag("Name", sName, out);
		   XmlUtil.writeTag("Priority", XmlUtil.getNodeAttributeValue(node, PRIORITY_ATTRIBUTE), out);
		 
		   Node childNode = null;
		   if (node.hasChildNodes())
		   {
		   	NodeList nodeList = node.getChildNodes();
		   	for (int i=0; i < nodeList.getLength(); i++)
		   	{
		   		childNode = nodeList.item(i);
		   		if (childNode.getNodeType() == Node.ELEMENT_NODE)
		   		{
		   			outputUserPageHierarchy(childNode, sElementName, out, currentScheme, level+1);
		   		}
		   	}
		   }	
		   XmlUtil.writeEndTag(sElementName, out);
		}
	}
	
	/**
	 * bIsSchemePresent checks to see if the passed in scheme object has the same exact unique id
	 * as any scheme that is currently contained within the vSchemes vector that is also passed in.
	 * If the function finds a match in the uids then it returns true.
	 * @param vSchemes - The vector that holds the list of schemes that we want to look through for a match.
	 * @param newScheme - The scheme that was added by the user that we want to see if it already exists
	 * in the vector.
	 * @return boolean - Weather or not the scheme was found.
	 */
	public boolean bIsSchemePresent(Vector vSchemes, Scheme newScheme)
	{
		if (vSchemes == null || vSchemes.size() == 0)
			return false;
		Scheme tempScheme = null;
		for (Enumeration e = vSchemes.elements(); e.hasMoreElements();)
		{
			tempScheme = (Scheme)e.nextElement();
			// Unique ids are compared ignoring case.
			if (tempScheme.getUniqueID().equalsIgnoreCase(newScheme.getUniqueID()))
				return true;
		}
		
		return false;
	}	
	
	public static String getTrueSchemeName(PortalSession session, String sSchemeName)
	{
		String sName = NPSMacroParser.parseMacroString(sSchemeName, session, false);
		return sName;
	}
	
	public Vector getServices()
	{
		return m_vServices;
	}
	
	public void setServices(Vector vServices)
	{
		m_vServices = vServices;
	}
	
	public void addServices(Vector vServices)
	{
		if (vServices == null || vServices.size() == 0)
			return;
		if (m_vServices == null)
			m_vServices = new Vector();
		m_vServices.addAll(vServices);
	}
	
	public void putSchemeAtBottomOfHierarcyLevel(Node node, Scheme currentScheme)
	{
		if (node == null)
			return;
		Node searchNode = node;
		Node resultNode = null;
		boolean bFound = false;
		String sFoundName = null;
		ConfigData cd = currentScheme.getSettings();
		String[] saPath = cd.getSetting("Path");
		if (saPath != null && saPath.length != 0)
		{
			for (int i = 0; i < saPath.length; i++)
			{	
				if (saPath[i] == null || saPath[i].length() == 0)
					continue;
				bFound = false;
				resultNode = XmlUtil.findFirstElement(searchNode, PAGE_ELEMENT);
				while (resultNode != null)
				{
					sFoundName = XmlUtil.getNodeAttributeValue(resultNode, ACTUAL_NAME_ATTRIBUTE);
					if (sFoundName != null && sFoundName.equals(saPath[i]))
					{
						searchNode = resultNode;
						bFound = true;
						break;
					}
					if (!bFound)
						resultNode = XmlUtil.findNextElement(resultNode);
				}
				// If any path folder is missing from the hierarchy, the scheme's priority is left
				// unchanged.
				if (!bFound)
					return;
			}
		}
		// now find the highest priority number inside of this node	
		String sPriority = null;
		int tempPriority = 0;
		// Starts at 0, so with no sibling pages, or only unparsable or negative priorities, the
		// scheme gets priority 1.
		int lowestPriority = 0;
		resultNode = XmlUtil.findFirstElement(searchNode, PAGE_ELEMENT);
		while (resultNode != null)
		{
			sPriority = XmlUtil.getNodeAttributeValue(resultNode, PRIORITY_ATTRIBUTE);
			if (sPriority != null && sPriority.length() != 0)
			{
				try
				{
					tempPriority = Integer.parseInt(sPriority);
				}
				catch (NumberFormatException nfe)
				{
					tempPriority = 0;
				}
				// Despite the variable's name, this keeps the largest priority number, which is
				// the lowest-ranked page, so the scheme sorts after all of its siblings.
				if (tempPriority > lowestPriority)
					lowestPriority = tempPriority;
			}
			resultNode = XmlUtil.findNextElement(resultNode);
		}
		
		// A page priority of Integer.MAX_VALUE is left as is so the increment cannot wrap to
		// Integer.MIN_VALUE. Otherwise the scheme goes one past the largest priority found. For
		// example, siblings at 3 and 7 give the scheme priority 8.
		if (lowestPriority != Integer.MAX_VALUE)
			lowestPriority++;
		
		currentScheme.getSettings().setIntSetting("Scheme Priority", lowestPriority);
	}
	
	/**
	 * Marks the passed in schemes as user added and copies the gadget and custom assignment
	 * configuration from the assignments their gadget assignments were copied from.
	 * @param vSchemes vector of user added schemes
	 */
	public void fixupUserAddedPages(Vector vSchemes)
	{
		if (vSchemes == null || vSchemes.size() == 0)
			return;
		Vector vAllAssigned = getGadgetAssignmentsAndServices();
		HashMap hmAllAssigned = AdminAPI.getAssignmentsHashMap(vAllAssigned);
		GadgetAssignment tempGA = null;
		Scheme tempScheme = null;
		// loop through all of the user added pages
		for (Enumeration eSchemes = vSchemes.elements(); eSchemes.hasMoreElements(); )
		{
			tempScheme = (Scheme)eSchemes.nextElement();
			tempScheme.setUserAddedScheme(true);
			Vector vAssignments = tempScheme.getGadgetAssignments();
			if (vAssignments != null && vAssignments.size() != 0)
			{
				GadgetAssignment assignedGA = null;
				for (Enumeration eAssignments = vAssignments.elements(); eAssignments.hasMoreElements(); )
				{
					tempGA = (GadgetAssignment)eAssignments.nextElement();
					if (tempGA.getParentAssignmentID() != null)
					{
						// if we find a real copy of this assignment for this user then
						// set the configuration data over to the configuration data and 
						// set this to be marked as a copy
						assignedGA = (GadgetAssignment)hmAllAssigned.get(tempGA.getParentAssignmentID());
						if (assignedGA != null)
						{
							tempGA.setGadgetAddedByUser(true);
							ConfigData cd = assignedGA.getGadgetConfig();
							if (cd != null)
								tempGA.setGadgetConfig(cd.copy());
							cd = assignedGA.getCustomAssignmentConfig();
							if (cd != null)
								tempGA.setCustomAssignmentConfig(cd.copy());
						}
					}
				}
			}
		}
	}
	
	public Vector getChildPages(Scheme currentScheme)
	{
		if (currentScheme == null)
			return null;
		
		Vector vChildPages = new Vector();
		
		String sName = currentScheme.getName();
		ConfigData cd = currentScheme.getSettings();
		String[] saPath = cd.getSetting("Path");
		String[] saComparePath = null;
		
		if (saPath != null && saPath.length != 0)
		{
			int len = saPath.length + 1;
			saComparePath = new String[len];
			for (int i=0; i<saPath.length; i++)
			{
				saComparePath[i] = saPath[i];
			}
			saComparePath[len-1] = sName;
		}
		else
		{
			saComparePath = new String[1];
			saComparePath[0] = sName;
		}
		
		Vector vPages = getObjectSchemes();
		Scheme tempScheme = null;
		ConfigData tempCD = null;
		String[] saTempPath = null;
		boolean bMatch = true;
		
		if (vPages == null || vPages.size() == 0)
			return vChildPages;
		
		for (Enumeration ePages = vPages.elements(); ePages.hasMoreElements(); )
		{
			tempScheme = (Scheme)ePages.nextElement();
			// A page is a child when its path starts with this page's path plus its name, compared
			// ignoring case. For example, page "Home" with path {"A"} has as children every page
			// whose path begins {"A","Home"}, at any depth.
			if (tempScheme.equals(currentScheme))
				continue;
			tempCD = tempScheme.getSettings();
			saTempPath = tempCD.getSetting("Path");
			if (saTempPath != null && saTempPath.length != 0)
			{
				if (saTempPath.length >= saComparePath.length)
				{
					bMatch = true;
					for (int i=0; i<saComparePath.length; i++)
					{
						if (!saTempPath[i].equalsIgnoreCase(saComparePath[i]))
						{
							bMatch = false;
							break;
						}
					}
					if (bMatch)
						vChildPages.add(tempScheme);
				}
			}
		}
		
		return vChildPages;
	}
	
	
	//==================================================================
	// Methods to manage commander configuration information
	//==================================================================
	
	/**
	 * readCommanderConfig
	 * @param oc
	 */
	public void readCommanderConfig(ObjectConfig oc)
	{
		// Reading replaces all commander config held so far.
		m_hmCommanderConfig = new HashMap();
		Vector commanderRecords = null;
		ObjectConfigRecord ocr = null;
		commanderRecords = oc.getRecords(REC_TYPE_COMMANDER);
		if (commanderRecords != null &&
				!commanderRecords.isEmpty())
		{
			// read through all of the commander config records to merge them up
			CommanderConfig cc = null;
			for (Enumeration e = commanderRecords.elements(); e.hasMoreElements();)
			{
				ocr = (ObjectConfigRecord)e.nextElement();
				// Key format is objectGUID:schemeID, with :gadgetID added when the gadget id is
				// non-zero. writeCommanderConfig looks schemes and assignments up by their unique
				// id, so those ids must use this same format.
				StringBuffer sb = new StringBuffer(60);
				sb.append(ocr.getObjectGUID());
				sb.append(":");
				sb.append(ocr.getSchemeID());
				if (ocr.getGadgetID() != 0)
				{
					sb.append(":");
					sb.append(ocr.getGadgetID());
				}
				String sUniqueID = sb.toString();
				Node commanderNode = ocr.findFirstElement("CommanderConfig\\Commander");
				ConfigData settings = null;
				while (commanderNode != null)
				{
					// A commander with no settings, or with no unique id, is skipped. A later
					// commander with the same id under the same key replaces an earlier one.
					Node settingNode = ocr.findFirstElement(commanderNode, "config\\setting");
					if(settingNode != null)
					{
						cc = new CommanderConfig();
						cc.setUniqueID(sUniqueID);
						String sCommanderID = XmlUtil.getNodeAttributeValue(commanderNode, COMMANDER_UNIQUE_ID);
						if (sCommanderID != null && sCommanderID.length() != 0)
						{
							cc.setCommanderID(sCommanderID);
							settings = new ConfigSettings();
							((ConfigSettings)settings).readSettings(settingNode, 1);
							cc.setSettings(settings);
							
							// add this cc to the hash map
							HashMap temphm = (HashMap)m_hmCommanderConfig.get(sUniqueID);
							if (temphm == null)
								temphm = new HashMap();
							temphm.put(sCommanderID, cc);
							m_hmCommanderConfig.put(sUniqueID, temphm);
						}
					}
					commanderNode = ObjectConfigRecord.findNextElement(commanderNode);
				}
			}
		}
	}
	
	/**
	 * write the user read-write commander configuration
	 * @param pc
	 * @param sObject
	 * @throws PortalDirectoryException
	 */
	public void writeUserRWCommanderConfig(PortalConnection pc, String sObject) throws PortalDirectoryException
	{
		writeCommanderConfig(pc, sObject, ConfigManager.getPCOID(), "bhConfigRW");
	}
	
	/**
	 * write the object commander configuration
	 * @param pc
	 * @throws PortalDirectoryException
	 */
	public void writeCommanderConfig(PortalConnection pc) throws PortalDirectoryException
	{
		writeCommanderConfig(pc, m_szObject, ConfigManager.getPCOID(), "bhConfig");
	}
	
	public void writeCommanderConfig(PortalConnection pc, String sObject, String sPCOGuid, String sAttribute) throws PortalDirectoryException
	{
		if ((m_hmCommanderConfig == null) || (m_hmCommanderConfig.size() == 0))
			return;
		
		Scheme tempScheme = null;
		HashMap temphm = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		Document dom = null;

		// create a vector that we can fill and write all of the scheme information into
		Vector vSchemes = new Vector();
		if (m_objectSchemes != null && m_objectSchemes.size() != 0)
			vSchemes.addAll(m_objectSchemes);
		if (m_vBrandingSchemes != null && m_vBrandingSchemes.size() != 0)
			vSchemes.addAll(m_vBrandingSchemes);
		for (Enumeration eSchemes = vSchemes.elements(); eSchemes.hasMoreElements(); )
		{
			tempScheme = (Scheme)eSchemes.nextElement();
			// write out the configuration information for this scheme
			temphm = null;
			temphm = (HashMap)m_hmCommanderConfig.get(tempScheme.getUniqueID());
			// Schemes with no commander entries have any stored commander record deleted, so the
			// directory matches the map.
			if (temphm == null || temphm.size() == 0)
			{
				// there is no commander information for this scheme so delete any pre-exiting
				// configuration data in the directory
				tempScheme.deleteCommanderConfig(pc, sObject, sPCOGuid, sAttribute);
			}
			else
			{
				// create the xml doc object to write all of the commander config data into
				dom = null;
				try
				{
					db = dbf.newDocumentBuilder();
					dom = db.newDocument();
				}
				catch(ParserConfigurationException pce)
				{
					if (Debug.isLoggable(3))
						Debug.log(DT, pce);
				}
				// If no document builder can be made, the whole write stops, and the remaining
				// schemes and assignments are neither written nor deleted.
				if (dom == null)
					return;
				Element eRoot = dom.createElement(COMMANDER_CONFIG);
				dom.appendChild(eRoot);
				
				// commander configuration information
				Set s = temphm.keySet();
				Iterator iter = s.iterator();
				String sKey = null;
				CommanderConfig cc = null;
				boolean bWrite = false;
				while (iter.hasNext())
				{
					sKey = (String)iter.next();
					cc = (CommanderConfig)temphm.get(sKey);
					if(cc != null)
					{
						ConfigData settings = cc.getSettings();
						if (settings != null)
						{
							ConfigSettings cs = null;
							// For the read-write attribute, a copy is written with parent settings
							// removed, so inherited values are not stored as user values. The
							// settings in the map are left intact.
							if (sAttribute.equalsIgnoreCase("bhConfigRW"))
							{
								cs = (ConfigSettings)settings.copy();
								cs.removeParentSettingsFromUserRWSettings();
							}
							else
							{
								cs = (ConfigSettings)settings;
							}
							// The record is written only if at least one commander has non-empty
							// settings. If all are empty, nothing is written and the old record is
							// not deleted.
							if (!cs.isEmpty())
							{
								bWrite = true;
							}
								
							Element eCommander = dom.createElement(COMMANDER);
							eCommander.setAttribute(COMMANDER_UNIQUE_ID, cc.getCommanderID());
							eRoot.appendChild(eCommander);
							Element eConfig = dom.createElement("config");
							eCommander.appendChild(eConfig);
							cs.addSettingsToDOMAtNode(dom, eConfig);
						}
					}
				}
				
				// now write out the commander configuration information
				if (bWrite)
				{
					ObjectConfigRecord ocr = new ObjectConfigRecord(dom);
					ocr.setGadgetID(0);
					ocr.setObjectGUID(tempScheme.getObjectID());
					ocr.setPCO(sPCOGuid);
					ocr.setSchemeID((int)tempScheme.getSchemeID());
					ocr.setType(REC_TYPE_COMMANDER);
					ocr.convertDOMtoXML();
					
					ObjectConfig oc = new ObjectConfig(sPCOGuid, sObject, sAttribute);
					oc.writeRecord(pc, ocr);
				}
			}
			// write out the config record for the assignments
			Vector vAssignments = tempScheme.getGadgetAssignments();
			if (vAssignments != null)
			{
				GadgetAssignment tempGA = null;
				for (Enumeration e = vAssignments.elements(); e.hasMoreElements(); )
				{
					tempGA = (GadgetAssignment)e.nextElement();
					// write out the configuration information for this assignment
					temphm = null;
					temphm = (HashMap)m_hmCommanderConfig.get(tempGA.getUniqueID());
					if (temphm == null || temphm.size() == 0)
					{
						// there is no commander information for this assignment so delete any pre-exiting
						// configuration data in the directory
						tempGA.deleteCommanderConfig(pc, sObject, sPCOGuid, sAttribute);
					}
					else
					{
						// create the xml doc object to write all of the commander config data into
						dom = null;
						try
						{
							db = dbf.newDocumentBuilder();
							dom = db.newDocument();
						}
						catch(ParserConfigurationException pce)
						{
							if (Debug.isLoggable(3))
								Debug.log(DT, pce);
						}
						if (dom == null)
							return;
						Element eRoot = dom.createElement(COMMANDER_CONFIG);
						dom.appendChild(eRoot);
						
						// commander configuration information
						Set s = temphm.keySet();
						Iterator iter = s.iterator();
						String sKey = null;
						CommanderConfig cc = null;
						boolean bWrite = false;
						while (iter.hasNext())
						{
							sKey = (String)iter.next();
							cc = (CommanderConfig)temphm.get(sKey);
							if(cc != null)
							{
								ConfigData settings = cc.getSettings();
								if (settings != null)
								{
									ConfigSettings cs = null;
									if (sAttribute.equalsIgnoreCase("bhConfigRW"))
									{
										cs = (ConfigSettings)settings.copy();
										cs.removeParentSettingsFromUserRWSettings();
									}
									else
									{
										cs = (ConfigSettings)settings;
									}
									if (!cs.isEmpty())
									{
										bWrite = true;
									}
										
									Element eCommander = dom.createElement(COMMANDER);
									eCommander.setAttribute(COMMANDER_UNIQUE_ID, cc.getCommanderID());
									eRoot.appendChild(eCommander);
									Element eConfig = dom.createElement("config");
									eCommander.appendChild(eConfig);
									cs.addSettingsToDOMAtNode(dom, eConfig);
								}
							}
						}
						
						// now write out the commander configuration information
						if (bWrite)
						{
							ObjectConfigRecord ocr = new ObjectConfigRecord(dom);
							// Assignment records carry the gadget assignment id, while scheme
							// records use gadget id 0. This matches the key format used in
							// readCommanderConfig.
							ocr.setGadgetID((int)tempGA.getGadgetAssignmentID());
							ocr.setObjectGUID(tempScheme.getObjectID());
							ocr.setPCO(sPCOGuid);
							ocr.setSchemeID((int)tempScheme.getSchemeID());
							ocr.setType(REC_TYPE_COMMANDER);
							ocr.convertDOMtoXML();
							
							ObjectConfig oc = new ObjectConfig(sPCOGuid, sObject, sAttribute);
							oc.writeRecord(pc, ocr);
						}
					}
				}
			}
		}
	}
	
	public HashMap getCommanderHashMap()
	{
		return m_hmCommanderConfig;
	}
	
	public void setCommanderHashMap(HashMap hmCommanderConfig)
	{
		m_hmCommanderConfig = hmCommanderConfig;
	}
	
	/**
	 * getCommanderConfig
	 * @param sUniqueID
	 * @param sCommanderUniqueID
	 * @return
	 */
	public ConfigData getCommanderConfig(String sUniqueID, String sCommanderUniqueID)
	{
		if (sUniqueID == null || sUniqueID.length() == 0)
			return null;
		if (sCommanderUniqueID == null || sCommanderUniqueID.length() == 0)
			return null;
		// Throws NullPointerException if no commander config has been read or set yet.
		HashMap temphm = (HashMap)m_hmCommanderConfig.get(sUniqueID);
		if (temphm == null)
			return null;
		CommanderConfig cc = (CommanderConfig)temphm.get(sCommanderUniqueID);
		if (cc == null)
			return null;
		return cc.getSettings();
	}
	
	public void setCommanderConfig(String sUniqueID, String sCommanderUniqueID, ConfigData settings)
	{
		if (sUniqueID == null || sUniqueID.length() == 0)
			return;
		if (sCommanderUniqueID == null || sCommanderUniqueID.length() == 0)
			return;
		if (m_hmCommanderConfig == null)
			m_hmCommanderConfig = new HashMap();
		HashMap temphm = (HashMap)m_hmCommanderConfig.get(sUniqueID);
		if (temphm == null)
			temphm = new HashMap();
		// Removing the last entry leaves an empty inner map in place, and writeCommanderConfig
		// treats that as a delete.
		if (settings == null)
		{
			temphm.remove(sCommanderUniqueID);
		}
		else
		{
			CommanderConfig cc = (CommanderConfig)temphm.get(sCommanderUniqueID);
			if (cc == null)
			{
				cc = new CommanderConfig();
				cc.setCommanderID(sCommanderUniqueID);
				cc.setUniqueID(sUniqueID);
				cc.setSettings(settings);
			}
			else
			{
				cc.setSettings(settings);
			}
			temphm.put(sCommanderUniqueID, cc);
			m_hmCommanderConfig.put(sUniqueID, temphm);
		}
	}
	
	public void setUserRWCommanderConfig(String sUniqueID, String sCommanderUniqueID, ConfigData settings)
	{
		setCommanderConfig(sUniqueID, sCommanderUniqueID, settings);
	}
	
	public void addCommanderConfig(Inheritance inher)
	{
		if (inher == null)
			return;
		if (m_hmCommanderConfig == null)
			m_hmCommanderConfig = new HashMap();
		HashMap hmTemp = inher.getCommanderHashMap();
		if (hmTemp == null || hmTemp.size() == 0)
			return;
		// putAll replaces, per unique id, the whole inner map already held. Use
		// mergeCommanderConfig to combine settings commander by commander.
		m_hmCommanderConfig.putAll(hmTemp);
	}
	
	/**
	 * mergeCommanderConfig merges the passed in inhertiance commander data with
	 * the existing commander data on this inheritance object.
	 * @param inher
	 */
	public void mergeCommanderConfig(Inheritance inher)
	{
		// check and make sure that we have been passed a valid object
		if (inher == null)
			return;
		// get the hash map from the new inheritance
		HashMap mergeCommanderHM = inher.getCommanderHashMap();
		// make sure we have a hash map to merge
		if(mergeCommanderHM == null || mergeCommanderHM.size() == 0)
			return;
		
		// make sure that this object's commander hash map exists for the merging
		if (m_hmCommanderConfig == null)
			m_hmCommanderConfig = new HashMap();
		
		// setup all of the variables so we can step through the hash map
		Set set = mergeCommanderHM.keySet();
		Iterator iter = set.iterator();
		String sUniqueID = null;
		HashMap hmUniqueIDConfig = null;
		
		// step through all of the unique ids in the hash map
		while(iter.hasNext())
		{
			// get the next unique id
			sUniqueID = (String)iter.next();
			// retrieve the hash map for the this unique id
			hmUniqueIDConfig = (HashMap)mergeCommanderHM.get(sUniqueID);
			// make sure we have a valid hash map to merge
			if (hmUniqueIDConfig == null || hmUniqueIDConfig.size() == 0)
				continue;
			
			// setup the objects and variables that we neeed to merge the config data
			Set s = hmUniqueIDConfig.keySet();
			Iterator iterUniqueID = s.iterator();
			String sCommanderID = null;
			CommanderConfig cc = null;
			ConfigData tempCD = null;
			// step through all of the commander ids for this unique id in the hash map that is passed in
			while(iterUniqueID.hasNext())
			{
				// get the next commander id
				sCommanderID = (String)iterUniqueID.next();
				// get the commander config object for this commander id
				cc = (CommanderConfig)hmUniqueIDConfig.get(sCommanderID);
				if (cc == null)
					continue;
				// get the config data object so we can merge it
				tempCD = cc.getSettings();
				// Commanders with empty settings never overwrite or merge into existing ones.
				if (tempCD == null || tempCD.isEmpty())
					continue;
				
				// retrieve this object's hash map for this unique id to merge with
				HashMap hmExistingUniqueID = (HashMap)m_hmCommanderConfig.get(sUniqueID);
				// if we don't have a hash map for the unique id then create a new one
				if (hmExistingUniqueID == null)
					hmExistingUniqueID = new HashMap();
				// retrieve the commander config object for this commander id
				CommanderConfig ccExisting = (CommanderConfig)hmExistingUniqueID.get(sCommanderID);
				if (ccExisting == null)
				{
					// there is no commander config object for this commander id so just put this one in
					hmExistingUniqueID.put(sCommanderID, cc);
					// add this back into this object's hash map of commander data
					m_hmCommanderConfig.put(sUniqueID, hmExistingUniqueID);
					continue;
				}
				// we have a commander object to merge the config data into
				ConfigData cdExisting = ccExisting.getSettings();
				if (cdExisting == null)
				{
					// there is no existing config data so just put this commander object in
					hmExistingUniqueID.put(sCommanderID, cc);
					// add this one back into this object's commander data hash map
					m_hmCommanderConfig.put(sUniqueID, hmExistingUniqueID);
					continue;
				}
				// merge the passed in settings into the existing ones without
				// changing whether they are overwriteable
				cdExisting.mergeConfig(tempCD, false, false);
				// put the new commander config object into the hash map
				hmExistingUniqueID.put(sCommanderID, ccExisting);
				// put this hash map into the commander data hash map
				m_hmCommanderConfig.put(sUniqueID, hmExistingUniqueID);
			}
		}
	}
	
}
