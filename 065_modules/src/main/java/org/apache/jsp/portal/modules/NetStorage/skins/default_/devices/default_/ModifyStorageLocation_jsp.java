/*
 * Serves the form that edits one storage location and posts it with NSAction
 * ModifyStorageLocation. Its values come from the request attributes contextname, name,
 * displayname, xtierurl and description, and the page is built with the CreateStorageLocation_jsp
 * helpers.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for NetStorage/ModifyStorageLocation.jsp, netstorage.NetStorage's form of one storage location (state
 * ModifyStorageLocationMainPage, action ModifyStorageLocationUI): its name, display name, URL and description as the task
 * read them (name, displayname, xtierurl, description; the object is contextname), sent with NSAction
 * ModifyStorageLocation.
 */
public final class ModifyStorageLocation_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JSPConduit c = CreateStorageLocation_jsp.conduit(request);
    // contextname appears twice: as plain, uneditable text in the first row, and in the hidden
    // contextName field that is posted. name is posted only as a hidden field. Only the display
    // name, URL and description can be edited. As in the create form, no onsubmit script is set.
    // The attribute names read here are lower case (contextname, displayname), while the create
    // page reads objectName and displayName.
    CreateStorageLocation_jsp.service(this, request, response, CreateStorageLocation_jsp.page(c, c.string("StorageLocations.Title.ModifyObject"),
        "<INPUT type=\"hidden\" name=\"NSAction\" value=\"ModifyStorageLocation\">\n"
        + "<INPUT type=\"hidden\" name=\"contextName\" value=\"" + JSPConduit.toHTML(CreateStorageLocation_jsp.attr(request, "contextname")) + "\">\n"
        + "<INPUT type=\"hidden\" name=\"name\" value=\"" + JSPConduit.toHTML(CreateStorageLocation_jsp.attr(request, "name")) + "\">\n",
        "<TR><TD>" + JSPConduit.toHTML(c.string("StorageLocations.Object")) + "</TD><TD>"
        + JSPConduit.toHTML(CreateStorageLocation_jsp.attr(request, "contextname")) + "</TD></TR>\n"
        + CreateStorageLocation_jsp.field(c, "StorageLocations.DisplayName", "displayname", CreateStorageLocation_jsp.attr(request, "displayname"))
        + CreateStorageLocation_jsp.field(c, "StorageLocations.URL", "xtierurl", CreateStorageLocation_jsp.attr(request, "xtierurl"))
        + CreateStorageLocation_jsp.field(c, "StorageLocations.Description", "description", CreateStorageLocation_jsp.attr(request, "description")), ""));
  }
}
