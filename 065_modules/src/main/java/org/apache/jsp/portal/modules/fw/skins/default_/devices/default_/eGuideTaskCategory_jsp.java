/*
 * Renders the category step of a task-builder wizard as an HTML form posting to webacc, with a
 * single drop-down, CategoryList, filled from the conduit values eGuide.Category.Count and
 * eGuide.Category.N.Name. The head, wizard header, Back/Next buttons and failure handling follow
 * the same pattern as the attributes page. The hidden fields carry taskId and User.context with a
 * merge value of fw.eGuideTaskAttributes and a nextState of displayCategoryAttributes.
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * This file is used by the eGuide Task builder to show the categories for the user to pick from.
 **/
public final class eGuideTaskCategory_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * No code in this class assigns it, so getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the page into a buffered JspWriter. Failures other than SkipPageException clear the
   * buffer and go to the page context's exception handling, and the page context is released in
   * every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// Every variable, resource string and include path below comes from this request's conduit,
	// and both string tables are named before any c.string lookup.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");
   
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toDisplay(c.var("DisplayNameTitle")));
      out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // onPageLoad moves keyboard focus to the category list. onPageSubmit always returns true, so
      // the browser never blocks the submit.
      out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.eGuideCategoriesForm.CategoryList.focus();\n    }\n\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n       return true;\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n<FORM name=\"eGuideCategoriesForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\n\t<input  type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\n\t<input  type=hidden name=\"merge\" value=\"fw.eGuideTaskAttributes\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\n\t<input  type=hidden name=\"nextState\" value=\"displayCategoryAttributes\">\n   <!-- End of hidden tags -->\n\n   ");
      // Set on the conduit before WizardHeader_inc.jsp is included, so the values are in place
      // when that include runs.
      c.set("WizardHeader.title",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Title")));
      c.set("WizardHeader.subtitle",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Category.SubTitle")));
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n   <DIV class=\"instructions\">");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Category.Description")));
      out.write("</DIV>\n   <BR>\n\n   <TABLE name=\"CategoryTable\">\n\t   <TR>\n\t\t   <TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.TaskCategory.Label")));
      out.write("</TD>\n      </TR>\n\t   <TR>\n\t\t   <TD>\n\t\t\t   <SELECT name=\"CategoryList\" WIDTH=\"250\" style=\"WIDTH: 250px\">\n\t\t\t      ");
      // i is a string counter on the conduit, stepped with c.inc and compared with c.lt against
      // eGuide.Category.Count. With a count of 3, the options come from eGuide.Category.0.Name
      // through eGuide.Category.2.Name.
      c.set("i","0");
      while ( c.lt(c.var("i"), c.var("eGuide.Category.Count")) ) {
      out.write("\n\t\t\t         <OPTION value=\"");
      // The option value and its visible text are the same category name, each passed through
      // toDisplay, so the submitted CategoryList value matches what the user picked.
      out.print(JSPConduit.toDisplay(c.var("eGuide.Category." + c.var("i") + ".Name")));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var("eGuide.Category." + c.var("i") + ".Name")));
      out.write("</OPTION>\n                  ");
      // This is the only step that advances i, so without it the loop condition would never
      // change.
      c.inc("i");
      }
      // Back uses browser history without submitting, while the Next image input submits the form
      // with the chosen category.
      out.write("\n\t\t\t  \t</SELECT>\n         </TD>\n      </TR>\n\t</TABLE>\n   <BR>\n   \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <TR>\n      \t<TD class=\"ruleabove\">\n         \t<a href=\"javascript:history.go(-1);\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0></a>\n            <INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" border=0>\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n         </TD>\n      </TR>\n   </TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException only ends the page, so it is neither cleared nor reported.
      if (!(t instanceof SkipPageException)){
      	out = _jspx_out;
      	if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
      	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs whether rendering succeeded or failed, returning the page context to the factory once
      // the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
