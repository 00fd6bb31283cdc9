/*
 * Installs a gadget package, which is a zip archive whose path is given to the constructor. The
 * constructor parses the archive's root GadgetSetup.xml into a Properties object, and the getters
 * read their values from it. installGadget builds the classes, gadget and lib folders from a web
 * application base and calls unZip, which passes every entry to extractEntry. extractEntry picks a
 * target path by the entry's name and checks it with isWithin before extractFile writes it. The
 * zipFile field is shared: unZip, both stream getters and getGadgetSetupConfig reassign it, and
 * extractFile reads through whatever archive unZip last opened.
 */
package com.novell.application.iManager.install;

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

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class UnZipGadget
{
    /**
     * Path of the package archive; each method that reads the archive opens it again from this
     * path.
     */
    String          currentPackage;
    /**
     * Filled once by the constructor; every property getter below reads from it.
     */
    Properties      setupConfig;
    /**
     * Shared archive handle; extractFile can only read entries while unZip holds it open.
     */
    ZipFile         zipFile;
    /**
     * Set by installGadget to the base path with a trailing separator.
     */
    String          m_webAppBase = "";
    /**
     * Vector keeps insertion order and duplicates; getAdditionalPaths enumerates it in that order.
     */
    Vector      m_vPaths = new Vector();
    
	static public int STYLESHEETFILE = 1;
	static public int GADGETFILE = 2;
	static public int JARFILE = 3;

    static final public String PACKAGES_DIR = "packages";
    
    // Constructor
    public UnZipGadget( String pkg ) throws IOException
    {
        currentPackage = pkg;
        // Parsing happens here, so a null or nonexistent package path makes construction throw
        // IOException.
        setupConfig = getGadgetSetupConfig();

    }

    // adds a path to be checked for any additional resources required
    // that the gadget may need but is not included in the package
    public void addAdditionalPaths(String sPath)
    {
        m_vPaths.add(sPath);
    }

    public Enumeration getAdditionalPaths()
    {
        return( m_vPaths.elements());    
    }

    public void extractFile(ZipEntry zipEntry, String sNewFile) 
    {
        try {
            File file = null;
            try {
                // If sNewFile is null, the caught exception leaves file null, and the next
                // statement then fails into the outer catch.
                file = new File(sNewFile);
            } catch (NullPointerException npe) {}

            //create folder
            if ((sNewFile.lastIndexOf("/")) == (sNewFile.length()-1)) {
                file.mkdirs();
            } else {
                FileOutputStream fsout = null;
                
                // The first open fails when the parent folder is missing; the catch creates the
                // parents and tries once more, and a second failure reaches the outer catch.
                try {
                    fsout = new FileOutputStream(file);
                } catch (Exception e) {
                    // Case if there is
                    //no directory (file is in packages folder) inside the gadget .gpg
                    (new File(file.getParent())).mkdirs();
                    fsout = new FileOutputStream(file);
                }

                // Every failure in this method is printed and rethrown, so the caller can tell
                // that a file was not written.
                InputStream is = zipFile.getInputStream(zipEntry);
                // Copies in 10 KB chunks until read returns -1 at the end of the entry.
                byte [] buff = new byte[10*1024];
                int count = is.read(buff);
                while (count != -1) {
                    fsout.write(buff, 0, count);
                    count = is.read(buff);
                }
                fsout.close();
                fsout.flush();
            }
        } catch (Exception ex) {
		    ex.printStackTrace();
		    throw new RuntimeException(ex);
        }
    }
    

    // true when path resolves to base itself or to a location below it
    private static boolean isWithin(String base, String path) {
        try {
            // getCanonicalPath resolves "." and ".." segments before the comparison, so
            // "/w/g/../x" becomes "/w/x".
            String basePath = new File(base).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator keeps a sibling such as "/w/g2" from passing as inside
            // "/w/g"; the base itself still counts as inside through the equals test.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.equals(basePath) || target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void extractGadget(ZipEntry entry, String gadgetStartupPath) {
        String zipEntryName = entry.getName();
        // Drops the four characters of the "src/" prefix that extractEntry routed on, so
        // "src/com/x/A.class" becomes gadgetStartupPath + "/com/x/A.class"; here the parameter
        // carries the classes folder.
        String filepath = gadgetStartupPath + "/" + zipEntryName.substring( 4 );
        // Entries that resolve outside the folder are skipped silently, and the rest of the
        // archive is still processed.
        if (!isWithin(gadgetStartupPath, filepath)) {
            return;
        }
        extractFile( entry, filepath.replace('\\','/') );
    }
    
    // replace bin/lib/<jar> with WEB-INF/lib/<jar>
    public void extractJar(ZipEntry entry, String libPath) {
        String zipEntryName = entry.getName();
        // Drops the seven characters "bin/lib", keeping the slash: "bin/lib/x.jar" becomes libPath
        // + "/x.jar", which relies on libPath having no trailing slash.
        String filepath = libPath + zipEntryName.substring( 7 );
        if (!isWithin(libPath, filepath)) {
            return;
        }
        extractFile( entry, filepath.replace('\\','/') );
    }

    // replace bin/resources/<pkg> with portal/gadgets/<gadget>/<pkg>
    public void extractStylesheet(ZipEntry entry, String gadgetStartupPath) throws Exception {
        String zipEntryName = entry.getName();
        String filepath = ""; 

        // handle bin/resource contents; other entries go under the gadget folder as they are.
        if( -1 != zipEntryName.indexOf( "bin/resources" ) ) {
           // A leading slash lengthens the prefix by one: "bin/resources" is 13 characters and
           // "/bin/resources" is 14. For example, "bin/resources/a.xsl" becomes gadgetStartupPath
           // + "/" + code + "/a.xsl".
           if( '/' == zipEntryName.charAt( 0 ) )
               filepath = gadgetStartupPath + "/" + this.getGadgetCode( ) + zipEntryName.substring( 14 );
           else
               filepath = gadgetStartupPath + "/" + this.getGadgetCode( ) + zipEntryName.substring( 13 );        
        } else {
            // Covers directory entries and root files such as GadgetSetup.xml, which land in
            // gadgetStartupPath/code/GadgetSetup.xml.
            filepath = gadgetStartupPath + "/" + this.getGadgetCode( ) + "/" + zipEntryName; 
        }
        if (!isWithin(gadgetStartupPath, filepath)) {
            return;
        }
        extractFile(entry, filepath.replace('\\','/'));
    }    

    public void extractEntry(ZipEntry entry, String gadgetClassPath, String gadgetStartupPath, String libPath) throws Exception
    {
       // The order of tests matters: "src/" must be a prefix, "bin/lib/" may appear anywhere in
       // the name, and anything else goes to extractStylesheet.
       String zipEntryName = entry.getName();
       // replace src/<pkg> with WEB-INF/classes/<pkg>
       if (zipEntryName.startsWith("src/")) {
           extractGadget(entry, gadgetClassPath);
       } else if ( -1 != zipEntryName.indexOf( "bin/lib/" )) {
           extractJar(entry, libPath);           
       } else {
           extractStylesheet(entry, gadgetStartupPath);
       }
   }

    public void unZip(String gadgetClassPath, String gadgetStartupPath, String libPath, int styleSheetFile) throws Exception 
    {
        Enumeration zipEnum;
        ZipEntry zipEntry;
        zipFile = null;
        
        try {
            File pkgFile = new File(currentPackage);
            // An unreadable package makes unZip do nothing and return normally.
            if (pkgFile.canRead())
            {
                // Assigns the shared field that extractFile reads entries from during the loop
                // below.
                zipFile = new ZipFile(pkgFile);
                zipEnum = zipFile.entries();
                while (zipEnum.hasMoreElements()) { //process all zipentries
                    zipEntry = (ZipEntry) zipEnum.nextElement();
                    extractEntry(zipEntry, gadgetClassPath, gadgetStartupPath, libPath);
                }
            } 
        } catch ( IOException e ) {
            e.printStackTrace();
        } finally {
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public String getGadgetCode()
    {
        return setupConfig.getProperty("GADGETCODE");
    }

    public String getGadgetName()
    {
        return setupConfig.getProperty("GADGETNAME");
    }

    public Vector getGadgetCategories()
    {
    	Vector vVector = new Vector();
        String sCategories = setupConfig.getProperty("GADGETCATEGORIES");

		if (null!=sCategories)
		{
        	// StringTokenizer drops empty tokens, so "a,;b" yields [a, b]; a missing property
        	// yields an empty Vector.
        	StringTokenizer strTokens = new StringTokenizer(sCategories,",;");
        
        	while(null!=strTokens && strTokens.hasMoreElements())
        	{
				String sCategory = strTokens.nextToken();
				vVector.add(sCategory);
        	}
    	}

		return vVector;
    }       

    public String getGadgetVersion()
    {
        return setupConfig.getProperty("GADGETVERSION");
    }

    public String getGadgetInstallClass()
    {
        return setupConfig.getProperty("GADGETINSTALLCLASS");
    }
    
    public boolean getGadgetIsUsingInit()
    {
        String usingInit = setupConfig.getProperty("GADGETUSINGINIT");
        boolean bIsUsingInit = false;
        // Compares case-insensitively, so "TRUE" counts; a missing or other value gives false.
        if (null != usingInit && usingInit.equalsIgnoreCase("true")) {
            bIsUsingInit = true;
        }
        return bIsUsingInit;
    }

    public InputStream getAvailableSettingsStream()
    {
        ZipEntry entry;
        InputStream is = null;
        zipFile = null;
        
        try {
            File pkgFile = new File(currentPackage);
            if ( pkgFile.canRead() ) {
                // On success the archive stays open so the caller can read the returned stream.
                zipFile = new ZipFile(pkgFile);
                entry = zipFile.getEntry("AvailableSettings.xml");
                is = zipFile.getInputStream(entry);
                return( is );
            }
        } catch ( Exception e ) {}

        if ( null != zipFile ) {
            try {
                zipFile.close( );                
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
        return( null );        
    }

    public String getSupportsFullFrame()
    {
        return setupConfig.getProperty("SUPPORTSFULLFRAME");
    }

    public String getSupportsTableData()
    {
        return setupConfig.getProperty("SUPPORTSTABLEDATA");
    }

    public String getAssignableGadget()
    {
        return setupConfig.getProperty("ASSIGNABLEGADGET");
    }

    public InputStream getSettingsStream()
    {
        ZipEntry entry;
        InputStream is = null;
        zipFile = null;
        
        try {
            File pkgFile = new File(currentPackage);
            if ( pkgFile.canRead() ) {
                zipFile = new ZipFile(pkgFile);
                // Tries the leading-slash name first, then the plain name, matching the two forms
                // extractStylesheet accepts.
                entry = zipFile.getEntry("/bin/resources/GadgetSettings.xml");
                if (entry == null)
                	entry = zipFile.getEntry("bin/resources/GadgetSettings.xml");
                is = zipFile.getInputStream(entry);
                return( is );
            }
        } catch ( Exception e ) {}

        if ( null != zipFile ) {
            try {
                zipFile.close( );                
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
        return( null );        
    }

    public Properties getGadgetSetupConfig() throws IOException
    {
        ZipEntry       entry;
        Document       doc = null;
        zipFile = null;
        
        if (null != currentPackage) {
            File pkgFile = new File(currentPackage);
            // A path to a missing file throws, but an existing file that cannot be read skips
            // parsing and reaches domToProperties with doc still null.
            if ((null != pkgFile) && pkgFile.exists()) {
                pkgFile = new File(currentPackage);
                if (pkgFile.canRead()) {
                    zipFile = new ZipFile(pkgFile);
                    entry = zipFile.getEntry("GadgetSetup.xml");
                    try {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        // keep the package XML from pulling in external entities
                        try {
                            // An exception from any of these calls ends the block and is ignored,
                            // so later features in it stay unset.
                            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        } catch (Exception fe) {}
                        dbf.setExpandEntityReferences(false);
                        // The second argument is the system ID used to resolve relative
                        // references, not a character set.
                        doc = dbf.newDocumentBuilder().parse(zipFile.getInputStream(entry), "UTF8");
                        zipFile.close( );
                    } catch (java.io.IOException ioe) {
                        ioe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return( domToProperties(doc) );
            } else {
                throw new IOException("Package does not exist.");
            }
        } else {
            throw new IOException("Package is null.");
        }
    }

    public Properties domToProperties(Document doc)
    {
        Node child, childValue; 
        Properties props = new Properties();

        // Treats the document's first child as the root element and walks its children.
        child = doc.getFirstChild(); 
        child = child.getFirstChild();
        while (null != child) {
            if( null != (childValue = child.getFirstChild()) ) {
                // Maps each child with a first child to that child's value:
                // <GADGETCODE>abc</GADGETCODE> gives GADGETCODE=abc. Whitespace text nodes have no
                // children and are skipped, and a repeated name overwrites the earlier one.
                props.setProperty( child.getNodeName(), childValue.getNodeValue() );
            }
            child = child.getNextSibling();
        }
        return( props );
    }
    
    // extract package into the web application's directories.
    public boolean installGadget(String webAppBase, String pkgName) throws Exception
    {
        String classPath, startupPath, libPath;
        
        // Adds a trailing separator so the plain concatenations below form paths: "C:\web" becomes
        // "C:\web/", giving "C:\web/portal/gadgets".
        if (!webAppBase.endsWith( "\\" ) && !webAppBase.endsWith( "/" ) ) {
            webAppBase = webAppBase + '/';
        }
        m_webAppBase = webAppBase;
        
        if (null != currentPackage) {
            classPath = webAppBase + "WEB-INF" + "/" + "classes";
            startupPath = webAppBase  + "portal/gadgets";
            libPath = webAppBase + "WEB-INF" + "/" + "lib";
            unZip(classPath, startupPath, libPath, 1);
        }
        // Reports true whenever unZip returns; failures surface only as exceptions.
        return true;
    }    
}
