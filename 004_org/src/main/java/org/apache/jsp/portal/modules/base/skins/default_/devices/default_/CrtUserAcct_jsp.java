/*
 * Builds the create-user form page for each request in _jspService: HTML, inline JavaScript,
 * hidden state fields, input rows, a button bar and a password dialog. _jspInit creates the
 * tag-handler pools, and _jspService and its _jspx_meth_ helpers borrow handlers from them and
 * return each one after its tag ends. _jspDestroy releases the pools. Text and values come from a
 * per-request JSPConduit: localized strings through c.string, request variables through c.var, and
 * settings placed with c.set ahead of the included fragments. Whenever a tag reports SKIP_PAGE,
 * the helper returns true and _jspService stops writing at once.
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

/**
 * One instance serves every request. The pool fields below are the only instance fields, so all
 * per-request state lives in locals and the conduit.
 */
public final class CrtUserAcct_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * The tag library descriptors this page depends on. getDependants hands back this same Vector
   * rather than a copy.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Each pool keeps reusable handlers for one tag used with one fixed set of attributes. The pools
   * stay null until _jspInit runs, so _jspService must not be entered before it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
  /**
   * This pool is shared by both mvedScripts tags: the top-level one in mode mvsel and the one in
   * mode mvie nested in the c:if.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dialogScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_toScript;
  /**
   * iManMvedTag draws on four pools, one per attribute combination. The first has all five
   * attributes (title, location, department). The second has no ignoreCase or minLength
   * (telephone, faxnumber). The third has no minLength (emailaddress). The fourth adds size, mode
   * and biggerBox (description).
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_size_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_otherwise;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor;

  static {
    // The initial capacity of 3 matches the three descriptors added below.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the static list built in the static block, so every call sees the same object.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes text for a double- or single-quoted HTML attribute value. For example, a"b<c becomes
   * a&quot;b&lt;c. A null input returns null.
   */
  private static String encodeAttr(String s) {
    if (s == null)
      return null;
    // The buffer is sized to the input, since escaping only ever makes the text longer.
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
   * Makes text fit inside a quoted JavaScript string literal. Backslash, both quote marks, angle
   * brackets, ampersand, every control character below 0x20 and the two Unicode line and paragraph
   * separators each become a backslash-u escape. All other characters pass through unchanged. A
   * null input returns null, and out.print then writes the text null. Both separators must be
   * escaped because they end a script string literal just as a newline does.
   */
  private static String encodeScriptString(String s) {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch == '\\' || ch == '"' || ch == '\'' || ch == '<' || ch == '>' || ch == '&' || ch < 0x20
          || ch == '\u2028' || ch == '\u2029') {
        // The char widens to an int, and Integer.toHexString drops leading zeros. For example, a
        // double quote (0x22) gives "22" and a newline (0x0a) gives "a".
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        // Pads to four hex digits, so "22" becomes 0022 and "a" becomes 000a. The largest escaped
        // character, 2029 hex, already has four digits and gets no padding.
        for (int j = hex.length(); j < 4; j++)
          sb.append('0');
        sb.append(hex);
      } else {
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Runs once before requests are served and creates every pool from this servlet's config. The
   * helpers call get and reuse on these fields, so they must be set before _jspService runs.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_pageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validateNumberScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_mode_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialogScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_toScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_size_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_otherwise = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit. Once this runs the fields still point at released
   * pools, so no further request may be served.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_pageScripts_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validateNumberScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_dialogScripts_nobody.release();
    _jspx_tagPool_iman_toScript.release();
    _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
    _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody.release();
    _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody.release();
    _jspx_tagPool_c_set_var_value_scope_nobody.release();
    _jspx_tagPool_iman_mved_size_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
    _jspx_tagPool_c_otherwise.release();
    _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor.release();
  }

  /**
   * Writes the page in document order: head and stylesheets, the script-emitting tags, the inline
   * JavaScript, the form with hidden state fields, the input rows, the button bar and the
   * checkPassword dialog. Each early return follows a tag that reported SKIP_PAGE and leaves the
   * response as written up to that point.
   */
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
      // The content type is set before the page context is created, so the writer it hands out
      // encodes UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session required, an 8192-character buffer, and
      // auto-flush on. Output past 8192 characters is therefore flushed instead of raising a
      // buffer overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page-level writer, because out is swapped for a body-content writer
      // during buffered tags. The catch block restores out from it.
      _jspx_out = out;


      out.write('\n');

// All localized text and request variables flow through this conduit. The three string tables are
// registered before the first c.string lookup in the title, and every later label, alert and
// button text is drawn from them.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("BaseResources");
c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("CreateUser.CreateUserTitle"));
      out.write("</TITLE>\n<LINK href=\"");
      // Stylesheet URLs are built from the modules base URL. For example, a base of /m gives
      // /m/dev/css/hf_style.css.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n<LINK href=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_message.css").toString());
      out.write("\" rel=\"stylesheet\" type=\"text/css\">\n");
      // The last argument true flushes what has been written so far before the fragment's output
      // is added.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write('\n');
      // The script-emitting tags run one after another. A true result means a tag asked to skip
      // the rest of the page, so the method returns without writing anything more.
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      // Only when DeviceType is 'browser' does a second mvedScripts tag, in mode mvie, follow the
      // mvsel one above.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_dialogScripts_0(_jspx_page_context))
        return;
      // The script that follows defines every function the form's event handlers call. Localized
      // alert texts are printed into it between the write calls.
      out.write("\n\r\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/javascripts/").toString());
      // parseHomeDirectory is the volume-picker callback. It stores the volume object in the named
      // control, then joins the picked file-system path with the user name. For example, path
      // users and name jdoe give users\jdoe, an empty path gives jdoe, and both empty give a
      // single backslash. setMultiValues packs each multi-value editor into its p_ hidden field
      // and must run before the form is posted.
      out.write("ParseFileSystemString.js\"></script>\r\n\n<script language=\"JavaScript\">\n\tdojo.require(\"dojo.lang.*\");\n\tdojo.require(\"dojo.io.*\");\n\nvar ENABLED_COLOR = \"white\";\nvar DISABLED_COLOR = \"#EFEEE9\";\n\r\n      function parseHomeDirectory(controlName, resultsArray)\r\n      {\r\n      \t\tvar volumeObject = getVolumeObject(resultsArray[0]);\r\n            document.CreateUserForm.elements[controlName].value = volumeObject;\r\n      \t  \tvar fileSystemPath = getFileSystemPath(resultsArray[0]);\r\n      \t  \tvar pathName = document.CreateUserForm.CreateUserName.value\r\n      \t  \t\r\n      \t  \tif((fileSystemPath.length ==  0) && (pathName.length ==  0))\r\n      \t  \t{\r\n      \t  \t\tfileSystemPath = \"\\\\\";\r\n      \t  \t}\r\n      \t  \telse\r\n      \t  \t{\r\n      \t  \t\tif(fileSystemPath.length ==  0)\r\n      \t  \t\t{\r\n      \t  \t\t\tfileSystemPath = pathName;\r\n      \t  \t\t}\r\n      \t  \t\telse\r\n      \t  \t\t{\r\n      \t  \t\t\tfileSystemPath = fileSystemPath + \"\\\\\" + pathName;\r\n      \t  \t\t}\r\n      \t  \t}\r\n      \t  \t\r\n      \t  \tdocument.CreateUserForm.elements[\"pathname\"].value = fileSystemPath;\r\n");
      out.write("      }\r\n\n\tfunction setMultiValues()\n\t{\n      document.CreateUserForm.p_title.value = mvGetValuesAsPack(\"title\");\n      document.CreateUserForm.p_location.value = mvGetValuesAsPack(\"location\");\n      document.CreateUserForm.p_department.value = mvGetValuesAsPack(\"department\");\n      document.CreateUserForm.p_telephone.value = mvGetValuesAsPack(\"telephone\");\n      document.CreateUserForm.p_faxnumber.value = mvGetValuesAsPack(\"faxnumber\");\n      document.CreateUserForm.p_emailaddress.value = mvGetValuesAsPack(\"emailaddress\");\n      document.CreateUserForm.p_description.value = mvGetValuesAsPack(\"description\");\n   }\n\n   function addOption(controlName, result)\n   {\n      alert(\"result = \" + result);\n   }\n\n   function checkCreateUserNullInput()\n   {\n      var strContainerInput = document.CreateUserForm.CreateUserContext.value;\n      var strUserNameInput = document.CreateUserForm.CreateUserName.value;\n      var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n");
      // checkCreateUserNullInput runs its checks in a fixed order and stops at the first failure.
      // It checks that context, user name and surname are present, that both password pairs match,
      // that volume and path are set when a directory is to be created, and that a template name
      // is set when copying from a user.
      out.write("      {\n         alert(\"");
      out.print(c.string("CreateUser.InvalidContext"));
      out.write("\");\n         return false;\n      }\n      if ((null == strUserNameInput) || (0 == strUserNameInput.length))\n      {\n         alert(\"");
      out.print(c.string("CreateUser.InvalidUserName"));
      out.write("\");\n         return false;\n      }\n      if ((null == strSurnameInput) || (0 == strSurnameInput.length))\n      {\n         alert(\"");
      out.print(c.string("CreateUser.InvalidSurName"));
      out.write("\");\n         return false;\n      }\n      if (document.CreateUserForm.edirpassword.value != document.CreateUserForm.retypepassword.value)\n\t   {\n\t  \t   alert(\"");
      out.print(c.string("CreateUser.PassDontMatch"));
      out.write("\");\n\t\t   document.CreateUserForm.edirpassword.focus();\n\t\t   return false;\n\t   }\n      if (document.CreateUserForm.simplepassword.value != document.CreateUserForm.retypesimplepassword.value)\n\t   {\n\t  \t   alert(\"");
      out.print(c.string("SimplePassword.SimplePassDontMatch"));
      out.write("\");\n\t\t   document.CreateUserForm.simplepassword.focus();\n\t\t   return false;\n\t   }\n\n      if (document.CreateUserForm.enablecreatedir.checked == true)\n      {\n         if ((null == document.CreateUserForm.volumename.value) || (0 == document.CreateUserForm.volumename.value.length))\n         {\n            alert(\"");
      out.print(c.string("CreateUser.InvalidVolume"));
      out.write("\");\n            return false;\n         }\n         if ((null == document.CreateUserForm.pathname.value) || (0 == document.CreateUserForm.pathname.value.length))\n         {\n            alert(\"");
      out.print(c.string("CreateUser.InvalidPath"));
      out.write("\");\n            return false;\n         }\n      }\n      \n      if (document.CreateUserForm.enablecopyfromuser.checked == true)\n      {\n         if ((null == document.CreateUserForm.copyfromusername.value) || (0 == document.CreateUserForm.copyfromusername.value.length))\n         {\n            alert(\"");
      out.print(c.string("CreateUser.InvalidTemplate"));
      // An empty edirpassword does not fail the check outright. It opens the checkPassword dialog
      // and returns false, so submission waits until the dialog's OK link calls submitForm
      // directly.
      out.write("\");\n            return false;\n         }\n      }\n\n      if (document.CreateUserForm.edirpassword.value.length == 0)\n\t   {\n         activateImanDialog('checkPassword');\n         return false;\n\n         ");
      // This write and the next four add only line breaks and indentation to the script.
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n\t   }\n      \n      return true;\n   }\n\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
      // OS.ReturningToAnchor is escaped for a script string. When its value is the text true,
      // setFocusToFormElement leaves CreateUserContext as it is instead of filling it from the
      // request's single target.
      out.print(encodeScriptString(c.var("OS.ReturningToAnchor")));
      out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.CreateUserForm.CreateUserContext.value = \"");
      //  iman:toScript
      com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
      _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_toScript_0.setParent(null);
      int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
      // SKIP_BODY drops the body. EVAL_BODY_INCLUDE writes it straight to out. Any other result
      // buffers it in a pushed BodyContent that is handed to the tag before doInitBody.
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iman_toScript_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iman_toScript_0.doInitBody();
        }
        // The body runs again only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.print(eMFrameUtils.getSingleTarget(request));
          int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // popBody must pair with the pushBody above; otherwise later page output would keep
        // landing in the tag's buffer.
        if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // On SKIP_PAGE the method returns before reuse, so this handler is not put back into its
      // pool.
      if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
      // setFocusToFormElement sets the starting state from prefilled values. A non-empty
      // copyfromusername ticks enablecopyfromuser and enables the field with ENABLED_COLOR; an
      // empty one disables it with DISABLED_COLOR. A non-empty volumename likewise ticks
      // enablecreatedir and enables both volumename and pathname.
      out.write("\";\n      }\n\n      if ((document.CreateUserForm.copyfromusername.value.length > 0))\n      {\n    \t  \tdocument.CreateUserForm.enablecopyfromuser.checked = true;\n\t  \t   document.CreateUserForm.copyfromusername.disabled = false;\n\t  \t   document.CreateUserForm.copyfromusername.style.backgroundColor = ENABLED_COLOR;\n      }\n      else\n      {\n  \t  \t   document.CreateUserForm.enablecopyfromuser.checked = false;\n\t  \t   document.CreateUserForm.copyfromusername.disabled = true;\n\t  \t   document.CreateUserForm.copyfromusername.style.backgroundColor = DISABLED_COLOR;\n      }\n\n      if ((document.CreateUserForm.volumename.value.length > 0))\n      {\n    \t  \tdocument.CreateUserForm.enablecreatedir.checked = true;\n\t  \t   document.CreateUserForm.volumename.disabled = false;\n\t  \t   document.CreateUserForm.volumename.style.backgroundColor = ENABLED_COLOR;\n\t  \t   document.CreateUserForm.pathname.disabled = false;\n\t  \t   document.CreateUserForm.pathname.style.backgroundColor = ENABLED_COLOR;\n      }\n      else\n      {\n  \t  \t   document.CreateUserForm.enablecreatedir.checked = false;\n");
      // An empty context sets enableUniversalPassword to false and disables it;
      // enableSimplePassword turns it back on later. setTheValue and enableTemplate receive a
      // control name, resolve it with eval inside with(document.CreateUserForm), and copy the
      // checkbox state into its value as 'true' or 'false'.
      out.write("\t  \t   document.CreateUserForm.volumename.disabled = true;\n\t  \t   document.CreateUserForm.volumename.style.backgroundColor = DISABLED_COLOR;\n\t  \t   document.CreateUserForm.pathname.disabled = true;\n\t  \t   document.CreateUserForm.pathname.style.backgroundColor = DISABLED_COLOR;\n      }\n\n\t\tdocument.CreateUserForm.CreateUserName.focus();\n\n      // added for simple password\n      if (document.CreateUserForm.CreateUserContext.value.length == 0)\n      {\n         document.CreateUserForm.enableUniversalPassword.value = 'false';\n         document.CreateUserForm.enableUniversalPassword.disabled = true;\n         document.CreateUserForm.enableUniversalPassword.style.backgroundColor = DISABLED_COLOR;\n      }\n   }\n\n   function setTheValue(control)\n   {\n   \twith(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n   \t  \t\tif (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tcontrol.value = 'false';\n\t\t\t}\n\t\t}\n   }\n\n   function enableTemplate(control)\n   {\n   \twith(document.CreateUserForm)\n");
      // Unticking the template box while a template name is present empties the seven multi-value
      // lists and clears and disables volumename and pathname. In every case, unticking then
      // clears and disables copyfromusername.
      out.write("\t\t{\n  \t\t\tcontrol = eval(control);\n         if (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t  \t\tcopyfromusername.disabled = false;\n\t\t\t\tcopyfromusername.style.backgroundColor = ENABLED_COLOR;\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\t//assume if the template name is there, we need to\n\t\t\t\t//clear out the values populated by the template\n\t            if(copyfromusername.value.length != 0)\n\t            {\n\t               mvLoadFromPack(\"description\", pack(new Array()));\n\t               mvLoadFromPack(\"title\", pack(new Array()));\n\t               mvLoadFromPack(\"location\", pack(new Array()));\n\t               mvLoadFromPack(\"department\", pack(new Array()));\n\t               mvLoadFromPack(\"telephone\", pack(new Array()));\n\t               mvLoadFromPack(\"faxnumber\", pack(new Array()));\n\t               mvLoadFromPack(\"emailaddress\", pack(new Array()));\r\n\t               \r\n\t               volumename.disabled = true;\r\n\t\t\t\t   volumename.value = \"\";\r\n\t\t\t\t   volumename.style.backgroundColor = DISABLED_COLOR;\r\n\t               pathname.disabled = true;\r\n");
      out.write("\t\t\t\t   pathname.value = \"\";\r\n\t\t\t\t   pathname.style.backgroundColor = DISABLED_COLOR;\r\n\t\t\t\t   enablecreatedir.checked = false;\n\t            }\n\t\t\t\tcontrol.value = 'false';\n\t\t\t  \tcopyfromusername.disabled = true;\n\t\t\t\tcopyfromusername.value = \"\";\n\t\t\t\tcopyfromusername.style.backgroundColor = DISABLED_COLOR;\n\t\t\t}\n\t\t}\n   }\n\n\tfunction checkDefaultKey(evt)\n   {\n   \t");
      // When the browser name is NSN, the emitted checkDefaultKey begins with return true, so its
      // Enter-key handling never runs for that browser.
      if (c.var("Browser.name").equals("NSN")) {
      out.write("\n         return true;\n\t\t");
      }
      // Enter (key code 13) validates the form and, if that passes, calls submitForm and returns
      // false to cancel the browser's own action; any other key returns true. CopyCheckedOS and
      // CreateDirCheckedOS are the OS.IsOSAllowed hooks set further down. Ticking enablecreatedir
      // copies CreateUserName into pathname.
      out.write("\n\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         if (checkCreateUserNullInput())\n         {\n            submitForm();\n            return false;\n         }\n      }\n      return true;\n   }\n\n   function CopyCheckedOS()\n   {\n      return document.CreateUserForm.enablecopyfromuser.checked;\n   }\n\n   function CreateDirCheckedOS()\n   {\n      return document.CreateUserForm.enablecreatedir.checked;\n   }\n\n   function enableDirectory(control)\n   {\n   \twith(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n         if (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t  \t\tvolumename.disabled = false;\n\t\t\t\tvolumename.style.backgroundColor = ENABLED_COLOR;\n\n\t\t  \t\tpathname.disabled = false;\n\t\t\t\tpathname.style.backgroundColor = ENABLED_COLOR;\n            document.CreateUserForm.pathname.value = document.CreateUserForm.CreateUserName.value;\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tcontrol.value = 'false';\n\t\t\t  \tvolumename.disabled = true;\n\t\t\t\tvolumename.value = \"\";\n");
      // Unticking enablecreatedir clears both directory fields. enableSimplePassword turns
      // enableUniversalPassword on when the control holds something other than an empty string or
      // a single space, and never turns it off. Its callback form first stores results[0] into the
      // control. getTemplateHomeDirectory ends immediately, changing nothing, when error is
      // non-empty.
      out.write("\t\t\t\tvolumename.style.backgroundColor = DISABLED_COLOR;\n\n            pathname.disabled = true;\n\t\t\t\tpathname.value = \"\";\n\t\t\t\tpathname.style.backgroundColor = DISABLED_COLOR;\n\t\t\t}\n\t\t}\n   }\n\n   function enableSimplePassword(control)\n   {\n      with(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n         if (control.value != \" \" && control.value.length>0)\n\t  \t\t{\n\t\t\t\tenableUniversalPassword.value = 'true';\n\t\t  \t\tenableUniversalPassword.disabled = false;\n\t\t\t\tenableUniversalPassword.style.backgroundColor = ENABLED_COLOR;\n         }\n      }\n   }\n\n   function enableSimplePasswordCallBack(control, results)\n   {\n      with(document.CreateUserForm)\n\t\t{\n         control = eval(control);\n         control.value = results[0];\n         enableSimplePassword(control);\n      }\n   }\n\n\n   // this is called from GetTemplateHomeDirectoryExchanger.jsp\n   function getTemplateHomeDirectory(error, volume, path, title, location, department, telephone, faxnumber, emailaddress, description)\n   {\n      // if there is an error don't do anything with it, we don't care if there is no home directory\n");
      out.write("      if(error != '')\n      {\n         return;\n      }\n\n      if (volume.length != 0)\n      {\n         document.CreateUserForm.volumename.value = volume;\n         document.CreateUserForm.enablecreatedir.checked = true;\n         enableDirectory(document.CreateUserForm.enablecreatedir);\n      }\n      if (path.length != 0)\n      {\n         document.CreateUserForm.pathname.value = \"\\\\\" + path + \"\\\\\" + document.CreateUserForm.CreateUserName.value;\n      }\n\n      if(description.length != 0)\n      {\n      \t mvLoadFromPack(\"description\",description);\n      }\r\n      \r\n      if (volume.length == 0)\r\n      {\r\n         document.CreateUserForm.volumename.value = \"\";\r\n         document.CreateUserForm.pathname.value = \"\";\r\n         document.CreateUserForm.enablecreatedir.checked = false;\r\n         document.CreateUserForm.volumename.style.backgroundColor = DISABLED_COLOR;\r\n         document.CreateUserForm.pathname.style.backgroundColor = DISABLED_COLOR;\r\n      }\n\n      if(title.length != 0)\n      {\n       \t mvLoadFromPack(\"title\",title);\n");
      // goGetTemplateHomeDirectory returns early on an empty selection. Otherwise it stores the
      // name in copyfromusername and sends a GetTemplateHomeDirectory task request through an
      // exchanger on exchangerFrame, with the template name URL-encoded into the query string.
      out.write("      }\n\n      if(location.length != 0)\n      {\n         mvLoadFromPack(\"location\",location);\n      }\n\n      if(department.length != 0)\n      {\n         mvLoadFromPack(\"department\",department);\n      }\n\n      if(telephone.length != 0)\n      {\n         mvLoadFromPack(\"telephone\",telephone);\n      }\n\n      if(faxnumber.length != 0)\n      {\n      \tmvLoadFromPack(\"faxnumber\",faxnumber);\n      }\n\n      if(emailaddress != 0)\n      {\n         mvLoadFromPack(\"emailaddress\",emailaddress);\n      }\n\n   }\n\n\n   function goGetTemplateHomeDirectory(controlName, templateObj)\n   {\n      // The callback from search\n      if ((null == templateObj[0]) || (0 == templateObj[0].length))\n      {\n         return;\n      }\n      document.CreateUserForm.copyfromusername.value = toScript(templateObj[0]);\n\n      // this will call into the java code GetTemplateHomeDirectoryTask.java to send data back to exchanger\n      window.upExchanger = new exchanger(\"exchangerFrame\");\n      upExchanger.sendData(\"webacc?taskId=fw.GetTemplateHomeDirectory&merge=base.GetTemplateHomeDirectoryExchanger&error=base.GetTemplateHomeDirectoryExchanger&HomeDirectoryTemplateObject=\" + urlEncode(templateObj[0]));\n");
      // populateFullName puts a space between first name and surname only when a first name
      // exists. For example, Ann and Lee give Ann Lee, while an empty first name gives Lee.
      // handleAjaxResponse counts any reply containing the text success as success; every other
      // reply goes to displayErrorInPage.
      out.write("   }\n\n\n   function goGetTypedHomeDirectory()\n   {\n      // just call goGetTemplateHomeDirectory()\n      templateObj = new Array(1);\n      templateObj[0] = document.CreateUserForm.copyfromusername.value;\n      goGetTemplateHomeDirectory(\"document.CreateUserForm.copyfromusername\", templateObj);\n   }\n\n\n   function populateFullName()\n   {\n   \tdelim = '';\n      if(document.CreateUserForm.firstname.value.length > 0)\n      {\n      \t delim = ' ';\n      }\n      document.CreateUserForm.fullname.value = document.CreateUserForm.firstname.value +delim+document.CreateUserForm.CreateUserSurName.value;\n   }\n   \n   function handleAjaxResponse(type, data, evt){\n   iman.debug(\"Success:  haldleAjaxResponse. type= \"+type+\"  data=\"+data+\"  evt=\"+evt);\n   if(data.indexOf(\"success\")>=0){\n   \treturnForSuccessConfirmation();\n   }else{\n   \tdisplayErrorInPage(data);\n   }\n   }\n\n\tfunction returnForSuccessConfirmation(){\n\t\timan.debug(\"CrtUserAcct:returnForSuccessConfirmation called\");\n\t\tdocument.CreateUserForm.nextState.value=\"getSuccessMsg\";\n");
      // On success, nextState becomes getSuccessMsg and the form is submitted the ordinary way.
      // After an error, nextState returns to doCreateUser so the next post tries creation again.
      // submitFormFromForm always returns false, so the browser's native submit never proceeds.
      out.write("\t\tdocument.CreateUserForm.submit();\n\t}\n\t\n\tfunction displayErrorInPage(data){\n\t\timan.debug(\"CrtUserAcct:displayErrorInPage called\");\n\t\tvar errorMessageDiv = document.getElementById(\"errorMessageDiv\");\n\t\timan.debug(\"CrtUserAcct:displayErrorInPage setting errorMessageDiv.innerHTML\");\n\t\terrorMessageDiv.innerHTML=data;\n\t\timan.debug(\"CrtUserAcct:displayErrorInPage setting errorMessageDiv.style.display to inline\");\n\t\terrorMessageDiv.style.display=\"inline\";\n\t\tdocument.CreateUserForm.nextState.value=\"doCreateUser\";\n\t}\n\n\tfunction submitFormFromForm()\n\t{\n\t\timan.debug(\"CrtUserAcct:submitFormFromForm called\");\n\t\tif(checkCreateUserNullInput()){\n\t\t\tsubmitForm();\n\t\t}\n\t\treturn false;\n\t}\n   \n   function submitForm()\n   {\n\t\timan.debug(\"CrtUserAcct:submitForm called\");\n      \tsetMultiValues();\n      //document.CreateUserForm.submit();\n      // form via ajax\n \t\tbindArgs = {\n    \turl:  document.CreateUserForm.action,\n      \terror: function(type, data, evt){iman.debug(\"Error:  Unable to submit ajax form post. type= \"+type+\"  data=\"+data+\"  evt=\"+evt);  },\n");
      // submitForm fills the p_ fields first, then dojo.io.bind posts the whole form node to the
      // form's action and passes the reply to handleAjaxResponse. On load the body calls
      // returnFromOS before setFocusToFormElement, which depends on the values that call leaves.
      out.write("    \tload: handleAjaxResponse,\n    \tmimetype:   \"text/html\",\n    \tformNode:   document.CreateUserForm\n   \t};\n   var req = dojo.io.bind(bindArgs);\n   }\n\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"javascript:return(submitFormFromForm());\">\n   <input type=hidden name=\"taskId\" value=\"");
      // The hidden state fields echo conduit variables through encodeAttr, so a quote or angle
      // bracket in a value is written as an entity and stays inside the value attribute.
      out.print(encodeAttr(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(encodeAttr(c.var("User.context")));
      // nextState starts as doCreateUser. In the browser, returnForSuccessConfirmation and
      // displayErrorInPage rewrite it.
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doCreateUser\">\n   <input type=hidden name=\"SelectedClass\" value=\"");
      out.print(encodeAttr(c.var("SelectedClass")));
      out.write("\">\n   <input type=hidden name=\"TranslatedClass\" value=\"");
      out.print(encodeAttr(c.var("TranslatedClass")));
      out.write("\">\n   <input type=hidden name=\"GifName\" value=\"");
      out.print(encodeAttr(c.var("GifName")));
      out.write("\">\n   <input type=hidden name=\"targetNames\" value=\"");
      out.print(encodeAttr(c.var("targetNames")));
      out.write("\">\n\n<TABLE style=\"height:100%; width:100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n<tr><td>\n\n   ");
// The header title fills the Creator.Create pattern with TranslatedClass, and the icon comes from
// c.plus of dir/ and GifName. These TaskHeader values and the SimplePassword names are placed on
// the conduit before TaskHeader_inc.jsp and SetSimplePassword_inc.jsp are included.
c.set("TaskHeader.title", JSPConduit.formatMessage(c.string("Creator.Create"),
							new String[] {c.var("TranslatedClass")})
		);
		c.set("TaskHeader.iconUrl", c.plus("dir/",c.var("GifName")));
		c.set("TaskHeader.iconAlt", c.var("TranslatedClass"));
		c.set("TaskHeader.helpFile", "base/crtuseracct.html");

		// Each SimplePassword value is a JavaScript path into this page: the form itself, its
		// context field and the edirpassword field.
		c.set("SimplePassword.formName", 
				"document.CreateUserForm");
		c.set("SimplePassword.contextControlName", 
				"document.CreateUserForm.CreateUserContext");
		c.set("SimplePassword.dsPasswordControlName",
				"document.CreateUserForm.edirpassword");
				
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=smalltext align=\"right\"><font color=\"#c82727\">*=");
      out.print(c.string("CreateUser.Rquired"));
      out.write("</font></td>\n  </tr>\n</TABLE><BR>\n</td></tr>\n\n<tr style=\"height:100%;width:100%\"><td>\n<div align=\"left\" id=\"junk\" style=\"text-indent:2; display:block; width:100%;");

          // Only for MSIE does the scrolling div get height:100%.
          if (c.var("Browser.name").equals("MSIE")) {
      		out.write(" height:100%; ");
          }
          
      // errorMessageDiv starts hidden. displayErrorInPage fills it with the reply and switches it
      // to inline.
      out.write(" overflow-y:auto;\" >\n\t\t\t<div id=\"errorMessageDiv\" class=\"message\" style=\"display: none; width: 80%\">\n\t\t\t\t");
      out.write("\n\t\t\t</div>\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.UserName"));
      // Every text field sends keypresses to checkDefaultKey, so Enter validates and submits from
      // any field. Maxlength is 64 for user name and surname, 32 for first name, 127 for full name
      // and both passwords, 256 for context, template and volume, and 128 for path.
      out.write("<font color=\"#c82727\"> *</font></td>\n    <td><input type=\"text\" name=\"CreateUserName\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.FirstName"));
      out.write("</td>\n    <td class=smalltext2d><input type=\"text\" name=\"firstname\" size=\"");
      out.print(c.string("UI.textboxSize"));
      // Changing the first name or surname rebuilds fullname through populateFullName, which
      // overwrites any hand-edited full name.
      out.write("\" maxlength=\"32\" onChange=\"populateFullName()\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.LastName"));
      out.write("<font color=\"#c82727\"> *</font></td>\n    <td><input type=\"text\" name=\"CreateUserSurName\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"64\" onChange=\"populateFullName()\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("ModifyUser.FullName"));
      out.write("</td>\n    <td class=smalltext2d><input type=\"text\" name=\"fullname\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n      <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Context"));
      out.write("<font color=\"#c82727\"> *</font></td>\n      <td nowrap>\n         <input type=\"text\" name=\"CreateUserContext\" size=\"");
      out.print(c.string("UI.textboxSize"));
      // Changing the context calls enableSimplePassword, which can switch enableUniversalPassword
      // back on.
      out.write("\" maxlength=\"256\" onchange=\"enableSimplePassword(this);\" onkeypress=\"return checkDefaultKey(event)\">\n         ");
// Each object-selector block sets its OS values immediately before its OS_inc.jsp include. This
// one filters by CreatorSearchFilter, targets CreateUserContext and returns through
// enableSimplePasswordCallBack.
c.set("OS.TypeFilter", c.var("CreatorSearchFilter"));
		c.set("OS.Control", "CreateUserContext");
		c.set("OS.CallBack", "enableSimplePasswordCallBack");
		c.set("OS.History", "true");
		
      out.write("\n         ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n      </td>\n  </tr>\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Password"));
      out.write("</td>\n    <td class=smalltext2d><input type=password name=\"edirpassword\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.RetypePassword"));
      out.write("</td>\n    <td class=smalltext2d><input type=password name=\"retypepassword\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td colspan=\"2\" class=\"smalltext2d\">");
      out.print(c.string("CreateUser.PasswordNote"));
      out.write("</td>\n  </tr>\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n  ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("base/SetSimplePassword_inc.jsp"), out, true);
      // The checkbox passes its own name, not the element, to enableTemplate, which resolves it
      // with eval.
      out.write("\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n    <tr>\n      <td class=\"mediumtext\" colspan=\"3\">\n        <input type=\"checkbox\" name=\"enablecopyfromuser\" value=\"checkbox\" onClick='enableTemplate(this.name)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;");
      out.print(c.string("CreateUser.CopyUser"));
      out.write("\n      </td>\n    </tr>\n    <tr>\n      <td class=\"mediumtext\" nowrap>&nbsp;</td>\n      <td>\n        &nbsp;<input type=\"text\" name=\"copyfromusername\" size=\"");
      out.print(c.string("UI.textboxSize"));
      // Typing a template name calls goGetTypedHomeDirectory, which wraps the value in a
      // one-element array and follows the same path as a picked template.
      out.write("\" maxlength=\"256\" onchange=\"goGetTypedHomeDirectory()\" onkeypress=\"return checkDefaultKey(event)\">\n        ");
// The template picker lists User and Template objects starting from targetNames. It is allowed
// only while enablecopyfromuser is ticked, and it returns through goGetTemplateHomeDirectory.
c.set("OS.TypeFilter", "User,Template");
		c.set("OS.InitialContext", c.var("targetNames"));		
		c.set("OS.Control", "copyfromusername");
		c.set("OS.IsOSAllowed", "CopyCheckedOS");
		c.set("OS.CallBack", "goGetTemplateHomeDirectory");
		c.set("OS.History", "true");
		
      out.write("\n        ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n      </td>\n    </tr>\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n  <tr>\n    <td class=\"mediumtext\" colspan=\"3\">\n      <input type=\"checkbox\" name=\"enablecreatedir\" value=\"checkbox\" onClick='enableDirectory(this.name)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;");
      out.print(c.string("CreateUser.CreateDir"));
      out.write("\n    </td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Volume"));
      out.write("</td>\n    <td>\n      <input type=\"text\" name=\"volumename\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"256\" onkeypress=\"return checkDefaultKey(event)\">\n      ");
// The volume picker lists Volume and Directory objects starting from targetNames. It is allowed
// only while enablecreatedir is ticked, and it returns through parseHomeDirectory.
c.set("OS.TypeFilter", "Volume,Directory");
		c.set("OS.InitialContext", c.var("targetNames"));
      	c.set("OS.Control", "volumename");
		c.set("OS.IsOSAllowed", "CreateDirCheckedOS");
		c.set("OS.History", "true");
		c.set("OS.CallBack", "parseHomeDirectory");
		
      out.write("\r\n         \n      ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n    </td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Path"));
      out.write("</td>\n    <td class=smalltext2d><input type=text name=\"pathname\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" maxlength=\"128\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n\n  <tr>\n    <td colspan=\"2\" class=\"smalltext2d\">");
      out.print(c.string("CreateUser.CreateDirNote"));
      out.write("</td>\n  </tr>\n\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n  ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n     <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Title"));
      // Each multi-value row pairs a hidden p_ field with an iman:mved editor of the same base
      // name, such as title and p_title. setMultiValues depends on those names matching.
      out.write("</td>\n     <TD>\n     \t<INPUT type=\"hidden\" name=\"p_title\" />\n        ");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n     </TD>\n   </TR>\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n     <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Location"));
      out.write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_location\" />\n         ");
      if (_jspx_meth_iman_mved_1(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Department"));
      out.write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_department\" />\n         ");
      if (_jspx_meth_iman_mved_2(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n     <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Telephone"));
      out.write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_telephone\" />\n          ");
      if (_jspx_meth_iman_mved_3(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.FaxNumber"));
      out.write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_faxnumber\" />\n        ");
      if (_jspx_meth_iman_mved_4(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.EmailAddress"));
      out.write("</td>\n      <TD>\n      <INPUT type=\"hidden\" name=\"p_emailaddress\" />\n         ");
      if (_jspx_meth_iman_mved_5(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <td class=mediumtext nowrap>");
      out.print(c.string("CreateUser.Description"));
      out.write("</td>\n      <TD>\n         <INPUT type=\"hidden\" name=\"p_description\" />\n         ");
      // The c:set runs before the description editor, so MVStringEditor_bigEditBox is already true
      // in request scope when that editor starts.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_6(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</div>\n</td></tr><tr><td>&nbsp;</td></tr>\n\n<tr><td>\n");
      // The button bar fragment is included before the c:choose that writes the buttons
      // themselves.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write('\r');
      out.write('\n');
      //  c:choose
      org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
      _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
      _jspx_th_c_choose_0.setParent(null);
      int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
      if (_jspx_eval_c_choose_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  c:when
          org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
          _jspx_th_c_when_0.setPageContext(_jspx_page_context);
          // The when and otherwise handlers take the choose handler as their parent, which is how
          // JSTL lets only the first matching branch write output.
          _jspx_th_c_when_0.setParent(_jspx_th_c_choose_0);
          _jspx_th_c_when_0.setTest("${PartHandler_showWizard}");
          int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
          if (_jspx_eval_c_when_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Clicking any of these image inputs submits the form, which runs onSubmit and so
              // submitFormFromForm.
              out.write("\r\n<INPUT type=image name=\"Previous\" alt=\"");
              out.print(c.string("Button.Previous.alt"));
              out.write("\" src=\"");
              out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Previous.image")).toString());
              out.write("\" border=0 ><INPUT type=image name=\"Next\" alt=\"");
              out.print(c.string("Button.Next.alt"));
              out.write("\" src=\"");
              out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Next.image")).toString());
              out.write("\" border=0 ><INPUT type=image name=\"Create\" alt=\"");
              out.print(c.string("Button.Create.alt"));
              out.write("\" src=\"");
              out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
              out.write("\" border=0 >&nbsp;");
              // The cancel helper receives the when handler so it can be set as the cancel tag's
              // parent.
              if (_jspx_meth_iman_cancelBtn_0(_jspx_th_c_when_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_c_when_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
          out.write('\r');
          out.write('\n');
          //  c:otherwise
          org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
          _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
          _jspx_th_c_otherwise_0.setParent(_jspx_th_c_choose_0);
          int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
          if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\n<INPUT type=image name=\"Create\" alt=\"");
              out.print(c.string("Button.Create.alt"));
              out.write("\" src=\"");
              out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
              out.write("\" border=0 >&nbsp;");
              if (_jspx_meth_iman_cancelBtn_1(_jspx_th_c_otherwise_0, _jspx_page_context))
                return;
              out.write('\n');
              int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_c_otherwise_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_choose_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</td></tr>\n\n</TABLE>\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   ");
      //  iman:dialog
      com.novell.emframe.tags.iManDialogTag _jspx_th_iman_dialog_0 = (com.novell.emframe.tags.iManDialogTag) _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor.get(com.novell.emframe.tags.iManDialogTag.class);
      _jspx_th_iman_dialog_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_dialog_0.setParent(null);
      _jspx_th_iman_dialog_0.setId("checkPassword");
      _jspx_th_iman_dialog_0.setTitle(c.string("CreateUser.PasswordPopupTitle"));
      _jspx_th_iman_dialog_0.setWidth("400");
      _jspx_th_iman_dialog_0.setHeight("190");
      _jspx_th_iman_dialog_0.setDialogColor("efeeec");
      _jspx_th_iman_dialog_0.setTitleBarColor("458ab9");
      int _jspx_eval_iman_dialog_0 = _jspx_th_iman_dialog_0.doStartTag();
      if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // This uses the same buffering rule as toScript: a buffered body is written into the
          // pushed BodyContent, which is popped after the loop.
          out = _jspx_page_context.pushBody();
          _jspx_th_iman_dialog_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iman_dialog_0.doInitBody();
        }
        do {
          out.write("\n      <div class=\"marginleft1 instructions\"><b>");
          out.print(c.string("CreateUser.PasswordPopupInstruction"));
          out.write("</b></div>\n      <div class=\"marginleft2 margintop3\"><input type=\"radio\" name=\"blankPassword\" value=\"true\" checked=\"checked\"><label>");
          out.print(c.string("CreateUser.PasswordPopupBlankPassword"));
          out.write("</label></div>\n      <div class=\"marginleft2 margintop1\"><input type=\"radio\" name=\"blankPassword\" value=\"false\" ><label>");
          out.print(c.string("CreateUser.PasswordPopupNoPassword"));
          out.write("</label></div>\n      <div style=\"text-align: center; margin-top: 2em\"><A href=\"#\" onclick=\"javascript:deactivateImanDialog('checkPassword');submitForm();\"> <img class=\"margin5r\" name=\"OK\"  alt=\"");
          out.print(c.string("Button.OK.alt"));
          out.write("\" src=\"");
          out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
          out.write("\" border=0 ></A>&nbsp;<A href=\"#\" onClick=\"javascript:deactivateImanDialog('checkPassword');return false\"><img class=\"margin5r\" name=\"Cancel\" alt=\"");
          out.print(c.string("Button.Cancel.alt"));
          out.write("\" src=\"");
          out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Cancel.image")).toString());
          out.write("\" border=0 ></A></div>\n   ");
          int evalDoAfterBody = _jspx_th_iman_dialog_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_iman_dialog_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor.reuse(_jspx_th_iman_dialog_0);
      out.write("\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the early returns and errors.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs iman:uihandlerTools, a tag with no body, so only doStartTag and doEndTag are called. Like
   * every _jspx_meth_ helper here, it returns true on SKIP_PAGE without reusing the handler, and
   * false after putting the handler back in its pool.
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
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Runs iman:pageScripts under the same contract, right after uihandlerTools.
   */
  private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(com.novell.emframe.tags.iManPageScriptsTag.class);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  /**
   * Runs iman:eMFrameScripts under the same contract.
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
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs iman:validateNumberScripts under the same contract.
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
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  /**
   * Writes the multi-value editor scripts in mode mvsel, the same mode the description editor
   * uses.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Evaluates ${DeviceType=='browser'}; when it is true, the body writes the mvie scripts. A true
   * result from the nested helper is passed straight up, so _jspService stops as well.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write('\n');
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Takes its handler from the same pool as the mvsel tag, but with mode mvie and the c:if handler
   * as parent.
   */
  private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  /**
   * Runs iman:dialogScripts before the inline script that calls activateImanDialog, under the same
   * contract.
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
    if (_jspx_th_iman_dialogScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dialogScripts_nobody.reuse(_jspx_th_iman_dialogScripts_0);
    return false;
  }

  /**
   * The mved helpers differ only in name and attributes. Title gets maxLength 64 and minLength 1
   * with enforceUnique and ignoreCase, and its name must match p_title and the title key in
   * setMultiValues.
   */
  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setMaxLength("64");
    _jspx_th_iman_mved_0.setEnforceUnique("true");
    _jspx_th_iman_mved_0.setIgnoreCase("true");
    _jspx_th_iman_mved_0.setMinLength("1");
    _jspx_th_iman_mved_0.setName("title");
    int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Location has the same settings as title except maxLength 128. Apart from description, it is
   * the only editor set above 64.
   */
  private boolean _jspx_meth_iman_mved_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_1 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_1.setParent(null);
    _jspx_th_iman_mved_1.setMaxLength("128");
    _jspx_th_iman_mved_1.setEnforceUnique("true");
    _jspx_th_iman_mved_1.setIgnoreCase("true");
    _jspx_th_iman_mved_1.setMinLength("1");
    _jspx_th_iman_mved_1.setName("location");
    int _jspx_eval_iman_mved_1 = _jspx_th_iman_mved_1.doStartTag();
    if (_jspx_th_iman_mved_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_1);
    return false;
  }

  /**
   * Department uses the same pool and values as title, under the name department.
   */
  private boolean _jspx_meth_iman_mved_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_2 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_2.setParent(null);
    _jspx_th_iman_mved_2.setMaxLength("64");
    _jspx_th_iman_mved_2.setEnforceUnique("true");
    _jspx_th_iman_mved_2.setIgnoreCase("true");
    _jspx_th_iman_mved_2.setMinLength("1");
    _jspx_th_iman_mved_2.setName("department");
    int _jspx_eval_iman_mved_2 = _jspx_th_iman_mved_2.doStartTag();
    if (_jspx_th_iman_mved_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_2);
    return false;
  }

  /**
   * Telephone sets neither ignoreCase nor minLength, so it takes its handler from a different pool
   * than title.
   */
  private boolean _jspx_meth_iman_mved_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_3 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_3.setParent(null);
    _jspx_th_iman_mved_3.setMaxLength("64");
    _jspx_th_iman_mved_3.setEnforceUnique("true");
    _jspx_th_iman_mved_3.setName("telephone");
    int _jspx_eval_iman_mved_3 = _jspx_th_iman_mved_3.doStartTag();
    if (_jspx_th_iman_mved_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_3);
    return false;
  }

  /**
   * Faxnumber shares the telephone pool and settings.
   */
  private boolean _jspx_meth_iman_mved_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_4 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_4.setParent(null);
    _jspx_th_iman_mved_4.setMaxLength("64");
    _jspx_th_iman_mved_4.setEnforceUnique("true");
    _jspx_th_iman_mved_4.setName("faxnumber");
    int _jspx_eval_iman_mved_4 = _jspx_th_iman_mved_4.doStartTag();
    if (_jspx_th_iman_mved_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_4);
    return false;
  }

  /**
   * Emailaddress sets ignoreCase but no minLength, which gives it a third pool.
   */
  private boolean _jspx_meth_iman_mved_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_5 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_5.setParent(null);
    _jspx_th_iman_mved_5.setMaxLength("64");
    _jspx_th_iman_mved_5.setEnforceUnique("true");
    _jspx_th_iman_mved_5.setIgnoreCase("true");
    _jspx_th_iman_mved_5.setName("emailaddress");
    int _jspx_eval_iman_mved_5 = _jspx_th_iman_mved_5.doStartTag();
    if (_jspx_th_iman_mved_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_5);
    return false;
  }

  /**
   * Puts MVStringEditor_bigEditBox with the value true into request scope. It has no body, so only
   * start and end run.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("MVStringEditor_bigEditBox");
    _jspx_th_c_set_0.setValue("true");
    _jspx_th_c_set_0.setScope("request");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Description is the only editor with mode mvsel, size 4, biggerBox and a maxLength of 1024.
   */
  private boolean _jspx_meth_iman_mved_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_6 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_6.setParent(null);
    _jspx_th_iman_mved_6.setMode("mvsel");
    _jspx_th_iman_mved_6.setMaxLength("1024");
    _jspx_th_iman_mved_6.setEnforceUnique("true");
    _jspx_th_iman_mved_6.setIgnoreCase("true");
    _jspx_th_iman_mved_6.setMinLength("1");
    _jspx_th_iman_mved_6.setName("description");
    _jspx_th_iman_mved_6.setBiggerBox("true");
    _jspx_th_iman_mved_6.setSize("4");
    int _jspx_eval_iman_mved_6 = _jspx_th_iman_mved_6.doStartTag();
    if (_jspx_th_iman_mved_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_size_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.reuse(_jspx_th_iman_mved_6);
    return false;
  }

  /**
   * The cancel button inside c:when, with the when handler as its parent.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * The cancel button inside c:otherwise, with the otherwise handler as its parent and the same
   * pool as the when branch.
   */
  private boolean _jspx_meth_iman_cancelBtn_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_1 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    int _jspx_eval_iman_cancelBtn_1 = _jspx_th_iman_cancelBtn_1.doStartTag();
    if (_jspx_th_iman_cancelBtn_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_1);
    return false;
  }
}
