/*
 * Reads and changes one cluster object in the directory, given the namespace and the cluster's
 * entry when built. getNodes lists the cluster's children and wraps each NCP server child as a
 * node. addNodeToCluster turns a node's chosen IP into four bytes and creates the node under the
 * cluster entry. addNCPServerAsTrusteeToCluster adds the server's context to the cluster's ACL,
 * using parseForTrustee to skip contexts already listed. getIPAddress and getClusterVersion read
 * values from the same cluster entry.
 */
package com.novell.application.install.cluster;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ndssnapins.ncs.NCSNDS;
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

/**
 * <p>The <code>NDSCluster</code> class uses console SDK calls to obtain the 
 * various services and attributes associated with the nodes of 
 * a cluster object in the eDirectory Cluster Container.
 * </p>
 */
public class NDSCluster {

	NDSNamespace ns;
   	ObjectEntry oe;
   	/**
   	 * Filled only by getNodes and never cleared here, so a later call appends to the nodes an
   	 * earlier call added.
   	 */
   	Vector nodeVector = new Vector();
   
   NDSCluster(NDSNamespace ns, ObjectEntry oe) {
      this.ns = ns;
      this.oe = oe;
   }
   
   public NDSClusterNode[] getNodes() throws Exception{
      ObjectEntry temp;
      NDSClusterNode [] nodes = null;
      ObjectEntryEnumeration oeEnum = ns.getChildren(oe);

      // The enumeration returns null when the children run out, and only children whose type name
      // is exactly "NCS:NCP Server" are kept.
      while ((temp = oeEnum.next()) != null) {
         System.out.println("ClusterAccessor.getExistingCluster: child " + temp);
         if (temp.getObjectType().getName().equals("NCS:NCP Server")) {
            NDSClusterNode node = new NDSClusterNode(ns, temp);
            nodeVector.addElement(node);
         }
	}

      nodes = new NDSClusterNode[nodeVector.size()];
      for (int i = 0; i < nodes.length; i++) {
         nodes[i] = (NDSClusterNode)nodeVector.elementAt(i);
      }
      return(nodes);
   }
   public void addNodeToCluster(ClusterNode node) throws Exception{
        ObjectEntry servObject = null;
      byte[] ipArray = new byte[4];

      // get NCP server object to create the cluster node with
          servObject = ns.getObjectEntry(node.ncpServerContainer);

        System.out.print("NDSCluster.addNodeToCluster nodeName: " + node.ncpServerName + "  ipAddressSelected: ");

        for (int i = 0; i < ipArray.length; i++)
        {
            // The low byte goes first, as in ipToString. For example, 0x0100A8C0 gives the bytes
            // C0, A8, 00, 01 and prints 192.168.0.1. The byte cast keeps the bits even when the
            // value is above 127.
            int ipAddr = node.ipAddressSelected >> i * 8 & 0x000000FF;
            ipArray[i] = (byte)(ipAddr);
            System.out.print(ipAddr + ".");

        }

        System.out.println("");

        // call method that accepts ip as byte array

     try {

        NCSNDS.createNode(oe, servObject, ipArray );

     }catch (Exception e) {
         throw e;
      }
   }
   public void addNCPServerAsTrusteeToCluster(ClusterNode node) throws Exception {

     try {
          // Look up the NCP server object entry
          ns.getObjectEntry(node.ncpServerContainer);

         // Get schema description
         NDSSchemaDefinition schemaDef = (NDSSchemaDefinition)ns.getSchemaDefinition(oe);
         // Get details object 
         NSObject details = (NSObject)ns.getDetails(oe);

	 // Initialize trustee information
         ValueComponent[] trusteeInfo = new ValueComponent[1];
         System.out.println("Ready to createValueList for ACL in ObjectACLFacade");
         ((Object[]) trusteeInfo)[0] = ObjectACLFacade.createValueList("[Entry Rights]", node.ncpServerContext,
				          16L);
         ObjectAttribute acl = details.getAttribute("ACL");

       // See if we already have an ACL
           System.out.println("Ready to modify/add ACL = " + acl);
           // With no ACL yet, a new ACL attribute is built from the schema's ACL definition with
           // the single trustee value; otherwise the value is appended to the existing ACL.
           if (acl == null) {
             NDSObjectAttribute istatus = new NDSObjectAttribute(
                                 (NDSAttributeDefinition)schemaDef.getAttributeDefinition("ACL"),
                                 trusteeInfo);    

           System.out.println("Created ACL");
           details.addAttribute(istatus);
           } else {
	        // Nothing to do if the NCP server is already a trustee
	        if (parseForTrustee(node.ncpServerContext, acl) == true)
		{
	           // Returning here skips ns.update, so nothing is written when the context is already
	           // a trustee.
	           return;
		}
				acl.addComponents(trusteeInfo);
				System.out.println("Modified existing ACL");
           }
           // Reached only after the ACL was created or extended on the details object.
           ns.update(details);
       
	} catch (Exception ex) {
	  throw ex;
      }

   }
	public String getIPAddress() {

		String cludgeIPAddress = null;
        try{
		cludgeIPAddress = NCSNDS.getClusterIPAddrString(oe);
			
		}catch (SPIException ne) {
        System.out.println ( "getClusterIPAddrString failed: " + ne);
		ne.printStackTrace();
        // Only an SPIException gives null; other exceptions pass to the caller.
        return null;
        }
		return cludgeIPAddress;

	}
	public int getClusterVersion()
	{
		return NCSNDS.getClusterVersion(oe);
	} 

	/**
	 * Returns true at the first ACL entry whose subject name equals containerName, ignoring case,
	 * and false if the ACL has no values or none match.
	 */
	private boolean parseForTrustee(String containerName, ObjectAttribute acl) 
	{
		// Get list of current trustees
		for (Enumeration e=acl.getValueComponents() ; e.hasMoreElements() ;) {
			ValueList c = (ValueList)e.nextElement();
			String name = ((ObjectACLFacade)c.createFacade()).getSubjectName(); 
			System.out.println("Parse for Trustee: " + name);
			if (containerName.equalsIgnoreCase(name)) return true;
		}
		return false;
	}


}
