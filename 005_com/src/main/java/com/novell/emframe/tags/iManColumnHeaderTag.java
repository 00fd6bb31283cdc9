/*
 * Registers one column header with the enclosing iManDataTableTag, appending it to that tag's
 * columnHeadersList in page order, then renders this tag's body.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.TableColumnHeader;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManColumnHeaderTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	String textKey = null;
	String sortable = null;

	
	public void setSortable(String sortable)
	{
		this.sortable = sortable;
	}

	public void setTextKey(String textKey)
	{
		this.textKey = textKey;
	}

	public int doStartTag()
		throws JspException
	{
		iManDataTableTag ancestorTag = (iManDataTableTag)findAncestorWithClass(this, iManDataTableTag.class);
		if (ancestorTag == null)
		{
			throw new JspTagException("A columnHeader tag must be within a simpleTable tag.");
		}
		
		// textKey may be an expression; its evaluated value is the resource key looked up through
		// iManStringTag.findResource.
		String realTextKey = (String)ExpressionEvaluatorManager.evaluate("textKey", textKey, String.class, this, pageContext);
		
		// string tag handles resolving the resource from the pageContext
		String displayText = iManStringTag.findResource(pageContext, realTextKey);
		boolean bSortable;
		// Only the text false, in any letter case, turns sorting off; null, "no" or "FALSE " with
		// a trailing space all leave the column sortable.
		if (sortable == null || !sortable.equalsIgnoreCase("false"))
		{
			bSortable = true;
		}
		else
		{
			bSortable = false;
		}
		TableColumnHeader header = new TableColumnHeader(displayText, bSortable);

		ancestorTag.columnHeadersList.add(header);
		return EVAL_BODY_INCLUDE;
	}
}
