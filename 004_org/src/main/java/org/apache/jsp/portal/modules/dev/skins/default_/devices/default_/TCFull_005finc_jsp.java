/*
 * Renders the full-page target chooser form as HTML for the default device. _jspService first
 * fills in empty task settings held by the request's JSPConduit2. It then streams the page head,
 * the hidden task fields, the header and message tags, the included chooser body, an optional
 * history list for pocket devices, the OK and Cancel buttons, a separate preview form and the
 * footer. Each custom tag is run by a private helper that takes a handler from a per-tag pool,
 * which _jspInit creates and _jspDestroy releases. When a helper reports that the tag asked to
 * skip the page, the rest of the output stops.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManTargetChooserScripts;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit2;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class TCFull_005finc_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Holds the tag library descriptor path, which the static block below adds and getDependants
     * returns to the JSP container. It is shared by all instances and never changes after class
     * load.
     */
    private static Vector _jspx_dependants = new Vector(1);
    /**
     * One pool per tag and attribute set, each keyed to the same ServletConfig. A helper method
     * takes a handler from its pool and returns it with reuse. The pools are null until _jspInit
     * runs, so no helper may run before it.
     */
    private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private TagHandlerPool _jspx_tagPool_iman_button_type_onClick_key_nobody;
    private TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
    private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
    private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;
    private TagHandlerPool _jspx_tagPool_iman_targetChooserScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_helpFile_nobody;
    // Lazily resolved tag handler classes
    static Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
    static Class class$com$novell$emframe$tags$iManTargetChooserScripts;
    static Class class$com$novell$emframe$tags$iManTaskHeaderTag;
    static Class class$com$novell$emframe$tags$iManMessageBarTag;
    static Class class$com$novell$emframe$tags$iManIncludeTag;
    static Class class$com$novell$emframe$tags$iManBarTag;
    static Class class$com$novell$emframe$tags$iManButtonTag;
    static Class class$com$novell$emframe$tags$iManCancelBtnTag;
    static Class class$com$novell$emframe$tags$iManOSFooterTag;

    static {
        // Runs once at class load, so the list always holds exactly this one entry.
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * The container calls this before any request, and every pool must be set here because each
     * tag helper dereferences its pool without a null check.
     */
    public void _jspInit() {
        this._jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_targetChooserScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_helpFile_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_messagebar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_button_type_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_cancelBtn_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_iman_osFooter_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool's handlers when the page is taken out of service. It assumes _jspInit
     * has run, since a pool that was never created would throw here.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_iman_eMFrameScripts_nobody.release();
        this._jspx_tagPool_iman_targetChooserScripts_nobody.release();
        this._jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_helpFile_nobody.release();
        this._jspx_tagPool_iman_messagebar_nobody.release();
        this._jspx_tagPool_iman_include_page_nobody.release();
        this._jspx_tagPool_iman_bar_nobody.release();
        this._jspx_tagPool_iman_button_type_onClick_key_nobody.release();
        this._jspx_tagPool_iman_cancelBtn_nobody.release();
        this._jspx_tagPool_iman_osFooter_nobody.release();
    }

    /**
     * Writes the page in one fixed order and returns early whenever a tag helper returns true. On
     * every exit path, early return included, the finally block releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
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
            // The content type and charset are set before the page context creates its writer, so
            // the UTF-8 charset applies to all output.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean no error page, a session is joined or created, output goes
            // through an 8192-character buffer, and the buffer flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\n\n");
            out.write("\n<!-- Begin TCFull_inc.jsp (default) -->\n");
            // Each block below copies a default into an empty setting before any output uses it.
            // The checks rely on var returning a non-null string, since a null would throw on
            // equals. For example, with Task.displayName empty and Task.defaultDisplayName set to
            // "Create", the setting becomes "Create"; a non-empty value is left as it is.
            JSPConduit2 c = JSPConduit2.getJSPConduit(request);
            if (c.var("Task.displayName").equals("")) {
                c.set("Task.displayName", c.var("Task.defaultDisplayName"));
            }
            // The default control name is the same key that Task.initialValue is read from two
            // lines below.
            if (c.var("TC.controlName").equals("")) {
                c.set("TC.controlName", "eDir$target");
            }
            if (c.var("Task.initialValue").equals("")) {
                c.set("Task.initialValue", c.var("eDir$target"));
            }
            if (c.var("Task.nextMerge").equals("")) {
                c.set("Task.nextMerge", c.var("nextMerge"));
            }
            // Both values are replaced only when the icon name is empty, so an alt text set
            // without a name is overwritten by the default alt.
            if (c.var("Task.Icon.name").equals("")) {
                c.set("Task.Icon.name", c.var("Task.DefaultIcon.name"));
                c.set("Task.Icon.alt", c.var("Task.DefaultIcon.alt"));
            }
            // Writing the char value 10 emits a single newline.
            out.write(10);
            out.write(10);
            out.write("<HTML>\n<HEAD>\n\t<TITLE>");
            out.print(c.string("ProductName"));
            out.write("</TITLE>\n\t<LINK rel='stylesheet' href='");
            out.print(c.getModulesUrl());
            out.write("/dev/css/hf_style.css'>\n\n   ");
            // A true result means the tag ended with SKIP_PAGE, so nothing after this point is
            // written. The buffered output written so far is still flushed when the page context
            // is released.
            if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            if (_jspx_meth_iman_targetChooserScripts_0(_jspx_page_context)) {
                return;
            }
            out.write(10);
            // formSubmit submits the form only when validateTargetChooser returns a truthy value.
            // On load, focusifpresent focuses the element with id "single" in "single" mode or
            // "quickFindFilter" in "simple" mode, and does nothing in any other mode.
            out.write("\n   <SCRIPT language=\"JavaScript\">\n      function formSubmit()\n      {\n         if (validateTargetChooser())  //in TC.js\n         {\n            document.form.submit();\n         }\n      }\n      \n      function focusifpresent()\n      {\n      \t\tvar mode=getMode();\n      \t\tif(mode == \"single\")\n      \t\t{\n      \t\t\tdocument.getElementById(\"single\").focus();\t\n      \t\t}\n      \t\telse if(mode == \"simple\")\n      \t\t{\n      \t\t\tdocument.getElementById(\"quickFindFilter\").focus();\n      \t\t}\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"returnFromOS(); focusifpresent();\">\n   <FORM name=\"form\" method=post action=\"webacc\">\n\n   ");
            out.write("\n   <INPUT type=hidden name=\"taskId\"            value=\"");
            // Conduit values are escaped before going into double-quoted attributes, so a value
            // such as a"b is written as a&quot;b and cannot close the attribute early.
            out.print(encodeAttribute(c.var("taskId")));
            out.write("\"/>\n   <INPUT type=hidden name=\"error\"             value=\"dev.GenErr\"/>\n   <INPUT type=hidden name=\"nextState\"         value=\"");
            out.print(encodeAttribute(c.var("Task.nextState")));
            // The error, eDirCommand, nextPage and activePage fields are fixed for every request.
            // Only taskId, nextState, merge and eDirSearch come from the conduit.
            out.write("\"/>\n   <INPUT type=hidden name=\"nextPage\"          value=\"\"/>\n   <INPUT type=hidden name=\"activePage\"        value=\"\"/>\n   <INPUT type=hidden name=\"eDirCommand\"        value=\"read\"/>\n   <INPUT type=hidden name=\"merge\"\t           value=\"");
            // This holds the merge value settled by the defaulting step above, so it falls back to
            // the plain nextMerge variable when Task.nextMerge was empty.
            out.print(encodeAttribute(c.var("Task.nextMerge")));
            out.write("\"/>\n   <INPUT type=hidden name=\"eDirSearch\"        value=\"");
            out.print(encodeAttribute(c.var("eDirSearch")));
            out.write("\"/>\n\n   ");
            out.write("\n   ");
            if (_jspx_meth_iman_taskHeader_0(_jspx_page_context)) {
                return;
            }
            out.write("<BR>\n                     \n   ");
            if (_jspx_meth_iman_messagebar_0(_jspx_page_context)) {
                return;
            }
            out.write(10);
            out.write(10);
            out.write("   ");
            // The instructions block is emitted only for a non-empty value. The value is printed
            // without encodeAttribute, so any markup it holds goes into the page as HTML.
            if (!c.var("TC.instructions").equals("")) {
                out.write("\n      <DIV class=\"instructions\">");
                out.print(c.var("TC.instructions"));
                out.write("<BR><BR></DIV>\n   ");
            }
            out.write("\n\n   <DIV class=mediumtext>\n      ");
            out.write("\n      ");
            out.write("\n      ");
            // The chooser body comes from dev/TC_inc.jsp and is placed inside the mediumtext DIV,
            // between the instructions and the history list.
            if (_jspx_meth_iman_include_0(_jspx_page_context)) {
                return;
            }
            out.write("\n   </DIV>\n   <BR>\n\n   ");
            // DeviceType is looked up across all scopes. If it is absent, findAttribute returns
            // null and equals throws, and the catch block hands that exception to
            // handlePageException.
            if (pageContext.findAttribute("DeviceType").equals("pocket")) {
                // A count of zero or less writes nothing. Otherwise entries are read by index, so
                // a count of 2 reads History.0.name and History.1.name.
                int size = c.toInt("History.cout");
                if (size > 0) {
                    out.println(String.valueOf(c.string("History.label")) + "<BR>");
                    for (int i = 0; i < size; i++) {
                        out.write("<A href=\"#\" onClick=\"document.forms[0].single.value='");
                        // The name is run through toScript because it sits inside a single-quoted
                        // JavaScript string in onClick. The link text uses toDisplay instead, and
                        // clicking a link copies the name into the first form's "single" field.
                        out.print(c.toScript(c.var("History." + i + ".name")));
                        out.write("\'\">");
                        out.print(c.toDisplay(c.var("History." + i + ".name")));
                        out.write("</A><BR>");
                    }
                    out.println("<BR>");
                }
            }
            out.write("\n\n   ");
            if (_jspx_meth_iman_bar_0(_jspx_page_context)) {
                return;
            }
            out.write("\n   ");
            // The OK button runs formSubmit and then returns false, so the browser's default
            // action does not also submit the form.
            if (_jspx_meth_iman_button_0(_jspx_page_context)) {
                return;
            }
            out.write("&nbsp;");
            if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context)) {
                return;
            }
            // The preview form is a separate form posting to the previewFrame target with a fixed
            // task and merge. Its query, filter, container, objectEntryCount and subClasses fields
            // start empty.
            out.write("\n   </FORM>\n   \n<FORM name=\"previewForm\" id=\"previewForm\" method=\"post\" action=\"webacc\" target=\"previewFrame\" >\n   <INPUT type=hidden name=\"taskId\"    value=\"fw.PreviewObjectFilter\" >\n   <INPUT type=hidden name=\"nextState\" value=\"initialState\" >\n   <INPUT type=hidden name=\"merge\"     value=\"fw.TCPreviewFilter\" >\n   <INPUT type=hidden name=\"query\"     value=\"\" >\n   <INPUT type=hidden name=\"filter\"    value=\"\" >\n   <INPUT type=hidden name=\"container\" value=\"\" >\n   <INPUT type=hidden name=\"subContainerSearch\" value=\"false\" >\n   <INPUT type=hidden name=\"objectEntryCount\" value=\"\" >\n   <INPUT type=hidden name=\"subClasses\" value=\"\" >\n</FORM>\n   ");
            if (_jspx_meth_iman_osFooter_0(_jspx_page_context)) {
                return;
            }
            out.write("  \n</BODY>\n</HTML>\n\n<!-- End TCFull_inc.jsp (default) -->");
        } catch (Throwable th) {
            if (th instanceof SkipPageException) {
                return;
            }
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (_jspx_page_context != null) {
                _jspx_page_context.handlePageException(th);
            }
        } finally {
            // Releasing the page context here covers normal completion, the early returns and
            // exceptions alike.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }

    /**
     * Every tag helper follows the same steps. It resolves the handler class once through class$
     * and caches it in its static field, takes a handler from the pool, and binds it to this page
     * with no parent tag. It then runs start and end. The value 5 is Tag.SKIP_PAGE; in that case
     * the handler is not handed back to the pool and true is returned, otherwise it is reused and
     * false is returned.
     */
    private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) this._jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")) : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
    }

    private boolean _jspx_meth_iman_targetChooserScripts_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManTargetChooserScripts _jspx_th_iman_targetChooserScripts_0 = (iManTargetChooserScripts) this._jspx_tagPool_iman_targetChooserScripts_nobody.get(class$com$novell$emframe$tags$iManTargetChooserScripts == null ? (class$com$novell$emframe$tags$iManTargetChooserScripts = class$("com.novell.emframe.tags.iManTargetChooserScripts")) : class$com$novell$emframe$tags$iManTargetChooserScripts);
        _jspx_th_iman_targetChooserScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_targetChooserScripts_0.setParent(null);
        _jspx_th_iman_targetChooserScripts_0.doStartTag();
        if (_jspx_th_iman_targetChooserScripts_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_targetChooserScripts_nobody.reuse(_jspx_th_iman_targetChooserScripts_0);
        return false;
    }

    /**
     * The header tag gets its four attributes as literal strings of the ${requestScope[...]} form,
     * naming the same keys the defaulting step in _jspService fills in. Whether those strings are
     * evaluated is up to the tag.
     */
    private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag) this._jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_helpFile_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
        _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_taskHeader_0.setParent(null);
        // The title names Task.displayName, which has the Task.defaultDisplayName fallback applied
        // when it was empty.
        _jspx_th_iman_taskHeader_0.setTitle("${requestScope['Task.displayName']}");
        _jspx_th_iman_taskHeader_0.setIconUrl("${requestScope['Task.Icon.name']}");
        _jspx_th_iman_taskHeader_0.setIconAlt("${requestScope['Task.Icon.alt']}");
        _jspx_th_iman_taskHeader_0.setHelpFile("${requestScope['Task.helpFile']}");
        _jspx_th_iman_taskHeader_0.doStartTag();
        if (_jspx_th_iman_taskHeader_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_taskHeader_title_iconUrl_iconAlt_helpFile_nobody.reuse(_jspx_th_iman_taskHeader_0);
        return false;
    }

    private boolean _jspx_meth_iman_messagebar_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManMessageBarTag _jspx_th_iman_messagebar_0 = (iManMessageBarTag) this._jspx_tagPool_iman_messagebar_nobody.get(class$com$novell$emframe$tags$iManMessageBarTag == null ? (class$com$novell$emframe$tags$iManMessageBarTag = class$("com.novell.emframe.tags.iManMessageBarTag")) : class$com$novell$emframe$tags$iManMessageBarTag);
        _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_messagebar_0.setParent(null);
        _jspx_th_iman_messagebar_0.doStartTag();
        if (_jspx_th_iman_messagebar_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
        return false;
    }

    private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) this._jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag);
        _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_include_0.setParent(null);
        // The include path is given relative to the modules tree, and the tag decides how to
        // resolve it.
        _jspx_th_iman_include_0.setPage("dev/TC_inc.jsp");
        _jspx_th_iman_include_0.doStartTag();
        if (_jspx_th_iman_include_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
        return false;
    }

    private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) this._jspx_tagPool_iman_bar_nobody.get(class$com$novell$emframe$tags$iManBarTag == null ? (class$com$novell$emframe$tags$iManBarTag = class$("com.novell.emframe.tags.iManBarTag")) : class$com$novell$emframe$tags$iManBarTag);
        _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_bar_0.setParent(null);
        _jspx_th_iman_bar_0.doStartTag();
        if (_jspx_th_iman_bar_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
        return false;
    }

    /**
     * The button is set with key "OK", type "input" and an onClick that calls formSubmit, the page
     * function that checks the chooser before submitting.
     */
    private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) this._jspx_tagPool_iman_button_type_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")) : class$com$novell$emframe$tags$iManButtonTag);
        _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setKey("OK");
        _jspx_th_iman_button_0.setType("input");
        _jspx_th_iman_button_0.setOnClick("javascript:formSubmit();return false");
        _jspx_th_iman_button_0.doStartTag();
        if (_jspx_th_iman_button_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_button_type_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
    }

    private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (iManCancelBtnTag) this._jspx_tagPool_iman_cancelBtn_nobody.get(class$com$novell$emframe$tags$iManCancelBtnTag == null ? (class$com$novell$emframe$tags$iManCancelBtnTag = class$("com.novell.emframe.tags.iManCancelBtnTag")) : class$com$novell$emframe$tags$iManCancelBtnTag);
        _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_cancelBtn_0.setParent(null);
        _jspx_th_iman_cancelBtn_0.doStartTag();
        if (_jspx_th_iman_cancelBtn_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
        return false;
    }

    /**
     * The footer is the last tag on the page. Only the closing BODY and HTML markup and the end
     * marker follow it.
     */
    private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        pageContext.getOut();
        iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) this._jspx_tagPool_iman_osFooter_nobody.get(class$com$novell$emframe$tags$iManOSFooterTag == null ? (class$com$novell$emframe$tags$iManOSFooterTag = class$("com.novell.emframe.tags.iManOSFooterTag")) : class$com$novell$emframe$tags$iManOSFooterTag);
        _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osFooter_0.setParent(null);
        _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
        return false;
    }

    /**
     * Escapes the five characters that are significant in HTML attributes and leaves every other
     * character unchanged. For example, <a href='x'> becomes &lt;a href=&#39;x&#39;&gt;. A null
     * input returns null, and JspWriter.print then writes the text "null". The builder's initial
     * capacity is only a starting size and grows as entities are added.
     */
    private static String encodeAttribute(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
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

    // Loads a class by name, turning a missing class into NoClassDefFoundError
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
