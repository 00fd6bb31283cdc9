/*
 * Renders the button strip under the selected-objects list of the object selector: an active OK
 * and Clear All pair and a greyed-out pair, of which client script shows only one at a time.
 * Labels, hints and image names come from the DevResources and FwResources string tables loaded
 * through the request's conduit, and image URLs are built from the modules URL. OK gathers the
 * selections held in the SelectedObjectsTitle frame, joins them into a hidden form field and posts
 * them to the ObjectSelectorFinish task. enableButtons switches between the two pairs.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SelectedObjectsButtons_jsp extends HttpJspBase implements JspSourceDependent {

   private static java.util.Vector dependants;

   public java.util.List getDependants() {
      return dependants;
   }

   /**
    * URL-encodes in UTF-8 for use inside a query string, e.g. "a b/c" becomes "a+b%2Fc"; null
    * passes through as null, which out.print writes as the text "null". UTF-8 is always supported
    * by the platform, so the declared exception does not occur in practice.
    */
   private static String encodeParam(String value) throws java.io.UnsupportedEncodingException {
      return (value == null) ? null : java.net.URLEncoder.encode(value, "UTF-8");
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
         // Session-backed context, no error page, 8192-character buffer with auto-flush, so the
         // catch block can clear unflushed output.
         pageContext = _jspxFactory.getPageContext(this, request, response,
         			null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

      out.write('\n');
	// get the jsp conduit 
	JSPConduit2 c = JSPConduit2.getJSPConduit(request);

	// Both tables are loaded before any c.string lookup below, and the hint, alt-text and
	// image-name keys are resolved against them.
	c.stringTable("DevResources");
	c.stringTable("FwResources");



      out.write("\n\n<HTML>\n");
      out.write("<HEAD>\n");
      out.write("<TITLE>SelectedObjectsButtons</TITLE>\n");
      // Includes the shared frame scripts, flushing first; the script below calls toScript and
      // urlEncode and tests MS55, none of which this page defines.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<script>\n");
      // Tracks which pair is showing; false matches the initial markup, where SOButtons is hidden
      // and DisabledSOButtons is shown.
      out.write("   var bButtonsEnabled=false;\n");
      out.write("   \n");
      out.write("   function enableButtons(enabled)\n");
      out.write("   {\n");
      // Touches the DOM only when the state changes, and always sets the two divs to opposite
      // displays.
      out.write("      if (bButtonsEnabled!=enabled)\n");
      out.write("      {\n");
      out.write("         document.getElementById(\"SOButtons\").style.display=((enabled)?\"inline\":\"none\");\n");
      out.write("         document.getElementById(\"DisabledSOButtons\").style.display=((enabled)?\"none\":\"inline\");\n");
      out.write("         bButtonsEnabled=enabled;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("   function returnSelection()\n");
      out.write("   {\n");
      // Latch on the top window: the first call sets it and posts, later calls do nothing, so
      // repeated clicks on OK send the selection only once.
      out.write("      if (!top.m_bSelectionMade)\n");
      out.write("      {\n");
      out.write("         top.m_bSelectionMade = true;\n");
      out.write("         var strURL = \"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      // User.context is URL-encoded here on the server, while Search.ContextId is appended in the
      // browser from top.m_searchContextId via toScript.
      out.print(encodeParam(c.var("User.context")));
      out.write("&Search.ContextId=\"+toScript(top.m_searchContextId);\n");
      out.write("         \n");
      out.write("         // format the results string\n");
      out.write("         var cnt = 0;\n");
      out.write("         var strResults = \"\";\n");
      out.write("         for (var i=0; i<top.SelectedObjectsTitle.selectedObjects.length; i++)\n");
      out.write("         {\n");
      // Null slots are skipped and a comma is added only after the first kept entry, so slots [A,
      // null, B] yield "A,B", each being the entry's first element passed through urlEncode.
      out.write("            if (top.SelectedObjectsTitle.selectedObjects[i] != null)\n");
      out.write("            {\n");
      out.write("               if (cnt!=0)\n");
      out.write("               {\n");
      out.write("                  strResults += \",\";\n");
      out.write("               }\n");
      out.write("               strResults += urlEncode(top.SelectedObjectsTitle.selectedObjects[i][0]);\n");
      out.write("               cnt++;\n");
      out.write("            }\n");
      out.write("         }\n");
      // The action is set just before posting; calling submit() from script does not run the
      // form's onSubmit handler, so this post goes through.
      out.write("         document.PostData.action = strURL;\n");
      out.write("         document.getElementById(\"osresults\").value = strResults;\n");
      out.write("         document.PostData.submit();\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("   function doResetHint()\n");
      out.write("   {\n");
      out.write("      if (top.Results.bEnhancedHint) \n");
      out.write("      {\n");
      out.write("         top.Results.resetHint();\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("</script>\n");
      out.write("</HEAD>\n");
      out.write("<script>\n");
      // MS55 picks a body tag with a drawn border; both variants set the same background and call
      // top.ensureOpenerValid on focus.
      out.write("   if (MS55)\n");
      out.write("      document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("   else\n");
      out.write("      document.writeln('<body bgcolor=\"#EFEEE9\" onFocus=\"top.ensureOpenerValid();\">');\n");
      out.write("</script>\n");
      // Active pair starts hidden; OK resets the hint and then returns the selection, Clear All
      // resets the hint and then calls clearAllSelections in the SelectedObjectsTitle frame.
      out.write("<div id=SOButtons style=\"width:100%;position:absolute;top:5;display:none\">\n");
      out.write("<center>\n");
      out.write("<table height=\"100%\" cellspacing=0 cellpadding=0 border=0>\n");
      out.write("   <tr>\n");
      out.write("      <td><a href=\"javascript:doResetHint();returnSelection()\"><IMG alt=\"");
      out.print(c.toTag(c.string("OS.Browser.OKHint")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.OKHint")));
      out.write("\" src=\"");
      // Image path is the modules URL plus /dev/images/ plus a file name from the string table;
      // the file name passes through toTag, the modules URL does not.
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.OK.image")));
      out.write("\" border=0></a></td>\n");
      out.write("      <td>&nbsp;&nbsp</td>\n");
      out.write("      <td><a href=\"javascript:doResetHint();top.SelectedObjectsTitle.clearAllSelections()\"><IMG alt=\"");
      out.print(c.toTag(c.string("OS.Browser.ClearAllHint")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.ClearAllHint")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.ClearAll.image")));
      out.write("\" border=0></a></td>\n");
      out.write("   </tr>\n");
      out.write("</table>\n");
      out.write("</center>\n");
      out.write("</div> \n");
      out.write("\n");
      // Disabled pair starts visible and holds plain images with no links, so clicks do nothing
      // until enableButtons(true) swaps it out.
      out.write("<div id=DisabledSOButtons style=\"width:100%;position:absolute;top:5;display:inline\">\n");
      out.write("<center>\n");
      out.write("<table height=\"100%\" cellspacing=0 cellpadding=0 border=0>\n");
      out.write("   <tr>\n");
      out.write("      <td><IMG alt=\"");
      out.print(c.toTag(c.string("Button.OKDisabled.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.OKDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.OKDisabled.image")));
      out.write("\" border=0></td>\n");
      out.write("      <td>&nbsp;&nbsp</td>\n");
      out.write("      <td><IMG alt=\"");
      out.print(c.toTag(c.string("Button.ClearAllDisabled.alt")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("Button.ClearAllDisabled.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.toTag(c.string("Button.ClearAllDisabled.image")));
      out.write("\" border=0></td>\n");
      out.write("   </tr>\n");
      out.write("</table>\n");
      out.write("</center>   \n");
      out.write("</div>\n");
      out.write("\n");
      // onSubmit cancels any browser-triggered submission, such as pressing Enter, and calls
      // top.processDisplayCountChange instead, so only returnSelection actually posts; the hidden
      // osresults field carries the comma-joined selection as OS.Results.
      out.write("<form name=PostData method=post target=\"\" onSubmit=\"javascript:top.processDisplayCountChange();return false;\">\n");
      out.write("<input type=hidden name=\"OS.Results\" id=\"osresults\" value=\"\">\n");
      out.write("</form>\n");
      out.write("</body>\n");
      out.write("</HTML>\n");
 } catch (Throwable t) { if (!(t instanceof SkipPageException)){
    // SkipPageException ends the page quietly; any other throwable discards still-buffered markup
    // and goes to handlePageException.
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
} finally {
   // Returns the page context to the factory on every exit once the factory was obtained.
   if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
   }
}
}
