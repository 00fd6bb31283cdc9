package com.novell.emframe.dev;

import com.novell.emframe.fw.DebugLogging;
import com.novell.emframe.fw.FwUtils;
import com.novell.nps.debug.DebugLogEvent;
import com.novell.nps.event.PortalEventManager;

import org.jdom.Document;

/**
* This class is mostly internal to the framework. 
* It posts debug log events at the ERROR, WARNING, or INFO level 
* when that level is enabled.
*/
public class D
{
  public static final int ERROR   = 1;
  public static final int WARNING = 2;
  public static final int INFO    = 3;

  /**
   * Checks the condition only when ERROR logging is on, so a failed assertion is silent when that
   * level is off and never throws.
   */
  public static final void assrt(boolean conditional, String message)
  {
    if(isDebugEnabled(ERROR))
    {
      if(!conditional)
      {
        log("################ Assertion Failure #################", ERROR);
        log("################ Message: " + message + " #################", ERROR);
        // The fresh exception gives a stack trace that shows where the assertion failed.
        log(new Exception("Assertion Failure"));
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
      PortalEventManager.postEvent(new DebugLogEvent(iLevel, getPrefix(0), sString, null));
  }
  
  public static void log(String sString, int iLevel, int callSiteRewindCount)
  {
    if (isDebugEnabled(iLevel))
      PortalEventManager.postEvent(new DebugLogEvent(iLevel, getPrefix(callSiteRewindCount), sString, null));
  }
  
  public static void log(Throwable e)
  {
    log(e, ERROR, INFO);
  }
  
  /**
   * The message comes from the outermost exception, falling back to its class name when it has
   * none, while the trace comes from the deepest cause. Each part is posted at its own level, so
   * either one can be shown without the other.
   */
  public static void log(Throwable e, int msgLevel, int stackTraceLevel)
  {
    if(isDebugEnabled(msgLevel) || isDebugEnabled(stackTraceLevel))
    {
      String msg = e.getMessage();
      if(msg == null)
        msg = e.getClass().getName();
        
      // Get to the root cause of the "true" exception
      e = eMFrameUtils.discoverRootException(e);
      // Goes on past discoverRootException until getCause is null.
      while (e.getCause() != null)
        e = e.getCause();

      String pref = getPrefix(0);
      PortalEventManager.postEvent(new DebugLogEvent(msgLevel, pref, msg, null));
      PortalEventManager.postEvent(new DebugLogEvent(stackTraceLevel, pref, null, e));
    } 
  }
  
  public static final void log(Document doc)
  {
    log(doc, INFO);
  }
  
  public static final void log(Document doc, int level)
  {
    if(doc != null && isDebugEnabled(level))
      log(FwUtils.getDocStr(doc));
  }
  
  public static final void log(org.w3c.dom.Document doc)
  {
    log(doc, INFO);
  }
  
  public static final void log(org.w3c.dom.Document doc, int level)
  {
    if(doc != null && isDebugEnabled(level))
      log(FwUtils.getDocStr(doc));
  }
  
  /**
   * Builds a fixed-width prefix from the simple class name, padded or cut to 18 characters, then
   * dots and the line number padded to 5 characters. For example, Foo at line 42 gives
   * "Foo..............." followed by "...42 ".
   */
  private static String getPrefix(int callSiteRewindCount)
  {
    String prefix;
    StackTraceElement stack = findCallSite(callSiteRewindCount);
    String className = stack.getClassName();
    prefix = className.substring(className.lastIndexOf(".")+1);
    // Pad the class name with dots to a fixed width, then right-align the line number
    prefix = prefix + ".......................";
    prefix = prefix.substring(0, 0+ 18);
    int lineNumber = stack.getLineNumber();
    if(lineNumber < 10) {
      prefix = prefix + "...";
     } else if(lineNumber < 100) {
      prefix = prefix + "..";
    } else if(lineNumber < 1000) {
      prefix = prefix + ".";
    }
     prefix = prefix + "." + lineNumber + " ";
    return prefix;
  }
  
  private static StackTraceElement findCallSite(int callSiteRewindCount) 
  {
    Exception e = new Exception();
    StackTraceElement[] stacks = e.getStackTrace();
    for (int i = 0; i < stacks.length; i++)
    {
      // Skips the frames of D itself, so the first other frame is the caller. A rewind count moves
      // further toward outer callers, stopping at the last frame.
      if (!stacks[i].getClassName().equals("com.novell.emframe.dev.D"))
      {
        // This is as far back as we can rewind the stack, return last entry
        if (callSiteRewindCount > 0)
          i = Math.min(i + callSiteRewindCount, stacks.length-1);
        return stacks[i];
      }
    }
    // Reached only if every frame belongs to D, and getPrefix would then throw on the null.
    return null;
  }
}
