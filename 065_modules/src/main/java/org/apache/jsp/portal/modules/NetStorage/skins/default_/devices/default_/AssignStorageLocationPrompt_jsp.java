/*
 * Builds a one-field prompt with the CreateStorageLocation_jsp helpers and hands the finished HTML
 * to its service method to write.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for NetStorage/AssignStorageLocationPrompt.jsp, the first form of NetStorage.create_modify_storage_location_list
 * (netstorage.NetStorage, state BindStorageLocationMainPage): the user or container whose storage location list is
 * changed (objectName), sent with NSAction GetData, which shows BindStorageLocation.jsp.
 */
public final class AssignStorageLocationPrompt_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // The conduit is fetched once and reused for the title string and the field, so both look up
    // their text through the same object.
    JSPConduit c = CreateStorageLocation_jsp.conduit(request);
    // The hidden NSAction field fixes the action to GetData for every submit of this form.
    CreateStorageLocation_jsp.service(this, request, response, CreateStorageLocation_jsp.page(c, c.string("StorageLocations.Title.AssignList"),
        "<INPUT type=\"hidden\" name=\"NSAction\" value=\"GetData\">\n",
        CreateStorageLocation_jsp.field(c, "StorageLocations.AssignObject", "objectName", ""), ""));
  }
}
