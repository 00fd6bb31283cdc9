/*
 * Merges resource sets by locator instead of replacing them.
 */
package com.novell.nps.gadgetManager;

import java.util.HashMap;

/**
 * The resource sets of a request, keyed by their locator.
 */
public class ResourceSetMap extends HashMap
{
    public void put(ResourceSet set)
    {
        if (set == null)
            return;
        // A null set is ignored; a set whose locator is present is added into the existing set,
        // which keeps its own locale.
        ResourceSet existing = (ResourceSet) get(set.getLocator());
        if (existing == null)
            super.put(set.getLocator(), set);
        else
            existing.addAll(set);
    }
}
