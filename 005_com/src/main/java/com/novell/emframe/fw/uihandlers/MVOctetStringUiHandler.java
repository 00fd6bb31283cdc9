/*
 * Produces the JSP for a multi-valued octet string attribute. It sets request-scoped variables for
 * the field name, an optional read-only flag and the attribute's XML node set, then includes a
 * shared textbox page. Its header include supplies the octet string textbox scripts, and it
 * reports the same notification name as the general multi-valued string editor, with no action
 * handler.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class MVOctetStringUiHandler extends UiHandler
{
  /*
   * UiHandler implementation
   */

   /*
    * for header code
    */
   private static final String[] m_sharedCode =
      { "inc:dev/OctetStringTextBoxScripts_inc.jsp" };

   /**
    * It is not neccessary to implement this method.
    *
    * Get code that needs to be included in the page header.
    * This code may be shared between several UiHandlers.
    * @return An array of include lines (this code will be written into
    *         the page header verbatim).  The array returned may be a
    *         different size for each UiHandler.  To include no header
    *         code create an zero-size String array and return that.
    */ 
   public String[] getSharedHeaderCode()
   {
       return m_sharedCode;
   } /* getSharedHeaderCode() */
   
   /**
    * @return  The notification name for this validator.
    */
   public String getNotificationName()
   {
     // There's a separate UiHandler for single-valued octet strings.
     // This handler only handles multi-valued octet strings
     return "uih_mvStringEditor";
   } /* getNotificationName() */
   
   /**
    * @return UiActionHandler    The name of the UIActionHandler associated
    *                            with this UIValidator. Return NULL for none.
    */
   public String getActionHandlerName()
   {

       return null;
   } /* getActionHandlerName() */




   /**
    * @param pw      An open PrintWriter to which JSP code can be written.
    *                DO NOT close the writer in here, the framework will do so.
    * @param indent  The number of spaces to indent the JSP code.  This only
    *                improves aesthetics, so don't sweat if you mess it up.
    */
   public void printUiCode(PrintWriter pw, String indent)
   {
      // _ is required for scripts to work
      pw.println(indent+"<c:set var=\"MVTextbox.name\" value=\"_"+context.getEncodedAttributeName()+"\" scope=\"request\"/>");
      // MVTextbox.readonly is written only when read-only is forced; otherwise this handler sets
      // no such variable at all.
      if(context.isForceReadOnly())
      {
        pw.println(indent+"<c:set var=\"MVTextbox.readonly\" value=\"true\" scope=\"request\"/>");
      }
      // All the c:set and x:set lines come before the include so that the variables already exist
      // in request scope when dev/MVOctetStringTextbox_inc.jsp runs.
      pw.println(indent+"<x:set var=\"MVTextbox_xmlNodeSet\" select=\""+context.getxPathSet()+"\" scope=\"request\"/>");
      pw.println(indent+"<iman:include page=\"dev/MVOctetStringTextbox_inc.jsp\"/>");

   } /* printUiCode */

} /* class MVOctetStringUiHandler */
