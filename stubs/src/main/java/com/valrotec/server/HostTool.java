/*
 * minSize and useSecondaryIpAddress are ignored. maxSize is the highest time to live tried, and
 * timeout is in seconds for each probe.
 */
package com.valrotec.server;

import com.valrotec.client.TraceRouteData;

import java.net.InetAddress;

/**
 * Stand-in for the appliance's network tools library (a host part, not project code), for
 * BaseTool: a trace route computed on this machine with the JDK's echo (InetAddress.isReachable)
 * sent with a growing time to live; the routers between answer nothing that the JDK shows, so
 * each hop before the destination is "*". Answers 0 when traced, -1 when the destination is
 * unknown.
 */
public class HostTool
{
    public static int traceRoute(String nodeAddress, String dest, long minSize, long maxSize, long timeout, boolean useSecondaryIpAddress, TraceRouteData data)
    {
        InetAddress ia;
        try { ia = InetAddress.getByName(dest); }
        catch (Exception e) { return -1; }
        long cMax = Math.max(1, maxSize);
        long cHops = 0, lRoundTrip = -1;
        for (int ttl = 1; ttl <= cMax && -1 == lRoundTrip; ttl++)
        {
            long lStart = System.currentTimeMillis();
            try
            {
                if (ia.isReachable(null, ttl, (int)Math.max(1, timeout) * 1000))
                    lRoundTrip = System.currentTimeMillis() - lStart;
            }
            catch (Exception e) { }
            cHops = ttl;
        }
        String sName = ia.getCanonicalHostName();
        data.setData(nodeAddress, "", ia.getHostAddress(), sName, TraceRouteData.DEFAULT_PORT, cMax, cHops, timeout,
            (-1 == lRoundTrip) ? TraceRouteData.DEST_NO_RESPONSE : TraceRouteData.DEST_RESPONDED);
        for (int i = 0; i < cHops; i++)
        {
            boolean bLast = (i == cHops - 1) && -1 != lRoundTrip;
            data.setHopData(i, bLast ? ia.getHostAddress() : "*", bLast ? sName : "", bLast ? lRoundTrip : -1);
        }
        return 0;
    }
}
