/*
 * Renders an HTML edit page for the identification attributes of a directory object: an optional
 * ou row, then l, fax number, telephone number and description, each as a multi-value string
 * editor. Most fields are driven by a JSPConduit: values and rights are read with c.var, editor
 * settings are written with c.set, and then a shared editor include renders them. The description
 * row uses JSTL and custom tags over an XML document parsed from the edas variable instead. Inline
 * JavaScript loads each editor from its stored value on page load and writes the edited values
 * back into hidden inputs before submit. Tag handlers come from per-tag pools that are created in
 * _jspInit and released in _jspDestroy.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for one page, extending the Jasper base class; the container calls _jspInit once,
 * _jspService per request and _jspDestroy once at the end.
 */
public final class pOuNVDS_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, exposed through getDependants so the container
   * can notice when any of them changes.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // Capacity 3 matches the three descriptors added below: the iman, c (core) and x (XML)
    // libraries.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * One handler pool per tag and attribute combination. Pools with matching names can share
   * handlers: both mvedScripts calls use one pool, and all three c:if calls use another.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
  /**
   * Pool for the description's mved tag; its name lists every attribute that
   * _jspx_meth_iman_mved_0 sets.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  /**
   * Returns the shared static vector itself, not a copy.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates every pool from this servlet's config, so the pools exist before the first _jspService
   * call takes handlers from them.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_pageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validateNumberScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_mode_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_set_var_select_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, along with the handlers it still holds.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_pageScripts_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validateNumberScripts_nobody.release();
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_x_set_var_select_scope_nobody.release();
    _jspx_tagPool_c_set_var_value_scope_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
  }

  /**
   * Writes the page in document order. Each _jspx_meth helper that returns true means a tag asked
   * to skip the rest of the page, so this method returns at once without writing the remaining
   * markup.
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
      // The content type is set before the page context and writer are created, so output is UTF-8
      // encoded HTML.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, the buffer is 8192 bytes and it flushes
      // automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
/*============================================================
 JSP Variables
============================================================*/
JSPConduit c = JSPConduit.getJSPConduit(request);
// Selects the DevResources and BaseResources string tables before any c.string lookup below.
c.stringTable("DevResources");
c.stringTable("BaseResources");

      // The page title is the ProductName string taken from the conduit's string tables.
      out.write("\n   \n   \n   \n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n\n   ");
      // The include path is resolved through c.getPath. The final true flushes the writer first,
      // so any output sent before this point can no longer be cleared by the catch block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      // The four iman script tags take no attributes and no body, and each writes into the head in
      // this order; a true result ends the request here.
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
        return;
      out.write("\n\n   <LINK rel='stylesheet' href='");
      // The stylesheet URL is the conduit's modules URL with the fixed path /dev/css/hf_style.css
      // appended.
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   ");
      // Parses the edas variable into edasXml. This must run before the x:set and x:out tags
      // further down, because their XPath expressions start at $edasXml.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // Emits editor scripts in mvsel mode for every device; the c:if that follows adds the mvie
      // mode only when DeviceType is browser.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // onInit runs from the BODY onLoad handler and fills each client-side editor from its
      // server-side value; the editor names used here must match the MVStringEditor_name values
      // set further down.
      out.write("   \n   <SCRIPT language=\"JavaScript\">\n      function onInit()\n      {\n         var form=document.forms[0];\n         ");
 // The ou editor is loaded only when Task.moo is exactly "false", which matches the condition that
 // renders the ou row; any other value leaves out both the row and this call.
 if (c.var("Task.moo").equals("false")) { 
      out.write("\n            mvLoadFromPack(\"_ou\", \"");
      // Each value is passed through toScript before it is placed inside a double-quoted
      // JavaScript string literal.
      out.print(JSPConduit.toScript(c.var("otherName")));
      out.write("\");\n         ");
 } 
      // ou is loaded from a pack format, while l, fax, telephone and description are loaded from
      // XML, so they are written back by different getters in isPageValid.
      out.write("\n         mvLoadFromXml(\"_l\", \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$l")));
      out.write("\");\n         mvLoadFromXml(\"_facsimileTelephoneNumber\", \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$facsimileTelephoneNumber")));
      out.write("\");\n         mvLoadFromXml(\"_telephoneNumber\", \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$telephoneNumber")));
      out.write("\");\n         mvLoadFromXml(\"_description\", \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$description")));
      // isPageValid copies every editor's values back into the hidden form fields with the same
      // names, always returns true, and does no length checks of its own.
      out.write("\");\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
 // Same condition as in onInit, so otherName is written back only when its editor exists on the
 // page.
 if (c.var("Task.moo").equals("false")) { 
      out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_ou\" );\n         ");
 } 
      // The description hidden input is rendered only when description is writeable (see
      // _jspx_meth_c_if_2), so the script checks that the field exists before assigning to it; the
      // other three fields are always rendered.
      out.write("\n         form.eDir$target$l.value = mvGetValuesAsXml(\"_l\" );\n         form.eDir$target$facsimileTelephoneNumber.value = mvGetValuesAsXml(\"_facsimileTelephoneNumber\");\n         form.eDir$target$telephoneNumber.value = mvGetValuesAsXml(\"_telephoneNumber\" );\n         if (form.eDir$target$description) form.eDir$target$description.value = mvGetValuesAsXml(\"_description\" );\n\n         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // The message bar is included right inside the FORM, ahead of the field table.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write('\n');
      out.write('	');
      // The tab written just above only indents this include's output.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // Each field row is a label cell, an editor cell and a mode cell, followed by a 9-pixel
      // spacer row.
      out.write("\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n         <!-- ou -->\n         ");
 // The ou row appears only when Task.moo is "false"; for "true" or any other value the table
 // begins with l.
 if(c.var("Task.moo").equals("false")) { 
      out.write("\n         <TR>\n            <TD align=left>\n               ");
      out.print(c.string("otherName"));
      out.write(":&nbsp;\n            </TD>\n            ");
 // For pocket devices the label row is closed and a new one opened, which puts the editor under
 // its label instead of beside it. The session must hold a DeviceType attribute here: if it is
 // missing, equals is called on null, and the exception goes to the catch block.
 if (session.getAttribute("DeviceType").equals("pocket")) { 
      out.write("</TR><TR>");
 } 
      out.write("\n            <TD>\n               <INPUT name='otherName' type=hidden value=\"");
      // The hidden input's value is built by formatMessage, using the conduit variable toHtml as
      // the pattern and the raw field value as its only argument.
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("otherName") }));
      out.write("\">\n               ");
      c.set("MVStringEditor_name", "_ou");
      c.set("MVStringEditor_minLength", "1");
      c.set("MVStringEditor_maxLength", "64");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
 // The editor is read-only when rights are not "RW", and writeable otherwise.
 if (!(c.var("otherNameRights").equals("RW"))) { 
      c.set("MVStringEditor_readonly", "true");
      } else { 
      c.set("MVStringEditor_readonly", "false");
      } 
      out.write("\n               ");
      // Renders the editor from the MVStringEditor_ settings just stored; the next field
      // overwrites those settings before it includes the same file again.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
 if(c.var("Task.moo").equals("true")) { 
                     c.set("ModeSelectorMV.name", "_ou_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n            </TD>\n         </TR>\n         <TR><TD height=9></TD></TR>\n         ");
 } 
      out.write("\n      <!-- l -->\n      <TR>\n         <TD align=left>\n            ");
      // Unlike the ou label, this label comes from the conduit variable lDisplayName and not from
      // the string tables.
      out.print(c.var("lDisplayName"));
      out.write(":&nbsp;\n         </TD>\n         ");
 if (session.getAttribute("DeviceType").equals("pocket")) { 
      out.write("</TR><TR>");
 } 
      out.write("\n         <TD>\n            <INPUT name='eDir$target$l' type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$l") }));
      out.write("\">\n            ");
      // _l is the same editor name that onInit loads and isPageValid reads back; a change here
      // must be made in the script as well.
      c.set("MVStringEditor_name", "_l");
      // Unlike ou, the l, fax and telephone editors also receive their XML value through
      // MVStringEditor_xml.
      c.set("MVStringEditor_xml", c.var("eDir$target$l"));
      c.set("MVStringEditor_minLength", "1");
      c.set("MVStringEditor_maxLength", "128");
      c.set("MVStringEditor_ignoreCase", "true");
      c.set("MVStringEditor_enforceUnique", "true");
 // Only "R" and "NONE" make the field readonly; any other rights string, including an empty one,
 // leaves the editor writable.
 if(c.var("eDirRights$target$l").equals("R") || c.var("eDirRights$target$l").equals("NONE")){
      c.set("MVStringEditor_readonly", "true");
 } else { 
      c.set("MVStringEditor_readonly", "false");
 } 
      out.write("\n            ");
      // Same editor include as for ou, now reading the l settings: length 1 to 128,
      // case-insensitive and unique.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
 // In moo mode each field also gets a mode selector, whose name is the editor name plus _mode.
 if(c.var("Task.moo").equals("true")) { 
                     c.set("ModeSelectorMV.name", "_l_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      <!-- facsimileTelephoneNumber -->\n      <TR>\n         <TD align=left>\n            ");
      out.print(c.var("facsimileTelephoneNumberDisplayName"));
      out.write(":&nbsp;\n         </TD>\n         ");
 if (session.getAttribute("DeviceType").equals("pocket")) { 
      out.write("</TR><TR>");
 } 
      out.write("\n         <TD>\n            <INPUT name='eDir$target$facsimileTelephoneNumber' type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$facsimileTelephoneNumber") }));
      out.write("\">\n            ");
      // For the fax field this page sets only the name, the XML value, maxLength 32 and
      // enforceUnique; minLength and ignoreCase are not set again for this field.
      c.set("MVStringEditor_name", "_facsimileTelephoneNumber");
      c.set("MVStringEditor_xml", c.var("eDir$target$facsimileTelephoneNumber"));
      c.set("MVStringEditor_maxLength", "32");
      c.set("MVStringEditor_enforceUnique", "true");
 // Same rights rule as for l: only R or NONE makes the editor read-only.
 if(c.var("eDirRights$target$facsimileTelephoneNumber").equals("R") || c.var("eDirRights$target$facsimileTelephoneNumber").equals("NONE")){
      c.set("MVStringEditor_readonly", "true");
 } else { 
      c.set("MVStringEditor_readonly", "false");
 } 
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
 if(c.var("Task.moo").equals("true")) { 
                     c.set("ModeSelectorMV.name", "_facsimileTelephoneNumber_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      <!-- telephoneNumber -->\n      <TR>\n         <TD align=left>\n            ");
      out.print(c.var("telephoneNumberDisplayName"));
      out.write(":&nbsp;\n         </TD>\n         ");
 if (session.getAttribute("DeviceType").equals("pocket")) { 
      out.write("</TR><TR>");
 } 
      out.write("\n         <TD>\n            <INPUT name='eDir$target$telephoneNumber' type=hidden value=\"");
      out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$telephoneNumber") }));
      out.write("\">\n            ");
      // Telephone uses the same settings as fax: maxLength 32, unique, and no minLength or
      // ignoreCase set here.
      c.set("MVStringEditor_name", "_telephoneNumber");
      c.set("MVStringEditor_xml", c.var("eDir$target$telephoneNumber"));
      c.set("MVStringEditor_maxLength", "32");
      c.set("MVStringEditor_enforceUnique", "true");
 if(c.var("eDirRights$target$telephoneNumber").equals("R") || c.var("eDirRights$target$telephoneNumber").equals("NONE")){
      c.set("MVStringEditor_readonly", "true");
 } else { 
      c.set("MVStringEditor_readonly", "false");
 } 
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
 if(c.var("Task.moo").equals("true")) { 
                     c.set("ModeSelectorMV.name", "_telephoneNumber_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
 } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n  <!-- description -->\n   <TR>\n      <TD align=left>\n         ");
      // The description row is built with tags instead of the conduit. Its label comes from
      // descriptionDisplayName, and its rights come from edasRights rather than from a rights
      // string.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      // This pocket check reads the EL variable DEVICE_TYPE, which the scope search resolves, and
      // not the DeviceType session attribute that the scriptlet rows test.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      // Writes the hidden description input and registers it for notification only when the
      // description is writeable.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write("\n\n         ");
      // Stores the description nodes of the parsed edas document in request scope before the mved
      // tag renders.
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      // Sets MVStringEditor_bigEditBox to "true" in request scope, next to the node set stored
      // just above.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      // Renders the description editor. Its settings come from tag attributes, not from the
      // conduit values used by the other fields.
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      // Fills the mode variable from the XML first; the mooMode tag right after it reads ${mode},
      // so these two calls must stay in this order.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      // Closes the table, the form and the document; nothing follows the description row.
      out.write("\n      </TD>\n   </TR>\n\n      <TR><TD height=9></TD></TR>\n      </TABLE>\n\n\n</FORM>\n</BODY>\n</HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so it is dropped without any
      // error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards buffered output that has not been sent yet; anything already flushed, for
        // example by an include, stays in the response.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the failure to the page context, which either forwards it to an error page or
        // rethrows it.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, on error and on an early return, so the page context is always handed
      // back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs one tag with no attributes and no body. It returns true when doEndTag asks to skip the
   * page, and otherwise returns the handler to its pool and returns false.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    // The start result is not used because this tag has no body to evaluate.
    int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Reached only when the page continues; on the skip path the handler is not returned to the
    // pool.
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(com.novell.emframe.tags.iManPageScriptsTag.class);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:validateNumberScripts
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
    _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validateNumberScripts_0.setParent(null);
    int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    // The XML source is the EL expression ${edas}, evaluated by the tag when it runs.
    _jspx_th_x_parse_0.setXml("${edas}");
    // edasXml is the name that the XPath selects in _jspx_meth_x_set_0 and _jspx_meth_x_out_0
    // start from.
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    // The head-level scripts use mode mvsel, the same mode the description editor sets in
    // _jspx_meth_iman_mved_0.
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // The body, which adds mvie-mode editor scripts, runs only when DeviceType is browser.
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // An if tag evaluates its body at most once: doAfterBody does not ask for it again, so the
    // loop exits after one pass.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        if (_jspx_meth_iman_mvedScripts_1((JspTag) _jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  private boolean _jspx_meth_iman_mvedScripts_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    // The nested tag gets the enclosing c:if as its parent, unlike the top-level tags, which get
    // null.
    _jspx_th_iman_mvedScripts_1.setParent((Tag) _jspx_th_c_if_0);
    // Same tag class and pool as _jspx_meth_iman_mvedScripts_0, but mode mvie instead of mvsel.
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // Writes the description label, which comes from the descriptionDisplayName variable.
    _jspx_th_c_out_0.setValue("${descriptionDisplayName}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    // When true, the body closes the label row so the editor cell starts a new row, as the pocket
    // layout does for the other fields.
    _jspx_th_c_if_1.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    // Tests the writeable flag of the description entry in edasRights; the mved tag uses the
    // negation of this same expression as its readonly value.
    _jspx_th_c_if_2.setTest("${edasRights.target.description.writeable}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$description\" value=\"");
        if (_jspx_meth_c_out_1((JspTag) _jspx_th_c_if_2, _jspx_page_context))
          return true;
        // After the input, a script registers description with addToNotificationList under
        // uih_mvStringEditor.
        out.write("\" >\n            <SCRIPT>addToNotificationList('description', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  private boolean _jspx_meth_c_out_1(JspTag _jspx_th_c_if_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((Tag) _jspx_th_c_if_2);
    _jspx_th_c_out_1.setValue("${eDir$target$description}");
    // Escaping is on, so markup characters in the description are escaped before being written
    // into the value attribute.
    _jspx_th_c_out_1.setEscapeXml("true");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(org.apache.taglibs.standard.tag.common.xml.SetTag.class);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    // Selects the description elements under the edas root of the parsed document.
    _jspx_th_x_set_0.setSelect("$edasXml/edas/description");
    // Request scope makes the node set visible to the tags and includes that run later in this
    // request.
    _jspx_th_x_set_0.setScope("request");
    int _jspx_eval_x_set_0 = _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("MVStringEditor_bigEditBox");
    // The value is the literal string "true", not a boolean expression.
    _jspx_th_c_set_0.setValue("true");
    _jspx_th_c_set_0.setScope("request");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
    return false;
  }

  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setMode("mvsel");
    // The description allows up to 1024 characters, much more than the 32 to 128 set for the
    // conduit-driven fields.
    _jspx_th_iman_mved_0.setMaxLength("1024");
    // Read-only exactly when description is not writeable, matching the condition that decides
    // whether the hidden input is rendered.
    _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.description.writeable}");
    _jspx_th_iman_mved_0.setEnforceUnique("true");
    _jspx_th_iman_mved_0.setIgnoreCase("true");
    _jspx_th_iman_mved_0.setMinLength("1");
    _jspx_th_iman_mved_0.setName("_description");
    int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    // No value attribute is set, so the variable takes the body's output as its value.
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      // Unless the body is included directly, output is redirected into a BodyContent, so the
      // x:out result is captured into mode and not written to the page.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_0((JspTag) _jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the page writer that was replaced by pushBody above.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  private boolean _jspx_meth_x_out_0(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((Tag) _jspx_th_c_set_1);
    // Reads the mode attribute of the description element; if that attribute is missing, mode
    // receives whatever x:out writes for an empty selection.
    _jspx_th_x_out_0.setSelect("$edasXml/edas/description/@mode");
    int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    // _description_mode follows the same name-plus-_mode pattern as the selectors of the
    // conduit-driven fields.
    _jspx_th_iman_mooMode_0.setName("_description_mode");
    // Takes the mode value captured by _jspx_meth_c_set_1 just before this call.
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    _jspx_th_iman_mooMode_0.setMulti("true");
    int _jspx_eval_iman_mooMode_0 = _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }
}
