/*
 * Pairs a trustee name with its file rights. Rights may be null when the object is built; the
 * first getFileRights call then creates an empty NSFileRightsImpl and keeps it, so every later
 * call returns that same object.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSFileTrustee;

public class NSFileTrusteeImpl
    implements NSFileTrustee
{

    private String m_trusteeName;

    // delayed instantiation
    private NSFileRights m_fileRights;

    public NSFileTrusteeImpl(String trusteeName, NSFileRights fileRights)
    {
        m_trusteeName = trusteeName;
        m_fileRights = fileRights;
    }

    public String getTrusteeName()
        throws com.novell.admin.common.exceptions.SPIException
    {
        return(m_trusteeName);
    }
    
    public NSFileRights getFileRights()
        throws com.novell.admin.common.exceptions.SPIException
    {
        if (m_fileRights == null)
        {
            m_fileRights = new NSFileRightsImpl();
        }
        return(m_fileRights);
    }

} // class NSFileTrusteeImpl
