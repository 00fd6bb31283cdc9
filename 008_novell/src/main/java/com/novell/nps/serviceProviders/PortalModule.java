/*
 * Installs a portal module shipped as a zip archive into a portal configuration object (PCO) and
 * into a web application folder. The constructors open the archive, read META-INF/MANIFEST.MF as
 * properties to get the module's title, CN, version and ID, and load the Main-Class installer
 * through an NPSClassLoader built on the archive. install writes the module's directory object,
 * calls the installer hooks in a fixed order around file extraction, installs nested .npm modules
 * and .npg gadgets found under packages/, and for admin installs imports layout settings and
 * merges PortalServlet.properties. The one open ZipFile is shared by almost every method; install
 * and releaseResources close it and null the field, so archive reads after either call fail.
 * getStream and getData serve localized archive resources and installer UI output, and getData's
 * output is transformed by an XSL stylesheet taken from the archive.
 */
package com.novell.nps.serviceProviders;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.LayoutSettings;
import com.novell.nps.configManager.ModuleConfig;
import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.configManager.PCO;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.utils.DOMUtil;
import com.novell.nps.utils.Log;
import com.novell.nps.utils.NPSClassLoader;
import com.novell.nps.utils.ZipUtils;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance wraps one archive. A typical sequence is to construct it (which opens the archive
 * and loads the installer), optionally call setJSPPath, then call install, which closes the
 * archive; releaseResources closes it on paths that skip install.
 */
public class PortalModule
{

    /**
     * Archive prefix whose entries ZipUtils.extract copies into m_fDestFolder during install.
     */
    public static final String FOLDER_ADDITIONAL_FILES = "currentwebapp/";
    /**
     * Prefix for module-private entries: combined with FOLDER_PRECOMPILED_JSP it gives
     * currentmodule/jsp/, and with the two names below it gives currentmodule/module.properties
     * and its _<locale> variants.
     */
    public static final String FOLDER_MODULE_FILES = "currentmodule/";
    public static final String FOLDER_PRECOMPILED_JSP = "jsp/";
    public static final String FILE_MODULE_PROPERTIES = "module";
    public static final String FILE_EXT_PROPERTIES = ".properties";
    /**
     * Gadget packages are archive entries under packages/ ending in this suffix; the suffix is
     * also cut off the extracted file name to seed a new gadget DN.
     */
    public static final String FILE_EXT_GADGET = ".npg";
    /**
     * Nested module entries end in this suffix, and it is cut off the archive file name when the
     * manifest has no title, so "Reports.npm" gives the title "Reports".
     */
    public static final String FILE_EXT_PORTAL_MODULE = ".npm";
    private static final String DEFAULT_FILE_XSL = "main.xsl";
    private static final String FILENAME_GADGET_SETUP = "GadgetSetup.xml";
    /**
     * getPackageClassName returns the text between this tag and TAG_CLOSE_GADGET_CLASS_NAME in
     * GadgetSetup.xml.
     */
    private static final String TAG_OPEN_GADGET_CLASS_NAME = "<GADGETCODE>";
    private static final String TAG_CLOSE_GADGET_CLASS_NAME = "</GADGETCODE>";
    /**
     * Used by getXSL both as the attribute searched in the stylesheet processing instruction and
     * as the attribute read from xsl:include elements.
     */
    private static final String MARKER_HREF = "href";
    private static final String MARKER_INCLUDE = "xsl:include";
    /**
     * The manifest is loaded with Properties.load, which accepts ':' as a key/value separator, so
     * "Main-Class: x.Y" lines parse as key Main-Class and value x.Y.
     */
    private static final String MANIFEST = "META-INF/MANIFEST.MF";
    /**
     * Names the class loaded by loadInstaller; without it the module installs with no installer
     * hooks.
     */
    private static final String KEY_MODULE_INSTALLER = "Main-Class";
    private static final String KEY_MODULE_TITLE = "Implementation-Title";
    private static final String KEY_MODULE_VERSION = "Implementation-Version";
    private static final String KEY_MODULE_DESCRIPTION = "Implementation-Description";
    private static final String KEY_MODULE_VENDOR = "Implementation-Vendor";
    /**
     * When this key is missing, the constructor builds the ID as "Vendor: Title" from the two keys
     * above, and leaves it null if either is absent.
     */
    private static final String KEY_MODULE_ID = "Module-ID";
    /**
     * Appended to the destination folder's path string, so a folder "/srv/app" gives
     * "/srv/app/WEB-INF" on a system whose separator is '/'.
     */
    private static final String PSP_DIRECTORY = new StringBuffer().append(File.separator).append("WEB-INF").toString();
    private static final String SERVLET_PROPERTIES_FILE_NAME = "PortalServlet.properties";
    private static final String ENTRY_RESOURCES = "Resources";
    private static final String SYS_PROPERTY_TMP_DIR = "java.io.tmpdir";
    /**
     * Maps each stream index accepted by getStream to the archive entry used as its default;
     * getZipEntry scans this table linearly and yields null for an index not listed.
     */
    private static final Object[][] ZIP_ENTRIES = { {
        new Integer(258), "Resources/EULA.html"}, {
        new Integer(257), "Resources/Layout.xml"}, {
        new Integer(259), "Resources/PortalServlet.properties"}};
    /**
     * Tag passed as the first argument to every Log.log call in this class.
     */
    private static final String DT = "PortalModule";
    /**
     * Opened by the main constructor and shared by all archive reads; install and releaseResources
     * close it and set it to null.
     */
    private ZipFile m_zipFile = null;
    private File m_fArchiveFile = null;
    private PortalConnection m_portalConn = null;
    private String m_sWebServerAddress = null;
    /**
     * Web application root; install extracts currentwebapp/ here, and PortalServlet.properties is
     * merged under its WEB-INF folder.
     */
    private File m_fDestFolder = null;
    /**
     * Set through setJSPPath; when null, install falls back to the servlet context's temp
     * directory for precompiled JSPs.
     */
    private File m_fJSPPath = null;
    private String m_sModuleCN = null;
    /**
     * Filled either from an existing module on the PCO (PCO constructor) or lazily by getModuleDN;
     * the non-admin install path and the installer's setData call use this field directly.
     */
    private String m_sModuleDN = null;
    private String m_sModuleTitle = null;
    private String m_sModuleDescription = null;
    private String m_sModuleVersion = null;
    private String m_sModuleID = null;
    /**
     * Starts true and is cleared only by the PCO constructor's version check; when false, install
     * skips every step and just closes the archive.
     */
    private boolean m_bInstall = true;
    private Properties m_propertiesManifest = null;
    /**
     * Stays null when the manifest names no Main-Class or loading fails, so every hook call in
     * install is guarded by a null check.
     */
    private PortalModuleInstaller m_installer = null;

    /**
     * Contains information about module archive, which should be instantiated
     * as new PortalModule (see constructor).
     *
     * m_fArchiveFile is the module archive file
     * m_sModuleCN contains the cn of the module.
     */
    public static class PortalModuleDescriptor
    {

        File m_fArchiveFile;
        String m_sModuleCN;

        PortalModuleDescriptor(File archiveFile, String moduleCN)
        {
            m_fArchiveFile = archiveFile;
            m_sModuleCN = moduleCN;
        }
    }

    /**
     * Delegates to the main constructor, so no check against modules already on a PCO is made
     * here.
     */
    PortalModule(PortalConnection pc, String pcoDN, String sWebServerAddress,
                 File destFolder, PortalModuleDescriptor moduleInfo) throws
            IOException
    {

        this(pc, pcoDN, sWebServerAddress, destFolder, moduleInfo.m_fArchiveFile,
             moduleInfo.m_sModuleCN);
    }

    /**
     * Goes through the PCO constructor, which also looks for this module already on the PCO and
     * may turn off installation.
     */
    PortalModule(PortalConnection pc, PCO pco, String sWebServerAddress,
                 File destFolder, PortalModuleDescriptor moduleInfo) throws
            IOException
    {

        this(pc, pco, sWebServerAddress, destFolder, moduleInfo.m_fArchiveFile,
             moduleInfo.m_sModuleCN);
    }

    /**
     * Passes a null CN, so the CN is derived from the module title by makeCN.
     */
    PortalModule(PortalConnection pc, PCO pco, String sWebServerAddress,
                 File destFolder, File archiveFile) throws IOException
    {

        this(pc, pco, sWebServerAddress, destFolder, archiveFile, null);
    }

    /**
     * All setup happens only when the archive exists, is a regular file and is readable; otherwise
     * every field keeps its null default and m_bInstall stays true.
     */
    PortalModule(PortalConnection pc, String pcoDN, String sWebServerAddress,
                 File destFolder, File archiveFile, String sCN) throws IOException
    {
        if (archiveFile.exists()
            && archiveFile.isFile()
            && archiveFile.canRead())
        {
            // Initialize member fields
            m_portalConn = pc;
            m_sWebServerAddress = sWebServerAddress;
            m_fDestFolder = destFolder;
            m_fArchiveFile = archiveFile;
            if (m_fArchiveFile.canRead())
            {
                m_zipFile = new ZipFile(m_fArchiveFile);
            }
            // Must run after m_zipFile is opened, because readManifest reads the manifest entry
            // through it; every property lookup below depends on its result.
            readManifest();
            // Initialize module properties from manifest
            m_sModuleTitle = m_propertiesManifest.getProperty(KEY_MODULE_TITLE);
            // Fallback title is the file name minus the .npm suffix, so "Calendar.npm" becomes
            // "Calendar".
            if (null == m_sModuleTitle)
            {
                // Module doesn't specify title, use file name as default
                m_sModuleTitle = m_fArchiveFile.getName().substring(0,
                        m_fArchiveFile.getName().length() - FILE_EXT_PORTAL_MODULE.length());
            }
            // Use the supplied CN, otherwise derive one from the title
            if (null != sCN)
            {
                m_sModuleCN = sCN;
            }
            else
            {
                // makeCN keeps only letters and digits, so the title "My Module 2.0" gives the CN
                // "MyModule20".
                m_sModuleCN = makeCN(m_sModuleTitle);
            }
            // description
            m_sModuleDescription = m_propertiesManifest.getProperty(
                    KEY_MODULE_DESCRIPTION);
            // version
            m_sModuleVersion = m_propertiesManifest.getProperty(KEY_MODULE_VERSION);
            // id
            m_sModuleID = m_propertiesManifest.getProperty(KEY_MODULE_ID);
            if (null == m_sModuleID)
            {
                String sVendor = m_propertiesManifest.getProperty(
                        KEY_MODULE_VENDOR);
                // Reads the title from the manifest again rather than using the file-name
                // fallback, so without a manifest title no ID is built even when a vendor is
                // present.
                String sTitle = m_propertiesManifest.getProperty(KEY_MODULE_TITLE);
                if ((null != sVendor) && (null != sTitle))
                    m_sModuleID = new StringBuffer().append(sVendor).append(": ").append(
                        sTitle).toString();
            }

            // Load the installer
            loadInstaller(pcoDN);
        }
    }

    /**
     * After the shared setup, looks the module up on the PCO by its ID to reuse the existing DN
     * and decide whether to install.
     */
    PortalModule(PortalConnection pc, PCO pco, String sWebServerAddress,
                 File destFolder, File archiveFile, String sCN) throws IOException
    {
        this(pc, pco.getFDN(), sWebServerAddress, destFolder, archiveFile, sCN);
        // Check if this mod is already on the pco
        try
        {
            // Any exception from the lookup or the version comparison is logged below, and
            // construction still completes with m_bInstall left as it was.
            ModuleConfig existingMod = pco.getModule(m_sModuleID);
            if (null != existingMod)
            {
                // Reusing the existing DN means getModuleDN returns it instead of asking the
                // directory for a new unique one.
                m_sModuleDN = existingMod.getFDN();
                // Compare versions on the modules and set the install bit accordingly
                String sVer = existingMod.getVersion();
                // compareTo gives this archive's version minus the installed one, so below zero
                // means the installed module is newer; m_bInstall is cleared in exactly that case,
                // so a module is never downgraded. Keep this in mind before reversing the comparison.
                if ((null != sVer)
                    && (0 > new NPSVersion(sVer).compareTo(
                                getModuleVersion())))
                {
                    // With this flag cleared, install returns an empty string after only closing
                    // the archive.
                    m_bInstall = false;
                }
            }
        }
        catch (Exception e)
        {
            // A failed lookup is not fatal: the module is treated as new and keeps m_bInstall
            // true.
            Log.log(DT, 1, e);
        }


    }

    /**
     * Set the path to the JSP directory.
     *
     * @param f The directory to place the precompiled JSPs in the module into
     *          for installation.
     */
    public void setJSPPath(File f)
    {
        m_fJSPPath = f;
    }

    /**
     * Builds the CN by keeping each character for which Character.isLetterOrDigit is true, which
     * includes non-ASCII letters; a title with no letters or digits yields an empty string.
     */
    private String makeCN(String sName)
    {
        String sCN = "";

        // Remove any characters that are not alphanumeric
        for (int i = 0; i < sName.length(); i++)
        {
            char cName = sName.charAt(i);
            if (Character.isLetterOrDigit(cName))
                sCN = new StringBuffer().append(sCN).append(cName).toString();
        }

        return sCN;
    }

    public String getModuleTitle()
    {
        return m_sModuleTitle;
    }

    public String getModuleDescription()
    {
        return m_sModuleDescription;
    }

    public String getModuleVersion()
    {
        return m_sModuleVersion;
    }

    /**
     * Caches the result in m_sModuleDN; on the first call the parent context is the PCO's FDN
     * after its first comma, so "cn=pco1,o=portal" gives "o=portal", and getUniqueDN is asked for
     * a DN for the CN under it.
     */
    public String getModuleDN(PCO pco)
    {
        // -- Find a unique DN
        if (null == m_sModuleDN)
        {
            try
            {
                m_sModuleDN = m_portalConn.getUniqueDN(m_sModuleCN,
                        pco.getFDN().substring(
                                pco.getFDN().indexOf(',') + 1));
            }
            catch (Exception e)
            {
                // On failure the method returns null and the next call tries again, since the
                // cache is still empty.
                Log.log(DT, 1,
                        new StringBuffer().append("Error getting unique DN for module: ").append(m_sModuleCN).toString(), e);
            }
        }
        return m_sModuleDN;
    }

    /**
     * @return The ID for this module which is unique
     */
    public String getModuleID()
    {
        return m_sModuleID;
    }

    public boolean getInstallStatus()
    {
        return m_bInstall;
    }


    /**
     * Asks the installer first, casting its data to InputStream; only when that gives null does it
     * open the archive entry mapped to the index in ZIP_ENTRIES, localized for the given locale.
     * Any failure, including a bad cast or an unknown index, is logged and yields null.
     */
    public InputStream getStream(int streamIndex, Locale locale)
    {
        InputStream rcode = null;
        try
        {
            if (null != m_installer)
                rcode = (InputStream)m_installer.getData(streamIndex, locale);
            if (null == rcode)
            {
                // A null locale is replaced by the default locale inside getLocalizedEntry, so
                // callers may pass null as install does.
                ZipEntry ze = getLocalizedEntry(getZipEntry(streamIndex), locale);
                if (null != ze)
                    rcode = m_zipFile.getInputStream(ze);
            }
        }
        catch (Throwable t)
        {
            Log.log(DT, 1, "Error getting Stream from module", t);
        }
        return rcode;
    }


    /**
     * Returns true only when an installer was loaded and it implements PortalModuleUI.
     */
    public boolean hasUI(PCO pco)
    {
        boolean bRet = false;
        if (null != m_installer && m_installer instanceof PortalModuleUI)
            bRet = true;
        return bRet;
    }

    /**
     * Returns the installer's XML transformed with the stylesheet named in its processing
     * instruction, or the raw XML when no stylesheet applies; returns null when there is no UI
     * installer or it returned null.
     */
    public String getData(HttpServletRequest request)
    {
        String sRet = null;
        if (m_installer instanceof PortalModuleUI)
        {
            sRet = ((PortalModuleUI)m_installer).getData(request);
            if (null != sRet)
                sRet = getOutput(sRet, request.getLocale());
        }
        return sRet;
    }

    /**
     * Falls back to returning the input XML unchanged when getXSL finds no stylesheet or the
     * transform throws, so callers always get some text for non-null input.
     */
    private String getOutput(String sXML, Locale locale)
    {
        String sRet = sXML;

        try
        {
            Document domXSL = getXSL(sXML, locale);
            if (null != domXSL)
            {
                TransformerFactory tFactory =
                        TransformerFactory.newInstance();
                Transformer transformer = tFactory.newTransformer(
                        new DOMSource(domXSL));

                Properties props = new Properties();
                props.put(OutputKeys.METHOD, "xml");
                props.put(OutputKeys.ENCODING, "UTF-8");
                props.put(OutputKeys.INDENT, "yes");
                transformer.setOutputProperties(props);

                // The transform is written to a character buffer, so the UTF-8 encoding property
                // only affects the declaration written into the output text.
                CharArrayWriter wout = new CharArrayWriter();
                transformer.transform(new StreamSource(new StringReader(sXML)),
                                      new StreamResult(wout));
                sRet = wout.toString();
            }
        }
        catch (Exception e)
        {
            Log.log(DT, 1, e);
        }
        return sRet;
    }

    /**
     * Convenience form that always records the archive's download location on the module object.
     */
    public String install(String sHost, String sWebAppContextPath, PCO pco,
                          boolean isAdmin) throws PortalDirectoryException
    {
        return install(sHost, sWebAppContextPath, pco, isAdmin, true);
    }

    /**
     * Installs the module. The installer named by the manifest's Main-Class
     * entry (loaded when the module is created)
     * 1) is given the module dn via setData(int, Object)
     * 2) has its methods called in a fixed sequence
     * 3) if any of these steps fails a call to errorInstall() is made with
     * the corresponding exception
     */
    public String install(String sHost, String sWebAppContextPath, PCO pco,
                          boolean isAdmin,
                          boolean shouldAddLocation) throws
            PortalDirectoryException
    {
        String sRet = "";

        // When the PCO constructor found a newer or equal installed version this whole body is
        // skipped and only the archive is closed.
        if (m_bInstall)
        {
            ModuleConfig module = null;
            // Admins get a new module object created under the PCO with a DN from getModuleDN;
            // other users only write parameters to the module at m_sModuleDN, tied to the PCO
            // through its GUID.
            if (isAdmin)
            {
                module = new ModuleConfig();
                module.setFDN(getModuleDN(pco));
                module.setID(getModuleID());
                setModuleConfigInfo(module, sHost, sWebAppContextPath,
                                    shouldAddLocation);
                try
                {
                    module.createObject(m_portalConn,
                                        getModuleDN(pco),
                                        pco.getFDN());
                    // Refreshing makes the PCO's cached copy of the module match the object just
                    // created.
                    pco.refreshModule(m_portalConn, module.getFDN());
                }
                catch (Exception e)
                {
                    Log.log(DT, 1, e);
                }
            }
            else
            {
                module =
                        new ModuleConfig(m_portalConn, m_sModuleDN,
                                         m_portalConn.getObjectGUID(
                                                 pco.getFDN()));
                setModuleConfigInfo(module, sHost, sWebAppContextPath,
                                    shouldAddLocation);
                try
                {
                    module.writeParameters(m_portalConn);
                }
                catch (Exception e)
                {
                    Log.log(DT, 1, e);
                }
            }

            try
            {
                // In the admin path getModuleDN above has already filled m_sModuleDN, so the
                // installer receives that DN under key 1.
                if (null != m_installer)
                    m_installer.setData(
                            1,
                            m_sModuleDN);
            }
            catch (Exception e)
            {
                Log.log(DT, 1,
                        "installer threw when called \"setData(MODULE_DN)\"",
                        e);
            }

            try
            {
                if (null != m_installer)
                    m_installer.preInstall();
            }
            catch (Exception e)
            {
                // A failing preInstall does not stop the install: errorInstall is told, its own
                // exceptions are dropped, and file installation still follows.
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorInstall(e);
                }
                catch (Exception e1)
                {}
            }

            try
            {
                if (null != m_installer)
                    m_installer.preFilesInstall();
            }
            catch (Exception e)
            {
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorInstall(e);
                }
                catch (Exception e1)
                {}
            }

            // Unzip files into the webapp
            try
            {
                // If this extraction throws, the JSP step and postFilesInstall are skipped and
                // errorFilesInstall is called instead.
                ZipUtils.extract(m_zipFile, FOLDER_ADDITIONAL_FILES,
                                 m_fDestFolder);

                // Install precompiled JSPs
                try
                {
                    Object fJspDir = null;

                    // Test for a JSP directory from the installer
                    if (null != m_fJSPPath)
                    {
                        fJspDir = m_fJSPPath;
                    }
                    // JSP directory not supplied by the installer, test statically loaded
                    // servlet context
                    else
                    {
                        ServletContext sc = null;
                        try
                        {
                            sc = WebappUtil.getStaticServletContext();
                        }
                        catch (Throwable t)
                        {}
                        if (null != sc)
                        {
                            // By the servlet specification this attribute holds a File, which the
                            // instanceof check below requires before any extraction.
                            fJspDir = sc.getAttribute(
                                    "javax.servlet.context.tempdir");
                        }
                        else
                            Log.log(DT, 1,
                                    "Path for precompiled JSPs was not specified!!!");
                    }
                    if (null != fJspDir && fJspDir instanceof File)
                    {
                        // If any classes are defined in the module, use them instead
                        try
                        {
                            // compiledjsps/nps/ is extracted first with all failures ignored, then
                            // currentmodule/jsp/ is extracted into the same directory.
                            ZipUtils.extract(m_zipFile,
                                             "compiledjsps/nps/",
                                             (File) fJspDir);
                        }
                        catch (Throwable t)
                        {}
                        ZipUtils.extract(m_zipFile, FOLDER_MODULE_FILES + FOLDER_PRECOMPILED_JSP,
                                         (File) fJspDir);
                    }
                }
                catch (Throwable t)
                {
                    Log.log(DT, 2, t);
                }

                // Runs only when the webapp file extraction above succeeded, since any exception
                // there jumps to the catch below.
                if (null != m_installer)
                    m_installer.postFilesInstall();
            }
            catch (Exception e)
            {
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorFilesInstall(e);
                }
                catch (Exception e1)
                {}
            }

            // Check for submodules and install them
            String[] saModules = getModuleNames();
            if (0 < saModules.length)
            {
                try
                {
                    int iIndex = sHost.indexOf("//");
                    String sWebServerAddress2;
                    if (0 <= iIndex)
                        sWebServerAddress2 = sHost.substring(
                                iIndex + ("//").length());
                    else
                        sWebServerAddress2 = sHost;

                    // Extract all files into File array
                    File[] faModules = new File[saModules.length];
                    for (int i = 0; i < saModules.length; i++)
                    {
                        // Each nested archive is copied to a temp file named after its entry path;
                        // getTempFile throws for a name that resolves outside the temp folder,
                        // which ends the whole nested-module step.
                        faModules[i] = ZipUtils.extractFile(m_zipFile,
                                                            new StringBuffer().append("packages/").append(
                                                                    saModules[i]).toString(),
                                                            getTempFile(saModules[i]));
                    }
                    PortalModuleInstallManager pmim =
                            new PortalModuleInstallManager(faModules,
                                                           m_portalConn, pco,
                                                           sWebServerAddress2,
                                                           m_fDestFolder);
                    pmim.getData(null);
                    // Nested modules are always installed as admin and without adding a download
                    // location, whatever this call's own flags are.
                    pmim.install(sHost, sWebAppContextPath, pco, true, false);
                }
                catch (Exception e)
                {
                    Log.log(DT, 1, e);
                }
            }

            // Check for gadgets and install them
            try
            {
                Vector vGadgets = new Vector();
                // Gadget DNs are created in the same parent context as the PCO, i.e. its FDN after
                // the first comma.
                String sContext =
                        pco.getFDN().substring(pco.getFDN().indexOf(',') + 1);
                String[] saGadgets = getGadgetNames();
                // Determine the full path to the new context
                int iIndex = sHost.indexOf("//");
                String sContextPath2;
                if (0 <= iIndex)
                    sContextPath2 = sHost.substring(iIndex + ("//").length());
                else
                    sContextPath2 = sHost;
                sContextPath2 = new StringBuffer().append(sContextPath2).append(sWebAppContextPath).toString();
                for (int i = 0; i < saGadgets.length; i++)
                {
                    File fGadgetPackage = ZipUtils.extractFile(m_zipFile,
                            new StringBuffer().append("packages/").append(
                                    saGadgets[i]).toString(),
                            getTempFile(saGadgets[i]));
                    // find DN
                    String sGadgetDN = getGadgetDN(fGadgetPackage, sContext, pco);
                    try
                    {
                        if (null != m_installer)
                            m_installer.preGadgetInstall(fGadgetPackage,
                                                         sContextPath2,
                                                         sGadgetDN);
                    }
                    catch (Exception e)
                    {
                        Log.log(DT, 2, e);
                        try
                        {
                            if (null != m_installer)
                                m_installer.errorInstall(e);
                        }
                        catch (Exception ex)
                        {}
                    }

                    try
                    {
                        boolean bInstalled = installGadget(fGadgetPackage,
                                m_fDestFolder, sContextPath2, sGadgetDN,
                                pco.getFDN(), isAdmin);
                        // The DN is recorded on the module and on the PCO even when installGadget
                        // returned false; only postGadgetInstall depends on the result.
                        vGadgets.add(sGadgetDN);
                        // Add the gadget to the list of gadgets associated with this pco
                        pco.getGadgetDNList(m_portalConn).add(sGadgetDN);
                        // Purge and refresh the gadget config
                        pco.getGadgetConfig(m_portalConn, sGadgetDN);
                        // run the postGadgetInstall
                        if (bInstalled && null != m_installer)
                            m_installer.postGadgetInstall(fGadgetPackage,
                                                          sContextPath2,
                                                          sGadgetDN);

                    }
                    catch (Exception e)
                    {
                        Log.log(DT, 2, e);
                        try
                        {
                            if (null != m_installer)
                                m_installer.errorGadgetInstall(e,
                                                               fGadgetPackage,
                                                               sContextPath2,
                                                               sGadgetDN);
                        }
                        catch (Exception e1)
                        {}
                    }
                    try
                    {
                        // The temp package is deleted right away when possible, otherwise it is
                        // scheduled for deletion when the JVM exits.
                        if (!fGadgetPackage.delete())
                            fGadgetPackage.deleteOnExit();
                    }
                    catch (Exception e)
                    {
                        Log.log(DT, 2, e);
                        try
                        {
                            if (null != m_installer)
                                m_installer.errorInstall(e);
                        }
                        catch (Exception e1)
                        {}
                    }
                }
                // Both branches above assign module, so the gadget list is always stored here
                // unless an earlier exception skipped this line.
                module.setGadgetList(vGadgets);
            }
            catch (Exception e)
            {
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorInstall(e);
                }
                catch (Exception e1)
                {}
            }

            // Non-admin installs stop here
            if (!isAdmin)
                return sRet;

            // Check for layout settings (pagesets, pages, themes) and install them
            try
            {
                LayoutSettings layoutSettings = new LayoutSettings(m_portalConn,
                        pco);
                Vector pageSets = new Vector();
                Vector pages = new Vector();
                Vector themes = new Vector();
                // The three vectors are handed to the layout settings before import and read
                // afterwards; only non-empty ones are set on the module.
                layoutSettings.setVector(1,
                                         pageSets);
                layoutSettings.setVector(2, pages);
                layoutSettings.setVector(3, themes);

                // Import pagesets, pages, and themes
                InputStream isPageLayout = getStream(257, null);
                if (isPageLayout != null)
                {
                    layoutSettings.importSettings(isPageLayout);
                }
                // If there were additional pagesets to install, add them to the module obj.
                if (0 < pageSets.size())
                    module.setPageSetList(pageSets);
                // If there were additional pages to install, add them to the module obj.
                if (0 < pages.size())
                    module.setPageList(pages);
                // If there were additional themes to be installed, add them to the module obj.
                if (0 < themes.size())
                    module.setThemeList(themes);

            }
            catch (Exception e)
            {
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorInstall(e);
                }
                catch (Exception e1)
                {}
            }

            // Check for changes to PortalServlet.properties and install them
            try
            {
                // Index 259 maps to Resources/PortalServlet.properties in ZIP_ENTRIES.
                InputStream isPortalServletProperties = getStream(259,
                        null);
                if (isPortalServletProperties != null)
                {
                    // Read the new properties
                    Properties p = new Properties();
                    p.load(isPortalServletProperties);
                    isPortalServletProperties.close();

                    // Try to load existing properties from the file
                    File fileProperties = new File(new StringBuffer().append(m_fDestFolder).append(PSP_DIRECTORY).toString(),
                                                   SERVLET_PROPERTIES_FILE_NAME);
                    if (fileProperties.exists())
                    {
                        try
                        {
                            FileInputStream fis = new FileInputStream(
                                    fileProperties);
                            p.load(fis);
                            fis.close();
                        }
                        catch (Exception e)
                        {
                            Log.log(DT, 1, "Couldn't add settings to PortalServlet.properties",
                                    e);
                        }
                    }
                    // Store the properties
                    try
                    {
                        // The merged set replaces the whole file, with the given text as its
                        // header comment; the file is written even when it did not exist before.
                        p.store(new FileOutputStream(fileProperties),
                                "eXtend");
                    }
                    catch (Exception e)
                    {
                        Log.log(DT, 1, "Could store PortalServlet.properties",
                                e);
                    }
                }
            }
            catch (Exception e)
            {
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorInstall(e);
                }
                catch (Exception e1)
                {}
            }

            try
            {
                if (null != m_installer)
                    m_installer.postInstall();
            }
            catch (Exception e)
            {
                Log.log(DT, 2, e);
                try
                {
                    if (null != m_installer)
                        m_installer.errorInstall(e);
                }
                catch (Exception e1)
                {}
            }

            try
            {
                // Both writes happen after postInstall, so values the steps above placed on module
                // (gadget, page set, page and theme lists, settings) are persisted here.
                module.writeParameters(m_portalConn);
            }
            catch (Exception e)
            {
                Log.log(DT, 1, e);
            }

            try
            {
                module.writeModuleObjectSettings(m_portalConn);
            }
            catch (Exception e)
            {
                Log.log(DT, 1, e);
            }
        }

        // Closing and nulling the field means any later archive access on this instance, such as
        // getStream, fails and is logged.
        if (m_zipFile != null)
        {
            try
            {
                m_zipFile.close();
                m_zipFile = null;
            }
            catch (IOException ioe)
            {
                // out of luck...
            }
        }

        return sRet;
    }

    /**
     * Safe to call repeatedly because the field is nulled after the first successful close.
     */
    public void releaseResources()
    {
        if (m_zipFile != null)
        {
            try
            {
                m_zipFile.close();
                m_zipFile = null;
            }
            catch (IOException ioe)
            {
                // out of luck...
            }
        }
    }

    /**
     * Fills version, name, description and settings from the manifest and module.properties; when
     * requested, also appends the archive's download URL to any locations already on the config.
     */
    private void setModuleConfigInfo(ModuleConfig config, String sHost,
            String sWebAppContextPath, boolean shouldAddLocation)
    {

        if (true == shouldAddLocation)
        {
            Vector vLocation = config.getLocation();
            if (null == vLocation)
            {
                vLocation = new Vector();
            }
            // should not have "tmp-" in the name it should be the real archive name.
            String packageFileName = m_fArchiveFile.getName();
            if (packageFileName.startsWith("tmp-"))
            {
                packageFileName = packageFileName.substring(4);
            }
            vLocation.add(
                    new StringBuffer().append(sHost).append(sWebAppContextPath).append("/").append(
                            "packages").append("/").append(packageFileName).toString());
            config.setLocation(vLocation);
        }
        config.setVersion(getModuleVersion());
        config.setName(getModuleTitle());
        config.setDescription(getModuleDescription());
        ConfigSettings configSettings = config.getModuleObjectSettings();
        // Every manifest entry, including Main-Class and the Implementation-* keys, is copied into
        // the module object settings.
        Enumeration e = m_propertiesManifest.keys();
        while (e.hasMoreElements())
        {
            String sKey = (String) e.nextElement();
            configSettings.addSettingValue(sKey,
                                           m_propertiesManifest.getProperty(
                                                   sKey));
        }

        // get module.properties
        ZipEntry zeModuleProperties = m_zipFile.getEntry(
                FOLDER_MODULE_FILES + FILE_MODULE_PROPERTIES +
                FILE_EXT_PROPERTIES);
        if (null != zeModuleProperties)  // module properties exist
        {
            try
            {
                // load the properties from the zip entry
                Properties propModule = new Properties();
                // Each key of currentmodule/module.properties becomes a translatable setting with
                // one value and an empty translation map that the locale loop fills in.
                propModule.load(m_zipFile.getInputStream(zeModuleProperties));

                // loop through properties and add/update them as settings
                Enumeration e1 = propModule.keys();
                while (e1.hasMoreElements())
                {
                    String sKey = (String) e1.nextElement();
                    String sActualValue = propModule.getProperty(sKey);

                    // create a setting with value and locale
                    Setting settingTemp = new Setting();
                    settingTemp.setTranslatableValues(true);
                    settingTemp.setName(sKey);
                    HashMap hmTranslations = new HashMap();
                    SettingValue value = new SettingValue(sActualValue,
                            hmTranslations);
                    Vector v = new Vector();
                    v.add(value);
                    settingTemp.setValues(v);
                    // store the setting
                    configSettings.setSingleSettingObject(settingTemp);

                }  // end loop properties

                // Translations are looked up only for the fixed codes in
                // getModulePropertiesLocales, e.g. currentmodule/module_fr.properties.
                Vector vLocales = getModulePropertiesLocales();
                // loop through locales and add/update them as settings
                Enumeration enumLocales = vLocales.elements();
                while (enumLocales.hasMoreElements())
                {
                    String sLocale = (String) enumLocales.nextElement();

                    zeModuleProperties = m_zipFile.getEntry(
                            FOLDER_MODULE_FILES + FILE_MODULE_PROPERTIES +
                            "_" + sLocale + FILE_EXT_PROPERTIES);
                    if (null != zeModuleProperties) // locale properties exist
                    {
                        // load the locale properties
                        propModule = new Properties();
                        propModule.load(m_zipFile.getInputStream(zeModuleProperties));

                        // loop through properties and add their translations
                        Enumeration e2 = propModule.keys();
                        while (e2.hasMoreElements())
                        {
                            String sKey = (String) e2.nextElement();
                            // retrieve a setting with value and locale
                            Setting setting = configSettings.getSingleSettingObject(sKey);

                            // A key present only in a locale file is ignored; for an existing
                            // setting the text is stored in its first value's display map, so
                            // title=Titre in module_fr.properties maps "fr" to "Titre".
                            if (null != setting) // setting previously existed
                            {
                                Vector v = setting.getValues();
                                SettingValue settingValue = (SettingValue) v.elementAt(0);
                                HashMap hmTranslations = settingValue.getDisplayValueMap();
                                hmTranslations.put(sLocale,
                                        propModule.getProperty(sKey));
                            }

                        }
                    }
                } // end loop locales

            }
            catch (Exception ex)
            {
                // Any read failure stops the remaining keys and locales, but the settings gathered
                // so far are still stored on the config below.
                Log.log(DT, 1, ex);
            }

        }

        config.setModuleObjectSettings(configSettings);
    }




    /**
     * Returns a new vector each call with seven fixed language codes; other locales are never
     * looked up for module.properties.
     */
    private Vector getModulePropertiesLocales()
    {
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
     * Returns the DN of the first PCO gadget whose stored class name equals the package's class,
     * or else a new unique DN in sCtx named after the package file minus .npg ("Clock.npg" gives
     * "Clock"); it can return null if both lookups fail.
     */
    private String getGadgetDN(File fGadgetPackage, String sCtx, PCO pco)
    {
        // check to see if gadget exists already
        String sGadgetDN = null;
        String sGadgetClass = getPackageClassName(fGadgetPackage);
        try
        {
            Vector gadgetDNs = pco.getGadgetDNList();

            if (null != gadgetDNs)
            {
                // loop through all child gadgets
                Enumeration eGadgetDNs = gadgetDNs.elements();
                while (eGadgetDNs.hasMoreElements())
                {
                    String sDN = eGadgetDNs.nextElement().toString();
                    String sClass = getGadgetClassName(sDN);
                    // compare the gadget class from our package to the current gadget
                    if (sClass.equals(sGadgetClass))
                    {
                        sGadgetDN = sDN;
                        break;  // out of the loop
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.log(DT, 1, e);
        }

        if (null == sGadgetDN)  // gadget does not yet exist
        {
            try
            {
                String sGadgetName = fGadgetPackage.getName();
                sGadgetDN = m_portalConn.getUniqueDN(sGadgetName.substring(0,
                        sGadgetName.length() - FILE_EXT_GADGET.length()),
                                                     sCtx);
            }
            catch (Exception e)
            {
                Log.log(DT, 1, e);
            }
        }
        return sGadgetDN;
    }

    /**
     * Reads the class name stored in the bhInstanceClassName attribute of the gadget's directory
     * object.
     */
    public String getGadgetClassName(String sDN) throws PortalDirectoryException
    {
        return m_portalConn.readStringAttribute(sDN,
                                                "bhInstanceClassName");
    }

    /**
     * Reads GadgetSetup.xml from the package in 4096-byte chunks, decoded with the platform
     * charset, and returns the text between the GADGETCODE tags. If the entry or a tag is missing,
     * the resulting exception is logged and null is returned.
     */
    public static String getPackageClassName(File fGadgetPackage)
    {
        String sRet = null;
        try
        {
            if (fGadgetPackage.canRead())
            {
                // get xml data from package
                ZipFile zipFile = new ZipFile(fGadgetPackage);
                ZipEntry zeGadgetSetup = zipFile.getEntry(FILENAME_GADGET_SETUP);
                String sGadgetSetup = "";

                InputStream inputStream = zipFile.getInputStream(zeGadgetSetup);
                // append data onto the gadget setup string
                byte[] buf = new byte[4096];
                int iByte = inputStream.read(buf);
                while (iByte != -1)
                {
                    sGadgetSetup = new StringBuffer().append(sGadgetSetup).append(new String(buf)).toString();
                    iByte = inputStream.read(buf);
                }

                // parse the setup to find the gadget class
                int iBegin = sGadgetSetup.indexOf(TAG_OPEN_GADGET_CLASS_NAME)
                             +
                             TAG_OPEN_GADGET_CLASS_NAME.length();
                int iEnd = sGadgetSetup.indexOf(TAG_CLOSE_GADGET_CLASS_NAME);
                sRet = sGadgetSetup.substring(iBegin,
                                              iEnd);
                zipFile.close();
            }
        }
        catch (Exception e)
        {
            Log.log(DT, 1, e);
        }
        return sRet;
    }


    /**
     * Looks under Resources/ from most to least specific, so "main.xsl" with locale fr_CA tries
     * Resources/main_fr_CA.xsl, then Resources/main_fr.xsl, then Resources/main.xsl. Returns null
     * when none exists or locale is null, since that lookup fails and is logged.
     */
    private InputStream findI18NEntry(String sEntry, Locale locale)
    {
        // Search for non-default entry for specified locale
        InputStream inputstreamRet = null;

        // Find filebase and fileext
        String sFileBase;
        String sFileExt;
        int iIndex = sEntry.lastIndexOf('.');
        if (-1 == iIndex)
        {
            sFileBase = sEntry;
            sFileExt = ""; // filename does not have an extention
        }
        else
        {
            sFileBase = sEntry.substring(0,
                                         iIndex);
            sFileExt = sEntry.substring(iIndex);
        }

        try
        {
            // Look for entry for both language & country
            ZipEntry entry = null;
            entry = m_zipFile.getEntry(new StringBuffer().append(ENTRY_RESOURCES).append("/").append(sFileBase).append("_").append(locale.toString()).append(sFileExt).toString());
            // if not found by locale.toString()
            if (null == entry)
            {
                entry = m_zipFile.getEntry(new StringBuffer().append(ENTRY_RESOURCES).append("/").append(sFileBase).append("_").append(locale.
                                                  getLanguage()).append(sFileExt).toString());
                // if not found by locale.getLanguage()
                if (null == entry)
                {
                    entry = m_zipFile.getEntry(new StringBuffer().append(ENTRY_RESOURCES).append("/").append(sEntry).toString());
                }

            }

            if (null != entry)
            {
                inputstreamRet = m_zipFile.getInputStream(entry);
            }
        }
        catch (Exception e)
        {
            Log.log(DT, 1, e);
        }
        return inputstreamRet;
    }

    /**
     * Finds the most specific localized variant, so "Resources/EULA.html" with de_DE tries
     * Resources/EULA_de_DE.html, Resources/EULA_de.html, then the name itself; a null locale means
     * the default locale and a null name yields null.
     */
    private ZipEntry getLocalizedEntry(String sEntry, Locale locale)
    {
        ZipEntry rcode = null;
        if (null == locale)
            locale = Locale.getDefault();
        try
        {
            // Find filebase and fileext
            int iIndexExtention = sEntry.lastIndexOf('.');
            int iIndexSeparator = sEntry.lastIndexOf('/');

            String sEntryNameLessExt;
            String sExtension;
            // A dot counts as an extension only after the last '/', so "res.v2/readme" gets no
            // extension and the suffix is appended at the end.
            if (iIndexExtention > iIndexSeparator)
            {
                sEntryNameLessExt = sEntry.substring(0, iIndexExtention);
                sExtension = sEntry.substring(iIndexExtention);
            }
            else
            {
                sEntryNameLessExt = sEntry;
                sExtension = "";
            }

            String sEntryName = new StringBuffer().append(sEntryNameLessExt).append("_").append(locale.toString()).append(sExtension).toString();

            // Look for entry for both language & country
            rcode = m_zipFile.getEntry(sEntryName);

            // if not found by locale.toString()
            if (null == rcode)
            {
                sEntryName = new StringBuffer().append(sEntryNameLessExt).append("_").append(locale.
                        getLanguage()).append(sExtension).toString();

                rcode = m_zipFile.getEntry(sEntryName);
                if (null == rcode)  // if not found by locale.getLanguage()
                    rcode = m_zipFile.getEntry(sEntry); // fall back to the default entry
            }
        }
        catch (Throwable t)
        {
            Log.log(DT, 1, t);
        }
        return rcode;
    }


    /**
     * Resolves the name against java.io.tmpdir and throws IOException when its canonical path does
     * not lie under that folder, e.g. for "../x.npg"; a name with subfolders such as "sub/x.npg"
     * stays inside and is returned.
     */
    private static File getTempFile(String sName) throws IOException
    {
        File fTmpDir = new File(System.getProperty(SYS_PROPERTY_TMP_DIR));
        File fRet = new File(fTmpDir, sName);
        String sBase = fTmpDir.getCanonicalPath();
        if (!sBase.endsWith(File.separator))
            sBase = sBase + File.separator;
        if (!fRet.getCanonicalPath().startsWith(sBase))
            throw new IOException("Entry outside temporary folder: " + sName);
        return fRet;
    }

    /**
     * Names keep any subfolder after "packages/", so "packages/sub/clock.npg" yields
     * "sub/clock.npg".
     */
    private String[] getGadgetNames()
    {
        // search for gadgets
        ZipEntry[] zeaGadgets = getGadgetEntries();
        String[] rcode = new String[zeaGadgets.length];
        // extract gadget names
        for (int i = 0; i < zeaGadgets.length; i++)
        {
            rcode[i] = zeaGadgets[i].getName().substring(
                    "packages/".length());
        }
        return rcode;
    }

    private String[] getModuleNames()
    {
        // search for submodules
        ZipEntry[] zeaModules = getModuleEntries();
        String[] rcode = new String[zeaModules.length];
        // extract module names
        for (int i = 0; i < zeaModules.length; i++)
        {
            rcode[i] =
                    zeaModules[i].getName().substring("packages/".length());
        }
        return rcode;
    }

    /**
     * Returns null for an index with no row in ZIP_ENTRIES.
     */
    private String getZipEntry(int streamIndex)
    {
        String sRet = null;
        for (int i = 0; i < ZIP_ENTRIES.length; i++)
        {
            if (((Integer) ZIP_ENTRIES[i][0]).intValue() == streamIndex)
            {
                sRet = (String) ZIP_ENTRIES[i][1];
                break;
            }
        }
        return sRet;
    }

    /**
     * Collects every entry under packages/, at any depth, whose name ends in .npg, in the
     * archive's enumeration order.
     */
    private ZipEntry[] getGadgetEntries()
    {
        Vector v = new Vector();
        Enumeration e = m_zipFile.entries();
        while (e.hasMoreElements())
        {
            ZipEntry zipEntry = (ZipEntry) e.nextElement();
            if (zipEntry.getName().startsWith("packages/") &&
                zipEntry.getName().endsWith(FILE_EXT_GADGET))
            {
                v.add(zipEntry);
            }
        }
        return (ZipEntry[]) v.toArray(new ZipEntry[0]);
    }

    private ZipEntry[] getModuleEntries()
    {
        Vector v = new Vector();
        Enumeration e = m_zipFile.entries();
        while (e.hasMoreElements())
        {
            ZipEntry zipEntry = (ZipEntry) e.nextElement();
            if (zipEntry.getName().startsWith("packages/") &&
                zipEntry.getName().endsWith(FILE_EXT_PORTAL_MODULE))
            {
                v.add(zipEntry);
            }
        }
        return (ZipEntry[]) v.toArray(new ZipEntry[0]);
    }

    private ZipEntry getManifestEntry()
    {
        return m_zipFile.getEntry(MANIFEST);
    }

    /**
     * On any failure, including a missing manifest, the properties stay empty, so the title falls
     * back to the file name and no installer is loaded.
     */
    private void readManifest()
    {
        m_propertiesManifest = new Properties();
        try
        {
            // Get the properties file
            ZipEntry ze = getManifestEntry();
            // Read the properties file
            InputStream inputStream = m_zipFile.getInputStream(ze);
            m_propertiesManifest.load(inputStream);
        }
        catch (Exception e)
        {
            Log.log(DT, 3, new StringBuffer().append("Error reading the manifest from ").append(m_zipFile.getName()).toString());
        }
    }

    /**
     * The loader is built on the archive file's path with this class's loader as parent; if
     * loading, casting or any setData call fails, the error is logged and whatever was assigned to
     * m_installer is kept.
     */
    private void loadInstaller(String sPCODN)
    {
        String sPortalModuleInstaller = m_propertiesManifest.getProperty(
                KEY_MODULE_INSTALLER);
        if (null != sPortalModuleInstaller)
        {
            try
            {
                // get a classloader for the module archive
                NPSClassLoader loader = new NPSClassLoader(m_zipFile.getName(),
                        getClass().getClassLoader());

                // Load the class
                Class newClass =
                        loader.loadClass(sPortalModuleInstaller);
                // Create the installer
                m_installer = (PortalModuleInstaller) newClass.
                        newInstance();
                if (null != m_installer)
                {
                    // init
                    m_installer.init(m_portalConn);
                    // pass the install data to the installer
                    m_installer.setData(
                            513,
                            m_fArchiveFile);
                    m_installer.setData(
                            3,
                            m_sWebServerAddress);
                    m_installer.setData(
                            2,
                            sPCODN);
                    m_installer.setData(
                            514,
                            m_fDestFolder);
                }
            }
            catch (Exception e)
            {
                Log.log(DT, 1, e);
            }
        }
    }

    /**
     * Delegates to UnZipGadget for the package at its absolute path; any Throwable is logged with
     * the gadget DN and file, and the method then returns false.
     */
    private boolean installGadget(File fGadgetPkg, File fPath, String sURI,
                                  String sGadgetDN, String sPCODN,
                                  boolean isAdmin)
    {
        boolean bInstalled = false;
        try
        {
            UnZipGadget uz = new UnZipGadget(fGadgetPkg.getAbsolutePath());
            bInstalled = uz.installGadget(m_portalConn, fPath.getAbsolutePath(),
                                          sURI, sGadgetDN,
                                          sPCODN, isAdmin,
                                          false);
        }
        catch (Throwable t)
        {
            Log.log(DT, 1, new StringBuffer().append("Error installing gadget: ").append(sGadgetDN).append(
                    " (").append(fGadgetPkg.getAbsolutePath()).
                    append(")").toString(), t);
        }
        return bInstalled;
    }


    /**
     * Parses the XML with an identity transform, takes the first processing instruction at
     * document level, loads the localized stylesheet it names (main.xsl when it has no href), and
     * inlines the stylesheet's xsl:include files; returns null when no stylesheet is found or on
     * any error.
     */
    private Document getXSL(String sXML, Locale locale)
    {
        Document domRet = null;
        try
        {
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer trans = tf.newTransformer();
            DOMResult resultDOM = new DOMResult();
            trans.transform(new StreamSource(new StringReader(sXML)),
                            resultDOM);

            // get first child - where processing instructions are
            Node node = resultDOM.getNode();
            NodeList nodelist = node.getChildNodes();

            for (int i = 0; i < nodelist.getLength(); i++)
            {
                Node nodeChild = nodelist.item(i);
                if (Node.PROCESSING_INSTRUCTION_NODE == nodeChild.
                    getNodeType())
                {
                    String sValue = nodeChild.getNodeValue();
                    // get href from processing instruction - xml stylesheet
                    int iIndexBegin = sValue.indexOf(MARKER_HREF);
                    InputStream inputstreamXSL = null;
                    if (0 <= iIndexBegin)
                    {
                        // Skips "href" plus two characters for '=' and the opening quote, so
                        // href="view.xsl" yields "view.xsl" up to the next double quote.
                        iIndexBegin += MARKER_HREF.length() + 2;
                        int iIndexEnd = sValue.indexOf('\"',
                                iIndexBegin);
                        String sEntry = sValue.substring(
                                iIndexBegin, iIndexEnd);
                        // get xsl file name from the processing instruction
                        inputstreamXSL = findI18NEntry(sEntry,
                                locale);
                    }
                    // if processing instruction didn't have href then use default
                    else
                        inputstreamXSL = findI18NEntry(
                                DEFAULT_FILE_XSL, locale);

                    // Note: inputstreamXSL might be null at this point
                    if (null != inputstreamXSL)
                    {
                        resultDOM = new DOMResult();
                        // get DOM from xsl
                        trans.transform(new StreamSource(
                                inputstreamXSL), resultDOM);
                        Node nodeDOM = resultDOM.getNode();
                        if (Node.DOCUMENT_NODE == nodeDOM.
                                getNodeType())
                        {
                            // include any included child files
                            NodeList nodelistDOM =
                                    nodeDOM.getFirstChild().
                                    getChildNodes();
                            for (int j = 0; j < nodelistDOM.
                                         getLength(); j++)
                            {
                                Node nodeSubChild =
                                        nodelistDOM.item(j);
                                if (MARKER_INCLUDE.equalsIgnoreCase(
                                        nodeSubChild.getNodeName()))
                                {
                                    NamedNodeMap attributes =
                                            nodeSubChild.
                                            getAttributes();
                                    Node namedItem =
                                            attributes.getNamedItem(
                                            MARKER_HREF);

                                    String sInclude =
                                            namedItem.
                                            getNodeValue();
                                    InputStream inputstreamInclude =
                                            findI18NEntry(
                                            sInclude, locale);
                                    Document domInclude =
                                            DOMUtil.XMLToDOM(inputstreamInclude, "UTF-8");
                                    // Each include's href is resolved through findI18NEntry, so
                                    // includes are localized the same way as the main stylesheet.
                                    DOMUtil.replaceNode(nodeSubChild, domInclude);
                                }
                            }
                            domRet = (Document) nodeDOM;
                            break;
                        }
                    }
                    // Only the first processing instruction is ever considered, whether or not a
                    // stylesheet was found for it.
                    break;
                }
            }
        }
        catch (Exception e)
        {
            Log.log(DT, 1, e);
        }
        return domRet;
    }

}
