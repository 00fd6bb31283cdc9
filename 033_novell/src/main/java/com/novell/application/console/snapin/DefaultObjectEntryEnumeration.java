package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A generic implementation of an ObjectEntryEnumeration. It can use
 * an array of ObjectEntry objects, a Vector of ObjectEntry objects
 * or an Enumeration as the backing.
 */

public class DefaultObjectEntryEnumeration
	implements
		ObjectEntryEnumeration,
	  CountableObjectEntryEnumeration
{
	private Enumeration enum_;
	private ObjectEntry[] entries;
	private int count;
	/**
	 * Stays -1 only for the Enumeration constructor, where the size cannot be known in advance.
	 */
	private int objectCount = -1;

	
	/**
	 * Constructor for an empty list.
	 */
	public DefaultObjectEntryEnumeration()
	{
		entries = new ObjectEntry[0];
		count = 0;
		objectCount = 0;
	}

	/**
	 * Constructor for a list of a single (or 0) object.
	 * 
	 * @param entry The ObjectEntry to be included in the enumeration.
	 */
	public DefaultObjectEntryEnumeration(ObjectEntry entry)
	{
		if (entry == null)
		{
			entries = new ObjectEntry[0];
			objectCount = 0;
		}
		else
		{
			entries = new ObjectEntry[1];
			entries[0] = entry;
			objectCount = 1;
		}
		count = 0;
	}

	/**
	 * Constructor for an array of ObjectEntry.
	 * 
	 * @param list The array of ObjectEntry list (should be 1 or more).
	 */
	public DefaultObjectEntryEnumeration(ObjectEntry[] list)
	{
		entries = list;
		count = 0;
		// A null array throws NullPointerException here rather than producing an empty
		// enumeration.
		objectCount = list.length;
	}

	/**
	 * Constructor for using a vector backing store.
	 * 
	 * @param list The Vector of ObjectEntry list.
	 */
	public DefaultObjectEntryEnumeration(Vector list)
	{
		// Count is taken now; later changes to the Vector are not reflected in getCount.
		enum_ = list.elements();
		objectCount = list.size();
	}

	/**
	 * Constructor for a general enumeration backing store.
	 * 
	 * @param list The enumeration of ObjectEntry list.
	 */
	public DefaultObjectEntryEnumeration(Enumeration list)
	{
		enum_ = list;
	}

	/**
	 * Test whether or not another element exists in the enumeration.
	 *  
	 * @return true if another element exists (and next() will not throw an
	 *  exception). 
	 */
	public boolean hasMoreElements()
	{
		// The backing Enumeration takes priority; the array is used only when no Enumeration was
		// given.
		return 
			(enum_ != null)
			? enum_.hasMoreElements()
			: (entries != null)
				? count < entries.length
				: false
			;
	}

	/**
	 * Returns the next element in the enumeration as an object.
	 *  
	 * @return The next element. 
	 */
	public Object nextElement()
	{
		return next();
	}

	/**
	 * Returns the next element in the enumeration as an ObjectEntry.
	 *  
	 * @return The next element.
	 *  @throws NoSuchElementException at end of list. 
	 */
	public ObjectEntry next()
		throws NoSuchElementException
	{
		if (enum_ != null)
		{
			return (ObjectEntry) enum_.nextElement();
		}
		else if (entries != null)
		{
			// Past the end this throws ArrayIndexOutOfBoundsException, not NoSuchElementException,
			// so callers should check hasMoreElements first.
			return entries[count++];
		}

		throw new NoSuchElementException();
	}

	
	//
	// CountableObjectEntryEnumeration methods

	/**
	 * The count of objects in the enumeration (-1 when the enumeration
	 * was built from a general Enumeration).
	 *  
	 * @return The count of objects in the enumeration. 
	 */
	public int getCount()
	{
		return objectCount;
	}

	/**
	 * Indication of the reliability of getCount().
	 * 
	 * @return The reliability of getCount().
	 */
	public int getCountReliability()
	{
		// Reported as reliable even when getCount returns -1.
		return 1;
	}

}
