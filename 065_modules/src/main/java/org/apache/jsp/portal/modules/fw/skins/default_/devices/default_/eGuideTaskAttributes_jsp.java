/*
 * Renders the attribute step of a task-builder wizard as an HTML form that posts back to webacc.
 * Each request fetches a JSPConduit and writes the page head with a stylesheet, two included
 * script pages and inline JavaScript. It then builds one table row per attribute from the conduit
 * values Attribute.Count and Attribute.N.Name. Every row holds an Enabled and an Editable
 * checkbox, and the browser-side toggleEditable keeps Editable usable only while Enabled is
 * checked. Hidden fields carry taskId and User.context, a merge value of fw.eGuideTaskAssign and a
 * nextState of displayAlleGuideRoles along with the checkbox states.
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
 * This file is used by the eGuide Task builder to pick attributes for the current category.
 **/
public final class eGuideTaskAttributes_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * No code in this class assigns it, so getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page into a buffered JspWriter. Any failure other than SkipPageException
   * discards what is still buffered and goes to the page context's exception handling. The page
   * context is released in every case.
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
      // The arguments ask for a session, an 8192-character buffer with auto-flush, and no error
      // page URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Saved so that the catch block can clear the buffer of the writer this page started with.
      _jspx_out = out;

      out.write('\n');

	// The conduit is taken from the request and supplies every variable, resource string and
	// include path read below. Both string tables are named before the first c.string call.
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
      // toggleEditable strips the _Enabled suffix from the clicked box's name and scans the form
      // for the element named prefix plus _Editable. It enables that element when the box is
      // checked, and otherwise disables and unchecks it. For an attribute named mail, clicking
      // mail_Enabled acts on mail_Editable.
      out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n\n    }\n\n    function toggleEditable(obj)\n    {\n\t\tvar sName = obj.name;\n\t\tvar sPart = sName.substring(0,sName.indexOf(\"_Enabled\"));\n\n\t\tvar myForm = document.eGuideAttributesForm;\n\t\tvar len = myForm.length;\n\t\tvar editableCB;\n\n\t\t// Get indexed CB\n\t\tfor ( var i=0; i<len; i++ )\n\t\t{\n\t\t\tif ( myForm.elements[i].name == sPart + \"_Editable\" )\n\t\t\t{\n\t\t\t\teditableCB = myForm.elements[i];\n\t\t\t\tbreak;\n\t\t\t}\n\t\t}\n\n\t\tif ( obj.checked )\n\t\t{\n\t\t\teditableCB.disabled = false;\n\t\t}\n\t\telse\n\t\t{\n\t\t\teditableCB.disabled = true;\n\t\t\teditableCB.checked = false;\n\t\t}\n\t}\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n<FORM name=\"eGuideAttributesForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\n");
      out.write("\t<input  type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\n\t<input  type=hidden name=\"merge\" value=\"fw.eGuideTaskAssign\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\n\t<input  type=hidden name=\"nextState\" value=\"displayAlleGuideRoles\">\n   <!-- End of hidden tags -->\n\n   ");
      // Title and subtitle are stored on the conduit before WizardHeader_inc.jsp is included, so
      // they are in place when that include runs.
      c.set("WizardHeader.title",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Title")));
      c.set("WizardHeader.subtitle",JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Attributes.SubTitle")));
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n   <DIV class=\"instructions\">");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Attributes.Description")));
      out.write("</DIV>\n   <BR>\n\n   <!-- Build table here to house all attributes -->\n\n   <TABLE style=\"border:1\" cellspacing=\"0\">\n      <TR>\n         <TD class=formdescriptext align=center>&nbsp;<b>");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.AttributeName.Label")));
      out.write("</b>&nbsp;</TD>\n         <TD class=formdescriptext align=center>&nbsp;<b>");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Enabled.Label")));
      out.write("</b>&nbsp;</TD>\n         <TD class=formdescriptext align=center>&nbsp;<b>");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Editable.Label")));
      out.write("</b>&nbsp;</TD>\n      </TR>\n\n      ");
      // Both counters are string variables on the conduit, compared and stepped with c.lt, c.inc
      // and c.mod rather than held as Java ints. i indexes Attribute.i.Name, while iColorCounter
      // only chooses the row shading.
      c.set("i","0");
      c.set("iColorCounter","0");
      while ( c.lt(c.var("i"), c.var("Attribute.Count")) ) {
      out.write("\n\t\t<TR>\n\t\t\t ");
      // An even iColorCounter gives the row the #EFEEE9 background and an odd one gives no colour,
      // so rows alternate. The two branches differ only in that bgcolor.
      if ( c.mod(c.var("iColorCounter"),"2").equals("0") ) {
      out.write("\n\t\t\t\t<TD bgcolor=\"#EFEEE9\">");
      out.print(JSPConduit.toDisplay(c.var("Attribute." + c.var("i") + ".Name")));
      out.write("</TD>\n\t\t\t\t<TD bgcolor=\"#EFEEE9\" align=center><INPUT type=checkbox name=\"");
      // Each checkbox name is the attribute name plus _Enabled or _Editable, which is the pairing
      // toggleEditable relies on to find the partner box.
      out.print(JSPConduit.toDisplay(c.var("Attribute." + c.var("i") + ".Name")));
      out.write("_Enabled\" onClick=\"toggleEditable(this)\"></TD>\n\t\t\t\t<TD bgcolor=\"#EFEEE9\" align=center><INPUT type=checkbox name=\"");
      out.print(JSPConduit.toDisplay(c.var("Attribute." + c.var("i") + ".Name")));
      // Editable starts disabled and stays that way until its Enabled box is checked in the
      // browser.
      out.write("_Editable\" disabled=\"true\"></TD>\n\t\t   ");
      }
      else {
      out.write("\n\t\t\t\t<TD>");
      out.print(JSPConduit.toDisplay(c.var("Attribute." + c.var("i") + ".Name")));
      out.write("</TD>\n\t\t\t\t<TD align=center><INPUT type=checkbox name=\"");
      out.print(JSPConduit.toDisplay(c.var("Attribute." + c.var("i") + ".Name")));
      out.write("_Enabled\" onClick=\"toggleEditable(this)\"></TD>\n\t\t\t\t<TD align=center><INPUT type=checkbox name=\"");
      out.print(JSPConduit.toDisplay(c.var("Attribute." + c.var("i") + ".Name")));
      out.write("_Editable\" disabled=\"true\"></TD>\n\t\t   ");
      }
      
         c.inc("i");        
         c.inc("iColorCounter");
         // Repeat the column headers every 13 rows
         if ( c.mod(c.var("i"),"13").equals("0") ) {
            // Resetting the shade counter shades the row after each repeated header the same way
            // as the first row. Row 12 has counter 12 and is shaded; then i becomes 13, and 13 mod
            // 13 is 0. The header is written and row 13 starts again at counter 0, so it is also
            // shaded.
            c.set("iColorCounter","0");
      
      out.write("\n\t\t\t\t<TR>\n\t\t\t\t\t<TD class=formdescriptext align=center>&nbsp;<b>");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.AttributeName.Label")));
      out.write("</b>&nbsp;</TD>\n\t\t\t\t\t<TD class=formdescriptext align=center>&nbsp;<b>");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Enabled.Label")));
      out.write("</b>&nbsp;</TD>\n\t\t\t\t\t<TD class=formdescriptext align=center>&nbsp;<b>");
      out.print(JSPConduit.toDisplay(c.string("eGuide.Taskbuilder.Editable.Label")));
      out.write("</b>&nbsp;</TD>\n\t\t\t\t</TR>\n\t\t   ");
      
         }
         
      out.write("\n\t\t </TR>\n\n      ");
      }
      // Back returns through browser history without submitting, and the Next image input submits
      // the form. Whatever Cancel_inc.jsp writes follows them.
      out.write("\n\n   </TABLE>\n\n   </DIV>\n   <BR>\n   \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <TR>\n      \t<TD class=\"ruleabove\">\n         \t<a href=\"javascript:history.go(-1);\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0></a>\n            <INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" border=0>\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n         </TD>\n      </TR>\n   </TABLE>\n</FORM>\n</BODY>\n\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException only ends the page, so its output is neither cleared nor reported.
      if (!(t instanceof SkipPageException)){
      	out = _jspx_out;
      	if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
      	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike, returning the page context whenever the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
