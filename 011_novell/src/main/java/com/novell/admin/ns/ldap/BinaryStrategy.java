/*
 * Implements ValueStrategy for binary data held in HexValue components tagged with SYN_BINARY.
 * Only byte arrays can be created, unlike the hex strategies that also take text. compare gives an
 * ordering, and equals is true exactly when compare returns 0. toString renders the bytes through
 * NSUtil.toHexString, and isWithinBounds tests the value's length. Methods handed a component that
 * is not a HexValue throw AdminError with one of the private codes and this class.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueStrategy;

/**
 * Syntax for binary data.
 *
 */
 class BinaryStrategy implements ValueStrategy
{
	public boolean canCreateValue(Object obj)
	{
		return (obj instanceof byte[]);
	}

	public ValueComponent createValueComponent()
	{
	  return new HexValue( getSyntax(), new byte[1]);
	}

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		ValueComponent vcomp = null;
		if((obj instanceof byte[]))
		{
			vcomp = new HexValue( getSyntax(), (byte[])obj);
		}
		else
		{
			throw new ComponentCreationException();
		}
		
		return vcomp;
	}

	public boolean equals(ValueComponent obj1, ValueComponent obj2)
	{
		if (compare(obj1, obj2) == 0)
		 {
		   return true;
		 }
	  
		return false;
	}

	public long compare(ValueComponent obj1, ValueComponent obj2)
	{
		if((obj1 instanceof HexValue) && (obj2 instanceof HexValue))
		{
			// Syntaxes are compared by reference. Values of different syntaxes are ordered by the
			// difference of their ids, before any bytes are read.
			if(obj1.getSyntax() != obj2.getSyntax())
			{
				return (long)(obj1.getSyntax().getId() - obj2.getSyntax().getId());
			}
			
			byte[] bv1 = ((HexValue)obj1).getValue();
			byte[] bv2 = ((HexValue)obj2).getValue();

			int minLen = (bv1.length < bv2.length) ? bv1.length : bv2.length;

			for( int i=0; i < minLen; i++ )
			{
				if( bv1[i] != bv2[i] )
				{
					// Bytes are signed, so 0x80 (-128) sorts before 0x01: -128 - 1 = -129.
					return (long)(bv1[i] - bv2[i]);
				}
			}
			
			// When one array is a prefix of the other, the shorter sorts first: {1,2} against
			// {1,2,3} gives 2 - 3 = -1.
			return (long)(bv1.length - bv2.length);
		}
		else
		{
		  throw new AdminError(BAD_COMPARE_OBJ, this.getClass());
		}
	}

	public String toString(ValueComponent obj)
	{
		if(obj instanceof HexValue)
		{
		  byte[] value = ((HexValue)obj).getValue();
		  
		  return NSUtil.toHexString(value);
		}
		else
		{
		  throw new AdminError(BAD_TOSTRING_OBJ, this.getClass());
		}    
	}

	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_BINARY;
	}
	
	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		if(comp instanceof HexValue)
		{
		  HexValue val = (HexValue)comp;
		  
		  // Bounds are inclusive and apply to the length from getLength(), not to the byte values.
		  long length = val.getLength();
		  
		  return ((length >= lowerBound) && (length <= upperBound));
		}
		else
		{
			throw new AdminError(WITHIN_BOUNDS, this.getClass());
		}
	}
  
	private final static int BAD_COMPARE_OBJ  = 1;
	private final static int WITHIN_BOUNDS  = 2;
	private final static int BAD_TOSTRING_OBJ = 3;
}
