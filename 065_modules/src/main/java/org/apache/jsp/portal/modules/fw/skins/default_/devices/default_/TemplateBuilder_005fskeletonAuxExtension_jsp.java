/*
 * Renders, as a JSP servlet, an HTML form page that posts a Write command for the request's
 * eDir$target together with its auxillaryClassExtension value. _jspInit creates one tag-handler
 * pool per tag and attribute combination, _jspService writes the markup in a fixed order, and
 * _jspDestroy releases those pools. _jspService calls one private helper per custom tag; each
 * helper borrows a handler from its pool, runs it and returns true when the tag asks to skip the
 * rest of the page, which makes _jspService return at once. Request values read through a
 * per-request JSPConduit are URL-encoded into embedded script or HTML-escaped into hidden fields.
 * Brace-delimited placeholders such as {CONTROLS} are written as literal text and are not filled
 * in by this class.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

/**
 * Final and stateless per request: the only instance fields are the tag pools, which are set once
 * in _jspInit and shared by all requests served by this instance.
 */
public final class TemplateBuilder_005fskeletonAuxExtension_jsp
    extends HttpJspBase
    implements JspSourceDependent
{

    /**
     * Tag library descriptors this page depends on, filled once in the static block and returned
     * as-is by getDependants.
     */
    private static Vector<String> _jspx_dependants;

    /**
     * Each pool holds handlers for one tag with one fixed attribute set, so a handler taken from
     * it only ever needs the same setters called again before reuse.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;

    private TagHandlerPool _jspx_tagPool_x_parse_var;

    private TagHandlerPool _jspx_tagPool_iman_string_key;

    private TagHandlerPool _jspx_tagPool_c_out_value;

    private TagHandlerPool _jspx_tagPool_iman_include_page;

    private TagHandlerPool _jspx_tagPool_iman_taskHeader;

    /**
     * Lazily filled Class caches used by the helpers' pool lookups; a null field makes class$ load
     * the class by name, and a concurrent first call may do that load more than once and store the
     * same Class.
     */
    static Class class$com$novell$emframe$tags$iManStringtableTag;

    static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;

    static Class class$com$novell$emframe$tags$iManStringTag;

    static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;

    static Class class$com$novell$emframe$tags$iManIncludeTag;

    static Class class$com$novell$emframe$tags$iManTaskHeaderTag;

    static {
        // Capacity 3 matches the three descriptors added below.
        _jspx_dependants = new Vector<String>(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }
    
    /**
     * Returns the shared static list itself rather than a copy, so callers see the same three
     * entries.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request, because every helper calls get and reuse on these pools and
     * would fail with a NullPointerException if they were still unset.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_parse_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_include_page = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_taskHeader = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled handlers; after this no request may reach the helpers, since the pool
     * fields are not reset.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle.release();
        _jspx_tagPool_x_parse_var.release();
        _jspx_tagPool_iman_string_key.release();
        _jspx_tagPool_c_out_value.release();
        _jspx_tagPool_iman_include_page.release();
        _jspx_tagPool_iman_taskHeader.release();
    }

    /**
     * Writes the page top to bottom; every tag helper is checked in turn, and a true result ends
     * the response early without writing the closing markup that follows it.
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
        PageContext _jspx_page_context = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Content type and charset are set before the page context and writer are obtained, so
            // the writer encodes output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // No error page, a session is required, an 8192-character buffer and auto-flush on;
            // the buffer is what lets the catch block below discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Blank lines are emitted as-is before the first tag; only the two helper calls below
            // can stop the page here.
            out.write("\n\n\n\n\n\n\n\n");
            // Loads the DevResources string table before any localized key is looked up later in
            // the page.
            if (_jspx_meth_iman_005fstringtable_005fbundle_005f0(_jspx_page_context))
                return;
            out.write('\n');
            // Parses the edas value into edasXml before any markup is written; nothing later in
            // this class reads edasXml.
            if (_jspx_meth_x_005fparse_005fvar_005f0(_jspx_page_context))
                return;
            out.write('\n');
            out.write('\n');

    // The conduit is looked up from the request, so each request gets the values that belong to
    // it; the two string tables registered next are what conduit.string resolves the button keys
    // against further down.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

            out.write("\n\n<HTML>\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
            if (_jspx_meth_iman_005fstring_005fkey_005f0(_jspx_page_context))
                return;
            out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
            if (_jspx_meth_c_005fout_005f0(_jspx_page_context))
                return;
            out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
            if (_jspx_meth_iman_005finclude_005fpage_005f0(_jspx_page_context))
                return;
            // The embedded script builds its URL from request values; each value below is
            // URL-encoded so characters such as & or = cannot split the query string.
            out.write("\n\n\n   {SHARED_HEADER_CODE}\n\n   <SCRIPT>\n      function onInit()\n      {\n         var form=document.forms[0];\n         {ONINIT}\n      }\n\n      function onExit()\n      {\n         var form=document.forms[0];\n\n         var success = notifyAllOfExit()\n         if(success)\n         {\n            {ONEXIT}\n\n             var url =\t\"webacc?taskId=");
            // For example a taskId of a&b is written as a%26b, so it stays one parameter.
            out.print( JSPConduit.urlEncode( conduit.var("taskId")) );
            out.write("&merge=fw.ExtendObject\";\n             url += \"&User.context=");
            out.print( JSPConduit.urlEncode( conduit.var("User.context")) );
            out.write("\";\n             url += \"&nextState=doShowExtensions&eDir$target=");
            out.print( JSPConduit.urlEncode( conduit.var("eDir$target")) );
            // cancelSelected navigates back when the page is in its own window (no opener) and
            // closes the window otherwise.
            out.write("\";\n         }\n\n         return success;\n      }\n\n      function cancelSelected()\n      {\n          if(window.opener == null)\n          {\n             window.location.href =\"webacc?taskId=base.ExtendObjects&merge=fw.ExtendObject&nextState=doShowExtensions&eDir$target=");
            out.print( JSPConduit.urlEncode( conduit.var("eDir$target")) );
            out.write("&User.context=");
            out.print( JSPConduit.urlEncode( conduit.var("User.context")) );
            out.write("\";\n          }\n          else\n          {\n             window.close();\n          }\n      }\n   </SCRIPT>\n</HEAD>\n\n\n<BODY bgcolor=\"#FFFFFF\" onLoad=\"onInit();\">\n{FORM_TAG}\n\n   ");
            out.write("\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
            // c:out writes the taskId value with JSTL's default XML escaping, which keeps quotes
            // from ending the value attribute early.
            if (_jspx_meth_c_005fout_005f1(_jspx_page_context))
                return;
            out.write("\">\n   <INPUT type=\"hidden\" name=\"eDirCommand\" value=\"Write\">\n   <INPUT type=\"hidden\" name=\"eDir$target\" value=\"");
            if (_jspx_meth_c_005fout_005f2(_jspx_page_context))
                return;
            out.write("\">\n   <INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConfExtend\">\n   <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=\"hidden\" name=\"eDir$target$auxillaryClassExtension\" value=\"");
            // This value comes straight from the conduit, not a JSTL tag, so htmlEscape is applied
            // here to keep it inside the attribute; a null result is printed as the text null by
            // the writer.
            out.print( htmlEscape( conduit.var("auxillaryClassExtension")) );
            out.write("\">\n   <INPUT type=\"hidden\" name=\"nextState\" value=\"doEDAS\">\n   <INPUT type=\"hidden\" name=\"GeneralMsg.Url\">\n\n   <!---- Shared Form Code ---->\n   {SHARED_FORM_CODE}\n\n\n   ");
            if (_jspx_meth_iman_005ftaskHeader_005f0(_jspx_page_context))
                return;
            // The OK link submits the first form only when onExit does not return false.
            out.write("<BR>\n\n   <!---- UI Created by UiHandlers ---->\n\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n      {CONTROLS}\n\n   </TABLE>\n\n   <BR>\n   <A href=\"Javascript: if(onExit() != false) document.forms[0].submit();\"><IMG src=\"");
            // Image URL is the modules base URL, the fixed /dev/images/ segment and the file name
            // from the string table, concatenated with no separators added.
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image") );
            out.write("\" alt=\"");
            // Alt and title use the same key, so both show the same localized text.
            out.print( conduit.string("Button.OK.alt") );
            out.write("\" title=\"");
            out.print( conduit.string("Button.OK.alt") );
            out.write("\" border=0></A>\n&nbsp;<A href=\"#\"onClick=\"javascript:cancelSelected();return false\"><IMG name=\"Cancel\" alt=\"");
            out.print( conduit.string("Button.Cancel.alt") );
            out.write("\" title=\"");
            out.print( conduit.string("Button.Cancel.alt") );
            out.write("\" src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") );
            out.write("\" border=0></A>\n<HR color=\"#6B8899\" size=\"2\">\n\n</FORM>\n");
            // Footer include runs after the form closes; a skip here drops the closing BODY and
            // HTML tags.
            if (_jspx_meth_iman_005finclude_005fpage_005f1(_jspx_page_context))
                return;
            out.write("\n</BODY>\n</HTML>\n\n\n\n");
        } catch (Throwable t) {
            // SkipPageException means a tag already ended the page on purpose, so it is swallowed
            // without clearing output or reporting an error.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Clearing the unflushed buffer drops partial markup so the error handling starts
                // from empty output; with a zero-size buffer there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Any other failure, including a ClassNotFoundException rethrown by class$, is
                // passed to the page context's error handling.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit path, including the early returns after a skipped tag, so the
            // page context is always given back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Same pattern as every helper below: take a handler from its pool, set page context and a
     * null parent because the tag is top-level, set attributes, run start and end, and return true
     * only when the end tag asks to skip the page.
     */
    private boolean _jspx_meth_iman_005fstringtable_005fbundle_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_005fstringtable_005fbundle_005f0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get((class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag));
        _jspx_th_iman_005fstringtable_005fbundle_005f0.setPageContext(_jspx_page_context);
        _jspx_th_iman_005fstringtable_005fbundle_005f0.setParent(null);
        // Bundle name matches the first of the two tables registered on the conduit in
        // _jspService.
        _jspx_th_iman_005fstringtable_005fbundle_005f0.setBundle((java.lang.String) "DevResources");
        int _jspx_eval_iman_005fstringtable_005fbundle_005f0 = _jspx_th_iman_005fstringtable_005fbundle_005f0.doStartTag();
        // On SKIP_PAGE the method returns before reuse, so that handler is not given back to the
        // pool.
        if (_jspx_th_iman_005fstringtable_005fbundle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        // Returning the handler lets the next request take the same instance instead of creating
        // one.
        _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_005fstringtable_005fbundle_005f0);
        return false;
    }

    /**
     * Wraps JSTL x:parse; the result of doStartTag is stored but not used, since the tag has no
     * body here.
     */
    private boolean _jspx_meth_x_005fparse_005fvar_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  x:parse
        org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_005fparse_005fvar_005f0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_var.get((class$org$apache$taglibs$standard$tag$el$xml$ParseTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : class$org$apache$taglibs$standard$tag$el$xml$ParseTag));
        _jspx_th_x_005fparse_005fvar_005f0.setPageContext(_jspx_page_context);
        _jspx_th_x_005fparse_005fvar_005f0.setParent(null);
        // The expression is evaluated by the tag at run time, so a missing edas value is handled
        // by the tag, not by this method.
        _jspx_th_x_005fparse_005fvar_005f0.setXml("${edas}");
        // With no scope attribute set, JSTL stores the parsed document in page scope under this
        // name.
        _jspx_th_x_005fparse_005fvar_005f0.setVar("edasXml");
        int _jspx_eval_x_005fparse_005fvar_005f0 = _jspx_th_x_005fparse_005fvar_005f0.doStartTag();
        if (_jspx_th_x_005fparse_005fvar_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_x_parse_var.reuse(_jspx_th_x_005fparse_005fvar_005f0);
        return false;
    }

    /**
     * Writes the localized ProductName text as the page title.
     */
    private boolean _jspx_meth_iman_005fstring_005fkey_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_005fstring_005fkey_005f0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get((class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag));
        _jspx_th_iman_005fstring_005fkey_005f0.setPageContext(_jspx_page_context);
        _jspx_th_iman_005fstring_005fkey_005f0.setParent(null);
        // Key looked up in the string table loaded by the stringtable tag earlier in the same
        // request.
        _jspx_th_iman_005fstring_005fkey_005f0.setKey("ProductName");
        int _jspx_eval_iman_005fstring_005fkey_005f0 = _jspx_th_iman_005fstring_005fkey_005f0.doStartTag();
        if (_jspx_th_iman_005fstring_005fkey_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_005fstring_005fkey_005f0);
        return false;
    }

    /**
     * Writes the application context path in front of the fixed stylesheet path, so the link works
     * under any deployment path.
     */
    private boolean _jspx_meth_c_005fout_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get((class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag));
        _jspx_th_c_005fout_005f0.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f0.setParent(null);
        _jspx_th_c_005fout_005f0.setValue("${ContextPath}");
        int _jspx_eval_c_005fout_005f0 = _jspx_th_c_005fout_005f0.doStartTag();
        if (_jspx_th_c_005fout_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_005fout_005f0);
        return false;
    }

    /**
     * Pulls in shared UI handler markup inside the HEAD, ahead of the literal header placeholder.
     */
    private boolean _jspx_meth_iman_005finclude_005fpage_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_005finclude_005fpage_005f0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page.get((class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag));
        _jspx_th_iman_005finclude_005fpage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_iman_005finclude_005fpage_005f0.setParent(null);
        // Path is relative and resolved by the include tag, not by this class.
        _jspx_th_iman_005finclude_005fpage_005f0.setPage((java.lang.String) "fw/UiHandlerTools.jsp");
        int _jspx_eval_iman_005finclude_005fpage_005f0 = _jspx_th_iman_005finclude_005fpage_005f0.doStartTag();
        if (_jspx_th_iman_005finclude_005fpage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page.reuse(_jspx_th_iman_005finclude_005fpage_005f0);
        return false;
    }

    /**
     * Writes the taskId page value escaped for the hidden input.
     */
    private boolean _jspx_meth_c_005fout_005f1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get((class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag));
        _jspx_th_c_005fout_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f1.setParent(null);
        _jspx_th_c_005fout_005f1.setValue("${taskId}");
        int _jspx_eval_c_005fout_005f1 = _jspx_th_c_005fout_005f1.doStartTag();
        if (_jspx_th_c_005fout_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_005fout_005f1);
        return false;
    }

    /**
     * Reads eDir$target from the request parameters through EL, while the script above reads the
     * same name through the conduit.
     */
    private boolean _jspx_meth_c_005fout_005f2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_005fout_005f2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get((class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag));
        _jspx_th_c_005fout_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fout_005f2.setParent(null);
        // If the parameter is absent the expression yields nothing, so the hidden field is written
        // with an empty value.
        _jspx_th_c_005fout_005f2.setValue("${param.eDir$target}");
        int _jspx_eval_c_005fout_005f2 = _jspx_th_c_005fout_005f2.doStartTag();
        if (_jspx_th_c_005fout_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_005fout_005f2);
        return false;
    }

    /**
     * Renders the task header, with title and icon attributes taken from request-scope attributes
     * set before this page runs.
     */
    private boolean _jspx_meth_iman_005ftaskHeader_005f0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:taskHeader
        com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_005ftaskHeader_005f0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader.get((class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag));
        _jspx_th_iman_005ftaskHeader_005f0.setPageContext(_jspx_page_context);
        _jspx_th_iman_005ftaskHeader_005f0.setParent(null);
        // Title joins the two display names with a colon and two spaces, for example Extend:
        // users.
        _jspx_th_iman_005ftaskHeader_005f0.setTitle("${requestScope['Task.displayName']}:  ${requestScope['Task.targetDisplayName']}");
        // The icon path is always prefixed with dir/, so an unset attribute still yields the bare
        // dir/ prefix.
        _jspx_th_iman_005ftaskHeader_005f0.setIconUrl("dir/${requestScope['TaskHeader.iconUrl']}");
        _jspx_th_iman_005ftaskHeader_005f0.setIconAlt("${requestScope['TaskHeader.iconAlt']}");
        int _jspx_eval_iman_005ftaskHeader_005f0 = _jspx_th_iman_005ftaskHeader_005f0.doStartTag();
        if (_jspx_th_iman_005ftaskHeader_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_taskHeader.reuse(_jspx_th_iman_005ftaskHeader_005f0);
        return false;
    }

    /**
     * Appends the shared footer after the form is closed.
     */
    private boolean _jspx_meth_iman_005finclude_005fpage_005f1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_005finclude_005fpage_005f1 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page.get((class$com$novell$emframe$tags$iManIncludeTag == null ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag")) : class$com$novell$emframe$tags$iManIncludeTag));
        _jspx_th_iman_005finclude_005fpage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_iman_005finclude_005fpage_005f1.setParent(null);
        _jspx_th_iman_005finclude_005fpage_005f1.setPage((java.lang.String) "dev/OSFooter_inc.jsp");
        int _jspx_eval_iman_005finclude_005fpage_005f1 = _jspx_th_iman_005finclude_005fpage_005f1.doStartTag();
        if (_jspx_th_iman_005finclude_005fpage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_include_page.reuse(_jspx_th_iman_005finclude_005fpage_005f1);
        return false;
    }

    /**
     * Escapes the five HTML-significant characters one character at a time, so '&' needs no
     * special ordering. For example, a<"b> becomes a&lt;&#034;b&gt;. A null input returns null and
     * an empty string returns empty. The builder starts at the input length and only grows,
     * because escapes are never shorter than the character they replace.
     */
    private static String htmlEscape(String s) {
        if (s == null)
            return s;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Quote and apostrophe use numeric references, so the result is valid inside
                // attribute values delimited by either kind of quote.
                case '"': sb.append("&#034;"); break;
                case '\'': sb.append("&#039;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Resolves a tag class by name for the pool lookups; a ClassNotFoundException is turned into a
     * NoClassDefFoundError that keeps the original as its cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // initCause returns Throwable, hence the cast back to NoClassDefFoundError before
            // throwing.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }

}
