/*
 * Renders the results frame of an object selector as an HTML page with embedded JavaScript,
 * drawing every value from the per-request JSPConduit and its DevResources and FwResources string
 * tables. Each page makes two passes over the same data. The first writes a client-side
 * searchResults array of [name, type, icon, color, displayAttributes] entries. The second, when
 * Search.ShowResultSet is "true", writes an HTML table whose row ids and colors must match that
 * array index for index. Up to three extra entries picked by characters of Search.PseudoObjects
 * come before the real results in both passes, and the script handles click and shift-click
 * selection and draws previous/next paging controls into a sibling ResultButtons frame. The nested
 * Variant2 page follows the same flow, but it finds its top window by walking up parent frames and
 * reads OV-prefixed strings.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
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
import org.apache.jasper.runtime.HttpJspBase;


/**
 * This JSP implements the results display for the
 * Micosoft ObjectSelector.
 * <P>
 */
public class SearchResultsMS_jsp extends HttpJspBase
{  
   /**
    * Static field returned by getIncludes; as a static it is one Vector shared by every instance
    * of this page class.
    */
   private static Vector _jspx_includes;
   
      /**
       * Returns the shared static list as-is; no copy is made here.
       */
      public List getIncludes() {
   return _jspx_includes;
      }
   
   /**
    * Serves one request by writing the whole page into the page context's buffered writer, in a
    * fixed order: head and stylesheet, inline script with the searchResults array, body script,
    * then the table, the empty-result message or the search prompt. Any Throwable thrown along the
    * way is caught, the buffered output is discarded, and the error is handed to the page context;
    * the finally block always releases the page context.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException{
      // All page objects start as null so that the catch and finally blocks can tell how far setup
      // got, for example when getPageContext itself throws.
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
         // The content type and charset are set before the writer is obtained from the page
         // context, which the servlet API requires for the charset to apply to the writer.
         response.setContentType("text/html;charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-character buffer, and
         // auto-flush on. With auto-flush, a page longer than the buffer may already have been
         // sent in part before an exception occurs.
         pageContext = _jspxFactory.getPageContext(this, request, response,
            null,true, 8192, true);
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         // Keeps the writer first handed out, so the catch block can restore out to it before
         // clearing the buffer.
         _jspx_out = out;
         
      // initialize JSP page local variables
      int       i, len;
      // Request conduit; every var, string and toInt lookup below goes through it.
      JSPConduit    c;
      // alternating row colors
      String      color, color0 = "#EFEEE9", color1 = "#FFFFFF";
      // Per-row image tooltips and auxiliary icon for the table pass; auxHint first holds the
      // partition hint used by the root row.
      String      auxHint, auxIcon, altTitle;
      // Flags decoded from a result's four-character DisplayAttributes value in the table pass;
      // they are set again for every row before use.
      boolean      bSelectable=false, bPartition=false, bAlias=false;
      // Raw DisplayAttributes value of the current result row in the table pass.
      String      sDA;
      // Running index shared by array entries and table rows; both passes start it at zero so that
      // searchResults[n] and the element with id "row" + n describe the same object.
      int         cnt = 0;
   
      
      out.write("\r\n");

   // Obtains the conduit bound to this request; nothing is written from it until the string tables
   // are named.
   c=JSPConduit.getJSPConduit(request);
   
// Both string tables are named here, ahead of every c.string lookup for buttons, hints and labels
// that follows.
c.stringTable("DevResources");
c.stringTable("FwResources");

      
      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>");
      out.write("<TITLE>");
      out.write( "SearchResultsMS" );
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      // The modules URL prefixes every stylesheet, script and image path on the page.
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      out.write("<script language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      // This script is loaded before the inline block; the inline code later tests the browser
      // flags MS55 and NN6.
      out.write("/dev/javascripts/BrowserVersions.js\">");
      out.write("</script>\r\n");
      // Opens the inline script. rangeMode, rangeStart and lastRow hold the shift-click range
      // state, with -1 meaning no row yet, and searchResults is filled by the entries written
      // right after.
      out.write("<script language=\"JavaScript\">\r\n   var rangeMode = false;\r\n   var rangeStart = -1;\r\n   var lastRow = -1;\r\n\r\n   //define search results array [name, type, icon, color, displayAttributes]\r\n   var searchResults = Array();\r\n");
// The array pass starts on color0, the same color the table pass resets to, so the colors recorded
// in the array equal the row backgrounds.
color="#EFEEE9"; 
         // Extra entries are offered only when Search.PseudoObjects is non-empty, is not "...",
         // and Search.PreviousElements is not "true", so they never appear on a page that has a
         // previous page.
         if (c.var("Search.PseudoObjects").length()>0 &&       
             !c.var("Search.PseudoObjects").equals("...") &&
             !c.var("Search.PreviousElements").equals("true") )
         {
            // Character 0 'R' asks for the tree root, which is written only when
            // Search.ParentContainer is empty. Its attribute string "CSP." has 'S' at position 1,
            // so the client-side isSelectable accepts it.
            if ( (c.var("Search.PseudoObjects").charAt(0)=='R') &&
                 (c.var("Search.ParentContainer").equals("")) )
            { // display a selectable root node 

      
      out.write("\r\n            searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      // The tree name goes through JSPConduit.toScript before being placed inside a double-quoted
      // script literal.
      out.print(JSPConduit.toScript( c.var("Search.TreeName") ));
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \"");
      out.print( "CSP." );
      out.write("\");\r\n");
               // cnt is bumped after every written entry, so the next entry takes the next array
               // slot.
               cnt++;

               // Alternates the two colors. Example: with root and public entries present, slot 0
               // is #EFEEE9, slot 1 is #FFFFFF and the first real result in slot 2 is #EFEEE9
               // again.
               color = color.equals(color0) ? color1 : color0;
            }

            // Character 2 'P' adds the public entry and character 1 'T' adds the this entry, in
            // the order R, P, T. The table pass below keeps the same order, so rows and slots stay
            // aligned. These reads expect Search.PseudoObjects to be at least three characters
            // long.
            if (c.var("Search.PseudoObjects").charAt(2)=='P')
            { // display a selectable public node 

      
      out.write("\r\n            searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      // The label comes from the string table entry OS.Public, not from a request variable.
      out.print(JSPConduit.toScript( c.string("OS.Public") ));
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \"");
      // ".S.." marks the entry selectable at position 1 and sets nothing else.
      out.print( ".S.." );
      out.write("\");\r\n");
               cnt++;

               color = color.equals(color0) ? color1 : color0;
            }

            // The this entry is tested last, so when all three are present it takes slot 2.
            if (c.var("Search.PseudoObjects").charAt(1)=='T')
            { // display a selectable this node 

      
      out.write("\r\n             searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      // The label comes from the string table entry OS.This.
      out.print(JSPConduit.toScript( c.string("OS.This") ));
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \"");
      out.print( ".S.." );
      out.write("\");\r\n");
               cnt++;

               color = color.equals(color0) ? color1 : color0;
            }
         }

            //print each result 

         len = c.toInt("Search.ResultList.Count");

         // A count of zero or less writes no result entries. The do-while that follows runs only
         // when len is at least 1, so its first pass always has a valid index 0.
         if (len>0)
         {
            // i indexes the result list while cnt indexes the array; they differ by the number of
            // extra entries written above.
            i = 0;

            do
            {
            

      
      out.write("\r\n            searchResults[");
      out.print( cnt );
      out.write("]= Array(\"");
      // Result i fills slot cnt. Example: with two extra entries, result 0 is written to
      // searchResults[2] and result 3 to searchResults[5]. The Name written here later serves as
      // the soHashTable key when the entry is selected.
      out.print(JSPConduit.toScript( c.var("Search.ResultList."+i+".Name") ));
      out.write("\", \"");
      out.print(JSPConduit.toScript( c.var("Search.ResultList."+i+".TypeName") ));
      out.write("\", \"");
      out.print(JSPConduit.toScript( c.var("Search.ResultList."+i+".TypeIcon") ));
      out.write("\", \"");
      out.print( color );
      out.write("\", \"");
      // The fifth field carries the attribute string whose position 1 the client-side isSelectable
      // reads.
      out.print( c.var("Search.ResultList."+i+".DisplayAttributes") );
      out.write("\");\r\n");



               // i, cnt and color advance together, matching the order used in the table pass.
               i++;
               cnt++;
               color = color.equals(color0) ? color1 : color0;

            }
            while (i<len);

         }

      
      // doSelectObject handles clicks. A plain click selects one entry and redraws the
      // selected-objects list. A first shift-click turns on range mode and highlights only that
      // row. The next click while in range mode selects every entry between rangeStart and the
      // clicked index, clears the highlight and redraws.
      out.write("\r\n\r\n\r\n   function doSelectObject(indx, shiftMode)\r\n   {\r\n      //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   rangeMode=\"+rangeMode);\r\n      var entry = searchResults[indx];\r\n      if (shiftMode || rangeMode)\r\n      {\r\n         //select a range of entries\r\n         if (!rangeMode)\r\n         {\r\n            //start highlighted range\r\n            rangeMode = true;\r\n            setSelectionRange(indx);\r\n         }\r\n         else\r\n         {\r\n            //select the highlighted range\r\n            selectEntryRange(rangeStart, indx);\r\n            clearSelectionRange();\r\n            top.SelectedObjectsTitle.displaySelectedObjects();\r\n         }\r\n      }\r\n      else\r\n      {\r\n         //select the one entry\r\n         selectEntry(entry);\r\n         top.SelectedObjectsTitle.displaySelectedObjects();\r\n      }\r\n   }\r\n\r\n   function selectEntryRange(start,stop)\r\n   {\r\n      for (i=Math.min(start,stop); i");
      // selectEntry adds an entry to the selected list, and marks its name in soHashTable, only
      // when position 1 of its attribute string is 'S' and the name is not already marked.
      // Selecting overlapping ranges therefore never duplicates an object. clearSelectionRange
      // restores the colors of the rows between rangeStart and lastRow, then resets both to -1.
      out.write("<=Math.max(start,stop); i++)\r\n      {\r\n         selectEntry(searchResults[i]);\r\n      }\r\n   }\r\n\r\n   function selectEntry(entry)\r\n   {\r\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\r\n      {\r\n         //add it to the array\r\n         top.SelectedObjectsTitle.selectedObjects[top.SelectedObjectsTitle.selectedObjects.length] = entry;\r\n         top.SelectedObjectsTitle.soHashTable[entry[0]]=1;\r\n      }\r\n   }\r\n\r\n   function isSelectable(entry)\r\n   {\r\n      var ret=false;\r\n      if (entry[4]!=null & entry[4].length>1)\r\n      {\r\n         ret=(entry[4].charAt(1)==\"S\");\r\n      }\r\n      return ret;\r\n   }\r\n\r\n   function isAlreadySelected(entry)\r\n   {\r\n      return (top.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\r\n   }\r\n\r\n   function clearSelectionRange()\r\n   {\r\n      unhighlightRange(Math.min(rangeStart,lastRow),Math.max(rangeStart,lastRow));\r\n      rangeMode = false;\r\n      lastRow = -1;\r\n      rangeStart = -1;\r\n   }\r\n\r\n   function setSelectionRange(row)\r\n   {\r\n      if (rangeMode && row!=lastRow)\r\n");
      // setSelectionRange runs on mouse-over. It does anything only in range mode and only when
      // the row differs from lastRow. The first call after a shift-click finds rangeStart at -1,
      // highlights the single row and anchors the range there.
      out.write("      {\r\n         //make changes to highlighted range\r\n         //alert(\"setSelectionRange:  rangeMode=\"+rangeMode+\"   rangeStart=\"+rangeStart+\"   lastRow=\"+lastRow+\"   row=\"+row);\r\n         if (rangeStart == -1)\r\n         {\r\n            //just highlight the first entry in the selection\r\n            highlightRange(row,row);\r\n            rangeStart = row;\r\n         }\r\n         else  //we are modifying a existing selected range\r\n         {\r\n            if (rangeStart");
      // Forward case, with the anchor at or before the last row. Example: anchor 3 and last row 3.
      // Moving to 5 highlights rows 4 to 5. Moving to 4 instead would unhighlight row 5 only.
      out.write("<=lastRow)\r\n            {\r\n               //highlighting forward through the table\r\n               if (row>lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(lastRow+1,row);\r\n               }\r\n               else if (row");
      // Reversal example: with anchor 3 and last row 5, moving to 1 unhighlights rows 4 to 5 and
      // highlights rows 1 to 2. lastRow becomes 1, below the anchor, so later moves take the
      // backwards branch.
      out.write("<rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(rangeStart+1,lastRow);\r\n                  highlightRange(row,rangeStart-1);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(row+1,lastRow);\r\n               }\r\n            }\r\n            else\r\n            {\r\n               //highlighting backwards through the table\r\n               if (row");
      // Backwards case example: with anchor 3 and last row 1, moving to 0 highlights row 0, then
      // moving to 2 unhighlights rows 0 to 1. Every branch ends by storing the row in lastRow,
      // which the next call compares against.
      out.write("<lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(row,lastRow-1);\r\n               }\r\n               else if (row>rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(lastRow,rangeStart-1);\r\n                  highlightRange(rangeStart+1,row);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(lastRow,row-1);\r\n               }\r\n            }\r\n         }\r\n\r\n         //remember the end of the highlighted range\r\n         lastRow = row;\r\n      }\r\n   }\r\n\r\n   function highlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
      // highlightRange does nothing if either bound is -1 or begin exceeds end. This is why
      // clearSelectionRange after a cancelled, empty range touches no rows.
      out.write("<= end)\r\n      {\r\n         for (i=begin; i");
      out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\r\n         }\r\n      }\r\n   }\r\n\r\n   function unhighlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
      // unhighlightRange restores each row from searchResults[i][3], so a wrong color in the array
      // pass would show up as a wrong row color after a range is cleared.
      out.write("<= end)\r\n      {\r\n         for (i=begin; i");
      // Key code 27 cancels a pending range without selecting anything. displayResultButtons
      // rebuilds the sibling ResultButtons frame from scratch each time it is called.
      out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\r\n         }\r\n      }\r\n   }\r\n\r\n   function esc()\r\n   {\r\n      if (event.keyCode==27) //escape key\r\n      {\r\n         clearSelectionRange();\r\n      }\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
      // The frame document is opened, written line by line and closed at the end of the function,
      // replacing whatever that frame held before.
      out.write("<!-- display the next/previous buttons -->\r\n      top.ResultButtons.document.open();\r\n      top.ResultButtons.document.writeln('");
      out.write("<html>");
      out.write("<head>");
      out.write("<title>");
      out.write( "SearchResultButtons" );
      // The MS55 branch differs only by its border style. Both bodies set top.resultButtonsLoaded
      // on load, which queryOnLoad waits for.
      out.write("</title>');\r\n      if (MS55)\r\n         top.ResultButtons.document.writeln('");
      out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\r\n      else\r\n         top.ResultButtons.document.writeln('");
      out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<center>");
      out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      top.ResultButtons.document.writeln('");
      // The server value is written into a script literal and compared with "true" in the browser,
      // so only that exact text enables the Previous button.
      out.write("<tr>');\r\n   \r\n      prevEnabled = (\"");
      out.print(JSPConduit.toScript( c.var("Search.PreviousElements") ));
      out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n         top.ResultButtons.document.writeln('");
      // An enabled Previous cell calls top.processResultsButton with a webacc request that merges
      // this same page with Movement=Prev and SearchToken=SearchTokenUpdate, so the next page of
      // results arrives through this code again.
      out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsMS&error=dev.GenErr&User.context=");
      // UTF-8 encoding keeps the user context as a single query parameter value. The checked
      // UnsupportedEncodingException is an IOException and cannot occur for UTF-8, which every
      // Java platform supports.
      out.print( URLEncoder.encode(c.var("User.context"), "UTF-8") );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
      out.write("<IMG name=\"Previous\" alt=\"");
      out.print(JSPConduit.toTag( c.string("Button.Previous.alt") ));
      out.write("\" title=\"");
      out.print(JSPConduit.toTag( c.string("Button.Previous.alt") ));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag( c.string("Button.Previous.image") ));
      out.write("\" border=0>' ,\r\n                                             '");
      // A disabled Previous cell has no click handler and shows the PreviousDisabled image and
      // text instead.
      out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
      out.write("<td>' ,\r\n                                             '");
      out.write("<IMG name=\"Previous\" alt=\"");
      out.print(JSPConduit.toTag( c.string("Button.PreviousDisabled.alt") ));
      out.write("\" title=\"");
      out.print(JSPConduit.toTag( c.string("Button.PreviousDisabled.alt") ));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag( c.string("Button.PreviousDisabled.image") ));
      out.write("\" border=0>' ,\r\n                                             '");
      out.write("</td>');\r\n      }\r\n   \r\n      top.ResultButtons.document.writeln('");
      out.write("<td>&nbsp;&nbsp");
      // The Next button follows the same pattern, driven by Search.NextElements.
      out.write("</td>');\r\n   \r\n      nextEnabled = (\"");
      out.print(JSPConduit.toScript( c.var("Search.NextElements") ));
      out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n         top.ResultButtons.document.writeln('");
      // Identical request to the Previous one except for Movement=Next.
      out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsMS&error=dev.GenErr&User.context=");
      out.print( URLEncoder.encode(c.var("User.context"), "UTF-8") );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
      out.write("<IMG name=\"Next\" alt=\"");
      out.print(JSPConduit.toTag( c.string("Button.Next.alt") ));
      out.write("\" title=\"");
      out.print(JSPConduit.toTag( c.string("Button.Next.alt") ));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag( c.string("Button.Next.image") ));
      out.write("\" border=0>' ,\r\n                                            '");
      out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
      out.write("<td>' ,\r\n                                             '");
      out.write("<IMG name=\"Next\" alt=\"");
      out.print(JSPConduit.toTag( c.string("Button.NextDisabled.alt") ));
      out.write("\" title=\"");
      out.print(JSPConduit.toTag( c.string("Button.NextDisabled.alt") ));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag( c.string("Button.NextDisabled.image") ));
      out.write("\" border=0>' ,\r\n                                             '");
      // NN6 selects a slightly taller input with a pixel-free font size; everything else is
      // shared.
      out.write("</td>');\r\n      }\r\n   \r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      top.ResultButtons.document.writeln('");
      out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
      out.write("<input type=text name=OS.ResultsPerPage title=\"");
      out.print(JSPConduit.toTag( c.string("OS.Browser.ResultsPerPageTip") ));
      // The results-per-page box shows top.m_resultsPerPage and allows at most 3 digits. Its key
      // handler receives the current nextEnabled and prevEnabled values, baked in as literals when
      // the frame is written.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\r\n                                         '");
      out.write("</td>');\r\n   \r\n      top.ResultButtons.document.writeln('");
      out.write("</tr>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</table>");
      out.write("</center>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</div>');\r\n      top.ResultButtons.document.writeln('");
      // The PostData form holds an empty FormData span. Its submit handler calls
      // processDisplayCountChange and returns false, so the form never posts by itself.
      out.write("<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\r\n      top.ResultButtons.document.writeln('");
      out.write("<span id=FormData>");
      out.write("</span>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</form>');\r\n      top.ResultButtons.document.writeln('");
      out.write("</body>");
      // queryOnLoad starts from the body onLoad with a count of 0.
      out.write("</html>');\r\n      top.ResultButtons.document.close();\r\n   }\r\n\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Query frame to load\r\n      if (cnt");
      // Each retry comes 100 ms later and increments the count. At 100 calls it stops and never
      // draws the buttons. Otherwise it waits until none of the query, title and button flags is
      // false (an undefined flag does not count as false), then stores the search context id in
      // the top window and draws the buttons.
      out.write("<100)\r\n      {\r\n         if ( top.queryLoaded==false ||\r\n              top.osTitleLoaded==false ||\r\n              top.resultButtonsLoaded==false )\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            // set search context id in query frame\r\n            top.m_searchContextId = \"");
      out.print(JSPConduit.toScript( c.var("Search.ContextId") ));
      out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n");
      // The BODY tag is written by script because MS55 is only known in the browser. On load it
      // sets top.resultsLoaded before starting the polling.
      out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\">');\r\n   else\r\n      document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\">');\r\n");
      out.write("</script>\r\n");
// Any Search.ShowResultSet value other than "true" skips the results entirely and writes the
// search prompt.
if (c.var("Search.ShowResultSet").equals("true"))
{
      out.write("\r\n      ");
      out.write("<!-- show the search results -->\r\n");
 // The empty-result message appears only when there are no results, no previous page, and no extra
 // entries requested. These are the same conditions under which the array pass wrote an empty
 // array.
 if ( ( c.toInt("Search.ResultList.Count")==0 &&
        !c.var("Search.PreviousElements").equals("true") ) &&
        (c.var("Search.PseudoObjects").length()==0 ||
         c.var("Search.PseudoObjects").equals("...")) )
{
      out.write("\r\n         ");
      out.write("<!-- nothing found -->\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      // The message comes from the OS.Browser.ZeroMatch string and passes through
      // JSPConduit.toDisplay.
      out.print(JSPConduit.toDisplay( c.string("OS.Browser.ZeroMatch") ));
      out.write("</FONT>\r\n");
 }
else
{
      out.write("\r\n         ");
      out.write("<!-- something was found -->\r\n");
 // cnt and color restart at the same values the array pass began with. This makes row n correspond
 // to searchResults[n], which doSelectObject and unhighlightRange both depend on.
 cnt = 0;
         color = color0;
         altTitle = "";
         // Only the root row uses this partition hint directly; each real result row sets its own
         // hint below.
         auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));

      out.write("\r\n         ");
      out.write("<table width=\"100%\" cellspacing=0>\r\n");

            // Same condition and same R, P, T order as the array pass. Any change here must be
            // made there too, or row ids point at the wrong array entries.
            if (c.var("Search.PseudoObjects").length()>0 &&
                !c.var("Search.PseudoObjects").equals("...") &&
                 !c.var("Search.PreviousElements").equals("true") )
            {
               if ( (c.var("Search.PseudoObjects").charAt(0)=='R') &&
                    (c.var("Search.ParentContainer").equals("")) )
               { // display a selectable root node
               
               
      out.write("\r\n               ");
      out.write("<!-- display a selectable root node -->\r\n               ");
      // The row id "row" + cnt is the id that highlightRange and unhighlightRange look up, and
      // mouse-over feeds the same index to setSelectionRange.
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n               ");
      // The click passes event.shiftKey to choose single or range selection. Returning false stops
      // the href="#" anchors inside from navigating.
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n               ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n");
// The tooltip is the type prefix followed by the tree-root type name, converted with
// JSPConduit.toTag before going into attributes.
altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix")+c.string("ObjectType.Tree_Root"));

      out.write("\r\n               ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      // The root row always shows the partition image next to the tree icon.
      out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
      out.write("<IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0>");
      out.write("</A>\r\n               ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      // The visible label is Search.TreeName, the same value the array entry holds, passed through
      // toDisplay rather than toScript.
      out.print(JSPConduit.toDisplay( c.var("Search.TreeName") ));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n               ");
      out.write("</td>\r\n               ");
      out.write("</tr>\r\n");

                  // Advances index and color exactly as the array pass did after the root entry.
                  cnt++;
                  color = color.equals(color0) ? color1 : color0;
               }
               
               if (c.var("Search.PseudoObjects").charAt(2)=='P')
               { // display a selectable public node
               
               
      out.write("\r\n               ");
      out.write("<!-- display a selectable public node -->\r\n               ");
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n               ");
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n               ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n");
// Tooltip built from the type prefix and the OS.Public label.
altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix")+c.string("OS.Public"));

      out.write("\r\n               ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      // A spacer takes the place of the auxiliary icon so this row has the same two-image layout
      // as the root row.
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n               ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay( c.string("OS.Public") ));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n               ");
      out.write("</td>\r\n               ");
      out.write("</tr>\r\n");

                  // Same advance as after the public entry in the array pass.
                  cnt++;
                  color = color.equals(color0) ? color1 : color0;
               }

               if (c.var("Search.PseudoObjects").charAt(1)=='T')
               { // display a selectable this node
               
               
      out.write("\r\n               ");
      out.write("<!-- display a selectable this node -->\r\n               ");
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n               ");
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n               ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n");
// Tooltip built from the type prefix and the OS.This label.
altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix")+c.string("OS.This"));

      out.write("\r\n               ");
      out.write("<IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n               ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay( c.string("OS.This") ));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n               ");
      out.write("</td>\r\n               ");
      out.write("</tr>\r\n");

                  // Same advance as after the this entry in the array pass.
                  cnt++;
                  color = color.equals(color0) ? color1 : color0;
               }
            }

      out.write("\r\n\r\n         ");
      out.write("<!-- display each of the results in alternating colors -->\r\n");
      
         // The count is read again from the conduit, so both passes walk the same number of
         // results.
         len = c.toInt("Search.ResultList.Count");

         if (len>0)
         {
            i = 0;

            do
            {
               // Read per row; the array pass wrote this same value into the fifth field.
               sDA = c.var("Search.ResultList."+i+".DisplayAttributes");

               // Only an exact four-character value other than "...." is decoded: position 1 'S'
               // means selectable, 2 'P' partition, 3 'A' alias, and position 0 is not read.
               // Example: ".SP." gives selectable and partition but not alias, while any other
               // length clears all three flags.
               if (sDA.length()==4 && !sDA.equals("...."))
               {
                  bSelectable = (sDA.charAt(1)=='S');
                  bPartition  = (sDA.charAt(2)=='P');
                  bAlias      = (sDA.charAt(3)=='A');
               }
               else
               {
                  bSelectable = bPartition = bAlias = false;
               }

               // Alias together with partition wins over either alone. Example: ".SPA" picks
               // aliaspart.gif with the alias-partition hint, and "..P." picks partition.gif.
               if (bPartition && bAlias)
               {
                  auxIcon = "aliaspart.gif";
                  auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasPartitionHint"));
               }
               else if (bAlias)
               {
                  auxIcon = "alias.gif";
                  auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasHint"));
               }
               else if (bPartition)
               {
                  auxIcon = "partition.gif";
                  auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));
               }
               else
               {
                  // Rows with neither flag still get a second image, the spacer, with an empty
                  // tooltip.
                  auxIcon = "7px_spacer.gif";
                  auxHint = "";
               }

      out.write("\r\n\r\n\t\t\t      ");
      out.write("<tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\r\n               ");
      // Every real row gets the click handler, selectable or not. A click on a row without 'S'
      // still reaches selectEntry, which leaves it unselected, and a shift range across it skips
      // it the same way.
      out.write("<td onClick=\"javascript:doSelectObject(");
      out.print( cnt );
      out.write(",event.shiftKey);return false\">\r\n\r\n");
// The tooltip uses TypeName of result i, the same field stored at position 1 of its array entry.
altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix")+c.var("Search.ResultList."+i+".TypeName"));

      
                  // Selectable rows are wrapped in anchors with the select hint. Other rows get
                  // gray text and no anchor, but both show the type and auxiliary icons.
                  if (bSelectable)
                  {

      out.write("\r\n                  ");
      out.write("<!-- a selectable object -->\r\n                  ");
      out.write("<NOBR>");
      out.write("<A href=\"#\">\r\n                  ");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toTag( c.var("Search.ResultList."+i+".TypeIcon") ));
      out.write("\"\r\n                       border=0>");
      out.write("<img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>");
      out.write("</A>\r\n                  ");
      out.write("<A href=\"#\" title=\"");
      out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\r\n                  ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      // The table shows DisplayName, while the array entry carries Name, which is the value used
      // as the selection key.
      out.print(JSPConduit.toDisplay( c.var("Search.ResultList."+i+".DisplayName") ));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 }
                  else
                  {

      // Non-selectable rows render the same two images with the text grayed.
      out.write("\r\n                  ");
      out.write("<!-- a non-selectable object -->\r\n                  ");
      out.write("<NOBR>");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toTag( c.var("Search.ResultList."+i+".TypeIcon") ));
      out.write("\"\r\n                       border=0>");
      out.write("<img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\r\n                  ");
      out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay( c.var("Search.ResultList."+i+".DisplayName") ));
      out.write("</NOBR>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 }

      out.write("\r\n               ");
      out.write("</td>\r\n               ");
      out.write("</tr>\r\n");

               // Advances in step with the array pass so that the next row id matches the next
               // array slot.
               i++;
               cnt++;
               color = color.equals(color0) ? color1 : color0;
            }
            while (i<len);

         }

      out.write("\r\n         ");
      out.write("</font>\r\n         ");
      out.write("</table>\r\n");
 }
}
else
{
 
      // When results are not shown, the browser writes the prompt only if top.m_searchOnStartup is
      // not "true", so a search that runs on startup shows an empty body instead.
      out.write("\r\n\r\n   ");
      out.write("<script>\r\n   if (top.m_searchOnStartup!=\"true\")\r\n   {\r\n      document.writeln('");
      out.write("<center>");
      out.write("<table height=100% cellpadding=8>');\r\n      document.writeln('");
      out.write("<tr>");
      out.write("<td>");
      out.write("</td>");
      out.write("<td style=\"width:200px; color:red; text-align:center; valign:middle\">");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      // The OS.Browser.ClickSearch string is written straight into a single-quoted script literal
      // with no conversion.
      out.print(c.string("OS.Browser.ClickSearch"));
      out.write("</font>");
      out.write("</td>");
      out.write("</tr>');  //intentionally not calling toDisplay\r\n      document.writeln('");
      out.write("</table>");
      out.write("</center>');\r\n   }\r\n   ");
      out.write("</script>\r\n\r\n");
}

      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
      } catch (Throwable t) {
				// Restores the original writer, then drops whatever is still buffered so that a
				// half-written page does not reach the error handling. Output already flushed by
				// auto-flush cannot be withdrawn.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
				    out.clearBuffer();
				// The page context forwards the Throwable to the container's error handling; if
				// setup failed before a page context existed, nothing is reported here.
				if (pageContext != null) pageContext.handlePageException(t);
			} finally {
				// Runs on success and failure alike, returning the page context obtained above to
				// the factory.
				if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
			}
		}

    // ---- the same page name in another device folder, kept as a nested page ----
    /** Second page compiled under the same flat class name. */
    public static class Variant2 extends HttpJspBase {
        /**
         * Static field of the nested page returned by its getIncludes; shared by all instances of
         * Variant2.
         */
        private static Vector _jspx_includes;

        /**
         * Returns the nested class's own static list, separate from the outer class's field.
         */
        public List getIncludes() {
            return _jspx_includes;
        }

        /**
         * Same request flow as the outer page, with these differences: it reaches the top window
         * through OVTop rather than top, uses OV string keys and the fw.ObjectView task, handles
         * right-clicks like clicks, and gives non-selectable rows no handler. Its catch block
         * returns explicitly after handling the error.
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
                response.setContentType("text/html;charset=utf-8");
                // Same page-context settings as the outer page: session required, 8192-character
                // buffer, auto-flush.
                pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
                application = pageContext.getServletContext();
                config = pageContext.getServletConfig();
                session = pageContext.getSession();
                out = pageContext.getOut();
                // Kept for the catch block to restore before clearing the buffer.
                _jspx_out = out;

          out.write("\r\n");
    	// Local conduit for this request; the string tables are named before any lookup.
    	JSPConduit conduit = JSPConduit.getJSPConduit(request);
            conduit.stringTable("DevResources");
            conduit.stringTable("FwResources");

          out.write("\r\n\r\n");
          out.write("<HTML>\r\n");
          out.write("<HEAD>");
          out.write("<TITLE>SearchResultsMS");
          out.write("</TITLE>\r\n");
          out.write("<LINK href=\"");
          out.print(conduit.getModulesUrl());
          out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
          out.write("<script language=\"JavaScript\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/javascripts/BrowserVersions.js\">");
          out.write("</script>\r\n");
          // getOVTop walks up parent frames until it finds a window whose m_atTop is truthy, or
          // reaches one that is its own parent. The try/catch lets it keep climbing past a window
          // whose property read throws. Every later handler goes through OVTop instead of top.
          out.write("<script language=\"JavaScript\">\r\n\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      {\r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop)\r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   var rangeMode = false;\r\n   var rangeStart = -1;\r\n   var lastRow = -1;\r\n\r\n   //define search results array [name, type, icon, color, displayAttributes]\r\n   var searchResults = Array();\r\n");

            // Literal colors stand in for the outer page's color0 and color1 fields; the toggle
            // below switches between #EFEEE9 and #FFFFFF in the same way.
            int cnt = 0;
            String color = "#EFEEE9";

            // Same conditions as the outer page for writing the extra entries, with the same R, P,
            // T order that the table pass repeats.
            if ( conduit.var("Search.PseudoObjects").length() > 0 &&
                 !conduit.var("Search.PseudoObjects").equals("...") &&
                 !conduit.var("Search.PreviousElements").equals("true") )
            {

              // As in the outer page, the root entry appears only with an empty
              // Search.ParentContainer and carries the selectable attribute string "CSP.".
              if ( (conduit.var("Search.PseudoObjects").charAt(0) == 'R') &&
                   conduit.var("Search.ParentContainer").equals("") )
              {

          out.write("\r\n            searchResults[");
          out.print( cnt );
          out.write("]= Array(\"");
          out.print( JSPConduit.toScript(conduit.var("Search.TreeName"))  );
          out.write("\", \"Tree\", \"Tree.gif\", \"");
          out.print( color );
          out.write("\", \"CSP.\");\r\n");

                cnt++;
                // Example of the toggle: slot 0 gets #EFEEE9, slot 1 #FFFFFF, slot 2 #EFEEE9.
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
              }

              if ( conduit.var("Search.PseudoObjects").charAt(2) == 'P' )
              {

          out.write("\r\n            searchResults[");
          out.print( cnt );
          out.write("]= Array(\"");
          // Labels come from OV.Public and, below, OV.This instead of the OS keys.
          out.print( JSPConduit.toScript(conduit.string("OV.Public"))  );
          out.write("\", \"Tree\", \"Tree.gif\", \"");
          out.print( color );
          out.write("\", \".S..\");\r\n");

                cnt++;
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
              }

              if ( conduit.var("Search.PseudoObjects").charAt(1) == 'T' )
              {

          out.write("\r\n             searchResults[");
          out.print( cnt );
          out.write("]= Array(\"");
          out.print( JSPConduit.toScript(conduit.string("OV.This"))  );
          out.write("\", \"Tree\", \"Tree.gif\", \"");
          out.print( color );
          out.write("\", \".S..\");\r\n");

                cnt++;
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
              }
            }

            // A count of zero or less leaves the for loop without writing any result entry.
            int len = conduit.toInt("Search.ResultList.Count");
            if (len>0)
            {
              for (int i=0; i<len; i++)
              {

          out.write("\r\n            searchResults[");
          out.print( cnt );
          out.write("]= Array(\"");
          // Result i lands in slot cnt, offset by the extra entries written above.
          out.print( JSPConduit.toScript(conduit.var("Search.ResultList."+i+".Name"))  );
          out.write("\", \"");
          out.print( JSPConduit.toScript(conduit.var("Search.ResultList."+i+".TypeName"))  );
          out.write("\", \"");
          out.print( JSPConduit.toScript(conduit.var("Search.ResultList."+i+".TypeIcon"))  );
          out.write("\", \"");
          out.print( color );
          out.write("\", \"");
          out.print( conduit.var("Search.ResultList."+i+".DisplayAttributes") );
          out.write("\");\r\n");

                cnt++;
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
              }
            }

          // The selection logic is the same as in the outer page; only the frame reference changes
          // from top to OVTop.
          out.write("\r\n\r\n\r\n   function doSelectObject(indx, shiftMode)\r\n   {\r\n      //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   rangeMode=\"+rangeMode);\r\n      var entry = searchResults[indx];\r\n      if (shiftMode || rangeMode)\r\n      {\r\n         //select a range of entries\r\n         if (!rangeMode)\r\n         {\r\n            //start highlighted range\r\n            rangeMode = true;\r\n            setSelectionRange(indx);\r\n         }\r\n         else\r\n         {\r\n            //select the highlighted range\r\n            selectEntryRange(rangeStart, indx);\r\n            clearSelectionRange();\r\n            OVTop.SelectedObjectsTitle.displaySelectedObjects();\r\n         }\r\n      }\r\n      else\r\n      {\r\n         //select the one entry\r\n         selectEntry(entry);\r\n         OVTop.SelectedObjectsTitle.displaySelectedObjects();\r\n      }\r\n   }\r\n\r\n   function selectEntryRange(start,stop)\r\n   {\r\n      for (i=Math.min(start,stop); i");
          out.write("<=Math.max(start,stop); i++)\r\n      {\r\n         selectEntry(searchResults[i]);\r\n      }\r\n   }\r\n\r\n   function selectEntry(entry)\r\n   {\r\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\r\n      {\r\n         //add it to the array\r\n         OVTop.SelectedObjectsTitle.selectedObjects[OVTop.SelectedObjectsTitle.selectedObjects.length] = entry;\r\n         OVTop.SelectedObjectsTitle.soHashTable[entry[0]]=1;\r\n      }\r\n   }\r\n\r\n   function isSelectable(entry)\r\n   {\r\n      var ret=false;\r\n      if (entry[4]!=null & entry[4].length>1)\r\n      {\r\n         ret=(entry[4].charAt(1)==\"S\");\r\n      }\r\n      return ret;\r\n   }\r\n\r\n   function isAlreadySelected(entry)\r\n   {\r\n      return (OVTop.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\r\n   }\r\n\r\n   function clearSelectionRange()\r\n   {\r\n      unhighlightRange(Math.min(rangeStart,lastRow),Math.max(rangeStart,lastRow));\r\n      rangeMode = false;\r\n      lastRow = -1;\r\n      rangeStart = -1;\r\n   }\r\n\r\n   function setSelectionRange(row)\r\n   {\r\n      if (rangeMode && row!=lastRow)\r\n");
          out.write("      {\r\n         //make changes to highlighted range\r\n         //alert(\"setSelectionRange:  rangeMode=\"+rangeMode+\"   rangeStart=\"+rangeStart+\"   lastRow=\"+lastRow+\"   row=\"+row);\r\n         if (rangeStart == -1)\r\n         {\r\n            //just highlight the first entry in the selection\r\n            highlightRange(row,row);\r\n            rangeStart = row;\r\n         }\r\n         else  //we are modifying a existing selected range\r\n         {\r\n            if (rangeStart");
          out.write("<=lastRow)\r\n            {\r\n               //highlighting forward through the table\r\n               if (row>lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(lastRow+1,row);\r\n               }\r\n               else if (row");
          out.write("<rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(rangeStart+1,lastRow);\r\n                  highlightRange(row,rangeStart-1);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(row+1,lastRow);\r\n               }\r\n            }\r\n            else\r\n            {\r\n               //highlighting backwards through the table\r\n               if (row");
          out.write("<lastRow)\r\n               {\r\n                  //highlighting additional range\r\n                  highlightRange(row,lastRow-1);\r\n               }\r\n               else if (row>rangeStart)\r\n               {\r\n                  //reversing direction - unhighlight current range and highlight new range\r\n                  unhighlightRange(lastRow,rangeStart-1);\r\n                  highlightRange(rangeStart+1,row);\r\n               }\r\n               else\r\n               {\r\n                  //just shrinking current range - unhighlight extra\r\n                  unhighlightRange(lastRow,row-1);\r\n               }\r\n            }\r\n         }\r\n\r\n         //remember the end of the highlighted range\r\n         lastRow = row;\r\n      }\r\n   }\r\n\r\n   function highlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
          out.write("<= end)\r\n      {\r\n         for (i=begin; i");
          out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\r\n         }\r\n      }\r\n   }\r\n\r\n   function unhighlightRange(begin,end)\r\n   {\r\n      if (begin!=-1 && end!=-1 && begin ");
          out.write("<= end)\r\n      {\r\n         for (i=begin; i");
          out.write("<=end; i++)\r\n         {\r\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\r\n         }\r\n      }\r\n   }\r\n\r\n   function esc()\r\n   {\r\n      if (event.keyCode==27) //escape key\r\n      {\r\n         clearSelectionRange();\r\n      }\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
          // Rebuilds the buttons frame found under OVTop.
          out.write("<!-- display the next/previous buttons -->\r\n      OVTop.ResultButtons.document.open();\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<html>");
          out.write("<head>");
          out.write("<title>SearchResultButtons");
          out.write("</title>');\r\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\r\n      OVTop.ResultButtons.document.writeln('var OVTop=self;');\r\n      OVTop.ResultButtons.document.writeln('function getOVTop() {');\r\n      OVTop.ResultButtons.document.writeln('   var done=false;');\r\n      OVTop.ResultButtons.document.writeln('   while (!done) {');\r\n      OVTop.ResultButtons.document.writeln('      try');\r\n      OVTop.ResultButtons.document.writeln('      {');\r\n      OVTop.ResultButtons.document.writeln('         if (OVTop.m_atTop) break;');\r\n      OVTop.ResultButtons.document.writeln('      }');\r\n      OVTop.ResultButtons.document.writeln('      catch(e){}');\r\n      OVTop.ResultButtons.document.writeln('      if (OVTop.parent==OVTop) done=true;');\r\n      OVTop.ResultButtons.document.writeln('      else OVTop=OVTop.parent;');\r\n      OVTop.ResultButtons.document.writeln('   }');\r\n      OVTop.ResultButtons.document.writeln('}');\r\n      OVTop.ResultButtons.document.writeln('getOVTop();');\r\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\r\n");
          out.write("      OVTop.ResultButtons.document.writeln('");
          out.write("</head>');\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
          // Unlike the outer page, these bodies have no onFocus handler; they only set
          // OVTop.resultButtonsLoaded.
          out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
          out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<center>");
          out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<tr>');\r\n\r\n      prevEnabled = (\"");
          out.print( JSPConduit.toScript(conduit.var("Search.PreviousElements")) );
          out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n         OVTop.ResultButtons.document.writeln('");
          // The paging request runs the fw.ObjectView task and merges fw.OV.SearchResultsMS, so
          // the next page of results comes back through this nested page.
          out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsMS&error=dev.GenErr&User.context=");
          // The URL-encoded context is also passed through toScript because it lands inside a
          // script string literal.
          out.print( JSPConduit.toScript(URLEncoder.encode(conduit.var("User.context"), "UTF-8")) );
          out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
          out.write("<IMG name=\"Previous\" alt=\"");
          // The button images here carry only alt text, with no title attribute.
          out.print( JSPConduit.toTag(conduit.string("Button.Previous.alt")) );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/");
          out.print( JSPConduit.toTag(conduit.string("Button.Previous.image")) );
          out.write("\" border=0>' ,\r\n                                             '");
          out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         OVTop.ResultButtons.document.writeln( '");
          out.write("<td>' ,\r\n                                             '");
          out.write("<IMG name=\"Previous\" alt=\"");
          out.print( JSPConduit.toTag(conduit.string("Button.PreviousDisabled.alt")) );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/");
          out.print( JSPConduit.toTag(conduit.string("Button.PreviousDisabled.image")) );
          out.write("\" border=0>' ,\r\n                                             '");
          out.write("</td>');\r\n      }\r\n\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<td>&nbsp;&nbsp");
          out.write("</td>');\r\n\r\n      nextEnabled = (\"");
          // Next follows the same rule as Previous: only the exact text "true" enables it.
          out.print( JSPConduit.toScript(conduit.var("Search.NextElements")) );
          out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n         OVTop.ResultButtons.document.writeln('");
          out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsMS&error=dev.GenErr&User.context=");
          out.print( JSPConduit.toScript(URLEncoder.encode(conduit.var("User.context"), "UTF-8")) );
          out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
          out.write("<IMG name=\"Next\" alt=\"");
          out.print( JSPConduit.toTag(conduit.string("Button.Next.alt")) );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/");
          out.print( JSPConduit.toTag(conduit.string("Button.Next.image")) );
          out.write("\" border=0>' ,\r\n                                            '");
          out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         OVTop.ResultButtons.document.writeln( '");
          out.write("<td>' ,\r\n                                             '");
          out.write("<IMG name=\"Next\" alt=\"");
          out.print( JSPConduit.toTag(conduit.string("Button.NextDisabled.alt")) );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/");
          out.print( JSPConduit.toTag(conduit.string("Button.NextDisabled.image")) );
          out.write("\" border=0>' ,\r\n                                             '");
          out.write("</td>');\r\n      }\r\n\r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      OVTop.ResultButtons.document.writeln('");
          out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
          // The page-size box is named OV.ResultsPerPage and takes its tooltip from the OV string
          // table.
          out.write("<input type=text name=OV.ResultsPerPage title=\"");
          out.print( JSPConduit.toTag(conduit.string("OV.Browser.ResultsPerPageTip")) );
          out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\r\n                                         '");
          out.write("</td>');\r\n\r\n      OVTop.ResultButtons.document.writeln('");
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
          // Same polling as the outer page: up to 100 tries 100 ms apart, checking the loaded
          // flags under OVTop.
          out.write("<100)\r\n      {\r\n         if ( OVTop.queryLoaded==false ||\r\n              OVTop.osTitleLoaded==false ||\r\n              OVTop.resultButtonsLoaded==false )\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            // set search context id in query frame\r\n            OVTop.m_searchContextId = \"");
          // The context id goes into OVTop.m_searchContextId once the frames report loaded.
          out.print( JSPConduit.toScript(conduit.var("Search.ContextId")) );
          out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
          out.write("</script>\r\n");
          out.write("</HEAD>\r\n");
          out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
          // The onLoad sets OVTop.resultsLoaded and starts polling from 0; there is no onFocus
          // handler here.
          out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\r\n   else\r\n      document.writeln('");
          out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\r\n");
          out.write("</script>\r\n\r\n");


      // As in the outer page, only "true" shows the result set; anything else writes the search
      // prompt.
      if ( conduit.var("Search.ShowResultSet").equals("true") )
      {

          out.write("\r\n      ");
          out.write("<!-- show the search results -->\r\n");

        // Same empty-result conditions as the outer page, matching the case where the array pass
        // wrote nothing.
        if ( (conduit.toInt("Search.ResultList.Count") == 0) &&
             !conduit.var("Search.PreviousElements").equals("true") &&
             ((conduit.var("Search.PseudoObjects").length() == 0) ||
               conduit.var("Search.PseudoObjects").equals("...")) )
        {

          out.write("\r\n         ");
          out.write("<!-- nothing found -->\r\n         ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print( JSPConduit.toDisplay(conduit.string("OV.Browser.ZeroMatch")) );
          out.write("</FONT>\r\n");

        }
        else
        {

          out.write("\r\n         ");
          out.write("<!-- something was found -->\r\n");

          // Resets index and color to the array pass's starting values so that table row n matches
          // searchResults[n].
          cnt = 0;
          color = "#EFEEE9";
          // onClickCmd is rebuilt for each row and written to both onClick and onContextMenu, so a
          // right-click selects exactly as a left-click does.
          String onClickCmd = "";
          String altTitle = "";
          String auxHint;
          String auxIcon;
          // Holds the partition hint for the root row; result rows replace it inside the loop.
          auxHint = JSPConduit.toTag(conduit.string("OV.Browser.PartitionHint"));

          out.write("\r\n         ");
          out.write("<table width=\"100%\" cellspacing=0>\r\n");

            // Same condition and R, P, T order as the array pass above.
            if ( (conduit.var("Search.PseudoObjects").length() > 0) &&
                 !conduit.var("Search.PseudoObjects").equals("...") &&
                 !conduit.var("Search.PreviousElements").equals("true") )
            {

              if ( (conduit.var("Search.PseudoObjects").charAt(0) == 'R') &&
                   conduit.var("Search.ParentContainer").equals("") )
              {

    			      out.write("\r\n\t\t\t      ");
    			      out.write("<!-- display a selectable root node -->\r\n\t\t\t      ");
    			      out.write("<tr id=\"row");
    			      out.print( cnt );
    			      out.write("\" bgcolor=\"");
    			      out.print( color );
    			      out.write("\" onMouseOver=\"setSelectionRange(");
    			      out.print( cnt );
    			      out.write(")\">\r\n");

    				  // The handler string embeds the current cnt, so each row selects its own
    				  // array slot.
    				  onClickCmd = "javascript:doSelectObject(" + cnt + ",event.shiftKey);return false";

          out.write("\r\n               ");
          out.write("<td onClick=\"");
          out.print( onClickCmd );
          out.write("\" onContextMenu=\"");
          out.print( onClickCmd );
          out.write("\">\r\n\t\t\t      ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">\r\n");

    				  // Tooltip built from the OV type prefix and the tree-root type name.
    				  altTitle = JSPConduit.toTag(conduit.string("OV.Browser.TypePrefix") + conduit.string("ObjectType.Tree_Root"));

          out.write("\r\n\t\t\t      ");
          out.write("<IMG alt=\"");
          out.print( altTitle );
          out.write("\" title=\"");
          out.print( altTitle );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/dir/Tree.gif\"\r\n\t\t\t           border=0>");
          out.write("<IMG alt=\"");
          out.print( auxHint );
          out.write("\" title=\"");
          out.print( auxHint );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/fw/images/partition.gif\" border=0>");
          out.write("</A>\r\n\t\t\t      ");
          out.write("<A href=\"#\" title=\"");
          out.print( JSPConduit.toTag(conduit.string("OV.Browser.SelectHint")) );
          out.write("\">\r\n\t\t\t      ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print( JSPConduit.toDisplay(conduit.var("Search.TreeName")) );
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n\t\t\t      ");
          out.write("</td>\r\n\t\t\t      ");
          out.write("</tr>\r\n");

                cnt++;
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";

              }

              // The public row follows the root row, matching its array slot.
              if ( conduit.var("Search.PseudoObjects").charAt(2) == 'P' )
              {

    		         out.write("\r\n\t\t         ");
    		         out.write("<!-- display a selectable public node -->\r\n\t\t         ");
    		         out.write("<tr id=\"row");
    		         out.print( cnt );
    		         out.write("\" bgcolor=\"");
    		         out.print( color );
    		         out.write("\" onMouseOver=\"setSelectionRange(");
    		         out.print( cnt );
    		         out.write(")\">\r\n");

                      onClickCmd = "javascript:doSelectObject(" + cnt + ",event.shiftKey);return false";

          out.write("\r\n               ");
          out.write("<td onClick=\"");
          out.print( onClickCmd );
          out.write("\" onContextMenu=\"");
          out.print( onClickCmd );
          out.write("\">\r\n\t\t         ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">\r\n");

    				  // Tooltip built from the OV type prefix and the OV.Public label.
    				  altTitle = JSPConduit.toTag(conduit.string("OV.Browser.TypePrefix") + conduit.string("OV.Public"));

          out.write("\r\n\t\t         ");
          out.write("<IMG alt=\"");
          out.print( altTitle );
          out.write("\" title=\"");
          out.print( altTitle );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/dir/Tree.gif\"\r\n\t\t              border=0>");
          out.write("<IMG src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/fw/images/7px_spacer.gif\" border=0>");
          out.write("</A>\r\n\t\t         ");
          out.write("<A href=\"#\" title=\"");
          out.print( JSPConduit.toTag(conduit.string("OV.Browser.SelectHint")) );
          out.write("\">\r\n\t\t         ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print( JSPConduit.toDisplay(conduit.string("OV.Public")) );
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n\t\t         ");
          out.write("</td>\r\n\t\t         ");
          out.write("</tr>\r\n");

                cnt++;
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";

              }

              // The this row comes last, matching its array slot.
              if ( conduit.var("Search.PseudoObjects").charAt(1) == 'T' )
              {

    		      	out.write("\r\n\t\t      \t");
    		      	out.write("<!-- display a selectable this node -->\r\n\t\t      \t");
    		      	out.write("<tr id=\"row");
    		      	out.print( cnt );
    		      	out.write("\" bgcolor=\"");
    		      	out.print( color );
    		      	out.write("\" onMouseOver=\"setSelectionRange(");
    		      	out.print( cnt );
    		      	out.write(")\">\r\n");

                    onClickCmd = "javascript:doSelectObject(" + cnt + ",event.shiftKey);return false";

          out.write("\r\n               ");
          out.write("<td onClick=\"");
          out.print( onClickCmd );
          out.write("\" onContextMenu=\"");
          out.print( onClickCmd );
          out.write("\">\r\n\t\t      \t");
          out.write("<NOBR>");
          out.write("<A href=\"#\">\r\n");

    				// Tooltip built from the OV type prefix and the OV.This label.
    				altTitle = JSPConduit.toTag(conduit.string("OV.Browser.TypePrefix") + conduit.string("OV.This"));

          out.write("\r\n\t\t      \t");
          out.write("<IMG alt=\"");
          out.print( altTitle );
          out.write("\" title=\"");
          out.print( altTitle );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/dir/Tree.gif\"\r\n\t\t      \t     border=0>");
          out.write("<IMG src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/fw/images/7px_spacer.gif\" border=0>");
          out.write("</A>\r\n\t\t      \t");
          out.write("<A href=\"#\" title=\"");
          out.print( JSPConduit.toTag(conduit.string("OV.Browser.SelectHint")) );
          out.write("\">\r\n\t\t      \t");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          out.print( JSPConduit.toDisplay(conduit.string("OV.This")) );
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n\t\t      \t");
          out.write("</td>\r\n\t\t      \t");
          out.write("</tr>\r\n");

                cnt++;
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";

              }

            }

          out.write("\r\n\r\n         ");
          out.write("<!-- display each of the search results in alternating colors -->\r\n");

            // The count is read again, so the table covers the same results as the array.
            len = conduit.toInt("Search.ResultList.Count");
            if (len>0)
            {
              for (int i=0; i<len; i++)
              {
    	            // Per-row attribute string, the same value the array pass wrote to the fifth
    	            // field.
    	            String displayAttributes = conduit.var("Search.ResultList."+i+".DisplayAttributes");
    	            boolean bSelectable;
    	            boolean bPartition;
    	            boolean bAlias;

    	            // parse the display attributes
    	            if ( (displayAttributes.length() == 4) && !displayAttributes.equals("....") )
    	            {
    	               // Same decoding as the outer page: position 1 'S', 2 'P', 3 'A'. Example:
    	               // "..PA" gives a non-selectable alias partition.
    	               bSelectable = displayAttributes.charAt(1) == 'S';
    	               bPartition  = displayAttributes.charAt(2) == 'P';
    	               bAlias      = displayAttributes.charAt(3) == 'A';
    	            }
    	            else
    	            {
    	               // Any value that is not exactly four characters, or is "....", clears all
    	               // three flags.
    	               bSelectable = false;
    	               bPartition  = false;
    	               bAlias      = false;
    	            }

    				// Same icon choice as the outer page. Both flags give aliaspart.gif, and
    				// neither gives the spacer with an empty hint.
    				if ( bPartition && bAlias )
    				{
    					auxIcon = "aliaspart.gif";
    					auxHint = JSPConduit.toTag(conduit.string("OV.Browser.AliasPartitionHint"));
    				}
    				else if ( bAlias )
    				{
    					auxIcon = "alias.gif";
    					auxHint = JSPConduit.toTag(conduit.string("OV.Browser.AliasHint"));
    				}
    				else if ( bPartition )
    				{
    					auxIcon = "partition.gif";
    					auxHint = JSPConduit.toTag(conduit.string("OV.Browser.PartitionHint"));
    				}
    				else
    				{
    					auxIcon = "7px_spacer.gif";
    					auxHint = "";
    				}

          out.write("\r\n\r\n               ");
          out.write("<tr id=\"row");
          out.print( cnt );
          out.write("\" bgcolor=\"");
          out.print( color );
          out.write("\" onMouseOver=\"setSelectionRange(");
          out.print( cnt );
          out.write(")\">\r\n");

    			   // The tooltip uses TypeName of result i with the OV type prefix.
    			   altTitle = JSPConduit.toTag(conduit.string("OV.Browser.TypePrefix") + conduit.var("Search.ResultList."+i+".TypeName"));

                   // Only selectable rows get click and context-menu handlers here. A shift range
                   // dragged across a plain row still includes its index, but selectEntry rejects
                   // it.
                   if ( bSelectable )
                   {

          out.write("\r\n                  ");
          out.write("<!-- a selectable object -->\r\n");

                        // The same command string is used for click and right-click, carrying this
                        // row's cnt.
                        onClickCmd = "javascript:doSelectObject(" + cnt + ",event.shiftKey);return false";

          out.write("\r\n                  ");
          out.write("<td onClick=\"");
          out.print( onClickCmd );
          out.write("\" onContextMenu=\"");
          out.print( onClickCmd );
          out.write("\">\r\n\t\t            ");
          out.write("<NOBR>");
          out.write("<A href=\"#\">\r\n\t\t            ");
          out.write("<img alt=\"");
          out.print( altTitle );
          out.write("\" title=\"");
          out.print( altTitle );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/dir/");
          out.print( JSPConduit.toTag(conduit.var("Search.ResultList."+i+".TypeIcon")) );
          out.write("\"\r\n\t\t                 border=0>");
          out.write("<img alt=\"");
          out.print( auxHint );
          out.write("\" title=\"");
          out.print( auxHint );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/fw/images/");
          out.print( auxIcon );
          out.write("\" border=0>");
          out.write("</A>\r\n\t\t            ");
          out.write("<A href=\"#\" title=\"");
          out.print( JSPConduit.toTag(conduit.string("OV.Browser.SelectHint")) );
          out.write("\">\r\n\t\t            ");
          out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
          // The row shows DisplayName, while the array entry's Name is the value used as the
          // selection key.
          out.print( JSPConduit.toDisplay(conduit.var("Search.ResultList."+i+".DisplayName")) );
          out.write("</NOBR>");
          out.write("</A>");
          out.write("</FONT>");
          out.write("<BR>\r\n                  ");
          out.write("</td>\r\n");

                   }
                   else
                   {

          out.write("\r\n\t\t            ");
          out.write("<!-- a non-selectable object -->\r\n                  ");
          // A bare cell with no handler, so clicking a non-selectable row here does nothing at
          // all.
          out.write("<td>\r\n\t\t            ");
          out.write("<NOBR>");
          out.write("<img alt=\"");
          out.print( altTitle );
          out.write("\" title=\"");
          out.print( altTitle );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/dev/images/dir/");
          out.print( JSPConduit.toTag(conduit.var("Search.ResultList."+i+".TypeIcon")) );
          out.write("\"\r\n\t\t                 border=0>");
          out.write("<img alt=\"");
          out.print( auxHint );
          out.write("\" title=\"");
          out.print( auxHint );
          out.write("\" src=\"");
          out.print(conduit.getModulesUrl());
          out.write("/fw/images/");
          out.print( auxIcon );
          out.write("\" border=0>\r\n\t\t            ");
          out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
          out.print( JSPConduit.toDisplay(conduit.var("Search.ResultList."+i+".DisplayName")) );
          out.write("</NOBR>");
          out.write("</FONT>");
          out.write("<BR>\r\n                  ");
          out.write("</td>\r\n");

                   }

          out.write("\r\n\t\t         ");
          out.write("</tr>\r\n");

                cnt++;
                // Advances in step with the array pass so that row ids and slots keep matching.
                color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9";
              }
            }

          out.write("\r\n\t\t   ");
          out.write("</font>\r\n\t\t   ");
          out.write("</table>\r\n");

        }

          out.write("\r\n\r\n");

      }
      else
      {

          // The prompt is written only if OVTop.m_searchOnStartup is not "true".
          out.write("\r\n\r\n      ");
          out.write("<!-- show enter search criterion message if not searchingOnStartup -->\r\n      ");
          out.write("<script>\r\n      if (OVTop.m_searchOnStartup!=\"true\")\r\n      {\r\n         document.writeln('");
          out.write("<center>");
          out.write("<table height=100% cellpadding=8>');\r\n         document.writeln('");
          out.write("<tr>");
          out.write("<td>");
          out.write("</td>");
          out.write("<td style=\"width:200px; color:red; text-align:center; valign:middle\">");
          out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
          // The OV.Browser.ClickSearch text goes straight into a single-quoted script literal with
          // no conversion.
          out.print( conduit.string("OV.Browser.ClickSearch") );
          out.write("</font>");
          out.write("</td>");
          out.write("</tr>');  //intentionally not calling toDisplay\r\n         document.writeln('");
          out.write("</table>");
          out.write("</center>');\r\n      }\r\n      ");
          out.write("</script>\r\n\r\n");

      }

          out.write("\r\n");
          out.write("</BODY>");
          out.write("</HTML>\r\n");
            } catch (Throwable t) {
                // Restores the original writer and clears unflushed output before the error is
                // handed on.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
                // Leaves the method after handling the error; the finally block still releases the
                // page context.
                return;
            } finally {
                // Always returns the page context to the factory once one was obtained.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
