package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

/**
   The ServerUpTimeData class encapsulates the uptime data for a server.
*/
public class ServerUpTimeData
    implements Serializable, BaseConstants, interfaceXMLSerialize
{
    /**
       Constructor 
    */
    public ServerUpTimeData() {
        // Zero uptime is the default until setTime or deserializeFromXML supplies a value.
        time = 0L;
    }
    
    /** 
        serialize this instance data for XML 
    */
    public String serializeToXML() {
        StringBuffer
            s = new StringBuffer();
        // The tag name "time" must match the key read back in deserializeFromXML.
        s.append( XMLApplianceSOAPParser.buildTag("time",
                                                  Long.toString( time ),
                                                  "xsd:long") );
        return s.toString();
    }

    /** 
        deserialize members from passed deserialized attribute list. 
    */
    public void deserializeFromXML( Hashtable attrList,
                                    XMLPositionState state ) {
        // call proper TAPValue get function to reflect type of member
        TAPValue tapVal;
        // 'up time'
        if ( null != (tapVal = (TAPNamedValue)
                      attrList.get("time")) ) {
            // If "time" is present but unreadable, uptime falls back to 0; if it is absent, the
            // current value is kept.
            time = tapVal.getlongValue(0L);
        }
    }

   /**
       Constructor - set the uptime for this server.
       @param time current uptime in seconds
    */
    public ServerUpTimeData( long time ) 
    {
        setTime( time );
    }

    /**
       Get the current uptime for this server.
       @return the number of seconds this server has been up.
    */
    public long getTime()
    {
        return time;
    }

    /**
       Set the current server uptime.
       @param _time current uptime in seconds
    */
    public void setTime( long _time ) 
    {
        time = _time;
    }

    // current uptime in seconds
    long time;

    /**
       return the formatted uptime as a string.
       @return a string describing the uptime in days, hours, minutes and seconds
    */
    public String toString()
    {
        // For example, 93784 seconds gives 1 day, 2 hours, 3 minutes and 4 seconds.
        long t = time;  // t is uptime in seconds
        long m = t/60L;  // m is uptime in minutes
        long h = m/60L;  // h is uptime in hours
        long d = h/24L;  // d is uptime in days
        // Each argument is the remainder within its own unit, so the order days, hours, minutes,
        // seconds must match the placeholders of message 400029.
        String [] args = {
            Long.toString(d),
            Long.toString(h%24L),
            Long.toString(m%60L),
            Long.toString(t%60L)
        };
        return BaseCommonMethods.getString( 400029, args );
    }
}
