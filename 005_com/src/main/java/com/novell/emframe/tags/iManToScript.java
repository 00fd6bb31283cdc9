/*
 * Takes the tag's evaluated body, converts it with eMFrameUtils.toScript, and writes the result to
 * the enclosing writer in place of the body. A write failure is logged and rethrown as a
 * JspTagException.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class iManToScript extends BodyTagSupport 
{
	private static final long serialVersionUID = 1L;

	public int doAfterBody() throws JspTagException
  {
		String s = bodyContent.getString();
		s = eMFrameUtils.toScript(s);
			
		try {
    	bodyContent.getEnclosingWriter().write(s);
		} catch(IOException e) {
			D.log(e);
			throw new JspTagException(this.getClass().getName() + ": " + e.getMessage());
		}
		return EVAL_PAGE;
  }

}
