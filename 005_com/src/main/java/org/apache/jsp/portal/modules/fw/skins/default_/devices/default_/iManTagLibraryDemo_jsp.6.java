package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManDateTimeTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManSpinnerTag;
import com.novell.emframe.tags.iManStringTag;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import org.apache.taglibs.standard.tag.el.xml.ParseTag;

/**
 * JSP page class that renders a demo of the iMan tag library. Each tag use on the page has its own
 * _jspx_meth_ method. Each method borrows a handler from a pool, sets its attributes, runs the
 * start and end callbacks, and then returns the handler to its pool.
 */
public final class iManTagLibraryDemo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * There is one pool per tag per exact set of attributes, and the pool's name lists those
     * attributes. Under the JSP rules, a handler may be reused only for the same attribute set,
     * because setters are not reset between uses. A tag use that sets a different set of
     * attributes therefore needs its own pool, even for the same handler class.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_xml_width_name_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_objectTypeName_name_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_xml_name_mode_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody;
    /**
     * This pool is shared by _jspx_meth_iman_mved_5 and _jspx_meth_iman_mved_6, because both set
     * mode, size, name, readonly and items.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spinner_elementId_nobody;
    // Lazily resolved tag handler classes
    static Class class$com$novell$emframe$tags$iManStringTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;
    static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
    static Class class$com$novell$emframe$tags$iManDateTimeTag;
    static Class class$com$novell$emframe$tags$iManSpinnerTag;

    /**
     * Renders the first iman:mved tag. It returns true only when the tag's doEndTag asks to skip
     * the rest of the page. The caller must then stop writing output. Every _jspx_meth_ method
     * here follows the same contract.
     */
    private boolean _jspx_meth_iman_mved_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_xml_width_name_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
        // A null parent marks a top-level tag that is not nested inside another tag handler.
        _jspx_th_iman_mved_0.setParent(null);
        _jspx_th_iman_mved_0.setName("mved1");
        _jspx_th_iman_mved_0.setWidth("150");
        // The string is handed over as written, including the ${...} text. Any expression
        // evaluation is left to the tag itself.
        _jspx_th_iman_mved_0.setXml("${myxml}");
        // The tag has no body, so the doStartTag result only has to be called for, not acted upon.
        int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
        // On SKIP_PAGE the handler is not returned to its pool. The same holds when any callback
        // throws, since reuse is then never reached.
        if (_jspx_th_iman_mved_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        // This is the only path that hands the handler back, and only after doEndTag has completed
        // normally.
        _jspx_tagPool_iman_mved_xml_width_name_nobody.reuse(_jspx_th_iman_mved_0);
        return false;
    }

    /**
     * Runs x:parse on the content of ${myxml} and stores the result under the page variable
     * myxml2. _jspx_meth_x_set_0 reads that variable, so this tag must run before it.
     */
    private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  x:parse
        org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ParseTag
                == null
                ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag"))
                : class$org$apache$taglibs$standard$tag$el$xml$ParseTag);
        _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
        _jspx_th_x_parse_0.setParent(null);
        _jspx_th_x_parse_0.setVar("myxml2");
        _jspx_th_x_parse_0.setXml("${myxml}");
        int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
        if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
        return false;
    }

    /**
     * Runs x:set to select the values nodes from the parsed document in myxml2. If x:parse has not
     * run earlier in the same page, there is no myxml2 for the selection to read.
     */
    private boolean _jspx_meth_x_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  x:set
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag
                == null
                ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
                : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_0.setPageContext(_jspx_page_context);
        _jspx_th_x_set_0.setParent(null);
        _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_0.setSelect("$myxml2/values");
        // With request scope, the selected node set stays visible to any other page or tag that
        // handles the same request, not just to this page.
        _jspx_th_x_set_0.setScope("request");
        int _jspx_eval_x_set_0 = _jspx_th_x_set_0.doStartTag();
        if (_jspx_th_x_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
        return false;
    }

    /**
     * This iman:mved use sets only name and readonly, with no xml or items source. Because its
     * attribute set is different, it takes handlers from its own pool.
     */
    private boolean _jspx_meth_iman_mved_1(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_1 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_1.setParent(null);
        _jspx_th_iman_mved_1.setName("mved3");
        _jspx_th_iman_mved_1.setReadonly("true");
        int _jspx_eval_iman_mved_1 = _jspx_th_iman_mved_1.doStartTag();
        if (_jspx_th_iman_mved_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_readonly_name_nobody.reuse(_jspx_th_iman_mved_1);
        return false;
    }

    /**
     * This iman:mved use is configured by an object type name instead of by XML or items.
     */
    private boolean _jspx_meth_iman_mved_2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_2 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_objectTypeName_name_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_2.setParent(null);
        _jspx_th_iman_mved_2.setName("mved4");
        _jspx_th_iman_mved_2.setObjectTypeName("User");
        int _jspx_eval_iman_mved_2 = _jspx_th_iman_mved_2.doStartTag();
        if (_jspx_th_iman_mved_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_objectTypeName_name_nobody.reuse(_jspx_th_iman_mved_2);
        return false;
    }

    /**
     * This iman:mved use is in mvsel mode, with an inline document of two value elements, item1
     * and item2.
     */
    private boolean _jspx_meth_iman_mved_3(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_3 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_xml_name_mode_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_3.setParent(null);
        _jspx_th_iman_mved_3.setMode("mvsel");
        _jspx_th_iman_mved_3.setName("mved01");
        _jspx_th_iman_mved_3.setXml("<values><value>item1</value><value>item2</value></values>");
        int _jspx_eval_iman_mved_3 = _jspx_th_iman_mved_3.doStartTag();
        if (_jspx_th_iman_mved_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_xml_name_mode_nobody.reuse(_jspx_th_iman_mved_3);
        return false;
    }

    /**
     * Same inline document and mode as _jspx_meth_iman_mved_3, plus readonly. The extra attribute
     * puts it in a different pool.
     */
    private boolean _jspx_meth_iman_mved_4(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_4 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_4.setParent(null);
        _jspx_th_iman_mved_4.setMode("mvsel");
        _jspx_th_iman_mved_4.setName("mved03");
        _jspx_th_iman_mved_4.setReadonly("true");
        _jspx_th_iman_mved_4.setXml("<values><value>item1</value><value>item2</value></values>");
        int _jspx_eval_iman_mved_4 = _jspx_th_iman_mved_4.doStartTag();
        if (_jspx_th_iman_mved_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody.reuse(_jspx_th_iman_mved_4);
        return false;
    }

    /**
     * Read-only mvsel editor filled from ${myItems2}, with size 2.
     */
    private boolean _jspx_meth_iman_mved_5(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_5 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_5.setParent(null);
        _jspx_th_iman_mved_5.setMode("mvsel");
        // Size is passed as a string. Any conversion to a number is left to the tag.
        _jspx_th_iman_mved_5.setSize("2");
        _jspx_th_iman_mved_5.setName("mved13");
        _jspx_th_iman_mved_5.setReadonly("true");
        _jspx_th_iman_mved_5.setItems("${myItems2}");
        int _jspx_eval_iman_mved_5 = _jspx_th_iman_mved_5.doStartTag();
        if (_jspx_th_iman_mved_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.reuse(_jspx_th_iman_mved_5);
        return false;
    }

    /**
     * Same attribute set as _jspx_meth_iman_mved_5, so it shares that pool. Only the values
     * differ: size 3, name mved20 and items from ${myItems}.
     */
    private boolean _jspx_meth_iman_mved_6(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_6 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_6.setParent(null);
        _jspx_th_iman_mved_6.setMode("mvsel");
        _jspx_th_iman_mved_6.setSize("3");
        _jspx_th_iman_mved_6.setName("mved20");
        _jspx_th_iman_mved_6.setReadonly("true");
        _jspx_th_iman_mved_6.setItems("${myItems}");
        int _jspx_eval_iman_mved_6 = _jspx_th_iman_mved_6.doStartTag();
        if (_jspx_th_iman_mved_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.reuse(_jspx_th_iman_mved_6);
        return false;
    }

    /**
     * Renders iman:calendar named myCal. The two callbacks are passed only as the names getDate
     * and saveDate. Renaming them here without changing whatever they refer to would break the
     * link between the two.
     */
    private boolean _jspx_meth_iman_calendar_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:calendar
        com.novell.emframe.tags.iManDateTimeTag _jspx_th_iman_calendar_0 = (com.novell.emframe.tags.iManDateTimeTag) _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody.get(class$com$novell$emframe$tags$iManDateTimeTag
                == null
                ? (class$com$novell$emframe$tags$iManDateTimeTag = class$("com.novell.emframe.tags.iManDateTimeTag"))
                : class$com$novell$emframe$tags$iManDateTimeTag);
        _jspx_th_iman_calendar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_calendar_0.setParent(null);
        // Callback names are plain strings, so nothing here checks that they exist.
        _jspx_th_iman_calendar_0.setOnLoadCallback("getDate");
        _jspx_th_iman_calendar_0.setName("myCal");
        _jspx_th_iman_calendar_0.setReturnCallback("saveDate");
        int _jspx_eval_iman_calendar_0 = _jspx_th_iman_calendar_0.doStartTag();
        if (_jspx_th_iman_calendar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody.reuse(_jspx_th_iman_calendar_0);
        return false;
    }

    /**
     * Writes the text for one resource key. The six iman:string methods, 22 through 27, all set
     * only key, so they share one pool, and each handler is returned before the next method
     * borrows one.
     */
    private boolean _jspx_meth_iman_string_22(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_22 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_22.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_22.setParent(null);
        // The key is passed as a literal. The tag resolves it, and this class holds no text for
        // it.
        _jspx_th_iman_string_22.setKey("SDKTagLib.ExampleTag");
        int _jspx_eval_iman_string_22 = _jspx_th_iman_string_22.doStartTag();
        if (_jspx_th_iman_string_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_22);
        return false;
    }

    private boolean _jspx_meth_iman_string_23(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_23 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_23.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_23.setParent(null);
        _jspx_th_iman_string_23.setKey("SDKTagLib.OtherActions");
        int _jspx_eval_iman_string_23 = _jspx_th_iman_string_23.doStartTag();
        if (_jspx_th_iman_string_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
        return false;
    }

    private boolean _jspx_meth_iman_string_24(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_24 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_24.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_24.setParent(null);
        _jspx_th_iman_string_24.setKey("SDKTagLib.Step1");
        int _jspx_eval_iman_string_24 = _jspx_th_iman_string_24.doStartTag();
        if (_jspx_th_iman_string_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
        return false;
    }

    private boolean _jspx_meth_iman_string_25(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_25 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_25.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_25.setParent(null);
        _jspx_th_iman_string_25.setKey("SDKTagLib.Calendar.Action1");
        int _jspx_eval_iman_string_25 = _jspx_th_iman_string_25.doStartTag();
        if (_jspx_th_iman_string_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
        return false;
    }

    private boolean _jspx_meth_iman_string_26(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_26 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_26.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_26.setParent(null);
        _jspx_th_iman_string_26.setKey("SDKTagLib.Step2");
        int _jspx_eval_iman_string_26 = _jspx_th_iman_string_26.doStartTag();
        if (_jspx_th_iman_string_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
        return false;
    }

    private boolean _jspx_meth_iman_string_27(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_27 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_27.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_27.setParent(null);
        _jspx_th_iman_string_27.setKey("SDKTagLib.Calendar.Action2");
        int _jspx_eval_iman_string_27 = _jspx_th_iman_string_27.doStartTag();
        if (_jspx_th_iman_string_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
        return false;
    }

    /**
     * Renders iman:spinner for the element id spinnerField. The id is a plain string and must
     * match an element that the page provides.
     */
    private boolean _jspx_meth_iman_spinner_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:spinner
        com.novell.emframe.tags.iManSpinnerTag _jspx_th_iman_spinner_0 = (com.novell.emframe.tags.iManSpinnerTag) _jspx_tagPool_iman_spinner_elementId_nobody.get(class$com$novell$emframe$tags$iManSpinnerTag
                == null
                ? (class$com$novell$emframe$tags$iManSpinnerTag = class$("com.novell.emframe.tags.iManSpinnerTag"))
                : class$com$novell$emframe$tags$iManSpinnerTag);
        _jspx_th_iman_spinner_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_spinner_0.setParent(null);
        _jspx_th_iman_spinner_0.setElementId("spinnerField");
        int _jspx_eval_iman_spinner_0 = _jspx_th_iman_spinner_0.doStartTag();
        if (_jspx_th_iman_spinner_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_spinner_elementId_nobody.reuse(_jspx_th_iman_spinner_0);
        return false;
    }
}
