/*
 * Emits one iman:mved tag for a multi-valued string attribute. Its attributes are first gathered
 * in a Properties table from the syntax name, size bounds, read-only flag and rights, and then
 * printed. The value nodes are placed in the request-scoped MVStringEditor_xmlNodeSet variable
 * before the tag.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

public class MVStringEditorUiHandler extends UiHandler
{
   private static final String[] m_sharedCode = {
      "inc:dev/MVStringEditorScripts_inc.jsp",
      "inc:dev/ValidateIntegerScripts_inc.jsp"

   };


   private static final String[] m_dnHeaderCode = {
      "inc:dev/MVStringEditorScripts_inc.jsp",
      "inc:dev/ValidateIntegerScripts_inc.jsp",
      "inc:dev/OSScripts_inc.jsp"
   };


   public String[] getSharedHeaderCode() {
      // Distinguished Name attributes also need the OS script include; every other syntax gets the
      // two-entry list.
      return m_syntaxName.equals("Distinguished Name") ? m_dnHeaderCode : m_sharedCode;
   }

   // Infrastructure
   public String getNotificationName()  { return "uih_mvStringEditor"; }



   public void printUiCode(PrintWriter out, String indent)
   {
      Properties    ht;
      Enumeration   e;
      String        key;


      ht = new Properties();
      ht.put("name", "_" + m_encodedAttributeName); 


      if (m_forceReadOnly) {
         ht.put("readonly", "true");
      }
      else {
         // For Counter, Integer and Interval the bounds limit the numeric value; for other
         // syntaxes they limit the text length. A sized Integer with bounds 1 and 100 gives
         // lowerBound="1" upperBound="100".
         if (m_isSized) {
            if (m_syntaxName.equals("Counter") ||
                m_syntaxName.equals("Integer") ||
                m_syntaxName.equals("Interval")) {
               ht.put("numbersOnly", "true");
               ht.put("lowerBound", String.valueOf(m_lowerBound));
               ht.put("upperBound", String.valueOf(m_upperBound));
            }
            else {
               ht.put("minLength", "" + m_lowerBound);
               ht.put("maxLength", "" + m_upperBound);
            }
         }



         if (m_syntaxName.equals("Case Ignore String")) 
            ht.put("ignoreCase", "true");

         else if (m_syntaxName.equals("Distinguished Name")) 
            ht.put("objectTypeName", "*");

         ht.put("enforceUnique", "true");
         // In the page, read-only is the negated rights expression, evaluated for each request.
         ht.put("readonly", "${!" + m_eDasRights + "}");
      }


      out.println( indent + "<x:set var=\"MVStringEditor_xmlNodeSet\" select=\"" + m_xPathSet + "\" scope=\"request\"/>");

      out.print( indent + "<iman:mved");
      // Properties returns keys in hash order, not in the order they were put, so the attributes
      // appear in no fixed order.
      for (e = ht.keys(); e.hasMoreElements(); ) {
         key = (String)e.nextElement();
         out.print( " " + key + "=\"" + ht.getProperty(key) + "\"");
      }
      out.println( indent + "/>");
   }
}
