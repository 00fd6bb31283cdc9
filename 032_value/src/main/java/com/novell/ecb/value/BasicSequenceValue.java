package com.novell.ecb.value;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A Basic Sequence Value object.
 */
public final class BasicSequenceValue implements SequenceValue
{

	private final String name;
	private final ArrayList values;

	/**
	 * Constructor.
	 * @param name is the optional name of this value object.
	 */
	public BasicSequenceValue (String name)
	{
		this.name = name;
		values = new ArrayList ();
	}

	/**
	 * Constructor.
	 * @param values is an array of values.
	 */
	public BasicSequenceValue (Value[] values)
	{
		this (null, values);
	}

	/**
	 * Constructor.
	 * @param name is the optional name of this value object.
	 * @param values is an array of values.
	 */
	public BasicSequenceValue (String name, Value[] values)
	{
		// A null array throws here, before any field is set; null elements are kept as they are.
		int cCnt = values.length;
		this.name = name;
		
		this.values = new ArrayList (cCnt);
		for (int cI = 0; cI < cCnt; cI++)
		{
			this.values.add (values [cI]);
		}
	}

	/** Compare this value with the passed object to determine
	 * the result ordering of the two values. Objects that are not
	 * sequence values are ordered after this one.
	 * @param o is the other object.
	 * @return a negative number if this is less than the other; a positive
	 * number if this is greater than the other; 0 if they are the same.
	 */
	public int compareTo (Object o)
	{
		if (o == this) //short curcuit
		{
			return 0;
		}
		// Any object that is not a SequenceValue, including null, orders after this one.
		if (! (o instanceof SequenceValue))
		{
			return -1;
		}
		//Compare all elements 1 by 1.
		Iterator thisValues = values.iterator ();
		Iterator otherValues = ((SequenceValue) o).getValues ();
		while (thisValues.hasNext () && otherValues.hasNext ())
		{
			Value thisValue = (Value) thisValues.next ();
			Value otherValue = (Value) otherValues.next ();
			// A null element in this sequence orders after a non-null one, and two nulls tie so
			// the walk continues.
			if (thisValue == null)
			{
				if (otherValue != null)
				{
					return 1;
				}
				continue;
			}
			// Elements compare through their own compareTo, which may throw when their types
			// differ, such as an integer value against a string value.
			int cmp = thisValue.compareTo (otherValue);
			if (cmp != 0)
			{
				return cmp;
			}
		}
		// With an equal common prefix the shorter sequence orders first; sizes 3 and 5 give -2.
		if (thisValues.hasNext () || otherValues.hasNext ()) //more elements
		{
			return values.size () - ((SequenceValue) o).count ();
		}
		return 0;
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
		return "BasicSequence";
	}

	/** Return the Java object instance of the value.
	 * @return The Java object instance of this value.
	 */
	public Object getObjectInstance ()
	{
		// This returns the backing list itself, so changes made through it alter this sequence.
		return values;
	}

	/** Answer the number of values in this sequence.
	 * @return the number of values in the sequence.
	 */
	public int count ()
	{
		return values.size ();
	}

	/** Get an iterator to the values of this SequenceValue.
	 * @return an iterator of Value objects.
	 */
	public Iterator getValues ()
	{
		// The iterator walks the backing list, so it follows any changes made through
		// getObjectInstance.
		return values.iterator ();
	}

	/** Get the value of this SequenceValue object at the passed position.
	 * @param position is the indexed place in the sequence for which the
	 * sequence value is requested. This is zero based, hence the first
	 * positional value occurs at position zero.
	 * @return the value referenced by the passed position ordinal.
	 * @exception IndexOutOfBoundsException is thrown if the position
	 * is at or beyond the current sequence size.
	 */
	public Value getValue (int position)
	{
		// A negative position also throws IndexOutOfBoundsException from the list.
		return (Value) values.get (position);
	}

	/** Check if this value is equal to the passed object.
	 * @return is true if the two values are logically equal.
	 */
	public boolean equals (Object o)
	{
		if (o == this) //same obect
		{
			return true;
		}
		if (! (o instanceof SequenceValue))
		{
			return false;
		}
		//Compare all elements 1 by 1.
		Iterator thisValues = values.iterator ();
		Iterator otherValues = ((SequenceValue) o).getValues ();
		while (thisValues.hasNext () && otherValues.hasNext ())
		{
			Object thisValue = thisValues.next ();
			Object otherValue = otherValues.next ();
			// A null element equals only another null element at the same position.
			if (thisValue == null ? otherValue != null : ! thisValue.equals (otherValue))
			{
				return false;
			}
		}
		// The sequences are equal only if both run out of elements together.
		return ! (thisValues.hasNext () || otherValues.hasNext ()); //more elements
	}

	/** Return a hash code consistent with equals.
	 * @return a hash code computed from the elements in order.
	 */
	public int hashCode ()
	{
		return values.hashCode ();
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
			writer.print (name);
		}
		// The element count is printed in brackets, followed by each element printed on its own
		// line.
		writer.println ("[" + values.size () + "] = ");
		for (Iterator vit = values.iterator(); vit.hasNext(); )
		{
			writer.println ((Value) vit.next());
		}
		return startWriter.toString ();
	}
}
