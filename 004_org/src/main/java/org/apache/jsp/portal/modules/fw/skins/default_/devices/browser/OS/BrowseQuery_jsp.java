/*
 * Renders the query pane of an object browser as an HTML page with embedded JavaScript, writing
 * UTF-8 markup through the page context's buffered writer. Each request gets a JSPConduit2 for the
 * request and loads two string tables. It then writes static markup interleaved with localized
 * strings, escaped with toScript, toDisplay or toTag according to whether they land in a script
 * literal, visible text or an attribute. The emitted script shares state with the top window
 * (m_container, m_nameFilter, m_types, resultsLoaded) and builds hidden POST fields before
 * submitting the form into the Results frame. A throwable other than SkipPageException clears the
 * buffer and goes to handlePageException, and the finally block releases the page context whenever
 * a factory was obtained.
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
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for one page; JspSourceDependent lets the container ask getDependants which other files
 * this page relies on.
 */
public final class BrowseQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static, so one list is shared by every instance; getDependants hands it out without copying,
   * and nothing in this class assigns it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles each request by writing the whole page in one pass; nothing is kept between requests
   * except the static dependants list.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every handle starts as null so the catch and finally blocks can tell how far setup got
    // before a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before any output is written so that the UTF-8 charset applies to the writer the page
      // context hands out.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, join or create a session, an 8192-character buffer, and
      // autoflush. So output reaches the client in chunks once the buffer fills instead of failing
      // on overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Kept separately so the catch and finally blocks still reach the page context even if the
      // setup after this point throws.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is remembered so the catch block can restore it before clearing the
      // buffer.
      _jspx_out = out;

      out.write('\n');


// Every later string lookup, path and URL goes through this per-request conduit, so it must exist
// before any localized output.
JSPConduit2 c = JSPConduit2.getJSPConduit(request);
// Both tables are loaded before the first c.string call; a key missing from both cannot resolve.
c.stringTable("DevResources");
c.stringTable("FwResources");

      // The stylesheet URL is the conduit's modules URL with a fixed relative path appended.
      out.write("\n\n<HTML>\n<HEAD><TITLE>BrowserQuery</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include flushes first (flush=true), so the head written so far is sent before the
      // fragment's output. The fragment path is resolved by c.getPath.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // These values sit inside double-quoted script literals, so they are escaped with toScript
      // rather than toDisplay.
      out.write("\n\n<script language=\"JavaScript\">\n\n   var XML_ID                    = \"");
      out.print(c.toScript(c.string("AS.XML.id")));
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print(c.toScript(c.string("AS.XML.types")));
      // clearResults polls every 100 ms. Called with -1 it resets, and 30 unsuccessful polls
      // (about 3 s) switch the pane to the browsing message and start blinking. Visible phases
      // then last 20 ticks and hidden phases 5. Polling ends as soon as top.resultsLoaded turns
      // true.
      out.write("\";\n\n   //------------- doSearch functions ----------------\n   function doGenericSearch()\n   {\n      //update global variables\n      //var tmp = document.BrowseQuery.BQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   top.m_nameFilter = tmp;\n      //}\n      //top.m_container = getContext();\n      \n      updateGlobalVars();\n      doSearch();\n   }\n\n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      //update global variables\n      //top.m_container = getContext();\n\n      updateGlobalVars();\n      doSearch();\n   }\n\n\n   var blinking = false;\n   var blinkVisibility = \"\";\n   var waitCnt = 30;\n   function clearResults(cnt)\n   {\n      if (cnt==-1)\n      {\n         //initialize clearResults\n         top.resultsLoaded =     false;\n         blinking =              false;\n         waitCnt =               30;      // initial 3 second wait\n         cnt =                   0;\n      }\n\n      //do we have new results?\n      if (top.resultsLoaded)\n      {\n         //results have been loaded!  Make sure results are visible\n");
      // Trace: clearResults(-1) sets cnt=0 and waitCnt=30; ticks 1..30 reschedule; on the next
      // call the div shows, waitCnt becomes 20 and the count restarts at clearResults(0).
      out.write("         top.Results.document.getElementById(\"resultsDiv\").style.display=\"inline\";\n         top.Results.document.getElementById(\"browsingDiv\").style.display=\"none\";\n      }\n      //no new results yet!\n      else if (cnt<waitCnt)\n      {\n         //we haven't waited long enough\n         cnt++;\n         setTimeout(\"clearResults(\"+cnt+\")\",100);  //check again in .1 sec\n      }\n      else\n      {\n         //waited long enough -- time to do something!\n         if (!blinking)\n         {\n            //start blinking (clear results and buttons; make browingDiv visible)\n            try\n            {\n               //make browing message visible\n               top.Results.document.getElementById(\"resultsDiv\").style.display=\"none\";\n               top.Results.document.getElementById(\"browsingDiv\").style.display=\"inline\";\n\n               //start blinking\n               blinking=true;\n               blinkVisibility=\"inline\";\n               waitCnt = 20;     //wait up to 2 second more\n            }\n            catch (e)\n            {\n");
      // clearResultButtons empties the ResultButtons frame by reopening and rewriting its
      // document; the MS55 branch only adds a border style.
      out.write("            }\n         }\n         //cycle blinking state\n         else\n         {\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);    //wait up to .5 or 2 seconds more\n            try\n            {\n               //set blink message visibility\n               top.Results.document.getElementById(\"browsingDiv\").style.display=blinkVisibility;\n            }\n            catch (e)\n            {\n            }\n         }\n\n         //restart the timer\n         setTimeout(\"clearResults(0)\",100);   //check again in .1 sec\n      }\n   }\n   \n   function clearResultButtons()\n   {\n      //clear result buttons\n      top.ResultButtons.document.open();\n      if (MS55)\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      top.ResultButtons.document.close();      \n");
      // doSearch picks the BrowseResultsMS or BrowseResultsSS merge by comparing top.m_multiSelect
      // with the string "true". Container, context id and type filter pass through toTag before
      // being placed in attribute values.
      out.write("   }\n\n   function doSearch()\n   {\n      clearResultButtons();\n      clearResults(-1);  //clear results after 3 seconds\n\n      //create action command\n      var tmp = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n\n      //create dynamic HTML input fields\n      var strHTML=\"\";\n      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +top.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AuthName\" value=\"'           +top.m_authName+'\">\\n';\n");
      // In advanced mode the name filter is sent empty and criteria are renumbered from 0 over
      // qualifying types only. Example: three types with the middle one disabled yield fields .0
      // and .1 and OS.TypeFilter.cnt=2.
      out.write("      strHTML += '<input type=hidden name=\"OS.ShowSubClasses\" value=\"'     +top.m_showSubClasses+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"false\">\\n';\n\n      var bAdvanced = top.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+'\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n         for (var i=0; i<top.m_types.length; i++)\n         {\n            if ( top.m_types[i][0] &&                                         //type is enabled\n                 top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n                 top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(top.m_types[i][1])+ '\">\\n';\n");
      // The hidden inputs replace the PostData span's contents on every search, so fields from an
      // earlier search never accumulate before submit.
      out.write("               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(top.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OS.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\n      }\n\n      //alert(\"doGenericSearch: url = \"+strURL);\n      //alert(\"doGenericSearch: html = \"+strHTML);\n      document.BrowseQuery.action = strURL;\n      document.getElementById(\"PostData\").innerHTML = strHTML;\n      document.BrowseQuery.submit();\n   }\n\n   function getContext()\n   {\n      var strContext = document.BrowseQuery.BQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      // An empty context falls back to the localized root name, and that name is written back into
      // the input so the field matches top.m_container.
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      // updateGlobalVars turns an empty name filter into "*" in both the global and the input.
      // osLoadQuery XML-decodes the saved name filter before showing it.
      out.write("\";\n         document.BrowseQuery.BQContext.value = strContext;\n      }\n      return strContext;\n   }\n   \n   //called whenever context or namefilter gui fields change\n   function updateGlobalVars()\n   {\n      top.m_container = getContext();\n      top.m_nameFilter = document.BrowseQuery.BQNameFilter.value;\n      if (top.m_nameFilter==null || top.m_nameFilter.length==0)\n      {\n         top.m_nameFilter = \"*\";\n         document.BrowseQuery.BQNameFilter.value = \"*\";\n      }\n   }\n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function osLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"osLoadQuery\",o);\n      \n      //retrieve context\n      top.m_container=o.container;\n      document.BrowseQuery.BQContext.value=o.container;\n      \n      //retrieve name filter\n      top.m_nameFilter=xmlDecode(o.nameFilter);\n      document.BrowseQuery.BQNameFilter.value=xmlDecode(o.nameFilter);\n      \n      //clear all current search criteria\n");
      // All types are re-enabled before saved criteria are applied, so types disabled earlier
      // cannot hide loaded criteria. Advanced mode follows whether any criteria were loaded.
      out.write("      top.clearAllCriterion();\n      for (var i=0; i<top.m_types.length; i++)\n      {\n         top.m_types[i][0]=true;  //enable all types\n      }\n      \n      //retrieve advanced type criteria\n      var criteria = o.criteria;\n      for (var i=0; i<criteria.length; i++)\n      {\n         var typeNames = top.getCriteriaTypes(criteria[i]);   //get type name from xml\n         top.saveCriterionArray(typeNames, criteria[i]);\n      }\n       \n      if (criteria==null || criteria.length==0)\n      {\n         top.setAdvSelMode('false');\n      }\n      else\n      {\n         top.setAdvSelMode('true');\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n   function osSaveQuery()\n   {\n      //build query object\n      var p = new Object();\n      p.container=top.m_container;\n      p.subcontainerSearch=\"false\";\n      p.nameFilter=top.m_nameFilter;\n      p.typeFilter=top.getSelectedTypes(top.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      for (var i=0; i<top.m_types.length; i++)\n");
      // Only criterion text is saved, not type names; osLoadQuery recovers the types from each
      // criterion with getCriteriaTypes. The filter test matches doSearch's, so a save holds what
      // a search would send.
      out.write("      {\n         if ( top.m_types[i][0] &&                                         //type is enabled\n              top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n              top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            criteria[cnt]=top.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id = \"OS\";  //not used\n      //dumpObject(\"osSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n");
      // queryOnLoad retries up to 100 times at 100 ms (about 10 s) until both the Results and
      // title frames report loaded; if they never do, no initial search runs.
      out.write("      alert(s);\n   }\n   \n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n   \t  //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (top.resultsLoaded==false ||\n             top.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            //initialize container input\n            if (top.m_container==\"\")\n            {\n               top.m_container=\"");
      // The same localized root name as getContext's fallback, so an empty container starts at
      // that name.
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      // The BODY tag is written by script so its color comes from top.OS_BGCOLOR. onSubmit returns
      // false to cancel the browser's own submit, because doSearch builds the fields and submits
      // itself.
      out.write("\";\n            }            \n            document.BrowseQuery.BQContext.value=top.m_container;\n\n            //initialize name filter input\n            if (top.m_nameFilter==\"\")\n            {\n               top.m_nameFilter=\"*\";\n            }\n            document.BrowseQuery.BQNameFilter.value=top.m_nameFilter;\n\n            // do an initial search\n            top.doSearch();\n\n            // set focus to context entry well\n            document.BrowseQuery.BQContext.focus();\n         }\n      }\n   }\n</script>\n</HEAD>\n\n<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+top.OS_BGCOLOR+'\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n<!--BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#edeeec\" onDragStart=\"iman.cancelEvent(event)\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\"-->\n<form name=\"BrowseQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:top.processDisplayCountChange();top.doSearch();return false\">\n");
      out.write("<BR>\n<NOBR>\n<FONT face=\"Helvetica,Arial\" size=-1>\n<b>");
      // Visible labels use toDisplay; this one heads the context input.
      out.print(c.toDisplay(c.string("OS.Browser.BrowseFrom")));
      // Editing the context field pushes it into the top-window globals immediately, not only at
      // search time.
      out.write("</b></NOBR><BR>\n<input style=\"width:100%\" type=text name=\"BQContext\" value=\"\" onchange=\"updateGlobalVars();\"><BR><NOBR>\n</FONT>\n<FONT face=\"Helvetica,Arial\" size=-4>\n");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseFromEx")));
      // Both criterion divs start hidden; either setAdvSelMode or the else branch below makes one
      // visible.
      out.write("</NOBR><BR><BR>\n</FONT>\n\n<!--simple selection criterion -->\n<div id=SimpleCriterion style=\"display:none\">\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1>\n<b>");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseFor")));
      // Name filter input, capped at 128 characters; onchange copies it into top.m_nameFilter and
      // turns an empty value into "*".
      out.write("</b></NOBR><BR>\n<input style=\"width:100%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onchange=\"updateGlobalVars();\"><BR>\n<NOBR></FONT>\n<FONT face=\"Helvetica,Arial\" size=-4>\n");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseForEx")));
      out.write("</NOBR>\n</FONT>\n\n<BR><BR>\n<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseObjectTypes")));
      // The advanced block's type rows come from top.showAdvancedTypes writing into the inner
      // table.
      out.write("</b></NOBR></FONT><BR>\n<script>\n   top.showSimpleTypes();\n</script>\n</div>\n\n<!--advanced selection criterion -->\n<div id=AdvancedCriterion style=\"display:none\">\n<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseObjectTypes")));
      out.write("</b></NOBR><BR></FONT>\n<FONT face=\"Helvetica,Arial\" size=-4><NOBR>");
      out.print(c.toDisplay(c.string("OS.Browser.AdvancedTypeHint")));
      // The simple/advanced toggle links appear only when types exist and m_simpleBrowsingOnly is
      // the string "false"; otherwise the simple criterion is shown directly.
      out.write("</NOBR><BR></FONT>\n<table width=\"100%\" bgcolor=\"#EFEEE9\" style=\"margin-top:5; border-style:solid; border-width:1; border-color:#BFBBB2;\">\n<tr><td>\n   <table width=\"100%\" cellpadding=0 cellspacing=0>\n      <script>\n         top.showAdvancedTypes();\n      </script>\n   </table>\n</td></tr>\n</table>\n</div>\n\n<script>\n   if ((top.m_numTypes>0) && (top.m_simpleBrowsingOnly == \"false\"))\n   {\r\n      document.writeln('<BR>');\n      document.writeln('<FONT face=\"Helvetica,Arial\" size=-4>');\n      document.writeln('<span id=AdvancedSearchLink style=\"display:inline\"><a href=\"#\" title=\"");
      // The title goes into an attribute inside a single-quoted script string, so it uses toTag.
      // The link text is toDisplay wrapped in toScript because it is visible text inside a script
      // literal.
      out.print(c.toTag(c.string("OS.Browser.AdvancedSelectionTip")));
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'true\\')\">");
      out.print(c.toScript(c.toDisplay(c.string("OS.Browser.BrowseAdvanced"))));
      out.write("</a></span>');\n      document.writeln('<span id=SimpleSearchLink style=\"display:none\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SimpleSelectionTip")));
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'false\\')\">");
      out.print(c.toScript(c.toDisplay(c.string("OS.Browser.BrowseSimple"))));
      // setAdvSelMode runs only after both toggle spans exist, since it switches their visibility
      // along with the criterion divs.
      out.write("</a></span>');\n      document.writeln('</FONT>');\n\t  document.writeln('<BR>');\n\t  top.setAdvSelMode(top.m_advSel);\n   }\n   else\n   {\n      document.getElementById(\"SimpleCriterion\").style.display=\"block\";\r\n      document.writeln('<BR>');   \n   }\n</script>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n\t   <tr>\n\t      <td>\n\t         <span id=\"QueryLinks\" style=\"display:none\">\n\t         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      // Loading passes the callback's name as a string for the top window to call; saving passes
      // the object built by osSaveQuery directly.
      out.print(c.toTag(c.string("OS.LoadQueryAltText")));
      out.write("\" onclick=\"top.doLoadQuery('Query.osLoadQuery');\">");
      out.print(c.toDisplay(c.string("OS.LoadQueryLink")));
      out.write("</a></font>\n\t         <br>\n\t         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.SaveQueryAltText")));
      out.write("\" onclick=\"top.doSaveQuery(osSaveQuery());\">");
      out.print(c.toDisplay(c.string("OS.SaveQueryLink")));
      // The image input submits the form, which goes through the onSubmit handler rather than
      // posting straight to the action.
      out.write("</a></font>\n\t         </span>\n\t      </td>\n\t   </tr>\n   <tr height=10px><td></td></tr>\n   <tr>\n      <td align=center>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print(c.toTag(c.string("Button.Apply.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Apply.alt")));
      out.write("\" src=\"");
      // The button image path combines the modules URL with a localized image file name.
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Apply.image")));
      // In browse-only mode a localized note is written under the button.
      out.write("\" border=0>\n      </td>\n   </tr>\n</table>\n</center>\r\n<script>\r\n   if(top.m_simpleBrowsingOnly == \"true\")\r\n   {\r\n      document.writeln('<BR>');\r\n      document.writeln('<BR>');\r\n      document.writeln('<FONT face=\"Helvetica,Arial\" size=-4>');\r\n      document.writeln('");
      out.print(c.toDisplay(c.string("OS.FileSystem.BrowseOnly")));
      // The query links use the same condition as the toggle links. PostData is where doSearch
      // injects its hidden fields.
      out.write("');\r\n      document.writeln('</FONT>');\r\n\t  document.writeln('<BR>');\r\n   }\r\n   \r\n   if ((top.m_numTypes>0) && (top.m_simpleBrowsingOnly == \"false\"))\n      document.getElementById(\"QueryLinks\").style.display=\"inline\";\n</script>\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other throwable is reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered partial output is discarded so error handling does not follow half a page; with
        // an unbuffered writer nothing is cleared.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure, returning the page context to the factory that issued
      // it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
