package com.novell.application.install.cluster;

import java.util.Vector;

public class ClusterNodeVerification {
    Installer installer;
    /*Save IP information to decide the IP address list in IPMenu*/
    Vector ipInfoSelected = new Vector();
    
    public ClusterNodeVerification(Installer installer)
	{
		this.installer = installer;
	}
    
    /*
     * Returns whether the selected NCP server has a valid server version.
     */
    public boolean getNCPserverVersion(ClusterNode node){      
        if (node.isValidServerVersion)
            return true;
        return false;
    }
    
    /**
     * ipInfoSelected is never cleared, so repeated calls add the same entries again and the result
     * keeps growing.
     */
    public String[] getIPAddressList(ClusterNode node){
        System.out.println("V Size = "+java.lang.Integer.toString(node.ipInfoList.size()));
        for (int i = 0; i < node.ipInfoList.size(); i ++)
        {
            ClusterIPInfo newNode = new ClusterIPInfo();
            newNode.ipAddress = ((ClusterIPInfo)(node.ipInfoList.elementAt(i))).ipAddress;
            newNode.subnetMask = ((ClusterIPInfo)(node.ipInfoList.elementAt(i))).subnetMask;
            // When a cluster subnet is set, only addresses with the same mask whose network part
            // equals clusterIPSubnet are kept.
            if (!installer.clusterSubnetMaskFlag)
            {
                ipInfoSelected.addElement(newNode);
            }
            else if (installer.clusterSubnetMask == newNode.subnetMask && 
                    installer.clusterIPSubnet == (newNode.ipAddress & newNode.subnetMask))
            {
                ipInfoSelected.addElement(newNode);
            }
        }
        /*Save IP address information into arrays to keep it and return arrays*/
        String[] clusternodeips = new String[ipInfoSelected.size()];
        String[] clusternodeMasks = new String[ipInfoSelected.size()];
        for (int i = 0; i < ipInfoSelected.size(); i++)
        {               
            clusternodeips[i] = convertIPAddrToString(((ClusterIPInfo)(ipInfoSelected.elementAt(i))).ipAddress);
            clusternodeMasks[i] = convertIPAddrToString(((ClusterIPInfo)(ipInfoSelected.elementAt(i))).subnetMask);
            System.out.println("IP Address "+clusternodeips[i]);
            System.out.println("Subnet Mask "+clusternodeMasks[i]);
            
        }                
        return clusternodeips;
    }
    
    /*
     * Following function is used to change IP Address and Subnet Mask int to string,
     * taking the lowest byte as the first octet.
     */
    public static String convertIPAddrToString(int a) {
        String ip = new String();
        Integer b = new Integer(a);
        int[] c = new int[4];

        c[0] = b.intValue() & 0xFF;
        c[1] = (b.intValue() >> 8) & 0xFF;
        c[2] = (b.intValue() >> 16) & 0xFF;
        c[3] = (b.intValue() >> 24) & 0xFF;

        ip = java.lang.Integer.toString(c[0]) + "." +
             java.lang.Integer.toString(c[1]) + "." +
             java.lang.Integer.toString(c[2]) + "." +
             java.lang.Integer.toString(c[3]);

        return ip;
    }  
}
