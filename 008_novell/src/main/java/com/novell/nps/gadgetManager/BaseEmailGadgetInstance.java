/*
 * Gives email gadgets one static Hashtable, so every instance in the JVM reads and writes the same
 * cache until flushEmailCache clears it.
 */
package com.novell.nps.gadgetManager;

import java.util.Hashtable;

/**
 * Base of the email gadget instances: the mail data read for the users is kept in one cache shared
 * by all instances, which EmailCacheRefreshListener empties when the portal's gadget data is refreshed.
 */
public abstract class BaseEmailGadgetInstance extends BaseGadgetInstance
{
    /** Cached mail data, by the key the email gadget chooses. */
    protected static Hashtable emailCache = new Hashtable();

    /**
     * Empties the shared email cache.
     */
    public static void flushEmailCache()
    {
        // Removes every entry for all users at once. Nothing is rebuilt here.
        emailCache.clear();
    }
}
