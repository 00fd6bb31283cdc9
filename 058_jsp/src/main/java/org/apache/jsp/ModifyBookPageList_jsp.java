/*
 * Renders an HTML page for choosing which pages belong to a book: two multi-select lists,
 * available pages and assigned pages, with arrow links and double-clicks that move entries between
 * them. _jspService gets a JSPConduit from the request, loads two string tables into it, and then
 * writes the head, an inline script, a form of hidden fields, the two lists, a read-only
 * description box and the OK and Cancel controls. The conduit supplies localized strings, request
 * variables and the list counters "j" and "i", which are set and incremented on it. On OK, the
 * browser joins the assigned page names into AssignedPagesString and posts the form to "webacc"
 * with nextState saveBookPageList. A failure discards buffered output and goes to the page
 * context's exception handling, and the page context is released in finally.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class ModifyBookPageList_jsp extends org.apache.jasper.runtime.HttpJspBase {


  static private java.util.Vector jspxIncludes;

  /**
   * Hands back the static jspxIncludes list itself, shared by every instance of this class.
   */
  public java.util.List getIncludes() {
      return jspxIncludes;
  }

  /**
   * Writes the whole page in document order. Conduit lookups and the included fragments are
   * interleaved with the fixed markup, so moving a block changes where its output lands.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context and its writer exist, so the UTF-8 charset covers all output.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error-page URL, a session is required, an 8192-byte output buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer so the catch block can go back to it.
      _jspx_out = out;


      out.write("\r\n");


    // Both string tables are loaded before the first conduit.string lookup below.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Localized text is HTML-escaped before it goes into the title.
      out.print( JSPConduit.toHTML(conduit.string("RBSManagement.BookPageTitle")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK   href=\"");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n\r\n");
      // The final true flushes the buffered output before each include runs. The inline script
      // below calls moveListItems, sortLists, urlEncode and urlDecode and reads emptyListBracket
      // without defining them, so they must exist in the page when it runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      // Each option value has the form name$description, with both parts URL-encoded. For example,
      // "Mail$Inbox%20view" parses to the name "Mail" and the description "Inbox view", and a
      // value with no "$" gives an empty description. onPageLoad selects the first available page
      // and shows its description, then sorts both lists. setListFocus clears the selection in the
      // other list, so only one list shows a selected entry. The add and remove functions set
      // BookPageFormChanged to "true" only when moveListItems returns true.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        var form = document.BookPageForm;\r\n\r\n        if (form.AvailablePages.length > 0)\r\n        {\r\n            form.AvailablePages.focus();\r\n            form.AvailablePages[0].selected = true;\r\n            form.Description.value = parseDescription(form.AvailablePages.options[0].value);\r\n        }\r\n\r\n        sortLists(form.AvailablePages);\r\n        sortLists(form.AssignedPages);\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function setListFocus(list)\r\n    {\r\n        if (list.name == \"AssignedPages\")\r\n        {\r\n            document.BookPageForm.AvailablePages.selectedIndex=-1;\r\n        }\r\n        else\r\n        {\r\n            document.BookPageForm.AssignedPages.selectedIndex=-1;\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function addSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookPageForm.AvailablePages,\r\n            document.BookPageForm.AssignedPages) == true)\r\n        {\r\n            document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\r\n            getDescription(document.BookPageForm.AvailablePages);\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function removeSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookPageForm.AssignedPages,\r\n            document.BookPageForm.AvailablePages) == true)\r\n        {\r\n            document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\r\n            getDescription(document.BookPageForm.AssignedPages);\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var assignedBoxLength = document.BookPageForm.AssignedPages.length;\r\n        if(assignedBoxLength == 1)\r\n        {\r\n            if (document.BookPageForm.AssignedPages.options[0].text == emptyListBracket)\r\n            {\r\n                alert(\"");
      // toScript escapes the localized message for use inside the JavaScript string literal passed
      // to alert.
      out.print( JSPConduit.toScript(conduit.string("BookPage.NoAssignedPages")) );
      // onPageSubmit stops only when the assigned list holds a single option and that option is
      // the empty-list placeholder. Otherwise formatAssignedPageData URL-encodes each decoded name
      // and joins the names with ";". For example, the names A and B become "A;B", and a skipped
      // placeholder slot joins as an empty field.
      out.write("\");\r\n                return false;\r\n            }\r\n        }\r\n        formatAssignedPageData();\r\n\r\n        document.BookPageForm.submit();\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function formatAssignedPageData()\r\n    {\r\n        var boxLength = document.BookPageForm.AssignedPages.length;\r\n\r\n        // Get everything in the AssignedPages list\r\n        AssignedPages = new Array(boxLength);\r\n\r\n        for (i = 0; i ");
      out.write("< boxLength; i++)\r\n        {\r\n            if (document.BookPageForm.AssignedPages.options[i].text != emptyListBracket)\r\n            {\r\n                // This needs to be the full name\r\n                 AssignedPages[i] = urlEncode(parseName(document.BookPageForm.AssignedPages.options[i].value));\r\n            }\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        var strAssignedPages = AssignedPages.join(\";\");\r\n        document.BookPageForm.elements[\"AssignedPagesString\"].value = strAssignedPages;\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function getDescription(list)\r\n    {\r\n        if ((list != null) && (list.selectedIndex != -1))\r\n        {\r\n            var desc = parseDescription(list.options[list.selectedIndex].value);\r\n            document.BookPageForm.Description.value = desc;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function parseDescription(nameAndDescription)\r\n");
      out.write("    {\r\n        var nameDescArray = nameAndDescription.split(\"$\");\r\n        var desc = nameDescArray[1];\r\n        if(desc == null)\r\n        {\r\n            return \"\";\r\n        }\r\n\r\n        return urlDecode(desc);\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function parseName(nameAndDescription)\r\n    {\r\n        var nameDescArray = nameAndDescription.split(\"$\");\r\n        return urlDecode(nameDescArray[0]);\r\n    }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n");
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onload=\"onPageLoad();\">\r\n\r\n");
      // The form posts to "webacc". The hidden fields carry the task id, the confirm and error
      // templates, the user context and the next state for the server to act on.
      out.write("<FORM   name=\"BookPageForm\"\r\n        method=post\r\n        action=\"webacc\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"taskId\"\r\n            value=\"");
      out.print( JSPConduit.toHTML(conduit.var("taskId" )));
      out.write("\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"merge\"\r\n            value=\"dev.GenConf\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"error\"\r\n            value=\"dev.GenErr\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"User.context\"\r\n            value=\"");
      out.print( JSPConduit.toHTML(conduit.var("User.context" )));
      out.write("\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"nextState\"\r\n            value=\"saveBookPageList\">\r\n\r\n   ");
      // Left empty here. formatAssignedPageData fills it in the browser just before submit.
      out.write("<input   type=hidden\r\n            name=\"AssignedPagesString\"\r\n            value=\"\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"BookPageFormChanged\"\r\n            value=\"false\">\r\n\r\n   ");
      out.write("<!-- End of hidden tags -->\r\n\r\n    ");

        // These header values are put on the conduit before TaskHeader_inc.jsp is included in the
        // next step.
        conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("ModifyBookPageList")) );
        conduit.set("TaskHeader.iconUrl", "dir/rbsBook.gif");
        conduit.set("TaskHeader.helpFile", "base/modifypagelist.html");
    
      out.write("\r\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\r\n\r\n    ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                ");
      out.write("<B>");
      out.print( JSPConduit.toHTML(conduit.string("BookPage.BookName")) );
      out.write("</B>&nbsp;");
      // The book name comes from a request variable and is HTML-escaped like the localized labels.
      out.print( JSPConduit.toHTML(conduit.var("BookName_Value")) );
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"formdescriptext\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("BookPage.Instruction")) );
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n    ");
      out.write("</table>\r\n    ");
      out.write("<TABLE>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("BookPage.AvailablePages")) );
      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD align=\"left\">");
      out.write("</TD>\r\n            ");
      out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("BookPage.AssignedPages")) );
      out.write("\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<SELECT name=\"AvailablePages\"\r\n                        size=10\r\n                        WIDTH=\"250\"\r\n                        style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"addSelectedItems()\"\r\n                        onchange=\"getDescription(this);setListFocus(this)\">\r\n                    ");

                        // The counter "j" is a string variable on the conduit, not a Java local.
                        // The loop runs while conduit.lt reports j below AvailablePage.Count, and
                        // conduit.inc advances j after each option. A count of exactly "0" adds
                        // the placeholder option first.
                        conduit.set("j", "0");
                        if (conduit.var("AvailablePage.Count").equals("0")) {
                    
      out.write("\r\n                        ");
      // The placeholder's visible text is Generic.EmptyListBracket, which the script compares with
      // emptyListBracket to recognise an empty list.
      out.write("<OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
      out.write("\r\n                    ");

                        }
                        while (conduit.lt(conduit.var("j"), conduit.var("AvailablePage.Count"))) {
                    
      out.write("\r\n                        ");
      out.write("<OPTION value=\"");
      // Name and description are URL-encoded separately around a literal "$", which parseName and
      // parseDescription split on. The visible text is the HTML-escaped name.
      out.print( JSPConduit.urlEncode(conduit.var("AvailablePage.Element." + conduit.var("j"))) );
      out.write("$");
      out.print( JSPConduit.urlEncode(conduit.var("AvailablePage.Description." + conduit.var("j"))) );
      out.write("\">");
      out.print( JSPConduit.toHTML(conduit.var("AvailablePage.Element." + conduit.var("j"))) );
      out.write("\r\n                        ");

                        conduit.inc("j");
                        }
                    
      out.write("\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">");
      out.write("<IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.ArrowRight.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.ArrowRight.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n                ");
      out.write("<BR>\r\n                ");
      out.write("<a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">");
      out.write("<IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.ArrowLeft.alt")) );
      out.write("\"  title=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.ArrowLeft.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n                ");
      out.write("<BR>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<SELECT name=\"AssignedPages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"removeSelectedItems()\"\r\n                        onchange=\"getDescription(this);setListFocus(this)\">\r\n                    ");

                        // The same pattern as the available list, using counter "i" and the
                        // AssignedPage.* variables.
                        conduit.set("i", "0");
                        if (conduit.var("AssignedPage.Count").equals("0")) {
                    
      out.write("\r\n                        ");
      out.write("<OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
      out.write("\r\n                    ");

                        }
                        while (conduit.lt(conduit.var("i"), conduit.var("AssignedPage.Count"))) {
                    
      out.write("\r\n                        ");
      out.write("<OPTION value=\"");
      out.print( JSPConduit.urlEncode(conduit.var("AssignedPage.Element." + conduit.var("i"))) );
      out.write("$");
      out.print( JSPConduit.urlEncode(conduit.var("AssignedPage.Description." + conduit.var("i"))) );
      out.write("\">");
      out.print( JSPConduit.toHTML(conduit.var("AssignedPage.Element." + conduit.var("i"))) );
      out.write("\r\n                        ");

                        conduit.inc("i");
                        }
                    
      out.write("\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD colspan=\"3\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.write("<BR>");
      out.print( JSPConduit.toHTML(conduit.string("GetBookName.Description")) );
      out.write("<BR>\r\n                ");
      // Read-only. Only onPageLoad and getDescription write to it, from the selected option's
      // description part.
      out.write("<TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly>");
      out.write("</TEXTAREA>\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n    ");
      out.write("</TABLE>\r\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n    ");
      // Returning false stops the "#" link from navigating, so onPageSubmit alone decides whether
      // the form is submitted.
      out.write("<a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\r\n    ");
      out.write("<IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image") );
      out.write("\" alt=\"");
      out.print(  conduit.string("Button.OK.alt") );
      out.write("\" title=\"");
      out.print(  conduit.string("Button.OK.alt") );
      out.write("\" border=0>");
      out.write("</a>\r\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Goes back to the top-level writer, then discards any buffered partial page so the error
      // output is not mixed with half a form.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs after success or failure whenever the factory was obtained, returning the page
      // context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
