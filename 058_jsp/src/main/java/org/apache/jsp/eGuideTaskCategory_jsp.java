/*
 * Builds the category step of the task-builder wizard as an HTML form that posts to "webacc". It
 * reads values and localized strings from a JSPConduit and lists every category in one drop-down.
 * The hidden fields name "fw.eGuideTaskAttributes" as the merge page and
 * "displayCategoryAttributes" as the next state. The selected category is posted as CategoryList.
 * Control runs straight through _jspService, with a catch that discards buffered output and a
 * finally that releases the page context.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class eGuideTaskCategory_jsp extends HttpJspBase {


    public List getIncludes() {
	return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	JspFactory jspxFactory = null;
	PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;


	try {
	    jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // No error page URL, session enabled, 8192-byte buffer and autoflush: the same
	    // page-context settings the attribute step uses.
	    pageContext = jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // The saved writer is what the catch block restores and clears if rendering fails partway.
	    _jspx_out = out;

	    out.write("\r\n");

// ------------- Get the request's conduit and load its string tables -------------------------------------
JSPConduit		conduit = JSPConduit.getJSPConduit(request);
// Loading both tables first lets every later conduit.string(...) call resolve the title, label and
// button keys.
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");

    out.write("\r\n");

    out.write("<HTML>\r\n");
    out.write("<HEAD>\r\n");

    // Insert Page Title Here. Remember to comment on why it is there if you change it
    out.write("<TITLE>");
    out.print(conduit.toDisplay(conduit.var("DisplayNameTitle")));
    out.write("</TITLE>\r\n");
    // Insert page style sheet here. Remember to comment on why it is there if you change it

    out.write("<link   rel='stylesheet'\r\n        href='");
    out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
    out.write("'>\r\n\r\n");
    // Insert EMFrame scripts here. Remember to comment on why it is there if you change it

    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);

    out.write("\r\n");
    // Insert OS re-enter scripts here. Remember to comment on why it is there if you change it

    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);

    out.write("\r\n\r\n");

    // On load the category list takes focus. onPageSubmit returns true, so the onSubmit handler
    // always lets the post proceed.
    out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        document.eGuideCategoriesForm.CategoryList.focus();\r\n    }\r\n\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n       return true;\r\n    }\r\n\r\n\r\n");

    out.write("</SCRIPT>\r\n");
    out.write("</HEAD>\r\n\r\n");
    // The body's onLoad calls returnFromOS() first and then onPageLoad().
    out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\r\n");

    // The form name must stay eGuideCategoriesForm, because onPageLoad reaches the select through
    // document.eGuideCategoriesForm.
    out.write("<FORM name=\"eGuideCategoriesForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\r\n\t");
    out.write("<input  type=hidden name=\"taskId\" value=\"");
    out.print(conduit.toDisplay(conduit.var("taskId")));
    out.write("\">\r\n\t");
    out.write("<input  type=hidden name=\"merge\" value=\"fw.eGuideTaskAttributes\">\r\n\t");
    out.write("<input  type=hidden name=\"error\" value=\"dev.GenErr\">\r\n\t");
    out.write("<input  type=hidden name=\"User.context\" value=\"");
    out.print(conduit.toDisplay(conduit.var("User.context")));
    out.write("\">\r\n\t");
    out.write("<input  type=hidden name=\"nextState\" value=\"displayCategoryAttributes\">\r\n   ");

    // << Insert hidden form fields here. Add comment as to why if you add to the list >>

    out.write("<!-- End of hidden tags -->\r\n\r\n   ");
	// Insert code to fill out and display shared form header
	conduit.set("WizardHeader.title",
									conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Title")));
	// Set before the header include so the conduit already holds this step's subtitle when that
	// include executes.
	conduit.set("WizardHeader.subtitle",
									conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Category.SubTitle")));

    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");

	out.println("<DIV class=\"smalltext2c\">" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Category.Description")) + "</DIV>");
	out.println("<BR>");

    out.write("\r\n\r\n   ");

	out.println("<TABLE name=\"CategoryTable\">");
	   out.println("<TR>");
		   out.println("<TD class=\"mediumtext\">" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.TaskCategory.Label")) + "</TD>");
      out.println("</TR>");
	   out.println("<TR>");
		   out.println("<TD>");
			   out.println("<SELECT name=\"CategoryList\" WIDTH=\"250\" style=\"WIDTH: 250px\">");
			      // "i" is a string counter kept in the conduit and compared against
			      // "eGuide.Category.Count". For i = 0 the option reads "eGuide.Category.0.Name".
			      // A count of 0 leaves the select with no options.
			      conduit.set("i", "0");
			      while ( conduit.lt(conduit.var("i"),  conduit.var("eGuide.Category.Count") ) )
                  {
			         // Each category name serves as both the posted value and the visible label.
			         // No option is marked selected, so the browser shows the first one.
			         out.println("<OPTION value=\"" + conduit.toDisplay(conduit.var("eGuide.Category." + conduit.var("i") + ".Name")) + "\">" + conduit.toDisplay(conduit.var("eGuide.Category." + conduit.var("i") + ".Name")) + "</OPTION>");
			         conduit.inc("i");
                  }
			  	out.println("</SELECT>");
         out.println("</TD>");
      out.println("</TR>");
	out.println("</TABLE>");

   out.println("<BR>");

   out.println("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      out.println("<TR>");
      	out.println("<TD class=\"ruleabove\">");
         	// Back relies on browser history rather than a post. Next is an image input, so
         	// clicking it submits the form with the chosen category.
         	out.println("<a href=\"javascript:history.go(-1);\">" + "<IMG src=\"" + conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Back.image") + "\" alt=\"" + conduit.toDisplay(conduit.string("Button.Back.alt")) + "\" border=0>" + "</a>");
            out.println("<INPUT type=image name=\"Next\" alt=\"" + conduit.toDisplay(conduit.string("Button.Next.alt")) + "\" src=\"" + conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image") + "\" border=0>");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.println();
         out.println("</TD>");
      out.println("</TR>");
   out.println("</TABLE>");

    out.write("</FORM>\r\n");
    out.write("</BODY>\r\n");
    out.write("</HTML>\r\n");
    	} catch( Throwable t ) {
	    // Output already buffered is cleared only when the writer has a nonzero buffer; then
	    // handlePageException takes over the error.
	    out = _jspx_out;
	    if ( out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // Always runs, handing the page context back to the factory that created it.
	    if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
	}
    }

    private static Vector  _jspx_includes;
}
