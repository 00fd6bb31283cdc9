/*
 * Writes a localized OK image button that submits its form. The image file name and alt text come
 * from the DevResources bundle for the session locale, and the modules path comes from the
 * framework context of the current request.
 */
package com.novell.emframe.tags;

import com.novell.emframe.fw.FwUtils;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class iManOkBtnTag extends TagSupport
{
	private static final long serialVersionUID=1L;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			Locale currentLocale = FwUtils.getCurrentLocale(pageContext.getSession());
			ResourceBundle bundle = ResourceBundle.getBundle("DevResources", currentLocale);
			// Both keys must exist for the session locale; a missing one throws
			// MissingResourceException, which the catch turns into a JspTagException.
			String imagePath = bundle.getString("Button.OK.image");
			String imageAlt = bundle.getString("Button.OK.alt");

			JspWriter out = pageContext.getOut();
			HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
			// An image input submits its form and sends the click position as OK.x and OK.y, so
			// the handler sees a parameter named after the button.
			out.println("<input type=\"image\" name=\"OK\" alt=\""+imageAlt+"\" src=\"" + FwUtils.getMContext(req).getModulesPath() + "/dev/images/"+imagePath+"\" border=\"0\">");
		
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
