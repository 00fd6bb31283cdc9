/*
 * Renders the HTML page for the CA signing step of the certificate wizard. It records this panel's
 * id in the conduit, then pulls in shared definitions, content, styles and scripts through
 * server-side includes. The panel JavaScript from CreateCertWizCASignPg_js.jsp is embedded inside
 * the SCRIPT element, and its setFocusAndInitializeForm runs on load. The form posts to a
 * HandleNavigation URL built from conduit variables and offers one or two radio buttons named
 * PKI.CA.Sign; the second button appears only for server certificates.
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

import org.apache.jasper.runtime.HttpJspBase;

public class CreateCertWizCASignPg_jsp extends HttpJspBase {


  private static java.util.Vector jspIncludes;
   
  public java.util.List getIncludes() {
    return jspIncludes;
  }

  /**
   * Escapes the five HTML-significant characters so the value can sit inside a double-quoted
   * attribute. For example, a&b"c becomes a&amp;b&quot;c. A null argument throws
   * NullPointerException.
   */
  private static String toAttribute(String s) {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&':  sb.append("&amp;"); break;
        case '<':  sb.append("&lt;"); break;
        case '>':  sb.append("&gt;"); break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default:   sb.append(ch);
      }
    }
    return sb.toString();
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
  JSPConduit	c = JSPConduit.getJSPConduit(request);
  // This is set before the first include, so any included page that reads Wiz.PanelID during this
  // request already sees this panel's id.
  c.set("Wiz.PanelID", "PKI.CreateCertWizCASignPg"); 
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
 // Exceptions thrown by the HTML body are caught here: the stack trace is printed, and a plain
 // message is appended after whatever markup was already written. Failures in the earlier
 // definitions include, and Errors, go to the outer Throwable handler instead.
 try { 
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.CASignPanel.Title")) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // The panel's JavaScript comes from a separate page and is written inline between the
      // comment markers of this SCRIPT element.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/CreateCertWizCASignPg_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( c.string("Wiz.Common.BackgroundColor") );
      out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");

			// The nested c.plus calls are evaluated innermost first. They join the literal prefix
			// with taskId, then &User.context= with User.context, then &error= with PKI.GenErr.
			// The result is stored as formAction and read back when the FORM tag is written.
			c.set("formAction", c.plus(c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=HandleNavigation&taskId=", c.var("taskId")), "&User.context="), c.var("User.context")), "&error="), c.var("PKI.GenErr")) );

		
      out.write("\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // String.valueOf turns a missing value into the text null, so toAttribute never receives
      // null. Escaping turns each & in the query into &amp;, for example &taskId=7 is written as
      // &amp;taskId=7, and the browser decodes it back on submit.
      out.print(toAttribute(String.valueOf(c.var("formAction"))) );
      out.write("\">\r\n\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"smalltext2c\">\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.CASignPanel.Hint")) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
      out.write("<P>");
      out.write("</P>\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\tname=\"PKI.CA.Sign\"\r\n\t\t\t\t\t\t\tvalue=\"Organizational\"\r\n\t\t\t\t\t\t\t");
 // Organizational signing is the default when no choice has been made yet
 if (c.def("PKI.CA.Sign")) {
	  // If PKI.CA.Sign is defined with any other value, such as External, this radio is left
	  // unchecked.
	  if (c.var("PKI.CA.Sign").equals("Organizational")) {
	   
      out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
 }
	 } else {
	  
      out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t\t\t\ttabindex=\"1\" />\r\n\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.CASignPanel.Organizational.Label")) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\t\t\t");
 // The External choice is rendered only when PKI.Certificate.Type is defined and equals
 // ServerCertificate. For a user certificate, the page shows the Organizational radio alone. Both
 // radios share the name PKI.CA.Sign, so the browser submits at most one of the two values.
 if (c.def("PKI.Certificate.Type")) { 
	if (c.var("PKI.Certificate.Type").equals("ServerCertificate")) {
	
      out.write("\r\n\t\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t");
      out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\t\tname=\"PKI.CA.Sign\"\r\n\t\t\t\t\t\t\t\tvalue=\"External\"\r\n\t\t\t\t\t\t\t\t");
 // The def check comes first, so var is compared only when PKI.CA.Sign exists. For a server
 // certificate with no choice made yet, the earlier branch leaves Organizational checked.
 if (c.def("PKI.CA.Sign") && c.var("PKI.CA.Sign").equals("External")) { 
      out.write("\r\n\t\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t\t\t\t\ttabindex=\"2\" />\r\n\t\t\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.CASignPanel.External.Label")) );
      out.write("\r\n\t\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
}} 
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
 } catch (Exception e) { 
  e.printStackTrace();
  out.write( "Exception occured processing JSP page" );
 } 
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      // This is the same failure path as the script page. Buffered output is dropped, the
      // exception goes to handlePageException, and the page context is released in finally.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
}
