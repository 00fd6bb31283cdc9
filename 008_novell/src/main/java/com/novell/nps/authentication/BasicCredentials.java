/*
 * Keeps a user name and password fixed at construction. There are no setters, and being
 * Serializable lets the pair be stored as an object.
 */
package com.novell.nps.authentication;

import java.io.Serializable;

/**
 * A user name and password pair, kept in the secret store for a remote service.
 */
public class BasicCredentials implements Serializable
{
    private String m_sUserName;
    private String m_sPassword;

    public BasicCredentials(String sUserName, String sPassword)
    {
        m_sUserName = sUserName;
        m_sPassword = sPassword;
    }

    public String getUserName()
    {
        return m_sUserName;
    }

    public String getPassword()
    {
        return m_sPassword;
    }
}
