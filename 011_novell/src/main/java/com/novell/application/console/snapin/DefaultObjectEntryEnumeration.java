package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * DefaultObjectEntryEnumeration is an ObjectEntryEnumeration
 * built from a Vector, an Enumeration, a single entry,
 * or an array of entries.
 * As the name suggests it is the default implementation for 
 * an ObjectEntryEnumeration.
 */
public class DefaultObjectEntryEnumeration
implements ObjectEntryEnumeration, CountableObjectEntryEnumeration
{

	private Enumeration myenum;	// Enumeration of entries.
	private ObjectEntry[] entries; // Array of entries.
	private int count;	// Index of the next entry in the array.
	/**
	 * -1 means the count is unknown, which stays so for the Enumeration constructor.
	 */
	private int objectCount = -1;
	
	/**
	* Constructor for an empty enumeration.
	*/

	public DefaultObjectEntryEnumeration()
	{
		entries = new ObjectEntry[ 0 ];
		count = 0;
		objectCount = 0;
	}

	/**
	* Constructor for an enumeration with only a single entry.
	*
	* @param entry The single entry that will be enumerated
	*/

	public DefaultObjectEntryEnumeration( ObjectEntry entry )
	{
		if ( entry == null )
		{
			entries = new ObjectEntry[ 0 ];
			objectCount = 0;
		}
		else
		{
			entries = new ObjectEntry[ 1 ];
			entries[0] = entry;
			objectCount = 1;
		}
		count = 0;  // Reset enumeration to first in the list.
	}

	/**
 	 * Constructor for an array.
	 */

	public DefaultObjectEntryEnumeration( ObjectEntry[] list )
	{
		// The caller's array is kept, not copied; a null list throws NullPointerException on the
		// line below.
		entries = list;
		count = 0;  // Reset enumeration to first in the list.
		objectCount = list.length;
	}

	/**
 	 * Constructor for a Vector.
	 */

	public DefaultObjectEntryEnumeration( Vector list )
	{
		// Both this and the Enumeration constructor leave entries null, so hasMoreElements and
		// next use myenum only.
		myenum = list.elements();
		objectCount = list.size();
	}

	/**
 	 * Constructor for an Enumeration
	 */

	public DefaultObjectEntryEnumeration( Enumeration list )
	{
		myenum = list;
	}

	/*
	 * Does this enumeration contain any more ObjectEntries? Call this
	 * before calling next().
	 */

	public boolean hasMoreElements()
	{
		if ( myenum != null )
		{
			return myenum.hasMoreElements();
		}
		else if ( entries != null )
		{
			return count < entries.length;
		}
		else
		{
			return false;
		}
	}

	/*
	 * Returns the next ObjectEntry as an Object.
	 */

	public Object nextElement()
	{
		return next();
	}

	/**
	 * Returns the next ObjectEntry in this enumeration, if there is one.
	 * You are supposed to call hasMoreElements() to determine this.
	 */

	public ObjectEntry next()
	throws NoSuchElementException
	{
		if ( myenum != null )
		{
			return (ObjectEntry)myenum.nextElement();
		}
		else if ( entries != null )
		{
			// Past the end this throws ArrayIndexOutOfBoundsException, not NoSuchElementException.
			return entries[ count++ ];
		}
		else
		{
			throw new NoSuchElementException();
		}
	}

   	 /*
     	  *	Returns the number of entries, or -1 if it is not known.
     	  */
	public int getCount()
	{
		return objectCount;
	}
	
  	 /*
     	  *	Returns an int indicating the reliability of getCount().
     	  */
	public int getCountReliability()
	{
		// Reported the same whether objectCount is known or -1.
		return 1;
	}

}
