/*
 * Emits a page whose onLoad handler submits a hidden form straight back to webacc, so the browser
 * moves on from login to taskId dev.Empty merged with fw.Main without user action. User.context
 * and showInstallWizard are copied from the conduit into the form. The GeneralMsg title and body
 * are forwarded only when a body is defined. The page title comes from FwResources, the only
 * string table loaded.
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

public final class FinishLogin_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * No code in this class assigns the field, so it stays null and getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public FinishLogin_jsp() {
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
            // The charset is set before the writer is obtained, so the writer encodes its output
            // as UTF-8.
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
    c.stringTable("FwResources");

            out.write("\n<HTML><HEAD><TITLE>");
            out.print(  c.string("ProductName") );
            // The form has no method attribute, so the browser submits it as a GET request. The
            // onLoad handler calls submitFinishLoginForm, which submits document.finish as soon as
            // the page loads.
            out.write("</TITLE></HEAD>\n<script>\n   function submitFinishLoginForm()\n   {\n      document.finish.submit();\n   }\n</script>\n<BODY onLoad=\"javascript:submitFinishLoginForm()\">\n<form name=finish action=\"webacc\">\n<input type=hidden name=taskId value=\"dev.Empty\">\n<input type=hidden name=merge value=\"fw.Main\">\n<input type=hidden name=\"User.context\" value=\"");
            out.print(  c.var("User.context") );
            out.write("\">\n<input type=hidden name=\"showInstallWizard\" value=\"");
            out.print(  c.var("showInstallWizard") );
            out.write("\">\n\n");

         // Only the presence of MsgBody is tested. If the body is undefined, neither field is
         // sent, even when a title exists.
         if ( c.def( "GeneralMsg.MsgBody" ) )
         {
            
            out.write("\n   <input type=hidden name=\"GeneralMsg.MsgTitle\" value=\"");
            out.print(  c.var("GeneralMsg.MsgTitle") );
            out.write("\">\n   <input type=hidden name=\"GeneralMsg.MsgBody\" value=\"");
            out.print(  c.var("GeneralMsg.MsgBody") );
            out.write("\">\n");

         }
         
            out.write("\n</form>\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException is ignored. Other throwables clear unflushed output and go to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on both the normal path and the error path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
