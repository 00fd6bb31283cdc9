/*
 * Renders the wizard panel for the certificate's basic constraints: a radio pair that picks an
 * unspecified or a specific path length, a text field for the length, and a checkbox that marks
 * the extension critical. All state travels on the request's JSPConduit. The page sets Wiz.PanelID
 * before it includes WizDefinitions_inc.jsp, so those definitions see this panel. It then reads
 * localized strings and request variables from the same conduit as it writes the HTML. The form
 * posts to a HandleNavigation URL built from taskId, User.context and PKI.GenErr. Shared includes
 * supply the styles, scripts, hidden variables and error display.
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

/**
 * Renders the basic constraints panel of the certificate authority wizard (CreateCAWizard's
 * PKI.CreateCertWizConstraintsPg): the path length, unspecified or a number, and whether the
 * extension is critical, posted back to the navigation handler; the panel script is
 * CreateCertWizConstraintsPg_js.
 */
public class CreateCertWizConstraintsPg_jsp extends HttpJspBase {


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
    // The buffer starts at the input length and grows by itself when escapes make the output
    // longer.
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


  /**
   * Follows the JSP lifecycle: get a page context with a session and an 8192-character
   * autoflushing buffer, write the page, and release the context in finally on every path.
   */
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
  // This must come before the WizDefinitions include, because that include reads Wiz.PanelID into
  // Wiz.ActionURL.
  c.set("Wiz.PanelID", "PKI.CreateCertWizConstraintsPg"); 
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
 // The inner try covers only the HTML body. An exception there prints its stack trace and appends
 // a fixed message to whatever was already written, and the trailing whitespace below is still
 // emitted. Failures before this point, or thrown from that catch, go to the outer Throwable
 // handler.
 try { 
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ConstraintsPanel.Title")) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/CreateCertWizConstraintsPg_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      // The background colour is taken from the string table and written without escaping.
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( c.string("Wiz.Common.BackgroundColor") );
      out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");

			// Nested c.plus calls concatenate from left to right. For example, taskId T,
			// User.context X and PKI.GenErr E give
			// webacc?PKI.action=HandleNavigation&taskId=T&User.context=X&error=E. The result is
			// stored as formAction and read back for the form tag.
			c.set("formAction", c.plus(c.plus(c.plus(c.plus(c.plus("webacc?PKI.action=HandleNavigation&taskId=", c.var("taskId")), "&User.context="), c.var("User.context")), "&error="), c.var("PKI.GenErr")) );

		
      out.write("\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // String.valueOf turns a null variable into the text null before it reaches toAttribute,
      // which would throw on null.
      out.print(toAttribute(String.valueOf(c.var("formAction"))) );
      out.write("\">\r\n\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<DIV class=\"smalltext2c\">");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ConstraintsPanel.Hint")) );
      out.write("</DIV>\r\n<P></P>\r\n");
      // Only the exact, case-sensitive value Specific selects the second radio. Any other value,
      // including an empty one, leaves Unspecified checked. This one boolean drives both checked
      // attributes, so exactly one radio is checked.
      boolean specific = c.var("PKI.Path.Length.Type").equals("Specific");
      out.write("<DIV class=\"mediumtext\">&nbsp;<INPUT type=\"radio\" name=\"PKI.Path.Length.Type\" value=\"Unspecified\" onclick=\"dancePage()\"");
      out.write(specific ? "" : " checked");
      out.write(" tabindex=\"1\" />");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ConstraintsPanel.Unspecified.Label")) );
      out.write("</DIV>\r\n<DIV class=\"mediumtext\">&nbsp;<INPUT type=\"radio\" name=\"PKI.Path.Length.Type\" value=\"Specific\" onclick=\"dancePage()\"");
      out.write(specific ? " checked" : "");
      out.write(" tabindex=\"2\" />");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ConstraintsPanel.Specific.Label")) );
      out.write("&nbsp;<INPUT type=\"text\" name=\"PKI.Path.Length\" size=\"5\" value=\"");
      // The typed length is escaped so that a quote in it cannot end the value attribute early.
      out.print(toAttribute(c.var("PKI.Path.Length")));
      out.write("\" tabindex=\"3\" /></DIV>\r\n<P></P>\r\n");
      out.write("<DIV class=\"mediumtext\">&nbsp;<INPUT type=\"checkbox\" name=\"PKI.Set.Extension.Critical\" value=\"true\"");
      // The test ignores case, so true, TRUE or True all check the box.
      out.write(c.var("PKI.Set.Extension.Critical").equalsIgnoreCase("true") ? " checked" : "");
      out.write(" tabindex=\"4\" />");
      out.print( JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.ConstraintsPanel.Critical.Label")) );
      out.write("</DIV>\r\n\t\t\t");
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
      // Falls back to the writer the page context first issued, clears any buffered output, and
      // then passes the exception to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
}
