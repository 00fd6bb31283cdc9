package com.novell.ecb.value;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A Basic String Value object.
 */
public class BasicStringValue implements StringValue
{
	protected String name;
	protected String value;

	/**
	 * Constructor.
	 * @param name is the optional name of this value object.
	 * @param value is the primitive value.
	 */
	public BasicStringValue(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	/** Compare this value with the passed object to determine
	 * the result ordering of the two values. Values must be
	 * of the same type to compare otherwise an exception is thrown.
	 * @param o is the other object.
	 * @return a negative number if this is less than the other; a positive
	 * number if this is greater than the other; 0 if they are the same.
	 */
	public int compareTo (Object o)
	{
		if (o instanceof StringValue)
		{
			String sValue = ((StringValue) o).stringValue ();
			// A null value in this object throws NullPointerException here; ordering follows
			// String.compareTo by UTF-16 code units, so "B" sorts before "a".
			return value.compareTo (sValue);
		}
		else
		{
			// Any object that is not a StringValue, including null, is rejected rather than
			// ordered.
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
		return "BasicString";
	}

	/** Return the Java object instance of the value.
	 * @return The Java object instance of this value.
	 */
	public Object getObjectInstance ()
	{
		// The same String reference held by this object is returned.
		return value;
	}

	/** Return the string reference of the object.
	 * @return The string reference of this object.
	 */
	public String stringValue ()
	{
		return value;
	}

	/** Check if this value is equal to the passed object.
	 * @return is true if the two values are logically equal.
	 */
	public boolean equals (Object o)
	{
		if (o == null || ! (o instanceof StringValue))
		{
			return false;
		}
		String sValue = ((StringValue) o).stringValue ();
		// A null value in this object throws NullPointerException, while a null string in the
		// other object gives false.
		if (! value.equals (sValue))
		{
			return false;
		}
		return true;
	}

	/** Return a hash code consistent with equals.
	 * @return the hash code of the string value.
	 */
	public int hashCode ()
	{
		return value == null ? 0 : value.hashCode ();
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
		// A null value prints as "null", and the text ends with a line separator.
		writer.println (value);
		return startWriter.toString ();
	}
}
