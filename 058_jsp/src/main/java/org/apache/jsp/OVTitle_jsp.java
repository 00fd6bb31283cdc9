/*
 * Renders the title frame of a multi-frame object view, with two tab images that switch between
 * browse and search mode. On the server it writes a stylesheet link and includes a shared script
 * page. It also fills script constants with image URLs and hint text taken from localized strings,
 * and with the URL-encoded User.context. In the browser, getOVTop finds the view's top window,
 * whose m_ fields hold the shared state. switchMode updates those fields, resizes the frameset,
 * blanks four frames and reloads each one with a post to webacc.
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

public class OVTitle_jsp extends HttpJspBase {


	
	  private static java.util.Vector _jspx_includes;

	  /**
	   * Returns the static include list field itself, shared by all instances.
	   */
	  public java.util.List getIncludes() {
	    return _jspx_includes;
	  }

	  /**
	   * URL-encodes a value as UTF-8 for the query strings built in the script below. Null becomes
	   * the text "null" and a space becomes '+'; for example, a b&c becomes a+b%26c. The result
	   * holds only letters, digits, '.', '-', '*', '_', '+' and %XX escapes, so it cannot end the
	   * double-quoted script string it is printed into.
	   */
	  private static String urlParam(Object value) throws java.io.UnsupportedEncodingException {
	    return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
	  }

	  public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

	    JspFactory _jspxFactory = null;
	    javax.servlet.jsp.PageContext pageContext = null;
	    HttpSession session = null;
	    ServletContext application = null;
	    ServletConfig config = null;
	    JspWriter out = null;
	    Object page = this;
	    JspWriter _jspx_out = null;


	    try {
	      _jspxFactory = JspFactory.getDefaultFactory();
	      // Must come before getPageContext so the writer it returns encodes the page as UTF-8.
	      response.setContentType("text/html;charset=utf-8");
	      pageContext = _jspxFactory.getPageContext(this, request, response,
	      			null, true, 8192, true);
	      application = pageContext.getServletContext();
	      config = pageContext.getServletConfig();
	      session = pageContext.getSession();
	      out = pageContext.getOut();
	      _jspx_out = out;

      out.write("\r\n");
	// One conduit per request supplies the modules URL, the include path, the localized strings
	// and User.context used below.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	
	// handle localized strings
	c.stringTable("FwResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>OVTitle");
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // Inserts the output of the path resolved by the conduit into HEAD, after the stylesheet and
      // before the browser script. The true argument flushes this page's buffer first, so earlier
      // output stays ahead of the included output.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/javascripts/OVBrowserScripts.js\">");
      out.write("</script>\r\n");
      // getOVTop climbs the parent frames from this window. It stops at the first window whose
      // m_atTop is truthy, or at the outermost window, whose parent is itself. The read of m_atTop
      // sits inside try/catch because reading a property of another frame's window can throw; such
      // a frame is simply passed over.
      out.write("<script>\r\n\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      { \r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop) \r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   //---------------- local constants ----------------------\r\n   var SEARCH_MODE =             \"search\";\r\n   var BROWSE_MODE =             \"browse\";\r\n   var ACTIVE_SEARCH =           \"");
      // Each tab image URL is the modules URL, then /fw/images/, then a localized file name. Only
      // the localized part goes through JSPConduit.toScript before being placed inside the
      // double-quoted script string.
      out.print(  c.getModulesUrl() + "/fw/images/" + JSPConduit.toScript(c.string("OV.Browser.SearchTabActive")) );
      out.write("\";\r\n   var ACTIVE_BROWSE =           \"");
      out.print(  c.getModulesUrl() + "/fw/images/" + JSPConduit.toScript(c.string("OV.Browser.BrowseTabActive")) );
      out.write("\";\r\n   var INACTIVE_SEARCH =         \"");
      out.print(  c.getModulesUrl() + "/fw/images/" + JSPConduit.toScript(c.string("OV.Browser.SearchTabInactive")) );
      out.write("\";\r\n   var INACTIVE_BROWSE =         \"");
      out.print(  c.getModulesUrl() + "/fw/images/" + JSPConduit.toScript(c.string("OV.Browser.BrowseTabInactive")) );
      out.write("\";\r\n   var SWITCH_TO_BROWSE_HINT =   \"");
      // These hints become the alt text of the inactive tab; the active tab gets an empty alt.
      out.print( JSPConduit.toScript(c.string("OV.Browser.BrowseActivation")) );
      out.write("\";\r\n   var SWITCH_TO_SEARCH_HINT =   \"");
      out.print( JSPConduit.toScript(c.string("OV.Browser.SearchActivation")) );
      // switchMode returns at once when newMode equals the current m_mode in lower case. Browse
      // copies the context, name filter and subcontainer checkbox from the SearchQuery form;
      // search copies the context and name filter from BrowseQuery. With multi-select the frameset
      // has eight rows, otherwise five. The top row is 100 only in browse mode with MS55,
      // otherwise 120. Example: browse, multi-select "true" and MS55 false give
      // 120,30,50%,30,30,20%,30,5.
      out.write("\";\r\n\r\n    //------------- dynamic GUI methods --------------------\r\n   function switchMode(newMode)\r\n   {\r\n      var currentMode = OVTop.m_mode.toLowerCase();\r\n      var browseTopRowSize = ((MS55)?\"100\":\"120\");\r\n      if (newMode==currentMode)\r\n      {\r\n         //nothing to do\r\n         return;\r\n      }\r\n      \r\n      //update global variables\r\n      if (newMode==BROWSE_MODE)\r\n      {\r\n         //switch to browse mode\r\n         OVTop.m_mode=BROWSE_MODE;\r\n         OVTop.m_container = OVTop.Query.document.SearchQuery.SQContext.value;\r\n         OVTop.m_nameFilter = OVTop.Query.document.SearchQuery.SQNameFilter.value;\r\n         OVTop.m_searchSubContainers = ((OVTop.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\r\n         if (OVTop.m_multiSelect==\"true\")\r\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=(browseTopRowSize+\",30,50%,30,30,20%,30,5\");\r\n\t\t\telse\r\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=(browseTopRowSize+\",30,100%,30,5\");\r\n      }\r\n      else\r\n      {\r\n         //switch to search mode\r\n");
      // sm is MS or SS and modeName is Browse or Search; both are appended to the merge names. For
      // example, browse with multi-select requests fw.OV.BrowseResultsMS.
      out.write("         OVTop.m_mode=SEARCH_MODE;\r\n         OVTop.m_container = OVTop.Query.document.BrowseQuery.BQContext.value;\r\n         OVTop.m_nameFilter = OVTop.Query.document.BrowseQuery.BQNameFilter.value;\r\n         if (OVTop.m_multiSelect==\"true\")\r\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=\"120,30,50%,30,30,20%,30,5\";\r\n\t\t\telse\r\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=\"120,30,100%,30,5\";\r\n      }\r\n      \r\n      //setup local variables\r\n      var strURL=\"\";\r\n      var strHTML=\"\";\r\n      var modeName = ((newMode==BROWSE_MODE)?\"Browse\":\"Search\");\r\n      var sm = ((OVTop.m_multiSelect==\"true\")?\"MS\":\"SS\");\r\n      OVTop.processDisplayCountChange();\r\n      \r\n      //update Title frame\r\n      setupTabs(newMode);\r\n      \r\n      //clear query, results title, and results frames\r\n      OVTop.Query.document.open();\r\n      OVTop.Query.document.writeln('");
      // Each blank page is one single-quoted script literal split over several writes. Its
      // attribute values use double quotes, so they do not cut the literal short.
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#DFDDD5\">");
      out.write("<form name=PostData method=post>");
      out.write("</form>");
      out.write("</BODY>');\r\n      OVTop.Query.document.close();\r\n      \r\n      OVTop.ResultsTitle.document.open();\r\n      OVTop.ResultsTitle.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#DFDDD5\">");
      out.write("<form name=PostData method=post>");
      out.write("</form>");
      out.write("</BODY>');\r\n      OVTop.ResultsTitle.document.close();\r\n      \r\n      OVTop.ResultButtons.document.open();\r\n      if (MS55)\r\n         OVTop.ResultButtons.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color=#BFBBB2;\">");
      out.write("<form name=PostData method=post>");
      out.write("</form>");
      out.write("</BODY>');\r\n      else\r\n         OVTop.ResultButtons.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#EFEEE9\">");
      out.write("<form name=PostData method=post>");
      out.write("</form>");
      // The blank Results page has no PostData form; Results is filled by posting this frame's own
      // form instead.
      out.write("</BODY>');\r\n      OVTop.ResultButtons.document.close();\r\n      \r\n      OVTop.Results.document.open();\r\n      if (MS55)\r\n         OVTop.Results.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\">");
      out.write("</BODY>');\r\n      else\r\n         OVTop.Results.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("</HEAD>");
      out.write("<BODY bgcolor=\"#FFFFFF\">");
      // resultsLoaded and resultButtonsLoaded are reset before their frames reload. Each of the
      // three smaller frames is reloaded by pointing its blank PostData form at a webacc URL and
      // submitting it.
      out.write("</BODY>');\r\n      OVTop.Results.document.close();\r\n      \r\n      //update Query frame\r\n      OVTop.resultsLoaded = false;\r\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"Query&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\";\r\n      OVTop.Query.document.PostData.action=strURL;\r\n      OVTop.Query.document.PostData.submit();\r\n      \r\n      //update ResultsTitle frame\r\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"ResultsTitle\"+sm+\"&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\";\r\n      OVTop.ResultsTitle.document.PostData.action=strURL;\r\n      OVTop.ResultsTitle.document.PostData.submit();\r\n      \r\n      //update ResultButtons frame\r\n      OVTop.resultButtonsLoaded=false;\r\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"ResultButtons&User.context=");
      out.print( urlParam(c.var("User.context")) );
      // The Results post uses task fw.ObjectView, with dev.GenErr as the error page, and adds
      // SearchToken=SearchTokenRestart after User.context.
      out.write("\";\r\n      OVTop.ResultButtons.document.PostData.action=strURL;\r\n      OVTop.ResultButtons.document.PostData.submit();\r\n      \r\n      //update Results frame   \r\n      strURL   = \"webacc?taskId=fw.ObjectView&error=dev.GenErr&merge=fw.OV.\"+modeName+\"Results\"+sm+\"&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("&SearchToken=SearchTokenRestart\";\r\n      strHTML += '");
      // The container, search context id, type filter and name filter values go through toTag
      // before they are joined into the hidden-field markup.
      out.write("<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\r\n      strHTML += '");
      out.write("<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\r\n      strHTML += '");
      out.write("<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\r\n      strHTML += '");
      out.write("<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\r\n      strHTML += '");
      // Browse mode always posts OV.SearchSubContainers as false and sends no OV.SearchOnStartup;
      // search mode sends both from OVTop.
      out.write("<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\r\n      \r\n      if (newMode==BROWSE_MODE)\r\n      {\r\n         //no subcontainer searching in browse mode\r\n         strHTML += '");
      out.write("<input type=hidden name=\"OV.SearchSubContainers\" value=\"false\">\\n';\r\n      }\r\n      else\r\n      {\r\n         //possible subcontainer searching in search mode\r\n         strHTML += '");
      out.write("<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\r\n         strHTML += '");
      out.write("<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\r\n      }\r\n      \r\n      var bAdvanced = OVTop.isAdvSelMode();\r\n      strHTML += '");
      // The advanced-selection flag is passed to getSelectedTypes, and when it is set the name
      // filter is posted empty.
      out.write("<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+'\">\\n';\r\n      if (bAdvanced)\r\n      {\r\n         strHTML += '");
      out.write("<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\r\n      }\r\n      else\r\n      {\r\n         strHTML += '");
      // The fields replace the contents of the FormData span; then this document's form is aimed
      // at Results and submitted. setupTabs gives each tab its active or inactive image and clears
      // the hint on the active tab.
      out.write("<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\r\n      }\r\n      \r\n      //alert(\"switchMode: URL=\"+strURL);\r\n      //alert(\"switchMode: HTML=\"+strHTML);\r\n      document.PostData.action=strURL;\r\n      document.getElementById(\"FormData\").innerHTML = strHTML;\r\n      document.PostData.target=\"Results\";\r\n      document.PostData.submit();\r\n   }\r\n   \r\n   function setupTabs(newMode)\r\n   {\r\n      //set up tab images\r\n      document.getElementById(\"searchGif\").src=((newMode==SEARCH_MODE)?ACTIVE_SEARCH:INACTIVE_SEARCH);\r\n      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\r\n      \r\n      //set up tab hints\r\n      document.getElementById(\"searchGif\").alt=((newMode==SEARCH_MODE)?\"\":SWITCH_TO_SEARCH_HINT);\r\n      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\r\n   }\r\n   \r\n   function titleOnLoad()\r\n   {\r\n      setupTabs(OVTop.m_mode.toLowerCase());\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // Sets OVTop.titleLoaded first, then redraws the tabs for the stored mode, replacing the
      // inactive images written below.
      out.write("<body id=BodyData bgcolor=\"#B6B3A6\" onLoad=\"javascript:OVTop.titleLoaded=true;titleOnLoad()\">\r\n");
      out.write("<div style=\"position:absolute;top:0;left:0\">\r\n");
      out.write("<table align=bottom align=left cellspacing=0 cellpadding=0 border=0>\r\n   ");
      out.write("<tr>\r\n   ");
      // The tab cells are written by script because their image sources come from the INACTIVE_
      // constants.
      out.write("<script>\r\n      document.writeln('");
      out.write("<td>");
      out.write("<a href=\"javascript:switchMode(BROWSE_MODE)\">");
      out.write("<img id=\"browseGif\" src=\"'+INACTIVE_BROWSE+'\" border=0>");
      out.write("</a>");
      out.write("</td>');\r\n      document.writeln('");
      out.write("<td>");
      out.write("<a href=\"javascript:switchMode(SEARCH_MODE)\">");
      out.write("<img id=\"searchGif\" src=\"'+INACTIVE_SEARCH+'\" border=0>");
      out.write("</a>");
      out.write("</td>');\r\n   ");
      out.write("</script>\r\n   ");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</div>\r\n\r\n");
      // Starts with an empty target and no fields; switchMode fills the FormData span and sets the
      // target before it submits.
      out.write("<form name=PostData method=post action=\"webacc\" target=\"\">\r\n");
      out.write("<span id=FormData>\r\n   ");
      out.write("<!-- switchMode will use innerHTML to dynamically create the input fields here -->\r\n");
      out.write("</span>\r\n");
      out.write("</form>\r\n\r\n");
      out.write("</body>  \r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Drops any partly buffered page before the error is handed to the page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory on every path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
