/*
 * Renders the frame holding the Task and Clear All buttons for the selected-objects view, with an
 * enabled and a disabled image pair of which only one is shown at a time. The server side looks up
 * localized alt texts and image names through the request's conduit and builds each image URL from
 * the modules URL. The page's script has three jobs: enableButtons swaps the two button sets,
 * doTaskList gathers the names held by the title frame's selectedObjects array and passes them to
 * the object view's doTaskList, and doResetHint clears the results hint. Failures clear unsent
 * output and go to the page context, which is always released.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

/**
 * controls Task and Clear All buttons
 */
public final class SelectedObjectsButtons_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null before the try so that the catch and finally blocks can test what
    // setup managed to create.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are no error page URL, a session required, an 8192-byte buffer and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page writer so the catch block can clear it after a failure.
      _jspx_out = out;
      out.write('\n');
 // Both string tables are loaded before any c.string lookup below.
 JSPConduit2 c = JSPConduit2.getJSPConduit(request); 
     c.stringTable("DevResources");
    c.stringTable("FwResources");

	out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SelectedObjectsButtons</TITLE>\n");
      // The last argument true flushes the buffered output before the included page writes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // enableButtons acts only when the state changes. In doTaskList, null slots are skipped
      // because deselecting a slot sets it to null rather than removing it, so [A, null, C] yields
      // two names and cnt 2; with cnt 0 no task list opens, but the event is still cancelled.
      out.write("\n<script>\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   var bButtonsEnabled=false;\n   function enableButtons(enabled)\n   {\n      if (bButtonsEnabled!=enabled)\n      {\n         document.getElementById(\"SOButtons\").style.display=((enabled)?\"inline\":\"none\");\n         document.getElementById(\"DisabledSOButtons\").style.display=((enabled)?\"none\":\"inline\");\n         bButtonsEnabled=enabled;\n      }\n   }\n   \n   function doTaskList(evt)\n   {\n      evt = ((evt)?evt:((window.event)?window.event:null));\n      if (evt!=null)\n      {\n         var objNames = new Array();\n         var cnt=0;\n         for (i=0; i<OVTop.SelectedObjectsTitle.selectedObjects.length; i++)\n         {\n            if (OVTop.SelectedObjectsTitle.selectedObjects[i]!=null)\n            {\n               objNames[cnt] = OVTop.SelectedObjectsTitle.selectedObjects[i][0];\n               cnt++;\n            }\n         }\n         if (cnt>0)\n         {\n            OVTop.doTaskList(OVTop.SelectedObjectsTitle.document.body, objNames, evt);\n");
      // The hint is reset only when the Results frame reports bEnhancedHint.
      out.write("         }\n         iman.cancelEvent(evt);  //cancel event propagation/bubbling and default action \n      }\n      return false;\n   }\n   \n   function doResetHint()\n   {\n      if (OVTop.Results.bEnhancedHint) \n      {\n         OVTop.Results.resetHint();\n      }\n   }\n\n</script>\n</HEAD>\n<script>\n   if (MS55)\n      document.writeln('<body bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\">');\n   else\n      document.writeln('<body bgcolor=\"#EFEEE9\">');\n</script>\n<div id=SOButtons style=\"width:100%;position:absolute;top:5;display:none\">\n<center>\n<table height=\"100%\" cellspacing=0 cellpadding=0 border=0>\n   <tr>\n      <td><a href=\"#\" onClick=\"javascript:doResetHint();doTaskList(event)\"><IMG alt=\"");
      // Each alt text and image name goes through c.toTag before it is placed inside a quoted
      // attribute.
      out.print( c.toTag(c.string("Button.Task.alt")) );
      out.write("\" src=\"");
      // Image source is the modules URL, then "/dev/images/", then the localized image name.
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Task.image")) );
      out.write("\" border=0></a></td>\n      <td>&nbsp;&nbsp</td>\n      <td><a href=\"javascript:doResetHint();OVTop.SelectedObjectsTitle.clearAllSelections()\"><IMG alt=\"");
      out.print( c.toTag(c.string("OV.Browser.ClearAllHint")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.ClearAll.image")) );
      // The disabled set starts visible and SOButtons starts hidden, which matches bButtonsEnabled
      // starting false.
      out.write("\" border=0></a></td>\n   </tr>\n</table>\n</center>\n</div>\n\n<div id=DisabledSOButtons style=\"width:100%;position:absolute;top:5;display:inline\">\n<center>\n<table height=\"100%\" cellspacing=0 cellpadding=0 border=0>\n   <tr>\n      <td><IMG alt=\"");
      out.print( c.toTag(c.string("Button.TaskDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.TaskDisabled.image")) );
      out.write("\" border=0></td>\n      <td>&nbsp;&nbsp</td>\n      <td><IMG alt=\"");
      out.print( c.toTag(c.string("Button.ClearAllDisabled.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.ClearAllDisabled.image")) );
      // The onSubmit handler returns false, so the form is never posted and only
      // processDisplayCountChange runs.
      out.write("\" border=0></td>\n   </tr>\n</table>\n</center>\n</div>\n\n<form name=PostData method=post target=\"\" onSubmit=\"javascript:OVTop.processDisplayCountChange();return false;\">\n<input type=hidden name=\"OV.Results\" id=\"ovresults\" value=\"\">\n</form>\n</body>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop, so it is not reported as an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Drops buffered output that has not been sent, so an error page does not follow half a
        // page; skipped when there is no buffer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
