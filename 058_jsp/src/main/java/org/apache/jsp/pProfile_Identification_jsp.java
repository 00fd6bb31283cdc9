/*
 * Renders an HTML form page for editing one object's other name, L, O, OU and Description values,
 * each shown as a multi-valued string editor filled from request-scoped conduit variables. A
 * JSPConduit obtained from the request supplies the localized strings, the variables and the
 * include paths; before each editor include the page writes that field's editor settings into the
 * conduit, so every field must set them and then include, in that order. Each field also gets a
 * hidden input, and the emitted script copies those values into the editors on load and back into
 * the inputs in isPageValid. The "Task.moo" variable chooses between showing the other-name row
 * and showing a mode selector beside each field.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class pProfile_Identification_jsp extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Nothing in this class assigns this field, so getIncludes returns null.
   */
  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Builds the whole response in one pass: the order of the writes and includes below is the order
   * of the HTML sent, so moving a block moves its markup.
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
      // Arguments request no error page URL, a session, an 8192-byte output buffer and auto-flush,
      // so output is held in the buffer until it fills or is flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

    out.write("\r\n");

   // Every later string, variable, path and setting in this method goes through this one
   // per-request conduit object.
   JSPConduit conduit = JSPConduit.getJSPConduit(request);
   conduit.stringTable("DevResources");  // locale specific strings for eDir
   conduit.stringTable("BaseResources");  // locale specific strings for WebAccess
   
    out.write("\r\n\r\n");

    out.write("<HTML>\r\n");
    out.write("<HEAD>\r\n   ");
    out.write("<TITLE>");
    // The title comes from the loaded string tables, so the two stringTable calls above must run
    // before any string() lookup.
    out.print(conduit.string("ProductName"));
    out.write("</TITLE>\r\n\r\n   ");
    // Passing true flushes the buffered page output before the included page runs, so its output
    // lands at this point in the head; once flushed, that output can no longer be cleared.
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");
    out.write("<LINK rel='stylesheet' href='");
    out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
    out.write("'>\r\n   ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    out.write("<SCRIPT language=\"JavaScript\">\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         ");
    // Only when "Task.moo" is exactly "false" does onInit load the _CN editor, matching the
    // server-side condition that renders the _CN editor and its hidden input.
    if (conduit.var("Task.moo").equals("false")) {
    out.write("\r\n            mvLoadFromPack(\"_CN\", \"");
    // toScript prepares the value for use inside the double-quoted JavaScript string; unlike the
    // XML-loaded fields below, this one goes through the pack loader.
    out.print(JSPConduit.toScript(conduit.var("otherName")));
    out.write("\");\r\n         ");
    }
    // Each editor name here ("_L", "_O", "_OU", "_Description") must equal the MVStringEditor_name
    // set for that field further down, or the loader targets an editor that does not exist.
    out.write("\r\n         mvLoadFromXml(\"_L\", \"");
    out.print(JSPConduit.toScript(conduit.var("eDir$target$L")));
    out.write("\");\r\n         mvLoadFromXml(\"_O\", \"");
    out.print(JSPConduit.toScript(conduit.var("eDir$target$O")));
    out.write("\");\r\n         mvLoadFromXml(\"_OU\", \"");
    out.print(JSPConduit.toScript(conduit.var("eDir$target$OU")));
    out.write("\");\r\n         mvLoadFromXml(\"_Description\", \"");
    out.print(JSPConduit.toScript(conduit.var("eDir$target$Description")));
    out.write("\");\r\n      }\r\n\r\n      ");

      // Called when user leaves this page or applies changes from this page.
      
    out.write("\r\n      function isPageValid() // called when user leaves this page or applys changes\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         ");
    if (conduit.var("Task.moo").equals("false")) {
    out.write("\r\n            form.otherName.value = mvGetValuesAsPack(\"_CN\" );\r\n         ");
    }
    // Copies each editor's values back into the hidden input of the same name before the form is
    // sent; it returns true without rejecting any input.
    out.write("\r\n         form.eDir$target$L.value = mvGetValuesAsXml(\"_L\" );\r\n         form.eDir$target$O.value = mvGetValuesAsXml(\"_O\" );\r\n         form.eDir$target$OU.value = mvGetValuesAsXml(\"_OU\" );\r\n         form.eDir$target$Description.value = mvGetValuesAsXml(\"_Description\" );\r\n\r\n         return true;\r\n      }\r\n   ");
    out.write("</SCRIPT>\r\n");
    out.write("</HEAD>\r\n\r\n");
    out.write("<BODY onLoad=\"onInit();\">\r\n");
    // The form posts to "webacc", and the hidden inputs written below are what carry the edited
    // values.
    out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");

      // Display message bar above page, if there is a message.
      
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
    out.write("\r\n\t");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");
    out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n   ");
    out.write("<TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n      ");
    out.write("<!-- CN -->\r\n      ");

      // The other-name row is rendered only for the exact value "false"; "true", an empty string
      // or any other value omits the whole row.
      if (conduit.var("Task.moo").equals("false"))
      {
    
    out.write("\r\n      ");
    out.write("<TR>\r\n         ");
    out.write("<TD align=left>\r\n            ");
    out.print(conduit.string("otherName"));
    out.write(":&nbsp;\r\n         ");
    out.write("</TD>\r\n         ");
    out.write("<TD>\r\n            ");
    out.write("<INPUT name='otherName' type=hidden value=\"");
    // The raw value is passed as the only argument to formatMessage with the pattern held in the
    // "toHtml" variable, and the result fills the quoted value attribute.
    out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[] { conduit.var("otherName") }));
    out.write("\">\r\n            ");

         if ( true )
         {
            // These MVStringEditor_* keys are shared conduit state that each field block
            // overwrites just before its own editor include, so the include that follows sees this
            // field's settings; a setting left unset here would keep the previous field's value.
            conduit.set("MVStringEditor_name", "_CN");
            conduit.set("MVStringEditor_minLength", "1");
            conduit.set("MVStringEditor_maxLength", "64");
            conduit.set("MVStringEditor_ignoreCase", "true");
            conduit.set("MVStringEditor_enforceUnique", "true");
            // Only the exact rights "R" or "NONE" make the editor read-only; for example "RW" or
            // an empty string falls to the else branch and leaves it editable.
            if (conduit.var("otherNameRights").equals("R") || 
                conduit.var("otherNameRights").equals("NONE"))
            {
               conduit.set("MVStringEditor_readonly", "true");
            }
            else
            {
               conduit.set("MVStringEditor_readonly", "false");
            }
         }
      
    out.write("\r\n            ");
    // This editor receives the name "_CN" set above, the name the onInit and isPageValid scripts
    // use for it.
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n         ");
    out.write("</TD>\r\n         ");
    out.write("<TD valign=top>\r\n            ");

            // A mode selector is included only for the exact value "true", named after the field's
            // editor with a "_mode" suffix.
            if (conduit.var("Task.moo").equals("true"))
            {
            conduit.set("ModeSelectorMV.name", "_CN_mode");
            
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);

            }
         
    out.write("\r\n         ");
    out.write("</TD>\r\n      ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n      ");

      }
      
    // From here on the L, O, OU and Description rows are rendered whatever "Task.moo" holds.
    out.write("\r\n   ");
    out.write("<!-- L -->\r\n      ");
    out.write("<TR>\r\n      ");
    out.write("<TD align=left>\r\n         ");
    // Unlike the other-name label, which comes from the string table, this label is the value of
    // the "LDisplayName" variable.
    out.print(conduit.var("LDisplayName"));
    out.write(":&nbsp;\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD>\r\n         ");
    out.write("<INPUT name=\"eDir$target$L\" type=hidden value=\"");
    out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[] { conduit.var("eDir$target$L") }));
    out.write("\">\r\n         ");

         if ( true )
         {
            conduit.set("MVStringEditor_name", "_L");
            // The field's current value is handed to the editor through MVStringEditor_xml, the
            // same value written into the hidden input above.
            conduit.set("MVStringEditor_xml", conduit.var("eDir$target$L"));
            conduit.set("MVStringEditor_minLength", "1");
            // L allows 1 to 128 characters per value, while O and OU allow 64 and Description
            // allows 1024.
            conduit.set("MVStringEditor_maxLength", "128");
            conduit.set("MVStringEditor_ignoreCase", "true");
            conduit.set("MVStringEditor_enforceUnique", "true");
            // Same rights rule as the other fields, read from this field's own rights variable.
            if (conduit.var("eDirRights$target$L").equals("R") || 
                conduit.var("eDirRights$target$L").equals("NONE"))
            {
               conduit.set("MVStringEditor_readonly", "true");
            }
            else
            {
               conduit.set("MVStringEditor_readonly", "false");
            }
         }
      
    out.write("\r\n         ");
    // Uses the "_L" settings just written; the next field block replaces them before its own
    // include.
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD valign=top>\r\n         ");

         // Adds the "_L_mode" selector only when "Task.moo" is "true".
         if (conduit.var("Task.moo").equals("true"))
         {
            conduit.set("ModeSelectorMV.name", "_L_mode");
            
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);

         }
      
    out.write("\r\n      ");
    out.write("</TD>\r\n   ");
    out.write("</TR>\r\n\r\n   ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n   ");
    out.write("<!-- O -->\r\n   ");
    out.write("<TR>\r\n      ");
    out.write("<TD align=left>\r\n         ");
    // The label text comes from the "ODisplayName" variable.
    out.print(conduit.var("ODisplayName"));
    out.write(":&nbsp;\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD>\r\n         ");
    out.write("<INPUT name=\"eDir$target$O\" type=hidden value=\"");
    out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[] { conduit.var("eDir$target$O") }));
    out.write("\">\r\n         ");

         if ( true )
         {
            // Starts the "_O" settings, which replace those left by the L block.
            conduit.set("MVStringEditor_name", "_O");
            conduit.set("MVStringEditor_xml", conduit.var("eDir$target$O"));
            conduit.set("MVStringEditor_minLength", "1");
            conduit.set("MVStringEditor_maxLength", "64");
            conduit.set("MVStringEditor_ignoreCase", "true");
            conduit.set("MVStringEditor_enforceUnique", "true");
            if (conduit.var("eDirRights$target$O").equals("R") || 
                conduit.var("eDirRights$target$O").equals("NONE"))
            {
               conduit.set("MVStringEditor_readonly", "true");
            }
            else
            {
               conduit.set("MVStringEditor_readonly", "false");
            }
         }
      
    out.write("\r\n         ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD valign=top>\r\n         ");

         if (conduit.var("Task.moo").equals("true"))
         {
            // The selector name "_O_mode" keeps each field's mode control distinct.
            conduit.set("ModeSelectorMV.name", "_O_mode");
            
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);

         }
      
    out.write("\r\n      ");
    out.write("</TD>\r\n   ");
    out.write("</TR>\r\n\r\n   ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n   ");
    out.write("<!-- OU -->\r\n   ");
    out.write("<TR>\r\n      ");
    out.write("<TD align=left>\r\n         ");
    out.print(conduit.var("OUDisplayName"));
    out.write(":&nbsp;\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD>\r\n         ");
    out.write("<INPUT name=\"eDir$target$OU\" type=hidden value=\"");
    out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[] { conduit.var("eDir$target$OU") }));
    out.write("\">\r\n         ");

         if ( true )
         {
            // Starts the "_OU" settings for the next editor include.
            conduit.set("MVStringEditor_name", "_OU");
            conduit.set("MVStringEditor_xml", conduit.var("eDir$target$OU"));
            conduit.set("MVStringEditor_minLength", "1");
            conduit.set("MVStringEditor_maxLength", "64");
            conduit.set("MVStringEditor_ignoreCase", "true");
            conduit.set("MVStringEditor_enforceUnique", "true");
            if (conduit.var("eDirRights$target$OU").equals("R") || 
                conduit.var("eDirRights$target$OU").equals("NONE"))
            {
               conduit.set("MVStringEditor_readonly", "true");
            }
            else
            {
               conduit.set("MVStringEditor_readonly", "false");
            }
         }
      
    out.write("\r\n         ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD valign=top>\r\n         ");

         if (conduit.var("Task.moo").equals("true"))
         {
            // "_OU_mode" is set only inside this branch, just before the selector include that
            // uses it.
            conduit.set("ModeSelectorMV.name", "_OU_mode");
            
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);

         }
      
    out.write("\r\n      ");
    out.write("</TD>\r\n   ");
    out.write("</TR>\r\n\r\n   ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n   ");
    out.write("<!-- Description -->\r\n   ");
    out.write("<TR>\r\n      ");
    out.write("<TD align=left>\r\n         ");
    out.print(conduit.var("DescriptionDisplayName"));
    out.write(":&nbsp;\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD>\r\n         ");
    out.write("<INPUT name=\"eDir$target$Description\" type=hidden value=\"");
    out.print(JSPConduit.formatMessage(conduit.var("toHtml"), new String[] { conduit.var("eDir$target$Description") }));
    out.write("\">\r\n         ");

         if ( true )
         {
            conduit.set("MVStringEditor_name", "_Description");
            conduit.set("MVStringEditor_xml", conduit.var("eDir$target$Description"));
            conduit.set("MVStringEditor_minLength", "1");
            // Description accepts values of up to 1024 characters, the largest limit on the page.
            conduit.set("MVStringEditor_maxLength", "1024");
            conduit.set("MVStringEditor_ignoreCase", "true");
            conduit.set("MVStringEditor_enforceUnique", "true");
            if (conduit.var("eDirRights$target$Description").equals("R") || 
                conduit.var("eDirRights$target$Description").equals("NONE"))
            {
               conduit.set("MVStringEditor_readonly", "true");
            }
            else
            {
               conduit.set("MVStringEditor_readonly", "false");
            }
         }
      
    out.write("\r\n         ");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n      ");
    out.write("</TD>\r\n      ");
    out.write("<TD valign=top>\r\n         ");

         // Last conditional mode selector, for "_Description".
         if (conduit.var("Task.moo").equals("true"))
         {
            conduit.set("ModeSelectorMV.name", "_Description_mode");
            
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);

         }
      
    out.write("\r\n      ");
    out.write("</TD>\r\n   ");
    out.write("</TR>\r\n\r\n   ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n   ");
    // The table is closed after the last spacer row, and the form and page are closed after it.
    out.write("</TABLE>\r\n\r\n\r\n");
    out.write("</FORM>\r\n");
    out.write("</BODY>\r\n");
    out.write("</HTML>\r\n");
  } catch (Throwable t) {
    // Goes back to the writer captured right after the page context was created, which is also
    // null if the failure came before that point.
    out = _jspx_out;
    // Discards output still in the buffer so the error handling does not follow a half-written
    // page; output already flushed, for example by an include, stays sent.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // If the page context was never created there is nothing to hand the exception to, and it is
    // not rethrown.
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // Returns the page context to the factory on both success and failure, provided the factory
    // was obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
