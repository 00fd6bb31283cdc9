/*
 * Serves an HTML frame page for browsing objects: it takes a per-request conduit `c`, loads two
 * string tables, then writes a head containing a stylesheet link, two included script pages and
 * one inline script, followed by a query form. The inline script works on a parent frame object,
 * `OVTop`, reached as top.Mainscreen.ObjectView. It copies the form's inputs into `OVTop` fields,
 * builds hidden inputs from them, and posts a form into the Results frame. Timers poll `OVTop`
 * load flags both to start the first search and to show a blinking browsing message while results
 * are pending. Every localized text, URL and include path comes from `c`.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import java.util.List;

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
import org.apache.jasper.runtime.PageContextImpl;

/**
 * The container calls `_jspService` once per request; the class keeps no per-request state in
 * fields.
 */
public final class BrowseQuery_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * A shared static list that `getDependants` hands to the container so it can track which source
   * files this page depends on.
   */
  private static java.util.Vector _jspx_includes;

  /**
   * Returns the shared static reference itself, so all callers see the same list object.
   */
  public List getDependants() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null so the catch and finally blocks can test them however early the
    // try block fails.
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
      // The content type is set before the page context and writer are obtained, so the writer is
      // created with the utf-8 charset already in place.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session required, an 8192-byte buffer and
      // auto-flush on, so output beyond 8192 bytes is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can restore `out` before clearing the buffer.
      _jspx_out = out;

      out.write('\n');
      // Every later string lookup, module URL, include path and escaping call goes through this
      // conduit.
      com.novell.webaccess.common.JSPConduit2 c = com.novell.webaccess.common.JSPConduit2.getJSPConduit(request);
      out.write('\n');
      // Both string tables are loaded here, before the first `c.string` lookup below.
      c.stringTable("DevResources");
      out.write('\n');
      c.stringTable("FwResources");
      out.write("\n<!--BrowseQuery.jsp-->\n<HTML>\n<HEAD><TITLE>BrowserQuery</TITLE>\n<LINK href=\"");
      out.print( c.getModulesUrl()+"/fw/css/osStyles.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // With flush set to true, the buffered output so far is flushed before the included page
      // runs, so the included scripts land after the stylesheet link and the response is committed
      // from this point on.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // Localized values are passed through `c.toScript` before being placed inside the
      // double-quoted script literals that follow.
      out.write("\n\n<script language=\"JavaScript\">\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n   \n   //------------- Global XML vars -------------------\n   var XML_ID                    = \"");
      out.print(c.toScript(c.string("AS.XML.id")));
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print(c.toScript(c.string("AS.XML.types")));
      // `doGenericSearch` and `doAdvancedSearch` both copy the form fields into `OVTop` through
      // `updateGlobalVars` before calling `doSearch`. `clearResults(-1)` resets the flags and
      // starts a 100 ms polling loop, and `waitCnt` 30 gives 3 seconds before the browsing message
      // appears.
      out.write("\";\n\n   //------------- doSearch functions ----------------\n   function doGenericSearch()\n   { \n      //update global variables\n      //var tmp = document.BrowseQuery.BQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   OVTop.m_nameFilter = tmp;\n      //}\n      //OVTop.m_container = getContext();\n   \n      iman.debugOV(\"in BrowseQuery.doGenericSearch() calling updateGlobalVars()\");\n      updateGlobalVars();\n      iman.debugOV(\"in BrowseQuery.doGenericSearch() calling doSearch()\");\n      doSearch();\n   }\n   \n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      //update global variables\n      //OVTop.m_container = getContext();\n      \n      updateGlobalVars();\n      doSearch();\n   }\n   \n   var blinking = false;\n   var blinkVisibility = \"\";\n   var waitCnt = 30;\n   function clearResults(cnt)\n   {\n      iman.debugOV(\"in  BrowseQuery::clearResults() cnt=\"+cnt);\n      if (cnt==-1)\n      {\n         //initialize clearResults\n         OVTop.resultsLoaded =   false; \n");
      out.write("         blinking =              false;\n         waitCnt =               30;      // initial 3 second wait\n         cnt =                   0;\n      }\n      \n      //do we have new results?\n      if (OVTop.resultsLoaded)\n      {\n         iman.debugOV(\"in BrowseQuery::clearResults() results have been loaded!  Make sure results are visible\");\n         OVTop.Results.document.getElementById(\"resultsDiv\").style.display=\"inline\";\n         OVTop.Results.document.getElementById(\"browsingDiv\").style.display=\"none\";   \n      }\n      //no new results yet!\n      else if (cnt<waitCnt)\n      {\n         //we haven't waited long enough\n         cnt++;\n         setTimeout(\"clearResults(\"+cnt+\")\",100);  //check again in .1 sec\n      }\n      else\n      {\n         //waited long enough -- time to do something!\n         if (!blinking)\n         {\n            //start blinking (clear results and buttons; make browingDiv visible)\n            try\n            {\n               //make browing message visible\n               iman.debugOV(\"making browsing message visible\");\n");
      // Blink cycle: once the message is visible, `waitCnt` is 20, so it stays shown for 20 ticks
      // (2 s). It is then hidden with `waitCnt` 5 (0.5 s), then shown again, and so on. Each
      // restart passes 0, so the tick count starts over, and the loop ends only when
      // `OVTop.resultsLoaded` turns true.
      out.write("               OVTop.Results.document.getElementById(\"resultsDiv\").style.display=\"none\";\n               OVTop.Results.document.getElementById(\"browsingDiv\").style.display=\"inline\";\n         \n               //start blinking\n               blinking=true;\n               blinkVisibility=\"inline\";\n               waitCnt = 20;     //wait up to 2 second more\n            }\n            catch (e)\n            {\n            }\n         }\n         //cycle blinking state\n         else\n         {\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);    //wait up to .5 or 2 seconds more\n            try\n            {\n               //set blink message visibility\n               OVTop.Results.document.getElementById(\"browsingDiv\").style.display=blinkVisibility;\n            }\n            catch (e)\n            {\n            }\n         }\n         \n         iman.debugOV(\"restart the timer check again in .1 sec\");\n         setTimeout(\"clearResults(0)\",100);   //check again in .1 sec\n");
      // `doSearch` first blanks the result-button frame and starts the results timer. It then
      // chooses the merge page suffix "MS" only when `m_multiSelect` is the string "true", and
      // "SS" otherwise.
      out.write("      }\n   }\n   \n   function clearResultButtons()\n   {\n      //clear result buttons\n      OVTop.ResultButtons.document.open();\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      OVTop.ResultButtons.document.close();\n   }\n   \n   function doSearch()\n   {\n      iman.debugOV(\"in BrowseQuery.doSearch() calling clearResultButtons()\");\n      clearResultButtons();\n      iman.debugOV(\"in BrowseQuery.doSearch() calling clearResults(-1)\");\n      clearResults(-1);  //clear results after 3 seconds\n      \n      //create action command\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n      \n      //create dynamic HTML input fields\n      var strHTML=\"\";\n");
      // In advanced mode the name filter is sent empty. Each `m_types` row that is enabled and has
      // both a non-empty name and a non-empty criterion becomes a numbered name/crit pair,
      // numbered from 0. For example, if rows 0 and 2 qualify, they are sent as indices 0 and 1
      // with `OV.TypeFilter.cnt` set to 2.
      out.write("      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\r\n      \r\n      strHTML += '<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"false\">\\n';\n      \n      var bAdvanced = OVTop.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+'\">\\n'; \n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n");
      out.write("         for (var i=0; i<OVTop.m_types.length; i++)\n         {\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\n      }\n\n      var queryForm;\n      var queryData;\n");
      // If the Results frame already holds a PostData element, this form's markup is copied there
      // and posted from that document. Otherwise this page's own form is used. `queryData` is
      // looked up in whichever document owns `queryForm`, so the hidden fields always go into the
      // form that is submitted.
      out.write("       queryForm = OVTop.Results.document.getElementById(\"PostData\");\n       if(queryForm){\n       queryForm.innerHTML = document.BrowseQuery.innerHTML;\n       queryOnLoadSearch=false;\n       }else{\n        queryForm = document.BrowseQuery;\n       }\n        queryData = queryForm.ownerDocument.getElementById(\"PostData\");\n      \n       queryForm.action=strURL;\n       queryData.innerHTML=strHTML;\n\t\tqueryForm.submit();\n//      iman.debugOV(\"BrowseQuery::doGenericSearch: url = \"+strURL);\n//      iman.debugOV(\"BrowseQuery::doSearch: calling document.BrowseQuery.submit()\\n action=\"+document.BrowseQuery.action+\",\\n innerHTML= \"+strHTML+\",\\n target=\"+document.BrowseQuery.target);\n//      document.getElementById(\"PostData\").innerHTML = strHTML;\n//      document.BrowseQuery.action = strURL;\n//  \t  document.BrowseQuery.submit();\n   }\n   \n   function getContext()\n   {\n      var strContext = document.BrowseQuery.BQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      // `getContext` falls back to the localized root name when the context field is empty and
      // writes that name back into the field.
      out.print(c.string("OV.Browser.RootName"));
      // `updateGlobalVars` turns an empty name filter into "*" in both `OVTop` and the field, and
      // reads the selected type from the typesel list.
      out.write("\";\n         document.BrowseQuery.BQContext.value = strContext;  \n      }\n      return strContext;\n   }\n   \n   function updateGlobalVars()\n   {\n   \t\timan.debugOV(\"in BrowseQuery::updateGlobalVars()\");\n\t\tOVTop.m_container = getContext();\n      OVTop.m_nameFilter = document.BrowseQuery.BQNameFilter.value;\n      if (OVTop.m_nameFilter==null || OVTop.m_nameFilter.length==0)\n      {\n         OVTop.m_nameFilter = \"*\";\n         document.BrowseQuery.BQNameFilter.value = \"*\";\n      }\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\n   }\n   \n   function isAllTypesMode()\n   {\n      return (OVTop.m_selectedType==\"");
      out.print(c.toScript(c.string("OV.Browser.AllTypes")));
      out.write("\" || OVTop.m_selectedType==\"*");
      // `ovLoadQuery` first clears all criteria and drops back to simple selection. It then
      // enables either the single saved type or all types, depending on whether `typeFilter` is
      // non-empty.
      out.write("\");\n   }\n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function ovLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"ovLoadQuery\",o);\n      \n      //retrieve context\n      OVTop.m_container=o.container;\n      document.BrowseQuery.BQContext.value=o.container;\n      \n      //retrieve name filter\n      OVTop.m_nameFilter=xmlDecode(o.nameFilter);\n      document.BrowseQuery.BQNameFilter.value=xmlDecode(o.nameFilter);\n     \n      \n      OVTop.clearAllCriterion();             //clear all search criteria\n      OVTop.setAdvSelMode('false');          //assume simple selection mode\n      if (o.typeFilter!=null && o.typeFilter.length>0)\n      {\n         //enable selected type\n         document.getElementById(\"typesel\").value=o.typeFilter;\n         OVTop.m_selectedType = o.typeFilter;\n         OVTop.enableJustOneType(o.typeFilter);\n      }\n      else\n      {\n         OVTop.setEnableModeAllTypes(true);     //enable all types\n      }\n");
      // Only the first saved criterion and the first type name it yields are applied. The GUI
      // refresh calls run only when there are no criteria.
      out.write("      \n      //retrieve and set advanced type criteria\n      //right now only using the first criterion and first type in criterion\n      var criteria = o.criteria;\n      if (criteria!=null && criteria.length>0)\n      {\n         //get type names from first xml criteria\n         var typeNames = OVTop.getCriteriaTypes(criteria[0]);   \n         if (typeNames!=null && typeNames.length>0)\n         {\n            //select the type in the list\n            document.getElementById(\"typesel\").value=typeNames[0];\n            OVTop.m_selectedType = typeNames[0];\n            OVTop.enableJustOneType(typeNames[0]);\n            \n            //assign only first criteria \n            OVTop.saveCriterionArray(typeNames, criteria[0]);\n         }\n      }\n      else\n      {\n         //refresh gui\n         OVTop.configureTypeGUI();\n         OVTop.configureNameGUI();\r\n         OVTop.configureLoadSave();\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n   function ovSaveQuery()\n   {\n      //build query object\n");
      // `ovSaveQuery` selects criteria with the same three-part row test that `doSearch` uses, but
      // stores only the criterion strings, in order, and tags the object with id "OV".
      out.write("      var p = new Object();\n      p.container=OVTop.m_container;\n      p.subcontainerSearch=\"false\";\n      p.nameFilter=OVTop.m_nameFilter;\n      p.typeFilter=OVTop.getSelectedTypes(OVTop.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      for (var i=0; i<OVTop.m_types.length; i++)\n      {\n         if ( OVTop.m_types[i][0] &&                                           //type is enabled\n              OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n              OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            criteria[cnt]=OVTop.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id = \"OV\";\n      //dumpObject(\"ovSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n");
      // `queryOnLoad` polls every 100 ms for up to 100 ticks (10 s) until both `resultsLoaded` and
      // `titleLoaded` are true. When the limit is reached it only logs a message, so no initial
      // search runs.
      out.write("      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n      alert(s);\n   }\n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   var queryOnLoadSearch = false;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      iman.debugOV(\"in BrowseQuery:queryOnLoad() cnt=\"+cnt); \n      if (cnt<100)\n      {\n         if (OVTop.resultsLoaded==false ||\n             OVTop.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \n         }\n         else\n         {\n            iman.debugOV(\"in BrowseQuery:queryOnLoad() results and title loaded.\"); \n            \n            if (t!=null)\n            {\n\t            iman.debugOV(\"in BrowseQuery:queryOnLoad() clearTimeout(\"+t+\")\"); \n");
      // Before the first search, an empty container defaults to the localized root name and an
      // empty name filter to "*". `queryOnLoadSearch` is set to true, which `doSearch` resets when
      // it posts through the Results frame.
      out.write("               clearTimeout(t);\n            }\n            \n            //initialize container input\n            if (OVTop.m_container==\"\") \n            {\n               OVTop.m_container=\"");
      out.print(c.string("OV.Browser.RootName"));
      out.write("\";\n               iman.debugOV(\"in BrowseQuery:queryOnLoad() OVTop.m_container is empty setting to:\"+OVTop.m_container); \n               \n            }\n            document.BrowseQuery.BQContext.value=OVTop.m_container;\n      \n            //initialize name filter input\n            if (OVTop.m_nameFilter==\"\")\n            {\n               OVTop.m_nameFilter=\"*\";\n               iman.debugOV(\"in BrowseQuery:queryOnLoad() OVTop.m_nameFilter is empty setting to:\"+OVTop.m_nameFilter); \n               \n            }\n            document.BrowseQuery.BQNameFilter.value=OVTop.m_nameFilter;\n            \n            // do an initial search\n            iman.debugOV(\"in BrowseQuery:queryOnLoad() calling OVTop.doSearch()\"); \n            queryOnLoadSearch = true;\n            OVTop.doSearch();\n   \n            // set focus to context entry well\n            document.BrowseQuery.BQContext.focus();\n         }\n      }else{\n\t      iman.debugOV(\"in BrowseQuery:queryOnLoad() timeout has been reached.\"); \n      }\n   }\n</script>\n</HEAD>\n");
      // The body tag is written by script so that its background colour comes from
      // `OVTop.OV_BGCOLOR`. Its onLoad marks the query frame as loaded and starts `queryOnLoad` at
      // tick 0.
      out.write("\n<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onLoad=\"OVTop.queryLoaded=true; queryOnLoad(0)\">');</script>\n<!--<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"");
      // The EL expression is evaluated against the page context, yielding "#EDEEEC" when
      // `OV_BGColor` is empty or absent; the result is written inside the HTML comment opened
      // above.
      out.write( (String) PageContextImpl.proprietaryEvaluate("${(empty(OV_BGColor))?'#EDEEEC':OV_BGColor}",java.lang.String.class, (PageContext)_jspx_page_context, null,false) );
      // onSubmit runs `OVTop`'s display-count and search handlers and returns false, so the
      // browser never posts this form natively. The PostData span is where `doSearch` injects the
      // hidden fields.
      out.write("\" onLoad=\"javascript:OVTop.queryLoaded=true;queryOnLoad(0)\">-->\n<form name=\"BrowseQuery\" id=\"BrowseQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n<div style=\"width:100%;position:absolute;top:9;\">\n<table style=\"bottom-margin:0\" border=0 cellspacing=0 cellpadding=0 width=\"100%\">\n   <tr>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print(c.string("OV.Browser.BrowseFrom"));
      // In the NN6 branch the SimpleCriterion id goes on the input cell; otherwise it goes on the
      // whole row. Either way the element starts hidden with display none.
      out.write("&nbsp;&nbsp;</NOBR></td>\n      <td style=\"width:96%\"><input style=\"font-size:11px;padding-left:4;width:96%\" type=text name=\"BQContext\" value=\"\" onChange=\"updateGlobalVars();\"></td>\n   </tr>\n   <tr style=\"height:2px\"><td></td></tr>\n   <script>\n      if (NN6)\n      {\n         document.writeln('<tr>');\n         document.writeln('   <td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print(c.toScript(c.string("OV.Browser.BrowseFor")));
      // Both branches give the input the same name, `BQNameFilter`, which `updateGlobalVars`,
      // `ovLoadQuery` and `queryOnLoad` read and write.
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td id=\"SimpleCriterion\" style=\"width:96%;display:none\"><input style=\"font-size:11px;padding-left:4;width:96%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"updateGlobalVars()\"></td>');\n         document.writeln('</tr>');\n      }\n      else\n      {\n         document.writeln('<tr id=\"SimpleCriterion\" style=\"display:none\">');\n         document.writeln('   <td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print(c.toScript(c.string("OV.Browser.BrowseFor")));
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td style=\"width:96%\"><input style=\"font-size:11px;padding-left:4;width:96%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"updateGlobalVars()\"></td>');\n         document.writeln('</tr>');\n      }\n   </script>\n   <tr style=\"height:2px\"><td></td></tr>\n   <tr>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print(c.string("OV.Browser.BrowseObjectTypes"));
      // The minus and plus links start hidden and call `OVTop` to clear or enter an advanced
      // criterion.
      out.write("</NOBR></td>\n      <td style=\"vertical-align:middle\">\n      <nobr>\n         <a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\"><IMG src=\"");
      out.print( c.getModulesUrl()+"/fw/images/"+c.string("Button.Minus.image") );
      out.write("\" alt=\"");
      out.print(c.string("OV.Browser.ClearAdvSelCriterion"));
      out.write("\" border=0></a>\n         <a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\"><IMG src=\"");
      out.print( c.getModulesUrl()+"/fw/images/"+c.string("Button.Plus.image") );
      out.write("\" alt=\"");
      out.print(c.string("OV.Browser.EnterAdvSelCriterion"));
      // The first option has the value "*" for all types, and isAllTypesMode accepts either "*"
      // or the localized AllTypes string in m_selectedType.
      out.write("\" border=0></a>\n         <select id=typesel style=\"font-size:11;padding-left:4;width:96%\" onChange=\"OVTop.processTypeSelection()\">\n            <option style=\"font-size:9\" value=\"*\">");
      out.print(c.string("OV.Browser.AllTypes"));
      // Options are written from `m_types[i][1]` as values and `m_displayTypes[i]` as labels, and
      // the row equal to `m_selectedType` is marked as selected. The configure calls run only
      // after the list is filled.
      out.write("\n            <script>\n\t\t      for(i=0; i<OVTop.m_types.length; i++)\n\t\t      {\n\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\n\t\t         {\n\t\t            document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\n\t\t         }\n\t\t         else\n\t\t         {\n\t\t      \t   document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\n\t\t      \t}\n\t\t      }\n\t\t      OVTop.configureTypeGUI();\n\t\t      OVTop.configureNameGUI();\n\t\t      </script>\n\t\t   </select>\n\t\t</nobr>\n      </td>\n   </tr>\n   <tr style=\"height:5px\"><td></td></tr>\n</table>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n   <tr>\n      <td width=\"25%\" align=right valign=middle>\n         <FONT face=\"Helvetica,Arial\" size=-4><a  id=load style=\"display:none\" href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.LoadQueryAltText")));
      // The load link passes the callback name 'Query.ovLoadQuery' as a string for
      // `OVTop.doLoadQuery` to use.
      out.write("\" onclick=\"OVTop.doLoadQuery('Query.ovLoadQuery');\">");
      out.print(c.toDisplay(c.string("OV.LoadQueryLink")));
      // This image input is inside the form, so clicking it submits the form and fires the
      // onSubmit search above.
      out.write("</a></font>\n      </td>\n      <td width=\"50%\" align=center valign=middle>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print(c.toTag(c.string("Button.Apply.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Apply.alt")));
      out.write("\" src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.Apply.image") );
      out.write("\" border=0>\n      </td>\n      <td width=\"25%\" align=left valign=middle>\n         <FONT face=\"Helvetica,Arial\" size=-4><a id=save style=\"display:none\" href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.SaveQueryAltText")));
      // The save link builds the query object with `ovSaveQuery` at click time, so it reflects the
      // current `OVTop` state.
      out.write("\" onclick=\"OVTop.doSaveQuery(ovSaveQuery());\">");
      out.print(c.toDisplay(c.string("OV.SaveQueryLink")));
      // `configureLoadSave` runs after the load and save links exist in the page, since it comes
      // later in the markup.
      out.write("</a></font>\n      </td>\r\n      <script>\r\n      \t\tOVTop.configureLoadSave();\r\n      </script>\n   </tr>\n</table>\n</center>\n</div>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // `SkipPageException` bypasses this handling; any other throwable restores the original
      // writer and discards buffered output before handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer is cleared only when the writer is buffered, and it can hold only what has
        // not yet been flushed. After the includes above have flushed, earlier output has already
        // been sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is returned to the factory on every path, including after an exception,
      // as long as a factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
