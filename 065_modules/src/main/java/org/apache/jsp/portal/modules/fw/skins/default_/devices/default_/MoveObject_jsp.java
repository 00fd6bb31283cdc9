/*
 * Renders the form for moving one or more directory objects into a target container; it posts to
 * "webacc" with nextState doMoveObject. The service method gets a JSPConduit for the request and
 * loads its string tables. It then writes markup interleaved with included fragment pages. Conduit
 * settings with TaskHeader., TC. and OS. prefixes are made just before the include of the fragment
 * with the matching name, so that order should be kept. Browser script checks that the container
 * field is filled and calls validateTargetChooser before submit. A second form, previewForm, posts
 * into previewFrame. Any failure discards unflushed output and passes the exception to the page
 * context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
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
import org.apache.jasper.runtime.JspSourceDependent;

public final class MoveObject_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Never assigned here, so it stays null and getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Replaces the five characters that matter inside an HTML attribute with entities, so a
     * conduit value cannot end a double-quoted value attribute; for example a"b<c becomes
     * a&quot;b&lt;c. A null input is returned as null, which out.print then writes as the text
     * "null".
     */
    private static String htmlAttr(String s) {
        if (s == null)
            return s;
        // The capacity is the input length; escaping can make the output longer, and the buffer
        // then grows.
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

    /**
     * Writes the page top to bottom in one pass. Every c.string lookup must come after the
     * stringTable calls, and every include writes into the same buffered writer at its position in
     * the markup.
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Needs a session, has no error page URL, and buffers 8192 characters with autoflush.
            // Output beyond the buffer is flushed, and once flushed it can no longer be cleared in
            // the catch block.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

        out.write('\t');
        out.write('\n');

  	// Loads both string tables before the first c.string lookup for the title.
  	JSPConduit c = JSPConduit.getJSPConduit(request);
  	c.stringTable("DevResources");
	c.stringTable("BaseResources");

        out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
        out.print(c.string("MoveObject.MoveObjectTitle"));
        out.write("</TITLE>\n<LINK href=\"");
        out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
        out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
        out.write('\n');
        // Appends TC.advancedSelectionEnabled=true and TC.multipleObjectEnabled=true to the
        // include path. It joins with '&' only when a '?' appears after position 0, otherwise with
        // '?'. For example, x.jsp becomes
        // x.jsp?TC.advancedSelectionEnabled=true&TC.multipleObjectEnabled=true.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TCScripts_inc.jsp")
									+  ((c.getPath("dev/TCScripts_inc.jsp").indexOf('?')>0)? '&' : '?')
									+  org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("TC.advancedSelectionEnabled", request.getCharacterEncoding())+ '=' + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding())+ '&' + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("TC.multipleObjectEnabled", request.getCharacterEncoding())+ '=' + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding())
					, out, true);
        out.write("\n\n\n<script language=\"JavaScript\">\n\n   function checkNullInput()\n   {\n      var containerInput = document.MoveObjectForm.MoveObjectContext.value;\n      if ((null == containerInput) || (0 == containerInput.length))\n      {\n         alert(\"");
        out.print(c.string("MoveObject.InvalidContainerName"));
        out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function isValid()\n   {\n   \t  return validateTargetChooser();\n   }\n\n   function init()\n   {\n      ");

		// A request parameter takes precedence over the conduit's TC.initialValue. A null or empty
		// result leaves initialValues null. When exactly one value unpacks, a focus call on the
		// field named single is written into init() ahead of returnFromOS(); with zero or several
		// values, nothing is written.
		String targetNames = request.getParameter("targetNames");
		if (targetNames == null)
			targetNames = c.var("TC.initialValue");
	    	String[] initialValues = null;
		if (targetNames != null && targetNames.length() != 0)
			initialValues = eMFrameUtils.unpack(targetNames, eMFrameFactory.getMContext(request));
		if (initialValues != null && initialValues.length == 1)
			out.println("document.MoveObjectForm.single.focus();");
        // The && in onSubmit short-circuits, so validateTargetChooser is not run when the
        // container field is empty.
        out.write("\n\n      returnFromOS();\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"init();\">\n<form name=\"MoveObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput() && isValid())\">\n   <input type=hidden name=\"taskId\" value=\"");
        out.print(htmlAttr(c.var("taskId")));
        out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
        out.print(htmlAttr(c.var("User.context")));
        out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doMoveObject\">\n   <input type=hidden name=\"objectList\" value=\"\">\n   <input type=hidden name=\"GifName\" value=\"");
        out.print(htmlAttr(c.var("GifName")));
        out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
        out.print(htmlAttr(c.var("TranslatedClass")));
        out.write("\">\n\t");

		// The title is the MoveObject.MoveObject pattern formatted with TranslatedClass as its one
		// argument, and the icon is "dir/" plus GifName. Both are set before the
		// TaskHeader_inc.jsp include below.
		c.set("TaskHeader.title",  JSPConduit.formatMessage(c.string("MoveObject.MoveObject"), new String[]{c.var("TranslatedClass")}));
		c.set("TaskHeader.iconUrl",  c.plus("dir/", c.var("GifName")));

        out.write("\n\n   ");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
        out.write("<BR>\n\n\n<table cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=\"instructions\">");
        out.print(c.string("MoveObject.SelectPrompt"));
        out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    ");
        // These TC settings come before the TC_inc.jsp include. They also enable multiple-object
        // and advanced selection, matching the values passed to TCScripts_inc.jsp above.
        c.set("TC.controlName", "MoveObjectName");
        c.set("TC.prompt", c.string("MoveObject.ObjectName"));
        c.set("TC.multipleObjectEnabled", "true");
	c.set("TC.showObjectTypeSelectionInAdvancedSelect", "true");
        c.set("TC.advancedSelectionEnabled", "true");
        out.write("\n    <td class=\"mediumtext\">");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TC_inc.jsp"), out, true);
        out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <td class=\"mediumtext\">");
        out.print(c.string("MoveObject.ContainerName"));
        out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=\"text\" name=\"MoveObjectContext\" size=\"");
        out.print(c.string("UI.textboxSize"));
        out.write("\" style=\"width:");
        out.print(c.string("UI.textboxPixel"));
        out.write("\">\n    ");
        // Limits the OS fragment to container types, ties it to the MoveObjectContext text field,
        // which checkNullInput reads, and turns on history before OS_inc.jsp is included.
        c.set("OS.TypeFilter", "[Containers]");
        c.set("OS.Control", "MoveObjectContext");
        c.set("OS.History", "true");
        out.write("\n    ");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
        out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n</table>\n");

	// The alias checkbox shows unless aliasCreation is exactly "false". A null value or any other
	// value still shows it.
	if (!"false".equals(c.var("aliasCreation"))) {

        out.write("\n<table>\n  <tr>\n    <td><input type=\"checkbox\" name=\"EnableCreateAlias\" value=\"\"></td>\n    <td class=\"mediumtext\">");
        out.print(c.string("MoveObject.CreateAlias"));
        out.write("</td>\n    <td >&nbsp;</td>\n  </tr>\n</table>\n ");

	}

        out.write("\n<br>\n\n");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
        out.write("\n<INPUT type=image name=\"Move\" alt=\"");
        out.print(c.string("Button.OK.alt"));
        out.write("\" src=\"");
        out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
        out.write("\" border=0>");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
        // The preview form is separate from MoveObjectForm, so its hidden fields are never sent
        // with the move request.
        out.write("\n</form>\n<FORM name=\"previewForm\" id=\"previewForm\" method=\"post\" action=\"webacc\" target=\"previewFrame\" >\n   <INPUT type=hidden name=\"taskId\"    value=\"fw.PreviewObjectFilter\" >\n   <INPUT type=hidden name=\"nextState\" value=\"initialState\" >\n   <INPUT type=hidden name=\"merge\"     value=\"fw.TCPreviewFilter\" >\n   <INPUT type=hidden name=\"query\"     value=\"\" >\n   <INPUT type=hidden name=\"filter\"    value=\"\" >\n   <INPUT type=hidden name=\"container\" value=\"\" >\n   <INPUT type=hidden name=\"subContainerSearch\" value=\"false\" >\n   <INPUT type=hidden name=\"objectEntryCount\" value=\"\" >\n   <INPUT type=hidden name=\"subClasses\" value=\"\" >\n</FORM>\n");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
        out.write("\n</BODY></HTML>\n");
      } catch (Throwable t) {
        // A SkipPageException is dropped without output. For any other error, unflushed markup is
        // cleared first, so the page context's error handling does not follow a half-written page.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // Runs on every path, including errors, so the page context is always returned to the
        // factory that supplied it.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
}
