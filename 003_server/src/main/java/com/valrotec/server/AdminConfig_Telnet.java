/*
 * Loads the telnet remote-console settings from the registry key "Appliance\Network
 * Administration\" plus the protocol name, writes them back when asked, and reloads the console
 * modules to match. Restore reads the enabled flag, the address list, the port and the password
 * into the inherited Admin_Telnet fields, then clears the dirty flags. Persist writes the enabled
 * flag, port and password only when forced or dirty. After a successful write it triggers the
 * "CycleTelnet" client that the constructor registered. That inner event loads REMOTE in assemble
 * and unloads it in disassemble, and the two share m_bCycleTelnetLoaded so that neither step
 * repeats.
 */
package com.valrotec.server;

import com.valrotec.client.Admin_Base;
import com.valrotec.client.Admin_Telnet;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

//---------------------------------------------------------------------------
public class AdminConfig_Telnet extends Admin_Telnet implements BaseServerConstants
{
    /**
     * Set by assemble once REMOTE has been loaded and cleared by disassemble, so a second assemble
     * does not reload the modules and disassemble does not unload modules it never loaded.
     */
    private boolean m_bCycleTelnetLoaded = false;

    //---------------------------------------------------------------------------
    public AdminConfig_Telnet ( boolean connectToTAP )
    {
        // Without connectToTAP the registry is not read, and the inherited fields keep their
        // defaults until restore is called.
        if ( true == connectToTAP )
            restore();

        ApplianceTransactionExecuter.getATE();
        // Registers the inner event so that persist's triggerACMClient("CycleTelnet") reaches it;
        // that name is the one its constructor passes to the base class.
        ApplianceTransactionExecuter.registerACMClient( new TAPCycleEvent_Telnet() );
    }

    //---------------------------------------------------------------------------
    public Admin_Base getConfig()
    {
        // Returns a new Admin_Telnet built from this object, not this AdminConfig_Telnet itself.
        return new Admin_Telnet ( this );
    }

    //---------------------------------------------------------------------------
    public boolean restore()
    {
        // Keys start as null so the finally block closes only the keys that were actually opened.
        RegistryKey root = null;
        RegistryKey appNetwork = null;
        RegistryKey addresses = null;

        try
        {
            // root key (HKEY_LOCAL_MACHINE)...
            root = RegistryKey.openKey( 0x80000002, 0x3F );

            // appliance connection info...
            appNetwork = root.createSubkey( "Appliance\\Network Administration\\" + getProtocolName(), 0x003F );
            // Enabled is stored as a string; a missing or unreadable value gives false.
            setEnabled (TAPValue.getboolean(appNetwork.getStringValue("Enabled"), false));

            addresses = appNetwork.createSubkey("Addresses", 0x003F);
            // The address list is built from the value names under "Addresses"; the data stored
            // under those names is never read.
            Vector vAddresses = new Vector();
            Enumeration enumAddresses = addresses.enumValueNames();
            while (enumAddresses.hasMoreElements())
                vAddresses.addElement((String)enumAddresses.nextElement());
            setAllAddresses(vAddresses);

            // getIntValue returning -1 is treated as "no port stored", so the port falls back to
            // 23.
            m_iPort = appNetwork.getIntValue("Port");
            if (-1 == m_iPort)
                m_iPort = 23;

            setPassword(appNetwork.getBinaryValue(REGISTISTRYVALUE_PASSWORD));

            // Each key is closed and set to null on the success path, so the finally block skips
            // it and does not close it a second time.
            addresses.close();
            addresses = null;
            appNetwork.close();
            appNetwork = null;
            root.close();
            root = null;
        }
        catch ( RegistryException re )
        {
            // A registry error is only logged; fields read before the failure keep their new
            // values, and restore still clears the flags and returns true.
            DEBUG.snoop( re );
            DEBUG.snoop( "Registry error with a return of " + String.valueOf(re.getCCode()));
        }
        finally
        { // always close down the registry
            if ( null != addresses )
            {
                addresses.close();
                addresses = null;
            }
            if ( null != appNetwork )
            {
                appNetwork.close();
                appNetwork = null;
            }
            if ( null != root )
            {
                root.close();
                root = null;
            }
        }

        clearDirty(); // we have just loaded this object, clear the flags.

        return true;
    }

    //---------------------------------------------------------------------------
    public boolean persist(boolean bForce)
    {
        // Returns false without touching the registry unless the call is forced or the object is
        // dirty: bForce false on a clean object gives false.
        if (!(bForce || isDirty()))
            return false;

        ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();

        RegistryKey root = null;
        RegistryKey appNetwork = null;

        try
        {
            // root key (HKEY_LOCAL_MACHINE)...
            root = RegistryKey.openKey( 0x80000002, 0x3F );

            // appliance connection info...
            appNetwork = root.createSubkey( "Appliance\\Network Administration\\" + getProtocolName(), 0x003F );
            // The boolean goes through TAPValue.getString so that restore can read it back as the
            // string "Enabled".
            appNetwork.setStringValue("Enabled", TAPValue.getString(new Boolean(getEnabled())));
            appNetwork.setIntValue("Port", m_iPort);

            byte[] password = getPassword();
            // A null password removes the stored value instead of writing an empty one.
            if (null == password)
                appNetwork.deleteValue (REGISTISTRYVALUE_PASSWORD);
            else
                appNetwork.setBinaryValue (REGISTISTRYVALUE_PASSWORD, password);

            appNetwork.close();
            appNetwork = null;
            root.close();
            root = null;
        }
        catch ( RegistryException re )
        {
            DEBUG.snoop( re );
            DEBUG.snoop( "Registry error with a return of " + String.valueOf(re.getCCode()));
            // On failure the keys are still closed by the finally block, but clearDirty and the
            // cycle trigger are skipped, so the object stays dirty.
            return false;
        }
        finally
        { // always close down the registry
            if ( null != appNetwork )
            {
                appNetwork.close();
                appNetwork = null;
            }
            if ( null != root )
            {
                root.close();
                root = null;
            }
        }

        // The flags are cleared and the cycle is triggered only after a successful write.
        clearDirty(); // we have just saved this object, clear the flags.

        // Runs the registered TAPCycleEvent_Telnet so the console modules pick up the new
        // settings.
        ate.triggerACMClient("CycleTelnet"); // TAPCycleEvent_Telnet
        return true;
    }

  //---------------------------------------------------------------------------
  class TAPCycleEvent_Telnet extends TAPCycleEventBase implements BaseServerConstants
  {
    //---------------------------------------------------------------------------
    public TAPCycleEvent_Telnet()
    {
      super( "CycleTelnet", "CycleIPAddresses" );
    }

    //---------------------------------------------------------------------------
    public boolean assemble()
    {
      // Does nothing and still returns true when the modules are already loaded or telnet is
      // disabled.
      if ( false == m_bCycleTelnetLoaded && true == AdminConfig_Telnet.this.getEnabled() )
      {
        byte[] password = AdminConfig_Telnet.this.getPassword ();
        String passwordArg = null;
        String cmd = null;
        String loadcmd = "LOAD REMOTE ";

        // The argument is whatever UpdMgr457 returns for the stored bytes; if it returns null,
        // REMOTE is loaded with -np just as it is with no password.
        if (null != password)
          passwordArg = ApplianceIdentification.UpdMgr457(password);

        // without a password REMOTE is loaded with -np
        if (null == passwordArg)
            cmd = loadcmd + "-np";
        else
            cmd = loadcmd + passwordArg;

        // All three modules are unloaded first, and the call waits, so REMOTE is always loaded
        // fresh with the current password.
        BaseApplianceConfigure.unloadNWModulesAndWait("XCONSSRV XCONSOLE REMOTE");

        CommandLine.ExecuteCommand (cmd);

        // After REMOTE is loaded, XCONSSRV is unloaded and XCONSOLE is run, in that order.
        CommandLine.ExecuteCommand ("UNLOAD XCONSSRV");
        CommandLine.ExecuteCommand ("XCONSOLE");

        m_bCycleTelnetLoaded = true;
      }
      return true;
    }

    //---------------------------------------------------------------------------
    /**
      * Description:  Unloads the remote console modules if they were loaded.
      */
    public boolean disassemble(boolean bForce)
    {
      // Unloads only what assemble loaded; when the flag is false the call returns true without
      // changing anything.
      if (true == m_bCycleTelnetLoaded)
      {
        BaseApplianceConfigure.unloadNWModulesAndWait("XCONSSRV XCONSOLE REMOTE");
        m_bCycleTelnetLoaded = false;
      }
      return true;
    }
  }
    /**
     * The registry value name that restore reads and persist writes or deletes.
     */
    private static String REGISTISTRYVALUE_PASSWORD = "Password";

}
