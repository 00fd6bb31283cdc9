/*
 * Implements a dnslookup command that takes one host name, dotted IPv4 address or URL and returns
 * a DnsLookupData record. parse tokenises the raw argument text and sends it back through the
 * engine to invoke. invoke normalises the input with java.net.URL to extract the host. lookup then
 * chooses between forward resolution with a reverse lookup per address, or a reverse-only lookup
 * for dotted addresses. Resolution failures are logged and yield a partly filled record rather
 * than an error code.
 */
package com.valrotec.TAPExtensions;

import com.valrotec.client.DEBUG;
import com.valrotec.client.DnsLookupData;
import com.valrotec.client.IPAddress_Client;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.HelpRequestException;
import com.valrotec.server.TAPCommandExtensionBase;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class TAPExtension_DnsLookup extends TAPCommandExtensionBase {

	private final static int CMD_DNSLOOKUP   = 1;

	protected Object[] initCommandNames() {
		return new ExtensionPublishedEntry[]{
		new ExtensionPublishedEntry(CMD_DNSLOOKUP, "dnslookup", 4194313)
		};
	}

	public TAPReturnValue[] invoke(int cmdIndex, TAPNamedValue[] params, Context ctx) {

		String cmd = (String)ctx.get("_Context_Command");
		try {
			m_Help.handleHelp(cmd, "", null, ctx, null);
		}
		catch (HelpRequestException e) {
			ctx.helpRequest(null);
		}

		switch (cmdIndex) {
		//
		// Choice:  dnslookup [whitespace] hostortldn
		case CMD_DNSLOOKUP:
			// Only a single parameter with an empty name is rejected with -6; every other shape
			// goes on, and only params[0] is used.
			if (1 != params.length || 0 < params[0].getName().length()) {
				try {
					String sName = params[0].getName();

					// A scheme is prefixed when none is present so java.net.URL can parse bare
					// names; a bare name with a port gains the http prefix and getHost then drops
					// the port.
					if (-1 == sName.indexOf("://"))
						sName = "http://" + sName;

					URL url = new URL(sName);
					String sHost = url.getHost();
					// Input that parses but has no host part is reported through the same -67 path
					// as an unparsable URL, echoing the original argument.
					if (null == sHost || 0 >= sHost.length())
						throw new MalformedURLException();

					return ctx.getReturnValueCollection(1,
						lookup(sHost), null, false);
				}
				catch (MalformedURLException e) {
					return ctx.getReturnValueCollection(-67, params[0].getName());
				}
			}
			else
				return ctx.getReturnValueCollection(-6);

		default:
			return null;
		}
	}

	public TAPReturnValue[] parse(int commandIndex, String commandName, String args, Context ctx) {
		TAPNamedValue[] params = constructTNVArgs(args, ctx);

		return getATE().invoke(commandName, params, ctx);
	}


	/**
	 * Dotted IPv4 input skips forward resolution: the record holds the input as sOriginal and one
	 * reverse name, and rgsAddress is left unset. Everything else goes through dnsLookup.
	 */
	private DnsLookupData lookup(String sHost) {
		DnsLookupData data = null;
		if (IPAddress_Client.isValidDecimalQuatrain(sHost)) {
			/* fake it */
			data = new DnsLookupData();
			data.sOriginal = sHost;
			data.rgsDns = new String[1];
			data.rgsDns[0] = reverseDnsLookup(sHost);
		}
		else
			data = dnsLookup(sHost);

		return data;
	}

	/**
	 * Resolves every address for the host and reverse-resolves each one, filling rgsAddress and
	 * rgsDns in parallel so index i in both arrays describes the same address. On an unknown host
	 * only sOriginal is set.
	 */
	private DnsLookupData dnsLookup(String sHost) {
		DnsLookupData data = new DnsLookupData();
		data.sOriginal = sHost;
		try {
			InetAddress[] rgInetAddress = InetAddress.getAllByName(sHost);
			if (null == rgInetAddress || 1 > rgInetAddress.length)
				return data;

			data.rgsAddress = new String[rgInetAddress.length];
			data.rgsDns = new String[rgInetAddress.length];
			for (int i=0; i < rgInetAddress.length; i++) {
				data.rgsAddress[i] = rgInetAddress[i].getHostAddress();
				data.rgsAddress[i] = data.rgsAddress[i].trim();
				data.rgsDns[i] = reverseDnsLookup(data.rgsAddress[i]);
			}
		}
		catch (UnknownHostException e) {
			DEBUG.snoop("UnknownHostException: " + e.toString());
		}

		return data;
	}

	/**
	 * Returns null when resolution fails or when getHostName gives back the address text itself,
	 * so callers never see the address repeated as its own name.
	 */
	private String reverseDnsLookup(String sHomeNetAddr) {
		String sNetDnsName = null;

		try {
			InetAddress addr = InetAddress.getByName(sHomeNetAddr);
			sNetDnsName = addr.getHostName();
			if (sHomeNetAddr.equals(sNetDnsName))
				sNetDnsName = null;
		}
		catch (UnknownHostException e) {
			DEBUG.snoop("UnknownHostException: " + e.toString());
		}

		return (sNetDnsName);
	}
}
