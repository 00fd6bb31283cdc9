/*
 * Presents a directory listing to the console as a virtual scroll range, where position 0 is the
 * first entry and position 1000 the last. A server-side iterator and a cache of fetched entries
 * back the range. The moveTo methods reposition the iterator and refill the cache around the
 * target. Step reads (moveLeft, moveRight, getNext, getPrev) fetch further blocks through
 * getNextElementsFromWireAndCache, which appends or prepends them to the cache. The flags
 * iteratorAtEnd and needToGetCurrentObject record where the iterator sits relative to the cached
 * block, and every iterator move must keep them current so the next read starts at the right
 * entry.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import novell.jclient.JCEntryData;
import novell.jclient.JCException;

public class VirtualObjectEntryEnumerationImpl extends BrowserObjectEntryEnumerationImpl 
									implements Enumeration, VirtualObjectEntryEnumeration {
	
	private BrowserObjectEntryEnumerationImpl browserEnumeration;
	
    private static final int lastEntryPosition = 1000;
	public VirtualObjectEntryEnumerationImpl(BrowserObjectEntryEnumerationImpl bEnumeration) throws JCException
    {
		super(bEnumeration);
        browserEnumeration = bEnumeration;
      	// Marks the iterator's current position as the cache's last known position before any new
      	// fetch.
      	childOECache.setLastPosition(getPosition());  // End of known list
    }

	public int moveTo(int position) throws SnapinException
    {
        // A jump to the start needs no server round trip when the cache already begins at position
        // 0; only desiredIndex is pointed at the first cached entry.
        if (position == 0
            && childOECache.getFirstPosition() == 0)
        {
            desiredIndex = childOECache.getFirstIndex();
            return position;
        }
        try
        {
            iterator.setPosition(position,
                                     0);
            // After setPosition the iterator sits on the target, so the next forward read must go
            // through iteratorGetNext, and the iterator counts as being at the forward edge of the
            // block.
            needToGetCurrentObject = true;

            desiredIndex = 0;
            iteratorAtEnd = true;
            position = getPosition();
            // With desiredIndex reset to 0, this reads the position the cache holds at index 0,
            // which is where the old block started. That value sets the direction of travel for
            // centerCacheAroundPosition, and mapping -2 to 1001 makes it compare as later than
            // every real position.
            int currentPosition = getCurrentPosition();
            // -2 marks a position past the end of the list
            if (currentPosition == -2)
                currentPosition = 1001;
            centerCacheAroundPosition(position, currentPosition);
            return position;
        }
        catch (Exception x)
        {
            throw resolveSPIException(x);
        }
    }

    public int moveTo(String target) throws SnapinException
    {
        int position = 0;
        try
        {
            iterator.setPosition("CN", target,
                                 0);
            needToGetCurrentObject = true;
            desiredIndex = 0;
            iteratorAtEnd = true;
            position = getPosition();
            int currentPosition = getCurrentPosition();
            if (currentPosition == -2)
                currentPosition = 1001;
            centerCacheAroundPosition(position, currentPosition);
        }
        catch (Exception x)
        {
            throw resolveSPIException(x);
        }
        // When the named entry is not at the start, desiredIndex steps back one slot from where
        // centering left it.
        if (position > 0)
            desiredIndex--;
        return position;
    }

    public int moveLeft(int count) throws SnapinException
    {
        ObjectEntry[] prev;
        try
        {
            // Returns how many entries were actually read backwards; running out of entries yields
            // 0 rather than an exception.
            prev = getNextElements(count, true);
        }
        catch (NoSuchElementException x)
        {
            prev = new ObjectEntry[0];
        }
        catch (Exception x)
        {
            throw resolveSPIException(x);
        }
        return prev.length;
    }

    public int moveRight(int count) throws SnapinException
    {
        ObjectEntry[] next;
        try
        {
            next = getNextElements(count, false);
        }
        catch (NoSuchElementException x)
        {
            next = new ObjectEntry[0];
        }
        catch (Exception x)
        {
            throw resolveSPIException(x);
        }
        return next.length;
    }

    public ObjectEntry[] getNext(int count) throws SnapinException
    {
        ObjectEntry[] next;
        try
        {
            // Uses the same read as moveRight but returns the entries themselves; an empty array
            // means the end was reached.
            next = getNextElements(count, false);
        }
        catch (NoSuchElementException x)
        {
            next = new ObjectEntry[0];
        }
        catch (Exception x)
        {
            throw resolveSPIException(x);
        }
        return next;
    }

    public ObjectEntry[] getPrev(int count) throws SnapinException
    {
        ObjectEntry[] prev;
        try
        {
            prev = getNextElements(count, true);
        }
        catch (NoSuchElementException x)
        {
            prev = new ObjectEntry[0];
        }
        catch (Exception x)
        {
            throw resolveSPIException(x);
        }
        return prev;
    }

    /**
     * Maps the cache's past-the-end value 1001 back to -2 for callers; moveTo performs the reverse
     * mapping.
     */
    public int getCurrentPosition()
    {
        int position = childOECache.getPosition(desiredIndex);
        if (position == 1001)
            position = -2;
        return position;
    }

    public int getCount() throws SnapinException
    {
        int count = super.getCount();
        // -1 from the superclass means no count is known, so the cache's estimate is used instead.
        if (count == -1)
            count = childOECache.getApproximateCount();
        return count;
    }
    public int getCountReliability() {
        return super.getCountReliability();
    }

    /**
     * Asks the server to count up to max entries, and returns -1 if the request fails with a
     * JCException.
     */
    long getCount(int max)
    {
        long count = -1;
        try
        {
            count = iterator.count(max,
                                       0);
        }
        catch (JCException x)
        {
        }
        return count;
    }
  
	public int getLastEntryPosition() {
		return 1000;
	}
	
    /**
     * Empties the cache, refills one cacheSize block around the iterator's new spot and sets
     * desiredIndex to the target's slot. At position 0 the block is read forward from the start.
     * At position 1000 the iterator first backs up cacheSize - 1 entries so the block ends on the
     * last entry.
     */
    private void centerCacheAroundPosition(int newPosition, int previousPosition) throws JCException {
        childOECache.reset(new Object[0], 0, 0); // Empty the cache
        if (newPosition == 0) {
            try {
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException x) {
            }
            desiredIndex = childOECache.getFirstIndex();
        } else if (newPosition == lastEntryPosition) {
            try {
                iterator.skip(1 - cacheSize, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException x) {
            }
            desiredIndex = childOECache.getLastIndex();
        } else if (previousPosition < newPosition) {
            long skipped = (long)0 - (long)entryTwoFifthsSlice;
            try {
                skipped = iterator.skip(0 - entryTwoFifthsSlice, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException x) {
            }
            // The expression reduces to 1 - skipped. For example, backing up 40 entries (skipped =
            // -40) puts the target at index 41, and backing up only 10 near the list start gives
            // 11.
            desiredIndex = entryTwoFifthsSlice - (entryTwoFifthsSlice + (int)skipped) + 1;
        } else {
            long skipped = (long)0 - (long)entryThreeFifthsSlice;
            try {
                skipped = iterator.skip(0 - entryThreeFifthsSlice, 0);
                getNextElementsFromWireAndCache(cacheSize, false);
            } catch (NoSuchElementException x) {
            }
            desiredIndex = entryThreeFifthsSlice - (entryThreeFifthsSlice + (int)skipped) + 1;
        }
    }

    /**
     * Reads count entries in one direction and records them in the cache together with their
     * positions. The iterator sits at only one edge of the cached block, as tracked by
     * iteratorAtEnd, so a read in the other direction first skips across the whole block to avoid
     * returning entries already cached. A read that returns no entries throws
     * NoSuchElementException, which the public readers turn into an empty result.
     */
    protected synchronized ObjectEntry[] getNextElementsFromWireAndCache(int count, boolean getPrev) throws NoSuchElementException, JCException {
          ObjectEntry entries[] = null;
          int firstCachePosition;
          JCEntryData[] data;
          if (getPrev) {
              if (iteratorAtEnd) {
                  iterator.skip(0 - (long)childOECache.getSize(), 0);
              }
              iteratorAtEnd = false;
              firstCachePosition = getPosition();
              data = iterator.previous(count, 0);
              // Makes the next forward read go through iteratorGetNext instead of iterator.next,
              // as after a moveTo.
              needToGetCurrentObject = true;
          } else {
              if (!iteratorAtEnd) {
                  iterator.skip((long)childOECache.getSize(), 0);
              }
              iteratorAtEnd = true;
              firstCachePosition = getPosition();
              if (needToGetCurrentObject) {
            	  data = browserEnumeration.iteratorGetNext(count);
                  needToGetCurrentObject = false;
              } else {
                  data = iterator.next(count, 0);
              }
          }
          entries = crackTheEntries(data);
          if (entries.length == 0)
              throw new NoSuchElementException();
          if (getPrev)
              childOECache.prepend(entries, getPosition(), firstCachePosition);
          else {
              // The position after the read, minus one, is the position of the last entry read,
              // clamped to 0; an empty cache is reset rather than appended to.
              int lastPosition = getPosition() - 1; // To provide end list position
              if (lastPosition < 0)
                  lastPosition = 0; 
              if (childOECache.getSize() != 0)
                  childOECache.append(entries, firstCachePosition, lastPosition);
              else
                  childOECache.reset(entries, firstCachePosition, lastPosition);
          }
          return entries;
    }
    /**
     * Falls back to 0, the start of the list, when the server cannot report a position.
     */
    private int getPosition(){
        int iteratorPosition = 0;
        try {
        	iteratorPosition = iterator.getPosition(0);
        } catch (JCException x) {
        	iteratorPosition = 0;
        }
        return iteratorPosition;

    }

}
