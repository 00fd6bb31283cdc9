/*
 * Renders the button bar under the selected-objects list of the multi-select object selector. The
 * bar has an OK button and a Clear All button, plus disabled copies that are shown until
 * enableButtons(true) is called. Labels and image names come from the DevResources and FwResources
 * string tables. OK runs returnSelection, which gathers the entries held by the
 * SelectedObjectsTitle frame, puts them in a hidden form field and posts them to the
 * ObjectSelectorFinish task. The catch and finally blocks clear the buffer, pass errors to the
 * page context and release it.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class SelectedObjectsButtons_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

JSPConduit2 c = JSPConduit2.getJSPConduit(request);
// Both tables are loaded here, ahead of every c.string call below that reads hints, alt texts and
// image names.
c.stringTable("DevResources");
c.stringTable("FwResources");


      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SelectedObjectsButtons</TITLE>\n");
      // Includes the shared frame scripts, flushing first, from the path c.getPath resolves. The
      // scripts below rely on urlEncode, toScript and MS55, which this page does not define
      // itself.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // enableButtons compares against bButtonsEnabled, so repeated calls with the same value skip
      // the style changes. The flag starts false to match the initial styles, where the disabled
      // div is shown and the active div hidden. returnSelection sets top.m_bSelectionMade before
      // posting, so a second OK click cannot submit twice.
      out.write("\n<script>\n   var bButtonsEnabled=false;\n   \n   function enableButtons(enabled)\n   {\n      if (bButtonsEnabled!=enabled)\n      {\n         document.getElementById(\"SOButtons\").style.display=((enabled)?\"inline\":\"none\");\n         document.getElementById(\"DisabledSOButtons\").style.display=((enabled)?\"none\":\"inline\");\n         bButtonsEnabled=enabled;\n      }\n   }\n   \n   function returnSelection()\n   {\n      if (!top.m_bSelectionMade)\n      {\n         top.m_bSelectionMade = true;\n         var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      // User.context is URL-encoded in UTF-8 here rather than tag-escaped, because it becomes a
      // query parameter inside a script string.
      out.print( java.net.URLEncoder.encode(c.var("User.context"), "UTF-8") );
      // Only non-null entries are joined, using element 0 of each, with a comma before every entry
      // except the first. For example, entries [A, null, B] give "A,B", with each part passed
      // through urlEncode. The joined list goes into the OS.Results hidden field, and the form
      // posts to strURL.
      out.write("&Search.ContextId=\"+toScript(top.m_searchContextId);\n         \n         // format the results string\n         var cnt = 0;\n         var strResults = \"\";\n         for (var i=0; i<top.SelectedObjectsTitle.selectedObjects.length; i++)\n         {\n            if (top.SelectedObjectsTitle.selectedObjects[i] != null)\n            {\n               if (cnt!=0)\n               {\n                  strResults += \",\";\n               }\n               strResults += urlEncode(top.SelectedObjectsTitle.selectedObjects[i][0]);\n               cnt++;\n            }\n         }\n         document.PostData.action = strURL;\n         document.getElementById(\"osresults\").value = strResults;\n         document.PostData.submit();\n      }\n   }\n   \n   function doResetHint()\n   {\n      if (top.Results.bEnhancedHint) \n      {\n         top.Results.resetHint();\n      }\n   }\n   \n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("   else\n      document.writeln('<body bgcolor=\"#EFEEE9\" onFocus=\"top.ensureOpenerValid();\">');\n</script>\n<div id=SOButtons style=\"width:100%;position:absolute;top:5;display:none\">\n<center>\n<table height=\"100%\" cellspacing=0 cellpadding=0 border=0>\n   <tr>\n      <td><a href=\"javascript:doResetHint();returnSelection()\"><IMG alt=\"");
      out.print( c.toTag(c.string("OS.Browser.OKHint")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("OS.Browser.OKHint")) );
      out.write("\" src=\"");
      // Each image src is the modules URL, then /dev/images/, then a file name taken from the
      // string table.
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.OK.image")) );
      out.write("\" border=0></a></td>\n      <td>&nbsp;&nbsp</td>\n      <td><a href=\"javascript:doResetHint();top.SelectedObjectsTitle.clearAllSelections()\"><IMG alt=\"");
      out.print( c.toTag(c.string("OS.Browser.ClearAllHint")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("OS.Browser.ClearAllHint")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.ClearAll.image")) );
      out.write("\" border=0></a></td>\n   </tr>\n</table>\n</center>\n</div> \n\n<div id=DisabledSOButtons style=\"width:100%;position:absolute;top:5;display:inline\">\n<center>\n<table height=\"100%\" cellspacing=0 cellpadding=0 border=0>\n   <tr>\n      <td><IMG alt=\"");
      out.print( c.toTag(c.string("Button.OKDisabled.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.OKDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.OKDisabled.image")) );
      out.write("\" border=0></td>\n      <td>&nbsp;&nbsp</td>\n      <td><IMG alt=\"");
      out.print( c.toTag(c.string("Button.ClearAllDisabled.alt")) );
      out.write("\" title=\"");
      out.print( c.toTag(c.string("Button.ClearAllDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.ClearAllDisabled.image")) );
      // Calling submit() from script does not fire onSubmit, so the post from returnSelection goes
      // through. Other submits of this form run processDisplayCountChange and are cancelled.
      out.write("\" border=0></td>\n   </tr>\n</table>\n</center>   \n</div>\n\n<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">\n<input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\">\n</form>\n</body>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored. For any other Throwable, the buffer is cleared and the error
      // is handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
