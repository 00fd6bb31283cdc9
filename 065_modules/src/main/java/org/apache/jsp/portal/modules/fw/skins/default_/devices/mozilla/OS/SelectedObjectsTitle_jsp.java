/*
 * Renders the HTML title frame for the selected-objects pane and embeds the client-side script
 * that owns the selection list. The script keeps a sparse array of selected entries plus
 * soHashTable keyed by each entry's element 0. Its display routine rewrites the sibling frame
 * top.SelectedObjects, updates the count shown here and toggles the buttons in
 * top.SelectedObjectsButtons. On the server, the conduit is fetched from the request and two
 * string tables are loaded before static markup is written, mixed with the modules URL and
 * localized strings. A failure other than SkipPageException clears buffered output and is passed
 * to the page context's exception handling.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * The SelectedObjectsTitle_jsp class  implements the Frame used by the 'Selected Objects'
 * frame of the Object Selector. It displays the title with the list
 * of selected objects displayed alongside in a separate frame.
*/
@SuppressWarnings({"ConstantConditions", "unchecked", "unused"})
public final class SelectedObjectsTitle_jsp extends HttpJspBase
                 implements org.apache.jasper.runtime.JspSourceDependent {

    // Nothing in this class assigns it, so it stays null and getDependants returns null.
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    // Handles one request: it sets up the page context, loads the conduit's string tables and
    // writes the whole frame document through out.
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
        PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments are no error page URL, a session is required (one is created if
            // absent), an 8192-character buffer and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // The catch block reads the writer back from _jspx_out, so it still has the page
            // context's writer after an exception.
            _jspx_out = out;

            out.write('\n');

    // ---------------------------------------------------------------------------------
    //  Steps needed to use the JSPConduit2 API
    // ---------------------------------------------------------------------------------
    JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);
    // Both tables are loaded here, ahead of every conduit.string lookup further down, so keys from
    // either table resolve.
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SelectedObjectsTitle</TITLE>\n<LINK href=\"");
            // The same modules URL is later copied into the script as imagePath, so CSS and image
            // paths share one base.
            out.print(conduit.getModulesUrl());
            out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
            // With flush set to true, output written so far is flushed before the included page
            // adds its markup to the HEAD.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            // Deselection sets a slot to null instead of removing it, so the index baked into each
            // row's onClick stays valid. Because of this, isAnObjectSelected must scan for any
            // non-null slot rather than test the length. getAuxIcon reads flags from entry[4] only
            // when it is exactly four characters long: "xxPA" gives aliaspart.gif, "xx-A" gives
            // alias.gif, "xxP-" gives partition.gif, and null or any other length gives the
            // spacer.
            out.write("\n<script>\n\n   // global array of selected objects\n   var selectedObjects = new Array();\n   var soHashTable = new Array();\n   \n   function isAnObjectSelected()\n   {\n      var ret=false;\n      for (i=0; i<selectedObjects.length; i++)\n      {\n         if (selectedObjects[i]!=null)\n         {\n            //found a selected object\n            ret = true;\n            break;\n         }\n      }\n      return ret;\n   }     \n   \n   function doDeselectObject(idx)\n   {\n      if (idx>=0 && idx<selectedObjects.length && selectedObjects[idx]!=null)\n      {\n         soHashTable[selectedObjects[idx][0]] = null;  // delete hash table entry\n         selectedObjects[idx] = null;                  // delete object\n         displaySelectedObjects();\n      }\n   }\n   \n   function clearAllSelections()\n   {\n      selectedObjects = new Array();   // clear out global array\n      soHashTable = new Array()        // clear out hash table\n      displaySelectedObjects();\n      top.SelectedObjectsButtons.enableButtons(false);\n   }\n   \n   function getAuxIcon(entry)\n   {\n      var auxIcon=\"\";\n      var sDA=entry[4];\n      var bPartition=false;\n      var bAlias=false;\n      if (sDA!=null && sDA.length==4)\n      {\n         bPartition=(sDA.charAt(2)==\"P\");\n         bAlias=(sDA.charAt(3)==\"A\");\n      }\n      \n      if (bPartition && bAlias)  auxIcon = \"aliaspart.gif\";\n      else if (bAlias)           auxIcon = \"alias.gif\";\n      else if (bPartition)       auxIcon = \"partition.gif\";\n      else                       auxIcon = \"7px_spacer.gif\";\n      return auxIcon;\n   }\n   \n   function displaySelectedObjects()\n   {\n      var imagePath = \"");
            // The modules URL is fixed into the script at render time, because the frame document
            // is built later in the browser and needs the full path.
            out.print(conduit.getModulesUrl());
            // The frame is rewritten in full on each call, walking indexes from highest to lowest
            // and counting only non-null slots. MS55 selects the BODY variant with border styling
            // and a drag-start handler.
            out.write("\";\n      var s;\n      var numSelected = 0;\n      top.SelectedObjects.document.open();\n      top.SelectedObjects.document.writeln('<HTML><HEAD><TITLE>SelectedObjects</TITLE>');\n      top.SelectedObjects.document.writeln('<LINK href=\"'+imagePath+'/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\"></HEAD>');\n      if (MS55)\n         top.SelectedObjects.document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onFocus=\"top.ensureOpenerValid();\" onDragStart=\"top.iman.cancelEvent(event)\">');\n      else\n         top.SelectedObjects.document.writeln('<BODY bgcolor=\"#FFFFFF\" onFocus=\"top.ensureOpenerValid();\">');\n      top.SelectedObjects.document.writeln('<table cellpadding=0 cellspacing=0>');\n      for (var i=selectedObjects.length-1; i>=0; i--)\n      {\n         if (selectedObjects[i] != null)\n         {\n            numSelected++;\n            top.SelectedObjects.document.writeln(\"<tr>\");\n            top.SelectedObjects.document.writeln(\"   <td><nobr>\");\n");
            out.write("            top.SelectedObjects.document.writeln('   <A href=\"#\" onClick=\"javascript:top.SelectedObjectsTitle.doDeselectObject('+i+');return false\"><img alt=\"");
            // The unselect hint goes into HTML attribute values, so it is escaped with toTag. The
            // same string is reused for alt and title on both images and for the text link's
            // title.
            out.print(conduit.toTag(conduit.string("OS.Browser.UnselectHint")));
            out.write("\" title=\"");
            out.print(conduit.toTag(conduit.string("OS.Browser.UnselectHint")));
            // Element 2 of an entry names the icon file under /dev/images/dir/, and element 0 is
            // both the soHashTable key and the label passed to toDisplay.
            out.write("\" src=\"'+imagePath+'/dev/images/dir/'+selectedObjects[i][2]+'\" border=0><img alt=\"");
            out.print(conduit.toTag(conduit.string("OS.Browser.UnselectHint")));
            out.write("\" title=\"");
            out.print(conduit.toTag(conduit.string("OS.Browser.UnselectHint")));
            out.write("\" src=\"'+imagePath+'/fw/images/'+getAuxIcon(selectedObjects[i])+'\" border=0></A>');\n            top.SelectedObjects.document.writeln('   <A href=\"#\" title=\"");
            out.print(conduit.toTag(conduit.string("OS.Browser.UnselectHint")));
            // After the rows, the buttons are enabled only if some slot is still non-null, and the
            // numSelected span shows the count. For example, slots [a, null, b] show 2. The title
            // frame's BODY is written by script so its colour comes from top.OS_BGCOLOR, and its
            // onLoad sets top.osTitleLoaded to true.
            out.write("\" onClick=\"javascript:top.SelectedObjectsTitle.doDeselectObject('+i+');return false\"><FONT face=\"Helvetica,Arial\" size=-2>'+toDisplay(selectedObjects[i][0])+'<BR></FONT></A>');\n            top.SelectedObjects.document.writeln(\"   </nobr></td>\");\n            top.SelectedObjects.document.writeln(\"</tr>\");\n         }\n      }\n      top.SelectedObjects.document.writeln('</table>');\n      top.SelectedObjects.document.writeln('</body></html>');\n      top.SelectedObjects.document.close();\n      \n      top.SelectedObjectsButtons.enableButtons(isAnObjectSelected());\n      \n      document.getElementById(\"numSelected\").innerHTML=\" \"+numSelected;\n   }\n   \n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+top.OS_BGCOLOR+'\" onLoad=\"javascript:top.osTitleLoaded=true\" onFocus=\"top.ensureOpenerValid();\">');</script>\n<div style=\"width:100%;position:absolute;top:12;\">\n<table height=\"100%\" width=\"100%\" cellspacing=0 cellpadding=0>\n<tr>\n<td align=left valign=center>\n   <table border=0 cellspacing=0 cellpadding=0>\n   <tr>\n");
            out.write("   <td class=head2 align=left valign=center>\n   <nobr>");
            // Text content is escaped with toDisplay, while values placed in attributes above use
            // toTag.
            out.print(conduit.toDisplay(conduit.string("OS.Browser.SelectedObjects")));
            out.write("&nbsp;<span id=numSelected style=\"font-size:11\">0</span></nobr>\n   </td>\n   <td class=smalltext  align=left valign=center>\n   <nobr>&nbsp;&nbsp;&nbsp;");
            out.print(conduit.toDisplay(conduit.string("OS.Browser.ClickToUnselect")));
            out.write("</nobr>\n   </td>\n   </tr>\n   </table>\n</td>\n</tr>\n</table>\n</div>\n</body>  \n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException ends the page on purpose, so it is neither cleared nor reported.
            // Any other throwable discards the buffered partial output before handlePageException
            // runs.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on both success and failure, and releases the page context only if the factory
            // was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
