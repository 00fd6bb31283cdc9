package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

/**
 * This specialization of Strategy provides a convenience class for developers
 * who are using hexadecimal values.
 */
public abstract class HexStrategy implements ValueStrategy
{
	private static final int BAD_COMPARE_OBJ = 1;
	private static final int WITHIN_BOUNDS = 2;
	private static final int BAD_TOSTRING_OBJ = 3;

	/**
	 * Can create any byte array.
	 */
	public boolean canCreateValue(Object obj)
	{
		return (obj instanceof byte[]);
	}

	public ValueComponent createValueComponent()
	{
		return new HexValue(getSyntax(), new byte[1]);
	}

	/**
	 * Can create any byte array.
	 * @throws ComponentCreationException if obj isn't byte[]
	 */
	public ValueComponent createValueComponent(Object obj)
		throws ComponentCreationException
	{
		if (obj instanceof byte[])
			return new HexValue(getSyntax(), (byte[])obj);

		throw new ComponentCreationException();
	}

	/**
	 * Two values are equal when compare() returns 0.
	 */
	public boolean equals(ValueComponent obj1, ValueComponent obj2)
	{
		if(compare(obj1, obj2) == 0)
			return true;

		return false;
	}

	/**
	 * Compares hexadecimal values byte-wise, then length wise. <BR>
	 *  Return value< 0 obj1< obj2 <BR>
	 * Return value= 0 obj1== obj2 <BR>
	 * Return value> 0 obj1> obj2 <BR>
	 * @param obj1 ValueComponent to compare
	 * @param obj2 ValueComponent to compare
	 * @return 0 if the values are equal, < 0 if obj1< obj2, and > 0 if obj1>
	 * obj2.
	 */
	public long compare(ValueComponent obj1, ValueComponent obj2)
	{
		if (obj1 instanceof HexValue && obj2 instanceof HexValue)
		{
			// Values of different syntaxes order by syntax id before their bytes are looked at.
			if (obj1.getSyntax() != obj2.getSyntax())
				return obj1.getSyntax().getId() - obj2.getSyntax().getId();

			HexValue v1 = (HexValue)obj1;
			HexValue v2 = (HexValue)obj2;
			byte bv1[] = v1.getValue();
			byte bv2[] = v2.getValue();
			int minLen = (bv1.length < bv2.length) ? bv1.length : bv2.length;
			for (int i = 0; i < minLen; i++)
				if (bv1[i] != bv2[i])
					return bv1[i] - bv2[i];

			// When one array is a prefix of the other, the shorter sorts first, e.g. {1,2} before
			// {1,2,3} with result -1.
			return bv1.length - bv2.length; // common prefix is equal
		}
		else
		{
			throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
		}
	}

	/**
	 * Uses NSUtil.toHexString to create a String.
	 * @return String form of the hexadecimal values
	 */
	public String toString(ValueComponent obj)
	{
		if (obj instanceof HexValue)
		{
			byte value[] = ((HexValue)obj).getValue();
			return NSUtil.toHexString(value);
		}
		else
		{
			throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
		}
	}

	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		if (comp instanceof HexValue)
		{
			HexValue val = (HexValue)comp;
			long i = val.getLength();
			return (i >= lowerBound && i <= upperBound);
		}
		else
		{
			throw new AdminError(WITHIN_BOUNDS, this.getClass());
		}
	}
}
