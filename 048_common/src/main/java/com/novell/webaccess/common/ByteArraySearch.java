package com.novell.webaccess.common;

/**
 * Do Boyer/Moore search for a set of bytes in an array of bytes.
 *
 */
public class ByteArraySearch {

	private static final int TABLE_SIZE = 256;

	/**
	 * Indexed by byte value 0..255, this holds how far to shift when that byte is the one that
	 * mismatched.
	 */
	private int[] m_jumpTable = new int[TABLE_SIZE];

	private byte[] m_byPattern = null;
	private byte[] m_bySearchIn = null;
	private int m_iStartAt = 0;
	private int m_iCount = 0;

	/**
	 * Set the byte pattern
	 *
	 * @param byPattern the pattern to find in the buffer
	 */

	public void setPatternToFind ( byte[] byPattern )
		{
			int j;
			int iLength;

			iLength = byPattern.length;
			m_byPattern = byPattern;

			//
			// init the jump table, all characters are the same distance
			// from the end of the search string except the ones that
			// are in the search string
			//

			for ( j=0; j<TABLE_SIZE ; j++)
			{
				m_jumpTable[ j ] = iLength;
			}
			// Later occurrences overwrite earlier ones. For pattern "abc" this gives a=2, b=1, c=0
			// and 3 for every other byte. The & 255 maps negative bytes into range.
			for ( j=0; j<iLength; j++ )
			{
				m_jumpTable[ ( ( int ) byPattern[ j ] & 255 ) ] = iLength-1-j;
			}
		}

	/**
	 * Set the starting position and length to search for in the buffer
	 *
	 * @param by to search in
	 * @param iStartPos starting position in byBuffer to search
	 * @param iMaxLen maximum number of chrs to search for
	 */

	public void setBufferToSearch ( byte[] by, int iStartPos, int iMaxLen )
		{
			//
			//
			// save the info and search later
			//
			// this is a little dumb
			// this is a copy, but i can't see any slick way around it
			//
			m_bySearchIn = new byte[ iMaxLen ];
			// The search runs over this copy, so offsets inside doSearch are relative to
			// iStartPos.
			System.arraycopy( by, iStartPos, m_bySearchIn, 0, iMaxLen );
			m_iStartAt = iStartPos;
			m_iCount = iMaxLen;

		}

	/**
	 * Return the offset in the byte array to search of the pattern to find
	 *
	 * @return offset where pattern is found in the byte array, or -1 if not found
	 */

	public int doSearch(  )
		{
			int iSearchIn;
			int iSearchFor;
			int iJumpAway;
			int iLocation;
			int iSkipBack;
			int iLength;
			int iCount;

			//
			// look for the pattern in the byte array
			//

			iLength = m_byPattern.length;
			// Requires setPatternToFind and setBufferToSearch to have been called first.
			iCount = m_iCount;
			// Comparison starts with the last pattern byte aligned at index iLength-1 and walks
			// backward.
			iSearchIn = iLength-1;
			iSearchFor = iLength;
			while ( iSearchIn < iCount )
			{
				if ( iSearchFor == 0 )
				{
					break;
				}
				if ( m_bySearchIn[ iSearchIn ] == m_byPattern[ iSearchFor-1 ] )
				{																		// characters are the same, move ahead
					iSearchIn--;
					iSearchFor--;
				}
				else
				{
			// not found, jump ahead
					iJumpAway = m_jumpTable[ ( ( int ) m_bySearchIn[ iSearchIn ] ) & 255 ];
					// Shift at least one past the bytes already matched, so a table value of 0
					// cannot stall the loop.
					iSkipBack = iLength-iSearchFor+1;
					if ( iSkipBack > iJumpAway )
					{
						iJumpAway = iSkipBack;
					}
					iSearchIn += iJumpAway;
					iSearchFor = iLength;						// start searching again with pattern to find
				}
			}

			//
			// return location where found in byte array
			//
			if ( iSearchFor == 0 )
			{
				// Once every byte has matched, iSearchIn sits one before the match. An empty
				// pattern always matches at m_iStartAt.
				iLocation = iSearchIn+1+m_iStartAt;					// gotta add where we started searching to the
																	// location.
			}
			else
			{
				iLocation = -1;
			}

			return iLocation;
		}


}
