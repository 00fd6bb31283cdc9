package com.novell.emframe.dev;

import com.novell.emframe.fw.DebugLogging;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.debug.DebugLogEvent;
import com.novell.nps.event.PortalEventManager;

import org.jdom.Document;

public class D {
    /** error level */
    public static final int ERROR = 1;
    /** warning level */
    public static final int WARNING = 2;
    /** information level */
    public static final int INFO = 3;
    
    /**
     * Raises an assertion of condition is false. Asserts are for testing/development
     * purpose only and are ignored unless developer warnings and error logging
     * are enabled.
     *
     * @param condition the value to verify
     * @param message message to display on failure
     */
    public static final void assrt(boolean condition, String message) {
    	// Assert only if debugging is enabled
        if (FwUtils.showDeveloperWarnings() && isDebugEnabled(ERROR)) {
            // The condition is checked only when developer warnings and ERROR logging are both on.
            // Otherwise a false condition is silently ignored.
            if (!condition) {
                log("################ Assertion Failure #################", ERROR);
                log("################ Message: " + message + " #################", ERROR);
                // Logging a fresh exception records the stack trace of the failed assertion.
                log(new Exception("Assertion Failure"));
            }
        }
    }

    /**
     * Determines if messages will be logged at level.
     * @param iLevel level to check
     * @return true if this level or higher level is enabled.
     */
    public static boolean isDebugEnabled( int iLevel ) {
        return DebugLogging.isLoggable(iLevel);
    }
    /**
     * Determines if messages will be logged.
     * @return true if logging is enabled for normal messages
     */
    public static boolean isDebugEnabled() {
        return isDebugEnabled(INFO);
    }
    /**
     * Logs the given message
     * @param sString the message to log
     */
    public static void log(String sString) {
        log(sString,INFO);
    }
    
    /**
     * Logs string to portal log
     * @param sString the message to log
     * @param iLevel  the log level
     */
    public static void log(String sString, int iLevel) {
        if (isDebugEnabled(iLevel)) {
            // Post dbEvent for logging
            DebugLogEvent dbEvent = new DebugLogEvent( iLevel, getPrefix(0), sString, null);
            PortalEventManager.postEvent(dbEvent);
        }
    }
    
    /**
     * Logs string to portal log
     * @param sString the message to log
     * @param iLevel  the log level
     * @param callSiteRewindCount how many stack elements to ignore, useful for wrapper log methods
     */
    public static void log(String sString, int iLevel, int callSiteRewindCount) {
        if (isDebugEnabled(iLevel)) {
            // Post dbEvent for logging
            DebugLogEvent dbEvent = new DebugLogEvent( iLevel, getPrefix(callSiteRewindCount), sString, null);
            PortalEventManager.postEvent(dbEvent);
        }
    }
    
    /**
     * Logs the exception
     * @param e the exception to log
     */
    public static void log(Throwable e) {
        log(e, ERROR, INFO);
    }
    
    /**
     * Logs the exception
     * @param e the exception to log
     * @param msgLevel the Log Level for the exception message.
     * @param stackTraceLevel Log Level for the stack trace of the exception. 
     */
    public static void log(Throwable e, int msgLevel, int stackTraceLevel) {
        // The exception is logged if either level is enabled. Each event is then posted at its own
        // level, so the logging side can still drop one of them.
        if (isDebugEnabled(msgLevel) || isDebugEnabled(stackTraceLevel)) {
            String msg = e.getMessage();
            // If the exception has no message, its class name is used so the log line is never
            // empty.
            if( msg == null )
                msg = e.getClass().getName();
            
            // get the root Exception for logging 
            Throwable tempE = eMFrameUtils.discoverRootException(e);
            
            // get the most inner exception
            while (tempE.getCause() != null) {
              tempE = tempE.getCause();
            }
            // The message comes from the exception as passed in, but the stack trace comes from
            // the innermost cause. The loop keeps following getCause after the root exception has
            // been found.
            e = tempE; 
                
            String pref = getPrefix(0);
            DebugLogEvent dbEvent = new DebugLogEvent( msgLevel, pref, msg, null);
            PortalEventManager.postEvent(dbEvent);
            
            // Post the innermost exception for the stack trace
            dbEvent = new DebugLogEvent( stackTraceLevel, pref, null, e);
            PortalEventManager.postEvent(dbEvent);
        } // isDebugEnabled
    } //Log

    /**
     * Logs a JDOM XML document.
     *
     * @param doc   the XML document
     */
    public static final void log(Document doc) {
        log(doc, INFO);
    }
    
    /**
     * Logs a JDOM XML document.
     *
     * @param doc       the XML document
     * @param level     information level to use for the document 
     */
    public static final void log(Document doc, int level) {
        if (doc != null && isDebugEnabled(level)) {
            log(FwUtils.getDocStr(doc));
        }
    }

    /**
     * Logs a W3C DOM XML document.
     *
     * @param doc   the XML document
     */
    public static final void log(org.w3c.dom.Document doc) {
        log(doc, INFO);
    }
    

    /**
     * Logs a W3C DOM XML document.
     *
     * @param doc       the XML document
     * @param level     information level to use for the document 
     */
    public static final void log(org.w3c.dom.Document doc, int level) {
        if (doc != null && isDebugEnabled(level)) {
            log(FwUtils.getDocStr(doc));
        }
    }
    
    /**
     * Get prefix for class and line number 
     * @param callSiteRewindCount  How far back into the stack trace to rewind
     * @return prefix as string
     */
    private static String getPrefix(int callSiteRewindCount) {
        StackTraceElement stack = findCallSite(callSiteRewindCount);
        String className = stack.getClassName();
        // The simple class name is padded with dots and then cut to 18 characters. For example,
        // "D" becomes "D" followed by 17 dots.
        String prefix = className.substring(className.lastIndexOf(".")+1);
        prefix = prefix + ".......................";
        prefix = prefix.substring(0, 18);
        
        int lineNumber = stack.getLineNumber();
        // The line number is padded on the left with dots up to four digits, so prefixes line up.
        // Line 7 gives "....7 " and line 1234 gives ".1234 ".
        if (lineNumber < 10 )
            prefix = prefix + "...";
        else if (lineNumber < 100 )
            prefix = prefix + "..";
        else if (lineNumber < 1000 )
            prefix = prefix + ".";
        return prefix + "." + lineNumber + " ";
    }
    
    /**
     * Call site finder implemented by walking the current stack trace.
     * Finds first call site outside of the D class 
     * @param callSiteRewindCount  How far back into the stack trace to rewind
     * @return the stack element of the call site
     */
    private static StackTraceElement findCallSite(int callSiteRewindCount) {
        // A new exception is used to capture the current stack without throwing it.
        Exception e = new Exception();
        StackTraceElement[] stacks =  e.getStackTrace();
        
        for (int i=0; i<stacks.length; i++) {            
            // The first frame outside class D is the caller of the log method. The rewind count
            // moves further up the stack for wrapper methods, and is clamped so the index stays
            // within the array.
            if (!stacks[i].getClassName().equals("com.novell.emframe.dev.D")) {                
                if (callSiteRewindCount > 0) {
                    // clamped to the last stack element
                    i = Math.min(i+callSiteRewindCount, stacks.length-1);
                }               
                return stacks[i];
            }
        }
        // Reached only if every frame is inside D. getPrefix would then throw
        // NullPointerException.
        return null;
    }
}
