package com.novell.admin.ns;

import com.novell.admin.common.exceptions.AdminError;

//======================================================================
/**
 * This is <b>internal use only</b> and is to be used with a
 * <code>NamespaceManager</code>
 * <p>
 * 
 * This is the Hex Value strategy. It implements the
 * Strategy pattern to act on HexValue valued LDAP Attributes.
 * The most basic field type, try to mimic the 
 * attribute syntax found in LDAP.
 * 
 * <BR>LDAP - HEX STRING
 * @see ValueStrategy
 * @see NamespaceManager
 */
public abstract class HexStrategy implements ValueStrategy
{
	// Define some identifiers for quick reference in case of errors.	
	private static final int BAD_COMPARE_OBJ	= 1;
	private static final int WITHIN_BOUNDS		= 2;
	private static final int BAD_TOSTRING_OBJ	= 3;
	
	//	public Methods 
	public boolean canCreateValue(Object comp)
	{
		if (comp instanceof byte[])
		{
			return true;
		}
		
		return false;
	}
	
	public ValueComponent createValueComponent()
	{
		// The default value is a single zero byte, not an empty array.
		return (ValueComponent) new HexValue(getSyntax(), new byte[1]);
	}
	
	public ValueComponent createValueComponent(Object comp) throws ComponentCreationException
	{
		if (comp instanceof byte[])
		{
			return (ValueComponent) new HexValue(getSyntax(), (byte[]) comp);
		}
		else
		{
			throw new ComponentCreationException();
		}
	}
	
	public boolean equals(ValueComponent obj1, ValueComponent obj2)
	{
		if ( compare(obj1, obj2) == 0 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public long compare(ValueComponent obj1, ValueComponent obj2)
	{
		if ( (obj1 instanceof HexValue) && (obj2 instanceof HexValue) )
		{
			// are we the right type of ValueComponent?
			if ( obj1.getSyntax() != obj2.getSyntax() )
			{
				// Different syntaxes are ordered by syntax id before any bytes are compared.
				return obj1.getSyntax().getId() - obj2.getSyntax().getId();
			}
			
			HexValue v1 = (HexValue) obj1;
			HexValue v2 = (HexValue) obj2;
			
			// are we of equal length. . .if so great else we should see where the comparison
			// stopped and how it stopped
			byte[] bv1 = v1.getValue();
			byte[] bv2 = v2.getValue();
			
			int minLen = bv1.length < bv2.length ? bv1.length : bv2.length;
			
			for (int i = 0; i < minLen; i++)
			{
				if (bv1[i] != bv2[i])
				{
					// Bytes are signed, so 0x80 through 0xFF sort before 0x00 through 0x7F.
					return bv1[i] - bv2[i];
				}
			}
			
			// When one value is a prefix of the other, the shorter value sorts first; equal bytes
			// and equal length give 0.
			return bv1.length - bv2.length;
		}
		else
		{
			// Any non-HexValue argument, including null, is rejected with an error rather than a
			// false result.
			throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
		}
	}
	
	public String toString(ValueComponent obj)
	{
		if (obj instanceof HexValue)
		{
			HexValue hv = (HexValue) obj;
			
			byte[] value = hv.getValue();
			
			return NSUtil.toHexString(value);
		}
		else
		{
			throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
		}
	}
	
	public boolean isWithinBounds(ValueComponent comp, 
												 long lowerBound, 
												 long upperBound)
	{
		if (comp instanceof HexValue)
		{
			HexValue val = (HexValue) comp;
			// The bounds apply to the length of the value, not to its numeric magnitude; both ends
			// are inclusive.
			long i = val.getLength();

			return ( (i >= lowerBound) && (i <= upperBound) );
		}
		
		throw new AdminError(WITHIN_BOUNDS, this.getClass());
	}
	
}
