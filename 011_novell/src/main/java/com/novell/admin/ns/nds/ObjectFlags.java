package com.novell.admin.ns.nds;

/**
 * Represents functions used for determining the type of an NDS entry.
 *
 */
public final class ObjectFlags
{
    /* Object state */
    public static final int DS_ALIAS_ENTRY        = (1 << 0);
    /**
     * Each flag occupies one bit, so one objectFlags value can carry several states at once.
     */
    public static final int DS_PARTITION_ROOT     = (1 << 1);
    public static final int DS_CONTAINER_ENTRY    = (1 << 2);
    public static final int DS_CONTAINER_ALIAS    = (1 << 3);
    public static final int DS_NAMING_CONTEXT     = (1 << 4);
    public static final int DS_GLUE               = (1 << 5);

    /* Object propagation state(bit fields) */
	public static final int DS_JUNCTION_FILE      = (1 << 6);
     
    /**
     * Returns whether an object is a container.
     *
     * @param objectFlags The flags of an object, normally
     * retrieved from the value of the <code>objectFlags</code>
     * attribute
     *
     * @return <code>true</code> if the object is a container,
     * <code>false</code> otherwise
     */
    public static boolean isContainer( long objectFlags )
    {
	    // A container alias counts as a container as well as an alias.
	    if ( ((objectFlags & (long)DS_CONTAINER_ENTRY )!= 0 )
	         || ((objectFlags & (long)DS_CONTAINER_ALIAS)!= 0 ))
		    return true;
	    else
            return false;
    }

    /**
     * Returns whether an object is an alias.
     *
     * @param objectFlags The flags of an object, normally
     * retrieved from the value of the <code>objectFlags</code>
     * attribute
     *
     * @return <code>true</code> if the object is an alias,
     * <code>false</code> otherwise
     */
    public static boolean isAlias( long objectFlags )
    {
        // True for both a plain alias and a container alias.
        if ( ((objectFlags & (long)DS_ALIAS_ENTRY)!=0)
             || ((objectFlags & (long)DS_CONTAINER_ALIAS)!=0) )
            return true;
        else
            return false;
    }

    /**
     * Returns whether an object is a partition root.
     *
     * @param objectFlags The flags of an object, normally
     * retrieved from the value of the <code>objectFlags</code>
     * attribute
     *
     * @return <code>true</code> if the object is a partition root,
     * <code>false</code> otherwise
     */
    public static boolean isPartition( long objectFlags )
    {
        if ((objectFlags & (long)DS_PARTITION_ROOT)!=0)
            return true;
        else
            return false;
    }

    /**
     * Returns whether an object is a naming context.
     *
     * @param objectFlags The flags of an object, normally
     * retrieved from the value of the <code>objectFlags</code>
     * attribute
     *
     * @return <code>true</code> if the object is a naming context,
     * <code>false</code> otherwise
     */
    public static boolean isNamingContext( long objectFlags )
    {
        if ((objectFlags & (long)DS_NAMING_CONTEXT)!=0)
            return true;
        else
            return false;
    }

    /**
     * Returns whether an object is a glue object.
     *
     * @param objectFlags The flags of an object, normally
     * retrieved from the value of the <code>objectFlags</code>
     * attribute
     *
     * @return <code>true</code> if the object is a glue object,
     * <code>false</code> otherwise
     */
    public static boolean isGlue( long objectFlags )
    {
        if ((objectFlags & (long)DS_GLUE)!=0)
            return true;
        else
            return false;
    }

	/**
	 * Returns whether an object is a junction file.
	 *
	 * @param objectFlags The flags of an object, normally
	 * retrieved from the value of the <code>objectFlags</code>
	 * attribute
	 *
	 * @return <code>true</code> if the object is a junction file,
	 * <code>false</code> otherwise
	 */
	public static boolean isJunctionFile( long objectFlags )
	{
		if ((objectFlags & (long)DS_JUNCTION_FILE)!=0)
			return true;
		else
			return false;
	}

}
