/*
 * Carries a virtual list view request and its reply in one mutable object that is passed to the
 * search and read afterwards.
 */
package com.novell.nps.authentication;

/**
 * The window of a virtual list view search: the caller sets the target offset, list size and the
 * counts before and after the target; the directory writes back the server's offset, list size,
 * result code and context id, so the next window can be asked for.
 */
public class PortalVirtualSearch
{
    private int m_iTargetOffset;
    private int m_iListSize;
    private int m_iBeforeCount;
    private int m_iAfterCount;
    /**
     * Stays 0 until the directory writes its result.
     */
    private int m_iResultCode = 0;
    /**
     * Null until the directory sets it.
     */
    private byte[] m_baContextID = null;

    public PortalVirtualSearch(int iTargetOffset, int iListSize, int iBeforeCount, int iAfterCount)
    {
        m_iTargetOffset = iTargetOffset;
        m_iListSize = iListSize;
        m_iBeforeCount = iBeforeCount;
        m_iAfterCount = iAfterCount;
    }

    public int getTargetOffset() { return m_iTargetOffset; }
    public void setTargetOffset(int i) { m_iTargetOffset = i; }
    public int getListSize() { return m_iListSize; }
    public void setListSize(int i) { m_iListSize = i; }
    /**
     * The before and after counts have no setters, so the window around the target stays fixed for
     * the object's life.
     */
    public int getBeforeCount() { return m_iBeforeCount; }
    public int getAfterCount() { return m_iAfterCount; }
    public int getResultCode() { return m_iResultCode; }
    public void setResultCode(int i) { m_iResultCode = i; }
    public byte[] getContextID() { return m_baContextID; }
    public void setContextID(byte[] ba) { m_baContextID = ba; }
}
