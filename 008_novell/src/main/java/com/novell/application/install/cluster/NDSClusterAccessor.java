/*
 * Provides the installer's access to the eDirectory (NDS) tree: it checks whether trees, objects,
 * schema and servers can be reached, finds or creates the "NCS:NetWare Cluster" object, upgrades
 * it, and checks whether an IP address is taken. All methods share the one NDSNamespace in ns,
 * which is created in the constructor and re-created on demand by the methods that check for null.
 * Objects are addressed as "tree/relative name" strings, and each cluster found or created is
 * returned wrapped in an NDSCluster that holds the same namespace. The yes/no checks turn any
 * exception into false, while the get, create and upgrade methods log the exception and rethrow it
 * unchanged.
 */
package com.novell.application.install.cluster;

import com.novell.admin.ndssnapins.ncs.NCSNDS;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.StringTokenizer;

public class NDSClusterAccessor
{


    /**
     * Namespace shared by every lookup in this class and handed on to each NDSCluster it returns,
     * so all of them talk to the same NDS session.
     */
    NDSNamespace ns;

    public NDSClusterAccessor() throws Exception
    {
        if(ns == null)
            ns = new NDSNamespaceImpl();
    }

    /**
     * Appending "/" to the tree name addresses the tree root. The entry is not used: the result is
     * true when the lookup returns and false when it throws.
     */
    boolean isTreeAccessible(String name)
    {
        try
        {
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(name+"/");
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }	

    /**
     * Builds the path "tree/clusterName". As with the tree check, only whether getObjectEntry
     * throws decides the result.
     */
    boolean isObjectAccessible(String name, String clusterName)
    {
        try
        {
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(name+"/"+clusterName);
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
    }	

    /**
     * The return values of getClassDefinition and getAttributeDefinition are ignored. The method
     * returns true whenever neither call throws, and it prints the stack trace and returns false
     * otherwise. The println calls before each lookup show in the log which schema name was being
     * checked when a failure happened.
     */
    boolean hasSchema(String treename)
    {
        try
        {
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(treename+"/");
            SchemaDefinition schema =
                    ((AdminNamespace)ns).getSchemaDefinition(oe);
            System.out.println("NCS:NetWare Cluster");
            schema.getClassDefinition("NCS:NetWare Cluster");
            System.out.println("NCS:Email Addresses");
            schema.getAttributeDefinition("NCS:Email Addresses");
            System.out.println("Found schema.");
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }	
    NDSCluster getExistingCluster(String treename, String clusterName) throws Exception
    {
        try
        {
            if(ns == null)
            {
                ns = new NDSNamespaceImpl();
                System.out.println("Set ns in getExistingCluster");
            }
            System.out.println(treename + "/" +clusterName);
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(treename+"/"+clusterName);
            System.out.println("NDSClusterAccessor.getExistingCluster: objEntry " + oe);
            // The object matches if any of its class definitions is named "NCS:NetWare Cluster",
            // compared without regard to case.
            ClassDefinition cd[] = ((AdminNamespace)ns).getDetails(oe).getClassDefinitions();
            boolean foundIt = false;
            for(int i = 0; i < cd.length; i++)
            {
                if(cd[i].getName().equalsIgnoreCase("NCS:NetWare Cluster"))
                {
                    foundIt = true;
                    break;
                }
            }
            if(foundIt == false)
            {
                String args[] = {clusterName, "NCS:NetWare Cluster"};
                // This exception is thrown inside the try block, so the catch below also prints it
                // before rethrowing it.
                throw new Exception(Installer.getMessage("NDSClusterAccessor.ClassDoesntMatch", args));
            }
            else
            {
                return(new NDSCluster(ns, oe));
            }
        }
        catch(Exception e)
        {
            System.out.println(e);
            throw (e);
        }
    }	

    NDSCluster createNetWareClusterObject(String clusterName, String treeName, String containerName, String ipAddress) throws Exception
    {

        try
        {
            if(ns == null)
                ns = new NDSNamespaceImpl();
            // Here oe is the container that will hold the new cluster, not the cluster itself. It
            // is reassigned to the created cluster object further down.
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(treeName+"/"+containerName);
            System.out.println("NDSClusterAccessor.createNetWareClusterObject: checking for existence");
            if(((AdminNamespace)ns).doesExist(oe, clusterName) == true)
            {
                String args[] = {clusterName, containerName};
                throw new Exception(Installer.getMessage("NDSClusterAccessor.ObjectAlreadyExists", args));
            }
            byte ipAddr[] = new byte[4];
            int i = 0;
            StringTokenizer st = new StringTokenizer(ipAddress, ".");
            while(st.hasMoreTokens() && i < 4)
            {
                String octet = st.nextToken();
                Integer in = new Integer(octet);
                ipAddr[i++] = (byte)in.intValue();
            }
            // now, create the object
            oe = NCSNDS.createCluster(oe, clusterName, ipAddr);
            return (new NDSCluster(ns, oe));
        }
        catch(Exception e)
        {
            e.printStackTrace();
            System.out.println("NDSClusterAccessor.createNetWareClusterObject: exception thrown " + e);
            throw(e);
        }
    }	

    /**
     * Expects cl to come from this accessor, because the upgrade works on the cluster's
     * ObjectEntry (cl.oe). A null address is rejected before any parsing, and the address is
     * parsed into 4 bytes the same way as in createNetWareClusterObject.
     */
    void upgradeNetWareClusterObject(NDSCluster cl, String ipAddress, String licenseCert) throws Exception
    {
        try
        {
            if(ipAddress == null)
            {
                throw new Exception(Installer.getMessage("NDSClusterAccessor.NoIPAddress"));
            }
            byte ipAddr[] = new byte[4];
            int i = 0;
            StringTokenizer st = new StringTokenizer(ipAddress, ".");
            while(st.hasMoreTokens() && i < 4)
            {
                String octet = st.nextToken();
                Integer in = new Integer(octet);
                ipAddr[i++] = (byte)in.intValue();
            }
            NCSNDS.upgradeCluster(cl.oe, ipAddr, licenseCert);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            System.out.println("NDSClusterAccessor.upgradeNetWareClusterObject: exception thrown " + e.getMessage());
            throw(e);
        }
    }	
    /**
     * target is used as a full object path with no tree prefix added. The result is true only when
     * the object's type name is exactly "NCP Server" (the comparison is case-sensitive).
     */
    boolean isServerObjectAccessible(String target)
    {
        try
        {
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(target);
            if(oe.getObjectType().getName().equals("NCP Server"))
                return true;
            else
                return false;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    /**
     * Returns true when the server has no "NCS:NetWare Cluster" attribute. If the lookup fails,
     * the result is false, which is the same answer as for a server that is already a member.
     */
    boolean isServerNotMemberOfAnyCluster(String tgt)
    {
        try
        {
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(tgt);
            NDSObjectAttribute attr = (NDSObjectAttribute)
                    ((AdminNamespace)ns).getDetails(oe).getAttribute("NCS:NetWare Cluster");
            if(attr == null)
                return true;
            else
                return false;
        }
        catch(Exception e)
        {
            return false;
        }
    }
    /**
     * Looks up the cluster at "tn/cn" and asks NCSNDS whether ipAddress is used. Any exception,
     * including a failed lookup, is reported as false, meaning "not in use".
     */
    boolean isIpAddressInUse(String tn, String cn, String ipAddress)
    {
        try
        {
            if(ns == null)
            {
                ns = new NDSNamespaceImpl();
                System.out.println("Set ns in getExistingCluster");
            }
            ObjectEntry oe = ((AdminNamespace)ns).getObjectEntry(tn+"/"+cn);
            boolean results = NCSNDS.isIpAddressUsed(oe, ipAddress);
            System.out.println("NDSClusterAccessor.isIPAddressInUse: " + results);
            return (results);
        }
        catch(Exception e)
        {
            System.out.println(e);
            return(false);
        }
    }	
}
