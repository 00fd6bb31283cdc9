/*
 * Renders one page of directory browse results for a frame inside a larger object-view frameset,
 * writing the whole response in one pass of _jspService. The first part emits a script block. That
 * block fills a JavaScript searchResults array with optional tree-root, public and this pseudo
 * entries followed by every result. It also defines the browser-side handlers for click selection,
 * shift-range highlighting, moving up or down a container level, the multiselect hint and drawing
 * the next/previous button frame. The second part emits an HTML table whose rows carry ids row0,
 * row1 and so on, matching the array indexes. Both parts must walk the same entries in the same
 * order with the same alternating colours, because the handlers find rows by index and restore
 * their colour from searchResults[i][3].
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
 * Servlet run through the Jasper HttpJspBase runtime. It keeps no per-request state in fields, so
 * every value used for a response is local to _jspService.
 */
public final class BrowseResultsMS_jsp
    extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Static list handed back by getDependants for the JspSourceDependent contract.
     */
    private static Vector _jspx_dependants;

    public List getDependants() {
        return _jspx_dependants;
    }


  /**
   * Writes the complete page. Every dynamic value is read through c. Any Throwable thrown while
   * writing is routed to the page context's exception handling instead of escaping to the caller.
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
      // The page context is created with a session, an 8192-byte buffer and autoflush. The writer
      // is also kept in _jspx_out so the catch block can still reach it.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the writer is obtained, so the utf-8 charset applies to
      // everything written.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	// Every later lookup, string, URL and path on this page goes through c, taken from this
	// request.
	JSPConduit2 c = JSPConduit2.getJSPConduit(request);

      out.write('\n');
 // Both string tables are requested before the first c.string lookup further down.
 c.stringTable("DevResources"); 
      out.write('\n');
 c.stringTable("FwResources"); 
      out.write("\n\n");
      out.write("<HTML><HEAD><TITLE>BrowseResultsMS</TITLE>\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
 // Inserts the shared frame-script include into the head at this point, flushing what has been
 // written so far.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
      out.write("\n<script language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/javascripts/BrowserVersions.js\"></script>\n");
      out.write("<script language=\"JavaScript\">\n\n   //------------- find OVTop ----------------\n");
      // Every cross-frame call in the emitted script goes through OVTop, the ObjectView frame
      // under top.Mainscreen.
      out.write("   var OVTop=top.Mainscreen.ObjectView;\n\n");
      // Range-selection state. m_rangeMode is true between the first and second click of a
      // shift-started range. m_rangeStart is the anchor row and m_lastRow is the last row hovered,
      // with -1 meaning none.
      out.write("   var m_rangeMode = false;\n");
      out.write("   var m_rangeStart = -1;\n");
      out.write("   var m_lastRow = -1;\n\n");
      out.write("   //define search results array [name, type, icon, color, displayAttributes]\n");
      out.write("   var searchResults = Array();\n");
      // sel1, sel2 and sel3 hold the indexes of the last three single clicks. The -999 start value
      // is far enough from any index that the distance checks in enhanceMultiselectHint cannot
      // match it.
      out.write("   var sel1 = -999; sel2 = -999; sel3 = -999;   //used for detecting multiselection - the hard way\n");
      out.write("   var bStopBlinking = false;\n");
      out.write("   var bEnhancedHint = false;\n");
      out.write("   \n");
 
   	// cnt is the next searchResults index. The table pass later restarts it at zero so that row
   	// ids repeat the same numbering.
   	int cnt = 0;
   	// The first array colour must equal the colour of the first selectable table row. With a
   	// parent container, the table's up-one-level row takes grey first, so the first entry is
   	// white; without one, the first entry is grey.
   	String color = (!c.var("Search.ParentContainer").equals(""))? "#FFFFFF" : "#EFEEE9";
   	// Pseudo entries appear only when the flag string is non-empty, is not "...", and
   	// Search.PreviousElements is not "true". Position 0 'R' means tree root, 1 'T' means this, 2
   	// 'P' means public. Reading positions 1 and 2 assumes at least three characters.
   	if (c.var("Search.PseudoObjects").length() > 0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
   	{
      		// The tree root entry is added only at the top of the tree, when there is no parent
      		// container.
      		if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
      		{													 //[0] = root, [1] = this, [2] = public 

      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      // Each entry is [name, type, icon, color, displayAttributes]. The root gets "CSP." as
      // attributes; its 'S' at position 1 is what isSelectable tests.
      out.print( c.toScript(c.var("Search.TreeName")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \"CSP.\");\n");
            	cnt++;
            	// Colours alternate grey and white per entry, exactly as the table rows do below.
            	color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	}     
      		// Public is added before this, although its flag sits at the later position. The table
      		// pass uses the same order, so for "RTP" the indexes are root 0, public 1, this 2.
      		if ( c.var("Search.PseudoObjects").charAt(2) == 'P' ) 
      		{
      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print( c.toScript(c.string("OV.Public")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \".S..\");\n");
   	     	cnt++;
      		color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	 }	   
      		if ( c.var("Search.PseudoObjects").charAt(1) == 'T' ) 
      		{
      out.write("\n");
      out.write("             searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print( c.toScript(c.string("OV.This")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print( color );
      out.write("\", \".S..\");\n");
            	cnt++;
            	color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	} 
	}           
   		
      		// A count of zero or below adds no result entries.
      		int len = c.toInt("Search.ResultList.Count");
	if (len > 0)
        	for (int i = 0; i < len; i++)
		{
	  	
      out.write("\n");
      out.write("            searchResults[");
      out.print(cnt);
      out.write("]= Array(\"");
      out.print( c.toScript(c.var("Search.ResultList." + i + ".Name")) );
      out.write("\", \"");
      out.print( c.toScript(c.var("Search.ResultList." + i + ".TypeName")) );
      out.write("\", \"");
      out.print( c.toScript(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\", \"");
      out.print( color );
      out.write("\", \"");
      // This is the six-character attribute string also parsed on the server at the second pass.
      // Only its position 1 is used by isSelectable in the browser.
      out.print( c.var("Search.ResultList." + i + ".DisplayAttributes") );
      out.write("\");\n");
                        cnt++;
                        color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
                      }

      out.write("\n\n      \n");
      out.write("   //************** Event Handlers *****************\n");
      // A plain click selects one entry and feeds the multiselect hint. A shift-click starts a
      // range anchored at indx. The next click, shifted or not, selects every row between anchor
      // and indx and then clears the highlight. The event is cancelled and false is returned, so
      // the row's href="#" link is not followed.
      out.write("   function doSelectObject(indx, evt)\n");
      out.write("   {\n");
      // Takes the event passed in, or the global window.event where a browser only offers that.
      // With neither, the click does nothing.
      out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
      out.write("      if (evt!=null)\n");
      out.write("      {\n");
      out.write("         var shiftMode = evt.shiftKey;\n");
      out.write("         //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   m_rangeMode=\"+m_rangeMode);\n");
      out.write("         \n");
      out.write("         var entry = searchResults[indx];\n");
      out.write("         if (shiftMode || m_rangeMode)\n");
      out.write("         {\n");
      out.write("            if (bEnhancedHint) resetHint();\n");
      out.write("            \n");
      out.write("            //select a range of entries\n");
      out.write("            if (!m_rangeMode)\n");
      out.write("            {\n");
      out.write("               //start highlighted range\n");
      out.write("               m_rangeMode = true;\n");
      out.write("               setSelectionRange(indx);\n");
      out.write("            }\n");
      out.write("            else\n");
      out.write("            {\n");
      out.write("               //select the highlighted range\n");
      out.write("               selectEntryRange(m_rangeStart, indx);\n");
      out.write("               clearSelectionRange();\n");
      out.write("               OVTop.SelectedObjectsTitle.displaySelectedObjects();\n");
      out.write("            }\n");
      out.write("         }\n");
      out.write("         else\n");
      out.write("         {\n");
      out.write("            //select the one entry\n");
      out.write("            enhanceMultiselectHint(indx);\n");
      out.write("            selectEntry(entry);\n");
      out.write("            OVTop.SelectedObjectsTitle.displaySelectedObjects();\n");
      out.write("         }\n");
      out.write("         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n");
      out.write("      }\n");
      out.write("      return false;\n");
      out.write("   }\n");
      out.write("   \n");
      // Used only by container rows. It puts the container name into the query frame's BQContext
      // field and reruns the search through OVTop, after first calling processDisplayCountChange.
      out.write("   function downOneLevel(objectName, evt)\n");
      out.write("   {\n");
      out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
      out.write("      if (evt!=null)\n");
      out.write("      {\n");
      out.write("         OVTop.processDisplayCountChange();\n");
      out.write("         OVTop.Query.document.BrowseQuery.BQContext.value=objectName;\n");
      out.write("         OVTop.doSearch();\n");
      out.write("         iman.cancelEvent(evt);\n");
      out.write("      }\n");
      out.write("      return false;\n");
      out.write("   }\n\n");
      // Same as downOneLevel, but the target is the parent container name written into the script
      // when the page was rendered.
      out.write("   function upOneLevel(evt)\n");
      out.write("   {\n");
      out.write("      evt = ((evt)?evt:((window.event)?window.event:null));\n");
      out.write("      if (evt!=null)\n");
      out.write("      {\n");
      out.write("         OVTop.processDisplayCountChange();\n");
      out.write("         OVTop.Query.document.BrowseQuery.BQContext.value=\"");
      out.print( c.toScript(c.var("Search.ParentContainer")) );
      out.write("\";\n");
      out.write("         OVTop.doSearch();\n");
      out.write("         iman.cancelEvent(evt);\n");
      out.write("      }\n");
      out.write("      return false;\n");
      out.write("   }\n\n");
      out.write("   //************** GUI Utility Functions *****************\n");
      out.write("   function beep()\n");
      out.write("   {\n");
      out.write("   }\n");
      out.write("   \n");
      // Counts clicks on neighbouring rows. Clicks at 5, 6 and 7 give distances 1 and 2 on the
      // third click, so the hint is shown. An eighth-row click then also gives distance 3 to sel3
      // (5), so the hint starts blinking. Math.abs lets descending runs count as well. Any click
      // that is not next to the previous one resets the count.
      out.write("   function enhanceMultiselectHint(i)\n");
      out.write("   {\n");
      out.write("      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n");
      out.write("      if (Math.abs(i-sel1)==1)\n");
      out.write("      {\n");
      out.write("         if (Math.abs(i-sel2)==2 && Math.abs(i-sel3)==3)\n");
      out.write("         {\n");
      out.write("            //clicked 4 in a row -- make it blink\n");
      // bBlinking is declared further down the same script block, so it holds false before the
      // first click can run.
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
      // Showing the hint resets beepCnt, so a later blink run may beep up to three times again.
      out.write("             beepCnt=0; beep();\n");
      out.write("             bEnhancedHint=true;\n");
      out.write("         }\n");
      // Shifts the click history only when this click was adjacent; sel1 is updated in every case.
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
      // Hides the hint and clears the click history. Setting bStopBlinking makes a running
      // blinkHint loop end on its next tick instead of rescheduling.
      out.write("   function resetHint()\n");
      out.write("   {\n");
      out.write("      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n");
      out.write("      sel1 = -999; sel2 = -999; sel3 = -999;  //start check over\n");
      out.write("      e.style.display=\"none\";\n");
      out.write("      e.style.cursor=\"default\";\n");
      out.write("      bStopBlinking=true;\n");
      out.write("      bEnhancedHint=false;\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("   var bHintVisible = true;\n");
      out.write("   var bBlinking = false;\n");
      out.write("   var beepCnt = 0;\n");
      // Self-rescheduling loop. bHintVisible starts true, so the first call hides the hint and
      // waits 500 ms. The next call shows it and waits 1500 ms. When bStopBlinking is seen, it
      // hides the hint, restores the starting flags and schedules nothing more.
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
      out.write("      \n");
      // Inclusive in either direction. For start 4 and stop 2 it selects entries 2, 3 and 4.
      // Entries that are not selectable or already selected are skipped inside selectEntry.
      out.write("   function selectEntryRange(start,stop)\n");
      out.write("   {\n");
      out.write("      for (i=Math.min(start,stop); i<=Math.max(start,stop); i++)\n");
      out.write("      {\n");
      out.write("         selectEntry(searchResults[i]);\n");
      out.write("      }\n");
      out.write("   }\n\n");
      // Appends to the shared selectedObjects list in the SelectedObjectsTitle frame and marks the
      // name in soHashTable. Because of that mark, a second entry with the same entry[0] is never
      // added.
      out.write("   function selectEntry(entry)\n");
      out.write("   {\n");
      out.write("      if ( isSelectable(entry) && !isAlreadySelected(entry) )\n");
      out.write("      {\n");
      out.write("         //add it to the array\n");
      out.write("         OVTop.SelectedObjectsTitle.selectedObjects[OVTop.SelectedObjectsTitle.selectedObjects.length] = entry;\n");
      out.write("         OVTop.SelectedObjectsTitle.soHashTable[entry[0]]=1;\n");
      out.write("      }\n");
      out.write("   }\n\n");
      // Selectable means position 1 of the attribute string is 'S'. ".S.." gives true, while
      // "......" or a string of length 0 or 1 gives false.
      out.write("   function isSelectable(entry)\n");
      out.write("   {\n");
      out.write("      var ret=false;\n");
      out.write("      if (entry[4]!=null & entry[4].length>1)\n");
      out.write("      {\n");
      out.write("         ret=(entry[4].charAt(1)==\"S\");\n");
      out.write("      }\n");
      out.write("      return ret;\n");
      out.write("   }\n\n");
      out.write("   function isAlreadySelected(entry)\n");
      out.write("   {\n");
      out.write("      return (OVTop.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\n");
      out.write("   }\n\n");
      // Restores the colours of every row between the anchor and the last hovered row, then
      // returns to no range. With both values at -1, unhighlightRange leaves all rows untouched.
      out.write("   function clearSelectionRange()\n");
      out.write("   {\n");
      out.write("      unhighlightRange(Math.min(m_rangeStart,m_lastRow),Math.max(m_rangeStart,m_lastRow));\n");
      out.write("      m_rangeMode = false;\n");
      out.write("      m_lastRow = -1;\n");
      out.write("      m_rangeStart = -1;\n");
      out.write("   }\n\n");
      // Runs on mouseover of every numbered row but acts only during range mode, and only when the
      // hovered row changed. Example with anchor 3: hovering 6 highlights 4..6; hovering 4
      // restores 5..6; hovering 1 restores 4 and highlights 1..2. That leaves the range running
      // backwards.
      out.write("   function setSelectionRange(row)\n");
      out.write("   {\n");
      // The first call after a shift-click finds m_rangeStart at -1 and highlights only the
      // clicked row, which becomes the anchor.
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
      out.write("         }\n\n");
      out.write("         //remember the end of the highlighted range\n");
      // m_lastRow must be updated after every change, because each branch computes the rows to add
      // or remove from the previous end.
      out.write("         m_lastRow = row;\n");
      out.write("      }\n");
      out.write("   }\n\n");
      // Does nothing when either bound is -1 or begin is past end. It relies on each table row
      // having the id "row" plus its index.
      out.write("   function highlightRange(begin,end)\n");
      out.write("   {\n");
      out.write("      if (begin!=-1 && end!=-1 && begin <= end)\n");
      out.write("      {\n");
      out.write("         for (i=begin; i<=end; i++)\n");
      out.write("         {\n");
      out.write("            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n\n");
      // Restores each row's colour from its searchResults entry, so the array colour and the table
      // colour for an index must be the same.
      out.write("   function unhighlightRange(begin,end)\n");
      out.write("   {\n");
      out.write("      if (begin!=-1 && end!=-1 && begin <= end)\n");
      out.write("      {\n");
      out.write("         for (i=begin; i<=end; i++)\n");
      out.write("         {\n");
      out.write("            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n\n");
      // Escape (key code 27) abandons a range that has been started but not completed, without
      // selecting anything.
      out.write("   function esc()\n");
      out.write("   {\n");
      out.write("      if (event.keyCode==27) //escape key\n");
      out.write("      {\n");
      out.write("         clearSelectionRange();\n");
      out.write("      }\n");
      out.write("   }\n\n");
      // Rewrites the whole ResultButtons frame document. It draws Previous and Next as clickable
      // cells or as disabled images, then a results-per-page box and a form. The buttons pass a
      // request URL with Movement=Prev or Next to OVTop.processResultsButton.
      out.write("   function displayResultButtons()\n");
      out.write("   {\n");
      out.write("      <!-- display the next/previous buttons -->\n");
      out.write("      OVTop.ResultButtons.document.open();\n");
      out.write("      OVTop.ResultButtons.document.writeln('<html><head><title>BrowseResultButtons</title>');\n");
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
      out.write("   \n");
      // The server value is written into a string literal and compared with "true" in the browser,
      // so any other value leaves the button disabled.
      out.write("      prevEnabled = (\"");
      out.print( c.toScript(c.var("Search.PreviousElements")) );
      out.write("\" == \"true\");\n");
      out.write("      if (prevEnabled)\n");
      out.write("      {\n");
      out.write("          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n");
      out.write("                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsMS&error=dev.GenErr&User.context=");
      // User.context is URL-encoded as UTF-8 because it becomes a query parameter inside the
      // onClick URL.
      out.print( URLEncoder.encode(c.var("User.context"), "UTF-8") );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n");
      out.write("                                             ')\">' ,\n");
      out.write("                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag(c.string("Button.Previous.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.string("Button.Previous.image") );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         OVTop.ResultButtons.document.writeln( '<td>' ,\n");
      out.write("                                             '<IMG name=\"Previous\" alt=\"");
      out.print( c.toTag(c.string("Button.PreviousDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.string("Button.PreviousDisabled.image") );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("   \n");
      out.write("      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n");
      out.write("   \n");
      out.write("      nextEnabled = (\"");
      out.print( c.toScript(c.var("Search.NextElements")) );
      out.write("\" == \"true\");\n");
      out.write("      if (nextEnabled)\n");
      out.write("      {\n");
      out.write("          OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n");
      out.write("                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResultsMS&error=dev.GenErr&User.context=");
      out.print( URLEncoder.encode(c.var("User.context"), "UTF-8") );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n");
      out.write("                                            ')\">' ,\n");
      out.write("                                            '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag(c.string("Button.Next.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.string("Button.Next.image") );
      out.write("\" border=0>' ,\n");
      out.write("                                            '</td>');\n");
      out.write("      }\n");
      out.write("      else\n");
      out.write("      {\n");
      out.write("         OVTop.ResultButtons.document.writeln( '<td>' ,\n");
      out.write("                                             '<IMG name=\"Next\" alt=\"");
      out.print( c.toTag(c.string("Button.NextDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.string("Button.NextDisabled.image") );
      out.write("\" border=0>' ,\n");
      out.write("                                             '</td>');\n");
      out.write("      }\n");
      out.write("   \n");
      // The text box is sized differently when NN6 is set.
      out.write("      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n");
      out.write("      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n");
      out.write("                                         '<input type=text id=ResultsPerPage title=\"");
      out.print( c.toTag(c.string("OV.Browser.ResultsPerPageTip")) );
      // maxlength=3 caps the typed count at 999. The box starts at OVTop.m_resultsPerPage. Key
      // presses are passed on together with the current next and previous enabled flags.
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n");
      out.write("                                         '</td>');\n");
      out.write("   \n");
      out.write("      OVTop.ResultButtons.document.writeln('</tr>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</table></center>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</div>');\n");
      // Submitting this form is turned into processDisplayCountChange and cancelled, so pressing
      // Enter never posts the form.
      out.write("      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n");
      out.write("      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</form>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('</body></html>');\n");
      out.write("      OVTop.ResultButtons.document.close();\n");
      out.write("   }\n\n");
      out.write("   //**************** OnLoad Processing **********************\n");
      // t holds the pending polling timer so it can be cleared once all frames report ready.
      out.write("   var t = null;\n");
      // Polls every 100 ms for up to 100 tries, about 10 seconds, and then stops without drawing
      // the buttons. Only an explicit false holds it back, since undefined == false is false in
      // JavaScript.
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
      out.write("            }\n\n");
      out.write("            //set search context id in query frame\n");
      // The search context id is stored in the ObjectView frame before the buttons are drawn.
      out.write("            OVTop.m_searchContextId = \"");
      out.print( c.toScript(c.var("Search.ContextId")) );
      out.write("\";\n");
      out.write("            displayResultButtons();\n");
      out.write("         }\n");
      out.write("      }\n");
      out.write("   }\n\n");
      out.write("</script>\n\n");
      out.write("</HEAD>\n");
      // The body tag is written from script so that MS55 gets a border. Its onLoad marks the
      // results frame loaded and starts queryOnLoad at try 0.
      out.write("<script>\n");
      out.write("   if (MS55)\n");
      out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onDragStart=\"iman.cancelEvent(event)\">');\n");
      out.write("   else\n");
      out.write("      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"javascript:OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\n");
      out.write("</script>\n\n");
 
	// need a table to display a single row for "go up a level" functionality  
      	boolean showResults = c.var( "Search.ShowResultSet" ).equals( "true" );
	// The table pass restarts at grey. The up-one-level row or the first entry takes it, matching
	// the start colour chosen for the array.
	color = "#EFEEE9";
	String onClickCmd = "";
	String altTitle = "";
	// Pixel width of the first column, which holds the up or down arrow or stays empty.
	int w = 20;
   	// The partition hint is used by the tree-root row's partition icon. Each result row later
   	// overwrites auxHint with its own hint.
   	String auxHint = c.toTag( c.string( "OV.Browser.PartitionHint" ) );

      out.write("\n");
      // resultsDiv is visible only when Search.ShowResultSet is "true", and browsingDiv below
      // takes the opposite state. Exactly one of them is displayed.
      out.write("<div id=resultsDiv style=\"display:");
      if ( showResults ) {
      out.write("inline");
      } else {
      out.write("none");
      }
      out.write("\">\n");
      out.write("   <table width=\"100%\" cellspacing=0>\n\n");
      out.write("   <!-- display up one level entry -->\n");

  	// The up-one-level row has no id and no mouseover handler, so it stays outside the row
  	// numbering used by the range code.
  	if ( !c.var( "Search.ParentContainer" ).equals( "" ) )
	{

      out.write("\n");
      out.write("      <tr bgcolor=");
      out.print( color );
      out.write(">\n");
      out.write("      <td width=");
      out.print(w);
      out.write(">\n");
      out.write("      <A href=\"#\" onClick=\"javascript:upOneLevel(event)\" onContextMenu=\"javascript:upOneLevel(event)\">\n");
 
	altTitle = c.toTag(c.string("OV.Browser.UpOneLevel.alt"));

      out.write("\n");
      out.write("      <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/uplevel.gif\" border=0></A>\n");
      out.write("      </td>\n");
      out.write("      <td>\n");
      		altTitle = c.toTag (c.string("OV.Browser.ParentLevel.alt"));

      out.write("\n");
      out.write("      <NOBR><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/doubledots.gif\"\n");
      out.write("          border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("      <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Browser.UpOneLevel")) );
      out.write("</NOBR></FONT>\n");
      out.write("      </td>\n");
      out.write("      </tr>\n");

	// The toggle here makes the first numbered row white whenever a parent row is present.
	color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	}
   		
   	// Restarting at zero makes table row ids match searchResults indexes.
   	cnt=0; 	
   	// This must stay identical to the condition in the script pass, or rows and array entries
   	// would fall out of step.
   	if (c.var("Search.PseudoObjects").length() > 0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
   	{
      		if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
      		{													 //[0] = root, [1] = this, [2] = public 

      out.write("\n");
      out.write("         <!-- display selectable tree root -->\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
      out.write("         <td width=");
      out.print(w);
      out.write(">\n");
      out.write("         </td>\n");

			// The click handler carries this row's index, which is the same index as its
			// searchResults entry.
			onClickCmd="javascript:doSelectObject("+(cnt)+",event)"; 

      out.write("\n");
      out.write("         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
      out.write("         <NOBR><A href=\"#\">\n");
 
			altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.string("ObjectType.Tree_Root"));

      out.write("\n");
      out.write("         <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("              border=0><IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/partition.gif\" border=0></A>\n");
      out.write("         <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");

			cnt++;
            	color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	}     
      		// Public is rendered before this, as in the script pass.
      		if ( c.var("Search.PseudoObjects").charAt(2) == 'P' ) 
      		{

      out.write("\n");
      out.write("         <!-- display a selectable public node -->\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=\"");
      out.print( color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
      out.write("         <td width=");
      out.print(w);
      out.write(">\n");
      out.write("         </td>\n");

			onClickCmd="javascript:doSelectObject("+(cnt)+",event)"; 

      out.write("\n");
      out.write("         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
      out.write("         <NOBR><A href=\"#\">\n");
 
			altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.string("OV.Public"));

      out.write("\n");
      out.write("         <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("              border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("         <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.Public")) );
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");

			cnt++;
   	     	color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	 }	   
      		if ( c.var("Search.PseudoObjects").charAt(1) == 'T' ) 
      		{

      out.write("\n");
      out.write("         <!-- display a selectable this node -->\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=");
      out.print( color );
      out.write(" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");
      out.write("         <td width=");
      out.print(w);
      out.write(">\n");
      out.write("         </td>\n");

			// The this row gets the current cnt after root and public, keeping the same order as
			// the array.
			onClickCmd="javascript:doSelectObject("+(cnt)+",event)"; 

      out.write("\n");
      out.write("         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
      out.write("         <NOBR><A href=\"#\">\n");
 
			altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.string("OV.This"));

      out.write("\n");
      out.write("         <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("              border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("         <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n");
      out.write("         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OV.This")) );
      out.write("</NOBR></A></FONT><BR>\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");

			cnt++;
    	    	color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
	}
 } 
      out.write("\n\n");
      out.write("   <!-- display search contents in list -->\n");

      		// The count is read again so this loop covers the same results as the array loop.
      		len = c.toInt("Search.ResultList.Count");
	if (len > 0)
        	for (int i = 0; i < len; i++)
		{
			boolean bContainer;
			boolean bSelectable;
			boolean bPartition;
			boolean bAlias;
			boolean bGlue;
			boolean bJunction;

			// Six flag positions: C container, S selectable, P partition, A alias, G glue, J
			// junction. "CS...." is a selectable container. Any value not exactly six characters
			// long, or all dots, clears every flag.
			String sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
			if ( sDA.length() == 6 && !sDA.equals( "......" ) )
			{
				bContainer = sDA.charAt(0)=='C';
				bSelectable = sDA.charAt(1)=='S';
				bPartition = sDA.charAt(2)=='P';
				bAlias = sDA.charAt(3)=='A';
				bGlue = sDA.charAt(4)=='G';
				bJunction = sDA.charAt(5)=='J';
			}
			else
			{
				bContainer = bSelectable = bPartition = bAlias = bGlue = bJunction = false;
			}
   	
			String auxIcon;
			
			// Only one auxiliary icon is shown, chosen in this order: alias plus partition, then
			// alias, partition, glue and junction. "C.PA.." gets aliaspart.gif.
			if ( bPartition && bAlias )
			{
				auxIcon = "aliaspart.gif";
				auxHint = c.toTag( c.string( "OV.Browser.AliasPartitionHint" ) );		
			}
			else if ( bAlias )
			{
				auxIcon = "alias.gif";
				auxHint = c.toTag( c.string( "OV.Browser.AliasHint" ) );		
			}
			else if ( bPartition )
			{
				auxIcon = "partition.gif";
				auxHint = c.toTag( c.string( "OV.Browser.PartitionHint" ) );		
			}
			else if ( bGlue )
			{
				auxIcon = "glue.gif";
				auxHint = c.toTag( c.string( "OV.Browser.GlueHint" ) );		
			}
			
			else if ( bJunction )
			{
				auxIcon = "junction.gif";
				auxHint = "";
			}
			else
			{
				auxIcon = "7px_spacer.gif";
				auxHint = ""; 
			}  

      out.write("\n\n");
      out.write("         <tr id=\"row");
      out.print(cnt);
      out.write("\" bgcolor=");
      out.print( color );
      out.write(" onMouseOver=\"setSelectionRange(");
      out.print(cnt);
      out.write(")\">\n");


			// Container rows get a clickable down-arrow cell. Other rows get an empty cell of the
			// same width.
			if (bContainer)
			{

      out.write('\n');
			      		// The name is wrapped by both c.toScript and c.toTag because it lands
			      		// inside a quoted script string within an HTML attribute.
			      		String name = c.toTag( c.toScript( c.var("Search.ResultList." + i + ".Name") ) );


						onClickCmd="javascript:downOneLevel('"+ name +"',event)"; 

      out.write("\n");
      out.write("            <td width=");
      out.print(w);
      out.write(" onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");
      out.write("            <A href=\"#\"><IMG alt=\"");
      out.print( c.toTag(c.string("OV.Browser.DownOneLevel.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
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

      out.write('\n');

		        	// Every result row calls doSelectObject, even a non-selectable one. For those,
		        	// selectEntry in the browser skips the entry.
		        	onClickCmd="javascript:doSelectObject("+(cnt)+",event)";

      out.write("\n");
      out.write("         <td onClick=\"");
      out.print( onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print( onClickCmd );
      out.write("\">\n");

				altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " + c.var("Search.ResultList." + i + ".TypeName"));

				// Selectable rows get links and normal text. Other rows are drawn in gray without
				// links. Both show the type icon, the auxiliary icon and the subordinate count.
				if ( bSelectable ) 
				{

      out.write("\n");
      out.write("            <!-- a selectable object -->\n");
      out.write("            <NOBR><A href=\"#\"><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\" \n");
      out.write("                border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n");
      out.write("            <A href=\"#\" title=\"");
      out.print( c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\"><FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
      out.write("</A>\n");
      out.write("             &nbsp;&nbsp;");
      out.print(c.var("Search.ResultList." + i + ".SubordinateCount") );
      out.write("</FONT></NOBR>\n");
  }
				else 
				{

      out.write("\n");
      out.write("            <!-- a non-selectable object -->\n");
      out.write("            <NOBR><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print(c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("                 border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0> \n");
      out.write("            <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
      out.write(" \n");
      out.write("            &nbsp;&nbsp;");
      out.print(c.var("Search.ResultList." + i + ".SubordinateCount") );
      out.write("</FONT></NOBR>\n");
   		}

      out.write("\n");
      out.write("         </td>\n");
      out.write("         </tr>\n");
                	// Each result advances the row index and colour exactly as the array loop did.
                	cnt++;
  		color = (color.equals("#EFEEE9"))? "#FFFFFF" : "#EFEEE9";
                      }  		


      out.write("\n");
      out.write("\n");
      out.write("   </font>\n");
      out.write("   </table>\n");
      out.write("\n");
  			// The no-match message appears only when there are no results and no pseudo flags at
  			// all, meaning an empty or "..." flag string.
  			if ( c.toInt("Search.ResultList.Count") < 1 &&
		 (	c.var("Search.PseudoObjects").length() == 0 || 
                 	c.var("Search.PseudoObjects").equals("...") ) )
		{

      out.write("\n");
      out.write("      <FONT face=\"Helvetica,Arial\" size=-2><b>");
      out.print( c.toDisplay(c.string("OV.Browser.ZeroMatch")) );
      out.write("</b></FONT>\n");
  		} 

      out.write("\n\n");
      out.write("</div>\n");
      // Shown instead of the results while Search.ShowResultSet is not "true". It holds a notice
      // and a post form with the hidden OV.Results field.
      out.write("<div id=browsingDiv style=\"display:");
      if ( !showResults ) {
      out.write("inline");
      } else {
      out.write("none");
      }
      out.write("\">\n");
      out.write("   <p><font face=\"Helvetica,Arial\" size=-1 color=red><b>");
      out.print( c.toDisplay(c.string("OV.Browser.Browsing")) );
      out.write("</b></font></p>\n");
      out.write("      <form name=\"PostData\" method=post action=\"webacc\">\n");
      out.write("   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n");
      out.write("   \n");
      out.write("</div>\n\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Every other Throwable gets handled below.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Discards buffered but not yet sent output so the partial page is not sent ahead of the
        // error handling.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context whenever a factory was obtained, on success and on failure
      // alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
