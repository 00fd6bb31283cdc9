/*
 * Places the help icon by publishing the evaluated help file and then including
 * dev/HelpIcon_inc.jsp, resolved through Utils. Because the attribute is set first, the included
 * page sees Help.file. When the path resolves to null or empty, the tag writes nothing. Exceptions
 * are printed and rethrown as JspTagException, while errors that are not exceptions pass through
 * unwrapped.
 */
package com.novell.emframe.tags;

import com.novell.nps.utils.Utils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * &lt;iman:helpIcon> 
 *	<pre>	
 *		Place an eMFrame help icon on the JSP.
 *		The evaluated helpFile attribute is stored in the request
 *		attribute "Help.file".
 *	</pre>
 */
public class iManHelpIconTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	String helpFile = "";

	public String getHelpFile() {
		return helpFile;
	}

	public void setHelpFile(String helpFile) {
		this.helpFile = helpFile;
	}

	public int doStartTag() throws JspException
	{
		try
		{
			ServletRequest req = pageContext.getRequest();
			// The JSTL evaluator resolves any EL in helpFile to a String; the first argument is
			// the tag attribute name.
			String realHelpFile = (String) ExpressionEvaluatorManager.evaluate(
					"helpFile",	// don't change!
					helpFile,
					String.class,
					this,	
					pageContext);
			// A null result leaves any earlier Help.file attribute in place.
			if (realHelpFile != null)
			{
				req.setAttribute("Help.file", realHelpFile);
			}
			Utils utils = new Utils((HttpServletRequest)pageContext.getRequest());
			String path = utils.getPath("dev/HelpIcon_inc.jsp");
			if (path != null && path.length() != 0) {
				pageContext.include(path);
			}

			return SKIP_BODY;
		}
		catch (Exception ex)
		{
			ex.printStackTrace ();
			throw new JspTagException(this.getClass ().getName () +
					": " + ex.getMessage ());
		}
	}
	
	public int doEndTag()
	{
		return EVAL_PAGE;
	}
}
