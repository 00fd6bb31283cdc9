/*
 * Writes the object selector's browse frameset as HTML, choosing the multi-select or single-select
 * layout from the OV.MultiSelect value held in the request's JSPConduit. The top row height is
 * stored into the conduit first and read back when the inner OVFrames frameset writes its ROWS
 * list. Every frame's SRC calls webacc with taskId=dev.Empty and a merge template name. All frames
 * except Refresh carry the User.context value, passed through htmlAttr. On any error the buffered
 * output is cleared and handed to the page context, and the page context is released in every
 * case.
 */
package org.apache.jsp;

import com.novell.nps.utils.Utils;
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

/**
 * This JSP page writes the browse-mode frameset for the object selector,
 * in either the multi-select or the single-select layout.
 */

public class Browse_inc_jsp extends HttpJspBase {

	// ==================================================================
	// Variables/Constants
	// ==================================================================	

    private static Vector _jspx_includes;

	// ==================================================================
	// Methods
	// ==================================================================

    public List getIncludes() {
        // Returns the shared static list as it stands; nothing in this class assigns it, so it
        // holds the field's default value.
        return _jspx_includes;
    }

    /**
     * Escapes the five characters that can end or break out of a quoted HTML attribute. Example:
     * a"b<c becomes a&quot;b&lt;c. A null value is printed as "null" because String.valueOf turns
     * it into that text, so a missing variable does not throw here.
     */
    private static String htmlAttr(Object value) {
        // A null value becomes text here before the loop, so the loop always has a string to scan.
        String s = String.valueOf(value);
        // The buffer starts at the input length and grows only when an entity replaces a
        // character; for example the 3-character a&b becomes the 7-character a&amp;b.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                // Every other character, including non-ASCII text, is copied unchanged.
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request,
			    HttpServletResponse response)
	throws java.io.IOException, ServletException {
	
	// These start as null so the catch and finally blocks can tell how far setup got before a
	// failure.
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
	    // The UTF-8 content type is set before any output is written, so that the charset applies
	    // to the writer the page context creates.
	    response.setContentType("text/html;charset=utf-8");
	    // The arguments ask for no error page URL, a session, an 8192-byte output buffer and
	    // autoflush. Buffering is what lets the catch block discard partial output.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
					  	      null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // Keeps the page's own writer so the catch block can return to it.
	    _jspx_out = out;

	
	  out.write("\r\n          \r\n");

	// All later reads and writes of OV.* and User.context values go through this conduit, which is
	// obtained from the request.
	JSPConduit c = JSPConduit.getJSPConduit(request);

	
	  out.write("\r\n\r\n");

	// Stores the first OVFrames row height as text. If Utils.isMS55(request) is true, the
	// multi-select ROWS value becomes 100,30,50%,30,30,20%,30,5; otherwise it becomes 120,30,...
	c.set("OV.topRowSize", (Utils.isMS55(request)) ? "100" : "120");

	
	  out.write("\r\n\r\n   ");
	  out.write("<!-- Object Selector Browse Mode -->\r\n");

	// The value is lowercased before the comparison, so True or TRUE also choose multi-select. Any
	// other value, including an empty one, falls through to the single-select layout.
	if (JSPConduit.toLower(c.var("OV.MultiSelect")).equals("true")) {
	
	
	  out.write("\r\n\r\n   ");
	  out.write("<!-- Multi-select Browse -->\r\n   ");
	  // The zero first row hides the Refresh frame, the 25-pixel row holds Title, and the rest
	  // goes to the column frameset below.
	  out.write("<FRAMESET ROWS=\"0,25,*\" border=0>\r\n      ");
	  // Refresh is the only frame whose SRC carries no User.context.
	  out.write("<FRAME NAME=\"Refresh\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\r\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh\">");
	  out.write("</FRAME>\r\n      ");
	  out.write("<FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\r\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=");
	  // The value sits inside a double-quoted SRC attribute, so it is escaped; a raw quote in it
	  // would end the attribute early.
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n      ");
	  // The columns 5,*,5 put a thin margin frame on each side of OVFrames.
	  out.write("<FRAMESET COLS=\"5,*,5\" border=0>\r\n         ");
	  out.write("<FRAME NAME=\"LSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n         ");
	  out.write("<FRAMESET ID=\"OVFrames\" ROWS=\"");
	  out.print(c.var("OV.topRowSize"));
	  	// The eight sizes map in order to the eight frames that follow, Query through
	  	// BottomMargin. Adding or removing a frame needs a matching change to this list.
	  	out.write(",30,50%,30,30,20%,30,5\" border=0>\r\n            ");
	  out.write("<FRAME NAME=\"Query\" MARGINWIDTH=2 MARGINHEIGHT=10 SCROLLING=\"no\" NORESIZE\r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseQuery&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  // The MS templates for the results title and list are the multi-select versions; the else
	  // branch loads the SS versions instead.
	  out.write("<FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseResultsTitleMS&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE\r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseResultsMS&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"ResultButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseResultButtons&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  // The frames from here down to SelectedObjectsButtons exist only in the multi-select layout
	  // and take the 30,20%,30 rows.
	  out.write("<FRAME NAME=\"SelectedObjectsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjectsTitle&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"SelectedObjects\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjects&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"SelectedObjectsButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjectsButtons&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n         ");
	  out.write("</FRAMESET>\r\n         ");
	  out.write("<FRAME NAME=\"RSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n      ");
	  out.write("</FRAMESET>\r\n   ");
	  out.write("</FRAMESET>\r\n   \r\n");

	} else {
	
	
	  out.write("\r\n   \r\n   ");
	  out.write("<!-- Single-select Browse -->\r\n   ");
	  // The outer frameset and its Refresh and Title rows are the same as in the multi-select
	  // branch.
	  out.write("<FRAMESET ROWS=\"0,25,*\" border=0>\r\n      ");
	  out.write("<FRAME NAME=\"Refresh\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\r\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh\">");
	  out.write("</FRAME>\r\n      ");
	  out.write("<FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n      ");
	  out.write("<FRAMESET COLS=\"5,*,5\" border=0>\r\n         ");
	  out.write("<FRAME NAME=\"LSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n         ");
	  out.write("<FRAMESET ID=\"OVFrames\" ROWS=\"");
	  out.print(c.var("OV.topRowSize"));
	  	// Five sizes for the five frames Query, ResultsTitle, Results, ResultButtons and
	  	// BottomMargin. Results takes 100% because no selected-objects frames share the column.
	  	out.write(",30,100%,30,5\" border=0>\r\n            ");
	  out.write("<FRAME NAME=\"Query\" MARGINWIDTH=2 MARGINHEIGHT=10 SCROLLING=\"no\" \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseQuery&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseResultsTitleSS&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseResultsSS&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"ResultButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.BrowseResultButtons&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n            ");
	  out.write("<FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n         ");
	  out.write("</FRAMESET>\r\n      ");
	  out.write("<FRAME NAME=\"RSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
	  out.print(htmlAttr(c.var("User.context")));
	  	out.write("\">");
	  out.write("</FRAME>\r\n      ");
	  out.write("</FRAMESET>\r\n   ");
	  out.write("</FRAMESET>\r\n\r\n");
	
	}

	
	  out.write("\r\n");

	} catch (Throwable t) {
	    // Returns to the page's own writer before the buffer is cleared.
	    out = _jspx_out;
	    // Drops any partly written frameset still in the buffer so it is not sent along with the
	    // error output. A zero-size buffer has nothing to clear.
	    if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	    // The exception is passed to the page context for handling, and the method returns without
	    // writing anything more.
	    if (pageContext != null) pageContext.handlePageException(t);
	    return;
		} finally {
		    // Runs after the normal path and after the catch's return alike, so the page context
		    // obtained above is given back to the factory.
		    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
    }
}
