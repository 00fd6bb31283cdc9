/*
 * Renders the search-query frame of an object selector: an HTML page whose embedded JavaScript
 * reads and writes selector state kept on the top window (top.m_container, top.m_nameFilter,
 * top.m_types and more), shows a blinking searching message in the Results frame and posts
 * searches through hidden inputs. The Java side writes fixed markup mixed with strings fetched
 * through a JSPConduit2 bound to the request, and includes a shared script page partway through.
 * In the browser, the body's onLoad waits for other frames before copying top-window state into
 * the form fields and optionally running one startup search, while load and save hooks convert
 * that state to and from a query object.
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
 * A servlet page on HttpJspBase: all output comes from _jspService, and getDependants reports
 * included sources.
 */
public final class SearchQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Nothing in this class assigns it, so it stays null and getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page in one pass; any Throwable is routed to the page-exception handling
     * below, and the page context is released in every case.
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
            // The factory is kept in a local so the finally block can release the page context
            // only when the factory was obtained.
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and writer exist, so the UTF-8
            // charset applies to everything written afterwards.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are: no error page URL, a session is required, an 8192-byte buffer, and
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept separately so the catch block can reset out to the page's original writer, even
            // if out was swapped during an include.
            _jspx_out = out;

      out.write('\n');

   // The conduit is looked up from the request, and both string tables are loaded before the first
   // string lookup below; every later c.string key depends on them.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources"); 

      // The stylesheet path is built from the modules URL, so the page works under any deployment
      // root.
      out.write("\n\n<HTML>\n<HEAD><TITLE>SearchQuery</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The final true flushes out before the include, so the head markup written so far comes
      // before the included scripts in the response.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write('\n');
      // These values land inside double-quoted JavaScript literals, which is why they pass through
      // toScript before printing.
      out.write("<script language=\"JavaScript\">\n\n   var XML_ID                    = \"");
      out.print( c.toScript(c.string("AS.XML.id")) );
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print( c.toScript(c.string("AS.XML.types")) );
      // displaySearching empties the ResultButtons frame and rewrites the Results frame so it
      // holds only a searchingDiv element, which blinkSearching then finds by id; the MS55
      // branches only add border styling.
      out.write("\";\n\n   //------------ doSearch functions ----------------\n   function displaySearching()\n   {\n      //clear result buttons\n      top.ResultButtons.document.open();\n      if (MS55)\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         top.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      top.ResultButtons.document.close(); \n      \n      //clear results window\n      top.Results.document.open();\n      top.Results.document.writeln('<html><head><title>SearchResults</title></head>');\n      if (MS55)\n         top.Results.document.writeln('<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\">');\n      else\n         top.Results.document.writeln('<body bgcolor=\"#FFFFFF\">');\n      top.Results.document.writeln('<div id=searchingDiv style=\"display:inline\">');\n      top.Results.document.writeln('<font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      // The string sits inside a single-quoted script literal that itself writes HTML, so it goes
      // through both toScript and toDisplay.
      out.print( c.toDisplay(c.toScript(c.string("OS.Browser.Searching"))) );
      // blinkSearching polls every 100 ms and flips the div only after waitCnt ticks: 20 ticks
      // (about 2 s) before showing and 5 ticks (about 0.5 s) before hiding. It stops once
      // top.resultsLoaded turns true, and displaySearching resets that flag through the -1 call.
      // The try/catch absorbs the case where the Results document has already been replaced and
      // searchingDiv is gone.
      out.write("</b></font>');\n      top.Results.document.writeln('</div></body></html>');\n      top.Results.document.close();\n\n      //make Searching... blink\n      blinkSearching(-1);\n   }\n\n   var waitCnt = 20;\n   var blinkVisibility = \"none\";\n   function blinkSearching(cnt)\n   {\n      if (cnt==-1)\n      {\n         //initialize blinking\n         top.resultsLoaded=false;\n         waitCnt=20;\n         cnt=0;\n      }\n      if (!top.resultsLoaded)\n      {\n         if (cnt<waitCnt)\n         {\n            //wait another .1 sec\n            cnt++;\n            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\n         }\n         else\n         {\n            //waited long enough; change blink state\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);\n            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\n            try\n            {\n               //change display\n               top.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\n");
      // Both search entry points run the same three steps: show the searching message, copy form
      // fields into top-window state, then post. doSearch chooses the MS or SS results merge page
      // from top.m_multiSelect, so "true" yields fw.OS.SearchResultsMS.
      out.write("            }\n            catch (e)\n            {\n            }\n         }\n      }\n   }\n\n   function doGenericSearch()\n   {\n      displaySearching();\n\n      //update global variables\n      //var tmp = document.SearchQuery.SQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   top.m_nameFilter = tmp;\n      //}\n      //top.m_container = getContext();\n      //top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n\n      updateGlobalVars();\n      doSearch();\n   }\n\n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      displaySearching();\n\n      //update global variables\n      //top.m_container = getContext();\n      //top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n\n      updateGlobalVars();\n      doSearch();\n   }\n\n   function doSearch()\n   {\n      //create action command\n      var tmp = ((top.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n");
      // The inputs are rebuilt as an HTML string on every search, so values from a previous search
      // never linger; free-text values pass through toTag before being placed in attribute quotes.
      out.write("\n      //create dynamic HTML input fields\n      var strHTML=\"\";\n      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +top.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(top.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.AdvancedSelection\" value=\"'  +top.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Container\" value=\"'          +toTag(top.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.Mode\" value=\"'               +top.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ResultsPerPage\" value=\"'     +top.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.SearchSubContainers\" value=\"'+top.m_searchSubContainers+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.ShowSubClasses\" value=\"'     +top.m_showSubClasses+'\">\\n';\n      strHTML += '<input type=hidden name=\"OS.SearchOnStartup\" value=\"'    +top.m_searchOnStartup+'\">\\n';\n\n      var bAdvanced = top.isAdvSelMode();\n");
      // In advanced mode each m_types row is read as [enabled, type name, criterion]. A pair is
      // emitted only when all three hold, and cnt numbers the pairs densely. Example: rows
      // [true,"A","x"], [false,"B","y"], [true,"C",""] emit only OS.TypeFilter.0.name=A and
      // .crit=x, with OS.TypeFilter.cnt=1.
      out.write("      strHTML += '<input type=hidden name=\"OS.TypeFilter\" value=\"'         +toTag(top.getSelectedTypes(bAdvanced))+ '\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n         for (var i=0; i<top.m_types.length; i++)\n         {\n            if ( top.m_types[i][0] &&                                         //type is enabled\n                 top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n                 top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(top.m_types[i][1])+ '\">\\n';\n               strHTML += '<input type=hidden name=\"OS.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(top.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OS.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n");
      // doSearch points the form at the built URL, drops the inputs into the PostData span and
      // calls submit(), which does not fire the form's onSubmit handler. getContext fills an empty
      // context field with the root name so later searches always carry a container.
      out.write("      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OS.NameFilter\" value=\"'         +toTag(top.m_nameFilter)+'\">\\n';\n      }\n\n      //alert(\"doGenericSearch: url = \"+strURL);\n      //alert(\"doGenericSearch: html = \"+strHTML);\n      document.SearchQuery.action = strURL;\n      document.getElementById(\"PostData\").innerHTML = strHTML;\n      document.SearchQuery.submit();\n   }\n\n   function getContext()\n   {\n      var strContext = document.SearchQuery.SQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      out.print( c.toScript(c.string("OS.Browser.RootName")) );
      // updateGlobalVars turns an empty name filter into "*" in both the top-window state and the
      // field, so a search never posts a blank filter. osLoadQuery copies the container and
      // subcontainer flag from the query object into state and form together.
      out.write("\";\n         document.SearchQuery.SQContext.value = strContext;\n      }\n      return strContext;\n   }\n   \n   //called whenever context, scSearch or namefilter gui fields change\n   function updateGlobalVars()\n   {\n      top.m_container = getContext();\n      top.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      top.m_nameFilter = document.SearchQuery.SQNameFilter.value;\n      if (top.m_nameFilter==null || top.m_nameFilter.length==0)\n      {\n         top.m_nameFilter = \"*\";\n         document.SearchQuery.SQNameFilter.value = \"*\";\n      }\n   }\n   \n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function osLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"osLoadQuery\",o);\n      \n      //retrieve context\n      top.m_container=o.container;\n      document.SearchQuery.SQContext.value=o.container;\n      \n      //retrieve subcontainer search mode\n      top.m_searchSubContainers = o.subcontainerSearch;\n");
      // Criteria are cleared and every type is re-enabled before the saved criteria are applied,
      // so nothing from the current session mixes into the loaded query. Advanced mode is switched
      // on exactly when the loaded query has at least one criterion.
      out.write("      document.SearchQuery.SQSubContainer.checked=(top.m_searchSubContainers==\"true\");\n      \n      //retrieve name filter\n      top.m_nameFilter=xmlDecode(o.nameFilter);\n      document.SearchQuery.SQNameFilter.value=xmlDecode(o.nameFilter);\n      \n      //clear all current search criteria\n      top.clearAllCriterion();\n      for (var i=0; i<top.m_types.length; i++)\n      {\n         top.m_types[i][0]=true;  //enable all types\n      }\n      \n      //retrieve advanced type criteria\n      var criteria = o.criteria;\n      for (var i=0; i<criteria.length; i++)\n      {\n         var typeNames = top.getCriteriaTypes(criteria[i]);   //get type name from xml\n         top.saveCriterionArray(typeNames, criteria[i]);\n      }\n       \n      if (criteria==null || criteria.length==0)\n      {\n         top.setAdvSelMode('false');\n      }\n      else\n      {\n         top.setAdvSelMode('true');\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n   function osSaveQuery()\n   {\n      //build query object\n");
      // osSaveQuery applies the same enabled, named and non-empty rule as doSearch, so only
      // criteria that would be posted get saved, and it stamps the object with id "OS".
      out.write("      var p = new Object();\n      p.container=top.m_container;\n      p.subcontainerSearch=top.m_searchSubContainers;\n      p.nameFilter=top.m_nameFilter;\n      p.typeFilter=top.getSelectedTypes(top.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      var critNames = \"\";\n      for (var i=0; i<top.m_types.length; i++)\n      {\n         if ( top.m_types[i][0] &&                                         //type is enabled\n              top.m_types[i][1]!=null && top.m_types[i][1].length>0  &&    //we have a type name\n              top.m_types[i][2]!=null && top.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            critNames += \"<ctype>\"+top.m_types[i][1]+\"</ctype>\";\n            criteria[cnt]=top.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id=\"OS\";\n      //dumpObject(\"osSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n");
      // dumpObject shows the query object's fields in an alert, one line per criterion.
      // queryOnLoad retries every 100 ms for at most 100 calls (about 10 s) until
      // top.resultsLoaded and top.titleLoaded are both true. If that limit runs out first, the
      // form fields are never initialized.
      out.write("      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n      alert(s);\n   }\n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (top.resultsLoaded==false ||\n             top.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            //initialize container input\n            if (top.m_container==\"\")\n            {\n               top.m_container=\"");
      out.print( c.toScript(c.string("OS.Browser.RootName")) );
      // An empty container falls back to the root name and an empty name filter to "*".
      // m_searchOnStartup is set to "false" after the first search, so reloading this frame does
      // not search again.
      out.write("\";\n            }\n            document.SearchQuery.SQContext.value=top.m_container;\n\n            //initialized checked state of subcontainer search\n            document.SearchQuery.SQSubContainer.checked=(top.m_searchSubContainers==\"true\");\n\n            //initialize name filter input\n            if (top.m_nameFilter==\"\")\n            {\n               top.m_nameFilter=\"*\";\n            }\n            document.SearchQuery.SQNameFilter.value=top.m_nameFilter;\n\n            //do an initial search?\n            if (top.m_searchOnStartup==\"true\")\n            {\n               top.doSearch();\n               top.m_searchOnStartup=\"false\";   //only once\n            }\n\n            // set focus to context entry well\n            document.SearchQuery.SQContext.focus();\n         }\n      }\n   }\n</script>\n</HEAD>\n");
      // The BODY tag is written by script so its bgcolor can come from top.OS_BGCOLOR at run time.
      // onLoad sets top.queryLoaded before starting the frame-wait loop.
      out.write("<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+top.OS_BGCOLOR+'\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n");
      // onSubmit always returns false, so pressing Enter or the image button runs top.doSearch and
      // the browser never posts the bare form to webacc itself.
      out.write("<!--BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#edeeec\" onLoad=\"top.queryLoaded=true; queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\"-->\n<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:top.processDisplayCountChange();top.doSearch();return false\">\n<script>\n   if (MS55) document.writeln('<br>');\n</script>\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print( c.toDisplay(c.string("OS.Browser.SearchFrom")));
      out.write("</b></NOBR><BR>\n<input style=\"width:100%\" type=text name=\"SQContext\" value=\"\" onchange=\"updateGlobalVars();\"><BR><NOBR>\n</FONT>\n<FONT face=\"Helvetica,Arial\" size=-4>\n");
      out.print( c.toDisplay(c.string("OS.Browser.SearchFromEx")));
      out.write("</NOBR><BR>\n</FONT>\n<FONT face=\"Helvetica,Arial\" size=-1>\n<NOBR>\n<input type=checkbox name=\"SQSubContainer\" onchange=\"updateGlobalVars();\"> ");
      out.print( c.toDisplay(c.string("OS.Browser.SearchSubContainer")) );
      out.write("</NOBR><BR><BR>\n</FONT>\n\n<!--simple selection criterion -->\n<div id=SimpleCriterion style=\"display:none\">\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1>\n<b>");
      out.print( c.toDisplay(c.string("OS.Browser.SearchFor")) );
      out.write("</b></NOBR><BR>\n<input style=\"width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onchange=\"updateGlobalVars();\"><BR>\n<NOBR></FONT>\n<FONT face=\"Helvetica,Arial\" size=-4>\n");
      out.print( c.toDisplay(c.string("OS.Browser.SearchForEx")) );
      out.write("</NOBR>\n</FONT>\n\n<BR><BR>\n<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>");
      out.print( c.toDisplay(c.string("OS.Browser.SearchObjectTypes")) );
      // top.showSimpleTypes writes the type list into the simple block, which starts hidden like
      // the advanced block below.
      out.write("</b></NOBR></FONT><BR>\n<script>\n   top.showSimpleTypes();\n</script>\n</div>\n\n<!--advanced selection criterion -->\n<div id=AdvancedCriterion style=\"display:none\">\n<FONT face=\"Helvetica,Arial\" size=-1><NOBR><b>");
      out.print( c.toDisplay(c.string("OS.Browser.SearchObjectTypes")) );
      out.write("</b></NOBR><BR></FONT>\n<FONT face=\"Helvetica,Arial\" size=-4><NOBR>");
      out.print( c.toDisplay(c.string("OS.Browser.AdvancedTypeHint")) );
      // The advanced-search and simple-search links are written only when top.m_numTypes is
      // positive. The \' escapes survive both the Java literal and the writeln string, so
      // setAdvSelMode receives a quoted argument.
      out.write("</NOBR><BR></FONT>\n<table width=\"100%\" bgcolor=\"#EFEEE9\" style=\"margin-top:5; border-style:solid; border-width:1; border-color:#BFBBB2;\">\n<tr><td>\n   <table width=\"100%\" cellpadding=0 cellspacing=0>\n      <script>\n         top.showAdvancedTypes();\n      </script>\n   </table>\n</td></tr>\n</table>\n</div>\n\n<script>\n   if (top.m_numTypes>0)\n   {\n      document.writeln('<BR>');\n      document.writeln('<FONT face=\"Helvetica,Arial\" size=-4>');\n      document.writeln('<span id=AdvancedSearchLink style=\"display:inline\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.AdvancedSelectionTip")) );
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'true\\')\">");
      out.print( c.toDisplay(c.string("OS.Browser.SearchAdvanced")) );
      out.write("</a></span>');\n      document.writeln('<span id=SimpleSearchLink style=\"display:none\"><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SimpleSelectionTip")) );
      out.write("\" onClick=\"javascript:top.setAdvSelMode(\\'false\\')\">");
      out.print( c.toDisplay(c.string("OS.Browser.SearchSimple")) );
      // With types, setAdvSelMode(top.m_advSel) decides which of the two hidden criterion blocks
      // to show. Without types, the simple block is shown directly.
      out.write("</a></span>');\n      document.writeln('</FONT>');\n      document.writeln('<BR>');\n      top.setAdvSelMode(top.m_advSel);\n   }\n   else\n   {\n      document.getElementById(\"SimpleCriterion\").style.display=\"block\";\n   }\n</script>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n   <tr>\n      <td>\n         <span id=\"QueryLinks\" style=\"display:none\">\n         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.LoadQueryAltText")) );
      out.write("\" onclick=\"top.doLoadQuery('Query.osLoadQuery');\">");
      out.print( c.toDisplay(c.string("OS.LoadQueryLink")) );
      out.write("</a></font>\n         <br>\n         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.SaveQueryAltText")) );
      out.write("\" onclick=\"top.doSaveQuery(osSaveQuery());\">");
      out.print( c.toDisplay(c.string("OS.SaveQueryLink")) );
      // The load and save links start hidden and are revealed below only when types exist. Loading
      // passes the name of this frame's osLoadQuery as a string, while saving passes the object
      // built by osSaveQuery.
      out.write("</a></font>\n         </span>\n      </td>\n   </tr>\n   <tr height=10px><td></td></tr>\n   <tr>\n      <td align=center>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print( c.toTag(c.string("Button.Search.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.Search.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Search.image")) );
      // The PostData span stays empty until doSearch fills it, so the form carries no fields of
      // its own except the visible inputs.
      out.write("\" border=0>\n      </td>\n   </tr>\n</table>\n</center>\n<script>\n   if (top.m_numTypes>0)\n      document.getElementById(\"QueryLinks\").style.display=\"inline\";\n</script>\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException only ends page processing, so it is deliberately not reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards buffered, unsent output so an error page does not follow a half-written page; a
        // writer with no buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // If the page context was never created, the Throwable is dropped here without being
        // reported.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context to the factory that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
