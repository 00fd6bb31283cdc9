package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

/**
 * TimeStampFacade wraps a ValueList so that it can be treated as a
 * list of attributes related to a timestamp component.
 * <p>
 * This TimeStamp component has 1.2E and 2.2E Syntaxes as follows:
 * <p><code>
 *    TIMESTAMP ::= SEQUENCE
  *      {
  *      time        Seconds,
  *      replica     ReplicaNumber
  *      event       EventNumber
  *      }
 * </code>
 * <p>
 * This TimeStamp component has 3.2E Syntaxes as follows:
 * <p><code>
 *   TIMESTAMP ::= SEQUENCE
  *       {
  *       generalizedTime            GeneralizedTime,
  *       timeCount                  INTEGER,
  *       replicaName                OCTET STRING,
  *       changeCount                INTEGER
  *       }
 * </code>
 *
 */
public final class TimeStampFacade extends ValueListFacade {

    private static final int COMP_CREATE = 1;

    /**
     * Create a new TimeStampFacade.
     */
    public TimeStampFacade( ValueList comp ) throws IncompatibleComponentException {
        super( comp );
    }

    /**
     * Create a ValueList component with the given attribute values.
     *
     * @param seconds  <code>INTEGER</code>, Seconds since Jan. 1, 1970,
     * UTC (coordinated universal time).
     * @param replica  <code>INTEGER</code>, Servers internal replica
     * identification number (32 bits).
     * @param event  <code>INTEGER</code>, Number used within the current
     * replica and second, starting with zero and incremented for each new event.
     * @param  syn Syntax of the TimeStamp.
     * @return ValueList containing the given timestamp information.
     */
    public static ValueList createValueList( long seconds, int replica, int event, Syntax syn ) {
        try {
            Vector list = new Vector();
            list.addElement( new Long( seconds ) );
            list.addElement( new Integer( replica ) );
            list.addElement( new Integer( event ) );
            // The syntax passed in decides which element types it accepts; a failure becomes an
            // AdminError.
            ValueComponent vc = syn.createValueComponent( list );
            return (ValueList) vc;
        } catch ( com.novell.admin.ns.ComponentCreationException e ) {
            throw new AdminError( COMP_CREATE, "com.novell.admin.ns.nds.TimeStampFacade" );
        }
    }

    /**
     * Create a 1.2E/2.2E ValueList component with the given attribute values.
     *
     * @param seconds  <code>INTEGER</code>, Seconds since Jan. 1, 1970,
     * UTC (coordinated universal time).
     * @param replica  <code>INTEGER</code>, Servers internal replica
     * identification number (32 bits).
     * @param event  <code>INTEGER</code>, Number used within the current
     * replica and second, starting with zero and incremented for each new event.
     * @return ValueList containing the given timestamp information.
     */
    public static ValueList createValueList( long seconds, int replica, int event ) {
        return TimeStampFacade.createValueList( seconds, replica, event, NDSSyntax.SYN_TIMESTAMP );
    }

    /**
     * Returns the number of seconds represented by this TimeStamp
     *
     * @return the number of seconds
     */
    public int getSeconds() {
        Object v = valueList.getElementAt( 0 );
        if ( v instanceof DateValue ) {
            // Stored milliseconds are divided down to seconds, and the result is cut to int.
            return (int)( ( (DateValue) v ).getMillis() / 1000 );
        } else {
            return (int)( (LongValue) v ).getValue();
        }
    }

    /**
     * Returns the replica associated with this TimeStamp
     *
     * @return the replica
     */
    public int getReplica() {
        // The four-part layout has no replica number, so 0 is returned.
        if ( valueList.getComponentCount() == 3 ) {
            return (int)( (LongValue) valueList.getElementAt( 1 ) ).getValue();
        } else {
            return 0;
        }
    }

    /**
     *  Returns the event associated with this TimeStamp
     *
     * @return the event
     */
    public int getEvent() {
        LongValue v;
        if ( valueList.getComponentCount() == 3 ) {
            v = (LongValue) valueList.getElementAt( 2 );
        } else {
            // In the four-part layout the event is the change count at index 3.
            v = (LongValue) valueList.getElementAt( 3 );
        }
        return (int)v.getValue();
    }

    /**
     * Sets the number of seconds represented by this TimeStamp
     *
     * @param seconds  number of seconds
     */
    public void setSeconds( int seconds ) {
        replaceLongValue( seconds, 0 );
    }

    /**
     * Sets the replica associated with this TimeStamp
     *
     * @param replica  replica number
     */
    public void setReplica( int replica ) {
        if ( valueList.getComponentCount() == 3 ) {
            // Only the three-part layout stores a replica number. In the four-part layout this
            // call writes an empty string at index 2, and the replica argument is not used.
            replaceLongValue( replica, 1 );
        } else {
            //TODO for 3.2E
            replaceStringValue( "", 2 );
        }
    }

    /**
     * Sets the event associated with this TimeStamp
     *
     * @param event  event number
     */
    public void setEvent( int event ) {
        if ( valueList.getComponentCount() == 3 ) {
            replaceLongValue( event, 2 );
        } else {
            replaceLongValue( event, 3 );
        }
    }


    /**
     * Create a 3.2E ValueList component with the given attribute values.
     *
     * @param genTime  <code>GeneralizedTime</code>, UTC (coordinated universal time).
     * Example: "19971005013000Z" Represents Oct 5, 1997, 01:30Z.
     * @param timeCount  <code>INTEGER</code>, Number of timestamps that have been issued
     * within Seconds of the GeneralizedTime timestamp.
     * @param replicaName  <code>OCTET STRING</code>, Replica identification name.
     * @param changeCount  <code>INTEGER</code>, Number used within the current
     * replica and second, starting with zero and incremented for each new event.
     * @param syn Syntax of the TimeStamp.
     * @return ValueList containing the given timestamp information.
     */
    public static ValueList createValueList( String genTime, int timeCount, String replicaName, int changeCount, Syntax syn ) {
        try {
            Vector list = new Vector();
            list.addElement( genTime );
            list.addElement( new Integer( timeCount ) );
            list.addElement( replicaName );
            list.addElement( new Integer( changeCount ) );
            ValueComponent vc = syn.createValueComponent( list );
            return (ValueList) vc;
        } catch ( com.novell.admin.ns.ComponentCreationException e ) {
            throw new AdminError( COMP_CREATE, "com.novell.admin.ns.nds.TimeStampFacade" );
        }
    }

    /**
     * Returns the timestamp represented by this TimeStamp.
     *
     * @return the timestamp
     */
    public String getGenTime() {
        Object v = valueList.getElementAt( 0 );
        if ( v instanceof DateValue ) {
            return ( (DateValue) v ).getGeneralizedTime();
        } else {
            // Stored seconds are multiplied by 1000 to get milliseconds before formatting.
            long ms = ( (LongValue) v ).getValue() * 1000;
            return DateValue.msToGeneralizedTime( ms );
        }
    }


    /**
     * Returns the time counter associated with this TimeStamp
     *
     * @return the time counter
     */
    public int getTimeCount() {
        if ( valueList.getComponentCount() == 3 ) {
            return 0;
        } else {
            return (int)( (LongValue) valueList.getElementAt( 1 ) ).getValue();
        }
    }


    /**
     * Returns the replica name associated with this TimeStamp
     *
     * @return the replica name
     */
    public String getReplicaName() {
        // The three-part layout has no replica name, so an empty string is returned.
        if ( valueList.getComponentCount() == 3 ) {
            return "";
        }
        StringValue v = (StringValue) valueList.getElementAt( 2 );
        return v.getValue();
    }


    /**
     * Returns the change counter associated with this TimeStamp
     *
     * @return the change count
     */
    public int getChangeCount() {
        if ( valueList.getComponentCount() == 3 ) {
            return (int)( (LongValue) valueList.getElementAt( 2 ) ).getValue();
        } else {
            return (int) ( (LongValue) valueList.getElementAt( 3 ) ).getValue();
        }
    }


    /**
     * Sets the number of seconds represented by this TimeStamp.
     *
     * @param genTime  timestamp
     */
    public void setGenTime( String genTime ) {
        long ms = DateValue.generalizedTimeToMs( genTime );
        // Stored as whole seconds, so any fraction of a second is dropped. This writes a LongValue
        // even when the list held a DateValue.
        replaceLongValue( ms / 1000, 0 );
    }


    /**
     * Sets the time counter associated with this TimeStamp.
     *
     * @param timeCount  time count
     */
    public void setTimeCount( int timeCount ) {
        // Has no effect on the three-part layout, which has no time counter.
        if ( valueList.getComponentCount() == 4 ) {
            replaceLongValue( timeCount, 1 );
        }
    }


    /**
     * Sets the replica name associated with this TimeStamp.
     *
     * @param replicaName  name of the replica
     */
    public void setReplicaName( String replicaName ) {
        if ( valueList.getComponentCount() == 3 ) {
            // In the three-part layout this writes 0 at index 1 (the replica) and ignores
            // replicaName.
            replaceLongValue( 0, 1 );
        } else {
            replaceStringValue( replicaName, 2 );
        }
    }


    /**
     * Sets the change count associated with this TimeStamp.
     *
     * @param changeCount  change count
     */
    public void setChangeCount( int changeCount ) {
        if ( valueList.getComponentCount() == 3 ) {
            replaceLongValue( changeCount, 2 );
        } else {
            replaceLongValue( changeCount, 3 );
        }
    }

}
