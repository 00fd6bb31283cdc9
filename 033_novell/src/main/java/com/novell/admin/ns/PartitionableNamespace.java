/*
 * Supplies the PartitionService that handles partition and replica operations for a given object
 * entry.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

public interface PartitionableNamespace
{
	public abstract PartitionService getPartitionService(ObjectEntry o)
	throws SPIException ;
}
