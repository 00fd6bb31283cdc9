/*
 * Renders the second step of a book-creation wizard: two multi-select lists of object types
 * (available and assigned), arrow buttons to move entries between them, and Back/Next/Cancel
 * controls. _jspService gets a page context and writer, takes a JSPConduit from the request, and
 * uses it for localized strings, page variables, include paths and loop counters. It writes the
 * head with inline JavaScript, then hidden form fields, a wizard header fed through conduit
 * variables, both option lists, and the footer controls. In the browser, the script turns both
 * lists into semicolon-joined strings in hidden fields before the form posts. Any Throwable clears
 * the buffered output and goes to the page context, and the page context is released in every
 * case.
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

public class BookObjectType_jsp extends HttpJspBase 
    {
        
    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes()
        {
        return _jspx_includes;
        }

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws java.io.IOException, ServletException                                                  
        {
        // Every local starts as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try 
            {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the writer is obtained, so the page is written with
            // the utf-8 charset declared here.
            response.setContentType("text/html;charset=utf-8");
            // Arguments after the response are: no error page URL, session required, an
            // 8192-character buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the top-level writer is kept so the catch block can clear the
            // buffer of the writer obtained here.
            _jspx_out = out;
            out.write("\r\n");

// One conduit serves the whole request. Both string tables are registered before the first
// c.string lookup below.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable( "DevResources" );
c.stringTable( "FwResources" );

            out.write("\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n");
            out.write("<TITLE>");
            // Localized text goes through toHTML before it is placed in markup. Text placed inside
            // a JavaScript string literal goes through toScript instead.
            out.print( JSPConduit.toHTML(c.string("RBSManagement.BookObjectTypeTitle") ));
            out.write("</TITLE>\r\n");
            out.write("<LINK   href=\"");
            out.print( new StringBuffer()
                    .append(c.getModulesUrl())
                    .append("/dev/css/hf_style.css")
                    .toString()
                    );
            out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n\r\n");
            // Include paths are resolved by the conduit, and each include flushes the writer
            // first, since the last argument is true.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n");
            // onPageLoad focuses and selects the first available entry only when that list is
            // non-empty, then sorts both lists. setListFocus clears the selection in whichever
            // list was not changed, so only one list has a selection at a time. addSelectedItems
            // marks the form as changed only when moveListItems reports true.
            out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        var form = document.BookObjectTypeForm;\r\n\r\n        if (form.AvailableObjectTypes.length > 0)\r\n        {\r\n            form.AvailableObjectTypes.focus();\r\n            form.AvailableObjectTypes[0].selected = true;\r\n        }\r\n\r\n        sortLists(form.AvailableObjectTypes);\r\n        sortLists(form.AssignedObjectTypes);\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function setListFocus(list)\r\n    {\r\n        if (list.name == \"AssignedObjectTypes\")\r\n        {\r\n            document.BookObjectTypeForm.AvailableObjectTypes.selectedIndex=-1;\r\n        }\r\n        else\r\n        {\r\n            document.BookObjectTypeForm.AssignedObjectTypes.selectedIndex=-1;\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function addSelectedItems()\r\n    {\r\n");
            // onPageSubmit cancels the post by returning false when the assigned list holds
            // exactly one option and its text equals emptyListBracket. Otherwise it fills both
            // hidden strings and returns undefined, and the post goes ahead.
            out.write("        if(moveListItems(document.BookObjectTypeForm.AvailableObjectTypes,\r\n            document.BookObjectTypeForm.AssignedObjectTypes) == true)\r\n        {\r\n            document.BookObjectTypeForm.elements[\"BookObjectTypeFormChanged\"].value = \"true\";\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function removeSelectedItems()\r\n    {\r\n        if(moveListItems(document.BookObjectTypeForm.AssignedObjectTypes,\r\n            document.BookObjectTypeForm.AvailableObjectTypes) == true)\r\n        {\r\n            document.BookObjectTypeForm.elements[\"BookObjectTypeFormChanged\"].value = \"true\";\r\n        }\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var assignedBoxLength = document.BookObjectTypeForm.AssignedObjectTypes.length;\r\n        if(assignedBoxLength == 1)\r\n        {\r\n            if (document.BookObjectTypeForm.AssignedObjectTypes.options[0].text == emptyListBracket)\r\n");
            out.write("            {\r\n                alert(\"");
            // The alert text sits inside a double-quoted JavaScript literal, so it is passed
            // through toScript rather than toHTML.
            out.print( JSPConduit.toScript(c.string("BookObjectType.NoAssignedTypes") ));
            // formatAssignedObjectTypeData leaves a slot unset for any option whose text is the
            // empty-list placeholder, and join turns that slot into an empty field. For example,
            // options that encode to X, the placeholder, and Y produce "X;;Y".
            out.write("\");\r\n                return false;\r\n            }\r\n        }\r\n        formatAssignedObjectTypeData();\r\n        formatAvailableObjectTypeData();\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function formatAssignedObjectTypeData()\r\n    {\r\n        var boxLength = document.BookObjectTypeForm.AssignedObjectTypes.length;\r\n\r\n        // Get everything in the AssignedObjectTypes list\r\n        AssignedObjectTypes = new Array(boxLength);\r\n\r\n        for (i = 0; i ");
            out.write("< boxLength; i++)\r\n        {\r\n            if (document.BookObjectTypeForm.AssignedObjectTypes.options[i].text != emptyListBracket)\r\n            {\r\n                // This needs to be the full name\r\n                AssignedObjectTypes[i] = urlEncode(document.BookObjectTypeForm.AssignedObjectTypes.options[i].value);\r\n            }\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        var strAssignedObjectTypes = AssignedObjectTypes.join(\";\");\r\n        document.BookObjectTypeForm.elements[\"AssignedObjectTypesString\"].value = strAssignedObjectTypes;\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function formatAvailableObjectTypeData()\r\n    {\r\n        var boxLength = document.BookObjectTypeForm.AvailableObjectTypes.length;\r\n\r\n        // Get everything in the AssignedObjectTypes list\r\n        AvailableObjectTypes = new Array(boxLength);\r\n\r\n        for (i = 0; i ");
            // formatAvailableObjectTypeData encodes every option, with no placeholder test, so an
            // empty available list sends the placeholder's value NoName. backButtonSelected
            // replaces the merge and nextState values and calls submit() directly. That call does
            // not fire onSubmit, so going back skips the empty-assigned-list check.
            out.write("< boxLength; i++)\r\n        {\r\n            AvailableObjectTypes[i] = urlEncode(document.BookObjectTypeForm.AvailableObjectTypes.options[i].value);\r\n        }\r\n\r\n        // Convert array into delimited string to be passed into the java file\r\n        var strAvailableObjectTypes = AvailableObjectTypes.join(\";\");\r\n        document.BookObjectTypeForm.elements[\"AvailableObjectTypesString\"].value = strAvailableObjectTypes;\r\n\r\n        return;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function backButtonSelected()\r\n    {\r\n        formatAssignedObjectTypeData();\r\n        formatAvailableObjectTypeData();\r\n        document.BookObjectTypeForm.elements[\"merge\"].value=\"fw.CreateBook\";\r\n        document.BookObjectTypeForm.elements[\"nextState\"].value=\"backBookInfoPage\";\r\n        document.BookObjectTypeForm.submit();\r\n    }\r\n\r\n\r\n");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n");
            out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onload=\"onPageLoad();\">\r\n\r\n");
            // onSubmit returns whatever onPageSubmit returns, so a false result stops the post to
            // webacc.
            out.write("<FORM   name=\"BookObjectTypeForm\"\r\n        method=post\r\n        action=\"webacc\"\r\n        onSubmit=\"return(onPageSubmit())\">\r\n\r\n    ");
            out.write("<input  type=hidden\r\n            name=\"taskId\"\r\n            value=\"");
            // taskId and User.context are copied from conduit variables into hidden fields so the
            // next request carries them back.
            out.print( JSPConduit.toHTML( c.var("taskId") ) );
            out.write("\">\r\n\r\n    ");
            // merge and nextState hold the forward-navigation defaults. Only backButtonSelected
            // overwrites them before submitting.
            out.write("<input  type=hidden\r\n            name=\"merge\"\r\n            value=\"fw.BookPage\">\r\n\r\n    ");
            out.write("<input  type=hidden\r\n            name=\"error\"\r\n            value=\"dev.GenErr\">\r\n\r\n    ");
            out.write("<input  type=hidden\r\n            name=\"User.context\"\r\n            value=\"");
            out.print( JSPConduit.toHTML( c.var("User.context") ) );
            out.write("\">\r\n\r\n    ");
            out.write("<input  type=hidden\r\n            name=\"nextState\"\r\n            value=\"nextBookPages\">\r\n\r\n    ");
            out.write("<input  type=hidden\r\n            name=\"AssignedObjectTypesString\"\r\n            value=\"\">\r\n\r\n    ");
            out.write("<input  type=hidden\r\n            name=\"AvailableObjectTypesString\"\r\n            value=\"\">\r\n\r\n    ");
            // The value starts as "false" and is set to "true" in the browser after a successful
            // move in either direction.
            out.write("<input  type=hidden\r\n            name=\"BookObjectTypeFormChanged\"\r\n            value=\"false\">\r\n\r\n    ");
            out.write("<!-- End of hidden tags -->\r\n\r\n    ");
// The four WizardHeader values are set on the conduit before the WizardHeader include below, which
// is the next thing rendered. The title, subtitle and instruction are passed through toHTML here,
// while helpFile is a fixed relative path.
c.set( "WizardHeader.title", JSPConduit.toHTML( c.string("CreateBook.WizardTitle") ) );
c.set( "WizardHeader.subtitle", JSPConduit.toHTML( c.string("General.Step2") ) );
c.set( "WizardHeader.instruction", JSPConduit.toHTML( c.string("BookObjectType.ObjectTypes") ) );
c.set( "WizardHeader.helpFile", "base/createpropertybook_objecttypes.html");

            out.write("\r\n    ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\r\n\r\n    ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
            out.write("<TR>\r\n            ");
            out.write("<TD class=\"mediumtext\">\r\n                ");
            out.write("<B>");
            out.print( JSPConduit.toHTML( c.string( "BookObjectType.BookName"  ) ) );
            out.write("</B>&nbsp;");
            // The book name comes from a conduit variable, not a string table, and is written
            // after a bold localized label.
            out.print( JSPConduit.toHTML( c.var("BookName_Value")  ) );
            out.write("\r\n            ");
            out.write("</td>\r\n        ");
            out.write("</tr>\r\n        ");
            out.write("<TR>\r\n            ");
            out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
            out.write("</td>\r\n        ");
            out.write("</TR>\r\n        ");
            out.write("<TR>\r\n            ");
            out.write("<TD class=\"formdescriptext\">\r\n                ");
            out.print( JSPConduit.toHTML( c.string( "BookObjectType.Instruction"  ) ) );
            out.write("\r\n            ");
            out.write("</td>\r\n        ");
            out.write("</tr>\r\n            ");
            out.write("<TD class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
            out.write("</td>\r\n    ");
            out.write("</table>\r\n    ");
            out.write("<TABLE name=\"Taskstable\" >\r\n        ");
            out.write("<TR>\r\n            ");
            out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
            out.print( JSPConduit.toHTML( c.string( "BookObjectType.AvailableTypes"  ) ) );
            out.write("\r\n            ");
            out.write("</TD>\r\n            ");
            out.write("<TD align=\"left\">");
            out.write("</TD>\r\n            ");
            out.write("<TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\r\n                ");
            out.print( JSPConduit.toHTML( c.string( "BookObjectType.AssignedTypes"  ) ) );
            out.write("\r\n            ");
            out.write("</TD>\r\n        ");
            out.write("</TR>\r\n        ");
            out.write("<TR>\r\n            ");
            out.write("<TD>\r\n                ");
            out.write("<SELECT name=\"AvailableObjectTypes\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"addSelectedItems()\"\r\n                        onchange=\"setListFocus(this)\">\r\n                    ");
// The loop counter is a conduit variable stored as a string. When AvailableObjectType.Count is the
// string "0", one placeholder option with value NoName and the empty-list bracket text is written
// instead of any entries.
c.set( "j", "0" );
if ( c.var("AvailableObjectType.Count").equals("0") )
    {
            out.write("\r\n                        ");
            out.write("<OPTION value=\"NoName\">");
            out.print( JSPConduit.toHTML( c.string( "Generic.EmptyListBracket"  ) ) );
            out.write("\r\n                    ");
    }
// c.lt compares the counter with the count. For Count "2", the loop writes
// AvailableObjectType.Element.0 and then AvailableObjectType.Element.1, and stops once j reaches
// "2".
while ( c.lt( c.var("j"), c.var("AvailableObjectType.Count") ) )
    {
            out.write("\r\n                        ");
            out.write("<OPTION value=\"");
            // The element variable name is built by appending the current counter, and the same
            // value is used for both the option value and its visible text.
            out.print( JSPConduit.toHTML( c.var( new StringBuffer()
                    .append("AvailableObjectType.Element.")
                    .append(c.var("j"))
                    .toString()
                    ) ) );
            out.write("\">");
            out.print( JSPConduit.toHTML( c.var( new StringBuffer()
                    .append("AvailableObjectType.Element.")
                    .append(c.var("j"))
                    .toString()
                    ) ) );
            out.write("\r\n                        ");
    // c.inc advances the counter. Without it, the c.lt condition would never change.
    c.inc( "j" );
    }

            out.write("\r\n                ");
            out.write("</SELECT>\r\n            ");
            out.write("</TD>\r\n            ");
            out.write("<TD>\r\n                ");
            out.write("<a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">\r\n                            ");
            // The image URL is the modules URL, then /dev/images/, then a localized file name. The
            // alt and title attributes share one localized string.
            out.write("<IMG src=\"");
            out.print( new StringBuffer()
                    .append(c.getModulesUrl())
                    .append("/dev/images/")
                    .append( c.string( "Button.ArrowRight.image"  ) )
                    .toString()
                    );
            out.write("\"\r\n                            alt=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.ArrowRight.alt"  ) ) );
            out.write("\"\r\n                            title=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.ArrowRight.alt"  ) ) );
            out.write("\"\r\n                            border=0>");
            out.write("</a>\r\n                ");
            out.write("<BR>\r\n                ");
            out.write("<a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">\r\n                            ");
            out.write("<IMG src=\"");
            out.print( new StringBuffer()
                    .append(c.getModulesUrl())
                    .append("/dev/images/")
                    .append( c.string( "Button.ArrowLeft.image"  ) )
                    .toString()
                    );
            out.write("\"\r\n                            alt=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.ArrowLeft.alt"  ) ) );
            out.write("\"\r\n                            title=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.ArrowLeft.alt"  ) ) );
            out.write("\"\r\n                            border=0>");
            out.write("</a>\r\n                ");
            out.write("<BR>\r\n            ");
            out.write("</TD>\r\n            ");
            out.write("<TD>\r\n                ");
            out.write("<SELECT name=\"AssignedObjectTypes\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\r\n                        multiple ondblclick=\"removeSelectedItems()\"\r\n                        onchange=\"setListFocus(this)\">\r\n                    ");
// This is the same placeholder-or-loop pattern as the available list, but with its own counter i
// and the AssignedObjectType variables. The placeholder's text is what onPageSubmit compares with
// emptyListBracket.
c.set( "i", "0" );
if ( c.var("AssignedObjectType.Count").equals("0") )
    {
            out.write("\r\n                        ");
            out.write("<OPTION value=\"NoName\">");
            out.print( JSPConduit.toHTML( c.string( "Generic.EmptyListBracket"  ) ) );
            out.write("\r\n                    ");
    }
// For AssignedObjectType.Count "3", this writes options for Element.0, Element.1 and Element.2.
while ( c.lt( c.var("i"), c.var("AssignedObjectType.Count") ) )
    {
            out.write("\r\n                        ");
            out.write("<OPTION value=\"");
            out.print( JSPConduit.toHTML( c.var( new StringBuffer()
                    .append("AssignedObjectType.Element.")
                    .append(c.var("i"))
                    .toString()
                    ) ) );
            out.write("\">");
            out.print( JSPConduit.toHTML( c.var( new StringBuffer()
                    .append("AssignedObjectType.Element.")
                    .append(c.var("i"))
                    .toString()
                    ) ) );
            out.write("\r\n                        ");
    c.inc( "i" );
    }

            out.write("\r\n                ");
            out.write("</SELECT>\r\n            ");
            out.write("</TD>\r\n        ");
            out.write("</TR>\r\n        ");
            out.write("<TR>\r\n            ");
            out.write("<TD>&nbsp;");
            out.write("</TD>\r\n        ");
            out.write("</TR>\r\n    ");
            out.write("</TABLE>\r\n    ");
            // The Bar include is written between the list table and the navigation buttons.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("\r\n    ");
            // The click handler returns false so the browser does not follow the "#" href after
            // backButtonSelected submits the form.
            out.write("<a href=\"#\" onClick=\"javascript:backButtonSelected();return false\">");
            out.write("<IMG src=\"");
            out.print( new StringBuffer()
                    .append(c.getModulesUrl())
                    .append("/dev/images/")
                    .append( c.string( "Button.Back.image"  ) )
                    .toString()
                    );
            out.write("\" alt=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.Back.alt"  ) ) );
            out.write("\" title=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.Back.alt"  ) ) );
            out.write("\" border=0>");
            out.write("</a>\r\n    ");
            // An image input submits the form when clicked, so Next triggers onSubmit and
            // therefore onPageSubmit. The browser also sends the click coordinates as Next.x and
            // Next.y.
            out.write("<INPUT type=image name=\"Next\" alt=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.Next.alt"  ) ) );
            out.write("\" title=\"");
            out.print( JSPConduit.toHTML( c.string( "Button.Next.alt"  ) ) );
            out.write("\" src=\"");
            out.print( new StringBuffer()
                    .append(c.getModulesUrl())
                    .append("/dev/images/")
                    .append( c.string( "Button.Next.image"  ) )
                    .toString()
                    );
            out.write("\" border=0>\r\n    ");
            // Cancel is rendered by an include rather than inline, and it comes last inside the
            // form.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n");
            } catch( Throwable t ) { out = _jspx_out;
                if( out != null ) {
                    // Buffered output is discarded so a partly written page is not sent together
                    // with the error handling.
                    if( out.getBufferSize() != 0 ) out.clearBuffer();
                }
                // The failure is handed to the page context only if a page context was obtained. A
                // failure before that point reaches only the finally block.
                if (pageContext != null) pageContext.handlePageException(t);
            } finally {
                // The page context is released whether the page finished or failed, and only when
                // a factory was obtained.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext); }
            }
        }
