/*
 * Hands the editing of a timestamp attribute to the fw/TimestampEditor.jsp include and passes its
 * inputs through request-scoped variables. These are the attribute's XPath node set, plus
 * read-only and single-valued flags written as the text true or false. The include is printed last
 * so that all three variables are already set when it runs.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class TimestampUiHandler extends UiHandler {

   public TimestampUiHandler() {
   }

   public void printUiCode(PrintWriter pw, String indent)
   {
      pw.println(indent +
                 "<x:set var=\"TimestampEditor_xmlNodeSet\" select=\"" +
                 context.getxPathSet() + "\" scope=\"request\"/>");

      // Forced read-only gives "true"; any other case writes "false", so the variable is always
      // defined.
      if (context.isForceReadOnly())
         pw.println(indent +
                    "<c:set scope=\"request\" var=\"TimestampEditor_readOnly\">true</c:set>");
      else
         pw.println(indent +
                    "<c:set scope=\"request\" var=\"TimestampEditor_readOnly\">false</c:set>");

      if (context.isForceSingleValued())
         pw.println(indent +
                    "<c:set scope=\"request\" var=\"TimestampEditor_singleValued\">true</c:set>");
      else
         pw.println(indent +
                    "<c:set scope=\"request\" var=\"TimestampEditor_singleValued\">false</c:set>");

      pw.println(indent +
                 "<iman:include page=\"fw/TimestampEditor.jsp\"/>");
   }

   /**
    * Empty body, so no mode selector markup is written for this handler.
    */
   public void printModeSelectorCode(PrintWriter pw, String indent)
   {
   }

   public String getNotificationName() {
      return "uih_timestamp";
   }

   public String getActionHandlerName() { return null; }
}
