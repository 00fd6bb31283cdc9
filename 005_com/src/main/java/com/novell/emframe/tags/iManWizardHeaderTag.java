/*
 * JSP tag handler that passes its five attributes to a shared include page through request
 * attributes. doStartTag evaluates each non-empty attribute and stores it as a WizardHeader.*
 * request attribute, and only then includes dev/WizardHeader_inc.jsp, which reads them. The order
 * matters, because the included page sees only values that are already set. HTML comments mark
 * where the tag's output begins and ends.
 */
package com.novell.emframe.tags;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

// iman:wizardHeader tag - puts its attributes in the request as WizardHeader.* and includes
// dev/WizardHeader_inc.jsp, which shows them
public class iManWizardHeaderTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each attribute defaults to empty, so one the page leaves out is skipped by
	 * stuffEvaluatedValueInRequest.
	 */
	String title = "";
	String subtitle = "";
	String instruction = "";
	String iconUrl = "";
	String helpFile = "";

	public void setTitle(String v) { title = v; }
	public void setSubtitle(String v) { subtitle = v; }
	public void setInstruction(String v) { instruction = v; }
	public void setIconUrl(String v) { iconUrl = v; }
	public void setHelpFile(String v) { helpFile = v; }

	private void stuffEvaluatedValueInRequest(String tagAttributeName, String requestAttributeName, String tagVariable)
		throws JspException
	{
		// An empty or null attribute sets nothing, so a WizardHeader value set earlier in the same
		// request by another tag stays in place for the include.
		if (tagVariable != null && tagVariable.length() > 0)
		{
			String value = (String) ExpressionEvaluatorManager.evaluate(tagAttributeName, tagVariable, String.class, this, pageContext);
			pageContext.getRequest().setAttribute(requestAttributeName, value);
		}
	}

	public int doStartTag() throws JspException
	{
		try
		{
			JspWriter out = pageContext.getOut();
			out.println("<!-- ========= START imanWizardHeader tag ========== -->");
			stuffEvaluatedValueInRequest("title", "WizardHeader.title", title);
			stuffEvaluatedValueInRequest("subtitle", "WizardHeader.subtitle", subtitle);
			stuffEvaluatedValueInRequest("instruction", "WizardHeader.instruction", instruction);
			stuffEvaluatedValueInRequest("iconUrl", "WizardHeader.iconUrl", iconUrl);
			stuffEvaluatedValueInRequest("helpFile", "WizardHeader.helpFile", helpFile);
			// PageContext.include flushes the writer first, so the start marker is written before
			// the included page's output.
			pageContext.include(JSPConduit.getPath((HttpServletRequest) pageContext.getRequest(), "dev/WizardHeader_inc.jsp"));
			out.println();
			out.println("<!-- ========= END imanWizardHeader tag ========== -->");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Failures in evaluation or in the include are printed and then rethrown as a
			// JspTagException prefixed with the class name.
			throw new JspTagException(getClass().getName() + ": " + ex.getMessage());
		}
		return SKIP_BODY;
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}
}
