/*
 * Lists, deletes, imports and exports the custom plugins of the custom module. There are two
 * kinds: custom tasks, which are rbsTask2 directory objects under each owned collection's custom
 * module, and custom pages, which are plugin XML files with their JSPs. execute picks an action
 * from the "nextState" request parameter, and most actions end in initialState, which gathers
 * tasks and then pages into one list for the overview JSP. Exporting builds a .npm package in the
 * webapp temp folder and stores its path in the filename field. The following render call streams
 * that file as a download instead of the page and then clears the field.
 */
package com.novell.emframe.fw.studio;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.authenticator.AuthNotAuthenticatedException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.CustomNpmFile;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.Registry;
import com.novell.emframe.fw.iManager;
import com.novell.emframe.fw.npsCompat.NPSCompatUtils;
import com.novell.nps.WebappUtil;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.webaccess.common.Browser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class StudioOverview extends MTask 
{
  /**
   * Path of the package written by exportPlugins; while non-null, render sends this file instead
   * of the page, and render resets it so each export yields one download.
   */
  String filename = null;

  /**
   * Falls back to MTask's render when nothing was exported; otherwise sends the package as an
   * attachment named custom<date postfix>.npm, clearing filename in finally even if the copy
   * fails.
   */
  public void render(MContext context,
                     HttpServletResponse response) 
  {
    if (filename == null) {
      super.render(context, response);
    } else {
      try {
        response.setHeader("Pragma", "public");
        response.setHeader("Cache-Control", "max-age=0");
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition",
                           "attachment; filename=" + "custom" + TemplateBuilderUtils.getDatePostfix() + ".npm");
        File file = new File(filename);
        // The length comes from the file on disk; File.length gives 0 if the file is absent.
        response.setHeader("Content-Length", String.valueOf(file.length()));
        OutputStream os = response.getOutputStream();
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        FwUtils.copyData(is, os);
        os.close();
      } catch (Throwable throwable) {
        // Failures are only logged, because the response headers may already be committed and no
        // page can be rendered.
        D.log(throwable);
      } finally {
        filename = null;
      }
    }
  }


  /**
   * execute the Task
   */
  public void execute(MContext context) 
  {
    // A missing nextState is treated like "initialState"; any Exception from a branch is logged,
    // stored as the error message and routes to GenFatal.jsp.
    HttpServletRequest req = context.getRequest();
    String sNextState = req.getParameter("nextState");
    // initialize variables
    AuthenticationBroker broker = context.getAuthenticationBroker();
    // The NDS namespace and tree entry come from the broker's NDSNamespace API object and are
    // reused by initialState and deleteTask.
    ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
    NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

    try {
      // initial state
      if ((sNextState == null) || sNextState.equals("initialState")) {
        initialState(ns, treeOE, context);
      } else if (sNextState.equals("deletePlugin")) {
        deletePlugins(req, context, ns);
        // Rebuilds the list after deleting so the overview no longer shows the removed plugins.
        initialState(ns, treeOE, context);
      } else if (sNextState.equals("importGatherInfo")) {
        setUIPage("fw/Studio_import.jsp");
      } else if (sNextState.equals("import")) {
        String filePath = req.getParameter("fileToUpload.tempFile");
        File npmFile = new File(filePath);

        ServletContext servletContext = WebappUtil.getStaticServletContext();
        // only a package that the upload saved in the tempFiles folder is installed
        if(null != servletContext && npmFile.getCanonicalPath().startsWith(
           new File(WebappUtil.getRealPath(""), "tempFiles").getCanonicalPath() + File.separator))
        {
          // The manager gets the uploaded package and the webapp root; install also receives the
          // container's temp directory attribute, and any returned errors produce only the generic
          // localized manifest-version message.
          PortalModuleInstallManager installManager = new PortalModuleInstallManager(npmFile, new File(WebappUtil.getRealPath(null))); 
          Object tempDirHandle = servletContext.getAttribute("javax.servlet.context.tempdir");
          String [] errorList = installManager.install(WebappUtil.getRealPath("/"),tempDirHandle.toString());
          if((null != errorList) && (0 < errorList.length))
          {
            String errorTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", context);
            String errorMessage = eMFrameUtils.getLocalizedString("FwResources", "Studio.errorManifestVersion", context);
            eMFrameUtils.setMessage("error", errorTitle, errorMessage, context);
          }
        }

        // This runs whether or not the package passed the tempFiles check, and every file now in
        // custom/install, including ones left by earlier imports, is parsed and handed to
        // runRbsInstaller with the chosen collection; a parse failure ends in the catch below.
        String rbsCollection = req.getParameter("rbsCollection");
        File directory = new File(iManager.getAbsModulesPath() + "/custom/install");
        File [] installlist = directory.listFiles();
        // Non-validating parser, so install files are read without DTD or schema validation.
        SAXBuilder saxb = new SAXBuilder(false);
        if (installlist != null) {
          for (int i = 0; i < installlist.length; i++) {
            Document document = saxb.build(installlist[i]);
            // install the RBS objects described by each install xml file
            PluginParams.runRbsInstaller(rbsCollection, document, context);
          }
          // Refresh the resource file map of the custom module
          NPSCompatUtils.refreshResourceFileMap("custom");
        }
        initialState(ns, treeOE, context);
      } else if (sNextState.equals("exportPlugin")) {
        // No initialState here: filename is now set, so the following render sends the package.
        exportPlugins(req, context);
      } else if (sNextState.equals("deletePage")) {
        String id = req.getParameter("pluginId");
        deletePage(id, context);
        initialState(ns, treeOE, context);
      } else {
        D.assrt(false, "Invalid nextState for Studio");
      }
    } catch (Exception ex) {
      D.log(ex);
      eMFrameUtils.setErrorMessage(ex, context);
      setUIPage("dev/GenFatal.jsp");
    }
  }
  
  /**
   * Rejects only the Netscape ("NSN") browser at major version 6 or lower, or 7.0: version 7.0
   * gives major 7, minor 0 < 1 and throws, while 7.1 passes; any other browser passes, and then
   * the RBS install for the service is verified, which may also throw.
   */
  public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
  {
    Browser browser = Browser.getInstance(req);
    if (browser.getName().equals("NSN"))
    {
      int nMajorVer = browser.getMajorVersionInt();
      int nMinorVer = browser.getMinorVersionInt();
      if((nMajorVer <= 6) || ((nMajorVer == 7) && (nMinorVer < 1)))
      {
        throw new Exception("Device not supported.  Please use Internet Explorer 6.0+, Mozilla 1.3+, or Netscape 7.1+.");
      }
    }  
    
    FwUtils.verifyRbsInstalled(req, sServiceName);
  }
    
  private void exportPlugins(HttpServletRequest req, MContext context) throws IOException, JDOMException, PluginException 
  {
    // ids and types are parallel arrays from the request: types[i] "page" selects page export, any
    // other value treats ids[i] as a task.
    String[] ids = eMFrameUtils.unpack(req.getParameter("pluginId"), context);
    String[] types = eMFrameUtils.unpack(req.getParameter("types"), context);
    
    File directory = new File(context.getWebappHome().getAbsolutePath() + "/temp");
    if (!directory.exists()) {
      directory.mkdir();
    }
    // The package is built in <webapp home>/temp, which is created above if missing;
    // writeFile(true) at the end only runs when every entry was added.
    CustomNpmFile npm = new CustomNpmFile(directory, "custom"+TemplateBuilderUtils.getDatePostfix()+".npm");
    npm.getNextVersion().toString();
    // Built from the same temp directory and name pattern as the package above, so render can find
    // the written file.
    filename = context.getWebappHome().getAbsolutePath() + "/temp/custom" +TemplateBuilderUtils.getDatePostfix()+".npm";
    
    String jspDir = iManager.getAbsModulesPath() + "/custom/skins/default/devices/";
    try {
      for (int i = 0; i < ids.length; i++) {
        if (types[i].equals("page")) {
          // put the plugin xml and its JSP into the npm
          File directory2 = new File(iManager.getAbsModulesPath()+"/custom/plugins");
          File [] directoryList = directory2.listFiles();
          // Each file in custom/plugins is searched for the plugin id; the first match adds a copy
          // of its XML plus its JSP and stops the search, and a page found in no file adds
          // nothing.
          for (int j = 0; j < directoryList.length; j++) {
            Element plugin = CustomNpmFile.findPlugin(directoryList[j], ids[i]);
            if (plugin != null) {
              npm.addPluginXml((Element) plugin.clone());
              String jspName = plugin.getChildTextTrim("merge-template");
              // The JSP base name is the text after the first dot of merge-template, e.g.
              // "custom.MyPage" gives "MyPage" and then "MyPage.jsp"; without a dot indexOf is -1
              // and the whole text is kept.
              jspName = jspName.substring(jspName.indexOf(".") + 1);
              String jsp = jspName + ".jsp";
              String type = findJSP(jspDir, jsp);
              // The entry path mirrors the device folder where findJSP found the JSP, so importing
              // puts it back in the same place.
              String npmName = "currentwebapp/portal/modules/custom/skins/default/devices/" + type + "/" + jsp;
              npm.addNpmEntry(npmName, new BufferedInputStream(new FileInputStream(jspDir + type + "/" + jsp)));
              break;
            }
          }
        } else {
          PluginParams params = PluginParams.createPluginParamsFromRbsTask(ids[i], context);
          // custom.<rbs collection name>
          params.m_pluginName = "custom." + ids[i].substring(0, ids[i].indexOf("."));
          String jspName = params.m_jspFilenameFromRbsTask.substring(params.m_jspFilenameFromRbsTask.indexOf(".") + 1);
          String jsp = jspName + ".jsp";
          String type = findJSP(jspDir, jsp);
          // The generated install XML is cloned into the package as an install entry, not as a
          // plugin XML like pages.
          Document doc = params.createXmlFile(jspName, "custom");
          Element task = (Element) doc.getRootElement().clone();
          npm.addInstallXml(task);
          String npmName = "currentwebapp/portal/modules/custom/skins/default/devices/" + type + "/" + jsp;
          npm.addNpmEntry(npmName, new BufferedInputStream(new FileInputStream(jspDir + type + "/" + jsp)));
        }
      }
    } catch (Throwable t) {
      D.log(t);
      eMFrameUtils.setErrorMessage(t, context);
      // Clearing filename on failure makes the next render show the normal page; the
      // PluginException then reaches execute's error handling.
      filename = null;
      throw new PluginException(t);
    }
    npm.writeFile(true);
  }

  private void deletePlugins(HttpServletRequest req, MContext context, NDSNamespace ns) throws Exception 
  {
    String[] ids = eMFrameUtils.unpack(req.getParameter("pluginId"), context);
    String[] types = eMFrameUtils.unpack(req.getParameter("types"), context);
    // Items are handled in order; an exception on one item stops the loop, leaves earlier items
    // deleted and skips the success message.
    for (int i = 0; i < ids.length; i++) {
      if (types[i].equals("page")) {
        deletePage(ids[i], context);
      } else {
        deleteTask(ids[i], ns, context);
      }
    }
    // Once all the pages and tasks are deleted, confirmation message
    String success = eMFrameUtils.getLocalizedString("FwResources", "Studio.pluginDeleted", context);
    String successL = eMFrameUtils.getLocalizedString("FwResources", "Studio.pluginDeletedLong", context);
    eMFrameUtils.setMessage("success", success, successL, context);
  }

  // Deletes a custom page plugin, its JSPs and its rbsPageMembership values
  private void deletePage(String pluginId, MContext context) throws Exception 
  {
    // Unrestricted or CollectionOwner access counts as admin; if the user is not authenticated,
    // user stays null, isAdmin stays false, and only the page-rights check below decides.
    String user = null;
    boolean isAdmin = false;
    try
    {
      user = DirUtils.getUserCN(context);
      String accessMode = eMFrameUtils.getAccessMode(context);
      if(accessMode.equals("Unrestricted") || accessMode.equals("CollectionOwner"))
      {
        isAdmin = true;
      }
    } catch (AuthNotAuthenticatedException ex){
      D.log(ex);
    }

    File directory = new File (iManager.getAbsModulesPath() + "/custom/plugins");
    if (isAdmin || TemplateBuilderUtils.hasPropertyPagePluginRights(directory, pluginId, user)) {
      
      // The plugin XML is removed from the directory first; failures in the package cleanup below
      // are only logged, so the LDAP cleanup still runs.
      TemplateBuilderUtils.removePluginXmlFromDirectory(directory, pluginId);
      // Remove entry in NpmFile
      try {
        CustomNpmFile npm = new CustomNpmFile(context);
        Element element = npm.findPluginXml(pluginId);
        if (element != null) {
          // Remove the corresponding JSP from the NPM
          String jspName = element.getChildTextTrim("merge-template");
          // Same base-name rule as in export: text after the first dot of merge-template.
          jspName = jspName.substring(jspName.indexOf(".") + 1, jspName.length());
          npm.removeEntry("/" + jspName + ".jsp");
          
          // Remove all of the JSPs associated with the page
          String jspDir = iManager.getAbsModulesPath() + "/custom/skins/default/devices/";
          deleteAllJSPs(jspDir, jspName + ".jsp");
          npm.removePluginXml(pluginId);
          npm.writeFile();
        }
      } catch (Throwable t) {
        // Throw this exception away, not much we can do about it here
        D.log(t);
      }    
    
      // Remove the rbsPageMembership values with this pluginId
      String filter = "(&(objectclass=rbsBook2)(rbsPageMembership={0}))";
      // The attribute holds only the plugin id as its value, so REMOVE_ATTRIBUTE removes just that
      // value from rbsPageMembership and keeps the book's other memberships.
      Attributes attrs = new BasicAttributes("rbsPageMembership", pluginId);
      // Subtree scope, no count or time limit, and an empty attribute list, so the search returns
      // entry names only.
      SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[0], false, false);
          
      // Create an Ldap Context
      DirContext lctx = null;
      try {
        AuthenticationBroker authBroker = context.getAuthenticationBroker();
        // A failure to get the LDAP context becomes a PluginException with the localized LDAP
        // failure title and body plus the cause's text.
        lctx = (LdapContext)authBroker.getAPIObject("JndiLdap", null);
      } catch (Exception e) {
        D.log(e);
        String sErrorTitle = eMFrameUtils.getLocalizedString("BaseResources",
                                                           "DynamicGroup.LDAPFailedErrorTitle", context);
        String sErrorBody = eMFrameUtils.getLocalizedString("BaseResources",
                                                          "DynamicGroup.LDAPFailedErrorMsg", context);
        throw new PluginException(sErrorTitle, sErrorBody + e.toString());
      }
      
      // The {0} in the filter is filled with pluginId as a filter argument, so JNDI escapes it
      // instead of the id being pasted into the filter text.
      NamingEnumeration ne = lctx.search("", filter, new Object[] { pluginId }, sc);
      while ((ne != null) && (ne.hasMore())) {
        // Remove the pluginId from the rbsPageMembership values of each matching book
        SearchResult sr = (SearchResult) ne.next();
        lctx.modifyAttributes(sr.getName(), DirContext.REMOVE_ATTRIBUTE, attrs);        
      }
      // Refreshes the global registry once, after all matching books have been updated.
      Registry.refreshGlobalRegistry();
    } else {
      //Cannot delete page custom plugin
      String errTitle = eMFrameUtils.getLocalizedString
          ("FwResources", "Studio.pluginDeletionFailed", context);
      String errbody = eMFrameUtils.getLocalizedString
      ("FwResources", "Studio.pluginDeletionFailedLong", context);
      // Without admin mode or page rights nothing is removed; the exception makes the whole delete
      // request end on the fatal page.
      throw new PluginException(errTitle,errbody);
    }
  }

  /**
   * The directory object is deleted first; its parent name plus "." plus its own name is the key
   * under which the install XML is removed from custom/install.
   */
  private void deleteTask(String pluginId, NDSNamespace ns, MContext context) throws Exception 
  {
    // housekeeping:
    // 1) remove the task object
    ObjectEntry oe = ns.getObjectEntry(pluginId);
    String objectName = oe.getParent().getName() + "." + oe.getName();
    ns.delete(oe);
    // 2) remove the install.xml entry
    // 3) remove the npm entry
    File directory = new File (iManager.getAbsModulesPath() + "/custom/install");
    // note then naming is based on rbsCollName.rbsTaskName....not uuid
    TemplateBuilderUtils.removePluginXmlFromDirectory(directory, objectName);
    try {
      // The lookup in packages/custom.npm first uses the text before the first dot of pluginId and
      // then "custom." plus it, e.g. "Report.custom.Sales" tries "Report", then "custom.Report".
      String name = pluginId.substring(0, pluginId.indexOf("."));
      CustomNpmFile customNpmFile = new CustomNpmFile(new File(context.getWebappHome().getAbsolutePath() + "/packages"), "custom.npm");
      Element taskXml = customNpmFile.findInstallXml(name);
      if (null == taskXml)
      {
         name = "custom." + name;
         taskXml = customNpmFile.findInstallXml(name);
      }        
      
      if (taskXml != null) {
        String jspName = taskXml.getChildTextTrim("merge-template");
        jspName = jspName.substring(jspName.indexOf(".") + 1, jspName.length());
        customNpmFile.removeEntry("/" + jspName + ".jsp");
        
        // Remove the xml entry too
        customNpmFile.removeInstallXml(name);
        customNpmFile.writeFile();
        
        // Remove all pages and editor JSPs associated with this task
        String jspDir = iManager.getAbsModulesPath() + "/custom/skins/default/devices/";
        deleteAllJSPs(jspDir, jspName + ".jsp");
      }
    } catch (Throwable t) {
      // Throw this exception away, not much we can do about it here
      D.log(t);
    }

    // The history entry is removed by the unrooted name of the entry read before the delete.
    context.removeFromHistory(ns.getUnrootedName(oe));
  }
  
  /**
   * Deletes the named JSP from the browser, default and pocket device folders; a missing file is
   * skipped and the result of delete is not checked.
   */
  private void deleteAllJSPs(String jspDir, String filename) {
    File file = new File(jspDir + "browser/" + filename);
    if (file.exists()) {
      file.delete();
    }
    file = new File(jspDir + "default/" + filename);
    if (file.exists()) {
      file.delete();
    }
    file = new File(jspDir + "pocket/" + filename);
    if (file.exists()) {
      file.delete();
    }
  }
  
  /**
   * Returns the first device folder holding the JSP, checking default, browser, mozilla and pocket
   * in that order, or null if none has it.
   */
  private String findJSP(String jspDir, String filename) {
    File file = new File(jspDir + "default/" + filename);
    if (file.exists()) {
      return "default";
    }
    file = new File(jspDir + "browser/" + filename);
    if (file.exists()) {
      return "browser";
    }
    file = new File(jspDir + "mozilla/" + filename);
    if (file.exists()) {
      return "mozilla";
    }
    file = new File(jspDir + "pocket/" + filename);
    if (file.exists()) {
      return "pocket";
    }
    return null;
  }
  
  /**
   * Tasks are added before pages, and the mixed list is stored under the request attribute
   * "customTasks" for Studio_overview.jsp; the return value is always true.
   */
  private boolean initialState(NDSNamespace ns, ObjectEntry treeOE, MContext context) throws Exception
  {
    ArrayList customPlugins = new ArrayList();
    // first we discover the custom tasks
    discoverCustomTasks(ns, treeOE, customPlugins);    
    discoverCustomPages(context, customPlugins);
    
    context.getRequest().setAttribute("customTasks", customPlugins);
    setUIPage("fw/Studio_overview.jsp");
    return true;
  }

  // Look for custom pages in the plugins directory and create page objects
  private void discoverCustomPages(MContext context, ArrayList customPlugins) {
    ArrayList pages = TemplateBuilderUtils.discoverPages(context);
    Iterator it = pages.iterator();
    while(it.hasNext()) {
      PageData page = (PageData)it.next();
      String filename = page.getFileName();
      // Cuts the path after "webapps" and the one character after it (7 + 1 = 8), e.g.
      // ".../webapps/nps/portal/x.xml" becomes "nps/portal/x.xml".
      int i = filename.indexOf("webapps");
      if (i >= 0) {
        filename = filename.substring(i+8);
      }
      // all pages are installed
      String installed = "installed";
      customPlugins.add(new StudioPluginInfo(page.getPageDisplayName(), page.getPageId(), "page", filename, installed));
    }
  }

  // check if the task is installed
  private String checkIfInstalled(String taskName, String type){
    // names containing ".custom." are looked up as custom.<first name component>
    if(taskName.indexOf(".custom.") != -1){
      // For example, "Report.custom.Sales" becomes "custom.Report".
      taskName = "custom." + taskName.substring(0, taskName.indexOf("."));
    }
    // With type "install" this reads modules/custom/install/install.xml; a lookup exception is
    // logged and the task reports "not installed".
    File installDir = new File(iManager.getAbsModulesPath() + File.separator +
        "custom" + File.separator + type + File.separator + "install.xml");
    Element root = null;
    try{
      root = CustomNpmFile.findPlugin(installDir, taskName);
    }catch(Exception e){
      D.log(taskName+" was not installed.");
    }
    String retVal = "installed";
    if(root == null){
      retVal =  "not installed";
    }    
    return retVal;
  }

  private void discoverCustomTasks(NDSNamespace ns, ObjectEntry treeOE, ArrayList customPlugins)
      throws PluginException, SPIException, NamespaceException {
    ObjectEntry[] oes = getCustomModules(ns, treeOE);
    
    for (int i = 0; i < oes.length; i++) {
      // A fresh filter per module limits the children returned to rbsTask2 objects.
      NDSFilterResultModifier rm = new NDSFilterResultModifier("StudioFilter",
          0, null, false);
      // we only get rbsTask2 objects
      String[] classes = new String[] { "rbsTask2" };
      rm.addFilter(new ResultModifierFilterEntry(null, classes));
      ObjectEntryEnumeration myenum = ns.getChildren(oes[i], rm);
      while (myenum.hasMoreElements()) {
        ObjectEntry oe = (ObjectEntry) myenum.nextElement();
        
        // drop the last component of the full name
        String fullname = oe.getFullName();
        // Starting lastIndexOf at length - 2 skips a trailing dot, so a name like
        // "Report.custom.Sales.Org." becomes "Report.custom.Sales".
        fullname = fullname.substring(0, fullname.lastIndexOf(".", fullname.length() - 2));
        // The parent's full name without the tree is shown as the task's location.
        String taskName = DirUtils.removeTreeFromFullName(oe.getRoot(), oe.getParent().getFullName());
        String installed = checkIfInstalled(fullname, "install");
        customPlugins.add(new StudioPluginInfo(oe.getName(), fullname, "task", taskName, installed));
      }

    }
  }

  /**
   * Collects the custom module of each collection owned by the authenticated identity, looked up
   * as "custom." plus the collection's full name; modules whose lookup fails are skipped, and the
   * result is empty when nothing is found.
   */
  private ObjectEntry[] getCustomModules(NDSNamespace ns, ObjectEntry treeOE) throws PluginException,
      NamespaceException {
    ArrayList list = new ArrayList();
    try {
      ObjectEntry oeTrustee = ns.getAuthenticatedIdentity(treeOE);
      RBSAssociatedObject user = new RBSAssociatedObject(oeTrustee);

      RBSCollection[] rbsCollections = user.getAllOwnedCollections2();
      if (rbsCollections != null) {
        // Get the custom module entry of each owned rbs collection
        for (int i = 0; i < rbsCollections.length; i++) {
          String name = rbsCollections[i].getObjectEntry().getFullName();
          // Note that the custom module is named custom.<name>
          try {
            ObjectEntry oe = ns.getObjectEntry("custom." + name);
            list.add(oe);
          } catch (SPIException t) {
            // Ignore problems with getObjectEntry - just don't include that module
          }
        }
      }
    } catch (SPIException e) {
      // Errors reading the identity or its collections are wrapped as PluginException, which
      // execute turns into the fatal page.
      throw new PluginException(e);
    }
    return (ObjectEntry[]) list.toArray(new ObjectEntry[list.size()]);
  }
}
