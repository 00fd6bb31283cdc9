/*
 * Defines a configuration made of indexed tables of ConfigElement entries, with directive lookups
 * and edits, lists of changed, new and removed objects, and a storage mode.
 */
package com.novell.application.configadmin;

import java.util.Vector;

public interface Config
{
	public ConfigTable getTable ( int index );

	public void addTable ( ConfigTable table );

	public int getNumTables ();

    /**
     * The argument lists source objects whose elements are left out of the merged result.
     */
    public Vector getConfigVector (Vector nds);

    public ConfigElement getDirectiveValue(String key, int tableNumber)
        throws ConfigException;

    public Vector getDirectiveValues(String key, int tableNumber)
		throws ConfigException;

    /**
     * In BasicConfig, a null oldValue adds newValue and a null newValue removes oldValue.
     */
    public int setDirectiveValue(String key,
                                     String oldValue,
                                     String newValue,
					       							 int tableNumber)
		throws ConfigException;

    public Vector getChangedObjectsVector ();

    public Vector getNewObjectsVector ();

    public Vector getRemovedObjectsVector ();

    public void clearChangedObjectsVector ();
	    
    public void clearNewObjectsVector ();
	    
    public void clearRemovedObjectsVector ();

    public void setStorageMode( String storagemode )
    	throws ConfigException;

    public String getStorageMode();

}
