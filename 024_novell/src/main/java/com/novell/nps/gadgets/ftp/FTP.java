/*
 * Bundles what each remote operation needs: the management services and the server name, which
 * ConfigParams uses to open files. It also holds a VirtualIO built for that server at
 * construction, which may throw IOException.
 */
package com.novell.nps.gadgets.ftp;

import com.novell.admin.nfsftp.RemoteVirtualIO.VirtualIO;
import com.novell.emframe.dev.ManagementServiceSet;

import java.io.IOException;

/**
 * The FTP server gadget's link to the server it manages: the management services, the server's
 * name and the remote operations on it (loading server instances, listing the running ones).
 */
public class FTP
{
	public ManagementServiceSet managess;
	public String m_OSServerName;
	public VirtualIO rnp;

	public FTP(ManagementServiceSet managess, String serverName) throws IOException
	{
		this.managess = managess;
		this.m_OSServerName = serverName;
		this.rnp = new VirtualIO(managess, serverName);
	}
}
