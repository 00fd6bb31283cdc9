package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class TimeStrategy extends com.novell.admin.ns.TimeStrategy
// Provide conversion from LongValues which represent
// seconds from 1-1-1970.  All other formats of getting
// TimeValues are dispatched to the superclass.  Note that
// when constructing TimeValues from Numbers, not only 
// must the representation provide milliseconds, but the
// LongValues must provide seconds.
{
	/**
		Creates a time value from either a Date object or
		a Number representing seconds from Jan 1,1970.
		@return A ValueComponent containing the Date as its value.
		@param obj The Date object from which to construct the value.
	*/

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		// Any Number is read as seconds and scaled to milliseconds. Example: 5 becomes 5000.
		if (obj instanceof Number) {
			Number n = (Number) obj;
			long v = n.longValue();
			v*=1000L;
			return super.createValueComponent(new Long(v));
		} else {
			return super.createValueComponent(obj);
		}
	}

	public Syntax getSyntax()
	{
		return(NDSSyntax.SYN_TIME);
	}

	/**
	   Returns true if the given DateValue, measured in seconds,
		lies between <i>lowerBound</i> and <i>upperBound</i>, inclusive;
		otherwise false.

		@param comp The ValueComponent to be tested.
		@param lowerBound The lower bound of the interval.
		@param upperBound The upper bound of the interval.
		@exception com.novell.admin.common.exceptions.AdminError - if
		<i>comp</i> is not a DateValue.
	*/

	public boolean isWithinBounds(	ValueComponent comp,
									long lowerBound,
									long upperBound )
	{
		if (comp instanceof DateValue)
		{
			DateValue val = (DateValue)comp;
			// The stored millisecond value is compared in seconds, with both bounds inclusive.
			long i = (val.getMillis() / 1000);
			return (i >= lowerBound && i <= upperBound );
		}
		else
			throw new AdminError(3, getClass());
	}
}
