/*
 * Shows an octet string attribute as one text box. The box is disabled when forced read-only;
 * otherwise it accepts only hex keystrokes and is followed by an editor link when the rights
 * expression holds. The hex check comes from the OctetStringTextBoxScripts include listed as
 * shared header code.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class OctetStringUiHandler extends UiHandler
{
   private static final long MAX_DN_CHARS = 256;

   private static final String[] m_sharedCode = {
      "inc:dev/OctetStringTextBoxScripts_inc.jsp"
   };

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   // Infrastructure
   public String getNotificationName()  { return "uih_octetstring"; }


   // Code Printers
   public void printUiCode(PrintWriter out, String indent)
   {
      String  charLengthString=" ";
      String  controlWidth = "<fmt:message key=\"UI.textboxSize\"/>";
      String  controlPixelWidth = "<fmt:message key=\"UI.textboxPixel\"/>";



      // Only sized attributes get a maxlength, taken from m_upperBound. Otherwise a single space
      // keeps the tag's spacing.
      if (m_isSized) {
         long  upperBound = MAX_DN_CHARS;
         charLengthString = " maxlength=" + m_upperBound + " ";
      }

      if (m_forceReadOnly) {

         // The read-only box has no key filter, no length limit and no editor link.
         out.println(indent+"<INPUT type=\"text\" name=\"_" +
                     m_encodedAttributeName + "\" " +
                     "value=\"" + m_firstValue + "\" " +
                     "size=" + controlWidth + " " +
                     "style=\"width:" + controlPixelWidth + "\" " +
                     "DISABLED>\n");
      }
      else {

         // Editable field restricted to hex input
         out.print(indent +
                   "<INPUT type=\"text\" name=\"_" + m_encodedAttributeName + "\" " +
                   "value=\"" + m_firstValue + "\" " +
                   "onKeyPress=\"return checkHexInput(event)\" size=" + controlWidth + " " +
                   "style=\"width:" + controlPixelWidth + "\" " + charLengthString +
                   m_eDasRightsStandard + " >");


         // The Textbox.name request variable tells the included link page which field to edit, so
         // it is set just before the include.
         out.println(indent + "<c:if test=\"${" + m_eDasRights + "}\">");
         out.println(indent + "   <c:set var=\"Textbox.name\" value=\"_" + m_encodedAttributeName + "\"" + " scope=\"request\"/>");
         out.println(indent + "   <iman:include page=\"dev/OctetStringEditorLink_inc.jsp\" />");
         out.println(indent + "</c:if>");
      }
   }
}
