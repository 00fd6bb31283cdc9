package com.novell.application.install.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Generic implementation of a most-recently-used cache.
 * This cache is useful if there will be a lot of random queries into the object
 * but where it would not be possible to hold all the object in memory.
 * <p>A HashCache is instantiated with a maximum number of objects. when that number
 * of objects is stored and another new is added, the object that has not been used
 * in the longest time will be thrown out of the cache in favor of the new object.
 * <p>Whenever an item in the cache is accessed, it is moved to the head of
 * the cache. When new objects are added, if the cache is already at its maximum size,
 * its tail item is removed. Normal get() and put() methods are supported as is keys()
 * and elements().
 */

public class HashCache {
    /**
     * Capacity used by the no-argument constructor.
     */
    protected static int DEFAULT_CACHE_SIZE = 100;

    protected int capacity = DEFAULT_CACHE_SIZE;	// maximum items

    protected int itemCnt = 0;			// number of items stored
    protected CacheItem head;			// list head = Most Recent
    protected CacheItem tail;			// list tail = Least Recent
    protected Hashtable table;			// hashed item list. holds CacheItems

    /**
     * Creates a new HashCache of the specified size. This size represents
     * the maximum number of object that can be in the cache.
     * @param capacity The maximum number of object that can be keep in the cache.
     */
    public HashCache(int capacity) {
        table = new Hashtable();

        // A zero or negative capacity is raised to 1.
        this.capacity = (capacity <= 0) ? 1 : capacity;
    }


    /**
     * Creates a new HashCache with a default capacity of 100
     */
    public HashCache() {
        this(DEFAULT_CACHE_SIZE);
    }


    /**
     * Maps the specified obj to the specified value in this HashCache. If there
     * is already an object with that key in the HashCache, its old value
     * will be overwritten.
     * @param key Hashtable key.
     * @param value Associated object.
     * @return The previous value associated with this key or null if there wasn't one.
     */
    public synchronized Object put(Object key, Object value) {
        Object old = null;
        CacheItem newItem = new CacheItem(key, value);
        // table.put swaps in the new item. The old item must still be unlinked from the list so
        // itemCnt keeps matching the table size.
        CacheItem oldItem = (CacheItem) table.put(key, newItem);

        if (oldItem != null) {
            old = oldItem.obj;
            removeItem(oldItem);
        }

        addItem(newItem);

        // Eviction runs after insertion, so itemCnt briefly reaches capacity + 1. The new item
        // sits at the head, so it is never the one evicted. The tail key must leave the table
        // before removeLastItem moves tail.
        if (itemCnt > capacity) {  // if over max size, remove old one
            table.remove(tail.key);
            removeLastItem();
        }

        return old;
    }


    /**
     * Returns the value associated with the specified key or null if there is no such value.
     * Furthermore, makes the keyed object be the most recently used, i.e. the item at the head of the LRU list.
     * @param key Key for the object in the Cache.
     * @returns The object associated with the key or null if it isn't in the Cache.
     */
    public synchronized Object get(Object key) {
        // A null key makes Hashtable throw NullPointerException. A stored null value is returned
        // as null, the same as a missing key.
        CacheItem item = (CacheItem) table.get(key);

        if (item == null) {
            return null;
        }

        moveItemToHead(item);              // make into MRU
        return item.obj;
    }


    /**
     * Remove the (key,value) pair with the specified key from the HashCache.
     * @param key Key for the object.
     * @return The object deleted from the HashCache or null if there isn't such an object.
     */
    public synchronized Object remove(Object key) {
        CacheItem item = (CacheItem) table.remove(key);

        if (item != null) {
            removeItem(item);
            // Clears the removed item's links so it holds no neighbours.
            item.next = item.prev = null;
            return item.obj;
        }

        return null;
    }

    /**
     * Clear the HashCache so that it contains no keys.
     */
    public synchronized void clear() {
        table.clear();

        // Unlinks every node before dropping head and tail.
        for (CacheItem item = head, temp; item != null;) {
            temp = item.next;
            item.next = item.prev = null;
            item = temp;
        }

        head = tail = null;
        itemCnt = 0;
    }


    /**
     * Return the number of values in the HashCache.
     * @return Number of values in the HashCache.
     */
    public int size() {
        // Not synchronized: size and isEmpty read the Hashtable, whose own methods are
        // synchronized, not itemCnt.
        return table.size();
    }


    /**
     * Test if the HashCache is empty.
     * @return true if empty, otherwise false.
     */
    public boolean isEmpty() {
        return table.isEmpty();
    }


    /**
     * Test if the specified key is in the HashCache.
     * @return true if key is in the HashCache.
     */
    public synchronized boolean containsKey(Object key) {
        return table.containsKey(key);
    }


    /**
     * Returns an enumeration of the keys of the HashCache.
     * @return An enumeration of the HashCache keys.
     */
    public synchronized Enumeration keys() {
        // Enumerations are snapshots taken under the lock. Later cache changes are not reflected,
        // and enumerating does not change recency.
        return new KeyEnumerator();
    }


    /**
     * Returns an enumeration of the Cache objects.
     * @return an enumeration of the HashCache elements.
     */
    public synchronized Enumeration elements() {
        return new ValueEnumerator();
    }


    // ------------------ Enumerators of the Table --------------------------------------------


    private class CIEnumerator implements Enumeration {
        /**
         * Copies the list from head (most recent) to tail. nextElement returns CacheItems, which
         * the subclasses map to a key or a value.
         */
        CacheItem[] items;
        int currentIndex = 0;

        CIEnumerator() {
            items = new CacheItem[size()];
            int i = 0;

            // The i bound stops the copy at the array length taken from the table size.
            for (CacheItem item = head; (item != null) && (i < items.length); item = item.next, i++) {
                items[i] = item;
            }

            currentIndex = 0;
        }


        public boolean hasMoreElements() {
            if (currentIndex >= items.length) {
                return false;
            }

            return true;
        }


        public Object nextElement() {
            if (currentIndex >= items.length) {
                throw new NoSuchElementException("No more elements");
            }

            CacheItem item = items[currentIndex];
            currentIndex++;
            return item;
        }

    }


    private class KeyEnumerator extends CIEnumerator {
        private KeyEnumerator() {}

        public Object nextElement() {
            return ((CacheItem) super.nextElement()).key;
        }

    }


    private class ValueEnumerator extends CIEnumerator {
        private ValueEnumerator() {}

        public Object nextElement() {
            return ((CacheItem) super.nextElement()).obj;
        }

    }


    // ----------------------- Internal two-way linked list management --------------------------


    private void removeItem(CacheItem item) {
        // Unlinks item and fixes head and tail, then decrements itemCnt. It leaves item's own
        // links and the table untouched.
        if (item.prev != null) {
            item.prev.next = item.next;
        }

        if (item.next != null) {
            item.next.prev = item.prev;
        }

        if (head == item) {
            head = item.next;
        }

        if (tail == item) {
            tail = item.prev;
        }

        itemCnt--;
        return;
    }


    /**
     * Pushes item to the head as the most recently used and increments itemCnt.
     */
    private void addItem(CacheItem item) {
        item.prev = null;

        if (head != null) {
            head.prev = item;
            item.next = head;
        } else {
            item.next = null;
        }

        head = item;

        if (tail == null) {
            tail = item;
        }

        itemCnt++;
        return;
    }


    private void moveItemToHead(CacheItem item) {
        if (head == item) {
            return;     // already at top
        }

        removeItem(item);
        addItem(item);
        return;
    }


    /**
     * Removes only the list node. Callers drop tail.key from the table first.
     */
    private void removeLastItem() {
        if (tail != null) {
            removeItem(tail);
        }

        return;
    }

}
