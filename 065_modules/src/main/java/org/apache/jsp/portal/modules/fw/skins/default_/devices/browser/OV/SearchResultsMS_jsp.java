/*
 * Builds the HTML for a search-results frame of an object-view browser from values read through a
 * JSPConduit2. It emits a JavaScript array of result entries, client-side handlers for single,
 * range and repeated selection, and a function that redraws a separate next/previous button frame.
 * It then emits an HTML table with one row per entry. The pseudo entries (root, public, this) and
 * the result list are walked twice in the same order, once for the script array and once for the
 * table, so that row id "row"+cnt, the doSelectObject(cnt) call and searchResults[cnt] all name
 * the same entry.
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

/**
 * A single-instance page servlet: all per-request state lives in locals of _jspService, and the
 * only field is the static dependants list.
 */
public final class SearchResultsMS_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Nothing in this class assigns this field, so getDependants returns null.
     */
    private static Vector dependants;

    /**
     * Part of JspSourceDependent; the container asks it for the files this page depends on.
     */
    public List getDependants() {
        return dependants;
    }

    /**
     * Writes the whole response in one pass through a buffered JspWriter. The Java locals cnt and
     * color are shared by the script pass and the table pass and are reset between them.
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
            // The content type is set before the page context is created, so the writer it hands
            // out encodes UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page, session required, an 8192-byte buffer, autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

  // One conduit per request supplies every value below: c.var reads request variables, and
  // c.string reads keys such as OV.Public. Both string tables are named here, before any of those
  // c.string calls.
  JSPConduit2 c = JSPConduit2.getJSPConduit(request);
  c.stringTable("DevResources");
  c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD><TITLE>SearchResultsMS</TITLE>\n<LINK");
      out.write(" href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The last argument asks the include to flush what has been written so far before the
      // included page writes its output.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<script language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      // OVTop points at the ObjectView frame that holds the shared selection state. m_rangeStart
      // and m_lastRow use -1 to mean that no range is highlighted. Each searchResults entry is
      // [name, type, icon, row color, display attributes], and the client code reads fields 0, 3
      // and 4.
      out.write("/dev/javascripts/BrowserVersions.js\"></script>\n<script language=\"JavaScript\">\n\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   var m_rangeMode = false;\n   var m_rangeStart = -1;\n   var m_lastRow = -1;\n\n   //define search results array [name, type, icon, color, displayAttributes]\n   var searchResults = Array();\n   var sel1 = -999; sel2 = -999; sel3 = -999;   //used for detecting multiselection - the hard way\n   var bStopBlinking = false;\n   var bEnhancedHint = false;\n");

      // cnt is both the array index and the table row number. color alternates per entry and
      // starts with the same value in both passes, so the colors stored in the array match the
      // rows.
      int cnt = 0;
      String color = "#EFEEE9";

      out.write('\n');

   // Pseudo entries appear only when PseudoObjects is non-empty, is not "...", and this is not a
   // later page (PreviousElements is not "true"). Position 0 'R' means root, 1 'T' means this, and
   // 2 'P' means public. charAt(2) needs at least three characters. The entries are emitted in the
   // order root, public, this, and the table pass must repeat that order.
   if(c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
   {
      // The root entry is shown only when there is no parent container. For example, with "R.P"
      // and an empty ParentContainer, the root becomes entry 0 and public becomes entry 1.
      if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals(""))
      {
	  	
      out.write("\n            searchResults[");
      out.print(cnt );
      out.write("]= Array(\"");
      out.print(c.toScript(c.var("Search.TreeName")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color );
      // Field 4 has 'S' at index 1, which isSelectable checks, so the root can be picked like a
      // normal object.
      out.write("\", \"CSP.\");\n");

      	// The toggle gives entry 0 "#EFEEE9", entry 1 "#FFFFFF", entry 2 "#EFEEE9" again, and so
      	// on.
      	cnt++; 
      	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }  
      
      if (c.var("Search.PseudoObjects").charAt(2)=='P')
      {
	  	
      out.write("\n            searchResults[");
      out.print(cnt );
      out.write("]= Array(\"");
      out.print(c.toScript(c.string("OV.Public")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color );
      out.write("\", \".S..\");\n");

      	cnt++; 
      	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }

      if (c.var("Search.PseudoObjects").charAt(1)=='T')
      {
      	
      out.write("\n             searchResults[");
      out.print(cnt );
      out.write("]= Array(\"");
      out.print(c.toScript(c.string("OV.This")) );
      out.write("\", \"Tree\", \"Tree.gif\", \"");
      out.print(color );
      out.write("\", \".S..\");\n");

      	cnt++; 
      	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }
   }

   // Result i is read from keys of the form "Search.ResultList.<i>.Name" for i from 0 to Count-1.
   // A count of zero or less adds nothing. Every value goes through toScript because it lands
   // inside a double-quoted JavaScript string.
   int len = c.toInt("Search.ResultList.Count");
   if(len>0)
   {
      for(int i=0;i<len;i++)
      {
	  	
      out.write("\n            searchResults[");
      out.print(cnt );
      out.write("]= Array(\"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".Name")) );
      out.write("\", \"");
      out.print( c.toScript(c.var("Search.ResultList."+i+".TypeName")) );
      out.write("\", \"");
      out.print( c.toScript(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\", \"");
      out.print(color );
      out.write("\", \"");
      out.print(c.toScript(c.var("Search.ResultList."+i+".DisplayAttributes")) );
      out.write("\");\n");

      	cnt++; 
      	color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
      }
   }

      // doSelectObject: a shift-click, or any click while range mode is on, either starts a range
      // anchored at the clicked row or, if a range is already active, selects every row between
      // the anchor and the click and then clears the highlight. A plain click selects one entry
      // and feeds the repeated-click hint. In both cases the selected-objects frame is redrawn and
      // the event is cancelled.
      out.write("\n\n   //************** Event Handlers *****************\n   function doSelectObject(indx, evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         var shiftMode = evt.shiftKey;\n         //alert(\"doSelectObject:  indx = \"+indx+\"   shiftMode=\"+shiftMode+\"   m_rangeMode=\"+m_rangeMode);\n         \n         var entry = searchResults[indx];\n         if (shiftMode || m_rangeMode)\n         {\n            if (bEnhancedHint) resetHint();\n            \n            //select a range of entries\n            if (!m_rangeMode)\n            {\n               //start highlighted range\n               m_rangeMode = true;\n               setSelectionRange(indx);\n            }\n            else\n            {\n               //select the highlighted range\n               selectEntryRange(m_rangeStart, indx);\n               clearSelectionRange();\n               OVTop.SelectedObjectsTitle.displaySelectedObjects();\n            }\n         }\n         else\n         {\n            //select the one entry\n");
      // enhanceMultiselectHint keeps the last three clicked indexes. Clicks on rows 4, 5 and 6
      // give distances 1 and 2 at the click on 6, so the hint is shown with a beep. A fourth
      // adjacent click, such as 7, starts the blinking. A click that is not next to the previous
      // one resets everything.
      out.write("            enhanceMultiselectHint(indx);\n            selectEntry(entry);\n            OVTop.SelectedObjectsTitle.displaySelectedObjects();\n         }\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n\n   //************** GUI Utility Functions *****************\n   function beep()\n   {\n      try\n      {\n         var snd = OVTop.Title.document.getElementById(\"DingSnd\");\n         snd.Play();\n      }\n      catch(e)\n      {\n         try\n         {\n            snd.DoPlay();\n         }\n         catch(e)\n         {\n         }\n      }\n   }\n   \n   function enhanceMultiselectHint(i)\n   {\n      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n      if (Math.abs(i-sel1)==1)\n      {\n         if (Math.abs(i-sel2)==2 && Math.abs(i-sel3)==3)\n         {\n            //clicked 4 in a row -- make it blink\n            if (!bBlinking)\n            {\n               bStopBlinking = false;\n               blinkHint();\n            }\n         }\n         else if (Math.abs(i-sel2)==2)\n");
      out.write("         {\n            //clicked 3 in a row -- make it visible\n             e.style.display=\"inline\";\n             e.style.cursor=\"pointer\";\n             beepCnt=0; beep();\n             bEnhancedHint=true;\n         }\n         sel3 = sel2;\n         sel2 = sel1;\n      }\n      else\n      {\n         resetHint();\n      }\n      sel1=i;\n   }\n   \n   function resetHint()\n   {\n      var e = OVTop.Title.document.getElementById(\"multiselectHint\");\n      sel1 = -999; sel2 = -999; sel3 = -999;  //start check over\n      e.style.display=\"none\";\n      e.style.cursor=\"default\";\n      bStopBlinking=true;\n      bEnhancedHint=false;\n   }\n   \n   var bHintVisible = true;\n   var bBlinking = false;\n   var beepCnt = 0;\n   function blinkHint()\n   {\n      if (bStopBlinking)\n      {\n         OVTop.Title.document.getElementById(\"multiselectHint\").style.display=\"none\";\n         bHintVisible=true;\n         bStopBlinking=false;\n         bBlinking = false;\n      }\n      else\n      {\n         OVTop.Title.document.getElementById(\"multiselectHint\").style.display=((bHintVisible)?\"none\":\"inline\");\n");
      // blinkHint alternates hidden for 500 ms and shown for 1500 ms. It beeps on each show while
      // beepCnt is under three, and beepCnt is reset to 0 when the hint first appears. selectEntry
      // appends an entry to OVTop's selectedObjects only if it is selectable and its name is not
      // yet in soHashTable. As a result, two entries with the same name cannot both be selected.
      out.write("         bHintVisible = !bHintVisible;\n         setTimeout(\"blinkHint()\",((bHintVisible)?1500:500));\n         if (bHintVisible && beepCnt<3) { beep(); beepCnt++ }\n         bBlinking=true;\n      }\n   }\n   \n   function selectEntryRange(start,stop)\n   {\n      for (i=Math.min(start,stop); i<=Math.max(start,stop); i++)\n      {\n         selectEntry(searchResults[i]);\n      }\n   }\n\n   function selectEntry(entry)\n   {\n      if ( isSelectable(entry) && !isAlreadySelected(entry) )\n      {\n         //add it to the array\n         OVTop.SelectedObjectsTitle.selectedObjects[OVTop.SelectedObjectsTitle.selectedObjects.length] = entry;\n         OVTop.SelectedObjectsTitle.soHashTable[entry[0]]=1;\n      }\n   }\n\n   function isSelectable(entry)\n   {\n      var ret=false;\n      if (entry[4]!=null & entry[4].length>1)\n      {\n         ret=(entry[4].charAt(1)==\"S\");\n      }\n      return ret;\n   }\n\n   function isAlreadySelected(entry)\n   {\n      return (OVTop.SelectedObjectsTitle.soHashTable[entry[0]]!=null);\n   }\n\n   function clearSelectionRange()\n");
      // setSelectionRange is driven by mouse-over on each row. It repaints only the rows that
      // change between the old end m_lastRow and the new row. For example, with anchor 2 and last
      // row 5, moving to 3 unhighlights rows 4 and 5. Moving to 0 instead unhighlights rows 3 to 5
      // and highlights rows 0 and 1, leaving the anchor row lit.
      out.write("   {\n      unhighlightRange(Math.min(m_rangeStart,m_lastRow),Math.max(m_rangeStart,m_lastRow));\n      m_rangeMode = false;\n      m_lastRow = -1;\n      m_rangeStart = -1;\n   }\n\n   function setSelectionRange(row)\n   {\n      if (m_rangeMode && row!=m_lastRow)\n      {\n         //make changes to highlighted range\n         //alert(\"setSelectionRange:  m_rangeMode=\"+m_rangeMode+\"   m_rangeStart=\"+m_rangeStart+\"   m_lastRow=\"+m_lastRow+\"   row=\"+row);\n         if (m_rangeStart == -1)\n         {\n            //just highlight the first entry in the selection\n            highlightRange(row,row);\n            m_rangeStart = row;\n         }\n         else  //we are modifying a existing selected range\n         {\n            if (m_rangeStart<=m_lastRow)\n            {\n               //highlighting forward through the table\n               if (row>m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(m_lastRow+1,row);\n               }\n               else if (row<m_rangeStart)\n");
      out.write("               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_rangeStart+1,m_lastRow);\n                  highlightRange(row,m_rangeStart-1);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n                  unhighlightRange(row+1,m_lastRow);\n               }\n            }\n            else\n            {\n               //highlighting backwards through the table\n               if (row<m_lastRow)\n               {\n                  //highlighting additional range\n                  highlightRange(row,m_lastRow-1);\n               }\n               else if (row>m_rangeStart)\n               {\n                  //reversing direction - unhighlight current range and highlight new range\n                  unhighlightRange(m_lastRow,m_rangeStart-1);\n                  highlightRange(m_rangeStart+1,row);\n               }\n               else\n               {\n                  //just shrinking current range - unhighlight extra\n");
      // unhighlightRange restores each row from searchResults[i][3], so it depends on row ids and
      // array indexes lining up. esc clears a pending range on the Escape key (27).
      // displayResultButtons rewrites the whole ResultButtons frame, and that frame's onLoad sets
      // resultButtonsLoaded.
      out.write("                  unhighlightRange(m_lastRow,row-1);\n               }\n            }\n         }\n\n         //remember the end of the highlighted range\n         m_lastRow = row;\n      }\n   }\n\n   function highlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=\"#DFDDD5\";\n         }\n      }\n   }\n\n   function unhighlightRange(begin,end)\n   {\n      if (begin!=-1 && end!=-1 && begin <= end)\n      {\n         for (i=begin; i<=end; i++)\n         {\n            document.getElementById(\"row\"+i).bgColor=searchResults[i][3];\n         }\n      }\n   }\n\n   function esc()\n   {\n      if (event.keyCode==27) //escape key\n      {\n         clearSelectionRange();\n      }\n   }\n   \n   function displayResultButtons()\n   {\n      <!-- display the next/previous buttons -->\n      OVTop.ResultButtons.document.open();\n      OVTop.ResultButtons.document.writeln('<html><head><title>SearchResultButtons</title>');\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\n");
      out.write("      OVTop.ResultButtons.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\n      OVTop.ResultButtons.document.writeln('</head>');\n      if (MS55)\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      else\n         OVTop.ResultButtons.document.writeln('<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\n      OVTop.ResultButtons.document.writeln('<div style=\"width:100%;position:absolute;top:4;\">');\n      OVTop.ResultButtons.document.writeln('<center><table height=100% cellspacing=0 cellpadding=0 border=0>');\n      OVTop.ResultButtons.document.writeln('<tr>');\n\n      prevEnabled = (\"");
      // The Previous button is clickable only when the server variable is exactly "true". The
      // value is compared as a JavaScript string inside the page.
      out.print(c.toScript(c.var("Search.PreviousElements")) );
      out.write("\" == \"true\");\n      if (prevEnabled)\n      {\n         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsMS&error=dev.GenErr&User.context=");
      // User.context is URL-encoded as UTF-8 because it becomes part of a query string that the
      // button posts back to the same task and merge page.
      out.print(URLEncoder.encode(c.var("User.context"), "UTF-8") );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\n                                             ')\">' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      // Values placed in HTML attributes go through toTag, while text shown in the page body goes
      // through toDisplay.
      out.print(c.toTag(c.string("Button.Previous.alt")) );
      out.write('"');
      out.write(' ');
      out.write('s');
      out.write('r');
      out.write('c');
      out.write('=');
      out.write('"');
      out.print(c.getModulesUrl() );
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Previous.image")) );
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Previous\" alt=\"");
      out.print(c.toTag(c.string("Button.PreviousDisabled.alt")) );
      out.write('"');
      out.write(' ');
      out.write('s');
      out.write('r');
      out.write('c');
      out.write('=');
      out.write('"');
      out.print(c.getModulesUrl() );
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.PreviousDisabled.image")) );
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp</td>');\n\n      nextEnabled = (\"");
      out.print(c.toScript(c.var("Search.NextElements")) );
      // The Next button follows the same pattern as Previous, using NextElements and
      // Movement=Next.
      out.write("\" == \"true\");\n      if (nextEnabled)\n      {\n         OVTop.ResultButtons.document.writeln('<td onClick=\"javascript:OVTop.processResultsButton(' ,\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsMS&error=dev.GenErr&User.context=");
      out.print(URLEncoder.encode(c.var("User.context"), "UTF-8") );
      out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\n                                            ')\">' ,\n                                            '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.Next.alt")) );
      out.write('"');
      out.write(' ');
      out.write('s');
      out.write('r');
      out.write('c');
      out.write('=');
      out.write('"');
      out.print(c.getModulesUrl() );
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.Next.image")) );
      out.write("\" border=0>' ,\n                                            '</td>');\n      }\n      else\n      {\n         OVTop.ResultButtons.document.writeln( '<td>' ,\n                                             '<IMG name=\"Next\" alt=\"");
      out.print(c.toTag(c.string("Button.NextDisabled.alt")) );
      out.write('"');
      out.write(' ');
      out.write('s');
      out.write('r');
      out.write('c');
      out.write('=');
      out.write('"');
      out.print(c.getModulesUrl() );
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.NextDisabled.image")) );
      // The results-per-page box shows OVTop.m_resultsPerPage and passes the current next/previous
      // states to the key handler, so that handler can tell which moves are allowed.
      out.write("\" border=0>' ,\n                                             '</td>');\n      }\n\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\n      OVTop.ResultButtons.document.writeln('<td>&nbsp;&nbsp;' ,\n                                         '<input type=text id=ResultsPerPage title=\"");
      out.print(c.toTag(c.string("OV.Browser.ResultsPerPageTip")) );
      out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+OVTop.m_resultsPerPage+' onChange=\"javascript:OVTop.processDisplayCountChange()\" onKeyPress=\"javascript:OVTop.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\n                                         '</td>');\n\n      OVTop.ResultButtons.document.writeln('</tr>');\n      OVTop.ResultButtons.document.writeln('</table></center>');\n      OVTop.ResultButtons.document.writeln('</div>');\n      OVTop.ResultButtons.document.writeln('<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">');\n      OVTop.ResultButtons.document.writeln('<span id=FormData></span>');\n      OVTop.ResultButtons.document.writeln('</form>');\n      OVTop.ResultButtons.document.writeln('</body></html>');\n      OVTop.ResultButtons.document.close();\n   }\n\n   //**************** OnLoad Processing **********************\n   var t = null;\n   function queryOnLoad(cnt)\n   {\n      //wait up to 10 seconds for the Query frame to load\n");
      // queryOnLoad polls every 100 ms for up to 100 tries (about 10 seconds) until the query,
      // title and result-button frames all report loaded. It then stores the search context id in
      // OVTop and redraws the buttons. If the limit is reached, it stops without drawing them.
      out.write("      if (cnt<100)\n      {\n         if ( OVTop.queryLoaded==false ||\n              OVTop.ovTitleLoaded==false ||\n              OVTop.resultButtonsLoaded==false )\n         {\n            cnt++;\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\n         }\n         else\n         {\n            if (t!=null)\n            {\n               clearTimeout(t);\n            }\n\n            // set search context id in query frame\n            OVTop.m_searchContextId = \"");
      out.print(c.toScript(c.var("Search.ContextId")) );
      // The BODY tag is written by script so that MS55 browsers get a border and a drag-start
      // handler. Its onLoad marks the results as loaded and starts polling from 0.
      out.write("\";\n            displayResultButtons();\n         }\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\" onDragStart=\"iman.cancelEvent(event)\">');\n   else\n      document.writeln('<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;queryOnLoad(0)\" onKeyPress=\"esc()\">');\n</script>\n\n");
      // Unless ShowResultSet is "true", no table is drawn and a client script may instead ask the
      // user to start a search.
      if (c.var("Search.ShowResultSet").equals("true"))
      {
      out.write("\n      <!-- show the search results -->\n");
      // "Nothing found" requires all of the following: no results, the first page, and no
      // pseudo-object flags. A first page whose only content is pseudo entries still gets a table.
      if(c.toInt("Search.ResultList.Count")==0 && !c.var("Search.PreviousElements").equals("true") && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("...")))
      {
      out.write("\n         <!-- nothing found -->\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OV.Browser.ZeroMatch")) );
      out.write("</FONT>\n");
      }
      else
      {
      out.write("\n         <!-- something was found -->\n");

         // Reset so that row numbers and colors repeat exactly what the script array recorded.
         cnt = 0;
         color = "#EFEEE9";
         String onClickCmd = "";
         String altTitle = "";
         // This starts as the partition hint, used by the root row's partition icon. Inside the
         // result loop it is overwritten for each row.
         String auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
      out.write("\n         <table width=\"100%\" cellspacing=0>\n");

         // This must stay in the same condition and order as the script pass above. Otherwise row
         // n would select or recolor a different array entry.
         if(c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
         {
            if (c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals("")) {
            
      out.write("\n\t\t\t      <!-- display a selectable root node -->\n\t\t\t      <tr id=\"row");
      out.print(cnt );
      out.write("\" bgcolor=\"");
      out.print(color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt );
      out.write(")\">\n");

	            	// The same command is bound to left click and to the context menu, so a
	            	// right-click also selects.
	            	onClickCmd = "javascript:doSelectObject(" + cnt + ",event)";
	            
      out.write("\n               <td onClick=\"");
      out.print(onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd );
      out.write("\">\n\t\t\t      <NOBR><A href=\"#\">\n");

                  // Tooltip text is the type prefix plus the type name, escaped once for use in an
                  // attribute.
                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " +
                                     c.string("ObjectType.Tree_Root"));
               
      out.write("\n\t\t\t      <IMG alt=\"");
      out.print(altTitle );
      out.write("\" title=\"");
      out.print(altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n\t\t\t           border=0>");
      out.write("<IMG alt=\"");
      out.print(auxHint );
      out.write("\" title=\"");
      out.print(auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0></A>\n\t\t\t      <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n\t\t\t      <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n\t\t\t      </td>\n\t\t\t      </tr>\n");

	                  cnt++;
	                  color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
	               }
               if (c.var("Search.PseudoObjects").charAt(2)=='P') {
               
      out.write("\n\t\t         <!-- display a selectable public node -->\n\t\t         <tr id=\"row");
      out.print(cnt );
      out.write("\" bgcolor=\"");
      out.print(color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt );
      out.write(")\">\n");

	            	onClickCmd = "javascript:doSelectObject(" + cnt + ",event)";
	            
      out.write("\n               <td onClick=\"");
      out.print(onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd );
      out.write("\">\n\t\t         <NOBR><A href=\"#\">\n");

                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " +
                                     c.string("OV.Public"));
               
      out.write("\n\t\t         <IMG alt=\"");
      out.print(altTitle );
      out.write("\" title=\"");
      out.print(altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n\t\t              border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n\t\t         <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n\t\t         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OV.Public")) );
      out.write("</NOBR></A></FONT><BR>\n\t\t         </td>\n\t\t         </tr>\n");

                  cnt++;
                  color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
               }
               if (c.var("Search.PseudoObjects").charAt(1)=='T') {
               
      out.write("\n\t\t      \t<!-- display a selectable this node -->\n\t\t      \t<tr id=\"row");
      out.print(cnt );
      out.write("\" bgcolor=\"");
      out.print(color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt );
      out.write(")\">\n");

	            	onClickCmd = "javascript:doSelectObject(" + cnt + ",event)";
	            
      out.write("\n               <td onClick=\"");
      out.print(onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd );
      out.write("\">\n\t\t      \t<NOBR><A href=\"#\">\n");

                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " +
                                     c.string("OV.This"));
               
      out.write("\n\t\t      \t<IMG alt=\"");
      out.print(altTitle );
      out.write("\" title=\"");
      out.print(altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n\t\t      \t     border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n\t\t      \t<A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write("\">\n\t\t      \t<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(c.toDisplay(c.string("OV.This")) );
      out.write("</NOBR></A></FONT><BR>\n\t\t      \t</td>\n\t\t      \t</tr>\n");

                  cnt++;
                  color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
               }
               
            }
        
      out.write("\n\n         <!-- display each of the search results in alternating colors -->\n");


         len = c.toInt("Search.ResultList.Count");
         if(len>0)
         {
            for(int i=0;i<len;i++)
            {
               // Display attributes are used only when they are exactly six characters and not all
               // dots. Positions 1 to 5 carry S, P, A, G and J. Any other string leaves every flag
               // false, so the row is drawn gray with a spacer icon.
               String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");
               boolean bSelectable = false;
               boolean bPartition  = false;
               boolean bAlias      = false;
               boolean bGlue       = false;
               boolean bJunction   = false;
               String auxIcon;
               
               if(sDA.length()==6 && !sDA.equals("......"))
               {
                  bSelectable = (sDA.charAt(1)=='S');
                  bPartition  = (sDA.charAt(2)=='P');
                  bAlias      = (sDA.charAt(3)=='A');
                  bGlue       = (sDA.charAt(4)=='G');
                  bJunction   = (sDA.charAt(5)=='J');
               }
               
               // The first match wins: partition with alias, then alias, partition, glue,
               // junction. For example, ".SPA.." gives aliaspart.gif with the alias-partition
               // hint. Junction and the default case clear auxHint.
               if (bPartition && bAlias) {
                  auxIcon = "aliaspart.gif";
                  auxHint = c.toTag(c.string("OV.Browser.AliasPartitionHint"));
               }
               else if (bAlias) {
                  auxIcon = "alias.gif";
                  auxHint = c.toTag(c.string("OV.Browser.AliasHint"));
               }
               else if (bPartition) {
                  auxIcon = "partition.gif";
                  auxHint = c.toTag(c.string("OV.Browser.PartitionHint"));
               }
               else if (bGlue) {
                  auxIcon = "glue.gif";
                  auxHint = c.toTag(c.string("OV.Browser.GlueHint"));
               }
               else if (bJunction) {
                  auxIcon = "junction.gif";
                  auxHint = "";
               }
               else {
                  auxIcon = "7px_spacer.gif";
                  auxHint = "";
               }
            
      out.write("\n\n               <tr id=\"row");
      out.print(cnt );
      out.write("\" bgcolor=\"");
      out.print(color );
      out.write("\" onMouseOver=\"setSelectionRange(");
      out.print(cnt );
      out.write(")\">\n");

                  // Every row, selectable or not, gets the click handler. selectEntry applies the
                  // same index-1 'S' test on the client and ignores rows that fail it.
                  onClickCmd = "javascript:doSelectObject(" + cnt + ",event)";
               
      out.write("\n               <td onClick=\"");
      out.print(onClickCmd );
      out.write("\" onContextMenu=\"");
      out.print(onClickCmd );
      out.write("\">\n");

                  altTitle = c.toTag(c.string("OV.Browser.TypePrefix") + " " +
                                     c.var("Search.ResultList."+i+".TypeName"));
                  // Selectable rows wrap the icons and name in anchors. Non-selectable rows are
                  // drawn gray with no links, but still show the subordinate count.
                  if (bSelectable) {
                  
      out.write("\n                  <!-- a selectable object -->\n\t\t            <NOBR><FONT face=\"Helvetica,Arial\" size=-2>\n                    <A href=\"#\"><img alt=\"");
      out.print(altTitle );
      out.write("\" title=\"");
      out.print(altTitle );
      // Writes the double-quote character that closes the title attribute.
      out.write(34);
      out.write(' ');
      out.write('s');
      out.write('r');
      out.write('c');
      out.write('=');
      out.write('"');
      out.print(c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\n\t\t                 border=0><img alt=\"");
      out.print(auxHint );
      out.write("\" title=\"");
      out.print(auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0></A> \n\t\t            <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OV.Browser.SelectHint")) );
      out.write('"');
      out.write('>');
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("</A>\n                    &nbsp;&nbsp;");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".SubordinateCount")) );
      out.write("</FONT></NOBR>\n");

                  }
                  else {
                  
      out.write("\n\t\t            <!-- a non-selectable object -->\n\t\t            <NOBR><FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>\n                    <img alt=\"");
      out.print(altTitle );
      out.write("\" title=\"");
      out.print(altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print(c.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
      out.write("\"\n\t\t                 border=0><img alt=\"");
      out.print(auxHint );
      out.write("\" title=\"");
      out.print(auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0> \n\t\t            ");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
      out.write("\n                    &nbsp;&nbsp;");
      out.print( c.toDisplay(c.var("Search.ResultList."+i+".SubordinateCount")) );
      out.write("</FONT></NOBR>\n");

                  }
               
      out.write("\n               </td>\n\t\t         </tr>\n");

               cnt++;
               color = (color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9");
            }
         }
      // Closes the font and the table opened before the pseudo rows.
      out.write("\n\t\t   </font>\n\t\t   </table>\n");

      }
      out.write('\n');
      out.write('\n');
      }
      else
      {
      // Whether the prompt appears is decided in the browser from OVTop.m_searchOnStartup, not on
      // the server.
      out.write("\n\n      <!-- show enter search criterion message if not searchingOnStartup -->\n      <script>\n      if (OVTop.m_searchOnStartup!=\"true\")\n      {\n         document.writeln('<center><table height=100% cellpadding=8>');\n         document.writeln('<tr><td></td><td style=\"width:200px; color:red; text-align:center; valign:middle\"><FONT face=\"Helvetica,Arial\" size=-1>");
      out.print( c.string("OV.Browser.ClickSearch") );
      out.write("</font></td></tr>');  //intentionally not calling toDisplay\n         document.writeln('</table></center>');\n      }\n      </script>\n\n");
      }
      // An empty PostData form with an OV.Results hidden field is written into every version of
      // the page.
      out.write("\n   <form name=\"PostData\" method=post action=\"webacc\">\n   <input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\"></form>\n\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page without error handling. Any other Throwable
            // discards unflushed output, when there is a buffer, and goes to the page context's
            // exception handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                }
        } finally {
            // The page context is returned to the factory on every path, including after an
            // exception.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
