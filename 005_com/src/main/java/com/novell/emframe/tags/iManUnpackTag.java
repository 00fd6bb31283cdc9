/*
 * JSP tag handler that prints nothing. It evaluates its value attribute, splits it with
 * eMFrameUtils.unpack using the request's MContext, and stores the resulting array as a page
 * attribute named by var.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Unpacks a packed string into its values and sets them, as a String[], as the page attribute
 * named by var.
 * <p>
 * <tt>&lt;iMan:unpack var="items" value="${param.pack}" /></tt>
 */
public class iManUnpackTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	String value = null;
	String var = null;

	public iManUnpackTag(){ super(); }

	public void setValue(String v){ this.value = v; }

	public void setVar(String v){ this.var = v; }

	public int doStartTag()
		throws JspException
	{
		// The expression is evaluated on every start tag, so a value such as "${param.pack}" is
		// read fresh for each request.
		String packed = (String)ExpressionEvaluatorManager.evaluate("value", this.value, String.class, this, pageContext);
		HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
		// The attribute lives in page scope and is gone once this page finishes. Exceptions from
		// evaluation or from unpack are not caught here.
		pageContext.setAttribute(var, eMFrameUtils.unpack(packed, FwUtils.getMContext(req)));
		return SKIP_BODY;
	}
}
