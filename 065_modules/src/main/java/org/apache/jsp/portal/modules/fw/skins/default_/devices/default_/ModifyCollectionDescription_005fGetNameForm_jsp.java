/*
 * Renders the form that asks for a collection name and posts it to webacc, with hidden fields that
 * name the next merge page, the error page and the next state. _jspService sets up a page context
 * and loads two string tables into the request's JSPConduit. It then writes markup mixed with
 * localized strings and included fragments, calling c.set right before a fragment is included so
 * the values are in place when it runs. Any failure other than SkipPageException clears unflushed
 * output and goes to the page context's error handling. The finally block releases the context
 * once a factory was obtained.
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

public final class ModifyCollectionDescription_005fGetNameForm_jsp extends HttpJspBase implements JspSourceDependent {

    private static Vector dependants;

    /**
     * Reports this page's source dependencies through JspSourceDependent by returning the static
     * field, which all instances share.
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
	    // The arguments mean no error page URL, a session is required, the output buffer is 8192
	    // characters, and it flushes on its own when full.
	    pageContext = factory.getPageContext(this, request, response,
			null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

out.write("\n");
// Every later string lookup, variable read and include path on this page goes through this one
// request-scoped conduit.
JSPConduit c = JSPConduit.getJSPConduit(request);

// Both tables are loaded before the first c.string call below, so keep any new lookups after these
// two lines.
c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(JSPConduit.toHTML(c.string("ModifyCollectionDescription.Title")));
out.write("</TITLE>\n<LINK   rel='stylesheet' href='");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n");
// The final true flushes buffered output before the fragment writes. After the first include, the
// catch block can no longer clear what was already sent.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// On submit, the browser runs getSelectedObject first and then pageSubmit. An empty CollectionName
// makes pageSubmit return false, which cancels the post and puts focus back on the field.
out.write("\n<script language=\"JavaScript\">\n\n\n    function onPageLoad()\n    {\n        document.ModifyCollectionDescriptionForm.CollectionName.focus();\n    }\n\n\n    function pageSubmit()\n    {\n        var strInput = document.ModifyCollectionDescriptionForm.CollectionName.value;\n\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
// This text goes between the double quotes of the alert() argument, so it passes through toScript
// rather than the toHTML used for markup.
out.print(JSPConduit.toScript(c.string("ModifyCollectionDescription.EnterValidCollectionName")));
// getSelectedObject copies CollectionName into the hidden ModifyRBSObjectDescriptionName before
// validation runs. That hidden field is the one the server receives alongside CollectionName.
out.write("\");\n            document.ModifyCollectionDescriptionForm.CollectionName.focus();\n            return false;\n        }\n\n        return true;\n    }\n\n\n   function getSelectedObject()\n   {\n      document.ModifyCollectionDescriptionForm.elements[\"ModifyRBSObjectDescriptionName\"].value = document.ModifyCollectionDescriptionForm.CollectionName.value;\n   }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n\n<FORM name=\"ModifyCollectionDescriptionForm\" method=post action=\"webacc\" onSubmit=\"getSelectedObject();return(pageSubmit())\">\n\n\t<input  type=hidden name=\"taskId\" value=\"");
// taskId and User.context come back from the conduit and go into attribute values through toHTML.
// Each post carries them forward to the next step.
out.print(JSPConduit.toHTML(c.var("taskId")));
out.write("\">\n\t<input  type=hidden name=\"merge\" value=\"fw.ModifyRBSObjectDescription\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\"");
out.print(JSPConduit.toHTML(c.var("User.context")));
out.write("\">\n\t<input  type=hidden name=\"nextState\" value=\"showModifyForm\">\n   <input  type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"\">\n\n   ");
 // The title and icon are set before TaskHeader_inc.jsp is included, so the header fragment finds
 // them when it runs.
 c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyCollectionDescription.Title")));
 c.set("TaskHeader.iconUrl", "dir/rbsCollection2.gif");
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n   <DIV align=left class=\"instructions\"><span class=\"width400\">");
out.print(c.string("ModifyCollectionDescription.SelectObject"));
out.write("</span></DIV>\n   <BR>\n   <DIV class=\"mediumtext\">");
out.print(JSPConduit.toHTML(c.string("ModifyCollectionDescription.Collection")));
out.write("</DIV>\n   <input type=text name=\"CollectionName\" value=\"\" size=\"35\">\n   ");
 // OS.Control must match the text input name CollectionName written just above. If you rename one,
 // rename the other.
 c.set("OS.TypeFilter",    "rbsCollection2");
 c.set("OS.Mode","Search");
 c.set("OS.Control","CollectionName");
 c.set("OS.History","true");
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   <P>&nbsp;</P>\n   <DIV class=\"ruleabove\"></DIV>\n   <INPUT   type=image name=\"OKButton\" alt=\"");
out.print(c.string("Button.OK.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" border=0>\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
	} catch (Throwable t) {
	    // SkipPageException is allowed to end the page quietly. Anything else discards buffered
	    // output that was not yet flushed and is passed to handlePageException.
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // The factory is only null if getDefaultFactory itself failed. In that case no context
	    // exists to release.
	    if (factory != null) factory.releasePageContext(_jspx_page_context);
	}
    }
}
