package com.novell.admin.ns.nds;

import com.novell.admin.ns.FilterResultModifier;

/** 
* Filter on ResultModifiers
* <p>
* @see com.novell.admin.ns.FilterResultModifier
* <p>
*/
public class NDSFilterResultModifier extends com.novell.admin.ns.FilterResultModifier
{
    /**
     * Passes all three arguments straight to the base filter modifier; this class adds no state of
     * its own.
     */
    public NDSFilterResultModifier(String descriptiveName, FilterResultModifier.Filter f, boolean supportObjectRenaming)
    {
        super(descriptiveName, f, supportObjectRenaming);
    }

    // compareAsType is accepted but not passed on
    public NDSFilterResultModifier(String descriptiveName, int compareAsType, FilterResultModifier.Filter f, boolean supportObjectRenaming)
    {
        super(descriptiveName, f, supportObjectRenaming);
    }
}
