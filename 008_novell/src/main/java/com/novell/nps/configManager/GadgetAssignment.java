/*
 * Holds one gadget's placement in a scheme: its location, column, priority, frame and tearaway
 * flags, display names, service name and gadget settings. readSettings fills the object from an
 * XML settings node, and getAssignmentProperties turns the same fields back into a ConfigData
 * under matching setting names, so the two form a round trip. The write and delete methods stamp
 * an ObjectConfigRecord with the assignment ID and the parent scheme's object ID and scheme ID,
 * then store or remove it through ObjectConfig on a PortalConnection. m_parentScheme must be set
 * before any write, delete or community check, because those methods dereference it and
 * getUniqueID builds identity from it. Instances sort by priority through compare, compare equal
 * through getUniqueID, and can also act as chained legacy tasks.
 */
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.util.XMLUtil;

import java.io.Serializable;
import com.novell.emframe.fw.legacySupport.LegacyTaskInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Serves both as a data object and as its own Comparator, so any instance can be passed to a sort
 * to order assignments by priority; clone is routed to copy.
 */
public class GadgetAssignment
    implements
        LegacyTaskInfo,
        Comparator,
        Cloneable,
        Serializable
{
	/**
	 * Root tag given to ConfigSettings when the properties are rebuilt from a stored
	 * ObjectConfigRecord.
	 */
	public static final String      GADGET_ASSIGNMENT_XML_TAG = "gadget_assignment";
    
	/**
	 * Setting names under which getAssignmentProperties writes a field and readSettings reads it
	 * back; renaming one breaks the round trip for data that was already stored.
	 */
	public static final String      ASSIGNMENT_NAME = "Assignment Name";

	public static final String      ASSIGNMENT_ID = "Assignment ID";

    public static final String      SERVICE_NAME = "Service Name";

 	public static final String      GADGET_ID = "Gadget GUID";

 	public static final String      GADGET_DN = "Gadget DN";

    public static final String      GADGET_INSTANCE_CLASS = "Gadget Instance Class";

    public static final String      LOCATION = "Location";
       
    /**
     * Possible values of m_location; LOCATION_BODY is both the field's initial value and the value
     * readSettings uses when the setting is missing.
     */
    public static final String      LOCATION_HEADER = "Header";
    
    public static final String      LOCATION_BODY = "Body";
    
    public static final String      LOCATION_FOOTER = "Footer";

    public static final String      LOCATION_HIDDEN = "Hidden";
    
    public static final String      COLUMN = "Column";

    /**
     * Possible values of m_column; COLUMN1 is the initial value and the default in readSettings.
     */
    public static final String      COLUMN1 = "Column 1";

    public static final String      COLUMN2 = "Column 2";

    public static final String      COLUMN3 = "Column 3";
    
    public static final String      PRIORITY = "Priority";
    
    public static final int         PRIORITY_LENGTH = 10;
    
    public static final String      HAS_FRAME = "Has Frame";
    
    /**
     * Matches the initial value of m_bHasFrame and the fallback readSettings uses for a missing or
     * non-numeric Has Frame setting.
     */
    public static final boolean     HAS_FRAME_DEFAULT = true;
    
    public static final String      ASSIGNMENT_OVERWRITEABLE = "Assignment Overwriteable";

    /**
     * Matches the fallback readSettings uses when the overwriteable setting is missing or not a
     * number.
     */
    public static final boolean     ASSIGNMENT_OVERWRITEABLE_DEFAULT = false;

    public static final String      ASSIGNMENT_USER_CONFIGURABLE = "Assignment User Configurable";

    public static final boolean     ASSIGNMENT_USER_CONFIGURABLE_DEFAULT = false;
 
    public static final String      SERVICE_ASSIGNMENT = "Service Assignment";

    /**
     * Matches the initial value of m_bServiceAssignment.
     */
    public static final boolean     SERVICE_ASSIGNMENT_DEFAULT = true;

    public static final String      MINIMIZED = "Minimized";

    public static final boolean     MINIMIZED_DEFAULT = false;

    public static final String      ALLOW_TEARAWAY = "AllowTearaway";

    public static final boolean     ALLOW_TEARAWAY_DEFAULT = false;

    public static final String      TEARAWAY_WIDTH = "TearawayWidth";

    public static final String      TEARAWAY_HEIGHT = "TearawayHeight";

    public static final int         UNLIMITED = 0;

    
    /**
     * Written as the Gadget GUID setting whenever the assignment has no gadget DN.
     */
    public static final int         NO_GADGET_ID = 0;

    /**
     * Assignment ID that readSettings assigns when the setting is absent.
     */
    public static final int         NO_ASSIGNMENT_ID = 0;

    public static final String      PARENT_ASSIGNMENT_ID = "ParentAssignmentID";

    public static final String CUSTOM_CONFIG_XML_TAG = "custom_config";

	public static final String REGISTRATION_KEY = "RegistrationKey";

    
 	/**
 	 * When null or empty, getAssignmentProperties writes the instance class in place of a DN, and
 	 * the supports getters skip the gadget lookup.
 	 */
 	private String                  m_szGadgetDN = null;

    private String                  m_gadgetID = null; 

    /**
     * Kept as a long but narrowed to int wherever it is put into a record or a setting, so only
     * its low 32 bits are stored.
     */
    private long                    m_gadgetAssignmentID = 0;

    private String                  m_location = LOCATION_BODY;

    private String                  m_column = COLUMN1;

    /**
     * Starts at Integer.MAX_VALUE, so an assignment with no priority sorts after every assignment
     * that has one.
     */
    private int                     m_priority = Integer.MAX_VALUE;

    /**
     * Starts as an empty ConfigSettings; hasGadgetConfig also treats null as no settings.
     */
    private ConfigData              m_gadgetConfig = new ConfigSettings();
 
    private boolean                 m_bHasFrame = true;

    /**
     * Supplies the object ID and scheme ID used by getUniqueID and by every record this class
     * writes or deletes.
     */
    private Scheme                  m_parentScheme = null;

    private String                  m_assignmentName = null;

    /**
     * Maps a language code to a localized assignment name; copy shares this map with the new
     * object.
     */
    private HashMap                 m_hmAssignmentDisplayValues = null;

    /**
     * Cached result of getProcessedAssignmentName; setAssignmentName clears it, but
     * setAssignmentDisplayNameMap does not.
     */
    private String                  m_sProcessedAssignmentName = null;

    /**
     * May be null or empty, in which case getServiceName answers with the unique ID.
     */
    private String                  m_serviceName = null;

    private String                  m_originalServiceName = null;

    private boolean                 m_bGadgetAddedByUser = false;

    private boolean                 m_bAssignmentOverwriteable = false;

    private boolean                 m_bIsUserConfigurable = false;

    /**
     * Not written by getAssignmentProperties or read by readSettings; copy carries it over.
     */
    private boolean                 m_bServiceAssignment = true;

    private boolean                 m_bMinimized = false;

    private boolean                 m_bAllowTearaway = false;

    /**
     * Zero means no width was given, and getAssignmentProperties then omits the setting.
     */
    private int                     m_iTearawayWidth = 0;

    private int                     m_iTearawayHeight = 0;

    private String                  m_sParentAssignmentID = null;
    
    /**
     * copy gives the new object its own copy of this config instead of sharing it.
     */
    private ConfigData              m_customAssignmentConfig = new ConfigSettings();
    
    /**
     * Holds null, "true" or "false"; null means the value has not been resolved yet, and
     * getSupportsTableData then fills it in.
     */
    private String                  m_bSupportsTableData = null;
    
    /**
     * Same three-state string as m_bSupportsTableData, resolved by getSupportsFullFrame, but with
     * false as the fallback.
     */
    private String                  m_bSupportsFullFrame = null;

    private String                  m_gadgetInstanceClass = null;

	/**
	 * copy clones this array, so the new object gets its own array that holds the same strings.
	 */
	private String[]				m_gadgetInstanceArgs = null;

    private String                  m_gadgetClass = null;

	private String[]				m_gadgetArgs = null;
	
	/**
	 * copy clones the list, so the new object gets its own list that holds the same elements.
	 */
	private ArrayList				m_supportedDevices = null;
	
	private String					m_sRegistrationKey = null;
    
 	/*****************************************************************************
     * GadgetAssignment
	 ****************************************************************************/
	public GadgetAssignment()
    {
    }


	/*****************************************************************************
     * compare
 	 ** (implements interface Comparator)
 	 ****************************************************************************/
	public int compare(Object o1, Object o2)
	{
		// Orders only by getIntPriority, in ascending order; an argument that is not a
		// GadgetAssignment raises ClassCastException. For example, priorities 5 and 10 give -1.
		GadgetAssignment gao1 = (GadgetAssignment)o1;
		GadgetAssignment gao2 = (GadgetAssignment)o2;

		// Uses < and == rather than subtracting the two values, so comparing Integer.MAX_VALUE
		// with a negative priority cannot overflow and flip the sign.
		if (gao1.getIntPriority() < gao2.getIntPriority())
		{
			return -1;
		}

		// Assignments with the same priority compare as 0 even when equals tells them apart.
		if (gao1.getIntPriority() == gao2.getIntPriority())
		{
			return 0;
		}

		return 1;
	}


	/*****************************************************************************
	* equals
	 ****************************************************************************/
	public boolean equals(Object obj)
	{
		// Identity is the unique ID compared without regard to case. Any other type makes the cast
		// throw.
		GadgetAssignment tempGA = (GadgetAssignment)obj;

        String sUniqueObj = tempGA.getUniqueID();
        String sThisUnique = this.getUniqueID();

        // getUniqueID never returns null as written; an assignment without a scheme yields
        // "Invalid", so two scheme-less assignments are treated as equal.
        if (sUniqueObj == null || sThisUnique == null)
        {
            return false;
        }
        else
        {
            if (sThisUnique.equalsIgnoreCase(sUniqueObj))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
	}


	/*****************************************************************************
	* getGadgetDN
 	 ****************************************************************************/
	public String getGadgetDN()
	{
		return m_szGadgetDN;
	}


	/*****************************************************************************
	* setGadgetDN
	 ****************************************************************************/
	public void setGadgetDN(String szGadgetDN)
	{
		m_szGadgetDN = szGadgetDN;
	}


	/*****************************************************************************
     * getGadgetID
     ****************************************************************************/
	public String getGadgetID()
    {
    	return m_gadgetID;
	}


	/*****************************************************************************
	* setGadgetID
	 ****************************************************************************/
	public void setGadgetID(String gadgetID)
	{
		m_gadgetID = gadgetID;
	}


	/*****************************************************************************
     * getLocation
     ****************************************************************************/
	public String getLocation()
    {
    	return m_location;
	}


	/*****************************************************************************
	* setLocation
	 ****************************************************************************/
	public void setLocation(String location)
	{
		m_location = location;
	}

    
	/*****************************************************************************
     * getColumn
     ****************************************************************************/
	public String getColumn()
    {
    	return m_column;
	}


	/*****************************************************************************
	* setColumn
	 ****************************************************************************/
	public void setColumn(String column)
	{
		m_column = column;
	}

    
	/*****************************************************************************
     * getIntPriority
     ****************************************************************************/
	public int getIntPriority()
    {
    	return m_priority;
	}


	/*****************************************************************************
	* setIntPriority
	 ****************************************************************************/
	public void setIntPriority(int priority)
	{
		m_priority = priority;
	}
    
    
	/*****************************************************************************
     * getPriority
     ****************************************************************************/
	public String getPriority()
    {
        // Returns the decimal form of the int priority; an unset priority gives "2147483647".
        String priority = String.valueOf(m_priority);
    	return priority;
	}


	/*****************************************************************************
	* setPriority
	 ****************************************************************************/
	public void setPriority(String priority)
	{
        // Anything that does not parse as an int falls back to Integer.MAX_VALUE. For example,
        // "12" gives 12, while null, "abc" and " 5" give MAX_VALUE, because parseInt does not
        // accept surrounding spaces.
        if (priority != null)
        {
            try
            {
                m_priority = Integer.parseInt(priority);
            }
            catch (NumberFormatException nfe)
            {
                m_priority = Integer.MAX_VALUE;
            }
        }
        else
        {
            m_priority = Integer.MAX_VALUE;
        }
	}

    
	/*****************************************************************************
     * getGadgetAssignmentID
     ****************************************************************************/
	public long getGadgetAssignmentID()
    {
    	return m_gadgetAssignmentID;
	}


	/*****************************************************************************
	* setGadgetAssignmentID
	 ****************************************************************************/
	public void setGadgetAssignmentID(long gadgetAssignmentID)
	{
		m_gadgetAssignmentID = gadgetAssignmentID;
	}


	/*****************************************************************************
     * getGadgetConfig
     ****************************************************************************/
	public ConfigData getGadgetConfig()
    {
    	return m_gadgetConfig;
	}


	/*****************************************************************************
	* setGadgetConfig
	 ****************************************************************************/
	public void setGadgetConfig(ConfigData gadgetConfig)
	{
		m_gadgetConfig = gadgetConfig;
	}


	/*****************************************************************************
     * getCustomAssignmentConfig
     ****************************************************************************/
	public ConfigData getCustomAssignmentConfig()
    {
		return m_customAssignmentConfig;
    }


	/*****************************************************************************
	* setCustomAssignmentConfig
	 ****************************************************************************/
	public void setCustomAssignmentConfig(ConfigData customAssignmentConfig)
	{
		m_customAssignmentConfig = customAssignmentConfig;
	}

	
	/*****************************************************************************
     * hasFrame
     ****************************************************************************/
	public boolean hasFrame()
    {
    	return m_bHasFrame;
	}


	/*****************************************************************************
	* setHasFrame
	 ****************************************************************************/
	public void setHasFrame(boolean bHasFrame)
	{
		m_bHasFrame = bHasFrame;
	}


	/*****************************************************************************
     * getMinimized
     ****************************************************************************/
	public boolean getMinimized()
    {
    	return m_bMinimized;
	}


	/*****************************************************************************
	* setMinimized
	 ****************************************************************************/
	public void setMinimized(boolean bMinimized)
	{
		m_bMinimized = bMinimized;
	}

    
	/*****************************************************************************
     * allowTearaway
     ****************************************************************************/
	public boolean allowTearaway()
    {
    	return m_bAllowTearaway;
	}


	/*****************************************************************************
	* setAllowTearaway
	 ****************************************************************************/
	public void setAllowTearaway(boolean bAllowTearaway)
	{
		m_bAllowTearaway = bAllowTearaway;
	}


	/*****************************************************************************
     * getTearawayWidth
     ****************************************************************************/
	public int getTearawayWidth()
    {
    	return m_iTearawayWidth;
	}


	/*****************************************************************************
	* setTearawayWidth
	 ****************************************************************************/
	public void setTearawayWidth(int iTearawayWidth)
	{
		m_iTearawayWidth = iTearawayWidth;
	}

    
	/*****************************************************************************
     * getTearawayHeight
     ****************************************************************************/
	public int getTearawayHeight()
    {
    	return m_iTearawayHeight;
	}


	/*****************************************************************************
	* setTearawayHeight
	 ****************************************************************************/
	public void setTearawayHeight(int iTearawayHeight)
	{
		m_iTearawayHeight = iTearawayHeight;
	}
	
	
    /*****************************************************************************
     * getScheme
     ****************************************************************************/
	public Scheme getScheme()
	{
		return m_parentScheme;
	}
    

	/*****************************************************************************
	* setScheme
	 ****************************************************************************/
	public void setScheme(Scheme scheme)
	{
		m_parentScheme = scheme;
	}
    
 
    /*****************************************************************************
     * getGadgetInstanceClass
     ****************************************************************************/
	public String getGadgetInstanceClass()
    {
		return m_gadgetInstanceClass;
	}


	/*****************************************************************************
	* setGadgetInstanceClass
	 ****************************************************************************/
	public void setGadgetInstanceClass(String sClass)
	{
		m_gadgetInstanceClass = sClass;
	}


    /*****************************************************************************
     * getGadgetClass
     ****************************************************************************/
	public String getGadgetClass()
    {
		return m_gadgetClass;
	}


	/*****************************************************************************
	* setGadgetClass
	 ****************************************************************************/
	public void setGadgetClass(String sClass)
	{
		m_gadgetClass = sClass;
	}


    /*****************************************************************************
     * getGadgetInstanceArgs
     ****************************************************************************/
	public String[] getGadgetInstanceArgs()
    {
		return m_gadgetInstanceArgs;
	}


	/*****************************************************************************
	* setGadgetInstanceArgs
	 ****************************************************************************/
	public void setGadgetInstanceArgs(String[] sArgs)
	{
		m_gadgetInstanceArgs = sArgs;
	}


    /*****************************************************************************
     * getGadgetArgs
     ****************************************************************************/
	public String[] getGadgetArgs()
    {
		return m_gadgetArgs;
	}


	/*****************************************************************************
	* setGadgetArgs
	 ****************************************************************************/
	public void setGadgetArgs(String[] sArgs)
	{
		m_gadgetArgs = sArgs;
	}


	/*****************************************************************************
     * getAssignmentName
     ****************************************************************************/
	public String getAssignmentName()
    {
		return m_assignmentName;
	}
	
	
    /*****************************************************************************
     * getAssignmentDisplayName
     ****************************************************************************/
	public String getAssignmentDisplayName(PortalSession session)
    {
    	String sDisplayValue = null;
		
        // With no localized names, the plain assignment name is the answer, whatever the session
        // holds.
        if (m_hmAssignmentDisplayValues == null || m_hmAssignmentDisplayValues.size() == 0)
        {
        	return m_assignmentName;
        }

		Locale[] locs = null;
		
		// A null session is treated like a session with no locales.
		if (session != null)
		{
			locs = session.getLocales();
		}

		if (locs == null || locs.length == 0)
        {
        	return m_assignmentName;
        }

		// Tries the session's locales in order and returns the first non-empty localized name. If
		// only the second locale's language code has an entry, the first lookup misses and the
		// second one answers. When nothing matches, the plain name is returned.
		for (int i = 0; i < locs.length; i++)
		{
			sDisplayValue = (String)m_hmAssignmentDisplayValues.get(ConfigManager.getLanguageCode(locs[i]));

			if (sDisplayValue != null && sDisplayValue.length() != 0)
        	{
        	    return sDisplayValue;
        	}

		}
        
        return m_assignmentName;
	}

	
    /*****************************************************************************
     * getAssignmentDisplayNameMap
     ****************************************************************************/
	public HashMap getAssignmentDisplayNameMap()
    {
		return m_hmAssignmentDisplayValues;
	}


    /*****************************************************************************
     * getProcessedAssignmentName
     ****************************************************************************/
	public String getProcessedAssignmentName(PortalSession session)
    {
    	String sName = null;
    	
    	// The cache is filled only when a name exists, so a null name is recomputed and returns
    	// null on every call.
    	if (m_sProcessedAssignmentName == null)
    	{
    		if (m_assignmentName != null)
    		{
    			// Expands macros in the localized name for this session, then escapes it for XML.
    			// The result is cached, so later calls return it whatever session they pass.
    			sName = NPSMacroParser.parseMacroString(getAssignmentDisplayName(session), session, false);
    			sName = XMLUtil.escape(sName);
    			m_sProcessedAssignmentName = sName;
    		}
    	}
    	else
    	{
    		sName = m_sProcessedAssignmentName;
    	}

		return sName;
	}


	/*****************************************************************************
	* setAssignmentName
	 ****************************************************************************/
	public void setAssignmentName(String assignmentName)
	{
	    // The cache is cleared first so that the next getProcessedAssignmentName call rebuilds the
	    // name from the new value.
	    m_sProcessedAssignmentName = null;
		m_assignmentName = assignmentName;
	}
    

    /*****************************************************************************
	* setAssignmentDisplayNameMap
	 ****************************************************************************/
	public void setAssignmentDisplayNameMap(HashMap hmDisplayValues)
	{
	    m_hmAssignmentDisplayValues = hmDisplayValues;
	}
    



    /*****************************************************************************
     * getServiceName
     ****************************************************************************/
	public String getServiceName()
    {
		// Because getUniqueID never returns null, this getter always returns a non-null service
		// name.
		if (m_serviceName == null || m_serviceName.length() == 0)
		{
			return getUniqueID();
		}

    	return m_serviceName;
	}


	/*****************************************************************************
	* setServiceName
	 ****************************************************************************/
	public void setServiceName(String serviceName)
	{
		m_serviceName = serviceName;
	}


	/*****************************************************************************
     * getOriginalServiceName
     ****************************************************************************/
	public String getOriginalServiceName()
    {
		return m_originalServiceName;
	}


	/*****************************************************************************
	* setOriginalServiceName
	 ****************************************************************************/
	public void setOriginalServiceName(String orignalServiceName)
	{
		m_originalServiceName = orignalServiceName;
	}
    
    
    /*****************************************************************************
     * getGadgetAddedByUser
     ****************************************************************************/
	public boolean getGadgetAddedByUser()
    {
		return m_bGadgetAddedByUser;
	}


	/*****************************************************************************
	* setGadgetAddedByUser
	 ****************************************************************************/
	public void setGadgetAddedByUser(boolean bGadgetAddedByUser)
	{
		m_bGadgetAddedByUser = bGadgetAddedByUser;
	}
    

    /*****************************************************************************
     * isAssignmentOverwriteable
     ****************************************************************************/
	public boolean isAssignmentOverwriteable()
    {
		return m_bAssignmentOverwriteable;
	}


	/*****************************************************************************
	* setIsAssignmentOverwriteable
	 ****************************************************************************/
	public void setIsAssignmentOverwriteable(boolean bAssignmentOverwriteable)
	{
		m_bAssignmentOverwriteable = bAssignmentOverwriteable;
	}
    
    
    /*****************************************************************************
     * getIsUserConfigurable
     ****************************************************************************/
	public boolean getIsUserConfigurable()
    {
		return m_bIsUserConfigurable;
	}


    /*****************************************************************************
     * getIsUserConfigurable
     ****************************************************************************/
	public boolean getIsUserConfigurable(PortalSession session)
	{

		// Starts from the stored flag. The community owner check runs only when the flag is set
		// and the parent scheme is a community, so m_parentScheme must be set in that case.
		boolean bRet = m_bIsUserConfigurable;
		
		// In a community the gadget assignment is only configurable if the
		// session user is the community owner.
		
		if (bRet && m_parentScheme.isCommunity())
		{
			String sCmGUID = m_parentScheme.getCommunityGUID();

			// A community scheme without a GUID keeps the stored flag unchanged.
			if (sCmGUID != null)
			{
				CmConfigManager cmConfigMgr = ConfigManager.getCommunity(sCmGUID);

				if (cmConfigMgr.isOwner(session))
				{
					bRet = true;
				}
				else
				{
					bRet = false;
				}
			}
		}
		
		return bRet;
    }

    
	/*****************************************************************************
	* setIsUserConfigurable
	 ****************************************************************************/
	public void setIsUserConfigurable(boolean bIsUserConfigurable)
	{
		m_bIsUserConfigurable = bIsUserConfigurable;
	}
    

    /*****************************************************************************
     * getIsServiceAssignment
     ****************************************************************************/
	public boolean getIsServiceAssignment()
    {
		return m_bServiceAssignment;
	}


	/*****************************************************************************
	* setIsServiceAssignment
	 ****************************************************************************/
	public void setIsServiceAssignment(boolean bServiceAssignment)
	{
		m_bServiceAssignment = bServiceAssignment;
	}
    
    
	/*****************************************************************************
	* hasGadgetConfig
	 ****************************************************************************/
    public boolean hasGadgetConfig()
    {
        // Returns true only when a config object exists and holds at least one setting.
        boolean bRet = false;

        if (m_gadgetConfig == null || m_gadgetConfig.isEmpty() == true)
        {
            bRet = false;
        }
        else
        {
            bRet = true;
        }

        return bRet;
    }


	/*****************************************************************************
	* writeConfigSettings
	 ****************************************************************************/
    public void writeConfigSettings(PortalConnection pc, String sPCOID)
        throws PortalDirectoryException
    {
    	// Prunes a copy, so the assignment's own m_gadgetConfig keeps every setting, including the
    	// empty ones.
    	ConfigSettings cs = (ConfigSettings)m_gadgetConfig.copy();
		Setting tempSetting = null;
		Enumeration e;
		Collection co;
        Iterator iter;
	    Vector vRemove = new Vector();
		Vector vValues;


		// Settings to drop are first gathered in vRemove and removed after the loop, so the
		// settings collection is never changed while its iterator is open.
		co = cs.getSettingsCollection();
        iter = co.iterator();
	
		while (iter.hasNext() == true)
		{
	    	tempSetting = (Setting)iter.next();

			// settings with an empty value list are not written out,
			// so they are removed from the copy
			vValues = tempSetting.getValues();
			
			// Only a non-null empty value list leads to removal here; a setting whose value list
			// is null is kept and written.
			if (vValues != null && vValues.isEmpty() == true)
			{
				vRemove.add(tempSetting);
			}
		}

		if (vRemove.isEmpty() == false)
		{
			e = vRemove.elements();
			
			while (e.hasMoreElements() == true)
			{
				tempSetting = (Setting)e.nextElement();
				cs.removeSetting(tempSetting.getName());
			}
		}
		
        ObjectConfigRecord ocr = new ObjectConfigRecord(cs);
        // Stores the pruned copy on the parent scheme's FDN under the bhConfig attribute. If
        // pruning left the copy empty, the shared writer deletes the record instead.
        writeConfigSettings(cs, ocr, pc, m_parentScheme.getFDN(), sPCOID, "bhConfig");
	}


	/*****************************************************************************
	* writeUserRWConfigSettings
	 ****************************************************************************/
    public void writeUserRWConfigSettings(PortalConnection pc, String sObject, PortalSession session)
        throws PortalDirectoryException
    {
    	// For a community scheme the pruning below is skipped, and the full copy is handed to the
    	// community manager instead of the directory.
    	boolean bIsCommunity = false;

		if (m_parentScheme.isCommunity())
		{
			bIsCommunity = true;
		}
    	
		// Pruning works on a copy, so the in-memory settings keep their inherited values.
		ConfigSettings cs = (ConfigSettings)m_gadgetConfig.copy();
        
		if (bIsCommunity == false)
		{
	    	Setting tempSetting = null;
			SettingValue tempSV = null;
			Enumeration e;
			Collection co;
        	Iterator iter;
			Vector vValues;
			Enumeration ve;
	    	Vector vRemove = new Vector();

			co = cs.getSettingsCollection();
        	iter = co.iterator();
	
			while (iter.hasNext() == true)
			{
	    		tempSetting = (Setting)iter.next();
        		vValues = tempSetting.getValues();

				// settings without values are not written out,
				// so they are removed from the copy
				if (vValues == null || vValues.isEmpty() == true)
				{
	    			vRemove.add(tempSetting);
	    			continue;
				}
				
				// A cumulative setting keeps only the values set on this object; inherited values
				// are removed, but the setting stays. If every value was inherited, the setting
				// remains with an empty value list.
				if (tempSetting.getCumulative() == true)
				{
					ve = vValues.elements();
				    Vector vRemoveValues = new Vector();
						
					while (ve.hasMoreElements() == true)
		        	{
						tempSV = (SettingValue)ve.nextElement();
						
		    			if (tempSV.getInheritedFromParent() == true)
						{
							vRemoveValues.add(tempSV);
						}
					}

					// The values are set back only when something was removed.
					if (vRemoveValues.isEmpty() == false)
					{
						vValues.removeAll(vRemoveValues);
						tempSetting.setValues(vValues);
					}
		    	}
				else
				{
		    		// if all the setting values are inherited then remove the setting;
					// if any of the values were set by this object there is something to write
					boolean bUserModified = false;
					
					ve = vValues.elements();
					
					while (ve.hasMoreElements() == true)
		        	{
						tempSV = (SettingValue)ve.nextElement();
						
		    			if (tempSV.getInheritedFromParent() == false)
						{
							bUserModified = true;
							break;
						}
					}

					if (bUserModified == false)	
					{
	    				vRemove.add(tempSetting);
	    			}
				}
			}
		
			if (vRemove.isEmpty() == false)
			{
				e = vRemove.elements();
			
				while (e.hasMoreElements() == true)
				{
					tempSetting = (Setting)e.nextElement();
					cs.removeSetting(tempSetting.getName());
				}
			}
		}
		
        ObjectConfigRecord ocr = new ObjectConfigRecord(cs);

		// The community record gets the same key fields as the directory write, with the PCO taken
		// from ConfigManager instead of a caller argument.
		if (m_parentScheme.isCommunity())
		{
	        ocr.setGadgetID((int)m_gadgetAssignmentID);
    	    ocr.setObjectGUID(m_parentScheme.getObjectID());
    	    ocr.setPCO(ConfigManager.getPCOID());
    	    ocr.setSchemeID((int)m_parentScheme.getSchemeID());
    	    ocr.setType(3);

			// bClear is passed as true only when the assignment's own config is null or holds no
			// settings.
			boolean bClear = true;

			if (m_gadgetConfig != null && m_gadgetConfig.isEmpty() == false)
			{
				bClear = false;
			}

			String sCmGUID = m_parentScheme.getCommunityGUID();

			// Without a community GUID, nothing is written for a community scheme.
			if (sCmGUID != null)
			{
				CmConfigManager cmConfigMgr = ConfigManager.getCommunity(sCmGUID);
				SchemeConfig schConfig = cmConfigMgr.lookupScheme(m_parentScheme.getObjectID());
				cmConfigMgr.writeSchemeGadgetSettings(session, schConfig, ocr, bClear);
			}
		}
		else
		{
        	// Non-community user settings go to the caller's object under the bhConfigRW
        	// attribute, using ConfigManager's PCO ID.
        	writeConfigSettings(cs, ocr, pc, sObject, ConfigManager.getPCOID(), "bhConfigRW");
		}
    }
	
	
	/*****************************************************************************
	* writeOtherObjectConfigSettings
	 ****************************************************************************/
    public void writeOtherObjectConfigSettings(PortalConnection pc, String sObject, 
    	String sPCOID)
        throws PortalDirectoryException
    {
        // Writes the live m_gadgetConfig with no copy and no pruning, casting it to
        // ConfigSettings, to another object's bhConfig attribute.
        ObjectConfigRecord ocr = new ObjectConfigRecord((ConfigSettings)(m_gadgetConfig));
        writeConfigSettings(ocr, pc, sObject, sPCOID, "bhConfig");
	}
	

	/*****************************************************************************
	* writeConfigSettings
	 ****************************************************************************/
    public void writeConfigSettings(ObjectConfigRecord ocr, PortalConnection pc, 
        String sObject, String sPCOID, String sAttribute)
        throws PortalDirectoryException
    {
        // Delegates to the full writer with the assignment's own live settings, unpruned.
        writeConfigSettings((ConfigSettings)m_gadgetConfig, ocr, pc, sObject, 
            sPCOID, sAttribute);
    }
	

	/*****************************************************************************
	* writeConfigSettings
	 ****************************************************************************/
    public void writeConfigSettings(ConfigSettings cs, ObjectConfigRecord ocr, 
        PortalConnection pc, String sObject, String sPCOID, String sAttribute)
        throws PortalDirectoryException
    {
        // Stamps the record with the key every read and delete of this assignment uses: the
        // assignment ID narrowed to int, the scheme object ID, the PCO, the scheme ID and record
        // type 3.
        ocr.setGadgetID((int)m_gadgetAssignmentID);
        ocr.setObjectGUID(m_parentScheme.getObjectID());
        ocr.setPCO(sPCOID);
        ocr.setSchemeID((int)m_parentScheme.getSchemeID());
        ocr.setType(3);
        // Turns the settings into the record's XML form before the record is stored.
        ocr.convertDOMtoXML();

        ObjectConfig oc = new ObjectConfig(sPCOID, sObject, sAttribute);

		// A null or empty settings object deletes the stored record instead of writing it, so
		// writing empty settings removes any earlier record.
		if (cs != null && cs.isEmpty() == false)
		{
            oc.writeRecord(pc, ocr);
		}
		else
		{
            oc.deleteRecord(pc, ocr);
		}
	}

    
	/*****************************************************************************
	* deleteConfigSettings
	 ****************************************************************************/
    public void deleteConfigSettings(PortalConnection pc, String sPCOID)
        throws PortalDirectoryException    
    {
    	// Removes the scheme-level record on the parent scheme's FDN under bhConfig.
    	deleteConfigSettings(pc, m_parentScheme.getFDN(), sPCOID, "bhConfig");
	}


	/*****************************************************************************
	* deleteUserRWConfigSettings
	 ****************************************************************************/
    public void deleteUserRWConfigSettings(PortalConnection pc, String sObject)
        throws PortalDirectoryException    
    {
     	// Removes the user's own record under bhConfigRW, using ConfigManager's PCO ID.
     	deleteConfigSettings(pc, sObject, ConfigManager.getPCOID(), "bhConfigRW");
	}
	
	
    /*****************************************************************************
	* deleteOtherObjectConfigSettings
	 ****************************************************************************/
    public void deleteOtherObjectConfigSettings(PortalConnection pc, String sObject,
    	String sPCOID)
        throws PortalDirectoryException    
    {
     	deleteConfigSettings(pc, sObject, sPCOID,"bhConfig");
	}


	/*****************************************************************************
	* deleteConfigSettings
	 ****************************************************************************/
    public void deleteConfigSettings(PortalConnection pc, String sObject, 
    	String sPCOID, String sAttribute)
        throws PortalDirectoryException    
    {
        // Builds the same key fields as the writer, with no settings attached, so deleteRecord can
        // find the record that matches.
        ObjectConfigRecord ocr = new ObjectConfigRecord();
        ocr.setGadgetID((int)m_gadgetAssignmentID);
        ocr.setObjectGUID(m_parentScheme.getObjectID());
        ocr.setPCO(sPCOID);
        ocr.setSchemeID((int)m_parentScheme.getSchemeID());
        ocr.setType(3);

        ObjectConfig oc = new ObjectConfig(sPCOID, sObject, sAttribute);
        oc.deleteRecord(pc, ocr);
	}
    
	/*****************************************************************************
	* deleteCommanderConfig
	 ****************************************************************************/
 
    public void deleteCommanderConfig(PortalConnection pc, String sObject, 
        	String sPCOID, String sAttribute)
            throws PortalDirectoryException    
    {
            // Matches deleteConfigSettings step for step, except that it uses record type 8
            // instead of 3.
            ObjectConfigRecord ocr = new ObjectConfigRecord();
            ocr.setGadgetID((int)m_gadgetAssignmentID);
            ocr.setObjectGUID(m_parentScheme.getObjectID());
            ocr.setPCO(sPCOID);
            ocr.setSchemeID((int)m_parentScheme.getSchemeID());
            ocr.setType(8);

            ObjectConfig oc = new ObjectConfig(sPCOID, sObject, sAttribute);
            oc.deleteRecord(pc, ocr);
    }

	/*****************************************************************************
	* getAssignmentProperties
	 ****************************************************************************/
    public ConfigData getAssignmentProperties()
    {
        // Fills a new, empty ConfigSettings.
        ConfigData cd = new ConfigSettings();
        return getAssignmentProperties(cd);
    }


	/*****************************************************************************
	* getAssignmentProperties
	 ****************************************************************************/
    public ConfigData getAssignmentProperties(ObjectConfigRecord ocr)
    {
        // Fills settings rebuilt from a stored record under the gadget_assignment tag.
        ConfigData cd = new ConfigSettings(ocr, GADGET_ASSIGNMENT_XML_TAG);
        return getAssignmentProperties(cd);
    }
    
    
    /*****************************************************************************
	* getAssignmentProperties
	*****************************************************************************/
    public ConfigData getAssignmentProperties(ConfigData cd)
    {
		// Without localized names, the name is stored as a plain value. Otherwise a single
		// SettingValue carries both the plain name and the language map, which readSettings later
		// takes from the first value.
		if (m_hmAssignmentDisplayValues == null || m_hmAssignmentDisplayValues.size() == 0)
		{
			cd.addSettingValue(ASSIGNMENT_NAME, m_assignmentName);
		}
		else
		{
            Vector vValues = new Vector();
            SettingValue tempSV = new SettingValue(m_assignmentName, m_hmAssignmentDisplayValues);
            vValues.add(tempSV);
            cd.addNewSetting(ASSIGNMENT_NAME, vValues, true, false);
		}

        // Goes through getServiceName, so an assignment without a service name stores its unique
        // ID under Service Name.
        cd.addSettingValue(SERVICE_NAME, getServiceName());
        // Narrowed to int here, the same as in the records.
        cd.addSettingIntValue(ASSIGNMENT_ID, (int)m_gadgetAssignmentID);
        if (m_szGadgetDN == null || m_szGadgetDN.length() == 0)
        {
            // no gadget DN: store the instance class and frame/table support instead
            cd.addSettingValue(GADGET_DN, "");
            // The supports values are written only if already resolved; the fields are read
            // directly, so no gadget lookup is triggered.
            cd.addSettingValue(GADGET_ID, String.valueOf(NO_GADGET_ID));
            cd.addSettingValue(GADGET_INSTANCE_CLASS, m_gadgetInstanceClass);
            if (m_bSupportsFullFrame != null && m_bSupportsFullFrame.length() != 0)
            {
                cd.addSettingValue("SupportsFullFrame", m_bSupportsFullFrame);
            }
            if (m_bSupportsTableData != null && m_bSupportsTableData.length() != 0)
            {
                cd.addSettingValue("SupportsTableData", m_bSupportsTableData);
            }
        }
        else
        {
            // With a DN present, the instance class and the supports values are not written.
            cd.addSettingValue(GADGET_DN, m_szGadgetDN);
            cd.addSettingValue(GADGET_ID, m_gadgetID);
        }

		cd.addSettingValue(LOCATION, m_location);
		cd.addSettingValue(COLUMN, m_column);
		cd.addSettingIntValue(PRIORITY, m_priority);

		// Each boolean is written as "1" or "0"; readSettings reads back any non-zero number as
		// true.
		if (m_bHasFrame == true)
        {
            cd.addSettingValue(HAS_FRAME, "1");
        }
		else
		{
            cd.addSettingValue(HAS_FRAME, "0");
		}

		if (m_bAssignmentOverwriteable == true)
        {
            cd.addSettingValue(ASSIGNMENT_OVERWRITEABLE, "1");
        }
		else
		{
            cd.addSettingValue(ASSIGNMENT_OVERWRITEABLE, "0");
		}

		if (m_bIsUserConfigurable == true)
        {
            cd.addSettingValue(ASSIGNMENT_USER_CONFIGURABLE, "1");
        }
		else
		{
            cd.addSettingValue(ASSIGNMENT_USER_CONFIGURABLE, "0");
		}

		if (m_bMinimized == true)
        {
            cd.addSettingValue(MINIMIZED, "1");
        }
		else
		{
            cd.addSettingValue(MINIMIZED, "0");
		}
		
		if (m_bAllowTearaway == true)
        {
            cd.addSettingValue(ALLOW_TEARAWAY, "1");
        }
		else
		{
            cd.addSettingValue(ALLOW_TEARAWAY, "0");
		}
		
		// A zero width or height is left out; readSettings defaults the missing value to 0, so it
		// survives the round trip.
		if (m_iTearawayWidth != 0)
        {
            cd.addSettingIntValue(TEARAWAY_WIDTH, m_iTearawayWidth);
        }
		
		if (m_iTearawayHeight != 0)
        {
            cd.addSettingIntValue(TEARAWAY_HEIGHT, m_iTearawayHeight);
        }

		// Null and empty values are both left out, so an empty parent ID reads back as null.
		if (m_sParentAssignmentID != null && m_sParentAssignmentID.length() != 0)
        {
            cd.addSettingValue(PARENT_ASSIGNMENT_ID, m_sParentAssignmentID);
        }
		
		if (m_sRegistrationKey != null && m_sRegistrationKey.length() != 0)
        {
            cd.addSettingValue(REGISTRATION_KEY, m_sRegistrationKey);
        }

        return cd;
    }


	/*****************************************************************************
     * copy
     ****************************************************************************/
    public GadgetAssignment copy()
    {
        GadgetAssignment newGA = null;

        // Builds a new object through its setters. The configs and arrays are duplicated, while
        // the scheme and the display-name map are shared with the source.
        newGA = new GadgetAssignment();

        if (m_assignmentName != null)
        {
            // setAssignmentName leaves the copy's processed-name cache empty, so the copy builds
            // its own processed name.
            newGA.setAssignmentName(m_assignmentName);
        }
		
		if (m_hmAssignmentDisplayValues != null)
        {
            newGA.setAssignmentDisplayNameMap(m_hmAssignmentDisplayValues);
        }
		
        if (m_serviceName != null)
        {
            newGA.setServiceName(m_serviceName);
        }
		
        if (m_column != null)
        {
            newGA.setColumn(m_column);
        }
		
		if (m_gadgetArgs != null)
        {
            newGA.setGadgetArgs(m_gadgetArgs.clone());
        }

        newGA.setGadgetAssignmentID(m_gadgetAssignmentID);
		
		if (m_gadgetClass != null)
        {
            newGA.setGadgetClass(m_gadgetClass);
        }

		if (m_gadgetConfig != null)
        {
            newGA.setGadgetConfig(m_gadgetConfig.copy());
        }

		if (m_customAssignmentConfig != null)
        {
            newGA.setCustomAssignmentConfig(m_customAssignmentConfig.copy());
        }


		if (m_szGadgetDN != null)
        {
            newGA.setGadgetDN(m_szGadgetDN);
        }
		
		if (m_gadgetID != null)
        {
            newGA.setGadgetID(m_gadgetID);
        }
		
		if (m_gadgetInstanceArgs != null)
        {
            newGA.setGadgetInstanceArgs(m_gadgetInstanceArgs.clone());
        }
		
		if (m_gadgetInstanceClass != null)
        {
            newGA.setGadgetInstanceClass(m_gadgetInstanceClass);
        }
		
        newGA.setHasFrame(m_bHasFrame);
		
		if (m_location != null)
        {
            newGA.setLocation(m_location);
        }
		
        // Passes through the decimal string, which parses back to the same int, MAX_VALUE
        // included.
        newGA.setPriority(String.valueOf(m_priority));
        newGA.setScheme(m_parentScheme);
		newGA.setIsAssignmentOverwriteable(m_bAssignmentOverwriteable);
		newGA.setIsUserConfigurable(m_bIsUserConfigurable);
		newGA.setIsServiceAssignment(m_bServiceAssignment);
		newGA.setGadgetAddedByUser(m_bGadgetAddedByUser);
		newGA.setMinimized(m_bMinimized);
		newGA.setAllowTearaway(m_bAllowTearaway);
		newGA.setTearawayWidth(m_iTearawayWidth);
		newGA.setTearawayHeight(m_iTearawayHeight);
		if (m_sParentAssignmentID != null)
		{
			newGA.setParentAssignmentID(m_sParentAssignmentID);
		}
		
		// Calling the getters resolves null fields, possibly by a gadget lookup, on the source as
		// well, so the copy always holds "true" or "false" and never null.
		newGA.setSupportsFullFrame(getSupportsFullFrame());
        newGA.setSupportsTableData(getSupportsTableData());
        if (m_originalServiceName != null)
        {
            newGA.setOriginalServiceName(m_originalServiceName);
        }
		
		if (m_supportedDevices != null)
        {
            newGA.setSupportedDevices((ArrayList)m_supportedDevices.clone());
        }

		// Chained services, the job assignment and the job initiator are not carried over to the
		// copy.
		newGA.setRegistrationKey(m_sRegistrationKey);
	        
        return newGA;
    }


	/*****************************************************************************
	* clone
	 ****************************************************************************/
    protected Object clone()
        throws CloneNotSupportedException
    {
    	// Never throws CloneNotSupportedException itself, because copy builds the object directly.
    	return copy();
    }


	/*****************************************************************************
	* getUniqueID
	 ****************************************************************************/
    public String getUniqueID()
    {
        // Without a parent scheme, every assignment gets the same ID, "Invalid".
        String sID = "Invalid";
        
        if (m_parentScheme != null)
        {
            // Joins the scheme object ID, scheme ID and assignment ID with colons; for example,
            // object ID "abc", scheme ID 7 and assignment ID 42 give "abc:7:42". The capacity of
            // 60 is only an initial size.
            StringBuffer sb = new StringBuffer(60);
            sb.append(m_parentScheme.getObjectID());
            sb.append(":");
            sb.append(m_parentScheme.getSchemeID());
            sb.append(":");
            sb.append(m_gadgetAssignmentID);
            sID = sb.toString();
        }
        
        return sID;
    }

    
	/*****************************************************************************
     * readSettings
     ****************************************************************************/
    public void readSettings(Node GASettingNode)
    {
        String tempString = null;
        int value = 0;

		// Parses the node into a temporary ConfigSettings, then copies each named setting into the
		// fields, applying defaults where a setting is missing.
		ConfigSettings GASettings = new ConfigSettings();
        GASettings.readSettings(GASettingNode, 1);

		// Both the plain name and the localized map come from the first value only; a missing
		// setting or empty value list leaves the name untouched.
		Setting tempSetting = GASettings.getSingleSettingObject(ASSIGNMENT_NAME);
        if (tempSetting != null)
        {
            Vector vValues = tempSetting.getValues();

            if (vValues != null && vValues.size() != 0)
            {
                SettingValue tempSV = (SettingValue)vValues.elementAt(0);
    	        setAssignmentName(tempSV.getValue());
                setAssignmentDisplayNameMap(tempSV.getDisplayValueMap());
            }
        }
		setServiceName(GASettings.getSingleSetting(SERVICE_NAME));
		tempString = GASettings.getSingleSetting(ASSIGNMENT_ID);
		// A missing ID gives NO_ASSIGNMENT_ID. A non-numeric ID throws NumberFormatException out
		// of this method after the name and service name have already been set.
		if (tempString == null)
		{
		    setGadgetAssignmentID(NO_ASSIGNMENT_ID);
		}
		else
		{
		    setGadgetAssignmentID(Long.parseLong(tempString));
        }
        setGadgetDN(GASettings.getSingleSetting(GADGET_DN));
        setGadgetID(GASettings.getSingleSetting(GADGET_ID));
		setGadgetInstanceClass(GASettings.getSingleSetting(GADGET_INSTANCE_CLASS));
        setLocation(GASettings.getSingleSetting(LOCATION, LOCATION_BODY));
		setColumn(GASettings.getSingleSetting(COLUMN, COLUMN1));
        // A missing or non-numeric priority becomes Integer.MAX_VALUE through setPriority.
        setPriority(GASettings.getSingleSetting(PRIORITY));

		// Each flag follows the same rule: a missing setting gives the default, 0 gives false, any
		// other int gives true, and text that is not a number gives the default. For example, "2"
		// gives true, and "yes" gives true here but false for the flags below.
		tempString = GASettings.getSingleSetting(HAS_FRAME);

		if (tempString == null)
        {
	        setHasFrame(true);
        }
		else
		{
			try
			{
				value = Integer.parseInt(tempString);

				if (value == 0)
				{
        			setHasFrame(false);
        		}
				else
				{
					setHasFrame(true);
				}
			}
			catch (NumberFormatException nfe)
			{
				setHasFrame(true);
			}
		}

		// The default here is false, for both a missing value and text that is not a number.
		tempString = GASettings.getSingleSetting(ASSIGNMENT_OVERWRITEABLE);

		if (tempString == null)
        {
	        setIsAssignmentOverwriteable(false);
        }
		else
		{
			try
			{
				value = Integer.parseInt(tempString);

				if (value == 0)
				{
        			setIsAssignmentOverwriteable(false);
        		}
				else
				{
					setIsAssignmentOverwriteable(true);
				}
			}
			catch (NumberFormatException nfe)
			{
				setIsAssignmentOverwriteable(false);
			}
		}

		// The default here is false; the community owner check in getIsUserConfigurable is applied
		// later, on top of this value.
		tempString = GASettings.getSingleSetting(ASSIGNMENT_USER_CONFIGURABLE);

		if (tempString == null)
        {
	        setIsUserConfigurable(false);
        }
		else
		{
			try
			{
				value = Integer.parseInt(tempString);

				if (value == 0)
				{
        			setIsUserConfigurable(false);
        		}
				else
				{
					setIsUserConfigurable(true);
				}
			}
			catch (NumberFormatException nfe)
			{
				setIsUserConfigurable(false);
			}
		}

		// The default here is false, for both a missing value and text that is not a number.
		tempString = GASettings.getSingleSetting(MINIMIZED);

		if (tempString == null)
        {
	        setMinimized(false);
        }
		else
		{
		    try
		    {
		        value = Integer.parseInt(tempString);
		        
		        if (value == 0)
		        {
		            setMinimized(false);
		        }
		        else
		        {
		            setMinimized(true);
		        }
		    }
			catch (NumberFormatException nfe)
			{
			    setMinimized(false);
			}
		}

		// The default here is false, for both a missing value and text that is not a number.
		tempString = GASettings.getSingleSetting(ALLOW_TEARAWAY);

		if (tempString == null)
        {
	        setAllowTearaway(false);
        }
		else
		{
			try
			{
				value = Integer.parseInt(tempString);

				if (value == 0)
				{
        			setAllowTearaway(false);
        		}
				else
				{
					setAllowTearaway(true);
				}
			}
			catch (NumberFormatException nfe)
			{
				setAllowTearaway(false);
			}
		}

		// A missing width or height becomes 0, the value that means none was given.
		setTearawayWidth(GASettings.getSingleIntSetting(TEARAWAY_WIDTH, 0));
		setTearawayHeight(GASettings.getSingleIntSetting(TEARAWAY_HEIGHT, 0));
		// A missing setting sets the field to null, replacing any earlier value.
		setParentAssignmentID(GASettings.getSingleSetting(PARENT_ASSIGNMENT_ID));
		setRegistrationKey(GASettings.getSingleSetting(REGISTRATION_KEY));
		
		// "true" in any letter case means true, and any other non-empty text means false. A
		// missing value leaves the field as it was, which is null on a fresh object, so the getter
		// resolves it later.
		tempString = GASettings.getSingleSetting("SupportsFullFrame");
		if (tempString != null && tempString.length() != 0)
		{
		    if (tempString.equalsIgnoreCase("true") == true)
		    {
		        setSupportsFullFrame(true);
		    }
		    else
		    {
		        setSupportsFullFrame(false);
		    }
		}
		
		tempString = GASettings.getSingleSetting("SupportsTableData");
		if (tempString != null && tempString.length() != 0)
		{
		    if (tempString.equalsIgnoreCase("true") == true)
		    {
		        setSupportsTableData(true);
		    }
		    else
		    {
		        setSupportsTableData(false);
		    }
		}
	}

    
    /*****************************************************************************
    * getParentAssignmentID
    ****************************************************************************/
    public String getParentAssignmentID()
    {
        return m_sParentAssignmentID;
    }


    /*****************************************************************************
    * setParentAssignmentID
    ****************************************************************************/
    public void setParentAssignmentID(String sParentAssignmentID)
    {
        m_sParentAssignmentID = sParentAssignmentID;
    }
    
    /*****************************************************************************
     * getSupportsFullFrame
     ****************************************************************************/
    public boolean getSupportsFullFrame()
    {
        // The value is looked up from the gadget definition only while the field is null and a
        // gadget DN is set, and the result is cached in the field. The field starts as null, and
        // every setter writes a non-null value, so the lookup runs only until a value is set.
        if (m_bSupportsFullFrame == null && m_szGadgetDN != null && m_szGadgetDN.length() != 0)
        {
            GadgetConfig gc = ConfigManager.getGadget(m_szGadgetDN);
            if (gc != null)
            {
                boolean bSupports = gc.getSupportsFullFrame();
                if (bSupports == true)
                {
                    m_bSupportsFullFrame = "true";
                }
                else
                {
                    m_bSupportsFullFrame = "false";
                }
            }
        }
        
        if (m_bSupportsFullFrame == null)
        {
            // With no DN, or no gadget found for it, full-frame support falls back to false, and
            // that fallback is cached as well.
            m_bSupportsFullFrame = "false";
        }
        
        // The field holds only "true" or "false" at this point, so any text other than "false"
        // reads as true.
        if (m_bSupportsFullFrame.equalsIgnoreCase("false") == true)
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    /*****************************************************************************
     * setSupportsFullFrame
     ****************************************************************************/
    public void setSupportsFullFrame(boolean bSupports)
    {
        // Any value set here stops the gadget lookup in getSupportsFullFrame.
        if (bSupports == true)
        {
            m_bSupportsFullFrame = "true";
        }
        else
        {
            m_bSupportsFullFrame = "false";
        }
    }


    /*****************************************************************************
     * getSupportsTableData
     ****************************************************************************/
    public boolean getSupportsTableData()
    {
        // Resolved the same way as full-frame support: looked up from the gadget definition while
        // the field is null and a DN exists, then cached.
        if (m_bSupportsTableData == null && m_szGadgetDN != null && m_szGadgetDN.length() != 0)
        {
            GadgetConfig gc = ConfigManager.getGadget(m_szGadgetDN);
            if (gc != null)
            {
                boolean bSupports = gc.getSupportsTableData();
                if (bSupports == true)
                {
                    m_bSupportsTableData = "true";
                }
                else
                {
                    m_bSupportsTableData = "false";
                }
            }
        }
        
        if (m_bSupportsTableData == null)
        {
            // Unlike full-frame support, the fallback here is true.
            m_bSupportsTableData = "true";
        }

        if (m_bSupportsTableData.equalsIgnoreCase("false") == true)
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    /*****************************************************************************
     * setSupportsTableData
     ****************************************************************************/
    public void setSupportsTableData(boolean bSupports)
    {
        // Any value set here stops the gadget lookup in getSupportsTableData.
        if (bSupports == true)
        {
            m_bSupportsTableData = "true";
        }
        else
        {
            m_bSupportsTableData = "false";
        }
    }
    
    
    /*****************************************************************************
     * setSupportedDevices
     ****************************************************************************/
    public void setSupportedDevices(ArrayList supportedDevices)
    {
    	// Stores the caller's list itself; copy is where it gets duplicated.
    	m_supportedDevices = supportedDevices;
    }
    
    
 	/*****************************************************************************
     * getSupportedDevices
     ****************************************************************************/
    public ArrayList getSupportedDevices()
    {
    	return m_supportedDevices;
    }


	/*****************************************************************************
	* getRegistrationKey
	 ****************************************************************************/
	public String getRegistrationKey()
	{
		return m_sRegistrationKey;
	}


	/*****************************************************************************
	* setRegistrationKey
	 ****************************************************************************/
	public void setRegistrationKey(String sRegistrationKey)
	{
		m_sRegistrationKey = sRegistrationKey;
	}

	/** Service names of the tasks chained after this one (null when none). */
	private List m_chainedServices = null;
	/** The job assignment this task runs in, when chained. */
	private GadgetAssignment m_jobAssignment = null;
	/** On a job assignment: the assignment that started the job. */
	private GadgetAssignment m_jobInitiatorAssignment = null;

	public List getChainedServices()
	{
		return m_chainedServices;
	}

	public void setChainedServices(List chainedServices)
	{
		m_chainedServices = chainedServices;
	}

	public GadgetAssignment getJobAssignment()
	{
		return m_jobAssignment;
	}

	public void setJobAssignment(GadgetAssignment jobAssignment)
	{
		m_jobAssignment = jobAssignment;
	}

	public GadgetAssignment getJobInitiatorAssignment()
	{
		return m_jobInitiatorAssignment;
	}

	public void setJobInitiatorAssignment(GadgetAssignment initiatorAssignment)
	{
		m_jobInitiatorAssignment = initiatorAssignment;
	}

	/**
	 * Exposes the job assignment through the LegacyTaskInfo type; null until setJobAssignment is
	 * called.
	 */
	public LegacyTaskInfo getChainInfo()
	{
		return m_jobAssignment;
	}

	/**
	 * Exposes the initiating assignment through the LegacyTaskInfo type; null until
	 * setJobInitiatorAssignment is called.
	 */
	public LegacyTaskInfo getChainInitiatorInfo()
	{
		return m_jobInitiatorAssignment;
	}
}
