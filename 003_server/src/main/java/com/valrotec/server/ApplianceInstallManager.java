/*
 * Keeps the appliance upgrade settings, the list of poll source URLs and a cached, indexed view of
 * the installable packages, and drives the scan cycle that fetches, removes, downloads, uninstalls
 * and installs packages. Settings and sources are loaded from the registry on construction and
 * written back by persist, with m_bDirty tracking unsaved changes made through the setters. The
 * package cache is built from ApplianceInstallPackageManager and rebuilt after each persist so
 * lookups see the stored state. A nested timer class runs the full scan at the configured hour and
 * minute and may restart the appliance when installs change, while checkSources and checkActions
 * run the same steps on demand.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceInstallPackage_Client;
import com.valrotec.client.ApplianceInstallPollSource;
import com.valrotec.client.ApplianceVersion;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPValue;
import com.valrotec.client.callbackTimerBase;
import com.valrotec.server.registry.RegistryKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ApplianceInstallManager implements BaseServerConstants
{
  /**
   * Separates hours from minutes in the stored poll time, for example "7:30".
   */
  public static final String AIM_TIME_SEPARATOR = ":";

  /**
   * Registry layout: this key holds the flag and poll values below, and its Sources subkey holds
   * one subkey per poll source, named "0", "1", … by list position, each with URL, Status and Time
   * values.
   */
  private static final String REGISTRYKEY_APPLIANCE_UPGRADE = "Appliance\\Upgrade";

  private static final String REGISTRYKEY_UPGRADE_SOURCES = "Sources";

  private static final String REGISTRYVALUE_HIDDEN = "Show Hidden";
  private static final String REGISTRYVALUE_FILTERDOWNLOAD = "Filter Download";
  private static final String REGISTRYVALUE_FILTERINSTALL = "Filter Install";
  private static final String REGISTRYVALUE_POLLENABLE = "Poll Enable";
  private static final String REGISTRYVALUE_POLLTIME = "Poll Time";

  //per source sub key values
  private static final String REGISTRYVALUE_URL = "URL";
  private static final String REGISTRYVALUE_STATUS = "Status";
  private static final String REGISTRYVALUE_TIME = "Time";
  
  /**
   * Owns the package data; every scan and lookup goes through it, and close releases it.
   */
  ApplianceInstallPackageManager m_aipm;
  /**
   * Poll sources kept in sorted order; persist numbers the registry subkeys by position in this
   * list.
   */
  SortVector m_svPollURLs;
  
  /**
   * Set by any setter that changes a value or by source edits, and cleared only by a persist(true,
   * …) or restore, so persist() can skip writing when nothing changed.
   */
  boolean m_bDirty;
  /**
   * Tells checkSources to rescan even when no poll action is pending; set when polling is toggled
   * or a source is added.
   */
  boolean m_bDirtyPollingSources;
  /**
   * The timer created by engagePolling, or null before polling has first been engaged.
   */
  ApplianceInstallPackagePoll m_aipp;

  //polling timer parameters

  boolean m_bPollEnabled;
  public static final int AIM_POLL_ACTION_NONE = 0;
  public static final int AIM_POLL_ACTION_ONCE = 1;
  public static final int AIM_POLL_ACTION_NOW = 2;
  /**
   * One of the AIM_POLL_ACTION_* values; restore always resets it to NONE because it is never
   * written to the registry.
   */
  int m_iPollAction;
  /**
   * Poll time as hours * 60 + minutes, so 7:30 is held as 450.
   */
  long m_lPollTime;
  
  boolean m_bShowHidden;
  boolean m_bFilterDownload;
  boolean m_bFilterInstall;
  
  //cached package lists
  Hashtable m_htPackages;
  /**
   * Lower-cased user name mapped to package reference.
   */
  Hashtable m_htPackageNames;
  /**
   * Package reference mapped to the cached instance of its active version.
   */
  Hashtable m_htPackageActive;
  
  boolean m_bPollEnabledOriginal;
  
  public ApplianceInstallManager() throws IOException
  {
    m_bDirty = false;
    m_bDirtyPollingSources = false;
    
    m_svPollURLs = new SortVector();
    m_aipm = new ApplianceInstallPackageManager();
    m_aipp = null;
    
    // Loads settings, sources and the package cache, and leaves the manager clean.
    restore();
  }
  
  public boolean isDirty()
  {
    return m_bDirty;
  }
  public void markDirty()
  {
    m_bDirty = true;
  }
  public void markClean()
  {
    m_bDirty = false;
  }

  public boolean getHidden()
  {
    return m_bShowHidden;
  }
  /**
   * Setters of this form return true only when the value changed, and only then mark the manager
   * dirty.
   */
  public boolean setHidden( boolean bHidden )
  {
    if ( bHidden == m_bShowHidden )
      return false;
    m_bShowHidden = bHidden;
    markDirty();
    return true;
  }
  public boolean getPollEnabled()
  {
    return m_bPollEnabled;
  }
  public boolean setPollEnabled( boolean bEnabled )
  {
    if ( bEnabled == m_bPollEnabled )
      return false;
    m_bPollEnabled = bEnabled;
    markDirty();
    m_bDirtyPollingSources = true;
    return true;
  }
  //0 = none, 1 = once, 2 = now
  public int getPollAction()
  {
    return m_iPollAction;
  }
  /**
   * Rejects any value other than the three action constants by returning false without changing
   * state.
   */
  public boolean setPollAction( int iAction )
  {
    switch ( iAction )
    {
      case AIM_POLL_ACTION_NONE:
      case AIM_POLL_ACTION_ONCE:
      case AIM_POLL_ACTION_NOW:
        break;
      default:
        return false;
    }
    if ( m_iPollAction == iAction )
      return false;
    m_iPollAction = iAction;
    markDirty();
    return true;
  }
  public String getPollTime()
  {
    return getPollTimeString( m_lPollTime );
  }
  /**
   * The string is parsed before comparing, so "07:30" and "7:30" both give 450 and count as no
   * change.
   */
  public boolean setPollTime( String strTime )
  {
    long lT = getPollTimeFromString( strTime );

    if ( m_lPollTime == lT )
      return false;
    m_lPollTime = lT;
    markDirty();
    return true;
  }
  
  public boolean getPollFilterDownload()
  {
    return m_bFilterDownload;
  }
  public boolean setPollFilterDownload( boolean bFilterDownload )
  {
    if ( bFilterDownload == m_bFilterDownload )
      return false; 
    m_bFilterDownload = bFilterDownload;
    markDirty();
    return true;
  }
  public boolean getPollFilterInstall()
  {
    return m_bFilterInstall;
  }
  public boolean setPollFilterInstall( boolean bFilterInstall )
  {
    if ( bFilterInstall == m_bFilterInstall )
      return false; 
    m_bFilterInstall = bFilterInstall;
    markDirty();
    return true;
  }
  
  /**
   * A null version or "current" in any letter case selects the active version; any other version
   * builds a probe instance used only as a search key.
   */
  public ApplianceInstallPackage_Client getPackageObject( String strRef, String strVersion, boolean bUpToDate )
  {
    if ( null == strRef )
      return null;
    if ( ( null == strVersion ) || ( strVersion.equalsIgnoreCase( "current" ) ) )
      return getActivePackageObject( strRef, bUpToDate );
    ApplianceInstallFileInstance aifia = new ApplianceInstallFileInstance( strRef, strVersion );
    return getPackageObject( aifia, bUpToDate );
  }
  
  /**
   * Returns the cached instance matched by the SortVector's findElement, not the argument, so
   * callers that modify the result change the cache; null if the reference or version is not
   * found.
   */
  public ApplianceInstallPackage_Client getPackageObject(
    ApplianceInstallPackage_Client aipc, boolean bUpToDate
  )
  {
    Hashtable ht = getPackageList( false );
    if ( null == ht )
      return null;
    // Only the versions of the same reference are searched.
    SortVector sv = ( SortVector ) ht.get( aipc.getReference() );
    if ( null == sv )
      return null;
    
    aipc = ( ApplianceInstallPackage_Client ) sv.findElement( aipc );
    if ( ( null != aipc ) && bUpToDate )
      m_aipm.updatePackageStatus( aipc );
    
    return aipc;
  }
  
  /**
   * Reads only the active-version index, so it returns null until getPackageListCopy has run or if
   * the reference is unknown.
   */
  public ApplianceInstallPackage_Client getActivePackageObject(
    String strRef, boolean bUpToDate
  )
  {
    ApplianceInstallPackage_Client aipc = ( ApplianceInstallPackage_Client )
      m_htPackageActive.get( strRef );
    
    if ( ( null != aipc ) && bUpToDate )
      m_aipm.updatePackageStatus( aipc );
    
    return aipc;
  }

  /**
   * Passes bUpdate as the second argument, so getPackageList(true) refreshes the status of dirty
   * packages and never forces a rebuild.
   */
  public Hashtable getPackageList( boolean bUpdate )
  {
    return getPackageList( false, bUpdate );
  }
  
  /**
   * A null cache or bClear rebuilds all three indexes from the package manager; otherwise bUpdate
   * only refreshes dirty packages in place.
   */
  public synchronized Hashtable getPackageList( boolean bClear, boolean bUpdate )
  {
    if ( ( null == m_htPackages ) || bClear )
      getPackageListCopy();
    else if ( bUpdate )
      updateStatus();
    
    return m_htPackages;
  }
  
  public Hashtable getPackageNameList() { return getPackageNameList( false ); }
  public synchronized Hashtable getPackageNameList( boolean bClear )
  {
    // Rebuilds the cache when it was never built or when a rebuild is asked for; otherwise returns
    // the current name index.
    boolean bUpdate = ( null == m_htPackages ) || bClear;
    
    if ( bUpdate )
      getPackageListCopy();
    
    return m_htPackageNames;
  }
  
  public synchronized boolean setPackageParameters( ApplianceInstallPackage_Client aipc )
  {
    //find this package in the collection that we source and mark package as dirty
    ApplianceInstallPackage_Client aipcExisting = getPackageObject( aipc, true );
    if ( null == aipcExisting )
      return false;
    
    // updateImport's result decides whether anything changed; persist later writes packages whose
    // own dirty flag is set.
    boolean bUpdate = aipcExisting.updateImport( aipc );
    
    if ( bUpdate )
      markDirty();
    
    return bUpdate;
  }
  
  /**
   * Walks every version of every cached package and refreshes only those marked dirty; does
   * nothing before the cache exists.
   */
  public synchronized void updateStatus()
  {
    if ( null == m_htPackages )
      return;
    
    //for dirty packages, update their status
    Enumeration e = m_htPackages.elements();
    Vector v;
    ApplianceInstallPackage_Client aipc;
    while ( e.hasMoreElements() )
    {
      v = ( SortVector ) e.nextElement();
      for ( int i = 0; i < v.size(); i++ )
      {
        aipc = ( ApplianceInstallPackage_Client ) v.elementAt( i );
        if ( aipc.isDirty() )
          m_aipm.updatePackageStatus( aipc );
      }
    }
  }
  
  //-------------------------------------- Appliance Installer Methods -----------------------
  
  public boolean addPollURL( String source )
  {
    // Sources are compared by the poll source's own comparison, so a duplicate is ignored and
    // still reports success.
    ApplianceInstallPollSource aips = new ApplianceInstallPollSource( source );
    if ( null != m_svPollURLs.findElement( aips ) )
      return true;
    m_svPollURLs.sortElement( aips );
    markDirty();
    m_bDirtyPollingSources = true;
    return true;
  }
  
  public Enumeration getPollURLs()
  {
    return ( ( Vector ) m_svPollURLs ).elements();
  }
  
  /**
   * If the URL is already the only source nothing changes; otherwise the list is emptied and the
   * URL becomes the sole entry.
   */
  public boolean setPollURL( String strURL )
  {
    ApplianceInstallPollSource aips = new ApplianceInstallPollSource( strURL );

    if ( ( ( Vector ) m_svPollURLs ).contains( aips ) )
    {
      if ( 1 == ( ( Vector ) m_svPollURLs ).size() )
        return true;
    }
    
    clearPollURLs();
    return addPollURL( strURL );
  }
  
  public boolean removePollURL( String source )
  {
    ApplianceInstallPollSource aips = new ApplianceInstallPollSource( source );
    // Removing an absent source succeeds without marking the manager dirty.
    if ( null == m_svPollURLs.findElement( aips ) )
      return true;
    ( ( Vector ) m_svPollURLs ).removeElement( aips );
    markDirty();
    return true;
  }
  
  public boolean clearPollURLs()
  {
    if ( 0 == ( ( Vector ) m_svPollURLs ).size() )
      return true;
    ( ( Vector ) m_svPollURLs ).removeAllElements();
    markDirty();
    return true;
  }

  //reads the package listing of every poll source and adds the packages it offers
  public synchronized boolean scanForUpdates()
  {
    // Becomes true once any package is added, so the package data is written only once after all
    // sources are read.
    boolean bDirty = false;
    ApplianceInstallPollSource aisSource;
    ApplianceInstallFileInstance afi;
    // One settings reader is reused for every source; each source's stream is set and read afresh
    // before its subkeys are used.
    IniFileSettingsAccess ifsa = new IniFileSettingsAccess();
    for ( Enumeration e = ( ( Vector ) m_svPollURLs ).elements();
          e.hasMoreElements();
          )
    {
      aisSource = ( ApplianceInstallPollSource ) e.nextElement();
      
      aisSource.setStatus( 4 );
      
      aisSource.getURL();
      InputStream is = ApplianceInstallPackageManager.getURLInputStream( aisSource );
      // An unreachable source is skipped and keeps the status set just above.
      if ( null == is )
        continue;
      
      aisSource.setStatus( 7 );
      
      ifsa.setInitialInputStream( is );
      ifsa.restore();
      
      Enumeration e2 = ifsa.getSubkeys();
      ApplianceVersion m_avCurrent =
        ApplianceTransactionExecuter.getApplianceVersion();
      // With no current appliance version, lMajor is 0, so every package carrying a nonzero OEM
      // version is skipped.
      long lMajor = ( null != m_avCurrent ) ? m_avCurrent.versionOEM() : 0L;
      
      for ( ; e2.hasMoreElements(); )
      {
        Hashtable htKey = ( Hashtable ) e2.nextElement();
        String strKey = IniFileSettingsAccess.get( htKey, null );
        afi = ApplianceInstallFileInstance.buildFromString( strKey );
        if ( null == afi )
          continue;
        // Example: with a current OEM version of 5, packages with OEM version 0 or 5 are kept and
        // one with 3 is skipped.
        ApplianceVersion av = afi.getVersionObject();
        //only allow packages without an OEM version or with the current one
        if ( ( null != av ) && ( 0 != av.versionOEM() ) && ( av.versionOEM() != lMajor ) )
          continue;
        
        // The filters strip the source's requested actions before the entry data is attached to
        // the package.
        if ( m_bFilterDownload )
          htKey.remove( "downloadaction" );
        if ( m_bFilterInstall )
          htKey.remove( "installaction" );
        
        afi.setInstanceData( ifsa, htKey );
        // addPackage returns true only when it changed the package list.
        if ( m_aipm.addPackage( afi ) )
          bDirty = true;
        
      } //end of for ( e2.hasMoreElements() )
      aisSource.setStatus( 12 );

    }
    
    if ( bDirty )
      m_aipm.write();
    
    return bDirty;
  }
  
  /**
   * bODOnly is true for the timed poll; checkActions passes false, so only the unconditional
   * action is taken there.
   */
  public synchronized boolean scanForRemoval( boolean bODOnly )
  {
    Vector v = m_aipm.getPackageVector();
    ApplianceInstallPackage_Client afi;
    int iAction;
    boolean bDirty = false;
    
    for ( Enumeration e = v.elements(); e.hasMoreElements(); )
    {
      // The package vector must hold ApplianceInstallFileInstance objects; any other element
      // throws ClassCastException here.
      afi = ( ApplianceInstallFileInstance ) e.nextElement();
      if ( false == afi.isDownloaded() )
        continue;
      
      iAction = afi.getDownloadAction();

      //4 always removes, 3 only on the timed poll
      if ( ( 4 != iAction )
            && ( !bODOnly || ( 3 != iAction ) )
          )
        continue;
      
      if ( m_aipm.removePackage( afi ) )
        bDirty = true;
    }

    if ( bDirty )
      m_aipm.write();
    
    return bDirty;
  }
  
  public synchronized boolean scanForDownloads( boolean bODOnly )
  {
    Vector v = m_aipm.getPackageVector();
    ApplianceInstallPackage_Client afi;
    int iAction;
    boolean bDirty = false;
    
    for ( Enumeration e = v.elements(); e.hasMoreElements(); )
    {
      afi = ( ApplianceInstallFileInstance ) e.nextElement();
      // Packages already downloaded are skipped; only the download action decides whether a
      // download is attempted.
      if ( afi.isDownloaded() )
        continue;
      
      iAction = afi.getDownloadAction();
      //2 always downloads, 1 only on the timed poll
      if ( ( 2 != iAction )
            && ( !bODOnly || ( 1 != iAction ) )
          )
        continue;
      
      if ( m_aipm.downloadPackage( afi ) )
        bDirty = true;
    }

    if ( bDirty )
      m_aipm.write();
    
    return bDirty;
  }
  
  public synchronized boolean scanForUninstalls( boolean bODOnly )
  {
    Vector v = m_aipm.getPackageVector();
    ApplianceInstallPackage_Client afi;
    int iAction;
    boolean bDirty = false;

    for ( Enumeration e = v.elements(); e.hasMoreElements(); )
    {
      afi = ( ApplianceInstallFileInstance ) e.nextElement();
      // Only packages that are both downloaded and installed can be uninstalled.
      if ( !afi.isDownloaded() || !afi.isInstalled() )
        continue;

      iAction = afi.getInstallAction();
      //4 always uninstalls, 3 only on the timed poll
      if ( ( 4 != iAction )
            && ( !bODOnly || ( 3 != iAction ) )
          )
        continue;
      
      if ( m_aipm.uninstallPackage( afi ) )
        bDirty = true;
    }

    if ( bDirty )
      m_aipm.write();
    
    return bDirty;
  }
  
  public synchronized boolean scanForInstalls( boolean bODOnly )
  {
    Vector v = m_aipm.getPackageVector();
    ApplianceInstallPackage_Client afi;
    int iAction;
    boolean bDirty = false;

    for ( Enumeration e = v.elements(); e.hasMoreElements(); )
    {
      afi = ( ApplianceInstallFileInstance ) e.nextElement();
      // Only downloaded packages not yet installed are candidates.
      if ( !afi.isDownloaded() || afi.isInstalled() )
        continue;

      iAction = afi.getInstallAction();
      //2 always installs, 1 only on the timed poll
      if ( ( 2 != iAction )
            && ( !bODOnly || ( 1 != iAction ) )
          )
        continue;
      
      if ( m_aipm.installPackage( afi ) )
        bDirty = true;
    }

    if ( bDirty )
      m_aipm.write();
    
    return bDirty;
  }
  
  //caches the package list with indexes by user name and by active version
  public synchronized void getPackageListCopy()
  {
    Hashtable htPackageNames = new Hashtable();
    Hashtable htActive = new Hashtable();
    Hashtable htList = m_aipm.getPackageList();
    for ( Enumeration e = htList.keys(); e.hasMoreElements(); )
    {
      String strRef = ( String ) e.nextElement();
      SortVector sv = ( SortVector ) htList.get( strRef );
      
      //add to name index
      String strName = null;
      // The user name is taken from the first version whose name is read; it is lower-cased so
      // names match without regard to case.
      for ( Enumeration e2 = sv.elements(); ( null == strName ) && e2.hasMoreElements(); )
        strName = ( ( ApplianceInstallPackage_Client ) e2.nextElement() ).getName().toLowerCase();
      // A duplicate name is only logged; the later package replaces the earlier one in the name
      // index.
      if ( null != htPackageNames.get( strName ) )
        DEBUG.snoop( "Package USER NAME must be unique across packages: " + strName );
      htPackageNames.put( strName, strRef );

      ApplianceInstallPackage_Client aipcActive = m_aipm.findActiveVersion( strRef );
      // Stores the cached instance matching the active version, so the active index and the
      // version lists share the same objects.
      ApplianceInstallPackage_Client aipcFound = ( ApplianceInstallPackage_Client ) sv.findElement( aipcActive );
      
      htActive.put( aipcActive.getReference(), aipcFound );
    }

    m_htPackages = htList;
    m_htPackageNames = htPackageNames;
    m_htPackageActive = htActive;
  }
  
  /**
   * Full save of the settings, which is skipped when nothing is dirty.
   */
  public synchronized boolean persist()
  {
    return persist( true, true );
  }
  /**
   * Scans the sources only when a poll action is pending or polling or the source list changed,
   * and clears both triggers before scanning, so a failed or empty scan is not retried until a new
   * trigger is set.
   */
  public boolean checkSources()
  {
    if ( ( 0 == m_iPollAction ) && !m_bDirtyPollingSources )
      return false;
    m_iPollAction = 0; //reset for once polling
    m_bDirtyPollingSources = false;
    
    if ( false == scanForUpdates() )
      return false;
    // Writes source statuses without rewriting the settings, then rebuilds the cache because
    // packages were added.
    persist( false, true );
    return true;
  }
  /**
   * Runs the scans in the same order as the timed poll but with bODOnly false, so only the
   * unconditional actions are taken.
   */
  public boolean checkActions()
  {
    // bD records any package change, and bI records changes to installed packages, which alone
    // trigger the client call below.
    boolean bI = false, bD = false;
    
    if ( scanForUninstalls( false ) )
      bD = bI = true;
      
    if ( scanForRemoval( false ) )
      bD = true;
    
    if ( scanForDownloads( false ) )
      bD = true;
    
    if ( scanForInstalls( false ) )
      bI = bD = true;
    
    if ( bD )
    {
      persist( false, true );
      m_aipm.writeRedirectFile( "SYS:/ETC/MOVEONCE.CFG" );
      if ( bI )
      {
        ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
        ate.triggerACMClient( "CycleNetware" );
      }
    }
    return bD;
  }
  /**
   * bSet true saves the settings and rebuilds the source subkeys; bSet false only updates the
   * Status and Time values of sources already stored. bCollectionSource decides how the cache is
   * refreshed afterwards.
   */
  private synchronized boolean persist( boolean bSet, boolean bCollectionSource )
  {
    // With nothing to save, a full persist only refreshes the package cache and returns false.
    if ( bSet && !isDirty() )
    {
      getPackageListCopy();
      return false;
    }
    
    //HKEY_LOCAL_MACHINE, full access
    RegistryKey rk = RegistryKey.openKey( -2147483646, 63 );
    RegistryKey keyApplianceUpgrade = rk.createSubkey( REGISTRYKEY_APPLIANCE_UPGRADE, 63 );
    
    if ( bSet )
    {
      keyApplianceUpgrade.setStringValue( REGISTRYVALUE_HIDDEN, TAPValue.getString( m_bShowHidden ) );
      keyApplianceUpgrade.setStringValue( REGISTRYVALUE_FILTERDOWNLOAD,
        TAPValue.getString( m_bFilterDownload )
      );
      keyApplianceUpgrade.setStringValue( REGISTRYVALUE_FILTERINSTALL,
        TAPValue.getString( m_bFilterInstall )
      );
      // A once-only poll action turns polling off, both in memory and in the registry, so the next
      // restore does not poll again.
      if ( ApplianceInstallManager.AIM_POLL_ACTION_ONCE == m_iPollAction )
        m_bPollEnabled = false;
      keyApplianceUpgrade.setStringValue( REGISTRYVALUE_POLLENABLE, TAPValue.getString( m_bPollEnabled ) );
      keyApplianceUpgrade.setStringValue( REGISTRYVALUE_POLLTIME, getPollTimeString( m_lPollTime ) );
      
      
      //delete all subkeys and build new ones
      keyApplianceUpgrade.deleteSubkey( REGISTRYKEY_UPGRADE_SOURCES );
    }
    
    RegistryKey keyApplianceSources = keyApplianceUpgrade.createSubkey( REGISTRYKEY_UPGRADE_SOURCES, 63 );
    
    ApplianceInstallPollSource aips;
    for ( int i = 0; i < ( ( Vector ) m_svPollURLs ).size(); i++ )
    {
      RegistryKey rkY = keyApplianceSources.createSubkey( Integer.toString( i ), 63 );
      aips = ( ApplianceInstallPollSource ) ( ( Vector ) m_svPollURLs ).elementAt( i );
      // Without bSet, registry subkey i is updated only if its stored URL matches list entry i,
      // ignoring case; a mismatch leaves that subkey untouched.
      if ( bSet )
        rkY.setStringValue( REGISTRYVALUE_URL, aips.getURL() );
      else
      {
        String strURL = rkY.getStringValue( REGISTRYVALUE_URL );
        if ( ( null == strURL ) || !strURL.equalsIgnoreCase( aips.getURL() ) )
        {
          rkY.close();
          continue; //hole
        }
      }
      
      rkY.setIntValue( REGISTRYVALUE_STATUS, aips.getStatus() );
      rkY.setStringValue( REGISTRYVALUE_TIME, Long.toString( aips.getStatusTime() ) );
      
      rkY.close();
    }
      
    keyApplianceSources.close();
    
    keyApplianceUpgrade.close();
    rk.close();

    //now package list
    
    //update dirty info
    Hashtable htPackages = getPackageList( false );
    Vector v;
    ApplianceInstallPackage_Client aipc;
    for ( Enumeration e = htPackages.elements(); e.hasMoreElements(); )
    {
      v = ( SortVector ) e.nextElement();
      for ( int i = 0; i < v.size(); i++ )
      {
        aipc = ( ApplianceInstallPackage_Client ) v.elementAt( i );
        // Writes back packages changed through setPackageParameters or by the scans.
        if ( aipc.isDirty() )
          m_aipm.updatePackageData( aipc );
      }
    }
    
    m_aipm.write();
    //update cached copy when we do a timed scan
    if ( !bSet && !bCollectionSource )
      getPackageList( true );
    else
      getPackageListCopy();
    
    // Only a full save clears the dirty flag, since the other path does not write the settings.
    if ( bSet )
      markClean();
    
    return true;
  }
  /**
   * Overwrites all settings and the source list with the registry contents, using false for
   * missing flags and 0 for a missing poll time; always returns true.
   */
  public synchronized boolean restore()
  {
    //HKEY_LOCAL_MACHINE, full access
    RegistryKey rk = RegistryKey.openKey( -2147483646, 63 );
    RegistryKey keyApplianceUpgrade = rk.createSubkey( REGISTRYKEY_APPLIANCE_UPGRADE, 63 );
    
    m_bShowHidden = TAPValue.getboolean( keyApplianceUpgrade.getStringValue( REGISTRYVALUE_HIDDEN ), false );
    m_bFilterDownload = TAPValue.getboolean( keyApplianceUpgrade.getStringValue( REGISTRYVALUE_FILTERDOWNLOAD ), false );
    m_bFilterInstall = TAPValue.getboolean( keyApplianceUpgrade.getStringValue( REGISTRYVALUE_FILTERINSTALL ), false );
    m_bPollEnabled = TAPValue.getboolean( keyApplianceUpgrade.getStringValue( REGISTRYVALUE_POLLENABLE ), false );
    m_bPollEnabledOriginal = m_bPollEnabled;
    m_iPollAction = ApplianceInstallManager.AIM_POLL_ACTION_NONE;
    m_lPollTime = getPollTimeFromString( keyApplianceUpgrade.getStringValue( REGISTRYVALUE_POLLTIME ) );
    
    RegistryKey keyApplianceSources = keyApplianceUpgrade.createSubkey( REGISTRYKEY_UPGRADE_SOURCES, 63 );
    
    ( ( Vector ) m_svPollURLs ).removeAllElements();
    for ( Enumeration e = keyApplianceSources.enumSubkeyNames(); e.hasMoreElements(); )
    {
      RegistryKey rkY = keyApplianceSources.openSubkey( ( String ) e.nextElement(), 63 );
      String strURL = rkY.getStringValue( REGISTRYVALUE_URL );
      int iStatus = rkY.getIntValue( REGISTRYVALUE_STATUS );
      String strTime = rkY.getStringValue( REGISTRYVALUE_TIME );
      long lT = 0;
      // A missing or unparsable time leaves the status time at 0.
      try { lT = Long.parseLong( strTime ); } catch ( Exception e2 ) { };

      m_svPollURLs.sortElement( new ApplianceInstallPollSource( strURL, iStatus, lT ) );
      rkY.close();
    }
    
    keyApplianceSources.close();
    
    keyApplianceUpgrade.close();
    rk.close();
    
    //sources are restored before the package list is cached
    getPackageListCopy();
    
    // Values loaded here count as saved, so a later persist() writes nothing until a setter
    // changes something.
    markClean();
    
    return true;
  }
  
  //converts an "hours:minutes" polling time into minutes
  private long getPollTimeFromString( String strTime )
  {
    int iHour = 0, iMin = 0;
    int iSep;
    if ( ( null == strTime ) || ( -1 == ( iSep = strTime.indexOf( ApplianceInstallManager.AIM_TIME_SEPARATOR ) ) ) )
      return ( iHour * 60 ) + iMin;
    try
    {
      iHour = Integer.parseInt( strTime.substring( 0, iSep ) );
    }
    catch ( NumberFormatException nfe ) { iHour = 0; }
    try
    {
      iMin = Integer.parseInt( strTime.substring( iSep + 1 ) );
    }
    catch ( NumberFormatException nfe ) { iMin = 0; }
    return ( iHour * 60 ) + iMin;
  }
  
  private int getPollHour( long t ) { return ( int ) ( t / 60 ); }
  private int getPollMinutes( long t ) { return ( int ) ( t % 60 ); }
  private String getPollTimeString( long lTime )
  {
    // Minutes are not padded, so 425 becomes "7:5", which getPollTimeFromString reads back as 425.
    return "" + getPollHour( lTime ) + ApplianceInstallManager.AIM_TIME_SEPARATOR + getPollMinutes( lTime );
  }
  
  /**
   * Registers a new timer at the stored hour and minute when polling is enabled, and unregisters
   * the existing timer otherwise; call it again after changing the poll time or the enabled flag.
   */
  public void engagePolling()
  {
    if ( m_bPollEnabled )
    {
      DEBUG.snoop( "SC polling will be engaged." );
      m_aipp = new ApplianceInstallPackagePoll( this );
      ( ( callbackTimerBase ) m_aipp ).setFixedTime
      (
        -1,
        false, getPollHour( m_lPollTime ), getPollMinutes( m_lPollTime ), 0
      );
      ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
      ate.registerTimerCallback( m_aipp );
    }
    else if ( null != m_aipp )
    {
      DEBUG.snoop( "SC polling will be disengaged." );
      ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
      ate.unregisterTimerCallback( m_aipp );
    }
  }

  /**
   * The timer whose callback runs a full scan and action cycle on the manager that created it.
   */
  static class ApplianceInstallPackagePoll extends callbackTimerBase
  {
    private final ApplianceInstallManager m_aim;
    
    ApplianceInstallPackagePoll( ApplianceInstallManager aim )
    {
      m_aim = aim;
    }
    
    public boolean isDaemon()
    {
      return false;
    }
    
    //timed poll: scans the sources and carries out pending package actions
    public void callbackOnTimer()
    {
      ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
      
      boolean bDirty = false, bReal = false, bRestart = false;
      
      DEBUG.snoop( "Polling for softchips." );
      
      ate = ApplianceTransactionExecuter.getATE();
      // The state added here is removed after the try block, even when a scan throws, since every
      // Exception is caught and only its message is logged.
      ate.globalStateAdd( 32 );
      try
      {
        if ( m_aim.scanForUpdates() )
          bDirty = true;

        if ( m_aim.scanForUninstalls( true ) )
          bRestart = bReal = true;
          
        if ( m_aim.scanForRemoval( true ) )
          bReal = true;
        
        if ( m_aim.scanForDownloads( true ) )
          bReal = true;
        
        if ( m_aim.scanForInstalls( true ) )
          bRestart = bReal = true;
        
        if ( bDirty || bReal )
        {
          // bDirty is passed as bCollectionSource, so the cache is rebuilt when sources added
          // packages and only refreshed otherwise.
          m_aim.persist( false, bDirty );
          m_aim.m_aipm.writeRedirectFile( "SYS:/ETC/MOVEONCE.CFG" );
        }
      }
      catch ( Exception e )
      {
        DEBUG.snoop( e.getMessage() );
      }
      ate.globalStateRemove( 32 );
      
      // The restart happens after the global state is cleared and only if the installed set
      // changed.
      if ( bRestart )
      {
        DEBUG.snoop( "Forcing restart of the APPLIANCE because of SOFTCHIP changes." );
        ate.shutdownApplianceSystem( 1 );
      }
    }
  }

  public void close()
  {
    if ( null != m_aipm )
      m_aipm.close();
  }
}
