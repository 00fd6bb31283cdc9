/*
 * Renders an HTML form page that shows a target object's identification attributes (host server,
 * revision, host resource name, an optional CN list, L, OU, O and description) and posts them to
 * "webacc". _jspService gets a JSPConduit from the request and uses it for resource strings,
 * per-request values and settings. It writes the page in one pass: head includes, an inline
 * onInit/isPageValid script pair, then a table of label and input rows. Task.moo decides whether
 * the CN row and its script lines appear ("false") or whether mode selectors follow each field
 * ("true"). Rights values make each editor read-only or writable, and the session's DeviceType
 * stacks labels above inputs for "pocket". Any failure goes to the page context's exception
 * handling, and the context is released in the finally block.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Extends HttpJspBase, whose service entry point passes each request to _jspService below.
 */
public class pVolume_Identification_jsp extends HttpJspBase
{
   /**
    * Static, so one value is shared by every instance of this page class; getIncludes hands it out
    * directly.
    */
   static private Vector _jspx_includes;

   /**
    * Returns the shared static field itself rather than a copy, so every caller receives the same
    * object.
    */
   public List getIncludes()
   {
      return _jspx_includes;
   }

   /**
    * Writes the whole page in document order to the page writer. Every label, value and editor
    * setting comes from the conduit c obtained at the start. Each JspRuntimeLibrary include
    * renders its fragment in place, at the point where it is called.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException 
   {
      // Declared before the try so the catch and finally blocks can see whatever was set before a
      // failure; those still null are checked there.
      JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      javax.servlet.http.HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      // Keeps the writer first taken from the page context so the catch block works on that same
      // writer.
      JspWriter _jspx_out = null;


      try {
         _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
         // Set before the page context and its writer are created, because the response's
         // character encoding (UTF-8 here) must be fixed before a writer is obtained.
         response.setContentType("text/html;charset=utf-8");
         // Arguments request a session (true), an 8192-character buffer and auto-flush (true).
         // Once 8192 characters are pending they are sent, and the catch block can no longer clear
         // them.
         pageContext = _jspxFactory.getPageContext(this, request, response,
         			null, true, 8192, true);
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         // The DeviceType checks in every row read from this session.
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

      out.write("\r\n");

   // Every value, label and setting on the page goes through this one conduit obtained from the
   // request.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Both resource tables are named before the first c.string lookup, which is the page title just
   // below.
   c.stringTable("DevResources");
   c.stringTable("BaseResources");

   
      out.write("\r\n\r\n");
      out.write("<HTML>");
      out.write("\r\n");
      out.write("<HEAD>");
      out.write("\r\n");
      out.write("   ");
      out.write("<TITLE>");
      // The title comes from the resource strings, while most row labels further down come from
      // c.var.
      out.print(c.string("ProductName"));
      out.write("</TITLE>");
      out.write("\r\n");
      out.write("\r\n");
      out.write("   ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);  // javascripts for eMFrame object
      out.write("\r\n");
      out.write("   ");

      // Every include on this page passes flush=true, so the writer is flushed before each
      // fragment is rendered. Output written up to that point is sent and cannot be cleared by the
      // catch block.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("   ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("   ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("   ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("\r\n");
      out.write("   ");
      out.write("<LINK rel='stylesheet' href='");
      // The stylesheet URL is the modules URL with "/dev/css/hf_style.css" appended, so a modules
      // URL of "/m" gives "/m/dev/css/hf_style.css".
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("'>");
      out.write("\r\n");
      out.write("   ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("   ");
      out.write("<SCRIPT language=\"JavaScript\">");
      out.write("\r\n");
      // onInit runs from the BODY onLoad handler after the form below exists, so document.forms[0]
      // is this page's form.
      out.write("      function onInit()");
      out.write("\r\n");
      out.write("      {");
      out.write("\r\n");
      out.write("         var form=document.forms[0];\r\n");
      out.write("\r\n");
      // Each value goes through toScript because it lands inside a double-quoted script string.
      // The three single-value fields are filled from their eDir$target$ values here.
      out.write("         initWidgetFromXml(form._Host_Server, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Host_Server") ));
      out.write("\");   // for Host Server\r\n");
      out.write("         initWidgetFromXml(form._Revision, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Revision") ));
      out.write("\");   // for Revision\r\n");
      out.write("         initWidgetFromXml(form._Host_Resource_Name, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Host_Resource_Name") ));
      out.write("\");   // for Host Resource Name\r\n");
      out.write("         ");
 // The CN editor is loaded from the packed otherName value only when Task.moo is exactly "false".
 // The CN row further down uses the same test, so these script lines appear only together with
 // that row.
 if (c.var("Task.moo").equals("false") ) {
      out.write("\r\n");
      out.write("            mvLoadFromPack(\"_CN\", \"");
      out.print( JSPConduit.toScript(c.var("otherName") ));
      out.write("\");   // init for OtherName (CN)\r\n");
      out.write("         ");
 }
      out.write("\r\n");
      // The four multi-value editors load from their eDir$target$ values in the same order as
      // their rows in the table.
      out.write("         mvLoadFromXml(\"_L\", \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$L") ));
      out.write("\");   // init for L\r\n");
      out.write("         mvLoadFromXml(\"_OU\", \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$OU") ));
      out.write("\");   // init for OU\r\n");
      out.write("         mvLoadFromXml(\"_O\", \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$O") ));
      out.write("\");   // init for O\r\n");
      out.write("         mvLoadFromXml(\"_Description\", \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Description") ));
      out.write("\");   // init for Description\r\n");
      out.write("      }");
      out.write("\r\n");
      out.write("\r\n");
      // Copies each editor's current values back into the matching hidden input (CN as a pack, the
      // others as XML) so they go out with the posted form. It returns true without a check of its
      // own.
      out.write("      function isPageValid() // called when user leaves this page or applys changes\r\n");
      out.write("      {");
      out.write("\r\n");
      out.write("         var form=document.forms[0];");
      out.write("\r\n");
      out.write("         ");
 // Guarded like the CN lines in onInit, because the otherName hidden input exists only when the CN
 // row is rendered.
 if (c.var("Task.moo").equals("false") ) {
      out.write("\r\n");
      out.write("            form.otherName.value = mvGetValuesAsPack(\"_CN\" );   // exit for OtherName (CN)\r\n");
      out.write("         ");
 }
      out.write("\r\n");
      out.write("         form.eDir$target$L.value = mvGetValuesAsXml(\"_L\" );   // exit for L\r\n");
      out.write("         form.eDir$target$OU.value = mvGetValuesAsXml(\"_OU\" );   // exit for OU\r\n");
      out.write("         form.eDir$target$O.value = mvGetValuesAsXml(\"_O\" );   // exit for O\r\n");
      out.write("         form.eDir$target$Description.value = mvGetValuesAsXml(\"_Description\" );   // exit for Description\r\n");
      out.write("\r\n");
      out.write("         return true;");
      out.write("\r\n");
      out.write("      }");
      out.write("\r\n");
      out.write("   ");
      out.write("</SCRIPT>");
      out.write("\r\n");
      out.write("</HEAD>");
      out.write("\r\n");
      out.write("\r\n");
      // onLoad calls onInit once the page, including the form below, has loaded.
      out.write("<BODY onLoad=\"onInit();\">");
      out.write("\r\n");
      // Browsers leave disabled controls out of a form submission. The three DISABLED text fields
      // below therefore only display values, and the editable attributes travel in the hidden
      // eDir$target$ inputs.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">");
      out.write("\r\n");
      out.write("   ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("	");

      // Included inside the form, so anything it renders is placed within the posted form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("\r\n");
      out.write("   ");

      out.write("<!---- UI Created by UiHandlers ---->");
      out.write("\r\n");
      out.write("\r\n");
      out.write("      ");
      // Each attribute takes one row (label cell, input cell, mode cell), followed by an empty
      // spacer row 9 pixels high.
      out.write("<TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- Host Server -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      // Row labels come from a per-attribute c.var value and are followed by a colon and a
      // non-breaking space.
      out.print(c.var("Host_ServerDisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
// For "pocket" devices the row is closed and reopened right after the label, so the input and mode
// cells drop to a row of their own. On other devices all three cells share one row. The same test
// repeats in every attribute row.
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // Display-only box sized by the UI.textboxSize and UI.textboxPixel strings and filled by
      // onInit.
      out.write("<INPUT type=text name=\"_Host_Server\" size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" DISABLED>");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 // With Task.moo "true", a mode selector follows the field. ModeSelector.name is set to the field
 // name plus "_mode" just before the include, because every single-value row reuses that same key.
 if (c.var("Task.moo").equals("true")) { 
                 c.set("ModeSelector.name", "_Host_Server_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- Revision -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      out.print(c.var("RevisionDisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // Revision uses the number-box size strings instead of the text-box ones.
      out.write("<INPUT type=text name=\"_Revision\" size=");
      out.print(c.string("UI.numberboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.numberboxPixel"));
      out.write("\" DISABLED>");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 if (c.var("Task.moo").equals("true")) { 
                 c.set("ModeSelector.name", "_Revision_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- Host Resource Name -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      out.print(c.var("Host_Resource_NameDisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      out.write("<INPUT type=text name=\"_Host_Resource_Name\" size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" DISABLED>");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 if (c.var("Task.moo").equals("true")) { 
                 c.set("ModeSelector.name", "_Host_Resource_Name_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- CN -->");
      out.write("\r\n");
      out.write("         ");
 // The whole CN row, including its hidden otherName input and editor, is written only when
 // Task.moo is exactly "false"; any other value leaves it out.
 if (c.var("Task.moo").equals("false") ) {
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      // Unlike the other rows, this label comes from a resource string, not a c.var value.
      out.print(c.string("otherName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // Hidden input holding the packed otherName value. It is written through formatMessage with
      // the toHtml pattern because it sits inside a double-quoted attribute. isPageValid later
      // writes the editor's pack back into it.
      out.write("<INPUT name='otherName' type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("otherName")} ));
      out.write("\">");
      out.write("\r\n");
      out.write("               ");
                 // CN editor settings: length bounds 1 and 64, with ignoreCase and enforceUnique
                 // both "true".
                 c.set("MVStringEditor_name", "_CN"); 
                 c.set("MVStringEditor_minLength", "1"); 
                 c.set("MVStringEditor_maxLength", "64"); 
                 c.set("MVStringEditor_ignoreCase", "true"); 
                 c.set("MVStringEditor_enforceUnique", "true"); 

                 // The editor becomes read-only when the rights value is "R" or "NONE". Any other
                 // rights value makes it writeable.
                 if (c.var("otherNameRights").equals("R") || c.var("otherNameRights").equals("NONE")) c.set("MVStringEditor_readonly", "true"); else c.set("MVStringEditor_readonly", "false");
      out.write("\r\n");
      out.write("               ");

      // Placed after all of this row's MVStringEditor_ settings. The L, OU, O and Description rows
      // overwrite the same keys before their own includes.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelectorMV.name", "_CN_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
 }

      out.write("\r\n");
      out.write("         ");
      out.write("<!-- L -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      out.print(c.var("LDisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // The L value goes out twice: raw into MVStringEditor_xml for the editor, and through the
      // toHtml pattern into this hidden input. isPageValid later overwrites that input with
      // mvGetValuesAsXml("_L").
      out.write("<INPUT name=\"eDir$target$L\" type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$L")} ));
      out.write("\">");
      out.write("\r\n");
      out.write("               ");
                 c.set("MVStringEditor_name", "_L"); 
                 // The same value that mvLoadFromXml("_L") receives in onInit.
                 c.set("MVStringEditor_xml", c.var("eDir$target$L")); 
                 c.set("MVStringEditor_minLength", "1"); 
                 // L allows up to 128 characters per value, where OU and O allow 64 and
                 // Description 1024; all of them require at least 1.
                 c.set("MVStringEditor_maxLength", "128"); 
                 c.set("MVStringEditor_ignoreCase", "true"); 
                 c.set("MVStringEditor_enforceUnique", "true"); 

                 // Read-only when eDirRights$target$L is "R" or "NONE", as for CN; each row reads
                 // its own rights value.
                 if (c.var("eDirRights$target$L").equals("R") || c.var("eDirRights$target$L").equals("NONE")) c.set("MVStringEditor_readonly", "true"); else c.set("MVStringEditor_readonly", "false");
      out.write("\r\n");
      out.write("               ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 // The multi-value rows use the ModeSelectorMV include and its own ModeSelectorMV.name key, while
 // the three single-value rows use ModeSelector.
 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelectorMV.name", "_L_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- OU -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      out.print(c.var("OUDisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // Same pattern as L: the hidden input carries the formatted OU value until isPageValid
      // replaces it with the editor's XML.
      out.write("<INPUT name=\"eDir$target$OU\" type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$OU")} ));
      out.write("\">");
      out.write("\r\n");
      out.write("               ");
                 c.set("MVStringEditor_name", "_OU"); 
                 c.set("MVStringEditor_xml", c.var("eDir$target$OU")); 
                 c.set("MVStringEditor_minLength", "1"); 
                 c.set("MVStringEditor_maxLength", "64"); 
                 c.set("MVStringEditor_ignoreCase", "true"); 
                 c.set("MVStringEditor_enforceUnique", "true"); 

                 if (c.var("eDirRights$target$OU").equals("R") || c.var("eDirRights$target$OU").equals("NONE")) c.set("MVStringEditor_readonly", "true"); else c.set("MVStringEditor_readonly", "false");
      out.write("\r\n");
      out.write("               ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelectorMV.name", "_OU_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- O -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      out.print(c.var("ODisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // Same pattern as L and OU, for the O values.
      out.write("<INPUT name=\"eDir$target$O\" type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$O")} ));
      out.write("\">");
      out.write("\r\n");
      out.write("               ");
                 c.set("MVStringEditor_name", "_O"); 
                 c.set("MVStringEditor_xml", c.var("eDir$target$O")); 
                 c.set("MVStringEditor_minLength", "1"); 
                 c.set("MVStringEditor_maxLength", "64"); 
                 c.set("MVStringEditor_ignoreCase", "true"); 
                 c.set("MVStringEditor_enforceUnique", "true"); 

                 if (c.var("eDirRights$target$O").equals("R") || c.var("eDirRights$target$O").equals("NONE")) c.set("MVStringEditor_readonly", "true"); else c.set("MVStringEditor_readonly", "false");
      out.write("\r\n");
      out.write("               ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelectorMV.name", "_O_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("         ");
      out.write("<!-- Description -->");
      out.write("\r\n");
      out.write("         ");
      out.write("<TR>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD align=left>");
      out.write("\r\n");
      out.write("               ");
      out.print(c.var("DescriptionDisplayName"));
      out.write(":");
      out.write("&nbsp;");
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");

 
if (session.getAttribute("DeviceType").equals("pocket")){ 	

      out.write("</TR>");
      out.write("<TR>");
			} 
      out.write("\r\n");
      out.write("            ");
      out.write("<TD>");
      out.write("\r\n");
      out.write("               ");
      // As with L, OU and O, this hidden input carries the formatted description until isPageValid
      // replaces it with mvGetValuesAsXml("_Description").
      out.write("<INPUT name=\"eDir$target$Description\" type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] {c.var("eDir$target$Description")} ));
      out.write("\">");
      out.write("\r\n");
      out.write("               ");
                 c.set("MVStringEditor_name", "_Description"); 
                 c.set("MVStringEditor_xml", c.var("eDir$target$Description")); 
                 c.set("MVStringEditor_minLength", "1"); 
                 // 1024 is the largest per-value length on this page; the other editors stop at 64
                 // or 128.
                 c.set("MVStringEditor_maxLength", "1024"); 
                 c.set("MVStringEditor_ignoreCase", "true"); 
                 c.set("MVStringEditor_enforceUnique", "true"); 

                 if (c.var("eDirRights$target$Description").equals("R") || c.var("eDirRights$target$Description").equals("NONE")) c.set("MVStringEditor_readonly", "true"); else c.set("MVStringEditor_readonly", "false");
      out.write("\r\n");
      out.write("               ");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("            ");
      out.write("<TD valign=top>");
      out.write("\r\n");
      out.write("               ");

 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelectorMV.name", "_Description_mode"); 
      out.write("&nbsp;");
      out.write("&nbsp;");

      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\r\n");
      out.write("            ");
      out.write("</TD>");
      out.write("\r\n");
      out.write("         ");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("\r\n");
      out.write("      ");
      out.write("</TABLE>");
      out.write("\r\n");
      out.write("");
      out.write("\r\n");
      out.write("");
      out.write("\r\n");
      out.write("</FORM>");
      out.write("\r\n");

      // Included after the form closes, so anything the footer renders is outside the posted form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("");
      out.write("</BODY>");
      out.write("\r\n");
      out.write("");
      out.write("</HTML>");
      out.write("\r\n");
   } catch( Throwable t) {
       // Falls back to the writer saved during setup, so the buffer cleared is the page's own.
       out = _jspx_out;
       // Clears only output still buffered. With the auto-flushing 8192-character buffer and the
       // flushing includes, text already sent stays in the response. A buffer size of 0 means
       // unbuffered, so there is nothing to clear.
       if( out != null && out.getBufferSize() != 0) out.clearBuffer();
       // Passed to the page context's exception handling only when a context was created. If
       // getPageContext itself failed, the catch ends here.
       if( pageContext != null) pageContext.handlePageException(t);
   } finally {
       // Runs on success and failure alike and returns the page context to the factory that issued
       // it; this is the context's last use.
       if(_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
   }
}
}
