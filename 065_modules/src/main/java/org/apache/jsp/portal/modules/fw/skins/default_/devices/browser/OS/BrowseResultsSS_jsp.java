/*
 * Renders the results frame of an object selector by writing HTML and client-side JavaScript into
 * the response. Values read through c.var drive what is written: an optional up-one-level row, up
 * to three pseudo-object rows, one row per result entry, and a zero-match notice, with row colours
 * alternating through the shared color variable. The emitted script works with other frames
 * through top. Clicking a name fills and posts the hidden PostData form, while container arrows
 * and the up-level row rewrite the Query frame's context and rerun the search. On load the page
 * polls until the query and button frames report loaded, then writes the Previous/Next buttons
 * into the ResultButtons frame.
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
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet whose single request method writes the whole page; it holds no per-request state in
 * fields, so concurrent requests share only the static dependants field.
 */
public final class BrowseResultsSS_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static _jspx_dependants list; nothing in this class assigns it, so the result here
   * is null.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once per request. It sets up the page context and streams markup in document order. On
   * any failure other than SkipPageException it clears buffered output and hands the throwable to
   * the page context, and it releases the context in every case.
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before any output is written so the UTF-8 charset applies to everything the writer
      // produces.
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean no error page URL, a session is required, an 8192-byte buffer and autoflush
      // on, so output reaches the client only once 8 KB accumulate or the page ends; that
      // buffering is what lets the catch block discard a partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept separately because the catch block restores out from it before clearing the buffer.
      _jspx_out = out;

out.write('\n');
// The conduit is looked up from the request and is the only source below of request variables,
// localized strings, module URLs and encoding helpers; both stringTable calls run before any
// c.string lookup in the page.
com.novell.webaccess.common.JSPConduit2 c=com.novell.webaccess.common.JSPConduit2.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");
out.write("\n\n");
out.write("<HTML><HEAD><TITLE>BrowseResultsSS</TITLE>\n");
out.write("<LINK href=\"");
out.print(c.getModulesUrl());
out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
   // Includes the shared frame-script page with a flush first (last argument true), so the head
   // written so far is sent before the included output. The script below calls iman.cancelEvent
   // and urlEncode and tests MS55 and NN6, none of which this page defines itself.
   org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
out.write("   //************** Event Handlers *****************\n");
out.write("   function doSelectObject(objectName, evt)\n");
out.write("   {\n");
out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
out.write("      if (evt!=null)\n");
out.write("      {\n");
out.write("         if (!top.m_bSelectionMade)\n");
out.write("         {\n");
out.write("            top.m_bSelectionMade = true;\n");
// The top.m_bSelectionMade guard lets only the first selection post; later clicks just cancel the
// event while the flag stays true. The action URL carries the user context and search context id,
// and the chosen name goes into the hidden osresults field of the PostData form written near the
// end of the page.
out.write("            var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
// Values placed in URL query strings go through c.urlEncode, while values placed inside quoted
// script strings go through c.toScript, as in upOneLevel below.
out.print(c.urlEncode(c.var("User.context")));
out.write("&Search.ContextId=");
out.print(c.urlEncode(c.var("Search.ContextId")));
out.write("\";\n");
out.write("            document.PostData.action = strURL;\n");
out.write("            document.getElementById(\"osresults\").value = urlEncode(objectName);\n");
out.write("            document.PostData.submit();\n");
out.write("         }\n");
out.write("         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n");
out.write("      }\n");
out.write("      return false;\n");
out.write("   }\n");
out.write("\n");
out.write("   function downOneLevel(objectName, evt)\n");
out.write("   {\n");
out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
out.write("      if (evt!=null)\n");
out.write("      {\n");
out.write("         top.processDisplayCountChange();\n");
// Calls top.processDisplayCountChange, then points the Query frame's BQContext at the container
// name and reruns top.doSearch; upOneLevel does the same with a fixed target.
out.write("         top.Query.document.BrowseQuery.BQContext.value=objectName;\n");
out.write("         top.doSearch();\n");
out.write("         iman.cancelEvent(evt);\n");
out.write("      }\n");
out.write("      return false;\n");
out.write("   }\n");
out.write("\n");
out.write("   function upOneLevel(evt)\n");
out.write("   {\n");
out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
out.write("      if (evt!=null)\n");
out.write("      {\n");
out.write("         top.processDisplayCountChange();\n");
out.write("         top.Query.document.BrowseQuery.BQContext.value=\"");
// The parent container is fixed at render time, so upOneLevel always goes to the parent of the
// listing this page shows.
out.print(c.toScript(c.var("Search.ParentContainer")));
out.write("\";\n");
out.write("         top.doSearch();\n");
out.write("         iman.cancelEvent(evt);\n");
out.write("      }\n");
out.write("      return false;\n");
out.write("   }\n");
out.write("   \n");
out.write("   \n");
out.write("   //************** GUI Utility Functions *****************\n");
out.write("   function displayResultButtons()\n");
out.write("   {\n");
out.write("      <!-- display the next/previous buttons -->\n");
// Rebuilds the entire ResultButtons frame document with open, writeln and close; its body onLoad
// sets top.resultButtonsLoaded, which queryOnLoad checks.
out.write("      top.ResultButtons.document.open();\n");
out.write("      top.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n");
out.write("      if (MS55)\n");
out.write("         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n");
out.write("      else\n");
out.write("         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n");
out.write("      top.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n");
out.write("      top.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n");
out.write("      top.ResultButtons.document.writeln('<tr>');\n");
out.write("   \n");
// The server value is compared as text, so Previous is enabled only when Search.PreviousElements
// renders exactly as "true"; any other value writes the disabled image with no click handler. Next
// follows the same pattern.
out.write("      prevEnabled = (\"");
out.print(c.toScript(c.var("Search.PreviousElements")));
out.write("\" == \"true\");\n");
out.write("      if (prevEnabled)\n");
out.write("      {\n");
out.write("          visibleButtons=true;\n");
out.write("          top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n");
// Previous and Next reload this same page (merge=fw.OS.BrowseResultsSS) through
// top.processResultsButton, with Movement=Prev or Next and SearchToken=SearchTokenUpdate.
out.write("                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&User.context=");
out.print(c.urlEncode(c.var("User.context")));
out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n");
out.write("                                             ')\">' ,\n");
out.write("                                             '<IMG name=\"Previous\" alt=\"");
out.print(c.toTag(c.string("Button.Previous.alt")));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/");
out.print(c.string("Button.Previous.image"));
out.write("\" border=0>' ,\n");
out.write("                                             '</td>');\n");
out.write("      }\n");
out.write("      else\n");
out.write("      {\n");
out.write("         top.ResultButtons.document.writeln( '<td>' ,\n");
out.write("                                             '<IMG name=\"Previous\" alt=\"");
out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/");
out.print(c.string("Button.PreviousDisabled.image"));
out.write("\" border=0>' ,\n");
out.write("                                             '</td>');\n");
out.write("      }\n");
out.write("   \n");
out.write("      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n");
out.write("   \n");
out.write("      nextEnabled = (\"");
out.print(c.toScript(c.var("Search.NextElements")));
out.write("\" == \"true\");\n");
out.write("      if (nextEnabled)\n");
out.write("      {\n");
out.write("          top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n");
out.write("                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&User.context=");
out.print(c.urlEncode(c.var("User.context")));
out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n");
out.write("                                            ')\">' ,\n");
out.write("                                            '<IMG name=\"Next\" alt=\"");
out.print(c.toTag(c.string("Button.Next.alt")));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/");
out.print(c.string("Button.Next.image"));
out.write("\" border=0>' ,\n");
out.write("                                            '</td>');\n");
out.write("      }\n");
out.write("      else\n");
out.write("      {\n");
out.write("         top.ResultButtons.document.writeln( '<td>' ,\n");
out.write("                                             '<IMG name=\"Next\" alt=\"");
out.print(c.toTag(c.string("Button.NextDisabled.alt")));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/");
out.print(c.string("Button.NextDisabled.image"));
out.write("\" border=0>' ,\n");
out.write("                                             '</td>');\n");
out.write("      }\n");
out.write("   \n");
// NN6 gets pixel-based font sizing and an 18px box; other browsers get 7pt text in a 16px box.
out.write("      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n");
out.write("      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n");
out.write("                                         '<input type=text id=ResultsPerPage title=\"");
out.print(c.toTag(c.string("OS.Browser.ResultsPerPageTip")));
// The page-size field starts from top.m_resultsPerPage and passes the current nextEnabled and
// prevEnabled values to the keypress handler; maxlength=3 caps entry at three digits, e.g. 999.
out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n");
out.write("                                         '</td>');\n");
out.write("   \n");
out.write("      top.ResultButtons.document.writeln('</tr>');\n");
out.write("      top.ResultButtons.document.writeln('</table></center>');\n");
out.write("      top.ResultButtons.document.writeln('</div>');\n");
// This form in the buttons frame never submits: onSubmit calls processDisplayCountChange and
// returns false, so pressing Enter in the page-size field does not navigate.
out.write("      top.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\n");
out.write("      top.ResultButtons.document.writeln('<span id=FormData></span>');\n");
out.write("      top.ResultButtons.document.writeln('</form>');\n");
out.write("      top.ResultButtons.document.writeln('</body></html>');\n");
out.write("      top.ResultButtons.document.close();\n");
out.write("   }\n");
out.write("\n");
out.write("   \n");
out.write("   //**************** OnLoad Processing **********************\n");
// Holds the pending timer id so it can be cleared once both frames are ready.
out.write("   var t = null;\n");
out.write("   function queryOnLoad(cnt)\n");
out.write("   {\n");
out.write("      //wait up to 10 seconds for the Query frame to load\n");
// Started from the body onLoad with cnt 0, it retries every 100 ms while cnt is 0 to 99, so at
// most 100 tries; if either frame is still not loaded after that, the buttons are never drawn and
// the context id is never copied.
out.write("      if (cnt<100)\n");
out.write("      {\n");
out.write("         if (top.queryLoaded==false ||\n");
out.write("             top.resultButtonsLoaded==false)\n");
out.write("         {\n");
out.write("            cnt++;\n");
out.write("            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n");
out.write("         }\n");
out.write("         else\n");
out.write("         {\n");
out.write("            if (t!=null)\n");
out.write("            {\n");
out.write("               clearTimeout(t);\n");
out.write("            }\n");
out.write("\n");
out.write("            // set search context id in query frame\n");
// The search context id is copied into top only once both frames report loaded, immediately before
// the buttons are drawn.
out.write("            top.m_searchContextId = \"");
out.print(c.toScript(c.var("Search.ContextId")));
out.write("\";\n");
out.write("            displayResultButtons();\n");
out.write("         }\n");
out.write("      }\n");
out.write("   }\n");
out.write("\n");
out.write("</script>\n");
out.write("</HEAD>\n");
out.write("<script>\n");
// The BODY tag is written from script so MS55 can add a border and drag suppression; both variants
// set top.resultsLoaded and start queryOnLoad(0) on load.
out.write("   if (MS55)\n");
out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');\n");
out.write("   else\n");
out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\n");
out.write("</script>\n");

// Only the exact string "true" shows the result list; any other value shows the browsing notice
// instead, via the two divs below.
boolean showResults = c.var("Search.ShowResultSet").equals("true");
// Each emitted row uses the current colour and then flips it between #EFEEE9 and #FFFFFF. With an
// up-level row, for example, that row is #EFEEE9 and the first pseudo or result row is #FFFFFF.
String color = "#EFEEE9";
String name = "";
String altTitle = "";
String onClickCmd = "";
String auxIcon;
// The initial hint is the partition hint, which only the tree-root row uses; the result loop
// reassigns it for each entry.
String auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));
// These flags hold 0 or 1 and are decoded per result from its DisplayAttributes string.
int bSelectable;
int bPartition;
int bAlias;
int bGlue;
int bJunction;
int bContainer;
int i;
// Width in pixels of the left icon cell in every row.
int w = 20;


out.write("\n");
out.write("<div id=resultsDiv style=\"display:");
if(showResults){
out.write("inline");
}else{
out.write("none"); }
out.write("\">\n");
out.write("    <table width=\"100%\" cellspacing=0>\n");
out.write("\n");
out.write("    <!-- display up one level entry -->\n");


// The up-level row is written only when a parent container name exists; an empty value means the
// listing is already at the top.
if(!c.var("Search.ParentContainer").equals(""))
{
	
out.write("\n");
out.write("      <tr bgcolor=");
out.print(color);
out.write(">\n");
out.write("      <td width=");
out.print(w);
out.write(">\n");
out.write("      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");

// altTitle is reused for each image's alt and title and is reassigned before each use.
altTitle = c.toTag(c.string("OS.Browser.UpOneLevel.alt"));

out.write("\n");
out.write("      <IMG alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/uplevel.gif\" border=0></A>\n");
out.write("      </td>\n");
out.write("      <td>\n");

altTitle = c.toTag(c.string("OS.Browser.ParentLevel.alt"));

out.write("\n");
out.write("      <IMG alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/doubledots.gif\"\n");
out.write("           border=0><IMG src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
out.write("      <FONT face=\"Helvetica,Arial\" size=-2><NOBR>");
out.print(c.toDisplay(c.string("OS.Browser.UpOneLevel")));
out.write("</NOBR></FONT>\n");
out.write("      </td>\n");
out.write("      </tr>\n");

	color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
}


// display pseudo-selectable objects at the top of the list 
if(c.var("Search.PseudoObjects").length()>0 &&
   !c.var("Search.PseudoObjects").equals("...") &&
   !c.var("Search.PreviousElements").equals("true"))
{
	//The first position flags a selectable tree root.
	if(c.var("Search.PseudoObjects").charAt(0) == 'R' &&
	   c.var("Search.ParentContainer").equals(""))
	{
		
// Reached only when PseudoObjects is non-empty and not "...", Search.PreviousElements is not
// "true" (so pseudo rows appear on the first page only), its first character is 'R', and there is
// no parent container.
out.write("\n");
out.write("         <!-- display selectable tree root -->\n");
out.write("         <tr bgcolor=");
out.print(color);
out.write(">\n");
out.write("         <td width=");
out.print(w);
out.write(">\n");
out.write("         </td>\n");

		// The name lands in a single-quoted script argument inside an HTML attribute, so it goes
		// through toScript and then toTag.
		name = c.toTag(c.toScript(c.var("Search.TreeName")));
		onClickCmd = "javascript:doSelectObject('"+name+"',event)";
		
out.write("\n");
out.write("         <td onClick=\"");
out.print(onClickCmd);
out.write("\" onContextMenu=\"");
out.print(onClickCmd);
out.write("\">\n");

		altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.string("ObjectType.Tree_Root"));
		
out.write("\n");
out.write("         <NOBR><A href=\"#\"><IMG alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/dir/Tree.gif\"\n");
out.write("              border=0><IMG alt=\"");
out.print(auxHint);
out.write("\" title=\"");
out.print(auxHint);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/partition.gif\" border=0></A>\n");
out.write("         <A href=\"#\" title=\"");
out.print(c.toTag(c.string("OS.Browser.SelectHint")));
out.write("\">\n");
out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print(c.toDisplay(c.var("Search.TreeName")));
out.write("</NOBR></A></FONT><BR>\n");
out.write("         </td>\n");
out.write("         </tr>\n");

		color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
	}
	
	// Rows come out in the order root, public, this, although their flags sit at positions 0, 2
	// and 1. With an empty parent container, "RTP" gives all three rows in that order, while ".T."
	// gives only the this row.
	if(c.var("Search.PseudoObjects").charAt(2) == 'P')
	{
		
out.write("\n");
out.write("         <!-- display a selectable public node -->\n");
out.write("         <tr bgcolor=");
out.print(color);
out.write(">\n");
out.write("         <td width=");
out.print(w);
out.write(">\n");
out.write("         </td>\n");

		// The public and this rows select the localized label itself from c.string rather than a
		// request variable, so the posted value is that label.
		name = c.toTag(c.toScript(c.string("OS.Public")));
		onClickCmd = "javascript:doSelectObject('"+name+"',event)";
		
out.write("\n");
out.write("         <td onClick=\"");
out.print(onClickCmd);
out.write("\" onContextMenu=\"");
out.print(onClickCmd);
out.write("\">\n");

		altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.string("OS.Public"));
		
out.write("\n");
out.write("         <NOBR><A href=\"#\"><IMG alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/dir/Tree.gif\"\n");
out.write("              border=0><IMG src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
out.write("         <A href=\"#\" title=\"");
out.print(c.toTag(c.string("OS.Browser.SelectHint")));
out.write("\">\n");
out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print(c.toDisplay(c.string("OS.Public")));
out.write("</NOBR></A></FONT><BR>\n");
out.write("         </td>\n");
out.write("         </tr>\n");

		color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
	}
	
	if(c.var("Search.PseudoObjects").charAt(1) == 'T')
	{
		
out.write("\n");
out.write("         <!-- display a selectable this node -->\n");
out.write("         <tr bgcolor=");
out.print(color);
out.write(">\n");
out.write("         <td width=");
out.print(w);
out.write(">\n");
out.write("         </td>\n");

		name = c.toTag(c.toScript(c.string("OS.This")));
		onClickCmd = "javascript:doSelectObject('"+name+"',event)";
		
out.write("\n");
out.write("         <td onClick=\"");
out.print(onClickCmd);
out.write("\" onContextMenu=\"");
out.print(onClickCmd);
out.write("\">\n");

		altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.string("OS.This"));
		
out.write("\n");
out.write("         <NOBR><A href=\"#\"><IMG alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/dir/Tree.gif\"\n");
out.write("              border=0><IMG src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
out.write("         <A href=\"#\" title=\"");
out.print(c.toTag(c.string("OS.Browser.SelectHint")));
out.write("\">\n");
out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print(c.toDisplay(c.string("OS.This")));
out.write("</NOBR></A></FONT><BR>\n");
out.write("         </td>\n");
out.write("         </tr>\n");

		color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
	}
}


out.write("\n");
out.write("\n");
out.write("    <!-- display search contents in list -->\n");

	// Each index from 0 to len-1 addresses Search.ResultList.<i>.Name, DisplayName, TypeName,
	// TypeIcon, DisplayAttributes and SubordinateCount; a count of zero or less skips the loop
	// entirely.
	int len = c.toInt("Search.ResultList.Count");
	if(len>0)
	{
		for(i=0; i<len; ++i)
		{
		String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
		// DisplayAttributes is a six-position flag string; anything not exactly six characters
		// long, or all dots, clears every flag and gives a plain, non-selectable, non-container
		// row.
		if(sDA.length() != 6 || sDA.equals("......"))
		{
			//initialize to default values
			bContainer = bSelectable = bPartition = bAlias = bGlue = bJunction = 0;
		}
		else
		{
			// Each position is checked only for its own letter; for example "CS.A.." decodes to
			// container, selectable and alias, with partition, glue and junction left at 0.
			bContainer = sDA.charAt(0) == 'C'?1:0;
			bSelectable = sDA.charAt(1) == 'S'?1:0;
			bPartition = sDA.charAt(2) == 'P'?1:0;
			bAlias = sDA.charAt(3) == 'A'?1:0;
			bGlue = sDA.charAt(4) == 'G'?1:0;
			bJunction = sDA.charAt(5) == 'J'?1:0;
		}
		// One auxiliary icon per row, by precedence: partition and alias together, then alias,
		// partition, glue, junction, else a spacer; junction and spacer rows get an empty hint.
		// With "CS.A.." this picks alias.gif.
		if ((bPartition == 1) && (bAlias == 1))
		{
			auxIcon = "aliaspart.gif";
			auxHint = c.toTag(c.string("OS.Browser.AliasPartitionHint"));
		}
		else if (bAlias == 1)
		{
			auxIcon = "alias.gif";
			auxHint = c.toTag(c.string("OS.Browser.AliasHint"));
		}
		else if (bPartition == 1)
		{
			auxIcon = "partition.gif";
			auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));
		}
		else if (bGlue == 1)
		{
			auxIcon = "glue.gif";
			auxHint = c.toTag(c.string("OS.Browser.GlueHint"));
		}
		else if (bJunction == 1)
		{
			auxIcon = "junction.gif";
			auxHint = "";
		}
		else
		{
			auxIcon = "7px_spacer.gif";
			auxHint = "";
		}
		
out.write("\n");
out.write("\n");
out.write("         <tr bgcolor=");
out.print(color);
out.write(">\n");
out.write("         <td width=");
out.print(w);
out.write(">\n");

			// Containers get a down arrow in the narrow left cell whose click calls downOneLevel
			// with the entry's Name; non-containers leave that cell empty.
			if (bContainer == 1)
			{
				
out.write("\n");

				name = c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")));
				onClickCmd = "javascript:downOneLevel('"+name+"',event)";
				
out.write("\n");
out.write("             <A href=\"#\" onClick=\"");
out.print(onClickCmd);
out.write("\" onContextMenu=\"");
out.print(onClickCmd);
out.write("\">\n");
out.write("             <IMG alt=\"");
out.print(c.toTag(c.string("OS.Browser.DownOneLevel.alt")));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/downlevel.gif\" border=0></A>\n");

			}
		
out.write("\n");
out.write("         </td>\n");
out.write("\n");

		// Built once per row but used only by the selectable branch; the non-selectable branch
		// writes its own alt from the prefix and type name.
		altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " +  c.var("Search.ResultList."+i+".TypeName"));
		// Selectable rows put doSelectObject on the whole cell, so a click or right-click anywhere
		// in it posts the entry's Name. Non-selectable rows are grey and have no handler.
		if (bSelectable == 1)
		{
			
out.write("\n");
out.write("            <!-- a selectable object -->\n");

			name = c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")));
			onClickCmd = "javascript:doSelectObject('"+name+"',event)";
			
out.write("\n");
out.write("            <td onClick=\"");
out.print(onClickCmd);
out.write("\" onContextMenu=\"");
out.print(onClickCmd);
out.write("\">\n");
out.write("            <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n");
out.write("            <A href=\"#\"><img alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/dir/");
out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
out.write("\"\n");
out.write("                 border=0><img alt=\"");
out.print(auxHint);
out.write("\" title=\"");
out.print(auxHint);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/");
out.print(auxIcon);
out.write("\" border=0></A>\n");
out.write("            <A href=\"#\" title=\"");
out.print(c.toTag(c.string("OS.Browser.SelectHint")));
out.write('"');
out.write('>');
out.print(c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
out.write("</A>\n");
out.write("            &nbsp;&nbsp;");
// SubordinateCount is printed exactly as the variable holds it, after two non-breaking spaces.
out.print(c.var("Search.ResultList."+i+".SubordinateCount"));
out.write("</FONT></NOBR>\n");
out.write("            </td>\n");

		}
		else
		{
			
out.write("\n");
out.write("            <!-- a non-selectable object -->\n");
out.write("            <td>\n");
out.write("            <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n");
out.write("            <img alt=\"");
out.print(c.toTag(c.string("OS.Browser.TypePrefix")));
out.print(c.toTag(c.var("Search.ResultList."+i+".TypeName")));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/dir/");
out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
out.write("\"\n");
out.write("                 border=0><img alt=\"");
out.print(auxHint);
out.write("\" title=\"");
out.print(auxHint);
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/images/");
out.print(auxIcon);
out.write("\" border=0>\n");
out.write("            ");
out.print(c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
out.write("\n");
out.write("             &nbsp;&nbsp;");
out.print(c.var("Search.ResultList."+i+".SubordinateCount"));
out.write("</FONT></NOBR>\n");
out.write("            </td>\n");

		}
		
out.write("\n");
out.write("          </tr>\n");
out.write("\n");

			// Flipped after each result row so the alternation continues from the rows above.
			color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
		}
	}


out.write("\n");
out.write("\n");
out.write("   </table>\n");
out.write("\n");

// The zero-match notice needs both no results and no pseudo-object string, where a PseudoObjects
// value of "..." counts as none.
if(c.toInt("Search.ResultList.Count")<1 && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("...")))
{
	
out.write("\n");
out.write("       <FONT face=\"Helvetica,Arial\" size=-2><b>");
out.print(c.toDisplay(c.string("OS.Browser.ZeroMatch")));
out.write("</b></FONT>\n");
}


out.write("\n");
out.write("\n");
out.write("</div>\n");
// Exactly one of resultsDiv and browsingDiv is displayed, chosen by the same showResults flag.
out.write("<div id=browsingDiv style=\"display:");
if(!showResults){
out.write("inline");
}else{
out.write("none"); }
out.write("\">\n");
out.write("   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
out.print(c.toDisplay(c.string("OS.Browser.Browsing")));
out.write("</b></font></p>\n");
// doSelectObject fills and submits this form and its hidden OS.Results field (id osresults). They
// sit in browsingDiv, which is hidden while results show, but they stay in the document so the
// script can still post them.
out.write("   <form name=\"PostData\" method=post action=\"webacc\">\n");
out.write("   <input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\"></form>\n");
out.write("</div>\n");
out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException only ends the page early, so it is neither reported nor allowed to
      // discard buffered output.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clears unsent buffered output so error output is not appended to a partial result page;
        // anything already flushed at the 8 KB mark has reached the client and is not affected.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // _jspx_page_context is null only when setup failed before it was assigned; in that case
        // the throwable is not passed on.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure, so the page context taken from the factory is always
      // released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
