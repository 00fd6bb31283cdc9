/*
 * Renders an object search-results frame in two page classes: SearchResultsSS_jsp addresses
 * window-level state through top, while the nested Variant2 first walks up the frames to find an
 * ancestor flagged m_atTop and calls it OVTop. Each _jspService reads request values through a
 * JSPConduit and loads two string tables before any c.string lookup. It then writes a head script
 * that, once the query and button frames report loaded, rebuilds the sibling ResultButtons frame
 * with previous, next and page-size controls. The body shows one of three things: a zero-match
 * message, a striped table of pseudo rows and result rows, or a prompt to search. The page always
 * ends with a hidden PostData form. The two classes share no fields or state.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;


/**
 * Handles one request per _jspService call; its only field is the static include list, so requests
 * share nothing through instances of this class.
 */
public class SearchResultsSS_jsp extends org.apache.jasper.runtime.HttpJspBase {
	/**
	 * Private and assigned nowhere in this class, so it stays null and getIncludes returns null.
	 */
	private static java.util.Vector _jspx_includes;

	public java.util.List getIncludes() {
		return _jspx_includes;
	}

	/**
	 * Builds the whole page in one pass: it sets up the page context and writes the head and
	 * scripts. It picks one of three body branches from Search.ShowResultSet, the result count and
	 * the pseudo-object flags, then appends the hidden form. Any Throwable after setup goes to the
	 * page context's exception handling.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws java.io.IOException, ServletException {
		// Declared before the try so the catch and finally blocks can reach whatever was set
		// before a failure.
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
			// The content type is set before the page context hands out its writer, so the charset
			// applies to everything written below.
			response.setContentType("text/html;charset=utf-8");
			// Arguments are: no error page URL, a session is required, an 8192-character output
			// buffer, and automatic flushing when that buffer fills.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out keeps the original writer so the catch block can clear that same buffer
			// even if out changed.
			_jspx_out = out;

			out.write("\r\n");

			// setting up JSP (conduit) session variables
			JSPConduit c = JSPConduit.getJSPConduit(request);

			// load the string tables used by this page
			c.stringTable("DevResources");
			// Both tables are loaded before the first c.string call further down, which reads
			// button, browser and object-type strings.
			c.stringTable("FwResources");

			out.write("\r\n\r\n");
			out.write("<HTML>");

			out.write("<HEAD>");

			out.write("<TITLE>");
			out.write("SearchResultsSS");
			out.write("</TITLE>\r\n");
			out.write("<LINK href=\"");
			// The style sheet and all images are addressed under c.getModulesUrl(), so the page
			// follows wherever that base points.
			out.print(c.getModulesUrl());
			out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
			// Includes the shared frame script at the path c.getPath resolves; the final true
			// flushes the buffered head to the response before the include writes.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write("\r\n");
			// doSelectObject uses top.m_bSelectionMade as a one-shot flag: the first call sets it
			// and submits, and later calls do nothing while it stays true. The target URL carries
			// User.context and Search.ContextId, both url-encoded on the server, and the picked
			// name is url-encoded in the browser into the hidden osresults field written at the
			// end of the body.
			out.write("<script language=\"JavaScript\">\r\n\r\n   function doSelectObject(objectName)\r\n   {\r\n      if (!top.m_bSelectionMade)\r\n      {\r\n         top.m_bSelectionMade = true;\r\n         var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
			out.print(JSPConduit.urlEncode(c.var("User.context")));
			out.write("&Search.ContextId=");
			out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
			out.write("\";\r\n         document.PostData.action = strURL;\r\n         document.getElementById(\"osresults\").value = urlEncode(objectName);\r\n         document.PostData.submit();\r\n      }\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
			// displayResultButtons replaces the ResultButtons frame's document through open,
			// writeln and close; the enabled state of each button is fixed by server values
			// embedded at render time.
			out.write("<!-- display the next/previous buttons -->\r\n      top.ResultButtons.document.open();\r\n      top.ResultButtons.document.writeln('");
			out.write("<html>");
			out.write("<head>");
			out.write("<title>");
			out.write("SearchResultButtons");
			out.write("</title>');\r\n      if (MS55)\r\n         top.ResultButtons.document.writeln('");
			out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\r\n      else\r\n         top.ResultButtons.document.writeln('");
			out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:top.resultButtonsLoaded=true;\" onFocus=\"top.ensureOpenerValid();\">');\r\n      top.ResultButtons.document.writeln('");
			out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      top.ResultButtons.document.writeln('");
			out.write("<center>");
			out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      top.ResultButtons.document.writeln('");
			out.write("<tr>');\r\n\r\n      prevEnabled = (\"");
			// Search.PreviousElements is embedded as a script string and compared with "true" in
			// the browser, so only that exact value enables Previous; anything else, empty
			// included, gives the disabled image.
			out.print(JSPConduit.toScript(c.var("Search.PreviousElements")));
			out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n         top.ResultButtons.document.writeln('");
			// The enabled cell calls top.processResultsButton with a task URL whose merge
			// parameter is fw.OS.SearchResultsSS and whose Movement is Prev, with User.context
			// url-encoded into it.
			out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsSS&error=dev.GenErr&User.context=");
			out.print(JSPConduit.urlEncode(c.var("User.context")));
			out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
			out.write("<IMG name=\"Previous\" alt=\"");
			out.print(JSPConduit.toTag(c.string("Button.Previous.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toTag(c.string("Button.Previous.alt")));
			out.write("\" src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/");
			out.print(JSPConduit.toTag(c.string("Button.Previous.image")));
			out.write("\" border=0>' ,\r\n                                             '");
			// The disabled branch keeps the same cell layout but has no onClick and uses the
			// PreviousDisabled alt and image strings.
			out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
			out.write("<td>' ,\r\n                                             '");
			out.write("<IMG name=\"Previous\" alt=\"");
			out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.alt")));
			out.write("\" src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/");
			out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.image")));
			out.write("\" border=0>' ,\r\n                                             '");
			out.write("</td>');\r\n      }\r\n\r\n      top.ResultButtons.document.writeln('");
			out.write("<td>&nbsp;&nbsp");
			out.write("</td>');\r\n\r\n      nextEnabled = (\"");
			// Next mirrors Previous: only a Search.NextElements value of exactly "true" gives the
			// clickable cell with Movement=Next.
			out.print(JSPConduit.toScript(c.var("Search.NextElements")));
			out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n         top.ResultButtons.document.writeln('");
			out.write("<td onClick=\"javascript:top.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectSelector&merge=fw.OS.SearchResultsSS&error=dev.GenErr&User.context=");
			out.print(JSPConduit.urlEncode(c.var("User.context")));
			out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
			out.write("<IMG name=\"Next\" alt=\"");
			out.print(JSPConduit.toTag(c.string("Button.Next.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toTag(c.string("Button.Next.alt")));
			out.write("\" src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/");
			out.print(JSPConduit.toTag(c.string("Button.Next.image")));
			out.write("\" border=0>' ,\r\n                                            '");
			out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         top.ResultButtons.document.writeln( '");
			out.write("<td>' ,\r\n                                             '");
			out.write("<IMG name=\"Next\" alt=\"");
			out.print(JSPConduit.toTag(c.string("Button.NextDisabled.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toTag(c.string("Button.NextDisabled.alt")));
			out.write("\" src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/");
			out.print(JSPConduit.toTag(c.string("Button.NextDisabled.image")));
			out.write("\" border=0>' ,\r\n                                             '");
			// NN6 gets an 18px-high box with font-size 9; every other browser gets 16px with a 7pt
			// font.
			out.write("</td>');\r\n      }\r\n\r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      top.ResultButtons.document.writeln('");
			out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
			out.write("<input type=text name=OS.ResultsPerPage title=\"");
			out.print(JSPConduit.toTag(c.string("OS.Browser.ResultsPerPageTip")));
			// The page-size box starts from top.m_resultsPerPage, is limited to three characters,
			// and passes the current nextEnabled and prevEnabled flags to the key-press handler
			// alongside the key code.
			out.write("\" maxlength=3 style=\"'+inputStyle+'\" value='+top.m_resultsPerPage+' onChange=\"javascript:top.processDisplayCountChange()\" onKeyPress=\"javascript:top.processDisplayCountKeyPress(event.keyCode, '+nextEnabled+', '+prevEnabled+')\">' ,\r\n                                         '");
			out.write("</td>');\r\n\r\n      top.ResultButtons.document.writeln('");
			out.write("</tr>');\r\n      top.ResultButtons.document.writeln('");
			out.write("</table>");
			out.write("</center>');\r\n      top.ResultButtons.document.writeln('");
			out.write("</div>');\r\n      top.ResultButtons.document.writeln('");
			// Submitting this form runs processDisplayCountChange and returns false, so pressing
			// Enter in the box never posts the form itself.
			out.write("<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">');\r\n      top.ResultButtons.document.writeln('");
			out.write("<span id=FormData>");
			out.write("</span>');\r\n      top.ResultButtons.document.writeln('");
			out.write("</form>');\r\n      top.ResultButtons.document.writeln('");
			out.write("</body>");
			// queryOnLoad polls every 100 ms with cnt counting attempts; while top.queryLoaded or
			// top.resultButtonsLoaded is false it reschedules itself, checking cnt 0 through 99,
			// about 10 seconds. Example: if both flags are true on the third check (cnt 2), the
			// pending timer is cleared, top.m_searchContextId is set and the buttons are redrawn.
			// After 100 misses it stops without drawing them.
			out.write("</html>');\r\n      top.ResultButtons.document.close();\r\n   }\r\n\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Query frame to load\r\n      if (cnt");
			out.write("<100)\r\n      {\r\n         if (top.queryLoaded==false ||\r\n             top.resultButtonsLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            // set search context id in query frame\r\n            top.m_searchContextId = \"");
			// Here Search.ContextId lands inside a script string literal, hence toScript, while
			// the same value in the doSelectObject URL goes through urlEncode.
			out.print(JSPConduit.toScript(c.var("Search.ContextId")));
			out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
			out.write("</script>\r\n");
			out.write("</HEAD>\r\n");
			// The BODY tag is written by script so MS55 browsers get the bordered style; either
			// way onLoad sets top.resultsLoaded and starts queryOnLoad at 0.
			out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
			out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\r\n   else\r\n      document.writeln('");
			out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"top.resultsLoaded=true;queryOnLoad(0)\" onFocus=\"top.ensureOpenerValid();\">');\r\n");
			out.write("</script>\r\n");

			// Only a ShowResultSet value of exactly "true" shows results, as the message or the
			// table; any other value leads to the click-search prompt below.
			if (c.var("Search.ShowResultSet").equals("true")) {

				out.write("\r\n      ");
				out.write("<!-- show the search results -->\r\n");

				// The zero-match text needs all of: count 0, PreviousElements not "true", and
				// PseudoObjects empty or the placeholder "...". Example: count 0 with
				// PseudoObjects "R.." still reaches the table and shows just the root row. Count 0
				// with PreviousElements "true" gives a table with no rows.
				if (c.toInt("Search.ResultList.Count") == 0 && !c.var("Search.PreviousElements").equals("true") && (c.var("Search.PseudoObjects").length() == 0 || c.var("Search.PseudoObjects").equals("..."))) {

					out.write("\r\n         ");
					out.write("<!-- nothing found -->\r\n         ");
					out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
					out.print(JSPConduit.toDisplay(c.string("OS.Browser.ZeroMatch")));
					out.write("</FONT>\r\n");

				} else {

					out.write("\r\n         ");
					out.write("<!-- something was found -->\r\n");

					// color starts at #EFEEE9 and flips after every row, pseudo rows included.
					// auxHint starts as the partition hint because the root row's second icon is
					// partition.gif.
					String color = "#EFEEE9";
					String altTitle = "";
					String auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));

					out.write("\r\n         ");
					out.write("<table width=\"100%\" cellspacing=0>\r\n");

					// Pseudo rows appear only when PreviousElements is not "true" and
					// PseudoObjects holds flags. Position 0 'R' means root, 1 'T' means this, 2
					// 'P' means public, but the rows are written in the order root, public, this.
					if (c.var("Search.PseudoObjects").length() > 0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true")) {

						if (c.var("Search.PseudoObjects").charAt(0) == 'R') {

							out.write("\r\n               ");
							out.write("<!-- display a selectable root node -->\r\n               ");
							out.write("<tr bgcolor=");
							out.print(color);
							out.write(">\r\n               ");
							out.write("<td onClick=\"javascript:doSelectObject('");
							// The tree name sits in a script string inside an onClick attribute,
							// so it is wrapped first by toScript and then by toTag.
							out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.TreeName"))));
							out.write("');return false\">\r\n");

							// altTitle is shared across rows; here it joins the type prefix with
							// the Tree_Root object-type string and feeds both alt and title.
							altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.string("ObjectType.Tree_Root"));

							out.write("\r\n                ");
							out.write("<NOBR>");
							out.write("<A href=\"#\">");
							out.write("<IMG alt=\"");
							out.print(altTitle);
							out.write("\" title=\"");
							out.print(altTitle);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
							out.write("<IMG alt=\"");
							out.print(auxHint);
							out.write("\" title=\"");
							out.print(auxHint);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/fw/images/partition.gif\" border=0>");
							out.write("</A>\r\n               ");
							out.write("<A href=\"#\" title=\"");
							out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
							out.write("\">\r\n               ");
							out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
							out.print(JSPConduit.toDisplay(c.var("Search.TreeName")));
							out.write("</NOBR>");
							out.write("</A>");
							out.write("</FONT>");
							out.write("<BR>\r\n               ");
							out.write("</td>\r\n               ");
							out.write("</tr>\r\n");

							// Example: from #EFEEE9 the root row takes that shade and flips it to
							// #FFFFFF, so a public row that follows is white and the next row
							// returns to #EFEEE9.
							color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";

						}

						// Selecting the public row submits the OS.Public string itself as the
						// object name, the same text the row displays.
						if (c.var("Search.PseudoObjects").charAt(2) == 'P') {

							out.write("\r\n               ");
							out.write("<!-- display a selectable public node -->\r\n               ");
							out.write("<tr bgcolor=");
							out.print(color);
							out.write(">\r\n               ");
							out.write("<td onClick=\"javascript:doSelectObject('");
							// As with the root row, the name is wrapped by toScript and then toTag
							// because it sits in a script string inside the attribute.
							out.print(JSPConduit.toTag(JSPConduit.toScript(c.string("OS.Public"))));
							out.write("');return false\">\r\n");

							altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.string("OS.Public"));

							out.write("\r\n               ");
							out.write("<NOBR>");
							out.write("<A href=\"#\">");
							out.write("<IMG alt=\"");
							out.print(altTitle);
							out.write("\" title=\"");
							out.print(altTitle);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/dev/images/dir/Tree.gif\"\r\n                  border=0>");
							out.write("<IMG src=\"");
							out.print(c.getModulesUrl());
							out.write("/fw/images/7px_spacer.gif\" border=0>");
							out.write("</A>\r\n               ");
							out.write("<A href=\"#\" title=\"");
							out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
							out.write("\">\r\n               ");
							out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
							out.print(JSPConduit.toDisplay(c.string("OS.Public")));
							out.write("</NOBR>");
							out.write("</A>");
							out.write("</FONT>");
							out.write("<BR>\r\n               ");
							out.write("</td>\r\n               ");
							out.write("</tr>\r\n");

							color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";

						}

						// The this row follows the public row and, like it, submits its own
						// display string, here OS.This, as the selected name.
						if (c.var("Search.PseudoObjects").charAt(1) == 'T') {

							out.write("\r\n               ");
							out.write("<!-- display a selectable this node -->\r\n               ");
							out.write("<tr bgcolor=");
							out.print(color);
							out.write(">\r\n               ");
							out.write("<td onClick=\"javascript:doSelectObject('");
							out.print(JSPConduit.toTag(JSPConduit.toScript(c.string("OS.This"))));
							out.write("');return false\">\r\n");

							altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.string("OS.This"));

							out.write("\r\n               ");
							out.write("<NOBR>");
							out.write("<A href=\"#\">");
							out.write("<IMG alt=\"");
							out.print(altTitle);
							out.write("\" title=\"");
							out.print(altTitle);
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
							out.print(JSPConduit.toDisplay(c.string("OS.This")));
							out.write("</NOBR>");
							out.write("</A>");
							out.write("</FONT>");
							out.write("<BR>\r\n               ");
							out.write("</td>\r\n               ");
							out.write("</tr>\r\n");

							// Flipping here keeps the stripe going into the first result row.
							color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";

						}

					}

					out.write("\r\n\r\n         ");
					out.write("<!-- display each of the results in alternating colors -->\r\n");

					// len comes from Search.ResultList.Count; each result is read as
					// Search.ResultList.<i>.<field> for i from 0 to len-1, so a count of 0 or less
					// writes no rows.
					int len = c.toInt("Search.ResultList.Count");

					int i = 0;
					while (i < len) {

						String sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
						boolean bSelectable, bPartition, bAlias;
						// Only a four-character value other than "...." is decoded, and position 0
						// is not read. Example: ".SPA" makes the row selectable, partition and
						// alias. "S..." is not selectable because the S must sit at index 1. A
						// three-character value clears all three flags.
						if (sDA.length() != 4 || sDA.equals("....")) {
							bSelectable = bPartition = bAlias = false;
						} else {
							bSelectable = sDA.charAt(1) == 'S';
							bPartition = sDA.charAt(2) == 'P';
							bAlias = sDA.charAt(3) == 'A';
						}
						String auxIcon;
						// Alias with partition wins first, then alias alone, then partition alone;
						// with neither, a spacer image and an empty hint fill the second icon
						// slot.
						if (bPartition && bAlias) {
							auxIcon = "aliaspart.gif";
							// auxHint is overwritten for every result row, so its starting value
							// matters only to the root row written earlier.
							auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasPartitionHint"));
						} else if (bAlias) {
							auxIcon = "alias.gif";
							auxHint = JSPConduit.toTag(c.string("OS.Browser.AliasHint"));
						} else if (bPartition) {
							auxIcon = "partition.gif";
							auxHint = JSPConduit.toTag(c.string("OS.Browser.PartitionHint"));
						} else {
							auxIcon = "7px_spacer.gif";
							auxHint = "";
						}

						out.write("\r\n\r\n               ");
						out.write("<tr bgcolor=");
						out.print(color);
						out.write(">\r\n");

						// The type name here comes from the result entry itself rather than from
						// the string table, unlike the pseudo rows.
						altTitle = JSPConduit.toTag(c.string("OS.Browser.TypePrefix") + c.var("Search.ResultList." + i + ".TypeName"));

						// Selectable rows get a doSelectObject click handler and link-styled text.
						// Other rows show the same two icons with gray text and no handler, so
						// they cannot be picked from this page.
						if (bSelectable) {

							out.write("\r\n                  ");
							out.write("<!-- a selectable object -->\r\n                  ");
							out.write("<td onClick=\"javascript:doSelectObject('");
							// The entry's Name is what gets submitted; DisplayName is only shown
							// as the label.
							out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList." + i + ".Name"))));
							out.write("');return false\">\r\n                  ");
							out.write("<NOBR>");
							out.write("<A href=\"#\">");
							out.write("<img alt=\"");
							out.print(altTitle);
							out.write("\" title=\"");
							out.print(altTitle);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/dev/images/dir/");
							out.print(JSPConduit.toTag(c.var("Search.ResultList." + i + ".TypeIcon")));
							out.write("\"\r\n                       border=0>");
							out.write("<img alt=\"");
							out.print(auxHint);
							out.write("\" title=\"");
							out.print(auxHint);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/fw/images/");
							out.print(auxIcon);
							out.write("\" border=0>");
							out.write("</A>\r\n                  ");
							out.write("<A href=\"#\" title=\"");
							out.print(JSPConduit.toTag(c.string("OS.Browser.SelectHint")));
							out.write("\">\r\n                  ");
							out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
							out.print(JSPConduit.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
							out.write("</NOBR>");
							out.write("</A>");
							out.write("</FONT>");
							out.write("<BR>\r\n                  ");
							out.write("</td>\r\n");

						} else {

							out.write("\r\n                  ");
							out.write("<!-- a non-selectable object -->\r\n                  ");
							out.write("<td>\r\n                  ");
							out.write("<NOBR>");
							out.write("<img alt=\"");
							out.print(altTitle);
							out.write("\" title=\"");
							out.print(altTitle);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/dev/images/dir/");
							out.print(JSPConduit.toTag(c.var("Search.ResultList." + i + ".TypeIcon")));
							out.write("\"\r\n                       border=0>");
							out.write("<img alt=\"");
							out.print(auxHint);
							out.write("\" title=\"");
							out.print(auxHint);
							out.write("\" src=\"");
							out.print(c.getModulesUrl());
							out.write("/fw/images/");
							out.print(auxIcon);
							out.write("\" border=0>\r\n                  ");
							out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
							out.print(JSPConduit.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")));
							out.write("</NOBR>");
							out.write("</FONT>");
							out.write("<BR>\r\n                  ");
							out.write("</td>\r\n");

						}

						out.write("\r\n               ");
						out.write("</tr>\r\n\r\n");

						// The index and the stripe advance together at the end of each pass, so
						// row i's shade depends on how many pseudo rows were written before it.
						i++;
						color = color.equals("#EFEEE9") ? "#FFFFFF" : "#EFEEE9";
					}

					out.write("\r\n\r\n         ");
					out.write("</font>\r\n         ");
					out.write("</table>\r\n");

				}

				out.write("\r\n\r\n");

			} else {

				// The prompt is written by script only when top.m_searchOnStartup is not "true",
				// so the frame stays empty while an automatic search is expected.
				out.write("\r\n\r\n      ");
				out.write("<!-- show enter search criterion message if not searchingOnStartup -->\r\n      ");
				out.write("<script>\r\n      if (top.m_searchOnStartup!=\"true\")\r\n      {\r\n         document.writeln('");
				out.write("<center>");
				out.write("<table height=100% cellpadding=8>');\r\n         document.writeln('");
				out.write("<tr>");
				out.write("<td>");
				out.write("</td>");
				out.write("<td style=\"width:200px; color:red; text-align:center; valign:middle\">");
				out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
				out.print(c.string("OS.Browser.ClickSearch"));
				out.write("</font>");
				out.write("</td>");
				out.write("</tr>');  //intentionally not calling toDisplay\r\n         document.writeln('");
				out.write("</table>");
				out.write("</center>');\r\n      }\r\n      ");
				out.write("</script>\r\n\r\n");

			}

			out.write("\r\n");
			// doSelectObject fills and submits this hidden form, so it has to keep the name
			// PostData and the osresults id for that script to find it.
			out.write("<div style=\"display:none\">\r\n   ");
			out.write("<form name=\"PostData\" method=post action=\"webacc\">\r\n   ");
			out.write("<input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\">");
			out.write("</form>\r\n");
			out.write("</div>\r\n");
			out.write("</BODY>");
			out.write("</HTML>\r\n");

		} catch (Throwable t) {
			// On any failure the buffered output is discarded when a buffer exists, and the
			// exception goes to the page context's handler if the context was created.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			// Runs on success and failure alike, so the page context obtained from the factory is
			// always returned once the factory was fetched.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

    // ---- the same page name in another device folder, kept as a nested page ----
    /** Second page compiled under the same flat class name. */
    public static class Variant2 extends HttpJspBase {
    	/**
    	 * Like the outer class's field, it is private, static and assigned nowhere here, so
    	 * getIncludes returns null.
    	 */
    	private static Vector includes;

    	public List getIncludes() { return includes; }

    	/**
    	 * Follows the same flow as the outer _jspService, but it reaches window-level state
    	 * through OVTop, uses OV.* strings and fw.ObjectView task URLs, and its row cells call
    	 * OVTop.doTaskList on click and on context menu.
    	 */
    	public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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
    			// Same settings as the outer page: no error page, session required, 8192-character
    			// buffer, auto-flush.
    			pageContext = _jspxFactory.getPageContext(this, request,
    				response, null, true, 8192, true);
    			application = pageContext.getServletContext();
    			config = pageContext.getServletConfig();
    			session = pageContext.getSession();
    			out = pageContext.getOut();
    			_jspx_out = out;

    			out.write("\r\n");
			
    // The conduit and both string tables are in place before any output below reads from c.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");

    			out.write("\r\n\r\n");
    			out.write("<HTML>");
    			out.write("<HEAD>");
    			out.write("<TITLE>SearchResultsSS");
    			out.write("</TITLE>\r\n");
    			out.write("<LINK href=\"");
    			out.print(c.getModulesUrl());
    			out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
    			JspRuntimeLibrary.include(request, response,c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    			out.write("\r\n");
    			// getOVTop climbs from this frame until it finds a window with a truthy m_atTop or
    			// reaches one that is its own parent. The try/catch lets it step past a frame
    			// whose property access throws. If no frame sets m_atTop, OVTop ends as the
    			// outermost window.
    			out.write("<script language=\"JavaScript\">\r\n\r\n\t//------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      {\r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop)\r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   function doSelectObject(objectName)\r\n   {\r\n      var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OV.ObjectSelectorFinish&error=dev.GenErr&User.context=");
    			out.print(JSPConduit.urlEncode(c.var("User.context")));
    			out.write("&Search.ContextId=");
    			out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
    			// This doSelectObject has no one-shot flag; it sets ovresults to the url-encoded
    			// name and submits PostData to the fw.OV.ObjectSelectorFinish merge.
    			out.write("\";\r\n\r\n      document.PostData.action = strURL;\r\n      document.getElementById(\"ovresults\").value = urlEncode(objectName);\r\n      document.PostData.submit();\r\n   }\r\n   \r\n   function displayResultButtons()\r\n   {\r\n      ");
    			out.write("<!-- display the next/previous buttons -->\r\n      OVTop.ResultButtons.document.open();\r\n      OVTop.ResultButtons.document.writeln('");
    			out.write("<html>");
    			out.write("<head>");
    			out.write("<title>SearchResultButtons");
    			out.write("</title>');\r\n      OVTop.ResultButtons.document.writeln('\\u003Cscript>');\r\n      OVTop.ResultButtons.document.writeln('var OVTop=self;');\r\n      OVTop.ResultButtons.document.writeln('function getOVTop() {');\r\n      OVTop.ResultButtons.document.writeln('   var done=false;');\r\n      OVTop.ResultButtons.document.writeln('   while (!done) {');\r\n      OVTop.ResultButtons.document.writeln('      try');\r\n      OVTop.ResultButtons.document.writeln('      {');\r\n      OVTop.ResultButtons.document.writeln('         if (OVTop.m_atTop) break;');\r\n      OVTop.ResultButtons.document.writeln('      }');\r\n      OVTop.ResultButtons.document.writeln('      catch(e){}');\r\n      OVTop.ResultButtons.document.writeln('      if (OVTop.parent==OVTop) done=true;');\r\n      OVTop.ResultButtons.document.writeln('      else OVTop=OVTop.parent;');\r\n      OVTop.ResultButtons.document.writeln('   }');\r\n      OVTop.ResultButtons.document.writeln('}');\r\n      OVTop.ResultButtons.document.writeln('getOVTop();');\r\n      OVTop.ResultButtons.document.writeln('\\u003C/script>');\r\n");
    			out.write("      OVTop.ResultButtons.document.writeln('");
    			out.write("</head>');\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
    			out.write("<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
    			// The button frame's onLoad sets OVTop.resultButtonsLoaded, one of the two flags
    			// resultsOnLoad waits on.
    			out.write("<body bgcolor=\"#EFEEE9\" onLoad=\"javascript:OVTop.resultButtonsLoaded=true;\">');\r\n      OVTop.ResultButtons.document.writeln('");
    			out.write("<div style=\"width:100%;position:absolute;top:4;\">');\r\n      OVTop.ResultButtons.document.writeln('");
    			out.write("<center>");
    			out.write("<table height=100% cellspacing=0 cellpadding=0 border=0>');\r\n      OVTop.ResultButtons.document.writeln('");
    			out.write("<tr>');\r\n\r\n      prevEnabled = (\"");
    			out.print(JSPConduit.toScript(c.var("Search.PreviousElements")));
    			out.write("\" == \"true\");\r\n      if (prevEnabled)\r\n      {\r\n         OVTop.ResultButtons.document.writeln('");
    			// The enabled Previous cell calls OVTop.processResultsButton with an ObjectView
    			// task URL whose merge is fw.OV.SearchResultsSS and whose Movement is Prev.
    			out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                             \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsSS&error=dev.GenErr&User.context=");
    			out.print(JSPConduit.urlEncode(c.var("User.context")));
    			out.write("&SearchToken=SearchTokenUpdate&Movement=Prev'\" ,\r\n                                             ')\">' ,\r\n                                             '");
    			// The button images in this class carry an alt text only, with no title attribute.
    			out.write("<IMG name=\"Previous\" alt=\"");
    			out.print(JSPConduit.toTag(c.string("Button.Previous.alt")));
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/");
    			out.print(JSPConduit.toTag(c.string("Button.Previous.image")));
    			out.write("\" border=0>' ,\r\n                                             '");
    			out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         OVTop.ResultButtons.document.writeln( '");
    			out.write("<td>' ,\r\n                                             '");
    			out.write("<IMG name=\"Previous\" alt=\"");
    			out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.alt")));
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/");
    			out.print(JSPConduit.toTag(c.string("Button.PreviousDisabled.image")));
    			out.write("\" border=0>' ,\r\n                                             '");
    			out.write("</td>');\r\n      }\r\n\r\n      OVTop.ResultButtons.document.writeln('");
    			out.write("<td>&nbsp;&nbsp");
    			out.write("</td>');\r\n\r\n      nextEnabled = (\"");
    			// Only a Search.NextElements value of exactly "true" enables Next, just as for
    			// Previous.
    			out.print(JSPConduit.toScript(c.var("Search.NextElements")));
    			out.write("\" == \"true\");\r\n      if (nextEnabled)\r\n      {\r\n         OVTop.ResultButtons.document.writeln('");
    			out.write("<td onClick=\"javascript:OVTop.processResultsButton(' ,\r\n                                            \"'webacc?taskId=fw.ObjectView&merge=fw.OV.SearchResultsSS&error=dev.GenErr&User.context=");
    			out.print(JSPConduit.urlEncode(c.var("User.context")));
    			out.write("&SearchToken=SearchTokenUpdate&Movement=Next'\" ,\r\n                                            ')\">' ,\r\n                                            '");
    			out.write("<IMG name=\"Next\" alt=\"");
    			out.print(JSPConduit.toTag(c.string("Button.Next.alt")));
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/");
    			out.print(JSPConduit.toTag(c.string("Button.Next.image")));
    			out.write("\" border=0>' ,\r\n                                            '");
    			out.write("</td>');\r\n      }\r\n      else\r\n      {\r\n         OVTop.ResultButtons.document.writeln( '");
    			out.write("<td>' ,\r\n                                             '");
    			out.write("<IMG name=\"Next\" alt=\"");
    			out.print(JSPConduit.toTag(c.string("Button.NextDisabled.alt")));
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/");
    			out.print(JSPConduit.toTag(c.string("Button.NextDisabled.image")));
    			out.write("\" border=0>' ,\r\n                                             '");
    			out.write("</td>');\r\n      }\r\n\r\n      var inputStyle = ((NN6)?\"height:18px;width:30px;font-size:9;text-align:center\":\"height:16px;width:30px;font-size:7pt;text-align:center;\");\r\n      OVTop.ResultButtons.document.writeln('");
    			out.write("<td>&nbsp;&nbsp;' ,\r\n                                         '");
    			out.write("<input type=text name=OV.ResultsPerPage title=\"");
    			out.print(JSPConduit.toTag(c.string("OV.Browser.ResultsPerPageTip")));
    			// The page-size box reads its starting value from OVTop.m_resultsPerPage, and its
    			// handlers are looked up on OVTop.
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
    			// resultsOnLoad uses the same 100 ms polling with up to 100 checks as the outer
    			// page, but tests OVTop.queryLoaded and OVTop.resultButtonsLoaded.
    			out.write("</html>');\r\n      OVTop.ResultButtons.document.close();\r\n   }\r\n\r\n   var t = null;\r\n   function resultsOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Query frame to load\r\n      if (cnt");
    			out.write("<100)\r\n      {\r\n         if ( OVTop.queryLoaded==false ||\r\n              OVTop.resultButtonsLoaded==false )\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"resultsOnLoad(\"+cnt+\")\",100)\r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n\r\n            // set search context id in query frame\r\n            OVTop.m_searchContextId = \"");
    			// The context id is written into OVTop.m_searchContextId only once both frames
    			// report loaded, just before the buttons are drawn.
    			out.print(JSPConduit.toScript(c.var("Search.ContextId")));
    			out.write("\";\r\n            displayResultButtons();\r\n         }\r\n      }\r\n   }\r\n\r\n");
    			out.write("</script>\r\n");
    			out.write("</HEAD>\r\n");
    			out.write("<script>\r\n   if (MS55)\r\n      document.writeln('");
    			// onLoad marks OVTop.resultsLoaded and starts polling at 0, for MS55 and other
    			// browsers alike.
    			out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\" onLoad=\"OVTop.resultsLoaded=true;resultsOnLoad(0);\">');\r\n   else\r\n      document.writeln('");
    			out.write("<BODY bgcolor=\"#FFFFFF\" onLoad=\"OVTop.resultsLoaded=true;resultsOnLoad(0);\">');\r\n");
    			out.write("</script>\r\n");


    // --------------------------------------------------------------------
    // if the criteria to show results has been met...
    // --------------------------------------------------------------------

    if (c.var("Search.ShowResultSet").equals("true"))
    {
    			out.write("\r\n      ");
    			out.write("<!-- show the search results -->\r\n");


       // --------------------------------------------------------------------
       // if no objects were found then display the appropriate message...
       // --------------------------------------------------------------------

       if (c.toInt("Search.ResultList.Count")==0 &&
           !c.var("Search.PreviousElements").equals("true") &&
           (c.var("Search.PseudoObjects").length()==0 ||
            c.var("Search.PseudoObjects").equals("...")))
       {
    			out.write("\r\n         ");
    			out.write("<!-- nothing found -->\r\n         ");
    			out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    			out.print( JSPConduit.toDisplay(c.string("OV.Browser.ZeroMatch")) );
    			out.write("</FONT>\r\n");


       }
       else
       {
    			out.write("\r\n         ");
    			out.write("<!-- something was found -->\r\n");


          String color = "#EFEEE9";
          // onClickCmd is rebuilt for each clickable row and printed into both onClick and
          // onContextMenu. A left click and a context-menu click therefore run the same
          // OVTop.doTaskList call, and the trailing return false applies to both.
          String onClickCmd = "";
          String altTitle = "";
          // The starting hint serves the root row's partition.gif icon; result rows overwrite it.
          String auxHint = JSPConduit.toTag(c.string("OV.Browser.PartitionHint"));

    			out.write("\r\n         ");
    			out.write("<table width=\"100%\" cellspacing=0>\r\n");


          // --------------------------------------------------------------------
          // display any pseudo objects (root, public, this)...
          // --------------------------------------------------------------------

          if (c.var("Search.PseudoObjects").length()>0 &&
              !c.var("Search.PseudoObjects").equals("...")
              && !c.var("Search.PreviousElements").equals("true"))
          {
             // The root row takes the current stripe shade and passes Search.TreeName as its
             // object name.
             if (c.var("Search.PseudoObjects").charAt(0)=='R')
             {
                // root available...
    			out.write("\r\n               ");
    			out.write("<!-- display a selectable root node -->\r\n               ");
    			out.write("<tr bgcolor=");
    			out.print(color);
    			out.write(">\r\n");


                // The call passes the cell, the event, a one-element array holding the tree name
                // and the user context; both strings are wrapped by toScript and then toTag
                // because they sit in a script inside an attribute.
                onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"
                             + JSPConduit.toTag(JSPConduit.toScript(c.var("Search.TreeName")))
                             + "'], '" + JSPConduit.toTag(JSPConduit.toScript(c.var("User.context"))) + "');return false";
            
    			out.write("\r\n               ");
    			out.write("<td onClick=\"");
    			out.print(onClickCmd);
    			out.write("\" onContextMenu=\"");
    			out.print(onClickCmd);
    			out.write("\">\r\n");


                altTitle = JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.string("ObjectType.Tree_Root"));
    			out.write("\r\n               ");
    			out.write("<NOBR>");
    			out.write("<A href=\"#\">");
    			out.write("<IMG alt=\"");
    			out.print(altTitle);
    			out.write("\" title=\"");
    			out.print(altTitle);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
    			out.write("<IMG alt=\"");
    			out.print(auxHint);
    			out.write("\" title=\"");
    			out.print(auxHint);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/fw/images/partition.gif\" border=0>");
    			out.write("</A>\r\n               ");
    			out.write("<A href=\"#\" title=\"");
    			out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
    			out.write("\">\r\n               ");
    			out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    			out.print(JSPConduit.toDisplay(c.var("Search.TreeName")));
    			out.write("</NOBR>");
    			out.write("</A>");
    			out.write("</FONT>");
    			out.write("<BR>\r\n               ");
    			out.write("</td>\r\n               ");
    			out.write("</tr>\r\n");


                // Example: the root row uses #EFEEE9 and leaves #FFFFFF for the next row.
                color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
             }

             if (c.var("Search.PseudoObjects").charAt(2)=='P')
             {
                // public available...
    			out.write("\r\n               ");
    			out.write("<!-- display a selectable public node -->\r\n               ");
    			out.write("<tr bgcolor=");
    			out.print(color);
    			out.write(">\r\n");


                // The public row passes the OV.Public string as its object name, the same text it
                // displays.
                onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"
                             + JSPConduit.toTag(JSPConduit.toScript(c.string("OV.Public")))
                             + "'], '" + JSPConduit.toTag(JSPConduit.toScript(c.var("User.context"))) + "');return false";
            
    			out.write("\r\n               ");
    			out.write("<td onClick=\"");
    			out.print(onClickCmd);
    			out.write("\" onContextMenu=\"");
    			out.print(onClickCmd);
    			out.write("\">\r\n");


                altTitle = JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.string("OV.Public"));
    			out.write("\r\n               ");
    			out.write("<NOBR>");
    			out.write("<A href=\"#\">");
    			out.write("<IMG alt=\"");
    			out.print(altTitle);
    			out.write("\" title=\"");
    			out.print(altTitle);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/dir/Tree.gif\"\r\n                  border=0>");
    			out.write("<IMG src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/fw/images/7px_spacer.gif\" border=0>");
    			out.write("</A>\r\n               ");
    			out.write("<A href=\"#\" title=\"");
    			out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
    			out.write("\">\r\n               ");
    			out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    			out.print(JSPConduit.toDisplay(c.string("OV.Public")));
    			out.write("</NOBR>");
    			out.write("</A>");
    			out.write("</FONT>");
    			out.write("<BR>\r\n               ");
    			out.write("</td>\r\n               ");
    			out.write("</tr>\r\n");


                color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
             }

             if (c.var("Search.PseudoObjects").charAt(1)=='T')
             {
                // this available...
    			out.write("\r\n               ");
    			out.write("<!-- display a selectable this node -->\r\n               ");
    			out.write("<tr bgcolor=");
    			out.print(color);
    			out.write(">\r\n     ");


                // The this row passes the OV.This string, again the same text it displays.
                onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"
                             + JSPConduit.toTag(JSPConduit.toScript(c.string("OV.This")))
                             + "'], '" + JSPConduit.toTag(JSPConduit.toScript(c.var("User.context"))) + "');return false";
            
    			out.write("\r\n               ");
    			out.write("<td onClick=\"");
    			out.print(onClickCmd);
    			out.write("\" onContextMenu=\"");
    			out.print(onClickCmd);
    			out.write("\">\r\n");


                altTitle = JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.string("OV.This"));
    			out.write("\r\n               ");
    			out.write("<NOBR>");
    			out.write("<A href=\"#\">");
    			out.write("<IMG alt=\"");
    			out.print(altTitle);
    			out.write("\" title=\"");
    			out.print(altTitle);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
    			out.write("<IMG src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/fw/images/7px_spacer.gif\" border=0>");
    			out.write("</A>\r\n               ");
    			out.write("<A href=\"#\" title=\"");
    			out.print(JSPConduit.toTag(c.string("OV.Browser.SelectHint")));
    			out.write("\">\r\n               ");
    			out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    			out.print(JSPConduit.toDisplay(c.string("OV.This")));
    			out.write("</NOBR>");
    			out.write("</A>");
    			out.write("</FONT>");
    			out.write("<BR>\r\n               ");
    			out.write("</td>\r\n               ");
    			out.write("</tr>\r\n");


                color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
             }
          }

    			out.write("\r\n\r\n         ");
    			out.write("<!-- display each of the results in alternating colors -->\r\n");


          // --------------------------------------------------------------------
          // for objects, if selectable, display a link as well as an icon for the type
          // --------------------------------------------------------------------

          boolean bSelectable;
          boolean bAlias;
          boolean bPartition;
          // The len>0 guard and the loop condition both mean a count of zero or less writes no
          // result rows.
          int len = c.toInt("Search.ResultList.Count");
          if (len>0)
          {
             for (int i=0; i<len; i++)
             {
                String sDA = c.var("Search.ResultList."+i+".DisplayAttributes");

                // Decoding matches the outer page. Example: ".S.." gives a selectable row with the
                // spacer icon; "...." and any value whose length is not four give a plain gray
                // row.
                if (sDA.length()==4 && !sDA.equals("...."))
                {
                   bSelectable = (sDA.charAt(1) == 'S');
                   bPartition = (sDA.charAt(2) == 'P');
                   bAlias = (sDA.charAt(3) == 'A');
                }
                else
                {
                   bSelectable = false;
                   bPartition = false;
                   bAlias = false;
                }

                String auxIcon = "";
                // The same precedence applies: alias with partition, then alias, then partition,
                // otherwise the spacer with an empty hint.
                if (bPartition && bAlias)
                {
                   auxIcon = "aliaspart.gif";
                   auxHint = JSPConduit.toTag(c.string("OV.Browser.AliasPartitionHint"));
                }
                else if (bAlias)
                {
                   auxIcon = "alias.gif";
                   auxHint = JSPConduit.toTag(c.string("OV.Browser.AliasHint"));
                }
                else if (bPartition)
                {
                   auxIcon = "partition.gif";
                   auxHint = JSPConduit.toTag(c.string("OV.Browser.PartitionHint"));
                }
                else
                {
                   auxIcon = "7px_spacer.gif";
                   auxHint = "";
                }

    			out.write("\r\n\r\n               ");
    			out.write("<tr bgcolor=");
    			out.print(color);
    			out.write(">\r\n");


                // The prefix comes from OV.Browser.TypePrefix and the type from the result entry,
                // and the result is shared by both icons' alt and title.
                altTitle = JSPConduit.toTag(c.string("OV.Browser.TypePrefix")+c.var("Search.ResultList."+i+".TypeName"));

                if ( bSelectable )
                {
    			out.write("\r\n                  ");
    			out.write("<!-- a selectable object -->\r\n");


                   // The entry's Name goes into the task-list call, while DisplayName below is
                   // only shown.
                   onClickCmd = "javascript:OVTop.doTaskList(this, event, ['"
                                + JSPConduit.toTag(JSPConduit.toScript(c.var("Search.ResultList."+i+".Name")))
                                + "'], '" + JSPConduit.toTag(JSPConduit.toScript(c.var("User.context"))) + "');return false";
               
    			out.write("\r\n                  ");
    			out.write("<td onClick=\"");
    			out.print(onClickCmd);
    			out.write("\" onContextMenu=\"");
    			out.print(onClickCmd);
    			out.write("\">\r\n                  ");
    			out.write("<NOBR>");
    			out.write("<A href=\"#\">");
    			out.write("<img alt=\"");
    			out.print(altTitle);
    			out.write("\" title=\"");
    			out.print(altTitle);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/dir/");
    			out.print( JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
    			out.write("\"\r\n                       border=0>");
    			out.write("<img alt=\"");
    			out.print(auxHint);
    			out.write("\" title=\"");
    			out.print(auxHint);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/fw/images/");
    			out.print(auxIcon);
    			out.write("\" border=0>");
    			out.write("</A>\r\n                  ");
    			out.write("<A href=\"#\" title=\"");
    			out.print( JSPConduit.toTag(c.string("OV.Browser.SelectHint")) );
    			out.write("\">\r\n                  ");
    			out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
    			out.print( JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
    			out.write("</NOBR>");
    			out.write("</A>");
    			out.write("</FONT>");
    			out.write("<BR>\r\n                  ");
    			out.write("</td>\r\n");


                }
                else
                {
    			// Rows that cannot be selected get no handlers at all, not even a context menu,
    			// and their text is gray.
    			out.write("\r\n                  ");
    			out.write("<!-- a non-selectable object -->\r\n                  ");
    			out.write("<td>\r\n                  ");
    			out.write("<NOBR>");
    			out.write("<img alt=\"");
    			out.print(altTitle);
    			out.write("\" title=\"");
    			out.print(altTitle);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/dev/images/dir/");
    			out.print( JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")) );
    			out.write("\"\r\n                       border=0>");
    			out.write("<img alt=\"");
    			out.print(auxHint);
    			out.write("\" title=\"");
    			out.print(auxHint);
    			out.write("\" src=\"");
    			out.print(c.getModulesUrl());
    			out.write("/fw/images/");
    			out.print(auxIcon);
    			out.write("\" border=0>\r\n                  ");
    			out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
    			out.print( JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")) );
    			out.write("</NOBR>");
    			out.write("</FONT>");
    			out.write("<BR>\r\n                  ");
    			out.write("</td>\r\n");


                }

    			out.write("\r\n               ");
    			out.write("</tr>\r\n\r\n");


                // The shade flips after every result row, continuing from wherever the pseudo rows
                // left it.
                color = color.equals("#EFEEE9")?"#FFFFFF":"#EFEEE9";
             }
          }

    			out.write("\r\n\r\n         ");
    			out.write("</font>\r\n         ");
    			out.write("</table>\r\n");


       }

    			out.write("\r\n\r\n");


    }
    else
    {
    			out.write("\r\n\r\n      ");
    			out.write("<!-- show enter search criterion message if not searchingOnStartup -->\r\n      ");
    			// The prompt appears only when OVTop.m_searchOnStartup is not "true".
    			out.write("<script>\r\n      if (OVTop.m_searchOnStartup!=\"true\")\r\n      {\r\n         document.writeln('");
    			out.write("<center>");
    			out.write("<table height=100% cellpadding=8>');\r\n         document.writeln('");
    			out.write("<tr>");
    			out.write("<td>");
    			out.write("</td>");
    			out.write("<td style=\"width:200px; color:red; text-align:center; valign:middle\">");
    			out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
    			out.print( c.string("OV.Browser.ClickSearch") );
    			out.write("</font>");
    			out.write("</td>");
    			out.write("</tr>');  //intentionally not calling toDisplay\r\n         document.writeln('");
    			out.write("</table>");
    			out.write("</center>');\r\n      }\r\n      ");
    			out.write("</script>\r\n\r\n");


    }

    			out.write("\r\n");
    			out.write("<div style=\"display:none\">\r\n   ");
    			// doSelectObject in this class looks up the ovresults id and the PostData form
    			// name written here.
    			out.write("<form name=\"PostData\" method=post action=\"webacc\">\r\n   ");
    			out.write("<input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\">");
    			out.write("</form>\r\n");
    			out.write("</div>\r\n");
    			out.write("</BODY>");
    			out.write("</HTML>\r\n");
    		} catch (Throwable t) {
    			// Discards buffered output on failure and hands the exception to the page context
    			// when one exists.
    			out = _jspx_out;
    			if (out != null && out.getBufferSize() != 0)
    				out.clearBuffer();
    			if (pageContext != null) pageContext.handlePageException(t);
    		} finally {
    			// The page context goes back to the factory on every path once the factory was
    			// obtained.
    			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    		}
    	}
    }
}
