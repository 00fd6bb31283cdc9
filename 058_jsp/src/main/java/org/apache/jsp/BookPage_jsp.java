/*
 * Renders one step of a wizard as an HTML form in which the user moves pages between an Available
 * list and an Assigned list. _jspService writes the page top to bottom into the page context's
 * writer. Labels and request values come through a JSPConduit, and shared fragments are spliced in
 * with JspRuntimeLibrary.include. The embedded JavaScript keeps the two select lists and a
 * read-only description box in step. On submit it flattens both lists into semicolon-delimited
 * hidden fields posted to webacc, and any failure clears buffered output before the page context
 * handles it.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * HttpJspBase routes each request to _jspService; the class holds no per-request state in fields,
 * so concurrent requests share only the static include list.
 */
public class BookPage_jsp extends HttpJspBase {


    private static java.util.Vector jspxIncludes;


  /**
   * Returns the static include list as a List, the same instance on every call.
   */
  public java.util.List getIncludes() {
    return jspxIncludes;
  }

  /**
   * Builds the whole response in one pass: page context setup, head with scripts, hidden form
   * state, the two page lists, then navigation buttons, with cleanup in catch and finally.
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


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Set before the page context and its writer exist, so the UTF-8 charset applies to
      // everything written below.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are the servlet, request, response, no error page URL, a session required, an
      // 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept in a second variable so the catch block can still reach the writer after out has been
      // reassigned or left partly set up.
      _jspx_out = out;

      out.write("\r\n");

      // Every label, request value, path and counter below is read or written through this one
      // conduit, so the string tables must be loaded on it before the first c.string call.
      JSPConduit c = JSPConduit.getJSPConduit(request);

      // Load the string tables used by this page
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // toHTML is used wherever a value lands in HTML markup; the alert text later uses toScript
      // because it lands inside a JavaScript string literal.
      out.print(JSPConduit.toHTML(c.string("RBSManagement.BookPageTitle")));
      out.write("</TITLE>\r\n");
      out.write("<LINK   href=\"");
      // The stylesheet URL is the modules URL with a fixed relative path appended.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n\r\n");
      // The true flag flushes what is already written before the fragment's output is added,
      // keeping head content in order.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      // onPageLoad selects the first available option and shows its description, then sorts both
      // lists; the placeholder option also counts toward length, so an empty list still gets
      // focus. setListFocus clears the other list's selection so only one list has a selected item
      // whose description is shown.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        var form = document.BookPageForm;\r\n\r\n        if (form.AvailablePages.length > 0)\r\n        {\r\n            form.AvailablePages.focus();\r\n            form.AvailablePages[0].selected = true;\r\n            form.Description.value = parseDescription(document.BookPageForm.AvailablePages.options[0].value);\r\n        }\r\n\r\n        sortLists(form.AvailablePages);\r\n        sortLists(form.AssignedPages);\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function setListFocus(list)\r\n    {\r\n        if (list.name == \"AssignedPages\")\r\n        {\r\n            document.BookPageForm.AvailablePages.selectedIndex=-1;\r\n        }\r\n        else\r\n        {\r\n            document.BookPageForm.AssignedPages.selectedIndex=-1;\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n");
      // A move that moveListItems reports as successful marks BookPageFormChanged as "true" and
      // refreshes the description from the source list. onPageSubmit treats an Assigned list
      // holding only the placeholder text as empty.
      out.write("    function addSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookPageForm.AvailablePages,\r\n            document.BookPageForm.AssignedPages) == true)\r\n        {\r\n            document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\r\n            getDescription(document.BookPageForm.AvailablePages);\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function removeSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookPageForm.AssignedPages,\r\n            document.BookPageForm.AvailablePages) == true)\r\n        {\r\n            document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\r\n            getDescription(document.BookPageForm.AssignedPages);\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var assignedBoxLength = document.BookPageForm.AssignedPages.length;\r\n        if(assignedBoxLength == 1)\r\n");
      out.write("        {\r\n            if (document.BookPageForm.AssignedPages.options[0].text == emptyListBracket)\r\n            {\r\n                alert(\"");
      // Returning false here cancels the submit, so the user cannot continue with no assigned
      // pages.
      out.print(JSPConduit.toScript(c.string("BookPage.NoAssignedPages")));
      // formatAssignedPageData skips placeholder options, leaving those array slots undefined,
      // which join turns into empty strings.
      out.write("\");\r\n                return false;\r\n            }\r\n        }\r\n        formatAssignedPageData();\r\n        formatAvailablePageData();\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function formatAssignedPageData()\r\n    {\r\n        var boxLength = document.BookPageForm.AssignedPages.length;\r\n\r\n        // Get everything in the AssignedPages list\r\n        AssignedPages = new Array(boxLength);\r\n\r\n        for (i = 0; i ");
      // The loop's "<" is split across two write calls but reaches the browser as "i < boxLength".
      // Example: assigned names A and B give AssignedPagesString "A;B", while a lone placeholder
      // gives "".
      out.write("< boxLength; i++)\r\n        {\r\n            if (document.BookPageForm.AssignedPages.options[i].text != emptyListBracket)\r\n            {\r\n                // This needs to be the full name\r\n                 AssignedPages[i] = urlEncode(parseName(document.BookPageForm.AssignedPages.options[i].value));\r\n            }\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        var strAssignedPages = AssignedPages.join(\";\");\r\n        document.BookPageForm.elements[\"AssignedPagesString\"].value = strAssignedPages;\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function formatAvailablePageData()\r\n    {\r\n        var boxLength = document.BookPageForm.AvailablePages.length;\r\n\r\n        // Get everything in the AssignedPages list\r\n        AvailablePages = new Array(boxLength);\r\n\r\n        for (i = 0; i ");
      // backButtonSelected fills both hidden list strings and then overrides merge and nextState
      // before submitting directly, so it bypasses onPageSubmit and its empty-list check.
      out.write("< boxLength; i++)\r\n        {\r\n            if (document.BookPageForm.AvailablePages.options[i].text != emptyListBracket)\r\n            {\r\n                // This needs to be the full name\r\n                 AvailablePages[i] = urlEncode(parseName(document.BookPageForm.AvailablePages.options[i].value));\r\n            }\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        var strAvailablePages = AvailablePages.join(\";\");\r\n        document.BookPageForm.elements[\"AvailablePagesString\"].value = strAvailablePages;\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function backButtonSelected()\r\n    {\r\n        formatAssignedPageData();\r\n        formatAvailablePageData();\r\n        document.BookPageForm.elements[\"merge\"].value=\"fw.BookObjectType\";\r\n        document.BookPageForm.elements[\"nextState\"].value=\"backBookObjectType\";\r\n        document.BookPageForm.submit();\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n");
      // Option values are "name$description". Example: "Foo$Bar%20baz" splits into name "Foo" and
      // description "Bar baz"; a value without "$" leaves index 1 undefined, which compares equal
      // to null, so the description is "".
      out.write("    *******************/\r\n    function getDescription(list)\r\n    {\r\n        if ((list != null) && (list.selectedIndex != -1))\r\n        {\r\n            var desc = parseDescription(list.options[list.selectedIndex].value);\r\n            document.BookPageForm.Description.value = desc;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function parseDescription(nameAndDescription)\r\n    {\r\n        var nameDescArray = nameAndDescription.split(\"$\");\r\n        var desc = nameDescArray[1];\r\n        if(desc == null)\r\n        {\r\n            return \"\";\r\n        }\r\n\r\n        return urlDecode(desc);\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function parseName(nameAndDescription)\r\n    {\r\n        var nameDescArray = nameAndDescription.split(\"$\");\r\n        return urlDecode(nameDescArray[0]);\r\n    }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n");
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onload=\"onPageLoad();\">\r\n\r\n");
      // onSubmit returns onPageSubmit's result; only an explicit false blocks the post, and the
      // undefined returned on the normal path lets it proceed.
      out.write("<FORM   name=\"BookPageForm\"\r\n        method=post\r\n        action=\"webacc\"\r\n        onSubmit=\"return(onPageSubmit())\">\r\n\r\n    ");
      out.write("<input  type=hidden\r\n            name=\"taskId\"\r\n            value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\r\n\r\n    ");
      // merge and nextState carry the Next path by default; backButtonSelected rewrites both in
      // the browser before submitting.
      out.write("<input  type=hidden\r\n            name=\"merge\"\r\n            value=\"fw.BookRole\">\r\n\r\n    ");
      out.write("<input  type=hidden\r\n            name=\"error\"\r\n            value=\"dev.GenErr\">\r\n\r\n    ");
      out.write("<input  type=hidden\r\n            name=\"User.context\"\r\n            value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\r\n\r\n    ");
      out.write("<input  type=hidden\r\n            name=\"nextState\"\r\n            value=\"nextBookRoles\">\r\n\r\n    ");
      // Both list strings start empty and are filled only by the client formatting functions just
      // before the form is posted.
      out.write("<input  type=hidden\r\n            name=\"AssignedPagesString\"\r\n            value=\"\">\r\n\r\n    ");
      out.write("<input  type=hidden\r\n            name=\"AvailablePagesString\"\r\n            value=\"\">\r\n\r\n    ");
      // Stays "false" unless a list move succeeds, so the receiving side can tell whether the
      // assignments were touched.
      out.write("<input  type=hidden\r\n            name=\"BookPageFormChanged\"\r\n            value=\"false\">\r\n\r\n    ");
      out.write("<!-- End of hidden tags -->\r\n\r\n    ");

      // Values shown by the wizard header include
      c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateBook.WizardTitle")));
      c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("General.Step3")));
      c.set("WizardHeader.instruction", JSPConduit.toHTML(c.string("BookPage.Pages")));
      // Unlike the other header values, the help file path is a fixed literal and is not passed
      // through toHTML.
      c.set("WizardHeader.helpFile", "base/createpropertybook_pages.html");

      out.write("\r\n    ");
      // The header values must be set before this include runs, since the fragment is rendered at
      // this point in the stream.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n    ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                ");
      out.write("<B>");
      out.print(JSPConduit.toHTML(c.string("BookObjectType.BookName")));
      out.write("</B>&nbsp;");
      // The book name comes from request state, not the string tables, and is escaped the same way
      // as the labels.
      out.print(JSPConduit.toHTML(c.var("BookName_Value")));
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"formdescriptext\">\r\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.Instruction")));
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n    ");
      out.write("</table>\r\n    ");
      out.write("<TABLE name=\"Taskstable\" >\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.AvailablePages")));
      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD align=\"left\">");
      out.write("</TD>\r\n            ");
      out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.AssignedPages")));
      out.write("\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<SELECT name=\"AvailablePages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"addSelectedItems()\"\r\n                        onchange=\"setListFocus(this);getDescription(this)\">\r\n                    ");
      // The loop index lives in the conduit variable "j" as a string starting at "0", compared
      // with c.lt against AvailablePage.Count and stepped by c.inc at the end of each pass.
      c.set("j", "0");
 // The placeholder is written only when the count is exactly the string "0".
 if (c.var("AvailablePage.Count").equals("0")) { 
      out.write("\r\n                        ");
      // The placeholder's visible text is what onPageSubmit and the formatting functions compare
      // with emptyListBracket to recognise an empty list.
      out.write("<OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      out.write("\r\n                    ");
} 
 while (c.lt(c.var("j"), c.var("AvailablePage.Count"))) { 
      out.write("\r\n                        ");
      out.write("<OPTION value=\"");
      // Name and description are URL-encoded separately and joined with "$", the form parseName
      // and parseDescription split and decode on the client.
      out.print(JSPConduit.urlEncode(c.var("AvailablePage.Element." + c.var("j"))));
      out.write("$");
      out.print(JSPConduit.urlEncode(c.var("AvailablePage.Description." + c.var("j"))));
      out.write("\">");
      // The visible option text is the HTML-escaped name, while the value carries the encoded
      // pair.
      out.print(JSPConduit.toHTML(c.var("AvailablePage.Element." + c.var("j"))));
      out.write("\r\n                        ");
 c.inc("j");
} 
      out.write("\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">\r\n                            ");
      out.write("<IMG src=\"");
      // The arrow image file name comes from the string table and is appended to the modules URL's
      // image folder.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowRight.image")).toString());
      out.write("\"\r\n                            alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\"\r\n                            title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\"\r\n                            border=0>");
      out.write("</a>\r\n                ");
      out.write("<BR>\r\n                ");
      out.write("<a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">\r\n                            ");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowLeft.image")).toString());
      out.write("\"\r\n                            alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\"\r\n                            title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\"\r\n                            border=0>");
      out.write("</a>\r\n                ");
      out.write("<BR>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<SELECT name=\"AssignedPages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"removeSelectedItems()\"\r\n                        onchange=\"setListFocus(this);getDescription(this)\">\r\n                    ");
      // The Assigned list repeats the Available list's pattern with its own counter "i" and
      // AssignedPage.* variables, so the two loops do not share an index.
      c.set("i", "0");
 if (c.var("AssignedPage.Count").equals("0")) { 
      out.write("\r\n                        ");
      out.write("<OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      out.write("\r\n                    ");
} 
 while (c.lt(c.var("i"), c.var("AssignedPage.Count"))) { 
      out.write("\r\n                        ");
      out.write("<OPTION value=\"");
      out.print(JSPConduit.urlEncode(c.var("AssignedPage.Element." + c.var("i"))));
      out.write("$");
      out.print(JSPConduit.urlEncode(c.var("AssignedPage.Description." + c.var("i"))));
      out.write("\">");
      out.print(JSPConduit.toHTML(c.var("AssignedPage.Element." + c.var("i"))));
      out.write("\r\n                        ");
 c.inc("i");
} 
      out.write("\r\n                ");
      out.write("</SELECT>\r\n            ");
      out.write("</TD>\r\n\t\t");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD colspan=\"3\" align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
      out.print(JSPConduit.toHTML(c.string("GetBookName.Description")));
      out.write("<BR>\r\n                ");
      // Read-only and empty when sent; getDescription and onPageLoad fill it from the selected
      // option's value.
      out.write("<TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly>");
      out.write("</TEXTAREA>\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n    ");
      out.write("</TABLE>\r\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n    ");
      out.write("<a href=\"#\" onClick=\"javascript:backButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Back.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      out.write("\" border=0>");
      out.write("</a>\r\n    ");
      // The Next image input submits the form, so it goes through onPageSubmit and posts with the
      // default merge and nextState.
      out.write("<INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Next.image")).toString());
      out.write("\" border=0>\r\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Points out back at the writer obtained from the page context before cleanup.
      out = _jspx_out;
      // Discards buffered but unsent output so a partial page is not mixed with the error
      // handling's output.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // The exception is handed on only if a page context was created; a failure before that point
      // is swallowed here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, returning the page context to the factory whenever the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
