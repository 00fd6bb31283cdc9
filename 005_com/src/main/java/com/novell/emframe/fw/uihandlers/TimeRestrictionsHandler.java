/*
 * Emits the markup for a time-restriction grid editor. The shared header list adds a stylesheet
 * and a script include for the page header. printUiCode writes an include of the grid page, then a
 * script block that passes the attribute's first value to initTimeRestrictions. The notification
 * name is fixed and no action handler name is given.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TimeRestrictionsHandler extends UiHandler {
   /**
    * Each entry is a prefix and a path joined by a colon. getSharedHeaderCode returns this same
    * array.
    */
   private final static String m_sharedCode[] = {"css:fw/TimeRestrictions.css",
                                         "inc:dev/TimeGridScripts_inc.jsp"};

   public TimeRestrictionsHandler() {
   }

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   public String getNotificationName() {
      return "uih_timegrid";
   }

   public String getActionHandlerName() {
      return null;
   }

   public void printUiCode(PrintWriter pw, String indent)
   {
      pw.println(indent +
                  "<iman:include page=\"dev/TimeGrid_inc.jsp\"/>");

      pw.println(indent + "<SCRIPT>");

      // The value is the page's x:out tag of the first value (336 characters of 0 and 1): written
      // as the tag, not escaped, so that it runs on the page.
      pw.println(indent + "   initTimeRestrictions(\"" +
                     context.getFirstValue() + "\");");

      pw.println(indent + "</SCRIPT>");

   }

   private static String jsString(String value)
   {
      String s = String.valueOf(value);
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' ||
             c == '&' || c == '$' || c == '%' || c < 0x20 ||
             c == '\u2028' || c == '\u2029')
         {
            String hex = Integer.toHexString(c);
            sb.append("\\u");
            for (int j = hex.length(); j < 4; j++)
               sb.append('0');
            sb.append(hex);
         }
         else
         {
            sb.append(c);
         }
      }
      return sb.toString();
   }
}
