/*
 * Wraps one NDS namespace session for the cluster installer, exposing reachability probes for a
 * tree, an object and a server, a schema-presence check, and operations that look up, create or
 * upgrade a NetWare Cluster object. The ns field is the shared state: the constructor creates it,
 * and several methods re-create it when it is null before use. The boolean probes turn any
 * exception into a plain true or false. The lookup, create and upgrade methods print the exception
 * and then rethrow it. Cluster IP addresses arrive as dotted strings and are packed into four
 * bytes before they are passed to NCSNDS.
 */
package com.novell.application.install.cluster;

import com.novell.admin.ndssnapins.ncs.NCSNDS;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.StringTokenizer;

 /******************************************************************************

    This class is used as an accessor into NDS and Server field

 ******************************************************************************/

public class NDSClusterAccessor
{

   /**
    * Every lookup goes through this namespace handle, and each NDSCluster returned is given the
    * same handle, so they share one session.
    */
   NDSNamespace ns;

   public NDSClusterAccessor() throws Exception
   {
      // The field has no initializer, so it is null when this check runs and a namespace is always
      // created here.
      if (ns==null)
         ns = new NDSNamespaceImpl();
   }

   boolean isTreeAccessible(String tree)
   {
      try {
         // The tree root is addressed as "tree/". Only whether the lookup succeeds matters, so the
         // entry is discarded and any exception means the tree cannot be reached.
         ns.getObjectEntry(tree + "/");
         return true;
      }catch (Exception e) {
         return false;
      }
   }

   boolean isObjectAccessible(String tree, String path)
   {
      try {
         ns.getObjectEntry(tree + "/" + path);
         return true;
      }catch (Exception e) {
         return false;
      }
   }

   boolean hasSchema(String tree)
   {
      try{
         // The schema is read from the tree root. Both the cluster class and the email attribute
         // must resolve, and a failure of either lookup makes this return false after printing the
         // stack trace.
         ObjectEntry te = ns.getObjectEntry(tree + "/");
         SchemaDefinition schema = ns.getSchemaDefinition(te);
         System.out.println("NCS:NetWare Cluster");
         schema.getClassDefinition("NCS:NetWare Cluster");
         System.out.println("NCS:Email Addresses");
         schema.getAttributeDefinition("NCS:Email Addresses");
         System.out.println("Found schema.");
         return true;
      } catch(Exception e)
      {
      e.printStackTrace();
         return false;
      }
   }

   /**
    *  Exceptions are thrown up to caller
    */
   NDSCluster getExistingCluster(String treePath, String clusterNDN) throws Exception
   {
      try{
         if (ns==null)
         {
            ns = new NDSNamespaceImpl();
            System.out.println("Set ns in getExistingCluster");
         }

         System.out.println(treePath + "/" + clusterNDN);
         ObjectEntry cluster = ns.getObjectEntry(treePath + "/" + clusterNDN);
         System.out.println("NDSClusterAccessor.getExistingCluster: objEntry " + cluster);

         boolean isCluster=false;
         // Every class of the object is checked, ignoring case, so the object passes if the
         // cluster class is anywhere in its class list. Otherwise a localized error naming the
         // object and the expected class is thrown.
         ClassDefinition[] classDefs = ns.getDetails(cluster).getClassDefinitions();
         for (int i=0; i < classDefs.length; i++)
         {
           if (classDefs[i].getName().equalsIgnoreCase("NCS:NetWare Cluster"))
             isCluster = true;
         }

         if (!isCluster)
         {
        	 String args[] = {clusterNDN, "NCS:NetWare Cluster"};
            throw new Exception(Installer.getMessage( "NDSClusterAccessor.ClassDoesntMatch"	, args));
         }
         return new NDSCluster(ns,cluster);
      }catch(Exception e){
         System.out.println(e);
         throw e;
      }
   }

   /**
    *  Exceptions are thrown up to caller
    */
   NDSCluster createNetWareClusterObject(String name, String tree, String context, String guid) throws Exception
   {
      try {
         if (ns==null)
         {
            ns = new NDSNamespaceImpl();
         }
         ObjectEntry oeContext = ns.getObjectEntry(tree + "/" + context);
         System.out.println("NDSClusterAccessor.createNetWareClusterObject: checking for existence");

         // Creation is refused if an object with this name already exists in the context, and the
         // message names both of them.
         if (ns.doesExist(oeContext, name)) {
        	 String args[] = {name, context};
            throw new Exception(Installer.getMessage("NDSClusterAccessor.ObjectAlreadyExists", args));
         }

         byte[] data = new byte[4];

         StringTokenizer st = new StringTokenizer(guid, ".");
         for (int i=0; st.hasMoreTokens() && i<4; i++ ) {
            data[i] = (byte)((new Integer(st.nextToken())).intValue());
         }
         ObjectEntry cluster = NCSNDS.createCluster( oeContext, name, data);
         return new NDSCluster(ns,cluster);
      }catch(Exception e){
         e.printStackTrace();
         System.out.println("NDSClusterAccessor.createNetWareClusterObject: exception thrown " + e);
         throw e;
       }
    }

   /**
    *  Exceptions are thrown up to caller
    */
   void upgradeNetWareClusterObject(NDSCluster cluster, String guid, String serverName) throws Exception
   {
      try {
         // A null address is rejected with a localized message before any parsing.
         if (guid==null) {
         	throw new Exception(Installer.getMessage("NDSClusterAccessor.NoIPAddress"));
         }
         byte[] data = new byte[4];

         StringTokenizer st = new StringTokenizer(guid, ".");
         for (int i=0; st.hasMoreTokens() && i<4; i++ ) {
            data[i] = (byte)((new Integer(st.nextToken())).intValue());
         }

         NCSNDS.upgradeCluster(cluster.oe, data, serverName);
      }catch(Exception e){
         e.printStackTrace();
         System.out.println("NDSClusterAccessor.upgradeNetWareClusterObject: exception thrown " + e.getMessage());
         throw e;
      }
   }

   boolean isServerObjectAccessible(String ncpServer)
   {
      try {
         ObjectEntry server = ns.getObjectEntry(ncpServer);
         // The object must exist and its type name must be exactly "NCP Server". A failed lookup
         // also returns false.
         if (!server.getObjectType().getName().equals("NCP Server")) {
            return false;
         }else
            return true;
      }catch (Exception e) {
         return false;
      }
   }

   boolean isServerNotMemberOfAnyCluster(String ncpServer)
   {
      try {
         ObjectEntry server = ns.getObjectEntry(ncpServer);
         // The server counts as a member if it has the cluster attribute at all, whatever its
         // value. Any exception also returns false, so a server that cannot be read is reported
         // the same way as a member.
         NDSObjectAttribute oa = (NDSObjectAttribute)ns.getDetails(server).getAttribute("NCS:NetWare Cluster");
         if (oa!=null) {
            return false;
         }else
            return true;
      }catch (Exception e) {
         return false;
      }
   }

   boolean isIpAddressInUse(String treePath, String clusterNDN, String guid)
   {
      try{
         if (ns==null)
         {
            ns = new NDSNamespaceImpl();
            System.out.println("Set ns in getExistingCluster");
         }

         ObjectEntry cluster = ns.getObjectEntry(treePath + "/" + clusterNDN);
         // If the cluster lookup or this check throws, the method returns false, the same answer
         // as "not in use".
         boolean inUse = NCSNDS.isIpAddressUsed(cluster, guid);
         System.out.println("NDSClusterAccessor.isIPAddressInUse: " + inUse);
         return inUse;
      }catch(Exception e){
         System.out.println(e);
         return false;
      }
   }

}
