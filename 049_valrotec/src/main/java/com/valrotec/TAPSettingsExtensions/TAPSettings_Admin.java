/*
 * Serves get, set, add, remove and clear on the admin contexts. Three contexts are handled
 * directly: the whole "admin" view, the permitted address ranges and the permit-all flag. Every
 * other name is passed to one service configuration with the item text after "admin ". The
 * configurations and the shared AdminSettings are created at load, and every command needs them.
 * Apply and cancel work on the same objects: the four configurations first, then the shared
 * settings.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.Admin_Base;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.ipRangeManager;
import com.valrotec.server.AdminConfig_FTP;
import com.valrotec.server.AdminConfig_HTTP;
import com.valrotec.server.AdminConfig_SSH;
import com.valrotec.server.AdminConfig_Telnet;
import com.valrotec.server.AdminSettings;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.TAPSettingsExtensionBase;

/**
 * Settings of the appliance's administration access: the web server (http), ftp, ssh and telnet
 * admin services and the address ranges allowed to administer ("admin ..."). The services'
 * configurations (AdminConfig_*) keep their values in the registry: apply writes them, cancel
 * reads them back. It is loaded before the protocols extension, whose web server settings edit
 * the web server configuration that AdminConfig_HTTP registers.
 */
public class TAPSettings_Admin extends TAPSettingsExtensionBase
{
    /** the ids of the first NAMES; the others name a service or one of its items */
    private static final int CMD_ADMIN = 1, CMD_RANGE = 2, CMD_RANGE_PERMIT_ALL = 3, CMD_SERVICE = 0;

    /**
     * The order must match m_rgConfig, because config() picks a configuration by its index here.
     * Apply and cancel also cast by these positions.
     */
    private static final String[] SERVICES = { "http", "ftp", "ssh", "telnet" };

    /** the names that the client's pages and dialogs and the server's own classes use */
    private static final String[] NAMES = { "admin", "admin range", "admin range permit all", "admin http",
        "admin http enable", "admin http port", "admin http address", "admin http wizard", "admin ftp", "admin ftp enable",
        "admin ftp port", "admin ftp address", "admin ssh enable", "admin telnet enable" };

    /**
     * Holds the address ranges and the permit-all flag. It is shared with the HTTP and FTP
     * configurations, and it is persisted and restored after them.
     */
    private AdminSettings m_adms = null;

    /** the configurations of SERVICES, in that order */
    private Admin_Base[] m_rgConfig = null;

    /** loaded before the protocols extension ("11") */
    public TAPSettings_Admin()
    {
        super("10");
    }

    /**
     * Each context id is its index in NAMES plus one. So "admin", "admin range" and "admin range
     * permit all" get 1, 2 and 3, matching the CMD_ constants, and ids 4 to 14 are service items.
     */
    protected Object[] initContexts()
    {
        Object[] rg = new Object[NAMES.length];
        for (int i = 0; i < NAMES.length; i++)
            rg[i] = new ExtensionPublishedEntry(i + 1, NAMES[i]);
        return rg;
    }

    public void loadSettingsExtension()
    {
        // Created here rather than in the constructor, so every command handler depends on this
        // load having run.
        m_adms = new AdminSettings();
        m_rgConfig = new Admin_Base[] { new AdminConfig_HTTP(true, m_adms), new AdminConfig_FTP(true, m_adms),
            new AdminConfig_SSH(true), new AdminConfig_Telnet(true) };
    }

    /** the configuration that "admin <service> ..." names */
    private Admin_Base config(int iContext)
    {
        // For "admin ftp port", the text after "admin " is "ftp port", and its first word "ftp"
        // selects m_rgConfig[1]. A context whose first word is not in SERVICES gives null, which
        // command() keeps from reaching here.
        String sService = getContextFromIndex(iContext).substring("admin ".length()).split(" ")[0];
        for (int i = 0; i < SERVICES.length; i++)
            if (SERVICES[i].equals(sService))
                return m_rgConfig[i];
        return null;
    }

    private static int command(int iContext)
    {
        // Collapses every service item id (4 and up) into CMD_SERVICE, so the switches need only
        // four cases.
        return (CMD_ADMIN == iContext || CMD_RANGE == iContext || CMD_RANGE_PERMIT_ALL == iContext) ? iContext : CMD_SERVICE;
    }

    public TAPReturnValue[] commandGet(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        switch (command(iContext))
        {
        case CMD_ADMIN:
            // Each service's configuration is answered as a clone, labelled "admin <service>".
            for (int i = 0; i < SERVICES.length; i++)
                ctx.collectReturnValue(1, m_rgConfig[i].clone(), "admin " + SERVICES[i], false);
            ctx.collectReturnValue(1, m_adms.getRangeManager(), "admin range", false);
            ctx.collectReturnValue(1, m_adms.getAdminPermitAll(), "admin range permit all", false);
            break;
        case CMD_RANGE:
            ctx.collectReturnValue(1, m_adms.getRangeManager(), "admin range", false);
            break;
        case CMD_RANGE_PERMIT_ALL:
            ctx.collectReturnValue(1, m_adms.getAdminPermitAll(), "admin range permit all", false);
            break;
        default:
            // For "admin http port", sItem is "http port". A null answer from the configuration
            // becomes status -4 with the full context name.
            String sItem = getContextFromIndex(iContext).substring("admin ".length());
            TAPReturnValue[] rg = config(iContext).getValue(null, sItem);
            if (null == rg)
                return ctx.getReturnValueCollection(-4, getContextFromIndex(iContext));
            // Each result keeps its own status, but it is relabelled with the full context name.
            for (int i = 0; i < rg.length; i++)
                ctx.collectReturnValue(rg[i].getStatus(), rg[i].getValue(), getContextFromIndex(iContext), false);
        }
        return ctx.getReturnValueCollection();
    }

    public TAPReturnValue[] commandSet(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        switch (command(iContext))
        {
        case CMD_ADMIN:
            // The whole "admin" view cannot be set as one value; it answers -12.
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        case CMD_RANGE:
            Object o = ((TAPValue)rgArgs[iIndex]).getValue();
            // A value that is not an ipRangeManager answers -6. Otherwise the status comes from
            // setRangeManager.
            return ctx.getReturnValueCollection((o instanceof ipRangeManager) ? m_adms.setRangeManager((ipRangeManager)o) : -6);
        case CMD_RANGE_PERMIT_ALL:
            // A value that cannot be read as a boolean falls back to true.
            return ctx.getReturnValueCollection(m_adms.setAdminPermitAll(((TAPValue)rgArgs[iIndex]).getbooleanValue(true)));
        default:
            // The configuration's boolean result becomes 1 or -4.
            return ctx.getReturnValueCollection(config(iContext).setValue(null, item(iContext, rgArgs[iIndex])) ? 1 : -4);
        }
    }

    public TAPReturnValue[] commandAdd(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // Add, remove and clear apply only to service items; the three direct contexts answer -12.
        if (CMD_SERVICE != command(iContext))
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        return ctx.getReturnValueCollection(config(iContext).addValue(null, item(iContext, rgArgs[iIndex])) ? 1 : -12);
    }

    public TAPReturnValue[] commandRemove(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        if (CMD_SERVICE != command(iContext))
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        return ctx.getReturnValueCollection(config(iContext).removeValue(null, item(iContext, rgArgs[iIndex])) ? 1 : -12);
    }

    public TAPReturnValue[] commandClear(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        if (CMD_SERVICE != command(iContext))
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        // Clear passes only the item name, such as "http address", with no value.
        return ctx.getReturnValueCollection(config(iContext).clearValue(null, getContextFromIndex(iContext).substring("admin ".length())) ? 1 : -12);
    }

    /** the value as the service's configuration names it ("<service> <item>") */
    private TAPReturnValue item(int iContext, TAPNamedValue value)
    {
        // For "admin ftp port" with the value 21, this builds a TAPNamedValue named "ftp port"
        // holding 21.
        return new TAPNamedValue(getContextFromIndex(iContext).substring("admin ".length()), ((TAPValue)value).getValue());
    }

    /**
     * Each configuration is written, then the shared settings. The casts depend on the SERVICES
     * order.
     */
    public TAPReturnValue[] commandApply(Context ctx)
    {
        ((AdminConfig_HTTP)m_rgConfig[0]).persist(false);
        ((AdminConfig_FTP)m_rgConfig[1]).persist(false);
        ((AdminConfig_SSH)m_rgConfig[2]).persist(false);
        ((AdminConfig_Telnet)m_rgConfig[3]).persist(false);
        m_adms.persist(false);
        return ctx.getReturnValueCollection(1);
    }

    /**
     * Restores in the same order as apply, discarding edits that were not applied.
     */
    public TAPReturnValue[] commandCancel(Context ctx)
    {
        ((AdminConfig_HTTP)m_rgConfig[0]).restore();
        ((AdminConfig_FTP)m_rgConfig[1]).restore();
        ((AdminConfig_SSH)m_rgConfig[2]).restore();
        ((AdminConfig_Telnet)m_rgConfig[3]).restore();
        m_adms.restore();
        return ctx.getReturnValueCollection(1);
    }
}
