/*
 * Shows a progress screen that the browser reloads every second through a meta refresh, so the
 * same URL is requested again until a different response replaces the page. The heading and
 * counter text come from the conduit variables mainProgressMessage, alreadyMessage, progressCount
 * and abortMessage. The background colour and button labels come from the DevResources and
 * BaseResources string tables. A Stop link sends nextState=cancel with the same taskId and
 * User.context, which lets the user leave the loop.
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

public final class GenericProgress_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Nothing in this class assigns the field, so getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public GenericProgress_jsp() {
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
            // The charset is set before getOut so the writer is created with UTF-8.
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');

    // Obtain a Conduit object

    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Both tables are registered before the c.string lookups for the background colour and the
    // Stop button.
    c.stringTable( "DevResources" );
    c.stringTable( "BaseResources" );

            // A refresh with CONTENT "1" and no URL reloads this same request every second, so
            // each reload shows the latest progress values.
            out.write("\n<HTML>\n<HEAD>\n<TITLE>Title:</TITLE>\n<META HTTP-EQUIV=\"Refresh\" CONTENT=\"1\">\n    <LINK rel=\"stylesheet\" href=\"");
            out.print(  c.getModulesUrl() + "/dev/css/hf_style.css" );
            out.write("\" type=\"text/css\">\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\"\n    bgcolor=\"");
            // The body background is a string-table entry, not a fixed colour, so it follows the
            // Shell.UI.Background value.
            out.print(  c.string("Shell.UI.Background") );
            out.write("\">\n\n    <div class=\"head4\">\n\t    <img    height=\"32\"\n\t            width=\"32\"\n\t            src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/In-progress_framed32.gif\"\n\t            align=\"absmiddle\">\n        <span class=\"typegold1\">");
            out.print(  c.var("mainProgressMessage") );
            out.write("</span>\n     </div>\n    <br>\n    <div class=marginleft2>\n        <span class=\"mediumtext\">\n           ");
            // The two variables are joined with no separator. For example, "Processed: " plus "12"
            // gives "Processed: 12", so any spacing has to be inside alreadyMessage.
            out.print( c.var("alreadyMessage") + c.var("progressCount") );
            out.write("<br><br>\n           ");
            out.print( c.var("abortMessage") );
            out.write("\n        </span>\n\t</div>\n\t<br>\n    ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            // The Stop link is a plain GET request that carries the current taskId with
            // nextState=cancel.
            out.write("\n    <a href=\"webacc?taskId=");
            out.print(  c.var("taskId") );
            out.write("&nextState=cancel&User.context=");
            out.print(  c.var("User.context") );
            out.write("\">\n        <IMG name=\"Cancel\" alt=\"");
            out.print(  c.string("Button.Stop.alt") );
            out.write("\" title=\"");
            out.print(  c.string("Button.Stop.alt") );
            out.write("\" src=\"");
            out.print(  c.getModulesUrl() + "/dev/images/" + c.string("Button.Stop.image") );
            out.write("\" border=0></a>\n</body>\n\n</html>\n");
        } catch (Throwable t) {
            // A SkipPageException is ignored. Anything else clears buffered output and goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released whether rendering finished or threw.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
