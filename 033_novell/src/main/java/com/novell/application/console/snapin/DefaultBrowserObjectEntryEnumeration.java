package com.novell.application.console.snapin;

/** This implements the BrowserObjectEntryEnumeration interface for a virtual container.
 *
 */
public class DefaultBrowserObjectEntryEnumeration extends BaseDefaultVirtualEnumeration implements BrowserObjectEntryEnumeration
{
    //
    // Constants
    //
    static private final int BENUMPOS_FIRSTENTRY = 0;
    /**
     * moveFirst and moveLast return this value as the "-1, no count" result described in the
     * interface.
     */
    static private final int BENUMPOS_BEFOREENUM = -1;

    //
    // Methods
    //

    /**
     * constructor for the default browser enumeration
     *
     * @param oee The objects that descend from the container that is using this object.
     * @param shell A reference to the shell so we can get the display names for the
     *      content objects.
     */
    public DefaultBrowserObjectEntryEnumeration( ObjectEntryEnumeration oee, Shell shell )
    {
        super( oee, shell );        
    }

    /**
     * method used in the enumeration to test for more elements
     */
    public boolean hasMoreElements()
    {
        //We do not handle the "Before the start" case in the virtual case
        if( m_iEnumerationIndex < m_enumerationData.size() )
            return true;
        else
            return false;
    }
    
    /**
     * method used in the enumeration to get elements
     *
     * @return the next element, or null if there is none
     */
    public Object nextElement()
    {
        ObjectEntry next;
        
        // Past the end, or an empty list, returns null instead of throwing.
        if( m_iEnumerationIndex >= m_enumerationData.size() || 0 == m_enumerationData.size() )
        {
            return null;
        }

        if( BENUMPOS_BEFOREENUM == m_iEnumerationIndex )
            m_iEnumerationIndex = BENUMPOS_FIRSTENTRY;

        next = (ObjectEntry)m_enumerationData.elementAt( m_iEnumerationIndex );			

        m_iEnumerationIndex++;
            
        return next;
    }
    
    /**
     * method used from BrowserObjectEntryEnumeration
     * just calls nextElement (we return oe's anyway)
     */
    public ObjectEntry next()
    {
        return (ObjectEntry)nextElement();
    }
    
    /**
     * method used from BrowserObjectEntryEnumeration
     * Returns the previous element on the enumeration
     *
     * @see BrowserObjectEntryEnumeration#previous()
     */
    public ObjectEntry previous()
    {
        ObjectEntry prev;
        boolean bResultIndexIsBeforeList = false;

        // The -1 marker means the cursor already stepped before the list, so repeated calls keep
        // returning null.
        if( BENUMPOS_BEFOREENUM == m_iEnumerationIndex || 0 == m_enumerationData.size() )
        {
            return null;
        }

        if( BENUMPOS_FIRSTENTRY == m_iEnumerationIndex )
        {
            //Note the location before the list but do nothing else
            m_iEnumerationIndex = BENUMPOS_BEFOREENUM;
            return null;
        }

        // Clamps any index past the end to size, so the step back yields the last entry.
        if( m_iEnumerationIndex >= m_enumerationData.size() )
            m_iEnumerationIndex = m_enumerationData.size();

        m_iEnumerationIndex--;
        prev = (ObjectEntry)m_enumerationData.elementAt( m_iEnumerationIndex );			

        return prev;
    }    

    /**
     * method used from BrowserObjectEntryEnumeration
     * Moves to the first entry in the enumeration
     *
     * @return -1 (no count is given)
     *
     * @see BrowserObjectEntryEnumeration#moveFirst()
     */
    public int moveFirst()
    {
        //Automatically enumerates everything
        m_iEnumerationIndex = BENUMPOS_FIRSTENTRY;
        return BENUMPOS_BEFOREENUM;
    }
    
    /**
     * method used from BrowserObjectEntryEnumeration
     * Moves to the last entry on the list
     *
     * @return -1 (no count is given)
     * @see BrowserObjectEntryEnumeration#moveLast()
     */
    //Move to the last ObjectEntry in the list
    public int moveLast()
    {
        //Automatically enumerates everything
        m_iEnumerationIndex = Math.max( m_enumerationData.size()-1, BENUMPOS_FIRSTENTRY );
        return BENUMPOS_BEFOREENUM;
    }

    /**
     * method used from BrowserObjectEntryEnumeration
     * Attempts to move to target specified
     *
     * @param str targe to search for 
     * @return 1 if we were able to move to the location or 0 if we could not
     * @see BrowserObjectEntryEnumeration#moveTo(String)
     */
    //Move to or near the given ObjectEntry.  If not an exact match
    //  the current position should be on the object that collates
    //  right after the name of the ObjectEntry being searched for.
    public int moveTo( String str )
    {
        int iEntryIndex = findEntry( str );
        // findEntry never returns -1 and returns 0 for null or empty input, so this always moves
        // and returns 1.
        if( -1 != iEntryIndex )
        {
            m_iEnumerationIndex = iEntryIndex;
            return 1;
        }
        return 0;
    }
}
