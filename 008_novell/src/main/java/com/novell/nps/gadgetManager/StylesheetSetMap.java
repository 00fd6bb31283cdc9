/*
 * Groups stylesheet sets by locator, merging rather than replacing.
 */
package com.novell.nps.gadgetManager;

import java.util.HashMap;

/**
 * The stylesheet sets of a request, keyed by their locator. A set put under a locator that is
 * already there joins the set that is there.
 */
public class StylesheetSetMap extends HashMap
{
    public void put(StylesheetSet set)
    {
        if (set == null)
            return;
        // A null set is ignored; on a match the names are added to the existing set, and the
        // incoming set's skin and locale are not used.
        StylesheetSet existing = (StylesheetSet) get(set.getLocator());
        if (existing == null)
            super.put(set.getLocator(), set);
        else
            existing.addAll(set);
    }
}
