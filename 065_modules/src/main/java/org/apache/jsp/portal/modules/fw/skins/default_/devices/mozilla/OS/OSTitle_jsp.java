/*
 * Renders the title frame of an object selector page, with a browse tab and, unless only simple
 * browsing is allowed, a search tab. `_jspService` looks up per-request data through
 * `JSPConduit2`: the modules URL, localized strings and `User.context`. It writes that data into
 * HTML and into an inline script. In the browser, `switchMode` stores query state on `top` and
 * blanks the sibling frames. It then reposts each frame with a URL for the new mode, and
 * `jsString` makes the user context safe to embed in those script string literals.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS;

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

public final class OSTitle_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance of the page; `getDependants` hands this same list back to the
   * container.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  private static String jsString(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        // The escape is always four hex digits. Every escaped character is below 0x10000, so
        // `%04x` never needs more than four.
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Sends one response: it sets the content type, opens a page context, writes the page and always
   * releases the context, even when writing fails.
   */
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
      // Set before the page context is created, so the writer from `getPageContext` encodes its
      // output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page is given, a session is used, and output is buffered in 8192 characters with
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// The conduit comes from the request, so every lookup below sees this request's data.
	// `FwResources` is named before the first `conduit.string` key lookup.
	JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);
	conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SearchTitle</TITLE>\n<LINK href=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include is given `flush` true, so output already in the buffer goes out before the
      // included page writes into the head.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // Each tab image URL is the modules URL plus `/fw/images/` plus a file name from the string
      // table. If the modules URL were `/m` and the key gave `s.gif`, the result would be
      // `/m/fw/images/s.gif`.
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
      out.write("\";\n   var SWITCH_TO_BROWSE_HINT =   \"");
      out.print(conduit.string("OS.Browser.BrowseActivation"));
      out.write("\";\n   var SWITCH_TO_SEARCH_HINT =   \"");
      out.print(conduit.string("OS.Browser.SearchActivation"));
      // `switchMode` returns early when the requested mode already matches `top.m_mode`, ignoring
      // case. The container and name filter are read from the current query form and saved on
      // `top` before the Query frame is blanked below. Once the frame is rewritten, those form
      // fields are gone.
      out.write("\";\n\n    //------------- dynamic GUI methods --------------------\n   function switchMode(newMode)\n   {\n      var currentMode = top.m_mode.toLowerCase();\n      if (newMode==currentMode)\n      {\n         //nothing to do\n         return;\n      }\n\n      //update global variables\n      if (newMode==BROWSE_MODE)\n      {\n         //switch to browse mode\n         top.m_mode=BROWSE_MODE;\n         top.m_container = top.Query.document.SearchQuery.SQContext.value;\n         top.m_nameFilter = top.Query.document.SearchQuery.SQNameFilter.value;\n         top.m_searchSubContainers = ((top.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      }\n      else\n      {\n         //switch to search mode\n         top.m_mode=SEARCH_MODE;\n         top.m_container = top.Query.document.BrowseQuery.BQContext.value;\n         top.m_nameFilter = top.Query.document.BrowseQuery.BQNameFilter.value;\n      }\n\n      //setup local variables\n      var strURL=\"\";\n      var strHTML=\"\";\n      var modeName = ((newMode==BROWSE_MODE)?\"Browse\":\"Search\");\n");
      // `sm` adds `MS` or `SS` to the merge names, depending on multi-select. Each blanked frame
      // gets an empty `PostData` form, so the submits below have a form to post from.
      out.write("      var sm = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      top.processDisplayCountChange();\n\n      //update Title frame\n      setupTabs(newMode);\n\n      //clear query, results title, and results frames\n      top.Query.document.open();\n      top.Query.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+top.OS_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      top.Query.document.close();\n\n      top.ResultsTitle.document.open();\n      top.ResultsTitle.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+top.OS_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      top.ResultsTitle.document.close();\n\n      top.ResultButtons.document.open();\n      if (MS55)\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"><form name=PostData method=post></form></BODY>');\n      else\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"><form name=PostData method=post></form></BODY>');\n");
      // The merge name comes from the mode: browse gives `fw.OS.BrowseQuery` and search gives
      // `fw.OS.SearchQuery`.
      out.write("      top.ResultButtons.document.close();\n\n      top.Results.document.open();\n      if (MS55)\n         top.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\"></BODY>');\n      else\n         top.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\"></BODY>');\n      top.Results.document.close();\n\n      //update Query frame\n      top.resultsLoaded = false;\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"Query&User.context=");
      // `User.context` is placed inside a double-quoted script string, so it goes through
      // `jsString`, as it does at each use below.
      out.print(jsString(conduit.var("User.context")));
      out.write("\";\n      top.Query.document.PostData.action=strURL;\n      top.Query.document.PostData.submit();\n\n      //update ResultsTitle frame\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"ResultsTitle\"+sm+\"&User.context=");
      out.print(jsString(conduit.var("User.context")));
      out.write("\";\n      top.ResultsTitle.document.PostData.action=strURL;\n      top.ResultsTitle.document.PostData.submit();\n\n      //update ResultButtons frame\n      top.resultButtonsLoaded=false;\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OS.\"+modeName+\"ResultButtons&User.context=");
      out.print(jsString(conduit.var("User.context")));
      // For search in multi-select mode the merge becomes `fw.OS.SearchResultsMS`.
      // `SearchToken=SearchTokenRestart` travels with each Results request.
      out.write("\";\n      top.ResultButtons.document.PostData.action=strURL;\n      top.ResultButtons.document.PostData.submit();\n\n      //update Results frame\n      strURL   = \"webacc?taskId=fw.ObjectSelector&error=dev.GenErr&merge=fw.OS.\"+modeName+\"Results\"+sm+\"&SearchToken=SearchTokenRestart&User.context=");
      out.print(jsString(conduit.var("User.context")));
      // Browse mode always posts `OS.SearchSubContainers` as false. Only search mode posts the
      // saved checkbox value and `OS.SearchOnStartup`.
      out.write("\";\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\n\n      if (newMode==BROWSE_MODE)\n      {\n         //no subcontainer searching in browse mode\n         strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"false\">\\n';\n      }\n      else\n      {\n         //possible subcontainer searching in search mode\n         strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"'+top.m_searchSubContainers+'\">\\n';\n         strHTML += '<input type=hidden name=\"OS.SearchOnStartup\" value=\"'    +top.m_searchOnStartup+'\">\\n';\n      }\n\n      var bAdvanced = top.isAdvSelMode();\n");
      // In advanced selection the name filter is sent empty. The hidden fields replace the
      // contents of this page's `FormData` span, and the form posts into the Results frame. In
      // `setupTabs`, the active tab gets an empty `alt`, so only the inactive tab shows a switch
      // hint. When `m_simpleBrowsingOnly` is `"true"`, only the browse image is touched, since no
      // search image exists then.
      out.write("      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+'\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\n      }\n\n      document.PostData.action=strURL;\n      document.getElementById(\"FormData\").innerHTML = strHTML;\n      document.PostData.target=\"Results\";\n      document.PostData.submit();\n   }\n\n   function setupTabs(newMode)\n   {\r\n\t      if(top.m_simpleBrowsingOnly == \"true\")\r\n\t\t  {\r\n\t\t  \t  //set up tab images\r\n\t\t      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\r\n\t\t      \r\n\t\t      //set up tab hints\r\n\t\t      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\r\n\t\t  }\r\n\t\t  else\r\n\t\t  {\r\n\t\t  \t  //set up tab images\r\n\t\t      document.getElementById(\"searchGif\").src=((newMode==SEARCH_MODE)?ACTIVE_SEARCH:INACTIVE_SEARCH);\r\n");
      // The body tag is written from script so its colour can come from `top`. On load it sets
      // `top.titleLoaded` and repaints the tabs for the current mode, replacing the placeholder
      // images written below.
      out.write("\t\t      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\r\n\t\t      \r\n\t\t      //set up tab hints\r\n\t\t      document.getElementById(\"searchGif\").alt=((newMode==SEARCH_MODE)?\"\":SWITCH_TO_SEARCH_HINT);\r\n\t\t      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\r\n\t\t  }\r\n   }\n\n   function titleOnLoad()\n   {\n      setupTabs(top.m_mode.toLowerCase());\n   }\n\n</script>\n</HEAD>\n\n<script>document.writeln('<body id=BodyData bgcolor=\"'+top.OS_TITLECOLOR+'\" onLoad=\"javascript:top.titleLoaded=true; titleOnLoad()\" onFocus=\"top.ensureOpenerValid();\">');</script>\n<div style=\"position:absolute;top:0;left:0\">\n<table align=bottom align=left cellspacing=0 cellpadding=0 border=0>\n   <tr>\n   <script>\r\n\t  if(top.m_simpleBrowsingOnly == \"true\")\r\n\t  {\r\n\t  \t\tdocument.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+TABS_BROWSE+'\" border=0></a></td>');\r\n\t  }\r\n\t  else\r\n\t  {\n\t      document.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+INACTIVE_BROWSE+'\" border=0></a></td>');\r\n");
      // `switchMode` fills this form's span and submits it. Its action and target are set just
      // before each submit.
      out.write("\t      document.writeln('<td><a href=\"javascript:switchMode(SEARCH_MODE)\"><img id=\"searchGif\" src=\"'+INACTIVE_SEARCH+'\" border=0></a></td>');\r\n\t  }\t      \n   </script>\n   </tr>\n</table>\n</div>\n\n<form name=PostData method=post action=\"webacc\" target=\"\">\n<span id=FormData>\n   <!-- switchMode will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n\n</body>\n</HTML>\n");
    } catch (Throwable t) {
      // A `SkipPageException` ends the page without error handling. Any other failure clears the
      // buffered output and hands the exception to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context goes back to the factory even after a failure. The
      // check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
