package com.novell.ecb.value;

/**
 * A value object: named, typed and ordered against values of the same kind.
 */
public interface Value extends Comparable
{
	/** Compare this value with the passed object to determine
	 * the result ordering of the two values.
	 */
	public int compareTo (Object o);
}
