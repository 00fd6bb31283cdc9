/*
 * Static debug logging front end. Each log call asks DebugLogging whether the level is enabled
 * and, if so, posts a DebugLogEvent to PortalEventManager. The event carries a prefix naming the
 * calling class and source line. getPrefix relies on findCallSite, which scans the current stack
 * past D's own frames to find the caller. Output settings such as destinations, level and log file
 * are passed through to DebugLogging.
 */
package com.novell.emframe.dev;

import com.novell.emframe.fw.DebugLogging;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.debug.DebugLogEvent;
import com.novell.nps.event.PortalEventManager;

import org.jdom.Document;

public class D
{
    /**
     * These levels are passed to DebugLogging.isLoggable and carried in each posted event.
     */
    public static final int ERROR = 1;
    
    public static final int WARNING = 2;
    
    public static final int INFO = 3;

    public static final void assrt(boolean conditional, String message)
    {
        // Only a false condition is reported, and only when developer warnings are on and ERROR
        // output is enabled. The final exception is logged so its stack trace shows where the
        // assertion was made.
        if (FwUtils.showDeveloperWarnings())
        {
            if (isDebugEnabled(ERROR))
            {
                if (conditional == false)
                {
                    log("################ Assertion Failure #################", ERROR);
                    log("################ Message: " + message + " #################", ERROR);
                    log(new Exception("Assertion Failure"));
                }
            }
        }
    }

    public static boolean isDebugEnabled(int iLevel)
    {
        return DebugLogging.isLoggable(iLevel);
    }

    public static boolean isDebugEnabled()
    {
        return isDebugEnabled(INFO);
    }

    public static void log(String sString)
    {
        log(sString, INFO);
    }

    public static void log(String sString, int iLevel)
    {
        if (isDebugEnabled(iLevel))
        {
            PortalEventManager.postEvent(new DebugLogEvent(iLevel, getPrefix(0), sString, null));
        }
    }

    /**
     * callSiteRewindCount moves the reported location that many frames further out, so a helper
     * that wraps D can report its own caller instead.
     */
    public static void log(String sString, int iLevel, int callSiteRewindCount)
    {
        if (isDebugEnabled(iLevel))
        {
            PortalEventManager.postEvent(new DebugLogEvent(iLevel, getPrefix(callSiteRewindCount), sString, null));
        }
    }

    public static void log(Throwable e)
    {
        log(e, ERROR, INFO);
    }

    public static void log(Throwable e, int msgLevel, int stackTraceLevel)
    {
        boolean message = isDebugEnabled(msgLevel);
        boolean stack = isDebugEnabled(stackTraceLevel);

        if (message || stack)
        {
            // The message comes from the exception as passed, falling back to its class name. This
            // happens before the exception is replaced by its innermost cause for the stack trace.
            String msg = e.getMessage();

            if (msg == null)
            {
                msg = e.getClass().getName();
            }

            // After discoverRootException, the loop follows getCause to the deepest cause, whose
            // trace becomes the second event. Both events are posted whenever either level is
            // enabled.
            e = eMFrameUtils.discoverRootException(e);

            while (e.getCause() != null)
            {
                e = e.getCause();
            }

            String pref = getPrefix(0);

            PortalEventManager.postEvent(new DebugLogEvent(msgLevel, pref, msg, null));
            PortalEventManager.postEvent(new DebugLogEvent(stackTraceLevel, pref, null, e));
        }
    }

    /**
    * output the contents of a jdom doc using FwUtils.getDocStr() convenience
    * method.
    */
    public static final void log(Document doc)
    {
        log(doc, INFO);
    }
  
    /**
     * output the contents of a jdom doc using FwUtils.getDocStr() convenience
     * method.
     */
    public static final void log(Document doc, int level)
    {
        // The level is checked first so the document is turned into text only when it will be
        // logged; a null document logs nothing.
        if (doc != null && isDebugEnabled(level))
        {
            log(FwUtils.getDocStr(doc));
        }
    }

      
    /**
     * output the contents of a w3c dom doc using FwUtils.getDocStr() convenience
     * method.
     */
    public static final void log(org.w3c.dom.Document doc)
    {
        log(doc, INFO);
    }

    /**
     * output the contents of a w3c dom doc using FwUtils.getDocStr() convenience
     * method.
     */  
    public static final void log(org.w3c.dom.Document doc, int level)
    {
        // Same guard as the JDOM version: no serialization when the level is off or the document
        // is null.
        if (doc != null && isDebugEnabled(level))
        {
            log(FwUtils.getDocStr(doc));
        }
    }

    private static String getPrefix(int callSiteRewindCount)
    {
        StackTraceElement stack = findCallSite(callSiteRewindCount);
        String className = stack.getClassName();
        String prefix = className.substring(className.lastIndexOf(".") + 1);
        prefix = prefix + ".......................";
        prefix = prefix.substring(0, 18);

        int lineNumber = stack.getLineNumber();
        if (lineNumber < 10)
        {
            prefix = prefix + "...";
        }
        else if (lineNumber < 100)
        {
            prefix = prefix + "..";
        }
        else if (lineNumber < 1000)
        {
            prefix = prefix + ".";
        }

        return prefix + "." + lineNumber + " ";
    }

    private static StackTraceElement findCallSite(int callSiteRewindCount)
    {
        Exception e = new Exception();
        StackTraceElement[] stacks = e.getStackTrace();

        // The first frames belong to D itself (findCallSite, getPrefix, log), so the first frame
        // of another class is the caller. A rewind count steps that many frames further out,
        // capped at the outermost frame.
        for (int i = 0; i < stacks.length; i++)
        {
            if (!stacks[i].getClassName().equals("com.novell.emframe.dev.D"))
            {
                if (callSiteRewindCount > 0)
                {
                    i = Math.min(i + callSiteRewindCount, stacks.length - 1);
                }

                return stacks[i];
            }
        }

        return null;
    }

    /**
     * These accessors pass straight through, so the settings are held by DebugLogging, not by D.
     */
    public static boolean getLoggingToFile()
    {
        return DebugLogging.getLoggingToFile();
    }

    public static void setLoggingToFile(boolean bSet)
    {
        DebugLogging.setLoggingToFile(bSet);
    }

    public static boolean getLoggingToErr()
    {
        return DebugLogging.getLoggingToErr();
    }

    public static void setLoggingToErr(boolean bSet)
    {
        DebugLogging.setLoggingToErr(bSet);
    }

    public static boolean getLoggingToOut()
    {
        return DebugLogging.getLoggingToOut();
    }

    public static void setLoggingToOut(boolean bSet)
    {
        DebugLogging.setLoggingToOut(bSet);
    }

    public static int getLoggingLevel()
    {
        return DebugLogging.getLoggingLevel();
    }

    public static void setLoggingLevel(int iLevel)
    {
        DebugLogging.setLoggingLevel(iLevel);
    }

    public static String getLogFileName()
    {
        return DebugLogging.getLogFileName();
    }

    public static long getLogFileSize()
    {
        return DebugLogging.getLogFileSize();
    }

}
