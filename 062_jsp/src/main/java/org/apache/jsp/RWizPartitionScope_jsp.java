/*
 * Builds the partition-scope panel. RWiz.PanelID is set before anything else, then the
 * definitions, the common scripts and the panel's own script are included, and the form is written
 * last. The form's content comes from two includes: the hidden variables that carry the wizard's
 * state back to RWiz.URL.SameTask, and the error display. Because onSubmit returns false, the
 * browser's default submit of the form is cancelled.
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
 * The partition-scope panel of the replica wizard (RWiz.RWizPartitionScope): its form posts the
 * hidden variables back to the task (Next goes to the finish panel), and its link opens the
 * server's replica view (handlePartitionScopePB of RWizPartitionScope_js.jsp).
 */
public class RWizPartitionScope_jsp extends HttpJspBase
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
			// Set before the includes below, so every one of them, including the hidden-variables
			// include, sees this panel id.
			jc.set("RWiz.PanelID", "RWiz.RWizPartitionScope");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
			out.print(jc.string("RWiz.PartitionScopePanel.Title"));
			out.write("</TITLE>\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizCommonScripts_inc.jsp"), out, true);
			// The included script's text is wrapped in a SCRIPT element here, unlike
			// RWizCommonScripts_inc.jsp, which writes its own tags.
			out.write("<SCRIPT language=\"JavaScript\">\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizPartitionScope_js.jsp"), out, true);
			out.write("\r\n</SCRIPT>\r\n</HEAD>\r\n<BODY bgcolor=\"");
			out.print(jc.string("RWiz.Common.BackgroundColor"));
			// onKeyDown_Accelerator and setFocusAndInitializeForm must be defined by the scripts
			// included above. onKeyDown returns the accelerator's result, so that function can
			// cancel a key.
			out.write("\" onKeyDown=\"return onKeyDown_Accelerator();\" onLoad=\"setFocusAndInitializeForm()\">\r\n");
			out.write("<FORM name=\"RWiz_MainForm\" method=post action=\"");
			out.print(JSPConduit.toHTML(jc.var("RWiz.URL.SameTask")));
			out.write("\" onSubmit=\"return( false )\">\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizHiddenVariables_inc.jsp"), out, true);
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizErrorDisplay_inc.jsp"), out, true);
			out.write("<DIV>");
			out.print(jc.string("RWiz.PartitionScopePanel.Banner"));
			// A javascript: link rather than a submit button, so following it runs
			// handlePartitionScopePB without posting the form.
			out.write("</DIV>\r\n<BR/>\r\n<A href=\"javascript:handlePartitionScopePB()\">");
			out.print(jc.string("RWiz.PartitionScopePanel.DoPartitionScope"));
			out.write("</A>\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n");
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
