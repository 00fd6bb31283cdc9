/*
 * Writes one hidden HTML form that posts to "webacc" into the frame named ObjectView. Every field
 * is written with an empty value except two: OV.TypeFilter.cnt, fixed at 0, and User.context,
 * which is read from the request's JSPConduit and HTML-escaped with attr before it goes into its
 * value attribute. _jspService sends all output through the page context's writer, and its finally
 * block releases that context whether the page succeeds or fails.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class OVFooterPostDataForm_inc_jsp extends HttpJspBase {


	
	  private static java.util.Vector _jspx_includes;

	  /**
	   * Returns the static include list field itself, shared by all instances of the class; no
	   * copy is made.
	   */
	  public java.util.List getIncludes() {
	    return _jspx_includes;
	  }

	  /**
	   * HTML-escapes a value for use inside a double-quoted attribute, so quotes or angle brackets
	   * cannot end the attribute early. String.valueOf turns null into "null", so a missing value
	   * is written as that text, never as empty. Example: a"b<c becomes a&quot;b&lt;c.
	   */
	  private static String attr(Object value) {
	    String s = String.valueOf(value);
	    StringBuffer sb = new StringBuffer(s.length());
	    for (int i = 0; i < s.length(); i++) {
	      char ch = s.charAt(i);
	      switch (ch) {
	        case '&': sb.append("&amp;"); break;
	        case '<': sb.append("&lt;"); break;
	        case '>': sb.append("&gt;"); break;
	        case '"': sb.append("&quot;"); break;
	        case '\'': sb.append("&#39;"); break;
	        default: sb.append(ch);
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


	    try {
	      _jspxFactory = JspFactory.getDefaultFactory();
	      // Set before the page context and its writer are created, so the writer encodes the
	      // output as UTF-8.
	      response.setContentType("text/html;charset=utf-8");
	      // Arguments: no error page URL, a session is joined or created, an 8192-character
	      // buffer, and automatic flushing when that buffer fills.
	      pageContext = _jspxFactory.getPageContext(this, request, response,
	      			null, true, 8192, true);
	      application = pageContext.getServletContext();
	      config = pageContext.getServletConfig();
	      session = pageContext.getSession();
	      out = pageContext.getOut();
	      _jspx_out = out;

      out.write("\r\n");
      // Looked up once per request and used only for the User.context value below.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      out.write("\r\n  ");
      out.write("<form target=ObjectView name=\"OVFooterPostData\" method=post action=\"webacc\">\r\n      ");
      out.write("<!-- optional hidden fields to post to search -->\r\n      ");
      out.write("<input type=hidden name=\"OV.AdvancedSelection\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.InitialContext\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.Mode\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.MultiSelect\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.NameFilter\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.ResultsPerPage\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.SearchSubContainers\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.SearchOnStartup\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.ShowSubClasses\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.TypeFilter\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"0\">\r\n      ");
      out.write("<input type=hidden name=\"OV.TypeFilter.0.name\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.TypeFilter.0.crit\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"OV.SelectedType\" value=\"\">\r\n      ");
      out.write("<!-- webacc state parameters -->\r\n      ");
      // Three writes build one attribute: the opening quote, the escaped value, then the closing
      // quote. A raw quote in the value would otherwise end the attribute early.
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print( attr(c.var("User.context")) );
      out.write("\">\r\n      ");
      out.write("<input type=hidden name=\"taskId\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"merge\" value=\"\">\r\n      ");
      out.write("<input type=hidden name=\"error\" value=\"\">\r\n   ");
      out.write("</form>\r\n");
    } catch (Throwable t) {
      // Restores the writer taken at setup and discards any buffered HTML, so the error output
      // does not follow a half-written form.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the exception happens before the page context exists, nothing is reported here and only
      // the finally block runs.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, so the page context obtained above is always returned
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
