package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Functional model class: a protocol whose settings are kept in the registry.</p>
 */
public class ProtocolConfig_Base extends Protocol_Base implements BaseServerConstants
{
    //
    // Static Definitions
    //
    public static final String PROTOCOL_BASESETTINGS_ENABLED        = "Enabled";
    public static final String PROTOCOL_BASESETTINGS_ADDRESSES      = "Addresses";
    public static final String PROTOCOL_BASESETTINGS_PORT           = "Port";
    
    /**
     * <p>Creates the model class.</p>
     * @param  name        - Name of the protocol.
     * @param  restore     - Should restore the state of <code>this</code> model class.
     */
    public ProtocolConfig_Base (String name, boolean restore)
    {
        // Starts disabled on the default port; restore then overrides both from the registry.
        super(name, DEF_PORT, false);
        
        if (restore)
            restore();
    }

    public Protocol_Base getConfig ()
    {
        return new Protocol_Base(this);
    }
    
    /**
     * <p>Restores the state of <code>this</code> class. A stored port of -1
     *    falls back to the default port.</p>
     * Registry errors are logged only.
     * @return  <code>true</code>.
     */
    public boolean restore ()
    {
        // Opens keys with createSubkey, so a first restore creates an empty protocol key; an empty
        // address key yields an empty list.
        RegistryKey rKey = null;
        RegistryKey rProtocolKey = null;
        RegistryKey rAddressesKey = null;
        
        try 
        {
            //
            // Open the root key (HKEY_LOCAL_MACHINE, all access)
            //
            rKey = RegistryKey.openKey(-2147483646, 63);
            
            //
            // Open the protocol config key
            //
            rProtocolKey = rKey.createSubkey("Appliance\\Network Protocols\\" + getProtocolName(), 63);

            //
            // Read the settings
            //
            setEnabled(TAPValue.getboolean(rProtocolKey.getStringValue(PROTOCOL_BASESETTINGS_ENABLED), false));
            
            //
            // Read in the IP addresses
            //
            rAddressesKey = rProtocolKey.createSubkey(PROTOCOL_BASESETTINGS_ADDRESSES, 63);
            {
                Vector      allAddresses = new Vector();
                Enumeration eValueNames = rAddressesKey.enumValueNames();
                
                while (eValueNames.hasMoreElements())
                {
                    // Addresses come from the value names only; persist stores each address as
                    // both name and data.
                    allAddresses.addElement((String)eValueNames.nextElement());
                }
                
                setAllAddresses(allAddresses);
            }
            rAddressesKey.close ();
            rAddressesKey = null;
            
            // -1 is taken to mean no stored port and falls back to DEF_PORT; any other value,
            // including 0, is used as stored.
            super.m_iPort = rProtocolKey.getIntValue(PROTOCOL_BASESETTINGS_PORT);
            if (-1 == super.m_iPort)
                super.m_iPort = DEF_PORT;
            
            rProtocolKey.close();
            rProtocolKey = null;
            
            rKey.close();
            rKey = null;
            
        }
        catch (RegistryException e)
        {
            DEBUG.snoop(e);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(e.getCCode()));
        }
        finally
        {
            if (null != rAddressesKey)
            {
                rAddressesKey.close ();
                rAddressesKey = null;
            }
            if (null != rProtocolKey)
            {
                rProtocolKey.close ();
                rProtocolKey = null;
            }
            if (null != rKey)
            {
                rKey.close ();
                rKey = null;
            }
        }
        // Runs even when a registry error cut the restore short, so partly restored state counts
        // as clean.
        clearDirty();
        
        return true;
    }
    
    /**
     * <p>Persists the state of <code>this</code> class.</p>
     * Registry errors are logged only.
     * @return  <code>false</code> if nothing was dirty, <code>true</code> otherwise.
     */
    public boolean persist ()
    {
        // Nothing is written unless something changed; the false return lets callers tell a
        // skipped write from an attempted one.
        if (!isDirty())
        {
            return false;
        }
        
        RegistryKey         rKey = null;
        RegistryKey         rProtocolKey = null;
        RegistryKey         rAddressesKey = null;
        
        String              entry;
        Enumeration         entries;
        
        try 
        {
            //
            // Open the root key (HKEY_LOCAL_MACHINE, all access)
            //
            rKey = RegistryKey.openKey(-2147483646, 63);
            
            //
            // Open the protocol config key
            //
            rProtocolKey = rKey.createSubkey("Appliance\\Network Protocols\\" + getProtocolName(), 63);

            //
            // Write the configuration settings
            //
            rProtocolKey.setStringValue(PROTOCOL_BASESETTINGS_ENABLED, TAPValue.getString(new Boolean(getEnabled())));
            
            //
            // Flush out the IP addresses
            //
            rProtocolKey.deleteSubkey(PROTOCOL_BASESETTINGS_ADDRESSES);
            
            //
            // Write the IP addresses
            //
            rAddressesKey = rProtocolKey.createSubkey(PROTOCOL_BASESETTINGS_ADDRESSES, 63);
            {
                entries = getAddresses();
                while (entries.hasMoreElements())
                {
                    entry = (String)entries.nextElement();
                    rAddressesKey.setStringValue(entry, entry);
                }
            }
            rAddressesKey.close ();
            rAddressesKey = null;
            
            // Written after the address keys are closed; an error while writing addresses skips
            // the port too.
            rProtocolKey.setIntValue(PROTOCOL_BASESETTINGS_PORT, m_iPort);
            
            rProtocolKey.close();
            rProtocolKey = null;
            rKey.close();
            rKey = null;
        }
        catch (RegistryException e)
        {
            DEBUG.snoop(e);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(e.getCCode()));
        }
        finally
        {
            if (null != rAddressesKey)
            {
                rAddressesKey.close ();
                rAddressesKey = null;
            }
            if (null != rProtocolKey)
            {
                rProtocolKey.close ();
                rProtocolKey = null;
            }
            if (null != rKey)
            {
                rKey.close ();
                rKey = null;
            }
        }
        // Cleared even after a registry error, so a failed write is not retried and the method
        // still returns true.
        clearDirty();
        
        return true;
    }
}
