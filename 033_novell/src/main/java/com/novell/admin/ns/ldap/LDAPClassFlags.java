package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;

/** 
 * Class flags are identified by integers 1, 2, 4, ...
 * This class encapsulates a set of class flags. The class is not intended
 * to be thread-safe.
 */
public final class LDAPClassFlags implements Cloneable
{

   /**
    * Each constant is a single distinct bit, so several can be combined with bitwise OR in one
    * int, e.g. EFFECTIVE_CLASS | CONTAINER_CLASS is 0x5.
    */
   public static final int EFFECTIVE_CLASS = 0x00000001;
   public static final int AUXILIARY_CLASS = 0x00000002;
   public static final int CONTAINER_CLASS = 0x00000004;
   public static final int NONREMOVABLE_CLASS = 0x00000008;

   /**
    * Error code passed to AdminError when the clone fails; it is unrelated to the class flag bits
    * above.
    */
   private static final int CLONE_NOT_SUPPORTED = 0x00000001;

   private int flags = 0;

   /**
    * Constructs a set of flags.
    * @param flags A bitwise or set of class flags, e.g. EFFECTIVE_CLASS.
    */
   public LDAPClassFlags(int flags)
   {
      this.flags = flags;
   }

   public int getFlags()
   {
      return flags;
   }

   /**
    * Two sets are equal only when all bits match, including bits outside the four named flags.
    * hashCode is not overridden, so equal sets may still hash differently.
    */
   public boolean equals(Object obj)
   {
      if( obj instanceof LDAPClassFlags )
      {
         LDAPClassFlags classFlags = (LDAPClassFlags) obj;
         return classFlags.flags == flags;
      }
      else
      {
         return false;
      }
   }

   /** 
    * Determines whether a flag is set.
    * @param flagId Integer flag identifier e.g. EFFECTIVE_CLASS.
    */
   public boolean isFlagSet(int flagId)
   {
      // With a mask of several bits this returns true if any one of them is set, not all of them;
      // a mask of 0 always gives false.
      return 0 != (flags & flagId);
   }

   /**
    * Set the flag identified by flagId.
    * @param flagId Integer flag identifier e.g. EFFECTIVE_CLASS.
    */
   public void setFlag(int flagId)
   {
      flags |= flagId;
   }

   /**
    * Clears the flag identified by flagId.
    * @param flagId Integer flag identifier e.g. EFFECTIVE_CLASS.
    */
   public void clearFlag(int flagId)
   {
      // Clears only the given bits and leaves every other bit as it was.
      flags &= ~flagId;
   }

   /**
    * Returns a copy of this set of flags.
    */
   public Object clone()
   {
      try
      {
         // A field-by-field copy is enough because the only state is an int.
         return (LDAPClassFlags) super.clone();
      }
      catch( CloneNotSupportedException ex )
      {
         // Should never have happened.
         throw new AdminError(CLONE_NOT_SUPPORTED, getClass());
      }
   }

   /**
    * The order of this table sets the order of the strings returned by getStrings.
    */
   private static final ClassFlag[] classFlagTable = 
      {
         new ClassFlag(EFFECTIVE_CLASS, "Effective"),
         new ClassFlag(AUXILIARY_CLASS, "Auxiliary"),
         new ClassFlag(CONTAINER_CLASS, "Container"),
         new ClassFlag(NONREMOVABLE_CLASS, "Non-removable")
      };

   /**
    * Returns the set flags as array of strings. The strings are nice readable
    * titles for displaying in the GUI, e.g. "Effective".
    */
   public String[] getStrings()
   {
      // First pass counts the matches so the result array is exactly the right size. Bits with no
      // table entry are skipped, and flags of 0 give an empty array.
      int count = 0;
      // How many?
      for( int indx = 0; indx < classFlagTable.length; indx++ )
      {
         if( 0 != (flags & classFlagTable[indx].flag) )
            count++;
      }

      String[] flagStrings = new String[count];

      count = 0;
      for( int indx = 0; indx < classFlagTable.length; indx++ )
      {
         if( 0 != (flags & classFlagTable[indx].flag) )
            flagStrings[count++] = classFlagTable[indx].string;
      }
      return flagStrings;
   }

}
