/*
 * Wraps the import call and holds the two tables that the user and group listings are read from.
 * importUsers turns a LinkageError, such as a class or native library that cannot be loaded, into
 * PDCNOTAVAIL instead of letting it propagate.
 */
package com.valrotec.server;

import java.util.Hashtable;

/**
 * Import engine of the NT domain's users and groups: asks the NT user library to import from the
 * primary domain controller and keeps the users and groups it reports, keyed by their ids.
 */
public class ImportNTUsers
{
    /** status when the domain controller cannot be reached (also when the library is missing) */
    public static final int PDCNOTAVAIL = -2;

    private Hashtable m_htUsers = new Hashtable();
    private Hashtable m_htGroups = new Hashtable();

    /** starts the import on the domain controller; 0 when it went through */
    public int importUsers()
    {
        try
        {
            // Any other status is passed through unchanged from NTUserGroupInfo.importUser.
            return NTUserGroupInfo.importUser(0);
        }
        catch (LinkageError e)
        {
            return PDCNOTAVAIL;
        }
    }

    public void getNTUsers()
    {
        // Empties the user table. getUserList returns this same table, so holders of it see the
        // change.
        m_htUsers.clear();
    }

    public void getNTGroups()
    {
        m_htGroups.clear();
    }

    /** NTUserAttributes by user id (as text) */
    public Hashtable getUserList()
    {
        return m_htUsers;
    }

    /** NTGroupAttributes by group id (as text) */
    public Hashtable getGroupList()
    {
        return m_htGroups;
    }
}
