/*
 * Keeps the gadget and module packages installed on this portal server in step with the versions
 * recorded in the directory. SyncGadgets is the entry point: it records the shared connection,
 * this server's base URL and the number of portal locations, caches each gadget's class name, and
 * then checks every gadget and module. When a version differs, a worker thread either downloads
 * the package from another listed location or installs a package already copied into the local
 * packages folder. The per-item state tables allow only one worker at a time for any one gadget or
 * module, and the other methods depend on the static fields that SyncGadgets fills in first.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.debug.Debug;
import com.novell.nps.serviceProviders.PortalModuleInstallManager;
import com.novell.nps.serviceProviders.UnZipGadget;
import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Keeps server gadgets and modules in sync with directory.
 */

public class GadgetInstaller
{
	/**
	 * Tag passed to every Debug.log call from this class and its worker threads.
	 */
	private static String DT = "gadgetManager.GadgetInstaller";
	/**
	 * Root of the web application on disk; package files are read from and written to its
	 * packages/ folder, and the worker constructors assign it again.
	 */
	private static String webAppBase = WebappUtil.getRealPath("/");
	
	//Currently working modules and gadgets
	private static Hashtable currentGadgetState = new Hashtable();
	/**
	 * Both state tables map a directory DN to the marker "WORKING" while a worker thread is
	 * updating that item, and the entry is removed when the worker ends.
	 */
	private static Hashtable currentModuleState = new Hashtable();
	
	/**
	 * IP address of this host, resolved lazily; package locations whose text contains it are
	 * treated as this server and skipped when downloading.
	 */
	private static String m_localAddress = null;
	private static String m_localPath = null;
	private static int m_localPathHostOffset = "http://".length();
	/**
	 * Maps a gadget instance class name to its gadget DN; it is rebuilt by SyncGadgets and read by
	 * getPackageForClass.
	 */
	private static Hashtable m_classes = null;
	/**
	 * Maps a .npm file name in the packages folder to its ModuleInfo; only packages that have both
	 * an ID and a version are kept.
	 */
	private static Hashtable m_htLocalModulePackages = null;
	/**
	 * Directory connection shared by all static methods and set by SyncGadgets, so SyncGadgets
	 * must run before any other method that reads the directory.
	 */
	private static PortalConnection m_pc = null;
	/**
	 * Number of portal locations; when it is above 1, the download path from other servers is
	 * considered before the local-package path.
	 */
	private static int m_iLocations = 1;
	public static final String FOLDER_PACKAGES = "packages/";
	public static final String FILE_EXT_GADGET = ".npg";
	
    public static void SyncGadgets(PortalConnection pc, boolean isAdmin) {
		String sTemp = null;
		int end = 0;
		boolean bValidClasses = true;
		// Synchronisation is on unless the portal setting is the text "false" (case ignored).
		sTemp = ConfigManager.getPortalSetting("System.SyncGadgets", "true");
		if (sTemp.equalsIgnoreCase("false")) {
			return; // Disabled
		}
		m_pc = pc;
	  // Get settings
		String[] sloc = ConfigManager.getPortalLocations(true, null);
		// The location list is read here only to count the locations.
		m_iLocations = sloc.length;
	  
		sTemp = ConfigManager.getMyLocation(null);
		// Records the scheme length so that later code can split m_localPath into host and base
		// path.
		if (sTemp.substring(0, 7).equalsIgnoreCase("http://")) {
			end = 7;
			m_localPathHostOffset = 7;
		}
		else if (sTemp.substring(0, 8).equalsIgnoreCase("https://")) {
			end = 8;
			m_localPathHostOffset = 8;			
		}
	
		end = sTemp.indexOf("/", end + 1);
		if(end != -1) {
			end = sTemp.indexOf("/", end + 1);
			if (end != -1) {
				m_localPath = sTemp.substring(0, end);
			}
		}
      Vector vGadgetList = ConfigManager.getGadgetDNList();
	  if(vGadgetList == null)
		  vGadgetList = new Vector();
	  Enumeration eGadgetList= vGadgetList.elements();
	  String gadgetDN = null;

	  // First pass: cache the class of every gadget and count gadgets per Java package, stopping
	  // at the first gadget that has no class name or whose read fails.
	  m_classes = new Hashtable();
	  while(bValidClasses && eGadgetList.hasMoreElements()) {
		  gadgetDN = (String)(eGadgetList.nextElement());
			 try {
				String sClassName = pc.readStringAttribute(gadgetDN, "bhInstanceClassName");
				if (sClassName != null) { // Cache info on all gadgets first
					// getPackageForClass later uses this class-to-DN entry to find the gadget's
					// bhLocation.
					m_classes.put(sClassName, gadgetDN);
					sTemp = getDirForClass(sClassName);
 					int num = 1;
					// Counts are stored as decimal strings, so a second gadget in package com.acme
					// turns "1" into "2".
					if (sm_gadgetObjectPackages.containsKey(sTemp)) { // Already in the set
						num = Integer.valueOf((String)sm_gadgetObjectPackages.get(sTemp)).intValue() +1;
					}
					sm_gadgetObjectPackages.put(sTemp, String.valueOf(num));

				}
				else {
					bValidClasses = false;
				}
			 } catch (Exception e) {
				bValidClasses = false;
			 }
	  }

	  
	  // Second pass: over every gadget, even when the first pass stopped early.
	  eGadgetList= vGadgetList.elements();
	  while(eGadgetList.hasMoreElements())
	  {
		gadgetDN = (String)(eGadgetList.nextElement());
		isGadgetUpdated(gadgetDN); // spawns new thread(s) if needed
	  }
	  
	  Vector vModuleConfigList = ConfigManager.getModulesList();
	  if (vModuleConfigList == null)
		  vModuleConfigList = new Vector();
	  Enumeration eModuleConfigList= vModuleConfigList.elements();
	  ModuleConfig moduleConfig = null;
	  try
	  {
	  	// One PCO object is shared by all module checks and worker threads started in this loop;
	  	// if it cannot be built, no module is checked.
	  	PCO pco = new PCO(pc, ConfigManager.getPCOFDN());
	  	
	  	
	  	while(eModuleConfigList.hasMoreElements()) {
			  
			moduleConfig = (ModuleConfig)(eModuleConfigList.nextElement());
			  
			isModuleUpdated(moduleConfig,pco);	    
		}
	  }catch (PortalDirectoryException pde) {Debug.log(DT,1,pde);}

	  // Index the module packages found in the local packages folder
	  m_htLocalModulePackages = new Hashtable();
	  File fPackagesDir = new File(webAppBase + FOLDER_PACKAGES);
	  if (fPackagesDir != null) {
		  String[] sPackages = fPackagesDir.list();
		  if (sPackages != null) {
			  for (int i = 0; i < sPackages.length; i++) {
				  String sPackage = sPackages[i];
				  // iExt is 0 when the name has no dot, so only names ending in ".npm" (case
				  // ignored) are indexed.
				  int iExt = sPackage.lastIndexOf('.') + 1;
				  if (iExt != 0 && sPackage.substring(iExt).equalsIgnoreCase("npm")) {
					  ModuleInfo mInfo = new ModuleInfo();
					  getModuleInfo(fPackagesDir.getAbsolutePath() + File.separator + sPackage, mInfo);
					  // getModuleInfo leaves fields empty on failure, so unreadable packages fail
					  // this test and are not indexed.
					  if (mInfo.m_sModuleID.length() > 0 && mInfo.m_sModuleVersion.length() > 0) {
						  m_htLocalModulePackages.put(sPackage, mInfo);
					  }
				  }
			  }
		  }
	  }
  } 


	/**
	 * Worker thread that updates one gadget; its DN is taken from the config at construction.
	 */
	private static class UpdateGadgetAsync extends Thread {
		String gadgetDN = null;
		GadgetConfig gadgetConfig = null;
		PortalConnection m_pc = null;
		boolean m_bLocalUpdate = false;
		public UpdateGadgetAsync(GadgetConfig gcGadgetConfig,
			PortalConnection pc) {
			gadgetConfig = gcGadgetConfig;
			gadgetDN = gadgetConfig.getFDN();
			m_pc = pc;
			// Both constructors reassign the shared static webAppBase from the current real path.
			webAppBase = WebappUtil.getRealPath("/");
		}
		/**
		 * bLocalUpdate - install the package already copied to this server instead of fetching it
		 */
		public UpdateGadgetAsync(GadgetConfig gcGadgetConfig,
			PortalConnection pc, boolean bLocalUpdate) {
			// With bLocalUpdate true, the worker installs the package already in the local
			// packages folder without first downloading from other servers.
			gadgetConfig = gcGadgetConfig;
			gadgetDN = gadgetConfig.getFDN();
			m_pc = pc;
			webAppBase = WebappUtil.getRealPath("/");
			m_bLocalUpdate = bLocalUpdate;
		}
		// prevents more than one thread updating a gadget on the same server
		private boolean startGadgetUpdate() {
			// Return true if a new GadgetUpdate thread should be started
			String result = null;
			// Checking and marking within one lock means that, of two threads for the same DN,
			// only the first sees null and goes on.
			synchronized(currentGadgetState) {
				result = (String)currentGadgetState.get(gadgetDN);
				if (result == null) {
					currentGadgetState.put(gadgetDN, "WORKING");
				}
			}
			if (result == null) {
				return true;
			}
			return false;
		}
	  public void run() {
		// A thread that finds the DN already marked ends without doing anything.
		if (startGadgetUpdate() == true) { // Update if needed
			GadgetInstaller.updateGadget(gadgetConfig, m_bLocalUpdate);
			synchronized(currentGadgetState) {
				// The marker is cleared only after updateGadget returns, so later syncs can start
				// a new worker for this DN.
				currentGadgetState.remove(gadgetDN);
			}
		}
	  }
	}

	/**
	 * Worker thread that updates one module, like UpdateGadgetAsync but keyed by the module's DN
	 * and carrying the shared PCO.
	 */
	private static class UpdateModuleAsync extends Thread {
		ModuleConfig moduleConfig = null;
		PortalConnection m_pc = null;
		PCO m_pco = null;
		boolean m_bLocalUpdate = false;

		public UpdateModuleAsync(ModuleConfig mcModuleConfig,
			PortalConnection pc, PCO pco) {
			moduleConfig = mcModuleConfig;
			m_pc = pc;
			m_pco = pco;
			webAppBase = WebappUtil.getRealPath("/");

		}
		public UpdateModuleAsync(ModuleConfig mcModuleConfig,
			PortalConnection pc, PCO pco, boolean bLocalUpdate) {
			moduleConfig = mcModuleConfig;
			m_pc = pc;
			m_pco = pco;
			webAppBase = WebappUtil.getRealPath("/");
			m_bLocalUpdate = bLocalUpdate;
		}
		// prevents more than one thread updating a module on the same server
		private boolean startModuleUpdate() {
			// Return true if a new module update thread should be started
			String result = null;
			// Check-and-mark on currentModuleState so that only one worker per module DN proceeds.
			synchronized(currentGadgetState) {
				result = (String)currentModuleState.get(moduleConfig.getFDN());
				if (result == null) {
					currentModuleState.put(moduleConfig.getFDN(), "WORKING");
				}
			}
			if (result == null) {
				return true;
			}
			return false;
		}
	  public void run() {
		if (startModuleUpdate() == true) { // Update if needed
			try {
				// Any exception is logged, and the finally block always clears the module's
				// marker.
				GadgetInstaller.updateModule(moduleConfig, m_pco, m_bLocalUpdate);
			} catch (Exception e) {
				Debug.log(DT, 1, e);
			} finally {
				synchronized(currentModuleState) {
					currentModuleState.remove(moduleConfig.getFDN());
				}
			}
		}
	  }
	}

	/**
	 * Compares the directory version of a module with the version in the manifest of its local
	 * package and starts a worker when the rules below match; it always returns false, and nothing
	 * is done when the directory has no version.
	 */
	public static boolean isModuleUpdated(ModuleConfig moduleConfig, PCO pco) {
		NPSVersion dirVersion = null;		
		
		String sDirVersion = moduleConfig.getVersion();
		if (sDirVersion != null) {
			if (sDirVersion.length() > 0) {
				dirVersion = new NPSVersion(sDirVersion);
			}
		}
		if (dirVersion != null) {
			NPSVersion localVersion = getLocalModuleVersion(moduleConfig);
			// With several locations, a missing local version, or a local version that compares
			// greater than the directory version, starts a download-and-install worker.
			if(m_iLocations > 1) {			
				if ((localVersion == null) || ((localVersion.compareTo(dirVersion)) > 0))
				{				
					UpdateModuleAsync update = new UpdateModuleAsync(moduleConfig, m_pc, pco);			    
					update.start();
					return false;
				}
			}
			// Reads the same local manifest version again; a version lower than the directory
			// version starts a worker that installs the local file without downloading.
			NPSVersion packageVersion = getLocalModuleVersion(moduleConfig);
			if(packageVersion != null) {
				if ((packageVersion.compareTo(dirVersion)) < 0)
				{
					UpdateModuleAsync update = new UpdateModuleAsync(moduleConfig, m_pc, pco, true);	    
					update.start();
					return false;
				}
			}
			return false;
		}
		return false;
	}
	public static boolean isGadgetUpdated(String gadgetDN) {
		GadgetConfig gadgetConfig = null;
		//	If no local webserver address is found, then we assume that repositories are
		//	up-to-date and we bypass testing.
		if (m_localAddress == null) {
			try {
				InetAddress netAddress = InetAddress.getLocalHost();
				m_localAddress = netAddress.getHostAddress();			
			} catch (UnknownHostException e) {
			}
		}
		if (m_localAddress == null) // No server...
			return true;
		
	    try {
	  		// A failed directory read, or a gadget with no instance class, returns true, which
	  		// means no update is attempted.
	  		gadgetConfig = new GadgetConfig(m_pc, gadgetDN, ConfigManager.getPCOID());
	    } catch (PortalDirectoryException e) {
	  	    return true;
	    }
		// The instance class also names the gadget's folder under portal/gadgets/, where its local
		// version is read.
		String gadgetCode = gadgetConfig.getGadgetInstanceClass();
	    if (gadgetCode == null) {
	      return true;
	    } 
		NPSVersion dirVersion = null;		
		
		String sDirVersion = gadgetConfig.getVersion();
		if (sDirVersion != null) {
			if (sDirVersion.length() > 0) {
				dirVersion = new NPSVersion(sDirVersion);
			}
		}
		// Returns false whenever the directory has a version, whether or not a worker was started;
		// it returns true only when there is nothing to compare.
		if (dirVersion != null) {
			NPSVersion localVersion = getLocalVersion(gadgetCode);
			if(m_iLocations > 1) {			
				// The first test uses the installed GadgetSetup.xml version; the second test below
				// uses the version stored inside the local .npg package file.
				if ((localVersion == null) || ((localVersion.compareTo(dirVersion)) > 0))
				{				
					UpdateGadgetAsync update = new UpdateGadgetAsync(gadgetConfig, m_pc);			    
					update.start();
					return false;
				}
			}
			// A package in the packages folder that is older than the directory version starts a
			// local-install worker, which does not download.
			NPSVersion packageVersion = getPackageVersion(gadgetConfig);
			if(packageVersion != null) {
				if ((packageVersion.compareTo(dirVersion)) < 0)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(gadgetDN);
					sb.append(" has a newer package copied onto this server.");
					Debug.log(DT, 3, sb.toString());
					
					sb = new StringBuffer();
					sb.append("Local Package Ver: ");
					sb.append(packageVersion.toString());
					sb.append(" DN Ver: ");
					sb.append(dirVersion.toString());
					sb.append(" Starting UpdateGadgetAsync thread.");
					Debug.log(DT, 3, sb.toString());
					UpdateGadgetAsync update = new UpdateGadgetAsync(gadgetConfig, m_pc, true);	    
					update.start();
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Counts gadgets per Java package name, as decimal strings; it is filled by SyncGadgets and
	 * rebuilt by ResetGadgetObjectPackagesSet.
	 */
	private static Hashtable sm_gadgetObjectPackages = new Hashtable();
	public static void ResetGadgetObjectPackagesSet() throws PortalDirectoryException {
      Vector vGadgetList = ConfigManager.getGadgetDNList();

	  // Rebuilds the counts from scratch using the connection set by SyncGadgets; a directory read
	  // error stops the rebuild and propagates to the caller.
	  sm_gadgetObjectPackages.clear();
	  Iterator eGadgetList= vGadgetList.iterator();
	  while(eGadgetList.hasNext()) {
		  String gadgetDN = (String)(eGadgetList.next());

		  String sClassName = m_pc.readStringAttribute(gadgetDN, "bhInstanceClassName");
		  String sPackage = GadgetInstaller.getDirForClass(sClassName);
		  int num = 1;
		  if (sm_gadgetObjectPackages.containsKey(sPackage)) { // Already in the set
			  num = Integer.valueOf((String)sm_gadgetObjectPackages.get(sPackage)).intValue() +1;
		  }
		  sm_gadgetObjectPackages.put(sPackage, String.valueOf(num));
	  }
	}
	static String getDirForClass(String className) {
		String packageName = null;
		// Returns everything before the last dot, so "com.acme.Weather" gives "com.acme"; a name
		// with no dot gives null.
		int end = className.lastIndexOf(".");
		if (end != -1) {
			packageName = className.substring(0, end);
		}
		return packageName;
	}
	static String getPackageForClass(String className) {
		// First get location of gadget (path and filename)
		String dn = (String)m_classes.get(className);

		if (dn != null && dn.length() > 0) {
			String packagePath = null;
			try {
				// Read gadget location
				packagePath = m_pc.readStringAttribute(dn, "bhLocation");
			} catch (Exception e) {
				
			}
			if (packagePath != null && packagePath.length() > 0) {
				// Parse out filename (or last dir)
				int iBegin = packagePath.lastIndexOf("\\5c") + 1;
				int iBack = packagePath.lastIndexOf('\\') + 1;
				int iForward = packagePath.lastIndexOf('/') + 1;
				if (iBegin > 0)
					iBegin += 2;
				if (iBack > iBegin)
					iBegin = iBack;
				if (iForward > iBegin)
					iBegin = iForward;
				int iEnd = packagePath.indexOf('.', iBegin + 1);
				if (iEnd == -1) {
					iEnd = packagePath.length();
				}
				return packagePath.substring(iBegin, iEnd);
			}
		}
		// Fallback is the simple class name, so "com.acme.Weather" gives "Weather"; a name with no
		// dot, or ending in a dot, is returned unchanged.
		String packageName = className; // Return original string if dir not found
		int end = className.lastIndexOf(".") + 1;
		if (end > 0 && end < className.length()) {
			packageName = className.substring(end);
		}
		return packageName;
	}

	public static void updateModule(ModuleConfig moduleConfig, PCO pco, boolean bLocalUpdate) {
		// A remote update first downloads the package from another location and gives up if no
		// location supplies the directory version.
		if (!bLocalUpdate) {
			NPSVersion dirVersion = null;
			String sDirVersion = moduleConfig.getVersion();
			if (sDirVersion != null) {
				if (sDirVersion.length() > 0) {
					dirVersion = new NPSVersion(sDirVersion);
				}
			}
			if (!getModulePackageFromServers(moduleConfig, dirVersion)) {
				return;
			}
		}
		try {
			// Split the local path into host and base path

			String sHost = m_localPath;
			String sBase = "";
			int end = m_localPath.indexOf('/', m_localPathHostOffset);
			if (end == -1)
				end = m_localPath.indexOf('\\', m_localPathHostOffset);
			if (end != -1) {
				sHost = m_localPath.substring(0, end);
				sBase = m_localPath.substring(end);
			}

			// Installs the file named by the module's first location from the local packages
			// folder; any failure here is discarded.
			PortalModuleInstallManager portalModuleInstallManager =
				new PortalModuleInstallManager(new File(webAppBase +
				"packages" + File.separator + getModuleFilename(moduleConfig)), m_pc, pco,
				sHost, new File(WebappUtil.getRealPath(null)));
			portalModuleInstallManager.install(sHost, sBase,
			pco, false);
		} catch (Exception e) {
		}

		return;
	}
  public static void updateGadget(GadgetConfig gadgetConfig,
		  boolean bLocalUpdate) {
	    String gadgetDN = gadgetConfig.getFDN();
		String gadgetCode = gadgetConfig.getGadgetInstanceClass();
		NPSVersion localVersion;
		if (!bLocalUpdate) {
		    if (gadgetCode == null) {
		      return;
		    } 
			NPSVersion dirVersion = null;		
			
			String sDirVersion = gadgetConfig.getVersion();
			if (sDirVersion != null) {
				if (sDirVersion.length() > 0) {
					dirVersion = new NPSVersion(sDirVersion);
				}
			}
			localVersion = getLocalVersion(gadgetCode);
			// Downloads only when the installed version is missing or compares greater than the
			// directory version, and only when this server's path is known; otherwise it goes
			// straight to installing the local file.
			if ((localVersion == null) || ((localVersion.compareTo(dirVersion)) > 0)) {
				if (m_localPath != null) {
					if (!getPackageFromServers(gadgetConfig, dirVersion)) {
						return;
					}
				}
			}
		}
		 
	  try {
			// The package path comes from the class name, so it is the same file that getPackage
			// wrote or a file that was copied in by hand.
			String localPackageWithPath = getLocalPackagePath(gadgetConfig);
			UnZipGadget unZipper = new UnZipGadget(localPackageWithPath);
			// Passes the local path without its scheme, for example "h:80/nps", as the gadget's
			// new location.
			unZipper.installGadget(m_pc, GadgetInstaller.webAppBase, m_localPath.substring(m_localPathHostOffset), gadgetDN, ConfigManager.getPCOFDN(), false);
			// The installed version is read again from the GadgetSetup.xml just unpacked to report
			// the result.
			localVersion = getLocalVersion(gadgetCode);
			Debug.log(DT, 3, gadgetDN + " successfully updated to version " + localVersion.toString());
	    }catch (PortalDirectoryException pde) {
			// Non-fatal error
			StringBuffer sb = new StringBuffer();
			sb.append(" Warning-");
			sb.append(gadgetDN);
			sb.append(" successfully updated to version but the location could not be updated");
			Debug.log(DT, 3, sb.toString());
			Debug.log(DT, pde);
	    }  catch (Exception e) {
	      Debug.log(DT, 3, "Error-Unable to unzip new package for " + gadgetDN);
	      Debug.log(DT, e);
	    }
  }

    public static String getLocalPackagePath(GadgetConfig gadgetConfig) {
		String sClassName = gadgetConfig.getGadgetInstanceClass();
		// Builds webAppBase + "packages/" + name + ".npg", for example ".../packages/Weather.npg".
		return new StringBuffer().append(GadgetInstaller.webAppBase).append(FOLDER_PACKAGES).append(getPackageForClass(sClassName)).append(FILE_EXT_GADGET).toString();
    }
	public static String getModuleFilename(ModuleConfig moduleConfig) {
		String packagePath = null; 
		// Only the first location is used; the result keeps its extension, so ".../pkgs/Mail.npm"
		// gives "Mail.npm", and null is returned when there are no locations.
		Vector vLocations = moduleConfig.getLocation();
		if (vLocations != null && vLocations.size() > 0) {
			packagePath = (String)vLocations.elementAt(0);
		}
		if (packagePath != null && packagePath.length() > 0) {
			// Parse out filename (or last dir)
		    int iBegin = packagePath.lastIndexOf("\\5c") + 1;
			int iBack = packagePath.lastIndexOf('\\') + 1;	
			int iForward = packagePath.lastIndexOf('/') + 1;
			if (iBegin > 0) iBegin += 2;
			if (iBack > iBegin) iBegin = iBack;
			if (iForward > iBegin) iBegin = iForward;
			packagePath = packagePath.substring(iBegin);
		}
		return(packagePath);
	}
   
	public static String getLocalModulePath(ModuleConfig moduleConfig) {
		String packagePath = getModuleFilename(moduleConfig);
		// A null file name gives a null path.
		if (packagePath != null) {
			packagePath = new StringBuffer().append(GadgetInstaller.webAppBase).append(FOLDER_PACKAGES).append(packagePath).toString();
		}
		return packagePath;
	}

    public static NPSVersion getPackageVersion(GadgetConfig gadgetConfig) {
        NPSVersion packageVersion = null;
        String sVersion = null;
		String localPackageWithPath = getLocalPackagePath(gadgetConfig);
		try {
			// Returns null when the package file is missing, cannot be read or has an empty
			// version; all exceptions are discarded.
			UnZipGadget unZipper = new UnZipGadget(localPackageWithPath);
			sVersion = unZipper.getGadgetVersion();
			if (sVersion != null) {
				if (sVersion.length()>0) {
					packageVersion = new NPSVersion(sVersion);
				}
			}
		}catch (Exception e) {
		}
		return packageVersion;
    }
	/**
	 * Identity read from a module package manifest; both fields start empty, not null, so callers
	 * can test their length.
	 */
	private static class ModuleInfo {
		String m_sModuleID = "";
		String m_sModuleVersion = "";
	}

	private static void getModuleInfo(String sFile, ModuleInfo mInfo) {
		File fModule = new File(sFile);
		// Scans each "Key: value" line of the package manifest; the text before the first colon is
		// the key and the trimmed rest is the value.
		mInfo.m_sModuleID = "";
		String sVendor =null, sTitle = null;
		try {
			if (fModule.canRead()) {
				//Open the file
				ZipFile zipFile = new ZipFile(fModule);
				//Find the Manifest
				ZipEntry ze = zipFile.getEntry("META-INF/MANIFEST.MF");
				InputStream inputStream = zipFile.getInputStream(ze);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

				//Get the Module Version
				for (String sLine = reader.readLine(); null != sLine; sLine = reader.readLine()) {
					int iIndex = sLine.indexOf(':');
					String sKey = sLine.substring(0, iIndex);
					String sValue = sLine.substring(iIndex + 1).trim();
					if (sKey.equals("Implementation-Version")) {
						mInfo.m_sModuleVersion = sValue;
					} else if (sKey.equals("Module-ID")) {
						mInfo.m_sModuleID = sValue;
					} else if (sKey.equals("Implementation-Title")) {
						sTitle = sValue;
					} else if (sKey.equals("Implementation-Vendor")) {
						sVendor = sValue;
					}

				}
				//Close the file
				reader.close();
				zipFile.close();
				// The fallback ID is built only after the whole manifest was read, and only when
				// both vendor and title were present, giving "Vendor: Title".
				if (mInfo.m_sModuleID.length() == 0) {
					if (null != sVendor && null != sTitle) {
						mInfo.m_sModuleID = new StringBuffer().append(sVendor).append(": ").append(sTitle).toString();
					}
				}
			}
		} catch (Exception e) {
			
		}
	}

   
  /**
   *Find the version of the local module package, taken from the
   *Implementation-Version entry of its manifest.
   *
   * @param moduleConfig  configuration of the module.
   *
   * @return Module version, or null if it can't be read.
   */
    public static NPSVersion getLocalModuleVersion(ModuleConfig moduleConfig) {
		// Any I/O or parse failure leaves sVersion null, so null is returned; if the manifest
		// lists the key more than once, the last value wins.
		NPSVersion npsVersion = null;
		String sVersion = null;
		String packagePath = null;
		packagePath = getLocalModulePath(moduleConfig);
	    if (packagePath != null && packagePath.length() > 0) {
		    
			try {
				File fZip = new File(packagePath);
				if (fZip.canRead())
				{
					//Open the file
					ZipFile zipFile = new ZipFile(fZip);
					//Find the Manifest
					ZipEntry ze = zipFile.getEntry("META-INF/MANIFEST.MF");
					InputStream inputStream = zipFile.getInputStream(ze);
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

					//Get the Module Version
					for (String sLine = reader.readLine(); null != sLine; sLine = reader.readLine()) {
						int iIndex = sLine.indexOf(':');
						String sKey = sLine.substring(0, iIndex);
						String sValue = sLine.substring(iIndex + 1).trim();
						if (sKey.equals("Implementation-Version")) {
							sVersion = sValue;
						}
					}
						//Close the file
						reader.close();
						zipFile.close();
			    }
			}catch (Exception e) {
			}
			if (sVersion != null) {
				npsVersion = new NPSVersion(sVersion);			    
		    } 
		}
		return npsVersion;
   }
 
  /**
   *Find the local version of a gadget from the GADGETVERSION entry
   *in its GadgetSetup.xml.
   *
   * @param gadgetCode  instance class of the gadget.
   *
   * @return Gadget version, or null if it can't be read.
   */
    public static NPSVersion getLocalVersion(String gadgetCode) {
	    // A missing or unparsable GadgetSetup.xml gives null, as does a file with no GADGETVERSION
	    // element.
	    Properties setup = getLocalGadgetSetupConfig(gadgetCode);
		NPSVersion npsVersion = null;
	    if (setup != null) {
		  String versionString = setup.getProperty("GADGETVERSION");
		  if (versionString != null) {
			  npsVersion = new NPSVersion(versionString);
		  }
	    }
		else  npsVersion = null;						  
	    	
		return npsVersion;	    
   }
 
      private static String[] getModulePackageServers(ModuleConfig moduleConfig) {
		
		// Copies the module's location vector into an array, in the same order; an empty or null
		// vector gives null.
		Vector vServers = null;
		String[] servers = null;
		Enumeration eServers = null;
		int i = 0, count = 0;
		try {
			vServers = moduleConfig.getLocation();
			if (vServers != null) {
				eServers = (vServers).elements();
				count = vServers.size();
				if (count > 0) {
					servers =new String[count];
			        for (i = 0; i < count; i++) {
						servers[i] = (String)eServers.nextElement();
					}
					return servers;
				}
			}
		} catch(NoSuchElementException e) {
			if (i == 0) {
				servers = null;
			}
		}
		return servers;
	}

	private static String[] getPackageServers(GadgetConfig gadgetConfig) {
		
		// Copies the gadget's location vector into an array in the same way; an empty or null
		// vector gives null.
		Vector vServers = null;
		String[] servers = null;
		Enumeration eServers = null;
		int i = 0, count = 0;
		try {
			vServers = gadgetConfig.getLocation();
			if (vServers != null) {
				eServers = (vServers).elements();
				count = vServers.size();
				if (count > 0) {
					servers =new String[count];
			        for (i = 0; i < count; i++) {
						servers[i] = (String)eServers.nextElement();
					}
					return servers;
				}
			}
		} catch(NoSuchElementException e) {
			if (i == 0) {
				servers = null;
			}
		}
		return servers;
    	
	}

	private static boolean getModule(String server, ModuleConfig moduleConfig,
	    NPSVersion desiredVersion) {
		URL newURL = null;
		InputStream in = null;

		try {
			// Downloads the URL into the module's local package file, overwriting any file there,
			// then reads the manifest version back from it.
			newURL = new URL(server);
			in = newURL.openStream();
			if (in != null) {
				String sPackageFileWithPath = getLocalModulePath(moduleConfig);
				File packageFile = new File(sPackageFileWithPath);
				FileOutputStream out = new FileOutputStream(packageFile);
				byte[] buf = new byte[1024];
				int i = in.read(buf);
				while(i != -1) {
					out.write(buf, 0, i);
					i = in.read(buf);
				}
				out.close();
				Debug.log(DT, 3, "Module Package successfully copied from " + server);
				// Now make sure version correct
				NPSVersion newVersion = getLocalModuleVersion(moduleConfig);
				// Returns true only for an exact version match; a mismatched download is left on
				// disk and false is returned, as it is for any error.
				if (newVersion.compareTo(desiredVersion) == 0) {
					Debug.log(DT, 3, "This has the correct package version.");
					return true;
				}
				else {
					Debug.log(DT, 3, "This server has invalid gadget version(" + newVersion.toString()
					+ "), we need " + desiredVersion.toString());
				}
			}
		} catch (Exception e) {
		}
		return false;
    }
       
	private static boolean getPackage(String server, GadgetConfig gadgetConfig, NPSVersion desiredVersion) {
		URL newURL = null;
		InputStream in = null;
		try {
			// Downloads the URL over the local .npg file in 1 KB chunks, then reads the gadget
			// version from the copied package.
			newURL = new URL(server);
			in = newURL.openStream();
			if (in != null) {
				String sPackageFileWithPath = getLocalPackagePath(gadgetConfig);
				File packageFile = new File(sPackageFileWithPath);
				FileOutputStream out = new FileOutputStream(packageFile);
				byte[] buf = new byte[1024];
				int i = in.read(buf);
				while(i != -1) {
					out.write(buf, 0, i);
					i = in.read(buf);
				}
				out.close();
				Debug.log(DT, 3, "Package successfully copied from " + server);
				// Now make sure version correct
				String sNewVersion = null;
				try {
					UnZipGadget unZipper = new UnZipGadget(sPackageFileWithPath);
					sNewVersion = unZipper.getGadgetVersion();
				} catch (Exception e) {
				}
				// A package whose version cannot be read counts as a failed download.
				if (sNewVersion == null) {
					return false;
				}
				NPSVersion newVersion = new NPSVersion(sNewVersion);
				// Only an exact version match is accepted, so a server with a newer or older
				// package is passed over.
				if (newVersion.compareTo(desiredVersion) == 0) {
					Debug.log(DT, 3, "This has the correct package version.");
					return true;
				}
				else {
					Debug.log(DT, 3, "This server has invalid gadget version(" + sNewVersion
					+ "), we need " + desiredVersion.toString());
				}
			}
		} catch (Exception e) {
		}
		return false;
    }
  /*
   * Tries each package location of the module in turn, skipping this
   * server, until one delivers the desired version. Returns TRUE once
   * such a package has been copied, FALSE if none was found.
   */
	private static boolean getModulePackageFromServers(ModuleConfig moduleConfig, NPSVersion desiredVersion) {
		// Resolves this host's address here too, because module updates can run before any gadget
		// check has cached it.
		String[] serverList = getModulePackageServers(moduleConfig);
		boolean updated = false;
		if (m_localAddress == null) {
			try {
				m_localAddress = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e) {
			}
		}
		if (serverList != null) {
			for (int i = 0; i < serverList.length; i++) {
				if (updated != true) {
					// The local test is a plain substring match of the IP address inside the
					// location text, so a location naming this server by host name is not skipped.
					if (m_localAddress == null || serverList[i].indexOf(m_localAddress) == -1) {
						if (getModule(serverList[i], moduleConfig, desiredVersion) == true) {
							updated = true;
						}
					}
				}
			}
		}
		return updated;
	}
	private static boolean getPackageFromServers(GadgetConfig gadgetConfig, NPSVersion desiredVersion) {
		// Unlike the module version, this method does not resolve m_localAddress itself, so it
		// relies on isGadgetUpdated having set it first.
		String[] serverList = getPackageServers(gadgetConfig);
		boolean updated = false;
		if (serverList != null) {
			for (int i = 0; i < serverList.length; i++) {
				// Once one server supplies the desired version, later servers are not contacted.
				if (updated != true) {
					if (serverList[i].indexOf(m_localAddress) == -1) {
						if (getPackage(serverList[i], gadgetConfig, desiredVersion) == true) {
							updated = true;
						}
					}
				}
			}
		}
		return updated;
	}
  /**
   *Read the gadget's local GadgetSetup.xml and return
   * it as a Properties object.
   *
   * @param gadgetCode instance class of the gadget.
   *
   * @return GadgetSetup.xml information as Properties, or null if it can't be read.
   */
	private static Properties getLocalGadgetSetupConfig(String gadgetCode) {
		// Reads portal/gadgets/<class>/GadgetSetup.xml under the web app root; any failure returns
		// null instead of throwing.
		try {
			File setupFile = new File(GadgetInstaller.webAppBase + "portal/gadgets/" + gadgetCode + "/GadgetSetup.xml");
			XMLParser xmlParser = new SAXParserImpl();
			Document m_dom = xmlParser.parse(new FileInputStream(setupFile));
			return domToProperties(m_dom);
		}
		catch (Exception e) {
			return null;
		}
	}


 /**
  * Return a Properties object with one entry per child of the document's
  * root element, named after the child and valued by the node value of
  * the child's first child.
  *
  *@param myDom Xml document passed in.
  *@return java.util.Properties of the corresponding information.
  */
  private static Properties domToProperties(Document myDom) {
    // Takes the document's first child as the root element and walks the root's children, so the
    // layout is one element per setting.
    Node node = myDom;
    Properties setup = new Properties();
	
    Node currentNode = node.getFirstChild().getFirstChild();

    while (currentNode != null) {
      String name = currentNode.getNodeName();
      Node valueNode = currentNode.getFirstChild();
      String value = null;
      
      // Text or whitespace nodes have no children and are skipped, so
      // <GADGETVERSION>2.1</GADGETVERSION> gives the entry GADGETVERSION=2.1.
      if (valueNode != null) {
        value = ((currentNode.getFirstChild()).getNodeValue());
      }
      
      // If a name repeats, the later element overwrites the earlier one.
      if (name != null && value != null) {
        setup.setProperty(name, value);
      }

      currentNode = currentNode.getNextSibling();
    }

    return(setup);
  }
}
