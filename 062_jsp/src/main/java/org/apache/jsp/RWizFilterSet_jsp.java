/*
 * Renders the filter-set panel of the RWiz wizard as an HTML page. It first stores the panel id on
 * the request's JSPConduit. It then pulls in the shared definition, content, style, script,
 * hidden-variable, error and dump fragments by the paths jc.getPath returns, and writes a head, a
 * post form and one image link whose click runs handleFilterSetPB. All user-visible text comes
 * from jc.string lookups keyed by RWiz.FilterSetPanel.* or RWiz.Common.*. The markup is written
 * inside an inner try, so an Exception there ends the page with a short message in place of the
 * error page.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizFilterSet_jsp extends HttpJspBase {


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
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // auto-flush. With auto-flush, output beyond 8192 characters is sent to the client instead
      // of raising a buffer overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit jc = JSPConduit.getJSPConduit( request );
	// Stored before the first include runs, so the panel id is already on the conduit when the
	// definitions fragment and every later fragment handle this same request.
	jc.set( "RWiz.PanelID", "RWiz.RWizFilterSet" );

      out.write("\r\n");
      // The final true flushes out before the fragment runs. From here on the page start is
      // committed, and the outer catch can no longer take it back by clearing the buffer.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizDefinitions_inc.jsp" ), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");


// Catches only Exception, so an Error still reaches the outer Throwable handler. After a caught
// Exception, the markup already written stays and the message is appended after it.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( jc.string( "RWiz.FilterSetPanel.Title" ) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizCommonContent_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizCommonStyles_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizCommonScripts_inc.jsp" ), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      // Written between the SCRIPT tags and inside an HTML comment, so this fragment has to
      // produce plain script text rather than markup.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizFilterSet_js.jsp" ), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( jc.string( "RWiz.Common.BackgroundColor" ) );
      // onKeyDown_Accelerator and setFocusAndInitializeForm must be defined by the script written
      // into the head, since the body calls them on every key press and on load.
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"RWiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print( JSPConduit.toHTML( jc.var("RWiz.URL.SameTask") ) );
      // Returning false from onSubmit stops a browser-driven submit such as pressing Enter. The
      // form is posted only through a script call to submit.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizHiddenVariables_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"ServerName\" value=\"");
      out.print( JSPConduit.toHTML( jc.var( "ServerName" ) ) );
      out.write("\"/>\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizErrorDisplay_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t\r\n\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t");
      out.print( jc.string( "RWiz.FilterSetPanel.Banner" ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\t\t\t\r\n\t\t\t");
      out.write("<BR />\r\n\t\t\t");
      out.write("<A href=\"javascript:handleFilterSetPB()\">");
      out.write("<IMG\r\n\t\t\t\tborder=\"0\"\r\n\t\t\t\tsrc=\"");
      out.print( JSPConduit.toHTML( jc.getModulesUrl() ) );
      // The src is the modules URL plus this fixed part plus the RWiz.Lang text. For example, a
      // written modules URL of /m and a Lang value of en give
      // /m/RWiz/images/RWizDefineFilterSet_en.gif.
      out.write("/RWiz/images/RWizDefineFilterSet_");
      out.print( jc.string( "RWiz.Lang" ) );
      out.write(".gif\"\r\n\t\t\t\tname=\"FilterSet\"\r\n\t\t\t\ttitle=\"");
      out.print( jc.string( "RWiz.FilterSetPanel.DoFilterSet" ) );
      out.write("\"\r\n\t\t\t\talt=\"");
      out.print( jc.string( "RWiz.FilterSetPanel.DoFilterSet" ) );
      out.write("\"/>");
      out.write("</A>\r\n\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizDumpall_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
} catch( Exception e ) {
      e.printStackTrace();
      out.write( "Exception occured processing JSP page" );
}
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    } catch (Throwable t) {
      // Output still in the buffer is dropped before the throwable goes to the page context. Text
      // already flushed by an include stays with the client.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both the normal and the failing path to hand back the page context obtained above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
