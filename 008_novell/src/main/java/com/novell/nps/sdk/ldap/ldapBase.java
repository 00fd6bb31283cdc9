/*
 * Gives subclasses a settable reference to the running ldapServer, which filters use to reach its
 * tree.
 */
package com.novell.nps.sdk.ldap;

public abstract class ldapBase
{
    protected ldapServer server = null;

    public void setServer(ldapServer s)
    {
        server = s;
    }

    public ldapServer getServer()
    {
        return server;
    }
}
