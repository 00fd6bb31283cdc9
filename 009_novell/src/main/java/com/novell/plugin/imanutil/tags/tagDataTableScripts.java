package com.novell.plugin.imanutil.tags;

import javax.servlet.jsp.JspException;

public class tagDataTableScripts extends tagSupport {
    public tagDataTableScripts() {
    }
    
    /**
     * Emits the shared script once at the start of the tag. The body is skipped, so any content
     * inside this tag never renders.
     */
    public int doStartTag() throws JspException {
        // just call into tagMenubarScripts because the javascript it
        // generates covers both dataTables and menuBars
        tagMenubarScripts.render(pageContext);
        return SKIP_BODY; 
    }

    public int doEndTag() {
        return EVAL_PAGE;
    }
}
