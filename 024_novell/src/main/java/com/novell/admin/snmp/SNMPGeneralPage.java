/*
 * Keeps a directory object's SNMP server list in step with its property-book page, using
 * SNMPServerList over the primary target's "snmpServerList" attribute with "NCP Server" as its one
 * class name. Save reads the list from the directory, lets the base page save, then writes the
 * list; namespace, component and SPI failures are wrapped in a PageException. Apply builds the
 * same list object, then tells the SNMP servers to refresh for the target. The private readData
 * and updateProperties helpers return true without doing any work.
 */
package com.novell.admin.snmp;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

public class SNMPGeneralPage extends DirPropertyBookPage
{
	public void show(TaskContext context, Properties properties) throws PageException
	{
		super.show(context, properties);
	}

	/**
	 * Server-list data is read before the page is saved and written after it. Namespace, component
	 * and SPI failures are reported to the caller as a PageException.
	 */
	public void save(TaskContext context, Properties properties) throws PageException
	{
		SNMPServerList sp = null;
		try
		{
			NSObject nsObj = super.getDirPropertyBook().getPrimaryTarget();
			String[] classes = {"NCP Server"};
			sp = new SNMPServerList(nsObj, "snmpServerList",
									classes, context, properties);
			sp.readData(true);
			
			super.save(context, properties);
			sp.saveData(context);
		}
		catch(ComponentCreationException e) { throw new PageException(e); }
		catch(NamespaceException e2) { throw new PageException(e2); }
		catch(SPIException e3) { throw new PageException(e3); }
	}

	public void apply(TaskContext context, Properties properties) throws PageException
	{
		SNMPServerList sp = null;
		NSObject nsObj = super.getDirPropertyBook().getPrimaryTarget();
		String[] classes = {"NCP Server"};
		sp = new SNMPServerList(nsObj, "snmpServerList",
								classes, context, properties);

		ObjectEntry oe = nsObj.getObjectEntry();
		// The namespace comes from the entry's own object type, so the unrooted name passed on to
		// the refresh call is resolved in the namespace that holds the target.
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		SNMPServerList.notifySnmpServersToRefresh(context.getAuthenticationBroker(), ns, ns.getUnrootedName(oe));
	}

	private boolean readData(TaskContext context, Properties properties)
	{
		return true;
	}
	
	private boolean updateProperties(TaskContext context, Properties properties)
	{
		return true;
	}
}
