package com.valrotec.server;

import com.valrotec.client.AuthSource_Base;
import com.valrotec.client.AuthSource_NIS;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

/**
 * Server-side NIS authentication source. Domain, host and the master flag are stored next to
 * Enabled under the source's registry key.
 */
public class AuthSourceConfig_NIS extends AuthSource_NIS
        implements BaseServerConstants
{
    public static final String AUTHSOURCE_NISSETTINGS_DOMAIN = "Domain";
    public static final String AUTHSOURCE_NISSETTINGS_HOST = "Host";
    public static final String AUTHSOURCE_NISSETTINGS_MASTER = "Master";
    
    public AuthSourceConfig_NIS(boolean needsRestore)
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
        return (new AuthSource_NIS(this));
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
            setEnabled(TAPValue.getboolean(sourceNode.getStringValue("Enabled"), false));
            setDomain(sourceNode.getStringValue(AUTHSOURCE_NISSETTINGS_DOMAIN));
            setHost(sourceNode.getStringValue(AUTHSOURCE_NISSETTINGS_HOST));
            // Master defaults to false when the value is missing.
            setMaster(TAPValue.getboolean(sourceNode.getStringValue(AUTHSOURCE_NISSETTINGS_MASTER), false));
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
        
        // Clears the dirty state even after a registry error, so persist skips until the next
        // change.
        clearDirty();
        
        return true;
    }
    
    /**
     * This method updates the copy in the registry to correspond to the
     * data in this object.
     *
     * @return false if persist skipped because nothing changed or the registry write failed,
     *         true otherwise.
     */
    public boolean persist()
    {
        RegistryKey sourceNode;
        RegistryKey root;
        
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
            sourceNode.setStringValue(AUTHSOURCE_NISSETTINGS_DOMAIN, getDomain());
            sourceNode.setStringValue(AUTHSOURCE_NISSETTINGS_HOST, getHost());
            sourceNode.setStringValue(AUTHSOURCE_NISSETTINGS_MASTER, TAPValue.getString(getMaster()));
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
        
        // Get the transaction executor and cause ACM processing
        ApplianceTransactionExecuter ate = ApplianceTransactionExecuter.getATE();
        
        ate.triggerACMClient("TagNFS");
        
        ate.triggerACMClient("TagNFSServer");
        
        ate.triggerACMClient("TagNFSExport");
        
        ate.triggerACMClient("TagNIS");
        
        // clearDirty runs after the triggers, only once the save succeeded, so a failed write
        // stays dirty and can be retried.
        clearDirty();
        
        return true;
    }
}
