/*
 * Implements the integer side of a ValueStrategy over LongValue components, leaving getSyntax to
 * subclasses. Creation turns a Number or a parseable String into a LongValue of the subclass's
 * syntax. The equals, compare, toString and isWithinBounds methods read that long back and throw
 * an AdminError for any other component type.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

public abstract class IntegerStrategy implements ValueStrategy
{
	private static final int BAD_EQUAL_OBJ = 1;
	private static final int BAD_COMPARE_OBJ = 2;
	protected static final int WITHIN_BOUNDS = 3;
	private static final int BAD_TOSTRING_OBJ = 4;


	/** Comparison implemented by integer equality */
	public boolean equals(ValueComponent component1, ValueComponent component2)
	{
		// Values of different syntaxes are never equal, even when they hold the same number.
		if (component1 instanceof LongValue)
		{
			if (component1.getSyntax() == component2.getSyntax())
			{
				LongValue v1 = (LongValue)component1;
				LongValue v2 = (LongValue)component2;
				return (v1.getValue() == v2.getValue());
			}
			return false;
		}
		else
		{
			throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
		}
	}

	/** Comparison implemented by integer comparison */
	public long compare(ValueComponent component1, ValueComponent component2)
	{
		if (component1 instanceof LongValue && component2 instanceof LongValue)
		{
			// Values of different syntaxes are ordered by syntax id, so each syntax sorts as a
			// block before any numbers are compared.
			if (component1.getSyntax() != component2.getSyntax())
				return (component1.getSyntax().getId() - component2.getSyntax().getId());
			LongValue v1 = (LongValue)component1;
			LongValue v2 = (LongValue)component2;
			// The result is the signed difference, e.g. 7 against 10 gives -3.
			return (v1.getValue() - v2.getValue());
		}
		else
		{
			throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
		}

	}

	/** Uses Long.toString() to create a String. */
	public String toString(ValueComponent obj)
	{
		if (obj instanceof LongValue)
		{
			LongValue v1 = (LongValue)obj;
			return v1.getLongValue().toString();
		}
		else
		{
			throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
		}
	}

	public boolean canCreateValue(Object obj)
	{
		if (obj instanceof Number)
			return true;
		else if (obj instanceof String)
		{
			// A String qualifies only if Long.parseLong accepts it, e.g. "42" or "-5", but not
			// "4.2" or " 42".
			try
			{
				Long.parseLong((String)obj);
				return true;
			}
			catch (NumberFormatException e)
			{
				return false;
			}
		}
		else
		{
			return false;
		}

	}

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		if (obj instanceof Number)
		{
			// longValue truncates non-integer Numbers, e.g. a Double 3.9 becomes 3.
			return new LongValue(getSyntax(), ((Number)obj).longValue() );
		}
		else if (obj instanceof String)
		{
			try
			{
				return new LongValue(getSyntax(), Long.parseLong( (String)obj) );
			}
			catch (NumberFormatException e)
			{
				throw new ComponentCreationException();
			}
		}
		else
		{
			throw new ComponentCreationException();
		}
	}

	public ValueComponent createValueComponent()
	{
		return new LongValue(getSyntax(), 0L);
	}

	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		if (comp instanceof LongValue)
		{
			LongValue val = (LongValue)comp;
			long i = val.getValue();
			// Both bounds are inclusive: with bounds 1 and 10, the values 1 and 10 pass and 11
			// fails.
			return (i >= lowerBound && i <= upperBound);
		}
		else
		{
			throw new AdminError(WITHIN_BOUNDS, this.getClass());
		}
	}
}
