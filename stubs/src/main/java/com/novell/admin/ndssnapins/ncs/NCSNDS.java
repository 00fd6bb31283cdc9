package com.novell.admin.ndssnapins.ncs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the cluster services' directory helpers (host: the cluster software, which this
 * machine has not). Reads go through the cluster entry's admin namespace: the nodes are the
 * cluster's "NCS:NCP Server" children. Cluster objects can't be created or changed here.
 */
public class NCSNDS {

    private static final String NODE_TYPE = "NCS:NCP Server";

    private static Vector nodes(ObjectEntry cluster) throws SPIException {
        Vector v = new Vector();
        ObjectEntryEnumeration e = cluster.getAdminNamespace().getChildren(cluster);
        ObjectEntry c;
        while ((c = e.next()) != null)
            if (NODE_TYPE.equals(c.getObjectType().getName()))
                v.addElement(c);
        return v;
    }

    public static BitSet getNodeNumbers(ObjectEntry cluster) throws SPIException {
        BitSet set = new BitSet(32);
        int n = nodes(cluster).size();
        for (int i = 0; i < n; i++)
            set.set(i);
        return set;
    }

    public static boolean isMember(String serverName, ObjectEntry cluster) throws SPIException {
        Vector v = nodes(cluster);
        for (int i = 0; i < v.size(); i++)
            if (((ObjectEntry) v.elementAt(i)).getName().equalsIgnoreCase(serverName))
                return true;
        return false;
    }

    /** No shared cluster volumes on this machine. */
    public static Enumeration getClusterVolumeNames(ObjectEntry cluster) throws SPIException {
        return new Vector().elements();
    }

    /** No cluster address is known here: null. */
    public static String getClusterIPAddrString(ObjectEntry cluster) throws SPIException {
        return null;
    }

    public static int getClusterVersion(ObjectEntry cluster) {
        return 0;
    }

    public static boolean isIpAddressUsed(ObjectEntry cluster, String ipAddress) throws SPIException {
        return false;
    }

    public static ObjectEntry createCluster(ObjectEntry container, String name, byte[] ipAddr) throws Exception {
        throw new Exception("Cluster services are not available on this machine: " + name);
    }

    public static void createNode(ObjectEntry cluster, ObjectEntry server, byte[] ipAddr) throws Exception {
        throw new Exception("Cluster services are not available on this machine: " + server);
    }

    public static void upgradeCluster(ObjectEntry cluster, byte[] ipAddr, String licenseCert) throws Exception {
        throw new Exception("Cluster services are not available on this machine: " + cluster);
    }
}
