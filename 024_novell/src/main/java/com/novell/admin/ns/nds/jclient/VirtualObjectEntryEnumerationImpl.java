/*
 * Presents a directory iterator as a virtual list of positions 0 to lastEntryPosition, kept in a
 * local cache (childOECache) of entries read from the wire. moveTo picks a position or a CN, then
 * centerCacheAroundPosition refills the cache around it and sets desiredIndex. All cache loads go
 * through getNextElementsFromWireAndCache. The flags iteratorAtEnd and needToGetCurrentObject
 * record where the iterator sits relative to the cached block and whether the next forward read
 * must go through the wrapped enumeration. Exceptions from the iterator are turned into
 * SnapinException by resolveSPIException.
 */
package com.novell.admin.ns.nds.jclient;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.VirtualObjectEntryEnumeration;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import novell.jclient.JCEntryData;
import novell.jclient.JCException;

public class VirtualObjectEntryEnumerationImpl extends BrowserObjectEntryEnumerationImpl implements Enumeration, VirtualObjectEntryEnumeration {

    /**
     * Highest virtual position. Internally the cache uses lastEntryPosition + 1 (1001) for the
     * past-the-end entry, and getCurrentPosition reports it to callers as -2.
     */
    private static final int lastEntryPosition = 1000;
    /**
     * Wrapped enumeration, kept for its iteratorGetNext on the first forward read after a
     * repositioning.
     */
    private BrowserObjectEntryEnumerationImpl browserEnumeration;
    
    /**
     * Returns the position the iterator actually lands on, read back from the iterator, which may
     * differ from the one requested.
     */
    public int moveTo(int position) throws SnapinException 
    {
        try
        {
            // is the cache is accurate?
            if (position != 0 || ((BrowserObjectEntryEnumerationImpl)this).childOECache.getFirstPosition() != 0)
            {                
                // re-init the iterator at the requested position
                iterator.setPosition(position, 0);
                // After repositioning, the cache no longer matches the iterator. The first forward
                // read must fetch the current entry, and the iterator counts as sitting at the end
                // of an empty cache.
                needToGetCurrentObject = true;
                desiredIndex = 0;
                iteratorAtEnd = true;
                
                // Find the true position and the current position
                position = getPosition();
                // desiredIndex was just set to 0, so this reads the cache position at index 0. A
                // -2 is turned back into 1001 so the comparison in centerCacheAroundPosition is
                // numeric.
                int oldPosition = getCurrentPosition();
                if (oldPosition == -2)
                {
                    oldPosition = lastEntryPosition + 1;
                }
                centerCacheAroundPosition(position, oldPosition);
            }
            else
            {
                // Position 0 with a cache that already starts at 0 needs no wire access; the index
                // just points at the first cached entry.
                desiredIndex = ((BrowserObjectEntryEnumerationImpl)this).childOECache.getFirstIndex();
            }
            return position;
        }
        catch (Exception e)
        {
            throw ((BrowserObjectEntryEnumerationImpl)this).resolveSPIException(e);
        }
    }

    /**
     * Same steps as moveTo(int), but the iterator is placed by the CN attribute value, and the
     * returned position is wherever that lookup lands.
     */
    public int moveTo(String cn) throws SnapinException 
    {
        int pos = 0;
        try
        {
            // init the iterator at the entry with the given CN
            iterator.setPosition("CN", cn, 0);
            needToGetCurrentObject = true;
            desiredIndex = 0;
            iteratorAtEnd = true;

            pos = getPosition();
            int oldPosition = getCurrentPosition();
            if (oldPosition == -2)
            {
                oldPosition = lastEntryPosition + 1;
            }
            centerCacheAroundPosition(pos, oldPosition);
        }
        catch (Exception e)
        {
            throw ((BrowserObjectEntryEnumerationImpl)this).resolveSPIException(e);
        }
        // For any position past the first, the index is stepped back by one after centering, so it
        // points one entry earlier than centerCacheAroundPosition chose.
        if (pos > 0)
        {
            desiredIndex--;
        }
        
        return pos;
    }

    /**
     * Returns how many entries were actually passed going backward: 0 when none remain, fewer than
     * howFar near the start.
     */
    public int moveLeft(int howFar) throws SnapinException {
        ObjectEntry[] result;
        try
        {
            // no elements left means nothing was moved
            result = ((BrowserObjectEntryEnumerationImpl)this).getNextElements( howFar, true);
        }
        catch (NoSuchElementException e)
        {
            result = new ObjectEntry[0];
        }
        catch (Exception e)
        {
            throw ((BrowserObjectEntryEnumerationImpl)this).resolveSPIException(e);
        }
        return result.length;
    }

    /**
     * Forward counterpart of moveLeft; the return value is the count moved, not a position.
     */
    public int moveRight(int howFar) throws SnapinException {
        ObjectEntry[] result;
        try
        {
            // no elements left means nothing was moved
            result = ((BrowserObjectEntryEnumerationImpl)this).getNextElements( howFar, false);
        }
        catch (NoSuchElementException e)
        {
            result = new ObjectEntry[0];
        }
        catch (Exception e)
        {
            throw ((BrowserObjectEntryEnumerationImpl)this).resolveSPIException(e);
        }
        return result.length;
    }

    /**
     * An empty array, not an exception, signals that no entries are left.
     */
    public ObjectEntry[] getNext(int numberOfElements) throws SnapinException {
        ObjectEntry[] result ;
        try
        {
            result = ((BrowserObjectEntryEnumerationImpl)this).getNextElements( numberOfElements, false);
        }
        catch (NoSuchElementException e)
        {
            result = new ObjectEntry[0];
        }
        catch (Exception e)
        {
            throw ((BrowserObjectEntryEnumerationImpl)this).resolveSPIException(e);
        }
        return result;
    }

    /**
     * Backward counterpart of getNext, with the same empty-array result at the start of the list.
     */
    public ObjectEntry[] getPrev(int numberOfElements) throws SnapinException {
        ObjectEntry[] result ;
        try
        {
            result = ((BrowserObjectEntryEnumerationImpl)this).getNextElements( numberOfElements, true);
        }
        catch (NoSuchElementException e)
        {
            result = new ObjectEntry[0];
        }
        catch (Exception e)
        {
            throw ((BrowserObjectEntryEnumerationImpl)this).resolveSPIException(e);
        }
        return result;
    }
    
    public int getCurrentPosition() {
        // Maps the cursor index to its virtual position through the cache.
        int truePos = ((BrowserObjectEntryEnumerationImpl)this).childOECache.getPosition(((BrowserObjectEntryEnumerationImpl)this).desiredIndex);
        if (truePos == lastEntryPosition + 1)
        {
            truePos = -2;
        }
        return truePos;
    }
    
    /**
     * A -1 from the superclass means no count is known, so the cache's approximate count is
     * returned instead.
     */
    public int getCount() throws SnapinException {
        int count = super.getCount();
        if (count == -1)
        {
            count = ((BrowserObjectEntryEnumerationImpl)this).childOECache.getApproximateCount();
        }
        return count;
    }
    public int getCountReliability() {
        return super.getCountReliability();
    }

    /**
     * @param n The number of objects to count before bailing
     * @return Count of objects in enumerator
     */
    long getCount(int n) {
        long count;
        try
        {
            count = iterator.count(n, 0);
        }
        catch (JCException je)
        {
            count = -1;
        }
        return count;
    }
    
    public int getLastEntryPosition() {
        return lastEntryPosition;
    }
    
    /**
     * Throws the cache away and reloads cacheSize entries so the target sits at a chosen offset.
     * At 0 it fills forward from the start. At the last position it backs up cacheSize - 1 so the
     * target ends up last. Otherwise it backs up a two-fifths slice when moving forward, or a
     * three-fifths slice when moving backward, so that more cached entries lie ahead of the target
     * in its direction of travel.
     */
    private void centerCacheAroundPosition( int position, int oldPos) throws JCException
    {
        long absSkip;
        ((BrowserObjectEntryEnumerationImpl)this).childOECache.reset(new Object[0], 0, 0);
        if (position == 0 ) 
        {
            try
            {
                getNextElementsFromWireAndCache(((BrowserObjectEntryEnumerationImpl)this).cacheSize, false);
            }
            catch (NoSuchElementException e)
            {
                // ignore it, the list may hold fewer entries than requested
            }
            desiredIndex = ((BrowserObjectEntryEnumerationImpl)this).childOECache.getFirstIndex();

        }
        else
        {
            if (position == lastEntryPosition)
            {
                try
                {
                    // Backs up cacheSize - 1 so the following read of cacheSize entries ends on
                    // the last entry.
                    iterator.skip(1 - ((BrowserObjectEntryEnumerationImpl)this).cacheSize, 0);
                    getNextElementsFromWireAndCache(((BrowserObjectEntryEnumerationImpl)this).cacheSize, false);
                }
                catch (NoSuchElementException e)
                {
                    // ignore it, the list may hold fewer entries than requested
                }
                desiredIndex = ((BrowserObjectEntryEnumerationImpl)this).childOECache.getLastIndex();
                
            }
            else
            {
                //  we went fwd
                if (oldPos < position)
                {
                    // Used if skip throws NoSuchElementException before returning, so the index
                    // math assumes the full slice was skipped.
                    absSkip = -((BrowserObjectEntryEnumerationImpl)this).entryTwoFifthsSlice;
                    try
                    {
                        absSkip = iterator.skip(-((BrowserObjectEntryEnumerationImpl)this).entryTwoFifthsSlice, 0);
                        getNextElementsFromWireAndCache(((BrowserObjectEntryEnumerationImpl)this).cacheSize, false);
                    }
                    catch (NoSuchElementException e)
                    {
                        // ignore it, the list may hold fewer entries than requested
                    }
                    // Works out to 1 - absSkip. With a slice of 20 and a full skip of -20 this
                    // gives 21; if only 5 entries lay behind, skip returns -5 and the index is 6.
                    desiredIndex = ((BrowserObjectEntryEnumerationImpl)this).entryTwoFifthsSlice - (((BrowserObjectEntryEnumerationImpl)this).entryTwoFifthsSlice + (int)absSkip) + 1;
                }
                else
                {
                    //  we went backward
                    absSkip = -((BrowserObjectEntryEnumerationImpl)this).entryThreeFifthsSlice;
                    try
                    {
                        absSkip = iterator.skip(-((BrowserObjectEntryEnumerationImpl)this).entryThreeFifthsSlice, 0);
                        getNextElementsFromWireAndCache(((BrowserObjectEntryEnumerationImpl)this).cacheSize, false);
                    }
                    catch (NoSuchElementException e)
                    {
                        // ignore it, the list may hold fewer entries than requested
                    }
                    // Same as the forward case with the larger slice: a slice of 30 and a full
                    // skip of -30 give 31.
                    desiredIndex = ((BrowserObjectEntryEnumerationImpl)this).entryThreeFifthsSlice - (((BrowserObjectEntryEnumerationImpl)this).entryThreeFifthsSlice + (int)absSkip) + 1;
                }
            }
        }
    }
    
    /**
     * Reads n entries in either direction and joins them to the correct end of the cache.
     * iteratorAtEnd says whether the iterator is just past the cached block (true) or at its start
     * (false). Before a read, the iterator is skipped across the cache by its size to reach the
     * end it needs.
     */
    protected synchronized ObjectEntry[] getNextElementsFromWireAndCache(int n, boolean backwards) throws java.util.NoSuchElementException,  JCException
    {
        ObjectEntry[] fwdResults = null;
        JCEntryData[] results;
        int activeBrowserObject;

        if (backwards)
        {
            if (iteratorAtEnd)
            {
                iterator.skip(-((BrowserObjectEntryEnumerationImpl)this).childOECache.getSize(), 0);
            }
            iteratorAtEnd = false;
            // Start position of the cached block before reading back, used as the end bound when
            // prepending.
            activeBrowserObject = getPosition();
            results = iterator.previous(n, 0);
            // A backward read leaves the iterator before the block, so the next forward read goes
            // through the wrapped enumeration again.
            needToGetCurrentObject = true;
        }
        else
        {
            if (!iteratorAtEnd)
            {
                iterator.skip(((BrowserObjectEntryEnumerationImpl)this).childOECache.getSize(), 0);
            }
            iteratorAtEnd = true;
            activeBrowserObject = getPosition();
            if (needToGetCurrentObject)
            {
                // The first forward read after a reposition or a backward read uses the wrapped
                // enumeration instead of iterator.next, then clears the flag.
                results = browserEnumeration.iteratorGetNext(n);
                needToGetCurrentObject = false;
            }
            else
            {
                results = iterator.next(n, 0);
            }
        }
        
        // translate parts of jclient data into jnalajclient data
        fwdResults = ((BrowserObjectEntryEnumerationImpl)this).crackTheEntries(results);

        // make sure we actually got something.
        if (fwdResults.length == 0)
        {
            // Callers catch this to mean no more entries, often after a short list.
            throw new java.util.NoSuchElementException();
        }

        if (backwards)
        {
            ((BrowserObjectEntryEnumerationImpl)this).childOECache.prepend(fwdResults, getPosition(), activeBrowserObject);
        }
        else
        {
            // After a forward read the iterator is one past the last entry read, so the block ends
            // one earlier, clamped to 0 so it never goes negative.
            int endPosition = getPosition() - 1 ;
            if ( endPosition < 0)
            {
                endPosition = 0;
            }
            // An empty cache, as after centerCacheAroundPosition, is reset with the block instead
            // of appended to.
            if (((BrowserObjectEntryEnumerationImpl)this).childOECache.getSize() != 0)
            {
                ((BrowserObjectEntryEnumerationImpl)this).childOECache.append(fwdResults, activeBrowserObject, endPosition);
            }
            else
            {
                ((BrowserObjectEntryEnumerationImpl)this).childOECache.reset(fwdResults, activeBrowserObject, endPosition);
            }
        }

        return fwdResults;
    }

	/**
	 * A JCException gives 0, so a failed read cannot be told apart from the first position.
	 */
	private int getPosition()
	{
		int pos = 0;
        try	{ pos  = iterator.getPosition(0); }
        catch (JCException e) { pos = 0; }
        return pos;
	}    
		
    /**
     * Shares the wrapped enumeration's setup through super and records the iterator's current
     * position as the cache's last position.
     */
    public VirtualObjectEntryEnumerationImpl(BrowserObjectEntryEnumerationImpl browserEnumeration) throws JCException 
    {
        super( browserEnumeration);
        this.browserEnumeration = browserEnumeration;
        ((BrowserObjectEntryEnumerationImpl)this).childOECache.setLastPosition(getPosition());
        
    }


}
