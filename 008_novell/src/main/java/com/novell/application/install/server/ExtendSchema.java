/*
 * Thin wrapper that turns each schema check into one call on the ServerProxy given at
 * construction. Both checks pass null as the third argument and invert their act flag into the
 * proxy's check flag, so false means check only and true means act.
 */
package com.novell.application.install.server;

import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.InstallException;

/**
 * The directory schema checks of the install target, run by the target server's install proxy
 * (ServerProxy.ExtendSchemaDetail). Each returns {provider code, result flags}; the flags are
 * 2: the step is needed, 4: it cannot be done, 8: it cannot be done for want of a login.
 */
public class ExtendSchema
{
	private ServerProxy serverProxy;

	public ExtendSchema(ServerProxy serverProxy)
	{
		this.serverProxy = serverProxy;
	}

	/**
	 * Whether the tree's schema lacks the schema files of the install (the staged schema
	 * folder when isPreCopy is set); extendIt extends it rather than only checking.
	 */
	public int[] ExtendSchemaCheckNeedExtend(boolean isPreCopy, boolean extendIt) throws InstallException
	{
		// Differs from the repair check only in passing an empty string, rather than null, as the
		// merge file.
		return detail(isPreCopy, "", !extendIt);
	}

	/**
	 * Whether the tree's own schema needs a repair (no merge file is named); repairIt repairs it
	 * rather than only checking.
	 */
	public int[] ExtendSchemaCheckNeedRepair(boolean isPreCopy, boolean repairIt) throws InstallException
	{
		return detail(isPreCopy, null, !repairIt);
	}

	private int[] detail(boolean isPreCopy, String mergeFile, boolean checkIt) throws InstallException
	{
		// A proxy that was missing at construction only surfaces here, on the first check, as an
		// InstallException.
		if (serverProxy == null)
			throw new InstallException("No server to check the schema on");
		return serverProxy.ExtendSchemaDetail(isPreCopy, mergeFile, null, checkIt);
	}
}
