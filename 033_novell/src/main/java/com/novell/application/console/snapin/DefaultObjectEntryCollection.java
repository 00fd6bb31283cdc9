package com.novell.application.console.snapin;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Default implementation of ObjectEntryCollection.  This implementation uses a
 * Vector and elements are used in the order in which they were added.
 */

public class DefaultObjectEntryCollection implements ObjectEntryCollection
{
	/**
	 * Always non-null after any constructor; entries keep insertion order and may repeat when
	 * added with duplicates allowed.
	 */
	Vector vEntries = null;

	/**
	 * Creates an empty DefaultObjectEntryCollection.
	 */
	public DefaultObjectEntryCollection()
	{
		vEntries = new Vector();
	}


	//
	// Constructors

	/**
	 * Creates a DefaultObjectEntryCollection containing entries from array of
	 * ObjectEntries.  This constructor allows entry duplicates.
	 *
	 * @param oes the list of entries to add to this DefaultObjectEntryCollection.
	 */
	public DefaultObjectEntryCollection(ObjectEntry[] oes)
	{
		vEntries = new Vector();
		// Null array or null elements are skipped silently, so the collection may end up empty.
		addEntries(oes, true/*allow duplicates*/);
	}

	/**
	 * Creates a DefaultObjectEntryCollection containing the specified entry.
	 *
	 * @param oe the entry to add to this DefaultObjectEntryCollection.
	 */
	public DefaultObjectEntryCollection(ObjectEntry oe)
	{
		vEntries = new Vector();
		addEntry(oe, true/*allow duplicates*/);
	}

	/**
	 * Creates a DefaultObjectEntryCollection containing entries from array of
	 * ObjectEntries.
	 *
	 * @param oes the list of entries to add to this DefaultObjectEntryCollection.
	 * @param allowDup set to true to allow duplicates.
	 */
	public DefaultObjectEntryCollection(ObjectEntry[] oes, boolean allowDup)
	{
		vEntries = new Vector();
		addEntries(oes, allowDup);
	}

	/**
	 * Creates a DefaultObjectEntryCollection containing the specified entry.
	 *
	 * @param oe the entry to add to this DefaultObjectEntryCollection.
	 * @param allowDup set to true to allow duplicates.
	 */
	public DefaultObjectEntryCollection(ObjectEntry oe, boolean allowDup)
	{
		vEntries = new Vector();
		addEntry(oe, allowDup);
	}


	//
	// ObjectEntryCollection Methods

	/**
	 * Add entries from ObjectEntryEnumeration to the ObjectEntryCollection.
	 *
	 * @param oee the ObjectEntryEnumeration to add to this ObjectEntryCollection.
	 * @param allowDup set to true to allow duplicates.
	 */
	public void addEntries(ObjectEntryEnumeration oee, boolean allowDup)
	{
		if (null != oee)
		{
			while (oee.hasMoreElements())
			{
				// Drains the caller's enumeration; it cannot be walked again afterwards.
				addEntry(oee.next(), allowDup);
			}
		}
	}

	/**
	 * Add entries from array of ObjectEntries to the ObjectEntryCollection.
	 *
	 * @param oes the list of entries to add to this ObjectEntryCollection.
	 * @param allowDup set to true to allow duplicates.
	 */
	public void addEntries(ObjectEntry[] oes, boolean allowDup)
	{
		if (null != oes)
		{
			for (int x = 0; x < oes.length; x++)
			{
				addEntry(oes[x], allowDup);
			}
		}
	}

	/**
	 * Add the specified entry to the ObjectEntryCollection.
	 *
	 * @param oe the entry to add to this ObjectEntryCollection.
	 * @param allowDup set to true to allow duplicates.
	 */
	public void addEntry(ObjectEntry oe, boolean allowDup)
	{
		if ((null != oe) && (null != vEntries))
		{
			boolean entryExists = false;
			// The duplicate scan uses ObjectEntry.equals, which asks the namespace for full names,
			// so each add costs one comparison per stored entry.
			if (false == allowDup)
			{
				for (int i = 0; i < vEntries.size(); i++)
				{
					if (oe.equals((ObjectEntry)vEntries.elementAt(i)))
					{
						entryExists = true;
						break;
					}
				}
			}
			// When duplicates are allowed the scan is skipped entirely and entryExists stays
			// false.
			if ((false == entryExists) || (true == allowDup))
			{
				vEntries.addElement(oe);
			}
		}
	}

	/**
	 * Remove the ObjectEntryEnumeration from the ObjectEntryCollection.
	 */
	public void removeEntries(ObjectEntryEnumeration oee, boolean allowDup)
	{
		if (null != oee)
		{
			while (oee.hasMoreElements())
			{
				removeEntry(oee.next(), allowDup);
			}
		}
	}

	/**
	 * Remove the array of ObjectEntries from the ObjectEntryCollection.
	 */
	public void removeEntries(ObjectEntry[] oes, boolean allowDup)
	{
		if (null != oes)
		{
			for (int x = 0; x < oes.length; x++)
			{
				removeEntry(oes[x], allowDup);
			}
		}
	}

	/**
	 * Remove the specified entry from the ObjectEntryCollection.
	 */
	public void removeEntry(ObjectEntry oe, boolean allowDup)
	{
		if ((null != oe) && (null != vEntries))
		{
			for (int i = 0; i < vEntries.size(); i++)
			{
				// With allowDup false only the first equal entry is removed; with true every equal
				// entry is removed.
				if (oe.equals((ObjectEntry)vEntries.elementAt(i)))
				{
					vEntries.removeElementAt(i);
					if (false == allowDup)
					{
						break;
					}
					// the next element has shifted into this slot
					i--;
				}
			}
		}
	}

	/**
	 * Return an enumeration of the elements in the collection.
	 *
	 * @return enumeration of the elements in the collection.
	 */
	public ObjectEntryEnumeration elements()
	{
		// The enumeration walks this same Vector, so adding or removing entries while it is in use
		// changes what it returns.
		DefaultObjectEntryEnumeration oee_elements = new DefaultObjectEntryEnumeration(vEntries);
		return (ObjectEntryEnumeration)oee_elements;
	}

	/**
	 * Test to see if this collection has multiple elements in it.
	 *
	 * @return true if this collection has more than 1 item in it.
	 */
	public boolean hasMultipleElements()
	{
		// Counts stored elements, including duplicates, so two equal entries count as multiple.
		return (1 < vEntries.size() ? true : false);
	}

	/**
	 * Test to see if this collection has a single element.
	 *
	 * @return true if this collection has exactly 1 item in it.
	 */
	public boolean hasSingleElement()
	{
		return (1 == vEntries.size() ? true : false);
	}

	/**
	 * Test to see if this collection has any elements in it.
	 *
	 * @return true if this collection has 1 or more items in it.
	 */
	public boolean hasSomeElements()
	{
		return !hasNoElements();
	}

	/**
	 * Test to see if this collection is empty.
	 *
	 * @return true if this collection has no items in it.
	 */
	public boolean hasNoElements()
	{
		return (0 == vEntries.size() ? true : false);
	}

	/**
	 * Gets the first element in the collection.  Please note that the
	 * default implementation of this class has a first element when
	 * it is created using the (ObjectEntry) argument constructor.
	 *
	 * @return the first element in the collection, returns null if
	 * the first element cannot be retrieved.
	 */
	public ObjectEntry getFirstElement()
	{
		ObjectEntry firstEntry;
		try
		{
			// Vector.firstElement throws NoSuchElementException when empty, which becomes a null
			// return.
			firstEntry = (ObjectEntry)vEntries.firstElement();
		}
		catch (NoSuchElementException nsee)
		{
			firstEntry = null;
		}
		return firstEntry;
	}
}
