/*
 * Writes seven hidden form inputs into the page. taskId and PanelID take their values from the
 * request attributes GI_ID and PanelID, and the other five are left empty.
 */
package com.novell.plugin.imanutil.tags;

import com.novell.emframe.dev.D;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class tagFrameVars extends tagSupport {
    public tagFrameVars() {
    }
    
    public int doStartTag() throws JspException {
        render();
        return SKIP_BODY; 
    }

    private void render() {
        JspWriter out = pageContext.getOut();
        String GI_ID = (String)pageContext.getRequest().getAttribute("GI_ID");
        String PanelID = (String)pageContext.getRequest().getAttribute("PanelID");

        outputHiddenControl(out,3, "TaskAction", "");
        outputHiddenControl(out,3, "TaskParam", "");
        outputHiddenControl(out,3, "taskId", GI_ID);
        outputHiddenControl(out,3, "PanelID", PanelID);
        outputHiddenControl(out,3, "DNList", "");
        outputHiddenControl(out,3, "InitialPageID", "");
        outputHiddenControl(out,3, "Frame_Hidden_PB_Navigation", "");
    }
        
    public int doEndTag() {
        return EVAL_PAGE;
    }
    
    /**
     * The post-increment prints "<input" at depth 3 (nine spaces) and each attribute line at depth
     * 4 (twelve spaces). The value is concatenated as it is, so a request attribute that is not
     * set appears as the text "null".
     */
    private void outputHiddenControl (JspWriter out, int initialDepth,
                    String ctrlName, String ctrlValue) {
        print (out,initialDepth++,"<input");
        print (out,initialDepth,  "type  = 'hidden'");
        print (out,initialDepth,  "name  = '" + ctrlName + '\'');
        print (out,initialDepth,  "id    = '" + ctrlName + '\'');
        print (out,initialDepth,  "value = \"" + ctrlValue + "\" />");
    }
            
    private static void print (JspWriter out, int initialDepth, String buffer) {
        // Each depth unit is three spaces. An IOException is logged and swallowed for each line
        // separately, so the following lines are still attempted.
        try {
            for(int i = 0; i < initialDepth; i++) {
                out.print("   ");
            }
            out.println(buffer);
        } 
        catch (IOException e) {
            D.log(e);
        }
    }
}
