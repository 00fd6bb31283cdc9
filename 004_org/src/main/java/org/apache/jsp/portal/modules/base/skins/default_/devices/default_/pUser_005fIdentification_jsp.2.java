package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Renders the user identification form: one table row per attribute, each with a label, an editor
 * and a mode cell, plus the client-side scripts that check the phone and fax editors.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter jspxOut = null;

    try {
      jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context is created, so the writer it returns
      // encodes as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, session needed, an 8192-character buffer and
      // autoflush on.
      pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      jspxOut = out;

      out.write('\n');

      // The conduit is taken from the request. The two string tables must be loaded before any
      // c.string lookup below, or the alert texts would not resolve.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");

      out.write("                                                                             \n\n\n\n\n");
      // Every tag helper returns true when the tag asks for the rest of the page to be skipped, so
      // each call is followed by an immediate return and nothing after it is written.
      if (_jspx_meth_iman_stringtable_0(pageContext))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(pageContext))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(pageContext))
        return;
      out.write('\n');
      out.write('\n');
      if (_jspx_meth_x_parse_0(pageContext))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iman_string_0(pageContext))
        return;
      out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
      if (_jspx_meth_c_out_0(pageContext))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n\n   ");
      if (_jspx_meth_iman_uihandlerTools_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_mvedScripts_0(pageContext))
        return;
      out.write("\n\n\n   ");
      if (_jspx_meth_c_if_0(pageContext))
        return;
      out.write("\n\t\n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl() + "/dev/javascripts/");
      out.write("MVStringEditor.js\"></script>\n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl() + "/dev/javascripts/");
      // When a full-width character is found and refresh was not clicked, the offending value is
      // removed from the editor's list by shifting later entries down one place and shortening the
      // list. Then the message is shown and focus goes back to the field.
      out.write("MVStringEditorIE.js\"></script>   \n\n   <SCRIPT>\n   var isRefreshClicked = false;\n   \t\tfunction mvedChange(name){\n        \t //alert(\"An MVStringEditor has changed: \"+name);\n         \tif(name != null || name != \"\"){\n    \t    \tvar editorName=\"\"+name;\n        \t \tvar telephoneNumberVal = document.forms[0]._Telephone_Number.value;\n\t\t\t\tvar faxNumberVal = document.forms[0]._Facsimile_Telephone_Number.value;\n\t\t\t\tvar returnValTel = validationLogic(telephoneNumberVal);\n\t\t\t\tvar returnValFax = validationLogic(faxNumberVal);\n\t\t         //alert(\"editorName\"+editorName);\n\t\t\t\tif(editorName==\"_Telephone_Number\" && returnValTel== \"success\" && !isRefreshClicked){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n");
      out.write("         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      // The localized message is placed inside a JavaScript string literal in the page, so its
      // text must not contain an unescaped double quote or a line break.
      out.print(c.string("ModifyUser.PhoneNumber.FullWidth"));
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n            \tif(editorName==\"_Facsimile_Telephone_Number\" && returnValFax== \"success\" && !isRefreshClicked){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      // This is the fax counterpart of the telephone branch above. It clears the editor the same
      // way, then shows its own message.
      out.print(c.string("ModifyUser.FaxNumber.FullWidth"));
      // The validationLogic check uses strict bounds on both ends. h2d("FF01") is 65281 and
      // h2d("FF60") is 65376, so only codes 65282 to 65375 match, and both end values are
      // excluded; the same applies to FFE0 and FFE6. It returns "success" as soon as one character
      // falls in either range and "fail" for empty input.
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Facsimile_Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction validationLogic(input){\n\t\t\tvar FULLWIDTH_CHAR_MIN_RANGE = \"FF01\";\n\t\t\tvar FULLWIDTH_CHAR_MAX_RANGE = \"FF60\";\n\t\t\tvar FULLWIDTH_SIGN_MIN_RANGE = \"FFE0\";\n\t\t\tvar FULLWIDTH_SIGN_MAX_RANGE = \"FFE6\";\n\t\t\tvar result=\"fail\";\n\t\t\tfor (var counter = 0; counter <= input.length - 1; counter++) {\n\t\t\t\tvar charAscii=input.charCodeAt(counter);\n\t\t\t\tif ((charAscii > h2d(FULLWIDTH_CHAR_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d (FULLWIDTH_CHAR_MAX_RANGE))\n\t\t\t\t\t\t||(charAscii > h2d(FULLWIDTH_SIGN_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d(FULLWIDTH_SIGN_MAX_RANGE))) {\n\t\t\t\t\tresult=\"success\";\t\n\t\t\t\t\tif(result == \"success\"){\n\t\t\t\t\t\treturn result;\n\t\t\t\t\t}\n\t\t\t\t\t}else{\n\t\t\t\t\t\tresult=\"fail\"\n\t\t\t\t\t}\n\t\t\t}\n\t\t\treturn result;\n  \t\t}\n\n\n\n  \t\tfunction d2h(d) {\n    \t\treturn d.toString(16);\n     \t}\n\t\t\n  \t\tfunction h2d(h) {\n\t\t\treturn parseInt(h,16);\n     \t}\n   \t\n      function onInit()\n      {\n         ");
      // This condition may add script lines to onInit before focus moves to the given-name editor.
      if (_jspx_meth_c_if_1(pageContext))
        return;
      // The script name passed to mvFocus has to match the name of the first multi-value editor's
      // field, or focus lands nowhere.
      out.write("\n\n         mvFocus(\"_Given_Name\");\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n   \t\t\t\n         ");
      // Each conditional block inserts checks into isPageValid. notifyAllOfExit is called last,
      // and its result decides whether the form is submitted.
      if (_jspx_meth_c_if_2(pageContext))
        return;
      out.write("\n         \n         //alert('");
      if (_jspx_meth_c_out_2(pageContext))
        return;
      out.write("');\n         \n         ");
      if (_jspx_meth_c_if_3(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_c_if_4(pageContext))
        return;
      // The form posts to webacc. The message bar and bookkeeping variables come first, so their
      // hidden fields are part of every submission.
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      if (_jspx_meth_iman_messagebar_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_bookvars_0(pageContext))
        return;
      // This hidden field is always sent with an empty value.
      out.write("\n\n\n<input type=\"hidden\" name=\"dsfwIdentification\" value=\"\" />\n\n   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n   ");
      out.write("\n   ");
      out.write("\n   ");
      // Each attribute row follows the same order: a label, an optional cell, optional content,
      // then an x:set that selects the node the following mved editor shows, and finally a c:set
      // that prepares the mode cell. The x:set must come before its editor.
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_3(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_5(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_6(pageContext))
        return;
      out.write("\n\n         ");
      // This sets the context that iman_mved_0 reads, so the two must stay in this order.
      if (_jspx_meth_x_set_0(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_0(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      // This prepares the value that the mooMode tag just after it uses for this row.
      if (_jspx_meth_c_set_0(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_5(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_7(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_8(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_1(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_1(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_1(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_1(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_7(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_9(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_10(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_2(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_2(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_2(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_2(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_9(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_11(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_12(pageContext))
        return;
      // This field is a plain text input instead of a multi-value editor. Its maxlength of 8
      // matches the upper bound given to validateLengthField, so typing and the change check
      // agree.
      out.write("\n\n         <INPUT type=\"text\" name=\"_Generational_Qualifier\"  value=\"");
      if (_jspx_meth_x_out_3(pageContext))
        return;
      out.write("\"  size=");
      if (_jspx_meth_iman_string_2(pageContext))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iman_string_3(pageContext))
        return;
      out.write("\"   maxlength=8 onChange='validateLengthField(this, 1, 8)' ");
      // This condition may add further attributes inside the input tag, before it is closed.
      if (_jspx_meth_c_if_13(pageContext))
        return;
      out.write(" >\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_3(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_3(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_11(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_14(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_15(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_3(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_3(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_4(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_4(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   ");
      // This conditional may produce a whole extra row. The index numbers skip here because tags
      // inside it use c_if_17 and mved_4.
      if (_jspx_meth_c_if_16(pageContext))
        return;
      out.write("\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_14(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_18(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_19(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_4(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_5(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_5(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_5(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_16(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_20(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_21(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_5(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_6(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_6(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_6(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_18(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_22(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_23(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_6(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_7(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_7(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_7(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_20(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_24(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_25(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_7(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_8(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_8(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_8(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_22(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_26(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_27(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_8(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_9(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_9(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_9(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_24(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_28(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_29(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_9(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_10(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_10(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_10(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      if (_jspx_meth_c_out_26(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_30(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_31(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_10(pageContext))
        return;
      out.write("\n         ");
      // This row has an extra c:set between the x:set and the editor, and the editor depends on it
      // as well.
      if (_jspx_meth_c_set_11(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_11(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_12(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_11(pageContext))
        return;
      // The description row is inside an HTML comment, so the browser never shows it. Its tags
      // still run on the server, though, and can still end the page early through the returns
      // below.
      out.write("\n      </TD>\n   </TR>\n\n\n<!--      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      if (_jspx_meth_c_out_28(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n         </TD>\n         <TD>\n            ");
      if (_jspx_meth_c_if_32(pageContext))
        return;
      // Inside the comment, the textarea has two onChange attributes, and a browser would use only
      // the first.
      out.write("\n            <textarea name=\"_Description\" style=\"width:320px; height:75px\" onChange='validateTextfield(\"Description\")' maxlength=\"1024\" onChange='validateLengthField(this, 1, 1024); postUiHandlerEvent(\"Description\", \"change\")'");
      if (_jspx_meth_c_if_33(pageContext))
        return;
      out.write(' ');
      out.write('>');
      if (_jspx_meth_x_out_13(pageContext))
        return;
      out.write("</textarea>\n         </TD>\n         <TD valign=\"top\">\n            ");
      if (_jspx_meth_c_set_13(pageContext))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_mooMode_12(pageContext))
        return;
      // The description script is commented out the same way. Its server-side conditional still
      // runs.
      out.write("\n         </TD>\n      </TR>-->\n\n  <!--    <SCRIPT>\n         window.uiObject_Description = new UiObject();\n\n         ");
      if (_jspx_meth_c_if_34(pageContext))
        return;
      out.write("\n\n         window.uiObject_Description.m_lowerBound = 1;\n         window.uiObject_Description.m_upperBound = 1024;\n         window.uiObject_Description.m_type = \"string\";\n      </SCRIPT>  -->\n\n\n   <TR><TD height=9></TD></TR>\n   </TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is the normal way a tag ends the page early, so it is swallowed
      // without clearing output or reporting an error.
      if (!(t instanceof SkipPageException)) {
        out = jspxOut;
        // Only unflushed output can be discarded here. The writer autoflushes, so once 8192
        // characters have been sent, the earlier part of the page has already reached the client.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      return;
    } finally {
      // Runs on every exit path, including the early returns after a tag asks to skip the page, so
      // the page context is always handed back to the factory that issued it.
      if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
    }
  }
}
