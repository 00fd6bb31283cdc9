/*
 * Renders the pocket-device browse panel of an object selector as one HTML page, reading search
 * state from a JSPConduit2 bound to the request and writing markup straight to the JSP writer. It
 * first emits client script that reads and updates state held in the parent frame (m_container,
 * m_nameFilter, m_mode, m_resultsPerPage, buildUrlParms). It then writes a task header and, when
 * Search.ShowResultSet is "true", the current result page: up-level, pseudo-object and per-result
 * rows, padding and Previous/Next buttons. It ends with the BrowsePanel form for a new container
 * or name filter, Browse and Cancel buttons and a switch to search mode. Selection links go to
 * fw.ObjectSelectorFinish with the chosen name in OS.Results, while navigation reposts to
 * fw.ObjectSelector merged back into this panel.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS;

import com.novell.webaccess.common.JSPConduit2;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Pocket Browse Objects panel
 */
public final class Browse_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Private and never assigned in this class, so getDependants below returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the whole response in one pass. The locals are declared before the try so the catch and
   * finally blocks can still reach the writer and page context when setup itself fails.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requests a session and an 8192-character buffer with auto-flush. The buffer is what lets
      // the catch block discard output that has not yet been sent before it handles an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can restore it, whatever out points to when
      // the failure happens.
      _jspx_out = out;

      out.write('\n');
      // Every later read goes through this one conduit. The two string tables are named before any
      // conduit.string lookup on the page.
      JSPConduit2 conduit=JSPConduit2.getJSPConduit(request);
      conduit.stringTable("DevResources"); conduit.stringTable("FwResources");
      // doGenericSearch reposts the BrowsePanel form to fw.ObjectSelector merged into
      // fw.OS.Browse, carrying this request's Search.ContextId plus whatever parent.buildUrlParms
      // appends. Because of this, every navigation from this panel comes back to this same page.
      out.write("\n\n<HEAD>\n<TITLE>OSPocketBrowse</TITLE>\n</HEAD>\n\n<script language=\"JavaScript\">\n\n   function doGenericSearch()\n   {\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&SearchToken=SearchTokenPost\";\n      strURL += \"&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      // downOneLevel takes the container name from the clicked row. upOneLevel instead has the
      // server's Search.ParentContainer baked in as a script literal at render time.
      out.write("\";\n      strURL += parent.buildUrlParms();\n\n      document.BrowsePanel.action = strURL;\n      document.BrowsePanel.submit();\n   }\n\n   function downOneLevel(objectName)\n   {\n      parent.m_container=objectName;\n      doGenericSearch();\n   }\n\n   function upOneLevel()\n   {\n      parent.m_container=\"");
      out.print(conduit.toScript(conduit.var("Search.ParentContainer")));
      // When the container box is emptied, the localized root name is put back both into
      // parent.m_container and into the field, so a later search never posts an empty container.
      out.write("\";\n      doGenericSearch();\n   }\n\n   function changeContainer(containerName)\n   {\n      parent.m_container = document.BrowsePanel.BPContext.value;\n      if (parent.m_container == null || parent.m_container.length==0)\n      {\n         parent.m_container = \"");
      out.print(conduit.toScript(conduit.string("OS.Pocket.RootName")));
      // An empty name filter falls back to "*" in the same way. switchToSearchMode sets
      // parent.m_mode and loads the search panel into parent.Body with SearchTokenRestart, passing
      // the same context and URL parameters.
      out.write("\";\n         document.BrowsePanel.BPContext.value = parent.m_container;\n      }\n   }\n\n   function changeNameFilter()\n   {\n      parent.m_nameFilter = document.BrowsePanel.BPNameFilter.value;\n      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\n      {\n         parent.m_nameFilter = \"*\";\n         document.BrowsePanel.BPNameFilter.value = parent.m_nameFilter;\n      }\n   }\n\n   function switchToSearchMode()\n   {\n      parent.m_mode=\"search\";\n      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      // getTitle returns the root name when parent.m_container is empty. Its name is handed to the
      // task header as a callback when results are shown.
      out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\n   }\n\n   function getTitle()\n   {\n      var container=parent.m_container;\n      if (container==\"\") container=\"");
      out.print(conduit.string("OS.Pocket.RootName"));
      out.write("\";\n      return container;\n   }\n</script>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFF0E8\">\n");
 // With a result set, the header is told to call getTitle so its title shows the browser's current
 // container. Otherwise it gets the fixed BrowseDir string.
 if (conduit.var("Search.ShowResultSet").equals("true")) {
        conduit.set("TaskHeader.callback", "getTitle");
    } else {
       conduit.set("TaskHeader.title", conduit.string("OS.Pocket.BrowseDir"));
    }
    out.write('\n');
      // The task header is a separate page included with flush set, so its markup lands between
      // this page's script block and the result list.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp") , out, true);
      out.write("<BR>\n");
 // Cleared right after the first include so the callback does not carry into the second header
 // include at the foot of the result list. That second header gets a plain title instead.
 conduit.set("TaskHeader.callback", ""); 
      out.write('\n');
      out.write('\n');
 
        // Drives the whole result section. When it is false, only the BrowsePanel form further
        // down is written after the header.
        boolean showResults = conduit.var("Search.ShowResultSet").equals("true");

        String altTitle = "";
        // Starts as the partition hint because the tree-root row, written before the result loop,
        // uses it for its partition icon. The loop overwrites it for each result.
        String auxHint = conduit.toTag(conduit.string("OS.Pocket.PartitionHint"));

        // Counts rows actually written: the up-level row, pseudo-object rows, the nothing-found
        // message and each result. The count later sets where the blank padding rows begin.
        int dCnt = 0;

        if (showResults) 
        {

      out.write("\n      <!-- display search results -->\n");

            // display up one level entry
            if (!conduit.var("Search.ParentContainer").equals("")) 
            {

      // Written only when the server reports a parent container; at the top level ParentContainer
      // is empty and the row is skipped. The row is an up arrow linked to upOneLevel, followed by
      // a doubledots image and a spacer, each with its own alt text.
      out.write("\n         <!-- display up one level entry -->\n         <NOBR><A href=\"javascript:upOneLevel()\">\n");

               altTitle = conduit.toTag(conduit.string("OS.Pocket.UpOneLevel.alt"));

      out.write("\n         <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/uplevel.gif\" border=0></A>&nbsp;&nbsp;\n");

               altTitle = conduit.toTag(conduit.string("OS.Pocket.CurrentLevel.alt"));

      out.write("\n         <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/doubledots.gif\"\n");

               altTitle = conduit.toTag(conduit.string("OS.Pocket.ParentLevel.alt"));

      out.write("\n              border=0><IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.UpOneLevel")));
      out.write("</NOBR></FONT><BR>\n");

               // add to display count
               dCnt++;
            }

            // display 'this entry' and 'public entry' and 'treename entry'
            if (conduit.var("Search.PseudoObjects").length() > 0 && !conduit.var("Search.PseudoObjects").equals("...") && !conduit.var("Search.PreviousElements").equals("true")) 
            {
                // PseudoObjects is read as positional flags. 'R' at index 0 offers the tree root,
                // but only at the top level where ParentContainer is empty. 'P' at index 2 offers
                // the public node and 'T' at index 1 the this node, written in that order. For
                // example "RTP" at the top level writes tree root, public, then this, and dCnt
                // rises by three. The checks read indexes 0 to 2, so a shorter non-empty value
                // throws and ends in the catch block.
                if ( ((conduit.var("Search.PseudoObjects").charAt(0) == 'R') && conduit.var("Search.ParentContainer").equals("")) )
                {

      out.write("\n            <!-- display selectable tree root -->\n            <NOBR><IMG src=\"");
      out.print(conduit.getModulesUrl());
      // Icon and name are two separate links to the same finish URL, which returns Search.TreeName
      // as OS.Results and targets the parent frame.
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.var("Search.TreeName")));
      out.write("\">\n");

                    altTitle = conduit.toTag(conduit.string("OS.Pocket.TypePrefix") + " " + conduit.string("ObjectType.Tree_Root"));

      out.write("\n            <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n                 border=0><IMG alt=\"");
      // Uses the partition hint set before the loop, since no result has yet replaced auxHint.
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0></A>\n            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.var("Search.TreeName")));
      out.write("\">\n            <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.var("Search.TreeName")));
      out.write("</NOBR></A></FONT><BR>\n");

                    // add to display count
                    dCnt++;
   
                }

                // The localized OS.Public string serves as the returned OS.Results value, the alt
                // text suffix and the visible label.
                if ( conduit.var("Search.PseudoObjects").charAt(2) == 'P' )
                {

      out.write("\n         <!-- display selectable public node -->\n            <NOBR><IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.string("OS.Public")));
      out.write("\">\n");

                    altTitle = conduit.toTag(conduit.string("OS.Pocket.TypePrefix") + " " + conduit.string("OS.Public"));

      out.write("\n            <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n                 border=0><IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.string("OS.Public")));
      out.write("\">\n            <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.string("OS.Public")));
      out.write("</NOBR></A></FONT><BR>\n");

                    // add to display count
                    dCnt++;

                }

                // Same shape as the public row, but built on the OS.This string.
                if ( conduit.var("Search.PseudoObjects").charAt(1) == 'T' )
                {

      out.write("\n            <!-- display selectable this node -->\n            <NOBR><IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.string("OS.This")));
      out.write("\">\n");

                    altTitle = conduit.toTag(conduit.string("OS.Pocket.TypePrefix") + " " + conduit.string("OS.This"));

      out.write("\n            <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\n                 border=0><IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.string("OS.This")));
      out.write("\">\n            <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.string("OS.This")));
      out.write("</NOBR></A></FONT><BR>\n");

                    // add to display count
                    dCnt++;
   
                }
            }

      out.write("\n\n      <!-- display search contents in list -->\n");

            // Number of results on this page. When it is below 1, the nothing-found message
            // appears only if no pseudo rows were possible either, meaning PseudoObjects is empty
            // or "...". Padding, paging buttons and the second header all sit inside the len > 0
            // branch, so an empty page has none of them.
            int len = conduit.toInt("Search.ResultList.Count");

            // see if search results were present
            if (len < 1)
            {
                if (conduit.var("Search.PseudoObjects").length() == 0 || conduit.var("Search.PseudoObjects").equals("..."))
                {

      out.write("\n         <!-- display \"nothing found\" message -->\n         <FONT face=\"Helvetica,Arial\" size=-2><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.ZeroMatch")));
      out.write("</b></FONT>\n         <IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0><BR>\n");

                    // add to display count
                    dCnt++;
                }
            }

      out.write("\n\n      <!-- display search results entries -->\n");

            if (len > 0)
            {
                for (int i=0; i<len; i++)
                {
                    // DisplayAttributes holds four positional flags: C for container, S for
                    // selectable, P for partition and A for alias; any other character clears that
                    // flag. A value that is not exactly four characters, or is "....", clears all
                    // four. For example "C.PA" gives a container that is not selectable and is
                    // both partition and alias.
                    String sDA = conduit.var("Search.ResultList."+i+".DisplayAttributes");

                    boolean bContainer, bSelectable, bPartition, bAlias;

                    if ( (sDA.length() == 4) && !sDA.equals("....") )
                    {
                        bContainer = sDA.charAt(0) == 'C';
                        bSelectable = sDA.charAt(1) == 'S';
                        bPartition = sDA.charAt(2) == 'P';
                        bAlias = sDA.charAt(3) == 'A';
                    } else {
                        bContainer = false;
                        bSelectable = false;
                        bPartition = false;
                        bAlias = false;
                    }

                    // adjust display icon and hint
                    String auxIcon;
                    // Alias and partition combine into one icon: "C.PA" gets aliaspart.gif and the
                    // alias-partition hint. With neither flag set, a 7px spacer and an empty hint
                    // keep the row aligned with the others.
                    if (bPartition && bAlias) {
                      auxIcon = "aliaspart.gif";
                      auxHint = conduit.toTag(conduit.string("OS.Pocket.AliasPartitionHint"));
                    } else if (bAlias) {
                      auxIcon = "alias.gif";
                      auxHint = conduit.toTag(conduit.string("OS.Pocket.AliasHint"));
                    } else if (bPartition) {
                      auxIcon = "partition.gif";
                      auxHint = conduit.toTag(conduit.string("OS.Pocket.PartitionHint"));
                    } else {
                      auxIcon = "7px_spacer.gif";
                      auxHint = "";
                    }

        
      out.write('\n');
      out.write('\n');
 // Container rows get a down-level button that calls downOneLevel with the result's Name. Other
 // rows get a 16px spacer in its place so the type icons stay in one column.
 if (bContainer) { 
      out.write("\n               <!-- display container navigation button -->\n               <A href=\"#\" onClick=\"javascript:downOneLevel('");
      // The name passes through toScript and then toDisplay because it sits inside a single-quoted
      // script argument within an onClick attribute.
      out.print(conduit.toDisplay(conduit.toScript(conduit.var("Search.ResultList."+i+".Name"))));
      out.write("');return false\">\n");

                  altTitle = conduit.toTag(conduit.string("OS.Pocket.DownOneLevel.alt"));

      out.write("\n               <IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/downlevel.gif\" border=0></A>&nbsp;&nbsp;\n");
 } else { 
      out.write("\n               <IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n");
 } 

                  // Alt text for the type icon, built for each result from its TypeName.
                  altTitle = conduit.toTag(conduit.string("OS.Pocket.TypePrefix") + " " + conduit.var("Search.ResultList."+i+".TypeName"));

                 // Selectable rows link both the icons and the name to ObjectSelectorFinish, with
                 // the result's Name in OS.Results and the parent frame as target. Non-selectable
                 // rows show the same icons and name in gray with no link.
                 if (bSelectable) 
                 { 

      out.write("\n               <!-- a selectable object -->\n\t            <NOBR><A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.var("Search.ResultList."+i+".Name")));
      out.write("\">\n               <img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(conduit.toTag(conduit.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\n                  border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0></A>\n               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(conduit.urlEncode(conduit.var("Search.ResultList."+i+".Name")));
      out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.var("Search.ResultList."+i+".DisplayName")));
      out.write("</NOBR></FONT></A><BR>\n");

               } else { 
      out.write("\n               <!-- a non-selectable object -->\n               <NOBR><img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(conduit.toDisplay(conduit.var("Search.ResultList."+i+".TypeIcon")));
      out.write("\"\n                  border=0><img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\n               <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.var("Search.ResultList."+i+".DisplayName")));
      out.write("</NOBR></FONT><BR>\n");

               } 
         
                    // add to display count
                    dCnt++;
                }

                // add non-rendered lines for identical appearance if possible
                // (yes, there's a dependency on fixed font height...)
      out.write("\n\n         <script>\n            for (var i=");
      // Pads the list up to parent.m_resultsPerPage rows in the browser. With dCnt 3 and 10
      // results per page the loop writes 7 blank spacer rows; if dCnt already reaches the page
      // size it writes none.
      out.print(dCnt);
      out.write("; i<parent.m_resultsPerPage;i++)\n            {\n               document.writeln('<FONT face=\"Helvetica,Arial\" size=-2><IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;</FONT><BR>');\n            }\n         </script>\n         <BR>\n\n         <!-- display previous and next buttons -->\n         <CENTER>\n         <table>\n            <tr>\n");

               // When neither a previous nor a next page exists, a single spacer cell replaces the
               // two button cells.
               if (conduit.var("Search.PreviousElements").equals("true") || conduit.var("Search.NextElements").equals("true"))
               {

      out.write("\n                  <td>\n");

                  // create Previous button
                  if (conduit.var("Search.PreviousElements").equals("true"))
                  {

      // The form start tag is written by script so its action can carry the browser's
      // parent.m_resultsPerPage as OS.ResultsPerPage. The image input and closing tag that follow
      // are plain markup and complete that form. Movement=Prev with SearchTokenUpdate requests the
      // preceding page of the same search.
      out.write("\n                     <script>\n                        document.writeln('<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Movement=Prev&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n                     </script>\n");

                     altTitle = conduit.toTag(conduit.string("Button.Previous.alt"));

      out.write("\n                     <input type=image name=\"Previous\" alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(conduit.string("Button.Previous.image"));
      out.write("\" border=0>\n                     </form>\n");

                  }

      out.write("\n                  </td>\n\n                  <td>\n");

                  // create Next button
                  if (conduit.var("Search.NextElements").equals("true"))
                  {

      // Mirrors the Previous form with Movement=Next, requesting the following page with the same
      // page size.
      out.write("\n                     <script>\n                        document.writeln('<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Movement=Next&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n                     </script>\n");

                     altTitle = conduit.toTag(conduit.string("Button.Next.alt"));

      out.write("\n                     <input type=image name=\"Next\" alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(conduit.string("Button.Next.image"));
      out.write("\" border=0>\n                     </form>\n");

                  }

      out.write("\n                  </td>\n");

               } else {

      out.write("\n                  <td>\n                     <IMG src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>\n                  </td>\n");

               }

      out.write("\n            </tr>\n         </table>\n         </CENTER>\n\n         <BR><BR>\n");

               // The second header at the foot of the list gets the fixed BrowseDir title, since
               // the callback was already cleared after the first include.
               conduit.set("TaskHeader.title", conduit.string("OS.Pocket.BrowseDir"));

      out.write("\n         ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp") , out, true);
      out.write("<BR>\n");
 
            }
        }

      // The BrowsePanel form is written whether or not results are shown. Its onSubmit runs
      // doGenericSearch, which sets the form action to the full search URL and submits.
      out.write("\n   </FONT>\n\n<form name=\"BrowsePanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(conduit.toTag(conduit.var("User.context")));
      out.write("\">\n\n<BR>\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.BrowseFrom")));
      out.write("</b>&nbsp;&nbsp;");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.BrowseFromEx")));
      // The container box is written by script so its initial value comes from parent.m_container,
      // falling back to the root name. Edits to it pass through changeContainer.
      out.write("</NOBR></FONT>\n<BR>\n<script>\n   var container=parent.m_container;\n   if (container==\"\") container=\"");
      out.print(conduit.string("OS.Pocket.RootName"));
      out.write("\";\n   document.writeln('<input type=text name=\"BPContext\" value=\"'+parent.toTag(container)+'\" size=20 onChange=\"changeContainer()\"><BR>');\n</script>\n</FONT>\n\n<BR>\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.BrowseFor")));
      out.write("</b>&nbsp;&nbsp;");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.BrowseForEx")));
      // The filter box starts from parent.m_nameFilter, or "*" when that is empty, and accepts at
      // most 128 characters. The object-type list comes entirely from parent.m_displayTypes and
      // m_pseudoDisplayTypes; the server writes none of the entries.
      out.write("</NOBR><BR>\n<script>\n   var filter=parent.m_nameFilter;\n   if (filter==\"\") filter=\"*\";\n   document.writeln('<input type=text name=\"BPNameFilter\" value=\"'+parent.toTag(filter)+'\" size=20 maxlength=\"128\" onChange=\"changeNameFilter()\"><BR>');\n</script>\n</FONT>\n<BR>\n<FONT face=\"Helvetica,Arial\" size=-1>\n<NOBR><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.BrowseObjectTypes")));
      // The Browse button runs the same doGenericSearch as a form submit, using the current
      // container and filter held in the parent frame.
      out.write("</b></NOBR><BR>\n</FONT>\n   <table>\n   <tr>\n   <td>&nbsp;&nbsp;</td>\n   <td><FONT face=\"Helvetica,Arial\" size=-2>\n   <script>\n      for (var i=0; i<parent.m_displayTypes.length; i++)\n      {\n         document.writeln(\"<NOBR>\"+parent.m_displayTypes[i]+\"</NOBR><BR>\");\n      }\n      for (var i=0; i<parent.m_pseudoDisplayTypes.length; i++)\n      {\n         document.writeln(\"<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"</NOBR><BR>\");\n      }\n   </script>\n   </FONT>\n   </td>\n   </tr>\n   </table>\n\n<BR>\n\n<!-- display browse and cancel buttons -->\n<CENTER>\n<a href=\"javascript:doGenericSearch()\">\n");
      altTitle=conduit.toTag(conduit.string("Button.Browse.alt"));
      out.write("\n<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(conduit.toTag(conduit.string("Button.Browse.image")));
      // Cancel goes to the same finish task as a selection, but with an empty OS.Results.
      out.write("\" border=0></a>\n&nbsp;&nbsp;\n<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=\">\n");
      altTitle=conduit.toTag(conduit.string("Button.Cancel.alt"));
      out.write("\n<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(conduit.toTag(conduit.string("Button.Cancel.image")));
      // Leaves browse mode through switchToSearchMode, which replaces the parent's Body frame
      // rather than this panel's own form.
      out.write("\" border=0></a>\n<BR><BR>\n\n<!-- switch to search mode link -->\n<a href=\"javascript:switchToSearchMode()\">\n<FONT size=-2>");
      out.print(conduit.toDisplay(conduit.string("OS.Pocket.SwitchToSearchMode")));
      out.write("</FONT></a>\n<BR><BR>&nbsp;\n</CENTER>\n\n</form>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any failure other than SkipPageException discards buffered output that has not been sent
      // and passes the error to the page context. A SkipPageException ends the page without
      // further handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, so the page context obtained at the top is returned to
      // the factory. When the factory lookup itself failed, there is nothing to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
