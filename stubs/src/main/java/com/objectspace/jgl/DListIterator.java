// Stand-in for the outside collection library com.objectspace.jgl: position in a DList.
package com.objectspace.jgl;

public class DListIterator
{
	private final DList list;
	private int pos;

	DListIterator(DList list, int pos)
	{
		this.list = list;
		this.pos = pos;
	}

	public Object get()
	{
		return list.at(pos);
	}

	public void advance()
	{
		pos++;
	}

	public boolean equals(Object o)
	{
		return (o instanceof DListIterator) && ((DListIterator) o).list == list && ((DListIterator) o).pos == pos;
	}

	public int hashCode()
	{
		return pos;
	}
}
