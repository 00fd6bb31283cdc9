/*
 * Renders the results frame of an object-selection search. It writes an HTML page whose script
 * draws previous/next buttons and a results-per-page box into the sibling ResultButtons frame, and
 * whose body lists the matches as clickable or greyed rows. _jspService reads all its input
 * through a JSPConduit2 taken from the request: c.var for search state, c.string for localized
 * text, and toTag, toScript, toDisplay or urlEncode to escape each value for where it is written.
 * Clicking a selectable row runs doSelectObject, which fills the hidden PostData form written at
 * the end of the page and posts it. Client script works with the other frames through shared flags
 * on top, such as queryLoaded, resultButtonsLoaded and m_bSelectionMade.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

import com.novell.webaccess.common.JSPConduit2;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * The actual 'results' panel of the search screen.  Shows a list of matches
 * corresponding to the search criterion entered by the user.
 */
public final class SearchResultsSS_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Class-wide dependency list shared by every instance; getDependants hands it out as is, and
     * nothing in this class assigns it.
     */
    private static java.util.Vector _jspx_dependants;

    /**
     * Returns the static dependency list as the JspSourceDependent contract requires; the Vector
     * is returned directly and is not copied.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page in one pass: it sets up the page context, emits the head with its
     * client script, then picks one of three bodies (no matches, a table of matches, or a prompt
     * to search), and finally writes the hidden post form. Every Java branch only decides which
     * literal HTML and escaped values are written to out.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        // These locals start as null so that the catch and finally blocks can tell whether setup
        // got far enough to have a writer or page context to clean up.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and UTF-8 charset are set before the page context obtains the
            // writer, because a charset set after the writer exists no longer affects the
            // encoding.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are no error page, a session is required, an 8192-character buffer, and
            // autoflush on, so output is buffered until the buffer fills or the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                                      null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The writer is kept in _jspx_out so the catch block can reach the page's own writer
            // and clear it.
            _jspx_out = out;

            out.write('\n');
            // The conduit is bound to this request, and every variable, string and URL on the page
            // is read through it.
            JSPConduit2 c = JSPConduit2.getJSPConduit(request);
            // Both string tables are registered before any c.string lookup below, so keys such as
            // Button.Previous.alt and OS.Browser.ZeroMatch are resolved against them.
            c.stringTable("DevResources");
            c.stringTable("FwResources");
            out.write("\n" +
                      "\n" +
                      "<HTML><HEAD><TITLE>SearchResultsSS</TITLE>\n" +
                      "<LINK href=\"");
            // The modules URL is the prefix for every stylesheet and image path on this page, so a
            // change to it moves all of them together.
            out.print(c.getModulesUrl());
            out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n" +
                      "");
            // The frame script helpers are included with flush set to true, so everything written
            // so far is sent to the client first and can no longer be cleared by the error
            // handler.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\n" +
                      "<script language=\"JavaScript\">\n" +
                      "\n" +
                      "   //************** Event Handlers *****************\n" +
                      "   function doSelectObject(objectName, evt)\n" +
                      "   {\n" +
                      "      evt = ((evt)?evt:((window.event)?window.event:null));\n" +
                      "      if (evt!=null)\n" +
                      "      {\n" +
                      "         if (!top.m_bSelectionMade)\n" +
                      "         {\n" +
                      "            top.m_bSelectionMade = true;\n" +
                      "            var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
            // The user context and search context id are URL-encoded because they are placed into
            // a query string that doSelectObject posts; the guard on top.m_bSelectionMade means
            // only the first click posts the form.
            out.print(c.urlEncode(c.var("User.context")));
            out.write("&Search.ContextId=");
            out.print(c.urlEncode(c.var("Search.ContextId")));
            out.write("\";\n" +
                      "            document.PostData.action = strURL;\n" +
                      "            document.getElementById(\"osresults\").value = urlEncode(objectName);\n" +
                      "            document.PostData.submit();\n" +
                      "         }\n" +
                      "         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n" +
                      "      }\n" +
                      "      return false;\n" +
                      "   }\n" +
                      "   \n" +
                      "      \n" +
                      "   //************** GUI Utility Functions *****************\n" +
                      "   function displayResultButtons()\n" +
                      "   {\n" +
                      "      <!-- display the next/previous buttons -->\n" +
                      "      top.ResultButtons.document.open();\n" +
                      "      top.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n" +
                      "      if (MS55)\n" +
                      "         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n" +
                      "      else\n" +
                      "         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n" +
                      "      top.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n" +
                      "      top.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n" +
                      "      top.ResultButtons.document.writeln('<tr>');\n" +
                      "\n" +
                      "      prevEnabled = (\"");
            // toScript escapes the value for a JavaScript string literal, so the client compares
            // the text with "true" and any other value, including empty, leaves the Previous
            // button disabled.
            out.print(c.toScript(c.var("Search.PreviousElements")));
            out.write("\" == \"true\");\n" +
                      "      if (prevEnabled)\n" +
                      "      {\n" +
                      "         top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n" +
                      "                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsSS&error=dev.GenErr&User.context=");
            // The Prev and Next links post back to this same results page
            // (merge=fw.OS.SearchResultsSS) with a Movement of Prev or Next, and
            // processResultsButton in the top frame performs the request.
            out.print(c.urlEncode(c.var("User.context")));
            out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n" +
                      "                                             ')\">' ,\n" +
                      "                                             '<IMG name=\"Previous\" alt=\"");
            // Alt and title text pass through toTag because they are written inside quoted HTML
            // attributes.
            out.print(c.toTag(c.string("Button.Previous.alt")));
            out.write("\" title=\"");
            out.print(c.toTag(c.string("Button.Previous.alt")));
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            out.print(c.toTag(c.string("Button.Previous.image")));
            out.write("\" border=0>' ,\n" +
                      "                                             '</td>');\n" +
                      "      }\n" +
                      "      else\n" +
                      "      {\n" +
                      "         top.ResultButtons.document.writeln( '<td>' ,\n" +
                      "                                             '<IMG name=\"Previous\" alt=\"");
            // The disabled variant writes a plain cell with no onClick, so the greyed image cannot
            // move to another page.
            out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
            out.write("\" title=\"");
            out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            out.print(c.toTag(c.string("Button.PreviousDisabled.image")));
            out.write("\" border=0>' ,\n" +
                      "                                             '</td>');\n" +
                      "      }\n" +
                      "\n" +
                      "      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n" +
                      "\n" +
                      "      nextEnabled = (\"");
            // Search.NextElements is handled in the same way as PreviousElements, and nextEnabled
            // and prevEnabled are later passed to the key-press handler of the results-per-page
            // box.
            out.print(c.toScript(c.var("Search.NextElements")));
            out.write("\" == \"true\");\n" +
                      "      if (nextEnabled)\n" +
                      "      {\n" +
                      "         top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n" +
                      "                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsSS&error=dev.GenErr&User.context=");
            out.print(c.urlEncode(c.var("User.context")));
            out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n" +
                      "                                            ')\">' ,\n" +
                      "                                            '<IMG name=\"Next\" alt=\"");
            out.print(c.toTag(c.string("Button.Next.alt")));
            out.write("\" title=\"");
            out.print(c.toTag(c.string("Button.Next.alt")));
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            out.print(c.toTag(c.string("Button.Next.image")));
            out.write("\" border=0>' ,\n" +
                      "                                            '</td>');\n" +
                      "      }\n" +
                      "      else\n" +
                      "      {\n" +
                      "         top.ResultButtons.document.writeln( '<td>' ,\n" +
                      "                                             '<IMG name=\"Next\" alt=\"");
            out.print(c.toTag(c.string("Button.NextDisabled.alt")));
            out.write("\" title=\"");
            out.print(c.toTag(c.string("Button.NextDisabled.alt")));
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            out.print(c.toTag(c.string("Button.NextDisabled.image")));
            out.write("\" border=0>' ,\n" +
                      "                                             '</td>');\n" +
                      "      }\n" +
                      "\n" +
                      "      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n" +
                      "      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n" +
                      "                                         '<input type=text id=ResultsPerPage title=\"");
            // The results-per-page box starts at top.m_resultsPerPage, takes at most three digits,
            // and reports both changes and key presses to the top frame, which owns the paging
            // logic.
            out.print(c.toTag(c.string("OS.Browser.ResultsPerPageTip")));
            out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n" +
                      "                                         '</td>');\n" +
                      "\n" +
                      "      top.ResultButtons.document.writeln('</tr>');\n" +
                      "      top.ResultButtons.document.writeln('</table></center>');\n" +
                      "      top.ResultButtons.document.writeln('</div>');\n" +
                      "      top.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\n" +
                      "      top.ResultButtons.document.writeln('<span id=FormData></span>');\n" +
                      "      top.ResultButtons.document.writeln('</form>');\n" +
                      "      top.ResultButtons.document.writeln('</body></html>');\n" +
                      "      top.ResultButtons.document.close();\n" +
                      "   }\n" +
                      "  \n" +
                      "   \n" +
                      "   //**************** OnLoad Processing **********************\n" +
                      "   var t = null;\n" +
                      "   function queryOnLoad(cnt)\n" +
                      "   {\n" +
                      "      //wait up to 10 seconds for the Query frame to load\n" +
                      "      if (cnt<100)\n" +
                      "      {\n" +
                      "         if (top.queryLoaded==false ||\n" +
                      "             top.resultButtonsLoaded==false)\n" +
                      "         {\n" +
                      "            cnt++;\n" +
                      "            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n" +
                      "         }\n" +
                      "         else\n" +
                      "         {\n" +
                      "            if (t!=null)\n" +
                      "            {\n" +
                      "               clearTimeout(t);\n" +
                      "            }\n" +
                      "\n" +
                      "            // set search context id in query frame\n" +
                      "            top.m_searchContextId = \"");
            // queryOnLoad polls every 100 ms, up to 100 times (about 10 seconds), until neither
            // top.queryLoaded nor top.resultButtonsLoaded is false. Only then does it store the
            // search context id on top and draw the buttons; if the count reaches 100 first,
            // neither step runs.
            out.print(c.toScript(c.var("Search.ContextId")));
            out.write("\";\n" +
                      "            displayResultButtons();\n" +
                      "         }\n" +
                      "      }\n" +
                      "   }\n" +
                      "\n" +
                      "</script>\n" +
                      "</HEAD>\n" +
                      "<script>\n" +
                      "   if (MS55)\n" +
                      "      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid()\" onDragStart=\"iman.cancelEvent(event)\">');\n" +
                      "   else\n" +
                      "      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\n" +
                      "</script>\n" +
                      "");

                // Only the exact value "true" shows a result set; any other value falls through to
                // the prompt that asks the user to search.
                if (c.var("Search.ShowResultSet").equals("true"))
                {

            out.write("\n" +
                      "      <!-- show the search results -->\n" +
                      "");

               // A match is reported as none only when the list is empty, this is the first page,
               // and no pseudo object is flagged. For example, Count 0, PreviousElements "false"
               // and PseudoObjects "..." print the zero-match text, while PseudoObjects "R.."
               // builds the table with a root row.
               if (c.toInt("Search.ResultList.Count") == 0 &&
                   !c.var("Search.PreviousElements").equals("true") &&
                   (c.var("Search.PseudoObjects").length() == 0 ||
                    c.var("Search.PseudoObjects").equals("...")))
               {

            out.write("\n" +
                      "         <!-- nothing found -->\n" +
                      "         <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.string("OS.Browser.ZeroMatch")));
            out.write("</FONT>\n" +
                      "");

               } // end (search matched nothing)
               else
               {

            out.write("\n" +
                      "         <!-- something was found -->\n" +
                      "");

                  // Row colors alternate between #EFEEE9 and #FFFFFF, starting with #EFEEE9; every
                  // row written below flips color once, so pseudo rows and regular rows share one
                  // sequence.
                  String color = "#EFEEE9";
                  int i, len;
                  boolean bSelectable, bPartition, bAlias, bGlue, bJunction;
                  String sDA;
                  String auxIcon;
                  String name = "";
                  String altTitle = "";
                  String onClickCmd = "";
                  // This starting hint is used only by the tree root row; the result loop
                  // reassigns auxHint for every regular row.
                  String auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));

            out.write("\n" +
                      "         <table width=\"100%\" cellspacing=0>\n" +
                      "");
 //============= Display the pseudo objects (root, public, this) ahead of the regular results.
                  if (c.var("Search.PseudoObjects").length() > 0 &&
                      !c.var("Search.PseudoObjects").equals("...") &&
                      !c.var("Search.PreviousElements").equals("true"))
                  {
                     // First we display the tree root if it matches the search criterion.
                     if (c.var("Search.PseudoObjects").charAt(0) == 'R')
                     {

            out.write("\n" +
                      "               <!-- display a selectable root node -->\n" +
                      "               <tr bgcolor=");
            out.print( color );
            out.write(">\n");

                        // The tree name is escaped for a JavaScript string first and then for an
                        // HTML attribute, because the browser decodes the attribute before running
                        // the script inside it; reversing the order would leave quotes unsafe for
                        // one of the two parsers.
                        name = c.toTag(c.toScript(c.var("Search.TreeName")));
                        onClickCmd = "javascript:doSelectObject('" + name + "',event)";

            out.write("\n" +
                      "               <td onClick=\"");
 // The same select command is bound to the context-menu event as well as to clicks, so a
 // right-click selects the object just as a left-click does.
 out.print(onClickCmd); out.write("\" onContextMenu=\"");
 out.print(onClickCmd); out.write("\">\n");

                        // Alt text is the localized type prefix, a space, and the type label,
                        // escaped as a whole for the attribute.
                        altTitle = c.toTag(c.string("OS.Browser.TypePrefix") +
                                           " " +
                                           c.string("ObjectType.Tree_Root"));

            out.write("\n" +
                      "                <NOBR><A href=\"#\"><IMG alt=\"");
 out.print(altTitle); out.write("\" title=\"");
 out.print( altTitle ); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n" +
                      "                    border=0><IMG alt=\"");
 // Only the root row carries the partition marker image with the partition hint; the public and
 // this rows use a blank spacer so their names line up.
 out.print( auxHint ); out.write("\" title=\"");
 out.print( auxHint ); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/fw/images/partition.gif\" border=0></A>\n" +
                      "               <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write("\">\n" +
                      "               <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.var("Search.TreeName")));
            out.write("</NOBR></A></FONT><BR>\n" +
                      "               </td>\n" +
                      "               </tr>\n" +
                      "");

                        // toggle color for next row
                        color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";

                     }

                     // Next we display the public node if it matches the search criterion.
                     if (c.var("Search.PseudoObjects").charAt(2) == 'P')
                     {

            out.write("\n" +
                      "               <!-- display a selectable public node -->\n" +
                      "               <tr bgcolor=");
            out.print( color );
            out.write(">\n");

                        // The public node's selection value is its localized display string, not a
                        // variable from the search state.
                        name = c.toTag(c.toScript(c.string("OS.Public")));
                        onClickCmd = "javascript:doSelectObject('" + name + "',event)";

            out.write("\n" +
                      "               <td onClick=\"");
 out.print(onClickCmd); out.write("\" onContextMenu=\"");
 out.print(onClickCmd); out.write("\">\n");

                        altTitle = c.toTag(c.string("OS.Browser.TypePrefix") +
                                           " " +
                                           c.string("OS.Public"));

            out.write("\n" +
                      "               <NOBR><A href=\"#\"><IMG alt=\"");
 out.print(altTitle); out.write("\" title=\"");
 out.print( altTitle ); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n" +
                      "                  border=0><IMG src=\"");
 out.print(c.getModulesUrl());
            out.write("/fw/images/7px_spacer.gif\" border=0></A>\n" +
                      "               <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write("\">\n" +
                      "               <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.string("OS.Public")));
            out.write("</NOBR></A></FONT><BR>\n" +
                      "               </td>\n" +
                      "               </tr>\n" +
                      "");

                        // toggle color for next row
                        color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";

                     }

                     // Finally we display the this node if it matches the search criterion.
                     if (c.var("Search.PseudoObjects").charAt(1) == 'T')
                     {

            out.write("\n" +
                      "               <!-- display a selectable this node -->\n" +
                      "               <tr bgcolor=");
            out.print( color );
            out.write(">\n");

                        // The this node, like the public node, is selected by its localized
                        // display string.
                        name = c.toTag(c.toScript(c.string("OS.This")));
                        onClickCmd = "javascript:doSelectObject('" + name + "',event)";

            out.write("\n" +
                      "               <td onClick=\"");
 out.print(onClickCmd); out.write("\" onContextMenu=\"");
 out.print(onClickCmd); out.write("\">\n");

                        altTitle = c.toTag(c.string("OS.Browser.TypePrefix") +
                                           " " +
                                           c.string("OS.This"));

            out.write("\n" +
                      "               <NOBR><A href=\"#\"><IMG alt=\"");
 out.print(altTitle); out.write("\" title=\"");
 out.print( altTitle ); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n" +
                      "                    border=0><IMG src=\"");
 out.print(c.getModulesUrl());
            out.write("/fw/images/7px_spacer.gif\" border=0></A>\n" +
                      "               <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write("\">\n" +
                      "               <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.string("OS.This")));
            out.write("</NOBR></A></FONT><BR>\n" +
                      "               </td>\n" +
                      "               </tr>\n" +
                      "");

                        // toggle color for next row
                        color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";

                     }
                  }

            out.write("\n" +
                      "\n" +
                      "         <!-- display each of the results in alternating colors -->\n" +
                      "");

                  // Result i is read from variables named Search.ResultList.<i>.<field>, with i
                  // running from 0 to Count minus 1; a count of 0 skips the loop and leaves only
                  // any pseudo rows.
                  len = c.toInt("Search.ResultList.Count");
                  if (len > 0)
                  {
                     //============= Display all regular NDS matches.
                     for (i=0; i<len; i++)
                     {

                            // set appropriate icon
                            sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
                            // The attribute string must have exactly six characters to be read.
                            // Positions 1 to 5 are compared with fixed letters and position 0 is
                            // not examined. For example, ".SPA.." gives selectable, partition and
                            // alias, while any other length leaves every flag false and the row
                            // greyed.
                            if (sDA.length()==6 && !sDA.equals("......"))
                            {
                               // Positions 1 to 5 flag selectable, partition, alias,
                               // glue and junction.
                               bSelectable = (sDA.charAt(1) == 'S');
                               bPartition  = (sDA.charAt(2) == 'P');
                               bAlias      = (sDA.charAt(3) == 'A');
                               bGlue       = (sDA.charAt(4) == 'G');
                               bJunction   = (sDA.charAt(5) == 'J');
                            }
                            else
                            {
                               bSelectable = false;
                               bPartition  = false;
                               bAlias      = false;
                               bGlue       = false;
                               bJunction   = false;
                            }

                            // Pick the auxiliary icon and its hint.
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

            out.write("\n" +
                      "\n" +
                      "               <tr bgcolor=");
            out.print( color );
            out.write(">\n");

                            // The alt text uses the result's own type name variable rather than a
                            // localized string, with only the prefix coming from the string table.
                            altTitle = c.toTag(c.string("OS.Browser.TypePrefix") +
                                               " " +
                                               c.var("Search.ResultList." + i + ".TypeName"));
                            // Selectable rows get a clickable cell wired to doSelectObject;
                            // non-selectable rows are written gray with no anchors or handlers, so
                            // they cannot be chosen.
                            if (bSelectable)
                            {
                               // display this element clickable
                               
            out.write("\n" +
                      "                  <!-- a selectable object -->\n" +
                      "");

                               // The object name, not its display name, is what doSelectObject
                               // places in the posted form, escaped for JavaScript and then for
                               // the attribute in the same order as the pseudo rows.
                               name = c.toTag(c.toScript(c.var("Search.ResultList." + i + ".Name")));
                               onClickCmd = "javascript:doSelectObject('" + name + "',event)";

            out.write("\n" +
                      "                  <td onClick=\"");
 out.print(onClickCmd); out.write("\" onContextMenu=\"");
 out.print(onClickCmd); out.write("\">\n" +
                      "                  <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n" +
                      "                  <A href=\"#\"><img alt=\"");
 out.print(altTitle); out.write("\" title=\"");
 out.print(altTitle); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/dev/images/dir/");
            // The type icon file name comes from the search state and is escaped for the src
            // attribute, while auxIcon is always one of the fixed names chosen above.
            out.print(c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")));
            out.write("\"\n" +
                      "                       border=0><img alt=\"");
 out.print(auxHint); out.write("\" title=\"");
 out.print(auxHint); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/fw/images/");
            out.print(auxIcon);
            out.write("\" border=0></A>\n" +
                      "                  <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write('"');
            out.write('>');
            // toDisplay escapes the display name for element text, which is a different context
            // from the attribute escaping used for the alt and title text.
            out.print(c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
            out.write("</A>\n" +
                      "                  &nbsp;&nbsp;");
            // The subordinate count is written after two non-breaking spaces following the name.
            out.print(c.var("Search.ResultList." + i + ".SubordinateCount"));
            out.write("</FONT></NOBR>\n" +
                      "                  </td>\n" +
                      "");

                            }
                            else
                            {
                               // display this element grey and non-clickable
                               
            out.write("\n" +
                      "                  <!-- a non-selectable object -->\n" +
                      "                  <td>\n" +
                      "                  <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n" +
                      "                  <img alt=\"");
 out.print(altTitle); out.write("\" title=\"");
 out.print(altTitle); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/dev/images/dir/");
            out.print(c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")));
            out.write("\"\n" +
                      "                       border=0><img alt=\"");
 out.print(auxHint); out.write("\" title=\"");
 out.print(auxHint); out.write("\" src=\"");
 out.print(c.getModulesUrl());
            out.write("/fw/images/");
            out.print(auxIcon);
            out.write("\" border=0>\n" +
                      "                  ");
            // The greyed row shows the same display name and count as the selectable row, but
            // without a link.
            out.print(c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
            out.write("\n" +
                      "                  &nbsp;&nbsp;");
            out.print(c.var("Search.ResultList." + i + ".SubordinateCount"));
            out.write("</FONT></NOBR>\n" +
                      "                  </td>\n" +
                      "");

                            } 

            out.write("\n" +
                      "               </tr>\n" +
                      "\n" +
                      "");

                        // The color flips after each regular result, so with no pseudo rows result
                        // 0 gets #EFEEE9, result 1 #FFFFFF, and so on.
                        color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
                     } // end for-loop
                  }

            out.write("\n" +
                      "\n" +
                      "         </font>\n" +
                      "         </table>\n" +
                      "");

               } // end (search matched something)

            out.write('\n');
            out.write('\n');

                } // end (show search results)
                else
                {

            out.write("\n" +
                      "\n" +
                      "      <!-- show enter search criterion message if not searchingOnStartup -->\n" +
                      "      <script>\n" +
                      "      if (top.m_searchOnStartup!=\"true\")\n" +
                      "      {\n" +
                      "         document.writeln('<center><table height=100% cellpadding=8>');\n" +
                      "         document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
            // The prompt is written by client script only when top.m_searchOnStartup is not
            // "true", so a search started automatically on load does not show it.
            out.print(c.string("OS.Browser.ClickSearch"));
            out.write("</font></td></tr>');  //intentionally not calling toDisplay\n" +
                      "         document.writeln('</table></center>');\n" +
                      "      }\n" +
                      "      </script>\n" +
                      "\n" +
                      "");

                } // end (don't show search results)

            // The hidden PostData form and its osresults input are what doSelectObject fills and
            // submits. They are written after every branch, so the form exists whichever body was
            // shown.
            out.write("\n" +
                      "<div style=\"display:none\">\n" +
                      "   <form name=\"PostData\" method=post action=\"webacc\">\n" +
                      "   <input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\"></form>\n" +
                      "</div>\n" +
                      "</BODY></HTML>\n" +
                      "");
        } catch (Throwable t) {
            // SkipPageException ends the page without error handling. Any other failure discards
            // whatever is still buffered, so a half-built page is not sent, and then the error is
            // passed to the page context; output already flushed, such as by the include above,
            // has been sent and stays.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including failures, once the factory was
            // obtained; if getPageContext failed, null is passed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
