/*
 * Holds one trustee assignment as five values fixed by the constructor. There are no setters, so a
 * changed assignment needs a new object.
 */
package com.novell.nps.authentication;

/**
 * One trustee assignment for PortalConnection.addTrustees: the trustee object, the attribute the
 * rights are for, the rights, whether they reach the subtree and whether they replace the
 * trustee's existing rights.
 */
public class PortalACL
{
    private String m_sObject;
    private String m_sAttribute;
    private int m_iRights;
    private boolean m_bSubtree;
    private boolean m_bOverwrite;

    /**
     * The arguments map one to one onto the getters, in the same order.
     */
    public PortalACL(String sObject, String sAttribute, int iRights, boolean bSubtree, boolean bOverwrite)
    {
        m_sObject = sObject;
        m_sAttribute = sAttribute;
        m_iRights = iRights;
        m_bSubtree = bSubtree;
        m_bOverwrite = bOverwrite;
    }

    public String getObject() { return m_sObject; }
    public String getAttribute() { return m_sAttribute; }
    public int getRights() { return m_iRights; }
    public boolean getSubtree() { return m_bSubtree; }
    public boolean getOverwrite() { return m_bOverwrite; }
}
