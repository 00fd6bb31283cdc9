package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.Protocol_AuthBase;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Functional model class: a protocol with an authentication source,
 *    kept in the registry.</p>
 */
public class ProtocolConfig_AuthBase extends Protocol_AuthBase implements BaseServerConstants
{
    //
    // Static Definitions
    //
    public static final String PROTOCOL_BASESETTINGS_ADDRESSES      = "Addresses";
    /**
     * Registry value names under the protocol's key; changing them makes stored settings
     * unreadable.
     */
    public static final String PROTOCOL_BASESETTINGS_ENABLED        = "Enabled";
    public static final String PROTOCOL_BASESETTINGS_AUTHENTICATION = "Authentication Source";
    
    /**
     * <p>Creates the model class.</p>
     * @param  name         - Name of the protocol.
     * @param  defaultPort  - Default port of the protocol.
     * @param  enabledState - Enabled state of the protocol initially.
     * @param  restore      - Should restore the state of <code>this</code> model class.
     */
    public ProtocolConfig_AuthBase (String name, int defaultPort, boolean enabledState, boolean restore)
    {
        // The superclass sets the initial state first, so registry restore only overrides what it
        // finds.
        super(name, defaultPort, enabledState);
        
        if (restore)
            restore();
    }

    public Protocol_Base getConfig ()
    {
        return new Protocol_AuthBase(this);
    }
    
    /**
     * <p>Restores the state of <code>this</code> class.</p>
     * Registry errors are logged only.
     * @return  <code>true</code>.
     */
    public boolean restore ()
    {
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
            // Open the protocol base config key
            //
            rProtocolKey = rKey.createSubkey("Appliance\\Network Protocols\\" + getProtocolName(), 63);

            //
            // Read the settings
            //
            setEnabled(TAPValue.getboolean(rProtocolKey.getStringValue(PROTOCOL_BASESETTINGS_ENABLED), false));
            // The stored string goes through unchanged; a missing value gives whatever
            // getStringValue returns for absent values.
            setAuthenticationSource(rProtocolKey.getStringValue(PROTOCOL_BASESETTINGS_AUTHENTICATION));
            
            //
            // Read in the IP addresses
            //
            rAddressesKey = rProtocolKey.createSubkey(PROTOCOL_BASESETTINGS_ADDRESSES, 63);
            {
                // Addresses are stored as value names; only the names are read, the data of each
                // value is ignored.
                Vector      allAddresses = new Vector();
                Enumeration eValueNames = rAddressesKey.enumValueNames();
                
                while (eValueNames.hasMoreElements())
                {
                    allAddresses.addElement((String)eValueNames.nextElement());
                }
                
                setAllAddresses(allAddresses);
            }
            // Keys are set to null after a normal close so the finally block does not close them
            // twice; on an exception the finally block closes whatever is still open, innermost
            // first.
            rAddressesKey.close ();
            rAddressesKey = null;
            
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
        
        // Runs even after a registry error, so a partial restore is still treated as clean.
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
            rProtocolKey.setStringValue(PROTOCOL_BASESETTINGS_AUTHENTICATION, getAuthenticationSource());
            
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
                    // Each address is both the value name and its data, which is how restore reads
                    // the list back by name.
                    rAddressesKey.setStringValue(entry, entry);
                }
            }
            rAddressesKey.close ();
            rAddressesKey = null;
            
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
        
        // Cleared even when a registry error stopped the write, so a failed persist is not retried
        // on the next call and still returns true.
        clearDirty();
        
        return true;
    }
}
