/*
 * Writes a script include for PageScripts.js, located under the ModulesPath attribute, and a style
 * block that gives the body a white background with black text. The tag takes no attributes and
 * skips any body.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class iManPageScriptsTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			JspWriter out = pageContext.getOut();
			// findAttribute searches page, request, session and application scope in turn; if none
			// holds ModulesPath, the src begins with the text null.
			out.println("<SCRIPT language=\"JavaScript\" src=\""+pageContext.findAttribute("ModulesPath")+"/dev/javascripts/PageScripts.js\"></SCRIPT>");
			out.println("<STYLE>body { background-color: #ffffff; color: #000000 }</STYLE>");
		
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
