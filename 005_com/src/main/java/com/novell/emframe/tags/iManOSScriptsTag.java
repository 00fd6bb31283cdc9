/*
 * Resolves dev/OSScripts_inc.jsp for the current request through Utils and includes it where the
 * tag stands, skipping any tag body. If the include fails, the error is printed and rethrown as a
 * JspTagException prefixed with the class name.
 */
package com.novell.emframe.tags;

import com.novell.nps.utils.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Includes the OS scripts JSP fragment into the page.
 */
public class iManOSScriptsTag extends TagSupport 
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
			String url = utils.getPath("dev/OSScripts_inc.jsp"); //$NON-NLS-1$

			pageContext.include(url);
		}	
		catch (Exception ex) 
		{	
			ex.printStackTrace();
			throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage()); //$NON-NLS-1$
		}
		return Tag.SKIP_BODY;
	}

	/**
	 * doEndTag
	 * @return
	 */
	public int doEndTag() {
		return Tag.EVAL_PAGE;
	}
}
