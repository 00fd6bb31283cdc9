package com.novell.emframe.tags;

import com.novell.nps.utils.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * JSP tag that only includes dev/OSFooter_inc.jsp, with the path resolved for the current request.
 */
public class iManOSFooterTag extends TagSupport 
{
	private static final long serialVersionUID = 1L;

	/**
	 * doStartTag
	 * @return
	 * @throws JspException
	 */
	public int doStartTag()	throws JspException 
	{
		try 
		{
			Utils utils = new Utils((HttpServletRequest)pageContext.getRequest());
			String url = utils.getPath("dev/OSFooter_inc.jsp"); //$NON-NLS-1$
			// Like iman:include, a page that is not there is named in the output.
			if (url != null)
				pageContext.include(url);
			else
				pageContext.getOut().println("iman:osFooter - could not find JSP dev/OSFooter_inc.jsp"); //$NON-NLS-1$
		}	
		catch (Exception ex) 
		{	
			ex.printStackTrace();
			// Include failures are rethrown with the tag class name prefixed. Only Exception is
			// caught here, not Error.
			throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());			 //$NON-NLS-1$
		}
		// Any body inside the tag is ignored.
		return Tag.SKIP_BODY;
	}

	/**
	 * doEndTag
	 * @return
	 */
	public int doEndTag()
	{
		return Tag.EVAL_PAGE;
	}
}
