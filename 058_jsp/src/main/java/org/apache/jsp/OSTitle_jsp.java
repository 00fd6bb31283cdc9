/*
 * Renders the title frame of a frame-based object selector, which holds a Search tab image, a
 * Browse tab image and a hidden post form. The service method sets up a page context and gets a
 * JSPConduit for the request. It then writes markup into which localized strings, the modules URL
 * and the URL-encoded User.context value are spliced as inline JavaScript. In the browser,
 * switchMode moves state between the Query frame forms and variables on the top window. It then
 * blanks the four sibling frames and posts fresh requests into each of them, while setupTabs swaps
 * the tab images and hints. The page context is released in the finally block.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class OSTitle_jsp extends HttpJspBase {

	/**
	 * Static, so one list is shared by every instance of this page; getIncludes returns this same
	 * reference rather than a copy.
	 */
	private static Vector includes;

	public List getIncludes() {
		return includes;
	}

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


		try {
			// A non-null factory is what the finally block checks before releasing the page
			// context.
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type is set before the page context and writer are obtained, so the
			// utf-8 charset applies to all output.
			response.setContentType("text/html;charset=utf-8");
			// The arguments give no error page URL, require a session, and ask for an
			// 8192-character buffer with autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// This keeps a handle on the page's own writer so the catch block can restore it.
			_jspx_out = out;

			out.write("\r\n");

	// The conduit comes from the request, and stringTable is called with FwResources before every
	// c.string lookup in the script below.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("FwResources");

			out.write("\r\n\r\n");
			out.write("<HTML>\r\n");
			out.write("<HEAD>\r\n");
			out.write("<TITLE>SearchTitle</TITLE>\r\n");
			out.write("<LINK href=\"");
			// The modules URL is the prefix of the stylesheet path, giving modulesUrl +
			// "/fw/css/osStyles.css".
			out.print( c.getModulesUrl() );
			out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
			// This includes the shared frame scripts at the path the conduit resolves; the final
			// true flushes buffered output before the include runs.
			JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write("\r\n");
			// Tab image URLs are built on the server as modulesUrl + "/fw/images/" + a localized
			// file name. Switching to browse copies the SearchQuery context, name filter and
			// subcontainer checkbox into top. Switching to search copies only the context and name
			// filter from BrowseQuery, so m_searchSubContainers keeps its earlier value. A call
			// for the mode already active returns at once.
			out.write("<script>\r\n\r\n   //---------------- local constants ----------------------\r\n   var SEARCH_MODE =             \"search\";\r\n   var BROWSE_MODE =             \"browse\";\r\n   var ACTIVE_SEARCH =           \"" + c.getModulesUrl() + "/fw/images/" + c.string("OS.Browser.SearchTabActive") + "\";\r\n   var ACTIVE_BROWSE =           \"" + c.getModulesUrl() + "/fw/images/" + c.string("OS.Browser.BrowseTabActive") + "\";\r\n   var INACTIVE_SEARCH =         \"" + c.getModulesUrl() + "/fw/images/" + c.string("OS.Browser.SearchTabInactive") + "\";\r\n   var INACTIVE_BROWSE =         \"" + c.getModulesUrl() + "/fw/images/" + c.string("OS.Browser.BrowseTabInactive") + "\";\r\n   var SWITCH_TO_BROWSE_HINT =   \"" + c.string("OS.Browser.BrowseActivation") + "\";\r\n   var SWITCH_TO_SEARCH_HINT =   \"" + c.string("OS.Browser.SearchActivation") + "\";\r\n\r\n    //------------- dynamic GUI methods --------------------\r\n   function switchMode(newMode)\r\n   {\r\n      var currentMode = top.m_mode.toLowerCase();\r\n      if (newMode==currentMode)\r\n      {\r\n         //nothing to do\r\n         return;\r\n      }\r\n\r\n      //update global variables\r\n      if (newMode==BROWSE_MODE)\r\n      {\r\n         //switch to browse mode\r\n         top.m_mode=BROWSE_MODE;\r\n         top.m_container = top.Query.document.SearchQuery.SQContext.value;\r\n         top.m_nameFilter = top.Query.document.SearchQuery.SQNameFilter.value;\r\n         top.m_searchSubContainers = ((top.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n      }\r\n      else\r\n      {\r\n         //switch to search mode\r\n         top.m_mode=SEARCH_MODE;\r\n         top.m_container = top.Query.document.BrowseQuery.BQContext.value;\r\n         top.m_nameFilter = top.Query.document.BrowseQuery.BQNameFilter.value;\r\n      }\r\n\r\n      //setup local variables\r\n      var strURL=\"\";\r\n      var strHTML=\"\";\r\n      var modeName = ((newMode==BROWSE_MODE)?\"Browse\":\"Search\");\r\n");
			// sm picks the multi- or single-select variant, so in search mode with m_multiSelect
			// "true" the results merge is "SearchResultsMS". Each frame first gets a stub document
			// with an empty PostData form, so the form exists when its action is set and
			// submitted. User.context is URL-encoded once on the server and repeated in every URL.
			// In advanced selection the name filter is posted empty, and only search mode sends
			// SearchOnStartup and a real subcontainer flag.
			out.write("      var sm = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\r\n      top.processDisplayCountChange();\r\n\r\n      //update Title frame\r\n      setupTabs(newMode);\r\n\r\n      //clear query, results title, and results frames\r\n      top.Query.document.open();\r\n      top.Query.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#DFDDD5\"><form name=PostData method=post></form></BODY>');\r\n      top.Query.document.close();\r\n\r\n      top.ResultsTitle.document.open();\r\n      top.ResultsTitle.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#DFDDD5\"><form name=PostData method=post></form></BODY>');\r\n      top.ResultsTitle.document.close();\r\n\r\n      top.ResultButtons.document.open();\r\n      if (MS55)\r\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\"><form name=PostData method=post></form></BODY>');\r\n      else\r\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"><form name=PostData method=post></form></BODY>');\r\n      top.ResultButtons.document.close();\r\n\r\n      top.Results.document.open();\r\n      if (MS55)\r\n         top.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\"></BODY>');\r\n      else\r\n         top.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\"></BODY>');\r\n      top.Results.document.close();\r\n\r\n      //update Query frame\r\n      top.resultsLoaded = false;\r\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"Query&User.context=" + JSPConduit.urlEncode(c.var("User.context")) + "\";\r\n      top.Query.document.PostData.action=strURL;\r\n      top.Query.document.PostData.submit();\r\n\r\n      //update ResultsTitle frame\r\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"ResultsTitle\"+sm+\"&User.context=" + JSPConduit.urlEncode(c.var("User.context")) + "\";\r\n      top.ResultsTitle.document.PostData.action=strURL;\r\n      top.ResultsTitle.document.PostData.submit();\r\n\r\n      //update ResultButtons frame\r\n      top.resultButtonsLoaded=false;\r\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"ResultButtons&User.context=" + JSPConduit.urlEncode(c.var("User.context")) + "\";\r\n      top.ResultButtons.document.PostData.action=strURL;\r\n      top.ResultButtons.document.PostData.submit();\r\n\r\n      //update Results frame\r\n      strURL   = \"webacc?taskId=fw.ObjectSelector&error=dev.GenErr&merge=fw.OS.\"+modeName+\"Results\"+sm+\"&SearchToken=SearchTokenRestart&User.context=" + JSPConduit.urlEncode(c.var("User.context")) + "\";\r\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\r\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\r\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\r\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\r\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\r\n\r\n      if (newMode==BROWSE_MODE)\r\n      {\r\n         //no subcontainer searching in browse mode\r\n         strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"false\">\\n';\r\n      }\r\n      else\r\n      {\r\n         //possible subcontainer searching in search mode\r\n         strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"'+top.m_searchSubContainers+'\">\\n';\r\n         strHTML += '<input type=hidden name=\"OS.SearchOnStartup\" value=\"'    +top.m_searchOnStartup+'\">\\n';\r\n      }\r\n\r\n      var bAdvanced = top.isAdvSelMode();\r\n      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+'\">\\n';\r\n      if (bAdvanced)\r\n      {\r\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\r\n      }\r\n      else\r\n      {\r\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\r\n      }\r\n\r\n      document.PostData.action=strURL;\r\n      document.getElementById(\"FormData\").innerHTML = strHTML;\r\n      document.PostData.target=\"Results\";\r\n      document.PostData.submit();\r\n   }\r\n\r\n   function setupTabs(newMode)\r\n   {\r\n      //set up tab images\r\n      document.getElementById(\"searchGif\").src=((newMode==SEARCH_MODE)?ACTIVE_SEARCH:INACTIVE_SEARCH);\r\n      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\r\n\r\n      //set up tab hints\r\n      document.getElementById(\"searchGif\").alt=((newMode==SEARCH_MODE)?\"\":SWITCH_TO_SEARCH_HINT);\r\n      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\r\n   }\r\n\r\n   function titleOnLoad()\r\n   {\r\n      setupTabs(top.m_mode.toLowerCase());\r\n   }\r\n\r\n");
			out.write("</script>\r\n");
			out.write("</HEAD>\r\n\r\n");
			// onLoad sets top.titleLoaded and then paints the tabs for the current top.m_mode;
			// onFocus calls top.ensureOpenerValid each time the frame gains focus.
			out.write("<body id=BodyData bgcolor=\"#6C8899\" onLoad=\"javascript:top.titleLoaded=true; titleOnLoad()\" onFocus=\"top.ensureOpenerValid();\">\r\n");
			out.write("<div style=\"position:absolute;top:0;left:0\">\r\n");
			out.write("<table align=bottom align=left cellspacing=0 cellpadding=0 border=0>\r\n   ");
			out.write("<tr>\r\n   ");
			// Both tabs are written inactive with the browse tab first; titleOnLoad then activates
			// the tab for the current mode, and each link calls switchMode with its own mode.
			out.write("<script>\r\n      document.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+INACTIVE_BROWSE+'\" border=0></a></td>');\r\n      document.writeln('<td><a href=\"javascript:switchMode(SEARCH_MODE)\"><img id=\"searchGif\" src=\"'+INACTIVE_SEARCH+'\" border=0></a></td>');\r\n   ");
			out.write("</script>\r\n   ");
			out.write("</tr>\r\n");
			out.write("</table>\r\n");
			out.write("</div>\r\n\r\n");
			// The target starts empty, and switchMode sets it to "Results" just before it submits
			// this form.
			out.write("<form name=PostData method=post action=\"webacc\" target=\"\">\r\n");
			out.write("<span id=FormData>\r\n   ");
			// The FormData span starts empty, and switchMode replaces its innerHTML with the
			// hidden inputs for the Results request.
			out.write("<!-- switchMode will use innerHTML to dynamically create the input fields here -->\r\n");
			out.write("</span>\r\n");
			out.write("</form>\r\n\r\n");
			out.write("</body>\r\n");
			out.write("</HTML>\r\n");
		} catch (Throwable t) {
			// This restores the page's own writer before any cleanup.
			out = _jspx_out;
			// Partial output is discarded before the exception is handled, so the error page does
			// not follow half-written HTML; an unbuffered writer (size 0) is not cleared.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// pageContext is null only if the failure came before getPageContext returned, and in
			// that case no handling is attempted.
			if (pageContext != null) pageContext.handlePageException(t);
		} finally {
			// The page context goes back to the factory on the normal path and after an exception,
			// as long as the factory was obtained.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

}
