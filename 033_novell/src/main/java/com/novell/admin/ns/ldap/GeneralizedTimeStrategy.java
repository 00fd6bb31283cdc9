package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.TimeStrategy;
import com.novell.admin.ns.ValueComponent;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

/**
 * Handles syntax definition for LDAP data type Generalized Time.
 */
final class GeneralizedTimeStrategy extends TimeStrategy {
    
    public ValueComponent createValueComponent ( Object creationObj ) throws ComponentCreationException 
    {
        long ms = 0;
        
        // Convert String, Number or Date into UTC ms ( java time in
        // milliseconds from January 1, 1970 00:00.000 GMT ) and hand it
        // to the TimeStrategy as a Long.
        if (creationObj instanceof String) {
            // Only the 15-character form can be parsed; a fraction or an offset is refused.
            if (((String)creationObj).length() != 15)
                throw new ComponentCreationException();
            ms = generalizedTimeToMs((String)creationObj);
        } else if (creationObj instanceof Number) {
            // Numbers are taken as seconds since 1970 and scaled to ms; 5 becomes 5000.
            ms  = ((Number)creationObj).longValue() * 1000;  // seconds to ms.
        } else if (creationObj instanceof Date) {
            ms = (((Date)creationObj).getTime()); 
        } else {
            throw new ComponentCreationException();
        }
        return super.createValueComponent( new Long(ms));
    }
    
    
    // return ms since 1970. 0 equals bad time string.
    public long generalizedTimeToMs(String gst) {
        int gstlen = 15;
        
        // Only the 15-character form is parsed, such as 20240101120000Z; fractions or offsets
        // yield 0.
        if(gst.length() != gstlen) {
            return 0;
        }
        
        GregorianCalendar lcl = new GregorianCalendar( 
        Integer.parseInt(gst.substring(0,4)),    // yyyy
        Integer.parseInt(gst.substring(4,6)) - 1,// mm ( 0 - 11 )
        Integer.parseInt(gst.substring(6,8)),    // dd 
        Integer.parseInt(gst.substring(8,10)),   // hh
        Integer.parseInt(gst.substring(10,12)),  // mm
        Integer.parseInt(gst.substring(12,14))   // ss
        //XXX fraction of second too.
        ); 
        
        // Any zone with a zero offset will do; its name only labels the SimpleTimeZone.
        String[] TimeZoneArray = java.util.TimeZone.getAvailableIDs(0);
        if (TimeZoneArray.length == 0)
            return 0;
        
        // The fixed zone has no daylight rules, so no shift is applied.
        SimpleTimeZone TimeZone = new SimpleTimeZone(0,TimeZoneArray[0]);
        
        lcl.setTimeZone(TimeZone);
        return(lcl.getTimeInMillis() );
    }
    
    // =============== Overide the Time Strategy behaviors=================
    
    public Syntax getSyntax() 
    {
        return LDAPSyntax.SYN_GENERALIZEDTIME;
    }

    // Return true iff the value in seconds lies within lowerBound and upperBound.
    public boolean isWithinBounds (ValueComponent comp, long lowerBound, long upperBound)
    {
        if(comp instanceof DateValue) {
            DateValue dv = (DateValue)comp;
            // Bounds are in seconds, so stored milliseconds are divided down before comparing.
            long secs = (dv.getMillis() / 1000);
            return ((secs >= lowerBound) && (secs <= upperBound));
        } else {
            // Only DateValue components have a time to check.
            throw new AdminError(3, getClass());
        }
    }
}
