/*
 * Turns gadget hit and scheme hit events into XML LogEntry records appended to the portal log. The
 * constructor runs init, which registers for the two event class names, runs the base initializer,
 * reads the log file name and opens a print writer for it. refreshSettings repeats all of that
 * except the registration. onPortalEvent picks a writer method by event type, and each one builds
 * one entry and flushes it. The file name and writer are static, so every instance of this class
 * shares and overwrites them.
 */
package com.novell.nps.logging.logBeans;

import com.novell.nps.event.GadgetHitGadgetEvent;
import com.novell.nps.event.GadgetHitSchemeEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * Listens for gadget and scheme hit events and writes them as XML entries
 * to the portal log file.
 */
public class PortalLoggingLogGadgetHitBean extends PortalLogBean implements Serializable
{
    /**
     * Default name, replaced by getLogFile on every init or refreshSettings call.
     */
    private static String logFileName = "PortalLog.xml" ;
    private static File logFile = null ;
    /**
     * Shared by all instances and reassigned on each init or refresh, so entries go to the writer
     * obtained last. While it is null, the write methods drop entries.
     */
    private static PrintWriter logWriter = null ;

    public PortalLoggingLogGadgetHitBean()
    {
        init() ;
    }
	
    /**
     * Undoes only the event registration made in init; the writer field is left as it is.
     */
    public void shutdown() {
        PortalEventManager.unRegisterEventListener(this, PortalGadgetHitEvents) ;
    }
	
    /**
     * Registration happens before the writer is obtained, so an event delivered in between is
     * dropped by the null check in the write methods.
     */
    public void init()
    {
        //Register for GadgetHit Events
        PortalEventManager.registerEventListener(this, PortalGadgetHitEvents) ;

        //Run the base class initializer
        super.init() ;
	
        //Store the log file name
        logFileName = getLogFile() ;
	
        //Now obtain the handle to the portal log file
        logWriter = PortalLogBean.getPrintWriter(logFileName) ;
    }

    /**
     * Rereads the file name and reopens the writer without registering again, so calling it adds
     * no second listener.
     */
    public void refreshSettings()
    {
        //Run the base class initializer
        super.init() ;

        //Store the log file name
        logFileName = getLogFile() ;

        //Now obtain the handle to the portal log file
        logWriter = PortalLogBean.getPrintWriter(logFileName) ;
    }
	
    /**
     * Writes a log entry for a gadget hit event
     * @param gadgetHitEvent
     */
    protected void writeGadgetHitEvent(GadgetHitGadgetEvent gadgetHitEvent)
    {
        Date dt = new Date() ;
        // Milliseconds since the epoch from Date.getTime, written as DateLong next to the
        // formatted DateString so both describe the same instant.
        Long currentDate = new Long(dt.getTime()) ;

        // Short date and medium time in the default locale. A new instance is made per call
        // because DateFormat instances are not synchronized.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

        if (logWriter != null)
        {
            //Write out the event information
            StringBuffer sb = new StringBuffer() ;
            // Each call produces one LogEntry element; readers of the log must match these tag
            // names as spelled, including GadgetAssingment.
            sb.append("<LogEntry>");
            sb.append("<DateString>");
            sb.append(df.format(dt));
            sb.append("</DateString>") ;
            sb.append("<DateLong>") ;
            sb.append(currentDate) ;
            sb.append("</DateLong>") ;
            sb.append("<UserName>") ;
            sb.append(gadgetHitEvent.getUserName()) ;
            sb.append("</UserName>") ;
            sb.append("<GadgetAssingmentName>") ;
            sb.append(gadgetHitEvent.getAssignment().getAssignmentName()) ;
            sb.append("</GadgetAssingmentName>") ;
            sb.append("<GadgetAssingmentDN>") ;
            sb.append(gadgetHitEvent.getAssignment().getGadgetDN()) ;
            sb.append("</GadgetAssingmentDN>") ;
            sb.append("<Action>") ;
            sb.append(gadgetHitEvent.getAction()) ;
            sb.append("</Action>") ;
            sb.append("<Event>") ;
            // This value is the only field that tells this entry apart from a scheme hit entry,
            // whose layout is otherwise identical.
            sb.append("GadgetHitEvent") ;
            sb.append("</Event>") ;
            sb.append("</LogEntry>");
			
            //Finally we get our str buf and print to the writer
            PortalLogBean.writeToPrintWriter(logWriter, sb.toString()) ;
            // Flushing after every entry makes each hit appear in the file at once rather than
            // when the buffer fills.
            logWriter.flush() ;
        }
    }


    /**
     * Writes a log entry for a scheme hit event
     * @param gadgetHitSchemeEvent
     */
    protected void writeSchemaHitEvent(GadgetHitSchemeEvent gadgetHitSchemeEvent)
    {
        // Same layout as writeGadgetHitEvent, built from the scheme event's user, assignment and
        // action.
        Date dt = new Date() ;
        Long currentDate = new Long(dt.getTime()) ;

        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

        if (logWriter != null)
        {
            //Write out the event information
            StringBuffer sb = new StringBuffer() ;
            sb.append("<LogEntry>");
            sb.append("<DateString>");
            sb.append(df.format(dt));
            sb.append("</DateString>") ;
            sb.append("<DateLong>") ;
            sb.append(currentDate) ;
            sb.append("</DateLong>") ;
            sb.append("<UserName>") ;
            sb.append(gadgetHitSchemeEvent.getUserName()) ;
            sb.append("</UserName>") ;
            sb.append("<GadgetAssingmentName>") ;
            sb.append(gadgetHitSchemeEvent.getAssignment().getAssignmentName()) ;
            sb.append("</GadgetAssingmentName>") ;
            sb.append("<GadgetAssingmentDN>") ;
            sb.append(gadgetHitSchemeEvent.getAssignment().getGadgetDN()) ;
            sb.append("</GadgetAssingmentDN>") ;
            sb.append("<Action>") ;
            sb.append(gadgetHitSchemeEvent.getAction()) ;
            sb.append("</Action>") ;
            sb.append("<Event>") ;
            sb.append("SchemeHitEvent") ;
            sb.append("</Event>") ;
            sb.append("</LogEntry>");
			
            //Finally we get our str buf and print to the writer
            PortalLogBean.writeToPrintWriter(logWriter, sb.toString()) ;
            logWriter.flush() ;
        }
    }

    /**
     * Method which is called whenever an event occurrs
     * @param evnt This is the portal event that was sent by another Portal Subsystem
     */
    public void onPortalEvent(PortalEvent evnt)
    {
        // Events of any other type are ignored. The checks go by runtime class, so subclasses of
        // either event type are logged too.
        if (evnt instanceof GadgetHitGadgetEvent)
        {
            writeGadgetHitEvent((GadgetHitGadgetEvent) evnt) ;
        }
        else if (evnt instanceof GadgetHitSchemeEvent)
        {
            writeSchemaHitEvent((GadgetHitSchemeEvent) evnt) ;
        }
    }
    /**
     * Fully qualified class names handed to the event manager. Although it is declared after the
     * constructor, this static array is set when the class is initialized, before any instance
     * exists, so init never sees it null.
     */
    private static String [] PortalGadgetHitEvents = {"com.novell.nps.event.GadgetHitGadgetEvent",
                                                      "com.novell.nps.event.GadgetHitSchemeEvent"} ;
}
