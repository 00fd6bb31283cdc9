/*
 * Renders the entry form where the user names a trustee object and a search context before a
 * search starts. Localized text comes from the JSPConduit string tables. Hidden fields carry
 * taskId, User.context and nextState searchForObjects back on submit. Each text field is followed
 * by the object-selector include, which is set up through OS.* conduit variables just before it.
 * Because both selectors use the same keys, the second set of values replaces the first, so each
 * block of assignments must stay directly before its own include. A browser-side script blocks the
 * submit while either field is empty.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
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

public final class RightsToOtherObjectsEntryForm_jsp
    extends HttpJspBase
    implements JspSourceDependent {


  private static Vector dependants;

  public List getDependants() {
    return dependants;
  }

  /**
   * Streams the form in one pass, using the same page-context setup, error hand-off and release
   * steps as the other pages.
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
      // Fixes the response type and charset before the page context and writer are obtained, so
      // every character written below is sent as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

	out.write("\n");

    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");
    c.stringTable("FwResources");

	out.write("\n<HTML>\n<HEAD>\n<TITLE></TITLE>\n<link   rel='stylesheet'\n        href='");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
	out.write("'>\n\n");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
	out.write("\n");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
	// The alert messages are written into the script from the string table at render time, so the
	// browser shows localized text. onPageSubmit returns false, which stops the post, when the
	// object field or the context field is null or has zero length.
	out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.RightsOtherObjectsForm.RightsToOther$SearchObject.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var strInput = document.RightsOtherObjectsForm.RightsToOther$SearchObject.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
	out.print(  c.string("RightsOtherObjects.SelectObject") );
	out.write("\");\n            return false;\n        }\n\n        var strInput = document.RightsOtherObjectsForm.RightsToOther$SearchContext.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
	out.print(  c.string("RightsOtherObjects.SelectContext") );
	out.write("\");\n            return false;\n        }\n\n        return true;\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"RightsOtherObjectsForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
	out.print( JSPConduit.toHTML(c.var("taskId")) );
	// The merge field is posted empty on this form, while the properties popup names a merge
	// target.
	out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
	out.print( JSPConduit.toHTML(c.var("User.context")) );
	out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"searchForObjects\">\n\n   ");
	// The header title, icon, icon alt text and help settings are set on the conduit before the
	// header include below.
	c.set("TaskHeader.title", c.string("RightsOtherObjects.RightsOtherObjects"));
	c.set("TaskHeader.iconUrl","dir/rights.gif");
	c.set("TaskHeader.iconAlt", c.string("eDirRights.RightsToOtherObjects"));
	c.set("TaskHeader.helpFile", "base/rightstootherobjectsentryform.html");
	c.set("TaskHeader.HelpWindowWidth", "500");
	c.set("TaskHeader.HelpWindowHeight", "500");
	out.write("\n\n\n   ");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
	out.write("<BR>\n   <div class=\"instructions\">");
	out.print(c.string("eDirRights.RightsToOtherObjectsEntryString"));
	out.write("</div> <BR>\n\n   <div class=\"mediumtext\">");
	out.print(c.string("eDirRights.TrusteeNameLabel"));
	out.write("</div>\n   <input   type=text\n            name=\"RightsToOther$SearchObject\"\n            value=\"");
	// The trustee field starts with the single target that eMFrameUtils.getSingleTarget takes from
	// the request, passed through toTag before it becomes the attribute value.
	out.print(eMFrameUtils.toTag(eMFrameUtils.getSingleTarget(request)));
	out.write("\" size=35>\n            ");
	// Sets up the selector for the trustee field: type filter "*,[root]", Browse mode, history on,
	// and OS.Control naming the input it fills.
	c.set("OS.TypeFilter", "*,[root]");
	c.set("OS.Mode", "Browse");
	c.set("OS.Control", "RightsToOther$SearchObject");
	c.set("OS.History", "true");
	out.write("\n            ");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
	out.write("\n   <BR><BR>\n   <div class=\"mediumtext\">");
	out.print(c.string("RightsOtherObjects.SearchContext"));
	// The context field defaults to "[root]", so the empty-field check passes unless the user
	// clears it.
	out.write("</div>\n   <input   type=text\n            name=\"RightsToOther$SearchContext\"\n            value=\"[root]\" size=35>\n\t        ");
	// Reuses the same OS.* keys for the context field with the filter "[root],[containers]"; these
	// assignments replace the earlier ones and so must follow the first selector include.
	c.set("OS.TypeFilter", "[root],[containers]");
	c.set("OS.Mode", "Browse");
	c.set("OS.Control", "RightsToOther$SearchContext");
	c.set("OS.History", "true");
	out.write("\n            ");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
	// The subtree checkbox has an empty value attribute; browsers send a checkbox only when it is
	// checked.
	out.write("\n   <BR><BR>\n  <div align=\"left\" class=\"mediumtext\"> <input   type=\"checkbox\"\n            name=\"RightsToOther$SearchSubTree\"\n            value=\"\">  ");
	out.print(c.string("RightsOtherObjects.SearchSubTree"));
	// The image input submits the form, and the form's onSubmit still runs onPageSubmit before the
	// post goes out.
	out.write(" </div>\n   <BR><BR>\n   <div class=\"ruleabove\">\n\n   <input   type=image\n            name=\"OkButton\"\n            alt=\"");
	out.print( c.string("Button.OK.alt") );
	out.write("\"\n            src=\"");
	out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append( c.string("Button.OK.image") ).toString() );
	out.write("\"\n            border=0>\n            ");
	JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
	out.write("\n   </div>\n</form>\n");
	// The selector footer is included after the form closes, once both selector includes have been
	// written.
	JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
	out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
