/*
 * Models a scheme: its settings, custom page settings and gadget assignments, read from and
 * written back to object config records. setData clears the object and reads the settings. It then
 * takes the Object FDN value out of them, and reads the custom_config and gadget_assignment
 * elements of the record's DOM. While it reads the assignments it also chooses a default one. The
 * write methods build a new ObjectConfigRecord from the settings, add each assignment's properties
 * and custom config as DOM nodes, convert the DOM to XML, then write or delete the record through
 * ObjectConfig. Static builders return the settings available to admin forms, with labels from the
 * session's resource bundle.
 */
package com.novell.nps.configManager;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.sessionManager.PortalSession;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The object that represents a scheme. This class is mainly used to store
 * the FDN and settings of the scheme and a list of its gadget assignments.
 *
 * All of the methods that use the name and description of the scheme, 
 * including getName(), getDescription(), equals(), and 
 * getSettings().toString(), use the UNTRANSLATED name and description values.
 */
public class Scheme implements Cloneable, Comparator, Serializable {
  /**
   * Object FDN of the scheme; filled from the OBJECT_FDN setting by setData or readSettings, and
   * used by the three-argument writeSchemeSettings as the object to write to.
   */
  protected String m_szFDN = null;
  /**
   * Copy of the Object FDN that the write methods put back into records as the OBJECT_FDN setting.
   * It is set together with m_szFDN when the settings are read, but the two can be set apart
   * through their setters.
   */
  protected String m_szSettingsFDN = null;
  /**
   * GadgetAssignment objects in the order of their gadget_assignment elements. It is null until
   * readGadgetAssignments or setGadgetAssignments runs, so readers check for null before using it.
   */
  protected Vector m_gadgetAssignments = null;
  /**
   * Scheme settings without OBJECT_FDN. The write methods cast it to ConfigSettings, so it must
   * hold that type when a write is called.
   */
  protected ConfigData m_settings = null;
  /**
   * Settings read from the record's config\custom_config element. writeSchemeSettings writes them
   * back as a custom_config child of config.
   */
  protected ConfigData m_CustomConfigSettings =  null;
  /**
   * Narrowed with an int cast wherever it is put on a record, so values outside the int range do
   * not keep their value when written.
   */
  protected long m_schemeID = 0;
  protected String m_objectID = null;
  protected String m_portalID = null;
  /**
   * Plain holder for getSchemeType and setSchemeType; copy carries it over, but emptySchemeData
   * does not reset it.
   */
  protected int m_schemeType = 0;
  /**
   * Carried over by copy and cleared by emptySchemeData.
   */
  protected boolean m_bUserAddedScheme = false;

  /**
   * Assignment chosen as the default while readGadgetAssignments runs: either the one named by the
   * Scheme Default Gadget Assignment setting or, failing that, the best ranked one by
   * isDefaultGadget.
   */
  protected GadgetAssignment defaultGadgetAssignment = null;
  /**
   * Value of the Scheme Default Gadget Assignment setting, read at the first valid assignment. It
   * stays null when the setting is absent.
   */
  protected String defaultGadgetAssignmentName = null;
  /**
   * True until the default assignment name has been read. Neither emptySchemeData nor setData
   * resets it, so a later readGadgetAssignments on the same object reuses the name read the first
   * time.
   */
  protected boolean bReadDefaultGadgetAssignmentName = true;

  /**
   * Set once an assignment matches the configured default name. After that, later assignments no
   * longer replace the default, whatever their position or priority.
   */
  protected boolean bDefaultGadgetAssignmentNameUsed = false;

  /**
   * Setting name holding the FDN of the object the scheme is applied to.
   */
  public final static String OBJECT_FDN = "Object FDN";

  /**
   * The portal title.
   */
  public final static String PORTAL_TITLE = "Portal Title";
  
  /**
   * The branding area scheme type.
   */

  public final static String BA_SCHEME_TYPE = "Scheme Type";

  /**
   * Values offered for the Scheme Type setting in the builders below; all four are offered for the
   * inherited area scheme type, and Paged only there.
   */
  public final static String SCHEME_TYPE_1_COL = "1 Column";
  public final static String SCHEME_TYPE_2_COL = "2 Column";
  public final static String SCHEME_TYPE_3_COL = "3 Column";
  public final static String SCHEME_TYPE_PAGED = "Paged";

  /**
   * The name of the xsl file to use for the branding area.
   */
  public final static String BRANDING_AREA_XSL_FILE = "Branding Area XSL File";
 
  /**
   * The name of the skin to use when rendering the blockheads.
   */
  public final static String SKIN_NAME = "Skin Name";

  /**
   * The default value of the Branding Area XSL File to be use in the
   * case that it cannot be found.
   */
  public final static String DEFAULT_BRANDING_AREA_XSL_FILE = "default/main.xsl";

  /**
   * The default value of the Skin Name to be use in the
   * case that it cannot be found.
   */
  public final static String DEFAULT_SKIN_NAME = "default";

  /**
   * This setting defines the type of inherited area scheme.
   */
  public final static String IA_SCHEME_TYPE = "Inherited Area Scheme Type";

  /**
   * This setting defines whether or not this is a default inherited area scheme
   */
  public final static String IA_DEFAULT_OBJECT_SCHEME = "Default Scheme";

  /**
   * The setting name for the IA page position
   */
  public final static String IA_POSITION = "Inherited Area Scheme Position";

  /**
   * Possible value for the IA page position, will translate to
   * "Header" in the XML.
   */
  public final static String IA_POSITION_HEADER = "Header";

  /**
   * Possible value for the IA page position, will translate to
   * "Column 1" in the XML.
   */
  public final static String IA_POSITION_COL1 = "Column 1";

  /**
   * Possible value for the IA page position, will translate to
   * "Column 2" in the XML.
   */
  public final static  String IA_POSITION_COL2 = "Column 2";

  /**
   * Possible value for the IA page position, will translate to
   * "Column 3" in the XML.
   */
  public final static String IA_POSITION_COL3 = "Column 3";

  /**
   * Possible value for the IA page position, will translate to
   * "Footer" in the XML.
   */
  public final static String IA_POSITION_FOOTER = "Footer";

  
  /**
   * The setting name for the IA priority.
   */
  public final static String IA_PRIORITY = "Inherited Area Priority";

  /**
   * The setting name for the Scheme priority.
   */
  public final static String SCHEME_PRIORITY = "Scheme Priority";
  /**
   * Setting keys used by the getters and builders below. Their strings are stored in the records,
   * so changing one stops existing records from matching.
   */
  public final static String SCHEME_NAME = "Name";
  public final static String SCHEME_DESCRIPTION = "Description";
  public final static String SERVICE_NAME = "ServiceName";
  public final static String SCHEME_PATH = "Path";
  /**
   * Same string as BA_SCHEME_TYPE, so both constants name one and the same setting.
   */
  public final static String SCHEME_TYPE = "Scheme Type";
  public final static String USERS_CAN_ADD_GADGETS = "Users Can Add Gadgets";
  /**
   * Initial value given to Users Can Add Gadgets by getAllAvailableOSConfigSettings;
   * canUserAddRemoveAssignments treats any value other than "true" as false.
   */
  public final static String USERS_CAN_ADD_GADGETS_DEFAULT = "false";
  /**
   * Holds the assignment name that readGadgetAssignments compares, ignoring case, with each valid
   * assignment's name to pick the default.
   */
  public final static String DEFAULT_GADGET_ASSIGNMENT = "Scheme Default Gadget Assignment";
  /**
   * Compared, ignoring case, with the Admin Filter String setting in isCommunity.
   */
  public final static String SCHEME_CATEGORY_COMMUNITY = "Community";
  public final static String SCHEME_USER_FILTER_STRING = "User Filter String";
  public final static String SCHEME_ADMIN_FILTER_STRING = "Admin Filter String";
  public final static String COMMUNITY_GUID = "Community GUID";
  /**
   * Read by showPageInHierarchy; any value other than "false" (ignoring case) shows the page.
   */
  public final static String SHOW_PAGE_IN_HIERARCHY = "Show Page in Heirarchy";

  /**
   * A getter function for the object fdn for this scheme.
   *
   * @return String - the FDN
   */
  public String getFDN() { return m_szFDN; }

  /**
   * Returns the FDN that is written back as the OBJECT_FDN setting. It is equal to getFDN after a
   * read unless one of them was set apart.
   */
  public String getSettingsFDN() { return m_szSettingsFDN; }

  /**
   * Sets the FDN for the object this scheme is applied to. This field
   * is used for reference purposes only.
   */
  public void setFDN(String szFDN) { m_szFDN = szFDN; }
  /**
   * Changes only the FDN written into records, not the object that the three-argument
   * writeSchemeSettings targets.
   */
  public void setSettingsFDN(String szFDN) { m_szSettingsFDN = szFDN; }

  /**
   * Returns the live settings object, not a copy, so changes made through it show up in later
   * writes.
   */
  public ConfigData getSettings() { return m_settings; }
  public void setSettings(ConfigData settings) { m_settings = settings; }

  /**
   * May be null when the record had no custom_config element with a setting child.
   */
  public ConfigData getCustomConfigSettings() { return m_CustomConfigSettings; }
  public void setCustomConfigSettings(ConfigData customConfigsettings) { m_CustomConfigSettings = customConfigsettings; }

  /**
   * Used to get the list of Vector of GadgetAssignments associated with this
   * scheme.
   *
   * @return Vector - a vector of GadgetAssignment objects
   */
  public Vector getGadgetAssignments() { return m_gadgetAssignments; }

  /**
   * Used to set a Vector of GadgetAssignments associated with this
   * scheme.  This does not insure the consistency of these settings.
   *
   * @param gadgetAssignments  The Vector to set
   */
  public void setGadgetAssignments(Vector gadgetAssignments) { m_gadgetAssignments = gadgetAssignments; }

  /**
   * Forms the part after the colon in getUniqueID, so changing it changes equals for this scheme.
   */
  public long getSchemeID() { return m_schemeID; }
  public void setSchemeID(long schemeID) { m_schemeID = schemeID; }

  /**
   * Used to get the scheme type.
   *
   * @return int - the scheme type
   */
  public int getSchemeType() { return m_schemeType; }

  public void setSchemeType(int schemeType) { m_schemeType = schemeType; }

  /**
   * Returns the portalID that this scheme is on.
   */
  public String getPortalID() { return m_portalID; }

  /**
   * Copied by copy but not cleared by emptySchemeData.
   */
  public void setPortalID(String portalID) { m_portalID = portalID; }

  /**
   * Object GUID of the scheme. Records are written under this GUID, and getUniqueID returns null
   * while it is null or empty.
   */
  public String getObjectID() { return m_objectID; } 
  public void setObjectID(String objectID) { m_objectID = objectID; }
  /**
   * Used to set the scheme data from an ObjectConfigRecord
   *
   * @param ocr the data used to set the Scheme data
   */
  public void setData(ObjectConfigRecord ocr) {
  
    // Clears the fields from any earlier load so nothing from them is left over. The
    // default-assignment fields are not cleared here.
    emptySchemeData();

    // Settings are read from the record itself. OBJECT_FDN is then taken out so that it is kept
    // only in the FDN fields and is not treated as an ordinary scheme setting.
    m_settings = new ConfigSettings(ocr);
    m_settings.readSettings();
    // When the record has no OBJECT_FDN, both FDN fields stay null after the clear above.
    String sFDN = m_settings.getSingleSetting(OBJECT_FDN);
    if (sFDN != null) {
      m_szFDN = sFDN;
      m_szSettingsFDN = sFDN;
      m_settings.removeSetting(OBJECT_FDN);
    }

    Node customConfigNode = null;
    Node GACustomConfigSettingNode = null;
    
    // The returned document is not kept; the call comes before the element lookups on this record.
    ocr.getDOM();
        
    //so read in the Custom Page Settings
    StringBuffer sb = new StringBuffer(25);
    // Builds the element path config\custom_config with a backslash separator for
    // findFirstElement.
    sb.append("config");
    sb.append("\\");
    sb.append("custom_config");
    // Only the first custom_config element is used, and only its first setting child starts the
    // read.
    customConfigNode = ocr.findFirstElement(sb.toString());
    if (customConfigNode != null) {
      GACustomConfigSettingNode = ocr.findFirstElement(customConfigNode, "setting");
      if(GACustomConfigSettingNode != null) 
        readCustomConfigSettings(GACustomConfigSettingNode, 1);
    }
    
    // Runs after m_settings is set, because readGadgetAssignments reads the default assignment
    // name from m_settings.
    readGadgetAssignments(ocr);
    
  }

  /**
   * Replaces m_settings with settings read from a given DOM node. Like setData, it moves
   * OBJECT_FDN into both FDN fields, but it reads no custom settings and no gadget assignments.
   */
  public void readSettings(Node tempNode, int iRecordType) {
    m_settings = new ConfigSettings();
    ((ConfigSettings)m_settings).readSettings(tempNode, iRecordType);

    // The FDN fields keep their old values when the node has no OBJECT_FDN setting.
    String sFDN = m_settings.getSingleSetting(OBJECT_FDN);
    if (sFDN != null) {
      m_szFDN = sFDN;
      m_szSettingsFDN = sFDN;
      m_settings.removeSetting(OBJECT_FDN);
    }

  }

  /**
   * A null node leaves m_CustomConfigSettings as it was, rather than clearing it.
   */
  public void readCustomConfigSettings(Node tempNode, int iRecordType) {
    if(tempNode != null) {
      m_CustomConfigSettings = new ConfigSettings();
      ((ConfigSettings)m_CustomConfigSettings).readSettings(tempNode, 1);
    }
  }    
    
  /**
   * Walks the gadget_assignment elements of the record, builds a GadgetAssignment for each and
   * keeps only the valid ones. Meanwhile it tracks the default assignment and attaches any custom
   * assignment settings. m_settings must already be set, or reading the default name fails at the
   * first valid assignment.
   */
  public void readGadgetAssignments(ObjectConfigRecord ocr) {

    boolean bValidAssignment = false;
    
    StringBuffer sb = new StringBuffer(25);
    sb.append("config");
    sb.append("\\");
    sb.append("gadget_assignment");
    // First gadget_assignment element; findNextElement at the end of the loop moves to the next
    // one until it returns null.
    Node GANode = ocr.findFirstElement(sb.toString());
    Node GASettingNode = null;

    Node GACustomConfigNode = null;
    Node GACustomConfigSettingNode = null;
    
    GadgetAssignment tempGA = null;
    // A new list is made on every call, so assignments from earlier calls are dropped.
    m_gadgetAssignments = new Vector();
    GadgetConfig tempGCObject = null;
    while(GANode != null) {
      GASettingNode = ocr.findFirstElement(GANode, "setting");
      tempGA = new GadgetAssignment();
      // The assignment reads its own settings from the first setting child of the element.
      tempGA.readSettings(GASettingNode);
      // The back reference lets the assignment reach its scheme; copy re-points it to the new
      // scheme.
      tempGA.setScheme(this);
      bValidAssignment = false;
      // An assignment ID of 0 is always invalid, whatever its gadget fields hold.
      if (tempGA.getGadgetAssignmentID() == 0) {
        bValidAssignment = false;
       } else if ((tempGA.getGadgetDN() != null) &&
                  (tempGA.getGadgetID() != null)) {
        // With both a gadget DN and a gadget ID, the gadget definition is looked up by DN, and its
        // class, arguments and frame or table support are copied onto the assignment.
        tempGCObject = ConfigManager.getGadget(tempGA.getGadgetDN());
        if(tempGCObject != null) {

         tempGA.setGadgetInstanceClass(tempGCObject.getGadgetInstanceClass());
         tempGA.setGadgetClass(tempGCObject.getGadgetClass());
         tempGA.setGadgetInstanceArgs(tempGCObject.getGadgetInstanceArgs());
         tempGA.setGadgetArgs(tempGCObject.getGadgetArgs());
         tempGA.setSupportsFullFrame(tempGCObject.getSupportsFullFrame());        
         tempGA.setSupportsTableData(tempGCObject.getSupportsTableData());        
         bValidAssignment = true;
        } else {
         // No definition was found for the DN: the classes become empty strings, but the
         // assignment is still kept as valid.
         tempGA.setGadgetInstanceClass("");
         tempGA.setGadgetClass("");
         bValidAssignment = true;
        } // if else gadgetDefinition is not null
       } else {
        // Without a DN or gadget ID, the assignment is kept only if it already carries a non-empty
        // instance class.
        String sInstanceClass = tempGA.getGadgetInstanceClass();
        if (sInstanceClass == null ||
            sInstanceClass.length() == 0) {
          bValidAssignment = false;
        } else {
          bValidAssignment = true;
        }
       } // if else gadgetassignmentId is not null
      if(bValidAssignment) {
        m_gadgetAssignments.addElement(tempGA);
        // The default name is read once, at the first valid assignment, and not again even when
        // the setting is null.
        if (bReadDefaultGadgetAssignmentName) {
         bReadDefaultGadgetAssignmentName = false;
         defaultGadgetAssignmentName = m_settings.getSingleSetting(DEFAULT_GADGET_ASSIGNMENT);
        }
        if(!bDefaultGadgetAssignmentNameUsed) {
          //a named default assignment wins; otherwise pick the most
          //important assignment by position, priority and name
          if(defaultGadgetAssignmentName != null && 
             defaultGadgetAssignmentName.equalsIgnoreCase(tempGA.getAssignmentName())) {
            defaultGadgetAssignment = tempGA;
            bDefaultGadgetAssignmentNameUsed = true;
          } else if(isDefaultGadget(tempGA)) {
            defaultGadgetAssignment = tempGA;
          }
        }
     }

     //so read in the Gadget Assignment Custom Settings
     GACustomConfigNode = ocr.findFirstElement(GANode, "custom_config");
      if (GACustomConfigNode != null) {
        GACustomConfigSettingNode = ocr.findFirstElement(GACustomConfigNode, "setting");
        if(GACustomConfigSettingNode != null) {
          ConfigSettings GACustomAssignmentConfig = new ConfigSettings();
          GACustomAssignmentConfig.readSettings(GACustomConfigSettingNode, 1);
          // Only the first setting child of the first custom_config element is used to start the
          // read.
          tempGA.setCustomAssignmentConfig(GACustomAssignmentConfig);
        }
     }
      GANode = ObjectConfigRecord.findNextElement(GANode);
    }
  }


/**
 * Is the specified gadetAssignment the default gadget assignment.
 */
protected boolean isDefaultGadget(GadgetAssignment gadgetAssignment) {
  // Decides whether an assignment ranks above the current default: first by position, then by
  // priority, where a lower number wins, then by assignment name. With no default yet, the first
  // candidate always wins. Example: default at Column 2, priority "5", name "Beta". A new
  // assignment at Column 1 wins on position. At Column 2 with priority "3" it wins on priority. At
  // Column 2, priority "5", named "Alpha", it wins on name.
  boolean isDefault = false;

  if (defaultGadgetAssignment == null) {
    isDefault = true;
  } else {
    // A result below 0 means the new assignment comes before the default, 0 means the same or an
    // unknown position, and above 0 means after.
    int position = comparePosition(gadgetAssignment.getLocation());

    if (position < 0) {
      //definitely a default
      isDefault = true;
    } else if (position == 0) {
      //check the priority
      int newPriority = (Integer.parseInt(gadgetAssignment.getPriority()));
      // Priorities are parsed as int, so a missing or non-numeric priority on either assignment
      // throws NumberFormatException here.
      int defPriority = (Integer.parseInt(defaultGadgetAssignment.getPriority()));

      if (newPriority < defPriority) {
        //priority of new assignment is higher
        isDefault = true;
      } else if (newPriority == defPriority) {
        //check assignment names alphabetically
        if (gadgetAssignment.getAssignmentName().compareTo(defaultGadgetAssignment.getAssignmentName()) < 0) {
          isDefault = true;
        }
      }
    }
  }

  return isDefault;
}


/**
 * Compare the given position with the position of the current default
 * gadget assignment and return -1, 0 or 1.
 */
protected int comparePosition(String gadgetPosition) {
  // Compares a position with the current default's position through getPositionNumber. A null
  // position on either side counts as equal (0), so the choice falls to priority and name. With no
  // default yet, the result is -1.
  int result = 0;

  if (gadgetPosition == null) {
    result = 0;
  } else if (defaultGadgetAssignment == null) {
    result = -1;
  } else if (defaultGadgetAssignment.getLocation() == null) {
    result = 0;
  } else {
    // Example: "Header" against "Column 3" gives 0 against 3, so the result is -1 and the header
    // assignment ranks first.
    int specifiedPosition = getPositionNumber(gadgetPosition);
    int defaultPosition = getPositionNumber(defaultGadgetAssignment.getLocation());

    if (specifiedPosition < defaultPosition) {
      result = -1;
    } else if (specifiedPosition > defaultPosition) {
      result = 1;
    } else {
      result = 0;
    }
  }

  return result;
}



/**
 * Map a gadget assignment position to its ordering number:
 * Header 0, Column 1 to 3 as 1 to 3, anything else 4.
 */
protected int getPositionNumber(String gadgetPosition) {
  // Matching ignores case. Footer and every unlisted value share rank 4, so among them the choice
  // falls to priority and name. The argument must not be null; comparePosition checks this before
  // calling.
  int result = 0;
  if (gadgetPosition.equalsIgnoreCase(IA_POSITION_HEADER)) {
    result = 0;
  } else if (gadgetPosition.equalsIgnoreCase(IA_POSITION_COL1)) {
    result = 1;
  } else if (gadgetPosition.equalsIgnoreCase(IA_POSITION_COL2)) {
    result = 2;
  } else if (gadgetPosition.equalsIgnoreCase(IA_POSITION_COL3)) {
    result = 3;
  } else {
    result = 4;
  }

  return result;
}



  /**
   * Clears the Scheme data.
   */
  public void emptySchemeData() {
    // Resets only the fields listed here. The scheme type, object and portal IDs, the cached
    // community flag and the default-assignment fields keep their values.
    m_szFDN = null;
    m_szSettingsFDN = null;
    m_gadgetAssignments = null;
    m_settings = null;
    m_CustomConfigSettings = null;
    m_schemeID = 0;
    m_bUserAddedScheme = false;
  }



  /**
   * Builds the settings an admin can edit on a page scheme, each with a name, localized labels,
   * range and display order. bNewAdmin makes the description translatable, adds Show Page in
   * Hierarchy at order 4, and hides Name at order 99 instead of showing it first. Settings with
   * order 99 and both hide flags are kept in records but not shown on the forms.
   */
  public static ConfigSettings getAllAvailableOSConfigSettings(PortalSession session, boolean bNewAdmin) {
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    // Labels come from the session user's resource bundle; a missing key makes getString throw
    // MissingResourceException.
    ResourceBundle res = ConfigManager.getUserResourceBundle(session);

    //Description
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_DESCRIPTION);
    tempSetting.setDisplayName(res.getString("Scheme_Description")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Scheme_Description_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(2);
    if (bNewAdmin) {
      tempSetting.setTranslatableValues(true);
    }
    cs.setSingleSettingObject(tempSetting);

    //Priority
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_PRIORITY);
    tempSetting.setDisplayName(res.getString("Scheme_priority_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_priority_of_this")); 
    tempSetting.setRangeDescription(res.getString("0to_2_147_483_647")); 
    // Priority is limited to 0 through Integer.MAX_VALUE, matching the parseInt done on priorities
    // in isDefaultGadget.
    tempSetting.setMaximumRange(Integer.MAX_VALUE);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(2);
    tempSetting.setOrder(3);
    cs.setSingleSettingObject(tempSetting);

    //Show Page in Hierarchy
    if (bNewAdmin) {
      tempSetting = new Setting();
      tempSetting.setName(SHOW_PAGE_IN_HIERARCHY);
      tempSetting.setDisplayName(res.getString("Show_page_in_hierarchy_display_name")); 
      tempSetting.setOverwriteable(true);
      tempSetting.setAllowMultipleValues(false);
      tempSetting.setDescription(res.getString("Show_page_in_hierarchy_description")); 
      tempSetting.setRangeDescription(res.getString("true_or_false")); 
      tempSetting.setType(3);
      tempSetting.setOrder(4);
      cs.setSingleSettingObject(tempSetting);
    }

    //ServiceName
    tempSetting = new Setting();
    tempSetting.setName(SERVICE_NAME);
    tempSetting.setDisplayName(res.getString("Service_Name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Service_Name_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(9);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);

    //Scheme Type
    tempSetting = new Setting();
    tempSetting.setName(BA_SCHEME_TYPE);
    tempSetting.setDisplayName(res.getString("Scheme_type_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Select_whether_the")); 
    // The range text lists the localized choices joined by <BR/>, so it is shown as markup.
    StringBuffer sb = new StringBuffer(50);
    sb.append(res.getString("1_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("2_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("3_Column"));
    tempSetting.setRangeDescription(sb.toString());
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(5);
    // Available values pair each stored value with its localized label, so stored records hold the
    // untranslated constants whatever the user's language.
    tempVector = new Vector();
    tempSV = new SettingValue(SCHEME_TYPE_1_COL, res.getString("1_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_2_COL, res.getString("2_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_3_COL, res.getString("3_Column")); 
    tempVector.add(tempSV);
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(10);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);

    //Users Can Add Gadgets
    tempSetting = new Setting();
    tempSetting.setName(USERS_CAN_ADD_GADGETS);
    tempSetting.setDisplayName(res.getString("Users_can_add_gadgets_display_name")); 
    tempVector = new Vector();
    // Gives the setting the initial value "false", so users cannot add gadgets unless an admin
    // changes it.
    tempSV = new SettingValue(USERS_CAN_ADD_GADGETS_DEFAULT);
    tempVector.add(tempSV);
    tempSetting.setValues(tempVector);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Specifies_whether_the"));
    tempSetting.setRangeDescription(res.getString("true_BR_false"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(3);
    tempSetting.setOrder(11);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);
    
    //Default Gadget Assignment
    tempSetting = new Setting();
    tempSetting.setName(DEFAULT_GADGET_ASSIGNMENT);
    tempSetting.setDisplayName(res.getString("Default_gadget_assignment_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("PDA_Stylesheet_ONLY")); 
    tempSetting.setRangeDescription(res.getString("Must_be_the_name_of")); 
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(12);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);

    //User Filter String
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_USER_FILTER_STRING);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Admin Filter String
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_ADMIN_FILTER_STRING);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Community GUID
    tempSetting = new Setting();
    tempSetting.setName(COMMUNITY_GUID);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Ancestors
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_PATH);
    tempSetting.setDisplayName(res.getString("Scheme_Path")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("Scheme_Path_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_page")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    if (bNewAdmin) {
      tempSetting.setOrder(99);
      tempSetting.setHideFromAdmin(true);
      tempSetting.setHideFromUser(true);
    } else {
      tempSetting.setOrder(1);
    }
    cs.setSingleSettingObject(tempSetting);

    //Categories
    tempSetting = new Setting();
    tempSetting.setName("Categories");
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);
    // Adds the hide-import-tag setting from ConfigManager last, after the scheme's own settings.
    cs.setSingleSettingObject(ConfigManager.getHideImportTagAvailableSetting(session));
    return cs;
  }


  /**
   * Settings shown when a page overlay is created: a required, translatable name and a
   * translatable description.
   */
  public static ConfigSettings getCreatePageOverlayConfigSettings(PortalSession session) {
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    ResourceBundle res = ConfigManager.getUserResourceBundle(session);

    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_page")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(1);
    tempSetting.setRequired(true);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    //Description
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_DESCRIPTION);
    tempSetting.setDisplayName(res.getString("Scheme_Description")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Scheme_Description_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(2);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    return cs;
  }

  /**
   * Gives the same two settings as getCreatePageOverlayConfigSettings, with new objects built on
   * each call.
   */
  public static ConfigSettings getAllAvailablePageOverlayConfigSettings(PortalSession session) {
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    ResourceBundle res = ConfigManager.getUserResourceBundle(session);

    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_page")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(1);
    tempSetting.setRequired(true);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    //Description
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_DESCRIPTION);
    tempSetting.setDisplayName(res.getString("Scheme_Description")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Scheme_Description_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(2);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    return cs;
  }


  /**
   * Settings for creating a page scheme: required name and description, both translatable, Show
   * Page in Hierarchy starting at "true", and the hidden Path setting.
   */
  public static ConfigSettings getCreateOSConfigSettings(PortalSession session) {
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    ResourceBundle res = ConfigManager.getUserResourceBundle(session);

    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_page")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setRequired(true);
    tempSetting.setOrder(1);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    //Description
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_DESCRIPTION);
    tempSetting.setDisplayName(res.getString("Scheme_Description")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Scheme_Description_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(2);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    //Show Page in Hierarchy, defaults to true
    tempSetting = new Setting();
    tempSetting.setName(SHOW_PAGE_IN_HIERARCHY);
    // New pages start visible in the hierarchy unless the user changes this value.
    tempSV = new SettingValue("true");
    tempVector = new Vector();
    tempVector.add(tempSV);
    tempSetting.setValues(tempVector);
    tempSetting.setDisplayName(res.getString("Show_page_in_hierarchy_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Show_page_in_hierarchy_description")); 
    tempSetting.setRangeDescription(res.getString("true_or_false")); 
    tempSetting.setType(3);
    tempSetting.setOrder(4);
    cs.setSingleSettingObject(tempSetting);

    //Ancestors
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_PATH);
    tempSetting.setDisplayName(res.getString("Scheme_Path")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setDescription(res.getString("Scheme_Path_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

   return cs;
  }


  /**
   * Only the required, translatable name is offered, so a rename cannot change other settings
   * through this form.
   */
  public static ConfigSettings getRenamePageSettings(PortalSession session) {
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    ResourceBundle res = ConfigManager.getUserResourceBundle(session);

    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_page")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setRequired(true);
    tempSetting.setOrder(1);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    return cs;
  }

  /**
   * Defaults to the old admin tool form, in which name, description and title are not translatable
   * and Default Scheme takes a single value.
   */
  public static ConfigSettings getAllAvailableBAConfigSettings(PortalSession session) {
    return getAllAvailableBAConfigSettings(session, true);
  }

  /**
   * Builds the settings for a branding area scheme, including the inherited area type, position
   * and priority. When bOldAdminTool is false, name, description and portal title become
   * translatable, and Default Scheme allows many values with type 6 instead of a single type 0
   * value.
   */
  public static ConfigSettings getAllAvailableBAConfigSettings(PortalSession session, boolean bOldAdminTool) {
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    ResourceBundle res = ConfigManager.getUserResourceBundle(session);
    
    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_theme")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(1);
    if (!bOldAdminTool) {
      tempSetting.setTranslatableValues(true);
    }
    cs.setSingleSettingObject(tempSetting);

    //Description
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_DESCRIPTION);
    tempSetting.setDisplayName(res.getString("Scheme_Description")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Scheme_Description_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(2);
    if (!bOldAdminTool) {
      tempSetting.setTranslatableValues(true);
    }
    cs.setSingleSettingObject(tempSetting);

    
    //Portal Title
    tempSetting = new Setting();
    tempSetting.setName(PORTAL_TITLE);
    tempSetting.setDisplayName(res.getString("Portal_title_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("This_is_the_title_of")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(3);
    if (!bOldAdminTool) {
      tempSetting.setTranslatableValues(true);
    }
    cs.setSingleSettingObject(tempSetting);

    //Skin Name
    tempSetting = new Setting();
    tempSetting.setName(SKIN_NAME);
    tempSetting.setDisplayName(res.getString("Skin_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("This_is_the_main_skin")); 
    // Skin Name has an empty range text; its values are not given here as a list.
    tempSetting.setRangeDescription("");
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(6);
    tempSetting.setOrder(5);
    cs.setSingleSettingObject(tempSetting);

    //Priority
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_PRIORITY);
    tempSetting.setDisplayName(res.getString("Scheme_priority_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Branding_Scheme_priority")); 
    tempSetting.setRangeDescription(res.getString("0to_2_147_483_647")); 
    tempSetting.setMaximumRange(Integer.MAX_VALUE);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(2);
    tempSetting.setOrder(6);
    cs.setSingleSettingObject(tempSetting);

    //Default Scheme
    tempSetting = new Setting();
    tempSetting.setName(IA_DEFAULT_OBJECT_SCHEME);
    tempSetting.setDisplayName(res.getString("Default_object_scheme_display_name")); 
    tempSetting.setOverwriteable(true);
    if (!bOldAdminTool) {
      tempSetting.setAllowMultipleValues(true);
    } else {
      tempSetting.setAllowMultipleValues(false);
    }
    tempSetting.setDescription(res.getString("Specify_which_Object")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    if (!bOldAdminTool) {
      tempSetting.setType(6);
    } else {
      tempSetting.setType(0);
    }
    tempSetting.setOrder(7);
    tempSetting.setAdvanced(false);
    cs.setSingleSettingObject(tempSetting);

    //Scheme Type
    tempSetting = new Setting();
    tempSetting.setDisplayName(res.getString("BA_scheme_type_display_name")); 
    tempSetting.setName(BA_SCHEME_TYPE);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Select_whether_the1")); 
    StringBuffer sb = new StringBuffer(50);
    sb.append(res.getString("1_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("2_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("3_Column"));
    tempSetting.setRangeDescription(sb.toString());
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(5);
    tempVector = new Vector();
    tempSV = new SettingValue(SCHEME_TYPE_1_COL, res.getString("1_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_2_COL, res.getString("2_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_3_COL, res.getString("3_Column")); 
    tempVector.add(tempSV);
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(10);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);


    //IA Scheme Type
    tempSetting = new Setting();
    tempSetting.setName(IA_SCHEME_TYPE);
    tempSetting.setDisplayName(res.getString("IA_scheme_type_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Select_whether_the2")); 
    // Unlike the branding area scheme type above, the inherited area type also offers Paged.
    sb = new StringBuffer(50);
    sb.append(res.getString("1_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("2_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("3_Column"));
    sb.append("<BR/>");
    sb.append(res.getString("Paged"));
    tempSetting.setRangeDescription(sb.toString());
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(5);
    tempVector = new Vector();
    tempSV = new SettingValue(SCHEME_TYPE_1_COL, res.getString("1_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_2_COL, res.getString("2_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_3_COL, res.getString("3_Column")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(SCHEME_TYPE_PAGED, res.getString("Paged"));
    tempVector.add(tempSV);
    
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(11);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);

    //IA Position
    tempSetting = new Setting();
    tempSetting.setName(IA_POSITION);
    tempSetting.setDisplayName(res.getString("IA_position_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Specify_the_position")); 
    sb = new StringBuffer(50);
    sb.append(res.getString("Header"));
    sb.append("<BR/>");
    sb.append(res.getString("Column_1"));
    sb.append("<BR/>");
    sb.append(res.getString("Column_2"));
    sb.append("<BR/>");
    sb.append(res.getString("Column_3"));
    sb.append("<BR/>");
    sb.append(res.getString("Footer"));
    tempSetting.setRangeDescription(sb.toString());
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(5);
    // Offers the five positions that getPositionNumber ranks: Header 0, Column 1 to 3 as 1 to 3,
    // and Footer 4.
    tempVector = new Vector();
    tempSV = new SettingValue(IA_POSITION_HEADER, res.getString("Header")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(IA_POSITION_COL1, res.getString("Column_1")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(IA_POSITION_COL2, res.getString("Column_2")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(IA_POSITION_COL3, res.getString("Column_3")); 
    tempVector.add(tempSV);
    tempSV = new SettingValue(IA_POSITION_FOOTER, res.getString("Footer")); 
    tempVector.add(tempSV);
    tempSetting.setAvailableValues(tempVector);
    tempSetting.setOrder(12);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);

    //IA Priority
    tempSetting = new Setting();
    tempSetting.setName(IA_PRIORITY);
    tempSetting.setDisplayName(res.getString("IA_priority_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_priority_of_the")); 
    tempSetting.setRangeDescription(res.getString("Anumber_from_0_to_2")); 
    tempSetting.setMaximumRange(Integer.MAX_VALUE);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(2);
    tempSetting.setOrder(13);
    tempSetting.setAdvanced(true);
    cs.setSingleSettingObject(tempSetting);

    //User Filter String
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_USER_FILTER_STRING);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Admin Filter String
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_ADMIN_FILTER_STRING);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Community GUID
    tempSetting = new Setting();
    tempSetting.setName(COMMUNITY_GUID);
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);

    //Categories
    tempSetting = new Setting();
    tempSetting.setName("Categories");
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(true);
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(99);
    tempSetting.setHideFromAdmin(true);
    tempSetting.setHideFromUser(true);
    cs.setSingleSettingObject(tempSetting);
    // Adds the hide-import-tag setting from ConfigManager last, as in
    // getAllAvailableOSConfigSettings.
    cs.setSingleSettingObject(ConfigManager.getHideImportTagAvailableSetting(session));
    return cs;
  }


  /**
   * Returns the settings offered when creating a branding area scheme:
   * its name and description.
   */
  public static ConfigSettings getCreateBAConfigSettings(PortalSession session) {
    // Matches the branding area Name and Description of getAllAvailableBAConfigSettings with
    // translation turned on.
    ConfigSettings cs = new ConfigSettings();
    Setting tempSetting = null;
    Vector tempVector = null;
    SettingValue tempSV = null;

    ResourceBundle res = ConfigManager.getUserResourceBundle(session);

    //Name
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_NAME);
    tempSetting.setDisplayName(res.getString("Scheme_name_display_name")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("The_name_of_the_theme")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(1);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    //Description
    tempSetting = new Setting();
    tempSetting.setName(SCHEME_DESCRIPTION);
    tempSetting.setDisplayName(res.getString("Scheme_Description")); 
    tempSetting.setOverwriteable(true);
    tempSetting.setAllowMultipleValues(false);
    tempSetting.setDescription(res.getString("Scheme_Description_Description")); 
    tempSetting.setRangeDescription(res.getString("Unlimited"));
    tempSetting.setMaximumRange(0);
    tempSetting.setMinimumRange(0);
    tempSetting.setType(0);
    tempSetting.setOrder(2);
    tempSetting.setTranslatableValues(true);
    cs.setSingleSettingObject(tempSetting);

    return cs;
  }

  /**
   * Writes this scheme's gadget assignments as a type 5 record on another object, identified by
   * sOtherObjectGUID. The record carries only the Name and the FDN written back as OBJECT_FDN,
   * plus each assignment's properties and custom config. When there are no assignments, the record
   * is deleted instead of written. The bhConfig attribute of sObject is used.
   */
  public void writeGadgetAssignmentsToAnotherScheme(PortalConnection pc, String sPCOID, String sObject, String sOtherObjectGUID) throws PortalDirectoryException {

    ConfigSettings allcs = (ConfigSettings)m_settings;
    // New settings built on the same record that keep only Name and OBJECT_FDN; other scheme
    // settings are not copied across.
    ConfigSettings cs = new ConfigSettings(allcs.getOCR()); 
    cs.setSetting("Name", allcs.getSetting("Name"));
    cs.setSetting(OBJECT_FDN, m_szSettingsFDN);

    ObjectConfigRecord ocr = new ObjectConfigRecord(cs);
    ocr.setGadgetID(0);
    ocr.setObjectGUID(sOtherObjectGUID);
    ocr.setPCO(sPCOID);
    ocr.setSchemeID((int)m_schemeID);
    ocr.setType(5);

    // This document is the one that the assignment settings nodes and custom_config elements below
    // are added to.
    Document dom = ocr.getDOM();
    boolean bEmpty = true;
    if(m_gadgetAssignments != null &&
       !m_gadgetAssignments.isEmpty()) {
      bEmpty = false;
      Enumeration e = m_gadgetAssignments.elements();
      ConfigSettings csAssign = null;

      ConfigSettings csCustomAssignConfig = null; 

      Node node = null;
      while(e.hasMoreElements()) {
        GadgetAssignment tempGA = (GadgetAssignment)e.nextElement();
        // Each assignment supplies its own settings for this record, and addSettingsToDOM returns
        // the node they were placed under.
        csAssign = (ConfigSettings)tempGA.getAssignmentProperties(ocr);
        node = csAssign.addSettingsToDOM();

        if(node != null) {

          //so write out the GA Custom Config if there is one
          csCustomAssignConfig = (ConfigSettings)tempGA.getCustomAssignmentConfig();
         if(csCustomAssignConfig != null &&
              !csCustomAssignConfig.isEmpty()) {
          // A custom_config element goes under the assignment's node only when its custom settings
          // exist and are not empty, matching what readGadgetAssignments reads back.
          Element eCustomAssignConfigNode = dom.createElement("custom_config"); 
          node.appendChild(eCustomAssignConfigNode);
          csCustomAssignConfig.addSettingsToDOMAtNode(dom,eCustomAssignConfigNode);
         }
        }
      }
    }

    // The DOM must be converted to XML after all nodes are added and before the record is written
    // or deleted.
    ocr.convertDOMtoXML();
    ObjectConfig oc = new ObjectConfig(sPCOID, sObject, "bhConfig");
    if (bEmpty) {
      oc.deleteRecord(pc, ocr);
    } else {
      oc.writeRecord(pc, ocr);
    }
  }

  /**
   * Writes the part of the scheme a user may change to the bhConfigRW attribute of sObject, under
   * ConfigManager's PCO ID. That part is the scheme type if it is overwriteable, the default
   * object scheme for type 2, the FDN, and only the overwriteable gadget assignments. No custom
   * settings are written. A record larger than 64512 after XML conversion throws
   * PortalDirectoryException instead of being written.
   */
  public void writeUserRWSchemeSettings(PortalConnection pc, String sObject, int iType) throws PortalDirectoryException {

    //if the value of scheme_type isn't overwriteable then don't write it
    //this is needed to honor this setting for community pages
    ConfigSettings allcs = (ConfigSettings)m_settings;
    ConfigSettings cs = new ConfigSettings(allcs.getOCR()); 
    if(allcs.isSettingOverwriteable(BA_SCHEME_TYPE)) {
      cs.setSetting(BA_SCHEME_TYPE, allcs.getSetting(BA_SCHEME_TYPE));
    }

    // The Default Scheme setting is written only for iType 2; any other type leaves it out.
    if(iType == 2) {
     cs.setSetting(IA_DEFAULT_OBJECT_SCHEME, allcs.getSetting(IA_DEFAULT_OBJECT_SCHEME));
    }

    cs.setSetting(OBJECT_FDN, m_szSettingsFDN);

    ObjectConfigRecord ocr = new ObjectConfigRecord(cs);
    ocr.setGadgetID(0);
    ocr.setObjectGUID(m_objectID);
    ocr.setPCO(ConfigManager.getPCOID());
    ocr.setSchemeID((int)m_schemeID);
    ocr.setType(iType);

    // The returned document is not kept; the call comes before the assignment settings are added
    // to this record's DOM.
    ocr.getDOM();

    if(m_gadgetAssignments != null &&
       !m_gadgetAssignments.isEmpty()) {
      Enumeration e = m_gadgetAssignments.elements();
      ConfigSettings csAssign = null;

      //only the overwriteable gadget assignments are written
      while(e.hasMoreElements()) {
        GadgetAssignment tempGA = (GadgetAssignment)e.nextElement();

        if (tempGA.isAssignmentOverwriteable()) {
          csAssign = (ConfigSettings)tempGA.getAssignmentProperties(ocr);
          csAssign.addSettingsToDOM();
        }

      }
    }



    // Conversion must come before getSize, since the size check below works on the converted
    // record.
    ocr.convertDOMtoXML();

    // Checked before any write, so an oversized page leaves the stored record as it was, and the
    // message comes from the portal resource bundle.
    if (ocr.getSize() > 64512) {
      ResourceBundle res = ConfigManager.getResourceBundle();
      throw new PortalDirectoryException(res.getString("Too_much_content_on_page"));
    }
    ObjectConfig oc = new ObjectConfig(ConfigManager.getPCOID(), sObject, "bhConfigRW");
    oc.writeRecord(pc, ocr);
  }


/**
 * Writes to the bhConfig attribute of the object named by m_szFDN.
 */
public void writeSchemeSettings(PortalConnection pc, String sPCOID, int iType) throws PortalDirectoryException {
  writeSchemeSettings(pc, m_szFDN, sPCOID, iType, "bhConfig");
}




  /**
   * Writes the whole scheme as a record of type iType to sAttribute on sObject. The record holds a
   * copy of the settings, the custom page settings, each assignment's properties and their custom
   * configs. Example: for bhConfigRW with type 2, page custom settings are written but assignment
   * custom configs are not; for bhConfigRW with type 5, neither is written. A record larger than
   * 64512 after conversion throws before the write.
   */
  public void writeSchemeSettings(PortalConnection pc, String sObject, String sPCOGuid, int iType, String sAttribute) throws PortalDirectoryException {

    // Works on a copy so that adding OBJECT_FDN for type 5 records leaves m_settings without it.
    ConfigSettings cs = (ConfigSettings)m_settings.copy();

    // Only type 5 records carry the FDN inside their settings.
    if(iType == 5) {
      cs.setSetting(OBJECT_FDN, m_szSettingsFDN);
    }

   ObjectConfigRecord ocr = new ObjectConfigRecord(cs);
    ocr.setGadgetID(0);
    ocr.setObjectGUID(m_objectID);
    ocr.setPCO(sPCOGuid);
    ocr.setSchemeID((int)m_schemeID);
    ocr.setType(iType);

    Document dom = ocr.getDOM();

 //PAGE CUSTOM SETTINGS
 //page custom settings are not written to bhConfigRW for type 5 records
  if((!"bhConfigRW".equalsIgnoreCase(sAttribute)) ||
      ("bhConfigRW".equalsIgnoreCase(sAttribute) && iType != 5)) {

	  //so write the Page Custom Settings if there are any
	  if(m_CustomConfigSettings != null &&
	     !m_CustomConfigSettings.isEmpty()) {
          // The custom page settings go in a custom_config element appended to the first config
          // element, where setData looks for them.
          Node configNode =  ocr.findFirstElement("config");
          Element eCustomPageConfigNode = dom.createElement("custom_config");
          configNode.appendChild(eCustomPageConfigNode);
         ((ConfigSettings)m_CustomConfigSettings).addSettingsToDOMAtNode(dom, eCustomPageConfigNode);
	  }

  }
 //so write the GADGET ASSIGNMENT CUSTOM SETTINGS if there are any
    if(m_gadgetAssignments != null &&
       !m_gadgetAssignments.isEmpty()) {
      Enumeration e = m_gadgetAssignments.elements();
      ConfigSettings csAssign = null;
      ConfigSettings csCustomAssignConfig = null; 
      Node node = null;
      while(e.hasMoreElements()) {
        GadgetAssignment tempGA = (GadgetAssignment)e.nextElement();

        csAssign = (ConfigSettings)tempGA.getAssignmentProperties(ocr);
        node = csAssign.addSettingsToDOM();

        // Assignment custom configs are left out of every bhConfigRW record, whatever the type.
        if(node != null && !"bhConfigRW".equalsIgnoreCase(sAttribute)) {

          //so write out the GA Custom Config if there is one
          csCustomAssignConfig = (ConfigSettings)tempGA.getCustomAssignmentConfig();
         if(csCustomAssignConfig != null &&
              !csCustomAssignConfig.isEmpty()) {
          Element  eCustomAssignmentConfigNode = dom.createElement("custom_config"); 
          node.appendChild(eCustomAssignmentConfigNode);

          csCustomAssignConfig.addSettingsToDOMAtNode(dom,eCustomAssignmentConfigNode);
         }
        }
      }
    }

    ocr.convertDOMtoXML();

    // Same size limit as writeUserRWSchemeSettings; nothing is written when it is exceeded.
    if (ocr.getSize() > 64512) {
      ResourceBundle res = ConfigManager.getResourceBundle();
      throw new PortalDirectoryException(res.getString("Too_much_content_on_page"));
    }

    ObjectConfig oc = new ObjectConfig(sPCOGuid, sObject, sAttribute);
    oc.writeRecord(pc, ocr);
  }


  /**
   * Deletes this scheme's record of type iType, then deletes the config settings and commander
   * config of each assignment that has gadget config, all with the same object and attribute. An
   * exception from any delete stops the steps that follow it.
   */
  public void deleteScheme(PortalConnection pc, String sPCOGuid,  String sObject, int iType, String sAttribute) throws PortalDirectoryException {
      // A record with no settings is enough to name what to delete: the object GUID, the PCO, the
      // scheme ID and the type.
      ObjectConfigRecord ocr = new ObjectConfigRecord();
      ocr.setGadgetID(0);
      ocr.setObjectGUID(m_objectID);
      ocr.setPCO(sPCOGuid);
      ocr.setSchemeID((int)m_schemeID);
      ocr.setType(iType);
      ObjectConfig oc = new ObjectConfig(sPCOGuid, sObject, sAttribute);
      oc.deleteRecord(pc, ocr);
      Vector vDeadGAs = getGadgetAssignments();
      if(vDeadGAs != null  &&
         !vDeadGAs.isEmpty()) {
        GadgetAssignment tempGA = null;
        Enumeration e = vDeadGAs.elements();
        while(e.hasMoreElements()) {

          tempGA = (GadgetAssignment)e.nextElement();
          // Assignments without gadget config have nothing stored apart from the scheme record, so
          // they are skipped.
          if(tempGA.hasGadgetConfig()) {
            tempGA.deleteConfigSettings(pc, sObject, sPCOGuid, sAttribute);
            tempGA.deleteCommanderConfig(pc, sObject, sPCOGuid, sAttribute);
          }
        } //while
      }
  }

/**
 * Deletes the type 8 record for this object and scheme ID from sAttribute on sObject.
 */
public void deleteCommanderConfig(PortalConnection pc, String sObject, String sPCOGuid,  String sAttribute) throws PortalDirectoryException {
      ObjectConfigRecord ocr = new ObjectConfigRecord();
      ocr.setGadgetID(0);
      ocr.setObjectGUID(m_objectID);
      ocr.setPCO(sPCOGuid);
      ocr.setSchemeID((int)m_schemeID);
      ocr.setType(8);
      ObjectConfig oc = new ObjectConfig(sPCOGuid, sObject, sAttribute);
      oc.deleteRecord(pc, ocr);
}

  /**
   * Creates a copy of this scheme, including copies of its settings and
   * gadget assignments.
   */
  public Scheme copy() {

    // Only the fields set below reach the copy. The default assignment, its lookup flags and the
    // cached community flag start at their initial values there.
    Scheme newScheme = new Scheme();

    if(m_szFDN != null)
      newScheme.setFDN(m_szFDN);

    if(m_szSettingsFDN != null) {
      newScheme.setSettingsFDN(m_szSettingsFDN);
    }
   
    if(m_objectID != null)
      newScheme.setObjectID(m_objectID);
    newScheme.setSchemeID(m_schemeID);
    newScheme.setSchemeType(m_schemeType);
    newScheme.setPortalID(m_portalID);

    // Settings and custom settings are copied through their copy methods, so the new scheme does
    // not share these objects with this one.
    if(m_settings != null)
      newScheme.setSettings(m_settings.copy());
    if(m_CustomConfigSettings != null)
      newScheme.setCustomConfigSettings(m_CustomConfigSettings.copy());

    if(m_gadgetAssignments != null) {
      GadgetAssignment oldGA = null;
      GadgetAssignment newGA = null;
      Enumeration e = m_gadgetAssignments.elements();
      Vector newGAList = new Vector();
      while(e.hasMoreElements()) {
        oldGA = (GadgetAssignment)e.nextElement();
        // Each assignment is copied and pointed at the new scheme, so changes through the copy's
        // assignments do not reach this scheme's list.
        newGA = oldGA.copy();
        newGA.setScheme(newScheme);
        newGAList.addElement(newGA);
      }
      newScheme.setGadgetAssignments(newGAList);
    }
    newScheme.setUserAddedScheme(m_bUserAddedScheme);

    return newScheme;
  }
  
  protected Object clone() throws CloneNotSupportedException {
    // Returns copy(), so clone never throws CloneNotSupportedException despite the declaration.
    return copy();
  }


  /**
   * Null until readGadgetAssignments has kept at least one valid assignment.
   */
  public GadgetAssignment getDefaultGadgetAssignment() {
    return defaultGadgetAssignment;
  }

  /**
   * This function returns the name of the scheme object.  This is a convinience
   * function and as such it looks up the definition of the value of this object
   * if this information is a reference.
   * @return the string representing the value of the name if none was found null is returned
   */
  public String getName() {
    String sName = null;
    if(m_settings != null) {
      // Reads the stored, untranslated Name; null when there are no settings or the setting is
      // absent.
      sName = m_settings.getSingleSetting("Name");
    }
    return sName;
  }

  /**
   * This function returns the name of the scheme object.  This is a convinience
   * function and as such it looks up the definition of the value of this object
   * if this information is a reference and if is is not null gets the locale
   * value for display.
   * @param session the session to use to obtain the value
   *
   * @return the string representing the value of the name if none was found null is returned
   */
  public String getName(PortalSession session) {
    String sName = null;
    if(m_settings != null) {
      // Uses the session to get the value for display, whereas getName() returns the stored value.
      sName = m_settings.getSingleSettingDisplayValue("Name",session);
    }
    return sName;
  }

  /**
   * This function returns the description of the scheme object.  This is a convinience
   * function and as such it looks up the definition of the value of this object
   * if this information is a reference.
   * @return the string representing the value of the description if none was found null is returned
   */
  public String getDescription() {
    String sDescription = null;
    if(m_settings != null) {
      sDescription = m_settings.getSingleSetting("Description");
    }
    return sDescription;
  }

  /**
   * This function returns the description of the scheme object.  This is a convinience
   * function and as such it looks up the definition of the value of this object
   * if this information is a reference and if is is not null gets the locale
   * value for display.
   * @param session the session to use to obtain the value
   *
   * @return the string representing the value of the description if none was found null is returned
   */
  public String getDescription(PortalSession session) {
    String sDescription = null;
    if(m_settings != null) {
      sDescription = m_settings.getSingleSettingDisplayValue("Description",session);
    }
    return sDescription;
  }

  /**
   * Returns the ServiceName setting. When it is null or empty, it falls back to getUniqueID, which
   * itself is null without an object ID. With no settings at all, the result is null rather than
   * the unique ID.
   */
  public String getServiceName() {
    String sName = null;
    if(m_settings != null) {
      sName = m_settings.getSingleSetting(Scheme.SERVICE_NAME);
      if((sName == null) || (sName.length()==0)) {
        return this.getUniqueID();
      }
    }
    return sName;
  }

  /** 
   * get the priority for the branding area
   */
  public String getPriority() {
    String sPriority = null;
    if(m_settings != null) {
      // Missing priority defaults to "0"; null is returned only when there are no settings.
      sPriority = m_settings.getSingleSetting(Scheme.SCHEME_PRIORITY,"0");
    }
    return sPriority;
  }

  /**
   * Determine if the page should appear in the page hierarchy listing.
   */
  public boolean showPageInHierarchy() {
    // Pages are shown by default: only a stored value equal to "false" (ignoring case) hides them.
    String sShowPage = "true";
    if(m_settings != null) {
      sShowPage = m_settings.getSingleSetting(Scheme.SHOW_PAGE_IN_HIERARCHY, "true");
    }
    if (sShowPage.equalsIgnoreCase("false")) {
      return false;
    }
    return true;
  }

  /**
   * Get the unique identifier for this object constructed in the form objectID:schemeID.
   * Returns null if there is no object ID.
   */
  public String getUniqueID() {
     // Example: object ID "abc" and scheme ID 42 give "abc:42". A null or empty object ID gives
     // null, which makes equals fall back to identity.
     if (this.getObjectID() == null || this.getObjectID().length() == 0) {
       return null;
     }
     String sID = null;
     StringBuffer sb = new StringBuffer(60);
     sb.append(this.getObjectID());
     sb.append(":");
     sb.append(this.getSchemeID());

     sID = sb.toString();
  
    return sID;
  }

  /**
   * Cached answer for isCommunity; null means not computed yet. It is not cleared when the
   * settings or the admin filter string change.
   */
  private Boolean m_boolIsComm = null;

  /**
   * Determines if this is a community page; the result is cached after the first call.
   */
  public boolean isCommunity() {
     // Compares the Admin Filter String, ignoring case, with "Community". The first answer is
     // cached, so later calls return it even if the setting has changed since.
     boolean bRet = false;
     if(m_boolIsComm == null) {
        if(m_settings != null) {
           String sCategory = m_settings.getSingleSetting(SCHEME_ADMIN_FILTER_STRING);
           if(sCategory != null) {
              bRet = sCategory.equalsIgnoreCase(SCHEME_CATEGORY_COMMUNITY);
           }
        }
        m_boolIsComm = new Boolean(bRet);
     } else {
        bRet = m_boolIsComm.booleanValue();
     }
    return bRet;
  }

  public String getCommunityGUID() {
  
     String sRet = null;
  
     if(m_settings != null) {
           // Null when there are no settings or no Community GUID setting.
           sRet = m_settings.getSingleSetting(COMMUNITY_GUID);
     }
    return sRet;
  }


  /**
   * This method returns if this page can have its assignments added or removed by the user
   *
   * @return true if the user can modify the assignments on the page and false otherwise
   */  
  public boolean canUserAddRemoveAssignments() {
    // Only the value "true" (ignoring case) allows changes; a missing value, no settings, or any
    // other text means no.
    if (m_settings != null) {
       if (m_settings.getSingleSetting(USERS_CAN_ADD_GADGETS) != null &&
           m_settings.getSingleSetting(USERS_CAN_ADD_GADGETS).equalsIgnoreCase("true")) {
         return true;
       } else {
         return false;
       }
     }
    return false;
  }

  /**
   * This returns the filter string for the user page
   */
  public String getUserFilterString() {
    String sName = null;
    if(m_settings != null) {
      sName = m_settings.getSingleSetting("User Filter String");
    }
    return sName;
  }

  /**
   * This sets the filter string for the user page
   * @param sUserFilterString the new filter string for the page
   */
  public void setUserFilterString(String sUserFilterString) {
     // Creates empty settings when none exist, so the filter can be stored before any record has
     // been read.
     if(m_settings == null) {
        m_settings = new ConfigSettings();
     }
     // A null or empty filter removes the setting instead of storing an empty value.
     if((sUserFilterString == null)||(sUserFilterString.length() == 0)) {
        m_settings.removeSetting("User Filter String");
     } else {
        m_settings.setSetting("User Filter String", sUserFilterString);
     }
  }
  /**
   * Null when there are no settings or no Admin Filter String setting.
   */
  public String getAdminFilterString() {
    String sName = null;
    if(m_settings != null) {
      sName = m_settings.getSingleSetting("Admin Filter String");
    }
    return sName;
  }

  /**
   * Changes the value that isCommunity reads, but does not reset its cached answer.
   */
  public void setAdminFilterString(String sAdminFilterString) {
     if(m_settings == null) {
        m_settings = new ConfigSettings();
     }
     if((sAdminFilterString == null)||(sAdminFilterString.length() == 0)) {
        m_settings.removeSetting("Admin Filter String");
     } else {
        m_settings.setSetting("Admin Filter String", sAdminFilterString);
     }
  }

  /**
   * comparison method for interface
   */
  public int compare(Object o1, Object o2) {
    Scheme so1 = (Scheme)o1;
    Scheme so2 = (Scheme)o2;

    return 0;
  }

  /**
   * Two schemes are considered equal when their unique IDs match,
   * regardless of their settings.
   */
  public boolean equals(Object obj) {
    // Casts without a type check, so a non-Scheme argument throws ClassCastException instead of
    // returning false.
    if(obj == null) return false;
    Scheme tempScheme = (Scheme)obj;
    String sID = this.getUniqueID();
    // Unique IDs are compared ignoring case. Without an object ID on this scheme, only the same
    // instance is equal.
    return sID != null ? sID.equalsIgnoreCase(tempScheme.getUniqueID()) : obj == this;
  }

  public boolean getUserAddedScheme() {
    return m_bUserAddedScheme;
  }

  /**
   * Carried over by copy and reset to false by emptySchemeData.
   */
  public void setUserAddedScheme(boolean bUserAddedScheme) {
    m_bUserAddedScheme = bUserAddedScheme;
  }
}
