package com.novell.emframe.fw.util;

import com.novell.emframe.fw.FwUtils;
import com.novell.nps.debug.Debug;

import java.util.Date;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * Debugging class to make debugging code a little nicer to read.
 */
public class D
{
    static Hashtable timeTable = new Hashtable();


    /**
     * Returns the current debug state
     */
    public static boolean isDebugEnabled()
    {
       return(Debug.isLoggable(2));
    }

        /**
        * start the timing
        */
	public static void startTime(String timeKey)
	{
	    if( Debug.isLoggable(2) )
	    {
               Long curTime = new Long( new Date().getTime() );
	    timeTable.put(timeKey, curTime);
	}
	}

	public static void stopTime(String timeKey)
	{
    	if( Debug.isLoggable(2) )
    	{
			long endTime = new Date().getTime();
			long startTime = (Long)timeTable.get(timeKey);
			out("Time for " + timeKey + " = " + ((endTime - startTime)  / 1000.0) );
		}
	}

    /**
     * Assertion that is checked when debugging is on.
     *
     * @param condition the condition that should be true to make sure the
     *  program continues functioning properly.
     */
    public static final void assrt(boolean condition)
    {
        if( Debug.isLoggable(2))
        {
            if(condition == false)
            {
                out(new Exception("################ Assertion Failure #################"));
            }
        }
    }

    /**
     * Assertion that is checked when debugging is on.
     *
     * @param condition the condition that should be true to make sure the
     *  program continues functioning properly.
     * @param msg a message containing useful information for debugging.
     */
    public static final void assrt(boolean condition, String msg)
    {
        if( Debug.isLoggable(2))
        {
            if(condition == false)
            {
                out("################ Assertion Failure #################");
                out("################ Message: " + msg +
                    " #################");
                out(new Exception("Assertion Failure"));
            }
        }
    }

    /**
     * Logs a debug message.
     *
     * @param  debugStr - the message to be printed.
     */
    public static final void out(String debugStr)
    {
			Debug.log("iManager",2,debugStr);
    }

    /**
     * Logs a debug message.
     *
     * @param  debugStr - the message to be printed.
     */
    public static void outNoCheck(String debugStr)
    {
           Debug.log("iManager",2,debugStr);
    }


	/**
	 * Logs a debug message followed by an exception.
	 *
	 * @param  debugStr - the message to be printed.
	 * @param  t - the exception that caused the problem.
	 */
	public static final void out(String debugStr, Throwable t)
	{
			Debug.log("iManager",2,debugStr);
			Debug.log("iManager",2,t);
	}

	/**
	 * Logs a DOM document when debugging is on.
	 *
	 * @param  doc - the DOM to be printed.
	 */
	public static final void out(Document doc)
	{
		if(doc!=null && Debug.isLoggable(2))
			out(FwUtils.getDocStr(doc));
	}

	/**
	 * Logs a JDOM document when debugging is on.
	 *
	 * @param  doc - the document to be printed.
	 */
	public static final void out(org.jdom.Document doc)
	{
		if(doc!=null && Debug.isLoggable(2))
			out(FwUtils.getDocStr(doc));
	}

	/**
	 * Logs an exception.
	 *
	 * @param  t - the exception that caused the problem.
	 */
	public static final void out(Throwable t)
	{
			Debug.log("iManager",2,t);
	}

}
