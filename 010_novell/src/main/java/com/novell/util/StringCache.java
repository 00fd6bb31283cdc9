/*
 * Assigns each distinct string a number and maps numbers back to strings: getNumber records a new
 * string both in the map and in an array slot at the next number, getString reads that slot, and
 * both work under one shared lock.
 */
package com.novell.util;

import java.util.HashMap;
import java.util.Map;

/**
    StringCache is a utility class which assigns index numbers to,
    <code>String</code> objects.  As a convenience, the empty string
    has an index of 0.  Note: this class is thread safe.
*/

public class StringCache {

    public StringCache() {
        this( CACHE_INITIAL_SIZE );
    }

    public StringCache( int initialSize ) {
        this( new HashMap(), initialSize);
    }

    public StringCache( Map map, int initialSize ) {
        this.map = map;
        stringCache = new String[initialSize];
        getNumber( "" );
    }

    public int getNumber( String s ) {

        // The empty string always gets 0 without locking or storing; a null argument throws
        // NullPointerException here.
        if ( s.length() == 0 ) {
            return 0;
        }

        synchronized( lock ) {
            Integer i = (Integer) map.get( s );
            if ( i != null ) {
                return i.intValue();
            }
            map.put( s, new Integer( maxEntry ) );
            // Numbers start at 1, so slot 0 stays unused; with 64 slots, assigning number 64
            // doubles the array to 128 first.
            if ( maxEntry == stringCache.length ) {
                String[] newCache =
                      new String[ 2*stringCache.length ];
                System.arraycopy( stringCache, 0,
                    newCache, 0, stringCache.length );
                stringCache = newCache;
            }
            stringCache[maxEntry] = s;
            return maxEntry++;
        }
    }

    public String getString( int n ) {

        if ( n == 0 ) {
            return "";
        }

        synchronized( lock ) {
            // Negative numbers, or ones not yet assigned, return null.
            if ( 0 <= n && n < maxEntry ) {
                return stringCache[n];
            }
        }

        return null;
    }

    private static final int    CACHE_INITIAL_SIZE = 64;

    private final Object        lock = new Object();
    private Map                 map;
    private int                 maxEntry = 1;
    private String[]            stringCache;
}
