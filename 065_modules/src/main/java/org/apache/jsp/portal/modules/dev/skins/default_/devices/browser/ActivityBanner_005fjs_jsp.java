/*
 * Writes two script functions, showDivs and hideDivs, that take any number of banner indexes. For
 * each index they make the element named ActivityBanner.Name plus that index visible or hidden.
 * They branch on the script globals IE, NS4 and NN6, which this output does not define: IE goes
 * through document.all, NS4 through document.layers, and NN6 through document.getElementById. The
 * name is read from the JSPConduit, where the styles page sets it, and that page's
 * initActivityBanners calls hideDivs with bare indexes. For Name "ActBanner", showDivs("0", "2")
 * shows ActBanner0 and ActBanner2.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.browser;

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

public final class ActivityBanner_005fjs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_includes;

  public java.util.List getDependants() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
      out.write(" \nfunction showDivs( div01 )\n{\n\t");
      // In the IE and NS4 branches the prefixed name is evaluated as a script expression to test
      // that it exists. The name is printed raw into string literals, so the name joined with each
      // argument must form a valid script identifier.
      out.write(" \r\n\tif ( IE )\r\n\t{\r\n\t\tfor( var i=0; i<arguments.length; i++ )\r\n\t\t\tif ( eval(\"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\"+arguments[i]) ) \r\n\t\t\t\teval( \"document.all['\" + \"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\" + arguments[i] + \"'].style.visibility = \\\"visible\\\"\" );\r\n\t\r\n\t}\r\n\telse if ( NS4 )\r\n\t{\r\n\t\tfor( var i=0; i<arguments.length; i++ )\r\n\t\t\tif (eval(\"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\"+arguments[i]) ) \r\n\t\t\t\teval( \"document.layers['\" + \"");
      out.print(c.var("ActivityBanner.Name"));
      // The NN6 branch skips falsy arguments, so the number 0 is skipped while the string "0" is
      // handled.
      out.write("\" +arguments[i] + \"'].visibility = \\\"show\\\"\" );\r\n\t\t\r\n\t}\r\n\telse if ( NN6 )\r\n\t{\r\n\t\tfor( var i=0; i<arguments.length; i++ )\r\n\t\t\tif (arguments[i]) \r\n\t\t\t{\r\n\t\t\t\tvar layer = document.getElementById( \"");
      out.print(c.var("ActivityBanner.Name"));
      // A null from getElementById skips that argument, so a banner that was never written is
      // ignored.
      out.write("\" + arguments[i] );\r\n\t\t\t\tif ( layer != null )\r\n\t\t\t\t{\r\n\t\t\t\t\tlayer.style.visibility = \"visible\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t}\r\n} ");
      // In IE and NS4, hideDivs evals the prefixed name to test whether the element exists and,
      // like showDivs, uses the name string itself as the index into document.all or document.layers.
      out.write(" \nfunction hideDivs( div01 )\n{\n\tif ( IE )\r\n\t{\r\n\t\tfor( var i=0; i<arguments.length; i++ )\r\n\t\t\tif (eval(\"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\"+arguments[i])) document.all[\"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\"+arguments[i]].style.visibility = \"hidden\";\r\n\t\r\n\t}\r\n\telse if ( NS4 )\r\n\t{\r\n\t\tfor( var i=0; i<arguments.length; i++ )\r\n\t\t\tif (eval(\"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\"+arguments[i])) document.layers[\"");
      out.print(c.var("ActivityBanner.Name"));
      out.write("\"+arguments[i]].visibility = \"hide\";\r\n\t\t\r\n\t}\r\n\telse if ( NN6 )\r\n\t{\r\n\t\tfor( var i=0; i<arguments.length; i++ )\r\n\t\t\tif (arguments[i]) \r\n\t\t\t{\r\n\t\t\t\tvar layer = document.getElementById( \"");
      out.print(c.var("ActivityBanner.Name"));
      // Before hiding, hideDivs in NN6 also compares the element with the strings "unknown" and
      // "undefined".
      out.write("\" + arguments[i] );\r\n\t\t\t\tif ( layer != null && layer != \"unknown\" && layer != \"undefined\" )\r\n\t\t\t\t{\r\n\t\t\t\t\tlayer.style.visibility = \"hidden\";\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t}\r\n} ");
      // Ends the output with a space and a newline (character codes 32 and 10).
      out.write(32);
      out.write(10);
    } catch (Throwable t) {
      // Any error other than SkipPageException discards buffered script text before the page
      // context handles it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, on success or failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
