/*
 * Shows an interval attribute, held in m_firstValue as a number of seconds, as three text boxes
 * for days, hours and minutes. The generated JSP first stores the value in num and then works out
 * each unit with EL arithmetic. The table rows then print those variables back as the field
 * values. Two script includes are listed for the page header.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class IntervalUiHandler extends UiHandler
{
   private static final String[] m_sharedCode = {
      "inc:dev/ValidateIntegerScripts_inc.jsp",
      "inc:dev/OSScripts_inc.jsp"
   };

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   // Infrastructure
   public String getNotificationName()  { return "uih_interval"; }


   // Code Printers

   public void printUiCode(PrintWriter out, String indent)
   {
      // This text is appended inside each of the three INPUT tags, so it must be valid attribute
      // text, and all three fields get the same read-only or validation behaviour.
      String extra = "";

      if (m_forceReadOnly) {
         extra = "DISABLED";
      }
      else {
         // Editable fields carry the inherited rights text and an onChange check that rejects
         // non-digit input with the localised UIHandler.OnlyDigits message.
         extra = m_eDasRightsStandard +
                 " onChange=\'validateNumericString(this, \"<fmt:message key=\"UIHandler.OnlyDigits\"/> \")\'";
      }



      out.println( indent + "<c:set var=\"num\">" + m_firstValue + "</c:set>");
      // The remainder is taken off before each division, so every quotient is a whole number and
      // maxFractionDigits of 0 has nothing to round.
      out.println( indent + "<fmt:formatNumber maxFractionDigits=\"0\" var=\"days\" value=\"${(num - (num%86400))/86400}\"/>");
      // For num = 90061, days is (90061 - 3661) / 86400 = 1 and the day remainder is 3661. Hours
      // is (3661 - 61) / 3600 = 1, and minutes is (61 - 1) / 60 = 1. The final second is not shown
      // in any field.
      out.println( indent + "<fmt:formatNumber maxFractionDigits=\"0\" var=\"hours\" value=\"${(((num%86400) - ((num%86400)%3600))/3600)}\"/>");
      out.println( indent + "<fmt:formatNumber maxFractionDigits=\"0\" var=\"minutes\" value=\"${((((num%86400)%3600) - (((num%86400)%3600)%60))/60)}\"/>");
      out.println( indent + "<TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"mediumtext\">");

      out.println( indent + "	<TR>");
      out.println( indent + "		<TD>&nbsp;&nbsp;&nbsp;<fmt:message key=\"UIHandler.Days\"/></TD>");
      // Each box is named "_" plus the encoded attribute name plus a unit suffix, so the three
      // values stay apart in the submitted form.
      out.println( indent + "		<TD><INPUT name=\"_" + m_encodedAttributeName + "Days\" type=\"text\" " +
                            "size=\"<fmt:message key=\"UI.textboxSize\"/>\" " +
                            "style=\"width:{STRING UI.numberboxPixel}\" " +
                            "value=\"<c:out value='${days}'/>\" " +
                            extra + ">" +
                            "</TD>");
      out.println( indent + "	</TR>");


      out.println( indent + "	<TR>");
      out.println( indent + "		<TD>&nbsp;&nbsp;&nbsp;<fmt:message key=\"UIHandler.Hours\"/></TD>");
      out.println( indent + "		<TD><INPUT name=\"_" + m_encodedAttributeName + "Hours\" type=\"text\" " +
                            "size=\"<fmt:message key=\"UI.textboxSize\"/>\" " +
                            "style=\"width:{STRING UI.numberboxPixel}\" " +
                            "value=\"<c:out value='${hours}'/>\" " +
                            extra + ">" +
                            "</TD>");
      out.println( indent + "	</TR>");


      out.println( indent + "	<TR>");
      out.println( indent + "		<TD>&nbsp;&nbsp;&nbsp;<fmt:message key=\"UIHandler.Minutes\"/></TD>");
      out.println( indent + "		<TD><INPUT name=\"_" + m_encodedAttributeName + "Minutes\" type=\"text\" " +
                            "size=\"<fmt:message key=\"UI.textboxSize\"/>\" " +
                            "style=\"width:{STRING UI.numberboxPixel}\" " +
                            "value=\"<c:out value='${minutes}'/>\" " +
                            extra + ">" +
                            "</TD>");
      out.println( indent + "	</TR>");


      out.println( indent + "</TABLE>");
   }
}
