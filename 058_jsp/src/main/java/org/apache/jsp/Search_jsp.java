/*
 * Renders the object selector's search panel as an HTML page in two layouts: the outer class and
 * the nested Pocket class, each with its own _jspService. Each request gets the request's
 * JSPConduit and registers two resource tables. It then writes the page from top to bottom: inline
 * JavaScript that reads and updates state held on the parent frame (m_container, m_nameFilter,
 * m_searchSubContainers, m_resultsPerPage, buildUrlParms), an included task header, an optional
 * result list built from Search.* conduit variables, and the search form. Selecting, cancelling,
 * paging and switching to browse mode all leave through webacc URLs that carry User.context and
 * Search.ContextId. On failure both layouts clear the buffer and call handlePageException, and
 * both release the page context in finally.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import java.io.IOException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import java.util.List;
import java.util.Vector;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import org.apache.jasper.runtime.HttpJspBase;


/**
 * Servlet for the standard-size search panel. HttpJspBase hands each request to _jspService, and
 * all per-request page state lives in that method's local variables.
 */
public class Search_jsp extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Class-level list that getIncludes hands back. Because it is static, every instance and every
     * request see the same object.
     */
    private static java.util.Vector includes;

    public java.util.List getIncludes() {
        return includes;
    }

    /**
     * Writes the whole panel in one pass, in this order: content type, page context and writer,
     * resource tables, head and scripts, task header, the results block when Search.ShowResultSet
     * is "true", then the search form. Any Throwable thrown along the way discards the buffered
     * output and goes to the page context.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {

            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type with its utf-8 charset is set before the page context and its
            // writer are obtained, so that charset is in place before any output is produced.
            response.setContentType("text/html;charset=utf-8");
            // The arguments follow JspFactory.getPageContext: no error page URL, the page takes
            // part in an HTTP session, an 8192-character buffer, and autoflush on. With autoflush,
            // a full buffer is sent to the client instead of raising an overflow.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the page writer, kept so the catch block can clear the writer
            // the page was using.
            _jspx_out = out;

            out.write("\r\n");


   
   // variables
   JSPConduit             conduit = JSPConduit.getJSPConduit(request);
   String                 auxIcon;                      // auxiliary icon marking partitions and aliases
   // The current result's DisplayAttributes string. When it is valid, positions 1, 2 and 3 carry
   // the selectable, partition and alias flags.
   String                 sDA;
   // Row count of Search.ResultList. It is assigned and read only inside the results block; a
   // value below 1 means no list rows are written.
   int                    len;
   int                    i;
   // Starts out as the partition hint for the root row's partition icon. The result loop reassigns
   // it for each row, so the root row must be written before the loop runs.
   String                 auxHint;
   // Reused for every alt/title pair on the page: the type prefix plus a type name for rows, and
   // the button alt text for images. The value is always passed through toTag before it is
   // printed.
   String                 altTitle;
   int                    dCnt;                         // used for keeping track of a display line count


   // setup global resources
   conduit.stringTable("DevResources");
   // Both resource tables are registered on the conduit before any conduit.string lookup on the
   // page.
   conduit.stringTable("FwResources");

   // initialize variables
   dCnt=0;

   out.write("\r\n");
   out.write("\r\n");
   out.write("<HTML>\r\n");
   out.write("<HEAD>\r\n");
   out.write("<TITLE>OSSimpleSearch");
   out.write("</TITLE>\r\n");

   // load css styles
   out.write("<LINK href=\"");
   // Every stylesheet and image URL on this page is built from getModulesUrl() followed by a fixed
   // path under fw or dev.
   out.print( conduit.getModulesUrl());
   out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\r\n");

   // named style is disabled, osStyles is used instead
   out.write("<!--style> body { color: #000000; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular; }</style-->\r\n");

      
   // Includes the shared frame scripts inside the head. The final true flushes the buffered output
   // first, so the included output follows the LINK tag in order.
   JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);

   out.write("\r\n");
   out.write("</HEAD>\r\n");
   out.write("\r\n");
   out.write("<script language=\"JavaScript\">\r\n");
   out.write("\r\n");
   // Builds the form action in the browser from SearchTokenPost, the current Search.ContextId and
   // whatever parent.buildUrlParms() appends. It then submits SearchPanel with that action, so the
   // search settings kept on the parent frame travel in the URL.
   out.write("   function doGenericSearch()\r\n");
   out.write("   {\r\n");
   out.write("      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&SearchToken=SearchTokenPost\";\r\n");
   out.write("      strURL += \"&Search.ContextId=");
   // Search.ContextId is passed through urlEncode because it ends up as a query value inside a
   // JavaScript string literal.
   out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
   out.write("\";      \r\n");
   out.write("      strURL += parent.buildUrlParms();\r\n");
   out.write("      \r\n");
   out.write("      document.SearchPanel.action = strURL;\r\n");
   out.write("      document.SearchPanel.submit();\r\n");
   out.write("   }\r\n");
   out.write("   \r\n");
   // Stores the checkbox state on the parent frame as the string "true" or "false", which is the
   // exact form the checkbox script further down compares against.
   out.write("   function changeSubContainerSearch()\r\n");
   out.write("   {\r\n");
   out.write("      parent.m_searchSubContainers = ((document.SearchPanel.SPSubContainer.checked)?\"true\":\"false\");\r\n");
   out.write("   }\r\n");
   out.write("   \r\n");
   // Copies the edited container into parent.m_container. A missing or empty value falls back to
   // the localized root name, and that name is also written back into the field. Example: clearing
   // the field and tabbing out shows OS.Simple.RootName again.
   out.write("   function changeContainer()\r\n");
   out.write("   {\r\n");
   out.write("      parent.m_container = document.SearchPanel.SPContext.value;\r\n");
   out.write("      if (parent.m_container == null || parent.m_container.length==0)\r\n");
   out.write("      {\r\n");
   out.write("         parent.m_container = \"");
   // The root name goes through toScript because it is printed inside a double-quoted JavaScript
   // literal.
   out.print(JSPConduit.toScript(conduit.string("OS.Simple.RootName")));
   out.write("\";\r\n");
   out.write("         document.SearchPanel.SPContext.value = parent.m_container;\r\n");
   out.write("      }\r\n");
   out.write("   }\r\n");
   out.write("   \r\n");
   // Works like changeContainer, but the empty fallback is "*". A cleared field therefore becomes
   // "*" both in parent.m_nameFilter and on screen.
   out.write("   function changeNameFilter()\r\n");
   out.write("   {\r\n");
   out.write("      parent.m_nameFilter = document.SearchPanel.SPNameFilter.value;\r\n");
   out.write("      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\r\n");
   out.write("      {\r\n");
   out.write("         parent.m_nameFilter = \"*\";\r\n");
   out.write("         document.SearchPanel.SPNameFilter.value = parent.m_nameFilter;\r\n");
   out.write("      }\r\n");
   out.write("   }\r\n");
   out.write("   \r\n");
   // Marks the parent as being in browse mode and loads its Body frame with the Browse merge. The
   // URL carries the same User.context and Search.ContextId, SearchTokenRestart, and then the
   // parent's URL parameters.
   out.write("   function switchToBrowseMode()\r\n");
   out.write("   {\r\n");
   out.write("      parent.m_mode=\"browse\";\r\n");
   out.write("      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
   out.print(JSPConduit.urlEncode(conduit.var("User.context")));
   out.write("&Search.ContextId=");
   out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
   out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\r\n");
   out.write("   }\r\n");
   out.write("   \r\n");
   out.write("</script>\r\n");
   out.write("\r\n");
   // onLoad focuses SPContext. That field is created by document.writeln further down, so it
   // exists by the time the load event fires.
   out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFEEE9\" onLoad=\"javascript:document.SearchPanel.SPContext.focus()\">\r\n");

   
   // The three TaskHeader values are set just before TaskHeader_inc.jsp is included. The icon path
   // is "dev/" followed by the Button.OS.image string.
   conduit.set("TaskHeader.title", conduit.string("OS.Simple.SearchDir"));
   conduit.set("TaskHeader.iconUrl", new StringBuffer().append("dev/").append(conduit.string("Button.OS.image")).toString());
   conduit.set("TaskHeader.bgcolor", "#EFEEE9");

   out.write("\r\n");
   // Same flushing include as the frame scripts, so the header lands between the BODY tag and the
   // form.
   JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
   out.write("<BR>\r\n");
   out.write("\r\n");
   // onSubmit runs doGenericSearch, which replaces this action with its own URL and submits. The
   // hidden input carries User.context in the posted body.
   out.write("<form name=\"SearchPanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\r\n");
   out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
   // Throughout the page, values bound for an HTML attribute go through toTag, URL values go
   // through urlEncode, script literals go through toScript, and body text goes through toDisplay.
   out.print(JSPConduit.toTag(conduit.var("User.context")));
   out.write("\">\r\n");
   out.write("\r\n");
   out.write("<!-- display search from entry field -->\r\n");
   out.write("<NOBR>");
   out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
   out.write("<b>");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SearchFrom")));
   out.write("</b>");
   out.write("</FONT>\r\n&nbsp;&nbsp;");
   out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SearchFromEx")));
   out.write("</NOBR>");
   out.write("</FONT>\r\n");
   out.write("<BR>\r\n");
   // The container field is written by script because its starting value is parent.m_container,
   // which exists only in the browser. An empty string is replaced by the root name, and the toTag
   // called here is a browser-side function.
   out.write("<script>\r\n");
   out.write("   var container=parent.m_container;\r\n");
   out.write("   if (container==\"\") container=\"");
   out.print(JSPConduit.toScript(conduit.string("OS.Simple.RootName")));
   out.write("\";\r\n");
   out.write("   document.writeln('");
   out.write("<input type=text name=\"SPContext\" value=\"'+toTag(container)+'\" size=35 onChange=\"changeContainer()\">");
   out.write("<BR>');\r\n");
   out.write("</script>   \r\n");
   out.write("<!-- display subcontainer search checkbox -->\r\n");
   out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
   out.write("<NOBR>&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
   // The checkbox gets CHECKED only when parent.m_searchSubContainers is exactly the string
   // "true"; any other value leaves it unchecked.
   out.write("<script>\r\n");
   out.write("   var checked = ((parent.m_searchSubContainers==\"true\")?\"CHECKED\":\"\");\r\n");
   out.write("   document.writeln('");
   out.write("<input type=checkbox name=\"SPSubContainer\" '+checked+' onClick=\"changeSubContainerSearch()\">');\r\n");
   out.write("</script>\r\n");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SearchSubContainer")));
   out.write("</NOBR>\r\n");
   out.write("</FONT>\r\n");
   out.write("<BR>");
   out.write("<BR>\r\n");
   out.write("\r\n");
 
   // check to see if we need to show the Search status 
   boolean showResults = (conduit.var("Search.ShowResultSet").equals("true"));
   auxHint = JSPConduit.toTag(conduit.string("OS.Simple.PartitionHint"));

   // The results block appears only when Search.ShowResultSet is exactly "true". Otherwise the
   // search-from fields are followed directly by the search-for fields.
   if (showResults)
   {
      out.write("\r\n      <!-- display search results -->\r\n");
      
      // Rows are later read as Search.ResultList.<i>.<field> for i from 0 to len-1, so this count
      // bounds every per-row lookup.
      len = conduit.toInt("Search.ResultList.Count");
      // The no-match message needs all three conditions: no result rows, not a later page, and no
      // pseudo objects (PseudoObjects empty or "..."). Example: len 0 with PseudoObjects "R.."
      // skips the message and shows only the root row.
      if  ((len<1) && (!conduit.var("Search.PreviousElements").equals("true")) && (conduit.var("Search.PseudoObjects").length()==0 || conduit.var("Search.PseudoObjects").equals("...")))
      {
         out.write("\r\n         <!-- display \"nothing found\" message -->\r\n");
         out.write("         <FONT face=\"Helvetica,Arial\" size=-1>");
         out.write("<b>");
         out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.ZeroMatch")));
         out.write("</b>");
         out.write("</FONT>");
         out.write("<br>");
         out.write("<br>\r\n");
         // The message counts as one display line.
         dCnt++;
      }
      else
      {
         // Pseudo objects are listed only on the first page, so the guard below skips them when
         // Search.PreviousElements is "true" or the string is empty or "...". Each position is a
         // flag: index 0 'R' is root, index 1 'T' is this, index 2 'P' is public. Rows come out in
         // the order root, public, this. Example: "R.P" yields a root row and then a public row.
         out.write("\r\n         <!-- display search results entries -->\r\n");
         

         // display the first entries from the pseudo objects field: Root, Public, This
         if ((conduit.var("Search.PseudoObjects").length()>0) && 
               (!conduit.var("Search.PseudoObjects").equals("...")) && 
               (!conduit.var("Search.PreviousElements").equals("true")))
         {
   
            // check to see if the search root is to be displayed
            if (conduit.var("Search.PseudoObjects").charAt(0) == 'R')
            {
               // The icon group and the label are two separate anchors with the same finish URL.
               // OS.Results carries Search.TreeName, and the partition icon uses the hint that
               // auxHint still holds from its initial value.
               out.write("\r\n               <!-- display a selectable root node -->\r\n");
               out.write("               <NOBR>");
               out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
               out.print(JSPConduit.urlEncode(conduit.var("User.context")));
               out.write("&Search.ContextId=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
               out.write("&OS.Results=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.TreeName")));
               out.write("\">\r\n");
               
               // The alt text is the type prefix followed by the localized tree-root type name,
               // passed through toTag as a whole.
               altTitle = JSPConduit.toTag(new StringBuffer().append(conduit.string("OS.Simple.TypePrefix")).append(conduit.string("ObjectType.Tree_Root")).toString());
               
               out.write("\r\n               <IMG alt=\"");
               out.print(altTitle);
               out.write("\" title=\"");
               out.print(altTitle);
               out.write("\" src=\"");
               out.print( conduit.getModulesUrl());
               out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
               out.write("<IMG alt=\"");
               out.print(auxHint);
               out.write("\" title=\"");
               out.print(auxHint);
               out.write("\" src=\"");
               out.print( conduit.getModulesUrl());
               out.write("/fw/images/partition.gif\" border=0>");
               out.write("</A>\r\n");
               out.write("               <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
               out.print(JSPConduit.urlEncode(conduit.var("User.context")));
               out.write("&Search.ContextId=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
               out.write("&OS.Results=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.TreeName")));
               out.write("\">\r\n");
               out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
               out.print(JSPConduit.toDisplay( conduit.var("Search.TreeName")));
               out.write("</NOBR>");
               out.write("</A>");
               out.write("</FONT>");
               out.write("<BR>\r\n");
               dCnt++;
            }
   
            // display a public selectable node, if set
            if (conduit.var("Search.PseudoObjects").charAt(2) == 'P')
            {
               out.write("\r\n               <!-- display a selectable public node -->\r\n");
               out.write("               <NOBR>");
               out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
               out.print(JSPConduit.urlEncode(conduit.var("User.context")));
               out.write("&Search.ContextId=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
               out.write("&OS.Results=");
               // The public row returns the localized OS.Public string itself as the selected
               // result, and it also shows that string as the label.
               out.print(JSPConduit.urlEncode(conduit.string("OS.Public")));
               out.write("\">\r\n");
               
               altTitle = JSPConduit.toTag(new StringBuffer().append(conduit.string("OS.Simple.TypePrefix")).append(conduit.string("OS.Public")).toString());

               out.write("\r\n               <IMG alt=\"");
               out.print(altTitle);
               out.write("\" title=\"");
               out.print(altTitle);
               out.write("\" src=\"");
               out.print( conduit.getModulesUrl());
               out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
               out.write("<IMG src=\"");
               out.print( conduit.getModulesUrl());
               out.write("/fw/images/7px_spacer.gif\" border=0>");
               out.write("</A>\r\n");
               out.write("               <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
               out.print(JSPConduit.urlEncode(conduit.var("User.context")));
               out.write("&Search.ContextId=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
               out.write("&OS.Results=");
               out.print(JSPConduit.urlEncode(conduit.string("OS.Public")));
               out.write("\">\r\n");
               out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
               out.print(JSPConduit.toDisplay(conduit.string("OS.Public")));
               out.write("</NOBR>");
               out.write("</A>");
               out.write("</FONT>");
               out.write("<BR>\r\n");
               dCnt++;
            }
   
            // display this selectable node, if set
            if (conduit.var("Search.PseudoObjects").charAt(1) == 'T')
            {
               out.write("\r\n               <!-- display a selectable this node -->\r\n");
               out.write("               <NOBR>");
               out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
               out.print(JSPConduit.urlEncode(conduit.var("User.context")));
               out.write("&Search.ContextId=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
               out.write("&OS.Results=");
               // The "this" row has the same layout and returns the localized OS.This string as
               // the selected result.
               out.print(JSPConduit.urlEncode(conduit.string("OS.This")));
               out.write("\">\r\n");
               
               altTitle = JSPConduit.toTag(new StringBuffer().append(conduit.string("OS.Simple.TypePrefix")).append(conduit.string("OS.This")).toString());
               out.write("\r\n               <IMG alt=\"");
               out.print(altTitle);
               out.write("\" title=\"");
               out.print(altTitle);
               out.write("\" src=\"");
               out.print( conduit.getModulesUrl());
               out.write("/dev/images/dir/Tree.gif\"\r\n                    border=0>");
               out.write("<IMG src=\"");
               out.print( conduit.getModulesUrl());
               out.write("/fw/images/7px_spacer.gif\" border=0>");
               out.write("</A>\r\n");
               out.write("               <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
               out.print(JSPConduit.urlEncode(conduit.var("User.context")));
               out.write("&Search.ContextId=");
               out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
               out.write("&OS.Results=");
               out.print(JSPConduit.urlEncode(conduit.string("OS.This")));
               out.write("\">\r\n");
               out.write("               <FONT face=\"Helvetica,Arial\" size=-2>");
               out.print(JSPConduit.toDisplay(conduit.string("OS.This")));
               out.write("</NOBR>");
               out.write("</A>");
               out.write("</FONT>");
               out.write("<BR>\r\n");
               dCnt++;
            }
         }


         //~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~
         // check to see if there are any results to display
         //~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~//~~~~~

         out.write("\r\n\r\n");
         out.write("         <!-- display each of the results -->\r\n");
         
         // Result rows and paging links are written only when the count is positive.
         if (len>0)
         {
            for (i=0; i<len; i++)
            {
               // The key is built from the row index. Example: for i = 2 it is
               // Search.ResultList.2.DisplayAttributes. Position 0 of the value is never read.
               sDA = conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayAttributes")).toString());
               
               boolean bSelectable = false;
               boolean bPartition  = false;
               boolean bAlias      = false;
               // Any string that is not exactly four characters, and the all-dots "....", leaves
               // all three flags false, which gives a grey non-selectable row with a spacer icon.
               // Example: ".S.A" is selectable and an alias but not a partition.
               if (sDA.length()==4 && !sDA.equals("....")) {
                  bSelectable = sDA.charAt(1)=='S';
                  bPartition  = sDA.charAt(2)=='P';
                  bAlias      = sDA.charAt(3)=='A';
               }

               // pick the auxiliary icon and hint for partitions and aliases
               if (bPartition && bAlias) {
                  // Precedence: partition plus alias comes first, then alias alone, then partition
                  // alone. Example: ".SPA" picks aliaspart.gif with AliasPartitionHint, and "..P."
                  // picks partition.gif with PartitionHint.
                  auxIcon = "aliaspart.gif";
                  auxHint = JSPConduit.toTag( conduit.string("OS.Simple.AliasPartitionHint"));
               }
               else if (bAlias) {
                  auxIcon = "alias.gif";
                  auxHint = JSPConduit.toTag( conduit.string("OS.Simple.AliasHint"));
               }
               else if (bPartition) {
                  auxIcon = "partition.gif";
                  auxHint = JSPConduit.toTag( conduit.string("OS.Simple.PartitionHint"));
               } 
               else {
                  // With no flag set, a spacer image and an empty hint keep the same two-image
                  // structure as flagged rows.
                  auxIcon = "7px_spacer.gif";
                  auxHint = "";
               }


               out.write("\r\n");
               out.write("\r\n");
               
               // Computed once per row from TypePrefix and the row's TypeName. Both branches below
               // use it for the type icon.
               altTitle = JSPConduit.toTag(new StringBuffer().append(conduit.string("OS.Simple.TypePrefix")).append(conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".TypeName")).toString())).toString());

               // Selectable rows wrap both the icons and the name in finish links. Other rows show
               // the same icons without links, and their DisplayName is grey.
               if (bSelectable)
               {
                  out.write("\r\n                  <!-- a selectable object -->\r\n");
                  out.write("                  <NOBR>");
                  out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(JSPConduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  // The row's Name is what gets returned as the selection, while the visible label
                  // below is its DisplayName.
                  out.print(JSPConduit.urlEncode(conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".Name")).toString())));
                  out.write("\">\r\n");
                  out.write("                  <img alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print( conduit.getModulesUrl());
                  out.write("/dev/images/dir/");
                  // TypeIcon is used as a file name under /dev/images/dir/. It passes through
                  // toTag because it sits inside the src attribute.
                  out.print(JSPConduit.toTag(conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".TypeIcon")).toString())));
                  out.write("\"\r\n                       border=0>");
                  out.write("<img alt=\"");
                  out.print(auxHint);
                  out.write("\" title=\"");
                  out.print(auxHint);
                  out.write("\" src=\"");
                  out.print( conduit.getModulesUrl());
                  out.write("/fw/images/");
                  out.print( auxIcon );
                  out.write("\" border=0>");
                  out.write("</A>\r\n");
                  out.write("                  <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
                  out.print(JSPConduit.urlEncode(conduit.var("User.context")));
                  out.write("&Search.ContextId=");
                  out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&OS.Results=");
                  out.print(JSPConduit.urlEncode(conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".Name")).toString())));
                  out.write("\">\r\n");
                  out.write("                  <FONT face=\"Helvetica,Arial\" size=-2>");
                  out.print(JSPConduit.toDisplay(conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayName")).toString())));
                  out.write("</NOBR>");
                  out.write("</A>");
                  out.write("</FONT>");
                  out.write("<BR>\r\n");
               }
               else
               {
                  out.write("\r\n                  <!-- a non-selectable object -->\r\n");
                  out.write("                  <NOBR>");
                  out.write("<img alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print( conduit.getModulesUrl());
                  out.write("/dev/images/dir/");
                  out.print(JSPConduit.toTag(conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".TypeIcon")).toString())));
                  out.write("\"\r\n                      border=0>");
                  out.write("<img alt=\"");
                  out.print(auxHint);
                  out.write("\" title=\"");
                  out.print(auxHint);
                  out.write("\" src=\"");
                  out.print( conduit.getModulesUrl());
                  out.write("/fw/images/");
                  out.print( auxIcon);
                  out.write("\" border=0>\r\n");
                  out.write("                  <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
                  out.print(JSPConduit.toDisplay( conduit.var((new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayName")).toString())));
                  out.write("</NOBR>");
                  out.write("</FONT>");
                  out.write("<BR>\r\n");
               }
               
               // Counted for every row, selectable or not. Together with the pseudo rows this
               // gives the number of lines written.
               dCnt++;
            }


            out.write("\r\n         \r\n");
            out.write("            <script>\r\n");
            out.write("               //for (var i=");
            out.print(dCnt);
            out.write("; i");
            out.write("<parent.m_resultsPerPage;i++)\r\n");
            out.write("               //{\r\n");
            out.write("               //   document.writeln('");
            out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
            out.write("<IMG src=\"");
            out.print( conduit.getModulesUrl());
            out.write("/fw/images/fw/images/16px_spacer.gif\" border=0>&nbsp;");
            out.write("</FONT>");
            out.write("<BR>');\r\n");
            out.write("               //}\r\n");
            out.write("            ");
            out.write("</script>\r\n");
            out.write("\r\n");
            out.write("            <!-- display previous and next buttons -->\r\n");
            
            // Paging links appear only when there is a previous page or a next page.
            if (conduit.var("Search.PreviousElements").equals("true") || 
                conduit.var("Search.NextElements").equals("true"))
            {
               out.write("\r\n               <BR>\r\n");
      
               
               if (conduit.var("Search.PreviousElements").equals("true"))
               {
                  // The opening anchor is written by script because its URL appends
                  // parent.m_resultsPerPage, which is known only in the browser. The image and the
                  // closing tag that follow are static HTML. Movement=Prev with SearchTokenUpdate
                  // requests the previous page of the same search context.
                  out.write("\r\n                  <script>\r\n");
                  out.write("                     document.writeln('");
                  out.write("<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
                  out.print(JSPConduit.urlEncode(conduit.var("User.context")));
                  out.write("&Movement=Prev&Search.ContextId=");
                  out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n");
                  out.write("                  ");
                  out.write("</script>\r\n");
                  
                  altTitle = JSPConduit.toTag(conduit.string("Button.Previous.alt"));
                  
                  out.write("\r\n                  <img alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print( conduit.getModulesUrl());
                  out.write("/dev/images/");
                  out.print( JSPConduit.toTag(conduit.string("Button.Previous.image")));
                  out.write("\" border=0>");
                  out.write("</a>\r\n");
               }
   
               // Works like the previous link, but with Movement=Next and the Next button strings.
               if (conduit.var("Search.NextElements").equals("true"))
               {
                  out.write("\r\n                  <script>\r\n");
                  out.write("                     document.writeln('");
                  out.write("<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
                  out.print(JSPConduit.urlEncode(conduit.var("User.context")));
                  out.write("&Movement=Next&Search.ContextId=");
                  out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
                  out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\r\n");
                  out.write("                  ");
                  out.write("</script>\r\n");
                  
                  altTitle = JSPConduit.toTag(conduit.string("Button.Next.alt"));
                  
                  out.write("\r\n                  <img alt=\"");
                  out.print(altTitle);
                  out.write("\" title=\"");
                  out.print(altTitle);
                  out.write("\" src=\"");
                  out.print( conduit.getModulesUrl());
                  out.write("/dev/images/");
                  out.print( JSPConduit.toTag(conduit.string("Button.Next.image")));
                  out.write("\" border=0>");
                  out.write("</a>\r\n");
               }
               
               out.write("\r\n              <BR>\r\n");
            }
         }
      }
      
      // This trailing break ends the results block whichever branch ran.
      out.write("\r\n      <BR>\r\n");
   }
   
   out.write("\r\n");
   out.write("\r\n");
   out.write("<!-- display search for entry well -->\r\n");
   out.write("<NOBR>");
   out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
   out.write("<b>");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SearchFor")));
   out.write("</b>");
   out.write("</FONT>\r\n&nbsp;&nbsp;");
   out.write("<FONT face=\"Helvetica,Arial\" size=-2>");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SearchForEx")));
   out.write("</NOBR>");
   out.write("</FONT>\r\n");
   out.write("<BR>\r\n");
   out.write("\r\n");
   // The name filter field is script-written from parent.m_nameFilter, with an empty value shown
   // as "*". Input is capped at 128 characters, and edits go through changeNameFilter.
   out.write("<script>\r\n");
   out.write("   var filter=parent.m_nameFilter;\r\n");
   out.write("   if (filter==\"\") filter=\"*\";\r\n");
   out.write("   document.writeln('");
   out.write("<input type=text name=\"SPNameFilter\" value=\"'+toTag(filter)+'\" size=35 maxlength=\"128\" onChange=\"changeNameFilter()\">");
   out.write("<BR>');\r\n");
   out.write("</script>\r\n");
   out.write("<BR>\r\n");
   out.write("\r\n");
   out.write("<!-- display search type filter -->\r\n");
   out.write("<FONT face=\"Helvetica,Arial\" size=-1>\r\n");
   out.write("<NOBR>");
   out.write("<b>");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SearchObjectTypes")));
   out.write("</b>");
   out.write("</NOBR>");
   out.write("<BR>\r\n");
   out.write("</FONT>\r\n");
   out.write("\r\n");
   out.write("\r\n");
   
   // The object type list is built entirely in the browser, one NOBR line per entry: first
   // parent.m_displayTypes, then parent.m_pseudoDisplayTypes.
   out.write("<table>\r\n");
   out.write("<tr>\r\n");
   out.write("<td>&nbsp;&nbsp;");
   out.write("</td>\r\n");
   out.write("<td>\r\n");
   out.write("   ");
   out.write("<FONT face=\"Helvetica,Arial\" size=-2>\r\n");
   out.write("   ");
   out.write("<script>\r\n");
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
   out.write("</td>\r\n");
   out.write("</tr>\r\n");
   out.write("</table>\r\n");
   out.write("<BR>\r\n");
   out.write("\r\n");
   out.write("<!-- display search and cancel buttons -->\r\n");
   // The search image link calls doGenericSearch directly, which is the same path the form's
   // onSubmit takes.
   out.write("<a href=\"javascript:doGenericSearch()\">\r\n");
   
   altTitle = JSPConduit.toTag(conduit.string("Button.Browse.alt"));
   
   out.write("\r\n");
   out.write("<img alt=\"");
   out.print(altTitle);
   out.write("\" title=\"");
   out.print(altTitle);
   out.write("\" src=\"");
   out.print( conduit.getModulesUrl());
   out.write("/dev/images/");
   out.print( JSPConduit.toTag(conduit.string("Button.Search.image")));
   out.write("\" border=0>");
   out.write("</a>\r\n");
   out.write("&nbsp;&nbsp;\r\n");
   // Cancel goes to the same finish task as a selection, but with OS.Results left empty.
   out.write("<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
   out.print(JSPConduit.urlEncode(conduit.var("User.context")));
   out.write("&Search.ContextId=");
   out.print(JSPConduit.urlEncode(conduit.var("Search.ContextId")));
   out.write("&OS.Results=\">\r\n");
   
   altTitle = JSPConduit.toTag(conduit.string("Button.Cancel.alt"));
   
   out.write("\r\n");
   out.write("<img alt=\"");
   out.print(altTitle);
   out.write("\" title=\"");
   out.print(altTitle);
   out.write("\" src=\"");
   out.print( conduit.getModulesUrl());
   out.write("/dev/images/");
   out.print( JSPConduit.toTag(conduit.string("Button.Cancel.image")));
   out.write("\" border=0>");
   out.write("</a>\r\n");
   out.write("<BR>\r\n");
   out.write("\r\n");
   out.write("<!-- switch to browse mode link -->\r\n");
   out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
   // Clicking runs switchToBrowseMode, which reloads the parent's Body frame rather than this one.
   out.write("<a style=\"color: #039;\" href=\"#\" onClick=\"javascript:switchToBrowseMode()\">\r\n");
   out.write("<FONT size=-2>");
   out.print(JSPConduit.toDisplay(conduit.string("OS.Simple.SwitchToBrowseMode")));
   out.write("</FONT>");
   out.write("</a>\r\n");
   out.write("<BR>");
   out.write("<BR>\r\n");
   out.write("\r\n");
   out.write("</form>\r\n");
   out.write("</BODY>\r\n");
   out.write("</HTML>\r\n");
      } catch (Throwable t) {
          // Switches back to the page writer. If that writer is buffered, the partial page is
          // cleared so the error output does not follow half a page.
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0) {
              out.clearBuffer();
          }
          if (pageContext != null) {
              // No error page was given to getPageContext, so handlePageException passes the
              // failure up to the container. The null check covers a failure before the page
              // context existed.
              pageContext.handlePageException(t);
          }
      } finally {
          if (_jspxFactory != null) {
              // Runs whether the page succeeded or failed, and hands the page context back to the
              // factory that created it.
              _jspxFactory.releasePageContext(pageContext);
          }
      }
  }

    // ---- the same page name in another device folder, kept as a nested page ----
    /** Second page compiled under the same flat class name. */
    public static class Pocket extends HttpJspBase {
      /**
       * The Pocket page's own static list for getIncludes, separate from the outer class's field.
       */
      private static Vector _jspx_includes;

      public List getIncludes() {
        return _jspx_includes;
      }

      /**
       * The Pocket layout of the same panel: narrower fields, centered controls, links that target
       * the parent frame, paging through image-button forms, and a spacer-padded list. The result
       * list comes before the form, and on result pages the task header is written twice.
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
          _jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html;charset=utf-8");
          pageContext = _jspxFactory.getPageContext(this, request, response,
          			null, true, 8192, true);
          application = pageContext.getServletContext();
          config = pageContext.getServletConfig();
          session = pageContext.getSession();
          out = pageContext.getOut();
          _jspx_out = out;

          out.write("\r\n");
 
       // c is this request's conduit. Both tables are registered before any c.string lookup.
       JSPConduit c = JSPConduit.getJSPConduit(request);
       c.stringTable("DevResources");
       c.stringTable("FwResources");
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
          // The Pocket root name is printed inside a JavaScript literal, so it passes through
          // toScript.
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
          out.write("         parent.m_nameFilter = \"*\";\r\n");
          out.write("         document.SearchPanel.SPNameFilter.value = parent.m_nameFilter;\r\n");
          out.write("      }\r\n");
          out.write("   }\r\n");
          out.write("\r\n");
          out.write("   function switchToBrowseMode()\r\n");
          out.write("   {\r\n");
          out.write("      parent.m_mode=\"browse\";\r\n");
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
    // The count is read before the header because the title depends on it: the results title is
    // used only when ShowResultSet is "true" and len is above 0. Example: ShowResultSet "true"
    // with len 0 still gets the SearchDir title.
    int len = c.toInt("Search.ResultList.Count");

    if (c.var("Search.ShowResultSet").equals("true") && len>0)
       c.set("TaskHeader.title", c.string("OS.Pocket.SearchResults"));
    else
       c.set("TaskHeader.title", c.string("OS.Pocket.SearchDir"));

          out.write("\r\n");
          // Flushes the buffered output and then includes the header, so the title chosen above is
          // in place when it is written.
          JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
          out.write("<BR>\r\n\r\n");
 
    // Read again here even though the title test above already looked at this variable. It decides
    // whether the whole results section is written.
    boolean showResults = c.var("Search.ShowResultSet").equals("true");
    String auxIcon;
    // Starts as the partition hint for the root row. The loop reassigns it for every row, so the
    // root row has to be written first.
    String auxHint = JSPConduit.toTag(c.string("OS.Pocket.PartitionHint"));
    String pseudoObject;
    // Declared without values. Each loop pass assigns all three in either the if branch or the
    // else branch before reading them.
    boolean bSelectable, bPartition, bAlias;
    // Counts written lines. After the list, the browser uses this count to pad the list up to
    // parent.m_resultsPerPage.
    int dCnt = 0;

    if (showResults)
    {

          out.write("\r\n");
          out.write("      ");
          out.write("<!-- display search results -->\r\n");
     // Same rule as the outer page: no rows, not a later page, and no pseudo objects. Here the
     // message is centered.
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
     // Same pseudo-object flags as the outer page: index 0 'R', index 1 'T', index 2 'P', written
     // in the order root, public, this.
     if (c.var("Search.PseudoObjects").length()>0 && !c.var("Search.PseudoObjects").equals("...") && !c.var("Search.PreviousElements").equals("true"))
    {
       if (c.var("Search.PseudoObjects").charAt(0)=='R')
       {

          out.write("\r\n");
          out.write("               ");
          out.write("<!-- display a selectable root node -->\r\n");
          out.write("               ");
          out.write("<NOBR>");
          // In this layout a 1px spacer and a non-breaking space start every list row.
          out.write("<IMG src=\"");
          out.print(c.getModulesUrl());
          out.write("/fw/images/1px_spacer.gif\" border=0>&nbsp;\r\n");
          out.write("               ");
          // target=_parent makes the finish page load into the parent frame instead of this one.
          out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
          out.print(JSPConduit.urlEncode(c.var("User.context")));
          out.write("&Search.ContextId=");
          out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
          out.write("&OS.Results=");
          out.print(JSPConduit.urlEncode(c.var("Search.TreeName")));
          out.write("\">\r\n");

          // pseudoObject names the string key whose localized text completes the alt text after
          // the type prefix.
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
          // The localized OS.Public text is both the returned selection and the visible label of
          // this row.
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
     // With no real rows, neither the spacer padding nor the paging controls nor the second header
     // is written.
     if (len>0) {
          for (int i=0; i<len; i++)
          {
             String sDA;
             sDA = c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".DisplayAttributes").toString());
             // Exactly four characters and not all dots; positions 1, 2 and 3 hold 'S', 'P' and
             // 'A' when those flags are set.
             if (sDA.length()==4 && !sDA.equals("...."))
             {
                bSelectable = sDA.charAt(1)=='S';
                bPartition  = sDA.charAt(2)=='P';
                bAlias      = sDA.charAt(3)=='A';
             }
             else
             {
                // A chained assignment resets all three flags to false, so a malformed row gets no
                // link, grey text and a spacer icon.
                bSelectable = bPartition = bAlias = false;
             }
             // Same precedence as the outer page: aliaspart first, then alias, then partition,
             // then a spacer with an empty hint.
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
 
                // Computed per row from the Pocket type prefix and the row's TypeName, then used
                // on the type icon in both branches.
                altTitle = JSPConduit.toTag(new StringBuffer().append(c.string("OS.Pocket.TypePrefix")).append(c.var(new StringBuffer().append("Search.ResultList.").append(i).append(".TypeName").toString())).toString());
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
          // The row's Name is the value returned to the finish task, and DisplayName below is only
          // the visible label.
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

                // One line per result row, added after any pseudo rows already counted.
                dCnt++;
          }
          // end for each result

          out.write("\r\n\r\n");
          out.write("            ");
          out.write("<script>\r\n");
          // Pads the list with blank spacer lines from dCnt up to parent.m_resultsPerPage.
          // Example: two pseudo rows and five results give dCnt 7, so with 10 per page the browser
          // writes three spacer lines. If dCnt already reaches the page size, none are written.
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
          // The paging controls sit in a centered table with one row.
          out.write("<CENTER>\r\n");
          out.write("            ");
          out.write("<table>\r\n");
          out.write("            ");
          out.write("<tr>\r\n");
     // When a previous or next page exists, each direction gets its own cell, which stays empty
     // when that direction is absent. Otherwise the row gets a single cell holding a 16px spacer.
     if (c.var("Search.PreviousElements").equals("true") || c.var("Search.NextElements").equals("true")) { 

          out.write("\r\n");
          out.write("               ");
          out.write("<td>\r\n");
     if (c.var("Search.PreviousElements").equals("true")) { 

          out.write("\r\n");
          out.write("                  ");
          // Each paging control is a POST form. Its opening tag is script-written so the action
          // can include parent.m_resultsPerPage, the image input submits it, and the closing form
          // tag is static.
          out.write("<script>\r\n");
          out.write("                     document.writeln('");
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
          // Works like the Previous form, but with Movement=Next and the Next button strings.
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
    // After the list the title is reset to SearchDir and the header is included a second time. A
    // page with results therefore shows a results header above the list and a search header above
    // the form.
    c.set("TaskHeader.title", c.string("OS.Pocket.SearchDir"));
          out.write("\r\n");
          out.write("         ");
          JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
          out.write("<BR>\r\n");

    } // end if there are any results
    } // end else
     } // end if showResults


          out.write("\r\n\r\n");
          // The search form comes after any results in this layout. onSubmit still goes through
          // doGenericSearch, which sets the action and submits.
          out.write("<form name=\"SearchPanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\r\n");
          out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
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
          out.write("   var container=parent.m_container;\r\n");
          out.write("   if (container==\"\") container=\"");
          out.print(JSPConduit.toScript(c.string("OS.Pocket.RootName")));
          out.write("\";\r\n");
          out.write("   document.writeln('");
          // The field value is built with parent.toTag, so the parent frame must define a toTag
          // function for this script to run.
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
          // The name filter field is script-written like the container field, with "*" for an
          // empty filter and a 128-character cap.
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
          // Lists the parent's display types and then its pseudo display types, one line each, in
          // the same way as the outer page.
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
          // The search image calls doGenericSearch, the same path as submitting the form.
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
          // Cancel targets the parent frame and reaches the finish task with an empty OS.Results.
          out.write("<A target=_parent href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
          out.print(JSPConduit.urlEncode(c.var("User.context")));
          out.write("&Search.ContextId=");
          out.print(JSPConduit.urlEncode(c.var("Search.ContextId")));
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
          // Runs switchToBrowseMode, which reloads the parent's Body frame with the Browse merge.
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
          // Switches back to the page writer and clears any buffered partial output before the
          // failure is handled.
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        } finally {
          // Runs on both paths and hands the page context back to the factory.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
      }
    }
}
