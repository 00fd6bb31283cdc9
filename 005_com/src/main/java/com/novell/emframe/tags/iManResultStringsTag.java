/*
 * JSP tag handler that looks up a value by key and prints it escaped for an HTML attribute. The
 * key is first evaluated as an expression and then looked up in the request's "jspData"
 * Properties. If it is absent there, it is read as a request attribute of the same name, and when
 * neither matches nothing is printed.
 */
package com.novell.emframe.tags;

import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * iman:resultString tag - writes the task's result string of the given key (the "jspData" the
 * task hands to its page), escaped for an attribute value; a key the task did not set writes
 * nothing.
 */
public class iManResultStringsTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	String key = null;

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public int doStartTag() throws JspException
	{
		try
		{
			// The key attribute may hold an expression such as "${name}", and the evaluated text
			// is what gets looked up.
			String realKey = (String) ExpressionEvaluatorManager.evaluate("key", key, String.class, this, pageContext);
			Object data = pageContext.getRequest().getAttribute("jspData");
			Object value = (data instanceof Properties) ? ((Properties) data).get(realKey) : null;
			if (value == null)
				value = pageContext.getRequest().getAttribute(realKey);
			if (value != null)
				pageContext.getOut().print(htmlAttr(value.toString()));
			return SKIP_BODY;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new JspTagException(getClass().getName() + ": " + ex.getMessage());
		}
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}

	private static String htmlAttr(String s)
	{
		// Replaces the five characters that can end or break a quoted attribute, both quote kinds
		// included, with entities; every other character is copied unchanged.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
