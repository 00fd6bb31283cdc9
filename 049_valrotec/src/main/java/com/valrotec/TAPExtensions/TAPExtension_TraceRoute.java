/*
 * Runs the trace route command: it reads the address and the optional settings, runs one trace,
 * and answers the route data. When names are not wanted, it blanks them in the result afterwards.
 */
package com.valrotec.TAPExtensions;

import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.TraceRouteData;
import com.valrotec.server.BaseTool;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.TAPCommandExtensionBase;

/**
 * The trace route command: "traceroute address[,hops=n][,time=seconds][,noresolve]" traces the
 * route from the appliance to the address (at most n hops, each waited for the given seconds) and
 * answers the route's data; with noresolve the route's names are left out.
 */
public class TAPExtension_TraceRoute extends TAPCommandExtensionBase {

	private final static int CMD_TRACEROUTE = 1;

	protected Object[] initCommandNames() {
		return new ExtensionPublishedEntry[]{
		new ExtensionPublishedEntry(CMD_TRACEROUTE, "traceroute", 4194313)
		};
	}

	/**
	 * As in the ping command, a help request is passed to ctx.helpRequest(null) and the trace
	 * still runs. Only the published index is served; any other index answers null.
	 */
	public TAPReturnValue[] invoke(int cmdIndex, TAPNamedValue[] params, Context ctx) {
		String cmd = (String)ctx.get("_Context_Command");
		try {
			m_Help.handleHelp(cmd, "", null, ctx, null);
		}
		catch (HelpRequestException e) {
			ctx.helpRequest(null);
		}

		if (CMD_TRACEROUTE != cmdIndex)
			return null;
		if (0 == params[0].getName().length())
			return ctx.getReturnValueCollection(-6);
		// These start at TraceRouteData's defaults and stay there unless a later parameter
		// overrides them. Each override passes the current value as getlongValue's fallback.
		long lHops = TraceRouteData.DEFAULT_MAXTTL, lTime = TraceRouteData.DEFAULT_MAXWAIT;
		boolean bResolve = true;
		// The scan starts at 1 because params[0] holds the address. Unknown names are ignored, and
		// a repeated name wins with its last value. For example, "host,hops=5,noresolve" gives
		// lHops 5, the default time and bResolve false.
		for (int i = 1; i < params.length; i++) {
			if ("hops".equalsIgnoreCase(params[i].getName()))
				lHops = ((TAPValue)params[i]).getlongValue(lHops);
			else if ("time".equalsIgnoreCase(params[i].getName()))
				lTime = ((TAPValue)params[i]).getlongValue(lTime);
			else if ("noresolve".equalsIgnoreCase(params[i].getName()))
				bResolve = false;
		}
		TraceRouteData data = BaseTool.traceRoute(params[0].getName(), 1, lHops, lTime, false);
		// A failed trace answers status -67 with the address.
		if (null == data)
			return ctx.getReturnValueCollection(-67, params[0].getName());
		// Names are removed only after the trace, and only the first cHops hop entries are
		// touched.
		if (!bResolve) {
			data.sDnsDest = "";
			for (int i = 0; i < data.cHops; i++)
				data.rgTraceRouteHop[i].sDns = "";
		}
		return ctx.getReturnValueCollection(1, data, null, false);
	}
}
