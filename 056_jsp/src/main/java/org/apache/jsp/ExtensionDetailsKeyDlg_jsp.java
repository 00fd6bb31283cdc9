/*
 * Renders a small HTML dialog that shows a single subject key identifier value from the request's
 * JSPConduit in a two-column table, with a help link and a close button. _jspService takes a page
 * context from the default JspFactory, creates the conduit from the request, includes shared
 * resource, style and script fragments, and then writes the markup. It sets the table width itself
 * before printing it. It relies on the conduit already holding the key identifier value and the
 * localized labels.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

@SuppressWarnings("all")
public class ExtensionDetailsKeyDlg_jsp extends org.apache.jasper.runtime.HttpJspBase {

  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page, a session, an 8192-character buffer and auto-flush; only output still in
      // that buffer can be cleared by the outer handler.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n");

	// Must come before the includes, whose paths are resolved through c.getPath.
	JSPConduit		c = JSPConduit.getJSPConduit( request );
	


out.write("\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
out.write("\r\n");
// Outside the inner try, so a failure in this include reaches the outer Throwable handler instead
// of the inline message.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
out.write("\r\n\r\n");
out.write("\r\n\r\n");

// Errors while writing the document body are caught below and reported after the partial markup.
try
{
	

out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>");
out.print( JSPConduit.toDisplay( c.string(
				"PKI.ExtensionDetailsSubjectKeyIdDlg.Title" ) ) );
out.write("</TITLE>\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
out.write("<!--\r\n\t\t-->\r\n\t\t");
out.write("</STYLE>\r\n\r\n\t\t");
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
out.write("<!--\r\n\t\t\t");
out.write("\r\n\t\t\tfunction doClose()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
// Left empty, but required because ONLOAD on the BODY tag calls it.
out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}");
out.write("\r\n\r\n\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
out.write("<BODY	TEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
out.write("\r\n\t\t");
out.write("<DIV id=\"SubjectKeyIdTitle\" class=\"head3b\">\r\n\t\t\t");
out.write("<A href=\"javascript:runHelp( \'cs_details_hex.html\' )\">\r\n\t\t\t\t");
out.write("<IMG	class=\"floatright\" border=\"0\" src=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/help.gif\" title=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.Button.Help.Alt" ) ) );
out.write("\" alt=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.Button.Help.Alt" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("</A>\r\n\t\t\t");
out.print( JSPConduit.toDisplay( c.string(
						"PKI.ExtensionDetailsSubjectKeyIdDlg.Title" ) ) );
out.write("\r\n\t\t");
out.write("</DIV>\r\n\r\n\t\t");
// Sets tableWidth just before the table reads it back, so this dialog renders at 80 percent
// whatever value the conduit held before. The variable keeps 80 afterwards for anything else
// reading the same conduit.
c.set( "tableWidth", "80" );
out.write("\r\n\r\n\t\t");
out.write("<DIV id=\"SubjectKeyIdDiv\">\r\n\t\t\t");
out.write("<TABLE	border=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"");
out.print( c.var( "tableWidth" ) );
out.write("%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
out.write("<TD width=\"5%\" class=\"tablecolumnhead2\" nowrap>");
out.print( JSPConduit.toDisplay( c.string(
					"PKI.ExtensionDetailsSubjectKeyIdDlg.DER.Value.Label" ) ) );
out.write("</td>\r\n\t\t\t\t\t");
out.write("<TD nowrap>");
// The single value is printed through toHTML into a nowrap cell, so a long identifier stays on one
// line and can push the table wider than the 80 percent set above.
out.print( JSPConduit.toHTML( c.var( "PKI.Subject.Key.Id.Value" ) ) );
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("</DIV>\r\n\r\n\t\t");
out.write("<DIV id=\"ButtonsDiv\">\r\n\t\t\t");
out.write("<TABLE	border=\"0\"\r\n\t\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
out.write("<TR>\r\n\t\t\t\t\t");
out.write("<TD>\r\n\t\t\t\t\t\t");
out.write("<HR noshade size=\"2\"/>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\t\t\t\t");
out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
out.write("<A	href=\"javascript: doClose()\">");
out.write("<IMG	alt=\"");
out.print( JSPConduit.toDisplay( c.string( "PKI.Button.Close.Alt" ) ) );
out.write("\"	border=0	src=\"");
out.print( c.getModulesUrl() );
out.write("/PKI/images/");
// The language string names both the folder and the file; a value of "fr" gives
// /PKI/images/fr/btnClose_fr.gif.
out.print( c.string( "PKI.Lang" ) );
out.write("/btnClose_");
out.print( c.string( "PKI.Lang" ) );
out.write(".gif\" />");
out.write("</A>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("</DIV>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");

	
}
catch( Exception e )
{
	e.printStackTrace();
	// Appended after whatever markup was already written, so the user sees a cut-off dialog and
	// this text, while the stack trace goes to standard error.
	out.write( "Exception occured processing JSP page" );
}


out.write("\r\n");
    } catch (Throwable t) {
      // Falls back to the original writer, drops unflushed buffered output, and passes the
      // Throwable to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, returning the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
