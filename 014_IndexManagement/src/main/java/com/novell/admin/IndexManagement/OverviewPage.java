/*
 * Builds the server list for the overview page and stores the single-server flag under the same
 * session key that OtherServersPage.shouldShow reads, so that page can skip recounting; failures
 * are recorded through IMErr instead of being thrown.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Lists the NCP server objects of the tree in the results as
 * ServerObjects.[x] and ServerObjects.count, and caches in the session
 * whether the tree holds only one server.
 */
public class OverviewPage extends Task
{

	public boolean execute(TaskContext tc,
						   Properties results)
	{
		boolean isOK = true;
		// Counts the servers seen and also serves as the next free suffix for the result keys.
		int idx=0;
		try
		{

			ObjectEntryEnumeration ee = IMUtil.findNCPServerObjects(tc);
			NDSNamespace targetNameSpace =(NDSNamespace)((ObjectEntry)tc.getAuthenticationBroker().getAPIObject("NDSNamespace")).getNamespace();
			String destDN;
			String ServerDN = "ServerObjects";
			ObjectEntry FullPath;

			while (ee.hasMoreElements())
			{
				FullPath= ee.next();
				destDN = targetNameSpace.getUnrootedName(FullPath);
				results.put(ServerDN+"."+idx,destDN); //destDN is the server object's unrooted name.
				idx++;
			}
			// With three servers the keys are ServerObjects.0 to ServerObjects.2, and the count is
			// "3".
			results.put(ServerDN+".count",new Integer(idx).toString());
			Hashtable cache = tc.getSessionCache();

			// Reached only after the enumeration finishes; an exception leaves the cached flag
			// unset.
			if (1 == idx)
				cache.put("IndexManager.SingleServerTree",Boolean.TRUE);
			else
				cache.put("IndexManager.SingleServerTree",Boolean.FALSE);
		}
		catch (SPIException e1)
		{
			// Directory errors report their localized message, while any other Throwable reports
			// its toString text.
			IMErr.setTitleID("IndexManager.ERR_TITLE_ERROR");
			IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
			IMErr.setMsgArg0(e1.getLocalizedMessage());
		}
		catch (Throwable e2)
		{
			IMErr.setTitleID("IndexManager.ERR_TITLE_ERROR");
			IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
			IMErr.setMsgArg0(e2.toString());
		}

		return isOK;
	}
}
