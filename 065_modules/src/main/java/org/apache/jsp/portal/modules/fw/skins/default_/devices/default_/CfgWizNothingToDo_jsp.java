/*
 * Renders the wizard panel shown when there is nothing to configure. It first records the panel ID
 * in the request's JSPConduit. It then includes the shared wizard fragments in a fixed order:
 * definitions, common content, styles, scripts, the panel's own script, hidden variables and error
 * display. Localized text comes from c.string lookups, and the footer path is resolved through
 * c.getPath. Output goes through an 8192-character buffer, which is cleared if rendering throws.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class CfgWizNothingToDo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


	
  /**
   * No value is assigned here, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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
      // The arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// CfgWizNothingToDo.jsp
	

      out.write('\n');
 // The panel ID is stored before any include runs, so it is already in place when the included
 // fragments execute.
 JSPConduit c = JSPConduit.getJSPConduit(request);    	c.set("Wiz.PanelID", "fw.CfgWizNothingToDo");
      out.write('\n');
      // The flush argument is true, so everything buffered so far is written to the client before
      // each include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
      out.print( c.string( "CfgWiz.Wizard.Title" ) );
      out.write("\n\t\t</title>\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n\t\t\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      out.write(" \n\t\t\t\t");
      // The panel's script output lands inside the script element, between HTML comment markers,
      // so its functions become inline page script.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "CfgWizNothingToDo_js.jsp", out, true);
      out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
      out.print( c.string( "CfgWiz.Common.BackgroundColor" ) );
      // onLoad calls setFocusAndInitializeForm from the inlined panel script, and onSubmit returns
      // false to cancel normal submission, so posting to the action URL is left to script.
      out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
      out.print( c.var( "Wiz.ActionURL" ) );
      out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
      out.write("\n\n\t\t\t");
      out.write(" \n\t\t\t<span class=\"formdescriptextml0\">\n\t\t\t\t<div class=\"width400\">\n\t\t\t\t\t");
      out.print( c.string( "CfgWiz.NothingToDo.Header" ) );
      out.write("\n\t\t\t\t</div>\n\t\t\t</span>\n\t\t\t\n\t\t</form>\n");
      // Unlike the other includes, which use fixed relative names, this footer path comes from
      // c.getPath.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n\t</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
      out.write(' ');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop, so it is not reported as an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing discards partial HTML still in the buffer; text already flushed by an include
        // cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs in finally, so the page context is released even after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
