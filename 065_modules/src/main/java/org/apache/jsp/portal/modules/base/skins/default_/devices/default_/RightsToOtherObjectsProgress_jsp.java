/*
 * Renders the status page for a running object search, showing the scanned and found counts read
 * from conduit variables. A meta refresh reloads the page every second. Only the Dev and Base
 * string tables are loaded here. Two links go back to webacc with the same taskId and
 * User.context; one sends nextState close and the other sends nextState cancel.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class RightsToOtherObjectsProgress_jsp
    extends HttpJspBase
    implements JspSourceDependent {


  private static Vector dependants;

  public List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

	out.write("\n");

	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("BaseResources");

	// The Refresh value of 1 has no URL, so the browser reloads this same address each second and
	// the counts are rendered again.
	out.write("\n<HTML>\n<HEAD>\n<TITLE>Title:</TITLE>\n<META HTTP-EQUIV=\"Refresh\" CONTENT=\"1\">\n    <LINK rel=\"stylesheet\" href=\"");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
	out.write("\" type=\"text/css\">\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" \n    bgcolor=\"");
	// The background color is looked up in the string table under Shell.UI.Background instead of
	// being fixed in the markup.
	out.print( c.string("Shell.UI.Background") );
	out.write("\">\n\n\t<div class='head3a'>\n\t\t<IMG height=\"32\" width=\"32\" src=\"");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/In-progress_framed32.gif").toString() );
	out.write("\" align=\"absmiddle\">\n        <br><br>\n        ");
	out.print( c.string("RightsOtherObjects.Searching") );
	out.write("\n        <br><br>\n        <table class='head3a'>\n            <tr>\n                <td>");
	out.print(c.string("RightsOtherObjects.ObjectsScanned"));
	out.write("</td>\n                <td>");
	// scanCount and foundCount are read fresh on each render; the meta refresh is what makes them
	// change on screen.
	out.print(c.var("scanCount"));
	out.write("</td>\n            </tr>\n            <tr>\n                <td>");
	out.print(c.string("RightsOtherObjects.ObjectsFound"));
	out.write("</td>\n                <td>");
	out.print(c.var("foundCount"));
	out.write("</td>\n            </tr>\n        </table>\n        <br>\n        ");
	out.print( c.string("RightsOtherObjects.StopSearch") );
	out.write("<br>\n        ");
	out.print( c.string("RightsOtherObjects.AbortSearch") );
	// The query string is built by hand, with taskId and User.context passed through toHTML before
	// they are placed in the href.
	out.write("\n\t</div>\n\t<br>\n\t<br>\n    <a href=\"webacc?taskId=");
	out.print(JSPConduit.toHTML(c.var("taskId")));
	out.write("&nextState=close&User.context=");
	out.print(JSPConduit.toHTML(c.var("User.context")));
	out.write("\">\n        <IMG name=\"Close\" alt=\"");
	out.print( c.string("Button.Close.alt") );
	out.write("\" src=\"");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append( c.string("Button.Close.image") ).toString() );
	// This link differs from the Close link only in its nextState value, cancel instead of close.
	out.write("\" border=0></a>\n    <a href=\"webacc?taskId=");
	out.print(JSPConduit.toHTML(c.var("taskId")));
	out.write("&nextState=cancel&User.context=");
	out.print(JSPConduit.toHTML(c.var("User.context")));
	out.write("\">\n        <IMG name=\"Cancel\" alt=\"");
	out.print( c.string("Button.Cancel.alt") );
	out.write("\" src=\"");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append( c.string("Button.Cancel.image") ).toString() );
	out.write("\" border=0></a>\n\t\t\n</body>\n\n</html>\n");
    } catch (Throwable t) {
      // Output still in the buffer is discarded before the error goes to handlePageException; a
      // SkipPageException is passed over.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context after success or failure; the null check covers a failure before
      // the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
