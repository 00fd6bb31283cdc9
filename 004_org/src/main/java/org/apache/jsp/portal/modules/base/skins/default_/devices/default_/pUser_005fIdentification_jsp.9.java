package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;

/**
 * Renders the per-attribute fragments of a user identification form; each helper drives one tag
 * through the JSP tag lifecycle and returns true only when a tag asked to skip the rest of the
 * page, so the caller must stop rendering at once on true.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Handlers come from pools keyed by attribute set, so a handler taken from one pool must only
     * be returned to that same pool, and only after doEndTag has finished with it.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_c_if_test;
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

    /**
     * Lazily filled class literals shared by every pool lookup; each is resolved by name on first
     * use and then cached in the field.
     */
    static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
    static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;

    /**
     * Captures the XML "mode" attribute of the L element into the page variable "mode" by
     * rendering an x:out inside a c:set body, so the following mooMode tag can read it as ${mode}.
     */
    private boolean _jspx_meth_c_set_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_6.setPageContext(_jspx_page_context);
        _jspx_th_c_set_6.setParent(null);
        _jspx_th_c_set_6.setVar("mode");
        int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
        // SKIP_BODY leaves "mode" to be set from the tag's own value attribute, which is not given
        // here, so the body is the only source of the value.
        if (_jspx_eval_c_set_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Any result other than EVAL_BODY_INCLUDE means the body must be buffered; pushBody
            // redirects output so the x:out text becomes the body content that c:set stores
            // instead of reaching the response.
            if (_jspx_eval_c_set_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_c_set_6.setBodyContent((BodyContent) _jspx_page_context.pushBody());
                _jspx_th_c_set_6.doInitBody();
            }
            do {
                // A true result means the page is being abandoned; returning here skips popBody
                // and the pool return, which is acceptable only because nothing more is rendered.
                if (_jspx_meth_x_out_7(_jspx_th_c_set_6, _jspx_page_context)) {
                    return true;
                }
                int evalDoAfterBody = _jspx_th_c_set_6.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
            // Must mirror the pushBody above exactly, or the writer stack is left unbalanced and
            // later output lands in the wrong buffer.
            if (_jspx_eval_c_set_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        // On SKIP_PAGE the handler is not returned to its pool; only a normal end makes it
        // available for reuse.
        if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_6);
        return false;
    }

    /**
     * Writes the value of the L mode attribute into the current writer, which during the c:set
     * body is the pushed buffer, not the response.
     */
    private boolean _jspx_meth_x_out_7(JspTag _jspx_th_c_set_6, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        ExprTag _jspx_th_x_out_7 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_7.setPageContext(_jspx_page_context);
        // The parent must be the enclosing c:set so the output is captured by it.
        _jspx_th_x_out_7.setParent((Tag) _jspx_th_c_set_6);
        _jspx_th_x_out_7.setSelect("$edasXml/edas/L/@mode");
        _jspx_th_x_out_7.doStartTag();
        if (_jspx_th_x_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_7);
        return false;
    }

    /**
     * Emits the mode control named "_L_mode" from the "mode" variable; it must run after
     * _jspx_meth_c_set_6 or ${mode} holds the previous or no value.
     */
    private boolean _jspx_meth_iman_mooMode_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        iManMooModeTag _jspx_th_iman_mooMode_6 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_6.setParent(null);
        _jspx_th_iman_mooMode_6.setName("_L_mode");
        _jspx_th_iman_mooMode_6.setValue("${mode}");
        // Passed as a string because tag attributes are set as text; the tag interprets "true".
        _jspx_th_iman_mooMode_6.setMulti("true");
        _jspx_th_iman_mooMode_6.doStartTag();
        if (_jspx_th_iman_mooMode_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_6);
        return false;
    }

    /**
     * Writes the display label for the OU attribute; no escapeXml is set, so the tag's default
     * escaping applies.
     */
    private boolean _jspx_meth_c_out_18(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_18 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_18.setPageContext(_jspx_page_context);
        _jspx_th_c_out_18.setParent(null);
        _jspx_th_c_out_18.setValue("${OUDisplayName}");
        _jspx_th_c_out_18.doStartTag();
        if (_jspx_th_c_out_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_18);
        return false;
    }

    /**
     * On pocket devices closes the current table row and opens a new one, so the label and the
     * editor sit on separate rows; other device types keep them on one row.
     */
    private boolean _jspx_meth_c_if_22(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_22 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_22.setPageContext(_jspx_page_context);
        _jspx_th_c_if_22.setParent(null);
        // Compares DEVICE_TYPE as a string; an unset DEVICE_TYPE does not equal 'pocket', so the
        // row break is left out.
        _jspx_th_c_if_22.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_22 = _jspx_th_c_if_22.doStartTag();
        if (_jspx_eval_c_if_22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // The body is static text, so it is written each time doAfterBody asks for another
            // pass; an IfTag normally evaluates it once.
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_22.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_22);
        return false;
    }

    /**
     * When the current user may write the OU attribute, emits a hidden input holding its present
     * value and registers the field with the multi-value string editor for change notification.
     */
    private boolean _jspx_meth_c_if_23(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_23 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_23.setPageContext(_jspx_page_context);
        _jspx_th_c_if_23.setParent(null);
        _jspx_th_c_if_23.setTest("${edasRights.target.OU.writeable}");
        int _jspx_eval_c_if_23 = _jspx_th_c_if_23.doStartTag();
        if (_jspx_eval_c_if_23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The value attribute is split around the c:out call; the c:out output must fall
                // between the two writes to stay inside the quotes.
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$OU\" value=\"");
                if (_jspx_meth_c_out_19(_jspx_th_c_if_23, _jspx_page_context)) {
                    return true;
                }
                // The field name passed to addToNotificationList must match the attribute name
                // used in the hidden input and the editor tag.
                out.write("\" >\n            <SCRIPT>addToNotificationList('OU', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_23.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_23);
        return false;
    }

    /**
     * Escaping is forced on because the value lands inside an HTML attribute; a quote or angle
     * bracket in the OU value would otherwise end the attribute early.
     */
    private boolean _jspx_meth_c_out_19(JspTag _jspx_th_c_if_23, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_19 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_19.setPageContext(_jspx_page_context);
        _jspx_th_c_out_19.setParent((Tag) _jspx_th_c_if_23);
        // The dollar signs here are part of the variable name, not EL operators, and match the
        // hidden input's name.
        _jspx_th_c_out_19.setValue("${eDir$target$OU}");
        _jspx_th_c_out_19.setEscapeXml("true");
        _jspx_th_c_out_19.doStartTag();
        if (_jspx_th_c_out_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_19);
        return false;
    }

    /**
     * Stores the OU node set in request scope under the name the multi-value editor reads, so it
     * must run before _jspx_meth_iman_mved_7 on the same request.
     */
    private boolean _jspx_meth_x_set_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:set
        SetTag _jspx_th_x_set_6 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_6.setPageContext(_jspx_page_context);
        _jspx_th_x_set_6.setParent(null);
        _jspx_th_x_set_6.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_6.setSelect("$edasXml/edas/OU");
        // Request scope rather than page scope lets the editor tag reach the node set even if it
        // reads outside this page context.
        _jspx_th_x_set_6.setScope("request");
        _jspx_th_x_set_6.doStartTag();
        if (_jspx_th_x_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_6);
        return false;
    }

    /**
     * Renders the multi-value OU editor: values of 1 to 64 characters, duplicates rejected without
     * regard to case, read-only when the user lacks write rights.
     */
    private boolean _jspx_meth_iman_mved_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_7 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_7.setParent(null);
        _jspx_th_iman_mved_7.setMaxLength("64");
        // This is the negation of the test in _jspx_meth_c_if_23, so the hidden input is emitted
        // exactly when the editor is editable.
        _jspx_th_iman_mved_7.setReadonly("${!edasRights.target.OU.writeable}");
        _jspx_th_iman_mved_7.setEnforceUnique("true");
        // Combined with enforceUnique, "Sales" and "sales" count as the same value and the second
        // is rejected.
        _jspx_th_iman_mved_7.setIgnoreCase("true");
        _jspx_th_iman_mved_7.setMinLength("1");
        _jspx_th_iman_mved_7.setName("_OU");
        _jspx_th_iman_mved_7.doStartTag();
        if (_jspx_th_iman_mved_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_7);
        return false;
    }

    /**
     * Same capture as _jspx_meth_c_set_6 but for the OU mode attribute; it overwrites "mode", so
     * the L mode control must already have been rendered.
     */
    private boolean _jspx_meth_c_set_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_7.setPageContext(_jspx_page_context);
        _jspx_th_c_set_7.setParent(null);
        _jspx_th_c_set_7.setVar("mode");
        int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
        if (_jspx_eval_c_set_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_c_set_7.setBodyContent((BodyContent) _jspx_page_context.pushBody());
                _jspx_th_c_set_7.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_8(_jspx_th_c_set_7, _jspx_page_context)) {
                    return true;
                }
                int evalDoAfterBody = _jspx_th_c_set_7.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
            if (_jspx_eval_c_set_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_7);
        return false;
    }

    /**
     * Writes the OU mode attribute into the buffer pushed by the enclosing c:set.
     */
    private boolean _jspx_meth_x_out_8(JspTag _jspx_th_c_set_7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        ExprTag _jspx_th_x_out_8 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_8.setPageContext(_jspx_page_context);
        _jspx_th_x_out_8.setParent((Tag) _jspx_th_c_set_7);
        _jspx_th_x_out_8.setSelect("$edasXml/edas/OU/@mode");
        _jspx_th_x_out_8.doStartTag();
        if (_jspx_th_x_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_8);
        return false;
    }

    /**
     * Emits the mode control "_OU_mode" from the "mode" variable just captured by
     * _jspx_meth_c_set_7.
     */
    private boolean _jspx_meth_iman_mooMode_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        iManMooModeTag _jspx_th_iman_mooMode_7 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_7.setParent(null);
        _jspx_th_iman_mooMode_7.setName("_OU_mode");
        _jspx_th_iman_mooMode_7.setValue("${mode}");
        _jspx_th_iman_mooMode_7.setMulti("true");
        _jspx_th_iman_mooMode_7.doStartTag();
        if (_jspx_th_iman_mooMode_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_7);
        return false;
    }

    /**
     * Writes the display label for the telephone number attribute.
     */
    private boolean _jspx_meth_c_out_20(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_20 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        _jspx_th_c_out_20.setParent(null);
        _jspx_th_c_out_20.setValue("${Telephone_NumberDisplayName}");
        _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_20);
        return false;
    }

    /**
     * Same pocket row break as _jspx_meth_c_if_22, placed before the telephone number editor.
     */
    private boolean _jspx_meth_c_if_24(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_24 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_24.setPageContext(_jspx_page_context);
        _jspx_th_c_if_24.setParent(null);
        _jspx_th_c_if_24.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_24 = _jspx_th_c_if_24.doStartTag();
        if (_jspx_eval_c_if_24 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_24.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_24);
        return false;
    }

    /**
     * Same hidden input and notification registration as for OU, but for Telephone_Number and its
     * write right.
     */
    private boolean _jspx_meth_c_if_25(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_25 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_25.setPageContext(_jspx_page_context);
        _jspx_th_c_if_25.setParent(null);
        _jspx_th_c_if_25.setTest("${edasRights.target.Telephone_Number.writeable}");
        int _jspx_eval_c_if_25 = _jspx_th_c_if_25.doStartTag();
        if (_jspx_eval_c_if_25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The input name has to match the name passed to addToNotificationList in the
                // write that follows.
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Telephone_Number\" value=\"");
                if (_jspx_meth_c_out_21(_jspx_th_c_if_25, _jspx_page_context)) {
                    return true;
                }
                out.write("\" >\n            <SCRIPT>addToNotificationList('Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_25.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_25);
        return false;
    }
}
