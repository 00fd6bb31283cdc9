package com.novell.application.console.snapin;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Contructs a sored enumeration Object from a modified (unsorted) enumeration and a modifier object.
 */
public class SortModifiedEnumeration implements ObjectEntryEnumeration
{
	private ObjectEntryEnumeration  oeEnum;
	private Enumeration 			enumeration;
	private ResultModifier			modifier;
	private Vector					sortArray			= new Vector();
	private boolean					firstTime			= true;
	private boolean					dontSort			= false;

/**
 * The constructor drains oeEnum completely when a sort key of 1 to 3 is given, so the source
 * enumeration is used up before the first call to next().
 */
public SortModifiedEnumeration (ObjectEntryEnumeration oeEnum, ResultModifier modifier)
{
	this.oeEnum = oeEnum;
	this.modifier = modifier;

	if (this.modifier == null)
	{
		dontSort = true;
	}
	else
	{
		switch (modifier.getSortByKey())
		{
			case 0:	// no sorting
				dontSort = true;
				break;
				
			case 1:	// by object type name
			case 2:
			case 3:

				// Each new element is appended and then moved back one slot at a time while
				// exchange says it belongs earlier; equal elements stay in arrival order.
				while (oeEnum.hasMoreElements())
				{
					try
					{
   
						sortArray.addElement(oeEnum.next());
                    
						ObjectEntry cur, prev;

						// Insertion sort: move the new element back to its place
						for (int i=sortArray.size()-1; i>0; i--)
						{
							cur = (ObjectEntry) sortArray.elementAt(i);
							prev = (ObjectEntry) sortArray.elementAt(i-1);
							if (exchange(prev, cur) == true)
							{
								// Inserting cur at i-1 shifts the old prev to i and cur's old copy
								// to i+1, which is then removed, so the net effect is a swap of
								// the two slots.
								sortArray.insertElementAt(cur, i-1);
								sortArray.removeElementAt(i+1);
							}
							else
								break;
						}
					}
					catch (NoSuchElementException x)
					{
						// A NoSuchElementException from next() ends the draining early; elements
						// already read stay sorted.
						break;
					}
				}
				break;
				
			default:
				dontSort = true;
				break;
		}
	}

	// With no modifier, key 0 or an unknown key, the source is passed through unchanged and
	// nothing is read ahead.
	if (dontSort)
		enumeration = this.oeEnum;
	else
		enumeration = sortArray.elements();
}
	/**
	 * Returns boolean so the caller knows if elements have to be placed before or after each other.
	 * Containers always come first. So a container and a leaf have to be compared
	 * on type of object.
	 * <p>
	 * If both containers or both lefs then the name of the object is
	 * compared.
	 * <p>
	 *
	 * @param prev first ObjectEntry to be compared
	 * @param cur second ObjectEntry to be compared
	 * @return boolean true if the cur ObjectEntry has to be placed before the prev one.
	 */
	boolean exchange(ObjectEntry prev, ObjectEntry cur)
	{
		// A container paired with a leaf is ordered by kind alone, whatever the sort order key
		// says, so containers lead in both ascending and descending order.
		if (prev.getObjectType().isContainer() && cur.getObjectType().isContainer() == false)
			return false;	// Containers always before leaves 
		
		if (cur.getObjectType().isContainer() && prev.getObjectType().isContainer() == false)
			return true;	// Containers always before leaves 
		
		// Both objects are containers, or both are leafs
		
		if (modifier.getSortOrderKey() == 0)	// ascending
		{
			// Only key 1 sorts by type name; keys 2 and 3 both fall through to the object name
			// here.
			if (modifier.getSortByKey() == 1)	// by object type name
			{
				if (compare(prev.getObjectType().getName(), cur.getObjectType().getName()) > 0)
					return true;
				else
					return false;
			}
			else
			{
				if (compare(prev.getName(), cur.getName()) > 0)
					return true;
				else
					return false;
			}
		}
		else	// Sort in reverse order
		{
			if (modifier.getSortByKey() == 1)	// by object type name
			{
				if (compare(cur.getObjectType().getName(), prev.getObjectType().getName()) > 0)
					return true;
				else
					return false;
			}
			else
			{
				if (compare(cur.getName(), prev.getName()) > 0)
					return true;
				else
					return false;
			}
		}
	}

	/**
	 * Case-insensitive comparison: for "abc" against "ABD" the first two characters match after
	 * upper-casing, and 'c' minus 'd' gives -1. When one string is a prefix of the other, the
	 * shorter sorts first by the length difference.
	 */
	public int compare(Object first, Object second)
	{
		String part1 = (String)first;
		String part2 = (String)second;
		int lenp1 = part1.length();
		int lenp2 = part2.length();
		char c1, c2;
		for (int x=0, y=0; x < lenp1 && y < lenp2; x++, y++)
		{
			if (((c1=part1.charAt(x)) != (c2=part2.charAt(y))) &&
					((c1=Character.toUpperCase(c1)) != (c2=Character.toUpperCase(c2))) &&
					((c1=Character.toLowerCase(c1)) != (c2=Character.toLowerCase(c2))))
			{
				return c1-c2;
			}
        }
		return lenp1 - lenp2;
	}
	
	
	public boolean hasMoreElements()
	{
		// Use the current (sorted or unsorted) enumeration
		if (enumeration != null)
			return enumeration.hasMoreElements ();
		// No sorting then return enumeration
		if (dontSort)
			return oeEnum.hasMoreElements ();

		return false;
	}
	
	public Object nextElement()
	{
		return next();
	}
	
	/**
	 * A thrown NoSuchElementException propagates to the caller in both the sorted and unsorted
	 * paths.
	 */
	public ObjectEntry next() throws NoSuchElementException
	{
		ObjectEntry oe = null;
		// No sorting, return next element
		if (dontSort)
			oe = oeEnum.next ();
		else
			oe = (ObjectEntry)enumeration.nextElement ();
		return oe;
	}
}
