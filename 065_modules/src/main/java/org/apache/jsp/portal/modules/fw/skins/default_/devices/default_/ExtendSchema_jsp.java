/*
 * Renders a page that tells the user whether the schema is already extended and, when it is not,
 * offers a button that posts back to webacc with nextState doExtendSchema. Each request gets a
 * page context from the default JSP factory and looks up the JSPConduit bound to the request. It
 * then loads two string tables and writes HTML, taking labels from c.string and carried values
 * from c.var. Shared fragments such as scripts, the task header, the bar, cancel and the footer
 * are included through paths resolved by c.getPath. Conduit values needed by the header are set
 * just before its include, and the page context is always released in the finally block.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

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
import org.apache.jasper.runtime.JspSourceDependent;

public final class ExtendSchema_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Nothing in this class assigns the field, so it stays null and getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public ExtendSchema_jsp() {
    }

    public List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the writer is obtained below, so the
            // page's output is encoded as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, session required, an 8192-character output
            // buffer, and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The original writer is kept here so the catch block can clear that same buffer even
            // if out is reassigned.
            _jspx_out = out;

            out.write('\n');

    // Obtain a Conduit object

    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable( "DevResources" );
    c.stringTable( "FwResources" );

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            out.print(  c.string( "ExtendSchema.Title" ) );
            out.write("</TITLE>\n<LINK rel='stylesheet' href='");
            out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
            out.write('\'');
            out.write('>');
            out.write('\n');
            // Each include runs with flush true, so buffered markup is flushed before the fragment
            // writes and the output stays in order.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSScripts_inc.jsp" ), out, true);
            // The form carries taskId and User.context from the conduit, fixed merge and error
            // templates, and nextState doExtendSchema for the submit.
            out.write("\n<script language=\"JavaScript\">\n    function onPageLoad()\n    {\n         var button = document.getElementById(\"defbutton\");\n         if((button != null) && (button.disabled != true))\n         {\n            button.focus();\n         }\n    }\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n<form name=\"ExtendSchemaForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
            out.print(  c.var( "taskId" ) );
            out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
            out.print(  c.var( "User.context" ) );
            out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doExtendSchema\">\n\n   ");

      // The task header title and help file are put into the conduit immediately before the
      // TaskHeader fragment is included.
      c.set( "TaskHeader.title", c.string( "ExtendSchema.TaskHeaderTitle" ) );
      c.set( "TaskHeader.helpFile", "base/extendschema.html" );

            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
            out.write("<BR>\n\n   <TABLE border=\"0\" cellspacing=\"0\" >\n      <TR>\n         <TD class=\"mediumtext\">\n                ");
 // This branch checks only for "True". "True" shows the AlreadyExtended text, and any other value,
 // for example "False" or "", shows NeedsExtended.
 if( c.var( "Schema.Extended" ).equals("True") )
                {
            out.write("\n                        ");
            out.print(  c.string( "ExtendSchema.AlreadyExtended" ) );
            out.write("\n                ");
 
                } else {
            out.write("\n                        ");
            out.print(  c.string( "ExtendSchema.NeedsExtended" ) );
            out.write("\n                ");
 
                }
            out.write("\n        </TD>\n      </TR>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n   </table>\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("\n    ");
 // This branch checks only for "False", so the two tests do not mirror each other. A value such as
 // "" gets the NeedsExtended text above and the Close link below.
 if( c.var( "Schema.Extended" ).equals("False") ) {
            // The id defbutton is what onPageLoad looks up to focus. Both branches emit an element
            // with this id, so one always exists.
            out.write("\n        <INPUT type=image id=\"defbutton\" name=\"Extend\" alt=\"");
            out.print(  c.string( "Button.OK.alt" ) );
            out.write("\" src=\"");
            out.print(  c.getModulesUrl() + "/dev/images/" + c.string( "Button.OK.image" ) );
            out.write("\" border=0>");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/Cancel_inc.jsp" ), out, true);
            out.write("\n    ");
 } else { 
            // The Close link goes back to fw.HomePage as a GET request and keeps the same
            // User.context.
            out.write("\n        <a id=\"defbutton\" href=\"webacc?taskId=fw.HomePage&merge=fw.HomePage&User.context=");
            out.print(  c.var( "User.context" ) );
            out.write("\"><IMG name=\"Close\" alt=\"");
            out.print(  c.string( "Button.Close.alt" ) );
            out.write("\" title=\"");
            out.print(  c.string( "Button.Close.alt" ) );
            out.write("\" src=\"");
            out.print(  c.getModulesUrl() + "/dev/images/" + c.string( "Button.Close.image" ) );
            out.write("\" border=0></a>\n    ");
 } 
            out.write("\n</form>\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSFooter_inc.jsp" ), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page without further handling. Any other throwable
            // discards unflushed output and is passed to the page context's exception handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released whether the page completed or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
