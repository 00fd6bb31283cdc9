/*
 * Emits the JSP that hands an attribute's XML node set to a shared ACL editor page. It reports the
 * notification name uih_acl and the action handler uiah_textfield, and asks for no page header
 * includes.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class KeplerAclUiHandler extends UiHandler
{
   
  /*
   * UiHandler implementation
   */

   /**
    * @return The notification name for this validator.
    */
   public String getNotificationName()
   {
        return "uih_acl";
   } /* getNotificationName() */
   
   /**
    * @return UiActionHandler    The name of the UIActionHandler associated
    *                            with this UIValidator. Return NULL for none.
    */
   public String getActionHandlerName()
   {

       return "uiah_textfield";
   } /* getActionHandlerName() */

   /**
    * @param pw      An open PrintWriter to which JSP code can be written.
    *                DO NOT close the writer in here, the framework will do so.
    * @param indent  The number of spaces to indent the JSP code.  This only
    *                improves aesthetics, so don't sweat if you mess it up.
    */
   public void printUiCode(PrintWriter pw, String indent)
   {
      // The node set is stored in request scope under ACLEditor_xmlNodeSet before the include so
      // that it exists when fw/KeplerACLEditor.jsp runs; reversing these two lines would leave the
      // included page without its data.
      pw.println(indent+"<x:set var=\"ACLEditor_xmlNodeSet\" select=\""+context.getxPathSet()+"\" scope=\"request\"/>");
      pw.println(indent+"<iman:include page=\"fw/KeplerACLEditor.jsp\"/>");
   } /* printUiCode */

    /**
     * Get code that needs to be included in the page header.
     * This code may be shared between several UiHandlers.
     * @return An array of include lines (this code will be written into
     *         the page header verbatim).  The array returned may be a
     *         different size for each UiHandler.  To include no header
     *         code create an zero-size String array and return that.
     */ 
    public String[] getSharedHeaderCode()
    {
        // A zero-length array, not null, signals that no header code is needed.
        return new String[0];
    } /* getSharedHeaderCode() */
    



} /* class KeplerAclUiHandler */
