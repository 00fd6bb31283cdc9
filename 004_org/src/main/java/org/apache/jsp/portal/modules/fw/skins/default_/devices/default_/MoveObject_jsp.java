/*
 * Renders the form for moving one or more selected objects into a container. The conduit taken
 * from the request supplies localized strings and variables. The page also writes TaskHeader.*,
 * TC.* and OS.* variables into the conduit just before each fragment include that follows them, so
 * the order of set calls and includes matters. Client script checks that a container was entered
 * and that the target chooser is valid, then the form posts back to webacc with nextState
 * doMoveObject. A second, separate form posts previews into a frame named previewFrame.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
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

public final class MoveObject_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector dependants = null;

  public List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\t');
      out.write('\n');

	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Both tables are loaded before any c.string lookup on this page.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");

      out.write("\n");
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("MoveObject.MoveObjectTitle"));
      out.write("</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      // The two TC flags travel as query parameters on the include path. '&' joins them when the
      // resolved path already has a '?' after its first character; otherwise '?' starts the query,
      // for example
      // ...TCScripts_inc.jsp?TC.advancedSelectionEnabled=true&TC.multipleObjectEnabled=true. Names
      // and values are URL-encoded with the request's character encoding.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TCScripts_inc.jsp") +
 ((c.getPath("dev/TCScripts_inc.jsp").indexOf('?')>0? '&': '?') + 
org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("TC.advancedSelectionEnabled", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding()) + "&" + 
org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("TC.multipleObjectEnabled", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding())), out, true);
      out.write("\n");
      out.write("\n\n");
      // checkNullInput rejects an empty destination container, and isValid defers to
      // validateTargetChooser. The body of init is finished by the Java block below, and
      // returnFromOS is then written as its last call.
      out.write("<script language=\"JavaScript\">\n\n   function checkNullInput()\n   {\n      var containerInput = document.MoveObjectForm.MoveObjectContext.value;\n      if ((null == containerInput) || (0 == containerInput.length))\n      {\n         alert(\"");
      out.print(c.string("MoveObject.InvalidContainerName"));
      out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function isValid()\n   {\n   \t  return validateTargetChooser();\n   }\n\n   function init()\n   {\n      ");

	String[] initialValues = null;
	// A targetNames request parameter takes precedence over the TC.initialValue variable. The
	// conduit value is used only when the parameter is absent, not when it is present but empty.
	String targetNames = request.getParameter("targetNames");
	if (targetNames == null)
	{
		targetNames = c.var("TC.initialValue");
	}

	// A null or empty name string leaves initialValues null, so no unpacking is attempted.
	if ((targetNames != null) && (targetNames.length() != 0))
	{
		initialValues = eMFrameUtils.unpack(targetNames, eMFrameFactory.getMContext(request));
	}

	// This runs while the body of the script's init function is being written. The focus statement
	// is emitted only when exactly one target was unpacked; with zero or several targets, init
	// only calls returnFromOS.
	if ((initialValues != null) && (initialValues.length == 1))
	{
		out.println("document.MoveObjectForm.single.focus();");
	}
      // The && in onSubmit short-circuits, so the target chooser is validated only after a
      // container has been entered.
      out.write("\n\n      returnFromOS();\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"init();\">\n<form name=\"MoveObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput() && isValid())\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toTag(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toTag(c.var("User.context")));
      // objectList is posted empty from this markup.
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doMoveObject\">\n   <input type=hidden name=\"objectList\" value=\"\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(JSPConduit.toTag(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(JSPConduit.toTag(c.var("TranslatedClass")));
      out.write("\">\n\t");

	// The header title is the MoveObject.MoveObject message with TranslatedClass as its single
	// argument. Both header values have to be set before TaskHeader_inc is included below.
	c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("MoveObject.MoveObject"), 
	new String[] { c.var("TranslatedClass") }));
	c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));

      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n\n<table cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=\"instructions\">");
      out.print(c.string("MoveObject.SelectPrompt"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    ");

	// These TC settings go into the conduit right before TC_inc is included, so that include runs
	// with them in place. TC.multipleObjectEnabled and TC.advancedSelectionEnabled match the flags
	// passed on the TCScripts include above.
	c.set("TC.controlName", "MoveObjectName");
	c.set("TC.prompt", c.string("MoveObject.ObjectName"));
	c.set("TC.multipleObjectEnabled", "true");
	c.set("TC.showObjectTypeSelectionInAdvancedSelect", "true");
	c.set("TC.advancedSelectionEnabled", "true");

      out.write("\n    <td class=\"mediumtext2a\">");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TC_inc.jsp"), out, true);
      out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <td class=\"mediumtext2a\">");
      out.print(c.string("MoveObject.ContainerName"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=\"text\" name=\"MoveObjectContext\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\">\n    ");

	// The object selector for the destination is given the "[Containers]" filter and bound to the
	// MoveObjectContext input written just above.
	c.set("OS.TypeFilter", "[Containers]");
	c.set("OS.Control", "MoveObjectContext");
	c.set("OS.History", "true");

      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n</table>\n");
      // The alias checkbox is shown unless aliasCreation is exactly "false", so an unset variable
      // still shows it.
      if (!"false".equals(c.var("aliasCreation"))) {
      out.write("\n<table>\n  <tr>\n    <td><input type=\"checkbox\" name=\"EnableCreateAlias\" value=\"\"></td>\n    <td class=\"mediumtext\">");
      out.print(c.string("MoveObject.CreateAlias"));
      out.write("</td>\n    <td >&nbsp;</td>\n  </tr>\n</table>\n ");
      }
      out.write("\n<br>\n\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // An image input submits its form when clicked, so this button triggers the onSubmit checks.
      out.write("\n<INPUT type=image name=\"Move\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n");
      out.write("</form>\n");
      // This form sits outside MoveObjectForm and posts to the frame named previewFrame with task
      // fw.PreviewObjectFilter. Its query, filter, container, objectEntryCount and subClasses
      // fields start empty.
      out.write("<FORM name=\"previewForm\" id=\"previewForm\" method=\"post\" action=\"webacc\" target=\"previewFrame\" >\n   <INPUT type=hidden name=\"taskId\"    value=\"fw.PreviewObjectFilter\" >\n   <INPUT type=hidden name=\"nextState\" value=\"initialState\" >\n   <INPUT type=hidden name=\"merge\"     value=\"fw.TCPreviewFilter\" >\n   <INPUT type=hidden name=\"query\"     value=\"\" >\n   <INPUT type=hidden name=\"filter\"    value=\"\" >\n   <INPUT type=hidden name=\"container\" value=\"\" >\n   <INPUT type=hidden name=\"subContainerSearch\" value=\"false\" >\n   <INPUT type=hidden name=\"objectEntryCount\" value=\"\" >\n   <INPUT type=hidden name=\"subClasses\" value=\"\" >\n</FORM>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
