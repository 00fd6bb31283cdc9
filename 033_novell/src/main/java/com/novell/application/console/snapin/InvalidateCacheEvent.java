package com.novell.application.console.snapin;

import java.util.EventObject;

/**
 * Refresh Cache Event details.  Used in conjunction with the InvalidateCacheListener
 */

public class 
	InvalidateCacheEvent
		extends EventObject
{

	/**
	 * Represents the scope of the refresh request.
	 * 	This event is used to refresh cached data.
	 */
	public final static int
		REFRESH_ENTRY = 0;	// default when no value provided.
	
	/**
	 * Represents the refresh request is for the entire namespace (getObjectEntry()==null). 
	 */
	public final static int
		DEPTH_ENTIRE_TREE = 0;

	/**
	 * Represents the refresh request is for the specified entry only. 
	 */
	public final static int
		DEPTH_SINGLE_ENTRY = 1;

	/**
	 * Represents the refresh request is for the specified entry's children subtypes. 
	 */
	public final static int
		DEPTH_IMMEDIATE_CHILDREN = 2;

	/**
	 * Represents the refresh request is for the specified entry's subcontainer subtypes. 
	 */
	public final static int
		DEPTH_ALL_SUBCONTAINERS = 3;


	private int
		id;

	private int
		depth;
	/** 
	 * Name of the container to refresh.
	 * When null, the entire namespace. 
	 */
	private ObjectEntry
		entry;


	public 
		InvalidateCacheEvent(ObjectEntry container, int depth)
	{
		// EventObject rejects a null source, so a marker string stands in when the whole tree is
		// meant.
		super(container == null ? "Entire Tree" : container);
		// Only the four DEPTH values are accepted. DEPTH_ENTIRE_TREE equals REFRESH_ENTRY, both 0.
		Debug.n_assert(depth == DEPTH_ENTIRE_TREE 
						|| depth == DEPTH_SINGLE_ENTRY
						|| depth == DEPTH_IMMEDIATE_CHILDREN
						|| depth == DEPTH_ALL_SUBCONTAINERS);
		// Always REFRESH_ENTRY; no constructor takes another id.
		this.id = REFRESH_ENTRY;
		this.entry = container;
		this.depth = depth;
	}

    public int getID()
    {
		return id;
    }

	public int getDepth()
	{
		return depth;
	}

	public ObjectEntry getObjectEntry()
	{
		// Null means the entire namespace.
		return entry;
	}
	
}
