/*
 * Runs the ping command and answers one result collection built from the pinger's output for the
 * given parameters.
 */
package com.valrotec.TAPExtensions;

import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.PingObject;
import com.valrotec.server.TAPCommandExtensionBase;

/**
 * The ping command: "ping address[:port][, address[:port]...]" pings each address (ICMP, and TCP
 * and UDP for a port) and answers one ping value per address.
 */
public class TAPExtension_Ping extends TAPCommandExtensionBase {

	private final static int CMD_PING = 1;

	protected Object[] initCommandNames() {
		return new ExtensionPublishedEntry[]{
		new ExtensionPublishedEntry(CMD_PING, "ping", 4194313)
		};
	}

	/**
	 * The help handler runs first; a HelpRequestException becomes ctx.helpRequest(null), and the
	 * ping still proceeds. Any command index other than the single published one answers null.
	 */
	public TAPReturnValue[] invoke(int cmdIndex, TAPNamedValue[] params, Context ctx) {
		String cmd = (String)ctx.get("_Context_Command");
		try {
			m_Help.handleHelp(cmd, "", null, ctx, null);
		}
		catch (HelpRequestException e) {
			ctx.helpRequest(null);
		}

		if (CMD_PING != cmdIndex)
			return null;
		// One parameter with an empty name means no address was given, so status -6 is answered.
		// An empty parameter array does not match this check and goes to the pinger.
		if (1 == params.length && 0 == params[0].getName().length())
			return ctx.getReturnValueCollection(-6);
		return ctx.getReturnValueCollection(new PingObject().ping(params));
	}
}
