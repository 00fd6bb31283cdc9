/*
 * Renders one page of search results as an HTML frame document for a multi-frame object selector,
 * taking every value from the request's JSPConduit2 variable and string lookups. The Java code
 * makes two passes over the same entries in the same order. The first pass emits a client-side
 * searchResults array of name, type, icon, row color and display attributes. The second emits an
 * HTML table whose row ids, background colors and doSelectObject indexes reuse the same counter
 * values, so the script can map a clicked or highlighted row back to its array entry. Optional
 * root, Public and This pseudo rows come before the Search.ResultList entries in both passes. The
 * embedded script handles single, shift-range and hover-highlighted selection into the
 * SelectedObjectsTitle frame, waits for sibling frames to load, and then writes the previous/next
 * and results-per-page controls into the ResultButtons frame.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

/**
 * All work happens in _jspService; apart from the static list below, the class holds no state, so
 * every request uses only local variables.
 */
public final class SearchResultsMS_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Private and never assigned in this class, so it stays null and getDependants always returns
   * null.
   */
  private static java.util.Vector _jspx_dependants;
  
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the whole response in one pass: page context setup, the script block with searchResults
   * and its handlers, then a results table, a zero-match message or a search prompt. Any throwable
   * is routed to the page context's exception handling, and the context is always released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context creates its writer, so the output is encoded as UTF-8 and the
      // browser is told so.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, require a session, and set an 8192-character buffer
      // with auto-flush on; the buffer is what lets the catch block discard output that has not
      // been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the original writer so the catch block can put out back to it before
      // clearing.
      _jspx_out = out;

      out.write("\n");
      // Both string tables are named before any c.string lookup below; c serves every var, string,
      // URL and encoding call on this page.
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      out.write("\n\n<HTML>\n<HEAD><TITLE>SearchResultsMS</TITLE>\n<LINK href=\"");
      // getModulesUrl is the base prefix for every stylesheet, script and image path written on
      // this page.
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Including with flush set to true sends everything buffered so far to the client before the
      // included page runs, so after this point the catch block can only clear output written
      // after the include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<script language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      // m_rangeMode, m_rangeStart and m_lastRow track the shift-range selection, and -1 means no
      // row. sel1 to sel3 hold the last three single-click indexes; -999 can never be 1, 2 or 3
      // away from a real index of 0 or more, so a fresh history never counts as adjacent.
      out.write("/dev/javascripts/BrowserVersions.js\"></script>\n<script language=\"JavaScript\">\n   var m_rangeMode = false;\n   var m_rangeStart = -1;\n   var m_lastRow = -1;\n\n   //define search results array [name, type, icon, color, displayAttributes]\n   var searchResults = Array();\n   var sel1 = -999; sel2 = -999; sel3 = -999;   //used for detecting multiselection - the hard way\n   var bStopBlinking = false;\n   var bEnhancedHint = false;\n   \n");

       //add the pseudo objects
      int cnt = 0;
      // Row colors alternate between these two values, starting with #EFEEE9. The table pass
      // repeats exactly the same toggles, so entry i and row i get the same color, and
      // unhighlightRange relies on that to restore a row.
      String color = "#EFEEE9";
      // Pseudo objects are added only when Search.PseudoObjects is non-empty, not "...", and
      // Search.PreviousElements is not "true". Character 0 'R' adds the tree root, but only when
      // Search.ParentContainer is empty; character 2 'P' adds Public; character 1 'T' adds This.
      if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
      {
         if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
         {
            out.write("\n            searchResults[");
            out.print(cnt);
            out.write("]= Array(\"");
            out.print(c.toScript(c.var("Search.TreeName")));
            out.write("\", \"Tree\", \"Tree.gif\", \"");
            out.print(color);
            // The root entry gets display attributes "CSP."; its character 1 is 'S', so the
            // client-side isSelectable accepts it.
            out.write("\", \"CSP.\");\n");
             cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
         }
         if (c.var("Search.PseudoObjects").charAt(2)=='P')
         {
            out.write("\n            searchResults[");
            out.print(cnt);
            out.write("]= Array(\"");
            out.print(c.toScript(c.string("OS.Public")));
            out.write("\", \"Tree\", \"Tree.gif\", \"");
            out.print(color);
            // ".S.." makes the Public entry selectable in the same way, because isSelectable tests
            // only character 1.
            out.write("\", \".S..\");\n");
             cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
         }
         // Tested after 'P' in both passes, so when both flags are set Public gets the lower
         // index. For example, flags "RTP" with an empty parent container give root 0, Public 1
         // and This 2.
         if (c.var("Search.PseudoObjects").charAt(1)=='T')
         {
            out.write("\n             searchResults[");
            out.print(cnt);
            out.write("]= Array(\"");
            out.print(c.toScript(c.string("OS.This")));
            out.write("\", \"Tree\", \"Tree.gif\", \"");
            out.print(color);
            out.write("\", \".S..\");\n");
             cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
         }
      }

      //add the other entries
      int len = c.toInt("Search.ResultList.Count");           
      // Result entries continue numbering after the pseudo entries; with two pseudo entries,
      // result 0 becomes searchResults[2].
      if (len>0)
      for (int i=0; i<len; i++)
      {
         out.write("\n            searchResults[");
         out.print(cnt);
         out.write("]= Array(\"");
         // Name, type name and icon go through c.toScript because they sit inside double-quoted
         // script literals.
         out.print(c.toScript(c.var("Search.ResultList."+i+".Name")));
         out.write("\", \"");
         out.print(c.toScript(c.var("Search.ResultList."+i+".TypeName")));
         out.write("\", \"");
         out.print(c.toScript(c.var("Search.ResultList."+i+".TypeIcon")));
         out.write("\", \"");
         out.print(color);
         out.write("\", \"");
         // The display-attributes string becomes element 4, which isSelectable reads in the
         // browser; the table pass decodes the same string on the server.
         out.print(c.var("Search.ResultList."+i+".DisplayAttributes"));
         out.write("\");\n");
 // Same counter and color toggle as the table pass below; changing one without the other misaligns
 // row ids with array indexes.
 cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
      }

      // A plain click selects one entry and updates the hint. A shift-click, or any click while a
      // range is open, first opens a range anchored at indx; the next click selects every entry
      // between m_rangeStart and indx, clears the highlight and redraws SelectedObjectsTitle. In
      // both cases the event is cancelled and false is returned, so the "#" anchors do not
      // navigate.
      out.write("\n\n   //************** Event Handlers *****************\n   function doSelectObject(indx, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         var shiftMode = evt.shiftKey;\n         //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   m_rangeMode=\"+m_rangeMode);\n         \n         var entry = searchResults[indx];\n         if (shiftMode || m_rangeMode)\n         {\n            if (bEnhancedHint) resetHint();\n            \n            //select a range of entries\n            if (!m_rangeMode)\n            {\n               //start highlighted range\n               m_rangeMode = true;\n               setSelectionRange(indx);\n            }\n            else\n            {\n               //select the highlighted range\n               selectEntryRange(m_rangeStart, indx);\n               clearSelectionRange();\n               top.SelectedObjectsTitle.displaySelectedObjects();\n            }\n         }\n         else\n         {\n            //select the one entry\n");
      // enhanceMultiselectHint counts single clicks on adjacent rows in either direction. Clicking
      // 3, 4 and 5 gives |5-4|=1 and |5-3|=2, which turns the hint red. Clicking 6 next gives
      // distances 1, 2 and 3, which starts blinking unless it is already blinking. Any click that
      // is not adjacent resets the history through resetHint.
      out.write("            enhanceMultiselectHint(indx);\n            selectEntry(entry);\n            top.SelectedObjectsTitle.displaySelectedObjects();\n         }\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n   \n   //************** GUI Utility Functions *****************\n   function beep()\n   {\n   }\n   \n   function enhanceMultiselectHint(i)\n   {\n      var e = top.ResultsTitle.document.getElementById(\"multiselectHint\");\n      if (Math.abs(i-sel1)==1)\n      {\n         if (Math.abs(i-sel2)==2 && Math.abs(i-sel3)==3)\n         {\n            //clicked 4 in a row -- make it blink\n            if (!bBlinking)\n            {\n               bStopBlinking = false;\n               blinkHint();\n            }\n         }\n         else if (Math.abs(i-sel2)==2)\n         {\n            //clicked 3 in a row -- make it red\n            e.style.color=\"red\";\n            e.style.fontWeight=\"bold\";\n            e.style.cursor=\"pointer\";\n            beepCnt=0; beep();\n            bEnhancedHint=true;\n");
      // blinkHint reschedules itself, leaving the hint hidden for 500 ms and visible for 1500 ms,
      // until bStopBlinking is set; it then shows the hint again and clears bBlinking. beep is
      // called at most three times per run, counted by beepCnt, which the red-hint branch resets
      // to 0.
      out.write("         }\n         sel3 = sel2;\n         sel2 = sel1;\n      }\n      else\n      {\n         resetHint();\n      }\n      sel1=i;\n   }\n   \n   function resetHint()\n   {\n      var e = top.ResultsTitle.document.getElementById(\"multiselectHint\");\n      sel1 = -999; sel2 = -999; sel3 = -999;  //start check over\n      e.style.color=\"black\";\n      e.style.fontWeight=\"normal\";\n      e.style.cursor=\"default\";\n      bStopBlinking=true;\n      bEnchancedHint=false;\n   }\n   \n   var bHintVisible = true;\n   var bBlinking = false;\n   var beepCnt = 0;\n   function blinkHint()\n   {\n      if (bStopBlinking)\n      {\n         top.ResultsTitle.document.getElementById(\"multiselectHint\").style.display=\"inline\";\n         bHintVisible=true;\n         bStopBlinking=false;\n         bBlinking = false;\n      }\n      else\n      {\n         top.ResultsTitle.document.getElementById(\"multiselectHint\").style.display=((bHintVisible)?\"none\":\"inline\");\n         bHintVisible = !bHintVisible;\n         setTimeout(\"blinkHint()\",((bHintVisible)?1500:500));\n         if (bHintVisible && beepCnt<3) { beep(); beepCnt++ }\n");
      // selectEntryRange works in either direction because it loops from the smaller index to the
      // larger. selectEntry appends an entry only if it is selectable and its name is not yet a
      // key in soHashTable, so an entry whose name is already selected is skipped.
      out.write("         bBlinking=true;\n      }\n   }\n   \n   function selectEntryRange(start,stop)\n   {\n      for (i=Math.min(start,stop); i<=Math.max(start,stop); i++)\n      {\n         selectEntry(searchResults[i]);\n      }\n   }\n\n   function selectEntry(entry)\n   {\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\n      {\n         //add it to the array\n         top.SelectedObjectsTitle.selectedObjects[top.SelectedObjectsTitle.selectedObjects.length] = entry;\n         top.SelectedObjectsTitle.soHashTable[entry[0]]=1;\n      }\n   }\n\n   function isSelectable(entry)\n   {\n      var ret=false;\n      if (entry[4]!=null & entry[4].length>1)\n      {\n         ret=(entry[4].charAt(1)==\"S\");\n      }\n      return ret;\n   }\n\n   function isAlreadySelected(entry)\n   {\n      return (top.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\n   }\n\n   function clearSelectionRange()\n   {\n      unhighlightRange(Math.min(m_rangeStart,m_lastRow),Math.max(m_rangeStart,m_lastRow));\n      m_rangeMode = false;\n      m_lastRow = -1;\n      m_rangeStart = -1;\n");
      // setSelectionRange runs on every row mouse-over but acts only in range mode and only when
      // the row has changed. It highlights or unhighlights just the difference between the old
      // span (m_rangeStart..m_lastRow) and the new one. For example, with start 2 and last row 5,
      // moving to 7 highlights 6..7, moving to 4 unhighlights 5..5, and moving to 0 unhighlights
      // 3..5 and highlights 0..1.
      out.write("   }\n\n   function setSelectionRange(row)\n   {\n      if (m_rangeMode && row!=m_lastRow)\n      {\n         //make changes to highlighted range\n         //alert(\"setSelectionRange:  m_rangeMode=\"+m_rangeMode+\"   m_rangeStart=\"+m_rangeStart+\"   m_lastRow=\"+m_lastRow+\"   row=\"+row);\n         if (m_rangeStart == -1)\n         {\n            //just highlight the first entry in the selection\n            highlightRange(row,row);\n            m_rangeStart = row;\n         }\n         else  //we are modifying a existing selected range\n         {\n            if (m_rangeStart<=m_lastRow)\n            {\n               //highlighting forward through the table\n               if (row>m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(m_lastRow+1,row);\n               }\n               else if (row<m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_rangeStart+1,m_lastRow);\n");
      // Backward spans mirror the forward case. With start 5 and last row 2, moving to 0
      // highlights 0..1, and moving to 8 unhighlights 2..4 and highlights 6..8.
      out.write("                  highlightRange(row,m_rangeStart-1);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n                  unhighlightRange(row+1,m_lastRow);\n               }\n            }\n            else\n            {\n               //highlighting backwards through the table\n               if (row<m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(row,m_lastRow-1);\n               }\n               else if (row>m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_lastRow,m_rangeStart-1);\n                  highlightRange(m_rangeStart+1,row);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n                  unhighlightRange(m_lastRow,row-1);\n               }\n            }\n         }\n\n         //remember the end of the highlighted range\n");
      // Both range functions ignore -1 bounds and empty spans. unhighlightRange restores each
      // row's own color from searchResults[i][3], which is why row id numbers must equal array
      // indexes. esc clears an open range when Escape (key code 27) is pressed.
      out.write("         m_lastRow = row;\n      }\n   }\n\n   function highlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\n         }\n      }\n   }\n\n   function unhighlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\n         }\n      }\n   }\n\n   function esc()\n   {\n      if (event.keyCode==27) //escape key\n      {\n         clearSelectionRange();\n      }\n   }\n   \n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      top.ResultButtons.document.open();\n      top.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n      if (MS55)\n         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n");
      // The ResultButtons frame is rewritten from scratch on every call through document.open and
      // close; its onLoad sets top.resultButtonsLoaded.
      out.write("      else\n         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n      top.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      top.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      top.ResultButtons.document.writeln('<tr>');\n   \n      prevEnabled = (\"");
      // The previous and next flags are server strings compared with "true" in the browser, so any
      // other value, including an empty one, shows the disabled image.
      out.print(c.toScript(c.var("Search.PreviousElements")));
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n         top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsMS&error=dev.GenErr&User.context=");
      // The user context is URL-encoded for the query string and then script-escaped, because the
      // URL sits inside a quoted script literal.
      out.print(c.toScript(c.urlEncode(c.var("User.context"))));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(c.toTag(c.string("Button.Previous.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Previous.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Previous.image")));
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         top.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.PreviousDisabled.image")));
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n   \n      nextEnabled = (\"");
      out.print(c.toScript(c.var("Search.NextElements")));
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n         top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsMS&error=dev.GenErr&User.context=");
      out.print(c.toScript(c.urlEncode(c.var("User.context"))));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Next.image")));
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         top.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.NextDisabled.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.NextDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.NextDisabled.image")));
      // The results-per-page field shows top.m_resultsPerPage and passes the current next and
      // previous flags to the key-press handler.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print(c.toTag(c.string("OS.Browser.ResultsPerPageTip")));
      // queryOnLoad polls every 100 ms while top.queryLoaded, top.osTitleLoaded or
      // top.resultButtonsLoaded is false. It stops after 100 tries, about 10 seconds, without
      // drawing anything; once all three flags are set it stores the search context id and draws
      // the buttons.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n   \n      top.ResultButtons.document.writeln('</tr>');\n      top.ResultButtons.document.writeln('</table></center>');\n      top.ResultButtons.document.writeln('</div>');\n      top.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\n      top.ResultButtons.document.writeln('<span id=FormData></span>');\n      top.ResultButtons.document.writeln('</form>');\n      top.ResultButtons.document.writeln('</body></html>');\n      top.ResultButtons.document.close();\n   }\n\n   //**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n      if (cnt<100)\n");
      out.write("      {\n         if ( top.queryLoaded==false ||\n              top.osTitleLoaded==false ||\n              top.resultButtonsLoaded==false )\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            // set search context id in query frame\n            top.m_searchContextId = \"");
      out.print(c.toScript(c.var("Search.ContextId")));
      // The body tag is written from script so its border style can depend on MS55 from
      // BrowserVersions.js. Its onLoad sets top.resultsLoaded and starts polling with a count of
      // 0.
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\">');\n</script>\n");
 // Unless Search.ShowResultSet is "true" no table is drawn, and the else branch writes only a
 // prompt.
 if (c.var("Search.ShowResultSet").equals("true")) { 
      out.write("\n      <!-- show the search results -->\n");
 // The zero-match message repeats the pseudo-object conditions. It appears only when the count is
 // 0, there is no previous page, and the pseudo flags are empty or "...", so a first page that has
 // only pseudo rows still gets a table.
 if ((c.toInt("Search.ResultList.Count")==0) && (!c.var("Search.PreviousElements").equals("true")) && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("..."))) { 
      out.write("\n         <!-- nothing found -->\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OS.Browser.ZeroMatch")));
      out.write("</FONT>\n");
 } else { 
      out.write("\n         <!-- something was found -->\n");

            // Reset so that table row ids, doSelectObject indexes and colors repeat exactly the
            // values given to the searchResults array above.
            cnt = 0;
            color = "#EFEEE9";
            String auxIcon;
            String altTitle="";
            String onClickCmd="";
            // Starts as the partition hint because the root pseudo row shows the partition icon
            // with it; result rows reassign it.
            String auxHint = c.toTag(c.string("OS.Browser.PartitionHint"));
            boolean bSelectable;
            boolean bPartition;
            boolean bAlias;
            boolean bGlue;
            boolean bJunction;

      out.write("\n         <table width=\"100%\" cellspacing=0>\n");

      //Display the pseudo objects as the first one [icon will have to be set manually]
      if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
      {
         // Same flag tests and order as the script pass. Each row gets the id "row"+cnt, the hover
         // handler setSelectionRange(cnt) and the click handler doSelectObject(cnt,event).
         if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
         {
            out.write("\n               <!-- display a selectable root node -->\n               <tr id=\"row");
            out.print(cnt);
            out.write("\" bgcolor=\"");
            out.print(color);
            out.write("\" onMouseOver=\"setSelectionRange(");
            out.print(cnt);
            out.write(")\">\n");
             // onContextMenu uses the same command, so a right-click selects just like a
             // left-click.
             onClickCmd       = "javascript:doSelectObject("+cnt+",event)"; 
            out.write("\n               <td onClick=\"");
            out.print(onClickCmd);
            out.write("\" onContextMenu=\"");
            out.print(onClickCmd);
            out.write("\">\n               <NOBR><A href=\"#\">\n");
             altTitle     = c.toTag(c.string("OS.Browser.TypePrefix")+" "+c.string("ObjectType.Tree_Root")); 
            out.write("\n               <IMG alt=\"");
            out.print(altTitle);
            out.write("\" title=\"");
            out.print(altTitle);
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG alt=\"");
            out.print(auxHint);
            out.write("\" title=\"");
            out.print(auxHint);
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/partition.gif\" border=0></A>\n               <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.var("Search.TreeName")));
            out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");
             cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
         }
         if (c.var("Search.PseudoObjects").charAt(2)=='P')
         {
            out.write("\n               <!-- display a selectable public node -->\n               <tr id=\"row");
            out.print(cnt);
            out.write("\" bgcolor=\"");
            out.print(color);
            out.write("\" onMouseOver=\"setSelectionRange(");
            out.print(cnt);
            out.write(")\">\n");
             onClickCmd       = "javascript:doSelectObject("+cnt+",event)"; 
            out.write("\n               <td onClick=\"");
            out.print(onClickCmd);
            out.write("\" onContextMenu=\"");
            out.print(onClickCmd);
            out.write("\">\n               <NOBR><A href=\"#\">\n");
             altTitle     = c.toTag(c.string("OS.Browser.TypePrefix")+" "+c.string("OS.Public")); 
            out.write("\n               <IMG alt=\"");
            out.print(altTitle);
            out.write("\" title=\"");
            out.print(altTitle);
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.string("OS.Public")));
            out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");
             cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
         }
         if (c.var("Search.PseudoObjects").charAt(1)=='T')
         {
            out.write("\n               <!-- display a selectable this node -->\n               <tr id=\"row");
            out.print(cnt);
            out.write("\" bgcolor=\"");
            out.print(color);
            out.write("\" onMouseOver=\"setSelectionRange(");
            out.print(cnt);
            out.write(")\">\n");
             onClickCmd       = "javascript:doSelectObject("+cnt+",event)"; 
            out.write("\n               <td onClick=\"");
            out.print(onClickCmd);
            out.write("\" onContextMenu=\"");
            out.print(onClickCmd);
            out.write("\">\n               <NOBR><A href=\"#\">\n");
             altTitle     = c.toTag(c.string("OS.Browser.TypePrefix")+" "+c.string("OS.This")); 
            out.write("\n               <IMG alt=\"");
            out.print(altTitle);
            out.write("\" title=\"");
            out.print(altTitle);
            out.write("\" src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG src=\"");
            out.print(c.getModulesUrl());
            out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"#\" title=\"");
            out.print(c.toTag(c.string("OS.Browser.SelectHint")));
            out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
            out.print(c.toDisplay(c.string("OS.This")));
            out.write("</NOBR></A></FONT><BR>\n               </td>\n               </tr>\n");
             cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
         }
      }

      out.write("\n\n         <!-- display each of the results in alternating colors -->\n");
          //********** display the other entries ************
          len = c.toInt("Search.ResultList.Count");           
          if (len > 0)
              for (int i = 0; i < len; i++)
              {

                  //determine junctions\glue\aliases\partitions for additional icons and hints
                  String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
                  // Attributes are decoded only from a six-character string that is not all dots.
                  // Anything else, such as an empty or shorter string, leaves every flag false, so
                  // the row is drawn grey with a spacer icon. Character 0 is not read here.
                  if ((sDA.length()==6) && (!sDA.equals("......")))
                  {
                      bSelectable = (sDA.charAt(1)=='S');
                      bPartition  = (sDA.charAt(2)=='P');
                      bAlias      = (sDA.charAt(3)=='A');
                      bGlue       = (sDA.charAt(4)=='G');
                      bJunction   = (sDA.charAt(5)=='J');
                  }
                  else
                  {
                      bSelectable = false;
                      bPartition  = false;
                      bAlias      = false;
                      bGlue       = false;
                      bJunction   = false;
                  }


                  // Icon priority is alias and partition together, then alias, partition, glue and
                  // junction, otherwise a spacer. For example, ".SPA.." is selectable, a partition
                  // and an alias, so it gets aliaspart.gif.
                  if (bPartition && bAlias)
                  {
                      auxIcon = "aliaspart.gif";
                      auxHint = c.toTag(c.string("OS.Browser.AliasPartitionHint"));
                  }
                  else
                  if (bAlias)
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
                      // Junction rows, like spacer rows, carry an empty hint.
                      auxIcon = "junction.gif";
                      auxHint = "";
                  }
                  else
                  {
                      auxIcon = "7px_spacer.gif";
                      auxHint = "";
                  }


      out.write("\n\n\t\t\t      <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
       // Built from the same cnt as the row id, so a click reaches searchResults[cnt].
       onClickCmd       = "javascript:doSelectObject("+cnt+",event)"; 
      out.write("\n               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\"");
      out.write(">\n");
       // The title is the type prefix string, a space, and the entry's type name.
       altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+" "+c.var("Search.ResultList."+i+".TypeName"));
                  // Selectable rows get anchors and the select hint, while others are grey text
                  // without anchors. The td click handler is attached either way; whether anything
                  // is added is decided in the browser by isSelectable on the array entry.
                  if (bSelectable)
                  {
      out.write("\n                  <!-- a selectable object -->\n                  <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n                  <A href=\"#\"><img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\n                       border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0></A>\n                  <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SelectHint")));
      out.write('"');
      out.write('>');
      out.print(c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
      out.write("</A>\n                  &nbsp;&nbsp;");
      // The subordinate count is printed as given, after two non-breaking spaces.
      out.print(c.var("Search.ResultList."+i+".SubordinateCount"));
      out.write("</FONT></NOBR>\n");
                  }
                  else
                  {
      out.write("\n                  <!-- a non-selectable object -->\n                  <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n                  <img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\n                       border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\n                  ");
      out.print(c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
      out.write("\n                  &nbsp;&nbsp;");
      out.print(c.var("Search.ResultList."+i+".SubordinateCount"));
      out.write("</FONT></NOBR>\n");
                  }
      out.write("\n               </td>\n               </tr>\n");
  // Same increment and toggle as the script pass, keeping row i and searchResults[i] paired.
  cnt++; color = (color.equals("#EFEEE9"))?"#FFFFFF":"#EFEEE9"; 
              }
      out.write("\n         </font>\n         </table>\n");
 } 
      out.write('\n');
      out.write('\n');
 } else { 
      // Whether the prompt appears is decided in the browser: it is written only when
      // top.m_searchOnStartup is not "true".
      out.write("\n\n   <script>\n   if (top.m_searchOnStartup!=\"true\")\n   {\n      document.writeln('<center><table height=100% cellpadding=8>');\n      document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
      out.print(c.string("OS.Browser.ClickSearch"));
      out.write("</font></td></tr>');  //intentionally not calling toDisplay\n      document.writeln('</table></center>');\n   }\n   </script>\n\n");
 } 
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Any other throwable discards
      // whatever is still buffered and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context obtained above is always returned to the factory,
      // even after an error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
