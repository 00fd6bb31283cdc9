package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.GadgetInstall;
import com.novell.nps.i18n.XliffUtil;
import com.novell.nps.utils.NPSClassLoader;
import com.novell.xml.parser.SAXParserImpl;
import com.novell.xml.parser.XMLParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Class to unzip a gadget package and deploy the relevant content.  The content
 *    goes to the classes directory, the stylesheet directory and the jars directory.
 */
public class UnZipGadget
{
    String       currentPackage;
    Properties   setupConfig;
    ZipFile      zipFile;
    XliffUtil    m_xliff = null;
    String       m_webAppBase = "";

    Vector m_vPaths = new Vector();

    public static int STYLESHEETFILE=1;
    public static int GADGETFILE=2;
    public static int JARFILE=3;

    private boolean m_bInstall = true;

    public static final String PACKAGES_DIR = "packages";

    /**
     * The Constructor for UnzipGadget.  It take a path to the package.
     */
    public UnZipGadget(String packagePath)
        throws IOException
    {
        super();

        this.currentPackage = packagePath;
        setupConfig = getGadgetSetupConfig();
    }

    /**
     * Add an additional path to be used by the install class loader.
     */
    public void addAdditionalPaths(String sPaths)
    {
        m_vPaths.add(sPaths);
    }

    /**
     * Get the additional paths.
     */
    public Enumeration getAdditionalPaths()
    {
        return m_vPaths.elements();
    }

    /**
     * This method will do the heart of the extraction based on a ZipEntry, and
     *   Path to be copied to
     */
    public void extractFile(ZipEntry ze, String filePath)
    {
        try
        {
            File newFile = null;
            try
            {
                newFile = new File(filePath);
            }
            catch(NullPointerException npe)
            {
                newFile = null;
            }

            // An entry name ending in '/' is a directory entry. Only that directory is created and
            // no data is copied.
            if (filePath.lastIndexOf("/") != (filePath.length() - 1))
            {
                FileOutputStream out = null;
                try
                {
                    // Opening fails when the parent directory does not yet exist. The parent
                    // directories are then created and the open is tried once more. If the second
                    // open also fails, the exception is logged by the outer catch.
                    out = new FileOutputStream(newFile);
                }
                catch(Exception e)
                {
                    // The directory does not exist.  Need to create it.
                    File dirFile = new File(newFile.getParent());
                    dirFile.mkdirs();
                    out = new FileOutputStream(newFile);
                }

                InputStream in = zipFile.getInputStream(ze);
                // Copies in 10 KB chunks until read returns -1, so entries of any size are
                // streamed without being held in memory.
                byte[] buf = new byte[10 * 1024];
                int len;

                len = in.read(buf);

                while (len != -1)
                {
                    out.write(buf, 0, len);
                    len = in.read(buf);
                }
                out.close();
                out.flush();
            }
            else
            {
                newFile.mkdirs();
            }
        }
        catch (Exception fe)
        {
            // Any failure for one entry is only logged, so the remaining entries of the package
            // are still extracted.
            Debug.log("UnZipGadget", 1, fe);
        }
    }

    /**
     * The method will prepare the path for copying, determine what type of
     *   content file is it and then copy after string manipulation.
     * @param ze The zip entry that is to be copied
     * @param gadgetPath The directory to start copying class files and resources to.
     */
    public void extractGadget(ZipEntry ze, String gadgetPath)
    {
        String newGadgetPath = ze.getName();
        // Strips the four-character "src/" prefix that extractEntry matched, e.g.
        // "src/com/x/A.class" becomes gadgetPath + "/com/x/A.class".
        newGadgetPath = gadgetPath + "/" + newGadgetPath.substring(4);

        // Backslashes are turned into '/' before the containment check so that entries written
        // with Windows separators are checked and written the same way as '/' entries.
        newGadgetPath = newGadgetPath.replace('\\','/');
        if (!isInsideDirectory(gadgetPath, newGadgetPath))
        {
            Debug.log("UnZipGadget", "Skipping entry outside of the target directory: " + ze.getName());
            return;
        }
        extractFile(ze, newGadgetPath);
    }

    /**
     * Returns true if the given path resolves to the base directory or to a
     *   location below it.
     */
    private static boolean isInsideDirectory(String basePath, String path)
    {
        try
        {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator before the prefix test stops a sibling such as "/web/gadgets2"
            // from passing as inside "/web/gadgets". Both paths are canonicalized first, so ".."
            // segments and symbolic links in an entry name are resolved before the comparison.
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }
        catch (IOException io)
        {
            Debug.log("UnZipGadget", 1, io);
            // If either path cannot be canonicalized, the entry is treated as outside and is
            // skipped rather than written.
            return false;
        }
    }

    /**
     * The method will prepare the path for copying, determine what type of
     *   content file is it and then copy after string manipulation.
     * @param ze The zip entry that is to be copied
     * @param jarPath The directory to start copying jar files.
     */
    public void extractJar(ZipEntry ze, String jarPath)
    {
        String newJarPath = ze.getName();
        // Drops the first seven characters, "bin/lib", and keeps the following '/'. For example
        // "bin/lib/x.jar" becomes jarPath + "/x.jar". This assumes the entry name starts with
        // "bin/lib/", although extractEntry routes any name that contains it.
        newJarPath = jarPath + newJarPath.substring(7);

        newJarPath = newJarPath.replace('\\','/');
        if (!isInsideDirectory(jarPath, newJarPath))
        {
            Debug.log("UnZipGadget", "Skipping entry outside of the target directory: " + ze.getName());
            return;
        }
        extractFile(ze, newJarPath);
    }

    /**
     * The method will prepare the path for copying, determine what type of
     *   content file is it and then copy after string manipulation.
     * @param ze The zip entry that is to be copied
     * @param stylesheetPath The directory to start copying stylesheet files.
     */
    public void extractStylesheet(ZipEntry ze, String stylesheetPath)
        throws Exception
    {
        String newPath = ze.getName();
        int iExtension = newPath.lastIndexOf('.');
        String sExtension = null;
        if (iExtension != -1)
        {
            sExtension = newPath.substring(iExtension + 1);
        }

        // "bin/resources" is 13 characters, so 14 are removed when the name has a leading '/'. For
        // example "bin/resources/en/a.xsl" becomes stylesheetPath + "/" + code + "/en/a.xsl".
        // Entries outside bin/resources keep their whole name under the gadget code directory.
        if (newPath.indexOf("bin/resources") != -1)
        {
            // The entry name may or may not start with a '/', so strip the
            //   "bin/resources" prefix accordingly.
            if (newPath.charAt(0) == '/')
            {
                newPath = stylesheetPath + "/" + getGadgetCode() + newPath.substring(14);
            }
            else
            {
                newPath = stylesheetPath + "/" + getGadgetCode() + newPath.substring(13);
            }
        }
        else
        {
            newPath = stylesheetPath + "/" + getGadgetCode() + "/" + newPath;
        }

        newPath = newPath.replace('\\','/');
        if (!isInsideDirectory(stylesheetPath, newPath))
        {
            Debug.log("UnZipGadget", "Skipping entry outside of the target directory: " + ze.getName());
            return;
        }
        extractFile(ze, newPath);
    }

    /**
     * Find what type of file this is and pass it off to the method to deal with that
     *   type of file
     */
    public void extractEntry(ZipEntry ze, String gadgetPath, String stylesheetPath, String jarPath)
        throws Exception
    {
        String name = ze.getName();
        // The order of the checks matters. Only a leading "src/" goes to the classes directory.
        // "bin/lib/" anywhere in the name goes to the jar directory. Everything else, including
        // top-level files such as GadgetSetup.xml, lands in the stylesheet directory under the
        // gadget code.
        if (name.startsWith("src/"))
        {
            extractGadget(ze, gadgetPath);
        }
        else
        {
            if (name.indexOf("bin/lib/") != -1)
            {
                extractJar(ze, jarPath);
            }
            else
            {
                extractStylesheet(ze, stylesheetPath);
            }
        }
    }

    /**
     * Main method for unziping a package.  It will call the correct method to
     *   place each entry's content in the right spot.
     * @param gadgetRootPath The directory to start copying gadget files to.
     * @param stylesheetRootPath The directory to start copying stylesheet files to.
     * @param jarRootPath The directory to start copying jar files to.
     * @param overWrite Not used; existing files are always overwritten.
     */
    public void unZip(String gadgetRootPath, String stylesheetRootPath, String jarRootPath, int overWrite)
        throws Exception
    {
        zipFile = null;
        try
        {
            File fZip = new File(currentPackage);
            // An unreadable package is not an error here. Nothing is extracted and the method
            // returns normally.
            if (fZip.canRead())
            {
                zipFile = new ZipFile(fZip);
                Enumeration zipEnum = zipFile.entries();

                while(zipEnum.hasMoreElements())
                {
                    ZipEntry ze = (ZipEntry)zipEnum.nextElement();
                    // Each entry is routed by its own name. Entries are processed in the order the
                    // zip file lists them.
                    extractEntry(ze, gadgetRootPath, stylesheetRootPath, jarRootPath);
                }
            }
        }
        catch (IOException io)
        {
            Debug.log("UnZipGadget", 1, io);
        }

        // The archive is closed whether or not extraction succeeded. The zipFile field is shared
        // with the stream getters, so it is reset to null at the start.
        if (zipFile != null)
        {
            try
            {
                zipFile.close();
            }
            catch (IOException io)
            {
                Debug.log("UnZipGadget", 1, io);
            }
        }
    }

    /**
     * Returns the name of the gadget - used for the filename of the gadget<p>
     * eg - urltracker
     * @return The name of the gadget
     */
    public String getGadgetCode()
    {
        return setupConfig.getProperty("GADGETCODE");
    }

    /**
     * Returns the name of the gadget<p>
     * eg - Url Tracker
     * @return The name of the gadget
     */
    public String getGadgetName()
    {
        return setupConfig.getProperty("GADGETNAME");
    }

    /**
     * Returns the categories of the gadget
     * @return The categories of the gadget
     */
    public Vector getGadgetCategories()
    {
        Vector vList = new Vector();
        String sTemp = setupConfig.getProperty("GADGETCATEGORIES");
        if (sTemp != null)
        {
            // Categories may be separated by commas or semicolons, e.g. "news,tools;misc" gives
            // three entries. An absent property gives an empty Vector.
            StringTokenizer st = new StringTokenizer(sTemp, ",;");
            while (st != null && st.hasMoreElements())
            {
                vList.add(st.nextToken());
            }
        }

        return vList;
    }

    /**
     * Returns the version of the gadget
     * @return The version of the gadget
     */
    public String getGadgetVersion()
    {
        return setupConfig.getProperty("GADGETVERSION");
    }

    /**
     * Returns the install class for a gadget object
     * @return The install class of the gadget
     */
    public String getGadgetInstallClass()
    {
        return setupConfig.getProperty("GADGETINSTALLCLASS");
    }

    /**
     * Returns true if the gadget is using GadetInit
     * @return true if the gadget is using GadetInit
     */
    public boolean getGadgetIsUsingInit()
    {
        boolean isUsingInit = false;
        String sTemp = setupConfig.getProperty("GADGETUSINGINIT");
        // Only a case-insensitive "true" enables init. A missing or any other value counts as
        // false.
        if (sTemp != null && sTemp.equalsIgnoreCase("true"))
        {
            isUsingInit = true;
        }
        return isUsingInit;
    }

    /**
     * Returns avaiable settings for a gadget object
     * @return The available settings stream, or null
     */
    public InputStream getAvailableSettingsStream()
    {
        zipFile = null;
        try
        {
            File fZip = new File(currentPackage);
            if (fZip.canRead())
            {
                zipFile = new ZipFile(fZip);
                ZipEntry ze = zipFile.getEntry("AvailableSettings.xml");

                // The returned stream reads from the still-open zipFile field, so the archive
                // stays open until the caller closes it through that field. If the entry is
                // missing or the archive cannot be opened, the exception is swallowed and null is
                // returned after closing.
                return zipFile.getInputStream(ze);
            }
        }
        catch(Exception e)
        {
        }

        if (zipFile != null)
        {
            try
            {
                 zipFile.close();
            }
            catch (IOException io)
            {
                Debug.log("UnZipGadget", 1, io);
            }
        }
        return (null);
    }

    /**
     * Returns the supports full frame of the gadget
     * @return The supports full frame of the gadget
     */
    public String getSupportsFullFrame()
    {
        return setupConfig.getProperty("SUPPORTSFULLFRAME");
    }

    /**
     * Returns the supports table data of the gadget
     * @return The supports table data of the gadget
     */
    public String getSupportsTableData()
    {
        return setupConfig.getProperty("SUPPORTSTABLEDATA");
    }

    /**
     * Returns the assignable gadget of the gadget
     * @return The assignable gadget of the gadget
     */
    public String getAssignableGadget()
    {
        return setupConfig.getProperty("ASSIGNABLEGADGET");
    }

    /**
     * Returns the settings config stream for a gadget object
     * @return The settings stream, or null
     */
    public InputStream getSettingsStream()
    {
        zipFile = null;
        try
        {
            File fZip = new File(currentPackage);
            if (fZip.canRead())
            {
                zipFile = new ZipFile(fZip);
                // The settings entry is looked up first with a leading '/' and then without it,
                // matching the two name forms that extractStylesheet accepts.
                ZipEntry ze = zipFile.getEntry("/bin/resources/GadgetSettings.xml");
                if (null == ze)
                    ze = zipFile.getEntry("bin/resources/GadgetSettings.xml");

                // On success the zip file is left open for the caller. installGadget closes it
                // through the zipFile field after reading the settings.
                return zipFile.getInputStream(ze);
            }
        }
        catch(Exception e)
        {
        }

        if (zipFile != null)
        {
            try
            {
                 zipFile.close();
            }
            catch (IOException io)
            {
                Debug.log("UnZipGadget", 1, io);
            }
        }
        return (null);
    }

    public Properties getGadgetSetupConfig()
        throws IOException
    {
        Document m_dom = null;
        zipFile = null;

        // The constructor depends on this method, so a null or missing package path makes
        // construction fail with an IOException.
        if (currentPackage == null)
            throw new IOException("Package is null.");

        File fTemp = new File(currentPackage);
        if (fTemp == null || !fTemp.exists())
            throw new IOException("Package does not exist.");

            File fZip = new File(currentPackage);
            if (fZip.canRead())
            {
                zipFile = new ZipFile(fZip);
                ZipEntry ze = zipFile.getEntry("GadgetSetup.xml");

                XMLParser xmlParser = new SAXParserImpl();
                // GadgetSetup.xml is parsed from the archive root and its DOM is converted into
                // the setup properties used by all the getXxx accessors.
                m_dom = xmlParser.parse(zipFile.getInputStream(ze));

                try
                {
                    zipFile.close();
                }
                catch (IOException io)
                {
                    Debug.log("UnZipGadget", 1, io);
                }
           }

        return domToProperties(m_dom);
    }

    /*
     * Each child element of the root element becomes a property named after
     * the element, with the value of its first child.
     */
    public Properties domToProperties(Document myDom)
    {
        Node      node = myDom;

        Node            currentNode;
        Node            firstChild;

        Properties setup = new Properties();

        // The document's first child is taken as the root element, and its children are walked. A
        // child without a first child, such as an empty element or a whitespace text node, is
        // skipped. A repeated element name overwrites the earlier value.
        for (currentNode = node.getFirstChild().getFirstChild();
             currentNode != null;
             currentNode = currentNode.getNextSibling())
        {
            firstChild = currentNode.getFirstChild();
            if (firstChild != null)
            {
                setup.setProperty(currentNode.getNodeName(),
                    firstChild.getNodeValue());
                }
        }
        return setup;
    }

    /**
     * Places the package's files under the web application only; no gadget object is written.
     */
    public boolean installGadget(String webAppBase, String contextPath) throws Exception
    {
        if (!(webAppBase.endsWith("\\")) && !(webAppBase.endsWith("/")))
            webAppBase = webAppBase + "/";
        m_webAppBase = webAppBase;
        if (null == currentPackage)
            return false;
        unZip(webAppBase + "WEB-INF" + "/" + "classes", webAppBase + "portal/gadgets", webAppBase + "WEB-INF" + "/" + "lib", 1);
        return true;
    }

    public boolean installGadget(PortalConnection connection, String webAppBase, String contextPath, String gadgetDN, String PCO)
        throws PortalDirectoryException, Exception
    {
        return installGadget(connection, webAppBase, contextPath, gadgetDN, PCO, true, true);
    }

    /**
     * Method used to install a gadget package.  The package content is
     *     extracted under the web application and the gadget object is
     *     created or updated.
     * @param connection The PortalConnection to a directory where the location is
     *     to be added to the gadget object
     */
    public boolean installGadget(PortalConnection connection, String webAppBase, String contextPath, String gadgetDN, String PCO, boolean isAdmin)
        throws PortalDirectoryException, Exception
    {
        return installGadget(connection, webAppBase, contextPath, gadgetDN, PCO, isAdmin, true);
    }

	public boolean installGadget(PortalConnection connection, String webAppBase, String contextPath, String gadgetDN, String PCO, boolean isAdmin, boolean bWriteLocation)
	    throws PortalDirectoryException, Exception
	{
	    GadgetConfig gadConfig = null;
	
	    // A trailing separator is ensured so that the directory names appended below form valid
	    // paths.
	    if (!(webAppBase.endsWith("\\")) && !(webAppBase.endsWith("/")))
	        webAppBase = webAppBase + "/";
	
	    m_webAppBase = webAppBase;
	    
        // First test that you can install this object
         String sOldVersion = null;
         try
         {
        	 // The version check runs only for an existing object. The install stops with false
        	 // only when the stored bhVersion is newer than the package version. If there
        	 // is no package version, or the directory read fails, installation continues.
        	 if (gadgetDN != null && gadgetDN.length() != 0)
        	 {
	             sOldVersion = connection.readStringAttribute(gadgetDN, "bhVersion");
	             NPSVersion nOldVersion = new NPSVersion(sOldVersion);
	             String sNewVersion = getGadgetVersion();
	             if (sNewVersion != null)
	             {
	                 NPSVersion nNewVersion = new NPSVersion(sNewVersion);
	                 if (nNewVersion.compareTo(nOldVersion) <= 0)
	                 {
	                 // We will install the gadget definition if it's the same old version so that
	                 //   if any gadget code changed, it will be reinstalled.
	                 }
	                 else
	                 {
	                    Debug.log("UnZipGadget", "The gadget object has a newer version.  Not installing " + gadgetDN);
	                    return false;
	                 }
	             }
        	 }
         }
         catch (PortalDirectoryException pde)
         {
         }
       
         if (null != currentPackage)  // do we have a package to unzip?
         {
             // now we need to place the unzipped package
            unZip(webAppBase + "WEB-INF" + "/" + "classes", webAppBase + "portal/gadgets", webAppBase + "WEB-INF" + "/" + "lib", 1);
         }

        // In admin mode a gadget object is built from the setup properties and created. Otherwise
        // the existing object is loaded and only its bhVersion attribute is updated.
        if (true == isAdmin)
        {
            gadConfig = new GadgetConfig();
            String sGadgetCode = getGadgetCode();
            gadConfig.setGadgetInstanceClass(sGadgetCode);
        	if (getGadgetIsUsingInit())
        	{
            	gadConfig.setGadgetClass(sGadgetCode);        		
        	}
            gadConfig.setGadgetName(getGadgetName());
            gadConfig.setVersion(getGadgetVersion());
            Vector vList = getGadgetCategories();
            if (vList != null && vList.size() > 0)
            {
                String[] saList = new String[vList.size()];
                vList.toArray(saList);
                
                ConfigSettings cs = gadConfig.getGadgetObjectSettings();
                if (null == cs)
                	cs = new ConfigSettings();                    	
                cs.setSetting("Categories", saList);
                gadConfig.setGadgetObjectSettings(cs);
            }
            java.io.InputStream is = getSettingsStream();
            if (null != is)
            {
                gadConfig.setConfigSettings(is);
                // This closes the archive that getSettingsStream left open to supply the stream.
                zipFile.close();
            }
            
            // Get supports full frame value and set it
            String sSupportsFullFrame = getSupportsFullFrame();
            if (sSupportsFullFrame != null)
            {
            	// Only "true" or "false", ignoring case, change the setting. Other values leave
            	// the GadgetConfig default in place.
            	if (sSupportsFullFrame.equalsIgnoreCase("true"))
            	{
            		gadConfig.setSupportsFullFrame(true);
            	}
            	else if (sSupportsFullFrame.equalsIgnoreCase("false"))
            	{
            		gadConfig.setSupportsFullFrame(false);
            	}
            }
            
            // Get supports table data value and set it
            String sSupportsTableData = getSupportsTableData();
            if (sSupportsTableData != null)
            {
            	if (sSupportsTableData.equalsIgnoreCase("true"))
            	{
            		gadConfig.setSupportsTableData(true);
            	}
            	else if (sSupportsTableData.equalsIgnoreCase("false"))
            	{
            		gadConfig.setSupportsTableData(false);
            	}
            }
            
            // Get asssignable gadget value and set it
            String sAssignableGadget = getAssignableGadget();
            if (sAssignableGadget != null)
            {
            	if (sAssignableGadget.equalsIgnoreCase("true"))
            	{
            		gadConfig.setIsAssignable(true);
            	}
            	else if (sAssignableGadget.equalsIgnoreCase("false"))
            	{
            		gadConfig.setIsAssignable(false);
            	}
            }

            gadConfig.createObject(connection, gadgetDN, PCO);
        }
        else
        {
            gadConfig = new GadgetConfig(connection, gadgetDN, connection.getObjectGUID(PCO));
            connection.writeStringAttribute(gadgetDN, "bhVersion", getGadgetVersion());
        }

        // The package file name is taken after the last '/' or '\', whichever comes later, e.g.
        // "C:\pkgs\a.zip" gives "a.zip".
        int    fileOffset          = currentPackage.lastIndexOf('/') + 1;
        int    fileBackslashOffset = currentPackage.lastIndexOf('\\') + 1;
        if (fileBackslashOffset > fileOffset)
            fileOffset = fileBackslashOffset;

        String packageName     = currentPackage.substring(fileOffset);
        String location        = "http://" + contextPath + "/" + PACKAGES_DIR + "/" + packageName;

        if (true == bWriteLocation)
        {
            try
            {
                // A directory failure while adding the location is ignored and does not stop the
                // install.
                gadConfig.addLocation(connection, location, false);
            }
            catch (PortalDirectoryException pde)
            {
            }
        }

        // If we have an install class, spawn the install and call it
        String installClass = getGadgetInstallClass();
        if (null != installClass)
        {
            GadgetInstall gi = null;
            try
            {
                Class newClass = null;
                // Without additional paths the install class must be visible to the default
                // loader. Otherwise an NPSClassLoader over those paths is used, with this class's
                // loader as parent.
                if (0 == m_vPaths.size())
                {
                    newClass = Class.forName(installClass);
                }
                else
                {
                    NPSClassLoader loader = new NPSClassLoader(m_vPaths,this.getClass().getClassLoader());
                    newClass = loader.loadClass(installClass);
                }
                // The install class must implement GadgetInstall and have a public no-argument
                // constructor. Any failure here still leaves the method returning true.
                gi = (GadgetInstall)newClass.newInstance();
                gi.installGadget(connection, webAppBase, contextPath, gadgetDN, PCO, isAdmin);
            }
            catch (Exception e)
            {
                // Failures of the install class are ignored.
            }
        }

        return true;
    }
}
