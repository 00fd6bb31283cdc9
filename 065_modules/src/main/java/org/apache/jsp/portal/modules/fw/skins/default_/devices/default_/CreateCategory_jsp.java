/*
 * Renders the first step of a wizard that creates a category, as a UTF-8 HTML form posting to
 * "webacc". A per-request JSPConduit supplies localized strings, request variables, URLs and
 * include paths, and carries header values to an included fragment. Client-side script requires a
 * category name and limits the description to 1024 characters before submission. Output is
 * buffered and interleaved with several included fragments in a fixed order, and any failure other
 * than a skipped page goes to the page context's exception handling.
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspSourceDependent;

public final class CreateCategory_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the page top to bottom in one pass: page context setup, conduit setup, head with
   * scripts, the form with hidden fields and inputs, then the buttons and footer fragments.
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context is created, so the writer obtained later
      // encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page, a session is required, an 8192-character buffer, and autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');

    // Both string tables are loaded before the first c.string lookup below, so keys from either
    // table can be resolved.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print( JSPConduit.toHTML( c.string( "" )));
out.write("</TITLE>\n<LINK   href=\"");
out.print( c.getModulesUrl()+"/dev/css/hf_style.css");
out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n");
 // With flush set to true, output already buffered is flushed before the included fragment writes,
 // which keeps the head content in document order.
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);

// The name check runs first, so an empty name stops submission before the description length is
// checked.
out.write("\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n<SCRIPT language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.CreateCategoryTaskForm.CategoryName.focus();\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var form = document.CreateCategoryTaskForm;\n        var strCategoryName = document.CreateCategoryTaskForm.CategoryName.value;\n\n        if ((null == strCategoryName) || (0 == strCategoryName.length))\n        {\n            alert(\"");
// toScript rather than toHTML is used because the text lands inside a JavaScript string literal.
out.print( JSPConduit.toScript(c.string( "CreateCategory.InvalidCategoryName" )));
// An over-long description is cut rather than rejected outright: with 1500 characters the alert
// shows, the field is cut to 1024 and this submit is blocked, so the next submit passes.
out.write("\");\n            document.CreateCategoryTaskForm.CategoryName.focus();\n            return false;\n        }\n\n         //\tMake sure they haven't entered more than 1024 characters.\n         var sizeOk = checkFinalTextAreaSize();\n         if (sizeOk == false)\n         {\n            document.CreateCategoryTaskForm.CategoryDescription.focus();\n            return false;\n         }\n\n        return true;\n    }\n\n   // Check to make sure the description attribute max size is not exceeded.\n   function checkFinalTextAreaSize()\n   {\n      var maxlimit = 1024;\n\n      if (document.CreateCategoryTaskForm.CategoryDescription.value.length > maxlimit) // if too long...trim it!\n      {\n         var limitMessage = \"");
out.print( JSPConduit.toScript(c.string( "ModifyRBSObjectDescription.ExceededLimit" )));
out.write("\";\n         alert(limitMessage);\n         document.CreateCategoryTaskForm.CategoryDescription.value = document.CreateCategoryTaskForm.CategoryDescription.value.substring(0, maxlimit);\n         return false;\n      }\n      else\n      {\n         return true;\n      }\n   }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad();\">\n\n<FORM   name=\"CreateCategoryTaskForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n   <input   type=hidden\n            name=\"taskId\"\n            value=\"");
// The task id is echoed back so the server can tie the post to this task, escaped because it comes
// from request data.
out.print(  JSPConduit.toHTML( c.var( "taskId" ) ) );
// The remaining hidden fields have fixed values and are posted unchanged with every submission.
out.write("\">\n\n   <input   type=hidden\n            name=\"merge\"\n            value=\"fw.CategoryRole\">\n\n   <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n   <input   type=hidden\n            name=\"nextState\"\n            value=\"nextRoleSelection\">\n\n   <!-- End of hidden tags -->\n\n    ");
// These WizardHeader values must be set before the include below that reads them, and they are
// HTML-escaped here, at the point they are stored.
c.set("WizardHeader.title",JSPConduit.toHTML( c.string( "CreateCategory.WizardTitle" )));
c.set("WizardHeader.subtitle",JSPConduit.toHTML( c.string( "General.Step1" )));
c.set("WizardHeader.instruction",JSPConduit.toHTML( c.string( "CreateCategory.Name" )));
c.set("WizardHeader.helpFile","");

out.write("\n    ");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);

out.write("\n\n    <div class=\"formdescriptext\"><span class=\"width400\">");
out.print( JSPConduit.toHTML(c.string( "CreateCategory.Instruction" )));
out.write("</span></div>\n    <br>\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">\n                ");
out.print( JSPConduit.toHTML( c.string( "CreateCategory.CategoryName" )));
out.write("<br>\n                <input type=text name=\"CategoryName\" value=\"");
// The name is pre-filled from the conduit so a redisplayed form keeps what was entered, and the
// browser caps it at 64 characters.
out.print(JSPConduit.toHTML( c.var( "CategoryName" )));
out.write("\" size=35 maxlength=64>\n            </TD>\n            <TD width=\"2%\" bgcolor=\"#FFFFFF\">\n                &nbsp;\n            </TD>\n            <TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"instructions\">\n                ");
out.print( JSPConduit.toHTML( c.string( "CreateCategory.Example" )));
out.write("\n             </TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">\n                ");
out.print( JSPConduit.toHTML( c.string( "RBS.CollectionColon" )));
// The collection path is shown read-only, styled with the gray class defined in the head, but it
// is still posted with the form.
out.write("<br>\n               <input class=\"gray\" type=\"text\" name=\"CategoryCollectionFDN\" value=\"");
out.print( JSPConduit.toHTML(c.var( "CategoryCollectionFDN" )));
out.write("\" size=\"35\" readonly>\n            </TD>\n            <TD width=\"2%\" bgcolor=\"#FFFFFF\">\n                &nbsp;\n            </TD>\n            <TD width=\"50%\" bgcolor=\"#FFFFFF\" class=\"instructions\">\n                ");
out.print( JSPConduit.toHTML( c.string( "CreateCategory.EnterPath" )));
out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" width=\"48%\" valign=\"bottom\">\n                ");
out.print( JSPConduit.toHTML( c.string( "CreateCategory.Description" )));
out.write("<br>\n                <TEXTAREA name=\"CategoryDescription\" value=\"");
// The description is written both as an attribute and as the element body, and only the body text
// is what a textarea displays and submits.
out.print( JSPConduit.toHTML(c.var( "CategoryDescription" )));
out.write("\" rows=\"3\" cols=30 wrap=\"VIRTUAL\" >");
out.print( JSPConduit.toHTML( c.var( "CategoryDescription" )));
out.write("</TEXTAREA>\n            </TD>\n            <TD width=\"2%\">\n                &nbsp;\n            </TD>\n            <TD width=\"50%\">\n                &nbsp;\n            </TD>\n        </TR>\n        <TR>\n            <TD width=\"48%\">&nbsp;</TD>\n            <TD width=\"2%\">&nbsp;</TD>\n            <TD width=\"50%\">&nbsp;</TD>\n        </TR>\n    </TABLE>\n    ");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n    <a href=\"#\"><IMG src=\"");
// The image URL is built from a localized file name under the modules URL and is not HTML-escaped,
// unlike the alt text.
out.print( c.getModulesUrl()+"/dev/images/"+c.string( "Button.BackDisabled.image" ));
out.write("\" alt=\"");
out.print( JSPConduit.toHTML( c.string( "Button.BackDisabled.alt" )));
out.write("\" title=\"");
out.print( JSPConduit.toHTML( c.string( "Button.BackDisabled.alt" )));
// Clicking this image input submits the form, which first runs onPageSubmit through the form's
// onSubmit handler.
out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\"");
out.print( JSPConduit.toHTML( c.string( "Button.Next.alt" )));
out.write("\" src=\"");
out.print( c.getModulesUrl()+"/dev/images/"+c.string( "Button.Next.image" ));
out.write("\" border=0>\n    ");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</FORM>\n");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly, while any other throwable discards the
      // unflushed buffer and is passed to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
      return;
    } finally {
      // This runs even after the return in the catch block, so the page context is released on
      // every path once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
