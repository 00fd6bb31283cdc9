/*
 * Renders an HTML form that edits the per-view flags of one object and posts the choices back to
 * "webacc" with nextState SaveFlags. All page data comes from a JSPConduit bound to the request:
 * localized labels through string(), and per-request values such as taskId, ObjectDisplayName and
 * the Flags.* entries through var(). The page writes a head with shared script includes and then a
 * header whose title and icon are set in the conduit just before its include. It then writes one
 * table row per flag with a three-choice select, a read-parent checkbox, and the OK and cancel
 * controls. The row loop keeps its counter as the conduit variable "i", so indexing and
 * incrementing both go through the conduit.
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

public final class EditFlags_jsp extends HttpJspBase
    implements JspSourceDependent {


  private static Vector _jspx_dependants;

  /**
   * Reports this page's source dependencies to the container by returning the shared static vector
   * as it is.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Replaces the five HTML-special characters with entities so that var() values can sit in
   * element text and in quoted attribute values. Null is returned unchanged; for example a"b<c
   * becomes a&quot;b&lt;c.
   */
  private static String escapeHtml(String s) {
    if (s == null)
      return s;
    // The input length is only the starting capacity, and the buffer grows as entities lengthen
    // the output.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the whole page in one pass: it sets up the page context, renders through the buffered
   * writer, routes failures to the error handling, and always releases the context.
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
      // The content type is set before the page context creates the writer, so the utf-8 charset
      // governs everything written below.
      response.setContentType("text/html;charset=utf-8");
      // The arguments request a session, an 8192-character buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// The three string tables are registered before any conduit.string lookup below, because every
	// label on the page depends on them.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.stringTable( "DevResources" );
	conduit.stringTable( "BaseResources" );
	conduit.stringTable( "FwResources" );

      out.write("\n\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      // Each include is called with flush set to true, so text already buffered is sent before the
      // included page writes.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n\t\t<SCRIPT Language=\"javascript\">\n<!--\n");
       // JavaScript code 
      out.write("\t\t\t\tfunction LeftClicked( id )\n\t\t\t\t{\n\t\t\t\t\tvar leftcheckbox = document.getElementById( \"Left.\" + id );\n\t\t\t\t\tvar rightcheckbox = document.getElementById( \"Right.\" + id );\n\n\t\t\t\t\tif( leftcheckbox != null && rightcheckbox != null )\n\t\t\t\t\t{\n\t\t\t\t\t\tif( leftcheckbox.checked )\n\t\t\t\t\t\t\trightcheckbox.checked = false;\n\t\t\t\t\t}\n\t\t\t\t}\n\n\t\t\t\tfunction RightClicked( id )\n\t\t\t\t{\n\t\t\t\t\tvar leftcheckbox = document.getElementById( \"Left.\" + id );\n\t\t\t\t\tvar rightcheckbox = document.getElementById( \"Right.\" + id );\n\n\t\t\t\t\tif( leftcheckbox != null && rightcheckbox != null )\n\t\t\t\t\t{\n\t\t\t\t\t\tif( rightcheckbox.checked )\n\t\t\t\t\t\t\tleftcheckbox.checked = false;\n\t\t\t\t\t}\n\t\t\t\t}\n");
       // End of JavaScript code 
      out.write("//-->\n\t\t</SCRIPT>\n");
      // The hidden fields carry the task id and the merge, error and next-state names that the
      // receiving handler uses to process the submit.
      out.write("\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"ModifyTrusteesForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print(escapeHtml(conduit.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"nextState\" value=\"SaveFlags\">\n   <!-- End of hidden tags -->\n\n   ");
      // Both values are placed in the conduit before TaskHeader_inc.jsp is included, so that
      // include can read them.
      conduit.set("TaskHeader.title", conduit.string("ViewAdmin.EditViewFlagsDisplayName"));
      conduit.set("TaskHeader.iconUrl", "dir/bullet_default_16.gif");
      out.write("\n\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   \t<BR>\n\t<div class=\"formdescriptextml0\">");
      // Localized strings are written as they are, while values taken from conduit.var pass
      // through escapeHtml.
      out.print(conduit.string("ViewAdmin.EditViewFlagsDescription"));
      out.write("</div>\n\t<div class=\"mediumtext\" style=\"margin-top: 1em\"><b>");
      out.print(conduit.string("eDirRights.ObjectNameLabel"));
      out.write("</b>&nbsp;");
      out.print(escapeHtml(conduit.var("ObjectDisplayName")));
      out.write("</div>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR class=\"tablehead1\">\n      \t\t<TD colspan=\"4\">");
      out.print(conduit.string("ViewAdmin.FlagsHeading"));
      out.write("</TD>\n \t\t</TR>\n\t\t<tr class=\"tablesubhead1\">\n\t\t\t<td style=\"border-bottom: 1px solid black\" align=\"center\">");
      out.print(conduit.string("ViewAdmin.IconHeader"));
      out.write("</td>\n\t\t\t<td style=\"border-bottom: 1px solid black\">");
      out.print(conduit.string("ViewAdmin.ViewNameHeader"));
      out.write("</td>\n\t\t\t<td style=\"border-bottom: 1px solid black\">");
      out.print(conduit.string("ViewAdmin.FlagHeader"));
      out.write("</td>\n\t\t\t<td width=\"100%\" style=\"border-bottom: 1px solid black\">");
      out.print(conduit.string("ViewAdmin.DescriptionHeader"));
      out.write("</td>\n\t\t</tr>\n\t\t \n    \t<!-- Load table info -->\n      \t");
       
    /*
        Generate rows 
    */
    conduit.set( "i", "0" );
    // Both count and last copy Flags.Count. The loop below reads only count.
    conduit.set( "count", conduit.var( "Flags.Count" ) );
    conduit.set( "last", conduit.var( "Flags.Count" ) );
    // The bound uses lte, so a row is also written for i equal to count. If Flags.Count is 3, rows
    // are produced for i = 0, 1, 2 and 3.
    for( ; conduit.lte( conduit.var( "i" ), conduit.var( "count" ) ); conduit.inc( "i" ) )
    {


      out.write("\n\t  \t\t<TR>\n\t\t\t  \t<TD align=\"center\"><IMG src=\"");
      // The ".png" suffix is appended before escaping, so the whole src value is escaped.
      out.print(escapeHtml(conduit.var( "Flags." + conduit.var( "i" ) + ".Icon") + ".png"));
      out.write("\" border=\"0\" alt=\"");
      out.print(escapeHtml(conduit.var( "Flags." + conduit.var( "i" ) + ".DisplayName")));
      out.write("\"/></TD>\n\t    \t\t<TD><div style=\"white-space: nowrap\" class=\"mediumtext\">");
      out.print(escapeHtml(conduit.var( "Flags." + conduit.var( "i" ) + ".DisplayName")));
      out.write("</div></TD>\n\t\t\t\t<TD>\n\t\t\t\t\t<select name=\"");
      // Each flag's Name becomes the select's field name, so the submit carries one value of 1, 0
      // or 2 per flag.
      out.print(escapeHtml(conduit.var( "Flags." + conduit.var( "i" ) + ".Name" )));
      out.write("\" size=\"1\">\n\t\t\t\t\t\t<option value=\"1\" ");
       // Each option is marked selected only when Show equals its value exactly. If Show matches
       // none of "1", "0" and "2", no option is marked and the browser falls back to its default.
       if( conduit.var( "Flags." + conduit.var( "i" ) + ".Show" ).equals( "1" ) ) { 
      out.write(" selected=\"true\" ");
       } 
      out.write('>');
      out.print(conduit.string("ViewAdmin.ShowView"));
      out.write("&#160;&#160;&#160;</option>\n\t\t\t\t\t\t<option value=\"0\" ");
       if( conduit.var( "Flags." + conduit.var( "i" ) + ".Show" ).equals( "0" ) ) { 
      out.write(" selected=\"true\" ");
       } 
      out.write('>');
      out.print(conduit.string("ViewAdmin.HideView"));
      out.write("&#160;&#160;&#160;</option>\n\t\t\t\t\t\t<option value=\"2\" ");
       if( conduit.var( "Flags." + conduit.var( "i" ) + ".Show" ).equals( "2" ) ) { 
      out.write(" selected=\"true\" ");
       } 
      out.write('>');
      out.print(conduit.string("ViewAdmin.DoNotSetFlagForThisView"));
      out.write("&#160;&#160;&#160;</option>\n\t\t\t\t\t</select>\n\t\t\t\t</TD>\n\t\t\t\t<TD class=\"smalltext\" width=\"100%\">");
      out.print(escapeHtml(conduit.var( "Flags." + conduit.var( "i" ) + ".Description")));
      out.write("</TD>\n\t\t\t</TR>\n\t\t   \t");
       
    }

      // The read-parent flag is rendered outside the loop from its own Flags.ReadParent entries.
      out.write("\n\t\t\t<TR>\n\t\t\t\t<TD colspan=\"4\">\n\t\t\t\t\t<input type=\"checkbox\" name=\"");
      out.print(escapeHtml(conduit.var( "Flags.ReadParent.Name")));
      out.write("\" ");
       // The box is checked for any Show value other than "0", so both "1" and "2" render it
       // checked.
       if ( !conduit.var( "Flags.ReadParent.Show" ).equals( "0" ) ) { 
      out.write(" checked=\"true\" ");
       } 
      out.write("/>&nbsp;");
      out.print(conduit.string("ViewAdmin.ReadParentContainersForFlags"));
      out.write("\n            \t</TD>\n        \t</TR>\n\t\t</TABLE>\n\t\t<div class=\"ruleabove\">\n\t\t\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n\t\t\t\t<TR>\n\t\t\t\t<TD align=\"left\">\n\t\t\t\t   <INPUT type=image name=\"Modify\" alt=\"");
      out.print(conduit.string("ViewAdmin.SaveFlags"));
      out.write("\" src=\"");
      // The OK button image name comes from the string tables and is appended to the modules URL.
      out.print(conduit.getModulesUrl()+"/dev/images/"+
			conduit.string( "Button.OK.image" ));
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n\t\t\t\t </TD>\n\t\t\t  </TR>\n\t\t\t</TABLE>\n\t\t</div>\n\t</FORM>\n");
      // The footer include comes after the form is closed, so its output is not part of the
      // submitted form.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable first clears the buffered
      // output, when a buffer exists, and then goes to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The context is released in finally on every path, including after errors, but only when
      // the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
