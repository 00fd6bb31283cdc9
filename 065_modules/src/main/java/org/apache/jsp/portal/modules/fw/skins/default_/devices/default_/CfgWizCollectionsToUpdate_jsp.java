/*
 * Renders the wizard panel where the user picks which collections to update. The page gets the
 * request's JSPConduit, stores the panel ID, and writes an HTML page. The head is built from the
 * shared wizard includes and this panel's own script include. The body holds a post form with a
 * multi-select list filled from conduit variables. Labels come from c.string lookups and dynamic
 * values from c.var, so the conduit must already hold the collection count and names when the page
 * runs. A failure after the page context exists discards buffered output and is passed to the page
 * context's error handling.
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

public final class CfgWizCollectionsToUpdate_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static _jspx_dependants field as the dependency list that JspSourceDependent
   * requires.
   */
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
      // The arguments ask for no error page URL, a session, an 8192-byte output buffer and
      // auto-flush. Only output still inside that 8192-byte buffer can be discarded by clearBuffer
      // in the catch block.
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
	c.set( "Wiz.PanelID", "fw.CfgWizCollectionsToUpdate" );

out.write('\n');
      // Wiz.PanelID has to be set before this first include runs. Moving the c.set below it would
      // leave the include without the panel ID.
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
      out.write("\n\n\t\t<script language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      // This panel's script include is written between the HTML comment markers of the script
      // element. The onLoad, onKeyDown and onChange handlers and the select-all links call
      // functions that this page does not define, so they have to come from the script includes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "CfgWizCollectionsToUpdate_js.jsp", out, true);
      out.write("\n\t\t\t//-->\n\t\t</script>\n\t</head>\n\n\n\t<body\n\t\t\tbgcolor=\"");
      out.print(c.string("CfgWiz.Common.BackgroundColor"));
      out.write("\"\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\n\t\t<form\n\t\t\t\tname=\"Wiz_MainForm\"\n\t\t\t\tmethod=\"post\"\n\t\t\t\taction=\"");
      out.print(c.var("Wiz.ActionURL"));
      // Returning false from onSubmit stops the browser's default submission, so the form posts to
      // Wiz.ActionURL only if script submits it.
      out.write("\"\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizHiddenVariables_inc.jsp", out, true);
      out.write("\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizErrorDisplay_inc.jsp", out, true);
      // The hidden SelectedCollectionsToUpdate field starts with an empty value, and this page
      // never writes a value into it on the server side.
      out.write("\n\n\n    \t\t<input type=\"hidden\" value=\"\" name=\"SelectedCollectionsToUpdate\">\n\n\t\t\t");
      out.write("\n			<span class=\"formdescriptextml0\">\n				<div class=\"width400\">\n					");
      out.print(c.string("CfgWiz.Collection.CollectionsToUpdate"));
      out.write("\n				</div>\n			</span>\n			<br />\n\n\n			");
      out.write("\n			<table>\n				<tr>\n					<td class=\"mediumtext\">\n						");
      out.print(c.string("CfgWiz.Collection.Collections"));
      out.write("\n					</td>\n				</tr>\n				<tr>\n					<td class=\"mediumtext\">\n						<select\n                        	name=\"CollectionsToUpdate\"\n                            size=\"6\"\n                            style=\"width:300\"\n                            onChange=\"udpateNextBtnStatus()\"\n                            multiple\n                        >\n						");
      // The loop counter is the conduit variable "i", set to the string "0" and passed to c.inc
      // after each option. The loop runs while c.lt returns true for i against
      // CfgWiz.Collection.Count. Each pass builds its key from the counter, so with i at "2" it
      // reads CfgWiz.Collection.2.
      c.set("i", "0");
      while (c.lt(c.var("i"), c.var("CfgWiz.Collection.Count"))){
      out.write("\n							<option\n								name=\"");
      // The same collection name, run through JSPConduit.toHTML, fills both the option's name
      // attribute and its visible text. No value attribute is written.
      out.print(JSPConduit.toHTML(c.var("CfgWiz.Collection."+c.var("i"))));
      out.write("\"\n                                >\n\t\t\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML(c.var("CfgWiz.Collection."+c.var("i"))));
      out.write("\n                            </option>\n							");
      c.inc("i");
      }
      out.write("\n						</select>\n					</td>\n		            <td class=\"mediumtext\" valign=\"top\" width=\"10px\">\n						<a href=\"javascript:selectAllCollections(true)\"><img\n                            	src=\"");
      // The image path joins the modules URL, the smbtnselectall_ prefix and the CfgWiz.LangID
      // string, and the next write adds ".gif". With a LangID of "en" the src ends in
      // /fw/images/smbtnselectall_en.gif.
      out.print(c.getModulesUrl() + "/fw/images/smbtnselectall_" + c.string("CfgWiz.LangID") );
      out.write(".gif\"\n                                border=\"0\"\n                                class=\"margin2\"\n                                title=\"");
      out.print(c.string("CfgWiz.Collection.SelectAll") );
      out.write("\"\n                                alt=\"");
      out.print(c.string("CfgWiz.Collection.SelectAll") );
      out.write("\" />\n                        </a>\n						<a href=\"javascript:selectAllCollections(false)\"><img\n                            	src=\"");
      // The deselect image follows the same path rule with the smbtndeselectall_ prefix. The two
      // links differ only in passing true or false to selectAllCollections.
      out.print(c.getModulesUrl() + "/fw/images/smbtndeselectall_" + c.string("CfgWiz.LangID") );
      out.write(".gif\"\n                                border=\"0\"\n                                class=\"margin2\"\n                                title=\"");
      out.print(c.string("CfgWiz.Collection.DeselectAll") );
      out.write("\"\n                                alt=\"");
      out.print(c.string("CfgWiz.Collection.DeselectAll") );
      out.write("\" />\n                        </a>\n                    </td>\n\n				</tr>\n			</table>\n			<br />\n\n			");
      out.write("\n			<span class=\"formdescriptextml0\">\n				<div class=\"width400\">\n					");
      out.print(c.string("CfgWiz.Collection.SelectCollectionsToUpdate"));
      out.write("\n				</div>\n			</span>\n\n			<br />\n		</form>\n	</body>\n</html>\n\n\n\n\t\t\t\t\t\t   ");
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException is swallowed without clearing output or calling error handling. Any
      // other Throwable clears the output still in the buffer and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path and returns the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
