/*
 * Renders an HTML page with a form in which the user types or picks the name of an existing
 * directory object and posts it to the frame service with nextState set to "extendObject".
 * _jspService writes the static markup in order and calls a private helper at each custom-tag
 * position. Each helper takes a handler from its pool, sets the page context, parent and
 * attributes, then runs the start and end steps; it returns true when the end step answers
 * SKIP_PAGE, and _jspService then returns at once. The c:set helper must run before the taskHeader
 * helper, because the header title reads the taskHeaderTitle variable that c:set stores.
 * _jspDestroy releases every pool.
 */
package org.apache.jsp;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;

/*
 ***************************************************************************
 *
 * Purpose: Extend an existing directory object to a Dynamic object
 *
 **************************************************************************
*/

public class DGExtendTask_jsp extends HttpJspBase {


    /**
     * Each pool hands out and takes back handlers for one tag name with one attribute set. The
     * c:out pool serves three helpers and the iman:string pool serves four, so a handler may hold
     * attributes left from an earlier use until its helper sets them again.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_out_value = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_osScripts = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_string_key = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_c_set_var = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_bar = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_button_type_key = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_cancelBtn = new TagHandlerPool();
    private TagHandlerPool _jspx_tagPool_iman_osFooter = new TagHandlerPool();
    /**
     * Static, so all instances of this page share it; the shown code reads it only through
     * getIncludes.
     */
    private static Vector _jspx_includes;

    public DGExtendTask_jsp() {
    }

    /**
     * Returns the shared static list as it is, which is null if nothing has assigned it.
     */
    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Releases all twelve pools, one for each field above; no helper should draw a handler after
     * this runs.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle.release();
        _jspx_tagPool_c_out_value.release();
        _jspx_tagPool_iman_eMFrameScripts.release();
        _jspx_tagPool_iman_osScripts.release();
        _jspx_tagPool_iman_string_key.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile.release();
        _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control.release();
        _jspx_tagPool_iman_bar.release();
        _jspx_tagPool_iman_button_type_key.release();
        _jspx_tagPool_iman_cancelBtn.release();
        _jspx_tagPool_iman_osFooter.release();
    }

    /**
     * Builds the page top to bottom, so markup order and helper order are fixed together. Any
     * helper that reports SKIP_PAGE ends the response early, and the rest of the markup is never
     * written.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // Sets the content type before the page context creates the writer, so the UTF-8
            // charset applies to everything written afterwards.
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error-page URL, join the page to a session, use an 8192-byte
            // buffer and turn on autoflush, so output goes to the client whenever the buffer
            // fills.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the page's top-level writer, so the catch block uses that writer and not any
            // body writer a helper may have pushed.
            _jspx_out = out;

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n\r\n");
            // Each helper returns true only when its tag's end step asks to skip the page;
            // returning here stops the page, and the finally block still releases the page
            // context.
            if (_jspx_meth_iman_stringtable_0(pageContext))
                return;
            out.write("\r\n\r\n");
            out.write("<html>\r\n   ");
            out.write("<head>\r\n      ");
            out.write("<title>");
            out.write("</title>\r\n      ");
            // The c:out helper writes the context path in front of the fixed stylesheet path, so a
            // context path of "/app" gives the href "/app/portal/modules/dev/css/hf_style.css".
            out.write("<link rel=\"stylesheet\" href=\"");
            if (_jspx_meth_c_out_0(pageContext))
                return;
            out.write("/portal/modules/dev/css/hf_style.css\">\r\n      ");
            if (_jspx_meth_iman_eMFrameScripts_0(pageContext))
                return;
            out.write("\r\n      ");
            if (_jspx_meth_iman_osScripts_0(pageContext))
                return;
            out.write("\r\n      ");
            // The client-side check reads the objectName field and shows an alert when the value
            // is null or has length 0. The alert text is the string the next helper writes, and it
            // sits inside a double-quoted JavaScript literal.
            out.write("<script language=\"JavaScript\">\r\n\r\n         function checkNullInput()\r\n         {\r\n            var strInput = document.CreateDynamicGroupExEntryForm.objectName.value;\r\n            if ((null == strInput) || (0 == strInput.length))\r\n            {\r\n               alert(\"");
            if (_jspx_meth_iman_string_0(pageContext))
                return;
            // checkNullInput returns false on empty input, and the form's onSubmit returns that
            // value, so the browser cancels the post; setFocusToFormElement runs from the body's
            // onLoad.
            out.write("\");\r\n               return false;\r\n            }\r\n\r\n            return true;\r\n         }\r\n\r\n         function setFocusToFormElement()\r\n         {\r\n           document.CreateDynamicGroupExEntryForm.objectName.focus();\r\n         }\r\n      ");
            out.write("</script>\r\n   ");
            out.write("</head>\r\n   ");
            // onLoad calls returnFromOS first and then moves focus to the objectName field.
            out.write("<body text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\r\n      ");
            // The form posts to the context path plus "/servlet/frameservice", and its name must
            // match the name the script uses to find the form.
            out.write("<form name=\"CreateDynamicGroupExEntryForm\" method=post action=\"");
            if (_jspx_meth_c_out_1(pageContext))
                return;
            out.write("/servlet/frameservice\" onSubmit=\"return(checkNullInput())\">\r\n         ");
            // The hidden NPService field carries the value of the taskId expression, so the post
            // is routed back to the current task.
            out.write("<input type=hidden name=\"NPService\" value=\"");
            if (_jspx_meth_c_out_2(pageContext))
                return;
            out.write("\"/>\r\n         ");
            // Fixed value that the receiving service reads as the next step of the task.
            out.write("<input type=hidden name=\"nextState\" value=\"extendObject\">\r\n\r\n         ");
            // Stores the localized title in taskHeaderTitle; this must come before the task
            // header, whose title expression reads that variable.
            if (_jspx_meth_c_set_0(pageContext))
                return;
            out.write("\r\n         ");
            if (_jspx_meth_iman_taskHeader_0(pageContext))
                return;
            out.write("\r\n\r\n         ");
            out.write("<br>\r\n         ");
            out.write("<div class=\"smalltext2c\">");
            if (_jspx_meth_iman_string_2(pageContext))
                return;
            out.write("</div>\r\n\r\n         ");
            out.write("<br>\r\n         ");
            out.write("<div class=\"mediumtext\">");
            if (_jspx_meth_iman_string_3(pageContext))
                return;
            out.write("<br>");
            out.write("</div>\r\n\r\n         ");
            // The text field starts empty. The iman:os helper right after it receives "objectName"
            // as its control, which matches this field's name.
            out.write("<input type=text name=\"objectName\" value=\"\" size=35> ");
            if (_jspx_meth_iman_os_0(pageContext))
                return;
            out.write("\r\n         ");
            out.write("<br>");
            out.write("<br>\r\n         ");
            // The bar, the OK button and the cancel button are written in this order, with no
            // markup between the two buttons.
            if (_jspx_meth_iman_bar_0(pageContext))
                return;
            out.write("\r\n         ");
            if (_jspx_meth_iman_button_0(pageContext))
                return;
            if (_jspx_meth_iman_cancelBtn_0(pageContext))
                return;
            out.write("\r\n         ");
            out.write("</form>\r\n      ");
            // The footer tag runs after the form is closed but before the body ends.
            if (_jspx_meth_iman_osFooter_0(pageContext))
                return;
            out.write("\r\n   ");
            out.write("</body>\r\n");
            out.write("</html>\r\n");
        } catch (Throwable t) {
            // Restores the top-level writer. If the buffer still holds output, that output is
            // discarded before the exception is handed on; anything already flushed by autoflush
            // has reached the client and cannot be taken back.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the failure to the page context, which has no error page set because
            // getPageContext received null for it.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on normal end, on early return and on failure, so the page context is always
            // given back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Sets the resource bundle to "BaseResources". The result of doStartTag is not used and no
     * body is processed. The handler goes back to the pool only when the end step does not answer
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_iman_stringtable_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:stringtable
        iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_iman_stringtable_0.setPageContext(pageContext);
        _jspx_th_iman_stringtable_0.setParent(null);
        _jspx_th_iman_stringtable_0.setBundle("BaseResources");
        //  iman:stringtable
        int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
        return false;
    }

    /**
     * The value is an expression string, and the tag resolves ContextPath at run time; this first
     * use supplies the stylesheet prefix.
     */
    private boolean _jspx_meth_c_out_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  c:out
        OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_0.setPageContext(pageContext);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${ContextPath}");
        //  c:out
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Has no attributes; it only runs the tag's start and end steps inside the page head.
     */
    private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:eMFrameScripts
        iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(pageContext);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        //  iman:eMFrameScripts
        int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_eMFrameScripts.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
    }

    /**
     * Like the helper above, it sets no attributes and writes its output in the head before the
     * inline script.
     */
    private boolean _jspx_meth_iman_osScripts_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:osScripts
        iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts.get(com.novell.emframe.tags.iManOSScriptsTag.class);
        _jspx_th_iman_osScripts_0.setPageContext(pageContext);
        _jspx_th_iman_osScripts_0.setParent(null);
        //  iman:osScripts
        int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
        if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_osScripts.reuse(_jspx_th_iman_osScripts_0);
        return false;
    }

    /**
     * Uses the key for the message that checkNullInput shows when the object name is empty.
     */
    private boolean _jspx_meth_iman_string_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_0.setPageContext(pageContext);
        _jspx_th_iman_string_0.setParent(null);
        _jspx_th_iman_string_0.setKey("DynamicGroup.InvalidObjectNameMsg");
        //  iman:string
        int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
        if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_0);
        return false;
    }

    /**
     * Same expression as the stylesheet prefix, used here for the form action; it draws a handler
     * from the same c:out pool.
     */
    private boolean _jspx_meth_c_out_1(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  c:out
        OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_1.setPageContext(pageContext);
        _jspx_th_c_out_1.setParent(null);
        _jspx_th_c_out_1.setValue("${ContextPath}");
        //  c:out
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Resolves taskId for the hidden NPService field.
     */
    private boolean _jspx_meth_c_out_2(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  c:out
        OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_2.setPageContext(pageContext);
        _jspx_th_c_out_2.setParent(null);
        _jspx_th_c_out_2.setValue("${taskId}");
        //  c:out
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * The start result selects how the body is handled. SKIP_BODY skips the body.
     * EVAL_BODY_INCLUDE writes the body straight into the current writer. Any other result pushes
     * a BodyContent, so the body text is captured and the tag can store it under taskHeaderTitle.
     */
    private boolean _jspx_meth_c_set_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  c:set
        SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
        _jspx_th_c_set_0.setPageContext(pageContext);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("taskHeaderTitle");
        //  c:set
        int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
                // pushBody makes the page context's writer the new BodyContent, so the nested
                // string helper, which reads pageContext.getOut(), writes into it. clear empties
                // it before the body runs.
                out = pageContext.pushBody();
                out.clear();
                ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_c_set_0).setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_c_set_0).doInitBody();
            }
            // The body runs at least once and runs again only while doAfterBody answers
            // EVAL_BODY_AGAIN.
            do {
                if (_jspx_meth_iman_string_1((Tag) _jspx_th_c_set_0, pageContext))
                    return true;
            } while (_jspx_th_c_set_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            // Pops only when a body was pushed above, which restores the outer writer for the
            // markup that follows.
            if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
        return false;
    }

    /**
     * Takes the c:set handler as its parent, and its writer is the body pushed by c:set, so the
     * title text goes into that variable and is never written to the page.
     */
    private boolean _jspx_meth_iman_string_1(Tag _jspx_th_c_set_0, PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_1.setPageContext(pageContext);
        _jspx_th_iman_string_1.setParent((Tag) _jspx_th_c_set_0);
        _jspx_th_iman_string_1.setKey("DynamicGroup.CreateDynamicGroupExEntryFormTitle");
        //  iman:string
        int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
        if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_1);
        return false;
    }

    /**
     * The title is the expression "${taskHeaderTitle}", so the c:set helper must already have
     * stored that variable. The icon path and help file are fixed relative paths.
     */
    private boolean _jspx_meth_iman_taskHeader_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:taskHeader
        iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
        _jspx_th_iman_taskHeader_0.setPageContext(pageContext);
        _jspx_th_iman_taskHeader_0.setParent(null);
        _jspx_th_iman_taskHeader_0.setIconUrl("dir/dynamicGroup.gif");
        _jspx_th_iman_taskHeader_0.setTitle("${taskHeaderTitle}");
        _jspx_th_iman_taskHeader_0.setHelpFile("base/createdynamicgroup.html");
        //  iman:taskHeader
        int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
        if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile.reuse(_jspx_th_iman_taskHeader_0);
        return false;
    }

    /**
     * Writes the explanatory line shown in the smalltext2c block under the header.
     */
    private boolean _jspx_meth_iman_string_2(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_2.setPageContext(pageContext);
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("DynamicGroup.CreateDynamicGroupExEntryString");
        //  iman:string
        int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
        if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_2);
        return false;
    }

    /**
     * Writes the label shown above the objectName text field.
     */
    private boolean _jspx_meth_iman_string_3(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:string
        iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_iman_string_3.setPageContext(pageContext);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("DynamicGroup.ObjectToExtendLabel");
        //  iman:string
        int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_3);
        return false;
    }

    /**
     * The control attribute ties the tag to the objectName input. The type filter, history and
     * single-select settings are passed as literal strings.
     */
    private boolean _jspx_meth_iman_os_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:os
        iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control.get(com.novell.emframe.tags.iManOSTag.class);
        _jspx_th_iman_os_0.setPageContext(pageContext);
        _jspx_th_iman_os_0.setParent(null);
        _jspx_th_iman_os_0.setTypeFilter("*");
        _jspx_th_iman_os_0.setControl("objectName");
        _jspx_th_iman_os_0.setHistory("true");
        _jspx_th_iman_os_0.setMultiSelect("false");
        //  iman:os
        int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
        if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control.reuse(_jspx_th_iman_os_0);
        return false;
    }

    /**
     * Has no attributes; it runs between the object field and the buttons.
     */
    private boolean _jspx_meth_iman_bar_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:bar
        iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
        _jspx_th_iman_bar_0.setPageContext(pageContext);
        _jspx_th_iman_bar_0.setParent(null);
        //  iman:bar
        int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
        if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_0);
        return false;
    }

    /**
     * Renders the OK button with type "input" and key "OK". Because the form's onSubmit runs
     * checkNullInput, an empty name stops the post.
     */
    private boolean _jspx_meth_iman_button_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:button
        iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_type_key.get(com.novell.emframe.tags.iManButtonTag.class);
        _jspx_th_iman_button_0.setPageContext(pageContext);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setType("input");
        _jspx_th_iman_button_0.setKey("OK");
        //  iman:button
        int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
        if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_button_type_key.reuse(_jspx_th_iman_button_0);
        return false;
    }

    /**
     * Has no attributes; it writes the cancel control right after the OK button inside the form.
     */
    private boolean _jspx_meth_iman_cancelBtn_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:cancelBtn
        iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn.get(com.novell.emframe.tags.iManCancelBtnTag.class);
        _jspx_th_iman_cancelBtn_0.setPageContext(pageContext);
        _jspx_th_iman_cancelBtn_0.setParent(null);
        //  iman:cancelBtn
        int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
        if (_jspx_th_iman_cancelBtn_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_cancelBtn.reuse(_jspx_th_iman_cancelBtn_0);
        return false;
    }

    /**
     * Runs after the form is closed and is the last tag on the page before the closing body and
     * html markup.
     */
    private boolean _jspx_meth_iman_osFooter_0(PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  iman:osFooter
        iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter.get(com.novell.emframe.tags.iManOSFooterTag.class);
        _jspx_th_iman_osFooter_0.setPageContext(pageContext);
        _jspx_th_iman_osFooter_0.setParent(null);
        //  iman:osFooter
        int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_osFooter.reuse(_jspx_th_iman_osFooter_0);
        return false;
    }
}
