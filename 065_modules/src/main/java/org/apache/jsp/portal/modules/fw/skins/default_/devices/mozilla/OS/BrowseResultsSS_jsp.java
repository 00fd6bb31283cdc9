/*
 * Renders the results frame of an object selector as an HTML page, with browser-side scripts that
 * let the user select an entry or move up or down one level. Every value on the page comes from
 * the request's JSPConduit2. The conduit supplies request variables, string-table text, the
 * modules URL and the escaping helpers. The page writes the head, shared frame scripts and inline
 * JavaScript first. It then draws a table of rows in two alternating colours: an optional
 * up-one-level row, pseudo-object rows driven by the flag characters of Search.PseudoObjects, and
 * one row per result entry driven by a six-character DisplayAttributes flag string. Either
 * resultsDiv or browsingDiv is shown, depending on Search.ShowResultSet.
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

public final class BrowseResultsSS_jsp extends HttpJspBase implements JspSourceDependent {

    static private Vector dependants;
    
    /**
     * Satisfies JspSourceDependent by returning the static dependants field as it stands, without
     * copying it.
     */
    public List getDependants()
    {
        return dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
        
        // The locals start as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory               factory = null;
        PageContext                pageContext = null;
        HttpSession                session = null;
        ServletContext             application = null;
        ServletConfig              config = null;
        JspWriter                  out = null;
        Object                     page = this;
        JspWriter                  _jspx_out = null;
        PageContext                _jspx_page_context = null;
    
        try {
            factory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and its writer are
            // created, so the writer is built for UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean: no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The original writer is kept here so the catch block can restore and clear it, even
            // if out was reassigned.
            _jspx_out = out;

out.write('\n');
  
    // All request variables, localized strings, URLs and escaping below go through this conduit.
    JSPConduit2 c = JSPConduit2.getJSPConduit(request); 
    // Both string tables are named here, before any c.string lookup on the page.
    c.stringTable("DevResources");
    c.stringTable("FwResources");

out.write("\n\n<HTML><HEAD><TITLE>BrowseResultsSS</TITLE>\n<LINK href=\"");
out.print(c.getModulesUrl());
out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
// The include flushes out first (flush is true), so the head written so far goes out ahead of the
// included script output.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
// In doSelectObject, top.m_bSelectionMade lets only the first selection post. User.context and
// Search.ContextId are URL-encoded on the server. The browser then URL-encodes the chosen name
// into the hidden osresults field and submits this document's PostData form to the built URL.
out.write("\n<script language=\"JavaScript\">\n\n   //************** Event Handlers *****************\n   function doSelectObject(objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         if (!top.m_bSelectionMade)\n         {\n            top.m_bSelectionMade = true;\n            var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
out.print( c.urlEncode(c.var("User.context")) );
out.write("&Search.ContextId=");
out.print( c.urlEncode(c.var("Search.ContextId")) );
out.write("\";\n            document.PostData.action = strURL;\n            document.getElementById(\"osresults\").value = urlEncode(objectName);\n            document.PostData.submit();\n         }\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n\n   function downOneLevel(objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         top.processDisplayCountChange();\n         top.Query.document.BrowseQuery.BQContext.value=objectName;\n         top.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n\n   function upOneLevel(evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         top.processDisplayCountChange();\n         top.Query.document.BrowseQuery.BQContext.value=\"");
// The parent container is passed through toScript because it is placed inside a JavaScript string
// literal. upOneLevel puts it in the query frame's BQContext and reruns the search.
out.print( c.toScript(c.var("Search.ParentContainer")) );
out.write("\";\n         top.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n   \n   \n   //************** GUI Utility Functions *****************\n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      top.ResultButtons.document.open();\n      top.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n      if (MS55)\n         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n      else\n         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n      top.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      top.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      top.ResultButtons.document.writeln('<tr>');\n");
out.write("   \n      prevEnabled = (\"");
// Only the exact text "true" enables Previous; any other value, including empty, draws the
// disabled image with no click handler.
out.print( c.toScript(c.var("Search.PreviousElements")) );
// The Previous button re-requests this same merge page with Movement=Prev and the URL-encoded user
// context.
out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n          visibleButtons=true;\n          top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&User.context=");
out.print( c.urlEncode(c.var("User.context")) );
out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
// Alt text is escaped with toTag because it lands in an HTML attribute; the image file name from
// the string table is printed as is.
out.print( c.toTag(c.string("Button.Previous.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/");
out.print( c.string("Button.Previous.image") );
out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         top.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
out.print( c.toTag(c.string("Button.PreviousDisabled.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/");
out.print( c.string("Button.PreviousDisabled.image") );
out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n   \n      nextEnabled = (\"");
// Next follows the same rule as Previous: only the literal "true" in Search.NextElements makes the
// button clickable.
out.print( c.toScript(c.var("Search.NextElements")) );
out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n          top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&User.context=");
out.print( c.urlEncode(c.var("User.context")) );
out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
out.print( c.toTag(c.string("Button.Next.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/");
out.print( c.string("Button.Next.image") );
out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         top.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
out.print( c.toTag(c.string("Button.NextDisabled.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/");
out.print( c.string("Button.NextDisabled.image") );
// The NN6 flag picks the inline style for the results-per-page box. nextEnabled and prevEnabled
// are passed into its key-press handler.
out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
out.print( c.toTag(c.string("OS.Browser.ResultsPerPageTip")) );
// queryOnLoad polls every 100 ms. cnt runs from 0 up to 99, so it waits at most 100 × 100 ms = 10
// seconds for both the query frame and the result-buttons frame. If they never report loaded, it
// stops without drawing the buttons.
out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n   \n      top.ResultButtons.document.writeln('</tr>');\n      top.ResultButtons.document.writeln('</table></center>');\n      top.ResultButtons.document.writeln('</div>');\n      top.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\n      top.ResultButtons.document.writeln('<span id=FormData></span>');\n      top.ResultButtons.document.writeln('</form>');\n      top.ResultButtons.document.writeln('</body></html>');\n      top.ResultButtons.document.close();\n   }\n\n   \n   //**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n      if (cnt<100)\n");
out.write("      {\n         if (top.queryLoaded==false ||\n             top.resultButtonsLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            // set search context id in query frame\n            top.m_searchContextId = \"");
// Once both frames are ready, the search context id is stored on top and the result buttons are
// drawn. This is the only path that calls displayResultButtons.
out.print( c.toScript(c.var("Search.ContextId")) );
// The BODY tag is written by script so MS55 browsers get the bordered style. Both variants set
// top.resultsLoaded and start polling from 0 on load.
out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\n</script>\n");
  
    // Only the exact value "true" shows resultsDiv; any other value shows browsingDiv instead. The
    // two divs always get opposite display values.
    boolean showResults = c.var("Search.ShowResultSet").equals("true");
    // Each emitted row flips color between the two values. Example: the up-one-level row gets
    // #EFEEE9 and the next row #FFFFFF.
    String  color = "#EFEEE9";
    String  name = "";
    String  altTitle = "";
    String  onClickCmd = "";
    // The tree-root row uses this initial partition hint. It is emitted before the result loop
    // overwrites auxHint for each entry.
    String  auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));
    // Fixed width of the first (navigation) column in every row.
    int     w = 20;

out.write("\n<div id=resultsDiv style=\"display:");
 if (showResults) { 
out.write("inline");
 } else { 
out.write("none");
 } 
out.write("\">\n    <table width=\"100%\" cellspacing=0>\n\n    <!-- display up one level entry -->\n");
 // The up-one-level row appears only when there is a non-empty parent container.
 if (!c.var("Search.ParentContainer").equals("")) { 
out.write("\n      <tr bgcolor=");
out.print( color );
out.write(">\n      <td width=");
out.print( w );
out.write(">\n      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");
 altTitle = c.toTag(c.string("OS.Browser.UpOneLevel.alt")); 
out.write("\n      <IMG alt=\"");
out.print( altTitle );
out.write("\" title=\"");
out.print( altTitle );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/uplevel.gif\" border=0></A>\n      </td>\n      <td>\n");
 altTitle = c.toTag(c.string("OS.Browser.ParentLevel.alt")); 
out.write("\n      <IMG alt=\"");
out.print( altTitle );
out.write("\" title=\"");
out.print( altTitle );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/doubledots.gif\"\n           border=0><IMG src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n      <FONT face=\"Helvetica,Arial\" size=-2><NOBR>");
out.print( c.toDisplay(c.string("OS.Browser.UpOneLevel")) );
out.write("</NOBR></FONT>\n      </td>\n      </tr>\n");
     color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
 } 
 // The pseudo-object rows are skipped when the flag string is empty or "...", or when earlier
 // pages exist. So they appear only on the first page of a result set.
 if (c.var("Search.PseudoObjects").length()>0 &&
    !c.var("Search.PseudoObjects").equals("...") &&
    !c.var("Search.PreviousElements").equals("true")) {

    // Position 0 'R' adds a selectable tree-root row, but only at the top level, where the parent
    // container is empty. The flag rows are emitted in the order root, public, this.
    if (c.var("Search.PseudoObjects").charAt(0) == 'R' && 
        c.var("Search.ParentContainer").equals("")) { 
out.write("\n         <!-- display selectable tree root -->\n         <tr bgcolor=");
out.print( color );
out.write(">\n         <td width=");
out.print( w );
out.write(">\n         </td>\n");
 // The name is escaped with toScript first, because it sits inside a JavaScript string. toTag is
 // applied second, because that string sits inside an HTML attribute.
 name = c.toTag(c.toScript(c.var("Search.TreeName")));
            onClickCmd = "javascript:doSelectObject('" + name + "',event)"; 
out.write("\n         <td onClick=\"");
out.print( onClickCmd );
out.write("\" onContextMenu=\"");
out.print( onClickCmd );
out.write("\">\n");
 // The tooltip is the type prefix, a space and the localized type name, all escaped together for
 // the attribute.
 altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " + 
c.string("ObjectType.Tree_Root")); 
out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
out.print( altTitle );
out.write("\" title=\"");
out.print( altTitle );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG alt=\"");
out.print( auxHint );
out.write("\" title=\"");
out.print( auxHint );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/partition.gif\" border=0></A>\n         <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print( c.toDisplay(c.var("Search.TreeName")) );
out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
     color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    } // if we need to display the tree root

    // Position 2 'P' adds a selectable public-node row, whose name is the localized OS.Public
    // string.
    if (c.var("Search.PseudoObjects").charAt(2) == 'P') { 
out.write("\n         <!-- display a selectable public node -->\n         <tr bgcolor=");
out.print( color );
out.write(">\n         <td width=");
out.print( w );
out.write(">\n         </td>\n");
 name = c.toTag(c.toScript(c.string("OS.Public")));
            onClickCmd = "javascript:doSelectObject('" + name + "',event)"; 
out.write("\n         <td onClick=\"");
out.print( onClickCmd );
out.write("\" onContextMenu=\"");
out.print( onClickCmd );
out.write("\">\n");
 altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " + 
c.string("OS.Public")); 
out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
out.print( altTitle );
out.write("\" title=\"");
out.print( altTitle );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print( c.toDisplay(c.string("OS.Public")) );
out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
     color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    } // if we need to display the public node

    // Position 1 'T' adds a selectable this-node row. It is checked after 'P', so it is drawn
    // below the public row.
    if (c.var("Search.PseudoObjects").charAt(1) == 'T') { 
out.write("\n         <!-- display a selectable this node -->\n         <tr bgcolor=");
out.print( color );
out.write(">\n         <td width=");
out.print( w );
out.write(">\n         </td>\n");
 name = c.toTag(c.toScript(c.string("OS.This")));
            onClickCmd = "javascript:doSelectObject('" + name + "',event)"; 
out.write("\n         <td onClick=\"");
out.print( onClickCmd );
out.write("\" onContextMenu=\"");
out.print( onClickCmd );
out.write("\">\n");
 altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " + 
c.string("OS.This")); 
out.write("\n         <NOBR><A href=\"#\"><IMG alt=\"");
out.print( altTitle );
out.write("\" title=\"");
out.print( altTitle );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
out.print( c.toDisplay(c.string("OS.This")) );
out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
     color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    } // if we need to display the this node
    
 } // we need to display an object context of some type 
out.write("\n\n    <!-- display search contents in list -->\n");
 // The loop reads indexed variables named Search.ResultList.<i>.<field> for i from 0 to count-1. A
 // count of zero or less draws no entry rows.
 int len = c.toInt("Search.ResultList.Count");
    if (len>0) {
        for (int i=0; i<len; i++) {
            boolean bContainer =false, bSelectable=false, bJunction=false,
                    bGlue=false, bPartition=false, bAlias=false;

            // six flag characters: Container, Selectable, Partition, Alias, Glue, Junction
            String sDA = c.var("Search.ResultList." + i +
                               ".DisplayAttributes");
            // The flags are decoded only when the string is exactly six characters and not all
            // dots. Otherwise every flag stays false, and the row is drawn gray, non-selectable,
            // with no down arrow and a spacer icon. Example: "CS.A.." gives container, selectable
            // and alias.
            if (sDA.length()==6 && !sDA.equals("......"))
            {
                bContainer = sDA.charAt(0)=='C';
                bSelectable= sDA.charAt(1)=='S';
                bPartition = sDA.charAt(2)=='P';
                bAlias     = sDA.charAt(3)=='A';
                bGlue      = sDA.charAt(4)=='G';
                bJunction  = sDA.charAt(5)=='J';
            }
            
            String auxIcon = "";
                         
            // Only one auxiliary icon is shown per row. The precedence is partition with alias,
            // then alias, partition, glue, junction, and finally a spacer.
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
                // Junction and plain rows clear the hint, so no stale tooltip from an earlier row
                // is carried over.
                auxHint = "";
            }
            else
            {
                auxIcon = "7px_spacer.gif";
                auxHint = "";
            }
 
out.write("\n\n         <tr bgcolor=");
out.print( color );
out.write(">\n         <td width=");
out.print( w );
out.write(">\n");
 // A container gets a down-level arrow whether or not it is selectable. The arrow passes the
 // escaped name to downOneLevel, which sets it as the new browse context and searches again.
 if (bContainer) { 
out.write('\n');
 name = c.toTag(c.toScript(c.var("Search.ResultList." + i + ".Name")));
               onClickCmd = "javascript:downOneLevel('" + name + "',event)"; 
out.write("\n             <A href=\"#\" onClick=\"");
out.print( onClickCmd );
out.write("\" onContextMenu=\"");
out.print( onClickCmd );
out.write("\">\n             <IMG alt=\"");
out.print( c.toTag(c.string("OS.Browser.DownOneLevel.alt")) );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/downlevel.gif\" border=0></A>\n");
 } 
out.write("\n         </td>\n\n");
 
            // The type name is joined to the prefix with a space and escaped once, and is reused
            // as both alt and title on the type icon.
            altTitle = 
                c.toTag(c.string("OS.Browser.TypePrefix") + " " + 
                c.var("Search.ResultList." + i + ".TypeName"));
            // Selectable rows attach doSelectObject to both click and context menu. Non-selectable
            // rows have no handlers and use gray text.
            if (bSelectable)
            { 
out.write("\n            <!-- a selectable object -->\n");
 name = c.toTag(c.toScript(c.var("Search.ResultList." + i + ".Name")));
               onClickCmd = "javascript:doSelectObject('" + name + "',event)"; 
out.write("\n            <td onClick=\"");
out.print( onClickCmd );
out.write("\" onContextMenu=\"");
out.print( onClickCmd );
out.write("\">\n            <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n            <A href=\"#\"><img alt=\"");
out.print( altTitle );
out.write("\" title=\"");
out.print( altTitle );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/dir/");
out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
out.write("\"\n                 border=0><img alt=\"");
out.print( auxHint );
out.write("\" title=\"");
out.print( auxHint );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/");
out.print( auxIcon );
out.write("\" border=0></A>\n            <A href=\"#\" title=\"");
out.print( c.toTag(c.string("OS.Browser.SelectHint")) );
out.write('"');
out.write('>');
out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
out.write("</A>\n            &nbsp;&nbsp;");
out.print( c.var("Search.ResultList." + i + ".SubordinateCount") );
out.write("</FONT></NOBR>\n            </td>\n");
 } else { 
out.write("\n            <!-- a non-selectable object -->\n            <td>\n            <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n            <img alt=\"");
out.print( c.toTag(c.string("OS.Browser.TypePrefix")) );
out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeName")) );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/dev/images/dir/");
out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
out.write("\"\n                 border=0><img alt=\"");
out.print( auxHint );
out.write("\" title=\"");
out.print( auxHint );
out.write("\" src=\"");
out.print( c.getModulesUrl() );
out.write("/fw/images/");
out.print( auxIcon );
out.write("\" border=0>\n            ");
out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
out.write("\n             &nbsp;&nbsp;");
out.print( c.var("Search.ResultList." + i + ".SubordinateCount") );
out.write("</FONT></NOBR>\n            </td>\n");
 } 
out.write("\n          </tr>\n\n");
     // The colour flips after every entry row, so stripes continue on from the pseudo-object rows
     // above.
     color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
        } // objects
    } // if any objects found 
out.write("\n\n   </table>\n\n");
 // if no objects found and no special context is set 
if ( c.toInt("Search.ResultList.Count") < 1 &&
     (c.var("Search.PseudoObjects").length()==0 ||
      c.var("Search.PseudoObjects").equals("...")) ) { 
out.write("\n       <FONT face=\"Helvetica,Arial\" size=-2><b>");
out.print( c.toDisplay(c.string("OS.Browser.ZeroMatch")) );
out.write("</b></FONT>\n");
 } 
// browsingDiv takes the display value opposite to resultsDiv, so only one of the two is visible.
out.write("\n\n</div>\n<div id=browsingDiv style=\"display:");
 if (!showResults) { 
out.write("inline");
 } else { 
out.write("none");
 } 
out.write("\">\n   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
out.print( c.toDisplay(c.string("OS.Browser.Browsing")) );
// This PostData form and its osresults input are what doSelectObject fills in and submits. The
// script replaces the form's webacc action with its own URL first.
out.write("</b></font></p>\n   <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\"></form>\n</div>\n</BODY></HTML>\n");
        } catch( Throwable t ) {
    			// A SkipPageException ends the page quietly. Any other throwable clears the
    			// buffered output, if there is any, and is passed to the page context's exception
    			// handling.
    			if (!(t instanceof SkipPageException)){
    				out = _jspx_out;
    				if (out != null && out.getBufferSize() != 0)
    					out.clearBuffer();
    				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    			}
        } finally {
            // The page context is released whenever the factory was obtained, whether rendering
            // finished or failed.
            if( factory != null ) factory.releasePageContext(_jspx_page_context);
        }
    }
}
