/*
 * Writes a fixed HTML footer in which twelve button tags sit inside SPANs with ids, paired as an
 * active and a disabled form for back, next, finish, close, cancel and modify. _jspService builds
 * the page context, selects the "DevResources" string table on the request's JSPConduit, then
 * writes markup and calls one helper per button in a fixed order. Each helper takes an
 * iManButtonTag from one of two Jasper tag pools, sets its key (and, for active buttons, an
 * onClick that calls parent.doAction with the SPAN id), runs its start and end, and returns it to
 * the pool. The pools are per-instance state shared by all requests, so _jspInit must run before
 * any request and _jspDestroy ends their use; the display styles written here are only starting
 * values and nothing in this class changes them.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * JSP for the footer of the wizard frame. Renders the wizard's navigation buttons,
 * each with an enabled and a disabled variant.
 */
public final class WizardFrameFooter_jsp extends HttpJspBase
    implements JspSourceDependent {


    // ***************************************************************************
    // ** Private member variables													**
    // ***************************************************************************

    private static java.util.Vector _jspx_dependants = new java.util.Vector(1);
    /**
     * Pool for handlers that get both key and onClick; only the helpers for the active buttons (0,
     * 2, 4, 6, 8, 10) take from it and give back to it.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
    /**
     * Pool for handlers that get only a key, used by the disabled-button helpers (1, 3, 5, 7, 9,
     * 11). Since each helper overwrites only the attributes it sets, keeping the pools apart means
     * an onClick set on a handler is never carried over to a disabled button.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_key_nobody;
    /**
     * Filled on first use by whichever helper runs first, through loadClass, and then reused by
     * every later helper call; all calls ask for the same class name, so any thread that fills it
     * stores the same Class.
     */
    static Class iManButtonTagClass;

    static {
        // Lists the tag library descriptor so that getDependants reports it for this page.
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    /**
     * Returns dependent include files
     */
    public java.util.List getDependants() {
        // Returns the static vector itself, so the list is shared by every instance of the class.
        return _jspx_dependants;
    }

    /**
     * Initializer
     */
    public void _jspInit() {
        // Helpers dereference both pool fields without checking for null, so these must be set
        // before the first request; each pool is built from this servlet's config.
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Destroyer
     */
    public void _jspDestroy() {
        // Frees the pooled handlers; after this neither pool may be handed out again.
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
        _jspx_tagPool_iman_button_key_nobody.release();
    }

    /**
     * Execute the JSP <br>
     * Execute the HTML included JSP. The JSP execution may redirect output to the servlet printWriter by using forward or include actions to accomplish tasks. In this particular case,
     * no such behavior is used.
     */

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        // Every local starts as null so that the catch and finally blocks can tell how far setup
        // got if getPageContext or a later step throws.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context and writer are obtained, so the utf-8 charset applies to
            // everything written below.
            response.setContentType("text/html;charset=utf-8");
            // Arguments after request and response: no error page URL, a session is required, an
            // 8192-byte buffer, and automatic flushing when it fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');

            // The table is selected here, ahead of the first button helper, so it is already set
            // on the request's conduit when each of the twelve tags runs.
            JSPConduit conduit = JSPConduit.getJSPConduit(request);
            conduit.stringTable("DevResources");		// set up the language string table

            // Back is one of only two SPANs that start visible (display:inline); Next is the
            // other.
            out.write("\n\n\n<HTML>\n<BODY text=\"#000000\" bgcolor=\"#ffffff\">\n<HR noshade size=\"2\" color=\"#458ab9\">\n<NOWRAP><SPAN id=\"backButton\" style='display:inline'>");
            // A true result means the tag's doEndTag returned SKIP_PAGE; the method then returns
            // at once, so the remaining SPANs and the closing BODY and HTML tags are never
            // written, though finally still releases the page context.
            if (_jspx_meth_iman_button_0(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");
            // Starts hidden, so on first load the footer shows the active Back and Next buttons
            // and neither disabled form.
            out.write("<SPAN id=\"backDisabledButton\" style='display:none'>");
            if (_jspx_meth_iman_button_1(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");

            out.write("<SPAN id=\"nextButton\" style='display:inline'>");
            if (_jspx_meth_iman_button_2(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");
            out.write("<SPAN id=\"nextDisabledButton\" style='display:none'>");
            if (_jspx_meth_iman_button_3(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");

            // Both finish SPANs start hidden, as do every pair from here on.
            out.write("<SPAN id=\"finishButton\" style='display:none'>");
            if (_jspx_meth_iman_button_4(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");
            out.write("<SPAN id=\"finishDisabledButton\" style='display:none'>");
            if (_jspx_meth_iman_button_5(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");

            // Same pattern as above: active close SPAN followed by its disabled form, both hidden
            // at first.
            out.write("<SPAN id=\"closeButton\" style='display:none'>");
            if (_jspx_meth_iman_button_6(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");
            out.write("<SPAN id=\"closeDisabledButton\" style='display:none'>");
            if (_jspx_meth_iman_button_7(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");

            // Cancel pair, both hidden at first.
            out.write("<SPAN id=\"cancelButton\" style='display:none'>");
            if (_jspx_meth_iman_button_8(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");
            out.write("<SPAN id=\"cancelDisabledButton\" style='display:none'>");
            if (_jspx_meth_iman_button_9(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");

            // Modify pair, both hidden at first.
            out.write("<SPAN id=\"modifyButton\" style='display:none'>");
            if (_jspx_meth_iman_button_10(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");
            out.write("<SPAN id=\"modifyDisabledButton\" style='display:none'>");
            if (_jspx_meth_iman_button_11(_jspx_page_context))
                return;
            out.write("&nbsp;</SPAN>");

            // Reached only when none of the twelve tags asked to skip the rest of the page.
            out.write("</NOWRAP>\n</BODY></HTML>\n\n");
        } catch (Throwable t) {
            // SkipPageException ends the page quietly; any other throwable first has its unsent
            // buffered output discarded and is then passed on to the page context's error
            // handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A buffer size of 0 means output goes straight through, so there is nothing to
                // clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Null when getPageContext itself failed; in that case the throwable goes no
                // further than this block.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every way out, including the early returns after SKIP_PAGE, so the page
            // context is always given back to the factory once created.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Renders the active Back button: takes a handler from the onClick pool, makes it a top-level
     * tag (parent null) bound to this page context, sets its key and onClick, then runs start and
     * end; returns true only on SKIP_PAGE, which _jspService treats as an order to stop writing.
     */
    private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setKey("Back");
        // The id passed to parent.doAction matches the SPAN id written in _jspService, and
        // returning false from the handler cancels the browser's default click action.
        _jspx_th_iman_button_0.setOnClick("parent.doAction('backButton'); return false;");
        int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
        // On SKIP_PAGE the handler is not given back to the pool before returning true.
        if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        // Given back only after doEndTag, once the tag is done with this page context.
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
    }

    /**
     * Renders the disabled Back form: same steps as the active helper, but from the key-only pool
     * and with no onClick, so a click has no handler set here.
     */
    private boolean _jspx_meth_iman_button_1(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_1.setParent(null);
        _jspx_th_iman_button_1.setKey("BackDisabled");
        int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
        if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_key_nobody.reuse(_jspx_th_iman_button_1);
        return false;
    }

    /**
     * Renders the active Next button from the onClick pool; its onClick id 'nextButton' matches
     * the SPAN id in _jspService.
     */
    private boolean _jspx_meth_iman_button_2(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_2.setParent(null);
        _jspx_th_iman_button_2.setKey("Next");
        _jspx_th_iman_button_2.setOnClick("parent.doAction('nextButton');return false; ");
        int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
        if (_jspx_th_iman_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
        return false;
    }

    /**
     * Disabled Next form, key-only pool and no onClick.
     */
    private boolean _jspx_meth_iman_button_3(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_3 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_3.setParent(null);
        _jspx_th_iman_button_3.setKey("NextDisabled");
        int _jspx_eval_iman_button_3 = _jspx_th_iman_button_3.doStartTag();
        if (_jspx_th_iman_button_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_key_nobody.reuse(_jspx_th_iman_button_3);
        return false;
    }

    /**
     * Active Finish button; the onClick id 'finishButton' matches its SPAN id in _jspService.
     */
    private boolean _jspx_meth_iman_button_4(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_4 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_4.setParent(null);
        _jspx_th_iman_button_4.setKey("Finish");
        _jspx_th_iman_button_4.setOnClick("parent.doAction('finishButton'); return false;");
        int _jspx_eval_iman_button_4 = _jspx_th_iman_button_4.doStartTag();
        if (_jspx_th_iman_button_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_4);
        return false;
    }

    /**
     * Disabled Finish form, key-only pool and no onClick.
     */
    private boolean _jspx_meth_iman_button_5(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_5 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_5.setParent(null);
        _jspx_th_iman_button_5.setKey("FinishDisabled");
        int _jspx_eval_iman_button_5 = _jspx_th_iman_button_5.doStartTag();
        if (_jspx_th_iman_button_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_key_nobody.reuse(_jspx_th_iman_button_5);
        return false;
    }

    /**
     * Active Close button; the onClick id 'closeButton' matches its SPAN id in _jspService.
     */
    private boolean _jspx_meth_iman_button_6(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_6 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_6.setParent(null);
        _jspx_th_iman_button_6.setKey("Close");
        _jspx_th_iman_button_6.setOnClick("parent.doAction('closeButton'); return false;");
        int _jspx_eval_iman_button_6 = _jspx_th_iman_button_6.doStartTag();
        if (_jspx_th_iman_button_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_6);
        return false;
    }

    /**
     * Disabled Close form, key-only pool and no onClick.
     */
    private boolean _jspx_meth_iman_button_7(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_7 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_7.setParent(null);
        _jspx_th_iman_button_7.setKey("CloseDisabled");
        int _jspx_eval_iman_button_7 = _jspx_th_iman_button_7.doStartTag();
        if (_jspx_th_iman_button_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_key_nobody.reuse(_jspx_th_iman_button_7);
        return false;
    }

    /**
     * Active Cancel button; the onClick id 'cancelButton' matches its SPAN id in _jspService.
     */
    private boolean _jspx_meth_iman_button_8(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_8 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_8.setParent(null);
        _jspx_th_iman_button_8.setKey("Cancel");
        _jspx_th_iman_button_8.setOnClick("parent.doAction('cancelButton'); return false;");
        int _jspx_eval_iman_button_8 = _jspx_th_iman_button_8.doStartTag();
        if (_jspx_th_iman_button_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_8);
        return false;
    }

    /**
     * Disabled Cancel form, key-only pool and no onClick.
     */
    private boolean _jspx_meth_iman_button_9(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_9 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_9.setParent(null);
        _jspx_th_iman_button_9.setKey("CancelDisabled");
        int _jspx_eval_iman_button_9 = _jspx_th_iman_button_9.doStartTag();
        if (_jspx_th_iman_button_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_key_nobody.reuse(_jspx_th_iman_button_9);
        return false;
    }

    /**
     * Active Modify button; the onClick id 'modifyButton' matches its SPAN id in _jspService.
     */
    private boolean _jspx_meth_iman_button_10(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_10 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_10.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_10.setParent(null);
        _jspx_th_iman_button_10.setKey("Modify");
        _jspx_th_iman_button_10.setOnClick("parent.doAction('modifyButton');return false;");
        int _jspx_eval_iman_button_10 = _jspx_th_iman_button_10.doStartTag();
        if (_jspx_th_iman_button_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_10);
        return false;
    }

    /**
     * Disabled Modify form and the last helper _jspService calls; key-only pool and no onClick.
     */
    private boolean _jspx_meth_iman_button_11(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_11 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_key_nobody.get((iManButtonTagClass == null ? (iManButtonTagClass = WizardFrameFooter_jsp.loadClass("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass));
        _jspx_th_iman_button_11.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_11.setParent(null);
        _jspx_th_iman_button_11.setKey("ModifyDisabled");
        int _jspx_eval_iman_button_11 = _jspx_th_iman_button_11.doStartTag();
        if (_jspx_th_iman_button_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_key_nobody.reuse(_jspx_th_iman_button_11);
        return false;
    }

    /**
     * Resolves a class by name for the cached iManButtonTagClass field; a missing class becomes a
     * NoClassDefFoundError carrying the original exception as its cause, which the Throwable catch
     * in _jspService passes to the page context's error handling.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
