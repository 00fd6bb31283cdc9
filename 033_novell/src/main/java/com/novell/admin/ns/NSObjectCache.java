package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Cache of NSObjects grouped by key.
 */
public final class NSObjectCache {
    //	 This hashtable contains the following structure
    // Event key of the event and NSObject hashtable as the value
    // NSObject hashtable contains distinguishedName of the NSObject and the NSObject itself
    private Hashtable nsObjectLookupTable = new Hashtable( 10, 10.0f );

    /**
     * Files the object under its entry's full name in the table for key; an existing entry with
     * the same name is kept, not replaced.
     */
    public synchronized void setDetails( Object key, NSObject obj ) {
        if ( nsObjectLookupTable.containsKey( key ) ) {
            Hashtable nsObjectTable = (Hashtable)nsObjectLookupTable.get( key );
            if ( !nsObjectTable.containsKey( obj.getObjectEntry().getFullName() ) )
                nsObjectTable.put( obj.getObjectEntry().getFullName(), obj );
        }
        else {
            // Creates the table for a new key, then recurses once; the second call takes the first
            // branch.
            nsObjectLookupTable.put( key, new Hashtable() );
            setDetails( key, obj );
        }
    }

    /**
     * Not synchronized itself; the private lookup it calls can register key through the
     * synchronized setDetails.
     */
    public NSObject getDetails( Object key, ObjectEntry obj ) {
        return getCacheNSObject( key, obj );
    }

    public synchronized void freeDetails( Object key ) {
        // Drops the whole table for the key; other keys that hold the same objects keep them.
        nsObjectLookupTable.remove( key );
    }

    public synchronized void freeDetails( Object key, ObjectEntry obj ) {
        if ( nsObjectLookupTable.containsKey( key ) ) {
            Hashtable nsObjectTable = (Hashtable)nsObjectLookupTable.get( key );
            // An unknown key or name is ignored.
            nsObjectTable.remove( obj.getFullName() );
        }
    }

    // Searches all keys for the object; registers it under the given key if that key is new
    private NSObject getCacheNSObject( Object key, ObjectEntry obj ) {
        NSObject nsObject = null;
        Enumeration tableEnum = nsObjectLookupTable.elements();
        Hashtable nsObjectTable;
        while ( tableEnum.hasMoreElements() ) {
            nsObjectTable = (Hashtable)tableEnum.nextElement();

            if ( nsObjectTable.containsKey( obj.getFullName() ) ) {
                nsObject = (NSObject)nsObjectTable.get( obj.getFullName() );
                // A found object is filed under key only when key has no table yet; an existing
                // table for key is left unchanged.
                if ( !nsObjectLookupTable.containsKey( key ) ) {
                    setDetails( key, nsObject );
                }
                break;
            }
        }

        return nsObject;
    }
}
