/*
 * Lists printers and drivers and adds or removes printers through one BOAPrint service, created
 * and initialised when the extension initialises. Every call to the service sits inside a try
 * block, and any exception answers -1 with its message. Printer lists go through collect(), which
 * answers a status-2 entry when nothing is found.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.client.PrinterInfo;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.TAPSettingsExtensionBase;
import com.valrotec.server.iprint.BOAAttr;
import com.valrotec.server.iprint.BOAAttrs;
import com.valrotec.server.iprint.BOAPrint;
import com.valrotec.server.iprint.PrinterInfos;

import java.util.Vector;

/**
 * The appliance's printers, kept by its print service: the printers ("printer"), one printer
 * ("printer lab1"; removed by the same name), and a new printer ("add printer name=lab1,
 * address=10.0.0.9, location=..., description=..., win9x=..., winnt4=..., win2000=..., winXp=...";
 * the other values are taken with the name) and the installed drivers of an operating system
 * ("printdriver win9x", winnt4, win2000, winxp).
 */
public class TAPSettings_Printing extends TAPSettingsExtensionBase
{
    /**
     * These ids match the order of the entries that initContexts publishes.
     */
    private static final int CMD_PRINTER = 1, CMD_PRINTER_NAME = 2, CMD_PRINTER_X = 3, CMD_PRINTDRIVER_X = 4;

    /** the print service's numbers of the drivers' operating systems */
    private static final String[] OS_NAMES = { "win9x", "winnt4", "win2000", "winxp" };
    /**
     * These run parallel to OS_NAMES by index: "win2000" is at index 2, so it asks the service for
     * type 8.
     */
    private static final int[] OS_TYPES = { 2, 7, 8, 10 };

    /**
     * The attributes requested for every printer that is listed.
     */
    private static final String[] ATTRIBUTES = { "name", "address", "location", "description", "state", "win9x", "winnt4", "win2000", "winxp" };

    private BOAPrint m_print = null;

    protected Object[] initContexts()
    {
        return new ExtensionPublishedEntry[] {
            new ExtensionPublishedEntry(CMD_PRINTER, "printer"),
            new ExtensionPublishedEntry(CMD_PRINTER_NAME, "printer name"),
            new ExtensionPublishedEntry(CMD_PRINTER_X, "printer }#$[x]&*{"),
            new ExtensionPublishedEntry(CMD_PRINTDRIVER_X, "printdriver }#$[x]&*{")
        };
    }

    public void initializeSettingsExtension()
    {
        try
        {
            // A failure is only logged, so later calls meet it as an exception and answer -1.
            m_print = new BOAPrint();
            m_print.init();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
    }

    private static void collect(Context ctx, PrinterInfos pis)
    {
        // A null result or an empty list gives one entry with status 2 and a null value; otherwise
        // each PrinterInfo is answered with status 1.
        Vector v = (null == pis) ? null : pis.GetItems();
        if (null == v || v.isEmpty())
            ctx.collectReturnValue(2, null, "printer", false);
        for (int i = 0; null != v && i < v.size(); i++)
            ctx.collectReturnValue(1, (PrinterInfo)v.elementAt(i), "printer", true);
    }

    public TAPReturnValue[] commandGet(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        try
        {
            if (CMD_PRINTER == iContext)
                collect(ctx, m_print.GetPrinters(ATTRIBUTES));
            else if (CMD_PRINTER_X == iContext)
                collect(ctx, m_print.GetPrinter(ctx.getCommandParam(0), ATTRIBUTES));
            else if (CMD_PRINTDRIVER_X == iContext)
            {
                // The lookup is exact and case-sensitive: "winxp" is found, while "WinXP" answers
                // -6 with the given text.
                int i = java.util.Arrays.asList(OS_NAMES).indexOf(ctx.getCommandParam(0));
                if (-1 == i)
                    return ctx.getReturnValueCollection(-6, ctx.getCommandParam(0));
                Vector v = m_print.GetPrintDrivers(OS_TYPES[i]).GetItems();
                // An operating system with no installed drivers answers -4, rather than the
                // status-2 empty entry that collect() gives.
                if (v.isEmpty())
                    return ctx.getReturnValueCollection(-4, "printdriver " + OS_NAMES[i]);
                for (int j = 0; j < v.size(); j++)
                    ctx.collectReturnValue(1, v.elementAt(j), "printdriver " + OS_NAMES[i], true);
            }
            else
                return ctx.getReturnValueCollection(-4, getContextFromIndex(iContext));
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-1, e.getMessage());
        }
        return ctx.getReturnValueCollection();
    }

    /** the value of a parameter given with the printer's name, taken with it */
    private String value(String sName, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // Answers null when the parameter was not given, so CreatePrinter receives null for each
        // value that is left out.
        TAPNamedValue tnv = findParameter(sName, rgArgs, iIndex, ctx, false);
        return (null == tnv) ? null : ((TAPValue)tnv).getStringValue();
    }

    public TAPReturnValue[] commandAdd(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // Only the "printer name" context accepts add; the others answer -12.
        if (CMD_PRINTER_NAME != iContext)
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        String sName = ((TAPValue)rgArgs[iIndex]).getStringValue();
        try
        {
            m_print.CreatePrinter(sName, value("address", rgArgs, iIndex, ctx), value("win9x", rgArgs, iIndex, ctx),
                value("winnt4", rgArgs, iIndex, ctx), value("win2000", rgArgs, iIndex, ctx), value("winXp", rgArgs, iIndex, ctx));
            // Location and description are not arguments of CreatePrinter. They are set in a
            // second call, made only when at least one of them was given. If that call fails, the
            // answer is -1 even though the printer already exists.
            BOAAttrs attrs = new BOAAttrs();
            String sLocation = value("location", rgArgs, iIndex, ctx), sDescription = value("description", rgArgs, iIndex, ctx);
            if (null != sLocation) attrs.add(new BOAAttr("location", sLocation, null));
            if (null != sDescription) attrs.add(new BOAAttr("description", sDescription, null));
            if (null != sLocation || null != sDescription)
                m_print.SetPrinter(sName, attrs);
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-1, e.getMessage());
        }
        // A successful add answers the new name under "printer name".
        return ctx.getReturnValueCollection(1, sName, "printer name", false);
    }

    public TAPReturnValue[] commandRemove(int iContext, TAPNamedValue[] rgArgs, int iIndex, Context ctx)
    {
        // Removal is served only by the per-printer context. The printer's name is the first
        // command parameter, and a failure answers -1.
        if (CMD_PRINTER_X != iContext)
            return ctx.getReturnValueCollection(-12, getContextFromIndex(iContext));
        try
        {
            m_print.DeletePrinter(ctx.getCommandParam(0));
        }
        catch (Exception e)
        {
            return ctx.getReturnValueCollection(-1, e.getMessage());
        }
        return ctx.getReturnValueCollection(1);
    }
}
