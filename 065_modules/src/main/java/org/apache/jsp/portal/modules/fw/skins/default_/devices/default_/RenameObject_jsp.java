/*
 * Renders an HTML page for renaming a directory object: a form posted to "webacc" with the current
 * object name, a new name, and options to keep the old name or create an alias. It pulls localized
 * text and request variables from a JSPConduit. Text goes into page content directly, into script
 * literals through JSPConduit.toScript, and into hidden attributes through htmlAttr. Just before
 * including the task header and object selector fragments, it sets conduit variables
 * (TaskHeader.*, OS.*). Any failure other than SkipPageException discards buffered output and goes
 * to the page's exception handling, and the page context is released in every case.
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

/**
 * One instance serves every request, so all per-request state lives in locals of _jspService; the
 * only field is static.
 */
public final class RenameObject_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    /**
     * Returns the static list as it stands; nothing in this class assigns it.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Escapes the five characters that could end or break a quoted attribute value, so "a\"<b"
     * becomes "a&quot;&lt;b"; other characters pass unchanged, and null comes back as null.
     */
    private static String htmlAttr(String s) {
        if (s == null) {
            return s;
        }
        // Sixteen spare characters cover a few escapes before the buffer has to grow.
        StringBuffer sb = new StringBuffer(s.length() + 16);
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
        throws java.io.IOException, ServletException {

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
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
            // autoflush on; the buffer is what the catch block can clear.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

	// Every later c.string, c.var and c.set call goes through this one conduit taken from the
	// request.
	JSPConduit c = JSPConduit.getJSPConduit(request);	// get access to variables
	// All three tables are loaded before the first c.string lookup below.
	c.stringTable("DevResources");
   c.stringTable("FwResources");
   c.stringTable("BaseResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("RenameObject.RenameObjectTitle"));
      out.write("</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");

	/* ----------------------------------------------------------------
		INCLUDES
	   ----------------------------------------------------------------
	*/
   	
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // copyValue fills both fields from the object selector's first result: for "jdoe.users.org"
      // the new name becomes "jdoe". With no dot, indexOf returns -1 and substring(0, -1) yields
      // "", so the comma split is tried, giving "cn=x" for "cn=x,o=y". checkNullInput rejects an
      // empty object name first, then an empty new name, alerting the matching message.
      out.write("\n<script language=\"JavaScript\">\n\n   function setSelection(strSelection)\n   {\n      document.RenameObjectForm.RenameObjectName.value = unescape(strSelection);\n   }\n\n   function checkNullInput()\n   {\n      var strInput = document.RenameObjectForm.RenameObjectName.value;\n      if ((null == strInput) || (0 == strInput.length))\n      {\n         alert(\"");
      out.print(c.string("RenameObject.InvalidObjectName"));
      out.write("\");\n         return false;\n      }\n      var containerInput = document.RenameObjectForm.RenameNewName.value;\n      if ((null == containerInput) || (0 == containerInput.length))\n      {\n         alert(\"");
      out.print(c.string("RenameObject.InvalidName"));
      out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
      // Unless the page is returning from the object selector with OS.ReturningToAnchor set to
      // "true", the load handler overwrites the object field with the request's single target, so
      // a value just picked in the selector is kept.
      out.print(JSPConduit.toScript(c.var("OS.ReturningToAnchor")));
      out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.RenameObjectForm.RenameObjectName.value = \"");
      // The target is embedded inside a double-quoted script string, which is why it passes
      // through toScript rather than htmlAttr.
      out.print(JSPConduit.toScript(eMFrameUtils.getSingleTarget(request)));
      out.write("\";\n      }\n\n      document.RenameObjectForm.RenameObjectName.focus();\n   }\n\n   function disableOldName()\n   {\n        // Need to work on this for Netscape.\n        document.RenameObjectForm.EnableOldName.checked = false;\n        document.RenameObjectForm.EnableOldName.disabled = true;\n        document.RenameObjectForm.EnableOldName.blur();\n        return true;\n\t}\n\n    function copyValue(controlName, results)\n    {\n         var tmp = results[0];\n         if (tmp != null)\n         {\n\t \t      document.RenameObjectForm.RenameObjectName.value = tmp;\n\t \t      document.RenameObjectForm.RenameNewName.value = tmp.substring(0, tmp.indexOf(\".\"));\n            if (document.RenameObjectForm.RenameNewName.value.length == 0)\n            {\n               document.RenameObjectForm.RenameNewName.value = tmp.substring(0, tmp.indexOf(\",\"));\n            }\n         }\n    }\n\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement();returnFromOS();\">\n<form name=\"RenameObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n");

	/* ----------------------------------------------------------------
		PAGE INITIALIZATION
	   ----------------------------------------------------------------
	*/

      out.write("   <input type=hidden name=\"taskId\" value=\"");
      // These request values go inside quoted value attributes, so each passes through htmlAttr; a
      // null var would print as the text "null".
      out.print(htmlAttr(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(htmlAttr(c.var("User.context")));
      // nextState names the action the post asks for; keepOldName is sent empty from this page.
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doRenameObject\">\n   <input type=hidden name=\"keepOldName\" value=\"\">\n   <input type=hidden name=\"OSSearchFilter\" value=\"");
      out.print(htmlAttr(c.var("OSSearchFilter")));
      out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(htmlAttr(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(htmlAttr(c.var("TranslatedClass")));
      out.write("\">\n\n\t");

	/* ----------------------------------------------------------------
		Task Header
		----------------------------------------------------------------
	*/

	c.set("TaskHeader.title",
         JSPConduit.formatMessage(
   			c.string("RenameObject.RenameObject"),
   			new String[] {c.var("TranslatedClass")}));
	// Both TaskHeader values must be set before TaskHeader_inc.jsp is included below. The title
	// formats the RenameObject.RenameObject message with TranslatedClass as its only argument.
	c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));

      out.write("\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=\"instructions\">");
      out.print(c.string("RenameObject.SelectPrompt"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <td class=\"mediumtext\">");
      out.print(c.string("RenameObject.ObjectName"));
      out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=\"text\" name=\"RenameObjectName\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      // The inline onchange repeats copyValue's dot-then-comma split, so typing a name also fills
      // the new-name field.
      out.write("\" onchange=\"RenameNewName.value = this.value.substring(0, this.value.indexOf('.')); if (RenameNewName.value.length== 0) RenameNewName.value = this.value.substring(0, this.value.indexOf(',')); \" >\n\t ");

	/* ----------------------------------------------------------------
		OBJECT SELECTOR
	   ----------------------------------------------------------------
	*/

	c.set("OS.TypeFilter", c.var("OSSearchFilter"));
	// The OS.* values are set right before OS_inc.jsp is included. Control names the text field,
	// CallBack names the copyValue script function, and TypeFilter comes from the OSSearchFilter
	// request variable.
	c.set("OS.Control", "RenameObjectName");
	c.set("OS.CallBack", "copyValue");
	c.set("OS.History", "true");

      out.write('\n');
      out.write('\t');
      out.write(' ');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <tr>\n         <td class=\"mediumtext\">");
      out.print(c.string("RenameObject.NewName"));
      out.write("</td>\n      </tr>\n      <tr>\n         <td ><input type=\"text\" name=\"RenameNewName\" size=\"");
      out.print(c.string("UI.textboxSize"));
      // The new name is capped at 64 characters by the browser only; nothing in this page checks
      // it on the server.
      out.write("\" maxlength=\"64\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" ></td>\n      </tr>\n      <tr>\n         <td class=\"smalltext2d\">");
      out.print(c.string("RenameObject.RenameNote"));
      out.write("</td>\n      </tr>\n    </TABLE>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n</table>\n\n<table width=\"90%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td width=\"3%\"><input type=\"checkbox\" name=\"EnableOldName\" value=\"\"></td>\n    <td width=\"64%\" class=\"mediumtext\">");
      out.print(c.string("RenameObject.SaveOldName"));
      out.write("</td>\n    <td width=\"33%\" >&nbsp;</td>\n  </tr>\n  ");
 // The alias option shows unless aliasCreation is exactly "false"; a missing (null) variable or
 // any other value still shows it, because equals is called on the literal.
 if (!"false".equals(c.var("aliasCreation"))) { 
      out.write("\n  <tr>\n    <td width=\"3%\"><input type=\"checkbox\" name=\"EnableCreateAlias\" value=\"\"></td>\n    <td width=\"64%\" class=\"mediumtext\">");
      out.print(c.string("RenameObject.CreateAlias"));
      out.write("</td>\n    <td width=\"33%\" >&nbsp;</td>\n  </tr>\n  ");
 } 
      out.write("\n  <tr>\n    <td colspan=\"2\"></td>\n  </tr>\n</table>\n<br>\n\n");

	/* ----------------------------------------------------------------
		BUTTON BAR
	   ----------------------------------------------------------------
	*/

      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // This image input submits the form, so the onSubmit check runs before the post.
      out.write("\n<INPUT type=image name=\"Rename\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.OK.image"));
      out.write("\" border=0>");

	/* ----------------------------------------------------------------
		CANCELLATION BUTTON
	   ----------------------------------------------------------------
	*/

      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      // The form is closed before the object selector footer is included, so the footer's output
      // falls outside the form.
      out.write("\n</form>\n");

	/* ----------------------------------------------------------------
		OBJECT SELECTOR FOOTER
	   ----------------------------------------------------------------
	*/

      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
        } catch( Throwable t ) {
            // SkipPageException ends the page quietly. Other errors clear any unsent buffered
            // output so a half page is not sent, then pass the error to the page context.
            if( !(t instanceof SkipPageException) ) {
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // Runs after success or failure; the null check covers a failure before the factory
            // was obtained.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
