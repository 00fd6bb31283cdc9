/*
 * Renders the HTML page for the private-key step of the certificate export wizard. It stamps the
 * panel ID into the per-request JSPConduit and includes the shared wizard definitions, content,
 * styles and scripts, along with this panel's script fragment. It then writes a form that posts to
 * the HandleNavigation action and carries a Yes/No radio pair named PKI.Export.PrivateKey. The
 * body's onLoad calls setFocusAndInitializeForm. An inner try covers the HTML section and prints a
 * fixed message on Exception; other throwables reach the outer handler.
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

public class ExportCertWizKeyPg_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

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
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

  // Obtain the conduit object
  JSPConduit c = JSPConduit.getJSPConduit( request );

  // Flag the conduit with this panel's ID now
  c.set ("Wiz.PanelID", "PKI.ExportCertWizKeyPg");


      // The panel ID is already in the conduit here, so every include below runs with it set.
      out.write("\r\n");
      // Each include passes flush=true, so the writer is flushed before the included page runs;
      // output written before an include is already sent, and the outer catch can clear only what
      // followed the last include.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

  // Protect against Exceptions
  try
  {

      // From here to the closing HTML tag, any Exception is printed and replaced by a fixed
      // message, so a failure leaves a cut-off page instead of reaching handlePageException.
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExportCertWiz.KeyPanel.Title") ) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Pulls this panel's script functions into the SCRIPT element, between HTML comment markers.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/ExportCertWizKeyPg_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( c.string("Wiz.Common.BackgroundColor") );
      out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");

		// Assembles formAction from pieces in this order: the HandleNavigation prefix, taskId, the
		// User.context label and value, then the error label and PKI.GenErr; it is stored in the
		// conduit and read back for the FORM tag.
		c.set ("formAction",
		         c.plus(c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=HandleNavigation&taskId=",
		         c.var ("taskId")), "&User.context="), c.var ("User.context")),
		         "&error="), c.var("PKI.GenErr")) );
  
      out.write("\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // Passed through toHTML because the value lands inside a double-quoted attribute.
      out.print( JSPConduit.toHTML( c.var ("formAction") ) );
      out.write("\">\r\n\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExportCertWiz.KeyPanel.Hint") ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"margintop3\">");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      out.write("<INPUT\tclass=\"mediumtext\"\r\n\t\t\t\t\t\ttype=\"radio\"\r\n\t\t\t\t\t\tname=\"PKI.Export.PrivateKey\"\r\n\t\t\t\t\t\tvalue=\"true\"\r\n\t\t\t\t\t\t");
      // Yes is checked when PKI.Export.PrivateKey is undefined or equals "true", and No (below)
      // only when it equals "false". Traced: undefined checks Yes; "false" checks No; any other
      // defined value, such as "yes", leaves both unchecked.
      if ( c.def("PKI.Export.PrivateKey") )
      {
          if ( c.var("PKI.Export.PrivateKey").equals("true") )
          {
              out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
          }
      }
      else
      {
          // Default to true if the variable is not defined
          out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write(" />&nbsp;\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExportCertWiz.KeyPanel.Yes.Label") ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      out.write("<INPUT type=\"radio\"\r\n\t\t\t\t\t\tname=\"PKI.Export.PrivateKey\"\r\n\t\t\t\t\t\tvalue=\"false\"\r\n\t\t\t\t\t\t");
      // Unlike the Yes button, this test does not call def first.
      if ( c.var("PKI.Export.PrivateKey").equals("false") ) {
      out.write("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }
      out.write(" />&nbsp;\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExportCertWiz.KeyPanel.No.Label") ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
}
  catch( Exception e ) {
 e.printStackTrace();out.write("Exception occured processing JSP page");}
      out.write("\r\n");
    } catch( Throwable t ) {
      out = _jspx_out;
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if ( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
