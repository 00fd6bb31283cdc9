/*
 * Writes a stylesheet LINK whose href is prefixed by the ModulesPath attribute, skipping the tag
 * body.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

// This tag generates content within the HEAD that includes the iMan css style
public class iManStylesheetTag extends TagSupport
{
    public iManStylesheetTag() 
	{
    }
    public int doStartTag() throws JspException
	{
		try 
		{ 
			JspWriter out = pageContext.getOut();
			// findAttribute checks page, request, session, then application scope; if ModulesPath
			// is unset, the href begins with "null".
			out.println( "<LINK rel=\"stylesheet\" href=\"" + pageContext.findAttribute("ModulesPath") + "/dev/css/hf_style.css\">" );
			return SKIP_BODY;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Write failures are rethrown as a JspTagException with the class name and the
			// original message.
			throw new JspTagException(getClass().getName() + ": " + ex.getMessage());
		}
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}
}
