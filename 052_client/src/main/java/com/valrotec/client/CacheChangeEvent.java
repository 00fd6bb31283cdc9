package com.valrotec.client;

import java.util.EventObject;

/**
 * This class represents a cache empty/not empty state change event
 */
public class CacheChangeEvent extends EventObject
{
    // Constants
    public static final int CACHE_IS_EMPTY = 1;
    /**
     * Only these two values are expected in state; the constructor does not check it.
     */
    public static final int CACHE_IS_NOT_EMPTY = 2;
    // Variables
    private int state;


    /**
     * Class constructor
     */
    public CacheChangeEvent( Object source, int state )
    {
        super( source );
        this.state = state;
    }

    /**
     * Returns the state of the cache
     * 
     * @return The state of the cache
     */
    public int getState()
    {
        return state;
    }

    /**
     * Override the super class toString.
     * 
     * Returns a string representation of this event.
     */
    public String toString()
    {
        // Any state other than CACHE_IS_EMPTY is reported as "Not empty".
        return( "CacheChangeEvent - state = " + ((CACHE_IS_EMPTY == state) ? "Empty" : "Not empty") );
    }
}
