package com.novell.security.japi.pki;

public class NPKI_crlCacheContext
{
    //
    //  Value that holds the CRL Cache context.
    //
    private int m_context = 0;

    /**
     * Return the encapsulated CRL Cache context value. 
     */
    public int getValue()
    {
        return m_context;
    }
}
