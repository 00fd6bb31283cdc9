package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;

/**
 * LDAPAttributeFlags Specifies an LDAP attribute flags.
 */
public final class LDAPAttributeFlags
        implements Cloneable {
    
    /**
     * Each flag is a single bit, so flags combine with OR; 32 is skipped.
     */
    public static final int                 SINGLE_VALUED = 1;
    public static final int                 SIZED = 2;
    public static final int                 NONREMOVABLE = 4;
    public static final int                 READ_ONLY = 8;
    public static final int                 HIDDEN = 16;
    public static final int                 NO_SYNC_IMMEDIATE = 64;
    public static final int                 PUBLIC_READ = 128;
    public static final int                 SERVER_READ = 256;
    public static final int                 WRITE_MANAGED = 512;
    public static final int                 PER_REPLICA = 1024;
    public static final int                 SCHEDULE_SYNC_NEVER = 2048;
    public static final int                 OPERATIONAL = 4096;
    public static final int                 SPARSE_REQUIRED = 8192;
    public static final int                 SPARSE_OPERATIONAL = 16384;
    public static final int                 BOTH_MANAGED = 32768;
    public static final int                 ENCRYPTED_SYNC = 65536;
    
    /**
     * Error code passed to AdminError when cloning fails.
     */
    private static final int                CLONE_NOT_SUPPORTED = 1;
    
    private int                             flags;
    
    /**
     * Display order of getStrings follows this table, not bit order.
     */
    private static final AttrFlag[] attrFlagTable = 
    {
        new AttrFlag(SINGLE_VALUED, "Single valued"),
        new AttrFlag(SIZED, "Sized"),
        new AttrFlag(NONREMOVABLE, "Non-removable"),
        new AttrFlag(READ_ONLY, "Read-only"),
        new AttrFlag(HIDDEN, "Hidden"),
        new AttrFlag(NO_SYNC_IMMEDIATE, "Delayed Synchronize"),
        new AttrFlag(PUBLIC_READ, "Public Read"),
        new AttrFlag(SERVER_READ, "Server Read"),
        new AttrFlag(WRITE_MANAGED, "Write managed"),
        new AttrFlag(PER_REPLICA, "Per replica"),
        new AttrFlag(SCHEDULE_SYNC_NEVER, "Never schedule synch"),
        new AttrFlag(OPERATIONAL, "Operational"),
        new AttrFlag(SPARSE_REQUIRED, "Sparse Required"),
        new AttrFlag(SPARSE_OPERATIONAL, "Sparse Operational"),
        new AttrFlag(BOTH_MANAGED, "Both Managed"),
        new AttrFlag(ENCRYPTED_SYNC, "Encrypted synch")
    };
    
    public LDAPAttributeFlags (int flags)
    {
        this.flags = flags;
    }
    
    public int getFlags()
    {
        return (flags);
    }

    /**
     * returns true if two LDAPAttribute flags are equal.
     */
    public boolean equals (Object obj)
    {
        if (obj instanceof LDAPAttributeFlags)
        {
            LDAPAttributeFlags attrFlags = (LDAPAttributeFlags)obj;
            // Equal only when every bit matches.
            return (attrFlags.flags == this.flags);
        } else
            return (false);
    }
    
    /**
     * based on the attribute flag passed in, it return true if the
     * flag is set in the object otherwise returns false
     */
    public boolean isFlagSet (int flag)
    {
            // With several bits in flag, true if any one of them is set.
            return (0 != (flags & flag));
    }
    
    /**
     * given a flag value, it sets that flag in the object.
     */
    public void setFlag(int flag) {
    	flags = flags | flag;
    }
    
    /**
     * given a flag value, it clears that flag in the object.
     */
    public void clearFlag(int flag) {
    	// Clears only the given bits and leaves the others as they are.
    	flags = flags & ~flag;
    }

    /**
     * returns a clone of this instance.
     */
    public Object clone()
    {
        try
        {
            // A shallow copy is enough since the only state is one int.
            return (super.clone());
        } catch (CloneNotSupportedException ex)
        {
            // this condition should never occur assuming super.clone is
            // not broken.
            throw new AdminError(CLONE_NOT_SUPPORTED, getClass());
        }
    }

    /**
     * returns the attribute flags as a string array which can be directly
     * put in a GUI box.
     */
    public String[] getStrings(long upper, long lower)
    {

        // The first pass counts set flags so the array can be sized exactly.
        int count = 0;
        // parse  the flag table and count the number string flags in this instance.
        for (int indx = 0; indx < attrFlagTable.length; indx++)
        {
            if (0 != (flags & attrFlagTable[indx].flag))
            {
                count++;
            }
        }
        // allocate space and parse the table looking for flags to add as strings to the array.
        String[] flagStrings = new String[count];
        count = 0;
        for (int indx = 0; indx < attrFlagTable.length; indx++)
        {
            if (0 != (flags & attrFlagTable[indx].flag))
            {
                if (LDAPAttributeFlags.SIZED == attrFlagTable[indx].flag) {
                    String lowerStr = "";
                    // Integer limits mean unbounded and show as a blank, so only lower 5 gives
                    // "Sized (5..)".
                    if (lower != Integer.MIN_VALUE)
                        lowerStr = Long.toString(lower);
                    String upperStr = "";
                    if (upper != Integer.MAX_VALUE)
                        upperStr = Long.toString(upper);
                    flagStrings[count++] = 
                        new String(attrFlagTable[indx].string + " (" +
                        lowerStr + ".." + upperStr + ")");
                }
                else
                {
                    // Bits not in the table, such as 32, are never shown.
                    flagStrings[count++] = attrFlagTable[indx].string;
                }
            }
        }
        return (flagStrings);
    }

}
