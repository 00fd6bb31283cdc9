/*
 * Holds the chapters of a UI object in order, overriding ArrayList's add and set so that anything
 * that is not a UIChapter is silently ignored. getChapter gives a typed lookup that returns null
 * instead of throwing for an index outside the list.
 */
package com.novell.plugin.imanutil;

import java.util.ArrayList;

/**
 * Class used to maintain the information about all chapters within an iManager task or plug-in
 * <p>
 * The iManager UI framework uses the term chapter to describe a subcategory of content within a
 * UI Object that is collapsible and expandable, each chapter is subdivided into pages.
 *
 * @see        UIChapter
 */
public class ChapterTable extends ArrayList {
   /**
    * Constructor responsible for creating the table
    */
   public ChapterTable() {
      // 10 is only the initial capacity; the list still starts empty and grows as needed.
      super(10);
   }

   /**
    * Constructor responsible for creating the table with an initial capacity
    * @param iIntialCapacity the initial capacity to be used.
    */
   public ChapterTable(int iIntialCapacity) {
      super(iIntialCapacity);
   }

   /**
    * Function responsible for inserting a UIChapter object into the chapter table.
    * Objects that are not UIChapter objects are ignored.
    * @param     iPosition   Position where the chapter is to be inserted
    * @param     obj         UIChapter object identifying chapter definitions
    */
   public void add(int iPosition, Object obj) {
      // Null and non-chapter objects are dropped without an exception, and the list stays
      // unchanged.
      if (obj instanceof UIChapter)
            super.add(iPosition, obj);
   }

   /**
    * Function responsible for adding a UIChapter object to the chapter table
    * @param     obj     UIChapter object identifying chapter definitions
    * @return    boolean            True if add was successful
    */
   public boolean add(Object obj) {
      boolean bRetVal = false;
      // bRetVal stays false for rejected objects, so callers can tell a rejection from a
      // successful add.
      if (obj instanceof UIChapter)
            bRetVal = super.add(obj);
      return bRetVal;
   }

   /**
    * Function responsible setting a chapter object
    * @param    iPos     Position where the chapter is to be set
    * @param  obj  UIChapter object
    * @return the chapter previously at the position, or null if obj is not a UIChapter
    */
   public Object set(int iPos, Object obj) {
      // A rejected object leaves the slot untouched and returns null; a bad index still throws
      // from super.set.
      if (obj instanceof UIChapter)
            return super.set(iPos, obj);
      return null;
   }

   /**
    * Function responsible for returning a specific UIChapter object from the chapter table
    * @param iChapterNum     The chapter index to retrieve
    * @return    UIChapter object identified by iChapterNum
    */
   public UIChapter getChapter(int iChapterNum) {
      Object chapter = null;
      try {
            // For example, getChapter(5) on a table of three chapters lands in the catch and
            // returns null.
            chapter = get(iChapterNum);
      } catch (IndexOutOfBoundsException e) {
            // nothing to do
      }
      // The cast relies on add and set having admitted only UIChapter objects.
      return (UIChapter)chapter;
   }
}
