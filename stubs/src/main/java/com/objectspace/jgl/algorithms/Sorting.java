// Stand-in for the outside collection library com.objectspace.jgl: sorting of a DList by a predicate.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.DList;
import com.objectspace.jgl.predicates.LessCollator;

public final class Sorting
{
	public static void sort(DList list, LessCollator less)
	{
		less.sortItems(list);
	}
}
