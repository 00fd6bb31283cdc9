/*
 * Wraps a Long tagged with a syntax; getValue unboxes it, while getLongValue and getObjectValue
 * return the stored Long itself.
 */
package com.novell.admin.ns;

/** A long value. */
public final class LongValue extends Value
{
	private Long value;
	public LongValue(Syntax syntax, Long longValue)
	{
		super(syntax);
		value = longValue;
	}

	public LongValue(Syntax syntax, long longValue)
	{
		super(syntax);
		// The primitive form is boxed here.
		value = new Long(longValue);
	}

	public long getValue()
	{ return value.longValue(); }
	public Long getLongValue()
	{ return value; }
	public Object getObjectValue()
	{ return value; }
	/** Returns the value as a String. */
	public String getSignedValue()
	{ return value.toString(); }
}
