/*
 * Builds the browse-query frame of an object browser as an HTML page whose embedded JavaScript
 * drives the search. The service method sets up a page context and writer, gets a JSPConduit for
 * the request, and uses it for string tables, localized strings, module URLs and an included
 * script page. The emitted script finds a top frame, OVTop, that holds the shared search state,
 * such as the container, name filter, type table and load flags. On submit it posts hidden fields
 * to the Results frame and polls OVTop until results arrive. Any failure clears the buffered
 * output and goes to the page context, which is always released in finally.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class BrowseQuery_jsp extends HttpJspBase {


    /**
     * A single class-wide list shared by every instance; nothing in this class assigns it.
     */
    private static java.util.Vector includes;

    /**
     * Returns the static field itself as a List (Vector implements List), so every caller gets the
     * same object.
     */
    public java.util.List getIncludes() {
        return includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // Every local starts as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // Kept in a local because finally needs the same factory to release the page context.
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before any output is written so that the UTF-8 charset governs the page writer.
            response.setContentType("text/html;charset=utf-8");
            // No error-page URL, a session is required, an 8192-byte buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The catch block restores out from this copy before clearing the buffer.
            _jspx_out = out;

            out.write("\r\n");
 
   // One conduit per request, used for every string lookup, path and module URL below.
   JSPConduit _jspConduit = JSPConduit.getJSPConduit(request);
   
out.write("\r\n");
// Both string tables are named here, before the first _jspConduit.string lookup further down.
_jspConduit.stringTable("DevResources");
out.write("\r\n");
_jspConduit.stringTable("FwResources");
out.write("\r\n\r\n");
out.write("<HTML>\r\n");
out.write("<HEAD>"); out.write("<TITLE>");   out.print( "BrowserQuery" ); out.write("</TITLE>\r\n");

   // Stylesheet URL is the modules URL plus a fixed path under /fw/css.
   out.write("<LINK href=\"");out.print( _jspConduit.getModulesUrl() + "/fw/css/osStyles.css" );out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");

   // With flush set to true, everything written so far is flushed first, so the included page's
   // output follows it in order.
   JspRuntimeLibrary.include(request, response, _jspConduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);

   out.write("\r\n\r\n");
   // getOVTop climbs parent frames until a frame has m_atTop set, or until it reaches a window
   // that is its own parent. The try/catch skips frames whose properties throw when read.
   // doGenericSearch copies the name box into OVTop only when it is non-empty, so an empty box
   // keeps the previous filter. Both search entry points set the container through getContext
   // before calling doSearch.
   out.write("<script language=\"JavaScript\">\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      { \r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop) \r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   //------------- doSearch functions ----------------\r\n   function doGenericSearch()\r\n   { \r\n      //update global variables\r\n      var tmp = document.BrowseQuery.BQNameFilter.value;\r\n      if ((tmp != null) && (tmp.length != 0))\r\n      {\r\n         OVTop.m_nameFilter = tmp;\r\n      }\r\n      OVTop.m_container = getContext();\r\n   \r\n      doSearch();\r\n   }\r\n   \r\n   function doAdvancedSearch()\r\n   {\r\n      //alert(\"doing an advanced search...\");\r\n      //update global variables\r\n      OVTop.m_container = getContext();\r\n      \r\n      doSearch();\r\n   }\r\n   \r\n");
   // clearResults polls every 100 ms. A call with -1 resets the state and waits 30 ticks (3 s). If
   // OVTop.resultsLoaded becomes true, it shows resultsDiv, hides browsingDiv and schedules no
   // further timer, so polling stops there.
   out.write("   var blinking = false;\r\n   var blinkVisibility = \"\";\r\n   var waitCnt = 30;\r\n   function clearResults(cnt)\r\n   {\r\n      if (cnt==-1)\r\n      {\r\n         //initialize clearResults\r\n         OVTop.resultsLoaded =   false; \r\n         blinking =              false;\r\n         waitCnt =               30;      // initial 3 second wait\r\n         cnt =                   0;\r\n      }\r\n      \r\n      //do we have new results?\r\n      if (OVTop.resultsLoaded)\r\n      {\r\n         //results have been loaded!  Make sure results are visible\r\n         OVTop.Results.document.getElementById(\"resultsDiv\").style.display=\"inline\";\r\n         OVTop.Results.document.getElementById(\"browsingDiv\").style.display=\"none\";   \r\n      }\r\n      //no new results yet!\r\n      else if (cnt");
   // Once the wait runs out, the first pass shows the browsing message and waits 20 more ticks.
   // Each later pass toggles its visibility and restarts with cnt 0. For example, the message is
   // visible for 20 ticks (2 s), hidden for 5 ticks (0.5 s), then visible again, and so on until
   // results load.
   out.write("<waitCnt)\r\n      {\r\n         //we haven't waited long enough\r\n         cnt++;\r\n         setTimeout(\"clearResults(\"+cnt+\")\",100);  //check again in .1 sec\r\n      }\r\n      else\r\n      {\r\n         //waited long enough -- time to do something!\r\n         if (!blinking)\r\n         {\r\n            //start blinking (clear results and buttons; make browingDiv visible)\r\n            try\r\n            {\r\n               //make browing message visible\r\n               OVTop.Results.document.getElementById(\"resultsDiv\").style.display=\"none\";\r\n               OVTop.Results.document.getElementById(\"browsingDiv\").style.display=\"inline\";\r\n         \r\n               //start blinking\r\n               blinking=true;\r\n               blinkVisibility=\"inline\";\r\n               waitCnt = 20;     //wait up to 2 second more\r\n            }\r\n            catch (e)\r\n            {\r\n            }\r\n         }\r\n         //cycle blinking state\r\n         else\r\n         {\r\n            blinkVisibility=((blinkVisibility==\"none\")?\"inline\":\"none\");\r\n            waitCnt = ((blinkVisibility==\"none\")?5:20);    //wait up to .5 or 2 seconds more\r\n");
   // doSearch empties the ResultButtons frame, starts the clearResults timer and picks the merge
   // suffix MS when m_multiSelect is the string "true" and SS otherwise. It then builds hidden
   // inputs from OVTop state. Container, context id, type filter and names go through toTag; user
   // context, mode and page size are inserted as they are.
   out.write("            try\r\n            {\r\n               //set blink message visibility\r\n               OVTop.Results.document.getElementById(\"browsingDiv\").style.display=blinkVisibility;\r\n            }\r\n            catch (e)\r\n            {\r\n            }\r\n         }\r\n         \r\n         //restart the timer\r\n         setTimeout(\"clearResults(0)\",100);   //check again in .1 sec\r\n      }\r\n   }\r\n   \r\n   function clearResultButtons()\r\n   {\r\n      //clear result buttons\r\n      OVTop.ResultButtons.document.open();\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('"); out.write("<HTML>"); out.write("<HEAD>"); out.write("</HEAD>"); out.write("<BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\">"); out.write("</BODY>');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('"); out.write("<HTML>"); out.write("<HEAD>"); out.write("</HEAD>"); out.write("<BODY bgcolor=\"#EFEEE9\">"); out.write("</BODY>');\r\n      OVTop.ResultButtons.document.close();\r\n   }\r\n   \r\n   function doSearch()\r\n   {\r\n      clearResultButtons();\r\n      clearResults(-1);  //clear results after 3 seconds\r\n      \r\n      //create action command\r\n      var tmp = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\r\n      var strURL = \"webacc?taskId=fw.ObjectView&merge=fw.OV.BrowseResults\"+tmp+\"&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n      \r\n      //create dynamic HTML input fields\r\n      var strHTML=\"\";\r\n      strHTML  = '"); out.write("<input type=hidden name=\"User.context\" value=\"'          +OVTop.m_userContext+'\">\\n';\r\n      strHTML += '"); out.write("<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\r\n      strHTML += '"); out.write("<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\r\n      strHTML += '"); out.write("<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\r\n      strHTML += '"); out.write("<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\r\n      strHTML += '"); out.write("<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\r\n      strHTML += '"); out.write("<input type=hidden name=\"OV.SearchSubContainers\" value=\"false\">\\n';\r\n      \r\n      var bAdvanced = OVTop.isAdvSelMode();\r\n      strHTML += '"); out.write("<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+'\">\\n'; \r\n      if (bAdvanced)\r\n      {\r\n         strHTML += '"); out.write("<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\r\n         var cnt=0;\r\n         for (var i=0; i");
   // In advanced mode, only rows that are enabled and have a non-empty name (index 1) and
   // criterion (index 2) are sent, numbered without gaps. For example, rows [true,"A","x"],
   // [false,"B","y"] and [true,"C","z"] yield index 0 for A, index 1 for C, and a count of 2.
   // Criteria go through xmlEncode rather than toTag. getContext falls back to the localized root
   // name and writes it back into the box. isAllTypesMode compares against the same localized
   // string used as the first option's value.
   out.write("<OVTop.m_types.length; i++)\r\n         {\r\n            if ( OVTop.m_types[i][0] &&                                         //type is enabled \r\n                 OVTop.m_types[i][1]!=null && OVTop.m_types[i][1].length>0  &&    //we have a type name\r\n                 OVTop.m_types[i][2]!=null && OVTop.m_types[i][2].length>0 )      //we have a criterion\r\n            {\r\n               //output advanced criterion\r\n               strHTML += '"); out.write("<input type=hidden name=\"OV.TypeFilter.'+cnt+'.name\" value=\"'         +toTag(OVTop.m_types[i][1])+ '\">\\n';\r\n               strHTML += '"); out.write("<input type=hidden name=\"OV.TypeFilter.'+cnt+'.crit\" value=\"'         +xmlEncode(OVTop.m_types[i][2])+ '\">\\n';\r\n               cnt++;\r\n            }\r\n         }\r\n         strHTML += '"); out.write("<input type=hidden name=\"OV.TypeFilter.cnt\" value=\"'         +cnt+ '\">\\n';\r\n      }\r\n      else\r\n      {\r\n         strHTML += '"); out.write("<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\r\n      }\r\n\r\n      //alert(\"doGenericSearch: url = \"+strURL);\r\n      //alert(\"doGenericSearch: html = \"+strHTML);\r\n      document.BrowseQuery.action = strURL;\r\n      document.getElementById(\"PostData\").innerHTML = strHTML;\r\n      document.BrowseQuery.submit();\r\n   }\r\n   \r\n   function getContext()\r\n   {\r\n      var strContext = document.BrowseQuery.BQContext.value;\r\n      if (strContext == null || strContext.length==0)\r\n      {\r\n         strContext = \""); out.print( _jspConduit.string("OV.Browser.RootName") ); out.write("\";\r\n         document.BrowseQuery.BQContext.value = strContext;  \r\n      }\r\n      return strContext;\r\n   }\r\n   \r\n   function updateSearchCriterion()\r\n   {\r\n\t\tOVTop.m_container = document.BrowseQuery.BQContext.value;\r\n\t\tOVTop.m_nameFilter = document.BrowseQuery.BQNameFilter.value;\r\n\t\tOVTop.m_selectedType = document.getElementById(\"typesel\").value;\r\n   }\r\n   \r\n   function isAllTypesMode()\r\n   {\r\n      return (OVTop.m_selectedType==\""); out.print( _jspConduit.string("OV.Browser.AllTypes") ); out.write("\");\r\n   }\r\n   \r\n   //------------------- onLoad frame coordination ---------------------\r\n   var t = null;\r\n   function queryOnLoad(cnt)\r\n   {\r\n      //wait up to 10 seconds for the Results frame to load\r\n      if (cnt");
   // queryOnLoad waits up to 100 ticks of 100 ms (10 s) for both resultsLoaded and titleLoaded. If
   // that time passes first, it does nothing more. Otherwise it fills an empty container with the
   // root name and an empty filter with "*", then runs OVTop's doSearch and focuses the context
   // box.
   out.write("<100)\r\n      {\r\n         if (OVTop.resultsLoaded==false ||\r\n             OVTop.titleLoaded==false)\r\n         {\r\n            cnt++;\r\n            t = setTimeout(\"queryOnLoad(\"+cnt+\")\",100)  \r\n         }\r\n         else\r\n         {\r\n            if (t!=null)\r\n            {\r\n               clearTimeout(t);\r\n            }\r\n            \r\n            //initialize container input\r\n            if (OVTop.m_container==\"\") \r\n            {\r\n               OVTop.m_container=\""); out.print( _jspConduit.string("OV.Browser.RootName") ); out.write("\";\r\n            }\r\n            document.BrowseQuery.BQContext.value=OVTop.m_container;\r\n      \r\n            //initialize name filter input\r\n            if (OVTop.m_nameFilter==\"\")\r\n            {\r\n               OVTop.m_nameFilter=\"*\";\r\n            }\r\n            document.BrowseQuery.BQNameFilter.value=OVTop.m_nameFilter;\r\n            \r\n            // do an initial search\r\n            OVTop.doSearch();\r\n   \r\n            // set focus to context entry well\r\n            document.BrowseQuery.BQContext.focus();\r\n         }\r\n      }\r\n   }\r\n");
   out.write("</script>\r\n");

   out.write("</HEAD>\r\n\r\n");
   // Marks the query frame as loaded on OVTop before starting the frame-coordination poll.
   out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#DFDDD5\" onLoad=\"javascript:OVTop.queryLoaded=true;queryOnLoad(0)\">\r\n");
   // onSubmit returns false, so the browser never posts the form itself. doSearch posts it through
   // submit(), which does not fire onSubmit again, to the Results frame.
   out.write("<form name=\"BrowseQuery\" method=post action=\"webacc\" target=\"Results\" onSubmit=\"javascript:OVTop.processDisplayCountChange();OVTop.doSearch();return false\">\r\n");
   // doSearch replaces this span's contents through innerHTML with the hidden fields for each
   // search.
   out.write("<span id=PostData>\r\n   "); out.write("<!-- doSearch will use innerHTML to dynamically create the input fields here -->\r\n"); out.write("</span>\r\n");
   out.write("<div style=\"width:100%;position:absolute;top:9;\">\r\n");
   // The name-filter row is written by script in one of two layouts. The NN6 branch puts the
   // SimpleCriterion id on a cell, the other branch puts it on the row, and in both it starts with
   // display:none. The type list always begins with the localized all-types entry, whose value
   // equals its label.
   out.write("<table style=\"bottom-margin:0\" border=0 cellspacing=0 cellpadding=0 width=\"100%\">\r\n   "); out.write("<tr>\r\n      "); out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\">"); out.write("<NOBR>");   out.print( _jspConduit.string("OV.Browser.BrowseFrom") );   out.write("&nbsp;&nbsp;"); out.write("</NOBR>"); out.write("</td>\r\n      "); out.write("<td style=\"width:100%\">"); out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"BQContext\" value=\"\" onChange=\"javascript:updateSearchCriterion()\">"); out.write("</td>\r\n   "); out.write("</tr>\r\n   "); out.write("<tr style=\"height:2px\">"); out.write("<td>"); out.write("</td>"); out.write("</tr>\r\n   "); out.write("<script>\r\n      if (NN6)\r\n      {\r\n         document.writeln('"); out.write("<tr>');\r\n         document.writeln('   "); out.write("<td id=\"SimpleCriterionLabel\" style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\">"); out.write("<NOBR>");   out.print( _jspConduit.string("OV.Browser.BrowseFor") );   out.write("&nbsp;&nbsp;"); out.write("</NOBR>"); out.write("</td>');\r\n         document.writeln('   "); out.write("<td id=\"SimpleCriterion\" style=\"width:100%;display:none\">"); out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\">"); out.write("</td>');\r\n         document.writeln('"); out.write("</tr>');\r\n      }\r\n      else\r\n      {\r\n         document.writeln('"); out.write("<tr id=\"SimpleCriterion\" style=\"display:none\">');\r\n         document.writeln('   "); out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial;font-size:12;font-weight:bold\">"); out.write("<NOBR>");   out.print( _jspConduit.string("OV.Browser.BrowseFor") );   out.write("&nbsp;&nbsp;"); out.write("</NOBR>"); out.write("</td>');\r\n         document.writeln('   "); out.write("<td style=\"width:100%\">"); out.write("<input style=\"font-size:11px;padding-left:4;width:100%\" type=text name=\"BQNameFilter\" value=\"\" maxlength=\"128\" onChange=\"javascript:updateSearchCriterion()\">"); out.write("</td>');\r\n         document.writeln('"); out.write("</tr>');\r\n      }\r\n   "); out.write("</script>\r\n   "); out.write("<tr style=\"height:2px\">"); out.write("<td>"); out.write("</td>"); out.write("</tr>\r\n   "); out.write("<tr>\r\n      "); out.write("<td style=\"font-family:Trebuchet MS,Helvetica,Arial; font-size:12; font-weight:bold\">"); out.write("<NOBR>");   out.print( _jspConduit.string("OV.Browser.BrowseObjectTypes") );   out.write("</NOBR>"); out.write("</td>\r\n      "); out.write("<td style=\"vertical-align:middle\">\r\n      "); out.write("<nobr>\r\n         "); out.write("<a id=minus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.clearASCriterion()\">"); out.write("<IMG src=\"");out.print( _jspConduit.getModulesUrl() + "/fw/images/" + _jspConduit.string("Button.Minus.image") );out.write("\" alt=\"");   out.print( _jspConduit.string("OV.Browser.ClearAdvSelCriterion") );   out.write("\" border=0>"); out.write("</a>\r\n         "); out.write("<a id=plus style=\"display:none\" href=\"#\" onClick=\"javascript:OVTop.enterASCriterion()\">"); out.write("<IMG src=\"");out.print( _jspConduit.getModulesUrl() + "/fw/images/" + _jspConduit.string("Button.Plus.image") );out.write("\" alt=\"");   out.print( _jspConduit.string("OV.Browser.EnterAdvSelCriterion") );   out.write("\" border=0>"); out.write("</a>\r\n         "); out.write("<select id=typesel style=\"font-size:11;padding-left:4;width:100%\" onChange=\"javascript:OVTop.processTypeSelection()\">\r\n            "); out.write("<option style=\"font-size:9\" value=\"");   out.print( _jspConduit.string("OV.Browser.AllTypes") );   out.write("\">");   out.print( _jspConduit.string("OV.Browser.AllTypes") );   out.write("\r\n            "); out.write("<script>\r\n\t\t      for(i=0; i");
   // Option values come from m_types[i][1] and labels from m_displayTypes[i], so the two arrays
   // must stay index-aligned. The entry equal to m_selectedType is pre-selected. configureTypeGUI
   // and configureNameGUI run only after the name-filter input and the select options have been
   // written.
   out.write("<OVTop.m_types.length; i++)\r\n\t\t      {\r\n\t\t         if (OVTop.m_selectedType==OVTop.m_types[i][1])\r\n\t\t         {\r\n\t\t            document.writeln('"); out.write("<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\" selected>'+OVTop.m_displayTypes[i]);\r\n\t\t         }\r\n\t\t         else\r\n\t\t         {\r\n\t\t      \t   document.writeln('"); out.write("<option style=\"font-size:9\" value=\"'+OVTop.m_types[i][1]+'\">'+OVTop.m_displayTypes[i]);\r\n\t\t      \t}\r\n\t\t      }\r\n\t\t      OVTop.configureTypeGUI();\r\n\t\t      OVTop.configureNameGUI();\r\n\t\t      "); out.write("</script>\r\n\t\t   "); out.write("</select>\r\n\t\t"); out.write("</nobr>\r\n      "); out.write("</td>\r\n   "); out.write("</tr>\r\n   "); out.write("<tr style=\"height:5px\">"); out.write("<td>"); out.write("</td>"); out.write("</tr>\r\n"); out.write("</table>\r\n");
   out.write("<center>");
   // An image input submits the form, so clicking it triggers the onSubmit handler above.
   out.write("<INPUT type=image id=\"doSearch\" alt=\"");   out.print( _jspConduit.string("Button.Apply.alt") );   out.write("\" src=\"");out.print( _jspConduit.getModulesUrl() + "/dev/images/" + _jspConduit.string("Button.Apply.image") );out.write("\" border=0>\r\n");
   out.write("</div>\r\n");
   out.write("</form>\r\n");
   out.write("</BODY>"); out.write("<HTML>\r\n");
        } catch (Throwable t) {
            // Partial page output still in the buffer is discarded, so the error handling does not
            // append to a half-written page.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Passed on only if setup got as far as creating a page context.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // In finally so the page context is released on both normal and failing paths.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
