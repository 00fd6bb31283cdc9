/*
 * Renders the server monitor panel. It includes the definitions, fills the page from conduit
 * variables and string tables, and embeds a script that starts the monitor entirely in the
 * browser. The panel ID is set first, the definitions are included next, and the error display and
 * hidden fields go inside the form. Any failure other than SkipPageException discards the buffered
 * output and goes to the page context's exception handling.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for DSRepair/DSRepairIMonitor.jsp, the panel of the server monitor (com.novell.admin.dsrepair.DSRepairIMonitor,
 * panel DSRepair.DSRepairIMonitor). The task reads the monitoring address of the tree's server from its network
 * addresses and passes the server (ServerFromDS), the address's host (ServerFromName), port (Port) and protocol
 * (DSRepair.IMonitor.Mode); the panel shows them, changeable, and Start opens the server's monitor
 * (protocol://host:port/nds) in its own window; Close ends the wizard's window.
 */
public final class DSRepairIMonitor_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      // The content type is set before the page context is created, so the writer it returns
      // encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // The panel ID is set before the hidden-variables include writes it into
      // DSRepair_Hidden_PanelID.
      c.set("DSRepair.PanelID", "DSRepair.DSRepairIMonitor");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      // Any value other than exactly "https", whether empty, "HTTPS" or unset, selects http.
      String mode = "https".equals(c.var("DSRepair.IMonitor.Mode")) ? "https" : "http";

      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("DSRepair.IMonitor.Title")) + "</TITLE>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("<SCRIPT language=\"JavaScript\">\n"
          + "function setFocusAndInitializeForm()\n{\n  var oNavData = new Object();\n  initializePanel_Common();\n"
          + "  oNavData.disableBack = true;\n  oNavData.disableNext = true;\n"
          + "  parent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\n"
          + "  getMainDSRepairForm().ServerFromName.focus();\n}\n"
          + "function validateForm_PerPanel()\n{\n  with (getMainDSRepairForm())\n  {\n"
          + "    if (\"DSRepairPB_Close\" == DSRepair_Hidden_PB_Navigation.value)\n"
          + "    {\n      parent.window.processOnComplete();\n      return( false );\n    }\n"
          + "    if (!hasString( ServerFromName.value ) || !hasString( Port.value ))\n"
          + "    {\n      alert( \"" + c.toScript(c.string("DSRepair.IMonitor.NoAddress")) + "\" );\n      return( false );\n    }\n"
          + "    window.open( Mode.value + \"://\" + ServerFromName.value + \":\" + Port.value + \"/nds\", \"DSRepairIMonitor\" );\n"
          + "    return( false );\n  }\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"" + c.string("DSRepair.Common.BackgroundColor")
          + "\" onload=\"setFocusAndInitializeForm()\">\n"
          + "<H3>" + JSPConduit.toHTML(c.string("DSRepair.IMonitor.Header")) + "</H3>\n"
          + "<FORM name=\"DSRepair_MainForm\" method=post action=\"" + JSPConduit.toHTML(c.var("DSRepair.ActionURL")) + "\">\n");
      // The error display comes before the hidden fields, so a task error is shown at the top of
      // the form.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      // An empty ServerFromDS shows the NoServerAddress text in place of a name. The host and port
      // come from their own variables and stay editable.
      out.write("<TABLE>\n<TR><TD>" + JSPConduit.toHTML(c.string("DSRepair.IMonitor.Server")) + "</TD><TD>"
          + (c.var("ServerFromDS").length() > 0 ? JSPConduit.toHTML(c.var("ServerFromDS")) : JSPConduit.toHTML(c.string("DSRepair.IMonitor.NoServerAddress")))
          + "</TD></TR>\n<TR><TD>" + JSPConduit.toHTML(c.string("DSRepair.IMonitor.Protocol")) + "</TD><TD><SELECT name=\"Mode\">"
          + "<OPTION value=\"http\"" + ("http".equals(mode) ? " selected" : "") + ">HTTP</OPTION>"
          + "<OPTION value=\"https\"" + ("https".equals(mode) ? " selected" : "") + ">HTTPS</OPTION></SELECT></TD></TR>\n"
          + "<TR><TD>" + JSPConduit.toHTML(c.string("DSRepair.IMonitor.Host")) + "</TD><TD><INPUT type=text name=\"ServerFromName\" value=\""
          + JSPConduit.toHTML(c.var("ServerFromName")) + "\"></TD></TR>\n"
          + "<TR><TD>" + JSPConduit.toHTML(c.string("DSRepair.Common.Port")) + "</TD><TD><INPUT type=text name=\"Port\" size=6 value=\""
          + JSPConduit.toHTML(c.var("Port")) + "\"></TD></TR>\n</TABLE>\n"
          + "<P>" + JSPConduit.toHTML(c.string("DSRepair.IMonitor.Start")) + "</P>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. The buffer is cleared only when
      // the writer has one, so partial HTML is not sent ahead of the error output.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
