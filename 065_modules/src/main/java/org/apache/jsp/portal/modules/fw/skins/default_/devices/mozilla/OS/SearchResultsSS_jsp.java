/*
 * Builds the HTML page for one search-results frame: a list of found objects, with optional root,
 * public and this rows first. It also writes browser script that draws previous/next buttons and a
 * results-per-page box into a sibling frame, and that posts a chosen object name back to the
 * server. `_jspService` gets a JSPConduit2 for the request and reads every search value from it.
 * It then writes the head and script, and branches on `Search.ShowResultSet` into a prompt, a
 * no-match line or a results table. The one shared `color` string flips after each table row, so
 * the pseudo-object rows and the result rows alternate as one list.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS;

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

public final class SearchResultsSS_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles each request in one pass: it sets up a page context, writes the whole page through its
   * buffered writer, routes failures to the catch block, and always releases the context in
   * `finally`.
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
      // The content type is set before the page context and its writer exist, so the UTF-8 charset
      // is in place before any output is produced.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-byte output buffer,
      // and auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer is kept so the catch block can still reach the page's
      // writer to clear its buffer.
      _jspx_out = out;
      out.write('\n');
 
   // Every request-specific value below is read through this one JSPConduit2 object, by variable
   // name or by string-table key.
   JSPConduit2 c = JSPConduit2.getJSPConduit( request );

   // import the stringTables
   c.stringTable("DevResources");                              
   // Both tables are named before the first `c.string` lookup further down the page.
   c.stringTable("FwResources");   

      out.write("\n\n");
      out.write("<HTML><HEAD><TITLE>SearchResultsSS</TITLE>\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The final `true` flushes the already-buffered head output before the included page writes,
      // so the included scripts follow the stylesheet link in the response.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n");
      out.write("<script language=\"JavaScript\">\n\n");
      out.write("   //************** Event Handlers *****************\n");
      // In the browser, `top.m_bSelectionMade` lets only the first click submit, so later clicks
      // are ignored. The chosen name is URL-encoded into the hidden `osresults` input of the
      // `PostData` form written at the page end. The event is cancelled whether or not a submit
      // happened.
      out.write("   function doSelectObject(objectName, evt)\n");
      out.write("   {\n");
      out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
      out.write("      if (evt!=null)\n");
      out.write("      {\n");
      out.write("         if (!top.m_bSelectionMade)\n");
      out.write("         {\n");
      out.write("            top.m_bSelectionMade = true;\n");
      // `User.context` and `Search.ContextId` are fixed into the URL at render time, so every
      // selection from this page posts back with the context the page was built for.
      out.write("            var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("\";\n");
      out.write("            document.PostData.action = strURL;\n");
      out.write("            document.getElementById(\"osresults\").value = urlEncode(objectName);\n");
      out.write("            document.PostData.submit();\n");
      out.write("         }\n");
      out.write("         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n");
      out.write("      }\n");
      out.write("      return false;\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("      \n");
      out.write("   //************** GUI Utility Functions *****************\n");
      // Rewrites the `ResultButtons` frame's document from scratch (open, writeln, close), so each
      // call replaces any buttons drawn before.
      out.write("   function displayResultButtons()\n");
      out.write("   {\n");
      out.write("      <!-- display the next/previous buttons -->\n");
      out.write("      top.ResultButtons.document.open();\n");
      out.write("      top.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n");
      out.write("      if (MS55)\n");
      out.write("         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("      else\n");
      out.write("         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("      top.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n");
      out.write("      top.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n");
      out.write("      top.ResultButtons.document.writeln('<tr>');\n");
      out.write("\n");
      // The server value is inlined as a string literal and compared in the browser. For example,
      // `Search.PreviousElements` = "true" yields `("true" == "true")`, which is true; any other
      // value, including empty, leaves the previous button disabled.
      out.write("      prevEnabled = (\"");
      out.print( c.toScript(c.var("Search.PreviousElements")) );
      out.write("\" == \"true\");\n");
      out.write("      if (prevEnabled)\n");
      out.write("      {\n");
      // An enabled cell hands `top.processResultsButton` a URL carrying `Movement=Prev`. A
      // disabled cell below shows the disabled image with no click handler.
      out.write("         top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n");
      out.write("                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsSS&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n");
      out.write("                                             ')\">' ,\n");
      out.write("                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag(c.string("Button.Previous.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.Previous.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Previous.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         top.ResultButtons.document.writeln( '<td>' ,\n");
      out.write("                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag(c.string("Button.PreviousDisabled.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.PreviousDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.PreviousDisabled.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n");
      out.write("\n");
      // Decided the same way as the previous button, from `Search.NextElements`; the resulting
      // flags are also passed into the results-per-page key handler.
      out.write("      nextEnabled = (\"");
      out.print( c.toScript(c.var("Search.NextElements")) );
      out.write("\" == \"true\");\n");
      out.write("      if (nextEnabled)\n");
      out.write("      {\n");
      out.write("         top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n");
      out.write("                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsSS&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n");
      out.write("                                            ')\">' ,\n");
      out.write("                                            '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag(c.string("Button.Next.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.Next.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Next.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                            '</td>');\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         top.ResultButtons.document.writeln( '<td>' ,\n");
      out.write("                                             '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag(c.string("Button.NextDisabled.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.NextDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.NextDisabled.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("\n");
      // Picks one of two inline styles for the count box depending on the browser flag `NN6`.
      out.write("      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n");
      out.write("      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n");
      out.write("                                         '<input type=text id=ResultsPerPage title=\"");
      out.print( c.toTag(c.string("OS.Browser.ResultsPerPageTip")) );
      // The box starts with `top.m_resultsPerPage` and accepts at most three characters. Each key
      // press hands the current next/previous flags to `top.processDisplayCountKeyPress`.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n");
      out.write("                                         '</td>');\n");
      out.write("\n");
      out.write("      top.ResultButtons.document.writeln('</tr>');\n");
      out.write("      top.ResultButtons.document.writeln('</table></center>');\n");
      out.write("      top.ResultButtons.document.writeln('</div>');\n");
      // Submitting this form, for example by pressing Enter in the count box, calls
      // `processDisplayCountChange` and returns false, so the frame never navigates.
      out.write("      top.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\n");
      out.write("      top.ResultButtons.document.writeln('<span id=FormData></span>');\n");
      out.write("      top.ResultButtons.document.writeln('</form>');\n");
      out.write("      top.ResultButtons.document.writeln('</body></html>');\n");
      out.write("      top.ResultButtons.document.close();\n");
      out.write("   }\n");
      out.write("  \n");
      out.write("   \n");
      out.write("   //**************** OnLoad Processing **********************\n");
      // Holds the pending timer id from `queryOnLoad`, so the poll can clear it once the frames
      // are ready.
      out.write("   var t = null;\n");
      // Polls every 100 ms, for 100 tries at most (about 10 seconds), until neither
      // `top.queryLoaded` nor `top.resultButtonsLoaded` is false. Only then does it store the
      // search context id in `top` and draw the buttons. If `cnt` reaches 100 it stops without
      // drawing anything.
      out.write("   function queryOnLoad(cnt)\n");
      out.write("   {\n");
      out.write("      //wait up to 10 seconds for the Query frame to load\n");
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
      out.write("            top.m_searchContextId = \"");
      out.print( c.toScript(c.var("Search.ContextId")) );
      out.write("\";\n");
      out.write("            displayResultButtons();\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      out.write("</script>\n");
      out.write("</HEAD>\n");
      // The body tag is written by script: the `MS55` branch adds a border style and cancels drag
      // starts. Both branches set `top.resultsLoaded` and start the poll with a count of 0 on
      // load.
      out.write("<script>\n");
      out.write("   if (MS55)\n");
      out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid()\" onDragStart=\"iman.cancelEvent(event)\">');\n");
      out.write("   else\n");
      out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("</script>\n");

// Only the exact string "true" shows results; any other value falls through to the search prompt
// at the end.
if ( c.var("Search.ShowResultSet").equals("true") ) 
{
   
      out.write("\n");
      out.write("      <!-- show the search results -->\n");
 // "Nothing found" needs all three conditions: a zero count, not a later page, and no
 // pseudo-objects (empty or "..."). For example, a zero count with `Search.PreviousElements` =
 // "true" takes the table branch and writes an empty table.
 if (  c.toInt("Search.ResultList.Count") == 0 && 
         !c.var("Search.PreviousElements").equals("true") &&
         (c.var("Search.PseudoObjects").length() == 0 || c.var("Search.PseudoObjects").equals("...")) ) 
      {
      
      out.write("\n");
      out.write("         <!-- nothing found -->\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Browser.ZeroMatch")) );
      out.write("</FONT>\n");
 
      }
      else
      {
      
      out.write("\n");
      out.write("         <!-- something was found -->\n");

   
   
      // `color` starts at one value and flips after every row. `auxHint` starts as the partition
      // hint, which the root row uses; the result loop overwrites it for each row.
      String color = "#EFEEE9";
      String name  = "";
      String altTitle = "";
      String onClickCmd = "";
      String auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));
 
      out.write("\n");
      out.write("         <table width=\"100%\" cellspacing=0>\n");
 
      // display selectable pseudo-objects
      if ( c.var("Search.PseudoObjects").length() > 0 &&
           !(c.var("Search.PseudoObjects").equals("...")) &&
           !c.var("Search.PreviousElements").equals("true") )
      {
         // Position 0 'R' adds the root row. The rows come out in the order root, public, this,
         // because position 2 is tested before position 1. For example, "R.P" writes the root and
         // public rows and no this row.
         if ( c.var("Search.PseudoObjects").charAt(0) == 'R' )
         {
            
      out.write("\n");
      out.write("               <!-- display a selectable root node -->\n");
      out.write("               <tr bgcolor=");
      out.print(color);
      out.write(">\n");
 
            // The tree name lands inside a single-quoted script argument within an HTML attribute,
            // so it goes through both `toScript` and `toTag`.
            name = c.toTag(c.toScript(c.var("Search.TreeName")));
            // The same command is bound to both left click and context menu, so a right-click also
            // selects.
            onClickCmd = "javascript:doSelectObject('" + name + "',event)";
            
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
 
            altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.string("ObjectType.Tree_Root"));
            
      out.write("\n");
      out.write("                <NOBR><A href=\"#\"><IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("                    border=0><IMG alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/partition.gif\" border=0></A>\n");
      out.write("               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("               </td>\n");
      out.write("               </tr>\n");
 
            // Flips the row color so the next row, pseudo or result, gets the other color.
            color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
         }
         if (  c.var("Search.PseudoObjects").charAt(2) == 'P')
         {
            
      out.write("\n");
      out.write("               <!-- display a selectable public node -->\n");
      out.write("               <tr bgcolor=");
      out.print(color);
      out.write(">\n");
 
            // The public row submits and displays the same localized `OS.Public` string. A spacer
            // image sits in place of an auxiliary icon.
            name = c.toTag(c.toScript(c.string("OS.Public")));
            onClickCmd = "javascript:doSelectObject('" + name + "',event)";
            
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
 
            altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.string("OS.Public"));
            
      out.write("\n");
      out.write("               <NOBR><A href=\"#\"><IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("                  border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Public")) );
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("               </td>\n");
      out.write("               </tr>\n");
 
            color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
         }
         if (  c.var("Search.PseudoObjects").charAt(1) == 'T')
         {
            
      out.write("\n");
      out.write("               <!-- display a selectable this node -->\n");
      out.write("               <tr bgcolor=");
      out.print(color);
      out.write(">\n");
 
            // Position 1 'T' adds the this row, built like the public row but from `OS.This`.
            name = c.toTag(c.toScript(c.string("OS.This")));
            onClickCmd = "javascript:doSelectObject('" + name + "',event)";
            
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
 
            altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.string("OS.This"));
            
      out.write("\n");
      out.write("               <NOBR><A href=\"#\"><IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("                    border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.This")) );
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("               </td>\n");
      out.write("               </tr>\n");
 
            color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
         }
      }
 
      // These flags are declared once and set on every loop pass by one of the two branches below,
      // so no value carries over between rows.
      boolean bSelectable;
      boolean bPartition;
      boolean bAlias;
      boolean bGlue;
      boolean bJunction;
      
      out.write("\n");
      out.write("\n");
      out.write("         <!-- display each of the results in alternating colors -->\n");
 
      // Each row's fields are read by index, for example i = 2 reads `Search.ResultList.2.Name`. A
      // count of zero or less writes no result rows.
      int len = c.toInt("Search.ResultList.Count");
      if (len > 0)
      {
        String sDA;
        String auxIcon;
        for(int i=0;i<len;i++)
        {
           sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
           // `DisplayAttributes` is a six-character positional flag string. Positions 1 to 5 mean
           // S, P, A, G and J, and position 0 is not read. For example, ".SP..." makes the row
           // selectable and a partition. Any other length, or "......", clears every flag.
           if (sDA.length() == 6 && !sDA.equals("......"))
           {
              // parse display attributes
              bSelectable = (sDA.charAt(1) == 'S');
              bPartition  = (sDA.charAt(2) == 'P');
              bAlias      = (sDA.charAt(3) == 'A');
              bGlue       = (sDA.charAt(4) == 'G');
              bJunction   = (sDA.charAt(5) == 'J');
           }
           else
           {
              // all false
              bSelectable = bPartition = bAlias = bGlue = bJunction = false;
           }
           
           // Only one auxiliary icon is shown, chosen in this order: partition+alias, alias,
           // partition, glue, junction, then a spacer. For example, ".S.AGJ" shows the alias icon
           // and ignores glue and junction. Junction and the spacer get an empty hint.
           if (bPartition && bAlias)
           {
              auxIcon = "aliaspart.gif";
              auxHint = c.toTag(c.string("OS.Browser.AliasPartitionHint"));
           }
           else if (bAlias)
           {
              auxIcon = "alias.gif";
              auxHint = c.toTag(c.string("OS.Browser.AliasHint"));
           }
           else if (bPartition)
           {
              auxIcon = "partition.gif";
              auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));
           }
           else if (bGlue)
           {
              auxIcon = "glue.gif";
              auxHint = c.toTag(c.string("OS.Browser.GlueHint"));
           }
           else if (bJunction)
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
      out.write("               <tr bgcolor=");
      out.print(color);
      out.write(">\n");
 
                 // The type tooltip is built for every row before the selectable test, because
                 // both branches use it.
                 altTitle = c.toTag(c.string("OS.Browser.TypePrefix") + " " + c.var("Search.ResultList." + i + ".TypeName"));
 // Selectable rows get click handlers and links. Other rows are drawn gray, with no handler and no
 // links, so they cannot be chosen.
 if ( bSelectable ) 
                 {
              
      out.write("\n");
      out.write("                  <!-- a selectable object -->\n");
 
                    // The value submitted on selection is the row's `Name`, while the visible
                    // label below is its `DisplayName`; the two can differ.
                    name = c.toTag(c.toScript(c.var("Search.ResultList." + i + ".Name")));
                    onClickCmd = "javascript:doSelectObject('" + name + "',event)";
                    
      out.write("\n");
      out.write("                  <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("                  <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n");
      out.write("                  <A href=\"#\"><img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("                       border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0></A>\n");
      out.write("                  <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
      out.write('"');
      out.write('>');
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
      out.write("</A>\n");
      out.write("                  &nbsp;&nbsp;");
      out.print( c.var("Search.ResultList." + i + ".SubordinateCount") );
      out.write("</FONT></NOBR>\n");
      out.write("                  </td>\n");
 
                 }
                 else
                 {
              
      out.write("\n");
      out.write("                  <!-- a non-selectable object -->\n");
      out.write("                  <td>\n");
      out.write("                  <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n");
      out.write("                  <img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("                       border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\n");
      out.write("                  ");
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
      out.write("\n");
      out.write("                  &nbsp;&nbsp;");
      out.print( c.var("Search.ResultList." + i + ".SubordinateCount") );
      out.write("</FONT></NOBR>\n");
      out.write("                  </td>\n");
 
                 }
              
      out.write("\n");
      out.write("               </tr>\n");
      out.write("\n");
 
           // The flip continues from the pseudo-object rows. For example, after two pseudo rows
           // (first color, then second), the first result row is back on the starting color.
           color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
        }
      }
 
      out.write("\n");
      out.write("\n");
      out.write("         </font>\n");
      out.write("         </table>\n");
 
      }  // if (c.toInt("Search.ResultList.Count") == 0)
 
      out.write("\n");
      out.write("\n");
 }  // if ( c.var("Search.ShowResultSet").equals("true")
 else
 {
    
      out.write("\n");
      out.write("\n");
      out.write("      <!-- show enter search criterion message if not searchingOnStartup -->\n");
      out.write("      <script>\n");
      // Whether the prompt appears is decided in the browser: it is written only when
      // `top.m_searchOnStartup` is not the string "true".
      out.write("      if (top.m_searchOnStartup!=\"true\")\n");
      out.write("      {\n");
      out.write("         document.writeln('<center><table height=100% cellpadding=8>');\n");
      out.write("         document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
      out.print(c.string("OS.Browser.ClickSearch"));
      out.write("</font></td></tr>');  //intentionally not calling toDisplay\n");
      out.write("         document.writeln('</table></center>');\n");
      out.write("      }\n");
      out.write("      </script>\n");
      out.write("\n");
 
}  // end if 
 
      out.write("\n");
      // This hidden form is written in every branch, after the body content, so `doSelectObject`
      // can find `PostData` and `osresults` whichever branch rendered.
      out.write("<div style=\"display:none\">\n");
      out.write("   <form name=\"PostData\" method=post action=\"webacc\">\n");
      out.write("   <input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\"></form>\n");
      out.write("</div>\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every request, including failed ones. The factory is null
      // only when getting it was the step that failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
