/*
 * Drives a multi-step wizard that builds a custom JSP plus its plugin XML for one directory object
 * class and installs it as a page or a role-based task. execute reads the nextState request
 * parameter and runs one state method. That method reads further request parameters and answers by
 * putting indexed keys such as attributes.N.name, with matching count entries, into the result
 * Properties for the next JSP. Later states depend on fields filled by earlier ones: the schema
 * from the initial state, the attribute list from GetAttributes, the handler tables from
 * orderAttributes, the handler array and attribute names from WriteTemplateOrParams, and the XML
 * document from WriteTemplate, so the steps must run in that order on the same instance. Generated
 * JSPs go to the temp module first and are copied into the custom module and the custom.npm
 * package only at install time.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.UiHandlerContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.uihandlers.CloneObjectUiHandler;
import com.novell.emframe.fw.uihandlers.CreateContextUiHandler;
import com.novell.emframe.fw.uihandlers.OtherNameUihandler;
import com.novell.emframe.fw.uihandlers.SetPasswordUiHandler;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.i18n.ResourceFileMap;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.rbs.RBSBook;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * The TemplateTask class is used by the
 *  eMFrame Task Wizard and Page Builder portlets to 
 *  generate JSPs customized for a specific object and 
 *  task/page wrapper document.
 *
 */
public class TemplateTask extends Task
{

  private I18NServletRequest m_req = null;
  private TaskContext m_context = null;
  private Properties m_resultStrings = null;
  /**
   * Schema of the current tree; set only by the initialState branch of execute, and read by every
   * later state that looks up classes or attributes.
   */
  private NDSSchemaDefinition m_schema = null;
  /**
   * Attributes of the chosen class and its superclasses, built and sorted by
   * stateChooseAttributes; later states find entries by exact attribute name through
   * findAttribute.
   */
  private AttributeInfo[] m_attributeInfos = null;
  /**
   * Generated plugin XML: built by stateCreateXmlFile (or, for delete tasks, by stateInstallTask),
   * edited in place by the install states and then packaged by outputNPM.
   */
  public Document m_document = null;
  /**
   * Chapters offered by statePreInstallPage; stateInstallPage maps the submitted chapterName1
   * index back into this array.
   */
  private Chapter[] m_chapters = null;
  /**
   * Attribute definition name to initialised UiHandler, rebuilt on each orderAttributes step; only
   * handlers that loaded and initialised are stored.
   */
  private Hashtable m_allSelectedHandlers = null;
  /**
   * Handlers in template order: one per name in m_attributeNames, followed by any container,
   * password, clone or other-name handlers appended in stateShouldShowParams.
   */
  private UiHandler[] m_uihandlers = null;
  /**
   * Attribute definition name to the handler's descriptor document, with the same keys as
   * m_allSelectedHandlers; its param children decide whether the params page is shown.
   */
  private Hashtable m_handlersDoc = null;
  private NDSClassDefinition m_classDefinition = null;
  private String m_className = null;
  /**
   * Attribute names unpacked from the attributes request parameter; their order fixes the handler
   * order and is passed to the XML builders.
   */
  private String[] m_attributeNames = null;
  /**
   * Entries the params page must ask about, each either the getSafeName form of an attribute name
   * or the createContainer pseudo-entry; also exposed as a request attribute.
   */
  private String[] m_attributeNeedingParams = null;

  /**
   * Module directory that receives installed templates and plugins.xml; TEMP_MODULE holds the
   * generated drafts until an install step copies them across.
   */
  public static final String CUSTOM_MODULE = "custom";
  public static final String TEMP_MODULE = "temp";


  /** 
   * Called on gadget/plugin/task load. 
   * Allows task to "pass" or "fail" load. 
   * @param req 
   * @throws java.lang.Exception 
   */
  public static void shouldRun(HttpServletRequest req, 
		  String sTaskId
	) throws Exception
  {
    // The base gadget check runs first for every task id, so its exception fails the load before
    // the checks below.
    BaseGadgetInstance.shouldRun(req, sTaskId);
    // This task id passes once the base check succeeds; no tree or RBS checks apply to it.
    if (sTaskId.equals("dev.Create iManager Template"))
		return;
    // The task-building id also needs the session to be on the portal tree and RBS to be
    // installed; each missing condition throws with a localized message, which fails the load.
    if (sTaskId.equals("fw.Create iManager Task")) {
    	TaskContext context = eMFrameFactory.getTaskContext(req);
    	if (!context.getAuthenticationBroker().isUsingNPSTree())
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));
    	if (!RBSUtil.isRBSInstalled(context))
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.RBSNotInstalled", context));
    }
  }

  /**
   * Overrides Task.execute(TaskContext, Properties)
   *
   * @param context TaskContext
   * @param resultStrings java.util.Properties
   * @return boolean true if the requested state succeeded.
   */

  public boolean execute(TaskContext context, Properties resultStrings)
  {
    // Every exception from a state is caught below, logged and turned into an error message, so
    // the caller only sees false. A missing nextState parameter makes the first equals call throw
    // and ends up on that same path.
    try
    {
      // Store for all state functions to use
      m_context = context; 
      // These fields are reassigned on each call, so state methods always read the current request
      // and result Properties.
      m_resultStrings = resultStrings;
      m_req = context.getHttpServletRequest();
      String nextState = m_req.getParameter("nextState");

      // Determine if we are at the initial state.
      if( nextState.equals("initialState") ) {
      	// Get the namespace for the current tree
      	AuthenticationBroker broker = context.getAuthenticationBroker();
      	// The schema is resolved only at the initial state and kept in m_schema; every later state
      	// that needs class or attribute definitions depends on this step having run.
      	ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
      	NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
      	// Determine which schema to use.
      	m_schema = (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
        return stateGetObjects();
      }
      else if( nextState.equals("GetAttributes") ) {
        return stateChooseAttributes();
      }
      else if( nextState.equals("AttributesDetails") ) {
        return stateAttributeDetails();
      }
      else if( nextState.equals("AdvancedControlSelect") ) {
        return stateAdvancedButton();
      }
      else if( nextState.equals("orderAttributes") ) {
        return stateOrderAttributes();
      }
      else if( nextState.equals("WriteTemplate") ) {
        // stateCreateXmlFile reads back the template name that stateWriteTemplate stored in the
        // result strings, so the two must run in this order; && skips the XML if the template step
        // returns false.
        return stateWriteTemplate() && stateCreateXmlFile();
      }
      else if( nextState.equals("WriteTemplateOrParams") ) {
        // True means the params page has been set up and is rendered instead; no template is
        // written on this request. False means no handler needs parameters, so both steps run now.
        if ( stateShouldShowParams()) {
          return true;
        }
        return stateWriteTemplate() && stateCreateXmlFile();
      }
      else if( nextState.equals("PreInstallTask") ) {
        // No server work is needed here; the install page is rendered from values already
        // gathered.
        return true;
      }
      else if( nextState.equals("PreInstallPage") ) {
        return statePreInstallPage();
      }
      else if( nextState.equals("InstallTask") ) {
        return stateInstallTask();
      }
      else if( nextState.equals("InstallPage") ) {
        return stateInstallPage();
      }
      else
      {
        // Any other nextState value ends the request with an internal error message.
        eMFrameUtils.setMessage("Error", "Internal Error", "Unsupported TaskID : " + nextState, m_context);
        return false;
      }
    }
    catch (Exception e)
    {
      Debug.log("TemplateTask", 2, e);
      eMFrameUtils.setErrorMessage(e, m_context);
      return false;
    }
  }

  /**
   * Publishes every class name of the schema except Alias, sorted for the browser locale, as
   * TemplateObjects.0 through TemplateObjects.(n-1) plus TemplateObjects.Count; for three eligible
   * classes the keys run 0 to 2 and Count is 3.
   */
  private boolean stateGetObjects() 
  throws Exception
  {
      // add all the objects to vector and then sort them
      Vector classNames = new Vector();
      NDSClassDefinition classDefinition = null;
      ClassDefinition[] classes = m_schema.getClassDefinitions();
      for (int i = 0; i < classes.length; i++) {
        classDefinition = (NDSClassDefinition)classes[i];
        // Null entries and the Alias class are left out of the list.
        if ((classDefinition != null) && (!classDefinition.getName().equals("Alias"))) {
          classNames.addElement(new String(classDefinition.getName()));
        }
      }
      Locale locale = m_context.getBrowserLocale().getLocale();
      // A Collator for the browser locale orders names by that language's rules rather than by raw
      // char values.
      Collections.sort(classNames, Collator.getInstance(locale));

      int index = 0;
      Enumeration enumeration = classNames.elements();
      while(enumeration.hasMoreElements()) {
        m_resultStrings.put("TemplateObjects." + index, enumeration.nextElement());
        index++;
      }
      m_resultStrings.put( "TemplateObjects.Count", Integer.toString(index) );

    return true;
  }

  /**
   * Lists the attributes of the chosen class for the attribute selection page: each gets a name,
   * image, imageAlt, required flag and the UI handlers that suit it, under attributes.N keys.
   * Delete tasks skip this step entirely, and auxiliary classes cannot get a create task. Stores
   * the class name, attribute list and class definition in fields for the later states.
   */
  private boolean stateChooseAttributes() 
  throws Exception
  {
      String pluginType = m_req.getParameter("pluginType");
      // A delete task needs no attribute choices, so it jumps straight to the install page.
      if (pluginType.equals("delete"))
        return statePreInstallDeleteTask();

      m_className = m_req.getParameter("objectTypeName");
      String client = m_req.getParameter("client");

      // Both this call and the class definition lookup read m_schema, which the initial state set.
      m_attributeInfos = getAttributeInfos(m_className);
      m_classDefinition = (NDSClassDefinition)m_schema.getClassDefinition(m_className);
      String[] classes = m_classDefinition.getSuperClasses();
      boolean isAux = m_context.getDirUtils().isAuxClass(m_className);

      // Returning true here still renders a page, but the stylesheet is switched to the message
      // page that shows the error.
      if (isAux && pluginType.equals("create")) {
        String title = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
        String body = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.NoCreateTaskForAuxClass", m_context);
        eMFrameUtils.setMessage("error", title, body, m_context);
        setModuleStylesheet("fw/TemplateBuilder_message.jsp");
        return true;
      }

      Locale locale = m_context.getBrowserLocale().getLocale();

      // Sort the attributes using the current class.
      String[] allClasses = new String[classes.length + 1];
      for (int i = 0; i < classes.length; i++)
        allClasses[i+1] = classes[i];
      allClasses[0] = m_className;

      // allClasses puts the chosen class at position 0 and its superclasses after it, so the
      // comparator groups attributes by the class that supplied them. With class X and
      // superclasses [A, B], X's attributes come first, then A's, then B's, each group in collator
      // order.
      Arrays.sort(m_attributeInfos, new AttributeComparator(locale, allClasses));
      
      ArrayList requiredList = null;

      if (pluginType.equals("create")) {
        // Get the naming attributes.
        AttributeDefinition[] naming = m_schema.getNamingAttributes(m_className);
        AttributeDefinition[] mandatory = m_schema.getMandatoryAttributes(m_className);

        // For create tasks the required set is the first naming attribute plus every mandatory
        // attribute except that one and Object Class. With naming [N] and mandatory [N, Object
        // Class, M], the list becomes [N, M].
        requiredList = new ArrayList();
        // get the first naming attr and make it required
        String namingAttribute = naming[0].getName();
        requiredList.add(namingAttribute);
        // make all mandatory attributes except the naming attr required as well
        for (int i=0; i<mandatory.length; i++) {
          String name = mandatory[i].getName();
          if ( name.equals(namingAttribute) || name.equalsIgnoreCase("Object Class") ) {
            continue;
          }
          requiredList.add(name);
        }
      }


      int index = 0;
      for (index = 0; index < m_attributeInfos.length; index++) {
        AttributeDefinition attr = m_attributeInfos[index].m_attributeDefinition;
        m_resultStrings.put("attributes." + index + ".name", attr.getName());
        // Get the image name for the attribute.
        String image = m_context.getDirUtils().getObjectTypeImageName(m_attributeInfos[index].m_className);
        m_resultStrings.put("attributes." + index + ".image", image);
        m_resultStrings.put("attributes." + index + ".imageAlt", m_attributeInfos[index].m_className);

        // Save a flag per attribute if it is required or not
        boolean required = pluginType.equals("create") && requiredList.contains(attr.getName());
        // requiredList is only built for create tasks; the && short-circuit keeps it from being
        // read otherwise, so other plugin types always get false.
        m_resultStrings.put("attributes." + index + ".required", ""+required);

        // get list of uihandlers for this attribute.
        Document[] docs = GlobalRegistry.getUiHandlerDocs(attr.getSyntax().getName(),
                                            attr.getName(),
                                            m_className,
                                            classes,
                                            !attr.isSingleValued(),
                                            attr.isReadOnly(),
                                            client);
        // Handler descriptors are matched on the attribute's syntax, name, class and superclasses,
        // whether it is multi-valued (the negation of isSingleValued), read-only, and the client
        // device. With no match the count is written as 0.
        if (docs != null) {
          for (int i = 0; i < docs.length; i++) {
            Element root = docs[i].getRootElement();
            String key = "attributes."+index+".uihandler."+i;
            m_resultStrings.put(key+".name", eMFrameUtils.getDisplayName(docs[i], m_context));
            m_resultStrings.put(key+".id", root.getChildTextTrim("id"));
            // isRestricted is true when the descriptor has a param child, the same test
            // stateShouldShowParams uses to decide that the params page is needed.
            m_resultStrings.put(key+".isRestricted", ""+(root.getChild("param") != null));
            String options = TemplateBuilderUtils.getOptionsString(docs[i], attr);
            m_resultStrings.put(key+".options", options);
          }
          m_resultStrings.put("attributes." + index + ".uihandler.count", ""+docs.length);
        }
        else {
          m_resultStrings.put("attributes." + index + ".uihandler.count", "0");
        }
      }
      // After the loop index equals the number of attributes, so the count matches the
      // attributes.N keys written.
      m_resultStrings.put("attributes.count", ""+index);

      return true;
  }

  /**
   * Fills AttributeDetails keys for the attribute named by the AttributeName parameter, using the
   * list built in stateChooseAttributes; naming and mandatory come from the flags set in
   * getAttributeInfos.
   */
  private boolean stateAttributeDetails() {

    // Get the attribute out the request.
    String attrName = m_req.getParameter("AttributeName");
    // findAttribute returns -1 when the name is not in the list.
    int attrIndex = findAttribute(m_attributeInfos, attrName);
    D.assrt(attrIndex >= 0, "PluginBuilder: Could not find attribute");
    AttributeDefinition attrDefinition = m_attributeInfos[attrIndex].m_attributeDefinition;

    // Fill in the attribute details.
    m_resultStrings.put("AttributeDetails.name", attrDefinition.getName());
    m_resultStrings.put("AttributeDetails.syntax", attrDefinition.getSyntax().getName());
    m_resultStrings.put("AttributeDetails.readOnly", "" + attrDefinition.isReadOnly());
    m_resultStrings.put("AttributeDetails.singleValued", "" + attrDefinition.isSingleValued());
    m_resultStrings.put("AttributeDetails.naming", ""+ m_attributeInfos[attrIndex].m_naming);
    m_resultStrings.put("AttributeDetails.mandatory", ""+ m_attributeInfos[attrIndex].m_mandatory);

    return true;
  }

  /**
   * Gives the same details as stateAttributeDetails, plus the handlers that fit the attribute and
   * whether each supports the browser, simple and pocket devices, under uihandler.N keys. The
   * class is taken from the objectTypeName parameter here instead of m_className. When no handler
   * matches, no uihandler keys are written and it still returns true.
   */
  private boolean stateAdvancedButton() throws Exception {
    // Get the attribute out the request.
    String className = m_req.getParameter("objectTypeName");
    String client = m_req.getParameter("client");
    String attrName = m_req.getParameter("AttributeName");
    int attrIndex = findAttribute(m_attributeInfos, attrName);
    D.assrt(attrIndex >= 0, "PluginBuilder: Could not find attribute");
    AttributeDefinition attrDefinition = m_attributeInfos[attrIndex].m_attributeDefinition;

    // Fill in the attribute details.
    m_resultStrings.put("AttributeDetails.name", attrDefinition.getName());
    m_resultStrings.put("AttributeDetails.syntax", attrDefinition.getSyntax().getName());
    m_resultStrings.put("AttributeDetails.readOnly", "" + attrDefinition.isReadOnly());
    m_resultStrings.put("AttributeDetails.singleValued", "" + attrDefinition.isSingleValued());
    m_resultStrings.put("AttributeDetails.naming",""+ m_attributeInfos[attrIndex].m_naming);
    m_resultStrings.put("AttributeDetails.mandatory",""+ m_attributeInfos[attrIndex].m_mandatory);


    // get list of uihandlers for this attribute.
    Document[] docs = null;

      // The superclasses are needed because handler lookup matches on the class and on every class
      // it inherits from.
      NDSClassDefinition classDefinition = (NDSClassDefinition)m_schema.getClassDefinition(className);
      String[] classes = classDefinition.getSuperClasses();
      docs = GlobalRegistry.getUiHandlerDocs(attrDefinition.getSyntax().getName(),
                                          attrDefinition.getName(),
                                          className,
                                          classes,
                                          !attrDefinition.isSingleValued(),
                                          attrDefinition.isReadOnly(),
                                          client);

    if (docs != null) {
      for (int i = 0; i < docs.length; i++) {
        m_resultStrings.put("uihandler."+i+".name", eMFrameUtils.getDisplayName(docs[i], m_context));
        m_resultStrings.put("uihandler."+i+".id", docs[i].getRootElement().getChildTextTrim("id"));
        m_resultStrings.put("uihandler."+i+".browser", ""+TemplateBuilderUtils.doesSupportDevice(docs[i], "browser"));
        m_resultStrings.put("uihandler."+i+".simple", ""+TemplateBuilderUtils.doesSupportDevice(docs[i], "simple"));
        m_resultStrings.put("uihandler."+i+".pocket", ""+TemplateBuilderUtils.doesSupportDevice(docs[i], "pocket"));
      }
      m_resultStrings.put("uihandler.count", ""+docs.length);
      return true;
    }

    return true;
  }

  /**
   * Lists the chapters available for the chosen class as chapters.N.name and chapters.N.id. The
   * array is kept in m_chapters because stateInstallPage receives only an index into it.
   */
  boolean statePreInstallPage() throws Exception {
    String className = m_req.getParameter("objectTypeName");

    m_chapters = FwUtils.getChapterIds(m_context, className);

    if (m_chapters != null) {
      for (int i = 0; i < m_chapters.length; i++) {
        m_resultStrings.put("chapters."+i+".name", m_chapters[i].getName(m_context));
        m_resultStrings.put("chapters."+i+".id", m_chapters[i].getId());
      }

      m_resultStrings.put("chapters.length", ""+m_chapters.length);
    }
    else {
      m_resultStrings.put("chapters.length", "0");
    }

    return true;
  }

  /**
   * Installs a generated page. It copies the draft JSP from the temp module to the custom module
   * under a new name, rewrites the page XML in m_document and appends a copy to the custom
   * plugins.xml. It then registers the page, optionally adds it to an RBS book, and writes the
   * package through outputNPM. Requires m_document from stateCreateXmlFile, and m_chapters from
   * statePreInstallPage when an existing chapter is picked.
   */
  boolean stateInstallPage()throws IOException, Exception  {

    String pageName = m_req.getParameter("pageName");
    String client = m_req.getParameter("client");
    String chapterSrc = m_req.getParameter("chapterSrc");
    String chapterDisplayNameKey = null;
    String chapterId = null;
    String chapterResourceFile = null;
    String isPublic = m_req.getParameter("public");
    String bookName = m_req.getParameter("book");

    // The page id is the page name prefixed with the custom module; pageName My Page gives
    // custom.My Page.
    String pageId = "custom." + pageName;

    // pageId should be unique at this point.
    // If it isn't, then a CustamPlugin xml exists, but the jsp doesn't
  	Document doc = GlobalRegistry.getPluginDocument(pageId);
  	// A plugin document already registered under this id stops the install with a duplicate-name
  	// error before any file is touched.
  	if (doc != null) {
        String title = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.DuplicatePageName", m_context);
        String body = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.DuplicatePageNameDetails", m_context);
        throw new eDirAccessServiceException(title, body);
    }

    // For an existing chapter, chapterName1 is a position in m_chapters as published by
    // statePreInstallPage, so the array order must not change between the two requests.
    if (chapterSrc.equals("existing")) {
      int index = Integer.parseInt(m_req.getParameter("chapterName1"));

      chapterId = m_chapters[index].getId();
      chapterDisplayNameKey = m_chapters[index].getDisplayNameKey();
      chapterResourceFile = m_chapters[index].getResourcePropertiesFile();
    }
    else {
      // It's a new chapter. We're using the name as the id for now.
      chapterDisplayNameKey = m_req.getParameter("chapterName2");
      // A new chapter uses the entered name both as its id and as its display name key, with an
      // empty resource file.
      chapterId = chapterDisplayNameKey;
      chapterResourceFile = "";
    }

    // Now go copy the template from the temp directory.
    DirUtils dirUtils = m_context.getDirUtils();
    String tmpTemplateName = m_req.getParameter("templateName");
    // Drops everything up to and including the first slash, so temp/Page_x becomes Page_x. With no
    // slash, indexOf gives -1 and the whole string is kept.
    tmpTemplateName = tmpTemplateName.substring(tmpTemplateName.indexOf("/")+1, tmpTemplateName.length());
    // Spaces become underscores before getSafeName, and a date postfix is appended so repeated
    // installs of the same page name get distinct file names.
    String newTemplateName = dirUtils.getSafeName(pageName.replace(' ', '_')) + TemplateBuilderUtils.getDatePostfix();

    String moduleDir = m_context.getWebappHome() + "/portal/modules";

    File tmpFile = new File (
        moduleDir
        + "/"
        + TEMP_MODULE
        + "/skins/default/devices/"
        + client
        + "/"
        + tmpTemplateName
        + ".jsp");
    File newFile = new File(
        moduleDir
        + "/"
        + CUSTOM_MODULE
        + "/skins/default/devices/"
        + client
        + "/"
        + newTemplateName
        + ".jsp");

    // Both paths are checked before copying; an IOException from requireWithin stops the install
    // while nothing has been written yet.
    requireWithin(new File(moduleDir + "/" + TEMP_MODULE + "/skins/default/devices"), tmpFile);
    requireWithin(new File(moduleDir + "/" + CUSTOM_MODULE + "/skins/default/devices"), newFile);
    TemplateBuilder.copyFile(tmpFile, newFile);

    ResourceFileMap fileMap = ResourceFileManager.getResourceFileMap(CUSTOM_MODULE);
    fileMap.refresh();

    // Modify the xml in memory
    Element page = m_document.getRootElement();

    // The edits below expect the page root built by createXmlForPage to have id, merge-template
    // and chapter children. The merge template becomes custom.<new file name>, so the installed
    // page uses the copied JSP rather than the temp draft.
    Element taskId = page.getChild("id");
    taskId.setText(pageId);

    Element merge = page.getChild("merge-template");
    merge.setText(CUSTOM_MODULE + "." + newTemplateName);

    Element chapter = page.getChild("chapter");

    chapter.getChild("id").setText(chapterId);
    chapter.getChild("display-name-key").setText(chapterDisplayNameKey);
    chapter.getChild("resource-properties-file").setText(chapterResourceFile);

    // If it's private.
    if (isPublic == null) {
      // Without the public parameter the root element is renamed private-page.
      page.setName("private-page");
    }

    // Now create the custom-plugin xml.
    String xmlDirPath = m_context.getWebappHome()
        + "/portal/modules/"
        + CUSTOM_MODULE
        + "/plugins";
    File xmlDirectory = new File(xmlDirPath);
    // mkdir creates only this last directory; its parents must already exist.
    if (!xmlDirectory.exists()) {
      xmlDirectory.mkdir();
    }

    Document pluginsDoc = null;
    File xmlFile = new File(xmlDirectory, "plugins.xml");
    // An existing plugins.xml is read and extended; otherwise a new document with a plugins root
    // is started.
    if (xmlFile.exists()) {
      pluginsDoc = readXmlFile(xmlFile);
    } else {
      pluginsDoc = new Document(new Element("plugins"));
    }
    // A JDOM element can belong to only one parent, so a clone is appended; m_document keeps the
    // original for GlobalRegistry.addNode and outputNPM.
    Element pageCopy = (Element)page.clone();
    pluginsDoc.getRootElement().addContent(pageCopy);

    // plugins.xml is rewritten in full, then the in-memory page document is handed to
    // GlobalRegistry together with this file.
    writeXmlFile(xmlFile, pluginsDoc);

    // Also modify Global Registry.
    GlobalRegistry.addNode(m_document, xmlFile);

    // Deal with book.
    if (bookName != null && bookName.length() > 0) {
      // Get the namespace for the current tree
      AuthenticationBroker broker = m_context.getAuthenticationBroker();
      // The book name is resolved in the current tree and added to the context history before its
      // type is checked.
      ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
      NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
      ObjectEntry bookObjectEntry = null;
      bookObjectEntry = namespace.getObjectEntry(treeOE, bookName);

      m_context.addToHistory(bookObjectEntry);

      // Check if it's really a book.
      if (!bookObjectEntry.getObjectType().getName().equalsIgnoreCase("rbsBook2")) {
        // An object whose type is not rbsBook2 (compared ignoring case) ends the step with an
        // error and false; the JSP, plugins.xml and registry entry written above remain.
        String strHeader = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.Error", m_context);
        String strBody = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.RbsBookDoesNotExist", m_context);
        eMFrameUtils.setMessage("error", strHeader, strBody, m_context );
        return false;
      }
      RBSBook rbsBook = new RBSBook(bookObjectEntry);
      // The page id is appended after the existing members: with two pages the new array has
      // length 3 and pageId lands at index 2. Rights are then recomputed from the full list before
      // update.
      String[] oldPageList = rbsBook.getPageMemebership();
      String[] newPageList = new String[oldPageList.length + 1];
      for (int i = 0; i < oldPageList.length; i++) {
        newPageList[i] = oldPageList[i];
      }
      newPageList[newPageList.length - 1] = pageId;

      rbsBook.setPageMembership(newPageList);
      rbsBook.setRights(FwUtils.getPagesRights(newPageList));
      rbsBook.update();
    }

    // The success message is set before outputNPM runs; outputNPM then packages the copied JSP and
    // the whole page element.
    String header = eMFrameUtils.getLocalizedString("FwResources","TaskBuilder.Success", m_context);
    String body = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.pageInstalled", m_context);
    eMFrameUtils.setMessage("success", header, body, m_context);

   // Add the npm file.
   outputNPM(newFile, true);
   return true;
  }

  /**
   * Installs a generated task into an RBS collection. For create and task types the draft JSP is
   * copied from temp to custom; for delete tasks the XML is built from the object type and no JSP
   * exists. The XML is rewritten for the custom module and role, parsed into a ModuleClassObject
   * and installed through RBSObjectInstaller. It is then packaged and recorded in history: for
   * task T in collection C the task history entry is T.custom.C.
   */
  boolean stateInstallTask() throws IOException, NamespaceException, PluginException, JDOMException, PortalDirectoryException {
    String rbsCollectionName = m_req.getParameter("rbsCollection");
    String taskName = m_req.getParameter("taskName");
    String fullRoleName = m_req.getParameter("role");
    String client = m_req.getParameter("client");
    // Only the presence of mooEnabled matters, not its value.
    boolean mooEnabled = m_req.getParameter("mooEnabled") != null;
    String pluginType = m_req.getParameter("pluginType");

    // Fail if the task can't be placed in the collection.
    TemplateBuilderUtils.validateContainment(rbsCollectionName, taskName, 
    		"rbsTask2", m_context);

    // The containment check above runs before any file is copied or XML changed. dstTemplateName
    // and dstFile stay null for delete tasks.
    String dstTemplateName = null;
    File dstFile = null;

    if (!pluginType.equals("delete")) {
      DirUtils dirUtils = m_context.getDirUtils();
      String srcTemplateName = m_req.getParameter("templateName");
      // The source name drops everything up to the first slash and gains .jsp, matching the file
      // stateWriteTemplate created in the temp module.
      srcTemplateName = srcTemplateName.substring(srcTemplateName.indexOf("/")+1, srcTemplateName.length()) + ".jsp";

      // Same naming rule as for pages: spaces become underscores, then getSafeName, then a date
      // postfix.
      dstTemplateName = dirUtils.getSafeName(taskName.replace(' ', '_')) + TemplateBuilderUtils.getDatePostfix();

      String moduleDir = m_context.getWebappHome() + "/portal/modules";

      String dstPath = moduleDir + "/"
          + CUSTOM_MODULE + "/"
          + "skins/default/devices/"
          + client + "/";
      File srcFile = new File(moduleDir + "/" + TEMP_MODULE + "/"
          + "skins/default/devices/" + client + "/"
          + srcTemplateName);
      dstFile = new File(dstPath + dstTemplateName + ".jsp");
      requireWithin(new File(moduleDir + "/" + TEMP_MODULE + "/skins/default/devices"), srcFile);
      requireWithin(new File(moduleDir + "/" + CUSTOM_MODULE + "/skins/default/devices"), dstFile);
      TemplateBuilder.copyFile(srcFile, dstFile);

    }
    else {
      // It's a delete task so the XML is generated for the object type.
      String objectTypeName = m_req.getParameter("objectTypeName");
      // Delete tasks skip the attribute steps, so m_document is created here instead of by
      // stateCreateXmlFile.
      m_document = TemplateBuilderUtils.createXmlForDeleteTask(objectTypeName);

    }

    ResourceFileMap fileMap = ResourceFileManager.getResourceFileMap(CUSTOM_MODULE);
    fileMap.refresh();

    // Change the names in the XML and in the IPD.
    Element root = m_document.getRootElement();
    // The root must contain module and task children; the module id is changed to the custom
    // module so the task installs there.
    Element module = root.getChild("module");
    Element moduleId = module.getChild("id");
    moduleId.setText(CUSTOM_MODULE);

    Element task = root.getChild("task");
    // The display name key is removed from the task element.
    task.removeChild("display-name-key");

    Element taskId = task.getChild("id");
    // The task id becomes custom.<taskName>.
    taskId.setText(CUSTOM_MODULE + "." + taskName);

    Element merge = task.getChild("merge-template");
			// Delete tasks use the fixed fw.DelObject template because no custom JSP was copied.
			if (pluginType.equals("delete")) {
				merge.setText("fw.DelObject");
			} else {
				merge.setText(CUSTOM_MODULE + "." + dstTemplateName);
			}

			if (fullRoleName != null && fullRoleName.length() > 0) {
				D.assrt(fullRoleName.toLowerCase().endsWith(
						rbsCollectionName.toLowerCase()),
						"TaskBuilder: The role must be in the collection");
				// The role name is the full role name minus the collection suffix and one
				// separator character: Admin.Coll in collection Coll has length 10, so 10 - 4 - 1
				// = 5 characters give Admin.
				String roleName = fullRoleName.substring(0,
						fullRoleName.length() - rbsCollectionName.length() - 1);

				Element role = task.getChild("role-assignment");
				// A role-assignment element is created when the XML has none, so the role is
				// always written.
				if (role == null) {
					role = new Element("role-assignment");
					task.addContent(role);
				}
				role.setText(roleName);
    }
    else {
      // With no role chosen, any role-assignment element is removed.
      task.removeChild("role-assignment");
    }

    // Set up the params for the page to support single and multiple select.
    if ( mooEnabled )
    {
      // Two url-param elements switch on multiple-object and advanced selection for the task.
      Element param = new Element("url-param");
      param.addContent(TemplateBuilderUtils.newElement("param-key", "TC.multipleObjectEnabled"));
      param.addContent(TemplateBuilderUtils.newElement("param-value", "true"));
      task.addContent(param);

      param = new Element("url-param");
      param.addContent(TemplateBuilderUtils.newElement("param-key", "TC.advancedSelectionEnabled"));
      param.addContent(TemplateBuilderUtils.newElement("param-value", "true"));
      task.addContent(param);
    }

    // Now read the xml document and install it.
    ModuleClassObject moduleClassObject = null;
    XMLFileReader xmlFileReader = new XMLFileReader();
    try {
    // The in-memory document, not a file, is parsed into the object the installer consumes; a
    // JDOMException is reported through the GeneralMsg keys and returns false before anything is
    // installed.
    moduleClassObject = xmlFileReader.readFile(m_document);
    } catch (JDOMException e) {
  	Debug.log("TemplateTask", 2, e);
    m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
  		               "FwResources", "eMFrameConsts.READ_XML_FILE_FAILURE", m_context));
  		              m_resultStrings.put("GeneralMsg.MsgBody", e.getMessage());
  		              
  		              return false;
    }
    AuthenticationBroker broker = m_context.getAuthenticationBroker();
    ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
    // The installer works against the tree's namespace object entry.
    RBSObjectInstaller installer = new RBSObjectInstaller(treeOE, moduleClassObject, m_context);

    try{
      HttpServletRequest httpServletRequest = m_context.getRequest();
      PortalSession session = (PortalSession)httpServletRequest.getSession();
      PortalConnection pc = AuthenticationManager.getConnection(session);
      String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
    // The portal connection comes from the session; the empty second argument and the dynamic
    // group search type are passed through as they are.
    installer.install(rbsCollectionName, "", dynamicGroupSearchType, pc);
    m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.InstallTaskSuccess", m_context));
    m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.InstallTaskSuccessLong", m_context));
    }
    catch (Exception e){
      // A failed install returns here, before outputNPM and the history entries, so nothing is
      // packaged for it.
      Debug.log("TemplateTask", 2, e);
      m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.INSTALL_PACKAGE_FAILURE", m_context));
      m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getExceptionMessage(e, m_context));
      return false;
    }

    // Do the stuff related to the task (for the delete task case, dstFile is null)
    outputNPM(dstFile, false);

    // context history
    m_context.addToHistory("rbsRole2", fullRoleName);
    // The new task is in the custom tree.
    m_context.addToHistory("rbsTask2", taskName + "." + CUSTOM_MODULE + "." + rbsCollectionName);

    return true;
  }

  /**
   * Delete tasks need no attributes or handlers, so the stylesheet jumps straight to the install
   * page.
   */
  private boolean statePreInstallDeleteTask() {
    // No custom params/uihandler for delete tasks.
    setModuleStylesheet("fw/TemplateBuilder_installTask.jsp");

    return true;
  }

  /**
   * Takes the checked attributes (CB parameter), sorts them so naming attributes come first, and
   * creates and initialises the UI handler chosen on the page for each one. Results go into
   * m_allSelectedHandlers and m_handlersDoc, keyed by attribute definition name, and into
   * attributes.N keys for the ordering page. For create tasks it also reports whether the password
   * and clone steps may be offered.
   */
  private boolean stateOrderAttributes() {
    String className = m_req.getParameter("objectTypeName");
    String[] attributes = m_req.getParameterValues("CB");
    String client = m_req.getParameter("client");

    // If no attributes were chosen, then bring up a dialog and return.
    if (attributes == null || attributes.length < 1) {
      // With no selection an error message is set and false is returned.
      String body = eMFrameUtils.getLocalizedString("FwResources", "TaskBuilder.SelectAnAttribute", m_context);
      String header = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
      eMFrameUtils.setMessage("error", header, body, m_context);

      return false;
    }

    // Order the attributes by their naming attribute
    Arrays.sort(attributes, new AttributeComparatorByNaming());

    String id = null;
    String uihandlerClassName = null;
    Document doc = null;
    Class c = null;
    UiHandler uihandler = null;
    boolean readonly = false;
    boolean singlevalued = false;
    String options = null;
    int index = 0;

    // clear out the previous (if the user has pressed back)
    m_allSelectedHandlers = new Hashtable();
    // Both tables are rebuilt from scratch, so handlers from an earlier pass do not survive when
    // the user goes back and changes the choice.
    m_handlersDoc = new Hashtable();
    DirUtils dirUtils = m_context.getDirUtils();

    for(index = 0; index < attributes.length; index++) {
      // The handler id chosen for each attribute arrives in a parameter named after the attribute
      // with a _handler suffix.
      id = m_req.getParameter(attributes[index] + "_handler");

      // get plugin doc based on id
      doc = GlobalRegistry.getPluginDocument(id);
      D.assrt(doc != null, "PluginBuilder: no uihandler doc for id");

      int attrIndex = findAttribute(m_attributeInfos, attributes[index]);
      D.assrt(attrIndex >= 0, "PluginBuilder: can't find attrib info");
      AttributeDefinition attrDefinition = m_attributeInfos[attrIndex].m_attributeDefinition;

      // get read-only/single-valued
      // options is a 3-char string of 1 or 0s.
      options = m_req.getParameter(attributes[index] + "+" + id);
      // options is read from the parameter <attribute>+<handler id>: character 0 is the read-only
      // flag and character 2 the single-valued flag. For 101 both are true; the middle character
      // is not used here.
      readonly = options.charAt(0) == '1';
      singlevalued = options.charAt(2) == '1';

      // use info from IPD to create & init the handler
      m_resultStrings.put("attributes."+index, attributes[index]);
      // A handler that fails to load or initialise is only logged, and uihandler is cleared so
      // that nothing is stored under this attribute's name.
      try {
		// The handler class is named by its descriptor and created through its no-argument
		// constructor, then given a UiHandlerContext built from the attribute definition, client
		// and the two flags.
		uihandlerClassName = eMFrameUtils.getClassName(doc);
        c = Class.forName(uihandlerClassName);
        uihandler = (UiHandler) c.newInstance();
        String attrName = attrDefinition.getName();
        UiHandlerContext uiHandlerContext = new UiHandlerContext(attrDefinition,
                                                                 attrName,
                                                                 dirUtils.getSafeName(attrName),
                                                                 attrDefinition.getSyntax().getName(),
                                                                 client,
                                                                 readonly,
                                                                 singlevalued);
        uiHandlerContext.makeLike(m_context);
        uihandler.init(uiHandlerContext);
      }
      catch (Exception e) {
        Debug.log("TemplateTask", 2, e);
        uihandler = null;
      }

      // add to hashtable of all selected & valid handlers
      if (uihandler != null) {
      	// The key is the schema's spelling of the name, which stateShouldShowParams later looks up
      	// using names from the attributes request parameter.
      	String attributeName = attrDefinition.getName();
        m_allSelectedHandlers.put(attributeName, uihandler);
        m_handlersDoc.put(attributeName, doc);
      }
    }
    // attributes.count counts all selected attributes, including any whose handler failed to load.
    m_resultStrings.put("attributes.count", ""+index);
    D.assrt(m_allSelectedHandlers.size() > 0, "No valid attributes");

    // Choose custom params.
    // Check if we need to show checkboxes for various out of the box pages.

    String pluginType = m_req.getParameter("pluginType");
    if (pluginType.equals("create")) {
      try {
        // Get the namespace for the current tree
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

        ObjectType objectType = ns.getObjectType(treeOE, className);
        // The password checkbox is offered for types of ndsLoginProperties and the clone checkbox
        // for types of User. An SPIException is only logged, leaving both keys unset.
        m_resultStrings.put("showPasswordCheckbox", "" + DirUtils.isOfType(objectType, "ndsLoginProperties", true));
        m_resultStrings.put("showCloneCheckbox", "" + DirUtils.isOfType(objectType, "User", true) );
      }
      catch (SPIException e) {
        Debug.log("iManager", e);
      }
    }
    else {
      // Other plugin types never offer the password or clone steps.
      m_resultStrings.put("showPasswordCheckbox", "false");
      m_resultStrings.put("showCloneCheckbox", "false");
    }

    return true;
  }

  /**
   * Builds m_uihandlers in the order of the attributes parameter and decides whether the params
   * page must be shown. It returns true when any handler descriptor has param children or the
   * create container control needs input, after setting the params stylesheet and the
   * attributesNeedingParams and displayNames request attributes. Otherwise it returns false, and
   * execute writes the template at once. Create tasks also get a naming-attribute label and
   * appended container, password and clone handlers; other types get an other-name handler on
   * request.
   */
  private boolean stateShouldShowParams() {
    m_attributeNames = eMFrameUtils.unpack(m_req.getParameter("attributes"), m_context);

    D.assrt(m_attributeNames != null, "TaskBuilder: must have atleast one attribute");
    ArrayList list = new ArrayList();
    for (int i = 0; i < m_attributeNames.length; i++) {
      // Handlers are fetched by name from the table built in stateOrderAttributes.
      list.add(m_allSelectedHandlers.get(m_attributeNames[i]));
    }
    m_uihandlers = (UiHandler[])list.toArray(new UiHandler[list.size()]);


    // Figure out if we need to render an intermediate screen.
    DirUtils dirUtils = m_context.getDirUtils();
    ArrayList attrsNeedingParams = new ArrayList();
    for (int i = 0; i < m_attributeNames.length; i++) {
      String attributeName = m_attributeNames[i];
      Document doc = (Document)m_handlersDoc.get(attributeName);
      Element root = doc.getRootElement();
      // A descriptor with at least one param child means this attribute needs the params page.
      List params = root.getChildren("param");

      if (params != null && params.size() > 0) {
        // This is a hash table index, so use the safe name for the attribute.
        String safeName = dirUtils.getSafeName(attributeName);
        // The entry uses the getSafeName form; when that returns null the plain name is kept.
        if (safeName != null) {
          attributeName = safeName;
        }
        attrsNeedingParams.add(attributeName);
      }
    }

    // Check if we need to render the intermediate page.
    String pluginType = m_req.getParameter("pluginType");
    if (pluginType.equals("create")) {
      // Show options for container and naming attribute.
      String[] params =  {m_context.getDirUtils().getObjectTypeDisplayName(m_className, m_context)};
      String format = eMFrameUtils.getLocalizedString("FwResources", "Creator.NamePrompt", m_context);
      // The localized prompt is formatted with the object type's display name and set as the label
      // of the naming attribute's handler; only the first handler with that name is changed.
      String customLabel = eMFrameUtils.formatMessage(format, params);

      try
      {
        AuthenticationBroker broker = m_context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

        ClassDefinition classDefinition = ns.getClassDefinition(treeOE, m_className);   
        // Only the first naming attribute of the class is considered.
        AttributeDefinition attributeDefinition = classDefinition.getNamingAttributes()[0];
        String namingAttribute = attributeDefinition.getName();    
           
        for (int i = 0; i < m_uihandlers.length; i++) {
          if (m_uihandlers[i].getAttributeName().equals(namingAttribute)) {
            m_uihandlers[i].setCustomLabel(customLabel);
            break;
          }
        }

        // Check if we should add the Set password and clone steps
        String setPassword = m_req.getParameter("showPassword");
        String showClone =m_req.getParameter("showClone");
        // Each step is added only when its parameter is exactly true.
        boolean bAddSetPassword = (setPassword != null && setPassword.equals("true"));
        boolean bAddClone = (showClone != null && showClone.equals("true"));
        ArrayList resizeList = new ArrayList(Arrays.asList(m_uihandlers));

        // Add the container control before the password and clone steps
        int controlType = Integer.parseInt(m_req.getParameter("contextControlType"));
        // The container handler is always appended for create tasks, after the attribute handlers
        // and before the password and clone handlers; control types 1 and 2 also add the
        // createContainer pseudo-entry to the params list.
        CreateContextUiHandler containerUiHandler = new CreateContextUiHandler(controlType);
        if (controlType == 1 || controlType == 2) {
            attrsNeedingParams.add("createContainer");
        }
        resizeList.add(containerUiHandler);
        
        if (bAddSetPassword)  {
          resizeList.add(new SetPasswordUiHandler());
        }
        if (bAddClone) {
          resizeList.add(new CloneObjectUiHandler());
        }
        // The array is replaced only after all extra handlers have been added.
        m_uihandlers = (UiHandler[])resizeList.toArray(new UiHandler[resizeList.size()]);
      }
      catch (Exception e)
      {
        // Any failure in the create block is only logged; m_uihandlers then keeps just the
        // attribute handlers.
        Debug.log("TemplateTask", 2, e);
      }    

    }
    else {
      // If the checkbox is checked then add "other name" to the attributes list.
      String showOthername =m_req.getParameter("showOthername");
      // For non-create types an OtherNameUihandler is appended at the end when showOthername is
      // true.
      if (showOthername != null && showOthername.equals("true")) {

        int size = m_uihandlers.length;
        UiHandler[] uihandlers = new UiHandler[size + 1];

        System.arraycopy(m_uihandlers, 0, uihandlers, 0, size);
        uihandlers[size] = new OtherNameUihandler();

        m_uihandlers = uihandlers;
      }
    }

    if (attrsNeedingParams.size() > 0) {
      m_attributeNeedingParams = (String[])attrsNeedingParams.toArray(new String[attrsNeedingParams.size()]);
      m_req.setAttribute("attributesNeedingParams", m_attributeNeedingParams);

      setModuleStylesheet("fw/TemplateBuilder_params.jsp");
      // displayNames runs parallel to m_attributeNeedingParams: createContainer gets the localized
      // container label, and every other entry is mapped back from its getSafeName form with
      // getRealName before its display name is looked up.
      String[] displayNames = new String[m_attributeNeedingParams.length];
      for (int i = 0; i < displayNames.length; i++) {
        if ( m_attributeNeedingParams[i].equals("createContainer"))
          displayNames[i] = eMFrameUtils.getLocalizedString("DevResources", "General.Container", m_context);	  
        else   
          displayNames[i] =
            dirUtils.getAttributeDisplayName(
              dirUtils.getRealName(m_attributeNeedingParams[i]), m_context);
      }
      m_req.setAttribute("displayNames", displayNames);

      return true;
    }

    // Do nothing if we don't need to show params.
    return false;
  }


  /**
   * Create the temporary output JSP and record its name in the result strings
   * @return boolean Always returns true.
   * @throws IOException
   */
  private boolean stateWriteTemplate() throws IOException 
  {
    // Figure out the client from the page.
    String client = m_req.getParameter("client");
    // labelAboveControl is true only for the value above; any other layout value gives false.
    String layout = m_req.getParameter("layout");
    boolean labelAboveControl = (layout.equals("above"));
    String pluginType = m_req.getParameter("pluginType");

    // Each handler reads its own parameters from the request, including values entered on the
    // params page if it was shown, before the template is generated.
    for (int i = 0; i < m_uihandlers.length; i++) {
      m_uihandlers[i].readParams(m_req);
    }

    String skeletonFilename = null;
    // The skeleton JSP is chosen by plugin type, ignoring case: page, task or create.
    if (pluginType.equalsIgnoreCase("page")) {
      skeletonFilename = "TemplateBuilder_skeletonPage.jsp";
    }
    else
    if (pluginType.equalsIgnoreCase("task")) {
      skeletonFilename = "TemplateBuilder_skeleton.jsp";
    }
    else
    if (pluginType.equalsIgnoreCase("create")) {
      skeletonFilename = "TemplateBuilder_skeletonCreate.jsp";
    }
    else {
      // bad arg
      D.assrt(false, "Invalid plugin type");
    }

    // Check for a newly added Auxiliary class.
    String[] auxClasses = null;
    // For an auxiliary class its own name is passed to the template builder; otherwise null is
    // passed.
    if (m_classDefinition.isAuxiliary()) {
      auxClasses = new String[1];
      auxClasses[0] = m_classDefinition.getName();
    }

    String templateFileName = TemplateBuilder.createTempTemplate(m_context, m_uihandlers, client, labelAboveControl, skeletonFilename, auxClasses, false) ;
    // The template name is stored in the result strings, where stateCreateXmlFile reads it back.
    m_resultStrings.put("templateName", templateFileName);
    Vector downloadableFiles = (Vector)m_context.getSessionCache().get("dev.DownloadableFiles");
    // The session cache must already hold a Vector under dev.DownloadableFiles; the new JSP is
    // added to it as temp/<name>.jsp.
    downloadableFiles.add(TEMP_MODULE + "/" + templateFileName + ".jsp");

    // The temp module's resource file map is refreshed after the new template has been written.
    ResourceFileMap fileMap = ResourceFileManager.getResourceFileMap(TEMP_MODULE);
    fileMap.refresh();

    return true;
  }

  /**
   * Builds m_document for the chosen plugin type from m_attributeNames and the stored template
   * name. In developer mode it also writes the document to a temporary XML file in the temp client
   * directory and offers it for download. A page gets a page element wrapped in a new Document;
   * task and create types get a task document, with the set-password flag taken from the handler
   * list for create.
   */
  private boolean stateCreateXmlFile() throws IOException {
    String objectTypeName = m_req.getParameter("objectTypeName");
    String client = m_req.getParameter("client");

    File dirFile = new File(m_context.getWebappHome().getAbsolutePath() +
                          "/portal/modules/" +
                          TEMP_MODULE  + "/skins/default/devices/" + client);
    // The client directory must lie inside the temp devices directory, or requireWithin throws
    // before any XML is built.
    requireWithin(new File(m_context.getWebappHome().getAbsolutePath() +
                          "/portal/modules/" + TEMP_MODULE + "/skins/default/devices"), dirFile);
    String pluginType = m_req.getParameter("pluginType");
    String templateFileName = (String)m_resultStrings.get("templateName");
    if (pluginType.equalsIgnoreCase("page")) {
   	  boolean otherName = false;
      for (int i = 0; i < m_uihandlers.length; i++) {
        // The other-name flag is true when any handler is an OtherNameUihandler, as appended in
        // stateShouldShowParams.
        if (m_uihandlers[i] instanceof OtherNameUihandler) {
          otherName = true;
          break;
        }
      }
      String safeName = m_context.getDirUtils().getSafeName(objectTypeName);
      m_resultStrings.put("safeObjectTypeName", safeName);
      m_document = new Document(TemplateBuilderUtils.createXmlForPage(m_attributeNames, templateFileName, objectTypeName,
          m_handlersDoc, m_allSelectedHandlers, otherName));
    }
    else
    if (pluginType.equalsIgnoreCase("task")) {
      m_document = TemplateBuilderUtils.createXmlForTask(m_attributeNames, objectTypeName, false, false, m_resultStrings, m_context);
    }
    else
    if (pluginType.equalsIgnoreCase("create")) {
      boolean setPassword = false;
      for (int i = 0; i < m_uihandlers.length; i++) {
        // The set-password flag follows the presence of a SetPasswordUiHandler, which is appended
        // when showPassword was true.
        if (m_uihandlers[i] instanceof SetPasswordUiHandler) {
          setPassword = true;
          break;
        }
      }

      m_document = TemplateBuilderUtils.createXmlForTask(m_attributeNames, objectTypeName, true, setPassword, m_resultStrings, m_context);
    }

    String mode = m_req.getParameter("mode");
    if (mode != null && mode.equals("developer")) {
      // createTempFile adds a unique part between testXml and .xml; deleteOnExit removes the file
      // when the JVM exits.
      File xmlFile = File.createTempFile("testXml", ".xml", dirFile);
      xmlFile.deleteOnExit();
      m_resultStrings.put("xmlName", xmlFile.getName());

      Document docToWrite = null;
      if (pluginType.equalsIgnoreCase("page")) {
        // We need a Plugins document
        Element root = new Element("plugins");
        // The page element is cloned under a new plugins root because the download must be a
        // plugins document and an element cannot have two parents.
        root.addContent((Element)m_document.getRootElement().clone());
        docToWrite = new Document(root);
      }
      else {
        docToWrite = m_document;
      }
      writeXmlFile(xmlFile, docToWrite);
      TemplateBuilder.prepareForDownload(xmlFile, m_context);
    }

    return true;
  }

  /**
   * Throws an IOException unless file resolves to base itself or to a path below it. Canonical
   * paths collapse .. and symbolic links first: with base /m/t, /m/t/../c/x resolves to /m/c/x and
   * is refused. Adding the separator keeps a sibling such as /m/tx from passing the prefix test.
   */
  private static void requireWithin(File base, File file) throws IOException {
    String basePath = base.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
      throw new IOException("Invalid path: " + file.getPath());
    }
  }

  /**
   * Writes the document in raw format with a three-space indent, replacing any existing file.
   */
  private static void writeXmlFile(File file, Document document) throws IOException {
    XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getRawFormat().setIndent("   "));
    BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(file));
    outputter.output(document, outStream);
    outStream.close();
  }

  /**
   * Parses the file with the SAXBuilder returned by a shared helper.
   */
  private static Document readXmlFile(File file) throws IOException, JDOMException {
    BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(file));
    SAXBuilder saxBuilder = iManager.getSaxBuilder();
    Document pluginsDoc = saxBuilder.build(inStream);
    inStream.close();
    return pluginsDoc;
  }

  /**
   * Writes the template file and the plugin xml into the custom .npm
   * package and creates the NPS module.
   *
   * @param templateFile a handle to the template file, may be null
   * @param isPage true if the plugin is a page plugin
   * @throws IOException
   * @throws JDOMException
   * @throws PortalDirectoryException
   */
  private final void outputNPM(File templateFile, boolean isPage)
    throws IOException, JDOMException, PortalDirectoryException
  {
    // The packages directory under the web application home is created if missing; only the last
    // level is made.
    File packagesDirectory = new File(m_context.getWebappHome(), "packages");
    if (!packagesDirectory.exists()) {
      packagesDirectory.mkdir();
    }

    // Every install adds its entries to the same custom.npm package.
    CustomNpmFile npm = new CustomNpmFile(packagesDirectory, "custom.npm");

    // add the template file.
    if (templateFile != null) {
      String jspName = templateFile.getName();
      // The entry name drops the last four characters (.jsp); the entry always goes under the
      // default device directory, whatever client the template was built for.
      String pluginName = jspName.substring(0, jspName.length() - 4); // remove .jsp

      OutputStream outStream = npm.startNewEntry("currentwebapp/portal/modules/" +
                                            CUSTOM_MODULE + "/skins/default/devices/" +
                                            "default" + "/" +
                                            pluginName + ".jsp");
      BufferedInputStream sourceStream = new BufferedInputStream(new FileInputStream(templateFile));
      TemplateBuilderUtils.copyData(sourceStream, outStream);
      sourceStream.close();

      npm.endEntry();
    }

    // A page contributes its whole root element as plugin XML; a task contributes a clone of the
    // first task child as install XML.
    if (isPage) {
      Element dstElement = (Element)m_document.getRootElement().clone();
      npm.addPluginXml(dstElement);
    }
    else {
      List list = m_document.getRootElement().getChildren("task");
      Element srcElement = (Element)list.get(0);
      Element dstElement = (Element)srcElement.clone(); 
      npm.addInstallXml(dstElement);
    }
    // The package is closed before createNpsModule is called.
    npm.close();

    PortalSession session = (PortalSession)m_req.getSession();

    TemplateBuilderUtils.createNpsModule(m_context, session, m_req);
  }

  /**
   * Linear search by exact, case-sensitive name; returns the first matching index or -1.
   */
  private int findAttribute(AttributeInfo[] list, String attributeName) {
    for (int i = 0; i < list.length; i++) {
      if (list[i].m_attributeDefinition.getName().equals(attributeName)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Collects the attributes of a class: first those declared by the class itself, then those of
   * each superclass in getSuperClasses order, each class giving mandatory and then visible
   * optional attributes. A name already in the list is skipped, so each attribute is tagged with
   * the first class that supplies it. Entries whose definition appears among the class's naming
   * attributes are marked naming. Returns null when no attributes are found.
   */
  private AttributeInfo[] getAttributeInfos(String className) throws NamespaceException {
    ArrayList list = new ArrayList();

    // The unexpanded definition gives only what this class declares; the expanded one is used just
    // for the full superclass list.
    NDSClassDefinition classDefinition = m_schema.getUnexpandedClassDefinition(className);
    NDSClassDefinition expandedClassDefinition = (NDSClassDefinition)m_schema.getClassDefinition(className);

    // First get the ones for this class.
    getAttributeInfosImpl(classDefinition, list);

    // Then get the expanded set for superlcasses.
    String[] superclasses = expandedClassDefinition.getSuperClasses();
    for (int i = 0; i < superclasses.length; i++) {
        NDSClassDefinition parent = m_schema.getUnexpandedClassDefinition(superclasses[i]);
        getAttributeInfosImpl(parent, list);
      }

    // Mark all the naming attributes
      if (list.size() > 0) {
      AttributeDefinition[] attributeDefinitions = m_schema.getNamingAttributes(className);
        // All of the naming attributes of the class are considered naming attributes.
        List namingList = Arrays.asList(attributeDefinitions);

        Iterator iter = list.iterator();
        while(iter.hasNext()) {
          AttributeInfo info = (AttributeInfo)iter.next();
          // List.contains relies on the AttributeDefinition equals method to match definitions.
          info.m_naming = namingList.contains(info.m_attributeDefinition);
        }
        return (AttributeInfo[])list.toArray(new AttributeInfo[list.size()]);
      }

    return null;
  }

  /**
   * Adds mandatory attributes flagged mandatory, then optional attributes that are not hidden,
   * skipping any name already present; naming is always false here and is set later by
   * getAttributeInfos.
   */
  private void getAttributeInfosImpl(NDSClassDefinition classDefinition, ArrayList list) {
    String className = classDefinition.getName();

    // Get all mandatory attributes.
    AttributeDefinition[] ad = classDefinition.getMandatoryAttributes();
    for (int i = 0; i < ad.length; i++) {
      AttributeInfo info = new AttributeInfo(ad[i], className, false, true);
      // contains uses AttributeInfo.equals, which compares names only.
      if (!list.contains(info)) {
        list.add(info);
      }
    }

    // And then get all non-hidden optional attributes.
    ad = classDefinition.getOptionalAttributes();
    for (int i = 0; i < ad.length; i++) {
      if (!ad[i].isHidden()) {
            AttributeInfo info = new AttributeInfo(ad[i], className, false, false);
            if (!list.contains(info)) {
              list.add(info);
            }
          }
        }
      }

  /**
   * Holds details for an AttributeDefinition.
   **/
  class AttributeInfo {

    /**
     * The definition this row describes; its name is the identity used by equals.
     */
    public AttributeDefinition m_attributeDefinition = null;
    /**
     * Name of the class that first supplied the attribute; used for the image lookup and for the
     * class grouping in AttributeComparator.
     */
    public String m_className = null;
    public boolean m_naming = false;
    public boolean m_mandatory = false;

    public AttributeInfo(AttributeDefinition attributeDefinition,
      String className, boolean naming, boolean mandatory) {
      m_attributeDefinition = attributeDefinition;
      m_className = className;
      m_naming = naming;
      m_mandatory = mandatory;
    }

    // for list.contains()
    public boolean equals(Object o) {
      // Two entries are equal when their attribute names match exactly; class and flags are
      // ignored.
      if (o instanceof AttributeInfo) {
        AttributeDefinition def = ((AttributeInfo)o).m_attributeDefinition;
        return m_attributeDefinition.getName().equals(def.getName());
      }
      return false;
    }
  }

  /**
   * Orders attributes by the position of their supplying class in classOrder, then by collator
   * order of name; plain String arguments are compared by name alone.
   */
  class AttributeComparator implements Comparator {
    Collator m_collator = null;
    Hashtable m_hash = new Hashtable();

    public AttributeComparator(Locale locale, String[] classOrder) {
      m_collator = Collator.getInstance(locale);
      for (int index = 0; index < classOrder.length; index++) {
        // Positions are stored as strings and parsed back in compare; every class that supplied an
        // attribute is the chosen class or one of its superclasses, so all of them are present.
        m_hash.put(classOrder[index], "" + index);
      }
    }

    public int compare(Object o1, Object o2) {
      String name1 = "";
      String name2 = "";
      String type1 = null;
      String type2 = null;

      // Each argument is either an AttributeInfo or a String.

      if (o1 instanceof AttributeInfo) {
        name1 = ((AttributeInfo)o1).m_attributeDefinition.getName();
        type1 = ((AttributeInfo)o1).m_className;
      }
      else {
        D.assrt(o1 instanceof String, "PluginBuilder: Invalid object to be compared");
        name1 = (String)o1;
      }

      // Determine the name to compare based upon the parameter type.
      if (o2 instanceof AttributeInfo) {
        name2 = ((AttributeInfo)o2).m_attributeDefinition.getName();
        type2 = ((AttributeInfo)o2).m_className;
      }
      else {
        D.assrt(o2 instanceof String, "PluginBuilder: Invalid object to be compared");
        name2 = (String)o2;
      }

      // Compare using the respective Collator.
      if (type1 != null && type2 != null) {
        // First order by the type and then by the name.
        int type1Order = Integer.parseInt((String)m_hash.get(type1));
        int type2Order = Integer.parseInt((String)m_hash.get(type2));
        // Example: with class X at 0 and A at 1, an X attribute named b against an A attribute
        // named a gives 0 - 1 = -1, so b sorts first despite its name.
        int tmp = type1Order - type2Order;
        if (tmp == 0) {
          return m_collator.compare(name1, name2);
        }
        return tmp;
      }
      else {
        // If either argument is a String, the class is ignored and only the names are compared.
        return m_collator.compare(name1, name2);
      }
    }
  }

  // Just a class that is used to sort out the attributes in a page/task based on
  // their naming attribute order
  class AttributeComparatorByNaming implements Comparator {
    /**
     * Returns 1 only when the second name is a naming attribute and the first is not, and -1 in
     * every other case, which moves naming attributes ahead of the others when sorting. Both names
     * are looked up in m_attributeInfos of the enclosing task.
     */
    public int compare(Object o1, Object o2) {
      String name1 = (String)o1;
      String name2 = (String)o2;

      int index1 = findAttribute(m_attributeInfos, name1);
      int index2 = findAttribute(m_attributeInfos, name2);

      if ( (m_attributeInfos[index2].m_naming) && (!m_attributeInfos[index1].m_naming) )
        return 1;

      return -1;
    }
  }

}
