package com.novell.nps.i18n;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.sessionManager.PortalSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Maps the resource files found under a base path to lookup keys built from base file, language, skin and device.
 */
public class ResourceFileMap 
{
    /** Debug information */
    private static final String DT =  "com.novell.nps.i18n.ResourceFileMap";       
    /** The full path to the base resources directory */
	protected String basePath = null;
	/** The hashmap of all available files under the basePath.
	* The keys are the hashString values of ResourceFilePath objects, and the values are actual relative file paths. */
	protected HashMap resourceFiles = new HashMap();
	
	/** The rule descriptor to determine if a resource file is interesting/usable. */
	private static ResourceFileFilter resourceFileFilter = new ResourceFileFilter();

	/** The search strategy to use when looking for resources to return to the caller. */
	private static ResourceFileSearchStrategy searchStrategy =  new SkinPrioritySearchStrategy();

	/** The default language to use when looking for a resource.  English. */
	public static final String DEFAULT_LANGUAGE = "en";

	/** The sets of Locales, Base Files, Skins, and Devices that this ResourceFileMap manages. */
	protected HashSet availableBaseFiles = new HashSet();	// Base Files
	/**
	 * These sets only grow. refresh clears the file maps but not these sets, so names found in
	 * earlier scans stay listed.
	 */
	protected HashSet availableSkins = new HashSet();	// availableSkins - A Set of Skins under a Single Resource File Map
	protected HashSet availableDevices = new HashSet();	// availableDevices
	protected HashSet availableLocales = new HashSet();	// availableLocales - A Set that contains all of the available 
											// locales found under the base path.

    /** The collection of actual resource relative paths. Used for partial search */
    protected HashMap realResourceFiles = new HashMap();
	public static final String SKINS_DIRECTORY = "skins";                // name of the skins directory
	public static final String DEVICES_DIRECTORY = "devices";            // name of the devices directory
	public static final String DEFAULT_SKIN = "default";                 // name of the default skin
	public static final String DEFAULT_DEVICE = "default";               // name of the default device        



	/**
	 * Default Constructor.
	 */
	public ResourceFileMap()
	{
		// init is called from the constructor, so a subclass override runs before the subclass's
		// own fields are initialized.
		super();
		init();
	}

	/**
	 * Preferred Constructor.
	 */
	public ResourceFileMap(String basePath)
	{
		super();
		this.basePath = basePath;
		init();
	}

	/**
	 * Adds the default device and skin to the available lists.
	 */
	protected void init()
	{
		// Add the default devices and skins
		availableDevices.add(DEFAULT_DEVICE);
		// The default skin and device are always listed, even when no files use them.
		availableSkins.add(DEFAULT_SKIN);
	}


	/**
	 * This method dips into the filesystem within the basePath, and builds a map of
	 * all possible resource file paths.  For example, the resourceFiles Map may look like 
	 * the following after initialization:
	 * <pre>
	 *	resourceFiles
	 *		abc.xsl	->	{skins}/{skin name}/en/foo.xsl
	 *		abc.htm	->	{skins}/{skin name}/en/foo.htm
	 *		abc.htm	->	{skins}/{skin name}/en/foo.htm
	 *		abc.xsl?device={device name}&skin={skin name}	->	{skins}/{skin name}/en/devices/{device name}/main.xsl
	 *		abc.js?language=fr&skin={skin name}	->	{skins}/{skin name}/fr/foo_fr.xsl
	 *		...
	 *	</pre>
	 *
	 * @throws FileNotFoundException - if the basePath is set but does not point to a directory.
	 * If the basePath is null, nothing is scanned.
	 */
	public void refresh() throws FileNotFoundException
	{
		// Wipe the old resources from memory.
		resourceFiles.clear();
        // realResourceFiles holds only scanned files, while resourceFiles also caches derived
        // fallbacks. Both must be cleared together, or old derived entries would survive a
        // refresh.
        realResourceFiles.clear();

		if (basePath != null) {
			File basePathFile = new File(basePath);
			if (!basePathFile.isDirectory()) {
				throw new FileNotFoundException("The base path \"" + basePath + "\" does not point to a valid directory for a gadget resource path.");
			}
			// With a null base path the maps simply stay empty and no exception is thrown.
			recurseDirectories(basePathFile);
		}
	}

    /**
     * Derives a new relative resource file location for a given key if it's
     * possible to do it based on the search strategy.
     * <p>
     * If a result is calculated it is added to the actual map of files.
     * 
     * @param path
     * @return true if derived replacement was added to the collection of files.
     */
    private boolean deriveReplacement(ResourceFilePath path) {
        // no need to do any work if no strategy
        if (searchStrategy != null) {
            // Tracks every key already tried, so a strategy that cycles back to an earlier key
            // ends the search instead of looping forever.
            HashSet intermediateKeys = new HashSet();
            String originalHashString = path.toHashString();
            // original key is already checked so add it as checked
            intermediateKeys.add(originalHashString);
            
            // work on a clone so the original path stays unchanged
            ResourceFilePath intermediatePath = (ResourceFilePath)path.clone();
            String relativePath = null;
            do {
                // The strategy changes only the clone, step by step. The original path is passed
                // along so each step can be compared with the request.
                searchStrategy.modifyToNextDefault(path, intermediatePath, this);
                String hashString = intermediatePath.toHashString();
                // check if the key is already in the keys collection
                if (intermediateKeys.contains(hashString)) {
                    // key was already in the keys collection, so
                    // exit loop to prevent endless loop
                    break;
                }
                // key was not in the keys collection, so add it
                intermediateKeys.add(hashString);
                // see if there is a file by the key
                relativePath = (String)realResourceFiles.get(hashString);
            } while (relativePath == null);
            if (relativePath != null) {
                // synchronize the resources collection change
                synchronized (resourceFiles) {
                    // got something, so add it to the original hash string key
                    resourceFiles.put(originalHashString, relativePath);
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

	/**
	 * A private method that is used to recurse directories under a base path that contain resource files.
	 * For each one of these directories found, this loops over the files in the directory and builds ResourceFilePath
	 * objects out of them.  It also updates the available base files, locales, skins and devices.  
	 * @param dirPath the file path to the directory
	 */
	private void recurseDirectories(File dirPath)
	{
		if ((dirPath != null) && dirPath.isDirectory())			
		{
			// The filter decides which files and subdirectories are scanned. Directories pass
			// through it too before the code recurses into them.
			File[] containedFiles = dirPath.listFiles(resourceFileFilter);
			if (containedFiles != null) 
			{
				// Loop over the contents of this directory, adding each valid file 
				// to the collection.
				for (int i=0; i<containedFiles.length; i++) 
				{
					if (containedFiles[i].isDirectory()) 
					{
						recurseDirectories(containedFiles[i]);
					}
					else 
					{
						// Build a ResourceFilePath object, and get the resolved name from it to use as a key.  
						// Then stuff the relative path into both maps under that key.
						String relativePath = getRelativePath(containedFiles[i]);
						if (relativePath != null) 
						{
							ResourceFilePath resourceFilePath = new ResourceFilePath(relativePath);
							String hashValue = resourceFilePath.toHashString();
							// If two files produce the same hash string, the one scanned last wins
							// in both maps.
							resourceFiles.put(hashValue, relativePath);
                            realResourceFiles.put(hashValue, relativePath);
							
							// Update the local available lists
							updateAvailableLists(resourceFilePath);
						}
					}
				}
			}
		}
	}

	
	private void updateAvailableLists(ResourceFilePath rfp)
	{
		if (rfp.getBaseFile() != null) {
			availableBaseFiles.add(rfp.getBaseFile());
		}
		if (rfp.getLanguage() != null) {
			// createLocale is only reached when a language is present. The country code part comes
			// from the ResourceFilePath.
			Locale newLocale = createLocale(rfp);
			if (newLocale != null) {
				availableLocales.add(newLocale);
			}
		}
		if (rfp.getSkin() != null) {
			availableSkins.add(rfp.getSkin());
		}
		if (rfp.getDevice() != null) {
			availableDevices.add(rfp.getDevice());
		}
	}

	private Locale createLocale(ResourceFilePath rfp)
	{
		Locale locale = null;

		String language = rfp.getLanguageCode();
		String country = rfp.getCountryCode();
		locale = new Locale(language, country);
		
		return locale;
	}

	/**
	 * Given a File object, this looks for "/portal/gadgets" (or else "/portal/modules") in the complete file path, and returns
	 * the portion of the file path starting there.  This is the relative path.
	 * <br/>
	 * Backslashes are converted to forward slashes; nothing else is done to the actual path.
	 * @param resourceFile the actual file to get a relative path to
	 * @return
	 */
	protected String getRelativePath(File resourceFile)
	{
		String relativePath = null;
		
		// Start stripping off pieces to create the relative path
		relativePath = resourceFile.getPath();			
		// Always use forward slashes for the lookup.
		relativePath = relativePath.replace('\\', '/');				
		int npsPortalPos = relativePath.indexOf("/portal/gadgets");
		// Requires a match after position 0. A path that starts with "/portal/gadgets" is left
		// unchanged.
		if (npsPortalPos > 0) {
			// relPathPos is computed but never used.
			int relPathPos = relativePath.lastIndexOf('/', npsPortalPos-1);
			relativePath = relativePath.substring(npsPortalPos);
		} else {
			// Not for a Gadget.
			// Maybe a Module?
			int npsPortalModulesPos = relativePath.indexOf("/portal/modules");
			if (npsPortalModulesPos > 0) {
				int relPathPos = relativePath.lastIndexOf('/', npsPortalModulesPos-1);
				// For example, "C:\\web\\portal\\modules\\m\\a.css" becomes
				// "/portal/modules/m/a.css".
				relativePath = relativePath.substring(npsPortalModulesPos);
			}
		}
		return relativePath;
	}

	

	/**
	 * @return Returns the collection of available Locales.
	 */
	public Collection getAvailableLocales() {
		// Returns the live internal set rather than a copy.
		return availableLocales;
	}
	
	/**
	 * @return Returns the collection of available base files.
	 */
	public Collection getAvailableBaseFiles() {
		return availableBaseFiles;
	}
	
	/**
	 * @return Returns a Collection that contains the available Skins.
	 */
	public Collection getAvailableSkins() {
		return availableSkins;
	}
	

	/**
	 * @return Returns a Collection that contains the available Devices.
	 */
	public Collection getAvailableDevices() {
		return availableDevices;
	}

	
	public String getLocalizedPath(String baseFileName, PortalSession session, Locale locale)
	{
		String localizedPath = null;
		
		if ((baseFileName != null) && (baseFileName.length()!= 0)) 
		{
			if (locale == null) {
				// session must not be null here, because it supplies the locale, skin and device.
				locale = session.getCurrentLocale();
			}
			String skinName = session.getSkin();
			String deviceName = session.getDeviceType();
			localizedPath = getLocalizedPath(baseFileName, locale, skinName, deviceName);
		}
		
		
		return localizedPath;
			
	}


	/**
	 * This version of the getLocalizedPath allows the user to make the skin name explicit. 
	 * 
	 * @param session
	 * @param locale
	 * @param skinName
	 * @return
	 */
	public String getLocalizedPath (String baseFileName, PortalSession session, Locale locale, String skinName){
					
		String localizedPath = null;
		
		if ((baseFileName != null) && (baseFileName.length()!= 0)) 
		{
			if (locale == null) {
				locale = session.getCurrentLocale();
			}
			// An explicit empty skin name is kept as given here. The private overload then changes
			// it to DEFAULT_SKIN.
			if (null == skinName) {
				skinName = session.getSkin();
			}
				
			String deviceName = session.getDeviceType();
			localizedPath = getLocalizedPath(baseFileName, locale, skinName, deviceName);
		}
					
		return localizedPath;		    
	}       


	/**
	 * Because gadgets are "long-lived" on there own, we may want to use the gadget's locale rather than
	 * the session's locale.
	 * @param baseFileName
	 * @param gadgetInstance
	 * @param session
	 * @return
	 */
	public String getLocalizedPath(String baseFileName, PortalSession session, GadgetInstance gadgetInstance)
	{
		String localizedPath = null;
		
		if ((baseFileName != null) && (baseFileName.length()!= 0)) 
		{
			Locale gadgetLocale = null;
			// A non-null gadget instance's locale is used even if that locale is null. In that
			// case the system locale is used further down.
			if (gadgetInstance != null) {
				gadgetLocale = gadgetInstance.getLocale();
			} else {
				gadgetLocale = session.getCurrentLocale();
			}
			String skinName = session.getSkin();
			String deviceName = session.getDeviceType();
			localizedPath = getLocalizedPath(baseFileName, gadgetLocale, skinName, deviceName);
		}
		
		
		return localizedPath;
	}


	/**
	 * @param baseFileName
	 * @param gadgetLocale
	 * @param skinName
	 * @param deviceName
	 * @return
	 */
	private String getLocalizedPath(String baseFileName, Locale gadgetLocale, String skinName, String deviceName) {
		String localizedPath = null;
	    // If this is an absolute path, then we're going to return them 
	    // exactly what they asked for!  
	    if (baseFileName.indexOf(':') != -1) {
	        return baseFileName;
	    }
	    
	    // we always want "/" not "\" !!!
	    baseFileName = baseFileName.replace('\\', '/');
	    
	    ResourceFilePath rfp = new ResourceFilePath(baseFileName);
	    // The base file is set again explicitly after construction, so the key is built from the
	    // full requested name.
	    rfp.setBaseFile(baseFileName);
	    if (gadgetLocale != null) {
	        // Only the language is used, so "fr_CA" looks up "fr". Country-specific files are
	        // reached only through the search strategy, if at all.
	        rfp.setLanguage(new Locale(gadgetLocale.getLanguage(), ""));
	    } else {
	        // set the language to the default language of the system.
	        rfp.setLanguage(new Locale(ConfigManager.getSystemLocale().getLanguage(), ""));
	    }
	
		if (deviceName != null && deviceName.length() > 0) {
			rfp.setDevice(deviceName);
		}
		else {
			rfp.setDevice(DEFAULT_DEVICE);
		}
		
		if (skinName != null && skinName.length() > 0) {
			rfp.setSkin(skinName);
		}
		else {
			rfp.setSkin(DEFAULT_SKIN);
		}
		
		String hashString = rfp.toHashString();
	    // Attempt to fetch an already built ResourceFilePath
	    synchronized (resourceFiles) {
	        localizedPath = (String)resourceFiles.get(hashString);
	    }
        // A miss triggers a single derivation attempt. If that fails, null is returned, and the
        // same lookup is repeated on every later call.
        if (localizedPath == null) {
            // the default behavior is to derive a new path if it's possible
            if (deriveReplacement(rfp)) {
                // try retrieving it again 
                synchronized (resourceFiles) {
                    localizedPath = (String)resourceFiles.get(hashString);
                }
            }
        }
	    
		return localizedPath;
	}
	
	
    
	
    
    public ResourceFileSearchStrategy getSearchStrategy() {
        return searchStrategy;
    }
    
    public void setSearchStrategy(ResourceFileSearchStrategy sStrategy) {
        // The strategy is static, so setting it on any instance changes lookups for every
        // ResourceFileMap.
        ResourceFileMap.searchStrategy = sStrategy;
    }
    
    public static void main(String[] args) 
    {
    	if (args.length > 0) 
    	{
			testPath(args[0]);
    	} 
    	else 
    	{
    		System.err.println("Syntax:\n\tResourceFileMap <Gadget Base Path>");
    	}
    }

	/**
	 * @param path
	 */
	private static void testPath(String path) 
	{
		ResourceFileMap rfm = new ResourceFileMap(path);
    	// Extra test entries go only into the sets that refresh does not clear, so they remain
    	// after the scan.
    	rfm.availableSkins.add("base");
    	rfm.availableLocales.add(new Locale("fr", ""));
    	try {
    		long start = System.currentTimeMillis();
			rfm.refresh();
			long finish = System.currentTimeMillis();
			System.out.println("Time to build ResourceFileMap: " + String.valueOf(finish - start) + "ms");
		} catch (FileNotFoundException e) {
			System.out.println(e.getLocalizedMessage());
			e.printStackTrace();
		}
    	
    	System.out.println(rfm.toString());
    	
    	// Uses the explicit skin and device overload, with no session.
    	String foundPath = rfm.getLocalizedPath("main.xsl", new Locale("de", ""), "finance", "default");
    	System.out.println("main.xsl+de+finance+default = " + foundPath);
    	
    	foundPath = rfm.getLocalizedPath("main_lang.xsl", new Locale("de", ""), "finance", "default");
    	System.out.println("main_lang.xsl+de+finance+default = " + foundPath);
	}
    
    
    public String toString()
    {
        // Build up a big string and return it.
        StringBuffer sb = new StringBuffer();

        sb.append("Available Base Files:\n");
        Iterator iter = getAvailableBaseFiles().iterator();
        while (iter.hasNext()) {
        	String item = (String)iter.next();
            sb.append("\t");
			sb.append(item);  
			sb.append("\n");
        }
        
        sb.append("Available Locales:\n");
        iter = getAvailableLocales().iterator();
        while (iter.hasNext()) {
        	Locale item = (Locale)iter.next();
            sb.append("\t");
			sb.append(item.toString());  
			sb.append("\n");
        }
        
        
        sb.append("Available Skins:\n");
        iter = getAvailableSkins().iterator();
        while (iter.hasNext()) {
        	String item = (String)iter.next();
            sb.append("\t");
			sb.append(item);  
			sb.append("\n");
        }

        sb.append("Available Devices:\n");
        iter = getAvailableDevices().iterator();
        while (iter.hasNext()) {
        	String item = (String)iter.next();
            sb.append("\t");
			sb.append(item);  
			sb.append("\n");
        }

        sb.append("Resource Files Map:\n");
        // The keys iterate without synchronization, while deriveReplacement may add entries at the
        // same time.
        Set set = resourceFiles.keySet();
        Iterator i = set.iterator();
        while (i.hasNext()) {
            String key = (String)i.next();
            if (key != null) {
            	String value = (String)resourceFiles.get(key);
            	if (value != null) {
	                sb.append("\t");
	                sb.append(key);  
	                sb.append(" = ");
	                sb.append(value);  
	                sb.append("\n");
            	}
            }
        }

    	return sb.toString();
    }
}
