package com.novell.admin.ns;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

/**
 * Class for date values.
 *
 * This class implements the value of syntax with date representation
 */
public final class DateValue extends Value {
	/**
	 * Milliseconds since the Java epoch, as from Date.getTime.
	 */
	private long time;

	/**
	 * Contructs a date value of a date of specified syntax.
	 *
	 * @param syntax the syntax of attribute used to construct value.
	 * @param date is the value assigned to this class.
	 */
	public DateValue(Syntax syntax, Date date) {
		super(syntax);
		// A null date throws NullPointerException.
		time = date.getTime();
	}

	/**
	 * @param syntax the syntax of attribute used to construct value.
	 * @param time in numeric format.
	 */
	public DateValue(Syntax syntax, long time) {
		super(syntax);
		this.time = time;
	}

	/**
	 * Returns the attribute value as a date.
	 * @return The value as a date.
	 */
	public Date getValue() {
		// A fresh Date on each call, so changing the result leaves this value unchanged.
		return new Date(time);
	}

	public Object getObjectValue() {
		return new Date(time);
	}

	public long getMillis() {
		return time;
	}

	/**
	 * Convert to LDAP format.
	 */
	public String getGeneralizedTime( ) {
		// Result has the form yyyyMMddHHmmssZ in GMT; milliseconds are dropped.
		return msToGeneralizedTime( time );
	}

	/**
	 * Convert milliseconds to LDAP generalized time (GMT).
	 */
	private String msToGeneralizedTime( long ms ) {
		// A zero-offset zone keeps the output independent of the default time zone.
		GregorianCalendar cal = new GregorianCalendar( new SimpleTimeZone( 0, "GMT" ) );
		cal.setTimeInMillis( ms );

		int yr = cal.get( GregorianCalendar.YEAR );
		// Calendar months count from 0, so January becomes 1.
		int mon = cal.get( GregorianCalendar.MONTH ) + 1;
		int day = cal.get( GregorianCalendar.DATE );
		int hour = cal.get( GregorianCalendar.HOUR_OF_DAY );
		int min = cal.get( GregorianCalendar.MINUTE );
		int sec = cal.get( GregorianCalendar.SECOND );

		StringBuffer s = new StringBuffer( );

		// Pads the year to four digits, e.g. year 5 becomes "0005".
		if( yr < 1000 ) {
			s.append( "0" );
		}
		if( yr < 100 ) {
			s.append( "0" );
		}
		if( yr < 10 ) {
			s.append( "0" );
		}
		s.append( yr );

		if( mon < 10 ) {
			s.append( "0" );
		}
		s.append( mon );

		if( day < 10 ) {
			s.append( "0" );
		}
		s.append( day );

		if( hour < 10 ) {
			s.append( "0" );
		}
		s.append( hour );

		if( min < 10 ) {
			s.append( "0" );
		}
		s.append( min );

		if( sec < 10 ) {
			s.append( "0" );
		}
		s.append( sec );
		s.append( "Z" );

		return s.toString( );
	}

}
