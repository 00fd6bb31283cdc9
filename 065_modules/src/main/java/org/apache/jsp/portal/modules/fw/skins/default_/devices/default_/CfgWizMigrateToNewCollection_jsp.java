/*
 * Renders the migrate-to-new-collection wizard panel as an HTML page, writing static markup and
 * conduit values to the page writer in document order. One JSPConduit taken from the request
 * carries state between this page and each included fragment: the panel ID is stored before the
 * first include, and object selector settings are stored just before each selector include. Shared
 * wizard fragments supply definitions, content, styles, scripts, hidden variables and error
 * display, while the panel's own script include fills the head's script block. Any throwable other
 * than SkipPageException discards unflushed output and goes to the page context's exception
 * handling.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CfgWizMigrateToNewCollection_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the five HTML-significant characters so a value can sit inside a double- or
   * single-quoted attribute. Null passes through as null. Example: a"b becomes a&quot;b.
   */
  private static String escapeAttribute(String s) {
    if (s == null) return s;
    // The buffer starts at the input length and grows as entities expand the text, for example a&b
    // (3 characters) becomes a&amp;b (7 characters).
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type with the utf-8 charset is set before the page context creates its writer,
      // since a charset set after the writer is obtained no longer applies to it.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, session participation on, an 8192-character output buffer
      // and autoflush on, so output beyond the buffer is flushed rather than raising an overflow
      // error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

	// conduit - jsp data/form processing protocol

	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	// Stored before any include so every fragment reading this request's conduit sees the panel
	// ID, which evaluates to fw.CfgWizMigrateToNewCollection.
	conduit.set("Wiz.PanelID", "fw." + "CfgWizMigrateToNewCollection");

out.write('\n');
// shared wizard definitions
JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
out.print(conduit.string("CfgWiz.Wizard.Title"));
out.write("\n\t\t</title>\n\n\t\t");
//
//	Common static part of the document's content
//
JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
out.write("\n\t\t");
//  
//	Common Styles
//
JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
out.write("\n\t\t");
// call Wiz Common Scripts
JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
out.write("\n\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
//
//	Panel specialized script data and functions
//
out.write("\n\t\t\t\t");
// The panel's own script fragment is written inside the open script element, so whatever it
// outputs runs as JavaScript in the page head.
JspRuntimeLibrary.include(request, response, "CfgWizMigrateToNewCollection_js.jsp", out, true);
out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
out.print(conduit.string("CfgWiz.Common.BackgroundColor"));
// The form's onSubmit returns false, so the browser never submits it on its own; onLoad runs
// setFocusAndInitializeForm before simpleReturnFromOS.
out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
// The action URL goes through escapeAttribute because it sits inside a double-quoted attribute; a
// & in the URL is written as &amp;.
out.print(escapeAttribute(conduit.var("Wiz.ActionURL")));
out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
// Wiz Common hidden Variables
JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
out.write("\n\t\t\t");
// Wiz Common Error Reporting
JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
out.write("\n\n\t\t\t");
//
//	Panel information follows
//
out.write("\n\t\t\t<span class=\"formdescriptextml0\">\n\t\t\t\t<div class=\"width400\">\n\t\t\t\t\t");
out.print(conduit.string("CfgWiz.MigrateToNewCollection.Header"));
out.write("\n\t\t\t\t</div>\n\t\t\t</span>\n\t\t\t<br />\n\n\n\t\t\t");
out.write("\n\t\t    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n\t\t        <tr>\n\t\t            <td class=\"mediumtext\" valign=bottom>\n\t\t                ");
out.print(conduit.string("CfgWiz.Collection.CollectionOne"));
out.write("<br>\n\t\t                <input  type=\"text\"\n\t\t                        name=\"CollectionOne_Name\"\n\t\t                        value=\"");
// Both the collection field and the container field below start with the same SearchResults value,
// each escaped for its quoted value attribute.
out.print(escapeAttribute(conduit.var("SearchResults")));
out.write("\"\n\t\t                        size=\"30\">\n\t\t                ");
// object selector settings for the collection browse control
conduit.set("OS.TypeFilter", "rbsCollection");
conduit.set("OS.Control", "CollectionOne_Name");
conduit.set("OS.CustomProcessing", "true");
conduit.set("OS.Mode", "Browse");	out.write("\n\t\t                ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n\t\t            </td>\n\t\t        </tr>\n\t\t        <TR>\n\t\t            <TD class=\"mediumtext\">\n\t\t                &nbsp;\n\t\t            </td>\n\t\t        </TR>\n\t\t        <tr>\n\t\t            <TD class=\"mediumtext\" valign=bottom>\n\t\t                ");
out.print(conduit.string("CfgWiz.Collection.CollectionName"));
// The new collection name field starts with fixed text and accepts at most 64 characters.
out.write("<br>\n\t\t                <input  type=\"text\"\n\t\t                        name=\"Collection_Name\"\n\t\t                        value=\"Role Based Service\"\n\t\t                        maxlength=\"64\"\n\t\t                        size=\"30\">\n\t\t            </td>\n\t\t        </tr>\n\t\t        <TR>\n\t\t            <TD class=\"mediumtext\">\n\t\t                &nbsp;\n\t\t            </td>\n\t\t        </TR>\n\t\t        <tr>\n\t\t            <td class=\"mediumtext\" valign=bottom>\n\t\t                ");
out.print(conduit.string("CfgWiz.Collection.CollectionContainer"));
out.write("<br>\n\t\t                <input  type=\"text\"\n\t\t                        name=\"CollectionContext_Name\"\n\t\t                        value=\"");
out.print(escapeAttribute(conduit.var("SearchResults")));
out.write("\"\n\t\t                        size=\"30\">\n\t\t                ");
// object selector settings for the container browse control
conduit.set("OS.TypeFilter", "Organization,Organizational Unit,Country,Locality,domain");
conduit.set("OS.Control", "CollectionContext_Name");
conduit.set("OS.CustomProcessing", "true");
conduit.set("OS.Mode", "Browse");	out.write("\n\t\t                ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n\t\t            </td>\n\t\t        </tr>\n\t\t    </table>\n\t\t</form>\n");
// Include Device Specific footer information
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n\t</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other throwable first clears
      // unflushed output so partial markup is dropped, then is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing in finally returns the page context to the factory whether the page completed,
      // skipped or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
