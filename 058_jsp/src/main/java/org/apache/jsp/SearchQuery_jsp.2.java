package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for the search-query frame: it writes the HTML page, its client script and the form
 * whose fields the script builds just before each post.
 */
public class SearchQuery_jsp extends org.apache.jasper.runtime.HttpJspBase {
	
	/**
	 * Never assigned in the shown code, so getIncludes returns null unless something else sets it.
	 */
	static private Vector includes;
	
	public List getIncludes() {
		return includes;
	}
	
	/**
	 * Writes the whole page in one pass. Any Throwable along the way is sent to the page context's
	 * error handling, and the page context is released in every case.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {
		
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type must be set before the page context and writer exist, so the
			// charset applies to all the output below.
			response.setContentType("text/html;charset=utf-8");
			// The arguments ask for a session, an 8192-character buffer and auto-flush. With a
			// buffer, a failure before the first flush can still be discarded in the catch block.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Kept apart from out so the catch block clears the writer that was opened here.
			_jspx_out = out;
			
			out.write("\r\n");
			
			// Both string tables are loaded before any conduit.string lookup below, so every label
			// key can be resolved.
			JSPConduit conduit = JSPConduit.getJSPConduit(request);
			conduit.stringTable("DevResources");
			conduit.stringTable("FwResources");
			
			out.write("\r\n\r\n");
			out.write("<HTML>\r\n");
			out.write("<HEAD>");
			out.write("<TITLE>SearchQuery");
			out.write("</TITLE>\r\n");
			out.write("<LINK href=\"");
			out.print(conduit.getModulesUrl());
			out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
			// The included script page is flushed into the head before the inline script, which
			// relies on names it is expected to define, such as MS55, NN6, toTag and xmlEncode.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write("\r\n\r\n");
			// The script walks up the frame parents until one has m_atTop, or until the window is
			// its own parent. Errors from cross-frame access are swallowed so the walk keeps
			// going.
			out.write("<script language=\"JavaScript\">\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      { \r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop) \r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   //------------ doSearch functions ----------------\r\n   function displaySearching()\r\n   {\r\n      //clear result buttons\r\n      OVTop.ResultButtons.document.open();\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
			out.write("<HTML>");
			out.write("<HEAD>");
			out.write("</HEAD>");
			out.write("<BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\">");
			out.write("</BODY>');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
			out.write("<HTML>");
			out.write("<HEAD>");
			out.write("</HEAD>");
			out.write("<BODY bgcolor=\"#EFEEE9\">");
			out.write("</BODY>');\r\n      OVTop.ResultButtons.document.close();\r\n      \r\n      //clear results window\r\n      OVTop.Results.document.open();\r\n      OVTop.Results.document.writeln('");
			out.write("<html>");
			out.write("<head>");
			out.write("<title>SearchResults");
			out.write("</title>");
			out.write("</head>');\r\n      if (MS55)\r\n         OVTop.Results.document.writeln('");
			out.write("<body bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\">');\r\n      else\r\n         OVTop.Results.document.writeln('");
			out.write("<body bgcolor=\"#FFFFFF\">');\r\n      OVTop.Results.document.writeln('");
			out.write("<div id=searchingDiv style=\"display:inline\">');\r\n      OVTop.Results.document.writeln('");
			out.write("<font face=\"Helvetica,Arial\" size=-1 color=red>");
			out.write("<b>");
			// The text is passed through toScript because it lands inside a single-quoted
			// JavaScript string written by writeln.
			out.print(JSPConduit.toScript(conduit.string("OV.Browser.Searching")));
			out.write("</b>");
			out.write("</font>');\r\n      OVTop.Results.document.writeln('");
			out.write("</div>");
			out.write("</body>");
			// The blink timing uses 100 ms ticks. Searching... stays shown for 20 ticks (2 s) and
			// hidden for 5 ticks (0.5 s), and it stops once OVTop.resultsLoaded becomes true.
			out.write("</html>');\r\n      OVTop.Results.document.close();\r\n      \r\n      //make Searching... blink\r\n      blinkSearching(-1);\r\n   }\r\n   \r\n   var waitCnt = 20;\r\n   var blinkVisibility = \"none\";\r\n   function blinkSearching(cnt)\r\n   {\r\n      if (cnt==-1)\r\n      {\r\n         //initialize blinking\r\n         OVTop.resultsLoaded=false;\r\n         waitCnt=20;\r\n         cnt=0;\r\n      }\r\n      if (!OVTop.resultsLoaded)\r\n      {\r\n         if (cnt");
			// The "<" of a JavaScript comparison starts this write; it is the same script text,
			// split across writes.
			out.write("<waitCnt)\r\n         {\r\n            //wait another .1 sec\r\n            cnt++;\r\n            setTimeout(\"blinkSearching(\"+cnt+\")\",100);\r\n         }\r\n         else\r\n         {\r\n            //waited long enough; change blink state\r\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\r\n            waitCnt = ((blinkVisibility==\"none\")?5:20);\r\n            setTimeout(\"blinkSearching(0)\",100);   //wait .1 sec\r\n            try\r\n            {\r\n               //change display\r\n               OVTop.Results.document.getElementById(\"searchingDiv\").style.display=blinkVisibility;\r\n            }\r\n            catch (e)\r\n            {\r\n            }\r\n         }\r\n      }\r\n   }\r\n      \r\n   function doGenericSearch()\r\n   {   \r\n      displaySearching();\r\n      \r\n      //update global variables\r\n      var tmp = document.SearchQuery.SQNameFilter.value;\r\n      if ((tmp != null) && (tmp.length != 0))\r\n      {\r\n         OVTop.m_nameFilter = tmp;\r\n      }\r\n      OVTop.m_container = getContext();\r\n      OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n");
			// doSearch replaces the PostData span contents each time, so fields from an earlier
			// search never pile up. Advanced mode numbers the criteria from 0 and then sends
			// OV.TypeFilter.cnt with how many were written.
			out.write("   \r\n      doSearch();\r\n   }\r\n   \r\n   function doAdvancedSearch()\r\n   {\r\n      //alert(\"doing an advanced search...\");\r\n      displaySearching();\r\n      \r\n      //update global variables\r\n      OVTop.m_container = getContext();\r\n      OVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n      \r\n      doSearch();\r\n   }\r\n   \r\n   function doSearch()\r\n   {\r\n      //create action command\r\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\r\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n      \r\n      //create dynamic HTML input fields\r\n      var strHTML=\"\";\r\n      strHTML  = '");
			out.write("<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\r\n      \r\n      var bAdvanced = OVTop.isAdvSelMode();\r\n      strHTML += '");
			out.write("<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+ '\">\\n';\r\n      if (bAdvanced)\r\n      {\r\n         strHTML += '");
			out.write("<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\r\n         var cnt=0;\r\n         for (var i=0; i");
			out.write("<OVTop.m_types.length; i++)\r\n         {\r\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \r\n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\r\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\r\n            {\r\n               //output advanced criterion\r\n               strHTML += '");
			out.write("<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\r\n               strHTML += '");
			// Criteria are passed through xmlEncode, and names and containers through toTag, so
			// the values can sit inside a quoted HTML attribute.
			out.write("<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\r\n               cnt++;\r\n            }\r\n         }\r\n         strHTML += '");
			out.write("<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\r\n      }\r\n      else\r\n      {\r\n         strHTML += '");
			out.write("<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\r\n      }\r\n\r\n      //alert(\"doGenericSearch: url = \"+strURL);\r\n      //alert(\"doGenericSearch: html = \"+strHTML);\r\n      document.SearchQuery.action = strURL;\r\n      document.getElementById(\"PostData\").innerHTML = strHTML;\r\n      document.SearchQuery.submit();\r\n   }\r\n   \r\n   function getContext()\r\n   {\r\n      var strContext = document.SearchQuery.SQContext.value;\r\n      if (strContext == null || strContext.length==0)\r\n      {\r\n         strContext = \"");
			// This text is printed into a double-quoted JavaScript string without toScript, so the
			// resource value has to be usable there as it stands.
			out.print(conduit.string("OV.Browser.RootName"));
			out.write("\";\r\n         document.SearchQuery.SQContext.value = strContext;  \r\n      }\r\n      return strContext;\r\n   }\r\n   \r\n   function updateSearchCriterion()\r\n   {\r\n\t\tOVTop.m_container = document.SearchQuery.SQContext.value;\r\n\t\tOVTop.m_nameFilter = document.SearchQuery.SQNameFilter.value;\r\n\t\tOVTop.m_searchSubContainers = ((document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\r\n   }\r\n   \r\n   function isAllTypesMode()\r\n   {\r\n      return (OVTop.m_selectedType==\"");
			// The option value below uses the same resource, so this test matches exactly when the
			// all-types option is selected.
			out.print(conduit.string("OV.Browser.AllTypes"));
			// queryOnLoad polls every 100 ms for at most 100 tries, about 10 s. If the Results or
			// title frame has not loaded by then, it gives up with no further action.
			out.write("\");\r\n   }\r\n   \r\n   //------------------- onLoad frame coordination ---------------------\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Results frame to load\r\n      if (cnt");
			out.write("<100)\r\n      {\r\n         if (OVTop.resultsLoaded==false ||\r\n             OVTop.titleLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n            \r\n            //initialize container input\r\n            if (OVTop.m_container==\"\") \r\n            {\r\n               OVTop.m_container=\"");
			out.print(conduit.string("OV.Browser.RootName"));
			// A search on startup runs only once, because the flag is reset to false right after
			// the first search.
			out.write("\";\r\n            }\r\n            document.SearchQuery.SQContext.value=OVTop.m_container;\r\n            \r\n            //initialized checked state of subcontainer search\r\n            document.SearchQuery.SQSubContainer.checked=(OVTop.m_searchSubContainers==\"true\");\r\n      \r\n            //initialize name filter input\r\n            if (OVTop.m_nameFilter==\"\")\r\n            {\r\n               OVTop.m_nameFilter=\"*\";\r\n            }\r\n            document.SearchQuery.SQNameFilter.value=OVTop.m_nameFilter;\r\n            \r\n            // do an initial search?\r\n            if (OVTop.m_searchOnStartup==\"true\")\r\n            { \r\n               OVTop.doSearch();\r\n               OVTop.m_searchOnStartup=\"false\";   //only once\r\n            }\r\n            \r\n            // set focus to context entry well\r\n            document.SearchQuery.SQContext.focus();\r\n         }\r\n      }\r\n   }\r\n");
			out.write("</script>\r\n");
			out.write("</HEAD>\r\n\r\n");
			// queryLoaded is set before polling starts, which tells other frames that this page is
			// ready.
			out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#DFDDD5\" onLoad=\"javascript:OVTop.queryLoaded=true; queryOnLoad(0);\">\r\n");
			// onSubmit always returns false, so the browser never posts this plain form itself.
			// The post is done by doSearch, after it fills PostData and sets the action URL.
			out.write("<form name=\"SearchQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\r\n");
			out.write("<span id=PostData>\r\n   ");
			out.write("<!-- doSearch will use innerHTML to dynamically create the input fields here -->\r\n");
			out.write("</span>\r\n");
			out.write("<div style=\"width:100%;position:absolute;top:9;\">\r\n");
			out.write("<table style=\"bottom-margin:0\"border=0 cellspacing=0 cellpadding=0 width=\"100%\">\r\n\t");
			out.write("<tr>\r\n      ");
			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\">");
			out.write("<NOBR>");
			out.print(conduit.string("OV.Browser.SearchFrom"));
			out.write("&nbsp;&nbsp;");
			out.write("</NOBR>");
			out.write("</td>\r\n      ");
			out.write("<td style=\"width:100%\">");
			out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQContext\" value=\"\" onChange=\"javascript:updateSearchCriterion()\">");
			out.write("</td>\r\n\t");
			out.write("</tr>\r\n	");
			out.write("<tr>\r\n		");
			out.write("<td style=\"height:5px\">");
			out.write("</td>\r\n      ");
			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:11; font-weight:bold; padding-left:5;\">");
			out.write("<input type=checkbox name=\"SQSubContainer\" onChange=\"javascript:updateSearchCriterion()\">");
			out.print(conduit.string("OV.Browser.SearchSubContainer"));
			out.write("</td>\r\n\t");
			out.write("</tr>\r\n   \r\n   ");
			out.write("<tr style=\"height:2px\">");
			out.write("<td>");
			out.write("</td>");
			out.write("</tr>\r\n   \r\n   ");
			// The row markup is chosen at run time. For NN6 the hidden id sits on the cell, and
			// otherwise on the whole row, but both branches keep the same SQNameFilter field name
			// for doSearch.
			out.write("<script>\r\n      if (NN6)\r\n      {\r\n         document.writeln('");
			out.write("<tr>');\r\n         document.writeln('   ");
			out.write("<td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\">");
			out.write("<NOBR>");
			out.print(conduit.string("OV.Browser.BrowseFor"));
			out.write("&nbsp;&nbsp;");
			out.write("</NOBR>");
			out.write("</td>');\r\n         document.writeln('   ");
			out.write("<td id=\"SimpleCriterion\" style=\"width:100%;display:none\">");
			out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\">");
			out.write("</td>');\r\n         document.writeln('");
			out.write("</tr>');\r\n      }\r\n      else\r\n      {\r\n         document.writeln('");
			out.write("<tr id=\"SimpleCriterion\" style=\"display:none\">');\r\n         document.writeln('   ");
			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\">");
			out.write("<NOBR>");
			out.print(conduit.string("OV.Browser.BrowseFor"));
			out.write("&nbsp;&nbsp;");
			out.write("</NOBR>");
			out.write("</td>');\r\n         document.writeln('   ");
			out.write("<td style=\"width:100%\">");
			out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"SQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\">");
			out.write("</td>');\r\n         document.writeln('");
			out.write("</tr>');\r\n      }\r\n   ");
			out.write("</script>\r\n   \r\n   ");
			out.write("<tr style=\"height:2px\">");
			out.write("<td>");
			out.write("</td>");
			out.write("</tr>\r\n   \r\n   ");
			out.write("<tr style=\"width:100%\">\r\n      ");
			out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\">");
			out.write("<NOBR>");
			out.print(conduit.string("OV.Browser.SearchObjectTypes"));
			out.write("</NOBR>");
			out.write("</td>\r\n      ");
			out.write("<td>\r\n         ");
			out.write("<nobr>\r\n         ");
			out.write("<a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\">");
			out.write("<IMG src=\"");
			out.print(conduit.getModulesUrl());
			out.write("/fw/images/");
			out.print(conduit.string("Button.Minus.image"));
			out.write("\" alt=\"");
			out.print(conduit.string("OV.Browser.ClearAdvSelCriterion"));
			out.write("\" border=0>");
			out.write("</a>\r\n         ");
			out.write("<a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\">");
			out.write("<IMG src=\"");
			out.print(conduit.getModulesUrl());
			out.write("/fw/images/");
			out.print(conduit.string("Button.Plus.image"));
			out.write("\" alt=\"");
			out.print(conduit.string("OV.Browser.EnterAdvSelCriterion"));
			out.write("\" border=0>");
			out.write("</a>\r\n         ");
			out.write("<select id=typesel style=\"font-size:11px;padding-left:4;width:100%\" onChange=\"javascript:OVTop.processTypeSelection()\">\r\n            ");
			out.write("<option style=\"font-size:9\" value=\"");
			out.print(conduit.string("OV.Browser.AllTypes"));
			out.write("\">");
			out.print(conduit.string("OV.Browser.AllTypes"));
			out.write("\r\n            ");
			// Type options are written on the client from OVTop.m_types, and the entry that
			// matches m_selectedType is marked as selected. The GUI setup calls must run after the
			// options exist.
			out.write("<script>\r\n\t\t      for(i=0; i");
			out.write("<OVTop.m_types.length; i++)\r\n\t\t      {\r\n\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\r\n\t\t         {\r\n\t\t            document.writeln('");
			out.write("<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\r\n\t\t         }\r\n\t\t         else\r\n\t\t         {\r\n\t\t      \t   document.writeln('");
			out.write("<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\r\n\t\t      \t}\r\n\t\t      }\r\n\t\t      OVTop.configureTypeGUI();\r\n\t\t      OVTop.configureNameGUI();\r\n\t\t      ");
			out.write("</script>\r\n\t\t   ");
			out.write("</select>\r\n\t\t");
			out.write("</nobr>\r\n       ");
			out.write("</td>\r\n   ");
			out.write("</tr>\r\n   \r\n   ");
			out.write("<tr style=\"height:5px\">");
			out.write("<td>");
			out.write("</td>");
			out.write("</tr>\r\n");
			out.write("</table>\r\n");
			out.write("<center>");
			out.write("<INPUT type=image id=\"doSearch\" alt=\"");
			out.print(conduit.string("Button.Search.alt"));
			out.write("\" src=\"");
			out.print(conduit.getModulesUrl());
			out.write("/dev/images/");
			out.print(conduit.string("Button.Search.image"));
			out.write("\" border=0>\r\n");
			out.write("</div>\r\n");
			out.write("</form>\r\n");
			out.write("</BODY>");
			out.write("</HTML>\r\n");
		}
		catch(Throwable t) {
			out = _jspx_out;
			// Buffered output from the failed page is dropped before the error is handled. Output
			// that has already been flushed cannot be taken back.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
		finally {
			// This runs on both success and failure, so the page context is always handed back to
			// the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
