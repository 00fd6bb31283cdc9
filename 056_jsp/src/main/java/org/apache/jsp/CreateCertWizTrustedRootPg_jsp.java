/*
 * Renders one wizard panel as an HTML page that offers two trusted-root choices as radio buttons.
 * It gets the request's JSPConduit and records the panel ID in it. It then writes the head,
 * pulling in shared definitions, styles and scripts plus the panel's own script through runtime
 * includes. The form's action carries the task, user context and error values, and the buttons are
 * pre-checked from the PKI.TrustedRoot value in the conduit. Exceptions thrown while writing the
 * markup are caught and reported as text inside the page.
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

import org.apache.jasper.runtime.HttpJspBase;

public class CreateCertWizTrustedRootPg_jsp extends HttpJspBase {

	static private Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
	}

	/**
	 * Returns null for null input. Otherwise it returns a new string with the five characters that
	 * can end or break a quoted HTML attribute replaced by entities, so a<b"c becomes
	 * a&lt;b&quot;c; every other character is copied unchanged.
	 */
	private static String escapeHtmlAttribute(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			// The ampersand is handled as its own case, so an entity already in the input is
			// escaped again rather than kept, e.g. "&amp;" becomes "&amp;amp;".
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

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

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
			// The content type and UTF-8 charset are set before getPageContext and getOut, because
			// a charset set after the writer has been obtained no longer applies.
			response.setContentType("text/html;charset=utf-8");
			// Asks for a session, an 8192-character buffer with autoflush, and no error page URL,
			// so failures go to handlePageException below.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");

	/***************************************************
	 * S e t u p
	 **************************************************/

	JSPConduit c                       = JSPConduit.getJSPConduit(request);

	// Establish the panel ID

	c.set("Wiz.PanelID", "PKI.CreateCertWizTrustedRootPg");

			out.write("\r\n");
			// The panel ID is stored on the request's conduit before this first include, so an
			// included page that reads Wiz.PanelID from the same conduit finds it already set.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp") , out, true);
			out.write("\r\n\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// The page body runs in this inner try. An Exception here is printed to standard error and
	// followed by a short message after whatever markup was already written, so it does not reach
	// the outer handler.
	try
	{

			out.write("<HTML>\r\n\t");
			out.write("<HEAD>\r\n\t\t");
			out.write("<TITLE>\r\n\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.TrustedRootPanel.Title")));
			out.write("\r\n\t\t");
			out.write("</TITLE>\r\n\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp") , out, true);
			out.write("\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp") , out, true);
			out.write("\r\n\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp") , out, true);
			out.write("\r\n\r\n\t\t");
			out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
			out.write("<!--\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			// The panel script is placed between the comment markers of the SCRIPT element. The
			// BODY onLoad below calls setFocusAndInitializeForm, which one of these head includes
			// has to define.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/CreateCertWizTrustedRootPg_js.jsp") , out, true);
			out.write("\r\n\t\t\t//-->\r\n\t\t");
			out.write("</SCRIPT>\r\n\t");
			out.write("</HEAD>\r\n\r\n\r\n\t");
			out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
			out.print(c.string("Wiz.Common.BackgroundColor"));
			out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\r\n\t\t");
			// Nested c.plus calls combine the navigation prefix with taskId, User.context and
			// PKI.GenErr. The result is stored as formAction and read back when the FORM tag is
			// written.
			c.set ( "formAction" , 
				c.plus( 
				c.plus( 
				c.plus( 
				c.plus( 
				c.plus( 
				"webacc?PKI.action=HandleNavigation&taskId=",
				c.var( "taskId" ) ),
				"&User.context=" ),
				c.var( "User.context" ) ),
				"&error=" ),
				c.var( "PKI.GenErr" ) )
			);
			out.write("\r\n\t\t");
			out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"");
			// The action is HTML-escaped here and not when it is built. The "&" separators become
			// "&amp;", and the browser decodes them back when it submits the form.
			out.print(escapeHtmlAttribute(c.var("formAction")));
			out.write("\">\r\n\r\n\t\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp") , out, true);
			out.write("\r\n\t\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizErrorDisplay_inc.jsp") , out, true);
			out.write("\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"formdescriptextml0\" STYLE=\"width: 70%\">\r\n\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.TrustedRootPanel.Hint")));
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\tname=\"PKI.TrustedRoot\"\r\n\t\t\t\t\t\t\tvalue=\"Organization\"\r\n\t\t\t\t\t\t\t");
			

			// When PKI.TrustedRoot is undefined, this first button is checked as the default. When
			// it is defined, this button is checked only for Organization, so a value that matches
			// neither button leaves both unchecked.
			if ( c.def( "PKI.TrustedRoot" ) )
			{
				if( c.var( "PKI.TrustedRoot" ).equals( "Organization" ) )
				{

			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
			
				}
			}
			else
			{

			out.write("\r\n\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t");
			
			}

			out.write(" />\r\n\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.TrustedRootPanel.Organization.Label")));
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"smalltext2c\" STYLE=\"width: 50%; margin-left: 2.5em\">\r\n\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.TrustedRootPanel.Organization.Hint")));
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"mediumtext\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t\t");
			out.write("<INPUT\ttype=\"radio\"\r\n\t\t\t\t\t\t\tname=\"PKI.TrustedRoot\"\r\n\t\t\t\t\t\t\tvalue=\"NovellRoot\"\r\n\t\t\t\t\t\t\t");
			
			// The && short-circuit keeps c.var from being read when PKI.TrustedRoot is undefined.
			// Unlike the first button, this one has no default.
			if ( c.def( "PKI.TrustedRoot" ) && c.var( "PKI.TrustedRoot" ).equals( "NovellRoot" ) )
			{

			out.write("\r\n\t\t\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t\t\t");
			
			}

			out.write(" />\r\n\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.TrustedRootPanel.NovellRoot.Label")));
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop2\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("<DIV class=\"smalltext2c\" STYLE=\"width: 50%; margin-left: 2.5em\">\r\n\t\t\t\t");
			out.print(JSPConduit.toDisplay(c.string("PKI.CreateCertWiz.TrustedRootPanel.NovellRoot.Hint")));
			out.write("\r\n\t\t\t");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("<DIV class=\"margintop3\">");
			out.write("</DIV>\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDumpall_inc.jsp") , out, true);
			out.write("\r\n\t\t");
			out.write("</FORM>\r\n\t");
			out.write("</BODY>\r\n");
			out.write("</HTML> ");

	}
	catch ( Exception e )
	{
		e.printStackTrace();
			out.write("Exception occured processing JSP page");

	}

			out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
			out.write("\r\n");
		} catch (Throwable t) {
			// For any Throwable that escapes the inner try, output still in the buffer is
			// discarded before handlePageException. With a zero-size buffer there is nothing to
			// clear.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			// The page context goes back to the factory that issued it, whether or not rendering
			// failed.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
