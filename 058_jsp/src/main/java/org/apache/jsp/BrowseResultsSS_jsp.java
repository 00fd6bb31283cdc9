/*
 * Renders, for one request, the results frame of a container browser. The page's rows list the
 * current container's search results, and its inline script rewrites the sibling ResultButtons
 * frame with Previous and Next buttons and a results-per-page field. Both _jspService methods
 * follow the same path: get a PageContext and writer, fetch a JSPConduit from the request, load
 * two string tables, then read Search.* and User.* values through it to choose which rows, icons
 * and handlers to emit. In the outer page a click on a selectable row posts a hidden form back to
 * webacc. The nested Variant2 emits the same layout under OV keys, finds its top frame by walking
 * parent frames, and sends row clicks to a task-list call instead.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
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
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;


/**
 * Servlet for the OS form of the browse results page; all output comes from _jspService, and the
 * class keeps no per-request state in fields.
 */
public class BrowseResultsSS_jsp extends HttpJspBase {


    /**
     * Class-wide include list, shared by every instance of this page because it is static.
     */
    private static Vector _jspx_includes;

    /**
     * Hands back the static _jspx_includes Vector itself, not a copy, typed as a List.
     */
    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Builds the whole page in one pass through a buffered JspWriter. Any Throwable thrown while
     * writing is caught, the buffer is discarded and the error is handed to the page context, and
     * the context is released whether or not writing failed.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        // The locals start as null so that the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context obtains the writer,
            // because a charset set after the writer exists would not apply to the output.
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session is required, the output buffer is 8192 bytes and
            // autoflush is on, so the buffer flushes rather than overflows on long result lists.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the first writer so that the catch block clears the same buffer the page wrote
            // to.
            _jspx_out = out;

      out.write("\r\n");

      // Every Search.*, User.* and string-table lookup below goes through this one conduit,
      // obtained from the current request.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Both string tables are loaded before the first c.string call, so labels, hints and image
      // names from either table resolve.
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("\r\n\r\n");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("<TITLE>BrowseResultsSS");
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      // The modules URL is the prefix of every stylesheet and image path the page emits, including
      // those written into the ResultButtons frame.
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // The shared frame-script page is included with flush set to true, so the content buffered
      // so far is flushed before the included output is written.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // The emitted doSelectObject submits only the first selection: it sets top.m_bSelectionMade
      // and ignores later clicks. It points the PostData form at the ObjectSelectorFinish task and
      // puts the URL-encoded object name in the hidden osresults field.
      out.write("<script language=\"JavaScript\">\r\n\r\n   function doSelectObject(objectName)\r\n   {\r\n      if (!top.m_bSelectionMade)\r\n      {\r\n         top.m_bSelectionMade = true;\r\n         var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      // User.context and Search.ContextId are placed in a URL query string, so they pass through
      // urlEncode rather than the script or tag escapes used elsewhere.
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      // Both navigation functions call top.processDisplayCountChange before writing the new
      // context into the Query frame's BQContext field and calling top.doSearch.
      out.write("\";\r\n         document.PostData.action = strURL;\r\n         document.getElementById(\"osresults\").value = urlEncode(objectName);\r\n         document.PostData.submit();\r\n      }\r\n   }\r\n\r\n   function downOneLevel(objectName)\r\n   {\r\n      top.processDisplayCountChange();\r\n      top.Query.document.BrowseQuery.BQContext.value=objectName;\r\n      top.doSearch();\r\n   }\r\n\r\n   function upOneLevel()\r\n   {\r\n      top.processDisplayCountChange();\r\n      top.Query.document.BrowseQuery.BQContext.value=\"");
      // The parent container lands inside a double-quoted JavaScript string, so it is run through
      // toScript.
      out.print(JSPConduit.toScript(c.var("Search.ParentContainer")));
      // displayResultButtons opens, rewrites and closes the whole ResultButtons document, so
      // anything that frame showed before is replaced on each call.
      out.write("\";\r\n      top.doSearch();\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
      out.write("<!-- display the next/previous buttons -->\r\n      top.ResultButtons.document.open();\r\n      top.ResultButtons.document.writeln('");
      out.write("<html>");
      out.write("<head>");
      out.write("<title>BrowseResultButtons");
      out.write("</title>');\r\n      if (MS55)\r\n         top.ResultButtons.document.writeln('");
      out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\r\n      else\r\n         top.ResultButtons.document.writeln('");
      out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<center>");
      out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      top.ResultButtons.document.writeln('");
      out.write("<tr>');\r\n   \r\n      prevEnabled = (\"");
      // The server value is compared as the text "true" in the browser, so any other value, empty
      // included, shows the disabled Previous image.
      out.print(JSPConduit.toScript(c.var("Search.PreviousElements")));
      out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n          visibleButtons=true;\r\n          top.ResultButtons.document.writeln('");
      // The Previous handler is built from several comma-separated writeln arguments. It re-runs
      // the ObjectSelector task with this page as the merge target, SearchToken=SearchTokenUpdate
      // and Movement=Prev.
      out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
      out.write("<IMG name=\"Previous\" alt=\"");
      // Alt text goes into an HTML attribute and so goes through toTag, while the image file name
      // from the string table is printed as it stands.
      out.print(JSPConduit.toTag(c.string("Button.Previous.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Previous.image"));
      out.write("\" border=0>' ,\r\n                                             '");
      // The disabled branch writes the same IMG name without an onClick, so the cell shows but
      // does nothing.
      out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
      out.write("<td>' ,\r\n                                             '");
      out.write("<IMG name=\"Previous\" alt=\"");
      out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.PreviousDisabled.image"));
      out.write("\" border=0>' ,\r\n                                             '");
      out.write("</td>');\r\n      }\r\n   \r\n      top.ResultButtons.document.writeln('");
      out.write("<td>&nbsp;&nbsp");
      out.write("</td>');\r\n   \r\n      nextEnabled = (\"");
      // Same check as prevEnabled: only the exact text "true" in Search.NextElements enables Next.
      out.print(JSPConduit.toScript(c.var("Search.NextElements")));
      out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n          top.ResultButtons.document.writeln('");
      // Identical to the Previous URL except for Movement=Next, so the server tells the two
      // buttons apart by that one parameter.
      out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsSS&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
      out.write("<IMG name=\"Next\" alt=\"");
      out.print(JSPConduit.toTag(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Next.image"));
      out.write("\" border=0>' ,\r\n                                            '");
      out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
      out.write("<td>' ,\r\n                                             '");
      out.write("<IMG name=\"Next\" alt=\"");
      out.print(JSPConduit.toTag(c.string("Button.NextDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.NextDisabled.image"));
      out.write("\" border=0>' ,\r\n                                             '");
      // NN6 selects a taller input box with a different font size. The style is spliced into the
      // generated HTML through the inputStyle variable.
      out.write("</td>');\r\n      }\r\n   \r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      top.ResultButtons.document.writeln('");
      out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
      out.write("<input type=text name=OS.ResultsPerPage title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.ResultsPerPageTip")));
      // The field shows top.m_resultsPerPage. A change calls processDisplayCountChange, and each
      // key press passes the key code plus the nextEnabled and prevEnabled values, written into
      // the string as literal booleans.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\r\n                                         '");
      out.write("</td>');\r\n   \r\n      top.ResultButtons.document.writeln('");
      out.write("</tr>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</table>");
      out.write("</center>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</div>');\r\n      top.ResultButtons.document.writeln('");
      // onSubmit calls processDisplayCountChange and returns false, so pressing Enter in the count
      // field never submits this form.
      out.write("<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<span id=FormData>");
      out.write("</span>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</form>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</body>");
      // queryOnLoad retries every 100 ms, counting attempts in cnt, while either the Query frame
      // or the ResultButtons frame has not set its loaded flag. When cnt reaches 100 it stops
      // without drawing the buttons.
      out.write("</html>');\r\n      top.ResultButtons.document.close();\r\n   }\r\n\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Query frame to load\r\n      if (cnt");
      out.write("<100)\r\n      {\r\n         if (top.queryLoaded==false ||\r\n             top.resultButtonsLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            // set search context id in query frame\r\n            top.m_searchContextId = \"");
      // The search context id is stored on the top frame before the buttons are drawn, so the top
      // frame holds this page's context by the time the buttons can be used.
      out.print(JSPConduit.toScript(c.var("Search.ContextId")));
      out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n");
      // The BODY tag is written by script so that MS55 can choose the bordered style. Either way
      // onLoad sets top.resultsLoaded and starts polling with queryOnLoad(0).
      out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\r\n   else\r\n      document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\r\n");
      out.write("</script>\r\n");

    ///////////////////////////////////////////////////////////////////////////
    // Global JSP variable initializations 
    ///////////////////////////////////////////////////////////////////////////
    boolean showResults   = c.var("Search.ShowResultSet").equals("true");
    // Row shading flips after each emitted row. With a parent container and two results the rows
    // get #EFEEE9, #FFFFFF, #EFEEE9.
    String  color = "#EFEEE9";
    // Scratch holder for the escaped alt and title text, reassigned before each icon that uses it.
    String  altTitle = "";
    // Starts as the escaped partition hint because the tree-root row, drawn before the result
    // loop, prints it. The loop then overwrites it for every result row.
    String  auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));
    int     w = 20;  // column width constant, in pixels

      out.write("\r\n");
      // Exactly one of resultsDiv and browsingDiv is inline, chosen by showResults; the other is
      // hidden but still present in the page.
      out.write("<div id=resultsDiv style=\"display:");
  if (showResults) { 
      out.write("inline");
  } else { 
      out.write("none");
  }
      out.write("\">\r\n    ");
      out.write("<table width=\"100%\" cellspacing=0>\r\n\r\n    ");
      out.write("<!-- display up one level entry -->\r\n");
  // The up-level row appears only when Search.ParentContainer is non-empty. Its arrow calls
  // upOneLevel, which searches that parent.
  if (!c.var("Search.ParentContainer").equals("")) { 
      out.write("\r\n      ");
      out.write("<tr bgcolor=");
      out.print(color);
      out.write(">\r\n      ");
      out.write("<td width=");
      out.print(w);
      out.write(">\r\n      ");
      out.write("<A href=\"javascript:upOneLevel()\">\r\n");

        // The up-arrow and the parent marker take their alt text from different string-table keys,
        // so altTitle is reloaded between them.
        altTitle = JSPConduit.toTag(c.string("OS.Browser.UpOneLevel.alt"));

      out.write("\r\n      ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/uplevel.gif\" border=0>");
      out.write("</A>\r\n      ");
      out.write("</td>\r\n      ");
      out.write("<td>\r\n");

        altTitle = JSPConduit.toTag(c.string("OS.Browser.ParentLevel.alt"));

      out.write("\r\n      ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/doubledots.gif\"\r\n           border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n      ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.write("<NOBR>");
      // The label goes through toDisplay because it is element text, not an attribute or script
      // value.
      out.print(JSPConduit.toDisplay(c.string("OS.Browser.UpOneLevel")));
      out.write("</NOBR>");
      out.write("</FONT>\r\n      ");
      out.write("</td>\r\n      ");
      out.write("</tr>\r\n");
 // shade 
      color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
  } 
  // Pseudo-object rows are skipped when Search.PseudoObjects is empty, equals "...", or
  // Search.PreviousElements is "true". The checks inside read characters 0 to 2, so a shorter
  // value makes charAt throw, and the catch block passes that to handlePageException.
  if ( c.var("Search.PseudoObjects").length()>0 &&
             !c.var("Search.PseudoObjects").equals("...") &&
             !c.var("Search.PreviousElements").equals("true") ) { 
  // The tree root needs 'R' at position 0 and an empty ParentContainer, the opposite of the
  // up-level condition, so the root row and the up-level row never appear together.
  if ((c.var("Search.PseudoObjects").charAt(0) == 'R') &&
               (c.var("Search.ParentContainer").equals(""))) { 
      out.write("\r\n         ");
      out.write("<!-- display selectable tree root -->\r\n         ");
      out.write("<tr bgcolor=");
      out.print(color);
      out.write(">\r\n         ");
      out.write("<td width=");
      out.print(w);
      out.write(">\r\n         ");
      out.write("</td>\r\n         ");
      out.write("<td onClick=\"javascript:doSelectObject('");
      // The tree name sits in a JavaScript string inside an HTML onClick attribute, so it is
      // escaped with toScript first and toTag second.
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.TreeName"))));
      out.write("');return false\">\r\n");

            // Type prefix and type label are joined before escaping, giving one alt and title
            // string.
            altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") +
                                          c.string("ObjectType.Tree_Root"));

      out.write("\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
      out.write("<IMG alt=\"");
      // At this point auxHint still holds the partition hint set at declaration, which matches the
      // partition image beside it.
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.TreeName")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n         ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n");
 // shade 
      color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
   } 

         // Position 2 = 'P' adds the public row. It is checked before position 1, so in "RTP" the
         // rows come out as root, public, then this.
         if (c.var("Search.PseudoObjects").charAt(2) == 'P')
         { 
      out.write("\r\n         ");
      out.write("<!-- display a selectable public node -->\r\n         ");
      out.write("<tr bgcolor=");
      out.print(color);
      out.write(">\r\n         ");
      out.write("<td width=");
      out.print(w);
      out.write(">\r\n         ");
      out.write("</td>\r\n         ");
      out.write("<td onClick=\"javascript:doSelectObject('");
      // The selected value is the localized OS.Public string itself, so the name sent to
      // doSelectObject is whatever text the string table holds.
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.string("OS.Public"))));
      out.write("');return false\">\r\n");

           altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") +
                                         c.string("OS.Public"));

      out.write("\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Public")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n         ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n");
 // shade 
      color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
   } 

         // Position 1 = 'T' adds the this-object row, selected by the localized OS.This string in
         // the same way as the public row.
         if (c.var("Search.PseudoObjects").charAt(1) == 'T')
         { 
      out.write("\r\n         ");
      out.write("<!-- display a selectable this node -->\r\n         ");
      out.write("<tr bgcolor=");
      out.print(color);
      out.write(">\r\n         ");
      out.write("<td width=");
      out.print(w);
      out.write(">\r\n         ");
      out.write("</td>\r\n         ");
      out.write("<td onClick=\"javascript:doSelectObject('");
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.string("OS.This"))));
      out.write("');return false\">\r\n");

           altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") +
                                         c.string("OS.This"));

      out.write("\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.This")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n         ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n");
 // shade 
      color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
   } 
   } 
      out.write("\r\n\r\n    ");
      out.write("<!-- display search contents in list -->\r\n");

       // The result count is read once, and the loop runs only when it is positive; zero or a
       // negative value emits no result rows.
       int len = c.toInt("Search.ResultList.Count");
       if (len > 0 )
       {
           for (int i = 0; i < len; i++)
           {
               // Per-row values are addressed by index, so i = 3 reads
               // Search.ResultList.3.DisplayAttributes and, below, .Name, .TypeName, .TypeIcon and
               // .DisplayName.
               String      sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
               boolean     bContainer;
               boolean     bSelectable;
               boolean     bPartition;
               boolean     bAlias;
               String      auxIcon;
           
               // Only a four-character value other than "...." is decoded, by position: 'C'
               // container, 'S' selectable, 'P' partition, 'A' alias. "CS.." gives a selectable
               // container with no marker; any other length clears all four flags.
               if ((sDA.length() == 4) && (!sDA.equals("....")))
               {
                   bContainer = (sDA.charAt(0) == 'C');
                   bSelectable = (sDA.charAt(1) == 'S');
                   bPartition = (sDA.charAt(2) == 'P');
                   bAlias = (sDA.charAt(3) == 'A');
               }
               else
               {
                   bContainer = false;
                   bSelectable = false;
                   bPartition = false;
                   bAlias = false;
               }

               // The marker icon follows a fixed priority: both partition and alias give
               // aliaspart.gif, then alias alone, then partition alone. For example "C.PA" shows
               // aliaspart.gif with the alias-partition hint.
               if(bPartition && bAlias) 
               {
                   auxIcon = "aliaspart.gif";
                   auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasPartitionHint"));
               }
               else if(bAlias) 
               {
                   auxIcon = "alias.gif";
                   auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasHint"));
               }
               else if(bPartition) 
               {
                   auxIcon = "partition.gif";
                   auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));
               }
               else 
               {
                   // use spacer to keep good tabulation
                   auxIcon = "7px_spacer.gif";
                   // The hint is cleared for plain rows because auxHint is shared across
                   // iterations, and the previous row's alias or partition hint would otherwise
                   // show on the spacer.
                   auxHint = "";
               }
           

      out.write("\r\n\r\n         ");
      out.write("<tr bgcolor=");
      out.print(color);
      out.write(">\r\n         ");
      out.write("<td width=");
      out.print(w);
      out.write(">\r\n");
  // Only containers get the down-level arrow, but the width-w cell is emitted for every row, which
  // keeps the name column aligned.
  if (bContainer) { 
      out.write("\r\n             ");
      out.write("<A href=\"#\" onClick=\"javascript:downOneLevel('");
      // Navigation and selection use the object's Name, while the row text shows its DisplayName,
      // so the two may differ.
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList."
                                                                         + i + ".Name"))));
      out.write("');return false\">\r\n             ");
      out.write("<IMG alt=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.DownOneLevel.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/downlevel.gif\" border=0>");
      out.write("</A>\r\n");
  } 
      out.write("\r\n         ");
      out.write("</td>\r\n\r\n");

           // The alt text is built for every row but printed only in the selectable branch; the
           // non-selectable branch escapes prefix and type name separately and gives no title.
           altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") +
                                         c.var("Search.ResultList." + i + ".TypeName"));

           // Selectable rows get a click handler and the select hint. Non-selectable rows below
           // are drawn in gray with no handler.
           if (bSelectable) 
           { 
      out.write("\r\n            ");
      out.write("<!-- a selectable object -->\r\n            ");
      out.write("<td onClick=\"javascript:doSelectObject('");
      // Same double escaping as the pseudo rows, because the name ends up in a single-quoted
      // JavaScript string inside an onClick attribute.
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList." + i + ".Name"))));
      out.write("');return false\">\r\n            ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      // The type icon file comes from the result data and is resolved under the modules URL's
      // /dev/images/dir/ folder.
      out.print(JSPConduit.toTag(c.var("Search.ResultList." + i + ".TypeIcon")));
      out.write("\"\r\n                 border=0>");
      out.write("<img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>");
      out.write("</A>\r\n            ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n            ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
      out.write("</NOBR>");
      out.write("</FONT>");
      out.write("</A>\r\n            ");
      out.write("</td>\r\n");
 } 
           else 
           { 
      out.write("\r\n            ");
      out.write("<!-- a non-selectable object -->\r\n            ");
      out.write("<td>\r\n            ");
      out.write("<NOBR>");
      out.write("<img alt=\"");
      // The two parts are escaped separately and printed back to back, giving the same visible alt
      // text as the joined form used for selectable rows.
      out.print(JSPConduit.toTag(c.string("OS.Browser.TypePrefix")));
      out.print(JSPConduit.toTag(c.var("Search.ResultList." + i + ".TypeName")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toTag(c.var("Search.ResultList." + i + ".TypeIcon")));
      out.write("\"\r\n                 border=0>");
      out.write("<img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\r\n            ");
      out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
      out.write("</NOBR>");
      out.write("</FONT>\r\n            ");
      out.write("</td>\r\n");
 } 
      out.write("\r\n          ");
      out.write("</tr>\r\n\r\n");
 // shade 
      color = ((color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9");
   } 
   } 
      out.write("\r\n\r\n   ");
      out.write("</table>\r\n\r\n");
  // "No match" appears only when there are no results and no pseudo objects. Count 0 with "..."
  // shows it, while count 0 with "R.." shows the root row instead. The up-level row does not
  // suppress the message.
  if ((c.toInt("Search.ResultList.Count") < 1) &&
           ((c.var("Search.PseudoObjects").length() == 0) ||
            (c.var("Search.PseudoObjects").equals("...")))) { 
      out.write("\r\n       ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Browser.ZeroMatch")));
      out.write("</b>");
      out.write("</FONT>\r\n");
 }
      out.write("\r\n\r\n");
      out.write("</div>\r\n");
      // Inverse of the resultsDiv test, so the red browsing notice shows only while showResults is
      // false.
      out.write("<div id=browsingDiv style=\"display:");
  if (!showResults) { 
      out.write("inline");
  } else { 
      out.write("none");
  }
      out.write("\">\r\n   ");
      out.write("<p>");
      out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Browser.Browsing")));
      out.write("</b>");
      out.write("</font>");
      out.write("</p>\r\n   ");
      // The PostData form that doSelectObject fills lives in browsingDiv. Hiding the div with
      // display:none leaves the form in the document, so selection still works while results are
      // shown.
      out.write("<form name=\"PostData\" method=post action=\"webacc\">\r\n   ");
      // doSelectObject finds this field by the id osresults and stores the URL-encoded object name
      // in it before submitting.
      out.write("<input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\">");
      out.write("</form>\r\n");
      out.write("</div>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
        } catch( Throwable t ) {
            // Output is reset to the writer saved at setup before clearing.
            out = _jspx_out;
            // Clearing is skipped when the writer is unbuffered, because there is nothing held
            // back to discard.
            if( out != null && out.getBufferSize() != 0 )
            	out.clearBuffer();
            // If the failure came before the page context existed, nothing is reported here and
            // only the finally block runs.
            if( pageContext != null ) pageContext.handlePageException(t);
        } finally {
            // The page context goes back to the factory on every path, success or failure, as long
            // as the factory itself was obtained.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }

    // ---- the same page name in another device folder, kept as a nested page ----
    /** Second page compiled under the same flat class name. */
    public static class Variant2 extends HttpJspBase {
  
        /**
         * Separate static include list for this nested page, shared by all its instances.
         */
        private static Vector jspxIncludes;
    
        /**
         * Returns this nested page's own static Vector, not the outer class's.
         */
        public List getIncludes() {
    	return jspxIncludes;
        }

        /**
         * Same structure as the outer _jspService: buffered output, catch clears and reports,
         * finally releases. The differences are the OV string keys, the OVTop frame lookup and the
         * task-list row handlers.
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


    	try {
    	    _jspxFactory = JspFactory.getDefaultFactory();
    	    // As in the outer page, the charset is fixed before the page context hands out the
    	    // writer.
    	    response.setContentType("text/html;charset=utf-8");
    	    pageContext = _jspxFactory.getPageContext(this, request, response,
    			null, true, 8192, true);
    	    application = pageContext.getServletContext();
    	    config = pageContext.getServletConfig();
    	    session = pageContext.getSession();
    	    out = pageContext.getOut();
    	    _jspx_out = out;

    	    out.write("\r\n");
    	    // The conduit and the same two string tables are set up before any lookup, exactly as
    	    // in the outer page.
    	    JSPConduit c = JSPConduit.getJSPConduit(request);
    	    c.stringTable("DevResources");
    	    c.stringTable("FwResources");


          out.write("\r\n\r\n");
          out.write("<HTML>");
          out.write("<HEAD>");
          out.write("<TITLE>BrowseResultsSS");
          out.write("</TITLE>\r\n");
          out.write("<LINK href=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
          JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
          out.write("\r\n");
          // getOVTop climbs from this frame through its parents and stops at the first frame whose
          // m_atTop is truthy, or at the outermost frame. The try block swallows errors from
          // frames whose properties cannot be read.
          out.write("<script language=\"JavaScript\">\r\n\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      {\r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop)\r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   function doSelectObject(objectName)\r\n   {\r\n      var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OV.ObjectSelectorFinish&error=dev.GenErr&User.context=");
          out.print(JSPConduit.urlEncode(c.var("User.context")));
          out.write("&Search.ContextId=");
          out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
          // This doSelectObject has no once-only guard: every call sets the action to
          // ObjectSelectorFinish with the OV merge target and submits, using the ovresults field.
          out.write("\";\r\n\r\n      document.PostData.action = strURL;\r\n      document.getElementById(\"ovresults\").value = urlEncode(objectName);\r\n      document.PostData.submit();\r\n   }\r\n\r\n   function downOneLevel(objectName)\r\n   {\r\n      OVTop.processDisplayCountChange();\r\n      OVTop.Query.document.BrowseQuery.BQContext.value=objectName;\r\n      OVTop.doSearch();\r\n   }\r\n\r\n   function upOneLevel()\r\n   {\r\n      OVTop.processDisplayCountChange();\r\n      OVTop.Query.document.BrowseQuery.BQContext.value=\"");
          out.print(JSPConduit.toScript(c.var("Search.ParentContainer")));
          out.write("\";\r\n      OVTop.doSearch();\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
          out.write("<!-- display the next/previous buttons -->\r\n      OVTop.ResultButtons.document.open();\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<html>");
          out.write("<head>");
          out.write("<title>BrowseResultButtons");
          out.write("</title>');\r\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\r\n      OVTop.ResultButtons.document.writeln('var OVTop=self;');\r\n      OVTop.ResultButtons.document.writeln('function getOVTop() {');\r\n      OVTop.ResultButtons.document.writeln('   var done=false;');\r\n      OVTop.ResultButtons.document.writeln('   while (!done) {');\r\n      OVTop.ResultButtons.document.writeln('      try');\r\n      OVTop.ResultButtons.document.writeln('      {');\r\n      OVTop.ResultButtons.document.writeln('         if (OVTop.m_atTop) break;');\r\n      OVTop.ResultButtons.document.writeln('      }');\r\n      OVTop.ResultButtons.document.writeln('      catch(e){}');\r\n      OVTop.ResultButtons.document.writeln('      if (OVTop.parent==OVTop) done=true;');\r\n      OVTop.ResultButtons.document.writeln('      else OVTop=OVTop.parent;');\r\n      OVTop.ResultButtons.document.writeln('   }');\r\n      OVTop.ResultButtons.document.writeln('}');\r\n      OVTop.ResultButtons.document.writeln('getOVTop();');\r\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\r\n");
          out.write("      OVTop.ResultButtons.document.writeln('");
          // Here the head element is closed explicitly after the injected script; the OS page
          // writes a head start tag into that frame and never closes it.
          out.write("</head>');\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
          // These BODY tags set only OVTop.resultButtonsLoaded and have no onFocus handler, unlike
          // the OS page.
          out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
          out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<center>");
          out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<tr>');\r\n   \r\n      prevEnabled = (\"");
          out.print(JSPConduit.toScript(c.var("Search.PreviousElements")));
          out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n          visibleButtons=true;\r\n          OVTop.ResultButtons.document.writeln('");
          // Paging re-runs the ObjectView task with the OV results merge target, and only Movement
          // differs between Previous and Next.
          out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsSS&error=dev.GenErr&User.context=");
          out.print(JSPConduit.urlEncode(c.var("User.context")));
          out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
          out.write("<IMG name=\"Previous\" alt=\"");
          out.print(JSPConduit.toTag(c.string("Button.Previous.alt")));
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/");
          out.print(c.string("Button.Previous.image"));
          out.write("\" border=0>' ,\r\n                                             '");
          out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         OVTop.ResultButtons.document.writeln( '");
          out.write("<td>' ,\r\n                                             '");
          out.write("<IMG name=\"Previous\" alt=\"");
          out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.alt")));
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/");
          out.print(c.string("Button.PreviousDisabled.image"));
          out.write("\" border=0>' ,\r\n                                             '");
          out.write("</td>');\r\n      }\r\n   \r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<td>&nbsp;&nbsp");
          out.write("</td>');\r\n   \r\n      nextEnabled = (\"");
          out.print(JSPConduit.toScript(c.var("Search.NextElements")));
          out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n          OVTop.ResultButtons.document.writeln('");
          out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsSS&error=dev.GenErr&User.context=");
          out.print(JSPConduit.urlEncode(c.var("User.context")));
          out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
          out.write("<IMG name=\"Next\" alt=\"");
          out.print(JSPConduit.toTag(c.string("Button.Next.alt")));
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/");
          out.print(c.string("Button.Next.image"));
          out.write("\" border=0>' ,\r\n                                            '");
          out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         OVTop.ResultButtons.document.writeln( '");
          out.write("<td>' ,\r\n                                             '");
          out.write("<IMG name=\"Next\" alt=\"");
          out.print(JSPConduit.toTag(c.string("Button.NextDisabled.alt")));
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/");
          out.print(c.string("Button.NextDisabled.image"));
          out.write("\" border=0>' ,\r\n                                             '");
          out.write("</td>');\r\n      }\r\n      \r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
          // The count field uses OV.ResultsPerPage and reads its initial value from
          // OVTop.m_resultsPerPage.
          out.write("<input type=text name=OV.ResultsPerPage title=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.ResultsPerPageTip")));
          out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\r\n                                         '");
          out.write("</td>');\r\n   \r\n      OVTop.ResultButtons.document.writeln('");
          out.write("</tr>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("</table>");
          out.write("</center>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("</div>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<span id=FormData>");
          out.write("</span>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("</form>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("</body>");
          out.write("</html>');\r\n      OVTop.ResultButtons.document.close();\r\n   }\r\n\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Query frame to load\r\n      if (cnt");
          // Polling is the same as in the OS page, but the loaded flags are read from OVTop rather
          // than top.
          out.write("<100)\r\n      {\r\n         if (OVTop.queryLoaded==false ||\r\n             OVTop.resultButtonsLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            // set search context id in query frame\r\n            OVTop.m_searchContextId = \"");
          out.print(JSPConduit.toScript(c.var("Search.ContextId")));
          out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
          out.write("</script>\r\n");
          out.write("</HEAD>\r\n");
          out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
          // onLoad marks OVTop.resultsLoaded and starts the polling loop at zero.
          out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\">');\r\n   else\r\n      document.writeln('");
          out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\">');\r\n");
          out.write("</script>\r\n");

          boolean showResults = c.var("Search.ShowResultSet").equals("true");

          String color = "#EFEEE9";
          // Holds the handler text for the row being drawn. It is rebuilt before each selectable
          // row and printed twice, as onClick and as onContextMenu.
          String onClickCmd = "";
          String altTitle = "";
          // Same rule as in the OS page: the tree-root row prints this initial partition hint
          // before the result loop overwrites auxHint.
          String auxHint = JSPConduit.toTag(c.string("OV.Browser.PartitionHint"));
          int w = 20;

      
          out.write("\r\n");
          out.write("<div id=resultsDiv style=\"display:");
          if (showResults) { out.write("inline"); } else { out.write("none"); }
          out.write("\">\r\n    ");
          out.write("<table width=\"100%\" cellspacing=0>\r\n\r\n    ");
          out.write("<!-- display up one level entry -->\r\n");

          // Up-level row condition as in the OS page: it shows only for a non-empty parent
          // container.
          if (!c.var("Search.ParentContainer").equals("")) 
          {
        
          out.write("\r\n      ");
          out.write("<tr bgcolor=");
          out.print(color);
          out.write(">\r\n      ");
          out.write("<td width=");
          out.print(w);
          out.write(">\r\n      ");
          out.write("<A href=\"javascript:upOneLevel()\">\r\n");

            altTitle = JSPConduit.toTag(c.string("OV.Browser.UpOneLevel.alt"));
        
          out.write("\r\n      ");
          out.write("<IMG alt=\"");
          out.print(altTitle);
          out.write("\" title=\"");
          out.print(altTitle);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/uplevel.gif\" border=0>");
          out.write("</A>\r\n      ");
          out.write("</td>\r\n      ");
          out.write("<td>\r\n");

            altTitle = JSPConduit.toTag(c.string("OV.Browser.ParentLevel.alt"));
        
          out.write("\r\n      ");
          out.write("<IMG alt=\"");
          out.print(altTitle);
          out.write("\" title=\"");
          out.print(altTitle);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/doubledots.gif\"\r\n           border=0>");
          out.write("<IMG src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/7px_spacer.gif\" border=0>");
          out.write("</A>\r\n      ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.write("<NOBR>");
          out.print(JSPConduit.toDisplay(c.string("OV.Browser.UpOneLevel")));
          out.write("</NOBR>");
          out.write("</FONT>\r\n      ");
          out.write("</td>\r\n      ");
          out.write("</tr>\r\n");


            // Toggle after the up-level row, so the next row starts with the other shade.
            color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
          } // end of if (up one level)

      
          // Same gate as the OS page: empty, "..." or a "true" PreviousElements skips every pseudo
          // row, and the positions read below need at least three characters.
          if (c.var("Search.PseudoObjects").length() > 0 &&
              !c.var("Search.PseudoObjects").equals("...") &&
              !c.var("Search.PreviousElements").equals("true"))
          {
            if ((c.var("Search.PseudoObjects").charAt(0) == 'R') &&	// root of tree
                (c.var("Search.ParentContainer").equals("")))	// but not deep down in the tree 
            {
          
          out.write("\r\n         ");
          out.write("<!-- display selectable tree root -->\r\n         ");
          out.write("<tr bgcolor=");
          out.print(color);
          out.write(">\r\n         ");
          out.write("<td width=");
          out.print(w);
          out.write(">\r\n         ");
          out.write("</td>\r\n");

              // The handler passes this element, the event, a one-item array holding the escaped
              // tree name, and the escaped user context to OVTop.doTaskList, then returns false.
              // Because the same text is used for onContextMenu, a right-click takes the same
              // path.
              onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"+
                           JSPConduit.toTag(JSPConduit.toScript(c.var("Search.TreeName")))+
                           "'], '"+JSPConduit.toTag(JSPConduit.toScript(c.var("User.context")))+"');return false";
          
          out.write("\r\n         ");
          out.write("<td onClick=\"");
          out.print(onClickCmd);
          out.write("\" onContextMenu=\"");
          out.print(onClickCmd);
          out.write("\">\r\n");

              altTitle = 
                JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+
                                 c.string("ObjectType.Tree_Root"));
          
          out.write("\r\n         ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">");
          out.write("<IMG alt=\"");
          out.print(altTitle);
          out.write("\" title=\"");
          out.print(altTitle);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
          out.write("<IMG alt=\"");
          out.print(auxHint);
          out.write("\" title=\"");
          out.print(auxHint);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/partition.gif\" border=0>");
          out.write("</A>\r\n         ");
          out.write("<A href=\"#\" title=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
          out.write("\">\r\n         ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print(JSPConduit.toDisplay(c.var("Search.TreeName")));
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n         ");
          out.write("</td>\r\n         ");
          out.write("</tr>\r\n");


              color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            } // end of if (tree root) 

            // Public row is checked second, as in the OS page, so it sits below the root row and
            // above the this row.
            if (c.var("Search.PseudoObjects").charAt(2) == 'P')	// public node;
            {
          
          out.write("\r\n         ");
          out.write("<!-- display a selectable public node -->\r\n         ");
          out.write("<tr bgcolor=");
          out.print(color);
          out.write(">\r\n         ");
          out.write("<td width=");
          out.print(w);
          out.write(">\r\n         ");
          out.write("</td>\r\n");


              // The public row's task list receives the localized OV.Public text as the object
              // name.
              onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"+
                           JSPConduit.toTag(JSPConduit.toScript(c.string("OV.Public")))+
                           "'], '"+JSPConduit.toTag(JSPConduit.toScript(c.var("User.context")))+"');return false";
          
          out.write("\r\n         ");
          out.write("<td onClick=\"");
          out.print(onClickCmd);
          out.write("\" onContextMenu=\"");
          out.print(onClickCmd);
          out.write("\">\r\n");

              altTitle = 
                JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+
                                 c.string("OV.Public"));
          
          out.write("\r\n         ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">");
          out.write("<IMG alt=\"");
          out.print(altTitle);
          out.write("\" title=\"");
          out.print(altTitle);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
          out.write("<IMG src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/7px_spacer.gif\" border=0>");
          out.write("</A>\r\n         ");
          out.write("<A href=\"#\" title=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
          out.write("\">\r\n         ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print(JSPConduit.toDisplay(c.string("OV.Public")));
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n         ");
          out.write("</td>\r\n         ");
          out.write("</tr>\r\n");


              color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            } // end of if (public node) 

            // Position 1 = 'T' adds the this-object row last among the pseudo rows.
            if (c.var("Search.PseudoObjects").charAt(1) == 'T')	// 'this object'
            {
          
          out.write("\r\n         ");
          out.write("<!-- display a selectable this node -->\r\n         ");
          out.write("<tr bgcolor=");
          out.print(color);
          out.write(">\r\n         ");
          out.write("<td width=");
          out.print(w);
          out.write(">\r\n         ");
          out.write("</td>\r\n");


              // Same handler shape, with the localized OV.This string as the single name.
              onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"+
                           JSPConduit.toTag(JSPConduit.toScript(c.string("OV.This")))+
                           "'], '"+JSPConduit.toTag(JSPConduit.toScript(c.var("User.context")))+"');return false";
          
          out.write("\r\n         ");
          out.write("<td onClick=\"");
          out.print(onClickCmd);
          out.write("\" onContextMenu=\"");
          out.print(onClickCmd);
          out.write("\">\r\n");

              altTitle = 
                JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+
                                 c.string("OV.This"));
          
          out.write("\r\n         ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">");
          out.write("<IMG alt=\"");
          out.print(altTitle);
          out.write("\" title=\"");
          out.print(altTitle);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
          out.write("<IMG src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/7px_spacer.gif\" border=0>");
          out.write("</A>\r\n         ");
          out.write("<A href=\"#\" title=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
          out.write("\">\r\n         ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print(JSPConduit.toDisplay(c.string("OV.This")));
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n         ");
          out.write("</td>\r\n         ");
          out.write("</tr>\r\n");


              color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
            } // end of if (this object)
          }

      
          out.write("\r\n\r\n    ");
          out.write("<!-- display search contents in list -->\r\n");

          // The index is declared outside the loop; nothing after the loop reads it.
          int i = 0;
          int len = c.toInt("Search.ResultList.Count");
          if (len>0)
          for (i=0; i<len; i++)
          {
            // The flags start false and are set only by a valid four-character value, which gives
            // the same result as the OS page's explicit else branch.
            boolean bContainer = false;
            boolean bPartition = false;
            boolean bAlias = false;
            boolean bSelectable = false;
            String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
            if (sDA.length() == 4 && !sDA.equals("...."))
            {
              bContainer = (sDA.charAt(0) == 'C');
              bSelectable = (sDA.charAt(1) == 'S');
              bPartition = (sDA.charAt(2) == 'P');
              bAlias = (sDA.charAt(3) == 'A');
            }

            String auxIcon;
            // Same marker priority as the OS page: alias-partition, then alias, then partition,
            // then spacer.
            if (bPartition && bAlias)
            {
              auxIcon = "aliaspart.gif";
              auxHint = JSPConduit.toTag(c.string("OV.Browser.AliasPartitionHint"));
            }
            else if (bAlias)
            {
              auxIcon = "alias.gif";
              auxHint = JSPConduit.toTag(c.string("OV.Browser.AliasHint"));
            }
            else if (bPartition)
            {
              auxIcon = "partition.gif";
              auxHint = JSPConduit.toTag(c.string("OV.Browser.PartitionHint"));
            }
            else
            {
              // Clearing auxHint here stops a previous row's hint from carrying over to a plain
              // row.
              auxIcon = "7px_spacer.gif";
              auxHint = "";
            }

        
          out.write("\r\n\r\n          ");
          out.write("<tr bgcolor=");
          out.print(color);
          out.write(">\r\n             ");
          out.write("<td width=");
          out.print(w);
          out.write(">\r\n");

              // Only containers get the downOneLevel link, which passes the escaped Name to the
              // Query frame through OVTop.
              if (bContainer)
              {
            
          out.write("\r\n             ");
          out.write("<A href=\"#\" onClick=\"javascript:downOneLevel('");
          out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList."+i+".Name"))));
          out.write("');return false\">\r\n             ");
          out.write("<IMG alt=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.DownOneLevel.alt")));
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/downlevel.gif\" border=0>");
          out.write("</A>\r\n");

              }
          
          out.write("\r\n             ");
          out.write("</td>\r\n\r\n");

              // Computed for every row, but printed only when the row is selectable.
              altTitle =
                JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+
                                 c.var("Search.ResultList."+i+".TypeName"));
              if (bSelectable)
              { 
            
          out.write("\r\n             ");
          out.write("<!-- a selectable object -->\r\n");

                // Each selectable result builds its own doTaskList call from the escaped Name and
                // user context, so the shared onClickCmd never keeps a previous row's target.
                onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"+
                             JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList."+i+".Name")))+
                             "'], '"+JSPConduit.toTag(JSPConduit.toScript(c.var("User.context")))+"');return false";
            
          out.write("\r\n             ");
          out.write("<td onClick=\"");
          out.print(onClickCmd);
          out.write("\" onContextMenu=\"");
          out.print(onClickCmd);
          out.write("\">\r\n             ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">");
          out.write("<img alt=\"");
          out.print(altTitle);
          out.write("\" title=\"");
          out.print(altTitle);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/dir/");
          out.print(JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
          out.write("\"\r\n                 border=0>");
          out.write("<img alt=\"");
          out.print(auxHint);
          out.write("\" title=\"");
          out.print(auxHint);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/");
          out.print(auxIcon);
          out.write("\" border=0>");
          out.write("</A>\r\n             ");
          out.write("<A href=\"#\" title=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
          out.write("\">\r\n             ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print(JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
          out.write("</NOBR>");
          out.write("</FONT>");
          out.write("</A>\r\n             ");
          out.write("</td>\r\n");

              }
              else
              { 
            
          out.write("\r\n             ");
          out.write("<!-- a non-selectable object -->\r\n             ");
          // Non-selectable rows get no onClick or onContextMenu, so they offer no task list.
          out.write("<td>\r\n             ");
          out.write("<NOBR>");
          out.write("<img alt=\"");
          out.print(JSPConduit.toTag(c.string("OV.Browser.TypePrefix")));
          out.print(JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeName")));
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/dev/images/dir/");
          out.print(JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
          out.write("\"\r\n                 border=0>");
          out.write("<img alt=\"");
          out.print(auxHint);
          out.write("\" title=\"");
          out.print(auxHint);
          out.write("\" src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/");
          out.print(auxIcon);
          out.write("\" border=0>\r\n             ");
          out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
          out.print(JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
          out.write("</NOBR>");
          out.write("</FONT>\r\n             ");
          out.write("</td>\r\n");

              }
          
          out.write("\r\n          ");
          out.write("</tr>\r\n");


            // Toggle after each result row, continuing the alternation begun by the up-level and
            // pseudo rows.
            color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
          }
      
          out.write("\r\n\r\n    ");
          out.write("</table>\r\n\r\n");

          // Same "no match" rule as the OS page: no results and no usable pseudo objects.
          if (c.toInt("Search.ResultList.Count")<1 &&
              (c.var("Search.PseudoObjects").length() == 0 ||
               c.var("Search.PseudoObjects").equals("...")))
          {
        
          out.write("\r\n       ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.write("<b>");
          out.print(JSPConduit.toDisplay(c.string("OV.Browser.ZeroMatch")));
          out.write("</b>");
          out.write("</FONT>\r\n");

          }
      
          out.write("\r\n\r\n");
          out.write("</div>\r\n");
          // The browsing notice is the inverse of resultsDiv, as in the OS page.
          out.write("<div id=browsingDiv style=\"display:");
          if (!showResults) { out.write("inline"); } else { out.write("none"); }
          out.write("\">\r\n   ");
          out.write("<p>");
          out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
          out.write("<b>");
          out.print(JSPConduit.toDisplay(c.string("OV.Browser.Browsing")));
          out.write("</b>");
          out.write("</font>");
          out.write("</p>\r\n   ");
          // The form stays in the document while hidden, so doSelectObject can always find
          // PostData.
          out.write("<form name=\"PostData\" method=post action=\"webacc\">\r\n   ");
          // The hidden field uses the id ovresults, which is the id doSelectObject looks up in
          // this nested page.
          out.write("<input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\">");
          out.write("</form>\r\n");
          out.write("</div>\r\n");
          out.write("</BODY>");
          out.write("</HTML>\r\n");
    	} catch( Throwable t ) {
    	    // The catch path matches the outer page: reset to the saved writer, clear any buffered
    	    // output, then report through the page context if it exists.
    	    out = _jspx_out;
    	    if( out != null && out.getBufferSize() != 0 )
    		out.clearBuffer();
    	    if( pageContext != null ) pageContext.handlePageException( t );
    	} finally {
    	    // The page context is released on every path once the factory was obtained.
    	    if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    	}

        }
    }
}
