/*
 * Renders an HTML page that lists the modules stored in the request attribute "InstalledNPM", one
 * row per module, each with a checkbox, title, version and description, plus Refresh, Uninstall
 * and Close controls. A JSPConduit drawn from the request supplies localized strings, module URLs,
 * include paths and the "taskId" value that every generated link and form posts back to "webacc".
 * Embedded JavaScript gathers the checked module IDs and redirects with a "moduleaction"
 * parameter. The message-bar tag is served from a handler pool that _jspInit creates and
 * _jspDestroy releases, so the pool exists for the whole time requests are served. Any value
 * written into HTML goes through escapeHtml, and any value placed inside a JavaScript string
 * literal goes through escapeJs.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.webaccess.common.JSPConduit;

import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class InstalledNPM_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * The tag library descriptor is listed as a dependency of this page and is handed back by
   * getDependants, so the container can tell when the page must be rebuilt.
   */
  private static Vector _jspx_dependants = new Vector(1);

  static {
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * This pool holds reusable message-bar tag handlers. It is filled in _jspInit and released in
   * _jspDestroy, so _jspService relies on _jspInit having run first.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;

  public void _jspInit() {
    _jspx_tagPool_iman_messagebar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    _jspx_tagPool_iman_messagebar_nobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // The arguments mean no error page, a session is required, an 8192-character output buffer
      // is used, and the buffer flushes automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');
out.write('\n');

	// JSPConduit Setup
	JSPConduit c = JSPConduit.getJSPConduit(request);
	// All three string tables are registered on the conduit before the page writes any localized
	// text through c.string.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");

out.write("\n\n");
out.write("<HTML><HEAD><TITLE></TITLE>\n");
out.write("<LINK rel='stylesheet' href='");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n");

	// INCLUDE eMFrame scripts
	// -----------------------------------------------------------------------------------------------------------
	// In the header
	// -----------------------------------------------------------------------------------------------------------
	JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	// -----------------------------------------------------------------------------------------------------------
	out.write('\n');

// checkboxSelect sets or clears every element whose name starts with "Modules", comparing the
// first 7 characters. Row boxes are named "Modules0", "Modules1" and so on, so they match, while
// the "selectall" box does not. getSelectedModules collects the values of checked elements,
// skipping the one whose value is "selectall", and returns them passed through pack.
out.write("\n\t<script language=\"javascript\">\n   function checkboxSelect()\n   {\n      var i=0;\n      var tag=\"Modules\";\n      var len = tag.length;\n      if(document.getElementById(\"selectall\").checked)\n      {\n         for(i=0; i<document.InstalledNPM.elements.length; i++)\n         {\n            var s = document.InstalledNPM.elements[i].name;\n            if (s.substring(0,len)==tag)\n            {\n               document.InstalledNPM.elements[i].checked=true;\n            }\n         }\n      }\n      else\n      {\n         for(i=0; i<document.InstalledNPM.elements.length; i++)\n         {\n            var s = document.InstalledNPM.elements[i].name;\n            if (s.substring(0,len)==tag)\n            {\n               document.InstalledNPM.elements[i].checked=false;\n            }\n         }\n      }\n   }\n\n\n   function getSelectedModules()\n   {\n      var i = 0;\n      var count = 0;\n      var selectedItems = new Array();\n\n      for(i=0; i<document.InstalledNPM.elements.length; i++)\n      {\n         if (document.InstalledNPM.elements[i].checked == true && document.InstalledNPM.elements[i].value != \"selectall\")\n");
out.write("         {\n            // Add it to the list\n            selectedItems[count] = document.InstalledNPM.elements[i].value;\n            count++;\n         }\n      }\n      return (pack(selectedItems));\n   }\n\n\n\n   function deleteSelectedModules()\n   {\n      var ret = confirm( \"");
out.print(c.string("InstalledModules.ConfirmDelete"));
out.write("\" );\n      if( ret == true )\n      {\n\n         var i = 0;\n         var count = 0;\n         var selectedItems = new Array();\n\n         for(i=0; i<document.InstalledNPM.elements.length; i++)\n         {\n            if (document.InstalledNPM.elements[i].checked == true && document.InstalledNPM.elements[i].value != \"selectall\")\n            {\n               // Add it to the list\n               selectedItems[count] = document.InstalledNPM.elements[i].value;\n               count++;\n            }\n         }\n\n         var strUrl = \"webacc?NPService=");
// taskId lands inside a double-quoted JavaScript string, so it is escaped for JavaScript rather
// than for HTML.
out.print(escapeJs(c.var("taskId")));
out.write("&moduleaction=Delete&selectedItems=\" + pack(selectedItems);\n         window.location.href = strUrl;\n      }\n   }\n\n   function uninstallSelectedModules()\n   {\n      var ret = confirm( \"");
out.print(c.string("InstalledModules.ConfirmUninstall"));
out.write("\" );\n      if( ret == true )\n      {\n\n         var i = 0;\n         var count = 0;\n         var selectedItems = getSelectedModules();\n\n         var strUrl = \"webacc?NPService=");
out.print(escapeJs(c.var("taskId")));
out.write("&moduleaction=Uninstall&selectedItems=\" + selectedItems;\n         window.location.href = strUrl;\n      }\n   }\n\n   function refreshModules()\n   {\n      var strUrl = \"webacc?NPService=");
out.print(escapeJs(c.var("taskId")));
out.write("&moduleaction=Refresh\";\n      window.location.href = strUrl;\n   }\n\n   </script>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"InstalledNPM\" method=\"post\" action=\"webacc\">\n   <input type=hidden name=\"NPService\" value=\"");
// Here the same taskId sits inside an HTML attribute value, so HTML escaping is the one that
// applies.
out.print(escapeHtml(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"moduleaction\" value=\"InstalledNPM\">\n\n   <!-- End of hidden tags -->\n\n   ");

	// These TaskHeader values are stored on the conduit before the task header include below runs,
	// so they are already set when that include executes.
	c.set( "TaskHeader.title", c.string( "InstalledModules.Modules" ) );
	c.set( "TaskHeader.iconUrl", "dir/object16.gif" );
	c.set( "TaskHeader.helpFile", "base/installednpm.html" );

out.write("\n\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write("\n   <table border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n      <tr>\n         <td class=\"formdescriptextml0\">");
out.print(c.string("InstalledModules.Description"));
out.write("</td>\n      </tr>\n   </table>\n   <br>\n   ");
// When the message-bar tag ends with SKIP_PAGE, the service method returns at once and the rest of
// the page is never written.
if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
        return;
out.write("\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      \t<TR class=\"tablehead1\">\n      \t\t<TD colspan=\"5\">");
out.print(c.string("InstalledModules.Modules"));
out.write("</TD>\n \t\t</TR>\n      <tr class=\"tablesubhead1\">\n         <td colspan=\"5\">\n            <a href=\"#\" onClick=\"javascript:refreshModules(); return false;\">\n               ");
out.print(c.string("ModulesToInstall.Refresh"));
out.write("\n            </a>\n            |\n            <a href=\"#\" onClick=\"javascript:uninstallSelectedModules(); return false;\">\n               ");
out.print(c.string("ModulesToInstall.Uninstall"));
out.write("\n            </a>\n         </td>\n      </tr>\n\t\t<tr class=\"tablesubhead1\">\n\t\t\t<td style=\"border-bottom: 1px solid black; padding-left:7\"><input onclick=\"checkboxSelect()\" id=\"selectall\" type=\"checkbox\" name=\"selectall\" value=\"selectall\" title='");
out.print(c.string("ModulesToInstall.SelectAll"));
out.write("' alt='");
out.print(c.string("ModulesToInstall.SelectAll"));
out.write("'>\n\t\t\t<td style=\"border-bottom: 1px solid black; padding-left:7\">");
out.print(c.string("ModulesToInstall.Name"));
out.write("</td>\n\t\t\t<td style=\"border-bottom: 1px solid black; padding-left:7\" nowrap=\"true\">");
out.print(c.string("InstalledModules.LocalVersion"));
out.write("</td>\n\t\t\t<td width=\"100%\" style=\"border-bottom: 1px solid black; padding-left:7\">");
out.print(c.string("ModulesToInstall.Description"));
out.write("</td>\n\t\t</tr>\n      ");

   String sModuleID;

   // The attribute is cast to a list of ModuleInfo objects. An empty list produces a single "no
   // modules installed" row instead of module rows.
   ArrayList htModules1 = (ArrayList) request.getAttribute( "InstalledNPM" );

   if(htModules1.size() > 0) {
      for( int i = 0; i < htModules1.size(); i++) {
         ModuleInfo mInfo1 = (ModuleInfo) htModules1.get(i);
         sModuleID = mInfo1.getModuleID();
         String temp;
         out.write("<tr class='smalltext' ><td style='padding-left:10'>");
         // The row index makes each checkbox name unique. For example, i = 2 gives "Modules2". The
         // checkbox value is the HTML-escaped module ID, and that value is what the selection
         // scripts collect.
         temp="Modules" + i;
         out.write("\n               <input type=\"checkbox\" name=\"");
out.print(temp);
out.write("\" value=\"");
out.print(escapeHtml(sModuleID));
out.write("\">\n               ");
out.write("</td><td nowrap='true' style='padding-left:10'>" + escapeHtml(mInfo1.getModuleTitle()) );
                 // A null version is shown as a grey "not installed" label rather than the text
                 // "null".
                 if( mInfo1.getModuleVersion() != null ){
                     out.write("</td><td style='padding-left:10'>" + escapeHtml(mInfo1.getModuleVersion()) );
                 }
                     else{
                         out.write( "</td><td style='padding-left:10'>"+"<font color='#aaaaaa'>" + c.string("InstalledModules.notinstalled") +"</font>" );
                     }
                 // A null description still writes the opening cell markup, so every row keeps the
                 // same number of columns.
                 if( mInfo1.getModuleDescription() != null ){
                     out.write("</td><td style='padding-left:10'>" + escapeHtml(mInfo1.getModuleDescription()) );
                 }
                     else{
                         out.write( "</td><td style='padding-left:10'>" );
                     }
                 out.write("</td></tr>");
                         }
                     }
      else{
                         out.write( "<tr><td colspan='5' style='padding:30'><i>" + c.string("InstalledModules.NoModulesInstalled") + "</i></td></tr>" );
      }
      out.write("\n\n      <tr>\n         ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// The Close link passes taskId as returnID with NPAction=Return to the launch service. The taskId
// is HTML-escaped because it sits inside an href.
out.write("\n      </tr>\n      <tr>\n         <a href=\"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
out.print(escapeHtml(c.var("taskId")));
out.write("\"><IMG src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image"));
out.write("\" border=0></a>\n      </tr>\n   </TABLE>\n\n</FORM>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed silently. Any other throwable first discards buffered
      // output, when a buffer exists, and is then passed to the page context's handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether rendering succeeded or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Takes a message-bar handler from the pool, binds it to the page context with no parent tag,
   * and runs its start and end tags; the tag has no body. It returns true only when doEndTag asks
   * to skip the rest of the page. Otherwise it puts the handler back in the pool for reuse and
   * returns false.
   */
  private boolean _jspx_meth_iman_messagebar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:messagebar
    iManMessageBarTag _jspx_th_iman_messagebar_0 = (iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(com.novell.emframe.tags.iManMessageBarTag.class);
    _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_messagebar_0.setParent(null);
    int _jspx_eval_iman_messagebar_0 = _jspx_th_iman_messagebar_0.doStartTag();
    if (_jspx_th_iman_messagebar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
    return false;
  }

  /**
   * Replaces the five HTML-significant characters with entities and copies every other character
   * unchanged. String.valueOf turns a null argument into the text "null". For example, a<b"c
   * becomes a&lt;b&quot;c.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  private static String escapeJs(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch < 0x20 || ch == '"' || ch == '\'' || ch == '\\' || ch == '<' || ch == '>'
          || ch == '&' || ch == 0x2028 || ch == 0x2029) {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(ch);
      }
    }
    return sb.toString();
  }
}
