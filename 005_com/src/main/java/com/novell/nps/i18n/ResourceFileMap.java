package com.novell.nps.i18n;

import com.novell.emframe.fw.FwUtils;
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
 * Contains a relationship between given file names and their Locale counterparts.
 * 
 * Instances of this class will abide by the rules regarding Locale-specific filenames:
 * 		< filename >[+< skin >][+< device >][+< language >_< country code >].< extension >
 * 
 */
public class ResourceFileMap
{
	
	private static final String DT = "com.novell.nps.i18n.ResourceFileMap";
	
	protected String					basePath = null;	// Base Path where the system will recurse looking for Locale-specific files.
	/**
	 * resourceFiles holds found files plus fallback results cached by deriveReplacement;
	 * realResourceFiles holds only files found on disk and is the only map fallbacks are searched
	 * in.
	 */
	protected HashMap					resourceFiles = new HashMap();
	private static ResourceFileFilter	resourceFileFilter = new ResourceFileFilter();
	/**
	 * Both the filter and the search strategy are static, so setSearchStrategy changes lookup for
	 * every ResourceFileMap instance.
	 */
	private static ResourceFileSearchStrategy searchStrategy = new SkinPrioritySearchStrategy();
	public static final String DEFAULT_LANGUAGE = "en";
	
	// Holds data on the possibilities of built resources
	protected HashSet					availableBaseFiles = new HashSet();		// Available base file names
	protected HashSet					availableSkins = new HashSet();			// Available names of skins used
	protected HashSet					availableDevices = new HashSet();		// Available device types (such as PDA, desktop browser, etc...)
	protected HashSet					availableLocales = new HashSet();		// Available locales

	// Holds data on actual resources found.  Does not auto-add new keys based off of search strategies.
	protected HashMap					realResourceFiles = new HashMap();

	// Directory names attached directly under the default "stylesheets" resources directory, holds Resources customized for various skins
	public static final String			SKINS_DIRECTORY = "skins";
            
  // Directory names attached directly under the default "stylesheets" resources directory, holds Resources customized for various devices (such as mobile browsers, etc...)
	public static final String			DEVICES_DIRECTORY = "devices";

	// The name of the "default" skin folder.  Typically used when falling back to system-level default resource files.
	public static final String 			DEFAULT_SKIN = "default";

	// The name of the "default" Device folder.  Typically used when falling back to system-level default resource files.
	public static final String 			DEFAULT_DEVICE = "default";
  
	/**
	 * Empty Constructor
	 */
	public ResourceFileMap()
	{
		init();
	}
	/**
	 * Basic Constructor
	 * 
	 * @param	basePath		Base Path to the gadget's directory
	 * 	 	(System portlet: {SystemRootPath}/portal/stylesheets/{skin name}?)
	 * 	 	(Gadget: portal/gadget/{gadget}/resources)
	 */
	public ResourceFileMap(String basePath)
	{
		this.basePath = basePath;
		init();
	}
	
	protected void init()
	{
		// The default skin and device are always listed as available, even when no file uses them.
		availableDevices.add(DEFAULT_DEVICE);
		availableSkins.add(DEFAULT_SKIN);
	}

	// public methods
	/**
	 * Clears the resource maps and rebuilds them by recursing over the resource files found under the base path.
	 * 
	 * @throws FileNotFoundException if the base path is not a directory
	 *
	 */
	public void refresh() throws FileNotFoundException
	{
		// first clear the resources
		resourceFiles.clear();
		// The available sets are not cleared here, so skins, devices, locales and base files from
		// earlier refreshes remain listed.
		realResourceFiles.clear();
		
		if (basePath != null)
		{
			File basePathFile = new File(basePath);
			// A null basePath leaves the maps empty without an error; a path that is not a
			// directory throws.
			if (!basePathFile.isDirectory())
				throw new FileNotFoundException("The base path \"" + basePath + "\" does not point to a valid directory for a gadget resource path.");
    
			recurseDirectories(basePathFile);
		}
	}

	/**
	 * Uses the currently held search strategy to try to derive an appropriate replacement for a ResourceFilePath.  Returns true only if a non-null
	 * replacement was found, otherwise false.
	 * 	The search stops as soon as the search strategy produces a key that was already tried.
	 */
	private boolean deriveReplacement(ResourceFilePath path)
	{
		if (searchStrategy != null)
		{
			// use a HashSet to check for deep loops of references that can occur
			HashSet intermediateKeys = new HashSet();
			String originalHashString = path.toHashString();
			intermediateKeys.add(originalHashString);
			// The strategy mutates only the clone; the original path is passed unchanged so each
			// step can compare against the request.
			ResourceFilePath intermediatePath = (ResourceFilePath)path.clone();

			// retrieve fallback schemes.  Will loop until a match is found or a key repeats
			String relativePath = null;
			// The loop ends on the first real file found, or when the strategy returns a key
			// already tried, which stops endless cycles through the same fallbacks.
			do
			{
				searchStrategy.modifyToNextDefault(path, intermediatePath, this);
				String hashString = intermediatePath.toHashString();

				// make sure we don't act on a loop.
				if (intermediateKeys.contains(hashString))
					break;
				intermediateKeys.add(hashString);

				// give it another go				
				relativePath = (String)realResourceFiles.get(hashString);
			} while (relativePath == null);

			// if we found a replacement, add it to our dictionary
			if (relativePath != null)
			{
				synchronized (resourceFiles)
				{
					// The fallback result is cached under the requested key, so a later lookup for
					// the same key hits resourceFiles directly without searching.
					resourceFiles.put(originalHashString, relativePath);
				}

				return true;
			}
			else
				return false;
		}
		else
			return false;
	}
	
	// private methods
    /**
     * Affects all Locale-specific mappings I18N Resource Files in the directory at dirPath.
     * @param   dirPath The path on disk (in a GadgetInstallPath, if you will)
     *              to recurse over and install Locale-specific files as necessary.
     */
    private void recurseDirectories(File dirPath)
    {
    	if ((dirPath == null) || (dirPath.isDirectory() == false))
    		return;
		
		File[] containedFiles = dirPath.listFiles(resourceFileFilter);
		if (containedFiles != null)
		{
			for (int j = 0; j < containedFiles.length; j++)
			{
				// parse recursively down in the file structure
				if (containedFiles[j].isDirectory())
					recurseDirectories(containedFiles[j]);
				else
				{
					String relativePath = getRelativePath(containedFiles[j]);
					if (relativePath != null)
					{
						// Install the File into this object's intermediate HashMap
						ResourceFilePath path = new ResourceFilePath(relativePath);
						String hashValue = path.toHashString();
						// Two files with the same hash string overwrite each other; the one listed
						// later wins.
						resourceFiles.put(hashValue, relativePath);

						// Also place the found path into a separate map for actual resources _FOUND_
						realResourceFiles.put(hashValue, relativePath);

						// update the available lists based on this relativePath
						updateAvailableLists(path);
					}
				}
			}
		}  	
    }
    
    /**
     * Worker method called after the construction of a ResourceFilePath object.
     * 
     * @param	rfp	A newly created ResourceFilePath to update available data lists with.
     */
    private void updateAvailableLists(ResourceFilePath rfp)
    {
    	if (rfp.getBaseFile() != null)
    		availableBaseFiles.add(rfp.getBaseFile());
    	if (rfp.getLanguage() != null)
    	{
    		Locale newLocale = createLocale(rfp);
    		if (newLocale != null)
    			availableLocales.add(newLocale);
    	}
    	
    	if (rfp.getSkin() != null)
    		availableSkins.add(rfp.getSkin());
		
    	if (rfp.getDevice() != null)
			availableDevices.add(rfp.getDevice());
    }
    
    /**
     * Builds a Locale from the language and country codes of the incoming Resource File path data.
     * 
     * @param	rfp			The resource file path containing Locale data.
     * 
     * @return	Locale object that matches the incoming data.
     */
    private Locale createLocale(ResourceFilePath rfp)
    {
    	Locale locale = null;
    	
    	String language = rfp.getLanguageCode();
    	String country = rfp.getCountryCode();
    	
		// A language without a country code is passed to Locale as given; the constructor throws
		// if the country is null.
		locale = new Locale(language, country);
		
		return locale;
    }
    
    /**
     * Retrieves the path of the specified File object with Java path separators, starting at
     * "/portal/gadgets" or "/portal/modules" when the path contains one of them.
     * 
     * @param	resourceFile	java.io.File object representing an I18N resource file
     * 
     * @return	Path of the resource file with Java path separators, trimmed to the portal gadgets or modules
     * 	directory when present.
     */
	protected String getRelativePath(File resourceFile)
	{
		String relativePath = null;
		
		relativePath = resourceFile.getPath();
		relativePath = relativePath.replace('\\', '/');
		
		int npsPortalPos = relativePath.indexOf( "/portal/gadgets" );
		
		// Only a match after position 0 trims the path; a path starting with "/portal/gadgets" or
		// "/portal/modules" keeps its full form. Example: "C:/srv/portal/gadgets/x/a.xsl" becomes
		// "/portal/gadgets/x/a.xsl".
		if ( npsPortalPos > 0 )
		{
			int lastSlashPos = relativePath.lastIndexOf( '/', ( npsPortalPos - 1 ) );
			
			relativePath = relativePath.substring( npsPortalPos );
		}
		else
		{
			npsPortalPos = relativePath.indexOf( "/portal/modules" );
			if ( npsPortalPos > 0 )
			{
				int lastSlashPos = relativePath.lastIndexOf( '/', ( npsPortalPos - 1 ) );
				
				relativePath = relativePath.substring( npsPortalPos );			
			}
		}
		
		return relativePath;
	}
	
	/**
	 * Retrieves all available Locales found in the current ResourceFileMap
	 * 
	 * @return	Collection containing all locales found in the filesystem
	 */
	public Collection getAvailableLocales()
	{
		// The live sets are returned, so callers that change them change this map's state.
		return availableLocales;
	}
	
	/**
	 * Retrieves all available base files found in the current ResourceFileMap
	 * 
	 * @return 	Collection containing all base files found in the filesystem
	 */
	public Collection getAvailableBaseFiles()
	{
		return availableBaseFiles;
	}
	
	/**
	 * Retrieves all available skins found in the current ResourceFileMap
	 * 
	 * @return	Collection containing all skins found in the filesystem 
	 */
	public Collection getAvailableSkins()
	{
		return availableSkins;
	}
	
	/**
	 * Retrieves all device types found in the current ResourceFileMap
	 * 
	 * @return	Collection containing all device types found in the filesystem
	 */
	public Collection getAvailableDevices()
	{
		return availableDevices;
	}
	
    
    /**
     * Retrieves the preferred path to the requested file according
     * to the its internal repository, and the provided Locale.
     *
     * @param 	baseFileName 	The base file name to use as a search key to retrieve the preferred file.
     * @param 	session 		Current portal session.  May be null.
     * @param 	locale    Locale to match.  May be null.
     * @return	The preferred path to the requested file according to
     *			  the provided Locale, or null if a match could not be found
     */
    public String getLocalizedPath(String baseFileName, PortalSession session, Locale locale)
    {
		// declare local variables
		String localizedPath = null;
		String skinName = null;
		String deviceName = null;

		// check incoming values
		if ((baseFileName == null) || (baseFileName.length() == 0))
			return localizedPath;

		// fill in missing locale
		if (locale == null)
		{
			// get the locale from the session
			locale = FwUtils.getCurrentLocale(session);
		}

		// get skinName and deviceName from session, if possible
		skinName = FwUtils.getSkin( session );
		deviceName = FwUtils.getDeviceType( session );
		
		localizedPath = getLocalizedPath( baseFileName, locale, skinName, deviceName );
		
		return localizedPath;
    }
    
    public String getLocalizedPath(String baseFileName, PortalSession session, Locale locale, String skinName)
    {
		// declare local variables
		String localizedPath = null;
		String deviceName = null;

		// check incoming values
		if ((baseFileName == null) || (baseFileName.length() == 0))
			return localizedPath;

		// fill in missing locale
		if (locale == null)
			locale = FwUtils.getCurrentLocale(session);

		// An explicit skin overrides the session skin; the device always comes from the session.
		if ( null == skinName )
			skinName = FwUtils.getSkin( session );

		deviceName = FwUtils.getDeviceType( session );
		
		localizedPath = getLocalizedPath( baseFileName, locale, skinName, deviceName );
		
		return localizedPath;
    }
    
    /**
     * Retrieves the preferred path to the requested file according
     * to the its internal repository and the gadget instance's preferred Locale.
     *
     * @param 	baseFileName 	The base file name to use as a search key to retrieve the preferred file.
     * @param 	session 		Current portal session.  May be null.
     * @param	gadgetInstance	Gadget instance with a preferred Locale to match.  May be null.
     * @return	The preferred path to the requested file according to
     *			  the gadget instance's Locale, or null if a match could not be found
     */
    public String getLocalizedPath(String baseFileName, PortalSession session, GadgetInstance gadgetInstance)
    {
		// declare local variables
		String localizedPath = null;
		String skinName = null;
		String deviceName = null;

		// check incoming values
		if ((baseFileName == null) || (baseFileName.length() == 0))
			return localizedPath;

		// fill in missing Locale
		Locale gadgetLocale = null;
		if (gadgetInstance != null)
			gadgetLocale = gadgetInstance.getLocale();
		else
			gadgetLocale = FwUtils.getCurrentLocale(session);
		
		// get skinName and deviceName from session, if possible
		skinName = FwUtils.getSkin( session );
		deviceName = FwUtils.getDeviceType( session );

		localizedPath = getLocalizedPath( baseFileName, gadgetLocale, skinName, deviceName );
		
		return localizedPath;
    }
    
    /**
     * Retrieves the preferred path to the requested file according
     * to the its internal repository, the provided Locale, skin and device.
     *
     * @param 	baseFileName 	The base file name to use as a search key to retrieve the preferred file.
     * @param	gadgetLocale	Locale
     * @param	skinName		Skin
     * @param	deviceName		Device
     * @return	The preferred path to the requested file according to
     *			  the given Locale, or null if a match could not be found
     */
    private String getLocalizedPath(String baseFileName, Locale gadgetLocale, String skinName, String deviceName)
    {
		// declare local variables
		String localizedPath = null;

		// some paths passed in are URIs rather than resource files.
		// Detection Heuristic: any ':' is taken as a URI scheme separator - just return the original path.
		if (baseFileName.indexOf(':') != -1)
			return baseFileName;
		
		// replace all '\' with '/'
		baseFileName = baseFileName.replace('\\', '/');
		
		// retrieve data out through the ResourceFilePath object
		ResourceFilePath rfp = new ResourceFilePath(baseFileName);
		rfp.setBaseFile(baseFileName);
		
		if (gadgetLocale != null)
			rfp.setLanguage(new Locale(gadgetLocale.getLanguage(), ""));
		else
			rfp.setLanguage(new Locale(ConfigManager.getSystemLocale().getLanguage(), ""));
		
		// Empty skin or device names fall back to "default", the same values that init always
		// registers as available.
		if (deviceName != null && deviceName.length() > 0)
			rfp.setDevice(deviceName);
		else
			rfp.setDevice(DEFAULT_DEVICE);
		
		if (skinName != null && skinName.length() > 0)
			rfp.setSkin(skinName);
		else
			rfp.setSkin(DEFAULT_SKIN);

		// Calculate hash of ResourceFilePath
		String hashString = rfp.toHashString();

	    // try to retrieve matching value
		synchronized (resourceFiles) {
			localizedPath = (String) resourceFiles.get(hashString);
		}
		if (localizedPath == null)
		{
			// try to derive a replacement.  if successful, get the entry again.
			if (deriveReplacement(rfp))
			{
				// deriveReplacement stored its result under this same hash string, so the second
				// get returns it.
				synchronized (resourceFiles) {
					localizedPath = (String) resourceFiles.get(hashString);
				}
			}				
		}
		
		return localizedPath;
    }
	
    
	/**
	 * Retrieves the currently held search strategy for I18N resources.
	 * 
	 * @return	The ResourceFileSearchStrategy currently active for attempting to locate I18N resources that do not have literal
	 * 	entries available.
	 */
	public ResourceFileSearchStrategy getSearchStrategy()
	{
		return searchStrategy;
	}
	
	/**
	 * Sets the I18N resource search strategy.
	 * @param	sStrategy		The new searh strategy object to use for this ResourceFileMap
	 */
	public void setSearchStrategy(ResourceFileSearchStrategy sStrategy)
	{
		searchStrategy = sStrategy;
	}
	
	/**
	 * @param	args[0]			Base path to check out for resource files
	 */
	public static void main(String[] args)
	{
		if (args.length > 0)
			testPath(args[0]);
		else
			System.err.println("Syntax:\n\tResourceFileMap <Gadget Base Path>");
	}
	
	private static void testPath(String path)
	{
		ResourceFileMap rfm = new ResourceFileMap(path);
		// These values are added before refresh and stay, since refresh does not clear the
		// available sets.
		rfm.availableSkins.add("base");
		rfm.availableLocales.add(new Locale("fr", ""));
		
		try
		{
			long start = System.currentTimeMillis();
			rfm.refresh();
			long finish = System.currentTimeMillis();
			System.out.println("Time to build ResourceFileMap: " + String.valueOf(finish - start) + "ms");
		}
		catch (FileNotFoundException e)
		{
			System.out.println(e.getLocalizedMessage());
			e.printStackTrace();
		}

		System.out.println(rfm.toString());

		String foundPath = rfm.getLocalizedPath("main.xsl", new Locale("de", ""), "finance", "default");
		System.out.println("main.xsl+de+finance+default = " + foundPath);
		foundPath = rfm.getLocalizedPath("main_lang.xsl", new Locale("de", ""), "finance", "default");
		System.out.println("main_lang.xsl+de+finance+default = " + foundPath);
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		Iterator iter;
		
		// Available Base Files
		sb.append("Available Base Files:\n");
		iter = getAvailableBaseFiles().iterator();
		while (iter.hasNext())
		{
			String item = (String) iter.next();
			sb.append("\t");
			sb.append(item);
			sb.append("\n");
		}
		
		// Available Locales
		sb.append("Available Locales:\n");
		iter = getAvailableLocales().iterator();
		while (iter.hasNext())
		{
			Locale item = (Locale) iter.next();
			sb.append("\t");
			sb.append(item.toString());
			sb.append("\n");
		}
		
		// Available Skins
		sb.append("Available Skins:\n");
		iter = getAvailableSkins().iterator();
		while (iter.hasNext())
		{
			String item = (String) iter.next();
			sb.append("\t");
			sb.append(item);
			sb.append("\n");
		}
		
		// Available Devices
		sb.append("Available Devices:\n");
		iter = getAvailableDevices().iterator();
		while (iter.hasNext())
		{
			String item = (String) iter.next();
			sb.append("\t");
			sb.append(item);
			sb.append("\n");
		}
		
		// Resource Files Map
		sb.append("Resource Files Map:\n");
		Set set = resourceFiles.keySet();
		Iterator i = set.iterator();
		String key = null;
		String value = null;
		while (i.hasNext())
		{
			key = (String) i.next();
			if (key != null)
			{
				value = (String) resourceFiles.get(key);
				if (value != null)
				{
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
