/*
 * Renders the wizard's error panel. The page has the common wizard head includes, the
 * CfgWizNothingToDo_js.jsp script, and a form that holds only the hidden wizard variables and the
 * error display include. It stores the panel ID in the request's JSPConduit before the includes
 * run. Its onLoad handler calls setFocusAndInitializeForm and then simpleReturnFromOS, and neither
 * is defined in this page. A footer chosen through c.getPath is included after the form closes.
 * Failures clear the buffered output and go to the page context.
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

public final class CfgWizErr_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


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
      // Asks for no error page, a session, and an 8192-byte buffer with auto-flush. Only output
      // still in that buffer can be cleared when a failure occurs.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

	JSPConduit	c = JSPConduit.getJSPConduit(request);

	// Let includes know which panel they are called from
	c.set( "Wiz.PanelID", "fw.CfgWizErr" );

out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
      out.print(c.string("CfgWiz.Wizard.Title"));
      out.write("\n\t\t</title>\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write('\n');
      out.write('	');
      out.write('	');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write('\n');
      out.write('	');
      out.write('	');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n		\n		<script language=\"JavaScript\">\n			<!--\n				");
      out.write(" \n				");
      // This page uses the nothing-to-do panel's script include rather than one named after this
      // panel, so a change to that script also changes this page's behaviour.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "CfgWizNothingToDo_js.jsp", out, true);
      out.write("\n			//-->\n		</script>\n	</head>\n\n\n	<body\n			bgcolor=\"");
      out.print(c.string("CfgWiz.Common.BackgroundColor"));
      // This onLoad runs setFocusAndInitializeForm first and then simpleReturnFromOS.
      out.write("\"\n			onKeyDown=\"return onKeyDown_Accelerator();\"\n			onLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n		<form\n				name=\"Wiz_MainForm\"\n				method=\"post\"\n				action=\"");
      out.print(c.var("Wiz.ActionURL"));
      // Returning false blocks the browser's default submit, so only script can post this form.
      out.write("\"\n				onSubmit=\"return( false )\">\n			");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\n			");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
      out.write("\n\n		</form>\n");
      // c.getPath resolves the footer path at request time from the relative name
      // dev/OSFooter_inc.jsp. The footer is written after the form but still inside the body.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n	</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
      out.write(' ');
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException passes silently. Any other Throwable clears the buffered output before
      // handlePageException is called.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
