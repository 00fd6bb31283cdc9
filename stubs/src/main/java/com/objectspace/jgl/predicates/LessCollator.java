// Stand-in for the outside collection library com.objectspace.jgl: "less than" by a java.text.Collator.
package com.objectspace.jgl.predicates;

import com.objectspace.jgl.DList;
import java.text.Collator;

public class LessCollator
{
	private final Collator collator;

	public LessCollator(Collator collator)
	{
		this.collator = collator;
	}

	public boolean execute(Object first, Object second)
	{
		return collator.compare(first.toString(), second.toString()) < 0;
	}

	/** Sorts the list's items in place (used by Sorting.sort). */
	public void sortItems(DList list)
	{
		list.sortWith((a, b) -> collator.compare(a.toString(), b.toString()));
	}
}
