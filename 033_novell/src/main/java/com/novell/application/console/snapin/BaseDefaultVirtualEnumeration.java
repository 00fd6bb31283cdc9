package com.novell.application.console.snapin;

import java.util.NoSuchElementException;
import java.util.Vector;

/** This implements the ObjectEntryEnumeration interface for a virtual container.
 * All entries of the source enumeration are read into memory when the
 * object is constructed.
 *
 */
public class BaseDefaultVirtualEnumeration implements CountableObjectEntryEnumeration
{
    //
    // Members
    //

    protected Vector m_enumerationData;
    /**
     * Cursor into m_enumerationData. Subclasses use values below zero as markers for positions
     * before or after the list, so it is not always a valid element index.
     */
    protected int m_iEnumerationIndex;
    protected Shell m_shell;

	/** Reliability of the count returned by getCount() */
	private int internalCountReliability = CountableObjectEntryEnumeration.UNKNOWNCOUNT;

    //
    // Methods
    //

    /** Constructs a BaseDefaultVirtualEnumeration object.
     * Creates a new enumeration that stores and accesses its elements using the passed in shell. If the shell is null,
     * it will access the elements using ObjectEntry.getName().
     *
     * @param oee The objects that descend from the container that is using this object.
     * @param shell A reference to the shell so we can get the display names 
     *      for the content objects.
     */
    public BaseDefaultVirtualEnumeration( ObjectEntryEnumeration oee, Shell shell )
    {
        // A null shell is allowed. getDisplayNameForObject then falls back to
        // ObjectEntry.getName().
        m_shell = shell;

        //
        // Allocate this guy
        //
        m_enumerationData = new Vector();

        //
        // Get all the objects from the enumerator
        //
        if( null != oee )
        {
            // The whole source is copied eagerly here, so a very large or endless source
            // enumeration blocks the constructor and holds every entry in memory.
            while( oee.hasMoreElements() )
            {
                try
                {
                    // A source that reports more elements but then throws NoSuchElementException
                    // ends the copy early instead of failing construction. Entries read so far are
                    // kept.
                    ObjectEntry child = oee.next();
                    m_enumerationData.addElement( child );
                }
                catch( NoSuchElementException x )
                {
                    break;
                }
            }
        }

        // Starts on the first entry. With an empty list this is also the "after the end" position,
        // because 0 == size().
        m_iEnumerationIndex = 0;
		
		//first assume we have an EXACTCOUNT
		internalCountReliability = CountableObjectEntryEnumeration.EXACTCOUNT;
		
		// instanceof is false for a null oee, so a null source leaves an empty list that reports
		// EXACTCOUNT.
		if (oee instanceof CountableObjectEntryEnumeration)
		{
			// Only BASECOUNT is carried over. A source reporting APPROXIMATECOUNT, PARTIALCOUNT or
			// UNKNOWNCOUNT still yields EXACTCOUNT, because the copied size is exact.
			if (((CountableObjectEntryEnumeration)oee).getCountReliability() == CountableObjectEntryEnumeration.BASECOUNT)
			{
				//the source enumeration only reported a BASECOUNT,
				//so keep that reliability instead of claiming an exact count
				internalCountReliability = CountableObjectEntryEnumeration.BASECOUNT;
			}
		}
    }

	/**
	 * The entries are already in memory, so there is no block size to honour.
	 */
	public void setBlockSize(int size)
	{
		//do nothing since this is not an enumeration to do blocking
	}

	/**
	 * The snapshot taken in the constructor is not reloaded. A new instance is needed to see
	 * changes in the source.
	 */
	public void refresh()
	{
		//do nothing since not supported
	}

	
    /** Attempts to find the desired entry in the enumeration.
     * This method tries to find the requested entry.
     * First it does a complete case sensitive search for an exact match.
     * Second, it does a case insensitive search for an exact match.
     * Third, it searches for the longest case sensitive string match.
     * Fourth, it searches for the longest case insensitive string match.
     * Fifth, it search for the first instance of a string that should
     * sort after the requested name.
     *
     * @param strTarget The requested name.
     * @return The index of the matching entry.<br>
     *          0 if the requested name is null or empty.
     */
    protected int findEntry( String strTarget )
    {
        //
        // First try exact matches, preferring a case match over a caseless match.
        // Then try base matches, preferring a case match over a caseless match.
        // Then return the position of the object in the enumeration that would bracket the target.
        // For example, if the enumeration contains apple, banana, coconut then coconut would bracket cabbage. Slick eh?
        //
        // This loop tries two passes, case sensitive first, then caseless.
        // In the loop:
        // First look for exact matches
        // Then look for base matches
        // Finally, if none were found, then return the first element that would
        // collate after the target (bracketing the target)
        // regionMatches(bool, int, string, int, int) looks like a likely candidate,
        // however it does not handle partial matches. It will only return a match if it
        // matches the full length of the passed in target. Since we need both partial
        // and exact matches, a full implementation is done here.
        //
        int iBestMatchCharCount=0;//The best number of chars that matched
        // Stays -1 until some candidate shares at least one leading character with the target in
        // either pass.
        int iBestMatchIndex=-1;//The index of that best matched char count
        
        // Handles null or blank strings
        if( null == strTarget || 0 == strTarget.length() )
            return 0;

        // The case-sensitive pass runs first, so an exact case match wins over a caseless one.
        // Partial counts from pass one carry into pass two, so a caseless prefix replaces them
        // only if it is strictly longer.
        boolean bIgnoreCase = false;
        for( int p = 0; p < 2; p++ ) // 2 pass loop = bCompareCase 1st, ignore case 2nd
        {
            for( int i = 0; i < m_enumerationData.size(); i++ )
            {
                ObjectEntry oe = (ObjectEntry)m_enumerationData.elementAt( i );
                // The name is resolved through the shell on every pass, costing 2 * size() calls
                // before the fallback scan.
                String strCandidate = getDisplayNameForObject( oe );
                                                
                // k is the prefix length being tested. It only grows up to the candidate length,
                // and the strTarget.length() >= k check keeps regionMatches inside the target.
                for( int k=1; k <= strCandidate.length(); k++ )
                {
                    if( 
                        strTarget.length() >= k &&
                        strTarget.regionMatches( bIgnoreCase, 0, strCandidate, 0, k ) )
                    {
                        //
                        // Same as strcmp (return TRUE)
                        //
                        if( 
                            k == strCandidate.length() && 
                            k == strTarget.length() )
                            return i;						

                        // Strict < keeps the earliest index when two candidates tie. For example,
                        // with "abc" and "abd" and target "abx", both match 2 characters and index
                        // 0 wins.
                        if( iBestMatchCharCount < k )
                        {
                            iBestMatchCharCount = k;
                            iBestMatchIndex = i;
                        }
                    }						
                }//end for every character in the candidate
            }		

            //switch to ignore case for the second pass
            bIgnoreCase = true;			
        }//end loop for two passes (CaseSensitive and IgnoreCase)

        //
        // Return the partial match target
        //
        if( -1 != iBestMatchIndex )
            return iBestMatchIndex;
                    
        //
        // Since no target was found,
        // return the position of the object in the enumeration that
        // would bracket the target.
        // For example, if the enumeration contains (apple, banana, cherry, dill) 
        // then cherry would bracket cabbage. Slick eh?
        // !!! KNOWN ISSUE !!!
        // This will fail if items in the list are not in sorted order
        //
        for( int i = 0; i < m_enumerationData.size(); i++ )
        {
            ObjectEntry oe = (ObjectEntry)m_enumerationData.elementAt( i );
            String strCandidate = getDisplayNameForObject( oe );
            // Uses case-sensitive String.compareTo, not the display collation. The result depends
            // on the list being in that order.
            if( 0 >= strTarget.compareTo(strCandidate) )
                return i;
        }

        //
        // By this point we won't have a match, nor below the last valid member.
        // This means that the user requested a string that sorts higher than
        // the last valid element. We have to do something, so we put it at the end.
        //
        if( 0 != m_enumerationData.size() )
            m_iEnumerationIndex = m_enumerationData.size()-1;
        // When the target sorts after every entry, the cursor is moved to the last entry as a side
        // effect. With an empty list the current index is returned unchanged.
        return m_iEnumerationIndex;
    }

    /** A shell-aware derived class should always return the string that the shell is using as the display name.
     * Returns the display name for this entry.
     *
     * @param oe The ObjectEntry to access the name for in the base
     *      class, it is oe.getName()
     * @return The display name for oe.
     */
    protected String getDisplayNameForObject( ObjectEntry oe )
    {
        String strName;
        // A shell, when present, always takes precedence, so the search matches what the shell
        // displays rather than the raw entry name.
        if( null == m_shell )
            strName = oe.getName();
        else
            strName = m_shell.getDisplayName( oe );
        return strName;
    }
    
    /**
     * 	This is a virtual enumeration, so we return the count of the elements in
     * 	the enumeration.
     * 	This costs very little to do because the local enumeration is already
     * 	stored in memory.
     * 
     */
    public int getCount()
    {
    	// Reflects inserts and removes made after construction, even though the reliability flag
    	// was fixed at construction.
    	return m_enumerationData.size();
    }

	/**
	 * 		Returns BASECOUNT if the enumeration given to the constructor was a
	 * 		CountableObjectEntryEnumeration reporting BASECOUNT, and EXACTCOUNT otherwise.
	 * 
	 * 	@see com.novell.application.console.snapin.CountableObjectEntryEnumeration#getCountReliability()
	 */
	public int getCountReliability()
	{
		// Set once in the constructor and never changed by later edits to the list.
		return internalCountReliability;
	}

}
