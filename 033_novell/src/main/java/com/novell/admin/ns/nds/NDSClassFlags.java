/*
 * Holds an NDS object class's flag bits in one int and lets callers test them, compare two sets,
 * clone them and turn them into display labels. There is no setter, so the bits stay fixed after
 * construction.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;

public final class NDSClassFlags implements Cloneable {
   public static final int CONTAINER_CLASS = 1;
   public static final int EFFECTIVE_CLASS = 2;
   public static final int NONREMOVABLE_CLASS = 4;
   public static final int AMBIGUOUS_NAMING = 8;
   public static final int AMBIGUOUS_CONTAINMENT = 16;
   public static final int AUXILIARY_CLASS = 32;
   /**
    * Same bit as AUXILIARY_CLASS. The label table lists it only once.
    */
   public static final int AUXILARY_CLASS = 32;
   private static final int CLONE_NOT_SUPPORTED = 1;
   private int flags;

   public NDSClassFlags(int flags) {
      this.flags = flags;
   }

   public int getFlags() {
      return this.flags;
   }

   /**
    * True if any bit of flagId is set. For example, flags 33 tested with 33 returns true even
    * though 33 is not a single flag.
    */
   public boolean isFlagSet(int flagId) {
      return 0 != (this.flags & flagId);
   }

   public boolean equals(Object obj) {
      if (obj instanceof NDSClassFlags) {
         NDSClassFlags classFlags = (NDSClassFlags)obj;
         return classFlags.getFlags() == this.getFlags();
      } else {
         return false;
      }
   }

   public Object clone() {
      try {
         return (NDSClassFlags)super.clone();
      } catch (CloneNotSupportedException ex) {
         throw new AdminError(1, this.getClass());
      }
   }

   /**
    * Entries are in ascending bit order, so labels come out in that order.
    */
   private static final ClassFlag[] classFlagTable = new ClassFlag[]{new ClassFlag(1, "Container"), new ClassFlag(2, "Effective"), new ClassFlag(4, "Non-removable"), new ClassFlag(8, "Ambiguous Naming"), new ClassFlag(16, "Ambiguous Containment"), new ClassFlag(32, "Auxiliary")};

   /**
    * Counts the set bits first so the array is sized exactly, then fills it. For example, flags 33
    * give "Container" followed by "Auxiliary", and flags 0 give an empty array.
    */
   public String[] getStrings() {
      int count = 0;

      int indx;
      for(indx = 0; indx < classFlagTable.length; ++indx) {
         if (0 != (this.flags & classFlagTable[indx].flag)) {
            ++count;
         }
      }

      String[] flagStrings = new String[count];
      count = 0;

      for(indx = 0; indx < classFlagTable.length; ++indx) {
         if (0 != (this.flags & classFlagTable[indx].flag)) {
            flagStrings[count++] = classFlagTable[indx].string;
         }
      }

      return flagStrings;
   }
}
