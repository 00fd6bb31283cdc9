/*
 * Builds the empty panel's HTML. It first records fw.WizEmpty as Wiz.PanelID on the request's
 * JSPConduit and then runs the definitions include. Shared content, styles and scripts, followed
 * by the panel's own script, are included inside the HEAD. The title and background colour are
 * looked up through the JSPConduit. The hidden-variable include is placed inside Wiz_MainForm.
 * Errors clear the buffer and go to the page context's exception handler, and the context is
 * always released.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;

/*
**********************************************************************************************************************
*	Empty content page for the Configuration Wizard.  Renders the main wizard form with its hidden
*	variables and calls initializeEmptyPanel() on load.
**********************************************************************************************************************
*/


public class WizEmpty_jsp
    extends HttpJspBase
{

  private static Vector _jspx_includes;

  public List getIncludes()
  {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
  	throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // The panel ID is set before any include runs, so every included page that reads Wiz.PanelID
      // sees fw.WizEmpty.
      c.set("Wiz.PanelID", "fw.WizEmpty");
      out.write("\r\n");
      // Passing flush=true writes out the buffered text before the included page produces its
      // output, which keeps the two in document order.
      JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(c.string("CfgWiz.Empty.Title"));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      // The included script is written between SCRIPT tags and HTML comment markers, so its output
      // becomes the body of this script block.
      JspRuntimeLibrary.include(request, response, "WizEmpty_js.jsp", out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print(c.string("CfgWiz.Common.BackgroundColor"));
      out.write("\"\r\n\t\t\tonLoad=\"initializeEmptyPanel()\">\r\n\t\t");
      // onSubmit returns false, so the browser never submits the form by itself, and any
      // submission must come from script.
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    }
    catch( Throwable t )
    {
      // Clears any buffered partial HTML before the exception is handed to the page context, so
      // the error response is not mixed with the half-rendered page.
      out = _jspx_out;
      if ( out != null && out.getBufferSize() != 0 )
      {
        out.clearBuffer();
      }
      if ( pageContext != null )
      {
        pageContext.handlePageException( t );
      }
    }
    finally
    {
      // Runs on both success and failure, so the page context is always released back to the
      // factory.
      if ( _jspxFactory != null )
      {
        _jspxFactory.releasePageContext( pageContext );
      }
    }
  }
}
