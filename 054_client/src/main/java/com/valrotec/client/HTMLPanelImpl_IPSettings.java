/*
 * Lets the user edit the appliance's network settings: up to three DNS servers, DNS domain and
 * name, default gateway and the appliance address and mask, beside a tree of adapters and their
 * addresses. initialize binds every widget field by name and must run before readSettings,
 * saveSettings or validateState, which dereference those fields. readSettings loads values through
 * m_fmwk into each widget's original data. saveSettings writes back only widgets that report
 * modified data, and replaces the "address" setting with a vetoable remove followed by a vetoable
 * add. The tree selection survives between visits as temporary values written by saveState and
 * read back by readState.
 */
package com.valrotec.client;

import java.net.InetAddress;
import java.util.Vector;

public class HTMLPanelImpl_IPSettings extends HTMLPanelImpl implements BaseConstants, NATreeNodeCallback {

    /**
     * Public keys for temporary framework values that hold the selected tree node and the adapter
     * name and address string derived from it, so they outlive this panel between visits.
     */
    public final static String TREE_SELECTION = "ipsettings selected tree object";
    public final static String SELECTED_ADDRESS = "ipsettings selected address";
    public final static String SELECTED_ADAPTER = "ipsettings selected adapter";

    /**
     * Widget names used in initialize; the DNS server widgets are named SERVER, a space and the
     * index 0 to 2.
     */
    private final static String IPADDRESS = "IPSETTINGS IP ADDRESS";
    private final static String APPLIANCE_ADDRESS = "IPSETTINGS APPLIANCE ADDRESS";
    private final static String APPLIANCE_SUBNET = "IPSETTINGS APPLIANCE MASK";
    private final static String SERVER = "IPSETTINGS DNS SERVER";
    private final static String DOMAIN = "IPSETTINGS DNS DOMAIN";
    private final static String NAME = "IPSETTINGS DNS NAME";
    private final static String GATEWAY = "IPSETTINGS DEFAULT GATEWAY";

    private NAAdapterTree m_adapterTree;
    private HTMLWidgetContainer [] m_DNSServer;
    private HTMLWidgetContainer m_DNSDomain;
    private HTMLWidgetContainer m_DNSName;
    private HTMLWidgetContainer m_Gateway;

    private HTMLWidgetContainer m_ApplianceAddress;
    private HTMLWidgetContainer m_ApplianceMask;

    /**
     * Address read from "address" in readSettings; saveSettings removes this value before adding
     * the new one, so it is null until readSettings has run.
     */
    private IPAddress_Client m_OldAddress;

    private boolean bDataModified;

    /**
     * Filled by validateState and queryStatusResponse; sErrorText keeps the gateway text that the
     * status message shows.
     */
    private int iError;
    private String sErrorText;

    /**
     * Fixed number of server fields: readSettings ignores servers beyond it, and saveSettings
     * writes at most this many.
     */
    private static final int DNS_SERVER_COUNT = 3;

    public HTMLPanelImpl_IPSettings() {
        m_adapterTree = null;
        bDataModified = false;

        /**
        * Reset the error condition to "no error".
        */
        iError = 0;

        /**
        * No address present.
        */
        m_OldAddress = null;
        m_DNSServer = new HTMLWidgetContainer[DNS_SERVER_COUNT];
        for (int idx=0; idx < DNS_SERVER_COUNT; idx++) {
            m_DNSServer[idx] = null;
        }
        m_DNSDomain = null;
        m_DNSName = null;
        m_Gateway = null;
        m_ApplianceAddress = null;
        m_ApplianceMask = null;

    }

    /**
     * Reselects the node stored by saveState. It needs the tree already built, so readSettings
     * calls it only after all nodes are added; only index 0 of the returned array is checked.
     */
    private void readState()
    {
        TAPReturnValue[] selectedNode = m_fmwk.getTemporary(TREE_SELECTION);
        if (selectedNode[0].isSuccess()) {
            NATreeNode aNode = (NATreeNode) (((TAPValue)selectedNode[0]).getValue());
            if (null != aNode) {
                m_adapterTree.setSelectedNode(aNode, true);
            }
        }
    }

    private void saveState()
    {
        Object [] selectedNodes = m_adapterTree.getSelectedObjects();
        if (null != (selectedNodes)) {
            // single selection
            NATreeNode aNode = (NATreeNode) selectedNodes[0];
            m_fmwk.setTemporary(new TAPNamedValue(TREE_SELECTION, aNode, 1));

            if (aNode instanceof AdapterItem) {
                m_fmwk.setTemporary(new TAPNamedValue(SELECTED_ADAPTER,
                    aNode.getName(), 1));
                m_fmwk.setTemporary(new TAPNamedValue(SELECTED_ADDRESS, null,
                    1));
            } else if (aNode instanceof SubnetItem) {
                m_fmwk.setTemporary(new TAPNamedValue(SELECTED_ADAPTER,
                    aNode.getParent().getName(), 1));
                m_fmwk.setTemporary(new TAPNamedValue(SELECTED_ADDRESS,
                    ((SubnetItem) aNode).getSubnetIdString() + "/" +
                    ((SubnetItem) aNode).getMaskString(), 1));
            } else if (aNode instanceof AddressItem) {
                m_fmwk.setTemporary(new TAPNamedValue(SELECTED_ADAPTER,
                    aNode.getParent().getParent().getName(),
                    1));
                m_fmwk.setTemporary(new TAPNamedValue(SELECTED_ADDRESS,
                    aNode.getName() + "/" +
                    ((SubnetItem) aNode.getParent()).getMaskString(),
                    1));
            }
        }
    }

    public int initialize() {
        m_adapterTree = (NAAdapterTree) getWidget(IPADDRESS).getComponent();
        // Registers this panel as the tree's callback, so tree requests reach request().
        m_adapterTree.setCallback(this);

        for (int idx=0; idx<DNS_SERVER_COUNT; idx++) {
            m_DNSServer[idx] = (HTMLWidgetContainer) getWidget(SERVER + " " + idx);
        }

        m_DNSDomain = (HTMLWidgetContainer) getWidget(DOMAIN);
        m_DNSName = (HTMLWidgetContainer) getWidget(NAME);
        m_Gateway = (HTMLWidgetContainer) getWidget(GATEWAY);
        m_ApplianceAddress = (HTMLWidgetContainer) getWidget(APPLIANCE_ADDRESS);
        m_ApplianceMask = (HTMLWidgetContainer) getWidget(APPLIANCE_SUBNET);

        return super.initialize();
    }

    /**
     * Tree requests are not acted on; each one returns 0.
     */
    public int request(NATreeNodeRequest request) {
        return 0;
    }

    public int saveSettings() {
        boolean bServersChanged = false;
        // A change in any single server field rewrites the whole list, because the list is cleared
        // and re-added rather than edited entry by entry.
        for (int idx = 0; idx < DNS_SERVER_COUNT; idx++) {
            if (m_DNSServer[idx].isDataModified()) {
                bServersChanged = true;
            }
        }
        if (bServersChanged)  {
            Vector vDNS = new Vector();
            for (int idx = 0; idx < DNS_SERVER_COUNT; idx ++){
                TAPValue tap_addr = m_DNSServer[idx].getData();
                // Empty fields are dropped and the remaining servers close up: with fields 0 and 2
                // filled, the result is a two-entry list.
                if (null != tap_addr.getValue()) {
                    vDNS.addElement(new TAPNamedValue("dns server", tap_addr));
                }
            }
            // The clear runs even when every field is empty, and that leaves no DNS servers
            // stored.
            m_fmwk.clear("dns server");
            if (!vDNS.isEmpty()) {
                TAPNamedValue[] sList = new TAPNamedValue[vDNS.size()];
                vDNS.copyInto(sList);
                m_fmwk.add(sList);
            }
        }

        if (m_DNSDomain.isDataModified()) {
        TAPValue tap_domain = m_DNSDomain.getData();
                // A null value is stored as an empty string instead.
                m_fmwk.set(new TAPNamedValue("dns domain", (null==tap_domain)?"":tap_domain));
        }

        if (m_DNSName.isDataModified()) {
            TAPValue tap_name = m_DNSName.getData();
            m_fmwk.set(new TAPNamedValue("dns name", (null==tap_name)?"":tap_name));
        }

        if (m_Gateway.isDataModified()) {
        TAPValue tap_gateway = m_Gateway.getData();
                TAPNamedValue sDefaultGateway = new TAPNamedValue("defaultgateway", tap_gateway.getInetAddressValue());
            m_fmwk.set(sDefaultGateway);
        }

        // Address and mask form one setting, so a change to either one triggers the full
        // replacement.
        boolean bGlobalAddressChanged = false;

        if (m_ApplianceAddress.isDataModified()) {
            bGlobalAddressChanged = true;
        }
        if (m_ApplianceMask.isDataModified()) {
            bGlobalAddressChanged = true;
        }

        if (bGlobalAddressChanged) {
            // The address is built here only to check the mask; an InvalidMaskException cancels
            // the replacement, and the old address stays.
            try {
                new IPAddress_Client(m_ApplianceAddress.getData().getInetAddressValue(),
                            m_ApplianceMask.getData().getInetAddressValue());
            } catch (InvalidMaskException ime) {
                DEBUG.snoop(ime);
                bGlobalAddressChanged = false;
            }
        }

        if (bGlobalAddressChanged) {
            TAPNamedValue [] vals = new TAPNamedValue[1];
            // The remove targets m_OldAddress from readSettings. Listeners on ":notify ipaddress"
            // may veto it; only an unvetoed remove is applied and then announced.
            vals[0] = new TAPNamedValue("address", m_OldAddress,
                1, 2);

            boolean veto =
                m_fmwk.issueEvent(":notify ipaddress",
                new VetoableSettingChangeEvent(this, "remove", "nodes", vals, null));
            if (!veto) {
                m_fmwk.remove(vals[0]);
                m_fmwk.issueEvent(":notify ipaddress",
                    new SettingChangeEvent(this, "remove", "nodes", vals, null));
            }

            // A rejected mask is caught above before anything is removed, so the address built
            // here is valid.
            try {
            vals = new TAPNamedValue[1];
            TAPValue tap_addr = m_ApplianceAddress.getData();
            TAPValue tap_mask = m_ApplianceMask.getData();
            IPAddress_Client ipAddr =
                new IPAddress_Client(tap_addr.getInetAddressValue(),
                            tap_mask.getInetAddressValue());
            vals[0] = new TAPNamedValue("address", ipAddr,
                1, 2);
            } catch (InvalidMaskException ime) {
                DEBUG.snoop(ime);
            }

            // The add has its own veto check, separate from the remove, so it can still run after
            // the remove was vetoed.
            veto =
                m_fmwk.issueEvent(":notify ipaddress",
                new VetoableSettingChangeEvent(this, "add", "nodes", null, vals));
            if (!veto) {
                m_fmwk.add(vals[0]);
                m_fmwk.issueEvent(":notify ipaddress",
                    new SettingChangeEvent(this, "add", "nodes", null, vals));
            }
        }

        return super.saveSettings();
    }

    /**
     * Rebuilds the tree and loads every field's original data. Most settings come from one batched
     * get whose result rows follow nList order, so rList[i] answers nList[i]; rList[3] and
     * rList[5] are fetched but never read.
     */
    public int readSettings() {

        //
        // What are we going to need?
        //
        TAPNamedValue nList [] = new TAPNamedValue[6];
        nList[0] = new TAPNamedValue("dns domain");
        nList[1] = new TAPNamedValue("dns server");
        nList[2] = new TAPNamedValue("defaultgateway");
        nList[3] = new TAPNamedValue("gateway rip");
        nList[4] = new TAPNamedValue("dns name");
        nList[5] = new TAPNamedValue("nodes");
        TAPReturnValue[][] rList = m_fmwk.get(nList);
        TAPReturnValue[] tReturnValue ;
        TAPValue tapValue ;
        Object tObj = null;
        Vector vAdapterNames;
        try {
            // The tree is rebuilt from scratch on every read; the root is labelled with "server
            // name" when that lookup succeeds.
            m_adapterTree.clear();

            TAPReturnValue [] rList3 =
                m_fmwk.get("server name");
            if (rList3[0].isSuccess()) {
                m_adapterTree.addRootNode(new AdapterRootNode(m_adapterTree, ((TAPValue) rList3[0]).getStringValue()));
            } else {
                m_adapterTree.addRootNode(new AdapterRootNode(m_adapterTree));
            }

            // we expect to get back the names of all the adapters currently known
            tReturnValue = m_fmwk.get("adapters");
            if (null != tReturnValue) {
                // first question:  which adapters are real?
                vAdapterNames = new Vector();
                // Builds one "<adapter> address" query for each adapter whose status is 1; for
                // example, adapter eth0 gives "eth0 address".
                for (int ifExp=0;ifExp<tReturnValue.length;ifExp++){
                    if (tReturnValue[ifExp].getStatus() ==
                        1) {
                        vAdapterNames.addElement(new TAPNamedValue(
                                    ((TAPValue) tReturnValue[ifExp]).getStringValue()
                                    + " " + "address"));
                    }
                }

                TAPNamedValue [] sList = new TAPNamedValue[vAdapterNames.size()];
                vAdapterNames.copyInto(sList);

                TAPReturnValue[][] rList2 =
                    m_fmwk.get(sList);

                // The appliance-wide "address" fills both the address and mask fields, and is kept
                // as m_OldAddress for the next save.
                TAPReturnValue[] dflt = m_fmwk.get("address");
                m_ApplianceAddress.setOriginalData(new TAPValue(
                    ((TAPValue) dflt[0]).getHostAddress()));
                m_ApplianceMask.setOriginalData(new TAPValue(
                    ((TAPValue) dflt[0]).getIPAddressValue().getMaskAddress()));

                m_OldAddress = ((TAPValue) dflt[0]).getIPAddressValue();

                // rList2 holds one entry per adapter with status 1, in order, so it is read with
                // its own index and other adapters are passed over.
                int iReal = 0;
                for (int i=0;i<tReturnValue.length;i++){
                    if (tReturnValue[i].getStatus() != 1) {
                        continue;
                    }
                    AdapterItem aItem =
                        new AdapterItem(m_adapterTree,
                            ((TAPValue) tReturnValue[i]).getStringValue());
                    m_adapterTree.addAdapterItem(aItem);
                    /* for each non-null address, create node */
                    for (int j=0;j<rList2[iReal].length;j++){
                        /* only add non-null addresses */
                        if (rList2[iReal][j].getStatus() ==
                            1) {
                            // An adapter row may hold several addresses; only entries with status
                            // 1 become nodes under that adapter.
                            aItem.addAddress(((TAPValue) rList2[iReal][j])
                                .getIPAddressValue());
                        }
                    }
                    iReal++;
                }

            }
            /* select default after all added.. */
            m_adapterTree.findNextSelectableSubnetItem();

        } catch (LockException e) {
            // A LockException leaves the tree partly built, but the field loading below still
            // runs.
            DEBUG.snoop(e);
        }

        m_adapterTree.doLayout();
        m_adapterTree.repaint();

        tReturnValue = rList[0]; //dnsdomain
            if (tReturnValue[0].getStatus() == 1) {
                m_DNSDomain.setOriginalData(((TAPValue) tReturnValue[0]));
                m_DNSDomain.repaint();
            }
        tReturnValue = rList[1]; //dns servers
        int iServer = 0;
        // Fills fields from the returned servers, up to DNS_SERVER_COUNT, and blanks any entry
        // whose status is not 1. The next loop blanks the fields past the end of the list, so two
        // returned servers leave field 2 empty.
        for (; iServer < tReturnValue.length && iServer < DNS_SERVER_COUNT; iServer++) {
            if (tReturnValue[iServer].getStatus() == 1) {
                m_DNSServer[iServer].setOriginalData(((TAPValue) tReturnValue[iServer]));
            } else {
                m_DNSServer[iServer].setOriginalData(null);
            }
            m_DNSServer[iServer].repaint();
        }
        for (; iServer < DNS_SERVER_COUNT; iServer++) {
            m_DNSServer[iServer].setOriginalData(null);
            m_DNSServer[iServer].repaint();
        }

        // The gateway is reset first so no value from an earlier read remains. Only the first
        // status-1 entry that holds an InetAddress is shown, in text form, and later entries are
        // ignored.
        m_Gateway.setOriginalData(null);

        tReturnValue = rList[2]; //default gateway
        if (null != tReturnValue)  {
            for (int iIndex = 0; iIndex < tReturnValue.length; iIndex++) {
                    if (tReturnValue[iIndex].getStatus() == 1) {
                    tapValue = (TAPValue) tReturnValue[iIndex];
                    tObj = tapValue.getValue();
                    if (null != tObj && tObj instanceof InetAddress) {
                            m_Gateway.setOriginalData(new TAPValue(((InetAddress) tObj).getHostAddress()));
                        break;
                    }
                }
            }
        }

        tReturnValue = rList[4]; //dns name
        if (tReturnValue[0].getStatus() == 1) {
            m_DNSName.setOriginalData(((TAPValue) tReturnValue[0]));
            m_DNSName.repaint();
        }

        readState();
        m_adapterTree.repaint();
        m_Gateway.repaint();
        return super.readSettings();
    }

    /**
     * Saves the tree selection before the tree is cleared and released. After this, every widget
     * field is null until initialize runs again.
     */
    public int uninitialize(int reason) {
        saveState();
        int rVal = super.uninitialize(reason);

        if (null != m_adapterTree) {
            m_adapterTree.clear();
            m_adapterTree = null;
        }

        for (int idx=0; idx<DNS_SERVER_COUNT; idx++) {
            m_DNSServer[idx] = null;
        }
        m_DNSDomain = null;
        m_DNSName = null;
        m_Gateway = null;
        m_ApplianceAddress = null;
        m_ApplianceMask = null;
        return rVal;
    }

    /**
    * Check data in screen.
    */
    public int validateState() {
        // If the gateway field yields no address, the raw text passes only when it equals "...";
        // otherwise -200007 is returned. A parsed address that fails isValidGatewayAddress returns
        // -200015. In both cases sErrorText keeps the text for queryStatusResponse.
        TAPValue data = m_Gateway.getData();

        if (null == data.getInetAddressValue()) {
            sErrorText = ((NAIPAddressField) m_Gateway.getComponent()).getRawText();
            if (!"...".equals(sErrorText)) {
                return -200007;
            }
        } else {
            if (!IPGateway_Client.isValidGatewayAddress(data.getInetAddressValue())) {
            sErrorText = data.getStringValue();
            return -200015;
        }
        }

        return super.validateState();
    }

    /**
    * Provide HTML this object's status request string.
    * @param i Error indicating a screen problem.
    * @return String Request statement for HTML to add to this panel's status response.
    */
    public String queryStatusResponse(int i) {
        // non-negative means no error
        String sPrefix = "";
        String sSuffix = "";
        String sError = null;
        if (0 > i) {
            iError = i;
        } else {
            return null;
        }

        switch (iError) {
            case -200015:
                // invalid gateway address
                sPrefix = ":nexthop;";
                sError = sErrorText;
                sSuffix = BaseCommonMethods.buttonString(11);
                break;
            case -200007:
                // unparsable gateway address
                sPrefix = ":address;";
                sError = sErrorText;
                sSuffix = BaseCommonMethods.buttonString(11);
                break;
            default:
                    // We don't know this error - generate error message
                sPrefix = ":alert;";
                    sError = "Unknown IP Settings Error: " + iError;
        }


        return sPrefix + sError + sSuffix;
    }

    /**
    * HTML has received notification about a panel status problem and has solved the problem
    * based on our returned response. Notify HTML which widget needs to get focus
    * @param i Widget choice indicating which widget needs focus.
    */
    public void returnStatusResponse(int i) {
        // Focus always goes to the gateway field, the only field validateState checks; the
        // argument is ignored.
        m_Gateway.requestFocus();
    }

    /**
    * Address operation on an adapter.
    */
    private class AddressCommand {
        IPAddress_Client address, addressOld;
        String adapterName, adapterNameOld;
        int operation;

        AddressCommand(String name, IPAddress_Client addr, int op){
            adapterName = name;
            address = addr;
            operation = op;
        }

        /**
         * Builds the address from an address and a mask, and lets InvalidMaskException from
         * IPAddress_Client pass to the caller.
         */
        AddressCommand(String name, InetAddress iaddr, InetAddress mask, int op)
            throws InvalidMaskException
        {
            adapterName = name;
            address = new IPAddress_Client(iaddr, mask);
            operation = op;
        }
    }
}
