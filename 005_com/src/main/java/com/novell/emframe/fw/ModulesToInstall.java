/*
 * Drives the module installation screen as a task: it reads an action name from each request,
 * performs that action, stores the results as request attributes and picks the JSP to render.
 * Selecting modules runs PluginDependency, then LicenseAgreement, then InstallModules, and each
 * stage can set the next action so the following check runs within the same call. Installing spans
 * two requests. The first starts an asynchronous download-and-install worker and shows a progress
 * page, and a later request with taskComplete=true reads the worker's errors, with instance fields
 * carrying the selection and worker between them. Other actions remove, upload, refresh or
 * describe modules, and most end by handing a title-sorted list to the page through setModules.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.fw.config.ModuleManager;
import com.novell.emframe.fw.config.SystemConfigManager;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.emframe.fw.util.FwAsyncUtils;
import com.novell.nps.gadgetManager.GadgetInstance;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 *   Lists the modules that are to be installed
*/
public class ModulesToInstall extends MTask {


    /**
     * Both are reassigned at the start of every execute call and used by helpers such as
     * setModules and initialState, so those helpers rely on execute having run first in the same
     * request.
     */
    private MContext m_context;
    private HttpServletRequest m_req;

   /**  this is used to download and install modules(NPMs)  */
    private DownloadAndInstallWorker downLoadWorker;

    /**  this boolean is used for checking progress of download  */
    private boolean downLoading;

    /**
     * Holds the sorted module IDs from the request that starts installing, so the completion
     * request reuses that selection. It is null before the first install pass and is reset to null
     * once completion is handled. Locals with the same name in other branches hide it.
     */
    private String[] arrModules;

    /**
     * Static, so the packages directory is looked up once and then shared by every instance of
     * this task.
     */
    private static File fPackages;

    /**
     * True from the moment the worker is started until the request carrying taskComplete=true is
     * handled. It decides whether the install branch starts a new install or finishes the running
     * one.
     */
    private boolean installing ;


    public void execute( MContext context )
    {
        m_context = context;
        m_req = m_context.getRequest();

        // The authorization check comes before any action is read, so an unauthorized user gets
        // only the localized error message, with no page chosen and no list attributes set.
        if( !FwUtils.canConfigureiManager( m_req ) )
        {
            String strMessage =
              eMFrameUtils.getLocalizedString( "FwResources",
                                               "Error", m_context );

            String strBody =
              eMFrameUtils.getLocalizedString( "FwResources",
          "Configure.UserNotAuthorizedToConfigureiManager", m_context );

            eMFrameUtils.setMessage( "error", strMessage, strBody, m_context );
            return;
        }

        if( m_req != null )
        {
            Hashtable htModules = null;

            String sAction = m_req.getParameter( "moduleaction" );

            // The action comes from the "moduleaction" parameter, then from the "moduleAction"
            // request attribute, and defaults to "initialState" when both are missing or empty.
            if (sAction == null || sAction.length() == 0) {
                sAction = (String) m_req.getAttribute("moduleAction");
                if (sAction == null || sAction.length() == 0) {
                    sAction = "initialState";
                }
            }

            // Works out which dependencies the selection needs. Each selected ID is looked up in
            // the to-install table, and the dependency sets that FwUtils.getDependsonCriteria
            // returns under "availablemodules" and "nonavailablemodules" are merged into one
            // available and one unavailable set. Either key may be absent, which the null checks
            // below allow for.
            if(sAction.equalsIgnoreCase("PluginDependency")){
                    htModules = ModuleManager.getModulesToInstall();
                    // The packed selection is copied into a request attribute so the dependency
                    // page can pass it on to the next step.
                    String sPackedModule = m_req.getParameter( "selectedItems" );
                    m_req.setAttribute("selectedItems", sPackedModule);

                    String[] arrModules = eMFrameUtils.unpack( sPackedModule,
                                                              m_context );
                    // Collects the ModuleInfo objects of the selection so they can be subtracted
                    // from the dependency set shown to the user.
                    Set arrModulesSelected = new LinkedHashSet();
                    for( int i=0; i< arrModules.length; i++ )
                    {
                        final ModuleInfo moduleInfo = (ModuleInfo) htModules.get(arrModules[i]);
                        arrModulesSelected.add(moduleInfo);
                    }
                    // An empty selection redisplays the list with a warning instead of going on to
                    // the dependency page.
                    if( arrModules.length == 0 )
                    {

                        setModules(htModules);
                        String strMessage =
                        eMFrameUtils.getLocalizedString( "FwResources",
                                                         "Warning", m_context );
                        String strBody =
                        eMFrameUtils.getLocalizedString( "FwResources",
                                 "ModulesToInstall.NoModulesSelected",
                                                         m_context );
                        eMFrameUtils.setMessage( "warning", strMessage, strBody, m_context );
                        setUIPage( "fw/ModulesToInstall.jsp" );
                        return;
                    }

                    // LinkedHashSets collapse dependencies shared by several selected modules into
                    // one entry while keeping first-seen order.
                    Set availableSet= new LinkedHashSet();
                    Set notavailableSet = new LinkedHashSet();

                    for( int i=0; i< arrModules.length; i++ ){
                        ModuleInfo moduleInfo = null;
                        // IDs that are not in the table are skipped here, so they add no
                        // dependencies.
                        if (htModules.containsKey(arrModules[i]) ) {

                            moduleInfo = (ModuleInfo) htModules.get(arrModules[i]);
                            final Hashtable temp_dependencies = FwUtils.getDependsonCriteria(moduleInfo);
                            Set available=(LinkedHashSet)temp_dependencies.get("availablemodules");
                            Set notavailable=(LinkedHashSet)temp_dependencies.get("nonavailablemodules");
                            if(available!=null){
                                Iterator iterator = available.iterator();
                                while(iterator.hasNext()){
                                    ModuleInfo mInfo= (ModuleInfo)iterator.next();
                                    availableSet.add(mInfo);
                                }
                            }
                            if(notavailable!=null){
                                Iterator iterator = notavailable.iterator();
                                while(iterator.hasNext()){
                                    Object element =iterator.next();
                                    notavailableSet.add(element);
                                }
                            }

                        }
                    }

                 // The clone leaves availableSet whole, because the packed moduledependencies
                 // value below is built from every available dependency, selected ones included,
                 // while only the modules the user did not pick are displayed. For example, if the
                 // available set is {A, B} and A was selected, {B} is displayed and both A and B
                 // are packed.
                 final Set availabletodisplay = (Set)((LinkedHashSet)availableSet).clone();//remove selected from available
                    availabletodisplay.removeAll(arrModulesSelected);

                    m_req.setAttribute( "availableSet", availabletodisplay);
                    m_req.setAttribute( "notavailableSet", notavailableSet );

                 // moduleList is sized exactly to availableSet, so k ends equal to its length
                 // after the loop.
                 final String[] moduleList = new String[availableSet.size()];
                 int k =0;
                 Iterator iterator = availableSet.iterator();
                    while(iterator.hasNext())
                    {
                        ModuleInfo mInfo = (ModuleInfo)iterator.next();
                        moduleList[k++] = mInfo.getModuleID();
                    }
                    final String sPackedModuletemp = eMFrameUtils.pack( moduleList, context);
                    m_req.setAttribute("moduledependencies", sPackedModuletemp);
                   // The dependency page is shown only when the available set does not hold
                   // exactly one module and there is something to display. Otherwise the action
                   // becomes LicenseAgreement, which the next if handles in this same call. For
                   // example, one available module goes straight on, and so do zero available with
                   // zero unavailable.
                   if( moduleList.length != 1 ){
                        if((availabletodisplay.size()!=0) || notavailableSet.size()!=0)
                            setUIPage( "fw/PluginDependency.jsp" );
                        else
                            sAction="LicenseAgreement";
                    }
                else
                    sAction="LicenseAgreement";
            }
            else if(sAction.equalsIgnoreCase("LicenseDisagreement")){
                // Declining the license returns to the module list without keeping the selection.
                htModules = ModuleManager.getModulesToInstall();
                setModules(htModules);
                setUIPage("fw/ModulesToInstall.jsp");
            }

            // A separate if, not an else-if, so a LicenseAgreement action set by the dependency
            // step above is handled in the same request.
            if(sAction.equalsIgnoreCase("LicenseAgreement")){
                String sPackedModule = m_req.getParameter( "selectedItems" );
                m_req.setAttribute("selectedItems", sPackedModule);

                String[] arrModules = eMFrameUtils.unpack( sPackedModule,
                                                            m_context );

                // Same empty-selection guard as the dependency step, repeated because this action
                // can also arrive directly from the page.
                if( arrModules.length == 0 ){
                	htModules = ModuleManager.getModulesToInstall();
                    setModules(htModules);
                    String strMessage =
                    eMFrameUtils.getLocalizedString( "FwResources",
                                                     "Warning", m_context );
                    String strBody =
                    eMFrameUtils.getLocalizedString( "FwResources",
                             "ModulesToInstall.NoModulesSelected",
                                                     m_context );
                    eMFrameUtils.setMessage( "warning", strMessage, strBody, m_context );
                    setUIPage( "fw/ModulesToInstall.jsp" );
                    return;
                }
                htModules = ModuleManager.getModulesToInstall();
                boolean flag = false;
                // The license page is needed only if at least one selected module is not local,
                // and the loop stops at the first such module. When every selected module is
                // local, or none of the IDs is in the table, the action becomes InstallModules and
                // the next check runs at once.
                for( int i=0; i< arrModules.length; i++ )
                {
                    ModuleInfo moduleInfo = null;
                    if (htModules.containsKey(arrModules[i]) )
                    {
                        moduleInfo = (ModuleInfo) htModules.get(arrModules[i]);
                    }
                    if (moduleInfo != null && !moduleInfo.isLocal())
                    {
                        flag = true;
                        break;
                    }
                }
                if(flag==false)
                    sAction="InstallModules";
                else
                               setUIPage( "fw/PluginLicenseAgreement.jsp" );

            }

            // Because && binds tighter than ||, this reads as: the action is InstallModules, or an
            // install is under way (installing or downLoading) and the taskComplete parameter
            // equals "true". The second case lets the completion request get here even when its
            // action is not InstallModules.
            if (sAction.equalsIgnoreCase("InstallModules")
                    || (installing || downLoading)
                    && "true".equals(m_req.getParameter("taskComplete")))
            {
                // Looked up only once for the class, since fPackages is static and stays set after
                // the first assignment.
                if (fPackages == null) {
                    fPackages = ModuleManager.getPackagesDir();
                }

                // If the directory the installed modules live in doesn't exist, create it.
                if( !( fPackages.exists() ) )
                {
                    fPackages.mkdirs();
                }

                D.log( "Looking in Directory:  " + fPackages.getPath()
                        + " for NPM files." );

                // On the starting request the selection is unpacked and sorted. On the completion
                // request the field still holds that sorted array, so the parameter is not read
                // again.
                if (arrModules == null) {
                    String sPackedModule = m_req.getParameter("selectedItems");
                    arrModules = eMFrameUtils.unpack(sPackedModule, m_context);

                    // sort module ids alphabetically, placing the iMan26_ modules after all others
                    Arrays.sort(arrModules, new Comparator() {
                          // Orders IDs by plain String comparison, but puts every ID starting with
                          // "iMan26_" after all others, sorted among themselves the same way. For
                          // example {"iMan26_b", "zeta", "iMan26_a", "alpha"} becomes {"alpha",
                          // "zeta", "iMan26_a", "iMan26_b"}, and the worker receives them in that
                          // order.
                          public int compare(Object o1, Object o2) {
                              if (o1.toString().startsWith("iMan26_") && o2.toString().startsWith("iMan26_")) {
                                  return o1.toString().compareTo(o2.toString());
                              }
                              else if (o1.toString().startsWith("iMan26_")) {
                                  return 1;
                              }
                              else if (o2.toString().startsWith("iMan26_")) {
                                    return -1;
                              }
                              else {
                                  return o1.toString().compareTo(o2.toString());
                              }
                          }
                      }
                    );
                  }

                  htModules = ModuleManager.getModulesToInstall();
                  // An empty selection, checked after sorting, cancels the install and redisplays
                  // the list with a warning.
                  if( arrModules.length == 0 )
                  {
                       setModules(htModules);
                       String strMessage =
                       eMFrameUtils.getLocalizedString( "FwResources",
                                                        "Warning", m_context );
                       String strBody =
                       eMFrameUtils.getLocalizedString( "FwResources",
                                "ModulesToInstall.NoModulesSelected",
                                                        m_context );
                       eMFrameUtils.setMessage( "warning", strMessage, strBody, m_context );
                       setUIPage( "fw/ModulesToInstall.jsp" );
                       return;
                   }

                  // First pass: start the asynchronous worker with the packages directory and the
                  // current to-install table, show the progress page, and mark installing so the
                  // next taskComplete request takes the branch below.
                  if(!installing)
                  {
                      startModulesDownloadAndInstall(arrModules, htModules, fPackages, m_context);
                      setUIPage("fw/AsyncProgress.jsp");
                      installing = true;
                      return;
                  }
                  else//task complete
                  {
                      // Both fields are cleared before anything else, so the next install starts
                      // fresh even if this request returns early with the error page.
                      installing = false;
                      arrModules = null;
                      // Any error message collected in the worker's context counts as a partial
                      // failure. The list is reloaded and redisplayed with a fixed English warning
                      // instead of the confirmation page.
                      if (downLoadWorker.getContext().getErrorMsgs().size() > 0) {
                      
                          htModules = ModuleManager.getModulesToInstall();
                          setModules(htModules);
                          eMFrameUtils.setMessage("warning",
                                eMFrameUtils.getLocalizedString("FwResources", "Warning", m_context),
                                "Some of the selected NPM could not be installed!", m_context);
                          setUIPage("fw/ModulesToInstall.jsp");

                          return;
                      }

                      // On success the confirmation page gets its title, message and body texts as
                      // request attributes.
                      setUIPage( "fw/ModulesToConfirm.jsp" );

                               m_req.setAttribute( "ConfirmMessageTitle",
                                          eMFrameUtils.getLocalizedString( "FwResources",
                                          "ModulesToInstall.ConfirmMessageTitle",
                                           m_context ) );
                   m_req.setAttribute( "ConfigureRBSMessage",
                                     eMFrameUtils.getLocalizedString( "FwResources",
                             "ModulesToInstall.ConfigureRBS", m_context ) );


                    m_req.setAttribute( "ConfirmMessage",
                                     eMFrameUtils.getLocalizedString( "FwResources",
                             "ModulesToInstall.ConfirmMessage", m_context ) );

                   m_req.setAttribute( "ConfirmBody",
                                      eMFrameUtils.getLocalizedString( "FwResources",
                             "ModulesToInstall.ConfirmBody", m_context ) );


                                              //Text for Registration
            if(RBSUtil.isRBSInstalled( m_context ) ){
            // Runs only when RBSUtil reports RBS installed. The install registry is refreshed and
            // the confirmation also gets RBS texts, with the message formatted around an anchor
            // whose onClick calls loadRBSConfig, passed as the first argument.
            Registry.refreshInstallRegistry();
            m_req.setAttribute( "RBSConfirmMessageTitle",
                                      eMFrameUtils.getLocalizedString( "FwResources",
                          "ModulesToInstall.RBSConfirmMessageTitle",
                                       m_context ) );
           m_req.setAttribute( "RBSConfirmMessage",
                         eMFrameUtils.formatMessage(
                                                       eMFrameUtils.getLocalizedString( "FwResources",
                         "ModulesToInstall.RBSConfirmMessage",
                                                                              m_context ),
                         new String[]{
                         "<A href=\"#\" onClick=\"loadRBSConfig();\"> "
                         + eMFrameUtils.getLocalizedString( "FwResources",
                                           "ModulesToInstall.RBSInstallLink", m_context )
                         + "</A>" }) );
            }

                    // Both module lists are re-read so later pages see the newly installed
                    // modules.
                    ModuleManager.readModulesToInstall();
                    ModuleManager.readModules();

                  }

           }
           else if( sAction.equalsIgnoreCase( "Remove" ) )
           {
                String sPackedModule = m_req.getParameter( "selectedItems" );
                String[] arrModules = eMFrameUtils.unpack( sPackedModule,
                                                           m_context );

                  // Same empty-selection guard as the other actions.
                  if( arrModules.length == 0 )
                  {
                      htModules = ModuleManager.getModulesToInstall();
                      setModules(htModules);
                      String strMessage =
                      eMFrameUtils.getLocalizedString( "FwResources",
                                                       "Warning", m_context );
                      String strBody =
                      eMFrameUtils.getLocalizedString( "FwResources",
                               "ModulesToInstall.NoModulesSelected",
                                                       m_context );
                      eMFrameUtils.setMessage( "warning", strMessage, strBody, m_context );
                      setUIPage( "fw/ModulesToInstall.jsp" );

                      return;
                }

                  htModules = ModuleManager.getModulesToInstall();

               // For each selected ID looked up in the table, a module that is not local cannot be
               // removed and only sets a warning, while a local one has its file handed to
               // ModuleManager.moveModuleToDeleted.
               for( int i=0; i< arrModules.length; i++ )
               {
                   ModuleInfo moduleInfo = null;
                   if (htModules.containsKey(arrModules[i]) )
                   {
                       moduleInfo = (ModuleInfo) htModules.get(arrModules[i]);
                   }

                   String sFileName = moduleInfo.getFilename();

                   if (!moduleInfo.isLocal())
                   {
                           String strMessage =
                           eMFrameUtils.getLocalizedString( "FwResources",
                                                            "Warning", m_context );
                           String strBody =
                           eMFrameUtils.getLocalizedString( "FwResources",
                                    "ModulesToInstall.CannotRemoveMessage",
                                                            m_context );
                           eMFrameUtils.setMessage( "warning", strMessage, strBody, m_context );
                   }
                   else
                   {
                           ModuleManager.moveModuleToDeleted( sFileName );
                   }
               }


                                 //Refresh present page
                  ModuleManager.readModulesToInstall();
                  // The table is re-read after the moves so the redisplayed list no longer shows
                  // removed modules.
                  htModules = ModuleManager.getModulesToInstall();
                  setModules(htModules);

                                 setUIPage( "fw/ModulesToInstall.jsp" );
           }
           else if( sAction.equalsIgnoreCase( "Refresh" ) )
           {

                       //Refresh present page
                     htModules = initialState(true);
           }
           else if( sAction.equalsIgnoreCase( "initialState" ) )
           {  
                //Initial State
                      htModules = initialState(false);
           }
           else if( sAction.equalsIgnoreCase( "SelectModulesToCopy" ) )
           {

                      // Only switches to the page where an NPM file is chosen for upload.
                      setUIPage( "fw/ModulesToCopy.jsp" );
                      htModules = ModuleManager.getModulesToInstall();
                      D.log("Get Selected Modules To Copy... ");
           }
           else if( sAction.equalsIgnoreCase( "CopyModule" ) )
           {
                 // meetsCriteria stays true when no valid file is checked, so the "PluginNotAdded"
                 // warning below comes only from an upload that failed the criteria test.
                 boolean meetsCriteria=true;
                 String selectedModuleName;
                 // NPMFileName carries the client's file name. A missing or empty value skips the
                 // upload and lets the validation below report the error.
                 final String selectedModule = m_req.getParameter( "NPMFileName" );
                 if(null == selectedModule || selectedModule.length() == 0);//nothing to upload; the error message is set below
                 else{

                    // Uploads go into the packages directory under the web application home,
                    // created on demand, and parseMultipartRequest is given its absolute path.
                    final String tempDirPath = m_context.getWebappHome() + "/packages";
                    File tempDir = new File(tempDirPath);
                    if (!tempDir.exists())
                    {
                        tempDir.mkdirs();
                    }
                    try{
                        ((FwRequest)m_req).parseMultipartRequest(tempDir.getAbsolutePath());
                    }
                    catch(Exception e){
                        //parseMultipart could throw a fatal exception if IIS
                        //has problem with uploading large file. we need to catch this
                        //exception , log it and let the flow return to jsp to continue 
                        //displaying the page.
                        D.log("parseMultipartFormData() has thrown an exception, " +
                        "IIS has a problem with larger files!\n"+e);                       
                        // A failed parse sets an error naming the file, and execution continues to
                        // the checks below rather than leaving the action.
                        eMFrameUtils.setMessage("error",
                                                    eMFrameUtils.getLocalizedString("FwResources", "Error", m_context),
                                                    eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ModulesToInstall.CannotCopy", m_context),
                                                      new String[]{selectedModule}), m_context);

                    }                    
                 }
                 // A name that is missing or does not end in ".npm" gets an error. For a non-.npm
                 // name, the file with the same base name in the packages directory is deleted,
                 // since the upload may already have written it there.
                 if ( null == selectedModule || selectedModule.length() == 0 ||
                                                !selectedModule.endsWith(".npm") )
                 {
                   //Check if module is valid, display the message and delete the file. 
                      eMFrameUtils.setMessage("error",
                                            eMFrameUtils.getLocalizedString("FwResources", "Error", m_context),
                                            eMFrameUtils.getLocalizedString("FwResources", "ModulesToInstall.InvalidModulesSelected",
                                            m_context), m_context);
                    if(null != selectedModule && !selectedModule.endsWith(".npm")){                       
                        File selectedFile = new File(selectedModule);
                        File badFile = null;
                        //We got a file here so delete it.
                       if((badFile = new File( m_context.getWebappHome()+ "/packages/" + selectedFile.getName())) != null){                         
                        badFile.delete();
                       }
                    }
                 }
                 else
				 {
                  // The name used is the base name. When the client sent a Windows path such as
                  // "C:\dir\foo.npm", which File.getName does not split on other systems,
                  // everything up to the last backslash is cut off, leaving "foo.npm".
                  selectedModuleName = new File(selectedModule).getName();
                  //strip a Windows path prefix from the uploaded file name
                  if (selectedModuleName.indexOf(":\\")!=-1){
                	  selectedModuleName = selectedModuleName.substring(
                		  selectedModuleName.lastIndexOf("\\") + 1);
                  }
                  // split takes a regular expression, so the dot matches any character. For
                  // "foo.npm" the first token is "foo".
                  final String[] strTokens = selectedModuleName.split(".npm");
                  int i = 1;
                  String dirPath = m_context.getWebappHome() + "/packages";
                  String copiedModuleName;
                  // Finds which stored copy of the upload to inspect. If "foo1.npm" does not
                  // exist, the plain name "foo.npm" is used. Otherwise i counts up to the first
                  // missing "fooN.npm" and the name before it is used, so with foo1.npm and
                  // foo2.npm present and foo3.npm absent, "foo2.npm" is read.
                  for(;;)
                  {
                      File sModule = new File(dirPath + File.separator + strTokens[0] + i + ".npm");
                      if (i == 1 && !sModule.exists()) {
                          copiedModuleName = selectedModuleName;
                          break;
                      }
                      if (!sModule.exists()) {
                          copiedModuleName = strTokens[0] + (--i) + ".npm";
                          break;
                      }
                      i++;
                  }
                  ModuleInfo mInfo = new ModuleInfo();
                  // Reads the stored package's metadata into a fresh ModuleInfo, then checks it
                  // against the framework version, the lower-cased os.name system property and the
                  // platform.
                  ModuleManager.getNPMInfo(m_context.getWebappHome() + "/packages" + File.separator + copiedModuleName, mInfo);
                  VersionInfo copiedModuleVersion = new VersionInfo( mInfo.getModuleVersion());
                  meetsCriteria = FwUtils.doesModuleMeetCriteria( mInfo, new com.novell.emframe.fw.VersionInfo(
                                                     ModuleManager.getiManagerVersion() ),
                                                     System.getProperty( "os.name").toLowerCase(),
                                                     FwUtils.getiManagerPlatform() );
                  boolean isPluginVersionDiscardWarnMsg=false; // set when the older-version warning against the recorded module was already shown, so the installed-module warning is skipped
                  htModules = ModuleManager.getModulesToInstall();
                  // Looks for a listed module with the same ID, ignoring case. The loop stops at
                  // the first match whether or not a warning is set, and the older-version warning
                  // is given only when the upload also meets the criteria.
                  Enumeration enumModuleIDs = htModules.keys();
                  while (enumModuleIDs.hasMoreElements())
                  {
                      String sKey = (String)enumModuleIDs.nextElement();
                      if (mInfo.getModuleID().equalsIgnoreCase(sKey))
                      {
                          ModuleInfo htModuleInfo=(ModuleInfo)htModules.get(sKey);


                                            VersionInfo htModuleVersion = new VersionInfo(htModuleInfo.getModuleVersion());
                                            if((copiedModuleVersion).compareTo(htModuleVersion) < 0){
                          if(meetsCriteria)
                           {
                                    isPluginVersionDiscardWarnMsg=true;
                             eMFrameUtils.setMessage( "warning",
                                                 eMFrameUtils.getLocalizedString( "FwResources",
                                                 "Warning", m_context ),
                                                 eMFrameUtils.getLocalizedString( "FwResources",
                                                 "PluginNotUpdatedVersion", m_context ),
                                                 m_context);
                           }
                                            }
                                            break;
                                     }
                               }
                               // The upload is compared the same way with the installed modules
                               // only when no warning came from the to-install list.
                               if(!isPluginVersionDiscardWarnMsg)
                               { // warn the user if the plugin version is not newer than the installed one.

                                htModules = ModuleManager.getAllInstalledModules();
                                Enumeration enumInstalledModuleIDs = htModules.keys();
                                while (enumInstalledModuleIDs.hasMoreElements())
                                {
                                    String sKey = (String)enumInstalledModuleIDs.nextElement();
                                            if (mInfo.getModuleID().equalsIgnoreCase(sKey))
                                            {
                                                ModuleInfo htModuleInfo=(ModuleInfo)htModules.get(sKey);
                                                  VersionInfo htModuleVersion = new VersionInfo(htModuleInfo.getModuleVersion());
                                                  if((copiedModuleVersion).compareTo(htModuleVersion) < 0 && meetsCriteria){
                                                              eMFrameUtils.setMessage( "warning",
                                                                       eMFrameUtils.getLocalizedString( "FwResources",
                                                                       "Warning", m_context ),
                                                                       eMFrameUtils.getLocalizedString( "FwResources",
                                                                       "PluginNotUpdatedVersionCompareToAlreadyInstalledOne", m_context ),
                                                                       m_context);

                                                }

                                             break;
                                            }

                            }
                             }
                 }

                 // Whatever the outcome, the list page is shown, built from a freshly read
                 // to-install table.
                 setUIPage( "fw/ModulesToInstall.jsp" );

                 ModuleManager.readModulesToInstall();
                 // A criteria failure adds its own warning, then sets ModuleManager's criteria
                 // flag back to true so it starts true for the next check.
                 if(!meetsCriteria){
                     eMFrameUtils.setMessage( "warning",
                                          eMFrameUtils.getLocalizedString( "FwResources",
                                          "Warning", m_context ),
                                          eMFrameUtils.getLocalizedString( "FwResources",
                                          "PluginNotAdded", m_context ),
                                          m_context);
                     ModuleManager.setMeetsCriteria( true );
                 }

                 htModules = ModuleManager.getModulesToInstall();
                 setModules( htModules );

                 // The page receives "Refresh" as its module action attribute.
                 m_req.setAttribute( "moduleaction", "Refresh" );

                 D.log("Copying Selected Module: " + selectedModule);


           }
           else if( sAction.equalsIgnoreCase( "AfterRBSIsInstalled" ) )
           {
           	//after secondary gadget(RBS install is done)
               D.log("RBS is installed or has been closed and control is back to ModulesToInstall.java");
               // Reached once processSecondaryGadgetResults has set this action after the
               // secondary RBS gadget returns. It shows the confirmation page with the final
               // texts.
               setUIPage( "fw/ModulesToConfirm.jsp" );

               m_req.setAttribute( "ConfirmBody",
                                      eMFrameUtils.getLocalizedString( "FwResources",
                             "ModulesToInstall.LastConfirmBody", m_context ) );

               m_req.setAttribute( "RBSConfirmMessageTitle",
                                      eMFrameUtils.getLocalizedString( "FwResources",
                          "ModulesToInstall.LastConfirmMessageTitle",
                                       m_context ) );


               m_req.setAttribute( "RBSConfirmMessage",
                                      eMFrameUtils.getLocalizedString( "FwResources",
                              "ModulesToInstall.LastConfirmMessage", m_context ) );

           }
          //get information about the plug-in
          else if(sAction.equalsIgnoreCase("ShowInfo")){
                   // xmlname must equal the info URL of a module in the to-install list. Any other
                   // value throws before a connection is opened.
                   final String xmlname=m_req.getParameter("xmlname");
                  StringBuffer str=new StringBuffer();
                  ReadXml readxml= new ReadXml();
                  URL hp=null;
                  URLConnection  hpCon=null;
                  // A failure in the check, the connection or the read is printed and leaves str
                  // empty or partial, and the parse below still runs on it.
                  try{
                        // only the info URL of a module that the list offers
                        boolean listed = false;
                        for (Iterator it = ModuleManager.getModulesToInstall().values().iterator(); it.hasNext() && !listed; )
                            listed = xmlname != null && xmlname.equals(((ModuleInfo) it.next()).getInfo_url());
                        if (!listed)
                            throw new IllegalArgumentException("Not the info URL of a module to install: " + xmlname);
                        hp = new URL(xmlname);
                        hpCon = hp.openConnection();
                       InputStream input=null;
		               input=hpCon.getInputStream();
                       // InputStreamReader without a charset decodes with the platform default,
                       // and the text is appended to str one character at a time.
                       final InputStreamReader isr = new InputStreamReader(input);
                       final Reader inReader = new BufferedReader(isr);
                        int c;
                                while ((c = inReader.read()) != -1) {
                                    str.append((char) c);
                            }
                        input.close();
                  }
                  catch (Exception e1) {
                          e1.printStackTrace();
                   }
                   // Parse errors are logged, and the attributes below are still set from whatever
                   // ReadXml holds, so the info page is always shown.
                   try{
                      final String str1 = str.toString();
                      readxml.setcontext(m_context);
                      readxml.read(str1);
                   }
                   catch (Exception e) {
                        D.log("Exception" + e + "was encountered");
                   }
                   m_req.setAttribute("misc", readxml.getMisc());
                   m_req.setAttribute("supportedplatforms",
                                   readxml.getSupportedPlatforms());
                   m_req.setAttribute("recommendedversions",
                                   readxml.getRecommendedVersions());
                   m_req.setAttribute("changelog", readxml.getChangeLog());
                   m_req.setAttribute("specialinstructions",
                                   readxml.getSpecialInstructions());
                   m_req.setAttribute("dependencies", readxml.getDependencies());

                   setUIPage( "fw/ShowPluginInfo.jsp" );
                   D.log("Show Information... ");

           }//end if

       }//end if

    }

    /**
     * Shows the list page and returns the to-install table after passing restCache to
     * ModuleManager.resetCache. The descriptor URL and WhichModuleToDownload settings are read
     * with defaults and written back, so defaults become stored values. A settings failure is
     * logged and the list still loads.
     */
    public Hashtable initialState(boolean restCache)
    {
        setUIPage( "fw/ModulesToInstall.jsp" );
        ModuleManager.resetCache(restCache);
        try
        {
            SystemConfig config = SystemConfig.getSystemConfig( m_context );
            String sDownloadURL = config.getSetting(
                             "ModuleDownloadDescriptorURL",
                             "http://downloads.example/" +
                             "products/consoles/imanager/"
                             + "iman_mod_desc.xml" );
            config.setSetting( "ModuleDownloadDescriptorURL", sDownloadURL );

            String whichShouldDownload = SystemConfigManager.getSingleSetting(null, "WhichModuleToDownload", "All");
            SystemConfigManager.setSetting(null, "WhichModuleToDownload",whichShouldDownload);

            config.writeSettings();
        }
        catch( Exception e )
        {
            D.log( e );
        }

        ModuleManager.readModulesToInstall();
        Hashtable htModules = ModuleManager.getModulesToInstall();
        
        setModules(htModules);
        return htModules;
    }

    /**
     *  We get this call as the result of RBS install from within this gadget
     *  or without it.
    */
    public void processSecondaryGadgetResults( HttpServletRequest req, GadgetInstance secondaryGadgetInstance,
            String status, Object results )
    {
       D.log("processSecondaryGadgetResults is called after returning from RBS " +
                "Install.");
       // Stores AfterRBSIsInstalled under the "moduleaction" request attribute. The status and
       // results arguments are not examined.
       req.setAttribute( "moduleaction", "AfterRBSIsInstalled" );
    }

    /**
     * Wraps the selection in a fixed-size list view and starts the worker through FwAsyncUtils
     * with a progress format: title, icon, updated-count key and interrupted message. The worker
     * is kept in downLoadWorker so the completion request can read its errors.
     */
    private void startModulesDownloadAndInstall( String[] arrModules, Map htModules,
                                                      File fPackagesDir, MContext context )
    {
        List modulesToInstall = Arrays.asList(arrModules);
        downLoadWorker = new DownloadAndInstallWorker( modulesToInstall, htModules,
                                                       fPackagesDir, context );
        AsyncProgressFormat format = new AsyncProgressFormat();
        format.setTitle(eMFrameUtils.getLocalizedString("FwResources", "ModulesToInstall.ModulesToInstall",
                                                      context));
        format.setIconUrl("dir/object16.gif");
        format.setNumberOfObjectsUpdatedKey("RBS.NumberModulesUpdated");
        format.setInterruptedMsg(eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestAbortedInfo", context));
        FwAsyncUtils.startAsyncWorker(downLoadWorker, format, context);
    }

        

    /**
     *  This tasks overrides the MTask shouldRun() and throws an exception if the
     *  user is not authorized without calling execute().
    */
    static public void shouldRun( HttpServletRequest req,
                                 String sServiceName ) throws Exception
    {
        // The base checks run first. An authorization failure then throws with the localized
        // message, so execute is never reached for such a user.
        MTask.shouldRun( req, sServiceName );

        // Check if user is Authorized to Configure iMan Modules

        if( !FwUtils.canConfigureiManager( req ) )
        {
            MContext context = FwUtils.getMContext( req );
            throw( new Exception( eMFrameUtils.getLocalizedString(
                                      "FwResources",
            "Configure.UserNotAuthorizedToConfigureiManager", context ) ) );
        }

    }

   /**
    * Orders ModuleInfo objects by title with a Collator for the context's locale, so the order
    * follows that language's rules rather than raw character codes. Both arguments are cast, so
    * only ModuleInfo objects may be compared.
    */
   public class ModuleInfoCompare implements java.util.Comparator { //sorting on moduletitle 
   	   
   	  java.text.Collator m_collator = null;

        public ModuleInfoCompare(MContext c)
        {
            m_collator =
            java.text.Collator.getInstance( c.getLocale() );
        }

        public int compare(Object obj1, Object obj2)
        {
        	ModuleInfo mInfo1 = (ModuleInfo) (obj1);
			String str1 = mInfo1.getModuleTitle();
			ModuleInfo mInfo2 = (ModuleInfo) (obj2);
			String str2 = mInfo2.getModuleTitle();
            return(m_collator.compare(str1,str2));
        }
    }

    /**
     * Copies the table's values into a list, sorts them by localized title and stores the list as
     * the "ModulesToInstall" request attribute. A null table yields an empty list. It uses
     * m_context and m_req, so it must run after execute has set them.
     */
    private void setModules(Hashtable htModules)
    {
    	ArrayList ar = new ArrayList();
    	if (htModules != null)
    	{
	    	Collection modCollection = htModules.values();
	    	Iterator iter = modCollection.iterator();
	    	while(iter.hasNext())
	    	{
	    		ar.add((ModuleInfo)iter.next());
	    	}
    	}
    	
    	java.util.Collections.sort(ar, new ModuleInfoCompare(m_context));  //sort here.
    	
    	m_req.setAttribute("ModulesToInstall", ar);
    }


}
