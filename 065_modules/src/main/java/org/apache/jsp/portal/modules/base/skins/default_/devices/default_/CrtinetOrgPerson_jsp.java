/*
 * Serves one HTML page whose form asks for a new object's cn, uid, sn, a container context and a
 * password, and posts it to "webacc" with eDirCommand set to "create". _jspInit builds one handler
 * pool per tag shape before the first request. _jspService then writes the page top to bottom,
 * calling one private helper per tag. Each helper borrows a handler from its pool, sets the
 * attributes, runs doStartTag and doEndTag, and returns true when the page must stop; otherwise it
 * hands the handler back. Lookups go through a per-request JSPConduit and through edasXml, which
 * x:parse fills from a fixed document near the top, before any x:out or x:set reads it.
 * _jspDestroy releases the pools.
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The container drives this class through _jspInit, _jspService for each request and _jspDestroy.
 * The JspSourceDependent side only reports, through getDependants, the four tag library
 * descriptors the page is built on.
 */
public final class CrtinetOrgPerson_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static and shared by every instance, filled once by the static block below and never changed
   * afterwards in this class.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 4 matches the four descriptors added next, so the Vector never has to grow.
    _jspx_dependants = new java.util.Vector(4);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/fmt.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Each pool serves handlers for one tag name with one fixed set of attributes, named in the
   * field's suffix; "nobody" marks tags used without a body. Handlers are reused across requests,
   * so every helper sets all of its attributes again before doStartTag.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mvedScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_dialogScripts_nobody;
  /**
   * Unlike most pools here, this one serves iman:toScript tags that have a body, each wrapping a
   * nested iman:string tag.
   */
  private TagHandlerPool _jspx_tagPool_iman_toScript;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;
  /**
   * Shared by all nine c:if tags on the page; they differ only in the test expression each helper
   * sets.
   */
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  /**
   * Used by the three c:set tags that take their value from a body holding an x:out, as opposed to
   * the value-attribute form in the pool above.
   */
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;
  private TagHandlerPool _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor;
  private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Returns the static Vector itself, so a caller that changes the list changes it for every
   * instance of the page.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Makes a request or conduit value fit inside a double-quoted HTML attribute by replacing the
   * five markup characters with entities and copying every other character unchanged; for example
   * a"b<c becomes a&#034;b&lt;c. A null input comes back as null, and JspWriter.print then writes
   * the text "null".
   */
  private static String escapeAttribute(String s) {
    if (s == null) {
      return s;
    }
    // Sized to the input length; each escape adds characters, so the buffer may grow, which
    // changes nothing in the result.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        // Numeric references are used for both quote characters, so the result also fits inside
        // single-quoted attributes.
        case '"': sb.append("&#034;"); break;
        case '\'': sb.append("&#039;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Runs once before the first request. Every helper below calls get on one of these fields, so
   * _jspService depends on this having run; a pool left null would fail with a
   * NullPointerException at its first tag.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_uihandlerTools_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validateNumberScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialogScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_toScript = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Called once when the page is taken out of service, and releases the handlers held by each
   * pool. The pools are not recreated here, so no request may reach _jspService after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validateNumberScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_dialogScripts_nobody.release();
    _jspx_tagPool_iman_toScript.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_c_set_var_value_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
    _jspx_tagPool_x_set_var_select_scope_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
    _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Writes the whole page for one request in document order. Plain markup is written directly, and
   * each tag is delegated to a helper; when a helper returns true the method returns at once,
   * leaving the rest of the page unwritten. The finally block releases the page context on every
   * path, including those early returns.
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
      // Set before the page context is created, so the writer it opens uses UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page, session on, an 8192-character buffer with autoflush. Because output is
      // buffered, the catch block below can still discard it on failure as long as nothing has
      // been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // The two stringtable tags name the DevResources and FwResources bundles, and they run
      // before any iman:string tag on the page.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');

    //Get the JSP Conduit to be used in the creation wizard
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Both string tables are named on the conduit before the first c.string or c.var call below,
    // which keeps those lookups after this setup.
    c.stringTable("FwResources");
    c.stringTable("BaseResources");

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Stores the parse result of the fixed text "<edas></edas>" under edasXml. The later x:out
      // and x:set tags select paths such as edas/cn/value and edas/sn/@mode under it, and with
      // this fixed empty root those paths match no nodes, so the fields start empty.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      // The window title is the ProductName string.
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write("\n\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_dialogScripts_0(_jspx_page_context))
        return;
      // onInit focuses the _cn field when the page loads. onExit runs on submit and cancels it at
      // the first failed check: notifyAllOfExit, then each of the hidden cn, uid and sn values
      // must contain the text '<value'. A failed check shows the provideMandatoryAttribute message
      // filled in with that attribute's label.
      out.write("\n\n   <SCRIPT>\n      function onInit()\n      {\n         var form = document.forms[0];\n         form._cn.focus();\n         returnFromOS();\n      }\n\n      function onExit()\n      {\n         var form=document.forms[0];\n\n         var success = notifyAllOfExit();\n         if(!success)\n         {\n            return false;\n         }\n         if(form.eDir$target$cn.value.indexOf('<value')<0)\n         {\n            alert(formatMessage(\"");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\", [\"");
      // The cn label argument is Creator.NamePrompt with TranslatedClass filled in, passed through
      // eMFrameUtils.toScript because it lands inside a double-quoted script string.
      out.print( eMFrameUtils.toScript( JSPConduit.formatMessage(c.string("Creator.NamePrompt"),
							new String[] { c.var("TranslatedClass")})) );
      out.write("\"]));\n            return false;\n         }\n\n         if(form.eDir$target$uid.value.indexOf('<value')<0)\n         {\n            alert(formatMessage(\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\", [\"");
      // For uid the argument comes from an iman:toScript tag that wraps the Attribute.uid string,
      // rather than from a direct toScript call as for cn.
      if (_jspx_meth_iman_toScript_0(_jspx_page_context))
        return;
      out.write("\"]));\n            return false;\n         }\n         if(form.eDir$target$sn.value.indexOf('<value')<0)\n         {\n            alert(formatMessage(\"");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\", [\"");
      if (_jspx_meth_iman_toScript_1(_jspx_page_context))
        return;
      // The container must be non-empty only when createContext is not a radio group; with radio
      // buttons this check is skipped.
      out.write("\"]));\n            return false;\n         }\n\n\n\n         var containerInput = document.form.eDir$target$createContext.value;\n         var radioButton = (form.eDir$target$createContext[0] && form.eDir$target$createContext[0].type == \"radio\");\n         if(!radioButton)\n         {\n            if ((containerInput==null) || (containerInput.length==0))\n            {\n               alert(\"");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("\");\n               return false;\n            }\n         }\n\n         if (document.form.edirpassword.value != document.form.retypepassword.value)\n         {\n            alert(\"");
      // Mismatched password fields block the submit with the PassDontMatch text and put focus back
      // on the first field.
      out.print( c.string("CreateUser.PassDontMatch") );
      // An empty password does not block creation outright. It opens the checkPassword dialog
      // written further down and cancels this submit, and the dialog's OK image then calls
      // submitForm.
      out.write("\");\n            document.form.edirpassword.focus();\n            return false;\n         }\n\n         if (document.form.edirpassword.value.length == 0)\n         {\n            activateImanDialog('checkPassword');\n            return false;\n\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // submitForm calls form.submit(), which does not fire the onSubmit handler, so onExit is not
      // run again on that path. checkDefaultKey treats Enter (13) as a submit: it runs onExit,
      // submits only if onExit did not return false, and always returns false so the browser does
      // not submit a second time.
      out.write("\n         }\n\n         return true;\n      }\n\n      function submitForm()\n      {\n         document.form.submit();\n      }\n\n\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n      function enableTemplate(control)\n      {\n         with(document.forms[0])\n         {\n            var tf = eDir$target$createSourceObjectForClone;\n            if (control.checked == true)\n            {\n               tf.disabled = false;\n               tf.style.backgroundColor = ENABLED_COLOR;\n            }\n            else\n            {\n               tf.disabled = true;\n               tf.value = \"\";\n               tf.style.backgroundColor = DISABLED_COLOR;\n            }\n         }\n      }\n\n\t   function checkDefaultKey(evt)\n      {\n         var form = document.forms[0];\n         var keyCode = evt.which ? evt.which : evt.keyCode;\n         // 13 is the Enter key code\n         if (keyCode == 13)\n         {\n            if(onExit() != false)\n            {\n               document.forms[0].submit();\n               return false;\n");
      // The form posts to webacc, and onSubmit routes a normal submit through onExit.
      out.write("            }\n            return false;\n         }\n         return true;\n      }\n   </SCRIPT>\n</HEAD>\n\n\n<body onLoad=\"onInit();\">\n<FORM name=\"form\" method=\"post\" action=\"webacc\" onSubmit=\"return onExit();\">\n\n   <!---- EDAS and System Variables ---->\n   <INPUT type=hidden name=\"taskId\" value=\"");
      // taskId is carried through from the request context into a hidden field.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // These hidden fields have fixed values. Together with taskId and the class name they tell
      // the receiving side which command to run and which states follow.
      out.write("\">\n   <INPUT type=hidden name=\"eDirCommand\" value=\"create\">\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\" value=\"eDasServiceAccess\">\n   <INPUT type=hidden name=\"eDir$target$createClassName\" value=\"");
      // The class to create comes from ${createClassName}, written by c:out.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      // The three conduit variables go through escapeAttribute because they are placed inside
      // double-quoted value attributes.
      out.print( escapeAttribute(c.var("TranslatedClass")));
      out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print( escapeAttribute(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"targetNames\" value=\"");
      out.print( escapeAttribute(c.var("targetNames")));
      out.write("\">\n\n   ");
      // Sets eDirCommandString to "create" in page scope, the JSTL default.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n\n   <!---- Shared Form Code ---->\n\n   ");
 // The header title is the Creator.Create text with TranslatedClass filled in, and the icon values
 // use GifName and TranslatedClass. All three are set on the shared conduit before the include
 // below runs, so they are already in place while the included page executes.
 c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("Creator.Create"), new String[] {c.var("TranslatedClass")}));
		c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
		c.set("TaskHeader.iconAlt", c.var("TranslatedClass"));
      out.write("\n   ");
		// The include flushes everything buffered so far before the header is written. After this
		// point the catch block can no longer take back that part of the output.
		JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   <!---- UI Created by UiHandlers ---->\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n\n\n   <TR><TD height=\"27\"></TD></TR>\n\n   ");
      out.write("\n   <TR>\n      <TD align=\"left\">\n         ");
      // The label for the cn row is the LDAPName string.
      out.print( c.string("LDAPName") );
      out.write(":&nbsp;\n      </TD>\n      <TD>\n         ");
      // When cn is writeable, a hidden eDir$target$cn field is written next to the visible one;
      // onExit's '<value' check reads that hidden field.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("\n         <INPUT type=\"text\" name=\"_cn\" id=\"spinner_cn\" value=\"");
      // With the fixed edasXml the selected edas/cn/value node does not exist, so the field starts
      // empty.
      if (_jspx_meth_x_out_0(_jspx_page_context))
        return;
      out.write("\" size=");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      // The limit of 64 here matches the bounds 1 and 64 given to uiObject_cn in the script below.
      out.write("\"  maxlength=64 onChange='return validateLengthField(this, 1, 64); postUiHandlerEvent(\"cn\", \"change\")'");
      // The test is the negation of the one in c_if_0, so exactly one of the two applies:
      // writeable gives the hidden field, otherwise the input is rendered DISABLED.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write(" onkeypress=\"return checkDefaultKey(event)\"  >\n      </TD>\n      <TD valign=\"top\">\n         ");
      // Sets the page variable mode from the cn node's mode attribute, and the mooMode tag right
      // after reads ${mode}. The uid and sn rows reuse the same variable name, so each c:set must
      // stay directly before its own mooMode.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_cn = new UiObject();\n      ");
      // Registers cn with the notification list and action handler only when cn is writeable.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      // The bounds 1 and 64 and the type "string" describe the cn field to its UiObject.
      out.write("\n   </SCRIPT>\n   <SCRIPT>\n      window.uiObject_cn.m_lowerBound = 1;\n      window.uiObject_cn.m_upperBound = 64;\n      window.uiObject_cn.m_type = \"string\";\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n\n   ");
      out.write("\n   <TR>\n      <TD align=\"left\">\n         ");
      // The uid label is looked up directly from the conduit here and goes through toScript before
      // being printed.
      out.print( eMFrameUtils.toScript( c.string("Attribute.uid") ) );
      out.write(":&nbsp;\n      </TD>\n      <TD>\n         ");
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      out.write("\n         <INPUT type=\"text\" name=\"_uid\" id=\"spinner_uid\" value=\"");
      // Like cn, this starts empty because edas/uid/value has no node under the fixed document.
      if (_jspx_meth_x_out_2(_jspx_page_context))
        return;
      out.write("\" maxlength=\"64\" size=");
      if (_jspx_meth_iman_string_9(_jspx_page_context))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iman_string_10(_jspx_page_context))
        return;
      out.write("\"  ");
      // DISABLED when uid is not writeable, the reverse of c_if_3.
      if (_jspx_meth_c_if_4(_jspx_page_context))
        return;
      out.write(" onkeypress=\"return checkDefaultKey(event)\"  >\n      </TD>\n      <TD valign=\"top\">\n         ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_1(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_uid = new UiObject();\n      ");
      // Handlers are registered only for a writeable uid.
      if (_jspx_meth_c_if_5(_jspx_page_context))
        return;
      // uid gets null bounds and carries only the type, unlike cn's 1 to 64; the input's maxlength
      // of 64 still applies in the browser.
      out.write("\n   </SCRIPT>\n   <SCRIPT>\n      window.uiObject_uid.m_lowerBound = null;\n      window.uiObject_uid.m_upperBound = null;\n      window.uiObject_uid.m_type = \"string\";\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n\n   ");
      out.write("\n   <TR>\n      <TD align=\"left\" >\n         ");
      out.print( eMFrameUtils.toScript( c.string("Attribute.sn") ) );
      out.write(":&nbsp;\n      </TD>\n      <TD>\n         ");
      // Writeable sn gets a hidden eDir$target$sn field, which onExit checks for '<value'.
      if (_jspx_meth_c_if_6(_jspx_page_context))
        return;
      out.write("\n         ");
      // Puts the edas/sn node set in request scope under MVStringEditor_xmlNodeSet, immediately
      // before the multi-value editor for _sn is written.
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      // The sn editor is read-only when sn is not writeable and is set to enforce unique values.
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=\"top\">\n         ");
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\n         ");
      // Uses the mode variable just reset by c_set_3, not the value left over from the uid row.
      if (_jspx_meth_iman_mooMode_2(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_sn = new UiObject();\n      ");
      // sn is registered only with the notification list, using the multi-value editor handler,
      // and gets no action handler.
      if (_jspx_meth_c_if_7(_jspx_page_context))
        return;
      out.write("\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n\n\n   ");
      out.write("\n   <TR>\n      <TD>");
      if (_jspx_meth_iman_string_11(_jspx_page_context))
        return;
      out.write("</TD>\n      <TD>\n         <INPUT type=text name=\"eDir$target$createContext\" value=\"");
      // The context field starts with the request's single target, escaped for the attribute, and
      // accepts up to 256 characters.
      out.print( escapeAttribute(eMFrameUtils.getSingleTarget(request)) );
      out.write("\" size=\"");
      if (_jspx_meth_iman_string_12(_jspx_page_context))
        return;
      out.write("\" style=\"width:");
      if (_jspx_meth_iman_string_13(_jspx_page_context))
        return;
      out.write("\" maxlength=\"256\" onkeypress=\"return checkDefaultKey(event)\">\n         ");
      // Ties the object selector to eDir$target$createContext, filtered by ${CreatorSearchFilter}
      // and with history turned on.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   <SCRIPT>\n      window.uiObject_context = new UiObject();\n      ");
      // The test is always true, and the body is only whitespace.
      if (_jspx_meth_c_if_8(_jspx_page_context))
        return;
      out.write("\n   </SCRIPT>\n   <TR><TD height=\"9\"></TD></TR>\n   <TR><TD height=\"9\"></TD></TR>\n\n\n   ");
 /* User Password */ 
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n  <TR>\n    <TD colspan=\"2\" class=\"smalltext2d\">\n      ");
      //  iman:dialog
      com.novell.emframe.tags.iManDialogTag _jspx_th_iman_dialog_0 = (com.novell.emframe.tags.iManDialogTag) _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor.get(com.novell.emframe.tags.iManDialogTag.class);
      _jspx_th_iman_dialog_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_dialog_0.setParent(null);
      _jspx_th_iman_dialog_0.setId("checkPassword");
      _jspx_th_iman_dialog_0.setTitle( c.string("CreateUser.PasswordPopupTitle") );
      _jspx_th_iman_dialog_0.setWidth("400");
      _jspx_th_iman_dialog_0.setHeight("190");
      _jspx_th_iman_dialog_0.setDialogColor("efeeec");
      _jspx_th_iman_dialog_0.setTitleBarColor("458ab9");
      int _jspx_eval_iman_dialog_0 = _jspx_th_iman_dialog_0.doStartTag();
      // SKIP_BODY omits the body entirely. Any result other than EVAL_BODY_INCLUDE sends the body
      // into a BodyContent: out is replaced by pushBody and restored by popBody below, so those
      // two calls must stay paired or the rest of the page would go into the dialog's buffer.
      if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iman_dialog_0 != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iman_dialog_0.setBodyContent((BodyContent) out);
          _jspx_th_iman_dialog_0.doInitBody();
        }
        // Runs the body once, and again each time doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\n      <div class=\"marginleft1 instructions\"><b>");
          out.print( c.string("CreateUser.PasswordPopupInstruction") );
          // The two blankPassword radios post "true" (the preselected choice) or "false" with the
          // form.
          out.write("</b></div>\n      <div class=\"marginleft2 margintop3\"><input type=\"radio\" name=\"blankPassword\" value=\"true\" checked=\"checked\"><label>");
          out.print( c.string("CreateUser.PasswordPopupBlankPassword") );
          out.write("</label></div>\n      <div class=\"marginleft2 margintop1\"><input type=\"radio\" name=\"blankPassword\" value=\"false\" ><label>");
          out.print( c.string("CreateUser.PasswordPopupNoPassword") );
          // OK calls submitForm, which skips onExit, so the form is posted with the empty password
          // and the chosen blankPassword value.
          out.write("</label></div>\n      <div style=\"text-align: center; margin-top: 2em\"><img class=\"margin5r\" name=\"OK\" onclick=\"submitForm();\" alt=\"");
          out.print( c.string("Button.OK.alt") );
          out.write("\" src=\"");
          // The image path is the modules URL, then "/dev/images/", then the Button.OK.image
          // string.
          out.print( new StringBuffer().append( c.getModulesUrl()).append("/dev/images/").append( c.string("Button.OK.image")).toString() );
          out.write("\" border=0 >&nbsp;<A href=\"#\" onClick=\"javascript:deactivateImanDialog('checkPassword');return false\"><img class=\"margin5r\" name=\"Cancel\" alt=\"");
          out.print( c.string("Button.Cancel.alt") );
          out.write("\" src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append( c.string("Button.Cancel.image")).toString());
          out.write("\" border=0 ></A></div>\n      ");
          int evalDoAfterBody = _jspx_th_iman_dialog_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_iman_dialog_0 != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // On SKIP_PAGE the service method returns at once, and the handler is not given back to its
      // pool.
      if (_jspx_th_iman_dialog_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // The handler goes back to the pool only after a normal end tag.
      _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor.reuse(_jspx_th_iman_dialog_0);
      out.write("\n    </TD>\n  </TR>\n\n\n   <TR>\n      <TD colspan=\"2\"><hr noshade size=\"1\"></TD>\n   </TR>\n   <TR><TD height=\"9\"></TD></TR>\n   <TR>\n      <TD class=mediumtext nowrap>");
      out.print( c.string("CreateUser.Password") );
      // The names edirpassword and retypepassword are the ones onExit compares, and each accepts
      // up to 127 characters.
      out.write("</TD>\n      <TD class=smalltext2d><input type=password name=\"edirpassword\" size=\"");
      out.print( c.string("UI.textboxSize") );
      out.write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></TD>\n   </TR>\n   <TR>\n      <TD class=mediumtext nowrap>");
      out.print( c.string("CreateUser.RetypePassword") );
      out.write("</TD>\n      <TD class=smalltext2d><input type=password name=\"retypepassword\" size=\"");
      out.print( c.string("UI.textboxSize") );
      out.write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></TD>\n   </TR>\n\n   <TR>\n      <TD colspan=\"2\" class=\"smalltext2d\">");
      out.print( c.string("CreateUser.PasswordNote") );
      out.write("</TD>\n   </TR>\n\n   <TR><TD height=\"9\"></TD></TR>\n\n   </TABLE><BR>\n\n   ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // The OK button takes the same path as the Enter key: onExit first, then submitForm only if
      // onExit did not return false.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n");
      // The selector footer is written after the form closes and before the body ends.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n\n\n\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. For other failures, out is reset to the original
      // writer, because a pushed body may still be current. Whatever is still buffered is
      // discarded, and handlePageException takes over. Output already flushed, for example by the
      // header include, stays sent.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on every early return and after failures, so the page context
      // is always handed back to the factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs an iman:stringtable tag that names the DevResources bundle. Like every helper here, it
   * returns true only when doEndTag answers SKIP_PAGE, and the caller then stops the page. The
   * handler goes back to its pool only on the false path.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The start result is not examined, because this tag has no body to evaluate.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same shape as the helper above, but names the FwResources bundle; it reuses the same pool,
   * because only the bundle attribute differs.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Runs x:parse on the fixed "<edas></edas>" text and stores the result under edasXml in page
   * scope, the JSTL default; every later XML tag on the page selects from that variable.
   */
  private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    _jspx_th_x_parse_0.setXml("<edas></edas>");
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Writes the ProductName string inside the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the stylesheet reference in the head; the tag takes no attributes.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Writes the UiHandler support into the head. The UiObject, addToNotificationList and
   * addActionHandler calls written later in the page run in the browser after this head content.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Emits the common script block in the head; its output comes before the page's own SCRIPT
   * element.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Emits the number validation scripts; the tag takes no attributes.
   */
  private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:validateNumberScripts
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
    _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validateNumberScripts_0.setParent(null);
    int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  /**
   * Emits the head scripts for the multi-value editor used by the sn row.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Emits the object selector scripts that the iman:os tag in the context row and the onInit call
   * to returnFromOS work with.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Emits the dialog scripts; onExit's activateImanDialog call and the Cancel link's
   * deactivateImanDialog call sit in the page after this output.
   */
  private boolean _jspx_meth_iman_dialogScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dialogScripts
    com.novell.emframe.tags.iManDialogScriptsTag _jspx_th_iman_dialogScripts_0 = (com.novell.emframe.tags.iManDialogScriptsTag) _jspx_tagPool_iman_dialogScripts_nobody.get(com.novell.emframe.tags.iManDialogScriptsTag.class);
    _jspx_th_iman_dialogScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dialogScripts_0.setParent(null);
    int _jspx_eval_iman_dialogScripts_0 = _jspx_th_iman_dialogScripts_0.doStartTag();
    if (_jspx_th_iman_dialogScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_dialogScripts_nobody.reuse(_jspx_th_iman_dialogScripts_0);
    return false;
  }

  /**
   * Writes the provideMandatoryAttribute message used in onExit's cn check.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("General.provideMandatoryAttribute");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes the same message key for the uid check; each use gets its own handler borrowed from the
   * shared pool.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("General.provideMandatoryAttribute");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Runs iman:toScript around a nested iman:string. When the start result is neither SKIP_BODY nor
   * EVAL_BODY_INCLUDE, the nested output goes into a pushed BodyContent that the toScript handler
   * can read, and popBody then restores the writer. If the nested tag asks to skip the page, this
   * returns true from inside the loop.
   */
  private boolean _jspx_meth_iman_toScript_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent(null);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      do {
        // The toScript handler is passed in so the nested tag can name it as its parent.
        if (_jspx_meth_iman_string_3(_jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * Writes the Attribute.uid string with the enclosing toScript handler as its parent, so the text
   * lands in whatever writer that tag made current.
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    // The cast to Tag is needed because the parent arrives as a JspTag, and setParent takes a Tag.
    _jspx_th_iman_string_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_0);
    _jspx_th_iman_string_3.setKey("Attribute.uid");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Writes provideMandatoryAttribute again, this time for onExit's sn check.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("General.provideMandatoryAttribute");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Same body handling as _jspx_meth_iman_toScript_0, but wraps the Attribute.sn string for the sn
   * alert.
   */
  private boolean _jspx_meth_iman_toScript_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_1 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_1.setParent(null);
    int _jspx_eval_iman_toScript_1 = _jspx_th_iman_toScript_1.doStartTag();
    if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_1.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_1.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_5(_jspx_th_iman_toScript_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_1);
    return false;
  }

  /**
   * Writes the Attribute.sn string with the second toScript handler as its parent.
   */
  private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_1);
    _jspx_th_iman_string_5.setKey("Attribute.sn");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Writes the Creator.InvalidContainerName text used when the typed container is empty.
   */
  private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("Creator.InvalidContainerName");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Writes ${taskId} with c:out. escapeXml is not set, so the JSTL default of escaping applies
   * inside the attribute.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${taskId}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes ${createClassName} into the hidden class name field, again with default escaping.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${createClassName}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * The value is the literal "create". No scope is set, so the variable lives in page scope.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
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
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Writes the hidden eDir$target$cn input only when ${edasRights.target.cn.writeable} is true.
   * IfTag runs the body at most once, so the loop ends after its first doAfterBody.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${edasRights.target.cn.writeable}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$cn\" value=\"");
        // The hidden field's value comes from the nested c:out; if that tag asks to skip the page,
        // the true result is passed straight up.
        if (_jspx_meth_c_out_2(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\">\n         ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes ${eDir$target$cn} with c_if_0 as its parent. escapeXml is set to false, so the value is
   * written as it stands.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_2.setValue("${eDir$target$cn}");
    _jspx_th_c_out_2.setEscapeXml("false");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Selects edas/cn/value from edasXml for the visible cn input.
   */
  private boolean _jspx_meth_x_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent(null);
    _jspx_th_x_out_0.setSelect("$edasXml/edas/cn/value");
    int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * The textbox size string gives the cn input's size attribute; the same key is used for uid, the
   * context and both password fields.
   */
  private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * The textbox pixel string gives the width in the cn input's style attribute.
   */
  private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Writes the word DISABLED into the cn input's attributes when cn is not writeable.
   */
  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    _jspx_th_c_if_1.setTest("${!edasRights.target.cn.writeable}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Captures its body, the x:out below, into a BodyContent. Because the tag has a var and no
   * value, c:set stores that captured text, trimmed, as the page variable mode.
   */
  private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_1.setBodyContent((BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        // The nested x:out writes into the pushed body, not to the page, so the mode text never
        // shows up in the HTML.
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Selects the mode attribute of edas/cn; with the fixed document there is no such attribute, so
   * mode ends up empty.
   */
  private boolean _jspx_meth_x_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_1 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    _jspx_th_x_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
    _jspx_th_x_out_1.setSelect("$edasXml/edas/cn/@mode");
    int _jspx_eval_x_out_1 = _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
    return false;
  }

  /**
   * Writes the mode control named _cn_mode from ${mode}, which c_set_1 has just set, with multi
   * set to true.
   */
  private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    _jspx_th_iman_mooMode_0.setName("_cn_mode");
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    _jspx_th_iman_mooMode_0.setMulti("true");
    int _jspx_eval_iman_mooMode_0 = _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  /**
   * Writes the two cn registration calls into the script only when cn is writeable, matching
   * c_if_0.
   */
  private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${edasRights.target.cn.writeable}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n         addToNotificationList('cn', 'uih_textfield');\n         addActionHandler('cn', 'uiah_textfield');\n      ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Writeable uid gets a hidden eDir$target$uid input filled by c_out_3.
   */
  private boolean _jspx_meth_c_if_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent(null);
    _jspx_th_c_if_3.setTest("${edasRights.target.uid.writeable}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$uid\" value=\"");
        if (_jspx_meth_c_out_3(_jspx_th_c_if_3, _jspx_page_context))
          return true;
        out.write("\">\n         ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Writes ${eDir$target$uid} as it stands, with escapeXml false, under c_if_3.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_3);
    _jspx_th_c_out_3.setValue("${eDir$target$uid}");
    _jspx_th_c_out_3.setEscapeXml("false");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Selects edas/uid/value for the visible uid input; it yields nothing under the fixed document.
   */
  private boolean _jspx_meth_x_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent(null);
    _jspx_th_x_out_2.setSelect("$edasXml/edas/uid/value");
    int _jspx_eval_x_out_2 = _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /**
   * Size attribute for the uid input, from the same key as cn.
   */
  private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent(null);
    _jspx_th_iman_string_9.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * Width for the uid input's style, from the same key as cn.
   */
  private boolean _jspx_meth_iman_string_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_10 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_10.setParent(null);
    _jspx_th_iman_string_10.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  /**
   * Writes DISABLED for a uid that is not writeable, so uid follows the same either/or rule as cn.
   */
  private boolean _jspx_meth_c_if_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent(null);
    _jspx_th_c_if_4.setTest("${!edasRights.target.uid.writeable}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  /**
   * Resets mode from the uid node's mode attribute before mooMode_1 reads it, overwriting the cn
   * value.
   */
  private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("mode");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_2.setBodyContent((BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_3(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  private boolean _jspx_meth_x_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
    _jspx_th_x_out_3.setSelect("$edasXml/edas/uid/@mode");
    int _jspx_eval_x_out_3 = _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  /**
   * Writes the mode control named _uid_mode from the mode just set for uid.
   */
  private boolean _jspx_meth_iman_mooMode_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_1.setParent(null);
    _jspx_th_iman_mooMode_1.setName("_uid_mode");
    _jspx_th_iman_mooMode_1.setValue("${mode}");
    _jspx_th_iman_mooMode_1.setMulti("true");
    int _jspx_eval_iman_mooMode_1 = _jspx_th_iman_mooMode_1.doStartTag();
    if (_jspx_th_iman_mooMode_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
    return false;
  }

  /**
   * Writes the uid registration calls only when uid is writeable.
   */
  private boolean _jspx_meth_c_if_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_5 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_5.setPageContext(_jspx_page_context);
    _jspx_th_c_if_5.setParent(null);
    _jspx_th_c_if_5.setTest("${edasRights.target.uid.writeable}");
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n         addToNotificationList('uid', 'uih_textfield');\n         addActionHandler('uid', 'uiah_textfield');\n      ");
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }

  /**
   * Writeable sn gets a hidden eDir$target$sn input filled by c_out_4.
   */
  private boolean _jspx_meth_c_if_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_6 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_6.setPageContext(_jspx_page_context);
    _jspx_th_c_if_6.setParent(null);
    _jspx_th_c_if_6.setTest("${edasRights.target.sn.writeable}");
    int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
    if (_jspx_eval_c_if_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$sn\" value=\"");
        if (_jspx_meth_c_out_4(_jspx_th_c_if_6, _jspx_page_context))
          return true;
        out.write("\">\n         ");
        int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
    return false;
  }

  /**
   * Writes ${eDir$target$sn} as it stands, with escapeXml false, under c_if_6.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_6);
    _jspx_th_c_out_4.setValue("${eDir$target$sn}");
    _jspx_th_c_out_4.setEscapeXml("false");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Stores the edas/sn nodes under MVStringEditor_xmlNodeSet in request scope, not page scope.
   * Under the fixed document that set is empty.
   */
  private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(org.apache.taglibs.standard.tag.common.xml.SetTag.class);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect("$edasXml/edas/sn");
    _jspx_th_x_set_0.setScope("request");
    int _jspx_eval_x_set_0 = _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  /**
   * The readonly attribute is passed the expression text ${!edasRights.target.sn.writeable}, with
   * enforceUnique "true" and the name _sn.
   */
  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.sn.writeable}");
    _jspx_th_iman_mved_0.setEnforceUnique("true");
    _jspx_th_iman_mved_0.setName("_sn");
    int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_enforceUnique_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Resets mode from the sn node's mode attribute before mooMode_2 reads it.
   */
  private boolean _jspx_meth_c_set_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_3.setBodyContent((BodyContent) out);
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_4(_jspx_th_c_set_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  private boolean _jspx_meth_x_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_3);
    _jspx_th_x_out_4.setSelect("$edasXml/edas/sn/@mode");
    int _jspx_eval_x_out_4 = _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /**
   * Writes the mode control named _sn_mode from the mode just set for sn.
   */
  private boolean _jspx_meth_iman_mooMode_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_2 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(com.novell.emframe.tags.iManMooModeTag.class);
    _jspx_th_iman_mooMode_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_2.setParent(null);
    _jspx_th_iman_mooMode_2.setName("_sn_mode");
    _jspx_th_iman_mooMode_2.setValue("${mode}");
    _jspx_th_iman_mooMode_2.setMulti("true");
    int _jspx_eval_iman_mooMode_2 = _jspx_th_iman_mooMode_2.doStartTag();
    if (_jspx_th_iman_mooMode_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_2);
    return false;
  }

  /**
   * Registers sn with the multi-value editor handler only when sn is writeable; unlike cn and uid,
   * no action handler is added.
   */
  private boolean _jspx_meth_c_if_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_7 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_7.setPageContext(_jspx_page_context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${edasRights.target.sn.writeable}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n         addToNotificationList('sn', 'uih_mvStringEditor');\n      ");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  /**
   * Writes the Creator.Context label for the container row.
   */
  private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_11 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_11.setParent(null);
    _jspx_th_iman_string_11.setKey("Creator.Context");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  /**
   * Size for the container input, from the shared textbox size key.
   */
  private boolean _jspx_meth_iman_string_12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_12 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_12.setParent(null);
    _jspx_th_iman_string_12.setKey("UI.textboxSize");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }

  /**
   * Width for the container input's style, from the shared textbox pixel key.
   */
  private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_13 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_13.setParent(null);
    _jspx_th_iman_string_13.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
    if (_jspx_th_iman_string_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
    return false;
  }

  /**
   * The object selector is bound to the eDir$target$createContext field by name, so renaming that
   * input means changing this control attribute as well.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("${CreatorSearchFilter}");
    _jspx_th_iman_os_0.setControl("eDir$target$createContext");
    _jspx_th_iman_os_0.setHistory("true");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * The test ${true} always holds, so the whitespace body is always written into the context row's
   * script.
   */
  private boolean _jspx_meth_c_if_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${true}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * Writes the separator bar above the OK and Cancel buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button uses the "OK" key, and its click script runs onExit before submitForm.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("if(onExit() != false) submitForm();");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Writes the Cancel button; the tag takes no attributes.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Writes the object selector footer after the form has been closed.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
