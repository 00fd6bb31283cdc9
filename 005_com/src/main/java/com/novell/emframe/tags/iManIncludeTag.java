/*
 * Includes the JSP named by the page attribute after evaluating any EL in it and resolving it to a
 * full path through Utils. If the path is null or empty, a plain-text notice goes into the page
 * instead of an exception being thrown. Failures are logged through D and rethrown as
 * JspTagException, with the original exception attached as its cause.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.nps.utils.Utils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * &lt;iman:include> 
 *	<pre>	
 *		Include a JSP in this JSP.
 *
 *		iman:include page=""
 *					NOTE: if the JSP cannot be found, a notice is displayed
 *					instead.
 *	</pre>
 */
public class iManIncludeTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until the page attribute sets it.
	 */
	String page = null;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public int doStartTag() throws JspException
	{
		try
		{
			ServletRequest req = pageContext.getRequest();
			String realPage = (String) ExpressionEvaluatorManager.evaluate(
							"page",	// don't change!
							page,
							String.class,
							this,	
							pageContext);
			
			Utils utils = new Utils((HttpServletRequest)req);
			String fullPath = utils.getPath(realPage);
			if (fullPath != null && fullPath.length() != 0) {
				pageContext.include(fullPath);
			}
			else
			{
				// For example, page missing.jsp writes "iman:include - could not find JSP
				// missing.jsp" into the page.
				pageContext.getOut().println("iman:include - could not find JSP " + realPage);
			}

			// SKIP_BODY means the tag's own body is never evaluated.
			return SKIP_BODY;
		}
		catch (Throwable ex)
		{
			D.log(ex);
			JspTagException e = new JspTagException(this.getClass ().getName () +
					": " + ex.getMessage ());
			// initCause keeps the original exception and its stack trace available to whoever
			// catches the wrapper.
			e.initCause(ex);
			throw e;
		}
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}
}
