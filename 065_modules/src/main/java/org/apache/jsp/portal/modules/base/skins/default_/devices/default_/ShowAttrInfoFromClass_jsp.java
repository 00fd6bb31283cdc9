/*
 * Renders a read-only HTML page with one schema attribute's name, syntax, flags, the classes that
 * use it and its schema ID, inside a form that posts to webacc. Every value comes from a
 * JSPConduit bound to the request, either as a string from the two loaded string tables or as a
 * named variable. All three listing loops share the conduit variable "i" as their counter, so each
 * loop resets it first. Shared fragments are included at fixed points in the output, and the
 * task-header values are placed on the conduit before the header include runs. On failure,
 * buffered output is dropped and the throwable is passed to the page context, which a finally
 * block releases.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class ShowAttrInfoFromClass_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Shared by all instances and handed out by getDependants; no code in this class assigns it.
     */
    private static java.util.Vector _jspx_dependants;
	

    /**
     * Returns the static dependants field as it stands, for the container's JspSourceDependent
     * lookup.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes a value so it can sit inside a quoted JavaScript string literal in HTML; returns
     * null for null input rather than an empty string.
     */
    private static String toScriptString(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int n = 0; n < s.length(); n++) {
            char c = s.charAt(n);
            // Quotes, backslash and slash get a backslash prefix, so a user value cannot end the
            // literal early or form a closing script tag.
            if (c == '\\' || c == '"' || c == '\'' || c == '/') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) sb.append('0');
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Arguments are no error page, a session required, an 8192-char buffer and autoflush
            // on, so session is non-null and output is buffered until flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

	out.write('\n');

        // The string tables must be loaded before any conduit.string lookup below.
        JSPConduit conduit = JSPConduit.getJSPConduit(request);
        conduit.stringTable("DevResources");
        conduit.stringTable("BaseResources");

	out.write("\n<HTML>\n<HEAD>\n<TITLE>");
	out.print( JSPConduit.toDisplay(conduit.string("AttrInfo.Title")) );
	out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
	out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
	out.write("\" type=\"text/css\">\n");
// The true flush argument flushes what this page has buffered before the include, so the
// fragment's output lands after the head markup written so far.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	out.write("\n</HEAD>\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
	// The closeSelected script body depends on the session's DeviceType attribute.
	out.write("\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<SCRIPT language=\"JavaScript\">\nfunction closeSelected()\n{\n   ");
if (session.getAttribute("DeviceType").equals("default"))
{
	// For the "default" device, the browser is sent to the class information task with the
	// selected class URL-encoded client-side.
	out.write("\n      var SelectedClass=document.ShowAttrInfoForm.elements[\"SelectedClass\"].value;\n      window.location.href=\"webacc?taskId=base.ClassInformation\"+\"&SelectedClass=\"+urlEncode(SelectedClass)+\"&merge=base.ShowClassInfo&nextState=getSelectedClass&Task.SelectedButton=nextSelected&User.context=");
	// User.context is placed inside the JavaScript string, so it goes through toScriptString; the
	// quote written next closes that string.
	out.print( toScriptString(conduit.var("User.context")) );
	out.write('"');
	out.write('\n');
	out.write(' ');
	out.write(' ');
	out.write(' ');
}
else
{
	// Any other device type just closes the window.
	out.write("\n      window.close()\n   ");
}
	// The hidden fields carry task state into the next post to webacc; merge, nextState and the
	// selected button are left empty.
	out.write("\n}\n\nfunction setFocus()\n{\n   document.ShowAttrInfoForm.AttrName.focus();\n}\n</SCRIPT>\n\n<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocus();\" >\n<FORM name=\"ShowAttrInfoForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
	out.print(JSPConduit.toDisplay(conduit.var("User.context")));
	out.write("\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
	out.print(JSPConduit.toDisplay(conduit.var("taskId")));
	out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"strClassAttrs\" value=\"");
	out.print( JSPConduit.toDisplay(conduit.var("strClassAttrs")) );
	out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedAttribute\" value=\"");
	out.print( JSPConduit.toDisplay(conduit.var("SelectedAttribute")) );
	out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedClass\" value=\"");
	out.print( JSPConduit.toDisplay(conduit.var("SelectedClass")) );
	out.write("\">\n\n");

    // These TaskHeader values are set on the conduit before the TaskHeader_inc.jsp include below
    // is invoked; moving them after it would leave them unset while that include runs.
    conduit.set("TaskHeader.title", conduit.string("AttrInfo.Title"));
    conduit.set("TaskHeader.iconUrl", "dir/schema.gif");
    conduit.set("TaskHeader.iconAlt", conduit.string("SchemaManagementDisplayName"));
    conduit.set("TaskHeader.helpFile", "base/schemaattr_info.html");

	out.write('\n');
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
	out.write("\n\n<!-------------------------------- CONTENT TABLE --------------------------------------->\n\n<TABLE border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\"><BR>");
	out.print( JSPConduit.toDisplay(conduit.string("ShowAttr.Name")) );
	out.write("</TD>\n      <TD align=\"left\" class=\"mediumtext\"><BR>");
	out.print( JSPConduit.toDisplay(conduit.string("ShowAttr.Syntax")) );
	out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD valign=top class=\"mediumtext\"><INPUT class=\"gray\"type=\"text\" name=\"AttrName\" value=\"");
	out.print( JSPConduit.toDisplay(conduit.var("AttrName")) );
	out.write("\"  size=\"25\" readonly></TD>\n      <TD valign=top class=\"mediumtext\"><INPUT class=\"gray\" type=\"text\" name=\"Syntax\" value=\"");
	out.print( JSPConduit.toDisplay(conduit.var("AttrSyntax")) );
	out.write("\" size=\"25\" readonly></TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\"><BR>");
	out.print( JSPConduit.toDisplay(conduit.string("ShowAttr.Flags")) );
	out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD rowspan=2 class=\"mediumtext\"><TEXTAREA class=\"gray\" name=\"AttrFlags\" rows=\"4\" cols=\"22\" readonly>");

   // "i" is reused by later loops, so it must be restarted at "0" here.
   conduit.set("i", "0");

   // Repeats while conduit.lt on the counter and AttrFlags.Count returns true, and conduit.inc
   // advances "i" at the end of each pass.
   while (conduit.lt(conduit.var("i"), conduit.var("AttrFlags.Count")))
   {

	// The element key is built from the counter's current value; with "i" at "2" the lookup is
	// AttrFlags.Element.2.
	out.print( JSPConduit.toDisplay(conduit.var("AttrFlags.Element." + conduit.var("i"))) );
	// A newline after each flag puts every flag on its own textarea line.
	out.print("\n");

       conduit.inc("i");
   }

	out.write("</TEXTAREA></TD>\n   </TR>\n</TABLE>\n\n<TABLE>\n   <TR>\n   <TD align=\"left\" class=\"mediumtext\"><BR>");
	out.print( JSPConduit.toDisplay(conduit.string("ShowAttr.ClsUsingAttr")) );
	out.write("</TD>\n   </TR>\n</TABLE>\n\n");

// Picks between a scrolling table with an icon per class and a plain read-only textarea, based on
// conduit.gt of ClsUsingAttr.Count against "0".
if (conduit.gt(conduit.var("ClsUsingAttr.Count"),"0"))
{

	out.write("\n<TABLE width=222 height=88 border=\"2\" rules=\"none\" bgcolor=\"#bfbfbf\" cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n         <DIV id=\"scroll1\" style=\"width:230;height:85;background-color:#bfbfbf;overflow:auto;\">\n            <TABLE >\n            ");

   // Reset because the flags loop above left "i" at its final value.
   conduit.set("i", "0");

   while (conduit.lt(conduit.var("i"), conduit.var("ClsUsingAttr.Count")))
   {

	out.write("\n               <TR>\n                  <TD valign=\"baseline\" align=\"left\" class=\"mediumtext\"><img src=\"");
	out.print(conduit.getModulesUrl());
	out.write("/dev/images/dir/");
	// The icon file name comes from the element's ".image" sub-variable and is appended under the
	// modules URL's dev/images/dir path.
	out.print(conduit.var("ClsUsingAttr.Element." + conduit.var("i") + ".image"));
	out.write("\" alt=\"");
	out.print( JSPConduit.toDisplay(conduit.var("ClsUsingAttr.Element." + conduit.var("i"))) );
	out.write("\" title=\"");
	out.print( JSPConduit.toDisplay(conduit.var("ClsUsingAttr.Element." + conduit.var("i"))) );
	out.write("\"></TD>\n                  <TD valign=\"baseline\" align=\"left\" class=\"mediumtext\">");
	out.print( JSPConduit.toDisplay(conduit.var("ClsUsingAttr.Element." + conduit.var("i"))) );
	out.write("</TD>\n            ");

       conduit.inc("i");
   }

	out.write("\n               </TR>\n            </TABLE>\n         </DIV>\n      </TD>\n   </TR>\n</TABLE>\n");

}
else
{

	out.write("\n<TD valign=top rowspan=2 class=\"mediumtext\"><TEXTAREA class=\"gray\" name=\"ClsUsingAttr\" rows=\"4\" cols=\"25\" readonly>");

   // Restarts the shared counter for the textarea listing.
   conduit.set("i", "0");

   while (conduit.lt(conduit.var("i"), conduit.var("ClsUsingAttr.Count")))
   {

	// Class names are written one after another with no separator between entries.
	out.print( JSPConduit.toDisplay(conduit.var("ClsUsingAttr.Element." + conduit.var("i"))) );

       conduit.inc("i");
   }

	out.write("</TEXTAREA></TD>\n");

}

	out.write("\n</TR>\n</TABLE>\n\n<TABLE>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">&nbsp;&nbsp;</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">");
	out.print( JSPConduit.toDisplay(conduit.string("SchemaID")) );
	out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\"><INPUT class=\"gray\"type=\"text\" name=\"ASNID\" value=\"");
	out.print( JSPConduit.toDisplay(conduit.var("AttrID")) );
	out.write("\" size=\"25\" readonly>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR valign=\"baseline\" bgcolor=\"#FFFFFF\">\n      <TD>&nbsp;</TD><TD>&nbsp;</TD>\n   </TR>\n   <TR valign=\"baseline\" bgcolor=\"#FFFFFF\">\n      <TD height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n      ");
// Bar_inc.jsp is included after the buffer is flushed, so the bar appears inside the button table
// cell opened just above.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
	// The link cancels its own navigation by returning false and runs closeSelected instead.
	out.write("\n      </TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:closeSelected();return false\"><IMG name=\"Close\" alt=\"");
	out.print( JSPConduit.toDisplay(conduit.string("Button.Close.alt")) );
	out.write("\" title=\"");
	out.print( JSPConduit.toDisplay(conduit.string("Button.Close.alt")) );
	out.write("\" src=\"");
	out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Close.image"));
	out.write("\" img alt=\"");
	out.print( JSPConduit.toDisplay(conduit.string("Button.Close.alt")) );
	out.write("\" title=\"");
	out.print( JSPConduit.toDisplay(conduit.string("Button.Close.alt")) );
	out.write("\" border=0></A>\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
	out.write("\n</BODY></HTML>\n\n");
        } catch (Throwable t) {
            // SkipPageException means processing was deliberately stopped, so it is neither
            // cleared nor reported.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Drops any unflushed partial page so the error handling does not append to
                // half-written markup; a zero-size buffer has nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure so the pooled page context is always returned once
            // the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
