/*
 * Builds the HTML for a wizard's navigation frame: one form with four image links for Back, Next,
 * Close and Start, and an empty second form aimed at the Content frame. It first sets Wiz.PanelID
 * on the request's conduit and includes the wizard definitions. It then pulls in shared content,
 * styles and scripts and inlines the navigation script inside a SCRIPT block. Every button image
 * starts as its disabled picture, and initializeNavigationPanel, run on body load, takes over from
 * there. Titles, tooltips and image language come from conduit strings.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizNavigation_jsp extends org.apache.jasper.runtime.HttpJspBase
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Same page context settings as the script page: session, 8192-byte buffer, auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      com.novell.webaccess.common.JSPConduit conduit= com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      // Set before any include runs, so each included page that reads Wiz.PanelID sees
      // fw.WizNavigation.
      conduit.set("Wiz.PanelID", "fw.WizNavigation");
      out.write('\n');
      // Passing true flushes the buffered output before the included page writes, so the included
      // text lands after what was written so far.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n\t<HEAD>\n\t\t<TITLE>\n\t\t\t");
      out.print(conduit.string("CfgWiz.Navigation.Title"));
      out.write("\n\t\t</TITLE>\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n\n\t\t<SCRIPT language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      // The included script writes only JavaScript text, so it sits between the SCRIPT tags and
      // the HTML comment markers.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizNavigation_js.jsp", out, true);
      // The onLoad handler is the one place initializeNavigationPanel is triggered, which preloads
      // images, disables all buttons and tells the parent frame this frame is ready.
      out.write("\n\t\t\t//-->\n\t\t</SCRIPT>\n\t</HEAD>\n\n\n\t<BODY\n\t\t\tonLoad=\"initializeNavigationPanel()\">\n\t\t<FORM\n\t\t\t\tname=\"Wiz_NavigationForm\"\n\t\t\t\tmethod=post\n\t\t\t\taction=\"");
      out.print(conduit.var("Wiz.ActionURL"));
      // onSubmit returning false stops the browser from posting this form itself; navigation goes
      // through handleNavigationPB on the main wizard form instead. Each IMG name must match a
      // name getButtonImage looks up on the document.
      out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t<INPUT type=hidden name=\"Hidden_Dummy\" value=\"\"/>\n\n\t\t\t<DIV class=\"ruleabove\">\n\t\t\t\t\t<A href=\"javascript:handleNavigationPB( 'WizPB_Back' )\"><IMG\n\t\t\t\t\t\tname=\"WizPB_Back\"\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      // The initial src uses the same disabled path that initializeNavigationPanel gives the
      // disabled Image objects, so the first all-disabled update shows no visible change.
      out.write("/fw/images/wiz_BackDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(conduit.string("CfgWiz.Common.Back"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(conduit.string("CfgWiz.Common.Back"));
      out.write("\" /></A>\n\n\t\t\t\t\t<A href=\"javascript:handleNavigationPB( 'WizPB_Next' )\"><IMG\n\t\t\t\t\t\tname=\"WizPB_Next\"\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_NextDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(conduit.string("CfgWiz.Common.Next"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(conduit.string("CfgWiz.Common.Next"));
      out.write("\" /></A>\n\n\t\t\t\t\t<A href=\"javascript:handleNavigationPB( 'WizPB_Close' )\"><IMG\n\t\t\t\t\t\tname=\"WizPB_Close\"\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_CloseDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(conduit.string("CfgWiz.Common.Close"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(conduit.string("CfgWiz.Common.Close"));
      out.write("\" /></A>\n\n\t\t\t\t\t<A href=\"javascript:handleNavigationPB( 'WizPB_Start' )\"><IMG\n\t\t\t\t\t\tname=\"WizPB_Start\"\n\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\tsrc=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/wiz_StartDis_");
      out.print(conduit.string("CfgWiz.LangID"));
      out.write(".gif\"\n\t\t\t\t\t\ttitle=\"");
      out.print(conduit.string("CfgWiz.Common.Start"));
      out.write("\"\n\t\t\t\t\t\talt=\"");
      out.print(conduit.string("CfgWiz.Common.Start"));
      out.write("\" /></A>\n\t\t\t</DIV>\n\t\t</FORM>\n\n\n\t\t");
      // Posts to webacc in the Content frame and has no fields; its onSubmit also returns false,
      // so the browser never submits it by default.
      out.write("\n\t\t<FORM\n\t\t\t\tname=\"Wiz_ReturnForm\"\n\t\t\t\ttarget=\"Content\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"webacc\"\n\t\t\t\tonSubmit=\"return( false )\">\n\n            ");
      out.write("\n\n\t\t</FORM>\n\t</BODY>\n</HTML>\n\n\n\n\t\t\t\t\t\t   ");
      out.write('\n');
    } catch( Throwable t ) {
      // Same handling as the script page: unsent output is cleared and the error is handed to the
      // page context, except for SkipPageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
