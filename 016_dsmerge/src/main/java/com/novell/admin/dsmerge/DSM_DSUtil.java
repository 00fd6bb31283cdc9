/*
 * Looks up a directory entry by distinguished name, returning null instead of calling the
 * namespace when either argument is missing; an SPIException from the lookup goes to the caller.
 */
package com.novell.admin.dsmerge;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * Directory reads of the tree-merge tasks.
 */
public class DSM_DSUtil
{
	/** The entry of the name; null without a namespace or name. */
	public static ObjectEntry getOEFromDN(NDSNamespace ns, String dn) throws SPIException
	{
		return (null != ns && DSM_Util.hasString(dn)) ? ns.getObjectEntry(dn) : null;
	}
}
