/*
 * Renders an HTML form for creating a directory map object: a name, a host server, a container
 * context and a volume-plus-path pair, posted to webacc with eDirCommand create and nextState
 * doCreateDirMap. _jspService writes the page top to bottom and calls one private helper per tag.
 * Each helper borrows a handler from a TagHandlerPool, runs it, and returns true only when the
 * handler asks to skip the rest of the page. Page attributes link the helpers: x:parse stores
 * edasXml, each c:set stores mode for the iman:mooMode after it, and EL tests on edasRights decide
 * which inputs are hidden, disabled or get selectors.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * One instance serves every request. Its only instance fields are the tag pools, which are filled
 * in _jspInit and released in _jspDestroy, so all per-request data lives in local variables, in
 * page-scope attributes and in the object fetched into c.
 */
public final class CrtDirMap_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the four tag library descriptors the page uses. The list is built once in the static
   * initializer and handed out unchanged by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 4 matches the four add calls that follow, so the Vector never has to grow
    // while it is being filled.
    _jspx_dependants = new java.util.Vector(4);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/fmt.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Meets the JspSourceDependent contract by returning the shared static Vector itself rather than
   * a copy, so every caller sees the same list object.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Prepares a value for a double- or single-quoted HTML attribute by replacing the five markup
   * characters with entities. A null argument becomes the four letters null, because
   * String.valueOf treats it as an Object. Example: a<b"c&d becomes a&lt;b&#034;c&amp;d, while a
   * string with none of the five characters comes back equal to its input. All other characters,
   * including backslash and line breaks, pass through unchanged.
   */
  private static String toAttributeValue(Object value) {
    String s = String.valueOf(value);
    // The buffer starts at the input length. Each replaced character adds four or five characters
    // ("&" grows to five, a double quote to six), so input with many markup characters makes the
    // buffer grow past that starting size as it appends.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // Each input character is examined once and appended once, so an ampersand written as part
      // of a new entity is never escaped a second time. For example, < becomes &lt; and not
      // &amp;lt;.
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&#034;"); break;
        case '\'': sb.append("&#039;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Each pool serves one tag used with one fixed set of attributes. For example, c:out with value
   * alone draws from _jspx_tagPool_c_out_value_nobody, while the nested c:out calls, which also
   * set escapeXml, draw from _jspx_tagPool_c_out_value_escapeXml_nobody.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;
  /**
   * Shared by all thirteen c:if helpers, _jspx_meth_c_if_0 through _jspx_meth_c_if_12. Each of
   * them sets only the test attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  /**
   * Serves the three c:set helpers whose value comes from the tag body and which set only var. It
   * is kept apart from the pool above, whose single c:set sets both var and value as attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Runs before any request is served, so every pool field is non-null by the time _jspService
   * calls a helper. A new tag helper needs a pool field created here from the same servlet config,
   * and a matching release in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validateNumberScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the same pools, in the same order that _jspInit creates them. A pool left out of this
   * list would never have release called on it.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validateNumberScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_c_set_var_value_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Produces the whole response through a buffered, auto-flushing writer, in document order.
   * Whenever a helper returns true, the bare return ends the page at that point and nothing after
   * it is written. The finally block still hands the page context back on that path. Scriptlets
   * and helpers share data only through page attributes and c, so moving a block changes what the
   * blocks after it can see.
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The default JspFactory creates the page context here and takes it back in the finally
      // block. Every other object below comes from that context.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The UTF-8 content type is set before the page context and its writer exist, so the charset
      // is already in place before any output can reach the response.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, request a session, and ask for an 8192-byte buffer
      // with autoflush on. A page larger than the buffer is therefore flushed in pieces rather
      // than failing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // _jspx_page_context and _jspx_out keep references that the catch block relies on. That
      // block restores out from _jspx_out before it clears the buffer.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The line breaks that surround the directives are written as they are, so they reach the
      // client ahead of the HTML tag.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      // Both stringtable tags run before any string key is used. The first sets the bundle
      // DevResources and the second sets FwResources, and either one can end the page at this
      // point.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
  
   // c is fetched once and used by every scriptlet and expression below, including the alert texts
   // printed inside onExit. This assignment therefore has to stay ahead of the script block. The
   // two stringTable calls pass FwResources and then BaseResources.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("FwResources");
   c.stringTable("BaseResources");

      out.write("\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Parsing stores the page attribute edasXml, which every later x:out select starts from.
      // This call has to come before the first of those helpers.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      // The TITLE element holds whatever the iman:string tag writes for the key ProductName.
      out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\r\n   ");
      // Four tags write their output into the head in this order: uihandlerTools, eMFrameScripts,
      // validateNumberScripts, then osScripts. The inline script that follows calls
      // notifyAllOfExit, returnFromOS, formatMessage, getValueFromXml, validateLengthField and
      // UiObject, none of which it defines itself.
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n\r\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      // onInit focuses _CN and calls returnFromOS. onExit returns false to block submission and
      // stops at the first failing check. The checks run in this order: exit notification, a
      // non-empty eDir$target derived from the CN value, CN and Host_Server values that contain
      // the text <value, a non-empty context unless createContext is a radio group, and finally
      // the volume-and-path rule.
      out.write("\r\n\r\n   <SCRIPT>\r\n      function onInit()\r\n      {\r\n         var form = document.forms[0];\r\n         form._CN.focus();\r\n         returnFromOS();\r\n      }\r\n\r\n      function onExit()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         var success = notifyAllOfExit();\r\n         if(!success)\r\n         {\r\n            return false;\r\n         }\r\n\r\n\t\t form.eDir$target.value = getValueFromXml(form.eDir$target$CN.value);\r\n\t     if ((null == form.eDir$target.value) || (form.eDir$target.value.length == 0))\r\n\t     {\r\n\t        alert(\"");
      // The server prints the Creator.InvalidObjectName text, after JSPConduit.toScript, between
      // the double quotes of the alert call. The browser shows this message when getValueFromXml
      // yields null or an empty string for the CN value.
      out.print(JSPConduit.toScript(c.string("Creator.InvalidObjectName")));
      out.write("\");\r\n\t        return false;\r\n\t     }\r\n\t     \r\n         if(form.eDir$target$CN.value.indexOf('<value')<0)\r\n         {\r\n            alert(formatMessage(\"");
      // In the browser, formatMessage uses the General.provideMandatoryAttribute text as its
      // pattern. Its only argument is the Creator.NamePrompt text, which the server has already
      // formatted with TranslatedClass.
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\", [\"");
      // Server-side step: the Creator.NamePrompt pattern gets TranslatedClass as its only
      // argument, and eMFrameUtils.toScript is then applied before the text lands inside the
      // quoted array element.
      out.print( eMFrameUtils.toScript(JSPConduit.formatMessage(c.string("Creator.NamePrompt"), new String[] {c.var("TranslatedClass")})));
      out.write("\"]));\r\n            return false;\r\n         }\r\n         if(form.eDir$target$Host_Server.value.indexOf('<value')<0)\r\n         {\r\n            alert(formatMessage(\"");
      // Same alert construction as the name check, guarding eDir$target$Host_Server. That hidden
      // input is written only when Host_Server is writeable.
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\", [\"");
      // The argument here is formatted from the Attribute.Host_Server pattern, again with
      // TranslatedClass as the sole argument and again passed through eMFrameUtils.toScript.
      out.print( eMFrameUtils.toScript(JSPConduit.formatMessage(c.string("Attribute.Host_Server"), new String[] {c.var("TranslatedClass")})));
      // When the first element of eDir$target$createContext has type radio, the empty-context
      // check is skipped. This page writes a single text input under that name, so the check does
      // apply, and an empty value is refused.
      out.write("\"]));\r\n            return false;\r\n         }\r\n\r\n\r\n         var containerInput = document.form.eDir$target$createContext.value;\r\n         var radioButton = (form.eDir$target$createContext[0] && form.eDir$target$createContext[0].type == \"radio\");\r\n         if(!radioButton)\r\n         {\r\n            if ((containerInput==null) || (containerInput.length==0))\r\n            {\r\n               alert(\"");
      // The refusal text for an empty context comes from the key Creator.InvalidContainerName.
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      // The volume rule refuses a volume that is empty while the path is non-empty. For example,
      // volume "" with path "apps" fails. Both fields empty passes, and volume "VOL1" with any
      // path passes.
      out.write("\");\r\n               return false;\r\n            }\r\n         }\r\n\r\n\t\t var pathVolume =  document.form._PathVolume;\r\n\t\t var pathPath = document.form._PathPath;\r\n\t\t \r\n\t\t if((pathVolume.value == \"\" || pathVolume.value.length==0) && (pathPath.value != \"\" || pathPath.value.length>0))\r\n\t\t {\r\n\t\t \talert(\"");
      // The Java side prints the CreateUser.InvalidVolume text through JSPConduit.toScript, inside
      // the alert's quotes.
      out.print(JSPConduit.toScript(c.string("CreateUser.InvalidVolume")));
      // checkDefaultKey takes evt.which when it is set and otherwise evt.keyCode. On 13 it calls
      // onExit itself and submits only when onExit does not return false. It returns false for
      // that key in both cases, so the browser does not also submit the form on its own. Any other
      // key returns true and is typed normally.
      out.write("\");\r\n\t\t \treturn false;\r\n\t\t }\r\n\t\t \r\n         return true;\r\n      }\r\n\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n\r\n      function enableTemplate(control)\r\n      {\r\n         with(document.forms[0])\r\n         {\r\n            var tf = eDir$target$createSourceObjectForClone;\r\n            if (control.checked == true)\r\n            {\r\n               tf.disabled = false;\r\n               tf.style.backgroundColor = ENABLED_COLOR;\r\n            }\r\n            else\r\n            {\r\n               tf.disabled = true;\r\n               tf.value = \"\";\r\n               tf.style.backgroundColor = DISABLED_COLOR;\r\n            }\r\n         }\r\n      }\r\n\r\n\t   function checkDefaultKey(evt)\r\n      {\r\n         var form = document.forms[0];\r\n         var keyCode = evt.which ? evt.which : evt.keyCode;\r\n         // 13 is the Enter key code\r\n         if (keyCode == 13)\r\n         {\r\n            if(onExit() != false)\r\n            {\r\n               document.forms[0].submit();\r\n               return false;\r\n            }\r\n");
      // The form's onSubmit calls onExit, so an ordinary submit is checked. The Enter handler and
      // the OK button call form.submit(), which does not fire onSubmit, so each of them calls
      // onExit itself first.
      out.write("            return false;\r\n         }\r\n         return true;\r\n      }\r\n   </SCRIPT>\r\n</HEAD>\r\n\r\n\r\n<body onLoad=\"onInit();\">\r\n<FORM name=\"form\" method=\"post\" action=\"webacc\" onSubmit=\"return onExit();\">\r\n\r\n   <!---- EDAS and System Variables ---->\r\n   <INPUT type=hidden name=\"taskId\" value=\"");
      // taskId is written through c:out with no escapeXml attribute. It is therefore XML-escaped
      // by default, and it is empty when no scope holds a taskId.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // These hidden fields carry fixed literals (command create, merge and error values,
      // nextState doCreateDirMap) that never depend on the request.
      out.write("\">\r\n   <INPUT type=hidden name=\"eDirCommand\" value=\"create\">\r\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   <INPUT type=hidden name=\"nextState\" value=\"doCreateDirMap\">\r\n   <INPUT type=hidden name=\"SelectedClass\" value=\"");
      // Each c.var result is passed through toAttributeValue before it goes inside a double-quoted
      // value. A quote or angle bracket in SelectedClass, TranslatedClass, GifName or targetNames
      // therefore stays inside the attribute, and a null result is written as the text null.
      out.print(toAttributeValue(c.var("SelectedClass")));
      out.write("\">   \r\n   <INPUT type=hidden name=\"TranslatedClass\" value=\"");
      out.print(toAttributeValue(c.var("TranslatedClass")));
      out.write("\">\r\n   <INPUT type=hidden name=\"GifName\" value=\"");
      out.print(toAttributeValue(c.var("GifName")));
      out.write("\">\r\n   <INPUT type=hidden name=\"targetNames\" value=\"");
      out.print(toAttributeValue(c.var("targetNames")));
      // eDir$target is written empty. Only onExit fills it, in the browser, from getValueFromXml
      // applied to the CN value.
      out.write("\">\r\n   <INPUT type=hidden name=\"eDir$target\" value=\"\">\r\n   <INPUT type=hidden name=\"eDir$target$createClassName\"  value=\"");
      // createClassName repeats the SelectedClass value written a few fields earlier, escaped the
      // same way.
      out.print(toAttributeValue(c.var("SelectedClass")));
      out.write("\">   \r\n   \r\n   ");
      // Sets the page attribute eDirCommandString to the literal create before the shared header
      // include runs.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n   <!---- Shared Form Code ---->\r\n\r\n   ");
  // Four TaskHeader entries are set through c before the include: title from the key
  // ObjectTypeCreateTitle.Directory_Map, iconUrl from c.plus with the prefix dir/ and GifName,
  // iconAlt from TranslatedClass, and a fixed help file path. All four are set before the include
  // is called.
  c.set("TaskHeader.title", c.string("ObjectTypeCreateTitle.Directory_Map"));
   c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
   c.set("TaskHeader.iconAlt", c.var("TranslatedClass"));
   c.set("TaskHeader.helpFile", "base/createdirectorymap.html");

      out.write("\r\n   ");
      // Includes dev/TaskHeader_inc.jsp at the path c.getPath returns. The final true makes out
      // flush first, so everything buffered so far is sent to the client before the included
      // output, and a later failure cannot clear it.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      // Chooses the instruction text. The key Creator.CountrySelectPrompt is used only when
      // createClassName equals Country exactly, case included. Every other value uses
      // Creator.GenericSelectPrompt.
      if ( c.var("createClassName").equals("Country") ) {
      out.write("\r\n      <p class=\"instructions\">");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</p>\r\n   ");
      }
      else {
      out.write("\r\n      <p class=\"instructions\">");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("</p>\r\n   ");
      }
      out.write("\r\n\r\n  <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\r\n\r\n   ");
//NAME uibind handler         
      out.write("\r\n   <TR>\r\n      <TD align=\"left\" colspan=\"2\">\r\n         ");
      // The row label is formatted from the same Creator.NamePrompt pattern and TranslatedClass as
      // the script's alert argument, but is passed through JSPConduit.toHTML because it goes into
      // element text.
      out.print( JSPConduit.toHTML(JSPConduit.formatMessage(c.string("Creator.NamePrompt"), new String[] {c.var("TranslatedClass")})));
      out.write(":&nbsp;\r\n      </TD>\r\n   </TR>\r\n   <TR>\r\n      <TD>\r\n         ");
      // Writes the hidden eDir$target$CN input when CN is writeable. _jspx_meth_c_if_1 tests the
      // exact negation, so for any state of edasRights exactly one of the two appears: the hidden
      // field here or the DISABLED flag on the visible box.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // The visible name box always starts empty. onInit gives it focus because it is the first
      // named input the script addresses.
      out.write("\r\n         <INPUT type=\"text\" name=\"_CN\" id=\"spinner_CN\" value=\"\" size=");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      // The bounds 1 and 64 appear three times and must stay in step: maxlength, the
      // validateLengthField arguments in onChange, and m_lowerBound and m_upperBound on
      // uiObject_CN.
      out.write("\"  maxlength=64 onChange='return validateLengthField(this, 1, 64); postUiHandlerEvent(\"CN\", \"change\")'");
      // Places DISABLED between the onChange attribute and onkeypress. It relies on the space that
      // the next write begins with to keep the attributes apart.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write(" onkeypress=\"return checkDefaultKey(event)\" >\r\n      </TD>\r\n      <TD valign=\"top\">\r\n         ");
      // c:set captures its body into the page attribute mode, and the iman:mooMode directly after
      // it is given ${mode}. The Host_Server and Path rows overwrite the same attribute with their
      // own c:set, so each pair must stay adjacent and in this order.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\r\n         ");
      // Writes the _CN_mode control, fed with the mode captured just above and with multi set to
      // true.
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      // uiObject_CN is created before the c:if that registers CN for notification and action
      // handling. That registration happens only when CN is writeable, and it needs the object to
      // exist already.
      out.write("\r\n      </TD>\r\n   </TR>\r\n   <SCRIPT>\r\n      window.uiObject_CN = new UiObject();\r\n      ");
      // The registration calls are written inside the SCRIPT element opened just before this call
      // and closed just after it, so they run as part of that script.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      // Bounds and type are set in a separate script block after registration. CN is typed string
      // with the 1-to-64 range.
      out.write("\r\n   </SCRIPT>\r\n   <SCRIPT>\r\n      window.uiObject_CN.m_lowerBound = 1;\r\n      window.uiObject_CN.m_upperBound = 64;\r\n      window.uiObject_CN.m_type = \"string\";\r\n   </SCRIPT>\r\n   <TR><TD height=\"9\"></TD></TR>\r\n\r\n   ");
//Host_Server name uibind handler
      out.write("\r\n   <TR>\r\n      <TD align=\"left\" colspan=\"2\">\r\n         ");
      // The host server label is printed straight from c.string for Attribute.Host_Server,
      // followed by a colon and two non-breaking spaces.
      out.print(c.string("Attribute.Host_Server"));
      out.write(":&nbsp;&nbsp;\r\n      </TD>\r\n   </TR>\r\n   <TR>\r\n      <TD>\r\n         ");
      // Host_Server.writeable drives four tags. The hidden eDir$target$Host_Server input, the
      // object selector and the script registration appear when it is true. The DISABLED flag
      // appears when it is false.
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      // The visible host box gets id spinner_Host_Server, following the same spinner_ prefix as
      // the name box.
      out.write("\r\n         <INPUT type=\"text\" name=\"_Host_Server\" id=\"spinner_Host_Server\" value=\"");
      // The value comes from $edasXml/edas/Host_Server/value. edasXml holds only an empty edas
      // element, so this select matches no node and the attribute is written empty.
      if (_jspx_meth_x_out_1(_jspx_page_context))
        return;
      out.write("\" size=");
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iman_string_9(_jspx_page_context))
        return;
      out.write('"');
      out.write(' ');
      out.write(' ');
      // DISABLED lands after the two spaces written just before this call, so it stays separate
      // from the style attribute.
      if (_jspx_meth_c_if_4(_jspx_page_context))
        return;
      out.write(" onkeypress=\"return checkDefaultKey(event)\"  >      \r\n         ");
      // The selector for the host box is written only when the field is writeable, so a disabled
      // field never gets a picker next to it.
      if (_jspx_meth_c_if_5(_jspx_page_context))
        return;
      out.write("\r\n      </TD>\r\n      <TD valign=\"top\">\r\n         ");
      // Second capture into mode, this time from Host_Server/@mode. It replaces the value the CN
      // row stored.
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\r\n         ");
      // Writes _Host_Server_mode from the mode just captured. If it came before the c:set, it
      // would get CN's mode instead.
      if (_jspx_meth_iman_mooMode_1(_jspx_page_context))
        return;
      out.write("\r\n      </TD>\r\n   </TR>\r\n   <SCRIPT>\r\n      window.uiObject_Host_Server = new UiObject();\r\n      ");
      // Registers Host_Server with the same textfield notification and action handlers as CN, and
      // only when it is writeable.
      if (_jspx_meth_c_if_6(_jspx_page_context))
        return;
      // Host_Server has no length limit here. Both bounds are null and the type is string.
      out.write("\r\n   </SCRIPT>\r\n   <SCRIPT>\r\n      window.uiObject_Host_Server.m_lowerBound = null;\r\n      window.uiObject_Host_Server.m_upperBound = null;\r\n      window.uiObject_Host_Server.m_type = \"string\";\r\n   </SCRIPT>\r\n   <TR><TD height=\"9\"></TD></TR>\r\n\r\n   ");
//context name uibind handler
      out.write("\r\n   <TR>\r\n      <TD>");
      // The context label is followed by a red asterisk. This is the one field that onExit refuses
      // outright when it is empty.
      if (_jspx_meth_iman_string_10(_jspx_page_context))
        return;
      out.write("<font color=\"red\">*</font></TD>\r\n   </TR>\r\n   <TR>\r\n      <TD>\r\n         <INPUT type=text name=\"eDir$target$createContext\" value=\"");
      // The context box is prefilled with eMFrameUtils.getSingleTarget(request), passed through
      // toAttributeValue so the value stays inside its quotes. If that call yields null, the box
      // shows the text null.
      out.print( toAttributeValue(eMFrameUtils.getSingleTarget(request)) );
      out.write("\"size=\"");
      if (_jspx_meth_iman_string_11(_jspx_page_context))
        return;
      out.write("\" style=\"width:");
      if (_jspx_meth_iman_string_12(_jspx_page_context))
        return;
      out.write("\" >\r\n          ");
   // The OS entries are set right before the OS_inc.jsp include. The control to fill is
   // eDir$target$createContext, the type filter is three class names separated by commas, and
   // History and Windowed are both the string true.
   c.set("OS.Control", "eDir$target$createContext");
	// The type filter is a single comma-separated string. Adding a container class means extending
	// this string, not calling c.set again.
	c.set("OS.TypeFilter", "Organization,Organizational Unit,domain");
    c.set("OS.History", "true");
    c.set("OS.Windowed", "true");
      out.write("\r\n\t\t  ");
      // Flushes and includes dev/OS_inc.jsp. Its output lands inside the same table cell, after
      // the context input and before the closing TD.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n      </TD>\r\n   </TR>\r\n   <SCRIPT>\r\n      window.uiObject_context = new UiObject();\r\n      ");
      if (_jspx_meth_c_if_7(_jspx_page_context))
        return;
      out.write("\r\n   </SCRIPT>\r\n   <TR><TD height=\"9\"></TD></TR>\r\n  \r\n   ");
//_PathType name uibind handler         
      out.write("\r\n   <TR>\r\n      <TD align=\"left\" colspan=\"2\">\r\n         ");
      // Path row: a hidden _PathType, a visible _PathVolume with an optional selector, and a
      // visible _PathPath. Each is prefilled from the Path element of edasXml, which is empty
      // here.
      if (_jspx_meth_iman_string_13(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\r\n      </TD>\r\n   </TR>\r\n   <TR>\r\n      <TD>\r\n         ");
      // Path.writeable decides the hidden eDir$target$Path input, DISABLED on both the volume and
      // path boxes, the volume selector, and the script registration.
      if (_jspx_meth_c_if_8(_jspx_page_context))
        return;
      out.write("\r\n         <INPUT type=\"hidden\" name=\"_PathType\" value=\"");
      // _PathType is filled from Path/value/type and has no visible counterpart on the form.
      if (_jspx_meth_x_out_3(_jspx_page_context))
        return;
      out.write("\" >\r\n         <INPUT type=\"text\" size=\"");
      if (_jspx_meth_iman_string_14(_jspx_page_context))
        return;
      out.write("\" style=\"width:");
      if (_jspx_meth_iman_string_15(_jspx_page_context))
        return;
      // onExit reads this box as document.form._PathVolume. Renaming the input means renaming it
      // in the script as well.
      out.write("\" name=\"_PathVolume\" value=\"");
      if (_jspx_meth_x_out_4(_jspx_page_context))
        return;
      out.write('"');
      out.write(' ');
      if (_jspx_meth_c_if_9(_jspx_page_context))
        return;
      out.write(">\r\n\t\t      \t\t");
      // When Path is writeable, a Volume-filtered selector tied to _PathVolume is written right
      // after the volume input.
      if (_jspx_meth_c_if_10(_jspx_page_context))
        return;
      out.write("\r\n\t  </TD>\r\n\t</TR>\r\n\t<TR><TD height=\"9\"></TD></TR>\r\n\t \r\n\t  <TR>\r\n\t   \t<TD align=\"left\" colspan=\"2\">\r\n\t        ");
      // Label for the path box, written from the key PathUiHandlerPath and followed by a colon.
      if (_jspx_meth_iman_string_16(_jspx_page_context))
        return;
      out.write(":\r\n\t    </TD>\r\n\t  </TR>\r\n   \t  <TR>  \r\n\t    <TD>\r\n\t         <INPUT type=\"text\" size=\"");
      if (_jspx_meth_iman_string_17(_jspx_page_context))
        return;
      out.write("\" style=\"width:");
      if (_jspx_meth_iman_string_18(_jspx_page_context))
        return;
      out.write("\" name=\"_PathPath\" value=\"");
      // _PathPath is the second half of the onExit volume rule. It is prefilled from
      // Path/value/path.
      if (_jspx_meth_x_out_5(_jspx_page_context))
        return;
      out.write('"');
      out.write(' ');
      // Both Path boxes take DISABLED from the same negated test, so they are always both enabled
      // or both disabled.
      if (_jspx_meth_c_if_11(_jspx_page_context))
        return;
      out.write(">\r\n\t    </TD>\r\n\t\t<TD valign=\"top\">\r\n\t\t   ");
      // Third capture into mode, now from Path/@mode, for the _Path_mode control that follows it.
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\r\n\t\t      ");
      if (_jspx_meth_iman_mooMode_2(_jspx_page_context))
        return;
      out.write("\r\n\t\t</TD>\r\n     </TR>\r\n\t   <SCRIPT>\r\n\t      window.uiObject_Path = new UiObject();\r\n\t      ");
      // Path is registered with the handler name uih_dirMapPath instead of uih_textfield, and no
      // action handler is added for it.
      if (_jspx_meth_c_if_12(_jspx_page_context))
        return;
      out.write("\r\n\t   </SCRIPT>\r\n   </TABLE><BR>\r\n\r\n   ");
      // The bar, the OK button and the cancel button close the form, in that order, before the
      // FORM end tag.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      // The OK helper sets an onClick that calls onExit before submit, because submit() alone
      // would bypass onSubmit.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n</FORM>\r\n");
      // The osFooter tag is written after FORM closes and before BODY closes.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n");
    } catch (Throwable t) {
      // A SkipPageException only means a tag asked to stop, so it is ignored here. Any other
      // throwable first discards buffered output that has not been flushed and then goes to
      // handlePageException. Output already flushed, for instance before either include, has
      // reached the client and stays.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer was set to 8192 bytes, so out always reports a non-zero size and the clear
        // runs whenever out is non-null. It is skipped only when the failure happened before
        // getOut returned.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // _jspx_page_context is null only when getPageContext itself failed. In that case the
        // throwable is neither cleared nor handled here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE and the exception path, so
      // the page context always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every _jspx_meth_ helper follows this pattern. It takes a handler from the matching pool, sets
   * the page context and parent, and calls doStartTag and then doEndTag. If doEndTag returns
   * SKIP_PAGE, it returns true without calling reuse. Otherwise it hands the handler back with
   * reuse and returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // The bundle name is the tag's only attribute, which is why it borrows from the bundle pool.
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // Only doEndTag decides here. This tag has no body, so the doStartTag result is stored and not
    // tested.
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Returning the handler lets the next request's call to get receive this instance instead of a
    // new one.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same pool and key as the helper above, but with bundle FwResources. The two run one after the
   * other at the top of the page.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Parses a constant document holding a single empty edas element. Because no scope is given, the
   * result is stored under the var name in page scope.
   */
  private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    // The XML is a fixed literal and not request data, so every x:out select on this page
    // evaluates against the same empty element.
    _jspx_th_x_parse_0.setXml("<edas></edas>");
    // The name edasXml must match the $edasXml prefix used by all seven x:out selects.
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Looks up the key ProductName. Whatever the tag writes lands between the TITLE tags, because
   * _jspService calls this helper right after writing the opening tag.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Sets no attributes beyond the page context and parent, so the handler comes from a pool with
   * no attribute list.
   */
  private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Runs before the inline script. That script's calls to postUiHandlerEvent,
   * addToNotificationList and UiObject do not appear in the page's own script text.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Attribute-free tag written into the head between uihandlerTools and validateNumberScripts.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Attribute-free tag written into the head just before osScripts.
   */
  private boolean _jspx_meth_iman_validateNumberScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:validateNumberScripts
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
    _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validateNumberScripts_0.setParent(null);
    int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  /**
   * Last of the head tags, written right before the inline SCRIPT block that defines onInit.
   */
  private boolean _jspx_meth_iman_osScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Uses the same key, General.provideMandatoryAttribute, as _jspx_meth_iman_string_2. Each place
   * in the page has its own helper and its own pooled handler.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("General.provideMandatoryAttribute");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("General.provideMandatoryAttribute");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * The key Creator.InvalidContainerName supplies the alert text for an empty context field.
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Creator.InvalidContainerName");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Evaluates ${taskId} by searching the page, request, session and application scopes in that
   * order. With escapeXml at its default, < and & are written as entities, and a missing attribute
   * writes an empty string.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is an EL expression string that the tag evaluates when it runs, not a literal to
    // be printed.
    _jspx_th_c_out_0.setValue("${taskId}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Sets the page attribute eDirCommandString to the literal create. Because value is given as an
   * attribute, this c:set has no body and borrows from the var-and-value pool.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_nobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("eDirCommandString");
    _jspx_th_c_set_0.setValue("create");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Instruction text used only when createClassName equals Country.
   */
  private boolean _jspx_meth_iman_string_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("Creator.CountrySelectPrompt");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Instruction text for every createClassName other than Country.
   */
  private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("Creator.GenericSelectPrompt");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * The test becomes false when edasRights is absent: EL yields null for the path, and the test
   * treats null as false. The hidden eDir$target$CN input is then skipped.
   */
  private boolean _jspx_meth_c_if_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // Each field's c:if tests read edasRights.target.<field>.writeable. Adding a field means
    // following the same path with its own name.
    _jspx_th_c_if_0.setTest("${edasRights.target.CN.writeable}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // IfTag's doStartTag returns SKIP_BODY or EVAL_BODY_INCLUDE, so the body writes straight into
    // out without buffering. Its doAfterBody returns SKIP_BODY, so the loop runs once.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n            <INPUT type=\"hidden\" name=\"eDir$target$CN\" value=\"");
        // The nested c:out gets this c:if as its parent and writes into the same out. A true
        // result means the page is ending, so the method returns at once and this c:if handler
        // does not go back to its pool.
        if (_jspx_meth_c_out_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\">\r\n         ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes ${eDir$target$CN} as the hidden input's value. onExit later searches this value for the
   * text <value and passes it to getValueFromXml.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    // The parent is the enclosing c:if, passed in by the caller as a JspTag and cast to Tag.
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_1.setValue("${eDir$target$CN}");
    _jspx_th_c_out_1.setEscapeXml("false");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * The key UI.textboxSize feeds the size attribute of the name box. The same key is looked up
   * again for each text box on the page.
   */
  private boolean _jspx_meth_iman_string_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * The key UI.textboxPixel feeds the CSS width of the name box. The same key is used for every
   * other text box.
   */
  private boolean _jspx_meth_iman_string_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * The exact opposite of _jspx_meth_c_if_0. It writes the bare word DISABLED into the input tag
   * when CN is not writeable, which includes the case where edasRights is absent, since the
   * negation of null is true in EL.
   */
  private boolean _jspx_meth_c_if_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    // The leading ! negates the whole property path. Removing it would make this tag and
    // _jspx_meth_c_if_0 fire together.
    _jspx_th_c_if_1.setTest("${!edasRights.target.CN.writeable}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * This c:set takes its value from its body. SetTag buffers its body, so the code pushes a
   * BodyContent that nested tags see through getOut. The x:out inside writes into that buffer, and
   * doEndTag stores the buffered text, trimmed, as the page attribute mode.
   */
  private boolean _jspx_meth_c_set_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    // Skipping the body would leave the buffer unused. Only a non-SKIP_BODY result reaches
    // pushBody.
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      // pushBody is needed only when the handler asked for buffering. With EVAL_BODY_INCLUDE, the
      // body would write straight to the current out.
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE) {
        // After this, _jspx_page_context.getOut() returns the BodyContent. That is how
        // _jspx_meth_x_out_0 ends up writing into the capture instead of the page.
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_0(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the page's writer before doEndTag. Without it, the rest of the page would keep
      // writing into the captured body.
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Goes back to the var-only pool shared with the other two body-capturing c:set helpers.
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Fetches out from the page context instead of receiving it, so after the caller's pushBody it
   * writes into the c:set buffer. The select matches nothing in the empty edas element, so mode
   * ends up as an empty string.
   */
  private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
    // Reads the mode attribute of the CN element. The Host_Server and Path helpers read the same
    // attribute from their own elements.
    _jspx_th_x_out_0.setSelect("$edasXml/edas/CN/@mode");
    int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Writes the control named _CN_mode with multi set to true. It must run after
   * _jspx_meth_c_set_1, because that is what sets mode.
   */
  private boolean _jspx_meth_iman_mooMode_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    _jspx_th_iman_mooMode_0.setName("_CN_mode");
    // The tag receives the expression text ${mode}, not its value. Any evaluation happens when the
    // tag runs, so mode must already be set by then.
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    _jspx_th_iman_mooMode_0.setMulti("true");
    int _jspx_eval_iman_mooMode_0 = _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  /**
   * Writes two script calls that register CN with uih_textfield and uiah_textfield, only when CN
   * is writeable. They land inside the SCRIPT element already open in _jspService.
   */
  private boolean _jspx_meth_c_if_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${edasRights.target.CN.writeable}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        // The field name 'CN' in these calls matches the uiObject_CN variable created just before
        // the c:if.
        out.write("\r\n         addToNotificationList('CN', 'uih_textfield');\r\n         addActionHandler('CN', 'uiah_textfield');\r\n      ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Writes the hidden eDir$target$Host_Server input when Host_Server is writeable. onExit reads
   * this input by name, so its name must not change.
   */
  private boolean _jspx_meth_c_if_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent(null);
    _jspx_th_c_if_3.setTest("${edasRights.target.Host_Server.writeable}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n            <INPUT type=\"hidden\" name=\"eDir$target$Host_Server\" value=\"");
        if (_jspx_meth_c_out_2(_jspx_th_c_if_3, _jspx_page_context))
          return true;
        out.write("\">\r\n         ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Writes ${eDir$target$Host_Server} as the hidden value. onExit checks it for the text <value.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_3);
    _jspx_th_c_out_2.setValue("${eDir$target$Host_Server}");
    _jspx_th_c_out_2.setEscapeXml("false");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Prefills the visible host box from $edasXml/edas/Host_Server/value. It has no parent tag, so
   * it writes directly into the page.
   */
  private boolean _jspx_meth_x_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    _jspx_th_x_out_1.setParent(null);
    // The select walks edas, then Host_Server, then value. In the empty document the first step
    // below edas already matches nothing.
    _jspx_th_x_out_1.setSelect("$edasXml/edas/Host_Server/value");
    int _jspx_eval_x_out_1 = _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
    return false;
  }

  /**
   * Size key for the host box, the same key as the name box.
   */
  private boolean _jspx_meth_iman_string_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Pixel width key for the host box, the same key as the name box.
   */
  private boolean _jspx_meth_iman_string_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent(null);
    _jspx_th_iman_string_9.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * Writes DISABLED for the host box under the negated Host_Server test, the opposite of
   * _jspx_meth_c_if_3 and _jspx_meth_c_if_5.
   */
  private boolean _jspx_meth_c_if_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent(null);
    _jspx_th_c_if_4.setTest("${!edasRights.target.Host_Server.writeable}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  /**
   * Wraps the host object selector so that it is written only when Host_Server is writeable.
   */
  private boolean _jspx_meth_c_if_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_5 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_5.setPageContext(_jspx_page_context);
    _jspx_th_c_if_5.setParent(null);
    _jspx_th_c_if_5.setTest("${edasRights.target.Host_Server.writeable}");
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n            ");
        // The nested selector gets this c:if as its parent. A true result ends the page before
        // this handler returns to its pool.
        if (_jspx_meth_iman_os_0(_jspx_th_c_if_5, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }

  /**
   * Object selector bound to the control _Host_Server, with a single type filter and
   * showSubClasses false. It sets no history, so it borrows from the pool without history, unlike
   * the Path selector.
   */
  private boolean _jspx_meth_iman_os_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_5);
    // The type filter is a fixed string. The control name must match the visible input's name
    // exactly.
    _jspx_th_iman_os_0.setTypeFilter("NCP Server");
    _jspx_th_iman_os_0.setControl("_Host_Server");
    _jspx_th_iman_os_0.setShowSubClasses("false");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  private boolean _jspx_meth_c_set_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("mode");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_2(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Writes into the buffer pushed by _jspx_meth_c_set_2. In the empty document it writes nothing.
   */
  private boolean _jspx_meth_x_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
    _jspx_th_x_out_2.setSelect("$edasXml/edas/Host_Server/@mode");
    int _jspx_eval_x_out_2 = _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /**
   * Writes _Host_Server_mode from the mode captured in _jspx_meth_c_set_2, with multi true.
   */
  private boolean _jspx_meth_iman_mooMode_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_1.setParent(null);
    _jspx_th_iman_mooMode_1.setName("_Host_Server_mode");
    _jspx_th_iman_mooMode_1.setValue("${mode}");
    _jspx_th_iman_mooMode_1.setMulti("true");
    int _jspx_eval_iman_mooMode_1 = _jspx_th_iman_mooMode_1.doStartTag();
    if (_jspx_th_iman_mooMode_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
    return false;
  }

  /**
   * Registers Host_Server with the textfield notification and action handlers when it is
   * writeable, inside the SCRIPT element opened just before.
   */
  private boolean _jspx_meth_c_if_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_6 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_6.setPageContext(_jspx_page_context);
    _jspx_th_c_if_6.setParent(null);
    _jspx_th_c_if_6.setTest("${edasRights.target.Host_Server.writeable}");
    int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
    if (_jspx_eval_c_if_6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n         addToNotificationList('Host_Server', 'uih_textfield');\r\n         addActionHandler('Host_Server', 'uiah_textfield');\r\n      ");
        int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
    return false;
  }

  /**
   * The key Creator.Context labels the context box. _jspService puts the red asterisk after it.
   */
  private boolean _jspx_meth_iman_string_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_10 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_10.setParent(null);
    _jspx_th_iman_string_10.setKey("Creator.Context");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  /**
   * Size key for the context box.
   */
  private boolean _jspx_meth_iman_string_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_11 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_11.setParent(null);
    _jspx_th_iman_string_11.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  /**
   * Pixel width key for the context box.
   */
  private boolean _jspx_meth_iman_string_12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_12 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_12.setParent(null);
    _jspx_th_iman_string_12.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }

  private boolean _jspx_meth_c_if_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_7 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_7.setPageContext(_jspx_page_context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${true}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n      ");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  /**
   * The key PathUiHandlerVolume labels the volume box. _jspService adds the colon.
   */
  private boolean _jspx_meth_iman_string_13(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_13 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_13.setParent(null);
    _jspx_th_iman_string_13.setKey("PathUiHandlerVolume");
    int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
    if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
    return false;
  }

  /**
   * Writes the hidden eDir$target$Path input when Path is writeable. Its value comes from
   * _jspx_meth_c_out_3.
   */
  private boolean _jspx_meth_c_if_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n            <INPUT type=\"hidden\" name=\"eDir$target$Path\" value=\"");
        if (_jspx_meth_c_out_3(_jspx_th_c_if_8, _jspx_page_context))
          return true;
        out.write("\">\r\n         ");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * Writes ${eDir$target$Path} as the hidden value. Its parent is the Path c:if.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_8);
    _jspx_th_c_out_3.setValue("${eDir$target$Path}");
    _jspx_th_c_out_3.setEscapeXml("false");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Fills the hidden _PathType from Path/value/type, which in the empty document is an empty
   * string.
   */
  private boolean _jspx_meth_x_out_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent(null);
    _jspx_th_x_out_3.setSelect("$edasXml/edas/Path/value/type");
    int _jspx_eval_x_out_3 = _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  private boolean _jspx_meth_iman_string_14(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_14 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_14.setParent(null);
    _jspx_th_iman_string_14.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
    if (_jspx_th_iman_string_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
    return false;
  }

  private boolean _jspx_meth_iman_string_15(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_15 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_15.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_15.setParent(null);
    _jspx_th_iman_string_15.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_15 = _jspx_th_iman_string_15.doStartTag();
    if (_jspx_th_iman_string_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
    return false;
  }

  /**
   * Prefills _PathVolume from Path/value/volume, the box that onExit checks against the path.
   */
  private boolean _jspx_meth_x_out_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent(null);
    _jspx_th_x_out_4.setSelect("$edasXml/edas/Path/value/volume");
    int _jspx_eval_x_out_4 = _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /**
   * Writes DISABLED on the volume box under the negated Path test, the same test that
   * _jspx_meth_c_if_11 applies to the path box.
   */
  private boolean _jspx_meth_c_if_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_9 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_9.setPageContext(_jspx_page_context);
    _jspx_th_c_if_9.setParent(null);
    _jspx_th_c_if_9.setTest("${!edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }

  /**
   * Wraps the Volume selector so that it appears only when Path is writeable.
   */
  private boolean _jspx_meth_c_if_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_10 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_10.setPageContext(_jspx_page_context);
    _jspx_th_c_if_10.setParent(null);
    _jspx_th_c_if_10.setTest("${edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_10 = _jspx_th_c_if_10.doStartTag();
    if (_jspx_eval_c_if_10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t      \t\t   ");
        if (_jspx_meth_iman_os_1(_jspx_th_c_if_10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t      \t\t");
        int evalDoAfterBody = _jspx_th_c_if_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_10);
    return false;
  }

  /**
   * Object selector for _PathVolume, filtered to Volume, with showSubClasses false. Because it
   * also sets history, it borrows from the pool whose tags set history.
   */
  private boolean _jspx_meth_iman_os_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_1 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_10);
    _jspx_th_iman_os_1.setTypeFilter("Volume");
    _jspx_th_iman_os_1.setControl("_PathVolume");
    // History is the attribute that sets this selector apart from the host selector. Removing it
    // would require the pool without history.
    _jspx_th_iman_os_1.setHistory("true");
    _jspx_th_iman_os_1.setShowSubClasses("false");
    int _jspx_eval_iman_os_1 = _jspx_th_iman_os_1.doStartTag();
    if (_jspx_th_iman_os_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_showSubClasses_history_control_nobody.reuse(_jspx_th_iman_os_1);
    return false;
  }

  /**
   * The key PathUiHandlerPath labels the path box.
   */
  private boolean _jspx_meth_iman_string_16(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_16 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_16.setParent(null);
    _jspx_th_iman_string_16.setKey("PathUiHandlerPath");
    int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
    if (_jspx_th_iman_string_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
    return false;
  }

  /**
   * Size key for the path box.
   */
  private boolean _jspx_meth_iman_string_17(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_17 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_17.setParent(null);
    _jspx_th_iman_string_17.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
    if (_jspx_th_iman_string_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
    return false;
  }

  /**
   * Pixel width key for the path box.
   */
  private boolean _jspx_meth_iman_string_18(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_18 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_18.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_18.setParent(null);
    _jspx_th_iman_string_18.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_18 = _jspx_th_iman_string_18.doStartTag();
    if (_jspx_th_iman_string_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
    return false;
  }

  /**
   * Prefills _PathPath from Path/value/path, the other field in the onExit volume rule.
   */
  private boolean _jspx_meth_x_out_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent(null);
    _jspx_th_x_out_5.setSelect("$edasXml/edas/Path/value/path");
    int _jspx_eval_x_out_5 = _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Writes DISABLED on the path box under the negated Path test, matching the volume box.
   */
  private boolean _jspx_meth_c_if_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_11 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_11.setPageContext(_jspx_page_context);
    _jspx_th_c_if_11.setParent(null);
    _jspx_th_c_if_11.setTest("${!edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_11 = _jspx_th_c_if_11.doStartTag();
    if (_jspx_eval_c_if_11 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_11);
    return false;
  }

  private boolean _jspx_meth_c_set_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_6(_jspx_th_c_set_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  /**
   * Writes into the buffer pushed by _jspx_meth_c_set_3, reading the mode attribute of the Path
   * element.
   */
  private boolean _jspx_meth_x_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_6 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_6.setPageContext(_jspx_page_context);
    _jspx_th_x_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_3);
    _jspx_th_x_out_6.setSelect("$edasXml/edas/Path/@mode");
    int _jspx_eval_x_out_6 = _jspx_th_x_out_6.doStartTag();
    if (_jspx_th_x_out_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_6);
    return false;
  }

  /**
   * Writes _Path_mode from the mode captured by _jspx_meth_c_set_3, with multi true.
   */
  private boolean _jspx_meth_iman_mooMode_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_2 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_2.setParent(null);
    _jspx_th_iman_mooMode_2.setName("_Path_mode");
    _jspx_th_iman_mooMode_2.setValue("${mode}");
    _jspx_th_iman_mooMode_2.setMulti("true");
    int _jspx_eval_iman_mooMode_2 = _jspx_th_iman_mooMode_2.doStartTag();
    if (_jspx_th_iman_mooMode_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_2);
    return false;
  }

  /**
   * Registers Path with uih_dirMapPath when it is writeable. Unlike CN and Host_Server, it adds no
   * action handler.
   */
  private boolean _jspx_meth_c_if_12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_12 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_12.setPageContext(_jspx_page_context);
    _jspx_th_c_if_12.setParent(null);
    _jspx_th_c_if_12.setTest("${edasRights.target.Path.writeable}");
    int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
    if (_jspx_eval_c_if_12 != Tag.SKIP_BODY) {
      do {
        // The body goes into the SCRIPT element where uiObject_Path was just created.
        out.write("\r\n\t         addToNotificationList('Path', 'uih_dirMapPath');\r\n\t      ");
        int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_12);
    return false;
  }

  /**
   * Attribute-free tag written just after the table and its line break, ahead of the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button uses the key OK. Its click handler calls onExit and submits only when the result
   * is not false.
   */
  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    // The onClick text is JavaScript emitted as is. It must call onExit itself, because submit()
    // does not run the form's onSubmit.
    _jspx_th_iman_button_0.setOnClick("if(onExit() != false) document.forms[0].submit()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Attribute-free cancel button, written after the OK button and before the FORM end tag.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Attribute-free footer tag, the last tag written before the closing BODY and HTML tags.
   */
  private boolean _jspx_meth_iman_osFooter_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
