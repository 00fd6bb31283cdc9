/*
 * Builds the attribute step of a task-builder wizard as an HTML form that posts to "webacc".
 * Request values and localized strings come from a JSPConduit. Each attribute gets one table row
 * with an Enabled checkbox and an Editable checkbox. Everything runs top to bottom in _jspService,
 * and the conduit is the shared state: it holds the header values and the string-valued loop
 * counters "i" and "iColorCounter". The embedded script links each row's two checkboxes by name.
 * If anything fails, the buffered output is discarded and the failure is handed to the page
 * context, which is released afterwards in every case.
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

public class eGuideTaskAttributes_jsp extends HttpJspBase {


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
	    // The arguments after request and response are: no error page URL, the page joins a
	    // session, an 8192-byte output buffer, and automatic flushing when that buffer fills.
	    pageContext = jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // _jspx_out keeps the page context's writer so the catch block can restore it and clear
	    // its buffer.
	    _jspx_out = out;

	    out.write("\r\n");

// ------------- Get the request's conduit and load its string tables -------------------------------------
JSPConduit	conduit			= JSPConduit.getJSPConduit(request);
// Both tables are loaded before any conduit.string(...) lookup below, such as the wizard title,
// column labels and button texts.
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

    // toggleEditable cuts the clicked box's name at "_Enabled" to get the attribute prefix. It
    // then scans the form for prefix + "_Editable": "cn_Enabled" leads to "cn_Editable". Checking
    // the box enables its partner; unchecking disables the partner and clears its tick.
    out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n\r\n    }\r\n\r\n    function toggleEditable(obj)\r\n    {\r\n\t\tvar sName = obj.name;\r\n\t\tvar sPart = sName.substring(0,sName.indexOf(\"_Enabled\"));\r\n\r\n\t\tvar myForm = document.eGuideAttributesForm;\r\n\t\tvar len = myForm.length;\r\n\t\tvar editableCB;\r\n\r\n\t\t// Get indexed CB\r\n\t\tfor ( var i=0; i");
    // The script text continues straight from the previous write, so the browser receives the loop
    // header as "i<len".
    out.write("<len; i++ )\r\n\t\t{\r\n\t\t\tif ( myForm.elements[i].name == sPart + \"_Editable\" )\r\n\t\t\t{\r\n\t\t\t\teditableCB = myForm.elements[i];\r\n\t\t\t\tbreak;\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\tif ( obj.checked )\r\n\t\t{\r\n\t\t\teditableCB.disabled = false;\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\teditableCB.disabled = true;\r\n\t\t\teditableCB.checked = false;\r\n\t\t}\r\n\t}\r\n\r\n\r\n");

    out.write("</SCRIPT>\r\n");
    out.write("</HEAD>\r\n\r\n");
    out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\r\n");

    // The hidden fields below travel with the post, naming the task, the merge and error pages,
    // the user context and the next state for the server.
    out.write("<FORM name=\"eGuideAttributesForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\r\n\t");
    out.write("<input  type=hidden name=\"taskId\" value=\"");
    out.print(conduit.toDisplay(conduit.var("taskId")));
    out.write("\">\r\n\t");
    out.write("<input  type=hidden name=\"merge\" value=\"fw.eGuideTaskAssign\">\r\n\t");
    out.write("<input  type=hidden name=\"error\" value=\"dev.GenErr\">\r\n\t");
    out.write("<input  type=hidden name=\"User.context\" value=\"");
    out.print(conduit.toDisplay(conduit.var("User.context")));
    out.write("\">\r\n\t");
    out.write("<input  type=hidden name=\"nextState\" value=\"displayAlleGuideRoles\">\r\n   ");

    // << Insert hidden form fields here. Add comment as to why if you add to the list >>

    out.write("<!-- End of hidden tags -->\r\n\r\n   ");
	// Insert code to fill out and display shared form header
	conduit.set("WizardHeader.title",
									conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Title")));
	// Title and subtitle are stored in the conduit before the header include runs, so they are in
	// place when it executes.
	conduit.set("WizardHeader.subtitle",
									conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Attributes.SubTitle")));

    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");

	out.println("<DIV class=\"smalltext2c\">" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Attributes.Description")) + "</DIV>");
	out.println("<BR>");

    out.write("\r\n\r\n   ");

	out.println("<!-- Build table here to house all attributes -->");

    out.write("\r\n\r\n   ");

	out.println("<TABLE style=\"border:1\" cellspacing=\"0\">");
      out.println("<TR>");
         out.println("<TD class=formdescriptext align=center>&nbsp;" + "<b>" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.AttributeName.Label")) + "</b>&nbsp;" + "</TD>");
         out.println("<TD class=formdescriptext align=center>&nbsp;" + "<b>" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Enabled.Label")) + "</b>&nbsp;" + "</TD>");
         out.println("<TD class=formdescriptext align=center>&nbsp;" + "<b>" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Editable.Label")) + "</b>&nbsp;" + "</TD>");
      out.println("</TR>");

      // Counters live in the conduit as strings and are compared, taken modulo and incremented
      // through it. With "Attribute.Count" at 0 the loop body never runs and only the header row
      // is written.
      conduit.set("i", "0");
      conduit.set("iColorCounter", "0");
      while  (conduit.lt(conduit.var("i"), conduit.var("Attribute.Count") ) )
      {

		out.println("<TR>");
			 // Rows alternate between shaded and plain: an even iColorCounter gets the #EFEEE9
			 // background, so the first row after each header is shaded.
			 if  (conduit.mod(conduit.var("iColorCounter"),"2").equals("0")  )
			 {
				// The name key is built from the counter, so i = 2 reads "Attribute.2.Name". The
				// same name prefixes both checkbox names that toggleEditable pairs up.
				out.println("<TD bgcolor=\"#EFEEE9\">" + conduit.toDisplay(conduit.var("Attribute." + conduit.var("i") + ".Name")) + "</TD>");
				out.println("<TD bgcolor=\"#EFEEE9\" align=center>" + "<INPUT type=checkbox name=\"" + conduit.toDisplay(conduit.var("Attribute." + conduit.var("i") + ".Name")) + "_Enabled\" onClick=\"toggleEditable(this)\">" + "</TD>");
				// Editable starts disabled and is only enabled by clicking the matching Enabled
				// box.
				out.println("<TD bgcolor=\"#EFEEE9\" align=center>" + "<INPUT type=checkbox name=\"" + conduit.toDisplay(conduit.var("Attribute." + conduit.var("i") + ".Name")) + "_Editable\" disabled=\"true\">" + "</TD>");
		   }
		   else
		   {
				out.println("<TD>" + conduit.toDisplay(conduit.var("Attribute." + conduit.var("i") + ".Name")) + "</TD>");
				out.println("<TD align=center>" + "<INPUT type=checkbox name=\"" + conduit.toDisplay(conduit.var("Attribute." + conduit.var("i") + ".Name")) + "_Enabled\" onClick=\"toggleEditable(this)\">" + "</TD>");
				out.println("<TD align=center>" + "<INPUT type=checkbox name=\"" + conduit.toDisplay(conduit.var("Attribute." + conduit.var("i") + ".Name")) + "_Editable\" disabled=\"true\">" + "</TD>");
		   }

		   // Both counters advance after the row is written, so the modulo test below sees the
		   // count of rows already written.
		   conduit.inc("i");
		   conduit.inc("iColorCounter");
		   // If next element is evenly divisible by 13...put header
		   if  (conduit.mod(conduit.var("i"), "13") .equals("0") )
		   {
				// Every 13 rows the column header is repeated and the shading restarts. With
				// exactly 13 attributes, i becomes 13 after the last row, so one more header is
				// written before the loop ends.
				conduit.set("iColorCounter", "0");
				out.println("<TR>");
					 out.println("<TD class=formdescriptext align=center>&nbsp;" + "<b>" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.AttributeName.Label")) + "</b>&nbsp;" + "</TD>");
					 out.println("<TD class=formdescriptext align=center>&nbsp;" + "<b>" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Enabled.Label")) + "</b>&nbsp;" + "</TD>");
					 out.println("<TD class=formdescriptext align=center>&nbsp;" + "<b>" + conduit.toDisplay(conduit.string("eGuide.Taskbuilder.Editable.Label")) + "</b>&nbsp;" + "</TD>");
				out.println("</TR>");
		   }

	out.println("</TR>");

	out.println("");

      } // End of for each attribute loop

	out.println("");

   out.println("</TABLE>");

   out.println("</DIV>");
   out.println("<BR>");
   
   out.println("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      out.println("<TR>");
      	out.println("<TD class=\"ruleabove\">");
         	// Back steps through browser history without posting. Next is an image input, so
         	// clicking it submits the form.
         	out.println("<a href=\"javascript:history.go(-1);\">" + "<IMG src=\"" + conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Back.image") + "\" alt=\"" + conduit.toDisplay(conduit.string("Button.Back.alt")) + "\" border=0>" + "</a>");
            out.println("<INPUT type=image name=\"Next\" alt=\"" + conduit.toDisplay(conduit.string("Button.Next.alt")) + "\" src=\"" + conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image") + "\" border=0>");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.println();
         out.println("</TD>");
      out.println("</TR>");
   out.println("</TABLE>");

    out.write("</FORM>\r\n");
    out.write("</BODY>\r\n\r\n");

    out.write("</HTML>\r\n");
    	} catch( Throwable t ) {
	    // If the writer is buffered (nonzero size), its content is cleared so no partial page
	    // precedes the exception handling.
	    out = _jspx_out;
	    if ( out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // Runs on success and on failure, returning the page context obtained at the top.
	    if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
	}
    }

    private static Vector  _jspx_includes;
}
