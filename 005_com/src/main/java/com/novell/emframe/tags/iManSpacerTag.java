/*
 * Writes a 2-pixel-wide spacer image located under the ModulesPath attribute, takes no attributes
 * and skips any body.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class iManSpacerTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			// Only the width is fixed, so the height is the image's own height.
			pageContext.getOut().println("<IMG src='" + pageContext.findAttribute("ModulesPath") + "/fw/images/1px_spacer.gif' width='2' border='0'>");
		
			return SKIP_BODY;
		}

		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new JspTagException(getClass().getName()+": " + ex.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() 
	{
        // Continue processing the page
        return EVAL_PAGE; 
	}
}
