/*
 * Opens a portal module archive, reads its title, description, version and ID from the manifest,
 * loads the installer class named by Main-Class, and uses the version recorded by ModuleManager to
 * decide whether to install. The install methods unpack the archive's folders into the web app,
 * call the installer's hooks in a fixed order, install nested packages and gadgets, and merge
 * servlet properties. installAnyWhere and uninstallAnyWhere do this work through FwZipOps and also
 * run the archive's command files. Nearly every method reads the JarFile in m_jarFile, which the
 * constructor opens and each install or uninstall closes, so one object serves one install.
 */
package com.novell.nps.serviceProviders;

import com.novell.emframe.dev.D;
import com.novell.emframe.fw.AuditLog;
import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.fw.config.ModuleManager;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.utils.DOMUtil;
import com.novell.nps.utils.NPSClassLoader;
import com.novell.nps.utils.ZipUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <P>
 * This Class provides methods to access the contents of the module, and
 * install the contents where needed.
 * </P>
 */
public class PortalModule
{
  /**
   * A constant representing the folder in the zip archive
   * containing additional files for the web server.
   * modules can also reference extensions stored
   * elsewhere. Any files stored in this
   * folder will be added to the server.
   *
   */
  public static final String FOLDER_ADDITIONAL_FILES = "currentwebapp/";

  /**
   * A constant representing the folder in the zip archive
   * containing additional files for for the module to function.
   */
  public static final String FOLDER_MODULE_FILES = "currentmodule/";

  /**
   * A constant representing the folder in the module zip
   * containing precompiled JSP.
   */
  public static final String FOLDER_PRECOMPILED_JSP = "jsp/";

  /**
   * A constant representing the base name of a properties file
   * stored in FOLDER_MODULE_FILES containing the module settings.
   */
  public static final String FILE_MODULE_PROPERTIES = "module";

  /**
   * A constant representing properties file extension.
   */
  public static final String FILE_EXT_PROPERTIES = ".properties";

  /**
   * A constant representing gadget file extension.
   */
  public static final String FILE_EXT_GADGET = ".npg";

  /**
   * A constant representing module file extension.
   */
  public static final String FILE_EXT_PORTAL_MODULE = ".npm";

  /**
   * Default file name for the stylesheet file.
   */
  private static final String DEFAULT_FILE_XSL = "main.xsl";

  private static final String FOLDER_PORTAL = "portal";

  private static final String FOLDER_MODULES = "modules";

  /**
   * The form with a trailing slash is an archive prefix used as a key in installAnyWhere's folder
   * map, while META_INF without the slash builds file system paths.
   */
  private static final String FOLDER_META_INF = "META-INF/";

  private static final String META_INF = "META-INF";

  private static final String FILE_MANIFEST = "MANIFEST.MF";

  private static final String FOLDER_SCHEMA ="schema";

  /**
   * File name for gadgets fake out descriptor file
   */
  private static final String FILENAME_GADGET_SETUP = "GadgetSetup.xml";

  /// Used for pulling the class name out of the GadgetSetup.xml
  private static final String TAG_OPEN_GADGET_CLASS_NAME = "<GADGETCODE>";
  /// Used for pulling the class name out of the GadgetSetup.xml
  private static final String TAG_CLOSE_GADGET_CLASS_NAME = "</GADGETCODE>";
  /// Used for reading the stylesheet for the xml
  private static final String MARKER_HREF = "href";
  /// Used for reading the stylesheet for the xml
  private static final String MARKER_INCLUDE = "xsl:include";

  /**
   * Path in the default module to the Manifest file
   */
  private static final String MANIFEST = "META-INF/MANIFEST.MF";

  /**
   * Label for the manifest version information
   */
  private static final String KEY_MANIFEST_VERSION = "Manifest-Version";
  /**
   * Label for the location within the module file of the installer (main class of module)
   */
  private static final String KEY_MODULE_INSTALLER = "Main-Class";
  /**
   * Label for the module title
   */
  private static final String KEY_MODULE_TITLE = "Implementation-Title";
  /**
   * Label for the module version
   */
  private static final String KEY_MODULE_VERSION = "Implementation-Version";
  /**
   * Label for the module description
   */
  private static final String KEY_MODULE_DESCRIPTION = "Implementation-Description";
  /**
   * Label for the module vendor
   */
  private static final String KEY_MODULE_VENDOR = "Implementation-Vendor";
  /**
   * Label for the module ID
   */
  private static final String KEY_MODULE_ID = "Module-ID";


  private static final String WEBINF_DIRECTORY = "WEB-INF";
  /**
   * Starts with a separator because it is appended to m_fDestFolder by string concatenation, so a
   * destination of /srv/app yields /srv/app/WEB-INF.
   */
  private static final String PSP_DIRECTORY = File.separator + "WEB-INF";
  /**
   * Name of the servlet properties file merged into WEB-INF by both install paths; inside the
   * archive the same file is the Resources entry that ZIP_ENTRIES maps to 259.
   */
  private static final String SERVLET_PROPERTIES_FILE_NAME = "PortalServlet.properties";

  /***************  Constants from NPM Command process  ****************/
  private static final String NPMCOMMAND_SYMBOLICLINKS = "currentwebcommand/symboliclinks.txt";
  private static final String NPMCOMMAND_PERMISSIONS = "currentwebcommand/permissions.txt";
  private static final String NPMCOMMAND_DELETEFILES = "currentwebcommand/deletefiles.txt";
  /**
   * Order matters: processNPMCommandFiles walks this array from the start, so deletions run before
   * links are made and permissions are set. The entries are the same String objects as the
   * constants, which lets processNPMCommandFiles pick a handler with ==.
   */
  private static String[] NPNCOMMANDFILEARR = {NPMCOMMAND_DELETEFILES,NPMCOMMAND_SYMBOLICLINKS,NPMCOMMAND_PERMISSIONS};
  /**
   * Filter in force until a command file states its own with a Platform: line. Because the test is
   * a substring search, getPlatform values missing from this list, such as oes-linux and unknown,
   * match nothing under it.
   */
  private static final String NPMCOMMAND_DEFAULTPLATFORMS = "aix hpux linux netware solaris windows";
  /**
   * Prefix, matched without regard to case, of a command-file line that replaces the platform
   * filter for the lines after it.
   */
  private static final String NPMCOMMAND_CTRLPLATFORM = "Platform:";
  /**
   * Only the first character is tested, so a line with spaces before the '#' is parsed as a
   * command.
   */
  private static final char NPMCOMMAND_COMMENTCHAR = '#';



  /**
   * Folder of the archive that findI18NEntry searches for stylesheets and their includes.
   */
  private static final String ENTRY_RESOURCES = "Resources";
  /**
   * System property naming the folder where install unpacks nested packages and gadgets before
   * handing them on.
   */
  private static final String SYS_PROPERTY_TMP_DIR = "java.io.tmpdir";

  // Maps installer stream ids to the resource entries in the archive
  private static final Object ZIP_ENTRIES[][] = {
    {new Integer(258), "Resources/EULA.html"},
    {new Integer(257), "Resources/Layout.xml"},
    {new Integer(259), "Resources/PortalServlet.properties"}
  };

  private static final String DT = "PortalModule";
  /**
   * The jar file used during installation
   */
  private JarFile m_jarFile = null;
  /**
   * The module archive
   */
  private File m_fArchiveFile = null;
  /**
   * The path to the web apps root folder.
   */
  private File m_fDestFolder = null;
  /**
   * The path for the compiled JSPs.
   */
  private File m_fJSPPath = null;
  /**
   * The title of this module.
   * modules should specify a value in the
   * module manifest file.
   */
  private String m_sModuleTitle = null;
  /**
   * The short description of this module.
   * modules should specify this line in the
   * module manifest file.
   */
  private String m_sModuleDescription = null;
  /**
   * The version of this module.
   * modules should specify this line in the
   * module manifest file.
   */
  private String m_sModuleVersion = null;
  /**
   * The ID of this module. The ID
   * is used as a folder name in the web
   * apps directory. It is important that
   * this string be unique. It is not
   * used as a language dependant name
   * so no spaces or punctuation is
   * acceptable.
   * <br/> modules should specify this line in the
   * module manifest file.
   */
  private String m_sModuleID = null;
  /**
   * TRUE if this module should be installed on the local setup.
   */
  private boolean m_bInstall = true;
  /**
   * The manifest file for this version of a module.
   */
  private Manifest m_manifest = null;
  /**
   * The installer object for this module.
   */
  private PortalModuleInstaller m_installer = null;
  /**
   * The connection, cn and directory object of this module (see getModuleDN).
   */
  private PortalConnection m_portalConn = null;
  private String m_sModuleCN = null;
  private String m_sModuleDN = null;


  /**************************** Platform Constants ****************************/
  public static final String os_unknown   = "unknown";
  public static final String os_aix       = "aix";
  public static final String os_hpux      = "hpux";
  public static final String os_linux     = "linux";
  public static final String os_netware   = "netware";
  public static final String os_solaris   = "solaris";
  public static final String os_windows   = "windows";
  public static final String os_oes_linux = "oes-linux";

  /***************************************  PortalModuleDescriptor  **********************************/
  /**
   * An inner class with module information.
   * Only the archive file is used; all other module information is taken from the manifest.
   */
  public static class PortalModuleDescriptor
  {
    /**
     * Read by the constructors that take a descriptor, which pass only this archive on.
     */
    File m_fArchiveFile;
    String m_sModuleCN;

    PortalModuleDescriptor ( File fArchiveFile, String sModuleCN)
    {
      m_fArchiveFile = fArchiveFile;
      m_sModuleCN = sModuleCN;
    }
  }


  /********************************************  Portal Module  ********************************************/
  /**
   * Only the destination folder and the archive of the descriptor are used.
   */
  PortalModule ( PortalConnection portalConn, String sPCODN, String sWebServerAddress, File fDestFolder, PortalModuleDescriptor descriptor) throws IOException
  {
    // The connection, PCO DN and server address are dropped here, so m_portalConn stays null and
    // install(..., pco, ...) skips writing the module's directory object for objects built this
    // way.
    this(fDestFolder, descriptor.m_fArchiveFile);
  }

  /**
   * Only the destination folder and the archive of the descriptor are used.
   */
  PortalModule ( PortalConnection portalConn, PCO pco, String sWebServerAddress, File fDestFolder, PortalModuleDescriptor descriptor) throws IOException
  {
    this(fDestFolder, descriptor.m_fArchiveFile);
  }

  /**
   * Only the destination folder and the archive are used.
   */
  PortalModule ( PortalConnection portalConn, PCO pco, String sWebServerAddress, File fDestFolder, File fArchiveFile) throws IOException
  {
    this(fDestFolder, fArchiveFile);
  }

  /**
   * Only the destination folder and the archive are used.
   */
  PortalModule ( PortalConnection portalConn, String sPCODN, String sWebServerAddress, File fDestFolder, File fArchiveFile, String sModuleCN) throws IOException
  {
    this(fDestFolder, fArchiveFile);
  }


  /**
   * This class is constructed with the Module archive. The
   * web apps folder that this module will be installed
   * to must also be specified.
   *
   * @param fDestFolder the web apps folder.
   * @param fArchiveFile the Module archive.
   *
   * @exception IOException if the archive cannot be opened.
   */
  PortalModule ( File fDestFolder, File fArchiveFile) throws IOException
  {
    // Check if we have the manifest before anything
    // Do not create the object if files are not available
    if( (fArchiveFile.exists()) && (fArchiveFile.isFile()) && (fArchiveFile.canRead()) )
      {
      // Fields are set only when the archive is an existing readable file; otherwise every field
      // keeps its default, the getters return null and getInstallStatus returns true.
      m_fDestFolder = fDestFolder;
        m_fArchiveFile = fArchiveFile;

        if( m_fArchiveFile.canRead() )
        {
          // This JarFile stays open for the life of the object; loadInstaller, getStream,
          // setModuleConfigInfo and the install methods all read it.
          m_jarFile = new JarFile(m_fArchiveFile);
        }


      // Rewrites the manifest bytes before parsing: every ':' not followed by a space gets one
      // inserted, because java.util.jar.Manifest expects "Name: value". For example
      // "Module-ID:tools" is parsed as "Module-ID: tools". The rule applies to every colon,
      // including colons inside values.
      try
      {
        // Get the JarEntry for the MANIFEST
        ZipEntry entry = m_jarFile.getEntry( MANIFEST);

        // Get the stream for the MANIFEST
        InputStream inputStream = m_jarFile.getInputStream( entry);

        // Wrap the andard stream in a buffered stream
        BufferedInputStream bufInputStream = new BufferedInputStream( inputStream);

        // Hold the streams bytes in a stream
        ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();

        // Wrap the auto growing stream in a buffered stream
        BufferedOutputStream bufBaOutputStream = new BufferedOutputStream( baOutputStream);

        // Read from the manifest file and ensure that key values have a space after them
        int data;
        // Working on single bytes also works for UTF-8 text, because no multi-byte UTF-8 sequence
        // contains the ':' byte.
        data = bufInputStream.read();
        while( data != -1)
        {
          // Write out what came in...
          bufBaOutputStream.write( data);

          // Check for a colon && no space
          if( data == (int)':')
          {
            // Get the next byte to see if we need to fix it
            data = bufInputStream.read();
            if( data != (int)' ' )
            {
              // Colon was not followed by a space. Insert one and handle the byte read.
              bufBaOutputStream.write( (int)' ');
              // The continue skips the read at the end of the loop, so the byte just fetched is
              // written on the next pass and, if it is itself a colon, checked again: "a::b"
              // becomes "a: : b".
              continue;
            }
            // Write out what came in...
            bufBaOutputStream.write( data);
          }

          data = bufInputStream.read();
        }
        // A trailing line break is appended because Manifest ignores a last header line that is
        // not ended by a newline; an extra blank line does no harm.
        bufBaOutputStream.write( "\r\n".getBytes());

        // Close the streams
        bufInputStream.close();
        bufBaOutputStream.close();

        // Get the byte array from the auto growing buffer
        byte[] baBuff = baOutputStream.toByteArray();

        // Use it as the input to the actual manifest object
        ByteArrayInputStream baInputStream = new ByteArrayInputStream( baBuff);
        m_manifest = new Manifest( baInputStream);
      }
      catch(Throwable t)
      {
        // Any failure, including a missing META-INF/MANIFEST.MF, leaves m_manifest null. The title
        // then falls back to the file name, the other values stay null and no installer is loaded.
        D.log( "Could not get manifest information");
      }

      // Get the title info from the manifest, if available
      if (null != m_manifest)
      {
        m_sModuleTitle = m_manifest.getMainAttributes().getValue( KEY_MODULE_TITLE);
      }
      // Just a fall back for good measure
      if (null==m_sModuleTitle)
      {
        // The fallback title is the file name minus as many characters as ".npm" has, so
        // "tools.npm" gives "tools".
        m_sModuleTitle = m_fArchiveFile.getName().substring( 0, m_fArchiveFile.getName().length() - PortalModule.FILE_EXT_PORTAL_MODULE.length());
      }
      // Get module Description
      if (null != m_manifest)
      {
        m_sModuleDescription = m_manifest.getMainAttributes().getValue( KEY_MODULE_DESCRIPTION);
      }
      // Get module Version
      if (null != m_manifest)
      {
        m_sModuleVersion = m_manifest.getMainAttributes().getValue( KEY_MODULE_VERSION);
      }
      // Get the ID of the module. It is used as a folder name in webapps
      if (null != m_manifest)
      {
        m_sModuleID = m_manifest.getMainAttributes().getValue( KEY_MODULE_ID);
        if (null != m_sModuleID)
        {
          // The ID is used as a folder name under WEB-INF/modules, so surrounding spaces would
          // otherwise end up in that path.
          m_sModuleID = m_sModuleID.trim();
        }
        if (null==m_sModuleID)
        {
          String sVendor = m_manifest.getMainAttributes().getValue( KEY_MODULE_VENDOR);
          String sTitle = m_manifest.getMainAttributes().getValue( KEY_MODULE_TITLE);
          if ((null != sVendor)&&(null != sTitle))
          {
            // Without Module-ID the ID is built from vendor and title, so vendor "V" and title "T"
            // give "V: T". If either value is missing the ID stays null.
            m_sModuleID = sVendor +  ": " + sTitle;
          }
        }
      }
      // loadInstaller needs both m_manifest and m_jarFile, so it must come after the manifest
      // parsing above.
      loadInstaller();
      // Now check the module config to see if we need to install
      try
      {
        // Only a module with the same ID that ModuleManager already knows can clear m_bInstall.
        // With no such record, or a record without a version, the archive stays installable.
        ModuleInfo conf = ModuleManager.getModule( getModuleID());
        if (null != conf)
        {
          // Module is already on this machine, check version
          String sVersion = conf.getModuleVersion();
          if (null != sVersion)
          {
            // The installed version, wrapped in NPSVersion, is compared with this archive's
            // version string. A negative result clears m_bInstall, which makes install skip all
            // its work and makes installAnyWhere return its refusal message.
            if (0 > new NPSVersion( sVersion).compareTo( getModuleVersion()))
            {
              D.log(  "Do Not install:" + getModuleTitle() + ": " + getModuleDescription());
              D.log(  "Version: " + getModuleVersion());
              D.log(  "Already installed Version: " + sVersion);

              m_bInstall = false;
            }
          }
        }
      }
      catch (Exception e)
      {
        // A failed lookup or comparison leaves m_bInstall at true.
        D.log(e);
      }
      }
  }

  /**
   * Only the destination folder and the archive are used.
   */
  PortalModule ( PortalConnection portalConn, PCO pco, String sWebServerAddress, File fDestFolder, File fArchiveFile, String sModuleCN) throws IOException
  {
    this(fDestFolder, fArchiveFile);
    // The connection and the module's cn (supplied, else the letters and digits of the title)
    // name the module's directory object for getModuleDN.
    m_portalConn = portalConn;
    m_sModuleCN = sModuleCN;
    // With no cn given, the cn is the title with everything except letters and digits removed, so
    // "My Tools 2.0" gives "MyTools20".
    if (null == m_sModuleCN && null != m_sModuleTitle)
    {
      m_sModuleCN = "";
      for (int i = 0; i < m_sModuleTitle.length(); i++)
      {
        if (Character.isLetterOrDigit(m_sModuleTitle.charAt(i)))
          m_sModuleCN += m_sModuleTitle.charAt(i);
      }
    }
    // Check if this mod is already on the pco
    try
    {
      // If the PCO already lists a module with this ID, its DN is kept, so getModuleDN returns
      // that object's DN instead of asking for a new unique one, and install passes it to
      // createObject.
      ModuleConfig existingMod = pco.getModule(m_sModuleID);
      if (null != existingMod)
      {
        m_sModuleDN = existingMod.getFDN();
      }
    }
    catch (Exception e)
    {
      D.log(e);
    }
  }

  /**
   * @return the DN of this module's object under the container of the PCO: the object of the
   * module already on the PCO, else a DN not yet taken.
   */
  public String getModuleDN(PCO pco)
  {
    // -- Find a unique DN
    if (null == m_sModuleDN)
    {
      // The container is the PCO's DN with its first part removed, so "cn=pco,o=org" gives
      // "o=org", and getUniqueDN is asked for a DN built from m_sModuleCN there. The result is
      // cached, so later calls return the same DN; a failure leaves it null and the next call
      // tries again.
      try
      {
        m_sModuleDN = m_portalConn.getUniqueDN(m_sModuleCN,
            pco.getFDN().substring(pco.getFDN().indexOf(',') + 1));
      }
      catch (Exception e)
      {
        D.log("Error getting unique DN for module: " + m_sModuleCN);
        D.log(e);
      }
    }
    return m_sModuleDN;
  }

  /**
   * Use this method to specify a different JSP path.
   *
   * @param fJSPPath a File resource
   */
  public void setJSPPath ( File fJSPPath)
  {
    // When set, this path is used in place of the servlet context's temp folder when install
    // places precompiled JSPs.
    this.m_fJSPPath = fJSPPath;
  }

  /**
   * This method returns the title of the module. This is useful
   * in displaying a list of available modules. The title is specified
   * in the module manifest file.
   *
   * modules should specify a value for
   * Implementation-Title in their manifest.
   *
   * @return the title of this module.
   */
  public String getModuleTitle (){ return m_sModuleTitle;}

  /**
   * This method returns the short description of the module. This is useful
   * some modules display a different title than short description
   * in displaying a list of available modules. The short description is
   * specified in the module manifest file.
   *
   * modules should specify a value for
   * Implementation-Description in their manifest.
   *
   * @return the short description of this module.
   */
  public String getModuleDescription (){ return m_sModuleDescription;}

  /**
   * This method returns the version of the module. This is useful
   * for comparing the version between a module being installed,
   * and one that is installed.
   *
   * modules should specify a value for
   * Implementation-Version in their manifest.
   *
   * @return the version of this module.
   */
  public String getModuleVersion (){ return m_sModuleVersion;}

  /**
   * This method returns the ID of the module. This is useful
   * for comparing modules being installed
   * to what is already installed.
   *
   * modules should specify a value for
   * Module-ID in their manifest.
   *
   * @return the ID of this module.
   */
  public String getModuleID (){ return m_sModuleID;}

  /**
   * @return  True if should be installed.
   */
  public boolean getInstallStatus (){ return m_bInstall;}

  /**
   * This method returns a stream from the module. The installer is asked
   * first; if it does not supply the stream, the localized resource entry
   * of the archive is returned.
   *
   * @param iStreamIndex an int representing the stream to be returned.
   * @param locale the locale of the stream, or null for the default locale.
   *
   * @return an InputStream containing the requested stream.
   */
  public InputStream getStream ( int iStreamIndex, Locale locale)
  {
    // The installer is asked first because it may return content it has already localized; the
    // archive entry is used only when the installer returns null or there is no installer. An
    // index missing from ZIP_ENTRIES, a resource absent from the archive, or a call after install
    // has closed the archive all give null.
    InputStream rcode = null;
    try
    {
      // Get the localized version of the item requested
      // However, since some installers may return files that
      // have already been localized, check first
      ZipEntry ze;
      if( null != m_installer)
      {
        // A result from getData that is not an InputStream throws ClassCastException, which is
        // caught below, so the method returns null.
        rcode = (InputStream)m_installer.getData(iStreamIndex, locale);
      }
      if( null == rcode)
      {
        // Make sure if module did not handle the request, we do.
        ze = getLocalizedEntry( getZipEntry( iStreamIndex), locale);

        // ze will be null if zip file does not contain file
        if( null != ze)
        {
          rcode = m_jarFile.getInputStream( ze);
        }
      }
    }
    catch( Throwable t)
    {
      D.log( "Error getting Stream from module" + t);
    }

    return rcode;
  }

  /**
   * This method is used to determine if this module has a UI to be displayed.
   *
   * @return a boolean indicating if this module has a UI to be displayed.
   */
  public boolean hasUI (PCO pco)
  {
    // Only an installer that implements PortalModuleUI counts as a UI; getData uses the same test
    // before calling it.
    boolean bRet = false;
    if ( (null != m_installer) && (m_installer instanceof PortalModuleUI) )
    {
      bRet = true;
    }

    return bRet;
  }

  /**
   * This method returns the output associated with the UI for this module,
   * after passing the installer's XML through the module stylesheet.
   *
   * @param request the current request.
   */
  public String getData ( HttpServletRequest request)
  {
    String sRet = null;

    // instanceof is false for null, so with no installer the method returns null.
    if ( m_installer instanceof PortalModuleUI)
    {
      sRet = ((PortalModuleUI)m_installer).getData( request);
      if (null != sRet)
      {
        // The installer's XML goes through getOutput, which applies the stylesheet named in that
        // XML; when none is found, the XML comes back unchanged.
        sRet = getOutput( sRet, request.getLocale());
      }
    }

    return sRet;
  }

  /**
   * This method returns the xml after passing it through the portal
   * stylesheet.
   *
   * @param sXML the xml before the stylesheet.
   * @param locale the locale to use when selecting the stylesheet.
   *
   * @return the xml after the stylesheet.
   */
  private String getOutput ( String sXML, Locale locale)
  {
    // Starting from the input means that any failure, or an XML with no stylesheet, returns the
    // XML exactly as it was given.
    String sRet = sXML;

    try
    {
      Document domXSL = getXSL( sXML, locale);

      if (null != domXSL)
      {
        TransformerFactory transformerFactory = TransformerFactory.newInstance();

        // Compiles the stylesheet DOM built by getXSL, whose xsl:include elements have already
        // been replaced by the included files.
        Transformer transformer = transformerFactory.newTransformer( new DOMSource( domXSL));

        Properties transformProperties = new Properties();
        transformProperties.put( "method", "xml");
        transformProperties.put( "encoding", "UTF-8");
        transformProperties.put( "indent", "yes");
        transformer.setOutputProperties( transformProperties);


        CharArrayWriter writer = new CharArrayWriter();

        // The XML string is parsed again here; the DOM that getXSL built from it was only used to
        // find the stylesheet.
        transformer.transform( new StreamSource(new StringReader( sXML)), new StreamResult( writer));

        sRet = writer.toString();
      }
    }
    catch (Exception e)
    {
      D.log(e);
    }

    return sRet;
  }

  /**
   * This method is used when installing a new , or upgrading an existing Resource module.
   *
   * @param sHost the host address of the iManager, consisting of '<scheme>://server_address:port'
   * @param contextPath the context path where the instance of iManager will be installed
   * @param pco the portal configuration object
   *
   * @return any problems with the install
   */

  public String install ( String sHost, String contextPath, PCO pco, boolean isAdmin) throws PortalDirectoryException
  {
      // Delegates with bWriteLocation set to true, so the package location is recorded on the
      // module object.
      return install( sHost, contextPath, pco, isAdmin, true);
  }

  /**
   * This method is used when installing a new , or upgrading an existing Resource module.
   * For an administrator with a portal connection, the module's directory object is written
   * beside the pco and listed on it (with the package's location when bWriteLocation is set).
   *
   * @param sHost the host address of the iManager, consisting of '<scheme>://server_address:port'
   * @param contextPath the context path where the instance of iManager will be installed
   * @param pco the portal configuration object
   *
   * @return any problems with the install
   */
  public String install ( String sHost, String  contextPath, PCO pco, boolean isAdmin, boolean bWriteLocation) throws PortalDirectoryException
  {
      ModuleConfig moduleConfig = null;
      // The directory object is written only when the archive is installable, the caller is an
      // administrator, and both a PCO and a connection exist; m_portalConn is set only by the
      // constructor that takes a PCO together with a cn.
      if( m_bInstall && isAdmin && null != pco && null != m_portalConn)
      {
        moduleConfig = new ModuleConfig();
        moduleConfig.setFDN( getModuleDN( pco));
        moduleConfig.setID( getModuleID());
        // This must run before the inner install below, because that install closes m_jarFile and
        // setModuleConfigInfo reads the archive.
        setModuleConfigInfo( moduleConfig);
        if( bWriteLocation)
        {
          // the package is kept without the "tmp-" of its upload
          Vector vLocation = new Vector();
          vLocation.add( sHost + contextPath + "/packages/" + m_fArchiveFile.getName().replaceFirst( "^tmp-", ""));
          moduleConfig.setLocation( vLocation);
        }
        try
        {
          // createObject gets the DN from getModuleDN, cached after its first call, and the PCO's
          // DN, then refreshModule reloads that module on the PCO. A failure here is logged and
          // the file install still runs.
          moduleConfig.createObject( m_portalConn, getModuleDN( pco), pco.getFDN());
          pco.refreshModule( m_portalConn, moduleConfig.getFDN());
        }
        catch( Exception e)
        {
          D.log( e);
        }
      }
      String sRet = install( sHost, contextPath);
      if( null != moduleConfig)
      {
        // Parameters and settings are written only when the file install returned normally; a
        // PortalDirectoryException from it skips both writes.
        moduleConfig.writeParameters( m_portalConn);
        moduleConfig.writeModuleObjectSettings( m_portalConn);
      }
      return sRet;
  }

  /**
   * This method is used when installing a new , or upgrading an existing Resource module. This
   * method uses the host as machine name and webserv port.
   *
   * @param sHost the host address of the iManager, consisting of '<scheme>://server_address:port'
   * @param contextPath the context path where the instance of iManager will be installed
   *
   * @return any problems with the install
   */
  public String install ( String sHost, String contextPath) throws PortalDirectoryException
  {
    // sRet is never changed, so a normal return is always ""; problems come out as
    // PortalDirectoryException or through the installer's error hooks.
    String sRet = "";
    ModuleConfig moduleConfig = null;

    if( m_bInstall )
    {
      AuditLog.logModuleInstall( m_sModuleTitle, m_fArchiveFile.getName());

      moduleConfig = new ModuleConfig();
      moduleConfig.setID( getModuleID());

      setModuleConfigInfo( moduleConfig);

      try
      {
        // Tell the installer what is going on
        if( null != m_installer)
        {
          m_installer.setData( 1, null);
        }
      }
      catch(Throwable t)
      {
        D.log( "installer threw when called \"setData(MODULE_DN)\"");
      }


      // Each hook sits in its own try, so a failure in one step is reported to errorInstall and
      // the next step still runs.
      try
      {
        // Call on the installer to do something before...
        if( null != m_installer)
        {
          m_installer.preInstall();
        }
      }
      catch(Throwable t)
      {
        D.log(t);
        try
        {
          if( null != m_installer)
          {
            // errorInstall receives the failure wrapped in an Exception; anything errorInstall
            // throws is swallowed.
            m_installer.errorInstall( new Exception(t));
          }
        }
        catch(Throwable ti) {}

      }

      // check if there is any pre install for files
      try
      {
        // Call on the installer to do something before...
        if( null != m_installer)
        {
          m_installer.preFilesInstall();
        }
      }
      catch(Throwable t)
      {
        D.log(t);
        try
        {
          if( null != m_installer)
          {
            m_installer.errorInstall( new Exception(t));
          }
        }
        catch(Throwable ti) {}

      }

      // Put all the files in the arhive into place.
      // If any files exist already, we will overwrite them
      try
      {
        String sMNID = getModuleID();

        // Everything under currentwebapp/ lands in m_fDestFolder. An exception here, unlike one
        // from the hooks above, stops the install through the catch blocks below.
        ZipUtils.extract( m_jarFile, PortalModule.FOLDER_ADDITIONAL_FILES, m_fDestFolder);

        // Make sure we install the manifest info in the
        // corect folder for the installed server
        File fManifest = new File( m_fDestFolder, WEBINF_DIRECTORY +
            File.separator + "modules" + File.separator + sMNID
            + File.separator +  META_INF + File.separator + FILE_MANIFEST);
        // The manifest is copied to WEB-INF/modules/<module ID>/META-INF/MANIFEST.MF under the
        // destination, so ID "tools" gives WEB-INF/modules/tools/META-INF/MANIFEST.MF.
        ZipUtils.extract( m_jarFile, PortalModule.MANIFEST, fManifest);

        // Now put any precompiled JSPs in the temp location
        try
        {
          // The JSP destination is m_fJSPPath when set, otherwise the servlet context's
          // javax.servlet.context.tempdir attribute, which the servlet specification defines as a
          // File. With neither, no JSPs are extracted and the install goes on.
          Object path = null;
          if (null != m_fJSPPath)
          {
            path = m_fJSPPath;
          }
          else
          {
            ServletContext servlet = null;
            try
            {
              servlet = WebappUtil.getStaticServletContext();
            }
            catch (Throwable t) { }

            if (null != servlet)
            {
              path = servlet.getAttribute("javax.servlet.context.tempdir");
            }
            else
            {
              path = null;
              D.log( "Path for precompiled JSPs was not specified!!!");
            }
          }
          if((null != path)&&(path instanceof File))
          {
            try
            {
              // Extract the JSPs from the legacy compiledjsps folder
              ZipUtils.extract( m_jarFile, "compiledjsps/nps/", (File)path);
            }
            catch (Throwable t)  { }
            // Extract the JSPs of this module
            ZipUtils.extract( m_jarFile, PortalModule.FOLDER_MODULE_FILES + PortalModule.FOLDER_PRECOMPILED_JSP, (File)path);
          }
        }
        catch(Throwable t)
        {
          D.log(t);
        }

        // Call on the installer to do something after this part of the install
        if( null != m_installer)
        {
          // postFilesInstall sits inside the file try, so an exception from it is treated as a
          // file failure: errorFilesInstall is called and the install stops with
          // PortalDirectoryException.
          m_installer.postFilesInstall();
        }
      }
      catch( Exception e)
      {
        D.log( e);
        // Inform the installer that we had an error
        try
        {
          if( null != m_installer)
          {
            m_installer.errorFilesInstall( e);
          }
        }
        catch( Exception exc){}
        // Stopping here skips nested packages, gadgets, properties and postInstall, and does not
        // reach the close at the end of the method, so m_jarFile is still open and
        // releaseResources can close it.
        throw new PortalDirectoryException( e.getLocalizedMessage());
      }
      catch(Throwable t)
      {
        D.log(t);
        // Inform the installer that we had an error
        try
        {
          if( null != m_installer)
          {
            m_installer.errorFilesInstall( new Exception( t));
          }
        }
        catch( Throwable ti){}
        throw new PortalDirectoryException( t.getLocalizedMessage());
      }

      // Extract and install the packages
      String[] saModules = getModuleNames();
      // Only extract the modules when they are available
      if(0 < saModules.length)
      {
        try
        {
          File[] faModules = new File[saModules.length];

          // Extract modules to temp files
          for ( int i = 0; i < saModules.length; i++)
          {
            // Each nested package is unpacked into the temp folder under its name relative to
            // packages/, so packages/sub.npm becomes <tmp>/sub.npm, and all of them are then
            // handed together to PortalModuleInstallManager. Any failure skips the remaining
            // nested packages, and the install goes on to the gadgets.
            faModules[i] = ZipUtils.extractFile(
               m_jarFile,
               "packages/" + saModules[i],
               new File( System.getProperty( PortalModule.SYS_PROPERTY_TMP_DIR), saModules[i]));
          } // for

            // Pass module array to pmi
          PortalModuleInstallManager pmi = new PortalModuleInstallManager( faModules, m_fDestFolder);
          pmi.getData(null);
          pmi.install( sHost, contextPath);

        }
        catch(Throwable t)
        {
          D.log(t);
        }
      }

      // Pass all the gadgets to the gadgets installer
      try
      {
        String[] saGadgets = getGadgetNames();

        // Copy the gadgets folder of the zip to temp location and mark them for delete
        String gcDirectoryString;
        // The string given to the gadget hooks and to installGadget is host plus context path
        // without the scheme; with no host it is the context path alone.
        if (null==sHost) // No host given, use the context path only
        {
          gcDirectoryString = contextPath;
        }
        else // strip the scheme from the host and add the context path
        {
          int iIndex = sHost.indexOf( "//");
          if (0 <= iIndex)
          {
            gcDirectoryString = sHost.substring( iIndex + "//".length()) ;
          }
          else
          {
            gcDirectoryString = sHost;
          }
          gcDirectoryString =  gcDirectoryString + contextPath;
        }

        for( int i = 0; i < saGadgets.length; i++)
        {
          // Each gadget is unpacked to a temp file, then passed through preGadgetInstall and
          // installGadget, and through postGadgetInstall only if installGadget returned true;
          // afterwards the temp file is deleted.
          File fGadgetPackage = ZipUtils.extractFile(
                m_jarFile,
                "packages/" + saGadgets[i],
                new File( System.getProperty( PortalModule.SYS_PROPERTY_TMP_DIR), saGadgets[i]));

          // Notify installer of what we are about to do
          try
          {
            if( null != m_installer)
            {
              m_installer.preGadgetInstall( fGadgetPackage, gcDirectoryString, null);
            }
          }
          catch(Throwable t)
          {
            D.log(t);
            try
            {
              if( null != m_installer)
              {
                m_installer.errorInstall( new Exception(t));
              }
            }
            catch(Throwable ti) {}
          }

          // Install the gadget
          try
          {
            // installGadget catches its own errors and returns false, so errorGadgetInstall below
            // is reached only by an exception from postGadgetInstall.
            boolean bInstalled = installGadget( fGadgetPackage, m_fDestFolder, gcDirectoryString);
            if( bInstalled)
            {
              // Notify installer of what we did
              if( null != m_installer)
              {
                m_installer.postGadgetInstall( fGadgetPackage, gcDirectoryString, null);
              }
            }
          }
          catch(Throwable t)
          {
            D.log(t);
            // Inform the installer that we had an error
            try
            {
              if( null != m_installer)
              {
                m_installer.errorGadgetInstall( new Exception(t), fGadgetPackage, gcDirectoryString, null);
              }
            }
            catch(Throwable ti) {}
          }

          // Delete the gadget
          try
          {
            if( !(fGadgetPackage.delete()))
            {
              // A file that cannot be deleted now, for example one still held open, is queued for
              // deletion when the JVM exits.
              fGadgetPackage.deleteOnExit();
            }
          }
          catch( Throwable t)
          {
            D.log(t);
            try
            {
              if( null != m_installer)
              {
                m_installer.errorInstall( new Exception(t));
              }
            }
            catch(Throwable ti) {}
          }

        } // for
      }
      catch(Throwable t)
      {
        D.log(t);
        try
        {
          if( null != m_installer)
          {
            m_installer.errorInstall( new Exception(t));
          }
        }
        catch(Throwable ti) {}
      }

      // Now see if a portal properties file is included
      try
      {
        // Extract properties and modify, otherwise throw properties from
        // the jar file into place.
        // This will allow future adjustments to the properties.
        InputStream is = getStream( 259, null);

        // Index 259 maps to Resources/PortalServlet.properties through ZIP_ENTRIES, localized for
        // the default locale unless the installer supplies the stream; null means the module
        // brings no properties and this step does nothing.
        if( is != null)
        {
          Properties properties = new Properties();
          properties.load( is);
          is.close();

          File fileProperties = new File( m_fDestFolder + PortalModule.PSP_DIRECTORY, SERVLET_PROPERTIES_FILE_NAME);
          if (fileProperties.exists())
          {
            // Add in the properties listed here now, if any
            try
            {
              FileInputStream fis = new FileInputStream( fileProperties);
              // The existing file is loaded over the archive's values, so existing values win:
              // archive a=1,b=2 and existing a=9 are written back as a=9,b=2.
              properties.load(fis);
              fis.close();
            }
            catch (Throwable t)
            {
              D.log( "Couldn't add settings to " + SERVLET_PROPERTIES_FILE_NAME + t);
            }
          }

          // Always write out the portal servlet properties
          try
          {
            // The file is written even when it did not exist before, so a module can create it.
            properties.store( new FileOutputStream( fileProperties), "eXtend");
          }
          catch( Throwable t)
          {
            D.log( "Could store " + SERVLET_PROPERTIES_FILE_NAME + t);
          }
        }
      }
      catch(Throwable t)
      {
        D.log(t);
        try
        {
          if( null != m_installer)
          {
            m_installer.errorInstall( new Exception(t));
          }
        }
        catch(Throwable ti) {}
      }

      try
      {
        // Call on the installer to do something after...
        if( null != m_installer)
        {
          // postInstall runs even when nested packages, gadgets or properties failed, because
          // those steps only report their errors.
          m_installer.postInstall();
        }
      }
      catch(Throwable t)
      {
        D.log(t);
        // Inform the installer that we had an error
        try
        {
          if( null != m_installer)
          {
            m_installer.errorInstall( new Exception(t));
          }
        }
        catch(Throwable ti){}
      }
    }// End if( m_bInstall)

    // release the jar file
    if (m_jarFile != null )
    {
      try
      {
        // Setting the field to null makes releaseResources do nothing afterwards; from now on,
        // getStream returns null and the methods that read the archive no longer work on this
        // object.
        m_jarFile.close();
        m_jarFile = null;
      }
      catch(Throwable t){}
    }

    return sRet;
  }

  /**
   * This method will release any resources associated with this module
   */
  public void releaseResources()
  {
    // Calling this again, or after an install or uninstall, does nothing because m_jarFile is then
    // null.
    if (m_jarFile != null )
    {
      try
      {
        m_jarFile.close();
        m_jarFile = null;
      }
      catch(IOException t){}
    }
  }

  /**
   * Set the moduleConfig information.
   *
   * @param moduleConfig the configuration info for this module.
   */
  private void setModuleConfigInfo ( ModuleConfig moduleConfig)
  {
      moduleConfig.setVersion(getModuleVersion ());

      moduleConfig.setName(getModuleTitle ());

      moduleConfig.setDescription(getModuleDescription ());

      ConfigSettings configSettings = moduleConfig.getModuleObjectSettings();


      // Add in each item from the manifest that we know about
      if( null != m_manifest)
      {

        // Every main manifest attribute, known or not, becomes a setting named after the attribute
        // with its value, for example Module-ID with the module's ID.
        Attributes attributes = m_manifest.getMainAttributes();
        Object[] oaKeys = attributes.keySet().toArray();
        for( int i = 0; i < oaKeys.length; i++)
        {
          configSettings.addSettingValue( oaKeys[i].toString(), attributes.getValue( oaKeys[i].toString()));
        }
      }

      // See if we have a module properties file
      ZipEntry zeModuleProperties = m_jarFile.getEntry(PortalModule.FOLDER_MODULE_FILES + PortalModule.FILE_MODULE_PROPERTIES + PortalModule.FILE_EXT_PROPERTIES);
      // Settings also come from currentmodule/module.properties; without that entry only the
      // manifest attributes are stored. The archive is read here, so this method needs m_jarFile
      // to be open.
      if(null != zeModuleProperties)
      {
        try
        {
          Properties propModule = new Properties();
          InputStream inputStream = m_jarFile.getInputStream( zeModuleProperties);
          propModule.load(inputStream);
          inputStream.close();


          // Add in the items we need
          Setting settingTemp;
          String sKey;
          SettingValue value;
          Vector v;
          String sActualValue;
          Enumeration e = propModule.keys();
          while(e.hasMoreElements())
          {
            sKey = (String)e.nextElement();

            sActualValue = propModule.getProperty(sKey);


            // Set the properties values so that they can be ovewritten b aspecific locale..

            settingTemp = new Setting();
            // Each key becomes a translatable setting holding one SettingValue whose translation
            // map starts empty; the locale loop below fills that map.
            settingTemp.setTranslatableValues( true);
            settingTemp.setName( sKey);
            HashMap hmTranslations = new HashMap();
            value = new SettingValue( sActualValue, hmTranslations);
            v = new Vector();
            v.add( value);

            settingTemp.setValues( v);

            configSettings.setSingleSettingObject( settingTemp);

          }

          // Now get the translations
          Vector vLocales = getModulePropertiesLocales();
          String sLocale;
          String sActualLocale;
          Enumeration enumLocales = vLocales.elements();
          while( enumLocales.hasMoreElements())
          {
            sLocale = (String)enumLocales.nextElement();

            // For each code from getModulePropertiesLocales,
            // currentmodule/module_<code>.properties is read if present, so "fr" reads
            // module_fr.properties.
            sActualLocale = "_" + sLocale;
            zeModuleProperties = m_jarFile.getEntry(PortalModule.FOLDER_MODULE_FILES + PortalModule.FILE_MODULE_PROPERTIES + sActualLocale + PortalModule.FILE_EXT_PROPERTIES);
            if(null != zeModuleProperties)
            {
              propModule = new Properties();
              InputStream inputStreamProp = m_jarFile.getInputStream( zeModuleProperties);
              propModule.load(inputStreamProp);
              inputStreamProp.close();

              String sKeyTemp;
              Enumeration eKeys = propModule.keys();
              while(eKeys.hasMoreElements())
              {
                sKeyTemp = (String)eKeys.nextElement();

                // Only keys for which configSettings already holds a setting get translations;
                // other keys in a locale file are dropped. module.properties with title=Tools and
                // module_fr.properties with title=Outils leave the value "Tools" with translations
                // {fr=Outils}.
                Setting setting = configSettings.getSingleSettingObject( sKeyTemp);
                if (null != setting)
                {
                  v = setting.getValues();
                  // The first value is the one created in the loop above, so translations attach
                  // to it keyed by the locale code.
                  SettingValue settingValue = (SettingValue)v.elementAt( 0);

                  HashMap hmTranslations = settingValue.getDisplayValueMap();
                  hmTranslations.put( sLocale, propModule.getProperty(sKeyTemp));
                }
              } // while(eKeys -- for each key in module_LL.properties
            } // if(null != zeModuleProperties  -- if module_LL.properties exists
          } // while(enumLocales -- for each locale in list vLocales
        } // end try
        catch (Exception e)
        {
          // A read failure stops the property loading at that point; settings already added are
          // still stored by the line below.
          D.log(e);
        } // end catch
      }
      // Set the properties we found
      moduleConfig.setModuleObjectSettings(configSettings);
  }

  /**
   * Get a list of locales supported
   *
   * @return a Vector of locales as Strings
   */
  private Vector getModulePropertiesLocales ()
  {
    // The list is fixed, so a module_xx.properties file for any other language is never read.
    Vector vRet = new Vector();
    vRet.add("en");
    vRet.add("pt");
    vRet.add("fr");
    vRet.add("it");
    vRet.add("de");
    vRet.add("es");
    vRet.add("ja");

    return vRet;
  }

  /**
   * This method returns the gadget class name given in the GadgetSetup.xml of the npg file.
   *
   * @param fGadgetPackage the gadget package file.
   * @return the class name, or null if it cannot be read.
   */
  public static String getPackageClassName ( File fGadgetPackage)
  {
    String sRet = null;
    InputStream inputStream;
    byte[] buf;
    String sGadgetSetup;
    String sClassNameIdentifier;

    try
    {
      // Returns the text between the first <GADGETCODE> and the first </GADGETCODE> in
      // GadgetSetup.xml at the root of the package, so "<GADGETCODE>a.b.C</GADGETCODE>" gives
      // "a.b.C". A missing entry or any read error is caught, and null is returned.
      if ( fGadgetPackage.canRead() )
      {
        ZipFile zipFile = new ZipFile( fGadgetPackage);

        ZipEntry zeGadgetSetup = zipFile.getEntry( PortalModule.FILENAME_GADGET_SETUP);

        StringBuffer sb = new StringBuffer();
        inputStream = zipFile.getInputStream( zeGadgetSetup);
        buf = new byte[4096];
        int i = inputStream.read( buf);
        while( i != -1)
        {
          sb.append( new String( buf));
          i = inputStream.read( buf);
        }

        sGadgetSetup = sb.toString();


        // Get the beginning
        sClassNameIdentifier = PortalModule.TAG_OPEN_GADGET_CLASS_NAME;
        int iBegin = sGadgetSetup.indexOf( sClassNameIdentifier) + sClassNameIdentifier.length();

        // Get the end
        sClassNameIdentifier = PortalModule.TAG_CLOSE_GADGET_CLASS_NAME;
        int iEnd = sGadgetSetup.indexOf( sClassNameIdentifier);

        // Set the return value
        sRet = sGadgetSetup.substring( iBegin, iEnd);

        inputStream.close();
        zipFile.close();
      }
    }
    catch (Exception e)
    {
      D.log( e);
    }

    return sRet;
  }

  /**
   * This method returns the inputstream to the first localized file it
   * can find in the Resources folder. If no localized file can be found,
   * the un-localized entry with the given name is returned.
   *
   * @param sFileName The name of the file that you want to get a stream for.
   * @param locale The locale of the file you would like.
   *
   * @returns The inputstream of the requested file. May return null if no
   * file can be found.
   */
  private InputStream findI18NEntry ( String sFileName, Locale locale)
  {
    InputStream inputstreamRet = null;

    // Seperate the extension from the name of the file
    int iIndex = sFileName.lastIndexOf('.');

    String sFileBase;
    String sFileExt;
    // The name is split at its last dot; a name with no dot, such as "LICENSE", is tried as
    // "LICENSE_fr_CA", then "LICENSE_fr", then "LICENSE".
    if( -1 == iIndex)
    {
      sFileBase = sFileName;
      sFileExt = "";
    }
    else
    {
      sFileBase = sFileName.substring( 0, iIndex);
      sFileExt = sFileName.substring( iIndex);
    }

    try
    {
      // For main.xsl and locale fr_CA the lookups are Resources/main_fr_CA.xsl,
      // Resources/main_fr.xsl and Resources/main.xsl, and the first entry present is opened. The
      // locale must not be null; any exception is caught and null is returned.
      ZipEntry entry = null;
      // Search for filename_locale.ext
      entry = m_jarFile.getEntry( PortalModule.ENTRY_RESOURCES + "/" + sFileBase + "_" + locale.toString() + sFileExt);

      if( null == entry)
      {
        // Search for filename_languge.ext
        entry = m_jarFile.getEntry( PortalModule.ENTRY_RESOURCES + "/" + sFileBase + "_" + locale.getLanguage() + sFileExt);

        if( null == entry)
        {
          // We will just have to return what we were given
          entry = m_jarFile.getEntry( PortalModule.ENTRY_RESOURCES + "/" + sFileName);
        }
      }

      if( null != entry)
      {
        inputstreamRet = m_jarFile.getInputStream( entry);
      }
    }
    catch( Exception e)
    {
      D.log( e);
    }

    return inputstreamRet;
  }

  /**
   * This method returns the entry to the first localized file it
   * can find. If no localized file can be found, the un-localized entry
   * with the given name is returned.
   *
   * @param sEntryName The name of the entry that you want.
   * @param locale The locale of the file you would like, or null for the default locale.
   *
   * @returns The entry of the requested file. May return null if no
   * file can be found.
   */
  private ZipEntry getLocalizedEntry ( String sEntryName, Locale locale)
  {
    ZipEntry rcode = null;

    // A null locale means the JVM default locale, which getStream relies on when it passes null.
    if( null == locale)
    {
      locale = Locale.getDefault();
    }

    try
    {
      // Seperate the extension from the name of the file
      int iIndexExtension = sEntryName.lastIndexOf('.');
      // A dot counts as the extension only when it comes after the last '/': "Resources/EULA.html"
      // splits into "Resources/EULA" and ".html", while "a.b/EULA" has no extension and is tried
      // as "a.b/EULA_fr".
      int iIndexSeparator = sEntryName.lastIndexOf('/');

      String sEntryNameLessExt;
      String sExtension;
      if( iIndexExtension > iIndexSeparator)
      {
        sEntryNameLessExt = sEntryName.substring( 0, iIndexExtension);
        sExtension = sEntryName.substring( iIndexExtension);
      }
      else
      {
        sEntryNameLessExt = sEntryName;
        sExtension = "";
      }

      // Unlike findI18NEntry, the name is used as given without adding Resources/, and the entry
      // is returned instead of a stream. A null name, from an index missing in ZIP_ENTRIES, throws
      // and is caught, giving null.
      rcode = m_jarFile.getEntry( sEntryNameLessExt + "_" + locale.toString() + sExtension);

      if( null == rcode)
      {
        // Search for filename_languge.ext
        rcode = m_jarFile.getEntry( sEntryNameLessExt + "_" + locale.getLanguage() + sExtension);

        if( null == rcode)
        {
          // We will just have to return what we were given
          rcode = m_jarFile.getEntry( sEntryName);
        }
      }
    }
    catch( Throwable t)
    {
      D.log( t);
    }

    return rcode;
  }

  /**
   * This method returns a list of gadget names.
   *
   * @return the names of all gadgets.
   */
  private String[] getGadgetNames ()
  {
    ZipEntry[] zeaGadgets = getGadgetEntries();
    String[] rcode = new String[zeaGadgets.length];

    for( int i = 0; i < zeaGadgets.length; i++)
    {
      // The packages/ prefix is removed, so "packages/sub/g.npg" gives "sub/g.npg"; install adds
      // the prefix back when extracting.
      rcode[i] = zeaGadgets[i].getName().substring( "packages/".length());
    }

    return rcode;
  }

  /**
   * This method returns a list of module names.
   *
   * @return the names of all modules.
   */
  private String[] getModuleNames ()
  {
    ZipEntry[] zeaModules = getModuleEntries();
    String[] rcode = new String[zeaModules.length];

    for( int i = 0; i < zeaModules.length; i++)
    {
      rcode[i] = zeaModules[i].getName().substring( "packages/".length());
    }

    return rcode;
  }

  /**
   * This method returns the name of the zip entry for a given ID.
   *
   * @param iIndex the index of the file to return.
   *
   * @return the path/name of the file.
   */
  private String getZipEntry ( int iIndex)
  {
    String sRet = null;

    // Linear search of ZIP_ENTRIES; an index that is not listed gives null.
    for( int i = 0; i < PortalModule.ZIP_ENTRIES.length; i++)
    {
      if( ((Integer)PortalModule.ZIP_ENTRIES[i][0]).intValue() == iIndex)
      {
        sRet = (String)PortalModule.ZIP_ENTRIES[i][1];
        break;
      }
    }

    return sRet;
  }

  /**
   * This method returns a list of gadget entries.
   *
   * @return the entries of all gadgets.
   */
  private ZipEntry[] getGadgetEntries ()
  {
    ZipEntry zipEntry;

    Vector v = new Vector();

    // Look for any entry in the archive with teh right name and extension and add it
    Enumeration e = m_jarFile.entries();
    while( e.hasMoreElements())
    {
      zipEntry = (ZipEntry)e.nextElement();
      // Any entry whose name starts with packages/ and ends with .npg qualifies, at any depth;
      // both tests are case-sensitive.
      if( zipEntry.getName().startsWith( "packages/") && zipEntry.getName().endsWith( PortalModule.FILE_EXT_GADGET))
      {
        v.add( zipEntry);
      }
    }

    return (ZipEntry[])v.toArray( new ZipEntry[0]);
  }

  /**
   * This method returns a list of module entries.
   *
   * @return the entries of all modules.
   */
  private ZipEntry[] getModuleEntries ()
  {
    ZipEntry zipEntry;

    Vector v = new Vector();

    // Look for any entry in the archive with teh right name and extension and add it
    Enumeration e = m_jarFile.entries();
    while( e.hasMoreElements())
    {
      zipEntry = (ZipEntry)e.nextElement();
      if( zipEntry.getName().startsWith( "packages/") && zipEntry.getName().endsWith( PortalModule.FILE_EXT_PORTAL_MODULE))
      {
        v.add( zipEntry);
      }
    }

    return (ZipEntry[])v.toArray( new ZipEntry[0]);
  }

  /**
   * Ths method loads the installer for the module, if available.
   *
   * Notes: A real Class Loader needs to be created before files outside of the InstallerClass can be accessed.
   */
  private void loadInstaller ()
  {
    // Main-Class names the installer. It is loaded from the archive itself by NPSClassLoader, with
    // this class's loader as parent, and created through Class.newInstance, which needs a public
    // no-argument constructor. Any failure, including a class that is not a PortalModuleInstaller,
    // is ignored and leaves m_installer null, so every hook is skipped.
    if( null != m_manifest)
    {
      String sPortalModuleInstaller = m_manifest.getMainAttributes().getValue( PortalModule.KEY_MODULE_INSTALLER);

      if( null != sPortalModuleInstaller)
      {
        try
        {
          NPSClassLoader classLoader = new NPSClassLoader( m_jarFile.getName(), this.getClass().getClassLoader());

          Class classPortalModuleInstaller = classLoader.loadClass( sPortalModuleInstaller);

          // An exception from init or setData below is also swallowed, but by then m_installer is
          // already assigned and the hooks are still called later.
          m_installer = (PortalModuleInstaller)classPortalModuleInstaller.newInstance();


          if( null != m_installer)
          {
            // Init and set the data: module archive, web server address, web app path
            m_installer.init( null);
            // The installer receives the archive file and the destination folder through setData
            // before any hook runs.
            m_installer.setData( 513, m_fArchiveFile);
            m_installer.setData( 2, null);
            m_installer.setData( 514, m_fDestFolder);
          }
        }
        catch(Exception e){}
      }// KEY_MODULE_INSTALLER
    }// m_manifest != null
  }

  /**
   * This method will install a single gadget.
   *
   * Installs gadget files in the gadget archive to the web apps folder location passed in.
   *
   * @param fGadgetPackage The gadget zip archive.
   * @param fDestFolder The folder to install too.
   * @param contextPath The context path of for iManager.
   *
   * @return TRUE if the gadget was installed.
   */
  private boolean installGadget ( File  fGadgetPackage, File fDestFolder, String contextPath)
  {
    boolean bInstalled = false;

    try
    {
      // Delegates to UnZipGadget with absolute paths; contextPath is host plus context path when
      // called from install and the root context path when called from installAnyWhere. Any
      // throwable is logged and gives false.
      UnZipGadget npgPackageInstaller = new UnZipGadget( fGadgetPackage.getAbsolutePath());

      bInstalled = npgPackageInstaller.installGadget( fDestFolder.getAbsolutePath(), contextPath);

    }
    catch( Throwable t)
    {
      D.log( "Error installing gadget: " + fGadgetPackage.getName() + " (" + fGadgetPackage.getAbsolutePath() + ")" + t);
    }

    return bInstalled;
  }

  /**
   * This method returns the xsl for the UI
   *
   * @param sXML the xml for the file.
   * @param locale the locale of the xsl to get.
   *
   * @return the DOM of the xsl, or null if none was found.
   */
  private Document getXSL ( String sXML, Locale locale)
  {
    Document domRet = null;

    try
    {
      TransformerFactory transformerFactory = TransformerFactory.newInstance();

      // Called without a stylesheet, this transformer copies its input, which is how the XML
      // string is turned into a DOM here.
      Transformer transformer = transformerFactory.newTransformer();

      DOMResult resultDOM = new DOMResult();

      // Parse the xml into a DOM
      transformer.transform( new StreamSource( new StringReader( sXML)), resultDOM);

      // Get any stylesheet information
      Node node = resultDOM.getNode();
      // Only children of the document node are examined, so the stylesheet processing instruction
      // must sit at the top level. The first processing instruction of any kind ends the search,
      // and with none the method returns null.
      NodeList nodelist = node.getChildNodes();

      // Just the first occurrence of a stylesheet
      for(int i = 0; i < nodelist.getLength(); i++)
      {
        Node nodeChild = nodelist.item(i);
        if( Node.PROCESSING_INSTRUCTION_NODE == nodeChild.getNodeType())
        {
          String sValue = nodeChild.getNodeValue();
          int iIndexBegin = sValue.indexOf( PortalModule.MARKER_HREF);
          InputStream inputstreamXSL;
          if ( 0 <= iIndexBegin)
          {
            // Get the beginning
            iIndexBegin = iIndexBegin + PortalModule.MARKER_HREF.length() + 2;

            // Get the ending
            int iIndexEnd = sValue.indexOf( '\"', iIndexBegin);
            inputstreamXSL = findI18NEntry( sValue.substring( iIndexBegin, iIndexEnd), locale);
          }
          else
          {
            // A processing instruction without href falls back to main.xsl.
            inputstreamXSL = findI18NEntry( PortalModule.DEFAULT_FILE_XSL, locale);
          }

          // Put together the DOM info
          if( null != inputstreamXSL)
          {
            resultDOM = new DOMResult();
            // The same copying transformer parses the stylesheet into a DOM.
            transformer.transform( new StreamSource( inputstreamXSL), resultDOM);

            Node nodeDOM = resultDOM.getNode();
            if( Node.DOCUMENT_NODE == nodeDOM.getNodeType())
            {
              // The document's first child is taken as the stylesheet element, and only its direct
              // children are checked, so xsl:include elements inside an included file are left as
              // they are.
              NodeList nodelistDOM = nodeDOM.getFirstChild().getChildNodes();
              for(int j = 0; j < nodelistDOM.getLength(); j++)
              {
                Node nodeSubChild = nodelistDOM.item(j);

                // Resolve xsl:include elements from the module archive
                if( MARKER_INCLUDE.equalsIgnoreCase( nodeSubChild.getNodeName()))
                {
                  // The include's href is looked up with findI18NEntry, so it names a file in
                  // Resources/ and may be localized; the parsed file then replaces the include
                  // element through DOMUtil.replaceNode.
                  String sInclude = nodeSubChild.getAttributes().getNamedItem( MARKER_HREF).getNodeValue();
                  InputStream inputstreamInclude = findI18NEntry( sInclude, locale);
                  Document domInclude = DOMUtil.XMLToDOM( inputstreamInclude, "UTF-8");
                  DOMUtil.replaceNode( nodeSubChild, domInclude);
                  inputstreamInclude.close();
                }

              }
              // Set the return value
              domRet = (Document)nodeDOM;
            }
            // Close stream that we opened
            inputstreamXSL.close();
          }
          // We will break out with "domRet" with either the values found or a null
          break;
        }
      }
    }
    catch (Exception e)
    {
      D.log(e);
    }

    return domRet;
  }






  /********************************************  Methods to Install/Uninstall NPMS *****************************************************/
  public String uninstallAnyWhere (String sWebAppContextPath,
                                   String npmPath, boolean isiManagerRunning) throws PortalDirectoryException
  {

    // The return value is always "".
    String sRet = "";

    // Now uninstall module
    try
    {
      // isiManagerRunning decides whether messages go to D.log or to standard output, here and in
      // the methods below.
      if (isiManagerRunning){
        D.log( "Entering uninstall FwZipOps: npmPath: " + npmPath
               +"   webAppRoot: " + sWebAppContextPath);
      }else{
         System.out.println( "Entering uninstall FwZipOps: npmPath: " + npmPath
                              +"   webAppRoot: " + sWebAppContextPath);
      }
      File npmFile = new File(npmPath);

      // Nothing is removed unless a file exists at npmPath. The command files, however, are read
      // from m_jarFile, the archive given to the constructor, which must still be open.
      if ( npmFile.exists() )
      {
        FwZipOps.uninstallModuleSync( npmPath, sWebAppContextPath);

        // Undo the NPM command files
        processNPMCommandFiles(m_jarFile, sWebAppContextPath, isiManagerRunning, false);

        if (isiManagerRunning){
          D.log( "Exiting uninstall FwZipOps with no exceptions: npmPath: " + npmPath
                 +"   webAppRoot: " + sWebAppContextPath);
        }else{
           System.out.println( "Exiting uninstall FwZipOps with no exceptions: npmPath: " + npmPath
                                +"   webAppRoot: " + sWebAppContextPath);
        }
      }
    }
    catch( Throwable t)
    {
      // A NullPointerException is dropped without any output; any other throwable is reported
      // along with its stack trace. Either way the jar is still closed below.
      if (! (t instanceof NullPointerException))
      {
        if (isiManagerRunning)
          D.log("uninstaller threw when called uninstallAnyWhere():" + t);
        else
          System.out.println("uninstaller threw when called uninstallAnyWhere(): " + t);
        t.printStackTrace();
      }
    }

    // release the jar file
    if (m_jarFile != null )
    {
      try
      {
        m_jarFile.close();
        m_jarFile = null;
      }
      catch(Throwable t){}
    }

    return sRet;
  } // end of method uninstallAnyWhere()


  /**
   * Runs the hooks in the same order as install, but the archive is unpacked by FwZipOps from a
   * map of archive folders to target folders, and nested packages go to ModuleManager's packages
   * folder. After a successful unpack the command files run and the schema step is tried. Returns
   * "" or, when m_bInstall is false, a refusal message.
   */
  public String installAnyWhere (String sRootContextPath,
                                 File jspPath,
                                 boolean isiManagerRunning)
     throws PortalDirectoryException
  {
    String sRet = "";
    ModuleConfig moduleConfig = null;

    boolean moduleInstalled = false;

    if( m_bInstall )
    {
      if (isiManagerRunning){
        AuditLog.logModuleInstall( m_sModuleTitle, m_fArchiveFile.getName());
      }else{
     // Outside the running server only the archive name is printed and no audit entry is made.
     System.out.println("m_sModuleTitle: " + m_fArchiveFile.getName());
      }

      moduleConfig = new ModuleConfig();
      moduleConfig.setID( getModuleID());

      setModuleConfigInfo( moduleConfig);

      try
      {
        // Tell the installer what is going on
        if( null != m_installer)
        {
          m_installer.setData(1, null);
        }
      }
      catch(Throwable t)
      {
        if (isiManagerRunning){
          D.log( "installer threw when called \"setData(MODULE_DN)\"" + t);
        }else{
          System.out.println("installer threw when called installAnyWhere()");
        }
      }

      try
      {
        // Call on the installer to do something before...
        if( null != m_installer)
        {
          m_installer.preInstall();
        }
      }
      catch(Throwable t)
      {
        // Outside the running server, hook failures are printed and errorInstall is not called;
        // the same holds for every hook below.
        if (isiManagerRunning){
          D.log(t);
          try
          {
            if( null != m_installer)
            {
              m_installer.errorInstall( new Exception(t));
            }
          }
          catch(Throwable ti) {}
        }else{
          System.out.println(t);
        }

      }

      // check if there is any pre install for files
      try
      {
        // Call on the installer to do something before...
        if( null != m_installer)
        {
          m_installer.preFilesInstall();
        }
      }
      catch(Throwable t)
      {
        if (isiManagerRunning){
          D.log(t);
          try
          {
            if( null != m_installer)
            {
              m_installer.errorInstall( new Exception(t));
            }
          }
          catch(Throwable ti) {}
        }else{
          System.out.println(t);
        }

      }

      // Put all the files in the archive into place.
      // If any files exist already, we will overwrite them
      try
      {
        // Map the archive folders to their destination folders
        Hashtable htInstallAnyWhere = new Hashtable();
        // Maps archive prefixes to destinations: currentwebapp/ to the web app root, META-INF/ to
        // WEB-INF/modules/<ID>/META-INF, and, given a JSP path, both compiledjsps/nps/ and
        // currentmodule/jsp/ to that path.
        htInstallAnyWhere.put(FOLDER_ADDITIONAL_FILES,m_fDestFolder.getAbsolutePath() );

        // Make sure we install the manifest info in the
        // corect folder for the installed server
        File fMetaInf = new File( m_fDestFolder, WEBINF_DIRECTORY +
            File.separator + "modules" + File.separator + m_sModuleID
            + File.separator +  META_INF);
        htInstallAnyWhere.put(PortalModule.FOLDER_META_INF,fMetaInf.getAbsolutePath());

        // Now put any precompiled JSPs in the JSP location and install the module
        try
        {
          Object path = null;
          if (null != jspPath)
          {
            path = jspPath;
          }

          // Everything, including the FwZipOps call, sits inside this test, so with jspPath null
          // nothing is unpacked, no command files run and there is no schema step, while the hooks
          // still run.
          if((null != path)&&(path instanceof File))
          {
            try
            {
              // Extract the JSPs from the legacy compiledjsps folder
              htInstallAnyWhere.put("compiledjsps/nps/", path.toString());
            }
            catch (Throwable t)  { }
            // Extract the JSPs of this module
            htInstallAnyWhere.put(PortalModule.FOLDER_MODULE_FILES + PortalModule.FOLDER_PRECOMPILED_JSP,path.toString() );

            try
            {
               if (isiManagerRunning)
                 D.log( "Entering install FwZipOps: npmPath: "+m_jarFile.getName()
                          + "    hash: " + htInstallAnyWhere.toString()
                       +"   webAppRoot: "+sRootContextPath );
               else
                 System.out.println( "Entering install FwZipOps: npmPath: "+m_jarFile.getName()
                                      +"   webAppRoot: "+sRootContextPath );

               moduleInstalled = FwZipOps.installModuleSync
                  (m_jarFile.getName(), htInstallAnyWhere, sRootContextPath);
               // On success the command files run with isInstall set to true against
               // sRootContextPath, and then updateSchema runs; a false result is reported as an
               // archive that does not fit and both are skipped.
               if (moduleInstalled)
               {
                  // Process NPM command files to create links
                  processNPMCommandFiles(m_jarFile, sRootContextPath, isiManagerRunning, true);
                  // Extend the schema if the module provides one
                  updateSchema(isiManagerRunning);
               }
               else
               {
                 Exception e = new Exception( "Cannot install the npm as it is incompatible with this version of iManager");
                 if (isiManagerRunning)
                   D.log( e);
                 else
                   System.out.println( e);
               }

               if (isiManagerRunning)
                 D.log( "Exiting install FwZipOps: npmPath: "+m_jarFile.getName()
                          + "    hash: " + htInstallAnyWhere.toString()
                          + "   webAppRoot: "+sRootContextPath );
               else
                 System.out.println( "Exiting install FwZipOps: npmPath: "+m_jarFile.getName()
                                      + "   webAppRoot: "+sRootContextPath );
            }
            catch (Throwable t)
            {
              if (isiManagerRunning){
              D.log(t);
              }else{
                System.out.println( t);
              }
            }
          }
        }
        catch(Throwable t)
        {
          if (isiManagerRunning){
            D.log( t);
          }else{
            System.out.println( t);
          }
        }

        // Call on the installer to do something after this part of the install
        if( null != m_installer)
        {
          m_installer.postFilesInstall();
        }
      }
      catch( Exception e)
      {
        if (isiManagerRunning){
          D.log( e);
          try
          {
            if( null != m_installer)
            {
              m_installer.errorFilesInstall( e);
            }
          }
          catch( Exception exc){}
        }else{
          System.out.println( e);
        }
        throw new PortalDirectoryException( e.getLocalizedMessage());
      }
      catch(Throwable t)
      {
        if (isiManagerRunning){
          D.log(t);
          // Inform the installer that we had an error
          try
          {
            if( null != m_installer)
            {
              m_installer.errorFilesInstall( new Exception( t));
            }
          }
          catch( Throwable ti){}
        }else{
          System.out.println(t);
        }
        throw new PortalDirectoryException( t.getLocalizedMessage());
      }


      // Extract and install the packages
      String[] saModules = getModuleNames();
      // Only extract the modules when they are available
      if(0 < saModules.length)
      {
        try
        {
          File[] faModules = new File[saModules.length];

          // Extract modules to the packages folder
          for ( int i = 0; i < saModules.length; i++)
          {
            // Nested packages are kept in ModuleManager.getPackagesDir() instead of the temp
            // folder used by install, and PortalModuleInstallManager.install receives the root
            // context path and jspPath's absolute path.
            faModules[i] = FwZipOps.extractFile(
               m_jarFile,
               "packages/" + saModules[i],
               new File(ModuleManager.getPackagesDir().getAbsolutePath(), saModules[i]));
          } // for

            // Pass module array to pmi
          PortalModuleInstallManager pmi = new PortalModuleInstallManager( faModules, m_fDestFolder);
          pmi.getData(null);
          pmi.install( sRootContextPath, jspPath.getAbsolutePath());

        }
        catch(Throwable t)
        {
          if (isiManagerRunning){
            D.log(t);
          }else{
            System.out.println(t);
          }
        }
      }

      // Pass all the gadgets to the gadgets installer
      try
      {
        String[] saGadgets = getGadgetNames();

        // Copy the gadgets folder of the zip to temp location and mark them for delete
        for( int i = 0; i < saGadgets.length; i++)
        {
          File fGadgetPackage = FwZipOps.extractFile(
                m_jarFile,
                "packages/" + saGadgets[i],
                new File( System.getProperty( PortalModule.SYS_PROPERTY_TMP_DIR), saGadgets[i]));

          // Notify installer of what we are about to do
          try
          {
            if( null != m_installer)
            {
              // The gadget hooks and installGadget receive sRootContextPath as it is, whereas
              // install passes host plus context path.
              m_installer.preGadgetInstall( fGadgetPackage, sRootContextPath, null);
            }
          }
          catch(Throwable t)
          {
            if (isiManagerRunning){
              D.log(t);

              try
              {
                if( null != m_installer)
                {
                  m_installer.errorInstall( new Exception(t));
                }
              }
              catch(Throwable ti) {}
            }else{
              System.out.println(t);
            }
          }

          // Install the gadget
          try
          {
            boolean bInstalled = installGadget( fGadgetPackage, m_fDestFolder, sRootContextPath);
            if( bInstalled)
            {
              // Notify installer of what we did
              if( null != m_installer)
              {
                m_installer.postGadgetInstall( fGadgetPackage, sRootContextPath, null);
              }
            }
          }
          catch(Throwable t)
          {
            if (isiManagerRunning){
              D.log(t);
            // Inform the installer that we had an error
              try
              {
                if( null != m_installer)
                {
                  m_installer.errorGadgetInstall( new Exception(t), fGadgetPackage, sRootContextPath, null);
                }
              }
            catch(Throwable ti) {}
            }else{
              System.out.println(t);
            }
          }

          // Delete the gadget
          try
          {
            if( !(fGadgetPackage.delete()))
            {
              fGadgetPackage.deleteOnExit();
            }
          }
          catch( Throwable t)
          {
            if (isiManagerRunning){
            D.log(t);
            try
            {
              if( null != m_installer)
              {
                m_installer.errorInstall( new Exception(t));
              }
            }
            catch(Throwable ti) {}
            }else{
              System.out.println(t);
            }
          }

        } // for
      }
      catch(Throwable t)
      {
        if (isiManagerRunning){
          D.log(t);
        try
        {
          if( null != m_installer)
          {
            m_installer.errorInstall( new Exception(t));
          }
        }
        catch(Throwable ti) {}
        }else{
          System.out.println(t);
        }
      }

      // Now see if a portal properties file is included
      try
      {
        // Extract properties and modify, otherwise throw properties from
        // the jar file into place.
        // This will allow future adjustments to the properties.
        InputStream is = getStream( 259, null);

        if( is != null)
        {
          Properties properties = new Properties();
          properties.load( is);
          is.close();

          File fileProperties = new File( m_fDestFolder + PortalModule.PSP_DIRECTORY, SERVLET_PROPERTIES_FILE_NAME);
          if (fileProperties.exists())
          {
            // Add in the properties listed here now, if any
            try
            {
              FileInputStream fis = new FileInputStream( fileProperties);
              // Same merge as in install: values already in the existing file override the
              // archive's values.
              properties.load(fis);
              fis.close();
            }
            catch (Throwable t)
            {
              if (isiManagerRunning){
                D.log( "Couldn't add settings to " + SERVLET_PROPERTIES_FILE_NAME + t);
              }else{
                System.out.println("Couldn't add settings to " + SERVLET_PROPERTIES_FILE_NAME);
              }
            }
          }

          // Always write out the portal servlet properties
          try
          {
            properties.store( new FileOutputStream( fileProperties), "eXtend");
          }
          catch( Throwable t)
          {
            if (isiManagerRunning){
              D.log( "Could store " + SERVLET_PROPERTIES_FILE_NAME + t);
            }else{
              System.out.println("Could store " + SERVLET_PROPERTIES_FILE_NAME);
            }
          }
        }
      }
      catch(Throwable t)
      {
        if (isiManagerRunning){
          D.log(t);
          try
          {
            if( null != m_installer)
            {
              m_installer.errorInstall( new Exception(t));
            }
          }
          catch(Throwable ti) {}
        }else{
          System.out.println(t);
        }
      }


      try
      {
        // Call on the installer to do something after...
        if( null != m_installer)
        {
          m_installer.postInstall();
        }
      }
      catch(Throwable t)
      {
        if (isiManagerRunning){
          D.log(t);
          // Inform the installer that we had an error
          try
          {
            if( null != m_installer)
            {
              m_installer.errorInstall( new Exception(t));
            }
          }
          catch(Throwable ti){}
        }else{
          System.out.println(t);
        }
      }



    }// End if( m_bInstall)
    else
    {
      // The archive is refused when the constructor cleared m_bInstall after comparing its version
      // with the installed one.
      System.out.println( "This NPM cannot be installed:  " + m_fArchiveFile.getName() + "  Check the required version in the manifest file.");
      sRet="The " + m_fArchiveFile.getName() + " cannot be installed in this version of iManager."
                   + "  The required version in the manifest file does not allow this plugin to be installed.";
    }



    // release the jar file
    if (m_jarFile != null )
    {
      try
      {
        m_jarFile.close();
        m_jarFile = null;
      }
      catch(Throwable t){}
    }

    return sRet;
  } // end of method installAnyWhere()

  // Returns the name of the single schema file of the module, or "" if there is none or more than one
  private String isSchemaExtensionRequired() {

       // Looks in <dest>/portal/modules/<ID>/schema. Exactly one entry gives that entry's name; no
       // folder, an empty folder or several entries give "". Subfolders count as entries.
       String schemaFileFolderPath = m_fDestFolder.getAbsolutePath() + File.separatorChar + "portal" + File.separatorChar
                                    + "modules"	+ File.separatorChar + m_sModuleID + File.separatorChar + FOLDER_SCHEMA;
       File Folder = new File(schemaFileFolderPath);
       String schemaFile= "";

       if(Folder.exists() && Folder.isDirectory()){
      		String [] fnames = Folder.list();
      		if(fnames.length == 1){
      		  schemaFile = fnames[0];
      		}
       }
       return schemaFile;
   }

  private void updateSchema(boolean isiManagerRunning) throws Exception {

     try{
         // Every failure, including the exceptions thrown below, ends in the catch at the bottom,
         // which reports only the message, so the declared Exception never leaves this method.
         String schemaFile = isSchemaExtensionRequired();
      	 if(schemaFile.equals("")){  //No Schema so no need to extend
      	 	if (isiManagerRunning)
                 D.log("No Schema or multiple schema files provided,so not extending schema");
             else
                 System.out.println("No Schema or multiple schema files provided,so not extending schema");
      	 } else {

      	 	//Get protocol to use from file extension
      	 	String protocol = "";
      	 	// The protocol comes from a substring test with ".sch" checked first: "ext.ldif" gives
      	 	// LDIF, "ext.sch" gives SCH, and "ext.schema.ldif" gives SCH because it also contains
      	 	// ".sch".
      	 	if(schemaFile.toLowerCase().indexOf(".sch") != -1){
     		  protocol = "SCH";
     		} else if(schemaFile.toLowerCase().indexOf(".ldif") != -1){
     		  protocol = "LDIF";
     		}

   		   if(protocol.equals("")){	//Wrong Schema files provided
   		   	 if (isiManagerRunning)
                D.log("Wrong extension of schema files,no protocol to use exiting");
             else
  		        System.out.println("Wrong extension of schema files,no protocol to use exiting");
   		   } else {

            // By position, entries 0, 1, 2 and 4 fill the -s, -d, -w and -p options, and entry 3
            // is a Boolean that decides whether a certificate is required; an empty vector ends
            // the step with a message.
            Vector schemaparams = PortalModuleInstallManager.getSchemaDetails();
            if(schemaparams.size() > 0 ){   //If proper Schema Parameters are provided

        	  String certpath = "";
        	  String schemaFileFolderPath = m_fDestFolder.getAbsolutePath() + File.separatorChar + "portal" + File.separatorChar
                                    + "modules"	+ File.separatorChar + m_sModuleID + File.separatorChar + FOLDER_SCHEMA;

                java.io.File fobj =  new java.io.File( schemaFileFolderPath );
     	        schemaFile =   fobj.getAbsolutePath() + File.separatorChar + schemaFile;

                	// The tool's log goes to WEB-INF/logs/ice.log under the destination and is
                	// passed with -l.
                	String logFileName=  m_fDestFolder.getAbsolutePath() + File.separatorChar  + "WEB-INF" + File.separatorChar + "logs"
                         + File.separatorChar + "ice.log";
                	java.io.File lobj =  new java.io.File( logFileName );

              	// When true, WEB-INF/ServerCert.der must exist under the destination and is passed
              	// with -L; without it the step stops.
              	if((Boolean)schemaparams.get(3)){

              		String certfilename = m_fDestFolder.getAbsolutePath() + File.separatorChar + "WEB-INF" + File.separatorChar + "ServerCert.der";
      				java.io.File certfile = new java.io.File(certfilename);

      				if(!certfile.exists()){      //Certificate required but not available
                    throw new Exception("Required Certificate not available,so cannoe execute ICE through SSL");
      				}
                    certpath = " -L" + certfilename;
      			}

                //Construct iCE command for accepting different flavors
                String endcommand = " -l" + logFileName + " -C -a -S" + protocol + " -f" + schemaFile + " -DLDAP"
     							        + " -s" + (String)schemaparams.get(0) + " -p" + schemaparams.get(4)+ " -d" + (String)schemaparams.get(1)
     								    + " -w" + (String)schemaparams.get(2) + certpath;
                // The tool lives in WEB-INF/bin/linux/ice or WEB-INF/bin/windows/ice.exe under the
                // destination; on netware the command is "ice -b" followed by the same options.
                String startcommand = m_fDestFolder.getAbsolutePath() + File.separatorChar + "WEB-INF" + File.separatorChar + "bin" + File.separatorChar;
                String OSname = System.getProperty("os.name");
                String command = "";

                 // On Linux and Windows the folder WEB-INF/modules/eDirExtended must exist under
                 // the destination, or the step stops.
                 if(OSname.toLowerCase().startsWith("linux") || OSname.toLowerCase().startsWith("windows")){
 					  File eDirExtendedfile =  new java.io.File( m_fDestFolder.getAbsolutePath() + File.separatorChar + "WEB-INF" + File.separatorChar + "modules"
                                              + File.separatorChar + "eDirExtended");
 				      if(!eDirExtendedfile.exists()){    //eDir Extended plugin required for Schema Extension to work
                         throw new Exception("eDirExtended plugin is required for schema extension to work,eDir extended plugin is not available");
 				      }

                      if(OSname.toLowerCase().startsWith("linux")){
                 	    command = startcommand + "linux" + File.separatorChar + "ice" + endcommand;
                      } else if(OSname.toLowerCase().startsWith("windows")){
              	        command = startcommand + "windows" + File.separatorChar + "ice.exe" + endcommand;
                      }
                 } else if(OSname.toLowerCase().startsWith("netware")){
                 	    command = "ice -b" + endcommand;
                 }
      	         // Runtime.exec only starts the process; nothing here waits for it or reads its
      	         // exit code, so the success message means that the process was started.
      	         try{
                    //Execute Schema Extension command

                    Runtime.getRuntime().exec(command);
                    if (isiManagerRunning)
                        D.log("Schema Extended successfully");
                    else
                       System.out.println("Schema Extended successfully");

      	         }catch(IOException e){
                    throw new Exception("Executing ICE command failed ");
      	         }

            } else {
                if (isiManagerRunning){
      		                D.log("ICE parameters not available ,so cannot execute ICE");
                }else{
                       System.out.println("ICE parameters not available ,so cannot execute ICE");
                }
            }
  		  }
  	  }
     }catch(Exception e){
         if (isiManagerRunning){
   		          D.log(e.getMessage());
   		  }else{
                 System.out.println(e.getMessage());
   		  }
    }

 }


  private void pmout(String tmessage, Throwable te, boolean isiManagerRunning)
  {
    // When isiManagerRunning is true, only te is passed to D.log and tmessage is not used;
    // otherwise tmessage is printed, followed by te's stack trace when te is present.
    if (isiManagerRunning)
      D.log(te);
    else if (te != null)
    {
      System.out.println(tmessage);
      te.printStackTrace();
    }
    else
      System.out.println(tmessage);
  }

  /**
   * Process all the installed NPMs command files.
   * @param currentNPMJar The current NPM being installed.
   * @param iManWebAppContextPath The iManager web application context path for this NPM.
   * @param isiManagerRunning True if iManager is running
   * @param isInstall If true, process command files to install NPM.
   * false to uninstall NPM commands.
   */
  private void processNPMCommandFiles(JarFile currentNPMJar, String iManWebAppContextPath, boolean isiManagerRunning, boolean isInstall)
  {
    // Built once from the first command file found, so every line sees the same base path.
    String fullWepAppDir = null;   // This is based on the iManWebAppContextPath dir but
                                  // with the file separator added at the end - if needed.

    for (int nca=0; nca < NPNCOMMANDFILEARR.length; nca++)
    {
        String npmCommandFile = NPNCOMMANDFILEARR[nca]; // Set the new NPM command file location
        // Each of the three command files is optional; a missing entry is skipped.
        ZipEntry commandZipEntry = currentNPMJar.getEntry(npmCommandFile); // Look for the NPM command file
        if (commandZipEntry != null)
        {
          try // if file is a real file
          {
            // Set the full web App dir if it has not been set
            if (fullWepAppDir == null)
            {
              // A trailing separator is added when missing, so "/srv/app" becomes "/srv/app/" and
              // the line handlers can append relative paths directly.
              if (iManWebAppContextPath.endsWith(File.separator))
                fullWepAppDir = iManWebAppContextPath;
              else
                fullWepAppDir = iManWebAppContextPath + File.separator;
            }
            // Set the current platform list (may get changed)
            String platformCheck = PortalModule.NPMCOMMAND_DEFAULTPLATFORMS;

            InputStream comInputStream = currentNPMJar.getInputStream( commandZipEntry);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(comInputStream));
            String comLine = bufReader.readLine(); // get the first line in the file
            while(comLine  != null) // as long as there is a line to process
            {
              // Get rid of comment lines and empty lines
              if(comLine.length()==0 || comLine.charAt(0) == NPMCOMMAND_COMMENTCHAR)
              {
                comLine = bufReader.readLine(); // get the next line in the file
              }
              else
              {
                // Check for platform processing statement
                if (comLine.regionMatches( true, 0, PortalModule.NPMCOMMAND_CTRLPLATFORM, 0, PortalModule.NPMCOMMAND_CTRLPLATFORM.length()))
                {
                  // After "Platform: linux solaris" the filter is "platform: linux solaris" and
                  // holds until the next Platform: line in the same file; each file starts again
                  // from the default list.
                  platformCheck = comLine.toLowerCase();
                  comLine = bufReader.readLine(); // get the next line in the file
                }
                else
                {
                  // only process the line if the current platform is listed
                  if (platformCheck.indexOf(getPlatform()) != -1)
                  {
                    // The platform test is a substring search, so on linux a filter of "platform:
                    // oes-linux" also matches, since "oes-linux" contains "linux".
                    try
                    {
                      // now set the command file process
                      String[] params = parseCommandFileLine(comLine);
                      // Lines from deletefiles also receive the current filter, which
                      // processDeleteFileLine reads again.
                      if (npmCommandFile == NPMCOMMAND_SYMBOLICLINKS)
                        processSymbolicLinkLine(params, fullWepAppDir, isiManagerRunning, isInstall);
                      else if (npmCommandFile == NPMCOMMAND_PERMISSIONS)
                        processPermissionLine (params, fullWepAppDir, isiManagerRunning, isInstall);
                      else if (npmCommandFile == NPMCOMMAND_DELETEFILES)
                        processDeleteFileLine(params, fullWepAppDir, isiManagerRunning, isInstall, platformCheck);
                    }
                    catch (Exception e)
                    {
                      // A failing line is reported and the next line still runs; a read error ends
                      // that file, is reported in the catch below, and the next file still runs.
                      String tmess = "Error processing line (" + comLine + "): " + e.toString();
                      pmout(tmess, null, isiManagerRunning);
                    }
                  } // just follow the next line
                  comLine = bufReader.readLine(); // get the next line in the file
                } // end else of : (comLine.regionMatches(true, 0, PortalModule.NPMCOMMAND_CTRLPLATFORM, 0, PortalModule.NPMCOMMAND_CTRLPLATFORM.length()))
              } // end else of : if(comLine.length()==0 || comLine.charAt(0) == NPMCOMMAND_COMMENTCHAR)
            }
            bufReader.close();
          }
          catch (Throwable terr)
          {
            String tmess = "Error processing command file (" + npmCommandFile + "): " + terr.toString();
            pmout(tmess, null, isiManagerRunning);
          }
        } // end if(commandZipEntry != null)
    } // end for (int nca=0; nca < NPNCOMMANDFILEARR.length; nca++)
  } // end processNPMCommandFiles


  /**
   * Parse a line string into whitespace separated parameters.
   * @param comLine Command File Line to process
   * @return The string array of the original string broken into parameters.
   */
  private String[] parseCommandFileLine(String comLine) throws Exception
  {
    // Splits on any whitespace, so "  lib/a.so   /usr/lib/a.so " gives ["lib/a.so",
    // "/usr/lib/a.so"] and a blank line gives an empty array. There is no quoting, so a parameter
    // cannot contain spaces.
    ArrayList paramList = new ArrayList(3);

    int cpos = 0; // always start at zero
    int llen = comLine.length();
    while (cpos < llen) // if we have not processed all the characters
    {
        // skip all blank characters
      while(cpos < llen && Character.isWhitespace(comLine.charAt(cpos)))
      {
        cpos++;
      }

        // find the end of the next parameter
        int pStart = cpos;
        while(cpos < llen && !Character.isWhitespace(comLine.charAt(cpos)))
        {
          // A semicolon inside a parameter is an error
          if(comLine.charAt(cpos) == ';')
          {
            // The exception makes processNPMCommandFiles report this line and skip it.
            throw new Exception("semicolon ';' not allowed in paramaters");
          }
          cpos++;
        }

        // add parameter discovered to the local paramList
        if (cpos > pStart) // if there was only white space this may be zero
          paramList.add(comLine.substring(pStart, cpos));
      }//end while - keep processing all line characters

    String[] sParam = new String[paramList.size()];
    sParam = (String[])paramList.toArray(sParam);
    return sParam;
  } // end parseCommandFileLine

  /**
   * Process the symbolic link line
   * @param symParams The elements of the symbolic line parsed into an array
   * @throws Exception If an error occurs.
   */
  private void processSymbolicLinkLine(String[] symParams, String fullWebAppDir,
                                       boolean isiManagerRunning, boolean isInstall) throws Exception
  {
      if (symParams.length < 2)
      {
        throw new Exception("Invalid Line");
      }

      // for both install and uninstall do an rm command
      if(!getPlatform().equals("windows") && !getPlatform().equals("netware"))
      {
        String symLinkName = symParams[0].replace('\\', File.separatorChar);  // Symbolic link to create/delete
        String symTarget = symParams[1].replace('\\', File.separatorChar);    // Target of the symbolic link

        if (isInstall)
        {
          String rmcommand = "rm -f " + fullWebAppDir + symLinkName;
          pmLaunchExec(rmcommand, isiManagerRunning);
          // For the line "lib/x.so /opt/x.so" and the folder "/srv/app/" this runs "rm -f
          // /srv/app/lib/x.so" and then "ln -sf /opt/x.so /srv/app/lib/x.so". The target gets no
          // prefix, so ln resolves a relative target from the link's folder. Uninstall runs only
          // the rm.
          String lncommand = "ln -sf " + symTarget + " " + fullWebAppDir + symLinkName;
          pmLaunchExec(lncommand, isiManagerRunning);
        }
        else
        {
          String rmcommand = "rm -f " + fullWebAppDir + symLinkName;
          pmLaunchExec(rmcommand, isiManagerRunning);
        }
      }
    }

  /**
   * Process the set permission line for an NPM
   * @param symParams The elements of the permission line parsed into an array
   * @throws Exception If an error occurs.
   */
  private void processPermissionLine(String[] symParams, String fullWebAppDir,
                                     boolean isiManagerRunning, boolean isInstall) throws Exception
  {
    if (symParams.length < 2)
    {
      throw new Exception("Invalid Line");
    }

    // only on install, and not on windows or netware
    if (isInstall && !getPlatform().equals("windows") && !getPlatform().equals("netware"))
    {
      String fileName = symParams[0].replace('\\', File.separatorChar);
      String filePermissions = symParams[1];

      // For the line "bin/run.sh 755" this runs "chmod 755 /srv/app/bin/run.sh", passing the mode
      // as written; uninstall does nothing.
      String command = "chmod " + filePermissions+ " " + fullWebAppDir + fileName;
      pmLaunchExec(command, isiManagerRunning);
    }
  }

  /**
   * Process the Delete line(s) for an NPM
   * @param symParams The elements of the delete line parsed into an array
   * @throws Exception If an error occurs.
   */
  private String[] processDeleteFileLine(String[] symParams,
                                        String fullWebAppDir,
                                        boolean isiManagerRunning, boolean isInstall,
                                        String platformCheck) throws Exception
  {
    if (symParams.length < 1)
    {
      throw new Exception("Invalid Line");
    }

    // files are only deleted on install
    if (isInstall)
    {
      String symLinkName;
      // On linux and oes-linux a file is removed only when the text after the filter's colon,
      // trimmed, equals getPlatform() and contains "linux". "platform: linux" works on linux, but
      // the default filter has no colon, so the whole list is compared and nothing is deleted;
      // "platform: linux oes-linux" also deletes nothing.
      if (getPlatform().indexOf("linux") != -1)
      {
        String platform = platformCheck.substring(platformCheck.indexOf(":") + 1, platformCheck.length());
        platform = platform.trim();
        if (platform.indexOf("linux") != -1 && platform.equals(getPlatform()))
        {
          symLinkName = symParams[0].replace('\\', File.separatorChar);
          String rmcommand = "rm -f " + fullWebAppDir + symLinkName;
          int retCode = pmLaunchExec(rmcommand, isiManagerRunning);
          // If rm exits with a non-zero code, File.delete is tried, with deleteOnExit when that
          // fails; the success message is logged either way.
          if (retCode != 0)
          {
            // delete the file or mark it to delete on exit if it exists
            File f = new File(fullWebAppDir + symLinkName);
            if(f.exists())
            {
              if (!f.delete())
                f.deleteOnExit();
            }
          }

          if (isiManagerRunning)
            D.log(rmcommand + " executed successfully");
          else
            System.out.println(rmcommand + " executed successfully");
        }
      }
      else if (getPlatform().equals("windows") || getPlatform().equals("netware"))
      {
        // On windows and netware both '/' and '\' become the local separator, so "lib/old.jar" is
        // deleted as "lib\old.jar" on Windows. On aix, hpux, solaris and unknown no file is
        // deleted.
        symLinkName = symParams[0].replace('/', File.separatorChar);
        symLinkName = symLinkName.replace('\\', File.separatorChar);
        // delete the file or mark it to delete on exit if it exists
        File f = new File(fullWebAppDir + symLinkName);
        if(f.exists())
        {
          if (!f.delete())
            f.deleteOnExit();
        }
        if (isiManagerRunning)
          D.log("Delete file task executed successfully");
        else
          System.out.println("Delete file task executed successfully");
      }
    } // end if(isInstall)

    // The returned array always holds one empty string, and the caller ignores it.
    String[] strarray = {""};
    return strarray;
  } // end processDeleteFileLine()

  /**
   * This is the windows, netware or linux command launcher for the iManager installation.
   * @return zero if the command was successful.
   */
  private int pmLaunchExec(String command, boolean isiManagerRunning)
  {
    String returnString="";
    // retCode starts at -1, so a failure before the exit code is read returns -1, which callers
    // treat like any other non-zero code.
    int retCode=-1;
    try
    {
      // execute the command
      System.out.println("launchExec command: " + command);
      // The output and error output are handed to eatOutput and eatErrorOutput, and stdin is
      // closed before waitFor, so the command gets no input.
      ShellCommand cmd = new ShellCommand(command);
      cmd.eatOutput();
      cmd.eatErrorOutput();
      cmd.stdin.close();
      cmd.waitFor();
      retCode = cmd.exitValue();
      if (retCode != 0)
      {
        String rMsg = "launchExec: " + command + " failed. Return code = "+ retCode;
        System.out.println(rMsg);
        pmout(rMsg, null, isiManagerRunning);

      }

    }
    catch (Throwable t)
    {
      String rMsg = "launchExec: " + command + " failed.";
      System.out.println(rMsg);
      pmout(rMsg, t, isiManagerRunning);
    }
    return retCode;
  } // end pmLaunchExec()


  /**
   * Cached result of getPlatform, computed on the first call and kept for the life of the class.
   */
  private static String osName = null;

  /**
   * Maps the return string from "os.name" into one of the
   * *NIX-compatible types that we use elsewhere, such as
   * in gadget specs.
   */
  public static String getPlatform()
  {
    if (osName == null)
    {
      // The os.name prefixes are matched with case: "Windows 10" gives windows, "SunOS" gives
      // solaris, "Linux" gives linux or oes-linux, and anything else gives unknown.
      String ostmp = System.getProperty("os.name");
      if (ostmp.startsWith("Linux"))
      {
        osName = "linux";
        // checkOES runs shell commands, which thanks to the cache happens at most once per class
        // load.
        if (checkOES())
        {
          osName = os_oes_linux;
        }
      }
      else if (ostmp.startsWith("Windows"))
        osName = "windows";
      else if (ostmp.startsWith("Solaris") || ostmp.startsWith("SunOS"))
      {
        osName = "solaris";
      }
      else if (ostmp.startsWith("NetWare"))
        osName = "netware";
      else if (ostmp.startsWith("HP-UX"))
        osName = "hpux";
      else if (ostmp.startsWith("AIX"))
        osName = "aix";
      else
        osName = "unknown";
    }
    return osName;
  } // End of method getPlatform



  private static boolean checkOES ()
  {
    boolean isOES=false;
    // Runs only on Linux; whether a release file exists under /etc decides which of two package
    // names is queried with rpm.
    if(System.getProperty("os.name").toLowerCase().indexOf("linux")!=-1) {
     File testFile = new File("/etc/novell-release");
     if(testFile.exists()) {
       isOES = isInstalled("oes-release");
     }else {
       isOES=isInstalled("novell-oes-install");
     }
    }
    return isOES;
  }

  private static boolean isInstalled(String packageName) {
    // "rpm -q" exits with 0 when the package is installed, which runCommand turns into true.
    return runCommand("rpm -q " + packageName);
  }

  private static boolean runCommand( String command )
  {
    try {
      // The command is fed to sh on its standard input instead of being passed as arguments, so
      // the shell parses it; exit code 0 gives true and an IOException gives false.
      ShellCommand cmd = new ShellCommand("sh");
      cmd.feedInput(command);
      cmd.stdin.close();
      cmd.waitFor();
      if (0 == cmd.exitValue())
        return true;
      else
        return false;
    } catch (IOException e) {
      return false;
    }
  }
} // End of class
