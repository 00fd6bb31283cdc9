package com.novell.nps.serviceProviders.web;

import com.sun.net.ssl.HostnameVerifier;

public class PortalHostnameVerifier implements HostnameVerifier {

    public boolean verify(String urlHostname, String certHostname) {
        // A null URL host is always rejected; the certificate host must match it exactly, ignoring
        // case, so wildcard certificate names never match.
        return urlHostname != null && urlHostname.equalsIgnoreCase(certHostname);
    }

}
