/*
 * Server-side HTTPS protocol settings: Enabled, the address list, the port and the Secure flag are
 * read from and written to the protocol's registry key, and the HTTPS virtual host section of the
 * web server config is rebuilt from them. The constructor registers a tag handler and a DNS
 * listener and makes sure the config file carries the tag. restore fills the fields, and persist
 * writes them back only when dirty and then triggers the tag. When the tag is triggered,
 * HTTPSTagHandler checks the configured addresses against the node list and hands what
 * verifyAndAddAddress collects, with the port, to the config file.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressSearchList;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_HTTPS;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

public class ProtocolConfig_HTTPS extends Protocol_HTTPS implements BaseServerConstants
{
    public ProtocolConfig_HTTPS( boolean doRestoreNow )
    {
        // The handler is registered before the tag is checked or linked, so it is in place for
        // later triggers of TAG_HTTPS_VIRTUAL_HOST.
        ApplianceTransactionExecuter.getATE().registerACMTagHandler(TAG_HTTPS_VIRTUAL_HOST,
                                                                    new HTTPSTagHandler());
        // The tag line is inserted after the VirtualHost tag only when verifyACMTag does not find
        // it, so a second construction does not add it again; write() saves the change.
        if ( !ApplianceTransactionExecuter.verifyACMTag(TAG_HTTPS_VIRTUAL_HOST) )
        {
            TAPTextFileModifier boaFile =
                    ApplianceTransactionExecuter.modifyACMTextFileScannerBase("TagWebSrvrBoaApacheConf");
            boaFile.insertLineAfterTag("TagWebSrvrBoaApacheConf_VirtualHost", TAG_HTTPS_VIRTUAL_HOST, true);
            boaFile.write();
        }

        // A "dns" event re-triggers the virtual host tag through DNSChangeEventListener.
        ApplianceTransactionExecuter.getATE().registerEventListener("dns", new DNSChangeEventListener());

        ApplianceTransactionExecuter.getATE().registerACMTagLink(TAG_HTTPS_VIRTUAL_HOST, "CycleApache");

        // Passing false leaves the fields unloaded until restore is called.
        if ( doRestoreNow )
            restore();
    }

    /**
     * Returns a new Protocol_HTTPS built from this object.
     */
    public Protocol_Base getConfig()
    {
        return new Protocol_HTTPS(this);
    }

    public boolean restore()
    {
        /*
         * Registry
         * Appliance
         *         Network Protocols
         *                 [Protocol name]
         *                         Enabled = bool T/F
         *                         Addresses
         *                                 [List of names...]
         *
         */
        RegistryKey hklmAppliance = null;
        RegistryKey hklmThisApplianceNetworkProtocols = null;
        RegistryKey tempKey = null;
        try
        {
            // Same key layout as persist: Enabled is a string under the protocol key, and the
            // addresses are value names under its Addresses subkey.
            hklmAppliance = RegistryKey.openKey(-2147483646, 63);

            hklmThisApplianceNetworkProtocols =
                    hklmAppliance.createSubkey("Appliance\\Network Protocols\\" + getProtocolName(),
                                               63);

            // false is passed as the default for Enabled.
            setEnabled(TAPValue.getboolean(hklmThisApplianceNetworkProtocols.getStringValue("Enabled"), false));

            // persist writes each address as both value name and data, so only the names are read
            // back here.
            tempKey = hklmThisApplianceNetworkProtocols.createSubkey("Addresses", 63);
            Vector addresses = new Vector();
            Enumeration e = tempKey.enumValueNames();
            while ( e.hasMoreElements() )
            {
                String subKey = (String) e.nextElement();
                addresses.addElement(subKey);
            }
            setAllAddresses(addresses);

            // A -1 from getIntValue is taken as no stored port; a registry without a Port value
            // gives DEF_PORT.
            m_iPort = hklmThisApplianceNetworkProtocols.getIntValue(HTTPS_SETTINGS_PORT);
            if ( -1 == m_iPort )
                m_iPort = Protocol_HTTPS.DEF_PORT;

            // Secure gets true as its default, unlike Enabled.
            m_bSecure = TAPValue.getboolean(hklmThisApplianceNetworkProtocols.getStringValue(HTTPS_SETTINGS_SECURE), true);

            // tempKey is closed and nulled here so the finally block does not close it a second
            // time.
            if ( null != tempKey )
            {
                tempKey.close();
                tempKey = null;
            }
        }
        catch ( RegistryException exR )
        {
            // A registry error is only logged. Fields set before it keep their new values and the
            // rest keep their old ones, and the object is still marked clean with true returned.
            DEBUG.snoop(exR);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(exR.getCCode()));
        }
        finally
        {
            // Keys are closed in reverse order of opening, each only if it was opened, whether or
            // not an exception occurred.
            if ( null != tempKey )
            {
                tempKey.close();
                tempKey = null;
            }
            if ( null != hklmThisApplianceNetworkProtocols )
            {
                hklmThisApplianceNetworkProtocols.close();
                hklmThisApplianceNetworkProtocols = null;
            }
            if ( null != hklmAppliance )
            {
                hklmAppliance.close();
                hklmAppliance = null;
            }
        }
        clearDirty();
        return true;
    }

    public boolean persist()
    {
        // When nothing changed since the last restore or persist, false is returned and the
        // registry is not touched.
        if ( !isDirty() )
            return false;

        /*
         * Registry
         * Appliance
         *         Network Protocols
         *                 [Protocol name]
         *                         Enabled = bool T/F
         *                         Addresses
         *                                 [List of names...]
         *
         */
        RegistryKey hklmAppliance = null;
        RegistryKey hklmThisApplianceNetworkProtocols = null;
        RegistryKey tempKey = null;
        try
        {
            hklmAppliance = RegistryKey.openKey(-2147483646, 63);

            hklmThisApplianceNetworkProtocols =
                    hklmAppliance.createSubkey("Appliance\\Network Protocols\\" + getProtocolName(),
                                               63);

            hklmThisApplianceNetworkProtocols.setStringValue("Enabled", TAPValue.getString(new Boolean(getEnabled())));

            // Deleting and recreating Addresses drops names that were removed from the list before
            // the current ones are written.
            hklmThisApplianceNetworkProtocols.deleteSubkey("Addresses");
            tempKey = hklmThisApplianceNetworkProtocols.createSubkey("Addresses", 63);
            Enumeration e = getAddresses();
            while ( e.hasMoreElements() )
            {
                String subKey = (String) (e.nextElement());
                tempKey.setStringValue(subKey, subKey);
            }

            hklmThisApplianceNetworkProtocols.setIntValue(HTTPS_SETTINGS_PORT, m_iPort);

            hklmThisApplianceNetworkProtocols.setStringValue(HTTPS_SETTINGS_SECURE, TAPValue.getString(m_bSecure));

            if ( null != tempKey )
            {
                tempKey.close();
                tempKey = null;
            }
        }
        catch ( RegistryException exR )
        {
            DEBUG.snoop(exR);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(exR.getCCode()));
        }
        finally
        {
            if ( null != tempKey )
            {
                tempKey.close();
                tempKey = null;
            }
            if ( null != hklmThisApplianceNetworkProtocols )
            {
                hklmThisApplianceNetworkProtocols.close();
                hklmThisApplianceNetworkProtocols = null;
            }
            if ( null != hklmAppliance )
            {
                hklmAppliance.close();
                hklmAppliance = null;
            }
        }

        /*
         * Use the flags to minimize Apache cycles.
         */
        if ( testFlags(1) && (testFlags(2) || getEnabled()) && (testFlags(4) || 0 != getAddressCount()) )
        {
            // Reached only when flag 1 is set, flag 2 is set or the protocol is enabled, and flag
            // 4 is set or at least one address exists. For example, flag 1 alone with Enabled true
            // and one address triggers the tag, while the same with Enabled false does not.
            ApplianceTransactionExecuter.getATE().triggerACMClient(TAG_HTTPS_VIRTUAL_HOST);
        }

        // This also runs after a logged registry error, so the object is marked clean and true is
        // returned either way.
        clearDirty();
        return true;
    }

    /**
     * Value names under the protocol's registry key.
     */
    public static final String HTTPS_SETTINGS_PORT = "Port";
    public static final String HTTPS_SETTINGS_WEBDAV = "WebDav";
    public static final String HTTPS_SETTINGS_SECURE = "Secure";

    /**
     * The same tag name is used for the handler, the config file insertion, the CycleApache link
     * and every trigger call.
     */
    public static final String TAG_HTTPS_VIRTUAL_HOST = "TagHTTPS_VirtualHost";

    /**
     * Any event named "dns" re-triggers the virtual host tag, whatever subEvent or arguments it
     * carries.
     */
    class DNSChangeEventListener extends TAPEventListenerBase
    {
        public void eventCustom(final String eventName, final String subEvent, final TAPNamedValue args[],
                                final int numArgs, final Context context)
        {
            if ( eventName.equals("dns") )
            {
                ApplianceTransactionExecuter.getATE().triggerACMClient(TAG_HTTPS_VIRTUAL_HOST);
            }
        }
    }

    /**
     * Supplies the HTTPS virtual host value when the web server config file queries the tag.
     */
    class HTTPSTagHandler extends TAPTagHandlerBase
    {
        public void queryTagValue(final String CTag, TAPTextFileScanner tagFile)
        {
            // Only the BOA Apache config manager can take the address list; for other files the
            // query does nothing.
            if ( !(tagFile instanceof TagFileManagerWebServer_BOA_APACHE_CONF) )
                return;

            TagFileManagerWebServer_BOA_APACHE_CONF theBoaFile = (TagFileManagerWebServer_BOA_APACHE_CONF) tagFile;

            if ( CTag.equalsIgnoreCase(TAG_HTTPS_VIRTUAL_HOST) )
            {
                Vector especifiedAddresses = getAddressVector();
                // With no configured addresses, or with the protocol disabled, setHTTPSAddressList
                // is not called.
                if ( null == especifiedAddresses || 0 == especifiedAddresses.size() || !getEnabled() )
                {
                    return;
                }

                Vector addresses = new Vector();

                // The node list comes back as the first return value; a null or any other type is
                // logged and ends the query.
                TAPReturnValue[] retVals = ApplianceTransactionExecuter.getATE().invoke("get", "nodelists");

                Object o = retVals[0].getValue();
                if ( null == o || !(o instanceof IPAddressSearchList) )
                {
                    DEBUG.snoop("Query for node list failed: " + retVals[0].getStringValue());
                    return;
                }
                IPAddressSearchList nodes = (IPAddressSearchList) o;
                // Each configured address goes through verifyAndAddAddress, which fills addresses.
                Enumeration en = getAddresses();
                while ( en.hasMoreElements() )
                {
                    String sIP = (String) en.nextElement();
                    nodes.verifyAndAddAddress(sIP, addresses);
                }
                // The collected addresses go to the config file together with getPort().
                theBoaFile.setHTTPSAddressList(addresses.elements(), getPort());
            }
        }
    }
}
