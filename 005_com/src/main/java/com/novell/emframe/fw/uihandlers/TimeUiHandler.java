/*
 * Renders a read-only text box for a time attribute, with a calendar tag and a link that clears
 * the box, plus a hidden field holding the stored value. A script then turns the stored value,
 * read as milliseconds, into a local date string shown in the visible box. The visible box, the
 * calendar and the clear link all use the name "_" plus the encoded attribute name. The hidden
 * field adds "_ms" to that name.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TimeUiHandler extends UiHandler {
   /**
    * Listed as shared header code so the page header carries the calendar scripts alongside the
    * iman:calendar tag written below.
    */
   private final static String m_sharedCode[] = {
                                                "iman:calendarScripts"
                                          };

   public TimeUiHandler() {
   }

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   public String getNotificationName() {
      return "uih_time";
   }

   public String getActionHandlerName() {
      return null;
   }

   public void printUiCode(PrintWriter pw, String indent)
   {
      // The clear link empties only the visible box, through document.form._name. The hidden _ms
      // field keeps its value.
      pw.println(indent +
                  "<INPUT name=\"_" + context.getEncodedAttributeName() +
                  "\" readonly size=<iman:string key=\"UI.textboxSize\"/> style=\"width:<iman:string key=\"UI.textboxPixel\"/>\">" +
                  "<iman:calendar name=\"_" +
                  context.getEncodedAttributeName() +
                  "\" onLoadCallback=\"onLoadCalendar\" returnCallback=\"returnFromCalendar\"/>" +
                  "<A href=\"#\" onClick=\"document.form._" +
                  context.getEncodedAttributeName() +
                  ".value='';\" alt=\"<iman:string key=\"Button.Clear.alt\"/>\" title=\"<iman:string key=\"Button.Clear.alt\"/>\">" +
                  "<IMG src=\"<c:out value=\"${ContextPath}\"/>/portal/modules/dev/images/delete16.gif\" " +
                  "border=\"0\"></A>");

      // The hidden value is the x:out of $edasXml/edas/<encoded name>/value, evaluated when the
      // page runs.
      pw.println(indent + "<INPUT name=\"_" +
                context.getEncodedAttributeName() +
                "_ms\" type=\"hidden\" value=\"<x:out select=\"$edasXml/edas/" +
                context.getEncodedAttributeName() + "/value\"/>\" >");

      pw.println(indent + "<SCRIPT>");

      // The x:out of the stored value, written into both lines, so the string test and the Date
      // construction see the same text.
      String firstValue = context.getFirstValue();
      // The empty-string test skips the conversion when nothing is stored. Otherwise Number()
      // parses the text as milliseconds, so "0" gives the epoch date, and toLocaleString formats
      // it in the browser's locale.
      pw.println(indent + "   if(\"" + firstValue + "\"!=\"\")");
      pw.println(indent + "   {");
      pw.println(indent + "      var date = new Date(Number(\"" + firstValue + "\"));");
      pw.println(indent + "      document.forms[0]._" + context.getEncodedAttributeName() + ".value = date.toLocaleString()");
      pw.println(indent + "   }");

      pw.println(indent + "</SCRIPT>");
   }
}
