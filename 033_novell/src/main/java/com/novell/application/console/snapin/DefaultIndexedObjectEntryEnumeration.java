package com.novell.application.console.snapin;

/** This implements the IndexedObjectEntryEnumeration interface for a virtual container.
 *
 */
public class DefaultIndexedObjectEntryEnumeration extends BaseDefaultVirtualEnumeration 
	implements IndexedObjectEntryEnumeration
{
    //
    // Constants
    //
    static private final int IENUMPOS_BEFOREENUM = -1;
    /**
     * -2 marks the position after the last entry. -1, before the first, comes from getPrev.
     */
    static private final int IENUMPOS_AFTERENUM = -2;

    //
    // Methods
    //

    /** Constructs a DefaultIndexedObjectEntryEnumeration object.
     * Creates a new enumeration that stores and accesses its elements using the
     * passed in shell. If the shell is null,
     * it will access the elements using ObjectEntry.getName().
     *
     * @param oee The objects that descend from the container that is using this object.
     * @param shell A reference to the shell so we can get the display names 
     *      for the content objects.
     */
    public DefaultIndexedObjectEntryEnumeration( ObjectEntryEnumeration oee, Shell shell )
    {
        super( oee, shell );        
    }

    
    /** method used in the enumeration to test for more elements
     * @return true if there are more elements, false if we are at the end of the enumeration
     */
    public boolean hasMoreElements()
    {
        // At size the method also returns false, which covers the empty list.
        if( 
            IENUMPOS_AFTERENUM != m_iEnumerationIndex &&
            Math.max( 0, m_iEnumerationIndex ) < m_enumerationData.size() )
            return true;
        else
            return false;
    }
    
    
    /** method used in the enumeration to get elements.
     * @return the next element in the enumeration, or null if invalid
     */
    public Object nextElement()
    {
        ObjectEntry next = null;
        
        ObjectEntry[] arNext = getNext( 1 );
        // getNext(1) returns an empty array at the end, so this yields null instead of throwing.
        if( 0 != arNext.length )
            next = arNext[0];
        
        return next;
    }

    /**
     * method used from IndexedObjectEntryEnumeration
     * just calls nextElement (we return oe's anyway)
     * @see IndexedObjectEntryEnumeration#next()
     */
    public ObjectEntry next()
    {
        return (ObjectEntry)nextElement();
    }
    
    
    /**
     * method used from IndexedObjectEntryEnumeration
     * Returns the previous element on the enumeration
     * @see IndexedObjectEntryEnumeration#previous()
     */
    public ObjectEntry previous()
    {
        ObjectEntry prev = null;

        ObjectEntry[] arPrev = getPrev( 1 );
        if( 0 != arPrev.length )
            prev = arPrev[0];

        return prev;
    }

    /**
     * method used from IndexedObjectEntryEnumeration
     * Moves to the first entry in the enumeration
     * @see IndexedObjectEntryEnumeration#moveFirst()
     */
    public int moveFirst()
    {
        //Automatically enumerates everything
        m_iEnumerationIndex = 0;
        // Returns the new position 0, not a count, even when the list is empty.
        return m_iEnumerationIndex;
    }
    
    /**
     * method used from IndexedObjectEntryEnumeration
     * Moves to the last entry on the list
     * @see IndexedObjectEntryEnumeration#moveLast()
     */
    public int moveLast()
    {
        //Automatically enumerates everything
        if( m_enumerationData.size() != 0 )
            m_iEnumerationIndex = m_enumerationData.size()-1;
        else
            m_iEnumerationIndex = 0;
        
        return m_iEnumerationIndex;
    }


    /**
     * method used from IndexedObjectEntryEnumeration
     * Attempts to move to the location specified by an index value
     * @param index to move to (0 based)
     * @see IndexedObjectEntryEnumeration#moveTo(int)
     */
    public int moveTo( int index )
    {
        // A negative index is not rejected and is stored as is, e.g. -1 reads as before-start.
        if( index < m_enumerationData.size() )
            m_iEnumerationIndex = index;
        else
            m_iEnumerationIndex = IENUMPOS_AFTERENUM;

        return m_iEnumerationIndex;

    }

    /**
     * method used from IndexedObjectEntryEnumeration
     * Attempts to move to target specified
     * @param strTargetName targe to search for 
     * @see IndexedObjectEntryEnumeration#moveTo(String)
     */
    public int moveTo(  String strTargetName ) throws SnapinException
    {
        // findEntry never returns -1, so the else branch never runs.
        int iNewEntryIndex = findEntry( strTargetName );
        if( -1 != iNewEntryIndex )
        {
            m_iEnumerationIndex = iNewEntryIndex;
        }
        else
        {
            if( IENUMPOS_BEFOREENUM == m_iEnumerationIndex )
            {
                m_iEnumerationIndex = 0; //before position = position 0
            }
            else if( IENUMPOS_AFTERENUM == m_iEnumerationIndex )
            {
                m_iEnumerationIndex = 0;
                if( 0 != m_enumerationData.size() )
                    m_iEnumerationIndex = m_enumerationData.size()-1;
            }
        }
	    
        return m_iEnumerationIndex;
    }

    /**
     * method used from IndexedObjectEntryEnumeration
     * Attempts to retrieve specified number of elements and move the position
     * @param iElements the number of elements to attempt to get
     * @see IndexedObjectEntryEnumeration#getNext(int)
     */
    public ObjectEntry[] getNext( int iElements )
    {
        // A negative iElements passes this check and later fails when the array is allocated.
        if( IENUMPOS_AFTERENUM == m_iEnumerationIndex || 
            0 == iElements )
        {
            return new ObjectEntry[0];
        }

        if( IENUMPOS_BEFOREENUM == m_iEnumerationIndex )
            m_iEnumerationIndex = 0;

        // Trims to what remains, e.g. index 8, request 5, size 10 gives 2 entries.
        if( m_iEnumerationIndex+iElements>m_enumerationData.size())
            iElements = m_enumerationData.size()-m_iEnumerationIndex;

        ObjectEntry[] oes = new ObjectEntry[iElements];
        for( int i=0; i < iElements; i++ )
        {
            oes[i] = null;
            if( m_iEnumerationIndex < m_enumerationData.size() )
            {
                oes[i] = (ObjectEntry)m_enumerationData.elementAt( m_iEnumerationIndex );			
                m_iEnumerationIndex++;
            }
        }

        if( m_iEnumerationIndex >= m_enumerationData.size() )
            m_iEnumerationIndex = IENUMPOS_AFTERENUM;

        return oes;
    }

    /**
     * method used from IndexedObjectEntryEnumeration
     * Attempts to retrieve specified number of elements before the current
     * position and
     * moves the position to the beginning of that list.
     * @param iElements the number of elements to attempt to get
     * @see IndexedObjectEntryEnumeration#getPrev(int)
     */
    public ObjectEntry[] getPrev( int iElements )
    {
        boolean bResultIndexIsBeforeList = false;

        if( IENUMPOS_BEFOREENUM == m_iEnumerationIndex ||
            0 == iElements )
            return new ObjectEntry[0];

        if( IENUMPOS_AFTERENUM == m_iEnumerationIndex )
        {
            // Stepping back from after-end starts at size, so getPrev(1) returns the last entry.
            m_iEnumerationIndex = m_enumerationData.size();
        }

        if( m_iEnumerationIndex-iElements<0)
        {
            // Reduces the count to the entries that exist before the cursor. For index 2 and
            // request 5, this adds 2 - 5 = -3, giving 2.
            iElements += (m_iEnumerationIndex-iElements);
            bResultIndexIsBeforeList = true;
            m_iEnumerationIndex = 0;
        }
        else
        {
            m_iEnumerationIndex -= iElements;
        }

        int iNewIndex = m_iEnumerationIndex;
        // getNext moves the cursor forward, so the start of the block is restored afterwards.
        ObjectEntry[] oes = getNext( iElements );
        m_iEnumerationIndex = iNewIndex;

        if( bResultIndexIsBeforeList )
            m_iEnumerationIndex = IENUMPOS_BEFOREENUM;

        return oes;
    }

	/**
	 * This is a method used by the IndexedObjectEnumeration to perform an
     * insertion of an entry into the enumeration
	 * 	@param oe - The ObjectEntry to insert
     *  @param index - The index at which to insert the entry
	 */
	public void insert( ObjectEntry oe, int index)
    {
        //Assert here in case of user error
        Debug.n_assert( index >= 0 && index <= m_enumerationData.size(), "Invalid index passed to DefaultIndexedObjectEntryEnumeration.insert(): Size = " + m_enumerationData.size() + " index = " + index );
        // The assert only reports when tracing is on. This check still drops a bad index without
        // any error.
        if( index < 0 || index > m_enumerationData.size() )
            return;

        // The cursor index is not adjusted, so inserting at or before it shifts which entry comes
        // next.
        m_enumerationData.insertElementAt( oe, index );
    }


	/**
	 * 	This is a method used by the IndexedObjectEnumeration to perform an
     * 	append of an entry to the enumeration
	 * 	@param oe - The ObjectEntry to append
	 */
    public void append( ObjectEntry oe )
    {
        m_enumerationData.addElement( oe );
    }

	/**
	 * 	This is a method used by the IndexedObjectEnumeration to perform a
     * 	removeal of an entry from the enumeration
	 * 	@param entry - The ObjectEntry to remove
     *  @return int - returns the index of the element that was removed, or -1 if it was not found
	 */
    public int remove( ObjectEntry entry ) {
        int location = m_enumerationData.indexOf(entry);
        if( location != -1 ) {
            m_enumerationData.removeElementAt(location);
            int count = getCount();
            if( m_iEnumerationIndex >= count ) {
                // Pulls the cursor back when the list shrinks past it. With an empty list it goes
                // to 0. The after-end marker -2 is below count and is kept.
                moveLast();
            }
        }
        else {
            Debug.out("Could not find ObjectEntry to delete in DefaultIndexedObjectEntryEnumration.remove(): ObjectEntry = " + entry); 
        }
        return location;
    }

    /**
     * This method allows an interface user to replace one entry with another.
     *
     * @param oldEntry the ObjectEntry to find
     * @param newEntry the ObjectEntry to replace it with
     */
    public void replace( ObjectEntry oldEntry, ObjectEntry newEntry ) {
        int indexOfOld = m_enumerationData.indexOf(oldEntry);

        if( indexOfOld != -1 ) {
            // Keeps the position, so the cursor still points to the same slot.
            m_enumerationData.setElementAt(newEntry, indexOfOld);
        }
        else {
            Debug.out("Could not find ObjectEntry to replace in DefaultIndexedObjectEntryEnumration.replace(): ObjectEntry = " + oldEntry); 
        }
    }
    
}
