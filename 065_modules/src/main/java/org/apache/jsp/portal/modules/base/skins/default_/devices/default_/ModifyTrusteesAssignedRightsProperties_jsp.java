/*
 * Renders a popup page that lists properties in a select box and hands the chosen one back to the
 * window that opened it. The page reads its data from the request's JSPConduit: string tables for
 * labels, Property.Count and Property.<i>.Name for the list entries, and ShowProperties for the
 * checkbox state. OK calls window.opener.setAddedProperty with the selected option's text and
 * closes the popup. Toggling the checkbox rewrites the hidden merge, nextState and showProperties
 * fields and resubmits the form to webacc with nextState buildPropertiesList.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

public final class ModifyTrusteesAssignedRightsProperties_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  /**
   * Hands the static _jspx_dependants list to the Jasper runtime; this class never assigns it, so
   * it returns null.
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
      // The content type is set before any output is written, so the UTF-8 charset applies to the
      // whole page.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, require a session, and use an 8192-character buffer
      // with autoflush on; the buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      
  // Every later lookup (string, var, set, inc) goes through this per-request conduit, and the
  // three string tables are loaded before the first conduit.string call for the title.
  JSPConduit     conduit = JSPConduit.getJSPConduit(request);

  //Load the internal string tables
  conduit.stringTable("DevResources");
  conduit.stringTable("BaseResources");
  conduit.stringTable("FwResources");

  

      out.write("\n<HTML><HEAD><TITLE>");
      out.print( conduit.string("eDirRights.ModifyTrusteesTitle"));
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("'>\n");
      // The trailing true flushes the buffered head markup before the include runs, which keeps
      // that markup ahead of the included scripts.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
           
      // setAddedProperty reads the text of the selected option, so it depends on one option being
      // selected. changeProperties copies the checkbox state into showProperties as the string
      // true or false. It then overrides merge and nextState before submitting, so a toggle posts
      // buildPropertiesList instead of the form's default repostPropertiesTable.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\nfunction setAddedProperty()\n{\n  \tvar index = document.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"Property List\"].selectedIndex;\n\tvar property=\"\";\n\n\tproperty = document.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"Property List\"].options[index].text;\n\twindow.opener.setAddedProperty(property);\n\twindow.close();\n} \n\nfunction cancelPressed()\n{\n\twindow.close();\n}  \n\n\nfunction changeProperties()\n{\n\t\t  \n\tif (document.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"changePropertiesCheckBox\"].checked)\n\t{\n\t\tdocument.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"showProperties\"].value = \"true\";\n\t} \n\telse\n\t{\n\t\tdocument.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"showProperties\"].value = \"false\";\n\t}\n\n\n\tdocument.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRightsProperties\";\n\tdocument.ModifyTrusteesAssignedRightsPropertiesForm.elements[\"nextState\"].value=\"buildPropertiesList\";\n\tdocument.ModifyTrusteesAssignedRightsPropertiesForm.submit();\n");
             
      out.write("}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"ModifyTrusteesAssignedRightsPropertiesForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
      // taskId and User.context go through toHTML because they land inside double-quoted attribute
      // values.
      out.print( JSPConduit.toHTML(conduit.var("taskId")) );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.ModifyTrusteesAssignedRights\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("User.context")) );
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"repostPropertiesTable\">\n   <input type=hidden name=\"showProperties\" value=\"\">\n   <!-- End of hidden tags -->\n\n   ");
      // These TaskHeader values are set on the conduit ahead of the TaskHeader include; the
      // include call itself passes only the request, the response and the writer.
      conduit.set("TaskHeader.title", conduit.string("eDirRights.AddPropertyAlt"));
      conduit.set("TaskHeader.helpFile", "base/modifytrusteesassignedrightsproperties.html");
      conduit.set("TaskHeader.HelpWindowWidth", "500");
      conduit.set("TaskHeader.HelpWindowHeight", "500");
    
      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n\n    <BR>\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR> \n   \t\t\t<TD> \n     \t\t\t<div align=\"left\" class=\"mediumtext\">");
      out.print( conduit.string("eDirRights.PropertyNameLabel"));
      out.write("</div>\n   \t\t\t</TD>\n \t\t</TR>\n    \t<!-- Load list info -->\n\t\t<TR>\n\t\t\t<TD width=\"100%\">\n\t\t\t\t<select name=\"Property List\" size=\"10\" >\n\t\t      \t");
      
	// Set up loop for conduit. We need to use node value for i and count
	conduit.set("i","1");
	// The counter lives in the conduit as a string, so i and count are compared with conduit.lte
	// and advanced with conduit.inc instead of Java ints. count is copied from Property.Count
	// once, before the loop starts.
	conduit.set("count",conduit.var("Property.Count"));
	while(conduit.lte(conduit.var("i"),conduit.var("count")))
	{
	
	//The first property in the list is preselected.
		if( conduit.var("i").equals("1"))
		{
     	      out.write("\n\t           \t\t\t<option SELECTED>");
      // The escaped name becomes the option text, and that text is exactly what setAddedProperty
      // passes to the opener.
      out.print( JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")) );
      out.write("</option>\n\t\t\t\t\t");
      
		}
		else
		{
     	      out.write("\n\t           \t\t\t<option>");
      out.print( JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")) );
      out.write("</option>\n\t\t\t\t \t");
      
		}
	

		// The loop condition reads i from the conduit, so this increment is the only thing that
		// moves the loop toward its end.
		conduit.inc("i");
	}
			
      out.write("\n\t\t\t\t</select>\n\t\t\t</TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD>\n\t\t\t\t<div align=\"left\" class=\"mediumtext\"><input type=\"checkbox\" name=\"changePropertiesCheckBox\" \n\t\t\t\t width=\"16\" height=\"16\" onClick=\"changeProperties()\" ");
      // The checkbox is rendered checked only when ShowProperties is exactly the lowercase string
      // true; any other value leaves it unchecked.
      if( conduit.var("ShowProperties").equals("true")){
      out.write(" CHECKED ");
      }
      out.write('>');
      out.print( conduit.string("eDirRights.ShowAllProperties"));
      out.write("</div>\n\t\t\t</TD>\n\t\t</TR>\n\t</TABLE>\n\t<BR>\n\t<div class=\"ruleabove\">\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t<TD align=\"left\">\n\t\t\t<a href=\"#\" onClick=\"setAddedProperty();return false\"><IMG src=\"");
      // The image URL joins the modules URL, the fixed /dev/images/ path and a localized file name
      // taken from the string tables.
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.OK.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.OK.alt")) );
      out.write("\" border=0></a>\n\t\t\t<a href=\"#\" onClick=\"cancelPressed();return false\"><IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image"));
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
      out.write("\" border=0></a>\n         </TD>\n      </TR>\n   </TABLE>\n   </div>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further handling. Any other throwable first
      // drops unflushed buffered output and then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every exit path, so the page context goes back to the factory even after an
      // error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
