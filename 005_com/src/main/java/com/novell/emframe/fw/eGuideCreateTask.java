/*
 * Runs a multi-step web wizard that builds an eGuide task definition, writes it as an install XML
 * file, installs it into the directory and adds it to chosen eGuide roles. execute reads the
 * request's nextState parameter and dispatches to one step per request. Each step reads form
 * fields and writes display values into resultStrings. Wizard data is carried to later requests as
 * auth attributes on the TaskContext under the fw.eGuide* and eGuide.EnabledAttrs keys. The steps
 * depend on running in order: getEGuideAddress validates name and context, retrieveCategories and
 * displayCategoryAttributes query the eGuide server over HTTP, displayAlleGuideRoles records
 * enabled attributes and lists roles, taskSummary records the selected roles, and wizardFinished
 * consumes all of it and then removes those attributes.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSObjectCreator;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.text.Collator;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
*   Wizard task that creates an eGuide task and assigns it to eGuide roles.
*/
public class eGuideCreateTask extends Task
{
    private static final long serialVersionUID = 1L;
    /**
     * Per-request state: execute overwrites these fields before every dispatch, so a step only
     * sees values from the current request; anything needed by a later request goes through
     * context auth attributes instead.
     */
    private HttpServletRequest req;
    private TaskContext context;
    private Properties resultStrings;
    private AdminNamespace namespace;
    private ObjectEntry treeOE; //Base OE for namespace construction
    /**
     * Locale-aware collator that taskSummary uses to sort attribute and role names; category and
     * attribute lists in earlier steps are ordered by MyXmlElement's plain String comparison
     * instead.
     */
    private Collator m_collator;
    private Locale m_locale;
    /**
     * True when the namespace's unique ID equals LDAP ignoring case; then the eguide module is
     * named cn=eguide when directory names are built for lookups.
     */
    private boolean m_isLDAP;

    public eGuideCreateTask()
    {
    }

    /**
     * Delegates entirely to FwUtils.verifyRbsInstalled; nothing here catches, so any exception it
     * throws passes straight to the caller.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        FwUtils.verifyRbsInstalled(req, sServiceName);
    }

    /**
    *   Main entry point into task.
    *   @param context TaskContext
    *   @param resultStrings Properties
    */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        // All fields are reset from the context on every call, so nothing from an earlier request
        // is reused through the instance.
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getRequest();
        treeOE = RBSUtil.getTreeOE(context);
        namespace = treeOE.getAdminNamespace();
        m_locale = context.getLocale();
        m_collator = Collator.getInstance(m_locale);
        // Any unique ID other than LDAP, in any case, leaves m_isLDAP false and names keep the
        // bare eguide form.
        m_isLDAP = namespace.getUniqueID().equalsIgnoreCase("LDAP");

        String nextState = req.getParameter("nextState");

        // A missing nextState or the value initialState starts the wizard; an unrecognised value
        // also ends in showInitialForm through the final else.
        if ( (nextState == null) || nextState.equalsIgnoreCase("initialState"))
        {
            return showInitialForm();
        }
        // State names are matched ignoring case, so nextState=RETRIEVECATEGORIES reaches
        // retrieveCategories. Each branch returns the step's boolean, which is false when the step
        // has written an error message into resultStrings.
        if (nextState.equalsIgnoreCase("getEGuideAddress"))
        {
            return getEGuideAddress();
        }
        else if (nextState.equalsIgnoreCase("retrieveCategories"))
        {
            return retrieveCategories();
        }
        else if (nextState.equalsIgnoreCase("displayCategoryAttributes"))
        {
            return displayCategoryAttributes();
        }
        else if (nextState.equalsIgnoreCase("displayAlleGuideRoles"))
        {
            return displayAlleGuideRoles();
        }
        else if (nextState.equalsIgnoreCase("wizardFinished"))
        {
            return wizardFinished();
        }
        else if (nextState.equalsIgnoreCase("taskSummary"))
        {
            return taskSummary();
        }
        else
        {
            return showInitialForm();
        }
    }

    /**
    * Find eGuide server URL and set result with url value
    *
    */
    private boolean getEGuideAddress()
    {
        // Show url input page
        D.log("Inside getEGuideAddress method");
        // Task name, context and optional description come from the first wizard form; name and
        // context are mandatory, and an empty string counts as missing.
        String sTaskName = req.getParameter("CreateTaskName");
        String sTaskContext = req.getParameter("CreateTaskContext");
        // The context as typed is kept apart because sTaskContext is later rewritten to the eguide
        // sub-container; the untouched form is what later steps receive.
        String sOriginalTaskContext = sTaskContext;
        String sTaskDescription = req.getParameter("CreateTaskDescription");

        if ( (sTaskName == null) || (sTaskName.length() == 0) )
        {
            reportLocalizedError("TaskBuilder.MustEnterTaskName");
            return false;
        }
        if ( (sTaskContext == null) || (sTaskContext.length() == 0) )
        {
            reportLocalizedError("CreateRole.InvalidRoleContext");
            return false;
        }

        // Make sure context is valid
        ObjectEntry oeModule = null;
        // A lookup exception is only logged; the null check below turns it into the same
        // invalid-context error as an entry that does not exist.
        try
        {
        	oeModule = namespace.getObjectEntry(sTaskContext);
    	}
    	catch (SPIException ex)
    	{
    		D.log(ex.getLocalizedMessage());
    	}
        
        if (oeModule == null)
        {
            reportLocalizedError("CreateRole.InvalidRoleContext");
        	return false;
        }
        
        // The context must name an object whose type name is exactly rbsCollection2; any other
        // object type is rejected with the invalid-context message.
        if (!oeModule.getTypeName().equals("rbsCollection2"))
        {
            reportLocalizedError("CreateRole.InvalidRoleContext");
            return false;
        }

        oeModule = null;
        // Builds the name of the eguide module under the collection, using the cn= form for LDAP
        // namespaces so the lookup matches that namespace's naming.
        String eGuide = "eguide";
        if (m_isLDAP)
        {
            eGuide = "cn=eguide";
        }
        try
        {
            oeModule = namespace.getObjectEntry(RBSUtil.concatStr(namespace, eGuide, sTaskContext));
        }
    	catch (SPIException ex)
    	{
    		D.log(ex.getLocalizedMessage());
    	}
        // When the module lookup threw or found nothing, the module is created here so the new
        // task has a container; a creation failure ends this step with a plain, unlocalized error.
        if (oeModule == null)
        {
            // If eGuide rbsModule does not exist under the context, create it
            RBSObjectCreator rbs = new RBSObjectCreator(treeOE);
            
            try
            {
                rbs.createRBSModule(sTaskContext, eGuide); 
            }
            catch (Exception ex)
            {
                D.log(ex.toString());
                reportError("Could not create eGuide rbsModule: " + sTaskContext);
                return false;
            }
        }

        // sTaskContext now holds the eguide module path built with the bare eguide name, and
        // sTaskFullContext appends the task name to it; this full name is the one checked for an
        // existing task.
        sTaskContext = RBSUtil.concatStr(namespace, "eguide", sTaskContext);
        String sTaskFullContext = RBSUtil.concatStr(namespace, sTaskName, sTaskContext);

        ObjectEntry oeTask = null;
        // Here an exception means the name is free, so it is only logged; a found entry means a
        // task with this name already exists and the step fails.
        try
        {
        	oeTask = namespace.getObjectEntry(sTaskFullContext);
        }
        catch (SPIException ex)
        {
        	D.log("Task name available: " + sTaskFullContext);
        }
        if (oeTask != null)
        {
            reportLocalizedError("DevelopersForm.Task.NameExist");
            return false;
        }
        // Name and originally typed context are saved as auth attributes; later steps and
        // wizardFinished read them back from the context, not from the request.
        context.setAuthAttribute("fw.eGuideTaskName", sTaskName);
        context.setAuthAttribute("fw.eGuideTaskContext", sOriginalTaskContext);
        // The description is stored only when non-empty, so later reads of
        // fw.eGuideTaskDescription may return null.
        if ( (sTaskDescription != null) && (sTaskDescription.length() > 0))
        {
            context.setAuthAttribute("fw.eGuideTaskDescription", sTaskDescription);
        }

        // Tells the next page to filter its search on rbsRole2 objects.
        resultStrings.put("SearchFilter","rbsRole2");

        // A configured eGuide location wins; when the setting is unset or set to EMFRAME_SERVER
        // the default location from FwUtils is used instead.
        String sEG = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.eGuide.location");
        if (sEG == null || sEG.equals("EMFRAME_SERVER"))
        {
        	// Fall back to the default location, always over http
        	sEG = FwUtils.getDefaulteGuideLocation(context);
        	// An https default is rewritten to http by keeping everything from the first colon
        	// onward, so a value of the form https:rest becomes http:rest.
        	if (sEG.startsWith("https:"))
        	{
        		sEG = "http" + sEG.substring(sEG.indexOf(":"), sEG.length());
        	}
        }
        // This address only fills the URL field of the next page; the address actually used is
        // whatever the user posts back as ServerAddress.
        resultStrings.put("eGuideServerAddress", sEG);
        return true;
    }

    /**
    *   Show the initial form of the task.
    */
    private boolean showInitialForm()
    {
        D.log("Inside showInitialForm method");
        // A present RBSAdmin_TaskDelegate parameter means the wizard was opened through
        // delegation; its value, or an empty string when absent, is stored both in the context and
        // in resultStrings.
        String taskDelegate = req.getParameter("RBSAdmin_TaskDelegate");
        if (taskDelegate == null)
        {
        	//initial form of the task.
            context.setAuthAttribute("RBSAdmin_TaskDelegate", "");
            resultStrings.put("RBSAdmin_TaskDelegate", "");
        } 
        else 
        {
            //Task was delegated
            // ==> Save Name & Context
            String[]strings;
            
            context.setAuthAttribute("RBSAdmin_TaskDelegate", taskDelegate);
            resultStrings.put("RBSAdmin_TaskDelegate", taskDelegate);

            String selectedCollectionName = req.getParameter("selectedCollectionName");
            // Only the first element of the unpacked array is kept; the collection name and the
            // task context are each handed to the page this way.
            strings = eMFrameUtils.unpack(selectedCollectionName, context);
            selectedCollectionName = strings[0];
            resultStrings.put("selectedCollectionName", selectedCollectionName);

            String CreateTaskContext = req.getParameter("CreateTaskContext");
            strings = eMFrameUtils.unpack(CreateTaskContext, context);
            CreateTaskContext = strings[0];
            resultStrings.put("CreateTaskContext", CreateTaskContext);
        }
        return true;
    }


    /** Retrieve categories from the eGuide server*/
    private boolean retrieveCategories()
    {
        D.log("Inside retrieveCategories method");
        // The address comes from the ServerAddress form field; getEGuideCategories saves it as
        // fw.eGuideServerAddress only after the server gives a usable reply.
        String sEguideURL = req.getParameter("ServerAddress");
        return getEGuideCategories(sEguideURL);
    }

    /** Display eGuide attributes once a category has been selected */
    private boolean displayCategoryAttributes()
    {
        D.log("Inside displayCategoryAttributes method");
        // Uses the address saved by getEGuideCategories, so if categories were never retrieved the
        // attribute is null and getEGuideAttributes reports an invalid URL.
        return getEGuideAttributes( (String)context.getAuthAttribute("fw.eGuideServerAddress"), req.getParameter("CategoryList"));
    }

    /** Read in the XML data defining the attributes of the selected eguide category */
    private boolean getEGuideAttributes(String sURL, String sCategory)
    {
        D.log("Inside getEGuideAttributes method");
        if ( (sURL == null) || (sURL.length() == 0) )
        {
            reportLocalizedError("eGuide.Taskbuilder.InvalidURL.Label");
            return false;
        }
        if ( (sCategory == null) || (sCategory.length() == 0) )
        {
            reportError("Invalid eGuide Category");
            return false;
        }

        String sXML = null;
        // The category is appended to the query string as given; postRequest returns null on any
        // connection or read failure, which is reported as an invalid URL.
        if ( (sXML = postRequest(sURL + "?Action=RequestCategoryAttributes&RenderXML=true&Category=" + sCategory)) == null)
        {
            D.log("Attributes not accessible through eGuide: " + sURL);
            reportLocalizedError("eGuide.Taskbuilder.InvalidURL.Label");
            return false;
        }
        // Expects the reply shaped as an eGuide element holding a Category element holding
        // Attribute elements, and takes the first eGuide and the first Category found.
        XmlElement xmlBase = XmlElement.parseXml(sXML);
        Vector vElements = xmlBase.getChildren("eGuide");
        xmlBase = (XmlElement)vElements.elementAt(0);
        vElements = xmlBase.getChildren("Category");
        xmlBase = (XmlElement)vElements.elementAt(0);
        Vector vAttributes = xmlBase.getChildren("Attribute");

        // Iterate through this list of attributes to make sure we can find an eDirectory mapping for each.
        // Attributes without an eDir mapping are logged and left out as options.
        Vector vSortedAttributes = new Vector();
        // An attribute is kept only when the mapping object gives an eDirectory name for it;
        // unmapped ones are logged and never offered on the form.
        MappingObject mo = (context.getDirUtils()).getMappingObject();

        for (int i = 0; i < vAttributes.size(); i++)
        {
            String sAttr = ((XmlElement)vAttributes.elementAt(i)).getChildTextTrim("Name");
            if (mo.LDAPAttributeToNDS(sAttr) == null)
            {
                D.log("Warning: No LDAP mapping for attribute: " + sAttr);
            }
            else
            {
                // Wrapping in MyXmlElement makes each attribute sortable by the text of its Name
                // child; the sort below then orders them by case-sensitive String comparison of
                // those texts.
                vSortedAttributes.addElement(new MyXmlElement((XmlElement)vAttributes.elementAt(i), "Name"));
            }
        }

        // Sort the mapped attributes
        java.util.Collections.sort(vSortedAttributes);
        vAttributes = vSortedAttributes;

        XmlElement xmlAttr = null;
        // Results are indexed from zero in sorted order; for example three attributes give
        // Attribute.Count 3 and Attribute.0.Name through Attribute.2.Name.
        resultStrings.put("Attribute.Count", Integer.toString(vAttributes.size()));

        // Maps each attribute's Name text to its Key text; displayAlleGuideRoles later looks keys
        // up here by the attribute names the user enabled.
        Properties p = new Properties();
        for (int i = 0; i < vAttributes.size(); i++)
        {
            xmlAttr = (XmlElement)vAttributes.elementAt(i);
            resultStrings.put("Attribute." + i + ".Name", xmlAttr.getChildTextTrim("Name"));
            p.put(xmlAttr.getChildTextTrim("Name"), xmlAttr.getChildTextTrim("Key"));
        }
        // The category saved here is what the following steps and wizardFinished read back as
        // fw.eGuideCategory.
        context.setAuthAttribute("fw.eGuideAttributeKeys", p);
        context.setAuthAttribute("fw.eGuideCategory", sCategory);
        return true;
    }

    /**
    * Save attributes that the user has enabled or made editable and find all existing
    * roles under the specified context and set them for selection.
    */
    private boolean displayAlleGuideRoles()
    {
        D.log("Inside displayAlleGuideRoles method");
        // The category comes from the auth attribute set in getEGuideAttributes, not from the
        // request.
        resultStrings.put("eGuide.Category", context.getAuthAttribute("fw.eGuideCategory"));
        // Parse The Selected Attributes for enabled and editable status
        Enumeration myenum = req.getParameterNames();
        // Collects enabled attribute names in request parameter order, plus the subset also marked
        // editable.
        Vector vEnabledAttrs = new Vector();
        Hashtable hEditAttrs = new Hashtable();

        // Only care about attributes if we are not returning from
        // having selected roles.
        if (req.getParameter("BackSelected") != null)
        {
            // Reached when the request carries BackSelected, a return from role selection: roles
            // chosen before are discarded and the attribute choices saved on the earlier pass are
            // left as they are.
            if (context.getAuthAttribute("fw.selectedEGuideRoles") != null)
            {
                context.removeAuthAttribute("fw.selectedEGuideRoles");
            }
        }
        else
        {
            // A parameter named attr_Enabled enables attr, and attr counts as editable only when
            // attr_Editable is also posted; for example posting mail_Enabled and mail_Editable
            // records mail as enabled and editable, while mail_Editable alone records nothing.
            while (myenum.hasMoreElements())
            {
                String sAttrName = (String)myenum.nextElement();
                int index;
                if ( (index = sAttrName.indexOf("_Enabled")) != -1)
                {
                    String sAttrNameOnly = sAttrName.substring(0, index);
                    vEnabledAttrs.addElement(sAttrNameOnly);
                    if (req.getParameter(sAttrNameOnly + "_Editable") != null)
                    {
                        hEditAttrs.put(sAttrNameOnly, "true");
                    }
                }
            }
            // The list is stored before the emptiness check, so the saved value always reflects
            // the latest form, even when that form enabled nothing.
            context.setAuthAttribute("eGuide.EnabledAttrs", vEnabledAttrs);

            // If user has not enabled any attributes for selection warn them
            if (vEnabledAttrs.size() == 0)
            {
                reportLocalizedError("eGuide.Taskbuilder.EnableAttribute.Label");
                return false;
            }

            // Create an XML based structure out of the enabled attributes to write to disk later
            // when the task is actually created.  Also, update the list of resources
            // for the attributes that are chosen so that localized labels are correctly provided
            // when the user is asked to to actually complete the task in eGuide.
            Properties pKeys = (Properties)context.getAuthAttribute("fw.eGuideAttributeKeys");
            // Builds an Attributes element with one Attribute per enabled name holding its Name,
            // its Key from the saved map and Editable as true or false; wizardFinished parses this
            // string back twice.
            XmlElement xmlRole = new XmlElement("Attributes", "");
            myenum = vEnabledAttrs.elements();
            String sAttr;
            while (myenum.hasMoreElements())
            {
                sAttr = (String)myenum.nextElement();
                XmlElement xmlNode = new XmlElement("Attribute", "");
                xmlNode.add(new XmlElement("Name", sAttr));
                xmlNode.add(new XmlElement("Key", pKeys.getProperty(sAttr)));
                xmlNode.add(new XmlElement("Editable", (hEditAttrs.containsKey(sAttr) ? "true" : "false")));
                xmlRole.add(xmlNode);
            }
            context.setAuthAttribute("fw.eGuideTaskXML", xmlRole.toString());
            // A second pass builds a Resources element whose Key and Value are both the
            // attribute's key in upper case, so a key of mail gives MAIL for both.
            myenum = vEnabledAttrs.elements();
            String sVal;
            XmlElement xmlUpdate = new XmlElement("Resources", "");
            while (myenum.hasMoreElements())
            {
                sAttr = (String)myenum.nextElement();
                sVal = ((String)pKeys.get(sAttr)).toUpperCase();
                XmlElement xmlNode = new XmlElement("Resource", "");
                xmlNode.add(new XmlElement("Key", sVal));
                xmlNode.add(new XmlElement("Value", sVal));
                xmlUpdate.add(xmlNode);
            }
            // The resource update is only assembled into a URL and stored here; wizardFinished is
            // the step that sends it.
            String sURL = (String)context.getAuthAttribute("fw.eGuideServerAddress");
            sURL = sURL + "?Action=UpdateResources&RenderXML=true&Resources=" + xmlUpdate.toString();
            context.setAuthAttribute("fw.eGuideResourceUpdateXML", sURL);
        }

        // Roles are searched in the collection context typed in the first step, not in the eguide
        // module under it.
        String sTaskContext = (String)context.getAuthAttribute("fw.eGuideTaskContext");

        // We now have the list of useful attributes
        // Find all eGuide specific roles under specified context
        int iRoleCounter = 0;
        Hashtable hRoles = new Hashtable();
        try
        {
            ObjectEntry oeCollection = namespace.getObjectEntry(sTaskContext);
            RBSCollection rbsCollection = new RBSCollection(oeCollection);
            RBSRole[] roles = null;
            // Asks the collection for roles matching eguide, then keeps only those whose
            // parameters contain type=eguide in any case.
            String[] arRoles = new String[1];
            arRoles[0] = "eguide";
            // TO DO: Need to safegaurd against null roles here
            roles = rbsCollection.getSpecifiedRoles(arRoles);

            String sRoleParams;
            for (int i = 0; i < roles.length; i++)
            {
                sRoleParams = roles[i].getParameters();
                if (sRoleParams.toLowerCase().indexOf("type=eguide") != -1)
                {
                    String sRoleName = roles[i].getObjectEntry().getName();
                    String sRoleType;
                    // Self-provisioning roles are listed only when the
                    // Provider.eMFrame.This.enable setting is exactly true; otherwise they are
                    // skipped and do not take a counter slot.
                    if (sRoleParams.toLowerCase().indexOf("self-provisioning=true") != -1)
                    {
                        if (!SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.This.enable").equals("true"))
                        {
                            D.log("Warning: [this] not enabled so ignoring self-admin role: " + sRoleName);
                            continue;
                        }

                        sRoleType = eMFrameUtils.getLocalizedString("FwResources", "eGuide.Taskbuilder.SelfProvisioningRole.Label", context);
                    }
                    else
                    {
                        sRoleType = eMFrameUtils.getLocalizedString("FwResources", "eGuide.Taskbuilder.NormalRole.Label", context);
                    }

                    String sRoleDescription = roles[i].getDescription();
                    if (sRoleDescription == null)
                    {
                        sRoleDescription = "";
                    }
                    // iRoleCounter advances only for listed roles, so indices stay dense; two
                    // listed roles yield eGuide.0 and eGuide.1 entries and a Role.Count of 2.
                    resultStrings.put("eGuide." + iRoleCounter + ".Role", sRoleName);
                    resultStrings.put("eGuide." + iRoleCounter + ".RoleType", sRoleType);
                    resultStrings.put("eGuide." + iRoleCounter + ".RoleDescription", sRoleDescription);
                    // Roles are keyed by object name so wizardFinished can find each selected role
                    // again; a later role with the same name replaces the earlier one in this
                    // table.
                    hRoles.put(sRoleName, roles[i]);
                    iRoleCounter++;
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure while reading roles is treated as having none: the count is set to zero
            // and the step still succeeds, but fw.eGuideRoles is not saved on this path.
            resultStrings.put("eGuide.Role.Count", "0");
            D.log("Warning: Could not locate any eGuide roles in specified context: " + ex.toString());
            return true;
        }

        resultStrings.put("eGuide.Role.Count", Integer.toString(iRoleCounter));
        context.setAuthAttribute("fw.eGuideRoles", hRoles);
        return true;
    }

    /**
    * Finds a list of currently available categories that are exposed via the eGuide App Servlet.
    */
    private boolean getEGuideCategories(String sURL)
    {
        String sXML;
        // A null reply means the request failed; an empty reply, checked next, means the server
        // answered with no content, which is reported as eGuide not being installed.
        if ( (sXML = postRequest(sURL + "?Action=RequestCategories&RenderXML=true")) == null)
        {
            D.log("No Response from eGuide: " + sURL);
            reportLocalizedError("eGuide.Taskbuilder.InvalidURL.Label");
            return false;
        }

        // Check to see if eGuide is installed and properly proxied
        if (sXML.equals(""))
        {
            D.log("eGuide is not currently installed.");
            reportLocalizedError("LauncheGuide.eGuideNotInstalledBody");
            return false;
        }
        // The URL is saved only after a non-empty reply, so the following steps use an address
        // that has answered.
        context.setAuthAttribute("fw.eGuideServerAddress", sURL);
        String sEG = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.eGuide.location");
        if (sEG == null || sEG.equals("EMFRAME_SERVER"))
        {
        	sEG = FwUtils.getDefaulteGuideLocation(context);
        	if (sEG.startsWith("https:"))
        	{
        		sEG = "http" + sEG.substring(sEG.indexOf(":"), sEG.length());
        	}
        }
        if (!sEG.equals(sURL))
        {
        	// TO DO: eGuideProxy group problem???
        }

        // A reply without an eGuide element is reported with the path-specific message rather than
        // the plain invalid-URL one.
        XmlElement xmlBase = XmlElement.parseXml(sXML);
        Vector vEGuide = xmlBase.getChildren("eGuide");
        if ( (vEGuide == null) || (vEGuide.size() == 0) )
        {
            D.log("No Response from eGuide: " + sURL);
            reportLocalizedError("eGuide.Taskbuilder.InvalidPartURL.Label");
            return false;
        }

        XmlElement xmlEGuide = (XmlElement)vEGuide.elementAt(0);
        vEGuide = xmlEGuide.getChildren();

        // Find and retrieve all the "Categories" XmlElements
        Vector vCategories = null;
        // Only the first child named Categories is used; its children are the category entries.
        for (int i = 0; i < vEGuide.size(); i++)
        {
            XmlElement xmlNode = (XmlElement)vEGuide.elementAt(i);
            if (xmlNode.getName().equals("Categories"))
            {
                vCategories = xmlNode.getChildren();
                break;
            }
        }
        if (vCategories == null)
        {
            reportError("Error: No categories could be ascertained from eGuide");
            return false;
        }
        // The count is taken before sorting; sorting keeps the size, so it matches the indexed
        // names written below.
        resultStrings.put("eGuide.Category.Count", Integer.toString(vCategories.size()));

        Vector vSortedCategories = new Vector();
        for (int i = 0; i < vCategories.size(); i++)
        {
            // Categories sort by the text of their Value child, while the name written below is
            // the element's own text.
            vSortedCategories.addElement(new MyXmlElement((XmlElement)vCategories.elementAt(i), "Value"));
        }
        vCategories = vSortedCategories;

        // Sort The Categories
        java.util.Collections.sort(vCategories);

        for (int i = 0; i < vCategories.size(); i++)
        {
            resultStrings.put("eGuide.Category." + i + ".Name", ((XmlElement)vCategories.elementAt(i)).getText());
        }
        return true;
    }

    /** 
    * Open a connection to the specified eGuide URL and return the results in a string.
    * 
    * @param sURL The fully qualified URL to be opened and posted
    * @return The results from the posting of the URL
    */
    private String postRequest(String sURL)
    {
        // Lines are joined without separators, since readLine drops line endings; callers treat
        // the result as one XML string.
        StringBuffer response = new StringBuffer();
        BufferedReader buffer = null;

        // A null or empty URL returns null just like a failed connection, so callers cannot tell
        // the two cases apart.
        if ( (sURL == null) || (sURL.length() == 0) )
        {
            D.log("Error: eGuide URL not specified.");
            return null;
        }

        D.log(" Attempting to post eGuide URL:\n" + sURL);
        try
        {
            URL url = new URL(sURL);
            // openConnection on an http URL sends a GET request by default; the reader decodes the
            // reply with the platform default charset.
            buffer = new BufferedReader(new InputStreamReader((url.openConnection()).getInputStream()));
            D.log("Connection made. eGuide Request Posted.");

            String sLine;
            while ( (sLine = buffer.readLine()) != null)
            {
                response.append(sLine);
            }
        }
        catch (IOException io)
        {
            // Every failure, I/O or otherwise, is logged and returned as null; nothing in this
            // method writes an error message for the page.
            D.log("IOException returned from eGuide: " + io.toString());
            return null;
        }
        catch (Exception ex)
        {
            D.log("Exception returned from eGuide: " + ex.toString());
            return null;
        }

        D.log("Response returned from eGuide: " + response.toString());
        return response.toString();
    }

    /**
    * Store the selected roles and fill in the summary of the task to be created:
    * name, description, context, category, enabled attributes and selected roles.
    * 
    * @return Boolean value indicating if this was completed successfully
    */
    private boolean taskSummary()
    {
        String sAssignedRoles = req.getParameter("SelectedRoles");
        String[] arSelectedRoles = null;
        // Selected roles are stored only when the field is present and non-empty; otherwise any
        // earlier selection saved in the context stays as it was.
        if ( (sAssignedRoles != null) && (sAssignedRoles.length() > 0) )
        {
            arSelectedRoles = eMFrameUtils.unpack(sAssignedRoles, context);
            context.setAuthAttribute("fw.selectedEGuideRoles", arSelectedRoles);
        }

        resultStrings.put("Task.Name", context.getAuthAttribute("fw.eGuideTaskName"));
        String sTaskDescription = (String)context.getAuthAttribute("fw.eGuideTaskDescription");
        if ( (sTaskDescription != null) && (sTaskDescription.length() > 0))
        {
            resultStrings.put("Task.Description", sTaskDescription);
        }

        // The shown context is eguide. prefixed to the typed context; it is only a display string.
        resultStrings.put("Task.Context", "eguide." + (String)context.getAuthAttribute("fw.eGuideTaskContext"));

        resultStrings.put("Task.Category", context.getAuthAttribute("fw.eGuideCategory"));

        // Sorting with the locale collator reorders the saved vector itself, so the stored
        // attribute list keeps this order afterwards.
        Vector vAttrs = (Vector)context.getAuthAttribute("eGuide.EnabledAttrs");
        Collections.sort(vAttrs, m_collator);
        int iCntr = 0;
        Enumeration myenum = vAttrs.elements();
        while (myenum.hasMoreElements())
        {
            resultStrings.put("eGuide." + iCntr + ".Attribute", myenum.nextElement());
            iCntr++;
        }
        resultStrings.put("eGuide.Attributes.Count", Integer.toString(iCntr));
        // The same counter is reused for the role entries, starting again from zero.
        iCntr = 0;

        // Show a sorted list of the role names that were selected for membership
        Vector vRoleNames = new Vector();
        // Only roles posted in this request are listed; when none were posted the summary shows
        // Roles.Count 0 even if an earlier selection is still stored.
        if (arSelectedRoles != null)
        {
            for (int i = 0; i < arSelectedRoles.length; i++)
            {
                vRoleNames.addElement(arSelectedRoles[i]);
            }

            java.util.Collections.sort(vRoleNames, m_collator);
            myenum = vRoleNames.elements();
            while (myenum.hasMoreElements())
            {
                // Role names are URL-decoded for display; wizardFinished decodes them the same way
                // to look them up in fw.eGuideRoles.
                resultStrings.put("eGuide." + iCntr + ".Role", eMFrameUtils.urlDecode((String)myenum.nextElement(), context));
                iCntr++;
            }
        }

        resultStrings.put("eGuide.Roles.Count", Integer.toString(iCntr));
        return true;
    }


    /**
    * Once the user has actually confirmed that the task should go through, update the resource bundle
    * in eGuide to include all of the specified attributes, write our raw task data to disk, create
    * an actual eGuide task object here in eDirectory and add it as a member of all the selected roles.
    */
    private boolean wizardFinished()
    {
        D.log("Inside wizardFinished method");
        // Update eGuide server resources
        String sUpdateResources = (String)context.getAuthAttribute("fw.eGuideResourceUpdateXML");
        // The resource update URL built in displayAlleGuideRoles is sent first and its result is
        // ignored, so a failed update does not stop task creation.
        D.log("Attempting to update resource bundle in eGuide...");
        postRequest(sUpdateResources);
        D.log("Completed eGuide Resource Bundle URL request.");

        String sEguideTaskXML = (String)context.getAuthAttribute("fw.eGuideTaskXML");
        String sTaskName = (String)context.getAuthAttribute("fw.eGuideTaskName");
        String sTaskContext = (String)context.getAuthAttribute("fw.eGuideTaskContext");
        String sCategory = (String)context.getAuthAttribute("fw.eGuideCategory");
        String sTaskDescription = (String)context.getAuthAttribute("fw.eGuideTaskDescription");

        // Builds the install document: a module element for the eguide module, and a task element
        // whose id is eguide. plus the task name, with the enabled-attribute XML under
        // rbs-xml-info/eguide and url-param entries for type=eGuide and the category.
        XmlElement xmlBase = new XmlElement("install", "");
        XmlElement xmlModule = new XmlElement("module", "");
        xmlModule.add(new XmlElement("id", "eguide"));
        xmlModule.add(new XmlElement("version", "1.0"));
        xmlModule.add(new XmlElement("required-version", "1.0"));
        xmlModule.add(new XmlElement("resource-properties-file", "eGuideResources"));
        xmlModule.add(new XmlElement("Description", ""));
        xmlBase.add(xmlModule);

        XmlElement xmlTask = new XmlElement("task", "");
        xmlTask.add(new XmlElement("id", "eguide." + sTaskName));
        xmlTask.add(new XmlElement("version", "1.0"));
        xmlTask.add(new XmlElement("required-version", "1.0"));
        XmlElement xmlParam1 = new XmlElement("url-param", "");
        xmlParam1.add(new XmlElement("param-key", "type"));
        xmlParam1.add(new XmlElement("param-value", "eGuide"));
        XmlElement xmlParam2 = new XmlElement("url-param", "");
        xmlParam2.add(new XmlElement("param-key", "category"));
        xmlParam2.add(new XmlElement("param-value", sCategory));
        XmlElement xmlInfo = new XmlElement("rbs-xml-info", "");
        XmlElement xmlEGuide = new XmlElement("eguide", ""); 
        xmlEGuide.add(XmlElement.parseXml(sEguideTaskXML));
        xmlInfo.add(xmlEGuide);
        xmlTask.add(xmlInfo);
        xmlTask.add(xmlParam1);
        xmlTask.add(xmlParam2);

        // Add a rights assignment for each attribute that has an eDirectory mapping
        XmlElement xmlRights = XmlElement.parseXml(sEguideTaskXML);
        // The attribute XML is parsed again to derive rights: each mapped attribute gets
        // Supervisor when Editable is true in any case, and Browse plus Read otherwise.
        Vector vAttrs = xmlRights.getChildren();
        Enumeration myenum = vAttrs.elements();
        while (myenum.hasMoreElements())
        {
            XmlElement xmlNode = (XmlElement)myenum.nextElement();

            String sEditable = xmlNode.getChildTextTrim("Editable");
            String sAttrName = xmlNode.getChildTextTrim("Name");
            // Attributes whose LDAP name gives no eDirectory name are only logged and get no
            // rights-assignment element.
            String sRealAttrName = (context.getDirUtils()).getMappingObject().LDAPAttributeToNDS(sAttrName);
            if (sRealAttrName != null)
            {
                xmlRights = new XmlElement("rights-assignment", "");
                xmlRights.add(new XmlElement("attribute-name", sRealAttrName));
                if (sEditable.equalsIgnoreCase("true"))
                {
                    xmlRights.add(new XmlElement("privilege", "Supervisor"));
                }
                else
                {
                    xmlRights.add(new XmlElement("privilege", "Browse"));
                    xmlRights.add(new XmlElement("privilege", "Read"));
                }
                xmlTask.add(xmlRights);
            }
            else
            {
                D.log("Warning: could not find eDirectory mapping for LDAP Attribute: " + sAttrName);
            }
        }

        xmlBase.add(xmlTask);

        // The file goes into eguide/install under the modules base path; mkdir creates only the
        // last folder, so a missing eguide folder makes this step fail.
        String sInstallDir = eMFrameUtils.getModulesBasePath() + File.separator + "eguide" + File.separator + "install";
        String sTaskFileName = null;
        String sOrigTaskName = sTaskName;

        File fInstallDir = new File(sInstallDir);
        if ( (!fInstallDir.exists()) || (!fInstallDir.isDirectory()) )
        {
            if (fInstallDir.mkdir() == false)
            {
                D.log("Install directory does not exist and could not be created: " + sInstallDir);
                reportLocalizedError("eGuide.Taskbuilder.InvalidInstallDir.Label");
                return false;
            }
            D.log("Creating eguide directory: " + sInstallDir);
        }
        int iIndex = 1;

        // Strip out any whitespace from the filename
        if (sTaskName.indexOf(' ') != -1)
        {
            // Only space characters are removed, so My Task becomes MyTask while tabs and other
            // whitespace stay; the unstripped name is kept in sOrigTaskName for the directory
            // lookup later.
            String sTmpTask = new String();
            for (int i = 0; i < sTaskName.length(); i++)
            {
                if (sTaskName.charAt(i) != ' ')
                {
                    sTmpTask += sTaskName.charAt(i);
                }
            }
            sTaskName = sTmpTask;
        }

        // Generate a unique filename to use for our task definition
        boolean bFirstIn = true;
        // The first try is the bare name with .xml, then a counter starting at 1 is appended,
        // giving MyTask.xml, MyTask1.xml, MyTask2.xml and so on until a name that does not exist
        // is found.
        File fNewTask;
        do
        {
            if (bFirstIn)
            {
                sTaskFileName = sInstallDir + File.separator + sTaskName + ".xml";
                bFirstIn = false;
            }
            else
            {
                sTaskFileName = sInstallDir + File.separator + sTaskName + iIndex++ + ".xml";
            }
            fNewTask = new File(sTaskFileName);
        }
        while (fNewTask.exists());

        // The chosen file must resolve, after canonicalisation, to a path under the install
        // folder; a task name whose characters lead elsewhere ends the step before anything is
        // written.
        if (!isWithinDirectory(fInstallDir, fNewTask))
        {
            D.log("eGuide task filename is outside the install directory: " + sTaskFileName);
            reportError("Could not create XML output for task");
            return false;
        }

        D.log("Using eGuide task filename: " + sTaskFileName);
        if (writeXMLToDisk(sTaskFileName, xmlBase.toString()) == false)
        {
            reportError("Could not create XML output for task");
            return false;
        }

        // Read the task from the XML file into a SAX created XmlElement.
        XMLFileReader xmlFileReader = new XMLFileReader(namespace);
        // The written file is read back through XMLFileReader to obtain the ModuleClassObject the
        // installer needs, so the write above has to finish first.
        ModuleClassObject mco = new ModuleClassObject();
        // The reader is given NVDS when the namespace reports support for it, and eDir otherwise,
        // including when the support check throws.
        String authName = "eDir";
        try {
            if (namespace.isSupported("NVDS"))
                authName = "NVDS";
        } catch (Exception e) {
            // Keep the default authName
        }
        try
        {
            mco = xmlFileReader.readFile(sTaskFileName, authName);
        }
        catch (Exception ex)
        {
            reportError(ex.getLocalizedMessage());
            return false;
        }

        // Create the task in the proper tree location
        RBSObjectInstaller installer = new RBSObjectInstaller(treeOE, mco);
        try
        {
            String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
            // An install failure only sets an error message; the step carries on, and the
            // directory lookup below then decides whether it fails.
            installer.install(sTaskContext, dynamicGroupSearchType);
        }
        catch (Exception ex)
        {
            reportError("Could not create task in directory: " + ex.getLocalizedMessage());
        }

        // Create an effective XmlElement manually out of the xml options.
        // Dont add the xmlRights portion because we will need to add these
        // manually to the appropriate task object in its new location.
        // We just need the "select" part of the user select/edit options
        // to be saved as a div type (eguide) for this task.

        // Set XML info with user settings for displaying eGuide form info
        RBSTask rbsTask;
        try
        {
            // The attribute XML is wrapped in an eguide root and parsed with JDOM; the feature
            // makes the parser reject any input that contains a DOCTYPE declaration.
            SAXBuilder sax = new SAXBuilder(false);
            sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = sax.build(new StringReader("<eguide>" + sEguideTaskXML + "</eguide>"));
            // The root is cloned because a JDOM clone has no parent document, so it can be passed
            // on by itself.
            Element e = (Element)(doc.getRootElement().clone());

            String eguide = "eguide";
            if (m_isLDAP)
            {
                eguide = "cn=eguide";
            }
            // The installed task is looked up by the unstripped task name under the eguide module
            // in the typed context, using cn=eguide for LDAP namespaces.
            ObjectEntry oeTask = namespace.getObjectEntry(RBSUtil.concatStr(namespace,
                                                          RBSUtil.concatStr(namespace, sOrigTaskName, eguide), 
                                                          sTaskContext));
            rbsTask = new RBSTask(oeTask);
            rbsTask.setrbsXMLInfo(e);

            // The task parameters record the type and the chosen category; a category named People
            // gives type=eguide;category=People.
            rbsTask.setParameters("type=eguide;category=" + sCategory);

            if ( (sTaskDescription != null) && (sTaskDescription.length() > 0))
            {
                rbsTask.setDescription(sTaskDescription);
            }
            // Changes reach the directory only through update; any failure in the lookup, the
            // parse or the update ends the step with its message.
            rbsTask.update();
        }
        catch (Exception ex)
        {
            reportError(ex.getLocalizedMessage());
            return false;
        }
        // Add this new task as a member of all the specified eGuide roles
        Hashtable hRoles = (Hashtable)context.getAuthAttribute("fw.eGuideRoles");
        // Selected names are URL-decoded and looked up in the role table saved by
        // displayAlleGuideRoles.
        String[] arRoles = (String[])context.getAuthAttribute("fw.selectedEGuideRoles");
        RBSTask[] arTasks = new RBSTask[1];
        arTasks[0] = rbsTask;
        // With no stored selection the task is created without any role membership.
        if (arRoles != null)
        {
            RBSRole role;
            for (int i = 0; i < arRoles.length; i++)
            {
                role = (RBSRole)hRoles.get(eMFrameUtils.urlDecode(arRoles[i], context));
                try
                {
                    String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
                    // Each role gets the single new task as content and is updated at once; the
                    // first failure ends the step, and roles already handled stay updated.
                    role.addContent(arTasks, dynamicGroupSearchType);
                    role.update();
                }
                catch (Exception ex)
                {
                    D.log("Error updating role membership with task: " + ex.toString());
                    reportError(ex.toString());
                    return false;
                }
            }
        }

        // Remove the important objects in the FW auth context
        context.removeAuthAttribute("fw.eGuideServerAddress");
        // Cleanup runs only on success; every early return above leaves these attributes in the
        // context.
        context.removeAuthAttribute("fw.eGuideAttributeKeys");
        context.removeAuthAttribute("fw.eGuideResourceUpdateXML");
        context.removeAuthAttribute("fw.eGuideTaskXML");
        context.removeAuthAttribute("fw.eGuideTaskName");
        context.removeAuthAttribute("fw.eGuideTaskContext");
        context.removeAuthAttribute("fw.eGuideTaskDescription");
        context.removeAuthAttribute("fw.eGuideCategory");
        context.removeAuthAttribute("fw.eGuideRoles");
        context.removeAuthAttribute("eGuide.EnabledAttrs");
        context.removeAuthAttribute("fw.selectedEGuideRoles");
        // The success title and body overwrite any error message written earlier in this step,
        // such as one from a failed install.
        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eGuide.Taskbuilder.TaskSuccess.Title", context));
        resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eGuide.Taskbuilder.TaskSuccessMessage", context));
        resultStrings.put("GeneralMsg.Url", "");
        return true;
    }

    /**
    * Write String containing the XML task definition to a file on disk.
    * 
    * @param sFileName The filesystem location for the XML file
    * @param sXMLData the String containing the XML task definition
    * @return a boolean indicating if the data was written successfully or not
    */
    private boolean writeXMLToDisk(String sFileName, String sXMLData)
    {
        try
        {
            // The stream opens in append mode; wizardFinished passes only a name that did not
            // exist, so the file holds just this document.
            FileOutputStream f = new FileOutputStream(sFileName, true);
            DataOutputStream dos = new DataOutputStream(f);
            // writeBytes writes the low eight bits of each character, in order.
            dos.writeBytes(sXMLData);
            // Closing the file stream ends the write; DataOutputStream adds no buffering of its
            // own, so nothing is left unflushed.
            f.close();
        }
        // If an I/O error occurs indicate an error message to the user.
        catch (IOException ex)
        {
            D.log("Error writing XML data to file: " + sFileName);
            reportLocalizedError("eGuide.Taskbuilder.XMLToDiskError.Label");
            return false;
        }
        return true;
    }

    /**
     * Resolves the folder and the file to canonical paths, which settles . and .. segments and
     * symbolic links, then tests that the file's path starts with the folder's path plus a
     * trailing separator; the separator stops a sibling such as install2 from matching install. An
     * I/O error while resolving counts as outside.
     */
    private static boolean isWithinDirectory(File dir, File file)
    {
        try
        {
            String sBase = dir.getCanonicalPath();
            if (!sBase.endsWith(File.separator))
            {
                sBase = sBase + File.separator;
            }
            return file.getCanonicalPath().startsWith(sBase);
        }
        catch (IOException ex)
        {
            return false;
        }
    }

    /**
     * Logs the message, sets the general message title to the localized Error text and the body to
     * the raw text; a later call overwrites both.
     */
    private void reportError(String sError)
    {
        D.log(sError);
        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
        resultStrings.put("GeneralMsg.MsgBody", sError);
    }

    /**
     * Works like reportError, except the body is looked up as a key in the FwResources bundle.
     */
    private void reportLocalizedError(String sErrorKey)
    {
        D.log(sErrorKey);
        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
        resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", sErrorKey, context));
    }
    
    /** 
    * A wrapper class for XmlElement that adds the functionality of sorting XmlElements by one of their child values.
    */
    private class MyXmlElement extends XmlElement implements Comparable
    {
        /**
         * Name of the child whose trimmed text is the sort value; set once in the constructor.
         */
        private String m_sSortKey = null;

        /** 
         * Create a new XmlElement that is sortable.  All of the info from the parent XmlElement
         * is copied to this new object, and then the designated child name is used for sorting.
         * 
         * @param element The parent XmlElement that is to be wrapped for sorting.
         * @param sSortKey The name of the child element to be used for basis of comparison.
         */
        public MyXmlElement(XmlElement element, String sSortKey)
        {
            // Takes the name and text of the source element and passes each of its child elements
            // to add, so the sort key can be read from this element's own children.
            super(element.getName(), element.getText());
            Vector vChildren = element.getChildren();

            for (int i = 0; i < vChildren.size(); i++)
            {
                super.add((XmlElement)vChildren.elementAt(i));
            }
            m_sSortKey = sSortKey;
        }

        /** Implements the Comparable interface for sorting. */
        public int compareTo(Object obj)
        {
            // Ordering is String.compareTo on the trimmed texts, which is case-sensitive, so Zip
            // sorts before city because uppercase letters come first; when either text is null the
            // method returns -1.
            XmlElement elementIn = (XmlElement)obj;
            String sAttrIn = elementIn.getChildTextTrim(m_sSortKey);
            String sAttr = getChildTextTrim(m_sSortKey);
            if ( (sAttrIn != null) && (sAttr != null))
            {
                return sAttr.compareTo(sAttrIn);
            }
            return -1;
        }
    }
}
