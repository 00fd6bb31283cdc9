/*
 * Renders a pop-up dialog that lists property names held on the request's conduit and lets the
 * user pick one for the window that opened it. The service method sets up a page context and loads
 * three string tables into the conduit. It then writes the head, the client script, the hidden
 * fields and a select list in one pass, taking labels and values from the conduit. OK hands the
 * selected option's text to the opener's setAddedProperty and closes the pop-up, while ticking the
 * checkbox posts the form back so the list is rebuilt. A throwable clears the buffered output
 * before the page context handles it, and the finally block releases the context.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class ModifyObjectsIRFProperties_jsp extends HttpJspBase {

    /**
     * Class-wide list handed out by getIncludes; nothing in this class assigns it.
     */
    private static Vector jspIncludes;

    /**
     * Returns the shared static list itself, so every instance and caller sees the same object.
     */
    public List getIncludes() {
        return jspIncludes;
    }

    /**
     * Writes the whole dialog for one request; output goes through the buffered JspWriter so that
     * a failure part-way can still discard what was written.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session is required, an 8192-character buffer and autoflush;
            // the session, writer and application objects below all come from this context.
            pageContext = jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\r\n");

      /**---------------------------------------------------------------------
       *
       * Function:  JSP for the Modify Objects IRF Properties dialog.
       *
       *--------------------------------------------------------------------**/

  // Create the JSP conduit and load the resource string table
	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Loaded before any c.string call on this page, because the title, labels and button images
	// are all looked up by key in these tables.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");


out.write("\r\n");
out.write("<HTML>");
out.write("<HEAD>");
out.write("<TITLE>");
out.print( c.string("eDirRights.ModifyObjectsIRFTitle") );
out.write("</TITLE>\r\n");
out.write("<LINK rel='stylesheet' href='");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("'>\r\n");
 // The shared frame script is included inside HEAD, ahead of this page's own SCRIPT block.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\r\n");
// setAddedProperty reads the text of the selected option, not a value attribute, since the options
// are written with no value. changeProperties overrides merge and nextState before submitting, so
// that post goes to buildPropertiesList instead of the defaults written in the hidden fields.
out.write("<SCRIPT language=\"JavaScript\">\r\n\r\nfunction setAddedProperty()\r\n{\r\n  \tvar index = document.ModifyObjectsFilteredRightsPropertiesForm.elements[\"Property List\"].selectedIndex;\r\n\tvar property=\"\";\r\n\r\n\tproperty = document.ModifyObjectsFilteredRightsPropertiesForm.elements[\"Property List\"].options[index].text;\r\n\twindow.opener.setAddedProperty(property);\r\n\twindow.close();\r\n} \r\n\r\nfunction cancelPressed()\r\n{\r\n\twindow.close();\r\n}  \r\n\r\n\r\nfunction changeProperties()\r\n{\r\n\t\t  \r\n\tif (document.ModifyObjectsFilteredRightsPropertiesForm.elements[\"changePropertiesCheckBox\"].checked)\r\n\t{\r\n\t\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"showProperties\"].value = \"true\";\r\n\t} \r\n\telse\r\n\t{\r\n\t\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"showProperties\"].value = \"false\";\r\n\t}\r\n\r\n\r\n\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"merge\"].value=\"base.ModifyObjectsIRFProperties\";\r\n\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"nextState\"].value=\"buildPropertiesList\";\r\n\tdocument.ModifyObjectsFilteredRightsPropertiesForm.submit();\r\n");
out.write("}\r\n\r\n\r\n");
out.write("</SCRIPT>\r\n");
out.write("</HEAD>\r\n");
out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\r\n");
// In the markup written here the form is submitted only from changeProperties; OK and Cancel act
// purely in script.
out.write("<FORM name=\"ModifyObjectsFilteredRightsPropertiesForm\" method=post action=\"webacc\">\r\n   ");
out.write("<input type=hidden name=\"taskId\" value=\"");
// Conduit values are HTML-escaped before they go into attribute values, so quotes in them cannot
// end the attribute early.
out.print( JSPConduit.toHTML(c.var("taskId")) );
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"merge\" value=\"base.ModifyTrusteesAssignedRights\">\r\n   ");
out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
out.write("<input type=hidden name=\"User.context\" value=\"");
out.print( JSPConduit.toHTML(c.var("User.context")) );
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"nextState\" value=\"repostPropertiesTable\">\r\n   ");
// Left empty here and filled with true or false by changeProperties just before it submits.
out.write("<input type=hidden name=\"showProperties\" value=\"\">\r\n   ");
out.write("<!-- End of hidden tags -->\r\n\r\n   ");

    // Task header settings for this page
    c.set("TaskHeader.title", c.string("eDirRights.AddPropertyAlt") );
    // The help page size is passed as the strings 500 and 500, not as numbers.
    c.set("TaskHeader.helpFile",
    "base/modifyobjectsirfproperties.html");
    c.set("TaskHeader.HelpWindowWidth", "500");
    c.set("TaskHeader.HelpWindowHeight","500");

out.write("\r\n\r\n   ");
 // Placed after the TaskHeader values are set on the conduit, so they are in place when the header
 // include runs.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\r\n\r\n\r\n    ");
out.write("<BR>\r\n \t");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      \t");
out.write("<TR> \r\n   \t\t\t");
out.write("<TD> \r\n     \t\t\t");
out.write("<div align=\"left\" class=\"mediumtext\">");
out.print( c.string("eDirRights.PropertyNameLabel") );
out.write("</div>\r\n   \t\t\t");
out.write("</TD>\r\n \t\t");
out.write("</TR>\r\n    \t");
out.write("<!-- Load list info -->\r\n\t\t");
out.write("<TR>\r\n\t\t\t");
out.write("<TD width=\"100%\">\r\n\t\t\t\t");
// The space in the name is why the script reaches this control through elements["Property List"]
// rather than by dot notation.
out.write("<select name=\"Property List\" size=\"10\" >\r\n\t\t      \t");

	   				// Start the counter at 1 and count up to the number of items in the list
					c.set("i","1");
					// Both the counter and the limit are kept as conduit variables, and every
					// comparison and increment goes through the conduit.
					c.set("count", c.var("Property.Count"));

	   				// Write one option per property, the first one selected
					while (c.lte(c.var("i"),c.var("count")) )
	   				{
 					// A string compare against 1, so only the pass that starts the loop marks its
 					// option SELECTED; this gives setAddedProperty a selected index on first
 					// display.
 					if (c.var("i").equals("1")) {
out.write("\r\n\t           \t\t\t");
out.write("<option SELECTED>");
// The key is built from the counter, for example i of 2 reads Property.2.Name.
out.print( JSPConduit.toHTML(c.var("Property."+c.var("i")+".Name")) );
out.write("</option>\r\n\t\t\t\t\t");
 	   				} // end if 
	   				else 
					{ 
out.write("\r\n\t           \t\t\t");
out.write("<option>");
out.print( JSPConduit.toHTML(c.var("Property."+c.var("i")+".Name")) );
out.write("</option>\r\n\t\t\t\t \t");
 					}
					// Without this increment the while test never changes and the loop does not
					// end.
					c.inc("i");
	   				}
					
out.write("\r\n\t\t\t\t");
out.write("</select>\r\n\t\t\t");
out.write("</TD>\r\n\t\t");
out.write("</TR>\r\n\t\t");
out.write("<TR>\r\n\t\t\t");
out.write("<TD>\r\n\t\t\t\t");
out.write("<div align=\"left\" class=\"mediumtext\">");
out.write("<input type=\"checkbox\" name=\"changePropertiesCheckBox\" \r\n\t\t\t\t width=\"16\" height=\"16\" onClick=\"changeProperties()\" ");
 // Restores the checkbox state after a post-back, and it is ticked only when ShowProperties is
 // exactly the string true.
 if (c.var("ShowProperties").equals("true")) { 
out.write(" CHECKED ");
 } 
out.write(">");
out.print( c.string("eDirRights.ShowAllProperties") );
out.write("</div>\r\n\t\t\t");
out.write("</TD>\r\n\t\t");
out.write("</TR>\r\n\t");
out.write("</TABLE>\r\n\t");
out.write("<BR>\r\n\t");
out.write("<div class=\"ruleabove\">\r\n\t");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
out.write("<TR>\r\n      \t");
out.write("<TD align=\"left\">\r\n\t\t\t");
// Returning false stops the browser from following the # link after the script runs.
out.write("<a href=\"#\" onClick=\"setAddedProperty();return false\">");
out.write("<IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
out.write("\" alt=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" border=0>");
out.write("</a>\r\n\t\t\t");
out.write("<a href=\"#\" onClick=\"cancelPressed();return false\">");
out.write("<IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
out.write("\" alt=\"");
out.print( c.string("Button.Cancel.alt") );
out.write("\" border=0>");
out.write("</a>\r\n         ");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n   ");
out.write("</TABLE>\r\n   ");
out.write("</div>\r\n");
out.write("</FORM>\r\n");
out.write("</BODY>");
out.write("</HTML>\r\n");
        } catch (Throwable t) {
            // Falls back to the writer saved at the start, then drops any buffered partial page so
            // that the error output does not follow half-written HTML.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and on failure, so the page context goes back to the factory after
            // each request.
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }
}
