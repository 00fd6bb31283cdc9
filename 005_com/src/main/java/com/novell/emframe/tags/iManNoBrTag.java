package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.debug.Debug;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * iManNoBrTag -- this tag will replace all the spaces in its body with &nbsp;.
 */
public class iManNoBrTag extends BodyTagSupport 
{
    private static final long serialVersionUID = 1L;

	/**
	 * doAfterBody
	 * @return
	 * @throws JspTagException
	 */
	public int doAfterBody() throws JspTagException 
	{
		// The filtered body goes to the enclosing writer, because the current out is this tag's
		// body buffer.
		Writer w = getPreviousOut(); 
		String str = getBodyContent().getString();

		// Every single space becomes its own entity, so "a  b" becomes "a&nbsp;&nbsp;b". Tabs and
		// newlines are left as they are.
		str = eMFrameUtils.replaceSubString(str, " ", "&nbsp;");			 //$NON-NLS-1$ //$NON-NLS-2$

		try 
		{
			w.write(str);	// blast it out	
		} 
		catch(IOException ex) 
		{
            // A write failure is logged and not rethrown, so the page still renders.
            Debug.log("iManager", ex);
		} 
		
		// Any value other than EVAL_BODY_AGAIN ends the body loop, so the body is processed once.
		return Tag.EVAL_PAGE;
	}	
}
