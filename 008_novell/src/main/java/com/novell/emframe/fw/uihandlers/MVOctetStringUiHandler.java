/*
 * Hands a multi-valued octet string attribute to the shared MVOctetStringTextbox include. It first
 * sets request-scoped variables that name the field, flag read-only and select the value nodes,
 * and these must be set before the include that reads them runs.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class MVOctetStringUiHandler extends UiHandler
{
   private static final String[] m_sharedCode = {
      "inc:dev/OctetStringTextBoxScripts_inc.jsp"
   };

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   // Infrastructure
   public String getNotificationName()  { return "uih_mvStringEditor"; }



   // Code Printers

   public void printUiCode(PrintWriter out, String indent)
   {
      out.println( indent + "<c:set var=\"MVTextbox.name\" value=\"_" + m_encodedAttributeName + "\" scope=\"request\"/>");
      // When the attribute is not forced read-only, the readonly variable is left unset.
      if (m_forceReadOnly)
         out.println( indent + "<c:set var=\"MVTextbox.readonly\" value=\"true\" scope=\"request\"/>");
      out.println( indent + "<x:set var=\"MVTextbox_xmlNodeSet\" select=\"" + m_xPathSet + "\" scope=\"request\"/>");
      out.println( indent + "<iman:include page=\"dev/MVOctetStringTextbox_inc.jsp\"/>");
   }


}
