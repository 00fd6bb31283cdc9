/*
 * Renders the full HTML page for the schema tree-name panel of the repair wizard. It first records
 * the panel id on the JSPConduit. It then includes the shared definition, content, style and
 * script pages, followed by the panel's own script from DSRepairSchemaTreeName_js.jsp. The body's
 * onLoad calls setFocusAndInitializeForm from that script. The form holds one text field,
 * SchemaTargetTreeName, prefilled from the request value of the same name and placed between the
 * included hidden-variable, error-display and dumpall sections. The HTML sits in an inner try, so
 * an Exception there prints a short message instead of reaching the page error handler.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jasper.runtime.HttpJspBase;

public class DSRepairSchemaTreeName_jsp extends HttpJspBase {

  private static java.util.Vector jspIncludes;

  public List getIncludes() {
        return jspIncludes;
  }

  public void _jspService(HttpServletRequest request, 
                                HttpServletResponse response)
        throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;

      try {
        _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=utf-8");
        pageContext = _jspxFactory.getPageContext(this, request, response,
                                   null, true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

      out.write("\r\n");
      JSPConduit c = JSPConduit.getJSPConduit( request );
      // The panel id is set before the first include, so it is already on the conduit when the
      // included pages run.
      c.set( "DSRepair.PanelID", "DSRepair.DSRepairSchemaTreeName" );
      out.write("\r\n");
      // The final true makes the runtime library flush out before including. Everything written up
      // to this point is therefore sent and can no longer be cleared by the outer catch.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairDefinitions_inc.jsp" ), out, true);
      out.write("\r\n\r\n\r\n");
      // The doctype is written outside the inner try, so it is emitted even when building the HTML
      // fails.
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
try
{
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(c.string("DSRepair.SchemaTreeName.Title"));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairCommonContent_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairCommonStyles_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairCommonScripts_inc.jsp" ), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      // The fragment is placed between the script comment markers, so its function definitions
      // become part of this page's script, including the onLoad handler named below.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairSchemaTreeName_js.jsp" ), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("DSRepair.Common.BackgroundColor"));
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print(c.var("DSRepair.ActionURL"));
      // onSubmit returns false, so a plain submit never posts the form. Whether a button may
      // proceed is decided by validateForm_PerPanel in the included fragment.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairHiddenVariables_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairErrorDisplay_inc.jsp" ), out, true);
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write(" \t\t\t\r\n\t\t\t");
      out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaTreeName.Header"));
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t");
      out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t");
      out.print(c.string("DSRepair.SchemaTreeName.Label"));
      out.write("\r\n\t\t\t\t");
      out.write("</SPAN>\r\n\t\t\t\t\r\n\t\t\t\t");
      out.write("<INPUT\r\n\t\t\t\t\t\ttype=\"text\"\r\n\t\t\t\t\t\tname=\"SchemaTargetTreeName\"\r\n\t\t\t\t\t\tvalue=\"");
      // The prefill goes through toTag because it sits inside a double-quoted attribute value. The
      // field name must stay SchemaTargetTreeName, because the fragment's script selects and
      // validates it by that name.
      out.print(JSPConduit.toTag(c.var("SchemaTargetTreeName")));
      out.write("\"\r\n\t\t\t\t\t\tsize=35 />\r\n\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "DSRepair/DSRepairDumpall_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
}
catch ( Exception e )
{
	// An Exception in the HTML part is printed to standard error, and a fixed message is appended
	// after whatever markup was already written. The page then carries on with the trailing
	// whitespace below, and handlePageException is not reached. Throwables that are not Exceptions
	// still fall through to the outer catch.
	e.printStackTrace();
	out.write( "Exception occured processing JSP page" );
}
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    } catch( Throwable t ) {
      // Because the includes above flush, clearing the buffer here only drops output written since
      // the most recent flush.
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
      if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      // This releases the page context in both the success and failure cases, whenever the factory
      // was obtained.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
    }
  }
}
