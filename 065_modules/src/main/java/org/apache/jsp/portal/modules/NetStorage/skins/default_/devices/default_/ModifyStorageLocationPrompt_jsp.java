/*
 * Serves a one-field prompt for a storage location name that posts to whatever action the task set
 * in NSnextAction. The page title comes from sl_title, and the explanatory text is the string
 * whose key is held in desc.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for NetStorage/ModifyStorageLocationPrompt.jsp, the first form of netstorage.NetStorage in its state
 * ModifyStorageLocationMainPage (NSAction Modify or Delete): its title (sl_title) and text (desc, a string key), the
 * storage location's name (contextName), sent with the next action the task names (NSnextAction: ModifyStorageLocationUI,
 * which shows ModifyStorageLocation.jsp, or DeleteStorageLocation).
 */
public final class ModifyStorageLocationPrompt_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JSPConduit c = CreateStorageLocation_jsp.conduit(request);
    // NSnextAction is escaped and becomes the NSAction value, so this same page can lead to
    // different actions. The paragraph from desc travels in the hidden-fields argument, so it
    // appears inside the form above the table. The contextName field always starts empty.
    CreateStorageLocation_jsp.service(this, request, response, CreateStorageLocation_jsp.page(c,
        CreateStorageLocation_jsp.attr(request, "sl_title"),
        "<INPUT type=\"hidden\" name=\"NSAction\" value=\"" + JSPConduit.toHTML(CreateStorageLocation_jsp.attr(request, "NSnextAction")) + "\">\n"
        + "<P>" + JSPConduit.toHTML(c.string(CreateStorageLocation_jsp.attr(request, "desc"))) + "</P>\n",
        CreateStorageLocation_jsp.field(c, "StorageLocations.Object", "contextName", ""), ""));
  }
}
