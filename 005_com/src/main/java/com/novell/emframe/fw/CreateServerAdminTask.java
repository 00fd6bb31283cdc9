/*
 * Runs a multi-step wizard that turns a server-admin web service into an installed RBS task: the
 * user picks a service described by XML files on disk, or enters a custom URL whose form fields
 * are captured, then names the task and its collection and role. execute handles each request
 * first. It works out the next wizard state, including Back moves, copies request parameters into
 * instance fields, and on a create request builds an install document and installs it. getData
 * then writes XML for the current state, and the stylesheets named in getStylesheetAndResourceSets
 * render that XML. All wizard progress lives in instance fields, so one instance must persist
 * across the requests of a wizard session.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.servlet.FwSession;
import com.novell.emframe.fw.studio.TemplateBuilderUtils;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.nps.WebappUtil;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.serviceProviders.HTMLParser;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.serviceProviders.web.PortalURLException;
import com.novell.nps.utils.SystemUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * Keeps every wizard answer in fields rather than the request, so a value entered on an earlier
 * page is still available when the task is finally built; each request's parameters only overwrite
 * the fields they carry.
 */
public class CreateServerAdminTask extends Task {
  
  private static final long   serialVersionUID = 1L;
  private static final String CREATE_SERVER_ADMIN_TASK_TAG = "com.novell.emframe.fw.CreateServerAdminTask";
  private static final String DT = "CreateServerAdminTask";
  private static final String BACKSTATE = "backState";
  private static final String NEXTSTATE = "nextState";
  private static final String INITIALSTATE = "initialState";
  private static final String WEBLINK_NODE = "WebLink";
  
  /**
   * Either a decimal index into webLinkElements or CUST0M_SERVICE_KEY, which selects the
   * custom-URL path in execute and createTaskDocument.
   */
  private String serviceKey = null;
  private String serverAddress = null;
  private String taskName = null;
  private String taskCollection = null;
  private String taskRole = null;
  private TaskContext m_context = null;
  private String createResultHeader = null;
  private String createResultBody = null;
  /**
   * Parsed service elements from every XML data directory, in load order; a service's position
   * here is the NWServiceIndex shown on the initial page and later sent back as serviceKey.
   */
  private Vector webLinkElements = null;
  /**
   * Set after the first load attempt, even one that found no files, so the directories are scanned
   * at most once per instance.
   */
  private boolean triedLoadingServices = false;
  private String wizardURL;
  /**
   * Rewritten HTML of the custom URL's page, or null until processUrl has run for the current URL;
   * a null value makes getData fetch the page on the next customGetParams visit.
   */
  private String wizardURLData;
  /**
   * Starts true and is cleared when a new custom URL arrives; getData sets it again when the page
   * demands basic authentication.
   */
  private boolean usesBasic = true;  
  private static final String BASIC_REQUIRED = "Basic Required";
  private static final String CUST0M_SERVICE_KEY = "123456";
  private String formParams = null;
  /**
   * Name of the wizard page to render, always compared case-insensitively; null is treated as
   * INITIALSTATE.
   */
  private String nextState = null;
  /**
   * Error text from a failed create, shown once on the getTaskName page and then cleared by
   * getData.
   */
  private String taskCreateError = null;
  
  
  /**
   *  Constructor. 
   */
  public CreateServerAdminTask() {
    super();
    // Starts with room for 11 services and grows by one slot per extra service.
    webLinkElements = new Vector(11, 1);
  }
  
  /**
   * Fills webLinkElements from every XML file found. On NetWare the SYS volume directory is read
   * first, so its services take the lowest indices. The webapp directory is always read after it.
   * Within each directory files are parsed in sorted path order, and a missing directory yields
   * null and is skipped.
   */
  private void loadServices() {
    String xmlFilesLoc;
    if (SystemUtils.isNetWare()) {
      xmlFilesLoc = new String("SYS:/adminsrv/XMLData");
      String[] fileList = getXmlFiles( xmlFilesLoc );
      if (fileList != null)
      {
        for (int i = 0; i < fileList.length; i++) {
          NetwareServiceUtil.parseServiceDocument(fileList[i], webLinkElements, m_context);
        } //end for
      }
    
    }
    // Runs on every platform, after any NetWare services.
    xmlFilesLoc = new String(WebappUtil.getRealPath("/WEB-INF") + "/tools/XMLData");
    String[] fileList = getXmlFiles( xmlFilesLoc );
    if (fileList != null)
    {
      for (int i = 0; i < fileList.length; i++) {
        NetwareServiceUtil.parseServiceDocument(fileList[i], webLinkElements, m_context);
      } //end for
    }
  } 

  /**
   * Called by the caller to execute this task.
   *
   * @param   context              The task context.
   * @param   resultStrings        The result strings.
   * @return                       always true.
 *   
 */
public boolean execute(TaskContext context, Properties resultStrings) {
    String readParam = null;
    // Stored before loadServices, which hands this context to the service parser.
    m_context = context;
    
    HttpServletRequest req = m_context.getRequest();
    
    // Only the presence of backState counts; its value is ignored.
    if(req.getParameter(BACKSTATE) != null){
            
      // the previous url should call the browser history.
      // coming back to this page, we need to figure out what
      // the last page was.
      if(nextState == null || 
          nextState.equalsIgnoreCase("FindServiceUrl") || 
          nextState.equalsIgnoreCase("findServer")){
        nextState = INITIALSTATE;  
      }else if(nextState.equalsIgnoreCase("customGetParams")){
        nextState = "FindServiceUrl";
      }else if (nextState.equalsIgnoreCase("CustomSettingsSummary")){
        if(usesBasic){
          nextState = "FindServiceUrl";
        } else {
          nextState = "customGetParams";
        }
      }else if (nextState.equalsIgnoreCase("getTaskName")){
        // A null wizardURL means a listed service was chosen rather than a custom URL, so the page
        // before the task name is findServer.
        if(wizardURL == null){
          nextState = "findServer";
        }else{
          nextState = "CustomSettingsSummary";
        }
      }
    }else{
      // choose a next state
      nextState = req.getParameter(NEXTSTATE);
      if(nextState == null){
        nextState = INITIALSTATE;
      }
    }
      
      // Done here rather than in the constructor because parsing needs the task context set above.
      if (!triedLoadingServices) {
          loadServices();
          triedLoadingServices = true;
      }

      // look for all parameters
      readParam = req.getParameter("URL");
      // A new URL starts a fresh custom flow: clearing the cached page data and parameters makes
      // getData fetch the page again, and basic authentication is assumed off until shown
      // otherwise.
      if (readParam != null){
        wizardURL = readParam;
        wizardURLData = null;
        formParams = null;
        usesBasic = false;
      }
      
      readParam = req.getParameter("serviceKey");
      if (readParam != null){
        serviceKey = readParam;
        // Choosing the custom key overrides any state the request asked for.
        if(serviceKey != null &&
         serviceKey.equalsIgnoreCase(CUST0M_SERVICE_KEY)){
          // a custom service, only the web page will be generated 
          // and this will then call a javascript function that will call
          // back into this module to set the user url like a drill down.
          nextState = "FindServiceUrl";
        }
      }
      
      readParam = req.getParameter("PARAMS");
      if(readParam != null){
        formParams = readParam;
      }
      readParam = req.getParameter("IsBasicAuthentication");
      // A checkbox value of "on" means true and any other value false; since this runs after the
      // URL check, a request carrying both ends with the checkbox's value.
      if(readParam != null){
        usesBasic = (readParam.equalsIgnoreCase("on"));
      }
      readParam = req.getParameter("serviceLoc");
      if (readParam != null){
        serverAddress = readParam;
      }

      readParam = req.getParameter("taskName");
      if (readParam != null){
        taskName = readParam;
      }
      
      readParam = req.getParameter("taskCollection");
      if (readParam != null){
        taskCollection = readParam;
      }
      
      readParam = req.getParameter("taskRole");
      if (readParam != null){
        taskRole = readParam;
      }

      /**
       * Now see what action the user took and go from there.
       */
      //if they clicked Finish on the add service page, then create the
      //task at this point
      readParam = req.getParameter("createServiceTask");
      // Any value of createServiceTask triggers creation.
      if (readParam != null){
        // Create the task
        Document m_document = createTaskDocument();
        // Only failures thrown out of createTheTask reach the catch below and send the user back
        // to getTaskName with the message. Install failures are caught inside createTheTask and
        // only change the result texts.
        try {
          createTheTask(taskCollection, m_document);
        } catch (PluginException e) {
          taskCreateError = e.getMessage();
          D.log(e);
          nextState = "getTaskName";
        }
        
        
        //write historical user actions if no errors have happened.
        if(!nextState.equalsIgnoreCase("getTaskName")){
          if(taskRole != null && taskRole.length() > 0){
            //if the user-specified rbsRole is blank then they don't want any
            //role to be associated with the created task; do not log history
            //for this.
            m_context.addToHistory("rbsRole2", taskRole);
          }
          // Records the task's full name, e.g. taskName "Mon" and taskCollection "Coll" give
          // "Mon.NetWareCustom.Coll", matching the id built in createTaskDocument.
          m_context.addToHistory("rbsTask2", 
            new StringBuffer().append(taskName).append(".NetWareCustom.").append(taskCollection).toString());
        }
      } // end if create service
        
                    
      // Returns true even when creation failed; the outcome is carried by nextState and the result
      // fields.
      return(true);
    }
  
    private void createTheTask(String rbsCollectionName, Document m_document) throws PluginException{  
      
      
      // Runs before anything is installed, and is the step whose failure execute reports on the
      // task name page.
      TemplateBuilderUtils.validateContainment(taskCollection, taskName, "rbsTask2", m_context);
      
      // Install the Task
      ObjectEntry treeOE = RBSUtil.getTreeOE(m_context);
      AdminNamespace ns = treeOE.getAdminNamespace();
      // Defaults to "eDir" and switches to "NVDS" only when the tree's namespace reports support;
      // any exception from that check keeps the default.
      String authName = "eDir"; // eDir default
      try {
          if (ns.isSupported("NVDS")) {
              // Use NVDS as auth context by default if it is supported by tree
              authName = "NVDS";
          }
      } catch (Exception ignored) {
      }
      ModuleClassObject moduleClassObject = null;
      XMLFileReader xmlFileReader = new XMLFileReader(ns);
      try {
          moduleClassObject = xmlFileReader.readFile(m_document, authName);
      } catch (org.jdom.JDOMException e) {
          D.log(e);
          D.log(eMFrameUtils.getLocalizedString("FwResources", 
                  "eMFrameConsts.READ_XML_FILE_FAILURE", m_context));
          D.log(e);
      }
      RBSObjectInstaller installer = new RBSObjectInstaller(treeOE, 
            moduleClassObject);
      // On success the localized success texts are stored, and on any exception the failure header
      // plus the exception's message. Either way getData shows them on the createSummary page.
      try{
        String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
        installer.install(rbsCollectionName, dynamicGroupSearchType);
        createResultHeader = eMFrameUtils.getLocalizedString("FwResources", 
            "TaskBuilder.InstallTaskSuccess", m_context);
        createResultBody = eMFrameUtils.getLocalizedString("FwResources", 
            "TaskBuilder.InstallTaskSuccessLong", m_context);
    } catch (Exception e) {
      D.log(e);
      createResultHeader = eMFrameUtils.getLocalizedString("FwResources", 
          "eMFrameConsts.INSTALL_PACKAGE_FAILURE", 
          m_context);
      createResultBody = eMFrameUtils.getExceptionMessage(e, m_context);
    }
                 
  // end install
  }
  
  /**
   * Builds an install document shaped as install, then module, then task, where the task carries
   * the launcher class, an optional role assignment and the chosen service's XML. The task id is
   * "NetWareCustom." plus taskName.
   */
  private Document createTaskDocument() {
      Element moduleId = new Element("id");
      moduleId.addContent("NetWareCustom");
      Element moduleVer = new Element("required-version");
      moduleVer.addContent("1.0");
      Element moduleRes = new Element("resource-properties-file");
      Element moduleDesc = new Element("description");
      moduleDesc.addContent("NetWare server admin task module description");
      Element module = new Element("module");
      module.addContent(moduleId);
      module.addContent(moduleVer);
      module.addContent(moduleRes);
      module.addContent(moduleDesc);
      Element taskId = new Element("id");
      taskId.addContent("NetWareCustom." + taskName);
      Element taskVer = new Element("version");
      taskVer.addContent("1.0");
      Element className = new Element("class-name");
      className.addContent("com.novell.emframe.fw.NetWareServiceLauncher");
      Element taskDesc = new Element("description");
      taskDesc.addContent("NetWare server admin task description");
      Element task = new Element("task");
      task.addContent(taskId);
      task.addContent(taskVer);
      task.addContent(className);
      task.addContent(taskDesc);
      //Need to create a rbsRole
      Element roleAssign = null;
      // A blank or missing role adds no role-assignment element.
      if (taskRole != null && taskRole.trim().length() > 0) {
          D.assrt(taskRole.toLowerCase().endsWith(taskCollection.toLowerCase()), 
              "TaskBuilder: The role must be in the collection");
          // Strips the collection and its separator, e.g. taskRole "Admins.Coll" with
          // taskCollection "Coll" gives length 11 - 4 - 1 = 6, so the role name is "Admins".
          String roleName = taskRole.substring(0, taskRole.length() - taskCollection.length() - 1);
          roleAssign = new Element("role-assignment");
          roleAssign.addContent(roleName);
          task.addContent(roleAssign);
        }
        //rbsxml info here
      Element rbsXmlInfo = new Element("rbs-xml-info");
      // write out the selected service
      if(!serviceKey.equalsIgnoreCase(CUST0M_SERVICE_KEY)) {
          // Cloned so that adding ServerAddress leaves the loaded service element untouched for
          // later runs of the wizard.
          Element selectedService = (Element) ((Element) webLinkElements.get(Integer.parseInt(serviceKey))).clone();
          Element webLinkEl = selectedService.getChild(WEBLINK_NODE);
          Element selectedServer = new Element("ServerAddress");
          selectedServer.addContent(serverAddress);
          webLinkEl.addContent(selectedServer);
          //write it out;
          rbsXmlInfo.addContent((Element) selectedService.clone());
      }else{
        // Rebuilds the same SERVICE layout a loaded service has, with empty product info, the
        // custom URL, the basic-auth flag as "true" or "false", the captured form parameters and
        // the server address.
        Element selectedService = new Element("SERVICE");
        // now make the document rebuild that node
        Element ProdInfo = new Element("ProductInfo");
        Element Name = new Element("Name");
        ProdInfo.addContent(Name);
        Element Icon = new Element("Icon");
        ProdInfo.addContent(Icon);
        Element InformationLink = new Element("InformationLink");
        ProdInfo.addContent(InformationLink);
        selectedService.addContent(ProdInfo);
        Element WebLink = new Element("WebLink");
        Element URLDesc = new Element("ULRDescriptor");
        WebLink.addContent(URLDesc);
        Element URL = new Element("URL");
        URL.addContent(wizardURL);
        WebLink.addContent(URL);
        Element RequestType = new Element("RequestType");
        RequestType.addContent(String.valueOf(usesBasic));
        WebLink.addContent(RequestType);
        Element formParamsEl = new Element("CustomFormParams");
        formParamsEl.addContent(formParams);
        WebLink.addContent(formParamsEl);
        Element selectedServer = new Element("ServerAddress");
        selectedServer.addContent(serverAddress);
        WebLink.addContent(selectedServer);
        
        selectedService.addContent(WebLink);
        rbsXmlInfo.addContent((Element) selectedService.clone());
      }
      task.addContent(rbsXmlInfo);
     
      Element root = new Element("install");
      root.addContent(module);
      root.addContent(task);
      Document xmlDocument = new Document(root);
      return xmlDocument;
  }

  
  /**
   *  Writes the XML data for the current wizard state.
   *
   * @param  req  initial request
   * @param  out page's output stream
   * @param  doc XML page
   *
   * @exception com.novell.nps.gadgetManager.GadgetInstanceException
   */
  public void getData(HttpServletRequest req, BufferedWriter out, org.w3c.dom.Document doc) throws GadgetInstanceException {
    Enumeration theServices = null;
    Element service = null;
    
    // Called before anything is written for this request.
    ObjectSelector.saveOSState(req, "");
    
    // This check is here in case this method is run outside of the servlet.
    if (m_context == null) {
        // Falls back to the factory context when execute has not run on this instance.
        m_context = eMFrameFactory.getTaskContext(req);
    }
    
    try {
        
      XmlUtils.writeStartTag(CREATE_SERVER_ADMIN_TASK_TAG, out);
           
      if(nextState == null){
        nextState = INITIALSTATE;
      }
      
      
      // The state checks that follow are separate ifs, not else-ifs, so a state changed inside
      // this block is rendered by the matching later block in the same response. For example, a
      // page needing basic auth becomes CustomSettingsSummary and its summary is written at once.
      if(nextState.equalsIgnoreCase("customGetParams")){
        
        if(wizardURLData == null){
          // then we have not shown the user the web page yet
          // therefore they should enter a URL.
          if(wizardURL==null || wizardURL.length() == 0 || wizardURL.equalsIgnoreCase("http://")){
            nextState = "FindServiceUrl";          
          }else{
            //then we have the url, lets process that url
            wizardURLData = processUrl(wizardURL, req);
            //if we ever made a basic auth call as part of the processUrl set the
            //basicauth flag to true
            if(wizardURLData == null || wizardURLData.equalsIgnoreCase(BASIC_REQUIRED)){
              //this means we don't have any data. Requires basic auth.
              usesBasic = true;
              // skip to the next page, using this URL, on the next page we will tell the user we will use basic
              nextState = "CustomSettingsSummary";
            }else{
              //strip off the params and display the page back to them
              usesBasic = false;  // we will assume this for now
              // Sends the fetched page so the user can fill in its form; their submission comes
              // back with wizardURLData still set and takes the branch below.
              XmlUtils.writeCDataTag("wizardURLData", wizardURLData, out);
            }
          }
          
        }else{
          // then this should be the data entered by the user and
          // we should tack it onto the users data string.

          String newURL = req.getParameter("URL");
          if (newURL != null){
            wizardURL = newURL;
          }
          // The submitted form fields become the query-style string later stored in the task as
          // CustomFormParams.
          Properties params = getWizardFormAuthParams(req);
          formParams = convertParamsToString(params);
          nextState = "CustomSettingsSummary";
        }
        
      }
      
      if(nextState.equalsIgnoreCase("FindServiceUrl")){
        XmlUtils.writeTag("FindServiceUrl", "FindServiceUrl", out);
        XmlUtils.writeTag("URL", wizardURL, out);
      }
      
      if(nextState.equalsIgnoreCase("CustomSettingsSummary")){
        XmlUtils.writeStartTag("CustomSettingsSummary", out);
        XmlUtils.writeCDataTag("URL", wizardURL, out);
        XmlUtils.writeCDataTag("PARAMS", formParams, out);
        if(usesBasic){
          XmlUtils.writeTag("IsBasicAuthentication", "true", out);
        }else{
          XmlUtils.writeTag("IsBasicAuthentication", "false", out);
        }
        XmlUtils.writeEndTag("CustomSettingsSummary", out);
      }
      
      if(nextState.equalsIgnoreCase("createSummary")){
        XmlUtils.writeStartTag("createSummary", out);
        // Result texts are written only once a service has been chosen; otherwise the summary
        // element is empty.
        if(serviceKey != null){
          XmlUtils.writeTag("ResultHeader", createResultHeader, out);
          XmlUtils.writeTag("ResultBody", createResultBody, out);
        }
        XmlUtils.writeEndTag("createSummary", out);
      }
      
      if(nextState.equalsIgnoreCase("getTaskName")){
        //they have server specified or custom url. Lets get a taskName
        XmlUtils.writeTag("getTaskName", "taskDetails", out);
        XmlUtils.writeCDataTag("taskName", taskName, out);
        XmlUtils.writeCDataTag("taskRole", taskRole, out);
        XmlUtils.writeCDataTag("taskCollection", taskCollection, out);
        if(taskCreateError != null){
          XmlUtils.writeCDataTag("taskCreateError", taskCreateError, out);
          // Cleared after writing, so the error appears only on the first render after a failed
          // create.
          taskCreateError = null;
        }
      }
       
        //load the page
      if(nextState.equalsIgnoreCase("findServer")){
        XmlUtils.writeTag("FindServerLocation", "FindServerLocation", out);
      }
      
      // Lists every loaded service with its position as NWServiceIndex, then one extra "other"
      // entry whose index follows the last service; e.g. three services give indices 0, 1, 2 and
      // "other" gets 3.
      if(nextState.equalsIgnoreCase(INITIALSTATE)){
        theServices = webLinkElements.elements();
        service = null;
        int i = 0;
        for (; theServices.hasMoreElements(); i++) {
           // Each element must have ProductInfo and WebLink children, or the lookups below throw.
           service = (Element) theServices.nextElement();
           XmlUtils.writeStartTag("NetWareService", out);
           XmlUtils.writeTag("NWServiceProductName", service.getChild("ProductInfo").getChildText("Name"), out);
           XmlUtils.writeTag("NWServiceIcon", service.getChild("ProductInfo").getChildText("Icon"), out);
           XmlUtils.writeTag("NWServiceInfoLink", service.getChild("ProductInfo").getChildText("InformationLink"), out);
           XmlUtils.writeTag("NWServiceIndex", String.valueOf(i), out); 
           XmlUtils.writeTag("WebLinkDesc", service.getChild(WEBLINK_NODE).getChildText("URLDescriptor"), out);
           XmlUtils.writeEndTag("NetWareService", out);
        }
        Properties attribs = new Properties();
        attribs.setProperty("type", "other"); // name the service as other 
        XmlUtils.writeStartTag("NetWareService", attribs, out);
        XmlUtils.writeTag("NWServiceProductName", "other", out);
        XmlUtils.writeTag("NWServiceIcon", "", out);
        XmlUtils.writeTag("NWServiceInfoLink",  "", out);
        XmlUtils.writeTag("NWServiceIndex", String.valueOf(i), out); // last index should be one greater then previous services max index
        XmlUtils.writeTag("WebLinkDesc", "", out);
        XmlUtils.writeEndTag("NetWareService", out);
      }
          
      XmlUtils.writeEndTag(CREATE_SERVER_ADMIN_TASK_TAG, out);

    } catch (IOException e) {
      D.log(e);
    } 
    
  }
  
  /**
   * Fetches the page at url through the portal's URL handling and returns its HTML as rewritten by
   * HTMLParser. It returns BASIC_REQUIRED when the fetch reports that basic auth is required, and
   * null in every other failure case. URLs of five characters or fewer, and those whose last five
   * characters contain ".css", are not fetched; e.g. "a/b.css" ends in "b.css" and returns null.
   */
  private String processUrl(String url, HttpServletRequest req) {
    
    String parsedURL = null;
    
    // verify the url is an HTML file to parse
    if (url != null && url.length() > 5) {
      String endUrl = url.substring(url.length() - 5);
    
      if(endUrl.indexOf(".css") == -1){
      
        try {
              
          StringWriter outBuffer = new StringWriter();
          BufferedWriter out = new BufferedWriter(outBuffer);
            //try to load the page and just check for properties
            Properties params = null;
            // The session must be an FwSession; any other type throws ClassCastException, which is
            // caught below and yields null.
            PortalURL newURL = new PortalURL((FwSession)req.getSession(true), url);
          
            HttpURLConnection con = null;
            con = (HttpURLConnection) newURL.openGet(params);
            InputStream in = con.getInputStream();
           
                // The port is appended only when the URL names one explicitly, so the parser sees
                // the same host form as the original URL.
                String host = newURL.getHost();
                if (newURL.getPort() != -1) {
                  host = host + ":" + newURL.getPort();
                }
      
              HTMLParser.parseURL (out, in,
                              req.getContextPath() + req.getServletPath(), getGadgetInstanceID(),
                              newURL.getProtocol(), host, newURL.getFile(),
                              req.getServerName() + ":" + req.getServerPort(), con.getContentEncoding(),
                              false, true, false, true, false, session);
              
              
              // The buffered writer must be flushed before the StringWriter is read, or trailing
              // output would be missing from the result.
              out.flush();
              out.close();
              outBuffer.flush();
              outBuffer.close();
  
              parsedURL = outBuffer.toString();
          } catch (PortalURLException e){
              // Only this specific message is turned into the marker; any other PortalURLException
              // leaves the result null.
              if(e.getMessage().equals(PortalURLException.BASIC_REQUIRED)){
                 parsedURL = BASIC_REQUIRED;
              }
          } catch(IOException io) {
            D.log(io);
        } catch (ClassCastException e) {
            D.log(e);
        }
      } 
    }
    return parsedURL;
  } 
  
  public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
  {
        // Propagates whatever the check throws to the caller.
        FwUtils.verifyRbsInstalled(req, sServiceName);
  }
  
  
  /**
   * Show all the XML files in a directory
   *
   * @param   xmlDir     the directory to find the XML files in
   * @return  array of all the XML files in the directory
   */
  private String[] getXmlFiles( String xmlDir)
  {
    int i;
    // Stays null when the path is null, not a directory, or cannot be listed; an existing
    // directory with no XML files gives an empty array.
    String[] retArray = null;
    
    if (xmlDir != null)
    {
      File fXmlDir = new File( xmlDir );
      if ((fXmlDir != null) && fXmlDir.isDirectory())
      {
        File[] fileList = fXmlDir.listFiles();
        if (fileList != null)
        {
          // Create a sorted list (a TreeSet) of XML files
          TreeSet sortedList = new TreeSet();
          for ( i = 0; i < fileList.length; i++ )
          {
             String filePath = fileList[i].getAbsolutePath();
             // The extension runs from the last dot in the full path, e.g. "/x/Svc.XML" gives
             // ".XML", which matches case-insensitively.
             int iIndex = filePath.lastIndexOf( '.' );

             if ( iIndex != -1 )  // if there is a . at all
             {
               String fileExt = filePath.substring( iIndex );
         
               if ((fileExt != null) && (fileExt.equalsIgnoreCase( ".xml" )))
               {
                 sortedList.add( filePath ); 
               }
             }
          }

          // Convert the sorted list to an array
          Iterator fi = sortedList.iterator();
          retArray = new String[sortedList.size()];          
          i = 0;
          while (fi.hasNext())
          {
            retArray[i++] = (String) fi.next();
          }
             
        } // if (fileList != null)
      } // if ((fXmlDir != null) && fXmlDir.isDirectory())
    } // if (xmlDir != null)
    
    return retArray;
  }
  
    /**
     * Called by base servlet to get all the stylesheets with this task
     *
     * @param   req     HttpServletRequest
     * @param   ssMap   key=key, value=stylesheet set
     * @param   rsMap   key=key, value=resource set
     */
  public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap) {
    // Registers two sets, "fw" and "dev", and merges both into ssMap; rsMap is left unchanged.
    StylesheetSetMap stylesheetSets = new StylesheetSetMap();

    StylesheetSet ssSet = new StylesheetSet("fw");
    ssSet.add("CreateServerAdminTask.xsl");
    ssSet.add("CreateServerAdminTask_lang.xsl");
    ssSet.add("include.xsl");
    ssSet.add("main_lang.xsl");
    stylesheetSets.put(ssSet);
    
    StylesheetSet ssGrpSet = new StylesheetSet("dev");
    ssGrpSet.add("include.xsl");
    ssGrpSet.add("main_lang.xsl");
    stylesheetSets.put(ssGrpSet);

    ssMap.putAll(stylesheetSets);
  } // end getStylesheetAndResourceSets() 

  
  /**
   * Collects every submitted parameter except the wizard and framework control names listed below.
   * Only the first value of a multi-valued parameter is kept, and null is returned instead of an
   * empty set.
   */
  private Properties getWizardFormAuthParams(HttpServletRequest req){
    
    
    //store the params
    Enumeration theNames = req.getParameterNames();
    String currentParam;  
    Properties params = new Properties();
    
    while (theNames.hasMoreElements()) {
       currentParam = (String) theNames.nextElement();
       //disregard the URL and other special params.
       if(currentParam.equals("URL") == false &&
           currentParam.equals("GI_ID") == false &&
           currentParam.equals("FULLPAGE") == false &&
           currentParam.equals("STATE") == false &&
           currentParam.equals("WIZARD_STATE") == false &&
           currentParam.equals("FIND") == false &&
           currentParam.equals("START") == false &&
           currentParam.equals("FINISHRECORD") == false &&
           currentParam.equals("NPAction") == false &&
           currentParam.equals("SKIPWIZARD") == false ){
          
          params.setProperty(currentParam, req.getParameter(currentParam));
          // values may hold credentials, so only the name is logged
          D.log("Params : " + currentParam);
           
        }
      }
    if(params.size() == 0){
      params = null;
    }
    
    return params;
    
  }
  /**
   * Joins the entries as name=value pairs separated by "&" with no encoding, e.g. user=a and pw=b
   * give "user=a&pw=b". Pair order follows the Properties key enumeration, which is not sorted. A
   * null input gives null.
   */
  private String convertParamsToString(Properties params){
    String result = null;
    Enumeration theNames;
    String currentParam;
    if(params != null){
      theNames = params.keys();
       while (theNames.hasMoreElements()) {
           currentParam = (String) theNames.nextElement();
           if(result == null){
             result = currentParam + "=" + params.getProperty(currentParam);
           }else{
             result = result + "&" + currentParam + "=" + params.getProperty(currentParam);
           }
       }
    }
    return result;
  }
  
} // end class CreateServerAdminTask
