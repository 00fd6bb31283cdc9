/*
 * Shows replication status for a directory partition. shouldShow offers the page only for objects
 * whose flags mark them as both a container and a partition. show asks the tree's partition
 * service for that object's partition info and sets its fields as request attributes for the page
 * view. cache keeps nothing, so each show reads the data again.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.RuntimePlugin;
import com.novell.emframe.dev.TaskContext;

import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;

public class PartitionInfoPage extends DirPropertyBookPage implements RuntimePlugin
{
	public void show(PropertyPageContext context)
		throws PageException
	{
		HttpServletRequest req = context.getRequest();
		ObjectEntry partitonOE = getDirPropertyBook().getNSObject().getObjectEntry();
		ObjectEntry treeOE = partitonOE.getRoot();
		NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

		NDSPartitionInfo partInfo =null;
		try
		{
			NDSPartitionService partitionService = (NDSPartitionService) namespace.getPartitionService(treeOE );
			partInfo = partitionService.getPartitionInfo(partitonOE);
		}
		catch (SPIException e)
		{
			// Lookup failures are rethrown as a PageException, so the page never renders partial
			// data from a failed query.
			throw new PageException(e);
		}

		// Fill in the general page
		req.setAttribute( "PartitionInfo_Partition", partInfo.getPartitionFDN() );
		req.setAttribute( "PartitionInfo_ServerRead", partInfo.getServerReadFDN() );
		req.setAttribute( "PartitionInfo_MasterReplica", partInfo.getMasterReplicaFDN() );
		// The replica and subordinate reference counts are set as decimal strings.
		req.setAttribute( "PartitionInfo_NumberReplica", (new Integer(partInfo.getNumOfReplicas())).toString() );
		req.setAttribute( "PartitionInfo_SubReferences", (new Integer(partInfo.getNumOfSubRefs())).toString() );
		// Both sync times use the JVM's default locale and date-time style.
		req.setAttribute( "PartitionInfo_LastSuccessSync", DateFormat.getDateTimeInstance().format(partInfo.getLastSuccessfulSyncTime()) );
		req.setAttribute( "PartitionInfo_LastAttemtSync", DateFormat.getDateTimeInstance().format(partInfo.getLastAttemptedSyncTime()) );
	}

	public void cache(PropertyPageContext context)
		throws PageException
	{
	}

	/**
	* Determines if a property page should be shown for the NSObject.
	*/
	public boolean shouldShow(NSObject ns, TaskContext context)
	{
		ObjectEntry partitonOE = ns.getObjectEntry();
		// An object must pass both flag checks, so a container that does not root a partition gets
		// no page.
		if (!ObjectFlags.isContainer(partitonOE.getObjectFlags()))
			return false;

		if (!ObjectFlags.isPartition(partitonOE.getObjectFlags()))
			return false;

		return true;
	}
}
