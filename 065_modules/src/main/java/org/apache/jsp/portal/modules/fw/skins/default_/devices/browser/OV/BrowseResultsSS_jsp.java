/*
 * Renders the results pane of an object-view browser as one HTML page per request, with JavaScript
 * that drives sibling frames and a table listing the current container's contents. _jspService
 * gets the request's JSPConduit2, names two string tables, then reads search state through var and
 * localized text through string. Each value is escaped with toScript, toTag or toDisplay according
 * to where it is written. Output follows a fixed order: script functions, an optional up-one-level
 * row, pseudo-object rows, one row per result, then a "browsing" div. A single color string shared
 * by every row block alternates the row backgrounds.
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

public final class BrowseResultsSS_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Returned by getDependants for the JspSourceDependent interface, which uses it to report the
   * files this page depends on; nothing in this class assigns it.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles every request by writing the whole page to the page context's writer; the only
   * branching on server data is which rows appear and how each is decorated.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Every local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The content type is set before the page context and its writer are obtained, so the UTF-8
      // charset applies to everything written.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are no error page, a session required, an 8192-character buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so the catch block can restore the top-level writer even if an include
      // swapped out in the meantime.
      _jspx_out = out;

      out.write('\n');
      JSPConduit2 
jspConduit = JSPConduit2.getJSPConduit(request);
jspConduit.stringTable("DevResources");
jspConduit.stringTable("FwResources");

      out.write("\n\n");
      out.write("<HTML><HEAD><TITLE>BrowseResultsSS</TITLE>\n");
      out.write("<LINK href=\"");
      out.print(  jspConduit.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include flushes first (true), so the head markup already written reaches the client
      // ahead of the included scripts.
      JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<script language=\"JavaScript\">\n\n   ");
      // OVTop is the ObjectView frame of the Mainscreen frameset; every handler below calls into
      // it.
      out.write("//------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   ");
      // Each handler takes the event argument or, failing that, window.event, and does nothing
      // when neither exists; cancelEvent then stops bubbling and the link's default action.
      out.write("//************** Event Handlers *****************\n   function doTaskList(refPos, objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.doTaskList(refPos, objectName, evt);\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n\n   function downOneLevel(objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.processDisplayCountChange();\n         OVTop.Query.document.BrowseQuery.BQContext.value=objectName;\n         OVTop.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n\n   function upOneLevel(evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.processDisplayCountChange();\n         OVTop.Query.document.BrowseQuery.BQContext.value=\"");
      // The parent container is escaped for a JavaScript string literal, because it becomes the
      // query context that upOneLevel sends back through doSearch.
      out.print(  jspConduit.toScript( jspConduit.var("Search.ParentContainer") ) );
      out.write("\";\n         OVTop.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n   \n   \n   ");
      out.write("//************** GUI Utility Functions *****************\n   function displayResultButtons()\n   {\n      ");
      // displayResultButtons rewrites the ResultButtons frame from scratch, and that frame's
      // onLoad sets OVTop.resultButtonsLoaded, the flag queryOnLoad waits for.
      out.write("<!-- display the next/previous buttons -->\n      OVTop.ResultButtons.document.open();\n      OVTop.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n      OVTop.ResultButtons.document.writeln('</head>');\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      else\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      OVTop.ResultButtons.document.writeln('<tr>');\n   \n      prevEnabled = (\"");
      // The server value becomes a quoted literal compared to "true" in the browser, so any other
      // value, including empty, disables the Previous button.
      out.print(  jspConduit.toScript( jspConduit.var("Search.PreviousElements") ) );
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n          visibleButtons=true;\n          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsSS&error=dev.GenErr&User.context=");
      // User.context lands in a script string that is itself written into an onClick attribute of
      // another frame, so it passes through toScript, toTag and toScript in turn.
      out.print(  jspConduit.toScript( jspConduit.toTag( jspConduit.toScript( jspConduit.var("User.context") ) ) )  );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(  jspConduit.toTag( jspConduit.string("Button.Previous.alt")) );
      out.write("\" src=\"");
      out.print(  jspConduit.getModulesUrl() );
      out.write("/dev/images/");
      out.print(  jspConduit.string("Button.Previous.image")  );
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(  jspConduit.toTag( jspConduit.string("Button.PreviousDisabled.alt")) );
      out.write("\" src=\"");
      out.print(  jspConduit.getModulesUrl() );
      out.write("/dev/images/");
      out.print(  jspConduit.string("Button.PreviousDisabled.image")  );
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n   \n      nextEnabled = (\"");
      // Same test as for Previous: only the exact text "true" for Search.NextElements enables the
      // Next button.
      out.print(  jspConduit.toScript( jspConduit.var("Search.NextElements") ) );
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsSS&error=dev.GenErr&User.context=");
      out.print(  jspConduit.toScript( jspConduit.toTag( jspConduit.toScript( jspConduit.var("User.context") ) ) )  );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print( jspConduit.toTag( jspConduit.string("Button.Next.alt")) );
      out.write("\" src=\"");
      out.print(  jspConduit.getModulesUrl() );
      out.write("/dev/images/");
      out.print(  jspConduit.string("Button.Next.image")  );
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print(  jspConduit.toTag( jspConduit.string("Button.NextDisabled.alt")) );
      out.write("\" src=\"");
      out.print(  jspConduit.getModulesUrl() );
      out.write("/dev/images/");
      out.print(  jspConduit.string("Button.NextDisabled.image")  );
      // The results-per-page box shows OVTop.m_resultsPerPage, accepts at most three digits (up to
      // 999), and passes both button states to the key-press handler.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      \n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print(  jspConduit.toTag( jspConduit.string("OV.Browser.ResultsPerPageTip")) );
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange();\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n   \n      OVTop.ResultButtons.document.writeln('</tr>');\n      OVTop.ResultButtons.document.writeln('</table></center>');\n      OVTop.ResultButtons.document.writeln('</div>');\n      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n      OVTop.ResultButtons.document.writeln('</form>');\n      OVTop.ResultButtons.document.writeln('</body></html>');\n      OVTop.ResultButtons.document.close();\n   }\n\n    \n   ");
      out.write("//**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      ");
      // queryOnLoad polls every 100 ms and stops trying once cnt reaches 100, about 10 seconds; it
      // draws the buttons only after both the Query and ResultButtons frames report loaded.
      out.write("//wait up to 10 seconds for the Query frame to load\n      if (cnt<100)\n      {\n         if (OVTop.queryLoaded==false ||\n             OVTop.resultButtonsLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            ");
      out.write("// set search context id in query frame\n            OVTop.m_searchContextId = \"");
      // The search context id is stored on OVTop before the buttons are drawn, so later paging
      // requests from that frame can use it.
      out.print( jspConduit.toScript( jspConduit.var("Search.ContextId") ) );
      // The body tag is written from script so the MS55 branch can add a border; both branches set
      // resultsLoaded and start polling with a count of zero.
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\">');\n</script>\n");
 
// Exactly one of resultsDiv and browsingDiv is displayed inline and the other hidden, chosen by
// this flag; any value other than "true" shows the browsing notice.
boolean showResults = jspConduit.var("Search.ShowResultSet").equals("true"); 
// Each emitted row prints color and then flips it, so rows alternate starting from #EFEEE9: the
// first row gets #EFEEE9, the second #FFFFFF, the third #EFEEE9 again.
String color = "#EFEEE9";
String onClickCmd = "";
String altTitle = "";
// Starts as the partition hint, which the tree-root row uses; the results loop overwrites it for
// every row.
String auxHint = jspConduit.toTag( jspConduit.string("OV.Browser.PartitionHint") );
// Width of the first column, which holds the up or down navigation arrow.
int    w = 20;

      out.write("\n");
      out.write("<div id=resultsDiv style=\"display:");
      if ( showResults ) 
{ out.write("inline"); }
else 
{ out.write("none"); 
}
      out.write("\">\n    <table width=\"100%\" cellspacing=0>\n\n    ");
      out.write("<!-- display up one level entry -->\n");
 // The up-one-level row appears only when a parent container is known, so at the top of the tree
 // it is left out.
 if ( ! jspConduit.var("Search.ParentContainer").equals("")) 
{ 
      out.write("\n      <tr bgcolor=");
      out.print( color );
      out.write(">\n      <td width=");
      out.print( w );
      out.write(">\n      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");
 altTitle = jspConduit.toTag( jspConduit.string("OV.Browser.UpOneLevel.alt") ); 
      out.write("\n      <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/uplevel.gif\" border=0></A>\n      </td>\n      <td>\n");
 altTitle = jspConduit.toTag( jspConduit.string("OV.Browser.ParentLevel.alt" ));
      out.write("\n      <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/doubledots.gif\"\n           border=0><IMG src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n      <FONT face=\"Helvetica,Arial\" size=-2><NOBR>");
      out.print( jspConduit.toDisplay( jspConduit.string("OV.Browser.UpOneLevel") ) );
      out.write("</NOBR></FONT>\n      </td>\n      </tr>\n");
 color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"); 
}



// PseudoObjects is a position-coded string: position 0 is 'R' for tree root, 1 is 'T' for this
// node, 2 is 'P' for public. These rows are skipped when the string is empty, when it is "..."
// (none set), or when a previous page exists, so they only lead the first page.
if (jspConduit.var("Search.PseudoObjects").length() > 0   &&
    !jspConduit.var("Search.PseudoObjects").equals("...") &&
    !jspConduit.var("Search.PreviousElements").equals("true"))
{ 
   // The tree root row needs 'R' and no parent container, so it appears only while browsing the
   // top level.
   if ((jspConduit.var("Search.PseudoObjects").charAt(0) == 'R') &&
       jspConduit.var("Search.ParentContainer").equals(""))
   { 
      out.write("\n         ");
      out.write("<!-- display selectable tree root -->\n         <tr bgcolor=");
      out.print( color );
      out.write(">\n         <td width=");
      out.print( w );
      out.write(">\n         </td>\n");
 // The tree name is escaped for script and then for the tag, since it sits in a quoted array
 // literal inside an HTML attribute; click and context menu run the same command.
 onClickCmd = "javascript:doTaskList(this, ['" + jspConduit.toTag( jspConduit.toScript(jspConduit.var("Search.TreeName")) ) + "'], event)"; 
      out.write("\n         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
 altTitle = jspConduit.toTag( jspConduit.string("OV.Browser.TypePrefix") + " " + jspConduit.string("ObjectType.Tree_Root") ); 
      out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/partition.gif\" border=0></A>\n         <A href=\"#\" title=\"");
      out.print( jspConduit.toTag( jspConduit.string("OV.Browser.SelectHint") ) );
      out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( jspConduit.toDisplay(jspConduit.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
 color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"); 
   }
                  
   // Position 2 is checked before position 1, so a string such as "RTP" yields the root, then
   // public, then this.
   if (jspConduit.var("Search.PseudoObjects").charAt(2) == 'P') 
   { 
      out.write("\n         ");
      out.write("<!-- display a selectable public node -->\n         <tr bgcolor=");
      out.print( color );
      out.write(">\n         <td width=");
      out.print( w );
      out.write(">\n         </td>\n");
 onClickCmd = "javascript:doTaskList(this, ['" + jspConduit.toTag(jspConduit.toScript(jspConduit.string("OV.Public"))) + "'], event)"; 
      out.write("\n         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
 altTitle = jspConduit.toTag( jspConduit.string("OV.Browser.TypePrefix") + " " + jspConduit.string("OV.Public") ); 
      out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
      out.print( jspConduit.toTag( jspConduit.string("OV.Browser.SelectHint") ) );
      out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( jspConduit.toDisplay(jspConduit.string("OV.Public")) );
      out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
 color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"); 
   }

   // Built like the public row, but with the OV.This string as both the selected name and the
   // label.
   if (jspConduit.var("Search.PseudoObjects").charAt(1) == 'T') 
   { 
      out.write("\n         ");
      out.write("<!-- display a selectable this node -->\n         <tr bgcolor=");
      out.print( color );
      out.write(">\n         <td width=");
      out.print( w );
      out.write(">\n         </td>\n");
 onClickCmd = "javascript:doTaskList(this, ['" + jspConduit.toTag(jspConduit.toScript(jspConduit.string("OV.This"))) + "'], event)"; 
      out.write("\n         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
 altTitle = jspConduit.toTag( jspConduit.string("OV.Browser.TypePrefix") + " " + jspConduit.string("OV.This") ); 
      out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
      out.print( jspConduit.toTag( jspConduit.string("OV.Browser.SelectHint") ) );
      out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( jspConduit.toDisplay(jspConduit.string("OV.This")) );
      out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
 color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"); 
   }
}

      out.write("\n\n    ");
      out.write("<!-- display search contents in list -->\n");
// Result rows are read by index, from Search.ResultList.0 to Search.ResultList.(len-1), each with
// Name, TypeName, TypeIcon, DisplayName and SubordinateCount; a count of zero or less writes no
// rows.
int len = jspConduit.toInt( "Search.ResultList.Count" ); 

if (len > 0)
{
   for (int i = 0; i < len; i++) 
   { 
       //auxillary icon (for partition, alias, etc.)
   
       boolean bContainer;
       boolean bSelectable;
       boolean bPartition;
       boolean bAlias;
       boolean bGlue;
       boolean bJunction;
       
       // DisplayAttributes is six position flags, in order C, S, P, A, G, J; for example "CS.A.."
       // marks a selectable container that is an alias.
       String displayAttrs = jspConduit.var("Search.ResultList." + i + ".DisplayAttributes");

       // Any value not exactly six characters long, or "......", sets every flag to false, giving
       // a plain non-selectable row with a spacer icon.
       if (displayAttrs.length() != 6 ||
           displayAttrs.equals("......")) 
      { 
          bContainer   = false;
          bSelectable  = false;
          bPartition   = false;
          bAlias       = false;
          bGlue        = false;
          bJunction    = false;
       }
       else
       {
          bContainer   = (displayAttrs.charAt(0) == 'C' ? true : false); 
          bSelectable  = (displayAttrs.charAt(1) == 'S' ? true : false);
          bPartition   = (displayAttrs.charAt(2) == 'P' ? true : false); 
          bAlias       = (displayAttrs.charAt(3) == 'A' ? true : false); 
          bGlue        = (displayAttrs.charAt(4) == 'G' ? true : false); 
          bJunction    = (displayAttrs.charAt(5) == 'J' ? true : false); 
       }
       
       String auxIcon; 
       
       // Only one auxiliary icon is shown, chosen in this precedence: alias plus partition, alias,
       // partition, glue, junction, then a spacer. For example "..PAG." gives aliaspart.gif, and
       // the glue flag is ignored.
       if (bPartition && bAlias) 
       { 
          auxIcon = "aliaspart.gif";
          auxHint = jspConduit.toTag( jspConduit.string("OV.Browser.AliasPartitionHint") );
       }
       else
       {
          if (bAlias) 
          {
             auxIcon = "alias.gif";
             auxHint = jspConduit.toTag( jspConduit.string("OV.Browser.AliasHint") );
          }
          else
          {
             if (bPartition) 
             { 
                auxIcon = "partition.gif";
                auxHint = jspConduit.toTag( jspConduit.string("OV.Browser.PartitionHint") );
             }
             else
             {
                if(bGlue)
                {
                    auxIcon = "glue.gif";
                    auxHint = jspConduit.toTag( jspConduit.string("OV.Browser.GlueHint") );
                }
                else
                {
                    if(bJunction)
                    {
                        // Junction and the plain case both clear auxHint, so the icon's alt and
                        // title are empty.
                        auxIcon = "junction.gif"; 
                        auxHint = "";
                    }
                    else
                    { 
                       auxIcon = "7px_spacer.gif"; 
                       auxHint = "";
                    }
                }
             }
          }
       }

      out.write("\n\n          <tr bgcolor=");
      out.print( color );
      out.write(">\n             <td width=");
      out.print( w );
      out.write(">\n");

             // Only containers get the down arrow, which passes the object's name to downOneLevel;
             // other rows leave the first cell empty.
             if (bContainer) 
             { 
      out.write('\n');
 onClickCmd = "javascript:downOneLevel('" + jspConduit.toTag(jspConduit.toScript(jspConduit.var("Search.ResultList." + i + ".Name"))) + "', event)"; 
      out.write("\n             <A href=\"#\" onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n             <IMG alt=\"");
      out.print( jspConduit.toTag( jspConduit.string("OV.Browser.DownOneLevel.alt") ) );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/downlevel.gif\" border=0></A>\n");
 } 
      out.write("\n             </td>\n\n");
 // The tooltip is the localized type prefix, a space and the row's type name, escaped as one tag
 // value.
 altTitle = jspConduit.toTag( jspConduit.string("OV.Browser.TypePrefix") + " " + jspConduit.var("Search.ResultList." + i + ".TypeName" )); 
 
             // Selectable rows send their name to doTaskList on click or context menu;
             // non-selectable rows are drawn gray with no handlers and no link.
             if (bSelectable) 
             { 
      out.write("\n             ");
      out.write("<!-- a selectable object -->\n");
 onClickCmd = "javascript:doTaskList(this, ['" + jspConduit.toTag( jspConduit.toScript(jspConduit.var("Search.ResultList." + i + ".Name")) ) + "'], event)"; 
      out.write("\n             <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n             <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n             <A href=\"#\"><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( jspConduit.toTag( jspConduit.var("Search.ResultList." + i + ".TypeIcon" )) );
      out.write("\" \n                border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n             <A href=\"#\" title=\"");
      out.print( jspConduit.toTag( jspConduit.string("OV.Browser.SelectHint") ) );
      out.write("\">\n             ");
      out.print( jspConduit.toDisplay( jspConduit.var("Search.ResultList." + i + ".DisplayName" )) );
      out.write("</A>\n             &nbsp;&nbsp;");
      out.print( jspConduit.var("Search.ResultList." + i + ".SubordinateCount" ));
      out.write("</FONT></NOBR>\n             </td>\n");
 
             } 
             else 
             {
      out.write("\n             ");
      out.write("<!-- a non-selectable object -->\n             <td>\n             <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n             <img alt=\"");
      // The non-selectable alt text escapes prefix and type name separately and joins them with no
      // space between.
      out.print( jspConduit.toTag( jspConduit.string("OV.Browser.TypePrefix")) + jspConduit.toTag(jspConduit.var("Search.ResultList." + i + ".TypeName" )));
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( jspConduit.toTag(jspConduit.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\" \n                border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( jspConduit.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\n             ");
      out.print( jspConduit.toDisplay(jspConduit.var("Search.ResultList." + i + ".DisplayName")) );
      out.write("\n             &nbsp;&nbsp;");
      out.print( jspConduit.var("Search.ResultList." + i + ".SubordinateCount") );
      out.write("</FONT></NOBR>\n             </td>\n");
 
             }
      out.write("\n          </tr>\n");
 // Flipped once per result row, continuing the alternation from the header and pseudo-object rows.
 color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"); 
   }
}
      out.write("\n\n    </table>\n\n");
 // The zero-match message appears only when the list is empty and there are no pseudo-objects; an
 // up-one-level row above it can still be shown.
 if (jspConduit.toInt("Search.ResultList.Count") < 1 &&
    (jspConduit.var("Search.PseudoObjects").length() == 0 ||
     jspConduit.var("Search.PseudoObjects").equals("..."))) 
{
      out.write("\n       <FONT face=\"Helvetica,Arial\" size=-2><b>");
      out.print( jspConduit.toDisplay( jspConduit.string("OV.Browser.ZeroMatch")) );
      out.write("</b></FONT>\n");
 } 
      out.write("\n\n</div>\n");
      // The browsing div is the counterpart of resultsDiv and is visible only when showResults is
      // false; it carries a PostData form whose hidden OV.Results field starts empty.
      out.write("<div id=browsingDiv style=\"display:");
      if ( ! showResults ) 
{ out.write("inline"); }
else 
{ out.write("none"); }
      out.write("\">\n   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      out.print(  jspConduit.toDisplay(jspConduit.string("OV.Browser.Browsing")) );
      out.write("</b></font></p>\n   <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n</div>\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other failure throws away buffered output and
      // goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer is cleared only when one exists, so a partly written page is dropped rather
        // than sent ahead of the error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, success or failure, once the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
