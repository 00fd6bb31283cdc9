/*
 * Renders one page of a directory browse result as an HTML frame. It reads search state from the
 * request's JSPConduit, writes a JavaScript array with one entry per selectable table row, writes
 * client functions that select and highlight rows, then writes the visible table and a script that
 * later fills a sibling ResultButtons frame with prev/next controls. Both _jspService methods take
 * this path. Each must advance the row index cnt and the alternating colour identically in its
 * array pass and its table pass, because the client maps array index i to element "row"+i and
 * restores that row's colour from the array.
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


/**
 * Returns the search results for the Browse  search.
 *
 */
public class BrowseResultsMS_jsp extends HttpJspBase
{
        private static Vector jspxIncludes;

        public List getIncludes()
        {
                return jspxIncludes;
        }

    /**
     * Serves each request by writing the whole page through the page context's buffered writer. An
     * exception before the buffer is flushed can therefore have its partial output dropped by the
     * catch block at the end.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter jspxOut = null;

        try {
            jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and writer exist, so the UTF-8
            // charset covers all output. The getPageContext arguments request no error page URL,
            // session participation, an 8192-character buffer and automatic flushing when that
            // buffer fills.
            response.setContentType("text/html;charset=utf-8");
            pageContext = jspxFactory.getPageContext (this, request, response,
                        null, true, 8192, true);
            application = pageContext.getServletContext();
            config  = pageContext.getServletConfig();
            session = pageContext.getSession();
            out     = pageContext.getOut();
            // The catch block reads this copy to find the writer whose buffer it clears.
            jspxOut = out;






      out.write("\r\n");

   // All page data comes from this per-request conduit. var is called with dotted keys such as
   // Search.ResultList.3.Name. string supplies label and image-name text. toInt is used for the
   // result count.
   JSPConduit c = JSPConduit.getJSPConduit(request);

      out.write("\r\n");

   // Both string tables are named here, before any c.string lookup in this method runs.
   c.stringTable("DevResources");

      out.write("\r\n");

   c.stringTable("FwResources");

      out.write("\r\n\r\n");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("<TITLE>BrowseResultsMS");
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // The inline script below reads MS55 and NN6 but does not declare them in its own text, so
      // it relies on names already present in the window when it runs, such as ones set by this
      // earlier included script.
      out.write("<script language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/javascripts/BrowserVersions.js\">");
      out.write("</script>\r\n");
      // Opens the main script block. rangeMode, rangeStart and lastRow hold the shift-select
      // state, and -1 means no row. searchResults is filled by the Java code that follows, one
      // five-element entry per table row that carries a row id, in the field order named in the
      // script comment.
      out.write("<script language=\"JavaScript\">\r\n\r\n   var rangeMode = false;\r\n   var rangeStart = -1;\r\n   var lastRow = -1;\r\n\r\n   //define search results array [name, type, icon, color, displayAttributes]\r\n   var searchResults = Array();\r\n");

      // cnt is the next searchResults index. After the loops it equals the number of id-bearing
      // rows the table pass will draw.
      int cnt = 0;
      // The starting colour depends on whether an up-one-level row will be drawn. That row takes
      // #EFEEE9 in the table but gets no array entry, so the first array entry must start on
      // #FFFFFF to match the table. Example: with a parent container, entry 0 is #FFFFFF, and
      // table row0 is also #FFFFFF because the up row has already flipped the colour.
      String color = (!c.var("Search.ParentContainer").equals("") ? "#FFFFFF" : "#EFEEE9");

      // Pseudo entries are added only when PseudoObjects is non-empty and not exactly "...", and
      // PreviousElements is not "true". The table pass repeats this exact test so both passes
      // produce the same number of leading entries.
      if (c.var("Search.PseudoObjects").length() > 0
           && !c.var("Search.PseudoObjects").equals("...")
           && !c.var("Search.PreviousElements").equals("true"))
      {
         // Position 0 holding 'R' adds the tree root entry, but only where ParentContainer is
         // empty. Its attribute string "CSP." uses the same four-position format as the results:
         // container, selectable, partition, no alias.
         if (c.var("Search.PseudoObjects").charAt(0) == 'R' && c.var("Search.ParentContainer").equals(""))
         {

      out.write("\r\n             searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      out.print( JSPConduit.toScript(c.var("Search.TreeName")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \"CSP.\");\r\n");

            // Each emitted entry advances the index and flips the colour between the two shades.
            // The table pass does the same after each matching row, which keeps entry i's colour
            // equal to row i's bgcolor.
            cnt++;
            color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
         }

         // Position 2 'P' is tested before position 1 'T', so the public entry comes before the
         // this entry. The table pass keeps this same order. Reading charAt(2) needs at least
         // three characters, and a shorter value throws into the catch block at the end.
         if (c.var("Search.PseudoObjects").charAt(2) == 'P')
         {

      out.write("\r\n             searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      out.print( JSPConduit.toScript(c.string("OS.Public")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      // ".S.." marks the public entry as selectable only. Its name is the looked-up OS.Public
      // text, and the client stores that name as the selection key.
      out.write("\", \".S..\");\r\n");

            cnt++;
            color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
         }

         // The this entry is added last among the pseudo entries, with the same selectable-only
         // attributes as the public entry.
         if (c.var("Search.PseudoObjects").charAt(1) == 'T')
         {

      out.write("\r\n             searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      out.print( JSPConduit.toScript(c.string("OS.This")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \".S..\");\r\n");

            cnt++;
            color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
         }
      }

      // A count of zero or below skips the loop, leaving only whatever pseudo entries were
      // written.
      int len = c.toInt("Search.ResultList.Count");
      if (len > 0)
      {
         for(int i=0; i < len; i++)
         {

      // Result i becomes entry cnt, which is i plus the number of pseudo entries. Example: with
      // the R and P entries written, result 0 is searchResults[2].
      out.write("\r\n            searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      // Name, type name, icon and display attributes each go through toScript because each lands
      // inside a double-quoted script literal. The client later uses field 0 as the key in
      // soHashTable and field 4 to decide selectability.
      out.print( JSPConduit.toScript(c.var("Search.ResultList."+i+".Name")) );
      out.write("\", \"");
      out.print( JSPConduit.toScript(c.var("Search.ResultList."+i+".TypeName")) );
      out.write("\", \"");
      out.print( JSPConduit.toScript(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\", \"");
      out.print( color );
      out.write("\", \"");
      out.print( JSPConduit.toScript(c.var("Search.ResultList."+i+".DisplayAttributes")) );
      out.write("\");\r\n");

            cnt++;
            color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
         }
      }

      // Writes the client selection logic. A plain click selects one entry. A shift-click starts
      // range mode at that row. Later mouse-overs move the highlighted span. The next click,
      // shifted or not, selects every entry between rangeStart and the clicked row, clears the
      // highlight and refreshes the selected-objects display.
      out.write("\r\n\r\n\r\n   function doSelectObject(indx, shiftMode)\r\n   {\r\n      //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   rangeMode=\"+rangeMode);\r\n      var entry = searchResults[indx];\r\n      if (shiftMode || rangeMode)\r\n      {\r\n         //select a range of entries\r\n         if (!rangeMode)\r\n         {\r\n            //start highlighted range\r\n            rangeMode = true;\r\n            setSelectionRange(indx);\r\n         }\r\n         else\r\n         {\r\n            //select the highlighted range\r\n            selectEntryRange(rangeStart, indx);\r\n            clearSelectionRange();\r\n            top.SelectedObjectsTitle.displaySelectedObjects();\r\n         }\r\n      }\r\n      else\r\n      {\r\n         //select the one entry\r\n         selectEntry(entry);\r\n         top.SelectedObjectsTitle.displaySelectedObjects();\r\n      }\r\n   }\r\n\r\n   function selectEntryRange(start,stop)\r\n   {\r\n      for (i=Math.min(start,stop); i");
      // selectEntryRange walks from the smaller index to the larger one inclusive, so a range
      // built upward works like one built downward. selectEntry appends an entry only if field 4
      // has 'S' at position 1 and its name is not yet a key in the top window's soHashTable, so a
      // second entry with the same name is skipped.
      out.write("<=Math.max(start,stop); i++)\r\n      {\r\n         selectEntry(searchResults[i]);\r\n      }\r\n   }\r\n\r\n   function selectEntry(entry)\r\n   {\r\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\r\n      {\r\n         //add it to the array\r\n         top.SelectedObjectsTitle.selectedObjects[top.SelectedObjectsTitle.selectedObjects.length] = entry;\r\n         top.SelectedObjectsTitle.soHashTable[entry[0]]=1;\r\n      }\r\n   }\r\n\r\n   function isSelectable(entry)\r\n   {\r\n      var ret=false;\r\n      if (entry[4]!=null & entry[4].length>1)\r\n      {\r\n         ret=(entry[4].charAt(1)==\"S\");\r\n      }\r\n      return ret;\r\n   }\r\n\r\n   function isAlreadySelected(entry)\r\n   {\r\n      return (top.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\r\n   }\r\n\r\n   function clearSelectionRange()\r\n   {\r\n      unhighlightRange(Math.min(rangeStart,lastRow),Math.max(rangeStart,lastRow));\r\n      rangeMode = false;\r\n      lastRow = -1;\r\n      rangeStart = -1;\r\n   }\r\n\r\n   function setSelectionRange(row)\r\n   {\r\n      if (rangeMode && row!=lastRow)\r\n");
      // On the first mouse-over after range mode starts, rangeStart is still -1, so the hovered
      // row becomes the anchor and is highlighted alone. Later moves grow the span, shrink it, or
      // flip it to the other side of the anchor, with lastRow tracking the far end.
      out.write("      {\r\n         //make changes to highlighted range\r\n         //alert(\"setSelectionRange:  rangeMode=\"+rangeMode+\"   rangeStart=\"+rangeStart+\"   lastRow=\"+lastRow+\"   row=\"+row);\r\n         if (rangeStart == -1)\r\n         {\r\n            //just highlight the first entry in the selection\r\n            highlightRange(row,row);\r\n            rangeStart = row;\r\n         }\r\n         else  //we are modifying a existing selected range\r\n         {\r\n            if (rangeStart");
      out.write("<=lastRow)\r\n            {\r\n               //highlighting forward through the table\r\n               if (row>lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(lastRow+1,row);\r\n               }\r\n               else if (row");
      // Forward example: rangeStart 2, lastRow 5, and the pointer moves to row 0. Because 0 is
      // less than 2, rows 3 to 5 are unhighlighted, rows 0 to 1 are highlighted, and lastRow
      // becomes 0, leaving rows 0 to 2 lit.
      out.write("<rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(rangeStart+1,lastRow);\r\n                  highlightRange(row,rangeStart-1);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(row+1,lastRow);\r\n               }\r\n            }\r\n            else\r\n            {\r\n               //highlighting backwards through the table\r\n               if (row");
      // Backward example: rangeStart 5, lastRow 3. Moving to row 1 adds rows 1 to 2. Moving to row
      // 7 instead unhighlights rows 3 to 4 and highlights rows 6 to 7.
      out.write("<lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(row,lastRow-1);\r\n               }\r\n               else if (row>rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(lastRow,rangeStart-1);\r\n                  highlightRange(rangeStart+1,row);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(lastRow,row-1);\r\n               }\r\n            }\r\n         }\r\n\r\n         //remember the end of the highlighted range\r\n         lastRow = row;\r\n      }\r\n   }\r\n\r\n   function highlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
      out.write("<= end)\r\n      {\r\n         for (i=begin; i");
      // Both painters do nothing when either end is -1 or begin exceeds end, so clearing with no
      // active range changes nothing. The highlight colour #DFDDD5 is distinct from both row
      // shades.
      out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\r\n         }\r\n      }\r\n   }\r\n\r\n   function unhighlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
      out.write("<= end)\r\n      {\r\n         for (i=begin; i");
      // Unhighlighting restores searchResults[i][3], which is why each stored colour must equal
      // that row's bgcolor. Escape, key code 27, cancels a pending range. downOneLevel and
      // upOneLevel both call processDisplayCountChange first, then set the query frame's BQContext
      // field and rerun doSearch. The parent name is fixed into the script when the page is
      // rendered.
      out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\r\n         }\r\n      }\r\n   }\r\n\r\n   function esc()\r\n   {\r\n      if (event.keyCode==27) //escape key\r\n      {\r\n         clearSelectionRange();\r\n      }\r\n   }\r\n\r\n   function downOneLevel(objectName)\r\n   {\r\n      top.processDisplayCountChange();\r\n      top.Query.document.BrowseQuery.BQContext.value=objectName;\r\n      top.doSearch();\r\n   }\r\n\r\n   function upOneLevel()\r\n   {\r\n      top.processDisplayCountChange();\r\n      top.Query.document.BrowseQuery.BQContext.value=\"");
      out.print( JSPConduit.toScript(c.var("Search.ParentContainer")) );
      out.write("\";\r\n      top.doSearch();\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
      // displayResultButtons replaces the ResultButtons frame's document: open, a series of
      // writeln calls, then close. The new body sets resultButtonsLoaded when it loads.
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
      out.write("<tr>');\r\n      \r\n      prevEnabled = (\"");
      // The PreviousElements value is compared with "true" in the browser. Only that exact text
      // makes the Previous cell clickable; any other value draws the disabled image with no
      // handler.
      out.print( JSPConduit.toScript(c.var("Search.PreviousElements")) );
      out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n          top.ResultButtons.document.writeln('");
      // The enabled Previous cell passes processResultsButton a request to the ObjectSelector task
      // that merges this same page with Movement=Prev.
      out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsMS&error=dev.GenErr&User.context=");
      // User.context passes through toScript, toTag and toScript again, one step for each layer it
      // sits in: a script string, an HTML onClick attribute, and the writeln string that emits
      // that attribute.
      out.print( JSPConduit.toScript(JSPConduit.toTag(JSPConduit.toScript(c.var("User.context")))) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
      out.write("<IMG name=\"Previous\" alt=\"");
      out.print( JSPConduit.toTag(c.string("Button.Previous.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.string("Button.Previous.image"));
      out.write("\" border=0>' ,\r\n                                             '");
      out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
      out.write("<td>' ,\r\n                                             '");
      out.write("<IMG name=\"Previous\" alt=\"");
      out.print( JSPConduit.toTag(c.string("Button.PreviousDisabled.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.string("Button.PreviousDisabled.image"));
      out.write("\" border=0>' ,\r\n                                             '");
      out.write("</td>');\r\n      }\r\n   \r\n      top.ResultButtons.document.writeln('");
      out.write("<td>&nbsp;&nbsp");
      out.write("</td>');\r\n   \r\n      nextEnabled = (\"");
      // Next mirrors Previous, driven by NextElements, with Movement=Next in the request.
      out.print( JSPConduit.toScript(c.var("Search.NextElements")) );
      out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n          top.ResultButtons.document.writeln('");
      out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsMS&error=dev.GenErr&User.context=");
      out.print( JSPConduit.toScript(JSPConduit.toTag(JSPConduit.toScript(c.var("User.context")))) );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
      out.write("<IMG name=\"Next\" alt=\"");
      out.print( JSPConduit.toTag(c.string("Button.Next.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.string("Button.Next.image"));
      out.write("\" border=0>' ,\r\n                                            '");
      out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
      out.write("<td>' ,\r\n                                             '");
      out.write("<IMG name=\"Next\" alt=\"");
      out.print( JSPConduit.toTag(c.string("Button.NextDisabled.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.string("Button.NextDisabled.image"));
      out.write("\" border=0>' ,\r\n                                             '");
      // inputStyle picks a slightly larger box and font size when NN6 is truthy.
      out.write("</td>');\r\n      }\r\n   \r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      top.ResultButtons.document.writeln('");
      out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
      out.write("<input type=text name=OS.ResultsPerPage title=\"");
      out.print( JSPConduit.toTag(c.string("OS.Browser.ResultsPerPageTip")) );
      // The results-per-page box shows the top window's m_resultsPerPage and accepts at most three
      // characters. Each key press passes the current next and prev flags to
      // processDisplayCountKeyPress.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\r\n                                         '");
      out.write("</td>');\r\n   \r\n      top.ResultButtons.document.writeln('");
      out.write("</tr>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</table>");
      out.write("</center>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</div>');\r\n      top.ResultButtons.document.writeln('");
      // The PostData form is never submitted as a form. Its onSubmit runs
      // processDisplayCountChange and returns false.
      out.write("<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<span id=FormData>");
      out.write("</span>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</form>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</body>");
      // queryOnLoad retries every 100 ms while any of the query, title or result-button load flags
      // is false. It stops after 100 tries, about 10 seconds, without drawing anything.
      out.write("</html>');\r\n      top.ResultButtons.document.close();\r\n   }\r\n\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Query frame to load\r\n      if (cnt");
      out.write("<100)\r\n      {\r\n         if ( top.queryLoaded==false ||\r\n              top.osTitleLoaded==false ||\r\n              top.resultButtonsLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            //set search context id in query frame\r\n            top.m_searchContextId = \"");
      // Only when all three flags are no longer false does it copy the search context id to the
      // top window and draw the button bar.
      out.print( JSPConduit.toScript(c.var("Search.ContextId")) );
      out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n");
      out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
      // The BODY tag is written by script so MS55 browsers get a bordered body. Both forms set
      // resultsLoaded, start queryOnLoad at 0, send key presses to esc, and call ensureOpenerValid
      // on focus.
      out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\">');\r\n   else\r\n      document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\">');\r\n");
      out.write("</script>\r\n");

   // Only the exact value "true" shows the results table. Otherwise the browsing notice is shown,
   // and exactly one of the two divs is displayed.
   boolean showResults = c.var("Search.ShowResultSet").equals("true");
   // The table pass restarts the colour at #EFEEE9, so the first drawn row, whether the up row or
   // row0, always gets #EFEEE9.
   color = "#EFEEE9";
   String altTitle = "";
   String auxIcon = "";
   // auxHint starts as the partition hint because the tree-root row is drawn before the result
   // loop and shows partition.gif with this hint. The loop later overwrites auxIcon and auxHint
   // for each result. w is the width of the first column, which holds the up or down arrow.
   String auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));
   int w = 20;

      out.write("\r\n");
      out.write("<div id=resultsDiv style=\"display:");
 if (showResults) {
      out.write("inline");
 } else {
      out.write("none");
 }
      out.write("\">\r\n   ");
      out.write("<table width=\"100%\" cellspacing=0>\r\n\r\n   ");
      out.write("<!-- display up one level entry -->\r\n");
 // The up-one-level row is drawn only when a parent container exists. It has no row id and no
 // searchResults entry, so selection and highlighting ignore it. It only uses up one colour step.
 if (!c.var("Search.ParentContainer").equals("")) {
      out.write("\r\n      ");
      out.write("<tr bgcolor=");
      out.print( color );
      out.write(">\r\n      ");
      out.write("<td width=");
      out.print( w );
      out.write(">\r\n      ");
      out.write("<A href=\"javascript:upOneLevel()\">\r\n");
      // altTitle is reused for several images and is reassigned just before each use.
      altTitle = JSPConduit.toTag(c.string("OS.Browser.UpOneLevel.alt")); 
      out.write("\r\n      ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/uplevel.gif\" border=0>");
      out.write("</A>\r\n      ");
      out.write("</td>\r\n      ");
      out.write("<td>\r\n");
      altTitle = JSPConduit.toTag(c.string("OS.Browser.ParentLevel.alt")); 
      out.write("\r\n      ");
      out.write("<NOBR>");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/doubledots.gif\"\r\n           border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n      ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( JSPConduit.toDisplay(c.string("OS.Browser.UpOneLevel")) );
      out.write("</NOBR>");
      out.write("</FONT>\r\n      ");
      out.write("</td>\r\n      ");
      out.write("</tr>\r\n");
      color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
   }

   // cnt restarts at 0 so table row ids match the array indices written earlier. The block below
   // must repeat the array pass's conditions and R, P, T order exactly.
   cnt = 0;
   if (c.var("Search.PseudoObjects").length() > 0
        && !c.var("Search.PseudoObjects").equals("...")
        && !c.var("Search.PreviousElements").equals("true"))
   {
      // The tree-root row uses the same top-level test as its array entry. Mouse-over feeds
      // setSelectionRange so a pending range follows the pointer, and the click cell passes its
      // index and the shift state to doSelectObject.
      if (c.var("Search.PseudoObjects").charAt(0) == 'R' && c.var("Search.ParentContainer").equals(""))
      {

      out.write("\r\n         ");
      out.write("<!-- display selectable tree root -->\r\n         ");
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n         ");
      out.write("<td width=");
      out.print( w );
      out.write(">\r\n         ");
      out.write("</td>\r\n         ");
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n");
      // The tooltip is the type prefix followed by the Tree_Root type name. It passes through
      // toTag because it is placed inside alt and title attributes.
      altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.string("ObjectType.Tree_Root")); 
      out.write("\r\n         ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
      out.write("<IMG alt=\"");
      // auxHint still holds the partition hint set above, because the result loop has not yet run.
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A href=\"#\" title=\"");
      out.print( JSPConduit.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( JSPConduit.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n         ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n");

         cnt++;
         color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }

      // Public row, drawn in the same position as its array entry, with a spacer instead of a
      // partition badge.
      if (c.var("Search.PseudoObjects").charAt(2) == 'P')
      {

      out.write("\r\n         ");
      out.write("<!-- display a selectable public node -->\r\n         ");
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n         ");
      out.write("<td width=");
      out.print( w );
      out.write(">\r\n         ");
      out.write("</td>\r\n         ");
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n");
      altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.string("OS.Public")); 
      out.write("\r\n         ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A href=\"#\" title=\"");
      out.print( JSPConduit.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( JSPConduit.toDisplay(c.string("OS.Public")) );
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n         ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n");

         cnt++;
         color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }

      // This row comes last among the pseudo rows, matching the array pass.
      if (c.var("Search.PseudoObjects").charAt(1) == 'T')
      {

      out.write("\r\n         ");
      out.write("<!-- display a selectable this node -->\r\n         ");
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n         ");
      out.write("<td width=");
      out.print( w );
      out.write(">\r\n         ");
      out.write("</td>\r\n         ");
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n");
      altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.string("OS.This")); 
      out.write("\r\n         ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n              border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A href=\"#\" title=\"");
      out.print( JSPConduit.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( JSPConduit.toDisplay(c.string("OS.This")) );
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n         ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n");

         cnt++;
         color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }
   }

      out.write("\r\n\r\n   ");
      out.write("<!-- display search contents in list -->\r\n\r\n");

   // The count is read again, and the loop draws one row per result in the same order as the array
   // loop.
   len = c.toInt("Search.ResultList.Count");
   if (len > 0)
   {
      for(int i=0; i < len; i++)
      {
         boolean bContainer = false;
         boolean bSelectable = false;
         boolean bPartition = false;
         boolean bAlias = false;

         // DisplayAttributes is read by position: 'C' container, 'S' selectable, 'P' partition,
         // 'A' alias.
         String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
         // Any length other than four, or exactly "....", leaves all four flags false. Example:
         // "C.P." gives a non-selectable container on a partition, drawn with a down arrow and
         // partition.gif.
         if ( (sDA.length() != 4) || sDA.equals("....") )
         {
            bContainer = false;
            bSelectable = false;
            bPartition = false;
            bAlias = false;
         }
         else
         {
            bContainer = sDA.charAt(0) == 'C';
            bSelectable = sDA.charAt(1) == 'S';
            bPartition = sDA.charAt(2) == 'P';
            bAlias = sDA.charAt(3) == 'A';
         }

         // Alias together with partition wins first, then alias alone, then partition alone.
         // Otherwise the spacer image with an empty hint fills the badge position.
         if ( bPartition && bAlias )
         {
            auxIcon = "aliaspart.gif";
            auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasPartitionHint"));
         }
         else if ( bAlias )
         {
            auxIcon = "alias.gif";
            auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasHint"));
         }
         else if ( bPartition )
         {
            auxIcon = "partition.gif";
            auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));
         }
         else
         {
            auxIcon = "7px_spacer.gif";
            auxHint = "";
         }


      out.write("\r\n\r\n         ");
      // The row id and the setSelectionRange index both use cnt, the same value under which this
      // result was stored in searchResults.
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n");

            // A container row gets a down arrow that reruns the search inside that object. Its
            // name passes through toScript and then toTag because it is a quoted script argument
            // inside an HTML attribute. Any other row gets an empty cell of the same width.
            if ( bContainer )
            {

      out.write("\r\n            ");
      out.write("<td width=");
      out.print( w );
      out.write(" onClick=\"javascript:downOneLevel('");
      out.print( JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList."+ i +".Name"))) );
      out.write("');return false\">\r\n            ");
      out.write("<A href=\"#\">");
      out.write("<IMG alt=\"");
      out.print( JSPConduit.toTag(c.string("OS.Browser.DownOneLevel.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/downlevel.gif\" border=0>");
      out.write("</A>\r\n            ");
      out.write("</td>\r\n");

            } else {

      out.write("\r\n            ");
      out.write("<td width=");
      out.print( w );
      out.write(">\r\n            ");
      out.write("</td>\r\n");

            }

      // The type tooltip is built once per row and used by whichever branch runs.
      altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.var("Search.ResultList."+ i +".TypeName")); 
            // A selectable row wraps its icons and name in links that carry the select hint.
            if ( bSelectable )
            {

      out.write("\r\n            ");
      out.write("<!-- a selectable object -->\r\n            ");
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n            ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\r\n               border=0>");
      out.write("<img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>");
      out.write("</A>\r\n            ");
      out.write("<A href=\"#\" title=\"");
      out.print( JSPConduit.toTag(c.string("OS.Browser.SelectHint")) );
      out.write("\">");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      // The visible text is DisplayName, while the selection key stored in searchResults is Name.
      out.print( JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>\r\n            ");
      out.write("</td>\r\n");

            } else {

      out.write("\r\n            ");
      out.write("<!-- a non-selectable object -->\r\n            ");
      // A non-selectable row also calls doSelectObject, but selectEntry rejects it because field 4
      // lacks 'S'. It can still start or end a shift range. Its name is drawn in gray without
      // links.
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n            ");
      out.write("<NOBR>");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\r\n                 border=0>");
      out.write("<img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\r\n            ");
      out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print( JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("</NOBR>");
      out.write("</FONT>\r\n            ");
      out.write("</td>\r\n    ");

            }
      out.write("\r\n         ");
      out.write("</tr>\r\n\r\n");

      // Index and colour advance exactly as they did for result i in the array loop.
      cnt++;
      color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      // end for loop
      }
   }

      out.write("\r\n\r\n   ");
      out.write("</font>\r\n   ");
      out.write("</table>\r\n\r\n");

   // The no-match message appears only when the count is below one and PseudoObjects is empty or
   // "...". With a count of zero and PseudoObjects set, no message appears, even when
   // PreviousElements kept the pseudo rows from being drawn.
   if (c.toInt("Search.ResultList.Count") < 1 &&
      (c.var("Search.PseudoObjects").length() == 0  || c.var("Search.PseudoObjects").equals("...")) )
   {

      out.write("\r\n      ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.write("<b>");
      out.print( JSPConduit.toDisplay(c.string("OS.Browser.ZeroMatch")) );
      out.write("</b>");
      out.write("</FONT>\r\n");
   }

      out.write("\r\n\r\n");
      out.write("</div>\r\n");
      out.write("<div id=browsingDiv style=\"display:");
 // browsingDiv is the complement of resultsDiv and is shown only when ShowResultSet is not "true".
 if (!showResults) {
      out.write("inline");
 } else {
      out.write("none");
 }
      out.write("\">\r\n   ");
      out.write("<p>");
      out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
      out.write("<b>");
      out.print( JSPConduit.toDisplay(c.string("OS.Browser.Browsing")) );
      out.write("</b>");
      out.write("</font>");
      out.write("</p>\r\n");
      out.write("</div>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
      } catch( Throwable t ) {
        // On any Throwable, the unflushed buffer is discarded so the error output does not follow
        // partial HTML. Text already sent by auto-flush cannot be recalled. The page context's
        // exception handling then takes over.
        out = jspxOut;
        if( out != null && out.getBufferSize() != 0 ) 
          out.clearBuffer();
        // If the failure came before a page context existed, nothing more is done with the
        // Throwable here.
        if( pageContext != null ) 
          pageContext.handlePageException( t );
      } finally {
        // The page context is released on both success and failure, whenever the factory was
        // obtained.
        if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
      }
    }

    // ---- the same page name in another device folder, kept as a nested page ----
    /** Second page compiled under the same flat class name. */
    public static class Variant2 extends HttpJspBase {
        static private Vector _jspx_includes;

        public List getIncludes(){
            return _jspx_includes;
        }
        /**
         * Follows the same request flow as the outer page. It differs in reaching shared frames
         * through OVTop instead of top, in using OV-prefixed string keys and the ObjectView task,
         * in URL-encoding the user context, and in wiring right-click to selection.
         */
        public void _jspService(HttpServletRequest request,HttpServletResponse response) 
                throws IOException, ServletException
        {
            JspFactory _jspxFactory=null;
            javax.servlet.jsp.PageContext pageContext=null;
            HttpSession session=null;
            ServletContext application=null;
            ServletConfig config=null;
            JspWriter out=null;
            Object page=this;
            JspWriter _jspx_out=null;
            try{
                _jspxFactory=JspFactory.getDefaultFactory();
                response.setContentType("text/html;charset=utf-8");
                // Same page-context setup as the outer page: no error page URL, session required,
                // 8192-character buffer, auto-flush.
                pageContext=_jspxFactory.getPageContext(this,request,response,null,true,8192,true);
                application=pageContext.getServletContext();
                config=pageContext.getServletConfig();
                session=pageContext.getSession();
                out=pageContext.getOut();
                _jspx_out=out;

              out.write("\r\n");

       JSPConduit c = JSPConduit.getJSPConduit(request);

              out.write("\r\n");
    c.stringTable("DevResources"); 
              out.write("\r\n");
    c.stringTable("FwResources"); 
              out.write("\r\n\r\n");
    out.write("<HTML>");
    out.write("<HEAD>");
    out.write("<TITLE>");
    out.write("BrowseResultsMS");
    out.write("</TITLE>\r\n");
    out.write("<LINK href=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
    out.write("<script language=\"JavaScript\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/dev/javascripts/BrowserVersions.js\">");
    out.write("</script>\r\n");
    // The script first sets OVTop. It climbs parent windows until one has a truthy m_atTop, or
    // until it reaches a window that is its own parent, the outermost window. Errors while reading
    // m_atTop are caught and the climb continues. Later references to shared frames and handlers
    // go through OVTop.
    out.write("<script language=\"JavaScript\">\r\n\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      {\r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop)\r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   var rangeMode = false;\r\n   var rangeStart = -1;\r\n   var lastRow = -1;\r\n\r\n   //define search results array [name, type, icon, color, displayAttributes]\r\n   var searchResults = Array();\r\n");

 
      		int cnt = 0;
     		String color="#EFEEE9";
     		// Same starting-colour rule as the outer array pass: white when an up-level row will
     		// take the first shade, so array colours line up with table rows.
     		if ( !c.var("Search.ParentContainer").equals("") )	{ color = "#FFFFFF"; }

     		// Pseudo-entry test and R, P, T order match the table pass further down, keeping array
     		// indices and row ids aligned.
     		if ( c.var("Search.PseudoObjects").length() > 0 && 
     		     !c.var("Search.PseudoObjects").equals("...") &&
     		     !c.var("Search.PreviousElements").equals("true") )
     		{
    	 		if	( c.var("Search.PseudoObjects").charAt(0) == 'R' &&
    	 			  c.var("Search.ParentContainer").equals("") )
     			{
              out.write("\r\n             searchResults[");
    out.print( cnt );
              out.write("]= Array(\"");
    out.print(JSPConduit.toScript(c.var("Search.TreeName")));
              out.write("\", \"Tree\", \"Tree.gif\", \"");
    out.print( color );
              out.write("\", \"CSP.\");\r\n");
     		 	  cnt++;
    		 	  color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
     			}
    	 		// Reading position 2 needs PseudoObjects to be at least three characters long. A
    	 		// shorter value throws into the catch block.
    	 		if	( c.var("Search.PseudoObjects").charAt(2) == 'P' )
     			{
              out.write("\r\n             searchResults[");
    out.print( cnt );
              out.write("]= Array(\"");
    // Public label text comes from OV.Public here and in the table pass.
    out.print(JSPConduit.toScript(c.string("OV.Public"))); 
              out.write("\", \"Tree\", \"Tree.gif\", \"");
    out.print( color );
              out.write("\", \".S..\");\r\n");
     		 	  cnt++;
    		 	  color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
     			}
    	 		if	( c.var("Search.PseudoObjects").charAt(1) == 'T' )
     			{
              out.write("\r\n             searchResults[");
    out.print( cnt );
              out.write("]= Array(\"");
    out.print(JSPConduit.toScript(c.string("OV.This"))); 
              out.write("\", \"Tree\", \"Tree.gif\", \"");
    out.print( color );
              out.write("\", \".S..\");\r\n");
     		 	  cnt++;
    		 	  color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
     			}
     		}
 		
     		int len = c.toInt( "Search.ResultList.Count" );
     		if ( len > 0 )
     		{
     			int i = 0;
     			// i walks result keys from 0, while cnt continues after the pseudo entries.
     			// Example: with only the T entry written, result 0 becomes searchResults[1].
     			while ( i<len )
     			{
              out.write("\r\n            searchResults[");
    out.print( cnt );
              out.write("]= Array(\"");
    out.print(JSPConduit.toScript(c.var("Search.ResultList." + i + ".Name")));
              out.write("\", \"");
    out.print(JSPConduit.toScript(c.var("Search.ResultList." + i + ".TypeName")));
              out.write("\", \"");
    out.print(JSPConduit.toScript(c.var("Search.ResultList." + i + ".TypeIcon"))); 
              out.write("\", \"");
    out.print( color );
              out.write("\", \"");
    // DisplayAttributes becomes field 4, which isSelectable reads at position 1.
    out.print( c.var("Search.ResultList." + i + ".DisplayAttributes" ));
              out.write("\");\r\n");
     			 	i++;
     			 	cnt++;
    		 		color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
    			}
     		}
 		
  
              // Selection and range logic is the same as the outer page's, but selectedObjects,
              // soHashTable and displaySelectedObjects are reached through
              // OVTop.SelectedObjectsTitle.
              out.write("\r\n\r\n\r\n   function doSelectObject(indx, shiftMode)\r\n   {\r\n      //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   rangeMode=\"+rangeMode);\r\n      var entry = searchResults[indx];\r\n      if (shiftMode || rangeMode)\r\n      {\r\n         //select a range of entries\r\n         if (!rangeMode)\r\n         {\r\n            //start highlighted range\r\n            rangeMode = true;\r\n            setSelectionRange(indx);\r\n         }\r\n         else\r\n         {\r\n            //select the highlighted range\r\n            selectEntryRange(rangeStart, indx);\r\n            clearSelectionRange();\r\n            OVTop.SelectedObjectsTitle.displaySelectedObjects();\r\n         }\r\n      }\r\n      else\r\n      {\r\n         //select the one entry\r\n         selectEntry(entry);\r\n         OVTop.SelectedObjectsTitle.displaySelectedObjects();\r\n      }\r\n   }\r\n\r\n   function selectEntryRange(start,stop)\r\n   {\r\n      for (i=Math.min(start,stop); i");
    out.write("<=Math.max(start,stop); i++)\r\n      {\r\n         selectEntry(searchResults[i]);\r\n      }\r\n   }\r\n\r\n   function selectEntry(entry)\r\n   {\r\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\r\n      {\r\n         //add it to the array\r\n         OVTop.SelectedObjectsTitle.selectedObjects[OVTop.SelectedObjectsTitle.selectedObjects.length] = entry;\r\n         OVTop.SelectedObjectsTitle.soHashTable[entry[0]]=1;\r\n      }\r\n   }\r\n\r\n   function isSelectable(entry)\r\n   {\r\n      var ret=false;\r\n      if (entry[4]!=null & entry[4].length>1)\r\n      {\r\n         ret=(entry[4].charAt(1)==\"S\");\r\n      }\r\n      return ret;\r\n   }\r\n\r\n   function isAlreadySelected(entry)\r\n   {\r\n      return (OVTop.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\r\n   }\r\n\r\n   function clearSelectionRange()\r\n   {\r\n      unhighlightRange(Math.min(rangeStart,lastRow),Math.max(rangeStart,lastRow));\r\n      rangeMode = false;\r\n      lastRow = -1;\r\n      rangeStart = -1;\r\n   }\r\n\r\n   function setSelectionRange(row)\r\n   {\r\n      if (rangeMode && row!=lastRow)\r\n");
    out.write("      {\r\n         //make changes to highlighted range\r\n         //alert(\"setSelectionRange:  rangeMode=\"+rangeMode+\"   rangeStart=\"+rangeStart+\"   lastRow=\"+lastRow+\"   row=\"+row);\r\n         if (rangeStart == -1)\r\n         {\r\n            //just highlight the first entry in the selection\r\n            highlightRange(row,row);\r\n            rangeStart = row;\r\n         }\r\n         else  //we are modifying a existing selected range\r\n         {\r\n            if (rangeStart");
    out.write("<=lastRow)\r\n            {\r\n               //highlighting forward through the table\r\n               if (row>lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(lastRow+1,row);\r\n               }\r\n               else if (row");
    out.write("<rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(rangeStart+1,lastRow);\r\n                  highlightRange(row,rangeStart-1);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(row+1,lastRow);\r\n               }\r\n            }\r\n            else\r\n            {\r\n               //highlighting backwards through the table\r\n               if (row");
    out.write("<lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(row,lastRow-1);\r\n               }\r\n               else if (row>rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(lastRow,rangeStart-1);\r\n                  highlightRange(rangeStart+1,row);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(lastRow,row-1);\r\n               }\r\n            }\r\n         }\r\n\r\n         //remember the end of the highlighted range\r\n         lastRow = row;\r\n      }\r\n   }\r\n\r\n   function highlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
    out.write("<= end)\r\n      {\r\n         for (i=begin; i");
    out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\r\n         }\r\n      }\r\n   }\r\n\r\n   function unhighlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
    out.write("<= end)\r\n      {\r\n         for (i=begin; i");
    // downOneLevel and upOneLevel drive the query frame found under OVTop. The parent container is
    // fixed into the script at render time.
    out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\r\n         }\r\n      }\r\n   }\r\n\r\n   function esc()\r\n   {\r\n      if (event.keyCode==27) //escape key\r\n      {\r\n         clearSelectionRange();\r\n      }\r\n   }\r\n\r\n   function downOneLevel(objectName)\r\n   {\r\n      OVTop.processDisplayCountChange();\r\n      OVTop.Query.document.BrowseQuery.BQContext.value=objectName;\r\n      OVTop.doSearch();\r\n   }\r\n\r\n   function upOneLevel()\r\n   {\r\n      OVTop.processDisplayCountChange();\r\n      OVTop.Query.document.BrowseQuery.BQContext.value=\"");
    out.print(JSPConduit.toScript(c.var("Search.ParentContainer")));
              out.write("\";\r\n      OVTop.doSearch();\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
    out.write("<!-- display the next/previous buttons -->\r\n      OVTop.ResultButtons.document.open();\r\n      OVTop.ResultButtons.document.writeln('");
    out.write("<html>");
    out.write("<head>");
    out.write("<title>");
    out.write("BrowseResultButtons");
    out.write("</title>');\r\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\r\n      OVTop.ResultButtons.document.writeln('var OVTop=self;');\r\n      OVTop.ResultButtons.document.writeln('function getOVTop() {');\r\n      OVTop.ResultButtons.document.writeln('   var done=false;');\r\n      OVTop.ResultButtons.document.writeln('   while (!done) {');\r\n      OVTop.ResultButtons.document.writeln('      try');\r\n      OVTop.ResultButtons.document.writeln('      {');\r\n      OVTop.ResultButtons.document.writeln('         if (OVTop.m_atTop) break;');\r\n      OVTop.ResultButtons.document.writeln('      }');\r\n      OVTop.ResultButtons.document.writeln('      catch(e){}');\r\n      OVTop.ResultButtons.document.writeln('      if (OVTop.parent==OVTop) done=true;');\r\n      OVTop.ResultButtons.document.writeln('      else OVTop=OVTop.parent;');\r\n      OVTop.ResultButtons.document.writeln('   }');\r\n      OVTop.ResultButtons.document.writeln('}');\r\n      OVTop.ResultButtons.document.writeln('getOVTop();');\r\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\r\n");
    out.write("      OVTop.ResultButtons.document.writeln('");
    out.write("</head>');\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
    out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
    // Neither body form has the onFocus handler the outer page uses. Loading still sets
    // resultButtonsLoaded, under OVTop.
    out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      OVTop.ResultButtons.document.writeln('");
    out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      OVTop.ResultButtons.document.writeln('");
    out.write("<center>");
    out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      OVTop.ResultButtons.document.writeln('");
    out.write("<tr>');\r\n   \r\n      prevEnabled = (\"");
    // Only exact "true" enables the Previous control.
    out.print(JSPConduit.toScript(c.var("Search.PreviousElements")));
              out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n          OVTop.ResultButtons.document.writeln('");
    // The Previous request targets the ObjectView task with this page as the merge template.
    out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsMS&error=dev.GenErr&User.context=");
    // URLEncoder form-encodes User.context in UTF-8 for the query string. Its checked
    // UnsupportedEncodingException is an IOException, which the throws clause and the catch block
    // both cover.
    out.print(java.net.URLEncoder.encode(c.var("User.context"), "UTF-8"));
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
    // Next is built like Previous, from NextElements and with Movement=Next.
    out.print(JSPConduit.toScript(c.var("Search.NextElements")));
              out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n          OVTop.ResultButtons.document.writeln('");
    out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsMS&error=dev.GenErr&User.context=");
    out.print(java.net.URLEncoder.encode(c.var("User.context"), "UTF-8"));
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
    out.write("</td>');\r\n      }\r\n   \r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      OVTop.ResultButtons.document.writeln('");
    out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
    out.write("<input type=text name=OV.ResultsPerPage title=\"");
    out.print(JSPConduit.toTag(c.string("OV.Browser.ResultsPerPageTip")));
              // The results-per-page box reads OVTop.m_resultsPerPage and reports key presses and
              // changes to handlers on OVTop.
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
    // Same 100-try, 100 ms polling as the outer page, reading the load flags from OVTop before
    // setting OVTop.m_searchContextId.
    out.write("<100)\r\n      {\r\n         if ( OVTop.queryLoaded==false ||\r\n              OVTop.osTitleLoaded==false ||\r\n              OVTop.resultButtonsLoaded==false )\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            //set search context id in query frame\r\n            OVTop.m_searchContextId = \"");
    out.print(JSPConduit.toScript(c.var("Search.ContextId"))); 
              out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
    out.write("</script>\r\n\r\n");
    out.write("</HEAD>\r\n");
    out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
    out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"javascript:OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\r\n   else\r\n      document.writeln('");
    out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"javascript:OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\r\n");
    out.write("</script>\r\n\r\n");


       // showResults selects which of the two divs is displayed. The colour restarts at #EFEEE9
       // for the table pass. onClickCmd is rebuilt for each selectable row. auxHint starts as the
       // partition hint for the tree-root row drawn before the loop.
       boolean showResults = (c.var("Search.ShowResultSet").equals("true"));
       color="#EFEEE9";
       String onClickCmd="";
       String altTitle="";
       String auxIcon="7px_spacer.gif";
       String auxHint=JSPConduit.toTag(c.string("OV.Browser.PartitionHint"));
       int w=20;

              out.write("\r\n");
    out.write("<div id=resultsDiv style=\"display:");
    if (showResults) out.write("inline"); else out.write("none");
              out.write("\">\r\n   ");
    out.write("<table width=\"100%\" cellspacing=0>\r\n\r\n   ");
    out.write("<!-- display up one level entry -->\r\n");
     // The up-one-level row has no id and no array entry. It only uses up one colour step.
     if ( !c.var("Search.ParentContainer").equals("") )	{	
              out.write("\r\n      ");
    out.write("<tr bgcolor=");
    out.print( color );
              out.write(">\r\n      ");
    out.write("<td width=");
    out.print( w );
              out.write(">\r\n      ");
    out.write("<A href=\"javascript:upOneLevel()\">\r\n");
 
                      altTitle=JSPConduit.toTag(c.string("OV.Browser.UpOneLevel.alt"));

              out.write("\r\n      ");
    out.write("<IMG alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/images/uplevel.gif\" border=0>");
    out.write("</A>\r\n      ");
    out.write("</td>\r\n      ");
    out.write("<td>\r\n");
 
                      altTitle = JSPConduit.toTag(c.string("OV.Browser.ParentLevel.alt"));

              out.write("\r\n      ");
    out.write("<NOBR>");
    out.write("<IMG alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/images/doubledots.gif\"\r\n          border=0>");
    out.write("<IMG src=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/images/7px_spacer.gif\" border=0>");
    out.write("</A>\r\n      ");
    out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    out.print(JSPConduit.toDisplay(c.string("OV.Browser.UpOneLevel")));
              out.write("</NOBR>");
    out.write("</FONT>\r\n      ");
    out.write("</td>\r\n      ");
    out.write("</tr>\r\n");
 
    		  		color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
      	} 
 
   
      // cnt restarts at 0 so row ids match the indices written in the array pass.
      cnt = 0;
      if ( c.var("Search.PseudoObjects").length() > 0 && 
           !c.var("Search.PseudoObjects").equals("...") &&
           !c.var("Search.PreviousElements").equals("true") )
      {
    	  if	( c.var("Search.PseudoObjects").charAt(0) == 'R' &&
    	 		  c.var("Search.ParentContainer").equals("") )
    	  {
              out.write("\r\n         ");
    out.write("<!-- display selectable tree root -->\r\n         ");
    out.write("<tr id=\"row");
    out.print(cnt);
              out.write("\" bgcolor=\"");
    out.print( color );
              out.write("\" onMouseOver=\"setSelectionRange(");
    out.print(cnt);
              out.write(")\">\r\n         ");
    out.write("<td width=");
    out.print( w );
              out.write(">\r\n         ");
    out.write("</td>\r\n");
 
                   // The handler embeds this row's index and is attached to both onClick and
                   // onContextMenu, so a right-click also selects.
                   onClickCmd = "javascript:doSelectObject("+cnt+",event.shiftKey);return false";
              out.write("\r\n         ");
    out.write("<td onClick=\"");
    out.print(onClickCmd);
              out.write("\" onContextMenu=\"");
    out.print(onClickCmd);
              out.write("\">\r\n         ");
    out.write("<NOBR>");
    out.write("<A href=\"#\">\r\n");
 

                        altTitle=JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.string("ObjectType.Tree_Root"));

              out.write("\r\n         ");
    out.write("<IMG alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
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
 
    	            cnt++;
    		 	    color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
    	  }
    	 	if	( c.var("Search.PseudoObjects").charAt(2) == 'P' )
    		{
              out.write("\r\n         ");
    out.write("<!-- display a selectable public node -->\r\n         ");
    out.write("<tr id=\"row");
    out.print(cnt);
              out.write("\" bgcolor=\"");
    out.print( color );
              out.write("\" onMouseOver=\"setSelectionRange(");
    out.print(cnt);
              out.write(")\">\r\n         ");
    out.write("<td width=");
    out.print( w );
              out.write(">\r\n         ");
    out.write("</td>\r\n");
 
                   // Public row handler, built from the current cnt just like the tree-root row's.
                   onClickCmd = "javascript:doSelectObject("+cnt+",event.shiftKey);return false";
              out.write("\r\n         ");
    out.write("<td onClick=\"");
    out.print(onClickCmd);
              out.write("\" onContextMenu=\"");
    out.print(onClickCmd);
              out.write("\">\r\n         ");
    out.write("<NOBR>");
    out.write("<A href=\"#\">\r\n");
 

                        altTitle=JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.string("OV.Public"));

              out.write("\r\n         ");
    out.write("<IMG alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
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
    	            cnt++;
    		 	    color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
    	  }
    	 	if	( c.var("Search.PseudoObjects").charAt(1) == 'T' )
    		{
              out.write("\r\n         ");
    out.write("<!-- display a selectable this node -->\r\n         ");
    out.write("<tr id=\"row");
    out.print(cnt);
              out.write("\" bgcolor=");
    out.print( color );
              out.write(" onMouseOver=\"setSelectionRange(");
    out.print(cnt);
              out.write(")\">\r\n         ");
    out.write("<td width=");
    out.print( w );
              out.write(">\r\n         ");
    out.write("</td>\r\n");
 
                   // This row's handler likewise uses the current cnt before cnt is advanced.
                   onClickCmd = "javascript:doSelectObject("+cnt+",event.shiftKey);return false";
              out.write("\r\n         ");
    out.write("<td onClick=\"");
    out.print(onClickCmd);
              out.write("\" onContextMenu=\"");
    out.print(onClickCmd);
              out.write("\">\r\n         ");
    out.write("<NOBR>");
    out.write("<A href=\"#\">\r\n");
 

                        altTitle=JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.string("OV.This"));

              out.write("\r\n         ");
    out.write("<IMG alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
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
    	            cnt++;
    		 	    color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
    	  }
      }
              
              out.write("\r\n\r\n   ");
    out.write("<!-- display search contents in list -->\r\n");

        len = c.toInt( "Search.ResultList.Count" );
        if ( len > 0 )
        {
            int i = 0;
            while ( i<len )
            {
                // Flags stay false unless the string has exactly four characters and is not
                // "....". Example: ".S.A" gives a selectable alias drawn with alias.gif.
                String sDA = c.var( "Search.ResultList." + i + ".DisplayAttributes" );

                boolean bContainer=false, bSelectable=false, bPartition=false, bAlias=false;
                if ( sDA.length() == 4 && !sDA.equals("....") )
                {
                    bContainer   = sDA.charAt(0) == 'C';
                    bSelectable  = sDA.charAt(1) == 'S';
                    bPartition   = sDA.charAt(2) == 'P';
                    bAlias       = sDA.charAt(3) == 'A';
                }
                // Badge precedence is alias with partition, then alias, then partition, then
                // spacer with an empty hint.
                if ( bPartition && bAlias )
                {
                    auxIcon="aliaspart.gif";
                    auxHint=JSPConduit.toTag(c.string("OV.Browser.AliasPartitionHint"));
                }
                else if ( bAlias ) {
                    auxIcon="alias.gif";
                    auxHint=JSPConduit.toTag(c.string("OV.Browser.AliasHint"));
                }
                else if ( bPartition ) {
                    auxIcon="partition.gif";
                    auxHint=JSPConduit.toTag(c.string("OV.Browser.PartitionHint"));
                }
                else {
                    auxIcon="7px_spacer.gif";
                    auxHint="";
                }

              out.write("\r\n\r\n         ");
    out.write("<tr id=\"row");
    out.print(cnt);
              out.write("\" bgcolor=");
    out.print( color );
              out.write(" onMouseOver=\"setSelectionRange(");
    out.print(cnt);
              out.write(")\">\r\n");

                // Containers get a down arrow carrying the name through toScript then toTag. Any
                // other row gets an empty cell of width w.
                if ( bContainer )
                {

              out.write("\r\n            ");
    out.write("<td width=");
    out.print( w );
              out.write(" onClick=\"javascript:downOneLevel('");
    out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList." + i + ".Name"))));
              out.write("');return false\">\r\n            ");
    out.write("<A href=\"#\">");
    out.write("<IMG alt=\"");
    out.print(JSPConduit.toTag(c.string("OV.Browser.DownOneLevel.alt")));
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/images/downlevel.gif\" border=0>");
    out.write("</A>\r\n            ");
    out.write("</td>\r\n");

                }
                else
                {

              out.write("\r\n            ");
    out.write("<td width=");
    out.print( w );
              out.write(">\r\n            ");
    out.write("</td>\r\n");

                }

              out.write("\r\n\r\n");
 

                    // One type tooltip per row, shared by both branches.
                    altTitle=JSPConduit.toTag(c.string("OV.Browser.TypePrefix") + c.var("Search.ResultList." + i + ".TypeName"));
                    if ( bSelectable )
                    {

              out.write("\r\n            ");
    out.write("<!-- a selectable object -->\r\n");

                         // Selectable rows get onClick and onContextMenu handlers that pass this
                         // row's index to doSelectObject.
                         onClickCmd = "javascript:doSelectObject("+cnt+",event.shiftKey);return false";

              out.write("\r\n            ");
    out.write("<td onClick=\"");
    out.print(onClickCmd);
              out.write("\" onContextMenu=\"");
    out.print(onClickCmd);
              out.write("\">\r\n            ");
    out.write("<NOBR>");
    out.write("<A href=\"#\">");
    out.write("<img alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/dev/images/dir/");
    out.print(JSPConduit.toTag(c.var( "Search.ResultList." + i + ".TypeIcon" )));
              out.write("\"\r\n                border=0>");
    out.write("<img alt=\"");
    out.print( auxHint );
              out.write("\" title=\"");
    out.print( auxHint );
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/images/");
    out.print( auxIcon );
              out.write("\" border=0>");
    out.write("</A>\r\n            ");
    out.write("<A href=\"#\" title=\"");
    out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
              out.write("\">");
    out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    out.print(JSPConduit.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
              out.write("</NOBR>");
    out.write("</A>");
    out.write("</FONT>\r\n            ");
    out.write("</td>\r\n");

                    }
                    else
                    {

              out.write("\r\n            ");
    out.write("<!-- a non-selectable object -->\r\n            ");
    // Non-selectable rows have no click handler here, so clicking one neither selects it nor ends
    // a range. A shift range that spans it still skips it, because isSelectable checks field 4.
    out.write("<td>\r\n            ");
    out.write("<NOBR>");
    out.write("<img alt=\"");
    out.print( altTitle );
              out.write("\" title=\"");
    out.print( altTitle );
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/dev/images/dir/");
    out.print(JSPConduit.toTag(c.var( "Search.ResultList." + i + ".TypeIcon" )));
              out.write("\"\r\n                 border=0>");
    out.write("<img alt=\"");
    out.print( auxHint );
              out.write("\" title=\"");
    out.print( auxHint );
              out.write("\" src=\"");
    out.print(c.getModulesUrl());
              out.write("/fw/images/");
    out.print( auxIcon );
              out.write("\" border=0>\r\n            ");
    out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
    out.print(JSPConduit.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
              out.write("</NOBR>");
    out.write("</FONT>\r\n            ");
    out.write("</td>\r\n");

                    }

              out.write("\r\n         ");
    out.write("</tr>\r\n");

                    // i, cnt and the colour advance together, matching the array loop entry by
                    // entry.
                    i++;
                    cnt++;
                    color = ( color.equals("#EFEEE9") ) ? "#FFFFFF" : "#EFEEE9";
            }

        }
    
              out.write("\r\n\r\n   ");
    out.write("</font>\r\n   ");
    out.write("</table>\r\n\r\n");
     // Same no-match rule as the outer page: no results and PseudoObjects empty or "...".
     if ( c.toInt( "Search.ResultList.Count" ) < 1 && 
           ( c.var("Search.PseudoObjects").length() == 0 || c.var("Search.PseudoObjects").equals("...") ) )	
    {	
              out.write("\r\n      ");
    out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    out.write("<b>");
    out.print(JSPConduit.toDisplay(c.string("OV.Browser.ZeroMatch")));
              out.write("</b>");
    out.write("</FONT>\r\n");
    }

              out.write("\r\n\r\n");
    out.write("</div>\r\n");
    out.write("<div id=browsingDiv style=\"display:");
    // The browsing notice is shown only when the results div is hidden.
    if (!showResults) out.write("inline"); else out.write("none");
              out.write("\">\r\n   ");
    out.write("<p>");
    out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
    out.write("<b>");
    out.print(JSPConduit.toDisplay(c.string("OV.Browser.Browsing")));
              out.write("</b>");
    out.write("</font>");
    out.write("</p>\r\n");
    out.write("</div>\r\n");
    out.write("</BODY>");
    out.write("</HTML>\r\n");
            }catch( Throwable t ){
                // Any Throwable clears the unflushed buffer and is handed to the page context's
                // exception handling, when one exists.
                out=_jspx_out;
                if( out!=null && out.getBufferSize() != 0 ) 
                    out.clearBuffer();
                if( pageContext!=null ) pageContext.handlePageException( t );
            } finally {
                // The page context is released on every exit once the factory was obtained.
                if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
