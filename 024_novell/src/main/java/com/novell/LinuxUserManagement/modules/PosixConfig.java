/*
 * A property page that, the first time it is shown, sets up the object's POSIX configuration
 * through UNIXuidgidAllocation.initPosixConfig. shouldRun adds a lookup of the posixAccount class
 * in the tree schema to the base check.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyBookPage;
import com.novell.emframe.dev.PropertyPageContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PosixConfig extends DirPropertyBookPage
{
	private boolean firstTime = true;

	public PosixConfig()
	{
	}

	/**
	 * Runs the base check, then reaches the tree's schema through the session's authentication
	 * broker. The lookup's result is not used; only an exception it throws reaches the caller.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName)
	throws Exception
	{
		PropertyBookPage.shouldRun(req, sServiceName);

		HttpSession session = req.getSession();
		ManagementServiceSet mss = ManagementServiceSet.getManagementServiceSet(session);
		ObjectEntry treeOE = (ObjectEntry)mss.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ndsNS = (NDSNamespace)treeOE.getNamespace();
		SchemaDefinition schDef = ndsNS.getSchemaDefinition(treeOE);
		// Look up the posixAccount class in the tree's schema
		schDef.getClassDefinition("posixAccount");
	}

	public void show(PropertyPageContext context)
	throws PageException
	{
		try {
			// firstTime belongs to this page instance, so setup runs at most once per instance.
			if (firstTime) {
				firstTime = false;
				NSObject nsObject = getDirPropertyBook().getNSObject();
				ObjectEntry oe = nsObject.getObjectEntry();
				NDSNamespace ndsNS = (NDSNamespace)oe.getNamespace();
				UNIXuidgidAllocation.initPosixConfig(oe, ndsNS, nsObject);
			}
		} catch (Exception e) {
			// firstTime is already false here, so a failed setup is not tried again; the page is
			// still shown.
			System.out.println("Problem in PosixConfig:show");
			e.printStackTrace();
		}

		super.show(context);
	}
}
