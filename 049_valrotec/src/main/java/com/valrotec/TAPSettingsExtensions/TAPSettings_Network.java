/*
 * Answers and edits the network contexts through one IPLogicalConnectionManager created at load.
 * Adapter names come sorted from the manager's keys. Address add, set and remove always act on the
 * first adapter in that sorted order. Apply and cancel persist or restore the manager as a whole.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.SortVector;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.ApplianceIdentification;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.IPAddress;
import com.valrotec.server.IPLogicalConnectionManager;
import com.valrotec.server.TAPSettingsExtensionBase;

import java.util.Enumeration;

/**
 * Settings of the appliance's network connections (its adapters and their IP addresses), kept by
 * the IP logical connection manager: the adapters ("adapters"), an adapter's addresses
 * ("eth0 address"), all of them ("nodes"), the appliance's address ("address", the first
 * adapter's primary address; added and removed on that adapter) and the server's name. Apply
 * writes the connections, cancel reads them back. Loaded before the other settings, whose
 * configurations ask for the nodes as they load.
 */
public class TAPSettings_Network extends TAPSettingsExtensionBase
{
    /**
     * These ids match the order of the entries that initContexts publishes.
     */
    private static final int CMD_ADAPTERS = 1, CMD_ADAPTER_ADDRESS = 2, CMD_ADDRESS = 3, CMD_NODES = 4, CMD_SERVER_NAME = 5;

    private IPLogicalConnectionManager m_lcm = null;

    public TAPSettings_Network()
    {
        super("09");
    }

    protected Object[] initContexts()
    {
        return new ExtensionPublishedEntry[] {
            new ExtensionPublishedEntry(CMD_ADAPTERS, "adapters"),
            new ExtensionPublishedEntry(CMD_ADAPTER_ADDRESS, "}#$[x]&*{ address"),
            new ExtensionPublishedEntry(CMD_ADDRESS, "address"),
            new ExtensionPublishedEntry(CMD_NODES, "nodes"),
            new ExtensionPublishedEntry(CMD_SERVER_NAME, "server name")
        };
    }

    public void loadSettingsExtension()
    {
        // Created at load, not construction, so every handler needs the load to have run first.
        m_lcm = new IPLogicalConnectionManager("network connections");
        m_lcm.setExecuter(getATE());
    }

    /** the adapters by name */
    private String[] adapters()
    {
        // The manager's keys are the adapter names. Gathering them through sortElement gives a
        // stable order, and commandAdd and commandRemove take the first one.
        SortVector sv = new SortVector();
        for (Enumeration e = m_lcm.keys(); e.hasMoreElements(); )
            sv.sortElement(e.nextElement());
        String[] rg = new String[sv.size()];
        sv.copyInto(rg);
        return rg;
    }

    private static void collect(Context ctx, IPAddress[] rgAddress, String sName)
    {
        // No addresses still answers one entry, with status 2 and a null value, so the caller
        // always gets a reply. Otherwise each address is answered with status 1.
        if (null == rgAddress || 0 == rgAddress.length)
            ctx.collectReturnValue(2, null, sName, false);
        for (int i = 0; null != rgAddress && i < rgAddress.length; i++)
            ctx.collectReturnValue(1, rgAddress[i], sName, true);
    }

    public TAPReturnValue[] commandGet(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        switch (iContext)
        {
        case CMD_ADAPTERS:
            String[] rg = adapters();
            for (int i = 0; i < rg.length; i++)
                ctx.collectReturnValue(1, rg[i], "adapters", true);
            break;
        case CMD_ADAPTER_ADDRESS:
            // The first command parameter names the adapter; "eth0" lists that adapter's nodes
            // under "eth0 address".
            collect(ctx, m_lcm.listNodes(ctx.getCommandParam(0)), ctx.getCommandParam(0) + " address");
            break;
        case CMD_ADDRESS:
            // With a null argument this asks for primary addresses across all adapters. If there
            // are none, it falls back to all nodes, and only the first one found is answered.
            IPAddress[] rgPrimary = m_lcm.listPrimary(null);
            if (null == rgPrimary || 0 == rgPrimary.length)
                rgPrimary = m_lcm.listNodes(null);
            collect(ctx, (null == rgPrimary) ? null : new IPAddress[] { rgPrimary[0] }, "address");
            break;
        case CMD_NODES:
            collect(ctx, m_lcm.listNodes(null), "nodes");
            break;
        case CMD_SERVER_NAME:
            ctx.collectReturnValue(1, ApplianceIdentification.getCurrentServerName(), "server name", false);
            break;
        default:
            // An id that none of the cases serve answers -4 with its context name.
            return ctx.getReturnValueCollection(-4, getContextFromIndex(iContext));
        }
        return ctx.getReturnValueCollection();
    }

    /** a new address of the first adapter */
    public TAPReturnValue[] commandAdd(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        String[] rg = adapters();
        IPAddress_Client ip = ((TAPValue)rgArgs[iIndex]).getIPAddressValue();
        // Only the address context accepts an address. It needs at least one adapter and a value
        // that reads as an IP address; otherwise it answers -12.
        if (CMD_ADDRESS != iContext || 0 == rg.length || null == ip)
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        try
        {
            // A null node from addNode answers -8. An exception also answers -8, with the address
            // text.
            return ctx.getReturnValueCollection((null == m_lcm.addNode(rg[0], ip.getHost(), ip.getMask())) ? -8 : 1);
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-8, ip.toString());
        }
    }

    public TAPReturnValue[] commandSet(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // Set is handled exactly as add, so setting the address adds another node to the first
        // adapter.
        return commandAdd(iContext, rgArgs, iIndex, ctx);
    }

    public TAPReturnValue[] commandRemove(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        String[] rg = adapters();
        IPAddress_Client ip = ((TAPValue)rgArgs[iIndex]).getIPAddressValue();
        if (CMD_ADDRESS != iContext || 0 == rg.length || null == ip)
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        // Removal matches by host only, so the given mask plays no part. A false result answers
        // -8.
        return ctx.getReturnValueCollection(m_lcm.removeNode(rg[0], ip.getHost()) ? 1 : -8);
    }

    public TAPReturnValue[] commandApply(Context ctx)
    {
        m_lcm.persist(null);
        return ctx.getReturnValueCollection(1);
    }

    public TAPReturnValue[] commandCancel(Context ctx)
    {
        m_lcm.restore(null);
        return ctx.getReturnValueCollection(1);
    }
}
