package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_NDS;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
 * Server-side NDS authentication source. Only the Enabled flag is kept in the registry.
 */
public class AuthSourceConfig_NDS extends AuthSource_NDS
        implements BaseServerConstants
{
    public AuthSourceConfig_NDS(boolean needsRestore)
    {
        super();
        
        // If the caller needs an auto-restore, then do so...
        if (needsRestore == true)
        {
            restore();
        }
    }

    /**
     * This method gets a Client mirror object for this server.
     *
     * @return An AuthSource_Base object mirroring the server object
     */
    public AuthSource_Base getConfig()
    {
        return (new AuthSource_NDS(this));
    }
    
    /**
     * This method replaces the values in the object with those contained in the
     * system registry.
     *
     * @return always true.
     */
    public boolean restore()
    {
        RegistryKey sourceNode;
        RegistryKey root;
        
        root = null;
        sourceNode = null;
        
        try
        {
            root = RegistryKey.openKey(-2147483646, 63);
            sourceNode = root.createSubkey("Appliance\\Network Authentication Sources\\" + getSourceName(), 63);
            // Unlike the LDAP and NIS sources, a missing Enabled value defaults to true.
            setEnabled(TAPValue.getboolean(sourceNode.getStringValue("Enabled"), true));
            sourceNode.close(); sourceNode = null;
            root.close(); root = null;
        }
        catch (RegistryException re)
        {
            DEBUG.snoop(re);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
        }
        finally
        {
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
        }
        
        // Runs after a registry error too, marking the object clean even though nothing was
        // loaded.
        clearDirty();
        
        return true;
    }
    
    /**
     * This method updates the copy in the registry to correspond to the
     * data in this object.
     *
     * @return false if persist skipped because nothing changed or the registry
     *         write failed, true otherwise.
     */
    public boolean persist()
    {
        RegistryKey sourceNode;
        RegistryKey root;
        
        // When nothing has changed, it returns false without opening the registry.
        if (isDirty() == false)
        {
            return false;
        }
        
        root = null;
        sourceNode = null;
        
        try
        {
            root = RegistryKey.openKey(-2147483646, 63);
            sourceNode = root.createSubkey("Appliance\\Network Authentication Sources\\" + getSourceName(), 63);
            sourceNode.setStringValue("Enabled", TAPValue.getString(new Boolean(getEnabled())));
            sourceNode.close(); sourceNode = null;
            root.close(); root = null;
        }
        catch (RegistryException re)
        {
            DEBUG.snoop(re);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(re.getCCode()));
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
            return false;
        }
        finally
        {
            if (sourceNode != null)
            {
                sourceNode.close(); sourceNode = null;
            }
            if (root != null)
            {
                root.close(); root = null;
            }
        }
        
        // No ACM client is triggered after saving, unlike the LDAP and NIS sources.
        clearDirty();
        
        return true;
    }
}
