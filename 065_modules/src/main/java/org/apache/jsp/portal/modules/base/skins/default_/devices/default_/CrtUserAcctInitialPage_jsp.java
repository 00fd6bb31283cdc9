/*
 * Renders the create-user form as an HTML page and writes it to the response, including a large
 * block of browser script that checks and submits the form. _jspService writes the page top to
 * bottom. Between fixed text it calls one private helper per custom or JSTL tag, and each helper
 * borrows a handler from a per-tag pool, sets its attributes, runs it and returns it to the pool.
 * A helper that returns true makes _jspService stop writing at once, and the page context is still
 * released in the finally block. The pools are shared fields: they are created in _jspInit, used
 * by every request, and released in _jspDestroy. The only mutable field besides the pools is the
 * static dependants list.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.MUtils;
import com.novell.emframe.tags.iManDialogScriptsTag;
import com.novell.emframe.tags.iManDialogTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManPageScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManToScript;
import com.novell.emframe.tags.iManUiHandlerToolsTag;
import com.novell.emframe.tags.iManValidateNumberScripts;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * A servlet for one page: every request runs _jspService, and the tag handler pools below are
 * shared across all requests to this instance.
 */
public final class CrtUserAcctInitialPage_jsp extends HttpJspBase implements
        JspSourceDependent {
    /**
     * The tag library descriptors this page depends on, filled once in the static block and handed
     * out by getDependants.
     */
    private static Vector _jspx_dependants;

    static {
        // Sized for exactly the three descriptor paths added next, so the vector never grows.
        _jspx_dependants = new Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * One handler pool per distinct combination of tag and attribute names used in the page. Two
     * uses of the same tag with different attribute sets therefore get separate pools, as the four
     * mved pools and two os pools below show.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
    private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
    private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
    private TagHandlerPool _jspx_tagPool_c_if_test;
    private TagHandlerPool _jspx_tagPool_iman_dialogScripts_nobody;
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_iman_toScript;
    /**
     * Pool for the os tag that sets control, typeFilter, callBack and history; only the context
     * picker in _jspx_meth_iman_os_0 uses it.
     */
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody;
    /**
     * Pool for the os tags that also set initialContext and isOSAllowed; the copy-from-user picker
     * and the volume picker share it.
     */
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody;
    /**
     * The four mved pools split the seven editors by which of mode, minLength and ignoreCase they
     * set. Title, location and department use this one.
     */
    private TagHandlerPool _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody;
    /**
     * Pool for the single password confirmation dialog tag, which _jspService drives inline
     * instead of through a helper.
     */
    private TagHandlerPool _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor;

    /**
     * Returns the shared static vector itself, so a caller that changed it would change what every
     * later call sees.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates every pool from this servlet's config. It must run before any request, because
     * _jspService and every helper call get on these fields and would hit a null pool otherwise.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_include_page_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_uihandlerTools_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_pageScripts_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_validateNumberScripts_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mvedScripts_mode_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_if_test = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_dialogScripts_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_toScript = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var_value_scope_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit. After this, no request may reach _jspService, since
     * the helpers would borrow handlers from released pools.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_iman_include_page_nobody.release();
        _jspx_tagPool_iman_uihandlerTools_nobody.release();
        _jspx_tagPool_iman_pageScripts_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_validateNumberScripts_nobody.release();
        _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_iman_dialogScripts_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_toScript.release();
        _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody
                .release();
        _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody
                .release();
        _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .release();
        _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody.release();
        _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody
                .release();
        _jspx_tagPool_c_set_var_value_scope_nobody.release();
        _jspx_tagPool_iman_mved_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .release();
        _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor
                .release();
    }

    /**
     * Writes the whole page for one request. A helper returning true means a tag ended the page,
     * so the method returns immediately with the rest unwritten. Any other throwable is routed to
     * the page's error handling in the catch block.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws IOException,
            ServletException {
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
            // The content type and charset are set before the page context and writer exist, so
            // the writer created next encodes the page as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments after the response: no error page URL, a session is required, an
            // 8192-character output buffer, and auto-flush when the buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
            out.write('\r');
            out.write('\n');
            // Obtained once per request and used later for the script URL, for the SimplePassword
            // settings stored before the include, and for the dialog button image names.
            JSPConduit c = JSPConduit.getJSPConduit(request);
            out
                    .write("\r\n\r\n\n\n\n   ");
            // The three stringtable tags run in this order, with bundles DevResources,
            // BaseResources and FwResources, before the first string tag at the page title, so any
            // lookups later in the page come after them.
            if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
                return;
            out
                    .write("\r\n\n\n<HTML>\n<HEAD>\n<TITLE>");
            // Whatever the string tag writes becomes the text of the TITLE element.
            if (_jspx_meth_iman_string_0(_jspx_page_context))
                return;
            out
                    .write("</TITLE>\n<LINK href=\"");
            // The stylesheet link starts with the modules URL from MUtils for this request. The
            // script include further down takes its URL from the conduit instead.
            out.print(MUtils.getModulesUrl(request));
            out
                    .write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\" />\n");
            // The OS scripts include is written inside HEAD ahead of the page's own script, which
            // calls returnFromOS from the body's onLoad handler.
            if (_jspx_meth_iman_include_0(_jspx_page_context))
                return;
            out.write('\n');
            out.write('\n');
            // These script tags are written in a fixed order inside HEAD. The script block further
            // down calls functions such as mvGetValuesAsPack, mvLoadFromPack, exchanger and
            // urlEncode that it does not define itself, so those must be in place before it runs.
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
            // The mvsel scripts are always written. The c:if that follows adds the mvie scripts
            // only when DeviceType is 'browser'.
            if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_c_if_0(_jspx_page_context))
                return;
            out.write('\n');
            // activateImanDialog and deactivateImanDialog are called by the page script and by the
            // dialog body but are not defined in the script text this page writes.
            if (_jspx_meth_iman_dialogScripts_0(_jspx_page_context))
                return;
            out
                    .write("\r\n\n<SCRIPT language=\"JavaScript\" src=\"");
            // Builds the script URL from the conduit's modules URL plus the javascripts folder;
            // the file name is appended by the next write. For a modules URL of /m the result is
            // /m/dev/javascripts/ParseFileSystemString.js.
            out
                    .print(new StringBuffer().append(c.getModulesUrl()).append(
                            "/dev/javascripts/").toString());
            // The two colors are reused by every enable or disable routine below, so that a
            // disabled text box also looks greyed out.
            out
                    .write("ParseFileSystemString.js\"></script>\r\n\n<script language=\"JavaScript\">\n\nvar ENABLED_COLOR = \"white\";\nvar DISABLED_COLOR = \"#EFEEE9\";\n\n/************************************************\n************ partWizard functions ***************\n*************************************************/\n");
            // isPageValid delegates to checkCreateUserNullInput. parseHomeDirectory splits the
            // picked volume result with helpers from the script file above and builds pathname
            // from the folder plus the user name. With folder "" and name "" it gives a single
            // backslash, with "" and "jdoe" it gives "jdoe", and with "users" and "jdoe" it gives
            // "users\jdoe". The Java text uses four backslashes so the script source holds two,
            // which makes one in the value.
            out
                    .write("      \n      \n      function isPageValid()\n      {\n      \treturn checkCreateUserNullInput();\n      }\n      \n// ********** End partWizard functions ************      \n      \n      function parseHomeDirectory(controlName, resultsArray)\r\n      {\r\n      \t\tvar volumeObject = getVolumeObject(resultsArray[0]);\r\n            document.CreateUserForm.elements[controlName].value = volumeObject;\r\n      \t  \tvar fileSystemPath = getFileSystemPath(resultsArray[0]);\r\n      \t  \tvar pathName = document.CreateUserForm.CreateUserName.value\r\n      \t  \t\r\n      \t  \tif((fileSystemPath.length ==  0) && (pathName.length ==  0))\r\n      \t  \t{\r\n      \t  \t\tfileSystemPath = \"\\\\\";\r\n      \t  \t}\r\n      \t  \telse\r\n      \t  \t{\r\n      \t  \t\tif(fileSystemPath.length ==  0)\r\n      \t  \t\t{\r\n      \t  \t\t\tfileSystemPath = pathName;\r\n      \t  \t\t}\r\n      \t  \t\telse\r\n      \t  \t\t{\r\n      \t  \t\t\tfileSystemPath = fileSystemPath + \"\\\\\" + pathName;\r\n      \t  \t\t}\r\n      \t  \t}\r\n      \t  \t\r\n      \t  \tdocument.CreateUserForm.elements[\"pathname\"].value = fileSystemPath;\r\n");
            // setMultiValues copies each multi-value editor, as packed by mvGetValuesAsPack, into
            // the hidden p_ field of the same suffix. The server therefore sees those values only
            // if it runs before submit. checkCreateUserNullInput returns false at the first empty
            // required field, in the order context, user name, surname.
            out
                    .write("      }\r\n\r\n\tfunction setMultiValues()\n\t{\n      document.CreateUserForm.p_title.value = mvGetValuesAsPack(\"title\");\n      document.CreateUserForm.p_location.value = mvGetValuesAsPack(\"location\");\n      document.CreateUserForm.p_department.value = mvGetValuesAsPack(\"department\");\n      document.CreateUserForm.p_telephone.value = mvGetValuesAsPack(\"telephone\");\n      document.CreateUserForm.p_faxnumber.value = mvGetValuesAsPack(\"faxnumber\");\n      document.CreateUserForm.p_emailaddress.value = mvGetValuesAsPack(\"emailaddress\");\n      document.CreateUserForm.p_description.value = mvGetValuesAsPack(\"description\");\n   }\n\n   function addOption(controlName, result)\n   {\n      alert(\"result = \" + result);\n   }\n\n   function checkCreateUserNullInput()\n   {\n      var strContainerInput = document.CreateUserForm.CreateUserContext.value;\n      var strUserNameInput = document.CreateUserForm.CreateUserName.value;\n      var strSurnameInput = document.CreateUserForm.CreateUserSurName.value;\n      if ((null == strContainerInput) || (0 == strContainerInput.length))\n");
            out
                    .write("      {\n         alert(\"");
            // Each failed check alerts with the text the string tag writes between the script
            // quotes and then returns false, so only the first failing check is reported per
            // attempt.
            if (_jspx_meth_iman_string_1(_jspx_page_context))
                return;
            out
                    .write("\");\n         return false;\n      }\n      if ((null == strUserNameInput) || (0 == strUserNameInput.length))\n      {\n         alert(\"");
            if (_jspx_meth_iman_string_2(_jspx_page_context))
                return;
            out
                    .write("\");\n         return false;\n      }\n      if ((null == strSurnameInput) || (0 == strSurnameInput.length))\n      {\n         alert(\"");
            if (_jspx_meth_iman_string_3(_jspx_page_context))
                return;
            // After the required fields, the script compares the directory password with its
            // retype and then the simple password with its retype. On a mismatch it puts focus
            // back on the first field of the pair.
            out
                    .write("\");\n         return false;\n      }\n      if (document.CreateUserForm.edirpassword.value != document.CreateUserForm.retypepassword.value)\n\t   {\n\t  \t   alert(\"");
            if (_jspx_meth_iman_string_4(_jspx_page_context))
                return;
            out
                    .write("\");\n\t\t   document.CreateUserForm.edirpassword.focus();\n\t\t   return false;\n\t   }\n      if (document.CreateUserForm.simplepassword.value != document.CreateUserForm.retypesimplepassword.value)\n\t   {\n\t  \t   alert(\"");
            if (_jspx_meth_iman_string_5(_jspx_page_context))
                return;
            // Volume and path are required only when the create-directory checkbox is ticked;
            // otherwise their empty values pass.
            out
                    .write("\");\n\t\t   document.CreateUserForm.simplepassword.focus();\n\t\t   return false;\n\t   }\n\n      if (document.CreateUserForm.enablecreatedir.checked == true)\n      {\n         if ((null == document.CreateUserForm.volumename.value) || (0 == document.CreateUserForm.volumename.value.length))\n         {\n            alert(\"");
            if (_jspx_meth_iman_string_6(_jspx_page_context))
                return;
            out
                    .write("\");\n            return false;\n         }\n         if ((null == document.CreateUserForm.pathname.value) || (0 == document.CreateUserForm.pathname.value.length))\n         {\n            alert(\"");
            if (_jspx_meth_iman_string_7(_jspx_page_context))
                return;
            // An empty directory password does not fail outright. The script opens the
            // checkPassword dialog and returns false, so the form is not sent until the dialog's
            // OK button calls submitForm.
            out
                    .write("\");\n            return false;\n         }\n      }\n\n      if (document.CreateUserForm.edirpassword.value.length == 0)\n\t   {\n         activateImanDialog('checkPassword');\n         return false;\n\n         ");
            out.write("\n         ");
            out.write("\n         ");
            out.write("\n         ");
            out.write("\n         ");
            out.write("\n         ");
            out.write("\n\t   }\n\n      ");
            // When every check passes, the script packs the multi-value editors into the hidden
            // fields and returns true. setFocusToFormElement, defined next, is run from the body's
            // onLoad handler.
            out
                    .write("\r\n      setMultiValues();\r\n      return true;\n   }\n\n\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
            // c:out writes the OS.ReturningToAnchor request attribute inside a script string
            // literal, escaped for XML by default. The context field is overwritten below only
            // when that value is not the text "true".
            if (_jspx_meth_c_out_0(_jspx_page_context))
                return;
            out
                    .write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.CreateUserForm.CreateUserContext.value = \"");
            // The toScript tag wraps a c:out of targetNames, and its result becomes the initial
            // CreateUserContext value.
            if (_jspx_meth_iman_toScript_0(_jspx_page_context))
                return;
            // On load, each optional section's checkbox and enabled state follow whether its field
            // already holds text. For example, a non-empty copyfromusername ticks
            // enablecopyfromuser and enables the box, while an empty one unticks it and greys the
            // box.
            out
                    .write("\";\n      }\n\n      if ((document.CreateUserForm.copyfromusername.value.length > 0))\n      {\n    \t  \tdocument.CreateUserForm.enablecopyfromuser.checked = true;\n\t  \t   document.CreateUserForm.copyfromusername.disabled = false;\n\t  \t   document.CreateUserForm.copyfromusername.style.backgroundColor = ENABLED_COLOR;\n      }\n      else\n      {\n  \t  \t   document.CreateUserForm.enablecopyfromuser.checked = false;\n\t  \t   document.CreateUserForm.copyfromusername.disabled = true;\n\t  \t   document.CreateUserForm.copyfromusername.style.backgroundColor = DISABLED_COLOR;\n      }\n\n      if ((document.CreateUserForm.volumename.value.length > 0))\n      {\n    \t  \tdocument.CreateUserForm.enablecreatedir.checked = true;\n\t  \t   document.CreateUserForm.volumename.disabled = false;\n\t  \t   document.CreateUserForm.volumename.style.backgroundColor = ENABLED_COLOR;\n\t  \t   document.CreateUserForm.pathname.disabled = false;\n\t  \t   document.CreateUserForm.pathname.style.backgroundColor = ENABLED_COLOR;\n      }\n      else\n      {\n  \t  \t   document.CreateUserForm.enablecreatedir.checked = false;\n");
            // With no context entered, the universal password control is forced to 'false' and
            // disabled. setTheValue resolves a control name with eval inside with(form) and
            // mirrors its checked state into its value as 'true' or 'false'.
            out
                    .write("\t  \t   document.CreateUserForm.volumename.disabled = true;\n\t  \t   document.CreateUserForm.volumename.style.backgroundColor = DISABLED_COLOR;\n\t  \t   document.CreateUserForm.pathname.disabled = true;\n\t  \t   document.CreateUserForm.pathname.style.backgroundColor = DISABLED_COLOR;\n      }\n\n\t\tdocument.CreateUserForm.CreateUserName.focus();\n\n      // added for simple password\n      if (document.CreateUserForm.CreateUserContext.value.length == 0)\n      {\n         document.CreateUserForm.enableUniversalPassword.value = 'false';\n         document.CreateUserForm.enableUniversalPassword.disabled = true;\n         document.CreateUserForm.enableUniversalPassword.style.backgroundColor = DISABLED_COLOR;\n      }\n   }\n\n   function setTheValue(control)\n   {\n   \twith(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n   \t  \t\tif (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tcontrol.value = 'false';\n\t\t\t}\n\t\t}\n   }\n\n   function enableTemplate(control)\n   {\n   \twith(document.CreateUserForm)\n");
            // Unticking copy-from-user empties the seven multi-value editors only if a template
            // name is present, since those values may have been loaded from that template. It then
            // clears and disables the template name box.
            out
                    .write("\t\t{\n  \t\t\tcontrol = eval(control);\n         if (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t  \t\tcopyfromusername.disabled = false;\n\t\t\t\tcopyfromusername.style.backgroundColor = ENABLED_COLOR;\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\t//assume if the template name is there, we need to\n\t\t\t\t//clear out the values populated by the template\n            if(copyfromusername.value.length != 0)\n            {\n               mvLoadFromPack(\"description\", pack(new Array()));\n               mvLoadFromPack(\"title\", pack(new Array()));\n               mvLoadFromPack(\"location\", pack(new Array()));\n               mvLoadFromPack(\"department\", pack(new Array()));\n               mvLoadFromPack(\"telephone\", pack(new Array()));\n               mvLoadFromPack(\"faxnumber\", pack(new Array()));\n               mvLoadFromPack(\"emailaddress\", pack(new Array()));\n            }\n\t\t\t\tcontrol.value = 'false';\n\t\t\t  \tcopyfromusername.disabled = true;\n\t\t\t\tcopyfromusername.value = \"\";\n\t\t\t\tcopyfromusername.style.backgroundColor = DISABLED_COLOR;\n\t\t\t}\n\t\t}\n");
            out.write("   }\n\n\tfunction checkDefaultKey(evt)\n   {\n   \t");
            // For the browser name NSN, the c:if writes "return true;" as the first statement of
            // checkDefaultKey, so the function exits before the Enter-key handling that follows.
            if (_jspx_meth_c_if_1(_jspx_page_context))
                return;
            // Enter (key code 13) runs the same checks as submit and, when they pass, submits and
            // returns false so the browser does not submit a second time. enableDirectory turns
            // the volume and path boxes on and seeds pathname with the current user name, or
            // clears and disables both.
            out
                    .write("\n\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13)\n      {\n         if (checkCreateUserNullInput())\n         {\n            submitForm();\n            return false;\n         }\n      }\n      return true;\n   }\n\n   function CopyCheckedOS()\n   {\n      return document.CreateUserForm.enablecopyfromuser.checked;\n   }\n\n   function CreateDirCheckedOS()\n   {\n      return document.CreateUserForm.enablecreatedir.checked;\n   }\n\n   function enableDirectory(control)\n   {\n   \twith(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n         if (control.checked == true)\n\t  \t\t{\n\t\t\t\tcontrol.value = 'true';\n\t\t  \t\tvolumename.disabled = false;\n\t\t\t\tvolumename.style.backgroundColor = ENABLED_COLOR;\n\n\t\t  \t\tpathname.disabled = false;\n\t\t\t\tpathname.style.backgroundColor = ENABLED_COLOR;\n            document.CreateUserForm.pathname.value = document.CreateUserForm.CreateUserName.value;\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tcontrol.value = 'false';\n\t\t\t  \tvolumename.disabled = true;\n\t\t\t\tvolumename.value = \"\";\n");
            // enableSimplePassword turns the universal password control on only for a context that
            // is neither empty nor a single space; it never turns it off. The callback variant
            // first stores results[0] in the named control.
            out
                    .write("\t\t\t\tvolumename.style.backgroundColor = DISABLED_COLOR;\n\n            pathname.disabled = true;\n\t\t\t\tpathname.value = \"\";\n\t\t\t\tpathname.style.backgroundColor = DISABLED_COLOR;\n\t\t\t}\n\t\t}\n   }\n\n   function enableSimplePassword(control)\n   {\n      with(document.CreateUserForm)\n\t\t{\n  \t\t\tcontrol = eval(control);\n         if (control.value != \" \" && control.value.length>0)\n\t  \t\t{\n\t\t\t\tenableUniversalPassword.value = 'true';\n\t\t  \t\tenableUniversalPassword.disabled = false;\n\t\t\t\tenableUniversalPassword.style.backgroundColor = ENABLED_COLOR;\n         }\n      }\n   }\n\n   function enableSimplePasswordCallBack(control, results)\n   {\n      with(document.CreateUserForm)\n\t\t{\n         control = eval(control);\n         control.value = results[0];\n         enableSimplePassword(control);\n      }\n   }\n\n\n   // this is called from GetTemplateHomeDirectoryExchanger.jsp\n   function getTemplateHomeDirectory(error, volume, path, title, location, department, telephone, faxnumber, emailaddress, description)\n   {\n      // if there is an error don't do anything with it, we don't care if there is no home directory\n");
            // getTemplateHomeDirectory ignores the reply when error is non-empty. The volume is
            // handled first because enableDirectory resets pathname to the user name, and a
            // non-empty path then overwrites it. With path "home" and user "jdoe", pathname
            // becomes "\home\jdoe"; with an empty path it stays "jdoe".
            out
                    .write("      if(error != '')\n      {\n         return;\n      }\n\n      if (volume.length != 0)\n      {\n         document.CreateUserForm.volumename.value = volume;\n         document.CreateUserForm.enablecreatedir.checked = true;\n         enableDirectory(document.CreateUserForm.enablecreatedir);\n      }\n      if (path.length != 0)\n      {\n         document.CreateUserForm.pathname.value = \"\\\\\" + path + \"\\\\\" + document.CreateUserForm.CreateUserName.value;\n      }\n\n      if(description.length != 0)\n      {\n      \t mvLoadFromPack(\"description\",description);\n      }\n\n      if(title.length != 0)\n      {\n       \t mvLoadFromPack(\"title\",title);\n      }\n\n      if(location.length != 0)\n      {\n         mvLoadFromPack(\"location\",location);\n      }\n\n      if(department.length != 0)\n      {\n         mvLoadFromPack(\"department\",department);\n      }\n\n      if(telephone.length != 0)\n      {\n         mvLoadFromPack(\"telephone\",telephone);\n      }\n\n      if(faxnumber.length != 0)\n      {\n      \tmvLoadFromPack(\"faxnumber\",faxnumber);\n      }\n");
            // goGetTemplateHomeDirectory returns without effect for an empty pick. Otherwise it
            // stores the name and asks the GetTemplateHomeDirectory task, through an exchanger
            // frame, for the template's data with the name URL-encoded. goGetTypedHomeDirectory
            // wraps the typed name in a one-element array so both paths share this code.
            out
                    .write("\n      if(emailaddress != 0)\n      {\n         mvLoadFromPack(\"emailaddress\",emailaddress);\n      }\n\n   }\n\n\n   function goGetTemplateHomeDirectory(controlName, templateObj)\n   {\n      // The callback from search\n      if ((null == templateObj[0]) || (0 == templateObj[0].length))\n      {\n         return;\n      }\n      document.CreateUserForm.copyfromusername.value = toScript(templateObj[0]);\n\n      // this will call into the java code GetTemplateHomeDirectoryTask.java to send data back to exchanger\n      window.upExchanger = new exchanger(\"exchangerFrame\");\n      upExchanger.sendData(\"webacc?taskId=fw.GetTemplateHomeDirectory&merge=base.GetTemplateHomeDirectoryExchanger&error=base.GetTemplateHomeDirectoryExchanger&HomeDirectoryTemplateObject=\" + urlEncode(templateObj[0]));\n   }\n\n\n   function goGetTypedHomeDirectory()\n   {\n      // just call goGetTemplateHomeDirectory()\n      templateObj = new Array(1);\n      templateObj[0] = document.CreateUserForm.copyfromusername.value;\n      goGetTemplateHomeDirectory(\"document.CreateUserForm.copyfromusername\", templateObj);\n");
            // populateFullName puts a space only after a non-empty first name: "Ann" and "Lee"
            // give "Ann Lee", and "" and "Lee" give "Lee". submitForm packs the editors and calls
            // form.submit(), which does not fire onSubmit, so the validation handler is skipped on
            // that path.
            out
                    .write("   }\n\n\n   function populateFullName()\n   {\n   \tdelim = '';\n      if(document.CreateUserForm.firstname.value.length > 0)\n      {\n      \t delim = ' ';\n      }\n      document.CreateUserForm.fullname.value = document.CreateUserForm.firstname.value +delim+document.CreateUserForm.CreateUserSurName.value;\n   }\n\n\n   function submitForm()\n   {\n      setMultiValues();\n      document.CreateUserForm.submit();\n   }\n\n\n</script>\n</HEAD><BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n<form name=\"CreateUserForm\" method=post action=\"webacc\" onSubmit=\"javascript:setMultiValues(); return(checkCreateUserNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
            // The hidden taskId echoes the taskId value through c:out, so the post goes back to
            // the same task.
            if (_jspx_meth_c_out_2(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            out.write('\n');
            out.write('\n');
            out.write("\n   <input type=hidden name=\"User.context\" value=\"");
            // The hidden User.context carries the request attribute of the same name through to
            // the next request.
            if (_jspx_meth_c_out_3(_jspx_page_context))
                return;
            // nextState is fixed to nextButton. The following hidden fields echo SelectedClass and
            // targetNames from the page's scopes.
            out
                    .write("\" />\n   <input type=hidden name=\"nextState\" value=\"nextButton\">\n   <input type=hidden name=\"SelectedClass\" value=\"");
            if (_jspx_meth_c_out_4(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            out.write('\n');
            out
                    .write("\n   <input type=hidden name=\"targetNames\" value=\"");
            if (_jspx_meth_c_out_5(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            out
                    .write("\n   ");
            // The form name and two control names are stored on the conduit before the
            // SetSimplePassword include is written further down, so anything that reads these keys
            // during that include finds them set.
            c.set("SimplePassword.formName", "document.CreateUserForm");
            c.set("SimplePassword.contextControlName",
                    "document.CreateUserForm.CreateUserContext");
            c.set("SimplePassword.dsPasswordControlName",
                    "document.CreateUserForm.edirpassword");
            out
                    .write("\r\n\n<TABLE style=\"height:100%; width:100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n<tr><td><TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=smalltext align=\"right\"><font color=\"#c82727\">*=");
            // The label before the required-field legend matches the red asterisks placed after
            // the user name, surname and context labels.
            if (_jspx_meth_iman_string_8(_jspx_page_context))
                return;
            out
                    .write("</font></td>\n  </tr>\n</TABLE><BR>\n</td></tr>\n\n<tr style=\"height:100%;width:100%\"><td>\n<div align=\"left\" id=\"junk\" style=\"text-indent:2; display:block; width:100%;");
            out.write("${('MSIE'==requestScope['Browser.name'])? 'height:100%;' : ''  }");
            out
                    .write("overflow-y:auto;\" >\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_9(_jspx_page_context))
                return;
            out
                    .write("<font color=\"#c82727\"> *</font></td>\n    <td><input type=\"text\" name=\"CreateUserName\" size=\"");
            // The string tag's output becomes the size attribute. The same UI.textboxSize key
            // sizes every text and password box, while each box's maxlength is fixed in the
            // markup.
            if (_jspx_meth_iman_string_10(_jspx_page_context))
                return;
            // The user name allows at most 64 characters, and Enter in the box goes through
            // checkDefaultKey like every other input.
            out
                    .write("\" maxlength=\"64\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_11(_jspx_page_context))
                return;
            out
                    .write("</td>\n    <td class=smalltext2d><input type=\"text\" name=\"firstname\" size=\"");
            if (_jspx_meth_iman_string_12(_jspx_page_context))
                return;
            // First name allows 32 characters; a change rebuilds fullname through
            // populateFullName.
            out
                    .write("\" maxlength=\"32\" onChange=\"populateFullName()\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_13(_jspx_page_context))
                return;
            out
                    .write("<font color=\"#c82727\"> *</font></td>\n    <td><input type=\"text\" name=\"CreateUserSurName\" size=\"");
            if (_jspx_meth_iman_string_14(_jspx_page_context))
                return;
            // Surname allows 64 characters and also rebuilds fullname on change, so fullname
            // follows whichever of the two was edited last.
            out
                    .write("\" maxlength=\"64\" onChange=\"populateFullName()\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_15(_jspx_page_context))
                return;
            out
                    .write("</td>\n    <td class=smalltext2d><input type=\"text\" name=\"fullname\" size=\"");
            if (_jspx_meth_iman_string_16(_jspx_page_context))
                return;
            // Full name allows 127 characters. It can be typed directly, but a later edit to
            // either name field overwrites it.
            out
                    .write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n      <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_17(_jspx_page_context))
                return;
            out
                    .write("<font color=\"#c82727\"> *</font></td>\n      <td nowrap>\n         <input type=\"text\" name=\"CreateUserContext\" size=\"");
            if (_jspx_meth_iman_string_18(_jspx_page_context))
                return;
            // The context box allows 256 characters, and a change may enable the universal
            // password control through enableSimplePassword.
            out
                    .write("\" maxlength=\"256\" onchange=\"enableSimplePassword(this);\" onkeypress=\"return checkDefaultKey(event)\">\n");
            out.write('\n');
            out.write(" \t\t");
            // The object selector for the context box is written straight after the input it
            // fills.
            if (_jspx_meth_iman_os_0(_jspx_page_context))
                return;
            out.write('\n');
            out
                    .write("       </td>\n  </tr>\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_19(_jspx_page_context))
                return;
            out
                    .write("</td>\n    <td class=smalltext2d><input type=password name=\"edirpassword\" size=\"");
            // Both password boxes allow 127 characters. Their values are compared by
            // checkCreateUserNullInput before submit.
            if (_jspx_meth_iman_string_20(_jspx_page_context))
                return;
            out
                    .write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_21(_jspx_page_context))
                return;
            out
                    .write("</td>\n    <td class=smalltext2d><input type=password name=\"retypepassword\" size=\"");
            if (_jspx_meth_iman_string_22(_jspx_page_context))
                return;
            out
                    .write("\" maxlength=\"127\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n  <tr>\n    <td colspan=\"2\" class=\"smalltext2d\">");
            if (_jspx_meth_iman_string_23(_jspx_page_context))
                return;
            out
                    .write("</td>\n  </tr>\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n  ");
            // The SetSimplePassword include is rendered here inside the form table, after the
            // conduit keys it may use were set above.
            if (_jspx_meth_iman_include_1(_jspx_page_context))
                return;
            // Clicking the checkbox passes its name to enableTemplate, which resolves it back to
            // the control with eval.
            out
                    .write("\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n    <tr>\n      <td class=\"mediumtext\" colspan=\"3\">\n        <input type=\"checkbox\" name=\"enablecopyfromuser\" value=\"checkbox\" onClick='enableTemplate(this.name)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;");
            if (_jspx_meth_iman_string_24(_jspx_page_context))
                return;
            out
                    .write("\n      </td>\n    </tr>\n    <tr>\n      <td class=\"mediumtext\" nowrap>&nbsp;</td>\n      <td>\n        &nbsp;<input type=\"text\" name=\"copyfromusername\" size=\"");
            if (_jspx_meth_iman_string_25(_jspx_page_context))
                return;
            // A typed template name, once changed, triggers the same lookup as a pick from the
            // selector.
            out
                    .write("\" maxlength=\"256\" onchange=\"goGetTypedHomeDirectory()\" onkeypress=\"return checkDefaultKey(event)\">\n");
            out.write('\n');
            out.write('\t');
            out.write('\t');
            // The copy-from-user selector follows its input box in the same table cell.
            if (_jspx_meth_iman_os_1(_jspx_page_context))
                return;
            // Clicking passes the checkbox name to enableDirectory, which enables both the volume
            // box and the path box.
            out
                    .write("\n      </td>\n    </tr>\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n  <tr>\n    <td class=\"mediumtext\" colspan=\"3\">\n      <input type=\"checkbox\" name=\"enablecreatedir\" value=\"checkbox\" onClick='enableDirectory(this.name)' onkeypress=\"return checkDefaultKey(event)\">&nbsp;");
            if (_jspx_meth_iman_string_26(_jspx_page_context))
                return;
            out.write("\n    </td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_27(_jspx_page_context))
                return;
            out
                    .write("</td>\n    <td>\n      <input type=\"text\" name=\"volumename\" size=\"");
            if (_jspx_meth_iman_string_28(_jspx_page_context))
                return;
            out
                    .write("\" maxlength=\"256\" onkeypress=\"return checkDefaultKey(event)\">\r\n");
            out.write('\n');
            out.write("      ");
            // The volume selector follows the volume box and reports back to parseHomeDirectory.
            if (_jspx_meth_iman_os_2(_jspx_page_context))
                return;
            out.write('\n');
            out
                    .write("    </td>\n  </tr>\n  <tr>\n    <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_29(_jspx_page_context))
                return;
            out
                    .write("</td>\n    <td class=smalltext2d><input type=text name=\"pathname\" size=\"");
            if (_jspx_meth_iman_string_30(_jspx_page_context))
                return;
            // The path allows at most 128 characters, half the 256 allowed for the volume and
            // template name boxes.
            out
                    .write("\" maxlength=\"128\" onkeypress=\"return checkDefaultKey(event)\"></td>\n  </tr>\n\n  <tr>\n    <td colspan=\"2\" class=\"smalltext2d\">");
            if (_jspx_meth_iman_string_31(_jspx_page_context))
                return;
            out
                    .write("</td>\n  </tr>\n\n\n  <tr>\n    <td colspan=\"2\"><hr noshade size=\"1\"></td>\n  </tr>\n\n  ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n     <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_32(_jspx_page_context))
                return;
            // Each multi-value row pairs a hidden p_ field with the mved editor of the same
            // suffix. setMultiValues fills the hidden field from the editor just before submit.
            out
                    .write("</td>\n     <TD>\n     \t<INPUT type=\"hidden\" name=\"p_title\" />\n        ");
            if (_jspx_meth_iman_mved_0(_jspx_page_context))
                return;
            out
                    .write("\n     </TD>\n   </TR>\n\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n     <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_33(_jspx_page_context))
                return;
            // Location uses the same hidden-field pairing as title, under the name location.
            out
                    .write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_location\" />\n         ");
            if (_jspx_meth_iman_mved_1(_jspx_page_context))
                return;
            out
                    .write("\n      </TD>\n   </TR>\n\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n      <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_34(_jspx_page_context))
                return;
            // Department follows the same pairing, with the hidden p_department.
            out
                    .write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_department\" />\n         ");
            if (_jspx_meth_iman_mved_2(_jspx_page_context))
                return;
            out
                    .write("\n      </TD>\n   </TR>\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n     <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_35(_jspx_page_context))
                return;
            // Telephone follows the same pairing, with the hidden p_telephone.
            out
                    .write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_telephone\" />\n          ");
            if (_jspx_meth_iman_mved_3(_jspx_page_context))
                return;
            out
                    .write("\n      </TD>\n   </TR>\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n      <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_36(_jspx_page_context))
                return;
            // Fax number follows the same pairing, with the hidden p_faxnumber.
            out
                    .write("</td>\n      <TD>\n      \t<INPUT type=\"hidden\" name=\"p_faxnumber\" />\n        ");
            if (_jspx_meth_iman_mved_4(_jspx_page_context))
                return;
            out
                    .write("\n      </TD>\n   </TR>\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n      <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_37(_jspx_page_context))
                return;
            // Email address follows the same pairing, with the hidden p_emailaddress.
            out
                    .write("</td>\n      <TD>\n      <INPUT type=\"hidden\" name=\"p_emailaddress\" />\n         ");
            if (_jspx_meth_iman_mved_5(_jspx_page_context))
                return;
            out
                    .write("\n      </TD>\n   </TR>\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out
                    .write("\n   <TR>\n      <td class=mediumtext nowrap>");
            if (_jspx_meth_iman_string_38(_jspx_page_context))
                return;
            out
                    .write("</td>\n      <TD>\n         <INPUT type=\"hidden\" name=\"p_description\" />\n         ");
            // The c:set stores MVStringEditor_bigEditBox as "true" in request scope just before
            // the description editor is written. Because it is in request scope, anything that
            // reads it later in this request also sees it.
            if (_jspx_meth_c_set_0(_jspx_page_context))
                return;
            out.write("\n         ");
            if (_jspx_meth_iman_mved_6(_jspx_page_context))
                return;
            out.write("\n      </TD>\n   </TR>\n</TABLE>\n</div>\n</td></tr>");
            out.write("<tr><td>&nbsp;</td></tr>\n");
            out.write("\n</TABLE>\n");
            // The OS footer include is written after the main table closes but before the dialog
            // and the closing form tag.
            if (_jspx_meth_iman_include_2(_jspx_page_context))
                return;
            out.write("\r\n\n   ");
            out.write("\n   ");
            out.write("\n   ");
            out.write("\n   ");
            // The dialog tag is driven inline instead of through a helper, because its body mixes
            // fixed text, string helpers and conduit calls.
            iManDialogTag _jspx_th_iman_dialog_0 = (iManDialogTag) _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor
                    .get(com.novell.emframe.tags.iManDialogTag.class);
            _jspx_th_iman_dialog_0.setPageContext(_jspx_page_context);
            _jspx_th_iman_dialog_0.setParent(null);
            // The id checkPassword matches the name passed to activateImanDialog and
            // deactivateImanDialog in the page script and in the Cancel link.
            _jspx_th_iman_dialog_0.setId("checkPassword");
            _jspx_th_iman_dialog_0
                    .setTitle("<iman:string key=\"CreateUser.PasswordPopupTitle\" />");
            // Width 400 and height 190 are passed as strings, and the two colors as hex digits
            // without a leading #.
            _jspx_th_iman_dialog_0.setWidth("400");
            _jspx_th_iman_dialog_0.setHeight("190");
            _jspx_th_iman_dialog_0.setDialogColor("efeeec");
            _jspx_th_iman_dialog_0.setTitleBarColor("458ab9");
            int _jspx_eval_iman_dialog_0 = _jspx_th_iman_dialog_0.doStartTag();
            // The body is skipped when doStartTag returns SKIP_BODY. EVAL_BODY_INCLUDE writes
            // straight to the page, and any other value buffers the body.
            if (_jspx_eval_iman_dialog_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_iman_dialog_0 != BodyTag.EVAL_BODY_INCLUDE) {
                    // After pushBody, the page context's getOut returns the new body content. The
                    // nested string helpers call getOut, so their output lands in the dialog body
                    // too.
                    out = _jspx_page_context.pushBody();
                    _jspx_th_iman_dialog_0
                            .setBodyContent((BodyContent) out);
                    _jspx_th_iman_dialog_0.doInitBody();
                }
                do {
                    out
                            .write("\n      <div class=\"marginleft1 instructions\"><b>");
                    // Nested string helpers get the dialog as their parent tag. A true return ends
                    // the page here, as at top level.
                    if (_jspx_meth_iman_string_39(_jspx_th_iman_dialog_0,
                            _jspx_page_context))
                        return;
                    // The radio pair blankPassword starts with value "true" selected. Its label
                    // text comes from the helper that follows.
                    out
                            .write("</b></div>\n      <div class=\"marginleft2 margintop3\"><input type=\"radio\" name=\"blankPassword\" value=\"true\" checked=\"checked\"><label>");
                    if (_jspx_meth_iman_string_40(_jspx_th_iman_dialog_0,
                            _jspx_page_context))
                        return;
                    out.write("</label></div>\n      <div class=\"marginleft2 margintop1\"><input type=\"radio\" name=\"blankPassword\" value=\"false\" ><label>");
                    if (_jspx_meth_iman_string_41(_jspx_th_iman_dialog_0,
                            _jspx_page_context))
                        return;
                    // OK calls submitForm directly, so the page's own checks do not run a second
                    // time once the dialog is confirmed.
                    out
                            .write("</label></div>\n      <div style=\"text-align: center; margin-top: 2em\"><img class=\"margin5r\" name=\"OK\" onclick=\"submitForm();\" alt=\"");
                    if (_jspx_meth_iman_string_42(_jspx_th_iman_dialog_0,
                            _jspx_page_context))
                        return;
                    out.write('"');
                    out.write(" src=");
                    out.write('"');
                    // The OK image path is the conduit's modules URL, then the images folder, then
                    // the name returned for Button.OK.image. For example, /m and ok.gif give
                    // /m/dev/images/ok.gif.
                    out.print(new StringBuffer().append(c.getModulesUrl())
                            .append("/dev/images/").append(
                                    c.string("Button.OK.image")).toString());
                    // Cancel only hides the dialog and returns false, so the link's "#" is never
                    // followed.
                    out
                            .write("\" border=0 >&nbsp;<A href=\"#\" onClick=\"javascript:deactivateImanDialog('checkPassword');return false\"><img class=\"margin5r\" name=\"Cancel\" alt=\"");
                    if (_jspx_meth_iman_string_43(_jspx_th_iman_dialog_0,
                            _jspx_page_context))
                        return;
                    out.write('"');
                    out.write(" src=");
                    out.write('"');
                    out.print(new StringBuffer().append(c.getModulesUrl())
                            .append("/dev/images/").append(
                                    c.string("Button.Cancel.image")).toString());
                    out.write('"');
                    out
                            .write(" border=0 ></A></div>\n   ");
                    // The body is written again for as long as the dialog returns EVAL_BODY_AGAIN;
                    // any other value leaves the loop.
                    int evalDoAfterBody = _jspx_th_iman_dialog_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                // Pops only when a body was pushed above, which restores out to the page writer
                // before the closing tags are written.
                if (_jspx_eval_iman_dialog_0 != BodyTag.EVAL_BODY_INCLUDE)
                    out = _jspx_page_context.popBody();
            }
            // On SKIP_PAGE the method returns before the handler is handed back to its pool.
            if (_jspx_th_iman_dialog_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_iman_dialog_width_titleBarColor_title_id_height_dialogColor
                    .reuse(_jspx_th_iman_dialog_0);
            // The dialog markup sits inside the form, and the form, body and html elements close
            // only after it.
            out.write("\n</form>\n</body>\n</html>\n");
        } catch (Throwable t) {
            // SkipPageException is swallowed silently. Anything else clears any buffered output
            // and goes to the page context's exception handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Clearing applies only to a buffered writer, so the partial page is discarded
                // rather than sent with the error output.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The page context can be null if getPageContext itself threw, in which case the
                // throwable is not handled here.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after a tag ends the page, so the
            // page context is always given back to the factory when one was obtained.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Each stringtable helper borrows a handler from the shared pool, runs start and end with no
     * body, and reports true when the tag ends the page.
     */
    private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody
                .get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("DevResources");
        int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0
                .doStartTag();
        // A SKIP_PAGE result returns at once, leaving this handler out of the pool.
        if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // Otherwise the handler goes back to the pool, so later lookups in this or another request
        // may receive the same instance.
        _jspx_tagPool_iman_stringtable_bundle_nobody
                .reuse(_jspx_th_iman_stringtable_0);
        return false;
    }

    /**
     * Same sequence as the first stringtable helper, with the BaseResources bundle.
     */
    private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody
                .get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_1.setParent(null);
        _jspx_th_iman_stringtable_1.setBundle("BaseResources");
        int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1
                .doStartTag();
        if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody
                .reuse(_jspx_th_iman_stringtable_1);
        return false;
    }

    /**
     * Same sequence with FwResources, the last of the three bundles set before any string tag.
     */
    private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        iManStringtableTag _jspx_th_iman_stringtable_2 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody
                .get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_stringtable_2.setParent(null);
        _jspx_th_iman_stringtable_2.setBundle("FwResources");
        int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2
                .doStartTag();
        if (_jspx_th_iman_stringtable_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody
                .reuse(_jspx_th_iman_stringtable_2);
        return false;
    }

    /**
     * String helpers differ only in the key they set. For example, CreateUser.CreateUserTitle is
     * the one written into TITLE.
     */
    private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_0.setParent(null);
        _jspx_th_iman_string_0.setKey("CreateUser.CreateUserTitle");
        int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
        if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
        return false;
    }

    /**
     * Sets the included page as a path relative to whatever base the include tag uses; this one is
     * the OS scripts inside HEAD.
     */
    private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody
                .get(com.novell.emframe.tags.iManIncludeTag.class);
        _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_0.setParent(null);
        _jspx_th_iman_include_0.setPage("dev/OSScripts_inc.jsp");
        int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
        if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
        return false;
    }

    /**
     * A tag with no attributes, run for whatever its start and end tags write at this point in
     * HEAD.
     */
    private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:uihandlerTools
        iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody
                .get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
        _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_uihandlerTools_0.setParent(null);
        int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0
                .doStartTag();
        if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_uihandlerTools_nobody
                .reuse(_jspx_th_iman_uihandlerTools_0);
        return false;
    }

    /**
     * Like the tool tag above: no attributes, and written in HEAD before the page's own script.
     */
    private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:pageScripts
        iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody
                .get(com.novell.emframe.tags.iManPageScriptsTag.class);
        _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_pageScripts_0.setParent(null);
        int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0
                .doStartTag();
        if (_jspx_th_iman_pageScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
        return false;
    }

    /**
     * Another attribute-free script tag, written after the page scripts.
     */
    private boolean _jspx_meth_iman_eMFrameScripts_0(
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:eMFrameScripts
        iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody
                .get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0
                .doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_eMFrameScripts_nobody
                .reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
    }

    /**
     * Attribute-free, written just before the multi-value editor scripts.
     */
    private boolean _jspx_meth_iman_validateNumberScripts_0(
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:validateNumberScripts
        iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody
                .get(com.novell.emframe.tags.iManValidateNumberScripts.class);
        _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_validateNumberScripts_0.setParent(null);
        int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0
                .doStartTag();
        if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_validateNumberScripts_nobody
                .reuse(_jspx_th_iman_validateNumberScripts_0);
        return false;
    }

    /**
     * Uses mode "mvsel", the same mode the description editor sets explicitly near the end of the
     * page.
     */
    private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mvedScripts
        iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody
                .get(com.novell.emframe.tags.iManMvedHeaderTag.class);
        _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mvedScripts_0.setParent(null);
        _jspx_th_iman_mvedScripts_0.setMode("mvsel");
        int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0
                .doStartTag();
        if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mvedScripts_mode_nobody
                .reuse(_jspx_th_iman_mvedScripts_0);
        return false;
    }

    /**
     * The EL-version c:if receives its test as a raw expression string and evaluates it itself,
     * here DeviceType compared with 'browser'.
     */
    private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test
                .get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent(null);
        _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        // When the test is false, the body and its nested scripts tag are skipped, but doEndTag
        // still runs and the handler still goes back to the pool.
        if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
            do {
                out.write("\n      ");
                // A true return from the nested helper ends this helper at once with true, and the
                // handler is not handed back to its pool.
                if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0,
                        _jspx_page_context))
                    return true;
                out.write('\n');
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

    /**
     * Nested under the c:if, with mode "mvie". It shares the mvedScripts pool with the
     * unconditional mvsel tag.
     */
    private boolean _jspx_meth_iman_mvedScripts_1(JspTag _jspx_th_c_if_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mvedScripts
        iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody
                .get(com.novell.emframe.tags.iManMvedHeaderTag.class);
        _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mvedScripts_1.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_iman_mvedScripts_1.setMode("mvie");
        int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1
                .doStartTag();
        if (_jspx_th_iman_mvedScripts_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mvedScripts_mode_nobody
                .reuse(_jspx_th_iman_mvedScripts_1);
        return false;
    }

    /**
     * Writes the dialog scripts last among the head tags, just before the page's own script block.
     */
    private boolean _jspx_meth_iman_dialogScripts_0(
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:dialogScripts
        iManDialogScriptsTag _jspx_th_iman_dialogScripts_0 = (iManDialogScriptsTag) _jspx_tagPool_iman_dialogScripts_nobody
                .get(com.novell.emframe.tags.iManDialogScriptsTag.class);
        _jspx_th_iman_dialogScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_dialogScripts_0.setParent(null);
        int _jspx_eval_iman_dialogScripts_0 = _jspx_th_iman_dialogScripts_0
                .doStartTag();
        if (_jspx_th_iman_dialogScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_dialogScripts_nobody
                .reuse(_jspx_th_iman_dialogScripts_0);
        return false;
    }

    /**
     * Key for the empty-context alert, placed inside a script string literal by _jspService.
     */
    private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_1.setParent(null);
        _jspx_th_iman_string_1.setKey("CreateUser.InvalidContext");
        int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
        if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
        return false;
    }

    /**
     * Key for the empty user name alert, the second check in checkCreateUserNullInput.
     */
    private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("CreateUser.InvalidUserName");
        int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
        if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
        return false;
    }

    /**
     * Key for the empty surname alert, the third required-field check.
     */
    private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("CreateUser.InvalidSurName");
        int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
        return false;
    }

    /**
     * Key for the directory password mismatch alert.
     */
    private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_4.setParent(null);
        _jspx_th_iman_string_4.setKey("CreateUser.PassDontMatch");
        int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
        if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
        return false;
    }

    /**
     * The only alert key outside the CreateUser group, used for the simple password mismatch.
     */
    private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_5.setParent(null);
        _jspx_th_iman_string_5.setKey("SimplePassword.SimplePassDontMatch");
        int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
        if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
        return false;
    }

    /**
     * Key for the missing volume alert, reached only while the create-directory box is ticked.
     */
    private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_6.setParent(null);
        _jspx_th_iman_string_6.setKey("CreateUser.InvalidVolume");
        int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
        if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
        return false;
    }

    /**
     * Key for the missing path alert, checked after the volume.
     */
    private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_7.setParent(null);
        _jspx_th_iman_string_7.setKey("CreateUser.InvalidPath");
        int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
        if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
        return false;
    }

    /**
     * Writes the OS.ReturningToAnchor request attribute. Its text is compared in the browser with
     * "true" to decide whether the context field keeps its value.
     */
    private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0
                .setValue("${requestScope[\"OS.ReturningToAnchor\"]}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * toScript is the one body-bearing helper here. Its body is a single nested c:out, so the tag
     * acts on what that c:out writes.
     */
    private boolean _jspx_meth_iman_toScript_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:toScript
        iManToScript _jspx_th_iman_toScript_0 = (iManToScript) _jspx_tagPool_iman_toScript
                .get(com.novell.emframe.tags.iManToScript.class);
        _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_toScript_0.setParent(null);
        int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
        if (_jspx_eval_iman_toScript_0 != Tag.SKIP_BODY) {
            // When the tag asks for a buffered body, the pushed body content becomes the page
            // context's writer. The nested c:out, which calls getOut, then writes into it.
            if (_jspx_eval_iman_toScript_0 != BodyTag.EVAL_BODY_INCLUDE) {
                _jspx_th_iman_toScript_0
                        .setBodyContent((BodyContent) pageContext
                                .pushBody());
                _jspx_th_iman_toScript_0.doInitBody();
            }
            do {
                // A true return from the nested c:out ends the page, and this handler is not
                // returned to its pool.
                if (_jspx_meth_c_out_1(_jspx_th_iman_toScript_0,
                        _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // The pop matches the push above and is skipped when the body was included directly.
            if (_jspx_eval_iman_toScript_0 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_iman_toScript_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
        return false;
    }

    /**
     * Writes the targetNames value, escaped by c:out, into the toScript body.
     */
    private boolean _jspx_meth_c_out_1(JspTag _jspx_th_iman_toScript_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((Tag) _jspx_th_iman_toScript_0);
        _jspx_th_c_out_1.setValue("${targetNames}");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Tests the Browser.name request attribute against 'NSN'. When true, the body adds an early
     * return to checkDefaultKey.
     */
    private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test
                .get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent(null);
        _jspx_th_c_if_1
                .setTest("${requestScope['Browser.name'] == 'NSN'}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
        if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
            do {
                // The body is plain script text with no nested tags, so nothing here can end the
                // page.
                out.write("\n         return true;\n\t");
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

    /**
     * Echoes taskId into the hidden input of the same name; c:out escapes quotes, so the value
     * stays inside the attribute.
     */
    private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent(null);
        _jspx_th_c_out_2.setValue("${taskId}");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * Echoes the User.context request attribute into its hidden input.
     */
    private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent(null);
        _jspx_th_c_out_3
                .setValue("${requestScope[\"User.context\"]}");
        int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
        return false;
    }

    /**
     * Echoes SelectedClass, looked up through every scope, into its hidden input.
     */
    private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent(null);
        _jspx_th_c_out_4.setValue("${SelectedClass}");
        int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
        return false;
    }

    /**
     * A second c:out of targetNames, used for the hidden input, separate from the one nested in
     * toScript.
     */
    private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent(null);
        _jspx_th_c_out_5.setValue("${targetNames}");
        int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
        return false;
    }

    /**
     * Key for the legend text after the red "*=" marker; the key name is used exactly as written.
     */
    private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_8.setParent(null);
        _jspx_th_iman_string_8.setKey("CreateUser.Rquired");
        int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
        if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
        return false;
    }

    /**
     * Label key for the user name row.
     */
    private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_9.setParent(null);
        _jspx_th_iman_string_9.setKey("CreateUser.UserName");
        int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
        if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
        return false;
    }

    /**
     * UI.textboxSize is looked up afresh for every box that uses it, eleven times in all, and each
     * handler goes back to the shared string pool after use.
     */
    private boolean _jspx_meth_iman_string_10(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_10.setParent(null);
        _jspx_th_iman_string_10.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
        if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
        return false;
    }

    /**
     * Label key for the first name row.
     */
    private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_11.setParent(null);
        _jspx_th_iman_string_11.setKey("CreateUser.FirstName");
        int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
        if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
        return false;
    }

    private boolean _jspx_meth_iman_string_12(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_12.setParent(null);
        _jspx_th_iman_string_12.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
        if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
        return false;
    }

    /**
     * Label key for the surname row.
     */
    private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_13 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_13.setParent(null);
        _jspx_th_iman_string_13.setKey("CreateUser.LastName");
        int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
        if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
        return false;
    }

    private boolean _jspx_meth_iman_string_14(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_14 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_14.setParent(null);
        _jspx_th_iman_string_14.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
        if (_jspx_th_iman_string_14.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
        return false;
    }

    /**
     * The full name label uses a ModifyUser key; the other labels on this page use CreateUser
     * keys.
     */
    private boolean _jspx_meth_iman_string_15(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_15 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_15.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_15.setParent(null);
        _jspx_th_iman_string_15.setKey("ModifyUser.FullName");
        int _jspx_eval_iman_string_15 = _jspx_th_iman_string_15.doStartTag();
        if (_jspx_th_iman_string_15.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
        return false;
    }

    private boolean _jspx_meth_iman_string_16(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_16 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_16.setParent(null);
        _jspx_th_iman_string_16.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
        if (_jspx_th_iman_string_16.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
        return false;
    }

    /**
     * Label key for the context row.
     */
    private boolean _jspx_meth_iman_string_17(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_17 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_17.setParent(null);
        _jspx_th_iman_string_17.setKey("CreateUser.Context");
        int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
        if (_jspx_th_iman_string_17.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
        return false;
    }

    private boolean _jspx_meth_iman_string_18(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_18 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_18.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_18.setParent(null);
        _jspx_th_iman_string_18.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_18 = _jspx_th_iman_string_18.doStartTag();
        if (_jspx_th_iman_string_18.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
        return false;
    }

    /**
     * Picker for the context box; its callback name is the script function that stores results[0]
     * and then may enable the universal password control.
     */
    private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:os
        iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody
                .get(com.novell.emframe.tags.iManOSTag.class);
        _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_0.setParent(null);
        _jspx_th_iman_os_0.setControl("CreateUserContext");
        // The type filter is handed over as the raw expression text; this helper does not evaluate
        // it.
        _jspx_th_iman_os_0.setTypeFilter("${CreateSearchFilter}");
        _jspx_th_iman_os_0.setCallBack("enableSimplePasswordCallBack");
        _jspx_th_iman_os_0.setHistory("true");
        int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
        if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody
                .reuse(_jspx_th_iman_os_0);
        return false;
    }

    /**
     * Label key for the directory password row.
     */
    private boolean _jspx_meth_iman_string_19(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_19 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_19.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_19.setParent(null);
        _jspx_th_iman_string_19.setKey("CreateUser.Password");
        int _jspx_eval_iman_string_19 = _jspx_th_iman_string_19.doStartTag();
        if (_jspx_th_iman_string_19.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_19);
        return false;
    }

    private boolean _jspx_meth_iman_string_20(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_20 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_20.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_20.setParent(null);
        _jspx_th_iman_string_20.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_20 = _jspx_th_iman_string_20.doStartTag();
        if (_jspx_th_iman_string_20.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_20);
        return false;
    }

    /**
     * Label key for the retype password row.
     */
    private boolean _jspx_meth_iman_string_21(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_21 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_21.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_21.setParent(null);
        _jspx_th_iman_string_21.setKey("CreateUser.RetypePassword");
        int _jspx_eval_iman_string_21 = _jspx_th_iman_string_21.doStartTag();
        if (_jspx_th_iman_string_21.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_21);
        return false;
    }

    private boolean _jspx_meth_iman_string_22(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_22 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_22.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_22.setParent(null);
        _jspx_th_iman_string_22.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_22 = _jspx_th_iman_string_22.doStartTag();
        if (_jspx_th_iman_string_22.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_22);
        return false;
    }

    /**
     * Key for the note shown under the two password rows.
     */
    private boolean _jspx_meth_iman_string_23(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_23 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_23.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_23.setParent(null);
        _jspx_th_iman_string_23.setKey("CreateUser.PasswordNote");
        int _jspx_eval_iman_string_23 = _jspx_th_iman_string_23.doStartTag();
        if (_jspx_th_iman_string_23.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
        return false;
    }

    /**
     * Includes the simple password section. It runs after the conduit keys set in _jspService and
     * before the copy-from-user section.
     */
    private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_1 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody
                .get(com.novell.emframe.tags.iManIncludeTag.class);
        _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_1.setParent(null);
        _jspx_th_iman_include_1.setPage("base/SetSimplePassword_inc.jsp");
        int _jspx_eval_iman_include_1 = _jspx_th_iman_include_1.doStartTag();
        if (_jspx_th_iman_include_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
        return false;
    }

    /**
     * Key for the copy-from-user checkbox caption.
     */
    private boolean _jspx_meth_iman_string_24(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_24 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_24.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_24.setParent(null);
        _jspx_th_iman_string_24.setKey("CreateUser.CopyUser");
        int _jspx_eval_iman_string_24 = _jspx_th_iman_string_24.doStartTag();
        if (_jspx_th_iman_string_24.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
        return false;
    }

    private boolean _jspx_meth_iman_string_25(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_25 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_25.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_25.setParent(null);
        _jspx_th_iman_string_25.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_25 = _jspx_th_iman_string_25.doStartTag();
        if (_jspx_th_iman_string_25.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
        return false;
    }

    /**
     * Template picker limited to the User and Template types, starting from targetNames. Its
     * callback is goGetTemplateHomeDirectory, which starts the exchanger lookup.
     */
    private boolean _jspx_meth_iman_os_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:os
        iManOSTag _jspx_th_iman_os_1 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody
                .get(com.novell.emframe.tags.iManOSTag.class);
        _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_1.setParent(null);
        _jspx_th_iman_os_1.setTypeFilter("User,Template");
        _jspx_th_iman_os_1.setInitialContext("${targetNames}");
        _jspx_th_iman_os_1.setControl("copyfromusername");
        // Names CopyCheckedOS, a script function that returns whether the copy-from-user box is
        // ticked.
        _jspx_th_iman_os_1.setIsOSAllowed("CopyCheckedOS");
        _jspx_th_iman_os_1.setCallBack("goGetTemplateHomeDirectory");
        _jspx_th_iman_os_1.setHistory("true");
        int _jspx_eval_iman_os_1 = _jspx_th_iman_os_1.doStartTag();
        if (_jspx_th_iman_os_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody
                .reuse(_jspx_th_iman_os_1);
        return false;
    }

    /**
     * Key for the create-directory checkbox caption.
     */
    private boolean _jspx_meth_iman_string_26(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_26 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_26.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_26.setParent(null);
        _jspx_th_iman_string_26.setKey("CreateUser.CreateDir");
        int _jspx_eval_iman_string_26 = _jspx_th_iman_string_26.doStartTag();
        if (_jspx_th_iman_string_26.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
        return false;
    }

    /**
     * Label key for the volume row.
     */
    private boolean _jspx_meth_iman_string_27(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_27 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_27.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_27.setParent(null);
        _jspx_th_iman_string_27.setKey("CreateUser.Volume");
        int _jspx_eval_iman_string_27 = _jspx_th_iman_string_27.doStartTag();
        if (_jspx_th_iman_string_27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
        return false;
    }

    private boolean _jspx_meth_iman_string_28(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_28 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_28.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_28.setParent(null);
        _jspx_th_iman_string_28.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_28 = _jspx_th_iman_string_28.doStartTag();
        if (_jspx_th_iman_string_28.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
        return false;
    }

    /**
     * Volume picker limited to the Volume and Directory types. Its callback parseHomeDirectory
     * fills both volumename and pathname from the first result.
     */
    private boolean _jspx_meth_iman_os_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:os
        iManOSTag _jspx_th_iman_os_2 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody
                .get(com.novell.emframe.tags.iManOSTag.class);
        _jspx_th_iman_os_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_2.setParent(null);
        _jspx_th_iman_os_2.setTypeFilter("Volume,Directory");
        _jspx_th_iman_os_2.setControl("volumename");
        _jspx_th_iman_os_2.setInitialContext("${targetNames}");
        // Names CreateDirCheckedOS, a script function that returns whether the create-directory
        // box is ticked.
        _jspx_th_iman_os_2.setIsOSAllowed("CreateDirCheckedOS");
        _jspx_th_iman_os_2.setCallBack("parseHomeDirectory");
        _jspx_th_iman_os_2.setHistory("true");
        int _jspx_eval_iman_os_2 = _jspx_th_iman_os_2.doStartTag();
        if (_jspx_th_iman_os_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_os_typeFilter_isOSAllowed_initialContext_history_control_callBack_nobody
                .reuse(_jspx_th_iman_os_2);
        return false;
    }

    /**
     * Label key for the path row.
     */
    private boolean _jspx_meth_iman_string_29(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_29 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_29.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_29.setParent(null);
        _jspx_th_iman_string_29.setKey("CreateUser.Path");
        int _jspx_eval_iman_string_29 = _jspx_th_iman_string_29.doStartTag();
        if (_jspx_th_iman_string_29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
        return false;
    }

    private boolean _jspx_meth_iman_string_30(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_30 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_30.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_30.setParent(null);
        _jspx_th_iman_string_30.setKey("UI.textboxSize");
        int _jspx_eval_iman_string_30 = _jspx_th_iman_string_30.doStartTag();
        if (_jspx_th_iman_string_30.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_30);
        return false;
    }

    /**
     * Key for the note under the directory rows.
     */
    private boolean _jspx_meth_iman_string_31(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_31 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_31.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_31.setParent(null);
        _jspx_th_iman_string_31.setKey("CreateUser.CreateDirNote");
        int _jspx_eval_iman_string_31 = _jspx_th_iman_string_31.doStartTag();
        if (_jspx_th_iman_string_31.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_31);
        return false;
    }

    /**
     * Label key for the title row.
     */
    private boolean _jspx_meth_iman_string_32(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_32 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_32.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_32.setParent(null);
        _jspx_th_iman_string_32.setKey("CreateUser.Title");
        int _jspx_eval_iman_string_32 = _jspx_th_iman_string_32.doStartTag();
        if (_jspx_th_iman_string_32.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_32);
        return false;
    }

    /**
     * Title editor: up to 64 characters per value, minimum 1, unique values with case ignored. The
     * name matches the key read by setMultiValues and mvLoadFromPack.
     */
    private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag) _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_0.setParent(null);
        _jspx_th_iman_mved_0.setMaxLength("64");
        _jspx_th_iman_mved_0.setEnforceUnique("true");
        _jspx_th_iman_mved_0.setIgnoreCase("true");
        _jspx_th_iman_mved_0.setMinLength("1");
        _jspx_th_iman_mved_0.setName("title");
        int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
        if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_0);
        return false;
    }

    /**
     * Label key for the location row.
     */
    private boolean _jspx_meth_iman_string_33(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_33 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_33.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_33.setParent(null);
        _jspx_th_iman_string_33.setKey("CreateUser.Location");
        int _jspx_eval_iman_string_33 = _jspx_th_iman_string_33.doStartTag();
        if (_jspx_th_iman_string_33.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_33);
        return false;
    }

    /**
     * Location editor: same settings as title except a 128-character maximum.
     */
    private boolean _jspx_meth_iman_mved_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_1 = (iManMvedTag) _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_1.setParent(null);
        _jspx_th_iman_mved_1.setMaxLength("128");
        _jspx_th_iman_mved_1.setEnforceUnique("true");
        _jspx_th_iman_mved_1.setIgnoreCase("true");
        _jspx_th_iman_mved_1.setMinLength("1");
        _jspx_th_iman_mved_1.setName("location");
        int _jspx_eval_iman_mved_1 = _jspx_th_iman_mved_1.doStartTag();
        if (_jspx_th_iman_mved_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_1);
        return false;
    }

    /**
     * Label key for the department row.
     */
    private boolean _jspx_meth_iman_string_34(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_34 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_34.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_34.setParent(null);
        _jspx_th_iman_string_34.setKey("CreateUser.Department");
        int _jspx_eval_iman_string_34 = _jspx_th_iman_string_34.doStartTag();
        if (_jspx_th_iman_string_34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_34);
        return false;
    }

    /**
     * Department editor: identical settings to title apart from the name.
     */
    private boolean _jspx_meth_iman_mved_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_2 = (iManMvedTag) _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_2.setParent(null);
        _jspx_th_iman_mved_2.setMaxLength("64");
        _jspx_th_iman_mved_2.setEnforceUnique("true");
        _jspx_th_iman_mved_2.setIgnoreCase("true");
        _jspx_th_iman_mved_2.setMinLength("1");
        _jspx_th_iman_mved_2.setName("department");
        int _jspx_eval_iman_mved_2 = _jspx_th_iman_mved_2.doStartTag();
        if (_jspx_th_iman_mved_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_2);
        return false;
    }

    /**
     * Label key for the telephone row.
     */
    private boolean _jspx_meth_iman_string_35(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_35 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_35.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_35.setParent(null);
        _jspx_th_iman_string_35.setKey("CreateUser.Telephone");
        int _jspx_eval_iman_string_35 = _jspx_th_iman_string_35.doStartTag();
        if (_jspx_th_iman_string_35.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_35);
        return false;
    }

    /**
     * Telephone editor: 64-character maximum and unique values, with no minimum length or case
     * setting, hence its own pool.
     */
    private boolean _jspx_meth_iman_mved_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_3 = (iManMvedTag) _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_3.setParent(null);
        _jspx_th_iman_mved_3.setMaxLength("64");
        _jspx_th_iman_mved_3.setEnforceUnique("true");
        _jspx_th_iman_mved_3.setName("telephone");
        int _jspx_eval_iman_mved_3 = _jspx_th_iman_mved_3.doStartTag();
        if (_jspx_th_iman_mved_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_3);
        return false;
    }

    /**
     * Label key for the fax number row.
     */
    private boolean _jspx_meth_iman_string_36(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_36 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_36.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_36.setParent(null);
        _jspx_th_iman_string_36.setKey("CreateUser.FaxNumber");
        int _jspx_eval_iman_string_36 = _jspx_th_iman_string_36.doStartTag();
        if (_jspx_th_iman_string_36.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_36);
        return false;
    }

    /**
     * Fax editor: same attribute set and pool as telephone.
     */
    private boolean _jspx_meth_iman_mved_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_4 = (iManMvedTag) _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_4.setParent(null);
        _jspx_th_iman_mved_4.setMaxLength("64");
        _jspx_th_iman_mved_4.setEnforceUnique("true");
        _jspx_th_iman_mved_4.setName("faxnumber");
        int _jspx_eval_iman_mved_4 = _jspx_th_iman_mved_4.doStartTag();
        if (_jspx_th_iman_mved_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_maxLength_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_4);
        return false;
    }

    /**
     * Label key for the email address row.
     */
    private boolean _jspx_meth_iman_string_37(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_37 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_37.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_37.setParent(null);
        _jspx_th_iman_string_37.setKey("CreateUser.EmailAddress");
        int _jspx_eval_iman_string_37 = _jspx_th_iman_string_37.doStartTag();
        if (_jspx_th_iman_string_37.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_37);
        return false;
    }

    /**
     * Email editor: unique values with case ignored, no minimum length, 64-character maximum.
     */
    private boolean _jspx_meth_iman_mved_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_5 = (iManMvedTag) _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_5.setParent(null);
        _jspx_th_iman_mved_5.setMaxLength("64");
        _jspx_th_iman_mved_5.setEnforceUnique("true");
        _jspx_th_iman_mved_5.setIgnoreCase("true");
        _jspx_th_iman_mved_5.setName("emailaddress");
        int _jspx_eval_iman_mved_5 = _jspx_th_iman_mved_5.doStartTag();
        if (_jspx_th_iman_mved_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_maxLength_ignoreCase_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_5);
        return false;
    }

    /**
     * Label key for the description row.
     */
    private boolean _jspx_meth_iman_string_38(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_38 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_38.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_38.setParent(null);
        _jspx_th_iman_string_38.setKey("CreateUser.Description");
        int _jspx_eval_iman_string_38 = _jspx_th_iman_string_38.doStartTag();
        if (_jspx_th_iman_string_38.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_38);
        return false;
    }

    /**
     * The EL-version c:set stores MVStringEditor_bigEditBox as the string "true" in request scope;
     * the value is not read anywhere in this page.
     */
    private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody
                .get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("MVStringEditor_bigEditBox");
        _jspx_th_c_set_0.setValue("true");
        _jspx_th_c_set_0.setScope("request");
        int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
        return false;
    }

    /**
     * Description editor: the only editor that sets mode, to mvsel, and the largest at 1024
     * characters per value.
     */
    private boolean _jspx_meth_iman_mved_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_6 = (iManMvedTag) _jspx_tagPool_iman_mved_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .get(com.novell.emframe.tags.iManMvedTag.class);
        _jspx_th_iman_mved_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_6.setParent(null);
        _jspx_th_iman_mved_6.setMode("mvsel");
        _jspx_th_iman_mved_6.setMaxLength("1024");
        _jspx_th_iman_mved_6.setEnforceUnique("true");
        _jspx_th_iman_mved_6.setIgnoreCase("true");
        _jspx_th_iman_mved_6.setMinLength("1");
        _jspx_th_iman_mved_6.setName("description");
        int _jspx_eval_iman_mved_6 = _jspx_th_iman_mved_6.doStartTag();
        if (_jspx_th_iman_mved_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody
                .reuse(_jspx_th_iman_mved_6);
        return false;
    }

    /**
     * The footer include closes the OS section after the main table.
     */
    private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        iManIncludeTag _jspx_th_iman_include_2 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody
                .get(com.novell.emframe.tags.iManIncludeTag.class);
        _jspx_th_iman_include_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_2.setParent(null);
        _jspx_th_iman_include_2.setPage("dev/OSFooter_inc.jsp");
        int _jspx_eval_iman_include_2 = _jspx_th_iman_include_2.doStartTag();
        if (_jspx_th_iman_include_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_2);
        return false;
    }

    /**
     * Nested string helpers differ from top-level ones only in taking the dialog as their parent.
     * Their output goes to the dialog's body when that body is buffered.
     */
    private boolean _jspx_meth_iman_string_39(JspTag _jspx_th_iman_dialog_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_39 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_39.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_39.setParent((Tag) _jspx_th_iman_dialog_0);
        _jspx_th_iman_string_39
                .setKey("CreateUser.PasswordPopupInstruction");
        int _jspx_eval_iman_string_39 = _jspx_th_iman_string_39.doStartTag();
        if (_jspx_th_iman_string_39.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_39);
        return false;
    }

    /**
     * Key for the caption of the blankPassword radio that is checked by default.
     */
    private boolean _jspx_meth_iman_string_40(JspTag _jspx_th_iman_dialog_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_40 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_40.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_40.setParent((Tag) _jspx_th_iman_dialog_0);
        _jspx_th_iman_string_40
                .setKey("CreateUser.PasswordPopupBlankPassword");
        int _jspx_eval_iman_string_40 = _jspx_th_iman_string_40.doStartTag();
        if (_jspx_th_iman_string_40.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_40);
        return false;
    }

    /**
     * Key for the caption of the second radio, value "false".
     */
    private boolean _jspx_meth_iman_string_41(JspTag _jspx_th_iman_dialog_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_41 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_41.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_41.setParent((Tag) _jspx_th_iman_dialog_0);
        _jspx_th_iman_string_41
                .setKey("CreateUser.PasswordPopupNoPassword");
        int _jspx_eval_iman_string_41 = _jspx_th_iman_string_41.doStartTag();
        if (_jspx_th_iman_string_41.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_41);
        return false;
    }

    /**
     * Its output becomes the alt text of the OK image, which calls submitForm.
     */
    private boolean _jspx_meth_iman_string_42(JspTag _jspx_th_iman_dialog_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_42 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_42.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_42.setParent((Tag) _jspx_th_iman_dialog_0);
        _jspx_th_iman_string_42.setKey("Button.OK.alt");
        int _jspx_eval_iman_string_42 = _jspx_th_iman_string_42.doStartTag();
        if (_jspx_th_iman_string_42.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_42);
        return false;
    }

    /**
     * Its output becomes the alt text of the Cancel image inside the link that hides the dialog.
     */
    private boolean _jspx_meth_iman_string_43(JspTag _jspx_th_iman_dialog_0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_43 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_43.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_43.setParent((Tag) _jspx_th_iman_dialog_0);
        _jspx_th_iman_string_43.setKey("Button.Cancel.alt");
        int _jspx_eval_iman_string_43 = _jspx_th_iman_string_43.doStartTag();
        if (_jspx_th_iman_string_43.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_43);
        return false;
    }
}
