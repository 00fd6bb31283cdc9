/*
 * Serves an HTML search page for a frame of a frameset, and the JavaScript that drives searches
 * from it. The Java side only writes markup: it loads two string tables through JSPConduit2, pulls
 * in two shared script fragments, and fills the page with localized strings and URLs. The emitted
 * script reads and writes shared state on the ObjectView frame (OVTop) and posts hidden form
 * fields to the "Results" frame. It also loads and saves query objects and waits for sibling
 * frames to load before filling the form.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Page servlet whose single per-request entry point, _jspService, streams the whole page in order.
 */
public final class SearchQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Dependency list returned as-is by getDependants; no code in this class assigns it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the page top to bottom into the page context's buffered writer. Any failure is routed
   * to the page context's exception handling, and the context is released on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context is created so the writer obtained from it encodes as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error-page URL, a session is required, an 8192-byte buffer, and auto-flush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

JSPConduit2 jpc = JSPConduit2.getJSPConduit(request);
jpc.stringTable("DevResources");
jpc.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD><TITLE>SearchQuery</TITLE>\n<LINK href=\"");
      out.print(jpc.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Each include passes flush=true, so everything buffered so far is flushed before the
      // fragment's output is inserted.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jpc.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jpc.getPath("dev/XmlScripts_inc.jsp"), out, true);
      // OVTop is resolved through top.Mainscreen.ObjectView, so the page only works inside a
      // frameset that provides that frame; nearly every function below depends on it.
      out.write("\n\n<script language=\"JavaScript\">\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n   \n   //------------ Global Variables ------------------\n   \n   var XML_ID                    = \"");
      // Localized values placed inside double-quoted script literals go through toScript first;
      // the same pattern is used for the Searching and AllTypes strings further down.
      out.print(jpc.toScript(jpc.string("AS.XML.id")));
      out.write("\";\n   var XML_TYPES                 = \"");
      out.print(jpc.toScript(jpc.string("AS.XML.types")));
      // displaySearching rewrites both result frames from scratch. The bordered body variant is
      // chosen by the MS55 flag, which is expected from the included script fragments.
      out.write("\";\n\n   //------------ doSearch functions ----------------\n   function displaySearching()\n   {\n      //clear result buttons\n      OVTop.ResultButtons.document.open();\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"></BODY>');\n      else\n         OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"></BODY>');\n      OVTop.ResultButtons.document.close();\n      \n      //clear results window\n//      if(!MS55){\n       OVTop.Results.document.open();\n       OVTop.Results.document.writeln('<html><head><title>SearchResults</title></head>');\n       if (MS55)\n         OVTop.Results.document.writeln('<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\">');\n       else\n         OVTop.Results.document.writeln('<body bgcolor=\"#FFFFFF\">');\n       OVTop.Results.document.writeln('<div id=searchingDiv style=\"display:inline\">');\n");
      out.write("       OVTop.Results.document.writeln('<font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      out.print(jpc.toScript(jpc.string("OV.Browser.Searching")));
      // Worked trace of the blink loop: a call with -1 clears OVTop.resultsLoaded and sets waitCnt
      // to 20. Each tick is 100 ms, so the first toggle comes after about 2 s and makes the text
      // visible for another 2 s. The next toggle hides it for 5 ticks, about 0.5 s. The loop stops
      // once another frame sets OVTop.resultsLoaded to true.
      out.write("</b></font>');\n       OVTop.Results.document.writeln('</div></body></html>');\n       OVTop.Results.document.close();\n      \n      //make Searching... blink\n      blinkSearching(-1);\n//    }\n   }\n   \n   var waitCnt = 20;\n   var blinkVisibility = \"none\";\n   function blinkSearching(cnt)\n   {\n      if (cnt==-1)\n      {\n         //initialize blinking\n         OVTop.resultsLoaded=false;\n         waitCnt=20;\n         cnt=0;\n      }\n      if (!OVTop.resultsLoaded)\n      {\n         if (cnt<waitCnt)\n         {\n            //wait another .1 sec\n            cnt++;\n            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\n         }\n         else\n         {\n            //waited long enough; change blink state\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\n            waitCnt = ((blinkVisibility==\"none\")?5:20);\n            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\n            try\n            {\n               //change display\n               OVTop.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\n");
      // The empty catch ignores ticks where the Results document has been replaced and
      // searchingDiv no longer exists. Generic and advanced searches follow the same three steps:
      // show the indicator, copy the form into OVTop, then post.
      out.write("            }\n            catch (e)\n            {\n            }\n         }\n      }\n   }\n      \n   function doGenericSearch()\n   {   \n      displaySearching();\n      updateGlobalVars();\n      //update global variables\n      //var tmp = document.SearchQuery.SQNameFilter.value;\n      //if ((tmp != null) && (tmp.length != 0))\n      //{\n      //   OVTop.m_nameFilter = tmp;\n      //}\n      //OVTop.m_container = getContext();\n      //OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n   \n      doSearch();\n   }\n   \n   function doAdvancedSearch()\n   {\n      //alert(\"doing an advanced search...\");\n      displaySearching();\n      updateGlobalVars();\n      \n      //update global variables\n      //OVTop.m_container = getContext();\n      //OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      \n      doSearch();\n   }\n   \n   function doSearch()\n   {\n      //create action command\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\n");
      // The merge target ends in MS or SS depending on OVTop.m_multiSelect. Hidden inputs are
      // built as one HTML string from OVTop state; only the context id, container, type filter and
      // name filter go through toTag.
      out.write("      \n      //create dynamic HTML input fields\n      var strHTML=\"\";\n      strHTML  = '<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\n      \n      var bAdvanced = OVTop.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+ '\">\\n';\n");
      // Advanced mode posts an empty name filter plus numbered name/criterion pairs. Only entries
      // whose enabled flag is set and whose name and criterion are both non-empty are posted. For
      // example, with entries [true,"User","c1"], [false,"Group","c2"] and [true,"Printer",""],
      // only User is written as OV.TypeFilter.0, and OV.TypeFilter.cnt is 1.
      out.write("      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\n         var cnt=0;\n         for (var i=0; i<OVTop.m_types.length; i++)\n         {\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n            {\n               //output advanced criterion\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\n               strHTML += '<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\n               cnt++;\n            }\n         }\n         strHTML += '<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\n      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\n");
      // The form is chosen in this order: a PostData element already in the Results document, then
      // one found through frames['Results'], then this page's own SearchQuery form. In the first
      // case this form's inner HTML is copied over before use. The hidden fields always go into
      // the PostData element of the chosen form's own document, then the form is submitted.
      out.write("      }\n\n      //alert(\"doGenericSearch: url = \"+strURL);\n      //alert(\"doGenericSearch: html = \"+strHTML);\n       var queryForm;\n       var queryData;\n       queryForm = OVTop.Results.document.getElementById(\"PostData\");\n       if(queryForm){\n        iman.debugOV(\"queryForm found with OVTop.Results.document.getElementById(\\\"PostData\\\")\");\n        queryForm.innerHTML = document.SearchQuery.innerHTML;\n        queryOnLoadSearch=false;\n       }else{\n       \tif(OVTop.frames['Results'].document.getElementById(\"PostData\")){\n\t     iman.debugOV(\"queryForm found with OVTop.resultsFrame.document.getElementById(\\\"PostData\\\")\");\n         queryForm = OVTop.frames['Results'].document.getElementById(\"PostData\");\n        }else{\n         iman.debugOV(\"queryForm = document.SearchQuery\");\n         queryForm = document.SearchQuery;\n        }\n       }\n        queryData = queryForm.ownerDocument.getElementById(\"PostData\");\n      \n      queryForm.action=strURL;\n      queryData.innerHTML=strHTML;\n      queryForm.submit();\n//      document.SearchQuery.action = strURL;\n");
      // getContext treats an empty context box as the root name and writes that default back into
      // the box. The rest of the script reads the same field.
      out.write("//      document.getElementById(\"PostData\").innerHTML = strHTML;\n//      document.SearchQuery.submit();\n   }\n   \n   function getContext()\n   {\n      var strContext = document.SearchQuery.SQContext.value;\n      if (strContext == null || strContext.length==0)\n      {\n         strContext = \"");
      out.print(jpc.string("OV.Browser.RootName"));
      // updateGlobalVars turns an empty name filter into "*" in both OVTop and the input. It is
      // called both before each search and from the inputs' onChange handlers.
      out.write("\";\n         document.SearchQuery.SQContext.value = strContext;  \n      }\n      return strContext;\n   }\n   \n   function updateGlobalVars()\n   {\n\t\tOVTop.m_container = getContext();\n      OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n      OVTop.m_nameFilter = document.SearchQuery.SQNameFilter.value;\n      if (OVTop.m_nameFilter==null || OVTop.m_nameFilter.length==0)\n      {\n         OVTop.m_nameFilter = \"*\";\n         document.SearchQuery.SQNameFilter.value = \"*\";\n      }\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\n   }\n   \n   function isAllTypesMode()\n   {\n      return (OVTop.m_selectedType==\"");
      out.print(jpc.toScript(jpc.string("OV.Browser.AllTypes")));
      // ovLoadQuery resets the criteria and forces simple mode before applying the loaded values.
      // The type filter, if present, enables just that type; otherwise all types are enabled.
      out.write("\");\n   }\n   \n   //-------------------- load/save query -------------------------\n   //called by doLoadQuery in QueryScripts.js\n   function ovLoadQuery(o)\n   {\n      //debug dump of object o\n      //dumpObject(\"ovLoadQuery\",o);\n      \n      //retrieve context\n      OVTop.m_container=o.container;\n      document.SearchQuery.SQContext.value=o.container;\n      \n      //retrieve subcontainer search mode\n      OVTop.m_searchSubContainers = o.subcontainerSearch;\n      document.SearchQuery.SQSubContainer.checked=(OVTop.m_searchSubContainers==\"true\");\n      \n      //retrieve name filter\n      OVTop.m_nameFilter=xmlDecode(o.nameFilter);\n      document.SearchQuery.SQNameFilter.value=xmlDecode(o.nameFilter);\n      \n      OVTop.clearAllCriterion();          //clear all search criteria\n      OVTop.setAdvSelMode('false');       //assume simple selection mode\n      if (o.typeFilter!=null && o.typeFilter.length>0)\n      {\n         //enable selected type\n         document.getElementById(\"typesel\").value=o.typeFilter;\n         OVTop.m_selectedType = o.typeFilter;\n");
      // When the loaded object has criteria, only the first criterion and its first type name are
      // applied, which overrides any type filter set just above. The GUI is reconfigured
      // explicitly only in the no-criteria branch.
      out.write("         OVTop.enableJustOneType(o.typeFilter);\n      }\n      else\n      {\n         OVTop.setEnableModeAllTypes(true);     //enable all types\n      }\n      \n      //retrieve and set advanced type criteria\n      //right now only using the first criterion and first type in criterion\n      var criteria = o.criteria;\n      if (criteria!=null && criteria.length>0)\n      {\n         //get type names from first xml criteria\n         var typeNames = OVTop.getCriteriaTypes(criteria[0]);\n         if (typeNames!=null && typeNames.length>0)\n         {\n            //select the type in the list\n            document.getElementById(\"typesel\").value=typeNames[0];\n            OVTop.m_selectedType = typeNames[0];\n            OVTop.enableJustOneType(typeNames[0]);\n            \n            //assign only first criteria \n            OVTop.saveCriterionArray(typeNames, criteria[0]);\n         }\n      }\n      else\n      {\n         //refresh gui\n         OVTop.configureTypeGUI();\n         OVTop.configureNameGUI();\n      }\n   }\n   \n   //build a query object and return it to doSaveQuery in QueryScripts.js\n");
      // ovSaveQuery uses the same selection rule as the advanced branch of doSearch. It stores
      // only the criterion strings, not their type names, and tags the object with id "OV".
      out.write("   function ovSaveQuery()\n   {\n      //build query object\n      var p = new Object();\n      p.container=OVTop.m_container;\n      p.subcontainerSearch=OVTop.m_searchSubContainers;\n      p.nameFilter=OVTop.m_nameFilter;\n      p.typeFilter=OVTop.getSelectedTypes(OVTop.isAdvSelMode());\n      var criteria = new Array();\n      var cnt = 0;\n      for (var i=0; i<OVTop.m_types.length; i++)\n      {\n         if ( OVTop.m_types[i][0] &&                                         //type is enabled\n              OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\n              OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\n         {\n            //output advanced criterion\n            criteria[cnt]=OVTop.m_types[i][2];\n            cnt++;\n         }\n      }\n      p.criteria=criteria;\n      p.id=\"OV\";\n      //dumpObject(\"ovSaveQuery\",p);\n      return p;\n   }\n   \n   function dumpObject(title,obj)\n   {\n      var s = \"\";\n      s  = title+\": query object = \\n\";\n");
      // queryOnLoad polls every 100 ms until both the Results and title frames report loaded. If
      // that has not happened after 100 ticks (about 10 s), it stops without filling the form.
      out.write("      s += \"   id = \"+obj.id+\"\\n\";\n      s += \"   container = \"+obj.container+\"\\n\"; \n      s += \"   subcontainerSearch = \"+obj.subcontainerSearch+\"\\n\"; \n      s += \"   nameFilter = \"+obj.nameFilter+\"\\n\"; \n      s += \"   typeFilter = \"+obj.typeFilter+\"\\n\"; \n      for (var i=0; i<obj.criteria.length; i++)\n      {\n         s += \"   criteria[\"+i+\"] = \"+obj.criteria[i]+\"\\n\";\n      }\n      alert(s);\n   }\n   \n   //------------------- onLoad frame coordination ---------------------\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Results frame to load\n      if (cnt<100)\n      {\n         if (OVTop.resultsLoaded==false ||\n             OVTop.titleLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n            \n            //initialize container input\n            if (OVTop.m_container==\"\") \n            {\n               OVTop.m_container=\"");
      out.print(jpc.string("OV.Browser.RootName"));
      // Once ready, empty OVTop values are replaced with the root name and "*" and copied into the
      // inputs. A pending startup search runs once, and the flag is then cleared so a later reload
      // does not repeat it. The body tag is written from script so its colour comes from
      // OVTop.OV_BGCOLOR, and onLoad starts the polling at zero.
      out.write("\";\n            }\n            document.SearchQuery.SQContext.value=OVTop.m_container;\n            \n            //initialized checked state of subcontainer search\n            document.SearchQuery.SQSubContainer.checked=(OVTop.m_searchSubContainers==\"true\");\n      \n            //initialize name filter input\n            if (OVTop.m_nameFilter==\"\")\n            {\n               OVTop.m_nameFilter=\"*\";\n            }\n            document.SearchQuery.SQNameFilter.value=OVTop.m_nameFilter;\n            \n            // do an initial search?\n            if (OVTop.m_searchOnStartup==\"true\")\n            { \n               OVTop.doSearch();\n               OVTop.m_searchOnStartup=\"false\";   //only once\n            }\n            \n            // set focus to context entry well\n            document.SearchQuery.SQContext.focus();\n         }\n      }\n   }\n</script>\n</HEAD>\n\n<script>document.writeln('<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onLoad=\"OVTop.queryLoaded=true; queryOnLoad(0);\">');</script>\n");
      // onSubmit runs the ObjectView frame's display-count and search handlers, then returns false
      // so the browser never posts this form natively. The PostData span is where doSearch places
      // the hidden fields.
      out.write("<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\n<span id=PostData>\n   <!-- doSearch will use innerHTML to dynamically create the input fields here -->\n</span>\n<div style=\"width:100%;position:absolute;top:9;\">\n<table style=\"bottom-margin:0\"border=0 cellspacing=0 cellpadding=0 width=\"100%\">\n\t<tr>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print(jpc.string("OV.Browser.SearchFrom"));
      // Editing the context or toggling the subcontainer box pushes the form state into OVTop
      // immediately, not only at search time.
      out.write("&nbsp;&nbsp;</NOBR></td>\n      <td style=\"width:100%\"><input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQContext\" value=\"\" onChange=\"updateGlobalVars()\"></td>\n\t</tr>\n\t<tr>\n\t\t<td style=\"height:5px\"></td>\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:11; font-weight:bold; padding-left:5;\"><input type=checkbox name=\"SQSubContainer\" onChange=\"updateGlobalVars()\">");
      out.print(jpc.string("OV.Browser.SearchSubContainer"));
      // Browsers flagged NN6 get the "browse for" label and input as separate cells with the
      // hidden id on the input cell, and their name filter calls updateSearchCriterion on change.
      // Other browsers hide the whole row by id and call updateGlobalVars. In both layouts the row
      // starts hidden.
      out.write("</td>\n\t</tr>\n   \n   <tr style=\"height:2px\"><td></td></tr>\n   \n   <script>\n      if (NN6)\n      {\n         document.writeln('<tr>');\n         document.writeln('   <td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print(jpc.string("OV.Browser.BrowseFor"));
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td id=\"SimpleCriterion\" style=\"width:100%;display:none\"><input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\"></td>');\n         document.writeln('</tr>');\n      }\n      else\n      {\n         document.writeln('<tr id=\"SimpleCriterion\" style=\"display:none\">');\n         document.writeln('   <td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\"><NOBR>");
      out.print(jpc.string("OV.Browser.BrowseFor"));
      out.write("&nbsp;&nbsp;</NOBR></td>');\n         document.writeln('   <td style=\"width:100%\"><input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"updateGlobalVars()\"></td>');\n         document.writeln('</tr>');\n      }\n   </script>\n   \n   <tr style=\"height:2px\"><td></td></tr>\n   \n   <tr style=\"width:100%\">\n      <td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\"><NOBR>");
      out.print(jpc.string("OV.Browser.SearchObjectTypes"));
      // The minus and plus links start hidden; their image file names and alt texts come from the
      // string table.
      out.write("</NOBR></td>\n      <td>\n         <nobr>\n         <a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\"><IMG src=\"");
      out.print(jpc.getModulesUrl());
      out.write("/fw/images/");
      out.print(jpc.string("Button.Minus.image"));
      out.write("\" alt=\"");
      out.print(jpc.string("OV.Browser.ClearAdvSelCriterion"));
      out.write("\" border=0></a>\n         <a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\"><IMG src=\"");
      out.print(jpc.getModulesUrl());
      out.write("/fw/images/");
      out.print(jpc.string("Button.Plus.image"));
      out.write("\" alt=\"");
      out.print(jpc.string("OV.Browser.EnterAdvSelCriterion"));
      // The first option uses the localized AllTypes string as its value. isAllTypesMode compares
      // OVTop.m_selectedType against that same string, so the two must stay equal.
      out.write("\" border=0></a>\n         <select id=typesel style=\"font-size:11px;padding-left:4;width:100%\" onChange=\"javascript:OVTop.processTypeSelection()\">\n            <option style=\"font-size:9\" value=\"");
      out.print(jpc.string("OV.Browser.AllTypes"));
      out.write('"');
      out.write('>');
      out.print(jpc.string("OV.Browser.AllTypes"));
      // The option loop skips entries named Directory or File. It marks the entry matching
      // OVTop.m_selectedType as selected and labels each option from m_displayTypes at the same
      // index. The configure calls run only after the whole list exists.
      out.write("\n            <script>\n\t\t      for(i=0; i<OVTop.m_types.length; i++)\n\t\t      {\r\n\t\t      \t if((OVTop.m_types[i][1] == \"Directory\") || (OVTop.m_types[i][1] == \"File\"))\r\n\t\t      \t {\r\n\t\t      \t \t// Remove File and Directory from the list, cannot search for these types\r\n\t\t      \t \tcontinue;\r\n\t\t      \t }\r\n\t\t      \t else\r\n\t\t      \t {\n\t\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\n\t\t\t         {\n\t\t\t            document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\n\t\t\t         }\n\t\t\t         else\n\t\t\t         {\n\t\t\t      \t   document.writeln('<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\n\t\t\t      \t}\r\n\t\t\t  \t}\n\t\t      }\n\t\t      OVTop.configureTypeGUI();\n\t\t      OVTop.configureNameGUI();\n\t\t      </script>\n\t\t   </select>\n\t\t</nobr>\n       </td>\n   </tr>\n   \n   <tr style=\"height:5px\"><td></td></tr>\n</table>\n<center>\n<table width=\"100%\" cellpadding=0 cellspacing=0 border=0>\n   <tr>\n      <td align=right valign=middle>\n");
      // Load passes the function name 'Query.ovLoadQuery' as a string for the ObjectView frame to
      // call back; Save passes the object built by ovSaveQuery.
      out.write("         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(jpc.toTag(jpc.string("OV.LoadQueryAltText")));
      out.write("\" onclick=\"OVTop.doLoadQuery('Query.ovLoadQuery');\">");
      out.print(jpc.toDisplay(jpc.string("OV.LoadQueryLink")));
      // The search button is an image input, so clicking it submits the form and goes through the
      // onSubmit handler above.
      out.write("</a></font>\n      </td>\n      <td width=120 align=center valign=middle>\n         <INPUT type=image id=\"doSearch\" alt=\"");
      out.print(jpc.toTag(jpc.string("Button.Search.alt")));
      out.write("\" title=\"");
      out.print(jpc.toTag(jpc.string("Button.Search.alt")));
      out.write("\" src=\"");
      out.print(jpc.getModulesUrl());
      out.write("/dev/images/");
      out.print(jpc.string("Button.Search.image"));
      out.write("\" border=0>\n      </td>\n      <td align=left valign=middle>\n         <FONT face=\"Helvetica,Arial\" size=-4><a href=\"#\" title=\"");
      out.print(jpc.toTag(jpc.string("OV.SaveQueryAltText")));
      out.write("\" onclick=\"OVTop.doSaveQuery(ovSaveQuery());\">");
      out.print(jpc.toDisplay(jpc.string("OV.SaveQueryLink")));
      out.write("</a></font>\n      </td>\n   </tr>\n</table>\n</center>\n</div>\n</form>\n</BODY><HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other failure discards
      // buffered output before the page context handles it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure; the null check covers a failure before the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
