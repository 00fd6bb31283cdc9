/*
 * JSP tag handler with no body that prints the modules URL JSPConduit computes for the current
 * request.
 */
package com.novell.emframe.tags;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

// iman:moduleUrl tag - writes the URL of the portal's modules folder (e.g. /nps/portal/modules)
public class iManModuleUrlTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	public int doStartTag() throws JspException
	{
		try
		{
			pageContext.getOut().print(JSPConduit.getModulesUrl((HttpServletRequest) pageContext.getRequest()));
			return SKIP_BODY;
		}
		catch (Exception ex)
		{
			// Any failure, including a writer error, is rethrown as a JspTagException prefixed
			// with the handler's class name; the original exception is not attached.
			throw new JspTagException(getClass().getName() + ": " + ex.getMessage());
		}
	}

	public int doEndTag()
	{
		// The rest of the page is always evaluated.
		return EVAL_PAGE;
	}
}
