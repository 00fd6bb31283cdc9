package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet for RWiz/RWizCommonStyles_inc.jsp, included in the HEAD of the wizard's frame set and panels: the
 * framework's style sheet.
 */
public class RWizCommonStyles_inc_jsp extends HttpJspBase
{
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		JspFactory factory = JspFactory.getDefaultFactory();
		PageContext context = factory.getPageContext(this, request, response, null, true, 8192, true);
		try
		{
			JspWriter out = context.getOut();
			out.write("<LINK href=\"" + JSPConduit.getJSPConduit(request).getModulesUrl()
				+ "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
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
