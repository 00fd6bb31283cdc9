/*
 * Renders one results page for browsing a tree of objects and selecting some of them. It first
 * writes a JavaScript array, searchResults, with one entry per selectable row: up to three
 * pseudo-objects (tree root, public, this), then each item of Search.ResultList. It then writes
 * the client-side handlers for single clicks, shift-click ranges, the multiselect hint and moving
 * up or down a level. Next comes an HTML table whose row ids row0, row1, … must match the array
 * indices, because the handlers find rows by those ids. Both parts read the same request variables
 * through the conduit c and alternate the same two background colours, so each array entry's
 * colour is the colour of its row. Any failure except SkipPageException clears the buffered output
 * and goes to the page context's exception handling.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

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

public final class BrowseResultsMS_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector dependants;
	
  /**
   * Meets the JspSourceDependent contract by handing back the shared static dependants vector as
   * it stands.
   */
  public List getDependants() {
    return dependants;
  }

  /**
   * Writes the whole response in a single sequential pass: head and script first, then the body
   * table, then the two alternative divs. The order of the cnt and color updates in both halves
   * must stay in step, or row ids and array indices stop lining up.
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
      // The content type is set before the page context and writer are created, so the UTF-8
      // charset is in force before anything is written. The page context asks for a session, an
      // 8192-byte buffer and autoflush.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer is kept so the catch block can still clear the buffer of
      // the original writer.
      _jspx_out = out;

      out.write('\n');

  // local variables
  JSPConduit2 c = JSPConduit2.getJSPConduit(request);

      out.write('\n');

  // Both string tables are named here, before the first c.string lookup further down.
  c.stringTable("DevResources");
      out.write('\n');
  c.stringTable("FwResources");

      out.write("\n\n");
      out.write("<HTML><HEAD><TITLE>BrowseResultsMS</TITLE>\n");
      out.write("<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Inlines the frame-script page at this point of the head, flushing out first. The script
      // block that follows calls iman.cancelEvent, and the body tag tests MS55; neither name is
      // defined in this page.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<script language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/javascripts/BrowserVersions.js\"></script>\n");
      // Client state starts "empty": -1 means no range start or last row, and -999 makes every
      // distance check in enhanceMultiselectHint fail until three real clicks are recorded. Each
      // searchResults entry is [name, type, icon, row colour, display attributes].
      out.write("<script language=\"JavaScript\">\n\n   var m_rangeMode = false;\n   var m_rangeStart = -1;\n   var m_lastRow = -1;\n\n   //define search results array [name, type, icon, color, displayAttributes]\n   var searchResults = Array();\n   var sel1 = -999; sel2 = -999; sel3 = -999;   //used for detecting multiselection - the hard way\n   var bStopBlinking = false;\n   var bEnhancedHint = false;\n   \n");
// cnt is the next searchResults index. The table part later resets it to 0 and must count the same
// rows in the same order.
int cnt=0;
// The starting colour depends on whether an up-one-level row will be drawn. For example, with a
// parent container the first array entry gets #FFFFFF, which is what the table's first data row
// gets after the up-level row has used #EFEEE9.
String color = (!c.var("Search.ParentContainer").equals(""))?"#FFFFFF":"#EFEEE9";
// Pseudo-objects are written only when Search.PseudoObjects is non-empty and not "...", and only
// when Search.PreviousElements is not "true", so they appear only on the first page of results.
// Character 0 'R' means tree root, character 1 'T' means this, and character 2 'P' means public.
if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
{
    // The tree root is offered only at the top level, when there is no parent container. Its
    // attributes "CSP." put 'S' in position 1, which isSelectable in the script accepts.
    if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
    {
      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print(c.toScript(c.var("Search.TreeName")));
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color);
      out.write("\", \"CSP.\");\n");
      cnt++;
      // Colours alternate per entry, so entry n always has the colour of table row n.
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
    // Public is emitted before This even though its flag sits later in the string. For example,
    // "RTP" at the top level gives root = 0, public = 1 and this = 2, and the table below uses the
    // same order.
    if (c.var("Search.PseudoObjects").charAt(2)=='P')
    {
      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print(c.toScript(c.string("OS.Public")));
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color);
      out.write("\", \".S..\");\n");
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
    if (c.var("Search.PseudoObjects").charAt(1)=='T')
    {
      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print(c.toScript(c.string("OS.This")));
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color);
      out.write("\", \".S..\");\n");
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
}

// A count of zero or below skips the loop. Result indices continue after the pseudo-objects, so
// with two pseudo rows the first result becomes searchResults[2].
int len=c.toInt("Search.ResultList.Count");
if (len>0)
{
  for (int i=0; i<len; i++)
  {
      out.write("\n");
      out.write("            searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      // Every server value placed inside a double-quoted script literal is first passed through
      // c.toScript. The name (entry[0]) is also the key that soHashTable uses to skip duplicate
      // selections.
      out.print(c.toScript(c.var("Search.ResultList."+i+".Name")));
      out.write("\", \"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".TypeName")));
      out.write("\", \"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\", \"");
      out.print(color);
      out.write("\", \"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".DisplayAttributes")));
      out.write("\");\n");
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
  }
}

      // doSelectObject: a shift-click, or any click while a range is open, either opens a range
      // anchored at indx or, on the second click, selects every entry between m_rangeStart and
      // indx, clears the highlight and refreshes the selected-objects frame. A plain click selects
      // the single entry and feeds the multiselect hint. downOneLevel puts the container name into
      // the query frame's BQContext field and reruns the search.
      out.write("\n    \n      \n   //************** Event Handlers *****************\n   function doSelectObject(indx, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         var shiftMode = evt.shiftKey;\n         //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   m_rangeMode=\"+m_rangeMode);\n         \n         var entry = searchResults[indx];\n         if (shiftMode || m_rangeMode)\n         {\n            if (bEnhancedHint) resetHint();\n            \n            //select a range of entries\n            if (!m_rangeMode)\n            {\n               //start highlighted range\n               m_rangeMode = true;\n               setSelectionRange(indx);\n            }\n            else\n            {\n               //select the highlighted range\n               selectEntryRange(m_rangeStart, indx);\n               clearSelectionRange();\n               top.SelectedObjectsTitle.displaySelectedObjects();\n            }\n         }\n         else\n         {\n            //select the one entry\n");
      // upOneLevel always goes to the Search.ParentContainer value written into the script when
      // the page was rendered. enhanceMultiselectHint watches clicks on adjacent rows. For
      // example, clicks on 5, 6, 7 make the hint red at 7, because |7-6| = 1 and |7-5| = 2, and a
      // fourth click on 8 starts blinking, because |8-5| = 3. Any click that is not next to the
      // previous one resets the sequence.
      out.write("            enhanceMultiselectHint(indx);\n            selectEntry(entry);\n            top.SelectedObjectsTitle.displaySelectedObjects();\n         }\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n   \n   function downOneLevel(objectName,evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         top.processDisplayCountChange();\n         top.Query.document.BrowseQuery.BQContext.value=objectName;\n         top.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n\n   function upOneLevel(evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         top.processDisplayCountChange();\n         top.Query.document.BrowseQuery.BQContext.value=\"");
      out.print(c.toScript(c.var("Search.ParentContainer")));
      out.write("\";\n         top.doSearch();\n         iman.cancelEvent(evt);\n      }\n      return false;\n   }\n   \n   \n   //************** GUI Utility Functions *****************\n   function beep()\n   {\n   }\n   \n   function enhanceMultiselectHint(i)\n   {\n      var e = top.ResultsTitle.document.getElementById(\"multiselectHint\");\n      if (Math.abs(i-sel1)==1)\n      {\n         if (Math.abs(i-sel2)==2 && Math.abs(i-sel3)==3)\n         {\n            //clicked 4 in a row -- make it blink\n            if (!bBlinking)\n            {\n               bStopBlinking = false;\n               blinkHint();\n            }\n         }\n         else if (Math.abs(i-sel2)==2)\n         {\n            //clicked 3 in a row -- make it red\n            e.style.color=\"red\";\n            e.style.fontWeight=\"bold\";\n            e.style.cursor=\"pointer\";\n            beepCnt=0; beep();\n            bEnhancedHint=true;\n         }\n         sel3 = sel2;\n         sel2 = sel1;\n      }\n      else\n      {\n         resetHint();\n      }\n      sel1=i;\n   }\n   \n   function resetHint()\n");
      // blinkHint reschedules itself after each toggle: 1500 ms when the hint has just become
      // visible and 500 ms when hidden. resetHint stops it by raising bStopBlinking, which the
      // next tick sees; that tick shows the hint again and clears the flags. beep has an empty
      // body, so beepCnt only limits calls. selectEntryRange is inclusive and accepts start and
      // stop in either order.
      out.write("   {\n      var e = top.ResultsTitle.document.getElementById(\"multiselectHint\");\n      sel1 = -999; sel2 = -999; sel3 = -999;  //start check over\n      e.style.color=\"black\";\n      e.style.fontWeight=\"normal\";\n      e.style.cursor=\"default\";\n      bStopBlinking=true;\n      bEnchancedHint=false;\n   }\n   \n   var bHintVisible = true;\n   var bBlinking = false;\n   var beepCnt = 0;\n   function blinkHint()\n   {\n      if (bStopBlinking)\n      {\n         top.ResultsTitle.document.getElementById(\"multiselectHint\").style.display=\"inline\";\n         bHintVisible=true;\n         bStopBlinking=false;\n         bBlinking = false;\n      }\n      else\n      {\n         top.ResultsTitle.document.getElementById(\"multiselectHint\").style.display=((bHintVisible)?\"none\":\"inline\");\n         bHintVisible = !bHintVisible;\n         setTimeout(\"blinkHint()\",((bHintVisible)?1500:500));\n         if (bHintVisible && beepCnt<3) { beep(); beepCnt++ }\n         bBlinking=true;\n      }\n   }\n   \n   function selectEntryRange(start,stop)\n   {\n      for (i=Math.min(start,stop); i<=Math.max(start,stop); i++)\n");
      // selectEntry appends to the selected-objects frame only if the entry's fifth field has 'S'
      // at position 1 and its name is not already a key in soHashTable. Entries with the same name
      // are therefore added once. clearSelectionRange removes the highlight from the whole span
      // between the anchor and the last row, in either order, and returns to the empty state.
      out.write("      {\n         selectEntry(searchResults[i]);\n      }\n   }\n\n   function selectEntry(entry)\n   {\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\n      {\n         //add it to the array\n         top.SelectedObjectsTitle.selectedObjects[top.SelectedObjectsTitle.selectedObjects.length] = entry;\n         top.SelectedObjectsTitle.soHashTable[entry[0]]=1;\n      }\n   }\n\n   function isSelectable(entry)\n   {\n      var ret=false;\n      if (entry[4]!=null & entry[4].length>1)\n      {\n         ret=(entry[4].charAt(1)==\"S\");\n      }\n      return ret;\n   }\n\n   function isAlreadySelected(entry)\n   {\n      return (top.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\n   }\n\n   function clearSelectionRange()\n   {\n      unhighlightRange(Math.min(m_rangeStart,m_lastRow),Math.max(m_rangeStart,m_lastRow));\n      m_rangeMode = false;\n      m_lastRow = -1;\n      m_rangeStart = -1;\n   }\n\n   function setSelectionRange(row)\n   {\n      if (m_rangeMode && row!=m_lastRow)\n      {\n         //make changes to highlighted range\n");
      // On mouseover, setSelectionRange only does something in range mode and when the pointer has
      // reached a new row. The first call just marks the anchor. For a forward range (start 2,
      // last 5): row 7 highlights 6..7; row 0 unhighlights 3..5 and highlights 0..1; row 3
      // unhighlights 4..5.
      out.write("         //alert(\"setSelectionRange:  m_rangeMode=\"+m_rangeMode+\"   m_rangeStart=\"+m_rangeStart+\"   m_lastRow=\"+m_lastRow+\"   row=\"+row);\n         if (m_rangeStart == -1)\n         {\n            //just highlight the first entry in the selection\n            highlightRange(row,row);\n            m_rangeStart = row;\n         }\n         else  //we are modifying a existing selected range\n         {\n            if (m_rangeStart<=m_lastRow)\n            {\n               //highlighting forward through the table\n               if (row>m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(m_lastRow+1,row);\n               }\n               else if (row<m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_rangeStart+1,m_lastRow);\n                  highlightRange(row,m_rangeStart-1);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n");
      // For a backward range (start 5, last 2): row 0 highlights 0..1; row 7 unhighlights 2..4 and
      // highlights 6..7; row 4 unhighlights 2..3. In every case the anchor row stays highlighted,
      // and m_lastRow is updated afterwards.
      out.write("                  unhighlightRange(row+1,m_lastRow);\n               }\n            }\n            else\n            {\n               //highlighting backwards through the table\n               if (row<m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(row,m_lastRow-1);\n               }\n               else if (row>m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_lastRow,m_rangeStart-1);\n                  highlightRange(m_rangeStart+1,row);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n                  unhighlightRange(m_lastRow,row-1);\n               }\n            }\n         }\n\n         //remember the end of the highlighted range\n         m_lastRow = row;\n      }\n   }\n\n   function highlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n");
      // highlightRange and unhighlightRange ignore -1 bounds and reversed pairs, so empty spans
      // are harmless. Unhighlighting restores the colour stored in searchResults[i][3], which is
      // why the array colours must match the table's bgcolor values. displayResultButtons rebuilds
      // the whole ResultButtons frame through document.open and writeln, with a bordered body when
      // MS55 is set.
      out.write("         {\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\n         }\n      }\n   }\n\n   function unhighlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\n         }\n      }\n   }\n\n   function esc()\n   {\n      if (event.keyCode==27) //escape key\n      {\n         clearSelectionRange();\n      }\n   }\n\n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      top.ResultButtons.document.open();\n      top.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n      if (MS55)\n         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n      else\n         top.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("      top.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      top.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      top.ResultButtons.document.writeln('<tr>');\n      \n      prevEnabled = (\"");
      // Search.PreviousElements is written into a script literal and compared with "true" in the
      // browser, so any other value disables the Previous button.
      out.print(c.toScript(c.var("Search.PreviousElements")));
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n          top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsMS&error=dev.GenErr&User.context=");
      // User.context ends up as a single-quoted argument inside an onClick attribute inside the
      // double-quoted string passed to writeln. For that reason it goes through toScript, then
      // toTag, then toScript again, one call per nesting level.
      out.print(c.toScript(c.toTag(c.toScript(c.var("User.context")))));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(c.toTag(c.string("Button.Previous.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Previous.image"));
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         top.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(c.toTag(c.string("Button.PreviousDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.PreviousDisabled.image"));
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n   \n      nextEnabled = (\"");
      // The Next button follows the same pattern as Previous, driven by Search.NextElements, and
      // both flags are later passed on to processDisplayCountKeyPress.
      out.print(c.toScript(c.var("Search.NextElements")));
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n          top.ResultButtons.document.writeln('<td onClick=\"javascript:top.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.BrowseResultsMS&error=dev.GenErr&User.context=");
      out.print(c.toScript(c.toTag(c.toScript(c.var("User.context")))));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Next.image"));
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         top.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.NextDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.NextDisabled.image"));
      // The results-per-page box shows top.m_resultsPerPage, accepts up to three characters, and
      // reports changes and key presses back to the top frame. NN6 only chooses its size styling.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n   \n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      top.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print(c.toTag(c.string("OS.Browser.ResultsPerPageTip")));
      // queryOnLoad polls every 100 ms, passing the attempt count along, for up to 100 attempts
      // (about 10 seconds). It waits until none of the three load flags is false, then stores
      // Search.ContextId in top.m_searchContextId and draws the buttons. If the limit is reached,
      // it stops and the buttons are not drawn.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n   \n      top.ResultButtons.document.writeln('</tr>');\n      top.ResultButtons.document.writeln('</table></center>');\n      top.ResultButtons.document.writeln('</div>');\n      top.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\n      top.ResultButtons.document.writeln('<span id=FormData></span>');\n      top.ResultButtons.document.writeln('</form>');\n      top.ResultButtons.document.writeln('</body></html>');\n      top.ResultButtons.document.close();\n   }\n   \n\n   //**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n      if (cnt<100)\n");
      out.write("      {\n         if ( top.queryLoaded==false ||\n              top.osTitleLoaded==false ||\n              top.resultButtonsLoaded==false)\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            //set search context id in query frame\n            top.m_searchContextId = \"");
      out.print(c.toScript(c.var("Search.ContextId")));
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n");
      out.write("</HEAD>\n");
      // The body tag is written by script so that its border styling can depend on MS55. Both
      // variants mark the results frame as loaded, start queryOnLoad(0) and route key presses to
      // esc.
      out.write("<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("</script>\n");


  // Exactly one of resultsDiv and browsingDiv is shown, depending on Search.ShowResultSet being
  // "true".
  boolean showResults = c.var("Search.ShowResultSet").equals("true");
  // The table part always starts with #EFEEE9. If the up-level row is drawn it uses this colour,
  // and the first data row then gets #FFFFFF, matching the array's starting colour.
  color="#EFEEE9";
  // auxHint starts as the partition hint because the tree-root row draws the partition icon. The
  // result loop overwrites it for each row.
  String altTitle="", onClickCmd="", auxHint=c.toTag(c.string("OS.Browser.PartitionHint"));
  // w is the width of the first column, which holds the level arrows or stays empty.
  int w=20;

      out.write("\n<div id=resultsDiv style=\"display:");
if (showResults) out.write("inline"); else out.write("none");
      out.write("\">\n   <table width=\"100%\" cellspacing=0>\n\n   <!-- display up one level entry -->\n");

  // The up-one-level row has no id and does not advance cnt, so row0 is still the first selectable
  // row. Both its image and its text trigger upOneLevel on click and on context menu.
  if (!c.var("Search.ParentContainer").equals(""))
  {
      out.write("\n");
      out.write("      <tr bgcolor=");
      out.print(color);
      out.write(">\n");
      out.write("      <td width=");
      out.print(w);
      out.write(">\n");
      out.write("      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");
      altTitle = c.toTag(c.string("OS.Browser.UpOneLevel.alt"));
      out.write("\n");
      out.write("      <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/uplevel.gif\" border=0></A>\n");
      out.write("      </td>\n");
      out.write("      <td>\n");
      altTitle = c.toTag(c.string("OS.Browser.ParentLevel.alt"));
      out.write("\n");
      out.write("      <NOBR><IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/doubledots.gif\"\n");
      out.write("           border=0><IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("      <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OS.Browser.UpOneLevel")));
      out.write("</NOBR></FONT>\n");
      out.write("      </td>\n");
      out.write("      </tr>\n");
  
    color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
  }

  // cnt restarts at 0 so the row ids follow the array indices. The guard and the R, P, T order
  // below repeat the conditions used in the script.
  cnt=0;
  if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
  {
    if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
    {
      out.write("\n");
      out.write("         <!-- display selectable tree root -->\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
      out.write("         <td width=");
      out.print(w);
      out.write(">\n");
      out.write("         </td>\n");
      // The same select handler is bound to click and context menu, so a right-click also selects.
      // onMouseOver on the row extends an open shift range.
      onClickCmd="javascript:doSelectObject("+cnt+",event)";
      out.write("\n");
      out.write("         <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("         <NOBR><A href=\"#\">\n");
      altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " +c.string("ObjectType.Tree_Root"));
      out.write("\n");
      out.write("         <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("              border=0><IMG alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0></A>\n");
      out.write("         <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.var("Search.TreeName")));
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");
  
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
    // The public row uses the Tree icon with a spacer instead of an auxiliary icon. Its label
    // comes from the OS.Public string, not from a request variable.
    if (c.var("Search.PseudoObjects").charAt(2)=='P')
    {
      out.write("\n");
      out.write("         <!-- display a selectable public node -->\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
      out.write("         <td width=");
      out.print(w);
      out.write(">\n");
      out.write("         </td>\n");
      onClickCmd="javascript:doSelectObject("+cnt+",event)";
      out.write("\n");
      out.write("         <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("         <NOBR><A href=\"#\">\n");
      altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " +c.string("OS.Public"));
      out.write("\n");
      out.write("         <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("              border=0><IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("         <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OS.Public")));
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");
  
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
    // The this row is drawn last among the pseudo-objects, matching its position in searchResults.
    if (c.var("Search.PseudoObjects").charAt(1)=='T')
    {
      out.write("\n");
      out.write("         <!-- display a selectable this node -->\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
      out.write("         <td width=");
      out.print(w);
      out.write(">\n");
      out.write("         </td>\n");
      onClickCmd="javascript:doSelectObject("+cnt+",event)";
      out.write("\n");
      out.write("         <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("         <NOBR><A href=\"#\">\n");
      altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " +c.string("OS.This"));
      out.write("\n");
      out.write("         <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("              border=0><IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("         <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SelectHint")));
      out.write("\">\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OS.This")));
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");
  
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
  }
  
      out.write("\n\n   <!-- display search contents in list -->\n\n");

  // The count is read again; it must give the same value as before, so array entries and table
  // rows pair up.
  len=c.toInt("Search.ResultList.Count");
  if (len>0)
  {
    for (int i=0; i<len; i++)
    {
      // DisplayAttributes is a six-character flag string: C container, S selectable, P partition,
      // A alias, G glue, J junction, with any other character meaning off. A string that is not
      // exactly six characters, or "......", turns every flag off. For example, "CS.A.." gives a
      // selectable container that is an alias.
      String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
      boolean bContainer, bSelectable, bPartition, bAlias, bGlue, bJunction;
      if (sDA.length()!=6 || sDA.equals("......") )
      {
        bContainer=bSelectable=bPartition=bAlias=bGlue=bJunction=false;
      }
      else
      {
        bContainer  = (sDA.charAt(0)=='C');
        bSelectable = (sDA.charAt(1)=='S');
        bPartition  = (sDA.charAt(2)=='P');
        bAlias      = (sDA.charAt(3)=='A');
        bGlue       = (sDA.charAt(4)=='G');
        bJunction   = (sDA.charAt(5)=='J');
      }

      String auxIcon;
      // The first matching branch chooses the single auxiliary icon. For example, "..PAG." shows
      // aliaspart.gif, and its glue flag is not shown. Junctions and plain objects get an empty
      // hint.
      if (bPartition && bAlias)
      { auxIcon="aliaspart.gif"; auxHint = c.toTag(c.string("OS.Browser.AliasPartitionHint")); }
      else if (bAlias)
      { auxIcon="alias.gif"; auxHint = c.toTag(c.string("OS.Browser.AliasHint")); }
      else if (bPartition)
      { auxIcon="partition.gif"; auxHint = c.toTag(c.string("OS.Browser.PartitionHint")); }
      else if (bGlue)
      { auxIcon="glue.gif"; auxHint = c.toTag(c.string("OS.Browser.GlueHint")); }
      else if (bJunction)
      { auxIcon="junction.gif"; auxHint=""; }
      else
      { auxIcon="7px_spacer.gif"; auxHint=""; }
      
      out.write("\n\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
// Containers get a down-level arrow in the first cell that calls downOneLevel with the object's
// name. Other rows get an empty cell of the same width, so the columns stay aligned.
if (bContainer)
      {

      out.write('\n');

// The name becomes a single-quoted script argument inside a double-quoted attribute, hence
// toScript followed by toTag.
String name = c.toTag(c.toScript(c.var("Search.ResultList."+i+".Name")));
onClickCmd="javascript:downOneLevel('"+name+"',event)";

      out.write("\n");
      out.write("            <td width=");
      out.print(w);
      out.write(" onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("            <A href=\"#\"><IMG alt=\"");
      out.print(c.toTag(c.string("OS.Browser.DownOneLevel.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/downlevel.gif\" border=0></A>\n");
      out.write("            </td>\n");
      }
      else
      {
      out.write("\n");
      out.write("            <td width=");
      out.print(w);
      out.write(">\n");
      out.write("            </td>\n");
 
      }
      
// Every result row, selectable or not, binds doSelectObject with its own index. For non-selectable
// rows, the browser-side isSelectable check on the entry's attribute string decides whether
// anything is added.
onClickCmd="javascript:doSelectObject("+cnt+",event)";

      out.write("\n");
      out.write("         <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");

altTitle = c.toTag(c.string("OS.Browser.TypePrefix")+ " " +c.var("Search.ResultList."+i+".TypeName"));
// Selectable rows wrap the icons and the display name in anchors with the select hint.
// Non-selectable rows show the same icons and text in grey with no anchors. Both show
// SubordinateCount after the name.
if (bSelectable)
{

      out.write("\n");
      out.write("            <!-- a selectable object -->\n");
      out.write("            <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n");
      out.write("            <A href=\"#\"><img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\n");
      out.write("               border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0></A>\n");
      out.write("            <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.SelectHint")));
      out.write('"');
      out.write('>');
      out.print(c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
      out.write("</A>\n");
      out.write("            &nbsp;&nbsp;");
      out.print(c.toDisplay(c.var("Search.ResultList."+i+".SubordinateCount")));
      out.write("</FONT></NOBR>\n");

}
else
{

      out.write("\n");
      out.write("            <!-- a non-selectable object -->\n");
      out.write("            <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n");
      out.write("            <img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\n");
      out.write("                 border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\n");
      out.write("            ");
      out.print(c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
      out.write("\n");
      out.write("            &nbsp;&nbsp;");
      out.print(c.toDisplay(c.var("Search.ResultList."+i+".SubordinateCount")));
      out.write("</FONT></NOBR>\n");

}

      out.write("\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");
      out.write("\n");
  
      // cnt and the colour move on once per result, in step with the searchResults entries written
      // earlier.
      cnt++;
      color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
    }
    
  }

      out.write("\n\n");
      out.write("   </font>\n");
      out.write("   </table>\n\n");

  // The zero-match message appears only when there are no results and no pseudo-objects, that is,
  // when PseudoObjects is empty or "...".
  if ( (c.toInt("Search.ResultList.Count")<1) && 
       (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("...")))
  {
    
      out.write("\n");
      out.write("      <FONT face=\"Helvetica,Arial\" size=-2><b>");
      out.print(c.toDisplay(c.string("OS.Browser.ZeroMatch")));
      out.write("</b></FONT>\n");

  }

      out.write("\n\n</div>\n");
      out.write("<div id=browsingDiv style=\"display:");
// browsingDiv is the counterpart of resultsDiv: it is visible with its browsing notice only when
// the result set is hidden.
if (!showResults) out.write("inline"); else out.write("none");
      out.write("\">\n");
      out.write("   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      out.print(c.toDisplay(c.string("OS.Browser.Browsing")));
      out.write("</b></font></p>\n");
      out.write("</div>\n");
      out.write("</BODY></HTML>\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page without reporting. Any other Throwable discards whatever
      // is still buffered, if the writer has a buffer, and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including failures before it was created,
      // since releasePageContext is only skipped when the factory itself was never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
