/*
 * Emits a block of thirteen hidden INPUT fields whose values are copied from the request's
 * JSPConduit, so wizard state travels with the next form post. Each field takes the conduit
 * variable of the same name, except Hidden_PanelID, which takes Wiz.PanelID. The fragment has no
 * FORM element of its own, so the fields are submitted only when its output sits inside one.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizHiddenVariables_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_includes;

  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * The method takes no request-specific branches. Every call writes the same thirteen fields in
   * the same order, and only their values change.
   */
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are no error page, a session required, an 8192-character buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

									// initialize bean object
									JSPConduit	c	= JSPConduit.getJSPConduit( request );
								
      out.write("\n\n\n<INPUT type=\"hidden\" name=\"Hidden_PanelID\"       \t\tvalue=\"");
      // The panel ID is read from Wiz.PanelID, which a page such as WizFrameSet_jsp sets through
      // c.set before including other parts.
      out.print(c.var("Wiz.PanelID"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_PBNavigation\" \t\tvalue=\"");
      out.print(c.var("Hidden_PBNavigation"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_Dummy\" \t\t\t\tvalue=\"");
      out.print(c.var("Hidden_Dummy"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_AnswerCount\" \t\t\tvalue=\"");
      out.print(c.var("Hidden_AnswerCount"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_PBOther\" \t\t\t\tvalue=\"");
      out.print(c.var("Hidden_PBOther"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_UpdateInterval\" \t\tvalue=\"");
      out.print(c.var("Hidden_UpdateInterval"));
      out.write("\"/>\n\n<INPUT type=\"hidden\" name=\"Hidden_CollectionName\" \t\tvalue=\"");
      out.print(c.var("Hidden_CollectionName"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_CollectionContext\" \tvalue=\"");
      out.print(c.var("Hidden_CollectionContext"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_CollectionOne_Name\" \tvalue=\"");
      out.print(c.var("Hidden_CollectionOne_Name"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_CollectionTwo_Name\" \tvalue=\"");
      out.print(c.var("Hidden_CollectionTwo_Name"));
      // This field carries Hidden_AutoLaunched, the same name WizFrameSet_005fjs_jsp compares with
      // "true" to choose the finish-login return path.
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_AutoLaunched\" \t\tvalue=\"");
      // Values are printed as returned by c.var, with no attribute escaping applied in this
      // method.
      out.print(c.var("Hidden_AutoLaunched"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_RadioButtonNumber\" \tvalue=\"");
      out.print(c.var("Hidden_RadioButtonNumber"));
      out.write("\"/>\n<INPUT type=\"hidden\" name=\"Hidden_RBSAdmin_TaskDelegate\" value=\"");
      out.print(c.var("Hidden_RBSAdmin_TaskDelegate"));
      out.write("\"/>\n\n\n\n\n\n\n\t\t\t\t\t\t   ");
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends output quietly. Any other error discards the buffered fields and
      // passes the error to the page context's handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released in every case once the factory has been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
