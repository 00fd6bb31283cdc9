/*
 * Decides whether an HTTPS peer matches the requested host by comparing the host name, ignoring
 * case, with the first common-name value in the subject of the peer's first certificate. Any
 * exception while reading that certificate or its name gives false.
 */
package com.novell.nps.serviceProviders.web;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class PortalHostnameVerifier implements HostnameVerifier {

    public boolean verify(String urlHostname, String certHostname) {
        // A null URL host never matches, and a null certificate host makes equalsIgnoreCase return
        // false.
        return urlHostname != null && urlHostname.equalsIgnoreCase(certHostname);
    }

    /** The certificate host is the common name of the peer's certificate. */
    public boolean verify(String urlHostname, SSLSession session) {
        try {
            java.security.cert.X509Certificate cert =
                (java.security.cert.X509Certificate) session.getPeerCertificates()[0];
            for (Rdn rdn : new LdapName(cert.getSubjectX500Principal().getName()).getRdns()) {
                if (rdn.getType().equalsIgnoreCase("CN"))
                    return verify(urlHostname, rdn.getValue().toString());
            }
        } catch (Exception e) {
            // no certificate or no name: not verified
        }
        return false;
    }

}
