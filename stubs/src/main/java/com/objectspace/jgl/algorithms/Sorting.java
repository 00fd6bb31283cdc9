// Stand-in for the outside collection library com.objectspace.jgl: sorting of a DList by a predicate.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.DList;
import com.objectspace.jgl.HashMap;
import com.objectspace.jgl.Range;
import com.objectspace.jgl.predicates.LessCollator;
import com.objectspace.jgl.predicates.LessString;

import java.util.Collections;
import java.util.List;

public final class Sorting
{
	public static void sort(DList list, LessCollator less)
	{
		less.sortItems(list);
	}

	/**
	 * The map's entries (Pairs) in the order of the predicate, leaving the map as it is; the
	 * range's begin enumerates them.
	 */
	public static Range iterSort(HashMap map, final LessString less)
	{
		List pairs = map.pairs();
		pairs.sort((a, b) -> less.execute(a, b) ? -1 : (less.execute(b, a) ? 1 : 0));
		// End is null here, unlike JGL, where iterSort's range ends with an iterator.
		return new Range(Collections.enumeration(pairs), null);
	}
}
