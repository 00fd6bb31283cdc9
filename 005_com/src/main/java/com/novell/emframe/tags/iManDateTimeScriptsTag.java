/*
 * Writes the client-side support for date/time widgets: script includes for three calendar and
 * popup libraries, then a script block that sets two localized message strings as window globals.
 * The tag has no body and lets the rest of the page run.
 */
package com.novell.emframe.tags;

import com.novell.emframe.dev.eMFrameUtils;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/***************************************************
 * HTML tag for displaying Date/Time Scripts.
 * 
 * <iman:dateTimeScripts/>
 *
 ***************************************************/
public class iManDateTimeScriptsTag extends TagSupport
{
	private static final long serialVersionUID = 1L;

    /*************************************
     * Tag Handler Methods
     *************************************/

    public int doStartTag() throws JspException 
    {
        try
        {
            JspWriter out = pageContext.getOut();
            
            // Read from the session only, not through findAttribute, so a page or request
            // attribute named ModulesPath is not seen here.
            String modulesUrlPath = (String) (pageContext.getSession().getAttribute("ModulesPath"));

            out.println("<SCRIPT LANGUAGE=\"JavaScript\" SRC=\""+modulesUrlPath+"/fw/javascripts/"+"AnchorPosition.js\"></SCRIPT>");
            out.println("<SCRIPT LANGUAGE=\"JavaScript\" SRC=\""+modulesUrlPath+"/fw/javascripts/"+"PopupWindow.js\"></SCRIPT>"); 
            out.println("<SCRIPT LANGUAGE=\"JavaScript\" SRC=\""+modulesUrlPath+"/fw/javascripts/"+"CalendarPopup.js\"></SCRIPT>");

            // Uses the request's locale, while iManDateTimeTag takes its calendar names from the
            // session locale.
            Locale			locale = pageContext.getRequest().getLocale();
            String rc_mustChooseDate = eMFrameUtils.getLocalizedString( "DevResources", "DateTime.mustChooseDate", locale );
            String rc_invalidTime = eMFrameUtils.getLocalizedString( "DevResources", "DateTime.invalidTime", locale );
            
            // define the localized constants for the scripts
            out.println("<SCRIPT>");
            // Each assignment ends at the newline with no semicolon, so each must stay on its own
            // line.
            out.println("   window.rc_mustChooseDate=\""+rc_mustChooseDate+"\"");
            out.println("   window.rc_invalidTime=\""+rc_invalidTime+"\"");
            out.println("</SCRIPT>");

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // The cause's stack trace goes to standard error; the JSP container gets only the
            // class name and message.
            throw new JspTagException(this.getClass().getName() + ": " + ex.getMessage());
        }

        // The tag is meant to be empty, so any body is skipped.
        return SKIP_BODY;
    }

    public int doEndTag()
    {   
        return EVAL_PAGE;
    }
}
