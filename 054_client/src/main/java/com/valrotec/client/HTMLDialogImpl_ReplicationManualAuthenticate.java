/*
 * Supplies one fixed command string when asked for "replication manual authenticate" (compared
 * ignoring case); any other request gets an empty string. initialize and uninitialize only log and
 * defer to the base panel.
 */
package com.valrotec.client;

public class HTMLDialogImpl_ReplicationManualAuthenticate extends
        HTMLPanelImpl implements BaseConstants {

    public int initialize() {
        System.out
            .println("HTMLDialogImpl_ReplicationManualAuthenticate.initialize");

        return super.initialize();
    }

    public int uninitialize(int status) {
        int nError = super.uninitialize(status);

        System.out
            .println("HTMLDialogImpl_ReplicationManualAuthenticate.uninitialize");

        return nError;
    }

    // return the command based on the state and request
    public String queryServerRequest(String request) {
        DEBUG.snoop("begin");
        System.out
            .println("HTMLDialogImpl_ReplicationManualAuthenticate.queryServerRequest begin");

        // The returned value is a plain command line, not a rendered SOAP message.
        if (request.equalsIgnoreCase("replication manual authenticate")) {
            DEBUG
                .snoop("command= set replication authentication certexport");
            return "set replication authentication certexport";

        } else {
            System.out
                .println("HTMLDialogImpl_ReplicationManualAuthenticate.queryServerRequest end");

            DEBUG.snoop("end");

            return "";
        }

    }

}
