package com.novell.ecb.value;

import java.util.Iterator;

/**
 * An ordered sequence of value objects.
 */
public interface SequenceValue extends Value
{
	/** Answer the number of values in this sequence.
	 */
	public int count ();

	/** Get an iterator to the values of this sequence.
	 */
	public Iterator getValues ();
}
