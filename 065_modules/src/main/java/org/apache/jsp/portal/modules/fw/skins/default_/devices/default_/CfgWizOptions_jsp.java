/*
 * Renders the Options wizard panel. It records the panel ID, includes the same shared wizard
 * fragments as the other panels, and inlines CfgWizOptions_js for the client-side logic. The body
 * shows intro text with a help link, a header, and four OptionSelected radio buttons, each
 * followed by a description. Option one is always enabled. Options two to four are enabled only
 * when the conduit variable CfgWiz.Option.Selection.N equals "true"; otherwise they are rendered
 * disabled but still present. Keeping every button in place preserves the index order that the
 * inlined script uses to pre-check one of them.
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

public final class CfgWizOptions_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Same settings as the other wizard pages: no error page, a session is required, an
      // 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// CfgWizOptions.jsp
	

      out.write('\n');
 // The panel ID is stored before WizDefinitions_inc and the other fragments are included.
 JSPConduit c = JSPConduit.getJSPConduit(request);  	c.set("Wiz.PanelID", "fw.CfgWizOptions");

      out.write('\n');
      // Each include flushes the buffered output first, because the flush argument is true.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<html>\n\t<head>\n\t\t<title>\n\t\t\t");
      out.print( c.string( "CfgWiz.Wizard.Title" ) );
      out.write("\n\t\t</title>\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write("\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      // The inlined script's setFocusAndInitializeForm indexes OptionSelected by position, so it
      // depends on the button order below: 0 is selectionOne and 3 is selectionFour.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "CfgWizOptions_js.jsp", out, true);
      out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
      out.print( c.string( "CfgWiz.Common.BackgroundColor" ) );
      // onSubmit returns false, so the form is posted only by script, never by a plain submit.
      out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm();simpleReturnFromOS();\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
      out.print( c.var( "Wiz.ActionURL" ) );
      out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
      out.write("\n\n\t\t\t");
      out.write("\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n              <tr valign=\"baseline\">\n                  <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                      <div align=\"left\">");
      // Text in the table passes through toDisplay before it is written into the HTML.
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.IntroPage.Review1" ) ) );
      // The href is "#", and the click handler calls showHelp from the inlined script.
      out.write("\n                      <a href=\"#\" onClick=\"javascript:showHelp()\">\n                      ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.IntroPage.Review2" ) ) );
      out.write("\n                      </div>\n                      <br>\n                  </td>\n              </tr>\n            </table>\n\t\t\t<span class=\"formdescriptextml0\">\n\t\t\t\t<div class=\"width400\">\n\t\t\t\t\t");
      out.print( c.string( "CfgWiz.Options.Header" ) );
      // The first radio button has no condition, so at least one choice is always enabled.
      out.write("\n\t\t\t\t</div>\n\t\t\t</span>\n\n           <table border=\"0\">\n               <tr>\n                  <td height=\"12\" align=\"left\" valign=\"middle\" class=\"mediumtext\">\n                      &nbsp;\n                  </td>\n               </tr>\n           </table>\n           <table border=\"0\">\n               <tr>\n                  <TD>\n                     <INPUT type=radio name=OptionSelected value=selectionOne>\n                  </TD>\n                  <TD>\n                     ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionOne" ) ) );
      out.write("\n                  </TD>\n              </tr>\n               <tr>\n                  <TD>\n                  </TD>\n                  <TD class=\"formdescriptextml0\">\n                     ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionOne.desc" ) ) );
      out.write("\n                  </TD>\n              </tr>\n           </table>\n           <table border=\"0\">\n               <tr>\n                  ");
 // The match is exact and case-sensitive: "true" enables the button, while "TRUE", "false" or an
 // empty value leave it disabled. A null from c.var would throw here, and the catch block below
 // would handle it.
 if ( c.var("CfgWiz.Option.Selection.2").equals("true")) { 
      out.write("\n                     <td>\n                        <INPUT type=radio name=OptionSelected value=selectionTwo>\n                     </td>\n                     <td>\n                        ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionTwo" ) ) );
      out.write("\n                     </td>\n                     ");
 } else { 
      // The disabled button keeps the same name and value, so later buttons keep their indices.
      // Browsers do not submit disabled controls.
      out.write("\n                     <td>\n                        <INPUT type=radio name=OptionSelected value=selectionTwo disabled>\n                     </td>\n                     <td>\n                        ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionTwo" ) ) );
      out.write("\n                     </TD>\n                     ");
 } 
      // The description row is written whatever the button's state.
      out.write("\n              </tr>\n               <tr>\n                  <TD>\n                  </TD>\n                  <TD class=\"formdescriptextml0\">\n                     ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionTwo.desc" ) ) );
      out.write("\n                  </TD>\n              </tr>\n           </table>\n           <table border=\"0\">\n               <tr>\n                  ");
 // Same rule for option three: enabled only when the variable equals "true".
 if ( c.var("CfgWiz.Option.Selection.3").equals("true")) { 
      out.write("\n                     <TD>\n                        <INPUT type=radio name=OptionSelected value=selectionThree>\n                     </TD>\n                     <TD>\n                        ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionThree" ) ) );
      out.write("\n                     </TD>\n                     ");
 } else { 
      // The disabled variant still occupies index 2 in the OptionSelected group.
      out.write("\n                     <TD>\n                        <INPUT type=radio name=OptionSelected value=selectionThree disabled>\n                     </TD>\n                     <TD>\n                        ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionThree" ) ) );
      out.write("\n                     </TD>\n                     ");
 } 
      out.write("\n              </tr>\n               <tr>\n                  <TD>\n                  </TD>\n                  <TD class=\"formdescriptextml0\">\n                     ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionThree.desc" ) ) );
      out.write("\n                  </TD>\n              </tr>\n           </table>\n           <table border=\"0\">\n               <tr>\n                  ");
 // Same rule for option four: enabled only when the variable equals "true".
 if ( c.var("CfgWiz.Option.Selection.4").equals("true")) { 
      out.write("\n                     <TD>\n                        <INPUT type=radio name=OptionSelected value=selectionFour>\n                     </td>\n                     <td>\n                        ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionFour" ) ) );
      out.write("\n                     </td>\n                     ");
 } else { 
      // The disabled variant still occupies index 3 in the OptionSelected group.
      out.write("\n                     <td>\n                        <INPUT type=radio name=OptionSelected value=selectionFour disabled>\n                     </td>\n                     <td>\n                        ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionFour" ) ) );
      out.write("\n                     </td>\n                     ");
 } 
      out.write("\n              </tr>\n               <tr>\n                  <TD>\n                  </TD>\n                  <TD class=\"formdescriptextml0\">\n                     ");
      out.print( JSPConduit.toDisplay( c.string( "CfgWiz.Options.SelectionFour.desc" ) ) );
      // The page ends after the form, with no footer include.
      out.write("\n                  </TD>\n              </tr>\n          </table>\n\t\t</form>\n\t</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException is ignored; any other failure clears the unflushed buffer and goes to
      // handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs in finally, so the page context is released whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
