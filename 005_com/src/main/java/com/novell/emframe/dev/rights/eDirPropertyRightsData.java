/*
 * Holds one integer of property rights bits, plus a flag fixed at construction telling whether the
 * rights cover all properties. As in the object rights class, each set method changes its bit only
 * when the requested state differs, then calls the inherited setDirty so every listener is told.
 * The allProperties flag matters only for the inheritable bit: when it is true a clear 0x40 bit
 * means the right is held, and when it is false a set bit does. Supervisor is 0x20 here rather
 * than the object class's 0x10, so masks from the two classes cannot be swapped.
 */
package com.novell.emframe.dev.rights;

public class eDirPropertyRightsData extends eDirRightsData
{
    // eDirRightsData is initialized with the integer which has flags set for the property rights.
    // We parse the flag into individual data items here.
    
    public final static int RIGHTS_COMPARE     = 0x1;
    /**
     * Bit 0x10 is not named in this class; it and any other unnamed bit pass through getRights
     * unchanged.
     */
    public final static int RIGHTS_READ        = 0x2;
    public final static int RIGHTS_WRITE       = 0x4;
    public final static int RIGHTS_SELF        = 0x8;
    public final static int RIGHTS_SUPERVISOR  = 0x20;
    public final static int RIGHTS_DYNAMIC     = 0x20000000;
    public final static int RIGHTS_INHERITABLE = 0x40;
    /**
     * 0x80000000 is the int sign bit, so the value is negative; the tests use != 0 for that
     * reason.
     */
    public final static int RIGHTS_NESTED      = 0x80000000;

    private int rights;
    /**
     * Set once in the constructor and never assigned again, so the inheritable rule chosen for an
     * instance never changes.
     */
    private boolean allProperties;
    
    /**
     * Any int is accepted. Example: rights 0x0 reports inheritable when allProps is true and not
     * inheritable when it is false.
     */
    public eDirPropertyRightsData(int rights, boolean allProps)
    {
        super();
        
        this.rights = rights;
        this.allProperties = allProps;
    }

    public int getRights() {
        return rights;
    }
    
    public boolean hasCompareRights()
    {
        return ((rights & RIGHTS_COMPARE) != 0) ? true : false;
    }

    public boolean hasReadRights()
    {
        // Example: rights 0x3 gives true for compare and read, false for write and self.
        return ((rights & RIGHTS_READ) != 0) ? true : false;
    }

    public boolean hasWriteRights()
    {
        return ((rights & RIGHTS_WRITE) != 0) ? true : false;
    }

    public boolean hasSelfRights()
    {
        return ((rights & RIGHTS_SELF) != 0) ? true : false;
    }

    public boolean hasSupervisorRights()
    {
        return ((rights & RIGHTS_SUPERVISOR) != 0) ? true : false;
    }
    
    public boolean hasDynamicRights()
    {
        return ((rights & RIGHTS_DYNAMIC) != 0) ? true : false;
    }

	public boolean hasInheritableRights()
    {
        // Two readings of bit 0x40: with rights 0x40 this returns false when allProperties is true
        // and true when it is false.
        if (allProperties)
        {
            return ((rights & RIGHTS_INHERITABLE) == 0) ? true : false;
        }
        else
        {
            return ((rights & RIGHTS_INHERITABLE) != 0) ? true : false;
        }
    }
	
    public boolean hasNestedRights()
    {
        return ((rights & RIGHTS_NESTED) != 0) ? true : false;
    }

    // Set and clear rights. We check that we are actually changing something. If so, then
    // set the "dirty" boolean. This will be useful for knowing when to write out the data
    // and for updating GUI.
    
    public void setCompare(boolean set)
    {
        // Example: with rights 0x1, setCompare(true) changes nothing and fires no event, while
        // setCompare(false) leaves 0x0 and notifies listeners once.
        if (set)
        {
            if (!hasCompareRights())
            {
                rights |= RIGHTS_COMPARE;
                setDirty();
            }
        }
        else
        {
            if (hasCompareRights())
            {
                rights &= ~RIGHTS_COMPARE;
                setDirty();
            }
        }
    }

    public void setRead(boolean set)
    {
        if (set)
        {
            if (!hasReadRights())
            {
                rights = rights | RIGHTS_READ;
                setDirty();
            }
        }
        else
        {
            if (hasReadRights())
            {
                rights = rights &  ~RIGHTS_READ;
                setDirty();
            }
        }
    }

    public void setWrite(boolean set)
    {
        if (set)
        {
            if (!hasWriteRights())
            {
                rights = rights | RIGHTS_WRITE;
                setDirty();
            }
        }
        else
        {
            if (hasWriteRights())
            {
                rights = rights &  ~RIGHTS_WRITE;
                setDirty();
            }
        }
    }
    
    public void setSelf(boolean set)
    {
        if (set)
        {
            if (!hasSelfRights())
            {
                rights = rights | RIGHTS_SELF;
                setDirty();
            }
        }
        else
        {
            if (hasSelfRights())
            {
                rights = rights &  ~RIGHTS_SELF;
                setDirty();
            }
        }
    }

    public void setSupervisor(boolean set)
    {
        if (set)
        {
            if (!hasSupervisorRights())
            {
                rights = rights | RIGHTS_SUPERVISOR;
                setDirty();
            }
        }
        else
        {
            if (hasSupervisorRights())
            {
                rights = rights &  ~RIGHTS_SUPERVISOR;
                setDirty();
            }
        }
    }

	public void setDynamic(boolean set)
	{
        if (set)
        {
            if (!hasDynamicRights())
            {
                rights = rights | RIGHTS_DYNAMIC;
                setDirty();
            }
        }
        else
        {
            if (hasDynamicRights())
            {
                rights = rights & ~RIGHTS_DYNAMIC;
                setDirty();
            }
        }
	}

    public void setInheritable(boolean set)
    {
        // Branches on the same flag as hasInheritableRights, so the set and has methods agree
        // under both settings of allProperties.
        if (allProperties)
        {
            if (set)
            {
            	// This is a special case. Sense is different between bit flag and whether the 
            	// user has the right.
            	
    			if (!hasInheritableRights())
            	{
                    // Granting under the reversed rule clears the bit: 0x42 becomes 0x02.
                    rights = rights & ~RIGHTS_INHERITABLE;
    				setDirty();
            	}
            }
            else
            {
            	// This is a special case. Sense is different between bit flag and whether the 
            	// user has the right.
            	
    			if (hasInheritableRights())
            	{
                    // Revoking under the reversed rule sets the bit: 0x02 becomes 0x42.
                    rights = rights | RIGHTS_INHERITABLE;
    				setDirty();
            	}

            }
        }
        else
        {
            // Normal sense: granting sets the bit, so 0x02 becomes 0x42, and revoking clears it
            // again.
            if (set)
            {
                if (!hasInheritableRights())
                {
                    rights = rights | RIGHTS_INHERITABLE;
                    setDirty();
                }
            }
            else
            {
                if (hasInheritableRights())
                {
                    rights = rights & ~RIGHTS_INHERITABLE;
                    setDirty();
                }
            }
        }
    }

    public void setNestedRights(boolean set)
    {
        if (set)
        {
            if (!hasNestedRights())
            {
                // OR with the sign-bit mask makes the stored int negative; the other bits are
                // unaffected.
                rights = rights | RIGHTS_NESTED;
                setDirty();
            }
        }
        else
        {
            if (hasNestedRights())
            {
                rights = rights &  ~RIGHTS_NESTED;
                setDirty();
            }
        }
    }
}
