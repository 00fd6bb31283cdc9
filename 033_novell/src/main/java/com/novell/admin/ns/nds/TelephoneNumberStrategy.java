package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class TelephoneNumberStrategy extends StringStrategy
{
	/**
	* Error code for when the object to be compared is not the same
	* type as this object.
	*/
	private static final int BAD_EQUAL_OBJ = 1;
	private static final int MIN_TELE_CHARS = 1;
	private static final int MAX_TELE_CHARS = 32;

	/**
	  Returns true if the Object passed in is a String
		whose length is between MIN_TELE_CHARS and
		MAX_TELE_CHARS, inclusive
	*/

	public boolean canCreateValue(Object	obj)
	{
		if ( obj instanceof String ) {
			String s = (String) obj;

			// Accepts lengths 1 to 32 inclusive; an empty string is refused.
			if ( s.length() > MAX_TELE_CHARS ||
				s.length() < MIN_TELE_CHARS     )
			{
				return false;
			}
		} else return false;

		return true;
	}

	/**
	   Returns true if the passed in objects are the same Telephone Number
	   type and have the same strings.  The strings are
	   compared after removing all of the whitespace and dashes.

	   @return true if they are the same
	   @exception	AdminError - if the passed in objects are not the same
	   type
	*/

	public boolean equals(ValueComponent obj1, ValueComponent obj2)
	{       
		if ( obj1 instanceof StringValue )
		{
			// Telephone numbers of different syntaxes are never equal.
			if ( obj1.getSyntax() != obj2.getSyntax() )
				return false;

			String str1 = ((StringValue)obj1).getValue();
			String str2 = ((StringValue)obj2).getValue();
			int len1 = str1.length();
			int len2 = str2.length();
			int offset1 = 0, offset2 = 0;
			// Spaces, tabs and dashes are ignored, so "555-1234" equals "555 1234".
			String skip = new String(" \t-");
			while ( (offset1 < len1) && (offset2 < len2))
			{
				// skip the whitespace and dashes.
				while ((offset1 < len1) && (skip.indexOf(str1.charAt(offset1)) != -1))
				{
					offset1++;
				}
				while ((offset2 < len2) && (skip.indexOf(str2.charAt(offset2)) != -1))
				{
					offset2++;
				}
				if ( offset1 < len1 && offset2 < len2 )
				{
					if ( str1.charAt(offset1) != str2.charAt(offset2))
					{
						break;
					}
				} else {
					break;
				}
				offset1++;
				offset2++;
			}
			while ((offset1 < len1) && (skip.indexOf(str1.charAt(offset1)) != -1))
			{
				offset1++;
			}
			while ((offset2 < len2) && (skip.indexOf(str2.charAt(offset2)) != -1))
			{
				offset2++;
			}
			// Equal only when both strings were consumed fully; trailing separator runs
			// are skipped above before this test.
			if ( offset1 == len1 && offset2 == len2 )
				return true;
			else return false;
		} else {
			throw new AdminError(BAD_EQUAL_OBJ, this.getClass());
		}
	}
	public Syntax getSyntax()
	{
		return (NDSSyntax.SYN_TEL_NUMBER);
	}	
}
