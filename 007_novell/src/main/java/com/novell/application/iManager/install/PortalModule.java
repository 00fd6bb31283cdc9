/*
 * Opens a portal module archive (a jar with an .npm extension), reads its metadata, and installs
 * or uninstalls its content into a web application folder. The constructor copies the manifest
 * with a space inserted after each bare ':' and then parses it. From it, the constructor fills the
 * title, version, description and ID fields and loads an optional PortalModuleInstaller named by
 * the manifest. installAnyWhere then calls the installer's hooks around each phase: file
 * extraction through ZipOps with a folder map, nested modules, gadget packages, merging of servlet
 * properties and the symbolic-link and permission command files. Both installAnyWhere and
 * uninstallAnyWhere close the shared m_jarFile at the end, so any stream or entry lookup on the
 * archive must happen before that; otherwise releaseResources closes it.
 */
package com.novell.application.iManager.install;

import com.novell.nps.serviceProviders.PortalModuleInstaller;
import com.novell.nps.serviceProviders.ZipOps;
import com.novell.nps.serviceProviders.ShellCommand;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * PortalModule class represents a module.
 */

public class PortalModule
{
	/**
	 * Constant representing the name of directory that contains extra files.
	 * These contain PSP and other module content
	 */
	public static final String FOLDER_ADDITIONAL_FILES = "currentwebapp/";
	/**
	 * Name of the directory that contains the files like wavelets and profiles
	 * and resource bundles.
	 */
	public static final String FOLDER_MODULE_FILES = "currentmodule/";
	/**
	 * Name of the directory that contains the pre-compiled JSPs.
	 */
	public static final String FOLDER_PRECOMPILED_JSP = "org/apache/jsp/";
	/**
	 * The file name where the custom properties for a package are stored.
	 */
	public static final String FILE_MODULE_PROPERTIES = "module";
	/**
	 * The file name extension for the properties file.
	 */
	public static final String FILE_EXT_PROPERTIES = ".properties";
	/**
	 * The file name extension for the gadget packages.
	 */
	public static final String FILE_EXT_GADGET = ".npg";
	/**
	 * The file name extension for the portal module.
	 */
	public static final String FILE_EXT_PORTAL_MODULE = ".npm";

	
	// The name of the default xsl file used by the eDirectory plugins.
	private static final String DEFAULT_FILE_XSL = "main.xsl";
	private static final String FOLDER_PORTAL = "portal";
	private static final String FOLDER_MODULES = "modules";
	/**
	 * With the trailing slash this is a prefix of archive entry names and a key of the extraction
	 * map. META_INF below is the bare folder name used to build a local path.
	 */
	private static final String FOLDER_META_INF = "META-INF/";
	private static final String META_INF = "META-INF";
	private static final String FILE_MANIFEST = "MANIFEST.MF";
	/**
	 * Read from the root of a gadget package by getPackageClassName, which returns the text
	 * between the two tags below.
	 */
	private static final String FILENAME_GADGET_SETUP = "GadgetSetup.xml";
	private static final String TAG_OPEN_GADGET_CLASS_NAME = "<GADGETCODE>";
	private static final String TAG_CLOSE_GADGET_CLASS_NAME = "</GADGETCODE>";
	private static final String MARKER_HREF = "href";
	private static final String MARKER_INCLUDE = "xsl:include";
	// Path and name of the manifest file
	private static final String MANIFEST = FOLDER_META_INF + FILE_MANIFEST;
	// Name of the keys in the manifest file that we are interestd in
	private static final String KEY_MANIFEST_VERSION = "Manifest-Version";
	/**
	 * The manifest's Main-Class names the installer class that loadInstaller instantiates, not a
	 * launchable main class.
	 */
	private static final String KEY_MODULE_INSTALLER = "Main-Class";
	private static final String KEY_MODULE_TITLE = "Implementation-Title";
	private static final String KEY_MODULE_VERSION = "Implementation-Version";
	private static final String KEY_MODULE_REQUIRED_VERSION = "Implementation-Required-Version";
	private static final String KEY_MODULE_DESCRIPTION = "Implementation-Description";
	private static final String KEY_MODULE_VENDOR = "Implementation-Vendor";
	/**
	 * When this header is absent, the constructor builds the ID from the vendor and title headers
	 * instead.
	 */
	private static final String KEY_MODULE_ID = "Module-ID";

	// Web-INF directories
	private static final String WEBINF_DIRECTORY = "WEB-INF";
	/**
	 * Starts with the separator so it can be appended straight to the destination folder's string
	 * form, e.g. "/srv/app" + "/WEB-INF".
	 */
	private static final String PSP_DIRECTORY = 
						new StringBuffer(File.separator).append(WEBINF_DIRECTORY).toString();
	// properties file to add into iManager server's PSP property
	private static final String SERVLET_PROPERTIES_FILE_NAME = "PortalServlet.properties";
	
	///////////////////// Add command file support /////////////////////

	// Using '/' in place of the File.separatorChar because these are 
	// names of files inside the zip/jar file, NOT as file names that 
	// come from the local system.
	private static final String NPMCOMMAND_SYMBOLICLINKS 
								   = "currentwebcommand/symboliclinks.txt";
	private static final String NPMCOMMAND_PERMISSIONS   
								   = "currentwebcommand/permissions.txt";
	
	/**
	 * The array order sets the processing order: symbolic links are handled before permissions.
	 * processNPMCommandFiles compares entries of this array by identity, so the two constants must
	 * be used as they are.
	 */
	private static String [] NPNCOMMANDFILEARR = {NPMCOMMAND_SYMBOLICLINKS,
												  NPMCOMMAND_PERMISSIONS};

	/**
	 * Command lines apply to every platform listed here until a "Platform:" line replaces the
	 * list. The match is a substring search for the value of getPlatform().
	 */
	private static final String NPMCOMMAND_DEFAULTPLATFORMS = "aix hpux linux netware solaris windows";
	/**
	 * Matched case-insensitively, and only at the very start of a line.
	 */
	private static final String NPMCOMMAND_CTRLPLATFORM = "Platform:";
	/**
	 * Only recognized in the first column; a line starting with spaces and then '#' is parsed as a
	 * command.
	 */
	private static final char NPMCOMMAND_COMMENTCHAR = '#';

	////////////////////////////////////////////////////////////////////
	
	// Name of the folder of the gadget packages inside the portal module.
	public static final String FOLDER_PACKAGES = "packages/";
	
	private static final String ENTRY_RESOURCES = "Resources";
	private static final String SYS_PROPERTY_TMP_DIR= "java.io.tmpdir";

	// Array of the information that are needed from the zip
	// The first dimension is
	//  1.1 which kind of data we want to retrieve.
	//  this is the same code as the one that can be passed to 
	//  the method getStream(int, Locale)
	//  1.2 set a String with name of the resource to be open
	//  that resource is suposed to be inside of the package file
	private static final Object[][] ZIP_ENTRIES = 
	{
		{
		new Integer(258),
		"Resources/EULA.html"
		},
		{
		new Integer(257),
		"Resources/Layout.xml"
		},
		{
		new Integer(259),
		"Resources/PortalServlet.properties"
		},

	};


	final static private String DT = "PortalModule";

	// Jar obect representing the npm file.
	private JarFile m_jarFile = null;
	// File object for the module archive file.
	private File m_fArchiveFile = null;
	// File object for the folder where we will install the content.
	private File m_fDestFolder = null;
	// File object for the folder where we will store the compile jsps.
	private File m_fJSPPath = null;
	// Module Title (this is the same as package)
	private String m_sModuleTitle = null;
	// Module Description
	private String m_sModuleDescription = null;
	// Module Version
	private String m_sModuleVersion = null;
	// Module Required Version (this is the version of portal that is required)
	private String m_sModuleRquiredVersion = null;
	// Module ID
	private String m_sModuleID = null;
	// boolean flag indicating whether this module may be installed.
	private boolean m_bInstall = true;
	
	// Manifest object for the module.
	private Manifest m_manifest = null;
	// installer in case the module is providing one.
	private PortalModuleInstaller m_installer = null; 

	/**
	 * Constructor for PortalModule. This constructor is used when the 
	 * module is going to be installed.
	 * It reads the module information from the manifest and
	 * initializes the PortalModuleInstaller.
	 * @param folderDest destination folder where the module will be installed.
	 * @param npm normal file object represeting the module file.
	 * @throws IOException when the module file can't be opened.
	 */
	PortalModule(File folderDest, File npm) throws IOException
	{
		// If the archive is missing or unreadable, nothing is initialized. The getters then return
		// null and m_jarFile stays null.
		if( (npm.exists()) && (npm.isFile()) && (npm.canRead()) )
		{
			m_fDestFolder = folderDest;
			m_fArchiveFile = npm;
			if( m_fArchiveFile.canRead() ) {
				// The jar stays open for the life of this object, until releaseResources,
				// installAnyWhere or uninstallAnyWhere closes it.
				m_jarFile = new JarFile(m_fArchiveFile);
			}

			try
			{
				// Any failure while reading or parsing the manifest is caught below and leaves
				// m_manifest null. The metadata then falls back to the archive name, and no
				// installer is loaded.
				ZipEntry manifest = m_jarFile.getEntry(MANIFEST);
				InputStream jis = m_jarFile.getInputStream(manifest);
				BufferedInputStream bis = new BufferedInputStream(jis);
				ByteArrayOutputStream baosManifest = new ByteArrayOutputStream();
				BufferedOutputStream baos = new BufferedOutputStream(baosManifest);
				int c;
				// Copy the manifest, inserting a space after every ':' that lacks one.
				c = bis.read();
				// When the byte after ':' is not a space, the loop writes the space and uses
				// continue, so that byte is written by the next pass instead of being skipped.
				// Example: "Module-ID:abc" becomes "Module-ID: abc", while "Title: x" is copied
				// unchanged.
				while (c != -1) {
					baos.write(c);
					if (c == ':') {
						c = bis.read();	// now see if the next character is a space
						if (c != 0x20) {
							baos.write(0x20);
							continue;
						} else {
							baos.write(c);
						}
					}
					c = bis.read();
				}
				// The manifest format requires every line to end with a line break. The appended
				// CRLF makes sure the last header line is terminated even if the archive's
				// manifest lacks one.
				String crlf = "\r\n";
				baos.write(crlf.getBytes());
				bis.close();
				baos.close();
				byte[] manBytes = baosManifest.toByteArray();		
				ByteArrayInputStream bais = new ByteArrayInputStream(manBytes);
				// Parses the normalized copy, not the raw entry.
				m_manifest = new Manifest( bais );
			}	
			catch(Throwable e)
			{
				System.out.println("Could not get manifest information");
				e.printStackTrace();
			}
			
			if (null != m_manifest) {
				m_sModuleTitle = m_manifest.getMainAttributes().getValue(KEY_MODULE_TITLE);
			}
			if (null == m_sModuleTitle) {
				// Drops as many trailing characters as ".npm" has (four), whatever the real
				// extension is. For example, "users.npm" gives the title "users".
				m_sModuleTitle = m_fArchiveFile.getName().substring(0, m_fArchiveFile.getName().length() - 
					(FILE_EXT_PORTAL_MODULE.length()));
			}
			if (null != m_manifest) {
				m_sModuleDescription = m_manifest.getMainAttributes().getValue(KEY_MODULE_DESCRIPTION);
			}
			if (null != m_manifest) {
				m_sModuleVersion = m_manifest.getMainAttributes().getValue(KEY_MODULE_VERSION);
			}
			if (null != m_manifest) {
				m_sModuleRquiredVersion = m_manifest.getMainAttributes().getValue(KEY_MODULE_REQUIRED_VERSION);
			}
			if (null != m_manifest) {
				m_sModuleID = m_manifest.getMainAttributes().getValue(KEY_MODULE_ID);
				// Fallback ID: vendor "Vendor" and title "Tools" give "Vendor: Tools". If either
				// header is missing, the ID stays null.
				if (null == m_sModuleID) {
					// Try defining the module ID as the vendor name
					// concatenated with the implentation title
					// in case it was missing because it's not required
					// and those old modules were just missing it.
					String vendor = m_manifest.getMainAttributes().getValue(KEY_MODULE_VENDOR);
					String title = m_manifest.getMainAttributes().getValue(KEY_MODULE_TITLE);
					if ((null != vendor) && (null != title)) {
						m_sModuleID = vendor + ": " + title;	
					}
				}
			}

			// Must run last, because it reads m_manifest, m_jarFile, m_fArchiveFile and
			// m_fDestFolder set above.
			loadInstaller();
		}
	}

	/**
	 * Method to set the JSP path where the installer want the 
	 * content stored.
	 */
	public void setJSPPath(File path)
	{
		m_fJSPPath = path;
	}

	/**
	 * Method to return the module title.
	 */
	public String getModuleTitle()
	{
		return m_sModuleTitle;
	}
	
	/**
	 * Method to return the module description.
	 */
	public String getModuleDescription()
	{
		return m_sModuleDescription;
	}

	/**
	 * Method to return the module version (normal floating point).
	 */
	public String getModuleVersion()
	{
		return m_sModuleVersion;
	}

	/**
	 * Method to return the module ID (for instance the vendor name
	 * followed by the module title).
	 */
	public String getModuleID() 
	{
		return m_sModuleID;
	}
	
	/**
	 * Indicates whether this module may be installed.
	 * @return true if the module may be installed, false otherwise.
	 */
	public boolean getInstallStatus()
	{
		// installAnyWhere takes its rejection branch only when this flag is false; it starts out
		// true.
		return m_bInstall;
	}
	
	/**
	 * Return a specific stream from a localized entry of a NPM module.
	 * For instance, if a file called xxx.xxx is requested and the locale
	 * is given with value of fr_FR, then that file is searched inside of 
	 * the module first as xxx_fr_FR.xxx. If nothing is found, then it will
	 * search for xxx_fr.xxx, and if still nothing is found then it will
	 * search for xxx.xxx inside of the module.
	 *
	 * @param code key that indicates which stream you want.
	 * @param loc Locale for the localized file returned.
	 * Use null to get the default file.
	 *
	 * @return			InputStream of the file or
	 * null in case of any error.
	 */
	public InputStream getStream(int code, Locale loc)
	{
		// Lookup order: first the module's own installer, then the ZIP_ENTRIES name for the code,
		// tried as localized variants inside the archive. Example: code 259 with fr_FR tries
		// "Resources/PortalServlet_fr_FR.properties", then
		// "Resources/PortalServlet_fr.properties", then "Resources/PortalServlet.properties". An
		// unknown code finds no name and gives null.
		InputStream bis = null;
		try	
		{
			// See if the installer has the info.
			if (null != m_installer) {
	
				// A value that is not an InputStream makes this cast throw; the catch below then
				// returns null.
				bis = (InputStream) m_installer.getData(code, loc);
				
			}
			// If the module is not providing any specific data for 
			// that, then get it out of the module itself.
			if (null == bis) {
				String name = getZipEntry( code );
				ZipEntry ze = getLocalizedEntry(name, loc);
				if( null != ze )
				{
					// The stream reads from m_jarFile, so the caller must consume it before the
					// jar is closed.
					bis = m_jarFile.getInputStream(ze);
				}
			}
		}
		catch( Throwable t )
		{
			System.out.println("Error getting Stream from module");
			t.printStackTrace();
		}

		return (bis );
	}

	/**
	 * Always returns null.
	 */
	public String getData( Object code )
	{
		return null;
	}

	/**
	 * Release resources allocated by class.
	 * Method needs to be called in order to release resources such
	 * as the Jar object that is keeping the system from erasing the
	 * jar file used.
	 */
	public void releaseResources()
	{
		// Setting the field to null makes repeated calls do nothing.
		if(m_jarFile!= null)
			try { m_jarFile.close(); m_jarFile = null; }catch( IOException ioe1 ){}
	}

	/**
	 * Retrieve the gadget class name.
	 * This is for installing a portal module.  It parses the module file
	 * for the package class name within the repackaged files.
	 * @param mPackage the absolute file path to the module file.
	 * @return the class name of the current module.
	 */
	public static String getPackageClassName(final File mPackage)
	{
		// Static, and opens its own ZipFile on the given gadget package, independent of m_jarFile.
		// If the file can't be read, null is returned.
		String className = null;
		try
		{
			if(mPackage.canRead())
			{
				ZipFile moduleZipFile = new ZipFile(mPackage);
				ZipEntry setupFile = moduleZipFile.getEntry(FILENAME_GADGET_SETUP );
				StringBuffer fileStuff = new StringBuffer();
				InputStream is = moduleZipFile.getInputStream(setupFile);
				// The setup file is read in 4096-byte chunks, and each chunk is decoded with the
				// platform default charset.
				byte b[] = new byte[4096];
				for(int i = is.read(b);i != -1; i =is.read(b))
				{
					fileStuff.append(new String(b, 0, i));
				}
				className = fileStuff.toString();
				// Example: in "x<GADGETCODE>p.Q</GADGETCODE>" the open tag starts at 1 and is 12
				// characters long, so open=13. The close tag starts at 16, so the result is "p.Q".
				int open = className.indexOf(TAG_OPEN_GADGET_CLASS_NAME) + TAG_OPEN_GADGET_CLASS_NAME.length();
				int close = className.indexOf(TAG_CLOSE_GADGET_CLASS_NAME);
				className = className.substring(open,close);
				is.close();
				moduleZipFile.close();
			}
		}
		catch(Exception exx)
		{
			exx.printStackTrace();
		}
		return className;
	}

	/**
	 * Method to see if there is a localized entry for this file.
	 * @param filename name of the file inside the jar (as path).
	 * @param loc desired locale. May be null which indicates to use the default
	 * locale.
	 * @return entry that fulfill the desired locale, or the
	 * non-localized file in case there is no localized file for the given
	 * locale, or null if there is no localized file and the default file 
	 * does not exist.
	 */
	private ZipEntry getLocalizedEntry(String filename, Locale loc)
	{
		ZipEntry ze = null;
		// A null locale is replaced by the default locale, so its localized variants are still
		// tried before the plain file.
		if (null == loc) {
			loc = Locale.getDefault();
		}
		try{
			// Split the entry name into base name and extension.
			String name = filename;
			String extention = "";
			// A dot counts as an extension only after the last '/'. "Resources/EULA.html" splits
			// into "Resources/EULA" and ".html", while "dir.v2/README" has no extension and gets
			// the suffix at its end.
			int x = filename.lastIndexOf('.');
			if(x > filename.lastIndexOf('/'))
			{
				name = filename.substring(0, x);
				extention = filename.substring(x);
			}
			{
				// Look for the locale with country specification.
				ze = m_jarFile.getEntry(name + "_" + loc.toString() + extention);
				// loc.toString() gives "fr_FR" for a French-France locale. For a language-only
				// locale it equals getLanguage(), so the first two probes are the same.
				if( null == ze ) {
					// Look for the locale without country specification.
					ze = m_jarFile.getEntry(name + "_" + loc.getLanguage() + extention);
					if( null == ze ) {
						// Look for the non-localized file.
						ze = m_jarFile.getEntry(filename);
					}
				}
			}
		}catch(Throwable t)
		{
			t.printStackTrace();
		}

		return ze;
	}
	

	/**
	 * Get array containing the names of entries that are gadgets or gadget packages.
	 * The gadget directory is determined by the constant {@link #FOLDER_PACKAGES}.
	 * The file contained in the packages directory mus tend with the extention
	 * {@link #FILE_EXT_GADGET}.
	 * @return string array where each element is the name of the zip entry containing
	 * the gadget or gadget package.
	 */
	private String [] getGadgetNames()
	{
		String [] gn = null;

		// Entry names lose the 9-character "packages/" prefix. "packages/a.npg" becomes "a.npg"
		// and "packages/sub/b.npg" becomes "sub/b.npg", which is later used as a path under the
		// temp directory.
		ZipEntry [] ge = getGadgetEntries();
		gn = new String[ge.length];
		for(int i = 0; i < ge.length; i++)
		{
			gn[i] = ge[i].getName().substring(FOLDER_PACKAGES.length());
		}

		return gn;
	}

	/**
	 * Get array containing the name entries of the modules that are inside 
	 * of the portal module.
	 * A module is any file that is inside of the directory
	 * determined by the constant {@link #FOLDER_PACKAGES} and ends with the
	 * extention {@link #FILE_EXT_PORTAL_MODULE}.
	 * @return string array where the elements are the zip entry names of the modules.
	 */
	private String [] getModuleNames()
	{
		String [] moduleNames = null;

		ZipEntry [] ge = getModuleEntries();
		moduleNames = new String[ge.length];
		for( int i = 0; i < ge.length; i++ )
		{
			// Strip the packages folder from the entry name.
			moduleNames[i] = ge[i].getName().substring(FOLDER_PACKAGES.length());
		}
		return moduleNames;
	}

	/**
	 * Get the zip entry name associated with a code.
	 * The name of the zip entry is determined by the array {@link #ZIP_ENTRIES}.
	 * @param code key to the array indicating which file we want to retrieve as 
	 * a zip entry.
	 * @return the name as String of the entry that is associated with the code
	 * passed in, or null in case the code is unknown.
	 */
	private String getZipEntry( int code )
	{
		String name = null;

		// Find out the entry associated with that code.
		for( int i = 0; i < ZIP_ENTRIES.length; i++ )
		{
			// Linear search in which the first matching code wins; an unknown code leaves name
			// null.
			if( ((Integer)ZIP_ENTRIES[i][0]).intValue() == code )
			{
				name = (String)ZIP_ENTRIES[i][1];
				break;
			}
		}


		return name;
	}

	/**
	 * Method that will search all the entries inside of the archive
	 * and will return those entries that are gadgets or gadget packages.
	 * The gadget directory is determined by the constant {@link #FOLDER_PACKAGES}.
	 * The file contained in the packages directory mus tend with the extention
	 * {@link #FILE_EXT_GADGET}.
	 * @return array containing the ZipEntries (one entry per gadget or gadget package).
	 */
	private ZipEntry [] 	getGadgetEntries()
	{
		Vector ve = new Vector();
		// Scans every entry of the jar, in the jar's own order; any entry under packages/ whose
		// name ends in .npg matches, at any depth.
		Enumeration ener = m_jarFile.entries();

		while (ener.hasMoreElements())
		{
			ZipEntry ze = (ZipEntry) ener.nextElement();
			// if it is within packages and it is a Gadget, then it is a gadget.
			if( (ze.getName().startsWith(FOLDER_PACKAGES)) 
			    &&
				(ze.getName().endsWith(FILE_EXT_GADGET)) )
			{
				ve.add(ze);
			}
		}

		return (ZipEntry[])ve.toArray(new ZipEntry[0]);
	}


	/**
	 * Method that will search all the entries inside of the archive
	 * and will return those entries that are modules.
	 * A module is any file that is inside of the directory
	 * determined by the constant {@link #FOLDER_PACKAGES} and ends with the
	 * extention {@link #FILE_EXT_PORTAL_MODULE}.
	 * @return array containing the ZipEntries (one entry per module package).
	 */
	private ZipEntry [] getModuleEntries()
	{
		Vector ve = new Vector();

		// Any error during the scan is printed and swallowed, and the entries collected so far are
		// still returned.
		try
		{
			Enumeration ener = m_jarFile.entries();

			while (ener.hasMoreElements())
			{
				ZipEntry ze = (ZipEntry) ener.nextElement();
				// Only files within packages with a valid module extention
				// count as modules.
				if(	(ze.getName().startsWith(FOLDER_PACKAGES)) 
					&&
					( (ze.getName().endsWith(FILE_EXT_PORTAL_MODULE)) )
					   )
				{
					ve.add(ze);
				}
			}
		}
		catch(Exception e){
			// Exception is caught before Throwable; both handlers print the message and nothing
			// else.
			System.out.println("Minor Error in zip file. Please ignore ->" + e.getMessage());	
		}
		catch(Throwable t)
		{
			System.out.println("Minor Error in zip file. Please ignore ->" + t.getMessage());	
		}
    	
		return (ZipEntry[])ve.toArray(new ZipEntry[0]);
	}


	/**
	 * Load the installer class.
	 * The class name is determined by the Manifest file key
	 * {@link #KEY_MODULE_INSTALLER}.
	 */
	private void loadInstaller()
	{
		// With no manifest or no Main-Class value, m_installer stays null and every installer hook
		// in installAnyWhere is skipped.
		if(null != m_manifest)
		{
			// Determine the name of the class to use that is providing
			// the installer
			String sClassName = m_manifest.getMainAttributes().getValue(KEY_MODULE_INSTALLER);
			if(null != sClassName)
			{
				try
				{
					// Instantiate the installer.
					m_installer = (PortalModuleInstaller) new NPSClassLoader(m_jarFile.getName(),
						getClass().getClassLoader()).loadClass(sClassName).newInstance();
	
					// Initialize the installer with passed information
					if(null != m_installer)
					{
						// m_installer is already assigned before init runs, so if init or a
						// setData call throws, the empty catch swallows it and the
						// half-initialized installer is still used later.
						m_installer.init(null);
						m_installer.setData(513, m_fArchiveFile);
						m_installer.setData(2, null);
						m_installer.setData(514, m_fDestFolder);
					}	
				}
				catch( Exception ex )
				{
				
				}
			}
		}
	}

	

	/**
	 * Method to install a specific gadget package out of the ones
	 * contained inside of the archive.
	 */
	private boolean installGadget(File gadgetPackage, File dest, String context)
	{
		// Returns the result of UnZipGadget.installGadget, or false if it throws.
		boolean installSuceeded = false;
		try
		{
			UnZipGadget uzg = new UnZipGadget(gadgetPackage.getAbsolutePath());
			installSuceeded = uzg.installGadget(dest.getAbsolutePath(), context);
		}
		catch(Throwable t)
		{
			System.out.println("Error installing gadget: " + gadgetPackage.getName() + 
				" (" + gadgetPackage.getAbsolutePath() + ")");
			t.printStackTrace();
		}

		return(installSuceeded);
	}


    /**
     * Removes the module's files through ZipOps, then replays the command files in uninstall mode,
     * which only removes symbolic links. Always returns an empty string, and closes the jar at the
     * end whatever happened.
     */
    public String uninstallAnyWhere(String contextPath, String npmAbsolutePath, boolean isDebug) {
	String errMsg = "";

	try	{
	    if (isDebug) {
		System.out.println("Entering uninstall ZipOps: npmPath: " +  npmAbsolutePath + "   webAppRoot: " + contextPath);
	    } else {
		System.out.println("Entering uninstall ZipOps: npmPath: " +  npmAbsolutePath + "   webAppRoot: " + contextPath);
	    }

	    ZipOps.uninstallModule(npmAbsolutePath, contextPath);

	    // Runs after uninstallModule and still needs m_jarFile open, because the command files are
	    // read from the archive.
	    processNPMCommandFiles(m_jarFile, contextPath, isDebug, false); // "false" - we are uninstalling

	    if (isDebug) {
		System.out.println("Exiting uninstall ZipOps with no exceptions: npmPath: " +  npmAbsolutePath + "   webAppRoot: " + contextPath);
	    } else {
		System.out.println("Exiting uninstall ZipOps with no exceptions: npmPath: " +  npmAbsolutePath + "   webAppRoot: " + contextPath);
	    }
	}
	catch (Throwable t) {
	    // A NullPointerException is dropped without any output; every other Throwable is printed.
	    if (!(t instanceof java.lang.NullPointerException)) {
    		if (isDebug) {
	    	    D.log("uninstaller threw when called uninstallAnyWhere():" + t); 
    		} else {
    		    System.out.println("uninstaller threw when called uninstallAnyWhere(): " + t); 
    		}
        	t.printStackTrace();
	    }
	}

	// Closed unconditionally, so this object can't read the archive again after uninstalling.
	if(m_jarFile!= null) {
	    try { 
			m_jarFile.close(); 
			m_jarFile = null; 
	    } catch (Throwable t) { 
	    }
	}

        return errMsg;
    }// end uninstallAnyWhere()

	/**
	 * Method to extract the files to the destination folder.
	 * Only the files with content in the subfolder FOLDER_ADDITIONAL_FILES
	 * shall be installed.
	 */
	public String installAnyWhere(String contextPath, File jspCompDir, boolean isDebug) {
		// Phases run in a fixed order: installer setup, preInstall, preFilesInstall, file
		// extraction, postFilesInstall, nested modules, gadgets, servlet properties and
		// postInstall. Each phase catches its own failures so the later ones still run, and the
		// installer's error hooks are called only when isDebug is true. Returns "" or a rejection
		// message.
		String errMsg = "";

	if (m_bInstall)
	{
		// m_jarFile.getName() is the actual filename of the npm
		// m_fArchiveFile.getName() is the name of the npm
		System.out.println("m_sModuleTitle: " + m_fArchiveFile.getName());

		// A failure here only prints a message and does not stop the later phases.
		try { if (null != m_installer)   m_installer.setData(1, null);
		}catch (Throwable t) {
		    System.out.println("installer threw when called installAnyWhere()");
		}

		try { if (null != m_installer)   m_installer.preInstall(); 
		}
	    catch (Throwable t) {
		    if (isDebug) {
			t.printStackTrace();
			try { if (null != m_installer)   m_installer.errorInstall(new Exception(t));
			}
			catch(Throwable x) {
			}
		    }
		else {
		    System.out.println(t);
		}
	    }

	    try { if (null != m_installer)   m_installer.preFilesInstall(); 
		}
	    catch (Throwable t) {
		    if (isDebug) {
			t.printStackTrace();
			try { if (null != m_installer)   m_installer.errorInstall(new Exception(t));
			}
			catch(Throwable x) {
			}
		    }
		else {
		    System.out.println(t);
		}
	    }

	    // The map ht pairs an archive folder prefix with the absolute local directory that
	    // ZipOps.installModule should extract it to.
	    try {
			// Figure out where to extract these files.
			Hashtable ht = new Hashtable();
			////////////////////////////////////////////////////////////////////////////
			// Add the entries to install to the hashtable
			////////////////////////////////////////////////////////////////////////////
			// For the folder containing web App content
			ht.put(FOLDER_ADDITIONAL_FILES,
			  m_fDestFolder.getAbsolutePath());
			// Information from manifest
			ht.put(FOLDER_META_INF,
				   new File(m_fDestFolder, WEBINF_DIRECTORY + File.separator +
					FOLDER_MODULES + File.separator + m_sModuleID + File.separator +
					   META_INF).getAbsolutePath());

			try {
				File jspDirectory = null;
				if(null != jspCompDir)
				   jspDirectory = jspCompDir;
				// jspDirectory comes only from jspCompDir. When that is null, the JSP mappings,
				// the ZipOps extraction and the command-file processing are all skipped, and only
				// postFilesInstall runs.
				if(null != jspDirectory && jspDirectory instanceof File) {
				   
					try {
						// Both "compiledjsps/nps/" and "currentmodule/org/apache/jsp/" are
						// directed to the same JSP directory.
						ht.put("compiledjsps/nps/", jspDirectory.toString());   
					}
					catch (Throwable t) {
					}

					ht.put(FOLDER_MODULE_FILES + FOLDER_PRECOMPILED_JSP,
					   jspDirectory.toString());

				System.out.println("Entering install ZipOps: npmPath: " + m_jarFile.getName() +
					"   webAppRoot: " + contextPath );
				// Command files run only after installModule reports success, so links and
				// permissions apply to files that are already in place.
				if (ZipOps.installModule(m_jarFile.getName(), ht,  contextPath)) {
				    processNPMCommandFiles(m_jarFile, contextPath, isDebug, true); // "true" - we are installing 
				}
				System.out.println("Exiting install ZipOps: npmPath: " + m_jarFile.getName()  + 
					"   webAppRoot: " + contextPath); 
				}
			}catch(Throwable t) {
				System.out.println(t);
			}
			
			// Still reached when extraction failed, because the block above catches its own
			// Throwable.
			if(null != m_installer)   m_installer.postFilesInstall();
		} catch (Exception ex) {
		    if (isDebug) {
			ex.printStackTrace();
			try {if (null != m_installer)   m_installer.errorFilesInstall(ex);
			}
			catch(Exception ex1) {
			}
		    }
		else {
		    System.out.println(ex);
		}
	    } catch (Throwable t) {
		    if (isDebug) {
			t.printStackTrace();
			try {if (null != m_installer)   m_installer.errorFilesInstall(new Exception(t));
			}
			catch(Throwable t1) {
			}
		   }
		else {
		    System.out.println(t);
		}
	     }

		///////////////////////////////////////////////////////////////////	
		// Extract each dependent module packaged with this module
		// and install it with a PortalModuleInstallManager.
		///////////////////////////////////////////////////////////////////	
		String [] moduleResources = getModuleNames();
		// Nested modules are .npm entries under packages/; each one is extracted and installed by
		// its own manager.
		if(0 < moduleResources.length)
		{
		    try {
				String npmPath = m_jarFile.getName();
				String packageName = "packages";	// folder name
				String packageNameWithSep = File.separator + packageName;	// folder name
				// Cuts the archive path at the last File.separator + "packages". For example,
				// "/tmp/x/packages/outer.npm" gives "/tmp/x/", and the nested modules are
				// extracted into "/tmp/x/packages/".
				int index = npmPath.lastIndexOf(packageNameWithSep);	// remove modules part
				String sysTmpModuleDir = npmPath.substring(0, index) + File.separatorChar;
				File packagesSystem  = new File(sysTmpModuleDir + "packages" + File.separatorChar);  // folder to extract the modules into
	
				// get all the entries
				File [] iof = new File[moduleResources.length];
				for(int i = 0; i < moduleResources.length; i++)
				{
					iof[i] = ZipOps.extractFile(m_jarFile, "packages/" + moduleResources[i], new File(packagesSystem, moduleResources[i]));
				}
				// The manager receives the same destination folder, so nested modules land in the
				// same web application; getData(null) is called before install.
				PortalModuleInstallManager pmim = new PortalModuleInstallManager(iof, m_fDestFolder);
				pmim.getData(null);
				pmim.install(contextPath, jspCompDir.getAbsolutePath());
		    } catch (Throwable t) {
				System.out.println(t);
			}
		}

		//////////////////////////////////////////////////////////////////////////////////
		// If there were gadgets packaged with this module, then install them
		//////////////////////////////////////////////////////////////////////////////////
		try
		{
			String [] gadgetNames = getGadgetNames();
			File tmpFile;
			// Gadget packages are extracted to the JVM temp directory under their name relative to
			// packages/.
			File t = new File(System.getProperty(SYS_PROPERTY_TMP_DIR));

			for(int i = 0; i < gadgetNames.length; i++)
			{
				tmpFile = ZipOps.extractFile(m_jarFile, "packages/" + gadgetNames[i], new File(t, gadgetNames[i]));
				// preGadgetInstall runs before each gadget, and postGadgetInstall runs only when
				// installGadget returns true. A throwing hook is reported but does not stop the
				// gadget install.
				try {if(null != m_installer)   m_installer.preGadgetInstall(tmpFile, contextPath, null);
				}
				catch (Throwable x) {
					if (isDebug) {
						x.printStackTrace();
						try {
							if (null != m_installer)
								m_installer.errorInstall(new Exception(x));
								}
								catch(Throwable t4) {
								}
						} else {
							System.out.println(x);
				}
	    	}

	    	try {
				// When installGadget returns false, no hook is called; errorGadgetInstall is
				// reached only when something throws and isDebug is true.
				if(installGadget(tmpFile, m_fDestFolder,contextPath))
				if(null != m_installer)  m_installer.postGadgetInstall(tmpFile, contextPath, null);		
	    	} catch (Throwable x) {
			if (isDebug) {
				x.printStackTrace();
				try {
				    if (null != m_installer)
					m_installer.errorGadgetInstall(new Exception(x), tmpFile, contextPath, null);
				} catch(Throwable t5) {
				}
	    	    } else {
				System.out.println(x);
	    	    }
			}

	    	try {
				// If the temp copy can't be deleted now, it is scheduled for removal when the JVM
				// exits.
				if (!tmpFile.delete())
					tmpFile.deleteOnExit();
	    	} catch (Throwable x) {
				if (isDebug) {
					x.printStackTrace();
					try {
						if (null != m_installer)    m_installer.errorInstall(new Exception(x));
					}
					catch(Throwable t3) {
					}
				} else {
						System.out.println(x);
				}
	    	}
			}
		}
		catch(Throwable t)
		{
			if (isDebug) {
				t.printStackTrace();
				try { if (null != m_installer)  m_installer.errorInstall(new Exception(t));
				}
				catch(Throwable t2){
				}
			} else {
				System.out.println(t);
			}
		}


		////////////////////////////////////////////////////////////////////
		// Append a PortalServlet.properties file, if any, to PSP directory
		// properties file which is already in the space (at /WEB-INF/PortalServlet.properties
		////////////////////////////////////////////////////////////////////
		try {
			// Code 259 resolves through getStream: first the installer, then the localized
			// Resources/PortalServlet.properties entry.
			InputStream  is = getStream(259, null);
			if (is != null){
				Properties props = new Properties();
				// The module's settings are loaded first and the existing file is loaded on top of
				// them, so existing keys win. Example: module a=1, b=2 with existing a=5 stores
				// a=5, b=2.
				props.load(is);
				is.close();
				// Resolves to <dest>/WEB-INF/PortalServlet.properties, because PSP_DIRECTORY
				// begins with a separator.
				File serlvetPropFile = new File(m_fDestFolder + PSP_DIRECTORY,SERVLET_PROPERTIES_FILE_NAME);
				
				if (serlvetPropFile.exists()){
					try{				// merge in the settings of the existing property file
						FileInputStream fis = new FileInputStream(serlvetPropFile);;
						props.load(fis);
						fis.close();
					}
					catch(Throwable t) {
						System.out.println("Couldn't add settings to " + SERVLET_PROPERTIES_FILE_NAME);
					}
				}
				try{					// store everything all together into PortalServlet.properties file
					// Rewrites the whole file with the merged set; Properties.store adds a comment
					// line and a timestamp line at the top.
					props.store(new FileOutputStream(serlvetPropFile), "eXtend");
				}
				catch(Throwable t) {
					System.out.println("Could store " + SERVLET_PROPERTIES_FILE_NAME);
				}
			}
		    } catch (Throwable x) {
				if (isDebug) {
					x.printStackTrace();
					try {
						if (null != m_installer)
							m_installer.errorInstall(new Exception(x));
					}
					catch(Throwable t1) {
					}
				}
				else {
					System.out.println(x);
				}
		}

		// postInstall is the last hook and runs even if earlier phases failed.
		try { if(null != m_installer)   m_installer.postInstall(); }
		catch (Throwable x) {
			if (isDebug) {
				x.printStackTrace();
				try {
					if (null != m_installer)
							m_installer.errorInstall(new Exception(x));
				}
				catch(Throwable t) {
				}
			} else {
				System.out.println(x);
			}
		}
	}
	else		// Can't install this NPM because of the version
	{
		// Only reached when m_bInstall is false; the message is also returned to the caller.
		System.out.println("This NPM cannot be installed:  " + m_fArchiveFile.getName() + 
			"  Check the required version in the manifest file.");	
		errMsg = "The " + m_fArchiveFile.getName() + 
			" cannot be installed in this version of iManager.  " + 
			"The required version in the manifest file does not allow this plugin to be installed.";
	}	
		// Closed in both branches, so after this call the archive can't be read through this
		// object.
		if(m_jarFile!= null)
			try { m_jarFile.close(); m_jarFile = null; }catch( Throwable t ){}
		
		return errMsg;
    }// end installAnyWhere()

	
	// Debug messages
	private void pmout(String msg, Throwable t, boolean isDebug) {
	    // Both branches print the message and, when one is given, the stack trace.
	    if (isDebug) {
			System.out.println(msg); 
			if (t != null) {
				t.printStackTrace();
			}
	    } else {
	    	System.out.println(msg); 
			if (t != null) {
				t.printStackTrace();
			}
		}
	} 
    
	// Process the command files if they exist
	private void processNPMCommandFiles(JarFile npmJarFile, String webRoot, 
											boolean isDebug, boolean isInstalling) {
		// The base path is built once, on the first command file found, and always ends with a
		// separator: "/srv/app" becomes "/srv/app/" and "/srv/app/" stays as it is.
		String commandFileBasePath = null;
		for (int fnum = 0 ; fnum < NPNCOMMANDFILEARR.length; fnum++) {
		    String commandFile = NPNCOMMANDFILEARR[fnum];
		    ZipEntry cmdFileEntry = npmJarFile.getEntry(commandFile);
		    if (cmdFileEntry == null) {
			// Command file does not exist in this package
			continue;
		    }
		    try {
				if (commandFileBasePath == null) {
					if (webRoot.endsWith(File.separator)) {
							commandFileBasePath = webRoot;
					} else {
						StringBuffer sb = new StringBuffer(webRoot).append(File.separator);
							commandFileBasePath = sb.toString();
					}
				}
				// The platform list resets to the default at the start of each command file.
				String platformList = NPMCOMMAND_DEFAULTPLATFORMS;
				InputStream cfis = npmJarFile.getInputStream(cmdFileEntry);
				BufferedReader aBufferedReader = new BufferedReader(new InputStreamReader(cfis)); 
				String line = aBufferedReader.readLine();
				while (line != null) {
				    if (line.length() == 0) {
					// skip all blank lines
				    } else {
					if ((line.charAt(0) == NPMCOMMAND_COMMENTCHAR)) {
					    // all lines that begin with "#" are comments
					} else if (line.regionMatches(true, 0, NPMCOMMAND_CTRLPLATFORM, 0, NPMCOMMAND_CTRLPLATFORM.length())) {
					    // 'Platform:' lines set the value for future command lines
					    platformList = line.toLowerCase();
					} else if (platformList.indexOf(getPlatform()) != -1) {
					    // we found the right platform, process this command line
					    try {
						String [] lineParts = parseCommandFileLine(line);
						// Identity comparison works because commandFile is taken from
						// NPNCOMMANDFILEARR, which holds these same constants.
						if (commandFile == NPMCOMMAND_SYMBOLICLINKS) {
							processSymbolicLinkLine(lineParts, commandFileBasePath, isDebug, isInstalling);
						} else if (commandFile == NPMCOMMAND_PERMISSIONS) {
							processPermissionLine(lineParts, commandFileBasePath, isDebug, isInstalling);
						}
				    } catch (Exception e) {
						// A bad line is logged and skipped, and the next line is still read.
						pmout("Error processing line (" + line + "): " + e.toString(), null, isDebug);
				    }
				}
				    }
				line = aBufferedReader.readLine();
			}	// while not at end of file get another line from command file
			aBufferedReader.close();
		    } catch (Throwable e) {
				// A read failure abandons the rest of this file, but the loop goes on to the next
				// command file.
				pmout("Error processing command file (" + commandFile + "): " + e.toString(), null, isDebug);
		    }
		}	// end of for loop for each command file
	} // end processNPMCommandFiles

   
	// break a single command line into it's arguments
	private String[] parseCommandFileLine(String line) throws Exception {
		// Splits on any whitespace and drops empty tokens: "  bin/tool \t../lib/tool " gives
		// ["bin/tool", "../lib/tool"]. Each pass of the outer loop consumes whitespace or a token,
		// so it always reaches the end of the line.
		ArrayList args = new ArrayList(3);
		int linelen = line.length();
		int currchar = 0;

		// parse the file until we reach the end of the line.
		while (currchar < linelen) {
		    // find the start of the next parm (skip over blanks and tabs)
		    while (currchar < linelen  &&
			Character.isWhitespace(line.charAt(currchar))) {
			currchar++;
		    }
		    // currchar is either >= linelen, or has the NUMBER 
		    // of the first non-whitespace character in it.

		    // find the end of this parm (stop on blanks, tabs or EOL)
		    int parmstart = currchar;
		    while (currchar < linelen  &&
			   ! Character.isWhitespace(line.charAt(currchar))) {
			if (line.charAt(currchar) == ';') {
				// A ';' in any token rejects the whole line; the caller logs it and moves on.
				throw new Exception("semicolon ';' not allowed in paramaters");
			}
			currchar++;
		    }
		    // we've found the end of the parm.  currchar is either beyond
		    // the end of the string, or it is the index of the
		    // whitespace character AFTER the last character of the parm
		    if (currchar > parmstart) {	// is it a non-zero length parm
			args.add(line.substring(parmstart, currchar));
		    }
		}
		// turn the args list into simple string array to return
		String[] ret = new String[args.size()];
		args.toArray(ret);
		return ret;
    	}	// parseCommandFileLine


	private void processSymbolicLinkLine(String[] argParts, String commandFileBasePath, boolean isDebug, boolean isInstalling) throws Exception {
		// Needs at least a link path and a target; any further tokens are ignored.
		if (argParts.length < 2) {
		    throw new Exception("Invalid Line");
		}
		// Returns at once on windows and netware; every other platform value, including "unknown",
		// goes on to run the shell commands.
		if ((getPlatform().equals("windows")) || (getPlatform().equals("netware"))) {
		    // symbolic links are not handled for windows or netware
		    // they will be immediately ignored.
		    return;
		}
		
		String commandFileLinkPart = argParts[0];
		String commandYieldPart = argParts[1];
		commandFileLinkPart = commandFileLinkPart.replace('\\', File.separatorChar);
		commandYieldPart = commandYieldPart.replace('\\', File.separatorChar);
		if (isInstalling)  {
			// The link path is relative to the web root and the target is used as written. With
			// base "/srv/app/", the line "lib/x.so /usr/lib/x.so" runs "rm -f /srv/app/lib/x.so"
			// and then "ln -sf /usr/lib/x.so /srv/app/lib/x.so".
			pmLaunchExec("rm -f " + commandFileBasePath + commandFileLinkPart, isDebug);	// remove existing file or symbolic link
			pmLaunchExec("ln -sf " + commandYieldPart + " " + commandFileBasePath + commandFileLinkPart, isDebug); // create symbolic link
		
		} else { // Uninstalling - just remove any existing link
			pmLaunchExec("rm -f " + commandFileBasePath + commandFileLinkPart, isDebug);	// remove existing file or symbolic link
		}
	}	// processSymbolicLinkLine	

	private void processPermissionLine(String[] argParts, String commandFileBasePath, boolean isDebug, boolean isInstalling) throws Exception {
		if (argParts.length < 2) {
		    throw new Exception("Invalid Line");
		}
		// Permission lines are ignored when uninstalling and on windows or netware.
		if ((!isInstalling) || (getPlatform().equals("windows")) || (getPlatform().equals("netware"))) {
		    // permissions are not handled for windows or netware and are not used when uninstalling
		    // they will be immediately ignored.
		    return;
		}
		
		String cmdFile = argParts[0];
		String cmdPerms = argParts[1];
		cmdFile = cmdFile.replace('\\', File.separatorChar);
		// With base "/srv/app/", the line "bin/run 755" runs "chmod 755 /srv/app/bin/run".
		// Backslashes in the file part were already turned into the local separator.
		pmLaunchExec("chmod " + cmdPerms + " " + commandFileBasePath + cmdFile, isDebug);	// set the file permissions
	}	// processPermissionLine	



	// run an O/S command and retrun the exit code from that command.
	private int pmLaunchExec(String aCommand, boolean isDebug) {
		// Returns the command's exit value, or -1 if anything throws before it is read. A non-zero
		// result is reported but not thrown.
		ShellCommand aShellCommand = null;
		String errorString = "";
		int returnCode = -1;
		try {
			System.out.println("launchExec command: " + aCommand);
			aShellCommand = new ShellCommand(aCommand);
			// Consume the output of the spawned command so that a full
			// output buffer can't make it hang.
			aShellCommand.eatOutput();	
			aShellCommand.eatErrorOutput(); 
			// Closing the child's stdin before waitFor means the command never waits for input.
			aShellCommand.stdin.close(); // close their stdin
			aShellCommand.waitFor();
			returnCode = aShellCommand.exitValue();
			if (returnCode != 0) { /* exec had an error */
			    errorString = "launchExec: " + aCommand + " failed. Return code = " + returnCode;
				System.out.println(errorString);
			    pmout(errorString, null, isDebug);
			} 
		} catch (Throwable t) {
		    errorString = "launchExec: " + aCommand + " failed.";
			System.out.println(errorString);
		    pmout(errorString, t, isDebug);
		}
		return returnCode;
	}	// pmLaunchExec

//////////////////////////////////////////////////////////////////////////////////////
	final public static String os_unknown = "unknown";
	final public static String os_aix = "aix";
	final public static String os_hpux = "hpux";
	final public static String os_linux = "linux";
	final public static String os_netware = "netware";
	final public static String os_solaris = "solaris";
	final public static String os_windows = "windows";

	private static String osName = null;

    public static String getPlatform() {
	String osNameProperty;
	// Computed once from os.name by prefix and cached in the static osName. For example, "SunOS"
	// maps to "solaris" and an unmatched name such as "Mac OS X" maps to "unknown".
	if (osName == null) {
	    osNameProperty = System.getProperty("os.name");
	    if (osNameProperty.startsWith("Linux")) {
		osName = os_linux;
	    } else if (osNameProperty.startsWith("Windows")) {
		osName = os_windows;
	    } else if ( (osNameProperty.startsWith("Solaris")) ||
			(osNameProperty.startsWith("SunOS")) )   {
		osName = os_solaris;
	    } else if (osNameProperty.startsWith("NetWare")) {
		osName = os_netware;
	    } else if (osNameProperty.startsWith("HP-UX")) {
		osName = os_hpux;
	    } else if (osNameProperty.startsWith("AIX")) {
		osName = os_aix;
	    } else {
		osName = os_unknown;
	    }
	}
	return osName;
    }


	/**
	 * Class used to store the descriptor information contained for each NPM.
	 * The information stored in this clas sis the CN of the plugin installer
	 * and the module File object.
	 */
	public static class PortalModuleDescriptor
	{
	   /**
		* PortalModuleDescriptor constructor.
		* @param lm local location of the module.
		* @param classname class name of the installer for this NPM.
		*/
		PortalModuleDescriptor(File lm, String classname)
		{
			m_fArchiveFile = lm;
			m_sModuleCN = classname;
		}

		/**
		 * File object for the local module.
		 */
		File m_fArchiveFile;
		/**
		 * String containing the class name of the installer for this NPM.
		 */
		String m_sModuleCN;
	}
}
