package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManStringTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * Generated JSP servlet for the dynamic group filter page. These helper methods
 * build the tag handlers: string lookups, output of parameters, request-scoped
 * settings, the member loop and the footer.
 */
public final class DGFilterPage_jsp extends HttpJspBase implements JspSourceDependent {
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_c_forEach_var_items;
    private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

    private boolean _jspx_meth_iman_string_45(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_45 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_45.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_45.setParent(null);
        _jspx_th_iman_string_45.setKey("DynamicGroup.FilterLabel");
        _jspx_th_iman_string_45.doStartTag();
        if (_jspx_th_iman_string_45.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_45);
        return false;
    }

    private boolean _jspx_meth_c_out_10(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_10 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent(null);
        _jspx_th_c_out_10.setValue("${filterParam}");
        _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
        return false;
    }

    private boolean _jspx_meth_c_set_0(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("AS.Types");
        _jspx_th_c_set_0.setValue("*");
        _jspx_th_c_set_0.setScope("request");
        _jspx_th_c_set_0.doStartTag();
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
        return false;
    }

    private boolean _jspx_meth_c_set_1(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_1 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        _jspx_th_c_set_1.setVar("AS.ControlCallBack");
        _jspx_th_c_set_1.setValue("filterCallback");
        _jspx_th_c_set_1.setScope("request");
        _jspx_th_c_set_1.doStartTag();
        if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_1);
        return false;
    }

    private boolean _jspx_meth_c_set_2(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_2 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_2.setPageContext(_jspx_page_context);
        _jspx_th_c_set_2.setParent(null);
        _jspx_th_c_set_2.setVar("AS.TypeInfoCallBack");
        _jspx_th_c_set_2.setValue("com.novell.emframe.base.DGMemberQueryCallback");
        _jspx_th_c_set_2.setScope("request");
        _jspx_th_c_set_2.doStartTag();
        if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_2);
        return false;
    }

    private boolean _jspx_meth_c_set_3(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_3 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_3.setPageContext(_jspx_page_context);
        _jspx_th_c_set_3.setParent(null);
        _jspx_th_c_set_3.setVar("AS.InitialCriterionCallBack");
        _jspx_th_c_set_3.setValue("getInitialCriterion");
        _jspx_th_c_set_3.setScope("request");
        _jspx_th_c_set_3.doStartTag();
        if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_3);
        return false;
    }

    private boolean _jspx_meth_iman_string_46(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_46 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_46.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_46.setParent(null);
        _jspx_th_iman_string_46.setKey("Widgets.editItem");
        _jspx_th_iman_string_46.doStartTag();
        if (_jspx_th_iman_string_46.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_46);
        return false;
    }

    private boolean _jspx_meth_iman_string_47(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_47 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_47.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_47.setParent(null);
        _jspx_th_iman_string_47.setKey("Widgets.editItem");
        _jspx_th_iman_string_47.doStartTag();
        if (_jspx_th_iman_string_47.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_47);
        return false;
    }

    private boolean _jspx_meth_iman_string_48(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_48 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_48.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_48.setParent(null);
        _jspx_th_iman_string_48.setKey("DynamicGroup.ModifyDynamicGroupFilterWarning");
        _jspx_th_iman_string_48.doStartTag();
        if (_jspx_th_iman_string_48.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_48);
        return false;
    }

    private boolean _jspx_meth_iman_string_49(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_49 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_49.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_49.setParent(null);
        _jspx_th_iman_string_49.setKey("DynamicGroup.QueryResultsLabel");
        _jspx_th_iman_string_49.doStartTag();
        if (_jspx_th_iman_string_49.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_49);
        return false;
    }

    private boolean _jspx_meth_iman_string_50(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_50 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_50.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_50.setParent(null);
        _jspx_th_iman_string_50.setKey("DynamicGroup.UpdateDynamicGroupResultsWarning");
        _jspx_th_iman_string_50.doStartTag();
        if (_jspx_th_iman_string_50.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_50);
        return false;
    }

    private boolean _jspx_meth_c_forEach_1(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        //  c:forEach
        ForEachTag _jspx_th_c_forEach_1 = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(ForEachTag.class);
        _jspx_th_c_forEach_1.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_1.setParent(null);
        _jspx_th_c_forEach_1.setItems("${DynamicMembersParam}");
        _jspx_th_c_forEach_1.setVar("element");
        int[] _jspx_push_body_count_c_forEach_1 = new int[] { 0 };
        try {
            int _jspx_eval_c_forEach_1 = _jspx_th_c_forEach_1.doStartTag();
            if (_jspx_eval_c_forEach_1 != Tag.SKIP_BODY) {
                do {
                    out.write("\n\n\t                     <option style=\"color: #808080;\"> ");
                    if (_jspx_meth_c_out_11(_jspx_th_c_forEach_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
                        return true;
                    out.write(" </option>\n\n\t                  ");
                    int evalDoAfterBody = _jspx_th_c_forEach_1.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_c_forEach_1.doEndTag() == Tag.SKIP_PAGE)
                return true;
        } catch (Throwable _jspx_exception) {
            while (_jspx_push_body_count_c_forEach_1[0]-- > 0)
                out = _jspx_page_context.popBody();
            _jspx_th_c_forEach_1.doCatch(_jspx_exception);
        } finally {
            _jspx_th_c_forEach_1.doFinally();
            _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_1);
        }
        return false;
    }

    private boolean _jspx_meth_c_out_11(JspTag _jspx_th_c_forEach_1, PageContext pageContext, int[] _jspx_push_body_count_c_forEach_1) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_11 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent((Tag) _jspx_th_c_forEach_1);
        _jspx_th_c_out_11.setValue("${element}");
        _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
        return false;
    }

    private boolean _jspx_meth_iman_string_51(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_51 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_51.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_51.setParent(null);
        _jspx_th_iman_string_51.setKey("DynamicGroup.CountLabel");
        _jspx_th_iman_string_51.doStartTag();
        if (_jspx_th_iman_string_51.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_51);
        return false;
    }

    private boolean _jspx_meth_c_out_12(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_12 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_12.setPageContext(_jspx_page_context);
        _jspx_th_c_out_12.setParent(null);
        _jspx_th_c_out_12.setValue("${DynamicMembersParamCount}");
        _jspx_th_c_out_12.doStartTag();
        if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_12);
        return false;
    }

    private boolean _jspx_meth_c_out_13(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_13 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_13.setPageContext(_jspx_page_context);
        _jspx_th_c_out_13.setParent(null);
        _jspx_th_c_out_13.setValue("${DynamicMembersParamCount}");
        _jspx_th_c_out_13.doStartTag();
        if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
        return false;
    }

    private boolean _jspx_meth_iman_osFooter_0(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTag.class);
        _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osFooter_0.setParent(null);
        _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
        return false;
    }
}
