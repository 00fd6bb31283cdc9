package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.util.NarrayList;

/*
 * A floating window over a sequence of objects, with an estimate of the
 * positions the window covers.
 */
public class FloatingCache
{
    private NarrayList narrCache = null;
    private int firstIndex = 0;
    private int lastIndex;
    private int firstPos;
    private int lastPos;
    private int bestSpanSize = 0;
    private int estimatedSize = 0;
    private float scaleFactor;

    public FloatingCache(Object[] stuff, int firstPosition, int lastPosition)
    {
        narrCache = new NarrayList(40);
        reset(stuff, firstPosition, lastPosition);
    }

    public void reset(Object[] stuff,int firstPosition, int lastPosition)
    {
        narrCache.clear();
        narrCache.ensureCapacity(stuff.length);
        for (int i = 0; i < stuff.length; i++)
            narrCache.add(stuff[i]);
        firstIndex = 0;
        lastIndex = stuff.length-1;
        firstPos = firstPosition;
        lastPos = lastPosition;
        makeGuess(lastPos-firstPos,stuff.length);
    }

    /*
     *  Called by append, prepend, reset and the position setters.
     *  The purpose of these guesses is to have an approximation of the
     *  count when the server cannot be asked for an exact count.
     */
    private void makeGuess(int spanSize, int spanCount)
    {
        // only a wider span than any seen before gives a better guess
        if(spanSize > bestSpanSize)
        {
            bestSpanSize = spanSize;
            // Positions per object; for example a span of 10 positions over 10 objects gives 1.0.
            scaleFactor = (float) spanSize/spanCount;
            if (spanSize > 0)
                estimatedSize  = (int) (1000.0/spanSize*spanCount);
            else
                estimatedSize = -1;
        }
    }

    public int getFirstPosition()
    {
        return firstPos;
    }

    public int getLastPosition()
    {
        return lastPos;
    }

    // the span changes here, so the guess is re-evaluated
    public void setFirstPosition(int fPos)
    {
        firstPos = fPos;
        makeGuess(lastPos-firstPos,narrCache.size());
    }

    public void setLastPosition(int lPos)
    {
        lastPos = lPos;
        makeGuess(lastPos-firstPos,narrCache.size());
    }

    // estimates the position of an index from the scale factor
    public int getPosition(int index)
    {
        int rval;
        float tempPos = ((index - firstIndex)*scaleFactor);
        // Rounds any fractional position up; for example an offset of 2 with scale 1.5 gives 3.0,
        // which stays 3, and scale 1.6 gives 3.2, which becomes 4.
        if ((tempPos - (int)tempPos) > 0.0)
            tempPos = tempPos + 1.0f;
        rval = (int)tempPos + firstPos;

        return rval;
    }

    // may be a very low guess, so this method might not be useful
    public int getApproximateCount()
    {
        return estimatedSize;
    }

    public int getFirstIndex()
    {
        return firstIndex;
    }

    public int getLastIndex()
    {
        return lastIndex;
    }

    public int getSize()
    {
        return narrCache.size();
    }

    public void append(Object[] stuff, int firstPosition, int lastPosition) // a bunch at once
    {
        // calling this first is a best guess. It is a non-exact number.
        makeGuess(lastPosition-firstPos, narrCache.size()+stuff.length );

        if (stuff.length == 0)
            return;

        // the number of objects which will be removed from the front of the cache
        int removeUpToButNotIncluding = Math.min(stuff.length, narrCache.size());

        narrCache.replaceToBack(stuff);

        lastPos = lastPosition;

        // how we should set firstPos depends on whether the new objects
        // replaced the whole cache
        if (stuff.length == narrCache.size())
        {
           firstPos = firstPosition;
        } else
        {
            // lastPosition is the only sure thing, since we just got more stuff.
            // calc the span the cache covers, in positions, and back off that distance.
            int cacheSpan = (int)(narrCache.size() * scaleFactor);
            firstPos = Math.max(0,lastPosition-cacheSpan);
        }
        firstIndex += removeUpToButNotIncluding;
        lastIndex = firstIndex+narrCache.size()-1;
    }

    public void prepend(Object[] stuff, int firstPosition, int lastPosition)
    {
            //what size might be valid -- do we trust this guess yet?
            makeGuess(lastPosition-firstPos,narrCache.size()+stuff.length );

        if (stuff.length == 0)
            return;

        // prepend stuff to the front
            narrCache.replaceToFront(stuff);

        // newly incoming stuff has the correct positions
        firstPos = firstPosition;

        // see if the new objects replaced the whole cache
        if (stuff.length == narrCache.size())
        {
            lastPos = lastPosition;
        } else
        {
            // the window is incomplete, so we can only estimate
            int cacheSpan = (int)(narrCache.size() * scaleFactor);
            // 1000 is the upper end of the position range assumed by makeGuess.
            lastPos = Math.min(1000,firstPosition+cacheSpan);
        }
        // Indexes shift down by the number prepended, so firstIndex can become negative.
        firstIndex -= stuff.length;
        lastIndex = narrCache.size() + firstIndex-1;
    }

    public FloatingCacheIterator getObjects(int startIndex, int count)
    {
    	// if the startIndex is less than firstIndex then reduce
    	// how much of the count can be returned.
        if (startIndex < firstIndex)
            count = count - ((firstIndex)-startIndex);  // how much may be returned
        startIndex = Math.max(startIndex, firstIndex);

        // now snap forward the ending position, if it is out of bounds
        int normalFirst = startIndex- firstIndex;
        count  = Math.min(count, narrCache.size()-normalFirst);

        FloatingCacheIterator fci = new FloatingCacheIterator(startIndex, normalFirst, count, narrCache);
        return fci;
    }

    public boolean isContained(int index)
    {
        boolean rval;
        rval = (index >= firstIndex && index <= lastIndex);
        return rval;
    }

    class FloatingCacheIterator
    {
        private int count, currentIndex, start;
        private NarrayList arrCache;
        private int lastIndex;

        public FloatingCacheIterator(int floatingIndex, int firstIndex, int count, NarrayList arrCache)
        {
            this.count = count;
            currentIndex = firstIndex;
            this.arrCache = arrCache;
            start = floatingIndex;
            // This is an exclusive end offset in arrCache, not a floating index like the outer
            // lastIndex.
            lastIndex = firstIndex + count;
        }

        public int getStartingIndex()
        {
            return start;
        }

        public int getCount()
        {
            return count;
        }

        public boolean hasMoreElements()
        {
            boolean rval = currentIndex < lastIndex;
            return rval;
        }

        public Object nextElement()
        {
            if (hasMoreElements())
            {
                return arrCache.get(currentIndex++);
            }
            else
                return null;
        }
    }

    public static void main(String[] s)
    {
        new FloatingCache(someStuff(0,1000),990,1000);
    }

    private void status()
    {
        System.out.println("First Index: " + getFirstIndex());
        System.out.println("Last Index: " + getLastIndex());
        System.out.println("Cache Size: " + getSize());
    }

    private static void status(FloatingCacheIterator fi)
    {
        System.out.println("Starting Index = " + fi.getStartingIndex());
        System.out.println("Count = " + fi.getCount());

        while (fi.hasMoreElements())
            System.out.println(fi.nextElement());
    }

    private static Object[] someStuff(int start, int count)
    {
        Object[] stuff = new Object[count];
        for (int i = 0; i < count; i++)
            stuff[i] = new Integer(start+i);
        return stuff;
    }
}
