/*
 * Serves a frame page that shows a title bar for a list of selected objects and carries the
 * client-side script that keeps and redraws that list. _jspService sets up the page context, loads
 * two string tables through the request's JSPConduit, and then writes HTML, localized text and a
 * stylesheet link in a fixed order. The embedded script finds the top frame by walking up the
 * parent windows. It keeps the selection in two global arrays and rewrites the sibling
 * SelectedObjects frame whenever the selection changes. Errors clear the buffer and pass to the
 * page context, and the context is released in every case.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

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

public class SelectedObjectsTitle_jsp extends HttpJspBase {


    /**
     * Static, so every instance of the page shares this one value through getIncludes.
     */
    private static java.util.Vector _jspx_includes;

    public List getIncludes() {
	return _jspx_includes;
    }


  /**
   * Runs once per request; every write below goes to the buffered JspWriter taken from the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException {

    // Each of these starts as null so that the catch and finally blocks can tell how far setup got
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
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Set before the page context takes the writer, since a servlet response fixes its character
      // encoding once the writer is obtained.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, a session the page needs, an 8192-byte buffer and
      // autoflush when it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
 // Both string tables are loaded here, before any of the c.string lookups further down.
 JSPConduit c = JSPConduit.getJSPConduit(request); 
  c.stringTable("DevResources"); 
  c.stringTable("FwResources"); 
      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>SelectedObjectsTitle");
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
	// The modules URL prefixes the stylesheet path; if it returned "/m", the href would be
	// "/m/fw/css/osStyles.css".
	out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // Passing true flushes the buffered output before the fragment at the conduit-resolved path
      // is included.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // getOVTop climbs parent windows until one has m_atTop, or until a window is its own parent.
      // The try/catch skips a frame whose property read throws. OVTop, selectedObjects and
      // soHashTable are page globals that the functions below share.
      out.write("<script>\r\n\r\n   //------------- find OVTop ----------------\r\n   var OVTop=self;\r\n   function getOVTop()\r\n   {\r\n      var done=false;\r\n      while (!done)\r\n      {\r\n         try\r\n         {\r\n            if (OVTop.m_atTop)\r\n            {\r\n               break;\r\n            }\r\n         }\r\n         catch(e){}\r\n         if (OVTop.parent==OVTop)\r\n            done=true;\r\n         else\r\n            OVTop=OVTop.parent;\r\n      }\r\n   }\r\n   getOVTop();\r\n\r\n   // global array of selected objects\r\n   var selectedObjects = new Array();\r\n   var soHashTable = new Array();\r\n\r\n   function isAnObjectSelected()\r\n   {\r\n      var ret=false;\r\n      for (i=0; i");
      out.write("<selectedObjects.length; i++)\r\n      {\r\n         if (selectedObjects[i]!=null)\r\n         {\r\n            //found a selected object\r\n            ret = true;\r\n            break;\r\n         }\r\n      }\r\n      return ret;\r\n   }\r\n\r\n   function doDeselectObject(idx)\r\n   {\r\n      if (idx>=0 && idx");
      // Deselecting nulls the slot rather than shrinking the array, so the index baked into each
      // row's onClick still points at the same entry. getAuxIcon reads entry[4] only when it has
      // exactly four characters; for example "..PA" gives aliaspart.gif and "...A" gives
      // alias.gif.
      out.write("<selectedObjects.length && selectedObjects[idx]!=null)\r\n      {\r\n         soHashTable[selectedObjects[idx][0]] = null;  // delete hash table entry\r\n         selectedObjects[idx] = null;                  // delete object\r\n         displaySelectedObjects();\r\n      }\r\n   }\r\n\r\n   function clearAllSelections()\r\n   {\r\n      selectedObjects = new Array();   // clear out global array\r\n      soHashTable = new Array()        // clear out hash table\r\n      displaySelectedObjects();\r\n      OVTop.SelectedObjectsButtons.enableButtons(false);\r\n   }\r\n\r\n   function getAuxIcon(entry)\r\n   {\r\n      var auxIcon=\"\";\r\n      var sDA=entry[4];\r\n      var bPartition=false;\r\n      var bAlias=false;\r\n      if (sDA!=null && sDA.length==4)\r\n      {\r\n         bPartition=(sDA.charAt(2)==\"P\");\r\n         bAlias=(sDA.charAt(3)==\"A\");\r\n      }\r\n\r\n      if (bPartition && bAlias)  auxIcon = \"aliaspart.gif\";\r\n      else if (bAlias)           auxIcon = \"alias.gif\";\r\n      else if (bPartition)       auxIcon = \"partition.gif\";\r\n      else                       auxIcon = \"7px_spacer.gif\";\r\n");
      out.write("      return auxIcon;\r\n   }\r\n\r\n   function displaySelectedObjects()\r\n   {\r\n      var imagePath = \"");
	out.print(c.getModulesUrl());
      // The sibling frame is rebuilt from scratch: document.open discards its old content, and
      // writeln calls then add the new markup.
      out.write("/\";\r\n      var s;\r\n      var numSelected = 0;\r\n      OVTop.SelectedObjects.document.open();\r\n      OVTop.SelectedObjects.document.writeln('");
      out.write("<HTML>");
      out.write("<HEAD>");
      out.write("<TITLE>SelectedObjects");
      out.write("</TITLE>');\r\n      OVTop.SelectedObjects.document.writeln('");
      out.write("<LINK href=\"'+imagePath+'/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">');\r\n      OVTop.SelectedObjects.document.writeln('\\u003Cscript>');\r\n      OVTop.SelectedObjects.document.writeln('var OVTop=self;');\r\n      OVTop.SelectedObjects.document.writeln('function getOVTop() {');\r\n      OVTop.SelectedObjects.document.writeln('   var done=false;');\r\n      OVTop.SelectedObjects.document.writeln('   while (!done) {');\r\n      OVTop.SelectedObjects.document.writeln('      try');\r\n      OVTop.SelectedObjects.document.writeln('      {');\r\n      OVTop.SelectedObjects.document.writeln('         if (OVTop.m_atTop) break;');\r\n      OVTop.SelectedObjects.document.writeln('      }');\r\n      OVTop.SelectedObjects.document.writeln('      catch(e){}');\r\n      OVTop.SelectedObjects.document.writeln('      if (OVTop.parent==OVTop) done=true;');\r\n      OVTop.SelectedObjects.document.writeln('      else OVTop=OVTop.parent;');\r\n      OVTop.SelectedObjects.document.writeln('   }');\r\n      OVTop.SelectedObjects.document.writeln('}');\r\n");
      out.write("      OVTop.SelectedObjects.document.writeln('getOVTop();');\r\n      OVTop.SelectedObjects.document.writeln('\\u003C/script>');\r\n      OVTop.SelectedObjects.document.writeln('");
      out.write("</head>');\r\n      OVTop.SelectedObjects.document.writeln('");
      out.write("<LINK href=\"'+imagePath+'\"/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">");
      // When MS55 is true the body gets an inline border style; otherwise it gets a plain body
      // tag.
      out.write("</HEAD>');\r\n      if (MS55)\r\n         OVTop.SelectedObjects.document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color=#BFBBB2;\">');\r\n      else\r\n         OVTop.SelectedObjects.document.writeln('");
      out.write("<BODY bgcolor=\"#FFFFFF\">');\r\n      OVTop.SelectedObjects.document.writeln('");
      // The loop runs from the highest index down and skips null slots. For example [A, null, B]
      // draws B then A, counts 2, and binds the indices 2 and 0.
      out.write("<table cellpadding=0 cellspacing=0>');\r\n      for (var i=selectedObjects.length-1; i>=0; i--)\r\n      {\r\n         var onClickCmd = \"javascript:OVTop.SelectedObjectsTitle.doDeselectObject(\"+i+\");return false;\";\r\n         if (selectedObjects[i] != null)\r\n         {\r\n            numSelected++;\r\n            OVTop.SelectedObjects.document.writeln(\"");
      out.write("<tr>\");\r\n            OVTop.SelectedObjects.document.writeln(\"   ");
      out.write("<td>");
      out.write("<nobr>\");\r\n            OVTop.SelectedObjects.document.writeln('   ");
      out.write("<A href=\"#\" onClick=\"'+onClickCmd+'\" onContextMenu=\"'+onClickCmd+'\">");
      out.write("</A>");
      out.write("<img alt=\"");
	// The same localized hint, passed through toTag, fills the alt and title of both icons and the
	// title of the name link.
	out.print(JSPConduit.toTag(c.string("OV.Browser.UnselectHint")));
      out.write("\" title=\"");
	out.print(JSPConduit.toTag(c.string("OV.Browser.UnselectHint")));
      // The object icon file name comes from entry[2], under dev/images/dir/.
      out.write("\" src=\"'+imagePath+'dev/images/dir/'+selectedObjects[i][2]+'\" border=0>");
      out.write("<img alt=\"");
	out.print(JSPConduit.toTag(c.string("OV.Browser.UnselectHint")));
      out.write("\" title=\"");
	out.print(JSPConduit.toTag(c.string("OV.Browser.UnselectHint")));
      out.write("\" src=\"'+imagePath+'fw/images/'+getAuxIcon(selectedObjects[i])+'\" border=0>");
      out.write("</A>');\r\n            OVTop.SelectedObjects.document.writeln('   ");
      out.write("<A href=\"#\" title=\"");
	out.print(JSPConduit.toTag(c.string("OV.Browser.UnselectHint")));
      out.write("\" onClick=\"'+onClickCmd+'\" onContextMenu=\"'+onClickCmd+'\">");
      // The shown name is entry[0], the same value that doDeselectObject uses as the key into
      // soHashTable.
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>'+toDisplay(selectedObjects[i][0])+'");
      out.write("<BR>");
      out.write("</FONT>");
      out.write("</A>');\r\n            OVTop.SelectedObjects.document.writeln(\"   ");
      out.write("</nobr>");
      out.write("</td>\");\r\n            OVTop.SelectedObjects.document.writeln(\"");
      out.write("</tr>\");\r\n         }\r\n      }\r\n      OVTop.SelectedObjects.document.writeln('");
      out.write("</table>');\r\n      OVTop.SelectedObjects.document.writeln('");
      out.write("</body>");
      // After the frame is closed, the buttons are enabled only if some slot is non-null, and the
      // count span gets the number of drawn rows.
      out.write("</html>');\r\n      OVTop.SelectedObjects.document.close();\r\n\r\n      OVTop.SelectedObjectsButtons.enableButtons(isAnObjectSelected());\r\n      \r\n      document.getElementById(\"numSelected\").innerText=\" \"+numSelected;\r\n   }\r\n\r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // On load the page sets osTitleLoaded on the top frame.
      out.write("<body bgcolor=\"#DFDDD5\" onLoad=\"javascript:OVTop.osTitleLoaded=true\">\r\n");
      out.write("<table height=\"100%\" width=\"100%\" cellspacing=0 cellpadding=0>\r\n");
      out.write("<tr>\r\n");
      out.write("<td align=left valign=center>\r\n   ");
      out.write("<table border=0 cellspacing=0 cellpadding=0>\r\n   ");
      out.write("<tr>\r\n   ");
      out.write("<td class=head2 align=left valign=center>\r\n   ");
	out.print(JSPConduit.toDisplay(c.string("OV.Browser.SelectedObjects")));
      // This span starts at 0 and is the element whose text displaySelectedObjects overwrites.
      out.write("<span id=numSelected style=\"font-size:11\"> 0");
      out.write("</span>&nbsp;\r\n   ");
      out.write("</td>\r\n   ");
      out.write("<td class=smalltext  align=left valign=center>\r\n   &nbsp;&nbsp;");
	out.print(JSPConduit.toDisplay(c.string("OV.Browser.ClickToUnselect")));
      out.write("\r\n   ");
      out.write("</td>\r\n   ");
      out.write("</tr>\r\n   ");
      out.write("</table>\r\n");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("</body>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // This restores the writer taken at setup before clearing, so partly written HTML is dropped
      // from a buffered stream.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context reports the throwable; if setup failed before the context existed, the
      // throwable is not reported here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // This runs on success and on failure, and releases the context only if the factory was
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
