/*
 * Process-wide logging to a single PrintStream, standard error until replaced, filtered by a
 * static threshold level. setLevel accepts a number or a level name and announces the new level
 * through log itself. Every setOutput overload ends up in the PrintStream form. Each log call
 * writes a timestamped tag header, then the message and any throwable's message and stack trace.
 */
package com.novell.nps.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;


public class Log
{
    /**
     * A message is written when its level is at or below the threshold, so with LOG_MED set,
     * LOG_HIGH and LOG_MED messages appear and LOG_LOW ones do not.
     */
    public static final int  LOG_NONE = 0 ;
    public static final int  LOG_HIGH = 1 ;
    public static final int  LOG_MED = 2 ;
    public static final int  LOG_LOW = 3 ;
    /**
     * Indexed by level value; used both to parse level names and to print them.
     */
    private static final String[] LOG_STRINGS = { "LOG_NONE", "LOG_HIGH", "LOG_MED", "LOG_LOW" } ;

    public static final int LOG_DEBUG = -999 ;
    private static int m_iDebugLevel = LOG_NONE ;
    private static PrintStream m_printstreamDebugOut = System.err ;
    /**
     * A null string leaves the level unchanged. A name must match an entry in full, ignoring case:
     * "log_med" sets 2, but "med" matches nothing and changes nothing.
     */
    public static void setLevel( String sLevel )
    {
        if( null != sLevel )
        {
            try { setLevel( Integer.parseInt( sLevel ) ) ; }
            catch( Exception e )
            {
                // Not a number; accept the level name instead
                for( int i = 0 ; i < LOG_STRINGS.length ; i ++ )
                {
                    if( LOG_STRINGS[ i ].equalsIgnoreCase( sLevel ) )
                    {
                        setLevel(  i ) ;
                        break ;
                    }
                }
            }
        }
    }
    
    public static void setLevel( int iLevel )
    {
        m_iDebugLevel = iLevel ;
        // The announcement is logged at the new level itself, so it always passes the threshold
        // check; values outside 0 to 3 are printed as numbers, such as -999.
        log( "Logging", m_iDebugLevel, "Level set to: " + ( m_iDebugLevel >= 0 && m_iDebugLevel < LOG_STRINGS.length ? LOG_STRINGS[ m_iDebugLevel ] : Integer.toString( m_iDebugLevel ) ) ) ;
    }
    
    public static void setOutput( PrintStream out )
    {
        m_printstreamDebugOut = out ;
    }
    
    /**
     * The stream the log is written to.
     */
    public static PrintStream getOutput()
    {
        return m_printstreamDebugOut ;
    }

    public static void setOutput( OutputStream outputStream )
    {
        // Autoflush is on, so each println reaches the underlying stream at once.
        setOutput( new PrintStream( outputStream, true ) ) ;
    }
    
    public static void setOutput( File fOut ) throws FileNotFoundException
    {
        // Opening the file this way truncates any existing content.
        setOutput( (OutputStream)new FileOutputStream( fOut ) ) ;
    }
    
    public static void setOutput( String sOut ) throws FileNotFoundException
    {
        setOutput( new File( sOut ) ) ;
    }

    /**
     * Synchronized on the class so that entries from different threads are not interleaved. A null
     * tag prints as empty, and a null message still writes the header line.
     */
    public static synchronized void log( String sTag, int iLevel, String sMessage, Throwable t )
    {
        
        if( iLevel <= m_iDebugLevel )
        {
            if( null == sTag )
            {
                sTag = "" ;
            }
            m_printstreamDebugOut.print( "---(" + new Date().toString() + ") " + sTag + ": " ) ;
            if( null != sMessage )
            {
                m_printstreamDebugOut.println( sMessage ) ;
            }
            else
            {
                m_printstreamDebugOut.println() ;
            }
            
            if( null != t )
            {
                m_printstreamDebugOut.println( t.getLocalizedMessage() ) ;
                t.printStackTrace( m_printstreamDebugOut ) ;
            }
        }
    }
    
    public static synchronized void log( String sTag, int iLevel, String sMessage )
    {
        Log.log( sTag, iLevel, sMessage, null ) ;
    }
    
    public static synchronized void log( String sTag, int iLevel, Throwable t )
    {
        Log.log( sTag, iLevel, null, t ) ;
    }
}
