/*
 * Renders an HTML page where the user picks one target from a list box and submits it back as the
 * eDir$target form field. _jspService first loads two string bundles through tag handlers. It then
 * fills empty task settings with defaults through a JSPConduit bound to the request, and writes
 * the page head, the hidden form fields, a task header, a message bar, the list of ${targets}
 * entries and OK and Cancel buttons. Each tag is run by a private helper that takes a handler from
 * a per-servlet TagHandlerPool. A helper returns true when its tag asks to skip the page, and
 * _jspService then stops writing at once. The pools are created in _jspInit and released in
 * _jspDestroy, so they exist only between those two calls.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

public final class ListTargetChooser_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Paths of the two tag library descriptors this page depends on, filled once when the class
     * loads and shared by all instances.
     */
    private static java.util.Vector dependants;
    static {
        dependants = new java.util.Vector(2);
        dependants.add("/WEB-INF/iman.tld");
        dependants.add("/WEB-INF/c.tld");
    }

    /**
     * Hands back the shared static Vector itself rather than a new list, so any change a caller
     * makes is seen by every later caller.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Escapes the five HTML-special characters for use in text or in single- or double-quoted
     * attributes. A null value becomes the text "null" through String.valueOf, and it is never
     * escaped to an empty string. Example: a"<b becomes a&#034;&lt;b.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&#034;"); break;
                case '\'': sb.append("&#039;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * There is one pool per distinct tag and attribute set. The stringtable pool serves both
     * bundle loads, and the c:out pool serves the context path and both option writers.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_stylesheet_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_taskHeader_title_iconUrl_iconAlt_helpFile_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_messageBar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_string_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_button_onClick_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_cancelBtn_nobody;

    /**
     * Must run before any request is served, because every _jspx_meth helper dereferences one of
     * these pools without a null check.
     */
    public void _jspInit() {
        _jspx_tagPool_emframe_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_taskHeader_title_iconUrl_iconAlt_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_messageBar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit. A request served after this would find pools that
     * have already been released.
     */
    public void _jspDestroy() {
        _jspx_tagPool_emframe_stringtable_bundle_nobody.release();
        _jspx_tagPool_c_out_value.release();
        _jspx_tagPool_emframe_eMFrameScripts_nobody.release();
        _jspx_tagPool_emframe_stylesheet_nobody.release();
        _jspx_tagPool_emframe_taskHeader_title_iconUrl_iconAlt_helpFile_nobody.release();
        _jspx_tagPool_emframe_messageBar_nobody.release();
        _jspx_tagPool_emframe_string_key_nobody.release();
        _jspx_tagPool_c_forEach_var_items.release();
        _jspx_tagPool_emframe_bar_nobody.release();
        _jspx_tagPool_emframe_button_onClick_key_nobody.release();
        _jspx_tagPool_emframe_cancelBtn_nobody.release();
    }

    /**
     * Writes the page in a fixed order. The bundles load first, the conduit defaults are set
     * before anything reads them, and the header values are set before the header tag runs. Every
     * helper call is followed by an early return when that helper reports SKIP_PAGE.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session is required, and output goes through an 8192-character
            // buffer that flushes itself when full. Anything that has already been flushed cannot
            // be taken back by the error handling below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\n\n\n\n\n");
            // The framework bundle loads before the device bundle. The string and button tags
            // later on look up keys such as ListTC.objects and OK, presumably in these bundles.
            if (_jspx_meth_emframe_stringtable_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_emframe_stringtable_1(_jspx_page_context))
                return;
            out.write('\n');
            out.write('\n');
            out.write('\n');

  // Every setting below is read and written through this one conduit object, and later code reads
  // the values it sets. For example, Task.nextMerge set here is written into the merge hidden
  // field.
  JSPConduit c = JSPConduit.getJSPConduit(request);

  // Fill in defaults for task settings that are still empty
  if (c.var("Task.displayName").equals(""))
  {
      c.set("Task.displayName", c.var("Task.defaultDisplayName"));
  }

  // Example: when TC.controlName is the empty string, it becomes the literal eDir$target, which
  // matches the name of the hidden input the script fills in.
  if (c.var("TC.controlName").equals(""))
  {
      c.set("TC.controlName", "eDir$target");
  }

  // The initial value is copied from the current eDir$target variable. If that variable is also
  // empty, the setting stays empty.
  if (c.var("Task.initialValue").equals(""))
  {
      c.set("Task.initialValue", c.var("eDir$target"));
  }

  if (c.var("Task.nextMerge").equals(""))
  {
      c.set("Task.nextMerge", c.var("nextMerge"));
  }

  // Name and alt are replaced only together, and only when the name is empty. If a name is present
  // but its alt is empty, the alt stays empty, and the header alt below is then left unset.
  if (c.var("Task.Icon.name").equals(""))
  {
      c.set("Task.Icon.name", c.var("Task.DefaultIcon.name"));
      c.set("Task.Icon.alt",  c.var("Task.DefaultIcon.alt"));
  }

            out.write("\n\n<HTML>\n<HEAD>\n   <SCRIPT src=\"");
            // The c:out tag writes the evaluated ${ContextPath} in front of the script path, so
            // the script URL stays correct wherever the application is mounted.
            if (_jspx_meth_c_out_0(_jspx_page_context))
                return;
            out.write("/portal/modules/fw/javascripts/Studio.js\"></SCRIPT>\n   ");
            if (_jspx_meth_emframe_eMFrameScripts_0(_jspx_page_context))
                return;
            out.write("\n   ");
            if (_jspx_meth_emframe_stylesheet_0(_jspx_page_context))
                return;
            // onExit copies the selected list box value into the empty hidden eDir$target field
            // and submits the form. The form has no action or method, so by HTML defaults the
            // browser sends a GET request to the page's own URL.
            out.write("\n\n   <SCRIPT>\n      function onExit()\n      {\n         document.form.eDir$target.value = document.getElementById(\"targets\").value;\n         document.form.submit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY>\n<FORM name=\"form\">\n\n   <INPUT type=hidden name=\"taskId\"            value=\"");
            // Every conduit value placed inside a double-quoted attribute passes through
            // escapeHtml. A quote inside a value therefore cannot end the attribute early.
            out.print(escapeHtml(c.var("taskId")));
            out.write("\">\n   <INPUT type=hidden name=\"error\"             value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\"         value=\"");
            out.print(escapeHtml(c.var("Task.nextState")));
            out.write("\">\n   <INPUT type=hidden name=\"eDirCommand\"       value=\"read\">\n   <INPUT type=hidden name=\"merge\"\t           value=\"");
            out.print(escapeHtml(c.var("Task.nextMerge")));
            out.write("\">\n   <INPUT type=hidden name=\"eDirSearch\"        value=\"");
            out.print(escapeHtml(c.var("eDirSearch")));
            // The target field is written empty on purpose. Its only value comes from onExit in
            // the browser, and no selection means an empty string is submitted.
            out.write("\">\n   <INPUT type=hidden name=\"eDir$target\"       value=\"\">\n\n\n   ");
 // Task.displayName has already been defaulted above, so the title is the default display name
 // whenever the task gave none.
 c.set("taskHeaderTitle", c.var("Task.displayName"));
      // Each of these three header values is set only when its source is non-empty. An empty
      // source leaves whatever value the conduit already holds for that header key.
      if (!c.var("Task.Icon.name").equals("")) c.set("taskHeaderIconUrl", c.var("Task.Icon.name"));
      if (!c.var("Task.Icon.alt").equals("")) c.set("taskHeaderIconAlt", c.var("Task.Icon.alt")); 
      if (!c.var("Task.helpFile").equals("")) c.set("taskHeaderHelpFile", c.var("Task.helpFile")); 
            out.write("\n\n   ");
            // The header tag is given the EL expressions ${taskHeaderTitle}, ${taskHeaderIconUrl},
            // ${taskHeaderIconAlt} and ${taskHeaderHelpFile}, which use the same names set through
            // the conduit just above.
            if (_jspx_meth_emframe_taskHeader_0(_jspx_page_context))
                return;
            out.write("<BR>\n   ");
            if (_jspx_meth_emframe_messageBar_0(_jspx_page_context))
                return;
            out.write("\n\n\n   <SPAN class=\"mediumtext\">");
            if (_jspx_meth_emframe_string_0(_jspx_page_context))
                return;
            out.write("</SPAN><BR>\n   <SELECT id=\"targets\" size=\"10\" style=\"WIDTH: 250px\">\n      ");
            // Writes one OPTION per entry of ${targets}, inside a ten-row list box. The id targets
            // is what onExit reads the selection from.
            if (_jspx_meth_c_forEach_0(_jspx_page_context))
                return;
            out.write("\n   </SELECT>\n\n   <BR><BR>\n   ");
            if (_jspx_meth_emframe_bar_0(_jspx_page_context))
                return;
            out.write("\n   ");
            // The OK button calls onExit. That is the only script here that fills the target field
            // and submits the form.
            if (_jspx_meth_emframe_button_0(_jspx_page_context))
                return;
            out.write("\n   ");
            if (_jspx_meth_emframe_cancelBtn_0(_jspx_page_context))
                return;
            out.write("\n\n</FORM>\n</BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException only ends the page quietly. Any other error discards what is
            // still buffered and is passed to the page context's exception handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Only unflushed output can be cleared. With a zero-size buffer there is nothing
                // to clear, so the call is skipped.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is always returned to the factory, whether the page finished,
            // returned early or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Loads the FwResources bundle through the stringtable tag. The tag has no body, so only
     * doStartTag and doEndTag are called.
     */
    private boolean _jspx_meth_emframe_stringtable_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_emframe_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_emframe_stringtable_bundle_nobody
                .get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_emframe_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_stringtable_0.setParent(null);
        _jspx_th_emframe_stringtable_0.setBundle("FwResources");
        int _jspx_eval_emframe_stringtable_0 = _jspx_th_emframe_stringtable_0.doStartTag();
        // When the tag answers SKIP_PAGE, the method returns before the handler goes back to its
        // pool.
        if (_jspx_th_emframe_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_stringtable_bundle_nobody.reuse(_jspx_th_emframe_stringtable_0);
        return false;
    }

    /**
     * Same as the helper above but for the DevResources bundle. It draws from the same pool, and
     * that works only because the previous handler was returned to the pool first.
     */
    private boolean _jspx_meth_emframe_stringtable_1(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_emframe_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_emframe_stringtable_bundle_nobody
                .get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_emframe_stringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_emframe_stringtable_1.setParent(null);
        _jspx_th_emframe_stringtable_1.setBundle("DevResources");
        int _jspx_eval_emframe_stringtable_1 = _jspx_th_emframe_stringtable_1.doStartTag();
        if (_jspx_th_emframe_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_stringtable_bundle_nobody.reuse(_jspx_th_emframe_stringtable_1);
        return false;
    }

    /**
     * Writes the context path into the src attribute of the script tag in the page head.
     */
    private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        // The value is an EL expression string, which this standard c:out tag evaluates against
        // the page's scoped attributes.
        _jspx_th_c_out_0.setValue("${ContextPath}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Runs the framework scripts tag in the page head. It takes no attributes.
     */
    private boolean _jspx_meth_emframe_eMFrameScripts_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:eMFrameScripts
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_emframe_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_emframe_eMFrameScripts_nobody
                .get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
        _jspx_th_emframe_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_eMFrameScripts_0.setParent(null);
        int _jspx_eval_emframe_eMFrameScripts_0 = _jspx_th_emframe_eMFrameScripts_0.doStartTag();
        if (_jspx_th_emframe_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_eMFrameScripts_nobody.reuse(_jspx_th_emframe_eMFrameScripts_0);
        return false;
    }

    /**
     * Runs the stylesheet tag in the page head, after the scripts tag. It takes no attributes.
     */
    private boolean _jspx_meth_emframe_stylesheet_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stylesheet
        com.novell.emframe.tags.iManStylesheetTag _jspx_th_emframe_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_emframe_stylesheet_nobody
                .get(com.novell.emframe.tags.iManStylesheetTag.class);
        _jspx_th_emframe_stylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_stylesheet_0.setParent(null);
        int _jspx_eval_emframe_stylesheet_0 = _jspx_th_emframe_stylesheet_0.doStartTag();
        if (_jspx_th_emframe_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_stylesheet_nobody.reuse(_jspx_th_emframe_stylesheet_0);
        return false;
    }

    /**
     * Runs the task header tag with four EL-valued attributes. The pool is keyed by that exact
     * attribute set.
     */
    private boolean _jspx_meth_emframe_taskHeader_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:taskHeader
        com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_emframe_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_emframe_taskHeader_title_iconUrl_iconAlt_helpFile_nobody
                .get(com.novell.emframe.tags.iManTaskHeaderTag.class);
        _jspx_th_emframe_taskHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_taskHeader_0.setParent(null);
        _jspx_th_emframe_taskHeader_0.setTitle("${taskHeaderTitle}");
        _jspx_th_emframe_taskHeader_0.setIconUrl("${taskHeaderIconUrl}");
        _jspx_th_emframe_taskHeader_0.setIconAlt("${taskHeaderIconAlt}");
        _jspx_th_emframe_taskHeader_0.setHelpFile("${taskHeaderHelpFile}");
        int _jspx_eval_emframe_taskHeader_0 = _jspx_th_emframe_taskHeader_0.doStartTag();
        if (_jspx_th_emframe_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_taskHeader_title_iconUrl_iconAlt_helpFile_nobody.reuse(_jspx_th_emframe_taskHeader_0);
        return false;
    }

    /**
     * Runs the message bar tag directly below the task header.
     */
    private boolean _jspx_meth_emframe_messageBar_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:messagebar
        com.novell.emframe.tags.iManMessageBarTag _jspx_th_emframe_messageBar_0 = (com.novell.emframe.tags.iManMessageBarTag) _jspx_tagPool_emframe_messageBar_nobody
                .get(com.novell.emframe.tags.iManMessageBarTag.class);
        _jspx_th_emframe_messageBar_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_messageBar_0.setParent(null);
        int _jspx_eval_emframe_messageBar_0 = _jspx_th_emframe_messageBar_0.doStartTag();
        if (_jspx_th_emframe_messageBar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_messageBar_nobody.reuse(_jspx_th_emframe_messageBar_0);
        return false;
    }

    /**
     * Writes the localized label for the key ListTC.objects above the list box.
     */
    private boolean _jspx_meth_emframe_string_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_emframe_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_emframe_string_key_nobody
                .get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_emframe_string_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_string_0.setParent(null);
        _jspx_th_emframe_string_0.setKey("ListTC.objects");
        int _jspx_eval_emframe_string_0 = _jspx_th_emframe_string_0.doStartTag();
        if (_jspx_th_emframe_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_string_key_nobody.reuse(_jspx_th_emframe_string_0);
        return false;
    }

    /**
     * Iterates the scoped targets collection with item as the loop variable and writes an option
     * for each entry. The tag handler is always given back to its pool in the finally block, even
     * when the loop fails.
     */
    private boolean _jspx_meth_c_forEach_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:forEach
        org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_var_items
                .get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
        _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_0.setParent(null);
        _jspx_th_c_forEach_0.setVar("item");
        _jspx_th_c_forEach_0.setItems("${targets}");
        // Counts the pushed bodies to pop if an error occurs. It starts at 0 and neither c:out
        // helper changes it, so the catch block pops nothing here.
        int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
        try {
            int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
            // When there are no items, doStartTag answers SKIP_BODY and the list box is written
            // with no options.
            if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\n         <OPTION value=\"");
                    if (_jspx_meth_c_out_1(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                        return true;
                    out.write("\">");
                    if (_jspx_meth_c_out_2(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                        return true;
                    out.write("\n      ");
                    // The loop goes on only while the tag asks to evaluate its body again, once
                    // per remaining item. Example: with three targets, the body runs three times.
                    int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
        } catch (Throwable _jspx_exception) {
            // Before the tag sees the exception, the writer is unwound by as many bodies as were
            // pushed, so the output goes back to the page writer.
            while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
                out = _jspx_page_context.popBody();
            _jspx_th_c_forEach_0.doCatch(_jspx_exception);
        } finally {
            // doFinally runs after a normal end, an early return or an error, and only then does
            // the handler go back to the pool.
            _jspx_th_c_forEach_0.doFinally();
            _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
        }
        return false;
    }

    /**
     * Writes the current item as the option's value attribute. Standard c:out escapes XML
     * characters by default, so quotes in an item stay inside the attribute.
     */
    private boolean _jspx_meth_c_out_1(
            javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0,
            javax.servlet.jsp.PageContext _jspx_page_context,
            int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        // The forEach handler is set as the parent, so this tag is nested inside the loop that
        // supplies ${item}.
        _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_1.setValue("${item}");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Writes the current item again, this time as the visible option text. The submitted value and
     * the shown text are therefore always the same string.
     */
    private boolean _jspx_meth_c_out_2(
            javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0,
            javax.servlet.jsp.PageContext _jspx_page_context,
            int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value
                .get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_out_2.setValue("${item}");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * Runs the bar tag between the list box and the buttons.
     */
    private boolean _jspx_meth_emframe_bar_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:bar
        com.novell.emframe.tags.iManBarTag _jspx_th_emframe_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_emframe_bar_nobody
                .get(com.novell.emframe.tags.iManBarTag.class);
        _jspx_th_emframe_bar_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_bar_0.setParent(null);
        int _jspx_eval_emframe_bar_0 = _jspx_th_emframe_bar_0.doStartTag();
        if (_jspx_th_emframe_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_bar_nobody.reuse(_jspx_th_emframe_bar_0);
        return false;
    }

    /**
     * Runs the OK button tag with a localized key and a click handler that calls onExit.
     */
    private boolean _jspx_meth_emframe_button_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:button
        com.novell.emframe.tags.iManButtonTag _jspx_th_emframe_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_emframe_button_onClick_key_nobody
                .get(com.novell.emframe.tags.iManButtonTag.class);
        _jspx_th_emframe_button_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_button_0.setParent(null);
        _jspx_th_emframe_button_0.setKey("OK");
        _jspx_th_emframe_button_0.setOnClick("onExit();");
        int _jspx_eval_emframe_button_0 = _jspx_th_emframe_button_0.doStartTag();
        if (_jspx_th_emframe_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_button_onClick_key_nobody.reuse(_jspx_th_emframe_button_0);
        return false;
    }

    /**
     * Runs the cancel button tag, which takes no attributes. It is the last tag on the page before
     * the form and body close.
     */
    private boolean _jspx_meth_emframe_cancelBtn_0(
            javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:cancelBtn
        com.novell.emframe.tags.iManCancelBtnTag _jspx_th_emframe_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_emframe_cancelBtn_nobody
                .get(com.novell.emframe.tags.iManCancelBtnTag.class);
        _jspx_th_emframe_cancelBtn_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_cancelBtn_0.setParent(null);
        int _jspx_eval_emframe_cancelBtn_0 = _jspx_th_emframe_cancelBtn_0.doStartTag();
        if (_jspx_th_emframe_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emframe_cancelBtn_nobody.reuse(_jspx_th_emframe_cancelBtn_0);
        return false;
    }
}
