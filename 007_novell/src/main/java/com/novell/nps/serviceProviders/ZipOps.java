package com.novell.nps.serviceProviders;

import com.novell.application.iManager.install.D;
import com.novell.nps.serviceProviders.ShellCommand;
import com.novell.emframe.fw.VersionInfoMod;
import com.novell.emframe.fw.config.ModUtils;
import com.novell.emframe.fw.config.ModuleInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipOps
{
	
//	*************************************************
//	*************************************************
//	*** static values that are referenced		  ***
//	*************************************************
//	*************************************************
	private static final String SHARED_LIB_DIR = "WEB-INF/lib"; // module to potential iManager jar file overlap
    private static final String SHARED_BIN_DIR = "WEB-INF/bin/windows";
    private static final String SHARED_BIN_PATH = File.separator + "WEB-INF" + File.separator + "bin";
    private static final String DEFAULT_INSTALLER_PATH = SHARED_BIN_PATH + File.separator + "iManagerModuleInstall.jar";
    private static final String DEFAULT_UNINSTALLER = File.separator + "uninstaller.jar";
    private static final String SHARED_LIB_PATH = SHARED_BIN_PATH + File.separator + "ProtectedJarsList";
    
    private static final String CUSTOM_CONTENT = "portal/modules/custom"; // portal distribution path to customer NPM objects
    private static final String JAVA_EXECUTABLE = File.separator + "bin" + File.separator + "java";
    private static final String CUSTOM_PREFIX = "custom";
    private static final String QUOTES = "\"";
    private static final String NO_COMMON_PATH = "no common path for installing NPMs";
    private static final String MIN_IMAN_VERSION = "2.7.0";	// default iManager version

	public static class ModuleInstallException extends Exception
	{
		public ModuleInstallException()
		{
			super();
		}
		public ModuleInstallException(String errMsg)
		{
			super(errMsg);
		}
	}
	
	private static final String DT = "ZipOps";	// For debug messages 

	//	Runs the silent module installer for the given zip. A temporary
	//	install.properties is written under the servlet root and removed afterwards.
	public static void installZip(ZipOut zip, String userInstallDir, String servletRoot) throws ModuleInstallException, Exception
	{
		// The path starts empty so that the finally block can run even when setup fails before the
		// path is assigned.
		String INSTALL_PROPERTIES_PATH = "";

		// On Windows, paths are quoted because they may contain spaces.
		String quote = (isWindows())?QUOTES:"";
		
		String zipFileName = zip.getFileName();
		String customStr = zip.isCustom()?"true":"false";
		File zipFile = new File(zipFileName);  // verify the zip file is there first
		// A zip that checkNumEntries deleted for being empty does not exist here, so it is skipped
		// silently.
		if (zipFile.exists()) {
			try
			{
				String javaPath = System.getProperty("java.home");
				int pos = zipFileName.lastIndexOf('.');
				// The extension is dropped, and then the directory and base name are split. For
				// example, "/p/foojar.zip" gives productName "foojar" and $ZIP_FILE$ "/p/foojar".
				String productDir = pos>0?zipFileName.substring(0, pos):zipFileName;
				pos = productDir.lastIndexOf(File.separator);
				String productName = pos>0?productDir.substring(pos+1):productDir;
				pos = productDir.lastIndexOf(File.separator);
				String tmpZipFileName = pos>0?productDir.substring(0,pos):productDir;
				zipFileName = tmpZipFileName+File.separator+productName;
				Properties props = new Properties();
				props.setProperty("$ZIP_FILE$", zipFileName);
				props.setProperty("$USER_INSTALL_DIR$", userInstallDir);
				props.setProperty("$PRODUCT_NAME$", productName);
				props.setProperty("$SERVLET_ROOT$", servletRoot);
				props.setProperty("$CUSTOM$", customStr);
				props.setProperty("INSTALLER_UI", "SILENT");
				props.setProperty("InstallAnywhere.installer.interface", "silent");
				INSTALL_PROPERTIES_PATH = servletRoot + File.separator + "WEB-INF" + File.separator + "bin" + File.separator + "install.properties";
				FileOutputStream fo = new FileOutputStream(INSTALL_PROPERTIES_PATH);
				props.store(fo, "");
				fo.close();
	
				String command = quote + javaPath + JAVA_EXECUTABLE + quote +
					" -Djava.awt.headless=true" +
					" -jar " + quote + servletRoot + DEFAULT_INSTALLER_PATH + quote + " -f "
					+ quote + INSTALL_PROPERTIES_PATH + quote + " -i silent";
				System.out.println("installing " + productName + ".npm...");
				
				String result;
				if (!(result = launchExec(command)).equals("")) {
					String errMsg = null;
					String logFile = servletRoot + File.separator + "WEB-INF" + File.separator + "logs" + 
									File.separator + "install" + File.separator + productName + "_InstallLog.log";
					File testFile = new File(logFile);
					if (testFile.exists())
						errMsg = productName + " install failure: " + " please see " + logFile;
					else
						errMsg = productName + " install failure: " + result;
					// The message names the product's install log if that log exists. Otherwise it
					// carries the launcher's error text.
					throw new ModuleInstallException(errMsg);
				}
			}
			catch (Exception e)
			{
				throw e;
			}
			finally
			{
				//Clean up, removed the install.properties file we generated
				File installFile = new File(INSTALL_PROPERTIES_PATH);
				if (installFile.exists())
				{
					installFile.delete();
				}
			}
		}
	}

	// This method installs a NPM and should be use by any outside Class
	// that installs a NPM. The ZG registry is backed up before the install
	// and restored afterwards; calls are serialized around this method.
	//
	public static synchronized boolean installModuleSync(String npmPathToInstall, Hashtable defaultNavDirs, String iManagerPath) throws ModuleInstallException, Exception
	{
    	boolean installOK = true;

    	try {
    		// The registry backup has to happen before the install so that restoreRegistry can put
    		// back the state from before the installer ran.
    		saveRegistry();
    		// Any exception is passed on to the caller.
    		// The registry is restored in every case.
    		installOK = installModule(npmPathToInstall, defaultNavDirs, iManagerPath);
	
    	} catch(Exception e) {
    		throw e;
    	} finally {
    		restoreRegistry();
    	}
    	return installOK;
	}
	
//	Installs a NPM: its entries are split into a zip of plain files and a zip of
//	shared archives/binaries, and the installer is run on each of them.
//	Returns false if the module does not meet the criteria of this iManager.
	public static boolean installModule(String npmPathToInstall, Hashtable defaultNavDirs, String iManagerPath) throws ModuleInstallException, Exception
	{
		boolean installOK = true;

		if (defaultNavDirs.isEmpty())
		{
			throw(new ModuleInstallException("no entries in prefix hash table")); // install prefixes are not known
		}
		
		if (iManagerPath.endsWith(File.separator))
			iManagerPath = iManagerPath.substring(0, iManagerPath.length()-1);
		
		ZipFile zf = new ZipFile(npmPathToInstall);

		// Constructing the manifest reader throws if the NPM's manifest cannot be read, which
		// stops the install before any output zips are created.
		new GetManifest(zf.getName());
		
		installOK = filterModule(npmPathToInstall, iManagerPath);
		Exception lastException = null;
		if (installOK)
		{
			ZipOut[] zipOut = null;

			String npmName = zf.getName();
			int pos = npmName.lastIndexOf(File.separator); // where to write the archives created by this method.
			String zipOutPath = pos>0?npmName.substring(0, pos+1):npmName;
			Hashtable protectedJarList = getProtectedJars(iManagerPath); // build the list of shared jars to protect
			zipOut = createZip(zf, defaultNavDirs, protectedJarList, zipOutPath, iManagerPath);
			
			String commonChrPath = getCommonDest(defaultNavDirs);
			// Every output zip is attempted and deleted even if an earlier one fails. Only the
			// last failure is rethrown.
			for (int i = 0; i < zipOut.length; i++)
			{
				try
				{
					installZip(zipOut[i], commonChrPath, iManagerPath); // install both the plain and the archive zip if they exist.
				}
				catch (Exception e) // failed installation,
				{
					lastException = e;
				} finally {
					zipOut[i].deleteFile();
				}
			}
			// The staging directory that createZip used for manifest checks is removed here.
			deleteDirectory(new File(iManagerPath + File.separator + "packages" + File.separator + "temp"));
			if (null != lastException) // only the last exception thrown gets tossed out.
			{
				throw lastException;
			}
		}
	return(installOK);
	}

	//	Checks the NPM's requirements against this iManager's version, OS and platform.
	private static boolean filterModule(String npmPathToInstall, String iManagerPath)
	{
		boolean keepNPM = true;
		
		VersionInfoMod inSPK = null;
		
		// Requirements are checked against this iManager's version, the lower-case OS name and the
		// platform of the installation.
		inSPK = new VersionInfoMod(getiManagerVersion());
		String sOSName = (System.getProperty("os.name")).toLowerCase();
		String plat = ModUtils.getiManagerPlatform(iManagerPath);

		ModuleInfo module = new ModuleInfo();
		ModUtils.getNPMInfo(npmPathToInstall, module);
		
		keepNPM = ModUtils.doesModuleMeetCriteria(module, inSPK, sOSName, plat);
		return(keepNPM);
	} // END of filterModule()
	
	private static boolean filterModule(File module)
	{
		boolean result = false;
		GetManifest mf = null;
		try
		{
			mf = new GetManifest(module);
			VersionInfoMod inSPK = new VersionInfoMod(getiManagerVersion());
			String tmpVersion = mf.getModuleRequiredVersion();
			// A missing Required-Version gives false here, but the max-version check below is
			// still applied.
			if (tmpVersion.equals(""))
			{
				result = false;
			}
			else
			{
				VersionInfoMod inNPM = new VersionInfoMod(tmpVersion);
				// Any mismatch with the Required-Version, lower or higher, returns true right
				// away. A true result means the plug-in will not install.
				if (inSPK.compareTo(inNPM) == 0)
				{
					result = false;
				}
				else
				{
					System.out.println("Warning: The plug-in: " + module.getName() + "  will not install.");
					System.out.println("Warning: The Required-Version of this plug-in " + module.getName() + " does not match this version of iManager.");
					return true;
				}
			}
			mf.getModuleSupportedOS();
			String maxImanagerVersion = mf.getModuleMaxImanagerVersion();
			VersionInfoMod maxVersionInfo = new VersionInfoMod(maxImanagerVersion);
			
			// When the max version is empty, the check is skipped.
			if ((!maxImanagerVersion.equals("")) && (inSPK.compareTo(maxVersionInfo)>0))
			{
				D.log("Warning: The plug-in: " + module.getName() + " will not install.");
				D.log("Warning: The current version of iManager is greater than the maximum iManager version allowed by this plug-in " + module.getName() + ".");
				System.out.println("Warning: The plug-in: " + module.getName() + "  will not install.");
				System.out.println("Warning: The current version of iManager is greater than the maximum iManager version allowed by this plug-in " + module.getName() + ".");
				result = true;
			}			
			
		}catch(Exception e)
		{
			D.log("Warning: The plug-in: " + module.getName() + " manifest file cannot be read.");
			System.out.println("Warning: The plug-in: " + module.getName() + " manifest file cannot be read.");
			result = true;
		}
		
		return result;
	}
	
	
	
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// get the Product version of iManager from properties file.
	public static String getiManagerVersion()
	{
		String iVersion;
		
		// The default also covers a bundle that lacks the "version" key, since getString throws
		// MissingResourceException in that case.
		iVersion = MIN_IMAN_VERSION; // default version if none can be read
		ResourceBundle rbundle = null;
		try
		{
			rbundle = ResourceBundle.getBundle("com.novell.emframe.version");
			
			if (rbundle != null)
			{
				iVersion = rbundle.getString("version");
			}	
		} catch(Exception e)
		{
			if (e instanceof MissingResourceException)
			{
				iVersion = MIN_IMAN_VERSION;
			}
		}
		return(iVersion);
	} // END of getiManagerVersion()
	
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// make a backup copy of the Zero G Registry 
	// C:\Program Files\Zero G Registry\.com.zerog.registry.xml
	private static boolean saveRegistry()
	{
		boolean saved = false;
		String registry = null;
		
		try {
			// find the registry path name type
			if (isWindows())
			{
				String progFiles = launchExecReturnResult("cmd /c echo %ProgramFiles%");
				registry = progFiles + "\\Zero G Registry\\.com.zerog.registry.xml";
			} else {
				registry = "/var/.com.zerog.registry.xml";
			}
			
			File fp = new File(registry);
			// The backup is only made when the registry file exists and is writable. Otherwise
			// restoreRegistry finds no ".save" file and leaves the registry alone.
			if (fp.isFile() && fp.canWrite()) {
				saved = copyFile(fp, new File(registry + ".save"));  
			}
		} catch (Exception e2) {
			saved = false;
		}
		
		return(saved);
    } // END of saveRegistry()

	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	// restore a backup copy of the Zero G Registry 
	// C:\Program Files\Zero G Registry\.com.zerog.registry.xml
    private static boolean restoreRegistry() {
    	boolean restored = false;
    	String registry = null;
    	
    	try {
    		// find the registry path name type
    		if (isWindows())
    		{
        		String progFiles = launchExecReturnResult("cmd /c echo %ProgramFiles%");
        		registry = progFiles +"\\Zero G Registry\\.com.zerog.registry.xml";
    		} else {
				registry = "/var/.com.zerog.registry.xml";
    		}
    		
        	String backupRegistry = registry + ".save"; 
    		
    		File a = new File(registry);
    		File b = new File(backupRegistry);
    		// Restoring needs the backup file. The backup replaces any current registry by a rename, so
    		// the ".save" file does not remain afterwards.
    		if (b.isFile()) {
   				a.delete();
   				b.renameTo(a);
   				if (a.isFile()) restored = true;
    		}
    	} catch(Exception e2) {
    		restored = false;
    	}
    	return(restored);
    } // END of restoreRegistry()
    
    /**
     * removeRegistry() will delete the ZeroG registry installed on this box.
     * 
     * @return true if the registry file was deleted
     */
    private static boolean removeRegistry()
    {
    	String registry = null;
    	boolean deleted = false;
    	
    	if (isWindows())
    	{
    		String progFiles = launchExecReturnResult("cmd /c echo %ProgramFiles%");
    		registry = progFiles +"\\Zero G Registry\\.com.zerog.registry.xml";
    	} else {
    		registry = "/var/.com.zerog.registry.xml";
    		File testReg = new File(registry);
    		// If the fixed path does not exist, a system property is looked up instead. A null
    		// result means nothing is deleted.
    		if (!testReg.exists())
    		{
    			registry = System.getProperty("user.home/.com.zerog.registry.xml");
    		}
    	}
    	// If we found a file to delete, then attempt the IO call to do it.
    	if (null != registry)
    	{
    		File deleteFile = new File(registry);
    		
    		try
    		{
    			if (deleteFile.isFile())
    			{
    				deleted = deleteFile.delete();
    			}
    		} catch(Exception e) {
    		}
    	}
    	
    	return(deleted);
    } // END of removeRegistry()

    
    // Uninstalls the NPM at the given path; use uninstallModuleSync to serialize
    // uninstalls with the registry handling.
    public static void uninstallModule(String npmPath, String iManagerPath) throws Exception
    {
    	ZipFile zFile = new ZipFile(npmPath);
		uninstallModule(zFile, iManagerPath);
		// The zip is not closed if the uninstall throws.
		zFile.close();
    }
    
	/**
	 * Backs up and removes the ZeroG registry if found, uninstalls the module and then
	 * restores the saved registry. Calls are serialized around this method.
	 * 
	 * @param npmPath path of the npm to uninstall
	 * @param iManagerPath fully qualified path to the zOS or portal web application
	 * @throws ModuleInstallException
	 * @throws Exception
	 */
    public static synchronized void uninstallModuleSync(String npmPath, String iManagerPath) throws ModuleInstallException, Exception
    {
    	try 
    	{
			// The backup is made before the registry is removed. Without it, restoreRegistry would
			// have nothing to put back.
			saveRegistry();
		} catch(Exception e)
		{}
		try
		{
			if (!removeRegistry())
			{
				System.out.println("ZipOps: unable to remove the ZeroG registry file. Continuing with uninstall of plug-in");
			}
		} catch(Exception e) // do nothing, we've told them...
		{}
		try
		{
			uninstallModule(npmPath, iManagerPath); 
			// The registry is restored whether or not the uninstall succeeds.
		}
		catch (ModuleInstallException e)
		{
			System.out.println("ZipOps: Warning: Uninstall of the plug-in " + npmPath + " - failed.");
			throw e;
		} catch (Exception e2)
		{
			throw e2;
		} finally
		{
			restoreRegistry();
		}
    }
    
	// Uninstalls the NPM whose root directories are listed in the given archive.
    public static void uninstallModule(ZipFile zf, String iManagerPath) throws Exception
	{
    	HashSet zipRoots = null;
    	String zipName = null;

    	zipName = zf.getName();
    	zipRoots = getZipRoots(zf);
    	// An empty root set, for example one from custom content, skips the uninstall.
    	if (!zipRoots.isEmpty())
    	{
    		uninstallZip(zipName, zipRoots, iManagerPath);
    	}
	}

///////////////////////////////////////////////////////////////////////////////////////////
// Output zip that counts its entries and notes whether any of them is custom content.
///////////////////////////////////////////////////////////////////////////////////////////

	private static class ZipOut extends ZipOutputStream
	{
	    ZipFile zipFile;
	    String zipFileName;
		int numEntries = 0;
		boolean custom = false;
		
	    public ZipOut(ZipFile zipFile, String zipFileName) throws Exception
	    {
	    	super(new FileOutputStream(zipFileName));
	    	this.zipFile = zipFile;
	    	this.zipFileName = zipFileName;
	    }

		private String getFileName()
		{
			return(zipFileName);
		}
		
		private void checkNumEntries() throws Exception
		{
			// A zip with no entries cannot be closed normally, because ZipOutputStream refuses to
			// finish an empty archive. A placeholder entry is therefore written, and the file is
			// closed and deleted right away.
			if (numEntries == 0)
			{
		    	try
		    	{
					this.putNextEntry(new ZipEntry("junk"));
				} catch (Exception e)
				{
					throw e;
				}
				this.close();
				deleteFile();
				// Blanking the name makes later deleteFile calls delete nothing. installZip then
				// sees a missing file and skips this zip.
				zipFileName = "";   // to shut off deleteFile() later.
			}
			else
				this.close();
		}
		
		private boolean isCustom()
		{
			return(custom);
		}
		
		private void writeZipOut(ZipEntry ze, String destDir, String mapToDir) throws Exception
		{
			try
		    {
				String tmp = ze.getName();
				// The source prefix is cut from the entry name, and the rest is placed under
				// destDir. For example, the entry "nps/WEB-INF/a.jar" with prefix "nps" and
				// destDir "x/" becomes "x/WEB-INF/a.jar". If the name equals the prefix, the rest
				// is empty and nothing is written.
				mapToDir = tmp.substring(mapToDir.length()); // remove the prefix from the archive name.
				if (mapToDir.length() > 0)
				{
					ZipEntry targetEntry = new ZipEntry(destDir + mapToDir);
					targetEntry.setTime(ze.getTime());
			    	this.putNextEntry(targetEntry);
			    	if (!ze.isDirectory())
			    	{
			    		InputStream in = zipFile.getInputStream(ze);
			    		byte [] buffer = new byte[4096];
			    		int len;
			    		while ((len = in.read(buffer)) != -1)
			    		{
							this.write(buffer, 0, len); 
						}
			    		in.close();
					}
			    	this.closeEntry();
					numEntries++;
					// The zip is marked as custom when any written entry's original name lies
					// under the custom content path. installZip passes this flag to the installer.
					if (!custom && ((tmp).indexOf(CUSTOM_CONTENT) >= 0))
					{
						custom = true;
					}
				}
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		
		private void deleteFile()
		{
			File tmpFile = new File(zipFileName);
			tmpFile.delete();
		}
		
		private void closeZipOut()
		{
			try
			{
				this.closeEntry();
			} catch(Exception e) {}
			
			try
			{
				this.close(); 
			} catch(Exception e) {}
		}
	}

	
	// Splits the NPM into two zips: [0] holds the plain files (stored uncompressed),
	// [1] holds the shared jars and, on Windows, the shared binaries.
	// Entry names are mapped from their prefix to the install directory below the common path.
	public static ZipOut[] createZip(ZipFile zipFile, Hashtable prefixHash, Hashtable jarList, String destPath, String iManagerPath) throws ModuleInstallException, Exception 
	{
    	boolean windows = isWindows();
	    Enumeration listOfZipEntries;
	    String     zipEntryName;
	    
		String zipName = zipFile.getName();
    	// tmpdirName is used as the staging directory for protected-jar manifest checks.
    	// installModule deletes the "packages/temp" directory under iManagerPath after installing.
    	String tmpdirName = new File(zipName).getParent() + File.separator + "temp"; // staging directory for version checks
    	File testDir = new File(tmpdirName);
		ZipOut[] zipOut = new ZipOut[2]; // first is non-archived file install; second archived file install.
		String idirKey = " "; // prefix of the entries currently being mapped
		
	    zipOut[0] = new ZipOut(zipFile, zipOutName(zipName, "", destPath)); // keep structure, don't look for archives
	    zipOut[1] = new ZipOut(zipFile, zipOutName(zipName, "jar", destPath)); //look at only the archived files
		
		String installPath = getCommonDest(prefixHash);
		String idirValue = "";	// sub-path below the common install path for the current prefix
	    try
	    {
			// Level 0 stores entries without compressing them.
			zipOut[0].setLevel(0); // don't compress, just build a archive from the install directory.
			
    	    listOfZipEntries = zipFile.entries();
    	    while (listOfZipEntries.hasMoreElements()) // NPM archive entries
    	    {
    	   	    ZipEntry ze = (ZipEntry) listOfZipEntries.nextElement();
    	   	    zipEntryName = ze.getName();

    	   	    // getPrefix tries the previous prefix before scanning the table, so consecutive
    	   	    // entries under the same root skip the hash lookup. idirKey starts as " " so that
    	   	    // the first entry is always matched against the table.
    	   	    String prefix = getPrefix(idirKey, prefixHash, zipEntryName); // key = prefix, value = target install directory
	    	   	if (!prefix.equals(""))
				{	// change the map-to directory to the new value.
	    	   		if (!idirKey.equals(prefix))
	    	   		{	// new idirKey, new map-to directory
						idirKey = prefix;
						// The value is the absolute target directory for this prefix, and the
						// common install path is cut from its front. For example, with a common
						// path of "/opt/tomcat/webapps/" and a value of "/opt/tomcat/webapps/nps",
						// idirValue becomes "nps" plus the separator. This relies on every value
						// starting with installPath.
						idirValue = ((String) prefixHash.get(prefix)).substring(installPath.length()) + File.separator; // get the sub-path to install in!
					}
					// Entries under the shared lib directory go to the second zip. Protected jars
					// are only included when they are not older than the installed copy.
					if (zipEntryName.indexOf(SHARED_LIB_DIR) >= 0) 
					{ // may clash with a jar that iManager already has installed.
		        		int loc = zipEntryName.lastIndexOf('/');
		        		String destJarName = loc>=0?zipEntryName.substring(loc+1):zipEntryName;
		        		Object wFind = jarList.get(destJarName);
		        		if (null == wFind) // not a protected jar
		        		{
		        			if (destJarName.length() > 0)
		        			{
								zipOut[1].writeZipOut(ze, idirValue, idirKey);
		        			}
		        		} else { // compare against the installed version
		        			long testLM;
		        			File tmpFile = new File(testDir, destJarName);
		        			File destFile = new File(iManagerPath + File.separator + SHARED_LIB_DIR, destJarName);
		        			// A value of 1 marks a jar that is not installed yet as newer, so it
		        			// is always included.
		        			if (!destFile.exists()) { // not installed yet
		        				testLM = 1L;
		        			} else {
		        	    	    extractFile(zipFile, ze, tmpFile); // use the temporary dir to peek at the manifest
    	    					String tempVer;
								try {
									tempVer = new GetManifest(tmpFile).moduleVersion;
								} catch(Exception e) { 
						        	tempVer = "";
								}
								
	    	    				String destVer;
								try {
									destVer = new GetManifest(destFile).moduleVersion;
								} catch(Exception e) { 
						        	destVer = "";
								}
		    					if (!tempVer.equals("") && !destVer.equals(""))
		    					{
		    						testLM = compareVersions(tempVer, destVer);
		    					} else if (!tempVer.equals("") && destVer.equals("")) {
		    						testLM = 1;
		    					} else
		    						testLM = tmpFile.lastModified() - destFile.lastModified(); // fall back to the file dates
		        			}
		        			if (testLM < 0) // older file - displays an message and throws the NPM's version away.
		        			{
								System.out.println("Warning: will not install older version: "+destJarName);
							} else if (testLM == 0) { // same version
								zipOut[1].writeZipOut(ze, idirValue, idirKey);
							}
		        			else // newer version
		        			{
								zipOut[1].writeZipOut(ze, idirValue, idirKey);
							}
		        		} 
					}
					else if (windows && (zipEntryName.indexOf(SHARED_BIN_DIR) >= 0) )
					{
		        		int loc = zipEntryName.lastIndexOf('/');
		        		String destJarName = loc>=0?zipEntryName.substring(loc+1):zipEntryName;
		        		String binDir = iManagerPath+SHARED_BIN_PATH+File.separator+"windows";
	 	        		File saveFile = new File(binDir, destJarName+".save");

	 	        		File destFile = new File(binDir, destJarName);
						long testLM = 1L;
				        if (destJarName.length() > 0)
				        {
				        	// An existing binary is renamed to ".save" before the new one is
				        	// packed, and any earlier ".save" copy is replaced. testLM stays 1
				        	// here, so the binary is always included.
				        	if(destFile.exists())	//verify old copy is not there first
				        	{
								if(saveFile.exists()){
									saveFile.delete();	//delete existing old copy before versioning
								}
								destFile.renameTo(saveFile); //save existing file as oldversion copy
							}		        		
	 	        			
	 	        			if (testLM < 0)
         					{
	 	        				System.out.println("Warning: will not install older version: "+destJarName);
				        	}
         					else
         					{
	 	        				zipOut[1].writeZipOut(ze, idirValue, idirKey);
				        	}
				        }
					}
					else
					{
						zipOut[0].writeZipOut(ze, idirValue, idirKey);
					}
				}
    	    }

			zipOut[0].checkNumEntries();
            zipOut[1].checkNumEntries();
	    }
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
			throw e;
	    }
	    finally
	    {
			// Closing the source zip here also closes it for callers. installModule does not read
			// zf after this call.
			zipFile.close();
			zipOut[0].closeZipOut();
			zipOut[1].closeZipOut();
		}
	    return(zipOut);
	}
	
	
	
	private static String zipOutName(String npmName, String str, String destPath)
	{
		int pos = npmName.lastIndexOf(File.separator);
		String fileName = pos>0?npmName.substring(pos+1):npmName;
		pos = fileName.lastIndexOf(".npm");
		if (pos != -1)
		{
			return(destPath + fileName.substring(0, pos) + str + ".zip");	
		} else { // just name it what the user calls it.
			return(destPath + fileName + str + ".zip");
		}
	}

	
	//	*********************************************************************
	//	*********************************************************************
	//	Collects the top-level directory names of the archive's entries.
	//	The set is empty if any entry is custom content.
	public static HashSet getZipRoots(ZipFile zf)
	{
    	HashSet    zipRoots = new HashSet(); // Add only unique names to HashSet
	    Enumeration listOfZipEntries;
		listOfZipEntries = zf.entries();
	    int        zipEntriesIdx = 0;
		while (listOfZipEntries.hasMoreElements())
	    {
	   	    ZipEntry zeZone = (ZipEntry) listOfZipEntries.nextElement();
	   	    String tmpName = zeZone.getName();
	   	    // Only the first entry is checked. A first entry under the custom content path empties
	   	    // the set, and the uninstall is then skipped.
	   	    if (zipEntriesIdx == 0 && (tmpName.indexOf(CUSTOM_CONTENT) >= 0))
	   	    {
	   	    	zipRoots.clear();
	   	    	break; 
	   	    }
	   	    // The root is the part before the first "/". A name with no "/", or one that starts
	   	    // with "/", is kept whole.
	   	    int index = tmpName.indexOf('/');
	   	    if (index > 0)
	   	    {
				tmpName = tmpName.substring(0, index);
	   	    }
	   	    zipRoots.add(tmpName);
		}
		return(zipRoots);
	}

	
	
	public static void uninstallZip(String zipFileName, HashSet zipRoots, String iManagerPath) throws ModuleInstallException, Exception
	{
		final String javaPath = System.getProperty("java.home");
		int pos;
		
        System.out.println("java.home is" + System.getProperty("java.home"));
        System.out.println("os.name is" + System.getProperty("os.name"));
        //Window paths may contain spaces so we need to quote the string
        String quote = (isWindows())?QUOTES:"";
        String dataDirName = "UninstallerData";
        pos = zipFileName.lastIndexOf(File.separator);			
		String zipName = pos>0?zipFileName.substring(pos+1):zipFileName;
		
    	pos = zipName.lastIndexOf('.');
		String approach = pos>0?zipName.substring(0, pos):zipName;
			
		// Custom content uses its own uninstaller data folder
		if(zipRoots.contains(CUSTOM_PREFIX))
		{
			dataDirName = "CustomUninstallerData";
			zipRoots.remove(CUSTOM_PREFIX);
		}
		
		String uninstallDataDirPath = iManagerPath + File.separator + dataDirName + File.separator;
		String uninstallerDataDir = uninstallDataDirPath + "Uninstall_" + approach;	 // <iManagerPath>/UninstallerData/Uninstall_<npm name>
		File uninstallerData = new File(uninstallerDataDir);
		String uninstallCommand;
		
		// Without the module's uninstaller data directory there is nothing to run, and the method
		// returns quietly.
		if (uninstallerData.isDirectory())
		{
			// Run the module's uninstaller.jar silently
			String result;
			uninstallCommand = quote + javaPath + JAVA_EXECUTABLE +  quote +
		    	" -Djava.awt.headless=true" + " -jar " + quote + uninstallerDataDir + DEFAULT_UNINSTALLER + quote + " -i silent";
			
			if  (!(result = launchExec(uninstallCommand)).equals("")) {
				throw new ModuleInstallException(approach+" uninstall failure: " + result);
			}
			// The uninstaller data is only deleted when the uninstaller exits cleanly.
			deleteDirectory(uninstallerData);
		}
	}

	
	/** Recursively delete a directory
	 * 
	 * @param dir - the pathname of the directory to be deleted
	 */
	private static void deleteDirectory(File dir)
	{
		File file = null;
		if (dir.exists())
		{
			// list() returns null when dir is a file or cannot be read, so this expects a readable
			// directory.
			String []entries = dir.list();
	        String parent = dir.getPath()+"/";
			for (int i = 0; i < entries.length; i++)
			{
				file = new File(parent+entries[i]);
				if(file.isDirectory())
					deleteDirectory(file);
				else
					file.delete();
			}
			dir.delete();
		}
	}
	
	
	
	
///////////////////////////////////////////////////////////////////////
// Returns the hash key that the entry name starts with, trying the
// previously matched prefix first; "" if no key matches.
//
	private static String getPrefix(String prefix, Hashtable hash, String zipFileName)
	{
		String idirVal = ""; // no matching prefix

		if (zipFileName.startsWith(prefix)) // same prefix as the last entry
		{
			idirVal = prefix; // no test or matching required.
		} else { // match against the hash table.
		    Enumeration hashEnum = hash.keys();
		    while (hashEnum.hasMoreElements())
			{
				String hashElement = (String) hashEnum.nextElement();
				if (zipFileName.startsWith(hashElement))
				{
					idirVal = hashElement;
					break;
				}
			} // END of while (match loop)
	    }
		return(idirVal);
	}
	
	//////////////////////////////////////////////////////////////////////
	// This is a system dependent method that gets the common path for 
	// installation based on the computed final directory destination
	// for the all the named entries in the passed in hash table.
	private static String getCommonDest(Hashtable hash) throws ModuleInstallException
	{
		String commonPath = null;
		
		if (isWindows())
		{
			commonPath = winGetCommonDest(hash);
		}
		else
		{
			Object [] installPrefix = hash.values().toArray();
			// This needs at least one value. installModule rejects an empty table before any call
			// reaches this point.
			commonPath = (String) installPrefix[0];
			for (int j = 1; j < installPrefix.length; j++) 
			{
				String curPath = (String) installPrefix[j];
				int minLen = Math.min(commonPath.length(), curPath.length());
	    		for (int i = 0; i < minLen; i++)
	    		{
	    			if (commonPath.charAt(i) != curPath.charAt(i))
	    			{
		    			if (0 != i)
	    				{
		    				// The shared prefix is cut back to the last separator before the first
		    				// difference, so a common path always ends on a directory boundary.
		    				// For example, "/a/bc/x" and "/a/bd/y" differ at index 4, which gives
		    				// "/a/". A difference at index 0, or one with no separator before it,
		    				// means no common path.
		    				int dirIdx = commonPath.substring(0, i).lastIndexOf(File.separator);
		    				if (dirIdx >= 0)
		    				{
		    					commonPath = commonPath.substring(0, Math.min(i, dirIdx+1));
		    				}
		    				else
		    				{
								throw(new ModuleInstallException(NO_COMMON_PATH));
							}
		    				break;
						}
	    				else
	    				{
							throw(new ModuleInstallException(NO_COMMON_PATH));
	    				}
	    			}
	    		}
	    		if (commonPath.length() > minLen && commonPath.startsWith(curPath))
	    		{
	    			commonPath = curPath; // curPath is the leading part of commonPath
	    		}
	    	}
		}
		
		return(commonPath);
	}
	
	private static String winGetCommonDest(Hashtable hash) throws ModuleInstallException
	{
		String lCommonPath = null, commonPath = null; // lower-case path for comparing, original-case path for returning

		Object [] installPrefix = hash.values().toArray();
		lCommonPath = (installPrefix[0]).toString().toLowerCase();
		for (int j = 1; j < installPrefix.length; j++) 
		{
			String curPath = (installPrefix[j]).toString().toLowerCase();
			int minLen = Math.min(lCommonPath.length(), curPath.length());
    		for (int i = 0; i < minLen; i++)
    		{
    			// Comparison is done on lower-case copies. The result is then cut from the first
    			// value at the same length, so the original case is kept.
    			if (lCommonPath.charAt(i) != curPath.charAt(i)) // case-insensitive on Windows
    			{
	    			if (0 != i)
    				{
	    				int dirIdx = lCommonPath.substring(0, i).lastIndexOf(File.separator);
	    				if (dirIdx >= 0)
	    				{
	    					lCommonPath = lCommonPath.substring(0, Math.min(i, dirIdx+1));
	    				}
	    				else
	    				{
							throw(new ModuleInstallException(NO_COMMON_PATH));
						}
	    				break;
					}
    				else
    				{
						throw(new ModuleInstallException(NO_COMMON_PATH));
    				}
    			}
    		}
    		if (lCommonPath.length() > minLen && lCommonPath.startsWith(curPath))
    		{
    			lCommonPath = curPath; // curPath is the leading part of lCommonPath
    		}
    	}

		if (0 == lCommonPath.length())
		{
			commonPath = lCommonPath;
		} else {
			commonPath = (installPrefix[0]).toString().substring(0, lCommonPath.length()); // same length, original case
		}

		return(commonPath);
	}

	///////////////////////////////////////////////////////
	// Extracts the named entry of the archive to the given file.
	public static File extractFile(ZipFile zipFile, String ze, File tmpdir) throws IOException
	{
		return extractFile(zipFile, zipFile.getEntry(ze), tmpdir);
	}
	
	/**
	 * Extract an entry from the zip file to the given file, keeping the entry's time.
	 */
	public static File extractFile(ZipFile zipfile, ZipEntry ze, File tmpdir) throws IOException
	{
		InputStream in = zipfile.getInputStream(ze);
		File f = writeFile(in, tmpdir);
		f.setLastModified(ze.getTime());
		return f;
	}
	
	private static File writeFile(InputStream in, File tmpdir) throws IOException
	{
		FileOutputStream out = null;
		// Parent directories are created as needed, but tmpdir must have a parent.
		if (!tmpdir.getParentFile().exists()) tmpdir.getParentFile().mkdirs();

		out = new FileOutputStream(tmpdir);
		byte[] buffer = new byte[4096];
		int read = in.read(buffer);
		while (read != -1)
		{
				out.write(buffer, 0, read);
				read = in.read(buffer);
		}
		
		out.flush();
		out.close();
		in.close();
		
		return tmpdir;
	}
	
	
	
	// Extracts every entry of the archive below tmpdir.
	public static void extract(ZipFile zipfile, File tmpdir) throws IOException
	{
		for (Enumeration e = zipfile.entries(); e.hasMoreElements();)
		{
			ZipEntry ze = (ZipEntry) e.nextElement();
			if (ze.isDirectory())
				entryFile(tmpdir, ze.getName()).mkdirs();
			else
			{
				File out = entryFile(tmpdir, ze.getName());
				extractFile(zipfile, ze, out);
			}
		}
	}
	
	// Resolves an entry name below dir; names that lead outside of dir are rejected.
	private static File entryFile(File dir, String name) throws IOException
	{
		// Rejects entry names that resolve outside dir, such as "../x" or an absolute path. Both
		// paths are canonicalized first, so ".." segments and symbolic links are resolved before
		// the prefix check.
		File f = new File(dir, name);
		String base = dir.getCanonicalPath();
		String path = f.getCanonicalPath();
		// The separator is appended so that a sibling directory sharing the name as a prefix (for
		// example "/tmp/out2" against base "/tmp/out") does not pass the startsWith test.
		String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
		// The base directory itself is accepted, which covers an entry naming the root of the
		// extraction.
		if (!path.equals(base) && !path.startsWith(basePrefix))
		{
			throw new IOException("Entry is outside of the target directory: " + name);
		}
		return f;
	}
	

	
	//**************************************************************************************************
	// Copies a file and keeps its last-modified time.
  	public static boolean copyFile(File from, File to) {
  		boolean res = true;
  		
	    FileInputStream fis = null;
	    FileOutputStream fos = null;
	    
	    long lm = from.lastModified();
	    
	    try {
	        fis = new FileInputStream(from);
	        fos = new FileOutputStream(to);
	        byte[] buf = new byte[4096];
	        int i = 0;
	        while ((i = fis.read(buf)) != -1)
	        {
	            fos.write(buf, 0, i);
	        }
	    }
	    catch (Exception e)
	    {
	    	res = false;
	    	e.printStackTrace();
	    }
	    finally
	    {
	    	if (fis != null) try { fis.close(); } catch(IOException e) {}
	        if (fos != null) try { fos.close(); } catch(IOException e) {}
	        // This runs even after a failed copy, so a partial target file still gets the source
	        // time.
	        to.setLastModified(lm);
	    }
	    
	    return(res);
	}
		

	 /**
	  * Returns "" on success and an error text otherwise. The child's output is drained so it
	  * cannot block on a full pipe.
	  */
	 private static String launchExec(String command)
	 {
		 String stderr = "";
		 try
		 {
			System.out.println("launchExec command: " + command);
			ShellCommand x = new ShellCommand(command);
			x.eatOutput();
			x.eatErrorOutput();
			x.stdin.close();
			x.waitFor();
			int error = x.exitValue();
			if (error != 0) {
				// Any nonzero exit code produces a non-empty string. Callers treat a non-empty
				// return as a failed run.
				stderr = "Error installing NPM. Return code = " + error + stderr;
				System.out.println(stderr);
			}
		 }
		 catch (Exception e) {
		 	// A failure to launch also gives a non-empty message, so callers report it as a
		 	// failure rather than a success.
		 	stderr = "launchExec failed: " + e.getMessage();
		 }
		 return stderr;
	 }

	
	 public static String launchExecReturnResult(String command)
	 {
		String stdout = "";
		int error = -1;
		
		try {
			ShellCommand x = new ShellCommand(command);
	
			x.stdin.close(); // turn off the stdin, there isn't anything coming back this way.
			x.waitFor();
			error = x.exitValue();
			if (error != 0)
			{
				System.out.println("error="+error);
				// On a nonzero exit the empty string is returned. Callers then build a registry
				// path with no directory in front.
				return stdout;
			}
			// Only the first line of standard output is returned. This is enough for the
			// single-value echo used to locate the program files directory.
			stdout = x.stdout.readLine();
		}
		catch (IOException e) {e.printStackTrace();}
		return stdout;
	}

	
	
	//////////////////////////////////////////////////////////////////////////////
	// Is this a Windows system?
	private static boolean isWindows()
	{
		String os = System.getProperty("os.name");
		// The check is case-sensitive and matches any os.name that starts with "Windows".
		return (os.startsWith("Windows") ? true : false);
	}
	
	
	private static Hashtable getProtectedJars(String path)
	{
		final String protectedJars = path + SHARED_LIB_PATH;
		final String sharedLibPath = path + File.separator + SHARED_LIB_DIR;
		final String nps_war_jarName = new File(path).getParent() + File.separator + "nps.war";

		Hashtable ht = new Hashtable(31); // The collected list of protected jars
		JarFile jarFile = null;
		FileOutputStream fp = null;
		PrintStream pp = null;
		Enumeration listOfJarEntries;
						
		File listTest = new File(protectedJars);
		File libDirFile = new File(sharedLibPath);
		File warTest = new File(nps_war_jarName); //jar file if iManager is installed that way.

		// The protected-jar list is built only once. Later calls read the saved file, so changes
		// to the lib directory are not picked up until that file is removed.
		if (!listTest.isFile()) // create the list if missing
		{
			try {
				fp = new FileOutputStream(protectedJars);
				pp = new PrintStream(fp);
				
				if(warTest.exists())
				{
					jarFile = new JarFile(warTest);
			   		listOfJarEntries = jarFile.entries();
			    	while (listOfJarEntries.hasMoreElements()) // nps.war entries
			    	{
			   	   		JarEntry ze = (JarEntry) listOfJarEntries.nextElement();
			    	   	String jarEntryName = ze.getName();
			    	   	if(jarEntryName.indexOf(SHARED_LIB_DIR) >= 0)
			        	{
			        		int loc = jarEntryName.lastIndexOf('/');
			        		String jarName = loc>=0?jarEntryName.substring(loc+1):jarEntryName;
			        		// nxsl.jar and xp.jar are left out, so a module may always replace
			        		// them.
			        		if ((jarName.length() > 0) && !jarName.equals("nxsl.jar") && !jarName.equals("xp.jar"))
			        		{
			        			pp.println(jarName);
					        }
			        	}
			    	}
	    			jarFile.close();
				}
				else
				{
					// list() returns null when the lib directory is missing. The exception that
					// follows is caught, and the result is an empty list.
					String[] tmpJarList = libDirFile.list(new FilenameFilter() {
						public boolean accept(File dir, String name) {
							if (!name.endsWith(".jar") || name.equals("nxsl.jar") || name.equals("xp.jar")) // nxsl.jar and xp.jar are not protected
							{
								return(false);
							}
							return(true);
						}
					});
					
			    	for (int i = 0; i < tmpJarList.length; i++)
			    	{
				    		pp.println(tmpJarList[i]);
			    	}
				}
		    }
		    catch (Exception e) {
		    	System.out.println("Error creating: "+protectedJars);
		    	e.printStackTrace();
		    }
		    finally {
		    	// jarFile or fp may still be null here. The resulting exceptions are ignored.
		    	try {jarFile.close();} catch (Exception e){}
		    	try {fp.close();} catch (Exception e){}
		    	try {pp.close();} catch (Exception e){}
		    }
		}

		BufferedReader buf = null;
		String readLine;
		try {
			buf = new BufferedReader(new FileReader(protectedJars));
			while ((readLine = buf.readLine()) != null)
			{
				// Only the keys matter. The stored value is empty because the table is used as a
				// set of jar names.
				ht.put(readLine, "");
			}
		}
		catch (IOException e) {
			System.out.println("Error reading: "+protectedJars);
			e.printStackTrace();
		}
		finally {
			try {buf.close();} catch (Exception e){}
		}
		return ht;
	}

	
	public static int compareVersions(String A, String B)
	{
		// Dots, dashes, underscores and slashes all separate the version parts. This makes "2.7-1"
		// and "2.7.1" compare as equal part by part.
		StringTokenizer tA = new StringTokenizer(A, ".-_/");
		StringTokenizer tB = new StringTokenizer(B, ".-_/");
		while ((tA.hasMoreTokens()) && (tB.hasMoreTokens()))
		{
			String stmpA = tA.nextToken();
			String stmpB = tB.nextToken();
			int tmpInt = compareTokens(stmpA, stmpB);
			if (tmpInt == 0)
				continue;
			return(tmpInt);
		}
		// This is reached when all shared tokens are equal, for example "2.7" against "2.7.1".
		// Plain string order then decides, so the longer string counts as greater.
		return(A.compareTo(B));
	}
	
	private static int compareTokens(String st1, String st2)
	{
		int val = 0;
		try
		{
			// Numeric tokens are compared by value, so "10" ranks above "9". A non-numeric token
			// falls back to string order.
			val = (new Integer(st1)).intValue() - (new Integer(st2)).intValue();
		} catch (NumberFormatException e) {
			System.out.println("NumberFormatException: " + st1 +" or " + st2);
			val = st1.compareTo(st2);
		}
		return(val);
	}
	
}   // END of ZipOps
