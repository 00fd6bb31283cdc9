/*
 * Carries one debug message: a priority level, a source tag, an optional message and an optional
 * exception, posted as a portal event and written by Debug. Setters ignore null, so the tag keeps
 * its "Unknown" default and the message and exception stay null unless given. toString formats the
 * event's time stamp followed by the text, and toXML wraps that text in a CDATA element.
 */
package com.novell.nps.debug;

import com.novell.nps.event.DefaultPortalEventImpl;

import java.text.DateFormat;
import java.util.Date;

public class DebugLogEvent extends DefaultPortalEventImpl
{
  /**
   * Defaults apply only where the constructor's setters ignore a null argument; the level is
   * always overwritten.
   */
  protected int debugLevel = Debug.LOG_MED;
  protected String sourceTag = DEFAULT_TAG;
  protected String debugMessage = null;
  protected Throwable exception = null;
  
  public static final String XML_TAG = "DebugLogEvent";

  private static final String DEFAULT_TAG = "Unknown";


  public DebugLogEvent(int debugLevel, String sourceTag, String debugMessage, Throwable exception)
  {
    setDebugLevel(debugLevel);
    setSourceTag(sourceTag);
    setDebugMessage(debugMessage);
    setException(exception);
  }


  public void setDebugLevel(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public void setSourceTag(String sourceTag)
  {
    if (sourceTag != null) this.sourceTag = sourceTag;
  }

  public void setDebugMessage(String debugMessage)
  {
    if (debugMessage != null) this.debugMessage = debugMessage;
  }

  public void setException(Throwable exception)
  {
    if (exception != null) this.exception = exception;
  }


  public int getDebugLevel()
  {
    return(debugLevel);
  }

  public String getSourceTag()
  {
    return(sourceTag);
  }

  public String getDebugMessage()
  {
    return(debugMessage);
  }

  public Throwable getException()
  {
    return(exception);
  }

  public String toString()
  {
    Date dt = new Date(getTimeStamp());
    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    
    StringBuffer sb = new StringBuffer();
    
    sb.append(df.format(dt));
    sb.append("::");
    
    // The "::" separator is added only when both parts are present, e.g. "time::msg::cause",
    // "time::msg" or "time::cause".
    if (debugMessage != null) {
      sb.append(debugMessage);
      if (exception != null) {
        sb.append("::");
      }
    }
    
    if (exception != null) {
      // Adds only the exception's localized message; the stack trace is written separately by
      // Debug.
      sb.append(exception.getLocalizedMessage());
    }
    
    return(sb.toString());
  }

  public String toXML()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("<");
    sb.append(XML_TAG);
    sb.append(" sourceTag=\"");
    sb.append(sourceTag);
    sb.append("\"><![CDATA[");
    sb.append(this.toString());
    sb.append("]]>");
    sb.append("</");
    sb.append(XML_TAG);
    sb.append(">");
    
    return(sb.toString());    
  }
}
