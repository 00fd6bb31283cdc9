/*
 * Drives the shared MVNetworkAddr include in three steps: settings are written as request-scoped
 * c:set tags, the value nodes are selected, and then the include runs and reads them.
 * Single-valued attributes get a different notification name and a SINGLE marker.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

public class NetworkAddrUiHandler extends UiHandler
{
   private static final String[] m_sharedCode = {
      "inc:dev/MVNetworkAddrScripts_inc.jsp"
   };

   public String[] getSharedHeaderCode() {
      return m_sharedCode;
   }

   // Infrastructure
   public String getNotificationName()  { 
      return m_forceSingleValued ? "uih_netAddress" : "uih_netAddressMV"; 
   }



   // Code Printers

   public void printUiCode(PrintWriter out, String indent)
   {
      Properties  ht;
      Enumeration e;
      String      key, val;


      ht = new Properties();

      // Each entry here becomes one request-scoped variable named after its key.
      ht.put("MVNetworkAddr_name", "_" + m_encodedAttributeName);
      if (m_forceSingleValued)
         ht.put("uih_netAddress", "SINGLE");

      if (m_forceReadOnly)
         ht.put("MVNetworkAddr_readonly", "true");
      else
         ht.put("MVNetworkAddr_readonly", "${!" + m_eDasRights + "}");



      for (e = ht.keys(); e.hasMoreElements(); ) {
         key = (String)e.nextElement();
         val = ht.getProperty(key);
         out.println( indent + "<c:set var=\"" + key + "\" value=\"" + val + "\"  scope=\"request\"/>");
      }

      out.println( indent + "<x:set var=\"MVNetworkAddr_xmlNodeSet\" select=\"" + m_xPathSet + "\" scope=\"request\"/>");
      out.println( indent + "<iman:include page=\"dev/MVNetworkAddr_inc.jsp\"/>");
   }



   public void printFocus(PrintWriter out, String indent)
   {
      // Only an editable control gets a focus call.
      if (m_forceReadOnly == false)
         out.println( indent + "form._" + m_encodedAttributeName + ".focus();");
   }
}
