/*
 * Emits JSP that puts the attribute's XPath node set into a request-scoped variable, then includes
 * the ACL editor page.
 */
package com.novell.emframe.fw.uihandlers;

import com.novell.emframe.dev.UiHandler;

import java.io.PrintWriter;

public class AclUiHandler extends UiHandler
{
    public String[] getSharedHeaderCode() { return new String[0]; }
    public String getActionHandlerName() { return "uiah_textfield"; }
    public String getNotificationName() { return "uih_acl"; }    

    public void printUiCode(PrintWriter out, String indent)
    {
        // Printed before the include, so the variable already exists in request scope while the
        // included page runs.
        out.println(indent + "<x:set var=\"ACLEditor_xmlNodeSet\" select=\"" + context.getxPathSet() + "\" scope=\"request\"/>");
        out.println(indent + "<iman:include page=\"fw/ACLEditor.jsp\"/>");
    }
}
