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

public class Search_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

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
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The session is enabled, with an 8 KB buffer and auto-flush. The buffer lets the catch
      // block discard partial output if it has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
 
   // Loads both string tables before any c.string lookup on this page. Every later label, hint and
   // image name comes from them.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   // Assigned just before each use, because each icon or button takes its own tooltip.
   String altTitle;

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>OSPocketSearch");
      out.write("</TITLE>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<script language=\"JavaScript\">\r\n\r\n");
      out.write("   function doGenericSearch()\r\n");
      out.write("   {\r\n");
      // The target URL is built client-side. The context id is URL-encoded on the server, and the
      // remaining parameters come from the parent frame's buildUrlParms.
      out.write("      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n");
      out.write("      strURL += \"&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("\";\r\n");
      out.write("      strURL += parent.buildUrlParms();\r\n");
      out.write("\r\n");
      out.write("      document.SearchPanel.action = strURL;\r\n");
      out.write("      document.SearchPanel.submit();\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   function changeSubContainerSearch()\r\n");
      out.write("   {\r\n");
      out.write("      parent.m_searchSubContainers = ((document.SearchPanel.SPSubContainer.checked)?\"true\":\"false\");\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   function changeContainer()\r\n");
      out.write("   {\r\n");
      out.write("      parent.m_container = document.SearchPanel.SPContext.value;\r\n");
      out.write("      if (parent.m_container == null || parent.m_container.length==0)\r\n");
      out.write("      {\r\n");
      out.write("         parent.m_container = \"");
      // toScript escapes the root name for a JavaScript string literal. An empty container field
      // falls back to this name and is written back into the field.
      out.print(JSPConduit.toScript(c.string("OS.Pocket.RootName")));
      out.write("\";\r\n");
      out.write("         document.SearchPanel.SPContext.value = parent.m_container;\r\n");
      out.write("      }\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   function changeNameFilter()\r\n");
      out.write("   {\r\n");
      out.write("      parent.m_nameFilter = document.SearchPanel.SPNameFilter.value;\r\n");
      out.write("      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\r\n");
      out.write("      {\r\n");
      // An empty name filter becomes "*", so a search never runs with a blank filter.
      out.write("         parent.m_nameFilter = \"*\";\r\n");
      out.write("         document.SearchPanel.SPNameFilter.value = parent.m_nameFilter;\r\n");
      out.write("      }\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("   function switchToBrowseMode()\r\n");
      out.write("   {\r\n");
      out.write("      parent.m_mode=\"browse\";\r\n");
      // Changes the parent's Body frame, not this document, and passes the restart token so browse
      // mode starts fresh.
      out.write("      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\r\n");
      out.write("   }\r\n");
      out.write("\r\n");
      out.write("</script>\r\n");
      out.write("\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFF0E8\">\r\n");
// Count of results on this page. It is used both for the title choice and to bound the result
// loop; a value below 1 skips the loop entirely.
int len = c.toInt("Search.ResultList.Count");

// The header shows "search results" only when results are requested and at least one exists. In
// every other case, including result mode with zero matches, it shows the search-directory title.
if (c.var("Search.ShowResultSet").equals("true") && len>0)
   c.set("TaskHeader.title", c.string("OS.Pocket.SearchResults"));
else
   c.set("TaskHeader.title", c.string("OS.Pocket.SearchDir"));

      out.write("\r\n");
      // The include reads TaskHeader.title, so the title must be set before this call.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n\r\n");
 
boolean showResults = c.var("Search.ShowResultSet").equals("true");
String auxIcon;
// Starts as the partition hint because the root pseudo entry shows the partition icon with it. The
// result loop overwrites this value for every row.
String auxHint = JSPConduit.toTag(c.string("OS.Pocket.PartitionHint"));
String pseudoObject;
boolean bSelectable, bPartition, bAlias;
int dCnt = 0;

if (showResults)
{

      out.write("\r\n");
      out.write("      ");
      out.write("<!-- display search results -->\r\n");
 // Nothing-found message only when this page has no results, there is no previous page, and the
 // pseudo-object flags are empty or all "..." (nothing set). Otherwise the pseudo entries, result
 // rows and paging controls below are rendered.
 if (len<1 && !c.var("Search.PreviousElements").equals("true") && (c.var("Search.PseudoObjects").length()==0 || c.var("Search.PseudoObjects").equals("..."))) {

      out.write("\r\n");
      out.write("         ");
      out.write("<!-- display \"nothing found\" message -->\r\n");
      out.write("         ");
      out.write("<center>");
      out.write("<FONT face=\"Helvetica,Arial\">");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.ZeroMatch")));
      out.write("</b>");
      out.write("</FONT>");
      out.write("</center>");
      out.write("<br>\r\n");
 dCnt++;
} else  {

      out.write("\r\n");
      out.write("         ");
      out.write("<!-- display search results entries -->\r\n");
 // Pseudo-object flags are positional: position 0 'R' means tree root, 1 'T' means "this", 2 'P'
 // means public. Any other character at a position leaves that entry out. They are shown only on
 // the first page, so not when previous elements exist.
 if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
{
   if (c.var("Search.PseudoObjects").charAt(0)=='R')
   {

      out.write("\r\n");
      out.write("               ");
      out.write("<!-- display a selectable root node -->\r\n");
      out.write("               ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\r\n");
      out.write("               ");
      // Chosen entries go to ObjectSelectorFinish in the parent frame. OS.Results carries the
      // selected name, URL-encoded.
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var("Search.TreeName")));
      out.write("\">\r\n");

      // The string-table key is used for the type-name part of the icon tooltip. It is not the
      // value sent as OS.Results, which is the tree name.
      pseudoObject = "ObjectType.Tree_Root";
	   altTitle = JSPConduit.toTag(new StringBuffer().append(c.string("OS.Pocket.TypePrefix")).append(c.string(pseudoObject)).toString());
      out.write("\r\n");
      out.write("               ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n");
      out.write("                    border=0>");
      out.write("<IMG alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/partition.gif\" border=0>");
      out.write("</A>\r\n");
      out.write("               ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var("Search.TreeName")));
      out.write("\">\r\n");
      out.write("               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var("Search.TreeName")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 dCnt++;
   }
   // end if root entry
   if (c.var("Search.PseudoObjects").charAt(2)=='P')
   {

      out.write("\r\n");
      out.write("               ");
      out.write("<!-- display a selectable public node -->\r\n");
      out.write("               ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\r\n");
      out.write("               ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.Public")));
      out.write("\">\r\n");

      pseudoObject = "OS.Public";
	   altTitle = JSPConduit.toTag(new StringBuffer().append(c.string("OS.Pocket.TypePrefix")).append(c.string(pseudoObject)).toString());
      out.write("\r\n");
      out.write("               ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n");
      out.write("                    border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n");
      out.write("               ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.Public")));
      out.write("\">\r\n");
      out.write("               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Public")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 dCnt++;
   }
   // end if public entry
   if (c.var("Search.PseudoObjects").charAt(1)=='T')
   {

      out.write("\r\n");
      out.write("               ");
      out.write("<!-- display a selectable this node -->\r\n");
      out.write("               ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\r\n");
      out.write("               ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.This")));
      out.write("\">\r\n");

      pseudoObject = "OS.This";
	   altTitle = JSPConduit.toTag(new StringBuffer().append(c.string("OS.Pocket.TypePrefix")).append(c.string(pseudoObject)).toString());
      out.write("\r\n");
      out.write("               ");
      out.write("<IMG alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/Tree.gif\"\r\n");
      out.write("                    border=0>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/7px_spacer.gif\" border=0>");
      out.write("</A>\r\n");
      out.write("               ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.string("OS.This")));
      out.write("\">\r\n");
      out.write("               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.This")));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 dCnt++;
   }
   // end if "this" entry
}
// end if any pseudoobject elements


      out.write("\r\n\r\n");
      out.write("         ");
      out.write("<!-- display each of the results -->\r\n");
 // dCnt counts every row written above (message, pseudo entries, results). The script below pads
 // the list to parent.m_resultsPerPage so the panel keeps a fixed height. For example, dCnt 3 with
 // 10 per page writes 7 spacer lines.
 if (len>0) {
      for (int i=0; i<len; i++)
      {
         String sDA;
         sDA = c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayAttributes").toString());
         // Display attributes must be exactly four characters. "...." or any other length clears
         // all three flags. Position 0 is not read here. For example, "xSPA" gives selectable,
         // partition and alias, which selects aliaspart.gif and the alias-partition hint.
         if (sDA.length()==4 && !sDA.equals("...."))
         {
            bSelectable = sDA.charAt(1)=='S';
            bPartition  = sDA.charAt(2)=='P';
            bAlias      = sDA.charAt(3)=='A';
         }
         else
         {
            bSelectable = bPartition = bAlias = false;
         }
         if (bPartition && bAlias)
         {
            auxIcon = "aliaspart.gif";
            auxHint = JSPConduit.toTag(c.string("OS.Pocket.AliasPartitionHint"));
         }
         else if (bAlias)
         {
            auxIcon = "alias.gif";
            auxHint = JSPConduit.toTag(c.string("OS.Pocket.AliasHint"));
         }
         else if (bPartition)
         {
            auxIcon = "partition.gif";
            auxHint = JSPConduit.toTag(c.string("OS.Pocket.PartitionHint"));
         }
         else
         {
            auxIcon = "7px_spacer.gif";
            auxHint = "";
         }

      out.write("\r\n\r\n");
 
            // The tooltip is built from the type prefix plus this row's TypeName, tag-escaped
            // because it lands in an attribute.
            altTitle = JSPConduit.toTag(new StringBuffer().append(c.string("OS.Pocket.TypePrefix")).append(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".TypeName").toString())).toString());
            // Only selectable rows get links; others are drawn gray with the same icons but no
            // anchor.
            if (bSelectable) {

      out.write("\r\n");
      out.write("               ");
      out.write("<!-- a selectable object -->\r\n");
      out.write("\t            ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\r\n");
      out.write("\t            ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".Name").toString())));
      out.write("\">\r\n");
      out.write("               ");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toTag(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".TypeIcon").toString())));
      out.write("\"\r\n");
      out.write("                    border=0>");
      out.write("<img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>");
      out.write("</A>\r\n");
      out.write("               ");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&OS.Results=");
      out.print(JSPConduit.urlEncode(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".Name").toString())));
      out.write("\">\r\n");
      out.write("               ");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayName").toString())));
      out.write("</NOBR>");
      out.write("</A>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 } else { 

      out.write("\r\n");
      out.write("               ");
      out.write("<!-- a non-selectable object -->\r\n");
      out.write("               ");
      out.write("<NOBR>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\r\n");
      out.write("               ");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/dir/");
      out.print(JSPConduit.toTag(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".TypeIcon").toString())));
      out.write("\"\r\n");
      out.write("                    border=0>");
      out.write("<img alt=\"");
      out.print(auxHint);
      out.write("\" title=\"");
      out.print(auxHint);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/");
      out.print(auxIcon);
      out.write("\" border=0>\r\n");
      out.write("               ");
      out.write("<FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayName").toString())));
      out.write("</NOBR>");
      out.write("</FONT>");
      out.write("<BR>\r\n");
 }

            dCnt++;
      }
      // end for each result

      out.write("\r\n\r\n");
      out.write("            ");
      out.write("<script>\r\n");
      out.write("               for (var i=");
      out.print(dCnt);
      out.write("; i");
      out.write("<parent.m_resultsPerPage;i++)\r\n");
      out.write("               {\r\n");
      out.write("                  document.writeln('");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;");
      out.write("</FONT>");
      out.write("<BR>');\r\n");
      out.write("               }\r\n");
      out.write("            ");
      out.write("</script>\r\n");
      out.write("            ");
      out.write("<BR>\r\n");
      out.write("\r\n");
      out.write("            ");
      out.write("<!-- display previous and next buttons -->\r\n");
      out.write("            ");
      out.write("<CENTER>\r\n");
      out.write("            ");
      out.write("<table>\r\n");
      out.write("            ");
      out.write("<tr>\r\n");
 // The Prev and Next cells appear only when at least one direction exists. Otherwise a single
 // spacer cell keeps the table row from being empty.
 if (c.var("Search.PreviousElements").equals("true") || c.var("Search.NextElements").equals("true")) { 

      out.write("\r\n");
      out.write("               ");
      out.write("<td>\r\n");
 if (c.var("Search.PreviousElements").equals("true")) { 

      out.write("\r\n");
      out.write("                  ");
      out.write("<script>\r\n");
      out.write("                     document.writeln('");
      // The form tag is written by script so the parent's current m_resultsPerPage goes into the
      // post URL. The Movement value picks the page direction.
      out.write("<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Movement=Prev");
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n");
      out.write("                  ");
      out.write("</script>\r\n");

              altTitle = JSPConduit.toTag(c.string("Button.Previous.alt"));

      out.write("\r\n");
      out.write("                  ");
      out.write("<input type=image name=\"Previous\" alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag(c.string("Button.Previous.image")));
      out.write("\" border=0>\r\n");
      out.write("                  ");
      out.write("</form>\r\n");
 }

      out.write("\r\n");
      out.write("              ");
      out.write("</td>\r\n\r\n");
      out.write("              ");
      out.write("<td>\r\n");
 if (c.var("Search.NextElements").equals("true")) { 

      out.write("\r\n");
      out.write("                 ");
      out.write("<script>\r\n");
      out.write("                    document.writeln('");
      out.write("<form method=post action=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Movement=Next");
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n");
      out.write("                 ");
      out.write("</script>\r\n");

              altTitle = JSPConduit.toTag(c.string("Button.Next.alt"));

      out.write("\r\n");
      out.write("                 ");
      out.write("<input type=image name=\"Next\" alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag(c.string("Button.Next.image")));
      out.write("\" border=0>\r\n");
      out.write("                 ");
      out.write("</form>\r\n");
 }

      out.write("\r\n");
      out.write("              ");
      out.write("</td>\r\n\r\n");
 } else { 

      out.write("\r\n");
      out.write("               ");
      out.write("<td>\r\n");
      out.write("                  ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/images/16px_spacer.gif\" border=0>\r\n");
      out.write("               ");
      out.write("</td>\r\n");
 }

      out.write("\r\n");
      out.write("            ");
      out.write("</tr>\r\n");
      out.write("            ");
      out.write("</table>\r\n");
      out.write("            ");
      out.write("</CENTER>\r\n\r\n");
      out.write("         ");
      out.write("<BR>");
      out.write("<BR>\r\n");
// Reset the title before including the header a second time, so the search form that follows gets
// its own heading under the result list.
c.set("TaskHeader.title", c.string("OS.Pocket.SearchDir"));
      out.write("\r\n");
      out.write("         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n");

} // end if there are any results
} // end else
 } // end if showResults


      out.write("\r\n\r\n");
      // Submitting the form runs doGenericSearch, which replaces the plain "webacc" action with
      // the full search URL.
      out.write("<form name=\"SearchPanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      // Tag-escaped for use inside an attribute value, unlike the URL parameters, which are
      // URL-encoded.
      out.print(JSPConduit.toTag(c.var("User.context")));
      out.write("\">\r\n");
      out.write("\r\n");
      out.write("<BR>\r\n");
      out.write("<NOBR>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SearchFrom")));
      out.write("</b>&nbsp;&nbsp;");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SearchFromEx")));
      out.write("</NOBR>");
      out.write("</FONT>\r\n");
      out.write("<BR>\r\n");
      out.write("\r\n");
      out.write("<script>\r\n");
      // Field defaults come from the parent frame's state, so the values survive page reloads. An
      // empty container shows the root name.
      out.write("   var container=parent.m_container;\r\n");
      out.write("   if (container==\"\") container=\"");
      out.print(JSPConduit.toScript(c.string("OS.Pocket.RootName")));
      out.write("\";\r\n");
      out.write("   document.writeln('");
      out.write("<input type=text name=\"SPContext\" value=\"'+parent.toTag(container)+'\" size=20 onChange=\"changeContainer()\">");
      out.write("<BR>');\r\n");
      out.write("</script>\r\n");
      out.write("</FONT>\r\n");
      out.write("\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
      out.write("<NOBR>&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
      out.write("<script>\r\n");
      out.write("   var checked = ((parent.m_searchSubContainers==\"true\")?\"CHECKED\":\"\");\r\n");
      out.write("   document.writeln('");
      out.write("<input type=checkbox name=\"SPSubContainer\" '+checked+' onClick=\"changeSubContainerSearch()\">');\r\n");
      out.write("</script>\r\n");
      out.write("&nbsp;&nbsp");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SearchSubContainer")));
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("<BR>\r\n");
      out.write("\r\n");
      out.write("<NOBR>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SearchFor")));
      out.write("</b>&nbsp;&nbsp;");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SearchForEx")));
      out.write("</NOBR>");
      out.write("<BR>\r\n");
      out.write("<script>\r\n");
      out.write("   var filter=parent.m_nameFilter;\r\n");
      out.write("   if (filter==\"\") filter=\"*\";\r\n");
      out.write("   document.writeln('");
      // Input is capped at 128 characters. parent.toTag escapes the value before it is placed in
      // the attribute.
      out.write("<input type=text name=\"SPNameFilter\" value=\"'+parent.toTag(filter)+'\" size=20 maxlength=\"128\" onChange=\"changeNameFilter()\">");
      out.write("<BR>');\r\n");
      out.write("</script>\r\n");
      out.write("\r\n");
      out.write("<NOBR>");
      out.write("</FONT>\r\n");
      out.write("<BR>\r\n");
      out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
      out.write("<NOBR>");
      out.write("<b>");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SearchObjectTypes")));
      out.write("</b>");
      out.write("</NOBR>");
      out.write("<BR>\r\n");
      out.write("</FONT>\r\n");
      out.write("   ");
      out.write("<table>\r\n");
      out.write("   ");
      out.write("<tr>\r\n");
      out.write("   ");
      out.write("<td>&nbsp;&nbsp;");
      out.write("</td>\r\n");
      out.write("   ");
      out.write("<td>");
      out.write("<FONT face=\"Helvetica,Arial\" size=-2>\r\n");
      out.write("   ");
      out.write("<script>\r\n");
      // The type list is filled by the parent frame's arrays; this page adds no types of its own.
      out.write("      for (var i=0; i");
      out.write("<parent.m_displayTypes.length; i++)\r\n");
      out.write("      {\r\n");
      out.write("         document.writeln(\"");
      out.write("<NOBR>\"+parent.m_displayTypes[i]+\"");
      out.write("</NOBR>");
      out.write("<BR>\");\r\n");
      out.write("      }\r\n");
      out.write("      for (var i=0; i");
      out.write("<parent.m_pseudoDisplayTypes.length; i++)\r\n");
      out.write("      {\r\n");
      out.write("         document.writeln(\"");
      out.write("<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"");
      out.write("</NOBR>");
      out.write("<BR>\");\r\n");
      out.write("      }\r\n");
      out.write("   ");
      out.write("</script>\r\n");
      out.write("   ");
      out.write("</FONT>\r\n");
      out.write("   ");
      out.write("</td>\r\n");
      out.write("   ");
      out.write("</tr>\r\n");
      out.write("   ");
      out.write("</table>\r\n");
      out.write("\r\n");
      out.write("<BR>\r\n");
      out.write("<CENTER>\r\n");
      out.write("<a href=\"javascript:doGenericSearch()\">\r\n");

      altTitle = JSPConduit.toTag(c.string("Button.Browse.alt"));

      out.write("\r\n");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(JSPConduit.toTag(c.string("Button.Search.image")));
      out.write("\" border=0>");
      out.write("</a>\r\n");
      out.write("&nbsp;&nbsp;\r\n");
      out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
      // An empty OS.Results finishes the selector with nothing selected, which acts as cancel.
      out.write("&OS.Results=\">\r\n");

      altTitle = JSPConduit.toTag(c.string("Button.Cancel.alt"));

      out.write("\r\n");
      out.write("<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(c.getModulesUrl());
      out.write("/dev/images/");
      out.print(c.string("Button.Cancel.image"));
      out.write("\" border=0>");
      out.write("</a>\r\n");
      out.write("<BR>");
      out.write("<BR>\r\n");
      out.write("\r\n");
      out.write("<!-- switch to browse mode link -->\r\n");
      out.write("<a href=\"javascript:switchToBrowseMode()\">\r\n");
      out.write("<FONT size=-2>");
      out.print(JSPConduit.toDisplay(c.string("OS.Pocket.SwitchToBrowseMode")));
      out.write("</FONT>");
      out.write("</a>\r\n");
      out.write("<BR>");
      out.write("<BR>&nbsp;\r\n");
      out.write("</CENTER>\r\n");
      out.write("\r\n");
      out.write("</form>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Restores the original writer in case an include swapped it. Buffered, half-written output
      // is dropped before the error page is produced.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is always released, including after an exception, so the factory can
      // reclaim it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
