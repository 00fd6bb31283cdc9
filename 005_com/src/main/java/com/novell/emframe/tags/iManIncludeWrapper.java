package com.novell.emframe.tags;

import com.novell.nps.utils.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * Parent of tags that want to include a JSP. The resource name is
 * resolved to a path before it is included.
 */
public class iManIncludeWrapper extends TagSupport
{
	private static final long serialVersionUID = 1L;
    /*
     * Expression evaluate 'tagExpression' and push it as a request attribute
     * named 'requestAttributeName'.
     */
    protected final void stuffEvaluatedValueInRequest(String tagAttributeName,
                                                      String requestAttributeName,
                                                      String tagExpression)
            throws JspException
    {
        if ((tagExpression != null) && (tagExpression.length() > 0))
        {
            // Use Standard Tag Library tags to do the evaluation and remove the EL
            String value = (String) ExpressionEvaluatorManager.evaluate(
                    tagAttributeName,	 
                    tagExpression,
                    String.class,
                    this,	
                    pageContext);
            pageContext.getRequest().setAttribute(requestAttributeName, value);
        }
    }
	/**
	 * Resolves the resource name to a path and includes it; any failure becomes a JspTagException
	 * carrying only the message.
	 */
	protected void doInclude (String resourceName) throws JspTagException
	{
		try {
			Utils utils = new Utils ((HttpServletRequest) this.pageContext.getRequest ());
			// The resolved path is not checked before the include, so a resource that cannot be
			// resolved fails inside the include call.
			String url = utils.getPath (resourceName);
			pageContext.include(url);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace ();
			throw new JspTagException(this.getClass ().getName () +
				": " + ex.getMessage ());
		}
	}
}
