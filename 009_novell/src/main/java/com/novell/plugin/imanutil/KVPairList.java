/*
 * Holds KeyValuePair objects in insertion order, rejecting any other object in the single-argument
 * add and returning pairs through a typed getter.
 */
package com.novell.plugin.imanutil;

import java.util.ArrayList;

/**
 * List that will hold KeyValuePair objects
 * @see KeyValuePair
 */
public class KVPairList extends ArrayList {
   /**
    * Constructor responsible for creating the list
    */
   public KVPairList() {
      // The list starts with capacity 0, so the first add allocates storage.
      super(0);
   }

   /**
    * Constructor responsible for creating the list with an initial capacity
    * @param  iInitCapacity the initial capacity to be used
    */
   public KVPairList(final int iInitCapacity) {
      super(iInitCapacity);
   }

   /**
    * Function responsible for returning a specific key value pair object from the key value pair arrayList
    * @param iRowNum     The index to retrieve
    * @return    Key value object at the given index
    */
   public KeyValuePair getKVPair(int iRowNum) {
      // Unlike the chapter and page tables, an index outside the list throws
      // IndexOutOfBoundsException here instead of returning null.
      return(KeyValuePair)get(iRowNum);
   }

   /**
    * Function responsible for adding a KeyValuePair object to the key value pair array list
    * @param     obj     KeyValuePair object to be added
    * @return    boolean            True if add was successful
    */
   public boolean add(Object obj) {
      boolean bRetVal = false;
      // Null and objects of other types return false and leave the list unchanged.
      if (obj instanceof KeyValuePair) {
            bRetVal = super.add(obj);
      }
      return bRetVal;
   }
}
