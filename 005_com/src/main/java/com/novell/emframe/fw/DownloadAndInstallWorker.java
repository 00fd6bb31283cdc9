/*
 * Downloads and installs modules asynchronously, one module key per process call, using the key
 * list given to the superclass. Each key is looked up in the map of all modules. A module that is
 * not local is first fetched through ModuleGet, then its package file is installed with
 * PortalModuleInstallManager. If the module ID appears in the upgrade table, the old version is
 * uninstalled first, and the LDAP schema details are pushed just before each install. Progress and
 * errors go to the AsyncContext as HTML-formatted status messages.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.AsyncContext;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.BasicCollectionAsyncWorker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.fw.config.ModuleManager;
import com.novell.emframe.fw.config.SystemConfigManager;
import com.novell.emframe.fw.util.ModuleGet;
import com.novell.nps.WebappUtil;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletContext;

public class DownloadAndInstallWorker
        extends BasicCollectionAsyncWorker
{

    /**
     * Maps a module key to its ModuleInfo. Keys missing from this map are skipped entirely by
     * process.
     */
    private Map htModules;
    /**
     * A one-slot Vector reused for every download. The placeholder in slot 0 is overwritten with
     * the current ModuleInfo before each getModules call.
     */
    Vector vModules = new Vector(1);
    ModuleGet moduleGetFromWeb;
    private File fPackages;
    private Hashtable htUpgrades;
    private String webAppPath;
    private AsyncContext context;
    private MContext mcontext;

    public DownloadAndInstallWorker(List modulesToDownloadAndInstall, Map allModules, File fPackagesDir, MContext context) {
        super(modulesToDownloadAndInstall);
        htModules = allModules;
        vModules.add("ToBeReplaced");
        // The downloader targets the constructor's packages directory and is keyed by the iManager
        // version and the lower-cased OS name.
        moduleGetFromWeb = new ModuleGet(ModuleManager.getiManagerVersion(), System.getProperty("os.name").toLowerCase(), fPackagesDir.getAbsolutePath());
        String sDescriptorUrl = SystemConfigManager.getSingleSetting(null, "ModuleDownloadDescriptorURL");
        if(null != sDescriptorUrl && sDescriptorUrl.length() > 0) {
            // Applied only when the setting is non-empty. It is set through a static method on
            // ModuleGet rather than on this instance.
            ModuleGet.setDescriptorUrl(sDescriptorUrl);
        }
        webAppPath = WebappUtil.getRealPath("/");
        // Installs read package files from this directory, taken from ModuleManager, not from the
        // fPackagesDir argument used for downloads.
        fPackages = ModuleManager.getPackagesDir();
        mcontext = context;
    }

    protected void process(Object module, AsyncContext context) {
        // Stored so that getContext returns the context of the most recent process call.
        this.context = context;
    	ModuleInfo moduleInfo = null;
        if(htModules.containsKey(module)) {
        	Object moduleInfoObect = htModules.get(module); 
        	moduleInfo = (ModuleInfo) moduleInfoObect;
        	// Local modules skip the download and go straight to installation.
        	if(!moduleInfo.isLocal()) {
        		vModules.set(0, moduleInfo);
        		
        		context.addStatusMsg("<B>" 
        				+ eMFrameUtils.getLocalizedString("FwResources", "ModulesToInstall.Downloading", context.getLocale()) 
        				+ "</B>&nbsp;" + moduleInfo.getFilename() 
        				+ " - " + moduleInfo.getDescription(context.getLocale().toString()) + " - " 
        				+ moduleInfo.getModuleVersion());
        		
        		// After a failed download, an error is shown only if the ModuleInfo carries an
        		// exception. Either way the module is not installed.
        		if(!moduleGetFromWeb.getModules(vModules)) {
                    Throwable exception = moduleInfo.getException();
                    if(exception != null) {
                        context.addErrorMsg(moduleInfo.getFilename() + " - " + exception.getLocalizedMessage());
                        D.log(exception);
                        return;
                    }
                    return;
                }
        	}
        }
        if(moduleInfo == null) {
            return;
        }
        String sFileName = moduleInfo.getFilename();    //file name;
        String sInfoString = sFileName;  //info string
        String[] strErr = null;
        // The "selectall" entry, in any case, is never installed.
        if(!sFileName.equalsIgnoreCase("selectall")){
		 	if(moduleInfo != null) {
	    		 if(moduleInfo.getFilename() != null) {
	    			 sInfoString = moduleInfo.getFilename();
	    		 }
	    		 // Builds text such as "a.npm - Desc - 1.0". The localized description is used
	    		 // when it is non-empty, and the module description otherwise.
	    		 if(moduleInfo.getDescription(context.getLocale().toString()).length() > 0) {
		    		 sInfoString += " - " + moduleInfo.getDescription(context.getLocale().toString());
	    		 }
	    		 else {
		    		 sInfoString += " - " + moduleInfo.getModuleDescription();
	    		 }
		    	 sInfoString += " - "+ moduleInfo.getModuleVersion();
        	}
            context.addStatusMsg("<B>"+ 
                    eMFrameUtils.getLocalizedString("FwResources","ModulesToInstall.Installing",context.getLocale())
                                             +"</B>&nbsp;" + sInfoString);
        		 
                File fnpmFileName = new File(fPackages, sFileName);
                PortalModuleInstallManager portalModuleInstallManager = new PortalModuleInstallManager(
                                                                fnpmFileName,
                                                                new File(
                                                                    WebappUtil.getRealPath(
                                                                        "/")));
                // This is called before both install and getCurrentModule are used below.
                portalModuleInstallManager.getData(null);
                ServletContext servletContext = null;
                // A failure to get the static servlet context is ignored. With a null context,
                // nothing is installed and no result message is added.
                try {
                    servletContext = WebappUtil.getStaticServletContext();
                }
                catch(Throwable ignore) {
                }
                if(null != servletContext) {
                    // The standard servlet temp-directory attribute; its string form is handed to
                    // install.
                    Object oTempDir = servletContext.getAttribute("javax.servlet.context.tempdir");
                    htUpgrades = ModuleManager.getModulesToUpgrade();
                    // The upgrade table is checked with the module ID, even though isUpgradable
                    // names its parameter sFileName.
                    if(isUpgradable(htUpgrades, moduleInfo.getModuleID())) {
                        String updateInfoString = sFileName;
                        if(moduleInfo != null) {
                             if(moduleInfo.getDescription(context.getLocale().toString()).length() > 0) {
                                 updateInfoString += " - " + moduleInfo.getDescription(context.getLocale().toString());
                             }
                             else {
                                 updateInfoString += " - " + moduleInfo.getModuleDescription();
                             }
                        }
                        D.log("Uninstalling the previous version of NPM:  " + updateInfoString);
                        context.addStatusMsg("<B>"
                                + eMFrameUtils.getLocalizedString("FwResources","ModulesToInstall.Uninstalling",context.getLocale())
                                 + "</B>&nbsp;" + updateInfoString);
                        // The path of the newly fetched package is passed to the uninstall. Its
                        // errors are reported, but installation still goes ahead.
                        uninstall(fnpmFileName.getAbsolutePath(), context);
                        context.addStatusMsg("<B>"
                              + eMFrameUtils.getLocalizedString("FwResources","ModulesToInstall.Installing",context.getLocale())
                              + "</B>&nbsp;" + sInfoString);

                    }
                        updateSchemaExtensionInfo();
                        strErr = portalModuleInstallManager
                                                          .install(webAppPath,
                                                               oTempDir.toString());
        	// A null or empty result means success. A non-empty result whose first entry matches
        	// the current module's title (ignoring case) is also reported as success, and anything
        	// else is reported as a failure for this module.
        	if ((strErr != null) && (strErr.length > 0)){
        	    if (strErr.length > 0 && strErr[0].equalsIgnoreCase(portalModuleInstallManager.getCurrentModule().getModuleTitle())) {
                        context.addStatusMsg("<B>"
                                + eMFrameUtils.getLocalizedString("FwResources","ModulesToInstall.ConfirmMessageTitlePlural",context.getLocale())
                                + "</B>&nbsp;");
        	    } else {
        	    context.addStatusMsg("<B>"
        	    		+ eMFrameUtils.getLocalizedString("FwResources","ModulesToInstall.FailureInstalledModules",context.getLocale())
        	            + "</B>&nbsp;" + sInfoString);       	
        	    }
        	} else {
            context.addStatusMsg("<B>"
                                    + eMFrameUtils.getLocalizedString("FwResources","ModulesToInstall.ConfirmMessageTitlePlural",context.getLocale())
                                    + "</B>&nbsp;");
        	}
                }
        } 
    }

    /**
     * Every Throwable is caught and reported to the context, so a failed uninstall never stops the
     * install that follows.
     */
    private void uninstall(String npmFileName, AsyncContext context) {
      try { 
    	  if(null != npmFileName) {
    		  ModuleManager.externalUninstall(new File(WebappUtil.getRealPath("/")),npmFileName);
          }
      }
      catch (Throwable t) {
          D.log(t);
          context.addErrorMsg(t.getLocalizedMessage());
      }
     
    }
    
    private void updateSchemaExtensionInfo() {
        AuthenticationBroker ab = mcontext.getAuthenticationBroker();
        String accessdomain = ab.getAuthLdapAccessDomain();
        String port = null;
        try
        {
            // split the host and port out of the LDAP access domain URL
            if(ab.getAuthUseLdapSSL()){
                if(accessdomain.toLowerCase().indexOf("ldaps://")!=-1){
                	int portindex = accessdomain.substring("ldaps://".length()).indexOf(':');
                	if(portindex!=-1){
                		port = accessdomain.substring("ldaps://".length()+portindex+1);
                		accessdomain = accessdomain.substring("ldaps://".length(), "ldaps://".length()+portindex);
                	}
                	else {
                		port = ab.getAuthLdapDefaultSSLPort();
                		accessdomain = accessdomain.substring("ldaps://".length());
                	}
                }
                else{
                    port = ab.getAuthLdapDefaultSSLPort();
                }
            }
            else{
                if(accessdomain.toLowerCase().indexOf("ldap://")!=-1){
                	int portindex = accessdomain.substring("ldap://".length()).indexOf(':');
                	if(portindex!=-1){
                		port = accessdomain.substring("ldap://".length()+portindex+1);
                		accessdomain = accessdomain.substring("ldap://".length(), "ldap://".length()+portindex);
                	}
                	else{
                		port = ab.getAuthLdapDefaultClearPort();
                		accessdomain = accessdomain.substring("ldap://".length());
                	}
                }
                else{
                    port = ab.getAuthLdapDefaultClearPort();
                }
            }
            PortalModuleInstallManager.setSchemaDetails(accessdomain, ab.getAuthLdapName(), ab.getAuthPIdentity(), ab.getAuthUseLdapSSL(), port);
        }
        catch(AuthBrokerException e1)
        {
            // Failures are only printed to standard error, not to the status context, and the
            // install continues.
            e1.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private boolean isUpgradable(Hashtable htUpgrades, String sFileName) {
        if(htUpgrades.containsKey(sFileName)){
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Returns null until process has run at least once.
     */
    public AsyncContext getContext() {
        return context;
    }

}
