package com.novell.application.console.snapin;

import java.util.Enumeration;

/**
 * Methods for enumerating objects. This is similar to {@link java.util.Enumeration}.
 *
 */
public interface ObjectEntryEnumeration extends Enumeration
{
    /**
    * Returns the next element in the enumeration.
    *
	* <p>@return the next ObjectEntry from the enumeration</p>
    */
    public ObjectEntry next();

}
