/*
 * Exercises book and page behaviour. Some links launch test book tasks in a popup window; others
 * set a hidden myAction value and resubmit or apply the current page to provoke exceptions in
 * show, save and apply. The head pulls in two script fragments and defines isPageValid and
 * launchTask. The body includes a message bar and book variables inside the form, then prints
 * c.dumpAll() and a hidden div positioned from contentY. Server values enter the script and markup
 * URL-encoded or HTML-escaped, and failures clear only output not yet flushed by the includes
 * before handlePageException runs.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.browser;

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

public final class TestPage_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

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
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	JSPConduit  c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n    <TITLE>");
      // The page title comes from bookTitle, HTML-escaped.
      out.print(JSPConduit.toHTML(c.var("bookTitle")));
      out.write("</TITLE>\n    <LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n    ");
      // Each include flushes the writer first, so from here on earlier output has already been
      // sent and cannot be cleared by the catch block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // isPageValid accepts the page only when the first option, Yes, is selected; any other
      // choice alerts and returns false. launchTask wraps the single target in a one-element array
      // and passes it to pack. It then opens a 700 by 600 resizable window whose URL carries the
      // task id, the packed target as eDir$target and the newInstance flag.
      out.write("\n\t<script language=\"JavaScript\">\n        function isPageValid()   // called before isPageValid - set dirty variable\n        {\n            if(document.Form.pageValid.selectedIndex == 0)\n            {\n                return true;\n            }\n            else\n            {\n                alert('Invalid Page!');\n                return false;\n            }\n        }\n        function launchTask(taskid, strTarget, newInstance)\n        {\n            var list = new Array();\n            list[0] = strTarget;\n            strTarget = pack(list);\n            myWindow = window.open(\"webacc?taskId=\" + taskid + \"&User.context=");
      // User.context is URL-encoded on the server and spliced into the JavaScript string literal
      // that builds the window URL.
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("&onComplete=close&nextState=initialState&newInstance=\" + newInstance + \"&eDir$target=\" + strTarget,\"\",\"HEIGHT=600,WIDTH=700,resizable,scrollbars\");\n        }\n\t</script>\n</HEAD>\n\n\n<BODY TOPMARGIN=5 TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"\">\n   <FORM name=\"Form\" method=post action=\"webacc\">\n   ");
      // The message bar and book variables are included inside the form, ahead of the hidden
      // myAction field.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // The exception links set myAction before calling showCurrentPage or
      // parent.bookHeader.apply, so the chosen action is already in the form when it is submitted.
      out.write("\n   <input type=hidden name=\"myAction\" value=\"\">\n   \n   <a href=\"Javascript: launchTask('tester.book_ok', 'tester.acme', false);\">Launch XML configured Book: Ok</A><BR>\n   <a href=\"Javascript: launchTask('tester.book_noClass', 'tester.acme', false);\">Launch XML configured Book: no page class</A><BR>\n   <a href=\"Javascript: launchTask('tester.book_noTemplate', 'tester.acme', false);\">Launch XML configured Book: no template file</A><BR>\n   <a href=\"Javascript: launchTask('tester.book_noTargetType', 'tester.acme', false);\">Launch XML configured Book: no target type</A><BR>\n   <a href=\"JavaScript: launchTask('fw.ModifyObject', 'tester.Acme', true);\" >Launch Super Property Book</A><BR><BR>\n   \n   <a href=\"JavaScript: document.forms[0].myAction.value='PageException';showCurrentPage();\" >Throw PageException</A><BR>\n   <a href=\"JavaScript: document.forms[0].myAction.value='FatalPageException';showCurrentPage();\" >Throw FatalPageException</A><BR><BR>\n   \n   <a href=\"JavaScript: document.forms[0].myAction.value='NullInShow';showCurrentPage();\" >Throw NullPointer in Show</A><BR>\n");
      out.write("   <a href=\"JavaScript: document.forms[0].myAction.value='NullInSave';showCurrentPage();\" >Throw NullPointer in Save</A><BR>\n   <a href=\"JavaScript: document.forms[0].myAction.value='NullInApply';parent.bookHeader.apply();\" >Throw NullPointer in Apply</A><BR>\n   <a href=\"JavaScript: document.forms[0].myAction.value='PageExInApply';parent.bookHeader.apply();\" >Throw PageException in Apply</A><BR><BR>\n   \n   <a href=\"JavaScript: toggleDiv('myDiv');\" >Toggle div</A><BR><BR>\n\n   Throw Exception in Page.apply: <input type=text name=\"throwInApply\" value=\"");
      // throwInApply is echoed back HTML-escaped into the text field, so the last entry is kept
      // across a round trip.
      out.print(JSPConduit.toHTML(c.var("throwInApply")));
      out.write("\"> (true or false)<BR>\n   \n   \n   \n   Valid Page: \n   <SELECT name=\"pageValid\">\n      <OPTION value=\"true\">Yes\n      <OPTION value=\"false\">No\n   </SELECT><BR><BR>\n    \n</FORM>\n\n");
      // The dump is written after the form closes, so it is not part of what the form submits.
      out.print(c.dumpAll());
      out.write("\n\n<DIV id=myDiv style=\"position:absolute; background-color:#0000FF; visibility:hidden; top:");
      // contentY sets the top offset of myDiv, the div named by the Toggle div link.
      out.print(JSPConduit.toHTML(c.var("contentY")));
      out.write("; left:10; width:200; height:200;\">\nhi from divs\n</DIV>\n\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Only what is still buffered is cleared; output flushed by the includes has already gone
        // out.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, returning the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
