/*
 * Keeps the appliance's static gateway routes and its RIP, forwarding and ping-interval settings
 * in memory, loads them from the registry and saves them back, and feeds them into generated
 * configuration text files. The constructor registers a reinitialize-IP cycle event, a gateway
 * file scanner and a TCP/IP load-line scanner with the shared transaction executer, adds any
 * missing tags to the base files, then loads from the registry. Setters raise a dirty flag.
 * persist writes everything back only when that flag is set, then triggers the cycle event and the
 * tag clients. The inner handlers read the current fields to fill in the tags.
 */
package com.valrotec.server;

import com.valrotec.client.TAPValue;
import com.valrotec.server.inetlib.ilmacros;
import com.valrotec.server.registry.RegistryKey;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

public class GatewayListingManager implements BaseServerConstants, ilmacros {
    private static final String REGISTRYKEY_APPLIANCE_NETWORK_GATEWAYS = "Appliance\\Network Gateways";
    private static final String REGISTRYKEY_GATEWAY_ROUTES = "routes";

    private static final String REGISTRYVALUE_RIP = "rip";
    private static final String REGISTRYVALUE_ROUTER = "router";
    private static final String REGISTRYVALUE_ADDRESS = "address";
    private static final String REGISTRYVALUE_MASK = "mask";
    private static final String REGISTRYVALUE_METRIC = "metric";
    private static final String REGISTRYVALUE_NEXTHOP = "nexthop";
    private static final String REGISTRYVALUE_ACTIVE = "active";
    private static final String REGISTRYVALUE_GOOD_PING_INTERVAL = "GoodPingInterval";
    private static final String REGISTRYVALUE_BAD_PING_INTERVAL = "BadPingInterval";

    private static final String TAG_GATEWAY = "TagGateway";
    private static final String TAG_GATEWAY_ROUTES = "TagGateway_Routes";
    private static final String TAG_TCPIP = "TagTCPIP";
    private static final String TAG_TCPIP_RIP = "TagTCPIP_RIP";
    private static final String TAG_TCPIP_ROUTER = "TagTCPIP_Router";

    private static final int MAXIMUM_CFG_FILE_LINE_LENGTH = 2048;
    /**
     * Fallbacks used when a stored or supplied ping interval is below 1.
     */
    private static final int DEFAULT_GOOD_PING_INTERVAL = 3;
    private static final int DEFAULT_BAD_PING_INTERVAL = 6;

    private static final String TCPIP_RIP_COMMAND = "RIP=";
    private static final String TCPIP_FORWARD_COMMAND = "Forward=";

    /**
     * Together with the two TCP/IP tags these strings form the load line; each ends with the
     * command whose value the following tag supplies.
     */
    private static final String TCPIP_LOAD_LINE_1 = "LOAD TCPIP " + TCPIP_RIP_COMMAND;
    private static final String TCPIP_LOAD_LINE_2 = " Static=Yes LoadSharing=No " + TCPIP_FORWARD_COMMAND;

    private Hashtable m_htGateways;
    private String m_sFileName;
    private boolean m_bForward = false;
    private boolean m_bRIPEnabled = false;
    private int m_iGoodPingInterval;
    private int m_iBadPingInterval;
    /**
     * Set whenever a setter actually changes state; persist and restore both do nothing unless it
     * is set, and both clear it when they finish.
     */
    private boolean m_bDirty;

    public GatewayListingManager(String sFileName) {
        m_sFileName = sFileName;
        m_htGateways = new Hashtable();

        // -- register the cycle event that reinitializes the IP system
        ApplianceTransactionExecuter atex = ApplianceTransactionExecuter.getATE();
        // The event registers under the name CycleInitIPSys, which is the name persist triggers
        // after saving.
        atex.registerACMClient(new TAPCycleEvent_InitIPSys());

        // -- add the tag file manager to the file manager list
        atex.registerACMTextFileScanner(new TagFileManagerGateway_GATEWAYS(TAG_GATEWAY, m_sFileName));

        atex.registerACMTagHandler(TAG_GATEWAY_ROUTES, new GatewayTagHandler());

        // When the gateway file has no routes tag yet, one is appended to its base and written
        // out, so the registered handler has a place to fill.
        if (!(atex.verifyACMTag(TAG_GATEWAY_ROUTES))) {
            // -- the file does not contain a tag for this data, key off of the base
            TAPTextFileModifier tpfmBase = atex.modifyACMTextFileScannerBase(TAG_GATEWAY);

            tpfmBase.appendLine(tpfmBase.makeTag(TAG_GATEWAY_ROUTES));
            tpfmBase.write();
        }

        // -- add the tag file manager to the file manager list
        atex.registerACMTextFileScanner(new TagFileManagerTCPIP_INETCFG(TAG_TCPIP, "sys:/etc/applianc/textbase/tcpbase.ncf"));
        TCPIPTagHandler tth = new TCPIPTagHandler();

        atex.registerACMTagHandler(TAG_TCPIP_RIP, tth);
        atex.registerACMTagHandler(TAG_TCPIP_ROUTER, tth);

        // -- insert the RIP and router load line if the tcpbase has no router tag yet
        if (!(atex.verifyACMTag(TAG_TCPIP_ROUTER))) {
            TAPTextFileModifier tfm = atex.modifyACMTextFileScannerBase(TAG_TCPIP);

            // Builds the load line around the two tags: RIP= goes before the RIP tag, the router
            // tag is placed after it, and the Static/LoadSharing/Forward= text goes before the
            // router tag, so each tag follows the command whose value it supplies.
            tfm.appendLine(tfm.makeTag(TAG_TCPIP_RIP));
            tfm.insertTextBeforeTag(TAG_TCPIP_RIP, TCPIP_LOAD_LINE_1);
            tfm.insertTextAfterTag(TAG_TCPIP_RIP, TAG_TCPIP_ROUTER, true);
            tfm.insertTextBeforeTag(TAG_TCPIP_ROUTER, TCPIP_LOAD_LINE_2);
            tfm.write();
        }

        // The dirty flag must be forced on here: restore returns without reading the registry when
        // the flag is clear, which it is for a new object.
        setDirty(true);
        restore();
    }

    protected boolean isDirty() {
        return (m_bDirty);
    }

    protected void markDirty() {
        m_bDirty = true;
    }

    protected void setDirty(boolean isDirty) {
        m_bDirty = isDirty;
    }

    protected void markClean() {
        m_bDirty = false;
    }

    public Enumeration getGateways() {
        return (m_htGateways.elements());
    }

    /**
     * Replaces every gateway with the single given one; returns false only if addGateway rejects
     * it, leaving the map empty.
     */
    public boolean setGateway(InetAddress network, InetAddress mask, InetAddress address, int metric, boolean active) {
        m_htGateways.clear();
        return (addGateway(network, mask, address, metric, active));
    }

    public boolean addGateway(InetAddress network, InetAddress mask, InetAddress address, int metric, boolean active) {
        String sKey;
        if (null == network)
            sKey = new String("0.0.0.0");
        else
            sKey = network.getHostAddress();

        if (m_htGateways.containsKey(sKey)) {
            return (false);
        }

        IPGateway ipg = new IPGateway(network, mask, address, metric, active);
        if (null == ipg) {
            return (false);
        } else {
            m_htGateways.put(sKey, ipg);
            markDirty();
            return (true);
        }
    }

    /**
     * Marks the manager dirty even when no gateway had that key, so a later persist rewrites the
     * registry anyway.
     */
    public void removeGateway(InetAddress network) {
        String sKey;
        if (null == network)
            sKey = new String("0.0.0.0");
        else
            sKey = network.getHostAddress();

        m_htGateways.remove(sKey);
        markDirty();
    }

    public Enumeration listGatewayNames() {
        return (m_htGateways.keys());
    }

    /**
     * Same enumeration as getGateways; Hashtable gives no defined order.
     */
    public Enumeration listGateways() {
        return (m_htGateways.elements());
    }

    /**
     * Unlike clear, this marks the change so the next persist saves the empty list.
     */
    public void clearGateways() {
        clear();
        markDirty();
    }

    public boolean getForwarding() {
        return (m_bForward);
    }

    /**
     * Only a real change marks dirty, so setting the current value again leaves persist a no-op.
     */
    public void setForwarding(boolean bForward) {
        if (bForward != m_bForward) {
            m_bForward = bForward;
            markDirty();
        }
    }

    public boolean getRIP() {
        return (m_bRIPEnabled);
    }

    public void setRIP(boolean bRIPEnabled) {
        if (bRIPEnabled != m_bRIPEnabled) {
            m_bRIPEnabled = bRIPEnabled;
            markDirty();
        }
    }

    /**
     * Values below 1 fall back to the default, e.g. 0 or -4 become 3; the bad interval below falls
     * back to 6 the same way.
     */
    public void setGoodPingInterval(int iGoodPingInterval) {
        if (iGoodPingInterval < 1)
            iGoodPingInterval = DEFAULT_GOOD_PING_INTERVAL;

        if (iGoodPingInterval != m_iGoodPingInterval) {
            m_iGoodPingInterval = iGoodPingInterval;
            markDirty();
        }
    }

    public int getGoodPingInterval() {
        return (m_iGoodPingInterval);
    }

    public void setBadPingInterval(int iBadPingInterval) {
        if (iBadPingInterval < 1)
            iBadPingInterval = DEFAULT_BAD_PING_INTERVAL;

        if (iBadPingInterval != m_iBadPingInterval) {
            m_iBadPingInterval = iBadPingInterval;
            markDirty();
        }
    }

    public int getBadPingInterval() {
        return (m_iBadPingInterval);
    }

    public int size() {
        return m_htGateways.size();
    }

    /**
     * Returns false and writes nothing when there are no unsaved changes.
     */
    public boolean persist() {
        if (!isDirty())
            return (false);

        // Opens the same root and gateways key that restore reads from.
        RegistryKey rkRoot = RegistryKey.openKey(-2147483646, 63);
        RegistryKey rkGateways = rkRoot.createSubkey(REGISTRYKEY_APPLIANCE_NETWORK_GATEWAYS, 63);

        rkGateways.setStringValue(REGISTRYVALUE_RIP, TAPValue.getString(m_bForward));
        rkGateways.setStringValue(REGISTRYVALUE_ROUTER, TAPValue.getString(m_bRIPEnabled));
        rkGateways.setIntValue(REGISTRYVALUE_GOOD_PING_INTERVAL, m_iGoodPingInterval);
        rkGateways.setIntValue(REGISTRYVALUE_BAD_PING_INTERVAL, m_iBadPingInterval);

        // -- delete the existing routes subkey
        rkGateways.deleteSubkey(REGISTRYKEY_GATEWAY_ROUTES);

        // -- create it again
        RegistryKey rkRoutes = rkGateways.createSubkey(REGISTRYKEY_GATEWAY_ROUTES, 63);

        String sRouteName;
        Enumeration eRouteNames;

        // Because the routes subkey was just deleted and recreated, gateways removed in memory
        // leave no stale subkeys behind. Each route becomes a subkey named by its network key,
        // holding address, mask and next hop only when they are non-null, plus metric and active.
        eRouteNames = m_htGateways.keys();
        while (eRouteNames.hasMoreElements()) {
            sRouteName = (String) eRouteNames.nextElement();

            RegistryKey rkRoute = rkRoutes.createSubkey(sRouteName, 63);

            IPGateway ipg = (IPGateway) m_htGateways.get(sRouteName);
            InetAddress iaObj;

            iaObj = ipg.getAddress();
            if (null != iaObj)
                rkRoute.setStringValue(REGISTRYVALUE_ADDRESS, iaObj.getHostAddress());

            iaObj = ipg.getMask();
            if (null != iaObj)
                rkRoute.setStringValue(REGISTRYVALUE_MASK, iaObj.getHostAddress());

            iaObj = ipg.getNextHop();
            if (null != iaObj)
                rkRoute.setStringValue(REGISTRYVALUE_NEXTHOP, iaObj.getHostAddress());

            rkRoute.setIntValue(REGISTRYVALUE_METRIC, ipg.getMetric());
            rkRoute.setStringValue(REGISTRYVALUE_ACTIVE, TAPValue.getString(ipg.getActive()));
            rkRoute.close();
        }

        rkRoutes.close();
        rkGateways.close();
        rkRoot.close();

        ApplianceTransactionExecuter atex = ApplianceTransactionExecuter.getATE();

        // The cycle event reinitializes the IP system, then the clients registered under the
        // gateway and TCP/IP tag names are triggered so they pick up the values just saved.
        atex.triggerACMClient("CycleInitIPSys");
        atex.triggerACMClient(TAG_GATEWAY);
        atex.triggerACMClient(TAG_TCPIP_RIP);
        atex.triggerACMClient(TAG_TCPIP_ROUTER);
        // Cleared only after all writes and triggers have run.
        markClean();
        return (true);
    }

    /**
     * Does not mark dirty, so the removal is not saved unless something else changes.
     */
    public void clear() {
        m_htGateways.clear();
    }

    /**
     * Returns false without reading when not dirty, so after a persist or an earlier restore a
     * further call is ignored until some setter marks a change.
     */
    public boolean restore() {
        if (!isDirty())
            return (false);

        RegistryKey rkRoot = RegistryKey.openKey(-2147483646, 63);
        RegistryKey rkGateways = rkRoot.createSubkey(REGISTRYKEY_APPLIANCE_NETWORK_GATEWAYS, 63);

        m_bForward = TAPValue.getboolean(rkGateways.getStringValue(REGISTRYVALUE_RIP), false);
        m_bRIPEnabled = TAPValue.getboolean(rkGateways.getStringValue(REGISTRYVALUE_ROUTER), false);
        m_iGoodPingInterval = rkGateways.getIntValue(REGISTRYVALUE_GOOD_PING_INTERVAL);
        // A missing or non-positive stored interval becomes the default.
        if (m_iGoodPingInterval < 1)
            m_iGoodPingInterval = DEFAULT_GOOD_PING_INTERVAL;

        m_iBadPingInterval = rkGateways.getIntValue(REGISTRYVALUE_BAD_PING_INTERVAL);
        if (m_iBadPingInterval < 1)
            m_iBadPingInterval = DEFAULT_BAD_PING_INTERVAL;

        // Cleared before reloading so the map reflects only what the registry holds.
        m_htGateways.clear();

        // Uses the same routes subkey persist writes; each child subkey is read back as one route.
        RegistryKey rkRoutes = rkGateways.createSubkey(REGISTRYKEY_GATEWAY_ROUTES, 63);
        String sRouteName;
        InetAddress iaNetwork;
        InetAddress iaMask;
        InetAddress iaNextHop;
        Enumeration eRoutes;

        eRoutes = rkRoutes.enumSubkeyNames();
        while (eRoutes.hasMoreElements()) {
            // -- retrieve the name of the route
            sRouteName = (String) eRoutes.nextElement();

            // -- open the subkey for the route
            RegistryKey rkRoute = rkRoutes.openSubkey(sRouteName, 63);

            // -- retrieve the IP address of the Next HOP
            String sObj = rkRoute.getStringValue(REGISTRYVALUE_NEXTHOP);
            if (null == sObj) {
                // -- cannot reconstruct the route without the proper address
                continue;
            }

            // getByName parses a literal address directly and only does a name lookup for host
            // names.
            try {
                iaNextHop = InetAddress.getByName(sObj);
            } catch (UnknownHostException e) {
                // -- if there is not a valid InetAddress, ignore the route
                continue;
            }

            // Reset for each route so a previous route's values never carry over; unlike the next
            // hop, an unreadable address or mask just leaves the value null.
            iaNetwork = null;
            iaMask = null;

            sObj = rkRoute.getStringValue(REGISTRYVALUE_ADDRESS);
            if (null != sObj) {
                try {
                    iaNetwork = InetAddress.getByName(sObj);
                } catch (UnknownHostException e) {
                    iaNetwork = null;
                }
            }

            sObj = rkRoute.getStringValue(REGISTRYVALUE_MASK);
            if (null != sObj) {
                try {
                    iaMask = InetAddress.getByName(sObj);
                } catch (UnknownHostException e) {
                    iaMask = null;
                }
            }

            // addGateway marks dirty and drops a duplicate network key; the markClean below clears
            // the flag once loading ends. A missing active value reads as false.
            addGateway(iaNetwork, iaMask, iaNextHop, rkRoute.getIntValue(REGISTRYVALUE_METRIC), TAPValue.getboolean(rkRoute.getStringValue(REGISTRYVALUE_ACTIVE), false));
            rkRoute.close();
        }

        rkRoutes.close();
        rkGateways.close();
        rkRoot.close();

        markClean();
        return (true);
    }

    /**
     * Saves any pending changes when the object is collected; persist does nothing if nothing
     * changed.
     */
    protected void finalize() throws Exception {
        persist();
    }

    /**
     * Returns the next-hop addresses of all gateways in the map's enumeration order, in an array
     * sized to the current gateway count.
     */
    public String[] getGatewayNexthopNames() {
        Enumeration eGateways = m_htGateways.elements();
        if (null == eGateways)
            return (null);

        String[] asGatewayNames = new String[m_htGateways.size()];
        int i = 0;

        while (eGateways.hasMoreElements()) {
            asGatewayNames[i] = ((IPGateway) eGateways.nextElement()).getNextHop().getHostAddress();
            i++;
        }

        return (asGatewayNames);
    }

    /**
     * Fills the gateway file's routes tag by handing every current gateway to the scanner; any
     * other scanner type is ignored.
     */
    class GatewayTagHandler extends TAPTagHandlerBase {
        public void queryTagValue(String sTagName, TAPTextFileScanner tpfs) {
            // -- make sure the correct TAPTextFileScanner was passed in
            if (!(tpfs instanceof TagFileManagerGateway_GATEWAYS))
                return;

            TagFileManagerGateway_GATEWAYS tfmg = (TagFileManagerGateway_GATEWAYS) tpfs;
            Enumeration eGateways = m_htGateways.elements();

            while (eGateways.hasMoreElements()) {
                tfmg.addGateway((IPGateway) eGateways.nextElement());
            }
        }
    }

    /**
     * Supplies the RIP tag with the RIP flag and the router tag with the forwarding flag, matching
     * the RIP= and Forward= commands that precede them; other tag names or scanner types add
     * nothing.
     */
    class TCPIPTagHandler extends TAPTagHandlerBase {
        public void queryTagValue(String sTagName, TAPTextFileScanner tpfs) {
            if (!(tpfs instanceof TagFileManagerTCPIP_INETCFG))
                return;

            TagFileManagerTCPIP_INETCFG tfmt = (TagFileManagerTCPIP_INETCFG) tpfs;
            if (sTagName.equalsIgnoreCase(TAG_TCPIP_RIP))
                tfmt.addTagData(TAPValue.getString(m_bRIPEnabled));
            else if (sTagName.equalsIgnoreCase(TAG_TCPIP_ROUTER))
                tfmt.addTagData(TAPValue.getString(m_bForward));
        }
    }

    /**
     * Cycle event named CycleInitIPSys, placed under CycleNetware; assemble reinitializes the
     * system by running a console command and always reports success, and disassemble has no work
     * to do.
     */
    class TAPCycleEvent_InitIPSys extends TAPCycleEventBase implements BaseServerConstants {
        public TAPCycleEvent_InitIPSys() {
            super("CycleInitIPSys", "CycleNetware");
        }

        public boolean assemble() {
            CommandLine.ExecuteCommand("REINITIALIZE SYSTEM");

            return (true);
        }

        public boolean disassemble(boolean bAssembly) {
            return (true);
        }
    }
}
