/*
 * Serves the header frame of the object view's selected-objects list and holds that list in
 * browser script: selectedObjects keeps the entries, and soHashTable is keyed by each entry's
 * name. displaySelectedObjects rewrites the whole SelectedObjects frame from the array, shows the
 * count in the numSelected span and switches the buttons in the SelectedObjectsButtons frame.
 * Deselecting one entry and clearing all both end in that redraw. The Java side writes fixed
 * markup with localized text and the modules URL from a JSPConduit2, with the same error handling
 * and context release as the buttons page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class SelectedObjectsTitle_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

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
            // Same settings as the buttons page: session required, 8192-character buffer,
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        			  null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

        	out.write('\n');

com.novell.webaccess.common.JSPConduit2 c = com.novell.webaccess.common.JSPConduit2.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");

        	// The modules URL is written straight into the stylesheet href.
        	out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SelectedObjectsTitle</TITLE>\n<LINK href=\"");
        	out.print(c.getModulesUrl());
        	out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
        	// doDeselectObject checks the index range and that the slot is still filled, so a
        	// stale or repeated click is ignored; it nulls the slot instead of splicing, because
        	// every rendered row carries its own index in its click handler and removing an
        	// element would shift the others. clearAllSelections replaces both arrays rather than
        	// nulling slots, so the length drops back to zero.
        	out.write("\n<script>\n\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   // global array of selected objects\n   var selectedObjects = new Array();\n   var soHashTable = new Array();\n\n   function isAnObjectSelected()\n   {\n      var ret=false;\n      for (i=0; i<selectedObjects.length; i++)\n      {\n         if (selectedObjects[i]!=null)\n         {\n            //found a selected object\n            ret = true;\n            break;\n         }\n      }\n      return ret;\n   }\n\n   function doDeselectObject(idx)\n   {\n      if (idx>=0 && idx<selectedObjects.length && selectedObjects[idx]!=null)\n      {\n         soHashTable[selectedObjects[idx][0]] = null;  // delete hash table entry\n         selectedObjects[idx] = null;                  // delete object\n         displaySelectedObjects();\n      }\n   }\n\n   function clearAllSelections()\n   {\n      selectedObjects = new Array();   // clear out global array\n      soHashTable = new Array()        // clear out hash table\n      displaySelectedObjects();\n");
        	// getAuxIcon reads entry[4] only when it is exactly four characters: position 2 equal
        	// to P marks a partition and position 3 equal to A an alias; e.g. "--PA" gives
        	// aliaspart.gif, "---A" gives alias.gif, and null or any other length gives the spacer
        	// image.
        	out.write("      OVTop.SelectedObjectsButtons.enableButtons(false);\n   }\n\n   function getAuxIcon(entry)\n   {\n      var auxIcon=\"\";\n      var sDA=entry[4];\n      var bPartition=false;\n      var bAlias=false;\n      if (sDA!=null && sDA.length==4)\n      {\n         bPartition=(sDA.charAt(2)==\"P\");\n         bAlias=(sDA.charAt(3)==\"A\");\n      }\n\n      if (bPartition && bAlias)  auxIcon = \"aliaspart.gif\";\n      else if (bAlias)           auxIcon = \"alias.gif\";\n      else if (bPartition)       auxIcon = \"partition.gif\";\n      else                       auxIcon = \"7px_spacer.gif\";\n      return auxIcon;\n   }\n\n   function displaySelectedObjects()\n   {\n      var imagePath = \"");
        	// The modules URL is written into a script string literal and reused for every
        	// stylesheet and image path in the redraw.
        	out.print(c.getModulesUrl());
        	// The frame document is opened and rewritten from scratch on every call. The Unicode
        	// escape for the less-than sign becomes that character only when the script runs, so
        	// the literal script open and close tags never appear inside this page's own script
        	// element, where the HTML parser would end it early.
        	out.write("\";\n      var s;\n      var numSelected = 0;\n      OVTop.SelectedObjects.document.open();\n      OVTop.SelectedObjects.document.writeln('<HTML><HEAD><TITLE>SelectedObjects</TITLE>');\n      OVTop.SelectedObjects.document.writeln('<LINK href=\"'+imagePath+'/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">');\n      OVTop.SelectedObjects.document.writeln('\\u003Cscript>');\n      OVTop.SelectedObjects.document.writeln('var OVTop=top.Mainscreen.ObjectView;');\n      OVTop.SelectedObjects.document.writeln('\\u003C/script>');\n      OVTop.SelectedObjects.document.writeln('</head>');\n      OVTop.SelectedObjects.document.writeln('<LINK href=\"'+imagePath+'\"/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\"></HEAD>');\n      if (MS55)\n         OVTop.SelectedObjects.document.writeln('<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\" onDragStart=\"OVTop.iman.cancelEvent(event)\">');\n      else\n         OVTop.SelectedObjects.document.writeln('<BODY bgcolor=\"#FFFFFF\">');\n");
        	// Rows are written from the last index down, so the highest-index entry appears first;
        	// e.g. selectedObjects [A, null, B] gives row B with handler index 2, then row A with
        	// index 0, and numSelected 2. Both click and context-menu call doDeselectObject with
        	// the row's index and return false. Entry field 2 is the icon file name under
        	// dev/images/dir.
        	out.write("      OVTop.SelectedObjects.document.writeln('<table cellpadding=0 cellspacing=0>');\n      for (var i=selectedObjects.length-1; i>=0; i--)\n      {\n         var onClickCmd = \"javascript:OVTop.SelectedObjectsTitle.doDeselectObject(\"+i+\");return false;\";\n         if (selectedObjects[i] != null)\n         {\n            numSelected++;\n            OVTop.SelectedObjects.document.writeln(\"<tr>\");\n            OVTop.SelectedObjects.document.writeln(\"   <td><nobr>\");\n            OVTop.SelectedObjects.document.writeln('   <A href=\"#\" onClick=\"'+onClickCmd+'\" onContextMenu=\"'+onClickCmd+'\"><img alt=\"");
        	out.print(c.toTag(c.string("OV.Browser.UnselectHint")));
        	out.write("\" title=\"");
        	out.print(c.toTag(c.string("OV.Browser.UnselectHint")));
        	out.write("\" src=\"'+imagePath+'/dev/images/dir/'+selectedObjects[i][2]+'\" border=0><img alt=\"");
        	out.print(c.toTag(c.string("OV.Browser.UnselectHint")));
        	out.write("\" title=\"");
        	out.print(c.toTag(c.string("OV.Browser.UnselectHint")));
        	// Field 0, the entry name, becomes the link text after passing through toDisplay.
        	out.write("\" src=\"'+imagePath+'/fw/images/'+getAuxIcon(selectedObjects[i])+'\" border=0></A>');\n            OVTop.SelectedObjects.document.writeln('   <A href=\"#\" title=\"");
        	out.print(c.toTag(c.string("OV.Browser.UnselectHint")));
        	// After the frame document is closed, the buttons frame is enabled exactly when some
        	// slot is non-null, and the count replaces the initial 0 in the numSelected span. The
        	// body's onLoad sets OVTop.ovTitleLoaded, and its colour comes from OVTop.OV_BGCOLOR.
        	out.write("\" onClick=\"'+onClickCmd+'\" onContextMenu=\"'+onClickCmd+'\"><FONT face=\"Helvetica,Arial\" size=-2>'+toDisplay(selectedObjects[i][0])+'<BR></FONT></A>');\n            OVTop.SelectedObjects.document.writeln(\"   </nobr></td>\");\n            OVTop.SelectedObjects.document.writeln(\"</tr>\");\n         }\n      }\n      OVTop.SelectedObjects.document.writeln('</table>');\n      OVTop.SelectedObjects.document.writeln('</body></html>');\n      OVTop.SelectedObjects.document.close();\n\n      OVTop.SelectedObjectsButtons.enableButtons(isAnObjectSelected());\n      \n      document.getElementById(\"numSelected\").innerHTML=\" \"+numSelected;\n   }\n\n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onLoad=\"javascript:OVTop.ovTitleLoaded=true\">');</script>\n<table height=\"100%\" width=\"100%\" cellspacing=0 cellpadding=0>\n<tr>\n<td align=left valign=center>\n   <table border=0 cellspacing=0 cellpadding=0>\n   <tr>\n   <td class=head2 align=left valign=center>\n   <nobr>");
        	// Title and hint text are placed as element content through c.toDisplay, while the
        	// text inside attributes above goes through c.toTag.
        	out.print(c.toDisplay(c.string("OV.Browser.SelectedObjects")));
        	out.write("&nbsp;<span id=numSelected style=\"font-size:11\">0</span></nobr>\n   </td>\n   <td class=smalltext  align=left valign=center>\n   <nobr>&nbsp;&nbsp;&nbsp;");
        	out.print(c.toDisplay(c.string("OV.Browser.ClickToUnselect")));
        	out.write("</nobr>\n   </td>\n   </tr>\n   </table>\n</td>\n</tr>\n</table>\n</body>\n</HTML>\n");
        	
        } catch( Throwable t ) {
        	// SkipPageException ends the request quietly; other errors clear the buffer first and
        	// then go to handlePageException.
        	if( !(t instanceof SkipPageException)){
        		out = _jspx_out;
        		if( out != null && out.getBufferSize() != 0 )
        			out.clearBuffer();
        		if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
        	}
        } finally {
        	// Releases the page context whenever a factory was obtained.
        	if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
