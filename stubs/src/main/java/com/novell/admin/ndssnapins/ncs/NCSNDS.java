package com.novell.admin.ndssnapins.ncs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the cluster services' directory helpers (host: the cluster software, which this
 * machine has not). Reads go through the cluster entry's admin namespace: the nodes are the
 * cluster's "NCS:NCP Server" children, its volumes its "NCS:Volume Resource" children, and the
 * addresses the "NCS:Network Address" values of the cluster and its nodes. Cluster objects can't be
 * created or changed here, and no entry tells the cluster software's version: 0.
 */
public class NCSNDS {

    private static final String NODE_TYPE = "NCS:NCP Server";

    private static Vector nodes(ObjectEntry cluster) throws SPIException {
        return children(cluster, NODE_TYPE);
    }

    private static Vector children(ObjectEntry cluster, String type) throws SPIException {
        Vector v = new Vector();
        ObjectEntryEnumeration e = cluster.getAdminNamespace().getChildren(cluster);
        ObjectEntry c;
        while ((c = e.next()) != null)
            if (type.equals(c.getObjectType().getName()))
                v.addElement(c);
        return v;
    }

    /** The entry's "NCS:Network Address" (a list whose second element holds the address bytes) in dotted form, or null. */
    private static String address(ObjectEntry oe) throws SPIException {
        ObjectAttribute oa = oe.getAdminNamespace().getDetails(oe).getAttribute("NCS:Network Address");
        Enumeration vcs = oa == null ? null : oa.getValueComponents();
        if (vcs == null || !vcs.hasMoreElements())
            return null;
        byte[] ip = ((HexValue) ((ValueList) vcs.nextElement()).getElementAt(1)).getValue();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ip.length; i++)
            sb.append(i > 0 ? "." : "").append(ip[i] & 0xff);
        return sb.toString();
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

    public static Enumeration getClusterVolumeNames(ObjectEntry cluster) throws SPIException {
        Vector names = new Vector();
        Vector v = children(cluster, "NCS:Volume Resource");
        for (int i = 0; i < v.size(); i++)
            names.addElement(((ObjectEntry) v.elementAt(i)).getName());
        return names.elements();
    }

    public static String getClusterIPAddrString(ObjectEntry cluster) throws SPIException {
        return address(cluster);
    }

    public static int getClusterVersion(ObjectEntry cluster) {
        return 0;
    }

    public static boolean isIpAddressUsed(ObjectEntry cluster, String ipAddress) throws SPIException {
        if (ipAddress.equals(address(cluster)))
            return true;
        Vector v = nodes(cluster);
        for (int i = 0; i < v.size(); i++)
            if (ipAddress.equals(address((ObjectEntry) v.elementAt(i))))
                return true;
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
