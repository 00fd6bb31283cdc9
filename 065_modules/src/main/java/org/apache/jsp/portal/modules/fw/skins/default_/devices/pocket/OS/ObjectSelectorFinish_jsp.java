/*
 * Renders a relay page that posts the object selector's state back to the page that opened it. The
 * page holds a hidden form whose action is OS.AnchorURI, and the onLoad handler submits that form
 * at once. The form carries the anchor's own name/value parameters, the selector's control,
 * callback, results and anchor state, and a flag marking the return. Every value comes from the
 * request's JSPConduit2 variables and is escaped before it is written into the markup.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS;

import com.novell.webaccess.common.JSPConduit2;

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

public final class ObjectSelectorFinish_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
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
            response.setContentType("text/html;charset=utf-8");
            // The arguments set no error page, a session, an 8192-byte output buffer and
            // autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
			JSPConduit2 c;
			c=JSPConduit2.getJSPConduit(request);

// The onLoad script finds the form by the name SearchFinish, so the form's name attribute must
// keep that exact value or the page never posts.
out.write("\n\n<HTML>\n<HEAD><TITLE>ObjectSelectorFinish (Pocket)</TITLE></HEAD>\n<BODY onLoad=\"javascript:document.SearchFinish.submit();\">\n   <form name=\"SearchFinish\" method=post action=\"");
out.print(c.toTag(c.var("OS.AnchorURI")));
out.write("\">\n");

	// The bound comes from c.toInt on every pass, and each index i pairs OS.AnchorURLParmName.i
	// with OS.AnchorURLParmValue.i. For example, a count of 2 writes two hidden inputs, from the
	// .0 and .1 entries.
	for(int i=0; i< c.toInt("OS.AnchorURLParm.Count"); i++)
	{

out.write("\n         <input type=hidden name=\"");
out.print(c.toTag(c.var("OS.AnchorURL"+"Parm"+"Name"+"."+i)));
out.write("\" value=\"");
out.print(c.toTag(c.var("OS.AnchorURL"+"Parm"+"Value"+"."+i)));
out.write("\">\n");

	}

out.write("\n   <input type=hidden name=\"OS.Control\" value=\"");
out.print(c.toTag(c.var("OS.Control")));
out.write("\">\n   <input type=hidden name=\"OS.CallBack\" value=\"");
out.print(c.toTag(c.var("OS.CallBack")));
out.write("\">\n   <input type=hidden name=\"OS.Results\" value=\"");
out.print(c.toTag(c.var("OS.Results")));
out.write("\">\n   <input type=hidden name=\"OS.AnchorDocState\" value=\"");
out.print(c.toTag(c.var("OS.AnchorDocState")));
// OS.ReturningToAnchor is a fixed "true" and is not read from the conduit.
out.write("\">\n   <input type=hidden name=\"OS.ReturningToAnchor\" value=\"true\">\n   <script>\n      document.writeln('<input type=hidden name=\"OS.CustomProcessing\" value=\"");
// The value goes inside an attribute that sits in a single-quoted JavaScript string. It is escaped
// for the tag first and then for the script, because the script string is decoded before the
// attribute is parsed.
out.print(c.toScript(c.toTag(c.var("OS.CustomProcessing"))));
out.write("\">');\n   </script>\n   </form>\n</BODY>\n</HTML>");
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly. Any other Throwable drops any buffered
            // output and goes to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // This runs in finally, so the page context is released on success and on failure
            // alike.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
