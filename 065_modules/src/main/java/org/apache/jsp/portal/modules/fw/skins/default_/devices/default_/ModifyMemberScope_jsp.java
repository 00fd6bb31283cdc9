/*
 * Renders a small page, opened from another window, where the user types a new scope for one role
 * member. The typed value is written back into the opener's first form, and the opener is
 * submitted to modify the scope in its table. All server-side work happens in _jspService: it
 * loads two string tables into the request's JSPConduit, sets header and selector values, and
 * includes shared fragments. The page's own form has no action; only the script in the page
 * decides whether and how the opener is submitted. Error handling and context release follow the
 * same pattern as the other pages.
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

public final class ModifyMemberScope_jsp extends HttpJspBase implements JspSourceDependent {

    private static Vector dependants;

    /**
     * Returns the class-wide static dependants field for JspSourceDependent.
     */
    public List getDependants() {
	return dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

	JspFactory factory = null;
	PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;
	PageContext _jspx_page_context = null;

	try {
	    factory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // No error page, a session, an 8192-character buffer, and auto-flush.
	    pageContext = factory.getPageContext(this, request, response,
			null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

out.write("\n");
// All strings, settings and include paths on this page come through this request-scoped conduit.
JSPConduit c = JSPConduit.getJSPConduit(request);

c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.Title")));
out.write("</TITLE>\n<LINK rel='stylesheet' href='");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// passDataBack reads ModifyMemberFullName and ModifyMemberOldScope from opener.document.forms[0]
// and adds one entry only when ScopeTextField is non-empty. For member m, old scope o and new
// scope n, with E meaning urlEncode, the entry is E(m);E(o);E(n)$. join over a single element
// returns it unchanged, so ModifyScopeList ends with $. An empty field leaves the array empty, and
// the popup closes without submitting the opener.
out.write("\n<SCRIPT language=\"JavaScript\">\n\n   function onPageLoad()\n   {\n   \treturnFromOS();\n      document.myForm.ScopeTextField.focus();\n   }\n\n\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n\n   function passDataBack()\n  \t{\n      openerForm \t\t\t\t= opener.document.forms[0];\n      var memberName\t\t\t= openerForm.elements[\"ModifyMemberFullName\"].value;\n      var oldScope\t\t\t= openerForm.elements[\"ModifyMemberOldScope\"].value;\n      var newScope\t\t\t= document.myForm.elements[\"ScopeTextField\"].value;\n      var modifyScopeArray = new Array();\n      var count \t\t\t\t= 0;\n\n      if (newScope.length > 0)\n      {\n         modifyScopeArray[count] = urlEncode(memberName) + \";\" + urlEncode(oldScope) + \";\" + urlEncode(newScope) + \"$\";\n      }\n\n      count++;\n\n      if (modifyScopeArray.length > 0)\n\t   {\n         openerForm.elements[\"ModifyMemberTableChanged\"].value=\"true\";\n         openerForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\n         openerForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
// The opener's nextState and merge fields are overwritten before openerForm.submit(), so the
// opener posts to the scope-modify step. setWaitCursor changes only this popup's cursor, just
// before it closes. checkKey runs passDataBack on key code 13 (Enter) and always returns true, so
// the keystroke itself is not blocked.
out.write("\t\t   openerForm.elements[\"nextState\"].value=\"modifyMemberScopeInTable\";\n\t   }\n      else\n      {\n         // The user has clicked OK without selecting anything. Go back to the original page without calling submit\n\t      window.close();\n         return false;\n      }\n\n      setWaitCursor();\n      openerForm.submit();\n      window.close();\n  \t}\n\n\n   function checkKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n\n      if (keyCode == 13)\n      {\n         passDataBack();\n      }\n\n      return true;\n   }\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad();\">\n<FORM name=myForm>\n\n\t");
 // Only the title is set for the header here; this page sets no icon before the include.
 c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.ModifyScope")));
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n\n   <BR>\n\t<TABLE>\n\t\t<TR><TD>&nbsp;</TD></TR>\n\t\t<TR>\n\t\t\t<TD class=\"mediumtext\" width=\"40%\" nowrap valign=\"bottom\">");
out.print(JSPConduit.toHTML(c.string("ModifyRoleScope.Scope")));
// The input allows at most 64 characters. Pressing Enter in it goes through checkKey, not through
// a form submit.
out.write("</TD>\n\t\t</TR>\n\t\t<TR>\n\t\t\t<TD width=\"40%\" nowrap valign=\"top\" height=\"24\">\n\t\t\t   <input type=text name=\"ScopeTextField\" value=\"\" size=25 maxlength=64 onkeypress=\"return checkKey(event)\">\n\t\t\t   ");
// Only a type filter and the target control are set; OS.Mode and OS.History are not set on this
// page. OS.Control must match the ScopeTextField input name.
c.set("OS.TypeFilter",  "[containers],[root]");
c.set("OS.Control", "ScopeTextField");
out.write("\n\t\t\t\t");
// Included with flush true, after the two OS values are placed on the conduit.
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
// The OK link calls passDataBack and returns false, which stops the browser from following the #
// href.
out.write("\n\t\t\t</TD>\n\t   </TR>\n      <TR><TD>&nbsp;</TD></TR>\n      <TR>\n      \t<TD class=\"ruleabove\">\n         \t<a href=\"#\" onClick=\"passDataBack();return false\"><IMG src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" alt=\"");
out.print(JSPConduit.toHTML(c.string("Button.OK.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toHTML(c.string("Button.OK.alt")));
// Cancel only closes the popup, so nothing in the opener form changes.
out.write("\" border=0></a>\n\t\t\t\t<a href=\"#\" onClick=\"window.close();return false\"><IMG src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
out.write("\" alt=\"");
out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")));
out.write("\" border=0></a>\n         </TD>\n      </TR>\n\t</TABLE>\n</FORM>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY>\n</HTML>\n");
	} catch (Throwable t) {
	    // Except for SkipPageException, unflushed output is cleared and the throwable goes to the
	    // page context's exception handling.
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Releases the page context on every path where a factory was obtained.
	    if (factory != null) factory.releasePageContext(_jspx_page_context);
	}
    }
}
