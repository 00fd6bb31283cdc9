/*
 * Renders a results table for the current task inside a form that posts to "webacc" with next
 * state doDeleteObject. The JSPConduit is taken from the request once and loads its two string
 * tables. It then serves as a shared variable store. The hidden fields echo taskId and
 * User.context, and TaskHeader.title is set before the header include reads it. Two counter
 * variables held in the conduit drive the loops: one writes a header cell per column name, the
 * other writes one row per result with one cell per column. Any failure discards the buffered
 * output and is handed to the page context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser;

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

public final class Reporting_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Escapes the five HTML-special characters so a conduit value cannot end the double-quoted
     * attribute or cell it is written into; null comes back as null and other characters pass
     * through, e.g. a<b"c becomes a&lt;b&quot;c. The extra 16 of capacity leaves room for a few
     * entities before the buffer grows.
     */
    private static String htmlAttr(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer b = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(ch);
            }
        }
        return b.toString();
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
            // Asks for a session, an 8192-byte buffer and autoflush; the buffer is what lets the
            // catch block drop half-written HTML.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


out.write('\n');


JSPConduit c = JSPConduit.getJSPConduit(request);

c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n   <LINK href=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" >\n<FORM name=\"DeleteObjectForm\" method=post action=\"webacc\">\n\t<INPUT type=hidden name=\"taskId\" value=\"");
out.print(htmlAttr(c.var("taskId")));
out.write("\">\n\t<INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n\t<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<INPUT type=hidden name=\"User.context\" value=\"");
out.print(htmlAttr(c.var("User.context")));
out.write("\">\n\t<INPUT type=hidden name=\"nextState\" value=\"doDeleteObject\">\n\n\t");

// Set header title value
c.set("TaskHeader.title", "Reporting");

out.write("\n");
out.write('\t');
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n\n\n\n   <TABLE border=0 cellpadding=3 cellspacing=0>\n\n      <TR class=tablehead1 >\n         ");


// Counters are stored in the conduit as strings, so c.lt compares them and c.inc advances them;
// col is reset to "0" here and again before each row, otherwise a later loop would start at the
// previous column count and write nothing.
c.set("col", "0");

while (c.lt(c.var("col"), c.var("results.columns.count"))) {

out.write("\n            <TH>");
out.print(c.var(new StringBuffer().append("results.columns.").append(c.var("col")).append(".name").toString()));
out.write("</TH>\n            ");
c.inc("col");
}

out.write("\n      </TR>\n\n      ");


// Loop on input rows
c.set("row", "0");

while (c.lt(c.var("row"), c.var("results.rowcount"))) {

out.write("\n         <TR ");

// c.mod returns a string, so rows "0", "2", "4" and so on match "0" and get the shaded background,
// giving alternate stripes.
if (c.mod(c.var("row"), "2").equals("0")) {

out.write(" bgcolor=\"#efeee9\" ");

}

out.write(">\n\n         ");

// Loop on columns for this row
c.set("col", "0");
while (c.lt(c.var("col"), c.var("results.columns.count"))) {

out.write("\n            <TD>");
// The cell key is built as results.<row>.<col>, e.g. row 2, column 1 reads results.2.1, and the
// value is escaped before it is written.
out.print(htmlAttr(c.var(new StringBuffer().append("results.").append(c.var("row")).append(".").append(c.var("col")).toString())));
out.write("</TD>\n            ");

c.inc("col");
}

out.write("\n\n         </TR>\n         ");
 c.inc("row"); 
}

out.write("\n\n   </TABLE>\n\n\t<HR size=2 color=#458ab9>\n</FORM>\n</BODY>\n</HTML>\n");
} catch (Throwable t) {
// SkipPageException marks a deliberate stop, so only other throwables clear the buffer and reach
// handlePageException.
if (!(t instanceof SkipPageException)){
out = _jspx_out;
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
// Releasing in finally returns the page context to the factory whether rendering succeeded or
// failed.
if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
}
