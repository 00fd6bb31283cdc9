/*
 * Writes a wizard header block from WizardHeader.* values looked up through the conduit. It
 * includes the help scripts and defines showHelpWindow, bound to the configured help file. It then
 * lays out a table with an optional icon, the title, an optional help link, the subtitle and an
 * optional instruction line. After the markup is written, it removes those WizardHeader.* request
 * attributes.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class WizardHeader_005finc_jsp extends HttpJspBase implements JspSourceDependent {

	public WizardHeader_005finc_jsp() {
	}

	private static java.util.Vector _jspx_dependants;

	public java.util.List getDependants() {
		return _jspx_dependants;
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
		javax.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');

JSPConduit conduit = JSPConduit.getJSPConduit( request );

			out.write('\n');
			JspRuntimeLibrary.include(request, response, (String)conduit.getPath("dev/HelpScripts_inc.jsp"), out, true);
			out.write("\n<script>\nfunction showHelpWindow()\n{\n   launchHelp('");
			// The help file value is placed unencoded inside a single-quoted script string.
			out.print( conduit.var("WizardHeader.helpFile") );
			out.write("');\n}\n</script>\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n   <tr>\n      <td class=\"formhead1\"><div>");

         // The icon is written only when iconUrl is not the empty string. Its value passes through
         // toHTML before being placed in the src attribute.
         if(!conduit.var("WizardHeader.iconUrl").equals(""))
         {
            out.write("<IMG style=\"vertical-align:middle\" src=\"");
            out.print( JSPConduit.toHTML(conduit.var("WizardHeader.iconUrl"))  );
            out.write("\" border=\"0\"/>");

         }

			out.write(' ');
			out.print( JSPConduit.toHTML(conduit.var("WizardHeader.title")) );
			out.write("</div></td>\n      <td class=\"formhead1\" width=\"5%\" align=\"right\">");
 // The help link appears only when def reports helpFile as defined. The link calls the
 // showHelpWindow function written above.
 if (conduit.def("WizardHeader.helpFile")) {
			out.write("<A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
			out.print( conduit.getModulesUrl() + "/dev/images/help_16.gif" );
			out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A>");
 } 
			// Both image paths are built by appending a fixed path to getModulesUrl.
			out.write("</td>\n   </tr>\n   <tr class=\"rowaltcolor\">\n      <td width=\"5%\" colspan=\"2\"><IMG src=\"");
			out.print( conduit.getModulesUrl() + "/fw/images/wizard_on.gif" );
			out.write("\" width=\"24\" align=\"absMiddle\" vspace=\"3\" border=\"0\" hspace=\"3\" height=\"24\" alt=\"\">&nbsp;<B>");
			out.print( conduit.var("WizardHeader.subtitle") );
			out.write("</B>&nbsp;&nbsp;");

         // The instruction follows the subtitle on the same row, and only when it is defined.
         if(conduit.def("WizardHeader.instruction"))
            out.print( conduit.var("WizardHeader.instruction") );

			out.write("</td>\n   </tr>\n   <tr>\n      <td style=\"height:10px\"></td>\n   </tr>\n</table>\n\n");

// These removals run only after all header markup has been written. They include iconAlt, which
// this page never reads.
request.removeAttribute("WizardHeader.helpFile");
request.removeAttribute("WizardHeader.iconUrl");
request.removeAttribute("WizardHeader.instruction");
request.removeAttribute("WizardHeader.subtitle");
request.removeAttribute("WizardHeader.title");
request.removeAttribute("WizardHeader.iconAlt");

		} catch (Throwable t) {
			// Non-skip failures clear the buffer so the partial table is not sent, then defer to
			// the page context.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			}
		} finally {
			if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
