package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;

// Each tag helper returns true when the tag asks to skip the rest of the page.
public final class pUser_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_c_if_test;
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
    static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;

    private boolean _jspx_meth_c_out_14(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // The class$ field is filled on first use and then shared by every helper that asks a pool
        // for an OutTag, so the lookup by name happens once per class load.
        OutTag tagoutopentitleDisplayName = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutopentitleDisplayName.setPageContext(_jspx_page_context);
        tagoutopentitleDisplayName.setParent(null);
        tagoutopentitleDisplayName.setValue("${TitleDisplayName}");
        tagoutopentitleDisplayName.doStartTag();
        // A SKIP_PAGE result returns before reuse, so this handler is not handed back to the pool;
        // the caller must stop rendering when true comes back.
        if (tagoutopentitleDisplayName.doEndTag() == Tag.SKIP_PAGE) return true;
        // The handler goes back to the pool only after doEndTag, so a later helper may get this
        // same instance with its old value still set; every helper sets all its attributes again
        // before doStartTag.
        _jspx_tagPool_c_out_value_nobody.reuse(tagoutopentitleDisplayName);
        return false;
    }

    private boolean _jspx_meth_c_if_18(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagiftestpocketLineBreak = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagiftestpocketLineBreak.setPageContext(_jspx_page_context);
        tagiftestpocketLineBreak.setParent(null);
        tagiftestpocketLineBreak.setTest("${DEVICE_TYPE=='pocket'}");
        int tagiftestpocketLineBreakNumber = tagiftestpocketLineBreak.doStartTag();
        // The body runs only when the test is true; IfTag then stops after one pass, so the loop
        // writes the row break at most once unless doAfterBody asks for the body again.
        if (tagiftestpocketLineBreakNumber != Tag.SKIP_BODY) {
            do {
                // Closing and reopening the table row here makes the label and the editor sit on
                // separate rows for pocket devices, while other devices keep them side by side in
                // one row.
                out.write("</TR><TR>");
                int tagiftestpocketLineBreakNumber2 = tagiftestpocketLineBreak.doAfterBody();
                if (tagiftestpocketLineBreakNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagiftestpocketLineBreak.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagiftestpocketLineBreak);
        return false;
    }

    private boolean _jspx_meth_c_if_19(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagifTitleHiddenWritableInput = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagifTitleHiddenWritableInput.setPageContext(_jspx_page_context);
        tagifTitleHiddenWritableInput.setParent(null);
        tagifTitleHiddenWritableInput.setTest("${edasRights.target.Title.writeable}");
        int tagifTitleHiddenWritableInputNumber = tagifTitleHiddenWritableInput.doStartTag();
        if (tagifTitleHiddenWritableInputNumber != Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Title\" value=\"");
                // The nested value is written inside the open value attribute, so a skip request
                // from it must return at once, before the closing quote and script are written.
                if (_jspx_meth_c_out_15(tagifTitleHiddenWritableInput, _jspx_page_context)) return true;
                // The hidden field is emitted only when Title is writable, and the script
                // registers Title with the string editor's notification list by the same name the
                // field uses.
                out.write("\" >\n            <SCRIPT>addToNotificationList('Title', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int tagifTitleHiddenWritableInputNumber2 = tagifTitleHiddenWritableInput.doAfterBody();
                if (tagifTitleHiddenWritableInputNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagifTitleHiddenWritableInput.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagifTitleHiddenWritableInput);
        return false;
    }

    /**
     * The enclosing if tag is passed in so the output tag has the right parent; this helper is
     * meant to be called only from inside that tag's body.
     */
    private boolean _jspx_meth_c_out_15(JspTag _jspx_th_c_if_19, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutEDirTitleValue = (OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutEDirTitleValue.setPageContext(_jspx_page_context);
        tagoutEDirTitleValue.setParent((Tag)_jspx_th_c_if_19);
        tagoutEDirTitleValue.setValue("${eDir$target$Title}");
        // Escaping is on because the value lands inside a quoted HTML attribute; a quote or angle
        // bracket in the directory value would otherwise break the input element.
        tagoutEDirTitleValue.setEscapeXml("true");
        tagoutEDirTitleValue.doStartTag();
        if (tagoutEDirTitleValue.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(tagoutEDirTitleValue);
        return false;
    }

    /**
     * This stores the Title node set under a shared request-scoped name for the next editor to
     * read; it must run before that editor, and a later call for another attribute overwrites the
     * same variable.
     */
    private boolean _jspx_meth_x_set_4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        SetTag tagxmlsetTitleNodeSet = (SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        tagxmlsetTitleNodeSet.setPageContext(_jspx_page_context);
        tagxmlsetTitleNodeSet.setParent(null);
        tagxmlsetTitleNodeSet.setVar("MVStringEditor_xmlNodeSet");
        // The select is an XPath over the edasXml variable, picking the Title elements under edas;
        // an empty match leaves an empty node set, not a null.
        tagxmlsetTitleNodeSet.setSelect("$edasXml/edas/Title");
        tagxmlsetTitleNodeSet.setScope("request");
        tagxmlsetTitleNodeSet.doStartTag();
        if (tagxmlsetTitleNodeSet.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(tagxmlsetTitleNodeSet);
        return false;
    }

    /**
     * The editor is read-only exactly when the matching hidden field was left out, since both
     * depend on the same writeable right, one negated.
     */
    private boolean _jspx_meth_iman_mved_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        iManMvedTag tagmvedTitleEditor = (iManMvedTag)_jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        tagmvedTitleEditor.setPageContext(_jspx_page_context);
        tagmvedTitleEditor.setParent(null);
        // Each value must be from 1 to 64 characters, duplicates are refused, and the duplicate
        // check ignores case.
        tagmvedTitleEditor.setMaxLength("64");
        tagmvedTitleEditor.setReadonly("${!edasRights.target.Title.writeable}");
        tagmvedTitleEditor.setEnforceUnique("true");
        tagmvedTitleEditor.setIgnoreCase("true");
        tagmvedTitleEditor.setMinLength("1");
        tagmvedTitleEditor.setName("_Title");
        tagmvedTitleEditor.doStartTag();
        if (tagmvedTitleEditor.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(tagmvedTitleEditor);
        return false;
    }

    /**
     * The body of this set tag is the text written by the nested XPath output, which becomes the
     * page variable mode used by the mode tag afterward.
     */
    private boolean _jspx_meth_c_set_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.SetTag tagsetmode = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        tagsetmode.setPageContext(_jspx_page_context);
        tagsetmode.setParent(null);
        tagsetmode.setVar("mode");
        int tagsetmodeNumber = tagsetmode.doStartTag();
        if (tagsetmodeNumber != Tag.SKIP_BODY) {
            // When the tag buffers its body rather than including it, a body buffer is pushed so
            // the nested output is captured instead of going to the page.
            if (tagsetmodeNumber != Tag.EVAL_BODY_INCLUDE) {
                tagsetmode.setBodyContent((BodyContent)_jspx_page_context.pushBody());
                tagsetmode.doInitBody();
            }
            do {
                // An early return here leaves the pushed body on the stack; the caller is expected
                // to stop the page at once on true.
                if (_jspx_meth_x_out_6(tagsetmode, _jspx_page_context)) {
                    return true;
                }
                int tagsetmodeNumber2 = tagsetmode.doAfterBody();
                if (tagsetmodeNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
            // The body is popped only when one was pushed above, so the writer returns to the
            // outer output and the buffer stack stays balanced.
            if (tagsetmodeNumber != Tag.EVAL_BODY_INCLUDE) out = _jspx_page_context.popBody();
        }
        if (tagsetmode.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_set_var.reuse(tagsetmode);
        return false;
    }

    private boolean _jspx_meth_x_out_6(JspTag _jspx_th_c_set_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        ExprTag tagoutTitleMode = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        tagoutTitleMode.setPageContext(_jspx_page_context);
        tagoutTitleMode.setParent((Tag)_jspx_th_c_set_5);
        // This reads the mode attribute of the Title element; if it is absent, the captured text
        // is empty and mode is set to an empty string.
        tagoutTitleMode.setSelect("$edasXml/edas/Title/@mode");
        tagoutTitleMode.doStartTag();
        if (tagoutTitleMode.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_x_out_select_nobody.reuse(tagoutTitleMode);
        return false;
    }

    /**
     * This must follow the set helper, since it reads the mode variable that the helper just
     * stored.
     */
    private boolean _jspx_meth_iman_mooMode_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        iManMooModeTag tagmoomoo_Title_mode = (iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        tagmoomoo_Title_mode.setPageContext(_jspx_page_context);
        tagmoomoo_Title_mode.setParent(null);
        tagmoomoo_Title_mode.setName("_Title_mode");
        tagmoomoo_Title_mode.setValue("${mode}");
        tagmoomoo_Title_mode.setMulti("true");
        tagmoomoo_Title_mode.doStartTag();
        if (tagmoomoo_Title_mode.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(tagmoomoo_Title_mode);
        return false;
    }

    private boolean _jspx_meth_c_out_16(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutopenlDisplayName = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutopenlDisplayName.setPageContext(_jspx_page_context);
        tagoutopenlDisplayName.setParent(null);
        tagoutopenlDisplayName.setValue("${LDisplayName}");
        tagoutopenlDisplayName.doStartTag();
        if (tagoutopenlDisplayName.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_nobody.reuse(tagoutopenlDisplayName);
        return false;
    }

    private boolean _jspx_meth_c_if_20(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagiftestpocketLineBreakL = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagiftestpocketLineBreakL.setPageContext(_jspx_page_context);
        tagiftestpocketLineBreakL.setParent(null);
        tagiftestpocketLineBreakL.setTest("${DEVICE_TYPE=='pocket'}");
        int tagiftestpocketLineBreakLNumber = tagiftestpocketLineBreakL.doStartTag();
        if (tagiftestpocketLineBreakLNumber != Tag.SKIP_BODY) {
            do {
                // Same pocket-only row break as for Title, applied before the L editor.
                out.write("</TR><TR>");
                int tagiftestpocketLineBreakLNumber2 = tagiftestpocketLineBreakL.doAfterBody();
                if (tagiftestpocketLineBreakLNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagiftestpocketLineBreakL.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagiftestpocketLineBreakL);
        return false;
    }

    private boolean _jspx_meth_c_if_21(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagifLHiddenWritableInput = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagifLHiddenWritableInput.setPageContext(_jspx_page_context);
        tagifLHiddenWritableInput.setParent(null);
        tagifLHiddenWritableInput.setTest("${edasRights.target.L.writeable}");
        int tagifLHiddenWritableInputNumber = tagifLHiddenWritableInput.doStartTag();
        if (tagifLHiddenWritableInputNumber != Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$L\" value=\"");
                if (_jspx_meth_c_out_17(tagifLHiddenWritableInput, _jspx_page_context)) return true;
                // This mirrors the Title field for L, and the script registers L under the same
                // string editor name.
                out.write("\" >\n            <SCRIPT>addToNotificationList('L', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int tagifLHiddenWritableInputNumber2 = tagifLHiddenWritableInput.doAfterBody();
                if (tagifLHiddenWritableInputNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagifLHiddenWritableInput.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagifLHiddenWritableInput);
        return false;
    }

    private boolean _jspx_meth_c_out_17(JspTag _jspx_th_c_if_21, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutEDirLValue = (OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutEDirLValue.setPageContext(_jspx_page_context);
        tagoutEDirLValue.setParent((Tag)_jspx_th_c_if_21);
        tagoutEDirLValue.setValue("${eDir$target$L}");
        tagoutEDirLValue.setEscapeXml("true");
        tagoutEDirLValue.doStartTag();
        if (tagoutEDirLValue.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(tagoutEDirLValue);
        return false;
    }

    /**
     * This reuses the request variable the Title editor read, so it must run after that editor has
     * rendered and before the L editor.
     */
    private boolean _jspx_meth_x_set_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        SetTag tagxmlsetLNodeSet = (SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        tagxmlsetLNodeSet.setPageContext(_jspx_page_context);
        tagxmlsetLNodeSet.setParent(null);
        tagxmlsetLNodeSet.setVar("MVStringEditor_xmlNodeSet");
        tagxmlsetLNodeSet.setSelect("$edasXml/edas/L");
        tagxmlsetLNodeSet.setScope("request");
        tagxmlsetLNodeSet.doStartTag();
        if (tagxmlsetLNodeSet.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(tagxmlsetLNodeSet);
        return false;
    }

    private boolean _jspx_meth_iman_mved_6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        iManMvedTag tagmvedLEditor = (iManMvedTag)_jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        tagmvedLEditor.setPageContext(_jspx_page_context);
        tagmvedLEditor.setParent(null);
        // L values may be up to 128 characters, twice the Title limit; the minimum length and the
        // case-insensitive uniqueness rule are the same.
        tagmvedLEditor.setMaxLength("128");
        tagmvedLEditor.setReadonly("${!edasRights.target.L.writeable}");
        tagmvedLEditor.setEnforceUnique("true");
        tagmvedLEditor.setIgnoreCase("true");
        tagmvedLEditor.setMinLength("1");
        tagmvedLEditor.setName("_L");
        tagmvedLEditor.doStartTag();
        if (tagmvedLEditor.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(tagmvedLEditor);
        return false;
    }

}
