package com.novell.ecb.value;

/**
 * A numeric value object.
 */
public interface NumberValue extends Value
{
	/** Return the integer value of the object.
	 */
	public int intValue ();
}
