/*
 * Renders an HTML wizard panel where users are picked in a multi-value editor, and posts the
 * selection back through a HandleNavigation action URL; the class extends the Jasper HttpJspBase.
 * Each request takes a JSPConduit from the request, loads two string tables and records the panel
 * ID. It then writes markup in order, pulling shared scripts, styles, hidden fields and the editor
 * from pages resolved through c.getPath. Conduit values such as formAction and the
 * MVStringEditor_* settings are set before the markup or include that reads them. Exceptions
 * inside the HTML body are logged and replaced by a short message; earlier failures and
 * non-Exception throwables go to the page context's handler.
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

public class CreateCertWizUserSelectionPg_jsp extends HttpJspBase {


    /**
     * Static, so one value is shared by every request and instance; within this class only
     * getIncludes reads it.
     */
    static private Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Escapes the five HTML-special characters so a value can sit inside a double- or
     * single-quoted attribute. A null argument becomes the text "null" through String.valueOf. For
     * example, a&b"c becomes a&amp;b&quot;c.
     */
    private static String encodeAttribute(Object value) {
        String s = String.valueOf(value);
        // Capacity starts at the input length, and each entity lengthens the text, so the buffer
        // grows once any escape occurs.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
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
      // Arguments: no error page URL, a session required, an 8192-character buffer and auto-flush
      // on, so output beyond the buffer is sent early and can no longer be cleared.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so the Throwable handler below clears and reports through the page's
      // own top-level writer.
      _jspx_out = out;

      out.write("\r\n");
    JSPConduit c = JSPConduit.getJSPConduit(request);

    // Loaded before the first c.string call below.
    c.stringTable("DevResources");
    c.stringTable("FwResources");

    // Set before the first include runs, so the included wizard pages can read this panel's ID
    // from the conduit.
    c.set( "Wiz.PanelID", "PKI.CreateCertWizUserSelectionPg" );

      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// Only exceptions raised from here to the closing </HTML> are caught locally: the trace is
	// printed and a plain message is appended to whatever markup was already written, so the
	// response can end with partial HTML. Errors, and anything thrown earlier, such as a failing
	// definitions include, reach the outer Throwable handler instead.
	try {

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.MainPanel.Title")));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\t\t");
      out.write("<LINK\r\n\t\t\thref=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/css/hf_style.css\"\r\n\t\t\trel=\"styleSheet\"\r\n\t\t\ttype=\"text/css\">\r\n\r\n\t\t");

			// Set ahead of the editor script include; the same value is set again just before the
			// editor itself is included further down.
			c.set("MVStringEditor_mode", "mvsel");
		
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/CreateCertWizUserSelectionPg_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      // isValid returns true unconditionally, so the form's onSubmit never cancels the post;
      // onPageLoad runs returnFromOS and the focus setup, then calls mvFocus with SelectedUsers,
      // the name later given in MVStringEditor_name.
      out.write("<!--\r\n\r\n\t\t\tfunction isValid()\r\n\t\t\t{\r\n\t\t\t\treturn( true );\r\n\t\t\t}\r\n\r\n\t\t\tfunction onPageLoad()\r\n\t\t\t{\r\n\t\t\t\treturnFromOS();\r\n\t\t\t\tsetFocusAndInitializeForm();\r\n\t\t\t\tmvFocus(\"SelectedUsers\");\r\n\t\t\t}\r\n\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("Wiz.Common.BackgroundColor"));
      out.write("\"\r\n\t\t\tonLoad=\"onPageLoad()\">\r\n\r\n\t\t");

			// Nested c.plus calls, innermost first, take the HandleNavigation prefix with taskId,
			// then "&User.context=", the User.context value, "&error=" and PKI.GenErr; the result
			// is stored under formAction and read back for the form's action attribute.
			c.set("formAction", c.plus( c.plus( c.plus( c.plus( c.plus("webacc?PKI.action=HandleNavigation&taskId=", c.var("taskId")),
													   "&User.context="), c.var("User.context")),
			                            "&error="), c.var("PKI.GenErr") ) );
		
      out.write("\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
      // The whole URL is escaped for the attribute, so an & between parameters is written as
      // &amp;.
      out.print(encodeAttribute(c.var("formAction")));
      out.write("\"\r\n\t\t\t\tonSubmit=\"return(isValid())\">\r\n\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\r\n\t\t\t\ttype=\"hidden\"\r\n\t\t\t\tname=\"PKI.Selected.User.Count\"\r\n\t\t\t\tvalue=\"\" />\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("<INPUT\r\n\t\t\t\ttype=\"hidden\"\r\n\t\t\t\tname=\"PKI.Selected.User.List\"\r\n\t\t\t\tvalue=\"\" />\r\n\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t\t");
      out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%;\">\r\n\t\t\t\t");
      out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.UserSelectionPanel.Hint")));
      out.write("\r\n\t\t\t");
      out.write("</DIV>");
      out.write("<br>\r\n\r\n\t\t\t");
      out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t");

					// These settings must stay ahead of the MVStringEditor include below, because
					// they are placed in the conduit just before it runs; the name SelectedUsers
					// is the one onPageLoad passes to mvFocus.
					c.set("MVStringEditor_mode", "mvsel");
					c.set("MVStringEditor_name", "SelectedUsers");
					c.set("MVStringEditor_objectTypeName", "User");
					c.set("MVStringEditor_dnMode", "true");
					c.set("MVStringEditor_history", "true");
					c.set("MVStringEditor_enforceUnique", "true");
					c.set("MVStringEditor_size", "10");
				
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");

	}
	catch ( Exception e )
	{
		e.printStackTrace();

      // Appended after any markup already written, at the point where the exception stopped
      // output.
      out.write("Exception occured processing JSP page");

	}

      out.write("\r\n");
    } catch (Throwable t) {
      // Resets out to the top-level writer and discards whatever is still buffered before handing
      // the Throwable to the page context; text already auto-flushed stays sent.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every path, success or failure, and releases the page context obtained at the
      // start.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
