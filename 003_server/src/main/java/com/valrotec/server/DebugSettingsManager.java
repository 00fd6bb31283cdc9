/*
 * Routes System.out and System.err through capture streams and keeps the shared DEBUG
 * configuration in step with two sources: the registry key Appliance\\Debug, read and written as a
 * tree of modules, methods and exceptions, and an INI file polled by its modification time.
 * initialize must run first, because it builds the capture streams that setLogging installs; it
 * then loads the registry, loads the INI file once and starts the polling thread. That thread
 * calls checkSettings every 15 seconds, and getGlobalSettingsValue answers from the latest INI
 * snapshot. Reads and reloads of that snapshot both lock G_f.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.DebugModule;
import com.valrotec.client.IniFileSettingsAccess;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.io.PrintStream;
import java.util.Enumeration;

public class DebugSettingsManager implements BaseServerConstants
{
  public static final String CONTEXT_CALL_TRAIL = "ContextCallTrail";
  public static final String OUTPUT_LOGGING     = "JavaOutputLogging";

  public static final String            DEFAULT_SECTION        = "DEBUG";
  /**
   * Polling period in milliseconds for the settings thread: 1000*15 = 15000, i.e. 15 seconds.
   */
  public static final int               DEFAULT_SETTINGS_CHECK_INTERVAL = 1000*15;

  public static final String            DEBUG_SETTINGS_FILE    = "SYS:/etc/applianc/debug.cfg";
  /**
   * Modification time of the INI file at its last load; the starting 0 equals what
   * File.lastModified returns for a missing file, so nothing is loaded until the file exists.
   */
  private static long                   G_lFileTimeINI         = 0;
  /**
   * Handle on the INI file, also used as the monitor around every access to G_ifsa.
   */
  private static File                   G_f                    = new File(DEBUG_SETTINGS_FILE);

  /**
   * Parsed INI snapshot; it stays null until checkSettings first sees a changed modification time,
   * and both getters return null meanwhile.
   */
  private static IniFileSettingsAccess  G_ifsa                 = null;

  private static ApplianceCaptureOutputStream G_acosOUT        = null;
  private static PrintStream                  G_psOUT          = null;
  /**
   * Non-null exactly while redirection is active; setLogging uses it as the redirected-or-not
   * marker and restores System.out from it.
   */
  private static PrintStream                  G_outOriginal    = null;
  private static ApplianceCaptureOutputStream G_acosERR        = null;
  private static PrintStream                  G_errOriginal    = null;
  private static PrintStream                  G_psERR          = null;

  private static DebugSettingsManagerThread   G_dsmtCheck      = null;

  private static boolean bLogging                              = false;

  public DebugSettingsManager()
  {
  }

  /**
   * Looks up a key in the DEBUG section of the current INI snapshot, or returns null if no
   * snapshot has been loaded yet.
   */
  public static String getGlobalSettingsValue ( String sKey )
  {
    synchronized ( G_f )
    {
      if ( null == G_ifsa ) return null;
      return G_ifsa.get ( DEFAULT_SECTION , sKey );
    }
  }

  public static String getGlobalSettingsValue ( String sSection , String sKey )
  {
    synchronized ( G_f )
    {
      if ( null == G_ifsa ) return null;
      return G_ifsa.get ( sSection , sKey );
    }
  }


  /**
   * Records the flag, then makes the system streams agree with it: turning on saves the current
   * System.out and System.err and installs the capture print streams, turning off puts the saved
   * ones back. The null check on G_outOriginal stops a second call with true from saving a capture
   * stream as the original. G_psOUT and G_psERR must already have been built by initialize.
   */
  public static void setLogging ( boolean bNewSetting )
  {
    if ( bNewSetting != bLogging )
    {
      bLogging = bNewSetting;
    }

    if ( bLogging )
    {
      if ( null == G_outOriginal )
      {
        G_outOriginal = System.out;
        System.setOut(G_psOUT);
        G_errOriginal = System.err;
        System.setErr(G_psERR);
      }
    }
    else
    {
      if ( null != G_outOriginal )
      {
        System.setOut(G_outOriginal);
              G_outOriginal = null;
        System.setErr(G_errOriginal);
        G_errOriginal = null;
      }
    }
  }

  static void checkSettings()
  {
    long lFileTime = G_f.lastModified();
    // Reloads only when the time differs from the one recorded at the last load; any difference,
    // earlier or later, counts as a change.
    if ( lFileTime == G_lFileTimeINI ) return;

    synchronized ( G_f )
    {
      G_lFileTimeINI  = lFileTime;
      // Replaces the snapshot with a freshly built object instead of updating the old one.
      G_ifsa = new IniFileSettingsAccess ( DEBUG_SETTINGS_FILE );

      System.out.println ( "Appliance DEBUG settings file has been updated." );

      // Reapplies the current logging flag; when the streams already match the flag this changes
      // nothing.
      setLogging ( bLogging );
    }
  }
  
  /**
   * Rebuilds DEBUG from the registry: the global Enabled, Log, Level and Style values, then one
   * DebugModule per Modules subkey with its method subkeys nested inside, then one per Exceptions
   * subkey. On RegistryException the error is logged and whatever was applied before the failure
   * stays in DEBUG.
   */
  public synchronized static void readSettings()
  {
    RegistryKey rkRoot = null;
    RegistryKey rkSetting = null;
    RegistryKey rkModules = null;
    RegistryKey rkModule = null;
    RegistryKey rkMethod = null;
    RegistryKey rkExceptions = null;
    RegistryKey rkException = null;

    try
    {
      rkRoot         = RegistryKey.openKey( 0x80000002, 0x3F );
      rkSetting      = rkRoot.createSubkey("Appliance\\Debug", 0x3F);
      
      DEBUG.setEnabled(rkSetting.getbooleanValue ( "Enabled" , false ) );
      DEBUG.setLogging(rkSetting.getbooleanValue ( "Log" , false ) );
      // Applies the Log value to the system streams immediately, not just to DEBUG.
      setLogging(DEBUG.getLogging());
      int iTmp = rkSetting.getIntValue("Level");
      // A negative Level falls back to 6, e.g. -1 becomes 6, and Style likewise falls back to 1
      // below; module, method and exception values are used as read, without this fallback.
      if ( 0 > iTmp ) iTmp = 6;
      DEBUG.setLevel ( iTmp );
      iTmp = rkSetting.getIntValue("Style");
      if ( 0 > iTmp ) iTmp = 1;
      DEBUG.setStyle ( iTmp );

      rkModules = rkSetting.createSubkey ( "Modules" , 0x3F );
      Enumeration e = rkModules.enumSubkeyNames();
      String sName = null;
      String sMeth = null;
      DebugModule dm = null;
      int iLvl = 0;
      int iStyle = 0;

      // Cleared before the loop so modules removed from the registry do not survive a reread;
      // exceptions are cleared the same way further down.
      DEBUG.clearModules();

      if ( null != e && e.hasMoreElements() )
      {
        while ( e.hasMoreElements() )
        {
          sName = ( String ) e.nextElement(); //interface name
          rkModule = rkModules.openSubkey( sName );
          iLvl     = rkModule.getIntValue("Level");
          iStyle   = rkModule.getIntValue("Style");
          dm       = new DebugModule ( sName , iLvl , iStyle );

          DEBUG.setModule ( dm );

          Enumeration eMeths = rkModule.enumSubkeyNames();
          if ( null != eMeths && eMeths.hasMoreElements() )
          {
            while ( eMeths.hasMoreElements() )
            {
              sMeth = ( String ) eMeths.nextElement(); //method name
              rkMethod = rkModule.openSubkey( sMeth );
              iLvl     = rkMethod.getIntValue("Level");
              iStyle   = rkMethod.getIntValue("Style");
              dm.setMethod ( new DebugModule ( sMeth , iLvl , iStyle ) );

              // Each key is closed and nulled as soon as it is finished, so the finally block
              // closes only keys left open by an exception and never closes one twice.
              rkMethod.close();
              rkMethod = null;

            }
          }
          rkModule.close();
          rkModule = null;
        }
      }

      rkExceptions = rkSetting.createSubkey ( "Exceptions" , 0x3F );
      e = rkExceptions.enumSubkeyNames();

      DEBUG.clearExceptions();
      if ( null != e && e.hasMoreElements() )
      {
        while ( e.hasMoreElements() )
        {
          sName = ( String ) e.nextElement(); //interface name
          rkException = rkExceptions.openSubkey( sName );
          iLvl     = rkException.getIntValue("Level");
          iStyle   = rkException.getIntValue("Style");

          DEBUG.setException ( new DebugModule ( sName , iLvl , iStyle ) );

          rkException.close();
          rkException = null;
        }
      }
    }
    catch ( RegistryException re )
    {
      DEBUG.snoop ( re , 3 );
      DEBUG.snoop ( "Registry error with a return of " + re.getCCode() , 8 );
    }
    finally
    {
      // Closes any keys still open, innermost first, on both the normal and the failing path.
      if ( null != rkException )    { rkException.close();  rkException = null;  }
      if ( null != rkExceptions )   { rkExceptions.close(); rkExceptions = null; }
      if ( null != rkMethod    )    { rkMethod.close();     rkMethod = null;     }
      if ( null != rkModule    )    { rkModule.close();     rkModule = null;     }
      if ( null != rkModules   )    { rkModules.close();    rkModules = null;    }
      if ( null != rkSetting   )    { rkSetting.close();    rkSetting = null;    }
      if ( null != rkRoot      )    { rkRoot.close();       rkRoot = null;       }
    }
  }

  /**
   * Mirrors readSettings: writes the global values, then replaces the Modules and Exceptions
   * branches wholesale by deleting each and recreating only the entries DEBUG now holds. With no
   * modules or no exceptions, that branch is deleted and not recreated.
   */
  public synchronized static void writeSettings()
  {
    RegistryKey rkRoot = null;
    RegistryKey rkSetting = null;
    RegistryKey rkModules = null;
    RegistryKey rkModule = null;
    RegistryKey rkMethod = null;
    RegistryKey rkExceptions = null;
    RegistryKey rkException = null;

    try
    {
      rkRoot         = RegistryKey.openKey( 0x80000002, 0x3F );
      rkSetting      = rkRoot.createSubkey("Appliance\\Debug", 0x3F);
      
      rkSetting.setbooleanValue("Enabled", DEBUG.getEnabled() );
      rkSetting.setbooleanValue ( "Log" , DEBUG.getLogging() );
      rkSetting.setIntValue("Level" , DEBUG.getLevel() );
      rkSetting.setIntValue("Style" , DEBUG.getStyle() );

      rkSetting.deleteSubkey ( "Modules" );

      Enumeration e = DEBUG.getModules();
      DebugModule dm = null;
      DebugModule dm2 = null;
      Enumeration eMeths = null;

      if ( null != e && e.hasMoreElements() )
      {
        rkModules = rkSetting.createSubkey ( "Modules" , 0x3F );
        while ( e.hasMoreElements() )
        {
          dm = ( DebugModule ) e.nextElement();
          rkModule = rkModules.createSubkey( dm.getModuleName() , 0x3F );
          rkModule.setIntValue("Level", dm.getDebugLevel() );
          rkModule.setIntValue("Style", dm.getStyle() );

          // A module's methods are written as subkeys of that module's key, the same layout
          // readSettings walks.
          eMeths = dm.getMethods();

          if ( null != eMeths && eMeths.hasMoreElements() )
          {
            while ( eMeths.hasMoreElements() )
            {
              dm2 = ( DebugModule ) eMeths.nextElement();
              rkMethod = rkModule.createSubkey( dm2.getModuleName() , 0x3F );
              rkMethod.setIntValue("Level", dm2.getDebugLevel() );
              rkMethod.setIntValue("Style", dm2.getStyle() );

              rkMethod.close();
              rkMethod = null;
            }
          }

          rkModule.close();
          rkModule = null;
        }
      }

      rkSetting.deleteSubkey ( "Exceptions" );
      eMeths = DEBUG.getExceptions();
      if ( null != eMeths && eMeths.hasMoreElements() )
      {
        rkExceptions = rkSetting.createSubkey ( "Exceptions" , 0x3F );
        while ( eMeths.hasMoreElements() )
        {
          dm = ( DebugModule ) eMeths.nextElement();
          rkException = rkExceptions.createSubkey( dm.getModuleName() , 0x3F );
          rkException.setIntValue("Level", dm.getDebugLevel() );
          rkException.setIntValue("Style", dm.getStyle() );

          rkException.close();
          rkException = null;
        }
      }
    }
    catch ( RegistryException re )
    {
      DEBUG.snoop ( re , 3 );
      DEBUG.snoop ( "Registry error with a return of " + re.getCCode() , 8 );
    }
    finally
    {
      if ( null != rkException )    { rkException.close();  rkException = null;  }
      if ( null != rkExceptions )   { rkExceptions.close(); rkExceptions = null; }
      if ( null != rkMethod    )    { rkMethod.close();     rkMethod = null;     }
      if ( null != rkModule    )    { rkModule.close();     rkModule = null;     }
      if ( null != rkModules   )    { rkModules.close();    rkModules = null;    }
      if ( null != rkSetting   )    { rkSetting.close();    rkSetting = null;    }
      if ( null != rkRoot      )    { rkRoot.close();       rkRoot = null;       }
    }
  }
  
  /**
   * Returns true at once when the in-memory flag is set; otherwise reads Enabled straight from the
   * registry without storing it in DEBUG. A registry error is logged and leaves the result false.
   */
  public static boolean isDebugEnabled()
  {
    boolean bEnabled = DEBUG.getEnabled();
    if ( !bEnabled )
    {
      RegistryKey rkRoot = null;
      RegistryKey rkSetting = null;

      try
      {
        rkRoot         = RegistryKey.openKey( 0x80000002, 0x3F );
        rkSetting      = rkRoot.createSubkey("Appliance\\Debug", 0x3F);

        bEnabled = rkSetting.getbooleanValue ( "Enabled" , false );
      }
      catch ( RegistryException re )
      {
        DEBUG.snoop ( re );
      }
      finally
      {
        if ( null != rkSetting )  { rkSetting.close();  rkSetting = null;  }
        if ( null != rkRoot )     { rkRoot.close();     rkRoot = null; }
      }
    }

    return bEnabled;
  }

  /**
   * Must run before any setLogging call that redirects, since it creates the capture streams. It
   * first backs up the existing output and error files, then builds the streams and loads the
   * settings.
   */
  public static void initialize(String sOUT, String sERR)
  {
    ParsedFilePath pfpOUT = null;
    ParsedFilePath pfpERR = null;
    NASFileManagement NFMForecfg = AppClientSessionManager.adminSession.getFileManager();

    // Only a lowercase sys: prefix is swapped, e.g. sys:/log/out.txt becomes user:/log/out.txt;
    // the swapped path serves only the file-management calls, and the capture stream below gets
    // the path unchanged.
    if(true == sOUT.startsWith("sys:")) 
    {
    	pfpOUT = new ParsedFilePath("user:"+sOUT.substring(4));
    }
    else
    {
    	pfpOUT = new ParsedFilePath(sOUT);
    }
    if(true == sERR.startsWith("sys:")) 
    {
    	pfpERR = new ParsedFilePath("user:"+sERR.substring(4));
    }
    else
    {
    	pfpERR = new ParsedFilePath(sERR);
    }
    
    long lSize=0;
    String sFile=null;
    lSize = NFMForecfg.NASGetFileSize(pfpOUT.getFullPath());
    // A size of -1 is treated as no existing file; otherwise the file is copied to the same
    // directory with _backup after the base name and before the extension.
    if (lSize != -1)
    {
    	sFile=pfpOUT.getFullDir()+"\\"+pfpOUT.getFileName()+"_backup"+pfpOUT.getFileExtension();
        NFMForecfg.NASCopyFile(pfpOUT.getFullPath(), sFile);
    }
    
    lSize = NFMForecfg.NASGetFileSize(pfpERR.getFullPath());
    if (lSize != -1)
    {
    	sFile=pfpERR.getFullDir()+"\\"+pfpERR.getFileName()+"_backup"+pfpERR.getFileExtension();
        NFMForecfg.NASCopyFile(pfpERR.getFullPath(), sFile);
    }
    
    // Wraps System.out and System.err as they stand before any redirection; the print streams
    // flush automatically on println.
    G_acosOUT        = new ApplianceCaptureOutputStream(sOUT,System.out);
    G_psOUT          = new PrintStream(G_acosOUT,true);
    G_acosERR        = new ApplianceCaptureOutputStream(sERR,System.err);
    G_psERR          = new PrintStream(G_acosERR,true);

    // readSettings may call setLogging, so the print streams must exist first; checkSettings then
    // loads the INI file once before polling starts.
    readSettings();
    checkSettings();

    // The thread starts itself in its constructor.
    G_dsmtCheck = new DebugSettingsManagerThread( DEFAULT_SETTINGS_CHECK_INTERVAL );

  }
}
