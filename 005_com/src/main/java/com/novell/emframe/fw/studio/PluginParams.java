/*
 * Collects the settings of a form-based plugin (a task, a property page or an object-create task),
 * builds the XML and JSP that describe it, and installs the result into the directory and the
 * local registries. A PluginParams object is built either from the builder screen's request
 * (readFromRequest) or from a decompressed plugin-params element (readFromXml, reached through
 * createPluginParamsFromRbsTask). Both routes fill the same map of field name to UiHandler and the
 * ordered m_fieldNames array, and every later step walks the handlers in that array's order. A
 * typical save runs createXmlFile, then installTask or installPage; buildPreview writes only a
 * temporary template. The full settings are also stored compressed inside the generated XML, so
 * readFromXml can later rebuild an equal object for editing or copying.
 */
package com.novell.emframe.fw.studio;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CreatorWizardTask;
import com.novell.emframe.fw.CustomNpmFile;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.RBSUtil;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.authenticator.FwAuthUtils;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.emframe.fw.uihandlers.HTMLAreaUiHandler;
import com.novell.emframe.fw.uihandlers.OtherNameUihandler;
import com.novell.emframe.fw.uihandlers.SetPasswordUiHandler;
import com.novell.emframe.fw.util.Base64;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.util.StudioUtils;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSException;
import com.novell.rbs.RBSRole;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Holds plugin state that is set once by one of two private constructors: the task/create one or
 * the page one. Fields belonging to the other plugin kind keep their defaults. Apart from the task
 * order, the lazily built JSP name and the name copied from an rbs task, nothing is changed after
 * construction.
 */
public class PluginParams {

	/**
	 * params in a map with uiHandlers as values
	 */
    Hashtable m_uihandlersMap = null;
    /**
	 * client is the device name
	 */
	String m_client = null;
	/**
	 * if label is above control or is on the side
	 */
	boolean m_labelAboveControl = true;
	/** plugin type can be page/task/create */
	String m_pluginType = null;
	/** optional, object class this plugin is referring to */
	ClassDefinition m_classDefinition = null;
	/** The context */
    MContext m_context = null;
    // The following parameters are properties of the plug-in and are not build from the UiHandlers.
    String m_pluginName = null;
    // Moo Enabled
    boolean m_mooEnabled = true;
    // Additional aux classes
    String[] m_auxClasses = null;
    // The object type we reg this object with
	String[] m_objectTypeNameReg = null;
	// The field names; these are the keys of m_uihandlersMap.
	String[] m_fieldNames = null;

	// This is the display name
	String m_displayName = null;
	// Collection name
	String m_rbsCollectionName = null;
	// Roles this task is assigned to
	String[] m_roles = null;
	// Custom target chooser (if exists)
    Element m_customTargetChooser = null;
    //***** page
    String m_bookName = null;
    /**
     * The chapter fields are set only by the page constructor. For an existing chapter they come
     * from the chapter list; for a new chapter the typed name serves as both the id and the
     * display-name key, and the resource file is left empty.
     */
    String m_chapterDisplayNameKey = null;
    String m_chapterId = null;
    String m_chapterResourceFile = null;
    String m_chapterSrc = null;
    boolean m_isPublic = false;
    /**
     * The default of -1 means "no order given"; createXmlForPage leaves out the page-order element
     * while the value is still -1.
     */
    int m_pageOrder = -1;
    //***** task
    int m_taskOrder = 500;
    // ***** create
    boolean m_addToCreateObject = false;
    /**
     * Set only for create tasks. It is written back as modify-task in the compressed task
     * parameters and is read again by readFromXml.
     */
    String m_modifyTask = null;
    
	// The file name of the generated JSP
	private String m_jspFilename = null;
	// The fields below / methods are used only in the case of createPluginParamsFromRbsTask
	
	// The jsp file name when we generate  a task from another task
	String m_jspFilenameFromRbsTask = null;
    /**
     * Private constructor for creating objects for tasks
     */
    private PluginParams(Hashtable uihandlersMap, String pluginType, String pluginName, String client, boolean labelAboveControl, ClassDefinition classDefinition,  boolean mooEnabled, String[] auxClasses, String[] objectTypeNameReg, String[] fieldNames, String displayName, boolean addToCreateObject, String rbsCollection, String[] roles,  
            String modifyTask, Element customTargetChooser, String taskOrder, MContext context) {
        // Copies the arguments as given, so the arrays are shared with the caller. Only the task
        // order and the registration types are adjusted below.
        m_uihandlersMap = uihandlersMap;
        m_client = client;
        m_labelAboveControl = labelAboveControl;
        m_pluginType = pluginType;
        m_classDefinition = classDefinition;
        m_context = context;
        m_pluginName = pluginName;
        m_mooEnabled = mooEnabled;
        m_auxClasses = auxClasses;
        m_objectTypeNameReg = objectTypeNameReg;
        m_fieldNames = fieldNames;
        m_displayName = displayName;
        m_addToCreateObject = addToCreateObject;
        m_modifyTask = modifyTask;
        m_customTargetChooser = customTargetChooser;
        m_rbsCollectionName = rbsCollection;
        m_roles = roles;
        // A null or empty order keeps the field default of 500. Any other text must parse as an
        // int; otherwise the NumberFormatException reaches the caller.
        if (taskOrder != null){
            if (!taskOrder.equals("")){
                m_taskOrder = Integer.parseInt(taskOrder);
            }
        } 
        // Normalises the types the task is registered for. A single null or empty entry is
        // overwritten in place with the class name; for example, {""} with class "User" becomes
        // {"User"}, and the caller's array changes too. A null or zero-length array is replaced by
        // a new one-element array holding the class name.
        if (m_objectTypeNameReg != null && m_objectTypeNameReg.length == 1 && 
                (m_objectTypeNameReg[0] == null || m_objectTypeNameReg[0].equals(""))){
            m_objectTypeNameReg[0] = classDefinition.getName();
        } else if (m_objectTypeNameReg == null || m_objectTypeNameReg.length == 0) {
            m_objectTypeNameReg = new String[] {classDefinition.getName()};
        }
    }

    /**
     * Private constructor for creating objects for page
     */
    private PluginParams(Hashtable uihandlersMap, String pluginType, String pluginName, String client, boolean labelAboveControl, ClassDefinition classDefinition,  boolean mooEnabled, String[] auxClasses, String[] objectTypeNameReg, String[] fieldNames, String displayName, String bookName, String chapterDisplayNameKey, String chapterId, String chapterResourceFile, boolean isPublic,  String chapterSrc, int pageOrder, MContext context) {
        // Performs the same field copying as the task constructor, but sets the book, chapter,
        // visibility and page-order fields in place of roles, collection and target chooser.
        m_uihandlersMap = uihandlersMap;
        m_client = client;
        m_labelAboveControl = labelAboveControl;
        m_pluginType = pluginType;
        m_classDefinition = classDefinition;
        m_context = context;
        m_pluginName = pluginName;
        m_mooEnabled = mooEnabled;
        m_auxClasses = auxClasses;
        m_objectTypeNameReg = objectTypeNameReg;
        m_fieldNames = fieldNames;
        m_displayName = displayName;
        m_bookName = bookName;
        m_chapterDisplayNameKey = chapterDisplayNameKey;
        m_chapterId = chapterId;
        m_chapterResourceFile = chapterResourceFile;
        m_isPublic = isPublic;
        m_chapterSrc = chapterSrc;
        m_pageOrder = pageOrder;
        // Only the case of one empty-string entry is rewritten with the class name. A null array
        // or an empty array is kept as given, unlike in the task constructor.
        if (m_objectTypeNameReg != null && m_objectTypeNameReg.length == 1 && m_objectTypeNameReg[0].equals("")){
            m_objectTypeNameReg[0] = classDefinition.getName();
        }
    }
    
    /**
     * Gets the plugin params from a request
     * @param context
     * @return
     * @throws PluginException
     */
    public static PluginParams readFromRequest(MContext context) throws PluginException {
        // Every value is read from the request parameters posted by the builder screen. Packed
        // list parameters are split with eMFrameUtils.unpack.
        HttpServletRequest req = context.getRequest();
        
        String pluginType = req.getParameter("pluginType");

        // Acts as the fallback registration type, and is also the class whose definition is looked
        // up in the schema.
        String objectTypeName = req.getParameter("objectTypeName");
        String[] objectTypeNameReg = null;
        // Try to get the object type name reg from the screen but if it's not ther then 
        // take the objectTypeName value
        objectTypeNameReg = eMFrameUtils.unpack(req.getParameter("objectTypeNameReg"), context);
        if (objectTypeNameReg == null || objectTypeNameReg.length == 0){
            objectTypeNameReg = new String[] {objectTypeName};
        }
        
        // The three packed lists are parallel: index i in the names, the handler ids and the
        // handler XMLs all describe the same field.
        String[] attributeNames = eMFrameUtils.unpack(req.getParameter("attributeNames"),
                context);
        
        String[] attributeHandlerIds = eMFrameUtils.unpack(req.getParameter("attributeHandlerIds"),
                context);
        
        String[] attributeHandlerXmls = eMFrameUtils.unpack(req.getParameter("attributeHandlerXmls"),
                context);

        // Sized to match the request's attribute count. Slots stay null for fields whose handler
        // definition cannot be read; the filtering pass after the loop drops those slots.
        String[] fieldNames = new String[attributeNames.length];
        
        String client = req.getParameter("client");
        String pluginName = req.getParameter("pluginName");
        String mooEnabledString  = req.getParameter("mooEnabled");
        String labelAboveControlString  = req.getParameter("labelAboveControl");
        // Only the literal "true", in any letter case, turns a flag on. A missing parameter counts
        // as false.
        boolean mooEnabled = (mooEnabledString != null && mooEnabledString.equalsIgnoreCase("true"));
        boolean labelAboveControl = (labelAboveControlString != null && labelAboveControlString.equalsIgnoreCase("true"));
        
        // A plugin with no fields is rejected with a localized message before any schema work is
        // done.
        if (attributeNames==null || attributeNames.length < 1) {
            String body = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "TaskBuilder.SelectAnAttribute",
                            context);
            String header = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Error",
                            context);
            throw new PluginException(body, header);
        }

        // Look up the schema and the class definition of the object type
        NDSSchemaDefinition schema = null;
        NDSClassDefinition classDefinition = null;
        try {
            ObjectEntry treeOE;
            // Any failure while reaching the tree, the schema or the class definition is handed to
            // D.log and rethrown wrapped in a PluginException, so nothing is built for an unknown
            // class.
            treeOE = RBSUtil.getTreeOE(context);
            AdminNamespace ns = treeOE.getAdminNamespace();
            schema = (NDSSchemaDefinition) ns.getSchemaDefinition(treeOE);
            // The class definition always comes from objectTypeName, even when several
            // registration types were posted.
            classDefinition = (NDSClassDefinition) schema.getClassDefinition(objectTypeName);
        } catch (Exception e) {
            D.log(e);
            throw new PluginException(e);
        }

        // A single non-validating builder is reused for every field's parameter XML. External
        // general and parameter entities are switched off, so that request-supplied XML cannot
        // pull in outside content.
        SAXBuilder saxBuilder = new SAXBuilder(false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Hashtable uihandlers = new Hashtable();
        
        DirUtils dirUtils = context.getDirUtils();

        // For each posted field, this finds the handler definition by id, creates the handler
        // class by reflection, feeds it the field's params and initialises it with a
        // UiHandlerContext.
        for (int index=0; index < attributeNames.length; index++) {
            String safeAttributeName = attributeNames[index];
            String realAttributeName = safeAttributeName;
            // The id selects the handler's plugin document in GlobalRegistry; that document
            // supplies both the handler class name and the id given to the handler context.
            String id = attributeHandlerIds[index];
            UiHandler uihandler  = null;
            
            // Pre-process parameters
            try {
                // Create uihandler
                AttributeDefinition attrDefinition =null;
                Document doc =GlobalRegistry.getPluginDocument(id);
                D.assrt(doc != null, "PluginBuilder: no uihandler doc for id (" + id + ")");
                String name = doc.getRootElement().getName();
                // For HTML Area and SetPassword Uihandlers there is no attribute name.
                if (!name.equals("ui-handler"))            	
                {
                	attrDefinition = schema.getAttributeDefinition( dirUtils.getRealName(safeAttributeName));
                	realAttributeName = dirUtils.getRealName(safeAttributeName);
                }
                // The field name is recorded before the reflective steps run. If a later step
                // fails, the name stays in the array, but it is only kept when a handler was
                // stored for it.
                fieldNames[index] = realAttributeName;
                String uihandlerClassName = eMFrameUtils.getClassName(doc);
                // The class must be loadable, must implement UiHandler and must have a public
                // no-argument constructor; any failure here drops only this field.
                Class c= Class.forName(uihandlerClassName);
                uihandler =(UiHandler) c.newInstance();
                // Get the params
                Document paramDoc = saxBuilder.build(new StringReader(attributeHandlerXmls[index]));
                Element root = paramDoc.getRootElement();
                List list = root.getChildren("param");
                boolean forceReadOnly = false;
                boolean forceSingleValued = false;
                boolean forceMandatory = false;
                Iterator iter = list.iterator();

                // Every param goes to the handler's processParam first. Three param names are also
                // read here as boolean flags, and a later param with the same name overrides an
                // earlier one.
                while (iter.hasNext()) {
                    org.jdom.Element element = (org.jdom.Element) iter.next();
                    uihandler.processParam(element);
                    String textValue =element.getChildTextTrim("value");
                    // Only a trimmed value of exactly "true" counts. For example, <param
                    // name="readOnly"><value>true</value></param> sets forceReadOnly, while a
                    // value of "TRUE" or a missing value leaves it false.
                    boolean value =  ((textValue != null) && (textValue.equals("true")));
                    
                    //We have speial handling for some of the settings...
                    if (element.getAttributeValue("name").equals("readOnly")) {
                        forceReadOnly = value;
                    }
                    else if (element.getAttributeValue("name").equals("singleValued")) {
                        forceSingleValued = value;
                    }
                    else if (element.getAttributeValue("name").equals("mandatory")) {
                        forceMandatory = value;
                    }
                }
                // A field cannot be both read-only and mandatory; this combination stops the whole
                // request, not just this one field.
                if (forceReadOnly && forceMandatory) {
                    String strHeader = eMFrameUtils.getLocalizedString(
                                    "FwResources",
                                    "Error",
                                    context);

                    String strBody = eMFrameUtils.getLocalizedString(
                                    "FwResources",
                                    "Studio.noMandatoryAndReadOnly",
                                    context);
                    throw new PluginException(strHeader, strBody);
                }
                
                // The context id is the "id" child of the handler's plugin document, not the
                // request's handler id. The attribute definition is null for "ui-handler" fields.
                UiHandlerContext uiHandlerContext = new UiHandlerContext(attrDefinition, client, 
                		doc.getRootElement().getChildTextTrim("id"), forceReadOnly, forceSingleValued, forceMandatory);
                uihandler.init(uiHandlerContext);
            }
            catch (PluginException e)
            {
                throw e;
            } catch (Exception e) {
                D.log(e);
            }

            // Process parameters
            if (uihandler != null) {
                // A handler is stored whenever its instance was created, even if a later step of
                // this iteration threw. If two fields map to the same real name, the later handler
                // replaces the earlier one.
                uihandlers.put(realAttributeName, uihandler);
            }
        }
        // Rebuilds the field list in request order, keeping only names that have a stored handler.
        // For example, names [A, B, C] where B's handler document could not be read become [A, C].
        ArrayList validFieldNames = new ArrayList();
        for (int index = 0; index < fieldNames.length; index++) {
            if (fieldNames[index] != null && uihandlers.containsKey(fieldNames[index]))
                validFieldNames.add(fieldNames[index]);
        }
        fieldNames = (String[]) validFieldNames.toArray(new String[validFieldNames.size()]);
        D.assrt(uihandlers.size()>0, "No valid attributes");

        // A missing auxPack parameter is passed to unpack unchanged; whatever it returns becomes
        // m_auxClasses, which later code tests for null before use.
        String[] auxClasses = eMFrameUtils.unpack(req.getParameter("auxPack"), context);
        String displayName = req.getParameter("displayName");
        Element customTc = null;
        // If we have a custom target chooser param, add it.
        String tcClassName = req.getParameter("tcClassName"); 
        // An empty value or "none" (in any letter case) selects the default target chooser mode in
        // the else branch.
        if (tcClassName != null && tcClassName.length() > 0 && !tcClassName.equalsIgnoreCase("none")){
            String className = req.getParameter("tcClassName");
            customTc = new Element("custom-target-chooser");
            
            customTc.addContent(new Element("class-name").setText(className));
            // The class name is compared, ignoring case, with the name of ListTargetChooser. That
            // class is loaded on first use and kept in a static field. The list chooser needs the
            // name of its list object as a child element.
            if (className.equalsIgnoreCase((listTargetChooserClass == null ? (listTargetChooserClass = classForName("com.novell.emframe.fw.ListTargetChooser")) : listTargetChooserClass).getName()))
            {
	            String listObject = req.getParameter("tcListObjectName");
	            customTc.addContent(new Element("list-object").setText(listObject));
            }
            else if (className.equalsIgnoreCase((staticListTargetChooserClass == null ? (staticListTargetChooserClass = classForName("com.novell.emframe.fw.StaticListTargetChooser")) : staticListTargetChooserClass).getName()))
            {
            	String tcStaticList = req.getParameter("tcStaticList");
            	String[] memebers = eMFrameUtils.unpack(tcStaticList, context);
            	for (int i = 0; i < memebers.length; i++)
            	{
            	    customTc.addContent(new Element("target-objects").setText(memebers[i]));
            	}            		
            }
            else  {
                D.assrt(false, "Invalid TargetChooser classname.");
            }
        }
        else {
            // Without a custom target chooser use the default target chooser mode
            String defaultTcMode = req.getParameter("defaultTcMode");
            if (defaultTcMode == null){
                defaultTcMode = "simple";
            }
            customTc = new Element("url-param");
            addSimpleChild(customTc, "param-key", "TC.mode");
            addSimpleChild(customTc, "param-value", defaultTcMode);
        }
        // This is a task plugin
        if (pluginType.equals("task")){
            
            String[] roles = eMFrameUtils.unpack(req.getParameter("roleName_packedValues"), context);
            String taskOrder = req.getParameter("taskOrder");
            // A plain task is never added to the create-object list and has no modify task; its
            // roles and collection come from the request.
            return new PluginParams(uihandlers, pluginType, pluginName, client, labelAboveControl, classDefinition, mooEnabled,auxClasses, objectTypeNameReg, fieldNames, displayName, false, req.getParameter("rbsCollection"), roles, null, customTc, taskOrder, context);
        } else if (pluginType.equals("page")){
            String book = req.getParameter("book");
            String chapterDisplayNameKey = null; 
            String chapterId = null;
            String chapterResourceFile = null;
            // The page is public whenever the parameter is present, whatever its value.
            boolean isPublic = (req.getParameter("public") != null);
            // Get page order
            int pageOrder = -1;
            // A missing or non-numeric order leaves -1, so no page-order element is written.
            String sPageOrder = req.getParameter("pageOrder");
            if ((sPageOrder != null) && (sPageOrder.length() > 0)) {
            	try {
            		pageOrder = Integer.parseInt(sPageOrder);
            	} catch (NumberFormatException e) {
            		D.log(e);
            	}
            }
            
            // Get chapter info
            String chapterSrc = req.getParameter("chapterSrc");
            // For "existing", chapterName1 is an index into the chapters of the first registration
            // type, taken after they are sorted by name. For example, chapters named "b", "A" and
            // "c" sort to "A", "b", "c", so index 1 picks "b". A bad index or lookup failure
            // becomes a PluginException.
            if (chapterSrc.equals("existing")){
                int chapterIndex = Integer.parseInt(req.getParameter("chapterName1"));
                Chapter[] chapters = null;
                try {
                    chapters = FwUtils.getChapterIds(context, objectTypeNameReg[0]);
             		chapters = getChaptersSortedByName(chapters);
					chapterId = chapters[chapterIndex].getId();
                    chapterDisplayNameKey = chapters[chapterIndex].getDisplayNameKey();
                    chapterResourceFile = chapters[chapterIndex].getResourcePropertiesFile();
                } catch (Exception e) {
                    throw new PluginException(e);
                }
            } else {
                // A new chapter uses the typed name as both its id and its display-name key, with
                // an empty resource file.
                chapterDisplayNameKey = req.getParameter("chapterName2");
                chapterId = chapterDisplayNameKey;
                chapterResourceFile = "";
            }
            return new PluginParams(uihandlers, pluginType, pluginName, client, labelAboveControl, classDefinition, mooEnabled,auxClasses, objectTypeNameReg, fieldNames, displayName, book, chapterDisplayNameKey, chapterId, chapterResourceFile, isPublic, chapterSrc, pageOrder, context);
        } else if (pluginType.equals("create")) {
            String modifyTask = req.getParameter("modifyTask");
            String addToCreateObjectParam = req.getParameter("addToCreateObject");
            boolean addToCreateObject = addToCreateObjectParam != null && addToCreateObjectParam.equals("true");
            String rolesParam = req.getParameter("roleName_packedValues");
            String[] roles = null;
            if (rolesParam != null){
                roles = eMFrameUtils.unpack(rolesParam, context);
            }
            String taskOrder = req.getParameter("taskOrder");
            return new PluginParams(uihandlers, pluginType, pluginName, client, labelAboveControl, classDefinition, mooEnabled,auxClasses, objectTypeNameReg, fieldNames, displayName, addToCreateObject, req.getParameter("rbsCollection"), roles, modifyTask, null, taskOrder, context);
        } 
        // A plugin type other than task, page or create gives a null result.
        return null;
    }

    /**
     * create the temp template for the preview screen 
     */
    String buildPreview() throws IOException {
        // Handlers are gathered in m_fieldNames order, so the preview shows the fields in the same
        // order as the installed JSP.
        UiHandler[] uihandlers = new UiHandler[m_fieldNames.length];
        for (int i = 0; i < m_fieldNames.length; i++) {
            uihandlers[i] = (UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
        }
        // Only pages run their on-exit action without a submit; tasks and create tasks pass true.
        boolean onExitOnSubmit = !m_pluginType.equals("page");
        // The client folder is checked before anything is written under the temporary module. No
        // destination name is given, and the name the builder returns is passed back to the
        // caller.
        checkClientFolder(TEMP_MODULE);
        String templateFileName = TemplateBuilder.createTemplate(m_context, uihandlers, m_client,
        		m_labelAboveControl, getSkeletonFilename(), m_auxClasses, 
        		false, TEMP_MODULE, null, onExitOnSubmit);
        // Refresh the resource file maps to enable the browsing from previewWindow
        NPSCompatUtils.refreshResourceFileMap(TEMP_MODULE);
        // The returned template name is later handed to createXmlFile, so the preview XML merges
        // this temporary template.
        return templateFileName;
    }

    // The name of the skeleton
    private String getSkeletonFilename() {
        // The plugin type is matched ignoring case. Any other type is passed to D.assrt, and the
        // method then returns null.
        if (m_pluginType.equalsIgnoreCase("page")) {
            return "TemplateBuilder_skeletonPage.jsp";
        } else if (m_pluginType.equalsIgnoreCase("task")) {
            return "TemplateBuilder_skeleton.jsp";
        } else if (m_pluginType.equalsIgnoreCase("create")) {
        	return "TemplateBuilder_skeletonCreate.jsp";
        }
        D.assrt(false, "Invalid plugin type");
        return null;
    }
    
    /**
     * Create the XML file of the plugin - which is used for generating the install xml in
     * case of a task or for installing a page in case of a page.
     */
    Document createXmlFile(String templateFileName, String module) throws IOException {
        Document document = null;
        // Hashtable value order is not defined, so the attribute order in the rights list can
        // differ from the field order. Only handlers that report a directory attribute add a
        // rights entry.
        Collection collection = m_uihandlersMap.values();
        ArrayList attributeNamesList = new ArrayList<String>();
        boolean otherName = false;
        boolean setPassword = false;
        for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
            UiHandler uiHandler = (UiHandler) iter.next();
            if (uiHandler.isEDirAttribute()) {
                attributeNamesList.add(uiHandler.getAttributeName());
            }
            // A set-password handler adds Password Management rights to a task. An other-name
            // handler switches a page to the shared-identification page class.
            if (uiHandler instanceof SetPasswordUiHandler) {
            	setPassword = true;
            } else if (uiHandler instanceof OtherNameUihandler) {
                otherName = true;
            } else if (uiHandler instanceof HTMLAreaUiHandler){
                
            }
        }
        String[] attributeNames = (String[]) attributeNamesList.toArray(new String[attributeNamesList.size()]);
        
        // A type that is neither page, task nor create leaves the document null.
        if (m_pluginType.equalsIgnoreCase("page")) {
            document = new Document(createXmlForPage(attributeNames, templateFileName, otherName, module));
        } else if (m_pluginType.equalsIgnoreCase("task") || m_pluginType.equalsIgnoreCase("create")) {
            document = new Document(createXmlForTask(attributeNames, setPassword, templateFileName));
        }
        return document;
    }
   
    /**
     * This method is responsible for installing the task. It creates a jsp file for the task, 
     * installs the task into the rbs collection, writes it to the custom install.xml and
     * registers it in the install registry.
     * @param document
     * @throws IOException
     */
    boolean installTask(Document document, boolean isModify) throws IOException, NamespaceException, PluginException, JDOMException, PortalDirectoryException {
        // If the taks exists in this collection. don't let it be installed, unless we are saving it.
        if (!isModify){
            // Only a new task is checked against the collection's existing rbsTask2 entries;
            // saving a modified task skips this check.
            TemplateBuilderUtils.validateContainment(m_rbsCollectionName, m_pluginName, "rbsTask2", m_context);
        }
        
        // Check that I have more rights than the role.
        ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
        AdminNamespace ns = treeOE.getAdminNamespace();
        ObjectEntry role;
        // For each role the current user must cover the role's member scope rights. A non-null
        // error list, or a directory or rbs failure while checking, stops the install with the
        // same localized message naming that role.
        for (int i = 0; m_roles != null && i < m_roles.length; i++) {
        	try {
            	role = ns.getObjectEntry(treeOE, m_roles[i]);
            	RBSRole rbsRole = new RBSRole(role);
            	ArrayList errors = RBSUtil.checkMemberScopeRightsForRole(m_context, rbsRole);
            	if (errors != null) {
                String strTitle = eMFrameUtils.getLocalizedString(
                        "FwResources",
                        "Error",
                        m_context);

                String strBody = eMFrameUtils.getLocalizedString(
                        "FwResources",
                        "Studio.insufficientRightsToRole",
                        m_context);
            	    strBody = eMFrameUtils.formatMessage(strBody, new Object[] {m_roles[i]});
            		throw new PluginException(strTitle, strBody);
            	}
            	} catch (SPIException e) {
            	    D.log(e);
            	    String strTitle = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Error",
                            m_context);

                    String strBody = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Studio.insufficientRightsToRole",
                            m_context);
                    strBody = eMFrameUtils.formatMessage(strBody, new Object[] {m_roles[i]});
                    throw new PluginException(strTitle, strBody);
            	} catch (RBSException e) {
            	    D.log(e);
            	    String strTitle = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Error",
                            m_context);

                    String strBody = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Studio.insufficientRightsToRole",
                            m_context);
                    strBody = eMFrameUtils.formatMessage(strBody, new Object[] {m_roles[i]});
            	    throw new PluginException(strTitle, strBody);
            	}
        }
        
        // The JSP is written before anything is installed, and its file name is reused below for
        // the package and the create-object link.
        File dstFile = writeJsp(getSkeletonFilename());
        
        // Refresh the resource file maps to enable the browsing from previewWindow
        NPSCompatUtils.refreshResourceFileMap(CUSTOM_MODULE);

		// Wrap the task in an install document for the rbs installer.
		CustomNpmFile npm = new CustomNpmFile(m_context);
		// The task is wrapped as <install><module .../><task .../></install> with the next package
		// version. A clone is used because a JDOM element can belong to only one parent.
		String versionString = npm.getNextVersion().toString();
		Element root = new Element("install");
		Document fulldoc = new Document(root);
		Element module = CustomNpmFile.makeModuleElement(versionString);
		root.addContent(module);
		root.addContent((Element) document.getRootElement().clone());

		// Install the task into the given collection
		runRbsInstaller(m_rbsCollectionName, fulldoc, m_context);

		// Create NPM and install.xml file
		String version = TemplateBuilderUtils.outputNPM(document, m_context, dstFile, m_client,
				false);
		// Add action to the module install.xml
		String xmlDirPath = iManager.getAbsModulesPath() + "/" + CUSTOM_MODULE + "/install";
        File xmlDirectory = new File(xmlDirPath);
        // mkdir creates only the last directory level, so the custom module folder must already
        // exist.
        if (!xmlDirectory.exists()) {
            xmlDirectory.mkdir();
        }
        File xmlFile = new File(xmlDirectory, "install.xml");
        // Clone into out local variable so we don't change the document pass by ref.
        Element taskElement = (Element) document.getRootElement().clone();

        // Take into consideration that you can't have a registered task with the same name! 
        TemplateBuilderUtils.removePluginXmlFromFile(xmlFile, CUSTOM_MODULE + "." + m_pluginName );
        
        TemplateBuilderUtils.addInstallXml(xmlFile, taskElement, version); 

        Registry reg = Registry.getRegistry("Install");
        // The id comes from the generated task element, so it usually carries the custom prefix.
        // For example, "custom.MyTask" gives the simple name "MyTask"; an id with no dot gives
        // indexOf -1 + 1 = 0 and keeps the whole string.
        String pluginId = document.getRootElement().getChildText("id");
        // Get the simple name without the "custom." part
		String simpleName = pluginId.substring(pluginId.indexOf(".") + 1,
				pluginId.length());
		// If the pluginId is not in the install registry and it's starting with
		// "custom." then remove the node by its simple name, restore the id
		// and drop the plugin id from the service names.
		if ((reg.getPluginDocument(pluginId) == null) && (pluginId.startsWith("custom."))) {
			document.getRootElement().getChild("id").setText(simpleName);
			reg.removeNode(document);
			// Return the id to it's original name
			document.getRootElement().getChild("id").setText(pluginId);
			Hashtable servicesNames = reg.get_realServiceNames();
			if (servicesNames.containsKey(pluginId))
				servicesNames.remove(pluginId);
		} else
			reg.removeNode(document);
		// The node is added to the Install registry against the custom module and the install.xml
		// just written.
		reg.addNode(CUSTOM_MODULE, document, xmlFile, CUSTOM_MODULE, true, false);
        // Update the history with the roles and the task
        for (int i = 0; m_roles != null && i < m_roles.length; i++) {
            // Each role and the task are added to the context history. The task key has the form
            // plugin name, custom module, collection, joined with dots.
            m_context.addToHistory("rbsRole2", m_roles[i]);
        }
        m_context.addToHistory("rbsTask2",   m_pluginName + "." + CUSTOM_MODULE + "." + m_rbsCollectionName);
        
        // If this is a create task and a custom class. Register it to the relevant place
        String prevAddToCreateObject = m_context.getRequest().getParameter("prevAddToCreateObject");
        if (prevAddToCreateObject == null){
            prevAddToCreateObject = "false";
        }
        
        // Register the "Create New <Fancy Name>" link in the CreateWizardTask
        if (m_addToCreateObject){
            String className = m_classDefinition.getName();
            GlobalRegistry.getCreatorDoc(className, m_context);
            
            String name = dstFile.getName();
            // Remove the ".jsp" part
            name = name.substring(0, name.length() - 4);
            // Just register the class name with the current module as the schema is currenlty the same. 
		boolean success = CreatorWizardTask.registerClass(m_context,
				className, "com.novell.emframe.dev.eDirAccessService",
               CUSTOM_MODULE + "." + name, true);
            if (!success){
                setMessage("FwResources", "TaskBuilder.InstallTaskSuccess", "TaskBuilder.InstallTaskNoCreator");
                return true;
            }
        } else if (!m_addToCreateObject && prevAddToCreateObject.equals("true")){
            String className = m_classDefinition.getName();
            String name = dstFile.getName();
            // Remove the ".jsp" part
            name = name.substring(0, name.length() - 4);
            boolean success = CreatorWizardTask.unRegisterClass(m_context, className);
            if (!success){
                setMessage("FwResources", "TaskBuilder.InstallTaskSuccess", "TaskBuilder.InstallTaskNoCreator");
                return true;
            }
        } 
        // Success text is placed in request attributes for the general message screen; the boolean
        // return value is always true.
        setMessage("FwResources", "TaskBuilder.InstallTaskSuccess", "TaskBuilder.InstallTaskSuccessLong");
        return true;
    }

    /**
     * Installs the plugins of the given install document into the rbs collection.
     * @throws PluginException 
     */
    public static void runRbsInstaller(String rbsCollectionName, Document document, MContext context) throws PluginException {
        ObjectEntry treeOE = RBSUtil.getTreeOE(context);
        AdminNamespace ns = treeOE.getAdminNamespace();
        
        // The authenticator name is "NVDS" when the namespace supports it and "eDir" otherwise. A
        // failing support check keeps "eDir".
        String authName = "eDir";
        try {
        	if (ns.isSupported("NVDS")) {
        		authName = "NVDS";
        	}
        } catch (Exception ex) {}
        
        ModuleClassObject moduleClassObject = null;
        XMLFileReader xmlFileReader = new XMLFileReader(ns);
        try {
            // The install document is parsed into a module class object. An unreadable document is
            // reported with the localized read-failure message and the parser's own message.
            moduleClassObject = xmlFileReader.readFile(document, authName);
        } catch (JDOMException e) {
            D.log(e);
            throw new PluginException(eMFrameUtils.getLocalizedString(
                    "FwResources",
                    "eMFrameConsts.READ_XML_FILE_FAILURE",
                    context), e.getMessage());
        }
        RBSObjectInstaller installer = new RBSObjectInstaller(treeOE,
                moduleClassObject);
        try {
            // In case that tis object has dynamic type enabled behaviour. register the contnainer types
            // to the relevant dynamic type.
            String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
            // The objects are installed into the named collection. Container types are also tied
            // to the context's dynamic search type, as the existing comment notes.
            installer.install(rbsCollectionName, dynamicGroupSearchType);
            // Invalidate roles and tasks cache of all the FWViews
			FwAuthUtils.invalidateRolesAndTasksForAllAuths((FwTaskContext)context);
        } catch (Exception e) {
            e.printStackTrace();
            // If there are too many attribute field we get this error.
            if (e instanceof UniqueSPIException) {
                UniqueSPIException spi = (UniqueSPIException) e;
                int code = spi.getErrorCode();
                // A UniqueSPIException with this code gets its own localized "too many fields"
                // message; any other exception falls through to the generic message.
                if( code == -649){
                    String strHeader = eMFrameUtils.getLocalizedString(
                        "FwResources",
                        "Studio.installFailure",
                        context);
                    
                    String strBody = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Studio.tooManyFields",
                            context);
                    throw new PluginException(strHeader, strBody);
                }
            }
            // The generic failure header is formatted with the trimmed text of the root element's
            // id child, and the body comes from getExceptionMessage.
            D.log(e);
            String strHeader = eMFrameUtils.getLocalizedString("FwResources",
                    "eMFrameConsts.INSTALL_PACKAGE_FAILURE", context);
            strHeader = eMFrameUtils.formatMessage(strHeader,
                    new Object[] { document.getRootElement().getChildTextTrim(
                            "id") });
            throw new PluginException(strHeader,
                    eMFrameUtils.getExceptionMessage(e, context));
        }
    }

    /**
     * Gets the jsp filename. We have here a generated uniqe filename for each task based on
     * curren timestamp, thus a save action on a task already saved will create a new file.
     * @return
     */
    public String getJspFilename(){
        // Built once and then cached, so the preview, the JSP and the merge template within one
        // object all use the same name. For example, "My Task" becomes getSafeName("My_Task")
        // followed by the date postfix.
        if (m_jspFilename == null) {
            m_jspFilename = m_context.getDirUtils().getSafeName(m_pluginName.replace(' ', '_')) + TemplateBuilderUtils.getDatePostfix();
        }
        return m_jspFilename;
    }
    
    /**
     * Creates and writes the jsp to the file.
     */
    private File writeJsp(String skeletonFileName) throws IOException {
        String dstTemplateName = getJspFilename();
        
        // Handlers are listed in field order, as in buildPreview.
        UiHandler[] uihandlers = new UiHandler[m_fieldNames.length];
        for (int i = 0; i < m_fieldNames.length; i++) {
            uihandlers[i] = (UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
        }
        ArrayList auxClassesList = new ArrayList();
        // If this is an aux class we must add ourselfs to the list of additional aux classes
        if (m_classDefinition.isAuxiliary()){
            auxClassesList.add(m_classDefinition.getName());
        }
        
        // Setting OnExitOnSubmit property to true in eDirAccess task and false in page.
        // In eDirAccess if there is "modify" permission, the onExitSubmit will be executed
        // when eDir is commited and when we don't have modify right the onExitOnSubmit action
        // won't be executed but the onExit will (because we will probably have the "Back" button)
        boolean onExitOnSubmit = !m_pluginType.equals("page");
        
        // The client value becomes a path segment, so it is checked against the module's devices
        // folder before the template builder writes there.
        checkClientFolder(CUSTOM_MODULE);
        // Unlike the preview, the destination name is fixed here as the cached JSP name plus
        // ".jsp".
        TemplateBuilder.createTemplate(m_context, uihandlers, m_client, m_labelAboveControl, skeletonFileName, m_auxClasses, false, CUSTOM_MODULE, dstTemplateName + ".jsp", onExitOnSubmit);
        // The returned File is built from the same module, client and name given to the template
        // builder. For client X and name N it is <webapp
        // home>/portal/modules/custom/skins/default/devices/X/N.jsp.
        String dstPath = m_context.getWebappHome()
        + "/portal/modules/"+CUSTOM_MODULE+"/skins/default/devices/"
        + m_client + "/";
        File dstFile = new File(dstPath + dstTemplateName + ".jsp");
        return dstFile;
    }
    
    /**
     * Makes sure the device folder of the client lies inside the devices folder of the module.
     */
    private void checkClientFolder(String module) throws IOException {
        // Both paths are made canonical, so "..", "." and symbolic links are resolved before
        // comparing. A null client is turned into the text "null" by String.valueOf.
        File base = new File(m_context.getWebappHome()
                + "/portal/modules/" + module + "/skins/default/devices/").getCanonicalFile();
        File clientDir = new File(base, String.valueOf(m_client)).getCanonicalFile();
        // The folder must be the devices folder itself or lie below it. Appending the separator
        // keeps a sibling such as "devicesX" from matching by prefix, and a client such as "../x"
        // resolves outside and is rejected.
        if (!clientDir.equals(base)
                && !clientDir.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid client: " + m_client);
        }
    }
    
    /**
     * Installs the plugin page 
     * @param document
     * @throws IOException
     * @throws Exception
     */
    boolean installPage(Document document, boolean isModify) throws IOException, Exception {
        // The page id always carries the custom module prefix; an already prefixed name is not
        // prefixed twice.
        String pluginName = m_pluginName;
        if (!m_pluginName.startsWith(CUSTOM_MODULE + ".")){
            pluginName = CUSTOM_MODULE + "." + m_pluginName;
        }
        
        // Check plugin-id duplication in case new plugin installed
        String pageId = pluginName;
        // Only a new page is checked for an existing plugin with the same id. A modify is allowed
        // to overwrite it.
        if (!isModify){
            Document doc = GlobalRegistry.getPluginDocument(pageId);
            if (doc != null) {
                String header = eMFrameUtils.getLocalizedString(
                                "FwResources",
                                "TaskBuilder.DuplicatePageName",
                                m_context);
                String body = eMFrameUtils.getLocalizedString(
                        "FwResources",
                        "TaskBuilder.DuplicatePageNameDetails",
                        m_context);
                throw new eDirAccessServiceException(header, body);
            }
        }
        
        // Pages always use the page skeleton, whatever the stored plugin type is.
        File newFile = writeJsp("TemplateBuilder_skeletonPage.jsp");
        
        // Refresh the resource file maps to enable the browsing from previewWindow
        NPSCompatUtils.refreshResourceFileMap(CUSTOM_MODULE);
        
        // Register the xml document to regitry
        Registry reg = Registry.getRegistry("Global");
        String rootPath =  m_context.getWebappHome()	+ "/portal/modules/";
        
        // Add action to the module plugins.xml
        String xmlDirPath = rootPath + CUSTOM_MODULE + "/plugins";
        File xmlDirectory = new File(xmlDirPath);
        if (!xmlDirectory.exists()) {
            xmlDirectory.mkdir();
        }
        File xmlFile = new File(xmlDirectory, "plugins.xml");
        // Clone into out local variable so we don't change the document pass by ref.
        Element page = (Element) document.getRootElement().clone();
        // Every file in the plugins directory is cleared of this page id before the page is added
        // to plugins.xml, so a renamed or resaved page does not appear twice.
        TemplateBuilderUtils.removePluginXmlFromDirectory(xmlDirectory, pageId);
        TemplateBuilderUtils.addPluginXml(xmlFile, page);
        
        // Add the document to the registry
        reg.addOrReplaceNode(CUSTOM_MODULE, document, xmlFile, false);
        
        // Save the pageName to the book - only if the book field is non-empty
        if (m_bookName != null && m_bookName.length() > 0){
            ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
            AdminNamespace ns = treeOE.getAdminNamespace();
            ObjectEntry bookObjectEntry = null; 
            bookObjectEntry = ns.getObjectEntry(treeOE, m_bookName);
            m_context.addToHistory(bookObjectEntry);
            
            // If this is not an object entry of a book inform the user.
            if (!bookObjectEntry.getObjectType().getName().equalsIgnoreCase("rbsBook2")) {
                String strHeader = eMFrameUtils.getLocalizedString(
                        "FwResources",
                        "TaskBuilder.Error",
                        m_context);

                String strBody = eMFrameUtils.getLocalizedString(
                        "FwResources",
                        "TaskBuilder.RbsBookDoesNotExist",
                        m_context);
                eMFrameUtils.setMessage("error", strHeader, strBody, m_context);
                return false;
            }
            
            RBSBook rbsBook = new RBSBook(bookObjectEntry);
            String[] oldPageList = rbsBook.getPageMemebership();
            if (oldPageList == null) {
                oldPageList = new String[0];
            }
            // The new list is the old membership with the page id appended at the end. For
            // example, [p1, p2] becomes [p1, p2, custom.X]; a book with no pages starts from an
            // empty array.
            String[] newPageList = new String[oldPageList.length + 1];
            for (int i = 0; i < oldPageList.length; i++)
            {
                newPageList[i] = oldPageList[i];	  
            }
            newPageList[newPageList.length - 1] = pageId;
            rbsBook.setPageMembership(newPageList);
            // The book's rights are recomputed from the complete new page list before the single
            // update writes both changes.
            rbsBook.setRights(FwUtils.getPagesRights(newPageList, treeOE));
            rbsBook.update();
        }
        
        // If we got to this point everything went ok (that's why we are here), thus we inform the user
        String header = eMFrameUtils.getLocalizedString(
                "FwResources",
                "TaskBuilder.Success",
                m_context);

        String body = eMFrameUtils.getLocalizedString(
                "FwResources",
                "TaskBuilder.pageInstalled",
                m_context);
        // The success message is set before the package is written, so an exception from outputNPM
        // reaches the caller after the message is already in place.
        eMFrameUtils.setMessage("success", header, body, m_context);        
        
        // Generate NPM and install.xml file
        TemplateBuilderUtils.outputNPM(document, m_context, newFile, m_client, true);
        
        return true;
    }

    /**
     * This method creates the install.xml 'task' element.
     */
    private Element createXmlForTask(String[] attributes, boolean setPassword, String jspFilename) {
        Element task = new Element("task");
        
        // The task id always carries the custom module prefix, matching the key that installTask
        // removes from install.xml.
        String pluginName = m_pluginName;
        if (!m_pluginName.startsWith(CUSTOM_MODULE + ".")){
            pluginName = CUSTOM_MODULE + "." + pluginName;
        }
        
        task.addContent( TemplateBuilderUtils.newElement("id", pluginName));
        task.addContent( TemplateBuilderUtils.newElement("version", "1.0") );
        task.addContent( TemplateBuilderUtils.newElement("required-version", "1.0"));
        // Every generated task uses the same service class, error template and resource bundle,
        // with version 1.0.
        task.addContent( TemplateBuilderUtils.newElement("class-name", "com.novell.emframe.dev.eDirAccessService"));
        task.addContent( TemplateBuilderUtils.newElement("error-template", "dev.GenErr"));
        task.addContent( TemplateBuilderUtils.newElement("description", ""));
        task.addContent( TemplateBuilderUtils.newElement("resource-properties-file", "FwResources"));
        
        // Extra url-params requested by the handlers come first, in field order.
        addUrlParamsFromUiHandlers(task);
        
        String merge = null;
        // Only a "delete" plugin type merges the fixed delete template; every other type merges
        // the generated JSP from the custom module.
        if (m_pluginType.equals("delete")) {
            merge = "fw.DelObject";
        } else {
            merge = CUSTOM_MODULE + "." + jspFilename;
        }
        task.addContent( TemplateBuilderUtils.newElement("merge-template",  merge));
        
            // Add role assignments (if this exists)
        if (m_roles != null && m_roles.length > 0){
            for (int i = 0; i < m_roles.length; i++) {
                String roleName = m_roles[i];
                if (roleName != null && roleName.length() > 0){
                    D.assrt(roleName.toLowerCase().endsWith(m_rbsCollectionName.toLowerCase()), "TaskBuilder: The role must be in the collection");
                    String shortRoleName = roleName.substring(0, roleName.length() - m_rbsCollectionName.length() - 1);
                    Element role = new Element("role-assignment");
                    role.setText(shortRoleName);
                    task.addContent(role);
                }
            }
        }
                    
        // Multi-object selection turns on both the multiple-object and the advanced-selection
        // target chooser parameters.
        if ( m_mooEnabled ) {
            Element param = new Element("url-param");
            param.addContent( TemplateBuilderUtils.newElement("param-key", "TC.multipleObjectEnabled"));
            param.addContent( TemplateBuilderUtils.newElement("param-value", "true"));
            task.addContent( param );
            
            param = new Element("url-param");
            param.addContent(TemplateBuilderUtils.newElement("param-key", "TC.advancedSelectionEnabled"));
            param.addContent(TemplateBuilderUtils.newElement("param-value", "true"));
            task.addContent(param);
            
        }
        // Only a chooser element with no class-name child, the default TC.mode url-param form,
        // goes into the task as is. A class-named chooser is kept only in the compressed
        // rbs-xml-info.
        if (m_customTargetChooser != null){
            String className = m_customTargetChooser.getChildTextTrim("class-name");
            if (className == null){
                // No class name: add the target chooser element as is
                task.addContent((Element)m_customTargetChooser.clone());
            }
        }

        task.addContent( TemplateBuilderUtils.newElement("order", "" + m_taskOrder));

        // Special handling for create-task. set the Filter to be the hierarchical parent of this object class
        // (Contianment)
        if (m_pluginType.equals("create")){
            ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
            AdminNamespace ns = treeOE.getAdminNamespace();
            try {
				ClassDefinition classDefinition = ns.getClassDefinition(treeOE, m_classDefinition.getName());
				String[] containers = classDefinition.getContainmentClasses();
				containers = buildContainment(containers);
				for (int i = 0; i < containers.length; i++) {
				    task.addContent(TemplateBuilderUtils.newElement("object-type-name", containers[i]));
				}				
            } catch (SPIException e) {
                D.log(e);
            } catch (NamespaceException e) {
                D.log(e);
            }
            // Take care of automatic class name param which is a placeholder
            // for where the menu should be supplied automatically
            task.addContent( TemplateBuilderUtils.newElement("menu-type", "create"));
        } else {
            // Add the object class type name parameter
            for (int i = 0; i < m_objectTypeNameReg.length; i++) {
                task.addContent(TemplateBuilderUtils.newElement("object-type-name", m_objectTypeNameReg[i]));
            }
        }
        
        // add rights-assignments
        for (int index=0; index < attributes.length; index++) {
            UiHandler uiHandler =(UiHandler) m_uihandlersMap.get(attributes[index]);
        	boolean readOnly = uiHandler.isForceReadOnly();
        	
        	if (attributes[index].equals("Member")) {
                task.addContent(createRightesElement("Group Membership", readOnly));
                task.addContent(createRightesElement("Security Equals", readOnly));
                task.addContent(createRightesElement("Equivalent To Me", readOnly));
            }
            else if (attributes[index].equals("Group Membership")) {
                task.addContent(createRightesElement("Member", readOnly));
                task.addContent(createRightesElement("Equivalent To Me", readOnly));
                task.addContent(createRightesElement("Security Equals", readOnly));
            }
            else if (attributes[index].equals("Security Equals")) {
                task.addContent(createRightesElement("Equivalent To Me", readOnly));
            }
            else if (attributes[index].equals("Equivalent To Me")) {
                task.addContent(createRightesElement("Security Equals", readOnly));
            }
            else if (attributes[index].equals("directReports")) {
                task.addContent(createRightesElement("manager", readOnly));
            }
            else if (attributes[index].equals("manager")) {
                task.addContent(createRightesElement("directReports", readOnly));
            }	        
            
            task.addContent(createRightesElement(attributes[index], readOnly));
        }

        // A create task also needs Browse and Create entry rights on the container.
        if (m_pluginType.equals("create")){
        	Element rights = new Element("rights-assignment");
        	rights.addContent(TemplateBuilderUtils.newElement("attribute-name", "[Entry Rights]"));
        	rights.addContent(TemplateBuilderUtils.newElement("privilege", "Browse"));
        	rights.addContent(TemplateBuilderUtils.newElement("privilege", "Create"));
        	task.addContent(rights);
        }
        
        if (setPassword) {
        	Element setPasswordRights = new Element("rights-assignment");
        	setPasswordRights.addContent(TemplateBuilderUtils.newElement("attribute-name", "Password Management"));
            setPasswordRights.addContent(TemplateBuilderUtils.newElement("privilege", "Supervisor"));
            task.addContent(setPasswordRights);
        }
        
        // Adding auxiliary classes changes an object's Object Class attribute, so Supervisor
        // rights on it are requested.
        if (m_auxClasses != null && m_auxClasses.length > 0) {
            Element auxExtensionRights = new Element("rights-assignment");
            auxExtensionRights.addContent(TemplateBuilderUtils.newElement("attribute-name", "Object Class"));
            auxExtensionRights.addContent(TemplateBuilderUtils.newElement("privilege", "Supervisor"));            
            task.addContent(auxExtensionRights);
        }
        
        // The search parameter uses the safe form of the class name from DirUtils.
        String safeName = m_context.getDirUtils().getSafeName(m_classDefinition.getName());
        Element param = new Element("url-param");
        param.addContent( TemplateBuilderUtils.newElement("param-key", "eDirSearch"));
        param.addContent( TemplateBuilderUtils.newElement("param-value", safeName));
        task.addContent(param);
        
        // Add the eDirCommand config element if the plugin type is create task
        if (m_pluginType.equals("create")){
            param = new Element("url-param");
            param.addContent( TemplateBuilderUtils.newElement("param-key", "eDirCommand"));
            param.addContent( TemplateBuilderUtils.newElement("param-value", "preCreate"));
            task.addContent(param);
        }
        
        // Add the default display name 
        Element urlParam = new Element("url-param");
        addSimpleChild(urlParam, "param-key", "defaultDisplayName");
        addSimpleChild(urlParam, "param-value", m_displayName);
        task.addContent(urlParam);
        
        // Add rbs xml info
        Element xmlinfo = new Element("rbs-xml-info");
        xmlinfo.addContent(buildTaskParamXml());
        task.addContent(xmlinfo);
        
        return task;
    }
    
    /**
     * This method is responsible for building the containment of create task.
     * Magic string for tree root should be entered as "[root]" instead of "Tree Root"
     * Also we need to remove the "Top" Schema type as this is not relevant for the task.
     */
    private String[] buildContainment(String[] containers) {
        // Arrays.asList returns a fixed-size list, so it is copied before removing. For example,
        // [Top, Tree Root, Organization] becomes [Tree Root, Organization], then [[root], Tree
        // Root, Organization], then [[root], Organization].
        List containmentList = new ArrayList(Arrays.asList(containers));
        if (containmentList.indexOf("Top") >= 0){
            containmentList.remove("Top");
        }
        if (containmentList.indexOf("Tree Root") >= 0){
            // "[root]" is inserted at the position of "Tree Root" so the order is kept.
            // List.remove(Object) then drops only the first "Tree Root".
            containmentList.add(containmentList.indexOf("Tree Root"), "[root]");
            containmentList.remove("Tree Root");
        }
        return (String[])containmentList.toArray(new String[]{});
    }
    
    /**
     * Read-only fields are granted Read; all others get Supervisor.
     */
    private static Element createRightesElement(String attributeName, boolean readOnly) {
        String access = readOnly ? "Read" : "Supervisor";
        Element rights = new Element("rights-assignment");
        rights.addContent(TemplateBuilderUtils.newElement("attribute-name", attributeName ));
        rights.addContent(TemplateBuilderUtils.newElement("privilege", access));
        return rights;
    }

    /**
     * This method creates the install.xml 'page' element.
     */
    private Element createXmlForPage(String[] attributes, String jspFilename, boolean otherName, String module) {
        // The root element name alone marks a page as public or private.
        String root = m_isPublic ? "page" : "private-page";
        Element page = new Element(root);
        
        String pluginName = m_pluginName;
        if (!m_pluginName.startsWith(CUSTOM_MODULE + ".")){
            pluginName = CUSTOM_MODULE + "." + pluginName;
        }
        page.addContent( TemplateBuilderUtils.newElement("id", pluginName));
        page.addContent( TemplateBuilderUtils.newElement("version", "1.0"));
        page.addContent( TemplateBuilderUtils.newElement("required-version", "1.0"));

        // If we have user name add it to the page
        try {
            // The creator's name is added when the user can be identified. Without authentication
            // the exception is handed to D.log and the element is left out.
            String userCN = DirUtils.getUserCN(m_context);
            if ( userCN != null ) {
                page.addContent( TemplateBuilderUtils.newElement("created-by", userCN));
            }
        } catch (AuthNotAuthenticatedException e) {
            D.log(e);
        }
        
        addUrlParamsFromUiHandlers(page);
        
        // A page holding an other-name field uses the shared identification page class instead of
        // the directory property book page.
        if (otherName){
            page.addContent( TemplateBuilderUtils.newElement("class-name", "com.novell.emframe.base.SharedIdentificationPage"));
        } else {
            page.addContent( TemplateBuilderUtils.newElement("class-name", "com.novell.emframe.dev.DirPropertyBookPage"));
        }
        // The merge template is named from the given module, so a preview page points at the
        // temporary module and an installed page points at the custom module.
        page.addContent( TemplateBuilderUtils.newElement("merge-template", module + "." + jspFilename));
        
        page.addContent( TemplateBuilderUtils.newElement("description", ""));
        page.addContent( TemplateBuilderUtils.newElement("resource-properties-file", "FwResources"));
        // Every generated page uses the same display-name key from FwResources.
        page.addContent( TemplateBuilderUtils.newElement("display-name-key", "previewPage"));
        
        for (int i = 0; i < m_objectTypeNameReg.length; i++) {
            page.addContent( TemplateBuilderUtils.newElement("object-type-name", m_objectTypeNameReg[i]));
        }

        // Add the default display name 
        Element urlParam = new Element("url-param");
        addSimpleChild(urlParam, "param-key", "defaultDisplayName");
        addSimpleChild(urlParam, "param-value", m_displayName);
        page.addContent(urlParam);
        
        Element chapter = new Element("chapter");
        chapter.addContent( TemplateBuilderUtils.newElement("id", m_chapterId));
        chapter.addContent( TemplateBuilderUtils.newElement("display-name-key", m_chapterDisplayNameKey));
        chapter.addContent( TemplateBuilderUtils.newElement("resource-properties-file", m_chapterResourceFile));
        
        page.addContent(chapter);

        if (m_pageOrder != -1)	{
			page.addContent(TemplateBuilderUtils.newElement(
					"page-order", "" + m_pageOrder));
        }
    
        // add rights-assignments
        for (int index=0; index < attributes.length; index++) {
            Element rights = new Element("rights-assignment");
            rights.addContent( TemplateBuilderUtils.newElement("attribute-name", attributes[index]));
            UiHandler handler =(UiHandler) m_uihandlersMap.get(attributes[index]);
            if (handler.isForceReadOnly()) {
                rights.addContent(TemplateBuilderUtils.newElement("privilege", "Read"));
            } else {
                rights.addContent(TemplateBuilderUtils.newElement("privilege", "Supervisor"));
            }
            page.addContent(rights);
        }

        // Moo enabled
        if ( m_mooEnabled ) {
            page.addContent( TemplateBuilderUtils.newElement("moo-enabled", "true"));
        }
        
        // Add book info at the end of the install xml
        Element xmlinfo = new Element("rbs-xml-info");
        xmlinfo.addContent(buildPageParamXml());
        page.addContent(xmlinfo);
        
        return page;
    }

    /**
     * Handler url-param elements are added directly rather than cloned, in m_fieldNames order. A
     * handler returning null adds nothing.
     */
    private void addUrlParamsFromUiHandlers(Element page) {
        for (int i = 0; i < m_fieldNames.length; i++) {
            UiHandler handler = (UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
            Element[] elements = handler.getNeedUrlParams();
            if (elements != null) {
                for (int j = 0; j < elements.length; j++) {
                    page.addContent(elements[j]);
                }
            }
        }
    }
    
    /**
     * Adds the page's book, visibility, chapter source and chapter id to the common settings.
     * Unlike the task version, this element is not compressed.
     */
    private Element buildPageParamXml(){
        Element root = buildCommonXml();
        addSimpleChild(root, "book",  m_bookName);
        addSimpleChild(root, "public", ""  + m_isPublic);
        addSimpleChild(root, "chapter-src", m_chapterSrc);
        addSimpleChild(root, "chapter-id", m_chapterId);
        return root;
    }
    
    /**
     * Roles are stored here with their full names, not the shortened names used for
     * role-assignment, so readFromXml gets back what the request supplied.
     */
    private Element buildTaskParamXml(){
        Element root = buildCommonXml();
        if (m_roles != null){
            for (int i = 0; i < m_roles.length; i++) {
                addSimpleChild(root, "role", m_roles[i]);
            }
        }
        
        addSimpleChild(root, "rbsCollection", m_rbsCollectionName);
        // The chooser is cloned in whichever form it has, either custom-target-chooser or
        // url-param. readFromXml looks for both.
        if ((m_customTargetChooser != null)){
            root.addContent((Element)m_customTargetChooser.clone());
        }
        // Add the info releated to task
        if (m_pluginType.equals("create") ) {
            addSimpleChild(root, "modify-task", m_modifyTask);
            addSimpleChild(root, "addToCreateObject", "" + m_addToCreateObject);
        }
       
        // Create compressed xml from the given root
        Element compressedElement = new Element("plugin-params-compressed");
        // The whole plugin-params tree becomes a single attribute value on the
        // plugin-params-compressed element.
        compressedElement.setAttribute("compressed-data", compressElement(root));
        return compressedElement;
    }
    
    /**
     * Builds the settings shared by pages and tasks; readFromXml reads back the same child names.
     */
    private Element buildCommonXml(){
        Element element = new Element("plugin-params");
        addSimpleChild(element, "client", m_client);
        addSimpleChild(element, "moo-enabled", "" + m_mooEnabled);
        addSimpleChild(element, "label-above-control", "" + m_labelAboveControl);
        addSimpleChild(element, "plugin-type", m_pluginType);
        // object-type-name holds the class definition's name, and the registration types follow as
        // repeated object-type-name-reg children.
        addSimpleChild(element, "object-type-name", m_classDefinition.getName());
        for (int i = 0; i < m_objectTypeNameReg.length; i++) {
            addSimpleChild(element, "object-type-name-reg", m_objectTypeNameReg[i]);
        }
        if (m_auxClasses != null){
            for (int i = 0; i < m_auxClasses.length; i++) {
                addSimpleChild(element, "additional-aux", m_auxClasses[i]);
            }
        }
        addSimpleChild(element, "display-name", m_displayName);
        Element fields = new Element("fields");
        

        // Extract the field element
        for (int i = 0; i < m_fieldNames.length; i++) {
            // Each field records its name, its handler id and its handler class name, plus cloned
            // copies of its params. This is enough for readFromXml to create and configure the
            // handler again.
            UiHandler uihandler = (UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
            Element field = new Element("field");
            field.setAttribute("name", m_fieldNames[i]);
            // Keep the ID to be used later as a parameter in the uihandlers
            field.setAttribute("id", uihandler.getId());
            
        	UiHandler uiHandler =(UiHandler) m_uihandlersMap.get(m_fieldNames[i]);
        	field.setAttribute("uihandler", uiHandler.getClass().getName());
        	        
            ArrayList params = uihandler.getParams();
            // Iterate over the params 
            for (Iterator iter = params.iterator(); iter.hasNext();) {
                Element param = (Element) iter.next();
                field.addContent((Element)param.clone());
            }
            fields.addContent(field);
        }
        // Add the field list to the new root
        element.addContent(fields);
        return element;
    }

    /**
     * Creates a compressed string for a given jdom element.
     * @param element
     */
    private String compressElement(Element element){
        // Cloning gives an element with no parent, which a new JDOM Document requires. The
        // serialised XML string is then encoded by Base64.encodeObject.
        String xmlString = FwUtils.getDocStr(new Document((Element)element.clone()));
        return Base64.encodeObject(xmlString, 2);
    }
    
    // Construtcs and set the general message
    private void setMessage(String bundle, String titleKey, String bodyKey) {
        // Title and body are looked up in the given bundle and set as request attributes for the
        // general message screen.
        m_context.getRequest().setAttribute("GeneralMsg.MsgTitle", 
                eMFrameUtils.getLocalizedString(bundle, titleKey, m_context));
        
        m_context.getRequest().setAttribute("GeneralMsg.MsgBody", 
                eMFrameUtils.getLocalizedString(bundle, bodyKey, m_context));
    }

    /**
     * Creates a plugin params object from a compressed element
     */
    public static PluginParams readFromXml(Element element, MContext context) throws PluginException
    {
        // moo-enabled and label-above-control must be present; only the text "true", matched
        // exactly, turns them on.
        String client = element.getChildTextTrim("client");
        boolean mooEnabled = element.getChildTextTrim("moo-enabled").equals("true");
        boolean labelAboveControl = element.getChildTextTrim("label-above-control").equals("true");
        String pluginType = element.getChildTextTrim("plugin-type");
        // Add the object class type name parameter
        List list = element.getChildren("object-type-name-reg");
        // Registration types keep their document order.
        String[] objectClassNameReg = new String[list.size()];
        int index = 0;
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Element typeElement = (Element) iter.next();
            objectClassNameReg[index++] = typeElement.getTextTrim();
        }
        String objectClassName = element.getChildTextTrim("object-type-name");
        // buildCommonXml writes no plugin-id child, so this value is only set when the element
        // carries one.
        String pluginId = element.getChildTextTrim("plugin-id");
        String displayName = element.getChildTextTrim("display-name");
        if (displayName == null) displayName = ""; 
        
        
        // Build the schema object
        ObjectEntry treeOE = RBSUtil.getTreeOE(context);
        AdminNamespace ns = treeOE.getAdminNamespace();
        SchemaDefinition schema = null;
        try {
            // The schema is needed for both the attribute definitions and the class definition
            // below. Failing to read it stops the whole rebuild.
            schema = ns.getSchemaDefinition(treeOE);
        } catch (SPIException e) {
            throw new PluginException(e);
        }
        
        // Build the additional aux classes array
        String[] auxClasses = null;
        // auxClasses stays null when no additional-aux children exist.
        list = element.getChildren("additional-aux");
        if (list != null && list.size() > 0){
            auxClasses = new String[list.size()];
            int i = 0;
            for (Iterator iter = list.iterator(); iter.hasNext(); i++){
                Element item = (Element) iter.next();
                auxClasses[i] = item.getTextTrim();
            }
        }
        
        // Build the fields arrays
        String[] fieldNames = null;
        
        
        Hashtable uihandlersMap = new Hashtable();
        
        // A fields child must exist. When it has no children, fieldNames stays null and the
        // handler map stays empty.
        List fields = element.getChild("fields").getChildren(); 
        if (fields != null && fields.size() > 0){
            fieldNames = new String[fields.size()];
            int i = 0;
            for (Iterator iter = fields.iterator(); iter.hasNext(); i++){
                Element field = (Element) iter.next();
                fieldNames[i] = field.getAttributeValue("name");
                String id = field.getAttributeValue("id");
                // Create uihandler
                UiHandler uihandler  = null;
                try {
                    // Each handler is created from its stored class name, so that class must still
                    // be loadable and must have a public no-argument constructor.
                    String className = field.getAttributeValue("uihandler");
                    Class c = Class.forName(className);
                    uihandler = (UiHandler) c.newInstance();
                    // Use the parameter for forcing rights
                    List paramList = field.getChildren("param");
                    boolean forceReadOnly = false;
                    boolean forceSingleValued = false;
                    boolean forceMandatory = false;
                    // The first pass over the params lets the handler see them and reads the
                    // readOnly, singleValued and mandatory flags, as readFromRequest does.
                    for (Iterator paramIter = paramList.iterator(); paramIter.hasNext();) {
                        Element paramElement = (Element) paramIter.next();
                        uihandler.processParam(paramElement);
                        String textValue =paramElement.getChildTextTrim("value");
                        boolean value =  ((textValue != null) && (textValue.equals("true")));
                        //We have speial handling for some of the settings...
                        if (paramElement.getAttributeValue("name").equals("readOnly")) {
                            forceReadOnly = value;
                        }
                        else if (paramElement.getAttributeValue("name").equals("singleValued")) {
                            forceSingleValued = value;
                        }
                        else if (paramElement.getAttributeValue("name").equals("mandatory")) {
                            forceMandatory = value;
                        }
                    }
                    
                    // The same rule as in readFromRequest applies: stored settings that are both
                    // read-only and mandatory are refused.
                    if (forceReadOnly && forceMandatory) {
                        String strHeader = eMFrameUtils.getLocalizedString(
                                        "FwResources",
                                        "Error",
                                        context);

                        String strBody = eMFrameUtils.getLocalizedString(
                                        "FwResources",
                                        "Studio.noMandatoryAndReadOnly",
                                        context);
                        throw new PluginException(strHeader, strBody);
                    }
                    
                    AttributeDefinition attrDefinition =null;
                    String name = fieldNames[i];
                    // Fields named createContext, SetPassword or copyFrom are stored without init.
                    // HTMLArea and othername are initialised with a null attribute definition. All
                    // other names are looked up in the schema.
                    if (!name.equals("createContext") && !name.equals("SetPassword") && !name.equals("copyFrom")) {
                        // No need to get the attribute definition for this attributes. 
		                    if (name.equals("HTMLArea") || name.equals("othername")){
		                        // We do nothing for this uihandlers
		                    } else {
		                        attrDefinition = schema.getAttributeDefinition( fieldNames[i]);
		                    }
		                    UiHandlerContext uiHandlerContext = new UiHandlerContext(attrDefinition, client, id, forceReadOnly, forceSingleValued, forceMandatory);
		                    uihandler.init(uiHandlerContext);
                    }
                    
                    // Process parameters
                    uihandlersMap.put(fieldNames[i], uihandler);
                    // Now process parameters after knowing weather or not we are labeAttributes
                    for (Iterator paramIter = paramList.iterator(); paramIter.hasNext();) {
                        Element param = (Element) paramIter.next();
                        uihandler.processParam(param);
                    }
                } catch (Exception e) {
                    D.log("Invalid attribute:" + fieldNames[i]);
                    D.log(e);
                    throw new PluginException(e);
                }
            }
        }
                    
        // Do the following for all tasks
        NDSClassDefinition classDefinition = null;
        try {
            // The class definition is looked up by the stored object-type-name, and a missing
            // class stops the rebuild.
            classDefinition = (NDSClassDefinition) schema.getClassDefinition(objectClassName);
            
        } catch (Exception e) {
            D.log(e);
            throw new PluginException(e);
        }
        
        if (pluginType.equals("page")){
            // A stored page must have a public child. The chapter display key and resource file
            // are rebuilt as empty strings.
            boolean isPublic =  (element.getChildTextTrim("public")).equals("true");
            String bookName = element.getChildTextTrim("book");
            String chapterId = element.getChildTextTrim("chapter-id");
            String chapterSrc = element.getChildTextTrim("chapter-src");
            String chapterDisplayNameKey = "";
            String chapterResourceId = "";
            // Get page order
            int pageOrder = -1;
            // The page order comes from a request attribute, not from the element; without it the
            // order stays -1.
            String sPageOrder = (String)context.getRequest().getAttribute("page-order");
            if ((sPageOrder != null) && (sPageOrder.length() > 0)) {
            	try {
            		pageOrder = Integer.parseInt(sPageOrder);
            	} catch (NumberFormatException e) {
            		D.log(e);
            	}
            }            
            return new PluginParams(uihandlersMap, pluginType, pluginId, client, labelAboveControl, classDefinition, mooEnabled,auxClasses, objectClassNameReg, fieldNames, displayName, bookName, chapterDisplayNameKey, chapterId, chapterResourceId, isPublic, chapterSrc, pageOrder, context);
        } else {
            // If this is a create plugin then get the modify-task and add 
        	String modifyTask = element.getChildTextTrim("modify-task");
            // Add the roles this tasks is assigned to
            List roleList = new ArrayList();            
            // Roles come back as full names, in document order.
            List roleElementList = element.getChildren("role");
            for (Iterator iter = roleElementList.iterator(); iter.hasNext();) {
                Element roleElement = (Element) iter.next();
                roleList.add(roleElement.getTextTrim());
            }
            String[] roles = (String[]) roleList.toArray(new String[roleList.size()]);
            String rbsCollectionName = element.getChildTextTrim("rbsCollection");
            
            // Support both old format and new format. For now get from both places
            Element customTc = element.getChild("custom-target-chooser");
            
            if (customTc == null) {
                customTc = element.getChild("url-param");
            }
        	// The task order comes from a request attribute; a null or empty value leaves the
        	// default of 500.
        	String taskOrder = (String)context.getRequest().getAttribute("taskOrder");
        
            // addToCreateObject must be present and exactly "true"; a plain task never has it, so
            // it reads as false.
            boolean addToCreateObject = (element.getChildTextTrim("addToCreateObject") != null  && element.getChildTextTrim("addToCreateObject").equals("true"));
            return new PluginParams(uihandlersMap, pluginType, pluginId, client, 
            		labelAboveControl, classDefinition, mooEnabled, auxClasses, objectClassNameReg, 
            		fieldNames, displayName, 
            		addToCreateObject, rbsCollectionName, roles, modifyTask, customTc, taskOrder, context);
        }
    }
    
    // Utility method to add simple child - i.e. <tag>text</tag>
    private static final void addSimpleChild(Element element, String tag, String text){
        element.addContent(TemplateBuilderUtils.newElement(tag, text));
    }
    
    /**
     * Creates a plugin params object from an rbs task.
     * @param pluginId
     * @param context
     * @return
     * @throws PluginException
     * @throws JDOMException 
     * @throws IOException 
     */
    public static PluginParams createPluginParamsFromRbsTask(String pluginId, MContext context) throws PluginException, JDOMException, IOException{
        ObjectEntry treeOE = RBSUtil.getTreeOE(context);
        AdminNamespace ns = treeOE.getAdminNamespace();
        ValueComponent vc;
        String xml = null;
        String merge = null;
        String taskOrder = "";
		try {
            // Any failure while reading the rbs task, including a missing attribute or value, is
            // reported as a localized "cannot copy" error.
            ObjectEntry oe = ns.getObjectEntry(pluginId);
            
            // The first value of rbsXMLInfo holds the XML that contains the compressed plugin
            // params.
            ObjectAttribute attribute = ns.getAttribute(oe, "rbsXMLInfo");
            vc = (ValueComponent) attribute.getValueComponents().nextElement();
            
            xml = vc.toString();
            
            // Get the task order and the merge template name from the rbs task
            attribute = ns.getAttribute(oe, "rbsParameters");
            vc = (ValueComponent) attribute.getValueComponents().nextElement();
            // The rbsParameters value is parsed into properties; "order" gives the task order and
            // "merge-template" gives the JSP the task merges.
            Properties params = eMFrameUtils.parseParameters(vc.toString());
            taskOrder = params.getProperty("order");
            
            attribute = ns.getAttribute(oe, "rbsParameters");
            vc = (ValueComponent) attribute.getValueComponents().nextElement();
            params = eMFrameUtils.parseParameters(vc.toString());
            merge = params.getProperty("merge-template");
        } catch (Exception e) {
            String title = eMFrameUtils.getLocalizedString(
                            "FwResources",
                            "Studio.cannotCopy",
                            context);
            
            String body = eMFrameUtils.getLocalizedString(
                    "FwResources",
                    "Studio.cannotCopyDetail",
                    context);
            
            throw new PluginException(title, body);
        }
        
        SAXBuilder saxBuilder2 = new SAXBuilder(false);
        // The rbs XML is parsed, its compressed plugin params are expanded through StudioUtils,
        // and readFromXml rebuilds the object from the result.
        Document doc = saxBuilder2.build(new StringReader(xml));
        PluginParams pluginParams = null;
        doc.getRootElement();
        pluginParams = readFromXml(StudioUtils.unCompressPluginParams(doc).getRootElement(), context);
        // The merge template name of the copied task is recorded; it is kept separate from
        // m_jspFilename, which is still built from the plugin name on first use.
        pluginParams.m_jspFilenameFromRbsTask = merge;
        
        // The task's own stored order replaces whatever readFromXml took from the request. For
        // example, an order property of "300" gives 300, while a missing or empty property keeps
        // the earlier value.
        if (taskOrder != null){
            if (!taskOrder.equals("")){
                pluginParams.m_taskOrder = Integer.parseInt(taskOrder);
            }
        } 
        
        return pluginParams;
    }
    
    // Sort an array of chapters according to their names using Insertion Sort
	// algorithm
	private static Chapter[] getChaptersSortedByName(Chapter[] arr) {
		D.log(">>> Entering getChaptersSortedByName <<<<");
		// Sorts the given array in place by chapter name, ignoring case, and returns that same
		// array. Equal names keep their order; for example, "b", "A", "c" becomes "A", "b", "c".
		int numberOfChapters = arr.length;
		int out, in;
		for (out = 1; out < numberOfChapters; out++) {
			Chapter temp = arr[out];
			in = out;
			// Larger names are shifted one slot right until the insertion point for temp is found.
			while (in > 0
					&& arr[in - 1].getName().compareToIgnoreCase(temp.getName()) > 0) {
				arr[in] = arr[in - 1];
			--in;
			}
		arr[in] = temp;
		}
	D.log(">>> Exiting getChaptersSortedByName <<<<");
	return (arr);
	}

    // Loads a class by name; a missing class is reported as NoClassDefFoundError
    private static Class classForName(String className) {
        // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that
        // keeps the original as its cause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
	
	/**
	 * Filled on first use by readFromRequest and reused after that. There is no locking, so
	 * concurrent first calls may each load the class.
	 */
	private static Class listTargetChooserClass;
    private static Class staticListTargetChooserClass;
    
    /**
     * These module names serve both as folder names under portal/modules and as the prefix of
     * plugin ids and merge templates, such as "custom.MyTask".
     */
    static final String TEMP_MODULE = "temp";
    static final String CUSTOM_MODULE = "custom";
}
