/*
 * Renders an HTML form that edits five multi-valued fields (otherName, L, fax number, telephone
 * number and description), each through a shared string-editor fragment. The service method reads
 * the values and access rights from a JSPConduit bound to the request and writes them into hidden
 * inputs and into JavaScript. For each field it sets MVStringEditor_* values on the conduit just
 * before including the editor fragment, so every block of settings must stay directly ahead of its
 * include. In the browser, onInit fills the editors from the embedded values, and isPageValid
 * copies the editor values back into the hidden inputs, so the POST to webacc carries them.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class pOu_Identification_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the page in document order. The fields are not reordered, because the conduit settings
   * for one editor are overwritten by the next field's settings before that field's include runs.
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments pass no error page URL, request a session, set an 8192-character buffer and
      // turn on auto-flush. The buffer is what lets the catch block discard output that has not
      // been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      			 // Every value, label, path and rights string below comes from this request-bound
      			 // conduit. Loading the DevResources and BaseResources string tables first makes
      			 // the conduit.string lookups, such as ProductName, resolve against them.
      			 JSPConduit conduit = JSPConduit.getJSPConduit(request);
      	conduit.stringTable("DevResources");
          conduit.stringTable("BaseResources");
      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print( conduit.string("ProductName") );
      out.write("</TITLE>\r\n\r\n   ");
      // These fragments run inside the HEAD and write into the same buffered writer. Any script
      // they emit therefore appears before the page's own script block and its onInit and
      // isPageValid functions.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      // The stylesheet URL is built on the server by appending a fixed path to the modules URL, so
      // a changed module location needs no edit here.
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      // onInit runs on body load and seeds each client-side editor from the server value. toScript
      // escapes each value so it can sit inside a double-quoted JavaScript string literal.
      out.write("<SCRIPT language=\"JavaScript\">\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n         ");
      // The otherName editor exists only when Task.moo is exactly "false". Its load call here and
      // its save call in isPageValid use the same test as the table row, so the script never
      // touches an editor that was not rendered.
      if(  conduit.var("Task.moo").equals("false")  ) {
      out.write("\r\n            mvLoadFromPack(\"_CN\", \"");
      // otherName is loaded in pack form, while the other four fields are loaded as XML. Each save
      // call in isPageValid uses the format that matches its load call.
      out.print( JSPConduit.toScript(conduit.var("otherName")) );
      out.write("\");\r\n         ");
      }
      out.write("\r\n         mvLoadFromXml(\"_L\", \"");
      out.print( JSPConduit.toScript(conduit.var("eDir$target$L")) );
      out.write("\");\r\n         mvLoadFromXml(\"_Facsimile_Telephone_Number\", \"");
      out.print( JSPConduit.toScript(conduit.var("eDir$target$Facsimile_Telephone_Number")) );
      out.write("\");\r\n         mvLoadFromXml(\"_Telephone_Number\", \"");
      out.print( JSPConduit.toScript(conduit.var("eDir$target$Telephone_Number")) );
      out.write("\");\r\n         mvLoadFromXml(\"_Description\", \"");
      out.print( JSPConduit.toScript(conduit.var("eDir$target$Description")) );
      // isPageValid returns true only after it has written every editor's current values into the
      // matching hidden input. Those hidden inputs are what the form posts.
      out.write("\");\r\n      }\r\n\r\n      function isPageValid()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         ");
      if(  conduit.var("Task.moo").equals("false")  ) {
      out.write("\r\n            form.otherName.value = mvGetValuesAsPack(\"_CN\" );\r\n         ");
      }
      out.write("\r\n         form.eDir$target$L.value = mvGetValuesAsXml(\"_L\" );\r\n         form.eDir$target$Facsimile_Telephone_Number.value = mvGetValuesAsXml(\"_Facsimile_Telephone_Number\");\r\n         form.eDir$target$Telephone_Number.value = mvGetValuesAsXml(\"_Telephone_Number\" );\r\n         form.eDir$target$Description.value = mvGetValuesAsXml(\"_Description\" );\r\n\r\n         return true;\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY onLoad=\"onInit();\">\r\n");
      // The form posts to webacc. Its field names (otherName and the eDir$target$ names) match the
      // hidden inputs written below and the form.* assignments in isPageValid.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n	");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n      ");
      out.write("<TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\r\n         ");
      out.write("<!-- CN -->\r\n         ");
      // The whole otherName row, including its trailing spacer row, is written only when Task.moo
      // equals "false". Any other value, "true" included, leaves the table starting at the L row.
      if(  conduit.var("Task.moo").equals("false")  ) {
      out.write("\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=left>\r\n               ");
      out.print( conduit.string("otherName") );
      out.write(":&nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      // For the pocket device type, the label cell's row is closed and a new row is opened, so the
      // editor sits below its label. This needs the session attribute DeviceType to be present: if
      // it is missing, equals is called on null and the exception goes to the catch block.
      if(  session.getAttribute("DeviceType").equals("pocket")  ) {
      out.write("</TR>");
      out.write("<TR>");
      }
      out.write("\r\n            ");
      out.write("<TD>\r\n               ");
      out.write("<INPUT name='otherName' type=hidden value=\"");
      // The current value is formatted through the pattern held in the conduit variable toHtml
      // before it goes into the double-quoted value attribute of the hidden input.
      out.print( JSPConduit.formatMessage(conduit.var("toHtml"), new String[] {conduit.var("otherName")}) );
      out.write("\">\r\n               ");
      // These settings configure the next MVStringEditor_inc.jsp include: editor name _CN, 1 to 64
      // characters, case ignored and duplicates rejected.
      conduit.set("MVStringEditor_name", "_CN");
      conduit.set("MVStringEditor_minLength", "1");
      conduit.set("MVStringEditor_maxLength", "64");
      conduit.set("MVStringEditor_ignoreCase", "true");
      conduit.set("MVStringEditor_enforceUnique", "true");
      // otherName is editable only when its rights are exactly "RW". For example, "R", "NONE" or
      // any other string all make it read-only.
      if (! conduit.var("otherNameRights").equals("RW"))
      conduit.set("MVStringEditor_readonly", "true");
      else
      conduit.set("MVStringEditor_readonly", "false");
      out.write("\r\n               ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
      // A mode selector is included only when Task.moo is "true". ModeSelectorMV.name is set first
      // so that each selector gets the field's name with _mode appended.
      if(  conduit.var("Task.moo").equals("true") ) {
      conduit.set("ModeSelectorMV.name","_CN_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n         ");
      }
      out.write("\r\n      ");
      out.write("<!-- L -->\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left>\r\n            ");
      // The label comes from the conduit variable LDisplayName rather than from a string table,
      // and it is printed without escaping.
      out.print( conduit.var("LDisplayName") );
      out.write(":&nbsp;\r\n         ");
      out.write("</TD>\r\n         ");
      if(  session.getAttribute("DeviceType").equals("pocket")  ) {
      out.write("</TR>");
      out.write("<TR>");
      }
      out.write("\r\n         ");
      out.write("<TD>\r\n            ");
      out.write("<INPUT name='eDir$target$L' type=hidden value=\"");
      out.print( JSPConduit.formatMessage(conduit.var("toHtml"), new String[] {conduit.var("eDir$target$L")}) );
      out.write("\">\r\n            ");
      conduit.set("MVStringEditor_name", "_L");
      // Unlike otherName, L also passes its current XML value to the editor through
      // MVStringEditor_xml.
      conduit.set("MVStringEditor_xml",  conduit.var("eDir$target$L"));
      conduit.set("MVStringEditor_minLength", "1");
      conduit.set("MVStringEditor_maxLength", "128");
      conduit.set("MVStringEditor_ignoreCase", "true");
      conduit.set("MVStringEditor_enforceUnique", "true");
      // The rights test here is the reverse of the otherName one. The field is read-only only for
      // "R" or "NONE", so "RW" or any other value leaves it editable.
      if ( conduit.var("eDirRights$target$L").equals("R") || (conduit.var("eDirRights$target$L").equals("NONE")) )
      conduit.set("MVStringEditor_readonly", "true");
      else
      conduit.set("MVStringEditor_readonly", "false");
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD valign=top>\r\n            ");
      if(  conduit.var("Task.moo").equals("true") ) {
      conduit.set("ModeSelectorMV.name","_L_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n      ");
      out.write("<!-- Facsimile Telephone Number -->\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left>\r\n            ");
      out.print( conduit.var("Facsimile_Telephone_NumberDisplayName") );
      out.write(":&nbsp;\r\n         ");
      out.write("</TD>\r\n         ");
      if(  session.getAttribute("DeviceType").equals("pocket")  ) {
      out.write("</TR>");
      out.write("<TR>");
      }
      out.write("\r\n         ");
      out.write("<TD>\r\n            ");
      out.write("<INPUT name='eDir$target$Facsimile_Telephone_Number' type=hidden value=\"");
      out.print( JSPConduit.formatMessage(conduit.var("toHtml"), new String[] {conduit.var("eDir$target$Facsimile_Telephone_Number")}) );
      out.write("\">\r\n            ");
      conduit.set("MVStringEditor_name", "_Facsimile_Telephone_Number");
      conduit.set("MVStringEditor_xml",  conduit.var("eDir$target$Facsimile_Telephone_Number"));
      // The fax number sets only a 32-character maximum and the uniqueness rule. It does not set
      // minLength or ignoreCase, unlike the L block just before it.
      conduit.set("MVStringEditor_maxLength", "32");
      conduit.set("MVStringEditor_enforceUnique", "true");
      if ( conduit.var("eDirRights$target$Facsimile_Telephone_Number").equals("R") || (conduit.var("eDirRights$target$Facsimile_Telephone_Number").equals("NONE")) )
      conduit.set("MVStringEditor_readonly", "true");
      else
      conduit.set("MVStringEditor_readonly", "false");
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD valign=top>\r\n            ");
      if(  conduit.var("Task.moo").equals("true") ) {
      conduit.set("ModeSelectorMV.name","_Facsimile_Telephone_Number_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n      ");
      out.write("<!-- Telephone Number -->\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left>\r\n            ");
      out.print( conduit.var("Telephone_NumberDisplayName") );
      out.write(":&nbsp;\r\n         ");
      out.write("</TD>\r\n         ");
      if(  session.getAttribute("DeviceType").equals("pocket")  ) {
      out.write("</TR>");
      out.write("<TR>");
      }
      out.write("\r\n         ");
      out.write("<TD>\r\n            ");
      out.write("<INPUT name='eDir$target$Telephone_Number' type=hidden value=\"");
      out.print( JSPConduit.formatMessage(conduit.var("toHtml"), new String[] {conduit.var("eDir$target$Telephone_Number")}) );
      out.write("\">\r\n            ");
      conduit.set("MVStringEditor_name", "_Telephone_Number");
      conduit.set("MVStringEditor_xml",  conduit.var("eDir$target$Telephone_Number"));
      // The telephone number block follows the fax block: the same 32-character limit, uniqueness,
      // and "R" or "NONE" read-only rule.
      conduit.set("MVStringEditor_maxLength", "32");
      conduit.set("MVStringEditor_enforceUnique", "true");
      if ( conduit.var("eDirRights$target$Telephone_Number").equals("R") || (conduit.var("eDirRights$target$Telephone_Number").equals("NONE")) )
      conduit.set("MVStringEditor_readonly", "true");
      else
      conduit.set("MVStringEditor_readonly", "false");
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD valign=top>\r\n            ");
      if(  conduit.var("Task.moo").equals("true") ) {
      conduit.set("ModeSelectorMV.name","_Telephone_Number_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n      ");
      out.write("<!-- Description -->\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left>\r\n            ");
      out.print( conduit.var("DescriptionDisplayName") );
      out.write(":&nbsp;\r\n         ");
      out.write("</TD>\r\n         ");
      if(  session.getAttribute("DeviceType").equals("pocket")  ) {
      out.write("</TR>");
      out.write("<TR>");
      }
      out.write("\r\n         ");
      out.write("<TD>\r\n            ");
      out.write("<INPUT name='eDir$target$Description' type=hidden value=\"");
      out.print( JSPConduit.formatMessage(conduit.var("toHtml"), new String[] {conduit.var("eDir$target$Description")}) );
      out.write("\">\r\n            ");
      conduit.set("MVStringEditor_name", "_Description");
      conduit.set("MVStringEditor_xml",  conduit.var("eDir$target$Description"));
      conduit.set("MVStringEditor_minLength", "1");
      // The description allows up to 1024 characters, the largest limit on the page, and still
      // requires at least 1 character, ignores case and rejects duplicates.
      conduit.set("MVStringEditor_maxLength", "1024");
      conduit.set("MVStringEditor_ignoreCase", "true");
      conduit.set("MVStringEditor_enforceUnique", "true");
      if ( conduit.var("eDirRights$target$Description").equals("R") || (conduit.var("eDirRights$target$Description").equals("NONE")) )
      conduit.set("MVStringEditor_readonly", "true");
      else
      conduit.set("MVStringEditor_readonly", "false");
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD valign=top>\r\n            ");
      if(  conduit.var("Task.moo").equals("true") ) {
      conduit.set("ModeSelectorMV.name","_Description_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
      }
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n      ");
      out.write("</TABLE>\r\n\r\n\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // The writer is reset to the one taken from the page context, which is the writer this page
      // writes to.
      out = _jspx_out;
      // Unflushed output is cleared when there is a buffer, so the error handling does not follow
      // a half-written form. Output that has already been flushed cannot be cleared.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // If the page context was never obtained, the Throwable is dropped here without being
      // handled.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on every path, success or failure, but only if the factory
      // was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
