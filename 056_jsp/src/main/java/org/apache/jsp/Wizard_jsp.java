/*
 * Renders the HTML page of the wizard's first panel. It first marks the conduit's panel ID and
 * includes the shared definitions. It then writes a head with the title, the common content,
 * styles and scripts, and the panel script from Wizard_js.jsp. The body's onLoad calls
 * setFocusAndInitializeForm, and the form posts to Wiz.ActionURL, with includes for hidden
 * variables, error display and a dump. An inner try handles Exceptions raised while writing the
 * document; the outer catch handles any Throwable and releases the page context.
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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class Wizard_jsp extends HttpJspBase {
	private static java.util.Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
	}

	@Override
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		final Object page = this;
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

			final JSPConduit oConduit = JSPConduit.getJSPConduit(request);
			// Set before the first include, so every included page runs with this panel ID already
			// on the conduit.
			oConduit.set("Wiz.PanelID", "Wiz.Wizard");

			out.write("\r\n");
			// With flush set to true, the writer is flushed before the include runs, so earlier
			// text comes first in the response. After that, clearBuffer in the outer catch can
			// only drop what was written since the last flush.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
			out.write("\r\n\r\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

			try {

				out.write("<HTML>\r\n\t");
				out.write("<HEAD>\r\n\t\t");
				out.write("<TITLE>\r\n\t\t\t");
				// The title text is written through toDisplay, while the action URL uses toHTML
				// and the script strings use toScript.
				out.print(JSPConduit.toDisplay(oConduit.string("Wiz.Wizard.Title")));
				out.write("\r\n\t\t");
				out.write("</TITLE>\r\n\r\n\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
				out.write("\r\n\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
				out.write("\r\n\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t");
				out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
				out.write("<!--\r\n\t\t\t\t");
				out.write("\r\n\t\t\t\t");
				// The included output sits inside an HTML comment within the SCRIPT element. It
				// defines setFocusAndInitializeForm, which the body's onLoad calls.
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/Wizard_js.jsp"), out, true);
				out.write("\r\n\t\t\t//-->\r\n\t\t");
				out.write("</SCRIPT>\r\n\t");
				out.write("</HEAD>\r\n\r\n\r\n\t");
				out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
				out.print(oConduit.string("Wiz.Common.BackgroundColor"));
				out.write("\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
				out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
				// The action is read with var() rather than string() and passed through toHTML
				// because it lands inside an attribute. Because onSubmit returns false, the
				// browser's own submit action never sends the form.
				out.print(JSPConduit.toHTML(oConduit.var("Wiz.ActionURL")));
				out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true);
				out.write("\r\n\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizErrorDisplay_inc.jsp"), out, true);
				out.write("\r\n\r\n\t\t\t");
				out.write("<CENTER>\r\n\t\t\t\t...this needs to be implemented...\r\n\t\t\t");
				out.write("</CENTER>\r\n\r\n\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, oConduit.getPath("PKI/WizDumpall_inc.jsp"), out, true);
				out.write("\r\n\t\t");
				out.write("</FORM>\r\n\t");
				out.write("</BODY>\r\n");
				out.write("</HTML> ");

			}
			catch (final Exception e) {
				// Catches only Exceptions from the document body, including failed includes. It
				// prints the stack trace and appends the message after whatever was already
				// written, so the page can end up partly rendered. Errors fall through to the
				// outer catch.
				e.printStackTrace();
				out.write("Exception occured processing JSP page");
			}

			// Written whether or not the inner catch ran.
			out.write("\r\n");
		}
		catch (final Throwable t) {
			// Reached for Throwables from setup, the first include, the inner catch's own writes,
			// or this last write.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if (pageContext != null) {
				pageContext.handlePageException(t);
			}
			return;
		}
		finally {
			// Releases the page context on every path, including after handlePageException.
			if (_jspxFactory != null) {
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}

}
