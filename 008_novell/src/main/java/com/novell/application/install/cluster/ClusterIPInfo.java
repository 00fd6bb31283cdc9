package com.novell.application.install.cluster;

/**
 * This class is used to save NCP server's IP info
 */
public class ClusterIPInfo {
    /**
     * Addresses are stored with the first octet in the lowest byte, as convertIPAddrToString reads
     * them.
     */
    int ipAddress;
    int subnetMask;
    
    public ClusterIPInfo(){}
}
