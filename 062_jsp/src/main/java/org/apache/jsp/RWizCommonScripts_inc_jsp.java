/*
 * Emits one SCRIPT element: the opening tag, then the output of RWizUtil_js.jsp included with a
 * flush, then pack and the closing tag. The shared functions and pack therefore land in the same
 * block of the including page.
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
 * Servlet for RWiz/RWizCommonScripts_inc.jsp, included in the HEAD of the wizard's frame set and
 * panels: the wizard's shared functions (RWizUtil_js.jsp) in a SCRIPT block, with pack, which
 * launchPB calls to pack its targets as the framework unpacks them (eMFrameUtils.unpack).
 */
public class RWizCommonScripts_inc_jsp extends HttpJspBase
{
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory factory = JspFactory.getDefaultFactory();
		PageContext context = factory.getPageContext(this, request, response, null, true, 8192, true);
		try
		{
			JspWriter out = context.getOut();
			JSPConduit jc = JSPConduit.getJSPConduit(request);
			out.write("<SCRIPT language=\"JavaScript\">\r\n");
			JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizUtil_js.jsp"), out, true);
			// pack starts with "P", appends ":" plus each URI-encoded item, then a closing "P".
			// For ["a b","c"] it returns "P:a%20b:cP", and for an empty array it returns "PP", so
			// an empty list still has both markers.
			out.write("\r\nfunction pack(a)\r\n{\r\n\tvar s = \"P\";\r\n"
				+ "\tfor (var i = 0; i < a.length; i++) s += \":\" + encodeURIComponent(a[i]);\r\n"
				+ "\treturn( s + \"P\" );\r\n}\r\n</SCRIPT>\r\n");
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
