/*
 * Holds one integer of object rights bits and exposes each bit as a has/set pair. Each setter
 * changes the field only when the requested state differs from the current one, then calls the
 * inherited setDirty, which raises the dirty flag and notifies every registered eDirDirtyListener.
 * The inheritable bit is read with reversed sense, so a clear 0x40 bit means the right is held.
 * getRights returns the whole current word, including bits this class names no constant for, so a
 * caller can write the full value back.
 */
package com.novell.emframe.dev.rights;

/**
 * Implements the two abstract methods of eDirRightsData through getRights and
 * hasInheritableRights.
 */
public class eDirObjectRightsData extends eDirRightsData
{

// eDirRightsData is initialized with the integer which has flags set for the object rights.
// We parse the flag into individual data items here.

    public final static int RIGHTS_BROWSE      = 0x1;
    /**
     * Each mask is a single bit; bit 0x20 and the bits between 0x40 and 0x20000000 are not named
     * here and pass through getRights untouched.
     */
    public final static int RIGHTS_ADD         = 0x2;
    public final static int RIGHTS_DELETE      = 0x4;
    public final static int RIGHTS_RENAME      = 0x8;
    public final static int RIGHTS_SUPERVISOR  = 0x10;
    public final static int RIGHTS_INHERITABLE = 0x40;
    public final static int RIGHTS_DYNAMIC     = 0x20000000;
    /**
     * 0x80000000 is the sign bit of a Java int, so this constant is negative; the tests use != 0,
     * which works for it where a > 0 test would not.
     */
    public final static int RIGHTS_NESTED      = 0x80000000;

    /**
     * Current rights word; it starts as the constructor argument and changes only through the set
     * methods below.
     */
    private int rights;
    
    /**
     * Any int is accepted without checks, and the object starts clean because the base dirty flag
     * begins false; 0 means no rights except inheritable, by the reversed rule.
     */
    public eDirObjectRightsData(int rights)
    {
        super();
        
        this.rights = rights;
    }

    public int getRights() {
        return rights;
    }
    
    public boolean hasBrowseRights()
    {
        // Example: rights 0x3 gives true here and in hasAddRights, and false for delete and
        // rename.
        return ((rights & RIGHTS_BROWSE) != 0) ? true : false;
    }

    public boolean hasAddRights()
    {
        return ((rights & RIGHTS_ADD) != 0) ? true : false;
    }

    public boolean hasDeleteRights()
    {
        return ((rights & RIGHTS_DELETE) != 0) ? true : false;
    }

    public boolean hasRenameRights()
    {
        return ((rights & RIGHTS_RENAME) != 0) ? true : false;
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
        // Reversed test: true when bit 0x40 is clear. With rights 0x40 this returns false; with
        // 0x1 it returns true.
        return ((rights & RIGHTS_INHERITABLE) == 0) ? true : false;
    }

    public boolean hasNestedRights()
    {
        return ((rights & RIGHTS_NESTED) != 0) ? true : false;
    }

// Set and clear rights. We check that we are actually changing something. If so, then
// set the "dirty" boolean. This will be useful for knowing when to write out the data
// and for updating GUI.

    public void setBrowse(boolean set)
    {
        // Calling with the state already held does nothing: no bit change and no listener event,
        // so repeated calls do not mark the data dirty.
        if (set)
        {
            if (!hasBrowseRights())
            {
                rights |= RIGHTS_BROWSE;
                // setDirty comes after the bit change so a listener reading getRights during the
                // event sees the new value.
                setDirty();
            }
        }
        else
        {
            if (hasBrowseRights())
            {
                rights &= ~RIGHTS_BROWSE;
                setDirty();
            }
        }
    }

    public void setAdd(boolean set)
    {
        if (set)
        {
            if (!hasAddRights())
            {
                rights = rights | RIGHTS_ADD;
                setDirty();
            }
        }
        else
        {
            if (hasAddRights())
            {
                rights &= ~RIGHTS_ADD;
                setDirty();
            }
        }
    }

    public void setDelete(boolean set)
    {
        if (set)
        {
            if (!hasDeleteRights())
            {
                rights = rights | RIGHTS_DELETE;
                setDirty();
            }
        }
        else
        {
            if (hasDeleteRights())
            {
                rights = rights &  ~RIGHTS_DELETE;
                setDirty();
            }
        }
    }

    public void setRename(boolean set)
    {
        if (set)
        {
            if (!hasRenameRights())
            {
                rights = rights | RIGHTS_RENAME;
                setDirty();
            }
        }
        else
        {
            if (hasRenameRights())
            {
                rights = rights &  ~RIGHTS_RENAME;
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
        if (set)
        {
        	// This is a special case. Sense is different between bit flag and whether the 
        	// user has the right.
        	
			if (!hasInheritableRights())
        	{
                // Granting inheritable clears the bit: 0x41 becomes 0x01, after which
                // hasInheritableRights returns true.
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
                // Revoking sets the bit: 0x01 becomes 0x41, and hasInheritableRights then returns
                // false.
                rights = rights | RIGHTS_INHERITABLE;
				setDirty();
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
