/*
 * An anonymous search from the empty base returns only attribute names, and any failure gives -1.
 */
package com.valrotec.server;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPSearchResults;

/**
 * Stand-in for the appliance's native LDAP library (a host part, not project code): the ZEN
 * licence check asks the given LDAP server for an entry named by the licence attribute.
 * Returns 1 when the server holds it (activated), 0 when not, -1 when the server cannot be asked.
 */
public class LDAPJNI
{
    public static int ZENLicenseCheck(int iPort, String sHost, String sLicense)
    {
        LDAPConnection ld = new LDAPConnection();
        try
        {
            ld.connect(sHost, iPort);
            LDAPSearchResults res = ld.search("", LDAPConnection.SCOPE_SUB, "(cn=" + sLicense + ")", new String[] { "cn" }, true);
            return res.hasMoreElements() ? 1 : 0;
        }
        catch (Exception e)
        {
            return -1;
        }
        finally
        {
            try { if (ld.isConnected()) ld.disconnect(); } catch (Exception e) {}
        }
    }
}
