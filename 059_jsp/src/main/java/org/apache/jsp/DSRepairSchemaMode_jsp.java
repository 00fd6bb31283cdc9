/*
 * Renders the HTML page for the schema-mode step. It tags the request with the panel ID, includes
 * shared definitions, content, styles and scripts, and embeds the panel's own script inside the
 * SCRIPT element. The body's onLoad and the radios' onClick call functions from that script. Each
 * radio is pre-checked from the DSRepair_Hidden_RepairMode variable. DSRepair_Hidden_Advanced
 * decides whether the schemaDeclareNewEpoch option or a link into advanced mode is shown.
 * Exceptions raised while writing the body are printed and noted in the output, and other
 * Throwables reach the standard page exception handling.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class DSRepairSchemaMode_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Same settings as the script page: no error page URL, a required session, and an
      // 8192-character autoflushing buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Set before the first include, so every included page already sees this panel's ID when it
	// runs.
	c.set("DSRepair.PanelID", "DSRepair.DSRepairSchemaMode");

      out.write("\r\n");
      // Each include passes flush true, so content already written is flushed before the included
      // page's output follows it.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");


try {

      out.write("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>\r\n\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.Title"));
      out.write("\r\n\t\t</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t<SCRIPT language=\"JavaScript\">\r\n\t\t\t<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // The panel script lands between the HTML comment markers in the head, so
      // setFocusAndInitializeForm and validateNavWithRB are defined before the body's onLoad and
      // onClick handlers can fire.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairSchemaMode_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t</SCRIPT>\r\n\t</HEAD>\r\n\r\n\r\n\t<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("DSRepair.Common.BackgroundColor"));
      // onSubmit returning false cancels ordinary submission of the form, such as pressing Enter
      // in a field.
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print(c.var("DSRepair.ActionURL"));
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t<DIV class=\"width400\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.Header"));
      out.write("\r\n\t\t\t\t</DIV>\r\n\t\t\t</SPAN>\r\n\r\n\r\n\t\t\t");
      // The first radio is always written with checked, so the group has a selection even when
      // RepairMode matches none of the later values.
      out.write("\r\n\t\t\t<BR />\r\n\t\t\t<NOBR>\r\n\t\t\t\t<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaRequestFromTree\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.RequestFromTreeLabel"));
      out.write("\r\n\t\t\t\t</SPAN>\r\n\t\t\t</NOBR>\r\n\r\n\t\t\t<BR />\r\n\t\t\t<NOBR>\r\n\t\t\t\t<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      // Each later radio adds checked only when RepairMode equals its own value; for example, a
      // RepairMode of schemaResetLocal marks the second radio.
      if ("schemaResetLocal".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaResetLocal\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.ResetLocalLabel"));
      out.write("\r\n\t\t\t\t</SPAN>\r\n\t\t\t</NOBR>\r\n\r\n\t\t\t<BR />\r\n\t\t\t<NOBR>\r\n\t\t\t\t<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("schemaPostNW5Update".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaPostNW5Update\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.PostNW5UpdateLabel"));
      out.write("\r\n\t\t\t\t</SPAN>\r\n\t\t\t</NOBR>\r\n\r\n\t\t\t<BR />\r\n\t\t\t<NOBR>\r\n\t\t\t\t<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("schemaOptionalEnhancements".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaOptionalEnhancements\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.OptionalEnhancementsLabel"));
      out.write("\r\n\t\t\t\t</SPAN>\r\n\t\t\t</NOBR>\r\n\r\n\t\t\t<BR />\r\n\t\t\t<NOBR>\r\n\t\t\t\t<INPUT\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t");
      if ("schemaImportRemote".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\tvalue=\"schemaImportRemote\"\r\n\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\t\t\t\t<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.ImportRemoteLabel"));
      out.write("\r\n\t\t\t\t</SPAN>\r\n\t\t\t</NOBR>\r\n\r\n\t\t\t<BR />\r\n\t\t\t<DIV class=\"width350\">\r\n\t\t\t\t<HR class=\"ruleblue\" noshade size=\"2\"/>\r\n\t\t\t</DIV>\r\n\t\t\t");
      // In advanced mode the schemaDeclareNewEpoch radio appears, the option validateForm_PerPanel
      // guards with a typed confirmation; otherwise only a link into advanced mode is written.
      if ("true".equals(c.var("DSRepair_Hidden_Advanced"))) {
      out.write("\r\n\t\t\t\t<NOBR>\r\n\t\t\t\t\t<INPUT\r\n\t\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\t\t");
      // The radio is pre-checked by the same RepairMode comparison as the radios above.
      if ("schemaDeclareNewEpoch".equals(c.var("DSRepair_Hidden_RepairMode"))) {
      out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\t\tname=\"SchemaMode\"\r\n\t\t\t\t\t\t\tvalue=\"schemaDeclareNewEpoch\"\r\n\t\t\t\t\t\t\tonClick=\"validateNavWithRB()\" />\r\n\r\n\t\t\t\t\t<IMG\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      out.write("/DSRepair/images/DSRepairAdvanced.gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
      // Both the title and alt attributes carry the same resource string, escaped with toHTML.
      out.print(JSPConduit.toHTML(c.string("DSRepair.Common.AdvancedOperation")));
      out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML(c.string("DSRepair.Common.AdvancedOperation")));
      out.write("\" />\r\n\r\n\t\t\t\t\t<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaMode.EpochDeclareNew"));
      out.write("\r\n\t\t\t\t\t</SPAN>\r\n\t\t\t\t</NOBR>\r\n\r\n\t\t\t");
      } else {
      // The link asks the navigation frame to handle DSRepairPB_Advanced, the same button name
      // validateForm_PerPanel checks before setting the hidden Advanced field to "true".
      out.write("\r\n\t\t\t\t<A href=\"javascript:parent.window.DSRepair_NavigationFrame.handleNavigationPB( 'DSRepairPB_Advanced' )\"><IMG\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
      out.print(c.getModulesUrl());
      // The image name carries the DSRepair.Lang string, so each language gets its own button
      // image.
      out.write("/DSRepair/images/DSRepairAdvanced_");
      out.print(c.string("DSRepair.Lang"));
      out.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Advanced")));
      out.write("\"\r\n\t\t\t\t\talt=\"");
      out.print(JSPConduit.toHTML(c.string("DSRepair.Common.Advanced")));
      out.write("\"/></A>\r\n\t\t\t");
      }
      out.write("\r\n\t\t\t");
      // Included last and inside the form, so its output sits within the FORM element.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t</FORM>\r\n\t</BODY>\r\n</HTML> ");

}
catch (Exception e) {
	// Only Exception subclasses stop here. The trace goes to standard error, and the message is
	// appended after whatever markup was already written, while Errors still reach the outer
	// handler.
	e.printStackTrace();
	out.write("Exception occured processing JSP page");
}

      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // Unsent buffered output is dropped before the page exception handler takes over.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, so the page context always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
