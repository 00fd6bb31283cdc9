/*
 * Renders an HTML form for editing a directory entry's identification attributes: CN, Other GUID,
 * Title, External Name, e-mail address, fax number, L, OU and Description. _jspService gets a
 * JSPConduit for the request and reads each attribute's current XML value and access rights from
 * it. It then writes one table row per attribute, holding either a multi-valued string editor set
 * up through conduit variables and pulled in by an include, or a single text box. Script in the
 * head loads the widgets from that XML on page load. isPageValid serialises the widget values back
 * into hidden eDir$target$ inputs, which post with the form.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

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

public class pExternalEntity_Identification_jsp extends HttpJspBase {

  /**
   * Static, so one reference is shared by every instance of this page class; getIncludes hands
   * back this same Vector, not a copy.
   */
  private static java.util.Vector _jspx_includes;

  /**
   * Callers get the shared static list itself, so a change made through the result is seen by
   * every caller.
   */
  public List getIncludes() {
      return _jspx_includes;
  }

  /**
   * Builds the whole response in order on one JspWriter: the head with scripts and styles, then
   * the form body, one row per attribute. Any Throwable is routed to the page context's exception
   * handling, and the page context is released on every exit path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The implicit objects start as null outside the try so the catch and finally blocks can test
    // which of them were actually created before a failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // If obtaining the factory fails, _jspxFactory stays null and the finally block skips the
      // release.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before any output is written, so the UTF-8 charset applies to everything the writer
      // emits, including the included pages' output.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page, session required, an 8192-character buffer and autoflush on.
      // The buffer is what lets the catch block discard unsent output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session must exist because DeviceType is read from it on every row below; the true
      // needs-session flag passed to getPageContext asks for one.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept so the catch block can clear and use the page's own buffer
      // even if out was reassigned.
      _jspx_out = out;

    out.write("\r\n");

  // Every later text lookup, include path and widget setting goes through this one conduit c.
  // Values set on c just before an include are how that include learns which field it serves,
  // because the include call itself passes only the request, response, path and writer.
  JSPConduit c = JSPConduit.getJSPConduit(request);
  c.stringTable("DevResources");

  c.stringTable("DevResources");

  
    out.write("\r\n\r\n");
    out.write("<HTML>\r\n");
    out.write("<HEAD>\r\n   ");
    out.write("<TITLE>");
    // The page title comes from the string table, not from a literal, so it follows the table
    // selected above.
    out.print(c.string("ProductName"));
    out.write("</TITLE>\r\n\r\n   ");
    // The final true flushes out before the include runs, which keeps the included script output
    // in its place between the surrounding literal writes.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OctetStringTextBoxScripts_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");
    out.write("<LINK rel='stylesheet' href='");
    // The stylesheet URL is the modules URL with a fixed relative path appended; for example, a
    // modules URL of "/m" gives the href "/m/dev/css/hf_style.css".
    out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
    out.write("'>\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    // onInit fills every widget from its XML. Multi-valued fields load by widget id through
    // mvLoadFromXml; Other_GUID and External_Name load through initWidgetFromXml on their form
    // element. Each value goes through JSPConduit.toScript because it is embedded inside a
    // double-quoted JavaScript string literal.
    out.write("<SCRIPT language=\"JavaScript\">\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         mvLoadFromXml(\"_CN\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$CN")));
    out.write("\");\r\n         initWidgetFromXml(form._Other_GUID,\"");
    out.print(JSPConduit.toScript(c.var("eDir$target$Other_GUID")));
    out.write("\");\r\n         mvLoadFromXml(\"_Title\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$Title")));
    out.write("\");\r\n         initWidgetFromXml(form._External_Name,\"");
    out.print(JSPConduit.toScript(c.var("eDir$target$External_Name")));
    out.write("\");\r\n         mvLoadFromXml(\"_EMail_Address\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$EMail_Address")));
    out.write("\");\r\n         mvLoadFromXml(\"_Facsimile_Telephone_Number\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$Facsimile_Telephone_Number")));
    out.write("\");\r\n         mvLoadFromXml(\"_L\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$L")));
    out.write("\");\r\n         mvLoadFromXml(\"_OU\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$OU")));
    out.write("\");\r\n         mvLoadFromXml(\"_Description\", \"");
    out.print(JSPConduit.toScript(c.var("eDir$target$Description")));
    // isPageValid reverses onInit. It writes each widget's values as XML into the hidden input
    // whose name matches the conduit variable (eDir$target$...), so the post carries the values
    // under the same names they were read from. It returns true in every case.
    out.write("\");\r\n      }\r\n\r\n      function isPageValid() // called when user leaves this page or applys changes\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         form.eDir$target$CN.value = mvGetValuesAsXml(\"_CN\" );\r\n         form.eDir$target$Other_GUID.value = getWidgetValueAsXml(form._Other_GUID);\r\n         form.eDir$target$Title.value = mvGetValuesAsXml(\"_Title\" );\r\n         form.eDir$target$External_Name.value = getWidgetValueAsXml(form._External_Name);\r\n         form.eDir$target$EMail_Address.value = mvGetValuesAsXml(\"_EMail_Address\");\r\n         form.eDir$target$Facsimile_Telephone_Number.value = mvGetValuesAsXml(\"_Facsimile_Telephone_Number\");\r\n         form.eDir$target$L.value = mvGetValuesAsXml(\"_L\" );\r\n         form.eDir$target$OU.value = mvGetValuesAsXml(\"_OU\" );\r\n         form.eDir$target$Description.value = mvGetValuesAsXml(\"_Description\" );\r\n\r\n         return true;\r\n      }\r\n   ");
    out.write("</SCRIPT>\r\n");
    out.write("</HEAD>\r\n\r\n");
    // onInit runs on load, after the body below has created the form fields and editor widgets it
    // looks up.
    out.write("<BODY onLoad=\"onInit();\">\r\n");
    // The posted field names are the eDir$target$ hidden inputs; the underscore-prefixed widgets
    // only feed them through isPageValid.
    out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
    out.write("\r\n	");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");
    out.write("<!---- Shared Form Code ---->\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
    out.write("\r\n   ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OctetStringTextBoxScripts_inc.jsp"), out, true);
    out.write("\r\n\r\n   ");
    // The table has three columns per attribute: the label, the editor, and an optional mode
    // selector.
    out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n      ");
    out.write("<TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\r\n         ");
    out.write("<!-- CN -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    // Label text comes from a per-attribute DisplayName conduit variable; it is printed as is.
    out.print(c.var("CNDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    // DeviceType must be present in the session, because a missing attribute makes this call throw
    // and sends control to the catch block. For "pocket" devices the label row is closed and a new
    // one opened, so the editor sits below its label.
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    // The current XML value goes through formatMessage with the pattern held in the toHtml conduit
    // variable before it is placed inside the double-quoted value attribute.
    out.write("<INPUT name='eDir$target$CN' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$CN") }));
    out.write("\">\r\n               ");
      // The editor name "_CN" must match the id used for this field by mvLoadFromXml and
      // mvGetValuesAsXml in the head script. The settings ask for 1 to 64 characters per value,
      // with uniqueness checked case-insensitively.
      c.set("MVStringEditor_name", "_CN");
      c.set("MVStringEditor_xml", c.var("eDir$target$CN"));
      c.set("MVStringEditor_minLength", "1");
      c.set("MVStringEditor_maxLength", "64");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
      // The editor is read-only when otherNameRights is R or NONE. Any other value, including an
      // unexpected one, leaves it writable.
      if ( c.var("otherNameRights").equals("R") || c.var("otherNameRights").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    // This include must follow the c.set calls above, since those shared conduit variables are all
    // it receives about this field.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     // The mode selector column is filled only when Task.moo is exactly "true". Its name is set
     // first so each row's selector gets a distinct "_mode" suffix.
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_CN_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    // A 9-pixel spacer row separates attribute rows.
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- Other GUID -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("Other_GUIDDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    // The hidden input starts without a value. onInit fills the visible box from XML, and
    // isPageValid copies the box back here.
    out.write("<INPUT name='eDir$target$Other_GUID' type=hidden>\r\n               ");
    out.write("<INPUT type=text name=\"_Other_GUID\" size=\"");
    out.print(c.string("UI.textboxSize"));
    // Key presses go through checkHexInput, and the box accepts at most 16 characters.
    out.write("\" onKeyPress=\"return checkHexInput(event)\" style=\"width:");
    out.print(c.string("UI.textboxPixel"));
    out.write("\" maxlength=\"16\"  ");
     // The box is disabled for R or NONE rights. The block below tests the exact negation, so the
     // editor link appears only when the box is enabled.
     if (c.var("eDirRights$target$Other_GUID").equals("R") || c.var("eDirRights$target$Other_GUID").equals("NONE")) { 
    out.write("DISABLED");
     } 
    out.write(" >\r\n               ");
    if (!c.var("eDirRights$target$Other_GUID").equals("R") && !c.var("eDirRights$target$Other_GUID").equals("NONE")) {
        // Textbox.name tells the link include which text box it edits.
        c.set("Textbox.name", "_Other_GUID");
    out.write("\r\n                  ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OctetStringEditorLink_inc.jsp"), out, true);
    out.write("\r\n               ");
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    // This multi-valued selector is named "_Other_GUID_mode", following the same naming pattern as
    // the other rows.
    c.set("ModeSelectorMV.name", "_Other_GUID_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- Title -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("TitleDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$Title' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$Title") }));
    out.write("\">\r\n               ");
      // The shared MVStringEditor_ variables are overwritten for Title. Because c is shared, each
      // row has to reset every setting it relies on before its include.
      c.set("MVStringEditor_name", "_Title");
      c.set("MVStringEditor_xml", c.var("eDir$target$Title"));
      c.set("MVStringEditor_minLength", "1");
      c.set("MVStringEditor_maxLength", "64");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
      // Title's read-only state comes from its own eDirRights$target$Title value. R or NONE makes
      // it read-only; anything else leaves it editable.
      if ( c.var("eDirRights$target$Title").equals("R") || c.var("eDirRights$target$Title").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_Title_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- External Name -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("External_NameDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$External_Name' type=hidden>\r\n               ");
    // External Name follows the Other GUID text-box pattern, but with a maxlength of 256.
    out.write("<INPUT type=text name=\"_External_Name\" size=\"");
    out.print(c.string("UI.textboxSize"));
    out.write("\" onKeyPress=\"return checkHexInput(event)\" style=\"width:");
    out.print(c.string("UI.textboxPixel"));
    out.write("\" maxlength=\"256\"  ");
     if (c.var("eDirRights$target$External_Name").equals("R") || c.var("eDirRights$target$External_Name").equals("NONE")) { 
    out.write("DISABLED");
     } 
    out.write(" >\r\n               ");
    if (!c.var("eDirRights$target$External_Name").equals("R") && !c.var("eDirRights$target$External_Name").equals("NONE")) {
        c.set("Textbox.name", "_External_Name");
    out.write("\r\n                  ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/OctetStringEditorLink_inc.jsp"), out, true);
    out.write("\r\n               ");
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    // This row alone uses the single-valued ModeSelector include and its ModeSelector.name
    // variable.
    c.set("ModeSelector.name", "_External_Name_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- EMail Address -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("EMail_AddressDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$EMail_Address' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$EMail_Address") }));
    out.write("\">\r\n               ");
      // Only name, xml, enforceUnique and readonly are set here. Whatever minLength, maxLength and
      // ignoreCase values earlier rows left on c are still there when this include runs, so
      // reordering rows changes them.
      c.set("MVStringEditor_name", "_EMail_Address");
      c.set("MVStringEditor_xml", c.var("eDir$target$EMail_Address"));
      c.set("MVStringEditor_enforceUnique", "true");
      if ( c.var("eDirRights$target$EMail_Address").equals("R") || c.var("eDirRights$target$EMail_Address").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_EMail_Address_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- Facsimile Telephone Number -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("Facsimile_Telephone_NumberDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$Facsimile_Telephone_Number' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$Facsimile_Telephone_Number") }));
    out.write("\">\r\n               ");
      // The fax row sets the same four variables as the e-mail row, so the same carry-over from
      // earlier rows applies.
      c.set("MVStringEditor_name", "_Facsimile_Telephone_Number");
      c.set("MVStringEditor_xml", c.var("eDir$target$Facsimile_Telephone_Number"));
      c.set("MVStringEditor_enforceUnique", "true");
      if ( c.var("eDirRights$target$Facsimile_Telephone_Number").equals("R") || c.var("eDirRights$target$Facsimile_Telephone_Number").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_Facsimile_Telephone_Number_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- L -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("LDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$L' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$L") }));
    out.write("\">\r\n               ");
      c.set("MVStringEditor_name", "_L");
      c.set("MVStringEditor_xml", c.var("eDir$target$L"));
      c.set("MVStringEditor_minLength", "1");
      // L allows values of up to 128 characters, unlike the 64 used for CN, Title and OU.
      c.set("MVStringEditor_maxLength", "128");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
      if ( c.var("eDirRights$target$L").equals("R") || c.var("eDirRights$target$L").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_L_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- OU -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("OUDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$OU' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$OU") }));
    out.write("\">\r\n               ");
      c.set("MVStringEditor_name", "_OU");
      c.set("MVStringEditor_xml", c.var("eDir$target$OU"));
      c.set("MVStringEditor_minLength", "1");
      c.set("MVStringEditor_maxLength", "64");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
      // OU's read-only state follows its own rights variable, with the same R or NONE test.
      if ( c.var("eDirRights$target$OU").equals("R") || c.var("eDirRights$target$OU").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_OU_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n         ");
    out.write("<!-- Description -->\r\n         ");
    out.write("<TR>\r\n            ");
    out.write("<TD align=left>\r\n               ");
    out.print(c.var("DescriptionDisplayName"));
    out.write(":&nbsp;\r\n            ");
    out.write("</TD>\r\n            ");
    if (session.getAttribute("DeviceType").equals("pocket"))
        { 
    out.write("</TR>");
    out.write("<TR>"); }
    out.write("\r\n            ");
    out.write("<TD>\r\n               ");
    out.write("<INPUT name='eDir$target$Description' type=hidden value=\"");
    out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$Description") }));
    out.write("\">\r\n               ");
      c.set("MVStringEditor_name", "_Description");
      c.set("MVStringEditor_xml", c.var("eDir$target$Description"));
      c.set("MVStringEditor_minLength", "1");
      // Description allows the longest values of any row, up to 1024 characters.
      c.set("MVStringEditor_maxLength", "1024");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
      if ( c.var("eDirRights$target$Description").equals("R") || c.var("eDirRights$target$Description").equals("NONE") ) {
      c.set("MVStringEditor_readonly", "true");
      } else {
      c.set("MVStringEditor_readonly", "false");
      }
    out.write("\r\n               ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
    out.write("\r\n            ");
    out.write("</TD>\r\n            ");
    out.write("<TD valign=top>\r\n               ");
     if (c.var("Task.moo").equals("true")) { 
    c.set("ModeSelectorMV.name", "_Description_mode");
    out.write("&nbsp;&nbsp;");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
     } 
    out.write("\r\n            ");
    out.write("</TD>\r\n         ");
    out.write("</TR>\r\n      ");
    out.write("<TR>");
    out.write("<TD height=9>");
    out.write("</TD>");
    out.write("</TR>\r\n      ");
    // The table, form, body and document close only on the success path; a failure before this
    // point leaves them to the exception handling.
    out.write("</TABLE>\r\n\r\n\r\n");
    out.write("</FORM>\r\n");
    out.write("</BODY>\r\n");
    out.write("</HTML>\r\n");
  } catch( Throwable t ) {
    // The saved writer is restored. Its buffered, unsent output is discarded only if it has a
    // buffer, so a half-written page is not sent ahead of the error handling.
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // If the failure happened before the page context existed, nothing handles or rethrows t, and
    // the method returns normally.
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // The page context is released on every path, including after handlePageException, but only if
    // the factory was obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
