/*
 * Renders the query pane of an object-selector browse page as HTML with embedded JavaScript. A
 * JSPConduit2 is taken from the request and two string tables are loaded into it. The page is then
 * written out, with each localized string escaped by toScript, toTag or toDisplay according to
 * whether it lands in a script literal, an attribute or visible text. The emitted script keeps its
 * search state on the browser's top window: container, name filter, the type rows in m_types and
 * the selection mode. Each search rebuilds hidden form fields and posts them to the Results frame.
 * A throwable other than SkipPageException clears the buffer and is handed to the page context,
 * and the context is released in finally once a factory was obtained.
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

/**
 * Servlet for the browse query pane; as an HttpJspBase subclass it has the container call
 * _jspService once per request.
 */
public final class BrowseQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_includes;

  /**
   * Lets the JSP runtime ask which files this page depends on, as required by JspSourceDependent.
   */
  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * Writes the whole pane in one pass; there is no branching on request parameters in the Java
   * code, so every request gets the same markup apart from localized strings and the modules URL.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // All page objects start as null so that the catch and finally blocks can tell how far setup
    // got before a failure.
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
      // The content type is set before the page context is created, so the writer obtained below
      // encodes output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer and autoflush on; the
      // buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept so the catch block can clear its buffer even if out were
      // reassigned.
      _jspx_out = out;

      out.write('\n');
      		// Both stringTable calls are made before any c.string lookup in the page.
      		JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      		c.stringTable("DevResources");
      		c.stringTable("FwResources");
      	
      out.write("\n\n<HTML>\n<HEAD><TITLE>BrowserQuery</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Passing true flushes what has been buffered so far before the included page runs, so its
      // output appears after the stylesheet link.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // These values sit inside double-quoted JavaScript literals, which is why they pass through
      // toScript rather than toTag or toDisplay.
      out.write("\n\n<script language=\"JavaScript\">\n\n   var XML_ID                    = \"");
      out.print(c.toScript(c.string("AS.XML.id") ));
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print(c.toScript(c.string("AS.XML.types") ));
      // clearResults polls every 100 ms. A call with -1 resets the state and waits 30 ticks, about
      // 3 seconds, before hiding old results and showing the browsing message. Once
      // top.resultsLoaded is true it shows resultsDiv and schedules no further timer, which ends
      // the loop.
      out.write("\";\n\n   //------------- doSearch functions ----------------\n   function doGenericSearch()\n   {\n      //update global variables\n      //var tmp = document.BrowseQuery.BQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   top.m_nameFilter = tmp;\n      //}\n      //top.m_container = getContext();\n      \n      updateGlobalVars();\n      doSearch();\n   }\n\n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      //update global variables\n      //top.m_container = getContext();\n\n      updateGlobalVars();\n      doSearch();\n   }\n\n\n   var blinking = false;\n   var blinkVisibility = \"\";\n   var waitCnt = 30;\n   function clearResults(cnt)\n   {\n      if (cnt==-1)\n      {\n         //initialize clearResults\n         top.resultsLoaded =     false;\n         blinking =              false;\n         waitCnt =               30;      // initial 3 second wait\n         cnt =                   0;\n      }\n\n      //do we have new results?\n      if (top.resultsLoaded)\n      {\n         //results have been loaded!  Make sure results are visible\n");
      out.write("         top.Results.document.getElementById(\"resultsDiv\").style.display=\"inline\";\n         top.Results.document.getElementById(\"browsingDiv\").style.display=\"none\";\n      }\n      //no new results yet!\n      else if (cnt<waitCnt)\n      {\n         //we haven't waited long enough\n         cnt++;\n         setTimeout(\"clearResults(\"+cnt+\")\",100);  //check again in .1 sec\n      }\n      else\n      {\n         //waited long enough -- time to do something!\n         if (!blinking)\n         {\n            //start blinking (clear results and buttons; make browingDiv visible)\n            try\n            {\n               //make browing message visible\n               top.Results.document.getElementById(\"resultsDiv\").style.display=\"none\";\n               top.Results.document.getElementById(\"browsingDiv\").style.display=\"inline\";\n\n               //start blinking\n               blinking=true;\n               blinkVisibility=\"inline\";\n               waitCnt = 20;     //wait up to 2 second more\n            }\n            catch (e)\n            {\n");
      // While blinking, each expiry flips browsingDiv and restarts the count at 0. Visible phases
      // wait 20 ticks and hidden phases wait 5, so the message shows for 2 seconds and hides for
      // 0.5 seconds until the results arrive.
      out.write("            }\n         }\n         //cycle blinking state\n         else\n         {\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);    //wait up to .5 or 2 seconds more\n            try\n            {\n               //set blink message visibility\n               top.Results.document.getElementById(\"browsingDiv\").style.display=blinkVisibility;\n            }\n            catch (e)\n            {\n            }\n         }\n\n         //restart the timer\n         setTimeout(\"clearResults(0)\",100);   //check again in .1 sec\n      }\n   }\n   \n   function clearResultButtons()\n   {\n      //clear result buttons\n      top.ResultButtons.document.open();\n      if (MS55)\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      top.ResultButtons.document.close();      \n");
      // doSearch picks the merge target by multi-select mode: top.m_multiSelect equal to "true"
      // gives fw.OS.BrowseResultsMS, and anything else gives fw.OS.BrowseResultsSS. Subcontainer
      // search is always posted as false.
      out.write("   }\n\n   function doSearch()\n   {\n      clearResultButtons();\n      clearResults(-1);  //clear results after 3 seconds\n\n      //create action command\n      var tmp = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n\n      //create dynamic HTML input fields\n      var strHTML=\"\";\n      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +top.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AuthName\" value=\"'           +top.m_authName+'\">\\n';\n");
      // In advanced mode a type row [enabled, name, criterion] is sent only when it is enabled and
      // both strings are non-empty. Qualifying rows are renumbered densely: if rows 0 and 2
      // qualify, they post as OS.TypeFilter.0 and OS.TypeFilter.1 with OS.TypeFilter.cnt 2. The
      // name filter is posted empty in this mode.
      out.write("      strHTML += '<input type=hidden name=\"OS.ShowSubClasses\" value=\"'     +top.m_showSubClasses+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"false\">\\n';\n\n      var bAdvanced = top.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+'\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n         for (var i=0; i<top.m_types.length; i++)\n         {\n            if ( top.m_types[i][0] &&                                         //type is enabled\n                 top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n                 top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(top.m_types[i][1])+ '\">\\n';\n");
      // The fields are written into the PostData span and the form, whose target is the Results
      // frame, is submitted to the taskId URL instead of the static action.
      out.write("               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(top.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OS.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\n      }\n\n      //alert(\"doGenericSearch: url = \"+strURL);\n      //alert(\"doGenericSearch: html = \"+strHTML);\n      document.BrowseQuery.action = strURL;\n      document.getElementById(\"PostData\").innerHTML = strHTML;\n      document.BrowseQuery.submit();\n   }\n\n   function getContext()\n   {\n      var strContext = document.BrowseQuery.BQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      out.print(c.toScript(c.string("OS.Browser.RootName") ));
      // An empty name filter is normalized to "*" both in top.m_nameFilter and in the field, so a
      // later search always carries a pattern.
      out.write("\";\n         document.BrowseQuery.BQContext.value = strContext;\n      }\n      return strContext;\n   }\n   \n   //called whenever context or namefilter gui fields change\n   function updateGlobalVars()\n   {\n      top.m_container = getContext();\n      top.m_nameFilter = document.BrowseQuery.BQNameFilter.value;\n      if (top.m_nameFilter==null || top.m_nameFilter.length==0)\n      {\n         top.m_nameFilter = \"*\";\n         document.BrowseQuery.BQNameFilter.value = \"*\";\n      }\n   }\n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function osLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"osLoadQuery\",o);\n      \n      //retrieve context\n      top.m_container=o.container;\n      document.BrowseQuery.BQContext.value=o.container;\n      \n      //retrieve name filter\n      top.m_nameFilter=xmlDecode(o.nameFilter);\n      document.BrowseQuery.BQNameFilter.value=xmlDecode(o.nameFilter);\n      \n      //clear all current search criteria\n");
      // osLoadQuery clears every criterion and re-enables all types before restoring the saved
      // ones, so no state from the previous query survives. Advanced mode is switched on only when
      // the loaded query carries criteria.
      out.write("      top.clearAllCriterion();\n      for (var i=0; i<top.m_types.length; i++)\n      {\n         top.m_types[i][0]=true;  //enable all types\n      }\n      \n      //retrieve advanced type criteria\n      var criteria = o.criteria;\n      for (var i=0; i<criteria.length; i++)\n      {\n         var typeNames = top.getCriteriaTypes(criteria[i]);   //get type name from xml\n         top.saveCriterionArray(typeNames, criteria[i]);\n      }\n       \n      if (criteria==null || criteria.length==0)\n      {\n         top.setAdvSelMode('false');\n      }\n      else\n      {\n         top.setAdvSelMode('true');\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n   function osSaveQuery()\n   {\n      //build query object\n      var p = new Object();\n      p.container=top.m_container;\n      p.subcontainerSearch=\"false\";\n      p.nameFilter=top.m_nameFilter;\n      p.typeFilter=top.getSelectedTypes(top.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      for (var i=0; i<top.m_types.length; i++)\n");
      // osSaveQuery keeps only criteria from rows meeting the same three conditions doSearch
      // checks, so a saved query matches what a search would send.
      out.write("      {\n         if ( top.m_types[i][0] &&                                         //type is enabled\n              top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n              top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            criteria[cnt]=top.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id = \"OS\";  //not used\n      //dumpObject(\"osSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n");
      // queryOnLoad polls every 100 ms for at most 100 tries, about 10 seconds, until both the
      // Results and title frames report loaded. If they never do, the fields stay unset and no
      // initial search runs.
      out.write("      alert(s);\n   }\n   \n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n   \t  //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (top.resultsLoaded==false ||\n             top.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            //initialize container input\n            if (top.m_container==\"\")\n            {\n               top.m_container=\"");
      out.print(c.toScript(c.string("OS.Browser.RootName") ));
      // An empty container falls back to the localized root name, and an empty filter falls back
      // to "*", before the first search. The BODY tag is written by script so its colour comes
      // from top.OS_BGCOLOR. The form's onSubmit returns false, so the browser never posts the
      // static form; top.doSearch does the posting.
      out.write("\";\n            }            \n            document.BrowseQuery.BQContext.value=top.m_container;\n\n            //initialize name filter input\n            if (top.m_nameFilter==\"\")\n            {\n               top.m_nameFilter=\"*\";\n            }\n            document.BrowseQuery.BQNameFilter.value=top.m_nameFilter;\n\n            // do an initial search\n            top.doSearch();\n\n            // set focus to context entry well\n            document.BrowseQuery.BQContext.focus();\n         }\n      }\n   }\n</script>\n</HEAD>\n\n<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+top.OS_BGCOLOR+'\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n<!--BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#edeeec\" onDragStart=\"iman.cancelEvent(event)\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\"-->\n<form name=\"BrowseQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:top.processDisplayCountChange();top.doSearch();return false\">\n");
      out.write("<BR>\n<NOBR>\n<FONT face=\"Helvetica,Arial\" size=-1>\n<b>");
      // toDisplay is used for text placed directly in the HTML body.
      out.print(c.toDisplay(c.string("OS.Browser.BrowseFrom")));
      out.write("</b></NOBR><BR>\n<input style=\"width:100%\" type=text name=\"BQContext\" value=\"\" onchange=\"updateGlobalVars();\"><BR><NOBR>\n</FONT>\n<FONT face=\"Helvetica,Arial\" size=-4>\n");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseFromEx")));
      out.write("</NOBR><BR><BR>\n</FONT>\n\n<!--simple selection criterion -->\n<div id=SimpleCriterion style=\"display:none\">\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1>\n<b>");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseFor")));
      // The name filter field accepts at most 128 characters, and a change pushes it into top
      // state through updateGlobalVars.
      out.write("</b></NOBR><BR>\n<input style=\"width:100%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onchange=\"updateGlobalVars();\"><BR>\n<NOBR></FONT>\n<FONT face=\"Helvetica,Arial\" size=-4>\n");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseForEx")));
      out.write("</NOBR>\n</FONT>\n\n<BR><BR>\n<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseObjectTypes")));
      // Both criterion blocks start hidden. The script further down reveals the simple one, or
      // hands the choice to top.setAdvSelMode, depending on whether advanced selection is offered.
      out.write("</b></NOBR></FONT><BR>\n<script>\n   top.showSimpleTypes();\n</script>\n</div>\n\n<!--advanced selection criterion -->\n<div id=AdvancedCriterion style=\"display:none\">\n<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>");
      out.print(c.toDisplay(c.string("OS.Browser.BrowseObjectTypes")));
      out.write("</b></NOBR><BR></FONT>\n<FONT face=\"Helvetica,Arial\" size=-4><NOBR>");
      out.print(c.toDisplay(c.string("OS.Browser.AdvancedTypeHint")));
      // Advanced/simple toggle links are written only when at least one type exists and
      // simple-only browsing is off. Their text ends up inside single-quoted writeln literals, so
      // the link text is escaped with toDisplay and then toScript, while the titles use toTag.
      out.write("</NOBR><BR></FONT>\n<table width=\"100%\" bgcolor=\"#EFEEE9\" style=\"margin-top:5; border-style:solid; border-width:1; border-color:#BFBBB2;\">\n<tr><td>\n   <table width=\"100%\" cellpadding=0 cellspacing=0>\n      <script>\n         top.showAdvancedTypes();\n      </script>\n   </table>\n</td></tr>\n</table>\n</div>\n\n<script>\n   if ((top.m_numTypes>0) && (top.m_simpleBrowsingOnly == \"false\"))\n   {\r\n      document.writeln('<BR>');\n      document.writeln('<FONT face=\"Helvetica,Arial\" size=-4>');\n      document.writeln('<span id=AdvancedSearchLink style=\"display:inline\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.AdvancedSelectionTip")));
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'true\\')\">");
      out.print(c.toScript(c.toDisplay(c.string("OS.Browser.BrowseAdvanced"))));
      out.write("</a></span>');\n      document.writeln('<span id=SimpleSearchLink style=\"display:none\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SimpleSelectionTip")));
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'false\\')\">");
      out.print(c.toScript(c.toDisplay(c.string("OS.Browser.BrowseSimple"))));
      // Without the toggle, the simple criterion block is made visible directly, and the mode is
      // not passed to setAdvSelMode.
      out.write("</a></span>');\n      document.writeln('</FONT>');\n\t  document.writeln('<BR>');\n\t  top.setAdvSelMode(top.m_advSel);\n   }\n   else\n   {\n      document.getElementById(\"SimpleCriterion\").style.display=\"block\";\r\n      document.writeln('<BR>');   \n   }\n</script>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n\t   <tr>\n\t      <td>\n\t         <span id=\"QueryLinks\" style=\"display:none\">\n\t         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.LoadQueryAltText")));
      out.write("\" onclick=\"top.doLoadQuery('Query.osLoadQuery');\">");
      out.print(c.toDisplay(c.string("OS.LoadQueryLink")));
      out.write("</a></font>\n\t         <br>\n\t         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.SaveQueryAltText")));
      out.write("\" onclick=\"top.doSaveQuery(osSaveQuery());\">");
      out.print(c.toDisplay(c.string("OS.SaveQueryLink")));
      // An image input submits the form, so clicking Apply runs the onSubmit handler and from
      // there top.doSearch.
      out.write("</a></font>\n\t         </span>\n\t      </td>\n\t   </tr>\n   <tr height=10px><td></td></tr>\n   <tr>\n      <td align=center>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print(c.toTag(c.string("Button.Apply.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Apply.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Apply.image")));
      // The browse-only notice appears only when top.m_simpleBrowsingOnly is the string "true";
      // the flag is compared as text throughout, not as a boolean.
      out.write("\" border=0>\n      </td>\n   </tr>\n</table>\n</center>\r\n<script>\r\n   if(top.m_simpleBrowsingOnly == \"true\")\r\n   {\r\n      document.writeln('<BR>');\r\n      document.writeln('<BR>');\r\n      document.writeln('<FONT face=\"Helvetica,Arial\" size=-4>');\r\n      document.writeln('");
      out.print(c.toDisplay(c.string("OS.FileSystem.BrowseOnly")));
      // The load and save query links are shown under the same condition as the advanced toggle.
      // PostData starts empty and is replaced on every search.
      out.write("');\r\n      document.writeln('</FONT>');\r\n\t  document.writeln('<BR>');\r\n   }\r\n   \r\n   if ((top.m_numTypes>0) && (top.m_simpleBrowsingOnly == \"false\"))\n      document.getElementById(\"QueryLinks\").style.display=\"inline\";\n</script>\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop rather than an error, so it is neither cleared
      // nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output is discarded only when a buffer exists, so the error handling does not
        // follow half a page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is returned to the factory on every path once a factory was obtained; if
      // getDefaultFactory itself failed, there is nothing to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
