package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.TimeStrategy;
import com.novell.admin.ns.ValueComponent;

import java.util.Date;

/**
 * Syntax for Generalized Time.
 *
 */
 final class GeneralizedTimeStrategy extends TimeStrategy
{
	/**
	 * Creates a generalized time component. 
	 * @param obj A parameter of type Object representing the value for a generalized
	 *		  time component. In general, supported objects will be a String, a Number 
	 *		  or a Date.
	 * 
	 * @return vcomp  A ValueComponent.
	 * @exception ComponentCreationException
	 */
	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		long millis = 0;

		if(obj instanceof String)
		{
			// A String is parsed as generalized time text into milliseconds. Only the 15-character
			// form can be parsed; a fraction or an offset is refused.
			if(((String) obj).length() != 15)
				throw new ComponentCreationException();
			millis = com.novell.admin.ns.DateValue.generalizedTimeToMs( (String) obj );
		}
		else
			if(obj instanceof Number)
			{
				// A Number is read as seconds, so 5 becomes 5000 ms; longValue() drops any
				// fraction first.
				millis = (((Number) obj).longValue()) * 1000;
			}
			else
				if(obj instanceof Date)
				{
					millis = ((Date) obj).getTime();
				}
				else
				{
					throw new ComponentCreationException();
				}
	
				// All three input forms are normalized to epoch milliseconds before the superclass
				// builds the value.
				return super.createValueComponent(new Long(millis));
	}

	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_GENERALIZEDTIME;
	}
	
	/**
	 * The bounds are in seconds, matching the Number input form; millis/1000 truncates toward
	 * zero, and both ends are inclusive.
	 */
	public boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound)
	{
		if(comp instanceof DateValue)
		{
		  DateValue val = (DateValue)comp;
		  
		  long seconds = val.getMillis()/1000;
		  
		  return ((seconds >= lowerBound) && (seconds <= upperBound));
		}
		else
		{
			throw new AdminError(WITHIN_BOUNDS, this.getClass());
		}
	}  
	
	private final static int WITHIN_BOUNDS  = 3;  
}
