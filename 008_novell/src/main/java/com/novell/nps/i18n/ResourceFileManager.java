package com.novell.nps.i18n;

import com.novell.nps.WebappUtil;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Locale;

/**
 * This class manages the building of ResourceFileMaps for all of the NPS Modules, Gadgets, and for the core NPS System.
 * It provides methods that the rest of the system can use to get cooked paths to resouce files that belong to those entities.
 */
public class ResourceFileManager
{
	/**
	 * Maps an identifier (system key, gadget directory name or module directory name) to its
	 * ResourceFileMap. Readers see either the old map or the fully built new one, because
	 * rebuildResourceFileMaps swaps the whole reference at the end.
	 */
	static HashMap resourceFileMaps = new HashMap();
    
    /** Debug Type */
    public static final String				DT = "ResourceFileManager";

	/** Constant for the System ResourceFileMap's key */
	public static final String SYSTEM_RESOURCE_FILE_MAP = "System.ResourceFileMap";

	/** Path relative to the published resource directory for all NPS Modules */
	public static final String MODULE_RESOURCES_BASE_PATH = "/modules";
	
    /** Separator character between module identifier and resource file name */
    public static final String MODULE_IDENTIFIER_SEPARATOR = "/";

	/**
	 * This static method converts a module-relative path into one that will work with a browser.
	 * @param session
	 * @param locatorAndFileName A relative module path, in the form of "[Module Identifier]/[Path to Resource File]"
	 * @return
	 */
	public static String getModuleResourceFile(PortalSession session, Locale locale, String locatorAndFileName)
	{
        String localizedFilePath = null;
        
        if ((session != null) && (locatorAndFileName != null) && (locale != null)) {
        	int sepIndex = locatorAndFileName.indexOf(MODULE_IDENTIFIER_SEPARATOR);
        	// indexOf never returns length(), so only a missing separator is rejected here. A
        	// trailing separator, as in "mod/", gives an empty file name, and the map lookup then
        	// returns null.
        	if ((sepIndex == -1) || (sepIndex == locatorAndFileName.length())) {
        		// Unrecognized or invalid string.
        		return null;
        	}
		
        	// The locator is everything before the first separator, so "mymod/css/a.css" looks up
        	// map "mymod" for file "css/a.css".
        	String locator = locatorAndFileName.substring(0, sepIndex);     	
        	String fileName = locatorAndFileName.substring(sepIndex + 1);
        	if ((locator != null) && (fileName != null))
        	{
        		// Module maps are keyed by their bare directory name, so the locator has to match
        		// that name exactly.
        		ResourceFileMap rfm = getResourceFileMap(locator);
        		if (rfm != null) {
        			localizedFilePath = rfm.getLocalizedPath(fileName, session, locale);
        		}
        	}
        }
		return localizedFilePath;
	}

	/** 
	 * Returns the ResourceFileMap for the specified module, gadget, or system.
	 * This method returns null if a ResourceFileMap is not found for the given identifier.
	 * @param identifier the identifier of the desired map
	 * @return
	 */
	public static ResourceFileMap getResourceFileMap(String identifier)
	{
		ResourceFileMap moduleResources = (ResourceFileMap)resourceFileMaps.get(identifier);

		// If we didn't find the specified ResourceFileMap, return null.
		return moduleResources;
	}

	/** 
	 * Returns the ResourceFileMap for the specified gadget instance.
	 * This method returns null if a ResourceFileMap is not found for the given identifier.
	 * @param gadgetInstance
	 * @return
	 */
	public static ResourceFileMap getGadgetResourceFileMap(GadgetInstance gadgetInstance) {
		ResourceFileMap rfm = null;
		
		if (gadgetInstance != null) {
			Class gadget = gadgetInstance.getClass();
			// The lookup key is the instance's class name, while gadget maps are registered by
			// directory name. A gadget is found only when those two strings are equal.
			rfm = ResourceFileManager.getResourceFileMap(gadget.getName());
		}
		
		return rfm;
	}


	/** 
	 * Returns the System Resource File Map.
	 * This method returns null if the System ResourceFileMap has not been built.
	 * @return
	 */
	public static ResourceFileMap getSystemResourceFileMap() {
		ResourceFileMap srfm = getResourceFileMap(SYSTEM_RESOURCE_FILE_MAP);
		return srfm;
	}


	/**
	 * Rebuilds the ResourceFileMaps for the system, for every gadget directory and for every module directory.
	 */
	public static void rebuildResourceFileMaps() 
	{
		// -------------------------------------------------------
		// Rebuild the ResourceFileMap for the System base path.
		HashMap newResourceFileMaps = new HashMap();
	
		// The system map is built from the stylesheets directory, and its relative paths are cut
		// back to "/portal/stylesheets".
		ResourceFileMap systemResourceFileMap = 
			new SystemResourceFileMap(WebappUtil.getRealPath(GadgetManager.getSystemStyleSheetPath()));
	
		if (systemResourceFileMap != null) {
			try {
				// A failed refresh leaves the map empty but still usable, so every lookup on it
				// returns null instead of throwing.
				systemResourceFileMap.refresh();
			} catch (FileNotFoundException e) {
				Debug.log(1, DT, "System ResourceFileMap could not be built!  Verify that the system's \"/portal/stylesheets\" directory exists.");
			}
			// The system map goes into both the new map and the live map. Callers during the
			// rebuild therefore already see the new system map before the swap.
			newResourceFileMaps.put(SYSTEM_RESOURCE_FILE_MAP, systemResourceFileMap);
			// Replace the current system resource file map even if the refresh fails
			resourceFileMaps.put(SYSTEM_RESOURCE_FILE_MAP, systemResourceFileMap);
		}
		
		// -------------------------------------------------------
		// Rebuild the ResourceFileMap for the Gadgets's base path.
		// Get a list of directories under the ROOT/portal/gadgets directory
		File gadgetsParentDirectory = new File(getGadgetsBasePath());
		if ((gadgetsParentDirectory != null) && gadgetsParentDirectory.isDirectory()) {
			File gadgetDirectories[] = gadgetsParentDirectory.listFiles();
			if (gadgetDirectories != null) {
				// Loop over each directory, and create a ResourceFileMap for each one.
				for (int i=0; i<gadgetDirectories.length; i++) {
					File gadgetDirectory = gadgetDirectories[i];
					if (gadgetDirectory.isDirectory()) {
						String gadgetName = gadgetDirectory.getName();
						GadgetResourceFileMap gadgetRFM = new GadgetResourceFileMap(gadgetName);
						if (gadgetRFM != null) {
							try {
								gadgetRFM.refresh();
								// A gadget is registered only after a successful refresh, so a
								// directory that cannot be scanned is simply missing from the
								// result.
								newResourceFileMaps.put(gadgetName, gadgetRFM);
							} catch (FileNotFoundException e) {
								Debug.log(DT, 1, e);
							}
						}
					}
				}
			}
		}
		
		
		// -------------------------------------------------------
		// Rebuild the ResourceFileMap for the Modules's base path.
		// Get a list of directories under the ROOT/portal/modules directory
		File modulesParentDirectory = new File(getModulesBasePath());
		if ((modulesParentDirectory != null) && modulesParentDirectory.isDirectory()) {
			File moduleDirectories[] = modulesParentDirectory.listFiles();
			if (moduleDirectories != null) {
				// Loop over each directory, and create a ResourceFileMap for each one.
				for (int i=0; i<moduleDirectories.length; i++) {
					File moduleDirectory = moduleDirectories[i];
					if (moduleDirectory.isDirectory()) {
						String moduleName = moduleDirectory.getName();
						// Unlike gadgets, module maps use the absolute directory path as their
						// base path.
						ResourceFileMap moduleRFM = new ResourceFileMap(moduleDirectory.getAbsolutePath());
						if (moduleRFM != null) {
							try {
								moduleRFM.refresh();
								// Modules and gadgets share one key space. A module directory with
								// the same name as a gadget directory replaces the gadget's entry,
								// because modules are added later.
								newResourceFileMaps.put(moduleName, moduleRFM);
							} catch (FileNotFoundException e) {
								Debug.log(DT, 1, e);
							}
						}
					}
				}
			}
		}
		// The single reference swap publishes the rebuilt set as a whole. Maps that were not found
		// this time disappear.
		resourceFileMaps = newResourceFileMaps;
	}
	
	/**
	 * Combines the published resource path with "/modules" and resolves it to a file system path.
	 */
	public static String getModulesBasePath()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(GadgetManager.getPublishedResourcePathRelToCX());
		sb.append(MODULE_RESOURCES_BASE_PATH);
		return WebappUtil.getRealPath(sb.toString());
	}
	
	/**
	 * Same as getModulesBasePath, but under "/gadgets".
	 */
	public static String getGadgetsBasePath()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(GadgetManager.getPublishedResourcePathRelToCX());
		sb.append("/gadgets");
		return WebappUtil.getRealPath(sb.toString());
	}

	
	public void init()
	{
		// Wall-clock timing, used only for the debug log message.
		long startTime = System.currentTimeMillis();
		ResourceFileManager.rebuildResourceFileMaps();
		long endTime = System.currentTimeMillis();
	    Debug.log(DT, 3, "Total time to build ResourceFileMaps: " + String.valueOf(endTime - startTime) + "ms");
		
	}
	
	
	


}
