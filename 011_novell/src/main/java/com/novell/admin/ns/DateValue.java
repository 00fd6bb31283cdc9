package com.novell.admin.ns;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Java LDAP DateValue.
 *
 */
public final class DateValue
    extends Value
{
    private long time;

    /**
     * Constructs a new <CODE>DateValue</CODE> with the specified date.
     *
     * @param syntax of Date objects
     * @param date of Date Object
     */
    public DateValue( Syntax syntax, Date date )
    {
        super( syntax );
        time = date.getTime();
    }

    /**
     * Constructs a new <CODE>DateValue</CODE> value with the specified
     * milliseconds time.
     *
     * @param syntax of Date objects
     * @param millis time of time in milliseconds
     */
    public DateValue( Syntax syntax, long millis )
    {
        super( syntax );
        time = millis;
    }

   /**
     * Create a new DateValue object from a UTC time.
     *
     * @param syntax    NDS/LDAP syntax of the property
     * @param genTime   Generalized Timestamp as UTC time, the time
     *                  format is "YYYYMMDDHHMMSSZ".
     *                  The Z represents UTC (Coordinated Universal Time),
     *                  ( formerly referred to as Greenwich Mean Time).
     *                  There is no need to provide fractions of a second.
     *
     */
    public DateValue( Syntax syntax, String genTime )
    {
        super( syntax );
        time = generalizedTimeToMs( genTime );
    }

    /**
     * Returns the value of this DateValue, in java.util.Date format.
     *
     * @return The value of this DateValue, in java.util.Date format.
     */
    public Date getValue()
    {
        Date d = new Date( time );
        return d;
    }

    /**
     * Returns the value of this DateValue, in java.util.Date format.
     *
     * @return The value of this DateValue, in java.util.Date format.
     */
    public Object getObjectValue()
    {
        Date d = new Date( time );
        return d;
    }

    /**
     * Returns the value of this DateValue, in milliseconds format.
     *
     * @return The value of this DateValue, in milliseconds format.
     */
    public long getMillis()
    {
        return time;
    }

    /**
     * Get as UTC time, a Generalized Timestamp,
     * in "YYYYMMDDHHMMSSZ" format,
     * with YYYY = year, MM = month, DD = day, HH = hour, MM = minute,
     * SS = second, and Z representing UTC
     * (Coordinated Universal Time), (formerly referred to as Greenwich Mean Time).
     *
     * @return String representation of DateValue in UTC time.
     */
    public String getGeneralizedTime()
    {
        return msToGeneralizedTime( time );
    }

    /**
     * Get milliseconds as Generalized Time.
     * @param ms long representation of milliseconds since epoch
     * @return Generalized Time in the form YYYYMMDDHHMMSSZ with
     * YYYY = year, MM = month, DD = day, HH = hour, MM = minute,
     * SS = second, and Z representing UTC
     * (Coordinated Universal Time), (formerly referred to as Greenwich Mean Time).
     */
    public static String msToGeneralizedTime( long ms )
    {
        // A fixed zone with offset 0 makes the fields UTC whatever the JVM's default zone is.
        GregorianCalendar cal = new GregorianCalendar( new SimpleTimeZone( 0, "GMT" ) );
        cal.setTimeInMillis( ms );
        int yr = cal.get( GregorianCalendar.YEAR );
        // Calendar months start at 0, so January (0) is written as "01".
        int mon = cal.get( GregorianCalendar.MONTH ) + 1;
        int day = cal.get( GregorianCalendar.DAY_OF_MONTH );
        int hour = cal.get( GregorianCalendar.HOUR_OF_DAY );
        int min = cal.get( GregorianCalendar.MINUTE );
        int sec = cal.get( GregorianCalendar.SECOND );

        StringBuffer s = new StringBuffer();
        // The year is padded to four digits; for example, year 7 becomes "0007". Years of 10000
        // and later come out longer than 15 characters.
        if( yr < 1000 )
            s.append( "0" );

        if( yr < 100 )
            s.append( "0" );

        if( yr < 10 )
            s.append( "0" );


        s.append( yr );
        // Each field is zero-padded to two digits; for example, 2005-03-07 08:05:09 UTC gives
        // "20050307080509Z".
        if( mon < 10 )
            s.append( "0" );
        s.append( mon );

        if( day < 10 )
            s.append( "0" );
        s.append( day );

        if( hour < 10 )
            s.append( "0" );
        s.append( hour );

        if( min < 10 )
            s.append( "0" );
        s.append( min );

        if( sec < 10 )
            s.append( "0" );
        s.append( sec );
        s.append( "Z" );
        return s.toString();
    }

    /**
     * Get UTC time, the Generalized TimeStamp,
     * in "YYYYMMDDHHMMSSZ" format,
     * into milliseconds since January 1, 1970
     *
     * @param gen String representation of the UTC time in the format "YYYYMMDDHHMMSSZ",
     * with YYYY = year, MM = month, DD = day, HH = hour, MM = minute,
     *          SS = second, and Z representing UTC
     *          (Coordinated Universal Time), (formerly referred to as Greenwich Mean Time)
     *
     * @return long milliseconds representation of date passed in if successful
     * return 0 if unsuccessful
    */
    public static long generalizedTimeToMs( String gen )
    {
        // Only the length is checked, so the 15th character does not have to be "Z". Any other
        // length returns 0, which is the same as the epoch itself. A null argument throws
        // NullPointerException.
        if( gen.length() != 15 )
            return 0;

        // The positions match "YYYYMMDDHHMMSSZ", and the month is shifted to 0-based. A non-digit
        // throws NumberFormatException. The calendar is lenient, so a month of "13" rolls into the
        // next year instead of failing.
        GregorianCalendar gt = new GregorianCalendar( Integer.parseInt( gen.substring( 0, 4 ) ),
                                                      Integer.parseInt( gen.substring( 4, 6 ) ) - 1,
                                                      Integer.parseInt( gen.substring( 6, 8 ) ),
                                                      Integer.parseInt( gen.substring( 8, 10 ) ),
                                                      Integer.parseInt( gen.substring( 10, 12 ) ),
                                                      Integer.parseInt( gen.substring( 12, 14 ) ) );
        // The zone is set before getTimeInMillis, which is where the fields are first turned into
        // a time.
        gt.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
        return gt.getTimeInMillis();
    }

}
