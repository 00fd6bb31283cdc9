/*
 * Renders the first wizard panel. RWiz.PanelID is set, the definitions and common scripts are
 * included, and then a panel script is written that, on load, sets the banner caption and
 * navigation in the sibling frames and focuses ServerName. The form posts to RWiz.URL.SameTask
 * with the hidden wizard variables, the error flag, the error display and the server field. That
 * field is prefilled from RWiz_ServerName, so a panel that was sent back shows the earlier entry.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * The first panel of the replica wizard (RWiz.RWizard): the server's name (ServerName), which
 * Next posts to the task. When the task sent the panel back with an error, the panel says so
 * in RWiz_Hidden_HasErrorDisplayed, so the task keeps what was entered.
 */
public class RWizard_jsp extends HttpJspBase
{
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory factory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=utf-8");
		PageContext context = factory.getPageContext(this, request, response, null, true, 8192, true);
		try
		{
			JspWriter out = context.getOut();
			JSPConduit jc = JSPConduit.getJSPConduit(request);
			// Set before the definitions include, so every include on this page sees which panel
			// it is rendering.
			jc.set("RWiz.PanelID", "RWiz.RWizard");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
			out.print(jc.string("RWiz.ReplicaWizardPanel.Title"));
			out.write("</TITLE>\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizCommonScripts_inc.jsp"), out, true);
			out.write("<SCRIPT language=\"JavaScript\">\r\n"
				+ "function setFocusAndInitializeForm()\r\n{\r\n\tinitializePanel_Common();\r\n"
				+ "\tvar aCaptionData = new Array();\r\n\taCaptionData[\"RWiz_Banner_Text\"] = \"");
			// toScript escapes the title for the double-quoted JavaScript string it is printed
			// into.
			out.print(JSPConduit.toScript(jc.string("RWiz.Common.Title")));
			// Passes header size 0 to the banner frame and disables Finish in the navigation
			// frame; both frames must exist in the parent window when onLoad runs.
			// validateForm_PerPanel allows only Next and Back through. Close calls performReturn
			// and returns false, and any other button also returns false.
			out.write("\";\r\n\taCaptionData[\"RWiz_Banner_ShowHelp\"] = true;\r\n\taCaptionData[\"RWiz_Header_Size\"] = 0;\r\n"
				+ "\tparent.window.RWiz_BannerFrame.updateCaption( aCaptionData );\r\n"
				+ "\tvar oNavData = new Object();\r\n\toNavData.disableFinish = true;\r\n"
				+ "\tparent.window.RWiz_NavigationFrame.updateNavigation( oNavData );\r\n"
				+ "\tgetMainRWizForm().ServerName.focus();\r\n}\r\n"
				+ "function showHelp()\r\n{\r\n\trunHelp( \"replica_wizard.html\" );\r\n}\r\n"
				+ "function validateForm_PerPanel()\r\n{\r\n\tvar sPB = getPBClicked();\r\n"
				+ "\tif (\"RWizPB_Close\" == sPB)\r\n\t{\r\n\t\tperformReturn();\r\n\t\treturn( false );\r\n\t}\r\n"
				+ "\treturn( (\"RWizPB_Next\" == sPB) || (\"RWizPB_Back\" == sPB) );\r\n}\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY bgcolor=\"");
			out.print(jc.string("RWiz.Common.BackgroundColor"));
			out.write("\" onKeyDown=\"return onKeyDown_Accelerator();\" onLoad=\"setFocusAndInitializeForm()\">\r\n");
			out.write("<FORM name=\"RWiz_MainForm\" method=post action=\"");
			out.print(JSPConduit.toHTML(jc.var("RWiz.URL.SameTask")));
			out.write("\" onSubmit=\"return( false )\">\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizHiddenVariables_inc.jsp"), out, true);
			out.write("<INPUT type=hidden name=\"RWiz_Hidden_HasErrorDisplayed\" value=\"");
			// Prints "true" only when RWiz.Error.Status is exactly "Error"; a missing status or
			// any other value prints "false". Calling equals on the literal keeps a null variable
			// from throwing.
			out.print("Error".equals(jc.var("RWiz.Error.Status")));
			out.write("\"/>\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizErrorDisplay_inc.jsp"), out, true);
			out.write("<DIV>");
			out.print(jc.string("RWiz.ReplicaWizardPanel.Banner"));
			out.write("</DIV>\r\n<BR/>\r\n<LABEL for=\"ServerName\">");
			out.print(jc.string("RWiz.ReplicaWizardPanel.ServerName"));
			out.write("</LABEL><BR/>\r\n<INPUT type=text size=40 id=\"ServerName\" name=\"ServerName\" value=\"");
			// HTML-escaped because the value is echoed inside a double-quoted value attribute.
			out.print(JSPConduit.toHTML(jc.var("RWiz_ServerName")));
			out.write("\"/>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
		}
		catch (Throwable e)
		{
			context.handlePageException(e);
		}
		finally
		{
			factory.releasePageContext(context);
		}
	}
}
