/*
 * Renders a form that asks for a task object name and submits it to webacc. The hidden merge and
 * nextState fields are copied from the conduit vars Merge.Template and Next.State, so the page
 * itself does not fix where the flow goes next. The page title and task header title come from the
 * var DisplayNameTitle. The object selector fragment is set to Search mode over rbsTask2 objects
 * and fills the TaskName field. The emitted script only checks that a name was entered.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class GetTaskNameForm_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-special characters so a value can sit in either kind of quoted
   * attribute; for example, O'Neil & Co becomes O&#39;Neil &amp; Co. A null value is returned as
   * null.
   */
  private static String escapeAttribute(String s) {
    if (s == null) return s;
    StringBuffer b = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': b.append("&amp;"); break;
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&#39;"); break;
        default: b.append(ch);
      }
    }
    return b.toString();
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
      // The charset is set before the page context obtains the writer, since the writer's encoding
      // is fixed once it is created.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

    // The conduit is bound to this request; both string tables are loaded before any c.string
    // lookup below.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Escaped as well, so markup characters in the display name appear as text in the title.
      out.print( escapeAttribute(c.var("DisplayNameTitle")));
      out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
      out.write("'>\n\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // onPageSubmit stops the post and shows a localized alert when TaskName is empty; no other
      // check is made on the client.
      out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.GetTaskNameForm.TaskName.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var strInput = document.GetTaskNameForm.TaskName.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
      out.print( c.string("GetTaskName.EnterValidTaskName"));
      out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"GetTaskNameForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      out.print( escapeAttribute(c.var("taskId")) );
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"");
      // The merge target and the next state both come from conduit vars. Each is escaped, so a
      // quote in the value cannot end the attribute early.
      out.print(escapeAttribute(c.var("Merge.Template" )));
      out.write("\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print( escapeAttribute(c.var("User.context")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"");
      out.print( escapeAttribute(c.var("Next.State")));
      out.write("\">\n\n   ");

       // The header title reuses DisplayNameTitle and is stored before the TaskHeader include
       // runs.
       c.set("TaskHeader.title", c.var("DisplayNameTitle"));
       c.set("TaskHeader.iconUrl", "dir/rbsTask.gif");

      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n    <table cellspacing=\"0\" cellpadding=\"0\">\n        <tr>\n            <td>&nbsp;</td>\n        </tr>\n        <tr>\n            <td class=\"instructions\">");
      out.print( JSPConduit.toHTML( c.string("ModifyTaskDescription.SelectObject")) );
      out.write("</td>\n        </tr>\n        <tr>\n            <td>&nbsp;</td>\n        </tr>\n        <tr>\n            <td class=\"mediumtext\">");
      out.print( JSPConduit.toHTML(c.string("GetTaskName.EnterTaskObject")) );
      // The text box width and size come from the resource strings UI.textboxPixel and
      // UI.textboxSize, not from constants in this page.
      out.write("</td>\n        </tr>\n        <tr>\n            <td class=\"mediumtext\"><input type=\"text\" name=\"TaskName\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\">\n                    ");

                   // The selector searches rather than browses, limits results to rbsTask2
                   // objects, and writes the chosen object into the TaskName field.
                   c.set("OS.TypeFilter", "rbsTask2");
                   c.set("OS.Mode", "Search");
                   c.set("OS.Control", "TaskName");
                   c.set("OS.History", "true");

      out.write("\n                    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n            </td>\n        </tr>\n        <tr>\n            <td>&nbsp;</td>\n        </tr>\n    </table>\n\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The Next image input submits the form and so triggers onPageSubmit; the Cancel fragment
      // follows it inside the form.
      out.write("\n\n   <input   type=image\n            name=\"NextButton\"\n            alt=\"");
      out.print( c.string("Button.Next.alt"));
      out.write("\"\n            src=\"");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Next.image")).toString() );
      out.write("\"\n            border=0>\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</form>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch( Throwable t) {
      // SkipPageException ends the page without error handling; any other throwable discards
      // unsent buffered output and goes to handlePageException.
      if( !(t instanceof SkipPageException) ) {
        out = _jspx_out;
        if( out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
      }
      return;
    } finally {
      // Releases the page context on success, on error and after the early return.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext( _jspx_page_context );
    }
  }
}
