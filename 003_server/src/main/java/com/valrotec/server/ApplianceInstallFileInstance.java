package com.valrotec.server;

import com.valrotec.client.ApplianceInstallPackage_Client;
import com.valrotec.client.ApplianceInstallStatus;
import com.valrotec.client.ApplianceInstallVersion;
import com.valrotec.client.ClientAdjusted;
import com.valrotec.client.Framework;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPValue;
import com.valrotec.client.interfaceCompare;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

public class ApplianceInstallFileInstance extends ApplianceInstallPackage_Client implements interfaceCompare, BaseServerConstants, ClientAdjusted
{
  //****************************************************************************
  // Class Constants
  //****************************************************************************

  // The AIFI_VERSION_SEPARATOR character separates the file name from the server-
  // specific version.
  public static final String AIFI_VERSION_SEPARATOR = "@";
 
  // The DEPENDENCY_LIST character sequence precedes the AIFI object name for the
  // AIFI's dependent file instances.
  public static final String DEPENDENCY_LIST = "$";

  // The AIFI_DB_SETTING_xyz constants define individual AIFI settings.
  public static final String AIFI_DB_SETTING_ARCHIVE            = "archive";
  public static final String AIFI_DB_SETTING_DELETE             = "delete";
  public static final String AIFI_DB_SETTING_PACKAGE            = "package";
  public static final String AIFI_DB_SETTING_NAME               = "name";
  public static final String AIFI_DB_SETTING_MANUFACTURER       = "manufacturer";
  public static final String AIFI_DB_SETTING_COMMENT            = "comment";
  public static final String AIFI_DB_SETTING_URL                = "url";
  public static final String AIFI_DB_SETTING_USE_COUNT          = "use";
  public static final String AIFI_DB_SETTING_HIDDEN             = "hidden";
  public static final String AIFI_DB_SETTING_TYPE               = "type";
  public static final String AIFI_DB_SETTING_DOWNLOAD_ACTION    = "downloadaction";
  public static final String AIFI_DB_SETTING_DOWNLOAD_STATUS    = "downloadstatus";
  public static final String AIFI_DB_SETTING_DOWNLOAD_TIME      = "downloadtime";
  public static final String AIFI_DB_SETTING_INSTALL_ACTION     = "installaction";
  public static final String AIFI_DB_SETTING_INSTALL_STATUS     = "installstatus";
  public static final String AIFI_DB_SETTING_INSTALL_TIME       = "installtime";
  public static final String AIFI_DB_SETTING_CODE_REFERENCE     = "code";
  public static final String AIFI_DB_SETTING_ALTERNATE          = "alternate";

  // The AIFI_TYPE_STRING_xyz values specify stringizings of the AIFI type codes.
  public static final String AIFI_TYPE_STRING_CRITICAL          = "critical";
  public static final String AIFI_TYPE_STRING_UPDATE            = "update";
  public static final String AIFI_TYPE_STRING_ENHANCEMENT       = "enhancement";
  public static final String AIFI_TYPE_STRING_SOFTCHIP          = "softchip";

  // The AIFI_DEFAULT_MANUFACTURER identifies the default manufacturer string of
  // any AIFI whose manufacturer is not defined in the package.
  public static final String AIFI_DEFAULT_MANUFACTURER          = "unknown";

  //****************************************************************************
  // Member Variables
  //****************************************************************************

  ApplianceInstallFileEntry  m_aife;             // The file name and location of the file.
  SortVector                 m_svArchive;        // List of preferred archive locations from which to download the file.
  int                        m_cUse;             // Number of active runtime references to this AIFI.
  SortVector                 m_svDependencies;   // If non-null, the list of AIFI's which must be installed to enable operation of this AIFI.
  String                     m_sCodeReference;   // If non-null, a reference to an external component capable of supporting this AIFI.
  ApplianceInstallFileEntry  m_aifeAlternate;    // If non-null, a specific alternative archive location from which to download the file.

  //****************************************************************************
  // Constructors
  //****************************************************************************

  // This constructor builds a new file instance object from an original package
  // entry. The package reference, name, manufacturer, version, comment, URL, flags
  // and type are carried over. The archive list is set to empty, and the dependency
  // list is set to empty.
  public ApplianceInstallFileInstance ( ApplianceInstallPackage_Client aip ) throws NumberFormatException
  {
    super (aip.getReference(), aip.getName(), aip.getManufacturer(), aip.getVersionObject(), aip.getComment(), aip.getURL(), aip.getFlags(), aip.getUpdateType());

    // Build the file instance entry from the package reference.
    m_aife = ApplianceInstallFileEntry.buildFromString(aip.getReference());

    // Initialize all other constant data. Note that we are not currently picking
    // up the definition of the dependencies at which this package is aimed.
    m_svArchive         = new SortVector();
    m_cUse              = 0;
    m_svDependencies    = null;
    m_sCodeReference    = null;
    m_aifeAlternate     = null;
  }

  // This constructor builds a file instance object from an original file instance
  // entry. Archive list is set to empty, the dependency list is set to empty, and
  // the use count is reset. If a new version is specified, it is used for the new AIFI.
  public ApplianceInstallFileInstance ( ApplianceInstallFileInstance aifi, ApplianceInstallVersion aiv ) throws NumberFormatException
  {
    // A null aiv keeps the source version, so the copy has the same toString and compares equal to
    // the source. The use count, archives and dependencies of the source are not carried over.
    super (aifi.getFileEntry(), aifi.getName(), aifi.getManufacturer(), (null != aiv ? aiv : aifi.m_aiv), aifi.getComment(), aifi.getURL(), aifi.getFlags(), aifi.getUpdateType());

    // Build the file instance entry from the original file instance reference.
    m_aife = ApplianceInstallFileEntry.buildFromString(aifi.getReference());

    // Initialize all other constant data. Note that we are not currently picking
    // up the definition of the dependencies at which this package is aimed.
    m_svArchive         = new SortVector();
    m_cUse              = 0;
    m_svDependencies    = null;
    m_sCodeReference    = null;
    m_aifeAlternate     = null;
  }

  // This constructor builds a file instance object from the file instance reference.
  public ApplianceInstallFileInstance ( String sReference, String sVersion ) throws NumberFormatException
  {
    // Build the file entry from the reference. If no explicit version is given, or
    // the version contains a '?', the version is derived from the NLM version and
    // the date of the file.
    m_aife = ApplianceInstallFileEntry.buildFromString(sReference);
    // The reference is rebuilt from the parsed entry, so it holds the normalized form and not the
    // raw argument.
    super.m_sReference  = m_aife.toString();
    String sOptions     = null;
    String sSaved       = null;
    // A missing, empty or '?'-bearing version lets the NLM version and the file's modification
    // time fill it in. An explicit version passes null for both, so no file access is needed. For
    // example, "2.1" gives no options, while "2.?" reads the file entry.
    if (null == sVersion || 0 == sVersion.length() || -1 != sVersion.indexOf("?"))
    {
      sOptions = m_aife.getNLMVersion();
      sSaved   = Long.toString(m_aife.lastModified());
    }
    super.m_aiv         = ApplianceInstallVersion.buildFromString(sVersion, sOptions, sSaved);

    // Initialize all other constant data.
    m_svArchive         = new SortVector();
    m_cUse              = 0;
    m_svDependencies    = null;
    m_sCodeReference    = null;
    m_aifeAlternate     = null;
  }

  // This routine builds a file instance object from a string including a version.
  public static ApplianceInstallFileInstance buildFromString ( String sReference ) throws NumberFormatException
  {
    // Scan for the '@' character which separates an instance identifier into the
    // file entry and the version. If we don't find an '@' character, then presume
    // that the file has no version information.
    int nVersion = sReference.lastIndexOf(AIFI_VERSION_SEPARATOR);
    if (-1 == nVersion)
      return new ApplianceInstallFileInstance(sReference, null);

    // If we get here, we found a version separator. We now have the file entry and
    // version to plug into the file instance entry object.
    return new ApplianceInstallFileInstance(sReference.substring(0, nVersion), sReference.substring(nVersion+1));
  }

  //****************************************************************************
  // Update Methods
  //****************************************************************************

  // This routine rebuilds the AIFI version from the NLM version and the date of the
  // file referenced by the file instance object.
  public void synchVersion ()
  {
    super.m_aiv = ApplianceInstallVersion.buildFromString(null, m_aife.getNLMVersion(), Long.toString(m_aife.lastModified()));
  }

  //****************************************************************************
  // Database Methods
  //****************************************************************************

  // This routine establishes the defining attributes of the file instance object,
  // except version and options.
  public void setInstanceData ( String sArchive, String sName, String sComment, int nFlags, String sUpdateType )
  {
    setInstanceData(sArchive, sName, sComment, nFlags, updateTypeFromString(sUpdateType));
  }
  public void setInstanceData ( String sArchive, String sName, String sComment, int nFlags, int nType )
  {
    m_svArchive.removeAllElements();
    addArchiveLocation(sArchive);
    clearFlags(0x310);
    setFlags(nFlags);
    setName(sName);
    setComment(sComment);
    setUpdateType(nType);
  }

  // This routine extracts the data for this file instance from the INI file.
  public void setInstanceData ( IniFileSettingsAccess iniDestination, Hashtable table )
  {
    m_svArchive.removeAllElements();

    String sArchive = (String)table.get(AIFI_DB_SETTING_ARCHIVE);
    if (null != sArchive)
      addArchiveLocation(sArchive.trim());

    // Indexed keys are read from "archive1" upward, and reading stops at the first missing index.
    // A gap such as archive1, archive3 drops archive3. storeInstanceData writes the same layout,
    // with the first entry under the bare key.
    for (int nArchive = 1; null != (sArchive = (String)table.get(AIFI_DB_SETTING_ARCHIVE + String.valueOf(nArchive))); nArchive++)
      addArchiveLocation(sArchive.trim());

    String sName = (String)table.get(AIFI_DB_SETTING_NAME);
    if (null != sName)
      sName = sName.trim();
    setName(sName);

    setManufacturer((String)table.get(AIFI_DB_SETTING_MANUFACTURER));
    // An absent manufacturer key becomes "unknown". storeInstanceData skips that value, so a load
    // followed by a store does not add a manufacturer line.
    if (null == super.m_sManufacturer)
      setManufacturer(AIFI_DEFAULT_MANUFACTURER);

    setComment((String)table.get(AIFI_DB_SETTING_COMMENT));
    setURL((String)table.get(AIFI_DB_SETTING_URL));
    setCodeReference((String)table.get(AIFI_DB_SETTING_CODE_REFERENCE));
    // A negative stored count is clamped to zero, so the use count is never negative after
    // loading.
    m_cUse = (int)IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_USE_COUNT).getintValue();
    if (m_cUse < 0)
      m_cUse = 0;

    // Delete (0x100), package (0x200) and hidden (0x10) flags.
    int fFlags = 0;
    if (IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_DELETE).getbooleanValue(false))
      fFlags |= 0x100;
    if (IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_PACKAGE).getbooleanValue(false))
      fFlags |= 0x200;
    if (IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_HIDDEN).getbooleanValue(false))
      fFlags |= 0x10;
    clearFlags(0x310);
    setFlags(fFlags);

    super.m_iType = (int)IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_TYPE).getintValue(0);

    setDownloadAction((int)IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_DOWNLOAD_ACTION).getintValue(0));
    // A status of 3 is the default when the key is absent, and storeInstanceData omits 3. The two
    // defaults must stay in step, or an omitted status would load back with a different value.
    super.m_aipsURL.setStatusOnly((int)IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_DOWNLOAD_STATUS).getintValue(3));
    super.m_aipsURL.setStatusTime(IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_DOWNLOAD_TIME).getlongValue(0));

    setInstallAction((int)IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_INSTALL_ACTION).getintValue(0));
    super.m_aisInstall.setStatusOnly((int)IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_INSTALL_STATUS).getintValue(3));
    super.m_aisInstall.setStatusTime(IniFileSettingsAccess.getTAPValue(table, AIFI_DB_SETTING_INSTALL_TIME).getlongValue(0));

    // Fetch any dependencies specified for the file instance.
    Hashtable tableDependencies = iniDestination.getSection(DEPENDENCY_LIST + toString());
    if (null != tableDependencies)
    {
      Enumeration iterDependencies = tableDependencies.elements();
      while (iterDependencies.hasMoreElements())
      {
        String sDependency = (String)iterDependencies.nextElement();
        // Values that start with '[' or '$' are skipped, so section headers and dependency-list
        // names are not taken as dependencies.
        if (!sDependency.startsWith("[") && !sDependency.startsWith(DEPENDENCY_LIST))
          addDependency(sDependency);
      }
    }

    // Fetch any alternate archive location specified for the file instance.
    sName = (String)table.get(AIFI_DB_SETTING_ALTERNATE);
    if (null != sName)
      sName = sName.trim();
    // A missing key passes null here. Whether that leaves the alternate unset depends on
    // buildFromString.
    setAlternateLocation(sName);
  }

  // This routine stores the data for this file instance to the INI file.
  public void storeInstanceData ( IniFileSettingsAccess iniDestination )
  {
    // Save the new archive locations for the file instance. If any multiples exist,
    // save the first one under the base setting name, and additional ones under
    // indexed setting names.
    String sInstance = toString();

    ApplianceInstallFileEntry aife = null;
    if (0 != m_svArchive.size())
    {
      aife = (ApplianceInstallFileEntry)m_svArchive.firstElement();
      iniDestination.set(sInstance, AIFI_DB_SETTING_ARCHIVE, aife.toString());
    }

    for (int nArchive = 1; nArchive < m_svArchive.size(); nArchive++)
    {
      aife = (ApplianceInstallFileEntry)m_svArchive.elementAt(nArchive);
      iniDestination.set(sInstance, AIFI_DB_SETTING_ARCHIVE + String.valueOf(nArchive), aife.toString());
    }

    // Save the remainder of the settings for the file instance.
    iniDestination.set(sInstance, AIFI_DB_SETTING_NAME, getName());
    if (null != super.m_sManufacturer && !super.m_sManufacturer.equalsIgnoreCase(AIFI_DEFAULT_MANUFACTURER))
      iniDestination.set(sInstance, AIFI_DB_SETTING_MANUFACTURER, getManufacturer());
    iniDestination.set(sInstance, AIFI_DB_SETTING_COMMENT, getComment());
    iniDestination.set(sInstance, AIFI_DB_SETTING_URL, getURL());
    // The use count is always written, even when it is zero.
    iniDestination.set(sInstance, AIFI_DB_SETTING_USE_COUNT, new TAPValue(new Integer(m_cUse)));

    boolean f = getFlags(256);
    if (f)
      iniDestination.set(sInstance, AIFI_DB_SETTING_DELETE, new TAPValue(f));
    f = getFlags(512);
    if (f)
      iniDestination.set(sInstance, AIFI_DB_SETTING_PACKAGE, new TAPValue(f));
    f = getFlags(16);
    if (f)
      iniDestination.set(sInstance, AIFI_DB_SETTING_HIDDEN, new TAPValue(f));

    if (0 != super.m_iType)
      iniDestination.set(sInstance, AIFI_DB_SETTING_TYPE, String.valueOf(super.m_iType));

    int n = getDownloadAction();
    if (0 != n)
      iniDestination.set(sInstance, AIFI_DB_SETTING_DOWNLOAD_ACTION, String.valueOf(n));
    n = super.m_aipsURL.getStatus();
    if (3 != n)
      iniDestination.set(sInstance, AIFI_DB_SETTING_DOWNLOAD_STATUS, String.valueOf(n));
    long lTime = super.m_aipsURL.getStatusTime();
    if (0 != lTime)
      iniDestination.set(sInstance, AIFI_DB_SETTING_DOWNLOAD_TIME, String.valueOf(lTime));

    n = getInstallAction();
    if (0 != n)
      iniDestination.set(sInstance, AIFI_DB_SETTING_INSTALL_ACTION, String.valueOf(n));
    n = super.m_aisInstall.getStatus();
    if (3 != n)
      iniDestination.set(sInstance, AIFI_DB_SETTING_INSTALL_STATUS, String.valueOf(n));
    lTime = super.m_aisInstall.getStatusTime();
    if (0 != lTime)
      iniDestination.set(sInstance, AIFI_DB_SETTING_INSTALL_TIME, String.valueOf(lTime));

    if (null != m_sCodeReference)
      iniDestination.set(sInstance, AIFI_DB_SETTING_CODE_REFERENCE, getCodeReference());

    // Save the dependencies for the file instance.
    sInstance = DEPENDENCY_LIST + sInstance;
    Enumeration iterDependencies = getDependencies();
    // Dependencies are written under the keys "0", "1" and so on. On load only the values are
    // read, so the key names only need to be unique.
    for (n = 0; iterDependencies.hasMoreElements(); n++)
     iniDestination.set(sInstance, String.valueOf(n), (String)iterDependencies.nextElement());
  }

  //****************************************************************************
  // Public Accessors and Mutators
  //****************************************************************************

  // This routine tests whether the file is a package file or a replacement file.
  public boolean isPackage ()
  {
    return getFlags(512);
  }

  // This routine tests if the file instance is a virtual package: a package file
  // that has not been downloaded and has no dependencies defined.
  public boolean isVirtualPackage ()
  {
    // A package counts as virtual only when it has no dependencies and has not been downloaded.
    // Adding a dependency makes it non-virtual.
    return (isPackage() && !super.isDownloaded() && !hasDependencies());
  }

  // This routine tests if the file represented by the AIFI is scheduled for deletion.
  public boolean isDeleted ()
  {
    return getFlags(256);
  }

  // This routine returns the path and file name associated with the AIFI.
  public String getFileEntry ()
  {
    return m_aife.toString();
  }

  // This routine returns the path associated with the AIFI.
  public String getPath ()
  {
    // This cast assumes the file entry is a File subtype. If it is not, a ClassCastException is
    // thrown.
    return ((File)m_aife).getPath();
  }

  // This routine returns the file entry name associated with the AIFI.
  public String getEntry ()
  {
    return m_aife.getEntry();
  }

  // This routine returns an ApplianceInstallFileEntry object for the AIFI file.
  public ApplianceInstallFileEntry getFileEntryObject ()
  {
    return m_aife;
  }

  // This routine returns the AIFI version text.
  public String getVersion ()
  {
    return super.m_aiv.toString();
  }

  // This routine returns the ApplianceInstallVersionObject for the file version.
  public ApplianceInstallVersion getVersionObject ()
  {
    return super.m_aiv;
  }

  // This routine returns the first known archive location for the updated file,
  // or null if none is known.
  public ApplianceInstallFileEntry getArchiveLocation ()
  {
    // This returns null when the list is empty, so callers must check before use.
    if (0 == m_svArchive.size())
      return null;
    return (ApplianceInstallFileEntry)m_svArchive.firstElement();
  }

  // This routine adds an archive location to the list of known on-line locations.
  public boolean addArchiveLocation ( String sLocation )
  {
    return addArchiveLocation(ApplianceInstallFileEntry.buildFromString(sLocation, false));
  }
  public boolean addArchiveLocation ( ApplianceInstallFileEntry aife )
  {
    // Make sure we have a valid entry.
    if (null == aife)
      return false;

    // Add the item to the archive location list unless it is already present.
    if (-1 != m_svArchive.indexOfElement(aife))
      return false;
    m_svArchive.sortElement(aife);

    return true;
  }

  // This routine removes an archive location from the list of known on-line locations.
  public boolean removeArchiveLocation ( String sLocation )
  {
    return removeArchiveLocation(ApplianceInstallFileEntry.buildFromString(sLocation, false));
  }
  public boolean removeArchiveLocation ( ApplianceInstallFileEntry aife )
  {
    // Check for the presence of this entry in the list.
    int n = m_svArchive.indexOfElement(aife);
    if (-1 == n)
      return false;

    // Remove the item from the archive location list.
    m_svArchive.removeElementAt(n);
    return true;
  }

  // This routine tests if the file has any defined archive locations.
  public boolean hasArchiveLocations ()
  {
    return !m_svArchive.isEmpty();
  }

  // This routine returns an iterator through the archive location list. If no
  // archive locations are defined, an empty iterator is returned.
  public Enumeration getArchiveLocationList ()
  {
    return m_svArchive.elements();
  }

  // This routine tests for whether a specific archive location is among those
  // defined for the file instance object.
  public boolean hasArchiveLocation ( ApplianceInstallFileEntry aife )
  {
    return -1 != m_svArchive.indexOfElement(aife);
  }

  // This routine adds the contents of the passed list of archive location entries
  // to the file archive list. It stops and returns false at the first element that
  // is not an ApplianceInstallFileEntry object.
  public boolean populateArchiveLocationList ( Enumeration iterList )
  {
    // Elements added before a non-entry object stay in the list even though the call returns
    // false.
    while (iterList.hasMoreElements())
    {
      Object obj = iterList.nextElement();
      if (!(obj instanceof ApplianceInstallFileEntry))
        return false;
      ApplianceInstallFileEntry aife = (ApplianceInstallFileEntry)obj;
      m_svArchive.sortElement(aife);
    }

    return true;
  }

  // This routine retrieves the alternate archive location for the file instance object.
  public ApplianceInstallFileEntry getAlternateLocation ()
  {
    return m_aifeAlternate;
  }

  // This routine sets up an alternate archive location for the file instance object.
  public void setAlternateLocation ( String sLocation )
  {
    m_aifeAlternate = ApplianceInstallFileEntry.buildFromString(sLocation, false);
  }

  // This routine sets feature flags for the AIFI. Only the package, delete and
  // hidden flags (0x310) are accepted.
  public void setFlags ( int fFlags )
  {
    // Only bits 0x310 (hidden, delete, package) survive the mask, so other bits of fFlags are
    // silently dropped. The cleared bits are then set again, so this call only ever adds flags and
    // never clears one; use clearFlags to turn a flag off.
    int nExtractMask = 0x310;
    fFlags &= nExtractMask;
    super.m_fFlags &= ~fFlags;
    super.m_fFlags |= fFlags;
  }

  // This routine clears selected feature flags in the AIFI.
  public void clearFlags ( int fFlags )
  {
    super.m_fFlags &= ~fFlags;
  }

  // This routine tests the state of selected flags in the AIFI.
  public boolean getFlags ( int fFlags )
  {
    // True only when every bit in fFlags is set, so a multi-bit mask such as 0x300 needs both
    // delete and package. A zero mask always returns true.
    return ((super.m_fFlags & fFlags) == fFlags);
  }

  // This routine sets the name for the AIFI.
  public void setName ( String sName )
  {
    super.m_sName = sName;
  }

  // This routine sets the manufacturer for the file represented by the AIFI.
  public void setManufacturer ( String sManufacturer )
  {
    super.m_sManufacturer = sManufacturer;
  }

  // This routine sets a new comment for the AIFI.
  public void setComment ( String sComment )
  {
    super.m_sComment = sComment;
  }

  // This routine sets a new URL for an on-line archive version of the AIFI.
  public void setURL ( String sURL )
  {
    super.m_aipsURL.setURL(sURL);
  }

  // This routine sets the download status for the AIFI.
  public void setDownloadStatus ( int nStatus )
  {
    super.m_aipsURL.setStatus(nStatus);
    markDirty();
  }

  // This routine sets the download status for the AIFI.
  public void setDownloadStatusOnly ( int nStatus )
  {
    super.m_aipsURL.setStatusOnly(nStatus);
    markDirty();
  }

  // This routine sets the date for the last download status change for the AIFI.
  public void setDownloadTime ( long lTime )
  {
    super.m_aipsURL.setStatusTime(lTime);
    markDirty();
  }

  // This routine sets the installation status for the AIFI.
  public void setInstallStatus ( int nStatus )
  {
    super.m_aisInstall.setStatus(nStatus);
    markDirty();
  }

  // This routine sets the installation status for the AIFI.
  public void setInstallStatusOnly ( int nStatus )
  {
    super.m_aisInstall.setStatusOnly(nStatus);
    markDirty();
  }

  // This routine sets the date for the last installation status change for the AIFI.
  public void setInstallTime ( long lTime )
  {
    super.m_aisInstall.setStatusTime(lTime);
    markDirty();
  }

  // This routine sets the flags associated with the type field for the file instance.
  public void setUpdateType ( int nType )
  {
    super.m_iType = nType;
  }

  // This routine returns the reference count for the AIFI.
  public int getUseCount ()
  {
    return m_cUse;
  }

  // This routine sets the reference count (or current usage count) for the AIFI.
  public void setUseCount ( int cUse )
  {
    // The new count is taken only when it is zero or above, so a negative count is never stored
    // here.
    if (0 <= cUse)
      m_cUse = cUse;
  }

  // This routine increases the reference count for the AIFI.
  public void increaseUseCount ()
  {
    m_cUse++;
  }

  // This routine decreases the reference count for the AIFI.
  public void decreaseUseCount ()
  {
    if (0 < m_cUse)
      m_cUse--;
  }

  // This routine adds a new dependent file instance to the AIFI's dependency list.
  public boolean addDependency ( ApplianceInstallFileInstance aifi )
  {
    if (null == aifi)
      return false;
    return addDependency(aifi.getInstanceReference());
  }
  public boolean addDependency ( String sDependency )
  {
    // Make sure we have a valid name string.
    if (null == sDependency)
      return false;

    // Make sure we have room to work in.
    if (null == m_svDependencies)
    {
      m_svDependencies = new SortVector();
      // new never returns null in Java, so this branch cannot run.
      if (null == m_svDependencies)
        return false;
    }

    // Add the item to the dependency list.
    try
    {
      // A string already in the list is not added twice, and the call still returns true. An
      // IllegalArgumentException from the sorted insert is reported as false.
      if (null == m_svDependencies.findElement(sDependency))
        m_svDependencies.sortElement(sDependency);
    }
    catch (IllegalArgumentException e)
    {
      return false;
    }

    return true;
  }

  // This routine returns a dependency list iterator.
  public Enumeration getDependencies ()
  {
    if (null == m_svDependencies)
      return new EmptyEnumeration();
    return m_svDependencies.elements();
  }

  // This routine tests if the file has any defined dependencies.
  public boolean hasDependencies ()
  {
    if (null == m_svDependencies)
      return false;
    return !m_svDependencies.isEmpty();
  }

  // This routine removes a dependent file instance from the AIFI's dependency list.
  public boolean removeDependency ( ApplianceInstallFileInstance aifi )
  {
    if (null == aifi)
      return false;
    return removeDependency(aifi.getInstanceReference());
  }
  public boolean removeDependency ( String sDependency )
  {
    // Make sure we have a valid name string.
    if (null == sDependency)
      return false;
    // With no list there is nothing to remove, and this counts as success. A missing string also
    // returns true.
    if (null == m_svDependencies)
      return true;

    // Remove the stored string if it is present.
    if (null != m_svDependencies.findElement(sDependency))
      m_svDependencies.removeElement(sDependency);
    return true;
  }

  // This routine clears all dependencies currently stored in the AIFI. All we really
  // have to do is drop the contents of the dependency list.
  public boolean removeAllDependencies ()
  {
    if (null == m_svDependencies)
      return true;
    m_svDependencies.removeAllElements();
    return true;
  }

  // This routine retrieves the code reference for the AIFI.
  public String getCodeReference ()
  {
    return m_sCodeReference;
  }

  // This routine sets the code reference for the AIFI.
  public void setCodeReference ( String sCode )
  {
    m_sCodeReference = sCode;
  }

  //****************************************************************************
  // Service Methods
  //****************************************************************************

  // This routine compares two versions of a file instance to determine if an update
  // of this file exists. It returns -1 if the file entries differ, otherwise 0 or 1
  // depending on the versions and the download and install statuses.
  public int checkUpdate ( ApplianceInstallFileInstance aifi )
  {
    // Check to see if the reference file name matches.
    if (0 != aifi.getFileEntry().compareTo(getFileEntry()))
      return -1;

    // Check the version numbers.
    if (0 < aifi.m_aiv.compare(super.m_aiv))
      return 0;

    // Check the download and install statuses (12, 13 and 14).
    switch (aifi.m_aipsURL.getStatus())
    {
    case 12:
    case 13:
    case 14:
      switch (aifi.m_aisInstall.getStatus())
      {
      case 12:
      case 13:
      case 14:
        return 0;
      default:
        return 1;
      }
    default:
      return 1;
    }
  }

  //****************************************************************************
  // Interface General Methods
  //****************************************************************************

  // This converts the type value into the appropriate flags for the AIFI: critical
  // (1), update (2), enhancement (4) and softchip (8).
  private int updateTypeFromString ( String sType )
  {
    if (null == sType)
      return 0;

    int n = 0;
    try
    {
      // A numeric string is taken as the type bits directly. Otherwise the type words are matched
      // as substrings and combined, so "critical update" gives 1|2 = 3.
      n = Integer.parseInt(sType);
    }
    catch (NumberFormatException e)
    {
      String s = sType.toLowerCase();
      if (-1 != s.indexOf(AIFI_TYPE_STRING_CRITICAL))
        n |= 1;
      if (-1 != s.indexOf(AIFI_TYPE_STRING_ENHANCEMENT))
        n |= 4;
      if (-1 != s.indexOf(AIFI_TYPE_STRING_SOFTCHIP))
        n |= 8;
      if (-1 != s.indexOf(AIFI_TYPE_STRING_UPDATE))
        n |= 2;
    }

    return n;
  }

  // This routine compares the current object to the passed one. Another file
  // instance is compared by file entry and version. A package is compared by
  // the superclass baseclass routine.
  public int compare ( Object obj ) throws IllegalArgumentException
  {
    int nCompare;

    // Make sure we have something to compare.
    if (null == obj)
      throw new IllegalArgumentException();

    // Compare two file instance objects. The files need only have matching
    // entries in the filename field, and have matching versions.
    if (obj instanceof ApplianceInstallFileInstance)
    {
      // Compare the entry fields.
      ApplianceInstallFileInstance aifiOriginal = (ApplianceInstallFileInstance)obj;
      // Entries are compared without regard to case, while checkUpdate compares them with case.
      // Two instances can be equal here yet get -1 from checkUpdate.
      nCompare = aifiOriginal.getFileEntry().toLowerCase().compareTo(getFileEntry().toLowerCase());
      if (0 != nCompare)
        return nCompare;

      // Compare the entry version fields. Note that we reverse the version
      // comparison so higher version numbers sort higher.
      return aifiOriginal.m_aiv.compare(super.m_aiv);
    }

    // Compare two package objects. Bring in the superclass baseclass routine
    // since we know the object is an instance of the ApplianceInstallPackage
    // baseclass it extends.
    if (obj instanceof ApplianceInstallPackage_Client)
      return super.compare(obj);

    // We got an object other than the one recognized by the comparison.
    throw new IllegalArgumentException();
  }

  // This routine compares the current objects to the passed one. The objects are
  // considered alike if the comparison above finds them equal.
  public boolean equals ( Object obj )
  {
    try
    {
      // equals follows compare, but hashCode is not overridden here. Equal instances that differ
      // in entry case may then hash differently in hash-based collections.
      if (0 == compare(obj))
        return true;
    }
    catch (IllegalArgumentException e)
    {
      return false;
    }
    return false;
  }
  
  // This routine compares ONLY the archive locations list of both objects and
  // makes sure each list is a subset of the other. This is a more relaxed
  // representation of equality than the method above.
  public boolean archiveLocationsEqual(ApplianceInstallFileInstance aifiCompare)
  {
    // Two-way containment, so duplicate entries and order do not matter. Two empty lists are
    // equal.
    Enumeration enumt = aifiCompare.getArchiveLocationList();
    while(enumt.hasMoreElements())
    {
      ApplianceInstallFileEntry aife = (ApplianceInstallFileEntry)enumt.nextElement();
      if(!(this.hasArchiveLocation(aife)))
        return false;
    }
    enumt = this.getArchiveLocationList();
    while(enumt.hasMoreElements())
    {
      ApplianceInstallFileEntry aife = (ApplianceInstallFileEntry)enumt.nextElement();
      if(!(aifiCompare.hasArchiveLocation(aife)))
        return false;          
    }
    
    return true;
  }
  //****************************************************************************
  // Interface Client Methods
  //****************************************************************************

  // This routine is called before the object is sent to the client. The object
  // itself is sent; no duplicate is made.
  public Object adjustToLeaveClient ()
  {
    // The live object is returned. A client-side change to it would alter the server's instance.
    return this;
  }

  // This routine is called when the object arrives at the client. There is nothing
  // to do for this object since the object is associated with the server.
  public void notifyOfClientArrival ( Framework parent )
  {
  }

  //****************************************************************************
  // Interface Server Methods
  //****************************************************************************

  // This routine is called before the object is sent to the server. A clone is
  // sent in place of the object.
  public Object adjustToLeaveServer ()
  {
    // The clone comes from the superclass, so whether the member lists here are shared or copied
    // depends on that clone.
    return super.clone();
  }

  // This routine is called when the object arrives at the server. There is nothing
  // to do for this object here.
  public void notifyOfServerArrival ()
  {
  }

  //****************************************************************************
  // Object General Methods
  //****************************************************************************

  // This routine stringizes the data for the object.
  public String toString ()
  {
    // The version follows the last '@', matching the lastIndexOf split in buildFromString and
    // instanceToFileEntry. A file entry may hold '@' itself, but a version must not, or the split
    // lands in the wrong place. This string also names the INI section, and with the
    // DEPENDENCY_LIST prefix it names the dependency section.
    return m_aife.toString() + AIFI_VERSION_SEPARATOR + super.m_aiv.toString();
  }

  //****************************************************************************
  // Object General Methods
  //****************************************************************************

  // This routine strips the version from an instance reference and returns the
  // file entry.
  public static String instanceToFileEntry ( String sInstance )
  {
    // Scan for the '@' character which separates an instance identifier into the
    // file entry and the version. If we don't find an '@' character, then presume
    // that the file has no version information.
    int nVersion = sInstance.lastIndexOf(AIFI_VERSION_SEPARATOR);
    if (-1 == nVersion)
      return sInstance;
    return sInstance.substring(0, nVersion);
  }
  
  //****************************************************************************
  // Empty Enumeration
  //****************************************************************************

  // This is a zero-length implementation of an enumeration.
  class EmptyEnumeration implements Enumeration
  {
    public boolean hasMoreElements ()
    {
      return false;
    }

    public Object nextElement () throws NoSuchElementException
    {
      throw new NoSuchElementException();
    }
  }

  //****************************************************************************
}
