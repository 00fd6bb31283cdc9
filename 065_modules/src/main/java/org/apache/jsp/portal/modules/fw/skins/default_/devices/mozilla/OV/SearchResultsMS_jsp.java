/*
 * Renders the HTML list of the current search results for the ObjectView frame and adds the
 * browser script that selects entries from it. The single _jspService call makes two passes over
 * the same sequence of rows: up to three pseudo-object rows chosen from Search.PseudoObjects, then
 * Search.ResultList.Count result rows. The first pass fills a JavaScript searchResults array and
 * the second writes a table whose row ids and doSelectObject indexes use the same counter. Both
 * passes use the same conditions and the same two alternating background colours, so array entry n
 * and table row n describe the same object and share a colour. The script adds chosen entries to
 * arrays kept by the SelectedObjectsTitle frame, and once the sibling frames report loaded it
 * rewrites the ResultButtons frame with paging controls.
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
 * This JSP displays the results of the current search context.
 */


public final class SearchResultsMS_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  /**
   * Implements JspSourceDependent by returning the static _jspx_dependants list as it is.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page for one request in a fixed order: head and script, then the result table
   * or a prompt, then the closing form. Any Throwable other than SkipPageException goes to the
   * page context's error handling.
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
      // The content type is set before getPageContext creates the writer, so the page text is
      // encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, a session, an 8192-byte buffer and auto-flush. Only
      // output still in that buffer can be discarded by the catch block below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');
 // Both stringTable calls run before the first c.string lookup on this page, so any new lookup has
 // to go below them.
 JSPConduit2 c = JSPConduit2.getJSPConduit(request); 
	// load string tables
	c.stringTable("DevResources");
	c.stringTable("FwResources");
 
      out.write("\n");
      out.write("\n");
      out.write("<HTML>\n");
      out.write("<HEAD><TITLE>SearchResultsMS</TITLE>\n");
      out.write("<LINK href=\"");
      // The getModulesUrl prefix comes before every stylesheet, script and image path on the page,
      // so all resource URLs share one base.
      out.print( c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
 // With flush set to true the buffered head is sent before the include runs. From here on the
 // catch block can no longer clear what was written above.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
      out.write("\n");
      out.write("<script language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/javascripts/BrowserVersions.js\"></script>\n");
      out.write("<script language=\"JavaScript\">\n");
      out.write("\n");
      out.write("   //------------- find OVTop ----------------\n");
      // Every handler reaches the outer frames through OVTop, so the page works only when loaded
      // under top.Mainscreen.ObjectView.
      out.write("   var OVTop=top.Mainscreen.ObjectView;\n");
      out.write("\n");
      // m_rangeMode is true between the first and second shift-click. m_rangeStart is the row
      // where the range began and m_lastRow is the row it currently reaches. A value of -1 means
      // no row.
      out.write("   var m_rangeMode = false;\n");
      out.write("   var m_rangeStart = -1;\n");
      out.write("   var m_lastRow = -1;\n");
      out.write("\n");
      out.write("   //define search results array [name, type, icon, color, displayAttributes]\n");
      // The index of each entry equals the number in the id of its table row ("row"+index). Entry
      // [3] holds that row's background colour, which unhighlightRange uses to restore the row.
      out.write("   var searchResults = Array();\n");
      // The three indexes hold the most recent single clicks. They start at -999 so that no real
      // row index is within 1 to 3 of them.
      out.write("   var sel1 = -999; sel2 = -999; sel3 = -999;   //used for detecting multiselection - the hard way\n");
      out.write("   var bStopBlinking = false;\n");
      out.write("   var bEnhancedHint = false;\n");

	// cnt and color are shared by both passes; they are set back to these same starting values
	// before the table pass.
	int cnt=0;
	String color = "#EFEEE9";
	// Pseudo rows appear only when the value is non-empty, is not "...", and
	// Search.PreviousElements is not "true". Character positions 0, 2 and 1 are tested in that
	// order.
	if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
	{
	// A root row needs 'R' at position 0 and an empty Search.ParentContainer.
	if (c.var("Search.PseudoObjects").charAt(0) == 'R' && c.var("Search.ParentContainer").equals(""))
	{
	
      out.write("\n");
      out.write("            searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print(c.toScript(c.var("Search.TreeName")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color);
      // isSelectable reads character 1 of the last field, so "CSP." makes the root entry
      // selectable.
      out.write("\", \"CSP.\");\n");

	cnt++;
	// The colour flips after every row. Rows 0, 1, 2 get #EFEEE9, #FFFFFF, #EFEEE9, and the table
	// pass repeats the same sequence.
	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
			}
	// Position 2 is tested before position 1, so for the value "RTP" the order is root, public,
	// this, both here and in the table.
	if (c.var("Search.PseudoObjects").charAt(2) == 'P')
	{
	
      out.write("\n");
      out.write("            searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print(c.toScript(c.string("OV.Public")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color);
      // ".S.." has 'S' at index 1, so this row is selectable too.
      out.write("\", \".S..\");\n");

	cnt++;
	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
			}
	if (c.var("Search.PseudoObjects").charAt(1) == 'T')
	{
	
      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print(c.toScript(c.string("OV.This")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color);
      out.write("\", \".S..\");\n");

	cnt++;
	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
			}
		}
	// A count of zero or less adds no result entries. cnt continues from the pseudo rows, so
	// results start at index 0 to 3.
	int len = c.toInt("Search.ResultList.Count");
	if (len>0)
	{
		for (int i=0; i<len; i++)
		{
	
      out.write("\n");
      out.write("            searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      // Name, type and icon go through c.toScript before being placed inside the double-quoted
      // array literal.
      out.print(c.toScript(c.var("Search.ResultList."+i+".Name")));
      out.write("\", \"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".TypeName")));
      out.write("\", \"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\", \"");
      out.print(color);
      out.write("\", \"");
      // The same DisplayAttributes value is parsed again in the table pass. There positions 1 to 5
      // set the selectable flag and the icon.
      out.print( c.var("Search.ResultList."+i+".DisplayAttributes") );
      out.write("\");\n");

		cnt++;
		color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
		}
	}

      out.write("\n");
      out.write("\n");
      out.write("   //************** Event Handlers *****************\n");
      // A shift-click, or any click while a range is open, first opens a range at indx and then,
      // on the second call, selects every entry between the start and indx. A plain click updates
      // the multiselect hint and selects just that entry. The function returns false after
      // cancelling the event, so the href="#" anchors never navigate.
      out.write("   function doSelectObject(indx, evt)\n");
      out.write("   {\n");
      // The event comes from the argument or else from window.event. When neither exists the click
      // is ignored and false is returned.
      out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
      out.write("      if (evt!=null)\n");
      out.write("      {\n");
      out.write("         var shiftMode = evt.shiftKey;\n");
      out.write("         //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   m_rangeMode=\"+m_rangeMode);\n");
      out.write("         \n");
      out.write("         var entry = searchResults[indx];\n");
      out.write("         if (shiftMode || m_rangeMode)\n");
      out.write("         {\n");
      // A range click drops any hint that a plain-click sequence has shown.
      out.write("            if (bEnhancedHint) resetHint();\n");
      out.write("            \n");
      out.write("            //select a range of entries\n");
      out.write("            if (!m_rangeMode)\n");
      out.write("            {\n");
      out.write("               //start highlighted range\n");
      out.write("               m_rangeMode = true;\n");
      // m_rangeMode is set first because setSelectionRange does nothing unless it is true.
      out.write("               setSelectionRange(indx);\n");
      out.write("            }\n");
      out.write("            else\n");
      out.write("            {\n");
      out.write("               //select the highlighted range\n");
      // The range is selected before clearSelectionRange resets m_rangeStart and m_lastRow. The
      // unhighlight inside it needs those values intact.
      out.write("               selectEntryRange(m_rangeStart, indx);\n");
      out.write("               clearSelectionRange();\n");
      out.write("               OVTop.SelectedObjectsTitle.displaySelectedObjects();\n");
      out.write("            }\n");
      out.write("         }\n");
      out.write("         else\n");
      out.write("         {\n");
      out.write("            //select the one entry\n");
      // The hint check runs before selection, and even for rows that isSelectable later rejects.
      out.write("            enhanceMultiselectHint(indx);\n");
      out.write("            selectEntry(entry);\n");
      out.write("            OVTop.SelectedObjectsTitle.displaySelectedObjects();\n");
      out.write("         }\n");
      out.write("         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n");
      out.write("      }\n");
      out.write("      return false;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //************** GUI Utility Functions *****************\n");
      // Calls Play on the DingSnd element and falls back to DoPlay. Every error is swallowed, so a
      // missing or unsupported sound element never breaks selection.
      out.write("   function beep()\n");
      out.write("   {\n");
      out.write("      try\n");
      out.write("      {\n");
      out.write("         var snd = OVTop.Title.document.getElementById(\"DingSnd\");\n");
      out.write("         snd.Play();\n");
      out.write("      }\n");
      out.write("      catch(e)\n");
      out.write("      {\n");
      out.write("         try\n");
      out.write("         {\n");
      out.write("            snd.DoPlay();\n");
      out.write("         }\n");
      out.write("         catch(e)\n");
      out.write("         {\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("   \n");
      // Counts plain clicks on neighbouring rows. For clicks 5, 6, 7: at 7, |7-6|=1 and |7-5|=2,
      // so the hint is shown with a beep. A fourth click on 8 also meets |8-5|=3 and starts
      // blinking. Any click not next to the last one resets the count.
      out.write("   function enhanceMultiselectHint(i)\n");
      out.write("   {\n");
      out.write("      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n");
      out.write("      if (Math.abs(i-sel1)==1)\n");
      out.write("      {\n");
      out.write("         if (Math.abs(i-sel2)==2 && Math.abs(i-sel3)==3)\n");
      out.write("         {\n");
      out.write("            //clicked 4 in a row -- make it blink\n");
      // bBlinking stops a second blinkHint timer chain from starting while one is running.
      out.write("            if (!bBlinking)\n");
      out.write("            {\n");
      out.write("               bStopBlinking = false;\n");
      out.write("               blinkHint();\n");
      out.write("            }\n");
      out.write("         }\n");
      out.write("         else if (Math.abs(i-sel2)==2)\n");
      out.write("         {\n");
      out.write("            //clicked 3 in a row -- make it visible\n");
      out.write("             e.style.display=\"inline\";\n");
      out.write("             e.style.cursor=\"pointer\";\n");
      // beepCnt is reset so blinkHint can again beep on up to three appearances.
      out.write("             beepCnt=0; beep();\n");
      out.write("             bEnhancedHint=true;\n");
      out.write("         }\n");
      // The history shifts only on a neighbouring click; sel1 is updated for every click below.
      out.write("         sel3 = sel2;\n");
      out.write("         sel2 = sel1;\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         resetHint();\n");
      out.write("      }\n");
      out.write("      sel1=i;\n");
      out.write("   }\n");
      out.write("   \n");
      // Hides the hint, restarts the click count, and sets bStopBlinking so that a running blink
      // chain ends at its next tick.
      out.write("   function resetHint()\n");
      out.write("   {\n");
      out.write("      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n");
      out.write("      sel1 = -999; sel2 = -999; sel3 = -999;  //start check over\n");
      out.write("      e.style.display=\"none\";\n");
      out.write("      e.style.cursor=\"default\";\n");
      out.write("      bStopBlinking=true;\n");
      out.write("      bEnchancedHint=false;\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("   var bHintVisible = true;\n");
      out.write("   var bBlinking = false;\n");
      out.write("   var beepCnt = 0;\n");
      // Each tick flips the hint and schedules the next one. Starting from bHintVisible true it
      // hides the hint and waits 500 ms, then shows it and waits 1500 ms, beeping on the first
      // three showings. When stopped it hides the hint and returns all flags to their starting
      // values.
      out.write("   function blinkHint()\n");
      out.write("   {\n");
      out.write("      if (bStopBlinking)\n");
      out.write("      {\n");
      out.write("         OVTop.Title.document.getElementById(\"multiselectHint\").style.display=\"none\";\n");
      out.write("         bHintVisible=true;\n");
      out.write("         bStopBlinking=false;\n");
      out.write("         bBlinking = false;\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         OVTop.Title.document.getElementById(\"multiselectHint\").style.display=((bHintVisible)?\"none\":\"inline\");\n");
      out.write("         bHintVisible = !bHintVisible;\n");
      out.write("         setTimeout(\"blinkHint()\",((bHintVisible)?1500:500));\n");
      out.write("         if (bHintVisible && beepCnt<3) { beep(); beepCnt++ }\n");
      out.write("         bBlinking=true;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("   \n");
      // Both ends are included in either order, so (7,3) selects entries 3 to 7.
      out.write("   function selectEntryRange(start,stop)\n");
      out.write("   {\n");
      out.write("      for (i=Math.min(start,stop); i<=Math.max(start,stop); i++)\n");
      out.write("      {\n");
      out.write("         selectEntry(searchResults[i]);\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Appends the entry to selectedObjects and marks its name in soHashTable. Because the hash
      // is keyed by entry[0], a second entry with the same name is treated as already selected.
      out.write("   function selectEntry(entry)\n");
      out.write("   {\n");
      out.write("      if ( isSelectable(entry) && !isAlreadySelected(entry) )\n");
      out.write("      {\n");
      out.write("         //add it to the array\n");
      out.write("         OVTop.SelectedObjectsTitle.selectedObjects[OVTop.SelectedObjectsTitle.selectedObjects.length] = entry;\n");
      out.write("         OVTop.SelectedObjectsTitle.soHashTable[entry[0]]=1;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Returns true only when the attribute string is longer than one character and its second
      // character is 'S'. For example ".S.." is true and "......" is false.
      out.write("   function isSelectable(entry)\n");
      out.write("   {\n");
      out.write("      var ret=false;\n");
      out.write("      if (entry[4]!=null & entry[4].length>1)\n");
      out.write("      {\n");
      out.write("         ret=(entry[4].charAt(1)==\"S\");\n");
      out.write("      }\n");
      out.write("      return ret;\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   function isAlreadySelected(entry)\n");
      out.write("   {\n");
      out.write("      return (OVTop.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\n");
      out.write("   }\n");
      out.write("\n");
      // Restores colours from the smaller to the larger of m_rangeStart and m_lastRow, then leaves
      // range mode. When no range was drawn, both are -1 and the unhighlight does nothing.
      out.write("   function clearSelectionRange()\n");
      out.write("   {\n");
      out.write("      unhighlightRange(Math.min(m_rangeStart,m_lastRow),Math.max(m_rangeStart,m_lastRow));\n");
      out.write("      m_rangeMode = false;\n");
      out.write("      m_lastRow = -1;\n");
      out.write("      m_rangeStart = -1;\n");
      out.write("   }\n");
      out.write("\n");
      // Runs on every row mouseover but acts only in range mode and when the row has changed.
      // Example: start 3, last 3, hover 6 highlights 4 to 6. Hovering 1 then clears 4 to 6 and
      // highlights 1 to 2. Hovering 2 (now backward, start 3 and last 1) clears only row 1.
      out.write("   function setSelectionRange(row)\n");
      out.write("   {\n");
      out.write("      if (m_rangeMode && row!=m_lastRow)\n");
      out.write("      {\n");
      out.write("         //make changes to highlighted range\n");
      out.write("         //alert(\"setSelectionRange:  m_rangeMode=\"+m_rangeMode+\"   m_rangeStart=\"+m_rangeStart+\"   m_lastRow=\"+m_lastRow+\"   row=\"+row);\n");
      out.write("         if (m_rangeStart == -1)\n");
      out.write("         {\n");
      out.write("            //just highlight the first entry in the selection\n");
      out.write("            highlightRange(row,row);\n");
      out.write("            m_rangeStart = row;\n");
      out.write("         }\n");
      out.write("         else  //we are modifying a existing selected range\n");
      out.write("         {\n");
      out.write("            if (m_rangeStart<=m_lastRow)\n");
      out.write("            {\n");
      out.write("               //highlighting forward through the table\n");
      out.write("               if (row>m_lastRow)\n");
      out.write("               {\n");
      out.write("                  //highlighting additional range\n");
      out.write("                  highlightRange(m_lastRow+1,row);\n");
      out.write("               }\n");
      out.write("               else if (row<m_rangeStart)\n");
      out.write("               {\n");
      out.write("                  //reversing direction - unhighlight current range and highlight new range\n");
      out.write("                  unhighlightRange(m_rangeStart+1,m_lastRow);\n");
      out.write("                  highlightRange(row,m_rangeStart-1);\n");
      out.write("               }\n");
      out.write("               else\n");
      out.write("               {\n");
      out.write("                  //just shrinking current range - unhighlight extra\n");
      out.write("                  unhighlightRange(row+1,m_lastRow);\n");
      out.write("               }\n");
      out.write("            }\n");
      out.write("            else\n");
      out.write("            {\n");
      out.write("               //highlighting backwards through the table\n");
      out.write("               if (row<m_lastRow)\n");
      out.write("               {\n");
      out.write("                  //highlighting additional range\n");
      out.write("                  highlightRange(row,m_lastRow-1);\n");
      out.write("               }\n");
      out.write("               else if (row>m_rangeStart)\n");
      out.write("               {\n");
      out.write("                  //reversing direction - unhighlight current range and highlight new range\n");
      out.write("                  unhighlightRange(m_lastRow,m_rangeStart-1);\n");
      out.write("                  highlightRange(m_rangeStart+1,row);\n");
      out.write("               }\n");
      out.write("               else\n");
      out.write("               {\n");
      out.write("                  //just shrinking current range - unhighlight extra\n");
      out.write("                  unhighlightRange(m_lastRow,row-1);\n");
      out.write("               }\n");
      out.write("            }\n");
      out.write("         }\n");
      out.write("\n");
      out.write("         //remember the end of the highlighted range\n");
      out.write("         m_lastRow = row;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Ignores a -1 bound and a begin greater than end, so callers may pass empty spans such as
      // (m_lastRow+1, row) with no effect.
      out.write("   function highlightRange(begin,end)\n");
      out.write("   {\n");
      out.write("      if (begin!=-1 && end!=-1 && begin <= end)\n");
      out.write("      {\n");
      out.write("         for (i=begin; i<=end; i++)\n");
      out.write("         {\n");
      out.write("            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Puts back each row's own alternating colour from searchResults[i][3]. This is why both
      // passes must give row i the same colour.
      out.write("   function unhighlightRange(begin,end)\n");
      out.write("   {\n");
      out.write("      if (begin!=-1 && end!=-1 && begin <= end)\n");
      out.write("      {\n");
      out.write("         for (i=begin; i<=end; i++)\n");
      out.write("         {\n");
      out.write("            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Escape abandons an open range without selecting anything.
      out.write("   function esc()\n");
      out.write("   {\n");
      out.write("      if (event.keyCode==27) //escape key\n");
      out.write("      {\n");
      out.write("         clearSelectionRange();\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("   \n");
      // Rewrites the ResultButtons frame from scratch with open, writeln and close. Its body
      // onLoad sets OVTop.resultButtonsLoaded. Previous and Next are drawn clickable or greyed out
      // from the paging values fixed into the script when the page was rendered.
      out.write("   function displayResultButtons()\n");
      out.write("   {\n");
      out.write("      <!-- display the next/previous buttons -->\n");
      out.write("      OVTop.ResultButtons.document.open();\n");
      out.write("      OVTop.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n");
      out.write("      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</head>');\n");
      out.write("      if (MS55)\n");
      out.write("         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n");
      out.write("      else\n");
      out.write("         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<tr>');\n");
      out.write("\n");
      // Any value other than "true" draws the disabled Previous image with no click handler.
      out.write("      prevEnabled = (\"");
      out.print(c.toScript(c.var("Search.PreviousElements")));
      out.write("\" == \"true\");\n");
      out.write("      if (prevEnabled)\n");
      out.write("      {\n");
      out.write("         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n");
      out.write("                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsMS&error=dev.GenErr&User.context=");
      // User.context is URL-encoded as UTF-8 so it stays one query parameter inside the URL passed
      // to processResultsButton.
      out.print( URLEncoder.encode(c.var("User.context"), "UTF-8"));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n");
      out.write("                                             ')\">' ,\n");
      out.write("                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag(c.string("Button.Previous.alt")));
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Previous.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         OVTop.ResultButtons.document.writeln( '<td>' ,\n");
      out.write("                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag(c.string("Button.PreviousDisabled.alt")));
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.PreviousDisabled.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("\n");
      out.write("      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n");
      out.write("\n");
      // Handled like Previous, but uses Search.NextElements and Movement=Next.
      out.write("      nextEnabled = (\"");
      out.print( c.toScript(c.var("Search.NextElements")));
      out.write("\" == \"true\");\n");
      out.write("      if (nextEnabled)\n");
      out.write("      {\n");
      out.write("         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n");
      out.write("                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsMS&error=dev.GenErr&User.context=");
      out.print( URLEncoder.encode(c.var("User.context"), "UTF-8"));
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n");
      out.write("                                            ')\">' ,\n");
      out.write("                                            '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Next.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                            '</td>');\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         OVTop.ResultButtons.document.writeln( '<td>' ,\n");
      out.write("                                             '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag(c.string("Button.NextDisabled.alt")));
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.NextDisabled.image")) );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("\n");
      // The NN6 flag picks the size and font settings of the results-per-page box.
      out.write("      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n");
      out.write("      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n");
      out.write("                                         '<input type=text id=ResultsPerPage title=\"");
      out.print( c.toTag(c.string("OV.Browser.ResultsPerPageTip")));
      // maxlength 3 limits the page size to three digits. Key presses pass the current nextEnabled
      // and prevEnabled to OVTop.processDisplayCountKeyPress.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n");
      out.write("                                         '</td>');\n");
      out.write("\n");
      out.write("      OVTop.ResultButtons.document.writeln('</tr>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</table></center>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</div>');\n");
      // onSubmit calls processDisplayCountChange and returns false, so pressing Enter in the box
      // never posts the form itself.
      out.write("      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</form>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</body></html>');\n");
      out.write("      OVTop.ResultButtons.document.close();\n");
      out.write("   }\n");
      out.write("\n");
      out.write("   //**************** OnLoad Processing **********************\n");
      out.write("   var t = null;\n");
      // Polls every 100 ms for up to 100 tries, about 10 seconds, until none of the three flags is
      // false. It then stores the search context id and draws the buttons. A flag that is
      // undefined does not compare equal to false, so it counts as loaded. After the 100th try
      // polling stops with no buttons drawn.
      out.write("   function queryOnLoad(cnt)\n");
      out.write("   {\n");
      out.write("      //wait up to 10 seconds for the Query frame to load\n");
      out.write("      if (cnt<100)\n");
      out.write("      {\n");
      out.write("         if ( OVTop.queryLoaded==false ||\n");
      out.write("              OVTop.ovTitleLoaded==false ||\n");
      out.write("              OVTop.resultButtonsLoaded==false )\n");
      out.write("         {\n");
      out.write("            cnt++;\n");
      out.write("            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n");
      out.write("         }\n");
      out.write("         else\n");
      out.write("         {\n");
      out.write("            if (t!=null)\n");
      out.write("            {\n");
      out.write("               clearTimeout(t);\n");
      out.write("            }\n");
      out.write("\n");
      out.write("            // set search context id in query frame\n");
      out.write("            OVTop.m_searchContextId = \"");
      out.print(c.toScript(c.var("Search.ContextId")));
      out.write("\";\n");
      out.write("            displayResultButtons();\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      out.write("</script>\n");
      out.write("</HEAD>\n");
      out.write("<script>\n");
      // The BODY tag is written by script so the MS55 flag can choose its attributes. onLoad marks
      // the results as loaded and starts polling at count 0.
      out.write("   if (MS55)\n");
      out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onDragStart=\"iman.cancelEvent(event)\">');\n");
      out.write("   else\n");
      out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\n");
      out.write("</script>\n");
      out.write("\n");

// The table is shown only when Search.ShowResultSet is exactly "true"; otherwise a search prompt
// may be shown.
if (c.var("Search.ShowResultSet").equals("true"))
{

      out.write("\n");
      out.write("      <!-- show the search results -->\n");

   // "Nothing found" needs a count of 0, Search.PreviousElements not "true", and a
   // Search.PseudoObjects value that is empty or "...".
   if (c.toInt("Search.ResultList.Count") == 0 && !c.var("Search.PreviousElements").equals("true") && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("...")))
   {
   
      out.write("\n");
      out.write("         <!-- nothing found -->\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OV.Browser.ZeroMatch")));
      out.write("</FONT>\n");
   }
   else
   {
   
      out.write("\n");
      out.write("         <!-- something was found -->\n");
 
   // Starting again from the script pass's values makes every table row id and colour match its
   // searchResults index.
   cnt = 0;
   color = "#EFEEE9";
   String onClickCmd = "";
   String altTitle = "";
   String auxIcon = "";
   // This first value serves the root row's partition icon. Every branch of the result loop
   // overwrites auxHint, so no value carries over between rows.
   String auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
   boolean bSelectable, bPartition, bAlias, bGlue, bJunction;
   
      out.write("\n");
      out.write("         <table width=\"100%\" cellspacing=0>\n");

   // Uses the same tests and order as the script pass, so the pseudo rows take the same indexes.
   if (c.var("Search.PseudoObjects").length() > 0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
   {
      if (c.var("Search.PseudoObjects").charAt(0) == 'R' && c.var("Search.ParentContainer").equals(""))
      {
   
      out.write("\n");
      out.write("\t\t\t      <!-- display a selectable root node -->\n");
      // The row id and the mouseover index are both cnt. Hovering extends the highlight only while
      // a range is open.
      out.write("\t\t\t      <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
 // The same handler is set for onClick and onContextMenu, so a right-click also selects.
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("\t\t\t      <NOBR><A href=\"#\">\n");
 // One string serves as both the alt and the title of the type icon.
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.string("ObjectType.Tree_Root"));
              
      out.write("\n");
      out.write("\t\t\t      <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("\t\t\t           border=0><IMG alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0></A>\n");
      out.write("\t\t\t      <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")));
      out.write("\">\n");
      out.write("\t\t\t      <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.var("Search.TreeName")));
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("\t\t\t      </td>\n");
      out.write("\t\t\t      </tr>\n");

   cnt++;
   color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
        }
   // Public is tested before This, matching the script pass order.
   if (c.var("Search.PseudoObjects").charAt(2) == 'P')
   {
   
      out.write("\n");
      out.write("\t\t         <!-- display a selectable public node -->\n");
      out.write("\t\t         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("\t\t         <NOBR><A href=\"#\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.string("OV.Public"));
              
      out.write("\n");
      out.write("\t\t         <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("\t\t              border=0><IMG src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("\t\t         <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")));
      out.write("\">\n");
      out.write("\t\t         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OV.Public")));
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("\t\t         </td>\n");
      out.write("\t\t         </tr>\n");

   cnt++;
   color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
   }
   if (c.var("Search.PseudoObjects").charAt(1) == 'T')
   {
   
      out.write("\n");
      out.write("\t\t      \t<!-- display a selectable this node -->\n");
      out.write("\t\t      \t<tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
      out.write("\t\t      \t<NOBR><A href=\"#\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.string("OV.This"));
              
      out.write("\n");
      out.write("\t\t      \t<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("\t\t      \t     border=0><IMG src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("\t\t      \t<A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")));
      out.write("\">\n");
      out.write("\t\t      \t<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OV.This")));
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("\t\t      \t</td>\n");
      out.write("\t\t      \t</tr>\n");

   cnt++;
   color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
   }
   }
   
      out.write("\n");
      out.write("\n");
      out.write("         <!-- display each of the search results in alternating colors -->\n");

   // The count is read again rather than reusing len, with the same key as the script pass.
   len = c.toInt("Search.ResultList.Count");
   if (len > 0)
   {
        for( int i=0; i<len; i++)
        {
   	   // Position 1 means selectable, 2 partition, 3 alias, 4 glue and 5 junction. The value is
   	   // parsed only when it has exactly six characters and is not "......"; otherwise every flag
   	   // is false.
   	   String sDA=c.var("Search.ResultList."+i+".DisplayAttributes");
	   if (sDA.length()==6 && !sDA.equals("......"))
	   {
	      bSelectable = sDA.charAt(1)=='S';
	      bPartition = sDA.charAt(2)=='P';
	      bAlias = sDA.charAt(3)=='A';
	      bGlue = sDA.charAt(4)=='G';
	      bJunction = sDA.charAt(5)=='J';
	   }
	   else
	   {
	      bSelectable = bPartition = bAlias = bGlue = bJunction = false;
	   }
   
   	   // Only one auxiliary icon is shown, chosen in order: alias with partition, alias,
   	   // partition, glue, junction, else a spacer. For example ".SPA.." gives aliaspart.gif and
   	   // ".S..GJ" gives glue.gif.
   	   if (bPartition && bAlias)
	   {
	      auxIcon = "aliaspart.gif";
	      auxHint = c.toTag(c.string("OV.Browser.AliasPartitionHint"));
	   }
	   else if (bAlias)
	   {
	      auxIcon = "alias.gif";
	      auxHint = c.toTag(c.string("OV.Browser.AliasHint"));
	   }
	   else if (bPartition)
	   {
	      auxIcon = "partition.gif";
	      auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
	   }
	   else if (bGlue)
	   {
	      auxIcon = "glue.gif";
	      auxHint = c.toTag(c.string("OV.Browser.GlueHint"));
	   }
	   else if (bJunction)
	   {
	      // A junction gets its icon but an empty hint.
	      auxIcon = "junction.gif";
	      auxHint = "";
	   }
	   else
	   {
	      auxIcon = "7px_spacer.gif";
	      auxHint = "";
	   }
   
      out.write("\n");
      out.write("\n");
      out.write("               <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print(color);
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
 // Non-selectable rows get the same click handler. There isSelectable leaves the selection
 // unchanged, but the hint count and displaySelectedObjects still run.
 onClickCmd = "javascript:doSelectObject("+cnt+",event)"; 
      out.write("\n");
      out.write("               <td onClick=\"");
      out.print(onClickCmd);
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd);
      out.write("\">\n");
 altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.var("Search.ResultList." + i + ".TypeName"));
            	// Selectable rows are wrapped in anchors carrying the select hint. Other rows are
            	// drawn in grey with plain images.
            	if (bSelectable)
            	{
              
      out.write("\n");
      out.write("                  <!-- a selectable object -->\n");
      out.write("\t\t            <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n");
      out.write("                    <A href=\"#\"><img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("\t\t                 border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0></A> \n");
      out.write("\t\t            <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")));
      out.write('"');
      out.write('>');
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
      out.write("</A>\n");
      out.write("                    &nbsp;&nbsp;");
      // The subordinate count follows the display name after two non-breaking spaces.
      out.print( c.var("Search.ResultList.".concat(String.valueOf(i)).concat(".SubordinateCount")) );
      out.write("</FONT></NOBR>\n");

                }
                else
                {
                
      out.write("\n");
      out.write("\t\t            <!-- a non-selectable object -->\n");
      out.write("\t\t            <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n");
      out.write("                    <img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("\t\t                 border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print( c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0> \n");
      out.write("\t\t            ");
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
      out.write("\n");
      out.write("                    &nbsp;&nbsp;");
      out.print( c.var("Search.ResultList.".concat(String.valueOf(i)).concat(".SubordinateCount")) );
      out.write("</FONT></NOBR>\n");

               }
      out.write("\n");
      out.write("               </td>\n");
      out.write("\t\t         </tr>\n");

   // cnt and color advance for every result, selectable or not, just as every result got a script
   // entry.
   cnt++;
   color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
   }
   }
   
      out.write("\n");
      out.write("\t\t   </font>\n");
      out.write("\t\t   </table>\n");
 }
      out.write('\n');
      out.write('\n');
 
}
else
{ 
      out.write("\n");
      out.write("\n");
      out.write("      <!-- show enter search criterion message if not searchingOnStartup -->\n");
      out.write("      <script>\n");
      // The test runs in the browser, so the prompt depends on OVTop.m_searchOnStartup at load
      // time rather than on a request value.
      out.write("      if (OVTop.m_searchOnStartup!=\"true\")\n");
      out.write("      {\n");
      out.write("         document.writeln('<center><table height=100% cellpadding=8>');\n");
      out.write("         document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
      out.print(c.string("OV.Browser.ClickSearch"));
      out.write("</font></td></tr>');  //intentionally not calling toDisplay\n");
      out.write("         document.writeln('</table></center>');\n");
      out.write("      }\n");
      out.write("      </script>\n");
      out.write("\n");
 
}
      out.write("\n");
      // The PostData form posts to webacc with a hidden OV.Results field that starts empty.
      out.write("   <form name=\"PostData\" method=post action=\"webacc\">\n");
      out.write("   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n");
      out.write("\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable first drops unflushed output
      // and is then passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context obtained above is always released, including after
      // an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
