/*
 * Serves the HTML page for a search-query frame inside a multi-frame object browser, writing a
 * fixed page skeleton mixed with localized strings looked up through a per-request helper `c`. The
 * page's JavaScript shares its state with the top window (`m_container`, `m_nameFilter`,
 * `m_types`, `m_advSel` and the loaded flags). It also clears the ResultButtons and Results
 * frames, and submits a form whose hidden fields are built at submit time into the PostData span.
 * On load, the body handler polls until the Results and title frames report loaded, then fills the
 * inputs from shared state and may run one startup search. Any throwable other than
 * SkipPageException clears the unflushed buffer and goes to the page context's exception handling,
 * and the page context is released in every case.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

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

/**
 * Servlet class for this page: HttpJspBase routes each request to _jspService, and
 * JspSourceDependent exposes the dependency list below.
 */
public final class SearchQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the class-wide dependency list held in the static field, shared by every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole response in one pass: set up the page context, load string tables, emit the
   * head script, then emit the form body, with all localized text fetched from `c` at the point it
   * is printed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Each local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The content type and charset are set before the page context obtains its writer, so the
      // utf-8 encoding applies to everything written below.
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on; output beyond the buffer is sent as it fills, so only the unsent tail can
      // be cleared on failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // Both string tables are loaded on the conduit before any `c.string` lookup below; a lookup
      // made earlier would not see these tables.
      com.novell.webaccess.common.JSPConduit2 c = com.novell.webaccess.common.JSPConduit2.getJSPConduit(request); c.stringTable("DevResources"); c.stringTable("FwResources"); out.write("\n\n");
      out.write("<HTML>\n<HEAD><TITLE>SearchQuery</TITLE>\n<LINK href=\"");
      // The stylesheet path is built from the modules URL prefix so it resolves wherever the
      // modules are mounted.
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include runs with flush set to true, so everything written so far is sent before the
      // included script file, and a later exception can no longer clear it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n\n");
      // The two XML constants are written as script string literals from resource strings passed
      // through `c.toScript`.
      out.write("<script language=\"JavaScript\">\n\n   var XML_ID                    = \"");
      out.print(c.toScript(c.string("AS.XML.id")));
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print(c.toScript(c.string("AS.XML.types")));
      // displaySearching rewrites both result frames from scratch; MS55 picks a bordered body, and
      // the Results frame gets a searchingDiv that blinkSearching toggles.
      out.write("\";\n\n   //------------ doSearch functions ----------------\n   function displaySearching()\n   {\n      //clear result buttons\n      top.ResultButtons.document.open();\n      if (MS55)\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      top.ResultButtons.document.close(); \n      \n      //clear results window\n      top.Results.document.open();\n      top.Results.document.writeln('<html><head><title>SearchResults</title></head>');\n      if (MS55)\n         top.Results.document.writeln('<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\">');\n      else\n         top.Results.document.writeln('<body bgcolor=\"#FFFFFF\">');\n      top.Results.document.writeln('<div id=searchingDiv style=\"display:inline\">');\n      top.Results.document.writeln('<font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      // The searching text is nested inside a single-quoted writeln call in the page script, so it
      // passes through both `c.toScript` and `c.toDisplay`.
      out.print(c.toDisplay(c.toScript(c.string("OS.Browser.Searching"))));
      // blinkSearching ticks every 100 ms until top.resultsLoaded is true; a count of -1 resets
      // the state. After waitCnt ticks it flips the visibility, then waits 20 ticks if the new
      // state is inline or 5 if it is none, which is about 2 s shown and 0.5 s hidden.
      // blinkVisibility is not reset, so the phase carries over between searches.
      out.write("</b></font>');\n      top.Results.document.writeln('</div></body></html>');\n      top.Results.document.close();\n\n      //make Searching... blink\n      blinkSearching(-1);\n   }\n\n   var waitCnt = 20;\n   var blinkVisibility = \"none\";\n   function blinkSearching(cnt)\n   {\n      if (cnt==-1)\n      {\n         //initialize blinking\n         top.resultsLoaded=false;\n         waitCnt=20;\n         cnt=0;\n      }\n      if (!top.resultsLoaded)\n      {\n         if (cnt<waitCnt)\n         {\n            //wait another .1 sec\n            cnt++;\n            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\n         }\n         else\n         {\n            //waited long enough; change blink state\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);\n            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\n            try\n            {\n               //change display\n               top.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\n");
      // Both search entry points do the same work: show the searching state, copy form fields into
      // top via updateGlobalVars, then post. doSearch adds MS or SS to the merge name according to
      // top.m_multiSelect.
      out.write("            }\n            catch (e)\n            {\n            }\n         }\n      }\n   }\n\n   function doGenericSearch()\n   {\n      displaySearching();\n\n      //update global variables\n      //var tmp = document.SearchQuery.SQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   top.m_nameFilter = tmp;\n      //}\n      //top.m_container = getContext();\n      //top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n\n      updateGlobalVars();\n      doSearch();\n   }\n\n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      displaySearching();\n\n      //update global variables\n      //top.m_container = getContext();\n      //top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n\n      updateGlobalVars();\n      doSearch();\n   }\n\n   function doSearch()\n   {\n      //create action command\n      var tmp = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n\n      //create dynamic HTML input fields\n      var strHTML=\"\";\n      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +top.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"'+top.m_searchSubContainers+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ShowSubClasses\" value=\"'     +top.m_showSubClasses+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.SearchOnStartup\" value=\"'    +top.m_searchOnStartup+'\">\\n';\n\n      var bAdvanced = top.isAdvSelMode();\n");
      // Each m_types entry holds [enabled, type name, criterion], and only entries with all three
      // set are posted. Indices stay dense: if only entries 0 and 2 qualify, they go out as
      // OS.TypeFilter.0 and OS.TypeFilter.1 with cnt 2. In advanced mode the name filter is sent
      // empty.
      out.write("      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+ '\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n         for (var i=0; i<top.m_types.length; i++)\n         {\n            if ( top.m_types[i][0] &&                                         //type is enabled\n                 top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n                 top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(top.m_types[i][1])+ '\">\\n';\n               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(top.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OS.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n");
      // Setting innerHTML replaces PostData's previous contents, so the hidden fields from an
      // earlier search do not pile up before submit.
      out.write("      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\n      }\n\n      //alert(\"doGenericSearch: url = \"+strURL);\n      //alert(\"doGenericSearch: html = \"+strHTML);\n      document.SearchQuery.action = strURL;\n      document.getElementById(\"PostData\").innerHTML = strHTML;\n      document.SearchQuery.submit();\n   }\n\n   function getContext()\n   {\n      var strContext = document.SearchQuery.SQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      // An empty context field falls back to the localized root name, which is also written back
      // into the input.
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      // updateGlobalVars turns an empty name filter into "*" in both top and the field;
      // osLoadQuery then copies a loaded query object into top's globals and the form inputs.
      out.write("\";\n         document.SearchQuery.SQContext.value = strContext;\n      }\n      return strContext;\n   }\n   \n   //called whenever context, scSearch or namefilter gui fields change\n   function updateGlobalVars()\n   {\n      top.m_container = getContext();\n      top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      top.m_nameFilter = document.SearchQuery.SQNameFilter.value;\n      if (top.m_nameFilter==null || top.m_nameFilter.length==0)\n      {\n         top.m_nameFilter = \"*\";\n         document.SearchQuery.SQNameFilter.value = \"*\";\n      }\n   }\n   \n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function osLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"osLoadQuery\",o);\n      \n      //retrieve context\n      top.m_container=o.container;\n      document.SearchQuery.SQContext.value=o.container;\n      \n      //retrieve subcontainer search mode\n      top.m_searchSubContainers = o.subcontainerSearch;\n");
      // Restoring a query first clears all criteria and enables every type, then saves each
      // criterion under the type names read from its XML; advanced mode is switched on only when
      // the query carries criteria.
      out.write("      document.SearchQuery.SQSubContainer.checked=(top.m_searchSubContainers==\"true\");\n      \n      //retrieve name filter\n      top.m_nameFilter=xmlDecode(o.nameFilter);\n      document.SearchQuery.SQNameFilter.value=xmlDecode(o.nameFilter);\n      \n      //clear all current search criteria\n      top.clearAllCriterion();\n      for (var i=0; i<top.m_types.length; i++)\n      {\n         top.m_types[i][0]=true;  //enable all types\n      }\n      \n      //retrieve advanced type criteria\n      var criteria = o.criteria;\n      for (var i=0; i<criteria.length; i++)\n      {\n         var typeNames = top.getCriteriaTypes(criteria[i]);   //get type name from xml\n         top.saveCriterionArray(typeNames, criteria[i]);\n      }\n       \n      if (criteria==null || criteria.length==0)\n      {\n         top.setAdvSelMode('false');\n      }\n      else\n      {\n         top.setAdvSelMode('true');\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n   function osSaveQuery()\n   {\n      //build query object\n");
      // osSaveQuery selects criteria with the same enabled, name and criterion test as doSearch,
      // so a saved query holds the criteria a search would post; the id is set to "OS".
      out.write("      var p = new Object();\n      p.container=top.m_container;\n      p.subcontainerSearch=top.m_searchSubContainers;\n      p.nameFilter=top.m_nameFilter;\n      p.typeFilter=top.getSelectedTypes(top.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      var critNames = \"\";\n      for (var i=0; i<top.m_types.length; i++)\n      {\n         if ( top.m_types[i][0] &&                                         //type is enabled\n              top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n              top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            critNames += \"<ctype>\"+top.m_types[i][1]+\"</ctype>\";\n            criteria[cnt]=top.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id=\"OS\";\n      //dumpObject(\"osSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n");
      // queryOnLoad retries every 100 ms while either frame is unloaded, for at most 100 tries
      // (about 10 s); once the count reaches 100 it stops without filling the inputs.
      out.write("      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n      alert(s);\n   }\n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (top.resultsLoaded==false ||\n             top.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            //initialize container input\n            if (top.m_container==\"\")\n            {\n               top.m_container=\"");
      // An empty shared container defaults to the localized root name, matching getContext.
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      // The startup search runs at most once, because m_searchOnStartup is set to "false" right
      // after top.doSearch. Focus then moves to the context field.
      out.write("\";\n            }\n            document.SearchQuery.SQContext.value=top.m_container;\n\n            //initialized checked state of subcontainer search\n            document.SearchQuery.SQSubContainer.checked=(top.m_searchSubContainers==\"true\");\n\n            //initialize name filter input\n            if (top.m_nameFilter==\"\")\n            {\n               top.m_nameFilter=\"*\";\n            }\n            document.SearchQuery.SQNameFilter.value=top.m_nameFilter;\n\n            //do an initial search?\n            if (top.m_searchOnStartup==\"true\")\n            {\n               top.doSearch();\n               top.m_searchOnStartup=\"false\";   //only once\n            }\n\n            // set focus to context entry well\n            document.SearchQuery.SQContext.focus();\n         }\n      }\n   }\n</script>\n</HEAD>\n");
      // The body tag is written from script so its background can come from top.OS_BGCOLOR; onLoad
      // marks this frame loaded before starting the poll at count 0.
      out.write("<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+top.OS_BGCOLOR+'\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n");
      out.write("<!--BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#edeeec\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\"-->\n");
      // onSubmit always returns false, so the browser's own submission is cancelled and
      // top.doSearch does the posting; the Results target sends the response to that frame.
      out.write("<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:top.processDisplayCountChange();top.doSearch();return false\">\n");
      out.write("<script>\n   if (MS55) document.writeln('<br>');\n</script>\n");
      out.write("<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print(c.toDisplay(c.string("OS.Browser.SearchFrom")));
      out.write("</b></NOBR><BR>\n");
      // Editing the context field pushes it into top at once through updateGlobalVars, so a later
      // search or save sees the new value.
      out.write("<input style=\"width:100%\" type=text name=\"SQContext\" value=\"\" onchange=\"updateGlobalVars();\"><BR><NOBR>\n");
      out.write("</FONT>\n"); 
      out.write("<FONT face=\"Helvetica,Arial\" size=-4>\n"); 
      out.print(c.toDisplay(c.string("OS.Browser.SearchFromEx")));
      out.write("</NOBR><BR>\n"); 
      out.write("</FONT>\n"); 
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\n"); 
      out.write("<NOBR>\n"); 
      // The subcontainer checkbox drives top.m_searchSubContainers as the string "true" or
      // "false", not a boolean.
      out.write("<input type=checkbox name=\"SQSubContainer\" onchange=\"updateGlobalVars();\"> "); 
      out.print(c.toDisplay(c.string("OS.Browser.SearchSubContainer")));
      out.write("</NOBR><BR><BR>\n"); 
      out.write("</FONT>\n"); 
      out.write("\n<!--simple selection criterion -->"); 
      // The simple block starts hidden; the script after the advanced block shows it or hands the
      // choice to setAdvSelMode.
      out.write("\n<div id=SimpleCriterion style=\"display:none\">\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1>\n<b>");
      out.print(c.toDisplay(c.string("OS.Browser.SearchFor")));
      out.write("</b></NOBR><BR>\n");
      // The name filter input caps typed text at 128 characters; an empty value becomes "*" on the
      // next update.
      out.write("<input style=\"width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onchange=\"updateGlobalVars();\"><BR>\n");
      out.write("<NOBR></FONT>\n"); 
      out.write("<FONT face=\"Helvetica,Arial\" size=-4>\n"); 
      out.print(c.toDisplay(c.string("OS.Browser.SearchForEx")));
      out.write("</NOBR>\n"); 
      out.write("</FONT>\n"); 
      out.write("\n<BR><BR>\n"); 
      out.write("<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>"); 
      out.print(c.toDisplay(c.string("OS.Browser.SearchObjectTypes")));
      out.write("</b></NOBR></FONT><BR>\n"); 
      // top.showSimpleTypes writes the type list into the page during parsing, inside the simple
      // block.
      out.write("<script>\n   top.showSimpleTypes();\n</script>\n");
      out.write("</div>\n");
      out.write("\n<!--advanced selection criterion -->"); 
      // The advanced block also starts hidden, and only one of the two blocks is meant to be
      // visible at a time.
      out.write("\n<div id=AdvancedCriterion style=\"display:none\">\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>"); 
      out.print(c.toDisplay(c.string("OS.Browser.SearchObjectTypes")));
      out.write("</b></NOBR><BR></FONT>\n"); 
      out.write("<FONT face=\"Helvetica,Arial\" size=-4><NOBR>"); 
      out.print(c.toDisplay(c.string("OS.Browser.AdvancedTypeHint")));
      out.write("</NOBR><BR></FONT>\n"); 
      out.write("<table width=\"100%\" bgcolor=\"#EFEEE9\" style=\"margin-top:5; border-style:solid; border-width:1; border-color:#BFBBB2;\">\n<tr><td>\n   <table width=\"100%\" cellpadding=0 cellspacing=0>\n"); 
      // top.showAdvancedTypes writes its rows while the inner table is still being parsed, so the
      // rows must be valid table content.
      out.write("      <script>\n         top.showAdvancedTypes();\n      </script>\n"); 
      // When types exist, both toggle links are written and setAdvSelMode(m_advSel) picks the
      // visible block; with no types, the simple block is shown directly and no toggle appears.
      out.write("   </table>\n</td></tr>\n</table>\n</div>\n\n<script>\n   if (top.m_numTypes>0)\n   {\n      document.writeln('<BR>');\n      document.writeln('<FONT face=\"Helvetica,Arial\" size=-4>');\n      document.writeln('<span id=AdvancedSearchLink style=\"display:inline\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.AdvancedSelectionTip")));
      // The Java text \\' becomes \' in the page, so the quote around 'true' does not end the
      // single-quoted writeln string.
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'true\\')\">");
      out.print(c.toDisplay(c.string("OS.Browser.SearchAdvanced")));
      out.write("</a></span>');\n      document.writeln('<span id=SimpleSearchLink style=\"display:none\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SimpleSelectionTip")));
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'false\\')\">");
      out.print(c.toDisplay(c.string("OS.Browser.SearchSimple")));
      out.write("</a></span>');\n      document.writeln('</FONT>');\n      document.writeln('<BR>');\n      top.setAdvSelMode(top.m_advSel);\n   }\n   else\n   {\n      document.getElementById(\"SimpleCriterion\").style.display=\"block\";\n   }\n</script>\n");
      // The load and save query links start hidden and are shown by the script below only when
      // top.m_numTypes is above zero.
      out.write("<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n   <tr>\n      <td>\n         <span id=\"QueryLinks\" style=\"display:none\">\n         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.LoadQueryAltText")));
      // doLoadQuery gets the callback by its name as a string, 'Query.osLoadQuery', not as a
      // function reference.
      out.write("\" onclick=\"top.doLoadQuery('Query.osLoadQuery');\">");
      out.print(c.toDisplay(c.string("OS.LoadQueryLink")));
      out.write("</a></font>\n         <br>\n         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.SaveQueryAltText")));
      // The query object is built here at click time, so it reflects the globals as they stand
      // then.
      out.write("\" onclick=\"top.doSaveQuery(osSaveQuery());\">");
      out.print(c.toDisplay(c.string("OS.SaveQueryLink")));
      // An image input submits the form, so clicking it runs the onSubmit handler and not a plain
      // post.
      out.write("</a></font>\n         </span>\n      </td>\n   </tr>\n   <tr height=10px><td></td></tr>\n   <tr>\n      <td align=center>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print(c.toTag(c.string("Button.Search.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Search.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Search.image")));
      out.write("\" border=0>\n      </td>\n   </tr>\n</table>\n</center>\n");
      out.write("<script>\n   if (top.m_numTypes>0)\n      document.getElementById(\"QueryLinks\").style.display=\"inline\";\n</script>\n");
      // doSearch fills this span with hidden inputs just before submit; it must stay inside the
      // form so those inputs are posted.
      out.write("<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // SkipPageException only ends page processing and is not treated as an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing drops only output not yet flushed; content already sent, including everything
        // before the include, stays with the client.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null if setup failed before it was obtained, and the exception is
        // then not passed on.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released even after an error, and only if a factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
