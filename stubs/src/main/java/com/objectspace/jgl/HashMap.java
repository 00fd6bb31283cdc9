// Stand-in for the outside collection library com.objectspace.jgl: a hash map without duplicate
// keys (add keeps the value already there), over java.util.HashMap.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HashMap
{
	private final java.util.HashMap map = new java.util.HashMap();

	public HashMap()
	{
	}

	/** Adds the pair unless the key is there; returns the value already held, else null. */
	public Object add(Object key, Object value)
	{
		if (map.containsKey(key))
			return map.get(key);
		map.put(key, value);
		return null;
	}

	public Object get(Object key)
	{
		return map.get(key);
	}

	public int size()
	{
		return map.size();
	}

	/** The values, in hash order. */
	public Enumeration elements()
	{
		return Collections.enumeration(new ArrayList(map.values()));
	}

	/** The entries as Pairs, in hash order (used by the stand-in's Sorting). */
	public List pairs()
	{
		List pairs = new ArrayList();
		for (Iterator i = map.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry) i.next();
			pairs.add(new Pair(e.getKey(), e.getValue()));
		}
		return pairs;
	}
}
