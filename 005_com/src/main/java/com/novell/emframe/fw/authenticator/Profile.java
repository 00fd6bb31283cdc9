/*
 * Holds one authentication profile's connection settings: a name, LDAP and NDAP hosts and ports as
 * strings, and SSL and force-master flags. The public constructor fills them from a flat Hashtable
 * whose keys are built from the authenticator and profile names. getGenericProfile instead builds
 * a fixed default through the protected no-argument constructor and the setters, and every field
 * stays mutable through its setter.
 */
package com.novell.emframe.fw.authenticator;

import java.util.Hashtable;

public class Profile
{
    protected String   m_sName;
    protected String   m_sLdap;
    protected String   m_sLdapPort;
    protected String   m_sNdap;
    protected String   m_sNdapPort;
    protected boolean  m_bSsl;
    protected boolean  m_bForceMaster;

    public Profile(String sAuthName, String sProfName, Hashtable cfg)
    {
        m_sName = sProfName;

        StringBuffer sbKey = new StringBuffer(50);

        // Keys take the form Auth.<authName>.Profile.<profName>.<field>; for example,
        // authenticator "a" and profile "p" give "Auth.a.Profile.p.ldap".
        sbKey.append("Auth.").append(sAuthName).append('.');
        sbKey.append("Profile.").append(sProfName).append('.');
        // Each later setLength cuts the buffer back to this prefix length before the next suffix
        // is appended; without it the suffixes would pile up into one key.
        int iRootLen = sbKey.length();

        sbKey.append("ldap");
        // A missing key leaves the field null, and a non-String value throws ClassCastException.
        m_sLdap = (String) cfg.get(sbKey.toString());

        sbKey.setLength(iRootLen);
        sbKey.append("ldapPort");
        m_sLdapPort = (String) cfg.get(sbKey.toString());

        sbKey.setLength(iRootLen);
        sbKey.append("ndap");
        m_sNdap = (String) cfg.get(sbKey.toString());

        sbKey.setLength(iRootLen);
        sbKey.append("ndapPort");
        m_sNdapPort = (String) cfg.get(sbKey.toString());

        sbKey.setLength(iRootLen);
        sbKey.append("ssl");
        // Boolean.valueOf gives true only for "true" in any case; a missing key (null) or any
        // other text gives false.
        m_bSsl = Boolean.valueOf((String) cfg.get(sbKey.toString())).booleanValue();

        sbKey.setLength(iRootLen);
        sbKey.append("forceMaster");
        m_bForceMaster = Boolean.valueOf((String) cfg.get(sbKey.toString())).booleanValue();

        sbKey.setLength(iRootLen);
    }

    static public Profile getGenericProfile()
    {
        Profile pf = new Profile();

        // Only the name, the NDAP host and the two flags are set here, so the LDAP host and both
        // ports stay null.
        pf.setName   ("_iMgr_Generic_Profile_");
        pf.setForceMaster (false);
        pf.setNdap("127.0.0.1");
        pf.setSsl(false);

        return pf;
    }

    /**
     * Leaves every field at its default, null or false, for getGenericProfile to fill through the
     * setters.
     */
    protected Profile()
    {
    }

    public String getName()
    {
        return m_sName;
    }

    public void setName(String sName)
    {
        m_sName = sName;
    }

    public String getLdap()
    {
        return m_sLdap;
    }

    public void setLdap(String sLdap)
    {
        m_sLdap = sLdap;
    }

    public String getLdapPort()
    {
        return m_sLdapPort;
    }

    public void setLdapPort(String sLdapPort)
    {
        m_sLdapPort = sLdapPort;
    }

    public String getNdap()
    {
        return m_sNdap;
    }

    public void setNdap(String sNdap)
    {
        m_sNdap = sNdap;
    }

    public String getNdapPort()
    {
        return m_sNdapPort;
    }

    public void setNdapPort(String sNdapPort)
    {
        m_sNdapPort = sNdapPort;
    }

    public boolean isSsl()
    {
        return m_bSsl;
    }

    public void setSsl(boolean bSsl)
    {
        m_bSsl = bSsl;
    }

    public boolean isForceMaster()
    {
        return m_bForceMaster;
    }

    public void setForceMaster(boolean bForceMaster)
    {
        m_bForceMaster = bForceMaster;
    }


}
