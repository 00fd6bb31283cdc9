package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Renders the facsimile telephone number and mail rows of the identification form. Each
 * _jspx_meth_ method runs one tag and returns true when that tag's doEndTag asked to skip the rest
 * of the page. The caller must then stop writing output at once.
 */
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase implements
        JspSourceDependent {

    /**
     * Each pool serves only tags that use exactly the attribute set in its name. That way a reused
     * handler always has every attribute set again before it runs.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_c_if_test;
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody;
    /**
     * Tag classes are looked up by name on first use and kept in these static fields. Later calls
     * reuse the stored Class.
     */
    static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
    static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;

    /**
     * Writes the display label for the fax number. The output is not XML-escaped because no
     * escapeXml attribute is set on this pool.
     */
    private boolean _jspx_meth_c_out_19(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_19 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_19.setPageContext(_jspx_page_context);
        _jspx_th_c_out_19.setParent(null);
        _jspx_th_c_out_19.setValue("${facsimileTelephoneNumberDisplayName}");
        _jspx_th_c_out_19.doStartTag();
        // On SKIP_PAGE the method returns before reuse, so the handler is not given back to the
        // pool on that path.
        if (_jspx_th_c_out_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        // The handler goes back to the pool only after doEndTag has finished. It must not be
        // touched after this call.
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_19);
        return false;
    }

    /**
     * On pocket devices this closes the current table row and opens a new one, so the label and
     * the editor end up on separate rows. On other devices nothing is written.
     */
    private boolean _jspx_meth_c_if_20(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_20 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_20.setPageContext(_jspx_page_context);
        _jspx_th_c_if_20.setParent(null);
        _jspx_th_c_if_20.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_20 = _jspx_th_c_if_20.doStartTag();
        if (_jspx_eval_c_if_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_20.doAfterBody();
                // An if body runs once unless doAfterBody asks for EVAL_BODY_AGAIN.
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_20);
        return false;
    }

    /**
     * When the fax attribute is writeable, this emits a hidden field with the current value and
     * registers the attribute for change notification with the multi-valued string editor. When it
     * is not writeable, no hidden field is written.
     */
    private boolean _jspx_meth_c_if_21(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_21 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_21.setPageContext(_jspx_page_context);
        _jspx_th_c_if_21.setParent(null);
        _jspx_th_c_if_21.setTest("${edasRights.target.facsimileTelephoneNumber.writeable}");
        int _jspx_eval_c_if_21 = _jspx_th_c_if_21.doStartTag();
        if (_jspx_eval_c_if_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The field name uses '$' separators and matches the EL variable read by the
                // nested c:out. Both must change together.
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$facsimileTelephoneNumber\" value=\"");
                // A true result from a nested tag means SKIP_PAGE, so it is passed straight up
                // without finishing this tag.
                if (_jspx_meth_c_out_20(_jspx_th_c_if_21, _jspx_page_context))
                    return true;
                out.write("\" >\n            <SCRIPT>addToNotificationList('facsimileTelephoneNumber', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_21.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_21);
        return false;
    }

    /**
     * The value lands inside a double-quoted HTML attribute. escapeXml keeps quotes and angle
     * brackets in the value from ending the attribute early.
     */
    private boolean _jspx_meth_c_out_20(JspTag _jspx_th_c_if_21, PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_20 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        // The parent is the enclosing c:if so the tag can find its ancestor. Top-level tags get
        // null instead.
        _jspx_th_c_out_20.setParent((Tag) _jspx_th_c_if_21);
        _jspx_th_c_out_20.setValue("${eDir$target$facsimileTelephoneNumber}");
        _jspx_th_c_out_20.setEscapeXml("true");
        _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_20);
        return false;
    }

    /**
     * Stores the fax nodes of edasXml in request scope under MVStringEditor_xmlNodeSet. It must
     * run before the fax editor tag. The mail x:set later overwrites the same variable, so each
     * x:set has to come right before the editor it belongs to.
     */
    private boolean _jspx_meth_x_set_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  x:set
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_9 = (org.apache.taglibs.standard.tag.common.xml.SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_9.setPageContext(_jspx_page_context);
        _jspx_th_x_set_9.setParent(null);
        _jspx_th_x_set_9.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_9.setSelect("$edasXml/edas/facsimileTelephoneNumber");
        // Request scope keeps the node set visible to other pages and tags during the same
        // request.
        _jspx_th_x_set_9.setScope("request");
        _jspx_th_x_set_9.doStartTag();
        if (_jspx_th_x_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_9);
        return false;
    }

    /**
     * Multi-valued editor for the fax number. Each value is limited to 64 characters, and
     * duplicates are refused.
     */
    private boolean _jspx_meth_iman_mved_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_9 = (com.novell.emframe.tags.iManMvedTag)_jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_9.setParent(null);
        _jspx_th_iman_mved_9.setMaxLength("64");
        // Read-only is the exact negation of the writeable test used for the hidden field. If one
        // test changes, the other has to change with it.
        _jspx_th_iman_mved_9.setReadonly("${!edasRights.target.facsimileTelephoneNumber.writeable}");
        _jspx_th_iman_mved_9.setEnforceUnique("true");
        _jspx_th_iman_mved_9.setName("_facsimileTelephoneNumber");
        _jspx_th_iman_mved_9.doStartTag();
        if (_jspx_th_iman_mved_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_9);
        return false;
    }

    /**
     * Captures the output of the nested x:out as the page variable "mode". It must run before the
     * mooMode tag, which reads ${mode}.
     */
    private boolean _jspx_meth_c_set_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_9.setPageContext(_jspx_page_context);
        _jspx_th_c_set_9.setParent(null);
        _jspx_th_c_set_9.setVar("mode");
        int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
        if (_jspx_eval_c_set_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // When the tag does not ask to include its body directly, the body is written into a
            // pushed BodyContent. The set tag then reads its value from that buffer instead of it
            // reaching the page.
            if (_jspx_eval_c_set_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_c_set_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_c_set_9.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_9(_jspx_th_c_set_9, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_c_set_9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pops only when a body was pushed above, so the page writer is restored to what it
            // was before.
            if (_jspx_eval_c_set_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_c_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_9);
        return false;
    }

    private boolean _jspx_meth_x_out_9(JspTag _jspx_th_c_set_9, PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  x:out
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_9 = (org.apache.taglibs.standard.tag.el.xml.ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_9.setPageContext(_jspx_page_context);
        _jspx_th_x_out_9.setParent((Tag) _jspx_th_c_set_9);
        // Reads the mode attribute of the fax element. If there is none, "mode" is set from empty
        // output.
        _jspx_th_x_out_9.setSelect("$edasXml/edas/facsimileTelephoneNumber/@mode");
        _jspx_th_x_out_9.doStartTag();
        if (_jspx_th_x_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_9);
        return false;
    }

    /**
     * Emits the mode control named after the fax field with a _mode suffix, using the value
     * captured into ${mode}. multi is set because the attribute holds several values.
     */
    private boolean _jspx_meth_iman_mooMode_9(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  iman:mooMode
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_9 = (com.novell.emframe.tags.iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_9.setParent(null);
        _jspx_th_iman_mooMode_9.setName("_facsimileTelephoneNumber_mode");
        _jspx_th_iman_mooMode_9.setValue("${mode}");
        _jspx_th_iman_mooMode_9.setMulti("true");
        _jspx_th_iman_mooMode_9.doStartTag();
        if (_jspx_th_iman_mooMode_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_9);
        return false;
    }

    /**
     * Display label for the mail attribute. It follows the same pattern as the fax label.
     */
    private boolean _jspx_meth_c_out_21(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_21 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_21.setPageContext(_jspx_page_context);
        _jspx_th_c_out_21.setParent(null);
        _jspx_th_c_out_21.setValue("${mailDisplayName}");
        _jspx_th_c_out_21.doStartTag();
        if (_jspx_th_c_out_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_21);
        return false;
    }

    /**
     * Same row break as for the fax row, applied to the mail row on pocket devices.
     */
    private boolean _jspx_meth_c_if_22(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_22 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_22.setPageContext(_jspx_page_context);
        _jspx_th_c_if_22.setParent(null);
        _jspx_th_c_if_22.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_22 = _jspx_th_c_if_22.doStartTag();
        if (_jspx_eval_c_if_22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_22.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_22);
        return false;
    }

    /**
     * Hidden field and notification registration for mail, written only when mail is writeable.
     */
    private boolean _jspx_meth_c_if_23(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         JspWriter           out         = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_23 = (org.apache.taglibs.standard.tag.el.core.IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_23.setPageContext(_jspx_page_context);
        _jspx_th_c_if_23.setParent(null);
        _jspx_th_c_if_23.setTest("${edasRights.target.mail.writeable}");
        int _jspx_eval_c_if_23 = _jspx_th_c_if_23.doStartTag();
        if (_jspx_eval_c_if_23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$mail\" value=\"");
                if (_jspx_meth_c_out_22(_jspx_th_c_if_23, _jspx_page_context))
                    return true;
                out.write("\" >\n            <SCRIPT>addToNotificationList('mail', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_23.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_c_if_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_23);
        return false;
    }

    /**
     * Escaped mail value for the hidden field attribute. The parent is the mail c:if.
     */
    private boolean _jspx_meth_c_out_22(JspTag _jspx_th_c_if_23, PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_22 = (org.apache.taglibs.standard.tag.el.core.OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_22.setPageContext(_jspx_page_context);
        _jspx_th_c_out_22.setParent((Tag) _jspx_th_c_if_23);
        _jspx_th_c_out_22.setValue("${eDir$target$mail}");
        _jspx_th_c_out_22.setEscapeXml("true");
        _jspx_th_c_out_22.doStartTag();
        if (_jspx_th_c_out_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_22);
        return false;
    }

    /**
     * Replaces the request-scope node set with the mail nodes, so it must run after the fax editor
     * has already been rendered.
     */
    private boolean _jspx_meth_x_set_10(PageContext _jspx_page_context) throws Throwable {
         PageContext         pageContext = _jspx_page_context;
         _jspx_page_context.getOut();
        //  x:set
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_10 = (org.apache.taglibs.standard.tag.common.xml.SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_10.setPageContext(_jspx_page_context);
        _jspx_th_x_set_10.setParent(null);
        _jspx_th_x_set_10.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_10.setSelect("$edasXml/edas/mail");
        _jspx_th_x_set_10.setScope("request");
        _jspx_th_x_set_10.doStartTag();
        if (_jspx_th_x_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_10);
        return false;
    }

}
