/*
 * Asks the target's install proxy once whether its directory database is ready and caches the
 * reply array, so both checks share one round trip. Element 0 is a status that must be zero.
 * Elements 1 and 2 are the two flags read by the checks.
 */
package com.novell.application.install.server;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.InstallException;

/**
 * The state of the directory database on the install target, as its install proxy reports it
 * (ServerProxy.IsDSReady): a database of the current format, or one of the old format that is to
 * be migrated.
 */
public class NWIDSInstallType
{
	private ServerProxy serverProxy;
	private int[] dsReady = null;

	/**
	 * @param readNow ask the target now rather than at the first check
	 */
	public NWIDSInstallType(boolean readNow) throws InstallException
	{
		// The proxy is taken from TargetNode now, so a later change of target is not seen by this
		// object.
		serverProxy = TargetNode.getServerProxy();
		if (readNow)
			read();
	}

	private int[] read() throws InstallException
	{
		if (dsReady == null)
		{
			if (serverProxy == null)
				throw new InstallException("No server to check the directory database on");
			int[] ready = serverProxy.IsDSReady();
			// A nonzero status throws without caching, so the next check asks the proxy again.
			if (ready[0] != 0)
				throw new InstallException("Directory database check failed: " + ready[0]);
			dsReady = ready;
		}
		return dsReady;
	}

	/** Whether the target holds a directory database of the current format. */
	public boolean checkNDSExists() throws InstallException
	{
		return read()[1] != 0;
	}

	/** Whether the target holds a directory database of the old format, to be migrated. */
	public boolean checkNeedMig() throws InstallException
	{
		return read()[2] != 0;
	}
}
