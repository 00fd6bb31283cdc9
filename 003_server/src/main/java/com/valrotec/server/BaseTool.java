/*
 * Runs a trace route from the appliance's first listed node to a destination. traceRoute fetches
 * the node list through the transaction executer, takes the first returned value's host address,
 * and hands it with the caller's size, timeout and address options to the host trace route, which
 * fills a fresh TraceRouteData. Any failure along the way makes traceRoute return null instead of
 * data.
 */
package com.valrotec.server;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.DEBUG;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.TraceRouteData;

/**
 * Network tools of the server: the trace route from the appliance's first node.
 */
public class BaseTool implements BaseConstants {

    public static TraceRouteData traceRoute(String dest,long minSize,long maxSize,long timeout,boolean useSecondaryIpAddress) {

        ApplianceTransactionExecuter ATE = ApplianceTransactionExecuter.getATE();

        TAPReturnValue[] Rets = ATE.invoke("list","nodes");
        // status 1 means the node list was returned
        if (null == Rets || Rets.length < 1 || Rets[0].getStatus() != 1) {
            DEBUG.snoop("BaseTool.traceRoute - invoke to get nodes failed");
            return null;
        }

        // Assumes the first returned value is a TAPValue; any other type throws ClassCastException
        // here.
        TAPValue TV = (TAPValue)Rets[0];

        String NodeAddress = TV.getHostAddress();        

        if (null == NodeAddress) {
            DEBUG.snoop("BaseTool.traceRoute - node address is null");
            return null;
        }

        TraceRouteData ReturnData = new TraceRouteData();

        // Any nonzero result counts as failure, so partly filled data is discarded.
        if (0 != traceRouteNative(NodeAddress,dest,minSize,maxSize,timeout,useSecondaryIpAddress,ReturnData)) {
            return null;
        }

        return ReturnData;
    }

    public static int traceRouteNative(String nodeAddress,String dest,long minSize,long maxSize,long timeout,boolean useSecondaryIpAddress,TraceRouteData TRD) { return HostTool.traceRoute(nodeAddress, dest, minSize, maxSize, timeout, useSecondaryIpAddress, TRD); }


}
