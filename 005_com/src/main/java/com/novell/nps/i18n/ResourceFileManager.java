package com.novell.nps.i18n;

import com.novell.emframe.fw.FwUtils;
import com.novell.nps.WebappUtil;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Manages the system, gadget and module ResourceFileMaps.
 * 
 */
public class ResourceFileManager
{
	
	static Hashtable resourceFileMaps = new Hashtable();
	
	public static final String DT = "ResourceFileManager";

	public static final String SYSTEM_RESOURCE_FILE_MAP = "System.ResourceFileMap";
	
	public static final String MODULE_RESOURCES_BASE_PATH = "/modules";
         
	public static final String MODULE_IDENTIFIER_SEPARATOR = "/";
    
	
	/**
	 * Returns the real path of the localized resource file with the  given 
	 * locator and filename.
	 *
	 * @param	req				HTTP request
	 * @param 	locatorAndFileName	moduleLocator+fileName
	 * 
	 * @return	The real path of the localized resource file.
	 */
	public static String getModuleResourceFile(HttpServletRequest req, String locatorAndFileName)
	{
		return getModuleResourceFile((PortalSession)req.getSession(), 
				FwUtils.getCurrentLocale(req.getSession()), 
				locatorAndFileName);
	}

	/**
	 * Returns the real path of the localized resource file with the  given 
	 * locator and filename.
	 *
	 * @param 	session 			Current portal session.
	 * @param 	locale				Locale to match.
	 * @param	locatorAndFileName	moduleLocator+fileName
	 * 
	 * @return	The localized path of the resource file, or null if it could not be found.
	 */
	public static String getModuleResourceFile(PortalSession session, Locale locale, String locatorAndFileName)
	{
		String localizedFilePath = null;
		// Any null argument yields null rather than an exception, matching the "could not be
		// found" return.
		if (session != null && locatorAndFileName != null && locale != null)
		{
			// separate the locator from the filename
			int sepIndex = locatorAndFileName.indexOf(MODULE_IDENTIFIER_SEPARATOR);
			// sepIndex can never equal length(), so a trailing "/" passes and leaves an empty
			// fileName; a leading "/" gives an empty locator. Example: "abc/main.xsl" splits into
			// locator "abc" and fileName "main.xsl".
			if ((sepIndex == -1) || (sepIndex == locatorAndFileName.length()))
				return null;
			String locator = locatorAndFileName.substring(0, sepIndex);
			// Only the first separator splits, so "abc/sub/main.xsl" keeps "sub/main.xsl" as the
			// file name within that module's map.
			String fileName = locatorAndFileName.substring(sepIndex+1);
				
			if (locator != null && fileName != null)
			{
				// Module maps are keyed by their directory name under the modules base path, which
				// is why the locator is used directly as the key.
				ResourceFileMap rfm = getResourceFileMap(locator);
				if (rfm != null)
					localizedFilePath = rfm.getLocalizedPath(fileName, session, locale);
			}
		}
		
		return localizedFilePath;
	}
	
	/**
	 * Force the ResourceFileManager to refresh only the ResourceFileMap with the given identifier.
	 * If no map is registered yet, one is built from the module directory of that name.
	 *
	 * @param	identifier the key the ResourceFileMap is associated with.
	 *
	 */
	public static void forceRefresh(String identifier) throws FileNotFoundException
	{
		
		// An already registered map is refreshed in place; an unknown identifier builds a new map
		// only when the modules directory exists, otherwise nothing is registered and no exception
		// is thrown.
		ResourceFileMap resourceFileMap = (ResourceFileMap) resourceFileMaps.get(identifier);
		if (resourceFileMap == null)
		{
			File modulesParentDirectory = new File(getModulesBasePath());
			if (modulesParentDirectory != null && modulesParentDirectory.isDirectory())
			{
				File module = new File(modulesParentDirectory, identifier);
				
				// create the ResourceFileMap for this module
				resourceFileMap = new ResourceFileMap(module.getAbsolutePath());
				if (resourceFileMap != null)
				{
					// A missing module directory makes refresh throw before the put, so a failed
					// identifier is never added to the shared table.
					resourceFileMap.refresh();
					// This writes into the live table; a later rebuildResourceFileMaps replaces
					// the whole table and drops it unless the directory is found again.
					resourceFileMaps.put(identifier, resourceFileMap);
				}
			}
		}
		else
			resourceFileMap.refresh();
	}
	
	/**
	 * Return the ResourceFileMap associated with the given key
	 *
	 * @param	key - key the ResourceFileMap is associated with
	 *
	 */
	public static ResourceFileMap getResourceFileMap(String key)
	{
		return (ResourceFileMap) resourceFileMaps.get(key);
	}
	
	/**
	 * Return the ResourceFileMap for a gadget, looked up by the gadget's class name
	 *
	 * @param	gadgetInstance gadget instance
	 *
	 */
	public static ResourceFileMap getGadgetResourceFileMap(GadgetInstance gadgetInstance)
	{
		ResourceFileMap rfm = null;
		if (gadgetInstance != null) {
        	Class gadget = gadgetInstance.getClass();
        	// The key is the fully qualified class name of the instance, while
        	// rebuildResourceFileMaps keys gadget maps by directory name, so a match needs the two
        	// to be equal.
        	rfm = getResourceFileMap(gadget.getName());
		}
		return rfm;
	}

	/**
	 * Return the ResourceFileMap for the system files.
	 *
	 */
	public static ResourceFileMap getSystemResourceFileMap()
	{
		return getResourceFileMap(SYSTEM_RESOURCE_FILE_MAP); 
	}

	/**
	 * Rebuild the ResourceFileMaps:
	 *  -  Check the system-level resources
	 *  -  Check the <gadgetroot> directory (/portal/gadgets)
	 * 	-  Check the <moduleroot> directory (/portal/modules)
	 *
	 */
	public static void rebuildResourceFileMaps()
	{
		// Maps are built into a separate table and swapped in at the end, so lookups during a
		// rebuild keep seeing the previous complete set.
		Hashtable newResourceFileMaps = new Hashtable();
		
		ResourceFileMap systemResourceFileMap = 
			new SystemResourceFileMap(
					WebappUtil.getRealPath(
							GadgetManager.getSystemStyleSheetPath()));
		if (systemResourceFileMap != null)
		{
			// refresh the ResourceFileMap
			try {
				// A failed system refresh is only logged; the empty map is still registered so
				// getSystemResourceFileMap never returns null after a rebuild.
				systemResourceFileMap.refresh();
			} catch (FileNotFoundException e) {
				Debug.log(1, DT, "System ResourceFileMap could not be built!  Verify that the system's \"/portal/stylesheets\" directory exists.");
			}
				
			newResourceFileMaps.put(SYSTEM_RESOURCE_FILE_MAP, 
					systemResourceFileMap);
			
			// update the static variable mapping
			resourceFileMaps.put(SYSTEM_RESOURCE_FILE_MAP, 
					systemResourceFileMap);
		}
		
			
		// Going to recurse over the gadgets directory at ../gadgets/<guid>
		File gadgetsParentDirectory = new File(getGadgetsBasePath());
		if (gadgetsParentDirectory != null && gadgetsParentDirectory.isDirectory())
		{
			File[] gadgetDirectories = gadgetsParentDirectory.listFiles();
			if (gadgetDirectories != null)
			{
				for (int i = 0; i < gadgetDirectories.length; i++)
				{
					File gadgetDirectory = gadgetDirectories[i];
					if (!gadgetDirectory.isDirectory()) 
						continue;
					
					// create the ResourceFileMap for this gadget
					String gadgetName  = gadgetDirectory.getName();
					GadgetResourceFileMap gadgetRFM = 
						new GadgetResourceFileMap(gadgetName);
					if (gadgetRFM != null)
					{
						// refresh the ResourceFileMap
						try {
							gadgetRFM.refresh();
							
							// Only maps that refreshed without error are stored; a gadget whose
							// directory fails is logged and left out.
							newResourceFileMaps.put(gadgetName, gadgetRFM);
						} catch (FileNotFoundException e) {
							Debug.log(DT, 1, e);
						}
					}
				}
			}
		}
		
		// Going to recurse over the modules directory at ../modules/<guid>
		File modulesParentDirectory = new File(getModulesBasePath());
		if (modulesParentDirectory != null && modulesParentDirectory.isDirectory())
		{
			File[] moduleDirectories = modulesParentDirectory.listFiles();
			if (moduleDirectories != null)
			{
				for (int i = 0; i < moduleDirectories.length; i++)
				{
					File moduleDirectory = moduleDirectories[i];
					if (!moduleDirectory.isDirectory()) 
						continue;
					
					// create the ResourceFileMap for this module
					String moduleName  = moduleDirectory.getName();
					ResourceFileMap moduleRFM = 
						new ResourceFileMap(moduleDirectory.getAbsolutePath());
					if (moduleRFM != null)
					{
						// refresh the ResourceFileMap
						try {
							moduleRFM.refresh();
							
							// Module maps share the key space with gadget maps, so a module
							// directory with the same name as a gadget directory overwrites that
							// gadget's entry.
							newResourceFileMaps.put(moduleName, moduleRFM);
						} catch (FileNotFoundException e) {
							Debug.log(DT, 1, e);
						}
					}
				}
			}
		}
		
		// Whole-table replacement; entries added by forceRefresh that have no directory on disk
		// are dropped here.
		resourceFileMaps = newResourceFileMaps;
	}
	
	public static String getModulesBasePath()
	{
		// real path of the modules directory at ../modules/
		StringBuffer sb = new StringBuffer();
		sb.append(GadgetManager.getPublishedResourcePathRelToCX());
		sb.append(MODULE_RESOURCES_BASE_PATH);
		// The module base path is the published resource path plus "/modules", resolved to a real
		// filesystem path.
		return WebappUtil.getRealPath(sb.toString());
	}
	
	public static String getGadgetsBasePath()
	{
		// real path of the gadgets directory at ../gadgets/
		StringBuffer sb = new StringBuffer();
		sb.append(GadgetManager.getPublishedResourcePathRelToCX());
		sb.append("/gadgets");
		return WebappUtil.getRealPath(sb.toString());
	}
	
	/**
	 * Call this init() when the server starts
	 */
	public void init()
	{
		// Only the timing is logged; rebuild failures for single maps are logged inside
		// rebuildResourceFileMaps and do not stop init.
		long startTime = System.currentTimeMillis();
		
		rebuildResourceFileMaps();
		
		long endTime = System.currentTimeMillis();		
		Debug.log(DT, 3, "Total time to build ResourceFileMaps: " + 
				String.valueOf(endTime - startTime) + "ms");
	}
}
