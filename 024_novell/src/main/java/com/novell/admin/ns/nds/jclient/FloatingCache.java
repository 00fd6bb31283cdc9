package com.novell.admin.ns.nds.jclient;

import com.objectspace.jgl.Deque;

/**
 * This class holds a partial list of objects retrieved from a search.  The overall search may be large,
 * but by clipping the cached elements from the overall list with the assumption that the cached list represents
 * elements relative to the entire list, this class can provide an estimated number of elements for the array,
 * and return cached objects via an iterator.
 */
public class FloatingCache {
  /**
   * Positions appear to lie on a 0 to 1000 scale: prepend caps lastPos at 1000, append floors
   * firstPos at 0, and the estimate divides 1000 by the span. Indexes are absolute element
   * numbers, and firstIndex maps to deque offset 0.
   */
  private Deque cache = null; //floating cache
  private int firstIndex = 0, lastIndex, firstPos, lastPos;
  private int bestSpanSize = 0;
  private int estimatedSize = 0;
  private float scaleFactor;

  /**
   * Discard all of the cached elements with the new ones.
   * @param stuff A new array of cached elements to use.
   * @param firstPosition The starting position of the next set.
   * @param lastPosition The ending position of the next set.
   */
  public void reset(Object[] stuff, int firstPosition, int lastPosition) {
    cache.clear();
    for (int i = 0; i < stuff.length; i++) {
      cache.pushBack(stuff[i]);
    }
    firstIndex = 0; lastIndex = (stuff.length-1);
    firstPos = firstPosition; lastPos = lastPosition;
    makeGuess(lastPos-firstPos, stuff.length);
  }

  /**
   * The estimate changes only when a wider position span is seen, so the best sample is kept. For
   * example, a span of 10 holding 1000 items gives scaleFactor 0.01 and estimatedSize 1000/10*1000
   * = 100000. A zero span sets the estimate to -1.
   */
  private void makeGuess(int spanSize, int spanCount) {
    if (spanSize > bestSpanSize) {
      bestSpanSize = spanSize;
      scaleFactor = (float) spanSize / (float) spanCount;
      if (spanSize > 0) {
        estimatedSize = (int) (1000.0 / spanSize * spanCount);
      } else {
        estimatedSize = -1;
      }
    }
  }
  
  public int getFirstPosition() {return firstPos;}
  public int getLastPosition() {return lastPos;}
  public void setFirstPosition(int fPos) {
    firstPos = fPos;
    makeGuess(lastPos-firstPos, cache.size());
  }
  public void setLastPosition(int lPos) {
    lastPos = lPos;
    makeGuess(lastPos-firstPos, cache.size());
  }

  /**
   * Returns the estimated position of an element given a specified index.
   * @param index The index of the element to be the target of the estimated position search.
   * @return The estimated position of the given index from the first position in the floating cache
   */
  public int getPosition(int index) {
    // Fractional positions are rounded up. For example, scaleFactor 2.5 and an offset of 3 give
    // 7.5, which becomes 8, and that is added to firstPos.
    float tempPos = ((float) (index-firstIndex)) * (scaleFactor);
    if (tempPos-(int)tempPos > 0)
      tempPos+=1;
    return (int)tempPos+firstPos;
  }

  public int getApproximateCount() {
    return this.estimatedSize;
  }

  public int getFirstIndex() {return firstIndex;}

  public int getLastIndex() {return lastIndex;}

  /**
   * Returns the number of elements in the cache.  For an estimate of the complete set, use <b>getApproximateCount()</b>.
   * @return The number of elements in the cache.
   */
  public int getSize() {return cache.size();}
  
  /**
   * Add all of the elements in the given Object array.
   * @param stuff The list of elements to append.
   * @param firstPosition The position of the first appended item.
   * @param lastPosition The position of the last item so the range of positions can be recalculated.
   */
  public void append(Object[] stuff, int firstPosition, int lastPosition) {
    // The estimate is based on the span from the current firstPos to the new last position,
    // covering the old and new items together.
    makeGuess(lastPosition-firstPos, cache.size()+stuff.length);
    if (stuff.length == 0)
      return;
    // As many items are dropped from the front as are added, up to the whole cache, so the cache
    // never shrinks. For example, a cache of 5 plus 3 new items stays at 5. The removal range is
    // inclusive, which is why 1 is subtracted.
    int removeToIndex = Math.min(stuff.length, cache.size())-1;
    if (removeToIndex >= 0)
      cache.remove(0, removeToIndex);
    for (int i = 0; i < stuff.length; i++) {
      cache.pushBack(stuff[i]);
    }
    lastPos = lastPosition;
    // If every old item was dropped, the given first position is exact. Otherwise it is estimated
    // back from lastPosition using scaleFactor.
    if (stuff.length == cache.size())
      firstPos = firstPosition;
    else {
      int cacheSpan = (int) ((float) cache.size() * scaleFactor);
      firstPos = Math.max(0, lastPosition-cacheSpan);
    }
    // The absolute indexes move forward by the number of items removed from the front.
    firstIndex = (firstIndex+(removeToIndex+1));
    lastIndex = firstIndex+cache.size()-1;
  }
  
  /**
   * Add all of the elements to the head of the elements in the Object array.
   * @param stuff The list of elements to prepend.
   * @param firstPosition The position of the first prepended item.
   * @param lastPosition The position of the last item so the range of positions can be recalculated.
   */
  public void prepend(Object[] stuff, int firstPosition, int lastPosition) {
    makeGuess(lastPosition-firstPos, cache.size()+stuff.length);
    if (stuff.length == 0)
      return;
    // Mirrors append by dropping items from the back. firstIndex still moves back by the full
    // number of items prepended.
    int removeCount = Math.min(stuff.length, cache.size());
    int startFromIndex = cache.size()-removeCount;
    if (startFromIndex < cache.size())
      cache.remove(startFromIndex, cache.size()-1);
    for (int i = stuff.length-1; i >= 0; i--) {
      cache.pushFront(stuff[i]);
    }
    firstPos = firstPosition;
    if (stuff.length == cache.size())
      lastPos = lastPosition;
    else {
      int cacheSpan = (int) ((float) cache.size() * scaleFactor);
      lastPos = Math.min(1000, firstPosition+cacheSpan);
    }
    firstIndex =  (firstIndex-stuff.length);
    lastIndex = cache.size()+firstIndex-1;
  }

  
  /**
   * Returns an iterator that will retrieve elements beginning enumeration at the given starting <i>absolute</i> index, and will only provide elements until the number of specified items has been reached.
   * This method will not return null.  However if the starting index is out of the cached range, or the specified items
   * cannot be found, an iterator devoid of elements will be returned.
   * @param startIndex The index of the first element.
   * @param count The number of elements to retrieve from the starting index.
   * @return An iterator that will include the first index if it falls within the range of cached elements, starting at
   * the given index to onward for the given number of elements, or until the end of the sequence is reached.
   */
  public FloatingCacheIterator getObjects(int startIndex, int count) {
    // A start before the cache shortens count by the uncached part. The count is then clipped to
    // what remains after the start offset.
    if (startIndex < firstIndex)
      count-= (firstIndex-startIndex);
    startIndex = Math.max(startIndex, firstIndex);
    int normalFirst = (startIndex-firstIndex);
    count = Math.min(count, cache.size()-normalFirst);
    // The iterator takes a deque offset, not an absolute index. A start past lastIndex produces a
    // count of zero or less, which gives an empty iterator.
    FloatingCacheIterator fci = new FloatingCacheIterator(startIndex, normalFirst, count, cache);
    return fci;
  }
  
  /**
   * Is the index specified contained in this floating cache.
   * @param index The position of the element.
   */
  public boolean isContained(int index) {
    return (index >= firstIndex && index <= lastIndex);
  }

  public static void main(String[] s) {
    new FloatingCache(someStuff(0, 1000), 990, 1000);
  }

  class FloatingCacheIterator {
    private int count;
    private int currentIndex;
    private int start;
    private Deque cache;
    private int lastIndex;
    public int getStartingIndex() {return start;}
    public int getCount() {return count;}
    public boolean hasMoreElements() {
      // lastIndex here is an exclusive deque offset (start plus count), not the cache's absolute
      // lastIndex.
      boolean rval = currentIndex < lastIndex;
      return rval;
    }
    public Object nextElement() {
      if (hasMoreElements())
        return cache.at(currentIndex++);
      return null;
    }
    public FloatingCacheIterator(int floatingIndex, int firstIndex, int count, Deque dequeCache) {
      this.count = count;
      this.currentIndex = firstIndex;
      this.cache = dequeCache;
      start = floatingIndex;
      lastIndex = firstIndex+count;
    }
  }

  /**
   * Construct a FloatingCache.
   * @param stuff The elements to begin with.
   * @param firstPosition The starting position that this array represents vs. the overall set of objects.
   * @param lastPosition The ending position that this array represents vs. the overall set of objects.
   */
  public FloatingCache(Object[] stuff, int firstPosition, int lastPosition) {
    cache = new Deque();
    reset(stuff, firstPosition, lastPosition);
  }

  private void status() {
    System.out.println("First Index: "+this.getFirstIndex());
    System.out.println("Last Index: "+this.getLastIndex());
    System.out.println("Cache Size: "+this.getSize());
  }

  private static void status(FloatingCacheIterator fi) {
    System.out.println("Starting Index = "+fi.getStartingIndex());
    System.out.println("Count = "+fi.getCount());
    while (fi.hasMoreElements()) {
      System.out.println(fi.nextElement());
    }
  }

  private static Object[] someStuff(int start, int count) {
    Object[] stuff = new Object[count];
    for (int i = 0; i < count; i++) {
      stuff[i] = new Integer(start+i);
    }
    return stuff;
  }

}
