/*
 * Renders the rename-object form page. It takes the request's JSPConduit, loads three string
 * tables, and writes the HTML head with browser scripts. It then writes hidden form fields, a task
 * header, a target chooser, a new-name box, option checkboxes and the OK and Cancel controls. The
 * header and chooser includes read their settings from the conduit, so each group of c.set calls
 * has to run before its include. Any Throwable other than SkipPageException clears buffered output
 * and is passed to the page context, and the context is released in finally.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Holds no per-request state in fields; every value used while rendering lives in locals of
 * _jspService.
 */
public final class RenameObject_jsp extends HttpJspBase implements JspSourceDependent {


    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns null unchanged for null input. Otherwise it replaces the five characters that can
     * break HTML text or a quoted attribute. For example, a<b"c becomes a&lt;b&quot;c. The single
     * quote is escaped too, so the result is usable inside either attribute quoting style.
     */
    private static String escapeHtml(String s) {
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

    /**
     * Writes the whole page in one pass, in document order, through the page context's writer.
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
            // Passes no error page URL, asks for a session, and uses an 8192-byte buffer with
            // autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
// All three tables are loaded here, before the first c.string lookup, which is the title just
// below.
JSPConduit c = JSPConduit.getJSPConduit(request); 
c.stringTable("DevResources"); 
c.stringTable("FwResources"); 
c.stringTable("BaseResources"); 
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("RenameObject.RenameObjectTitle"));
      out.write("</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
// Each include is called with flush set to true, so the buffered output is flushed before the
// included page writes its own.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write('\n');
JspRuntimeLibrary.include(request, response, c.getPath("dev/TCScripts_inc.jsp"), out, true);
      // The script that follows fills RenameNewName from the chosen object in two places,
      // onTargetChooserTextChange and copyValue, using the text before the first '.' or else the
      // text before the first ','. For "alpha.beta" that gives "alpha". For "alpha,beta",
      // indexOf('.') is -1, substring(0,-1) returns an empty string, and the comma fallback then
      // gives "alpha".
      out.write("\n<script language=\"JavaScript\">\n\n\n\tfunction isTargetValid()\n  \t {\n   \t \n   \t\t  return validateTargetChooser();\n   \t \n  \t }\n  \t \n  \t \n  \t function onTargetChooserTextChange(control)\n     {\n            \n             \n             with(document.RenameObjectForm)\n             {\n             \tcontrol=eval(control);\n                \n            \t if(control.value!=\"\" || control.value.length>0)\n             \t{\n               \t \n               \t\t\n             \t\tRenameNewName.value = control.value.substring(0, control.value.indexOf('.'));\n             \t\tif (RenameNewName.value.length== 0)\n             \t\t{\n             \t\t RenameNewName.value = control.value.substring(0, control.value.indexOf(',')); \n             \t\t} \n             \t\t\n             \t\t\n             \t}\n             }\n             \n    }\n    \n   function setSelection(strSelection)\n   {\n      document.RenameObjectForm.RenameObjectName.value = unescape(strSelection);\n   }\n\n   function checkNullInput()\n   {\n     \n      var containerInput = document.RenameObjectForm.RenameNewName.value;\n      if ((null == containerInput) || (0 == containerInput.length))\n      {\n         alert(\"");
      out.print(c.string("RenameObject.InvalidName"));
      out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
      // Values placed inside script string literals go through JSPConduit.toScript. The target
      // field is prefilled with the request's single target unless OS.ReturningToAnchor is "true".
      out.print(JSPConduit.toScript(c.var("OS.ReturningToAnchor")));
      out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.RenameObjectForm.RenameObjectName.value = \"");
      out.print(JSPConduit.toScript(eMFrameUtils.getSingleTarget(request)));
      out.write("\";\n      }\n\n      document.RenameObjectForm.single.focus(); // this is added to focus the text boxes which takes the object names \n\t\t\t\t\t\t\t\t\t\t//we know \"single\" is the name of the control \n   }\n\n   function disableOldName()\n   {\n        // Need to work on this for Netscape.\n        document.RenameObjectForm.EnableOldName.checked = false;\n        document.RenameObjectForm.EnableOldName.disabled = true;\n        document.RenameObjectForm.EnableOldName.blur();\n        return true;\n\t}\n\n    function copyValue(control, results)\n    {\n      with(document.RenameObjectForm)\n      {\n      \tvar tmp=results[0];\n      \tif (tmp != null)\n         {\n\t \t  \t  control=eval(control);\t\n\t \t      control.value = tmp;\n\t \t      document.RenameObjectForm.RenameNewName.value = tmp.substring(0, tmp.indexOf(\".\"));\n            \tif (document.RenameObjectForm.RenameNewName.value.length == 0)\n            \t{\n               \t\tdocument.RenameObjectForm.RenameNewName.value = tmp.substring(0, tmp.indexOf(\",\"));\n            \t}\n         }\n      }\n     \n");
      // The onSubmit test uses &&, so checkNullInput and its alert run only after isTargetValid
      // has returned true.
      out.write("    }\n\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS(); setFocusToFormElement();\">\n<form name=\"RenameObjectForm\" method=post action=\"webacc\" onSubmit=\"return isTargetValid()&& checkNullInput()\">\n   <input type=hidden name=\"taskId\" value=\"");
      // Hidden values sit inside double-quoted attributes, so each one goes through escapeHtml
      // first.
      out.print(escapeHtml(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(escapeHtml(c.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doRenameObject\">\n   <input type=hidden name=\"keepOldName\" value=\"\">\n   <input type=hidden name=\"OSSearchFilter\" value=\"");
      out.print(escapeHtml(c.var("OSSearchFilter")));
      out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(escapeHtml(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(escapeHtml(c.var("TranslatedClass")));
      out.write("\">\n\n\t");

			// The title is formatted with TranslatedClass as its only argument, and the icon URL
			// is "dir/" joined to GifName. Both must be set before TaskHeader_inc.jsp is included
			// below.
			c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("RenameObject.RenameObject"),
			new String[]{c.var("TranslatedClass")})); 
			c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
		  
      out.write("\n\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=\"instructions\">");
      out.print(c.string("RenameObject.SelectPrompt"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  \n  \n      \n    ");
 // These TC.* settings are read by the TC_inc.jsp include that follows. TC.callBack names the
 // copyValue script function above, so renaming either one breaks the chooser callback.
 // initialValues is set only for a non-empty targetName and wraps it as "P:" + name + "P", so
 // "abc" becomes "P:abcP".
 c.set("TC.controlName", "RenameObjectName"); 
     			 c.set("TC.quickFindEnabled", "true"); 
			 if (!c.var("targetName").equals("")) c.set("TC.initialValues",  "P:"+c.var("targetName")+"P");
			 c.set("TC.callBack", "copyValue");
			 c.set("TC.onChange", "true"); 
     			                
      out.write("\n \n    <td class=\"mediumtext\">");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TC_inc.jsp"), out, true);
      out.write("</td>\n    \n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <tr>\n         <td class=\"mediumtext\">");
      out.print(c.string("RenameObject.NewName"));
      // The browser limits the new name to 64 characters, and width and size come from the UI
      // string table.
      out.write("</td>\n      </tr>\n      <tr>\n         <td ><input type=\"text\" name=\"RenameNewName\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"64\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" ></td>\n      </tr>\n      <tr>\n         <td class=\"smalltext2d\">");
      out.print(c.string("RenameObject.RenameNote"));
      out.write("</td>\n      </tr>\n    </TABLE>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n</table>\n\n<table width=\"90%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td width=\"3%\"><input type=\"checkbox\" name=\"EnableOldName\" value=\"\"></td>\n    <td width=\"64%\" class=\"mediumtext\">");
      out.print(c.string("RenameObject.SaveOldName"));
      out.write("</td>\n    <td width=\"33%\" >&nbsp;</td>\n  </tr>\n  ");
// The alias option is left out only when aliasCreation is exactly "false"; null or any other value
// shows it.
if(!"false".equals(c.var("aliasCreation")))
{ 
      out.write("\n  <tr>\n    <td width=\"3%\"><input type=\"checkbox\" name=\"EnableCreateAlias\" value=\"\"></td>\n    <td width=\"64%\" class=\"mediumtext\">");
      out.print(c.string("RenameObject.CreateAlias"));
      out.write("</td>\n    <td width=\"33%\" >&nbsp;</td>\n  </tr>\n  ");
}
      out.write("\n  <tr>\n    <td colspan=\"2\"></td>\n  </tr>\n</table>\n<br>\n\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Because this is an image input, clicking it submits the form and triggers the onSubmit
      // validation.
      out.write("\n<INPUT type=image name=\"Rename\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</form>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable first discards unflushed
      // output, so the error handling does not follow a half-written page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including after an exception, whenever the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
