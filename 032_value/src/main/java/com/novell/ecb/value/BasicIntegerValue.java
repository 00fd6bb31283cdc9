package com.novell.ecb.value;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A Basic Integer Value object.
 */
public class BasicIntegerValue implements NumberValue
{
	protected String name;
	protected int value;

	/**
	 * Constructor.
	 * @param name is the optional name of this value object.
	 * @param value is the primitive value.
	 */
	public BasicIntegerValue(String name, int value)
	{
		this.name = name;
		this.value = value;
	}

	/** Compare this value with the passed object to determine
	 * the result ordering of the two values. Values must be
	 * of the same type to compare otherwise an exception is thrown.
	 * @param o is the other object.
	 * @return -1 if this is less than the other; +1 if this is greater
	 * than the other; 0 if they are the same.
	 */
	public int compareTo (Object o)
	{
		if (o instanceof NumberValue)
		{
			// Only the other object's intValue() is used, so any NumberValue is compared after its
			// own conversion to int.
			int nValue = ((NumberValue) o).intValue ();
			// Explicit comparisons avoid the overflow of subtraction; for example, value - nValue
			// with Integer.MIN_VALUE and 1 would wrap to a positive result.
			return value > nValue ? 1 : value < nValue ? -1 : 0;
		}
		else
		{
			// Anything that is not a NumberValue, including null, is rejected here rather than
			// given an ordering.
			throw new IllegalArgumentException ();
		}
	}

	/** Return the name of this value object.
	 * This may return null if the value has not been given one.
	 * @return The name of this value object.
	 */
	public String getName ()
	{
		return name;
	}

	/** Return the syntax name of this value object.
	 * This will correspond to one the the pre-defined implementations.
	 * @return The syntax name of this value object.
	 */
	public String getSyntaxName ()
	{
		return "Integer";
	}

	/** Return the Java object instance of the value.
	 * @return The Java object instance of this value.
	 */
	public Object getObjectInstance ()
	{
		// Each call boxes a new Integer holding the current value.
		return new Integer (value);
	}

	/** Return the integer value of the object.
	 * This will cause conversion to an integer if necessary.
	 * @return The integer value of this object.
	 */
	public int intValue ()
	{
		return value;
	}

	/** Return the long value of the object.
	 * This will cause conversion to a long if necessary.
	 * @return The long value of this object.
	 */
	public long longValue ()
	{
		return value;
	}

	/** Return the float value of the object.
	 * This will cause conversion to a float if necessary.
	 * @return The float value of this object.
	 */
	public float floatValue ()
	{
		// A float has a 24 bit mantissa, so ints beyond 16777216 may round; for example, 16777217
		// becomes 16777216.0.
		return value;
	}

	/** Return the double value of the object.
	 * This will cause conversion to a double if necessary.
	 * @return The double value of this object.
	 */
	public double doubleValue ()
	{
		return value;
	}

	/** Return the byte value of the object.
	 * This will cause conversion to a byte if necessary.
	 * @return The byte value of this object.
	 */
	public byte byteValue ()
	{
		// The narrowing cast keeps the low 8 bits, so 300 becomes 44.
		return (byte) value;
	}

	/** Return the short value of the object.
	 * This will cause conversion to a short if necessary.
	 * @return The short value of this object.
	 */
	public short shortValue ()
	{
		// The narrowing cast keeps the low 16 bits, so 70000 becomes 4464.
		return (short) value;
	}

	/** Check if this value is equal to the passed object.
	 * @return is true if the two values are logically equal.
	 */
	public boolean equals (Object o)
	{
		if (o == null || ! (o instanceof NumberValue))
		{
			return false;
		}
		// Equality uses the same intValue() rule as compareTo, so equals and a zero from compareTo
		// agree for NumberValue arguments.
		return value == ((NumberValue) o).intValue ();
	}

	/** Return a hash code consistent with equals.
	 * @return the hash code of this value.
	 */
	public int hashCode ()
	{
		return value;
	}

	/** Obtain a human readable representation of this Value object.
	 * This should be both pleasing and useful to a human reader.
	 * @return a human readable representation of this object.
	 */
	public String toString ()
	{
		StringWriter startWriter = new StringWriter ();
		PrintWriter writer = new PrintWriter (startWriter);

		if (name != null)
		{
			writer.print (name + " = ");
		}
		// println appends the line separator, so the text always ends with a newline.
		writer.println (Integer.toString (value));
		return startWriter.toString ();
	}
}
