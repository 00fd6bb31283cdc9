/*
 * Renders up and down arrow images that add 1 to or subtract 1 from a numeric input field.
 * doStartTag evaluates elementId as an expression to get the target id and embeds that id in both
 * onClick handlers. The spin_inc helper they call is written inline before the table on every use
 * of the tag.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class iManSpinnerTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	/**
	 * Holds the unevaluated attribute text and stays null unless the page sets it.
	 */
	String elementId = null;
	
	public String getElementId()
	{
		return elementId;
	}
	
	public void setElementId(String elementId)
	{
		this.elementId = elementId;
	}
	

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			JspWriter out = pageContext.getOut();
			// Resolves any expression in elementId, so the page can pass a computed id; the result
			// is placed inside single quotes in both handlers.
			String realId = (String)ExpressionEvaluatorManager.evaluate("key", elementId, java.lang.String.class, this, pageContext);
            
			out.println("<SCRIPT>");
			out.println("function spin_inc(id, num)");
			out.println("{");
			out.println("   var el = document.getElementById(id)");
			// Read-only or disabled fields are left unchanged.
			out.println("   if(el.readOnly || el.disabled) return;");
			// Only values that Number() can convert change. "5" becomes 6 on the up arrow, "abc"
			// gives NaN and is skipped, and an empty value counts as 0 and becomes 1 or -1.
			out.println("   if(!isNaN(Number(el.value)))");
			out.println("   {");
			out.println("      el.value = Number(el.value) + num;");
			// Setting value from script does not fire the field's onchange, so the handler is
			// called directly to keep dependent logic in step.
			out.println("      if(el.onchange) el.onchange();");
			out.println("   }");
			out.println("}");
			out.println("</SCRIPT>");
			out.print("<TABLE cellpadding=\"1\" cellspacing=\"0\"><TR><TD>");
			out.print("<IMG src=\""+pageContext.findAttribute("ModulesPath")+"/dev/images/SpinnerUp.gif\" onClick=\"spin_inc('"+realId+"', 1)\" >");
			out.print("</TD></TR>");
			out.print("<TR><TD>");
			out.print("<IMG src=\""+pageContext.findAttribute("ModulesPath")+"/dev/images/SpinnerDown.gif\" onClick=\"spin_inc('"+realId+"', -1)\" >");
			out.print("</TD></TR></TABLE>");
		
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
