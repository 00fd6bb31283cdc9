/*
 * Builds an HTML form that shows, for each entry in a property list, which of six rights flags are
 * set, and posts back to "webacc". _jspService gets a JSPConduit from the request and uses it for
 * localized strings, page variables and include paths. It writes a select whose option values hold
 * six true/false flags joined by colons. Embedded JavaScript splits the selected value and writes
 * the matching labels into the RightsFrame iframe. TaskHeader.* and OS.* values are set before
 * their includes, and any Throwable discards buffered output and goes to the page context's
 * exception handling.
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

/**
 * The container calls _jspService once per request, and that call writes the whole page; the class
 * holds no per-request state in fields.
 */
public class ViewEffectiveRights_jsp extends HttpJspBase {

    static private Vector _jspx_includes;
    /**
     * Returns the shared static _jspx_includes vector typed as a List.
     */
    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Escapes the five characters that are special in HTML text and in quoted attribute values, so
     * a variable's content stays inside its attribute or cell. Null is returned as null. For
     * example, a<"b" becomes a&lt;&quot;b&quot;.
     */
    private static String htmlEncode(String s) {
        if (s == null) return s;
        // The buffer starts at the input length and grows when a character expands into an entity
        // of up to six characters.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The apostrophe becomes the numeric reference &#39;, so encoded text also stays
                // inside single-quoted attributes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Sets up a page context, writes the page top to bottom, and releases the context in the
     * finally block whether rendering succeeds or throws.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    // The content type with its UTF-8 charset is set before the page context creates the
	    // writer, so the charset applies to everything written through out.
	    response.setContentType("text/html;charset=utf-8");
	    // Requests a session, an 8192-character buffer and auto-flush; that buffer is what the
	    // catch block can still clear when an error happens before a flush.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
	    			null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // Keeps the original writer so the catch block can reach it even if out has been
	    // reassigned.
	    _jspx_out = out;

	    out.write("\r\n");

		// Loads the three string tables before any c.string lookup below, such as the eDirRights.*
		// and Button.Done.* keys.
		JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("DevResources");
		c.stringTable("BaseResources");
		c.stringTable("FwResources");

	    out.write("\r\n");
	    out.write("<HTML>");
	    out.write("<HEAD>");
	    out.write("<TITLE>");
	    out.write("</TITLE>\r\n");
	    out.write("<LINK rel='stylesheet' href='");
	    out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
	    out.write("'>\r\n");
	      // Passing true as the flush argument flushes what has been written so far before the
	      // fragment's output is added.
	      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	    out.write("\r\n");
	      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
	    out.write("\r\n");
	    // showPropertyEffectiveRights reads the selected option's value, for example
	    // "true:false:true:false:false:false", splits it on ":" and counts the "true" entries
	    // (here 2) to size the rights array. The "l " and "< valueArray" pieces in the next write
	    // join into "l < valueArray.length".
	    out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\nfunction showPropertyEffectiveRights()\r\n{\r\n\tvar index \t= document.ViewEffectiveRightsForm.elements[\"Property List\"].selectedIndex;\r\n\tvar value\t= document.ViewEffectiveRightsForm.elements[\"Property List\"].options[index].value;\r\n\tvar name \t= document.ViewEffectiveRightsForm.elements[\"Property List\"].options[index].text;\r\n\tvar valueArray = value.split(\":\");\r\n\tvar size=0;\r\n\tfor(var l=0;l ");
	    out.write("< valueArray.length;l++)\r\n\t{\r\n\t\tif(valueArray[l] == \"true\")\r\n\t\t{\r\n\t\t\tsize++;\r\n\t\t}\r\n\t}\r\n\tvar rights = new Array(size);\r\n\tvar i = 0;\r\n\tif(name == \"[Entry Rights]\")\r\n\t{\r\n\t\tif(valueArray[0] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    // Each localized label is printed into a JavaScript string literal. Positions 0 to 5 of
	    // the split value map to Supervisor, Browse, Create, Rename, Delete and Dynamic when the
	    // option text is "[Entry Rights]".
	    out.print(c.string("eDirRights.Supervisor"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[1] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Browse"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[2] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Create"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[3] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Rename"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[4] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Delete"));
	    out.write("\";\r\n\t\t\ti++\r\n\t\t}\r\n\t\tif(valueArray[5] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Dynamic"));
	    // For every other option text, positions 0 to 5 map to Supervisor, Compare, Read, Write,
	    // Self and Dynamic. That order must match the order in which the server loop prints the
	    // option value.
	    out.write("\";\r\n\t\t}\r\n\r\n\t}\r\n\telse\r\n\t{\r\n\t\tif(valueArray[0] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Supervisor"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[1] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Compare"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[2] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Read"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[3] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Write"));
	    out.write("\";\r\n\t\t\ti++;\r\n\t\t}\r\n\t\tif(valueArray[4] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Self"));
	    out.write("\";\r\n\t\t\ti++\r\n\t\t}\r\n\t\tif(valueArray[5] == \"true\")\r\n\t\t{\r\n\t\t\trights[i] = \"");
	    out.print(c.string("eDirRights.Dynamic"));
	    // doWrite writes a one-column table into the RightsFrame document, with one row per label,
	    // and then closes that document so the frame shows the new content.
	    out.write("\";\r\n\t\t}\r\n\r\n\r\n\t}\r\n\r\n\tdoWrite(rights);\r\n}\r\n\r\n\r\n\r\nfunction doWrite(rights)\r\n{\r\n\r\n  RightsFrame.document.writeln(\"");
	    out.write("<TABLE style=\\\"font-size: 0.8em; font-family: 'Trebuchet MS', Arial, Helvetica, Geneva, Swiss, SunSans-Regular\\\" width='100%' border='0' cellspacing='0' cellpadding='0'>\");\r\n  for(var i= 0; i ");
	    out.write("< rights.length; i++)\r\n  {\r\n  \tRightsFrame.document.writeln(\"");
	    out.write("<TR bgcolor='#FFFFFF'>");
	    out.write("<TD>\");\r\n\tRightsFrame.document.writeln(\"");
	    out.write("<FONT color='#808080'>\");\r\n\tRightsFrame.document.writeln(rights[i]);\r\n\tRightsFrame.document.writeln(\"");
	    out.write("</FONT>\");\r\n\tRightsFrame.document.writeln(\"");
	    out.write("</TD>");
	    out.write("</TR>\");\r\n\r\n  }\r\n  RightsFrame.document.writeln(\"");
	    // changeProperties copies the checkbox state into showProperties as "true" or "false" and
	    // sets merge and nextState. It then submits with newObjectSelected "false".
	    // setFocusToFormElement selects the first option and shows its rights. newObjectP receives
	    // results, stores them in ObjectP and submits with newObjectSelected "true".
	    out.write("</TABLE>\");\r\n  RightsFrame.document.close();\r\n}\r\n\r\n\r\n\r\nfunction changeProperties()\r\n{\r\n\r\n\tif (document.ViewEffectiveRightsForm.elements[\"changePropertiesCheckBox\"].checked)\r\n\t{\r\n\t\tdocument.ViewEffectiveRightsForm.elements[\"showProperties\"].value = \"true\";\r\n\t}\r\n\telse\r\n\t{\r\n\t\tdocument.ViewEffectiveRightsForm.elements[\"showProperties\"].value = \"false\";\r\n\t}\r\n\r\n\r\n\tdocument.ViewEffectiveRightsForm.elements[\"merge\"].value=\"base.ViewEffectiveRights\";\r\n\tdocument.ViewEffectiveRightsForm.elements[\"nextState\"].value=\"buildPropertiesList\";\r\n\tdocument.ViewEffectiveRightsForm.elements[\"newObjectSelected\"].value = \"false\";\r\n\tdocument.ViewEffectiveRightsForm.submit();\r\n}\r\n\r\n\r\nfunction setFocusToFormElement()\r\n{\r\n\tdocument.ViewEffectiveRightsForm.elements[\"Property List\"].focus();\r\n\tdocument.ViewEffectiveRightsForm.elements[\"Property List\"].options[0].selected=true;\r\n\tshowPropertyEffectiveRights();\r\n}\r\n\r\n\r\nfunction newObjectP(controlName, results)\r\n{\r\n\tdocument.ViewEffectiveRightsForm.elements[\"merge\"].value=\"base.ViewEffectiveRights\";\r\n");
	    out.write("\tdocument.ViewEffectiveRightsForm.elements[\"nextState\"].value=\"buildPropertiesList\";\r\n\tdocument.ViewEffectiveRightsForm.elements[\"newObjectSelected\"].value = \"true\";\r\n\tdocument.ViewEffectiveRightsForm.elements[\"ObjectP\"].value = results;\r\n\tdocument.ViewEffectiveRightsForm.submit();\r\n}\r\n\r\n\r\n");
	    out.write("</SCRIPT>\r\n");
	    out.write("</HEAD>\r\n");
	    // On load, returnFromOS runs before setFocusToFormElement. The second call then fills
	    // RightsFrame for the first option without any user action.
	    out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\r\n");
	    // merge starts as fw.HomePage. The script functions overwrite it with
	    // base.ViewEffectiveRights before they submit, so only a submit that bypasses them, such
	    // as the Done image button, posts fw.HomePage.
	    out.write("<FORM name=\"ViewEffectiveRightsForm\" method=post action=\"webacc\" >\r\n   ");
	    out.write("<input type=hidden name=\"taskId\" value=\"");
	    // Request-derived values are encoded because they land inside double-quoted attribute
	    // values.
	    out.print(htmlEncode(c.var("taskId")));
	    out.write("\">\r\n   ");
	    out.write("<input type=hidden name=\"merge\" value=\"fw.HomePage\">\r\n   ");
	    out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
	    out.write("<input type=hidden name=\"User.context\" value=\"");
	    out.print(htmlEncode(c.var("User.context")));
	    out.write("\">\r\n   ");
	    // nextState, showProperties and newObjectSelected are written empty here; changeProperties
	    // and newObjectP fill them just before submitting.
	    out.write("<input type=hidden name=\"nextState\" value=\"\">\r\n   ");
	    out.write("<input type=hidden name=\"showProperties\" value=\"\">\r\n   ");
	    out.write("<input type=hidden name=\"newObjectSelected\" value=\"\">\r\n   ");
	    out.write("<!-- End of hidden tags -->\r\n\r\n   ");
	   // The TaskHeader.* values are stored before the TaskHeader fragment is included, so they
	   // are in place when that include runs.
	   c.set("TaskHeader.title", c.string("eDirRights.ViewEffectiveRightsTitle"));
	   c.set("TaskHeader.iconUrl", "dir/rights.gif");
	   c.set("TaskHeader.iconAlt", c.string("eDirRights.ViewEffectiveRightsTitle"));
	   c.set("TaskHeader.helpFile", "base/vieweffectiverights.html"); 
	   c.set("TaskHeader.HelpWindowWidth", "500");
	   c.set("TaskHeader.HelpWindowHeight", "500");
	   
	    out.write("\r\n   ");
	      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
	    out.write("\r\n\r\n   ");
	    out.write("<BR>\r\n\r\n\t");
	    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n   \t\t");
	    out.write("<TR>\r\n\t    \t");
	    out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
	    out.write("<b>");
	    out.print(c.string("eDirRights.TrusteeNameLabel"));
	    out.write("</b>&nbsp;");
	    // The trustee name is encoded because it is page text taken from a variable.
	    out.print(htmlEncode(c.var("TrusteeDisplayName")));
	    out.write("</TD>\r\n\t\t");
	    out.write("</TR>\r\n\t\t");
	    out.write("<TR>\r\n\t\t\t");
	    out.write("<TD>&nbsp;");
	    out.write("</TD>\r\n\t\t");
	    out.write("</TR>\r\n\r\n   \t\t");
	    out.write("<TR>\r\n\t    \t");
	    out.write("<TD nowrap valign=\"top\">\r\n\t\t\t\t");
	    out.write("<div class=\"smalltext2c\">");
	    out.print(c.string("eDirRights.ViewEffectiveRightsObjectString"));
	    out.write("</div> ");
	    out.write("<BR>\r\n\r\n\t\t\t\t");
	    out.write("<div class=\"mediumtext\">");
	    out.print(c.string("eDirRights.ObjectNameLabel"));
	    out.write("</div>\r\n   \t\t\t\t");
	    // The field is readonly. newObjectP is the script function that writes a new value into it
	    // before submitting.
	    out.write("<input type=text name=\"ObjectP\" value=\"");
	    out.print(htmlEncode(c.var("ObjectP")));
	    out.write("\" style=\"color:gray\" readonly size=35>\r\n   \t\t\t\t");
	    // OS.Control names the ObjectP input and OS.CallBack names the newObjectP script function.
	    // All three OS.* values are set before the OS fragment is included.
	    c.set("OS.TypeFilter", "*,[root]");
	    c.set("OS.Control", "ObjectP");
	    c.set("OS.CallBack", "newObjectP");
	    
	    out.write("\r\n   \t\t\t\t");
	      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
	    out.write("\r\n\t    \t");
	    out.write("</TD>\r\n\t\t");
	    out.write("</TR>\r\n\t    ");
	    out.write("<TR>\r\n\t    \t");
	    out.write("<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;");
	    out.write("</TD>\r\n\t   \t");
	    out.write("</TR>\r\n\t ");
	    out.write("</TABLE>\r\n\t ");
	    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n\t\t");
	    out.write("<TR>\r\n\t\t\t");
	    out.write("<TD>\r\n\t\t\t\t");
	    out.write("<div align=\"left\" class=\"mediumtext\">");
	    out.print(c.string("eDirRights.PropertyNameLabel"));
	    out.write("</div>\r\n\t\t\t");
	    out.write("</TD>\r\n\t\t\t");
	    out.write("<TD>\r\n\t\t\t\t");
	    out.write("<div align=\"left\" class=\"mediumtext\">");
	    out.print(c.string("eDirRights.EffectiveRightsLabel"));
	    out.write("</div>\r\n\t\t\t");
	    out.write("</TD>\r\n\t\t");
	    out.write("</TR>\r\n\t\t");
	    out.write("<TR>\r\n\t\t\t");
	    out.write("<TD>\r\n\t\t\t\t");
	    out.write("<select name=\"Property List\" size=10 onchange=\"showPropertyEffectiveRights()\" >\r\n\t\t      \t");
	    // The counter is kept as the string "1" in the conduit, and count is copied from
	    // Property.Count. Each pass builds keys such as "Property.2.Name" from the current i, and
	    // c.inc("i") at the end of the pass advances to the next index.
	    c.set("i", "1");
	    c.set("count", c.var("Property.Count"));
	    while (c.lte(c.var("i"), c.var("count"))) {
	    
	    // The literal "[Entry Rights]" chooses the flag set. htmlEncode leaves the brackets and
	    // space unchanged, so the option text still equals the string that the script compares
	    // against.
	    if (c.var("Property." + c.var("i") + ".Name").equals("[Entry Rights]")) { 
	    
	    out.write("\r\n\t\t       \t\t\t");
	    out.write("<option value=\"");
	    // Six flags are printed in a fixed order, separated by ":", to form the value that
	    // showPropertyEffectiveRights splits and reads by position 0 to 5.
	    out.print(c.var("Property." + c.var("i") + ".Supervisor"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Browse"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Create"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Rename"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Delete"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Dynamic"));
	    out.write("\">");
	    out.print(htmlEncode(c.var("Property." + c.var("i") + ".Name")));
	    out.write("</option>\r\n\t\t\t\t\t");
	    } 
	    else {
	    
	    out.write("\r\n\t\t\t\t\t\t");
	    out.write("<option value=\"");
	    // Same layout as the entry branch, but positions 1 to 4 carry Compare, Read, Write and
	    // Self instead of Browse, Create, Rename and Delete.
	    out.print(c.var("Property." + c.var("i") + ".Supervisor"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Compare"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Read"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Write"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Self"));
	    out.write(":");
	    out.print(c.var("Property." + c.var("i") + ".Dynamic"));
	    out.write("\">");
	    out.print(htmlEncode(c.var("Property." + c.var("i") + ".Name")));
	    out.write("</option>\r\n\t\t\t\t\t");
	    } 
	    
	     c.inc("i"); 
	    }
	    out.write("\r\n\t\t\t\t");
	    out.write("</select>\r\n\t\t\t");
	    out.write("</TD>\r\n\t\t\t");
	    out.write("<TD>\r\n\t\t\t\t");
	    out.write("<DIV align=\"left\">\r\n\t\t\t   \t");
	    // The name RightsFrame is the window that doWrite writes into. Its initial src loads an
	    // empty page until the first option is shown.
	    out.write("<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"RightsFrame\" width=\"200\" height=\"165\" scrolling=\"auto\"  frameborder=\"1\">\r\n\t\t\t      ");
	    out.write("</IFRAME>\r\n\t\t\t   ");
	    out.write("</DIV>\r\n\t\t   ");
	    out.write("</TD>\r\n\t\t");
	    out.write("</TR>\r\n\t\t");
	    out.write("<TR>\r\n\t\t\t");
	    out.write("<TD>\r\n\t\t\t\t");
	    out.write("<div align=\"left\" class=\"mediumtext\">");
	    out.write("<input type=\"checkbox\" name=\"changePropertiesCheckBox\"\r\n\t\t\t\t width=\"16\" height=\"16\" onClick=\"changeProperties()\" ");
	    // The checkbox starts CHECKED only when ShowProperties is exactly "true". Clicking it
	    // calls changeProperties, which resubmits the form with the new state.
	    if (c.var("ShowProperties").equals("true")) {
	    out.write(" CHECKED ");
	    }
	    out.write(">");
	    out.print(c.string("eDirRights.ShowAllProperties"));
	    out.write("</div>\r\n\t\t\t");
	    out.write("</TD>\r\n\t\t");
	    out.write("</TR>\r\n  \t");
	    out.write("</TABLE>\r\n\t");
	    out.write("<p align=\"center\">&nbsp;");
	    out.write("</p>\r\n\t");
	    out.write("<div class=\"ruleabove\">\r\n    ");
	    out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
	    out.write("<TR>\r\n      \t");
	    out.write("<TD align=\"left\">\r\n\t\t   ");
	    // This is an image submit button, so it posts the form with whatever hidden values are
	    // current, including the default merge of fw.HomePage.
	    out.write("<INPUT type=image name=\"Done\" alt=\"");
	    out.print(c.string("Button.Done.alt"));
	    out.write("\" src=\"");
	    out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Done.image"));
	    out.write("\" border=0>\r\n         ");
	    out.write("</TD>\r\n      ");
	    out.write("</TR>\r\n   ");
	    out.write("</TABLE>\r\n   ");
	    out.write("</div>\r\n");
	    out.write("</FORM>\r\n");
	      // The footer fragment is included after the form has closed and before the body ends.
	      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
	    out.write("\r\n");
	    out.write("</BODY>");
	    out.write("</HTML>\r\n");
	} catch (Throwable t) {
	    // Restores the original writer and clears any buffered partial page. handlePageException
	    // then receives the Throwable, but only if a page context was created.
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // Runs on every path and releases the page context only when the factory was obtained; a
	    // null pageContext is passed through unchanged.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
