/*
 * Dispatches appliance commands: invoke matches the trimmed, lower-cased name against names
 * published by command extensions and hands the call to the first match. Otherwise it maps the
 * name to a verb number and routes each named argument to the settings extensions that publish it
 * (for get, also the stats extensions), gathering the answers in the Context. Two inner
 * ExtensionGroups hold the settings and stats extensions and start and stop with the command
 * extensions. Static helpers reach the instance through s_ate, which the constructor sets. The
 * class also keeps a locked bitmask global state, EULA flags in a properties file, timers and a
 * console thread.
 */
package com.valrotec.server;

import com.valrotec.client.ApplianceVersion;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.interfaceTimerCallback;
import com.valrotec.client.callbackTimerBase;
import com.valrotec.server.registry.RegistryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Runs the transactions of the appliance: a command name with its named values is handed to the
 * command extension that publishes the name, or, for the setting verbs (set, get, add, ...), each
 * named value to the settings or stats extension that publishes it. It also holds the global
 * state, the EULA state, the cycle manager, the event coordinator, the host tracker and the timer
 * callbacks that the extensions register.
 */
public class ApplianceTransactionExecuter
    extends ApplianceGroupedExtensionManager
    implements BaseServerConstants
{
    /** verbs of the settings and stats extensions and their command numbers */
    private static final String[] VERB_NAMES = { "set", "add", "get", "list", "remove", "delete", "exists",
        "apply", "cancel", "clear", "shutdown", "reboot", "export", "health", "stats" };
    /**
     * Parallel to VERB_NAMES by index: get and list share 3, remove and delete share 4, and stats
     * maps to 100, the number groupsOf routes to the stats extensions.
     */
    private static final int[] VERB_IDS = { 1, 2, 3, 3, 4, 4, 5, 6, 7, 8, 9, 10, 12, 15, 100 };

    /** file that keeps the EULA acceptances */
    public static final String EULA_STATE_FILE = "sys:/etc/applianc/eula.properties";

    /**
     * Set by the constructor; the static helpers below that go through it need an executer to
     * exist already, and only checkTimerCallbackList checks it for null.
     */
    private static ApplianceTransactionExecuter s_ate = null;
    /**
     * Bit flags that are changed and read only while holding s_oStateLock; add and remove also
     * wake threads waiting on that lock.
     */
    private static int s_iGlobalState = 0;
    private static final Object s_oStateLock = new Object();
    private static int s_iShutdown = 0;
    private static boolean s_bCycleLock = false;
    /**
     * Time of the latest invoke or setCycleInMotion call, in milliseconds since the epoch.
     */
    private static long s_lLastTransaction = 0;
    private static String s_sServerName = null;
    /**
     * Set by setServerName and held until applyServerNameChange copies it or
     * cancelServerNameChange drops it.
     */
    private static String s_sPendingServerName = null;
    /**
     * When null, every command is allowed; see authorized.
     */
    private static interfaceCommandAuthenticator s_authHandler = null;

    private ApplianceCycleManager m_acm = new ApplianceCycleManager();
    /** one for the server, so that listeners can register before the executer is made */
    private static final ApplianceEventCoordinator s_aec = new ApplianceEventCoordinator();
    private HostTracker m_hostTracker = new HostTracker();
    private Vector m_vTimers = new Vector();
    private TransportLayerServerManager m_tlsm = null;
    private ApplianceSerialPortParser m_parser = null;
    private ApplianceExtensionInterfaceFilter m_aeifCommands = null;
    private ExtensionGroups m_settings = null;
    private ExtensionGroups m_stats = null;
    /**
     * The grouping whose constructor is running, so that lookups made while m_settings or m_stats
     * is still null reach the extensions loaded so far.
     */
    private static ExtensionGroups s_egLoading = null;

    /**
     * The command extensions come from the given filter; the settings and the stats extensions
     * from the same extension folder, each kind in its own grouping (each kind sorts only
     * among its own).
     */
    public ApplianceTransactionExecuter(ApplianceExtensionInterfaceFilter aeif)
    {
        // Published before the groupings are built, so extensions loaded below can reach the
        // executer through getATE.
        s_ate = this;
        m_aeifCommands = aeif;
        // Each grouping is fully built before its field is assigned; until then groupsOf falls
        // back to s_egLoading.
        m_settings = new ExtensionGroups(new ApplianceExtensionInterfaceFilter("com.valrotec.server.TAPSettingsExtensionBase"));
        m_stats = new ExtensionGroups(new ApplianceExtensionInterfaceFilter("com.valrotec.server.TAPStatsExtensionBase"));
        // The command extensions load last, after both groupings exist.
        setExtensionManager(aeif);
    }

    /** settings or stats extensions grouped by the contexts they publish */
    private class ExtensionGroups extends ApplianceGroupedExtensionManager
    {
        /**
         * Records itself in s_egLoading before loading its extensions, which groupsOf relies on
         * while the owning field is still null.
         */
        ExtensionGroups(ApplianceExtensionInterfaceFilter aeif) { s_egLoading = this; setExtensionManager(aeif, false); }

        protected boolean testInstanceOf(Object o) { return o instanceof TAPExtensionBase; }

        /**
         * The published contexts are the item names, possibly holding the parameter marks, that
         * publishedName looks up.
         */
        protected Object[] publishInstanceOf(Object o) { return ((TAPExtensionBase)o).publishContexts(); }

        protected void setExecuterInstanceOf(Object o) { ((TAPExtensionBase)o).setExecuter(ApplianceTransactionExecuter.this); }

        protected void initializeInstanceOf(Object o) { ((TAPExtensionBase)o).initializeInstance(); }

        protected void deinitializeInstanceOf(Object o) { ((TAPExtensionBase)o).deinitializeInstance(); }
    }

    public static ApplianceTransactionExecuter getATE()
    {
        return s_ate;
    }

    public ApplianceCycleManager getACM()
    {
        return m_acm;
    }

    // ---------------------------------------------------------------- extension manager

    protected boolean testInstanceOf(Object o)
    {
        // The executer itself groups only command extensions; the settings and stats kinds go to
        // ExtensionGroups.
        return (o instanceof TAPCommandExtensionBase);
    }

    protected Object[] publishInstanceOf(Object o)
    {
        return ((TAPCommandExtensionBase)o).publishCommandNames();
    }

    protected void setExecuterInstanceOf(Object o)
    {
        ((TAPCommandExtensionBase)o).setExecuter(this);
    }

    protected void initializeInstanceOf(Object o)
    {
        ((TAPCommandExtensionBase)o).initializeInstance();
    }

    protected void deinitializeInstanceOf(Object o)
    {
        ((TAPCommandExtensionBase)o).deinitializeInstance();
    }

    /** the settings and stats extensions are started and stopped with the command extensions */
    public synchronized void callInitializers()
    {
        // Command extensions start first, then settings, then stats; the null checks cover calls
        // made before both groupings are assigned.
        super.callInitializers();
        if (null != m_settings) m_settings.callInitializers();
        if (null != m_stats) m_stats.callInitializers();
    }

    public synchronized void callDeinitializers()
    {
        // Stopping follows the same order as starting, command extensions first.
        super.callDeinitializers();
        if (null != m_settings) m_settings.callDeinitializers();
        if (null != m_stats) m_stats.callDeinitializers();
    }

    // ---------------------------------------------------------------- transactions

    /**
     * A request that the web server passed on names its client and the client's web session as
     * "_client_ip_address_" = "address:session" before the arguments.
     */
    public TAPReturnValue[] invokeCheckEula(InetAddress iaClient, String sCommand, TAPNamedValue[] rgArgs)
    {
        String sSID = null;
        // Only a first argument named exactly "_client_ip_address_" is used; its value splits at
        // the last colon, e.g. "host:abc" gives session "abc" and host "host".
        if (null != rgArgs && 0 < rgArgs.length && null != rgArgs[0] && "_client_ip_address_".equals(rgArgs[0].getName()))
        {
            String s = rgArgs[0].getStringValue("");
            if (-1 != s.lastIndexOf(':'))
            {
                sSID = s.substring(s.lastIndexOf(':') + 1);
                // A host that cannot be resolved keeps the caller's address; the session is still
                // registered.
                try { iaClient = InetAddress.getByName(s.substring(0, s.lastIndexOf(':'))); } catch (Exception e) { }
                // the session of the web server's login
                AppClientSessionManager.getSessionCreateIfNeeded(sSID, iaClient);
            }
        }
        // sSID stays null when there is no such argument or its value has no colon.
        return invokeCheckEula(sCommand, rgArgs, new Context(iaClient, sSID));
    }

    /**
     * Runs the command once the EULA is accepted; before that every command answers -72.
     */
    public TAPReturnValue[] invokeCheckEula(String sCommand, TAPNamedValue[] rgArgs, Context ctx)
    {
        // The main flag is checked before the rsync one, so a fresh system answers -72 until the
        // first is accepted and -84 after that until the second is.
        if (!getEulaAccepted())
            return ctx.getReturnValueCollection(-72);
        if (!getRsyncEulaAccepted())
            return ctx.getReturnValueCollection(-84);
        return invoke(sCommand, rgArgs, ctx);
    }

    public TAPReturnValue[] invokeIgnoreEula(String sCommand, String sArgs)
    {
        // Runs as the administrator session and skips both EULA checks, as do the other overloads
        // without a Context.
        return invoke(sCommand, TAPNamedValue.constructTNVArgs(sArgs), adminContext());
    }

    public TAPReturnValue[] invoke(String sCommand, String sArgs)
    {
        return invoke(sCommand, TAPNamedValue.constructTNVArgs(sArgs), adminContext());
    }

    public TAPReturnValue[] invoke(String sCommand, TAPNamedValue[] rgArgs)
    {
        return invoke(sCommand, rgArgs, adminContext());
    }

    private static Context adminContext()
    {
        return new Context(AppClientSessionManager.ADMIN_SESSION_IPADDRESS, NASApplianceJNI.getAdminSID());
    }

    /**
     * A published command goes to its command extension; a verb goes, per named value, to the
     * extension publishing that name; anything else is refused with -3.
     */
    public TAPReturnValue[] invoke(String sCommand, TAPNamedValue[] rgArgs, Context ctx)
    {
        if (null == rgArgs)
            rgArgs = new TAPNamedValue[0];
        // Matching ignores case and surrounding blanks, so " Get " and "get" are the same command.
        String sName = (null == sCommand) ? "" : sCommand.trim().toLowerCase();
        // Stored in the context so that extensions can see which command is running.
        ctx.put("_Context_Command", sName);
        s_lLastTransaction = System.currentTimeMillis();

        // Only the first command extension in the group is used, since the loop returns on it.
        for (Enumeration e = getGroupElements(sName); e.hasMoreElements(); )
        {
            ExtensionPublishedHandler h = (ExtensionPublishedHandler)e.nextElement();
            if (h.getHandler() instanceof TAPCommandExtensionBase)
            {
                // The check uses the handler's published id, and a refusal answers -5 before the
                // argument list is changed.
                if (!authorized(h.getID(), ctx, rgArgs))
                    return ctx.getReturnValueCollection(-5);
                // the client's address that the web server put first is not an argument of the command
                if (0 < rgArgs.length && null != rgArgs[0] && "_client_ip_address_".equals(rgArgs[0].getName()))
                {
                    // The forwarded client argument is dropped only for command extensions; the
                    // verb path keeps it and skips it per item below.
                    TAPNamedValue[] rgRest = new TAPNamedValue[rgArgs.length - 1];
                    System.arraycopy(rgArgs, 1, rgRest, 0, rgRest.length);
                    rgArgs = rgRest;
                }
                return ((TAPCommandExtensionBase)h.getHandler()).invoke(h.getID(), rgArgs, ctx);
            }
        }

        // The verb names are distinct, so at most one entry matches.
        int iVerb = -1;
        for (int i = 0; i < VERB_NAMES.length; i++)
            if (VERB_NAMES[i].equals(sName))
                iVerb = VERB_IDS[i];
        if (-1 == iVerb)
            return ctx.getReturnValueCollection(-3);

        if (!authorized(iVerb, ctx, rgArgs))
            return ctx.getReturnValueCollection(-5);

        // health reports the same summary whatever arguments come with it.
        if (15 == iVerb)
            return health(ctx);

        // the global verbs go to every extension
        if (6 == iVerb || 7 == iVerb || 9 == iVerb || 10 == iVerb || 12 == iVerb)
        {
            // apply, cancel, shutdown, reboot and export go to every settings extension with id -3
            // and argument index 0, and all their answers are merged.
            for (Enumeration e = groupsOf(iVerb).getGroupElements(""); e.hasMoreElements(); )
            {
                Object o = ((ExtensionPublishedHandler)e.nextElement()).getHandler();
                if (o instanceof TAPExtensionBase)
                    collect(ctx, ((TAPExtensionBase)o).invoke(iVerb, -3, rgArgs, 0, ctx));
            }
            return ctx.getReturnValueCollection();
        }

        for (int i = 0; i < rgArgs.length; i++)
        {
            // Each argument is its own item; its index i lets the extension read the value and
            // later arguments from rgArgs.
            String sItem = (null == rgArgs[i]) ? null : rgArgs[i].getName();
            // a value that an extension took with an earlier one (findParameter) is no item of its own
            if (null == sItem || 0 == sItem.length() || sItem.startsWith("_client_ip_address_")
                || null != ctx.get("< Parameter Check: " + sItem + " >"))
                continue;
            boolean bFound = false;
            // Starts as the command's verb; a get item that only the stats extensions publish
            // switches it to 100.
            int iItemVerb = iVerb;
            // a statistic or the health is read with get as with its own verb
            if (3 == iVerb && "health".equalsIgnoreCase(sItem))
            {
                collect(ctx, health(ctx));
                continue;
            }
            // The settings lookup comes first, so an item published by both kinds is read from
            // settings.
            String sKey = publishedName(groupsOf(iVerb), sItem, ctx);
            if (3 == iVerb && null == sKey)
                sKey = publishedName(groupsOf(iItemVerb = 100), sItem, ctx);
            // With no published match, the lower-cased item name is tried directly; if that finds
            // nothing too, -4 is recorded for the item and the loop goes on, so one unknown item
            // does not stop the rest.
            for (Enumeration e = groupsOf(iItemVerb).getGroupElements(null == sKey ? sItem.toLowerCase() : sKey); e.hasMoreElements(); )
            {
                ExtensionPublishedHandler h = (ExtensionPublishedHandler)e.nextElement();
                if (h.getHandler() instanceof TAPExtensionBase)
                {
                    bFound = true;
                    // Every extension in the group gets the item, not just the first.
                    collect(ctx, ((TAPExtensionBase)h.getHandler()).invoke(iItemVerb, h.getID(), rgArgs, i, ctx));
                }
            }
            if (!bFound)
                ctx.collectReturnValue(-4, sItem);
        }
        return ctx.getReturnValueCollection();
    }

    /**
     * The name that extensions publish for an item: the item itself, or the item with one of its
     * words as the parameter mark "}#$[x]&*{" (the word kept as a command parameter), or its
     * first words, published followed by the optional parameter mark "}#$[y]&*{" (the remaining
     * words kept as optional parameters, each accepted by the extensions' verifyCommandParameter);
     * null when nothing publishes it.
     */
    private static String publishedName(ApplianceGroupedExtensionManager groups, String sItem, Context ctx)
    {
        // Clears the parameters left by the previous item, since one context is shared across all
        // items of a command.
        ctx.clearCommandParams();
        ctx.clearOptionalCommandParams();
        // a quoted word (a name the client quotes) is one word, its parameter without the quotes
        String[] rgs = sItem.trim().split("\\s+(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
        // Words are rejoined with single spaces, so extra blanks in the item do not affect the
        // match.
        String sKey = String.join(" ", rgs).toLowerCase();
        if (groups.getGroupElements(sKey).hasMoreElements())
            return sKey;
        // Tries each word as the mark, from the last word back: for "share docs size", "share docs
        // }#$[x]&*{" is tried before "share }#$[x]&*{ size"; the first hit wins, and its word with
        // outer quotes removed becomes command parameter 0.
        for (int i = rgs.length - 1; 0 <= i; i--)
        {
            String[] rgKey = rgs.clone();
            rgKey[i] = "}#$[x]&*{";
            sKey = String.join(" ", rgKey).toLowerCase();
            if (groups.getGroupElements(sKey).hasMoreElements())
            {
                ctx.setCommandParam(0, rgs[i].replaceAll("^\"(.*)\"$", "$1"));
                return sKey;
            }
        }
        // Then tries ever shorter prefixes, never the empty one, each followed by the optional
        // mark; every remaining word must be answered with 1 by every extension under that key,
        // and each checked word is added as an optional parameter.
        for (int i = rgs.length - 1; 0 < i; i--)
        {
            sKey = (String.join(" ", java.util.Arrays.copyOf(rgs, i)) + " }#$[y]&*{").toLowerCase();
            boolean bAccepted = groups.getGroupElements(sKey).hasMoreElements();
            for (int j = i; bAccepted && j < rgs.length; j++)
            {
                for (Enumeration e = groups.getGroupElements(sKey); bAccepted && e.hasMoreElements(); )
                {
                    Object o = ((ExtensionPublishedHandler)e.nextElement()).getHandler();
                    bAccepted = (o instanceof TAPExtensionBase) && 1 == ((TAPExtensionBase)o).verifyCommandParameter(sKey, rgs[j].toLowerCase(), ctx);
                }
                // The word is added even when its check has just failed; the clear below removes
                // it again if the prefix is rejected.
                ctx.addOptionalCommandParam(rgs[j].toLowerCase());
            }
            // Returns the prefix without the mark, e.g. "share" from "share }#$[y]&*{"; the
            // optional parameters stay in the context.
            if (bAccepted)
                return sKey.substring(0, sKey.length() - " }#$[y]&*{".length());
            ctx.clearOptionalCommandParams();
        }
        // Null also leaves both parameter lists empty.
        return null;
    }

    /**
     * The health of each settings extension, led by the summary of the worst of them (the
     * health verb with or without its argument "status", and get health).
     */
    private TAPReturnValue[] health(Context ctx)
    {
        // Keeps only answers whose value is a ServerHealthValue; the other answers of an extension
        // are dropped.
        Vector vHealth = new Vector();
        for (Enumeration e = m_settings.getGroupElements(""); e.hasMoreElements(); )
        {
            Object o = ((ExtensionPublishedHandler)e.nextElement()).getHandler();
            // the appliance's health is the same for every client: asked as the appliance's own
            TAPReturnValue[] rg = (o instanceof TAPExtensionBase) ? ((TAPExtensionBase)o).invoke(15, -3, new TAPNamedValue[0], 0, adminContext()) : null;
            for (int i = 0; null != rg && i < rg.length; i++)
                if (null != rg[i] && rg[i].getValue() instanceof ServerHealthValue)
                    vHealth.addElement(rg[i]);
        }
        // The summary entry named "health" goes in first so that it leads the collection, followed
        // by each extension's own value in enumeration order.
        ctx.collectReturnValue(1, ServerHealthValue.collectStatus(vHealth), "health", false);
        for (int i = 0; i < vHealth.size(); i++)
            ctx.collectReturnValue(new TAPReturnValue[] { (TAPReturnValue)vHealth.elementAt(i) });
        return ctx.getReturnValueCollection();
    }

    /** the settings or the stats extensions; while they are being loaded, the ones loaded so far */
    private ApplianceGroupedExtensionManager groupsOf(int iVerb)
    {
        // Verb 100 means the stats grouping; every other verb uses settings.
        ApplianceGroupedExtensionManager groups = (100 == iVerb) ? m_stats : m_settings;
        return (null != groups) ? groups : s_egLoading;
    }

    private static void collect(Context ctx, TAPReturnValue[] rgValues)
    {
        // a collection handed back by the extension from the context itself is already drained
        if (null != rgValues && 0 < rgValues.length)
            ctx.collectReturnValue(rgValues);
    }

    private static boolean authorized(int iCommand, Context ctx, TAPNamedValue[] rgArgs)
    {
        // A non-negative answer from the authenticator allows the command; any negative one
        // refuses it.
        return (null == s_authHandler) || (0 <= s_authHandler.canExecuteCommand(iCommand, ctx, rgArgs));
    }

    public static void setAuthHandler(interfaceCommandAuthenticator auth)
    {
        s_authHandler = auth;
    }

    // ---------------------------------------------------------------- global state

    public static void globalStateAdd(int iState)
    {
        // Adds bits by OR and removes them by AND NOT, e.g. state 0b110 with 0b010 removed gives
        // 0b100; both wake any waiters.
        synchronized (s_oStateLock) { s_iGlobalState |= iState; s_oStateLock.notifyAll(); }
    }

    public static void globalStateRemove(int iState)
    {
        synchronized (s_oStateLock) { s_iGlobalState &= ~iState; s_oStateLock.notifyAll(); }
    }

    public static void globalStateRemoveAll(int iState)
    {
        // Same as globalStateRemove: every bit in the mask is cleared in one step.
        globalStateRemove(iState);
    }

    public static boolean globalStateTest(int iState)
    {
        // True when any bit of the mask is set, not only when all of them are.
        synchronized (s_oStateLock) { return 0 != (s_iGlobalState & iState); }
    }

    /** sets all the bits when none of them is set yet */
    public static boolean globalStateTestAndSetAll(int iState)
    {
        synchronized (s_oStateLock)
        {
            // Fails if even one bit of the mask is already set and then leaves the state
            // unchanged; the test and the set happen under one lock, so only one caller can win.
            if (0 != (s_iGlobalState & iState))
                return false;
            s_iGlobalState |= iState;
            return true;
        }
    }

    public static int globalStateGet()
    {
        synchronized (s_oStateLock) { return s_iGlobalState; }
    }

    // ---------------------------------------------------------------- EULA

    private static synchronized boolean getEulaFlag(String sKey)
    {
        // Any read failure, a missing file included, counts as not accepted.
        Properties p = new Properties();
        try
        {
            FileInputStream in = new FileInputStream(EULA_STATE_FILE);
            p.load(in);
            in.close();
        }
        catch (Exception e)
        {
            return false;
        }
        // Only the exact value "true" counts.
        return "true".equals(p.getProperty(sKey));
    }

    private static synchronized void setEulaFlag(String sKey)
    {
        Properties p = new Properties();
        try
        {
            // Existing flags are loaded first, so setting one keeps the others; an unreadable file
            // starts from empty.
            FileInputStream in = new FileInputStream(EULA_STATE_FILE);
            p.load(in);
            in.close();
        }
        catch (Exception e)
        {
        }
        p.setProperty(sKey, "true");
        try
        {
            // Creates the folder if needed, then rewrites the whole file with every flag.
            new File(EULA_STATE_FILE).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(EULA_STATE_FILE);
            p.store(out, null);
            out.close();
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
        }
    }

    public static boolean getEulaAccepted() { return getEulaFlag("eula"); }

    public static void setEulaAccepted() { setEulaFlag("eula"); }

    public static boolean getRsyncEulaAccepted() { return getEulaFlag("rsynceula"); }

    public static void setRsyncEulaAccepted() { setEulaFlag("rsynceula"); }

    public static boolean getOpenSourceEulaAccepted() { return getEulaFlag("opensourceeula"); }

    public static void setOpenSourceEulaAccepted() { setEulaFlag("opensourceeula"); }

    // ---------------------------------------------------------------- cycle manager

    public static void setCycleLockValue() { s_bCycleLock = true; }

    public static void clearCycleLockValue() { s_bCycleLock = false; }

    /** 0 when no cycle is running or locked */
    public static int getCycleStatus() { return s_bCycleLock ? 1 : 0; }

    /**
     * Shares the timestamp that invoke sets, so starting a cycle counts as activity.
     */
    public static void setCycleInMotion() { s_lLastTransaction = System.currentTimeMillis(); }

    /**
     * Assembles the registered cycle clients on their own thread (the cycle lock, set before,
     * holds off the web server's requests until the assembly clears it; a cycle that waits for a
     * service keeps the transport waiting no longer) and starts the console.
     */
    public void assembleACMClients()
    {
        // Assembly runs on a daemon thread, so this call returns at once and the console starts
        // without waiting for it.
        Thread th = new Thread("Appliance cycles") {
            public void run() { m_acm.assemble(); }
        };
        th.setDaemon(true);
        th.start();
        startConsole();
    }

    public void restartAfterAssemble()
    {
        m_acm.cycle();
    }

    /**
     * These static helpers forward to the executer's cycle manager and need s_ate to be set.
     */
    public static void registerACMClient(TAPCycleEventBase ce) { s_ate.m_acm.registerCycle(ce); }

    public static void registerACMTextFileScanner(TAPTextFileScanner tfs) { s_ate.m_acm.registerTextFileScanner(tfs); }

    public static void registerACMTagHandler(String sTag, TAPTagHandlerBase th) { s_ate.m_acm.registerTagHandler(sTag, th); }

    public static void registerACMTagLink(String sTag, String sCycle) { s_ate.m_acm.registerTagLink(sTag, sCycle); }

    public static boolean verifyACMTag(String sTag) { return null != s_ate.m_acm.findTag(sTag); }

    public static TAPTextFileModifier modifyACMTextFileScannerBase(String sTag) { return s_ate.m_acm.modifyTextFileScannerBase(sTag); }

    public static TAPTextFileScanner getTextFileScanner(String sName) { return s_ate.m_acm.getTextFileScanner(sName); }

    public static void triggerACMClient(String sName) { s_ate.m_acm.trigger(sName); }

    public static boolean isTriggeredACMClient(String sName) { return s_ate.m_acm.isTriggered(sName); }

    // ---------------------------------------------------------------- events

    public static void registerEventListener(String sEvent, TAPEventListenerBase l) { s_aec.addListener(sEvent, l); }

    public static void eventPostNotify(String sEvent, String sTarget, TAPNamedValue[] rgArgs, int iValue, Context ctx)
    {
        s_aec.eventPostNotify(sEvent, sTarget, rgArgs, iValue, ctx);
    }

    /**
     * Returns the coordinator's verdict unchanged.
     */
    public static boolean eventVeto(String sEvent, String sTarget, TAPNamedValue[] rgArgs, int iValue, Context ctx)
    {
        return s_aec.eventVeto(sEvent, sTarget, rgArgs, iValue, ctx);
    }

    public static void eventCustom(String sEvent, String sTarget, TAPNamedValue[] rgArgs, int iValue, Context ctx)
    {
        s_aec.eventCustom(sEvent, sTarget, rgArgs, iValue, ctx);
    }

    // ---------------------------------------------------------------- host tracking

    public static void startTrackingHost(String sName, String[] rgsHosts, int iType, int iRemotePort, int iLocalPort,
                                         int iIntervalGood, int iIntervalBad, HostTrackerListener l)
    {
        // The extra 0 is passed to addHost after the caller's settings.
        s_ate.m_hostTracker.addHost(sName, rgsHosts, iType, iRemotePort, iLocalPort, iIntervalGood, iIntervalBad, 0, l);
    }

    public static void stopTrackingHost(String sName) { s_ate.m_hostTracker.removeHost(sName); }

    public static HostTrackerEvent[] getTrackingHostInfo(String sName) { return s_ate.m_hostTracker.getHost(sName); }

    public static boolean forceTrackingHostCheck(String sName) { return s_ate.m_hostTracker.forceTrackingHostCheck(sName); }

    // ---------------------------------------------------------------- timers

    public void registerTimerCallback(interfaceTimerCallback cb)
    {
        // A callback already in the list is not added twice.
        synchronized (m_vTimers) { if (!m_vTimers.contains(cb)) m_vTimers.addElement(cb); }
    }

    public void unregisterTimerCallback(interfaceTimerCallback cb)
    {
        synchronized (m_vTimers) { m_vTimers.removeElement(cb); }
    }

    /** fires the timers whose time has come; called once a second by the application */
    public static void checkTimerCallbackList()
    {
        if (null == s_ate) return;
        Object[] rg;
        // Copies the list under the lock and fires outside it, so callbacks can register or
        // unregister timers; such changes take effect on the next check.
        synchronized (s_ate.m_vTimers) { rg = s_ate.m_vTimers.toArray(); }
        long lNow = System.currentTimeMillis();
        for (int i = 0; i < rg.length; i++)
        {
            // Timer objects fire only when due and are rescheduled before firing; any other
            // callback is called on every check.
            if (rg[i] instanceof callbackTimerBase)
            {
                callbackTimerBase t = (callbackTimerBase)rg[i];
                if (t.isTimeToFire(lNow))
                {
                    t.resetTimeToFire(i);
                    t.fireCallback();
                }
            }
            else
                ((interfaceTimerCallback)rg[i]).callbackOnTimer();
        }
    }

    // ---------------------------------------------------------------- transport

    /** keeps the transport layer manager and brings the local transport up */
    public void setTransportLayerManager(TransportLayerServerManager tlsm)
    {
        m_tlsm = tlsm;
        m_tlsm.registerWithTransport(-1);
    }

    public boolean registerWithTransport(int iPort)
    {
        // Returns false without a manager, as unregisterWithTransport does.
        return (null != m_tlsm) && m_tlsm.registerWithTransport(iPort);
    }

    public boolean unregisterWithTransport(boolean bAll)
    {
        return (null != m_tlsm) && m_tlsm.unregisterWithTransport();
    }

    // ---------------------------------------------------------------- server name, version

    public static String getServerName()
    {
        // Read once from the system property, with default "appliance", then cached until an
        // applied change replaces it.
        if (null == s_sServerName)
            s_sServerName = System.getProperty("valrotec.servername", "appliance");
        return s_sServerName;
    }

    /** the new name takes effect on apply */
    public static void setServerName(String sName) { s_sPendingServerName = sName; }

    public static void applyServerNameChange()
    {
        // An apply with nothing pending keeps the current name.
        if (null != s_sPendingServerName)
            s_sServerName = s_sPendingServerName;
        s_sPendingServerName = null;
    }

    public static void cancelServerNameChange() { s_sPendingServerName = null; }

    /** the version that ApplianceBaseVersion keeps in the registry as version-date-build */
    public static ApplianceVersion getApplianceVersion()
    {
        RegistryKey rkRoot = null, rkAppliance = null;
        try
        {
            rkRoot = RegistryKey.openKey(-2147483646, 63);
            rkAppliance = rkRoot.createSubkey("Appliance", 63);
            String sValue = rkAppliance.getStringValue("Version");
            if (null == sValue) return null;
            // Keeps the text before the first dash, e.g. "2.0-x-y" gives "2.0"; a value without a
            // dash is used whole.
            int i = sValue.indexOf('-');
            return new ApplianceVersion((-1 == i) ? sValue : sValue.substring(0, i));
        }
        catch (Exception e)
        {
            DEBUG.snoop(e);
            return null;
        }
        finally
        {
            // The keys close in reverse order of opening, whether or not the read succeeded.
            if (null != rkAppliance) rkAppliance.close();
            if (null != rkRoot) rkRoot.close();
        }
    }

    // ---------------------------------------------------------------- console and shutdown

    /** reads console commands on the screen thread and answers them on the console */
    private void startConsole()
    {
        // Runs once: there is no console without command extensions, and a second call finds the
        // parser already set.
        if (null == m_aeifCommands || null != m_parser) return;
        m_parser = new ApplianceSerialPortParser(m_aeifCommands, this, "", false, 0);
        Thread th = new Thread("Appliance console") {
            public void run()
            {
                CommandLine.setScreenThread(this);
                // One context serves the whole console and is cleared before each line, so the
                // values of an earlier command do not carry into the next.
                Context ctx = new Context(AppClientSessionManager.CONSOLE_SESSION_IPADDRESS, NASApplianceJNI.getConsoleSID());
                ctx.setParserContext();
                // Stops once shutdown starts, on interrupt, or when input ends with null; blank
                // lines are skipped.
                while (0 == getShutdown())
                {
                    String sLine;
                    try { sLine = CommandLine.GetLineNoTimeout(">"); }
                    catch (InterruptedException e) { break; }
                    if (null == sLine) break;
                    if (0 == sLine.trim().length()) continue;
                    ctx.clear();
                    ctx.setParserContext();
                    CommandLine.println(m_parser.parse(sLine, ctx));
                }
                // Releases the screen thread on each of the loop's exits.
                CommandLine.releaseScreenThread(this);
            }
        };
        th.setDaemon(true);
        th.start();
    }

    public static int getShutdown()
    {
        return s_iShutdown;
    }

    /** 1 shuts down, 2 forces an exit; the main loop ends on -2 */
    public void shutdownApplianceSystem(int iHow)
    {
        // While the extensions are deinitialized, getShutdown returns the requested value; once
        // transport is released it returns -2.
        s_iShutdown = iHow;
        callDeinitializers();
        if (null != m_tlsm) m_tlsm.unregisterWithTransport();
        s_iShutdown = -2;
    }
}
