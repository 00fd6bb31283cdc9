/*
 * Emits the JSP for a network address attribute. Options are collected into a Properties map and
 * each is written as a request-scoped c:set; then the node set is stored and a shared network
 * address page is included. The context's forced single-valued flag switches both the notification
 * name and the mode option, and printFocus writes a focus script for the field unless it is
 * read-only.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

public class NetworkAddrUiHandler extends UiHandler
{
    
  /*
   * UiHandler implementation
   */

   /*
    * for header code
    */
   private static final String[] m_sharedCode =
      { "inc:dev/MVNetworkAddrScripts_inc.jsp" };

   /**
    * @return An array of include lines (this code will be written into
    *         the page header verbatim).
    */ 
   public String[] getSharedHeaderCode()
   {
       return m_sharedCode ;
   } /* getSharedHeaderCode() */


   public String getNotificationName()
   {
      // Forced single-valued attributes report uih_netAddress, and all others report
      // uih_netAddressMV.
      return  (context.isForceSingleValued() == true)
                ? "uih_netAddress" : "uih_netAddressMV";
   } /* getNotificationName() */



   public String getActionHandlerName()
   {
      return null;
   } /* action */



   public void printUiCode(PrintWriter pw, String indent)
   {
      Properties        params = new Properties();
      // _ is required for scripts to work
      params.put("MVNetworkAddr_name","_"+context.getEncodedAttributeName());
      // The mode is set to SINGLE only when single-valued is forced; otherwise no mode variable is
      // written.
      if(context.isForceSingleValued())
      {
          params.put("MVNetworkAddr_mode","SINGLE");
      }
      if ( context.isForceReadOnly() )
      {
          params.put("MVNetworkAddr_readonly","true");
      }
      else
      {
          // The negated rights expression makes the field read-only at render time for users
          // without rights.
          params.put("MVNetworkAddr_readonly","${!" + context.geteDasRights() + "}");
      }

      // write each parameter as a request-scoped variable for the include
      Enumeration myenum = params.keys();
      // Properties enumerates keys in hash order, not insertion order; each c:set stands alone and
      // all of them precede the include, so the order has no effect.
      while( myenum.hasMoreElements() )
      {
              String key = (String) myenum.nextElement();
              String val = params.getProperty(key);
          pw.println(indent+"<c:set var=\"" + key + "\" value=\"" + val + "\"  scope=\"request\"/>");
      }
      pw.println(indent+"<x:set var=\"MVNetworkAddr_xmlNodeSet\" select=\""+context.getxPathSet()+"\" scope=\"request\"/>");
      // Included last, so all the request variables exist when the page runs.
      pw.println(indent+"<iman:include page=\"dev/MVNetworkAddr_inc.jsp\"/>");
   } /* printUiCode */



   public void printFocus(PrintWriter pw, String indent)
   {
           // Focus targets form._<name>, the same underscore-prefixed field name; read-only fields
           // get no focus line.
           if ( !context.isForceReadOnly() )
              pw.println(indent+"form._"+context.getEncodedAttributeName()+".focus();");
   } /* printFocus */

} /* class NetworkAddrUiHandler */
