/*
 * Renders an HTML form page for editing a target object's login script in one text area, with
 * strings, variables and include paths taken from a JSPConduit bound to the request. The onload
 * script unwraps the stored XML value into the visible textarea, and isPageValid wraps the
 * textarea text back into XML in a hidden field before submission. When "Task.moo" equals "true",
 * a mode selector is included beside the textarea and its value is passed into that XML. Errors
 * are handled as in the other page: unsent buffered output is cleared and the page context's
 * exception handling is used.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
 * JSP for the login script page of Profile Object.
 */

public final class pProfile_005fLoginScript_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Returned unchanged by getDependants to report source dependencies to the JSP runtime.
     */
    private static Vector dependants;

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
      // The arguments are no error page, a session required, an 8192-byte buffer and auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   // All later strings, variables and include paths are resolved through this per-request conduit.
   JSPConduit conduit = JSPConduit.getJSPConduit(request);
   // Set language properties to default resource table
   conduit.stringTable("DevResources");
   conduit.stringTable (
   "DevResources");

      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print( conduit.string("ProductName") );
      out.write("</TITLE>\n\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\n\n   <LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("'>\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   <SCRIPT language=\"JavaScript\">\n      function onInit()\n      {\n         var form=document.forms[0];\n         var xStr=\"");
      // The same raw XML string both fills the textarea through getValueFromXml and sets up the
      // mode state through initMooMode.
      out.print( JSPConduit.toScript(conduit.var("eDir$target$Login_Script") ));
      // The visible textarea (underscore-prefixed name) holds plain text, while the hidden
      // eDir$target$Login_Script field holds the XML that is posted.
      out.write("\";\n         form._eDir$target$Login_Script.value=getValueFromXml(xStr)\n         initMooMode(\"_Login_Script\", xStr);\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n         // this is a workaround since profile's loginscript is mandatory attribute and we cannot switch pages\n         // when there is not a value for login script\n         if (form._eDir$target$Login_Script.value == '')\n         {\n            form._eDir$target$Login_Script.value = \"  \";\n         }\n         form.eDir$target$Login_Script.value = toXmlString(form._eDir$target$Login_Script.value ");
 // Adds a second toXmlString argument only in Task.moo mode, because form._Login_Script_mode
 // exists only when the mode selector is included below. For example, with Task.moo "true" the
 // call becomes toXmlString(form._eDir$target$Login_Script.value , form._Login_Script_mode.value);
 // otherwise it takes one argument.
 if (conduit.var("Task.moo").equals("true"))  {
      out.write(", form._Login_Script_mode.value");
 };
      out.write(");\n         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n\t");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n   <!-- UI Created by UiHandlers -->\n      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n         <!-- Login Script -->\n         <TR>\n            <TD valign=top align=left colspan=2>\n               ");
      out.print( conduit.var("Login_ScriptDisplayName") );
      out.write(":\n            </TD>\n         </tr>\n         <tr>\n            <TD colspan=2>\n               <INPUT name='eDir$target$Login_Script' type=hidden value=\"");
      // The hidden field starts with the stored XML formatted through the conduit's "toHtml"
      // pattern, so an unchanged page still posts the current value.
      out.print(  JSPConduit.formatMessage (conduit.var("toHtml"), new String[] {conduit.var("eDir$target$Login_Script")}) );
      out.write("\">\n               <TEXTAREA name=_eDir$target$Login_Script wrap size=\"");
      // The textarea's size, pixel width, rows and columns come from UI.* entries in the string
      // table, not from request variables.
      out.print( conduit.string("UI.loginscripttextboxSize") );
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print( conduit.string("UI.loginscripttextboxPixel") );
      out.write("\" rows=");
      out.print( conduit.string("UI.textareaRows") );
      out.write(" cols=");
      out.print( conduit.string("UI.textareaCols") );
      out.write("  ");
 // DISABLED is written only for the rights values "R" and "NONE". The textarea is still filled by
 // onInit, and the hidden field continues to carry the value.
 if (conduit.var("eDirRights$target$Login_Script").equals("R") || conduit.var("eDirRights$target$Login_Script").equals("NONE"))  { 
      out.write("DISABLED");
 }
      out.write(" ></TEXTAREA>\n            </TD>\n            <TD valign=top>\n               ");
 // The mode selector name must match the form._Login_Script_mode reference written into
 // isPageValid above.
 if (conduit.var("Task.moo").equals("true")) {
 conduit.set("ModeSelector.name", "_Login_Script_mode");
      out.write("&nbsp;&nbsp;");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelector_inc.jsp"), out, true);
 }
      out.write("\n            </TD>\n         </TR>\n      <TR><TD height=10></TD></TR>\n      </TABLE>\n\n\n</FORM>\n</BODY>\n</HTML>\n");
        } catch( Throwable t ) {
	  // Non-skip errors clear any unsent buffered output before the page context handles the
	  // exception.
	  if (!(t instanceof SkipPageException)) {
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
	      out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	  }
	} finally {
          // Runs on both success and failure, releasing the page context whenever a factory was
          // obtained.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
