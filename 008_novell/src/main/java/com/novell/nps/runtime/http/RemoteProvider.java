/*
 * Holds one remote provider's settings as RemoteManager reads them, defaults already applied;
 * nothing changes them after construction. RemoteManager uses the protocol, host, port, path and
 * query to fetch pages. HTMLParser.doURLAttribute uses the protocol, host and port to prefix
 * host-relative URLs, and leaves the port out when it is 0 or 80.
 */
package com.novell.nps.runtime.http;

/**
 * A remote provider: a web application whose pages the portal runtime shows (RemoteManager).
 */
public class RemoteProvider
{
	private String providerName;
	private String remoteProtocol;
	private String remoteHostname;
	private int remotePort;
	private String remotePath;
	private String remoteQueryString;

	public RemoteProvider(String providerName, String remoteProtocol, String remoteHostname, int remotePort,
			String remotePath, String remoteQueryString)
	{
		this.providerName = providerName;
		this.remoteProtocol = remoteProtocol;
		this.remoteHostname = remoteHostname;
		this.remotePort = remotePort;
		this.remotePath = remotePath;
		this.remoteQueryString = remoteQueryString;
	}

	public String getProviderName() { return providerName; }
	public String getRemoteProtocol() { return remoteProtocol; }
	public String getRemoteHostname() { return remoteHostname; }
	public int getRemotePort() { return remotePort; }
	public String getRemotePath() { return remotePath; }
	/** added to every link of the provider's pages; null for none */
	public String getRemoteQueryString() { return remoteQueryString; }
}
