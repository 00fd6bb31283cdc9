// Stand-in for the outside collection library com.objectspace.jgl (not served by Maven Central):
// a doubly linked list with the members the project's callers use, over java.util.ArrayList.
package com.objectspace.jgl;

import java.util.ArrayList;

public class DList
{
	final ArrayList items = new ArrayList();

	public DList()
	{
	}

	public void add(Object o)
	{
		items.add(o);
	}

	public int size()
	{
		return items.size();
	}

	public Object at(int index)
	{
		return items.get(index);
	}

	/** Sorts the items in place (used by the stand-in's Sorting). */
	public void sortWith(java.util.Comparator c)
	{
		items.sort(c);
	}

	public DListIterator begin()
	{
		return new DListIterator(this, 0);
	}

	public DListIterator end()
	{
		return new DListIterator(this, items.size());
	}
}
