/*
 * Renders one step of a developer wizard as an HTML page that lists books and lets the user add,
 * delete, modify or move between steps. A JSPConduit taken from the request supplies localized
 * strings, request variables, module URLs and include paths, and it also carries values between
 * this page and the fragments it includes. The emitted JavaScript fills hidden form fields (merge,
 * nextState, Task.SelectedButton and item data) and then either submits the form to webacc or
 * opens a popup that points at webacc. The select list is built by a loop whose counter and bound
 * live as conduit variables rather than Java locals. Errors other than SkipPageException clear
 * buffered output and go to the page context, and the page context is released in every case.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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
 * Jasper's HttpJspBase calls _jspService once per request, and JspSourceDependent lets the
 * container ask the page for its dependency list through getDependants.
 */
public final class DeveloperBookList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One list shared by every instance of this page, because it is static; getDependants hands it
   * out without copying it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole response in a single pass. Static HTML and script are interleaved with values
   * from the conduit, so the order of the writes is the order of the output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before getPageContext obtains the writer, so the
      // UTF-8 setting governs that writer.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-byte buffer, and
      // autoflush on. Because of the buffer, the catch block can still discard output that has not
      // yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer so the catch block can return to it, even though out may be
      // replaced during includes.
      _jspx_out = out;

      out.write("\n");
  
 // The conduit is looked up from the request, so the included fragments that share this request
 // can use the same values set here.
 JSPConduit c = JSPConduit.getJSPConduit(request); 
 // Names three string tables before any c.string lookup below; every localized key on this page is
 // resolved after these calls.
 c.stringTable("DevResources"); 
 c.stringTable("FwResources"); 
 c.stringTable("BaseResources"); 

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toDisplay(c.string("DevelopersForm.Task.DisplayName")));
      out.write("</TITLE>\n<LINK   href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
      // The final true flushes the writer before the included fragment runs, so the fragment's
      // output follows what has been written so far.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"),out,true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
      // addSelected keeps a single popup in myWindow. It opens a new window only when none exists
      // or the old one was closed; otherwise it focuses the existing one, so repeated clicks do
      // not stack windows.
      out.write("\n\n<script language=\"JavaScript\">\n\n    //Global variables\n    var myWindow = null;\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function addSelected()\n    {\n        if ((myWindow == null) || myWindow.closed)\n        {\n            var strUrl = \"webacc?taskId=");
      // The value goes inside a JavaScript string literal, so toDisplay is applied first and
      // toScript wraps its result.
      out.print(JSPConduit.toScript(JSPConduit.toDisplay(c.var("taskId"))));
      out.write("&merge=fw.DeveloperBook&User.context=");
      out.print(JSPConduit.toScript(JSPConduit.toDisplay(c.var("User.context"))));
      // deleteSelected does nothing when the list is empty or has no selection, and it asks for
      // confirmation before setting the hidden routing fields and Selected_Item and submitting.
      out.write("&nextState=DeveloperBookPage&Task.SelectedButton=AddBookListButton\";\n            var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=575,height=600\";\n            myWindow = window.open(strUrl, \"\", winOptions);\n        }\n        else\n        {\n            myWindow.focus();\n        }\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function deleteSelected()\n    {\n        var form = document.DeveloperBookListForm;\n\n        if((form.List.selectedIndex == -1) || (form.List.length == 0))\n        {\n            return;\n        }\n\n        if(confirm(\"");
      // The confirm text passes only through toScript, unlike the URL values above, which also
      // pass through toDisplay.
      out.print(JSPConduit.toScript(c.string("DevelopersForm.DeleteObject")));
      out.write("\")== false)\n        {\n            return;\n        }\n\n        form.elements[\"merge\"].value=\"fw.DeveloperBookList\";\n        form.elements[\"nextState\"].value=\"DeveloperBookListPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"DeleteBookListButton\";\n        form.elements[\"Selected_Item\"].value=form.List.options[form.List.selectedIndex].value;\n        form.submit();\n   }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function modifySelected()\n    {\n        var form = document.DeveloperBookListForm;\n\n        if((form.List.selectedIndex == -1) || (form.List.length == 0))\n        {\n            return;\n        }\n\n        if ((myWindow == null) || myWindow.closed)\n        {\n            var selectedItem = form.List.options[form.List.selectedIndex].value;\n            var strUrl = \"webacc?taskId=");
      out.print(JSPConduit.toScript(JSPConduit.toDisplay(c.var("taskId"))));
      out.write("&merge=fw.DeveloperBook&User.context=");
      out.print(JSPConduit.toScript(JSPConduit.toDisplay(c.var("User.context"))));
      // modifySelected adds the selected option's value to the popup URL on the client side. The
      // same empty-list and single-window checks as in deleteSelected and addSelected apply, and
      // nextSelected and backSelected differ only in the merge, nextState and button values they
      // post.
      out.write("&nextState=DeveloperBookPage&Task.SelectedButton=ModifyBookListButton&Selected_Item=\"+selectedItem;\n            var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=575,height=600\";\n            myWindow = window.open(strUrl, \"\", winOptions);\n        }\n        else\n        {\n            myWindow.focus();\n        }\n   }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function nextSelected()\n    {\n        var form = document.DeveloperBookListForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperSummary\";\n        form.elements[\"nextState\"].value=\"DeveloperSummaryPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"NextBookListButton\";\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function backSelected()\n    {\n        var form = document.DeveloperBookListForm;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperPageList\";\n        form.elements[\"nextState\"].value=\"DeveloperPageListPage\";\n");
      // onPageLoad sorts the list and then selects its first option, so delete and modify have a
      // target as soon as the page loads with at least one book. setBookInfo copies its eleven
      // arguments into the DB_ hidden fields and posts OkBookButton with AddOrModify set to
      // addMod.
      out.write("        form.elements[\"Task.SelectedButton\"].value=\"BackBookListButton\";\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {\n        var form = document.DeveloperBookListForm;\n\n        sortLists(form.List);\n\n        if( form.List.length > 0 )\n        {\n            form.List.options[0].selected=true;\n        }\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function setBookInfo(bookName, classPath, displayKey, pageList,\n                            roleList, classList, desc, misc, addMod,\n                            descKey, version)\n    {\n        var form = document.DeveloperBookListForm;\n\n        form.elements[\"DB_TaskName_Name\"].value = bookName;\n        form.elements[\"DB_Version_Name\"].value = version;\n        form.elements[\"DB_TaskClassPath_Name\"].value = classPath;\n        form.elements[\"DB_DisplayNameKey_Name\"].value = displayKey;\n        form.elements[\"DB_DescNameKey_Name\"].value = descKey;\n");
      // checkDefaultKey treats Enter pressed in the list as a Next click; any other key returns
      // true so normal list navigation still works.
      out.write("        form.elements[\"DB_PageList\"].value = pageList;\n        form.elements[\"DB_RoleList\"].value = roleList;\n        form.elements[\"DB_Assigned_ClassList_Name\"].value = classList;\n        form.elements[\"DB_DescriptionData_Name\"].value = desc;\n        form.elements[\"DB_MiscellaneousData_Name\"].value = misc;\n\n        form.elements[\"merge\"].value=\"fw.DeveloperBookList\";\n        form.elements[\"nextState\"].value=\"DeveloperBookListPage\";\n        form.elements[\"Task.SelectedButton\"].value=\"OkBookButton\";\n        form.elements[\"AddOrModify\"].value=addMod;\n        form.submit();\n    }\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n\tfunction checkDefaultKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         return(nextSelected());\n      }\n      return true;\n   }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n");
      // taskId is fixed here, but merge, nextState and Task.SelectedButton start empty; the script
      // functions fill them just before each submit.
      out.write("<form   name=\"DeveloperBookListForm\"\n        method=\"post\"\n        onSubmit=\"return(nextSelected())\"\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"fw.Developer\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Selected_Item\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Task.SelectedButton\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_TaskName_Name\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_Version_Name\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_DescNameKey_Name\"\n                value=\"\">\n\n        <input   type=hidden\n                name=\"DB_TaskClassPath_Name\"\n                value=\"");
      // Unlike the other DB_ fields, the class path starts with a request value; setBookInfo
      // overwrites it with its classPath argument.
      out.print(JSPConduit.toDisplay(c.var("DT_TaskClassPath_Value")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"DB_DisplayNameKey_Name\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_PageList\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_RoleList\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_Assigned_ClassList_Name\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_DescriptionData_Name\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"DB_MiscellaneousData_Name\"\n                value=\"\">\n\n        <input   type=hidden\n                name=\"AddOrModify\"\n                value=\"");
      // Starts with the request's AddOrModify_Value; setBookInfo replaces it with addMod before
      // submitting.
      out.print(JSPConduit.toDisplay(c.var("AddOrModify_Value")));
      out.write("\">\n\n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n    ");
c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
    c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step6"))); 
    c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.BookList.Step")));
    // The help file path is stored as a literal and does not pass through toDisplay, unlike the
    // three localized header strings above it.
    c.set("WizardHeader.helpFile", "base/xmlinstallfile_definebook.html");
							
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"),out,true);
      out.write("\n\n\t<!-- ************************* -->\n\t<!-- STEPS & INSTRUCTION TABLE -->\n\t<!-- ************************* -->\n    <table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"instructions\">\n                <div align=\"left\">");
      out.print(JSPConduit.toDisplay(c.string("DevelopersForm.BookList.Instruction")));
      out.write("</div>\n            </td>\n        </tr>\n        <tr valign=\"baseline\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n    </table>\n\n\n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <table border=\"0\" cellspacing=\"4\" cellpadding=\"0\">\n        <tr>\n            <td class=\"mediumtext\">\n                <b>");
      out.print(JSPConduit.toDisplay(c.string("DevelopersForm.BookList.Books")));
      out.write("\n            </td>\n        </tr>\n        <tr>\n            <td class=\"mediumtext\">\n                <select size=\"10\" name=\"List\" style=\"WIDTH: 250px\" onkeypress=\"return checkDefaultKey(event)\">\n                    ");
      // The counter is a conduit variable held as the string "0", not a Java int. The loop test
      // reads it back through c.var on every pass and compares it with List.Count through c.lt.
      c.set("i", "0");
      while (c.lt(c.var("i"), c.var("List.Count"))) {
      out.write("\n                        <OPTION value=\"");
      // The element key is built by concatenation: when i is "0" the key is "List.Element.0", and
      // when it is "2" the key is "List.Element.2". The same value is used as both the option
      // value and its label, and the option value is what deleteSelected and modifySelected send
      // as Selected_Item.
      out.print(JSPConduit.toDisplay(c.var("List.Element." + c.var("i"))));
      out.write("\"");
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var("List.Element." + c.var("i"))));
      out.write("\n                    ");
      // Advances the conduit counter that the loop test reads; the loop only moves on to the next
      // key through this call.
      c.inc("i");
              }
      // Each icon link returns false from onClick, so the "#" href is not followed and the script
      // function alone decides what happens.
      out.write("\n                </select>\n            </td>\n            <td valign=\"top\" align=\"center\">\n                <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                    <tr>\n                        <td>\n                            <a href=\"#\" onClick=\"javascript:addSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/iconadd.gif");
      out.write("\" alt=\"");
      // The alt and title text is printed as looked up, without toDisplay.
      out.print(c.string("Button.Add.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Add.alt"));
      out.write("\" border=0></a>\n                        </td>\n                    </tr>\n                    <tr>\n                        <td>\n                            <a href=\"#\" onClick=\"javascript:deleteSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/iconremove.gif");
      out.write("\" alt=\"");
      out.print(c.string("Button.Delete.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Delete.alt"));
      out.write("\" border=0></a>\n                        </td>\n                    </tr>\n                    <tr>\n                        <td>\n                            <a href=\"#\" onClick=\"javascript:modifySelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/iconedit.gif");
      out.write("\" alt=\"");
      out.print(c.string("Button.Modify.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Modify.alt"));
      out.write("\" border=0></a>\n                        </td>\n                    </tr>\n                </table>\n            </td>\n        </tr>\n    </table>\n\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    <table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\n        <tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\n            <td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n            <td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </tr>\n        <tr>\n            <td colspan=\"2\" height=\"23\" class=\"ruleabove\">\n                <a href=\"#\" onClick=\"javascript:backSelected();return false\">\n                    <IMG src=\"");
      // The image file name for Back and Next comes from the string table, so each string table
      // can name its own button image.
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\"\n                    alt=\"");
      out.print(c.string("Button.Back.alt"));
      out.write("\"\n                    title=\"");
      out.print(c.string("Button.Back.alt"));
      out.write("\"\n                    border=0></a>\n                <a href=\"#\" onClick=\"javascript:nextSelected();return false\">\n                    <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\"\n                    alt=\"");
      out.print(c.string("Button.Next.alt"));
      out.write("\"\n                    title=\"");
      out.print(c.string("Button.Next.alt"));
      out.write("\"\n                    border=0></a>");
      // The cancel fragment is written into the same cell as Back and Next, right after the Next
      // link.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"),out,true);
      out.write("\n            </td>\n        </tr>\n    </table>\n</form>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other Throwable is handled
      // below.
      if (!(t instanceof SkipPageException)){
        // Returns to the page's original writer before the buffer is cleared and the exception is
        // handed on.
        out = _jspx_out;
        // Discards output that was buffered but not yet flushed, so the handler's output does not
        // follow a half-written page; with a zero-size buffer there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context obtained at the start is returned to
      // the factory on every path where the factory was found.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
