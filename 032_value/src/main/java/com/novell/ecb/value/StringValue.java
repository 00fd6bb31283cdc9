package com.novell.ecb.value;

/**
 * A string value object.
 */
public interface StringValue extends Value
{
	/** Return the string reference of the object.
	 */
	public String stringValue ();
}
