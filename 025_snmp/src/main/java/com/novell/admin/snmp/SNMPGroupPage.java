package com.novell.admin.snmp;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/*
 * To show properties of snmp target group to a server
 */

public class SNMPGroupPage extends DirPropertyBookPage implements RuntimePlugin
{

	public SNMPGroupPage()
	{}

	public void show(TaskContext context, Properties resultStrings) throws PageException
	{
		super.show(context, resultStrings);
	}

	public void save(TaskContext context, Properties resultStrings) throws PageException
	{
		/* tell servers to re-read the attributes which are changed */
		HttpServletRequest req = context.getHttpServletRequest();
		String newDN = req.getParameter("_eDir$target$snmpGroupDN");
		String oldDN = req.getParameter("originalDN");
		NSObject nsObj = getDirPropertyBook().getPrimaryTarget();
		ObjectEntry oe = nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		String serverDN = ns.getUnrootedName(oe);

		// The server is detached from the old group only when the group really changed, which the
		// case-insensitive DN comparison decides. The refresh notice then goes to the servers of
		// the group that was left.
		if((oldDN != null) && (oldDN.length() > 0) && !oldDN.equalsIgnoreCase(newDN))
		{
			SNMPServerList.detachServerFromSNMPGroup(ns, serverDN, oldDN);
			SNMPServerList.notifySnmpServersToRefresh(context.getAuthenticationBroker(), ns, oldDN);
		}

		// The attach step runs only for a non-empty new DN that differs from the old one. Clearing
		// the field therefore detaches the server without attaching it anywhere.
		if((newDN != null) && (newDN.length() > 0) && !newDN.equalsIgnoreCase(oldDN))
		{
			SNMPServerList.attachServerToSNMPGroup(ns, serverDN, newDN);
			SNMPServerList.notifySnmpServersToRefresh(context.getAuthenticationBroker(), ns, newDN);
		}

		// The base save runs only after both group lists have been updated.
		super.save(context, resultStrings);
	}

	/**
	 * This is hook at which a plugin can decide whether it wants to show itself or not.
	 * It is passed the NSObject that is about to be displayed.  If a plugin returns false
	 * then the page is not added to the propertybook.
	 */
	public boolean shouldShow(NSObject nsObj, TaskContext context)
	{
		return SNMPUtil.isSchemaInstalled(context);
	}

}
