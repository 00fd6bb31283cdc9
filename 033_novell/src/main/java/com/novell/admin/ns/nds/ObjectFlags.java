package com.novell.admin.ns.nds;

/** 
* Knows the meaning of NDS objectflags attribute values.
*/
public final class ObjectFlags
{
    // objectflags values
    /**
    * Indicates the entry is an alias for another entry.
    */
    public final static int DS_ALIAS_ENTRY = 0x01;

    /**
    * Indicates the entry is a partition root.
    */
    public final static int DS_PARTITION_ROOT = 0x02;

    /**
    * Indicates the entry is a container.
    */
    public final static int DS_CONTAINER_ENTRY = 0x04;

    /**
    * Indicates the entry is an entry for a container alias.
    */
    public final static int DS_CONTAINER_ALIAS = 0x08;

    /**
    * Indicates the entry is a naming context.
    */
    public final static int DS_NAMING_CONTEXT = 0x10;

    /** Container if the entry is a container entry or a container alias entry. 
    */
    public static boolean isContainer( long objectFlags)
    {
        // A container alias counts as a container as well as an alias.
        return( (objectFlags & DS_CONTAINER_ENTRY) != 0) 
             || ((objectFlags & DS_CONTAINER_ALIAS) != 0);
    }

    /** Alias if the entry is an alias entry or a container alias entry. 
    */
    public static boolean isAlias( long objectFlags)
    {
        return( (objectFlags & DS_ALIAS_ENTRY) != 0)
            || ((objectFlags & DS_CONTAINER_ALIAS) != 0);
    }

    public static boolean isPartition( long objectFlags)
    {
        return( (objectFlags & DS_PARTITION_ROOT) != 0);
    }

    public static boolean isNamingContext( long objectFlags)
    {
        return( (objectFlags & DS_NAMING_CONTEXT) != 0);
    }
}
