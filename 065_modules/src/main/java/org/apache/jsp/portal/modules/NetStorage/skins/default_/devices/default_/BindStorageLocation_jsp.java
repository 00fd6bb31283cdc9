/*
 * Builds the form that shows a user's or container's storage locations, one per line in a text
 * area, and posts them back with NSAction BindStorageLocation. The names come from the request
 * attribute slData, split by eMFrameUtils.unpack, and are joined with newlines for display. The
 * assigned object travels as a hidden objectName field. On submit, a script packs the text area
 * into SLdropListMVSE_packedValues, so the server reads that hidden field and not the text area.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for NetStorage/BindStorageLocation.jsp, the storage location list of a user or container
 * (NetStorage.create_modify_storage_location_list, NSAction GetData): the list the task read (slData, packed) one name a
 * line; sent with NSAction BindStorageLocation, the lines packed into SLdropListMVSE_packedValues as the framework packs a
 * list (P:name:nameP, each name URL-encoded).
 */
public final class BindStorageLocation_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JSPConduit c = CreateStorageLocation_jsp.conduit(request);
    String[] list = com.novell.emframe.dev.eMFrameUtils.unpack(CreateStorageLocation_jsp.attr(request, "slData"), null);
    // The onsubmit script splits on newlines together with the blanks around them, drops empty
    // lines and URL-encodes each name. For example, "a b\n\n c" gives ["a b","c"], and the field
    // becomes P:a%20b:cP. An empty area keeps the field at PP. The script is placed raw inside a
    // double-quoted attribute, so it must hold no double quote.
    CreateStorageLocation_jsp.service(this, request, response, CreateStorageLocation_jsp.page(c, c.string("StorageLocations.Title.AssignList"),
        "<INPUT type=\"hidden\" name=\"NSAction\" value=\"BindStorageLocation\">\n"
        + "<INPUT type=\"hidden\" name=\"objectName\" value=\"" + JSPConduit.toHTML(CreateStorageLocation_jsp.attr(request, "objectName")) + "\">\n"
        + "<INPUT type=\"hidden\" name=\"SLdropListMVSE_packedValues\" value=\"PP\">\n",
        "<TR><TD>" + JSPConduit.toHTML(c.string("StorageLocations.AssignObject")) + "</TD><TD>"
        + JSPConduit.toHTML(CreateStorageLocation_jsp.attr(request, "objectName")) + "</TD></TR>\n"
        + "<TR><TD valign=\"top\">" + JSPConduit.toHTML(c.string("StorageLocations.List")) + "</TD><TD><TEXTAREA name=\"locations\" rows=\"6\" cols=\"50\">"
        + JSPConduit.toHTML(String.join("\n", list)) + "</TEXTAREA></TD></TR>\n",
        "var l = this.locations.value.split(/\\s*\\n\\s*/).filter(function (s) { return s.length > 0; }); "
        + "this.SLdropListMVSE_packedValues.value = l.length == 0 ? 'PP' : 'P:' + l.map(encodeURIComponent).join(':') + 'P';"));
  }
}
