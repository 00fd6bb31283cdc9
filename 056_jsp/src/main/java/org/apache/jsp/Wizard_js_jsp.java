/*
 * Writes JavaScript source for a wizard panel, and Wizard_jsp includes it inside its SCRIPT block.
 * It defines three client functions: setFocusAndInitializeForm, validateForm_PerPanel and
 * validateWizard_PerPanel. The only server-side values it uses are localized strings and the
 * modules URL, taken from the request's JSPConduit and written between fixed script text. Output
 * goes through one buffered JspWriter; the page context is released when the method ends.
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

public class Wizard_js_jsp extends HttpJspBase {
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
			// The arguments are: no error page URL (null), a session is required, an 8192-byte
			// buffer, and auto-flush is on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");

			// Fetched once, before any output that needs a localized string or the modules URL.
			final JSPConduit oConduit = JSPConduit.getJSPConduit(request);

			out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\t\t");
			out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
			out.write("\r\n\t\tvalidateWizard();\r\n\r\n\t\t");
			out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			// Each localized string goes through toScript before it is placed between the double
			// quotes of a script literal.
			out.print(JSPConduit.toScript(oConduit.string("Wiz.Common.Title")));
			out.write("\";\r\n\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			// The URL is printed as it is, and the fixed suffix follows it; if getModulesUrl gave
			// "/m", the icon would be "/m/PKI/images/Wizard.gif".
			out.print(oConduit.getModulesUrl());
			out.write("/PKI/images/Wizard.gif\";\r\n\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print(JSPConduit.toScript(oConduit.string("Wiz.Banner.Welcome")));
			out.write("\";\r\n\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
			// Finish starts disabled in the navigation frame on this panel.
			out.write("\r\n\t\toNavData               = new Object();\r\n\t\toNavData.disableFinish = true;\r\n\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t} ");
			out.write("\r\n} ");
			out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
			out.write("\r\n\twith (getMainWizForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\t\t");
			// Back and Close leave through performReturn and return false. Finish shows the
			// CantFinish alert and returns false. Any other button except Next also returns false,
			// so only Next returns true.
			out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif ((\"WizPB_Back\"  == sPB) ||\r\n\t\t\t(\"WizPB_Close\" == sPB))\r\n\t\t{\r\n\t\t\tperformReturn();\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t{\r\n\t\t\talert( \"");
			out.print(JSPConduit.toScript(oConduit.string("Wiz.Error.CantFinish")));
			out.write("\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\t\tif (\"WizPB_Next\" != sPB)\r\n\t\t{\r\n\t\t\treturn( false );\r\n\t\t} ");
			out.write("\r\n\t\treturn( true );\r\n\t} ");
			out.write("\r\n} ");
			// The function is written with an empty body.
			out.write("\r\nfunction validateWizard_PerPanel()\r\n{\r\n\t");
			out.write("\r\n} ");
			out.write("\r\n");
		}
		catch (final Throwable t) {
			// Drops any script text still in the buffer so a partial script is not sent, then lets
			// the page context handle the error.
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
			// Runs on every path, including the early return in the catch.
			if (_jspxFactory != null) {
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}

}
