/*
 * Renders the HTML panel for the browse mode of an object selector. The panel has a field for the
 * container to look in, an optional list of the current search results, a name filter, the list of
 * object types, and Browse, Cancel and switch-to-search controls. Browse_jsp and its nested Pocket
 * class each write a complete page from _jspService, reading every value through a JSPConduit
 * taken from the request once the DevResources and FwResources string tables are loaded.
 * Navigation state such as the current container, name filter and results per page lives in
 * variables of the parent frame, so the emitted script reads and writes parent.m_container,
 * parent.m_nameFilter and parent.m_resultsPerPage and builds request URLs in the browser. Result
 * rows are driven by Search.* variables: flag strings choose pseudo-entries and per-row icons, and
 * a running row count feeds the padding loop on the Pocket page.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;


/**
 * Serves the wider browse panel. One pass of _jspService writes the whole document in order, so
 * HTML element nesting follows the order of the out.write and out.print calls rather than any Java
 * block structure.
 */
public class Browse_jsp extends HttpJspBase {


    /**
     * Static, so it is shared by every instance of the page class; in the shown code it is only
     * read, through getIncludes.
     */
    private static Vector _jspx_includes;

    /**
     * Hands back the static vector itself as a List, so every caller sees the same object.
     */
    public List getIncludes() {
        return _jspx_includes;
    }

    
  /**
   * Produces the full response for one request. Dynamic values mostly go through a JSPConduit
   * helper chosen by where they land: urlEncode for query parameters, toScript for JavaScript
   * string literals, toTag for attribute values and toDisplay for visible text. When adding a
   * value, follow the pairing already used for that kind of place.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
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
      // The UTF-8 content type is set before the page context and its writer are obtained,
      // following the servlet rule that a character encoding only takes effect if set before the
      // response writer is fetched.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments after the response are: no error page URL, a session is required, an
      // 8192-character output buffer, and automatic flushing when that buffer fills. The buffer
      // matters to the catch block, which can only discard output still held in it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
	
	// The two string tables are registered before any string() lookup, and every c.string key used
	// further down in this method is read after these calls.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>OSSimpleBrowse");
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // Included with flush set to true, so everything written so far leaves the buffer before the
      // included page runs. From here on, a later exception can no longer clear the head already
      // sent.
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
      out.write("\r\n");
      out.write("</HEAD>\r\n\r\n");
      // doGenericSearch is the submit path shared by the Browse button, downOneLevel, upOneLevel
      // and the form's onSubmit. It starts from a fixed ObjectSelector URL with merge fw.OS.Browse
      // and SearchToken=SearchTokenPost, adds the url-encoded context id, appends whatever
      // parent.buildUrlParms() returns, then posts the BrowsePanel form to that URL.
      out.write("<script language=\"JavaScript\">\r\n   \r\n   function doGenericSearch()\r\n   {\r\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n      strURL += \"&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      // upOneLevel embeds this response's Search.ParentContainer value through toScript, so moving
      // up targets the parent reported when the page was built, not one computed in the browser.
      out.write("\";\r\n      strURL += parent.buildUrlParms();\r\n      \r\n      document.BrowsePanel.action = strURL;\r\n      document.BrowsePanel.submit();\r\n   }\r\n   \r\n   function downOneLevel(objectName)\r\n   { \r\n      parent.m_container=objectName;\r\n      doGenericSearch();\r\n   }\r\n   \r\n   function upOneLevel()\r\n   { \r\n      parent.m_container=\"");
      out.print(JSPConduit.toScript(c.var("Search.ParentContainer")));
      // changeContainer copies the typed container into parent.m_container. When the field is
      // emptied it substitutes the OS.Simple.RootName text and writes it back into the field, so
      // clearing the field resets both the variable and the field to the root name.
      out.write("\";\r\n      doGenericSearch();\r\n   }\r\n   \r\n   function changeContainer()\r\n   {\r\n      parent.m_container = document.BrowsePanel.BPContext.value;\r\n      if (parent.m_container == null || parent.m_container.length==0)\r\n      {\r\n         parent.m_container = \"");
      out.print(JSPConduit.toScript(c.string("OS.Simple.RootName")));
      // changeNameFilter follows the same rule with '*' as the fallback. switchToSearchMode sets
      // parent.m_mode to search and loads the fw.OS.Search merge into parent.Body with
      // SearchToken=SearchTokenRestart, carrying the user context and context id along.
      out.write("\";\r\n         document.BrowsePanel.BPContext.value = parent.m_container;\r\n      }\r\n   }\r\n   \r\n   function changeNameFilter()\r\n   {\r\n      parent.m_nameFilter = document.BrowsePanel.BPNameFilter.value;\r\n      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\r\n      {\r\n         parent.m_nameFilter = \"*\";\r\n         document.BrowsePanel.BPNameFilter.value = parent.m_nameFilter;\r\n      }\r\n   }\r\n   \r\n   function switchToSearchMode()\r\n   {\r\n      parent.m_mode=\"search\";\r\n      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\r\n   }\r\n   \r\n");
      out.write("</script>\r\n\r\n");
      // The onLoad focus targets BPContext, an input that only exists once the script further down
      // writes it with document.writeln. Renaming that input means changing this handler and
      // changeContainer as well.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFEEE9\" onLoad=\"javascript:document.BrowsePanel.BPContext.focus()\">\r\n");


		// The TaskHeader values are stored before the header include below, so they are already in
		// place when that page renders; the icon path is the Button.OS.image string prefixed with
		// dev/.
		c.set("TaskHeader.title", c.string("OS.Simple.BrowseDir") );
		c.set("TaskHeader.iconUrl", "dev/" + c.string("Button.OS.image")  );
		c.set("TaskHeader.bgcolor", "#EFEEE9" );
	
      out.write("  \r\n");
      // This include also flushes, so the head, scripts and header reach the client before any
      // Search variable is read for the results.
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
      out.write("<BR>\r\n\r\n");
      out.write("<form name=\"BrowsePanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\r\n");
      // doGenericSearch submits this form rather than just navigating, so this hidden field,
      // BPContext and BPNameFilter are posted together with the built URL.
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(JSPConduit.toTag(c.var("User.context")));
      out.write("\">\r\n\r\n");
      out.write("<!-- display look in entry field -->\r\n");
      out.write("<NOBR>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.BrowseFrom")));
      out.write("</b>");
      out.write("</FONT>\r\n");
      out.write("&nbsp;&nbsp;");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.BrowseFromEx")));
      out.write("</FONT>");
      out.write("</NOBR>\r\n");
      out.write("<BR>\r\n");
      // The container field is written by script because its initial value lives in
      // parent.m_container in the browser. An empty string falls back to the root name; the toTag
      // called here is a JavaScript function run in the browser, not JSPConduit.toTag.
      out.write("<script>\r\n   var container=parent.m_container;\r\n   if (container==\"\") container=\"");
      out.print(JSPConduit.toScript(c.string("OS.Simple.RootName")));
      out.write("\";\r\n   document.writeln('");
      out.write("<input type=text name=\"BPContext\" value=\"'+toTag(container)+'\" size=35 onChange=\"changeContainer()\">");
      out.write("<BR>');\r\n");
      out.write("</script>\r\n");
      out.write("<BR>\r\n\r\n");

      // These locals are shared by every branch below. altTitle is overwritten just before each
      // image, so one variable serves all alt and title attributes; dCnt starts at zero and rises
      // once per row the results section emits.
      boolean bPartition, bAlias, bContainer, bSelectable;
      String altTitle;    // for alternate titles
      String auxIcon;
      int len, dCnt = 0;  

      // Results are listed only when Search.ShowResultSet is exactly the string true. Because
      // equals is case-sensitive, TRUE or an empty string skips straight to the filter section.
      boolean showResults = c.var("Search.ShowResultSet").equals("true");
      // This first value, the partition hint, is the one the tree-root row prints. The result loop
      // reassigns auxHint per row, which does not affect the root row only because that row is
      // written before the loop.
      String auxHint = JSPConduit.toTag(c.string("OS.Simple.PartitionHint"));
      if (showResults)
      {
         
      out.write("\r\n      ");
      out.write("<!-- display search results -->\r\n\r\n");
          

         // see if there is an up one level entry
         if (!c.var("Search.ParentContainer").equals(""))
         {
         
      // A non-empty Search.ParentContainer writes an up-level row whose link calls upOneLevel; an
      // empty value writes no such row and adds nothing to dCnt.
      out.write("\r\n         ");
      out.write("<!-- display up one level entry -->\r\n         ");
      out.write("<NOBR>");
      out.write("<A href=\"javascript:upOneLevel()\">\r\n");


         // The same altTitle is reused for three images in a row, each set from its own string key
         // just before it is printed; reordering these assignments would put the wrong text on an
         // image.
         altTitle = JSPConduit.toTag(c.string("OS.Simple.UpOneLevel.alt"));

         
      out.write("\r\n         ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/uplevel.gif\" border=0>");
      out.write("</A>&nbsp;&nbsp;\r\n");


         altTitle = JSPConduit.toTag(c.string("OS.Simple.CurrentLevel.alt"));

         
      out.write("\r\n         ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/doubledots.gif\"\r\n");


         altTitle = JSPConduit.toTag(c.string("OS.Simple.ParentLevel.alt"));

         
      out.write("\r\n            border=0>");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.UpOneLevel")));
      out.write("</NOBR>");
      out.write("</FONT>");
      out.write("<BR>\r\n");

            
            // Counts the up-level entry as one displayed line.
            dCnt++;
         }

         // check for pseudo-objects
         if ((c.var("Search.PseudoObjects").length() > 0) && 
             !(c.var("Search.PseudoObjects").equals("...")) && 
             !(c.var("Search.PreviousElements").equals("true")))
         {
            // see if this is the root of the tree search
            if (    (c.var("Search.PseudoObjects").charAt(0) == 'R') &&
                  (c.var("Search.ParentContainer").equals("")) )
            {
               
      // The tree-root row needs an 'R' at index 0 of Search.PseudoObjects and an empty parent
      // container. The enclosing test already rules out an empty string, the value ..., and any
      // page where Search.PreviousElements is true. Example: PseudoObjects R.. with no parent
      // shows the root row; the same flags with a parent set skip it.
      out.write("\r\n            ");
      out.write("<!-- display selectable tree root -->\r\n            ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n            ");
      // Icon and label are two separate anchors to the same ObjectSelectorFinish URL, which passes
      // Search.TreeName as OS.Results. Both hrefs must stay identical, or clicking the icon and
      // clicking the name would choose different results.
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var("Search.TreeName")));
      out.write("\">\r\n");


               altTitle = JSPConduit.toTag( c.string("OS.Simple.TypePrefix") + c.string("ObjectType.Tree_Root"));

               
      out.write("\r\n            ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n                 border=0>");
      out.write("<IMG alt=\"");
      // auxHint still holds the partition hint set before the results section, since no row of the
      // loop has run yet.
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0>");
      out.write("</A>\r\n            ");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var("Search.TreeName")));
      out.write("\">\r\n            ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.TreeName")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");


               dCnt++;
            }

            // see if this is a public node
            if (c.var("Search.PseudoObjects").charAt(2)=='P')
            {
               
      // Index 2 of Search.PseudoObjects decides the public row and index 1 the this row. Each is
      // checked on its own, apart from the root test. Example: RTP with an empty parent yields
      // root, public and this rows in that order and raises dCnt by three.
      out.write("\r\n            ");
      out.write("<!-- display selectable public node -->\r\n            ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n            ");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      // Unlike the root row, the value returned for selection here is the url-encoded OS.Public
      // entry from the string tables rather than a Search variable.
      out.print(JSPConduit.urlEncode(c.string("OS.Public")));
      out.write("\">\r\n");


               altTitle = JSPConduit.toTag( c.string("OS.Simple.TypePrefix") + c.string("OS.Public"));

               
      out.write("\r\n            ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n                 border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n            ");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.Public")));
      out.write("\">\r\n            ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Public")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");


               dCnt++;
            }

            // see if this is a "this" node
            if (c.var("Search.PseudoObjects").charAt(1) == 'T')
            {
               
      // Same layout as the public row; the selected and displayed value is the OS.This string.
      out.write("\r\n            ");
      out.write("<!-- display selectable this node -->\r\n            ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n            ");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.This")));
      out.write("\">\r\n");


               altTitle = JSPConduit.toTag( c.string("OS.Simple.TypePrefix") + c.string("OS.This"));

               
      out.write("\r\n            ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n                 border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n            ");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.This")));
      out.write("\">\r\n            ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.This")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");


               dCnt++;
            }
         }

         
      out.write("\r\n\r\n      ");
      out.write("<!-- display search contents in list -->\r\n");


         // len comes from Search.ResultList.Count through toInt and bounds the index range 0 to
         // len-1 used to build every Search.ResultList.<i> key below.
         len = c.toInt("Search.ResultList.Count");
         if ((len < 1) && 
             ((c.var("Search.PseudoObjects").length() == 0) || 
             (c.var("Search.PseudoObjects").equals("...")))
             )
         {
            
      // The nothing-found message needs a count below one and no usable pseudo flags. Example:
      // Count 0 with PseudoObjects empty or ... prints it. Count 0 with PseudoObjects R.. prints
      // no message, whether or not PreviousElements suppressed the pseudo rows.
      out.write("\r\n         ");
      out.write("<!-- display \"nothing found\" message -->\r\n         ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.ZeroMatch")));
      out.write("</b>");
      out.write("</FONT>\r\n         ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>");
      out.write("<BR>\r\n");

            
            dCnt++;
         }

         
      out.write("\r\n\r\n      ");
      out.write("<!-- display search results entries -->\r\n");


         // Each row reads the variables Search.ResultList.<i>.Name, DisplayName, TypeName,
         // TypeIcon and DisplayAttributes. With len zero or negative, the row loop and the paging
         // controls are both skipped.
         if (len > 0)
         {
            String sDA;    // shorthand display attributes
            
            for (int i=0;i<len;i++)
            {
               // The attribute string is used only when it is exactly four characters long and not
               // four dots. Any other length or value leaves all four flags false, which draws a
               // plain gray row with no down-level link.
               sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
               if (    (sDA.length() == 4) && 
                     !(sDA.equals("...."))
                  )
               {
                  // Each position is tested against one letter, and any other character means
                  // false. Example: C.P. gives container and partition but neither selectable nor
                  // alias, so the row gets a down-level button, the partition icon and gray text.
                  bContainer   = (sDA.charAt(0) == 'C');
                  bSelectable  = (sDA.charAt(1) == 'S');
                  bPartition   = (sDA.charAt(2) == 'P');
                  bAlias       = (sDA.charAt(3) == 'A');
               }
               else
               {
                  // Java's definite-assignment rule needs all four flags set on this path too,
                  // since they are declared without values outside the loop.
                  bContainer = bSelectable = bPartition = bAlias = false;
               }

               // The checks run from most to least specific: partition plus alias, then alias,
               // then partition, else a 7px spacer with an empty hint. Testing bAlias first would
               // hide the combined case.
               if (bPartition && bAlias)
               {
                  auxIcon = "aliaspart.gif";
                  auxHint = JSPConduit.toTag( c.string("OS.Simple.AliasPartitionHint"));
               }
               else if (bAlias)
               {
                  auxIcon = "alias.gif";
                  auxHint = JSPConduit.toTag( c.string("OS.Simple.AliasHint"));
               }
               else if (bPartition)
               {
                  auxIcon = "partition.gif";
                  auxHint = JSPConduit.toTag( c.string("OS.Simple.PartitionHint"));
               }
               else
               {
                  auxIcon = "7px_spacer.gif";
                  auxHint = "";
               }
            
         
      out.write("\r\n\r\n");


               // Containers get a link that calls downOneLevel with the row's name; other rows get
               // a 16px spacer so their icons line up with container rows.
               if (bContainer)
               {
                  
      out.write("\r\n               ");
      out.write("<!-- display container navigation button -->\r\n               ");
      out.write("<A href=\"#\" onClick=\"javascript:downOneLevel('");
      // The name goes through toScript first and then toDisplay before landing inside a
      // single-quoted JavaScript call within an onClick attribute.
      out.print( JSPConduit.toDisplay(JSPConduit.toScript( c.var("Search.ResultList."+i+".Name")) ) );
      out.write("');return false\">\r\n");


                  altTitle = JSPConduit.toTag( c.string("OS.Simple.DownOneLevel.alt"));

                  
      out.write("\r\n               ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/downlevel.gif\" border=0>");
      out.write("</A>&nbsp;&nbsp;\r\n");

               }
               else
               {
                  
      out.write("\r\n               ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n");

               }
                              
               // The type title, OS.Simple.TypePrefix followed by the row's TypeName, is built
               // once per row and shared by the selectable and non-selectable branches.
               altTitle = JSPConduit.toTag( c.string("OS.Simple.TypePrefix") +
                                    c.var("Search.ResultList."+i+".TypeName"));

               // output icons and displayname - see if object is selectable

               if (bSelectable)
               {
                  
      // A selectable row wraps the icons and the display name in two anchors to the
      // ObjectSelectorFinish task, each passing the row's Name as OS.Results.
      out.write("\r\n               ");
      out.write("<!-- a selectable object -->\r\n\t     \t      ");
      out.write("<NOBR>");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var("Search.ResultList."+i+".Name")));
      out.write("\">\r\n        \t      ");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      // The type icon file name comes from the row's TypeIcon variable and is appended under
      // /dev/images/dir/.
      out.print(JSPConduit.toTag(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\r\n         \t      border=0>");
      out.write("<img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>");
      out.write("</A>\r\n        \t      ");
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var("Search.ResultList."+i+".Name")));
      out.write("\">\r\n        \t      ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");

               }
               else
               {
                  
      // A non-selectable row shows the same icons and name without any link, with the name in
      // gray.
      out.write("\r\n       \t      ");
      out.write("<!-- a non-selectable object -->\r\n        \t      ");
      out.write("<NOBR>");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toDisplay(c.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\r\n         \t      border=0>");
      out.write("<img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\r\n        \t   ");
      out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.ResultList."+i+".DisplayName")));
      out.write("</NOBR>");
      out.write("</FONT>");
      out.write("<BR>\r\n");

               }
               // Incremented for every result row, selectable or not, so after the loop dCnt
               // equals the up-level and pseudo rows plus len.
               dCnt++;
            }
         
      out.write("\r\n\t\r\n         ");
      out.write("<script>\r\n            //for (var i=");
      out.print( dCnt );
      out.write("; i");
      out.write("<parent.m_resultsPerPage;i++)\r\n            //{\r\n            //   document.writeln('");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;");
      out.write("</FONT>");
      out.write("<BR>');\r\n            //}\r\n         ");
      out.write("</script>\r\n         ");
      out.write("</font>\r\n\r\n         ");
      out.write("<!-- display previous and next buttons -->\r\n");


            // Paging controls appear when either Search.PreviousElements or Search.NextElements is
            // exactly true. Each link requests the fw.OS.Browse merge again with Movement=Prev or
            // Next and SearchToken=SearchTokenUpdate.
            if (    (c.var("Search.PreviousElements").equals("true")) ||
                  (c.var("Search.NextElements").equals("true"))
               )
            {
               
      out.write("\r\n            ");
      out.write("<BR>\r\n");


               if (c.var("Search.PreviousElements").equals("true"))
               {
                  
      out.write("\r\n               ");
      // Only the opening anchor tag is written by script, because OS.ResultsPerPage must come from
      // parent.m_resultsPerPage in the browser; the image and closing tag that follow are plain
      // markup completing that anchor.
      out.write("<script>\r\n                  document.writeln('");
      out.write("<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Movement=Prev&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n               ");
      out.write("</script>\r\n");


                  altTitle = JSPConduit.toTag(c.string("Button.Previous.alt"));

                  
      out.write("\r\n               ");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print( JSPConduit.toTag(c.string("Button.Previous.image")) );
      out.write("\" border=0>");
      out.write("</a>\r\n");

               }
               
               // Same construction as the previous link, with Movement=Next; both links can appear
               // together.
               if (c.var("Search.NextElements").equals("true"))
               {
                  
      out.write("\r\n               ");
      out.write("<script>\r\n               document.writeln('");
      out.write("<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Movement=Next&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n               ");
      out.write("</script>\r\n");


                  altTitle = JSPConduit.toTag( c.string("Button.Next.alt"));

                  
      out.write("\r\n               ");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag(c.string("Button.Next.image")));
      out.write("\" border=0>");
      out.write("</a>\r\n");

               }
               
      out.write("\r\n            ");
      out.write("<BR>\r\n");

            }
         }   // end if (len > 0)

         
      out.write("\r\n   ");
      out.write("<BR>\r\n");

      }   // end if show results

      
      // From here on, the name filter, type list and buttons are written whether or not results
      // were shown.
      out.write("\r\n\r\n");
      out.write("<NOBR>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.BrowseFor")));
      out.write("</b>");
      out.write("</FONT>\r\n");
      out.write("&nbsp;&nbsp;");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.BrowseForEx")));
      out.write("</FONT>");
      out.write("</NOBR>");
      out.write("<BR>\r\n");
      // The filter field is written by script from parent.m_nameFilter, falls back to '*' when
      // that is empty, and is limited to 128 characters by maxlength.
      out.write("<script>\r\n   var filter=parent.m_nameFilter;\r\n   if (filter==\"\") filter=\"*\";\r\n   document.writeln('");
      out.write("<input type=text name=\"BPNameFilter\" value=\"'+toTag(filter)+'\" size=35  maxlength=\"128\" onChange=\"changeNameFilter()\">");
      out.write("<BR>');\r\n");
      out.write("</script>\r\n");
      out.write("<BR>\r\n\r\n");
      out.write("<!-- display search type filter -->\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
      out.write("<NOBR>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.BrowseObjectTypes")));
      out.write("</b>");
      out.write("</NOBR>");
      out.write("<BR>\r\n");
      out.write("</FONT>\r\n\r\n");
      out.write("<table>\r\n");
      out.write("<tr>\r\n");
      out.write("<td>&nbsp;&nbsp;");
      out.write("</td>\r\n");
      out.write("<td>\r\n   ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>\r\n   ");
      // Lists parent.m_displayTypes and then parent.m_pseudoDisplayTypes, one line each. The
      // server adds nothing here, so the types shown depend entirely on the parent frame's two
      // arrays.
      out.write("<script>\r\n      for (var i=0; i");
      out.write("<parent.m_displayTypes.length; i++)\r\n      {\r\n         document.writeln(\"");
      out.write("<NOBR>\"+parent.m_displayTypes[i]+\"");
      out.write("</NOBR>");
      out.write("<BR>\");\r\n      }\r\n      for (var i=0; i");
      out.write("<parent.m_pseudoDisplayTypes.length; i++)\r\n      {\r\n         document.writeln(\"");
      out.write("<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"");
      out.write("</NOBR>");
      out.write("<BR>\");\r\n      }\r\n   ");
      out.write("</script>\r\n   ");
      out.write("</FONT>\r\n");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<BR>\r\n\r\n");
      out.write("<!-- display browse and cancel buttons -->\r\n");
      // Browse uses doGenericSearch, the same submit as the form's onSubmit, so the current
      // container and filter fields are posted with it.
      out.write("<a href=\"javascript:doGenericSearch()\">\r\n");


	altTitle = JSPConduit.toTag( c.string("Button.Browse.alt") );

	
      out.write("\r\n");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag(c.string("Button.Browse.image")));
      out.write("\" border=0>");
      out.write("</a>\r\n");
      out.write("&nbsp;&nbsp;\r\n");
      // Cancel opens the same finish task as the selection links but passes an empty OS.Results.
      out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=\">\r\n");


	altTitle = JSPConduit.toTag( c.string("Button.Cancel.alt") );

	
      out.write("\r\n");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag(c.string("Button.Cancel.image")));
      out.write("\" border=0>");
      out.write("</a>\r\n");
      out.write("<BR>\r\n\r\n");
      out.write("<!-- switch to search mode link -->\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
      // Leaves browse mode through switchToSearchMode, which sets parent.m_mode before loading the
      // search panel.
      out.write("<a style=\"color: #039;\" href=\"#\" onClick=\"javascript:switchToSearchMode()\">\r\n");
      out.write("<FONT size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Simple.SwitchToSearchMode")));
      out.write("</FONT>");
      out.write("</a>\r\n");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n");
      out.write("</form> \r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable __t) {
      // On any failure, the writer saved before the try is restored and its unflushed buffer is
      // discarded, so error output does not follow a half-written page. Content already flushed,
      // for instance by the includes, has already gone to the client.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(__t);
      return;
    } finally {
      // Runs on success and failure alike, returning the page context to the factory that issued
      // it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    // ---- the same page name in another device folder, kept as a nested page ----
    public static class Pocket extends org.apache.jasper.runtime.HttpJspBase {
    
        /**
         * As a static nested class, Pocket has its own static include vector and shares no field
         * with the outer page.
         */
        private static java.util.Vector _jspx_includes;

        public Pocket() {}

        public java.util.List getIncludes() {
            return _jspx_includes;
        }
    
        /**
         * Serves the compact variant. It follows the same scripts and result rules as the outer
         * page, but uses OS.Pocket resource keys, narrower inputs, centered buttons, selection
         * links aimed at the parent frame, padding lines after the result list, a second task
         * header after the results, and paging through posted forms.
         */
        public void _jspService(HttpServletRequest request,
                                HttpServletResponse response)
            throws java.io.IOException, ServletException {
            javax.servlet.jsp.JspFactory _jspxFactory = null;
            javax.servlet.jsp.PageContext pageContext = null;
            HttpSession session = null;
            javax.servlet.ServletContext application = null;
            javax.servlet.ServletConfig config = null;
            javax.servlet.jsp.JspWriter out = null;
            Object page = this;
            javax.servlet.jsp.JspWriter _jspx_out = null;

            try {
                _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
                response.setContentType( "text/html;charset=utf-8");
                pageContext = _jspxFactory.getPageContext(this, request, 
                 response, null, true, 8192, true);
                application = pageContext.getServletContext();
                config = pageContext.getServletConfig();
                session = pageContext.getSession();
                out = pageContext.getOut();
                _jspx_out = out;
                out.write("\r\n");

       // The conduit and string tables are prepared as in the outer page, before any lookup.
       JSPConduit c = JSPConduit.getJSPConduit( request );
       c.stringTable( "DevResources");
       c.stringTable( "FwResources");

                out.write("\r\n\r\n");

   
                out.write("<HEAD>\r\n");

          // The head carries only the title, with no stylesheet link and no script include. The
          // inputs written later call parent.toTag instead of a local toTag.
          out.write("<TITLE>");
          out.write("OSPocketBrowse");
          out.write("</TITLE>\r\n");

          out.write("</HEAD>\r\n\r\n");

 
    // scripts for all cases

                out.write("<script language=\"JavaScript\">\r\n\r\n   function doGenericSearch()\r\n   {\r\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n      strURL += \"&Search.ContextId=");
                out.print(JSPConduit.urlEncode( c.var( "Search.ContextId")));
                // Same client functions as the outer page, except that the root fallback uses
                // OS.Pocket.RootName, and getTitle is added below.
                out.write("\";\r\n      strURL += parent.buildUrlParms();\r\n\r\n      document.BrowsePanel.action = strURL;\r\n      document.BrowsePanel.submit();\r\n   }\r\n\r\n   function downOneLevel(objectName)\r\n   {\r\n      parent.m_container=objectName;\r\n      doGenericSearch();\r\n   }\r\n\r\n   function upOneLevel()\r\n   {\r\n      parent.m_container=\"");
                out.print(JSPConduit.toScript( c.var( "Search.ParentContainer")));
                out.write("\";\r\n      doGenericSearch();\r\n   }\r\n\r\n   function changeContainer(containerName)\r\n   {\r\n      parent.m_container = document.BrowsePanel.BPContext.value;\r\n      if (parent.m_container == null || parent.m_container.length==0)\r\n      {\r\n         parent.m_container = \"");
                out.print(JSPConduit.toScript( c.string( "OS.Pocket.RootName")));
                out.write("\";\r\n         document.BrowsePanel.BPContext.value = parent.m_container;\r\n      }\r\n   }\r\n\r\n   function changeNameFilter()\r\n   {\r\n      parent.m_nameFilter = document.BrowsePanel.BPNameFilter.value;\r\n      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\r\n      {\r\n         parent.m_nameFilter = \"*\";\r\n         document.BrowsePanel.BPNameFilter.value = parent.m_nameFilter;\r\n      }\r\n   }\r\n\r\n   function switchToSearchMode()\r\n   {\r\n      parent.m_mode=\"search\";\r\n      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
                out.print( JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                // getTitle returns parent.m_container, or the Pocket root name when that is empty;
                // it is the function named as the task header callback when results are shown.
                out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\r\n   }\r\n\r\n   function getTitle()\r\n   {\r\n      var container=parent.m_container;\r\n      if (container==\"\") container=\"");
                out.print( c.string( "OS.Pocket.RootName"));
                out.write("\";\r\n      return container;\r\n   }\r\n");
                out.write("</script>\r\n\r\n");
     // begin <BODY>
                out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFF0E8\">\r\n");

       // taskheader
       if( c.var("Search.ShowResultSet").equals( "true")) 
          c.set( "TaskHeader.callback", "getTitle");
       else
          c.set( "TaskHeader.title", c.string( "OS.Pocket.BrowseDir"));

                out.write("\r\n");
          // Just before this include, TaskHeader.callback is set to getTitle when
          // Search.ShowResultSet is true; otherwise TaskHeader.title gets the OS.Pocket.BrowseDir
          // string.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp"), out, true);
                out.write("<BR>\r\n");
     // Clearing the callback right after the include keeps it from carrying over to the second
     // header include after the result list, which relies on the title set there instead.
     c.set( "TaskHeader.callback", ""); 

                out.write("\r\n\r\n");
 
       // Same exact, case-sensitive match on Search.ShowResultSet as the outer page; it gates the
       // whole results block.
       boolean showResults = (c.var("Search.ShowResultSet").equals( "true"));
       // for internal use
       String  altTitle    = "";

       // Initial hint for the tree-root row; the result loop overwrites it per row, after the root
       // row has been written.
       String  auxHint     = JSPConduit.toTag (c.string( "OS.Pocket.PartitionHint"));
       int     dCnt        = 0;

          if( showResults) {
         
                out.write("\r\n      ");
                out.write("<!-- display search results -->\r\n");

             // show corrected parent container
             if( !c.var( "Search.ParentContainer").equals( "")) {
            
                // Up-level row built as in the outer page, using the OS.Pocket alt keys and
                // raising dCnt by one.
                out.write("\r\n         ");
                out.write("<!-- display up one level entry -->\r\n"); 

                out.write("         ");
                out.write("<NOBR>");
                out.write("<A href=\"javascript:upOneLevel()\">\r\n");
                    altTitle = JSPConduit.toTag (c.string( "OS.Pocket.UpOneLevel.alt"));
                
                out.write("\r\n         ");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/uplevel.gif\" border=0>");
                out.write("</A>&nbsp;&nbsp;\r\n");
                    altTitle = JSPConduit.toTag (c.string( "OS.Pocket.CurrentLevel.alt"));
                
                out.write("\r\n         ");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/doubledots.gif\"\r\n");
                    altTitle = JSPConduit.toTag (c.string( "OS.Pocket.ParentLevel.alt"));
                
                out.write("\r\n              border=0>");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/7px_spacer.gif\" border=0>");
                out.write("</A>\r\n         ");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.UpOneLevel")));
                out.write("</NOBR>");
                out.write("</FONT>");
                out.write("<BR>\r\n");
                dCnt++;
             }

             // does a starting point for the browsing exist?
             if( c.var( "Search.PseudoObjects").length() > 0 && 
               !c.var( "Search.PseudoObjects").equals( "...") && 
               !c.var( "Search.PreviousElements").equals( "true")) {
         
                // is a root selectable as starting point?
                if( c.var( "Search.PseudoObjects").charAt(0) == 'R' &&
                    c.var( "Search.ParentContainer").equals( "")) {
                
               
                // target=_parent makes choosing the root open the finish task in the parent frame
                // rather than this one; every selection link and the Cancel link in Pocket carry
                // the same target.
                out.write("\r\n            ");
                out.write("<!-- display selectable tree root -->\r\n            ");
                out.write("<NOBR>");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n            ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.var( "Search.TreeName")));
                out.write("\">\r\n");
                     altTitle = JSPConduit.toTag (c.string( "OS.Pocket.TypePrefix") + c.string( "ObjectType.Tree_Root"));
                 
                out.write("\r\n            ");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/dir/Tree.gif\"\r\n                 border=0>");
                out.write("<IMG alt=\"");
                out.print( auxHint);
                out.write("\" title=\"");
                out.print( auxHint);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/partition.gif\" border=0>");
                out.write("</A>\r\n            ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.var( "Search.TreeName")));
                out.write("\">\r\n            ");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.print( JSPConduit.toDisplay (c.var( "Search.TreeName")));
                out.write("</NOBR>");
                out.write("</A>");
                out.write("</FONT>");
                out.write("<BR>\r\n");
                dCnt++;
                }

                // is the public node selectable as starting point?
                if( c.var( "Search.PseudoObjects").charAt(2) == 'P') {
            
                // Same index rules as the outer page: 'P' at index 2 for the public row and 'T' at
                // index 1 for the this row, each independent of the root test.
                out.write("\r\n         ");
                out.write("<!-- display selectable public node -->\r\n            ");
                out.write("<NOBR>");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n            ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.string( "OS.Public")));
                out.write("\">\r\n");
                     altTitle = JSPConduit.toTag (c.string( "OS.Pocket.TypePrefix") + c.string( "OS.Public"));
                 
                out.write("\r\n            ");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/dir/Tree.gif\"\r\n                 border=0>");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/7px_spacer.gif\" border=0>");
                out.write("</A>\r\n            ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.string( "OS.Public")));
                out.write("\">\r\n            ");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Public")));
                out.write("</NOBR>");
                out.write("</A>");
                out.write("</FONT>");
                out.write("<BR>\r\n");
                dCnt++;
                }

                // is the this node selectable as starting point?
                if( c.var( "Search.PseudoObjects").charAt(1) == 'T') {
              
                out.write("\r\n            ");
                out.write("<!-- display selectable this node -->\r\n            ");
                out.write("<NOBR>");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n            ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.string( "OS.This")));
                out.write("\">\r\n");
                     altTitle = JSPConduit.toTag (c.string( "OS.Pocket.TypePrefix") + c.string( "OS.This"));
                 
                out.write("\r\n            ");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/dir/Tree.gif\"\r\n                 border=0>");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/7px_spacer.gif\" border=0>");
                out.write("</A>\r\n            ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.string( "OS.This")));
                out.write("\">\r\n            ");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.print( JSPConduit.toDisplay (c.string( "OS.This")));
                out.write("</NOBR>");
                out.write("</A>");
                out.write("</FONT>");
                out.write("<BR>\r\n");
                dCnt++;
                }
             }

         
                out.write("\r\n\r\n      ");
                out.write("<!-- display search contents in list -->\r\n");
 
             // Read through toInt as in the outer page, but declared here as a local of the
             // results block.
             int len = c.toInt ("Search.ResultList.Count");

             // there are no search results
             if( len < 1 && (c.var( "Search.PseudoObjects").length() == 0 || c.var( "Search.PseudoObjects").equals( "..."))) {
           
                // Same condition as the outer page: a count below one with PseudoObjects empty or
                // ... shows the OS.Pocket.ZeroMatch text.
                out.write("\r\n         ");
                out.write("<!-- display \"nothing found\" message -->\r\n         ");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.write("<b>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.ZeroMatch")));
                out.write("</b>");
                out.write("</FONT>\r\n         ");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>");
                out.write("<BR>\r\n");
                dCnt++;
             }
           
                out.write("\r\n\r\n      ");
                out.write("<!-- display search results entries -->\r\n");

             // display the group contents in a list
             if( len > 0) {
         
     // The flags, sDA and auxIcon are declared inside the loop, so no value carries over between
     // rows; auxHint is declared outside and keeps the last row's value after the loop.
     for( int i = 0; i < len; i++) {
                   boolean bContainer, bSelectable, bPartition, bAlias;
                   String  sDA        = c.var( "Search.ResultList." + i + ".DisplayAttributes");
                   String  auxIcon;

                   // Same four-character rule: C at position 0, S at 1, P at 2, A at 3. Example:
                   // .SPA gives a selectable, non-container row with the combined alias-partition
                   // icon.
                   if( sDA.length() == 4 && !sDA.equals( "....")) {
                     bContainer = (sDA.charAt(0) == 'C');
                     bSelectable= (sDA.charAt(1) == 'S');
                     bPartition = (sDA.charAt(2) == 'P');
                     bAlias     = (sDA.charAt(3) == 'A');
                   }
                   else
                     bContainer = bSelectable = bPartition = bAlias = false;

                   // auxiliary icon depends on partition- and alias-challenge
                   if( bPartition && bAlias) {
                      // weird case, the icon should tell all facts ...
                      auxIcon = "aliaspart.gif";
                      // Same precedence as the outer page: combined first, then alias, then
                      // partition, then the 7px spacer with an empty hint.
                      auxHint = JSPConduit.toTag (c.string( "OS.Pocket.AliasPartitionHint"));
                   }
                   else if( bAlias) {
                      auxIcon = "alias.gif";
                      auxHint = JSPConduit.toTag (c.string( "OS.Pocket.AliasHint"));
                   }
                   else if( bPartition) {
                      auxIcon = "partition.gif";
                      auxHint = JSPConduit.toTag (c.string( "OS.Pocket.PartitionHint"));
                   }
                   else {
                      auxIcon = "7px_spacer.gif";
                      auxHint = "";
                   }
            
                out.write("\r\n\r\n");
     // Containers get the downOneLevel link, other rows a 16px spacer to keep the icon columns
     // aligned.
     if( bContainer) {
            
                out.write("\r\n               ");
                out.write("<!-- display container navigation button -->\r\n               ");
                out.write("<A href=\"#\" onClick=\"javascript:downOneLevel('");
                out.print( JSPConduit.toDisplay (JSPConduit.toScript (c.var( "Search.ResultList." + i + ".Name"))));
                out.write("');return false\">\r\n");
                      altTitle = JSPConduit.toTag (c.string( "OS.Pocket.DownOneLevel.alt"));
                  
                out.write("\r\n               ");
                out.write("<IMG alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/downlevel.gif\" border=0>");
                out.write("</A>&nbsp;&nbsp;\r\n");
                   } else {
            
                out.write("\r\n               ");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\r\n");

                   }

                   // the type of the object
                   altTitle = JSPConduit.toTag (c.string( "OS.Pocket.TypePrefix") + c.var( "Search.ResultList." + i + ".TypeName"));

                   // the display depends on the allowed selection
                   if( bSelectable) {
           
                // A selectable row links both the icons and the name to the finish task in the
                // parent frame, with the row's Name as OS.Results.
                out.write("\r\n               ");
                out.write("<!-- a selectable object -->\r\n\t            ");
                out.write("<NOBR>");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.var( "Search.ResultList." + i + ".Name")));
                out.write("\">\r\n               ");
                out.write("<img alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/dir/");
                out.print(  JSPConduit.toTag (c.var( "Search.ResultList." + i + ".TypeIcon")));
                out.write("\"\r\n                  border=0>");
                out.write("<img alt=\"");
                out.print( auxHint);
                out.write("\" title=\"");
                out.print( auxHint);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/");
                out.print( auxIcon);
                out.write("\" border=0>");
                out.write("</A>\r\n               ");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=");
                out.print( JSPConduit.urlEncode( c.var( "Search.ResultList." + i + ".Name")));
                out.write("\">\r\n               ");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.print( JSPConduit.toDisplay (c.var( "Search.ResultList." + i + ".DisplayName")));
                out.write("</NOBR>");
                out.write("</FONT>");
                out.write("</A>");
                out.write("<BR>\r\n");
                   }
                   else {
                
                    // A non-selectable row repeats the icons and name without a link, in gray.
                    out.write("\r\n               ");
                    out.write("<!-- a non-selectable object -->\r\n               ");
                    out.write("<NOBR>");
                    out.write("<img alt=\"");
                    out.print( altTitle);
                    out.write("\" title=\"");
                    out.print( altTitle);
                    out.write("\" src=\"");
                    out.print(  c.getModulesUrl());
                    out.write("/dev/images/dir/");
                    out.print(  JSPConduit.toDisplay (c.var( "Search.ResultList." + i + ".TypeIcon")));
                    out.write("\"\r\n                  border=0>");
                    out.write("<img alt=\"");
                    out.print( auxHint);
                    out.write("\" title=\"");
                    out.print( auxHint);
                    out.write("\" src=\"");
                    out.print(  c.getModulesUrl());
                    out.write("/fw/images/");
                    out.print( auxIcon);
                    out.write("\" border=0>\r\n               ");
                    out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
                    out.print( JSPConduit.toDisplay (c.var( "Search.ResultList." + i + ".DisplayName")));
                    out.write("</NOBR>");
                    out.write("</FONT>");
                    out.write("<BR>\r\n");
                   }
                   // Counted for every row so the padding loop below knows how many lines are
                   // already used.
                   dCnt++;
                }
                  
                out.write("\r\n\r\n         ");
                // Writes spacer lines from dCnt up to parent.m_resultsPerPage. Example: an
                // up-level row plus 4 results gives dCnt 5, and with 10 results per page five
                // spacer lines follow; when dCnt already reaches the page size, nothing is added.
                out.write("<script>\r\n            for (var i=");
                out.print(  dCnt);
                out.write("; i");
                out.write("<parent.m_resultsPerPage;i++)\r\n            {\r\n               document.writeln('");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;");
                out.write("</FONT>");
                out.write("<BR>');\r\n            }\r\n         ");
                out.write("</script>\r\n         ");
                out.write("<BR>\r\n\r\n         ");
                out.write("<!-- display previous and next buttons -->\r\n         ");
                out.write("<CENTER>\r\n         ");
                out.write("<table>\r\n            ");
                out.write("<tr>\r\n");

                   // When neither Previous nor Next applies, a single spacer cell keeps the table
                   // row from being empty. Otherwise two cells are written, each filled only if
                   // its direction applies.
                   if( c.var( "Search.PreviousElements").equals( "true") || 
                       c.var( "Search.NextElements"    ).equals( "true")) {
                 
                out.write("\r\n                  ");
                out.write("<td>\r\n");
                         if( c.var( "Search.PreviousElements").equals( "true")) {
                   
                out.write("\r\n                     ");
                // Only the opening form tag is written by script, so its action can include
                // parent.m_resultsPerPage. The image input and closing tag that follow are plain
                // markup inside that form, and clicking the image posts it.
                out.write("<script>\r\n                        document.writeln('");
                out.write("<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Movement=Prev&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n                     ");
                out.write("</script>\r\n");
                            altTitle = JSPConduit.toTag (c.string( "Button.Previous.alt"));
                        
                out.write("\r\n                     ");
                out.write("<input type=image name=\"Previous\" alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/");
                out.print( c.string( "Button.Previous.image"));
                out.write("\" border=0>\r\n                     ");
                out.write("</form>\r\n");
                         }
                   
                out.write("\r\n                  ");
                out.write("</td>\r\n\r\n                  ");
                out.write("<td>\r\n");
                         if( c.var( "Search.NextElements").equals( "true")) {
                   
                out.write("\r\n                     ");
                out.write("<script>\r\n                        document.writeln('");
                out.write("<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Movement=Next&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n                     ");
                out.write("</script>\r\n");
                            altTitle = JSPConduit.toTag (c.string( "Button.Next.alt"));
                        
                out.write("\r\n                     ");
                out.write("<input type=image name=\"Next\" alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/");
                out.print( c.string( "Button.Next.image"));
                out.write("\" border=0>\r\n                     ");
                out.write("</form>\r\n");
                         }
                   
                out.write("\r\n                  ");
                out.write("</td>\r\n");
                   } else {
                 
                out.write("\r\n                  ");
                out.write("<td>\r\n                     ");
                out.write("<IMG src=\"");
                out.print(  c.getModulesUrl());
                out.write("/fw/images/16px_spacer.gif\" border=0>\r\n                  ");
                out.write("</td>\r\n");
                   }
               
                out.write("\r\n            ");
                out.write("</tr>\r\n         ");
                out.write("</table>\r\n         ");
                out.write("</CENTER>\r\n\r\n         ");
                out.write("<BR>");
                out.write("<BR>\r\n");

                // The title is set just before the second header include, so that include uses it
                // in place of the getTitle callback cleared after the first one.
                c.set( "TaskHeader.title", c.string( "OS.Pocket.BrowseDir"));
            
                out.write("\r\n         ");
             // The second header include, flushed like the first, closes the results block.
             org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp"), out, true);
                out.write("<BR>\r\n");

             }
          }
      
                out.write("\r\n   ");
                out.write("</FONT>\r\n\r\n");
                // The BrowsePanel form opens after the results, so the result links and the
                // separate paging forms above stay outside it; only the fields from here on are
                // posted by doGenericSearch.
                out.write("<form name=\"BrowsePanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\r\n");
                out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
                out.print(  JSPConduit.toTag (c.var("User.context")));
                out.write("\">\r\n\r\n");

                out.write("<BR>\r\n");
                out.write("<NOBR>");
                out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
                out.write("<b>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.BrowseFrom")));
                out.write("</b>&nbsp;&nbsp;");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.BrowseFromEx")));
                out.write("</NOBR>");
                out.write("</FONT>\r\n");
                out.write("<BR>\r\n");

    // scripts for single actions

                out.write("<script>\r\n   var container=parent.m_container;\r\n   if (container==\"\") container=\"");
                // The container field follows the outer page's rule, with an empty value falling
                // back to the Pocket root name, but it is 20 characters wide and passes its value
                // through parent.toTag.
                out.print(  c.string( "OS.Pocket.RootName"));
                out.write("\";\r\n   document.writeln('");
                out.write("<input type=text name=\"BPContext\" value=\"'+parent.toTag(container)+'\" size=20 onChange=\"changeContainer()\">");
                out.write("<BR>');\r\n");
                out.write("</script>\r\n");
                out.write("</FONT>\r\n\r\n");
                out.write("<BR>\r\n");
                out.write("<NOBR>");
                out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
                out.write("<b>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.BrowseFor")));
                out.write("</b>&nbsp;&nbsp;");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.BrowseForEx")));
                out.write("</NOBR>");
                out.write("<BR>\r\n");
                // Filter field: an empty value falls back to '*'; it is 20 characters wide and
                // takes at most 128 characters.
                out.write("<script>\r\n   var filter=parent.m_nameFilter;\r\n   if (filter==\"\") filter=\"*\";\r\n   document.writeln('");
                out.write("<input type=text name=\"BPNameFilter\" value=\"'+parent.toTag(filter)+'\" size=20 maxlength=\"128\" onChange=\"changeNameFilter()\">");
                out.write("<BR>');\r\n");
                out.write("</script>\r\n");
                out.write("</FONT>\r\n");
                out.write("<BR>\r\n");
                out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
                out.write("<NOBR>");
                out.write("<b>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.BrowseObjectTypes")));
                out.write("</b>");
                out.write("</NOBR>");
                out.write("<BR>\r\n");
                out.write("</FONT>\r\n   ");
                out.write("<table>\r\n   ");
                out.write("<tr>\r\n   ");
                out.write("<td>&nbsp;&nbsp;");
                out.write("</td>\r\n   ");
                out.write("<td>");
                out.write("<FONT face=\"Helvetica,Arial\" size=-2>\r\n   ");
                // The type list is drawn from the parent frame's two arrays, as in the outer page.
                out.write("<script>\r\n      for (var i=0; i");
                out.write("<parent.m_displayTypes.length; i++)\r\n      {\r\n         document.writeln(\"");
                out.write("<NOBR>\"+parent.m_displayTypes[i]+\"");
                out.write("</NOBR>");
                out.write("<BR>\");\r\n      }\r\n      for (var i=0; i");
                out.write("<parent.m_pseudoDisplayTypes.length; i++)\r\n      {\r\n         document.writeln(\"");
                out.write("<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"");
                out.write("</NOBR>");
                out.write("<BR>\");\r\n      }\r\n   ");
                out.write("</script>\r\n   ");
                out.write("</FONT>\r\n   ");
                out.write("</td>\r\n   ");
                out.write("</tr>\r\n   ");
                out.write("</table>\r\n\r\n");
                out.write("<BR>\r\n\r\n");
                out.write("<!-- display browse and cancel buttons -->\r\n");
                out.write("<CENTER>\r\n");
                // Browse submits through doGenericSearch like the form's onSubmit; Cancel below
                // opens the finish task in the parent frame with an empty OS.Results.
                out.write("<a href=\"javascript:doGenericSearch()\">\r\n");
     altTitle = JSPConduit.toTag (c.string( "Button.Browse.alt")); 
                out.write("\r\n");
                out.write("<img alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/");
                out.print(  JSPConduit.toTag (c.string( "Button.Browse.image")));
                out.write("\" border=0>");
                out.write("</a>\r\n&nbsp;&nbsp;\r\n");
                out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                out.print(  JSPConduit.urlEncode( c.var( "User.context")));
                out.write("&Search.ContextId=");
                out.print( JSPConduit.urlEncode( c.var("Search.ContextId")));
                out.write("&OS.Results=\">\r\n");
                 altTitle = JSPConduit.toTag (c.string( "Button.Cancel.alt")); 
                out.write("\r\n");
                out.write("<img alt=\"");
                out.print( altTitle);
                out.write("\" title=\"");
                out.print( altTitle);
                out.write("\" src=\"");
                out.print(  c.getModulesUrl());
                out.write("/dev/images/");
                out.print(  JSPConduit.toTag (c.string( "Button.Cancel.image")));
                out.write("\" border=0>");
                out.write("</a>\r\n");
                out.write("<BR>");
                out.write("<BR>\r\n\r\n");
                out.write("<!-- switch to search mode link -->\r\n");
                // Leaves browse mode; switchToSearchMode sets parent.m_mode and loads the search
                // panel into parent.Body.
                out.write("<a href=\"javascript:switchToSearchMode()\">\r\n");
                out.write("<FONT size=-2>");
                out.print( JSPConduit.toDisplay (c.string( "OS.Pocket.SwitchToSearchMode")));
                out.write("</FONT>");
                out.write("</a>\r\n");
                out.write("<BR>");
                out.write("<BR>&nbsp;\r\n");
                out.write("</CENTER>\r\n\r\n");
                out.write("</form>\r\n");
                out.write("</BODY>\r\n");
                out.write("</HTML>\r\n");
            } catch (Throwable t) {
                // Same recovery as the outer page: restore the writer, drop unflushed output and
                // pass the throwable to handlePageException. Nothing follows the catch except the
                // finally block.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } finally {
                // Releases the page context whether rendering finished or failed.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
