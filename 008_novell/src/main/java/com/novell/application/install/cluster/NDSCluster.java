/*
 * Works on one cluster object in an NDS namespace. getNodes lists the object's children of type
 * "NCS:NCP Server" as NDSClusterNode entries. addNodeToCluster creates a node object from a
 * ClusterNode's server entry and 4-byte address. addNCPServerAsTrusteeToCluster adds an ACL entry
 * for the node's context unless parseForTrustee already finds one. getIPAddress and
 * getClusterVersion read values from the cluster object through NCSNDS.
 */
package com.novell.application.install.cluster;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ndssnapins.ncs.NCSNDS;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.Vector;

public class NDSCluster {
	NDSNamespace ns;	// namespace
	ObjectEntry oe;		// root cluster object.
	/**
	 * Nodes found by getNodes are appended here and copied into the returned array.
	 */
	Vector nodeVector = new Vector();
	
	NDSCluster(NDSNamespace ns, ObjectEntry oe) {
		this.ns = ns;
		this.oe = oe;
	}
	
  public NDSClusterNode[] getNodes() throws Exception {
	Object temp = null;
	// Children are read until next returns null; only objects of type "NCS:NCP Server" become
	// nodes.
	ObjectEntryEnumeration entries = ((AdminNamespace)ns).getChildren(oe);
	while (true) {
		if ((temp = entries.next())==null) {
			break;
		}
		System.out.println("ClusterAccessor.getExistingCluster: child " + temp);
		
		if (((ObjectEntry)temp).getObjectType().getName().equals("NCS:NCP Server")) {
			NDSClusterNode newNode = new NDSClusterNode(ns, (ObjectEntry)temp);
			nodeVector.addElement(newNode);
		}
	}
	
	NDSClusterNode ret[] = new NDSClusterNode[nodeVector.size()];
	for (int i=0;i<ret.length;i++) {
		ret[i] = (NDSClusterNode)nodeVector.elementAt(i);
	}
	return ret;
  }

  
  public void addNodeToCluster(ClusterNode node) throws Exception {
    ObjectEntry resource;
    byte[] networkAddress;
    
    networkAddress = new byte[4];
    try {
    	resource = ((AdminNamespace)ns).getObjectEntry(node.ncpServerContainer);
    	System.out.print("NDSCluster.addNodeToCluster nodeName: " + node.ncpServerName + "  ipAddressSelected: ");
    	// Bytes are taken low-order first, so ipAddressSelected 0x0302010A gives {10, 1, 2, 3},
    	// the same order as ipToString in GetClusterIPDialog.
    	for (int i=0;i<networkAddress.length;i++) {
    		int temp = (node.ipAddressSelected>>(8*i)&0xFF);
    		networkAddress[i] = (byte)temp;
    		System.out.print(temp + ".");
    	}
    	System.out.println("");
    	
    	// Creates the node under the cluster object, linked to the server entry looked up by its
    	// container name.
    	NCSNDS.createNode(oe, resource, networkAddress);
    } catch (Exception e) {
      throw e;
    }
  }
  
  public void addNCPServerAsTrusteeToCluster(ClusterNode node) throws Exception {
    NDSSchemaDefinition schema;
    NSObject details;
    ObjectAttribute Acl;
    NDSAttributeDefinition adef;
    ObjectEntry resource;
	String contextName = node.ncpServerContext;
	
	try {	
		resource = ((AdminNamespace)ns).getObjectEntry(node.ncpServerContainer);
		schema = (NDSSchemaDefinition)((AdminNamespace)ns).getSchemaDefinition(oe);
	            		
		details = ((AdminNamespace)ns).getDetails(oe);
		String subjectName = "[Entry Rights]";
		String targetName = contextName;
		// The new entry grants privilege value 16 to "[Entry Rights]", with the node's context as
		// target.
		long privileges=16; 
		ValueComponent[] valueComponent=new ValueComponent[1]; 
		System.out.println("Ready to createValueList for ACL in ObjectACLFacade");
		valueComponent[0]=ObjectACLFacade.createValueList(subjectName,targetName,privileges);
		Acl = details.getAttribute("ACL");
		System.out.println("Ready to modify/add ACL = " + Acl);
		// Without an ACL attribute, one is built from the schema's definition holding just this
		// entry. When parseForTrustee finds a matching subject, nothing is written; otherwise the
		// entry is appended. Both write paths end in update.
		if (Acl == null) {
			adef =
			    (NDSAttributeDefinition)schema.getAttributeDefinition("ACL");
			ValueComponent[] values = valueComponent;
			Acl = new NDSObjectAttribute( adef, values);
			System.out.println("Created ACL");
			details.addAttribute( Acl );
		} else if (parseForTrustee(contextName, Acl)) {
			// already exists
			return;
		} else {
			Acl.addComponents(valueComponent);
			System.out.println("Modified existing ACL");
		}
		((AdminNamespace)ns).update(details);
	} catch (Exception e) {
		throw e;
	}
  }
  
  public String getIPAddress() {
		try {
	        // Returns null, after logging, when the lookup throws SPIException.
	        return(NCSNDS.getClusterIPAddrString(oe));
	    } catch (SPIException e) {
	        System.out.println("getClusterIPAddrString failed: " + e);
	        e.printStackTrace();
	        return(null);
	    }
  }
  
  public int getClusterVersion() {
  	return(NCSNDS.getClusterVersion(oe));
  }
  
  /**
   * Scans every ACL value and returns true at the first subject name equal to contextName,
   * ignoring case.
   */
  private boolean parseForTrustee(String contextName, ObjectAttribute aclObjectAttr) {
	ObjectACLFacade tmpFacade;
	String tmpStr;
	
	// Step all over the list of ValueComponents just to make sure
	// we don't miss the one we're setting object rights to.
	
	ValueList aclValueComponent;
	Enumeration enumObj = aclObjectAttr.getValueComponents();
	while (enumObj.hasMoreElements()) {
		aclValueComponent = (ValueList)enumObj.nextElement();
	   	tmpFacade = (ObjectACLFacade)(aclValueComponent.createFacade());
        tmpStr = tmpFacade.getSubjectName();
        System.out.println("Parse for Trustee: " + tmpStr);
        if (contextName.equalsIgnoreCase(tmpStr)) {
			return(true);
        }
	}
	return(false);
  }
}
