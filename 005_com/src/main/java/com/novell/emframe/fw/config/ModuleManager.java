/*
 * Finds portal modules and works out which packages can be installed or upgraded. Installed
 * modules come from MANIFEST files under WEB-INF/modules. Available packages are .npm archives in
 * the packages folder plus entries from a download descriptor. All results live in static
 * hashtables that are filled lazily. readModulesToInstall re-runs readModulePackages and then
 * filters its result against the installed-module table. The externalInstall methods run installs
 * outside a running web app: they clear isInsideiManager so later manifest scans read the given
 * context path, then hand each archive to PortalModuleInstallManager.
 */
package com.novell.emframe.fw.config;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.VersionInfo;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;
import com.novell.emframe.fw.util.ModuleGet;
import com.novell.nps.WebappUtil;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.nps.utils.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

/**
* Manage installed modules
*/
@SuppressWarnings("unchecked")
public class ModuleManager
{
	/**
	 * Installed modules keyed by module ID, rebuilt by readModules; while it is null,
	 * getAllInstalledModules and getModule trigger a read first.
	 */
	private static Hashtable m_htInstalledModules = null;
	/**
	 * Best package per module ID, merged from the local packages folder and the download list
	 * through addModuleInfo, so each ID holds only the highest version seen.
	 */
	private static Hashtable m_htModulePackages = null;
	/**
	 * Shallow clone of m_htModulePackages that readModulesToInstall narrows to packages worth
	 * installing; stays null until that method runs.
	 */
	private static Hashtable m_htModulePackagesToInstall = null;	
	/**
	 * Module ID to absolute .npm path in the packages folder, filled alongside m_htModulePackages;
	 * getNpmFileName reads it without filling it.
	 */
	private static Hashtable m_htModuleIDtoNPM = null;
	/**
	 * Package key to installed module ID for packages whose version is higher than the installed
	 * one; recreated empty by readModules and filled by readModulesToInstall.
	 */
	private static Hashtable m_htModuleToUpgrade = null;
	/**
	 * While true, getModulesToInstall returns the current table without starting a new read.
	 */
	private static boolean m_bUpdatingModulesToInstall = false;
	/**
	 * One-shot request set through resetCache: the next readModulePackages that downloads clears
	 * the ModuleGet cache and sets this back to false.
	 */
	private static boolean m_bResetCache = false;

	public static final String FOLDER_ADDITIONAL_FILES = "currentwebapp/"; //<folder name>/
	public static final String FOLDER_MODULE_FILES = "currentmodule/"; //<folder name>/ 
	public static final String FOLDER_PRECOMPILED_JSP = "jsp/"; //<folder name>/
	public static final String FILE_MODULE_PROPERTIES = "module";
	public static final String FILE_EXT_PROPERTIES = ".properties"; 
	public static final String FILE_EXT_GADGET = ".npg"; 
	public static final String FILE_EXT_PORTAL_MODULE = ".npm"; 
	
	

	private static final String  DT= "PortalModule";
	
	/**
	 * Starts true and is set to false by readModulePackages as soon as any local package fails the
	 * criteria check; only setMeetsCriteria sets it back.
	 */
	private static boolean meetsCriteria=true;
	
	public static boolean doesMeetsCriteria()
	{
		return meetsCriteria;
	}
	
	public static void setMeetsCriteria(boolean criteria)
	{
		meetsCriteria=criteria;
	}
	
	/**
	 * Together with isInsideiManager, chooses where addManifestFiles looks: the web app root by
	 * default, or this path once externalInstall has run.
	 */
	private static String webAppContextPathIfNotInsideiManager = "";
	private static boolean isInsideiManager = true;
	
	/**
	 * Builds a fresh table from every manifest found and also empties the upgrade table. When two
	 * manifests share a module ID, the first one listed wins, and that order follows
	 * File.listFiles. A manifest that cannot be read is logged and skipped.
	 */
	public static void readModules()
	{
		m_htInstalledModules = new Hashtable();
		m_htModuleToUpgrade = new Hashtable();
		
		ArrayList mfFiles = getManifestFiles();
		
		for (int i = 0; i < mfFiles.size(); i++) {
			ModuleInfo mInfo = new ModuleInfo();
			String sManifest = mfFiles.get(i).toString();
			File fManifest = new File(sManifest);
			try {
				// The stream is closed by getNPMInfoFromManifest when parsing finishes normally.
				InputStream isMF = new BufferedInputStream(new FileInputStream(fManifest));
				getNPMInfoFromManifest(isMF, mInfo);
				if (m_htInstalledModules.get(mInfo.getModuleID()) == null)
	            {
		                  // A blank title is shown as the ID plus " ***", for example "abc ***".
		                  if (mInfo.getModuleTitle() == null || mInfo.getModuleTitle().length() == 0)
		                  	mInfo.setModuleTitle( mInfo.getModuleID() + " ***");
		                  m_htInstalledModules.put(mInfo.getModuleID(), mInfo);
	            }
	
			} catch (Throwable t) {
				D.log("Cannot find manifest file: " + sManifest);
				D.log(t);
			}
		}
	}
	
	public static Hashtable getAllInstalledModules()
	{
		if (m_htInstalledModules == null)
			readModules();
		return  m_htInstalledModules;
	}
		
	public static ModuleInfo getModule(String sModuleID)
	{
		if (m_htInstalledModules == null)
			readModules();
		return (ModuleInfo)m_htInstalledModules.get(sModuleID);
	}
		
	/**
	 * Rebuilds both package tables. Local .npm files are added first, then a descriptor for them
	 * is written when a request is active, then entries from the download site are merged. Because
	 * addModuleInfo keeps only strictly newer versions, a download replaces a local package only
	 * when its version is higher.
	 */
	public static void readModulePackages()
	{
		// The running version, OS name and platform are what FwUtils.doesModuleMeetCriteria checks
		// each package against.
		VersionInfo iManVersion = new VersionInfo(getiManagerVersion());
		String os = System.getProperty("os.name").toLowerCase();
		
		String platform = FwUtils.getiManagerPlatform();
				
		m_htModulePackages = new Hashtable();
		m_htModuleIDtoNPM = new Hashtable();
		
		File fPackagesDir = getPackagesDir();
		if (fPackagesDir != null) {
			String[] sPackages = fPackagesDir.list();
			if (sPackages != null) {
				for (int i = 0; i < sPackages.length; i++) {
					String sPackage = sPackages[i];

					// lastIndexOf returns -1 when there is no dot, so iExt is then 0 and the name
					// is skipped; for "abc.NPM" iExt is 4 and "NPM" passes the case-insensitive
					// test.
					int iExt = sPackage.lastIndexOf('.') + 1;
					if (iExt != 0 && sPackage.substring(iExt).equalsIgnoreCase("npm")) {
						ModuleInfo mInfo = new ModuleInfo();
						// Get the module info from the package's manifest
						getNPMInfo(fPackagesDir.getAbsolutePath() + File.separator + sPackage, mInfo);
						// getNPMInfo sets the ID to "" first, so an unreadable or empty archive
						// fails here and only the warning below is logged.
						if (mInfo.m_sModuleID.length() > 0 && mInfo.m_sModuleVersion.length() > 0) {
							// Packages whose ID is "custom", in any case, are never listed.
							if (mInfo.m_sModuleID.equalsIgnoreCase("custom") == false)
							{
							    if (FwUtils.doesModuleMeetCriteria(mInfo,iManVersion,os,platform))
							    {							
																	
									mInfo.setFilename(sPackage);
									mInfo.setIsLocal(true);
									mInfo.setUrl("file://" + fPackagesDir.getAbsolutePath() + File.separator + sPackage, 0);
									
									// See if we want to add, replace or discard this one!
									addModuleInfo(mInfo);
									
									m_htModuleIDtoNPM.put(mInfo.m_sModuleID, fPackagesDir.getAbsolutePath() + File.separator + sPackage);
								}
							    else
    							{
								    // A package that fails the criteria clears the global flag and
								    // is moved out to packages/deleted, so later scans do not see
								    // it again.
								    meetsCriteria=false;
	    							
    								moveModuleToDeleted(sPackage);
    							}
							}
							else {
								D.log("\n<<<-------------------------------------------------------------------------");
								D.log("WARNING: \nThe custom plugins cannot be installed thru Available Modules To Install task!");
								D.log("WARNING: \nUse Plugin Studio to install this NPM:  " + sPackage);
								D.log(">>>------------------------------------------------------------------------- \n");

							}
						}
						else {
							D.log("\n<<<-------------------------------------------------------------------------");
							D.log("WARNING: \nMissing required fields like Module-ID/Implementation-Version in the NPM's manifest file!");
							D.log("WARNING: \nCheck the manifest file for this NPM:  " + sPackage);
							D.log(">>>------------------------------------------------------------------------- \n");
						}
					}
				}
			}
		}
		
		//
		// We do not want the URL to be localhost!  Must build the URL dynamically
		//
		HttpServletRequest req = AuthenticatorServlet.currentRequest();
		// Only runs inside a servlet request, because the descriptor's URLs are built from the
		// request's scheme, host, port and context.
		if (req != null) {
			//
			//	Keep only the first path segment of the request URI (the context path)
			//
			String requri = req.getRequestURI();
			
			// Searching from index 1 skips the leading slash. For "/app/servlet/x" the index is 4,
			// so requri becomes "/app" and the URL ends in ":port/app/packages/".
			int index = requri.indexOf('/', 1);
			if (index != -1)
				requri = requri.substring(0, index);
				
			String uri = req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + requri + "/packages/";
			
			ModuleGet.buildModuleDownloadDescriptorFile(m_htModulePackages.entrySet(), fPackagesDir, uri);
		}
		
		
		//
		// Also check the download site
		//
		String shouldDownload = "true";
		// A missing setting defaults to "true". Download runs only for the exact, case-sensitive
		// string "true", while "All" below is matched ignoring case.
		shouldDownload = SystemConfigManager.getSingleSetting(null,"ShouldModuleDownload",shouldDownload);
		//by default, we will do a partial module update.
		String whichShouldDownload = "Partial";
		
		whichShouldDownload = SystemConfigManager.getSingleSetting(null,"WhichModuleToDownload",whichShouldDownload);	
		boolean bDownloadAll = false;
		if ((null != whichShouldDownload) && whichShouldDownload.equalsIgnoreCase("All"))
		{
			bDownloadAll = true;
		}
		
		if (null != shouldDownload && shouldDownload.equals("true"))
		{
			ModuleGet moduleGetFromWeb = new ModuleGet(getiManagerVersion(),System.getProperty("os.name").toLowerCase(), fPackagesDir.getAbsolutePath());
			
			String sDescriptorUrl = SystemConfigManager.getSingleSetting(null,"ModuleDownloadDescriptorURL");
			
			if (null != sDescriptorUrl && sDescriptorUrl.length() > 0)
			{
				ModuleGet.setDescriptorUrl(sDescriptorUrl);
			}
				
			// The cache is cleared at most once for each resetCache(true) call.
			if (m_bResetCache)
			{
				m_bResetCache = false;
				ModuleGet.clearCache();
			}
			
			// Downloaded entries go through the same addModuleInfo merge as local ones, so a
			// higher downloaded version takes the place of a local package.
			Vector vc = moduleGetFromWeb.getUpdateListFromDownloadXML(bDownloadAll);
			
			for (int i = 0; i < vc.size(); i++)
			{
				ModuleInfo mInfo = (ModuleInfo)vc.elementAt(i);
				addModuleInfo(mInfo);
				
				// Downloaded entries are mapped to a path in the local packages folder named after
				// their filename, but only when addModuleInfo kept the download entry.
				if (m_htModulePackages.get(mInfo.getModuleID()) == mInfo)
					m_htModuleIDtoNPM.put(mInfo.m_sModuleID, fPackagesDir.getAbsolutePath() + File.separator + mInfo.getFilename());
			}
		}
	}

	public static Hashtable getModulePackages()
	{
		if (m_htModulePackages == null)
			readModulePackages();	
			
		return m_htModulePackages;	
	}
	
	/**
	 * Always re-reads packages, including any download, before filtering. For each package it
	 * scans installed modules for a case-insensitive ID match. With installed 2.7.0, a 2.7.1
	 * package is kept and recorded as an upgrade, a 2.6.0 package is moved to deleted and dropped,
	 * and an equal version is dropped.
	 */
	public static void readModulesToInstall()
	{
		String whichShouldDownload = "Partial";
		whichShouldDownload = SystemConfigManager.getSingleSetting(null,"WhichModuleToDownload",whichShouldDownload);	
		boolean bDownloadAll = false;
		if ((null != whichShouldDownload) && whichShouldDownload.equalsIgnoreCase("All"))
		{
			bDownloadAll = true;
		}
		
		readModulePackages();
		
		// Keep only packages newer than the installed module (newer ones are also recorded
		// as upgrades). Older packages are moved to the deleted directory. Packages for
		// modules that are not installed are kept only when all modules may be downloaded.
		
		m_htModulePackagesToInstall = (Hashtable)getModulePackages().clone();
		Enumeration ePackages = m_htModulePackagesToInstall.keys();
		while (ePackages.hasMoreElements())
		{
			boolean found = false;
			String sKey = (String)ePackages.nextElement();
			ModuleInfo mInfo = (ModuleInfo)m_htModulePackagesToInstall.get(sKey);
			D.log("--------------------------");
			D.log("Module ID:      " + mInfo.m_sModuleID);
			D.log("New version: " + mInfo.m_sModuleVersion);
			D.log("Info Url:      " + mInfo.getInfo_url());
			// Uses the cached installed table and reads it only when it is still null.
			Hashtable htInstalledModules = getAllInstalledModules();
			Enumeration eLocalModules = htInstalledModules.keys();
			String sID = mInfo.getModuleID();
			while (eLocalModules.hasMoreElements())
			{
				String sLocalID = (String)eLocalModules.nextElement();
				ModuleInfo tempModuleConfig = (ModuleInfo)htInstalledModules.get(sLocalID);
				sID = tempModuleConfig.getModuleID();
				String sVersion = tempModuleConfig.getModuleVersion();
				if (mInfo.m_sModuleID.equalsIgnoreCase(sID))
				{
					found = true;
					// We have a match.  Now, see if we have newer version
					D.log("Old version: " + sVersion);
					VersionInfo objectVersion = new VersionInfo(sVersion);
					VersionInfo packageVersion = new VersionInfo(mInfo.m_sModuleVersion);
					if (packageVersion.compareTo(objectVersion) > 0 )
					{
						m_htModuleToUpgrade.put(sKey, sID);
						D.log("Needs upgraded");
					}
					else if(packageVersion.compareTo(objectVersion) < 0)
					{
						moveModuleToDeleted(sKey);
						m_htModulePackagesToInstall.remove(sKey);
						D.log("Moving to deleted directory");
					}
					else
					{
						m_htModulePackagesToInstall.remove(sKey);
						D.log("NO upgrade needed");
					}
					break;
				}
			}
			
			// A package for a module that is not installed is kept only when WhichModuleToDownload
			// is "All".
			if (!found)
			{
				D.log("Did not find.");
				if (bDownloadAll)
				{
					D.log("New module available");
				}
				else
				{
					m_htModulePackagesToInstall.remove(sKey);
					D.log("NO upgrade needed");
				}
			}
		}
		
	}

	public static Hashtable getModulesToInstall()
	{
		if (!m_bUpdatingModulesToInstall && m_htModulePackagesToInstall == null)
		{
			readModulesToInstall();
		}
		
		return m_htModulePackagesToInstall;
	}
	
	/**
	 * Returns null until readModules has run at least once.
	 */
	public static Hashtable getModulesToUpgrade()
	{
		return m_htModuleToUpgrade;
	}

	public static File getPackagesDir()
	{
		// Always resolved under the running web app root, even after externalInstall, which builds
		// its own packages path.
		File fPackagesDir = new File(WebappUtil.getRealPath("/") + "packages" + "/" );
		return fPackagesDir;
	}

	public static ArrayList getManifestFiles()
	{
		ArrayList archives = new ArrayList();
		addManifestFiles(archives);
		return archives;
	}
	
	/**
	 * Checks each direct subdirectory of WEB-INF/modules and collects manifests found anywhere
	 * under its META-INF folder; plain files directly in modules are ignored.
	 */
	protected static void addManifestFiles(ArrayList mfFiles)
	{
		File modulesParentDirectory;
		if(isInsideiManager == false){
			modulesParentDirectory = new File(webAppContextPathIfNotInsideiManager + File.separator + "WEB-INF/modules/");
		}
		else{
			modulesParentDirectory = new File(WebappUtil.getRealPath("/") + "WEB-INF/modules/");
		}
		
		if(modulesParentDirectory != null && modulesParentDirectory.isDirectory()){
			File[] moduleDirectories = modulesParentDirectory.listFiles();
			
			if(moduleDirectories != null){
				for(int i = 0; i < moduleDirectories.length; ++i) {
					File moduleDirectory = moduleDirectories[i];
					if(moduleDirectory.isDirectory()) {
						File pluginDirectory = new File(moduleDirectory, "META-INF");
						addPluginDirRecursive(pluginDirectory, mfFiles);
					}
				}
			}
		}
	}
	
	/* Recurse through the plugin directory to allow MANIFEST files to live in plugin directories deeper than META-INF */
	static void addPluginDirRecursive(File dir, ArrayList mfFiles)
	{
		if(dir.exists()){
			File[] children = dir.listFiles();
			if(children != null){
				for(int j = 0; j < children.length; ++j) {
					File f = children[j];
					// Any file whose name ends in "mf" in any case matches, such as "MANIFEST.MF"
					// or "extra.mf".
					if(f.isFile() && f.getName().toLowerCase().endsWith("mf")) {
						mfFiles.add(f);
					} else if(f.isDirectory()) {
						addPluginDirRecursive(f, mfFiles);
					}
				}
			}
		}
	}

	/**
	 * Reads an archive's META-INF/MANIFEST.MF into mInfo and then tries the all-lowercase path.
	 * When neither entry exists, the archive path serves as both title and ID, with version
	 * "Unknown". A file that cannot be read or has zero length leaves the ID as "". Errors are
	 * logged and the archive is closed.
	 */
	public static void getNPMInfo(String sZipFile, ModuleInfo mInfo)
	{
		File fModule = new File(sZipFile);
		mInfo.m_sModuleID = "";
		ZipFile zipFile = null;
		InputStream inputStream = null;

		if (fModule.canRead() && fModule.length() > 0)
		{
			try
			{
				zipFile = new ZipFile(fModule);
				
				String tmp = "META-INF/MANIFEST.MF";
				ZipEntry ze = zipFile.getEntry(tmp);
								
				if (null == ze) {
					D.log("The NPM file " + zipFile.getName() +
			              " does not have an acceptable path or name for manifest file, " +
						  "(has to be: WEB-INF/modules/<plugin>/META-INF/MANIFEST.MF)");
					
					// Fall back to the lower-case manifest name
			        ze = zipFile.getEntry(tmp.toLowerCase());
			        
			        if(null == ze)
			        {
		        		mInfo.m_sTitle = zipFile.getName();
		        		mInfo.m_sModuleID = zipFile.getName();
		        		mInfo.m_sModuleVersion = "Unknown"; 
		        		zipFile.close();
			        	return;
				    }
			    }
				
			    D.log("----------------------------------------------------------------------------------------------");
			    D.log("Reading the manifest file for: "+zipFile.getName());
				inputStream = zipFile.getInputStream( ze );
				getNPMInfoFromManifest(inputStream, mInfo);
				if (null != zipFile) {
				    D.log("Done reading manifest file, closing zip file: "+zipFile.getName());
				    zipFile.close();
				}
			} 
			catch( Throwable t )
			{
				try {
				D.log("Error in NPM file: " + sZipFile);
				D.log(t);
				if (null != zipFile)
					zipFile.close();
				}
				catch(IOException ex)
				{
					D.log("Error in NPM file: " + sZipFile);
					D.log(ex);	
				}
			}
		}
	}
	
	/**
	 * Parses "Key: value" lines of the manifest's main section and stops at the first empty line
	 * or at end of input. Keys are matched ignoring case. sKey remembers the last header, so lines
	 * without a colon continue it.
	 */
	private static void getNPMInfoFromManifest(InputStream inputStream, ModuleInfo mInfo) throws IOException
	{
		mInfo.m_sModuleID = "";
		BufferedReader reader = null;
		String sVendor = null;
		String sDepends = null;
		String sKey = "";
		String sValue = "";
		
		reader= new BufferedReader( new InputStreamReader( inputStream ) );
		
		String sLine = reader.readLine();
		while( null != sLine && sLine != null && sLine.length() != 0 )
		{
			int iIndex = sLine.indexOf( ':' );
			
			// A colon at index 0 or no colon at all means the line continues the previous header;
			// a wrapped line that contains a colon later on is read as a new header.
			if(iIndex > 0 )
			{
				sKey = sLine.substring(0, iIndex);
				// Only the first colon splits the line, so "Module-ID: a:b" yields "a:b".
				sValue = sLine.substring(iIndex +1).trim();
 
				if( sKey.equalsIgnoreCase( "Implementation-Version" ) )
				{
					mInfo.m_sModuleVersion = sValue;
				}
				else if( sKey.equalsIgnoreCase( "Module-ID" ) )
				{
					mInfo.m_sModuleID = sValue;
				}
				else if( sKey.equalsIgnoreCase( "Implementation-Title" ) )
				{
					mInfo.m_sTitle = sValue;	
				}
				else if( sKey.equalsIgnoreCase( "Implementation-Vendor" ) )
				{
					sVendor = sValue;
				}
				else if( sKey.equalsIgnoreCase( "Implementation-Description" ) )
				{
					mInfo.m_sDescription = sValue;
				}
				else if( sKey.equalsIgnoreCase( "Supported-OS" ) )
				{
					mInfo.setSupportedOSTypes(sValue);
				}
				else if( sKey.equalsIgnoreCase( "Min-iManager-Version" ) )
				{
					mInfo.setMinRequiredVersion(sValue);	
				}
				else if( sKey.equalsIgnoreCase( "Max-iManager-Version" ) )
				{
					mInfo.setMaxRequiredVersion(sValue);
				}
				else if( sKey.equalsIgnoreCase( "Depends-on" ) )
				{
					sDepends = sValue;
				}
			} 
			else if( sKey.equalsIgnoreCase( "Depends-on" ) && sLine.startsWith( " " ) )
			{
				//continuation line of a wrapped dependency list; the list is split after the section
				sDepends = sDepends + sLine.substring(1);
			}
			else if( sKey.equalsIgnoreCase( "Implementation-Description" ) )
			{
				//continuation line of a multi-line description. First trim the leading white-space
				//that is used in the name: new line helpstring format in the manifest file
				if( sLine.startsWith( " " ) )
				{
					sLine = sLine.substring(1);
				}
				sLine = sLine.replaceAll("\t", " ");
				sLine = sLine.replaceAll("\r", " ");
				mInfo.m_sDescription = sValue + sLine;
			}
			sLine = reader.readLine();
		}
		if( null != sDepends )
		{
			// The items are passed to setDependsOn exactly as split, so a space after a comma
			// stays part of the next ID.
			String sValuetemp[] = sDepends.split(",");
			for (int i=0 ; i <sValuetemp.length ; i++) {
				mInfo.setDependsOn( sValuetemp[i] );
			}
		}
		
		//
		// Without a Module-ID, the module ID becomes "vendor: implementation title"
		//
		if (mInfo.m_sModuleID.length() == 0 && (null != sVendor) && (null != mInfo.m_sTitle))
		{
			mInfo.m_sModuleID = sVendor + ": " + mInfo.m_sTitle;
		}
		
		// Assumes mInfo starts with a non-null version, since length() is called on it.
		if( mInfo.m_sModuleVersion.length() == 0)
		{
			mInfo.m_sModuleVersion = "Unknown";
		}
		
		// Closes the caller's stream too, so callers must not read from it afterwards.
		reader.close();
		inputStream.close();
	}
	
	public static void moveModuleToDeleted(String sPackageName)
	{
		moveModulesTo(sPackageName, "deleted");
	}
	
	/**
	 * Moves a file from the packages folder into a subfolder of it, creating the subfolder when
	 * needed and first deleting any file of the same name there. A null or empty name, or a file
	 * that does not exist, does nothing.
	 */
	public static void moveModulesTo(String sPackageName, String sDir)
	{
		if (sPackageName == null || sPackageName.length() == 0 )
			return;

		File fSrc = new File(getPackagesDir(), sPackageName);
		
		if (fSrc != null && fSrc.exists())
		{
			try {
				ZipFile zSrc = new ZipFile(fSrc);
				if (zSrc != null)
					zSrc.close();
			} catch (Exception ze) {}
			
			File fDeleted =new File(getPackagesDir(), sDir);
			try
			{
				if(fDeleted.exists() == false)
					fDeleted.mkdir();
				
				File fDest = new File(getPackagesDir(), sDir + "/" + sPackageName);
				if (fDest.exists())
					fDest.delete();

				try {
					fSrc.renameTo( fDest );
				} catch (Exception ee) {
					System.out.println("-------------------");
					System.out.println("Cannot rename file!");
					System.out.println("-------------------");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
					
	}

	public static String getModulePackageName(String sModuleID)
	{
		getModulePackages();
		
		return (String)m_htModulePackages.get(sModuleID);
	}

	/**
	 * Silent install with no server credentials, so no certificate is fetched.
	 */
	public static void externalInstall(File sWebAppContextPath, File npmFile, File fJspPath)
	{
		externalInstall(sWebAppContextPath, npmFile, fJspPath, true, "", "", "");
	}
	
	public static void externalInstall(File sWebAppContextPath, File npmFile, File fJspPath, boolean silentInstall)
	{
		externalInstall(sWebAppContextPath, npmFile, fJspPath, silentInstall,  "", "", "");

	}

	public static void externalInstall(File sWebAppContextPath, File npmFile, File fJspPath, String LOGIN_DN, String HOST, String PASSWORD){
		externalInstall(sWebAppContextPath, npmFile, fJspPath,true, LOGIN_DN,  HOST,  PASSWORD);
	}
	
	/**
	 * Fetches the server certificate when credentials are given and points later manifest scans at
	 * the given context path. It then logs the dependency sets and installs modules. In silent
	 * mode every locally available module is installed; otherwise the user chooses at the console
	 * unless exactly one module is available and none are missing.
	 */
	public static void externalInstall(File sWebAppContextPath, File npmFile, File fJspPath, boolean silentInstall, String LOGIN_DN, String HOST, String PASSWORD)
	{

		if(PASSWORD == null)
			PASSWORD = "";
		
		// Get the server certificate from the server if log in credential is provided.
		if(LOGIN_DN != null && HOST != null && !LOGIN_DN.equals("") && !HOST.equals(""))
			getServerCertificate(sWebAppContextPath, LOGIN_DN, HOST, PASSWORD);
		
		
		// From here on, addManifestFiles reads WEB-INF/modules under this path instead of the web
		// app root.
		webAppContextPathIfNotInsideiManager = sWebAppContextPath.getAbsolutePath();
		isInsideiManager = false;
		File fPackagesDir = new File(sWebAppContextPath.getAbsolutePath() +File.separator+ "packages");
		
		Hashtable ht_dependencies = FwUtils.getDependencyModulesForExternalInstall(sWebAppContextPath, npmFile);
		
		// By the casts below, the available and installed sets hold ModuleInfo objects and the
		// non-available set holds plain ID strings.
		Set locallyAvailableModules = (LinkedHashSet)ht_dependencies.get("availablemodules");
		Set installedModules = (LinkedHashSet)ht_dependencies.get("installedmodules");
		Set locallyNotAvailableModules = (LinkedHashSet)ht_dependencies.get("nonavailablemodules");
		
		String strAlldependentModules = "";
		String strLocallyAvailableModules = "";
		String strInstalledModules = "";
		String strLocallyNotAvailableModules = "";
		
		for (Iterator avilableItr = locallyAvailableModules.iterator(); avilableItr.hasNext() ; )
		{
			String moduleId = ((ModuleInfo)avilableItr.next()).getModuleID();
			strAlldependentModules = strAlldependentModules + "  " + moduleId ;
			strLocallyAvailableModules = strLocallyAvailableModules + "  " + moduleId ;
		}

		for (Iterator installedItr = installedModules.iterator(); installedItr.hasNext() ; )
		{
			String moduleId = ((ModuleInfo)installedItr.next()).getModuleID();
			strAlldependentModules = strAlldependentModules + "  " + moduleId ;
			strInstalledModules = strInstalledModules + "  " + moduleId ;
		}
		
		for (Iterator notAvailItr = locallyNotAvailableModules.iterator(); notAvailItr.hasNext() ; )
		{
			String moduleId = (String)notAvailItr.next();
			strAlldependentModules = strAlldependentModules + "  " + moduleId ;
			strLocallyNotAvailableModules = strLocallyNotAvailableModules + "  " + moduleId ;
		}

		
		
		D.log("All dependent modules::::"+strAlldependentModules );
		D.log("All locally available modules::::"+strLocallyAvailableModules);
		D.log("All locally not available modules::::"+strLocallyNotAvailableModules);
		D.log("All installed modules::::"+strInstalledModules);
		
		ModuleInfo mInfoSelectedModule;
		
		String npmPath_SelectedModule = npmFile.getAbsolutePath();
		ZipFile zipFile = null;
		try
		{
			// The archive is opened only to get its name for getNPMInfo; if it cannot be opened,
			// nothing is installed.
			zipFile = new ZipFile(npmPath_SelectedModule);
		}
		catch (IOException e) { 
			e.printStackTrace(); 
			return;
		}
		String zipName = zipFile.getName();		
		
		mInfoSelectedModule = new ModuleInfo();
		ModuleManager.getNPMInfo(zipName, mInfoSelectedModule);
			
		if (silentInstall) {
			// Modules are installed in the set's iteration order. The selected module is taken
			// from npmFile and every other module is taken from packages by its filename.
			for (Iterator itr = locallyAvailableModules.iterator(); itr.hasNext() ; )
			{
				ModuleInfo mInfo = (ModuleInfo)itr.next();
				String npmFileName = mInfo.getFilename();
				File fNpmFileName;
				
				if (mInfo.getModuleID().equals(mInfoSelectedModule.getModuleID())) {
					fNpmFileName = npmFile;
				} else {
					fNpmFileName = new File(fPackagesDir, npmFileName);
				}

				doExternalInstall( sWebAppContextPath, fNpmFileName, fJspPath);
			}
			
		} else {
			boolean doNeedToPrompt = true;
			// This is the only case that needs no prompt: a single available module and nothing
			// missing, so npmFile is installed straight away.
			if ((locallyAvailableModules.size() == 1) && locallyNotAvailableModules.isEmpty()) {
				doNeedToPrompt = false;
				System.out.println("All Modules needs to be installed::"+strAlldependentModules);
				
				if (!strInstalledModules.trim().equals("")) {
					System.out.println("Dependent Modules already installed::"+strInstalledModules);
				}
				
				doExternalInstall(sWebAppContextPath, npmFile, fJspPath);
			}
			
			if ((locallyAvailableModules.size() > 1) || !locallyNotAvailableModules.isEmpty()) {
				System.out.println("All Modules needs to be installed::"+strAlldependentModules);
				
				if (!strInstalledModules.trim().equals("")) {
					System.out.println("Dependent Modules already installed::"+strInstalledModules);
				}
				
				if(!strLocallyNotAvailableModules.trim().equals("")){
					System.out.println("Dependent Modules not available locally::"+strLocallyNotAvailableModules);
				}
				
			}
			

			if (doNeedToPrompt) {
				BufferedReader br = 
					new BufferedReader(new InputStreamReader(System.in));

				String userChoice=null;
				
				// Repeats until the user enters 1, 2 or 3, ignoring surrounding spaces; a read
				// error ends the process with status 1.
				while (true) {
					System.out.print("\n1.Continue with installation of dependent modules that are locally available \n2.Continue with installation of only selected module \n3.Skip installation");
					System.out.print("\n\nEnter your choice:");
					try{
						userChoice = br.readLine();
					}catch(IOException ioe){
						System.out.println("IO error trying to read your name!");
						System.exit(1);
					}
					
					if (userChoice.trim().equals("1")) {
						for (Iterator itr = locallyAvailableModules.iterator(); itr.hasNext() ; )
						{
							ModuleInfo mInfo = (ModuleInfo)itr.next();
							String npmFileName = mInfo.getFilename();

							File fNpmFileName;
							
							if (mInfo.getModuleID().equals(mInfoSelectedModule.getModuleID())) {
								fNpmFileName = npmFile;
							} else {
								fNpmFileName = new File(fPackagesDir, npmFileName);
							}

							doExternalInstall(sWebAppContextPath, fNpmFileName, fJspPath);
							
						}
						break;
					}else if (userChoice.trim().equals("2")) {
						D.log("Installing only selected module");
						doExternalInstall(sWebAppContextPath, npmFile, fJspPath);
						break;
					}else if (userChoice.trim().equals("3")) {
						D.log("Installation skipped");
						break;
					}else
						System.out.println("\nPlease enter correct choice");
				}
			}
		}	
	
		
	}	
	
	/**
	 * WebappUtil is initialised with the target context before the install manager is built, and
	 * setInsideiManager(false) is called before install.
	 */
	private static void doExternalInstall(File sWebAppContextPath, File npmFile, File fJspPath) {
		WebappUtil.init(sWebAppContextPath.getAbsolutePath());
		PortalModuleInstallManager installManager = new PortalModuleInstallManager(npmFile.getAbsolutePath(), sWebAppContextPath);
		installManager.getData(null);
		installManager.setInsideiManager(false);
		installManager.install(sWebAppContextPath.getAbsolutePath(), fJspPath.getAbsolutePath());
		
	}
	
	/**
	 * Parses the returned bytes as an X.509 chain and takes the last certificate as the root.
	 * checkValidity throws for a certificate that is expired or not yet valid, and then nothing is
	 * written. Otherwise its DER encoding replaces WEB-INF/ServerCert.der under the context path.
	 * Every failure is printed and ignored.
	 */
	private static void getServerCertificate(File sWebAppContextPath, String LOGIN_DN, String HOST, String PASSWORD){
		//Get the root server certificate and store it as WEB-INF/ServerCert.der
		byte[] baCert = null;
		baCert = FwUtils.authenticateAndGetServerCertificate(LOGIN_DN, HOST, PASSWORD);
		
		if(baCert != null && baCert.length > 0){
			try { 
				ByteArrayInputStream baisCert = new ByteArrayInputStream(baCert); 
				CertificateFactory certFact = CertificateFactory.getInstance("X.509");
				X509Certificate[] x509Certs; 
	            Collection certCollection = certFact.generateCertificates(baisCert);

	            x509Certs = new X509Certificate[certCollection.size()];
	            certCollection.toArray(x509Certs);
	           
	            if (x509Certs.length >= 1) 
	            { 
	            	X509Certificate rootCertificate =  x509Certs[x509Certs.length - 1];
	            	rootCertificate.checkValidity();
	            	File output = new File(sWebAppContextPath.getAbsolutePath()+File.separatorChar+"WEB-INF"+File.separatorChar+"ServerCert.der");
	            	if(output.exists())
	            		output.delete();
	                
	            	output = new File(sWebAppContextPath.getAbsolutePath()+File.separatorChar+"WEB-INF"+File.separatorChar+"ServerCert.der"); 
	            	FileOutputStream out = new FileOutputStream(output);
	            	out.write(rootCertificate.getEncoded());
	            	out.flush();
	            	out.close();
	         
	            	
	            } 
		    }catch(Throwable e) { 
		       e.printStackTrace();  
		    } 
		}
		
		
	}
	
	/**
	 * Like doExternalInstall, it initialises WebappUtil before building the manager and runs
	 * outside the web app.
	 */
	public static void externalUninstall(File sWebAppContextPath, String npmFileName)
	{
		WebappUtil.init(sWebAppContextPath.getAbsolutePath());
		PortalModuleInstallManager installManager = new PortalModuleInstallManager(npmFileName, sWebAppContextPath);
		installManager.setInsideiManager(false);
		installManager.uninstall(sWebAppContextPath.getAbsolutePath(),npmFileName);
	}

	/**
	 * Does not trigger a read, so it returns false until readModulesToInstall has filled the table
	 * with at least one entry.
	 */
	public static boolean areNewModulesPresent() {
		if (m_htModulePackagesToInstall != null &&
				m_htModulePackagesToInstall.size() != 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static String getNpmFileName(String sModuleID) {
		String sNpmFile = (String)m_htModuleIDtoNPM.get(sModuleID);
		return sNpmFile;
	}
	
	/**
	 * Reads the "version" key of the com.novell.emframe.version bundle; if that throws, the error
	 * is logged at level 2 and "2.7.0" is returned.
	 */
	public static String getiManagerVersion(){
		String strImanVer = "2.7.0";
		ResourceBundle rb = null;
		
		try
		{
			rb = ResourceBundle.getBundle("com.novell.emframe.version");
			if (rb != null)
			{
				strImanVer = rb.getString("version");
			}
		}
		catch (Exception e)
		{
			Log.log(DT, 2, e);				
			if (e instanceof MissingResourceException)
			{
				strImanVer = "2.7.0";//Defaulting to 2.7.0
			}
		}
		
		return strImanVer;
	}
	
	public static void resetCache(boolean flag)
	{
		m_bResetCache = flag;
	}

	/**
	 * Keeps the entry with the higher version for each ID. With 1.2.0 stored, an incoming 1.3.0
	 * replaces it, while another 1.2.0 is discarded. On a tie the entry added first stays, which
	 * makes a local package win over a download of the same version.
	 */
	private static void addModuleInfo(ModuleInfo mInfo)
	{
		if (m_htModulePackages.containsKey(mInfo.getModuleID()))
		{
			ModuleInfo modInfo = (ModuleInfo) m_htModulePackages.get(mInfo.getModuleID());
			VersionInfo newVersion = new VersionInfo(mInfo.getModuleVersion());
			VersionInfo oldVersion = new VersionInfo(modInfo.getModuleVersion());
			if ( newVersion.compareTo(oldVersion)>0 )
			{
				if (mInfo.getModuleTitle() == null || mInfo.getModuleTitle().length() == 0)
				    mInfo.setModuleTitle( mInfo.getModuleID() + " ***");
						
				ModuleInfo oldModInfo= (ModuleInfo)m_htModulePackages.put(mInfo.getModuleID(), mInfo);
				D.log("----------------------------------------------------------------------------------------------");
				D.log("   Replaced: " + oldModInfo.getModuleID() + " " + oldModInfo.getModuleVersion() + " " + (oldModInfo.isLocal() ? "local packages directory" : "download site") + " " + oldModInfo.getFilename());
				D.log("         With: " + mInfo.getModuleID() + " " + mInfo.getModuleVersion() + " " + (mInfo.isLocal() ? "local packages directory" : "download site") + " " + mInfo.getFilename());
			}
			else{
				D.log("----------------------------------------------------------------------------------------------");
				D.log(" Discarding: " + mInfo.getModuleID() + " " + mInfo.getModuleVersion() + " " + (mInfo.isLocal() ? "local packages directory" : "download site") + " " + mInfo.getFilename());
			}
		}
		else{
			if (mInfo.getModuleTitle() == null || mInfo.getModuleTitle().length() == 0)
			    mInfo.setModuleTitle( mInfo.getModuleID() + " ***");
							
			m_htModulePackages.put(mInfo.getModuleID(), mInfo);
			D.log("----------------------------------------------------------------------------------------------");
			D.log("      Adding: " + mInfo.getModuleID() + " " + mInfo.getModuleVersion() + " " + (mInfo.isLocal() ? "local packages directory" : "download site" ) + " " + mInfo.getFilename());
		}
		
	}
}
