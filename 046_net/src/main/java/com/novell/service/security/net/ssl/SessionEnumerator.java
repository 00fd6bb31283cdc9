/*
 * Wraps an enumeration of SessionID keys so that callers receive each raw id byte array instead of
 * the wrapper.
 */
package com.novell.service.security.net.ssl;

import java.util.Enumeration;

class SessionEnumerator implements Enumeration
{
    private Enumeration Iterator;
    public Object nextElement()
    {
        return ((SessionID)Iterator.nextElement()).id;
    }
    
    public boolean hasMoreElements()
    {
        return Iterator.hasMoreElements();
    }
    
    SessionEnumerator( Enumeration e )
    {
        Iterator = e;
    }    
}
