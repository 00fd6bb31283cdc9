/*
 * Holds an NDS attribute's flag bits in one int and lets callers test, set and clear them, compare
 * two sets and turn them into display labels. Bits combine freely: 9, for example, is
 * single-valued and read-only together.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;

public final class NDSAttributeFlags implements Cloneable {
   public static final int SINGLE_VALUED = 1;
   public static final int SIZED = 2;
   public static final int NONREMOVABLE = 4;
   public static final int READ_ONLY = 8;
   public static final int HIDDEN = 16;
   public static final int STRING = 32;
   public static final int SYNC_IMMEDIATE = 64;
   public static final int PUBLIC_READ = 128;
   public static final int SERVER_READ = 256;
   public static final int WRITE_MANAGED = 512;
   public static final int PER_REPLICA = 1024;
   private static final int CLONE_NOT_SUPPORTED = 1;
   /**
    * Raw bitmask. Bits that have no label in attrFlagTable are kept, but getStrings never shows
    * them.
    */
   private int flags;
   /**
    * Entries are sorted by label, not by bit value, and getStrings returns labels in this order.
    */
   private static final AttrFlag[] attrFlagTable = new AttrFlag[]{new AttrFlag(16, "Hidden"), new AttrFlag(4, "Non-removable"), new AttrFlag(1024, "Per replica"), new AttrFlag(128, "Public Read"), new AttrFlag(8, "Read-only"), new AttrFlag(256, "Server Read"), new AttrFlag(1, "Single valued"), new AttrFlag(2, "Sized"), new AttrFlag(32, "String"), new AttrFlag(64, "Synchronize"), new AttrFlag(512, "Write managed")};

   public NDSAttributeFlags(int flags) {
      this.flags = flags;
   }

   public int getFlags() {
      return this.flags;
   }

   public boolean equals(Object obj) {
      if (obj instanceof NDSAttributeFlags) {
         NDSAttributeFlags attrFlags = (NDSAttributeFlags)obj;
         return attrFlags.flags == this.flags;
      } else {
         return false;
      }
   }

   public boolean isFlagSet(int flagId) {
      return 0 != (this.flags & flagId);
   }

   public void setFlag(int flagId) {
      this.flags |= flagId;
   }

   public void clearFlag(int flagId) {
      this.flags &= ~flagId;
   }

   /**
    * Takes upper before lower but prints them as "lower..upper". A first pass counts the set bits
    * so the array can be sized exactly, and a second pass fills it. For example, flags 3 with
    * upper 255 and lower 0 give "Single valued" followed by "Sized (0..255)".
    */
   public String[] getStrings(long upper, long lower) {
      int count = 0;

      int indx;
      for(indx = 0; indx < attrFlagTable.length; ++indx) {
         if (0 != (this.flags & attrFlagTable[indx].flag)) {
            ++count;
         }
      }

      String[] flagStrings = new String[count];
      count = 0;

      for(indx = 0; indx < attrFlagTable.length; ++indx) {
         if (0 != (this.flags & attrFlagTable[indx].flag)) {
            if (2 == attrFlagTable[indx].flag) {
               flagStrings[count++] = new String(attrFlagTable[indx].string + " (" + lower + ".." + upper + ")");
            } else {
               flagStrings[count++] = attrFlagTable[indx].string;
            }
         }
      }

      return flagStrings;
   }

   /**
    * The int is copied by value, so the clone is fully separate from the original. The class
    * implements Cloneable, so the AdminError branch is not expected to run.
    */
   public Object clone() {
      try {
         return (NDSAttributeFlags)super.clone();
      } catch (CloneNotSupportedException ex) {
         throw new AdminError(1, this.getClass());
      }
   }
}
