// Stand-in for the outside collection library com.objectspace.jgl: a range of a sequence, from the
// iterator begin (an Enumeration over the range) to end.
package com.objectspace.jgl;

public class Range
{
	public Object begin;
	public Object end;

	public Range(Object begin, Object end)
	{
		this.begin = begin;
		this.end = end;
	}
}
