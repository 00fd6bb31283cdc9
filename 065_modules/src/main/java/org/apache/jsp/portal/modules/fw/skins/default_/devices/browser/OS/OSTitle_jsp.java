/*
 * Renders the title frame of an object-selector popup: an HTML page with browse and search tab
 * images, plus a script whose switchMode function clears the sibling frames of the top window and
 * re-posts each one for the new mode. On the server, JSPConduit2 supplies the modules URL,
 * localized strings and the User.context value. jsString escapes that value because it is placed
 * inside JavaScript string literals. _jspService gets a page context from the default JspFactory,
 * writes the page, and releases the context in a finally block.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

import com.novell.webaccess.common.JSPConduit2;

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

public final class OSTitle_jsp extends HttpJspBase implements JspSourceDependent {


    /**
     * Nothing in this class assigns this field, so getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        // The capacity fits only unescaped input; each escaped character adds five more
        // characters, so the builder may grow.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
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
            // The content type and UTF-8 charset are set before the page context creates the
            // writer, so the output is encoded in UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean: no error page URL, a session is required, an 8192-character
            // buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\n");

   // The string table has to be selected before the conduit.string lookups below, which read their
   // keys from FwResources.
   JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);
   conduit.stringTable("FwResources");

out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SearchTitle</TITLE>\n<LINK href=\"");
out.print(conduit.getModulesUrl());
out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
// The final true flushes the buffered output before the include runs, so the included scripts
// appear after the stylesheet link.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
// Each tab image URL is the modules URL plus /fw/images/ plus a file name read from the string
// table.
out.write("\n<script>\n\n   //---------------- local constants ----------------------\n   var SEARCH_MODE =             \"search\";\n   var BROWSE_MODE =             \"browse\";\n   var ACTIVE_SEARCH =           \"");
out.print(conduit.getModulesUrl());
out.write("/fw/images/");
out.print(conduit.string("OS.Browser.SearchTabActive"));
out.write("\";\n   var ACTIVE_BROWSE =           \"");
out.print(conduit.getModulesUrl());
out.write("/fw/images/");
out.print(conduit.string("OS.Browser.BrowseTabActive"));
out.write("\";\n   var INACTIVE_SEARCH =         \"");
out.print(conduit.getModulesUrl());
out.write("/fw/images/");
out.print(conduit.string("OS.Browser.SearchTabInactive"));
out.write("\";\n   var INACTIVE_BROWSE =         \"");
out.print(conduit.getModulesUrl());
out.write("/fw/images/");
out.print(conduit.string("OS.Browser.BrowseTabInactive"));
out.write("\";\r\n   var TABS_BROWSE =         \"");
out.print(conduit.getModulesUrl());
out.write("/fw/images/");
out.print(conduit.string("OS.Browser.TabsBrowse"));
// These hints become the alt text of an inactive tab. An active tab gets an empty alt.
out.write("\";\n   var SWITCH_TO_BROWSE_HINT =   \"");
out.print(conduit.string("OS.Browser.BrowseActivation"));
out.write("\";\n   var SWITCH_TO_SEARCH_HINT =   \"");
out.print(conduit.string("OS.Browser.SearchActivation"));
// switchMode returns early if the requested mode matches top.m_mode. Otherwise it copies the
// container, name filter and subcontainer values into top before the Query frame is overwritten
// below, because later steps read them from top. It reads the form of the mode being left:
// SearchQuery when switching to browse, BrowseQuery when switching to search.
out.write("\";\n\n    //------------- dynamic GUI methods --------------------\n   function switchMode(newMode)\n   {\n      var currentMode = top.m_mode.toLowerCase();\n      if (newMode==currentMode)\n      {\n         //nothing to do\n         return;\n      }\n\n      //update global variables\n      if (newMode==BROWSE_MODE)\n      {\n         //switch to browse mode\n         top.m_mode=BROWSE_MODE;\n         top.m_container = top.Query.document.SearchQuery.SQContext.value;\n         top.m_nameFilter = top.Query.document.SearchQuery.SQNameFilter.value;\n         top.m_searchSubContainers = ((top.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      }\n      else\n      {\n         //switch to search mode\n         top.m_mode=SEARCH_MODE;\n         top.m_container = top.Query.document.BrowseQuery.BQContext.value;\n         top.m_nameFilter = top.Query.document.BrowseQuery.BQNameFilter.value;\n      }\n\n      //setup local variables\n      var strURL=\"\";\n      var strHTML=\"\";\n      var modeName = ((newMode==BROWSE_MODE)?\"Browse\":\"Search\");\n");
// sm picks the MS or SS page variant based on top.m_multiSelect. Each frame is then rewritten as a
// blank page holding an empty PostData form, so the code below can set that form's action and
// submit it to load the frame.
out.write("      var sm = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      top.processDisplayCountChange();\n\n      //update Title frame\n      setupTabs(newMode);\n\n      //clear query, results title, and results frames\n      top.Query.document.open();\n      top.Query.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+top.OS_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      top.Query.document.close();\n\n      top.ResultsTitle.document.open();\n      top.ResultsTitle.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+top.OS_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      top.ResultsTitle.document.close();\n\n      top.ResultButtons.document.open();\n      if (MS55)\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"><form name=PostData method=post></form></BODY>');\n      else\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"><form name=PostData method=post></form></BODY>');\n");
// For example, switching to browse gives merge=fw.OS.BrowseQuery. resultsLoaded is cleared first
// so it can mark that a fresh load is pending.
out.write("      top.ResultButtons.document.close();\n\n      top.Results.document.open();\n      if (MS55)\n         top.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\"></BODY>');\n      else\n         top.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\"></BODY>');\n      top.Results.document.close();\n\n      //update Query frame\n      top.resultsLoaded = false;\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"Query&User.context=");
// User.context is printed inside a double-quoted script literal, so it goes through jsString.
out.print(jsString(conduit.var("User.context")));
out.write("\";\n      top.Query.document.PostData.action=strURL;\n      top.Query.document.PostData.submit();\n\n      //update ResultsTitle frame\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"ResultsTitle\"+sm+\"&User.context=");
out.print(jsString(conduit.var("User.context")));
out.write("\";\n      top.ResultsTitle.document.PostData.action=strURL;\n      top.ResultsTitle.document.PostData.submit();\n\n      //update ResultButtons frame\n      top.resultButtonsLoaded=false;\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"ResultButtons&User.context=");
out.print(jsString(conduit.var("User.context")));
// The Results request does not use that frame's own form. This page's PostData form targets the
// Results frame and carries the hidden fields built below. For example, search mode with
// multi-select gives merge=fw.OS.SearchResultsMS with SearchToken=SearchTokenRestart.
out.write("\";\n      top.ResultButtons.document.PostData.action=strURL;\n      top.ResultButtons.document.PostData.submit();\n\n      //update Results frame\n      strURL   = \"webacc?taskId=fw.ObjectSelector&error=dev.GenErr&merge=fw.OS.\"+modeName+\"Results\"+sm+\"&SearchToken=SearchTokenRestart&User.context=");
out.print(jsString(conduit.var("User.context")));
// Browse mode always sends SearchSubContainers as false and never sends SearchOnStartup. Search
// mode passes on the saved values.
out.write("\";\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\n\n      if (newMode==BROWSE_MODE)\n      {\n         //no subcontainer searching in browse mode\n         strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"false\">\\n';\n      }\n      else\n      {\n         //possible subcontainer searching in search mode\n         strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"'+top.m_searchSubContainers+'\">\\n';\n         strHTML += '<input type=hidden name=\"OS.SearchOnStartup\" value=\"'    +top.m_searchOnStartup+'\">\\n';\n      }\n\n      var bAdvanced = top.isAdvSelMode();\n");
// In advanced selection the name filter is sent empty. setupTabs updates only the browse image
// when simple browsing only is set, because the search image is never written in that case.
out.write("      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+'\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\n      }\n\n      document.PostData.action=strURL;\n      document.getElementById(\"FormData\").innerHTML = strHTML;\n      document.PostData.target=\"Results\";\n      document.PostData.submit();\n   }\n\n   function setupTabs(newMode)\n   {\r\n\t      if(top.m_simpleBrowsingOnly == \"true\")\r\n\t\t  {\r\n\t\t  \t  //set up tab images\r\n\t\t      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\r\n\t\t      \r\n\t\t      //set up tab hints\r\n\t\t      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\r\n\t\t  }\r\n\t\t  else\r\n\t\t  {\r\n\t\t  \t  //set up tab images\r\n\t\t      document.getElementById(\"searchGif\").src=((newMode==SEARCH_MODE)?ACTIVE_SEARCH:INACTIVE_SEARCH);\r\n");
// The body tag is written by script so its colour can come from top.OS_TITLECOLOR. On load it sets
// top.titleLoaded and syncs the tab images to top.m_mode. The tabs start as TABS_BROWSE when only
// simple browsing is allowed, and otherwise as both inactive images.
out.write("\t\t      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\r\n\t\t      \r\n\t\t      //set up tab hints\r\n\t\t      document.getElementById(\"searchGif\").alt=((newMode==SEARCH_MODE)?\"\":SWITCH_TO_SEARCH_HINT);\r\n\t\t      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\r\n\t\t  }\r\n   }\n\n   function titleOnLoad()\n   {\n      setupTabs(top.m_mode.toLowerCase());\n   }\n\n</script>\n</HEAD>\n\n<script>document.writeln('<body id=BodyData bgcolor=\"'+top.OS_TITLECOLOR+'\" onLoad=\"javascript:top.titleLoaded=true; titleOnLoad()\" onFocus=\"top.ensureOpenerValid();\">');</script>\n<div style=\"position:absolute;top:0;left:0\">\n<table align=bottom align=left cellspacing=0 cellpadding=0 border=0>\n   <tr>\n   <script>\r\n\t  if(top.m_simpleBrowsingOnly == \"true\")\r\n\t  {\r\n\t  \t\tdocument.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+TABS_BROWSE+'\" border=0></a></td>');\r\n\t  }\r\n\t  else\r\n\t  {\n\t      document.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+INACTIVE_BROWSE+'\" border=0></a></td>');\r\n");
// The FormData span starts empty. switchMode fills it through innerHTML just before it submits
// PostData.
out.write("\t      document.writeln('<td><a href=\"javascript:switchMode(SEARCH_MODE)\"><img id=\"searchGif\" src=\"'+INACTIVE_SEARCH+'\" border=0></a></td>');\r\n\t  }\t      \n   </script>\n   </tr>\n</table>\n</div>\n\n<form name=PostData method=post action=\"webacc\" target=\"\">\n<span id=FormData>\n   <!-- switchMode will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n\n</body>\n</HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException is ignored. Any other error discards the buffered partial page,
            // when there is a buffer, and is handed to the page context's error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // This runs on success and on failure alike. The null check covers a failure before
            // the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
