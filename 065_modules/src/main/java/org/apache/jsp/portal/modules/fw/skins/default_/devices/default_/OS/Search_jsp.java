/*
 * Renders the simple-search panel of an object selector as an HTML page, with a title, a "search
 * from" container field and a sub-container checkbox. It can also list the results of a previous
 * search, followed by a name filter, a type list, and search, cancel and browse-mode controls.
 * Request data is read through a per-request conduit, and text is looked up in two string tables
 * loaded at the start. Client-side script keeps the user's entries in variables of the parent
 * frame, which stay in place between reloads of this panel. Each result row and pseudo-node
 * becomes a link that finishes the selection, passing the chosen name as OS.Results. Paging links
 * ask this same panel again, with Movement=Prev or Next.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OS;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for the search panel, built on the Jasper runtime base class; all its work is done in
 * _jspService, once per request.
 */
public final class Search_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list returned by getDependants for the JspSourceDependent contract; nothing in this
   * class assigns it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page to the page context's writer in one pass, top to bottom. The result
   * section is emitted only when Search.ShowResultSet is "true". Any Throwable is routed to the
   * page context's exception handling, and the context is always released in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so that the catch and finally blocks can tell how far setup got before a
    // failure: the handler and the release are skipped when their object was never obtained.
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
      // The content type and charset are set before the writer is obtained from the page context,
      // so the output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page, a session is required, an 8192-character buffer, and
      // auto-flush is on. The buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');
   
   //
   //
   // Search.jsp
   //
   //
   // This JSP creates the Simple OS panel that enables the user 
   // to either do a quick search or change the container being browsed.
   //
   //
   // Parameters used
   // ---------------
   //    User.context          = user context passed on in links and the form
   //    Search.ShowResultSet  = true or false
   //
   
   
   JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);
   // Both string tables are loaded before any conduit.string lookup below, since every label,
   // image name and hint on the page comes from these keys.
   conduit.stringTable("DevResources");
	conduit.stringTable("FwResources");
      
   out.write("\n\n<HTML>\n<HEAD>\n<TITLE>OSSimpleSearch</TITLE>\n<LINK href=\"");
   out.print(conduit.getModulesUrl());
   out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n<!--style> body { color: #000000; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; }</style-->\n");
   // The include is flushed, so the shared frame scripts land inside HEAD at this point in the
   // output, after the stylesheet link.
   JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
   // doGenericSearch posts the form to the ObjectSelector task, merging this same Search panel,
   // with SearchTokenPost. It appends the server's Search.ContextId and whatever
   // parent.buildUrlParms adds, so the search criteria held in the parent frame travel with the
   // request.
   out.write("\n</HEAD>\n\n<script language=\"JavaScript\">\n\n   function doGenericSearch()\n   {\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&SearchToken=SearchTokenPost\";\n      strURL += \"&Search.ContextId=");
   out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
   // changeContainer copies the field into parent.m_container; when the field is cleared, both the
   // field and the parent value go back to the root name string, so the container is never left
   // empty.
   out.write("\";      \n      strURL += parent.buildUrlParms();\n      \n      document.SearchPanel.action = strURL;\n      document.SearchPanel.submit();\n   }\n   \n   function changeSubContainerSearch()\n   {\n      parent.m_searchSubContainers = ((document.SearchPanel.SPSubContainer.checked)?\"true\":\"false\");\n   }\n   \n   function changeContainer()\n   {\n      parent.m_container = document.SearchPanel.SPContext.value;\n      if (parent.m_container == null || parent.m_container.length==0)\n      {\n         parent.m_container = \"");
   // The root name is passed through toScript because it lands inside a double-quoted JavaScript
   // string literal.
   out.print(conduit.toScript(conduit.string("OS.Simple.RootName")));
   // changeNameFilter falls back to "*" when the field is emptied, mirroring the container
   // fallback. switchToBrowseMode sets parent.m_mode and loads the Browse panel into the parent's
   // Body frame with SearchTokenRestart.
   out.write("\";\n         document.SearchPanel.SPContext.value = parent.m_container;\n      }\n   }\n   \n   function changeNameFilter()\n   {\n      parent.m_nameFilter = document.SearchPanel.SPNameFilter.value;\n      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\n      {\n         parent.m_nameFilter = \"*\";\n         document.SearchPanel.SPNameFilter.value = parent.m_nameFilter;\n      }\n   }\n   \n   function switchToBrowseMode()\n   {\n      parent.m_mode=\"browse\";\n      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
   out.print(conduit.urlEncode(conduit.var("User.context")));
   out.write("&Search.ContextId=");
   out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
   out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\n   }\n   \n</script>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFEEE9\" onLoad=\"javascript:document.SearchPanel.SPContext.focus()\" onDragStart=\"iman.cancelEvent(event)\">\n");

      //
      // title / header
      //
      conduit.set("TaskHeader.title", conduit.string("OS.Simple.SearchDir"));
      // The icon resource is prefixed with "dev/", so the header include receives a path below the
      // dev folder rather than a bare file name.
      conduit.set("TaskHeader.iconUrl", "dev/" + conduit.string("Button.OS.image"));
      conduit.set("TaskHeader.bgcolor", "#EFEEE9");
      
   out.write('\n');
  // The three TaskHeader values are set just before this include, so they are in place when the
  // included header runs.
  JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
   out.write("<BR>\n\n<form name=\"SearchPanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
   // User.context goes through toTag here because it is written into an HTML attribute value,
   // whereas in links it goes through urlEncode.
   out.print(conduit.toTag(conduit.var("User.context")));
   out.write("\">\n\n<!-- display search from entry field -->\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
   out.print(conduit.toDisplay(conduit.string("OS.Simple.SearchFrom")));
   out.write("</b></FONT>\n&nbsp;&nbsp;<FONT face=\"Helvetica,Arial\" size=-2>");
   out.print(conduit.toDisplay(conduit.string("OS.Simple.SearchFromEx")));
   // The container field is written by client script so that it shows the parent frame's
   // remembered container. An empty value is replaced by the root name, matching the fallback in
   // changeContainer.
   out.write("</NOBR></FONT>\n<BR>\n<script>\n   var container=parent.m_container;\n   if (container==\"\") container=\"");
   out.print(conduit.toScript(conduit.string("OS.Simple.RootName")));
   // The checkbox state comes from parent.m_searchSubContainers, which holds the strings "true" or
   // "false", not a boolean.
   out.write("\";\n   document.writeln('<input type=text name=\"SPContext\" value=\"'+toTag(container)+'\" size=35 onChange=\"changeContainer()\"><BR>');\n</script>   \n<!-- display subcontainer search checkbox -->\n<FONT face=\"Helvetica,Arial\" size=-1>\n<NOBR>&nbsp;&nbsp;&nbsp;&nbsp;\n<script>\n   var checked = ((parent.m_searchSubContainers==\"true\")?\"CHECKED\":\"\");\n   document.writeln('<input type=checkbox name=\"SPSubContainer\" '+checked+' onClick=\"changeSubContainerSearch()\">');\n</script>\n");
   out.print(conduit.toDisplay(conduit.string("OS.Simple.SearchSubContainer")));
   out.write("</NOBR>\n</FONT>\n<BR><BR>\n\n");
   
      //
      // display search result entries
      //
      
      boolean showResults = conduit.var("Search.ShowResultSet").equals("true");
      String altTitle = "";
      // Starts as the partition hint because the root pseudo-node below always shows the partition
      // icon; the result loop reassigns it for each row, so the root node must be written before
      // the loop.
      String auxHint = conduit.toTag(conduit.string("OS.Simple.PartitionHint"));
      
      // Counts every row written, whether the "nothing found" line, a pseudo-node or a result
      // entry, and is printed into the script after the list.
      int dCnt = 0;
   
      if (showResults)
      {
         out.write("\n      <!-- display search results -->\n");
   		
   		// Number of result entries on this page; the loop below reads entries 0 to len-1.
   		int len = conduit.toInt("Search.ResultList.Count");
   		// "Nothing found" is shown only when there are no entries, there is no previous page, and
   		// no pseudo-node flags are set (empty or "..."). For example, a count of 0,
   		// PreviousElements "false" and PseudoObjects "..." takes this branch. With
   		// PreviousElements "true", the else branch runs instead and writes no rows, because len is
   		// 0.
   		if ( len < 1 && 
                !conduit.var("Search.PreviousElements").equals("true") && 
   		     ( conduit.var("Search.PseudoObjects").length()==0 || 
                  conduit.var("Search.PseudoObjects").equals("...") ) )
   		{
            out.write("\n         <!-- display \"nothing found\" message -->\n         <FONT face=\"Helvetica,Arial\" size=-1><b>");
            out.print(conduit.toDisplay(conduit.string("OS.Simple.ZeroMatch")));
            out.write("</b></FONT><br><br>\n");
     
            dCnt++;
          }
          else
          {
            out.write("\n         <!-- display search results entries -->\n");
            
            // Pseudo-nodes appear only on the first page (PreviousElements not "true"). They need
            // a flag string other than "..."; its characters 0, 1 and 2 are read, so it is
            // expected to be at least three long.
            if ( conduit.var("Search.PseudoObjects").length()>0 && 
                 !conduit.var("Search.PseudoObjects").equals("...") &&
                 !conduit.var("Search.PreviousElements").equals("true") )
            {  
               // An 'R' in the first position adds the tree root, whose selection value is the
               // Search.TreeName variable rather than a string resource.
               if ( conduit.var("Search.PseudoObjects").charAt(0) == 'R' )
               {
                  // The icon pair and the name are two separate anchors with the same target, so
                  // clicking either one finishes the selection with the same OS.Results value.
                  out.write("\n               <!-- display a selectable root node -->\n               <NOBR><A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  out.print(conduit.urlEncode(conduit.var("Search.TreeName")));
                  out.write("\">");
                  out.write('\n');
                  
                     // Each alt and title text is "type prefix, space, type name", HTML-escaped
                     // once and then printed into both attributes.
                     altTitle = conduit.toTag(conduit.string("OS.Simple.TypePrefix") + " " + conduit.string("ObjectType.Tree_Root"));
                  
                  out.write("\n               <IMG alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print(conduit.getModulesUrl());
                  // The root row's second icon is the partition image, with the hint computed
                  // before any result row could change auxHint.
                  out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG alt=\"");
                  out.print(auxHint);
                  out.write("\" title=\"");
                  out.print(auxHint);
                  out.write("\" src=\"");
                  out.print(conduit.getModulesUrl());
                  out.write("/fw/images/partition.gif\" border=0></A>\n               <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  out.print(conduit.urlEncode(conduit.var("Search.TreeName")));
                  out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
                  out.print(conduit.toDisplay(conduit.var("Search.TreeName")));
                  out.write("</NOBR></A></FONT><BR>\n");
                  
                     dCnt++;
                  
               }
               // Position 2 is tested before position 1, so the order on the page is root, public,
               // this; for example "RTP" lists all three in that order.
               if ( conduit.var("Search.PseudoObjects").charAt(2) == 'P' )
               {
                  out.write("\n               <!-- display a selectable public node -->\n               <NOBR><A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  // The public node's selection value, alt text and label all come from the
                  // OS.Public string resource, not from a request variable.
                  out.print(conduit.urlEncode(conduit.string("OS.Public")));
                  out.write("\">");
                  out.write('\n');
                  
                     altTitle = conduit.toTag(conduit.string("OS.Simple.TypePrefix") + " " + conduit.string("OS.Public"));
                  
                  out.write("\n               <IMG alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print(conduit.getModulesUrl());
                  // The public and this nodes use a spacer as their second image so that their
                  // names line up with rows that carry a partition or alias icon.
                  out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG src=\"");
                  out.print(conduit.getModulesUrl());
                  out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  out.print(conduit.urlEncode(conduit.string("OS.Public")));
                  out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
                  out.print(conduit.toDisplay(conduit.string("OS.Public")));
                  out.write("</NOBR></A></FONT><BR>\n");
                  
                     dCnt++;
                  
               }
               // The 'T' in the middle position adds the "this" node, built like the public node
               // from the OS.This resource.
               if ( conduit.var("Search.PseudoObjects").charAt(1) == 'T' )
               {
                  out.write("\n               <!-- display a selectable this node -->\n               <NOBR><A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  out.print(conduit.urlEncode(conduit.string("OS.This")));
                  out.write("\">");
                  out.write('\n');
                  
                     altTitle = conduit.toTag(conduit.string("OS.Simple.TypePrefix") + " " + conduit.string("OS.This"));
                  
                  out.write("\n               <IMG alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print(conduit.getModulesUrl());
                  out.write("/dev/images/dir/Tree.gif\"\n                    border=0><IMG src=\"");
                  out.print(conduit.getModulesUrl());
                  out.write("/fw/images/7px_spacer.gif\" border=0></A>\n               <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  out.print(conduit.urlEncode(conduit.string("OS.This")));
                  out.write("\">\n               <FONT face=\"Helvetica,Arial\" size=-2>");
                  out.print(conduit.toDisplay(conduit.string("OS.This")));
                  out.write("</NOBR></A></FONT><BR>\n");
                  
                     dCnt++;
                  
               }
            }
            
            out.write("\n\n         <!-- display each of the results -->\n");
   		
   			// Each entry is read through indexed keys; for i = 3 the name is
   			// "Search.ResultList.3.Name", and likewise for DisplayAttributes, TypeName, TypeIcon
   			// and DisplayName.
   			if (len > 0)
   			{
               for (int i=0;i<len;i++)
               {
                  String displayAttributes = conduit.var("Search.ResultList."+i+".DisplayAttributes");
                  
                  boolean bSelectable, bPartition, bAlias, bGlue;
                  
                  //
                  // determine type of item for display
                  // 
                  if (displayAttributes.length()==5&&!displayAttributes.equals(".....") )
                  {
                     bSelectable = (displayAttributes.charAt(1) == 'S');
                     bPartition  = (displayAttributes.charAt(2) == 'P');
                     bAlias      = (displayAttributes.charAt(3) == 'A');
                     bGlue       = (displayAttributes.charAt(4) == 'G');
                  }
                  else                  
                  bSelectable = bPartition = bAlias = bGlue = false; 
                      
                  
                  String auxIcon;
                  
                  // Only one overlay icon is shown, chosen by precedence: alias together with
                  // partition, then alias, partition, glue, and otherwise a spacer. With ".SPAG"
                  // the combined alias-partition icon wins and the glue flag is ignored.
                  if (bPartition&&bAlias)
                  {
                     auxIcon = "aliaspart.gif";
                     auxHint = conduit.toTag(conduit.string("OS.Simple.AliasPartitionHint"));
                  }
                  else if (bAlias)
                  {
                     auxIcon = "alias.gif";
                     auxHint = conduit.toTag(conduit.string("OS.Simple.AliasHint"));
                  }
                  else if (bPartition)
                  {
                     auxIcon = "partition.gif";
                     auxHint = conduit.toTag(conduit.string("OS.Simple.PartitionHint"));
                  }
                  else if (bGlue)
                  {
                     auxIcon = "glue.gif";
                     auxHint = conduit.toTag(conduit.string("OS.Browser.GlueHint"));
                  }
                  else
                  {
                     auxIcon = "7px_spacer.gif";
                     // With no overlay the hint is empty, so the spacer image gets empty alt and
                     // title attributes.
                     auxHint = "";
                  }
                  
                  
                  out.write("\n\n");
                  
                     // The type name comes from the entry itself, so each row's icon tooltip names
                     // its own object type.
                     altTitle = conduit.toTag(conduit.string("OS.Simple.TypePrefix") + " " + conduit.var("Search.ResultList."+i+".TypeName"));
                  
                  // Selectable rows are wrapped in links that finish the selection with the
                  // entry's Name. Non-selectable rows show the same two icons and the DisplayName
                  // in gray, with no link. Both kinds add one to dCnt.
                  if (bSelectable)
                  {
                     out.write("\n                  <!-- a selectable object -->\n                  <NOBR><A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                     out.print(conduit.urlEncode(conduit.var("User.context")));
                     out.write("&Search.ContextId=");
                     out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                     out.write("&OS.Results=");
                     out.print(conduit.urlEncode(conduit.var("Search.ResultList."+i+".Name")));
                     out.write("\">");
                     out.write('\n');
                     //
                     // object type icon
                     //
                     
                     out.write("\n                  <img alt=\"");
                     out.print(altTitle);
                     out.write("\" title=\"");
                     out.print(altTitle);
                     out.write("\" src=\"");
                     out.print(conduit.getModulesUrl());
                     out.write("/dev/images/dir/");
                     // TypeIcon is a file name under dev/images/dir, escaped with toTag because it
                     // sits inside the src attribute.
                     out.print(conduit.toTag(conduit.var("Search.ResultList."+i+".TypeIcon")));
                     out.write("\"\n                       border=0><img alt=\"");
                     out.print(auxHint);
                     out.write("\" title=\"");
                     out.print(auxHint);
                     out.write("\" src=\"");
                     out.print(conduit.getModulesUrl());
                     out.write("/fw/images/");
                     out.print(auxIcon);
                     out.write("\" border=0></A>\n                  <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                     out.print(conduit.urlEncode(conduit.var("User.context")));
                     out.write("&Search.ContextId=");
                     out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                     out.write("&OS.Results=");
                     out.print(conduit.urlEncode(conduit.var("Search.ResultList."+i+".Name")));
                     out.write("\">\n                  <FONT face=\"Helvetica,Arial\" size=-2>");
                     out.print(conduit.toDisplay(conduit.var("Search.ResultList."+i+".DisplayName")));
                     out.write("</NOBR></A></FONT><BR>\n");
                     
                        dCnt++;
                     
                  }
                  else
                  {
                     out.write("\n                  <!-- a non-selectable object -->\n                  <NOBR><img alt=\"");
                     out.print(altTitle);
                     out.write("\" title=\"");
                     out.print(altTitle);
                     out.write("\" src=\"");
                     out.print(conduit.getModulesUrl());
                     out.write("/dev/images/dir/");
                     out.print(conduit.toTag(conduit.var("Search.ResultList."+i+".TypeIcon")));
                     out.write("\"\n                      border=0><img alt=\"");
                     out.print(auxHint);
                     out.write("\" title=\"");
                     out.print(auxHint);
                     out.write("\" src=\"");
                     out.print(conduit.getModulesUrl());
                     out.write("/fw/images/");
                     out.print(auxIcon);
                     out.write("\" border=0>\n                  <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
                     out.print(conduit.toDisplay(conduit.var("Search.ResultList."+i+".DisplayName")));
                     out.write("</NOBR></FONT><BR>\n");
                     
                        dCnt++;
                     
                  }
                  
               }   
        
      		// dCnt is written into the script as the starting value of a loop over
      		// parent.m_resultsPerPage.
      		out.write("\n         \n            <script>\n               //for (var i=");
      		out.print(dCnt);
      		out.write("; i<parent.m_resultsPerPage;i++)\n               //{\n               //   document.writeln('<FONT face=\"Helvetica,Arial\" size=-2><IMG src=\"");
      		out.print(conduit.getModulesUrl());
      		out.write("/fw/images/fw/images/16px_spacer.gif\" border=0>&nbsp;</FONT><BR>');\n               //}\n            </script>\n\n            <!-- display previous and next buttons -->\n");
   		
   			// The paging block runs only when at least one of the previous or next flags is
   			// exactly "true", and it is bracketed by line breaks.
   			if ( conduit.var("Search.PreviousElements").equals("true")||
   				  conduit.var("Search.NextElements").equals("true") )
   			{
               out.write("\n               <BR>\n");
   				
   		      if ( conduit.var("Search.PreviousElements").equals("true") )
               {
                  // The previous link is written by client script so that it can append
                  // parent.m_resultsPerPage, which is known only in the browser. It asks this
                  // panel again with Movement=Prev and SearchTokenUpdate, keeping the same context
                  // id.
                  out.write("\n                  <script>\n                     document.writeln('<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Movement=Prev&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n                  </script>\n");
                     
                        // altTitle is reused for the button tooltip; the image itself follows the
                        // script-written anchor, and its closing tag ends that anchor.
                        altTitle = conduit.toTag(conduit.string("Button.Previous.alt"));
                     
                  out.write("\n                  <img alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print(conduit.getModulesUrl());
                  out.write("/dev/images/");
                  out.print(conduit.toTag(conduit.string("Button.Previous.image")));
                  out.write("\" border=0></a>\n");
      		
               }
               
               // The next link mirrors the previous one, differing only in Movement=Next and in
               // its image and alt resources.
               if ( conduit.var("Search.NextElements").equals("true")  )
               {
                  out.write("\n                  <script>\n                     document.writeln('<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
                  out.print(conduit.urlEncode(conduit.var("User.context")));
                  out.write("&Movement=Next&Search.ContextId=");
                  out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n                  </script>\n");
                     
                        altTitle = conduit.toTag(conduit.string("Button.Next.alt"));
                     
                  out.write("\n                  <img alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print(conduit.getModulesUrl());
                  out.write("/dev/images/");
                  out.print(conduit.toTag(conduit.string("Button.Next.image")));
                  out.write("\" border=0></a>\n");
                  
               }
               out.write("\n              <BR>\n");
   				
         	}
   			}
   		}
        
        // This break closes the result section, whichever branch ran.
        out.write("\n      <BR>\n");
      
      }
     
      out.write("\n\n<!-- display search for entry well -->\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Simple.SearchFor")));
      out.write("</b></FONT>\n&nbsp;&nbsp;<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print(conduit.toDisplay(conduit.string("OS.Simple.SearchForEx")));
      // The name filter field shows parent.m_nameFilter, or "*" when that is empty, and accepts at
      // most 128 characters. Its change handler keeps the parent value in step.
      out.write("</NOBR></FONT>\n<BR>\n\n<script>\n   var filter=parent.m_nameFilter;\n   if (filter==\"\") filter=\"*\";\n   document.writeln('<input type=text name=\"SPNameFilter\" value=\"'+toTag(filter)+'\" size=35 maxlength=\"128\" onChange=\"changeNameFilter()\"><BR>');\n</script>\n<BR>\n\n<!-- display search type filter -->\n<FONT face=\"Helvetica,Arial\" size=-1>\n<NOBR><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Simple.SearchObjectTypes")));
      // The type list is taken from the parent frame's m_displayTypes and then
      // m_pseudoDisplayTypes, each item on its own line; the server adds nothing to it.
      out.write("</b></NOBR><BR>\n</FONT>\n\n\n<table>\n<tr>\n<td>&nbsp;&nbsp;</td>\n<td>\n   <FONT face=\"Helvetica,Arial\" size=-2>\n   <script>\n      for (var i=0; i<parent.m_displayTypes.length; i++)\n      {\n         document.writeln(\"<NOBR>\"+parent.m_displayTypes[i]+\"</NOBR><BR>\");\n      }\n      for (var i=0; i<parent.m_pseudoDisplayTypes.length; i++)\n      {\n         document.writeln(\"<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"</NOBR><BR>\");\n      }\n   </script>\n   </FONT>\n</td>\n</tr>\n</table>\n<BR>\n\n<!-- display search and cancel buttons -->\n<a href=\"javascript:doGenericSearch()\">\n");
      
         altTitle = conduit.toTag(conduit.string("Button.Browse.alt"));
         
      out.write("\n<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(conduit.toTag(conduit.string("Button.Search.image")));
      // Cancel finishes the selection with an empty OS.Results, using the same finish task as a
      // chosen entry.
      out.write("\" border=0></a>\n&nbsp;&nbsp;\n<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print(conduit.urlEncode(conduit.var("User.context")));
      out.write("&Search.ContextId=");
      out.print(conduit.urlEncode(conduit.var("Search.ContextId")));
      out.write("&OS.Results=\">\n");
      
         altTitle = conduit.toTag(conduit.string("Button.Cancel.alt"));
         
      out.write("\n<img alt=\"");
      out.print(altTitle);
      out.write("\" title=\"");
      out.print(altTitle);
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/dev/images/");
      out.print(conduit.toTag(conduit.string("Button.Cancel.image")));
      // This link stays on the page through href="#" and runs switchToBrowseMode, which replaces
      // the parent's Body frame instead of submitting the form.
      out.write("\" border=0></a>\n<BR>\n\n<!-- switch to browse mode link -->\n&nbsp;&nbsp;&nbsp;&nbsp;\n<a style=\"color: #039;\" href=\"#\" onClick=\"javascript:switchToBrowseMode()\">\n<FONT size=-2>");
      out.print(conduit.toDisplay(conduit.string("OS.Simple.SwitchToBrowseMode")));
      out.write("</FONT></a>\n<BR><BR>\n\n</form>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException only ends the page, so it is neither cleared nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output that has not been sent yet is discarded, so an error page is not
        // appended to half a panel.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // handlePageException is given the Throwable; since no error page was set when the context
        // was created, its handling is the page context's default.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context to the factory; the null check
      // covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
