/*
 * Models an advertisement image shown during an install sequence, holding its display time, image
 * location and file name. These values are reachable through typed getters and setters and also
 * through a name-keyed attribute interface. That interface appends three entries of its own after
 * the attributes of InstallObject. dbValidate runs the superclass check and then tests each field,
 * logging one message per problem through doLog and getString. On deserialization the fields are
 * restored first and the profile is fetched afterwards when needed.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Provides an ad section proxy object that is used to add or
 * get an Ad image that displays during an install sequence.
 */
public class Ad extends InstallObject implements Serializable
{
    /**
     * A fixed serialVersionUID keeps previously serialized Ad streams readable after recompiling,
     * as long as the fields stay compatible.
     */
    static final long serialVersionUID = -1596114687141702794L;

    /**
     * Static attribute table shared by every Ad instance. It is built lazily by
     * checkAndInitAttributeList, and each entry's array position sets its index after the
     * superclass attributes.
     */
    private static ClassInfo[] attributeList = null;
    /**
     * Integer.MIN_VALUE marks an unset display time, and dbValidate reports that value as missing.
     * The constructor replaces it with 15, so only an explicit set back to MIN_VALUE leaves it
     * unset.
     */
    private int displayTimeInSeconds = Integer.MIN_VALUE;
    private InstallLocationProxy location;
    private String fileName;

    private static void checkAndInitAttributeList() throws ClassNotFoundException
    {
        if( attributeList == null )
        {
            // Order matters here: entries 0, 1 and 2 become attribute indices superCount,
            // superCount+1 and superCount+2 in getAttrItem(int).
            attributeList = new ClassInfo[ 3 ];
            attributeList[ 0 ] = new ClassInfo( "displayTimeInSeconds", Class.forName( "java.lang.Integer" ), null, null );
            attributeList[ 1 ] = new ClassInfo( "location", Class.forName( "com.novell.application.install.InstallLocation" ), null, null );
            attributeList[ 2 ] = new ClassInfo( "fileName", Class.forName( "java.lang.String" ), null, null );
        }
    }

    public int getAttrCount() throws ClassNotFoundException
    {
        int count;

        try
        {
            checkAndInitAttributeList();
            // The total count is this class's three entries plus the superclass count; for
            // example, a superclass count of 5 gives 8.
            count = attributeList.length + super.getAttrCount();
        }
        catch( ClassNotFoundException e )
        {
            throw e;
        }

        return count;
    }

    public ClassInfoProxy getAttrItem( int index ) throws ClassNotFoundException
    {
        int superCount;

        try
        {
            checkAndInitAttributeList();

            superCount = super.getAttrCount();

            // Lower indices are delegated to the superclass. With a superclass count of 5, index 6
            // maps to attributeList[1] ("location"), and index 8 or higher returns null.
            if( index < superCount )
            {
                return super.getAttrItem( index );
            }
            else
            {
                if( index < ( superCount + attributeList.length ) )
                {
                    return attributeList[ index - superCount ];
                }
                else
                {
                    return null;
                }
            }
        }
        catch( ClassNotFoundException e )
        {
            throw e;
        }
    }

    public ClassInfoProxy getAttrItem( String name ) throws ClassNotFoundException
    {
        try
        {
            ClassInfo a1, a2;

            checkAndInitAttributeList();
            // Own attributes are searched before the superclass, so an own entry would shadow a
            // superclass attribute with the same name.
            for( int i = 0; i < attributeList.length; i++ )
            {
                a1 = attributeList[ i ];
                a2 = a1;
                if( ( a2.getName() ).equals( name ) )
                {
                    return ( a2 );
                }
            }
            return ( super.getAttrItem( name ) );

        }
        catch( ClassNotFoundException e )
        {
            throw e;
        }

    }

    public void setAttribute( String name,  Object value )
    {
        // The value is cast to the type the matched field expects, so a wrong type throws
        // ClassCastException. A null value for displayTimeInSeconds throws NullPointerException
        // when it is unboxed, and unmatched names fall through to the superclass.
        if( name.equals( "displayTimeInSeconds" ) )
        {
            displayTimeInSeconds = ( ( Integer ) value ).intValue();
        }
        else
        {
            if( name.equals( "location" ) )
            {
                location = ( InstallLocationProxy ) value;
            }
            else
            {
                if( name.equals( "fileName" ) )
                {
                    fileName = ( String ) value;
                }
                else
                {
                    super.setAttribute( name, value );
                }
            }
        }
    }

    public Object getAttribute( String name )
    {
        if( name.equals( "displayTimeInSeconds" ) )
        {
            // Boxes the current int on every call, returning Integer.MIN_VALUE when the time was
            // never set.
            return ( new Integer( displayTimeInSeconds ) );
        }
        else
        {
            if( name.equals( "location" ) )
            {
                return ( location );
            }
            else
            {
                if( name.equals( "fileName" ) )
                {
                    return ( fileName );
                }
                else
                {
                    return ( super.getAttribute( name ) );
                }
            }
        }
    }

    /**
     * Used to construct a new Ad object with a display time of 15 seconds.
     */
    public Ad()
    {
        this.setDisplayTimeInSeconds( 15 );
    }

    /**
     * Used to set the "Ad display time", the time delay measured in
     * seconds.
     */
    public void setDisplayTimeInSeconds( int displayTimeInSeconds )
    {
        this.displayTimeInSeconds = displayTimeInSeconds;
    }

    /**
     * Used to get the "Ad display time".
     */
    public int getDisplayTimeInSeconds()
    {
        return displayTimeInSeconds;
    }
    /**
     * This method sets the ad image display file's location
     */
    public void setLocation( InstallLocationProxy location )
    {
        this.location = location;
    }

    /**
     * This method returns the ad image display file's location
     */
    public InstallLocationProxy getLocation()
    {
        return location;
    }

    /**
     * This method sets the ad image display file
     */
    public void setFileName( String fileName )
    {
        this.fileName = fileName;
    }

    /**
     * This method returns the ad image display file's name
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * A null msgFile is replaced with a new PropertiesMsgFile before formatting, so getString
     * always receives a message file from this path. Each entry is written against this object
     * with the fixed arguments 1, 1, 1.
     */
    private void doLog( InstallLog log, PropertiesMsgFile msgFile, String code, String msg, String extraInfo )
    {
        // if there is no msgFile to group all messages in the
        // same file, create a local one.
        if( msgFile == null )
        {
            msgFile = new PropertiesMsgFile();
        }

        log.writeLogFile( this, 1, 1, 1, getString( msgFile, code, msg, extraInfo ) );
    }

    /**
     * extraInfo is wrapped as the single format argument. Without a message file, defaultMsg is
     * used as is or formatted with that argument. With a message file, the text is looked up by
     * code, with defaultMsg as the fallback.
     */
    private String getString( PropertiesMsgFile msgFile, String code, String defaultMsg,
    String extraInfo )

    {
        String msg;
        Object[] extraArgs = new Object[ 1 ];

        extraArgs[ 0 ] = extraInfo;

        if( msgFile == null )
        {
            if( extraInfo == null )
            {
                msg = defaultMsg;
            }
            else
            {
                msg = PropertiesMsgFile.formatString( defaultMsg, extraArgs );
            }
        }
        else
        {
            if( extraInfo == null )
            {
                msg = msgFile.getMessage( code, defaultMsg );
            }
            else
            {
                msg = msgFile.getMessage( code, defaultMsg, extraArgs );
            }
        }

        return msg;
    }

    /**
     * Every check runs even after one fails, so a single call logs all problems found. msgfile
     * stays null here, so each doLog call builds its own message file.
     */
    public boolean dbValidate( InstallLog log )
    {
        boolean valid;
        PropertiesMsgFile msgfile = null;

        valid = super.dbValidate( log );

        if( location != null )
        {
            if( location.dbValidate( log ) == false )
            {
                valid = false;
                doLog( log, msgfile, "Ad.InvalidLocation", "The advertisement object has an invalid location", null );
            }
        }
        else
        {
            valid = false;
            doLog( log, msgfile, "Ad.NoLocation", "The advertisement object is missing a location", null );
        }

        if( fileName == null || fileName.length() == 0 )
        {
            valid = false;
            doLog( log, msgfile, "Ad.NoFile", "The advertisement object is missing an image file", null );
        }

        if( displayTimeInSeconds == Integer.MIN_VALUE )
        {
            valid = false;
            doLog( log, msgfile, "Ad.NoDisplayTime", "The advertisement object is missing an display time", null );
        }
        else
        {
            // A zero or negative time is logged but leaves valid unchanged. For example, -3
            // produces a log entry while dbValidate can still return true.
            if( displayTimeInSeconds <= 0 )
            {
                doLog( log, msgfile, "Ad.InvalidDisplayTime", "The advertisement object has an invalid display time % second(s), It must be not less than 0.", String.valueOf( displayTimeInSeconds ));
            }
        }


        return valid;
    }



    public boolean dbRemove( InstallLog log )
    {
        // The location reference is cleared before the superclass removal runs.
        setLocation( null );
      
        return super.dbRemove( log );
    }

    /**
     * Serialization calls this private hook. defaultReadObject restores the instance fields first;
     * the static attribute table is not part of the stream. getMyProfile is then called only when
     * gethashstate returns false.
     */
    private void readObject( ObjectInputStream s ) throws IOException, ClassNotFoundException, ProfileException
    {
        s.defaultReadObject();

        if( !gethashstate() )
        {
            getMyProfile();
        }
    }


}
