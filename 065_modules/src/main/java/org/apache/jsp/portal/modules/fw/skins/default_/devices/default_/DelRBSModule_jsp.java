/*
 * Renders an HTML form that confirms the deletion of one or more rbsModule objects and posts it to
 * webacc with nextState doDeleteObject. For each request, _jspService sets up the page context and
 * output writer. It then loads the DevResources and FwResources string tables into the request's
 * JSPConduit. The markup is written in sequence with includes of shared dev fragments, and each
 * fragment's conduit values are set before its include. Browser script checks the target chooser
 * and asks for confirmation before the post. A failure other than a skip clears buffered output
 * and is passed to handlePageException.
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
import org.apache.jasper.runtime.JspSourceDependent;

public final class DelRBSModule_jsp extends HttpJspBase implements JspSourceDependent {


    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // No error page URL is given and a session is required. Output goes through an
            // 8192-character autoflushing buffer.
            pageContext = factory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

		// Get a conduit so that we can output stringtables, variables, etc
		JSPConduit conduit = JSPConduit.getJSPConduit(request);
		// Loaded before any conduit.string call in this method.
		conduit.stringTable("DevResources");
		conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toHTML(conduit.string("DeleteRBSModule.DeleteRBSModuleTitle")));
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n");
      // With flush set to true, everything written so far leaves the buffer before the included
      // fragment writes.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write('\n');
      // The include URL gets TC.multipleObjectEnabled=true, both parts URL-encoded in the
      // request's encoding. It is joined with '&' when the resolved path already has a '?' beyond
      // position zero, and with '?' otherwise. For example, a resolved path p with no '?' becomes
      // p?TC.multipleObjectEnabled=true.
      JspRuntimeLibrary.include(request, response, 
conduit.getPath("dev/TCScripts_inc.jsp") + (conduit.getPath("dev/TCScripts_inc.jsp").indexOf('?') > 0 ? '&' : '?') + "" + JspRuntimeLibrary.URLEncode("TC.multipleObjectEnabled", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding()), out, true);
      // onPageSubmit allows the post only when isValid, which returns validateTargetChooser(), is
      // true and the user confirms in continueWithDelete. Confirming sets the wait cursor before
      // the post goes out.
      out.write("\n\n\n<script language=\"JavaScript\">\n\n   function onPageLoad()\n   {\n   \treturnFromOS();\n\n      // Set the inital focus\n      document.DeleteRBSModuleForm.single.focus();\n   }\n\n   //For MVStringEditor\n   function isValid()\n   {\n   \treturn validateTargetChooser();\n   }\n\n   function onPageSubmit()\n   {\n      if (isValid())\n      {\n         if (continueWithDelete())\n         {\n         \treturn true;\n         }\n         else\n         {\n         \treturn false\n         }\n      }\n      else\n      {\n      \treturn false;\n      }\n   }\n\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n   function continueWithDelete()\n   {\n      // Using the generic delete role warning because this was added after beta-refresh.\n      var message = \"");
      // The prompt reuses the DeleteRole.DeleteRoleWarning entry rather than a module-specific
      // key.
      out.print(JSPConduit.toHTML(conduit.string("DeleteRole.DeleteRoleWarning")));
      out.write("\";\n\n      if (!confirm(message))\n      {\n         return false;\n      }\n      else\n      {\n         setWaitCursor();\n         return true;\n      }\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"onPageLoad();\">\n<FORM name=\"DeleteRBSModuleForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit());\">\n   <input type=hidden name=\"taskId\" value=\"");
      // taskId and User.context are echoed from conduit variables. merge, error and nextState are
      // constants that go to webacc with the post.
      out.print(conduit.var("taskId"));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(conduit.var("User.context"));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doDeleteObject\">\n\n   ");
      // These must be set before the TaskHeader_inc.jsp include. The header title uses the same
      // key as the TITLE element.
      conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("DeleteRBSModule.DeleteRBSModuleTitle")));
      conduit.set("TaskHeader.iconUrl", "dir/rbsModule2.gif");
      conduit.set("TaskHeader.helpFile", "base/deletemodule.html");
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n\t<FONT face=\"Helvetica,Arial\" size=-1>\n   ");
      // The chooser writes into a control named DeleteObjectName. The filter lists rbsModule and
      // rbsModule2, and multiple selection is turned on here as well as in the TCScripts include
      // parameter.
      conduit.set("TC.controlName", "DeleteObjectName");
      conduit.set("TC.prompt", conduit.string("DeleteRBSModule.RBSModuleName"));
      conduit.set("TC.osTypeFilter", "rbsModule,rbsModule2");
      conduit.set("TC.multipleObjectEnabled", "true");
      out.write('\n');
      out.write('	');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TC_inc.jsp"), out, true);
      out.write("\n   <BR><BR>\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n   <INPUT type=image name=\"Delete\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.Delete.alt")));
      out.write("\" src=\"");
      // The image source joins the modules URL, /dev/images/ and the Button.OK.image entry, while
      // the alt text comes from Button.Delete.alt.
      out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   </FONT>\n</FORM>\n");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // Any throwable other than SkipPageException clears unsent buffered HTML, if a writer
      // exists, and is then passed to the page context for handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context to the factory that issued it.
      if (factory != null) factory.releasePageContext(_jspx_page_context);
    }
  }
}
