/*
 * Exposes the appliance's gateway (route) settings as a settings extension. Each published entry
 * number is the command number that the handlers switch on, and the handlers turn TAP values into
 * calls on a GatewayListingManager opened on "sys:/etc/gateways". Edits stay in that manager until
 * commandApply persists them, posts a defaultgateway event, restarts host tracking of the gateway
 * next hops and cycles IP addresses; commandCancel calls restore instead. loadSettingsExtension
 * must run before any handler, because it creates the manager they all use. A registered listener
 * can seed a default route when a gateway event arrives while the list is empty.
 */
package com.valrotec.TAPSettingsExtensions;

import com.valrotec.client.IPGateway_Client;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.server.ApplianceTransactionExecuter;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.GatewayListingManager;
import com.valrotec.server.HostTrackerEvent;
import com.valrotec.server.IPGateway;
import com.valrotec.server.ServerHealthValue;
import com.valrotec.server.TAPEventListenerBase;
import com.valrotec.server.TAPSettingsExtensionBase;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

public class TAPSettings_Gateway extends TAPSettingsExtensionBase {
    /**
     * Marker key stored in the Context, which is used as a Hashtable, once gatewayAdd has run for
     * a command, so the remaining gateway parameters of that command do not add the gateway again;
     * gatewayAdd uses the same text as a literal.
     */
    private static final String GATEWAY_COMMAND_COMPLETED = "< Gateway Add Command Completed >";
    /**
     * Stays null until loadSettingsExtension runs; every handler and the event listener
     * dereference it without a check.
     */
    private GatewayListingManager m_glm;

    public TAPSettings_Gateway() {
        this.m_glm = null;
    }

    @Override
    public void loadSettingsExtension() {
        this.m_glm = new GatewayListingManager("sys:/etc/gateways");
        // Tracking reads the manager's next-hop names and ping intervals, so it can only start
        // after the manager is created.
        this.trackGatewayAddresses();
        ApplianceTransactionExecuter.getATE();
        // The listener keeps a reference to this instance and writes to its manager directly.
        ApplianceTransactionExecuter.registerEventListener("gateway", new GatewayEventListener(this));
    }

    @Override
    protected Object[] initContexts() {
        // Numbers 2–6 are the parts of one gateway and are all handled by gatewayAdd, and 7–11 are
        // single settings. The 1L/16L bounds on the metric match the 1..16 check in gatewayAdd.
        // The ping bounds of 1..1440 are multiplied by 60000 when tracking starts, so the largest
        // value becomes 86,400,000 ms.
        return new ExtensionPublishedEntry[] { new ExtensionPublishedEntry(1, "gateway", 69696), new ExtensionPublishedEntry(2, "gateway address", 6080, 11), new ExtensionPublishedEntry(3, "gateway mask", 6080, 12), new ExtensionPublishedEntry(4, "gateway metric", 6080, 1, 1L, 16L), new ExtensionPublishedEntry(5, "gateway nexthop", 6080, 11), new ExtensionPublishedEntry(6, "gateway active", 6080, 13, ",passive,active,"), new ExtensionPublishedEntry(7, "gateway router", 4288, 2), new ExtensionPublishedEntry(8, "gateway rip", 4288, 2), new ExtensionPublishedEntry(9, "defaultgateway", 192, 20), new ExtensionPublishedEntry(10, "gateway ping", 192, 1, 1L, 1440L), new ExtensionPublishedEntry(11, "gateway ping fail", 192, 1, 1L, 1440L) };
    }

    @Override
    public TAPReturnValue[] commandGet(final int command, final TAPNamedValue[] values, final int index, final Context context) {
        // Each getter appends to the context's collected values, and the whole collection is
        // returned after the switch. Commands 2–6 have no getter of their own and fall to the
        // default branch, which returns status -4 with the entry's name.
        switch (command) {
        case 1: {
            this.getGateway(context);
            break;
        }
        case 7: {
            this.getGatewayRouter(context);
            break;
        }
        case 8: {
            this.getGatewayRIP(context);
            break;
        }
        case 9: {
            this.getDefaultGateway(context);
            break;
        }
        case 10: {
            this.getGatewayPing(context);
            break;
        }
        case 11: {
            this.getGatewayPingFail(context);
            break;
        }
        default: {
            return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
        }
        }
        return context.getReturnValueCollection();
    }

    private void getGatewayRouter(final Context context) {
        // Status 1 is the success code used throughout. This passes false as the last argument,
        // where getGateway passes true for each listed gateway.
        context.collectReturnValue(1, this.m_glm.getForwarding(), "gateway router", false);
    }

    private void getGatewayRIP(final Context context) {
        context.collectReturnValue(1, this.m_glm.getRIP(), "gateway rip", false);
    }

    private void getGatewayPing(final Context context) {
        context.collectReturnValue(1, this.m_glm.getGoodPingInterval(), "gateway ping", false);
    }

    private void getGatewayPingFail(final Context context) {
        context.collectReturnValue(1, this.m_glm.getBadPingInterval(), "gateway ping fail", false);
    }

    private void getDefaultGateway(final Context context) {
        final Enumeration listGateways = this.m_glm.listGateways();
        while (listGateways.hasMoreElements()) {
            final IPGateway_Client ipGateway_Client = (IPGateway) listGateways.nextElement();
            final InetAddress address = ipGateway_Client.getAddress();
            final String s = (null == address) ? null : ipGateway_Client.getAddress().getHostName();
            // Any gateway with a real, non-zero address is a specific route and is skipped.
            if (null != address && null != s && !"0.0.0.0".equals(s)) {
                continue;
            }
            context.collectReturnValue(1, ipGateway_Client.getNextHop(), "defaultgateway", false);
            return;
        }
        // With no default route an empty string is still collected, so the setting always appears
        // in exports.
        context.collectReturnValue(1, "", "defaultgateway", false);
    }

    private void getGateway(final Context context) {
        int count = 0;
        // Each gateway is collected as its own status-1 entry.
        if (0 < this.m_glm.size()) {
            final Enumeration listGateways = this.m_glm.listGateways();
            while (listGateways.hasMoreElements()) {
                context.collectReturnValue(1, listGateways.nextElement(), "gateway", true);
                ++count;
            }
        } else {
            // An empty list yields one status-2 entry with a null value instead of no entries at
            // all.
            context.collectReturnValue(2, null, "gateway", true);
        }
    }

    @Override
    public TAPReturnValue[] commandSet(final int command, final TAPNamedValue[] values, final int index, final Context context) {
        // Single settings are written directly to the manager. Command 9 and commands 1–6 go
        // through gatewayAdd; commands 1–6 pass replace=true, so they call setGateway rather than
        // addGateway.
        switch (command) {
        case 7: {
            this.m_glm.setForwarding(((TAPValue) values[index]).getbooleanValue(false));
            return context.getReturnValueCollection(1);
        }
        case 8: {
            this.m_glm.setRIP(((TAPValue) values[index]).getbooleanValue(false));
            return context.getReturnValueCollection(1);
        }
        case 9: {
            final InetAddress inetAddressValue = ((TAPValue) values[index]).getInetAddressValue();
            if (null != inetAddressValue && !"0.0.0.0".equals(inetAddressValue.getHostAddress())) {
                return this.gatewayAdd(values, index, context, command, false);
            }
            this.m_glm.removeGateway(inetAddressValue);
            return context.getReturnValueCollection(1);
        }
        case 10: {
            // New ping intervals reach the host tracker only when commandApply restarts tracking.
            this.m_glm.setGoodPingInterval(((TAPValue) values[index]).getintValue());
            return context.getReturnValueCollection(1);
        }
        case 11: {
            this.m_glm.setBadPingInterval(((TAPValue) values[index]).getintValue());
            return context.getReturnValueCollection(1);
        }
        default: {
            return this.gatewayAdd(values, index, context, command, true);
        }
        }
    }

    @Override
    public TAPReturnValue[] commandAdd(final int command, final TAPNamedValue[] values, final int index, final Context context) {
        // This takes the same path as set, but with replace=false, so addGateway is used. Command
        // 9 here still runs removeGateway(null) first.
        return this.gatewayAdd(values, index, context, command, false);
    }

    @Override
    public TAPReturnValue[] commandRemove(final int command, final TAPNamedValue[] values, final int index, final Context context) {
        // Resolves the address to remove. For command 1 it comes from a gateway object, and for
        // command 2 from an address value.
        InetAddress inetAddress;
        if (1 == command) {
            final Object value = ((TAPValue) values[index]).getValue();
            // The cast below to IPGateway_Client also covers IPGateway values, which
            // getDefaultGateway likewise assigns to that type.
            if (!(value instanceof IPGateway) && !(value instanceof IPGateway_Client)) {
                return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
            }
            inetAddress = ((IPGateway_Client) value).getAddress();
        } else {
            if (2 != command) {
                return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
            }
            inetAddress = ((TAPValue) values[index]).getInetAddressValue();
            // A value that is not an address passes only when it has no string or is "default" or
            // "defaultroute" in any case. The address then stays null and removeGateway(null) is
            // called. Any other string returns -8 with that string.
            if (null == inetAddress) {
                final String stringValue = ((TAPValue) values[index]).getStringValue();
                if (null != stringValue && !stringValue.equalsIgnoreCase("defaultroute") && !stringValue.equalsIgnoreCase("default")) {
                    return context.getReturnValueCollection(-8, stringValue);
                }
            }
        }
        this.m_glm.removeGateway(inetAddress);
        return context.getReturnValueCollection(1);
    }

    @Override
    public TAPReturnValue[] commandClear(final int command, final TAPNamedValue[] values, final int index, final Context context) {
        // Clearing applies only to the whole gateway list (command 1); the individual parts and
        // settings cannot be cleared.
        if (1 != command) {
            return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
        }
        this.m_glm.clearGateways();
        return context.getReturnValueCollection(1);
    }

    @Override
    public TAPReturnValue[] commandExport(final Context context) {
        // The export holds only the single settings and the default gateway's next hop, in this
        // order. Non-default gateways from getGateway are not exported.
        this.getGatewayRouter(context);
        this.getGatewayRIP(context);
        this.getDefaultGateway(context);
        this.getGatewayPing(context);
        this.getGatewayPingFail(context);
        return context.getReturnValueCollection();
    }

    @Override
    public TAPReturnValue[] commandApply(final Context context) {
        // All follow-up steps run only when persist returns true, and tracking is restarted so it
        // uses the new next hops and intervals. Status 1 is returned either way.
        if (this.m_glm.persist()) {
            ApplianceTransactionExecuter.eventPostNotify("defaultgateway", "set", null, 0, context);
            this.trackGatewayAddresses();
            this.getATE();
            ApplianceTransactionExecuter.triggerACMClient("CycleIPAddresses");
        }
        return context.getReturnValueCollection(1);
    }

    @Override
    public TAPReturnValue[] commandCancel(final Context context) {
        // Calls restore on the manager, where apply would call persist. Nothing is tracked or
        // posted.
        this.m_glm.restore();
        return context.getReturnValueCollection(1);
    }

    @Override
    public TAPReturnValue[] commandHealth(final Context context) {
        context.collectReturnValue(1, this.CheckGWPanelConfiguration(context), "health", true);
        return context.getReturnValueCollection();
    }

    /**
     * Gathers address, mask, next hop, metric and active from one of three sources: a gateway
     * object (command 1), the named parameters of the same command (2–6), or a bare next hop (9).
     * It then works out the route kind and calls setGateway or addGateway. On success it puts the
     * marker key into the context, so the other parameters of the command return 1 at once.
     */
    private TAPReturnValue[] gatewayAdd(final TAPNamedValue[] values, final int index, final Context context, final int command, final boolean replace) {
        TAPValue metricValue;
        TAPValue nextHopValue;
        TAPValue activeValue;
        TAPValue addressValue;
        TAPValue maskValue;
        switch (command) {
        case 1: {
            final Object value = ((TAPValue) values[index]).getValue();
            if (value instanceof IPGateway || value instanceof IPGateway_Client) {
                final IPGateway_Client ipGateway_Client = (IPGateway_Client) value;
                final InetAddress address = ipGateway_Client.getAddress();
                // Each non-null field is wrapped under an empty name, so it goes through the same
                // checks as named parameters. A null next hop still ends in -600083 below.
                addressValue = ((null != address) ? new TAPNamedValue("", address) : null);
                final InetAddress mask = ipGateway_Client.getMask();
                maskValue = ((null != mask) ? new TAPNamedValue("", mask) : null);
                final InetAddress nextHop = ipGateway_Client.getNextHop();
                nextHopValue = ((null != nextHop) ? new TAPNamedValue("", nextHop) : null);
                metricValue = new TAPNamedValue("", new Integer(ipGateway_Client.getMetric()));
                activeValue = new TAPNamedValue("", new Boolean(ipGateway_Client.getActive()));
                break;
            }
            return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
        }
        case 2:
        case 3:
        case 4:
        case 5:
        case 6: {
            // all gateway parameters are handled together, so only the first one of a command adds the gateway
            final Hashtable hashtable = (Hashtable) context;
            if (null != hashtable.get("< Gateway Add Command Completed >")) {
                return context.getReturnValueCollection(1);
            }
            addressValue = this.findParameter("gateway address", values, index, context, true);
            maskValue = this.findParameter("gateway mask", values, index, context, true);
            nextHopValue = this.findParameter("gateway nexthop", values, index, context, true);
            metricValue = this.findParameter("gateway metric", values, index, context, true);
            activeValue = this.findParameter("gateway active", values, index, context, true);
            // findParameter may leave -10 as the context result. That is checked once, after all
            // five lookups.
            if (-10 == context.getResult()) {
                return context.getReturnValueCollection(-10);
            }
            break;
        }
        case 9: {
            addressValue = null;
            maskValue = null;
            metricValue = null;
            nextHopValue = values[index];
            activeValue = null;
            // This removal happens before any validation, so an invalid next hop returns an error
            // after the removal has already run.
            this.m_glm.removeGateway(null);
            break;
        }
        default: {
            return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
        }
        }
        int routeKind;
        if ((null != addressValue && !addressValue.getStringValue().equalsIgnoreCase("defaultroute")) || null != maskValue) {
            if (null == addressValue) {
                return context.getReturnValueCollection(-4, this.getContextFromIndex(command));
            }
            if (null == maskValue) {
                routeKind = 1;
            } else {
                routeKind = 2;
            }
        } else {
            routeKind = 3;
        }
        int metric;
        // The metric defaults to 1 when absent. A present metric must be an integer within 1..16,
        // else -600084, so 0 and 17 are both rejected.
        if (null == metricValue) {
            metric = 1;
        } else {
            final Integer integerValue = metricValue.getIntegerValue();
            if (null == integerValue) {
                return context.getReturnValueCollection(-600084);
            }
            metric = integerValue;
            if (metric < 1 || metric > 16) {
                return context.getReturnValueCollection(-600084);
            }
        }
        boolean active;
        // A missing active value means false.
        if (null == activeValue) {
            active = false;
        } else {
            active = activeValue.getbooleanValue(false);
        }
        // Every route kind needs a next hop: a missing one returns -600083 and an unparseable one
        // -8. Metric errors are reported before next hop errors.
        if (null == nextHopValue) {
            return context.getReturnValueCollection(-600083);
        }
        final InetAddress inetAddressValue = nextHopValue.getInetAddressValue();
        if (null == inetAddressValue) {
            return context.getReturnValueCollection(-8);
        }
        // Kind 1 passes a null mask, and kind 3 passes null for both address and mask.
        switch (routeKind) {
        case 1: {
            final InetAddress inetAddressValue2 = addressValue.getInetAddressValue();
            if (null == inetAddressValue2) {
                return context.getReturnValueCollection(-8);
            }
            if (replace) {
                this.m_glm.setGateway(inetAddressValue2, null, inetAddressValue, metric, active);
                break;
            }
            this.m_glm.addGateway(inetAddressValue2, null, inetAddressValue, metric, active);
            break;
        }
        case 2: {
            final InetAddress inetAddressValue2 = addressValue.getInetAddressValue();
            if (null == inetAddressValue2) {
                return context.getReturnValueCollection(-8);
            }
            final InetAddress inetAddressValue3 = maskValue.getInetAddressValue();
            if (null == inetAddressValue3) {
                return context.getReturnValueCollection(-8);
            }
            if (replace) {
                this.m_glm.setGateway(inetAddressValue2, inetAddressValue3, inetAddressValue, metric, active);
                break;
            }
            this.m_glm.addGateway(inetAddressValue2, inetAddressValue3, inetAddressValue, metric, active);
            break;
        }
        case 3: {
            if (replace) {
                this.m_glm.setGateway(null, null, inetAddressValue, metric, active);
                break;
            }
            this.m_glm.addGateway(null, null, inetAddressValue, metric, active);
            break;
        }
        }
        ((Hashtable) context).put("< Gateway Add Command Completed >", "");
        return context.getReturnValueCollection(1);
    }

    public void trackGatewayAddresses() {
        // Does nothing when getATE returns null. Otherwise it stops and restarts tracking under
        // the "GATEWAY" key with the current next-hop names. Intervals are multiplied by 1000 *
        // 60, so 5 becomes 300000.
        if (null != this.getATE()) {
            this.getATE();
            ApplianceTransactionExecuter.stopTrackingHost("GATEWAY");
            this.getATE();
            ApplianceTransactionExecuter.startTrackingHost("GATEWAY", this.m_glm.getGatewayNexthopNames(), 1, 1, 0, this.m_glm.getGoodPingInterval() * 1000 * 60, this.m_glm.getBadPingInterval() * 1000 * 60, null);
        }
    }

    /**
     * Collects three facts: whether a default route exists, whether RIP is "yes", and which
     * tracked next hops are available. With neither a default route nor RIP, one failing test is
     * added. Otherwise, when hosts are tracked: without RIP, all hosts down adds a test with
     * status 800002, and some down adds one with status 800001. With RIP, any host down adds the
     * 800001 test. Each such test lists the unavailable hosts. If the status is still 800000, a
     * passing test is added, chosen by whether a default route exists.
     */
    private ServerHealthValue CheckGWPanelConfiguration(final Context context) {
        final ServerHealthValue serverHealthValue = new ServerHealthValue("gateway", 800024, 800000);
        boolean hasDefaultRoute = false;
        boolean ripEnabled = false;
        boolean someUnavailable = false;
        boolean someAvailable = false;
        final TAPReturnValue[] gatewayResults = this.getATE().invoke("get", "gateway");
        if (null != gatewayResults) {
            for (int i = 0; i < gatewayResults.length; ++i) {
                // Entries whose status is not 1 are skipped, which covers the status-2 entry
                // getGateway emits for an empty list. The scan stops at the first default route.
                if (gatewayResults[i].getStatus() == 1) {
                    final Object value = ((TAPValue) gatewayResults[i]).getValue();
                    if (value != null && value instanceof IPGateway && ((IPGateway) value).isDefaultRoute()) {
                        hasDefaultRoute = true;
                        break;
                    }
                }
            }
        }
        final TAPReturnValue[] ripResults = this.getATE().invoke("get", "gateway rip");
        // Only the first result is read. RIP counts as enabled only when that value is the string
        // "yes" in any case.
        if (null != ripResults && ripResults[0].isSuccess()) {
            final Object value2 = ((TAPValue) ripResults[0]).getValue();
            if (value2 != null && value2 instanceof String && ((String) value2).equalsIgnoreCase("yes")) {
                ripEnabled = true;
            }
        }
        this.getATE();
        final HostTrackerEvent[] trackingHostInfo = ApplianceTransactionExecuter.getTrackingHostInfo("GATEWAY");
        if (null != trackingHostInfo) {
            for (int j = 0; j < trackingHostInfo.length; ++j) {
                // A host is counted as available or unavailable by its new availability flag, so
                // both flags can end up true.
                if (trackingHostInfo[j].bAvailableNew) {
                    someAvailable = true;
                }
                else {
                    someUnavailable = true;
                }
            }
        }
        if (!hasDefaultRoute && !ripEnabled) {
            serverHealthValue.addRemedy(serverHealthValue.addTest(800025, 800001), 800026);
        }
        else if (null != trackingHostInfo && trackingHostInfo.length > 0) {
            if (!ripEnabled) {
                if (!someAvailable) {
                    final int addTest = serverHealthValue.addTest(800029, 800002);
                    serverHealthValue.addRemedy(addTest, 800031);
                    // Every host is unavailable in this branch, so each tracked host is added as a
                    // parameter.
                    for (int k = 0; k < trackingHostInfo.length; ++k) {
                        if (!trackingHostInfo[k].bAvailableNew) {
                            serverHealthValue.addParam(addTest, trackingHostInfo[k].sHost);
                        }
                    }
                }
                else if (someUnavailable) {
                    final int addTest2 = serverHealthValue.addTest(800030, 800001);
                    serverHealthValue.addRemedy(addTest2, 800031);
                    for (int l = 0; l < trackingHostInfo.length; ++l) {
                        if (!trackingHostInfo[l].bAvailableNew) {
                            serverHealthValue.addParam(addTest2, trackingHostInfo[l].sHost);
                        }
                    }
                }
            }
            else if (someUnavailable) {
                // With RIP enabled, the case where all hosts are down also arrives here, because
                // someUnavailable is then true.
                final int addTest3 = serverHealthValue.addTest(800030, 800001);
                serverHealthValue.addRemedy(addTest3, 800031);
                for (int n = 0; n < trackingHostInfo.length; ++n) {
                    if (!trackingHostInfo[n].bAvailableNew) {
                        serverHealthValue.addParam(addTest3, trackingHostInfo[n].sHost);
                    }
                }
            }
        }
        // Status is still 800000 only when no failing test was added above.
        if (serverHealthValue.getStatus() == 800000) {
            int passTest = -1;
            if (hasDefaultRoute) {
                passTest = 800027;
            }
            else {
                passTest = 800028;
            }
            serverHealthValue.addTest(passTest, 800000);
        }
        return serverHealthValue;
    }

    /**
     * When a "gateway" event arrives and the manager holds no gateways, values[0] is set as a
     * default route with metric 1 and active false, then persisted at once. Because this bypasses
     * commandApply, no tracking restart or defaultgateway event follows. persist runs even when
     * the value is not an address.
     */
    static class GatewayEventListener extends TAPEventListenerBase {
        private final TAPSettings_Gateway gatewaySettings;

        GatewayEventListener(final TAPSettings_Gateway gatewaySettings) {
            super();
            this.gatewaySettings = gatewaySettings;
        }

        @Override
        public void eventCustom(final String event, final String action, final TAPNamedValue[] values, final int index, final Context context) {
            if (event.equals("gateway") && 0 == this.gatewaySettings.m_glm.size()) {
                final InetAddress inetAddressValue = ((TAPValue) values[0]).getInetAddressValue();
                if (null != inetAddressValue) {
                    this.gatewaySettings.m_glm.setGateway(null, null, inetAddressValue, 1, false);
                }
                this.gatewaySettings.m_glm.persist();
            }
        }
    }
}
