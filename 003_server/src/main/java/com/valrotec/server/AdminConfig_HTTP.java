/*
 * Keeps the HTTP administration settings (enabled state, address list, port, wizard and logging
 * options) in a registry key for each protocol, and ties them to the appliance's web server. The
 * constructor registers Tomcat and Apache cycle events, three text-file scanners that share one
 * tag handler, and a DNS listener with ApplianceTransactionExecuter. restore and persist move the
 * settings between the fields and the registry. When persist finds changes it triggers the
 * scanners, and AdminHTTPTagHandler fills their tags from this object's getters and the shared
 * AdminSettings. The cycle events stop and start Tomcat and Apache, and share one LastBootDirty
 * registry value to request a single restart after a failed start.
 */
package com.valrotec.server;

import com.valrotec.client.Admin_Base;
import com.valrotec.client.Admin_HTTP;
import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressSearchList;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

// HTTP administration configuration, kept in the registry.
public class AdminConfig_HTTP extends Admin_HTTP
    implements BaseServerConstants
{
  /**
   * Constructor.
   */
  public AdminConfig_HTTP(boolean fRestore, AdminSettings adms)
  {

    // m_adms is stored first because AdminHTTPTagHandler, triggerTags and persist all read it,
    // both its dirty flag and its admin range settings.
    m_adms = adms;

    // Register the Installable client events.
    ApplianceTransactionExecuter.getATE();
    // Both cycle events are inner classes, so they read this object's addresses, port and
    // last-boot state. The Apache event registers under "CycleApache", the name that the tag links
    // below refer to.
    TAPCycleEventBase tapCycleEvent = new TAPCycleEvent_Tomcat();
    ApplianceTransactionExecuter
          .registerACMClient( tapCycleEvent );
    tapCycleEvent = new TAPCycleEvent_Apache();         // Cycle Apache Web Server.
    ApplianceTransactionExecuter
          .registerACMClient( tapCycleEvent );

    // Step 1
    TagFileManagerWebServer_BOA_APACHE_CONF tfm;
    // Step 1 pairs the scanner name "TagWebSrvrBoaApacheConf" with the boa-apache.conf path. The
    // same name is later used to look the scanner up for linking and triggering, and the Apache
    // event uses it to cast the scanner back to this type.
    tfm = new TagFileManagerWebServer_BOA_APACHE_CONF
                        ("TagWebSrvrBoaApacheConf", BOA_APACHE_CONF);
    ApplianceTransactionExecuter
          .registerACMTextFileScanner( tfm );

    // One handler instance serves all three tags registered below. queryTagValue tells them apart
    // by scanner type and by tag name.
    AdminHTTPTagHandler tfTHPRoot = new AdminHTTPTagHandler();
    ApplianceTransactionExecuter
          .registerACMTagHandler("TagWebSrvrBoaApacheConf_VirtualHost", tfTHPRoot );
    // When the VirtualHost tag cannot be verified, the conf file is initialized through a modifier
    // obtained by scanner name, then written back so later scans find the tag.
    if (!ApplianceTransactionExecuter.verifyACMTag("TagWebSrvrBoaApacheConf_VirtualHost"))
    {
      TAPTextFileModifier tapTFM = ApplianceTransactionExecuter
           .modifyACMTextFileScannerBase( "TagWebSrvrBoaApacheConf" );
      TagFileManagerWebServer_BOA_APACHE_CONF.initBoaApacheConf( tapTFM );
      tapTFM.write();
    }

    // Pairs this scanner name with the "CycleApache" event name that TAPCycleEvent_Apache passes
    // to its base constructor.
    ApplianceTransactionExecuter
          .registerACMTagLink( "TagWebSrvrBoaApacheConf",
                               "CycleApache" );

    // Step 2
    TagFileManagerWebServer_AdminAddr tfma
                = new TagFileManagerWebServer_AdminAddr
                        ("TagWebSrvr_AdminAddrTxt", ADMIN_ADDR_TXT);
    // Step 2 follows the same pattern for the admin address file: register the scanner, link it to
    // CycleApache, register the shared tag handler, then seed the file with the tag if it is
    // missing.
    ApplianceTransactionExecuter
          .registerACMTextFileScanner( tfma );
    ApplianceTransactionExecuter
          .registerACMTagLink( "TagWebSrvr_AdminAddrTxt",
                               "CycleApache" );

    ApplianceTransactionExecuter
          .registerACMTagHandler("TagWebSrvr_AdminAddr", tfTHPRoot );
    if (!ApplianceTransactionExecuter.verifyACMTag("TagWebSrvr_AdminAddr"))
    {
      TAPTextFileModifier tapTFM = ApplianceTransactionExecuter
           .modifyACMTextFileScannerBase( "TagWebSrvr_AdminAddrTxt" );
      // Only the tag line is appended here; unlike step 1, the file gets no full initialization.
      tapTFM.appendLine( tapTFM.makeTag( "TagWebSrvr_AdminAddr") );
      tapTFM.write();
    }

    // Step 3
    TagFileManagerWebServer_AdminRange tfmr
                = new TagFileManagerWebServer_AdminRange
                        ("TagWebSrvr_AdminRangeTxt", ADMIN_RANGES_TXT);
    // Step 3 repeats the pattern for the admin ranges file, with its own scanner and the
    // "TagWebSrvr_AdminRange" tag.
    ApplianceTransactionExecuter
          .registerACMTextFileScanner( tfmr );
    ApplianceTransactionExecuter
          .registerACMTagLink( "TagWebSrvr_AdminRangeTxt",
                               "CycleApache" );

    ApplianceTransactionExecuter
          .registerACMTagHandler("TagWebSrvr_AdminRange", tfTHPRoot );
    if (!ApplianceTransactionExecuter.verifyACMTag("TagWebSrvr_AdminRange"))
    {
      TAPTextFileModifier tapTFM = ApplianceTransactionExecuter
           .modifyACMTextFileScannerBase( "TagWebSrvr_AdminRangeTxt" );
      tapTFM.appendLine( tapTFM.makeTag( "TagWebSrvr_AdminRange" ) );
      tapTFM.write();
    }

    // The listener retriggers the boa-apache.conf scanner on "dns" events, since that file's
    // address list is checked against the node lists in queryTagValue.
    ApplianceTransactionExecuter.getATE().registerEventListener("dns",
                                                                new DNSChangeEventListener());

    // With fRestore false, the fields keep their initial values until restore or revert is called.
    if (fRestore)
    {
      restore();
    }

  } // End of AdminConfig_HTTP constructor.


  /**
   * Returns a new Admin_HTTP object holding this configuration's values.
   */
  public Admin_Base getConfig()
  {
    // Returns a plain Admin_HTTP built from this object, not this registry-backed subclass
    // instance.
    return new Admin_HTTP(this);
  } // End of getConfig method.


  /**
   * A null or empty root falls back to ADMIN_WEBSRV_DOCROOT_DEFAULT, so m_sHTTPAdminDocRoot is
   * never left empty; for example "" yields "SYS:/Admin".
   */
  private void setWebServerDocRoot(String sDixRoot)
  {
    if ((null == sDixRoot) || (sDixRoot.length() == 0))
    {
      m_sHTTPAdminDocRoot = ADMIN_WEBSRV_DOCROOT_DEFAULT;
    }
    else
    {
      m_sHTTPAdminDocRoot = sDixRoot;
    }
  } // End of setWebServerDocRoot method.


  private String getWebServerDocRoot()
  {
    return m_sHTTPAdminDocRoot;
  } // End of getWebServerDocRoot method.

 /**
   * Retrieve the values from the registry.
   * @return true, also when a registry error occurred.
   */
  public boolean restore()
  {

    // All four keys start as null so the finally block closes only those that were opened before
    // any failure.
    RegistryKey keyAppliance = null;
    RegistryKey keyProtocol = null;
    RegistryKey webSrvrSubkey = null;
    RegistryKey keyAddresses = null;

    try
    {
      // Open the registry root and application subkeys.
      keyAppliance = RegistryKey.openKey( -2147483646, 63 );
      // The protocol key path, "Appliance\\Network Administration\\" plus the protocol name, is
      // the same one persist writes. createSubkey is used here for reading as well.
      keyProtocol
        = keyAppliance.createSubkey("Appliance\\Network Administration\\" + getProtocolName(),
                                    63);
      // Enabled is kept as a string rather than a registry boolean, matching persist, which writes
      // TAPValue.getString of a Boolean.
      setEnabled( TAPValue.getboolean( keyProtocol
                                       .getStringValue("Enabled"),
                                       false ) );  // Protocol starts disabled.
      keyAddresses = keyProtocol.createSubkey("Addresses", 63);
      String sKey = null;
      boolean fFoundAddr4 = false;

      // The address list is rebuilt from the value names of the Addresses subkey. persist writes
      // each address as both name and value, so the names are the addresses.
      Vector vadms = new Vector();
      // Reset so that an empty Addresses subkey leaves no default from an earlier load; otherwise
      // the first enumerated name becomes the default address.
      m_sDefaultHTTPAdminAddress = null;
      for (Enumeration e = keyAddresses.enumValueNames(); e.hasMoreElements();)
      {
        sKey = (String)e.nextElement();
        if (!fFoundAddr4)
        {
          m_sDefaultHTTPAdminAddress = sKey;
          fFoundAddr4 = true;
        }
        vadms.addElement(sKey);
      }
      setAllAddresses(vadms);

      // A stored -1 is replaced by port 2222; any other value, including 0, is kept as read.
      m_iPort = keyProtocol.getIntValue("Port");
      if (-1 == m_iPort)
      {
        m_iPort = 2222;
      }

      // Wizard and logging are given true as their fallback, unlike Enabled, which falls back to
      // false.
      setWizard(keyProtocol.getbooleanValue(ADMINREGKEY_WIZARD,
                                            true));
      setLogging(keyProtocol.getbooleanValue(ADMINREGKEY_LOGGING,
                                             true));
      // A missing LogLevel or LogFormat falls back to "error" or "common"; a stored string is
      // passed on unchecked.
      String sLgLev = keyProtocol.getStringValue(ADMINREGKEY_LOG_LEVEL);
      if (null == sLgLev)
      {
        sLgLev = "error";
      }
      setLogLevel(sLgLev);
      String sLgForm = keyProtocol.getStringValue(ADMINREGKEY_LOG_FORMAT);
      if (null == sLgForm)
      {
        sLgForm = "common";
      }
      setLogFormat(sLgForm);
      // The frequency must lie in 1..168 inclusive or it becomes 24; for example, a stored 0 or
      // 200 gives 24, while 168 is kept.
      int iFrequency = keyProtocol.getIntValue(ADMINREGKEY_LOG_FREQUENCY);
      if ((iFrequency < 1) ||
        (iFrequency > 168))
      {
        iFrequency = 24;
      }
      setLogFrequency(iFrequency);
      // The purge size must lie in 1000..1000000 inclusive or it becomes 20000; a stored 500 gives
      // 20000, while 1000 is kept.
      int iPurgeSize = keyProtocol.getIntValue(ADMINREGKEY_LOG_PURGE_SIZE);
      if ((iPurgeSize < 1000) ||
        (iPurgeSize > 1000000))
      {
        iPurgeSize = 20000;
      }
      setLogPurgeSize(iPurgeSize);

      // The WebServer subkey is opened last, after every value has been read, so a failure here
      // still leaves all fields loaded.
      webSrvrSubkey
        = keyProtocol.createSubkey("WebServer", 63);

    }
    catch (RegistryException e)
    {
      // Errors are logged with their Ccode.
      DEBUG.snoop( e );
      // On a registry error, the fields set before the failing call keep their new values and the
      // rest keep their old ones. The method still reaches clearDirty and returns true.
      DEBUG.snoop("Registry error with a return of " +
                  String.valueOf(e.getCCode()));
    }
    finally
    {
      // Close registry resources.
      if (null != webSrvrSubkey)
      {
        webSrvrSubkey.close();
        webSrvrSubkey = null;
      }
      if (null != keyAddresses)
      {
        keyAddresses.close();
        keyAddresses = null;
      }
      if (null != keyProtocol)
      {
        keyProtocol.close();
        keyProtocol = null;
      }
      if (null != keyAppliance)
      {
        keyAppliance.close();
        keyAppliance = null;
      }
    }

    // Clearing dirty after any restore, even a partial one, means the next persist writes only if
    // something changes again or force is passed.
    clearDirty();

    return true;

  } // End of restore method.

  /**
   * Triggers the three names only while the protocol is enabled or testFlags(2) holds, and only
   * when forced or when this object or AdminSettings is dirty. persist calls it before clearDirty,
   * so isDirty can still be true here.
   */
  private void triggerTags(boolean fForce)
  {
    ApplianceTransactionExecuter.getATE();
    if ( (getEnabled()) || testFlags(2) )
    {
      // If this config or AdminSettings is dirty
      if (fForce || isDirty() || m_adms.isDirty())
      {
        // Trigger the web server tag file clients.
        ApplianceTransactionExecuter
                .triggerACMClient( "TagWebSrvrBoaApacheConf" );
        ApplianceTransactionExecuter
                .triggerACMClient( "TagWebSrvr_AdminAddrTxt" );
        ApplianceTransactionExecuter
                .triggerACMClient( "TagWebSrvr_AdminRange" );
      }
    }
  }

 /**
   * Save the value to the registry.
   */
  public boolean persist(boolean force)
  {
    // Nothing is written unless forced or unless this object or the shared AdminSettings is dirty;
    // otherwise the method returns false without touching the registry.
    if ( force || isDirty() || m_adms.isDirty() )
    {

      RegistryKey keyAppliance = null;
      RegistryKey keyProtocol = null;
      RegistryKey webSrvrSubkey = null;
      RegistryKey keyAddresses = null;

      try
      {
        // Open the registry root and application subkeys.
        keyAppliance = RegistryKey.openKey( -2147483646, 63 );
        keyProtocol = keyAppliance
          .createSubkey("Appliance\\Network Administration\\" + getProtocolName(), 63);
        // Stored as the string form of a Boolean so that restore can parse it back with
        // TAPValue.getboolean.
        keyProtocol.setStringValue( "Enabled",
                                    TAPValue.getString(new Boolean(getEnabled())) );
        // The subkey is created and closed at once, and webSrvrSubkey is reset to null so the
        // finally block does not close it a second time.
        webSrvrSubkey = keyProtocol.createSubkey( "WebServer", 63);
        webSrvrSubkey.close();
        webSrvrSubkey = null;
        // Deleting and recreating Addresses drops any address removed from the list. Without this,
        // old value names would survive and restore would read them back.
        keyProtocol.deleteSubkey("Addresses");
        keyAddresses = keyProtocol.createSubkey("Addresses", 63);
        boolean fFoundAddr4 = false;
        // The first address from getAddresses becomes m_sDefaultHTTPAdminAddress, matching how
        // restore picks the first value name.
        for (Enumeration e = getAddresses(); e.hasMoreElements(); )
        {
          String str = (String)e.nextElement();
          if (!fFoundAddr4)
          {
            m_sDefaultHTTPAdminAddress = str;
            fFoundAddr4 = true;
          }
          keyAddresses.setStringValue(str, str);
        }
        keyProtocol.setIntValue( "Port", m_iPort );
        keyProtocol.setbooleanValue(ADMINREGKEY_WIZARD, getWizard());
        keyProtocol.setbooleanValue(ADMINREGKEY_LOGGING, getLogging());
        keyProtocol.setStringValue(ADMINREGKEY_LOG_LEVEL, getLogLevel());
        keyProtocol.setIntValue(ADMINREGKEY_LOG_FREQUENCY, getLogFrequency());
        keyProtocol.setIntValue(ADMINREGKEY_LOG_PURGE_SIZE,
                                getLogPurgeSize());
        keyProtocol.setStringValue(ADMINREGKEY_LOG_FORMAT, getLogFormat());
      }
      catch (RegistryException e)
      {
        // Errors are logged with their Ccode.
        DEBUG.snoop( e );
        DEBUG.snoop("Registry error with a return of " +
                    String.valueOf(e.getCCode()));
        // Returning from the catch skips both the trigger step and clearDirty, so the settings
        // stay dirty and a later persist tries the write again.
        return false;
      }
      finally
      {
        // Close registry resources.
        if (null != keyAddresses)
        {
          keyAddresses.close();
          keyAddresses = null;
        }
        if (null != keyProtocol)
        {
          keyProtocol.close();
          keyProtocol = null;
        }
        if (null != webSrvrSubkey)
        {
          webSrvrSubkey.close();
          webSrvrSubkey = null;
        }
        if (null != keyAppliance)
        {
          keyAppliance.close();
          keyAppliance = null;
        }
      }

      // If web admin is enabled, its web server is dirty,
      // trigger reload.
      if ( (testFlags(1)) || m_adms.isDirty() )
      {
        boolean fTrigger = false;
        if (!m_adms.isDirty())
        {
          // Without dirty settings, the flag word decides. A value of 33 never triggers. Otherwise
          // the protocol must be enabled or testFlags(2) must hold, there must be addresses or
          // testFlags(4) must hold, and some bit outside 0x601 must remain set.
          int nFlags = getFlags();

          if ( (33 != nFlags) &&
               ( (testFlags(2)) || (getEnabled()) ) )
          {
            if ( (testFlags(4)) ||
                 (0 != getAddressCount()) )
            {
              // Clearing bits 0x001, 0x200 and 0x400 leaves only the other bits. For example,
              // flags 0x401 become 0 and do not trigger, while 0x011 become 0x010 and do.
              nFlags &= ~0x601;
              if (0 != nFlags)
              {
                fTrigger = true;
              }
            }
          }
        }
        else
        {
          fTrigger = true;
        }

        if ( fTrigger )
        {
          // triggerTags repeats the enabled and dirty checks. The dirty state is still set here
          // because clearDirty runs only afterwards, so an unforced call can still trigger.
          triggerTags( force );
        }
      }

      clearDirty();

      return true;
    }
    // false here means nothing needed saving, the same value returned on a registry failure.
    return false;
  } // End of persist method.


 /**
   * Revert to the prior registry values, or to the default if no registry
   * entry exists.
   * @return 1 on success;
   * -1 on an error.
   */
  public int revert()
  {
    // restore handles RegistryException itself and returns true whenever it returns normally, so
    // -1 comes only from another exception escaping it.
    try
    {
      restore();
    }
    catch (Exception e)
    {
      DEBUG.snoop(e.toString());
      return -1;
    }

    return 1;
  }

  /**
   * Reads LastBootDirty from the protocol key into the cached flag and returns that flag. On a
   * registry error, the cached value from the last successful read is returned unchanged.
   */
  public boolean lastBootWasDirty()
  {
    RegistryKey keyAppliance = null;
    RegistryKey keyProtocol = null;

    try
    {
      keyAppliance = RegistryKey.openKey(-2147483646, 63);
      keyProtocol
          = keyAppliance.createSubkey("Appliance\\Network Administration\\" + getProtocolName(),
                                      63);
      // The value is the Boolean string written by setLastBoot; a missing value reads as the
      // fallback false.
      setLastBootDirty(TAPValue.getboolean(keyProtocol
                                           .getStringValue(ADMINREGKEY_LAST_BOOT_DIRTY),
                                           false));
    }
    catch (RegistryException e)
    {
      // Errors are logged with their Ccode.
      DEBUG.snoop(e);
      DEBUG.snoop("Registry error with a return of " +
                  String.valueOf(e.getCCode()));
      return getLastBootDirty();
    }
    finally
    {
      // Close registry resources.
      if (null != keyProtocol)
      {
        keyProtocol.close();
        keyProtocol = null;
      }
      if (null != keyAppliance)
      {
        keyAppliance.close();
        keyAppliance = null;
      }
    }

    return getLastBootDirty();
  } // End of lastBootWasDirty method.

  /**
   * Both cycle events use this pair: they mark the boot dirty before requesting a restart after a
   * failed start, and mark it clean after a successful one.
   */
  public void markLastBootDirty()
  {
    setLastBoot(true);
  } // End of markLastBootDirty method.

  public void markLastBootClean()
  {
    setLastBoot(false);
  } // End of markLastBootClean method.

  /**
   * If fDirty is true - sets the dirty flag, otherwise clears it.
   */
  void setLastBoot(boolean fDirty)
  {
    // Writes only to the registry; the cached flag returned by getLastBootDirty changes only on
    // the next lastBootWasDirty call. Errors are logged and not returned, so callers cannot tell
    // whether the mark was stored.
    RegistryKey keyAppliance = null;
    RegistryKey keyProtocol = null;

    try
    {
      keyAppliance = RegistryKey.openKey(-2147483646, 63);
      keyProtocol
          = keyAppliance.createSubkey("Appliance\\Network Administration\\" + getProtocolName(),
                                      63);
      keyProtocol.setStringValue(ADMINREGKEY_LAST_BOOT_DIRTY,
          TAPValue.getString(new Boolean(fDirty)));

    }
    catch (RegistryException e)
    {
      // Errors are logged with their Ccode.
      DEBUG.snoop(e);
      DEBUG.snoop("Registry error with a return of " +
                  String.valueOf(e.getCCode()));
    }
    finally
    {
      // Close registry resources.
      if (null != keyProtocol)
      {
        keyProtocol.close();
        keyProtocol = null;
      }
      if (null != keyAppliance)
      {
        keyAppliance.close();
        keyAppliance = null;
      }
    }

    return;
  } // End of setLastBoot method.


  // Constants.

  // Filenames.

  // Constants for the Apache Web Server communication with Admin.
  private static final String BOA_APACHE_CONF = "Sys:/webapps/Boa/WEB-INF/boa-apache.conf";
  /**
   * These paths are given to the scanner constructors in steps 1 to 3.
   */
  private static final String ADMIN_ADDR_TXT = "Sys:/Novonyx/Suitespot/AdminAddr.txt";
  private static final String ADMIN_RANGES_TXT = "Sys:/Novonyx/Suitespot/AdminRanges.txt";

  // Constants for the Apache Web Server.
  private static final String NVX_WEB_UP = "AP2WEBUP.ncf";
  /**
   * WEB_SERVER_NLM is checked for load state, and NVX_WEB_UP and NVX_WEB_DOWN are run through
   * CommandLine.ExecuteCommand to start and stop the server.
   */
  private static final String WEB_SERVER = "APACHE2";
  private static final String WEB_SERVER_NLM = "APACHE2.NLM";
  private static final String NVX_WEB_DOWN = "APACHE2 shutdown";
  
  /**
   * After a start, this module is waited for alongside the web server module, so a load succeeds
   * only when both are up.
   */
  private static final String MOD_JSID_NLM = "MOD_JSID.NLM";

  // Constants for Tomcat.
  private static final String TOMCAT_CLASS = "org.apache.catalina.startup.Bootstrap";

  /**
   * The start script run by loadTomcat. Whether Tomcat is running is judged by whether
   * TOMCAT_CLASS is loaded in the JVM.
   */
  private static final String TOMCAT_UP = "sys:/tomcat/4/bin/tomcat4.ncf";

  private static final String TOMCAT_DOWN = "SYS:/tomcat/4/bin/tc4stop.ncf";


  private static final String ADMIN_WEBSRV_DOCROOT_DEFAULT = "SYS:/Admin";

  // Registry keys.
  private static final String ADMINREGKEY_WEBSRV_DOC_ROOT = "Doc Root";
  /**
   * Value names under the protocol key, shared by restore, persist and the last-boot methods.
   */
  private static final String ADMINREGKEY_LAST_BOOT_DIRTY = "LastBootDirty";
  private static final String ADMINREGKEY_WIZARD = "Wizard";
  private static final String ADMINREGKEY_LOGGING = "LogEnabled";
  private static final String ADMINREGKEY_LOG_LEVEL = "LogLevel";
  private static final String ADMINREGKEY_LOG_FORMAT = "LogFormat";
  private static final String ADMINREGKEY_LOG_FREQUENCY = "LogFrequency";
  private static final String ADMINREGKEY_LOG_PURGE_SIZE = "LogPurgeSize";

  // Attributes.
  private String m_sDefaultHTTPAdminAddress = null;
  private String m_sHTTPAdminDocRoot = ADMIN_WEBSRV_DOCROOT_DEFAULT;
  /**
   * The shared AdminSettings given to the constructor. Its dirty flag also drives persist and
   * triggering, and its range settings feed the range tag.
   */
  private AdminSettings m_adms;

  // TAPCycleEvents.

  class TAPCycleEvent_Tomcat
    extends TAPCycleEventBase
    implements BaseServerConstants
  {

    /**
     * Constructor for the Tomcat cycle event.
     * Parms are the event name and a csv list of the dependent events.
     */
    public TAPCycleEvent_Tomcat()
    {
      super( "CycleTomcat", "CycleReplication,CyclePrint" );
    }


    /**
     * Deletes the three marker files, starts Tomcat if its bootstrap class is not loaded, then
     * waits for the servlets to recreate the markers. It returns false only when the class does
     * not appear within five minutes; a marker wait that runs out still returns true.
     */
    private boolean loadTomcat()
    {
      File fsFile = null;
      File trsFile = null;
      File prsFile = null;
      try
      {
        // Each marker is deleted in its own try, so one failure does not stop the others. Deleting
        // first means that a marker found later was written after this load began.
        fsFile = new File("SYS:\\etc\\pronto_FS.mtx");
        fsFile.delete();
      }
      catch (Exception e)
      {
        DEBUG.snoop(e);
      }
      try
      {
        trsFile = new File("SYS:\\etc\\pronto_TRS.mtx");
        trsFile.delete();
      }
      catch (Exception e)
      {
        DEBUG.snoop(e);
      }
      try
      {
        prsFile = new File("SYS:\\etc\\pronto_PRS.mtx");
        prsFile.delete();
      }
      catch (Exception e)
      {
        DEBUG.snoop(e);
      }
      DEBUG.snoop("Loading Tomcat Servlet engine.");
      // If the class is already loaded, the start command is skipped and only the marker wait
      // runs.
      if (!BaseApplianceConfigure.isJVMClassLoaded(TOMCAT_CLASS))
      {
        // Load Tomcat.
        CommandLine.ExecuteCommand(TOMCAT_UP);
        // 300000 ms is five minutes. The class is polled once a second, so there are about 300
        // polls before giving up.
        long lWaitTime = BaseApplianceConfigure.getCurrentTicksAsMillis() + 300000; // 5 min wait.
        // An interrupted sleep ends the class wait without failing, and the code goes on to the
        // marker wait.
        try
        {
          do
          {
            Thread.currentThread().sleep(1000); // 1 second tick.
            if (BaseApplianceConfigure.getCurrentTicksAsMillis() > lWaitTime)
            {  // Tomcat load time has exeeded max.
              DEBUG.snoop("Tomcat Servlet engine failed to load.");
              return false;
            }
            DEBUG.snoop("Waiting for Tomcat Servlet engine to load.");
          } while (!BaseApplianceConfigure.isJVMClassLoaded(TOMCAT_CLASS));
        }
        catch (InterruptedException e)
        {
        }
      }
      // Wait for the servlets to recreate their marker files.
      try
      {
        // Each pass checks only the markers still pending. A marker that is found is deleted and
        // its reference set to null so it is not checked again. Passes are 5 seconds apart for up
        // to five minutes, about 60 passes.
        long lWaitTimeFS = BaseApplianceConfigure.getCurrentTicksAsMillis() + 300000; // 5 min wait.
        while (BaseApplianceConfigure.getCurrentTicksAsMillis() < lWaitTimeFS)
        {
          // This check covers the case where all three markers are already cleared on entry; the
          // check at the end of the pass saves the last 5-second sleep.
          if (null == fsFile && null == trsFile && null == prsFile)
          {
            break;
          }
          if (null != fsFile)
          {
            if (fsFile.exists())
            {
              fsFile.delete();
              fsFile = null;
              DEBUG.snoop("Tomcat Servlet engine loaded FileServlet within 5 minutes.");
            }
            else
            {
              DEBUG.snoop("Waiting for FileServlet to load...");
            }
          }
          if (null != trsFile)
          {
            if (trsFile.exists())
            {
              trsFile.delete();
              trsFile = null;
              DEBUG.snoop("Tomcat Servlet engine loaded TransportRedirectServlet within 5 minutes.");
            }
            else
            {
              DEBUG.snoop("Waiting for TransportRedirectServlet to load...");
            }
          }
          if (null != prsFile)
          {
            if (prsFile.exists())
            {
              prsFile.delete();
              prsFile = null;
              DEBUG.snoop("Tomcat Servlet engine loaded Portal Autheticator Gadget within 5 minutes.");
            }
            else
            {
              DEBUG.snoop("Waiting for Portal Autheticator Gadget to load...");
            }
          }
          if (null == fsFile && null == trsFile && null == prsFile)
          {
            DEBUG.snoop("Done waiting.");
            break;
          }
          Thread.currentThread().sleep(5000); // 5 second tick.
        }
      }
      catch (Exception e)
      {
        DEBUG.snoop(e);
        // A failed servlet check does not fail the Tomcat load.
      }
      
      return true;
    }

    /**
     * Kills the Tomcat bootstrap class if it is loaded, then polls once a second for up to five
     * minutes until it is gone. It returns false only on that timeout; if Tomcat was not running,
     * or the sleep is interrupted, it returns true.
     */
    private boolean unloadTomcat()
    {
      boolean fSuccess = true;
      // Bring tomcat to a halt.
      DEBUG.snoop("Unloading Tomcat Servlet engine");
      if (BaseApplianceConfigure.isJVMClassLoaded(TOMCAT_CLASS))
      {
        // Unload Tomcat.
        try
        {
          BaseApplianceConfigure.killJVMClass(TOMCAT_CLASS);
          long lWaitTime = BaseApplianceConfigure.getCurrentTicksAsMillis() + 300000; // 5 min wait.
          do
          {
            Thread.currentThread().sleep(1000); // 1 second tick.
            if (BaseApplianceConfigure.getCurrentTicksAsMillis() > lWaitTime)
            {  // Tomcat unload time has exeeded max.
              DEBUG.snoop("Tomcat Servlet engine failed to unload");
              return false;
            }
            DEBUG.snoop("Waiting for Tomcat to unload from memory.");
          } while (BaseApplianceConfigure.isJVMClassLoaded(TOMCAT_CLASS));
        }
        catch (InterruptedException e)
        {
        }
      }
      return fSuccess;
    }

    /**
     * Reassemble event hander method.
     * Returns true if successful.
     *   Else false.
     */
    public boolean assemble()
    {
      boolean fRet = true;

      ApplianceTransactionExecuter.getATE();
      // When globalStateTest(256) holds, nothing is done and true is returned. Otherwise the
      // result of unloadTomcat is ignored and the load is attempted regardless.
      if (!ApplianceTransactionExecuter.globalStateTest(256))
      {
        // Unload if necessary.
        unloadTomcat();
        // Load Tomcat

        fRet = loadTomcat();

        // If this attempt failed, reboot and try again on the next boot.
        if (!fRet)
        {
          DEBUG.snoop("Tomcat failed to load");
          // A first failure marks the last boot dirty, asks for a restart after assembly and
          // reports success. If the last boot was already dirty, false is returned instead.
          // Example: with the flag clean, a failed load marks it dirty, requests a restart and
          // returns true; if the load fails again after that restart, lastBootWasDirty is true and
          // false is returned.
          if (!lastBootWasDirty())
          {
            // Wasn't a dirty boot, mark dirty.
            markLastBootDirty();
            ApplianceTransactionExecuter.getATE().restartAfterAssemble();
            fRet = true;
          }
        }
        else
        {
          // Marking a clean boot. Remove the flag.
          markLastBootClean();
        }
      }
      return fRet;
    } // end of assemble method.


    /**
     * Disassemble event handler method.
     * Returns true if successful.
     *   Else false.
     */
    public boolean disassemble(boolean fForce)
    {
      // An unload timeout requests a restart after assembly and still reports true, so this method
      // never returns false.
      boolean fRet = unloadTomcat();
      if (!fRet)
      {
        // Try to restart if we couldn't stop Tomcat.
        DEBUG.snoop("Tomcat failed to unload.");

        ApplianceTransactionExecuter.getATE().restartAfterAssemble();
        fRet = true;
      }

      return fRet;
    } // end of disassemble method.
  } // End of Tomcat cycle class.


  class TAPCycleEvent_Apache
    extends TAPCycleEventBase
    implements BaseServerConstants
  {

    /**
     * Constructor for the Apache Web Server cycle event.
     * Parms are the event name and a csv list of the dependent events.
     */
    public TAPCycleEvent_Apache()
    {
      // "CycleApache" is the event name the three scanners are linked to in the constructor.
      super( "CycleApache", "CycleIPAddresses,CycleReplication,CyclePrint" );
    }


    /**
     * Starts the web server only when its module is not loaded, then waits for both modules,
     * passed as one space-separated list. It returns false if that wait fails, and true if the
     * server was already loaded.
     */
    private boolean loadWebServer()
    {
      boolean fSuccess = true;

      if (!BaseApplianceConfigure.isNWModuleLoaded(WEB_SERVER_NLM))
      {
        CommandLine.ExecuteCommand(NVX_WEB_UP);
        if (!BaseApplianceConfigure.waitForNWModulesToLoad(WEB_SERVER_NLM
                                             + " " + MOD_JSID_NLM))
        {
          DEBUG.snoop("Apache Web Server failed to load");
          fSuccess = false;
        }
      }
      return fSuccess;
    }

    /**
     * Runs the shutdown command only when the module is loaded, and returns false if the module
     * does not unload; an already stopped server counts as success.
     */
    private boolean unloadWebServer()
    {
      boolean fSuccess = true;
      if (BaseApplianceConfigure.isNWModuleLoaded(WEB_SERVER_NLM))
      {
        CommandLine.ExecuteCommand(NVX_WEB_DOWN);
        if (!BaseApplianceConfigure.waitForNWModulesToUnload(WEB_SERVER_NLM))
        {
          DEBUG.snoop("Apache Web Server failed to unload");
          fSuccess = false;
        }
      }
      return fSuccess;
    }

    private boolean pingWebServer(String sAddress)
    {
      // Validate server.
      boolean fSuccess = true;

      String sIP = null;
      int iPort = 80;
      int nIndexBorder = 0;

      nIndexBorder = sAddress.indexOf(":");
      if (nIndexBorder > 0)
      {
        sIP = sAddress.substring( 0, nIndexBorder );
        try
        {
          iPort = Integer.parseInt( sAddress.substring( nIndexBorder + 1 ) );
          long lTimeout = BaseApplianceConfigure.getCurrentTicksAsMillis();
          // Give it 2 minutes.
          lTimeout += 120000;
          // The ping runs before the timeout check, so at least one attempt is made. With
          // 15-second sleeps, about nine attempts fit in the two minutes.
          do
          {
            if (TcpPing.ping(sIP, iPort))
            {
              break;
            }
            if (BaseApplianceConfigure.getCurrentTicksAsMillis() > lTimeout)
            {
              // Extended timeout. Abort!
              DEBUG.snoop("Web Server will NOT become ping active: "
                                   + sAddress);
              return false;
            }
            Thread.currentThread().sleep(15000); // 15 second tick.
          } while (true);
        } catch (Exception e)
        {
          // This can happen if somehow the parse fails, which shouldn't be
          // the case since our address is already validated. Or maybe this
          // exception could come up if the thread sleep is interrupted.
          DEBUG.snoop(e);
        }
      }
      // fSuccess is never changed from true, so false comes only from the timeout return; an
      // exception is logged and the method returns true.
      return fSuccess;
    }

    /**
     * Returns the first configured address, using the default admin
     * address and port when it carries no port; null if there is none.
     */

    private String getPingAddressAndPort(TagFileManagerWebServer_BOA_APACHE_CONF tfBAC)
    {
      String sAddress = null;
      Enumeration e = tfBAC.getAddressEnum();
      if (null != e)
      {
        if (e.hasMoreElements())
        {
          sAddress = (String)e.nextElement();
          if ( (sAddress.indexOf(":") < 0) &&
               (null != m_sDefaultHTTPAdminAddress) &&
               (m_sDefaultHTTPAdminAddress.length() > 0) )
          {
            // Use HTTP's
            sAddress = m_sDefaultHTTPAdminAddress + ":" + m_iPort;
          }
        }
      }
      return sAddress;
    }

    /**
     * Cycle the web server (Apache).
     * Returns true if successful.
     *   Else reboot.
     */
    public boolean assemble()
    {
      boolean fRet = true;
      TagFileManagerWebServer_BOA_APACHE_CONF tfBAC;

      ApplianceTransactionExecuter.getATE();
      // The whole cycle is skipped under globalStateTest(256). The scanner is looked up by the
      // name registered in the constructor and cast to the conf scanner type.
      if (!ApplianceTransactionExecuter.globalStateTest(256))
      {
        tfBAC = (TagFileManagerWebServer_BOA_APACHE_CONF)
            ApplianceTransactionExecuter.getTextFileScanner("TagWebSrvrBoaApacheConf");

        // When bringUp returns false, nothing is loaded and fRet stays true, so the last boot is
        // marked clean.
        if (tfBAC.bringUp())
        {
          String sPingAddress = getPingAddressAndPort(tfBAC);
          // A load is tried only when the default admin address is not a default address according
          // to IPLogicalConnectionManager and isAvailable holds; otherwise the server is left as
          // it is.
          if ( !IPLogicalConnectionManager.isDefaultAddress(m_sDefaultHTTPAdminAddress) &&
               isAvailable() )
          {
            // Each of up to three attempts unloads and then loads. A load failure on the third
            // attempt (i == 2) sets fRet to false, while a failure on the first or second attempt
            // retries.
            for (int i = 0; i < 3; i++) // retry 3 times.
            {
              unloadWebServer();
              if (!loadWebServer())
              {
                if (i >= 2)
                {
                  DEBUG.snoop("Apache Web Server will not load");
                  fRet = false;
                  break;
                }
                DEBUG.snoop("Trying unload/reload (load) of Apache Web Server");
              }
              else
              {
                // Loaded; done when there is nothing to ping or the ping succeeds.
                if ( (null == sPingAddress) || pingWebServer(sPingAddress) )
                {
                  break;
                }
                DEBUG.snoop("Trying unload/reload (ping) of Apache Web Server");
              }
            }
          }
        }

        // If this attempt failed, reboot and try again on the next boot.
        if (!fRet)
        {
          // Uses the same restart-once rule as the Tomcat event and the same LastBootDirty value,
          // so a dirty mark set by one event is also seen by the other.
          if (!lastBootWasDirty())
          {
            // Wasn't a dirty boot, mark dirty.
            markLastBootDirty();
            ApplianceTransactionExecuter.getATE().restartAfterAssemble();
            fRet = true;
          }
        }
        else
        {
          // Marking a clean boot. Remove the flag.
          markLastBootClean();
        }
      }
      return fRet;
    } // end of assemble method.


    /**
     * Disassemble event handler method.
     * Returns true if successful.
     *   Else false.
     */
    public boolean disassemble(boolean fForce)
    {
      // An unload failure requests a restart after assembly and still reports true.
      boolean fRet = unloadWebServer();
      if (!fRet)
      {
        // Try to restart if we couldn't stop the web server.
        DEBUG.snoop("Apache Web Server will not unload.");

        ApplianceTransactionExecuter.getATE().restartAfterAssemble();
        fRet = true;
      }

      return fRet;
    } // end of disassemble method.


  } // End of Apache Web Server Event class.

  /**
   * Registered in the constructor under "dns"; the handler below retriggers the boa-apache.conf
   * scanner for that component.
   */
  class DNSChangeEventListener
      extends TAPEventListenerBase
  {
    public void eventCustom( String sEventComponent,
                             String sCustomEventName,
                             TAPNamedValue[] ntvEventParms,
                             int nParmCount,
                             Context context )
    {
      // The component is compared again inside the handler, so an event from any other component
      // does nothing.
      if (sEventComponent.equals("dns")) {
      ApplianceTransactionExecuter.getATE()
          .triggerACMClient( "TagWebSrvrBoaApacheConf" );
      }
    }
  }

  // Callback class for TAP handles.
  class AdminHTTPTagHandler
      extends TAPTagHandlerBase
  {

    /**
     * Sets the value of the given tag in the given text file scanner.
     */
    public void queryTagValue(String sTag, TAPTextFileScanner tfs)
    {
      // Fills the tag that a scanner asks for, chosen by scanner type and, ignoring case, by tag
      // name. The range and address branches exclude each other, while the conf check is a
      // separate if.
      if (tfs instanceof TagFileManagerWebServer_AdminRange)
      {
        TagFileManagerWebServer_AdminRange tfmAR
               = (TagFileManagerWebServer_AdminRange)tfs;
        if ( (sTag.equalsIgnoreCase("TagWebSrvr_AdminRange")) )
        {
          // When AdminSettings permits all, the range is left unset; otherwise the range elements
          // from AdminSettings are passed on.
          if (!m_adms.getAdminPermitAll())
          {
            tfmAR.setAdminRange( m_adms.getAdminRangeElements() );
          }
        }
      }
      else if (tfs instanceof TagFileManagerWebServer_AdminAddr)
      {
        TagFileManagerWebServer_AdminAddr tfmAA
               = (TagFileManagerWebServer_AdminAddr)tfs;
        if (sTag.equalsIgnoreCase("TagWebSrvr_AdminAddr"))
        {
          // The full address enumeration is passed with the port as a string; for example, 2222
          // becomes "2222".
          tfmAA.setAdminAddr(getAddresses(), String.valueOf(getPort()));
        }
      }
      if (tfs instanceof TagFileManagerWebServer_BOA_APACHE_CONF)
      {
        TagFileManagerWebServer_BOA_APACHE_CONF tfmBA
             = (TagFileManagerWebServer_BOA_APACHE_CONF)tfs;
        // Runs only while the protocol is enabled; when it is disabled, neither the log settings
        // nor the address list are set.
        if ( ( sTag.equalsIgnoreCase("TagWebSrvrBoaApacheConf_VirtualHost") ) &&
             (getEnabled()) )
        {
          Vector vec = new Vector();
          if (getLogging())
          {
            tfmBA.setAdminLog(getLogLevel(), getLogFormat(),
                              new Integer(getLogFrequency()),
                              new Integer(getLogPurgeSize()));
          }
          Object obj = null;
          IPAddressSearchList ipNodeList = null;
          // Node lists come from the first element of a "get" / "nodelists" invoke on the
          // executer. If that value is not an IPAddressSearchList, no address list is set.
          TAPValue tapv = (TAPValue) ApplianceTransactionExecuter.getATE()
                             .invoke("get", "nodelists")[0];
          obj = tapv.getValue();
          if ( (null != obj) && (obj instanceof IPAddressSearchList) )
          {
            ipNodeList = (IPAddressSearchList)obj;
            // Each configured address is passed to verifyAndAddAddress together with vec, which
            // collects the results. If vec stays empty, setAdminAddressList is not called at all.
            for (Enumeration elst = getAddresses(); elst.hasMoreElements();)
            {
              ipNodeList.verifyAndAddAddress((String)elst.nextElement(), vec);
            }
            Enumeration elst = vec.elements();
            if (!elst.hasMoreElements())
            {
              return;
            }
            tfmBA.setAdminAddressList(elst, getPort(), getLogLevel());
          }
        }
      }
    }

  }

} // End of AdminConfig_HTTP class.
