/*
 * Renders an HTML page that shows a list of collections, lets the user add entries through an
 * included object selector and remove selected ones, and posts the final list back as one
 * delimited string. `_jspService` gets a page context and writer from the JSP factory and loads
 * two string tables into a per-request JSPConduit. It then writes markup interleaved with includes
 * of shared fragments. Conduit values such as the `TaskHeader.*` and `OS.*` keys are set just
 * before the include that follows them, so that order matters. Errors discard buffered output and
 * go to the page exception handler, and the page context is released in the finally block whenever
 * a factory was obtained.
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

/**
 * HttpJspBase routes each request to `_jspService`, which writes the entire page in one pass with
 * no per-instance state.
 */
public class OwnedCollections_jsp extends HttpJspBase {


  public OwnedCollections_jsp( ) {
  }

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Every local starts as null so the catch and finally blocks can test what was set up before a
    // failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // Keeps the writer obtained at setup so the catch block clears the buffer of that same writer.
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context creates its writer, so the UTF-8 charset
      // is in force for everything written.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on; the buffer is what lets the catch block discard output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    
      out.write("\r\n");

	// Both string tables must be loaded before the first `c.string` lookup, because every
	// localized label below is resolved through them.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

    
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // toHTML escapes the localized title so markup characters in it cannot break the page head.
      out.print( JSPConduit.toHTML( c.string("OwnedCollections")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK   href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n");
      out.write("\r\n");
      // Each include passes flush=true, so output written before it is sent to the client and can
      // no longer be cleared by the catch block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      // addElement first drops the empty-list placeholder, then skips any result whose value is
      // already in the list and shows an alert for it. Each new option is added, the list is
      // re-sorted, and the form is marked changed. For example, list [A] with results [A, B]
      // alerts once for A, then adds B and sorts to [A, B].
      out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        var list = document.OwnedCollections.CollectionList;\r\n\r\n        if( list.length > 0 )\r\n        {\r\n            list.options[0].selected=true;\r\n        }\r\n    }\r\n\r\n\r\n    /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function addElement(controlName, resultsArray)\r\n    {\r\n        var list = document.OwnedCollections.CollectionList;\r\n\r\n        // If no new items just return\r\n        if(resultsArray.length == 0)\r\n        {\r\n            return;\r\n        }\r\n\r\n        // Remove empty list bracket\r\n        if( (resultsArray.length > 0) && (list.length > 0) &&\r\n            (list.options[0].text == emptyListBracket))\r\n        {\r\n            list.options[0] = null;\r\n        }\r\n\r\n        // Add the new items to the list\r\n        for(var count = 0; count ");
      out.write("< resultsArray.length; count++)\r\n        {\r\n            var string = resultsArray[count];\r\n            var addFlag = \"true\";\r\n\r\n            for(var index = 0; index ");
      out.write("< list.length; index++)\r\n            {\r\n                if(string == list.options[index].value)\r\n                {\r\n                    alert(\"");
      // The localized message is written as-is between the double quotes of a script string
      // literal.
      out.print(c.string("RBSCollectionName.SelectionExist"));
      // removeElement returns early when nothing is selected or when the list holds only the
      // placeholder, and it asks for confirmation before deleting anything.
      out.write("\");\r\n                    addFlag = \"false\";\r\n                    break;\r\n                }\r\n            }\r\n\r\n            if(addFlag == \"true\")\r\n            {\r\n                newOption = new Option(string, string);\r\n                list.options[list.length] = newOption;\r\n                // Sort theList\r\n                sortLists(list.options);\r\n                document.OwnedCollections.elements[\"OwnedCollectionsFormChanged\"].value = \"true\";\r\n            }\r\n        }\r\n\r\n        // Set the selected item\r\n        if(list.selectedIndex >= 0)\r\n        {\r\n            list.options[list.selectedIndex].selected=true;\r\n        }\r\n        else\r\n        {\r\n            list.options[0].selected=true;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function removeElement()\r\n    {\r\n        var list = document.OwnedCollections.CollectionList;\r\n\r\n        if((list.selectedIndex == -1) || (list.options[0].text == emptyListBracket))\r\n        {\r\n            return;\r\n        }\r\n");
      out.write("\r\n        if(confirm(\"");
      out.print(c.string("RBSCollectionName.ConfirmDelete"));
      // The loop walks from the end so that nulling an option does not shift the indexes still to
      // be visited, and index ends at the highest selected position. Example: with [A, B, C] and B
      // and C selected, index is 2, and after removal only [A] remains; since 0 < 2 the last
      // option, A, gets selected.
      out.write("\")== false)\r\n        {\r\n            return;\r\n        }\r\n\r\n        var index = -1;\r\n        for(var i = (list.length - 1); i >= 0; i--)\r\n        {\r\n            if(list.options[i].selected)\r\n            {\r\n                if(index == -1)\r\n                {\r\n                    index = i;\r\n                }\r\n                // Remove the selected item from the list\r\n                list.options[i] = null;\r\n                document.OwnedCollections.elements[\"OwnedCollectionsFormChanged\"].value = \"true\";\r\n            }\r\n        }\r\n\r\n\t    // Set empty list bracket\r\n        if (list.length == 0)\r\n        {\r\n            index = 0;\r\n            newoption = new Option(emptyListBracket, \"\", false, false);\r\n            list.options[0] = newoption;\r\n        }\r\n\r\n        // Sort the list\r\n        sortLists(list.options);\r\n\r\n        // Set the focus to the fromList and set the next option as selected\r\n        list.focus();\r\n        if(list.length > 0)\r\n        {\r\n            if((list.length-1) ");
      // onPageSubmit leaves the placeholder slot undefined, and join turns that into an empty
      // string, so a list holding only the placeholder submits an empty value. Two entries X and Y
      // submit as their encoded forms joined by a semicolon.
      out.write("< index)\r\n            {\r\n                list.options[list.length-1].selected = true;\r\n            }\r\n            else\r\n            {\r\n                list.options[index].selected = true;\r\n            }\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var list = document.OwnedCollections.CollectionList;\r\n\r\n        // Get everything in the list\r\n        listArray = new Array(list.length);\r\n\r\n        for (i = 0; i ");
      out.write("< list.length; i++)\r\n        {\r\n            if (list.options[i].text != emptyListBracket)\r\n            {\r\n                listArray[i] = urlEncode(list.options[i].value);\r\n            }\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        var strOwnedCollections = listArray.join(\";\");\r\n        document.OwnedCollections.elements[\"OwnedCollectionsString\"].value = strOwnedCollections;\r\n\r\n        document.OwnedCollections.submit();\r\n    }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // On load returnFromOS runs first, then onPageLoad preselects the first option when the list
      // is non-empty.
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onLoad=\"returnFromOS();onPageLoad()\">\r\n\r\n");
      // The form posts to webacc, and the hidden fields below carry the task, the merge and error
      // page names, the user context and the next state, saveList.
      out.write("<FORM   name=\"OwnedCollections\"\r\n        method=post\r\n        action=\"webacc\">\r\n\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"taskId\"\r\n                value=\"");
      // Conduit values are escaped with toHTML before going into attribute values.
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"merge\"\r\n                value=\"dev.GenConf\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"error\"\r\n                value=\"dev.GenErr\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"User.context\"\r\n                value=\"");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"nextState\"\r\n                value=\"saveList\">\r\n\r\n        ");
      out.write("<input   type=hidden\r\n                name=\"OwnedCollectionsString\"\r\n                value=\"\">\r\n\r\n        ");
      // Starts as false; the add and remove scripts set it to true whenever they change the list.
      out.write("<input  type=hidden\r\n                name=\"OwnedCollectionsFormChanged\"\r\n                value=\"false\">\r\n\r\n   ");

    // Title, icon and help file are put on the conduit before the TaskHeader include below so they
    // are in place when it runs.
    c.set("TaskHeader.title", c.string("OwnedCollections"));
    c.set("TaskHeader.iconUrl", "dir/rbsCollection2.gif");
    c.set("TaskHeader.helpFile", "base/modifyowners.html");

      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n\r\n   ");
      out.write("<TABLE border=\"0\" cellspacing=\"0\" >\r\n      ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                ");
      out.write("<B>");
      out.print( c.string("GetMemberName.UserObject") );
      out.write("</B>&nbsp;");
      out.print( JSPConduit.toHTML(c.var("RBSCollectionContext")) );
      out.write("\r\n            ");
      out.write("</td>\r\n      ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</TR>\r\n      ");
      out.write("<TR>\r\n        ");
      out.write("<TD class=\"mediumtext\" valign=bottom>\r\n            ");
      out.print( c.string("GetMemberName.Collection") );
      out.write("\r\n        ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</table>\r\n    ");
      out.write("<TABLE border=\"0\" cellspacing=\"0\" >\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=right valign=top>\r\n                ");
      out.write("<SELECT name=\"CollectionList\" size=10 style=\"WIDTH: 250px\" multiple>\r\n                    ");

    // The loop counter lives in the conduit as the string "0"; `c.lt` compares it with the count
    // and `c.inc` advances it. Example: a count of "2" emits options for `Owned.CollectionList.0`
    // and `Owned.CollectionList.1`.
    c.set("i", "0");
    // An empty list gets a single option with an empty value and the localized empty-list text,
    // and the client script recognizes that option by its text.
    if (c.var("Owned.CollectionList.Count").equals("0"))
    {

      out.write("\r\n                        ");
      out.write("<OPTION value=\"\">");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      out.write("\r\n                    ");

    }
    while (c.lt(c.var("i"), c.var("Owned.CollectionList.Count")))
    {

      out.write("\r\n                        ");
      out.write("<OPTION value=\"");
      // The same escaped entry is used as both value and visible text, so the script's duplicate
      // check on value matches what the user sees.
      out.print( JSPConduit.toHTML(c.var("Owned.CollectionList." + c.var("i"))) );
      out.write("\">");
      out.print( JSPConduit.toHTML(c.var("Owned.CollectionList." + c.var("i"))) );
      out.write("\r\n                        ");

        c.inc("i");
    }

      out.write("\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD align=left valign=top>\r\n                ");
      out.write("<TABLE border=0>\r\n                    ");
      out.write("<TR>\r\n                        ");
      out.write("<TD>\r\n                            ");

    // These settings are made just before the selector include. `OS.CallBack` holds the name of
    // the addElement script function defined above and `OS.Control` the name of the select
    // element, so renaming either in the markup means changing it here too.
    c.set("OS.TypeFilter", "rbsCollection2");
    c.set("OS.Mode", "Search");
    c.set("OS.IconName", "dev/images/iconadd.gif");
    c.set("OS.CallBack", "addElement");
    c.set("OS.Control", "CollectionList");
    c.set("OS.MultiSelect", "true");
    c.set("OS.History", "true");

      out.write("\r\n                            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n                        ");
      out.write("</TD>\r\n                    ");
      out.write("</TR>\r\n                    ");
      out.write("<TR>\r\n                        ");
      out.write("<TD>\r\n                            ");
      // The delete link runs removeElement, and returning false keeps the "#" href from
      // navigating.
      out.write("<a href=\"#\" onClick=\"javascript:removeElement();return false\">\r\n                            ");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/iconremove.gif");
      out.write("\" alt=\"");
      out.print( c.string("Button.Delete.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.Delete.alt") );
      out.write("\" border=0>");
      out.write("</a>\r\n                        ");
      out.write("</TD>\r\n                    ");
      out.write("</TR>\r\n                ");
      out.write("</TABLE>\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</TR>\r\n    ");
      out.write("</TABLE>\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n    ");
      // The OK link must go through onPageSubmit, because that function fills
      // OwnedCollectionsString before submitting; a plain form submit would post the empty initial
      // value.
      out.write("<a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\r\n    ");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" alt=\"");
      out.print( c.string("Button.OK.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.OK.alt") );
      out.write("\" border=0>");
      out.write("</a>\r\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</FORM>\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Clearing only discards output still in the buffer; anything already flushed by an earlier
      // include stays on the client.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The page context is null only when the failure happened before getPageContext returned.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, returning the page context to the factory that issued
      // it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
