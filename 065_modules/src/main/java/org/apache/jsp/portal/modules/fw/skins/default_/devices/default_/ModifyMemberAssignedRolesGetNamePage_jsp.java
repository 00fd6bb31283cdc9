/*
 * Renders the first step of changing a member's assigned roles: a form that takes a member name
 * and posts it to webacc with fw.ModifyMemberAssignedRolesPage as the merge page and
 * initializeAssociationObjects as the next state. _jspService loads the DevResources and
 * FwResources tables into the request's JSPConduit before any string lookup. It sets header and
 * object-selector values on the conduit just before including the matching fragments, and wraps
 * the work in the same error and release handling as the other pages.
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

public final class ModifyMemberAssignedRolesGetNamePage_jsp extends HttpJspBase implements JspSourceDependent {

    private static Vector dependants;

    /**
     * Returns the static dependants field, which all instances share, for JspSourceDependent.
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
	    // No error page, session required, a buffer of 8192 characters, and auto-flush on.
	    pageContext = factory.getPageContext(this, request, response,
			null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

out.write("\n\n");
// The conduit is fetched from the request and used for every string, variable, setting and include
// path below.
JSPConduit c = JSPConduit.getJSPConduit(request);

c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.Title")));
out.write("</TITLE>\n<LINK rel='stylesheet' href='");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n\n");
// Passing true flushes the buffer before each include. Output written before that point can no
// longer be cleared if a later step throws.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// Here onPageLoad calls returnFromOS itself, because the body onLoad attribute below calls only
// onPageLoad. onPageSubmit returns false for an empty MemberName, and the form's onSubmit uses
// that to block the post.
out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        returnFromOS();\n        document.GetMemberNameForm.MemberName.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var strInput = document.GetMemberNameForm.MemberName.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
out.print(c.string("GetMemberName.EnterValidMemberName"));
out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad()\">\n<FORM name=\"GetMemberNameForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\n\t<input type=hidden name=\"taskId\" value=\"");
// The hidden taskId and User.context values are read from the conduit and escaped with toHTML for
// the attribute. This carries them into the next request.
out.print(JSPConduit.toHTML(c.var("taskId")));
out.write("\">\n\t<input type=hidden name=\"merge\" value=\"fw.ModifyMemberAssignedRolesPage\">\n    <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n\t<input type=hidden name=\"User.context\" value=\"");
out.print(JSPConduit.toHTML(c.var("User.context")));
out.write("\">\n\t<input type=hidden name=\"nextState\" value=\"initializeAssociationObjects\">\n\n   ");
 // The header uses the ModifyMemberAssociation string, while the window title above uses
 // ModifyMemberAssignedRoles.Title.
 c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.ModifyMemberAssociation")));
 c.set("TaskHeader.iconUrl", "dir/rbsRole.gif");
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n   <DIV class=\"mediumtext\"><NOBR>");
out.print(c.string("GetMemberName.EnterMemberObject"));
out.write("</NOBR></DIV>\n   <input   type=text name=\"MemberName\" value=\"\" size=35>\n            ");
 // The type filter is not a constant: it comes from the RoleMemberFilter variable, so the
 // selectable object types depend on what the current request supplies.
 c.set("OS.TypeFilter", c.var("RoleMemberFilter"));
 c.set("OS.Mode","Search");
 // OS.Control names the MemberName input written just above. Both must stay in step for the
 // selector to target the right field.
 c.set("OS.Control","MemberName");
 c.set("OS.History","true");
out.write("\n            ");
// This include runs after the four OS settings are placed on the conduit.
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   <BR><BR><BR>\n   <DIV class=\"ruleabove\">\n   \t<INPUT   type=image name=\"OkButton\" alt=\"");
out.print(c.string("Button.OK.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" border=0>\n      ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n   </DIV>\n</FORM>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
	} catch (Throwable t) {
	    // SkipPageException passes through without handling. Other throwables clear unflushed
	    // output and go to handlePageException.
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Runs on success and on failure. It is skipped only when no factory was obtained.
	    if (factory != null) factory.releasePageContext(_jspx_page_context);
	}
    }
}
