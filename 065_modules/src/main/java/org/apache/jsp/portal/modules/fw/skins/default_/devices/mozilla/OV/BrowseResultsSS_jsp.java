/*
 * Renders the browse-results frame of an object view as an HTML page for one request. It gets a
 * JSPConduit2 from the request, requests two string tables, and then writes a page whose embedded
 * JavaScript drives sibling frames reached through top.Mainscreen.ObjectView. The results table is
 * built from Search.* variables: an optional up-one-level row, up to three pseudo-object rows
 * chosen by a flag string, and one row per result item decoded from a six-character attribute
 * string, with row colors alternating. Search.ShowResultSet decides whether the results div or a
 * browsing-message div is displayed. Errors other than SkipPageException clear the buffer and go
 * to the page context handler, and the page context is released in finally.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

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

public final class BrowseResultsSS_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Dependency list handed out by getDependants under the JspSourceDependent contract; nothing in
   * this class assigns it.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in a single pass, so the order of the write and print calls is the order
   * of the HTML and script the browser receives.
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


    // Conduit that supplies every request variable (c.var), localized string (c.string), escaping
    // helper and module URL used below.
    JSPConduit2 c;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, session required, an 8192-byte output buffer and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can clear its buffer even if out were
      // reassigned.
      _jspx_out = out;

out.write('\n');

   // --------------- get and setup the JSPConduit ---------------
   c = JSPConduit2.getJSPConduit(request);
   // Both string tables are requested before the first c.string call on the page.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

out.write("\n\n<HTML><HEAD><TITLE>BrowseResultsSS</TITLE>\n");
out.write("<LINK href=\"");
out.print( c.getModulesUrl());
out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");

      // Included with flush set, so everything written so far goes out before the included page
      // writes. The script below uses iman, MS55 and NN6 without defining them in this page.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // doTaskList and downOneLevel read the event, falling back to window.event, and do nothing
      // if there is none. upOneLevel sets the query frame's BQContext to the parent container
      // printed next and starts a new search.
      out.write("\n<script language=\"JavaScript\">\n\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   //************** Event Handlers *****************\n   function doTaskList(refPos, objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.doTaskList(refPos, objectName, evt);\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n\n   function downOneLevel(objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.processDisplayCountChange();\n         OVTop.Query.document.BrowseQuery.BQContext.value=objectName;\n         OVTop.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n\n   function upOneLevel(evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.processDisplayCountChange();\n         OVTop.Query.document.BrowseQuery.BQContext.value=\"");
      // toScript escapes the parent container name because it lands inside a double-quoted
      // JavaScript string.
      out.print(c.toScript(c.var("Search.ParentContainer")));
      // displayResultButtons rewrites the ResultButtons frame from scratch with open, writeln and
      // close. Its body onLoad sets OVTop.resultButtonsLoaded, which queryOnLoad waits for.
      out.write("\";\n         OVTop.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n   \n   \n   //************** GUI Utility Functions *****************\n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      OVTop.ResultButtons.document.open();\n      OVTop.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n      OVTop.ResultButtons.document.writeln('</head>');\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      else\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      OVTop.ResultButtons.document.writeln('<tr>');\n   \n      prevEnabled = (\"");
      // Search.PreviousElements is compared to "true" in the browser, so any other value,
      // including empty, gives the disabled Previous image.
      out.print(c.toScript(c.var("Search.PreviousElements")));
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n          visibleButtons=true;\n          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsSS&error=dev.GenErr&User.context=");
      // User.context is escaped three times, with toScript, then toTag, then toScript. The value
      // sits in a JavaScript string, inside an onClick attribute, inside another JavaScript string
      // passed to writeln.
      out.print(c.toScript(c.toTag(c.toScript(c.var("User.context")))));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      // Enabled Previous button: clicking it calls processResultsButton with a webacc URL that
      // merges this same page with Movement=Prev.
      out.print(c.toTag(c.string("Button.Previous.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Previous.image"));
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.PreviousDisabled.image"));
      // Decoded the same way as the Previous flag. Its value is also passed, together with
      // prevEnabled, to processDisplayCountKeyPress in the page-size field.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n   \n      nextEnabled = (\"");
      out.print(c.toScript(c.var("Search.NextElements")));
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsSS&error=dev.GenErr&User.context=");
      // Same three-layer escaping as the Previous link; only Movement=Next differs.
      out.print(c.toScript(c.toTag(c.toScript(c.var("User.context")))));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Next.image"));
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.NextDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.NextDisabled.image"));
      // The page-size input style depends on NN6: 18px tall with font-size 9 when NN6 is set,
      // otherwise 16px with a 7pt font.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      \n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print(c.toTag(c.string("OV.Browser.ResultsPerPageTip")));
      // The page-size field starts at OVTop.m_resultsPerPage and accepts at most 3 characters. The
      // PostData form in this frame never submits, because onSubmit only reprocesses the count and
      // returns false.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange();\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n   \n      OVTop.ResultButtons.document.writeln('</tr>');\n      OVTop.ResultButtons.document.writeln('</table></center>');\n      OVTop.ResultButtons.document.writeln('</div>');\n      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n      OVTop.ResultButtons.document.writeln('</form>');\n      OVTop.ResultButtons.document.writeln('</body></html>');\n      OVTop.ResultButtons.document.close();\n   }\n\n    \n   //**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n");
      // queryOnLoad polls every 100 ms while either queryLoaded or resultButtonsLoaded is false.
      // With cnt running from 0 to 99 that is 100 tries, about 10 seconds. At cnt 100 it stops
      // without setting the context id or drawing the buttons.
      out.write("      if (cnt<100)\n      {\n         if (OVTop.queryLoaded==false ||\n             OVTop.resultButtonsLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            // set search context id in query frame\n            OVTop.m_searchContextId = \"");
      // The search context id is copied into the ObjectView frame only after both sibling frames
      // report loaded.
      out.print(c.toScript(c.var("Search.ContextId")));
      // Both BODY variants set resultsLoaded and start the poll at 0. The MS55 variant also draws
      // a border and cancels drag starts through iman.
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\">');\n</script>\n");

   // GET THE STRINGS WE'LL NEED
   // get those we can query for directly
   boolean showResults = c.var("Search.ShowResultSet").equals("true");
   // First row color. It swaps between #EFEEE9 and #FFFFFF after every row. Example: with a parent
   // container, the up-level row is #EFEEE9 and the first row after it is #FFFFFF.
   String color = "#EFEEE9";
   String onClickCmd = "";
   String altTitle = "";
   // Starts as the partition hint, which the tree-root pseudo row uses. The result loop overwrites
   // it for every item.
   String auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
   // Pixel width of the first column, which holds the up or down arrow or stays empty, so the rows
   // line up.
   int w=20;

out.write("\n<div id=resultsDiv style=\"display:");
// Exactly one of resultsDiv and browsingDiv is shown, because the second div uses the negated
// flag.
if (showResults){out.write("inline");} else{out.write("none");}
out.write("\">\n    <table width=\"100%\" cellspacing=0>\n\n    <!-- display up one level entry -->\n");
 // Up-one-level row only when Search.ParentContainer is non-empty, meaning the browse is below the
 // top level.
 if (!c.var("Search.ParentContainer").equals("")){ 
out.write("\n      <tr bgcolor=");
out.print( color);
out.write(">\n      <td width=");
out.print( w);
// The anchor handles both click and context menu, so a right-click also moves up.
out.write(">\n      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");
 altTitle = c.toTag(c.string("OV.Browser.UpOneLevel.alt"));
out.write("\n      <IMG alt=\"");
out.print( altTitle);
out.write("\" title=\"");
out.print( altTitle);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/uplevel.gif\" border=0></A>\n      </td>\n      <td>\n");
 altTitle = c.toTag(c.string("OV.Browser.ParentLevel.alt")); 
out.write("\n      <IMG alt=\"");
out.print( altTitle);
out.write("\" title=\"");
out.print( altTitle);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/doubledots.gif\"\n           border=0><IMG src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n      <FONT face=\"Helvetica,Arial\" size=-2><NOBR>");
out.print( c.toDisplay(c.string("OV.Browser.UpOneLevel")));
out.write("</NOBR></FONT>\n      </td>\n      </tr>\n");
  // toggle color
   color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
   } 

// ONLY ADD PSEUDO OBJECTS IF WE ARE NOT SCROLLING DOWN THE LIST
 if (   c.var("Search.PseudoObjects").length()>0
   && !c.var("Search.PseudoObjects").equals("...")
   && !c.var("Search.PreviousElements").equals("true"))
{ // Display psuedo objects //


// ADD 'TREE' PSUEDO OBJECT
 if (   c.var("Search.PseudoObjects").charAt(0)=='R'
   && c.var("Search.ParentContainer").equals(""))
{
// Tree root row: needs 'R' at index 0 of Search.PseudoObjects and an empty parent container. The
// enclosing block already excludes an empty string, "...", and paging back (PreviousElements
// "true"). The flag string is read at indexes 0, 1 and 2, so it is expected to be at least three
// characters long.
out.write("\n         <!-- display selectable tree root -->\n         <tr bgcolor=");
out.print( color);
out.write(">\n         <td width=");
out.print( w);
out.write(">\n         </td>\n");
 // The task list receives a one-element array holding the tree name. The name is escaped for
 // script first and then for the HTML attribute that contains the script.
 onClickCmd="javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.var("Search.TreeName")))+"'], event)"; 
out.write("\n         <td onClick=\"");
out.print( onClickCmd);
out.write("\" onContextMenu=\"");
out.print( onClickCmd);
out.write("\">\n");
 // The alt and title text is the type prefix, a space, and the localized type name, escaped
 // together.
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("ObjectType.Tree_Root")); 
out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
out.print( altTitle);
out.write("\" title=\"");
out.print( altTitle);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG alt=\"");
out.print( auxHint);
out.write("\" title=\"");
out.print( auxHint);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/partition.gif\" border=0></A>\n         <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OV.Browser.SelectHint")));
out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print( c.toDisplay(c.var("Search.TreeName")));
out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");

   // toggle color
   color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
}

// ADD 'PUBLIC' PSUEDO OBJECT
 if (   c.var("Search.PseudoObjects").charAt(2)=='P')
{
// Public row: needs 'P' at index 2. Example: "R.P" at top level gives the tree root row and then
// the Public row.
out.write("\n         <!-- display a selectable public node -->\n         <tr bgcolor=");
out.print( color);
out.write(">\n         <td width=");
out.print( w);
out.write(">\n         </td>\n");
 onClickCmd="javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.string("OV.Public")))+"'], event)"; 
out.write("\n         <td onClick=\"");
out.print( onClickCmd);
out.write("\" onContextMenu=\"");
out.print( onClickCmd);
out.write("\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("OV.Public")); 
out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
out.print( altTitle);
out.write("\" title=\"");
out.print( altTitle);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OV.Browser.SelectHint")));
out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print( c.toDisplay(c.string("OV.Public")));
out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");

   color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"; // toggle color
}

// ADD 'THIS' PSUEDO OBJECT
 if (   c.var("Search.PseudoObjects").charAt(1)=='T')
{
// This row: needs 'T' at index 1, but it is written after the Public row, so "RTP" displays tree,
// Public, This in that order.
out.write("\n         <!-- display a selectable this node -->\n         <tr bgcolor=");
out.print( color);
out.write(">\n         <td width=");
out.print( w);
out.write(">\n         </td>\n");
 onClickCmd="javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.string("OV.This")))+"'], event)"; 
out.write("\n         <td onClick=\"");
out.print( onClickCmd);
out.write("\" onContextMenu=\"");
out.print( onClickCmd);
out.write("\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("OV.This")); 
out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
out.print( altTitle);
out.write("\" title=\"");
out.print( altTitle);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OV.Browser.SelectHint")));
out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print( c.toDisplay(c.string("OV.This")));
out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");

   // toggle color
   color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
}

} // end of -- Display psuedo objects --


out.write("\n\n    <!-- display search contents in list -->\n");

   String sDA;
   boolean bContainer, bSelectable, bPartition, bAlias, bGlue, bJunction;
   String auxIcon;
   // Result items are addressed as Search.ResultList.<i>.* for i from 0 to count minus 1. A count
   // of zero or less writes no item rows.
   int len = c.toInt("Search.ResultList.Count");
   for (int i=0; i<len; i++)
   {
   	  sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
   	  // Each position is tested for one letter, and any other character clears that flag. Example:
   	  // "CS.A.." gives container, selectable and alias. A string that is not exactly six
   	  // characters, or is "......", clears every flag.
   	  if (sDA.length()==6 && !sDA.equals("......")) {
         bContainer   = sDA.charAt(0) == 'C';
         bSelectable  = sDA.charAt(1) == 'S';
         bPartition   = sDA.charAt(2) == 'P';
         bAlias       = sDA.charAt(3) == 'A';
         bGlue        = sDA.charAt(4) == 'G';
         bJunction    = sDA.charAt(5) == 'J';
      } else {
         bContainer = bSelectable = bPartition = 
         bAlias = bGlue = bJunction = false;
      }
      	
      // CHECK FOR AUXILIARY ICON AND HINT
      if (bPartition && bAlias) {
         auxIcon = "aliaspart.gif";
         auxHint = c.toTag(c.string("OV.Browser.AliasPartitionHint"));
      } else if (bAlias) {
         auxIcon = "alias.gif";
         auxHint = c.toTag(c.string("OV.Browser.AliasHint"));
      } else if (bPartition) {
         auxIcon = "partition.gif";
         auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
      } else if (bGlue) {
         auxIcon = "glue.gif";
         auxHint = c.toTag(c.string("OV.Browser.GlueHint"));
      } else if (bJunction) {
         auxIcon = "junction.gif";
         // Junction items get an icon but an empty hint, like the spacer case.
         auxHint = "";
      } else {
         auxIcon = "7px_spacer.gif";
         auxHint = "";
      }

out.write("\n\n          <tr bgcolor=");
out.print( color);
out.write(">\n             <td width=");
out.print( w);
out.write(">\n");
 // ADD THE "DOWN-ONE-LEVEL" BUTTON IF THIS IS A CONTAINER //
         if (bContainer) { 
out.write('\n');
 // The item's Name is escaped and passed as a single-quoted script string. downOneLevel puts it in
 // BQContext and searches again.
 onClickCmd="javascript:downOneLevel('"+c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")))+"', event)";
out.write("\n             <A href=\"#\" onClick=\"");
out.print( onClickCmd);
out.write("\" onContextMenu=\"");
out.print( onClickCmd);
out.write("\">\n             <IMG alt=\"");
out.print( c.toTag(c.string("OV.Browser.DownOneLevel.alt")));
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/downlevel.gif\" border=0></A>\n");
 } 
out.write("\n             </td>\n\n");
 // Used only by the selectable branch; the non-selectable branch builds its own alt text without
 // the space.
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.var("Search.ResultList."+i+".TypeName")); 

 // ADD THE OBJECT INFO IF THIS IS A SELECTABLE OBJECT //
         if (bSelectable) { 
// Selectable items open the task list on both click and context menu, through the same handler
// used for the pseudo objects.
out.write("\n             <!-- a selectable object -->\n");
 onClickCmd="javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")))+"'], event)";
out.write("\n             <td onClick=\"");
out.print( onClickCmd);
out.write("\" onContextMenu=\"");
out.print( onClickCmd);
out.write("\">\n             <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n             <A href=\"#\"><img alt=\"");
out.print( altTitle);
out.write("\" title=\"");
out.print( altTitle);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/dev/images/dir/");
out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
out.write("\" \n                border=0><img alt=\"");
out.print( auxHint);
out.write("\" title=\"");
out.print( auxHint);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/");
out.print( auxIcon);
out.write("\" border=0></A>\n             <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OV.Browser.SelectHint")));
out.write("\">\n             ");
// The display name is shown through toDisplay, while Name is what the handlers pass to the script.
out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
out.write("</A>\n             &nbsp;&nbsp;");
out.print( c.var("Search.ResultList."+i+".SubordinateCount"));
out.write("</FONT></NOBR>\n             </td>\n");


   // ADD THE OBJECT INFO IF THIS IS NOT A SELECTABLE OBJECT //

         } else { // !bSelectable - a non-selectable object //

// Non-selectable items are gray, with no anchors or handlers, so they cannot be acted on here.
out.write("\n             <!-- a non-selectable object -->\n             <td>\n             <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n             <img alt=\"");
// The prefix and type name are escaped separately and joined with no space between them.
out.print( c.toTag(c.string("OV.Browser.TypePrefix")) + c.toTag(c.var("Search.ResultList."+i+".TypeName")));
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/dev/images/dir/");
out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
out.write("\" \n                border=0><img alt=\"");
out.print( auxHint);
out.write("\" title=\"");
out.print( auxHint);
out.write("\" src=\"");
out.print( c.getModulesUrl());
out.write("/fw/images/");
out.print( auxIcon);
out.write("\" border=0>\n             ");
out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
out.write("\n             &nbsp;&nbsp;");
out.print( c.var("Search.ResultList."+i+".SubordinateCount"));
out.write("</FONT></NOBR>\n             </td>\n");

         }

out.write("\n          </tr>\n");
   
   // toggle color
   color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
}// END FOR EACH OBJECT

out.write("\n\n    </table>\n\n");
 // The zero-match text appears only when there are no items and no pseudo-object flags. An
 // up-level row can still be shown above it.
 if (   c.toInt("Search.ResultList.Count")<1
	 && (c.var("Search.PseudoObjects").length()==0 
	 || c.var("Search.PseudoObjects").equals("...")))
{
out.write("\n       <FONT face=\"Helvetica,Arial\" size=-2><b>");
out.print( c.toDisplay(c.string("OV.Browser.ZeroMatch")));
out.write("</b></FONT>\n");
 } out.write("\n\n</div>\n<div id=browsingDiv style=\"display:");
if (!showResults){out.write("inline");} else{out.write("none");}
out.write("\">\n   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
out.print( c.toDisplay(c.string("OV.Browser.Browsing")));
// The PostData form's hidden OV.Results field is written empty.
out.write("</b></font></p>\n   <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n</div>\n</BODY></HTML>\n");
 
   } catch( Throwable t ) {
	// SkipPageException ends the page quietly; every other throwable goes to the error handling
	// below.
	if( !(t instanceof SkipPageException) ) {
		out = _jspx_out;
		// Drops any buffered partial page before handling the exception.
		if( out != null && out.getBufferSize() != 0 )
			out.clearBuffer();
		if( _jspx_page_context != null )
			_jspx_page_context.handlePageException(t);
	}
  } finally {
    // Runs on success and on failure, so the page context is always returned to the factory that
    // created it.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
}
}
