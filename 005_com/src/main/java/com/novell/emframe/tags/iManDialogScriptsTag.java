package com.novell.emframe.tags;

import java.io.PrintWriter;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/***************************************************
 * 
 * Includes the libraries required to popup dialogs and progress indicators.
 *
 ***************************************************/
public class iManDialogScriptsTag extends TagSupport
{
    private static final long serialVersionUID = 1L;
    
    /*************************************
     * Tag Handler Methods
     *************************************/

    public int doStartTag() throws JspException 
    {
        // spit out the <script> statements 
        PrintWriter out = new PrintWriter(pageContext.getOut());
        // If ModulesPath is missing from every scope, findAttribute returns null and the URL
        // begins with "null".
        out.println("<SCRIPT src='"+pageContext.findAttribute( "ModulesPath" ) + "/fw/javascripts/" + "iManDialogScripts.js'></SCRIPT>");

        // The tag has no body; the one script include is its whole output.
        return SKIP_BODY;
    }

    public int doEndTag()
    {   
        return EVAL_PAGE;
    }
}
