package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The Inheritance class stores all of the inheritable configuration data 
 * found at an object in the directory and all parent containers of the object.
 * 
 */
public class Inheritance implements Cloneable, Serializable{

    private static final String DT = "Inheritance";
    public static final  int REC_TYPE_OC = 0;
    public static final  int REC_TYPE_OS = 1;
    public static final  int REC_TYPE_BA = 2;
    public static final  int REC_TYPE_GC = 3;
    public static final  int REC_TYPE_OSOV = 5;
    public static final  int REC_TYPE_AGC = 6;
    public static final  int REC_TYPE_DCF = 7;
    public static final  int REC_TYPE_TREE_HISTORY = 9;
    public static final  int REC_TYPE_FAVORITES = 10;
    public static final  int REC_TYPE_PRIMARY_VIEW_ID = 11;
    public static final  int REC_TYPE_PS = 12;
    public static final  String READ_PARENT_SCHEMES = "Read Parent Schemes";
    public static final  int DEFAULT_READ_PARENT_SCHEMES = 1;

    public static final String PAGE_ELEMENT = "Page";
    public static final String NAME_ATTRIBUTE = "name";
    public static final String ACTUAL_NAME_ATTRIBUTE = "actualname";
    public static final String ID_ATTRIBUTE = "id";
    public static final String UNIQUE_ID_ATTRIBUTE = "uid";
    public static final String PRIORITY_ATTRIBUTE = "priority";
    public static final String USER_ADDED_ATTRIBUTE = "useradded";
    
    // instance attributes

    //Important - When adding new variables, remember to add them to
    //copy(), and the setters and getters.
    
    //Object Schemes for an object
    private Vector m_objectSchemes = null;

    //Branding Area scheme
    private Scheme m_brandingScheme = null;
    
    //All branding area Schemes
    private Vector m_vBrandingSchemes = null;
    
    //Object name
    private String m_szObject = null;

    //Directory-based config settings
    private ConfigData m_directoryConfig = null;

    //Any scheme overrides
    private Vector m_schemeOverrides = null;

    //Gadget config overrides
    private Vector m_gadgetConfigOverrides = new Vector();

    //The last changed time for objects
    private long m_lastChanged = 0;

    //The last read time for objects
    private long m_lastRead = 0;

    /** A timestamp reflecting when services were last read. */
    private long m_lServicesTimestamp = 0;
    
    private int m_iRecordCount = 0;

    private int m_iDataSize = 0;

    //Used to store the ObjectConfig read object, which must be retrieved
    //before the appropriate inheritance objects can be parsed out
    private ObjectConfig m_ocCache = null;

    //Cleared when an error occurs while reading.  The inheritance is still
    //stored, but marked as invalid.
    private boolean m_bIsValid = true;

    //Object GUIDs for this object.  May include the GUIDs from ancestors as well
    private Hashtable m_htObjectGUIDs = null;

    //Default Object Scheme (cached once calculated)
    private Scheme m_defaultScheme= null;

    //Summary of All Assignments for Services
    private volatile HashMap m_hmAllAssignments = null;
    
    //Services (gadget assignments)
    private Vector m_vServices = null;
    
    //sync object to m_hmAllAssignments 
    private Object m_hmAllAssignmentsSync = new Object();


    /**
     * Class constructor
     */
    public Inheritance(){
    }

    /**
     * Returns a Vector of Object Schemes (elements will be of 
     * type {@link com.novell.nps.configManager.Scheme Scheme})
     * 
     * @return A Vector containing all of the Object Schemes
     */
    public Vector getObjectSchemes(){

	return m_objectSchemes;

    }

    /**
     * Sets the Object Schemes list.  No checks are made to determine if
     * this is correct; correct data should be provided
     * as a Vector of object scheme elements, where the elements are of 
     * type {@link com.novell.nps.configManager.Scheme Scheme}.
     * Null is an acceptable input.
     * 
     * @param OS A Vector of object schemes.
     */
    public void setObjectSchemes(Vector OS){

	m_objectSchemes=OS;

    }

    /**
     * Returns a Vector containing all gadget config overrides
	 * The elements will be <a href=ObjectConfigRecord.html>
     * ObjectConfigRecord</a> objects
     */
    public Vector getGadgetConfigOverrides(){

	return m_gadgetConfigOverrides;

    }

    /**
     * Sets the Vector of gadget config overrides.  Null is an acceptable input.
	 * The elements of the Vector will be <a href=ObjectConfigRecord.html>
     * ObjectConfigRecord</a> objects
     */
    public void setGadgetConfigOverrides(Vector CDOV){

	m_gadgetConfigOverrides=CDOV;

    }

    /**
     * Merges the specified Vector of object schemes with the locally
     * stored Vector.
     * 
     * @param vOS The Vector of object schemes to merge. Null is acceptable.
     */
    public void addObjectSchemes(PortalSession session, Vector vOS){
      addObjectSchemes(session, vOS, null);
    }

    /**
     * Merges the Schemes in the specified Vector with the locally stored 
     * Vector of Object Schemes according to the provided User Filter.
     * 
     * @param sUserFilterString The user filter string.
     * @param vOS The Vector of object schemes to merge. Null is acceptable.
     */
    public void addObjectSchemes(PortalSession session, Vector vOS, String sUserFilterString){

	Scheme tempScheme = null;
    String sSchemeUserFilterString = null;

	if (vOS != null){
	
	    Enumeration e;
	
	    e = vOS.elements();

	    while (e.hasMoreElements()){
		tempScheme = (Scheme) e.nextElement();
		sSchemeUserFilterString = tempScheme.getUserFilterString();
		
		// A scheme specific filter can be applied to a scheme
		if((sUserFilterString != null && sUserFilterString.length()!= 0) || 
				(sSchemeUserFilterString!= null && sSchemeUserFilterString.length()!= 0))
		{
			// only schemes with the same filter should be added
			if(sUserFilterString != null && sUserFilterString.equalsIgnoreCase(sSchemeUserFilterString))
			{
				// Duplicates are detected by unique ID ignoring case, so the first copy seen is
				// kept.
				if (!bIsSchemePresent(m_objectSchemes,tempScheme))
				{
					if (m_objectSchemes == null){
				
						m_objectSchemes = new Vector();				
					}
					
					m_objectSchemes.add(tempScheme);	
				}
			}
				
			// else skip the scheme	
		}
		else if (!bIsSchemePresent(m_objectSchemes,tempScheme))
		{
			if (m_objectSchemes == null){
		
				m_objectSchemes = new Vector();				
			}
			
			m_objectSchemes.add(tempScheme);	
		}
	    }
	    
	}

    }

    /**
     * Returns the Branding Area Scheme for this object.
	 *
     * @return The calculated Branding Area Scheme
     */
    public Scheme getBrandingAreaScheme(){

	// The result is cached in m_brandingScheme; adding a branding scheme or choosing one
	// explicitly resets or sets that cache.
	if ((m_brandingScheme == null) && (m_vBrandingSchemes != null)){

	    //calculate it
	    Scheme lowScheme = null;
	    // Lowest "Scheme Priority" wins; a missing setting counts as 0. With priorities 5, 2, 2
	    // the first scheme with 2 is chosen because only a strictly lower value replaces it.
	    int iPriorityBA = Integer.MAX_VALUE;
	    
	    Scheme tempScheme = null;
	    ConfigData cd = null;
	    int i, iTemp;
	    
	    int iCount = m_vBrandingSchemes.size();

	    for (i=0; i < iCount; i++){

		tempScheme = (Scheme) m_vBrandingSchemes.elementAt(i);
		cd = tempScheme.getSettings();
		    
		iTemp = cd.getSingleIntSetting("Scheme Priority", 0);
		    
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
     * This method returns the scheme specified by the Branding Area Scheme for this object only if the path
     * to that scheme matches.  The method does not fall back to calculation based on priority 
     * so it only returns null if the specified scheme is not found(this can happen if the scheme is removed).
     * @return The scheme specified by the Branding Area Scheme for the ancestral object
     */
    private Scheme getExactDefaultScheme(){
    	Scheme baScheme = getBrandingAreaScheme();

    	
	    if(baScheme!=null){

	    	String defaultObjectScheme = null;
	    	String []  defaultObjectSchemePath = null;
	    	String[] saIADefaultObjectScheme = null;
	    	ConfigData baSettings = baScheme.getSettings();
	    	// If the Branding Area scheme has no default object scheme, there is no exact match
	    	saIADefaultObjectScheme = baSettings.getSetting("Default Scheme");
        	if(saIADefaultObjectScheme == null || saIADefaultObjectScheme.length ==0)
        	{
        		return null;
        	}
	    	// construct the scheme 
	    	if(saIADefaultObjectScheme.length == 1)
	    	{
            	defaultObjectScheme = saIADefaultObjectScheme[0];
	    	}
	    	else // the last string is the name of the defaultObjectScheme
	    	{
    	    	defaultObjectScheme = saIADefaultObjectScheme[saIADefaultObjectScheme.length -1];
        		// construct the path
        		defaultObjectSchemePath = new String[saIADefaultObjectScheme.length -1];
        		for(int i = 0; i < saIADefaultObjectScheme.length -1; i++)
        		{
                     defaultObjectSchemePath[i] = saIADefaultObjectScheme[i];
        		}

	    	}
    		
    		Scheme tempScheme = null;
    		ConfigData schemeSettings = null;
    		String[] saSchemePath = null;
    		String schemeName = null;
    		// get the scheme
    		if(m_objectSchemes == null || m_objectSchemes.size() == 0)
    		{
    			return null;
    		}
    		
    		// if both paths are null, or if both paths are the same, it is the default scheme
    		Enumeration e = m_objectSchemes.elements();
    		while (e.hasMoreElements()){
    			tempScheme = (Scheme)e.nextElement();
    		    schemeSettings = tempScheme.getSettings();
    		    if(defaultObjectScheme != null){
    				schemeName = schemeSettings.getSingleSetting("Name");
    				// Names match ignoring case, but path elements must match exactly, including
    				// case.
    				if(schemeName != null && (defaultObjectScheme.compareToIgnoreCase(schemeName)== 0))
    				{
    					saSchemePath = schemeSettings.getSetting( "Path" ); 
    					// A one-element setting only matches a scheme whose "Path" is null; a
    					// scheme with an empty Path array falls through both branches and is
    					// skipped.
    					if(defaultObjectSchemePath == null && saSchemePath == null)
    					{
    						return tempScheme;
    					}
    					else if(defaultObjectSchemePath != null && saSchemePath != null)
    					{
    					// compare the paths if both are not null
    						if(defaultObjectSchemePath.length != saSchemePath.length)
    						{
    							// this default scheme cannot apply to these objects, the paths
    							// should be the same
    							continue;
    						}
                        	boolean bPathDifferent = false;
    						for(int j = 0; j < defaultObjectSchemePath.length;j++)
         					{
            					if(!(defaultObjectSchemePath[j].equals(saSchemePath[j])))
            						{
                						bPathDifferent= true;
                						break;
            						}
         					}
             					// if the paths are different continue
         					if(bPathDifferent)
         						continue;
         					else 
         						// the same path and the same name
             						return tempScheme;
     					}// same length 
    				}
    			}
    		} //inner while
	    	 // either the path is different or the name is different, so return null
	    	 return null;
	    } // outer if
		// no branding area scheme
    	return null;	 
    }

    /**
     * Returns the default Object Scheme for this branding area object, 
     * according to priority and location of instantiation.
	 *
     * Performance info: when calculated, it is cached.
     * 
     * @return The default Object Scheme for this branding area object.  May return null.
     */
    public Scheme getDefaultScheme(){

	Scheme tempScheme;

		// Use the cached default scheme, or the one named exactly by the Branding Area Scheme

		if(m_defaultScheme != null) return m_defaultScheme;
		else{
	    	// if scheme is found by name
			tempScheme = getExactDefaultScheme();
			
			if(tempScheme != null){
				m_defaultScheme = tempScheme;	
				return m_defaultScheme;
			}
		}			
	//calculate default scheme
	if(m_objectSchemes == null || m_objectSchemes.size() == 0){

	    // m_defaultScheme is always null at this point, so this returns null.
	    return m_defaultScheme;

	}
	
	int iLowestPriority = Integer.MAX_VALUE;
	int iAbsoluteLowestPriority = Integer.MAX_VALUE;
	int iPriority=0;

    Scheme absoluteLowestPriorityScheme = null;
    String [] saPath = null;
    ConfigData schemeSettings = null;
	
	Enumeration e = m_objectSchemes.elements();
	while (e.hasMoreElements()){

	    tempScheme = (Scheme) e.nextElement();
	
	    schemeSettings = tempScheme.getSettings();

	    iPriority = schemeSettings.getSingleIntSetting("Scheme Priority", 0);
	    
	    // The overall lowest-priority scheme is tracked as a fallback for when every scheme has a
	    // path.
	    if (absoluteLowestPriorityScheme == null || iPriority < iAbsoluteLowestPriority) {
	    	absoluteLowestPriorityScheme = tempScheme;
	    	iAbsoluteLowestPriority = iPriority;
	    }

	    saPath = schemeSettings.getSetting( "Path" ); 

	    //Schemes with a path are not considered as default here
	    if ((saPath != null) && (saPath.length != 0)){
		continue;
	    }

	    if ((m_defaultScheme == null) || (iPriority < iLowestPriority)){

		m_defaultScheme = tempScheme;
		iLowestPriority = iPriority;

	    }
	
	}

	if (m_defaultScheme == null) {
		m_defaultScheme = absoluteLowestPriorityScheme;
	}
	return m_defaultScheme;

    }
    
	/**
	 * Sets the default {@link Scheme} to be used for this object.
	 * @param defaultScheme the Scheme to be used
	 */
	public void setDefaultScheme(Scheme defaultScheme){

		m_defaultScheme = defaultScheme;
		
	}
    

	/**
     * Returns a Vector of all Branding Area Schemes.  
	 * The Vector elements will be of the type 
	 * {@link com.novell.nps.configManager.Scheme Scheme}.
	 * 
     * @return A Vector of Branding Area Schemes of this object.
     */
    public Vector getBrandingAreaSchemes(){

		return m_vBrandingSchemes;

    }

    /**
     * Finds the Branding Area Scheme in the local Vector as specified. 
     * Only exact matches will be allowed as the default.
     * 
     * @param BAS Scheme identifying which Branding Areas scheme should be made default
     */
    public void setDefaultBrandingAreaScheme(Scheme BAS){

	if (BAS == null){
	    
	    m_brandingScheme=null;
	    return;

	}

    if ((m_vBrandingSchemes != null) && (m_vBrandingSchemes.size() != 0)){

	    Scheme tempScheme = null;

	    Enumeration e = m_vBrandingSchemes.elements();
	    while (e.hasMoreElements()){

		tempScheme = (Scheme)e.nextElement();

		// A match needs the same object ID (ignoring case) and scheme ID; with no match the
		// current branding choice is kept unchanged.
		if ((tempScheme.getObjectID().equalsIgnoreCase(BAS.getObjectID())) &&
		    (tempScheme.getSchemeID() == BAS.getSchemeID())){

		    m_brandingScheme = tempScheme;
		    return;
		    
		}
	    
	    }
	
	}

    }

    /**
     * Sets the Vector of Branding Area Schemes.  No checks are made to determine if
     * this is correct; correct data should be provided
     * as a Vector where the elements are of 
     * type {@link com.novell.nps.configManager.Scheme Scheme}.
     * Null is an acceptable input.
     * 
     * @param vBAS A Vector of Branding Area Schemes to use
     */
    private void setBrandingAreaSchemes(Vector vBAS){

	// The list is replaced, not merged; duplicates by unique ID in the input are added only once.
	m_vBrandingSchemes=new Vector();
	addBrandingAreaSchemes(vBAS);

    }

    /**
     * Adds the specified Branding Area Schemes to the local Vector
     * 
     * @param vBAS Scheme Vector to be added
     */
    private void addBrandingAreaSchemes(Vector vBAS){

	addBrandingAreaSchemes(vBAS,null);

    }

    /**
     * Adds the specified Branding Area Schemes to the local Vector according to the 
     * user filter.
     * 
     * @param vBAS Scheme Vector to be added
     * @param sUserFilter The user filter
     */
    private void addBrandingAreaSchemes(Vector vBAS, String sUserFilter){
		
	Scheme tempScheme = null;
	String sSchmFilter = null;
	

    if (vBAS != null){
	
	    Enumeration e = vBAS.elements();
	    
	    while (e.hasMoreElements()){
		
    		tempScheme=(Scheme)e.nextElement();
			sSchmFilter = tempScheme.getUserFilterString();
			
			if(!bIsSchemePresent(m_vBrandingSchemes,tempScheme))
			{
		    	// pass the filter string
			    addBrandingAreaScheme(tempScheme, sUserFilter);
			}
	    }
	
	}

    }

    /**
     * Adds a branding scheme to the local list of branding schemes.  Note that
     * this new branding scheme has the potential to change the way in which an
     * inherited branding scheme would have been read from the parents.
     * User Filter should be considered.
     * 
     * @param BAS The new Branding Area Scheme
     * @param sUserFilter The user filter
     */
    void addBrandingAreaScheme(Scheme BAS, String sUserFilter){

    if (BAS != null){

			String sSchmFilter = BAS.getUserFilterString();
			// User Filter not specified. It is possible that User Filters may have been specified 
			// for other schemes
            if ( ( sUserFilter == null || sUserFilter.length() == 0  ) && 	
            		(sSchmFilter== null || sSchmFilter.length() == 0) || (sUserFilter != null && sUserFilter.equalsIgnoreCase(sSchmFilter)))
			{
				// everyone can get or the specific filter matches
				// recompute the default scheme
                m_brandingScheme = null;

                //add it to the Vector of branding area schemes
                if (m_vBrandingSchemes == null){

                    m_vBrandingSchemes = new Vector();

                }

                m_vBrandingSchemes.add(BAS);
			}

    }

    }

    /**
     * Returns all Scheme overrides for this object
	 * The elements of the Vector will be of the type 
	 * {@link com.novell.nps.configManager.Scheme Scheme}.
	 * 
	 * @return A Vector of all scheme overrides
     */
    public Vector getSchemeOverrides(){

	return m_schemeOverrides;

    }

    /**
     * Sets the entire Vector of scheme overrides.  Any old configuration
     * settings will be lost.
     * 
     * @param OSOV Vector of Schemes to add; must contain Scheme objects
     */
    public void setSchemeOverrides(Vector OSOV){

	m_schemeOverrides = OSOV;

    }

    /**
     * Gets the directory configuration settings associated with this object.
	 * 
	 * @return The object's directory configuration settings
     */
    public ConfigData getDirectoryConfig(){

	return m_directoryConfig;

    }

    /**
     * Sets the specified directory configuration settings.  Any old
     * directory configuration settings will be lost.
     * 
     * @param directoryConfig Object's directory configuration settings to use
     */
    public void setDirectoryConfig(ConfigData directoryConfig){

	m_directoryConfig = directoryConfig;

    }

    /**
     * Merges the directory config with the settings already stored (if any),
     * and inserts it into this Inheritance object.
     * 
     * @param newDirectoryConfig New Directory Configuration settings to merge into this config
     */
    public void addDirectoryConfig(ConfigData newDirectoryConfig){

	if (m_directoryConfig == null){

	    m_directoryConfig = newDirectoryConfig;

	}
	else{

	    m_directoryConfig.mergeConfig(newDirectoryConfig, false, false);

	}

    }

    /**
     * Returns the Object FDN, base Object (LDAP representation) of 
     * this Inheritance object
	 * 
     * @return Object FDN base Object
     */
    public String getBaseDirectoryObject(){

	return m_szObject;

    }

    /**
     * Sets the Object FDN, base Object (LDAP representation) that represents
     * the Object whose inheritable configuration settings are represented in this
     * object
	 * 
     * @param szObject Base m_szObject associated with this Inheritance object
     */
    public void setBaseDirectoryObject(String szObject){

	m_szObject = szObject;

    }

    /**
     * Gets the entire Hashtable of Object/Role GUIDs.  If NULL is
     * returned, it should be taken to mean that there are no groups/roles
     * for this Object.
	 *
     * @return Hashtable of Group/Role GUIDs
     */
    public Hashtable getObjectGUIDs(){

	return m_htObjectGUIDs;

    }

    /**
     * Sets the entire Hashtable of Object/Role GUIDs.  Any old GUIDs
     * will be lost.
	 *
     * @param htObjectGUIDs htObjectGUIDs to be set
     */
    public void setObjectGUIDs(Hashtable htObjectGUIDs){

	m_htObjectGUIDs=htObjectGUIDs;

    }

    /**
     * Merges the Hashtable of Object GUIDs with the existing Hashtable.
     * 
     * @param htObjectGUIDs Group/Role GUIDs addition
     */
    public void addObjectGUIDs(Hashtable htObjectGUIDs){

	String sGUID = null;

	if (htObjectGUIDs != null){

    	Enumeration e = htObjectGUIDs.elements();

    	while(e.hasMoreElements()){

    	    // Only the values of the incoming table are used, each stored as both key and value,
    	    // so duplicates collapse into one entry.
    	    sGUID = (String) e.nextElement();

    	    if (m_htObjectGUIDs == null){

    		m_htObjectGUIDs = new Hashtable();

    	    }

    	    m_htObjectGUIDs.put(sGUID, sGUID);
    	    
    	}

	}
    }

    /**
 	  * Reads from the directory the ObjectConfig data for this object, storing
     * the ObjectConfig object in m_ocCache.  Calling this method forces the
     * ObjectConfig object to be read in its entirety.
     * 
     * @param pc Connection to the Portal Directory
     * @param sPCOid PCO identified for the read
     * @param bReadROAttribute Set to <b>true</b> if the configurations read are to determine users' read access to web resources.  Set to <b>false</b> for configuration editing.
     */
    public void readObjectConfig(PortalConnection pc, 
				 String sPCOid,
				 boolean bReadROAttribute){

	String sUseAttr = null;

	if (bReadROAttribute){

	    sUseAttr = "bhConfig";

	}
	else{

	    sUseAttr = "bhConfigRW";

	}

	ObjectConfig oc = new ObjectConfig(sPCOid,
					   m_szObject,
					   sUseAttr);
	
	try {
	    // A failed read is logged and the inheritance marked invalid, but the partly read
	    // ObjectConfig is still cached and its counts recorded.
	    oc.read(pc);
	    
	} 
	catch (PortalDirectoryException e) {	
	    //We don't abort here; the inheritance is only marked as invalid.
	    m_bIsValid = false;
	    if ( Debug.isLoggable(1) ) {
		Debug.log("Inheritance::oc.read", 1, e);
	    }
	}
	m_ocCache = oc;
	
	m_iRecordCount = oc.getRecordCount();

	m_iDataSize = oc.getTotalSize();

    }

    /**
     * This method populates the Inheritance object with Schemes and
     * directory inherited configuration settings, reading the ObjectConfig
     * data and the base object's GUID from the directory.
     * 
     * If the object's GUID cannot be read, schemes are not read and the
     * inheritance is marked as invalid.  To determine
     * if this has occurred, use the method <b>isValid()</b>.  
     * 
     * @param pc Connection to the Portal Directory
	 * @param sPCOid The id of the PCO considered for the read
     * @param bReadSchemes Set to <b>true</b> if Schemes are to be read
	 * @param bReadLayoutConfig NOT USED
     * @param bReadROAttribute Indicator for attribute reads (Read-Only vs. Read-Write)
	 */
    public void readAll(PortalConnection pc, 
			String sPCOid,
			boolean bReadSchemes,
			boolean bReadLayoutConfig,
			boolean bReadROAttribute){

	ObjectConfig oc = null;

	if (m_ocCache == null){

	    readObjectConfig(pc, sPCOid, bReadROAttribute);

	}

	oc = m_ocCache;
	// The cached ObjectConfig is consumed here so the next readAll reads the directory again
	// instead of reusing stale data.
	m_ocCache = null;
	
	String sObjectGUID = null;

	try{

	    // A failed GUID read disables scheme reading below, but directory config records are still
	    // parsed from oc.
	    sObjectGUID = pc.getObjectGUID(m_szObject);

	}
	catch(PortalDirectoryException e){

	    m_bIsValid = false;
	    bReadSchemes = false;
	    if ( Debug.isLoggable(1) ) {
		Debug.log("Inheritance::getObjectGUID", 1, e);
	    }

	}

	// readAll with a null GUID also clears schemes and marks the inheritance invalid, so both
	// failure routes end in the same state.
	readAll(sPCOid, sObjectGUID, oc, bReadSchemes, bReadLayoutConfig, bReadROAttribute);

    }

    /**
     * This overloaded method populates the Inheritance object with 
     * Schemes and directory inherited configuration settings from the
     * given ObjectConfig object, without additional reads against eDirectory.
     * 
     * If the base object GUID is null, schemes are not read and the
     * inheritance is marked as invalid.  To determine
     * if this has occurred, use the method <b>isValid()</b>.  
     *
     * @param sPCOid The id of the PCO for the read (may be null)
     * @param sObjectGUID Base m_szObject GUID
     * @param oc ObjectConfig object containing all of the configuration information required regarding all DirectoryObjects
     * @param bReadSchemes Set to <b>true</b> if Schemes are to be read
     * @param bReadLayoutConfig NOT USED
     * @param bReadROAttribute Indicator for attribute reads (Read-Only vs. Read-Write)
     *
     */
    public void readAll(String sPCOid, 
			String sObjectGUID, 
			ObjectConfig oc, 
			boolean bReadSchemes, 
			boolean bReadLayoutConfig,
			boolean bReadROAttribute){

		ConfigData tempGadgetConfig = null;
		Scheme tempOS = null;
		ObjectConfigRecord ocr = null;
		Enumeration e = null;
		GadgetAssignment tempGA = null;
		boolean bFound = false;
		
		//initialize self
		emptyAll();
	
		// Without a GUID no record can be matched to this object, so schemes are skipped and the
		// result is flagged invalid.
		if (sObjectGUID == null){
	    
		    m_bIsValid = false;
		    bReadSchemes = false;
		    
		}
	
		if (bReadSchemes){
	
		    //Object Schemes
		    Vector objectSchemeRecords = oc.getRecords(REC_TYPE_OS);
		    
		    if ((objectSchemeRecords != null) && (!objectSchemeRecords.isEmpty())){
	
				e = objectSchemeRecords.elements();
	
				while (e.hasMoreElements()){
		
				    tempOS = new Scheme();
		
				    ocr = (ObjectConfigRecord) e.nextElement();
	
				    tempOS.setData(ocr);
				    tempOS.setFDN(m_szObject);
	
				    tempOS.setPortalID(ocr.getPCO());
				    
				    tempOS.setObjectID(ocr.getObjectGUID());
				    
				    tempOS.setSchemeID(ocr.getSchemeID());
				    
				    tempOS.setSchemeType(ocr.getType());
		
				    // With no PCO id every object scheme belongs to this object; otherwise only
				    // records whose GUID equals this object's GUID do, and records from other
				    // objects become scheme overrides. The GUID match ignores case.
				    if (sPCOid == null){
		
						if (m_objectSchemes == null){
					
						    m_objectSchemes = new Vector();
			
						}
			
						m_objectSchemes.addElement(tempOS);
			
				    }else if (sObjectGUID != null && sObjectGUID.equalsIgnoreCase(ocr.getObjectGUID())){
		
						if (m_objectSchemes == null){
				
						    m_objectSchemes = new Vector();
				
						}
						
						m_objectSchemes.addElement(tempOS);
		
				    }
				    else{
				
						if (m_schemeOverrides == null){
					
						    m_schemeOverrides = new Vector();
						    
						}
						
						m_schemeOverrides.addElement(tempOS);
					}
			
				}
		
		    }
		    
		    //Branding Area Scheme
		    Vector brandingAreaSchemeRecord = oc.getRecords(REC_TYPE_BA);
		    if ((brandingAreaSchemeRecord != null) && (!brandingAreaSchemeRecord.isEmpty())){
	
				// Without a PCO id, branding area records are treated as ordinary object schemes;
				// with one they go into the branding list from which getBrandingAreaScheme picks
				// the lowest priority.
				if (sPCOid == null){
				
				    if (m_objectSchemes == null){
			
						m_objectSchemes = new Vector();
			
				    }
				    
				    e = brandingAreaSchemeRecord.elements();
				    
				    while (e.hasMoreElements()){
		
						tempOS = new Scheme();
		
						ocr = (ObjectConfigRecord) e.nextElement();
		
						tempOS.setData(ocr);
						tempOS.setFDN(m_szObject);
	
						tempOS.setPortalID(ocr.getPCO());
						
						tempOS.setObjectID(ocr.getObjectGUID());
						
						tempOS.setSchemeID(ocr.getSchemeID());
						
						tempOS.setSchemeType(ocr.getType());
		
						m_objectSchemes.addElement(tempOS);
		
				    }
		
				}
				else{
			
				    if (m_vBrandingSchemes == null){
	
						m_vBrandingSchemes = new Vector();
			
				    }
				
				    e = brandingAreaSchemeRecord.elements();
						
				    while (e.hasMoreElements()){
		
						tempOS = new Scheme();
		
						ocr = (ObjectConfigRecord) e.nextElement();
			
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
		    
		    //Object Scheme Overrides
		    Vector objectSchemeOverrideRecords = oc.getRecords(REC_TYPE_OSOV);
		    if ((objectSchemeOverrideRecords != null) && (!objectSchemeOverrideRecords.isEmpty())){
	
				if (m_schemeOverrides == null){
			
				    m_schemeOverrides = new Vector();
				    
				}
				
				e = objectSchemeOverrideRecords.elements();
				
				while (e.hasMoreElements()){
		
				    tempOS = new Scheme();
		
				    ocr = (ObjectConfigRecord) e.nextElement();
		
				    tempOS.setData(ocr);
				    tempOS.setFDN(m_szObject);
		
				    tempOS.setPortalID(ocr.getPCO());
					
				    tempOS.setObjectID(ocr.getObjectGUID());
					
				    tempOS.setSchemeID(ocr.getSchemeID());
					
				    tempOS.setSchemeType(ocr.getType());
		
				    m_schemeOverrides.addElement(tempOS);
		
				}
		
		    } 		    
	
		    //Gadget Configs
		    Vector gadgetConfigRecord = oc.getRecords(REC_TYPE_GC);
		    if ((gadgetConfigRecord != null) && (!gadgetConfigRecord.isEmpty())){
	
				ocr = null;
			    
				e = gadgetConfigRecord.elements();
				while (e.hasMoreElements()){
			    
					ocr = (ObjectConfigRecord) e.nextElement();
				
					tempGadgetConfig = new ConfigSettings(ocr);
					tempGadgetConfig.readSettings();
					bFound = false ;
	
					//see if this is for a gadget in a branding area scheme
					if (bReadROAttribute && (m_vBrandingSchemes != null)){
				
					    Enumeration ose = m_vBrandingSchemes.elements();
				    
					    while (ose.hasMoreElements()){
					
							tempOS = (Scheme) ose.nextElement();
						
							// The search order is branding schemes, then object schemes, then
							// overrides; the first assignment whose scheme ID and gadget ID match
							// takes the config and later lists are skipped.
							if (ocr.getSchemeID() == tempOS.getSchemeID()){
				    	
							    Vector assignments = tempOS.getGadgetAssignments();
				   	
							    // getGadgetAssignments is enumerated without a null check, so a
							    // scheme with a matching ID must have a non-null assignment list.
							    Enumeration gae = assignments.elements();
				    	
							    while(gae.hasMoreElements()){
						    
									tempGA = (GadgetAssignment) gae.nextElement();
								
									if (ocr.getGadgetID() == tempGA.getGadgetAssignmentID()){
					    
									    tempGA.setGadgetConfig(tempGadgetConfig);
									    bFound = true;
									    break;
								    
									}
							    }
						    
							    if (bFound){
						    
									break;
								
							    }
							}
						}
					}
	
					//see if this is for a gadget in an OS
					if (!bFound && bReadROAttribute && (m_objectSchemes != null)){
				
					    Enumeration ose = m_objectSchemes.elements();
				    
					    while (ose.hasMoreElements()){
					
							tempOS = (Scheme) ose.nextElement();
						
							if (ocr.getSchemeID() == tempOS.getSchemeID()){
						    
							    Vector assignments = tempOS.getGadgetAssignments();
						    
							    Enumeration gae = assignments.elements();
						    
							    while(gae.hasMoreElements()){
						    
									tempGA = (GadgetAssignment) gae.nextElement();
								
					    	    	if (ocr.getGadgetID() == tempGA.getGadgetAssignmentID()){
					    
		    						    tempGA.setGadgetConfig(tempGadgetConfig);
					    				bFound = true;
					    				break;
				    				  
						    		}
								}
	    				
							    if (bFound){
						    
									break;
								
							    }
							}
						}
					}
				
					//see if this is for a gadget in an OSOV
					if (!bFound && bReadROAttribute && (m_schemeOverrides != null)){
				
					    Enumeration osove = m_schemeOverrides.elements();
				    
					    while (osove.hasMoreElements()){
					
							tempOS = (Scheme) osove.nextElement();
						
							if (ocr.getSchemeID() == tempOS.getSchemeID()){
				    	
							    Vector assignments = tempOS.getGadgetAssignments();
				    	
							    Enumeration gae = assignments.elements();
				    	
							    while(gae.hasMoreElements()){
						    
									tempGA = (GadgetAssignment) gae.nextElement();
								
									if (ocr.getGadgetID() == tempGA.getGadgetAssignmentID()){
					    
									    tempGA.setGadgetConfig(tempGadgetConfig);
									    bFound = true;
									    break;
								    
									}
								}
						    
							    if (bFound){
							
									break;
								
							    }
							}
						}
					}
	
					//Finally, if no assignment took the config, put the ObjectConfigRecord
					//into the GadgetConfig overrides list
					if (!bFound){
				
					    m_gadgetConfigOverrides.add(ocr);
				
					}
		    	}		    
			}
		}

	    //Directory configuration
	    Vector directoryConfigRecord = oc.getRecords(REC_TYPE_DCF);
	    if ((directoryConfigRecord != null) && (!directoryConfigRecord.isEmpty())){
		
		// Only the first DCF record is used; any further ones are ignored.
		ocr = (ObjectConfigRecord) directoryConfigRecord.firstElement();
		
		m_directoryConfig = new ConfigSettings(ocr, null);
		m_directoryConfig.readSettings();
	    
	    }
	
	    //Set the last read time and last changed time
	    setLastReadTime(System.currentTimeMillis());
    }

    /**
     * This method overrides the object schemes currently in the Inheritance
     * object with the schemes provided in the vector.  If there are no current
     * object schemes, no overrides are established.
     * 
     * @param schemeOverrides Scheme overrides (Vector of Scheme objects)
     * @param bUserRW Set to <b>true</b> to indicate that the scheme overrides are user provided
     */
    public void overrideObjectSchemes(Vector schemeOverrides, boolean bUserRW){

	// Overrides only update schemes that already exist; an override whose scheme ID and object
	// GUID match nothing here is dropped.
	if ((m_objectSchemes == null) || (schemeOverrides == null) || (schemeOverrides.size() == 0)){
	    return;
	}

    // The assignment pool is built once before merging, so gadgets added by earlier overrides in
    // this loop are not visible as parents to later ones.
    Vector vAllAssigned = getGadgetAssignmentsAndServices();
    HashMap hmAllAssigned = AdminAPI.getAssignmentsHashMap(vAllAssigned);

	Enumeration e = schemeOverrides.elements();
	Scheme tempScheme = null; //new copy of the override from schemeOverrides
	while (e.hasMoreElements()){

	    tempScheme = (Scheme) e.nextElement();
	    
	    Enumeration ose = m_objectSchemes.elements();
	    Scheme existingScheme = null; //existing copy stored within this class
	    while (ose.hasMoreElements()){
		
		existingScheme = (Scheme) ose.nextElement();
		
		if ((tempScheme.getSchemeID() == existingScheme.getSchemeID()) && (tempScheme.getObjectID().equals(existingScheme.getObjectID()))){
		    
		    //We've got a match in terms of a scheme to update; merge the override's
		    //settings into it (user provided settings are marked overwriteable first)
	
		    ConfigData esSettings = existingScheme.getSettings();
		    ConfigData newSettings = tempScheme.getSettings();

		    // User-supplied settings are marked overwriteable before the merge so a later layer
		    // can still replace them.
		    if (bUserRW){
			
			newSettings.markAllSettingsOverwriteable();
		    
		    }		    

		    esSettings.mergeConfig(newSettings, false, false);

		    existingScheme.setSettings(esSettings);

		    if (tempScheme.getGadgetAssignments() != null){
			Enumeration tempse = tempScheme.getGadgetAssignments().elements();
			GadgetAssignment tempga = null; //new gadget from scheme override
			GadgetAssignment existingga = null; //existing gadget
			
			while (tempse.hasMoreElements()){
			    
			    boolean bFound = false;
			    tempga = (GadgetAssignment) tempse.nextElement();
	
	            Vector vExistingGA = existingScheme.getGadgetAssignments();

	            if (vExistingGA != null){
				Enumeration existingse = vExistingGA.elements();
		
				while (existingse.hasMoreElements()){
				    
				    existingga = (GadgetAssignment) existingse.nextElement();
				    
				    if (existingga.getGadgetAssignmentID() == tempga.getGadgetAssignmentID()){
					
					bFound = true;
					
					//Only update the location, etc. info for an existing service if the "old" or "existing" location, etc.
					//is actually supposed to be changeable AND if the new location/etc is non-null
					if (existingga.isAssignmentOverwriteable()){
					    
					    if (tempga.getLocation() != null){
						
						existingga.setLocation(tempga.getLocation());
					
					    }
					    
					    if (tempga.getColumn() != null){
						
						existingga.setColumn(tempga.getColumn());
						
					    }
					    
					    if (tempga.getPriority() != null){
						
						existingga.setPriority(tempga.getPriority());
						
					    }
	
					    existingga.setMinimized(tempga.getMinimized());
					}
					    
					break;
					
				    }
				}
	            }
	                    
			    // A gadget missing from the scheme is added for admin overrides always, and for
			    // user overrides only when the scheme setting "Users Can Add Gadgets" is "true"
			    // (compared ignoring case, default "false").
			    if (!bFound && ((bUserRW && esSettings.getSingleSetting("Users Can Add Gadgets", "false").equalsIgnoreCase("true"))
					|| !bUserRW)){
	
				//add the gadget to the appropriate scheme.
				
				//If this gadget is being added by a user, it must be backed by an
				//existing assignment: either its parent assignment or an assignment
				//of the same gadget.
				if (bUserRW){
				    GadgetAssignment assignedGA = null;
				    if (tempga.getParentAssignmentID() != null){
					// A user gadget with a parent ID is added only if that parent exists in the
					// pool; its configs are copied so edits do not reach the parent.
					assignedGA = (GadgetAssignment) hmAllAssigned.get(tempga.getParentAssignmentID());
		
					if (assignedGA != null){			    

					    tempga.setGadgetAddedByUser(true);
							
					    //copy the configs of the parent assignment
					    ConfigData cd = assignedGA.getGadgetConfig();
					    if (cd != null){
				
						tempga.setGadgetConfig(cd.copy());
	
					    }
		
					    cd = assignedGA.getCustomAssignmentConfig();
					    if (cd != null){
				
						tempga.setCustomAssignmentConfig(cd.copy());
							    
					    }

					    if (vExistingGA == null){
			    
						vExistingGA = new Vector();
					
					    }
	
					    vExistingGA.addElement(tempga);
			   
					    existingScheme.setGadgetAssignments(vExistingGA);
					}
				    }
				    else {

					//No parent assignment is known. Look at the pool of every assignment
					//and service that exists for this object and, if one exists with the same
					//gadget dn, add this gadget.
					    
					Enumeration eAll = vAllAssigned.elements();
					// Without a parent ID, the gadget is added on the first assignment or service
					// with the same gadget DN, compared ignoring case; without such a match the
					// user gadget is dropped.
					while (eAll.hasMoreElements()){
					    assignedGA = (GadgetAssignment) eAll.nextElement();
							
					    if (assignedGA.getGadgetDN() != null && assignedGA.getGadgetDN().equalsIgnoreCase(tempga.getGadgetDN())){
					    			
						tempga.setGadgetAddedByUser(true);
						if (vExistingGA == null){
				    			    
						    vExistingGA = new Vector();
						
						}

						vExistingGA.addElement(tempga);
				   		           
						existingScheme.setGadgetAssignments(vExistingGA);
						    	    
						break;
							
					    }
					}				
				    }  //else - end of case when there is no parent assignment
				}
				else{ //admin added gadget
				    if (vExistingGA == null){
				
					vExistingGA = new Vector();
					    
				    }
	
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
     * This method will override gadget settings of the matching assignments
	 * among the services.
     *
     * @param gadgetConfigOverrides Gadget config overrides. Vector of <a href=ObjectConfigRecord.html>
     * 			ObjectConfigRecord</a> objects.
     * @param bMakeOverwriteable Copy restrictions to user object.
     * @param session
     *
     */
    public void overrideGadgetConfig(Vector gadgetConfigOverrides, boolean bMakeOverwriteable, PortalSession session){

	// Although the method matches against services rather than object schemes, it still returns
	// early when there are no object schemes.
	if (m_objectSchemes == null){

	    return;

	}
	
	// gadgetConfigOverrides is dereferenced directly, so null input is not allowed here unlike
	// most setters.
	Enumeration e = gadgetConfigOverrides.elements();

	ObjectConfigRecord ocr = null;

	while(e.hasMoreElements()){

	    ocr = (ObjectConfigRecord) e.nextElement();

	    ConfigData newConfig = new ConfigSettings(ocr);
	    newConfig.readSettings();
	    
	    if (bMakeOverwriteable){
			
			newConfig.markAllSettingsOverwriteable();
    
	    }
		
	    // The candidate list is rebuilt for every record; each record updates at most the first
	    // matching assignment.
	    Vector vAllAssignments = getAllGadgetAssignments();

	    if ((vAllAssignments != null) && (vAllAssignments.size() != 0)){
			
			Enumeration eAllAssignments = vAllAssignments.elements();
			Scheme existingScheme = null; //scheme of the existing assignment
			GadgetAssignment existingga = null;
			while (eAllAssignments.hasMoreElements()){
					existingga = (GadgetAssignment) eAllAssignments.nextElement();
					existingScheme = existingga.getScheme();			
					            	
		    	// A match needs the same scheme ID, the same object GUID (case sensitive here) and
		    	// the same gadget assignment ID.
		    	if ((ocr.getSchemeID() == existingScheme.getSchemeID()) && 
					ocr.getObjectGUID().equals(existingScheme.getObjectID()) &&
					(ocr.getGadgetID() == existingga.getGadgetAssignmentID())){
	    	        
					//If we are making the new gadgetConfig overwriteable, we parse the portal macros before 
					//merging.
					if(bMakeOverwriteable)
					{		    	
						Collection co = newConfig.getSettingsCollection();
						
						if (co != null)
						{
							Setting tempSetting = null;
							Iterator iter = co.iterator();
							
							//Resolve variables in the values of this setting whose
							//definition is provided by the Portal
							while (iter.hasNext()){
                        
                        		tempSetting = (Setting) iter.next();
		      
                		  		tempSetting.parsePortalMacros(session);
		      
                        	}
						}	
					}	
					ConfigData existingConfig = existingga.getGadgetConfig();
	    	    		
		    		// getGadgetConfig must be non-null on a matched assignment or the merge fails.
		    		existingConfig.mergeConfig(newConfig, false, false);
	    	    		
		    		existingga.setGadgetConfig(existingConfig);
		    		break;
					}			     
			}
	    }
	}
    }
    
    /**
     * This method returns a Vector of all assignments within all the Object Schemes.
     * It is a method used for convenience purposes to make gadget export/import easier.
     *
     * @return Vector of Gadget Assignments. Returns null if
     * there are no object schemes.  The elements will be of type {@link com.novell.nps.configManager.GadgetAssignment GadgetAssignment}.
     */
    public Vector getGadgetAssignments(){
    
    Vector gadgetAssignments = new Vector();
	Scheme tempOS = null;

		if (m_objectSchemes == null){ // need to return null if object schemes are null
			return null;
		}
   	
		Enumeration e = m_objectSchemes.elements();
   	
		while (e.hasMoreElements()){
    		
		    tempOS = (Scheme) e.nextElement();
			// Each scheme must return a non-null assignment list; addAll rejects null.
			gadgetAssignments.addAll(tempOS.getGadgetAssignments());
    	}
    	
    return gadgetAssignments;
    
    }
    
    /**
     * This method returns a Vector of all assignments within the default BA scheme.
     *
     * @return Vector of Gadget Assignments. Returns null if there is no
     * branding area scheme.  The elements will be of type {@link com.novell.nps.configManager.GadgetAssignment GadgetAssignment}.
     */
    public Vector getBrandingGadgetAssignments(){
    	
    	Scheme brandingScheme = getBrandingAreaScheme();
   	    if(brandingScheme == null)
   	    {	
   	    	return null;
   	    }
    	return brandingScheme.getGadgetAssignments();
        }
    
    /**
     * This method returns a Vector of all services in Inheritance.
	 *
     * @return Vector of Gadget Assignments. Empty if there are no services.
     */
    public Vector getAllGadgetAssignments(){
		
	Vector vAllGadgetAssignments = new Vector();
	
	if ((m_vServices != null) && (m_vServices.size() != 0)){
	    
	    vAllGadgetAssignments.addAll(m_vServices);
	
	}
	
	return vAllGadgetAssignments;
	
    }
    
    /**
     * This method returns a Hashmap of all services in Inheritance, keyed by
     * service name.  The hashmap is computed once and cached.
     *
     * @return HashMap of Gadget Assignments. Empty if there are no services.
     */
    public HashMap getAllGadgetAssignmentsHashMap(PortalSession session){
	
		
	// Unsynchronized fast path; the check is repeated inside the lock so only one thread builds
	// the map. emptyAll clears the cache, but later addServices or setServices calls do not.
	if (m_hmAllAssignments != null){
	    
	    return m_hmAllAssignments;
	
	}
	
	//If this method is called by multiple threads of the same session, make sure that the
	//result is only computed once and all of the threads have the same result.
	synchronized(m_hmAllAssignmentsSync){
		
		if (m_hmAllAssignments != null) {
			return m_hmAllAssignments;
		}
		
		Vector vAllAssignments = getAllGadgetAssignments();
	
		// The map is filled before it is published, so a thread on the fast path above only sees
		// a complete map.
		HashMap hmAssignments = new HashMap();
	
		GadgetAssignment  tempSchemeGA = null;
	
		if ((vAllAssignments != null) && (vAllAssignments.size() != 0)){
		    
		    Enumeration eAssignments = vAllAssignments.elements();
		    while (eAssignments.hasMoreElements()){
		    	
		    	tempSchemeGA = (GadgetAssignment) eAssignments.nextElement();
		    	
		    	// Keys are service names; a later assignment with the same name replaces the
		    	// earlier one.
		    	hmAssignments.put(tempSchemeGA.getServiceName(), tempSchemeGA);
		    }
		}
		m_hmAllAssignments = hmAssignments;
	}
    
	return m_hmAllAssignments;
	
    }
    
    /**
     * This method returns a Vector of all assignments within all the Object Schemes
     * and all services in Inheritance.
	 *
     * @return Vector of Gadget Assignments. Empty if there are no object scheme
     * assignments or services.
     */
    public Vector getGadgetAssignmentsAndServices(){
		
	Vector vAllGadgetAssignments = new Vector();
	
	Vector OSGadgetAssignments = getGadgetAssignments();

	if ((OSGadgetAssignments != null) && (OSGadgetAssignments.size() != 0)){
	    
	    vAllGadgetAssignments.addAll(OSGadgetAssignments);
	
	}

	if ((m_vServices != null) && (m_vServices.size() != 0)){
	    
	    vAllGadgetAssignments.addAll(m_vServices);
	
	}
	
	return vAllGadgetAssignments;
	
    }
    
    /**
     * Empties all internal Vectors and variables, but leaves the measured and
     * mathematical information untouched.  Effectively, this is the same as initializing
     * the object (with the exception that we won't lose any timestamp, etc. data).
     */
    public void emptyAll(){

		m_objectSchemes = null;
		m_schemeOverrides = null;
		m_brandingScheme = null;
		m_vBrandingSchemes = null;
		m_vServices = null;
		m_directoryConfig = null;
		// The gadget override list is recreated rather than nulled because readAll adds to it
		// without a null check.
		m_gadgetConfigOverrides = new Vector();
		m_htObjectGUIDs = null;
		m_hmAllAssignments = null;
		m_defaultScheme = null;

    }

    /**
     * Retrieves the latest time in system millis at which any of the Schemes
     * in the Inheritance object was changed.
	 * 
     * @return Latest time when a scheme was changed
     */
    public long getLastChangedTime(){

	return m_lastChanged;

    }

    /**
     * Sets the latest time in system millis at which any of the Schemes
     * in the Inheritance object was changed.
     * 
     * @param timestamp System millis timestamp for the latest scheme change
     */
    public void setLastChangedTime(long timestamp){

	m_lastChanged = timestamp;

    }

    /**
     * Retrieves the latest time in system millis at which either the
     * inheritance or any of its component objects were last read.
     * 
     * @return Latest read time
     */
    public long getLastReadTime(){

	return m_lastRead;

    }

    /**
     * Sets the latest time in system millis at which either the
     * inheritance as a whole or any of its components were last read.
     * Additionally, the last changed time is set to be the same as the
     * given value.  
     * 
     * @param timestamp System millis timestamp for the latest inheritance change
     */
    public void setLastReadTime(long timestamp){
	
	m_lastRead = timestamp;
	m_lastChanged = timestamp;

    }

    /**
     * Retrieves the timestamp for when services were read.
     * 
     * @return The timestamp when services were read.
     */
    public long getServicesTimestamp(){

	return m_lServicesTimestamp;

    }

    /**
     * Sets the timestamp to represent when services were read.
     * 
     * @param lServicesTimestamp The timestamp when services were read.
     */
    public void setServicesTimestamp(long lServicesTimestamp){

	m_lServicesTimestamp = lServicesTimestamp;

    }

    /**
     * Returns a {@link ConfigData ConfigData} object containing all available 
     * directory configuration settings. 
	 * 
	 * @param session	The Session
     * 
     * @return A ConfigData object containing all supported directory config settings
     */
    public static ConfigData getAllAvailableDirectoryConfigSettings (PortalSession session){

		ConfigSettings cs =  new ConfigSettings();
	Setting tempSetting = null;
	Vector tempVector = null;
	SettingValue tempSV = null;

	ResourceBundle res = ConfigManager.getUserResourceBundle(session);
	
	//Read Parent Schemes
	tempSetting = new Setting();

	tempSetting.setName(READ_PARENT_SCHEMES);
	tempSetting.setDisplayName(res.getString("Read_parent_schemes_display_name"));

	//Value list, possible values
	tempVector = new Vector();
	// The only listed value is the default for reading parent schemes.
	tempSV = new SettingValue(String.valueOf(DEFAULT_READ_PARENT_SCHEMES));
	tempVector.add(tempSV);

	tempSetting.setValues(tempVector);

	//overwriteable
	tempSetting.setOverwriteable(false);

	//allow multiple values
	tempSetting.setAllowMultipleValues(false);

	tempSetting.setDescription( res.getString ("Whether_to_read"));

	tempSetting.setRangeDescription(res.getString("on_BR_off"));

	// Minimum and maximum range of 0 together with the "on/off" range description.
	tempSetting.setMaximumRange(0);
	
	tempSetting.setMinimumRange(0);
	
	//all config settings being displayed are directory settings
	tempSetting.setType(4);
   
	tempSetting.setOrder(1);

	//Add it to the ConfigData object
	cs.setSingleSettingObject(tempSetting);

	return cs;

    }

    /**
     * This method writes the directory configuration of this object,
     * or deletes the record if the configuration is empty.
     *
     * If any errors occur, a PortalDirectoryException will be thrown.
     * 
     * @param pc Connection to the Portal Directory
     * @param sObject PC object FDN
     * @param sPCOID PC object ID
     * @throws PortalDirectoryException
     */
    public void writeDirectoryConfig(PortalConnection pc, String sObject, String sPCOID) 
	throws PortalDirectoryException{

	// m_directoryConfig is cast and wrapped before the null/empty check further down, so the
	// record is built even when the config has been wiped and is only to be deleted.
	ObjectConfigRecord ocr = new ObjectConfigRecord((ConfigSettings) m_directoryConfig);

	ocr.setGadgetID(0);
	
	String sGUID = null;
	try{

	    // If the GUID call throws, the error is logged and passed on to the caller.
	    sGUID = pc.setObjectGUID(sObject);

	}
	catch(PortalDirectoryException e){

	    if ( Debug.isLoggable(1) ) {
		Debug.log("Inheritance1603", 1, e);
	    }
	    throw e;

	}
	ocr.setObjectGUID(sGUID);

	ocr.setPCO(sPCOID);
	
	ocr.setSchemeID(0);

	ocr.setType(REC_TYPE_DCF);

	ocr.convertDOMtoXML();

	ObjectConfig oc = new ObjectConfig(sPCOID, sObject, "bhConfig");

	// A null or empty directory config deletes the DCF record instead of writing an empty one;
	// trustee rights are only added on the write path.
	if (m_directoryConfig == null || m_directoryConfig.isEmpty()){ //the config was wiped out
		oc.deleteRecord(pc, ocr);
	}
	else{

	oc.writeRecord(pc, ocr);
	pc.addTrustee(sObject, sObject, "bhConfig", 2, false, false);

	pc.addTrustee(sObject, sObject, "bhObjectGUID", 2, false, false);

	}
    }

    /**
     * Copies the Inheritance object as a whole.  Note that ObjectConfig data is not
     * cloned here - if any objects in the ObjectConfig data need to be modified without damaging
     * the original, they should be cloned explicitly
     * 
     * @return A copy of the Inheritance
     */
    public Inheritance copy(){

	Inheritance newInheritance = new Inheritance();
	
	Enumeration e = null;

	//m_objectSchemes
	if (m_objectSchemes != null){

	    Scheme oldScheme = null;
	    Scheme newScheme = null;
	    
	    e = m_objectSchemes.elements();
	    Vector newSchemeList = new Vector();

	    while (e.hasMoreElements()){
		
		oldScheme = (Scheme) e.nextElement();
		
		newScheme = oldScheme.copy();
		
		newSchemeList.addElement(newScheme);
		
	    }

	    newInheritance.setObjectSchemes(newSchemeList);
	
	}

	//m_vBrandingSchemes
	if (m_vBrandingSchemes != null){
	    
	    Scheme oldScheme = null;
	    Scheme newScheme = null;
	    
	    e = m_vBrandingSchemes.elements();
	    Vector newSchemeList = new Vector();

	    while (e.hasMoreElements()){
	    
	    	oldScheme = (Scheme) e.nextElement();
			
	    	newScheme = oldScheme.copy();
			
	    	newSchemeList.addElement(newScheme);
		
	    }

	    newInheritance.setBrandingAreaSchemes(newSchemeList);
	
	}
	
	//m_vServices
	if (m_vServices != null){
	    
	    GadgetAssignment oldServices = null;
	    GadgetAssignment newServices = null;
	    
	    e = m_vServices.elements();
	    Vector newServiceList = new Vector();

	    while (e.hasMoreElements()){
	    
	    	oldServices = (GadgetAssignment) e.nextElement();
			
	    	newServices = oldServices.copy();
			
	    	newServiceList.addElement(newServices);
		
	    }

	    newInheritance.setServices(newServiceList);
	
	}

	//m_brandingScheme
	if (m_brandingScheme != null){

	    // setDefaultBrandingAreaScheme looks the copy up in the new branding list by object and
	    // scheme ID and stores that list's element, not this copy; if no branding list was copied,
	    // nothing is set.
	    newInheritance.setDefaultBrandingAreaScheme(m_brandingScheme.copy());
	    
	}
    

	//m_szObject
	if (m_szObject != null){

	    newInheritance.setBaseDirectoryObject(m_szObject);

	}

	//m_directoryConfig
	if (m_directoryConfig != null){

	    newInheritance.setDirectoryConfig(m_directoryConfig.copy());

	}

	//m_schemeOverrides
	if (m_schemeOverrides != null){
	
	    e = null;
	    Scheme oldSchemeOV = null;
	    Scheme newSchemeOV = null;
	    
	    e = m_schemeOverrides.elements();
	    Vector newSchemeOVList = new Vector();
	    
	    while (e.hasMoreElements()){
	    
	    	oldSchemeOV = (Scheme) e.nextElement();
			
	    	newSchemeOV = oldSchemeOV.copy();
			
	    	newSchemeOVList.addElement(newSchemeOV);
			
	    }
	
	    newInheritance.setSchemeOverrides(newSchemeOVList);

	}

	//m_gadgetConfigOverrides - the Vector is shared, not copied
	if (m_gadgetConfigOverrides != null){

	    // The same Vector is shared, so adding overrides to one Inheritance also changes the copy.
	    newInheritance.setGadgetConfigOverrides(m_gadgetConfigOverrides);

	}

	//m_lastChanged, m_lastRead
	newInheritance.setLastChangedTime(m_lastChanged);
	// setLastReadTime also sets the last-changed time, so this call overwrites the value copied
	// just above with m_lastRead; the copy ends with both timestamps equal to the source's
	// last-read time.
	newInheritance.setLastReadTime(m_lastRead);
	newInheritance.setServicesTimestamp(m_lServicesTimestamp);
    
	//m_htObjectGUIDs
	if (m_htObjectGUIDs != null){
	    
	    String sGUID = null;
	    
	    e = m_htObjectGUIDs.elements();
	    Hashtable newStringList = new Hashtable();
	    while (e.hasMoreElements()){
		
		sGUID = (String) e.nextElement();
		
		newStringList.put(sGUID, sGUID);
		
	    }
	    
	    newInheritance.setObjectGUIDs(newStringList);
	    
	}

	//m_defaultScheme
	newInheritance.setDefaultScheme(m_defaultScheme);

	//m_iRecordCount, m_iDataSize and m_ocCache are not copied

	return newInheritance;

    }	

    /** 
     * Clones the Inheritance object.
     * 
     * Note that ObjectConfig data is not cloned here - if any objects in the ObjectConfig 
     * data need to be modified without damaging the original, they should be cloned 
     * explicitly.
     */
    protected Object clone() throws CloneNotSupportedException{

	return this.copy();

    }

    /**
     * Retrieves the number of directory Object Config records associated with this
     * object and its reads.
     * 
     * @return Record count in the ObjectConfig object
     */
    public int getRecordCount(){

	return m_iRecordCount;

    }

    /**
     * Retrieves an estimate of the total space used in storing the directory Object
     * Config information.
     * 
     * @return A rough estimate of the amount of information stored in directory Object Config data
     */
    public int getDataSize(){

	return m_iDataSize;

    }

    /**
     * Returns <b>true</b> if no errors have occurred with the
     * read routines of the receiver object.
     *
     * @return <b>true</b> if no errors occurred while reading the inheritance data
     */
    public boolean isValid(){

	return m_bIsValid;

    }

    /**
     * Finds out if scheme is already present
     * @param vSchemes A Vector of Schemes for look up
     * @param newScheme A Scheme for look up
     * @return true if the scheme is already present
     */ 
    public boolean bIsSchemePresent(Vector vSchemes, Scheme newScheme)
    {
    	Scheme tempScheme = null;
    	
    	if ((vSchemes != null) && (vSchemes.size() != 0))
    	{
		    Enumeration e = vSchemes.elements();
		    
	    	while (e.hasMoreElements())
	    	{	    		
				tempScheme=(Scheme)e.nextElement(); 
				
				//Compare the unique IDs of the schemes
				if(tempScheme.getUniqueID().equalsIgnoreCase(newScheme.getUniqueID()))
				{		    	
		    		return true;
				}
	    	}
    	}  
    	else{	 
    		return false;
    	}	
    	return false;
    }

    /**
     * Returns a Vector of User Gadget Assignments (elements will be of 
     * type {@link com.novell.nps.configManager.GadgetAssignment GadgetAssignment})
     * 
     * @return A Vector containing the Directory Summary Objects for all of this user's services.
     */
    public Vector getServices(){

	return m_vServices;

    }

    /**
     * Sets the Directory Summary Objects for a User's services.  No checks are made to determine if
     * this is correct; correct data should be provided
     * as a Vector of Directory Summary Objects, where the elements are of 
     * type {@link com.novell.nps.configManager.GadgetAssignment GadgetAssignment}.
     * Null is an acceptable input.
     * 
     * @param vServices Vector of Directory Summary Objects for a User's services.    
     */
    public void setServices(Vector vServices){

	m_vServices=vServices;

    }
    
    /**
     * Adds Directory Summary Objects for services to the List
     * 
     * @param vServices Vector of Directory Summary Objects    
     */
    public void addServices(Vector vServices){

    	if ((vServices != null) && (vServices.size() != 0)){
    		
    	    if (m_vServices == null){
    		
    		m_vServices = new Vector();
		    
    	    }
    	    
    	    m_vServices.addAll(vServices);
		}

    }
}
