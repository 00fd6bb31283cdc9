/*
 * Renders a popup page that lists property names held in the per-request JSPConduit and lets the
 * user hand one of them back to the window that opened the popup. The conduit is taken from the
 * request and loaded with three string tables. The page then streams HTML, reading localized text
 * with string and request values with var, and writing loop and header values with set. The OK
 * link's script passes the selected option's text to window.opener.setAddedProperty and closes the
 * popup. The checkbox script instead records its state in the hidden showProperties field and
 * resubmits the form with nextState buildPropertiesList, so the list is rebuilt on a new request.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

public final class RightsToOtherObjectsAssignedRightsProperties_jsp
    extends HttpJspBase
    implements JspSourceDependent {


  /**
   * A static list that getDependants returns by reference, so every instance and request sees the
   * same object.
   */
  private static Vector dependants;

  public List getDependants() {
    return dependants;
  }

  /**
   * Builds the whole page in one pass: it sets up the page context, streams markup with conduit
   * values spliced in, and hands any failure to the page context before the finally block releases
   * it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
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
      // Passes no error page URL, requests a session, an 8192-character output buffer and
      // autoflush, so output beyond that size is sent while the page is still being written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

	out.write("\n");

    // The string tables are loaded here, ahead of every c.string lookup further down the page.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");
    c.stringTable("FwResources");

	out.write("\n<HTML><HEAD><TITLE>");
	out.print( c.string("eDirRights.RightsToOtherObjectsTitle") );
	out.write("</TITLE>\n<LINK rel='stylesheet' href='");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
	out.write("'>\n");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	out.write("\n<SCRIPT language=\"JavaScript\">\n\n\nfunction setAddedProperty()\n{\n  \tvar index = document.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"Property List\"].selectedIndex;\n\tvar property=\"\";\n\n\tproperty = document.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"Property List\"].options[index].text;\n\twindow.opener.setAddedProperty(property);\n\twindow.close();\n}\n\nfunction cancelPressed()\n{\n\twindow.close();\n}\n\n\nfunction changeProperties()\n{\n\n\tif (document.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"changePropertiesCheckBox\"].checked)\n\t{\n\t\tdocument.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"showProperties\"].value = \"true\";\n\t}\n\telse\n\t{\n\t\tdocument.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"showProperties\"].value = \"false\";\n\t}\n\n\n\tdocument.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRightsProperties\";\n\tdocument.RightsToOtherObjectsAssignedRightsPropertiesForm.elements[\"nextState\"].value=\"buildPropertiesList\";\n\tdocument.RightsToOtherObjectsAssignedRightsPropertiesForm.submit();\n}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"RightsToOtherObjectsAssignedRightsPropertiesForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
	// taskId and User.context go through JSPConduit.toHTML before they become attribute values,
	// and they are posted back with the form.
	out.print( JSPConduit.toHTML(c.var("taskId")) );
	out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.RightsToOtherObjectsAssignedRightsProperties\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
	out.print( JSPConduit.toHTML(c.var("User.context")) );
	out.write("\">\n   <input type=hidden name=\"nextState\" value=\"repostPropertiesTable\">\n   <input type=hidden name=\"showProperties\" value=\"\">\n   <!-- End of hidden tags -->\n\n   ");
	// The TaskHeader values are placed on the conduit before the header include below, so they are
	// already set when that include runs.
	c.set("TaskHeader.title", c.string("eDirRights.AddPropertyAlt") );
	c.set("TaskHeader.helpFile", "base/rightstootherobjectsarp.html");
	c.set("TaskHeader.HelpWindowWidth", "500");
	c.set("TaskHeader.HelpWindowHeight", "500");
	out.write("\n\n   ");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
	out.write("\n\n\n    <BR>\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR>\n   \t\t\t<TD>\n     \t\t\t<div align=\"left\" class=\"mediumtext\">");
	out.print( c.string("eDirRights.PropertyNameLabel") );
	out.write("</div>\n   \t\t\t</TD>\n \t\t</TR>\n    \t<!-- Load list info -->\n\t\t<TR>\n\t\t\t<TD width=\"100%\">\n\t\t\t\t<select name=\"Property List\" size=\"10\" >\n\t\t      \t");
	// The counter is kept in the conduit as a string starting at "1", and count is copied from
	// Property.Count. Each pass builds the lookup key from i, so when i is "2" the option text is
	// read from Property.2.Name.
	c.set("i","1");
	c.set("count",  c.var("Property.Count") );
	// One option per property; the first one is preselected.
	while  ( c.lte( c.var("i") , c.var("count") )  ) {
	// Marking the first option SELECTED gives the list a selection from the start, so
	// setAddedProperty reads a real selectedIndex even when the user presses OK without clicking
	// an item.
	if  ( c.var("i").equals("1")  ) {
	out.write("\n\t           \t\t\t<option SELECTED>");
	out.print(  JSPConduit.toHTML(c.var( new StringBuffer().append("Property.").append( c.var("i") ).append(".Name").toString() )) );
	out.write("</option>\n\t\t\t\t\t");
	}
	 else {
	out.write("\n\t           \t\t\t<option>");
	out.print(  JSPConduit.toHTML(c.var( new StringBuffer().append("Property.").append( c.var("i") ).append(".Name").toString() )) );
	out.write("</option>\n\t\t\t\t \t");
	}
	// c.inc advances the conduit's i; the loop test reads i again on each pass, so this step is
	// what moves the loop toward its end.
	c.inc("i");
	}
	out.write("\n\t\t\t\t</select>\n\t\t\t</TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD>\n\t\t\t\t<div align=\"left\" class=\"mediumtext\"><input type=\"checkbox\" name=\"changePropertiesCheckBox\"\n\t\t\t\t width=\"16\" height=\"16\" onClick=\"changeProperties()\" ");
	// The checkbox starts checked only when ShowProperties holds exactly "true"; any other value
	// leaves it clear.
	if  ( c.var("ShowProperties").equals("true")  ) {
	out.write(" CHECKED ");
	}
	out.write(">");
	out.print(  c.string("eDirRights.ShowAllProperties") );
	// Both buttons are links whose onClick returns false, so the "#" href is not followed and only
	// the script runs.
	out.write("</div>\n\t\t\t</TD>\n\t\t</TR>\n\t</TABLE>\n\t<BR>\n\t<div class=\"ruleabove\">\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t<TD align=\"left\">\n\t\t\t<a href=\"#\" onClick=\"setAddedProperty();return false\"><IMG src=\"");
	// Each image URL joins the modules URL, "/dev/images/" and a file name looked up in the string
	// table.
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append( c.string("Button.OK.image") ).toString() );
	out.write("\" alt=\"");
	out.print( JSPConduit.toHTML(c.string("Button.OK.alt")) );
	out.write("\" title=\"");
	out.print( JSPConduit.toHTML(c.string("Button.OK.alt")) );
	out.write("\" border=0></a>\n\t\t\t<a href=\"#\" onClick=\"cancelPressed();return false\"><IMG src=\"");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append( c.string("Button.Cancel.image") ).toString() );
	out.write("\" alt=\"");
	out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
	out.write("\" title=\"");
	out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
	out.write("\" border=0></a>\n         </TD>\n      </TR>\n   </TABLE>\n   </div>\n   </FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is passed over. Any other throwable first discards whatever is still
      // in the buffer, so error output is not appended to half-written markup, and is then given
      // to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after both success and failure and returns the page context to the factory; the null
      // check covers a failure that happens before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
