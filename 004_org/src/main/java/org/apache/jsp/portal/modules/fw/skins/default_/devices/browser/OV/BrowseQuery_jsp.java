/*
 * Writes the HTML for a browse-query frame: a form with a context field, a name-filter field and
 * an object-type list, plus client script that builds and posts searches to the Results frame.
 * _jspService gets a page context from the default JspFactory, looks up a JSPConduit2 for the
 * request, and names two string tables. It then writes the markup in order, splicing in localized
 * strings, module URLs and two included script fragments. The emitted script reads and writes
 * shared state on the ObjectView object of the Mainscreen frame (OVTop). The body's onLoad handler
 * polls that object until its results and title flags report loaded, then runs a first search.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;

/**
 * Implements JspSourceDependent so the servlet container can ask this page which other files it
 * depends on, through getDependants.
 */
public final class BrowseQuery_jsp extends HttpJspBase
                    implements JspSourceDependent {


  /**
   * Never assigned in this class, so it stays null and getDependants returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass to the page context's buffered writer. Any Throwable except
   * SkipPageException discards the buffered output and goes to the page context's exception
   * handler.
   */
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
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context creates its writer, so the UTF-8 charset applies to everything
      // written below.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, a session is needed, an 8192-character buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can restore and clear it even if out has been
      // reassigned.
      _jspx_out = out;

      out.write('\n');
      
   // Every later conduit call in this method uses this per-request instance: strings, URLs,
   // include paths and escaping.
   JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);

      out.write('\n');
 // Both string-table calls come before the first conduit.string lookup below.
 conduit.stringTable("DevResources"); 
      out.write('\n');
 conduit.stringTable("FwResources"); 
      out.write("\n");
      out.write("<!--BrowseQuery.jsp-->\n<HTML>\n<HEAD><TITLE>BrowserQuery</TITLE>\n<LINK href=\"");
      // The stylesheet URL is built from the conduit's modules URL, so the page follows wherever
      // the modules are served from.
      out.print(conduit.getModulesUrl()+"/fw/css/osStyles.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // flush=true flushes the writer before each included fragment's output is added. Each path
      // is resolved through conduit.getPath.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // Every function below reaches shared search state through OVTop, so this frame assumes a
      // Mainscreen frame whose ObjectView is already present.
      out.write("\n\n<script language=\"JavaScript\">\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n   \n   //------------- Global XML vars -------------------\n   var XML_ID                    = \"");
      // The localized XML ids are passed through toScript because they land inside JavaScript
      // double-quoted string literals.
      out.print( conduit.toScript(conduit.string("AS.XML.id")) );
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print( conduit.toScript(conduit.string("AS.XML.types")) );
      // clearResults(-1) resets the wait and then ticks every 100 ms. For example, after 30 ticks
      // (3 s) with no results, it hides resultsDiv and shows browsingDiv.
      out.write("\";\n\n   //------------- doSearch functions ----------------\n   function doGenericSearch()\n   { \n      //update global variables\n      //var tmp = document.BrowseQuery.BQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   OVTop.m_nameFilter = tmp;\n      //}\n      //OVTop.m_container = getContext();\n   \n      iman.debugOV(\"in BrowseQuery.doGenericSearch() calling updateGlobalVars()\");\n      updateGlobalVars();\n      iman.debugOV(\"in BrowseQuery.doGenericSearch() calling doSearch()\");\n      doSearch();\n   }\n   \n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      //update global variables\n      //OVTop.m_container = getContext();\n      \n      updateGlobalVars();\n      doSearch();\n   }\n   \n   var blinking = false;\n   var blinkVisibility = \"\";\n   var waitCnt = 30;\n   function clearResults(cnt)\n   {\n      iman.debugOV(\"in  BrowseQuery::clearResults() cnt=\"+cnt);\n      if (cnt==-1)\n      {\n         //initialize clearResults\n         OVTop.resultsLoaded =   false; \n");
      // Once OVTop.resultsLoaded becomes true, the results div is shown and no further timer is
      // set, which ends the loop.
      out.write("         blinking =              false;\n         waitCnt =               30;      // initial 3 second wait\n         cnt =                   0;\n      }\n      \n      //do we have new results?\n      if (OVTop.resultsLoaded)\n      {\n         iman.debugOV(\"in BrowseQuery::clearResults() results have been loaded!  Make sure results are visible\");\n         OVTop.Results.document.getElementById(\"resultsDiv\").style.display=\"inline\";\n         OVTop.Results.document.getElementById(\"browsingDiv\").style.display=\"none\";   \n      }\n      //no new results yet!\n      else if (cnt<waitCnt)\n      {\n         //we haven't waited long enough\n         cnt++;\n         setTimeout(\"clearResults(\"+cnt+\")\",100);  //check again in .1 sec\n      }\n      else\n      {\n         //waited long enough -- time to do something!\n         if (!blinking)\n         {\n            //start blinking (clear results and buttons; make browingDiv visible)\n            try\n            {\n               //make browing message visible\n               iman.debugOV(\"making browsing message visible\");\n");
      // While blinking, each cycle restarts at cnt 0. The message stays hidden for 5 ticks (0.5 s)
      // and visible for 20 ticks (2 s), until the results flag stops the loop.
      out.write("               OVTop.Results.document.getElementById(\"resultsDiv\").style.display=\"none\";\n               OVTop.Results.document.getElementById(\"browsingDiv\").style.display=\"inline\";\n         \n               //start blinking\n               blinking=true;\n               blinkVisibility=\"inline\";\n               waitCnt = 20;     //wait up to 2 second more\n            }\n            catch (e)\n            {\n            }\n         }\n         //cycle blinking state\n         else\n         {\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);    //wait up to .5 or 2 seconds more\n            try\n            {\n               //set blink message visibility\n               OVTop.Results.document.getElementById(\"browsingDiv\").style.display=blinkVisibility;\n            }\n            catch (e)\n            {\n            }\n         }\n         \n         iman.debugOV(\"restart the timer check again in .1 sec\");\n         setTimeout(\"clearResults(0)\",100);   //check again in .1 sec\n");
      // The merge template depends on m_multiSelect: the string "true" gives
      // fw.OV.BrowseResultsMS, and any other value gives fw.OV.BrowseResultsSS.
      out.write("      }\n   }\n   \n   function clearResultButtons()\n   {\n      //clear result buttons\n      OVTop.ResultButtons.document.open();\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      OVTop.ResultButtons.document.close();\n   }\n   \n   function doSearch()\n   {\n      iman.debugOV(\"in BrowseQuery.doSearch() calling clearResultButtons()\");\n      clearResultButtons();\n      iman.debugOV(\"in BrowseQuery.doSearch() calling clearResults(-1)\");\n      clearResults(-1);  //clear results after 3 seconds\n      \n      //create action command\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n      \n      //create dynamic HTML input fields\n      var strHTML=\"\";\n");
      // The hidden fields are built as HTML text. Container, search context id and type filter go
      // through toTag, and OV.SearchSubContainers is always sent as false.
      out.write("      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\r\n      \r\n      strHTML += '<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"false\">\\n';\n      \n      var bAdvanced = OVTop.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+'\">\\n'; \n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n");
      // In advanced mode only m_types entries that are enabled and have both a name and a
      // criterion are sent, numbered densely. For example, if entries 0 and 2 qualify, they become
      // OV.TypeFilter.0 and OV.TypeFilter.1, and OV.TypeFilter.cnt is 2. Simple mode sends the
      // name filter instead.
      out.write("         for (var i=0; i<OVTop.m_types.length; i++)\n         {\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\n      }\n\n      var queryForm;\n      var queryData;\n");
      // If the Results frame has a PostData element, that element is used and queryOnLoadSearch is
      // reset. Otherwise the local BrowseQuery form, whose target is the Results frame, receives
      // the fields in its own PostData span. getContext falls back to the localized root name for
      // an empty field and writes it back.
      out.write("       queryForm = OVTop.Results.document.getElementById(\"PostData\");\n       if(queryForm){\n       queryForm.innerHTML = document.BrowseQuery.innerHTML;\n       queryOnLoadSearch=false;\n       }else{\n        queryForm = document.BrowseQuery;\n       }\n        queryData = queryForm.ownerDocument.getElementById(\"PostData\");\n      \n       queryForm.action=strURL;\n       queryData.innerHTML=strHTML;\n\t\tqueryForm.submit();\n//      iman.debugOV(\"BrowseQuery::doGenericSearch: url = \"+strURL);\n//      iman.debugOV(\"BrowseQuery::doSearch: calling document.BrowseQuery.submit()\\n action=\"+document.BrowseQuery.action+\",\\n innerHTML= \"+strHTML+\",\\n target=\"+document.BrowseQuery.target);\n//      document.getElementById(\"PostData\").innerHTML = strHTML;\n//      document.BrowseQuery.action = strURL;\n//  \t  document.BrowseQuery.submit();\n   }\n   \n   function getContext()\n   {\n      var strContext = document.BrowseQuery.BQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      out.print( conduit.string("OV.Browser.RootName") );
      // An empty name filter becomes "*" in both OVTop and the input field. m_selectedType is
      // copied from the typesel list, whose all-types option has the value "*".
      out.write("\";\n         document.BrowseQuery.BQContext.value = strContext;  \n      }\n      return strContext;\n   }\n   \n   function updateGlobalVars()\n   {\n   \t\timan.debugOV(\"in BrowseQuery::updateGlobalVars()\");\n\t\tOVTop.m_container = getContext();\n      OVTop.m_nameFilter = document.BrowseQuery.BQNameFilter.value;\n      if (OVTop.m_nameFilter==null || OVTop.m_nameFilter.length==0)\n      {\n         OVTop.m_nameFilter = \"*\";\n         document.BrowseQuery.BQNameFilter.value = \"*\";\n      }\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\n   }\n   \n   function isAllTypesMode()\n   {\n      return (OVTop.m_selectedType==\"");
      // All-types mode matches either the localized all-types label or the "*" value of the first
      // typesel option.
      out.print( conduit.toScript(conduit.string("OV.Browser.AllTypes")) );
      out.write("\" || OVTop.m_selectedType==\"*");
      // Restoring a saved query first clears all criteria and forces simple selection mode. It
      // then enables only the saved type filter, or all types when the filter is empty.
      out.write("\");\n   }\n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function ovLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"ovLoadQuery\",o);\n      \n      //retrieve context\n      OVTop.m_container=o.container;\n      document.BrowseQuery.BQContext.value=o.container;\n      \n      //retrieve name filter\n      OVTop.m_nameFilter=xmlDecode(o.nameFilter);\n      document.BrowseQuery.BQNameFilter.value=xmlDecode(o.nameFilter);\n     \n      \n      OVTop.clearAllCriterion();             //clear all search criteria\n      OVTop.setAdvSelMode('false');          //assume simple selection mode\n      if (o.typeFilter!=null && o.typeFilter.length>0)\n      {\n         //enable selected type\n         document.getElementById(\"typesel\").value=o.typeFilter;\n         OVTop.m_selectedType = o.typeFilter;\n         OVTop.enableJustOneType(o.typeFilter);\n      }\n      else\n      {\n         OVTop.setEnableModeAllTypes(true);     //enable all types\n      }\n");
      // Only the first saved criterion and the first type name in it are applied. Without
      // criteria, the type, name and load/save controls are refreshed instead.
      out.write("      \n      //retrieve and set advanced type criteria\n      //right now only using the first criterion and first type in criterion\n      var criteria = o.criteria;\n      if (criteria!=null && criteria.length>0)\n      {\n         //get type names from first xml criteria\n         var typeNames = OVTop.getCriteriaTypes(criteria[0]);   \n         if (typeNames!=null && typeNames.length>0)\n         {\n            //select the type in the list\n            document.getElementById(\"typesel\").value=typeNames[0];\n            OVTop.m_selectedType = typeNames[0];\n            OVTop.enableJustOneType(typeNames[0]);\n            \n            //assign only first criteria \n            OVTop.saveCriterionArray(typeNames, criteria[0]);\n         }\n      }\n      else\n      {\n         //refresh gui\n         OVTop.configureTypeGUI();\n         OVTop.configureNameGUI();\r\n         OVTop.configureLoadSave();\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n   function ovSaveQuery()\n   {\n      //build query object\n");
      // The saved criteria are chosen by the same enabled, name and criterion test that doSearch
      // uses, but only the criterion strings are kept.
      out.write("      var p = new Object();\n      p.container=OVTop.m_container;\n      p.subcontainerSearch=\"false\";\n      p.nameFilter=OVTop.m_nameFilter;\n      p.typeFilter=OVTop.getSelectedTypes(OVTop.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      for (var i=0; i<OVTop.m_types.length; i++)\n      {\n         if ( OVTop.m_types[i][0] &&                                           //type is enabled\n              OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n              OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            criteria[cnt]=OVTop.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id = \"OV\";\n      //dumpObject(\"ovSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n");
      // queryOnLoad retries every 100 ms, up to 100 times (10 s), while either the results or the
      // title flag is false. After the limit it only logs and stops, without searching.
      out.write("      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n      alert(s);\n   }\n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   var queryOnLoadSearch = false;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      iman.debugOV(\"in BrowseQuery:queryOnLoad() cnt=\"+cnt); \n      if (cnt<100)\n      {\n         if (OVTop.resultsLoaded==false ||\n             OVTop.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \n         }\n         else\n         {\n            iman.debugOV(\"in BrowseQuery:queryOnLoad() results and title loaded.\"); \n            \n            if (t!=null)\n            {\n\t            iman.debugOV(\"in BrowseQuery:queryOnLoad() clearTimeout(\"+t+\")\"); \n");
      // Empty shared values are replaced with defaults before the form fields are filled, so the
      // first search never runs with an empty container or name filter.
      out.write("               clearTimeout(t);\n            }\n            \n            //initialize container input\n            if (OVTop.m_container==\"\") \n            {\n               OVTop.m_container=\"");
      out.print( conduit.string("OV.Browser.RootName") );
      // queryOnLoadSearch is set just before the initial OVTop.doSearch call.
      out.write("\";\n               iman.debugOV(\"in BrowseQuery:queryOnLoad() OVTop.m_container is empty setting to:\"+OVTop.m_container); \n               \n            }\n            document.BrowseQuery.BQContext.value=OVTop.m_container;\n      \n            //initialize name filter input\n            if (OVTop.m_nameFilter==\"\")\n            {\n               OVTop.m_nameFilter=\"*\";\n               iman.debugOV(\"in BrowseQuery:queryOnLoad() OVTop.m_nameFilter is empty setting to:\"+OVTop.m_nameFilter); \n               \n            }\n            document.BrowseQuery.BQNameFilter.value=OVTop.m_nameFilter;\n            \n            // do an initial search\n            iman.debugOV(\"in BrowseQuery:queryOnLoad() calling OVTop.doSearch()\"); \n            queryOnLoadSearch = true;\n            OVTop.doSearch();\n   \n            // set focus to context entry well\n            document.BrowseQuery.BQContext.focus();\n         }\n      }else{\n\t      iman.debugOV(\"in BrowseQuery:queryOnLoad() timeout has been reached.\"); \n      }\n   }\n</script>\n</HEAD>\n");
      // The body tag is written by script so its background color can come from OVTop.OV_BGCOLOR.
      // Its onLoad marks the query frame loaded and starts the polling loop at 0.
      out.write("\n<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onLoad=\"OVTop.queryLoaded=true; queryOnLoad(0)\">');</script>\n<!--<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"");
      // The server still evaluates this expression although it lands inside an HTML comment: an
      // empty OV_BGColor gives #EDEEEC.
      out.write((String) PageContextImpl.proprietaryEvaluate("${(empty(OV_BGColor))?'#EDEEEC':OV_BGColor}", String.class, _jspx_page_context, null, false));
      // onSubmit returns false, so the browser never posts the form itself. The search goes
      // through OVTop.doSearch after the display count change is processed.
      out.write("\" onLoad=\"javascript:OVTop.queryLoaded=true;queryOnLoad(0)\">-->\n<form name=\"BrowseQuery\" id=\"BrowseQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n<div style=\"width:100%;position:absolute;top:9;\">\n<table style=\"bottom-margin:0\" border=0 cellspacing=0 cellpadding=0 width=\"100%\">\n   <tr>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print( conduit.string("OV.Browser.BrowseFrom") );
      // The NN6 branch puts the SimpleCriterion id on the cell, and the other branch puts it on
      // the row. In both, the name filter starts hidden, is limited to 128 characters and updates
      // OVTop on change.
      out.write("&nbsp;&nbsp;</NOBR></td>\n      <td style=\"width:96%\"><input style=\"font-size:11px;padding-left:4;width:96%\" type=text name=\"BQContext\" value=\"\" onChange=\"updateGlobalVars();\"></td>\n   </tr>\n   <tr style=\"height:2px\"><td></td></tr>\n   <script>\n      if (NN6)\n      {\n         document.writeln('<tr>');\n         document.writeln('   <td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      // The label is wrapped in conduit.toScript because it is written from inside a single-quoted
      // JavaScript string.
      out.print( conduit.toScript(conduit.string("OV.Browser.BrowseFor")) );
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td id=\"SimpleCriterion\" style=\"width:96%;display:none\"><input style=\"font-size:11px;padding-left:4;width:96%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"updateGlobalVars()\"></td>');\n         document.writeln('</tr>');\n      }\n      else\n      {\n         document.writeln('<tr id=\"SimpleCriterion\" style=\"display:none\">');\n         document.writeln('   <td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print( conduit.toScript(conduit.string("OV.Browser.BrowseFor")) );
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td style=\"width:96%\"><input style=\"font-size:11px;padding-left:4;width:96%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"updateGlobalVars()\"></td>');\n         document.writeln('</tr>');\n      }\n   </script>\n   <tr style=\"height:2px\"><td></td></tr>\n   <tr>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print( conduit.string("OV.Browser.BrowseObjectTypes") );
      // The minus and plus links start hidden and call OVTop to clear or enter an advanced
      // criterion for the selected type.
      out.write("</NOBR></td>\n      <td style=\"vertical-align:middle\">\n      <nobr>\n         <a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\"><IMG src=\"");
      out.print( conduit.getModulesUrl()+"/fw/images/" +conduit.string("Button.Minus.image" ));
      out.write("\" alt=\"");
      out.print( conduit.string("OV.Browser.ClearAdvSelCriterion") );
      out.write("\" border=0></a>\n         <a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\"><IMG src=\"");
      out.print( conduit.getModulesUrl()+"/fw/images/" +conduit.string("Button.Plus.image" ));
      out.write("\" alt=\"");
      out.print( conduit.string("OV.Browser.EnterAdvSelCriterion") );
      // The "*" value of this first option is what isAllTypesMode and updateGlobalVars rely on for
      // "all types".
      out.write("\" border=0></a>\n         <select id=typesel style=\"font-size:11;padding-left:4;width:96%\" onChange=\"OVTop.processTypeSelection()\">\n            <option style=\"font-size:9\" value=\"*\">");
      out.print( conduit.string("OV.Browser.AllTypes") );
      // Options come from OVTop.m_types names with m_displayTypes labels, and the one equal to
      // m_selectedType is preselected. The type and name controls are configured only after the
      // list exists.
      out.write("\n            <script>\n\t\t      for(i=0; i<OVTop.m_types.length; i++)\n\t\t      {\n\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\n\t\t         {\n\t\t            document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\n\t\t         }\n\t\t         else\n\t\t         {\n\t\t      \t   document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\n\t\t      \t}\n\t\t      }\n\t\t      OVTop.configureTypeGUI();\n\t\t      OVTop.configureNameGUI();\n\t\t      </script>\n\t\t   </select>\n\t\t</nobr>\n      </td>\n   </tr>\n   <tr style=\"height:5px\"><td></td></tr>\n</table>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n   <tr>\n      <td width=\"25%\" align=right valign=middle>\n         <FONT face=\"Helvetica,Arial\" size=-4><a  id=load style=\"display:none\" href=\"#\" title=\"");
      out.print( conduit.toTag(conduit.string("OV.LoadQueryAltText")) );
      // The load link passes the callback name 'Query.ovLoadQuery' to OVTop.doLoadQuery, which
      // leads back to ovLoadQuery in this frame.
      out.write("\" onclick=\"OVTop.doLoadQuery('Query.ovLoadQuery');\">");
      out.print( conduit.toDisplay(conduit.string("OV.LoadQueryLink")) );
      // As an image input, this control submits the form, which triggers the onSubmit search path.
      out.write("</a></font>\n      </td>\n      <td width=\"50%\" align=center valign=middle>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print( conduit.toTag(conduit.string("Button.Apply.alt")) );
      out.write("\" title=\"");
      out.print( conduit.toTag(conduit.string("Button.Apply.alt")) );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()+"/dev/images/" +conduit.string("Button.Apply.image" ));
      out.write("\" border=0>\n      </td>\n      <td width=\"25%\" align=left valign=middle>\n         <FONT face=\"Helvetica,Arial\" size=-4><a id=save style=\"display:none\" href=\"#\" title=\"");
      out.print( conduit.toTag(conduit.string("OV.SaveQueryAltText")) );
      // The save link builds the query object with ovSaveQuery and hands it to OVTop.doSaveQuery.
      // configureLoadSave runs only after both the load and save links exist.
      out.write("\" onclick=\"OVTop.doSaveQuery(ovSaveQuery());\">");
      out.print( conduit.toDisplay(conduit.string("OV.SaveQueryLink")) );
      out.write("</a></font>\n      </td>\r\n      <script>\r\n      \t\tOVTop.configureLoadSave();\r\n      </script>\n   </tr>\n</table>\n</center>\n</div>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means page processing was deliberately stopped, so it is neither cleared
      // nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards the partially written page so the error output does not follow half a form.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the pooled page context is always released once the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
