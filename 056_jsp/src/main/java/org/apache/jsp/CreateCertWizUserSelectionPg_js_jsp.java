/*
 * Writes, at most once per conduit, the JavaScript functions for a user-selection wizard panel;
 * these are meant for a SCRIPT block of an including page. Conduit values are embedded through
 * toScript into string literals. setFocusAndInitializeForm restores the selected users and updates
 * the banner and navigation frames. validateForm_PerPanel decides, for each pressed button,
 * whether the form may submit.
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

public class CreateCertWizUserSelectionPg_js_jsp extends HttpJspBase {

	static private Vector _jspx_includes;

	public List getIncludes() {
		return _jspx_includes;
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
			response.setContentType("text/html;charset=utf-8");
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

			// The flag is tested and set before any script is written. If it is already defined in
			// this conduit, nothing is written, so a second inclusion sharing the conduit does not
			// declare the functions twice.
			if ( c.notdef( "PKI.CreateCertWizUserSelectionPgJS.Included" ) )
			{
			c.set( "PKI.CreateCertWizUserSelectionPgJS.Included", "true" );

			out.write("\r\n\tfunction setFocusAndInitializeForm()\r\n\t{\r\n\t\t");
			out.write("\r\n\t\twith ( getMainWizForm() )\r\n\t\t{\r\n\t\t\tvar aCaptionData;\r\n\t\t\tvar oNavData;\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\tinitializePanel_Common();\r\n\r\n\t\t\t");
			// The count goes into the hidden field and into a Number() test, and the packed list
			// is loaded only when that number is above zero. An empty count gives Number("") of 0,
			// so nothing is loaded.
			out.write("\r\n\t\t\tdocument.Wiz_MainForm['PKI.Selected.User.Count'].value = \"");
			out.print(JSPConduit.toScript(c.var("PKI.Selected.User.Count")));
			out.write("\";\r\n\t\t\tif ( Number( \"");
			out.print(JSPConduit.toScript(c.var("PKI.Selected.User.Count")));
			out.write("\" ) > 0 )\r\n\t\t\t{\r\n\t\t\t\tmvselLoadFromPack\r\n\t\t\t\t(\r\n\t\t\t\t\t\"SelectedUsers\",\r\n\t\t\t\t\t\"");
			out.print(JSPConduit.toScript(c.var("PKI.Selected.User.List")));
			out.write("\"\r\n\t\t\t\t);\r\n\t\t\t}\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\tvalidateWizard();\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\taCaptionData = new Array();\r\n\t\t\taCaptionData[\"Wiz_Banner_Text\"]   = \"");
			out.print(JSPConduit.toScript(c.string("PKI.CreateCertWiz.User.Banner")));
			out.write("\";\r\n\t\t\taCaptionData[\"Wiz_Header_Item_0\"] = \"");
			out.print(JSPConduit.toScript(c.string("PKI.CreateCertWiz.User.Welcome")));
			// The icon URL is the modules URL joined with a fixed image path. The caption and
			// navigation updates call Wiz_BannerFrame and Wiz_NavigationFrame of the parent
			// window, and this panel disables Back and Finish.
			out.write("\";\r\n\t\t \taCaptionData[\"Wiz_Banner_ShowHelp\"] = true;\r\n\t\t\taCaptionData[\"Wiz_Header_Size\"]   = 1;\r\n\t\t\taCaptionData[\"Wiz_Header_Big_0\"]  = true;\r\n\t\t\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\r\n\t\t\taCaptionData[\"Wiz_Header_Icon_0\"] = \"");
			out.print(c.getModulesUrl());
			out.write("/PKI/images/PKI_userCertificate32.gif\";\r\n\t\t\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\toNavData = new Object();\r\n\t\t\toNavData.disableBack = true;\r\n\t\t\toNavData.disableFinish = true;\r\n\t\t\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\r\n\t\t} ");
			out.write("\r\n\r\n\t} ");
			out.write("\r\n\tfunction showHelp()\r\n\t{\r\n\t\trunHelp( \"cs_ucert_select_user.html\" );\r\n\t}");
			out.write("\r\n\tfunction validateForm_PerPanel()\r\n\t{\r\n\t\t");
			out.write("\r\n\t\twith ( getMainWizForm() )\r\n\t\t{\r\n\t\t\tvar sPB;\r\n\t\t\tvar mergeFile;\r\n\t\t\tvar radioBtn;\r\n\r\n\t\t\t");
			// Close calls performReturn and blocks submission. Finish alerts and blocks. Next
			// submits only when at least one user is selected, and any other button blocks.
			out.write("\r\n\t\t\tsPB = getPBClicked();\r\n\r\n\t\t\tif ((\"WizPB_Close\" == sPB))\r\n\t\t\t{\r\n\t\t\t\tperformReturn();\r\n\t\t\t\treturn( false );\r\n\t\t\t}\r\n\r\n\t\t\tif (\"WizPB_Finish\" == sPB)\r\n\t\t\t{\r\n\t\t\t\talert( \"");
			out.print(JSPConduit.toScript(c.string("Wiz.Error.CantFinish")));
			// The selection is packed into the hidden list and count fields before the test. The
			// field holds a string, and loose == makes "0" equal 0, so an empty selection alerts
			// NoNames and returns false.
			out.write("\" );\r\n\t\t\t\treturn( false );\r\n\t\t\t}\r\n\r\n\t\t\tif (\"WizPB_Next\" == sPB)\r\n\t\t\t{\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Selected.User.List'].value = mvGetValuesAsPack(\"SelectedUsers\");\r\n\t\t\t\tdocument.Wiz_MainForm['PKI.Selected.User.Count'].value = mvGetValueCount(\"SelectedUsers\");\r\n\t\t\t\tif (document.Wiz_MainForm['PKI.Selected.User.Count'].value == 0)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\talert( '");
			out.print(JSPConduit.toScript(c.string("PKI.CreateCertWiz.UserSelectionPanel.Err.NoNames")));
			out.write("' );\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\treturn( true );\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\treturn( false );\r\n\t\t\t}\r\n\r\n\t\t\t");
			out.write("\r\n\t\t\treturn( true );\r\n\t\t}\r\n\r\n\t} ");
			out.write("\r\n\tfunction validateWizard_PerPanel()\r\n\t{\r\n\t\t");
			out.write("\r\n\r\n\t} ");

	}

			out.write("\r\n");
		} catch (Throwable t) {
			// This page has no inner catch, so a failure while writing the script reaches this
			// handler. The handler clears the buffer and passes the throwable on.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
