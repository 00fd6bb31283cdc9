/*
 * Base for read-only map views whose values come from the subclass's get, not from stored entries.
 */
package com.novell.emframe.fw;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Base of the small read-only info objects the pages read as maps (for example
 * ${taskInfo.displayName}): a subclass answers get(key) for its fields; the map has no entries
 * of its own and cannot be changed.
 */
public abstract class MapHelper extends AbstractMap
{
    public Set entrySet()
    {
        // AbstractMap builds size, containsKey and its default get from this set, so they find
        // nothing unless a subclass overrides them; put throws UnsupportedOperationException.
        return Collections.EMPTY_SET;
    }
}
