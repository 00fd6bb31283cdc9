/*
 * Declares the NDS namespace contract, joining the admin, authentication, multi-object
 * modification and partitionable namespace interfaces and adding directory, partition, rights and
 * NCP operations keyed by ObjectEntry. NDSMOOManagerImpl casts a tree entry's namespace to this
 * type and calls a public updateMOO(MOOManager, MOOManagerCallBack) on it by reflection, so
 * implementations need that method.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.MultiObjModificationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.PartitionableNamespace;
import com.novell.admin.ns.Rights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinVetoException;

public interface NDSNamespace extends com.novell.admin.ns.AdminNamespace,
                                      com.novell.admin.ns.AuthenticationNamespace,
									  com.novell.admin.ns.MultiObjModificationNamespace,
									  com.novell.admin.ns.PartitionableNamespace
{
	/**
	 * Built with new String, so this is a distinct object; compare namespace names to it with
	 * equals, not ==.
	 */
	public static final String name=new String("NDS");
	/**
	 * These two pairs of constants share the values 1 and 2, so an int alone cannot show which
	 * pair it came from.
	 */
	public static final int ACCESSNORMAL = 1;
	public static final int ACCESSMASTER = 2;
	public static final int ALIASDEREFERENCENORMAL = 1;
	public static final int ALIASDEREFERENCEDISABLE = 2;
	public abstract ObjectEntryEnumeration getChildContainers(ObjectEntry oe, ResultModifier rm)
							throws SPIException;
							
	public abstract String getDereferencedAliasObjectDN(ObjectEntry oe)
							throws SPIException;
	
	public abstract PartitionService getPartitionService(ObjectEntry serverOE)
							throws SPIException;
	
	public abstract boolean isSkadsServer(ObjectEntry oe)
							throws SPIException;
	
	public abstract boolean isServerUp(ObjectEntry serverOE)	;
	
	/**
	 * Returns an NDSNCPExtension whose sendNCPRequest carries raw byte requests for the named
	 * extension.
	 */
	public abstract NDSNCPExtension getNCPExtension(String extName, ObjectEntry oe)
							throws SPIException;

	public abstract NSObject getDetails(ObjectEntry oe, ObjectEntry rootOE)
							throws SPIException;
	
	public abstract String getTreeNameFromServer(String server)
							throws SPIException;
	
	public abstract Rights getPropertyEffectiveRights(ObjectEntry peroe, ObjectEntry proe,String trustee) 
							throws SPIException;

	public abstract int ncpFragmentRequest(ObjectEntry serverOE,int etid,int reqOffset,byte[][] req,byte[][] rep)
							throws SPIException;
	
	/**
	 * update, create and delete can refuse a change with SnapinVetoException, separate from
	 * SPIException for a failed operation.
	 */
	public abstract void update(NSObject object, ObjectEntry oe)
							throws SPIException,SnapinVetoException;
	
	public abstract void create(NSObject object, ObjectEntry oe)
							throws SPIException,SnapinVetoException;
	
	public abstract void delete(ObjectEntry parentToken, ObjectEntry search)
							throws SPIException,SnapinVetoException;
	/**
	 * escapeTheRDNDot declares no checked exception, unlike most methods here.
	 */
	public abstract String escapeTheRDNDot(String attrib)  ;

	/**
	 * The accessor pairs below throw NamespaceException; only setAccessConfidence can also throw
	 * SPIException.
	 */
	public int getAccessConfidence() throws NamespaceException;
	
	public void setAccessConfidence(int accessLevel) throws NamespaceException, SPIException;
	
	public int getAliasDereference() throws NamespaceException;
	
	public void setAliasDereference(int mode) throws NamespaceException;

	public String getNamespaceVersion();
	
	public void freeObjectEntryEnumeration(ObjectEntryEnumeration oee)throws SPIException;

	public String getDefaultServerDN(ObjectEntry useOE) throws SPIException;

	public String getDefaultIpAddress(ObjectEntry useOE) throws SPIException;

	public String[] getVolumesOnServer(ObjectEntry serverOE) throws SPIException;
}
