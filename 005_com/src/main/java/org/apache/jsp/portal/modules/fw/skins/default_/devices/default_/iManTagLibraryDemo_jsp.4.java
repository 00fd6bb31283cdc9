package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * Each tag use on this page has its own method. Each method returns true when the page must stop
 * rendering, so callers have to check the result and stop too.
 */
public final class iManTagLibraryDemo_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * There is one pool per tag and attribute set. A pooled handler keeps the attribute values
     * from its last use, so a handler that had setParam called is never handed to a use that sets
     * only the key.
     */
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private TagHandlerPool _jspx_tagPool_iman_string_param_key_nobody;
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
    // Lazily resolved tag handler classes
    static Class class$com$novell$emframe$tags$iManStringTag;
    /**
     * Null means the class has not been looked up yet. The first handler request fills the field
     * through class$, and later requests reuse the cached Class.
     */
    static Class class$com$novell$emframe$tags$iManOSTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$com$novell$emframe$tags$iManButtonTag;

    /**
     * Writes the SDKTagLib.ExampleTag string as a top-level tag. The same key is used again by
     * _jspx_meth_iman_string_6 and _jspx_meth_iman_string_9, and each of them fetches its own
     * handler from the pool.
     */
    private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
        // A null parent marks this as a top-level tag that is not nested in any other handler.
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("SDKTagLib.ExampleTag");
        _jspx_th_iman_string_2.doStartTag();
        // SKIP_PAGE makes this return true, which tells the caller to stop rendering the page at
        // once. The handler is then not given back to the pool. Every tag method here follows this
        // same contract.
        if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // A handler goes back to its pool only after a normal end, so the next get may hand out
        // this same instance with its key still set.
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
        return false;
    }

    private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_param_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        // This handler comes from the key-and-param pool, not the key-only pool, because it is the
        // only string use here that sets a param.
        _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("SDKTagLib.TargetChooser.Note1");
        // The param is HTML whose angle brackets are written as &lt; and &gt;, so the browser
        // shows the text <head> inside the span instead of parsing it as an element.
        _jspx_th_iman_string_3.setParam("<span class='iManTagName'>&lt;head&gt;</span>");
        _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_param_key_nobody.reuse(_jspx_th_iman_string_3);
        return false;
    }

    private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_4.setParent(null);
        _jspx_th_iman_string_4.setKey("SDKTagLib.TargetChooser.Note2");
        _jspx_th_iman_string_4.doStartTag();
        if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
        return false;
    }

    private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_5.setParent(null);
        _jspx_th_iman_string_5.setKey("SDKTagLib.TargetChooser.Note3");
        _jspx_th_iman_string_5.doStartTag();
        if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
        return false;
    }

    /**
     * Renders iman:os tied to the control "osText", with type filter "User" and multiSelect given
     * as the string "false". All three attributes must stay set together to keep using this pool.
     */
    private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:os
        iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody.get(class$com$novell$emframe$tags$iManOSTag
                == null
                ? (class$com$novell$emframe$tags$iManOSTag = class$("com.novell.emframe.tags.iManOSTag"))
                : class$com$novell$emframe$tags$iManOSTag);
        _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_0.setParent(null);
        _jspx_th_iman_os_0.setControl("osText");
        _jspx_th_iman_os_0.setTypeFilter("User");
        _jspx_th_iman_os_0.setMultiSelect("false");
        _jspx_th_iman_os_0.doStartTag();
        if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody.reuse(_jspx_th_iman_os_0);
        return false;
    }

    private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_6.setParent(null);
        _jspx_th_iman_string_6.setKey("SDKTagLib.ExampleTag");
        _jspx_th_iman_string_6.doStartTag();
        if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
        return false;
    }

    private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_7.setParent(null);
        _jspx_th_iman_string_7.setKey("SDKTagLib.Note");
        _jspx_th_iman_string_7.doStartTag();
        if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
        return false;
    }

    private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_8.setParent(null);
        _jspx_th_iman_string_8.setKey("SDKTagLib.IndepthDoc");
        _jspx_th_iman_string_8.doStartTag();
        if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
        return false;
    }

    private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_9.setParent(null);
        _jspx_th_iman_string_9.setKey("SDKTagLib.ExampleTag");
        _jspx_th_iman_string_9.doStartTag();
        if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
        return false;
    }

    /**
     * Sets the page variable "text" to a JavaScript alert statement whose message is the
     * SDKTagLib.Button.OK string. Returns true only when a tag asked to skip the rest of the page.
     */
    private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // c:set
        SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag
                == null
                ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
                : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("text");
        int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        // The doStartTag result picks the body mode. SKIP_BODY omits the body, EVAL_BODY_INCLUDE
        // writes it straight to the current writer, and any other value buffers it into a
        // BodyContent.
        if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
                // From here on `out` is the pushed BodyContent, and so is the page context's
                // writer. The nested iman:string output therefore lands in the buffer between the
                // quote marks, not on the page.
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_0.setBodyContent((BodyContent) out);
                _jspx_th_c_set_0.doInitBody();
            }
            int evalDoAfterBody;
            // The body is written at least once and is repeated only while doAfterBody returns
            // EVAL_BODY_AGAIN. Each pass writes a whole alert('...'); statement around the nested
            // string.
            do {
                out.write("alert('");
                if (_jspx_meth_iman_string_10(_jspx_th_c_set_0, _jspx_page_context)) {
                    // A skip-page from the nested string is passed straight up. Nothing more from
                    // this c:set is written, and its handler is not reused.
                    return true;
                }
                out.write("');");
                evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            // This popBody must mirror the pushBody above exactly. Popping when nothing was pushed
            // would restore the wrong writer for the rest of the page.
            if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        // c:set stores the buffered body as "text" in doEndTag, which runs after popBody has given
        // the page its own writer back.
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
        return false;
    }

    /**
     * The parent is the enclosing c:set handler, so the string tag sees its ancestor. Its output
     * goes to the current writer, which is the c:set buffer when the body is buffered.
     */
    private boolean _jspx_meth_iman_string_10(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_10.setParent((Tag) _jspx_th_c_set_0);
        _jspx_th_iman_string_10.setKey("SDKTagLib.Button.OK");
        _jspx_th_iman_string_10.doStartTag();
        if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
        return false;
    }

    /**
     * The button's key "OK" is a different value from the string key SDKTagLib.Button.OK used for
     * the alert text, so renaming one does not change the other.
     */
    private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:button
        iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag
                == null
                ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag"))
                : class$com$novell$emframe$tags$iManButtonTag);
        _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setKey("OK");
        // The onClick value is the literal "${text}", which names the page variable stored by
        // _jspx_meth_c_set_0. That c:set has to run before this button, or the expression finds
        // nothing or a stale value.
        _jspx_th_iman_button_0.setOnClick("${text}");
        _jspx_th_iman_button_0.doStartTag();
        if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
    }

    /**
     * This writes the SDKTagLib.Button.OK string at top level, outside any c:set, so it goes
     * straight to the page. The similar _jspx_meth_iman_string_13 does the same for Cancel.
     */
    private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_11.setParent(null);
        _jspx_th_iman_string_11.setKey("SDKTagLib.Button.OK");
        _jspx_th_iman_string_11.doStartTag();
        if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
        return false;
    }

    /**
     * Works like _jspx_meth_c_set_0 but uses the SDKTagLib.Button.Cancel string. It reuses the
     * same variable name "text", so it replaces the value the OK button read.
     */
    private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // c:set
        SetTag _jspx_th_c_set_1 = (SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag
                == null
                ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
                : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        _jspx_th_c_set_1.setVar("text");
        int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
        if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_1.setBodyContent((BodyContent) out);
                _jspx_th_c_set_1.doInitBody();
            }
            int evalDoAfterBody;
            do {
                out.write("alert('");
                if (_jspx_meth_iman_string_12(_jspx_th_c_set_1, _jspx_page_context)) {
                    return true;
                }
                out.write("');");
                evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
        return false;
    }

    /**
     * This is the Cancel counterpart of _jspx_meth_iman_string_10. It has the same parent link and
     * writes into the c:set body rather than the page.
     */
    private boolean _jspx_meth_iman_string_12(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_12.setParent((Tag) _jspx_th_c_set_1);
        _jspx_th_iman_string_12.setKey("SDKTagLib.Button.Cancel");
        _jspx_th_iman_string_12.doStartTag();
        if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
        return false;
    }

    private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:button
        iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag
                == null
                ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag"))
                : class$com$novell$emframe$tags$iManButtonTag);
        _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_1.setParent(null);
        _jspx_th_iman_button_1.setKey("Cancel");
        // This is the same "${text}" as the OK button, but _jspx_meth_c_set_1 reassigns the
        // variable to the Cancel alert. Each button reads whichever value was set last before it
        // renders.
        _jspx_th_iman_button_1.setOnClick("${text}");
        _jspx_th_iman_button_1.doStartTag();
        if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
        return false;
    }

    private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_13 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_13.setParent(null);
        _jspx_th_iman_string_13.setKey("SDKTagLib.Button.Cancel");
        _jspx_th_iman_string_13.doStartTag();
        if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
        return false;
    }
}
