package com.novell.emframe.tags;

import com.novell.nps.utils.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag autogenerates all html necessary AttributeSelection Dialogs.
 * <p>
 * An example of a usage:
 * <p>
 * <tt>
 * <pre>
 *   &lt;%@ taglib uri="/iManDev" prefix="iMan" %>
 *
 *   &lt;iMan:AS_scripts />
 * </pre>
 * </tt>
 * <p>
 */

public class iManASScriptsTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

	public iManASScriptsTag(){ super(); }

	/**
	 * Includes the shared attribute-selection script page and skips the tag body. Any failure is
	 * logged and rethrown as a JspTagException carrying this class name.
	 */
	public int doStartTag()
		throws JspException
	{
	  try
	  {
		  String sPage = new Utils((HttpServletRequest)pageContext.getRequest()).getPath("dev/ASScripts_inc.jsp");
		  pageContext.include( sPage );
		  return SKIP_BODY;
	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  throw new JspTagException (this.getClass().getName() + ": " + ex.getMessage());
	  }
	}

	public int doEndTag() { return EVAL_PAGE; }

} // END of class iManASScriptsTag
