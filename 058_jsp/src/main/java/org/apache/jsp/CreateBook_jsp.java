/*
 * Renders the first step of a wizard that collects a name, a container path, a description and a
 * multiple-object flag for a new book, and posts them to "webacc". _jspService gets a page context
 * and writer from the default JspFactory, fetches a JSPConduit for the request, and streams HTML.
 * Labels in that HTML come from the conduit's string tables, and field values come from its
 * variables. Several shared fragments are pulled in with JspRuntimeLibrary.include, and each group
 * of conduit.set calls is placed ahead of the include that follows it, so that order must be kept.
 * Any Throwable clears buffered output and is handed to the page context, and the page context is
 * released in finally.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class CreateBook_jsp extends HttpJspBase {


    private static Vector jspIncludes;

    public CreateBook_jsp() {
    }

    public List getIncludes() { return jspIncludes; }


    /**
     * Per-request entry point; every local starts as null so the catch and finally blocks can tell
     * how far setup got before a failure.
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
        JspWriter            _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and utf-8 charset are set before the page context creates its
            // writer, because a charset set after the response writer is obtained has no effect.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are the servlet, request, response, no error page URL, session
            // required, an 8192-byte buffer and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the outer writer so the catch block can return to it even if out was
            // reassigned around an include.
            _jspx_out = out;

      out.write("\r\n");
   // One conduit serves the whole request; it supplies localized strings, request variables, the
   // modules URL and include paths.
   JSPConduit conduit = JSPConduit.getJSPConduit(request);

   // Tell JSPConduit which string tables to use.
   conduit.stringTable("DevResources");
   // Both string tables are registered before the first conduit.string lookup below, so the
   // lookups that follow can draw on them.
   conduit.stringTable("FwResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
   // ********  HTML <TITLE> section
      out.write("<TITLE>");
      // Localized text goes through toHTML before it is written into markup, and the same pattern
      // is used for every label and echoed value on the page.
      out.print( JSPConduit.toHTML(conduit.string("RBSManagement.CreateBookTitle")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK   href=\"");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n");
      {
   String _jspx_tempPath="dev/eMFrameScripts_inc.jsp";
   JspWriter _jspx_origOut = out;
   // Each include saves out, resolves the fragment's path through conduit.getPath, flushes out
   // first (the true argument), then restores the saved writer.
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n");
      // ********  Object Selector scripts
      {
   String _jspx_tempPath="dev/OSScripts_inc.jsp";
   JspWriter _jspx_origOut = out;
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n");
      // onPageLoad puts focus on the name field and sets the mooEnabled checkbox from the hidden
      // mooEnabledCheckBox value, where only the exact text "true" checks it. Each of the Changed
      // functions sets its matching hidden flag to "true".
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n        document.CreateBookForm.BookName.focus();\r\n\r\n   \t    if (document.CreateBookForm.mooEnabledCheckBox.value == \"true\")\r\n        {\r\n            document.CreateBookForm.elements[\"mooEnabled\"].checked = true;\r\n        }\r\n        else\r\n        {\r\n            document.CreateBookForm.elements[\"mooEnabled\"].checked = false;\r\n        }\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function createBookFormNameChanged()\r\n    {\r\n        document.CreateBookForm.elements[\"CreateBookFormNameChanged\"].value = \"true\";\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function createBookFormDescChanged()\r\n    {\r\n        document.CreateBookForm.elements[\"CreateBookFormDescChanged\"].value = \"true\";\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function createBookFormContextChanged()\r\n");
      // The object selector callback both marks the context as changed and writes the chosen
      // result into the named control. onPageSubmit rejects an empty name first, then an empty
      // container, and moves focus to the field at fault.
      out.write("    {\r\n        document.CreateBookForm.elements[\"CreateBookFormContextChanged\"].value = \"true\";\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function createBookFormMooEnabledChanged()\r\n    {\r\n        document.CreateBookForm.elements[\"CreateBookFormMooEnabledChanged\"].value = \"true\";\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function createBookFormContextChangedCallBack(controlName, results)\r\n    {\r\n        document.CreateBookForm.elements[\"CreateBookFormContextChanged\"].value = \"true\";\r\n        document.CreateBookForm.elements[controlName].value=results;\r\n    }\r\n\r\n\r\n   /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n        var strBookName = document.CreateBookForm.BookName.value;\r\n        var strContainer = document.CreateBookForm.BookContext.value;\r\n\r\n        if ((null == strBookName) || (0 == strBookName.length))\r\n        {\r\n            alert(\"");
      // Messages placed inside a JavaScript string literal go through toScript rather than toHTML.
      out.print( JSPConduit.toScript(conduit.string("CreateBook.InvalidBookName")) );
      out.write("\");\r\n            document.CreateBookForm.BookName.focus();\r\n            return false;\r\n        }\r\n\r\n        if ((null == strContainer) || (0 == strContainer.length))\r\n        {\r\n            alert(\"");
      out.print( JSPConduit.toScript(conduit.string("CreateBook.InvalidBookContext")) );
      // After the two required fields, the description length is checked, and the checkbox state
      // is then copied into the hidden mooEnabledCheckBox field so the server receives "true" or
      // "false".
      out.write("\");\r\n            document.CreateBookForm.BookContext.focus();\r\n            return false;\r\n        }\r\n\r\n         //\tMake sure they haven't entered more than 1024 characters.\r\n         var sizeOk = checkFinalTextAreaSize();\r\n         if (sizeOk == false)\r\n         {\r\n            document.CreateBookForm.BookDescription.focus();\r\n            return false;\r\n         }\r\n\r\n         if(document.CreateBookForm.mooEnabled.checked)\r\n         {\r\n            document.CreateBookForm.mooEnabledCheckBox.value = \"true\";\r\n         }\r\n         else\r\n         {\r\n            document.CreateBookForm.mooEnabledCheckBox.value = \"false\";\r\n         }\r\n\r\n        return true;\r\n    }\r\n\r\n   // Check to make sure the description attribute max size is not exceeded.\r\n   function checkFinalTextAreaSize()\r\n   {\r\n      var maxlimit = 1024;\r\n\r\n      if (document.CreateBookForm.BookDescription.value.length > maxlimit) // if too long...trim it!\r\n      {\r\n         var limitMessage = \"");
      // checkFinalTextAreaSize trims in place. With 1030 characters it alerts, keeps the first
      // 1024 and returns false, so this submit stops; a second submit then passes, because 1024 is
      // not greater than 1024.
      out.print( JSPConduit.toScript(conduit.string("ModifyRBSObjectDescription.ExceededLimit")) );
      out.write("\";\r\n         alert(limitMessage);\r\n         document.CreateBookForm.BookDescription.value = document.CreateBookForm.BookDescription.value.substring(0, maxlimit);\r\n         return false;\r\n      }\r\n      else\r\n      {\r\n         return true;\r\n      }\r\n   }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // On load, returnFromOS runs before onPageLoad, so onPageLoad's focus and checkbox setup
      // come last.
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onLoad=\"returnFromOS();onPageLoad();\">\r\n\r\n");
      // The form posts to "webacc", and a false result from onPageSubmit cancels the post.
      out.write("<FORM   name=\"CreateBookForm\"\r\n        method=post\r\n        action=\"webacc\"\r\n        onSubmit=\"return(onPageSubmit())\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"taskId\"\r\n            value=\"");
      // taskId is echoed back unchanged so the posted form stays tied to the same task.
      out.print( JSPConduit.toHTML(conduit.var("taskId")) );
      out.write("\">\r\n\r\n   ");
      // merge, error and nextState are fixed values sent with every post of this step.
      out.write("<input   type=hidden\r\n            name=\"merge\"\r\n            value=\"fw.BookObjectType\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"error\"\r\n            value=\"dev.GenErr\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"User.context\"\r\n            value=\"");
      out.print( JSPConduit.toHTML(conduit.var("User.context")) );
      out.write("\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"nextState\"\r\n            value=\"nextBookObjectType\">\r\n\r\n   ");
      // The four Changed flags always start as "false" and are set to "true" only by the change
      // handlers in the script above.
      out.write("<input   type=hidden\r\n            name=\"CreateBookFormNameChanged\"\r\n            value=\"false\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"CreateBookFormDescChanged\"\r\n            value=\"false\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"CreateBookFormContextChanged\"\r\n            value=\"false\">\r\n\r\n   ");
      out.write("<input   type=hidden\r\n            name=\"CreateBookFormMooEnabledChanged\"\r\n            value=\"false\">\r\n\r\n   ");
      // the module is named (BookContext) within the collection: CreateBookTask reads the index of its module list and the
      // collection when the collection page delegated to it, and this page has no such list
      out.write("<input type=hidden name=\"SelectedModuleIndex\" value=\"0\">\r\n   <input type=hidden name=\"selectedCollectionName\" value=\""
          + JSPConduit.toHTML(conduit.var("selectedCollectionName")) + "\">\r\n   ");
      // mooEnabledCheckBox carries the checkbox state both ways: the server value seeds the
      // checkbox on load, and onPageSubmit writes the current state back.
      out.write("<input   type=hidden\r\n            name=\"mooEnabledCheckBox\"\r\n            value=\"");
      out.print( JSPConduit.toHTML(conduit.var("mooEnabledCheckBox")) );
      out.write("\"\r\n\r\n   ");
      out.write("<!-- End of hidden tags -->\r\n\r\n    ");
 // ********  Wizard Header
      conduit.set("WizardHeader.title", JSPConduit.toHTML(conduit.string("CreateBook.WizardTitle")));
      conduit.set("WizardHeader.subtitle", JSPConduit.toHTML(conduit.string("General.Step1")));
      conduit.set("WizardHeader.instruction", JSPConduit.toHTML(conduit.string("CreateBook.Name")));
      conduit.set("WizardHeader.helpFile", "base/createpropertybook_name.html");
      out.write("\r\n    ");
      {
   String _jspx_tempPath="dev/WizardHeader_inc.jsp";
   JspWriter _jspx_origOut = out;
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n\r\n    ");
      out.write("<div class=\"formdescriptext\">");
      out.write("<span class=\"width400\">");
      out.print( JSPConduit.toHTML(conduit.string("CreateBook.Instruction")) );
      out.write("</span>");
      out.write("</div>\r\n    ");
      out.write("<br>\r\n    ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("CreateBook.BookName")) );
      out.write("<br>\r\n                ");
      // The name is capped at 64 characters by the browser, while the description limit is
      // enforced only by the script.
      out.write("<input type=text name=\"BookName\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("BookName_Value")) );
      out.write("\" onchange=\"createBookFormNameChanged()\" size=35 maxlength=64>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"2%\" bgcolor=\"#FFFFFF\">\r\n                &nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"smalltext2c\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("CreateBook.Example")) );
      out.write("\r\n             ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("CreateBook.Module")) );
      out.write("<br>\r\n                ");
      out.write("<input type=text name=\"BookContext\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("BookContext_Value")) );
      out.write("\" onchange=\"createBookFormContextChanged()\" size=35>\r\n                ");
 // ********  Object Selector
      conduit.set("OS.TypeFilter", "rbsModule2");
      conduit.set("OS.Control", "BookContext");
      conduit.set("OS.CallBack", "createBookFormContextChangedCallBack");
      conduit.set("OS.History", "true");
      conduit.set("OS.Mode", "search");
      out.write("\r\n                ");
      {
   String _jspx_tempPath="dev/OS_inc.jsp";
   JspWriter _jspx_origOut = out;
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"2%\" bgcolor=\"#FFFFFF\">\r\n                &nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"smalltext2c\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("CreateBook.EnterPath")) );
      out.write("\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">\r\n                ");
      out.print( JSPConduit.toHTML(conduit.string("CreateBook.Description")) );
      out.write("<br>\r\n                ");
      // The description is written both as a value attribute and as element content; a browser
      // shows the element content as the textarea's text.
      out.write("<TEXTAREA name=\"BookDescription\" value=\"");
      out.print( JSPConduit.toHTML(conduit.var("BookDescription_Value")) );
      out.write("\" onchange=\"createBookFormDescChanged()\" rows=\"3\" cols=30 wrap=\"VIRTUAL\" >");
      out.print( JSPConduit.toHTML(conduit.var("BookDescription_Value")) );
      out.write("</TEXTAREA>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"2%\">\r\n                &nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"50%\">\r\n                &nbsp;\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD colspan=\"3\">");
      // The checkbox is rendered unchecked, and onPageLoad sets its real state from
      // mooEnabledCheckBox.
      out.write("<INPUT type=\"checkbox\" name=\"mooEnabled\" onclick=\"createBookFormMooEnabledChanged()\">&nbsp;");
      out.print( JSPConduit.toHTML(conduit.string("TaskBuilder.MultipleObjectEnabled")) );
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"48%\">&nbsp;");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"2%\">&nbsp;");
      out.write("</TD>\r\n            ");
      out.write("<TD width=\"50%\">&nbsp;");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n    ");
      out.write("</TABLE>\r\n    ");
 // ********  Wizard Bar
      {
   String _jspx_tempPath="dev/Bar_inc.jsp";
   JspWriter _jspx_origOut = out;
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n    ");
      // The Back button is only a disabled image inside a link to "#", so it submits nothing.
      out.write("<a href=\"#\">");
      out.write("<IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.BackDisabled.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.BackDisabled.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.BackDisabled.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n    ");
      // Next is an image input, so clicking it submits the form through onPageSubmit, and the
      // browser sends the click coordinates as Next.x and Next.y.
      out.write("<INPUT type=image name=\"Next\" alt=\"");
      out.print( JSPConduit.toHTML(conduit.string("Button.Next.alt")) );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image") );
      out.write("\" border=0>\r\n    ");
      // ********  Wizard "Cancel" button
      {
   String _jspx_tempPath="dev/Cancel_inc.jsp";
   JspWriter _jspx_origOut = out;
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n");
      out.write("</FORM>\r\n");
      // ********  Object Selector footer
      {
   // The object selector footer is included after the form is closed, so it sits outside
   // CreateBookForm.
   String _jspx_tempPath="dev/OSFooter_inc.jsp";
   JspWriter _jspx_origOut = out;
   JspRuntimeLibrary.include(request,response,conduit.getPath(_jspx_tempPath),out,true);
   out = _jspx_origOut;
      }

      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");

        } catch( Throwable t ) {
            // Possible error page exception.
            out = _jspx_out;
            // out is null when the failure came before the writer was obtained. Otherwise buffered
            // output is discarded so a partial page is not sent with the error handling.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // handlePageException is used only when a page context exists; an earlier failure
            // skips it.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The page context is returned to the factory on every path, whether the request
            // succeeded or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

}
