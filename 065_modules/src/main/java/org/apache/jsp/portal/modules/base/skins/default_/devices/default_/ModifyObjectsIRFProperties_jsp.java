/*
 * Renders a pop-up page that lists property names from conduit variables Property.Count and
 * Property.<i>.Name in a select box, with the first entry preselected. The OK link passes the
 * selected option's text to window.opener.setAddedProperty and closes the window; Cancel only
 * closes it. Ticking or clearing the "show all properties" checkbox runs changeProperties, which
 * fills showProperties with "true" or "false", replaces the hidden merge and nextState values with
 * base.ModifyObjectsIRFProperties and buildPropertiesList, and submits the form so the list comes
 * back rebuilt. The loop counter is kept as conduit variable "i", so it shares the conduit's
 * variable space with the rest of the request. Errors other than SkipPageException clear buffered
 * output and go to the page context's handler.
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

public final class ModifyObjectsIRFProperties_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Encodes the five HTML-significant characters as entities, e.g. x&'y becomes x&amp;&#39;y;
     * other characters are kept, and null returns null, which JspWriter.print writes as "null".
     */
    private static String escapeHtml(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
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
            // No error page URL, session required, an 8192-byte buffer with auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Tables are loaded before the first c.string lookup in the title.
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

      out.write("\n<HTML><HEAD><TITLE>");
      out.print( c.string("eDirRights.ModifyObjectsIRFTitle"));
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // setAddedProperty reads the select's selectedIndex, so it relies on an option being
      // selected, which the loop below arranges by marking the first one; window.opener must be
      // the page that defines setAddedProperty.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\nfunction setAddedProperty()\n{\n  \tvar index = document.ModifyObjectsFilteredRightsPropertiesForm.elements[\"Property List\"].selectedIndex;\n\tvar property=\"\";\n\n\tproperty = document.ModifyObjectsFilteredRightsPropertiesForm.elements[\"Property List\"].options[index].text;\n\twindow.opener.setAddedProperty(property);\n\twindow.close();\n} \n\nfunction cancelPressed()\n{\n\twindow.close();\n}  \n\n\nfunction changeProperties()\n{\n\t\t  \n\tif (document.ModifyObjectsFilteredRightsPropertiesForm.elements[\"changePropertiesCheckBox\"].checked)\n\t{\n\t\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"showProperties\"].value = \"true\";\n\t} \n\telse\n\t{\n\t\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"showProperties\"].value = \"false\";\n\t}\n\n\n\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"merge\"].value=\"base.ModifyObjectsIRFProperties\";\n\tdocument.ModifyObjectsFilteredRightsPropertiesForm.elements[\"nextState\"].value=\"buildPropertiesList\";\n\tdocument.ModifyObjectsFilteredRightsPropertiesForm.submit();\n}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"ModifyObjectsFilteredRightsPropertiesForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print( escapeHtml(c.var("taskId")) );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.ModifyTrusteesAssignedRights\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( escapeHtml(c.var("User.context")) );
      // showProperties starts empty and receives a value only from changeProperties, just before
      // that function submits the form.
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"repostPropertiesTable\">\n   <input type=hidden name=\"showProperties\" value=\"\">\n   <!-- End of hidden tags -->\n\n   ");
 // Stored before TaskHeader_inc.jsp is included below, so the values are on the request when that
 // fragment runs.
 c.set("TaskHeader.title", c.string("eDirRights.AddPropertyAlt")); 
 c.set("TaskHeader.helpFile", "base/modifyobjectsirfproperties.html"); 
 c.set("TaskHeader.HelpWindowWidth", "500"); 
 c.set("TaskHeader.HelpWindowHeight", "500"); 
      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n\n    <BR>\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR> \n   \t\t\t<TD> \n     \t\t\t<div align=\"left\" class=\"mediumtext\">");
      out.print( c.string("eDirRights.PropertyNameLabel") );
      out.write("</div>\n   \t\t\t</TD>\n \t\t</TR>\n    \t<!-- Load list info -->\n\t\t<TR>\n\t\t\t<TD width=\"100%\">\n\t\t\t\t<select name=\"Property List\" size=\"10\" >\n\t\t      \t");
 // "i" starts at "1" and the loop continues while c.lte holds for i and the copied Property.Count;
 // each pass builds the key from the current counter, e.g. i "2" reads Property.2.Name, and
 // c.inc("i") moves the counter on.
 c.set("i", "1"); 
 c.set("count", c.var("Property.Count")); 
 while (c.lte(c.var("i"), c.var("count"))) { 
 // The counter is a string, so the first entry is found by comparing with "1"; only that option
 // gets SELECTED.
 if (c.var("i").equals("1")) { 
      out.write("\n\t           \t\t\t<option SELECTED>");
      out.print( escapeHtml(c.var("Property." + c.var("i") + ".Name")) );
      out.write("</option>\n\t\t\t\t\t");
 } else { 
      out.write("\n\t           \t\t\t<option>");
      out.print( escapeHtml(c.var("Property." + c.var("i") + ".Name")) );
      out.write("</option>\n\t\t\t\t \t");
 } 
 // Advancing the counter here, after either branch, is what lets the c.lte test eventually fail.
 c.inc("i"); 
 } 
      out.write("\n\t\t\t\t</select>\n\t\t\t</TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD>\n\t\t\t\t<div align=\"left\" class=\"mediumtext\"><input type=\"checkbox\" name=\"changePropertiesCheckBox\" \n\t\t\t\t width=\"16\" height=\"16\" onClick=\"changeProperties()\" ");
      // The checkbox is drawn ticked only when ShowProperties is exactly "true", matching the
      // value changeProperties sends when the box is ticked.
      if (c.var("ShowProperties").equals("true"))
	{ 
      out.write(" CHECKED ");
      }
      out.write('>');
      out.print( c.string("eDirRights.ShowAllProperties"));
      // OK and Cancel are anchors whose onClick returns false, so neither submits the form; they
      // act only through the opener and window.close.
      out.write("</div>\n\t\t\t</TD>\n\t\t</TR>\n\t</TABLE>\n\t<BR>\n\t<div class=\"ruleabove\">\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t<TD align=\"left\">\n\t\t\t<a href=\"#\" onClick=\"setAddedProperty();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" alt=\"");
      out.print( c.string("Button.OK.alt"));
      out.write("\" border=0></a>\n\t\t\t<a href=\"#\" onClick=\"cancelPressed();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
      out.write("\" alt=\"");
      out.print( c.string("Button.Cancel.alt"));
      out.write("\" border=0></a>\n         </TD>\n      </TR>\n   </TABLE>\n   </div>\n</FORM>\n</BODY></HTML>\n");
      } catch (Throwable t) {
        // SkipPageException marks a deliberate stop, so it is neither cleared nor passed to the
        // handler.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // Runs on success and after errors, releasing the context whenever the factory was
        // obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }
}
