/*
 * Renders an HTML search page for an object selector. It writes a titled header, an optional page
 * of search results and a search form with client-side script. All request data comes through the
 * JSPConduit2 object built from the request, which also supplies localized strings from the two
 * loaded string tables and the encoders used for URLs, attributes, display text and script
 * literals. Selectable results link to the fw.ObjectSelectorFinish task, while the search,
 * previous and next actions post back to fw.ObjectSelector and browse mode loads a browse view of
 * it into the parent's Body frame. The emitted script keeps the form's settings in variables of
 * the parent frame, so the page works only inside a frameset that defines them.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet whose single request method writes the whole page; Jasper's HttpJspBase routes each
 * request to _jspService.
 */
public final class Search_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list handed out through the JspSourceDependent interface; nothing in this class assigns
   * it.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static field as it stands, so callers see whatever that field currently holds.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the page for one request in a fixed order: header with title, the results section when
   * Search.ShowResultSet is "true", then the search form. Any Throwable other than
   * SkipPageException discards buffered output and goes to the page context's error handling, and
   * the page context is released on every exit path.
   */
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
      // Set before any output so the page is declared as UTF-8 HTML.
      response.setContentType("text/html;charset=utf-8");
      // No error page, session participation on, an 8192-character buffer and autoflush; the
      // buffer is what lets the catch block clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
// One JSPConduit2 per request; every later lookup, localized string and encoding call goes through
// it, and both string tables are loaded here before any c.string call below.
JSPConduit2 c = JSPConduit2.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");

      out.write("\n");
      out.write("\n");
      out.write("<HTML>\n");
      out.write("<HEAD>\n");
      out.write("<TITLE>OSPocketSearch</TITLE>\n");
      out.write("</HEAD>\n");
      out.write("\n");
      // The script functions below run in the browser and read or write variables of the parent
      // frame; the server fills in only the encoded context id, user context and localized root
      // name.
      out.write("<script language=\"JavaScript\">\n");
      out.write("\n");
      out.write("   function doGenericSearch()\n");
      out.write("   {\n");
      // SearchToken=SearchTokenPost starts a new search; the URL-encoded context id is added, then
      // parent.buildUrlParms() appends the parent frame's current settings before the form is
      // posted to that URL.
      out.write("      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&SearchToken=SearchTokenPost\";\n");
      out.write("      strURL += \"&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("\";\n");
      out.write("      strURL += parent.buildUrlParms();\n");
      out.write("\n");
      out.write("      document.SearchPanel.action = strURL;\n");
      out.write("      document.SearchPanel.submit();\n");
      out.write("   }\n");
      out.write("\n");
      // Stores the checkbox state in the parent as the string "true" or "false", the same form the
      // checkbox writer further down compares against.
      out.write("   function changeSubContainerSearch()\n");
      out.write("   {\n");
      out.write("      parent.m_searchSubContainers = ((document.SearchPanel.SPSubContainer.checked)?\"true\":\"false\");\n");
      out.write("   }\n");
      out.write("\n");
      // An emptied container box is refilled with the localized root name, both in the parent
      // variable and in the visible field, so an edit never leaves the parent's container empty.
      out.write("   function changeContainer()\n");
      out.write("   {\n");
      out.write("      parent.m_container = document.SearchPanel.SPContext.value;\n");
      out.write("      if (parent.m_container == null || parent.m_container.length==0)\n");
      out.write("      {\n");
      out.write("         parent.m_container = \"");
      out.print( c.toScript(c.string("OS.Pocket.RootName")) );
      out.write("\";\n");
      out.write("         document.SearchPanel.SPContext.value = parent.m_container;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Same rule for the name filter: clearing the field resets it to "*" in the parent and in
      // the field.
      out.write("   function changeNameFilter()\n");
      out.write("   {\n");
      out.write("      parent.m_nameFilter = document.SearchPanel.SPNameFilter.value;\n");
      out.write("      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\n");
      out.write("      {\n");
      out.write("         parent.m_nameFilter = \"*\";\n");
      out.write("         document.SearchPanel.SPNameFilter.value = parent.m_nameFilter;\n");
      out.write("      }\n");
      out.write("   }\n");
      out.write("\n");
      // Loads the browse view into the parent's Body frame with SearchToken=SearchTokenRestart,
      // carrying the same user context and context id plus the parent's URL parameters, after
      // marking the parent's mode as "browse".
      out.write("   function switchToBrowseMode()\n");
      out.write("   {\n");
      out.write("      parent.m_mode=\"browse\";\n");
      out.write("      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\n");
      out.write("   }\n");
      out.write("\n");
      out.write("</script>\n");
      out.write("\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFF0E8\">\n");

   // Scratch variables shared by all the entry blocks below; altTitle and auxHint are overwritten
   // by each block that prints an icon.
   String sDA,auxIcon,altTitle;
   boolean bSelectable,bPartition,bAlias;

   // Number of result rows; each row is addressed as Search.ResultList.<i>.<field> for i from 0 to
   // len-1.
   int len = c.toInt("Search.ResultList.Count");
   // The header says "results" only when results are shown and at least one row exists; for
   // example ShowResultSet "true" with a count of 0 still gets the directory-search title.
   if (c.var("Search.ShowResultSet").equals("true") && len>0)
   {
      c.set("TaskHeader.title", c.string("OS.Pocket.SearchResults"));
   }
   else
   {
      c.set("TaskHeader.title", c.string("OS.Pocket.SearchDir"));
   }

      out.write('\n');
      // The header include reads TaskHeader.title, which is why the title is set just above; the
      // include flushes the output written so far.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n");
      out.write("\n");

   // Compared to "true" exactly; any other value skips the whole results section and only the
   // search form is drawn.
   boolean showResults = c.var("Search.ShowResultSet").equals("true");
   altTitle = "";
   // Starts as the partition hint because the root pseudo-entry below shows the partition icon
   // with this text; the result loop resets it for each row.
   String auxHint = c.toTag(c.string("OS.Pocket.PartitionHint"));
   // dCnt lets the script after the list pad the page up to parent.m_resultsPerPage lines.
   int dCnt=0;				// keep track of how many lines we've displayed
   if (showResults)
   {

      out.write("\n");
      out.write("      <!-- display search results -->\n");
 // The "nothing found" message appears only when there are no rows, there is no previous page, and
 // PseudoObjects is empty or exactly "...", so no pseudo-entry would be printed either. Example:
 // count 0, PreviousElements "false", PseudoObjects "..." gives the message.
 if (len<1 && !c.var("Search.PreviousElements").equals("true") && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("...")))
   {

      out.write("\n");
      out.write("         <!-- display \"nothing found\" message -->\n");
      out.write("         <center><FONT face=\"Helvetica,Arial\"><b>");
      out.print( c.toDisplay(c.string("OS.Pocket.ZeroMatch")) );
      out.write("</b></FONT></center><br>\n");

   dCnt++;
   }
   else
   {

      out.write("\n");
      out.write("         <!-- display search results entries -->\n");
  // Pseudo-entries are printed only when there is no previous page and PseudoObjects is neither
  // empty nor "...". Position 0 'R' adds the tree root, position 2 'P' the public entry and
  // position 1 'T' the this entry, printed in that order, so "RTP" prints root, public, then this.
  if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
   {
      // Both the icon link and the name link finish the selection with OS.Results set to
      // Search.TreeName.
      if (c.var("Search.PseudoObjects").charAt(0)=='R')
      {

      out.write("\n");
      out.write("               <!-- display a selectable root node -->\n");
      out.write("               <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var("Search.TreeName")) );
      out.write("\">\n");
// Tooltip for the tree icon; the partition icon next to it uses the auxHint set before this
// section.
altTitle = c.toTag(c.string("OS.Pocket.TypePrefix") + " " + c.string("ObjectType.Tree_Root"));
      out.write("\n");
      out.write("               <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("                    border=0><IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/partition.gif\" border=0></A>\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var("Search.TreeName")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n");

   dCnt++;
      }
      // The public and this entries send the localized strings OS.Public and OS.This as OS.Results
      // instead of an object name.
      if (c.var("Search.PseudoObjects").charAt(2)=='P')
      {

      out.write("\n");
      out.write("               <!-- display a selectable public node -->\n");
      out.write("               <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.Public")) );
      out.write("\">\n");
altTitle = c.toTag(c.string("OS.Pocket.TypePrefix") + " " + c.string("OS.Public"));
      out.write("\n");
      out.write("               <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("                    border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.Public")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Public")) );
      out.write("</NOBR></A></FONT><BR>\n");

   dCnt++;
      }
      if (c.var("Search.PseudoObjects").charAt(1)=='T')
      {

      out.write("\n");
      out.write("               <!-- display a selectable this node -->\n");
      out.write("               <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.This")) );
      out.write("\">\n");
altTitle = c.toTag(c.string("OS.Pocket.TypePrefix") + " " + c.string("OS.This"));
      out.write("\n");
      out.write("               <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n");
      out.write("                    border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.This")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.This")) );
      out.write("</NOBR></A></FONT><BR>\n");

   dCnt++;
      }
   }

      out.write("\n");
      out.write("\n");
      out.write("         <!-- display each of the results -->\n");
 // Rows, padding, navigation and the second header are drawn only when at least one row exists; a
 // page holding only pseudo-entries ends the results section here.
 if (len>0)
   {
      for (int i=0; i<len; i++)
      {
      // Only a 4-character value other than "...." sets flags: position 1 'S' selectable, position
      // 2 'P' partition, position 3 'A' alias; position 0 is not tested. Example: "xS-A" gives
      // selectable and alias, while a 2-character value clears all three.
      sDA = c.var("Search.ResultList." + i + ".DisplayAttributes");
      if (sDA.length() == 4 && !sDA.equals("...."))
      {
         bSelectable =(sDA.charAt(1) == 'S');
         bPartition =(sDA.charAt(2) == 'P');
         bAlias =(sDA.charAt(3) == 'A');
      }
      else
      {
         // Wrong-length or "...." values make the row a plain, non-selectable entry with no marker
         // icon.
         bSelectable =bAlias=bPartition=false;
      }
      // Default marker is a spacer image with an empty hint, replaced below only when a flag is
      // set.
      auxIcon = "7px_spacer.gif";
      auxHint = "";
      // Partition plus alias picks the combined icon and hint; otherwise the single flag that is
      // set picks its own icon and hint.
      if (bPartition && bAlias)
      {
         auxIcon = "aliaspart.gif";
         auxHint = c.toTag(c.string("OS.Pocket.AliasPartitionHint"));
      }
      else if (bAlias)
      {
         auxIcon = "alias.gif";
         auxHint = c.toTag(c.string("OS.Pocket.AliasHint"));
      }
      else if (bPartition)
      {
         auxIcon = "partition.gif";
         auxHint = c.toTag(c.string("OS.Pocket.PartitionHint"));
      }

      out.write('\n');
      out.write('\n');

      // Tooltip joins the localized type prefix with the row's TypeName, attribute-encoded once
      // here and used for both alt and title.
      altTitle = c.toTag(c.string("OS.Pocket.TypePrefix") + " " + c.var("Search.ResultList." + i + ".TypeName"));
      // Selectable rows wrap the icons and the name in two links that finish the selection with
      // the row's Name as OS.Results, targeting the parent frame; other rows are drawn in gray
      // without links.
      if (bSelectable)
      {
      //<!-- a selectable object -->

      out.write("\n");
      out.write("               <!-- a selectable object -->\n");
      out.write("\t            <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\n");
      out.write("\t            <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var("Search.ResultList." + i + ".Name")) );
      out.write("\">\n");
      out.write("               <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      // The type icon file name comes from the row data and is attribute-encoded before it is
      // placed in the image path.
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("                    border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n");
      out.write("               <A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var("Search.ResultList." + i + ".Name")) );
      out.write("\">\n");
      out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
      out.write("</NOBR></A></FONT><BR>\n");

      }
      else
      {
      //<!-- a non-selectable object -->

      out.write("\n");
      out.write("               <!-- a non-selectable object -->\n");
      out.write("               <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\n");
      out.write("               <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var("Search.ResultList." + i + ".TypeIcon")) );
      out.write("\"\n");
      out.write("                    border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\n");
      out.write("               <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.ResultList." + i + ".DisplayName")) );
      out.write("</NOBR></FONT><BR>\n");

      }
      // Counted for both selectable and gray rows, so the padding depends on rows printed, not on
      // selectable ones.
      dCnt++;
      }

      out.write("\n");
      out.write("\n");
      out.write("            <script>\n");
      // dCnt becomes the loop start, so the browser adds parent.m_resultsPerPage minus dCnt spacer
      // lines; for example 3 lines printed with 10 per page gives 7 spacers, and none when dCnt
      // already reaches the page size.
      out.write("               for (var i=");
      out.print( dCnt );
      out.write("; i<parent.m_resultsPerPage;i++)\n");
      out.write("               {\n");
      out.write("                  document.writeln('<FONT face=\"Helvetica,Arial\" size=-2><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;</FONT><BR>');\n");
      out.write("               }\n");
      out.write("            </script>\n");
      out.write("            <BR>\n");
      out.write("\n");
      out.write("            <!-- display previous and next buttons -->\n");
      out.write("            <CENTER>\n");
      out.write("            <table>\n");
      out.write("            <tr>\n");
 // Navigation cells appear when either direction is available; otherwise a single spacer cell is
 // written in their place.
 if (c.var("Search.PreviousElements").equals("true") || c.var("Search.NextElements").equals("true"))
         {

      out.write("\n");
      out.write("               <td>\n");
 if (c.var("Search.PreviousElements").equals("true"))
                  {

      out.write("\n");
      out.write("                  <script>\n");
      // The opening form tag is written by script because its action must include
      // parent.m_resultsPerPage, known only in the browser; the closing tag is static HTML.
      // Movement=Prev with SearchToken=SearchTokenUpdate requests the previous page.
      out.write("                     document.writeln('<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Movement=Prev&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n");
      out.write("                  </script>\n");
altTitle = c.toTag(c.string("Button.Previous.alt"));
      out.write("\n");
      out.write("                  <input type=image name=\"Previous\" alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Previous.image")) );
      out.write("\" border=0>\n");
      out.write("                  </form>\n");
 }

      out.write("\n");
      out.write("              </td>\n");
      out.write("\n");
      out.write("              <td>\n");
 // Same construction as the Previous form, with Movement=Next.
 if (c.var("Search.NextElements").equals("true"))
                 {

      out.write("\n");
      out.write("                 <script>\n");
      out.write("                    document.writeln('<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Movement=Next&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n");
      out.write("                 </script>\n");
altTitle = c.toTag(c.string("Button.Next.alt"));
      out.write("\n");
      out.write("                 <input type=image name=\"Next\" alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Next.image")) );
      out.write("\" border=0>\n");
      out.write("                 </form>\n");
 }

      out.write("\n");
      out.write("              </td>\n");
      out.write("\n");
 }
   else
   	  {
   	  	
      out.write("\n");
      out.write("               <td>\n");
      out.write("                  <IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>\n");
      out.write("               </td>\n");
 }

      out.write("\n");
      out.write("            </tr>\n");
      out.write("            </table>\n");
      out.write("            </CENTER>\n");
      out.write("\n");
      out.write("         <BR><BR>\n");
  // The title is reset to the directory-search title before the second header include, so the
  // search form below gets its own header.
  c.set("TaskHeader.title", c.string("OS.Pocket.SearchDir"));

      out.write("\n");
      out.write("         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n");
 } // end showing list;
   } // end showing entries
   }// if we're showing results
   

      out.write("\n");
      out.write("\n");
      // Submitting the form runs doGenericSearch, which replaces this action with the full search
      // URL before posting.
      out.write("<form name=\"SearchPanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\n");
      // User.context is sent as a hidden field as well as in each link's query string.
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\">\n");
      out.write("\n");
      out.write("<BR>\n");
      out.write("<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print( c.toDisplay(c.string("OS.Pocket.SearchFrom")) );
      out.write("</b>&nbsp;&nbsp;");
      out.print( c.toDisplay(c.string("OS.Pocket.SearchFromEx")) );
      out.write("</NOBR></FONT>\n");
      out.write("<BR>\n");
      out.write("\n");
      out.write("<script>\n");
      // The field is refilled from the parent's stored container, falling back to the localized
      // root name when that is empty; parent.toTag encodes the value in the browser.
      out.write("   var container=parent.m_container;\n");
      out.write("   if (container==\"\") container=\"");
      out.print( c.toScript(c.string("OS.Pocket.RootName")) );
      out.write("\";\n");
      out.write("   document.writeln('<input type=text name=\"SPContext\" value=\"'+parent.toTag(container)+'\" size=20 onChange=\"changeContainer()\"><BR>');\n");
      out.write("</script>\n");
      out.write("</FONT>\n");
      out.write("\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\n");
      out.write("<NOBR>&nbsp;&nbsp;&nbsp;&nbsp;\n");
      out.write("<script>\n");
      // Restores the checkbox from the parent's "true"/"false" string, so the choice persists when
      // this frame is reloaded.
      out.write("   var checked = ((parent.m_searchSubContainers==\"true\")?\"CHECKED\":\"\");\n");
      out.write("   document.writeln('<input type=checkbox name=\"SPSubContainer\" '+checked+' onClick=\"changeSubContainerSearch()\">');\n");
      out.write("</script>\n");
      out.write("&nbsp;&nbsp");
      out.print( c.toDisplay(c.string("OS.Pocket.SearchSubContainer")) );
      out.write("</NOBR><BR><BR>\n");
      out.write("\n");
      out.write("<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print( c.toDisplay(c.string("OS.Pocket.SearchFor")) );
      out.write("</b>&nbsp;&nbsp;");
      out.print( c.toDisplay(c.string("OS.Pocket.SearchForEx")) );
      out.write("</NOBR><BR>\n");
      out.write("<script>\n");
      // An empty stored filter shows as "*"; the field accepts at most 128 characters.
      out.write("   var filter=parent.m_nameFilter;\n");
      out.write("   if (filter==\"\") filter=\"*\";\n");
      out.write("   document.writeln('<input type=text name=\"SPNameFilter\" value=\"'+parent.toTag(filter)+'\" size=20 maxlength=\"128\" onChange=\"changeNameFilter()\"><BR>');\n");
      out.write("</script>\n");
      out.write("\n");
      out.write("<NOBR></FONT>\n");
      out.write("<BR>\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\n");
      out.write("<NOBR><b>");
      out.print( c.toDisplay(c.string("OS.Pocket.SearchObjectTypes")) );
      out.write("</b></NOBR><BR>\n");
      out.write("</FONT>\n");
      out.write("   <table>\n");
      out.write("   <tr>\n");
      out.write("   <td>&nbsp;&nbsp;</td>\n");
      out.write("   <td><FONT face=\"Helvetica,Arial\" size=-2>\n");
      out.write("   <script>\n");
      // Lists the parent's type names and then its pseudo-type names as plain lines; this page
      // offers no control to change them.
      out.write("      for (var i=0; i<parent.m_displayTypes.length; i++)\n");
      out.write("      {\n");
      out.write("         document.writeln(\"<NOBR>\"+parent.m_displayTypes[i]+\"</NOBR><BR>\");\n");
      out.write("      }\n");
      out.write("      for (var i=0; i<parent.m_pseudoDisplayTypes.length; i++)\n");
      out.write("      {\n");
      out.write("         document.writeln(\"<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"</NOBR><BR>\");\n");
      out.write("      }\n");
      out.write("   </script>\n");
      out.write("   </FONT>\n");
      out.write("   </td>\n");
      out.write("   </tr>\n");
      out.write("   </table>\n");
      out.write("\n");
      out.write("<BR>\n");
      out.write("<CENTER>\n");
      // The search image link calls the same doGenericSearch as the form's submit handler.
      out.write("<a href=\"javascript:doGenericSearch()\">\n");
altTitle = c.toTag(c.string("Button.Browse.alt"));
      out.write("\n");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Search.image")) );
      out.write("\" border=0></a>\n");
      out.write("&nbsp;&nbsp;\n");
      // Cancel finishes the selection with an empty OS.Results value, targeting the parent frame
      // like the result links.
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=\">\n");
altTitle = c.toTag(c.string("Button.Cancel.alt"));
      out.write("\n");
      out.write("<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.string("Button.Cancel.image") );
      out.write("\" border=0></a>\n");
      out.write("<BR><BR>\n");
      out.write("\n");
      out.write("<!-- switch to browse mode link -->\n");
      // Browse-mode link; switchToBrowseMode above builds the request it loads.
      out.write("<a href=\"javascript:switchToBrowseMode()\">\n");
      out.write("<FONT size=-2>");
      out.print( c.toDisplay(c.string("OS.Pocket.SwitchToBrowseMode")) );
      out.write("</FONT></a>\n");
      out.write("<BR><BR>&nbsp;\n");
      out.write("</CENTER>\n");
      out.write("\n");
      out.write("</form>\n");
      out.write("</BODY>\n");
      out.write("</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly, keeping what has already been written.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards output still in the buffer so the error handling does not append to a
        // half-written page; output already flushed, such as by the header include, has already
        // been sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every exit path, after errors as well as after
      // normal completion.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
