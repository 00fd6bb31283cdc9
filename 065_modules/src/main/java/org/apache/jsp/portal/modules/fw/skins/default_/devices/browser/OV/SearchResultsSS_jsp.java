/*
 * Renders the search-results frame of an object-view page, with a conduit obtained from the
 * request supplying every server value, localized string and URL. The page writes a head with a
 * stylesheet, an included script file and inline JavaScript. That script waits for sibling frames,
 * then rebuilds the previous/next button frame. The body shows one of three things: a prompt when
 * no result set is to be shown, a zero-match message, or a table of alternately coloured rows. The
 * table can start with root, public and this pseudo rows on the first page, followed by one row
 * per result. Any failure other than a skip clears the buffered output and goes to the page
 * context, and the page context is released in every case.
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

public final class SearchResultsSS_jsp extends HttpJspBase
    implements JspSourceDependent {


  private static Vector _jspx_dependants;

  /**
   * Returns the static list unchanged; nothing in this class assigns it, so callers get null.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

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
      // Must come before the page context builds its writer, because a charset set after the
      // response writer is obtained no longer applies.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer and
      // autoflush on. The buffer is what the catch block later tries to clear.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so the catch block can still reach the original writer after an
      // exception.
      _jspx_out = out;

      out.write('\n');

   /* ***************************************************************************
    * Search Results
    ****************************************************************************/

   //create conduit
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);

   // Add string tables to the conduit
   c.stringTable("DevResources");
   // Both tables are registered before any c.string call below looks up a key such as
   // Button.Previous.alt or OV.Browser.ZeroMatch.
   c.stringTable("FwResources");


      out.write("\n\n<HTML><HEAD><TITLE>SearchResultsSS</TITLE>\n");
      out.write("<LINK href=\"");
      // getModulesUrl is the common prefix for the stylesheet and every image path on the page.
      out.print( c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The last argument is true, so out is flushed before the include. Output up to here is then
      // already sent and cannot be undone by the clearBuffer in the catch block.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // doTaskList takes the event from its argument or from window.event, forwards it to
      // OVTop.doTaskList and cancels it. displayResultButtons replaces the whole document of the
      // ResultButtons frame, and that new body sets OVTop.resultButtonsLoaded when it loads.
      out.write("\n<script language=\"JavaScript\">\n\n	//------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n   \n   \n   //************** Event Handlers *****************\n   function doTaskList(refPos, objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.doTaskList(refPos, objectName, evt);\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n\n      \n   //************** GUI Utility Functions *****************\n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      OVTop.ResultButtons.document.open();\n      OVTop.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n      OVTop.ResultButtons.document.writeln('</head>');\n");
      out.write("      if (MS55)\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      else\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      OVTop.ResultButtons.document.writeln('<tr>');\n\n      prevEnabled = (\"");
      // The server value is compared as text with "true" in the browser. Any other value,
      // including an empty one, draws the disabled Previous image without an onClick.
      out.print( c.toScript(c.var("Search.PreviousElements")) );
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsSS&error=dev.GenErr&User.context=");
      // The context value lands in a single-quoted script string, inside an onClick attribute,
      // inside the double-quoted string passed to writeln. The three nested calls follow that
      // nesting, innermost first.
      out.print( c.toScript(c.toTag(c.toScript(c.var("User.context")))) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag( c.string("Button.Previous.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.Previous.image") ) );
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag( c.string("Button.PreviousDisabled.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.PreviousDisabled.image") ) );
      // The Next button mirrors the Previous button: the same URL except Movement=Next, and its
      // own enabled and disabled image keys.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n\n      nextEnabled = (\"");
      // nextEnabled, like prevEnabled, is later pasted as a bare true or false into the onKeyPress
      // call of the results-per-page field.
      out.print( c.toScript(c.var("Search.NextElements")) );
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsSS&error=dev.GenErr&User.context=");
      out.print( c.toScript(c.toTag(c.toScript(c.var("User.context")))) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag( c.string("Button.Next.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.Next.image") ) );
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag( c.string("Button.NextDisabled.alt") ) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag( c.string("Button.NextDisabled.image") ) );
      // The field's height and font size depend on NN6. Its initial value is
      // OVTop.m_resultsPerPage, and maxlength=3 limits typed counts to at most 999.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print( c.toTag( c.string("OV.Browser.ResultsPerPageTip") ) );
      // resultsOnLoad starts at cnt 0 and re-arms a 100 ms timer while either flag is false. After
      // 100 tries, about 10 seconds, it stops. In that case the buttons are never drawn and
      // m_searchContextId is never set.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n\n      OVTop.ResultButtons.document.writeln('</tr>');\n      OVTop.ResultButtons.document.writeln('</table></center>');\n      OVTop.ResultButtons.document.writeln('</div>');\n      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n      OVTop.ResultButtons.document.writeln('</form>');\n      OVTop.ResultButtons.document.writeln('</body></html>');\n      OVTop.ResultButtons.document.close();\n   }\n\n       \n   //**************** OnLoad Processing **********************\n   var t = null;\n   function resultsOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n");
      out.write("      if (cnt<100)\n      {\n         if ( OVTop.queryLoaded==false ||\n              OVTop.resultButtonsLoaded==false )\n         {\n            cnt++;\n            t = setTimeout(\"resultsOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            // set search context id in query frame\n            OVTop.m_searchContextId = \"");
      // The search context id is stored on OVTop before the button frame is rebuilt, so the
      // buttons' handlers can read it.
      out.print( c.toScript(c.var("Search.ContextId")) );
      // The body's onLoad first sets OVTop.resultsLoaded and then starts polling at zero. Only the
      // MS55 branch adds the border and cancels drag starts.
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;resultsOnLoad(0);\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;resultsOnLoad(0);\">');\n</script>\n");
      // The comparison is exact and case-sensitive. Any value other than "true" goes to the
      // search-prompt branch at the end.
      if (c.var("Search.ShowResultSet").equals("true")) {
      out.write("\n      <!-- show the search results -->\n");
      // All three conditions must hold to show "no match": zero results, not a later page, and no
      // pseudo objects (empty or "..."). For example, a count of 0 on the first page with
      // PseudoObjects "RTP" takes the else branch and shows only the three pseudo rows.
      if (c.toInt("Search.ResultList.Count")==0 && 
          !c.var("Search.PreviousElements").equals("true") &&
          (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("...")) ) {
      out.write("\n         <!-- nothing found -->\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Browser.ZeroMatch")) );
      out.write("</FONT>\n");
      } else {
      out.write("\n         <!-- something was found -->\n");
      	// Rows alternate between these two colours starting with #EFEEE9. auxHint starts as the
      	// partition hint because the root row uses it; the result loop overwrites it for every
      	// row.
      	String color = "#EFEEE9";
         String onClickCmd = "";
         String altTitle = "";
         String auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
      out.write("\n         <table width=\"100%\" cellspacing=0>\n");
      
            // Pseudo rows appear only on the first page and only when the flag string is neither
            // empty nor "...". Position 0 is tested for R, 2 for P and 1 for T, so rows come out
            // in the order root, public, this. A string shorter than three characters makes charAt
            // throw, and the catch block passes that to the page context.
            if (c.var("Search.PseudoObjects").length()>0 && 
                !c.var("Search.PseudoObjects").equals("...") &&
                !c.var("Search.PreviousElements").equals("true") ) {
               //on the first page, display the root, public and this pseudo objects
               if (c.var("Search.PseudoObjects").charAt(0) == 'R') {
      out.write("\n               <!-- display a selectable root node -->\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

               // The same handler serves left click and context menu. The tree name sits in a
               // single-quoted script string inside a double-quoted attribute, hence toScript
               // first and toTag around it.
               onClickCmd = "javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.var("Search.TreeName")))+"'], event)";
      out.write("\n               <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");

               altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("ObjectType.Tree_Root"));
      out.write("\n               <NOBR><A href=\"#\"><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0></A>\n               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");
               // The colour flips after every row actually written. With a root row shown, the
               // next row, pseudo or result, gets #FFFFFF.
               color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9";
               }
               if (c.var("Search.PseudoObjects").charAt(2) == 'P') {
      out.write("\n               <!-- display a selectable public node -->\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

               // The public row passes the localized OV.Public text itself as the object name
               // given to doTaskList.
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
      out.print( c.getModulesUrl());
      // No auxiliary hint here: the spacer image takes the place the partition icon has in the
      // root row.
      out.write("/dev/images/dir/Tree.gif\"\n                  border=0><IMG src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Public")) );
      out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");
               color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9";
               }
               if (c.var("Search.PseudoObjects").charAt(1) == 'T') {
      out.write("\n               <!-- display a selectable this node -->\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

               // The this row works like the public row but uses the OV.This string for the name,
               // the type title and the displayed label.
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
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.This")) );
      out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");
               color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9";
               }
            }
         
      out.write("\n\n         <!-- display each of the results in alternating colors -->\n");
      
            // len comes from toInt of the count. Each index 0 to len-1 reads its own
            // Search.ResultList.<i>.* values, so the count and the indexed entries must agree.
            int len = c.toInt("Search.ResultList.Count");
            if (len>0) {
               boolean bSelectable,bPartition,bAlias,bGlue,bJunction;
               for (int i=0; i<len; ++i) {
                  String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
                  // Only a value of exactly six characters is decoded; the literal ".>...." is
                  // treated like a bad length, and every flag is cleared. Position 0 is never
                  // read. For example, ".SPA.." gives selectable, partition and alias, with glue
                  // and junction false.
                  if (sDA.length() != 6 || sDA.equals(".>....")) {
                     bSelectable = bPartition = bAlias = bGlue = bJunction = false;
                  } else {
                     bSelectable = (sDA.charAt(1) == 'S');
                     bPartition = (sDA.charAt(2) == 'P');
                     bAlias = (sDA.charAt(3) == 'A');
                     bGlue = (sDA.charAt(4) == 'G');
                     bJunction = (sDA.charAt(5) == 'J');
                  }
                  String auxIcon;
                  // The icon is chosen by precedence: alias with partition, then alias, partition,
                  // glue, junction, else a spacer. A result with both alias and glue therefore
                  // shows only the alias icon. Junction and spacer rows carry an empty hint.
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
                     auxHint = "";
                  } else {
                     auxIcon = "7px_spacer.gif";
                     auxHint = "";
                  }
      out.write("\n\n               <tr bgcolor=");
      out.print( color );
      out.write(">\n");

                  // The type prefix and type name are joined first and passed through toTag as one
                  // string, then used for both alt and title.
                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.var("Search.ResultList."+i+".TypeName"));
                  // Selectable rows get the click and context-menu handler plus anchors. Other
                  // rows are plain grey text with the same two icons and no handler.
                  if (bSelectable) {
      out.write("\n                  <!-- a selectable object -->\n");

                  onClickCmd = "javascript:doTaskList(this, ['"+c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")))+"'], event)";
      out.write("\n                  <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n                  <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n                  <A href=\"#\"><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\n                       border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n                  <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write('"');
      out.write('>');
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("</A>\n                  &nbsp;&nbsp;");
      // SubordinateCount is printed exactly as returned, without the toDisplay or toTag calls used
      // for the other values.
      out.print( c.var("Search.ResultList."+i+".SubordinateCount") );
      out.write("</FONT></NOBR>\n                  </td>\n");
                  } else {
      out.write("\n                  <!-- a non-selectable object -->\n                  <td>\n                  <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n                  <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\" \n                       border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\n                  ");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("\n                  &nbsp;&nbsp;");
      out.print( c.var("Search.ResultList."+i+".SubordinateCount") );
      out.write("</FONT></NOBR>\n                  </td>\n");
                  }
      out.write("\n               </tr>\n\n");
                  // The alternation continues from the pseudo rows, so colours stay alternating
                  // across the whole table.
                  color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9";
               }
            }
         
      // The table is closed only inside the something-found branch, matching the table opened
      // there.
      out.write("\n\n         </font>\n         </table>\n");
      } // if nothing found
      out.write("\n\n");
      } else {
      // Whether the prompt appears is decided in the browser from OVTop.m_searchOnStartup,
      // compared as a string with "true".
      out.write("\n\n      <!-- show enter search criterion message if not searchingOnStartup -->\n      <script>\n      if (OVTop.m_searchOnStartup!=\"true\")\n      {\n         document.writeln('<center><table height=100% cellpadding=8>');\n         document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
      out.print( c.string("OV.Browser.ClickSearch") );
      out.write("</font></td></tr>');  //intentionally not calling toDisplay\n         document.writeln('</table></center>');\n      }\n      </script>\n\n");
      } // if show result set
      // The hidden PostData form with its empty OV.Results field is written on every successful
      // path, whatever branch ran above.
      out.write("\n<div style=\"display:none\">\n   <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n</div>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without handling. Anything else clears the buffer, and
      // only if buffering is on; output already flushed by the include or by autoflush stays sent.
      // The throwable is then handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context obtained from the factory is returned
      // every time.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
