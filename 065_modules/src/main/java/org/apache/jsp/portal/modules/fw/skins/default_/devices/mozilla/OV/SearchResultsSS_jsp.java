/*
 * Renders the search-results frame of an object view as HTML, reading every variable and localized
 * string through the per-request JSPConduit2. The head carries a script that rewrites the separate
 * ResultButtons frame with previous/next buttons and a results-per-page box, but only after
 * polling until the query and button frames report loaded. The body then shows one of three
 * things, chosen by Search.ShowResultSet and the result count: rows of results in alternating
 * colors, a zero-match notice, or the OV.Browser.ClickSearch message. Selectable rows call
 * doTaskList on click or right-click, which passes the object name to the ObjectView frame's
 * handler.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

import java.io.IOException;
import java.net.URLEncoder;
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

/**
 * Servlet for the page; the container calls _jspService once per request, and all request data
 * lives in locals, so the only field is the static dependants list.
 */
public final class SearchResultsSS_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector jspx_dependants;

  /**
   * Satisfies JspSourceDependent by returning the static dependants list to the container.
   */
  public List getDependants() {
    return jspx_dependants;
  }

  /**
   * Writes the response in one pass: it sets up the page context and writer, emits the head
   * script, then the branch chosen by Search.ShowResultSet, then the hidden PostData form. Any
   * throwable other than SkipPageException discards buffered output and goes to the page context's
   * exception handling.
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
      // Set before the page context creates the writer, so the UTF-8 charset applies to everything
      // written below.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are no error-page URL, a session required, an 8192-character buffer and
      // auto-flush on; the buffer is what lets the catch block clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

// Every later c.var read and c.string lookup in this page goes through this conduit, so both
// string tables are named here before the first c.string call.
JSPConduit2 c = JSPConduit2.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");

      out.write("\n\n");
      out.write("<HTML><HEAD><TITLE>SearchResultsSS</TITLE>\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The final true flushes this writer before the included scripts are written. The script
      // below uses MS55, NN6 and iman without declaring them, so they must exist in the page
      // before it runs.
      JspRuntimeLibrary.include(request,response,c.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
      out.write("\n");
      // OVTop is taken from top.Mainscreen.ObjectView when the script loads, so this frame only
      // works inside that frameset. doTaskList normalises the event for browsers that pass it as
      // an argument and those that use window.event, and does nothing when neither is present.
      out.write("<script language=\"JavaScript\">\n\n\t//------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n   \n   \n   //************** Event Handlers *****************\n   function doTaskList(refPos, objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.doTaskList(refPos, objectName, evt);\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n\n      \n   //************** GUI Utility Functions *****************\n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      OVTop.ResultButtons.document.open();\n      OVTop.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n      OVTop.ResultButtons.document.writeln('</head>');\n");
      // The enabled flag is decided in the browser by comparing the server's
      // Search.PreviousElements text to "true"; any other value, including empty, draws the
      // disabled image.
      out.write("      if (MS55)\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      else\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      OVTop.ResultButtons.document.writeln('<tr>');\n\n      prevEnabled = (\"");
      out.print( c.toScript( c.var("Search.PreviousElements") ) );
      // The button's URL asks the server to merge this same page again with Movement=Prev, so
      // paging re-renders the results frame.
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsSS&error=dev.GenErr&User.context=");
      // User.context is URL-encoded as UTF-8 because it sits inside a query string; a null value
      // here would throw and end in the catch block.
      out.print( URLEncoder.encode( c.var("User.context"), "UTF-8" ) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag( c.string("Button.Previous.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.Previous.image") ) );
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag( c.string("Button.PreviousDisabled.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.PreviousDisabled.image") ) );
      // Same rule as the previous button: only the exact text "true" in Search.NextElements
      // enables Next.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n\n      nextEnabled = (\"");
      out.print( c.toScript( c.var("Search.NextElements") ) );
      // Identical to the previous-button URL except for Movement=Next.
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsSS&error=dev.GenErr&User.context=");
      out.print( URLEncoder.encode( c.var("User.context"), "UTF-8" ) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag( c.string("Button.Next.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.Next.image") ) );
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag( c.string("Button.NextDisabled.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.NextDisabled.image") ) );
      // NN6 selects a slightly taller box with a different font size. The box starts at
      // OVTop.m_resultsPerPage, and its key handler receives both enabled flags, so it knows which
      // paging directions exist.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print( c.toTag( c.string("OV.Browser.ResultsPerPageTip") ) );
      // Polling runs every 100 ms for at most 100 tries; for example, resultsOnLoad(0) gives up
      // silently after about 10 seconds if either frame still reports false, and the buttons are
      // then never drawn.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n\n      OVTop.ResultButtons.document.writeln('</tr>');\n      OVTop.ResultButtons.document.writeln('</table></center>');\n      OVTop.ResultButtons.document.writeln('</div>');\n      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n      OVTop.ResultButtons.document.writeln('</form>');\n      OVTop.ResultButtons.document.writeln('</body></html>');\n      OVTop.ResultButtons.document.close();\n   }\n\n       \n   //**************** OnLoad Processing **********************\n   var t = null;\n   function resultsOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n");
      // The comparison is == false, so a flag that is still undefined counts as loaded and stops
      // the wait.
      out.write("      if (cnt<100)\n      {\n         if ( OVTop.queryLoaded==false ||\n              OVTop.resultButtonsLoaded==false )\n         {\n            cnt++;\n            t = setTimeout(\"resultsOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            // set search context id in query frame\n            OVTop.m_searchContextId = \"");
      // The context id is stored on OVTop before the buttons are drawn, so their handlers can read
      // it at once.
      out.print( c.toScript( c.var("Search.ContextId") ) );
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n");
      // resultsLoaded is set before polling starts at count 0. The MS55 variant adds a border and
      // blocks dragging.
      out.write("<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;resultsOnLoad(0);\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;resultsOnLoad(0);\">');\n</script>\n");
      out.write('\n');
      out.write('\n');
// Only the exact text "true" shows results; anything else falls to the search-prompt branch at the
// end.
if( c.var("Search.ShowResultSet").equals("true") )
{
      out.write("\n      <!-- show the search results -->\n");
 // Counts as empty only when all three hold: no results, not a later page, and no pseudo objects.
 // Example: count 0 on a later page with pseudo "..." still takes the else branch, and that branch
 // prints an empty table.
 if( (c.toInt("Search.ResultList.Count")==0) &&
           !c.var("Search.PreviousElements").equals("true") &&
           ((c.var("Search.PseudoObjects").length()==0) ||
            c.var("Search.PseudoObjects").equals("...")) )
      {
      out.write("\n         <!-- nothing found -->\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Browser.ZeroMatch")) );
      out.write("</FONT>\n");
 }
      else
      {
      out.write("\n         <!-- something was found -->\n");
 
         // Row color starts at #EFEEE9 and flips after every row written, pseudo rows included, so
         // the stripes continue unbroken into the result rows.
         String color="#EFEEE9";
         String sDA="";
         boolean bSelectable, bGlue, bJunction, bPartition, bAlias;
         String onClickCmd = "";
         String altTitle = "";
         // These defaults matter only for the root pseudo row, which shows the partition hint; the
         // result loop overwrites both values for every row.
         String auxIcon = "7px_spacer.gif";
         String auxHint = c.toTag( c.string("OV.Browser.PartitionHint") );

      out.write("\n         <table width=\"100%\" cellspacing=0>\n");
 // Pseudo rows appear only on the first page, and only when the pseudo-object string is non-empty
 // and not "...".
 if( (c.var("Search.PseudoObjects").length()>0) &&
              !c.var("Search.PseudoObjects").equals("...") &&
              !c.var("Search.PreviousElements").equals("true") )
         {
            // Characters 0, 1 and 2 of the string are read separately, so it must be at least
            // three characters long here. Rows are written in the order root, public, this, which
            // does not follow the character positions.
            if( c.var("Search.PseudoObjects").charAt(0)=='R' )
            {
      out.write("\n               <!-- display a selectable root node -->\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

                  // The name goes through toScript for the JavaScript array literal and then toTag
                  // because the whole command sits inside a double-quoted attribute; the same
                  // command serves left click and context menu.
                  onClickCmd = "javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.var("Search.TreeName")))+"'], event)";

      out.write("\n               <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");

                  // The type prefix and the root type name are joined before encoding, so the alt
                  // and title text read as one phrase.
                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("ObjectType.Tree_Root"));

      out.write("\n               <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/partition.gif\" border=0></A>\n               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");

                  // Flips to the other color for the next row; the same toggle follows every row
                  // below.
                  color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            }
            // Unlike the root row, the public and this rows carry a spacer rather than a hint
            // icon, so their columns line up with the root row.
            if( c.var("Search.PseudoObjects").charAt(2)=='P' )
            {
      out.write("\n               <!-- display a selectable public node -->\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

                  // The click passes the localized OV.Public string as the object name, not a tree
                  // value.
                  onClickCmd = "javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.string("OV.Public")))+"'], event)";

      out.write("\n               <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");

                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("OV.Public"));

      out.write("\n               <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n                  border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Public")) );
      out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");

                  color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            }
            // Tested at index 1 but written after the public row.
            if( c.var("Search.PseudoObjects").charAt(1)=='T' )
            {
      out.write("\n               <!-- display a selectable this node -->\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

                  // As with the public row, the localized OV.This string is what reaches
                  // doTaskList.
                  onClickCmd = "javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.string("OV.This")))+"'], event)";

      out.write("\n               <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");

                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("OV.This"));

      out.write("\n               <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.This")) );
      out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");

                  color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            }
         }

      out.write("\n\n         <!-- display each of the results in alternating colors -->\n");
 // c.toInt reads the count from the conduit, and a count of zero or less writes no rows.
 int len = c.toInt("Search.ResultList.Count");
         if( len > 0 )
         {
            for( int i=0; i<len; i++ )
            {
               // Each result's fields are read from variables indexed by position, such as
               // Search.ResultList.0.Name.
               sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
               // Flags are read only from a six-character string other than ".>....", at indexes 1
               // to 5 for S, P, A, G and J; any other string clears every flag, so the row is
               // shown as not selectable with a spacer icon.
               if( (sDA.length()==6) && !sDA.equals(".>....") )
               {
                  bSelectable = sDA.charAt(1)=='S' ? true : false;
                  bPartition  = sDA.charAt(2)=='P' ? true : false;
                  bAlias      = sDA.charAt(3)=='A' ? true : false;
                  bGlue       = sDA.charAt(4)=='G' ? true : false;
                  bJunction   = sDA.charAt(5)=='J' ? true : false;
               }
               else
               {
                  bSelectable=false; bPartition=false; bAlias=false; bGlue=false; bJunction=false;
               }

               // Only one icon is shown, picked by precedence: alias and partition together, then
               // alias, partition, glue, junction. For example, flags P and G both set show
               // partition.gif and drop the glue hint.
               if( bPartition && bAlias )
               {
                  auxIcon = "aliaspart.gif";
                  auxHint = c.toTag( c.string("OV.Browser.AliasPartitionHint") );
               }
               else if( bAlias )
               {
                  auxIcon = "alias.gif";
                  auxHint = c.toTag( c.string("OV.Browser.AliasHint") );
               }
               else if( bPartition )
               {
                  auxIcon = "partition.gif";
                  auxHint = c.toTag( c.string("OV.Browser.PartitionHint") );
               }
               else if( bGlue )
               {
                  auxIcon = "glue.gif";
                  auxHint = c.toTag( c.string("OV.Browser.GlueHint") );
               }
               else if( bJunction )
               {
                  // The junction icon carries an empty hint, as does the spacer.
                  auxIcon = "junction.gif";
                  auxHint = "";
               }
               else
               {
                  auxIcon = "7px_spacer.gif";
                  auxHint = "";
               }

      out.write("\n\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

                  // The type name goes through toTag as part of the joined text because it lands
                  // in alt and title attributes.
                  altTitle = c.toTag( c.string("OV.Browser.TypePrefix")+" "+c.var("Search.ResultList."+i+".TypeName") );

                  // Both branches draw the same icons and text; only selectable rows get the
                  // doTaskList handlers and links, and the others are shown in gray with no
                  // handlers.
                  if( bSelectable )
                  {
      out.write("\n                  <!-- a selectable object -->\n");

                     // The object's Name, not its DisplayName, is what goes to the task list.
                     onClickCmd = "javascript:doTaskList(this, ['"+c.toTag( c.toScript(c.var("Search.ResultList."+i+".Name")) )+"'], event)";

      out.write("\n                  <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n                  <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n                  <A href=\"#\"><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      // TypeIcon is used as a file name under dev/images/dir.
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\n                       border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n                  <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write('"');
      out.write('>');
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("</A>\n                  &nbsp;&nbsp;");
      // SubordinateCount is printed as stored, after two spaces.
      out.print( c.var("Search.ResultList."+i+".SubordinateCount") );
      out.write("</FONT></NOBR>\n                  </td>\n");

                  }
                  else
                  {
      out.write("\n                  <!-- a non-selectable object -->\n                  <td>\n                  <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n                  <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\" \n                       border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\n                  ");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("\n                  &nbsp;&nbsp;");
      out.print( c.var("Search.ResultList."+i+".SubordinateCount") );
      out.write("</FONT></NOBR>\n                  </td>\n");

                  }

      out.write("\n               </tr>\n\n");

               // Toggled once per row, whichever branch drew it.
               color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            }
         }

      // Closes the table opened before the pseudo rows.
      out.write("\n\n         </font>\n         </table>\n");
 }

      out.write('\n');
      out.write('\n');
}
else
{
      // Decided in the browser: the message appears unless OVTop.m_searchOnStartup is the string
      // "true".
      out.write("\n\n      <!-- show enter search criterion message if not searchingOnStartup -->\n      <script>\n      if (OVTop.m_searchOnStartup!=\"true\")\n      {\n         document.writeln('<center><table height=100% cellpadding=8>');\n         document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
      out.print( c.string("OV.Browser.ClickSearch") );
      out.write("</font></td></tr>');  //intentionally not calling toDisplay\n         document.writeln('</table></center>');\n      }\n      </script>\n\n");
}

      // Written in every branch, the hidden PostData form posts to webacc; its OV.Results field
      // starts empty.
      out.write("\n<div style=\"display:none\">\n   <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n</div>\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored, so the output already written stands.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output is discarded before the error is handled, so a half-written page is not
        // mixed with the error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, returning the page context to the factory; it is
      // skipped only if the factory was never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
