package com.novell.admin.ns.nds.jclient;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import novell.jclient.JCEntryData;
import novell.jclient.JCException;

/**
 *	Implementation of an enumeration of ObjectEntry objects for
 *	a virtual list view.
 */
public class VirtualObjectEntryEnumerationImpl
extends BrowserObjectEntryEnumerationImpl
implements Enumeration, VirtualObjectEntryEnumeration
{

	/**
	 * Kept besides the inherited state because the first forward read after a reposition goes
	 * through this object's iteratorGetNext rather than the raw iterator.
	 */
	private BrowserObjectEntryEnumerationImpl browserEnumeration;
	/**
	 * Position the iterator reports for the final entry; getCurrentPosition maps one past it to
	 * -2.
	 */
	private static final int lastEntryPosition = 1000;

	/**
	 *	A VirtualEnumeration is created on top of an existing BrowserEnumeration.
	 *
	 * @param	bEnumeration	The existing BrowserEnumeration on top of which this is based.
	 */
	public VirtualObjectEntryEnumerationImpl( BrowserObjectEntryEnumerationImpl bEnumeration) throws JCException {
		super(bEnumeration);
		browserEnumeration = bEnumeration;
		// Records the iterator's starting position as the cache's last position so later appends
		// line up with it.
		childOECache.setLastPosition( getPosition() );
	}

	/**
	 * Moves the cursor to a specific position, returns the position moved to.
	 *
	 * @param	position	Int position in enumeration list. (zero is the beginning of list)
	 */
	public int moveTo(int position)
	throws SnapinException
	{
		// At the start with a cache already beginning at zero, only the index is moved and no wire
		// call is made.
		if ((0 == position) && (0 == childOECache.getFirstPosition()))
		{
			desiredIndex = childOECache.getFirstIndex();
		}
		else
		{
			try
			{
				// After this call the iterator sits on the target, so the flags below must mark it
				// as past the cache with the current object not yet read.
				iterator.setPosition( position, 0 );

				needToGetCurrentObject = true;
				desiredIndex = 0;
				iteratorAtEnd = true;
				position = getPosition();
				int currentPosition = getCurrentPosition();
				// The -1 check is implied by the -2 check; a current position of -2 becomes
				// lastEntryPosition + 1 so it compares as beyond any real position.
				if ( ( -1 != currentPosition ) && ( -2 == currentPosition ) )
				{
					currentPosition = lastEntryPosition + 1;
				}
				// The previous position decides whether the cache is filled mostly after or mostly
				// before the new position.
				centerCacheAroundPosition( position, currentPosition );
			}
			catch(Exception x)
			{
				throw resolveSPIException( x );
			}
		}
		return position;
	}

	/**
	 * Moves the cursor to the position of the object whose CN matches
	 * the given value. If the match is not at the start of the list,
	 * the current entry is set to the one preceding it.
	 *
	 * @param value			The CN value to position on.
	 *
	 * @return position		Int position in enumeration list.
	 *
	 * @exception SnapinException
	 */
	public int moveTo(String value)
	throws SnapinException
	{
		int position = 0;
		try
		{
			iterator.setPosition( "CN",
				value, 0 );
			needToGetCurrentObject = true;
			desiredIndex = 0;
			iteratorAtEnd = true;
			position = getPosition();
			int currentPosition = getCurrentPosition();
			if ( ( -1 != currentPosition ) && ( -2 == currentPosition ) )
			{
				currentPosition = lastEntryPosition + 1;
			}
			centerCacheAroundPosition( position, currentPosition );
		}
		catch(Exception x)
		{
			throw resolveSPIException( x );
		}

		// A match not at the start steps back one so the entry preceding it becomes current.
		if (position > 0)
		{
			desiredIndex = desiredIndex - 1;
		}

		return position;
	}

	/**
	 * Moves the cursor to the left (zero-based top of list) by numberToMove and returns the number
	 * of entries moved over. Returns 0 if the cursor is at the beginning.
	 *
	 * @param numberToMove	Number of entries the cursor should move.
	 *
	 * @return				The number of entries actually moved over.
	 *
	 * @exception SnapinException	Thrown on error.
	 */
	public int moveLeft( int numberToMove )
	throws SnapinException
	{
		ObjectEntry[] returnedObjectEntries;
		try
		{
			returnedObjectEntries = getNextElements( numberToMove, true /* reverse */ );
		}
		catch(NoSuchElementException x)
		{
			// Running off either end is not an error here; it counts as zero entries moved.
			returnedObjectEntries = new ObjectEntry[ 0 ];
		}
		catch(Exception x)
		{
			throw resolveSPIException( x );
		}
		// May be less than numberToMove when fewer entries remain.
		return returnedObjectEntries.length;
	}

	/**
	 * Moves the cursor to the right (zero-based end of list) by numberToMove and returns the number
	 * of entries moved over. Returns 0 if the cursor is at the end.
	 *
	 * @param numberToMove	Number of entries the cursor should move.
	 *
	 * @return				The number of entries actually moved over.
	 *
	 * @exception SnapinException	Thrown on error.
	 */
	public int moveRight( int numberToMove )
	throws SnapinException
	{
		ObjectEntry[] returnedObjectEntries;
		try
		{
			returnedObjectEntries = getNextElements( numberToMove, false /* not reverse */ );
		}
		catch(NoSuchElementException x)
		{
			// Running off the end counts as zero entries moved.
			returnedObjectEntries = new ObjectEntry[ 0 ];
		}
		catch(Exception x)
		{
			throw resolveSPIException( x );
		}
		return returnedObjectEntries.length;
	}

	/**
	 * Retrieves numberToGet ObjectEntries in this enumeration starting at the
	 * current position, and leaves the iterator positioned after the last retrieved
	 * element. The number of items actually retrieved is often but not necessarily
	 * equal to the number requested. The actual number of elements returned is the
	 * size of the returned array of ObjectEntries.
	 *
	 * @param	numberToGet The maximum number of ObjectEntries to retrieve.
	 *
	 * @return	The array of ObjectEntries retrieved
	 */
	public ObjectEntry[] getNext(int numberToGet)
	throws SnapinException
	{
		ObjectEntry[] returnedObjectEntries;
		try
		{
			returnedObjectEntries = getNextElements( numberToGet, false /* not reverse */ );
		}
		catch(NoSuchElementException x)
		{
			// Running off the end yields an empty array rather than an exception.
			returnedObjectEntries = new ObjectEntry[ 0 ];
		}
		catch(Exception x)
		{
			throw resolveSPIException( x );
		}
		return returnedObjectEntries;
	}

	/**
	 * Retrieves adjacent numberToGet ObjectEntries in this enumeration before the
	 * current position, moving the iterator backwards.
	 * The number of items actually retrieved is often but not necessarily
	 * equal to the number requested. The actual number of elements returned is the
	 * size of the returned array of ObjectEntries.
	 *
	 * @param	numberToGet The maximum number of ObjectEntries to retrieve.
	 *
	 * @return	The array of ObjectEntries retrieved
	 */
	public ObjectEntry[] getPrev(int numberToGet)
	throws SnapinException
	{
		ObjectEntry[] returnedObjectEntries;
		try
		{
			returnedObjectEntries = getNextElements( numberToGet, true /* reverse */ );
		}
		catch(NoSuchElementException x)
		{
			// Running off the start yields an empty array rather than an exception.
			returnedObjectEntries = new ObjectEntry[ 0 ];
		}
		catch(Exception x)
		{
			throw resolveSPIException( x );
		}
		return returnedObjectEntries;
	}

	/**
	 * Gets the position of the current entry, or -2 if it is past the last entry position.
	 */
	public int getCurrentPosition()
	{
		int position = childOECache.getPosition( desiredIndex );
		// Maps the one-past-last position to the -2 sentinel that moveTo turns back into
		// lastEntryPosition + 1.
		if ( lastEntryPosition + 1 == position )
		{
			position = -2;
		}
		return position;
	}

	/**
	 * Gets the number of entries, falling back to the cache's approximate
	 * count when the count is unknown.
	 */
	public int getCount()
	throws SnapinException
	{
		int count = super.getCount();
		// -1 means the inherited count is unknown.
		if ( -1 == count )
		{
			count = childOECache.getApproximateCount();
		}
		return count;
	}

	/**
	 * Gets an isCountReliable value that tests for reliable, approximate,
	 * or unknown counts.
	 */
	public int getCountReliability()
	{
		return super.getCountReliability();
	}

	/**
	 * Returns -1 when the iterator cannot count; maxCount is passed straight to the iterator.
	 */
	long getCount( int maxCount )
	{
		long count = -1;
		try
		{
			// The iterator returns a long, so callers must narrow it themselves.
			count = iterator.count( maxCount, 0 );
		}
		catch(JCException x)
		{
			// could not get count, return -1
		}
		return count;
	}

	public int getLastEntryPosition()
	{
		 return lastEntryPosition;
	}

	/**
	 *
	 * Note the iterator must be on the position of the last known good entry.
	 */
	private void centerCacheAroundPosition( int newPosition, int previousPosition )
	throws JCException
	{
		// The cache is emptied first so the forward read below goes through reset rather than
		// append.
		childOECache.reset( new Object[ 0 ], 0, 0 );
		long itemsSkipped = 0;
		if ( 0 == newPosition )
		{
			try
			{
				getNextElementsFromWireAndCache( cacheSize, false /* not reverse */ );
			}
			catch (NoSuchElementException x)
			{
				// if no exception we did not hit the end of the list
			}
			desiredIndex = childOECache.getFirstIndex();
		}
		else
		if ( lastEntryPosition == newPosition )
		{
			try
			{
				// Backs up cacheSize - 1 entries, so one forward read of cacheSize ends on the
				// last entry.
				iterator.skip( 1 - cacheSize,
					0
				);
				getNextElementsFromWireAndCache( cacheSize, false /* not reverse */ );
			}
			catch (NoSuchElementException x)
			{
				// if no exception we did not hit the end of the list
			}
			desiredIndex = childOECache.getLastIndex();
		}
		else
		{
			if ( previousPosition < newPosition )
			{
				// If the skip throws, itemsSkipped keeps the requested value, so desiredIndex
				// works out as though the full skip happened.
				itemsSkipped = -1 * entryTwoFifthsSlice;
				try
				{
					itemsSkipped = iterator.skip( -1 * entryTwoFifthsSlice,
								0 );
					getNextElementsFromWireAndCache( cacheSize,
							false /* not reverse*/ );
				}
				catch (NoSuchElementException x)
				{
					// if no exception we did not hit the end of the list
				}
				// Reduces to 1 - itemsSkipped; a full back-skip of 4 gives index 5, one past the
				// skipped entries.
				desiredIndex = entryTwoFifthsSlice -
							(entryTwoFifthsSlice + (int)itemsSkipped) + 1;
			}
			else
			{
				// Moving backward leaves more room ahead of the target (three fifths) than moving
				// forward does.
				itemsSkipped = -1 * entryThreeFifthsSlice;
				try
				{
					itemsSkipped = iterator.skip( -1 * entryThreeFifthsSlice,
								0 );
					getNextElementsFromWireAndCache( cacheSize,
							false /* not reverse*/ );
				}
				catch (NoSuchElementException x)
				{
					// if no exception we did not hit the end of the list
				}
				// Reduces to 1 - itemsSkipped; a shorter skip near the top of the list gives a
				// smaller index.
				desiredIndex = entryThreeFifthsSlice -
							(entryThreeFifthsSlice + (int)itemsSkipped) + 1;
			}
		}
	}

	/**
	 * Gets the next numberOfElements from the iterator and adds them to the cache.
	 * If none can be obtained because none exist, NoSuchElementException is thrown
	 * and nothing is added to the cache.
	 *
	 * @return	the entries that were read.
	 */
	protected synchronized ObjectEntry[] getNextElementsFromWireAndCache
		(int numberOfElements, boolean reverse)
	throws NoSuchElementException, JCException
	{
		int firstCachePosition;
		ObjectEntry[] entries = null;
		JCEntryData[] entryArray;
		if (reverse)
		{
			// iteratorAtEnd tracks which edge of the cache the iterator sits on; it is moved to
			// the edge matching the direction before reading.
			if (iteratorAtEnd)
			{
				// the iterator is past the cached entries, so
				// back it up to the start of the cache
				iterator.skip( -1 * childOECache.getSize(),
					0 );
			}
			iteratorAtEnd = false;
			firstCachePosition = getPosition();
			entryArray = iterator.previous(
				numberOfElements,
				0
			);
			needToGetCurrentObject = true;
		}
		else
		{
			if (!iteratorAtEnd)
			{
				// the iterator is at the start of the cached entries,
				// so move it past the end of the cache
				iterator.skip( childOECache.getSize(),
					0
				);
			}
			iteratorAtEnd = true;
			firstCachePosition = getPosition();
			// The first forward read after a reposition must include the entry under the cursor,
			// so it goes through the browser enumeration.
			if ( needToGetCurrentObject )
			{
				entryArray =
					browserEnumeration.iteratorGetNext( numberOfElements );
				needToGetCurrentObject = false;
			}
			else
			{
				entryArray =
					iterator.next( numberOfElements, 0 );
			}
		}

		entries = crackTheEntries(entryArray);

		// Nothing reaches the cache when no entries are read.
		if (entries.length == 0)
		{
			throw new NoSuchElementException();
		}

		if (reverse)
		{
			childOECache.prepend( entries, getPosition(), firstCachePosition );
		}
		else
		{
			int lastCachePosition = getPosition() - 1;
			// Clamped so an iterator still at zero does not give a negative cache position.
			if ( 0 > lastCachePosition )
			{
				lastCachePosition = 0;
			}
			// An empty cache is reset rather than appended to so its first position comes from
			// this read.
			if ( 0 != childOECache.getSize() )
			{
				childOECache.append( entries, firstCachePosition, lastCachePosition );
			}
			else
			{
				childOECache.reset( entries, firstCachePosition, lastCachePosition );
			}

		}

		return entries;
	}

	/**
	 *
	 * @return	the current position of the iterator, or 0 if the
	 *			position cannot be obtained.
	 */
	private int getPosition()
	{

		int position = 0;
		try
		{
			position = iterator.getPosition( 0 );
		}
		catch (JCException x)
		{
			// empty list
			position = 0;
		}

		return position;
	}


}
