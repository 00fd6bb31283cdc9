/*
 * Serves the search-query frame of the object view: an HTML form plus inline JavaScript that reads
 * the form into shared fields on the `top.Mainscreen.ObjectView` frame (`OVTop`), builds hidden
 * POST fields and submits them to `webacc`, with the results shown in the `Results` frame. On the
 * server, the request's `JSPConduit2` names two string tables first, then supplies every localized
 * label, modules URL and included script path printed into the page. In the browser, the body's
 * onLoad polls until the `Results` and title frames report loaded, then seeds the inputs from
 * `OVTop`. Searches run `displaySearching`, `updateGlobalVars` and `doSearch` in that order. Any
 * failure while writing is handed to the page context's error handling, and the page context is
 * released in every case.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

public final class SearchQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list handed to the Jasper runtime through `getDependants`; nothing in this class
   * assigns it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page for one request. Every `Throwable` except `SkipPageException` is passed
   * to `handlePageException` rather than thrown to the caller.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The UTF-8 content type is set before the page context creates its writer, so the writer
      // uses that charset.
      response.setContentType("text/html;charset=utf-8");
      // Arguments after request and response: no error page URL, a session is needed, an 8192-byte
      // output buffer, and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block clears that buffer even if `out` is
      // reassigned.
      _jspx_out = out;

      out.write('\n');

   // The two string tables are named before any `c.string` lookup further down the page.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD><TITLE>SearchQuery</TITLE>\n<LINK href=\"");
      // `getModulesUrl` is the prefix for the stylesheet here and for the button images further
      // down.
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Each include is resolved through `c.getPath`; the `true` flag flushes what has been
      // buffered so far before the included page writes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // `OVTop` is fixed to `top.Mainscreen.ObjectView`, and every script function reads or writes
      // its fields, so the page only works inside that frameset. The two XML strings go through
      // `c.toScript` before landing inside double-quoted script literals.
      out.write("\n\n<script language=\"JavaScript\">\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n   \n   //------------ Global Variables ------------------\n   \n   var XML_ID                    = \"");
      out.print(c.toScript(c.string("AS.XML.id")));
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print(c.toScript(c.string("AS.XML.types")));
      // `displaySearching` rewrites the `ResultButtons` frame with an empty body. It rewrites the
      // `Results` frame with a `searchingDiv` holding the localized searching text, then starts
      // the blink timer with -1.
      out.write("\";\n\n   //------------ doSearch functions ----------------\n   function displaySearching()\n   {\n      //clear result buttons\n      OVTop.ResultButtons.document.open();\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      OVTop.ResultButtons.document.close();\n      \n      //clear results window\n//      if(!MS55){\n       OVTop.Results.document.open();\n       OVTop.Results.document.writeln('<html><head><title>SearchResults</title></head>');\n       if (MS55)\n         OVTop.Results.document.writeln('<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\">');\n       else\n         OVTop.Results.document.writeln('<body bgcolor=\"#FFFFFF\">');\n       OVTop.Results.document.writeln('<div id=searchingDiv style=\"display:inline\">');\n");
      out.write("       OVTop.Results.document.writeln('<font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      out.print(c.toScript(c.string("OV.Browser.Searching")));
      // `blinkSearching` ticks every 100 ms. A count of -1 resets `OVTop.resultsLoaded` to false
      // and `waitCnt` to 20. Once `cnt` reaches `waitCnt`, visibility flips. Showing lasts 20
      // ticks (about 2 s) and hiding lasts 5 (about 0.5 s). Ticking stops once `resultsLoaded`
      // turns true. The empty catch swallows errors when the `Results` document no longer holds
      // `searchingDiv`.
      out.write("</b></font>');\n       OVTop.Results.document.writeln('</div></body></html>');\n       OVTop.Results.document.close();\n      \n      //make Searching... blink\n      blinkSearching(-1);\n//    }\n   }\n   \n   var waitCnt = 20;\n   var blinkVisibility = \"none\";\n   function blinkSearching(cnt)\n   {\n      if (cnt==-1)\n      {\n         //initialize blinking\n         OVTop.resultsLoaded=false;\n         waitCnt=20;\n         cnt=0;\n      }\n      if (!OVTop.resultsLoaded)\n      {\n         if (cnt<waitCnt)\n         {\n            //wait another .1 sec\n            cnt++;\n            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\n         }\n         else\n         {\n            //waited long enough; change blink state\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);\n            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\n            try\n            {\n               //change display\n               OVTop.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\n");
      // Both search entry points call `updateGlobalVars` before `doSearch`, because `doSearch`
      // reads only `OVTop` fields, not the form. In `doSearch`, `m_multiSelect` "true" picks the
      // `SearchResultsMS` merge template; any other value picks `SearchResultsSS`.
      out.write("            }\n            catch (e)\n            {\n            }\n         }\n      }\n   }\n      \n   function doGenericSearch()\n   {   \n      displaySearching();\n      updateGlobalVars();\n      //update global variables\n      //var tmp = document.SearchQuery.SQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   OVTop.m_nameFilter = tmp;\n      //}\n      //OVTop.m_container = getContext();\n      //OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n   \n      doSearch();\n   }\n   \n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      displaySearching();\n      updateGlobalVars();\n      \n      //update global variables\n      //OVTop.m_container = getContext();\n      //OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      \n      doSearch();\n   }\n   \n   function doSearch()\n   {\n      //create action command\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n");
      // Only the context id, container, type filter and simple name filter are passed through
      // `toTag`; user context, mode, page size and the flag fields are inserted as they are.
      out.write("      \n      //create dynamic HTML input fields\n      var strHTML=\"\";\n      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\n      \n      var bAdvanced = OVTop.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+ '\">\\n';\n");
      // In advanced mode the name filter is sent empty. Each `m_types` row that is enabled and has
      // both a type name and a criterion becomes a numbered name/crit pair. Numbering is
      // consecutive from 0, and rows that fail are skipped. Example: if rows 0 and 2 qualify, they
      // become `OV.TypeFilter.0` and `OV.TypeFilter.1`, and `OV.TypeFilter.cnt` is 2. Criteria go
      // through `xmlEncode` rather than `toTag`.
      out.write("      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n         for (var i=0; i<OVTop.m_types.length; i++)\n         {\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\n");
      // The form is looked up in order: a `PostData` element in `OVTop.Results` (which also copies
      // this form's markup in and clears `queryOnLoadSearch`), then one in `frames['Results']`,
      // then this page's own `SearchQuery` form. The hidden fields are written to the `PostData`
      // element of whichever document owns that form.
      out.write("      }\n\n      //alert(\"doGenericSearch: url = \"+strURL);\n      //alert(\"doGenericSearch: html = \"+strHTML);\n       var queryForm;\n       var queryData;\n       queryForm = OVTop.Results.document.getElementById(\"PostData\");\n       if(queryForm){\n        iman.debugOV(\"queryForm found with OVTop.Results.document.getElementById(\\\"PostData\\\")\");\n        queryForm.innerHTML = document.SearchQuery.innerHTML;\n        queryOnLoadSearch=false;\n       }else{\n       \tif(OVTop.frames['Results'].document.getElementById(\"PostData\")){\n\t     iman.debugOV(\"queryForm found with OVTop.resultsFrame.document.getElementById(\\\"PostData\\\")\");\n         queryForm = OVTop.frames['Results'].document.getElementById(\"PostData\");\n        }else{\n         iman.debugOV(\"queryForm = document.SearchQuery\");\n         queryForm = document.SearchQuery;\n        }\n       }\n        queryData = queryForm.ownerDocument.getElementById(\"PostData\");\n      \n      queryForm.action=strURL;\n      queryData.innerHTML=strHTML;\n      queryForm.submit();\n//      document.SearchQuery.action = strURL;\n");
      // `getContext` treats an empty `SQContext` as the localized root name and writes that name
      // back into the field.
      out.write("//      document.getElementById(\"PostData\").innerHTML = strHTML;\n//      document.SearchQuery.submit();\n   }\n   \n   function getContext()\n   {\n      var strContext = document.SearchQuery.SQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      out.print(c.string("OV.Browser.RootName"));
      // An empty name filter becomes "*" both in `OVTop.m_nameFilter` and in the input, so a blank
      // box searches everything. The selected type is read from the `typesel` list.
      out.write("\";\n         document.SearchQuery.SQContext.value = strContext;  \n      }\n      return strContext;\n   }\n   \n   function updateGlobalVars()\n   {\n\t\tOVTop.m_container = getContext();\n      OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      OVTop.m_nameFilter = document.SearchQuery.SQNameFilter.value;\n      if (OVTop.m_nameFilter==null || OVTop.m_nameFilter.length==0)\n      {\n         OVTop.m_nameFilter = \"*\";\n         document.SearchQuery.SQNameFilter.value = \"*\";\n      }\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\n   }\n   \n   function isAllTypesMode()\n   {\n      return (OVTop.m_selectedType==\"");
      // Compares against the same localized `AllTypes` string that is printed as the value of the
      // first `typesel` option, so the two lookups must stay identical.
      out.print(c.toScript(c.string("OV.Browser.AllTypes")));
      // `ovLoadQuery` restores the container, subcontainer flag and xml-decoded name filter into
      // both `OVTop` and the form. It then clears all criteria and drops to simple selection. A
      // non-empty `typeFilter` enables just that type; otherwise all types are enabled.
      out.write("\");\n   }\n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function ovLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"ovLoadQuery\",o);\n      \n      //retrieve context\n      OVTop.m_container=o.container;\n      document.SearchQuery.SQContext.value=o.container;\n      \n      //retrieve subcontainer search mode\n      OVTop.m_searchSubContainers = o.subcontainerSearch;\n      document.SearchQuery.SQSubContainer.checked=(OVTop.m_searchSubContainers==\"true\");\n      \n      //retrieve name filter\n      OVTop.m_nameFilter=xmlDecode(o.nameFilter);\n      document.SearchQuery.SQNameFilter.value=xmlDecode(o.nameFilter);\n      \n      OVTop.clearAllCriterion();          //clear all search criteria\n      OVTop.setAdvSelMode('false');       //assume simple selection mode\n      if (o.typeFilter!=null && o.typeFilter.length>0)\n      {\n         //enable selected type\n         document.getElementById(\"typesel\").value=o.typeFilter;\n         OVTop.m_selectedType = o.typeFilter;\n");
      // From saved criteria, only `criteria[0]` and the first type name it yields are applied.
      // With no criteria, the type and name GUI is refreshed instead.
      out.write("         OVTop.enableJustOneType(o.typeFilter);\n      }\n      else\n      {\n         OVTop.setEnableModeAllTypes(true);     //enable all types\n      }\n      \n      //retrieve and set advanced type criteria\n      //right now only using the first criterion and first type in criterion\n      var criteria = o.criteria;\n      if (criteria!=null && criteria.length>0)\n      {\n         //get type names from first xml criteria\n         var typeNames = OVTop.getCriteriaTypes(criteria[0]);\n         if (typeNames!=null && typeNames.length>0)\n         {\n            //select the type in the list\n            document.getElementById(\"typesel\").value=typeNames[0];\n            OVTop.m_selectedType = typeNames[0];\n            OVTop.enableJustOneType(typeNames[0]);\n            \n            //assign only first criteria \n            OVTop.saveCriterionArray(typeNames, criteria[0]);\n         }\n      }\n      else\n      {\n         //refresh gui\n         OVTop.configureTypeGUI();\n         OVTop.configureNameGUI();\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n");
      // `ovSaveQuery` selects criteria with the same enabled/name/criterion test as `doSearch`,
      // but stores them without `xmlEncode`. It tags the object with id "OV".
      out.write("   function ovSaveQuery()\n   {\n      //build query object\n      var p = new Object();\n      p.container=OVTop.m_container;\n      p.subcontainerSearch=OVTop.m_searchSubContainers;\n      p.nameFilter=OVTop.m_nameFilter;\n      p.typeFilter=OVTop.getSelectedTypes(OVTop.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      for (var i=0; i<OVTop.m_types.length; i++)\n      {\n         if ( OVTop.m_types[i][0] &&                                         //type is enabled\n              OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n              OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            criteria[cnt]=OVTop.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id=\"OV\";\n      //dumpObject(\"ovSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n");
      // `queryOnLoad` polls every 100 ms, up to 100 ticks (about 10 s), until both `resultsLoaded`
      // and `titleLoaded` are set. If the limit is reached, it stops without initializing the
      // inputs. Once ready, an empty container defaults to the localized root name.
      out.write("      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n      alert(s);\n   }\n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (OVTop.resultsLoaded==false ||\n             OVTop.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n            \n            //initialize container input\n            if (OVTop.m_container==\"\") \n            {\n               OVTop.m_container=\"");
      out.print(c.string("OV.Browser.RootName"));
      // When `m_searchOnStartup` is "true", a search runs once and the flag is reset to "false" so
      // later loads do not repeat it. The body tag is written by script so its background colour
      // comes from `OVTop.OV_BGCOLOR`; onLoad marks the query frame loaded before starting the
      // poll at 0.
      out.write("\";\n            }\n            document.SearchQuery.SQContext.value=OVTop.m_container;\n            \n            //initialized checked state of subcontainer search\n            document.SearchQuery.SQSubContainer.checked=(OVTop.m_searchSubContainers==\"true\");\n      \n            //initialize name filter input\n            if (OVTop.m_nameFilter==\"\")\n            {\n               OVTop.m_nameFilter=\"*\";\n            }\n            document.SearchQuery.SQNameFilter.value=OVTop.m_nameFilter;\n            \n            // do an initial search?\n            if (OVTop.m_searchOnStartup==\"true\")\n            { \n               OVTop.doSearch();\n               OVTop.m_searchOnStartup=\"false\";   //only once\n            }\n            \n            // set focus to context entry well\n            document.SearchQuery.SQContext.focus();\n         }\n      }\n   }\n</script>\n</HEAD>\n\n<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onLoad=\"OVTop.queryLoaded=true; queryOnLoad(0);\">');</script>\n");
      // `onSubmit` returns false so the browser never posts this form itself. The search runs
      // through `OVTop.doSearch`, whose hidden fields land in the `PostData` span.
      out.write("<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n<div style=\"width:100%;position:absolute;top:9;\">\n<table style=\"bottom-margin:0\"border=0 cellspacing=0 cellpadding=0 width=\"100%\">\n\t<tr>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print(c.string("OV.Browser.SearchFrom"));
      out.write("&nbsp;&nbsp;</NOBR></td>\n      <td style=\"width:100%\"><input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQContext\" value=\"\" onChange=\"updateGlobalVars()\"></td>\n\t</tr>\n\t<tr>\n\t\t<td style=\"height:5px\"></td>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:11; font-weight:bold; padding-left:5;\"><input type=checkbox name=\"SQSubContainer\" onChange=\"updateGlobalVars()\">");
      out.print(c.string("OV.Browser.SearchSubContainer"));
      // Under `NN6` the label and input cells carry their own ids, and the input's onChange calls
      // `updateSearchCriterion`. Otherwise the whole row carries the `SimpleCriterion` id and
      // onChange calls `updateGlobalVars`. Both inputs are named `SQNameFilter`, so the search
      // code reads either one.
      out.write("</td>\n\t</tr>\n   \n   <tr style=\"height:2px\"><td></td></tr>\n   \n   <script>\n      if (NN6)\n      {\n         document.writeln('<tr>');\n         document.writeln('   <td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print(c.string("OV.Browser.BrowseFor"));
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td id=\"SimpleCriterion\" style=\"width:100%;display:none\"><input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\"></td>');\n         document.writeln('</tr>');\n      }\n      else\n      {\n         document.writeln('<tr id=\"SimpleCriterion\" style=\"display:none\">');\n         document.writeln('   <td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print(c.string("OV.Browser.BrowseFor"));
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td style=\"width:100%\"><input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"updateGlobalVars()\"></td>');\n         document.writeln('</tr>');\n      }\n   </script>\n   \n   <tr style=\"height:2px\"><td></td></tr>\n   \n   <tr style=\"width:100%\">\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print(c.string("OV.Browser.SearchObjectTypes"));
      // The minus and plus links start hidden and call `OVTop.clearASCriterion` and
      // `OVTop.enterASCriterion` to drop or enter an advanced criterion.
      out.write("</NOBR></td>\n      <td>\n         <nobr>\n         <a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\"><IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(c.string("Button.Minus.image"));
      out.write("\" alt=\"");
      out.print(c.string("OV.Browser.ClearAdvSelCriterion"));
      out.write("\" border=0></a>\n         <a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\"><IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(c.string("Button.Plus.image"));
      out.write("\" alt=\"");
      out.print(c.string("OV.Browser.EnterAdvSelCriterion"));
      // After the fixed "all types" option, the inline script adds one option per `m_types` row,
      // skipping the "Directory" and "File" names. The label comes from `m_displayTypes` at the
      // same index, and the option matching `m_selectedType` is marked selected. The type and name
      // GUI is configured only after the options exist.
      out.write("\" border=0></a>\n         <select id=typesel style=\"font-size:11px;padding-left:4;width:100%\" onChange=\"javascript:OVTop.processTypeSelection()\">\n            <option style=\"font-size:9\" value=\"");
      out.print(c.string("OV.Browser.AllTypes"));
      out.write('"');
      out.write('>');
      out.print(c.string("OV.Browser.AllTypes"));
      out.write("\n            <script>\n\t\t      for(i=0; i<OVTop.m_types.length; i++)\n\t\t      {\r\n\t\t      \t if((OVTop.m_types[i][1] == \"Directory\") || (OVTop.m_types[i][1] == \"File\"))\r\n\t\t      \t {\r\n\t\t      \t \t// Remove File and Directory from the list, cannot search for these types\r\n\t\t      \t \tcontinue;\r\n\t\t      \t }\r\n\t\t      \t else\r\n\t\t      \t {\n\t\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\n\t\t\t         {\n\t\t\t            document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\n\t\t\t         }\n\t\t\t         else\n\t\t\t         {\n\t\t\t      \t   document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\n\t\t\t      \t}\r\n\t\t\t  \t}\n\t\t      }\n\t\t      OVTop.configureTypeGUI();\n\t\t      OVTop.configureNameGUI();\n\t\t      </script>\n\t\t   </select>\n\t\t</nobr>\n       </td>\n   </tr>\n   \n   <tr style=\"height:5px\"><td></td></tr>\n</table>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n   <tr>\n      <td align=right valign=middle>\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      // Attribute texts pass through `toTag` and link texts through `toDisplay`. The load link
      // passes the callback name `'Query.ovLoadQuery'` as a string, while the save link passes the
      // object built by `ovSaveQuery`.
      out.print(c.toTag(c.string("OV.LoadQueryAltText")));
      out.write("\" onclick=\"OVTop.doLoadQuery('Query.ovLoadQuery');\">");
      out.print(c.toDisplay(c.string("OV.LoadQueryLink")));
      // This image input is the form's submit control, so clicking it goes through the form's
      // onSubmit handler.
      out.write("</a></font>\n      </td>\n      <td width=120 align=center valign=middle>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print(c.toTag(c.string("Button.Search.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Search.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Search.image"));
      out.write("\" border=0>\n      </td>\n      <td align=left valign=middle>\n         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.SaveQueryAltText")));
      out.write("\" onclick=\"OVTop.doSaveQuery(ovSaveQuery());\">");
      out.print(c.toDisplay(c.string("OV.SaveQueryLink")));
      out.write("</a></font>\n      </td>\n   </tr>\n</table>\n</center>\n</div>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // A `SkipPageException` ends the page quietly. Any other throwable discards the unsent
      // buffered output before `handlePageException` runs, so a partial page is not mixed with the
      // error output.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on success and on failure alike, but only if the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
