/*
 * Serves the title frame of a selected-objects browser and carries the client-side script that
 * owns the selection for its sibling frames. The server side gets a JSPConduit2 from the request
 * and names two string tables. It then writes the head, the included frame scripts and localized
 * labels, building every URL from the conduit's modules URL. In the browser, selectedObjects and
 * soHashTable hold the shared selection; displaySelectedObjects redraws top.SelectedObjects from
 * them and toggles top.SelectedObjectsButtons, and each drawn row calls back into this frame by
 * its array index.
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SelectedObjectsTitle_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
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
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments after response mean no error page URL, the page joins the HTTP
            // session, output is buffered in 8192 characters, and autoflush is on, so output
            // beyond the buffer is sent rather than raising an error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

   // Per-request conduit; every URL, include path and localized string on this page goes through
   // it.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);

   // Both tables are named before the first c.string lookup further down the page.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SelectedObjectsTitle</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Includes the frame scripts at a path resolved by the conduit; the final true flushes the
      // head written so far before the included output.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // Each selection is an array entry: slot 0 is the key shown in the list and used in
      // soHashTable, slot 2 an icon file under /dev/images/dir/, and slot 4 a code read by
      // getAuxIcon. Deselecting nulls a slot instead of removing it, so the indexes already
      // written into each row's onClick stay valid; isAnObjectSelected therefore scans for a
      // non-null slot instead of testing length. getAuxIcon needs four characters: "xxPA" gives
      // aliaspart.gif, "xx-A" alias.gif, any other length the 7px spacer.
      out.write("\n<script>\n\n   // global array of selected objects\n   var selectedObjects = new Array();\n   var soHashTable = new Array();\n   \n   function isAnObjectSelected()\n   {\n      var ret=false;\n      for (i=0; i<selectedObjects.length; i++)\n      {\n         if (selectedObjects[i]!=null)\n         {\n            //found a selected object\n            ret = true;\n            break;\n         }\n      }\n      return ret;\n   }     \n   \n   function doDeselectObject(idx)\n   {\n      if (idx>=0 && idx<selectedObjects.length && selectedObjects[idx]!=null)\n      {\n         soHashTable[selectedObjects[idx][0]] = null;  // delete hash table entry\n         selectedObjects[idx] = null;                  // delete object\n         displaySelectedObjects();\n      }\n   }\n   \n   function clearAllSelections()\n   {\n      selectedObjects = new Array();   // clear out global array\n      soHashTable = new Array()        // clear out hash table\n      displaySelectedObjects();\n      top.SelectedObjectsButtons.enableButtons(false);\n   }\n   \n   function getAuxIcon(entry)\n   {\n      var auxIcon=\"\";\n      var sDA=entry[4];\n      var bPartition=false;\n      var bAlias=false;\n      if (sDA!=null && sDA.length==4)\n      {\n         bPartition=(sDA.charAt(2)==\"P\");\n         bAlias=(sDA.charAt(3)==\"A\");\n      }\n      \n      if (bPartition && bAlias)  auxIcon = \"aliaspart.gif\";\n      else if (bAlias)           auxIcon = \"alias.gif\";\n      else if (bPartition)       auxIcon = \"partition.gif\";\n      else                       auxIcon = \"7px_spacer.gif\";\n      return auxIcon;\n   }\n   \n   function displaySelectedObjects()\n   {\n      var imagePath = \"");
      out.print(c.getModulesUrl());
      // The list frame is rebuilt from scratch between document.open and close, walking from the
      // highest index down so later slots show first and counting only non-null slots; the MS55
      // branch adds a border and cancels drag starts.
      out.write("\";\n      var s;\n      var numSelected = 0;\n      top.SelectedObjects.document.open();\n      top.SelectedObjects.document.writeln('<HTML><HEAD><TITLE>SelectedObjects</TITLE>');\n      top.SelectedObjects.document.writeln('<LINK href=\"'+imagePath+'/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\"></HEAD>');\n      if (MS55)\n         top.SelectedObjects.document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"top.iman.cancelEvent(event)\">');\n      else\n         top.SelectedObjects.document.writeln('<BODY bgcolor=\"#FFFFFF\" onFocus=\"top.ensureOpenerValid();\">');\n      top.SelectedObjects.document.writeln('<table cellpadding=0 cellspacing=0>');\n      for (var i=selectedObjects.length-1; i>=0; i--)\n      {\n         if (selectedObjects[i] != null)\n         {\n            numSelected++;\n            top.SelectedObjects.document.writeln(\"<tr>\");\n            top.SelectedObjects.document.writeln(\"   <td><nobr>\");\n");
      // Both icons and the name link call doDeselectObject with the row's index, reached through
      // top.SelectedObjectsTitle, which is this frame.
      out.write("            top.SelectedObjects.document.writeln('   <A href=\"#\" onClick=\"javascript:top.SelectedObjectsTitle.doDeselectObject('+i+');return false\"><img alt=\"");
      // The hint goes into alt and title attributes, hence toTag.
      out.print(c.toTag(c.string("OS.Browser.UnselectHint")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.UnselectHint")));
      out.write("\" src=\"'+imagePath+'/dev/images/dir/'+selectedObjects[i][2]+'\" border=0><img alt=\"");
      out.print(c.toTag(c.string("OS.Browser.UnselectHint")));
      out.write("\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.UnselectHint")));
      out.write("\" src=\"'+imagePath+'/fw/images/'+getAuxIcon(selectedObjects[i])+'\" border=0></A>');\n            top.SelectedObjects.document.writeln('   <A href=\"#\" title=\"");
      out.print(c.toTag(c.string("OS.Browser.UnselectHint")));
      // After the rows, the count goes into this frame's numSelected span with a leading space,
      // and the buttons are enabled only while some slot is non-null. The body tag is written by
      // script so its colour can come from top.OS_BGCOLOR; onLoad sets top.osTitleLoaded.
      out.write("\" onClick=\"javascript:top.SelectedObjectsTitle.doDeselectObject('+i+');return false\"><FONT face=\"Helvetica,Arial\" size=-2>'+toDisplay(selectedObjects[i][0])+'<BR></FONT></A>');\n            top.SelectedObjects.document.writeln(\"   </nobr></td>\");\n            top.SelectedObjects.document.writeln(\"</tr>\");\n         }\n      }\n      top.SelectedObjects.document.writeln('</table>');\n      top.SelectedObjects.document.writeln('</body></html>');\n      top.SelectedObjects.document.close();\n      \n      top.SelectedObjectsButtons.enableButtons(isAnObjectSelected());\n      \n      document.getElementById(\"numSelected\").innerHTML=\" \"+numSelected;\n   }\n   \n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+top.OS_BGCOLOR+'\" onLoad=\"javascript:top.osTitleLoaded=true\" onFocus=\"top.ensureOpenerValid();\">');</script>\n<div style=\"width:100%;position:absolute;top:12;\">\n<table height=\"100%\" width=\"100%\" cellspacing=0 cellpadding=0>\n<tr>\n<td align=left valign=center>\n   <table border=0 cellspacing=0 cellpadding=0>\n   <tr>\n");
      out.write("   <td class=head2 align=left valign=center>\n   <nobr>");
      // The count span starts at 0 until displaySelectedObjects first runs.
      out.print(c.toDisplay(c.string("OS.Browser.SelectedObjects")));
      out.write("&nbsp;<span id=numSelected style=\"font-size:11\">0</span></nobr>\n   </td>\n   <td class=smalltext  align=left valign=center>\n   <nobr>&nbsp;&nbsp;&nbsp;");
      out.print(c.toDisplay(c.string("OS.Browser.ClickToUnselect")));
      out.write("</nobr>\n   </td>\n   </tr>\n   </table>\n</td>\n</tr>\n</table>\n</div>\n</body>  \n</HTML>\n");
    } catch (Throwable t) {
        // A SkipPageException ends the page without error handling; anything else discards unsent
        // buffered output and goes to the page context's exception handling.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // Releases the page context on every exit path once the factory was obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
