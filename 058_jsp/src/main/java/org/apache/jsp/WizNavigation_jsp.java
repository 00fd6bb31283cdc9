/*
 * Renders a wizard navigation panel as an HTML page. It first sets a panel ID on the request's
 * conduit, then pulls in shared definition, content, style and script fragments through runtime
 * includes. It then writes a page whose Back, Next, Close and Start image links each call a script
 * function with the button's name. Titles, labels, the image language suffix, the modules base URL
 * and the form action all come from conduit lookups. Output goes through the page context's
 * buffered writer, and any throwable clears that buffer before going to the page context.
 */
package org.apache.jsp;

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

public class WizNavigation_jsp
  extends HttpJspBase
{

  /**
   * Static, so one reference is shared by every instance of the page, and getIncludes returns it
   * as is.
   */
  static private Vector _jspx_includes;

  public List getIncludes()
  {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null before the try so that the catch and finally blocks can tell how
    // far setup got before a failure.
    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer exist, so the UTF-8 charset
      // covers all output written below.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, ask for a session, and set an 8192-character buffer
      // with autoflush on. Up to that much unflushed output can still be discarded in the catch
      // block.
      pageContext = _jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer so the catch block clears that writer.
      _jspx_out = out;


      out.write("\r\n");

     // The panel ID is set before any include runs, and every include below runs on this same
     // request.
     JSPConduit conduit = JSPConduit.getJSPConduit( request );
     conduit.set( "Wiz.PanelID", "fw.WizNavigation" );

      out.write("\r\n");
      // With flush set to true, the writer is flushed before the included resource writes. Its
      // output therefore lands in order, but everything written so far is sent and can no longer
      // be cleared on error.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\r\n\r\n");
      out.write("\r\n");
      // The "<" is written apart from the tag text, but the bytes sent are the same as one joined
      // string.
      out.write("<");
      out.write("!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
      out.write("<");
      out.write("HTML>\r\n\t");
      out.write("<");
      out.write("HEAD>\r\n\t\t");
      out.write("<");
      out.write("TITLE>\r\n\t\t\t");
      out.print( conduit.string( "CfgWiz.Navigation.Title" ) );
      out.write("\r\n\t\t");
      out.write("<");
      out.write("/TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<");
      out.write("SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<");
      out.write("!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // The navigation script fragment sits inside an HTML comment within SCRIPT, so browsers that
      // don't run scripts skip its text.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizNavigation_js.jsp", out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("<");
      out.write("/SCRIPT>\r\n\t");
      out.write("<");
      out.write("/HEAD>\r\n\r\n\r\n\t");
      out.write("<");
      // The body's load handler calls initializeNavigationPanel once the page has loaded.
      out.write("BODY\r\n\t\t\tonLoad=\"initializeNavigationPanel()\">\r\n\t\t");
      out.write("<");
      out.write("FORM\r\n\t\t\t\tname=\"Wiz_NavigationForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print( conduit.var( "Wiz.ActionURL" ) );
      // onSubmit returns false, so this form is never submitted by pressing Enter or a submit
      // control.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<");
      out.write("INPUT type=hidden name=\"Hidden_Dummy\" value=\"\"/>\r\n\r\n\t\t\t");
      out.write("<");
      out.write("DIV class=\"ruleabove\">\r\n\t\t\t\t\t");
      out.write("<");
      // Each link passes handleNavigationPB the same string used as its IMG name attribute, e.g.
      // 'WizPB_Back'.
      out.write("A href=\"javascript:handleNavigationPB( 'WizPB_Back' )\">");
      out.write("<");
      out.write("IMG\r\n\t\t\t\t\t\tname=\"WizPB_Back\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      // The src is built as modules URL + "/fw/images/wiz_BackDis_" + LangID + ".gif". For
      // example, "/mod" and "en" give "/mod/fw/images/wiz_BackDis_en.gif".
      out.print( conduit.getModulesUrl() );
      out.write("/fw/images/wiz_BackDis_");
      out.print( conduit.string( "CfgWiz.LangID" ) );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      // The same looked-up string fills both title and alt.
      out.print( conduit.string( "CfgWiz.Common.Back" ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( conduit.string( "CfgWiz.Common.Back" ) );
      out.write("\" />");
      out.write("<");
      out.write("/A>\r\n\r\n\t\t\t\t\t");
      out.write("<");
      out.write("A href=\"javascript:handleNavigationPB( 'WizPB_Next' )\">");
      out.write("<");
      out.write("IMG\r\n\t\t\t\t\t\tname=\"WizPB_Next\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/fw/images/wiz_NextDis_");
      out.print( conduit.string( "CfgWiz.LangID" ) );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( conduit.string( "CfgWiz.Common.Next" ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( conduit.string( "CfgWiz.Common.Next" ) );
      out.write("\" />");
      out.write("<");
      out.write("/A>\r\n\r\n\t\t\t\t\t");
      out.write("<");
      out.write("A href=\"javascript:handleNavigationPB( 'WizPB_Close' )\">");
      out.write("<");
      out.write("IMG\r\n\t\t\t\t\t\tname=\"WizPB_Close\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/fw/images/wiz_CloseDis_");
      out.print( conduit.string( "CfgWiz.LangID" ) );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( conduit.string( "CfgWiz.Common.Close" ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( conduit.string( "CfgWiz.Common.Close" ) );
      out.write("\" />");
      out.write("<");
      out.write("/A>\r\n\r\n\t\t\t\t\t");
      out.write("<");
      out.write("A href=\"javascript:handleNavigationPB( 'WizPB_Start' )\">");
      out.write("<");
      out.write("IMG\r\n\t\t\t\t\t\tname=\"WizPB_Start\"\r\n\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\tsrc=\"");
      out.print( conduit.getModulesUrl() );
      out.write("/fw/images/wiz_StartDis_");
      out.print( conduit.string( "CfgWiz.LangID" ) );
      out.write(".gif\"\r\n\t\t\t\t\t\ttitle=\"");
      out.print( conduit.string( "CfgWiz.Common.Start" ) );
      out.write("\"\r\n\t\t\t\t\t\talt=\"");
      out.print( conduit.string( "CfgWiz.Common.Start" ) );
      out.write("\" />");
      out.write("<");
      out.write("/A>\r\n\t\t\t");
      out.write("<");
      out.write("/DIV>\r\n\t\t");
      out.write("<");
      out.write("/FORM>\r\n\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("<");
      // The second form targets a frame named Content, posts to "webacc", and also blocks direct
      // submission.
      out.write("FORM\r\n\t\t\t\tname=\"Wiz_ReturnForm\"\r\n\t\t\t\ttarget=\"Content\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"webacc\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\r\n            ");
      out.write("\r\n\r\n\t\t");
      out.write("<");
      out.write("/FORM>\r\n\t");
      out.write("<");
      out.write("/BODY>\r\n");
      out.write("<");
      out.write("/HTML>\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write("\r\n");
    } catch (Throwable t) {
      out = _jspx_out;
      // The buffer is cleared only when one exists, so a partial page isn't followed by error
      // output. Anything already flushed, such as by an include, stays sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the page context was never created, the throwable is not passed on from here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context taken from the factory is always
      // returned to it.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }
}
