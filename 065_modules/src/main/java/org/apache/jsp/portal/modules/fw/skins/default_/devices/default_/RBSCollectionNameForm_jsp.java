/*
 * Renders a form that asks for a collection name and posts it to webacc with nextState
 * showCollectionList and merge fw.RBSCollectionOwnerList. _jspService gets the request's
 * JSPConduit, loads two string tables, and then writes the page. Just before including the task
 * header it sets TaskHeader.* on the conduit, and before including the object selector it sets
 * OS.* on the conduit. Conduit values copied into hidden inputs pass through htmlAttr, and the
 * browser blocks an empty name through checkNullInput.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Keeps no per-request fields; all request state lives in locals of _jspService.
 */
public final class RBSCollectionNameForm_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Returned unchanged by getDependants; nothing in this class assigns it.
     */
    private static Vector _jspx_dependants;

    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes a value for use inside a quoted HTML attribute; "&" maps to &amp; in the same pass,
     * so entities this method writes are not escaped again. Null is returned as null.
     */
    private static String htmlAttr(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
            // The content type is set before the page context is created, so the writer obtained
            // below uses UTF-8.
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

    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Both tables are loaded ahead of every c.string call below.
    c.stringTable( "DevResources" );
    c.stringTable( "FwResources" );
   
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("RBSCollectionName.Title"));
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // checkNullInput alerts and returns false for an empty name, which cancels the post through
      // onSubmit; input made only of spaces still passes.
      out.write("\n<script language=\"JavaScript\">\n    function checkNullInput()\n    {\n        var strInput = document.RBSCollectionNameForm.RBSCollectionName.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
      out.print(c.string("RBSCollectionName.EnterValidCollectionName"));
      out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n    function setFocusToFormElement()\n    {\n        document.RBSCollectionNameForm.RBSCollectionName.focus();\n    }\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement()\">\n<form   name=\"RBSCollectionNameForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(checkNullInput())\">\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      // taskId and User.context go into double-quoted value attributes. For example, a"b is
      // written as a&quot;b, and the browser submits a"b again.
      out.print(htmlAttr(c.var("taskId")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"fw.RBSCollectionOwnerList\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print(htmlAttr(c.var("User.context")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"showCollectionList\">\n\n   ");
 // Both header values are set just before TaskHeader_inc.jsp is included below.
 c.set("TaskHeader.title", c.string("RBSCollectionName.TaskHeaderTitle")); c.set("TaskHeader.iconUrl", "dir/rbsCollection2.gif"); 
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n    <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\n        <tr>\n            <TD class=\"mediumtext\" valign=bottom>\n                ");
      out.print(c.string("RBSCollectionName.EnterCollectionObject"));
      out.write("</NOBR><br>\n                <input type=text name=\"RBSCollectionName\" value=\"\" size=35>\n                ");
 // OS.Control carries the same name as the text input above, RBSCollectionName. The selector
 // settings are placed on the conduit right before OS_inc.jsp is included.
 c.set("OS.TypeFilter", "rbsCollection2"); c.set("OS.Mode", "Search"); c.set("OS.Control", "RBSCollectionName"); c.set("OS.History", "true"); 
      out.write("\n                ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </table>\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The image input submits the form, so the onSubmit empty-name check also runs for this
      // button.
      out.write("\n   <INPUT type=image name=\"EditCollectionOwner\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</form>\n");
      // The selector footer is included after the form has closed.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is left alone. For any other failure, buffered output is discarded
      // before handlePageException runs.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every outcome and returns the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
