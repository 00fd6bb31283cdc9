package com.novell.emframe.fw.util;

import com.novell.emframe.fw.FwUtils;

import java.util.Date;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * Debug helpers. Elapsed time can be logged by wrapping a call, e.g.:<BR>
 * D.startTime("someKey"); doWork(); D.stopTime("someKey");
 */
public class D {

   /**
    * Start times keyed by name, filled by startTime and read by stopTime. Entries are overwritten,
    * never removed.
    */
   static Hashtable timeTable = new Hashtable();

   /**
    * The checks here use debug level 2 of the dev logger.
    */
   public static boolean isDebugEnabled() {
      return com.novell.emframe.dev.D.isDebugEnabled(2);
   }

   /**
    *
    * start the time for a given uniqueName.
    * To use this function just wrap any function call that you need
    * stopTime for
    * @param uniqueName of the string
    */
   static public void startTime(String uniqueName) {
      if (isDebugEnabled()) {
         timeTable.put(uniqueName, new Long(
               (new Date()).getTime()));
      }
   }

   /**
    * stop the time for the given uniqueName.
    */
   static public void stopTime(String uniqueName) {
      if (isDebugEnabled()) {
         long current = (new Date()).getTime();

         long start = ((Long) timeTable.get(uniqueName)).longValue();

         long diff = current - start;

         out("Time for " + uniqueName + " = " + (diff / 1000.0));
      }
   }

   /**
    *
    * assertion. one needs to pass in a true or false conditional
    * if the condition fails an exception is logged.
    * @param conditional boolean value
    */
   static final public void assrt(boolean conditional) {
      // The failure is logged with a new Exception so its stack trace shows where the check
      // failed. Nothing is thrown.
      if (isDebugEnabled()) {
         if (!conditional) {
            com.novell.emframe.dev.D
                  .log(new Exception(
                        "################ Assertion Failure #################"));
         }
      }
   }

   /**
    *
    * assertion. one needs to pass in a true or false conditional
    * if the condition fails it is passed on to the dev assertion.
    * @param conditional boolean value
    */
   static final public void assrt(boolean conditional, String msg) {
      if (isDebugEnabled()) {
         if (!conditional) {
            com.novell.emframe.dev.D.assrt(conditional, msg);
         }
      }
   }

   /**
    * Logs with no debug check, unlike the Document overloads.
    */
   static final public void out(String msg) {
      com.novell.emframe.dev.D.log(msg);
   }

   /**
    * Text written without a line end (DebugOutputStream): kept until its line is complete, then
    * logged like out(String).
    */
   static private StringBuffer partialLine = new StringBuffer();

   static synchronized public void outNR(String msg) {
      partialLine.append(msg);
      int nl;
      while ((nl = partialLine.indexOf("\n")) >= 0) {
         out(partialLine.substring(0, nl));
         partialLine.delete(0, nl + 1);
      }
   }

   /**
    * Logs the message at debug level 2.
    * @param message  message to log
    */
   static public void outNoCheck(String message) {
      com.novell.emframe.dev.D.log(message, 2);
   }

   /**
    * The message and throwable are logged at level 2 whether or not debug is enabled.
    */
   static final public void out(String message, Throwable ex) {

      com.novell.emframe.dev.D.log(message, 2);

      com.novell.emframe.dev.D.log(ex, 2, 2);
   }

   static final public void out(Document doc) {

      // Serialising a document is skipped unless debug is on, and a null document logs nothing.
      if (doc != null && isDebugEnabled()) {

         out(FwUtils.getDocStr(doc));

      }

   }

   static final public void out(org.jdom.Document doc) {

      if (doc != null && isDebugEnabled()) {

         out(FwUtils.getDocStr(doc));

      }

   }

   static final public void out(Throwable ex) {

      com.novell.emframe.dev.D.log(ex);

   }

}
