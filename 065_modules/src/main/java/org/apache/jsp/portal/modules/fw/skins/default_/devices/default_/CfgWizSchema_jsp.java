/*
 * Renders the whole HTML page for the schema step of the configuration wizard. It first stores the
 * panel ID in the conduit. It then includes the shared wizard definitions, content, styles and
 * scripts, followed by CfgWizSchema_js.jsp inside a script element. The body's onLoad calls
 * setFocusAndInitializeForm from that included script. The form posts to the Wiz.ActionURL value.
 * What the panel shows depends on isNVDS, computed from the request the same way as in the script
 * page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.fw.RBSUtil;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CfgWizSchema_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // No error page is set, a session is required, and output uses an 8192-character buffer with
      // automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    out.write('\n');
com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
MContext context = eMFrameFactory.getMContext(request);
ObjectEntry treeOE = RBSUtil.getTreeOE(context);
// The included script page computes the same flag from the same request, so the text shown here
// matches the Next button state set there.
boolean isNVDS = treeOE.getAdminNamespace().isSupported ("NVDS");
    // The panel ID is stored before the first include runs, so every included page sees it already
    // set.
    c.set( "Wiz.PanelID", "fw.CfgWizSchema" );
    out.write('\n');
    // The final true flushes the buffered output before the included page writes.
    JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
    out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
    out.print(c.string("CfgWiz.Wizard.Title"));
    out.write("\n\t\t</title>\n\n\t\t");
    JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
    out.write('\n');
    out.write('\t');
    out.write('\t');
    JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
    out.write('\n');
    out.write('\t');
    out.write('\t');
    JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
    // The HTML comment markers wrap the inlined script.
    out.write("\n\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
    out.write("\n\t\t\t\t");
    //	custom panel logic
    JspRuntimeLibrary.include(request, response, "CfgWizSchema_js.jsp", out, true);
    out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
    out.print(c.string("CfgWiz.Common.BackgroundColor"));
    // onSubmit returns false, so the form never submits through its own submit event.
    out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
    out.print(c.var("Wiz.ActionURL"));
    out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
    JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
    out.write("\n\t\t\t");
    JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
    out.write("\n\n\t\t\t");
out.write("\n\t\t\t<span class=\"formdescriptextml0\">\n\t\t\t\t<div class=\"width400\">\n               ");
 // With isNVDS false, the panel shows only the header text. With it true, the panel shows a
 // message and a link to the installation guide.
 if ( ! isNVDS ) { 
out.write("\n                  ");
out.print(JSPConduit.toHTML(c.string("CfgWiz.ExtendSchema.Header")));
out.write("\n               ");
 } else { 
out.write("\n                  <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n                     <td>\n                        <tr>");
out.print(JSPConduit.toHTML(c.string("NVDS.RBS.ExtendTheSchema")));
out.write("</tr>\n                     </td>\n                     <tr bgcolor=\"#FFFFFF\">\n                       <td colspan=\"3\" class=\"instructions\" valign=\"top\"><a href=\"javascript:;\" onmouseover=\"parent.status='http://");
out.print(c.string("RBS.iManagerInstallationGuideURL"));
out.write("';return true;\" onclick=\"popup('http://");
// The same prefixed URL goes to popup, which opens it in a named window with browser controls at
// 800 by 400.
out.print(c.string("RBS.iManagerInstallationGuideURL"));
out.write("')\">");
// The link's visible text uses toDisplay, while the two attribute values above print the string as
// stored.
out.print(JSPConduit.toDisplay(c.string("RBS.iManagerInstallationGuideURL")));
out.write("</a></td>\n                     </tr>\n                  </table>\n               ");
 } 
out.write("\n\t\t\t\t</div>\n\t\t\t</span>\n\n\t\t</form>\n\t</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
    out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Other throwables first discard buffered output,
      // then go to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
