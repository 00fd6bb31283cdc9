/*
 * Drives a multi-pass web wizard that builds custom RBS tasks and pages from templates: each call
 * to execute reads the nextState request parameter, runs one step and writes its output as keyed
 * entries into the result Properties for the next page to render. The directory schema is fetched
 * once and cached in m_schema for later passes. getAttributeInfos and getAttributeInfosImpl gather
 * a class's attributes together with those of its super classes and chosen auxiliary classes, and
 * stateShowStudio sorts them and emits one attributes.N row per attribute with its candidate UI
 * handlers. m_document carries the task XML from one pass to the next; stateInstallTask edits that
 * document, installs it through RBSObjectInstaller and then writes the NPM file.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.UiHandler;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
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
import com.novell.nps.sessionManager.PortalSession;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Task used to build custom RBS tasks and pages from templates.
 * 
 * <p>
 * Depending on the <i>nextState</i> request parameter the task lists the
 * schema object classes, shows the attributes of a chosen class together with
 * their available UI handlers, builds a preview, loads an existing plugin for
 * copying or modifying, and installs the resulting task or page.
 * 
 */

public class TemplateTask extends Task {

  /**
   * Request of the current pass; execute replaces it on every call.
   */
  private I18NServletRequest m_req = null;

  /**
   * Context and result properties are kept in fields so the private state methods can read the
   * request and write output without passing them around.
   */
  private TaskContext m_context = null;
  private Properties m_resultStrings = null;
  /**
   * Cached schema of the tree; execute loads it on the first call and reuses it on every later
   * pass of the same instance.
   */
  private NDSSchemaDefinition m_schema = null;
  /**
   * Task XML held between passes: doPreview sets it for page plugins and stateInstallTask replaces
   * it for delete tasks before filling it in and installing it.
   */
  public Document m_document = null;

  /**
   * The custom module receives installed templates and prefixes installed task ids; the temp
   * module holds preview templates.
   */
  public final static String CUSTOM_MODULE = "custom";
  public final static String TEMP_MODULE = "temp";

  /**
   * constructor
   */
  public TemplateTask(){
    // Copies the static array into the static list that getAttributeInfosImpl checks to skip
    // blocked optional attributes.
    for (int i=0;i<blockedAttributesArray.length;i++)
        blockedAttributes.add(blockedAttributesArray[i]);    
  }
  /**
   * Checks whether the task may run: the user must be using the portal tree
   * and RBS must be installed.
   * 
   */
  public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
    // The base gadget check runs first and its exceptions propagate unchanged.
    BaseGadgetInstance.shouldRun(req, sServiceName);

    TaskContext context = eMFrameFactory.getTaskContext(req);

    // Each failed check throws a plain Exception whose message is the localized text, so the
    // caller can show it as is.
    if (!context.getAuthenticationBroker().isUsingNPSTree()) {
      String msg = eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree",context); 
      throw new Exception (msg);
    }
    if (!RBSUtil.isRBSInstalled(context)) {
      String msg = eMFrameUtils.getLocalizedString("FwResources",
                                   "Configure.RBSNotInstalled",context);
      throw new Exception (msg);
    }
  }

  /**
   * Dispatches on the <i>nextState</i> request parameter.
   * 
   * @return true if task should perform another pass false to terminate task
   */

  public boolean execute(TaskContext context, Properties resultStrings) {
    // An exception in any state is logged and turned into an error message, and execute then
    // returns false.
    try {
      m_context = context;
      m_resultStrings = resultStrings;
      m_req = context.getHttpServletRequest();
      String nextState;

      if (m_schema == null) {

        // Schema lookup: the broker's NDSNamespace object entry gives the namespace, and the
        // namespace gives the schema for that tree.
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

        m_schema = (NDSSchemaDefinition)ns.getSchemaDefinition(treeOE);
      }

      // Exact, case-sensitive comparisons pick the state; a value not matched below ends in the
      // unsupported-task message.
      nextState = m_req.getParameter("nextState");

      if (nextState.equals("initialState")) {
        return stateGetObjects();
      }
      else if (nextState.equals("doInstall")) {
        // Builds the XML for the JSP named in the parameters under the custom module, then
        // installs it by type. Both task and create go through installTask; page goes through
        // installPage. The success message is set after whichever branch ran, and an exception
        // from an install call skips it and lands in the catch.
        PluginParams pluginParams = PluginParams.readFromRequest(m_context);
        Document doc = pluginParams.createXmlFile(pluginParams
            .getJspFilename(), CUSTOM_MODULE);
        if (pluginParams.m_pluginType.equals("task")) {
          String isModifyString = m_req.getParameter("modify");
          // Case-sensitive check: "true" gives true, while a missing parameter or "TRUE" gives
          // false.
          boolean isModify = isModifyString != null
              && isModifyString.equals("true");

          pluginParams.installTask(doc, isModify);
        }
        else if (pluginParams.m_pluginType.equals("page")) {
          pluginParams.installPage(doc);
        }
        else if (pluginParams.m_pluginType.equals("create")) {
          String isModifyString = m_req.getParameter("modify");
          boolean isModify = isModifyString != null
              && isModifyString.equals("true");

          pluginParams.installTask(doc, isModify);
        }
        setMessage("FwResources", "TaskBuilder.InstallTaskSuccess",
            "TaskBuilder.InstallTaskSuccessLong");
        return true;
      }
      else if (nextState.equals("doCopy")) {
        // doCopy and doModify share one method, which checks nextState again to add the modify
        // keys.
        return stateDoCopy();
      }
      else if (nextState.equals("doModify")) {
        return stateDoCopy();
      }
      else if (nextState.equals("doPreview")) {
        PluginParams pluginParams = PluginParams.readFromRequest(m_context);
        // The preview JSP is built first; only page plugins also keep their XML in m_document for
        // a later pass. For example, nextUrl "x?a=1" with jspFile "foo" redirects to
        // "x?a=1&templateName=temp.foo".
        String jspFile = pluginParams.buildPreview();

        if (pluginParams.m_pluginType.equals("page")) {
          m_document = pluginParams.createXmlFile(jspFile, TEMP_MODULE);
        }
        String url = m_req.getParameter("nextUrl");
        m_resultStrings.put("GoUrl.RedirectUrl", url + "&templateName="
            + TEMP_MODULE + "." + jspFile);
        return true;
      }
      else if (nextState.equals("GetAttributes")) {
        // Chapter options are emitted before the studio data. addaux counts as on whenever the
        // parameter is present, whatever its value. The class name is passed as both the name and
        // the registered name, and no saved handlers or fields are given.
        outputChapterOptions(m_req.getParameter("objectTypeName"));

        String addaux = m_req.getParameter("addaux");
        String aux[] = m_req.getParameterValues("aux");
        String pluginType = m_req.getParameter("pluginType");
        String objectTypeName = m_req.getParameter("objectTypeName");
        String client = m_req.getParameter("client");

        return stateShowStudio(client, objectTypeName, objectTypeName,
            pluginType, addaux != null, aux, null, null);
      }
      else if (nextState.equals("InstallTask")) {
        return stateInstallTask();
      }
      else {
        // Sets an error message and falls through to return false.
        eMFrameUtils.setMessage("Error", "Internal Error",
            "Unsupported TaskID : " + nextState, m_context);
      }
    }
    catch (Exception e) {
      Debug.log("TemplateTask", 2, e);
      eMFrameUtils.setErrorMessage(e, m_context);
    }
    return false;
  }

  /**
   * Reloads a saved plugin's parameters and shows the studio prefilled with them, so it can be
   * copied or modified.
   */
  private boolean stateDoCopy() throws PluginException {
    boolean result = true;
    String pluginType = m_req.getParameter("pluginType");
    String plugin = m_req.getParameter("plugin");

    // pluginId is the text before the first dot, e.g. "MyTask.custom.coll" gives "MyTask". A
    // plugin value without a dot makes substring throw, and because this line sits outside the
    // try, that exception reaches execute unwrapped.
    if (m_req.getParameter("nextState").equals("doModify")) {
      m_resultStrings.put("pluginId", plugin.substring(0, plugin.indexOf(".")));
      m_resultStrings.put("modify", "true");
    }

    try {
      if (pluginType.equals("task")) {
        // For tasks, the saved XML is the first value of the rbsXMLInfo attribute on the directory
        // object named by plugin.
        ObjectEntry treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
        ObjectEntry oe = ns.getObjectEntry(plugin);
        ValueComponent vc = null;
        try {
          ObjectAttribute attribute = ns.getAttribute(oe,
              "rbsXMLInfo");

          // A missing attribute or empty value list throws inside this inner try and becomes the
          // localized cannot-copy PluginException, which the outer catch then wraps again.
          vc = (ValueComponent)attribute.getValueComponents().nextElement();
        }
        catch (Exception e) {
          String title = eMFrameUtils.getLocalizedString("FwResources",
                                                         "Studio.cannotCopy",
                                                         m_context);
          String body = eMFrameUtils.getLocalizedString("FwResources", 
                                     "Studio.cannotCopyDetail",m_context);
          throw new PluginException(title, body);
        }

        String xml = vc.toString();
        // Parsing is non-validating; the plugin-params child of the root holds everything
        // readFromXml needs.
        SAXBuilder saxBuilder = new SAXBuilder(false);
        Document doc = saxBuilder.build(new StringReader(xml));

        Element root = doc.getRootElement();
        PluginParams pluginParams = PluginParams.readFromXml(root
            .getChild("plugin-params"), m_context);
        // Aux classes are treated as selected only when the saved array is non-null and non-empty.
        boolean addaux = pluginParams.m_auxClasses != null
            && pluginParams.m_auxClasses.length > 0;

        stateShowStudio(pluginParams.m_client,
            pluginParams.m_classDefinition.getName(),
            pluginParams.m_objectTypeNameReg, pluginParams.m_pluginType,
            addaux, pluginParams.m_auxClasses, pluginParams.m_uihandlersMap,
            pluginParams.m_fieldNames);
        // Collection and role are written after the studio data so the next page can preselect
        // them.
        m_resultStrings.put("rbsCollection", pluginParams.m_rbsCollectionName);
        m_resultStrings.put("rbsRole", pluginParams.m_fullRoleName);
      }
      else if (pluginType.equals("page")) {
        // For pages, the plugin entry is looked up in the custom module's plugins.xml, and its
        // parameters sit under rbs-xml-info/plugin-params.
        File file = new File(m_context.getWebappHome().getAbsolutePath()
            + "/portal/modules/custom/plugins/plugins.xml");
        Element root = CustomNpmFile.findPlugin(file, plugin);
        PluginParams pluginParams = PluginParams.readFromXml(root.getChild(
            "rbs-xml-info").getChild("plugin-params"), m_context);

        boolean addaux = pluginParams.m_auxClasses != null
            && pluginParams.m_auxClasses.length > 0;

        stateShowStudio(pluginParams.m_client,
            pluginParams.m_classDefinition.getName(),
            pluginParams.m_objectTypeNameReg, pluginParams.m_pluginType,
            addaux, pluginParams.m_auxClasses, pluginParams.m_uihandlersMap,
            pluginParams.m_fieldNames);
        // Pages also need chapter options and their book, chapter and public settings; isPublic is
        // stored as its string form.
        outputChapterOptions(pluginParams.m_classDefinition.getName());
        m_resultStrings.put("isPublic", "" + pluginParams.m_isPublic);
        m_resultStrings.put("book", pluginParams.m_bookName);
        m_resultStrings.put("chapterId", pluginParams.m_chapterId);
        m_resultStrings.put("chapterSrc", pluginParams.m_chapterSrc);
      }
    }
    catch (Exception e) {
      // Every exception in the copy, including the PluginException built above, is logged and
      // wrapped in a new PluginException.
      Debug.log("Studio", e);
      throw new PluginException(e);
    }
    return result;
  }

  /**
   * Writes a localized title and body under the GeneralMsg keys, the same keys stateInstallTask
   * fills directly.
   */
  private void setMessage(String bundle, String titleKey, String bodyKey) {
    m_resultStrings.put("GeneralMsg.MsgTitle",
                        eMFrameUtils.getLocalizedString(bundle,
                                                        titleKey,
                                                        m_context));
    m_resultStrings.put("GeneralMsg.MsgBody",
                        eMFrameUtils.getLocalizedString(bundle,
                                  bodyKey, m_context));

  }

  /**
   * Finds the schema object classes; inserts a serial of strings into
   * m_resultStrings object to be used to display the information in the first
   * pass. The strings associated with the key of <i>TemplateObjects.i </i>
   * represents the i-th object's names. The <i>TemplateObjects.Count </i>
   * represents the total number of the object -the parameters to be returned.
   * 
   * @return true if task should pass another pass false to terminate task
   * @exception Exception
   */
  private boolean stateGetObjects() throws Exception {
    // Null class definitions are skipped and Alias is excluded from the list of selectable
    // classes.
    ArrayList classNames = new ArrayList();
    ClassDefinition[] classes = m_schema.getClassDefinitions();

    for (int i = 0; i < classes.length; i++) {
      if (classes[i] == null) {
        continue;
      }

      if (!classes[i].getName().equals("Alias")) {
        classNames.add(new String(classes[i].getName()));
      }
    }

    // Auxiliary class names are stored unsorted, as a list object rather than a string, under the
    // auxClass key.
    ClassDefinition[] auxclasses = m_schema.getAuxiliaryClassDefinitions();
    ArrayList auxClassNames = new ArrayList();
    for (int i = 0; i < auxclasses.length; i++) {
      auxClassNames.add(auxclasses[i].getName());
    }
    m_resultStrings.put("auxClass", auxClassNames);

    Locale locale = m_context.getBrowserLocale().getLocale();

    // A collator for the browser locale orders the names by that language's rules rather than by
    // raw character codes.
    Collections.sort(classNames, Collator.getInstance(locale));
    Iterator iter = classNames.iterator();
    int index = 0;

    // Example: sorted names Group and User give TemplateObjects.0=Group, TemplateObjects.1=User
    // and TemplateObjects.Count=2.
    for (; iter.hasNext(); index++) {
      m_resultStrings.put("TemplateObjects." + index, iter.next());
    }
    m_resultStrings.put("TemplateObjects.Count", Integer.toString(index));
    return true;
  }

  /**
   * Emits the studio data: plugin settings, packed aux classes, initial field selections and one
   * attributes.N row per attribute. For create tasks, three pseudo rows come first. Saved handlers
   * and field names come from a copied plugin and are null on a fresh start.
   */
  private boolean stateShowStudio(String client, String objectTypeName,
      String objectTypeNameReg, String pluginType, boolean addaux,
      String[] auxClasses, Hashtable uihandlersMap, String[] initialFieldNames)
      throws Exception {
    // Delete tasks edit no attributes, so only the install page is selected and nothing else is
    // stored.
    if (pluginType.equals("delete")) {
      setModuleStylesheet("fw/TemplateBuilder_installTask.jsp");
      return true;
    }
    m_resultStrings.put("client", client);
    m_resultStrings.put("objectTypeName", objectTypeName);
    m_resultStrings.put("objectTypeNameReg", objectTypeNameReg);
    m_resultStrings.put("pluginType", pluginType);

    AttributeInfo[] attributeInfos = null;

    // Aux class attributes are gathered only when addaux is set, even if auxClasses is non-null.
    if (addaux) {
      attributeInfos = getAttributeInfos(m_schema, objectTypeName, auxClasses);
    }
    else {
      attributeInfos = getAttributeInfos(m_schema, objectTypeName, null);
    }

    NDSClassDefinition classDefinition = (NDSClassDefinition)m_schema
        .getClassDefinition(objectTypeName);
    // Super classes come from the expanded definition; they shape the sort order and are passed to
    // the handler registry lookup.
    String superClasses[] = classDefinition.getSuperClasses();

    // create tasks are not allowed for an aux class, give error message
    boolean isAux = m_context.getDirUtils().isAuxClass(objectTypeName);
    // Create tasks for auxiliary classes are refused with an error page, after the attributes have
    // already been gathered.
    if (isAux && pluginType.equals("create")) {
      String title = eMFrameUtils.getLocalizedString("FwResources", "Error",
          m_context);
      String body = eMFrameUtils.getLocalizedString("FwResources",
          "TaskBuilder.NoCreateTaskForAuxClass", m_context);
      eMFrameUtils.setMessage("error", title, body, m_context);
      setModuleStylesheet("dev/GenErr.jsp");
      return true;
    }

    // The packed aux list includes the object class itself when it is auxiliary, followed by each
    // chosen aux class.
    ArrayList allSelectedAuxClasses = new ArrayList();
    if (classDefinition.isAuxiliary()) {
      allSelectedAuxClasses.add(objectTypeName);
    }
    if (auxClasses != null) {
      for (int i = 0; i < auxClasses.length; i++) {
        allSelectedAuxClasses.add(auxClasses[i]);
      }
    }

    String allAuxClasses[] = (String[])allSelectedAuxClasses
        .toArray(new String[allSelectedAuxClasses.size()]);

    m_resultStrings.put("auxPack", eMFrameUtils.pack(allAuxClasses, m_context));

    // Builds the class order given to the comparator: the class, its super classes, then each aux
    // class followed by its super classes, skipping names already present.
    ArrayList list = new ArrayList();
    list.add(objectTypeName);
    for (int i = 0; i < superClasses.length; i++) {
      if (!list.contains(superClasses[i])) {
        list.add(superClasses[i]);
      }
    }

    if (addaux && auxClasses != null) {
      for (int i = 0; i < auxClasses.length; i++) {
        if (!list.contains(auxClasses[i])) {
          list.add(auxClasses[i]);
        }
        NDSClassDefinition classDef = (NDSClassDefinition)
                 m_schema.getClassDefinition(auxClasses[i]);
        String[] supers = classDef.getSuperClasses(); 
        for (int j=0;j<supers.length;j++){
            if (!list.contains(supers[j])) {
              list.add(supers[j]);
            }
        }

      }
    }

    String[] allClasses = (String[])list.toArray(new String[list.size()]);
    Locale locale = m_context.getBrowserLocale().getLocale();
    // The comparator receives both the browser locale and the class order built above.
    Arrays.sort(attributeInfos, new AttributeInfoComparator(locale, allClasses));

    // nAttr numbers the emitted rows across pseudo and real attributes, so the two loops share one
    // index space.
    int nAttr = 0;
    ArrayList requiredList = null;

    // Example: naming attribute CN with mandatory attributes CN, Surname and Object Class gives
    // the required list CN, Surname, because the naming attribute is not added twice and Object
    // Class is dropped case-insensitively.
    if (pluginType.equals("create")) {
      // the naming attribute and the mandatory attributes are required for
      // a create task
      AttributeDefinition[] namingAttrs = m_schema
          .getNamingAttributes(objectTypeName);
      AttributeDefinition[] mandatoryAttrs = m_schema
          .getMandatoryAttributes(objectTypeName);
      requiredList = new ArrayList();

      // Only the first naming attribute is used; an empty naming array throws here.
      String namingAttr = namingAttrs[0].getName();
      requiredList.add(namingAttr);

      for (int i = 0; i < mandatoryAttrs.length; i++) {
        String name = mandatoryAttrs[i].getName();
        if (!name.equals(namingAttr) && !name.equalsIgnoreCase("Object Class"))
          requiredList.add(name);
      }
    }

    // Initial fields are the required ones first, then saved field names that are not already
    // required.
    ArrayList initialFields = new ArrayList();
    if (requiredList != null)
      initialFields.addAll(requiredList);
    Hashtable initialParams = new Hashtable();

    // uihandlersMap is read only when saved field names exist; stateDoCopy supplies both from the
    // same saved parameters. The map becomes safe attribute name to handler id, matching the
    // safeName keys written for each row.
    if ((initialFieldNames != null) && initialFieldNames.length > 0) {
      for (int i = 0; i < initialFieldNames.length; i++) {
        String attrName = initialFieldNames[i];
        if (requiredList == null || !requiredList.contains(attrName)) {
          initialFields.add(attrName);
        }
      }
      Enumeration keys = uihandlersMap.keys();
      while (keys.hasMoreElements()) {
        String key = (String)keys.nextElement();
        UiHandler uiHandler = (UiHandler)uihandlersMap.get(key);
        initialParams.put(FwUtils.getSafeName(key), uiHandler.getId());
      }
    }

    // put the create task specific parameters for create task
    if (pluginType.equals("create")) {
      // Create tasks always preselect the container text field handler, replacing any saved value
      // under that key.
      initialParams.put("createContext", "fw.CreateContextTextfield");
    }

    m_resultStrings.put("initialFields", initialParams);

    if (pluginType.equals("create")) {
      // pseudo attributes of a create task: container, set password and
      // copy from
      String prefix = "attributes." + nAttr + ".";

      // Pseudo row 0, the container, is required, shown initially and offers a text field, radio
      // or select handler.
      m_resultStrings
          .put(prefix + "name", eMFrameUtils.getLocalizedString(
              "FwResources", "Studio.Container", m_context));
      m_resultStrings.put(prefix + "safeName", "createContext");
      m_resultStrings.put(prefix + "image", "star.gif");
      m_resultStrings.put(prefix + "imageAlt", eMFrameUtils
          .getLocalizedString("FwResources",
          "Studio.createContextDescription", m_context));
      m_resultStrings.put(prefix + "required", "true");
      m_resultStrings.put(prefix + "initialField", "true");

      String controlNames[] = null;
      String controlIds[] = null;
      String controlXmls[] = null;

      String textfieldUiHandler = eMFrameUtils.getLocalizedString("FwResources",
          "TextfieldUiHandlerName", m_context);
      String multiSelectUiHandler = eMFrameUtils.getLocalizedString(
          "FwResources", "MVRadioDisplayName", m_context);
      String multiValueSelectUiHandler = eMFrameUtils.getLocalizedString(
          "FwResources", "MVSelectDisplayName", m_context);
      controlNames = new String[] { textfieldUiHandler, multiSelectUiHandler,
          multiValueSelectUiHandler };
      controlIds = new String[] { "fw.CreateContextTextfield",
          "fw.CreateContextRadio", "fw.CreateContextSelect" };

      String valueUiHandler = eMFrameUtils.getLocalizedString("FwResources",
          "Studio.values", m_context);
      // The radio and select controls share one XML declaring a required, changeable multi-valued
      // string parameter named values, with a localized display name.
      String mvalueUiHandlerXml = "<control><param name=\"values\" "
          + "displayName=\""
          + valueUiHandler
          + "\" "
          + "changeable=\"true\" type=\"mvstring\" " + "required=\"true\"></param></control>";
      controlXmls = new String[] { "<control></control>", mvalueUiHandlerXml, mvalueUiHandlerXml };

      m_resultStrings.put(prefix + "controlNames", eMFrameUtils.pack(
          controlNames, m_context));
      m_resultStrings.put(prefix + "controlIds", eMFrameUtils.pack(controlIds,
          m_context));
      m_resultStrings.put(prefix + "controlXmls", eMFrameUtils.pack(controlXmls,
          m_context));
      nAttr++;

      // Pseudo row 1 offers only the set-password handler and is optional.
      prefix = "attributes." + nAttr + ".";
      m_resultStrings.put(prefix + "name", eMFrameUtils.getLocalizedString(
          "FwResources", "Studio.SetPassword", m_context));
      m_resultStrings.put(prefix + "safeName", "SetPassword");
      m_resultStrings.put(prefix + "image", "star.gif");
      m_resultStrings.put(prefix + "imageAlt", eMFrameUtils
          .getLocalizedString("FwResources", "Studio.setPassword", m_context));
      m_resultStrings.put(prefix + "required", "false");
      String passwordField = eMFrameUtils.getLocalizedString("FwResources",
          "Studio.passwordField", m_context);
      controlNames = new String[] { passwordField };
      controlIds = new String[] { "fw.SetPasswordUiHandler" };
      controlXmls = new String[] { "<control></control>" };
      m_resultStrings.put(prefix + "controlNames", eMFrameUtils.pack(
          controlNames, m_context));
      m_resultStrings.put(prefix + "controlIds", eMFrameUtils.pack(controlIds,
          m_context));
      m_resultStrings.put(prefix + "controlXmls", eMFrameUtils.pack(controlXmls,
          m_context));
      nAttr++;

      String copyField = eMFrameUtils.getLocalizedString("FwResources",
          "Studio.copyField", m_context);
      // Pseudo row 2 offers only the clone-object handler; after it, real attributes start at
      // index 3.
      prefix = "attributes." + nAttr + ".";
      m_resultStrings.put(prefix + "name", copyField);
      m_resultStrings.put(prefix + "safeName", "copyFrom");
      m_resultStrings.put(prefix + "image", "star.gif");
      m_resultStrings.put(prefix + "imageAlt", copyField);
      m_resultStrings.put(prefix + "required", "false");
      controlNames = new String[] { copyField };
      controlIds = new String[] { "fw.CloneObjectUiHandler" };
      controlXmls = new String[] { "<control></control>" };
      m_resultStrings.put(prefix + "controlNames", eMFrameUtils.pack(
          controlNames, m_context));
      m_resultStrings.put(prefix + "controlIds", eMFrameUtils.pack(controlIds,
          m_context));
      m_resultStrings.put(prefix + "controlXmls", eMFrameUtils.pack(controlXmls,
          m_context));
      nAttr++;
    }

    for (int i = 0; i < attributeInfos.length; i++, nAttr++) {
      // This prefix has no trailing dot, unlike the pseudo rows, so every key below adds its own.
      String prefix = "attributes." + nAttr;
      AttributeInfo attributeInfo = attributeInfos[i];
      AttributeDefinition attr = attributeInfo.m_attributeDefinition;

      String fdnName = attr.getName();

      // Adding one attribute's information into m_results String
      m_resultStrings.put(prefix + ".name", fdnName);
      // The same safe-name transform is applied to saved handler keys, so form fields and initial
      // parameters line up.
      m_resultStrings.put(prefix + ".safeName", FwUtils.getSafeName(fdnName));
      m_resultStrings.put(prefix + ".image", m_context.getDirUtils()
          .getObjectTypeImageName(attributeInfo.m_className));
      m_resultStrings.put(prefix + ".imageAlt", attributeInfo.m_className);

      boolean isRequired = false;
      // Only create tasks mark rows required, and only then is requiredList non-null.
      if (pluginType.equals("create")) {
        if (requiredList.contains(fdnName)) {
          isRequired = true;
        }
      }
      m_resultStrings.put(prefix + ".required", "" + isRequired);

      boolean isInitialField = false;
      isInitialField = initialFields.contains(fdnName);

      m_resultStrings.put(prefix + ".initialField", "" + isInitialField);

      // Candidate handlers depend on the syntax, attribute, class, super classes, multi-valued and
      // read-only flags and client; null means none and gives a handler count of 0.
      Document[] uihandlers = GlobalRegistry.getUiHandlerDocs(attr
          .getSyntax().getName(), fdnName, objectTypeName,
          superClasses, !attr.isSingleValued(), attr.isReadOnly(), client);

      if (uihandlers != null) {
        String controlNames[] = new String[uihandlers.length];
        String controlIds[] = new String[uihandlers.length];
        String controlXmls[] = new String[uihandlers.length];
        for (int j = 0; j < uihandlers.length; j++) {
          Element root = uihandlers[j].getRootElement();
          String attrPrefix = prefix + ".uihandler." + j;

          m_resultStrings.put(attrPrefix + ".name", eMFrameUtils
              .getDisplayName(uihandlers[j], m_context));

          String id = root.getChildTextTrim("id");
          m_resultStrings.put(attrPrefix + ".id", id);

          // A handler counts as restricted when its document has a param element.
          m_resultStrings.put(attrPrefix + ".isRestricted",
              "" + (root.getChild("param") != null));

          // A saved handler is reused only if its id equals this candidate's id; its stored params
          // then rebuild the control XML so saved settings reappear. Every other candidate gets
          // its default options string.
          UiHandler uihandler = null;
          if (uihandlersMap != null) {
            uihandler = (UiHandler)uihandlersMap.get(attr.getName());
          }
          if (uihandler != null && uihandler.getId().equals(id)) {
            // Params are serialized one after another into one buffer, e.g. two params give
            // "<control><param .../><param .../></control>".
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            XMLOutputter outputter = new XMLOutputter();
            ArrayList params = uihandler.getParams();

            for (Iterator it = params.iterator(); it.hasNext();) {
              Element param = (Element)it.next();
              outputter.output(param, bo);
            }
            controlXmls[j] = "<control>" + bo.toString() + "</control>";
          }
          else {
            controlXmls[j] = TemplateBuilderUtils.getXmlOptionsString(
                uihandlers[j], attr, m_context);
          }

          controlNames[j] = eMFrameUtils.getDisplayName(uihandlers[j],
              m_context);
          controlIds[j] = root.getChildTextTrim("id");
        }
        m_resultStrings.put(prefix + ".uihandler.count", "" + uihandlers.length);
        m_resultStrings.put(prefix + ".controlNames", eMFrameUtils.pack(
            controlNames, m_context));
        m_resultStrings.put(prefix + ".controlIds", eMFrameUtils.pack(
            controlIds, m_context));
        m_resultStrings.put(prefix + ".controlXmls", eMFrameUtils.pack(
            controlXmls, m_context));
      }
      else {
        m_resultStrings.put(prefix + ".uihandler.count", "0");
      }
    }
    // The count includes pseudo rows, e.g. a create task with 10 attributes gives 13.
    m_resultStrings.put("attributes.count", "" + nAttr);
    return true;
  }

  /**
   * Emits chapters.N.name and chapters.N.id for each chapter of the class, plus chapters.length,
   * which is 0 when no chapter array comes back.
   */
  private void outputChapterOptions(String className) throws Exception {
    Chapter[] chapters = FwUtils.getChapterIds(m_context, className);

    if (chapters != null) {
      for (int i = 0; i < chapters.length; i++) {
        m_resultStrings.put("chapters." + i + ".name", chapters[i]
            .getName(m_context));
        m_resultStrings.put("chapters." + i + ".id", chapters[i].getId());
      }
      m_resultStrings.put("chapters.length", "" + chapters.length);
    }
    else {
      m_resultStrings.put("chapters.length", "0");
    }
  }

  /**
   * Copies the previewed template into the custom module, fills in the task
   * xml and installs the task through RBS.
   * 
   * @return true if the task was installed, false otherwise
   * @exception Exception
   */
  boolean stateInstallTask() throws IOException, NamespaceException,
      PluginException, JDOMException, PortalDirectoryException {
    // Steps run in this order: validate containment, copy the template or build the delete XML,
    // edit m_document, install through RBS, write the NPM file, then record history.
    String rbsCollectionName = m_req.getParameter("rbsCollection");
    String taskName = m_req.getParameter("taskName");
    String fullRoleName = m_req.getParameter("role");

    String client = m_req.getParameter("client");
    boolean mooEnabled = m_req.getParameter("mooEnabled") != null;
    String pluginType = m_req.getParameter("pluginType");

    // Containment is validated before any file is copied.
    TemplateBuilderUtils.validateContainment(rbsCollectionName, taskName, 
                 "rbsTask2", m_context);

    String dstTemplateName = null;
    File dstFile = null;

    if (!pluginType.equals("delete")) {
      DirUtils dirUtils = m_context.getDirUtils();
      String srcTemplateName = m_req.getParameter("templateName");
      // Keeps the part after the first slash and appends .jsp, e.g. "temp/foo" gives "foo.jsp".
      // Without a slash, indexOf returns -1, so the whole value is kept.
      srcTemplateName =                                             
        srcTemplateName.substring(srcTemplateName.indexOf("/") + 1,srcTemplateName.length() ) + ".jsp";   
      // Spaces become underscores, the name is made safe and a date postfix is added, so repeated
      // installs of the same task name get distinct files.
      dstTemplateName = dirUtils.getSafeName(
                           taskName.replace(' ', '_')) + TemplateBuilderUtils.getDatePostfix();
      String moduleDir = m_context.getWebappHome() + "/portal/modules";
      String dstPath;

      dstPath = moduleDir + "/" + CUSTOM_MODULE + "/" + "skins/default/devices/" + client
          + "/";
      File srcFile = new File(moduleDir + "/" + TEMP_MODULE + "/"
          + "skins/default/devices/" + client + "/" + srcTemplateName);
      // Both paths are checked against their devices folders before copying, so a template name or
      // client that resolves outside them fails with an IOException.
      checkInsideFolder(new File(moduleDir + "/" + TEMP_MODULE + "/"
          + "skins/default/devices"), srcFile);
      // copy template.jsp to the CUSTOM module.
      dstFile = new File(dstPath + dstTemplateName + ".jsp");
      checkInsideFolder(new File(moduleDir + "/" + CUSTOM_MODULE + "/"
          + "skins/default/devices"), dstFile);
      TemplateBuilder.copyFile(srcFile, dstFile);
    } else {
      String objectTypeName = m_req.getParameter("objectTypeName");

      // Delete tasks replace m_document with generated XML; the other types edit the m_document
      // this instance already holds.
      m_document = TemplateBuilderUtils.createXmlForDeleteTask(objectTypeName);
    }

    // refresh the resources file
    ResourceFileManager.getResourceFileMap(CUSTOM_MODULE).refresh();

    // Modify and fill in the template.xml file according to the provided
    // user-information.
    Element root = m_document.getRootElement();
    // The module id becomes custom and the task id becomes custom.<taskName>; the display-name key
    // is removed.
    Element module = root.getChild("module");
    Element moduleId = module.getChild("id");
    moduleId.setText(CUSTOM_MODULE);

    Element task = root.getChild("task");
    task.removeChild("display-name-key");

    Element taskId = task.getChild("id");
    taskId.setText(CUSTOM_MODULE + "." + taskName);

    Element merge = task.getChild("merge-template");

    // Delete tasks merge into fw.DelObject; others merge into the copied template in the custom
    // module.
    if (pluginType.equals("delete")) {
      merge.setText("fw.DelObject");
    }
    else {
      merge.setText(CUSTOM_MODULE + "." + dstTemplateName);
    }

    // Example: role "Admins.Coll" with collection "Coll" keeps the first 11 - 4 - 1 = 6
    // characters, "Admins". The length arithmetic relies on the checked suffix and the dot before
    // it.
    if (fullRoleName != null && fullRoleName.length() > 0) {
      // role name (e.g. Adminstrators.rbsCollection2), should guarantee the
      // role name must contain the collection name.
      D
          .assrt(fullRoleName.toLowerCase().endsWith(
              rbsCollectionName.toLowerCase()),
              "TaskBuilder: The role must be in the collection");
      String roleName = fullRoleName.substring(0, fullRoleName.length()
          - rbsCollectionName.length() - 1);

      // The role element is reused when present and created otherwise; with no role given, any
      // existing one is removed.
      Element role = task.getChild("role-assignment");

      if (role == null) {
        role = new Element("role-assignment");
        task.addContent(role);
      }
      role.setText(roleName);
    }
    else {
      task.removeChild("role-assignment");
    }

    // Any value of mooEnabled, even an empty one, adds two url-param entries enabling
    // multiple-object and advanced selection.
    if (mooEnabled) {
      Element param = new Element("url-param");

      param.addContent(TemplateBuilderUtils.newElement("param-key",
          "TC.multipleObjectEnabled"));
      param.addContent(TemplateBuilderUtils.newElement("param-value", "true"));
      task.addContent(param);

      param = new Element("url-param");
      param.addContent(TemplateBuilderUtils.newElement("param-key",
          "TC.advancedSelectionEnabled"));
      param.addContent(TemplateBuilderUtils.newElement("param-value", "true"));
      task.addContent(param);
    }

    ModuleClassObject moduleClassObject = null;

    // read the task document into a ModuleClassObject.
    XMLFileReader xmlFileReader = new XMLFileReader();

    try {
      // A JDOM failure sets the message and returns false before anything is installed in the
      // directory, even though the template file was already copied.
      moduleClassObject = xmlFileReader.readFile(m_document);
    }
    catch (JDOMException e) {
      Debug.log("TemplateTask", 2, e);

      // jdom exception
      m_resultStrings.put("GeneralMsg.MsgTitle",
                          eMFrameUtils.getLocalizedString("FwResources",
                                     "eMFrameConsts.READ_XML_FILE_FAILURE",
                                      m_context));
      m_resultStrings.put("GeneralMsg.MsgBody", e.getMessage());
      return false;
    }

    AuthenticationBroker broker = m_context.getAuthenticationBroker();
    ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
    RBSObjectInstaller installer = new RBSObjectInstaller(treeOE,
        moduleClassObject);

    try {
      HttpServletRequest httpServletRequest = m_context
          .getRequest();
      PortalSession session = (PortalSession)httpServletRequest.getSession();
      PortalConnection pc = AuthenticationManager.getConnection(session);

      // install
      String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
      // Installs into the chosen collection using the dynamic group search type read from the
      // context.
      installer.install(rbsCollectionName, dynamicGroupSearchType);

      m_resultStrings.put("GeneralMsg.MsgTitle",
                          eMFrameUtils.getLocalizedString("FwResources",
                              "TaskBuilder.InstallTaskSuccess", m_context));
      m_resultStrings.put("GeneralMsg.MsgBody",
                          eMFrameUtils.getLocalizedString("FwResources",
                              "TaskBuilder.InstallTaskSuccessLong", m_context));
    }
    catch (Exception e) {
      // On install failure the title is formatted with taskId and the body with the exception
      // message; the NPM file and history are skipped.
      Debug.log("TemplateTask", 2, e);

      String format = eMFrameUtils.getLocalizedString("FwResources",
          "eMFrameConsts.INSTALL_PACKAGE_FAILURE", m_context);
      String title = eMFrameUtils.formatMessage(format, new Object[] { taskId });

      m_resultStrings.put("GeneralMsg.MsgTitle", title);
      m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils
          .getExceptionMessage(e, m_context));
      return false;
    }
    // Runs only after a successful install; dstFile is still null for delete tasks.
    TemplateBuilderUtils.outputNPM(m_document, m_context, dstFile, false);

    // add history
    m_context.addToHistory("rbsRole2", fullRoleName);
    // History records the task as taskName.custom.collection.
    m_context.addToHistory("rbsTask2", taskName + "." + CUSTOM_MODULE + "."
        + rbsCollectionName);

    return true;
  }

  /**
   * Collects the attributes of the class, its super classes and the given
   * aux classes.
   */
  private static AttributeInfo[] getAttributeInfos(NDSSchemaDefinition schema,
      String className, String[] auxClasses) throws NamespaceException {
    // The class and each super class are read unexpanded, so each contributes only its own
    // attributes under its own name. Aux classes are read with getClassDefinition instead.
    ArrayList list = new ArrayList();

    NDSClassDefinition classDefinition = schema.getUnexpandedClassDefinition(className);
    NDSClassDefinition expClassDefinition = (NDSClassDefinition)schema
        .getClassDefinition(className);

    getAttributeInfosImpl(classDefinition, list);

    String superClasses[] = expClassDefinition.getSuperClasses();
    for (int i = 0; i < superClasses.length; i++) {
      NDSClassDefinition superClass = schema.getUnexpandedClassDefinition(superClasses[i]);
      getAttributeInfosImpl(superClass, list);
    }

    if (auxClasses != null) {
      for (int i = 0; i < auxClasses.length; i++) {
        ClassDefinition auxClassDef = schema.getClassDefinition(auxClasses[i]);
        getAttributeInfosImpl(auxClassDef, list);
      }
    }

    // Naming flags are set by matching against the class's naming attributes; an empty result
    // returns null instead of an array.
    if (list.size() > 0) {
      AttributeDefinition[] namingAttributes = schema
          .getNamingAttributes(className);
      List namingList = Arrays.asList(namingAttributes);

      for (Iterator it = list.iterator(); it.hasNext();) {
        AttributeInfo info = (AttributeInfo)it.next();
        info.m_naming = namingList.contains(info.m_attributeDefinition);
      }
      return (AttributeInfo[])list.toArray(new AttributeInfo[list.size()]);
    }
    return null;
  }

  static void checkInsideFolder(File folder, File file)
      throws IOException {
    // Canonical paths resolve "..". The appended separator stops a sibling folder sharing the
    // prefix, such as devices2 next to devices, from passing.
    String folderPath = folder.getCanonicalPath() + File.separator;
    if (!file.getCanonicalPath().startsWith(folderPath)) {
      throw new IOException("File is outside of the module folder: "
          + file.getName());
    }
  }

  /**
   * Optional attribute names that getAttributeInfosImpl never offers.
   */
  private static String[] blockedAttributesArray = { "ACL" };

  private static ArrayList blockedAttributes = new ArrayList();

  /**
   * Mandatory attributes are added first with the last flag true. Hidden or blocked optional ones
   * are skipped and the rest added with it false. Entries already in the list, as judged by
   * AttributeInfo equality, are not added again, so the first class to contribute an attribute
   * keeps it.
   */
  private static void getAttributeInfosImpl(ClassDefinition classDefinition,
      ArrayList list) {
    String className = classDefinition.getName();

    AttributeDefinition[] ad = classDefinition.getMandatoryAttributes();

    for (int i = 0; i < ad.length; i++) {
      AttributeInfo info = new AttributeInfo(ad[i], className, false, true);

      if (!list.contains(info)) {
        list.add(info);
      }
    }
    ad = classDefinition.getOptionalAttributes();

    for (int i = 0; i < ad.length; i++) {
      if (ad[i].isHidden()) {
        continue; // do not do anything with hidden attribute
      }
      if (blockedAttributes.contains (ad[i].getName())){
        continue;
      }
      AttributeInfo info = new AttributeInfo(ad[i], className, false, false);

      if (!list.contains(info)) {
        list.add(info);
      }
    }
  }
}
