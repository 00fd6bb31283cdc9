/*
 * Writes the frameset's script: a load counter, the server DN read from the conduit, and three
 * functions. frameLoaded counts calls and, on the fourth, points the main form at the
 * RWiz.ContentURL value and submits it. initRWizFrameSet counts the frameset itself as one of
 * those calls. processTaskComplete chooses the popup or task close URL depending on whether
 * parent.Content exists, then submits the return form.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizFrameSet_js_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit jc = JSPConduit.getJSPConduit(request);

      // A page-level variable, so every frameLoaded call adds to the same count, starting from 0
      // each time the script loads.
      out.write(" \r\nvar\tiFrameLoadCount = 0;\r\n\r\n");
      out.write(" \r\nvar\tsRWiz_ServerDN = null;\r\n");

	// def is tested first and && stops there, so var is read and measured only for a defined name.
	// An empty value leaves sRWiz_ServerDN at null.
	if (jc.def( "RWiz_ServerDN" ) &&
		(0 < jc.var( "RWiz_ServerDN" ).length()))
	{

      out.write("\r\n\t\tsRWiz_ServerDN = \"");
      out.print( JSPConduit.toScript( jc.var("RWiz_ServerDN")) );
      out.write("\";\r\n\t");

	}

      out.write(" \r\nfunction frameLoaded(\r\n\tsName)\t");
      out.write(" \r\n{\r\n\t");
      // Only the exact fourth call submits. initRWizFrameSet plus three other calls take the count
      // through 1, 2, 3 and 4 and post the form once; a fifth call makes it 5 and does nothing.
      out.write(" \r\n\tiFrameLoadCount += 1;\r\n\tif (4 == iFrameLoadCount)\r\n\t{\r\n\t\t");
      out.write(" \r\n\t\twith (getMainRWizForm())\r\n\t\t{\r\n\t\t\t");
      out.write(" \r\n\t\t\taction = \"");
      // Escaped with toScript, like the other URLs on this page.
      out.print( JSPConduit.toScript( jc.var("RWiz.ContentURL") ) );
      out.write("\";\r\n\t\t\tsubmitMain();\r\n\t\t} ");
      out.write(" \r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\nfunction initRWizFrameSet()\r\n{\r\n\t");
      out.write(" \r\n\tframeLoaded( \"RWiz_FrameSet\" );\r\n} ");
      out.write(" \r\nfunction processTaskComplete()\r\n{\r\n\t");
      out.write(" \r\n\twith (getReturnRWizForm())\r\n\t{\r\n\t\t");
      // Uses the popup close URL when there is no parent, no parent.Content, or isDefined rejects
      // parent.Content; otherwise it uses the task close URL.
      out.write(" \r\n\t\tif ((null == parent)         ||\r\n\t\t\t(null == parent.Content) ||\r\n\t\t\t(!(isDefined( parent.Content ))))\r\n\t\t     action = \"");
      out.print( JSPConduit.toScript( jc.var("RWiz.URLClose.Popup") ) );
      out.write("\";\r\n\t\telse action = \"");
      out.print( JSPConduit.toScript( jc.var("RWiz.URLClose.Task") ) );
      out.write("\";\r\n\t\tsubmit();\r\n\t} ");
      out.write(" \r\n} ");
      out.write(" \r\n");
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
