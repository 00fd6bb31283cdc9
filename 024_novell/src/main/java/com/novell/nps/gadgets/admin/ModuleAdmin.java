/*
 * Runs a portal administration gadget for modules as a state machine held in m_state. The gadget
 * lists modules by category, installs or updates them from uploaded packages, edits their
 * properties, configuration and categories, deletes them with everything they own, and maintains
 * the portal-wide module category list. processRequest reads each posted form, updates the
 * instance fields and picks the next state. getData then renders XML for that state, which the
 * stylesheets named in getStylesheetAndResourceSets turn into pages. Edits are kept on in-memory
 * ModuleConfig copies until an explicit save writes them to the directory. Cached lists are nulled
 * to force a rebuild on the next render.
 */
package com.novell.nps.gadgets.admin;

import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Configuration;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.configManager.ConfigurationException;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.nps.configManager.ObjectConfig;
import com.novell.nps.configManager.ObjectConfigRecord;
import com.novell.nps.configManager.PCO;
import com.novell.nps.configManager.PageConfig;
import com.novell.nps.configManager.PageSetConfig;
import com.novell.nps.configManager.SchemeConfig;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.configManager.ThemeConfig;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.serviceProviders.PortalModule;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.oreilly.servlet.multipart.FilePart;
import com.oreilly.servlet.multipart.MultipartParser;
import com.oreilly.servlet.multipart.ParamPart;
import com.oreilly.servlet.multipart.Part;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Implements ConfigurationComplete so the Configuration built in setupModuleConfiguration can
 * report back through configureComplete and configureCancel. The SubAdminGadget methods
 * (getEntryString, entryPointCalled, getBreadcrumbs, exitAdmin) let a parent admin gadget host
 * this one.
 */
public class ModuleAdmin extends BaseGadgetInstance implements ConfigurationComplete, SubAdminGadget
   {//ModuleAdmin
    private static final String GADGET_TAG = "com.novell.nps.gadgets.admin.ModuleAdmin";
    /**
     * Short alias for the gadget tag, used only as the source tag in Debug.log calls.
     */
    private static final String DT = GADGET_TAG;

	public ModuleAdmin()
		{//ModuleAdmin
		super();
		// The field initializer already sets the same state. Setting it again here keeps a fresh
		// instance on the module list even if that initializer is changed.
		m_state = STATE_CONFIGURE_MODULES;
		}//ModuleAdmin

    /**
	 * Method init
	 *
	 *
	 * @param initArgs
	 *
	 */
	public void init(String[] initArgs)
		{//init
		Locale loc = getLocale();
		// The bundle supplies every user-visible message and breadcrumb label, so init must run
		// before getData, processRequest or getBreadcrumbs dereference m_res.
		m_res = ResourceBundle.getBundle("com.novell.nps.gadgets.admin.AdminGadgetRes", loc);
		// StartingEntry is a gadget configuration setting. Only the value Install (any case) has
		// an effect; every other value is cleared to null below.
		m_sStartingEntry = getConfigSetting("StartingEntry");
		if (m_sStartingEntry != null)
			{//if
			if (m_sStartingEntry.equalsIgnoreCase("Install"))
				{//if
				// Jumps straight to the package upload form. The category caches are dropped, and
				// the gadget is marked standalone so getData writes its own breadcrumbs.
				m_state = STATE_CREATE_MODULE;
				m_htCategories = null;
				m_categorySetting = null;
				m_bActingAsSubAdminGadget = false;
				}//if
			else
				{//else
				m_sStartingEntry = null;
				}//else
			}//if
		}//init

    /**
	 * Method getData
	 *
	 *
	 * @param req
	 * @param out
	 * @param domTree
	 *
	 * @throws GadgetInstanceException
	 *
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domTree) throws GadgetInstanceException
		{//getData
		Integer tempNum = null;
		try
			{//try
			XmlUtil.writeStartTag(GADGET_TAG, out);
			// The admin check runs on every render, before any state output. A non-administrator
			// gets only the error and the closing gadget tag, and m_state is left untouched.
			if (!AdminAPI.hasAdminAccess(session))
				{//if
				setError(m_res.getString("Not_portal_administrator"));
				writeError(out);
				XmlUtil.writeEndTag(GADGET_TAG, out);
				return;
				}//if
			// When a parent admin gadget hosts this one (entryPointCalled sets the flag), the
			// parent draws the breadcrumbs, so they are written here only when standalone.
			if (!m_bActingAsSubAdminGadget)
				{//if
				Vector vBreadcrumbs = getBreadcrumbs();
				// A single crumb means the module list itself, so no trail is written. For
				// example, in the properties editor the trail is Modules, Edit module, Module
				// properties: two Breadcrumb elements and one LastBreadcrumb.
				if ((vBreadcrumbs != null) && (vBreadcrumbs.size() > 1))
					{//if
					Breadcrumb tempBreadcrumb = null;
					Enumeration eBreadcrumbs = vBreadcrumbs.elements();
					while (eBreadcrumbs.hasMoreElements())
						{//while
						tempBreadcrumb = (Breadcrumb)eBreadcrumbs.nextElement();
						// hasMoreElements is tested after nextElement has taken the current crumb,
						// so a false result marks the crumb just read as the last one. The same
						// test is repeated for the end tag so the open and close tags always
						// match.
						if (eBreadcrumbs.hasMoreElements())
							{//if
							XmlUtil.writeStartTag("Breadcrumb", out);
							}//if
						else
							{//else
							XmlUtil.writeStartTag("LastBreadcrumb", out);
							}//else
						XmlUtil.writeCDataTag("DisplayName", tempBreadcrumb.getDisplayName(), out);
						XmlUtil.writeCDataTag("Link", tempBreadcrumb.getLink(), out);
						XmlUtil.writeCDataTag("GI_ID", tempBreadcrumb.getInstanceID(), out);
						if (eBreadcrumbs.hasMoreElements())
							{//if
							XmlUtil.writeEndTag("Breadcrumb", out);
							}//if
						else
							{//else
							XmlUtil.writeEndTag("LastBreadcrumb", out);
							}//else
						}//while
					}//if
				}//if
			// One branch per state. Each writes an element named after the state with the instance
			// ID, so the stylesheet can pick its template. Most compare ignoring case, but the
			// delete and category states need an exact match.
			if (m_state.equalsIgnoreCase(STATE_CONFIGURE_MODULES))
				{//if
				// Returning to the list resets the properties-screen toggles, so the next
				// properties edit starts in basic view with descriptions hidden.
				m_bShowingDescriptions = false;
				m_bShowingAdvanced = false;
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				// Both lists are built lazily and cached. Code elsewhere sets m_htCategories or
				// m_vModules to null after a change so that the next render rebuilds them.
				if (m_htCategories == null)
					{//if
					buildCategoryList();
					}//if
				if (m_sCurrentCategory == null)
					{//if
					// An unset category defaults to the show-all key, which buildModulesList turns
					// into an unfiltered query.
					m_sCurrentCategory = CATEGORY_SHOW_ALL;
					}//if
				AdminAPI.writeAvailableCategories(out, m_htCategories, m_sCurrentCategory);
				if (m_vModules == null)
					{//if
					buildModulesList();
					}//if
				AdminAPI.writeAvailableModules(out, m_vModules, m_sCurrentObject);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_EDIT_MODULE))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_EDIT_MODULE_PROPERTIES))
				{//if
				// The working copy is made on first render if the Edit screen did not already make
				// it. All field edits go to this copy, and m_moduleConfig stays unchanged until
				// Continue.
				if (m_moduleConfigProperties == null)
					{//if
					m_moduleConfigProperties = m_moduleConfig.copy();
					}//if
				String sTemp = null;
				// The toggles travel as attributes on the state element (ShowDescriptions and
				// advanced), so the stylesheet can switch views without extra child elements.
				if ((m_bShowingDescriptions) || (m_bShowingAdvanced))
					{//if
					Properties pTemp = new Properties();
					if (m_bShowingDescriptions)
						{//if
						pTemp.setProperty("ShowDescriptions", "true");
						}//if
					if (m_bShowingAdvanced)
						{//if
						pTemp.setProperty("advanced", "true");
						}//if
					XmlUtil.writeStartTag(m_state, pTemp, out);
					}//if
				else
					{//else
					XmlUtil.writeStartTag(m_state, out);
					}//else
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfigProperties, out);
				sTemp = m_moduleConfigProperties.getVersion();
				if ((sTemp != null) && (sTemp.length() != 0))
					{//if
					XmlUtil.writeCDataTag("ModuleVersion", sTemp, out);
					}//if
				XmlUtil.writeStartTag("ModuleLocation", out);
				Vector vLocation = m_moduleConfigProperties.getLocation();
				// With no stored location, one empty Value row is written, plus enough empty
				// ExtraValue rows to reach the row count in m_numEntries. The loop starts at 1
				// because Value is the first row: a count of 3 gives two ExtraValue rows.
				if ((vLocation == null) || (vLocation.size() == 0))
					{//if
					XmlUtil.writeCDataTag("Value", null, out);
					tempNum = (Integer) m_numEntries.get("ModuleLocation");
					if (tempNum != null)
						{//if
						for (int i=1; i<tempNum.intValue(); i++)
							{//for
							XmlUtil.writeCDataTag("ExtraValue", null, out);
							}//for
						}//if
					}//if
				else
					{//else
					// count tracks rows already written (Value plus each ExtraValue). The padding
					// loop below then adds blank rows up to the requested total.
					int count = 1;
					for (int i=0; i<vLocation.size(); i++)
						{//for
						sTemp = (String)vLocation.elementAt(i);
						if (i==0)
							{//if
							XmlUtil.writeCDataTag("Value", sTemp, out);
							}//if
						else
							{//else
							XmlUtil.writeCDataTag("ExtraValue", sTemp, out);
							count++;
							}//else
						}//for
					tempNum = (Integer) m_numEntries.get("ModuleLocation");
					// The first render seeds the row count with the stored size so no padding
					// appears. For example, two stored locations and a count raised to 4 by two
					// add-row clicks give two filled rows and two blank ones.
					if (tempNum == null)
						{//if
						tempNum = new Integer(vLocation.size());
						m_numEntries.put("ModuleLocation", tempNum);
						}//if
					for (int i=0; i<(tempNum.intValue()-count); i++)
						{//for
						XmlUtil.writeCDataTag("ExtraValue", null, out);
						}//for
					}//else
				XmlUtil.writeEndTag("ModuleLocation", out);
				if (m_bShowingAdvanced)
					{//if
					// The GUID is shown only in advanced view and only when non-empty.
					String sGUID = m_moduleConfigProperties.getGUID();
					if ((sGUID != null) && (sGUID.length() != 0))
						{//if
						XmlUtil.writeCDataTag("GUID", sGUID, out);
						}//if
					}//if
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_EDIT_MODULE_CONFIGURATION))
				{//if
				// The configuration editor is created on demand if this state is reached without
				// the EditConfiguration button.
				if (m_configuration == null) setupModuleConfiguration();
				// In wizard mode the configuration writes its own XML with no surrounding state
				// element. Otherwise it is wrapped with the instance ID and module name so this
				// gadget's stylesheet frames it.
				if (m_configuration.getUsingWizard())
					{//if
					m_configuration.writeConfigDataXML(req, out, true, true);
					}//if
				if (!m_configuration.getUsingWizard())
					{//if
					XmlUtil.writeStartTag(m_state, out);
					XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
					writeNameAndDescription(m_moduleConfig, out);
					m_configuration.writeConfigDataXML(req, out, true, true);
					XmlUtil.writeEndTag(m_state, out);
					}//if
				}//if
			else
			if (m_state.equals(STATE_EDIT_CATEGORIES))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				String sDisplayName = null;
				String sName = null;
				// The module's current categories come from m_vCurrentList (filled from the module
				// when the screen opened). Each is shown with its localized display name when the
				// portal category setting is known, and by raw name otherwise.
				if ((m_vCurrentList != null) && (m_vCurrentList.size() != 0))
					{//if
					Enumeration eValues = m_vCurrentList.elements();
					while (eValues.hasMoreElements())
						{//while
						sName = (String)eValues.nextElement();
						XmlUtil.writeStartTag(CATEGORY_TAG, out);
						XmlUtil.writeCDataTag(NAME_TAG, sName, out);
						if (m_categorySetting != null)
							{//if
							sDisplayName = m_categorySetting.getSettingValueDisplayValue(sName, session);
							}//if
						else
							{//else
							sDisplayName = sName;
							}//else
						XmlUtil.writeCDataTag(DISPLAY_NAME_TAG, sDisplayName, out);
						XmlUtil.writeEndTag(CATEGORY_TAG, out);
						}//while
					}//if
				// After the current list, every portal category is written as an
				// AvailableCategory, so the page can offer the ones not yet assigned.
				if (m_categorySetting != null)
					{//if
					Vector vValues = m_categorySetting.getValues();
					if ((vValues != null) && (vValues.size() != 0))
						{//if
						SettingValue tempSV = null;
						Enumeration eValues = vValues.elements();
						while (eValues.hasMoreElements())
							{//while
							tempSV = (SettingValue)eValues.nextElement();
							sName = tempSV.getValue();
							sDisplayName = tempSV.getDisplayValue(session);
							XmlUtil.writeStartTag(AVAILABLE_CATEGORY_TAG, out);
							XmlUtil.writeCDataTag(NAME_TAG, sName, out);
							XmlUtil.writeCDataTag(DISPLAY_NAME_TAG, sDisplayName, out);
							XmlUtil.writeEndTag(AVAILABLE_CATEGORY_TAG, out);
							}//while
						}//if
					}//if
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_SAVED_MODULE))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_CREATE_MODULE))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_CREATE_MODULE_SCREENS))
				{//if
				// During installation the manager drives its own screens. Each getData asks it for
				// the next page, giving it a return URL that targets this gadget instance by
				// GI_ID.
				if (m_portalModuleInstallManager != null)
					{//if
					StringBuffer sb = new StringBuffer();
					sb.append(req.getContextPath());
					sb.append(req.getServletPath());
					sb.append("?GI_ID=");
					sb.append(getGadgetInstanceID());
					String sData = m_portalModuleInstallManager.getData(req, sb.toString());
					// A non-null page is passed through as CDATA. A null page means the manager
					// has no more screens, so the install runs here during rendering.
					if (sData != null)
						{//if
						XmlUtil.writeStartTag(m_state, out);
						XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
						XmlUtil.writeCDataTag("TheData", sData, out);
						XmlUtil.writeEndTag(m_state, out);
						}//if
					else
						{//else
						PortalConnection pc = null;
						String sDN = null;
						String sTemp = null;
						String[] saSummary = null;
						pc = AuthenticationManager.getConnection(session);
						try
							{//try
							// The PCO is opened on the portal configuration object named by
							// ConfigManager, and the installer writes through it with the admin's
							// connection.
							PCO pco = new PCO(pc, ConfigManager.getPCOFDN());
							saSummary = m_portalModuleInstallManager.install(req, pco);
							PortalModule pm = m_portalModuleInstallManager.getCurrentModule();
							// With no current module there is nothing installed. The wizard is
							// reset to the upload form and the temporary upload is deleted.
							if (pm == null)
								{//if
								m_moduleConfig = null;
								m_sCurrentObject = null;
								m_portalModuleInstallManager = null;
								m_state = STATE_CREATE_MODULE;
								discardPackage();
								setError(m_res.getString("No_module_package"));
								}//if
							else
								{//else
								// The installed module's DN becomes the current object and is
								// loaded so the saved screen can show its name.
								sDN = pm.getModuleDN(pco);
								m_sCurrentObject = sDN;
								if (m_sCurrentObject != null)
									{//if
									m_moduleConfig = new ModuleConfig(pc, m_sCurrentObject, ConfigManager.getPCOID());
									}//if
								String[] saServers = AdminAPI.getServerArray(req);
								// The uploaded package is copied into the packages directory
								// before the refreshes, and the temporary copy is removed.
								keepPackage();
								// Each cache is reloaded on every server returned by
								// getServerArray, so the new module, its schemes, gadgets and
								// settings become visible there.
								ConfigManager.refreshModules(saServers);
								ConfigManager.refreshPortalSchemes(saServers);
								ConfigManager.refreshSyncGadgets(saServers);
								ConfigManager.refreshLocalPortalGadgets();
								ConfigManager.refreshPortalSettings(saServers);
								// Both lists are dropped so the module list and category filter
								// reflect the install when the admin returns to them.
								m_vModules = null;
								m_htCategories = null;
								// The install counts as saved when the module has a location or
								// could not be loaded. Otherwise the installer's summary lines are
								// joined, one per line, and shown as an error on the upload form.
								if ((m_moduleConfig == null) || (m_moduleConfig.getLocation() != null))
									{//if
									m_state = STATE_CREATE_MODULE_SAVED;
									}//if
								else
									{//else
									sb = new StringBuffer();
									if (saSummary != null)
										{//if
										for (int i=0; i<saSummary.length; i++)
											{//for
											sb.append(saSummary[i]);
											sb.append("\n");
											}//for
										}//if
									sTemp = sb.toString();
									if (Debug.isLoggable(1))
										{//if
										Debug.log(DT, 1, sTemp);
										}//if
									setError(sTemp);
									m_state = STATE_CREATE_MODULE;
									}//else
								}//else
							// The manager is released on every path out of the install, so the
							// next request is no longer captured by the install branch of
							// processRequest.
							m_portalModuleInstallManager = null;
							}//try
						catch (PortalDirectoryException pde)
							{//catch
							if (Debug.isLoggable(1))
								{//if
								Debug.log(DT, 1, pde);
								}//if
							setError(pde);
							m_state = STATE_CREATE_MODULE;
							m_portalModuleInstallManager = null;
							}//catch
						// The element is named after the resulting state, so a failed install
						// renders as the upload form with its error, and a successful one as the
						// saved screen.
						XmlUtil.writeStartTag(m_state, out);
						XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
						if (m_moduleConfig != null)
							{//if
							writeNameAndDescription(m_moduleConfig, out);
							}//if
						XmlUtil.writeEndTag(m_state, out);
						}//else
					}//if
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_CREATE_MODULE_SAVED))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_UPDATE_MODULE))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_UPDATE_MODULE_SAVED))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equals(STATE_DELETE_MODULE))
				{//if
				PortalConnection pc = AuthenticationManager.getConnection(session);
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				// Every DN the module reaches, including those of nested child modules, is listed
				// on the delete confirmation so the admin sees what the delete covers.
				Vector vObjectDNs = new Vector();
				getModuleLinks(pc, m_moduleConfig, vObjectDNs);
				String sDN = null;
				for (int i=0; i<vObjectDNs.size(); i++)
					{//for
					sDN = (String)vObjectDNs.elementAt(i);
					XmlUtil.writeCDataTag("ModuleUserDN", sDN, out);
					}//for
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equals(STATE_MODULE_DELETED))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equalsIgnoreCase(STATE_IMPORT_MODULE_CONFIG))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeCDataTag("GI_ID", getGadgetInstanceID(), out);
				writeNameAndDescription(m_moduleConfig, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equals(STATE_CATEGORIES))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				String sName = null;
				String sDisplayName = null;
				// The portal category list comes from the working copy made when this screen
				// opened. Creates, renames and deletes appear here before they are saved.
				if (m_categorySetting != null)
					{//if
					Vector vValues = m_categorySetting.getValues();
					if ((vValues != null) && (vValues.size() != 0))
						{//if
						SettingValue tempSV = null;
						Enumeration eValues = vValues.elements();
						while (eValues.hasMoreElements())
							{//while
							tempSV = (SettingValue)eValues.nextElement();
							sName = tempSV.getValue();
							sDisplayName = tempSV.getDisplayValue(session);
							XmlUtil.writeStartTag(CATEGORY_TAG, out);
							XmlUtil.writeCDataTag(NAME_TAG, sName, out);
							XmlUtil.writeCDataTag(DISPLAY_NAME_TAG, sDisplayName, out);
							XmlUtil.writeEndTag(CATEGORY_TAG, out);
							}//while
						}//if
					}//if
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equals(STATE_CATEGORIES_CREATE))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equals(STATE_CATEGORIES_RENAME))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				// Only the category being renamed is written; the new name comes from the posted
				// form.
				XmlUtil.writeCDataTag(CATEGORY_TAG, m_sEditCategory, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			else
			if (m_state.equals(STATE_CATEGORIES_SUCCESS))
				{//if
				XmlUtil.writeStartTag(m_state, out);
				XmlUtil.writeEndTag(m_state, out);
				}//if
			// Any pending error is written after the state content, and writeError clears it, so
			// each error is shown once.
			if (m_sSystemErrorMsg != null)
				{//if
				writeError(out);
				}//if
			XmlUtil.writeEndTag(GADGET_TAG, out);
			}//try
		catch (IOException ex)
			{//catch
			}//catch
		}//getData

	/**
	 * Appends to vObjectDNs the DNs of the module's gadgets, pages, page sets, themes and child
	 * modules, in that order. Each child module is loaded and walked depth-first right after its
	 * own DN. A child that fails to load stays listed but its contents are not added. A DN reached
	 * through two modules is added twice.
	 */
	private void getModuleLinks(PortalConnection pc, ModuleConfig tempModuleConfig, Vector vObjectDNs)
		{//getModuleLinks
		String sDN = null;
        Vector vTempObjectDNs = tempModuleConfig.getGadgetList();
        if (vTempObjectDNs != null)
            {//if
            for (int i=0; i<vTempObjectDNs.size(); i++)
                {//for
                sDN = (String)vTempObjectDNs.elementAt(i);
                vObjectDNs.add(sDN);
                }//for
            }//if
        vTempObjectDNs = tempModuleConfig.getPageList();
        if (vTempObjectDNs != null)
            {//if
            for (int i=0; i<vTempObjectDNs.size(); i++)
                {//for
                sDN = (String)vTempObjectDNs.elementAt(i);
                vObjectDNs.add(sDN);
                }//for
            }//if
        vTempObjectDNs = tempModuleConfig.getPageSetList();
        if (vTempObjectDNs != null)
            {//if
            for (int i=0; i<vTempObjectDNs.size(); i++)
                {//for
                sDN = (String)vTempObjectDNs.elementAt(i);
                vObjectDNs.add(sDN);
                }//for
            }//if
        vTempObjectDNs = tempModuleConfig.getThemeList();
        if (vTempObjectDNs != null)
            {//if
            for (int i=0; i<vTempObjectDNs.size(); i++)
                {//for
                sDN = (String)vTempObjectDNs.elementAt(i);
                vObjectDNs.add(sDN);
                }//for
            }//if
        vTempObjectDNs = tempModuleConfig.getChildModuleList();
        if (vTempObjectDNs != null)
            {//if
            for (int i=0; i<vTempObjectDNs.size(); i++)
                {//for
                sDN = (String)vTempObjectDNs.elementAt(i);
                vObjectDNs.add(sDN);
                ModuleConfig childModuleConfig = null;
                try
                    {//try
                    childModuleConfig = new ModuleConfig(pc, sDN, ConfigManager.getPCOID());
                    }//try
                catch (PortalDirectoryException pde)
                    {//catch

                    }//catch
                if (childModuleConfig != null)
                    {//if
                    getModuleLinks(pc, childModuleConfig, vObjectDNs);
                    }//if
                }//for
            }//if
		}//getModuleLinks

	/**
	 * Method writeNameAndDescription
	 *
	 *
	 * @param tempModuleConfig
	 * @param out
	 *
	 */
	private void writeNameAndDescription(ModuleConfig tempModuleConfig, BufferedWriter out)
		{//writeNameAndDescription
		try
			{//try
			// The FDN is always written. Name falls back to the FDN when the module has no name,
			// and Description is omitted when empty, so the stylesheet always has something to
			// label the module with.
			String sName = tempModuleConfig.getName();
			String sDescription = tempModuleConfig.getDescription();
			XmlUtil.writeCDataTag("FDN", tempModuleConfig.getFDN(), out);
			if ((sName == null) || (sName.length() == 0))
				{//if
				XmlUtil.writeCDataTag("Name", tempModuleConfig.getFDN(), out);
				}//if
			else
				{//else
				XmlUtil.writeCDataTag("Name", sName, out);
				}//else
			if ((sDescription != null) && (sDescription.length() != 0))
				{//if
				XmlUtil.writeCDataTag("Description", sDescription, out);
				}//if
			}//try
		catch (IOException ioe)
            {//catch

            }//catch
		}//writeNameAndDescription

    /**
     * Method onConfigurableAction
     *
     *
     * @param req
     *
     * @throws GadgetInstanceException
     *
     */
    public void onConfigurableAction(HttpServletRequest req) throws GadgetInstanceException
            {//onConfigurableAction
	    // This gadget has no per-user configuration, so the configurable action only posts the
	    // resource-bundle message as an error.
	    setError(m_res.getString("The_Portal"));
            }//onConfigurableAction

    /**
     * Method getShowUserConfigData
     *
     *
     * @param req
     * @param out
     * @param domDocument
     *
     * @throws GadgetInstanceException
     *
     */
    public void getShowUserConfigData(HttpServletRequest req, BufferedWriter out, Document domDocument)
            throws GadgetInstanceException
            {//getShowUserConfigData
            // The show-user-config render reuses the normal state renderer.
            getData(req, out, domDocument);
            }//getShowUserConfigData

    /**
     * Method onShowUserConfigAction
     *
     *
     * @param req
     *
     * @throws GadgetInstanceException
     *
     */
    public void onShowUserConfigAction(HttpServletRequest req) throws GadgetInstanceException
            {//onShowUserConfigAction
            // The show-user-config action reuses the normal state machine.
            processRequest(req);
            }//onShowUserConfigAction

    /**
     * Method getUserConfigCompleteData
     *
     *
     * @param req
     * @param out
     * @param domDocument
     *
     * @throws GadgetInstanceException
     *
     */
    public void getUserConfigCompleteData(HttpServletRequest req, BufferedWriter out, Document domDocument)
            throws GadgetInstanceException
            {//getUserConfigCompleteData
            // The user-config-complete render reuses the normal state renderer.
            getData(req, out, domDocument);
            }//getUserConfigCompleteData

    /**
     * Method onUserConfigCompleteAction
     *
     *
     * @param req
     *
     * @throws GadgetInstanceException
     *
     */
    public void onUserConfigCompleteAction(HttpServletRequest req) throws GadgetInstanceException
            {//onUserConfigCompleteAction
            // The user-config-complete action reuses the normal state machine.
            processRequest(req);
            }//onUserConfigCompleteAction

    /**
     * Method processRequest
     *
     *
     * @param req
     * @param resp
     *
     * @throws GadgetInstanceException
     *
     */
    public void processRequest(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
            {//processRequest
            // The two-argument form only forwards to an active configuration editor, and turns its
            // exception into a displayed error. It does not run the module state machine.
            if ((m_bUsingWizard) && (m_configuration != null))
            {//if
            try
            {//try
                m_configuration.processRequest(req, resp);
            }//try
            catch (GadgetInstanceException ce)
                {//catch
                setError(ce.getMessage());
                return;
                }//catch
            }//if
            }//processRequest

    /**
     * Handles one posted form. The module_action parameter names the screen the form came from,
     * and button parameters choose the transition. Branches return as soon as a transition is
     * chosen.
     */
    public void processRequest(HttpServletRequest req) throws GadgetInstanceException
		{//processRequest
		Enumeration e = null;
		String sTemp = null;
		String[] tempValues = null;
		Integer tempNum = null;
		Setting tempSetting = null;
		String sSetting = null;

        // The posted action becomes the state before any handling, so a screen with no matching
        // button simply re-renders the same state.
        String action = req.getParameter(MODULE_ACTION);
        if (action != null)
        	{//if
        	m_state = action;
        	}//if
        // While the configuration editor is active it sees every request first. It may call
        // configureComplete or configureCancel, which end the wizard and change state, before this
        // method goes on to the action handling below.
        if (m_bUsingWizard)
        	{//if
        	if (m_configuration != null)
        		{//if
        		try
                    {//try
                    m_configuration.processRequest(req);
                    }//try
                catch (ConfigurationException ce)
                    {//catch
                    setError(ce.getMessage());
                    return;
                    }//catch
        		}//if
        	}//if
        // While an install is in progress, every request is consumed here so the installer's
        // screens are not disturbed. Only OK ends the install: the local module cache is reloaded
        // and the list is shown again.
        if (m_portalModuleInstallManager != null)
        	{//if
        	if (getParam(req, "OK") != null)
        		{//if
			    m_portalModuleInstallManager = null;
				try
					{//try
					ConfigManager.refreshLocalModules();
					}//try
				catch (PortalDirectoryException pde)
					{//catch

					}//catch
        		// Dropping the list forces getData to query modules again, so a freshly installed
        		// module appears.
        		m_vModules = null;
	        	m_state = STATE_CONFIGURE_MODULES;
        		}//if
        	return;
        	}//if
        if (action != null)
            {//if
            if (action.equalsIgnoreCase(STATE_CONFIGURE_MODULES))
                {//if
        		// go applies the category filter chosen in CategoryList. An empty choice keeps the
        		// current filter.
        		if (getParam(req, "go") != null)
    				{//if
    				sTemp = getParam(req, "CategoryList");
    				if ((sTemp != null) && (sTemp.length()>0))
    					{//if
    					m_sCurrentCategory = sTemp;
    					m_vModules = null;
    					}//if
    				}//if
    			else
    			if (getParam(req, STATE_EDIT_CATEGORIES) != null)
    				{//if
    				m_state = STATE_CATEGORIES;
    				// The portal category setting is copied, so create, rename and delete on the
    				// category screens change only this copy until save writes it back.
    				m_categorySetting = ConfigManager.getSingleSettingObject("ModuleCategories");
    				if (m_categorySetting != null)
    					{//if
    					m_categorySetting = m_categorySetting.copy();
    					}//if
    				}//if
    			else
    			if ((getParam(req, "Create") != null))
        			{//if
	            	// A new upload starts with no package name, so a failed earlier upload cannot
	            	// leak its name into keepPackage.
	            	m_sPackageName = null;
        			m_state = STATE_CREATE_MODULE;
            		return;
        			}//if
        		// Delete, Edit and Update all need the selected module loaded fresh from the
        		// directory. A missing selection, a directory error or an object with no GUID
        		// stops here with an error and leaves the state on the list.
        		if (getParam(req, "Delete") != null ||
        		getParam(req, "Edit") != null ||
        		getParam(req, "Update") != null)
        			{//if
        			PortalConnection pc = AuthenticationManager.getConnection(session);
        			m_sCurrentObject = getParam(req, "SelectedModule");
        			if ((m_sCurrentObject == null) || (m_sCurrentObject.length() == 0))
                        {//if
                        setError(m_res.getString("No_module_selected"));
                        return;
                        }//if
                    try
                    {//try
                    m_moduleConfig = new ModuleConfig(pc, m_sCurrentObject, ConfigManager.getPCOID());
                    }//try
                catch (PortalDirectoryException pde)
                    {//catch
                    if (Debug.isLoggable(1))
                        {//if
                        Debug.log(DT, 1, pde);
                        }//if
                    setError(pde);
                    return;
                    }//catch
        			if ((m_moduleConfig.getGUID() == null) ||
        				(m_moduleConfig.getGUID().length() == 0))
	        			{//if
				        setError(m_res.getString("Invalid_module_object"));
    	    			return;
        				}//if
        			// Row counts from a previous module's properties screen are cleared so the new
        			// module starts with its stored number of rows.
        			m_numEntries.clear();
        			if (getParam(req, "Delete") != null)
	        			{//if
    	    			m_state = STATE_DELETE_MODULE;
        				return;
        				}//if
        			else
        			if (getParam(req, "Edit") != null)
	        			{//if
    	    			m_state = STATE_EDIT_MODULE;
        				return;
        				}//if
        			else
        			if (getParam(req, "Update") != null)
	        			{//if
    	    			m_state = STATE_UPDATE_MODULE;
        				return;
        				}//if
        			}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_EDIT_MODULE))
                {//if
        		if (getParam(req, "Cancel") != null)
	        		{//if
    	    		m_state = STATE_CONFIGURE_MODULES;
        			return;
        			}//if
        		else
        		if (getParam(req, "Save") != null)
	        		{//if
        			PortalConnection pc = AuthenticationManager.getConnection(session);
					try
						{//try
                        // Parameters, configuration settings and object settings (including
                        // categories) are written as three separate directory writes. The module
                        // cache is then refreshed and the list is dropped so its changes appear.
                        m_moduleConfig.writeParameters(pc);
                        m_moduleConfig.writeConfigSettings(pc);
                        m_moduleConfig.writeModuleObjectSettings(pc);
						ConfigManager.refreshModule(m_moduleConfig.getFDN());
						m_vModules = null;
						}//try
					catch (PortalDirectoryException pde)
						{//catch
						if (Debug.isLoggable(1))
							{//if
							Debug.log(DT, 1, pde);
							}//if
						setError(pde);
						return;
						}//catch
        			m_state = STATE_SAVED_MODULE;
        			return;
        			}//if
        		else
        		if (getParam(req, "EditProperties") != null)
	        		{//if
		        	// A fresh copy is taken for the properties screen, so its Cancel can discard
		        	// edits by simply leaving the copy behind.
		        	m_moduleConfigProperties = m_moduleConfig.copy();
					m_numEntries.clear();
        			m_state = STATE_EDIT_MODULE_PROPERTIES;
        			return;
        			}//if
        		else
        		if (getParam(req, "EditConfiguration") != null)
	        		{//if
        			// The configuration editor is built from the module's current settings before
        			// the state switches to it.
        			setupModuleConfiguration();
                    m_state = STATE_EDIT_MODULE_CONFIGURATION;
        			return;
        			}//if
        		else
        		if (getParam(req, STATE_EDIT_CATEGORIES) != null)
    				{//if
    				m_state = STATE_EDIT_CATEGORIES;
    				// The portal category list is copied, as on the module list screen, so the
    				// names it offers match the saved portal setting.
    				m_categorySetting = ConfigManager.getSingleSettingObject("ModuleCategories");
    				if (m_categorySetting != null)
    					{//if
    					m_categorySetting = m_categorySetting.copy();
    					}//if
    				// The module's own categories are copied into m_vCurrentList, so add and
    				// remove change only this list until OK stores it on the module.
    				Vector vTemp = m_moduleConfig.getCategoryList();
    				m_vCurrentList = new Vector();
    				if (vTemp != null)
    					{//if
    					m_vCurrentList.addAll(vTemp);
    					}//if
    				return;
    				}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_EDIT_MODULE_PROPERTIES))
                {//if
	        	// Every posted field is copied into the working copy first, on every button. This
	        	// keeps toggles and add-row buttons from losing values typed since the last
	        	// render. Missing or empty values become empty strings.
	        	e = req.getParameterNames();
    	    	while (e.hasMoreElements())
        			{//while
					sTemp = (String)e.nextElement();
	        		if (sTemp.equalsIgnoreCase(MODULE_NAME))
    	    			{//if
						tempValues = req.getParameterValues(sTemp);
						if ((tempValues == null) ||
						(tempValues.length == 0) ||
						(tempValues[0].length() == 0))
							{//if
                            m_moduleConfigProperties.setName("");
							}//if
						else
							{//else
                            m_moduleConfigProperties.setName(tempValues[0].toString());
							}//else
        				}//if
		        	if (sTemp.equalsIgnoreCase(MODULE_DESCRIPTION))
    	    			{//if
						tempValues = req.getParameterValues(sTemp);
						if ((tempValues == null) ||
						(tempValues.length == 0) ||
						(tempValues[0].length() == 0))
							{//if
                            m_moduleConfigProperties.setDescription("");
							}//if
						else
							{//else
                            m_moduleConfigProperties.setDescription(tempValues[0].toString());
							}//else
        				}//if
					if (sTemp.equalsIgnoreCase(MODULE_VERSION))
    	    			{//if
						tempValues = req.getParameterValues(sTemp);
						if ((tempValues == null) ||
						(tempValues.length == 0) ||
						(tempValues[0].length() == 0))
							{//if
                            m_moduleConfigProperties.setVersion("");
							}//if
						else
							{//else
	                        m_moduleConfigProperties.setVersion(tempValues[0].toString());
							}//else
        				}//if
		        	if (sTemp.equalsIgnoreCase(MODULE_LOCATION))
    	    			{//if
						// Empty location rows are dropped, and if the first row is empty the whole
						// list is cleared. For example, the values a, empty, b store [a, b], while
						// empty, b stores an empty list.
						Vector vLocation = new Vector();
						tempValues = req.getParameterValues(sTemp);
						if ((tempValues != null) && (tempValues.length != 0) &&
						(tempValues[0].length() != 0))
							{//if
							for (int i=0; i<tempValues.length; i++)
								{//for
								if (tempValues[i].length() != 0)
									{//if
									vLocation.add(tempValues[i]);
									}//if
								}//for
							}//if
                        m_moduleConfigProperties.setLocation(vLocation);
        				}//if
					}//while
				// The view toggles only change display and return, leaving the copied field values
				// in the working copy.
				if (getParam(req, "showdescriptions") != null)
					{//if
					m_bShowingDescriptions = true;
					return;
					}//if
				else
				if (getParam(req, "hidedescriptions") != null)
					{//if
					m_bShowingDescriptions = false;
					return;
					}//if
				else
				if (getParam(req, "advanced") != null)
					{//if
					m_bShowingAdvanced = true;
					return;
					}//if
				else
				if (getParam(req, "basic") != null)
					{//if
					m_bShowingAdvanced = false;
					return;
					}//if
        		if (getParam(req, "Cancel") != null)
					{//if
        			m_state = STATE_EDIT_MODULE;
        			return;
    				}//if
        		if (getParam(req, "Continue") != null)
					{//if
                    // Continue makes the edited copy the module's config, but nothing reaches the
                    // directory until Save on the Edit module screen.
                    m_moduleConfig = m_moduleConfigProperties;
                    m_moduleConfigProperties = null;
                    m_state = STATE_EDIT_MODULE;
        			return;
    				}//if
				if (getParam(req, "NewSetting") != null)
					{//if
					String sNewSetting = req.getParameter(NEW_SETTING_NAME);
					String sNewSettingValue = req.getParameter(NEW_SETTING_VALUE);
					if ((sNewSetting != null) && (sNewSettingValue != null))
						{//if
						m_mergedConfig.setSetting(sNewSetting, sNewSettingValue);
						}//if
					return;
					}//if
				// The first click asks for two location rows (the one shown plus one more), and
				// each later click adds one. The count is read back by getData's padding loop.
				if (getParam(req, "NewModuleLocation") != null)
					{//if
					tempNum = (Integer)m_numEntries.get(MODULE_LOCATION);
					if (tempNum == null)
						{//if
						tempNum = new Integer(2);
						}//if
					else
						{//else
						tempNum = new Integer(tempNum.intValue()+1);
						}//else
					m_numEntries.put(MODULE_LOCATION, tempNum);
					return;
					}//if
				// Buttons named New: followed by a setting name add a row for that setting. For
				// example, New:Servers raises the count for Servers from its default to 2, then 3.
				// Names with no matching setting are ignored.
				e = req.getParameterNames();
		        sSetting = null;
				String sNew = null;
				sNew = new String(NEW_TAG);
				while (e.hasMoreElements())
					{//while
					sTemp = (String)e.nextElement();
					if (sTemp.startsWith(NEW_TAG))
						{//if
						sSetting = sTemp.substring(sNew.length());
						tempSetting = m_mergedConfig.getSingleSettingObject(sSetting);
						if (tempSetting != null)
							{//if
							tempNum = (Integer)m_numEntries.get(tempSetting.getName());
							if (tempNum == null)
								{//if
								tempNum = new Integer(2);
								}//if
							else
								{//else
								tempNum = new Integer(tempNum.intValue()+1);
								}//else
							m_numEntries.put(tempSetting.getName(), tempNum);
							}//if
						}//if
					}//while
    			return;
                }//if
            else
            if (action.equalsIgnoreCase(STATE_EDIT_MODULE_CONFIGURATION))
                {//if
				if (getParam(req, "ConfigurableCancel") != null)
					{//if
        			m_state = STATE_EDIT_MODULE;
        			return;
        			}//if
				else
				if (getParam(req, "Import") != null)
					{//if
					m_sSettingsFileName = null;
    				m_state = STATE_IMPORT_MODULE_CONFIG;
	    			return;
					}//if
                }//if
            else
            if (action.equals(STATE_EDIT_CATEGORIES))
            	{//if
            	if (getParam(req, "OK") != null)
            		{//if
                    // OK stores the chosen list in the module's object settings under Categories,
                    // or removes that setting when the list is empty. The stored list is written
                    // to the directory only by Save on the Edit screen.
                    ConfigSettings cs = m_moduleConfig.getModuleObjectSettings();
                    if (cs == null)
                    	{//if
                        cs = new ConfigSettings();
                    	}//if
                    if ((m_vCurrentList != null) && (m_vCurrentList.size() > 0))
                    	{//if
                        String[] saList = new String[m_vCurrentList.size()];
                        m_vCurrentList.toArray(saList);
                        cs.setSetting("Categories", saList);
                    	}//if
                    else
                    	{//else
                        cs.removeSetting("Categories");
                    	}//else
                    m_moduleConfig.setModuleObjectSettings(cs);
                    m_state = STATE_EDIT_MODULE;
            		}//if
            	else if (getParam(req, "add") != null)
            		{//if
                    // Only names not already present are added, so selecting an assigned category
                    // twice does not duplicate it.
                    String[] saTemp = req.getParameterValues("AvailableCategoryList");
                    if (saTemp != null)
                    	{//if
                        for (int i=0; i<saTemp.length; i++)
                        	{//for
                            if (PortalConnection.containsString(m_vCurrentList, saTemp[i]) == null)
                            	{//if
                                m_vCurrentList.add(saTemp[i]);
                            	}//if
                        	}//for
                    	}//if
                    return;
            		}//else if
            	else if (getParam(req, "remove") != null)
            		{//else if
                    String[] saTemp = req.getParameterValues("CurrentCategoryList");
                    if (saTemp != null)
                    	{//if
                        for (int i=0; i<saTemp.length; i++)
                        	{//for
                            // Only names found in the list are removed; unknown names are skipped.
                            sTemp = PortalConnection.containsString(m_vCurrentList, saTemp[i]);
                            if (sTemp != null)
                            	{//if
                                m_vCurrentList.remove(saTemp[i]);
                            	}//if
                        	}//for
                    	}//if
                    return;
            		}//else if
            	else if (getParam(req, "cancel") != null)
            		{//else if
                    // Cancel throws away the edited list without touching the module.
                    m_vCurrentList = new Vector();
                    m_state = STATE_EDIT_MODULE;
            		}//else if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_SAVED_MODULE))
                {//if
        		if (getParam(req, "OK") != null)
	        		{//if
        			m_state = STATE_CONFIGURE_MODULES;
	        		return;
    	    		}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_CREATE_MODULE))
                {//if
        		if (getParam(req, "Cancel") != null)
	        		{//if
    	    		m_state = STATE_CONFIGURE_MODULES;
        			return;
        			}//if
        		// The command comes only from the multipart body, so it is cleared before parsing
        		// to keep a stale value from triggering an install.
        		m_sCommand = null;
	            String sContentType = req.getContentType();
    	        // A plain form post to this state (for example arriving from the list's Create
    	        // button) just shows the upload form. Only multipart posts carry the package file.
    	        if ((sContentType == null) || (!sContentType.toLowerCase().startsWith("multipart/form-data")))
        	        {//if
                	return;
            		}//if
	        	try
    	    		{//try
	                // Parsing sets m_sCommand, m_sPackageName and m_fTmpFile. Any failure,
	                // including a missing Content-Length, is reported and the upload form is shown
	                // again.
	                extractInfoEx(req);
    	       		}//try
        	    catch (Exception exp)
            	    {//catch
            	    if (Debug.isLoggable(1))
            	    	{//if
                		Debug.log(DT, 1, exp);
                		}//if
	                setError(exp.getLocalizedMessage());
                	return;
	                }//catch
    	    	if ((m_sCommand != null) && (m_sCommand.equalsIgnoreCase("Create")))
        			{//if
					PortalConnection pc = AuthenticationManager.getConnection(session);
					try
						{//try
                        PCO pco = new PCO(pc, ConfigManager.getPCOFDN());
	                    // The installer is opened on the temporary upload and the web
	                    // application's root directory. The package must name a module DN and
	                    // report an install status, otherwise its resources are released and the
	                    // upload is deleted.
	                    m_portalModuleInstallManager = new PortalModuleInstallManager(m_fTmpFile, null, pc, pco, req.getServerName(), new File(WebappUtil.getRealPath(null)));
                        PortalModule pm = m_portalModuleInstallManager.getCurrentModule();
						if ((pm.getModuleDN(pco) == null) ||
                        (!pm.getInstallStatus()))
                        	{//if
                            pm.releaseResources();
                            m_portalModuleInstallManager = null;
	                        discardPackage();
	                        setError(m_res.getString("This_module_has_an"));
	                        return;
                        	}//if
						}//try
					catch (Exception ex)
						{//catch
						if (Debug.isLoggable(1))
							{//if
							Debug.log(DT, 1, ex);
							}//if
                        m_portalModuleInstallManager = null;
                        setError(ex.getLocalizedMessage());
						return;
						}//catch
	        		// From here getData asks the installer for its screens, and the install branch
	        		// above captures later requests until the install ends.
	        		m_state = STATE_CREATE_MODULE_SCREENS;
	        		return;
	        		}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_CREATE_MODULE_SAVED))
                {//if
        		if (getParam(req, "OK") != null)
	        		{//if
    	    		m_state = STATE_CONFIGURE_MODULES;
	        		return;
    	    		}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_UPDATE_MODULE))
                {//if
        		// Update follows the same upload and parse steps as create.
        		if (getParam(req, "Cancel") != null)
	        		{//if
    	    		m_state = STATE_CONFIGURE_MODULES;
        			return;
        			}//if
	        	m_sCommand = null;
		        String sContentType = req.getContentType();
        		if ((sContentType == null) || (!sContentType.toLowerCase().startsWith("multipart/form-data")))
	        	    {//if
        	    	return;
        	    	}//if
	        	try
    	    		{//try
	                extractInfoEx(req);
    	       		}//try
        	    catch (Exception exp)
            	    {//catch
            	    if (Debug.isLoggable(1))
            	    	{//if
                		Debug.log(DT, 1, exp);
                		}//if
	            	setError(exp.getLocalizedMessage());
    	            return;
        	        }//catch
	        	if ((m_sCommand != null) && (m_sCommand.equalsIgnoreCase("Update")))
    	    		{//if
					PortalConnection pc = AuthenticationManager.getConnection(session);
					try
						{//try
                        PCO pco = new PCO(pc, ConfigManager.getPCOFDN());
                        // Unlike create, update uses a local installer and installs at once
                        // without showing installer screens.
                        PortalModuleInstallManager portalModuleInstallManager = new PortalModuleInstallManager(m_fTmpFile,
                        	null, pc, pco, req.getServerName(), new File(WebappUtil.getRealPath(null)));
                        PortalModule pm = portalModuleInstallManager.getCurrentModule();
						if ((pm.getModuleDN(pco) == null) ||
                        (!pm.getInstallStatus()))
                        	{//if
                            pm.releaseResources();
	                        discardPackage();
	                        setError(m_res.getString("This_module_has_an"));
	                        return;
                        	}//if
                        portalModuleInstallManager.install(req, pco);
                        m_portalModuleInstallManager = null;
        				// The package is kept and every server's caches are refreshed, in the same
        				// order as after a create.
        				keepPackage();
        				String[] saServers = AdminAPI.getServerArray(req);
	        			ConfigManager.refreshModules(saServers);
						ConfigManager.refreshPortalSchemes(saServers);
						ConfigManager.refreshSyncGadgets(saServers);
						ConfigManager.refreshLocalPortalGadgets();
						ConfigManager.refreshPortalSettings(saServers);
						m_vModules = null;
						}//try
					catch (Exception ex)
						{//catch
						if (Debug.isLoggable(1))
							{//if
							Debug.log(DT, 1, ex);
							}//if
						// Any failure during the update, whether from the directory or the
						// installer, is reported with the same invalid-module message.
						setError(m_res.getString("Invalid_module_object"));
						return;
						}//catch
	        		m_state = STATE_UPDATE_MODULE_SAVED;
                    return;
                	}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_UPDATE_MODULE_SAVED))
                {//if
        		if (getParam(req, "OK") != null)
	                {//if
    	    		m_state = STATE_CONFIGURE_MODULES;
        			return;
            		}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_DELETE_MODULE))
                {//if
        		if (getParam(req, "Cancel") != null)
	        		{//if
	    	    	m_state = STATE_CONFIGURE_MODULES;
    	    		return;
        			}//if
				PortalConnection pc = AuthenticationManager.getConnection(session);
				// The confirmation screen posts Delete. Any other button besides Cancel leaves the
				// state on the confirmation.
				if (getParam(req, "Delete") != null)
					{//if
					try
						{//try
						// false marks this as the top-level call, so deleteModule also unlinks the
						// module from its parents.
						deleteModule(pc, m_moduleConfig, false);
						}//try
					catch (Exception ex)
						{//catch
						if (Debug.isLoggable(1))
							{//if
							Debug.log(DT, 1, ex);
							}//if
				        // The exception text becomes the system message, and the resource-bundle
				        // message is shown to the user.
				        setError(ex.toString(), 0, m_res.getString("Invalid_module_object"));
				        return;
						}//catch
					m_vModules = null;
                	m_state = STATE_MODULE_DELETED;
        			return;
					}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_MODULE_DELETED))
                {//if
        		if (getParam(req, "OK") != null)
	                {//if
    	    		m_state = STATE_CONFIGURE_MODULES;
        			return;
            		}//if
                }//if
            else
            if (action.equalsIgnoreCase(STATE_IMPORT_MODULE_CONFIG))
                {//if
				if (getParam(req, "Cancel") != null)
					{//if
        			m_state = STATE_EDIT_MODULE_CONFIGURATION;
        			return;
        			}//if
				// Import follows the same multipart checks as create and update, with its own
				// command name.
				m_sCommand = null;
	            String sContentType = req.getContentType();
    	        if ((sContentType == null) || (!sContentType.toLowerCase().startsWith("multipart/form-data")))
        	        {//if
            	    return;
            		}//if
	        	try
    	    		{//try
		            extractInfoEx(req);
    	       		}//try
        	    catch (Exception exp)
            		{//catch
            		if (Debug.isLoggable(1))
            			{//if
                		Debug.log(DT, 1, exp);
                		}//if
            		setError(exp.getLocalizedMessage());
                	return;
		            }//catch
        		if ((m_sCommand != null) && (m_sCommand.equalsIgnoreCase("Import")))
        			{//if
					// The uploaded settings bytes are parsed into ConfigSettings, replace the
					// module's settings in memory, and rebuild the configuration editor. With no
					// settings file only the state changes back to the editor.
					if (m_baSettings != null)
						{//if
                        ByteArrayInputStream bais = new ByteArrayInputStream(m_baSettings);
                        BufferedInputStream bis = new BufferedInputStream(bais);
						ObjectConfigRecord ocr = new ObjectConfigRecord(bis);
						ConfigData cd = new ConfigSettings(ocr);
						cd.readSettings();
						m_moduleConfig.setConfigSettings((ConfigSettings)cd);
						setupModuleConfiguration();
						}//if
    				m_state = STATE_EDIT_MODULE_CONFIGURATION;
        			return;
        			}//if
                }//if
            else
            if (action.equals(STATE_CATEGORIES))
            	{//if
                // rename takes the single CategoryList value, while delete takes all selected
                // values, so the form can post one or many.
                if (getParam(req, "create") != null)
                	{//if
                	m_state = STATE_CATEGORIES_CREATE;
                	}//if
                else if (getParam(req, "rename") != null)
                	{//else if
                    sTemp = req.getParameter("CategoryList");
                    if (sTemp != null && sTemp.length() > 0)
                    	{//if
                        m_sEditCategory = sTemp;
                        m_state = STATE_CATEGORIES_RENAME;
                    	}//if
                	}//else if
                else if (getParam(req, "delete") != null)
                	{//else if
                    String[] saTemp = req.getParameterValues("CategoryList");
                    if (saTemp != null && saTemp.length > 0)
                    	{//if
                        for (int i=0; i<saTemp.length; i++)
                        	{//for
                            if (saTemp[i] != null && saTemp[i].length() != 0)
                            	{//if
                                // Deletes apply to the working copy made when the screen opened;
                                // nothing reaches the directory until save.
                                m_categorySetting.removeSettingValue(saTemp[i]);
                            	}//if
                        	}//for
                    	}//if
                    return;
                	}//else if
                else if (getParam(req, "save") != null)
                	{//else if
                    // save replaces the ModuleCategories setting in the portal configuration
                    // object and reloads the portal settings cache. The caches are dropped so the
                    // filter list shows the new categories.
                    PCO pco = new PCO(ConfigManager.getPCOFDN());
                    try
                    	{//try
                        PortalConnection pc = AuthenticationManager.getConnection(session);
                        ConfigSettings cs = pco.getConfigSettings(pc);
                        cs.setSingleSettingObject(m_categorySetting);
                        pco.writeConfigSettings(pc);
                        ConfigManager.refreshPortalSettings();
                        m_htCategories = null;
                        m_categorySetting = null;
                        m_state = STATE_CATEGORIES_SUCCESS;
                    	}//try
                    catch (PortalDirectoryException ex)
                    	{//catch
                        setError(ex);
                    	}//catch
                	}//else if
                else if (getParam(req, "cancel") != null)
                	{//else if
                    // cancel drops the working copy, so the saved categories stay unchanged.
                    m_categorySetting = null;
                    m_state = STATE_CONFIGURE_MODULES;
                	}//else if
            	}//if
        	else if (action.equals(STATE_CATEGORIES_SUCCESS))
        		{//else if
                if (getParam(req, "ok") != null)
                	{//if
                    m_state = STATE_CONFIGURE_MODULES;
                	}//if
        		}//else if
        	else if (action.equals(STATE_CATEGORIES_CREATE))
        		{//else if
                if (getParam(req, "cancel") != null)
                	{//if
                    m_state = STATE_CATEGORIES;
                	}//if
                else
                	{//else
                    // A name must have more than one character: A is rejected as too short while
                    // AB is accepted. An existing value with the same name is refused as a
                    // duplicate.
                    sTemp = getParam(req, "category");
                    if (sTemp != null)
                    	{//if
                        if (sTemp.length() > 1)
                        	{//if
                            // With no portal category setting yet, a new ModuleCategories setting
                            // is started in memory for save to write.
                            if (m_categorySetting == null)
                            	{//if
                                m_categorySetting = new Setting();
                                m_categorySetting.setName("ModuleCategories");
                            	}//if
                            if (m_categorySetting.getSettingValue(sTemp) != null)
                            	{//if
                                setError(m_res.getString("Duplicate_Category_Error"));
                            	}//if
                            else
                            	{//else
                                Vector vValues = m_categorySetting.getValues();
                                if (vValues == null) vValues = new Vector();
                                SettingValue tempSV = new SettingValue(sTemp);
                                vValues.add(tempSV);
                                m_categorySetting.setValues(vValues);
                                m_state = STATE_CATEGORIES;
                            	}//else
                        	}//if
                        else
                        	{//else
                            setError(m_res.getString("Category_Too_Short_Error"));
                        	}//else
                    	}//if
                	}//else
        		}//else if
        	else if (action.equals(STATE_CATEGORIES_RENAME))
        		{//else if
                if (getParam(req, "cancel") != null)
                	{//if
                    m_state = STATE_CATEGORIES;
                    m_sEditCategory = null;
                	}//if
                else
                	{//else
                    // Rename applies the same length and duplicate checks as create. It then
                    // removes the old value and appends the new one, so a renamed category moves
                    // to the end of the list.
                    sTemp = getParam(req, "category");
                    if (sTemp != null)
                    	{//if
                        if (sTemp.length() > 1)
                        	{//if
                            if (m_categorySetting.getSettingValue(sTemp) != null)
                            	{//if
                                setError(m_res.getString("Duplicate_Category_Error"));
                            	}//if
                            else
                            	{//else
                                Vector vValues = m_categorySetting.getValues();
                                if (vValues != null)
                                	{//if
                                    SettingValue tempSV = m_categorySetting.getSettingValue(m_sEditCategory);
                                    if (tempSV != null)
                                    	{//if
                                        vValues.remove(tempSV);
                                    	}//if
                                    tempSV = new SettingValue(sTemp);
                                    vValues.add(tempSV);
                                	}//if
                                m_state = STATE_CATEGORIES;
                                m_sEditCategory = null;
                            	}//else
                        	}//if
                        else
                        	{//else
                            setError(m_res.getString("Category_Too_Short_Error"));
                        	}//else
                    	}//if
                	}//else
            	}//else if
            }//if
		}//processRequest

	/**
	 * Method deletePage
	 *
	 *
	 * @param pc
	 * @param sDN
	 * @param currentSchemeConfig
	 * @param bIsPage
	 *
	 */
	private void deletePage(PortalConnection pc, String sDN, SchemeConfig currentSchemeConfig, boolean bIsPage)
		{//deletePage
                Vector vPageOverlays = null;
		// Overlays are read before the page is deleted, while the page object still exists; themes
		// skip this step.
		if ((bIsPage) && (currentSchemeConfig != null))
			{//if
			PageConfig tempPageConfig = (PageConfig)currentSchemeConfig;
                        vPageOverlays = tempPageConfig.getPageOverlays(session);
			}//if
		String sObjectGUID = null;
		try
			{//try
			// The GUID is captured before the object is deleted, because it is still needed
			// afterwards to refresh the scheme cache and clear inheritance references.
			sObjectGUID = pc.setObjectGUID(sDN);
			pc.deleteObject(sDN);
			ConfigManager.refreshPortalScheme(sDN, sObjectGUID);
			if ((vPageOverlays != null) && (vPageOverlays.size() != 0))
				{//if
				PageConfig tempPageConfig = null;
				Enumeration ePageConfig = vPageOverlays.elements();
				while (ePageConfig.hasMoreElements())
					{//while
					tempPageConfig =  (PageConfig)ePageConfig.nextElement();
					pc.deleteObject(tempPageConfig.getFDN());
					}//while
				ConfigManager.refreshPortalScheme(tempPageConfig.getFDN(), tempPageConfig.getGUID());
				}//if
			}//try
		catch (PortalDirectoryException pde)
			{//catch
                        if (Debug.isLoggable(1))
                            {//if
                            Debug.log(DT, 1, pde);
                            }//if
			setError(pde);
			}//catch
		// Inheritance references are cleared after the try, so they run even when the directory
		// delete failed.
		AdminAPI.clearObjectGUIDFromInheritance(pc, sObjectGUID);
		if ((vPageOverlays != null) && (vPageOverlays.size() != 0))
			{//if
			PageConfig tempPageConfig = null;
			Enumeration ePageConfig = vPageOverlays.elements();
			while (ePageConfig.hasMoreElements())
				{//while
				tempPageConfig =  (PageConfig)ePageConfig.nextElement();
				AdminAPI.clearObjectGUIDFromInheritance(pc, tempPageConfig.getGUID());
				}//while
			}//if
		}//deletePage

	/**
	 * Method deleteModule
	 *
	 *
	 * @param pc
	 * @param tempModuleConfig
	 * @param bFromParent
	 *
	 */
	private void deleteModule(PortalConnection pc, ModuleConfig tempModuleConfig, boolean bFromParent)
		{//deleteModule
		// Deletes the objects the module lists, then the module itself, then moves its package
		// file aside. Each listed object is deleted only when no other module still lists it as a
		// parent. Directory errors on one object are recorded and the rest continue.
		GadgetConfig gadgetConfig = null;
		PageSetConfig psConfig = null;
		ModuleConfig childModuleConfig = null;
		SchemeConfig currentSchemeConfig = null;
		Vector vObjectDNs = null;
		Vector vUserObjectDNs = null;
		Vector vLocations = null;
		String sDN = null;
		String sObjDN = null;
		File fSrc = null;
		File fDest = null;
		File fDeleted = null;
		ZipFile zSrc = null;
		String webAppBase = WebappUtil.getRealPath("/");

		vObjectDNs = tempModuleConfig.getGadgetList();
		if (vObjectDNs != null)
			{//if
			for (int i=0; i<vObjectDNs.size(); i++)
				{//for
				sDN = (String)vObjectDNs.elementAt(i);
				try
					{//try
					gadgetConfig = new GadgetConfig(pc, sDN, ConfigManager.getPCOID());
					// isOKToDelete also removes this module from the parent list it is given.
					if (isOKToDelete(tempModuleConfig.getFDN(), gadgetConfig.getParentModuleList()))
						{//if
						vLocations = gadgetConfig.getLocation();
						// A gadget whose first location is non-empty is left in place, so only
						// gadgets without their own location are deleted with the module.
						if ((vLocations != null) && (vLocations.size() != 0))
							{//if
							String sLocation = (String)vLocations.get(0);
							if ((sLocation != null) && (sLocation.length() != 0))
								{//if
								continue;
								}//if
							}//if
						pc.deleteObject(sDN);
						// After the gadget is gone, every user object that referred to it has its
						// links resolved, and the gadget cache entry is refreshed.
						vUserObjectDNs = gadgetConfig.getUserDNList(pc);
						sObjDN = null;
						for (int j=0; j<vUserObjectDNs.size(); j++)
							{//for
							sObjDN = (String)vUserObjectDNs.elementAt(j);
							ObjectConfig.resolveLinks(pc, sObjDN);
							}//for
						ConfigManager.refreshPortalGadget(sDN);
						}//if
					}//try
				catch (PortalDirectoryException pde)
					{//catch
					if (Debug.isLoggable(1))
						{//if
						Debug.log(DT, 1, pde);
						}//if
					setError(pde);
					}//catch
				}//for
			}//if
		vObjectDNs = tempModuleConfig.getPageList();
		if (vObjectDNs != null)
			{//if
			for (int i=0; i<vObjectDNs.size(); i++)
				{//for
				sDN = (String)vObjectDNs.elementAt(i);
				try
					{//try
					currentSchemeConfig = new PageConfig(pc, sDN);
					if (isOKToDelete(tempModuleConfig.getFDN(), currentSchemeConfig.getParentModuleList()))
						{//if
						// Pages go through deletePage with overlays, and themes through deletePage
						// without them.
						deletePage(pc, sDN, currentSchemeConfig, true);
						}//if
					}//try
				catch (PortalDirectoryException pde)
					{//catch
					if (Debug.isLoggable(1))
						{//if
						Debug.log(DT, 1, pde);
						}//if
					setError(pde);
					}//catch
				}//for
			}//if
		vObjectDNs = tempModuleConfig.getPageSetList();
		if (vObjectDNs != null)
			{//if
			for (int i=0; i<vObjectDNs.size(); i++)
				{//for
				sDN = (String)vObjectDNs.elementAt(i);
				try
					{//try
					psConfig = new PageSetConfig(pc, sDN);
					if (isOKToDelete(tempModuleConfig.getFDN(), psConfig.getParentModuleList()))
						{//if
						// Page sets are deleted directly, with their GUID cleared from inheritance
						// and the scheme cache refreshed.
						pc.deleteObject(sDN);
						AdminAPI.clearObjectGUIDFromInheritance(pc, psConfig.getGUID());
						ConfigManager.refreshPortalScheme(sDN, psConfig.getGUID());
						}//if
					}//try
				catch (PortalDirectoryException pde)
					{//catch
					if (Debug.isLoggable(1))
						{//if
						Debug.log(DT, 1, pde);
						}//if
					setError(pde);
					}//catch
				}//for
			}//if
		vObjectDNs = tempModuleConfig.getThemeList();
		if (vObjectDNs != null)
			{//if
			for (int i=0; i<vObjectDNs.size(); i++)
				{//for
				sDN = (String)vObjectDNs.elementAt(i);
				try
					{//try
					currentSchemeConfig = new ThemeConfig(pc, sDN);
					if (isOKToDelete(tempModuleConfig.getFDN(), currentSchemeConfig.getParentModuleList()))
						{//if
						deletePage(pc, sDN, currentSchemeConfig, false);
						}//if
					}//try
				catch (PortalDirectoryException pde)
					{//catch
					if (Debug.isLoggable(1))
						{//if
						Debug.log(DT, 1, pde);
						}//if
					setError(pde);
					}//catch
				}//for
			}//if
		vObjectDNs = tempModuleConfig.getChildModuleList();
		if (vObjectDNs != null)
			{//if
			for (int i=0; i<vObjectDNs.size(); i++)
				{//for
				sDN = (String)vObjectDNs.elementAt(i);
				try
					{//try
					childModuleConfig = new ModuleConfig(pc, sDN, ConfigManager.getPCOID());
					if (isOKToDelete(tempModuleConfig.getFDN(), childModuleConfig.getParentModuleList()))
						{//if
						// true tells the nested call not to unlink from parents, because its
						// parent is the module being deleted here.
						deleteModule(pc, childModuleConfig, true);
						}//if
					}//try
				catch (PortalDirectoryException pde)
					{//catch
					if (Debug.isLoggable(1))
						{//if
						Debug.log(DT, 1, pde);
						}//if
					setError(pde);
					}//catch
				}//for
			}//if
		try
			{//try
			// The module object is deleted only after its contents, so its lists were still
			// readable above.
			pc.deleteObject(tempModuleConfig.getFDN());
			ConfigManager.refreshModule(tempModuleConfig.getFDN());
			}//try
		catch (PortalDirectoryException pde)
			{//catch
			if (Debug.isLoggable(1))
				{//if
				Debug.log(DT, 1, pde);
				}//if
			setError(pde);
			}//catch
		if (!bFromParent)
			{//if
			// Only the top-level call removes this module from each parent's bhChildModuleList.
			// Errors there are ignored.
			vObjectDNs = tempModuleConfig.getParentModuleList();
			if (vObjectDNs != null)
				{//if
				for (int i=0; i<vObjectDNs.size(); i++)
					{//for
					sDN = (String)vObjectDNs.elementAt(i);
					try
						{//try
						pc.removeStringAttribute(sDN, "bhChildModuleList", tempModuleConfig.getFDN());
						}//try
					catch (PortalDirectoryException pde)
						{//catch

						}//catch
					}//for
				}//if
			}//if
		// The package file is found by the last path segment of the module's first location and
		// moved into packages/deleted, replacing a file of the same name there. The rename result
		// is only logged.
		fSrc = new File(webAppBase+"packages/"+getModuleFilename(tempModuleConfig));
		if ((fSrc != null) && (fSrc.exists()))
			{//if
			// open and close the package archive before it is moved
			try
				{//try
				zSrc = new ZipFile(fSrc);
				if (zSrc != null)
					{//if
					zSrc.close();
					}//if
				}//try
			catch (Exception ex)
				{//catch

				}//catch
			fDeleted = new File(webAppBase+"packages/deleted");
			try
				{//try
				if (!fDeleted.exists())
					{//if
					fDeleted.mkdir();
					}//if
				fDest = new File(webAppBase+"packages/deleted/"+getModuleFilename(tempModuleConfig));
				if (fDest.exists())
					{//if
					fDest.delete();
					}//if
				boolean success = fSrc.renameTo(fDest);
				if (success)
					{//if
					Debug.log(DT, "Rename of "+fSrc.getAbsolutePath()+" to "+fDest.getAbsolutePath()+" succeeded");
					}//if
				else
					{//else
					Debug.log(DT, "Rename of "+fSrc.getAbsolutePath()+" to "+fDest.getAbsolutePath()+" failed");
					}//else
				}//try
			catch (Exception ex)
				{//catch
				}//catch
			}//if
		}//deleteModule

	/**
	 * Method getModuleFilename
	 *
	 *
	 * @param moduleConfig
	 *
	 * @return
	 *
	 */
	private String getModuleFilename(ModuleConfig moduleConfig)
		{//getModuleFilename
		String packagePath = null;
        // Takes the first location and keeps the part after its last separator of any of three
        // kinds. For example, dir\5cmod.npm gives lastIndexOf 3, so iBegin becomes 4, then 6, and
        // the result is mod.npm. With no location the result is null.
        Vector vLocations = moduleConfig.getLocation();
        if (vLocations != null  && vLocations.size() > 0)
       		{//if
            packagePath = (String)vLocations.elementAt(0);
       		}//if
		if (packagePath != null && packagePath.length() > 0)
      		{//if
            int iBegin = -1;
            int iForward = -1;
            int iBack = -1;

      		iBegin = packagePath.lastIndexOf("\\5c") + 1;
       		iBack = packagePath.lastIndexOf('\\') + 1; // windows support
       		iForward = packagePath.lastIndexOf("/") + 1;             // unix support
       		// skip past the escaped backslash sequence
       		if (iBegin > 0)
       			{//if
                iBegin += 2;
       			}//if
       		// The latest separator of the three wins, so a path that mixes styles still yields
       		// just the final segment.
       		if (iBack > iBegin)
       			{//if
                iBegin = iBack;
       			}//if
       		if (iForward > iBegin)
       			{//if
                iBegin = iForward;
       			}//if
            packagePath = packagePath.substring(iBegin);
      		}//if
		return packagePath;
		}//getModuleFilename

	/**
	 * Method setupModuleConfiguration
	 *
	 */
	private void setupModuleConfiguration()
		{//setupModuleConfiguration
		ConfigData availableConfig = null;
		ConfigData currentConfig = null;

		if (availableConfig == null)
			{//if
			availableConfig = new ConfigSettings();
			}//if
		else
			{//else
			availableConfig = (ConfigData)availableConfig.copy();
			}//else
		// A setting of type 6 marks a wizard-style configuration. In that case no Configuration is
		// created here and m_configuration keeps its previous value.
		m_bWizardConfig = false;
		Collection co = availableConfig.getSettingsCollection();
		Iterator iter = co.iterator();
		while (iter.hasNext())
			{//while
			Setting tempSetting = (Setting)iter.next();
			if (tempSetting.getType() == 6)
				{//if
				m_bWizardConfig = true;
				break;
				}//if
			}//while
		// The wizard flag is set even when no editor is built, so processRequest forwards to
		// whatever configuration is present.
		m_bUsingWizard = true;
		// The editor works on a copy of the module's settings, so cancelling leaves the module
		// unchanged. A module with no settings starts from an empty set.
		currentConfig = m_moduleConfig.getConfigSettings();
		if (currentConfig == null)
			{//if
			currentConfig = new ConfigSettings();
			}//if
		else
			{//else
			currentConfig = (ConfigData)currentConfig.copy();
			}//else
		if (!m_bWizardConfig)
			{//if
			m_configuration = new Configuration(this, availableConfig, currentConfig, true, session);
			}//if
		}//setupModuleConfiguration

	/**
	 * Method getStylesheetAndResourceSets
	 *
	 *
	 * @param req
	 * @param ssMap
	 * @param rsMap
	 *
	 */
	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
		{//getStylesheetAndResourceSets
        // The stylesheet set is keyed by this class name. The configuration editor adds its own
        // sheets while active, so the config screen can render its XML.
        StylesheetSet ssSet = new StylesheetSet(this.getClass().getName());

        ssSet.add("moduleadmin.xsl");
        ssSet.add("moduleadmin_lang.xsl");
        ssMap.put(ssSet);
		if (m_configuration != null)
			{//if
			m_configuration.getStylesheetAndResourceSets(req, ssMap, rsMap);
			}//if
		}//getStylesheetAndResourceSets

	/**
	 * Method emptyData
	 *
	 */
	public void emptyData()
		{//emptyData
		// Clears the state and pending errors, the row counts and the merged settings. The loaded
		// module, caches and upload state are kept.
		m_state = null;
		m_sSystemErrorMsg = null;
		m_sUserErrorMsg = null;
		m_iErrorCode = 0;
		m_numEntries.clear();
		m_mergedConfig = null;
		}//emptyData

    /**
	 * Method configureComplete
	 *
	 *
	 * @param allSettings
	 *
	 */
	public void configureComplete(ConfigData allSettings)
		{//configureComplete
                    // Called by the Configuration when the admin finishes. The result replaces the
                    // module's settings in memory only; Save on the Edit screen writes them. The
                    // editor is released and the wizard ends.
                    m_mergedConfig = (ConfigSettings)allSettings;
                    m_moduleConfig.setConfigSettings(((ConfigSettings)allSettings));
                    m_state = STATE_EDIT_MODULE;
                    m_bUsingWizard = false;
                    m_configuration = null;
		}//configureComplete

	/**
	 * Method configureCancel
	 *
	 */
	public void configureCancel()
		{//configureCancel
		// Ending the wizard without applying anything leaves the module's settings as they were.
		m_bUsingWizard = false;
		m_configuration = null;
		}//configureCancel

	/**
	 * Method getConfiguredUniqueID
	 *
	 *
	 * @return
	 *
	 */
	public String getConfiguredUniqueID()
		{//getConfiguredUniqueID
		// The GUID of the loaded module identifies what is being configured; null when no module
		// is loaded.
		if (m_moduleConfig != null)
			{//if
			return m_moduleConfig.getGUID();
			}//if
		else
			{//else
			return null;
			}//else
		}//getConfiguredUniqueID

	/**
	 * Method getEntryString
	 *
	 *
	 * @param sEntryPoint
	 *
	 * @return
	 *
	 */
	public String getEntryString(String sEntryPoint)
		{//getEntryString
		// Only the Modules entry point has a label; any other name returns null.
		if (sEntryPoint.equalsIgnoreCase(MODULES_ENTRY_POINT))
			{//if
			return m_res.getString("Modules_Entry_Point");
			}//if
		return null;
		}//getEntryString

	/**
	 * Method entryPointCalled
	 *
	 *
	 * @param sEntryPoint
	 *
	 */
	public void entryPointCalled(String sEntryPoint)
		{//entryPointCalled
		// Being called as an entry point marks the gadget as hosted, so it stops writing its own
		// breadcrumbs. The category caches are dropped so they are rebuilt on the next list
		// render.
		if (sEntryPoint.equalsIgnoreCase(MODULES_ENTRY_POINT))
			{//if
			m_state = STATE_CONFIGURE_MODULES;
			}//if
    	m_htCategories = null;
    	m_categorySetting = null;
    	m_bActingAsSubAdminGadget = true;
		}//entryPointCalled

	/**
	 * Method getBreadcrumbs
	 *
	 *
	 * @return
	 *
	 */
	public Vector getBreadcrumbs()
		{//getBreadcrumbs
		// Builds the trail for the current state. Every crumb links with module_action set to a
		// state, so clicking one posts that state back to processRequest.
		Vector vBreadcrumbs = new Vector();
		Breadcrumb bTempBreadcrumb = null;
        StringBuffer sb = null;


		// The root Modules crumb is built once and reused until exitAdmin clears it.
		if (m_bcGadgets == null)
			{//if
            sb = new StringBuffer(MODULE_ACTION_EQUALS);
            sb.append(STATE_CONFIGURE_MODULES);
			m_bcGadgets = new Breadcrumb(m_res.getString("Modules"), sb.toString(), getGadgetInstanceID());
			}//if
		vBreadcrumbs.add(m_bcGadgets);
		if (m_state.equalsIgnoreCase(STATE_CONFIGURE_MODULES))
			{//if
			return vBreadcrumbs;
			}//if
		else
		if ((m_state.equalsIgnoreCase(STATE_CREATE_MODULE)) ||
		(m_state.equalsIgnoreCase(STATE_CREATE_MODULE_SCREENS)) ||
		(m_state.equalsIgnoreCase(STATE_CREATE_MODULE_SAVED)))
    		{//else if
            sb = new StringBuffer(MODULE_ACTION_EQUALS);
            sb.append(STATE_CREATE_MODULE);
            bTempBreadcrumb = new Breadcrumb(m_res.getString("Create_module"), sb.toString(), getGadgetInstanceID());
            vBreadcrumbs.add(bTempBreadcrumb);
    		if (m_state.equalsIgnoreCase(STATE_CREATE_MODULE_SCREENS))
    			{//if

    			}//if
    		else
    		if (m_state.equalsIgnoreCase(STATE_CREATE_MODULE_SAVED))
    			{//if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_CREATE_MODULE_SAVED);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Module_saved"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
    			}//if
    		}//else if
		else
		if ((m_state.equalsIgnoreCase(STATE_UPDATE_MODULE)) ||
		(m_state.equalsIgnoreCase(STATE_UPDATE_MODULE_SAVED)))
    		{//else if
            sb = new StringBuffer(MODULE_ACTION_EQUALS);
            sb.append(STATE_UPDATE_MODULE);
            bTempBreadcrumb = new Breadcrumb(m_res.getString("Update_module"), sb.toString(), getGadgetInstanceID());
            vBreadcrumbs.add(bTempBreadcrumb);
    		if (m_state.equalsIgnoreCase(STATE_UPDATE_MODULE_SAVED))
    			{//if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_UPDATE_MODULE_SAVED);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Module_saved"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
    			}//if
    		}//else if
		else
		if ((m_state.equalsIgnoreCase(STATE_DELETE_MODULE)) ||
		(m_state.equalsIgnoreCase(STATE_MODULE_DELETED)))
    		{//else if
            sb = new StringBuffer(MODULE_ACTION_EQUALS);
            sb.append(STATE_DELETE_MODULE);
            bTempBreadcrumb = new Breadcrumb(m_res.getString("Delete_module"), sb.toString(), getGadgetInstanceID());
            vBreadcrumbs.add(bTempBreadcrumb);
    		if (m_state.equalsIgnoreCase(STATE_MODULE_DELETED))
    			{//if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_MODULE_DELETED);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Module_deleted"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
    			}//if
    		}//else if
		else
		if ((m_state.equalsIgnoreCase(STATE_EDIT_MODULE)) ||
		(m_state.equalsIgnoreCase(STATE_EDIT_MODULE_PROPERTIES)) ||
		(m_state.equalsIgnoreCase(STATE_EDIT_MODULE_CONFIGURATION)) ||
		(m_state.equalsIgnoreCase(STATE_EDIT_CATEGORIES)) ||
		(m_state.equalsIgnoreCase(STATE_SAVED_MODULE)) ||
		(m_state.equalsIgnoreCase(STATE_IMPORT_MODULE_CONFIG)))
    		{//else if
            sb = new StringBuffer(MODULE_ACTION_EQUALS);
            sb.append(STATE_EDIT_MODULE);
            bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_module"), sb.toString(), getGadgetInstanceID());
            vBreadcrumbs.add(bTempBreadcrumb);
    		if (m_state.equalsIgnoreCase(STATE_EDIT_MODULE_PROPERTIES))
    			{//if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_EDIT_MODULE_PROPERTIES);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Module_properties"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
    			}//if
    		else
    		if ((m_state.equalsIgnoreCase(STATE_EDIT_MODULE_CONFIGURATION)) ||
    		(m_state.equalsIgnoreCase(STATE_IMPORT_MODULE_CONFIG)))
    			{//else if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_EDIT_MODULE_CONFIGURATION);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Module_configuration"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
        		if (m_state.equalsIgnoreCase(STATE_IMPORT_MODULE_CONFIG))
        			{//if
                    sb = new StringBuffer(MODULE_ACTION_EQUALS);
                    sb.append(STATE_IMPORT_MODULE_CONFIG);
                    bTempBreadcrumb = new Breadcrumb(m_res.getString("Import_module_config"), sb.toString(), getGadgetInstanceID());
                    vBreadcrumbs.add(bTempBreadcrumb);
        			}//if
    			}//else if
    		else
    		if (m_state.equalsIgnoreCase(STATE_SAVED_MODULE))
    			{//else if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_SAVED_MODULE);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Module_saved"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
    			}//else if
    		else
    		if (m_state.equalsIgnoreCase(STATE_EDIT_CATEGORIES))
    			{//else if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_EDIT_CATEGORIES);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Categories_Title"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
    			}//else if
    		}//else if
		else if (m_state.startsWith(STATE_CATEGORIES))
        	{//else if
            sb = new StringBuffer(MODULE_ACTION_EQUALS);
            sb.append(STATE_CATEGORIES);
            bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Portal_Categories_Title"), sb.toString(), getGadgetInstanceID());
            vBreadcrumbs.add(bTempBreadcrumb);
            if (m_state.equals(STATE_CATEGORIES_CREATE))
            	{//if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_CATEGORIES_CREATE);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Portal_Categories_Create_Title"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            	}//if
            else if (m_state.equals(STATE_CATEGORIES_RENAME))
            	{//else if
                sb = new StringBuffer(MODULE_ACTION_EQUALS);
                sb.append(STATE_CATEGORIES_RENAME);
                bTempBreadcrumb = new Breadcrumb(m_res.getString("Edit_Portal_Categories_Rename_Title"), sb.toString(), getGadgetInstanceID());
                vBreadcrumbs.add(bTempBreadcrumb);
            	}//else if
    		}//else if
		return vBreadcrumbs;
		}//getBreadcrumbs

	/**
	 * Method exitAdmin
	 *
	 */
	public void exitAdmin()
		{//exitAdmin
		// Restores every field to its initial value so the next entry starts on the module list
		// with no loaded module, upload, caches or errors.
		m_sCurrentObject = null;
		m_state = STATE_CONFIGURE_MODULES;
        m_sSystemErrorMsg = null;
		m_sUserErrorMsg = null;
		m_iErrorCode = 0;
        m_moduleConfig = null;
        m_moduleConfigProperties = null;
        m_numEntries = new Hashtable();
        m_mergedConfig = null;
        m_bUsingWizard = false;
		m_bWizardConfig = false;
        m_configuration = null;
        m_bShowingDescriptions = false;
        m_bShowingAdvanced = false;
        m_bActingAsSubAdminGadget = false;
        m_sPackageName = null;
        m_sCommand = null;
		m_sSettingsFileName = null;
		m_baSettings = null;
		m_bcGadgets = null;
		m_vModules = null;
    	m_sCurrentCategory = null;
    	m_sEditCategory = null;
    	m_htCategories = null;
    	m_categorySetting = null;
    	m_vCurrentList = null;
    	m_portalModuleInstallManager = null;
    	m_fTmpFile = null;
		}//exitAdmin

	/**
	 * Method buildModulesList
	 *
	 */
	private void buildModulesList()
		{//buildModulesList
		Vector vCat = null;
    	// The show-all key passes a null filter. The unclassified key passes an empty vector. Any
    	// other key passes a one-element vector with that category.
    	if (!m_sCurrentCategory.equals(CATEGORY_SHOW_ALL))
    		{//if
			vCat = new Vector();
	        if (!m_sCurrentCategory.equals(CATEGORY_UNCLASSIFIED))
    	        {//if
    	        vCat.add(m_sCurrentCategory);
        		}//if
    		}//if
		m_vModules = AdminAPI.getAvailableModules(vCat);
		}//buildModulesList

	/**
	 * Method buildCategoryList
	 *
	 */
	private void buildCategoryList()
    	{//buildCategoryList
    	// The two built-in keys come first, then each portal category keyed by its value with its
    	// localized display name. A name equal to a built-in key replaces that entry.
    	m_htCategories = new Hashtable();
    	m_htCategories.put(CATEGORY_SHOW_ALL, m_res.getString("Category_Show_All"));
    	m_htCategories.put(CATEGORY_UNCLASSIFIED, m_res.getString("Category_Unclassified"));
    	Setting modulesCategoriesSetting = ConfigManager.getSingleSettingObject("ModuleCategories");
    	if (modulesCategoriesSetting != null)
        	{//if
			SettingValue tempSV = null;
			String sName = null;
			String sDisplayName = null;
			Vector vValues = modulesCategoriesSetting.getValues();
			if ((vValues != null) && (vValues.size() != 0))
				{//if
				Enumeration eValues = vValues.elements();
				while (eValues.hasMoreElements())
					{//while
					tempSV = (SettingValue)eValues.nextElement();
					sName = tempSV.getValue();
					sDisplayName = tempSV.getDisplayValue(session);
					m_htCategories.put(sName, sDisplayName);
					}//while
				}//if
        	}//if
    	}//buildCategoryList

	/**
	 * Method setError
	 *
	 *
	 * @param sSystemErrorMsg
	 * @param iErrorCode
	 * @param sUserErrorMsg
	 *
	 */
    private void setError(String sSystemErrorMsg, int iErrorCode, String sUserErrorMsg)
		{//setError
		// A null user message keeps whatever user message is already set, so both can be shown
		// together until writeError clears them.
		m_sSystemErrorMsg = sSystemErrorMsg;
		m_iErrorCode = iErrorCode;
		if (sUserErrorMsg != null)
			{//if
			m_sUserErrorMsg = sUserErrorMsg;
			}//if
		}//setError

	/**
	 * Method setError
	 *
	 *
	 * @param sSystemErrorMsg
	 *
	 */
    private void setError(String sSystemErrorMsg)
    	{//setError
		setError(sSystemErrorMsg, 0, null);
    	}//setError

	/**
	 * Method setError
	 *
	 *
	 * @param ex
	 * @param sUserErrorMsg
	 *
	 */
    private void setError(PortalDirectoryException ex, String sUserErrorMsg)
		{//setError
		// The directory exception supplies both the system text and the error code.
		setError(ex.getLocalizedMessage(), ex.getErrorCode(), sUserErrorMsg);
		}//setError

	/**
	 * Method setError
	 *
	 *
	 * @param ex
	 *
	 */
    private void setError(PortalDirectoryException ex)
    	{//setError
		setError(ex, null);
    	}//setError

	/**
	 * Method writeError
	 *
	 *
	 * @param out
	 *
	 * @throws IOException
	 *
	 */
	private void writeError(BufferedWriter out) throws IOException
		{//writeError
		// Errors are cleared once written so they do not repeat on the next render.
		AdminAPI.writeErrorData(out, m_sSystemErrorMsg, m_sUserErrorMsg, m_iErrorCode);
		m_sSystemErrorMsg = null;
		m_sUserErrorMsg = null;
		m_iErrorCode = 0;
		}//writeError

	/**
	 * Copies the temporary upload to packages/<package name>, replacing any existing file. Copy
	 * errors are ignored, and the temporary file is always deleted in finally.
	 */
	private void keepPackage()
		{//keepPackage
		String webAppBase = WebappUtil.getRealPath("/");

		File df = new File(webAppBase + "packages" +
		File.separator + m_sPackageName);
		df.delete();
		FileOutputStream out = null;
		FileInputStream fis = null;
		// The copy uses a 100 KB buffer (102400 bytes) and writes exactly the bytes read on each
		// pass.
		byte[] bbuf = new byte[100 * 1024];

		try
            {//try
		    fis = new FileInputStream(m_fTmpFile);
		    out = new FileOutputStream(df);
            int read;
   		    while ((read = fis.read(bbuf)) != -1)
   	      	    {//while
   	 	        out.write(bbuf, 0, read);
   		        }//while
            }//try
        catch (FileNotFoundException e)
            {//catch
            }//catch
        catch (IOException e)
            {//catch
            }//catch
        finally
            {//finally
   		    if (fis != null)
   		        {//if
		        try
		            {//try
  			        fis.close();
		            }//try
        		catch (IOException e)
		            {//catch
        		    }//catch
		        }//if
   		    if (out != null)
				{//if
		        try
                    {//try
			        out.flush();
			        out.close();
                    }//try
		        catch (IOException e)
                    {//catch
                    }//catch
				}//if
            m_fTmpFile.delete();
            }//finally
		}//keepPackage

	/**
	 * Removes the temporary upload so a rejected package leaves nothing in the packages directory.
	 */
	private void discardPackage()
		{//discardPackage
	    m_fTmpFile.delete();
		}//discardPackage

	/**
	 * Parses the multipart body. Buttons set m_sCommand, the package file is streamed to a
	 * temporary file, and a settings file is read into memory. An IOException carries a localized
	 * message for the caller to show.
	 */
	private void extractInfoEx(HttpServletRequest req) throws java.io.IOException
		{//extractInfoEx
		String sIncomingSize = req.getHeader("Content-Length");
		// A missing or non-numeric header makes parseInt throw, which the callers' catch reports
		// as an error.
		int iIncoming = Integer.parseInt(sIncomingSize);
		// The size limit is the declared body length plus 2048 bytes.
		MultipartParser mp = new MultipartParser(req, (iIncoming + 2048), true, true);
		String sEncoding = req.getCharacterEncoding();
		// The request's encoding is used for parameter values when present; otherwise UTF-8.
		if ((sEncoding != null) && (sEncoding.length() > 0))
			{//if
			mp.setEncoding(sEncoding);
			}//if
		else
			{//else
			mp.setEncoding("UTF-8");
			}//else
		Part part = null;
		while ((part = mp.readNextPart()) != null)
			{//while
			String name = part.getName();
			if (part.isParam())
				{//if
				ParamPart paramPart = (ParamPart)part;
				String value = paramPart.getStringValue();
				Debug.log(DT, "param; name="+name+", value="+value);
				// Image buttons post their name with a .x suffix, so both forms select the same
				// command.
				if ((name.equals("Create")) || (name.equals("Create.x")))
					{//if
					m_sCommand = "Create";
					}//if
				else
				if ((name.equals("Update")) || (name.equals("Update.x")))
					{//if
					m_sCommand = "Update";
					}//if
				else
				if ((name.equals("Import")) || (name.equals("Import.x")))
					{//if
					m_sCommand = "Import";
					}//if
				}//if
			else
			if (part.isFile())
				{//if
				FilePart filePart = (FilePart)part;
				if (name.equalsIgnoreCase("ModulePackage"))
					{//if
					m_sPackageName = filePart.getFileName();
					if ((m_sPackageName == null) || (m_sPackageName.length() == 0))
						{//if
						throw new IOException(m_res.getString("No_module_package"));
						}//if
					// The browser-supplied name must be a bare file name before it is used in a
					// path, so names like ../x or a/b are rejected.
					if (!isPlainFileName(m_sPackageName))
						{//if
						m_sPackageName = null;
						throw new IOException(m_res.getString("No_module_package"));
						}//if
					FileOutputStream out = null;
            	    String webAppBase = WebappUtil.getRealPath("/");
					// The upload is written to packages/tmp-<name>. An empty file is deleted and
					// refused.
					m_fTmpFile = new File(webAppBase + "packages"+File.separator+"tmp-"+m_sPackageName);
					out = new FileOutputStream(m_fTmpFile);
					long lBytesWritten = filePart.writeTo(out);
					out.close();
					if (lBytesWritten == 0L)
						{//if
						m_fTmpFile.delete();
						throw new IOException(m_res.getString("No_module_package"));
						}//if
					}//if
				else
				if (name.equalsIgnoreCase("ModuleSettings"))
					{//if
					// Settings files stay in memory only; an empty name or an empty body is
					// refused with the same message.
					m_sSettingsFileName = filePart.getFileName();
					if ((m_sSettingsFileName == null) || (m_sSettingsFileName.length() == 0))
						{//if
						throw new IOException(m_res.getString("No_module_package"));
						}//if
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					long lBytesWritten = filePart.writeTo(baos);
					m_baSettings = baos.toByteArray();
					baos.close();
					if (lBytesWritten == 0L)
						{//if
						throw new IOException(m_res.getString("No_module_package"));
						}//if
					}//if
				}//if
			}//while
		}//extractInfoEx

	/**
	 * True only for a bare name with no path separators that is not . or .., so mod.npm passes
	 * while ../mod.npm, a\b and .. fail.
	 */
	private static boolean isPlainFileName(String sName)
		{//isPlainFileName
		return (sName.equals(new File(sName).getName())) &&
			(sName.indexOf('/') < 0) && (sName.indexOf('\\') < 0) &&
			(!sName.equals(".")) && (!sName.equals(".."));
		}//isPlainFileName

	/**
	 * Lets the task run only when the management framework is authenticated against the portal
	 * tree and no secondary tree is configured. Each failure throws a localized message; otherwise
	 * the base class checks follow.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
		{//shouldRun
		TaskContext context = eMFrameFactory.getTaskContext(req);
		if (!context.getAuthenticationBroker().isUsingNPSTree())
			{//if
			throw new Exception(eMFrameUtils.getLocalizedString( "FwResources", "Configure.NotInPortalTree", context));
			}//if
	    ManagementServiceSet mms = context.getManagementServiceSet();
    	if (mms != null)
        	{//if
	        String sSecondary = (String)mms.getAttribute("Secondary.Tree");
    	    if ((sSecondary != null) && (sSecondary.length() != 0))
        	    {//if
            	throw new Exception(eMFrameUtils.getLocalizedString( "FwResources",
            		"Configure.NotInPortalTreeAsPrimary", context));
            	}//if
        	}//if
		BaseGadgetInstance.shouldRun(req, sServiceName);
		}//shouldRun

	/**
	 * Decides whether an object listed by a module can be deleted with it. A null parent list
	 * allows it. Otherwise this module is removed from the given vector, and deletion is allowed
	 * only when no other parent remains: [A, B] with A being deleted leaves [B], so false.
	 */
	private boolean isOKToDelete(String sModuleDN, Vector vDNList)
		{//isOKToDelete
		boolean bRet = false;

		if (vDNList == null)
			{//if
			return true;
			}//if
		String sTemp = PortalConnection.containsString(vDNList, sModuleDN);
		if (sTemp != null)
			{//if
			vDNList.remove(sTemp);
			}//if
		if (vDNList.size() == 0)
			{//if
			bRet = true;
			}//if
		return bRet;
		}//isOKToDelete

	/**
	 * DN of the module picked on the list screen, or of the module just installed.
	 */
	private String m_sCurrentObject = null;
	/**
	 * Current screen. processRequest sets it and getData and getBreadcrumbs branch on it.
	 */
	private String m_state = STATE_CONFIGURE_MODULES;
	private String m_sSystemErrorMsg = null;
	private String m_sUserErrorMsg = null;
	private int m_iErrorCode = 0;
	/**
	 * The module being edited, deleted or shown. Changes to it stay in memory until Save writes
	 * them.
	 */
	private ModuleConfig m_moduleConfig = null;
	/**
	 * Working copy for the properties screen; it replaces m_moduleConfig on Continue.
	 */
	private ModuleConfig m_moduleConfigProperties = null;
	/**
	 * Maps a field or setting name to the number of input rows to show, raised by the add-row
	 * buttons.
	 */
	private Hashtable m_numEntries = new Hashtable();
	/**
	 * Settings last returned by the configuration editor; NewSetting adds to it.
	 */
	private ConfigSettings m_mergedConfig = null;
	/**
	 * True while the configuration editor should see requests first.
	 */
	private boolean m_bUsingWizard = false;
	private boolean m_bWizardConfig = false;
	/**
	 * Configuration editor for the module's settings, or null when none is active.
	 */
	private Configuration m_configuration = null;
	private boolean m_bShowingDescriptions = false;
	private boolean m_bShowingAdvanced = false;
	private ResourceBundle m_res = null;
	/**
	 * True when a parent admin gadget hosts this one and draws the breadcrumbs.
	 */
	private boolean m_bActingAsSubAdminGadget = false;
	/**
	 * Bare file name of the uploaded package, checked by isPlainFileName.
	 */
	private String m_sPackageName = null;
	/**
	 * Button named in the last multipart post: Create, Update or Import.
	 */
	private String m_sCommand = null;
	private String m_sSettingsFileName = null;
	/**
	 * Raw bytes of an uploaded settings file, parsed on Import.
	 */
	private byte[] m_baSettings = null;
	/**
	 * Non-null only while an install is in progress; processRequest then hands requests to the
	 * installer's screens.
	 */
	private PortalModuleInstallManager m_portalModuleInstallManager = null;
	private String m_sStartingEntry = null;
	/**
	 * Temporary copy of the uploaded package under packages/.
	 */
	private File m_fTmpFile = null;
	/**
	 * Category filter for the module list, using the keys from buildCategoryList.
	 */
	private String m_sCurrentCategory = null;
	private String m_sEditCategory = null;
	/**
	 * Category key to display name for the filter list; null forces a rebuild.
	 */
	private Hashtable m_htCategories = null;
	/**
	 * Cached module list for the current filter; null forces a new query.
	 */
	private Vector m_vModules = null;
	/**
	 * Categories assigned to the module being edited, changed by add and remove.
	 */
	private Vector m_vCurrentList = null;
	/**
	 * Working copy of the portal ModuleCategories setting, written only by save.
	 */
	private Setting m_categorySetting = null;
	/**
	 * Root breadcrumb, built once per session of this gadget.
	 */
	private Breadcrumb m_bcGadgets = null;

    /**
     * Prefix of add-row buttons; the rest of the parameter name is the setting name.
     */
    private static final String NEW_TAG = "New:";
    private static final String NEW_SETTING = "NewSetting";
    private static final String NEW_SETTING_NAME = NEW_SETTING+"Name";
    private static final String NEW_SETTING_VALUE = NEW_SETTING+"Value";
    private static final String MODULE_NAME = "ModuleName";
    private static final String MODULE_DESCRIPTION = "ModuleDescription";
    private static final String MODULE_VERSION = "ModuleVersion";
    private static final String MODULE_LOCATION = "ModuleLocation";
    private static final String NEW_MODULE_LOCATION = "New"+MODULE_LOCATION;
	private static final String MODULE_ACTION = "module_action";
	private static final String MODULE_ACTION_EQUALS = MODULE_ACTION+"=";
	public static final String MODULES_ENTRY_POINT = "Modules";
	/**
	 * State names double as XML element names in getData and as module_action values in links and
	 * forms.
	 */
	private static final String STATE_CONFIGURE_MODULES = "ConfigureModules";
	private static final String STATE_CREATE_MODULE = "CreateModuleObject";
	private static final String STATE_CREATE_MODULE_SCREENS = "CreateModuleObjectScreens";
	private static final String STATE_CREATE_MODULE_SAVED = "SavedCreatedModuleObject";
	private static final String STATE_UPDATE_MODULE = "UpdateModuleObject";
	private static final String STATE_UPDATE_MODULE_SAVED = "SavedUpdatedModuleObject";
	private static final String STATE_EDIT_MODULE = "EditModuleObject";
	private static final String STATE_EDIT_MODULE_PROPERTIES = "EditModuleObjectProperties";
	private static final String STATE_EDIT_MODULE_CONFIGURATION = "EditModuleObjectConfiguration";
	private static final String STATE_EDIT_CATEGORIES = "EditCategories";
	private static final String STATE_SAVED_MODULE = "SavedModuleObject";
	private static final String STATE_DELETE_MODULE = "DeleteModuleObject";
	private static final String STATE_MODULE_DELETED = "ModuleObjectDeleted";
	private static final String STATE_IMPORT_MODULE_CONFIG = "ImportModuleConfig";
	private static final String STATE_CATEGORIES = "Categories";
	private static final String STATE_CATEGORIES_CREATE = "CategoriesCreate";
	private static final String STATE_CATEGORIES_RENAME = "CategoriesRename";
	private static final String STATE_CATEGORIES_SUCCESS = "CategoriesSuccess";
	/**
	 * Reserved filter keys for all modules and for modules with no category.
	 */
	private static final String CATEGORY_SHOW_ALL = "*";
	private static final String CATEGORY_UNCLASSIFIED = "-";
	private static final String CATEGORY_TAG = "Category";
	private static final String AVAILABLE_CATEGORY_TAG = "AvailableCategory";
	private static final String NAME_TAG = "Name";
	private static final String DISPLAY_NAME_TAG = "DisplayName";
    }//ModuleAdmin
