/*
 * The constructor registers TAPCycleEvent_NCP and an "apply" listener, then restore may load
 * Enabled and the address list from the protocol's registry key, while the NCP name is taken from
 * the appliance server name. persist writes the settings back only when dirty and triggers
 * "CycleNCP". The cycle's assemble checks the configured addresses against the node list and falls
 * back to nodes with flag 1 when none of the accepted ones has it. On each "apply" event,
 * ensureBoundPrimaryAddress makes the first known configured address its adapter's primary when
 * none of the configured addresses has flag 1.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.IPAddressSearchList;
import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.Protocol_Base;
import com.valrotec.client.Protocol_NCP;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.registry.RegistryException;
import com.valrotec.server.registry.RegistryKey;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Server-side NCP protocol settings: keeps Enabled and addresses in the registry, builds the NCP
 * address list on a "CycleNCP" cycle and sets it as "NCP INCLUDE IP ADDRESSES", and before an
 * apply makes sure an NCP address is bound as primary.
 */
public class ProtocolConfig_NCP extends Protocol_NCP implements BaseServerConstants
{
    public ProtocolConfig_NCP( final boolean doRestoreNow )
    {
        // Both are registered whether or not doRestoreNow is set.
        ApplianceTransactionExecuter.getATE().registerACMClient(new TAPCycleEvent_NCP());
        ApplianceTransactionExecuter.getATE().registerEventListener("apply", new BeforeApplyEventListener());

        if ( doRestoreNow )
            restore();
    }

    /**
     * Returns a new Protocol_NCP built from this object.
     */
    public Protocol_Base getConfig()
    {
        return new Protocol_NCP(this);
    }

    public boolean restore()
    {
        /*
         * Registry Appliance Network Protocols [Protocol name] Enabled = bool
         * T/F Addresses [List of names...]
         */
        RegistryKey hklmAppliance = null;
        RegistryKey hklmThisApplianceNetworkProtocols = null;
        RegistryKey tempKey = null;
        try
        {
            // Same key layout as persist: Enabled is a string with false as its default, and the
            // addresses are value names under Addresses.
            hklmAppliance = RegistryKey.openKey(-2147483646, 63);

            hklmThisApplianceNetworkProtocols =
                    hklmAppliance.createSubkey("Appliance\\Network Protocols\\" + getProtocolName(),
                                               63);

            setEnabled(TAPValue.getboolean(hklmThisApplianceNetworkProtocols.getStringValue("Enabled"), false));

            tempKey = hklmThisApplianceNetworkProtocols.createSubkey("Addresses", 63);
            Vector addresses = new Vector();
            Enumeration e = tempKey.enumValueNames();
            while ( e.hasMoreElements() )
            {
                String subKey = (String) e.nextElement();
                addresses.addElement(subKey);
            }
            setAllAddresses(addresses);

            // The NCP name is not read from the protocol key but copied from the server name,
            // which also makes m_sNCPName non-null for setNCPName.
            m_sNCPName = ApplianceTransactionExecuter.getATE().getServerName();

            if ( null != tempKey )
            {
                tempKey.close();
                tempKey = null;
            }
        }
        catch ( RegistryException exR )
        {
            // A registry error is only logged; the object is still marked clean and true is
            // returned.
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
        clearDirty();
        return true;
    }

    public boolean persist()
    {
        // When the settings are unchanged, false is returned and nothing is written.
        if ( !isDirty() )
            return false;

        /*
         * Registry Appliance Network Protocols [Protocol name] Enabled = bool
         * T/F Addresses [List of names...]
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

            // The cycle is triggered after Enabled is written but before the Addresses subkey is
            // rewritten.
            ApplianceTransactionExecuter.getATE().triggerACMClient("CycleNCP");

            // Deleting and recreating Addresses removes stale entries; each address is stored as
            // both name and data, and restore reads the names back.
            hklmThisApplianceNetworkProtocols.deleteSubkey("Addresses");
            tempKey = hklmThisApplianceNetworkProtocols.createSubkey("Addresses", 63);
            Enumeration e = getAddresses();
            while ( e.hasMoreElements() )
            {
                String subKey = (String) (e.nextElement());
                tempKey.setStringValue(subKey, subKey);
            }

            if ( null != tempKey )
            {
                tempKey.close();
                tempKey = null;
            }
        }
        catch ( RegistryException exR )
        {
            // Unlike restore, a registry error returns false and leaves the object dirty; the
            // finally block still closes the keys.
            DEBUG.snoop(exR);
            DEBUG.snoop("Registry error with a return of " + String.valueOf(exR.getCCode()));
            return false;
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
        clearDirty();
        return true;
    }

    /**
     * Cycle client registered as "CycleNCP"; assemble rebuilds the NCP include list each time the
     * cycle runs.
     */
    class TAPCycleEvent_NCP extends TAPCycleEventBase implements BaseServerConstants
    {
        public TAPCycleEvent_NCP()
        {
            super("CycleNCP", "CycleIPAddresses");
        }

        public boolean assemble()
        {
            StringBuffer sbList = new StringBuffer();
            Vector selectedAddresses = new Vector();
            boolean foundPrimary = false;
            // foundNonPrimary starts true and only records that nothing has been appended yet, so
            // ';' goes between entries and never before the first.
            boolean foundNonPrimary = true;

            // A first return value that is not an IPAddressSearchList is logged, and the parameter
            // is not set; true is still returned.
            TAPReturnValue[] retVals = ApplianceTransactionExecuter.getATE().invoke("get", "nodelists");
            if ( !(retVals[0].getValue() instanceof IPAddressSearchList) )
            {
                DEBUG.snoop("Bad value returned for nodes: " + retVals[0].getStringValue());
                return true;
            }

            Object o = retVals[0].getValue();
            if ( null == o || !(o instanceof IPAddressSearchList) )
            {
                DEBUG.snoop("Query for node list failed: " + retVals[0].getStringValue());
                return true;
            }
            IPAddressSearchList nodes = (IPAddressSearchList) o;
            // When isAvailable() is false, no configured address is used and the list can only
            // come from the fallback below.
            if ( isAvailable() )
            {
                Enumeration en = getAddresses();
                while ( en.hasMoreElements() )
                {
                    String sIP = (String) en.nextElement();
                    if ( nodes.verifyAndAddAddress(sIP, selectedAddresses) )
                    {
                        // After an address is accepted, the last element of selectedAddresses is
                        // looked up in the node list, and flag 1 on that node sets foundPrimary.
                        IPAddress_Client ip = nodes.findIPA((String) selectedAddresses.lastElement());
                        if ( null != ip && ip.getFlags((byte) 1) )
                            foundPrimary = true;
                    }
                }

                Enumeration enu = selectedAddresses.elements();
                while ( enu.hasMoreElements() )
                {
                    if ( foundNonPrimary )
                        foundNonPrimary = false;
                    else
                        sbList.append(';');
                    sbList.append((String) enu.nextElement());
                }
            }
            // Example: configured A and B are both accepted and B has flag 1, which gives "A;B".
            // With an empty node list, the list is set as built, even if it is empty.
            if ( foundPrimary || nodes.isEmpty() )
            {
                BaseApplianceConfigure.setNetwareSetParameter("NCP INCLUDE IP ADDRESSES", sbList.toString());
                return true;
            }
            // Fallback: every node with flag 1 is appended after any accepted addresses. For
            // example, accepted A and B with neither flagged and node P flagged give "A;B;P".
            Enumeration enu = nodes.elements();
            while ( enu.hasMoreElements() )
            {
                IPAddress_Client ip = (IPAddress_Client) enu.nextElement();
                if ( !ip.getFlags((byte) 1) )
                    continue;
                if ( foundNonPrimary )
                    foundNonPrimary = false;
                else
                    sbList.append(';');
                sbList.append(ip.getHostAddress());
            }
            BaseApplianceConfigure.setNetwareSetParameter("NCP INCLUDE IP ADDRESSES", sbList.toString());
            return true;
        }

        /**
         * There is nothing to undo after the cycle; success is ignored and true is returned.
         */
        public boolean disassemble( boolean success )
        {
            return true;
        }
    }

    public String getNCPName()
    {
        // m_sNCPName is refreshed from the server name on every call, so the returned value is the
        // current server name.
        return
                m_sNCPName = ApplianceTransactionExecuter.getATE().getServerName();
    }

    public void setNCPName( String sName )
    {
        String sOldName = ApplianceTransactionExecuter.getATE().getServerName();
        // Returns without change for a null name, for a call made before restore or getNCPName
        // first filled m_sNCPName, or for a name equal to the current server name ignoring case.
        // For example, with server FS1, setNCPName("fs1") changes nothing.
        if ( null == sName || null == m_sNCPName || sName.equalsIgnoreCase(sOldName) )
            return;
        m_sNCPName = sName;
        setFlags(33);
        ApplianceTransactionExecuter.getATE().setServerName(sName);
    }

    /**
     * Returns early if the protocol is not available, if the node query yields nothing usable, or
     * if any configured address already matches a node with flag 1.
     */
    public void ensureBoundPrimaryAddress()
    {
        if ( !isAvailable() )
            return;
        TAPReturnValue[] results = ApplianceTransactionExecuter.getATE().invoke("get", "nodes");
        // The query must return a result array whose first entry holds an IPAddress_Client;
        // otherwise nothing changes.
        if ( null == results || !(results[0].getValue() instanceof IPAddress_Client) )
            return;

        IPAddress_Client primaryAddress = null;

        Enumeration e = getAddresses();
        while ( e.hasMoreElements() )
        {
            String sIP = (String) e.nextElement();
            // Configured addresses are scanned in their own order, so primaryAddress ends up as
            // the node matching the earliest configured address that is known.
            for ( int i = 0; i < results.length; i++ )
            {
                IPAddress_Client ip = results[i].getIPAddressValue();
                if ( null != ip && 0 == ip.compare(sIP) )
                {
                    if ( null == primaryAddress )
                        primaryAddress = ip;
                    if ( ip.getFlags((byte) 1) )
                        return; // One of our addresses is bound, no need to continue.
                }
            }
        }

        if ( null == primaryAddress )
            return; // None of our addresses is known, nothing to bind.
        // If we get to here, this means that none of the NCP adresses
        // are bound, so we really must go through and pick one to bind.
        int adapter = primaryAddress.getAdapterIndex();
        TAPNamedValue[] fixIt;
        fixIt = new TAPNamedValue[1];
        fixIt[0] = new TAPNamedValue("eth" + adapter + " " + "primary",
                                     primaryAddress.getHost());
        ApplianceTransactionExecuter.getATE().invoke("set", fixIt);
        return;
    }

    class BeforeApplyEventListener extends TAPEventListenerBase
    {
        /**
         * The bound-address check runs whenever an "apply" event arrives; subEvent and the
         * arguments are not examined.
         */
        public void eventCustom( String eventName, String subEvent, TAPNamedValue[] data, int numArgs,
                                 Context theContext )
        {
            if ( eventName.equals("apply") )
            {
                ensureBoundPrimaryAddress(); // First off, lets make sure that we have a bound address.
            }
        }
    }
}
