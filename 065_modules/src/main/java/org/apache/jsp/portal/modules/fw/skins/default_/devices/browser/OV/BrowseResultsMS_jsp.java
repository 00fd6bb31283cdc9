/*
 * Renders the object browser's result page as an HTML response, making two passes over the same
 * request values. The first pass writes a script block: a JavaScript searchResults array with one
 * entry per row, plus handlers for single and range selection, the multiselect hint and a function
 * that rebuilds the previous/next button frame. The second pass writes the visible table, one row
 * per entry, in the same order and with the same row counter. Row ids, doSelectObject indexes and
 * searchResults indexes therefore line up. The script reaches the surrounding frames through
 * top.Mainscreen.ObjectView.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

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

public final class BrowseResultsMS_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static list that getDependants hands back for the JspSourceDependent contract.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page into the buffered JspWriter from the page context, so a failure part way
   * through can still be discarded in the catch block.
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
      response.setContentType("text/html;charset=utf-8");
      // Per the JspFactory signature, this asks for no error page URL, a session, an
      // 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps a second reference to the writer so the catch block can reach it even if out has
      // been reassigned.
      _jspx_out = out;

      out.write('\n');

// Every request value, resource string and URL on the page comes from this one conduit obtained
// from the request.
JSPConduit2 c = JSPConduit2.getJSPConduit(request);

      out.write('\n');
      // Both string tables are named before any c.string lookup below.
      c.stringTable("DevResources");
      out.write('\n');
      c.stringTable("FwResources");
      out.write("\n\n");
      out.write("<HTML><HEAD><TITLE>BrowseResultsMS</TITLE>\n");
      out.write("<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
 // Includes a shared script fragment into the head; the final true flushes what has been written
 // so far before the include runs.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
      out.write("\n<script language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      // In the script's globals, m_rangeStart and m_lastRow hold -1 while no range is highlighted,
      // and sel1 to sel3 start at -999 so no real row index can look adjacent to them.
      out.write("/dev/javascripts/BrowserVersions.js\"></script>\n<script language=\"JavaScript\">\n\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   var m_rangeMode = false;\n   var m_rangeStart = -1;\n   var m_lastRow = -1;\n\n   //define search results array [name, type, icon, color, displayAttributes]\n   var searchResults = Array();\n   var sel1 = -999; sel2 = -999; sel3 = -999;   //used for detecting multiselection - the hard way\n   var bStopBlinking = false;\n   var bEnhancedHint = false;\n   \n");

      // cnt is the next searchResults index; it must advance exactly as the row counter does in
      // the table pass below.
      int cnt = 0;
      // The starting color depends on whether an up-one-level row will be drawn first in the table
      // pass, which flips the color once. For example, with a parent container the array starts at
      // "#FFFFFF", while the table starts at "#EFEEE9" and flips to "#FFFFFF" after the up row.
      // Row 0 therefore gets the same color in both passes, which unhighlightRange relies on when
      // it restores searchResults[i][3].
      String color = (!c.var("Search.ParentContainer").equals("")) ? "#FFFFFF" : "#EFEEE9";

      // Pseudo entries appear only when the PseudoObjects value is non-empty, is not "...", and
      // PreviousElements is not "true". The table pass repeats this exact test, so the two must
      // change together.
      if ((c.var("Search.PseudoObjects").length() >0) && !c.var("Search.PseudoObjects").equals("...") && !(c.var("Search.PreviousElements").equals("true"))) { 
             // The tree root is flagged by 'R' at position 0 and is added only when there is no
             // parent container. Its attribute string "CSP." has 'S' at position 1, so
             // isSelectable accepts it.
             if ((c.var("Search.PseudoObjects").charAt(0)=='R') && c.var("Search.ParentContainer").equals("")) { 
             out.write("\n             searchResults[");
            out.print( cnt );
            out.write("]= Array(\"");
            out.print( c.toScript(c.var("Search.TreeName")) );
            out.write("\", \"Tree\", \"Tree.gif\", \"");
            out.print( color );
            out.write("\", \"CSP.\");\n");
 cnt++; color = ( color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9"; 
              } 
             // Position 2 ('P') is checked before position 1 ('T'), so the public entry precedes
             // the this entry. For example, "RTP" with no parent gives tree at 0, public at 1 and
             // this at 2.
             if (c.var("Search.PseudoObjects").charAt(2)=='P') { 
             out.write("\n             searchResults[");
            out.print( cnt );
            out.write("]= Array(\"");
            out.print( c.toScript(c.string("OV.Public")) );
            out.write("\", \"Tree\", \"Tree.gif\", \"");
            out.print( color );
            out.write("\", \".S..\");\n");
 cnt++; color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9"; 
              } 
             if (c.var("Search.PseudoObjects").charAt(1)=='T') { 
             out.write("\n             searchResults[");
            out.print( cnt );
            out.write("]= Array(\"");
            out.print( c.toScript(c.string("OV.This")) );
            out.write("\", \"Tree\", \"Tree.gif\", \"");
            out.print( color );
            out.write("\", \".S..\");\n");
 cnt++; color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9"; 
              } 
              } 
      // Result entries follow the pseudo entries; a count of zero or less adds nothing.
      int len = c.toInt("Search.ResultList.Count"); 
      if (len>0) { for (int i=0; i<len; i++) {
             out.write("\n            searchResults[");
            out.print( cnt );
            out.write("]= Array(\"");
            // Each value goes through toScript before being placed inside a double-quoted
            // JavaScript string literal.
            out.print( c.toScript(c.var("Search.ResultList."+i+".Name")) );
            out.write("\", \"");
            out.print( c.toScript(c.var("Search.ResultList."+i+".TypeName")) );
            out.write("\", \"");
            out.print( c.toScript(c.var("Search.ResultList."+i+".TypeIcon")) );
            out.write("\", \"");
            out.print( color );
            out.write("\", \"");
            // The DisplayAttributes string becomes entry[4], which isSelectable in the script
            // reads at position 1.
            out.print( c.toScript(c.var("Search.ResultList."+i+".DisplayAttributes")) );
            out.write("\");\n");
 cnt++; color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9"; 
      }
      }
      // In doSelectObject, a shift-click with no range pending anchors a range at that row, and
      // mouse-over rows then extend it. The next click, shifted or not, selects every selectable
      // entry between the anchor and the clicked row and clears the highlight. A plain click
      // updates the adjacency hint and selects one entry. Either path refreshes the
      // selected-objects frame and cancels the event.
      out.write("\n\n      \n   //************** Event Handlers *****************\n   function doSelectObject(indx, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         var shiftMode = evt.shiftKey;\n         //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   m_rangeMode=\"+m_rangeMode);\n         \n         var entry = searchResults[indx];\n         if (shiftMode || m_rangeMode)\n         {\n            if (bEnhancedHint) resetHint();\n            \n            //select a range of entries\n            if (!m_rangeMode)\n            {\n               //start highlighted range\n               m_rangeMode = true;\n               setSelectionRange(indx);\n            }\n            else\n            {\n               //select the highlighted range\n               selectEntryRange(m_rangeStart, indx);\n               clearSelectionRange();\n               OVTop.SelectedObjectsTitle.displaySelectedObjects();\n            }\n         }\n         else\n         {\n            //select the one entry\n");
      // downOneLevel and upOneLevel both call processDisplayCountChange, write the new context
      // into the BrowseQuery form in the query frame, and then call doSearch. The parent container
      // value is baked into upOneLevel as a literal.
      out.write("            enhanceMultiselectHint(indx);\n            selectEntry(entry);\n            OVTop.SelectedObjectsTitle.displaySelectedObjects();\n         }\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n   \n   function downOneLevel(objectName, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.processDisplayCountChange();\n         OVTop.Query.document.BrowseQuery.BQContext.value=objectName;\n         OVTop.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n\n   function upOneLevel(evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         OVTop.processDisplayCountChange();\n         OVTop.Query.document.BrowseQuery.BQContext.value=\"");
 out.print( c.toScript(c.var("Search.ParentContainer")) );
      // enhanceMultiselectHint tracks the last three clicked indexes. For clicks 5, 6, 7, at 7
      // |7-6|=1 and |7-5|=2, so the hint is shown. A fourth click on 8 gives distances 1, 2 and 3,
      // so blinking starts. Any non-adjacent click calls resetHint.
      out.write("\";\n         OVTop.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n\n   //************** GUI Utility Functions *****************\n   function beep()\n   {\n   }\n   \n   function enhanceMultiselectHint(i)\n   {\n      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n      if (Math.abs(i-sel1)==1)\n      {\n         if (Math.abs(i-sel2)==2 && Math.abs(i-sel3)==3)\n         {\n            //clicked 4 in a row -- make it blink\n            if (!bBlinking)\n            {\n               bStopBlinking = false;\n               blinkHint();\n            }\n         }\n         else if (Math.abs(i-sel2)==2)\n         {\n            //clicked 3 in a row -- make it visible\n             e.style.display=\"inline\";\n             e.style.cursor=\"pointer\";\n             beepCnt=0; beep();\n             bEnhancedHint=true;\n         }\n         sel3 = sel2;\n         sel2 = sel1;\n      }\n      else\n      {\n         resetHint();\n      }\n      sel1=i;\n   }\n   \n   function resetHint()\n   {\n      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n");
      // blinkHint alternates the hint, hidden for 500 ms and then shown for 1500 ms, until
      // resetHint sets bStopBlinking. The next tick then hides it and resets the flags.
      // selectEntryRange walks from the smaller index to the larger, so the click order of the two
      // ends does not matter.
      out.write("      sel1 = -999; sel2 = -999; sel3 = -999;  //start check over\n      e.style.display=\"none\";\n      e.style.cursor=\"default\";\n      bStopBlinking=true;\n      bEnhancedHint=false;\n   }\n   \n   var bHintVisible = true;\n   var bBlinking = false;\n   var beepCnt = 0;\n   function blinkHint()\n   {\n      if (bStopBlinking)\n      {\n         OVTop.Title.document.getElementById(\"multiselectHint\").style.display=\"none\";\n         bHintVisible=true;\n         bStopBlinking=false;\n         bBlinking = false;\n      }\n      else\n      {\n         OVTop.Title.document.getElementById(\"multiselectHint\").style.display=((bHintVisible)?\"none\":\"inline\");\n         bHintVisible = !bHintVisible;\n         setTimeout(\"blinkHint()\",((bHintVisible)?1500:500));\n         if (bHintVisible && beepCnt<3) { beep(); beepCnt++ }\n         bBlinking=true;\n      }\n   }\n      \n   function selectEntryRange(start,stop)\n   {\n      for (i=Math.min(start,stop); i<=Math.max(start,stop); i++)\n      {\n         selectEntry(searchResults[i]);\n      }\n   }\n\n   function selectEntry(entry)\n");
      // selectEntry appends to the shared selectedObjects array and marks entry[0] in soHashTable.
      // That hash check means a name already selected is never added twice. In
      // clearSelectionRange, unhighlighting runs before the state is reset, because it needs the
      // old anchor and last row.
      out.write("   {\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\n      {\n         //add it to the array\n         OVTop.SelectedObjectsTitle.selectedObjects[OVTop.SelectedObjectsTitle.selectedObjects.length] = entry;\n         OVTop.SelectedObjectsTitle.soHashTable[entry[0]]=1;\n      }\n   }\n\n   function isSelectable(entry)\n   {\n      var ret=false;\n      if (entry[4]!=null & entry[4].length>1)\n      {\n         ret=(entry[4].charAt(1)==\"S\");\n      }\n      return ret;\n   }\n\n   function isAlreadySelected(entry)\n   {\n      return (OVTop.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\n   }\n\n   function clearSelectionRange()\n   {\n      unhighlightRange(Math.min(m_rangeStart,m_lastRow),Math.max(m_rangeStart,m_lastRow));\n      m_rangeMode = false;\n      m_lastRow = -1;\n      m_rangeStart = -1;\n   }\n\n   function setSelectionRange(row)\n   {\n      if (m_rangeMode && row!=m_lastRow)\n      {\n         //make changes to highlighted range\n         //alert(\"setSelectionRange:  m_rangeMode=\"+m_rangeMode+\"   m_rangeStart=\"+m_rangeStart+\"   m_lastRow=\"+m_lastRow+\"   row=\"+row);\n");
      // setSelectionRange redraws only the difference between the old and new range end. Forward
      // example: with anchor 3 and last row 5, moving to 7 highlights 6..7. Moving instead to 1
      // unhighlights 4..5 and highlights 1..2, and the anchor row 3 stays lit.
      out.write("         if (m_rangeStart == -1)\n         {\n            //just highlight the first entry in the selection\n            highlightRange(row,row);\n            m_rangeStart = row;\n         }\n         else  //we are modifying a existing selected range\n         {\n            if (m_rangeStart<=m_lastRow)\n            {\n               //highlighting forward through the table\n               if (row>m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(m_lastRow+1,row);\n               }\n               else if (row<m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_rangeStart+1,m_lastRow);\n                  highlightRange(row,m_rangeStart-1);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n                  unhighlightRange(row+1,m_lastRow);\n               }\n            }\n            else\n");
      // For a backward range (anchor 5, last row 3), moving to 1 highlights 1..2. Moving to 7
      // unhighlights 3..4 and highlights 6..7, and moving to 4 unhighlights only row 3. m_lastRow
      // is updated last so the next move compares against this one.
      out.write("            {\n               //highlighting backwards through the table\n               if (row<m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(row,m_lastRow-1);\n               }\n               else if (row>m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_lastRow,m_rangeStart-1);\n                  highlightRange(m_rangeStart+1,row);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n                  unhighlightRange(m_lastRow,row-1);\n               }\n            }\n         }\n\n         //remember the end of the highlighted range\n         m_lastRow = row;\n      }\n   }\n\n   function highlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\n");
      // highlightRange and unhighlightRange skip any -1 bound or reversed pair, so clearing when
      // no range exists changes nothing. Unhighlighting restores each row's own color from
      // searchResults. esc cancels a pending range on key code 27. displayResultButtons rewrites
      // the ResultButtons frame and sets resultButtonsLoaded from that frame's onLoad.
      out.write("         }\n      }\n   }\n\n   function unhighlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\n         }\n      }\n   }\n\n   function esc()\n   {\n      if (event.keyCode==27) //escape key\n      {\n         clearSelectionRange();\n      }\n   }\n\n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      OVTop.ResultButtons.document.open();\n      OVTop.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n      OVTop.ResultButtons.document.writeln('</head>');\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n");
      out.write("      else\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      OVTop.ResultButtons.document.writeln('<tr>');\n   \n      prevEnabled = (\"");
 out.print( c.toScript(c.var("Search.PreviousElements")) );
      // prevEnabled is true only when the PreviousElements value is exactly "true". Only then does
      // the button cell get an onClick that asks for the Prev page.
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsMS&error=dev.GenErr&User.context=");
 // User.context is URL-encoded as UTF-8 first and then passed through toScript, because it sits
 // inside a query string that is itself inside a script string.
 out.print(c.toScript(URLEncoder.encode(c.var("User.context"), "UTF-8"))); 
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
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
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n   \n      nextEnabled = (\"");
 out.print( c.toScript(c.var("Search.NextElements")) );
      // The Next button mirrors Previous, keyed on the NextElements value.
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsMS&error=dev.GenErr&User.context=");
 out.print(c.toScript(URLEncoder.encode(c.var("User.context"), "UTF-8"))); 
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
      // The results-per-page box holds at most 3 characters. Its key handler receives the two
      // enabled flags, so it knows which page moves are possible.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
 out.print(c.toTag(c.string("OV.Browser.ResultsPerPageTip"))); 
      // queryOnLoad polls every 100 ms and gives up after 100 tries, about 10 seconds, until the
      // query, title and button frames all report loaded. Only then does it store the search
      // context id and build the buttons.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n   \n      OVTop.ResultButtons.document.writeln('</tr>');\n      OVTop.ResultButtons.document.writeln('</table></center>');\n      OVTop.ResultButtons.document.writeln('</div>');\n      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n      OVTop.ResultButtons.document.writeln('</form>');\n      OVTop.ResultButtons.document.writeln('</body></html>');\n      OVTop.ResultButtons.document.close();\n   }\n\n   //**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n");
      out.write("      if (cnt<100)\n      {\n         if ( OVTop.queryLoaded==false ||\n              OVTop.ovTitleLoaded==false ||\n              OVTop.resultButtonsLoaded==false )\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            //set search context id in query frame\n            OVTop.m_searchContextId = \"");
 out.print( c.toScript(c.var("Search.ContextId")) );
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n\n</HEAD>\n");
      // The BODY tag is written from script so the MS55 flag can choose between a bordered body
      // and a plain one. Both start queryOnLoad(0) from onLoad after setting resultsLoaded.
      out.write("<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"javascript:OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\n</script>\n");
      out.write('\n');

      // showResults decides which of the two divs below is displayed: the results table or the
      // "browsing" notice.
      boolean showResults = c.var("Search.ShowResultSet").equals("true");
      // The table pass restarts from the first color; see the starting color chosen for the array
      // above.
      color = "#EFEEE9";
      String onClickCmd = "";
      String altTitle = "";
      // This default partition hint serves the tree-root row; each result row later overwrites
      // auxHint with its own hint.
      String auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
      // Width of the leading icon column in every row.
      int w = 20;

      out.write("\n<div id=resultsDiv style=\"display:");
 if (showResults) out.write("inline"); else out.write("none"); 
      out.write("\">\n   <table width=\"100%\" cellspacing=0>\n\n   <!-- display up one level entry -->\n");
 // The up-one-level row has no row id and does not advance cnt, so it has no searchResults entry.
 // It still flips the color.
 if (!c.var("Search.ParentContainer").equals("")) { 
      out.write("\n      <tr bgcolor=");
      out.print( color );
      out.write(">\n      <td width=");
      out.print( w );
      out.write(">\n      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");
       altTitle = c.toTag(c.string("OV.Browser.UpOneLevel.alt")); 
      out.write("\n      <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/uplevel.gif\" border=0></A>\n      </td>\n      <td>\n");
 altTitle = c.toTag(c.string("OV.Browser.ParentLevel.alt")); 
      out.write("\n      <NOBR><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/doubledots.gif\"\n          border=0><IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n      <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Browser.UpOneLevel")) );
      out.write("</NOBR></FONT>\n      </td>\n      </tr>\n");
 color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9"; 
        } 
      // The row counter restarts at 0 so that row ids and doSelectObject indexes match the array
      // built in the script block.
      cnt=0;
      // Same test and same R, P, T order as the array pass, so each pseudo row lands on the index
      // of its array entry.
      if ((c.var("Search.PseudoObjects").length() > 0) && !c.var("Search.PseudoObjects").equals("...") && !(c.var("Search.PreviousElements").equals("true"))) { 
             if ((c.var("Search.PseudoObjects").charAt(0)=='R') && c.var("Search.ParentContainer").equals("")) { 
             out.write("\n         <!-- display selectable tree root -->\n         <tr id=\"row");
            out.print( cnt );
            out.write("\" bgcolor=\"");
            out.print( color );
            out.write("\" onMouseOver=\"setSelectionRange(");
            out.print( cnt );
            out.write(")\">\n         <td width=");
            out.print( w );
            out.write(">\n         </td>\n");
 // Both left click and context menu on the name cell call doSelectObject with this row's index.
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
            out.write("\n         <td onClick=\"");
            out.print( onClickCmd );
            out.write("\" onContextMenu=\"");
            out.print( onClickCmd );
            out.write("\">\n         <NOBR><A href=\"#\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("ObjectType.Tree_Root")); 
            out.write("\n         <IMG alt=\"");
            out.print( altTitle );
            out.write("\" title=\"");
            out.print( altTitle );
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG alt=\"");
            out.print( auxHint );
            out.write("\" title=\"");
            out.print( auxHint );
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/partition.gif\" border=0></A>\n         <A href=\"#\" title=\"");
            out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
            out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print( c.toDisplay(c.var("Search.TreeName")) );
            out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
 cnt++; color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"; 
              } 
             if (c.var("Search.PseudoObjects").charAt(2)=='P') { 
             out.write("\n         <!-- display a selectable public node -->\n         <tr id=\"row");
            out.print( cnt );
            out.write("\" bgcolor=\"");
            out.print( color );
            out.write("\" onMouseOver=\"setSelectionRange(");
            out.print( cnt );
            out.write(")\">\n         <td width=");
            out.print( w );
            out.write(">\n         </td>\n");
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
            out.write("\n         <td onClick=\"");
            out.print( onClickCmd );
            out.write("\" onContextMenu=\"");
            out.print( onClickCmd );
            out.write("\">\n         <NOBR><A href=\"#\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("OV.Public")); 
            out.write("\n         <IMG alt=\"");
            out.print( altTitle );
            out.write("\" title=\"");
            out.print( altTitle );
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
            out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
            out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print( c.toDisplay(c.string("OV.Public")) );
            out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
 cnt++; color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"; 
              } 
             if (c.var("Search.PseudoObjects").charAt(1)=='T') { 
             out.write("\n         <!-- display a selectable this node -->\n         <tr id=\"row");
            out.print( cnt );
            out.write("\" bgcolor=");
            out.print( color );
            out.write(" onMouseOver=\"setSelectionRange(");
            out.print( cnt );
            out.write(")\">\n         <td width=");
            out.print( w );
            out.write(">\n         </td>\n");
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
            out.write("\n         <td onClick=\"");
            out.print( onClickCmd );
            out.write("\" onContextMenu=\"");
            out.print( onClickCmd );
            out.write("\">\n         <NOBR><A href=\"#\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.string("OV.This")); 
            out.write("\n         <IMG alt=\"");
            out.print( altTitle );
            out.write("\" title=\"");
            out.print( altTitle );
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n              border=0><IMG src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <A href=\"#\" title=\"");
            out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
            out.write("\">\n         <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print( c.toDisplay(c.string("OV.This")) );
            out.write("</NOBR></A></FONT><BR>\n         </td>\n         </tr>\n");
 cnt++; color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9"; 
              } 
              } 
      out.write("\n\n   <!-- display search contents in list -->\n");
 // The count is read again and must match the array pass, or row i would point at the wrong entry.
 len = c.toInt("Search.ResultList.Count"); 
if (len>0) { for (int i=0; i<len; i++) { 
      
         String sDA;
         boolean bContainer, bSelectable, bPartition, bAlias, bGlue, bJunction; 
         sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
         // Flags are decoded only from exactly six characters that are not all dots, one flag
         // letter per position: C, S, P, A, G, J. Any other length leaves every flag false, so the
         // row has no down-level link, grey non-selectable text and a spacer icon.
         if ((sDA.length()==6) && !sDA.equals("......")) {
            bContainer = sDA.charAt(0)=='C';
            bSelectable = sDA.charAt(1)=='S';
            bPartition = sDA.charAt(2)=='P';
            bAlias = sDA.charAt(3)=='A';
            bGlue = sDA.charAt(4)=='G';
            bJunction = sDA.charAt(5)=='J';
         } else {
            bContainer = bSelectable = bPartition = bAlias = bGlue = bJunction = false;
         }

         String auxIcon;
         // Icon precedence is: partition plus alias, then alias, partition, glue, junction, and
         // finally a spacer. For example, "C.PA.." shows aliaspart.gif.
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

      out.write("\n\n         <tr id=\"row");
      out.print( cnt );
      out.write("\" bgcolor=");
      out.print( color );
      out.write(" onMouseOver=\"setSelectionRange(");
      out.print( cnt );
      out.write(")\">\n");
 if (bContainer) { out.write('\n');

            // The name passes through toScript and then toTag, because it sits in a single-quoted
            // script string inside an HTML attribute.
            String name = c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")));
            onClickCmd = "javascript:downOneLevel('"+name+"',event)"; 
      out.write("\n            <td width=");
      out.print( w );
      out.write(" onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n            <A href=\"#\"><IMG alt=\"");
      out.print( c.toTag(c.string("OV.Browser.DownOneLevel.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/downlevel.gif\" border=0></A>\n            </td>\n");
 } else { 
      out.write("\n            <td width=");
      out.print( w );
      out.write(">\n            </td>\n");
 } out.write('\n');
 // Every result row is clickable, even a non-selectable one; selectEntry's isSelectable check is
 // what keeps such rows out of the selection.
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
      out.write("\n         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
       altTitle = c.toTag(c.string("OV.Browser.TypePrefix")+" "+c.var("Search.ResultList."+i+".TypeName")); 
         // Selectable rows wrap the icon and name in links; the others show grey text without
         // links.
         if (bSelectable) { 
      out.write("\n            <!-- a selectable object -->\n            <NOBR><A href=\"#\"><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\" \n                border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n            <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\"><FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("</A>\n             &nbsp;&nbsp;");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".SubordinateCount")) );
      out.write("</FONT></NOBR>\n");
 } else { 
      out.write("\n            <!-- a non-selectable object -->\n            <NOBR><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\n                 border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0> \n            <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write(" \n            &nbsp;&nbsp;");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".SubordinateCount")) );
      out.write("</FONT></NOBR>\n");
 } 
      out.write("\n         </td>\n         </tr>\n");
 
        // The counter and color advance once per result, as in the array pass.
        cnt++; color = (color.equals("#EFEEE9")) ? "#FFFFFF" : "#EFEEE9"; 
        }
        } 
      out.write("\n\n   </font>\n   </table>\n\n");
 // The zero-match notice appears only when there are no results and PseudoObjects is empty or
 // "...". Pseudo objects suppressed because PreviousElements is "true" show neither rows nor this
 // notice.
 if (c.toInt("Search.ResultList.Count")<1 && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("..."))) { 
      out.write("\n      <FONT face=\"Helvetica,Arial\" size=-2><b>");
      out.print( c.toDisplay(c.string("OV.Browser.ZeroMatch")) );
      out.write("</b></FONT>\n");
 } 
      out.write("\n\n</div>\n<div id=browsingDiv style=\"display:");
 // Exactly one of the two divs is shown, the opposite of resultsDiv.
 if (!showResults) out.write("inline"); else out.write("none"); 
      out.write("\">\n   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      out.print( c.toDisplay(c.string("OV.Browser.Browsing")) );
      out.write("</b></font></p>\n");
      // The hidden OV.Results field sits in a form posting to webacc, and it starts empty.
      out.write("      <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n   \n</div>\n\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other error discards whatever is still
      // buffered and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is always returned to the factory, whether the page finished or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
