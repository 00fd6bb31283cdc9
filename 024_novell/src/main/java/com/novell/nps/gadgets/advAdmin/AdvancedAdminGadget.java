package com.novell.nps.gadgets.advAdmin;

import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.authentication.PortalObjectAttribute;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.CommunityConfig;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Configuration;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.configManager.ConfigurationException;
import com.novell.nps.configManager.DynamicGroupConfig;
import com.novell.nps.configManager.GUID;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.Inheritance;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.configManager.PCO;
import com.novell.nps.configManager.PageConfig;
import com.novell.nps.configManager.PortalGroupConfig;
import com.novell.nps.configManager.ProjectConfig;
import com.novell.nps.configManager.Scheme;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.ThemeConfig;
import com.novell.nps.debug.Debug;
import com.novell.nps.file.NPSFile;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.gadgets.admin.Breadcrumb;
import com.novell.nps.gadgets.admin.SubAdminGadget;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 *    The Advanced Admin gadget.
 *    Allows an admin to search the directory and view the raw configuration blobs for objects.
 *    Includes some features to perform maintenance tasks like finding dangling references.
*/

public class AdvancedAdminGadget extends BaseGadgetInstance implements SubAdminGadget, ConfigurationComplete
{
    public static final String DT = "AdvancedAdminGadget";

    private ResourceBundle m_res = null;

    private static final String GADGET_TAG = "com.novell.nps.gadgets.advAdmin.AdvancedAdminGadget";

    public static final String ADVANCED_PROPERTIES_ENTRY_POINT = "AdvancedProperties";
    private static final String OBJECT_TAG = "Object";
    private static final String OBJECT_TYPE_TAG = "ObjectType";
    private static final String GUID_TAG = "GUID";
    private static final String ATTRIBUTE_TAG = "Attribute";
    private static final String SCHEME_ID_TAG = "SchemeID";
    private static final String GADGET_ID_TAG = "GadgetID";
    private static final String SEARCH_MODE_TAG = "SearchMode";
    private static final String SEARCH_BASE_TAG = "SearchBase";
    private static final String SEARCH_SCOPE_TAG = "SearchScope";
    private static final String SEARCH_CLASS_TAG = "SearchClass";
    private static final String SEARCH_FILTER_TAG = "SearchFilter";
    private static final String SEARCH_RESULT_TAG = "SearchResult";
    private static final String NAME_TAG = "Name";
    private static final String BROWSE_BASE_TAG = "BrowseBase";
    private static final String CONFIG_RECORD_TAG = "ConfigRecord";
    private static final String INDEX_TAG = "Index";
    private static final String TYPE_TAG = "Type";
    private static final String PORTAL_GUID_TAG = "PortalGUID";
    private static final String PORTAL_GUID_DN_TAG = "PortalGUID_DN";
    private static final String OBJECT_GUID_TAG = "ObjectGUID";
    private static final String OBJECT_GUID_DN_TAG = "ObjectGUID_DN";
    private static final String OBJECT_DN_TAG = "ObjectDN";
    private static final String GROUP_DN_TAG = "GroupDN";
    private static final String RECORD_DATA_TAG = "RecordData";
    private static final String UNSAVED_DATA_TAG = "UnsavedData";
    private static final String HAS_FLAGS_TAG = "HasFlags";
    private static final String INCLUDE_SCHEMES_TAG = "IncludeSchemes";
    private static final String INCLUDE_GADGET_CONFIG_TAG = "IncludeGadgetConfig";
    private static final String FILTER_PORTAL_DATA_TAG = "FilterPortalData";
    private static final String SEARCH_LEVELS_TAG = "SearchLevels";
    private static final String USE_SCHEME_ID_TAG = "UseSchemeID";
    private static final String USE_GADGET_ID_TAG = "UseGadgetID";
    private static final String OBJECT_RECORD_TAG = "ObjectRecord";
    private static final String OBJECT_SCHEME_COUNT_TAG = "ObjectSchemeCount";
    private static final String GADGET_CONFIG_COUNT_TAG = "GadgetConfigCount";
    private static final String USER_COUNT_TAG = "UserCount";

    // Action codes
    private static final int ACTION_EDIT = 1;
    private static final int ACTION_DELETE = 2;
    private static final int ACTION_VERIFY = 3;

    // XML page values
    private static final String STATE_SEARCH = "Search";
    private static final String STATE_EDIT = "Edit";
    private static final String STATE_EDIT_RAW_CONFIG = "EditRawConfig";
    private static final String STATE_EDIT_DIRECTORY_FLAGS = "EditDirectoryFlags";
    private static final String STATE_EDIT_DIRECTORY_FLAGS_SAVE_SUCCESS = "EditDirectoryFlagsSaveSuccess";
    private static final String STATE_DELETE_DIRECTORY_FLAGS = "DeleteDirectoryFlags";
    private static final String STATE_DELETE_DIRECTORY_FLAGS_SAVE_SUCCESS = "DeleteDirectoryFlagsSaveSuccess";
    private static final String STATE_EDIT_CUSTOMIZATIONS_REPORT = "EditCustomizationsReport";
    private static final String STATE_EDIT_CUSTOMIZATIONS_REPORT_USER = "EditCustomizationsReportUser";
    private static final String STATE_EDIT_CUSTOMIZATIONS_REPORT_CONTAINER = "EditCustomizationsReportContainer";
    private static final String STATE_EDIT_CUSTOMIZATIONS_REPORT_COMPLETE = "EditCustomizationsReportComplete";
    private static final String STATE_EDIT_INHERITANCE_REPORT = "EditInheritanceReport";
    private static final String STATE_EDIT_RW_RAW_CONFIG = "EditRWRawConfig";
    private static final String STATE_EDIT_RAW_CONFIG_RECORD = "EditRawConfigRecord";
    private static final String STATE_EDIT_RAW_CONFIG_RECORD_SELECT_PCO = "EditRawConfigRecordSelectPCO";
    private static final String STATE_EDIT_RAW_CONFIG_RECORD_SELECT_OBJECT = "EditRawConfigRecordSelectObject";
    private static final String STATE_EDIT_RAW_CONFIG_SAVE_SUCCESS = "EditRawConfigSaveSuccess";
    private static final String STATE_EDIT_COMPACT_SETTINGS = "EditCompactSettings";
    private static final String STATE_EDIT_COMPACT_SETTINGS_SUCCESS = "EditCompactSettingsSuccess";

    private static final String SEARCH_MODE_BASIC = "Basic";
    private static final String SEARCH_MODE_ADVANCED = "Advanced";
    private static final String SEARCH_MODE_BROWSE = "Browse";

    // Search defaults
    private static final String DEFAULT_SEARCH_BASE = "";
    private static final boolean DEFAULT_SEARCH_SCOPE = true;
    private static final String DEFAULT_SEARCH_FILTER = "*";  // all objects
    /**
     * The default class comes from PortalConnection when the class is loaded, not on every search.
     */
    private static final String DEFAULT_SEARCH_CLASS = PortalConnection.getUserClass();  // user objects

    private static final String CONTAINER_CLASS = "container";	// LDAP object class
    private static final String PARENT_CONTAINER = "..";

    // Search data
    private boolean m_bSearchActive = false;   // search requested
    private String m_sSearchState = SEARCH_MODE_BASIC; // basic vs advanced vs browse
    private String m_sSearchBase = DEFAULT_SEARCH_BASE;
    private String m_sBrowseBase = DEFAULT_SEARCH_BASE;
    private boolean m_bSearchScope = DEFAULT_SEARCH_SCOPE; // search sub tree?
    private String m_sSearchFilter = DEFAULT_SEARCH_FILTER;
    private String m_sSearchClass = DEFAULT_SEARCH_CLASS;
    private Vector m_vSearchClasses = null;

    // Edit data
    String m_sGUID = null;
    private ObjectConfig m_oc = null;
    private ObjectConfigRecord m_ocrTemp = null;
    private boolean m_bSaveChanges = false;
    private int m_iEditRecordNumber = -1;	// current record being edited, or -1 if it is a new one
    private Vector m_vObjectList = null;
    private Vector m_vGroupList = null;
    private Hashtable m_htGuidCache = null;
    private String m_sAttr = "bhConfig";
    private Breadcrumb m_bcPageSets = null;
    private boolean m_bActingAsSubAdminGadget = false;
    private String m_sState = null;
    private String m_sSystemErrorMsg = null;
    private String m_sUserErrorMsg = null;
    private int m_iErrorCode = 0;
    private String m_sObject = null;
    private String m_sObjectType = null;
    private Vector m_vEditOptions = null;
    private boolean m_bShowRaw = false;
    private Vector m_vCurrentList = null;

    private Configuration m_configuration = null;
    private boolean m_bUsingWizard = false;
    private boolean m_bHasDirFlags = false;
    private boolean m_bShowSchemes = false;
    private boolean m_bShowGadgetConfig = false;
    private boolean m_bShowAllRecs = false;
    private boolean m_bSearchSubTree = false;
    private boolean m_bUseSchemeID = false;
    private int m_iUseSchemeID = -1;
    private boolean m_bUseGadgetID = false;
    private int m_iUseGadgetID = -1;
    private Hashtable m_htObjectConfigCache = null;
    private Hashtable m_htInheritCache = null;
    private PCO m_pco = null;
    private int m_iNumObjects;
    private int m_iNumRecords;

    public void init(String[] initArgs)
    {
        Locale loc = getLocale();
        m_res = ResourceBundle.getBundle("com.novell.nps.gadgets.advAdmin.AdvancedAdminRes", loc);

        m_sState = STATE_SEARCH;
        resetState();

        // Raw config editing is offered only when the portal setting is "true", in any case.
        String sTemp = ConfigManager.getPortalSetting("System.EnableRawConfig");
        if (sTemp != null && sTemp.equalsIgnoreCase("true"))
        {
            m_bShowRaw = true;
        }
    }

    public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        String sTemp = null;

        try
        {
            XmlUtil.writeStartTag(GADGET_TAG, out);

            // first check that we are in fact the portal admin
            if (!AdminAPI.hasAdminAccess(session))
            {
                setError(m_res.getString("Not_portal_administrator"));
                writeError(out);
                XmlUtil.writeEndTag(GADGET_TAG, out);
                return;
            }

            // An error pending from processRequest is written here and then cleared by writeError.
            // The later check then only writes errors raised while building this page.
            if (m_sSystemErrorMsg != null)
                writeError(out);                    // Write error

            if (m_sState.equals(STATE_SEARCH))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                if (m_sObject != null)
                    XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);

                // write search data
                XmlUtil.writeCDataTag(SEARCH_MODE_TAG, m_sSearchState, out);
                XmlUtil.writeCDataTag(SEARCH_BASE_TAG, m_sSearchBase, out);
                XmlUtil.writeCDataTag(BROWSE_BASE_TAG, m_sBrowseBase, out);
                XmlUtil.writeCDataTag(SEARCH_SCOPE_TAG, new Boolean(m_bSearchScope).toString(), out);
                XmlUtil.writeCDataTag(SEARCH_FILTER_TAG, m_sSearchFilter, out);

                Properties propAttrs = new Properties();
                propAttrs.put("Selected", "true");
                // The search class that is currently selected carries a Selected attribute so the
                // form keeps the choice.
                for (int i = 0; i < m_vSearchClasses.size(); i++)
                {
                    sTemp = (String) m_vSearchClasses.elementAt(i);
                    if (sTemp.equals(m_sSearchClass))
                        XmlUtil.writeTag(SEARCH_CLASS_TAG, propAttrs, sTemp, out, true);
                    else
                        XmlUtil.writeCDataTag(SEARCH_CLASS_TAG, sTemp, out);
                }

                if (m_sSearchState.equals(SEARCH_MODE_BASIC) || m_sSearchState.equals(SEARCH_MODE_ADVANCED))
                    // write the search results, if a search was requested
                    getSearchData(req, out);

                if (m_sSearchState.equals(SEARCH_MODE_BROWSE))
                    // get objects in browse mode, ie objects in the root of the selected location (under m_sBrowseBase)
                    getBrowseData(req, out);

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                if (m_vEditOptions != null)
                {
                    for (int i = 0; i < m_vEditOptions.size(); i++)
                        XmlUtil.writeCDataTag((String) m_vEditOptions.elementAt(i), "true", out);
                }

                // Tell whether or not it has any directory flags
                if (m_bHasDirFlags)
                    XmlUtil.writeCDataTag(HAS_FLAGS_TAG, "true", out);

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_RAW_CONFIG) || m_sState.equals(STATE_EDIT_RW_RAW_CONFIG))
            {
                // Both raw config states share one page tag. ATTRIBUTE_TAG tells which attribute
                // is shown.
                XmlUtil.writeStartTag(STATE_EDIT_RAW_CONFIG, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                if (m_sGUID != null)
                    XmlUtil.writeCDataTag(GUID_TAG, m_sGUID, out);

                XmlUtil.writeCDataTag(ATTRIBUTE_TAG, m_sAttr, out);

                if (m_bSaveChanges)
                    XmlUtil.writeCDataTag(UNSAVED_DATA_TAG, "true", out);

                Vector vRecs = (m_oc != null) ? m_oc.getRecords() : new Vector<Object>();
                ObjectConfigRecord ocr = null;
                for (int i = 0; i < vRecs.size(); i++)
                {
                    ocr = (ObjectConfigRecord) vRecs.elementAt(i);

                    XmlUtil.writeStartTag(CONFIG_RECORD_TAG, out);
                    XmlUtil.writeCDataTag(INDEX_TAG, Integer.toString(i), out);
                    XmlUtil.writeCDataTag(TYPE_TAG, Integer.toString(ocr.getType()), out);
                    sTemp = ocr.getPCO();
                    XmlUtil.writeCDataTag(PORTAL_GUID_TAG, sTemp, out);
                    // The DN comes from the cache only, so a GUID that was never verified shows no
                    // DN.
                    sTemp = lookupGUID(sTemp);
                    if (sTemp != null)
                        XmlUtil.writeCDataTag(PORTAL_GUID_DN_TAG, sTemp, out);
                    sTemp = ocr.getObjectGUID();
                    XmlUtil.writeCDataTag(OBJECT_GUID_TAG, sTemp, out);
                    sTemp = lookupGUID(sTemp);
                    if (sTemp != null)
                        XmlUtil.writeCDataTag(OBJECT_GUID_DN_TAG, sTemp, out);
                    XmlUtil.writeCDataTag(GADGET_ID_TAG, Integer.toString(ocr.getGadgetID()), out);
                    XmlUtil.writeCDataTag(SCHEME_ID_TAG, Integer.toString(ocr.getSchemeID()), out);
                    XmlUtil.writeEndTag(CONFIG_RECORD_TAG, out);
                }

                if (m_vObjectList != null)
                {
                    for (int i = 0; i < m_vObjectList.size(); i++)
                    {
                        sTemp = (String) m_vObjectList.elementAt(i);
                        XmlUtil.writeCDataTag(OBJECT_DN_TAG, sTemp, out);
                    }
                }

                if (m_vGroupList != null)
                {
                    for (int i = 0; i < m_vGroupList.size(); i++)
                    {
                        sTemp = (String) m_vGroupList.elementAt(i);
                        XmlUtil.writeCDataTag(GROUP_DN_TAG, sTemp, out);
                    }
                }

                XmlUtil.writeEndTag(STATE_EDIT_RAW_CONFIG, out);
            } else if (m_sState.equals(STATE_EDIT_RAW_CONFIG_RECORD))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                if (m_sGUID != null)
                    XmlUtil.writeCDataTag(GUID_TAG, m_sGUID, out);

                XmlUtil.writeCDataTag(ATTRIBUTE_TAG, m_sAttr, out);

                // Get record to set values
                ObjectConfigRecord ocr = null;
                ocr = m_ocrTemp;

                // Write out the values
                XmlUtil.writeCDataTag(INDEX_TAG, Integer.toString(m_iEditRecordNumber), out);
                XmlUtil.writeCDataTag(TYPE_TAG, Integer.toString(ocr.getType()), out);
                sTemp = ocr.getPCO();
                XmlUtil.writeCDataTag(PORTAL_GUID_TAG, sTemp, out);
                sTemp = lookupGUID(sTemp);
                if (sTemp != null)
                    XmlUtil.writeCDataTag(PORTAL_GUID_DN_TAG, sTemp, out);
                sTemp = ocr.getObjectGUID();
                XmlUtil.writeCDataTag(OBJECT_GUID_TAG, sTemp, out);
                sTemp = lookupGUID(sTemp);
                if (sTemp != null)
                    XmlUtil.writeCDataTag(OBJECT_GUID_DN_TAG, sTemp, out);
                XmlUtil.writeCDataTag(GADGET_ID_TAG, Integer.toString(ocr.getGadgetID()), out);
                XmlUtil.writeCDataTag(SCHEME_ID_TAG, Integer.toString(ocr.getSchemeID()), out);

                byte[] baTemp = ocr.getRecordData();
                if (baTemp != null)
                {
                    XmlUtil.writeCDataTag(RECORD_DATA_TAG, new String(baTemp, "UTF8"), out);
                }

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_PCO) || m_sState.equals(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_OBJECT))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                if (m_sGUID != null)
                    XmlUtil.writeCDataTag(GUID_TAG, m_sGUID, out);

                XmlUtil.writeCDataTag(ATTRIBUTE_TAG, m_sAttr, out);

                if (m_vCurrentList != null)
                {
                    for (int i = 0; i < m_vCurrentList.size(); i++)
                    {
                        XmlUtil.writeCDataTag(OBJECT_DN_TAG, (String) m_vCurrentList.elementAt(i), out);
                    }
                }

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_RAW_CONFIG_SAVE_SUCCESS))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);
                XmlUtil.writeCDataTag(ATTRIBUTE_TAG, m_sAttr, out);

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                // write the current report options
                if (m_bShowSchemes)
                    XmlUtil.writeCDataTag(INCLUDE_SCHEMES_TAG, "true", out);
                else
                    XmlUtil.writeCDataTag(INCLUDE_SCHEMES_TAG, "false", out);

                if (m_bShowGadgetConfig)
                    XmlUtil.writeCDataTag(INCLUDE_GADGET_CONFIG_TAG, "true", out);
                else
                    XmlUtil.writeCDataTag(INCLUDE_GADGET_CONFIG_TAG, "false", out);

                if (m_bShowAllRecs)
                    XmlUtil.writeCDataTag(FILTER_PORTAL_DATA_TAG, "ShowAll", out);
                else
                    XmlUtil.writeCDataTag(FILTER_PORTAL_DATA_TAG, "ShowPortalOnly", out);

                if (m_bSearchSubTree)
                    XmlUtil.writeCDataTag(SEARCH_LEVELS_TAG, "Sub", out);
                else
                    XmlUtil.writeCDataTag(SEARCH_LEVELS_TAG, "One", out);

                if (m_bUseSchemeID)
                {
                    XmlUtil.writeCDataTag(USE_SCHEME_ID_TAG, "true", out);
                    XmlUtil.writeCDataTag(SCHEME_ID_TAG, Integer.toString(m_iUseSchemeID), out);
                } else
                    XmlUtil.writeCDataTag(USE_SCHEME_ID_TAG, "false", out);

                if (m_bUseGadgetID)
                {
                    XmlUtil.writeCDataTag(USE_GADGET_ID_TAG, "true", out);
                    XmlUtil.writeCDataTag(GADGET_ID_TAG, Integer.toString(m_iUseGadgetID), out);
                } else
                    XmlUtil.writeCDataTag(USE_GADGET_ID_TAG, "false", out);

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_USER) || m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_CONTAINER))
            {
                // User and container reports share one page tag.
                XmlUtil.writeStartTag(STATE_EDIT_CUSTOMIZATIONS_REPORT_USER, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                writeSchemeReport(out);

                XmlUtil.writeEndTag(STATE_EDIT_CUSTOMIZATIONS_REPORT_USER, out);
            } else if (m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_COMPLETE))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_INHERITANCE_REPORT))
            {
                XmlUtil.writeStartTag(m_sState, out);

                // write object information
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                // currently, we're only supporting this report for user types
                Vector vUserInherit = getUserInheritances(pc, m_sObject, m_pco);
                Inheritance inherit = null;
                Scheme sch = null;
                Vector vSchemes = null;
                for (int i = 0; i < vUserInherit.size(); i++)
                {
                    inherit = (Inheritance) vUserInherit.elementAt(i);
                    sTemp = inherit.getBaseDirectoryObject();

                    XmlUtil.writeStartTag("Inheritance", out);

                    // Write out the object
                    XmlUtil.writeCDataTag("InheritanceObject", sTemp, out);

                    // Write the flags
                    ConfigData flags = inherit.getDirectoryConfig();
                    dumpFlags(flags, out);

                    // Get and write out branding area schemes
                    vSchemes = inherit.getBrandingAreaSchemes();
                    if (vSchemes != null)
                    {
                        for (int j = 0; j < vSchemes.size(); j++)
                        {
                            sch = (Scheme) vSchemes.elementAt(j);
                            dumpScheme(sch, out);
                        }
                    }

                    // get and write out object schemes
                    vSchemes = inherit.getObjectSchemes();
                    if (vSchemes != null)
                    {
                        for (int j = 0; j < vSchemes.size(); j++)
                        {
                            sch = (Scheme) vSchemes.elementAt(j);
                            dumpScheme(sch, out);
                        }
                    }

                    XmlUtil.writeEndTag("Inheritance", out);
                }

                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_DIRECTORY_FLAGS))
            {
                // Output the Configuration xml
                if (m_configuration.getUsingWizard())
                    m_configuration.writeConfigDataXML(req, out, false, false);

                if (!m_configuration.getUsingWizard())
                {
                    XmlUtil.writeStartTag(m_sState, out);

                    // write object information
                    XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                    XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);

                    // Output the Configuration xml
                    m_configuration.writeConfigDataXML(req, out, false, false);

                    XmlUtil.writeEndTag(m_sState, out);
                }
            } else if (m_sState.equals(STATE_EDIT_DIRECTORY_FLAGS_SAVE_SUCCESS))
            {
                XmlUtil.writeStartTag(m_sState, out);
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);
                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_DELETE_DIRECTORY_FLAGS) || m_sState.equals(STATE_DELETE_DIRECTORY_FLAGS_SAVE_SUCCESS))
            {
                XmlUtil.writeStartTag(m_sState, out);
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);
                XmlUtil.writeEndTag(m_sState, out);
            } else if (m_sState.equals(STATE_EDIT_COMPACT_SETTINGS) || m_sState.equals(STATE_EDIT_COMPACT_SETTINGS_SUCCESS))
            {
                XmlUtil.writeStartTag(m_sState, out);
                XmlUtil.writeCDataTag(OBJECT_TAG, m_sObject, out);
                XmlUtil.writeCDataTag(OBJECT_TYPE_TAG, m_sObjectType, out);
                XmlUtil.writeCDataTag("NumRecords", Integer.toString(m_iNumRecords), out);
                XmlUtil.writeCDataTag("NumObjects", Integer.toString(m_iNumObjects), out);
                XmlUtil.writeEndTag(m_sState, out);
            }

            if (m_sSystemErrorMsg != null)
            {
                writeError(out);                    // Write error
            }

            // If we are not operating as a sub admin gadget then we need to send the navigational breadcrumb.
            if (!m_bActingAsSubAdminGadget)
            {
                // if we have more than one breadcrumb write them out
                Vector vBreadcrumbs = getBreadcrumbs();
                // Crumbs are written only when there is more than the search root.
                if (vBreadcrumbs != null &&
                        vBreadcrumbs.size() > 1)
                {
                    Breadcrumb tempBreadcrumb = null;
                    Enumeration eBreadcrumbs = vBreadcrumbs.elements();

                    while (eBreadcrumbs.hasMoreElements())
                    {
                        tempBreadcrumb = (Breadcrumb) eBreadcrumbs.nextElement();

                        // Every crumb but the last is written as Breadcrumb. The last is written
                        // as LastBreadcrumb, so the page can render it as the current location.
                        if (eBreadcrumbs.hasMoreElements())
                        {
                            XmlUtil.writeStartTag("Breadcrumb", out);
                        } else
                        {
                            XmlUtil.writeStartTag("LastBreadcrumb", out);
                        }

                        XmlUtil.writeCDataTag("DisplayName", tempBreadcrumb.getDisplayName(), out);

                        XmlUtil.writeCDataTag("Link", tempBreadcrumb.getLink(), out);

                        //write out the gadgetInstance ID as well
                        XmlUtil.writeCDataTag("GI_ID", tempBreadcrumb.getInstanceID(), out);

                        if (eBreadcrumbs.hasMoreElements())
                        {
                            XmlUtil.writeEndTag("Breadcrumb", out);
                        } else
                        {
                            XmlUtil.writeEndTag("LastBreadcrumb", out);
                        }
                    }
                }
            }


            XmlUtil.writeEndTag(GADGET_TAG, out);
        } catch (IOException ioe)
        {
        }
    }

    /**************************************************************************
     * getSearchData
     * Writes the results of the requested search.
     *
     * @throws IOException
     **************************************************************************/
    private void getSearchData(HttpServletRequest req, BufferedWriter out) throws IOException
    {
        if (m_bSearchActive)
        {
            // Any class name not listed falls back to user objects.
            Integer intSearchClass = AdminAPI.USER_CLASS;

            // translate string to enum
            if (m_sSearchClass.equals(PortalConnection.getUserClass()))
                intSearchClass = AdminAPI.USER_CLASS;
            else if (m_sSearchClass.equals("bhPortal"))
                intSearchClass = AdminAPI.PORTAL_CLASS;
            else if (m_sSearchClass.equals("bhGadget"))
                intSearchClass = AdminAPI.GADGET_CLASS;
            else if (m_sSearchClass.equals("groupOfNames"))
                intSearchClass = AdminAPI.GROUP_CLASS;
            else if (m_sSearchClass.equals("bhPortalGroup"))
                intSearchClass = AdminAPI.PORTAL_GROUP_CLASS;
            else if (m_sSearchClass.equals("dynamicGroup"))
                intSearchClass = AdminAPI.DYNAMIC_GROUP_CLASS;
            else if (m_sSearchClass.equals("bhCommunity"))
                intSearchClass = AdminAPI.COMMUNITY_CLASS;
            else if (m_sSearchClass.equals("bhPage"))
                intSearchClass = AdminAPI.PAGE_CLASS;
            else if (m_sSearchClass.equals("bhTheme"))
                intSearchClass = AdminAPI.THEME_CLASS;
            else if (m_sSearchClass.equals("bhPageSet"))
                intSearchClass = AdminAPI.PAGE_SET_CLASS;
            else if (m_sSearchClass.equals(CONTAINER_CLASS))
                intSearchClass = AdminAPI.CONTAINER_CLASS;

            Vector vDNs = null;
            try
            {
                PortalConnection pc = AuthenticationManager.getConnection(session);
                vDNs = AdminAPI.searchDirectory(pc, m_sSearchBase, intSearchClass, m_sSearchFilter, m_bSearchScope);
            } catch (PortalDirectoryException pde)
            {
                setError(pde);
                m_bSearchActive = false;
                return;
            }

            // An empty result shows the no-results message instead of a list. vDNs is assumed
            // non-null here.
            if (vDNs.size() != 0)
            {
                Enumeration enumeration = vDNs.elements();
                while (enumeration.hasMoreElements())
                {
                    String sDN = (String) enumeration.nextElement();

                    XmlUtil.writeStartTag(SEARCH_RESULT_TAG, out);
                    XmlUtil.writeCDataTag(NAME_TAG, sDN, out);
                    XmlUtil.writeEndTag(SEARCH_RESULT_TAG, out);
                }
            } else
            {
                setError(m_res.getString("Your_search_did_not"));
            }
        }
    }

    /**************************************************************************
     * getBrowseData
     * Writes the parent link, the browse base and the containers below it.
     *
     * @throws IOException
     **************************************************************************/
    private void getBrowseData(HttpServletRequest req, BufferedWriter out) throws IOException
    {
        // add the parent link
        XmlUtil.writeStartTag(SEARCH_RESULT_TAG, out);
        // The list always starts with the parent marker "..", then the current base, then its
        // child containers one level down.
        XmlUtil.writeCDataTag(NAME_TAG, PARENT_CONTAINER, out);
        XmlUtil.writeEndTag(SEARCH_RESULT_TAG, out);

        // add the current object, which is also the browse base
        XmlUtil.writeStartTag(SEARCH_RESULT_TAG, out);
        XmlUtil.writeCDataTag(NAME_TAG, m_sBrowseBase, out);
        XmlUtil.writeEndTag(SEARCH_RESULT_TAG, out);

        // get the connection to the portal
        PortalConnection pc = AuthenticationManager.getConnection(session);

        // get the children of the object, allowing only containers (non-leaf objects)
        Vector vDNs = null;
        try
        {
            // The browse search lists only containers, one level deep, with no name filter.
            vDNs = AdminAPI.searchDirectory(pc, m_sBrowseBase, AdminAPI.CONTAINER_CLASS, null, false);
        } catch (PortalDirectoryException e)
        {
            setError(e);
            m_bSearchActive = false;
            return;
        }

        if (vDNs != null)
        {
            // write out the children objects
            Enumeration enumeration = vDNs.elements();
            while (enumeration.hasMoreElements())
            {
                String sDN = (String) enumeration.nextElement();

                XmlUtil.writeStartTag(SEARCH_RESULT_TAG, out);
                XmlUtil.writeCDataTag(NAME_TAG, sDN, out);
                XmlUtil.writeEndTag(SEARCH_RESULT_TAG, out);
            }
        }
    }

    /**************************************************************************
     * 	processRequest
     * 		Processes any requests that were submitted and are destined for this module.
     *      Sets up the data for the requested page and determines the next state.
     *
     * 		@param req The request to process.
     * 		@throws	GadgetInstanceException
     *************************************************************************/
    public void processRequest(HttpServletRequest req) throws GadgetInstanceException
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);
        String sTemp = null;

        String action = req.getParameter("page");        // holds the action requested/state
        if (action != null)
        {
            // The requested page name becomes the state before any button is handled, so an
            // unknown page name leaves a state that no branch writes.
            m_sState = action;
            if (action.equals(STATE_SEARCH))
            {
                // if the state is Basic or Advanced, we need to get the appropriate filter info
                if (m_sSearchState.equals(SEARCH_MODE_ADVANCED) || m_sSearchState.equals(SEARCH_MODE_BASIC))
                {
                    // The parameters we will use
                    m_sObject = req.getParameter("ObjectName");
                    String sClass = null;
                    String sNameFilter = null;

                    // If we don't have a search name filter assume they want them all
                    if (sNameFilter == null || sNameFilter.length() == 0)
                        sNameFilter = DEFAULT_SEARCH_FILTER;

                    if (m_sSearchState.equals(SEARCH_MODE_BASIC))
                    {
                        // set these variables for basic search mode
                        m_bSearchScope = true;
                        m_sSearchBase = DEFAULT_SEARCH_BASE;

                        // if the search or the browse button was the one pressed
                        if (getParam(req, "Search") != null || getParam(req, SEARCH_MODE_BROWSE) != null)
                        {
                            // get the rest of the search parameters from the request
                            sClass = req.getParameter("Class");
                            sNameFilter = req.getParameter("NameFilter");

                            // If we don't have a search class then we need to have one.
                            if (sClass == null || sClass.length() == 0)
                                m_sSearchClass = DEFAULT_SEARCH_CLASS;
                            else
                                m_sSearchClass = sClass;

                            m_sSearchFilter = sNameFilter;
                        }
                    } else  // advanced search
                    {
                        // if the search or the browse button was the one pressed
                        if (getParam(req, "Search") != null || getParam(req, SEARCH_MODE_BROWSE) != null)
                        {
                            // get the search parameters from the request

                            // find the class and name filter, things we search the directory for
                            sClass = req.getParameter("Class");
                            sNameFilter = req.getParameter("NameFilter");

                            // If we don't have a search class then we need to have one.
                            if (sClass == null || sClass.length() == 0)
                                m_sSearchClass = DEFAULT_SEARCH_CLASS;
                            else
                                m_sSearchClass = sClass;

                            m_sSearchFilter = sNameFilter;

                            // next find the base and scope, things that tell us how to search the directory
                            String sBase = req.getParameter("Base");
                            if (sBase == null)
                                sBase = DEFAULT_SEARCH_BASE;

                            m_sSearchBase = sBase;

                            String sScope = req.getParameter("Scope");
                            // Any non-empty Scope value turns on subtree search. An absent or
                            // empty value means one level.
                            if (sScope == null || sScope.length() == 0)
                                m_bSearchScope = false;
                            else
                                m_bSearchScope = true;
                        }
                    }
                }


                // Otherwise see what button was pressed and take the appropriate action

                if (getParam(req, "Search") != null)
                {
                    // set to get search results; we'll set up the object in getData()
                    m_bSearchActive = true;
                } else if (getParam(req, "SearchAdvanced") != null)
                {
                    // toggle the state between advanced and basic
                    if (m_sSearchState.equals(SEARCH_MODE_ADVANCED))
                        m_sSearchState = SEARCH_MODE_BASIC;
                    else
                        m_sSearchState = SEARCH_MODE_ADVANCED;

                    // reset search
                    m_bSearchActive = false;
                } else if (getParam(req, SEARCH_MODE_BROWSE) != null)
                {
                    // set the state to browse mode
                    m_sSearchState = SEARCH_MODE_BROWSE;
                } else if (getParam(req, "BrowseInto") != null)
                {
                    // get the selected object
                    String sName = req.getParameter("nameList");

                    // if nothing was selected
                    if (sName == null)
                        // treat the browse base as the object selected
                        m_sSearchBase = m_sBrowseBase;
                    else
                    {
                        // a parent object was selected
                        if (sName.equals(PARENT_CONTAINER))
                        {
                            // set the browse base to the parent of the current browse base
                            m_sBrowseBase = PortalConnection.getObjectParent(m_sBrowseBase);

                            // if we're at the root, use the empty string since we don't need/want to specify root explicitly
                            if (m_sBrowseBase == null)
                                m_sBrowseBase = DEFAULT_SEARCH_BASE;
                        } else
                            // set the browse base to the selected object
                            m_sBrowseBase = sName;
                    }
                } else if (getParam(req, "BrowseSave") != null)
                {
                    // get the selected object
                    String sName = req.getParameter("nameList");

                    // if there was a selected object and it wasn't a parent object, use it as the search base
                    // otherwise use the browse base
                    if (sName != null && !sName.equals(PARENT_CONTAINER))
                        m_sSearchBase = sName;
                    else
                        m_sSearchBase = m_sBrowseBase;

                    // switch back to Advanced search state
                    m_sSearchState = SEARCH_MODE_ADVANCED;
                } else if (getParam(req, "BrowseCancel") != null)
                {
                    // switch back to Advanced search state
                    m_sSearchState = SEARCH_MODE_ADVANCED;
                } else if (getParam(req, "goto") != null)
                {
                    // do nothing
                } else
                {
                    m_bSearchActive = false;

                    // see if an object name was passed in
                    String sObjectName = null;

                    sObjectName = req.getParameter("ObjectName");
                    if (sObjectName != null && sObjectName.length() != 0)
                    {
                        // if we can successfully select this object, the state is set to STATE_EDIT
                        if (selectObject(sObjectName))
                            m_bSearchActive = false;
                    } else
                    {
                        // no object name was passed, so see if an object was chosen in the name list
                        sObjectName = req.getParameter("nameList");
                        if (sObjectName != null && sObjectName.length() != 0)
                        {
                            // if we can successfully select this object, the state is set to STATE_EDIT
                            if (selectObject(sObjectName))
                                m_bSearchActive = false;
                        } else
                        {
                            // no object was selected
                            setError(m_res.getString("No_object_is"));
                        }
                    }
                }
            } else if (action.equals(STATE_EDIT))
            {
                // see which button the Edit page submitted
                if (getParam(req, "close") != null) // done editing, reset state to search
                {
                    m_sState = STATE_SEARCH;
                    resetState();
                } else if ((sTemp = req.getParameter("goto")) != null)
                {
                    if (sTemp.equals(STATE_EDIT_RAW_CONFIG))
                    {
                        m_sState = sTemp;
                        m_sAttr = "bhConfig";
                        readData();
                    } else if (sTemp.equals(STATE_EDIT_RW_RAW_CONFIG))
                    {
                        m_sState = sTemp;
                        m_sAttr = "bhConfigRW";
                        readData();
                    } else if (sTemp.equals(STATE_EDIT_DIRECTORY_FLAGS))
                    {
                        m_sState = sTemp;

                        // Get the full list of configuration settings
                        ConfigSettings csAvailSettings = (ConfigSettings) Inheritance.getAllAvailableDirectoryConfigSettings(session);
                        // Get the settings we already have
                        ConfigData cd = getDirectoryFlags(pc);
                        // Hide the ones that we don't know about
                        hideFlagsNotInAvailableConfig(cd, csAvailSettings);
                        // Create new configuration wizard gadget
                        m_bUsingWizard = true;
                        m_configuration = new Configuration(this, csAvailSettings, cd, true, session);
                    } else if (sTemp.equals(STATE_DELETE_DIRECTORY_FLAGS))
                    {
                        m_sState = sTemp;
                    } else if (sTemp.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT))
                    {
                        m_sState = sTemp;

                        // Set up the session data
                        m_htGuidCache = new Hashtable<Object, Object>();
                        m_htObjectConfigCache = new Hashtable<Object, Object>();
                        m_bShowSchemes = true;
                        m_bShowGadgetConfig = true;
                        m_bShowAllRecs = false;
                        m_bSearchSubTree = true;
                        m_bUseSchemeID = false;
                        m_iUseSchemeID = -1;
                        m_bUseGadgetID = false;
                        m_iUseGadgetID = -1;
                    } else if (sTemp.equals(STATE_EDIT_INHERITANCE_REPORT))
                    {
                        m_sState = sTemp;

                        // Set up the session data
                        m_htInheritCache = new Hashtable<Object, Object>();

                        // Read the portal data the report needs up front
                        try
                        {
                            // All portal data the report needs is read once here.
                            // getUserInheritances and getCommunitiesInheritances read it from
                            // m_pco.
                            m_pco = new PCO(pc, ConfigManager.getPCOFDN());
                            m_pco.readParameters(pc);
                            m_pco.readSettings(pc);
                            m_pco.readPortalGroups(pc);
                            m_pco.readPublicServices(pc);
                            m_pco.readPortalSchemes(pc);
                        } catch (PortalDirectoryException e)
                        {
                            Debug.log(DT, 1, e);
                            setError(e);
                        }
                    } else if (sTemp.equals(STATE_EDIT_COMPACT_SETTINGS))
                    {
                        m_sState = sTemp;
                    }
                }
            } else if (action.equals(STATE_EDIT_RAW_CONFIG) || action.equals(STATE_EDIT_RW_RAW_CONFIG))
            {
                // if the save button was pressed, write the changes
                if (getParam(req, "save") != null)
                {
                    if (m_bSaveChanges)
                    {
                        try
                        {
                            m_oc.writePortalRecords(pc);

                            // if right kind of object, resolve the object links
                            if (m_sObjectType != null &&
                                    !m_sObjectType.equals("bhPortal") &&
                                    !m_sObjectType.equals("bhGadget"))
                            {
                                ObjectConfig.resolveLinks(pc, m_sObject);
                            }

                            m_sState = STATE_EDIT_RAW_CONFIG_SAVE_SUCCESS;
                            m_bSaveChanges = false;
                        } catch (PortalDirectoryException e)
                        {
                            Debug.log(DT, 1, e);
                            setError(e);
                        }
                    } else
                        // nothing to write, say save was successful
                        m_sState = STATE_EDIT_RAW_CONFIG_SAVE_SUCCESS;
                } else if (getParam(req, "AddRecord") != null) // add a new record
                {
                    m_sState = STATE_EDIT_RAW_CONFIG_RECORD;
                    m_iEditRecordNumber = -1;
                    m_ocrTemp = new ObjectConfigRecord();
                } else if (getParam(req, "VerifyAllGUIDs") != null)
                {
                    Vector vRecs = m_oc.getRecords();
                    ObjectConfigRecord ocr = null;
                    for (int i = 0; i < vRecs.size(); i++)
                    {
                        ocr = (ObjectConfigRecord) vRecs.elementAt(i);

                        sTemp = ocr.getPCO();
                        lookupGUID(pc, sTemp);
                        sTemp = ocr.getObjectGUID();
                        lookupGUID(pc, sTemp);
                    }
                } else if (getParam(req, "close") == null) // handle the per-record buttons
                {
                    Vector vRecs = m_oc.getRecords();

                    int iCount = vRecs.size();
                    int iRecNum = -1;
                    int iAction = 0;

                    // Only the first matching button is handled, searched in record order. Within
                    // one record, Edit wins over Delete, and Delete wins over Verify.
                    for (int i = 0; i < iCount; i++)
                    {
                        // see if we need to edit a record
                        sTemp = getParam(req, "EditRecord" + i);
                        if (sTemp != null)
                        {
                            iAction = ACTION_EDIT;
                            iRecNum = i;
                            break;
                        }

                        // see if we need to delete this record
                        sTemp = getParam(req, "DeleteRecord" + i);
                        if (sTemp != null)
                        {
                            iAction = ACTION_DELETE;
                            iRecNum = i;
                            break;
                        }

                        // see if we need to verify this record
                        sTemp = getParam(req, "VerifyRecord" + i);
                        if (sTemp != null)
                        {
                            iAction = ACTION_VERIFY;
                            iRecNum = i;
                            break;
                        }
                    }

                    // See if we need to take action or if we can just go back
                    if (iRecNum != -1)
                    {
                        // Do something based on the action
                        if (iAction == ACTION_EDIT)
                        {
                            // Toggle the state of this page
                            m_sState = STATE_EDIT_RAW_CONFIG_RECORD;

                            // Set up data for record edit page
                            m_iEditRecordNumber = iRecNum;
                            // Instantiate a new temporary config record
                            m_ocrTemp = new ObjectConfigRecord();

                            // Set each attribute
                            ObjectConfigRecord ocr = (ObjectConfigRecord) vRecs.elementAt(m_iEditRecordNumber);
                            m_ocrTemp.setType(ocr.getType());
                            m_ocrTemp.setGadgetID(ocr.getGadgetID());
                            m_ocrTemp.setSchemeID(ocr.getSchemeID());
                            m_ocrTemp.setObjectGUID(ocr.getObjectGUID());
                            m_ocrTemp.setPCO(ocr.getPCO());
                            m_ocrTemp.setRecordData(ocr.getRecordData());
                        } else if (iAction == ACTION_DELETE)
                        {
                            // Delete entry
                            vRecs.remove(iRecNum);
                            m_bSaveChanges = true;
                        } else if (iAction == ACTION_VERIFY)
                        {
                            // if the DN is known, we are good
                            ObjectConfigRecord ocr = (ObjectConfigRecord) vRecs.elementAt(iRecNum);

                            // Verify portal GUID
                            sTemp = ocr.getPCO();
                            findGUID(pc, sTemp);

                            // Verify GUID
                            sTemp = ocr.getObjectGUID();
                            findGUID(pc, sTemp);
                        }
                    }
                } else     // Done editing; return to the edit page
                {
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_RAW_CONFIG_RECORD))
            {
                // see if the cancel button was pressed
                if (getParam(req, "cancel") != null)
                {
                    m_sState = STATE_EDIT_RAW_CONFIG;
                    m_iEditRecordNumber = -1;
                    m_ocrTemp = null;
                } else
                {
                    // Get each value and set it
                    sTemp = req.getParameter(TYPE_TAG);
                    // A missing field keeps the old value, so only fields sent in the request
                    // change. A bad number stops processing and leaves the state on the record
                    // page.
                    if (sTemp != null)
                    {
                        try
                        {
                            m_ocrTemp.setType(Integer.parseInt(sTemp));
                        } catch (NumberFormatException nfe)
                        {
                            setError(m_res.getString("Invalid_number"));
                            return;
                        }
                    }

                    sTemp = req.getParameter(GADGET_ID_TAG);
                    if (sTemp != null)
                    {
                        try
                        {
                            m_ocrTemp.setGadgetID(Integer.parseInt(sTemp));
                        } catch (NumberFormatException nfe)
                        {
                            setError(m_res.getString("Invalid_number1"));
                            return;
                        }
                    }

                    sTemp = req.getParameter(SCHEME_ID_TAG);
                    if (sTemp != null)
                    {
                        try
                        {
                            m_ocrTemp.setSchemeID(Integer.parseInt(sTemp));
                        } catch (NumberFormatException nfe)
                        {
                            setError(m_res.getString("Invalid_number2"));
                            return;
                        }
                    }

                    sTemp = req.getParameter(OBJECT_GUID_TAG);
                    if (sTemp != null)
                    {
                        m_ocrTemp.setObjectGUID(sTemp);
                    }

                    sTemp = req.getParameter(PORTAL_GUID_TAG);
                    if (sTemp != null)
                    {
                        m_ocrTemp.setPCO(sTemp);
                    }

                    sTemp = req.getParameter(RECORD_DATA_TAG);
                    if (sTemp != null)
                    {
                        try
                        {
                            // Record data travels as UTF-8 text both ways. getData decodes with
                            // the same charset, so binary data that is not valid UTF-8 does not
                            // round-trip.
                            m_ocrTemp.setRecordData(sTemp.getBytes("UTF8"));
                        } catch (UnsupportedEncodingException e)
                        {
                            Debug.log(DT, 1, e);
                        }
                    }

                    if (getParam(req, "save") != null)
                    {
                        // Get the current list of records
                        Vector vRecs = m_oc.getRecords();

                        // Delete this one
                        if (m_iEditRecordNumber != -1)
                            vRecs.remove(m_iEditRecordNumber);

                        // Add this back as the end
                        vRecs.add(m_ocrTemp);

                        // Reset the temp space
                        m_ocrTemp = null;
                        // Indicate the end of the edit by setting the index to -1
                        m_iEditRecordNumber = -1;

                        m_bSaveChanges = true;
                        m_sState = STATE_EDIT_RAW_CONFIG;
                    } else if (getParam(req, "SelectPCO") != null)
                    {
                        // Go to the page to select a PCO
                        m_sState = STATE_EDIT_RAW_CONFIG_RECORD_SELECT_PCO;
                        // get list of possible PCOs
                        try
                        {
                            // The selection list holds every bhPortal object under the root,
                            // subtree scope.
                            m_vCurrentList = pc.searchDirectory("", "(objectClass=bhPortal)", true);
                        } catch (PortalDirectoryException e)
                        {
                            Debug.log(DT, 1, e);
                            setError(e);
                        }
                    } else if (getParam(req, "SelectOBJ") != null)
                    {
                        // Go to the page to select an object GUID
                        m_sState = STATE_EDIT_RAW_CONFIG_RECORD_SELECT_OBJECT;
                        try
                        {
                            // get list of objects that have a GUID
                            Hashtable htSearch = pc.searchDirectory("", "(bhObjectGUID=*)", 2, new Vector(), AdminAPI.getSearchLimit(), 0);
                            if (htSearch != null)
                            {
                                m_vCurrentList = new Vector<Object>();
                                Enumeration en = htSearch.keys();
                                while (en.hasMoreElements())
                                {
                                    m_vCurrentList.add(en.nextElement());
                                }
                            }
                        } catch (PortalDirectoryException e)
                        {
                            Debug.log(DT, 1, e);
                            setError(e);
                        }
                    }
                }
            } else if (action.equals(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_PCO))
            {
                if (getParam(req, "select") != null)
                {
                    String sDN = req.getParameter("ObjectList");
                    if (sDN != null)
                    {
                        // Get guid and set the PCO
                        String sGUID;
                        try
                        {
                            sGUID = pc.getObjectGUID(sDN);
                            m_ocrTemp.setPCO(sGUID);
                            // The chosen DN is cached so the record page can show it next to the
                            // GUID without searching again.
                            if (m_htGuidCache != null)
                                m_htGuidCache.put(sGUID, sDN);
                        } catch (PortalDirectoryException ex)
                        {}
                    }

                    // Toggle the state and reset current list
                    m_sState = STATE_EDIT_RAW_CONFIG_RECORD;
                    m_vCurrentList = null;
                } else if (getParam(req, "cancel") != null)
                {
                    m_sState = STATE_EDIT_RAW_CONFIG_RECORD;
                    m_vCurrentList = null;
                }
            } else if (action.equals(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_OBJECT))
            {
                if (getParam(req, "select") != null)
                {
                    String sDN = req.getParameter("ObjectList");
                    if (sDN != null)
                    {
                        // Get guid and set the object GUID
                        String sGUID;
                        try
                        {
                            sGUID = pc.getObjectGUID(sDN);
                            m_ocrTemp.setObjectGUID(sGUID);
                            if (m_htGuidCache != null)
                                m_htGuidCache.put(sGUID, sDN);
                        } catch (PortalDirectoryException ex)
                        {}
                    }

                    // Toggle the state and reset current list
                    m_sState = STATE_EDIT_RAW_CONFIG_RECORD;
                    m_vCurrentList = null;
                } else if (getParam(req, "cancel") != null)
                {
                    m_sState = STATE_EDIT_RAW_CONFIG_RECORD;
                    m_vCurrentList = null;
                }
            } else if (action.equals(STATE_EDIT_RAW_CONFIG_SAVE_SUCCESS))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                } else if (getParam(req, "continue") != null)
                {
                    // read the report options
                    if (req.getParameter(INCLUDE_SCHEMES_TAG) != null)
                        m_bShowSchemes = true;
                    else
                        m_bShowSchemes = false;

                    if (req.getParameter(INCLUDE_GADGET_CONFIG_TAG) != null)
                        m_bShowGadgetConfig = true;
                    else
                        m_bShowGadgetConfig = false;

                    sTemp = req.getParameter(FILTER_PORTAL_DATA_TAG);
                    if (sTemp != null)
                    {
                        if (sTemp.equalsIgnoreCase("ShowAll"))
                            m_bShowAllRecs = true;
                        else if (sTemp.equalsIgnoreCase("ShowPortalOnly"))
                            m_bShowAllRecs = false;
                    }

                    sTemp = req.getParameter(SEARCH_LEVELS_TAG);
                    if (sTemp != null)
                    {
                        if (sTemp.equalsIgnoreCase("Sub"))
                            m_bSearchSubTree = true;
                        else if (sTemp.equalsIgnoreCase("One"))
                            m_bSearchSubTree = false;
                    }

                    if (req.getParameter(USE_SCHEME_ID_TAG) != null)
                    {
                        m_bUseSchemeID = true;
                        sTemp = req.getParameter(SCHEME_ID_TAG);
                        try
                        {
                            m_iUseSchemeID = Integer.parseInt(sTemp);
                        } catch (NumberFormatException e)
                        {
                            m_iUseSchemeID = 0;
                        }
                    } else
                    {
                        m_bUseSchemeID = false;
                        m_iUseSchemeID = 0;
                    }

                    if (req.getParameter(USE_GADGET_ID_TAG) != null)
                    {
                        m_bUseGadgetID = true;
                        sTemp = req.getParameter(GADGET_ID_TAG);
                        try
                        {
                            m_iUseGadgetID = Integer.parseInt(sTemp);
                        } catch (NumberFormatException e)
                        {
                            m_iUseGadgetID = 0;
                        }
                    } else
                    {
                        m_bUseGadgetID = false;
                        m_iUseGadgetID = 0;
                    }

                    // Read the info for the user, or for the users in the container
                    if (m_sObjectType.equals(PortalConnection.getUserClass()))
                    {
                        m_sState = STATE_EDIT_CUSTOMIZATIONS_REPORT_USER;
                        readSchemeInfo(pc, m_sObject);
                    } else
                    {
                        m_sState = STATE_EDIT_CUSTOMIZATIONS_REPORT_CONTAINER;

                        // search through container(s) for users to do work on
                        String sObjectDN = null;
                        StringBuffer sb = new StringBuffer();
                        sb.append("(&(objectClass=");
                        sb.append(PortalConnection.getUserClass());
                        sb.append(")(");
                        sb.append("bhConfigRW");
                        sb.append("=*))");
                        String sFilter = sb.toString();

                        try
                        {
                            Vector vDNs = pc.searchDirectory(m_sObject, sFilter, m_bSearchSubTree);
                            for (int i = 0; i < vDNs.size(); i++)
                            {
                                sObjectDN = (String) vDNs.elementAt(i);
                                readSchemeInfo(pc, sObjectDN);
                            }
                        } catch (PortalDirectoryException ex)
                        {
                            Debug.log(DT, 1, ex);
                            setError(ex);
                        }
                    }
                }
            } else if (action.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_USER) || action.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_CONTAINER))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                } else if (getParam(req, "delete") != null)
                {
                    m_sState = STATE_EDIT_CUSTOMIZATIONS_REPORT_COMPLETE;

                    // Loop through and delete the marked records
                    Vector vRecs = null;
                    String sObjectDN = null;
                    ObjectConfig oc = null;
                    Enumeration en = m_htObjectConfigCache.keys();
                    while (en.hasMoreElements())
                    {
                        sObjectDN = (String) en.nextElement();
                        oc = (ObjectConfig) m_htObjectConfigCache.get(sObjectDN);
                        if (oc != null)
                        {
                            // When both record kinds are shown and no ID filter is set, every
                            // portal record on the object is removed in one call. Otherwise only
                            // the matching types are deleted.
                            if (m_bShowSchemes && m_bShowGadgetConfig && !m_bUseSchemeID && !m_bUseGadgetID)
                            {
                                // delete all portal records
                                try
                                {
                                    oc.deletePortalRecords(pc);
                                } catch (PortalDirectoryException ex)
                                {
                                    Debug.log(DT, 1, ex);
                                    setError(ex);
                                }
                            } else
                            {
                                // if they asked for object schemes, delete those only
                                if (m_bShowSchemes)
                                {
                                    // This re-reads type 5 records from the cached ObjectConfig.
                                    // That config was already narrowed by the ID filters in
                                    // readSchemeInfo, so the filtered-out records survive.
                                    vRecs = oc.getRecords(5);
                                    deleteRecords(pc, oc, vRecs);
                                }

                                // now that those are deleted, check for the other records
                                if (m_bShowGadgetConfig)
                                {
                                    vRecs = oc.getRecords(3);
                                    deleteRecords(pc, oc, vRecs);
                                }
                            }
                        }
                    }
                }
            } else if (action.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_COMPLETE))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_INHERITANCE_REPORT))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_DIRECTORY_FLAGS))
            {
                // If we are using the wizard process our requests through them
                if (m_bUsingWizard && m_configuration != null)
                {
                    try
                    {
                        // The wizard sees the request before the close check, and a wizard error
                        // returns before close is handled.
                        m_configuration.processRequest(req);
                    } catch (ConfigurationException ce)
                    {
                        setError(ce.getLocalizedMessage());
                        return;
                    }
                }

                // See if the close button was pressed
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_DIRECTORY_FLAGS_SAVE_SUCCESS))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_DELETE_DIRECTORY_FLAGS))
            {
                // See if they pushed the delete button
                if (getParam(req, "delete") != null)
                {
                    try
                    {
                        Inheritance inherit = new Inheritance();
                        String sPCOGuid = ConfigManager.getPCOID();
                        // Writing config with no directory config set is how the flags are
                        // removed. The inheritance cache for the object is then cleared so later
                        // reads see the change.
                        inherit.writeDirectoryConfig(pc, m_sObject, sPCOGuid);
                        ConfigManager.clearInheritCache(m_sObject);
                        // reset state to delete complete
                        m_sState = STATE_DELETE_DIRECTORY_FLAGS_SAVE_SUCCESS;
                        m_bHasDirFlags = false;
                    } catch (PortalDirectoryException ex)
                    {
                        MessageFormat mf = new MessageFormat(m_res.getString("There_was_an_error5"));
                        // The user message gets an empty string in its single placeholder.
                        setError(ex.getLocalizedMessage(), ex.getErrorCode(), mf.format(new Object[]{""}));
                    }
                } else if (getParam(req, "cancel") != null)
                {
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_DELETE_DIRECTORY_FLAGS_SAVE_SUCCESS))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_COMPACT_SETTINGS))
            {
                // See if they pushed the Start button
                if (getParam(req, "start") != null)
                {
                    try
                    {
                        compactSettings(pc, m_sObject);
                        compactCommunityFiles(pc);

                        // go to the success page
                        m_sState = STATE_EDIT_COMPACT_SETTINGS_SUCCESS;
                    } catch (PortalDirectoryException ex)
                    {
                        setError(ex);
                    }
                } else if (getParam(req, "cancel") != null)
                {
                    // cancel, so go back to the edit state
                    m_sState = STATE_EDIT;
                    resetState();
                }
            } else if (action.equals(STATE_EDIT_COMPACT_SETTINGS_SUCCESS))
            {
                if (getParam(req, "close") != null)
                {
                    // return to the edit page
                    m_sState = STATE_EDIT;
                    resetState();
                }
            }
        }
    }

    /**************************************************************************
     * 	getStylesheetAndResourceSets
     * 	Get the stylesheets for this gadget.
     * 		@param req The current request.
     * 		@param ssMap	The stylesheet sets to add to.
     * 		@param rsMap	The resource sets to add to.
     *************************************************************************/
    public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
    {
        StylesheetSet ssSet = new StylesheetSet(getClass().getName());
        ssSet.add("main.xsl");
        ssSet.add("main_lang.xsl");
        ssMap.put(ssSet);

        // If the configuration gadget is being used allow it to add the stylesheets it needs.
        if (m_configuration != null)
            m_configuration.getStylesheetAndResourceSets(req, ssMap, rsMap);
    }

    /******************************************
     *  getEntryString
     * 	If the entry point label is ADVANCED_PROPERTIES_ENTRY_POINT return
     *  the Advanced Properties Entry Point label otherwise return the entry point.
     *
     * 	@param sEntryPoint The entry point label.
     * 	@return Returns the  Advanced Properties Entry Point label otherwise
     * 	        return the entry point.
     ******************************************/
    public String getEntryString(String sEntryPoint)
    {
        if (sEntryPoint.equalsIgnoreCase(ADVANCED_PROPERTIES_ENTRY_POINT))
            return (m_res.getString("Advanced_Properties_Entry_Point"));
        return (sEntryPoint);
    }

    /******************************************
     *  entryPointCalled
     * 	Set the current state based on the entry point that was called.
     * 	If the entry point is ADVANCED_PROPERTIES_ENTRY_POINT then set the current state
     * 	to search.
     * 	@param sEntryPoint	The name of the entry point passed.
     ******************************************/
    public void entryPointCalled(String sEntryPoint)
    {
        if (sEntryPoint.equalsIgnoreCase(ADVANCED_PROPERTIES_ENTRY_POINT))
        {
            m_sState = STATE_SEARCH;
            resetState();
        }
        // Called as a sub gadget, the gadget stops writing its own breadcrumbs in getData.
        m_bActingAsSubAdminGadget = true;
    }

    /***************************************************************************
     * 	getBreadcrumbs
     * 		Gets the breadcrumb for the current location.
     * 		@return Returns the breadcrumb of the current location.
     **************************************************************************/
    public Vector getBreadcrumbs()
    {
        Vector vBreadcrumbs = new Vector<Object>();
        Breadcrumb bTempBreadcrumb = null;
        StringBuffer sb = null;

        // Add the parent node
        if (m_bcPageSets == null)
        {
            // The search crumb is built once and reused for the life of the instance.
            sb = new StringBuffer("page=");
            sb.append(STATE_SEARCH);
            sb.append("&goto=true");
            m_bcPageSets = new Breadcrumb(m_res.getString("Search_Title"), sb.toString(), getGadgetInstanceID());
        }
        vBreadcrumbs.add(m_bcPageSets);

        // if present add the others
        if (!m_sState.equals(STATE_SEARCH))
        {
            // Add the edit node
            sb = new StringBuffer("page=");
            sb.append(STATE_EDIT);
            bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Title"), sb.toString(), getGadgetInstanceID());
            vBreadcrumbs.add(bTempBreadcrumb);

            // add the breadcrumbs for the current page
            if (m_sState.equals(STATE_EDIT_RAW_CONFIG))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_RAW_CONFIG);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Raw_Config_Title"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_EDIT_DIRECTORY_FLAGS) ||
                    m_sState.equals(STATE_EDIT_DIRECTORY_FLAGS_SAVE_SUCCESS))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_DIRECTORY_FLAGS);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Directory_Flags"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_DELETE_DIRECTORY_FLAGS) ||
                    m_sState.equals(STATE_DELETE_DIRECTORY_FLAGS_SAVE_SUCCESS))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_DELETE_DIRECTORY_FLAGS);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Delete_Directory_Flags"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT) ||
                    m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_COMPLETE))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_CUSTOMIZATIONS_REPORT);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Customizations_Report"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_USER))
            {
                // go through two breadcrumbs
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_CUSTOMIZATIONS_REPORT);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Customizations_Report"),
                        sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_CUSTOMIZATIONS_REPORT_USER);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Customizations_Report_User"),
                        sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_EDIT_CUSTOMIZATIONS_REPORT_CONTAINER))
            {
                // go through two breadcrumbs
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_CUSTOMIZATIONS_REPORT);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Customizations_Report"),
                        sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_CUSTOMIZATIONS_REPORT_CONTAINER);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Customizations_Report_Container"),
                        sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_EDIT_INHERITANCE_REPORT))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_INHERITANCE_REPORT);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Inheritance_Report"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.equals(STATE_EDIT_RW_RAW_CONFIG))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_RW_RAW_CONFIG);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_RW_Raw_Config"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.startsWith(STATE_EDIT_RAW_CONFIG_RECORD))
            {
                // Put in the back path breadcrumb depending on which config area the record came from
                sb = new StringBuffer("page=");
                // The back link goes to the list the record came from, chosen by which attribute
                // is being edited.
                if (m_sAttr.equals("bhConfig"))
                {
                    sb.append(STATE_EDIT_RAW_CONFIG);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Raw_Config_Title"), sb.toString(), getGadgetInstanceID());
                } else
                {
                    sb.append(STATE_EDIT_RW_RAW_CONFIG);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_RW_Raw_Config"), sb.toString(), getGadgetInstanceID());
                }
                vBreadcrumbs.add(bTempBreadcrumb);

                // Go to the record specific screen
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_RAW_CONFIG_RECORD);
                if (m_iEditRecordNumber == -1)
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Add_Raw_Config_Record"), sb.toString(), getGadgetInstanceID());
                else
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Raw_Config_Record"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);

                // Check if we are in any sub screen
                if (m_sState.equals(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_PCO))
                {
                    sb = new StringBuffer("page=");
                    sb.append(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_PCO);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Raw_Config_Record_Select_PCO"), sb.toString(), getGadgetInstanceID());
                    vBreadcrumbs.add(bTempBreadcrumb);
                } else if (m_sState.equals(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_OBJECT))
                {
                    sb = new StringBuffer("page=");
                    sb.append(STATE_EDIT_RAW_CONFIG_RECORD_SELECT_OBJECT);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Raw_Config_Record_Select_Object"), sb.toString(), getGadgetInstanceID());
                    vBreadcrumbs.add(bTempBreadcrumb);
                }
            } else if (m_sState.equals(STATE_EDIT_RAW_CONFIG_SAVE_SUCCESS))
            {
                sb = new StringBuffer("page=");
                if (m_sAttr.equals("bhConfig"))
                {
                    sb.append(STATE_EDIT_RAW_CONFIG);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Raw_Config_Title"), sb.toString(), getGadgetInstanceID());
                } else
                {
                    sb.append(STATE_EDIT_RW_RAW_CONFIG);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_RW_Raw_Config"), sb.toString(), getGadgetInstanceID());
                }
                vBreadcrumbs.add(bTempBreadcrumb);
            } else if (m_sState.startsWith(STATE_EDIT_COMPACT_SETTINGS))
            {
                sb = new StringBuffer("page=");
                sb.append(STATE_EDIT_COMPACT_SETTINGS);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("CompactSettingsCrumb"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            }
        }

        return (vBreadcrumbs);
    }

    /***************************************************************************
     * 	exitAdmin
     * 		Clean up anything that was created for Advanced Admin.
     **************************************************************************/
    public void exitAdmin()
    {
        // reset the state to search
        m_sState = STATE_SEARCH;
        m_sObject = null;
        resetState();
    }

    /***************************************************************************
     * 	resetState
     * 		Initialize or clean up the session data.
     **************************************************************************/
    private void resetState()
    {
        // The search class list is rebuilt on every reset. Its order is the order shown, and
        // getSearchData maps each name to an AdminAPI class constant.
        m_vSearchClasses = new Vector<Object>();
        m_vSearchClasses.add(PortalConnection.getUserClass());
        m_vSearchClasses.add("bhPortal");
        m_vSearchClasses.add("bhGadget");
        m_vSearchClasses.add("groupOfNames");
        m_vSearchClasses.add("bhPortalGroup");
        m_vSearchClasses.add("dynamicGroup");
        m_vSearchClasses.add("bhCommunity");
        m_vSearchClasses.add("bhPage");
        m_vSearchClasses.add("bhTheme");
        m_vSearchClasses.add("bhPageSet");
        m_vSearchClasses.add(CONTAINER_CLASS);

        m_sGUID = null;
        m_oc = null;
        m_ocrTemp = null;
        m_bSaveChanges = false;
        m_iEditRecordNumber = -1;
        m_vObjectList = null;
        m_vGroupList = null;
        m_htGuidCache = null;
        m_htObjectConfigCache = null;
        m_sAttr = "bhConfig";
        m_vCurrentList = null;

        m_bUsingWizard = false;
        m_configuration = null;
        m_htInheritCache = null;
        m_pco = null;

        m_iNumObjects = 0;
        m_iNumRecords = 0;
    }

    /**************************************************************************
     * 	selectObject
     * 	Selects an object for editing and sets up its edit options.
     *
     * @param sObjectName the name of the object to select
     * @return true if the object was selected
     **************************************************************************/
    public boolean selectObject(String sObjectName)
    {
        boolean bRet = false;

        if (sObjectName != null && sObjectName.length() != 0)
        {
            PortalConnection pc = AuthenticationManager.getConnection(session);

            // normalize the object DN
            try
            {
                // Storing the normalized DN keeps the cache keys and the later comparisons
                // consistent with directory results.
                m_sObject = pc.normalizeObjectDN(sObjectName);
            } catch (PortalDirectoryException pde)
            {
                Debug.log(DT, 1, pde);
                setError(pde.getLocalizedMessage(), pde.getErrorCode(), m_res.getString("Invalid_object_name"));
                return false;
            }

            // get the object type
            try
            {
                m_sObjectType = pc.getObjectType(m_sObject);
            } catch (PortalDirectoryException e)
            {
                setError(e.getLocalizedMessage(), e.getErrorCode(), m_res.getString("Object_does_not_exist"));
                return false;
            }

            // get the options for this type of object
            m_vEditOptions = new Vector<Object>();
            // Users and containers get the flag and report options. Raw config is offered only
            // when System.EnableRawConfig is "true"; other object types get nothing else.
            if (m_sObjectType.equals(PortalConnection.getUserClass()))
            {
                m_vEditOptions.add(STATE_EDIT_DIRECTORY_FLAGS);
                m_vEditOptions.add(STATE_EDIT_CUSTOMIZATIONS_REPORT);
                m_vEditOptions.add(STATE_EDIT_INHERITANCE_REPORT);
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                    m_vEditOptions.add(STATE_EDIT_RW_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhPortal"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhGadget"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("groupOfNames"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhPortalGroup"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("dynamicGroup"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhCommunity"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhPage"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhTheme"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (m_sObjectType.equals("bhPageSet"))
            {
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else if (pc.isContainer(m_sObjectType))
            {
                m_vEditOptions.add(STATE_EDIT_DIRECTORY_FLAGS);
                m_vEditOptions.add(STATE_EDIT_CUSTOMIZATIONS_REPORT);
                m_vEditOptions.add(STATE_EDIT_COMPACT_SETTINGS);
                if (m_bShowRaw)
                {
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            } else
            {
                if (m_bShowRaw)
                {
                    // other object types only get the raw config
                    m_vEditOptions.add(STATE_EDIT_RAW_CONFIG);
                }
            }

            // Determine if there are any directory flags.
            if (m_vEditOptions.contains(STATE_EDIT_DIRECTORY_FLAGS))
            {
                // Look in the directory for them to get a true value rather than assuming there are none
                ConfigData cd = getDirectoryFlags(pc);
                // The directory is read here so the Edit page's has-flags marker reflects what is
                // stored, not a default.
                if (cd != null)
                {
                    m_bHasDirFlags = true;
                } else
                {
                    m_bHasDirFlags = false;
                }
            }

            // goto the edit page
            m_sState = STATE_EDIT;
            bRet = true;
        }

        return bRet;
    }

    /**************************************************************************
     * readData
     * Reads the raw configuration and lists of the selected object.
     **************************************************************************/
    private void readData()
    {
        PortalConnection pc = AuthenticationManager.getConnection(session);

        try
        {
            m_sGUID = pc.getObjectGUID(m_sObject);

            // A null PCO reads the records of all portals from the chosen attribute.
            m_oc = new ObjectConfig(null, m_sObject, m_sAttr);
            m_oc.read(pc);

            // object and group lists
            m_vObjectList = pc.readMultiStringAttribute(m_sObject, "bhObjectList");
            m_vGroupList = pc.readMultiStringAttribute(m_sObject, "bhGroupList");

            // GUID -> DN
            m_htGuidCache = new Hashtable<Object, Object>();

            // add self first
            if (m_sGUID != null)
                m_htGuidCache.put(m_sGUID, m_sObject);
        } catch (PortalDirectoryException e)
        {
            Debug.log(DT, 1, e);
            setError(e);
        }
    }

    /**************************************************************************
     * lookupGUID
     * Looks up the DN of a GUID, searching the directory if it is not cached.
     *
     * @param pc the portal connection
     * @param sGUID the GUID to look up
     * @return the DN(s) of the GUID, or null if unknown
     **************************************************************************/
    private String lookupGUID(PortalConnection pc, String sGUID)
    {
        // The cache is checked first and the directory is searched only on a miss. After findGUID
        // the cache holds either DNs or the Unknown_GUID marker, unless the search threw, in which
        // case null is returned.
        String sDN = lookupGUID(sGUID);
        if (sDN == null)
        {
            findGUID(pc, sGUID);
            sDN = lookupGUID(sGUID);
        }

        return sDN;
    }

    /**************************************************************************
     * lookupGUID
     * Looks up the DN of a GUID in the cache only.
     *
     * @param sGUID the GUID to look up
     * @return the cached DN(s) of the GUID, or null if not cached
     **************************************************************************/
    private String lookupGUID(String sGUID)
    {
        String sDN = null;

        if (m_htGuidCache != null && sGUID != null)
            sDN = (String) m_htGuidCache.get(sGUID);

        return sDN;
    }

    /**************************************************************************
     * findGUID
     * Searches the directory for a GUID and caches the result.
     *
     * @param pc the portal connection
     * @param sGUID the GUID to search for
     * @return true if an object with the GUID was found
     **************************************************************************/
    private boolean findGUID(PortalConnection pc, String sGUID)
    {
        boolean bRet = false;
        String sDN = null;

        if (m_htGuidCache == null)
            m_htGuidCache = new Hashtable<Object, Object>();

        // remove negative entry
        sDN = (String) m_htGuidCache.get(sGUID);
        if (sDN != null)
            m_htGuidCache.remove(sDN);

        try
        {
            // do a search for that GUID
            String sFilter = "(bhObjectGUID=" + escapeFilterValue(sGUID) + ")";
            Vector vDNs = pc.searchDirectory("", sFilter, true);
            if (vDNs == null || vDNs.size() == 0)       // didn't find any objects with that GUID
            {
                // A miss is cached as the localized Unknown_GUID text instead of null.
                // scrubConfig, scrubGuidList and compactCommunityFiles compare against that text
                // to find dangling references, so both sides must use the same resource key.
                sDN = m_res.getString("Unknown_GUID");
            } else                                  // we found a match
            {
                // Several matches are joined with a trailing space each, for example "cn=a,o=x
                // cn=b,o=x ". The result then never equals one plain DN.
                sDN = "";

                // update the cache
                for (int i = 0; i < vDNs.size(); i++)
                    sDN += ((String) vDNs.elementAt(i)) + " ";

                bRet = true;
            }

            // always store the result, replacing any earlier one
            m_htGuidCache.put(sGUID, sDN);
        } catch (PortalDirectoryException ex)
        {
            Debug.log(DT, 1, ex);
            setError(ex);
        }

        return bRet;
    }

    /**************************************************************************
     * escapeFilterValue
     * Escapes the characters that have a special meaning in an LDAP filter value.
     *
     * @param sValue the value to escape
     * @return the escaped value
     **************************************************************************/
    private static String escapeFilterValue(String sValue)
    {
        // A null value stays null, so a null GUID produces the filter text "(bhObjectGUID=null)".
        if (sValue == null)
            return null;

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sValue.length(); i++)
        {
            char c = sValue.charAt(i);
            switch (c)
            {
                // Each special character is replaced by a backslash and its two-digit hex code, as
                // LDAP filter strings require. For example, "a*b" becomes "a\2ab".
                case '\\':
                    sb.append("\\5c");
                    break;
                case '*':
                    sb.append("\\2a");
                    break;
                case '(':
                    sb.append("\\28");
                    break;
                case ')':
                    sb.append("\\29");
                    break;
                case '\0':
                    sb.append("\\00");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    //---------------Configurable Implementations Start Here-------------------

    /**************************************************************************
     * configureComplete
     * Writes the directory flags set in the configuration wizard.
     *
     * @param allSettings the settings from the wizard
     **************************************************************************/
    public void configureComplete(ConfigData allSettings)
    {
        if (m_sState.equals(STATE_EDIT_DIRECTORY_FLAGS))
        {
            PortalConnection pc = AuthenticationManager.getConnection(session);
            Inheritance inherit = new Inheritance();
            inherit.setDirectoryConfig(allSettings);
            String sPCOGuid = ConfigManager.getPCOID();
            try
            {
                inherit.writeDirectoryConfig(pc, m_sObject, sPCOGuid);
                // Delete it so it is reread
                ConfigManager.clearInheritCache(m_sObject);
                m_sState = STATE_EDIT_DIRECTORY_FLAGS_SAVE_SUCCESS;
                m_bHasDirFlags = true;
                // Clear out wizard
                m_configuration = null;
            } catch (PortalDirectoryException pde)
            {
                Debug.log(DT, 1, pde);
                MessageFormat mf = new MessageFormat(m_res.getString("There_was_an_error5"));
                setError(pde.getLocalizedMessage(), pde.getErrorCode(), mf.format(new Object[]{""}));
                return;
            }
        }
        // The wizard flag is also cleared when the state is not the flags page. On a write error
        // it returns first and stays set.
        m_bUsingWizard = false;
    }

    /**************************************************************************
     * configureCancel
     **************************************************************************/
    public void configureCancel()
    {
        // Clear out wizard
        m_configuration = null;
        m_bUsingWizard = false;
    }

    //**************Configurable implementations End Here*********************

    /**************************************************************************
     * getDirectoryFlags
     * Reads the directory flags set on the selected object.
     *
     * @param pc the portal connection
     * @return the directory flags, or null if there are none
     **************************************************************************/
    private ConfigData getDirectoryFlags(PortalConnection pc)
    {
        Inheritance inherit = new Inheritance();
        inherit.setBaseDirectoryObject(m_sObject);
        String sPcoGUID = ConfigManager.getPCOID();
        inherit.readAll(pc, sPcoGUID, false, false, true);
        ConfigData cd = inherit.getDirectoryConfig();

        return cd;
    }

    /**************************************************************************
     * hideFlagsNotInAvailableConfig
     * Hides the settings that are not among the available settings.
     *
     * @param cd the settings to check
     * @param csAvailSettings the available settings
     **************************************************************************/
    private void hideFlagsNotInAvailableConfig(ConfigData cd, ConfigData csAvailSettings)
    {
        // If we dont have any settings then we dont have to worry.
        if (cd == null || cd.isEmpty())
            return;

        // Get all the settings from the data
        Collection co = cd.getSettingsCollection();
        // Hidden settings are modified in place. The same ConfigData object is passed on to the
        // wizard.
        if (co == null)
            return;

        // Go through each and hide it if we dont know what to do with it.
        Iterator it = co.iterator();
        Setting tempSetting = null;
        String sName = null;
        while (it.hasNext())
        {
            // Get the setting
            tempSetting = (Setting) it.next();
            // It being in the availableConfigSettings indicates we know about it
            // Get the name
            sName = tempSetting.getName();
            // See if we know about the setting
            if ((csAvailSettings.getSetting(sName)) == null)
            {
                // Hide it
                tempSetting.setHideFromAdmin(true);
                tempSetting.setHideFromUser(true);
            }
        }
    }

    /**************************************************************************
     * readSchemeInfo
     * Reads the read/write configuration of an object into the report cache.
     *
     * @param pc the portal connection
     * @param sObjectDN the object to read
     **************************************************************************/
    private void readSchemeInfo(PortalConnection pc, String sObjectDN)
    {
        ObjectConfig oc = null;

        // read the object
        try
        {
            // get the GUID just to keep the cache updated
            String sGUID = pc.getObjectGUID(sObjectDN);
            // m_htGuidCache must be non-null here. The customizations report sets it when entered.
            if (sGUID != null)
                m_htGuidCache.put(sGUID, sObjectDN);

            // Read without the PCO to get all records; otherwise read with ours only
            if (!m_bShowAllRecs)
                sGUID = ConfigManager.getPCOID();
            else
                sGUID = null;

            oc = new ObjectConfig(sGUID, sObjectDN, "bhConfigRW");
            oc.read(pc);

            // remove if we only want a subset
            if (m_bUseSchemeID || m_bUseGadgetID)
            {
                ObjectConfigRecord ocr = null;
                Vector vRecs = oc.getRecords();

                for (int i = 0; i < vRecs.size(); i++)
                {
                    ocr = (ObjectConfigRecord) vRecs.elementAt(i);

                    // Record type 5 is treated as an object scheme and type 3 as gadget
                    // configuration, the same codes writeSchemeReport counts and the delete step
                    // passes to getRecords.
                    if (5 == ocr.getType())
                    {
                        if (m_bUseSchemeID)
                        {
                            if (ocr.getSchemeID() != m_iUseSchemeID)
                            {
                                // remove this record and lower the index
                                vRecs.remove(i);
                                // After removing element i, the next element moves into index i.
                                // Stepping back one makes the loop visit it.
                                i--;
                            }
                        }
                    } else if (3 == ocr.getType())
                    {
                        if (m_bUseGadgetID)
                        {
                            // When a scheme ID filter is also set, gadget records must match both
                            // the scheme ID and the gadget ID. With a scheme ID of 0 only the
                            // gadget ID is compared.
                            if (m_iUseSchemeID != 0)
                            {
                                if (ocr.getSchemeID() != m_iUseSchemeID ||
                                        ocr.getGadgetID() != m_iUseGadgetID)
                                {
                                    // remove this record and lower the index
                                    vRecs.remove(i);
                                    i--;
                                }
                            } else
                            {
                                if (ocr.getGadgetID() != m_iUseGadgetID)
                                {
                                    // remove this record and lower the index
                                    vRecs.remove(i);
                                    i--;
                                }
                            }
                        }
                    }
                }
            }

            // add to DN -> ObjectConfig cache
            m_htObjectConfigCache.put(sObjectDN, oc);
        } catch (PortalDirectoryException e)
        {
            Debug.log(DT, 1, e);
            setError(e);
        }
    }

    /**************************************************************************
     * writeSchemeReport
     * Writes the customization counts of the cached objects.
     *
     * @param out the writer
     **************************************************************************/
    private void writeSchemeReport(BufferedWriter out) throws IOException
    {
        ObjectConfig oc = null;
        ObjectConfigRecord ocr = null;
        String sObjectDN = null;
        int iCountOS = 0;
        int iCountGC = 0;
        int iCountUsers = 0;

        Vector vRecs = null;

        // Write out the filters we are using
        if (m_bUseSchemeID)
            XmlUtil.writeCDataTag(USE_SCHEME_ID_TAG, Integer.toString(m_iUseSchemeID), out);
        if (m_bUseGadgetID)
            XmlUtil.writeCDataTag(USE_GADGET_ID_TAG, Integer.toString(m_iUseGadgetID), out);

        // go through the cached objects
        Enumeration en = m_htObjectConfigCache.keys();
        while (en.hasMoreElements())
        {
            sObjectDN = (String) en.nextElement();
            oc = (ObjectConfig) m_htObjectConfigCache.get(sObjectDN);

            // if an object config was returned count the customizations
            if (oc != null)
            {
                vRecs = oc.getRecords();

                iCountOS = 0;
                iCountGC = 0;
                for (int i = 0; i < vRecs.size(); i++)
                {
                    ocr = (ObjectConfigRecord) vRecs.elementAt(i);
                    if (ocr != null)
                    {
                        int iType = ocr.getType();

                        // Counting honours the report options, and an object is listed only if a
                        // shown type has a count above zero.
                        if (iType == 5 && m_bShowSchemes)
                            iCountOS++;
                        else if (iType == 3 && m_bShowGadgetConfig)
                            iCountGC++;
                    }
                }

                // if we filtered out all records in the object config record, skip the object
                if (iCountOS > 0 || iCountGC > 0)
                {
                    iCountUsers++;
                    XmlUtil.writeStartTag(OBJECT_RECORD_TAG, out);
                    XmlUtil.writeCDataTag(OBJECT_DN_TAG, sObjectDN, out);
                    if (m_bShowSchemes)
                        XmlUtil.writeCDataTag(OBJECT_SCHEME_COUNT_TAG, Integer.toString(iCountOS), out);
                    if (m_bShowGadgetConfig)
                        XmlUtil.writeCDataTag(GADGET_CONFIG_COUNT_TAG, Integer.toString(iCountGC), out);
                    XmlUtil.writeEndTag(OBJECT_RECORD_TAG, out);
                }
            }
        }

        // The total counts only the objects that were listed, not every object read.
        XmlUtil.writeCDataTag(USER_COUNT_TAG, Integer.toString(iCountUsers), out);
    }

    /**************************************************************************
     * deleteRecords
     * Deletes the given records from an object configuration.
     *
     * @param pc the portal connection
     * @param oc the object configuration
     * @param vRecs the records to delete
     **************************************************************************/
    private void deleteRecords(PortalConnection pc, ObjectConfig oc, Vector vRecs)
    {
        ObjectConfigRecord ocr = null;

        if (vRecs != null)
        {
            for (int i = 0; i < vRecs.size(); i++)
            {
                ocr = (ObjectConfigRecord) vRecs.elementAt(i);

                // remove them
                try
                {
                    oc.deleteRecord(pc, ocr);
                } catch (PortalDirectoryException ex)
                {
                    Debug.log(DT, 1, ex);
                    setError(ex);
                }
            }
        }
    }

    /**************************************************************************
     * getUserInheritances
     * Collects the inheritances that apply to a user.
     *
     * @param pc the portal connection
     * @param sUser the user DN
     * @param pco the portal configuration object
     * @return the list of inheritances
     **************************************************************************/
    private Vector getUserInheritances(PortalConnection pc, String sUser, PCO pco)
    {
        // Inherit settings here
        Vector vInherit = new Vector<Object>();
        Inheritance inherit = null;
        ConfigData cfgData = null;
        boolean bReadParents = true;
        boolean bReadGroups = true;
        boolean bReadPortalGroups = true;
        boolean bReadCommunities = true;

        // Get my settings
        inherit = getInheritance(pc, sUser);
        if (inherit != null)
        {
            vInherit.add(inherit);

            cfgData = inherit.getDirectoryConfig();
            if (cfgData != null)
            {
                // am I allowed to read other schemes from my parent containers?
                if (cfgData.getSingleIntSetting("Read Parent Schemes", 1) == 0)
                    bReadParents = false;

                // am I allowed to read group schemes?
                if (cfgData.getSingleIntSetting("Read Groups", 1) == 0)
                    bReadGroups = false;

                // am I allowed to pull in portal group schemes?
                if (cfgData.getSingleIntSetting("Read Portal Groups", 1) == 0)
                    bReadPortalGroups = false;

                // am I allowed to read community membership schemes?
                if (cfgData.getSingleIntSetting("Read Communities", 1) == 0)
                    bReadCommunities = false;
            }
        }

        // Get the parents if allowed
        String sObject = sUser;
        // Parents are found by cutting the DN at each comma. For "cn=u,ou=a,o=b" the loop visits
        // "ou=a,o=b" and then "o=b". It stops when no comma is left or a level sets Read Parent
        // Schemes to 0.
        while (bReadParents)
        {
            int index = sObject.indexOf(',');
            if (index == -1)
                // has run out of parents
                break;

            sObject = sObject.substring(index + 1);

            // Get the settings
            inherit = getInheritance(pc, sObject);
            if (inherit != null)
            {
                vInherit.add(inherit);

                // See if we should continue to read the parents.
                cfgData = inherit.getDirectoryConfig();
                if (cfgData != null)
                {
                    // am I allowed to read other schemes from my parent containers?
                    if (cfgData.getSingleIntSetting("Read Parent Schemes", 1) == 0)
                        bReadParents = false;

                    // am I allowed to read group schemes?
                    if (bReadGroups && cfgData.getSingleIntSetting("Read Groups", 1) != 0)
                        bReadGroups = true;
                    else
                        bReadGroups = false;

                    // am I allowed to pull in portal group schemes?
                    if (bReadPortalGroups && cfgData.getSingleIntSetting("Read Portal Groups", 1) != 0)
                        bReadPortalGroups = true;
                    else
                        bReadPortalGroups = false;

                    // am I allowed to read community membership schemes?
                    if (bReadCommunities && cfgData.getSingleIntSetting("Read Communities", 1) != 0)
                        bReadCommunities = true;
                    else
                        bReadCommunities = false;
                }
            }
        }

        // Get the portal groups if allowed
        if (bReadPortalGroups)
        {
            // Get all non dynamic groups first
            PortalGroupConfig pgc = null;
            // m_pco must already be loaded with portal groups, communities and schemes. The
            // inheritance report does this on entry, so this method depends on that state.
            Vector vPGCs = m_pco.getPortalGroupsList();
            boolean bMember = false;
            Enumeration en = vPGCs.elements();
            while (en.hasMoreElements())
            {
                pgc = (PortalGroupConfig) en.nextElement();
                bMember = pgc.testMembership(pc, sUser);
                if (bMember)
                {
                    try
                    {
                        vInherit.add(pgc.getInheritance(pc, m_pco.getGUID()));
                    } catch (PortalDirectoryException pde)
                    {
                        Debug.log(DT, 1, pde);
                        // Dont error out just don't add it
                    }
                }
            }

            // Get dynamic groups
            DynamicGroupConfig dgc = null;
            Vector vDGCs = m_pco.getDynamicGroupsList();
            en = vDGCs.elements();
            while (en.hasMoreElements())
            {
                dgc = (DynamicGroupConfig) en.nextElement();
                bMember = dgc.testMembership(pc, sUser);
                if (bMember)
                {
                    try
                    {
                        vInherit.add(dgc.getInheritance(pc, m_pco.getGUID()));
                    } catch (PortalDirectoryException pde)
                    {
                        Debug.log(DT, 1, pde);
                        // Dont error out just don't add it
                    }
                }
            }
        }

        // Get the communities if allowed
        if (bReadCommunities)
        {
            Vector inhComm = null;
            try
            {
                inhComm = getObjectPortalCommunities(pc, sUser);
                vInherit.addAll(inhComm);
            } catch (PortalDirectoryException e)
            {
                Debug.log(DT, 1, e);
            }
        }

        // Get the groups list
        if (bReadGroups)
        {
            Vector vGroups = null;
            try
            {
                vGroups = pc.readMultiStringAttribute(sUser, "groupMembership");
            } catch (PortalDirectoryException e)
            {}
            String sGroup = null;
            if (vGroups != null)
            {
                Enumeration e = vGroups.elements();
                while (e.hasMoreElements())
                {
                    sGroup = (String) e.nextElement();

                    // Get inheritance
                    inherit = getInheritance(pc, sGroup);
                    if (inherit != null)
                    {
                        vInherit.add(inherit);
                    }
                }
            }
        }

        return vInherit;
    }

    /**************************************************************************
     * getInheritance
     * Get an inheritance object from cache, or cache if not there
     *
     * @param pc the portal connection
     * @param sDN the object DN
     * @return the inheritance of the object
     **************************************************************************/
    private Inheritance getInheritance(PortalConnection pc, String sDN)
    {
        Inheritance inherit = null;
        // m_htInheritCache must be created before use. It is only set when the inheritance report
        // is entered, and resetState clears it.
        inherit = (Inheritance) m_htInheritCache.get(sDN);

        if (inherit == null)
        {
            inherit = new Inheritance();
            inherit.setBaseDirectoryObject(sDN);
            // The first three argument flags differ from getDirectoryFlags, which passes false for
            // the second one.
            inherit.readAll(pc, ConfigManager.getPCOID(), true, false, true);
            try
            {
                // add a list of all portal schemes that apply to this object
                inherit.addPortalSchemes(null, pc);
            } catch (PortalDirectoryException ex)
            {
                // ignore errors reading the portal schemes
            }

            //put it in the cache
            m_htInheritCache.put(sDN, inherit);
        }

        return inherit;
    }

    /**************************************************************************
     * dumpFlags
     * Writes the directory flags.
     *
     * @param flags the directory flags
     * @param out the writer
     **************************************************************************/
    private void dumpFlags(ConfigData flags, BufferedWriter out) throws IOException
    {
        String sRead = null;

        if (flags != null)
        {
            XmlUtil.writeStartTag("Flags", out);

            sRead = flags.getSingleSetting("Read Parent Schemes");
            if (sRead != null && sRead.length() != 0)
            {
                XmlUtil.writeCDataTag("ReadParents", sRead, out);
            }

            sRead = flags.getSingleSetting("Read Groups");
            if (sRead != null && sRead.length() != 0)
            {
                XmlUtil.writeCDataTag("ReadGroups", sRead, out);
            }

            sRead = flags.getSingleSetting("Read Portal Groups");
            if (sRead != null && sRead.length() != 0)
            {
                XmlUtil.writeCDataTag("ReadPortalGroups", sRead, out);
            }

            sRead = flags.getSingleSetting("Read Communities");
            if (sRead != null && sRead.length() != 0)
            {
                XmlUtil.writeCDataTag("ReadCommunities", sRead, out);
            }

            sRead = flags.getSingleSetting("Allow Users to Select Themes");
            if (sRead != null && sRead.length() != 0)
            {
                XmlUtil.writeCDataTag("AllowUsersSelectThemes", sRead, out);
            }

            XmlUtil.writeEndTag("Flags", out);
        }
    }

    /**************************************************************************
     * dumpScheme
     * Writes a scheme and its gadget assignments.
     *
     * @param sch the scheme
     * @param out the writer
     **************************************************************************/
    private void dumpScheme(Scheme sch, BufferedWriter out) throws IOException
    {
        Vector vGAs = sch.getGadgetAssignments();

        // write out if there are any gadgets in the scheme
        if (vGAs.size() > 0)
        {
            XmlUtil.writeStartTag("Scheme", out);
            ConfigData schemeSettings = sch.getSettings();
            String sName = schemeSettings.getSingleSetting("Name");
            XmlUtil.writeCDataTag("SchemeName", sName, out);
            int iPriority = schemeSettings.getSingleIntSetting("Scheme Priority");
            XmlUtil.writeCDataTag("SchemePriority", Integer.toString(iPriority), out);
            XmlUtil.writeCDataTag("SchemeType", Integer.toString(sch.getSchemeType()), out);
            dumpGadgetAssignments(vGAs, out);
            XmlUtil.writeEndTag("Scheme", out);
        }
    }

    /**************************************************************************
     * dumpGadgetAssignments
     * Writes a list of gadget assignments.
     *
     * @param vDumpGAs the gadget assignments
     * @param out the writer
     **************************************************************************/
    private void dumpGadgetAssignments(Vector vDumpGAs, BufferedWriter out) throws IOException
    {
        GadgetAssignment ga = null;
        String sTemp = null;

        // Write out the gadget assignments
        for (int j = 0; j < vDumpGAs.size(); j++)
        {
            ga = (GadgetAssignment) vDumpGAs.elementAt(j);
            XmlUtil.writeStartTag("GadgetAssignment", out);
            XmlUtil.writeCDataTag("Name", ga.getAssignmentName(), out);
            XmlUtil.writeCDataTag("DN", ga.getGadgetDN(), out);
            sTemp = ga.getLocation();
            // Body assignments report their column in place of the location.
            if (sTemp.equalsIgnoreCase("Body"))
            {
                sTemp = ga.getColumn();
            }
            XmlUtil.writeCDataTag("Location", sTemp, out);
            sTemp = ga.getPriority();
            XmlUtil.writeCDataTag("Priority", sTemp, out);
            XmlUtil.writeEndTag("GadgetAssignment", out);
        }
    }

    /**************************************************************************
     * getObjectPortalCommunities
     * Collects the inheritances of the communities an object belongs to.
     *
     * @param pc the portal connection
     * @param sObjectDN the object DN
     * @return the list of inheritances
     * @throws PortalDirectoryException
     **************************************************************************/
    public Vector getObjectPortalCommunities(PortalConnection pc, String sObjectDN) throws PortalDirectoryException
    {
        // Inherit settings here
        Vector vInherit = new Vector<Object>();
        Vector vCmInherit = null;

        // first get communities from accept list
        vCmInherit = getCommunitiesInheritances(pc, sObjectDN, "bhCmAcceptList");
        if (vCmInherit != null)
            vInherit.addAll(vCmInherit);

        // get communities from assignment list next
        vCmInherit = getCommunitiesInheritances(pc, sObjectDN, "bhCmAssignList");
        if (vCmInherit != null)
            vInherit.addAll(vCmInherit);

        return vInherit;
    }

    /**************************************************************************
     * getCommunitiesInheritances
     * Collects the scheme inheritances of the communities listed in an attribute.
     *
     * @param pc the portal connection
     * @param sObjectDN the object DN
     * @param sAttr the attribute holding the community GUIDs
     * @return the list of inheritances
     * @throws PortalDirectoryException
     **************************************************************************/
    private Vector getCommunitiesInheritances(PortalConnection pc, String sObjectDN, String sAttr) throws PortalDirectoryException
    {
        // read the membership list
        Vector vCmGUIDList = pc.readMultiStringAttribute(sObjectDN, sAttr);
        Vector vInherit = new Vector<Object>();
        Object obj = null;
        PageConfig pageConfig = null;
        ThemeConfig themeConfig = null;
        CommunityConfig cmConfig = null;
        String sCmGUID = null;
        Vector vSchGUIDList = null;
        String sSchGUID = null;

        // go through each community to be merged in
        for (int i = 0; vCmGUIDList != null && i < vCmGUIDList.size(); i++)
        {
            sCmGUID = (String) vCmGUIDList.elementAt(i);
            cmConfig = m_pco.lookupPortalCommunity(sCmGUID);
            // Communities that are ProjectConfig instances are skipped. Only page and theme
            // schemes of the rest add inheritances.
            if (cmConfig != null && !(cmConfig instanceof ProjectConfig))
            {
                vSchGUIDList = cmConfig.getGUIDList();
                if (vSchGUIDList != null)
                {
                    // go through each scheme in the community
                    for (int j = 0; j < vSchGUIDList.size(); j++)
                    {
                        sSchGUID = (String) vSchGUIDList.elementAt(j);
                        obj = m_pco.lookupPortalScheme(sSchGUID);
                        if (obj instanceof PageConfig)
                        {
                            pageConfig = (PageConfig) obj;
                            vInherit.add(pageConfig.getInheritance());
                        } else if (obj instanceof ThemeConfig)
                        {
                            themeConfig = (ThemeConfig) obj;
                            vInherit.add(themeConfig.getInheritance());
                        }
                    }
                }
            }
        }

        return vInherit;
    }

    /**************************************************************************
     * compactCommunityFiles
     * Deletes the files of communities that no longer exist.
     *
     * @param pc the portal connection
     **************************************************************************/
    private void compactCommunityFiles(PortalConnection pc)
    {
        // A setting of 0 turns off deletion of community files. The default is 1, so files are
        // deleted unless the setting says otherwise.
        int iDelete = ConfigManager.getIntPortalSetting("Community File Delete", 1);
        if (iDelete == 0)
            // nothing to compact, so go on
            return;

        // get a list of directories
        String[] saList = NPSFile.getCmDirNames();
        String sNoGUID = m_res.getString("Unknown_GUID");
        String sGUID = null;
        String sDN = null;

        if (saList != null)
        {
            // go through each directory, ie community, and make sure that it is still referenced
            for (int i = 0; i < saList.length; i++)
            {
                sGUID = saList[i];

                // see if we have a valid GUID to start with
                GUID g = new GUID(sGUID);
                // A directory is deleted only when its name is a valid GUID, it is not a known
                // community, and a directory search finds no object with that GUID.
                if (g.isValid() &&
                        !ConfigManager.isValidCommunityGUID(sGUID))
                {
                    // GUID does not refer to an existing community
                    sDN = lookupGUID(pc, sGUID);
                    if (sNoGUID.equals(sDN))
                    {
                        // DN still unknown, so get rid of it!
                        NPSFile.deleteAllCmFiles(null, sGUID);
                    }
                }
            }
        }
    }

    /**************************************************************************
     * compactSettings
     * Removes stale GUID references from the objects below the given one.
     *
     * @param pc the portal connection
     * @param sObject the base object
     * @throws PortalDirectoryException
     **************************************************************************/
    private void compactSettings(PortalConnection pc, String sObject) throws PortalDirectoryException
    {
        // The counters are reset here because the success page shows them. resetState also zeroes
        // them when leaving the page.
        m_iNumRecords = 0;
        m_iNumObjects = 0;

        // LDAP request to get portal attributes
        StringBuffer sb = new StringBuffer();
        sb.append("(|");
        sb.append("(");
        sb.append("bhConfig");
        sb.append("=*)");
        sb.append("(");
        sb.append("bhConfigRW");
        sb.append("=*)");
        sb.append("(");
        sb.append("bhCmAcceptList");
        sb.append("=*)");
        sb.append("(");
        sb.append("bhCmInviteList");
        sb.append("=*)");
        sb.append("(");
        sb.append("bhCmAssignList");
        sb.append("=*)");
        sb.append("(");
        sb.append("bhCmApprovedList");
        sb.append("=*)");
        sb.append("(");
        sb.append("bhCmDeniedList");
        sb.append("=*)");

        sb.append("(");
        sb.append("bhGUIDList");
        sb.append("=*)");
        sb.append(")");
        String sFilter = sb.toString();

        // see if we can get the attributes
        String sFoundObject = null;
        Hashtable htAttrs = null;
        Vector vObjects = pc.searchDirectory(sObject, sFilter, true);
        if (vObjects != null)
        {
            // load up the stale GUID cache
            m_htGuidCache = new Hashtable<Object, Object>();
            // add the PCO to the cache so that we don't try to delete it
            m_htGuidCache.put(ConfigManager.getPCOID(), ConfigManager.getPCOFDN());

            // pull all the information for each object
            for (int i = 0; i < vObjects.size(); i++)
            {
                sFoundObject = (String) vObjects.elementAt(i);

                // Read the attributes
                htAttrs = readCompactAttrs(pc, sFoundObject);

                // add an object GUID to the cache, if it is not there yet
                addObjectGUID(sFoundObject, htAttrs);

                boolean bFoundSomewhere = false;
                boolean bFound = false;

                // scrub the values of bhConfig, and delete all stale GUIDs
                bFound = scrubConfig(pc, sFoundObject, htAttrs, "bhConfig");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhConfigRW, and delete all stale GUIDs
                bFound = scrubConfig(pc, sFoundObject, htAttrs, "bhConfigRW");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhCmAcceptList, and delete all stale GUIDs
                bFound = scrubGuidList(pc, sFoundObject, htAttrs, "bhCmAcceptList");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhCmInviteList, and delete all stale GUIDs
                bFound = scrubGuidList(pc, sFoundObject, htAttrs, "bhCmInviteList");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhCmAssignList, and delete all stale GUIDs
                bFound = scrubGuidList(pc, sFoundObject, htAttrs, "bhCmAssignList");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhCmApprovedList, and delete all stale GUIDs
                bFound = scrubGuidList(pc, sFoundObject, htAttrs, "bhCmApprovedList");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhCmDeniedList, and delete all stale GUIDs
                bFound = scrubGuidList(pc, sFoundObject, htAttrs, "bhCmDeniedList");
                if (bFound)
                    bFoundSomewhere = true;

                // scrub the values of bhGUIDList, and delete all stale GUIDs
                bFound = scrubGuidList(pc, sFoundObject, htAttrs, "bhGUIDList");
                if (bFound)
                    bFoundSomewhere = true;

                // An object counts once, however many of its attributes had stale entries.
                if (bFoundSomewhere)
                    m_iNumObjects++;
            }
        }
    }

    /**************************************************************************
     * readCompactAttrs
     * Reads the attributes of an object that compacting works on.
     *
     * @param pc the portal connection
     * @param sObject the object DN
     * @return the attributes, keyed by name
     * @throws PortalDirectoryException
     **************************************************************************/
    private Hashtable readCompactAttrs(PortalConnection pc, String sObject) throws PortalDirectoryException
    {
        PortalObjectAttribute poa = null;
        Hashtable htAttrs = new Hashtable<Object, Object>();

        // Build list of portal attributes to read
        poa = new PortalObjectAttribute("bhObjectGUID", 3);
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhConfig", 4);       // binary type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhConfigRW", 4);       // binary type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhCmAcceptList", 2);       // string list type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhCmInviteList", 2);       // string list type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhCmAssignList", 2);       // string list type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhCmApprovedList", 2);       // string list type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhCmDeniedList", 2);       // string list type required
        htAttrs.put(poa.getName(), poa);

        poa = new PortalObjectAttribute("bhGUIDList", 2);       // string list type required
        htAttrs.put(poa.getName(), poa);

        // read the attributes
        pc.readAttributes(sObject, htAttrs);

        return htAttrs;
    }

    /**************************************************************************
     * addObjectGUID
     * Caches the GUID of an object if it is not cached yet.
     *
     * @param sObject the object DN
     * @param htAttrs the attributes read from the object
     **************************************************************************/
    private void addObjectGUID(String sObject, Hashtable htAttrs)
    {
        PortalObjectAttribute poa = (PortalObjectAttribute) htAttrs.get("bhObjectGUID");
        if (poa != null)
        {
            byte[] baTemp = poa.getByteArrayValue();
            if (baTemp != null)
            {
                // The GUID bytes are turned into a string with the platform default charset, so
                // the cache key matches only if the GUIDs stored elsewhere decode the same way.
                String sGUID = new String(baTemp);
                if (m_htGuidCache.get(sGUID) == null)
                    m_htGuidCache.put(sGUID, sObject);
            }
        }
    }

    /**************************************************************************
     * addRecordGUID
     * Caches the key of a config record for the given object.
     *
     * @param sObject the object DN
     * @param ocr the config record
     **************************************************************************/
    private void addRecordGUID(String sObject, ObjectConfigRecord ocr)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(ocr.getPCO());
        sb.append(":");
        sb.append(ocr.getObjectGUID());
        sb.append(":");
        sb.append(ocr.getSchemeID());
        sb.append(":");
        sb.append(ocr.getGadgetID());
        String sGUID = sb.toString();

        // The first object seen for a key wins, so later duplicates do not replace the cached DN.
        if (m_htGuidCache.get(sGUID) == null)
            m_htGuidCache.put(sGUID, sObject);
    }

    /**************************************************************************
     * lookupRecordGUID
     * Looks up the object that holds the matching record of a config record.
     *
     * @param pc the portal connection
     * @param ocr the config record
     * @return the DN of the matching object, or null if there is none
     **************************************************************************/
    private String lookupRecordGUID(PortalConnection pc, ObjectConfigRecord ocr)
    {
        // The record key is "PCO:objectGUID:schemeID:gadgetID", the same shape addRecordGUID and
        // loadRecords use, so all three must build it the same way or lookups will miss. For
        // example, PCO "a", object "b", scheme 2, gadget 7 gives "a:b:2:7".
        String sDN = null;
        StringBuffer sbRec = new StringBuffer();
        sbRec.append(ocr.getPCO());
        sbRec.append(":");
        sbRec.append(ocr.getObjectGUID());
        sbRec.append(":");
        sbRec.append(ocr.getSchemeID());
        sbRec.append(":");
        sbRec.append(ocr.getGadgetID());

        // see if we have it
        sDN = (String) m_htGuidCache.get(sbRec.toString());

        // didn't find it, so try with PCO index 0
        if (sDN == null)
        {
            StringBuffer sb = null;

            // PCO is ignored in the ID
            sb = new StringBuffer();
            sb.append("0:");
            sb.append(ocr.getObjectGUID());
            sb.append(":0:0");

            // see if the records of this object GUID were already loaded
            sDN = (String) m_htGuidCache.get(sb.toString());
            // A marker hit means the records were loaded before and the exact key still did not
            // match, so the record has no counterpart and null is returned.
            if (sDN == null)
            {
                // see if we can get the DN
                sDN = (String) m_htGuidCache.get(ocr.getObjectGUID());
                // The localized Unknown_GUID text is the negative entry stored by findGUID.
                // Comparing against it tells a dead object GUID apart from a DN.
                if (sDN != null && !sDN.equals(m_res.getString("Unknown_GUID")))
                {
                    // Load records for this object GUID, and see if there is another match with a different PCO
                    loadRecords(pc, sDN);

                    // see if the load was successful
                    sDN = (String) m_htGuidCache.get(sbRec.toString());
                } else
                {
                    // object GUID is dead, so scrubbing is no longer applicable
                    sDN = null;
                }

                // mark the records of this object GUID as loaded
                m_htGuidCache.put(sb.toString(), ocr.getObjectGUID());
            } else
            {
                // the records were already loaded without a match
                sDN = null;
            }
        }

        return sDN;
    }

    /**************************************************************************
     * loadRecords
     * Caches the keys of the config records of an object.
     *
     * @param pc the portal connection
     * @param sDN the object DN
     **************************************************************************/
    private void loadRecords(PortalConnection pc, String sDN)
    {
        // add all records to the cache, if they don't exist yet
        ObjectConfig oc = new ObjectConfig(null, sDN, "bhConfig");
        try
        {
            oc.read(pc);
        } catch (PortalDirectoryException ex)
        {
            // if the config didn't exist we shouldn't get here, but if we do, just quietly die
            return;
        }

        StringBuffer sb = null;
        ObjectConfigRecord ocr = null;
        Vector vRecs = oc.getRecords();
        if (vRecs != null)
        {
            for (int i = 0; i < vRecs.size(); i++)
            {
                ocr = (ObjectConfigRecord) vRecs.elementAt(i);
                sb = new StringBuffer();
                sb.append(ocr.getPCO());
                sb.append(":");
                sb.append(ocr.getObjectGUID());
                sb.append(":");
                sb.append(ocr.getSchemeID());
                sb.append(":");
                sb.append(ocr.getGadgetID());

                // Unlike addRecordGUID, this overwrites existing keys with the loaded object's DN.
                m_htGuidCache.put(sb.toString(), sDN);
            }
        }
    }

    /**************************************************************************
     * scrubConfig
     * Deletes the config records that refer to stale GUIDs.
     *
     * @param pc the portal connection
     * @param sObject the object DN
     * @param htAttrs the attributes read from the object
     * @param sAttr the config attribute to scrub
     * @return true if any record was deleted
     * @throws PortalDirectoryException
     **************************************************************************/
    private boolean scrubConfig(PortalConnection pc, String sObject, Hashtable htAttrs, String sAttr) throws PortalDirectoryException
    {
        String sNoGUID = m_res.getString("Unknown_GUID");
        boolean bFound = false;
        String sDN = null;

        PortalObjectAttribute poa = (PortalObjectAttribute) htAttrs.get(sAttr);
        if (poa != null)
        {
            Vector vData = poa.getData();

            if (vData != null && vData.size() > 0)
            {
                ObjectConfig oc = new ObjectConfig(null, sObject, sAttr);
                oc.read(vData);

                // now go through the object config, looking into each GUID
                ObjectConfigRecord ocr = null;
                Vector vRecs = oc.getRecords();
                for (int i = 0; i < vRecs.size(); i++)
                {
                    ocr = (ObjectConfigRecord) vRecs.elementAt(i);

                    // check the portal GUID first, and remove it if it is dangling
                    sDN = lookupGUID(pc, ocr.getPCO());
                    // A record whose PCO no longer resolves is deleted at once, without checking
                    // its object GUID.
                    if (sNoGUID.equals(sDN))
                    {
                        // PCO does not exist, so remove the entry and proceed
                        m_iNumRecords++;
                        bFound = true;
                        // Records are deleted from the directory while iterating over the copy
                        // read from htAttrs. The loop index is not adjusted, so the code assumes
                        // deleteRecord does not shrink vRecs.
                        oc.deleteRecord(pc, ocr);
                    } else
                    {
                        // now check the object GUID, and remove it if it is dangling
                        sDN = lookupGUID(pc, ocr.getObjectGUID());
                        if (sNoGUID.equals(sDN))
                        {
                            // object GUID does not exist, so remove the entry and proceed
                            m_iNumRecords++;
                            bFound = true;
                            oc.deleteRecord(pc, ocr);
                        } else if (sObject.equals(sDN))
                        {
                            // if it refers to the object we are reading, add this to the cache so
                            // that we don't have to read from another object with a dangling PCO to remove it
                            addRecordGUID(sObject, ocr);
                        } else if (sDN != null)
                        {
                            // now check the portal GUID and the object GUID, and remove both if they are dangling
                            sDN = lookupRecordGUID(pc, ocr);
                            // A record pointing at another object is kept only if that object
                            // holds a record with the same key.
                            if (sDN == null || sDN.equals(sNoGUID))
                            {
                                // the PCO GUID could not be refreshed with this ID or the object does not exist anymore,
                                // so remove the entry and proceed
                                m_iNumRecords++;
                                bFound = true;
                                oc.deleteRecord(pc, ocr);
                            }
                        }
                    }
                }
            }
        }

        return bFound;
    }

    /**************************************************************************
     * scrubGuidList
     * Removes the stale GUIDs from a GUID list attribute.
     *
     * @param pc the portal connection
     * @param sObject the object DN
     * @param htAttrs the attributes read from the object
     * @param sAttr the GUID list attribute to scrub
     * @return true if any GUID was removed
     * @throws PortalDirectoryException
     **************************************************************************/
    private boolean scrubGuidList(PortalConnection pc, String sObject, Hashtable htAttrs, String sAttr) throws PortalDirectoryException
    {
        String sNoGUID = m_res.getString("Unknown_GUID");
        boolean bFound = false;
        String sDN = null;

        PortalObjectAttribute poa = (PortalObjectAttribute) htAttrs.get(sAttr);
        if (poa != null)
        {
            // The values were read once by readCompactAttrs, so removals here do not change the
            // array being walked.
            String[] saTemp = poa.getStringValues();

            if (saTemp != null)
            {
                // now go through the list of guids looking up each
                for (int i = 0; i < saTemp.length; i++)
                {
                    sDN = lookupGUID(pc, saTemp[i]);
                    // Each stale value is removed from the directory one at a time. Every removal
                    // counts once in m_iNumRecords, the same counter used for config records.
                    if (sNoGUID.equals(sDN))
                    {
                        m_iNumRecords++;
                        bFound = true;
                        pc.removeStringAttribute(sObject, sAttr, saTemp[i]);
                    }
                }
            }
        }

        return bFound;
    }

    /**************************************************************************
     * setError
     *
     * @param sSystemErrorMsg the system error message
     * @param iErrorCode the error code
     * @param sUserErrorMsg the user error message, kept if null
     **************************************************************************/
    private void setError(String sSystemErrorMsg, int iErrorCode, String sUserErrorMsg)
    {
        m_sSystemErrorMsg = sSystemErrorMsg;
        m_iErrorCode = iErrorCode;
        // A null user message keeps the previous one, so a later system error does not wipe a more
        // specific user message set earlier in the request.
        if (sUserErrorMsg != null)
            m_sUserErrorMsg = sUserErrorMsg;
    }

    /**************************************************************************
     * setError
     *
     * @param sSystemErrorMsg the system error message
     **************************************************************************/
    private void setError(String sSystemErrorMsg)
    {
        setError(sSystemErrorMsg, 0, null);
    }

    /**************************************************************************
     * setError
     *
     * @param ex the directory exception
     **************************************************************************/
    private void setError(PortalDirectoryException ex)
    {
        setError(ex.getLocalizedMessage(), ex.getErrorCode(), null);
    }

    /**************************************************************************
     * 	writeError
     *
     * @param out the writer
     **************************************************************************/
    private void writeError(BufferedWriter out) throws IOException
    {
        //   Write error data
        AdminAPI.writeErrorData(out, m_sSystemErrorMsg, m_sUserErrorMsg, m_iErrorCode);
        // Clear the error data
        m_sSystemErrorMsg = null;
        m_sUserErrorMsg = null;
        m_iErrorCode = 0;
    }


    /*******************************************************
     *  shouldRun
     * 	Disables the gadget unless the service uses the NPS tree as the primary tree.
     * 	@param req The HttpServletRequest object.
     * 	@param sServiceName The service name, passed to the base class.
     * 	@throws Exception On an error a reason is thrown.
     ********************************************************/
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        // Get the task context.
        TaskContext context = eMFrameFactory.getTaskContext(req);
        // If we are not living on the NPSTree then we disable ourselves.
        if (!(context.getAuthenticationBroker().isUsingNPSTree()))
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));

        // If we are not on the primary tree then we fail.
        ManagementServiceSet mms = context.getManagementServiceSet();
        if (mms != null)
        {
            // Check for a secondary tree.
            String sSecondary = (String) mms.getAttribute("Secondary.Tree");
            // If the Secondary service has been set and is not empty then we have a Secondary
            if (sSecondary != null && sSecondary.length() != 0)
                // Secondary has been set so we are now not the primary.
                throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTreeAsPrimary", context));
        }
        // Allow the parent.
        BaseGadgetInstance.shouldRun(req, sServiceName);
    }
}
