package com.novell.nps.resourceSet;

import com.novell.nps.configManager.NPSVersion;
import com.novell.nps.utils.Log;
import com.novell.nps.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;

/**
 * Map from resource key (path relative to the resource set folder with no leading slash, or a jar
 * entry name) to its Resource object; entries are added or refreshed by refresh() and never
 * removed here.
 */
public class ResourceSet extends TreeMap {
  /**
  * Constant for file extension, @ft{.jar}
  */
  public static final String EXT_JAR = ".jar";

  /**
  * Constant for file extension, @ft{.xar}
  */
  public static final String EXT_XAR = ".xar";

  /**
  * Name of the @ft{xar} file contained within the Resource Set.
  */
  private static final String RESOURCE_SET_XAR = "packages/rs.xar";

  /**
  * Constant for path, @ft{WEB-INF/lib}
  */
  public static final String PATH_LIB = "WEB-INF/lib";

  /**
  * System parameter for the folder containing the @ft{exteNd.xar} resource set, @ft{com.novell.extend.ResourceSetFolder}
  */
  private static final String SYSTEM_PARAMETER_RESOURCE_SET_FOLDER = "com.novell.extend.ResourceSetFolder";

  /**
  * System parameter for the user's home directory location, @ft{user.home}
  */
  private static final String SYSTEM_PARAMETER_USER_HOME = "user.home";

  /**
  * Default location for the resource set folder, @ft{exteNd.xar/resourceset}
  */
  private static final String DEFAULT_RESOURCE_SET_FOLDER = "exteNd.xar/resourceset";

  /**
  * Sub-folder containing the resources within a @ft{.xar} file, @ft{resourceset}
  */
  private static final String XAR_RESOURCE_SET_FOLDER = "resourceset";

  /**
  * Display Tag
  */
  private static final String DT = "ResourceSet";

  /**
  * The @ft{File} object for the resource set folder.
  */
  private File m_fResourceSetFolder = null;

  /**
  * The servlet context
  */
  private ServletContext m_context = null;

  /**
  * Flag whether this resource set is overlaid on web-inf or outside of this servlet context.
  */
  private boolean m_bOverlaid = false;

  /**
  * String array of file paths to exclude from being cached.
  */
  private String[] m_saExcludeFromCache = { "/packages", "/portal/work" };

  /**
  * Welcome files tried, in order, when a folder is requested.
  */
  private static String m_saWelcomeFile[] = { "index.html", "index.htm", "default.htm" };

  /**
  * Filename filter accepting @ft{.xar} files, optionally only those up to a given version.
  */
  static public class XARFilenameFilter implements FilenameFilter {
    /**
     * Null means accept every .xar regardless of version.
     */
    private NPSVersion m_verMin = null;
    public XARFilenameFilter() {
    }
    public XARFilenameFilter(String sVerMin) {
      m_verMin = new NPSVersion(sVerMin);
    }
    /**
    * Tests if a specified file should be included in a file list.
    *
    * @ft {@code param} fDir the directory in which the file was found.<br>
    * @ft {@code param} name file name, the name of the file
    * @ft {@code ret} boolean value to indicate if the name should be included. <br>
    */
    public boolean accept(File fDir, String sFileName) {
      boolean bRet = false;
      if (sFileName.endsWith(EXT_XAR)) {
        File fFile = new File(fDir, sFileName);
        try {
          NPSVersion ver = new NPSVersion(fFile);
          // Accepts archives whose version is at or below the given one; any failure reading the
          // version rejects the file.
          if  ((null == m_verMin) || (0 >= ver.compareTo(m_verMin)))
            bRet = true;
        }
        catch (Exception e) { }
      }
      return bRet;
    }
  }

  /**
  * Create the resource set object.<br>
  *
  * @ft {@code param} fResourceSetFolder The folder to create the ResourceSet maps to, can be <code>null</code>.<br>
  * @ft {@code param} context The servlet context, required to get as for resources in the subcontext.<br>
  */
  public ResourceSet(File fResourceSetFolder, ServletContext context) {
    m_context = context;
    if (null != fResourceSetFolder) {
      m_fResourceSetFolder = fResourceSetFolder;
    }
    else {
      // The lookup may set m_bOverlaid, so it must run before anything reads that flag.
      m_fResourceSetFolder = findResourceSetFolder();
    }
    // Builds the map at once, creating the folder if it is missing.
    refresh();
  }

  /**
  * Return a flag indicating whether this resource set is overlaid on the web application folder.<br>
  *
  */
  public boolean isOverlaid() {
    return m_bOverlaid;
  }

  /**
  * Return the associated servlet context.<br>
  *
  */
  public ServletContext getContext() {
    return m_context;
  }

  /**
  * Return a string version number of the resource set.<br>
  *
  */
  public String getVersion() {
    return getVersion(getResourceSetFolder());
  }

  /**
  * Return a string version number of the resource set.<br>
  *
  */
  public static String getVersion(File fResourceSetFolder) {
    String sRet = null;

    try {
      // The version comes from the packages/rs.xar copy kept inside the folder; returns null if
      // that file is absent or unreadable.
      File fXAR = new File(fResourceSetFolder, RESOURCE_SET_XAR);
      if (fXAR.isFile())
        sRet = new NPSVersion(fXAR).toString();
    }
    catch (Exception e) { }

    return sRet;
  }

  /**
  * Test if we should cache the given path.<br>
  *
  * @ft {@code param} sResourceName The resource path.<br>
  * @ft {@code ret} true if we should cache.<br>
  */
  private boolean isInCache(String sResourceName) {
    boolean bRet = true;
    for (int i = 0; i < m_saExcludeFromCache.length; i++) {
      // A plain prefix test, so "/packagesX" is excluded too; getResource tests resource names
      // with a leading slash, so these slash-prefixed entries match them as well as URL paths.
      if (sResourceName.startsWith(m_saExcludeFromCache[i])) {
        bRet = false;
        break;
      }
    }
    return bRet;
  }

  /**
  * Test if we should cache the given resource.<br>
  *
  * @ft {@code param} url The resource URL.<br>
  * @ft {@code ret} true if we should cache.<br>
  */
  private boolean isInCache(URL url) {
    return isInCache(url.getPath());
  }

  /**
  * Return the URL for the requested resource.<br>
  *
  * @ft {@code param} sResource Resource path and filename to search for.<br>
  * @ft {@code ret} URL of the resource, or <code>null</code> if not found.<br>
  */
  public URL getResource(String sResourceName) {
    URL urlRet = null;

    // A lone "/" is kept as is so it still names the root.
    if (1 < sResourceName.length() && sResourceName.startsWith("/"))
      sResourceName = sResourceName.substring(1);

    // Excluded paths are looked up on disk each time because they change after the map was built.
    if (isInCache("/" + sResourceName))
      urlRet = getResourceInCache(sResourceName);
    else
      urlRet = getResourceOnDisk(sResourceName);

    return urlRet;
  }

  /**
  * Return the URL for the resource named.<br>
  *
  * @ft {@code param} sResource Resource path to search for.<br>
  * @ft {@code ret} URL of the resource, or <code>null</code> if not found.<br>
  */
  private URL getResourceInCache(String sResourceName) {
    URL urlRet = null;

    try {
      Resource resource = getResourceObject(getKey(sResourceName));

      // A miss may be a folder, so the welcome files are tried in order and the first mapped one
      // wins.
      if (null == resource) {
        if (sResourceName.startsWith("/"))
          sResourceName = sResourceName.substring(1);

        for (int i = 0; i < m_saWelcomeFile.length; i++) {
          resource = getResourceObject(getKey(sResourceName + "/" + m_saWelcomeFile[i]));

          if (null != resource) {
            urlRet = resource.getResource();
            break;
          }
        }
      }
      else
        urlRet = resource.getResource();
    }
    catch (Exception e) {
      // Lookup failures are logged and reported as not found.
      Log.log(DT, 1, e);
    }

    return urlRet;
  }

  /**
  * Return the URL for the resource named.<br>
  *
  * @ft {@code param} sResource Resource path to search for.<br>
  * @ft {@code ret} URL of the resource, or <code>null</code> if not found.<br>
  */
  private URL getResourceOnDisk(String sResourceName) {
    URL urlRet = null;
    File fResource = null;

    File fCheck = new File(m_fResourceSetFolder, sResourceName);

    // A directory with no readable welcome file yields null, not the directory.
    if (fCheck.isDirectory()) {
      for (int i = 0; i < m_saWelcomeFile.length; i++) {
        File fTemp = new File(fCheck, m_saWelcomeFile[i]);
        if (fTemp.exists() && fTemp.canRead()) {
          fResource = fTemp;
          break;
        }
      }
    }
    else if (fCheck.canRead())
      fResource = fCheck;

    if (null != fResource) {
      try {
        // Empty host marks the URL as local, which getKey(URL) maps back through the folder
        // prefix.
        urlRet = Resource.getURL(this, "", fResource.getAbsolutePath());
      }
      catch (Exception e) { }
    }

    return urlRet;
  }

  /**
  * Get the last modified date for the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} Last modified long value.<br>
  */
  public long getLastModified(URL url) {
    // -1 means unknown or missing, the same as in the helpers below.
    long lRet = -1;

    if (isInCache(url))
      lRet = getLastModifiedInCache(url);
    else
      lRet = getLastModifiedFromDisk(url);

    return lRet;
  }

  /**
  * Get the last modified date for the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} Last modified long value.<br>
  */
  public long getLastModifiedInCache(URL url) {
    long lRet = -1;

    try {
       Resource resource = getResourceObject(getKey(url));

      if (null != resource)
        lRet = resource.getLastModified();
    }
    catch (Exception e) { }

    return lRet;
  }

  /**
  * Get the last modified date for the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} Last modified long value.<br>
  */
  private long getLastModifiedFromDisk(URL url) {
    long lRet = -1;
    // For on-disk URLs the path is the absolute file path.
    File fResource = new File(url.getPath());
    if (fResource.exists())
      lRet = fResource.lastModified();
    return lRet;
  }

  /**
  * Get the input stream for the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} InputStream for the resource.<br>
  */
  InputStream getInputStream(URL url) {
    InputStream isRet = null;

    if (isInCache(url))
      isRet = getInputStreamInCache(url);
    else
      isRet = getInputStreamOnDisk(url);

    return isRet;
  }

  /**
  * Get the input stream for the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} InputStream for the resource.<br>
  */
  private InputStream getInputStreamInCache(URL url) {
    InputStream isRet = null;

    try {
      Resource resource = getResourceObject(getKey(url));

      if (null != resource)
        isRet = resource.getInputStream();
     }
    catch (Exception e) { }

    return isRet;
  }

  /**
  * Get the input stream for the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} InputStream for the resource.<br>
  */
  private InputStream getInputStreamOnDisk(URL url) {
    InputStream isRet = null;

    try {
      File fResource = new File(url.getPath());
      if (fResource.exists())
        isRet = new FileInputStream(fResource);
     }
    catch (Exception e) { }

    return isRet;
  }

  /**
  * Get the size in bytes of the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} Size of the resource.<br>
  */
  int getContentLength(URL url) {
    int iRet = -1;

    if (isInCache(url))
      iRet = getContentLengthInCache(url);
    else
      iRet = getContentLengthOnDisk(url);

    return iRet;
  }

  /**
  * Get the size in bytes of the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} Size of the resource.<br>
  */
  private int getContentLengthInCache(URL url) {
    int iRet = -1;

    try {
      Resource resource = getResourceObject(getKey(url));

      if (null != resource)
        iRet = resource.getLength();
    }
    catch (Exception e) { }

    return iRet;
  }

  /**
  * Get the size in bytes of the resource.<br>
  *
  * @ft {@code param} url Resource path to search for.<br>
  * @ft {@code ret} Size of the resource.<br>
  */
  private int getContentLengthOnDisk(URL url) {
    int iRet = -1;
    File fResource = new File(url.getPath());
    if (fResource.exists())
      iRet = (int)fResource.length();
    return iRet;
  }

  /**
  * Update the set from an open ZipFile.<br>
  *
  * @ft {@code param} zipXar Zip XAR.<br>
  */
  public void update(ZipFile zipXar) {
    // Files are written first, then the map is rebuilt so new files get entries.
    this.deploy(m_fResourceSetFolder, zipXar);
    refresh();
  }

  /**
  * Update the set from a URL.<br>
  *
  * @ft {@code param} urlXar URL of the XAR.<br>
  */
  public void update(URL urlXar) {
    this.deploy(m_fResourceSetFolder, urlXar);
    refresh();
  }

  /**
  * Update a ResourceSet from the ZipXAR given.<br>
  *
  * @ft {@code param} fResourceSetFolder The ResourceSet folder.<br>
  * @ft {@code param} zipXar ZipFile for the xar.<br>
  */
  public static void deploy(File fResourceSetFolder, ZipFile zipXar) {
    // version of the resource set currently deployed
    NPSVersion versionResourceSet = new NPSVersion(getVersion(fResourceSetFolder));

    try {
      Enumeration enumeration = zipXar.entries();

      while (enumeration.hasMoreElements()) {
        try {
          ZipEntry zeResource = (ZipEntry)enumeration.nextElement();

          if (zeResource.getName().startsWith(XAR_RESOURCE_SET_FOLDER)) {
            // Strips only the "resourceset" prefix, so "resourceset/a.txt" becomes "/a.txt", which
            // File resolves under the folder.
            String sURI = zeResource.getName().substring(XAR_RESOURCE_SET_FOLDER.length());

            // Entries whose canonical path escapes the folder, such as ones using "..", are logged
            // and skipped.
            if (!isWithinFolder(fResourceSetFolder, new File(fResourceSetFolder, sURI))) {
              Log.log(DT, 1, "Skipping entry outside of the resource set folder: " + zeResource.getName());
            }
            else if (zeResource.isDirectory()) {
              File fDir = new File(fResourceSetFolder, sURI);
              fDir.mkdirs();
            }
            else {
              try {
                File fDst = new File(fResourceSetFolder, sURI);
                // Existing files are overwritten only when the archive entry is newer by version
                // or timestamp.
                if (!fDst.exists() || newer(zipXar, zeResource, fDst)) {
                  ZipUtils.extractFile(zipXar, zeResource, fDst);
                }
              }
              catch (Exception e) {
                Log.log(DT, 1, e);
              }
            }
          }
        }
        catch (Throwable t) {
          Log.log(DT, 3, t);
        }
      }

      // Now that the contents have been deployed, copy the archive over unless it is older.
      try {
        // Copies the archive as packages/rs.xar unless the deployed version is newer than it.
        if ((null == versionResourceSet) || (0 <= versionResourceSet.compareTo(zipXar))) {
          ResourceSet.copyFile(new File(zipXar.getName()), new File(fResourceSetFolder, RESOURCE_SET_XAR));
        }
      }
      catch (Exception e) {
        Log.log(DT, 3, e);
      }
    }
    catch (Exception e) {
      Log.log(DT, 1, e);
    }
  }

  /**
  * Test whether a file lies within the given folder.<br>
  *
  * @ft {@code param} fFolder The folder.<br>
  * @ft {@code param} fFile The file to test.<br>
  */
  private static boolean isWithinFolder(File fFolder, File fFile) throws IOException {
    String sFolder = fFolder.getCanonicalPath();
    String sFile = fFile.getCanonicalPath();
    // The trailing separator stops "/rsX" from counting as inside "/rs".
    String sPrefix = sFolder.endsWith(File.separator) ? sFolder : sFolder + File.separator;
    // Canonical paths resolve ".." and symbolic links before the comparison.
    return sFile.equals(sFolder) || sFile.startsWith(sPrefix);
  }

  /**
  * Update a ResourceSet from the ZipXAR given.<br>
  *
  * @ft {@code param} fResourceSetFolder The ResourceSet folder.<br>
  * @ft {@code param} urlXar The URL for the xar.<br>
  */
   static void deploy(File fResourceSetFolder, URL urlXar) {
    try {
      InputStream inputStream = urlXar.openStream();

      // The download is saved to a temp file because ZipFile needs a file on disk; all failures
      // are swallowed.
      File fTemp = File.createTempFile("dex", null);
      OutputStream outputStream = new FileOutputStream(fTemp);

      byte[] baData = ResourceSet.read(inputStream);
      inputStream.close();
      outputStream.write(baData, 0, baData.length);
      outputStream.flush();
      outputStream.close();

      try {
        if (fTemp.canRead()) {
          ZipFile zipXAR = new ZipFile(fTemp);
          try {
            ResourceSet.deploy(fResourceSetFolder, zipXAR);
          }
          catch (Exception e) { }

          zipXAR.close();
        }
      }
      catch (Exception e) { }

      // Reached only on the normal path; an earlier exception skips the delete.
      fTemp.delete();
    }
    catch (Exception e) { }
  }

  /**
  * Refresh the list of resources in the ResourceSet.<br>
  */
  public void refresh() {
    // A plain file at the folder path is logged and the scan then finds nothing to list.
    if (m_fResourceSetFolder.exists() && m_fResourceSetFolder.isFile())
      Log.log(DT, 1, "Cannot create resource set because " + m_fResourceSetFolder.getAbsolutePath() + " exists as a file. It must be removed before portal can fully deploy!!!");
    else if (!m_fResourceSetFolder.exists())
      m_fResourceSetFolder.mkdirs();

    refresh(m_fResourceSetFolder);
  }

  /**
  * Refresh the list of resources in the ResourceSet.<br>
  *
  * @ft {@code param} fResource Resource folder to recurse
  */
  void refresh(File fResource) {
    File[] faResources = fResource.listFiles();
    // listFiles returns null when the path is not a readable directory.
    if (null == faResources)
      return;
    for (int i = 0; i < faResources.length; i++) {
      try {
        if (faResources[i].isDirectory())
          refresh(faResources[i]);
        else {
          String sKey = getKey(faResources[i]);
          Resource resource = getResourceObject(sKey);
          // Existing entries are refreshed in place so URLs already handed out stay valid.
          if (null != resource)
            resource.refresh();
          else
            this.put(sKey, new Resource(this, faResources[i]));

          // Jars under WEB-INF/lib also have their entries mapped, by entry name, in the same map.
          if (isLib(faResources[i]))
            refresh(new JarFile(faResources[i]));
        }
      }
      catch (Exception e) {
        Log.log(DT, 1, e);
      }
    }
  }

  /**
  * Refresh the list of resources in the ResourceSet based on the contents of the JarFile given.<br>
  *
  * @ft {@code param} jarFile JarFile, need to have the archive open at this point.
  */
  void refresh(JarFile jarFile) {
    // The jar is left open because the Resource objects read from it later.
    Enumeration eJar = jarFile.entries();
    while (eJar.hasMoreElements()) {
      JarEntry jarEntry = (JarEntry)eJar.nextElement();

      if (!jarEntry.isDirectory()) {
        try {
          String sKey = getKey(jarEntry);
          Resource resource = getResourceObject(sKey);

          if (null != resource)
            resource.refresh();
          else
            this.put(sKey, new Resource(this, jarFile, jarEntry));
        }
        catch (Exception e) { }
      }
    }
  }

  /**
  * Get the Resource object for the key string.<br>
  *
  * @ft {@code param} sKey Key formated.<br>
  * @ft {@code ret} Resource mapped to the given key.<br>
  */
  private Resource getResourceObject(String sKey) {
    return (Resource)this.get(sKey);
  }

  /**
  * Format a key string for the given resource path.<br>
  *
  * @ft {@code param} sResourceName Resource path to format.<br>
  * @ft {@code ret} The formatted key<br>
  */
  private String getKey(String sResourceName) {
    String sRet = sResourceName;

    if (sRet.startsWith("/"))
      sRet = sRet.substring(1);

    return sRet;
  }

  /**
  * Format a key string for the given resource.<br>
  *
  * @ft {@code param} fResource Resource to format.<br>
  * @ft {@code ret} The formatted key<br>
  */
  private String getKey(File fResource) throws IOException {
    String sKey = null;

    if (!fResource.isDirectory())
      sKey = getKey(getURI(fResource));
    else
      throw new IOException("Entry is of type folder");

    return sKey;
  }

  /**
  * Format a key string for the given resource.<br>
  *
  * @ft {@code param} jarEntry Resource to format.<br>
  * @ft {@code ret} The formatted key<br>
  */
  private String getKey(JarEntry jarEntry) throws IOException {
    String sKey = null;

    if (!jarEntry.isDirectory())
      sKey = getKey(jarEntry.getName());
    else
      throw new IOException("Entry is of type folder");

    return sKey;
  }

  /**
  * Format a key string for the given resource.<br>
  *
  * @ft {@code param} url Resource to format.<br>
  * @ft {@code ret} The formatted key<br>
  */
  private String getKey(URL url) {
    String sRet = null;

    // A URL with a host names an entry by path; one without a host carries an absolute file path
    // that must be made relative to the folder.
    if (0 < Resource.getHost(url).length())
      sRet = getKey(url.getPath());
    else
      sRet = getKey(getURI(url.getPath()));

    return sRet;
  }

  /**
  * Return the @ft{File} object for the Resource Set folder.<br>
  */
  public File getResourceSetFolder() {
    return m_fResourceSetFolder;
  }

  /**
  * Determine the location of the resource set folder.<br>
  *
  * Determine the location of the resource set folder.  If the system parameter,
  * @ft{SYSTEM_PARAMETER_RESOURCE_SET_FOLDER}, is set then this value is used
  * to determine the location of the resource set folder.  Otherwise, the web
  * application folder is used if it exists, and the resource set is marked as
  * overlaid.  Failing that, the resource set folder defaults to the
  * {@link #DEFAULT_RESOURCE_SET_FOLDER} folder in the user's home folder.<br>
  *
  * @ft {@code ret} Return the @ft{File} object for the resource set folder.<br>
  */
  private File findResourceSetFolder() {
    File fRet = null;

    String sResourceSetFolder = System.getProperty(SYSTEM_PARAMETER_RESOURCE_SET_FOLDER);

    if (null != sResourceSetFolder) {
      fRet = new File(sResourceSetFolder);
    }
    else {
      // getRealPath returns null when the web application is not unpacked on disk.
      String sWebappFolder = m_context.getRealPath("/");

      if ((null != sWebappFolder) && ((fRet = new File(sWebappFolder)).isDirectory())) {
        // Overlaid means the web application folder itself is the resource set.
        m_bOverlaid = true;
      }
      else {
        String sResourceSet = DEFAULT_RESOURCE_SET_FOLDER;

        fRet = new File(System.getProperty(SYSTEM_PARAMETER_USER_HOME), sResourceSet);
      }
    }

    return fRet;
  }

  /**
  * Test if a resource refers to a @ft{*.jar} file in the @ft{/WEB-INF/lib} folder.<br>
  *
  * @ft {@code param} fResource Resource to test.<br>
  * @ft {@code ret} @ft{TRUE} if the resource is a @ft{*.jar} file in the @ft{/WEB-INF/lib} folder & @ft{FALSE} otherwise.<br>
  */
  private boolean isLib(File fResource) {
    return isLib(getURI(fResource));
  }

  /**
  * Test if a resource refers to a @ft{*.jar} file in the @ft{/WEB-INF/lib} folder.<br>
  *
  * @ft {@code param} sURI Path to resource to test.<br>
  * @ft {@code ret} @ft{TRUE} if the resource is a @ft{*.jar} file in the @ft{/WEB-INF/lib} folder & @ft{FALSE} otherwise.<br>
  */
  private static boolean isLib(String sURI) {
    boolean bRet = false;
    try {
      // Any exception, such as a name shorter than the suffix or prefix, counts as not a library.
      if (sURI.substring(sURI.length() - EXT_JAR.length()).equalsIgnoreCase(EXT_JAR)
        && sURI.substring(0, PATH_LIB.length()).equals(PATH_LIB))
        bRet = true;
    }
    catch (Throwable t) { }
    return bRet;
  }

  /**
  * Convert the local resource path to a substritute URI.<br>
  *
  * @ft {@code param} fResource Resource to get the URI for.<br>
  * @ft {@code ret} URI for the resource.<br>
  */
  private String getURI(File fResource) {
    return getURI(fResource.getAbsolutePath());
  }

  /**
  * Convert the local resource path to a substritute URI.<br>
  *
  * @ft {@code param} sResource Resource to get the URI for.<br>
  * @ft {@code ret} URI for the resource.<br>
  */
  private String getURI(String sResource) {
    String sResourceSetFolder = m_fResourceSetFolder.getAbsolutePath();
    // The prefix test ignores case; a path shorter than the folder path throws
    // StringIndexOutOfBoundsException.
    if (sResource.substring(0, sResourceSetFolder.length()).equalsIgnoreCase(sResourceSetFolder)) {
      // Turns "C:\rs\WEB-INF\a.jar" with folder "C:\rs" into "WEB-INF/a.jar".
      sResource = sResource.substring(sResourceSetFolder.length()).replace('\\', '/');
        if (sResource.startsWith("/"))
          sResource = sResource.substring(1);
    }
    else
      sResource = null;

    return sResource;
  }

  /**
  * Read the contents of a resource in a JarFile.<br>
  *
  * @ft {@code param} jar JarFile containing the resource<br>
  * @ft {@code param} sResourceName Name of the entry to read<br>
  */
  static byte[] read(JarFile jar, String sResourceName) throws IOException {
    byte[] baData = null;

    JarEntry entry = jar.getJarEntry(sResourceName);
    InputStream inputStream = jar.getInputStream(entry);
    baData = ResourceSet.read(inputStream);
    inputStream.close();

    return baData;
  }

  /**
  * Read the contents of an InputStream.<br>
  *
  * @ft {@code param} inputStream Input Stream to read<br>
  */
  static byte[] read(InputStream inputStream) throws IOException  {
    byte[] baRet = new byte[0];

    int iSize = inputStream.available();
    // available() is discarded; a fixed 64 KB chunk is used.
    iSize = 65536;
    byte[] baBuff = new byte[iSize];

    int i = 0;
    while (0 < (i = inputStream.read(baBuff, 0, baBuff.length))) {
      byte[] baTemp = baRet;
      // The array is regrown on every chunk, so the cost is quadratic in the stream length.
      baRet = new byte[baTemp.length + i];
      System.arraycopy(baTemp, 0, baRet, 0, baTemp.length);
      System.arraycopy(baBuff, 0, baRet, baTemp.length, i);
    }

    return baRet;
  }

  /**
  * Read the contents of a URL.<br>
  *
  * @ft {@code param} urlResource URL of the resource to read<br>
  */
  static byte[] read(URL urlResource) throws IOException {
    byte[] baData = null;

    InputStream inputStream = urlResource.openStream();
    try {
      baData = read(inputStream);
    }
    catch (Exception e) { }

    // Read errors are swallowed, so the caller gets null instead of an exception.
    inputStream.close();

    return baData;
  }

  /**
  * Read the contents of a @ft{File}.<br>
  *
  * @ft {@code param} fResource @ft{File} of the resource to read<br>
  */
  static byte[] read(File fResource) throws IOException {
    byte[] baData = null;

    InputStream inputStream = new FileInputStream(fResource);
    try {
      baData = read(inputStream);
    }
    catch (Exception e) { }

    inputStream.close();

    return baData;
  }

  /**
  * Copy one file to another location.<br>
  *
  * @ft {@code param} fSrc                                                                    The source file.
  * @ft {@code param} fDst                                                                     The destination file.
  */
  private static void copyFile( File fSrc, File fDst )
  throws IOException {
    InputStream inputstream = new FileInputStream( fSrc );

    if( fDst.isDirectory() ) fDst = new File( fDst, fSrc.getName() );

    OutputStream outputstream = new FileOutputStream( fDst );
    byte[] baBuf = new byte[  4096 ];
    int read;

    while( -1 != ( read = inputstream.read( baBuf ) ) )
      outputstream.write( baBuf, 0, read );

    outputstream.flush();
    outputstream.close();
    inputstream.close();

    // Keeping the source timestamp lets newer() compare timestamps correctly later.
    fDst.setLastModified( fSrc.lastModified() );
  }

  /**
  * Test whether a zip resource is newer a file.<br>
  *
  * @ft {@code param} zipXar                                                                  ZipFile file.
  * @ft {@code param} zeResource                                                              Resource to test
  * @ft {@code param} fTarget                                                                 Target file.
  */
  public static boolean newer( ZipFile zipXar, ZipEntry zeResource, File fTarget ) {
    // See if we can test the version on it... else do timestamps
    boolean bRet = false;

    String sName = zeResource.getName();

    if( sName.endsWith( ResourceSet.EXT_JAR ) ||
        sName.endsWith( ".npm" ) ) {
      try {
        // Jars and .npm files compare by embedded version first; a negative result here counts as
        // newer.
        int iCompare = new NPSVersion( zipXar, zeResource ).compareTo( fTarget );

        if( ( 0 > iCompare ) ||
            ( ( 0 == iCompare ) && ( fTarget.lastModified() < zeResource.getTime() ) ) )
          bRet = true;
      } catch( Exception e ) {
        // If either version cannot be read, only the timestamps are compared.
        if( fTarget.lastModified() < zeResource.getTime() ) bRet = true;
      }
    } else {
      if( fTarget.lastModified() < zeResource.getTime() ) bRet = true;
    }

    return bRet;
  }

  /**
  * Resource URL handler, created on first use.
  */
  private ResourceURLHandler m_urlHandler = null;

  /**
  * Create and return the URL handler
  */
  ResourceURLHandler getURLHandler() {
    // Not synchronized, so concurrent first calls may each create a handler.
    if (m_urlHandler == null)
      m_urlHandler = new ResourceURLHandler(this);

    return m_urlHandler;
  }

  /**
  * Dump the contents of the resource set into a string buffer.<br>
  *
  * @ft {@code param} sbResponse Buffer to append to.<br>
  */
  void dump(StringBuffer sbResponse) {
    Set setKeys = this.keySet();
    if ((null == setKeys) || (setKeys.isEmpty())) {
      sbResponse.append("(Empty)");
    }
    else {
      sbResponse.append("<OL>");
      Object[] oaKeys = setKeys.toArray();
      for (int i = 0; i < oaKeys.length; i++)
        getResourceObject(oaKeys[i].toString()).dump(sbResponse);

      sbResponse.append("</OL>");
    }
  }
}
