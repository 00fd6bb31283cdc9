package com.novell.application.install.ndsnt;

import java.net.InetAddress;

import novell.jclient.JCNetworkAddress;
import novell.jclient.JCReferral;

/**
 * Stand-in for the directory install's native library on the server (host/device): the local
 * server's referral is this machine's address (TCP, type 9, NCP port 524).
 */
public class JNDSINative {

    public JCReferral getLocalServerReferral() {
        try {
            String host = InetAddress.getLocalHost().getHostAddress();
            return new JCReferral(new JCNetworkAddress[] { new JCNetworkAddress(9, host, 524) });
        } catch (Exception e) {
            return null;
        }
    }
}
