/*
 * Builds the server-selection panel. panelStart writes the head and opens the main form; this page
 * then adds three ConnectionMode choices, the port field and a list of cached entries, and closes
 * the form and the document.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_EMBoxServer.jsp, the first panel of the tree merge tasks: the eMBox server to work
 * with, as a server of the tree (ServerFromDS), a name and port (ServerFromName, Port) or a server connected to
 * before (ServerFromCache, eMBox.Credential.N). Its script is DSM_EMBoxServer_js.
 */
public final class DSM_EMBoxServer_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    panelStart(request, response, c, out, "DSMerge.DSM_EMBoxServer", "DSM_EMBoxServer_js.jsp", null);
    // The SELECT is opened here and closed in the write below, after the cache options are
    // inserted; each option text is HTML-escaped.
    StringBuffer cache = new StringBuffer("<SELECT name=\"ServerFromCache\">");
    // Writes one OPTION per index from 0 to eMBox.Credential.Count minus one, so a count of 2
    // lists eMBox.Credential.0 and eMBox.Credential.1.
    for (int i = 0; i < c.toInt("eMBox.Credential.Count"); i++)
      cache.append("<OPTION>").append(JSPConduit.toHTML(c.var("eMBox.Credential." + i))).append("</OPTION>");
    // The three radios share the name ConnectionMode, so at most one mode is posted, and none
    // starts checked. Only Port is prefilled, from the conduit.
    out.write("<INPUT type=hidden name=\"DSMerge_Hidden_iManagerServer\" value=\"\"/>\n"
        + "<SPAN class=\"formdescriptextml0\">" + JSPConduit.toHTML(c.string("DSMerge.eMBoxServer.Header")) + "</SPAN><BR/><BR/>\n<TABLE>\n"
        + field(c, "DSMerge.eMBoxServer.FromDS", "<INPUT type=radio name=\"ConnectionMode\" value=\"serverFromDS\"/> <INPUT type=text name=\"ServerFromDS\" size=\"40\"/>")
        + field(c, "DSMerge.eMBoxServer.FromName", "<INPUT type=radio name=\"ConnectionMode\" value=\"serverFromName\"/> <INPUT type=text name=\"ServerFromName\" size=\"40\"/>")
        + field(c, "DSMerge.Common.Port", "<INPUT type=text name=\"Port\" size=\"8\" value=\"" + JSPConduit.toHTML(c.var("Port")) + "\"/>")
        + field(c, "DSMerge.eMBoxServer.FromCache", "<INPUT type=radio name=\"ConnectionMode\" value=\"serverFromCache\"/> " + cache + "</SELECT>")
        + "</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
