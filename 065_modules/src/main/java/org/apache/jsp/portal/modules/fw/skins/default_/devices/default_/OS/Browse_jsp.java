/*
 * Renders the browse panel of an object selector as one HTML page: a context field, the entries of
 * the current container, paging links, a name filter, a type list, and Browse and Cancel buttons.
 * Nearly every value comes from the per-request JSPConduit2 object c. Request variables are read
 * through c.var and localized text through c.string. Each value is passed through toTag, toScript,
 * toDisplay or urlEncode according to where it lands in the output. Client-side script writes into
 * parent-frame variables (m_container, m_nameFilter, m_mode) and rebuilds the request URL from
 * them, so the page relies on a parent frame that supplies these and buildUrlParms. Each entry
 * links either to the selector finish task with OS.Results set, or back to this browse task for
 * navigation and paging.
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

/**
 * Servlet for the browse page. getDependants reports the dependency list, and _jspService produces
 * the whole response in a single pass.
 */
public final class Browse_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Not assigned anywhere in this class; getDependants returns whatever it holds.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the page from top to bottom: head and script, task header, context field, the result
   * block when Search.ShowResultSet is "true", then the filter, type list and buttons. Any
   * Throwable other than SkipPageException discards buffered output and goes to
   * handlePageException. The page context is released in every case.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Uses no error page, joins or creates a session, and sets an 8192-byte buffer with
      // auto-flush. The buffer is what lets the catch block clear partial output before the error
      // is handled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   	// Every later lookup goes through this one conduit for the request. Both string tables are
   	// named before the first c.string call in the page.
   	JSPConduit2 c=JSPConduit2.getJSPConduit(request);
   	c.stringTable("DevResources");
   	c.stringTable("FwResources");
	
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>OSSimpleBrowse</TITLE>\n<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include writes into the same out stream after flushing it, so its output lands inside
      // HEAD at this exact point.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // The browse request is rebuilt in the browser from SearchTokenPost and the encoded context
      // id, plus whatever parent.buildUrlParms adds from the parent frame. The form is then
      // submitted to that URL. downOneLevel and upOneLevel only set parent.m_container before
      // calling it, so the next search starts from the new container.
      out.write("\n</HEAD>\n\n<script language=\"JavaScript\">\n   \n   function doGenericSearch()\n   {\n      var strURL = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&SearchToken=SearchTokenPost\";\n      strURL += \"&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("\";\n      strURL += parent.buildUrlParms();\n      \n      document.BrowsePanel.action = strURL;\n      document.BrowsePanel.submit();\n   }\n   \n   function downOneLevel(objectName)\n   { \n      parent.m_container=objectName;\n      doGenericSearch();\n   }\n   \n   function upOneLevel()\n   { \n      parent.m_container=\"");
      // The parent container is placed inside a JavaScript string literal, so it goes through
      // toScript rather than urlEncode or toTag.
      out.print( c.toScript(c.var("Search.ParentContainer")) );
      // When the field is empty, changeContainer puts the localized root name into both
      // parent.m_container and the field itself. changeNameFilter does the same with "*", so an
      // emptied filter becomes "*".
      out.write("\";\n      doGenericSearch();\n   }\n   \n   function changeContainer()\n   {\n      parent.m_container = document.BrowsePanel.BPContext.value;\n      if (parent.m_container == null || parent.m_container.length==0)\n      {\n         parent.m_container = \"");
      out.print( c.toScript(c.string("OS.Simple.RootName")) );
      // Switching modes sets parent.m_mode and loads the search page into the parent's Body frame
      // with SearchTokenRestart. The user context and context id are carried along, followed by
      // buildUrlParms.
      out.write("\";\n         document.BrowsePanel.BPContext.value = parent.m_container;\n      }\n   }\n   \n   function changeNameFilter()\n   {\n      parent.m_nameFilter = document.BrowsePanel.BPNameFilter.value;\n      if (parent.m_nameFilter == null || parent.m_nameFilter.length==0)\n      {\n         parent.m_nameFilter = \"*\";\n         document.BrowsePanel.BPNameFilter.value = parent.m_nameFilter;\n      }\n   }\n   \n   function switchToSearchMode()\n   {\n      parent.m_mode=\"search\";\n      parent.Body.location = \"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Search&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&SearchToken=SearchTokenRestart\"+parent.buildUrlParms();\n   }\n   \n</script>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#EFEEE9\" onLoad=\"javascript:document.BrowsePanel.BPContext.focus()\" onDragStart=\"iman.cancelEvent(event)\">\n");

// These three TaskHeader values are set before the TaskHeader_inc.jsp include below, so they are
// in place when it runs. The icon path is "dev/" followed by the Button.OS.image string.
c.set("TaskHeader.title", c.string("OS.Simple.BrowseDir"));
c.set("TaskHeader.iconUrl", 
	new StringBuffer().append("dev/").
	append(c.string("Button.OS.image")).toString());
c.set("TaskHeader.bgcolor", "#EFEEE9");

      out.write("  \n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      // Submitting runs doGenericSearch, which replaces the static "webacc" action with the full
      // search URL before submitting. The hidden User.context field carries the current user
      // context along.
      out.write("<BR>\n\n<form name=\"BrowsePanel\" method=post action=\"webacc\" onSubmit=\"javascript:doGenericSearch()\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\">\n\n<!-- display look in entry field -->\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print( c.toDisplay(c.string("OS.Simple.BrowseFrom")) );
      out.write("</b></FONT>\n&nbsp;&nbsp;<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Simple.BrowseFromEx")) );
      // The context field is written client-side from parent.m_container, so it shows the
      // container the parent frame last stored. An empty value is displayed as the localized root
      // name.
      out.write("</FONT></NOBR>\n<BR>\n<script>\n   var container=parent.m_container;\n   if (container==\"\") container=\"");
      out.print( c.toScript(c.string("OS.Simple.RootName")) );
      out.write("\";\n   document.writeln('<input type=text name=\"BPContext\" value=\"'+toTag(container)+'\" size=35 onChange=\"changeContainer()\"><BR>');\n</script>\n<BR>\n\n");


// Only the exact string "true" turns the result block on. Any other value skips straight to the
// filter section.
boolean showResults = c.var("Search.ShowResultSet").equals("true");
String altTitle = "";
// Starts as the partition hint for the tree-root row, which shows a partition icon. Each result
// row later resets it before use.
String auxHint = c.toTag(c.string("OS.Simple.PartitionHint"));
// Counts the rows emitted: the up-level row, each pseudo row, the nothing-found message and each
// result entry.
int dCnt = 0;

if(showResults) //if there are search results, display them
{
  /*************************************************
  overview of the widgets used for results-in-a-list:
    Search.PreviousElements =
      true if there are previous results to display
    Search.NextElements =
      true if there are more results to display
    Search.ParentContainer =
      name of the parent container; when not empty an
      up one level entry is shown
    Search.PseudoObjects =
      positional string of three characters:
         R at position 0 = display [Tree] object
         T at position 1 = display This Node object
         P at position 2 = display Public Node
      empty or "..." means no pseudo objects are shown
    Search.ResultList.<number>.DisplayAttributes =
      positional string of five characters "CSPAG":
         C = object is a container that you can navigate into
         S = object is a selectable result
         P = object is a partition
         A = object is an alias
         G = object is a glue object
   Search.ResultList.<number>.Name, .DisplayName, .TypeName, .TypeIcon =
      name, display name, type name and icon of each entry
   Search.ResultList.Count =
      number of entries in the result list
***********************************************/






/***********************************************
display up one level button only if there's 
a parent container
***********************************************/
if( !c.var("Search.ParentContainer").equals("") )
{
   
      // The up-level row exists only when Search.ParentContainer is non-empty. It shows a link to
      // upOneLevel with three images, each carrying its own alt text, followed by the caption.
      out.write("\n         <!-- display up one level entry -->\n         <NOBR><A href=\"javascript:upOneLevel()\">\n");

   // altTitle is reused for every image. It is reassigned just before each use, so no earlier
   // value leaks into a later tag.
   altTitle = c.toTag(c.string("OS.Simple.UpOneLevel.alt"));

      out.write("\n         <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/uplevel.gif\" border=0></A>&nbsp;&nbsp;\n");

   altTitle = c.toTag(c.string("OS.Simple.CurrentLevel.alt"));

      out.write("\n         <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/doubledots.gif\"\n");

   altTitle = c.toTag(c.string("OS.Simple.ParentLevel.alt"));

      out.write("\n            border=0><IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n         <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Simple.UpOneLevel")) );
      out.write("</NOBR></FONT><BR>\n");

   dCnt++;

}





//display pseudo objects only when there are some and this is the first page
if( 
   c.var("Search.PseudoObjects").length() > 0 &&
   !(c.var("Search.PseudoObjects").equals("..."))  &&
   !(c.var("Search.PreviousElements").equals("true"))
)
{
   //display selectable tree root
   if( c.var("Search.PseudoObjects").charAt(0)=='R' && c.var("Search.ParentContainer").equals("") )
   {
   
      // The tree root is shown only when position 0 is 'R' and there is no parent container, that
      // is, at the top level. Both the icon link and the text link finish the selection with
      // OS.Results set to Search.TreeName.
      out.write("\n            <!-- display selectable tree root -->\n            <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n            <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var("Search.TreeName")) );
      out.write("\">\n");

   // Tooltip text is the type prefix, a space and the type name, for example prefix "Type:" and
   // type "Tree" give "Type: Tree". The whole string is passed through toTag once it is joined.
   altTitle = c.toTag(new StringBuffer().
     append(c.string("OS.Simple.TypePrefix")).
     append(" ").
     append(c.string("ObjectType.Tree_Root")).toString());

      out.write("\n            <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n                 border=0><IMG alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/partition.gif\" border=0></A>\n            <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var("Search.TreeName")) );
      out.write("\">\n            <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var("Search.TreeName")) );
      out.write("</NOBR></A></FONT><BR>\n");

      dCnt++;
   }
   
   //display selectable public node
   if( c.var("Search.PseudoObjects").charAt(2)=='P' )
   {
   
      // Reaching this row means charAt(2) was tested, which needs Search.PseudoObjects to have at
      // least three characters; a value such as "R" throws there and lands in the catch block.
      // Public is tested before This, so "RTP" at the top level yields the tree root, then Public,
      // then This.
      out.write("\n            <!-- display selectable public node -->\n            <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n            <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      // The selected result here is the localized OS.Public string itself, not a request variable.
      // The same string serves as the link value, the tooltip and the caption.
      out.print( c.urlEncode(c.string("OS.Public")) );
      out.write("\">\n");
 
   altTitle = c.toTag(new StringBuffer().
     append(c.string("OS.Simple.TypePrefix")).
     append(" ").
     append(c.string("OS.Public")).toString());

      out.write("\n            <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n                 border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n            <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.Public")) );
      out.write("\">\n            <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Public")) );
      out.write("</NOBR></A></FONT><BR>\n");

      dCnt++;
   
   }
   
   //display selectable this node
   if( c.var("Search.PseudoObjects").charAt(1)=='T' )
   {

      // Same layout as the Public row, with the localized OS.This string as the selected value,
      // tooltip and caption.
      out.write("\n            <!-- display selectable this node -->\n            <NOBR><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n            <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.This")) );
      out.write("\">\n");
 
   altTitle = c.toTag(new StringBuffer().
     append(c.string("OS.Simple.TypePrefix")).
     append(" ").
     append(c.string("OS.This")).toString());

      out.write("\n            <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/Tree.gif\"\n                 border=0><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/7px_spacer.gif\" border=0></A>\n            <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.string("OS.This")) );
      out.write("\">\n            <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.This")) );
      out.write("</NOBR></A></FONT><BR>\n");

   dCnt++;
   
   }

}
      out.write("\n\n      <!-- display search contents in list -->\n");

//display all objects that you found from your search here

String sDA;

// Result entries are addressed by index 0 to len-1 under Search.ResultList. A count below 1 skips
// the entry loop and the paging links.
int len = c.toInt("Search.ResultList.Count");

//if there were no search results and pseudo objects weren't displayed above,
//display "nothing found" message

if(  len < 1  &&  ( 
    (c.var("Search.PseudoObjects").length() == 0) ||
    (c.var("Search.PseudoObjects").equals("...")) 
)  )
{
   
      // The message appears only when there are no entries and no pseudo objects were requested.
      // With len 0 and PseudoObjects "..." it is shown; with len 0 and "RTP" it is not.
      out.write("\n         <!-- display \"nothing found\" message -->\n         <FONT face=\"Helvetica,Arial\" size=-2><b>");
      out.print( c.toDisplay(c.string("OS.Simple.ZeroMatch")) );
      out.write("</b></FONT>\n         <IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0><BR>\n");

   dCnt++;
 
}

      out.write("\n\n      <!-- display search results entries -->\n");


if(len > 0)
{
	int i = 0;
	while( i < len )
	{

		// Each attribute key is built from the index, so i=3 reads
		// "Search.ResultList.3.DisplayAttributes".
		sDA = c.var(new StringBuffer().
		append("Search.ResultList.").
		append(i).
		append(".DisplayAttributes").
		toString());
		
		boolean bContainer = false;
		boolean bSelectable = false;
		boolean bPartition = false;
		boolean bAlias = false;
		boolean bGlue = false;
		//per object flags to determine display behavior, filter icons, etc
		if( (sDA.length()==5) && (!sDA.equals(".....")) )
		{
			// Flags are read only from an exact five-character value other than "....."; any other
			// length leaves all five false, and the entry shows as a plain, unlinked gray row.
			// Example: "C.PA." makes the entry a container, a partition and an alias, but not
			// selectable.
			bContainer = (sDA.charAt(0)=='C') ? true : false;
			bSelectable = (sDA.charAt(1)=='S') ? true : false;
			bPartition = (sDA.charAt(2)=='P') ? true : false;
			bAlias = (sDA.charAt(3)=='A') ? true : false;
	      bGlue = (sDA.charAt(4)=='G') ? true : false;
		}
		
		// Reset for each entry so that a hint from the previous row or the tree-root row never
		// carries over.
		auxHint = "";
		String auxIcon = "";
		// One auxiliary icon per entry, by precedence: alias plus partition, then alias, then
		// partition, then glue, else a spacer. So "..PAG" shows aliaspart.gif and "..P.G" shows
		// partition.gif.
		if( bPartition && bAlias )
		{
			auxIcon="aliaspart.gif";
			auxHint = c.toTag(c.string("OS.Simple.AliasPartitionHint"));
		}
		else
		if( bAlias )
		{
			auxIcon="alias.gif";
			auxHint = c.toTag(c.string("OS.Simple.AliasHint"));
		}
		else
		if( bPartition )
		{
			auxIcon="partition.gif";
			auxHint = c.toTag(c.string("OS.Simple.PartitionHint"));
		}
		else
		if( bGlue )
		{
			auxIcon="glue.gif";
			auxHint = c.toTag(c.string("OS.Browser.GlueHint"));
		}
		else
      {
			auxIcon="7px_spacer.gif";
            auxHint = "";
		}
		
      out.write('\n');
      out.write('\n');


	   // A container gets a downOneLevel link that passes its Name as a JavaScript argument. The
	   // click returns false so that href "#" is not followed. Other entries get a 16px spacer
	   // instead, which keeps icons and names lined up.
	   if(  bContainer  )
		{
		
			//down one level button
			
	      out.write("\n               <!-- display container navigation button -->\n               <A href=\"#\" onClick=\"javascript:downOneLevel('");
      out.print( c.toDisplay(c.toScript(c.var(new StringBuffer().
       append("Search.ResultList.").
       append(i).
       append(".Name").
       toString()))) );
      out.write("');return false\">\n");

   altTitle = c.toTag(c.string("OS.Simple.DownOneLevel.alt"));

      out.write("\n               <IMG alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/downlevel.gif\" border=0></A>&nbsp;&nbsp;\n");

		}
		else
		{ 
   
      out.write("\n               <IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;&nbsp;\n");
	 
		}
	 
	   // Tooltip for the type icon: the type prefix, a space and this entry's TypeName.
	   altTitle = c.toTag(new StringBuffer().
		append(c.string("OS.Simple.TypePrefix")).
		append(" ").
		append(c.var(new StringBuffer().
		append("Search.ResultList.").
		append(i).
		append(".TypeName").
		toString())).toString());
		
		// A selectable entry gets two links, one on the icons and one on the name, both finishing
		// with OS.Results set to the entry's Name. A non-selectable entry shows the same images
		// without a link and its name in gray.
		if( bSelectable )
		{
		
   
      out.write("\n               <!-- a selectable object -->\n\t     \t      <NOBR><A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var(new StringBuffer().
         append("Search.ResultList.").
         append(i).
         append(".Name").
         toString())) );
      out.write("\">\n        \t      <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toTag(c.var(new StringBuffer().
         append("Search.ResultList.").
         append(i).
         append(".TypeIcon").
         toString())) );
      out.write("\"\n");
      out.write("         \t      border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0></A>\n        \t      <A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=");
      out.print( c.urlEncode(c.var(new StringBuffer().
         append("Search.ResultList.").
         append(i).
         append(".Name").
         toString())) );
      out.write("\">\n        \t      <FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var(new StringBuffer().
         append("Search.ResultList.").
         append(i).
         append(".DisplayName").
         toString())) );
      out.write("</NOBR></A></FONT><BR>\n");

		}
		else
		{
   
      out.write("\n       \t      <!-- a non-selectable object -->\n        \t      <NOBR><img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/dir/");
      out.print( c.toDisplay(c.var(new StringBuffer().
         append("Search.ResultList.").
         append(i).
         append(".TypeIcon").
         toString())) );
      out.write("\"\n");
      out.write("         \t      border=0><img alt=\"");
      out.print( auxHint );
      out.write("\" title=\"");
      out.print( auxHint );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/");
      out.print( auxIcon );
      out.write("\" border=0>\n        \t   <FONT color=\"gray\" face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.var(new StringBuffer().
         append("Search.ResultList.").
         append(i).
         append(".DisplayName").
         toString())) );
      out.write("</NOBR></FONT><BR>\n");

		}
		
		// Every entry counts as a displayed row, selectable or not. The loop ends when i reaches
		// len.
		dCnt++;
		
		i++;
	
	}
	
   
      out.write("\n\t\n         <script>\n            //for (var i=");
      out.print( dCnt );
      out.write("; i<parent.m_resultsPerPage;i++)\n            //{\n            //   document.writeln('<FONT face=\"Helvetica,Arial\" size=-2><IMG src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/16px_spacer.gif\" border=0>&nbsp;</FONT><BR>');\n            //}\n         </script>\n         </font>\n\n         <!-- display previous and next buttons -->\n");


	// Paging controls are reached only when len > 0. They are skipped entirely unless at least one
	// of the two flags is "true".
	if(
		(c.var("Search.PreviousElements").equals("true")) ||
		(c.var("Search.NextElements").equals("true"))
	)
	{
	
      out.write("\n            <BR>\n");


		if(c.var("Search.PreviousElements").equals("true"))
		{
	
      // The anchor is opened from script so that OS.ResultsPerPage is read from
      // parent.m_resultsPerPage in the browser. The closing </a> follows the image in the static
      // markup. Movement=Prev with SearchTokenUpdate pages within the same search context.
      out.write("\n               <script>\n                  document.writeln('<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Movement=Prev&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n               </script>\n");

	altTitle = c.toTag(c.string("Button.Previous.alt"));

      out.write("\n               <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Previous.image")) );
      out.write("\" border=0></a>\n");

		}
		
		if(c.var("Search.NextElements").equals("true"))
		{
	
      // Mirrors the Previous link with Movement=Next, using the same context id and the page size
      // taken from the parent frame.
      out.write("\n               <script>\n               document.writeln('<a href=\"webacc?taskId=fw.ObjectSelector&merge=fw.OS.Browse&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Movement=Next&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&SearchToken=SearchTokenUpdate&OS.ResultsPerPage='+parent.m_resultsPerPage+'\">');\n               </script>\n");

	altTitle = c.toTag(c.string("Button.Next.alt"));

      out.write("\n               <img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Next.image")) );
      out.write("\" border=0></a>\n");

		}
	   
      out.write("\n            <BR>\n");

	}
}
      // Still inside the showResults branch, so this break appears only when results were
      // displayed.
      out.write("\n   <BR>\n");

}

      // Rendered whether or not results were shown, so the filter and buttons are always present.
      out.write("\n\n<NOBR><FONT face=\"Helvetica,Arial\" size=-1><b>");
      out.print( c.toDisplay(c.string("OS.Simple.BrowseFor")) );
      out.write("</b></FONT>\n&nbsp;&nbsp;<FONT face=\"Helvetica,Arial\" size=-2>");
      out.print( c.toDisplay(c.string("OS.Simple.BrowseForEx")) );
      // The filter field is filled from parent.m_nameFilter, with "*" when empty. The type list
      // then writes parent.m_displayTypes followed by parent.m_pseudoDisplayTypes, one line per
      // element, as given.
      out.write("</FONT></NOBR><BR>\n<script>\n   var filter=parent.m_nameFilter;\n   if (filter==\"\") filter=\"*\";\n   document.writeln('<input type=text name=\"BPNameFilter\" value=\"'+toTag(filter)+'\" size=35  maxlength=\"128\" onChange=\"changeNameFilter()\"><BR>');\n</script>\n<BR>\n\n<!-- display search type filter -->\n<FONT face=\"Helvetica,Arial\" size=-1>\n<NOBR><b>");
      out.print( c.toDisplay(c.string("OS.Simple.BrowseObjectTypes")) );
      out.write("</b></NOBR><BR>\n</FONT>\n\n<table>\n<tr>\n<td>&nbsp;&nbsp;</td>\n<td>\n   <FONT face=\"Helvetica,Arial\" size=-2>\n   <script>\n      for (var i=0; i<parent.m_displayTypes.length; i++)\n      {\n         document.writeln(\"<NOBR>\"+parent.m_displayTypes[i]+\"</NOBR><BR>\");\n      }\n      for (var i=0; i<parent.m_pseudoDisplayTypes.length; i++)\n      {\n         document.writeln(\"<NOBR>\"+parent.m_pseudoDisplayTypes[i]+\"</NOBR><BR>\");\n      }\n   </script>\n   </FONT>\n</td>\n</tr>\n</table>\n<BR>\n\n<!-- display browse and cancel buttons -->\n<a href=\"javascript:doGenericSearch()\">\n");
altTitle = c.toTag(c.string("Button.Browse.alt"));

      out.write("\n<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Browse.image")) );
      // Cancel goes to the same finish task as a selection, but with OS.Results left empty.
      out.write("\" border=0></a>\n&nbsp;&nbsp;\n<A href=\"webacc?taskId=fw.ObjectSelectorFinish&merge=fw.OS.ObjectSelectorFinish&error=dev.GenErr&User.context=");
      out.print( c.urlEncode(c.var("User.context")) );
      out.write("&Search.ContextId=");
      out.print( c.urlEncode(c.var("Search.ContextId")) );
      out.write("&OS.Results=\">\n");
altTitle = c.toTag(c.string("Button.Cancel.alt"));

      out.write("\n<img alt=\"");
      out.print( altTitle );
      out.write("\" title=\"");
      out.print( altTitle );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/");
      out.print( c.toTag(c.string("Button.Cancel.image")) );
      out.write("\" border=0></a>\n<BR>\n\n<!-- switch to search mode link -->\r\n");
// The search-mode link appears only when the lowercased variable equals "false", so "FALSE" shows
// it. Any other value, including an empty string, hides it.
if( c.toLower(c.var("OS.Simple.Browsing.Only")).equals("false") )
{
      out.write("\n\t&nbsp;&nbsp;&nbsp;&nbsp;\n\t<a style=\"color: #039;\" href=\"#\" onClick=\"javascript:switchToSearchMode()\">\n\t<FONT size=-2>");
      out.print( c.toDisplay(c.string("OS.Simple.SwitchToSearchMode")) );
      out.write("</FONT></a>\n\t<BR><BR>\r\n");
}
      out.write("\n\n</form> \n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Any other Throwable first has the buffered
      // output cleared, when there is a buffer, and is then passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after normal completion and after exceptions alike. The null check covers a failure
      // before the factory was obtained.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
