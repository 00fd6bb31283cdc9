package com.novell.nps.debug;

import com.novell.nps.event.DefaultPortalEventImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>This class implements the DebugLogEvent object.</p>
 */
public class DebugLogEvent extends DefaultPortalEventImpl {


    /**
     * Each setter below keeps the field default when given null, so a null tag, message or
     * exception leaves "Unknown", null and null in place.
     */
    public DebugLogEvent(int debugLevel, String sourceTag, 
                         String debugMessage, Throwable exception) {
        setDebugLevel(debugLevel);
        setSourceTag(sourceTag);
        setDebugMessage(debugMessage);
        setException(exception);
    }

    /**
     * This method accepts a debug level for this object.
     *
     * @param debugLevel level of this debug
     */
    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    /**
     * This method accepts a source tag String for this object.
     * A null source tag is ignored.
     *
     * @param sourceTag the source of this message
     */
    public void setSourceTag(String sourceTag) {
        if (sourceTag != null) {
            this.sourceTag = sourceTag;
        }
    }

    /**
     * This method accepts a debug message string for this object.
     *
     * @param debugMessage debug message corresponding to this event
     */
    public void setDebugMessage(String debugMessage) {
        if (debugMessage != null) {
            this.debugMessage = debugMessage;
        }
    }

    /**
     * This method accepts an exception object for this event.  If the
     * exception parameter is invalid (ie. null), the method does
     * nothing.
     *
     * @param exception Exception to be associated with this debug event
     *                      object
     */
    public void setException(Throwable exception) {
        if (exception != null) {
            this.exception = exception;
        }
    }

    /**
     * This method returns the debug level for this object.
     *
     * @return debuglevel  this debugs debugging level
     */
    public int getDebugLevel() {
	return debugLevel;
    }

    /**
     * This method returns the String corresponding to the location of the
     * generated error.
     *
     * @return sourceTag   the source of the debug message
     */
    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * This method returns the String corresponding to the date and
     * hour/min/sec portion of the timeStamp in this object.
     *
     * @return timeTag the date and hours/mins/secs component of this debugs
     *                     created time
     */
    public String getTimeTag() {
        Date dt = new Date(getTimeStamp());
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe; the
        // trailing two spaces are part of the returned tag.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy [HH:mm:ss.SSS]  ");
        return df.format(dt);
    }

  
  /**
     * This method returns the debug message String for this object.
     *
     * @return debugMessage  the debug message associated with this debug
     */
    public String getDebugMessage() {
        return debugMessage;
    }

    /**
     * This method returns the Exception object associated with this event
     * object.  If the exception object doesn't exist, a null is returned.
     *
     * @return exceptionObj  the exception object associated with this debug
     *                       object
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * This method returns the a String representation this debug object.
     *
     * @return debugString   the String representation of this debug object
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        // With both parts present the message and the exception text are joined with no separator,
        // and an empty buffer gives "" when neither is set.
        if (debugMessage != null) {
            sb.append(debugMessage);
        } 
        
        if (exception != null) {
         // getLocalizedMessage may return null, which StringBuffer appends as the text "null".
         sb.append(exception.getLocalizedMessage());      
        }
        return sb.toString();
    }

    /**
     * This method returns an XML representation of this Debug object.
     *
     * @return XMLString   the XML representation of this object
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();
        
        // sourceTag is written as an attribute of the opening tag, which the quote and bracket
        // below close.
        sb.append("<");
        sb.append(XML_TAG);
        sb.append(" sourceTag=\"");
        sb.append(sourceTag);
        sb.append("\"");
        sb.append("><![CDATA[");
        // A message containing "]]>" would end the CDATA section early, since the text is not
        // escaped.
        sb.append(toString());
        sb.append("]]>");
        sb.append("</");
        sb.append(XML_TAG);
        sb.append(">");
        
        return sb.toString();
    }
     
    /**
     * XML element name used by toXML().
     */
    public static final String XML_TAG = "DebugLogEvent";

    /**
     * Level 2 is the default when only the no-argument path of the parent is used; the constructor
     * always overwrites it.
     */
    protected int     debugLevel = 2;
    protected String  sourceTag = "Unknown";
    protected String  debugMessage = null;
    protected Throwable exception = null;
}
