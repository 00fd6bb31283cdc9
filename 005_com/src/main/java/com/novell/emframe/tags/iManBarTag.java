/*
 * Custom JSP tag that writes a fixed separator into the page output: a thin blue rule above blank
 * spacing, ignoring any tag body.
 */
package com.novell.emframe.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class iManBarTag extends TagSupport 
{
    public int doStartTag() throws JspException 
    {
        try {
    		JspWriter out = pageContext.getOut();
    		
    		// The first row, 2px high and spanning two columns, forms the coloured rule; the
    		// second, 10px high, adds space below.
    		String  bar = "<TABLE width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"><TR height=\"2px\" style=\"height:2px\" bgColor=\"#458ab9\"><TD colspan=\"2\"></TD></TR><TR height=\"10px\"><TD></TD></TR></TABLE>";
    		out.println(bar);
    	} 
    	catch (Exception ex) 
    	{
    		ex.printStackTrace();
    		// Write failures surface as a tag exception naming this class.
    		throw new JspTagException(getClass().getName() + ": " + ex.getMessage());
    	}
        return SKIP_BODY;
    }
    
    /**
     * Lets the rest of the page render after the bar.
     */
    public int doEndTag() { return EVAL_PAGE; }
}
