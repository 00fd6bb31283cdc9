/*
 * Serves the search-query form of a frameset: each request writes one HTML page whose embedded
 * JavaScript reads and updates search state held on an ancestor window, clears the Results and
 * ResultButtons frames, shows a blinking searching notice, and posts the search to webacc as
 * hidden fields aimed at the Results frame. The outer class and the nested Variant2 share one
 * servlet path: get a PageContext from the default JspFactory, load two string tables into the
 * request's JSPConduit, stream fixed markup mixed with localized strings and the modules URL, and
 * include a shared script page. On any Throwable both clear buffered output and pass it to the
 * page context, and both release the page context at the end. They differ in page layout, the
 * window that holds the state (top versus a searched-for OVTop), the parameter prefix (OS. versus
 * OV.) and the task id in the posted URL.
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


/**
 * HttpJspBase supplies the servlet lifecycle and sends every request to _jspService, so the whole
 * behaviour of this page sits in that one method.
 */
public class SearchQuery_jsp extends HttpJspBase {


  /**
   * Static, so every instance of this page class shares the single list that getIncludes hands
   * out.
   */
  private static Vector _jspx_includes;


	/**
	 * Hands back the shared static Vector itself rather than a copy, so any change a caller makes
	 * to it is seen by every instance of this page.
	 */
	public List getIncludes() {
		return _jspx_includes;
	}


  /**
   * Writes the complete page for one request through the page context's JspWriter. That writer is
   * buffered at 8192 bytes with autoflush on, so output stays in memory until the buffer fills or
   * the include at the top flushes it. Only output still in the buffer can be discarded when an
   * error occurs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Every page-scoped object starts as null so the catch and finally blocks can tell how far
    // setup got before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // The container's default factory creates and later reclaims the PageContext used for this
      // request.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and UTF-8 charset are set before the page context, and therefore its
      // writer, is created, so the charset applies to everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
      // Arguments in order: no error page URL, the page needs a session, an 8192-byte buffer, and
      // autoflush. Because a session is required, the getSession call below returns one and does
      // not return null.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the first writer the page context handed out, so the catch block writes to that
      // writer even if out has been changed by then.
      _jspx_out = out;

      out.write("\r\n");
      // The conduit bound to this request supplies every localized string, path and URL printed
      // below, so it must exist before any of the dynamic output.
      JSPConduit conduit = JSPConduit.getJSPConduit(request);
      // Both tables are loaded before the first conduit.string lookup. Keys from OS.Browser.* and
      // Button.* are resolved against them later in this method.
      conduit.stringTable("DevResources");
      conduit.stringTable("FwResources");
      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>");
      out.write("<TITLE>");
      out.write("SearchQuery");
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      // The modules URL is the prefix for the stylesheet here and for the search button image near
      // the end, so both resources resolve under the same root.
      out.print(conduit.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // The shared script page is located through conduit.getPath and included with flush set to
      // true. Everything written before this call is therefore sent to the client first and can no
      // longer be cleared by the catch block.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("\r\n");
      // All functions in this script run in the browser. They exchange state only through globals
      // on the top window (m_container, m_nameFilter, m_types, resultsLoaded and others) and
      // through this frame's SearchQuery form.
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("   //------------ doSearch functions ----------------\r\n");
      // Replaces the contents of the two sibling frames. ResultButtons gets an empty page, and
      // Results gets a page holding only searchingDiv. Each document is reopened with
      // open/writeln/close, and MS55 selects the bordered body style. Blinking starts last, after
      // searchingDiv exists.
      out.write("   function displaySearching()\r\n");
      out.write("   {\r\n");
      out.write("      //clear result buttons\r\n");
      out.write("      top.ResultButtons.document.open();\r\n");
      out.write("      if (MS55)\r\n");
      out.write("         top.ResultButtons.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\">");
      out.write("</BODY>');\r\n");
      out.write("      else\r\n");
      out.write("         top.ResultButtons.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#EFEEE9\">");
      out.write("</BODY>');\r\n");
      out.write("      top.ResultButtons.document.close(); \r\n");
      out.write("      \r\n");
      out.write("      //clear results window\r\n");
      out.write("      top.Results.document.open();\r\n");
      out.write("      top.Results.document.writeln('");
      out.write("<html>");
      out.write("<head>");
      out.write("<title>");
      out.write("SearchResults");
      out.write("</title>");
      out.write("</head>');\r\n");
      out.write("      if (MS55)\r\n");
      out.write("         top.Results.document.writeln('");
      out.write("<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\">');\r\n");
      out.write("      else\r\n");
      out.write("         top.Results.document.writeln('");
      out.write("<body bgcolor=\"#FFFFFF\">');\r\n");
      out.write("      top.Results.document.writeln('");
      out.write("<div id=searchingDiv style=\"display:inline\">');\r\n");
      out.write("      top.Results.document.writeln('");
      out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
      out.write("<b>");
      // The Searching label is passed through toScript and then through toDisplay. The result is
      // placed inside the single-quoted JavaScript string that writeln receives.
      out.print(  JSPConduit.toDisplay(JSPConduit.toScript(conduit.string("OS.Browser.Searching"))) );
      out.write("</b>");
      out.write("</font>');\r\n");
      out.write("      top.Results.document.writeln('");
      out.write("</div>");
      out.write("</body>");
      out.write("</html>');\r\n");
      out.write("      top.Results.document.close();\r\n");
      out.write("\r\n");
      out.write("      //make Searching... blink\r\n");
      // The -1 argument makes blinkSearching reset its counters and mark the results as not yet
      // loaded before the first tick.
      out.write("      blinkSearching(-1);\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      // Page-level globals shared by every timer callback of blinkSearching. waitCnt is the number
      // of 100 ms ticks before the next toggle. blinkVisibility is the display value most recently
      // applied to searchingDiv, and it is not reset between searches.
      out.write("   var waitCnt = 20;\r\n");
      out.write("   var blinkVisibility = \"none\";\r\n");
      // Ticks every 100 ms until top.resultsLoaded becomes truthy; this page itself only ever sets
      // that flag to false. Worked example: after reset, cnt climbs from 0 to 20, about 2 s. The
      // first toggle sets blinkVisibility to inline with waitCnt 20, so the notice stays visible
      // another 2 s. The next toggle sets none with waitCnt 5, so it is hidden for about 0.5 s
      // before the cycle repeats.
      out.write("   function blinkSearching(cnt)\r\n");
      out.write("   {\r\n");
      out.write("      if (cnt==-1)\r\n");
      out.write("      {\r\n");
      out.write("         //initialize blinking\r\n");
      out.write("         top.resultsLoaded=false;\r\n");
      out.write("         waitCnt=20;\r\n");
      out.write("         cnt=0;\r\n");
      out.write("      }\r\n");
      out.write("      if (!top.resultsLoaded)\r\n");
      out.write("      {\r\n");
      // The comparison cnt<waitCnt is split over two writes; the browser receives it as one
      // contiguous expression.
      out.write("         if (cnt");
      out.write("<waitCnt)\r\n");
      out.write("         {\r\n");
      out.write("            //wait another .1 sec\r\n");
      out.write("            cnt++;\r\n");
      out.write("            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\r\n");
      out.write("         }\r\n");
      out.write("         else\r\n");
      out.write("         {\r\n");
      out.write("            //waited long enough; change blink state\r\n");
      out.write("            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\r\n");
      out.write("            waitCnt = ((blinkVisibility==\"none\")?5:20);\r\n");
      out.write("            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\r\n");
      // The next tick is already scheduled before this block. Once a results page has replaced the
      // Results document, getElementById returns null and reading style throws. The empty catch
      // ignores that throw so the error does not escape the timer callback.
      out.write("            try\r\n");
      out.write("            {\r\n");
      out.write("               //change display\r\n");
      out.write("               top.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\r\n");
      out.write("            }\r\n");
      out.write("            catch (e)\r\n");
      out.write("            {\r\n");
      out.write("            }\r\n");
      out.write("         }\r\n");
      out.write("      }\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      // Shows the searching notice first, then copies the form into the top-window globals and
      // posts. An empty or missing name filter leaves the previous top.m_nameFilter in place, so
      // clearing the box does not clear the filter.
      out.write("   function doGenericSearch()\r\n");
      out.write("   {\r\n");
      out.write("      displaySearching();\r\n");
      out.write("\r\n");
      out.write("      //update global variables\r\n");
      out.write("      var tmp = document.SearchQuery.SQNameFilter.value;\r\n");
      out.write("      if ((tmp != null) && (tmp.length != 0))\r\n");
      out.write("      {\r\n");
      out.write("         top.m_nameFilter = tmp;\r\n");
      out.write("      }\r\n");
      out.write("      top.m_container = getContext();\r\n");
      out.write("      top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n");
      out.write("");
      out.write("\r\n");
      out.write("      doSearch();\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      // Same sequence as doGenericSearch except that the name filter is not read; in advanced mode
      // doSearch posts an empty OS.NameFilter instead.
      out.write("   function doAdvancedSearch()\r\n");
      out.write("   {\r\n");
      out.write("      //alert(\"doing an advanced search...\");\r\n");
      out.write("      displaySearching();\r\n");
      out.write("\r\n");
      out.write("      //update global variables\r\n");
      out.write("      top.m_container = getContext();\r\n");
      out.write("      top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n");
      out.write("\r\n");
      out.write("      doSearch();\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      // The merge target depends on m_multiSelect. The exact string "true" gives
      // fw.OS.SearchResultsMS, and any other value gives fw.OS.SearchResultsSS. The hidden fields
      // are built as one string and replace the whole contents of the PostData span, so fields
      // from an earlier search never pile up. The form then posts to the Results frame named in
      // its target attribute.
      out.write("   function doSearch()\r\n");
      out.write("   {\r\n");
      out.write("      //create action command\r\n");
      out.write("      var tmp = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\r\n");
      out.write("      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n");
      out.write("\r\n");
      out.write("      //create dynamic HTML input fields\r\n");
      out.write("      var strHTML=\"\";\r\n");
      out.write("      strHTML  = '");
      out.write("<input type=hidden name=\"User.context\" value=\"'          +top.m_userContext+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.SearchSubContainers\" value=\"'+top.m_searchSubContainers+'\">\\n';\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.SearchOnStartup\" value=\"'    +top.m_searchOnStartup+'\">\\n';\r\n");
      out.write("\r\n");
      // In advanced mode, only rows of top.m_types whose element 0 is truthy and whose elements 1
      // and 2 are non-empty are sent, numbered densely from 0. Example: three rows where the
      // middle one has an empty criterion produce OS.TypeFilter.0.*, OS.TypeFilter.1.* and
      // OS.TypeFilter.cnt=2.
      out.write("      var bAdvanced = top.isAdvSelMode();\r\n");
      out.write("      strHTML += '");
      out.write("<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+ '\">\\n';\r\n");
      out.write("      if (bAdvanced)\r\n");
      out.write("      {\r\n");
      out.write("         strHTML += '");
      out.write("<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\r\n");
      out.write("         var cnt=0;\r\n");
      out.write("         for (var i=0; i");
      out.write("<top.m_types.length; i++)\r\n");
      out.write("         {\r\n");
      out.write("            if ( top.m_types[i][0] &&                                         //type is enabled\r\n");
      out.write("                 top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\r\n");
      out.write("                 top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\r\n");
      out.write("            {\r\n");
      out.write("               //output advanced criterion\r\n");
      out.write("               strHTML += '");
      out.write("<input type=hidden name=\"OS.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(top.m_types[i][1])+ '\">\\n';\r\n");
      out.write("               strHTML += '");
      out.write("<input type=hidden name=\"OS.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(top.m_types[i][2])+ '\">\\n';\r\n");
      out.write("               cnt++;\r\n");
      out.write("            }\r\n");
      out.write("         }\r\n");
      out.write("         strHTML += '");
      out.write("<input type=hidden name=\"OS.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\r\n");
      out.write("      }\r\n");
      out.write("      else\r\n");
      out.write("      {\r\n");
      out.write("         strHTML += '");
      out.write("<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\r\n");
      out.write("      }\r\n");
      out.write("\r\n");
      out.write("      //alert(\"doGenericSearch: url = \"+strURL);\r\n");
      out.write("      //alert(\"doGenericSearch: html = \"+strHTML);\r\n");
      out.write("      document.SearchQuery.action = strURL;\r\n");
      out.write("      document.getElementById(\"PostData\").innerHTML = strHTML;\r\n");
      out.write("      document.SearchQuery.submit();\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      // An empty context box falls back to the localized root name. That value is also written
      // back into the box, so the user sees the container that was actually searched.
      out.write("   function getContext()\r\n");
      out.write("   {\r\n");
      out.write("      var strContext = document.SearchQuery.SQContext.value;\r\n");
      out.write("      if (strContext == null || strContext.length==0)\r\n");
      out.write("      {\r\n");
      out.write("         strContext = \"");
      out.print( JSPConduit.toScript(conduit.string("OS.Browser.RootName")) );
      out.write("\";\r\n");
      out.write("         document.SearchQuery.SQContext.value = strContext;\r\n");
      out.write("      }\r\n");
      out.write("      return strContext;\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   //------------------- onLoad frame coordination ---------------------\r\n");
      out.write("   var t = null;\r\n");
      // Polls every 100 ms while cnt is below 100, so it waits about 10 s for the Results and
      // title frames. The test is == false, so a flag that is still undefined counts as loaded. If
      // 100 attempts pass, the function stops without filling the form. Otherwise the form is
      // filled from top-window state: the container defaults to the root name and the name filter
      // to "*". A startup search runs once, because m_searchOnStartup is set to "false"
      // afterwards.
      out.write("   function queryOnLoad(cnt)\r\n");
      out.write("   {\r\n");
      out.write("      //wait up to 10 seconds for the Results frame to load\r\n");
      out.write("      if (cnt");
      out.write("<100)\r\n");
      out.write("      {\r\n");
      out.write("         if (top.resultsLoaded==false ||\r\n");
      out.write("             top.titleLoaded==false)\r\n");
      out.write("         {\r\n");
      out.write("            cnt++;\r\n");
      out.write("            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n");
      out.write("         }\r\n");
      out.write("         else\r\n");
      out.write("         {\r\n");
      out.write("            if (t!=null)\r\n");
      out.write("            {\r\n");
      out.write("               clearTimeout(t);\r\n");
      out.write("            }\r\n");
      out.write("\r\n");
      out.write("            //initialize container input\r\n");
      out.write("            if (top.m_container==\"\")\r\n");
      out.write("            {\r\n");
      out.write("               top.m_container=\"");
      out.print( JSPConduit.toScript(conduit.string("OS.Browser.RootName")) );
      out.write("\";\r\n");
      out.write("            }\r\n");
      out.write("            document.SearchQuery.SQContext.value=top.m_container;\r\n");
      out.write("\r\n");
      out.write("            //initialized checked state of subcontainer search\r\n");
      out.write("            document.SearchQuery.SQSubContainer.checked=(top.m_searchSubContainers==\"true\");\r\n");
      out.write("\r\n");
      out.write("            //initialize name filter input\r\n");
      out.write("            if (top.m_nameFilter==\"\")\r\n");
      out.write("            {\r\n");
      out.write("               top.m_nameFilter=\"*\";\r\n");
      out.write("            }\r\n");
      out.write("            document.SearchQuery.SQNameFilter.value=top.m_nameFilter;\r\n");
      out.write("\r\n");
      out.write("            //do an initial search?\r\n");
      out.write("            if (top.m_searchOnStartup==\"true\")\r\n");
      out.write("            {\r\n");
      out.write("               top.doSearch();\r\n");
      out.write("               top.m_searchOnStartup=\"false\";   //only once\r\n");
      out.write("            }\r\n");
      out.write("\r\n");
      out.write("            // set focus to context entry well\r\n");
      out.write("            document.SearchQuery.SQContext.focus();\r\n");
      out.write("         }\r\n");
      out.write("      }\r\n");
      out.write("   }\r\n");
      out.write("");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n");
      out.write("\r\n");
      // onLoad marks top.queryLoaded before polling starts, so other frames can see this frame is
      // present. Each focus event also calls top.ensureOpenerValid.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#DFDDD5\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">\r\n");
      // onSubmit runs top.processDisplayCountChange and top.doSearch and then returns false, which
      // stops the browser's own post to webacc. The real post comes from
      // document.SearchQuery.submit() in doSearch. A script call to submit() does not fire
      // onSubmit, so this handler does not run again.
      out.write("<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:top.processDisplayCountChange();top.doSearch();return false\">\r\n");
      out.write("<script>\r\n");
      out.write("   if (MS55) document.writeln('");
      out.write("<br>');\r\n");
      out.write("");
      out.write("</script>\r\n");
      out.write("<NOBR>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<b>");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchFrom")) );
      out.write("</b>");
      out.write("</NOBR>");
      out.write("<BR>\r\n");
      // The context box starts empty; queryOnLoad fills it from top.m_container once the other
      // frames report loaded.
      out.write("<input style=\"width:100%\" type=text name=\"SQContext\" value=\"\">");
      out.write("<BR>");
      out.write("<NOBR>");
      out.write("\r\n");
      out.write("</FONT>\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-4>\r\n");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchFromEx")) );
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("<BR>\r\n");
      out.write("</FONT>\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
      out.write("<NOBR>\r\n");
      out.write("<input type=checkbox name=\"SQSubContainer\"> ");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchSubContainer")) );
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("<BR>\r\n");
      out.write("</FONT>");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<!--simple selection criterion -->\r\n");
      // Hidden at first. The script after the advanced block either shows it directly, when there
      // are no types, or leaves the choice to top.setAdvSelMode.
      out.write("<div id=SimpleCriterion style=\"display:none\">\r\n");
      out.write("<NOBR>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
      out.write("<b>");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchFor")) );
      out.write("</b>");
      out.write("</NOBR>");
      out.write("<BR>\r\n");
      out.write("<input style=\"width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\">");
      out.write("<BR>\r\n");
      out.write("<NOBR>");
      out.write("</FONT>\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-4>\r\n");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchForEx")));
      out.write("</NOBR>\r\n");
      out.write("</FONT>\r\n");
      out.write("\r\n");
      out.write("<BR>");
      out.write("<BR>\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<NOBR>");
      out.write("<b>");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchObjectTypes")) );
      out.write("</b>");
      out.write("</NOBR>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
      out.write("<script>\r\n");
      // top.showSimpleTypes runs while the page is still being parsed, so whatever it writes
      // appears inside this div.
      out.write("   top.showSimpleTypes();\r\n");
      out.write("");
      out.write("</script>\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
      out.write("<!--advanced selection criterion -->\r\n");
      // Also hidden at first. The type rows inside this nested table come from
      // top.showAdvancedTypes, which runs during parsing.
      out.write("<div id=AdvancedCriterion style=\"display:none\">\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<NOBR>");
      out.write("<b>");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchObjectTypes")) );
      out.write("</b>");
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("</FONT>\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-4>");
      out.write("<NOBR>");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.AdvancedTypeHint")) );
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("</FONT>\r\n");
      out.write("<table width=\"100%\" bgcolor=\"#EFEEE9\" style=\"margin-top:5; border-style:solid; border-width:1; border-color=#BFBBB2;\">\r\n");
      out.write("<tr>");
      out.write("<td>\r\n");
      out.write("   ");
      out.write("<table width=\"100%\" cellpadding=0 cellspacing=0>\r\n");
      out.write("      ");
      out.write("<script>\r\n");
      out.write("         top.showAdvancedTypes();\r\n");
      out.write("      ");
      out.write("</script>\r\n");
      out.write("   ");
      out.write("</table>\r\n");
      out.write("");
      out.write("</td>");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
      out.write("<script>\r\n");
      // When top.m_numTypes is above 0, both switch links are written, Advanced shown and Simple
      // hidden, and top.setAdvSelMode(top.m_advSel) then sets the starting mode. Otherwise the
      // simple criterion is shown directly and no switch links appear. The Java escape \\' becomes
      // \' inside the JavaScript string, so the onClick attribute in the page reads
      // top.setAdvSelMode('true').
      out.write("   if (top.m_numTypes>0)\r\n");
      out.write("   {\r\n");
      out.write("      document.writeln('");
      out.write("<BR>');\r\n");
      out.write("      document.writeln('");
      out.write("<FONT face=\"Helvetica,Arial\" size=-4>');\r\n");
      out.write("      document.writeln('");
      out.write("<span id=AdvancedSearchLink style=\"display:inline\">");
      out.write("<a href=\"#\" title=\"");
      // Text used in title attributes goes through toTag, while the visible link text goes through
      // toDisplay.
      out.print( JSPConduit.toTag(conduit.string("OS.Browser.AdvancedSelectionTip")) );
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'true\\')\">");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchAdvanced")) );
      out.write("</a>");
      out.write("</span>');\r\n");
      out.write("      document.writeln('");
      out.write("<span id=SimpleSearchLink style=\"display:none\">");
      out.write("<a href=\"#\" title=\"");
      out.print( JSPConduit.toTag(conduit.string("OS.Browser.SimpleSelectionTip")) );
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'false\\')\">");
      out.print( JSPConduit.toDisplay(conduit.string("OS.Browser.SearchSimple")) );
      out.write("</a>");
      out.write("</span>');\r\n");
      out.write("      document.writeln('");
      out.write("</FONT>');\r\n");
      out.write("      document.writeln('");
      out.write("<BR>');\r\n");
      out.write("      top.setAdvSelMode(top.m_advSel);\r\n");
      out.write("   }\r\n");
      out.write("   else\r\n");
      out.write("   {\r\n");
      out.write("      document.getElementById(\"SimpleCriterion\").style.display=\"block\";\r\n");
      out.write("   }\r\n");
      out.write("");
      out.write("</script>\r\n");
      out.write("<br>\r\n");
      // An image input submits its form when clicked, so this button runs the form's onSubmit
      // handler instead of posting directly.
      out.write("<INPUT type=image id=\"doSearch\" alt=\"");
      out.print( JSPConduit.toTag(conduit.string("Button.Search.alt")) );
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print( JSPConduit.toTag(conduit.string("Button.Search.image")));
      out.write("\" border=0>\r\n");
      // The span sits inside the form, so the hidden inputs doSearch writes into it are sent with
      // the post.
      out.write("<span id=PostData>\r\n");
      out.write("   ");
      out.write("<!-- doSearch will use innerHTML to dynamically create the input fields here -->\r\n");
      out.write("</span>\r\n");
      out.write("</form>\r\n");
      out.write("</BODY>");
      out.write("<HTML>\r\n");
    } catch (Throwable t) {
      // Restores the original writer and discards any output still in the buffer, so the error
      // handling does not follow a half-written page. A buffer size of 0 means nothing is held
      // back to clear. If getPageContext itself failed, pageContext is still null and nothing
      // further is done with the Throwable.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, returning the page context to the factory whenever the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    // ---- the same page name in another device folder, kept as a nested page ----
    public static class Variant2 extends org.apache.jasper.runtime.HttpJspBase {
	
    	/**
    	 * Nothing in this file assigns it, so getIncludes returns null.
    	 */
    	static private Vector includes;
	
    	/**
    	 * Reads the static field of Variant2, which is separate from the outer page's list.
    	 */
    	public List getIncludes() {
    		return includes;
    	}
	
    	/**
    	 * Same servlet path as the outer page. The page it writes keeps its state on OVTop rather
    	 * than top, uses OV.-prefixed fields and the fw.ObjectView task, and adds a type drop-down
    	 * that is kept in sync with OVTop state.
    	 */
    	public void _jspService(HttpServletRequest request, HttpServletResponse response)
    	throws java.io.IOException, ServletException {
		
    		JspFactory _jspxFactory = null;
    		javax.servlet.jsp.PageContext pageContext = null;
    		javax.servlet.http.HttpSession session = null;
    		ServletContext application = null;
    		ServletConfig config = null;
    		JspWriter out = null;
    		Object page = this;
    		JspWriter _jspx_out = null;
		
    		try {
    			_jspxFactory = JspFactory.getDefaultFactory();
    			response.setContentType("text/html;charset=utf-8");
    			pageContext = _jspxFactory.getPageContext(this, request, response,
    					null, true, 8192, true);
    			application = pageContext.getServletContext();
    			config = pageContext.getServletConfig();
    			session = pageContext.getSession();
    			out = pageContext.getOut();
    			_jspx_out = out;
			
    			out.write("\r\n");
			
    			JSPConduit conduit = JSPConduit.getJSPConduit(request);
    			conduit.stringTable("DevResources");
    			conduit.stringTable("FwResources");
			
    			out.write("\r\n\r\n");
    			out.write("<HTML>\r\n");
    			out.write("<HEAD>");
    			out.write("<TITLE>SearchQuery");
    			out.write("</TITLE>\r\n");
    			out.write("<LINK href=\"");
    			out.print(conduit.getModulesUrl());
    			out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
    			// As in the outer page, flush is true, so output written before the include is
    			// sent and can no longer be cleared.
    			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    			out.write("\r\n\r\n");
    			// getOVTop runs while the script is parsed, so every later function already uses
    			// the found window. It starts at this frame and climbs parents until a window has
    			// a truthy m_atTop, or until a window is its own parent. Example: two frames below
    			// a window with m_atTop set, OVTop becomes that window; if no window has it, OVTop
    			// is the top window. The try/catch ignores a failed property read on one window so
    			// the climb continues upward.
    			out.write("<script language=\"JavaScript\">\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      { \r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop) \r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   //------------ doSearch functions ----------------\r\n   function displaySearching()\r\n   {\r\n      //clear result buttons\r\n      OVTop.ResultButtons.document.open();\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
    			out.write("<HTML>");
    			out.write("<HEAD>");
    			out.write("</HEAD>");
    			out.write("<BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\">");
    			out.write("</BODY>');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
    			out.write("<HTML>");
    			out.write("<HEAD>");
    			out.write("</HEAD>");
    			out.write("<BODY bgcolor=\"#EFEEE9\">");
    			out.write("</BODY>');\r\n      OVTop.ResultButtons.document.close();\r\n      \r\n      //clear results window\r\n      OVTop.Results.document.open();\r\n      OVTop.Results.document.writeln('");
    			out.write("<html>");
    			out.write("<head>");
    			out.write("<title>SearchResults");
    			out.write("</title>");
    			out.write("</head>');\r\n      if (MS55)\r\n         OVTop.Results.document.writeln('");
    			out.write("<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\">');\r\n      else\r\n         OVTop.Results.document.writeln('");
    			out.write("<body bgcolor=\"#FFFFFF\">');\r\n      OVTop.Results.document.writeln('");
    			out.write("<div id=searchingDiv style=\"display:inline\">');\r\n      OVTop.Results.document.writeln('");
    			out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
    			out.write("<b>");
    			// Unlike the outer page, the Searching label goes through toScript only, without
    			// toDisplay, and it uses the OV.Browser key.
    			out.print(JSPConduit.toScript(conduit.string("OV.Browser.Searching")));
    			out.write("</b>");
    			out.write("</font>');\r\n      OVTop.Results.document.writeln('");
    			out.write("</div>");
    			out.write("</body>");
    			// The blink timing is identical to the outer page, but the loaded flag checked and
    			// reset is OVTop.resultsLoaded.
    			out.write("</html>');\r\n      OVTop.Results.document.close();\r\n      \r\n      //make Searching... blink\r\n      blinkSearching(-1);\r\n   }\r\n   \r\n   var waitCnt = 20;\r\n   var blinkVisibility = \"none\";\r\n   function blinkSearching(cnt)\r\n   {\r\n      if (cnt==-1)\r\n      {\r\n         //initialize blinking\r\n         OVTop.resultsLoaded=false;\r\n         waitCnt=20;\r\n         cnt=0;\r\n      }\r\n      if (!OVTop.resultsLoaded)\r\n      {\r\n         if (cnt");
    			out.write("<waitCnt)\r\n         {\r\n            //wait another .1 sec\r\n            cnt++;\r\n            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\r\n         }\r\n         else\r\n         {\r\n            //waited long enough; change blink state\r\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\r\n            waitCnt = ((blinkVisibility==\"none\")?5:20);\r\n            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\r\n            try\r\n            {\r\n               //change display\r\n               OVTop.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\r\n            }\r\n            catch (e)\r\n            {\r\n            }\r\n         }\r\n      }\r\n   }\r\n      \r\n   function doGenericSearch()\r\n   {   \r\n      displaySearching();\r\n      \r\n      //update global variables\r\n      var tmp = document.SearchQuery.SQNameFilter.value;\r\n      if ((tmp != null) && (tmp.length != 0))\r\n      {\r\n         OVTop.m_nameFilter = tmp;\r\n      }\r\n      OVTop.m_container = getContext();\r\n      OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n");
    			// The URL targets taskId=fw.ObjectView and merge fw.OV.SearchResultsMS or SS,
    			// chosen by OVTop.m_multiSelect exactly as in the outer page. Every hidden field
    			// name carries the OV. prefix.
    			out.write("   \r\n      doSearch();\r\n   }\r\n   \r\n   function doAdvancedSearch()\r\n   {\r\n      //alert(\"doing an advanced search...\");\r\n      displaySearching();\r\n      \r\n      //update global variables\r\n      OVTop.m_container = getContext();\r\n      OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n      \r\n      doSearch();\r\n   }\r\n   \r\n   function doSearch()\r\n   {\r\n      //create action command\r\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\r\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n      \r\n      //create dynamic HTML input fields\r\n      var strHTML=\"\";\r\n      strHTML  = '");
    			out.write("<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\r\n      \r\n      var bAdvanced = OVTop.isAdvSelMode();\r\n      strHTML += '");
    			out.write("<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+ '\">\\n';\r\n      if (bAdvanced)\r\n      {\r\n         strHTML += '");
    			out.write("<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\r\n         var cnt=0;\r\n         for (var i=0; i");
    			out.write("<OVTop.m_types.length; i++)\r\n         {\r\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \r\n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\r\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\r\n            {\r\n               //output advanced criterion\r\n               strHTML += '");
    			out.write("<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\r\n               strHTML += '");
    			out.write("<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\r\n               cnt++;\r\n            }\r\n         }\r\n         strHTML += '");
    			out.write("<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\r\n      }\r\n      else\r\n      {\r\n         strHTML += '");
    			out.write("<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\r\n      }\r\n\r\n      //alert(\"doGenericSearch: url = \"+strURL);\r\n      //alert(\"doGenericSearch: html = \"+strHTML);\r\n      document.SearchQuery.action = strURL;\r\n      document.getElementById(\"PostData\").innerHTML = strHTML;\r\n      document.SearchQuery.submit();\r\n   }\r\n   \r\n   function getContext()\r\n   {\r\n      var strContext = document.SearchQuery.SQContext.value;\r\n      if (strContext == null || strContext.length==0)\r\n      {\r\n         strContext = \"");
    			out.print(conduit.string("OV.Browser.RootName"));
    			// updateSearchCriterion runs on each onChange of the inputs and copies all four
    			// controls into OVTop, including the typesel value. Unlike doGenericSearch, it
    			// also copies an empty name filter. isAllTypesMode compares m_selectedType with
    			// the AllTypes string, which is also the value of the select's first option.
    			// Picking that option therefore makes it return true.
    			out.write("\";\r\n         document.SearchQuery.SQContext.value = strContext;  \r\n      }\r\n      return strContext;\r\n   }\r\n   \r\n   function updateSearchCriterion()\r\n   {\r\n\t\tOVTop.m_container = document.SearchQuery.SQContext.value;\r\n\t\tOVTop.m_nameFilter = document.SearchQuery.SQNameFilter.value;\r\n\t\tOVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\r\n   }\r\n   \r\n   function isAllTypesMode()\r\n   {\r\n      return (OVTop.m_selectedType==\"");
    			out.print(conduit.string("OV.Browser.AllTypes"));
    			out.write("\");\r\n   }\r\n   \r\n   //------------------- onLoad frame coordination ---------------------\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Results frame to load\r\n      if (cnt");
    			// Same load polling as the outer page: up to 100 ticks of 100 ms, with OVTop
    			// flags, defaults of root name and "*", and a startup search run once.
    			out.write("<100)\r\n      {\r\n         if (OVTop.resultsLoaded==false ||\r\n             OVTop.titleLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n            \r\n            //initialize container input\r\n            if (OVTop.m_container==\"\") \r\n            {\r\n               OVTop.m_container=\"");
    			out.print(conduit.string("OV.Browser.RootName"));
    			out.write("\";\r\n            }\r\n            document.SearchQuery.SQContext.value=OVTop.m_container;\r\n            \r\n            //initialized checked state of subcontainer search\r\n            document.SearchQuery.SQSubContainer.checked=(OVTop.m_searchSubContainers==\"true\");\r\n      \r\n            //initialize name filter input\r\n            if (OVTop.m_nameFilter==\"\")\r\n            {\r\n               OVTop.m_nameFilter=\"*\";\r\n            }\r\n            document.SearchQuery.SQNameFilter.value=OVTop.m_nameFilter;\r\n            \r\n            // do an initial search?\r\n            if (OVTop.m_searchOnStartup==\"true\")\r\n            { \r\n               OVTop.doSearch();\r\n               OVTop.m_searchOnStartup=\"false\";   //only once\r\n            }\r\n            \r\n            // set focus to context entry well\r\n            document.SearchQuery.SQContext.focus();\r\n         }\r\n      }\r\n   }\r\n");
    			out.write("</script>\r\n");
    			out.write("</HEAD>\r\n\r\n");
    			// Marks OVTop.queryLoaded before polling starts. This body has no onFocus handler,
    			// unlike the outer page.
    			out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#DFDDD5\" onLoad=\"javascript:OVTop.queryLoaded=true; queryOnLoad(0);\">\r\n");
    			// Same submit path as the outer form, but it calls the OVTop versions of
    			// processDisplayCountChange and doSearch; returning false stops the browser's own
    			// post.
    			out.write("<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\r\n");
    			// Here PostData comes first in the form; doSearch still replaces its contents
    			// before each post.
    			out.write("<span id=PostData>\r\n   ");
    			out.write("<!-- doSearch will use innerHTML to dynamically create the input fields here -->\r\n");
    			out.write("</span>\r\n");
    			// The visible controls sit in an absolutely placed block 9 units from the top of
    			// the frame.
    			out.write("<div style=\"width:100%;position:absolute;top:9;\">\r\n");
    			out.write("<table style=\"bottom-margin:0\"border=0 cellspacing=0 cellpadding=0 width=\"100%\">\r\n\t");
    			out.write("<tr>\r\n      ");
    			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\">");
    			out.write("<NOBR>");
    			out.print(conduit.string("OV.Browser.SearchFrom"));
    			out.write("&nbsp;&nbsp;");
    			out.write("</NOBR>");
    			out.write("</td>\r\n      ");
    			out.write("<td style=\"width:100%\">");
    			out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQContext\" value=\"\" onChange=\"javascript:updateSearchCriterion()\">");
    			out.write("</td>\r\n\t");
    			out.write("</tr>\r\n	");
    			out.write("<tr>\r\n		");
    			out.write("<td style=\"height:5px\">");
    			out.write("</td>\r\n      ");
    			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:11; font-weight:bold; padding-left:5;\">");
    			out.write("<input type=checkbox name=\"SQSubContainer\" onChange=\"javascript:updateSearchCriterion()\">");
    			out.print(conduit.string("OV.Browser.SearchSubContainer"));
    			out.write("</td>\r\n\t");
    			out.write("</tr>\r\n   \r\n   ");
    			out.write("<tr style=\"height:2px\">");
    			out.write("<td>");
    			out.write("</td>");
    			out.write("</tr>\r\n   \r\n   ");
    			// Only one branch is written, so SQNameFilter exists once either way. With NN6,
    			// the id SimpleCriterion is on the cell holding the input and the label cell has
    			// its own id, SimpleCriterionLabel. Otherwise the id is on the whole row, so
    			// hiding SimpleCriterion hides the label as well.
    			out.write("<script>\r\n      if (NN6)\r\n      {\r\n         document.writeln('");
    			out.write("<tr>');\r\n         document.writeln('   ");
    			out.write("<td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\">");
    			out.write("<NOBR>");
    			out.print(conduit.string("OV.Browser.BrowseFor"));
    			out.write("&nbsp;&nbsp;");
    			out.write("</NOBR>");
    			out.write("</td>');\r\n         document.writeln('   ");
    			out.write("<td id=\"SimpleCriterion\" style=\"width:100%;display:none\">");
    			out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\">");
    			out.write("</td>');\r\n         document.writeln('");
    			out.write("</tr>');\r\n      }\r\n      else\r\n      {\r\n         document.writeln('");
    			out.write("<tr id=\"SimpleCriterion\" style=\"display:none\">');\r\n         document.writeln('   ");
    			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\">");
    			out.write("<NOBR>");
    			out.print(conduit.string("OV.Browser.BrowseFor"));
    			out.write("&nbsp;&nbsp;");
    			out.write("</NOBR>");
    			out.write("</td>');\r\n         document.writeln('   ");
    			out.write("<td style=\"width:100%\">");
    			out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\">");
    			out.write("</td>');\r\n         document.writeln('");
    			out.write("</tr>');\r\n      }\r\n   ");
    			out.write("</script>\r\n   \r\n   ");
    			out.write("<tr style=\"height:2px\">");
    			out.write("<td>");
    			out.write("</td>");
    			out.write("</tr>\r\n   \r\n   ");
    			out.write("<tr style=\"width:100%\">\r\n      ");
    			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\">");
    			out.write("<NOBR>");
    			out.print(conduit.string("OV.Browser.SearchObjectTypes"));
    			out.write("</NOBR>");
    			out.write("</td>\r\n      ");
    			out.write("<td>\r\n         ");
    			out.write("<nobr>\r\n         ");
    			// Both image links start hidden. They call OVTop.clearASCriterion and
    			// OVTop.enterASCriterion.
    			out.write("<a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\">");
    			out.write("<IMG src=\"");
    			out.print(conduit.getModulesUrl());
    			out.write("/fw/images/");
    			out.print(conduit.string("Button.Minus.image"));
    			out.write("\" alt=\"");
    			out.print(conduit.string("OV.Browser.ClearAdvSelCriterion"));
    			out.write("\" border=0>");
    			out.write("</a>\r\n         ");
    			out.write("<a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\">");
    			out.write("<IMG src=\"");
    			out.print(conduit.getModulesUrl());
    			out.write("/fw/images/");
    			out.print(conduit.string("Button.Plus.image"));
    			out.write("\" alt=\"");
    			out.print(conduit.string("OV.Browser.EnterAdvSelCriterion"));
    			out.write("\" border=0>");
    			out.write("</a>\r\n         ");
    			// Changing the select calls OVTop.processTypeSelection, and onChange on the text
    			// inputs calls updateSearchCriterion. The first option's value and label are both
    			// the AllTypes string.
    			out.write("<select id=typesel style=\"font-size:11px;padding-left:4;width:100%\" onChange=\"javascript:OVTop.processTypeSelection()\">\r\n            ");
    			out.write("<option style=\"font-size:9\" value=\"");
    			out.print(conduit.string("OV.Browser.AllTypes"));
    			out.write("\">");
    			out.print(conduit.string("OV.Browser.AllTypes"));
    			out.write("\r\n            ");
    			out.write("<script>\r\n\t\t      for(i=0; i");
    			// One option is written per OVTop.m_types row. Its value is the row's element 1
    			// and its label is m_displayTypes at the same index, so the two arrays are read in
    			// parallel. The option whose value equals m_selectedType is written as selected.
    			// configureTypeGUI and configureNameGUI are called only after the loop, once every
    			// option exists.
    			out.write("<OVTop.m_types.length; i++)\r\n\t\t      {\r\n\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\r\n\t\t         {\r\n\t\t            document.writeln('");
    			out.write("<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\r\n\t\t         }\r\n\t\t         else\r\n\t\t         {\r\n\t\t      \t   document.writeln('");
    			out.write("<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\r\n\t\t      \t}\r\n\t\t      }\r\n\t\t      OVTop.configureTypeGUI();\r\n\t\t      OVTop.configureNameGUI();\r\n\t\t      ");
    			out.write("</script>\r\n\t\t   ");
    			out.write("</select>\r\n\t\t");
    			out.write("</nobr>\r\n       ");
    			out.write("</td>\r\n   ");
    			out.write("</tr>\r\n   \r\n   ");
    			out.write("<tr style=\"height:5px\">");
    			out.write("<td>");
    			out.write("</td>");
    			out.write("</tr>\r\n");
    			out.write("</table>\r\n");
    			out.write("<center>");
    			// Clicking this image submits the form and runs its onSubmit handler, as the
    			// button in the outer page does.
    			out.write("<INPUT type=image id=\"doSearch\" alt=\"");
    			out.print(conduit.string("Button.Search.alt"));
    			out.write("\" src=\"");
    			out.print(conduit.getModulesUrl());
    			out.write("/dev/images/");
    			out.print(conduit.string("Button.Search.image"));
    			out.write("\" border=0>\r\n");
    			out.write("</div>\r\n");
    			out.write("</form>\r\n");
    			out.write("</BODY>");
    			out.write("</HTML>\r\n");
    		}
    		catch(Throwable t) {
    			// Same error handling as the outer page: restore the first writer, clear any
    			// buffered output, and pass the Throwable on only if a page context was created.
    			out = _jspx_out;
    			if (out != null && out.getBufferSize() != 0)
    				out.clearBuffer();
    			if (pageContext != null) pageContext.handlePageException(t);
    		}
    		finally {
    			// Returns this request's page context to the factory on every exit path once the
    			// factory was obtained.
    			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    		}
    	}
    }
}
