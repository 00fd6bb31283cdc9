/*
 * Writes the data table's scripts by delegating to iManMenubarScriptsTag.render, skips any body,
 * then continues the page.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class iManDataTableScriptsTag extends TagSupport

{
	private static final long serialVersionUID = 1L;

	public int doStartTag()
		throws JspException
	{
		iManMenubarScriptsTag.render(pageContext);
		return SKIP_BODY;
	}


	public int doEndTag()
	{
		return EVAL_PAGE;
	}
}
